/*
 * Starts MainActivity from the othertools package when the home menu view is clicked, using an
 * explicit intent.
 */
package com.dallerel.measurefree;

import android.content.Intent;
import android.view.View;

import com.dallerel.othertools.MainActivity;

final class HomeMenuMainListener implements View.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuMainListener(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		Intent mainIntent = new Intent(activity, MainActivity.class);
		activity.startActivity(mainIntent);
	}
}
