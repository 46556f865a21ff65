/*
 * Closes the width screen's about dialog when its OK button is clicked; CamWidthMenuListener
 * creates it for that dialog.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;

final class CamWidthAboutDismissListener implements View.OnClickListener {
	final CamWidthActivity activity;
	final Dialog dialog;

	CamWidthAboutDismissListener(CamWidthActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
