/*
 * Supplies the chart library's offset callback with the same value, -10, for every point and axis.
 */
package com.dallerel.othertools;

import unnamed.ChartAxis;
import unnamed.ChartPoint;
import unnamed.OffsetProvider;

final class FixedOffsetProvider implements OffsetProvider {

    final MainActivity activity;

    FixedOffsetProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float computeOffset(ChartPoint point, ChartAxis axis) {
        return -10;
    }

}
