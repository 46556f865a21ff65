/*
 * Dialog button handler that cancels its home menu dialog; cancelling also triggers any cancel
 * listener registered on it.
 */
package com.dallerel.measurefree;

import android.content.DialogInterface;

final class HomeMenuCancelListenerTwo implements DialogInterface.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuCancelListenerTwo(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(DialogInterface dialog, int whichButton) { dialog.cancel(); }
}
