/*
 * Handles the click that starts a new measurement. It stores the current horizontal angle as the
 * center angle and enables only the left button. It sets the step to 1 and shows the left-side
 * instruction.
 */
package com.dallerel.measurefree;

import android.view.View;

final class LeftAngleResetListener implements View.OnClickListener {

    final CamWidthActivity activity;

    LeftAngleResetListener(CamWidthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.centerAngle = activity.horizontalAngle;
        activity.leftButton.setEnabled(true);
        activity.rightButton.setEnabled(false);
        activity.centerButton.setEnabled(false);
        // Step 1 is the same value that BottomAngleListener sets later.
        activity.measureStep = 1;
        activity.instructionText.setText(activity.getString(R.string.instruction_left));
    }
}
