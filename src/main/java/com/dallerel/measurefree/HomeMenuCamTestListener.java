/*
 * Starts CamTestActivity from the home menu when its view is clicked, using an explicit intent
 * that names the class.
 */
package com.dallerel.measurefree;

import android.content.Intent;
import android.view.View;

final class HomeMenuCamTestListener implements View.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuCamTestListener(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		Intent camTestIntent = new Intent(activity, CamTestActivity.class);
		activity.startActivity(camTestIntent);
	}
}
