/*
 * Picture callback for the width screen whose handler does nothing with the image bytes or the
 * camera.
 */
package com.dallerel.measurefree;

import android.hardware.Camera;

final class IdlePictureCallback implements Camera.PictureCallback {

    final CamWidthActivity activity;

    IdlePictureCallback(CamWidthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {

    }
}
