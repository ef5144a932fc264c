/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIChart {

    private String type;
    private String zoomType;
    private HIColor backgroundColor;
    private Number borderRadius;
    private HIScrollablePlotArea scrollablePlotArea;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setZoomType(String zoomType) {
        this.zoomType = zoomType;
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderRadius(Number borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setScrollablePlotArea(HIScrollablePlotArea scrollablePlotArea) {
        this.scrollablePlotArea = scrollablePlotArea;
    }
}
