/*
 * On click, closes its dialog and then asks the system to let the user pick a mail app for a
 * feedback message with a fixed recipient and subject.
 */
package com.dallerel.othertools;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dallerel.measurefree.R;

final class SoundMetterFeedbackListener implements View.OnClickListener
{
    final SoundMetterActivity activity;
    final Dialog dialog;

    SoundMetterFeedbackListener(SoundMetterActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        // Dismissing first means the dialog is already gone when the chooser appears over the
        // activity.
        dialog.dismiss();
        
        //open mail program to send
        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email-style messages.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String []{"feedback@mail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, "Metal Detector Feedback");
        // createChooser makes the system always show a picker titled with the send_email string.
        activity.startActivity(Intent.createChooser(email, activity.getString(R.string.send_email)));
    }
}
