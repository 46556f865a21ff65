/*
 * Robolectric tests of the width screen. Fake gravity and magnetic events set the azimuth and
 * tilt, and the three buttons step through one measurement. The height dialog, photo and menu
 * checks come from ScreenChecks. Both sensors are added before the activity starts, so onResume
 * can register them.
 */
package com.dallerel.measurefree;

import static com.dallerel.measurefree.ScreenChecks.sendSensor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CamWidthActivityTest {
    private CamWidthActivity activity;

    @Before
    public void setUp() {
        ScreenChecks.addSensors(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.setupActivity(CamWidthActivity.class);
    }

    /** Gravity, then a field whose north lies at the given azimuth for that gravity. */
    private void aim(float[] gravity, float magneticX, float magneticY) {
        // Gravity goes first, so the magnetic event that yields the azimuth is combined with the
        // new gravity.
        sendSensor(Sensor.TYPE_ACCELEROMETER, gravity);
        sendSensor(Sensor.TYPE_MAGNETIC_FIELD, magneticX, magneticY, 0f);
    }

    @Test
    public void centreLeftAndRightSightingsGiveWidth() {
        float[] flat = {0f, 0f, 9.8f};
        // Lying flat with the field along the device's y axis gives azimuth 0, which the centre
        // button saves.
        aim(flat, 0f, 20f);
        assertEquals(0f, activity.horizontalAngle, 0.01f);
        activity.centerButton.performClick();
        assertFalse(activity.centerButton.isEnabled());

        // tilted 45 degrees down at the bottom of the left edge, 30 degrees left of centre (330)
        aim(new float[]{0f, 9.8f, 9.8f}, 10f, (float) (20 * Math.cos(Math.toRadians(30)) / Math.cos(Math.toRadians(45))));
        assertEquals(330f, activity.horizontalAngle, 0.01f);
        activity.leftButton.performClick();
        // The 45 degree tilt at the left sighting gives 1.5 · tan 45 = 1.50 m.
        assertEquals("Distance: 1.50m", ScreenChecks.text(activity, R.id.txt_distance));

        // Flat again, with the field turned for an edge 30 degrees right: 1.5 · cos 30 · (tan 30 +
        // tan 30) = 1.50 m.
        aim(flat, -10f, (float) (20 * Math.cos(Math.toRadians(30))));
        activity.rightButton.performClick();
        assertEquals("Width: 1.50m", ScreenChecks.text(activity, R.id.txt_width));

        // After a second of main-looper time the right button reads Restart, and clicking it
        // resets the screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Restart", activity.rightButton.getText().toString());
        activity.rightButton.performClick();
        assertEquals(0, activity.measureStep);
        assertTrue(activity.centerButton.isEnabled());
        assertEquals("Distance: 0m", ScreenChecks.text(activity, R.id.txt_distance));
        assertEquals("Width: 0m", ScreenChecks.text(activity, R.id.txt_width));
    }

    @Test
    public void widthWrapsSightingsAcrossNorth() {
        // The sightings straddle north: after wrapping, left is -30 and right +30 from centre, so
        // 2 · cos 30 · 2 tan 30 = 2.0.
        activity.distance = 2;
        activity.centerAngle = 350;
        activity.leftAngle = 320;
        activity.rightAngle = 20;
        assertEquals(2.0, activity.computeWidth(), 1e-6);
    }

    @Test
    public void heightDialogStoresOrCancels() {
        // Cancel keeps the phone height at 150 despite the typed 120.
        Dialog dialog = ScreenChecks.openHeightDialog(activity, 150, "120", true, "3");
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(150, activity.phoneHeight);

        ScreenChecks.openHeightDialog(activity, 150, "120", true, "3").findViewById(R.id.btn_ok).performClick();
        assertEquals(120, PhoneHeightPrefs.getPhoneHeight(activity));
        assertEquals("Building height: 3m", ScreenChecks.text(activity, R.id.txt_building_height));
        // With the saved heights, (1.2 + 3) · tan 45 = 4.2 m.
        assertEquals(4.2, activity.computeDistance(45), 1e-6);
    }

    @Test
    public void tapOnPreviewSavesPhotoAndTellsGallery() {
        ScreenChecks.tapPreviewAndCheckPhoto(activity);
    }

    @Test
    public void menuOffersInstructionsAndAbout() {
        ScreenChecks.checkInstructionsAndAbout(activity);
    }
}
