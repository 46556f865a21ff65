/*
 * Runs one second after the top angle is taken, as posted by CamTestTopAngleListener. It
 * re-enables the top button as a restart button and keeps measureStep at 2.
 */
package com.dallerel.measurefree;

final class CamTestRestartRunnable implements Runnable {
	final CamTestTopAngleListener owner;
	CamTestRestartRunnable(CamTestTopAngleListener owner) { this.owner = owner; }

	public final void run() {
		owner.activity.measureStep = 2;
		owner.activity.topButton.setEnabled(true);
		owner.activity.topButton.setText(owner.activity.getString(R.string.btn_restart));
		owner.activity.instructionText.setText(owner.activity.getString(R.string.instruction_restart));
	}
}
