/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPlotOptions {

    private HIColumn column;

    public void setColumn(HIColumn column) {
        this.column = column;
    }

    public HIColumn getColumn() {
        return column;
    }
}
