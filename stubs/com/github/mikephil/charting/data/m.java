// Stand-in for MPAndroidChart's LineData: it keeps its data sets; the styling members do nothing.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class m {
    final List<n> dataSets = new ArrayList<>();

    public m(n dataSet) { dataSets.add(dataSet); }

    public int d() { return dataSets.size(); }
    public n c(int index) { return dataSets.get(index); }
    public void a(n dataSet) { dataSets.add(dataSet); }
    public void b() {}

    public void j() {}
    public void k() {}
    public void l() {}
    public void m() {}
}
