/*
 * Dialog button handler that finishes the home menu activity, whichever dialog or button index is
 * passed in.
 */
package com.dallerel.measurefree;

import android.content.DialogInterface;

final class HomeMenuFinishListener implements DialogInterface.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuFinishListener(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(DialogInterface dialog, int whichButton) { activity.finish(); }

}
