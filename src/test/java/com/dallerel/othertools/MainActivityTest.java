/*
 * Robolectric tests of MainActivity's sound level screen, with MicrophoneShadow in place of the
 * recorder. Readings reach the screen in two ways. listen lets the activity's own sampling thread
 * hear a set amplitude until a current value appears. hear skips that thread: it updates
 * NeedleSmoother and sends message 1 to the UI handler itself. The tests check the shown values
 * and the chart, a recorder that fails to start, the refresh button and the info dialog.
 */
package com.dallerel.othertools;

import static com.dallerel.measurefree.ScreenChecks.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dallerel.measurefree.R;
import com.github.mikephil.charting.data.n;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MicrophoneShadow.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // MicrophoneShadow and NeedleSmoother keep their values in static fields that outlive each
        // activity, so every test starts by resetting them. Min 100 and max 0 are the same values
        // the refresh button sets, as the refresh test checks.
        MicrophoneShadow.amplitude = 0;
        MicrophoneShadow.failingStarts = 0;
        NeedleSmoother.minValue = 100;
        NeedleSmoother.maxValue = 0;
        // Current and smoothed both start at 40, so after one reading of 60 the first test expects
        // the current value to lie strictly between 40 and 60.
        NeedleSmoother.currentValue = NeedleSmoother.smoothedValue = 40;
    }

    /**
     * Reads the chart's first data set. In the stub chart, Y() returns the data last given, c(0)
     * its first set, q() the set's size and d(i) its i-th entry.
     */
    private static n dataSet(MainActivity activity) {
        return activity.chart.Y().c(0);
    }

    /** Lets the sampling thread hear the microphone until the screen shows a reading, then quiets it. */
    private static void listen(MainActivity activity, int amplitude) throws InterruptedException {
        // The sampling thread reads this level through the shadow's getMaxAmplitude.
        MicrophoneShadow.amplitude = amplitude;
        // Robolectric's SystemClock stands still here, so the wait counts real sleeps: 5 s at most.
        for (int i = 0; i < 250 && text(activity, R.id.curval).isEmpty(); i++) {
            Thread.sleep(20);
            // Runs what the sampling thread posted to the main looper; the curval text is filled
            // there.
            ShadowLooper.idleMainLooper();
        }
        // Silences the microphone, waits another 250 ms and drains the looper again, so readings
        // still in flight land before the test feeds its own through hear.
        MicrophoneShadow.amplitude = 0;
        Thread.sleep(250);
        ShadowLooper.idleMainLooper();
    }

    /** One reading as the sampling thread hands it on. */
    private static void hear(MainActivity activity, float db) {
        // The value goes into NeedleSmoother first and the message comes second. Idling the looper
        // runs the message at once, on the test thread, so the screen and chart are expected to be
        // up to date when hear returns.
        NeedleSmoother.update(db);
        activity.uiHandler.sendEmptyMessage(1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void microphoneLevelShowsAndIsPlotted() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // One real reading first, so chartReady is set before readings are fed by hand.
        listen(activity, 1000);
        assertTrue(activity.chartReady);
        // The screen's number pattern: 60 shows as "60.0" and 0.5 as ".5".
        DecimalFormat df = new DecimalFormat("####.0");
        hear(activity, 60);
        assertEquals(df.format(NeedleSmoother.currentValue), text(activity, R.id.curval));
        assertTrue(NeedleSmoother.currentValue > 40 && NeedleSmoother.currentValue < 60);
        assertEquals(df.format(NeedleSmoother.minValue), text(activity, R.id.minval));
        assertEquals(df.format(NeedleSmoother.maxValue), text(activity, R.id.maxval));
        // The midpoint box shows the mean of min and max, e.g. min 40 and max 60 would show
        // "50.0".
        assertEquals(df.format((NeedleSmoother.minValue + NeedleSmoother.maxValue) / 2), text(activity, R.id.mmval));
        // The newest point, at the end of the set, holds the smoothed current value, not the raw
        // 60.
        assertEquals(NeedleSmoother.currentValue, dataSet(activity).d(dataSet(activity).q() - 1).getY(), 0f);

        // 250 readings on top of the earlier ones are more than the 200 points the chart keeps.
        for (int i = 0; i < 250; i++) {
            hear(activity, 70);
        }
        assertEquals(200, dataSet(activity).q());
        // the oldest went first: the 200 newest readings are kept, the last one at the end
        assertEquals(dataSet(activity).d(199).getX() - 199, dataSet(activity).d(0).getX(), 0f);
        // x is not renumbered when old points are dropped, so with over 250 readings the first
        // kept point's x is past 50.
        assertTrue(dataSet(activity).d(0).getX() > 50);
        assertEquals(NeedleSmoother.currentValue, dataSet(activity).d(199).getY(), 0f);
    }

    @Test
    public void recorderThatCannotStartToasts() {
        // Only the first start throws in the shadow, and the shadow keeps that recorder so its
        // state can be checked.
        MicrophoneShadow.failingStarts = 1;
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("Recording could not start", ShadowToast.getTextOfLatestToast());
        // The recorder whose start failed must end up released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, MicrophoneShadow.failedStart.getState());
    }

    @Test
    public void refreshStartsMinMaxAndCurrentAgain() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        listen(activity, 1000);
        // Two readings far apart leave min below max before the reset.
        hear(activity, 90);
        hear(activity, 30);
        assertTrue(NeedleSmoother.minValue < NeedleSmoother.maxValue);
        activity.findViewById(R.id.refreshbutton).performClick();
        assertEquals(100, NeedleSmoother.minValue, 0f);
        assertEquals(0, NeedleSmoother.maxValue, 0f);
        assertEquals(0, NeedleSmoother.currentValue, 0f);
        // The next reading after a reset sets both min and max, so they come out equal and show
        // the same text.
        assertTrue(activity.resetPending);
        hear(activity, 50);
        assertEquals(NeedleSmoother.minValue, NeedleSmoother.maxValue, 0f);
        assertEquals(text(activity, R.id.minval), text(activity, R.id.maxval));
    }

    @Test
    public void infoDialogShowsTitleAndMessageAndCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.infobutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sound meter", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.activity_infobull),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The dialog's negative button closes it.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
    }
}
