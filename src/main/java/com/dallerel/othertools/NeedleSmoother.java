/*
 * Holds one shared, smoothed sound level in static fields, together with its running minimum and
 * maximum. update moves the level toward each new reading by a fifth of the gap, or of at least
 * 0.5, and widens min and max to include the result.
 */
package com.dallerel.othertools;

public final class NeedleSmoother {

    /**
     * The initial min of 100 and max of 0 let the first update set both, as long as the level is
     * between 0 and 100.
     */
    public static float currentValue = 40;
    public static float minValue = 100;
    public static float maxValue = 0;

    private static float maxStep = 0.5f;
    private static float stepDelta = 0;

    public static float smoothedValue = currentValue;

    public static void update(float value) {

        // A gap under 0.5 is raised to ±0.5, and a reading equal to the level counts as lower.
        // From 40, a reading of 60 gives 40 + 20 × 0.2 = 44, a reading of 40.1 gives 40.1, and a
        // reading of 40 gives 39.9.
        if (value > smoothedValue) {
            if((value - smoothedValue) > maxStep) {
                stepDelta = (value - smoothedValue);
            } else {
                stepDelta = maxStep;
            }
        } else {
            if((value - smoothedValue) < -maxStep) {
                stepDelta = (value - smoothedValue);
            } else {
                stepDelta = -maxStep;
            }
        }
        // currentValue and smoothedValue always end up equal after an update.
        smoothedValue = (currentValue = smoothedValue + stepDelta * 0.2f);

        if (currentValue < minValue) {
            minValue = currentValue;
        }

        if (currentValue > maxValue) {
            maxValue = currentValue;
        }
    }

}
