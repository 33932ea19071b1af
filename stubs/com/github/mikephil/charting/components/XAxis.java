// Stand-in for the unserved MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members this app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the x labels go. */
    public enum XAxisPosition {
        /**
         * MPAndroidChart also offers BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
         */
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
