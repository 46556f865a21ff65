/*
 * Robolectric tests of the launcher menu: every icon and every label must start its tool's
 * activity, and Back must ask before finishing.
 */
package com.dallerel.measurefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dallerel.othertools.MainActivity;
import com.dallerel.othertools.MetalDetectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuActivityTest {

    @Test
    public void eachIconAndLabelOpensItsTool() {
        HomeMenuActivity activity = Robolectric.setupActivity(HomeMenuActivity.class);
        // Each row holds an icon id, a label id and the activity both should start.
        Object[][] tools = {
                {R.id.img_cam_test, R.id.txt_cam_test, CamTestActivity.class},
                {R.id.img_cam_width, R.id.txt_cam_width, CamWidthActivity.class},
                {R.id.img_sound, R.id.txt_sound, MainActivity.class},
                {R.id.img_metal_detector, R.id.txt_metal_detector, MetalDetectorActivity.class},
        };
        for (Object[] tool : tools) {
            for (int i = 0; i < 2; i++) {
                // Each click must start an activity. getNextStartedActivity takes it off the
                // queue, so the next check sees only the next click's intent.
                activity.findViewById((Integer) tool[i]).performClick();
                Class<?> expected = (Class<?>) tool[2];
                assertEquals(expected.getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeMenuActivity activity = Robolectric.setupActivity(HomeMenuActivity.class);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog. Idling the main looper lets that run before the checks, and the
        // activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Yes must finish the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
