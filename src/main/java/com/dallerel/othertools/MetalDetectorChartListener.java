/*
 * Shows a short toast naming whichever point of the metal detector chart the user selects, built
 * from the PointValue's string form; deselecting a point does nothing.
 */
package com.dallerel.othertools;

import android.widget.Toast;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;

final class MetalDetectorChartListener implements LineChartOnValueSelectListener
{
    final MetalDetectorActivity activity;

    MetalDetectorChartListener(MetalDetectorActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onValueSelected(int lineIndex, int pointIndex, PointValue value)
    {
        Toast.makeText(activity, "Selected: " + value, Toast.LENGTH_SHORT).show();
    }

    public final void onValueDeselected()
    {
    }
}
