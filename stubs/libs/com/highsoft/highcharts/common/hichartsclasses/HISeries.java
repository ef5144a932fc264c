/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

import java.util.ArrayList;

/**
 * Keeps series settings in plain fields; getPoint returns one HIPoint created with the series, so
 * its events are edited in place.
 */
public class HISeries {

    private String name;
    private ArrayList<?> data;
    private String type;
    private String stack;
    private HIColor color;
    private Number yAxis;
    private final HIPoint point = new HIPoint();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setData(ArrayList<?> data) {
        this.data = data;
    }

    public ArrayList<?> getData() {
        return data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public String getStack() {
        return stack;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }

    public HIColor getColor() {
        return color;
    }

    public void setYAxis(Number yAxis) {
        this.yAxis = yAxis;
    }

    public Number getYAxis() {
        return yAxis;
    }

    public HIPoint getPoint() {
        return point;
    }
}
