// Stand-in for the unserved MPAndroidChart (com.github.PhilJay:MPAndroidChart): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description text; this app only switches it off, so it holds no text. */
public class Description extends ComponentBase {
}
