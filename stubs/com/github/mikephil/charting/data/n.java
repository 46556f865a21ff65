// Stand-in for MPAndroidChart's LineDataSet: it keeps the very list of entries it is given and a
// colour; the styling members take their arguments and do nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.List;

import unnamed.ChartPoint;
import unnamed.OffsetProvider;

public class n implements ChartPoint {
    List<Entry> entries;
    final String label;
    private int color = Color.BLACK;

    public n(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void a(List<Entry> list) { entries = list; }
    public void a(Entry entry) { entries.add(entry); }
    public boolean b(Entry entry) { return entries.remove(entry); }
    public int q() { return entries.size(); }
    public Entry d(int index) { return entries.get(index); }
    public void a(int color) { this.color = color; }
    public int getColor() { return color; }

    public void a(Typeface typeface) {}
    public void a(boolean enabled) {}
    public void a(OffsetProvider formatter) {}
    public void e(o mode) {}
    public void d() {}
    public void w() {}
    public void C() {}
    public void G() {}
    public void L() {}
    public void O() {}
}
