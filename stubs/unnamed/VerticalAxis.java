// Stand-in for MPAndroidChart's y axis: only the members MainActivity calls.
package unnamed;

public final class VerticalAxis extends ChartAxis {
    public void c(VerticalAxisPosition position) {}
    public void s() {}
    public void t() {}
}
