/*
 * Starts MetalDetectorActivity from the othertools package when its home menu view is clicked,
 * through an explicit intent naming the class.
 */
package com.dallerel.measurefree;

import android.content.Intent;
import android.view.View;

import com.dallerel.othertools.MetalDetectorActivity;

final class HomeMenuMetalDetectorListener implements View.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuMetalDetectorListener(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		Intent metalDetectorIntent = new Intent( activity, MetalDetectorActivity.class);
		activity.startActivity(metalDetectorIntent);
	}
}
