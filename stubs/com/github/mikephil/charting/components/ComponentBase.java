// Stand-in for the unserved MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members this app calls.
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched off; text sizes are in dp. */
public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    /** In dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        textSize = Math.max(6f, Math.min(size, 24f));
    }
}
