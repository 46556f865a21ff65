/*
 * Shared test steps for the measuring screens. The sensor helpers work on the application's
 * SensorManager through its Robolectric shadow. addSensors must run before the activity is created
 * so that getDefaultSensor finds the sensors; sendSensor then delivers events to the registered
 * listeners. The menu, height dialog and photo helpers click the given activity's real views and
 * assert what the screens show. openHeightDialog leaves the final OK or Cancel to its caller.
 */
package com.dallerel.measurefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.List;

/** Steps that the screens' tests share: sensors, the menu button and its dialogs. */
public final class ScreenChecks {

    /**
     * The same SensorManager that the activities get from getSystemService.
     */
    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    public static void addSensors(int... types) {
        for (int type : types) {
            // Each type gets a new shadow sensor, so getDefaultSensor returns it for that type.
            shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(type));
        }
    }

    public static void sendSensor(int type, float... values) {
        // Values are passed as given, so the caller sets the axes; the event's sensor is the
        // default one of that type.
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager().getDefaultSensor(type)).setValues(values).build());
    }

    /** Opens the menu of btn_menu and picks the item with this id. */
    public static void pickMenuItem(Activity activity, int itemId) {
        activity.findViewById(R.id.btn_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the item; true means the screen handled
        // that id.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId)));
    }

    /**
     * Item 1 opens instructions that OK closes; item 2 opens About with the version, whose mail
     * button closes it and offers a chooser around a mail to send.
     */
    public static void checkInstructionsAndAbout(Activity activity) {
        pickMenuItem(activity, 1);
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing());
        instructions.findViewById(R.id.btn_ok).performClick();
        assertFalse(instructions.isShowing());

        pickMenuItem(activity, 2);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Measure Free, version 1.0", ((TextView) about.findViewById(R.id.text_about)).getText().toString());
        about.findViewById(R.id.btn_send_email).performClick();
        // Idling the main looper lets any work posted by the mail button run before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(about.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT; only the first recipient is
        // checked.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** Opens the height dialog, checks its prefilled phone height and fills it in. */
    public static Dialog openHeightDialog(Activity activity, int prefilled, String phone, boolean building, String buildingHeight) {
        activity.findViewById(R.id.btn_height).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phoneField = dialog.findViewById(R.id.edt_your_phone);
        // The field must show the stored phone height, so callers pass the value saved so far.
        assertEquals(String.valueOf(prefilled), phoneField.getText().toString());
        phoneField.setText(phone);
        ((CheckBox) dialog.findViewById(R.id.chk_building)).setChecked(building);
        ((EditText) dialog.findViewById(R.id.edt_your_building)).setText(buildingHeight);
        // No button is pressed here; the caller clicks btn_ok or btn_cancel on the returned
        // dialog.
        return dialog;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap on the preview writes a JPEG under camtest/ and tells the gallery of it. */
    public static void tapPreviewAndCheckPhoto(Activity activity) {
        // AsyncTasks then run at once on this thread, so the photo file and the broadcast exist
        // when the checks below run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((ViewGroup) activity.findViewById(R.id.camera_frame)).getChildAt(0).performClick();
        File[] photos = new File(Environment.getExternalStorageDirectory(), "camtest").listFiles();
        // Exactly one file is allowed, so the camtest directory must hold no earlier photo; its
        // name must be digits followed by .jpg.
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().matches("\\d+\\.jpg"));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The first broadcast must be the media scan for that same file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(Uri.fromFile(photos[0]), broadcasts.get(0).getData());
    }
}
