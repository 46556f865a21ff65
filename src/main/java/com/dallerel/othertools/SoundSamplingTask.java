/*
 * Runs the sound sampling loop off the main thread, sharing MainActivity's fields. While the
 * activity is active, each pass reads the recorder's amplitude when resumed and converts it to
 * decibels. It feeds the result to NeedleSmoother and posts a message with what=1 to the
 * activity's handler. It then sleeps 200 ms, or 1200 ms once after a reset.
 */
package com.dallerel.othertools;

import android.os.Message;

final class SoundSamplingTask implements Runnable {

    final MainActivity activity;

    SoundSamplingTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                // The loop exits only when active is false, even after an interrupt.
                if (!activity.active) {
                    break;
                }
                if (activity.resumed) {
                    activity.amplitude = activity.recorder.getAmplitude();
                    // Amplitudes of 0 or below, or of 1,000,000 or more, are skipped, so no log of
                    // zero is taken. An amplitude of 1000 gives 20 × 3 = 60 dB.
                    if (activity.amplitude > 0 && activity.amplitude < 1000000) {
                        float db = 20f * (float) Math.log10(activity.amplitude);
                        NeedleSmoother.update(db);
                        Message msg = new Message();
                        // A what of 1 is the code UiUpdateHandler acts on to refresh the gauge,
                        // the labels and the chart.
                        msg.what = 1;
                        activity.uiHandler.sendMessage(msg);
                    }
                }
                // resetPending is cleared only after the long sleep, so a reset pauses sampling
                // exactly once.
                if (activity.resetPending) {
                    Thread.sleep(1200);
                    activity.resetPending = false;
                } else {
                    Thread.sleep(200);
                }
            }
            catch (InterruptedException ie) {
                ie.printStackTrace();
                // After an interrupt the activity's stop routine runs, and the loop goes on
                // checking active.
                MainActivity.stopSampling(activity);
            }
        }
    }

}
