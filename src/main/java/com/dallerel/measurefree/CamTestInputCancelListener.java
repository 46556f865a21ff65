/*
 * Closes the height input dialog without reading its fields, so the phone and building heights
 * stay as they were.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;

final class CamTestInputCancelListener implements View.OnClickListener {
	final CamTestHeightInputListener outer;
	final Dialog dialog;

	CamTestInputCancelListener(CamTestHeightInputListener outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
