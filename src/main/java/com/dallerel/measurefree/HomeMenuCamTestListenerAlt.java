/*
 * Same as HomeMenuCamTestListener: a click on its view starts CamTestActivity from the home menu
 * through an explicit intent.
 */
package com.dallerel.measurefree;

import android.content.Intent;
import android.view.View;

final class HomeMenuCamTestListenerAlt implements View.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuCamTestListenerAlt(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		Intent camTestIntent = new Intent( activity, CamTestActivity.class);
		activity.startActivity(camTestIntent);
	}
}
