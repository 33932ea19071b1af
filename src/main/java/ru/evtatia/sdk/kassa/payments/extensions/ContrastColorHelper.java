/*
 * Builds a contrasting variant of an ARGB color by converting it to HSL, moving only its
 * lightness, then converting back.
 */
package ru.evtatia.sdk.kassa.payments.extensions;

import androidx.core.graphics.ColorUtils;

public final class ContrastColorHelper {

    // Shifts the lightness by 0.15: darker for light colors, lighter otherwise.
    public static final int adjustContrast(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        float lightness = hsl[2];
        // Example: lightness 0.9 becomes 0.75, while 0.5 becomes 0.65.
        if (lightness > 0.8) {
            hsl[2] = lightness - 0.15f;
        } else {
            hsl[2] = lightness + 0.15f;
        }
        int adjusted = ColorUtils.HSLToColor(hsl);
        return adjusted;
    }
}
