/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPoint {

    private final HIEvents events = new HIEvents();

    public HIEvents getEvents() {
        return events;
    }
}
