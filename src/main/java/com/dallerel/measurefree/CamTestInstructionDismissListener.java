/*
 * Closes the instruction dialog that CamTestMenuListener opens for menu item 1 when the dialog's
 * OK button is clicked.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;

final class CamTestInstructionDismissListener implements View.OnClickListener {
	final CamTestActivity activity;
	final Dialog dialog;

	CamTestInstructionDismissListener(CamTestActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
