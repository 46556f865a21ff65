/*
 * Runs one second after the width is shown. It keeps the step at 2, re-enables the right button
 * with the restart label and shows the restart instruction. The next click therefore takes
 * MeasureStepClickListener's reset branch.
 */
package com.dallerel.measurefree;

final class RestartInstructionRunnable implements Runnable {

    final MeasureStepClickListener step;

    RestartInstructionRunnable(MeasureStepClickListener step) {
        this.step = step;
    }

    @Override
    public void run() {
        step.activity.measureStep = 2;
        step.activity.rightButton.setEnabled(true);
        step.activity.rightButton.setText(step.activity.getString(R.string.btn_restart));
        step.activity.instructionText.setText(step.activity.getString(R.string.instruction_restart));
    }
}
