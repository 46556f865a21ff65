/*
 * Robolectric tests of SoundMetterActivity, with MicrophoneShadow giving a steady amplitude of
 * 10000. waitForLevel polls the level text while idling the main looper. It gives the activity's
 * own sampling time to produce a reading. The tests check the dB text and needle angles, then that
 * pausing and stopping halt the meter and the recorder. They also cover a start failure that
 * toasts and is followed by a working recording, and the menu.
 */
package com.dallerel.othertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dallerel.measurefree.R;
import com.dallerel.measurefree.ScreenChecks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MicrophoneShadow.class)
public class SoundMetterActivityTest {

    @Before
    public void setUp() {
        // The tests expect this level to read as 80dB; 20·log10(10000) is 80.
        MicrophoneShadow.amplitude = 10000;
        MicrophoneShadow.failingStarts = 0;
    }

    private static String waitForLevel(SoundMetterActivity activity) throws InterruptedException {
        TextView level = activity.findViewById(R.id.text_sound);
        // At most 100 tries of 20 ms, about 2 s. The text is returned as it stands, so an empty
        // string means no level arrived.
        for (int i = 0; i < 100 && level.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return level.getText().toString();
    }

    @Test
    public void levelShowsInDbAndTurnsNeedleUntilPaused() throws InterruptedException {
        ActivityController<SoundMetterActivity> controller = Robolectric.buildActivity(SoundMetterActivity.class).setup();
        SoundMetterActivity activity = controller.get();
        assertEquals("80dB", waitForLevel(activity));
        // Both angles equal at 45 under a steady level, so the needle is not still moving.
        assertEquals(45, activity.needleAngle, 0f);
        assertEquals(45, activity.previousNeedleAngle, 0f);
        assertTrue(activity.soundMeter.recorder.recording);

        controller.pause().stop();
        assertFalse(activity.soundMeter.running);
        assertFalse(activity.soundMeter.recorder.recording);
        // Stopping must also clear the recorder's output file.
        assertNull(activity.soundMeter.recorder.outputFile);
    }

    @Test
    public void recorderErrorToastsAndRecordingStartsAgain() throws InterruptedException {
        MicrophoneShadow.failingStarts = 1;
        SoundMetterActivity activity = Robolectric.setupActivity(SoundMetterActivity.class);
        // The failed start's toast is posted to the main looper, so it shows only after this idle.
        ShadowLooper.idleMainLooper();
        assertEquals("Error Recording could not start", ShadowToast.getTextOfLatestToast());
        // Only one start fails in the shadow, so the next start records and the level still
        // arrives.
        assertTrue(activity.soundMeter.recorder.recording);
        assertEquals("80dB", waitForLevel(activity));
    }

    @Test
    public void menuOffersInstructionsAndAbout() {
        ScreenChecks.checkInstructionsAndAbout(Robolectric.setupActivity(SoundMetterActivity.class));
    }
}
