// Stand-in for the unserved MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members this app calls.
package com.github.mikephil.charting.utils;

/** A point (or an offset) in pixels. */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
