// Stand-in for the MPAndroidChart axis and component base (no registry here serves the library):
// only the members MainActivity calls; the styling takes its arguments and does nothing.
package unnamed;

import android.graphics.Typeface;

public class ChartAxis {
    public void a(int labelCount) {}
    public void a(Typeface typeface) {}
    public void a(boolean enabled) {}
    public void b(boolean enabled) {}
    public void g() {}
    public void y() {}
}
