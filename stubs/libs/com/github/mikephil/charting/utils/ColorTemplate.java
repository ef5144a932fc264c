/*
 * Stand-in for the MPAndroidChart library (3.0.x API; not served by any registry here): keeps the
 * data it is given, draws nothing.
 */
package com.github.mikephil.charting.utils;

// A ready-made palette, as ARGB ints.
public class ColorTemplate {

    public static final int[] JOYFUL_COLORS = {
            0xFFE8556F, 0xFFF7A541, 0xFFF5D547, 0xFF6CC57C, 0xFF4DA3D9
    };
}
