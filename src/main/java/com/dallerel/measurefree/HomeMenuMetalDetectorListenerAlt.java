/*
 * Same as HomeMenuMetalDetectorListener: a click on its view starts MetalDetectorActivity from the
 * othertools package via an explicit intent.
 */
package com.dallerel.measurefree;

import android.content.Intent;
import android.view.View;

import com.dallerel.othertools.MetalDetectorActivity;

final class HomeMenuMetalDetectorListenerAlt implements View.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuMetalDetectorListenerAlt(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		Intent metalDetectorIntent = new Intent( activity, MetalDetectorActivity.class);
		activity.startActivity(metalDetectorIntent);
	}
}
