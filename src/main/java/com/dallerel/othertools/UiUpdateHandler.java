/*
 * Applies sampling results on the main thread when it gets a message with what=1. If the chart is
 * not ready it initializes the chart and drops that reading. Otherwise it redraws the speedometer,
 * shows NeedleSmoother's min, middle, max and current values, adds the current value to the chart
 * and toggles a counter.
 */
package com.dallerel.othertools;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

final class UiUpdateHandler extends Handler {

    final MainActivity activity;

    UiUpdateHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        // The "####.0" pattern always shows one decimal place: 45.678 prints as 45.7, and 0.5
        // prints as .5.
        DecimalFormat df = new DecimalFormat("####.0");

        if (message.what == 1) {
            if (!activity.chartReady) {
                MainActivity.initChart(activity);
                return;
            }

            // Asking for a redraw 20 ms later makes Speedometer.onDraw read the level just updated
            // by the sampling thread.
            activity.speedometer.postInvalidateDelayed(20);

            activity.minView.setText(df.format(NeedleSmoother.minValue));
            // The middle label is the average of the running min and max; min 40 and max 80 show
            // 60.0.
            activity.mmView.setText(df.format((NeedleSmoother.minValue + NeedleSmoother.maxValue) / 2.0f));
            activity.maxView.setText(df.format(NeedleSmoother.maxValue));
            activity.curView.setText(df.format(NeedleSmoother.currentValue));

            MainActivity.addChartEntry(activity, NeedleSmoother.currentValue);

            // Starting from 0 or 1, the counter alternates between 0 and 1 on each refresh.
            if (activity.counter == 1) {
                activity.counter = 0;
            } else {
                activity.counter++;
            }
        }
    }

}
