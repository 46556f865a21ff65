/*
 * Opens the information dialog when its view is clicked. Each click builds a new InfoDialogBuilder
 * with the activity's info message, title and button strings, and shows the resulting
 * StyledDialog. The button's listener, DismissDialogListener, closes that dialog.
 */
package com.dallerel.othertools;

import android.view.View;

import com.dallerel.measurefree.R;

final class InfoButtonListener implements View.OnClickListener {

    final MainActivity activity;

    InfoButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InfoDialogBuilder builder = new InfoDialogBuilder(activity);
        builder.setMessage(activity.getString(R.string.activity_infobull));
        builder.setTitle(activity.getString(R.string.activity_infotitle));
        // Only the negative button is configured, so create() shows it and routes its click to
        // DismissDialogListener, which dismisses the dialog.
        builder.setNegativeButton(activity.getString(R.string.activity_infobutton), new DismissDialogListener(this));

        StyledDialog dialog = builder.create();
        dialog.show();
    }

}
