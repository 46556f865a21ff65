/*
 * Finds the ground distance to an object and the object's height from two camera sightings: its
 * bottom, then its top. onSensorChanged keeps currentAngle, the phone's tilt from straight down,
 * current from the accelerometer. The button listeners are built with this activity and can reach
 * its package-private fields. calculateDistance and calculateHeight turn the stored angles and the
 * phone and building heights into metres. The camera is opened in onResume only with camera
 * permission and released in onPause, so it is null while paused; a tap on the preview takes a
 * photo, and onPhotoSaved tells the gallery of it.
 */
package com.dallerel.measurefree;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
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
 * Measures distance and height from two sightings through the camera: the bottom of the object,
 * then its top. The angles are the camera's tilt from straight down, read from the accelerometer.
 */
public class CamTestActivity extends Activity implements SensorEventListener, View.OnClickListener {
    /**
     * Latest tilt in degrees, rewritten on every accelerometer event; it is 0 until the first
     * event arrives.
     */
    float currentAngle;
    /**
     * Tilt kept from the bottom sighting; calculateDistance(bottomAngle) gives the ground distance
     * that calculateHeight builds on.
     */
    float bottomAngle;
    /**
     * Tilt kept from the top sighting; above 90 the top lies above eye level.
     */
    float topAngle;
    int measureStep;
    /**
     * Phone height above the ground in cm, loaded from PhoneHeightPrefs in onCreate.
     */
    int phoneHeight;
    /**
     * Height in whole metres of where the user stands; it starts at 0, so until it is set only the
     * phone height counts.
     */
    int buildingHeight;
    TextView distanceText;
    TextView heightText;
    TextView instructionText;
    TextView phoneHeightText;
    TextView buildingHeightText;
    Button bottomButton;
    Button topButton;
    Handler handler = new Handler();
    private SensorManager sensorManager;
    private CameraPreview preview;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cam_test);
        // Asks for camera and storage together, with request code 1, when either one is missing;
        // onResume checks camera permission again before opening the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        SurfaceView surfaceView = new SurfaceView(this);
        preview = new CameraPreview(this, surfaceView);
        preview.addView(surfaceView);
        // The preview is the tap target for photos, handled by onClick.
        preview.setOnClickListener(this);
        ((FrameLayout) findViewById(R.id.camera_frame)).addView(preview);

        distanceText = (TextView) findViewById(R.id.txt_distance);
        heightText = (TextView) findViewById(R.id.txt_height);
        instructionText = (TextView) findViewById(R.id.txt_instruction);
        phoneHeightText = (TextView) findViewById(R.id.txt_phone_height);
        buildingHeightText = (TextView) findViewById(R.id.txt_building_height);
        bottomButton = (Button) findViewById(R.id.btn_bottom);
        topButton = (Button) findViewById(R.id.btn_top);

        // Loaded before the labels below, since the phone height label shows it.
        phoneHeight = PhoneHeightPrefs.getPhoneHeight(this);
        phoneHeightText.setText(getString(R.string.input_height_detail) + ": " + phoneHeight + "cm");
        buildingHeightText.setText(getString(R.string.input_building_height_detail) + ": " + buildingHeight + "m");
        distanceText.setText(getString(R.string.distance) + ": 0m");
        heightText.setText(getString(R.string.height) + ": 0m");
        // Only the bottom sighting is possible at the start, because calculateHeight needs the
        // distance that comes from bottomAngle.
        bottomButton.setEnabled(true);
        topButton.setEnabled(false);
        instructionText.setText(getString(R.string.instruction_bottom));

        bottomButton.setOnClickListener(new CamTestBottomAngleListener(this));
        topButton.setOnClickListener(new CamTestTopAngleListener(this));
        findViewById(R.id.btn_height).setOnClickListener(new CamTestHeightInputListener(this));
        findViewById(R.id.btn_menu).setOnClickListener(new CamTestMenuOpenListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the sensor runs only while the screen is in
        // front.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        // Without camera permission camera stays null, and onClick then takes no photo.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            camera = Camera.open();
            preview.setCamera(camera);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        // Detaches the preview before the release so it no longer holds a released camera; nulling
        // camera lets onResume open a new one.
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
     * 0 lying face up, 90 upright, above 90 pointing up.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // atan2 of the in-plane gravity against z. With (0, 9.8, 9.8) both are 9.8 and the angle
        // is 45; with z = -9.8 it is 135.
        currentAngle = (float) Math.toDegrees(Math.atan2(Math.sqrt(x * x + y * y), event.values[2]));
    }

    /**
     * A tap on the preview takes a photo.
     */
    @Override
    public void onClick(View v) {
        if (camera != null) {
            // Shutter, raw and JPEG callbacks, in the order Camera.takePicture takes them.
            camera.takePicture(new CamTestShutterCallback(this), new CamTestPictureCallback2(this), new CamTestPictureCallback(this));
        }
    }

    /**
     * Ground distance to the point sighted at the given tilt, in metres. The phone height is in cm
     * and the building height, where the user may stand, in m.
     */
    double calculateDistance(float angle) {
        // Eye height is phone cm / 100 plus building m; it is multiplied by the tangent of the
        // tilt. For example, 150 cm and 0 m at 45 degrees give 1.5 · 1 = 1.5 m.
        return (phoneHeight / 100.0 + buildingHeight) * Math.tan(Math.toRadians(angle));
    }

    /**
     * Eye height plus the rise from eye level to the top. topAngle - 90 is the elevation above
     * horizontal, and its tangent times the bottom sighting's ground distance gives that rise.
     * With 150 cm, bottom 45 and top 135: 1.5 + 1.5 · tan 45 = 3.0 m. A top below 90 gives a
     * negative rise. bottomAngle must already be stored.
     */
    double calculateHeight() {
        return phoneHeight / 100.0 + buildingHeight
                + calculateDistance(bottomAngle) * Math.tan(Math.toRadians(topAngle - 90));
    }

    /**
     * After takePicture the camera stops its preview, so this restarts it and hands the camera
     * back to the preview; it needs the camera opened in onResume.
     */
    void afterPictureTaken() {
        camera.startPreview();
        preview.setCamera(camera);
    }

    /**
     * Runs on the saving thread: tells the gallery of the new file.
     */
    static void onPhotoSaved(Activity activity, File file) {
        // Static so the width screen can reuse it; the broadcast carries the file URI to the media
        // scanner.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
