/*
 * Records the bottom angle of a height measurement and shows the distance derived from it. It then
 * passes control to the top button by setting measureStep to 1.
 */
package com.dallerel.measurefree;

import android.view.View;

final class CamTestBottomAngleListener implements View.OnClickListener {
	final CamTestActivity activity;

	CamTestBottomAngleListener(CamTestActivity activity) { this.activity = activity; }

	public final void onClick(View v) {
		activity.bottomAngle = activity.currentAngle;
		// Two decimals are shown, so a distance of 3.456 appears as 3.46m.
		activity.distanceText.setText(activity.getString(R.string.distance) + ": "
				+ String.format("%.2f", activity.calculateDistance(activity.bottomAngle)) + "m");
		activity.bottomButton.setEnabled(false);
		activity.topButton.setEnabled(true);
		activity.measureStep = 1;
		activity.instructionText.setText(activity.getString(R.string.instruction_top));
	}
}
