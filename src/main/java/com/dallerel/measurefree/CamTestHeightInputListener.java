/*
 * Opens the height input dialog for the camera test screen, with the phone height field prefilled
 * from activity.phoneHeight. The OK and cancel buttons get listeners that hold this dialog and its
 * fields. The values are read only when OK is clicked, by CamTestInputOkListener.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

final class CamTestHeightInputListener implements View.OnClickListener {
	final CamTestActivity activity;

	CamTestHeightInputListener(CamTestActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.dialog_input);
		dialog.setTitle(activity.getString(R.string.input_height));
		final EditText phoneHeightEdt = (EditText)dialog.findViewById(R.id.edt_your_phone);
		// Concatenating with an empty string turns the int into text, so 150 becomes "150".
		phoneHeightEdt.setText("" + activity.phoneHeight);
		final EditText buildingHeightEdt = (EditText)dialog.findViewById(R.id.edt_your_building);
		final CheckBox buildingChk = (CheckBox)dialog.findViewById(R.id.chk_building);
		dialog.show();
		Button btnCancel = (Button)dialog.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new CamTestInputCancelListener(this, dialog));
		Button btnOk = (Button)dialog.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new CamTestInputOkListener(this, dialog, phoneHeightEdt, buildingHeightEdt, buildingChk));
	}
}
