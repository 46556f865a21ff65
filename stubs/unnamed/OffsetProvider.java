// Stand-in for MPAndroidChart's fill formatter: where the filled area under a line ends.
package unnamed;

public interface OffsetProvider {
    float computeOffset(ChartPoint point, ChartAxis axis);
}
