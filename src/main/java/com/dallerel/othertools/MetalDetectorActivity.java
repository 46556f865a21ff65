/*
 * Turns the phone's magnetometer into a metal detector display, with a compass orientation worked
 * out on the side. onCreate registers this activity for accelerometer and magnetic field events
 * and starts a timer. Each magnetic event sets the numeric readout, a colored bar sized by field
 * strength, and the magnitude field. pushSample adds the latest magnitude to a rolling 50-point
 * buffer and redraws the line chart with a fixed viewport. Accelerometer events feed a low-pass
 * gravity estimate that, together with the filtered field, yields azimuth and needleAngle through
 * the rotation matrix.
 */
package com.dallerel.othertools;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerel.measurefree.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import lecho.lib.hellocharts.util.ChartUtils;

public class MetalDetectorActivity extends Activity implements SensorEventListener {

    TextView btnMenu;

    /**
     * Low-pass filtered accelerometer vector, starting at zero, used with geomagnetic to build the
     * rotation matrix.
     */
    private float[] gravity = new float[3];
    private float[] geomagnetic = new float[3];
    private float azimuth = 0f; // compass, between 0 to 360 where 0 is north
    private float pitch = 0;
    private float roll = 0;
    private float previousAzimuth = 0f;
    private static final float ALPHA = 0.97f; // low pass filter constant
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;

    private TextView txtResult;
    private View viewDegree;
    private View viewNone;

    /**
     * Raw field strength from the latest magnetic event, in the sensor's microtesla units;
     * pushSample stores this value.
     */
    private float magnitude = 0;

    private float needleAngle;
    /**
     * The rotation angle the orientation animation starts from; -1 means no orientation has been
     * seen yet.
     */
    private int lastAngle = -1;
    /**
     * Code of the last detected screen orientation; the sensor handler acts only when the code
     * changes.
     */
    private int lastDirection;

    private LineChartView chart;
    private LineChartData data;
    private int numberOfLines = 1;
    private int rowCount = 1;
    private int sampleCount = 50;

    /**
     * Counts magnetic events up to sampleCount; pushSample writes at sampleIndex - 1 until the
     * buffer is full, then shifts.
     */
    private int sampleIndex = 0;

    float[][] samples = new float[rowCount][sampleCount];

    /**
     * Field strength that fills the whole bar; the chart's top of 200 matches it.
     */
    private int scale = 200;

    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLines = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean isFilled = true;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean isPointCliked = false;
    private boolean isSquare = false;

    Handler uiHandler;

    private Timer refreshTimer = null;

    public final int modeOne = 1;
    public final int modeTwo = 2;
    public final int modeThree = 3;

    private RotateAnimation createRotation(float angle) {
        //check if end or start point equal 0 - to get right direction purely by angle
        float rotation = 0;
        // A gap of more than 180 degrees is taken the other way round. From lastAngle 0 to angle
        // 270 the target becomes 270 - 360 = -90, a quarter turn back. From 270 to 0 the target
        // becomes 0 + 360 = 360, a quarter turn forward.
        if (Math.abs(lastAngle - angle) > 180) {
            rotation = 360f;
        }
        float from = lastAngle;
        float to;
        if (angle != 0) {
            to = angle - rotation;
        } else {
            to = angle + rotation;
        }
        // Pivots on the view's center for 250 ms, and setFillAfter keeps the final angle once the
        // animation ends.
        RotateAnimation r = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        r.setDuration(250);
        r.setFillAfter(true);
        return r;
    }

    @Override
    protected void onDestroy() {
        // Stops sensor callbacks and the poll timer so neither runs against a destroyed activity.
        sensorManager.unregisterListener(this);
        refreshTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_metal_detector);

