// Stand-in for MPAndroidChart's y axis position.
package unnamed;

public enum VerticalAxisPosition { a, b }
