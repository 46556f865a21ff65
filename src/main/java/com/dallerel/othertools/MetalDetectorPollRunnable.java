/*
 * Runs one sample push on the activity and logs any failure, so a bad sample stops only this tick.
 */
package com.dallerel.othertools;

final class MetalDetectorPollRunnable implements Runnable
{
    final MetalDetectorPollTask task;

    MetalDetectorPollRunnable(MetalDetectorPollTask task)
    {
        this.task = task;
    }

    public final void run()
    {
        try
        {
            task.activity.pushSample();
        }
        catch (Throwable t)
        {
            // Catching Throwable keeps an error from pushSample out of the handler's message loop.
            t.printStackTrace();
        }
    }
}
