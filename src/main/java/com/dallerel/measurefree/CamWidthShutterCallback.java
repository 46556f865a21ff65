/*
 * Shutter callback for the width screen; its onShutter does nothing when the camera fires.
 */
package com.dallerel.measurefree;

import android.hardware.Camera;

final class CamWidthShutterCallback implements Camera.ShutterCallback {
	final CamWidthActivity activity;

	CamWidthShutterCallback(CamWidthActivity activity) { this.activity = activity; }

	@Override
	public final void onShutter() {}
}
