// Stand-in for the unserved MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's legend (the labels of the data sets under the chart). */
public class Legend extends ComponentBase {
}
