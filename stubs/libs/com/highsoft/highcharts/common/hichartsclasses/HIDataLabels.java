/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIDataLabels {

    private Boolean enabled;
    private HIColor color;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }
}
