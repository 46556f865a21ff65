/*
 * Drives the top button through two roles chosen by measureStep. At step 1 it records the top
 * angle, shows the height and schedules the restart state; at any other step it resets the
 * measurement to step 0.
 */
package com.dallerel.measurefree;

import android.view.View;

final class CamTestTopAngleListener implements View.OnClickListener {
	final CamTestActivity activity;

	CamTestTopAngleListener(CamTestActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.measureStep == 1) {
			activity.topAngle = activity.currentAngle;
			activity.topButton.setEnabled(false);
			activity.heightText.setText(activity.getString(R.string.height) + ": " + String.format("%.2f", activity.calculateHeight()) + "m");
			activity.measureStep = 2;
			// The button stays disabled during this 1000 ms delay, so it cannot be clicked again
			// before CamTestRestartRunnable relabels it.
			activity.handler.postDelayed(new CamTestRestartRunnable(this), 1000L);
		} else {
			activity.topButton.setText(activity.getString(R.string.btn_top));
			activity.measureStep = 0;
			activity.heightText.setText(activity.getString(R.string.height) + ": 0m");
			activity.distanceText.setText(activity.getString(R.string.distance) + ": 0m");
			activity.topButton.setEnabled(false);
			activity.bottomButton.setEnabled(true);
			activity.instructionText.setText(activity.getString(R.string.instruction_bottom));
		}
	}
}
