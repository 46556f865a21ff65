/*
 * Dialog button handler that cancels the home menu dialog it belongs to; cancel, unlike dismiss,
 * also notifies any cancel listener.
 */
package com.dallerel.measurefree;

import android.content.DialogInterface;

final class HomeMenuCancelListenerOne implements DialogInterface.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuCancelListenerOne(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(DialogInterface dialog, int whichButton) { dialog.cancel(); }
}
