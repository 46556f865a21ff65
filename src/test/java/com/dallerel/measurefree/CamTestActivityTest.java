/*
 * Robolectric tests of the height screen. They feed fake accelerometer readings through
 * ScreenChecks, click the buttons and the height dialog, tap the preview and pick menu items, then
 * check the texts, fields and started intents. setUp adds the sensor and grants camera permission
 * before the activity is created, because onResume looks up the accelerometer and opens the camera
 * only with that permission.
 */
package com.dallerel.measurefree;

import static com.dallerel.measurefree.ScreenChecks.openHeightDialog;
import static com.dallerel.measurefree.ScreenChecks.sendSensor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CamTestActivityTest {
    private CamTestActivity activity;

    @Before
    public void setUp() {
        ScreenChecks.addSensors(Sensor.TYPE_ACCELEROMETER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.setupActivity(CamTestActivity.class);
    }

    private String text(int id) {
        return ScreenChecks.text(activity, id);
    }

    @Test
    public void bottomThenTopSightingsGiveDistanceAndHeight() {
        // 150 cm is the phone height PhoneHeightPrefs gives when nothing is stored.
        assertEquals("Phone height: 150cm", text(R.id.txt_phone_height));
        assertFalse(activity.topButton.isEnabled());
        // Gravity split evenly between y and z is a 45 degree tilt, so the distance is 1.5 · tan
        // 45 = 1.50 m.
        sendSensor(Sensor.TYPE_ACCELEROMETER, 0f, 9.8f, 9.8f);
        activity.bottomButton.performClick();
        assertEquals("Distance: 1.50m", text(R.id.txt_distance));
        // z = -9.8 puts the tilt at 135, which is 45 above level: the height is 1.5 + 1.5 · tan 45
        // = 3.00 m.
        sendSensor(Sensor.TYPE_ACCELEROMETER, 0f, 9.8f, -9.8f);
        activity.topButton.performClick();
        assertEquals("Height: 3.00m", text(R.id.txt_height));
        assertFalse(activity.topButton.isEnabled());

        // Lets one second of delayed main-looper work run, after which the top button has become
        // Restart.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Restart", activity.topButton.getText().toString());
        // Restart clears both results and returns to step 0 with the bottom button on.
        activity.topButton.performClick();
        assertEquals("Distance: 0m", text(R.id.txt_distance));
        assertEquals("Height: 0m", text(R.id.txt_height));
        assertEquals(0, activity.measureStep);
        assertTrue(activity.bottomButton.isEnabled());
    }

    @Test
    public void heightDialogStoresPhoneAndBuildingHeight() {
        // Checks the prefilled 150, then saves 170 cm and a checked 5 m building with OK.
        openHeightDialog(activity, 150, "170", true, "5").findViewById(R.id.btn_ok).performClick();
        assertEquals(170, PhoneHeightPrefs.getPhoneHeight(activity));
        assertEquals("Phone height: 170cm", text(R.id.txt_phone_height));
        assertEquals("Building height: 5m", text(R.id.txt_building_height));
        // the user stands 5 m up: h = 1.7 + 5
        assertEquals(6.7, activity.calculateDistance(45), 1e-6);

        // unchecked, the building height stays
        openHeightDialog(activity, 170, "160", false, "9").findViewById(R.id.btn_ok).performClick();
        // Only the phone height changes: with its box unchecked, the building height keeps 5.
        assertEquals(5, activity.buildingHeight);
        assertEquals(160, activity.phoneHeight);
    }

    @Test
    public void emptyPhoneHeightOrCancelChangesNothing() {
        // With an empty phone height, OK still closes the dialog but stores nothing.
        Dialog dialog = openHeightDialog(activity, 150, "", true, "5");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        dialog = openHeightDialog(activity, 150, "180", true, "5");
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(150, PhoneHeightPrefs.getPhoneHeight(activity));
        // The building height stays 0 as well, although 5 was typed both times.
        assertEquals(0, activity.buildingHeight);
        assertEquals("Phone height: 150cm", text(R.id.txt_phone_height));
    }

    @Test
    public void tapOnPreviewSavesPhotoAndTellsGallery() {
        ScreenChecks.tapPreviewAndCheckPhoto(activity);
    }

    @Test
    public void previewRunsAtTheSizeChosenForItsShape() {
        CameraPreview preview = (CameraPreview) ((FrameLayout) activity.findViewById(R.id.camera_frame)).getChildAt(0);
        // Measured and sized at 320x240, so the preview picks a camera size for that shape.
        preview.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(240, MeasureSpec.EXACTLY));
        preview.surfaceChanged(preview.holder, 0, 320, 240);
        // the camera offers 320x240 and 640x480; the default is 640x480
        assertEquals(320, preview.camera.getParameters().getPreviewSize().width);
        assertEquals(240, preview.camera.getParameters().getPreviewSize().height);
    }

    @Test
    public void menuOffersInstructionsAboutAndTerms() {
        ScreenChecks.checkInstructionsAndAbout(activity);
        // Item 3 opens the terms page with a view intent.
        ScreenChecks.pickMenuItem(activity, 3);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertTrue(terms.getDataString().endsWith("policy_cam_mesure_pro.html"));
    }
}
