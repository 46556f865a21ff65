// Stand-in for MPAndroidChart's x axis position.
package unnamed;

public enum HorizontalAxisPosition { a, b }
