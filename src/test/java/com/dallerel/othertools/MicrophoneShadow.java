package com.dallerel.othertools;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** A microphone whose level the test sets, and whose next starts can be made to fail; the last to fail is kept. */
@Implements(MediaRecorder.class)
public class MicrophoneShadow extends ShadowMediaRecorder {
    static volatile int amplitude;
    static int failingStarts;
    static MicrophoneShadow failedStart;

    @Implementation
    protected int getMaxAmplitude() {
        return amplitude;
    }

    @Implementation
    @Override
    protected void start() {
        if (failingStarts > 0) {
            failingStarts--;
            failedStart = this;
            throw new IllegalStateException("microphone in use");
        }
        super.start();
    }
}
