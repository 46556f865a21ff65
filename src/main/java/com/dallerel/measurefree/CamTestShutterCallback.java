/*
 * Shutter callback for the test camera screen. It keeps its activity, but nothing happens when the
 * shutter fires.
 */
package com.dallerel.measurefree;

import android.hardware.Camera;

final class CamTestShutterCallback implements Camera.ShutterCallback {

    final CamTestActivity activity;

    CamTestShutterCallback(CamTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {

    }
}
