/*
 * Starts CamWidthActivity from the home menu on a click, using an explicit intent that names the
 * activity class.
 */
package com.dallerel.measurefree;

import android.content.Intent;
import android.view.View;

final class HomeMenuCamWidthListener implements View.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuCamWidthListener(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		Intent camWidthIntent = new Intent(activity, CamWidthActivity.class);
		activity.startActivity(camWidthIntent);
	}
}
