/*
 * Same as HomeMenuMainListener: a click starts MainActivity from the othertools package through an
 * explicit intent.
 */
package com.dallerel.measurefree;

import android.content.Intent;
import android.view.View;

import com.dallerel.othertools.MainActivity;

final class HomeMenuMainListenerAlt implements View.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuMainListenerAlt(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		Intent mainIntent = new Intent(activity, MainActivity.class);
		activity.startActivity(mainIntent);
	}
}
