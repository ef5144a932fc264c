/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIColumn extends HISeries {

    private String stacking;
    private Number pointPadding;
    private Number borderWidth;
    private HIDataLabels dataLabels;

    public void setStacking(String stacking) {
        this.stacking = stacking;
    }

    public String getStacking() {
        return stacking;
    }

    public void setPointPadding(Number pointPadding) {
        this.pointPadding = pointPadding;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setDataLabels(HIDataLabels dataLabels) {
        this.dataLabels = dataLabels;
    }
}
