/*
 * Stand-in for the MPAndroidChart library (3.0.x API; not served by any registry here): keeps the
 * data it is given, draws nothing.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

// A stacked bar: y is the sum of the stacked values.
public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] yVals, Drawable icon) {
        super(x, sum(yVals), icon);
        this.yVals = yVals;
    }

    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] values) {
        float total = 0f;
        for (float value : values) {
            total += value;
        }
        return total;
    }
}
