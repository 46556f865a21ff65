/*
 * Timer tick that hands each poll to the activity's uiHandler, because a TimerTask runs on the
 * Timer's own thread.
 */
package com.dallerel.othertools;

import java.util.TimerTask;

final class MetalDetectorPollTask extends TimerTask
{
    final MetalDetectorActivity activity;

    MetalDetectorPollTask(MetalDetectorActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        // A new runnable is posted every tick, so pushSample runs later on uiHandler's thread.
        activity.uiHandler.post(new MetalDetectorPollRunnable(this));
    }
}
