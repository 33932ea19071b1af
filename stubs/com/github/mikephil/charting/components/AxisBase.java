// Stand-in for the unserved MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members this app calls.
package com.github.mikephil.charting.components;

/** What an axis draws, and an optional fixed lower bound. */
public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean customAxisMin;
    private float axisMinimum;

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** Fixes the lowest value the axis shows (instead of the lowest data value). */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }
}
