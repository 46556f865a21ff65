/*
 * Opens the height input dialog when clicked. The dialog holds a phone-height field, a
 * building-height field and a checkbox. The phone-height field is prefilled from the activity.
 * Cancel closes the dialog through DismissDialogListener. OK hands the three input views to
 * InputConfirmListener, which reads them only when pressed.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

final class HeightInputDialogListener implements View.OnClickListener {

    final CamWidthActivity activity;

    HeightInputDialogListener(CamWidthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, so nothing typed earlier survives except the
        // stored phone height.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_input);
        dialog.setTitle(activity.getString(R.string.input_height));
        final EditText edt_Phone = (EditText) dialog.findViewById(R.id.edt_your_phone);
        // Concatenation turns the int into plain decimal text, so a height of 150 appears as
        // "150".
        edt_Phone.setText("" + activity.phoneHeight);
        final EditText edt_Building = (EditText) dialog.findViewById(R.id.edt_your_building);
        final CheckBox chk_Building = (CheckBox) dialog.findViewById(R.id.chk_building);

        dialog.show();

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new DismissDialogListener(this, dialog));
        Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
        // This listener passes itself as parent, which is how the OK handler reaches the activity.
        btnOk.setOnClickListener(new InputConfirmListener(this, dialog, edt_Phone, edt_Building, chk_Building));
    }
}
