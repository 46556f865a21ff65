/*
 * Handles the click that fixes the bottom point of a measurement. It copies the activity's current
 * horizontal and vertical angles into the left and bottom angles, computes the distance from the
 * bottom angle and shows it. It then leaves only the right button enabled and sets the step to 1.
 */
package com.dallerel.measurefree;

import android.view.View;
import android.widget.TextView;

final class BottomAngleListener implements View.OnClickListener {

    final CamWidthActivity activity;

    BottomAngleListener(CamWidthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.leftAngle = activity.horizontalAngle;
        activity.bottomAngle = activity.verticalAngle;
        activity.distance = activity.computeDistance(activity.bottomAngle);
        TextView distanceText = activity.distanceText;
        StringBuilder distanceTextBuilder = new StringBuilder();
        distanceTextBuilder.append(activity.getString(R.string.distance));
        distanceTextBuilder.append(": ");
        // A value of 3.456 is shown as "3.46". The decimal separator follows the default locale.
        distanceTextBuilder.append(String.format("%.2f", activity.distance));
        distanceTextBuilder.append("m");
        distanceText.setText(distanceTextBuilder.toString());
        activity.leftButton.setEnabled(false);
        activity.rightButton.setEnabled(true);
        // Step 1 makes the next right-button click take MeasureStepClickListener's width branch.
        activity.measureStep = 1;
        activity.instructionText.setText(activity.getString(R.string.instruction_right));
    }
}
