// Stand-in for MPAndroidChart's x axis: only the members MainActivity calls.
package unnamed;

public final class HorizontalAxis extends ChartAxis {
    public void c(HorizontalAxisPosition position) {}
}
