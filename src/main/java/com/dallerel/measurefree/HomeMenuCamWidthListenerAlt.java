/*
 * Same as HomeMenuCamWidthListener: a click on its view starts CamWidthActivity from the home menu
 * via an explicit intent.
 */
package com.dallerel.measurefree;

import android.content.Intent;
import android.view.View;

final class HomeMenuCamWidthListenerAlt implements View.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuCamWidthListenerAlt(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		Intent camWidthIntent = new Intent(activity, CamWidthActivity.class);
		activity.startActivity(camWidthIntent);
	}
}
