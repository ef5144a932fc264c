/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIXAxis {

    private ArrayList<String> categories;
    private HICrosshair crosshair;
    private HILabels labels;
    private HITitle title;

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCrosshair(HICrosshair crosshair) {
        this.crosshair = crosshair;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }
}
