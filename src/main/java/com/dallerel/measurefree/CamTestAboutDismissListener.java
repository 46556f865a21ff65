/*
 * Closes the about dialog when its OK button is clicked; CamTestMenuListener creates it for that
 * dialog's btn_ok and passes the dialog in.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;

final class CamTestAboutDismissListener implements View.OnClickListener {
	final CamTestActivity activity;
	final Dialog dialog;

	CamTestAboutDismissListener(CamTestActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
