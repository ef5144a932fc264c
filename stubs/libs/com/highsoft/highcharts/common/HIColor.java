/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common;

import java.util.LinkedList;

/**
 * Each factory sets only its own fields, so the other getters return null; values are stored
 * unchecked and never converted.
 */
public class HIColor {

    private String name;
    private String hexValue;
    private HIGradient gradient;
    private LinkedList<HIStop> stops;

    private HIColor() {
    }

    public static HIColor initWithName(String name) {
        HIColor color = new HIColor();
        color.name = name;
        return color;
    }

    public static HIColor initWithHexValue(String hexValue) {
        HIColor color = new HIColor();
        color.hexValue = hexValue;
        return color;
    }

    public static HIColor initWithLinearGradient(HIGradient gradient, LinkedList<HIStop> stops) {
        HIColor color = new HIColor();
        color.gradient = gradient;
        color.stops = stops;
        return color;
    }

    public String getName() {
        return name;
    }

    public String getHexValue() {
        return hexValue;
    }

    public HIGradient getGradient() {
        return gradient;
    }

    public LinkedList<HIStop> getStops() {
        return stops;
    }
}