        btnMenu = (TextView) findViewById(R.id.btn_menu);
        txtResult = (TextView) findViewById(R.id.txt_result);
        viewDegree = findViewById(R.id.view_degree);
        viewNone = findViewById(R.id.view_none);
        // Listens at game rate to the default accelerometer and magnetometer. Both event types
        // reach onSensorChanged and are told apart there by sensor type.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        sensorManager.registerListener(this, accelerometer,
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer,
                SensorManager.SENSOR_DELAY_GAME);
        btnMenu.setOnClickListener(new MenuClickListener(this));

        chart = (LineChartView) findViewById(R.id.chart);
        chart.setOnValueTouchListener(new MetalDetectorChartListener(this));
        uiHandler = new Handler();

        // Cancels any earlier timer before making a new one, so only one poll task runs at a time.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = new Timer();
        } else {
            refreshTimer = new Timer();
        }

        // The poll task first runs after 2 s and then every 200 ms on the timer's own thread.
        refreshTimer.scheduleAtFixedRate(new MetalDetectorPollTask(this), 2000, 200);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Runs the whole update while holding the activity's lock, so the filter state and angles
        // are changed by one event at a time.
        synchronized (this) {
            // track the screen orientation from the accelerometer
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // An x-axis reading within ±4 m/s² is taken to mean the y axis carries gravity,
                // which picks one of two orientation codes by the sign of y. Otherwise the same
                // test on y picks one of the other two codes by the sign of x. lastAngle is set to
                // 270, 90, 0 or 180 to match.
                final int orientationThreshold = 4;
                if (event.values[0] < orientationThreshold && event.values[0] > -orientationThreshold) {
                    if (event.values[1] > 0 && lastDirection != 6) {
                        lastDirection = 6;

                        createRotation(270);
                        lastAngle = 270;

                    } else if (event.values[1] < 0 && lastDirection != 8) {
                        lastDirection = 8;

                        createRotation(90);
                        lastAngle = 90;
                    }
                } else if (event.values[1] < orientationThreshold && event.values[1] > -orientationThreshold) {
                    if (event.values[0] > 0 && lastDirection != 1) {
                        lastDirection = 1;

                        createRotation(0);
                        lastAngle = 0;

                    } else if (event.values[0] < 0 && lastDirection != 3) {
                        lastDirection = 3;

                        createRotation(180);
                        lastAngle = 180;
                    }
                }
            }

            // Each new reading moves the estimate by 3% of the gap. From 0 with a reading of 9.8,
            // gravity goes to 0.294.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                // Isolate the force of gravity with the low-pass filter.
                gravity[0] = ALPHA * gravity[0] + (1 - ALPHA) * event.values[0];
                gravity[1] = ALPHA * gravity[1] + (1 - ALPHA) * event.values[1];
                gravity[2] = ALPHA * gravity[2] + (1 - ALPHA) * event.values[2];
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                // Capped at sampleCount so the buffer index in pushSample never passes the last
                // slot.
                if (sampleIndex < sampleCount) {
                    sampleIndex++;
                }
                // Smooth the magnetic field with the low-pass filter.
                geomagnetic[0] = ALPHA * geomagnetic[0] + (1 - ALPHA) * event.values[0];
                geomagnetic[1] = ALPHA * geomagnetic[1] + (1 - ALPHA) * event.values[1];
                geomagnetic[2] = ALPHA * geomagnetic[2] + (1 - ALPHA) * event.values[2];

                // The strength uses the raw event values, not the filtered ones. For x=30, y=40,
                // z=0 it is 50.
                double value = Math.sqrt(Math.pow(event.values[0], 2)
                        + Math.pow(event.values[1], 2)
                        + Math.pow(event.values[2], 2));

                txtResult.setText(String.format("%.0f", value));
                // Fraction of the bar to fill. For example, 50 / 200 gives 0.25, so the colored
                // view gets weight 0.25 and the empty view 0.75.
                float per = (float) (value / scale);

                magnitude = (float) value;

                // Bands from the top: above 100 red, above 55 yellow, above 40 green, anything
                // else blue.
                if (value > 100) {
                    viewDegree.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (value > 55) {
                    viewDegree.setBackgroundColor(getResources().getColor(R.color.yellow));
                } else if (value > 40) {
                    viewDegree.setBackgroundColor(getResources().getColor(R.color.green));
                } else {
                    viewDegree.setBackgroundColor(getResources().getColor(R.color.blue));
                }

                viewDegree.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, per));
                viewNone.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (1 - per)));
            }

            // Get rotation matrix given the gravity and geomagnetic matrices
            float[] rotationMatrix = new float[9];
            float inclinationMatrix[] = new float[9];
            // getRotationMatrix returns false while the gravity estimate is too weak, as at
            // start-up when it is still near zero. In that case azimuth and needleAngle keep their
            // previous values.
            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix,
                    gravity, geomagnetic)) {
                float orientation[] = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientation);

                // Express the updated rotation matrix as orientation angles
                azimuth = (float) Math.toDegrees(orientation[0]); // orientation

                // Roll from orientation[2] is mapped to 0..360. A roll of -30° gives 330, so
                // needleAngle becomes 60.
                float arrowrotation = ((float) Math.toDegrees(orientation[2]) + 360) % 360;

                // Folds the azimuth's -180..180 range into 0..360; -90 becomes 270.
                azimuth = (azimuth + 360) % 360;

                needleAngle = arrowrotation - 270;
            }
        }
    }

    /**
     * Rebuilds the chart from samples, one line per row, with x running over
     * 0..sampleCount-1 and y the stored value.
     */
    private void generateData() {
        // Every row of samples becomes one line, so numberOfLines must not exceed rowCount.
        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < sampleCount; ++j) {
                values.add(new PointValue(j, samples[i][j]));
            }

            Line line = new Line(values);
            // ChartUtils.COLORS needs at least numberOfLines entries.
            line.setColor(ChartUtils.COLORS[i]);
            line.setShape(shape);
            line.setHasLines(hasLines);
            line.setHasLabelsOnlyForSelected(isPointCliked);
            line.setCubic(isCubic);
            line.setSquare(isSquare);
            line.setFilled(isFilled);
            line.setHasLabels(hasLabels);

            lines.add(line);
        }

        data = new LineChartData(lines);

        Axis axisY;
        // With axes on, the bottom X axis is plain and the left Y axis draws grid lines. The names
        // are added only when hasAxesNames is set.
        if (hasAxes) {
            Axis axisX = new Axis();
            axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName("Axis X");
                axisY.setName("Axis Y");
            }
            data.setAxisXBottom(axisX);
        } else {
            axisY = null;
            data.setAxisXBottom(null);
        }

        data.setAxisYLeft(axisY);
        // A base value of negative infinity makes the filled area reach down to the bottom of the
        // chart.
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        chart.setLineChartData(data);
    }

    public final void pushSample() {

        // Reads the latest magnitude once, so every row gets the same value during this call.
        final float value = magnitude;

        for (int series = 0; series < rowCount; series++) {
            // store the value; once the row is full, shift it left and append
            if (sampleIndex < sampleCount) {
                // Before the buffer fills, the value goes into the slot of the latest counted
                // magnetic event. With sampleIndex 3 it lands at index 2.
                samples[series][sampleIndex - 1] = value;
            } else {
                float[][] item_old = samples;
                //allocate a new array of floats which will hold the shifted item
                samples = new float[rowCount][sampleCount];
                // Once full, the row is moved one place left into a fresh array, dropping the
                // oldest value, and the new value goes in the last slot, index 49.
                for (int sample = 1; sample < sampleCount; sample++) {
                    //copy from temporary array
                    samples[series][sample - 1] = item_old[series][sample];
                }
                samples[series][sampleCount - 1] = value;
            }
        }

        generateData();
        // Turning off automatic viewport calculation keeps the chart from rescaling to the data.
        // The fixed window of 0..200 by 0..49 is set below.
        chart.setViewportCalculationEnabled(false);

        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.bottom = 0;
        viewport.top = 200;
        viewport.left = 0;
        viewport.right = sampleCount - 1;

        chart.setMaximumViewport(viewport);
        chart.setCurrentViewport(viewport);

    }
}
