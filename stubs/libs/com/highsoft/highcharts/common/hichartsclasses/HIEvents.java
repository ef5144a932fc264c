/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFunction;

public class HIEvents {

    private HIFunction click;

    public void setClick(HIFunction click) {
        this.click = click;
    }

    public HIFunction getClick() {
        return click;
    }
}
