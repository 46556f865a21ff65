/*
 * When a picture is taken, it starts a SavePictureTask with the captured bytes and then calls the
 * activity's static after-capture step.
 */
package com.dallerel.measurefree;

import android.hardware.Camera;

final class CapturePictureCallback implements Camera.PictureCallback {

    final CamWidthActivity activity;

    CapturePictureCallback(CamWidthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        // The bytes are wrapped in a one-element array, and the marker byte 0 selects the task's
        // constructor.
        new SavePictureTask(activity, (byte) 0).execute(new byte[][]{bytes});
        CamWidthActivity.afterPictureTaken(activity);
    }
}
