/*
 * Finds an object's width from compass sightings. onSensorChanged keeps the latest gravity and
 * magnetic vectors and derives from them horizontalAngle (the azimuth) and verticalAngle (the tilt
 * from straight down). The centre, left and right buttons get listeners built with this activity,
 * which can reach its package-private angle and distance fields. computeDistance turns a tilt into
 * a ground distance, and computeWidth turns the three azimuths and that distance into a width. The
 * camera is opened in onResume with permission and released in onPause, and a tap on the preview
 * takes a photo.
 */
package com.dallerel.measurefree;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Measures a width from three compass sightings: the centre, facing the object square on, then its
 * left edge (with the bottom tilt that gives the distance) and its right edge.
 */
public class CamWidthActivity extends Activity implements SensorEventListener, View.OnClickListener {
    /**
     * Compass azimuth in degrees; it changes only when a rotation matrix can be built.
     */
    float horizontalAngle;
    float verticalAngle;
    /**
     * Azimuth of the centre sighting, square on to the object; the left and right sightings are
     * measured from it.
     */
    float centerAngle;
    float leftAngle;
    float rightAngle;
    /**
     * Tilt kept with the left sighting; it gives the distance.
     */
    float bottomAngle;
    /**
     * Ground distance in metres to the bottom of the left edge; computeWidth scales it.
     */
    double distance;
    int measureStep;
    int phoneHeight;
    int buildingHeight;
    TextView resultText;
    TextView distanceText;
    TextView instructionText;
    TextView phoneHeightText;
    TextView buildingHeightText;
    Button centerButton;
    Button leftButton;
    Button rightButton;
    Handler handler = new Handler();
    private SensorManager sensorManager;
    private CameraPreview preview;
    private Camera camera;
    /**
     * Each event carries only one of the two vectors the rotation matrix needs, so the last
     * reading of each is kept between events.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cam_width);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        SurfaceView surfaceView = new SurfaceView(this);
        preview = new CameraPreview(this, surfaceView);
        preview.addView(surfaceView);
        preview.setOnClickListener(this);
        ((FrameLayout) findViewById(R.id.camera_frame)).addView(preview);

        resultText = (TextView) findViewById(R.id.txt_width);
        distanceText = (TextView) findViewById(R.id.txt_distance);
        instructionText = (TextView) findViewById(R.id.txt_instruction);
        phoneHeightText = (TextView) findViewById(R.id.txt_phone_height);
        buildingHeightText = (TextView) findViewById(R.id.txt_building_height);
        centerButton = (Button) findViewById(R.id.btn_center);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);

        phoneHeight = PhoneHeightPrefs.getPhoneHeight(this);
        phoneHeightText.setText(getString(R.string.input_height_detail) + ": " + phoneHeight + "cm");
        buildingHeightText.setText(getString(R.string.input_building_height_detail) + ": " + buildingHeight + "m");
        resultText.setText(getString(R.string.width) + ": 0m");
        distanceText.setText(getString(R.string.distance) + ": 0m");
        // Only the centre button is on at the start, since the other sightings are measured from
        // centerAngle.
        centerButton.setEnabled(true);
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        instructionText.setText(getString(R.string.instruction_center));

        centerButton.setOnClickListener(new LeftAngleResetListener(this));
        leftButton.setOnClickListener(new BottomAngleListener(this));
        rightButton.setOnClickListener(new MeasureStepClickListener(this));
        findViewById(R.id.btn_height).setOnClickListener(new HeightInputDialogListener(this));
        findViewById(R.id.btn_menu).setOnClickListener(new MenuClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        // The magnetic sensor supplies the azimuth; both sensors feed the same onSensorChanged.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            camera = Camera.open();
            preview.setCamera(camera);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        preview.setCamera(null);
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * horizontalAngle is the compass azimuth in [0, 360); verticalAngle the tilt from straight
     * down, as on the height screen.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            // Same tilt formula as the height screen: gravity (0, 9.8, 9.8) gives 45.
            verticalAngle = (float) Math.toDegrees(Math.atan2(Math.sqrt(gravity[0] * gravity[0] + gravity[1] * gravity[1]), gravity[2]));
        } else {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
        }
        // Recomputed on every event of either type, using whatever the other sensor last gave.
        float[] rotationMatrix = new float[9];
        // getRotationMatrix returns false when the vectors can't fix an orientation, and
        // horizontalAngle then keeps its last value.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientation);
            // orientation[0] is the azimuth in radians, between -180 and 180 degrees. Adding 360
            // and taking % 360 turns -30 into 330 and leaves 30 as 30.
            horizontalAngle = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
        }
    }

    /**
     * A tap on the preview takes a photo.
     */
    @Override
    public void onClick(View v) {
        if (camera != null) {
            camera.takePicture(new CamWidthShutterCallback(this), new IdlePictureCallback(this), new CapturePictureCallback(this));
        }
    }

    double computeDistance(float angle) {
        // Same formula as the height screen's calculateDistance: 120 cm and 3 m at 45 degrees give
        // 4.2 m.
        return (phoneHeight / 100.0 + buildingHeight) * Math.tan(Math.toRadians(angle));
    }

    /**
     * The left and right sightings, taken from the centre one (square on to the object) and each
     * brought into [-180, 180], span distance · cos(left) · |tan(right) - tan(left)|.
     */
    double computeWidth() {
        // IEEEremainder keeps sightings that cross north small. With centre 350 and left 320 the
        // difference is -30; with right 20 it is 20 - 350 = -330, which becomes 30.
        double left = Math.toRadians(Math.IEEEremainder(leftAngle - centerAngle, 360));
        double right = Math.toRadians(Math.IEEEremainder(rightAngle - centerAngle, 360));
        // distance · cos(left) is the perpendicular distance to the object's line, and each
        // tangent gives an edge's offset along that line. With distance 2 and edges at ±30: 2 ·
        // 0.866 · (0.577 + 0.577) = 2.0 m.
        return distance * Math.cos(left) * Math.abs(Math.tan(right) - Math.tan(left));
    }

    /**
     * Takes the activity as an argument. It restarts the preview that takePicture stopped and
     * gives the camera back to the preview, so the camera must still be open.
     */
    static void afterPictureTaken(CamWidthActivity activity) {
        activity.camera.startPreview();
        activity.preview.setCamera(activity.camera);
    }

    /**
     * Runs on the saving thread: tells the gallery of the new file.
     */
    void onPictureSaved(File file) {
        // Reuses the height screen's gallery broadcast.
        CamTestActivity.onPhotoSaved(this, file);
    }
}
