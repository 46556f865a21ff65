/*
 * Handles clicks on the camera test popup menu built by CamTestMenuOpenListener, matching the item
 * ids 1, 2 and 3 given there. Item 1 shows the instruction dialog. Item 2 shows the about dialog
 * with its version text and feedback button. Item 3 opens a policy page in a viewer app.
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

final class CamTestMenuListener implements PopupMenu.OnMenuItemClickListener {
	final CamTestMenuOpenListener outer;

	CamTestMenuListener(CamTestMenuOpenListener outer) {
		this.outer = outer;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == 1) {
			final CamTestActivity activity = outer.activity;
			final Dialog dialog = new Dialog(activity);
			dialog.setContentView(R.layout.dialog_instruction);
			dialog.setTitle(activity.getString(R.string.menu_instruction));
			dialog.show();
			Button btnOk = (Button)dialog.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new CamTestInstructionDismissListener(activity, dialog));
		}
		if (item.getItemId() == 2) {
			final CamTestActivity activity = outer.activity;
			final Dialog dialog = new Dialog(activity);
			dialog.setContentView(R.layout.dialog_about);
			dialog.setTitle(activity.getString(R.string.menu_about));
			dialog.show();
			TextView txtAbout = (TextView)dialog.findViewById(R.id.text_about);
			try {
				// The package's versionName replaces the #version# placeholder; if the lookup
				// fails, the stack trace is printed and the text stays as the layout defines it.
				String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
				txtAbout.setText(activity.getString(R.string.about_detail).replace("#version#", version));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			Button btnOk = (Button)dialog.findViewById(R.id.btn_ok);
			btnOk.setOnClickListener(new CamTestAboutDismissListener(activity, dialog));
			Button btnSendMail = (Button)dialog.findViewById(R.id.btn_send_email);
			btnSendMail.setOnClickListener(new CamTestEmailListener(activity, dialog));
		}
		if (item.getItemId() == 3) {
			// ACTION_VIEW with a web address lets the system choose an app to show the page.
			Intent cam_measure_free = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://apps.example/policy_cam_mesure_pro.html"));
			outer.activity.startActivity(cam_measure_free);
		}

		// Returning true marks every click as handled, including ids other than 1 to 3.
		return true;
	}
}
