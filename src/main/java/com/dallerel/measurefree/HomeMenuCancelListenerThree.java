/*
 * Dialog button handler that cancels its home menu dialog, which also runs any cancel listener set
 * on that dialog.
 */
package com.dallerel.measurefree;

import android.content.DialogInterface;

final class HomeMenuCancelListenerThree implements DialogInterface.OnClickListener {
	final HomeMenuActivity activity;

	HomeMenuCancelListenerThree(HomeMenuActivity activity) { this.activity = activity; }

	public final void onClick(DialogInterface dialog, int whichButton) { dialog.cancel(); }
}
