/*
 * Robolectric tests of MetalDetectorActivity. The activity shows the magnetic field strength as a
 * number, a coloured bar and a line chart that a Timer task, MetalDetectorPollTask, refreshes.
 * Sensor events come from ScreenChecks.sendSensor. poll runs the task by hand on the test thread
 * instead of waiting for the timer, then idles the main looper before the chart is read. Every
 * test cancels the activity's private refreshTimer, which it reaches by reflection, so no poll
 * runs into a later test.
 */
package com.dallerel.othertools;

import static com.dallerel.measurefree.ScreenChecks.sendSensor;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dallerel.measurefree.R;
import com.dallerel.measurefree.ScreenChecks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
public class MetalDetectorActivityTest {
    private ActivityController<MetalDetectorActivity> controller;
    private MetalDetectorActivity activity;

    @Before
    public void setUp() {
        // Registered before the activity is built, so both sensors are present when it starts.
        ScreenChecks.addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        // setup() takes the activity through create, start and resume to a visible screen. The
        // controller is kept so a test can pause, stop and destroy it.
        controller = Robolectric.buildActivity(MetalDetectorActivity.class).setup();
        activity = controller.get();
    }

    /**
     * getDeclaredField throws NoSuchFieldException if the field is renamed, and every test would
     * then fail in stopPolls.
     */
    private Timer refreshTimer() throws Exception {
        Field timer = MetalDetectorActivity.class.getDeclaredField("refreshTimer");
        timer.setAccessible(true);
        return (Timer) timer.get(activity);
    }

    /** The activity stops its poll timer only when destroyed; the test stops it, so it polls no later test. */
    @After
    public void stopPolls() throws Exception {
        // Timer.cancel may be called again with no effect, so this holds after the test that
        // already destroyed the activity.
        refreshTimer().cancel();
    }

    /**
     * The expected exception is the proof that destroy cancelled the timer. On a live timer the
     * task would be scheduled and the test would fail.
     */
    @Test(expected = IllegalStateException.class)
    public void leavingTheScreenStopsThePolls() throws Exception {
        controller.pause().stop().destroy();
        // a cancelled Timer takes no more tasks
        refreshTimer().schedule(new MetalDetectorPollTask(activity), 0);
    }

    /**
     * The bar's background must be a ColorDrawable, or the cast fails. Its colour is compared with
     * the resolved colour of the given resource.
     */
    private void assertShows(String strength, int colour) {
        assertEquals(strength, ((TextView) activity.findViewById(R.id.txt_result)).getText().toString());
        assertEquals(activity.getColor(colour),
                ((ColorDrawable) activity.findViewById(R.id.view_degree).getBackground()).getColor());
    }

    private List<PointValue> poll() {
        // Whatever the task posts to the main looper is applied by the idle before the chart is
        // read.
        new MetalDetectorPollTask(activity).run();
        ShadowLooper.idleMainLooper();
        LineChartView chart = activity.findViewById(R.id.chart);
        // The top of the chart's range is expected to be 200 on every poll.
        assertEquals(200, chart.getMaximumViewport().top, 0f);
        return chart.getLineChartData().getLines().get(0).getValues();
    }

    @Test
    public void fieldStrengthShowsAsNumberBarAndChart() {
        // The strength is the length of the field vector: sqrt(30² + 40² + 0²) = 50.
        sendSensor(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f);
        assertShows("50", R.color.green);
        List<PointValue> values = poll();
        assertEquals(50, values.get(0).getY(), 0f);
        // After one reading the next point is already 0, so the row starts filled rather than
        // empty.
        assertEquals(0, values.get(1).getY(), 0f);

        // the row is full after 50 readings; from then on it shifts
        for (int i = 1; i < 50; i++) {
            sendSensor(Sensor.TYPE_MAGNETIC_FIELD, 0f, 0f, 70f);
        }
        values = poll();
        // The row holds 50 points, with the newest reading last.
        assertEquals(50, values.size());
        assertEquals(0, values.get(0).getY(), 0f);
        assertEquals(70, values.get(49).getY(), 0f);
    }

    @Test
    public void barColourFollowsTheBands() {
        // The readings step across the bands: 40 is blue, 56 and 100 are yellow, 102 is red, and
        // 50 was green in the test above.
        sendSensor(Sensor.TYPE_MAGNETIC_FIELD, 40f, 0f, 0f);
        assertShows("40", R.color.blue);
        sendSensor(Sensor.TYPE_MAGNETIC_FIELD, 0f, 56f, 0f);
        assertShows("56", R.color.yellow);
        sendSensor(Sensor.TYPE_MAGNETIC_FIELD, 0f, 0f, 100f);
        assertShows("100", R.color.yellow);
        // (60, 80, 20) has a length of about 101.98 and shows as the whole number 102.
        sendSensor(Sensor.TYPE_MAGNETIC_FIELD, 60f, 80f, 20f);
        assertShows("102", R.color.red);
    }

    @Test
    public void menuOffersInstructionsAndAbout() {
        ScreenChecks.checkInstructionsAndAbout(activity);
    }

    /**
     * A down followed by an up at one spot and time makes the tap; the last argument of obtain is
     * the meta state.
     */
    private void tap(LineChartView chart, float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    @Test
    public void tappedChartPointToastsItsValue() {
        sendSensor(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f);
        poll();
        sendSensor(Sensor.TYPE_MAGNETIC_FIELD, 0f, 0f, 150f);
        // After two readings and two polls, the first two points are 50 and then 150.
        List<PointValue> values = poll();
        LineChartView chart = activity.findViewById(R.id.chart);
        ChartComputator computator = chart.getChartComputator();
        for (int i = 0; i < 2; i++) {
            PointValue point = values.get(i);
            assertEquals(i == 0 ? 50 : 150, point.getY(), 0f);
            // computeRawX and computeRawY turn a point's chart values into pixel positions, so the
            // tap lands on the point itself.
            tap(chart, computator.computeRawX(point.getX()), computator.computeRawY(point.getY()));
            // The toast reads "Selected: " followed by the point's toString.
            assertEquals("Selected: " + point, ShadowToast.getTextOfLatestToast());
        }
    }
}
