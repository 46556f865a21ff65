/*
 * Opens a chooser for sending feedback mail from the about dialog, closing that dialog first, with
 * a fixed recipient and subject already filled in.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class CamTestEmailListener implements View.OnClickListener {
	final CamTestActivity activity;
	final Dialog dialog;

	CamTestEmailListener(CamTestActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to apps that handle email.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Cam Measure Feedback");
		activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.send_email)));
	}
}
