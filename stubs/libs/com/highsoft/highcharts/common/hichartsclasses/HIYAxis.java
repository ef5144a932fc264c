/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

/**
 * Keeps axis settings in plain fields; min, max and opposite are null until set, and nothing draws
 * from them.
 */
public class HIYAxis {

    private HITitle title;
    private HILabels labels;
    private HIColor lineColor;
    private Number min;
    private Number max;
    private Boolean opposite;

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public HITitle getTitle() {
        return title;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
    }

    public void setLineColor(HIColor lineColor) {
        this.lineColor = lineColor;
    }

    public void setMin(Number min) {
        this.min = min;
    }

    public Number getMin() {
        return min;
    }

    public void setMax(Number max) {
        this.max = max;
    }

    public Number getMax() {
        return max;
    }

    public void setOpposite(Boolean opposite) {
        this.opposite = opposite;
    }

    public Boolean getOpposite() {
        return opposite;
    }
}
