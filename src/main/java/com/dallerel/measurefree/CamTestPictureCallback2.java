/*
 * Picture callback for the test camera screen. It keeps its activity, but the handler ignores the
 * image bytes and the camera.
 */
package com.dallerel.measurefree;

import android.hardware.Camera;

final class CamTestPictureCallback2 implements Camera.PictureCallback {

    final CamTestActivity activity;

    CamTestPictureCallback2(CamTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {

    }
}
