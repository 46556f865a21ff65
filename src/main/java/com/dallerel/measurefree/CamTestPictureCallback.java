/*
 * Receives the captured picture bytes and passes them to PhotoSaveTask wrapped in a one-element
 * byte[][]. It then calls afterPictureTaken on the activity.
 */
package com.dallerel.measurefree;

import android.hardware.Camera;

final class CamTestPictureCallback implements Camera.PictureCallback {
	final CamTestActivity activity;

	CamTestPictureCallback(CamTestActivity activity) {
		this.activity = activity;
	}

	public final void onPictureTaken(byte[] bytes, Camera camera) {
		(new PhotoSaveTask(activity, (byte)0)).execute(new byte[][] {
				bytes
		});
		activity.afterPictureTaken();
	}
}
