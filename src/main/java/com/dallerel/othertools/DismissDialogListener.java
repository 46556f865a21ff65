/*
 * Closes the dialog whose button was clicked, whatever the button id; the stored info listener is
 * held but never read here.
 */
package com.dallerel.othertools;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final InfoButtonListener infoListener;

    DismissDialogListener(InfoButtonListener info) {
        infoListener = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

}
