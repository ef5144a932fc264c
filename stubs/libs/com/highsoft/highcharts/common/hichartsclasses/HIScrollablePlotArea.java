/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIScrollablePlotArea {

    private Number minWidth;
    private Number scrollPositionX;

    public void setMinWidth(Number minWidth) {
        this.minWidth = minWidth;
    }

    public void setScrollPositionX(Number scrollPositionX) {
        this.scrollPositionX = scrollPositionX;
    }
}
