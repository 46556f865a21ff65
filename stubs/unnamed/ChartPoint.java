// Stand-in for the MPAndroidChart data set type that a fill formatter is given.
package unnamed;

public interface ChartPoint {}
