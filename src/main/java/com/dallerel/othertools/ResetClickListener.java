package com.dallerel.othertools;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

    final MainActivity activity;

    ResetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Min 100 and max 0 let the next reading set both. resetPending makes the sampling loop pause
     * 1200 ms once.
     */
    @Override
    public final void onClick(View v) {
        activity.resetPending = true;
        NeedleSmoother.minValue = 100;
        NeedleSmoother.currentValue = 0;
        NeedleSmoother.smoothedValue = 0;
        NeedleSmoother.maxValue = 0;
        MainActivity.initChart(activity);
    }

}
