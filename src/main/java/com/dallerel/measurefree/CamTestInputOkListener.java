/*
 * Applies the height input dialog when OK is clicked. The phone height is parsed, stored on the
 * activity, saved through PhoneHeightPrefs and shown in cm. The building height is handled only
 * when the checkbox is ticked.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

final class CamTestInputOkListener implements View.OnClickListener {
	final CamTestHeightInputListener outer;
	final Dialog dialog;
	final EditText phoneHeightField;
	final EditText buildingHeightField;
	final CheckBox buildingCheckBox;

	CamTestInputOkListener(CamTestHeightInputListener outer, Dialog dialog, EditText phoneHeightEdt,
												 EditText buildingHeightEdt, CheckBox buildingChk) {
		this.outer = outer;
		this.dialog = dialog;
		this.phoneHeightField = phoneHeightEdt;
		this.buildingHeightField = buildingHeightEdt;
		this.buildingCheckBox = buildingChk;
	}

	public final void onClick(View v) {
		String phoneHeightText = null;
		String buildingHeightText = null;

		dialog.dismiss();
		phoneHeightText = phoneHeightField.getText().toString();
		buildingHeightText = buildingHeightField.getText().toString();

		// An empty phone field skips everything below, including the building height, even when
		// the box is ticked.
		if (phoneHeightText != null && phoneHeightText.length() > 0) {
			// Integer.parseInt accepts whole numbers only; text such as "1.6" throws
			// NumberFormatException.
			outer.activity.phoneHeight = Integer.parseInt(phoneHeightText);
			// save the info for later
			PhoneHeightPrefs.setPhoneHeight(outer.activity, Integer.parseInt(phoneHeightText));
			outer.activity.phoneHeightText.setText(outer.activity.getString(R.string.input_height_detail)
				+ ": " + phoneHeightText + "cm");
			if (buildingCheckBox.isChecked()) {
				// The label is set even when the building field is empty, so it then ends in ": m"
				// while buildingHeight keeps its old value.
				outer.activity.buildingHeightText.setText(outer.activity.getString(R.string.input_building_height_detail)
					+ ": " + buildingHeightText + "m");
				if (buildingHeightText != null && buildingHeightText.length() > 0)
					outer.activity.buildingHeight = Integer.parseInt(buildingHeightText);
			}
		}
	}
}
