/*
 * Cancel-button handler for the height input dialog. It only dismisses the dialog it was given;
 * the parent reference is stored but not read here.
 */
package com.dallerel.measurefree;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    final HeightInputDialogListener parent;

    final Dialog dialog;

    DismissDialogListener(HeightInputDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
