/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common;

public class HIStop {

    private final float position;
    private final HIColor color;

    public HIStop(float position, HIColor color) {
        this.position = position;
        this.color = color;
    }

    public float getPosition() {
        return position;
    }

    public HIColor getColor() {
        return color;
    }
}
