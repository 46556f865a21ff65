// Stand-in for MPAndroidChart's line drawing mode.
package com.github.mikephil.charting.data;

public enum o { a, b, c, d }
