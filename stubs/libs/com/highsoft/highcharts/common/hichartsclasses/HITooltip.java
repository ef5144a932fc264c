/*
 * Stand-in for the Highcharts Android library (not served by any registry): keeps the options it
 * is given, draws nothing.
 */
package com.highsoft.highcharts.common.hichartsclasses;

public class HITooltip {

    private String headerFormat;
    private String pointFormat;
    private String footerFormat;
    private Boolean shared;
    private Boolean useHTML;

    public void setHeaderFormat(String headerFormat) {
        this.headerFormat = headerFormat;
    }

    public void setPointFormat(String pointFormat) {
        this.pointFormat = pointFormat;
    }

    public void setFooterFormat(String footerFormat) {
        this.footerFormat = footerFormat;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public void setUseHTML(Boolean useHTML) {
        this.useHTML = useHTML;
    }
}
