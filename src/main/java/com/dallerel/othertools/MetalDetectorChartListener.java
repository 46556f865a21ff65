package com.dallerel.othertools;

import android.widget.Toast;

import unnamed.ValueSelectListener;

final class MetalDetectorChartListener implements ValueSelectListener
{
    final MetalDetectorActivity activity;

    MetalDetectorChartListener(MetalDetectorActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onValueSelected(lecho.lib.hellocharts.model.m value)
    {
        // Shows the selected value's string form as a short toast.
        Toast.makeText(activity, "Selected: " + value, Toast.LENGTH_SHORT).show();
    }
}
