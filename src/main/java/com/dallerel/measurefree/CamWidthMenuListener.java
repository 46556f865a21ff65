/*
 * Handles the width screen's popup menu and reaches the activity through the host listener's
 * activity field. Item 1 shows the width instruction layout. Item 2 shows the about dialog with
 * version text and feedback mail. Item 3 opens this app's store details page, built from the
 * package name.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

final class CamWidthMenuListener implements PopupMenu.OnMenuItemClickListener {
	final MenuClickListener host;

	CamWidthMenuListener(MenuClickListener host) { this.host = host; }

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == 1) {
			final CamWidthActivity activity = host.activity;
			final Dialog dialog = new Dialog(activity);
			dialog.setContentView(R.layout.dialog_instruction_width);
			dialog.setTitle(activity.getString(R.string.menu_instruction));
			dialog.show();
			Button btnOk = (Button)dialog.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new CamWidthInstructionDismissListener(activity, dialog));
		}
		if (item.getItemId() == 2) {
			final CamWidthActivity activity = host.activity;
			final Dialog dialog = new Dialog(activity);
			dialog.setContentView(R.layout.dialog_about);
			dialog.setTitle(activity.getString(R.string.menu_about));
			dialog.show();
			TextView txtAbout = (TextView)dialog.findViewById(R.id.text_about);
			try {
				// The package's own versionName replaces #version#; on NameNotFoundException only
				// the stack trace is printed and the layout's text stays.
				String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
				txtAbout.setText(activity.getString(R.string.about_detail).replace("#version#", version));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			Button btnOk = (Button)dialog.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new CamWidthAboutDismissListener(activity, dialog));
			Button btnSendMail = (Button)dialog.findViewById(R.id.btn_send_email);
			btnSendMail.setOnClickListener(new CamWidthEmailListener(activity, dialog));
		}

		if (item.getItemId() == 3) {
			final CamWidthActivity activity = host.activity;
			// The package name comes from the running app, so the page follows the installed
			// package without a fixed id.
			Intent googleMarketIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="+host.activity.getPackageName()));
			activity.startActivity(googleMarketIntent);
		}

		// Always true, so the popup treats every item, known or not, as handled.
		return true;
	}
}
