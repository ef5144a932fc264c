/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HILegend {

    private HIColor backgroundColor;
    private HIColor borderColor;
    private Number borderWidth;
    private Boolean shadow;

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(HIColor borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setShadow(Boolean shadow) {
        this.shadow = shadow;
    }
}
