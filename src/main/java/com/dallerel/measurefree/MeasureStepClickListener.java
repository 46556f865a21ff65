/*
 * Handles the right button, and its action depends on the activity's measureStep. At step 1 it
 * records the right angle, shows the computed width and moves to step 2. It also posts
 * RestartInstructionRunnable to run one second later, which turns the button into a restart
 * control. At any other step it clears the distance and angles, shows zero results and re-enables
 * only the center button.
 */
package com.dallerel.measurefree;

import android.view.View;
import android.widget.TextView;

final class MeasureStepClickListener implements View.OnClickListener {

    final CamWidthActivity activity;

    MeasureStepClickListener(CamWidthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Step 1 records the right angle and shows the width; any other step resets the measurement.
        if (activity.measureStep == 1) {
            // computeWidth below runs after this assignment, so it sees the new right angle.
            activity.rightAngle = activity.horizontalAngle;
            // The button stays disabled until the posted runnable re-enables it, so an extra click
            // during that second is not possible.
            activity.rightButton.setEnabled(false);
            TextView widthText = activity.resultText;
            StringBuilder widthTextBuilder = new StringBuilder();
            widthTextBuilder.append(activity.getString(R.string.width));
            widthTextBuilder.append(": ");
            widthTextBuilder.append(String.format("%.2f", activity.computeWidth()));
            widthTextBuilder.append("m");
            widthText.setText(widthTextBuilder.toString());
            activity.measureStep = 2;
            // The 1000 ms delay goes through the activity's handler, so the runnable runs on that
            // handler's thread.
            activity.handler.postDelayed(new RestartInstructionRunnable(this), 1000L);
            // Return keeps the reset branch from also running on the same click.
            return;
        }
        // The label set to the restart text by the runnable is put back here.
        activity.rightButton.setText(activity.getString(R.string.btn_top));
        activity.measureStep = 0;
        activity.resultText.setText(activity.getString(R.string.width) + ": " + 0 + "m");
        activity.distanceText.setText(activity.getString(R.string.distance) + ": " + 0 + "m");
        activity.rightButton.setEnabled(false);
        activity.leftButton.setEnabled(false);
        activity.centerButton.setEnabled(true);
        activity.instructionText.setText(activity.getString(R.string.instruction_center));
        // Only distance, bottomAngle and leftAngle are cleared; centerAngle and rightAngle keep
        // their values until the next steps overwrite them.
        activity.distance = 0.0d;
        activity.bottomAngle = 0.0f;
        activity.leftAngle = 0.0f;
    }
}
