/*
 * Forwards a click on the info dialog's negative button to the listener stored in
 * InfoDialogBuilder, passing the dialog and a negative-button id.
 */
package com.dallerel.othertools;

import android.content.DialogInterface;
import android.view.View;

final class NegativeButtonListener implements View.OnClickListener {

    final InfoDialogBuilder builder;
    final StyledDialog dialog;

    NegativeButtonListener(InfoDialogBuilder builder, StyledDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    /**
     * InfoDialogBuilder.create attaches this only when negativeListener is set, and
     * BUTTON_NEGATIVE tells the callee which button fired.
     */
    @Override
    public final void onClick(View v) {
        // The builder's listener is read at click time.
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }

}
