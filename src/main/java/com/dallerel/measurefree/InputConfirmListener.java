/*
 * Applies the values from the height dialog when OK is pressed. It closes the dialog, parses the
 * phone height in centimetres, stores it in the activity and in PhoneHeightPrefs, and updates its
 * label. If the checkbox is ticked, it also updates the building label and, when that field has
 * text, the building height. With an empty phone field, nothing else changes.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

final class InputConfirmListener implements View.OnClickListener {

    final HeightInputDialogListener parent;
    final Dialog dialog;
    final EditText heightInput;
    final EditText buildingHeightInput;
    final CheckBox buildingCheck;

    InputConfirmListener(HeightInputDialogListener parent, Dialog dialog, EditText heightInput, EditText buildingHeightInput, CheckBox buildingCheck) {
        this.parent = parent;
        this.dialog = dialog;
        this.heightInput = heightInput;
        this.buildingHeightInput = buildingHeightInput;
        this.buildingCheck = buildingCheck;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even if parsing below throws.
        dialog.dismiss();
        String phoneHeightText = heightInput.getText().toString();
        String buildingHeightText = buildingHeightInput.getText().toString();
        // An empty phone field skips the whole block, including the building height, even when the
        // box is ticked.
        if (phoneHeightText != null && phoneHeightText.length() > 0) {
            // Integer.parseInt accepts only whole numbers within int range. Input such as "1.5"
            // throws NumberFormatException, which is not caught in this method.
            parent.activity.phoneHeight = Integer.parseInt(phoneHeightText);
            PhoneHeightPrefs.setPhoneHeight(parent.activity, Integer.parseInt(phoneHeightText));
            // The label uses the text as typed, so "0170" shows as "0170cm" while the stored value
            // is 170.
            parent.activity.phoneHeightText.setText(parent.activity.getString(R.string.input_height_detail) + ": " +
                    phoneHeightText + "cm");
            if (buildingCheck.isChecked()) {
                // The label is set before the emptiness check, so an empty building field shows a
                // label ending in ": m" while buildingHeight keeps its old value.
                parent.activity.buildingHeightText.setText(parent.activity.getString(R.string.input_building_height_detail) + ": " + buildingHeightText + "m");
                if (buildingHeightText != null && buildingHeightText.length() > 0) {
                    parent.activity.buildingHeight = Integer.parseInt(buildingHeightText);
                }
            }
        }
    }
}
