/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.core;

public class HIFunction {

    private final String function;

    public HIFunction(String function) {
        this.function = function;
    }

    public String getFunction() {
        return function;
    }
}
