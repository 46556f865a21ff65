/*
 * Click handler tied to one dialog: a click on the view it is attached to dismisses that dialog
 * and does nothing else.
 */
package com.dallerel.othertools;

import android.app.Dialog;
import android.view.View;

final class MetalDetectorDismissListener implements View.OnClickListener
{
    final MetalDetectorActivity activity;
    final Dialog dialog;

    MetalDetectorDismissListener(MetalDetectorActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
