/*
 * Closes the width instruction dialog that CamWidthMenuListener opens for menu item 1 when its OK
 * button is clicked.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;

final class CamWidthInstructionDismissListener implements View.OnClickListener {
	final CamWidthActivity activity;
	final Dialog dialog;

	CamWidthInstructionDismissListener(CamWidthActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
