// Stand-in for MPAndroidChart's LineChart (no registry here serves the library): a View that keeps
// its data and draws each data set as a polyline scaled to the view; the styling members do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.m;

import unnamed.ChartAxis;
import unnamed.HorizontalAxis;
import unnamed.VerticalAxis;

public class LineChart extends View {
    private m data;
    private final HorizontalAxis xAxis = new HorizontalAxis();
    private final VerticalAxis leftAxis = new VerticalAxis();
    private final VerticalAxis rightAxis = new VerticalAxis();
    private final ChartAxis legend = new ChartAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void a(m data) { this.data = data; }
    public m Y() { return data; }
    public m ac() { return data; }
    public void i() {}
    public HorizontalAxis N() { return xAxis; }
    public VerticalAxis x() { return leftAxis; }
    public VerticalAxis y() { return rightAxis; }
    public ChartAxis V() { return legend; }

    public void a(String description) {}
    public void k() {}
    public void n() {}
    public void p() {}
    public void t() {}
    public void z() {}
    public void M() {}
    public void U() {}

    /**
     * Each data set is scaled to its own minimum and maximum, so sets with different ranges do not
     * share one y scale. No axes, grid, labels, legend or fill are drawn either, unlike
     * MPAndroidChart's LineChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.d(); i++) {
            com.github.mikephil.charting.data.n set = data.c(i);
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (int j = 0; j < set.q(); j++) {
                minX = Math.min(minX, set.d(j).getX());
                maxX = Math.max(maxX, set.d(j).getX());
                minY = Math.min(minY, set.d(j).getY());
                maxY = Math.max(maxY, set.d(j).getY());
            }
            float scaleX = getWidth() / Math.max(maxX - minX, 1f);
            float scaleY = getHeight() / Math.max(maxY - minY, 1f);
            paint.setColor(set.getColor());
            for (int j = 1; j < set.q(); j++) {
                canvas.drawLine((set.d(j - 1).getX() - minX) * scaleX, getHeight() - (set.d(j - 1).getY() - minY) * scaleY,
                        (set.d(j).getX() - minX) * scaleX, getHeight() - (set.d(j).getY() - minY) * scaleY, paint);
            }
        }
    }
}
