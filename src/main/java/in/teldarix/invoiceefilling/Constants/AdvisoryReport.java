/*
 * Holds one row of an advisory summary as text: financialPeriod, totalInvoice, taxableValue,
 * taxValue, invoiceValue and type, plus an optional list of further AdvisoryReport objects so one
 * instance can carry a group of rows. Values arrive either all at once through the six-argument
 * constructor or one by one through setters after the empty constructor. Nothing is parsed,
 * checked or computed here.
 */
package in.teldarix.invoiceefilling.Constants;

import java.util.ArrayList;

public class AdvisoryReport {

    /**
     * All six values are strings, so amounts keep whatever formatting the caller gives and no
     * arithmetic or rounding happens here; a field not passed in stays null.
     */
    private String financialPeriod,totalInvoice,taxableValue,taxValue,invoiceValue,type;

   /**
    * Typed as AdvisoryReport itself so one object can act as a container of rows; neither
    * constructor fills it, so it is null until setAdvisoryReportArrayList runs.
    */
   private ArrayList<AdvisoryReport> advisoryReportArrayList;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public AdvisoryReport() {
    }

    /**
     * Sets the six strings in parameter order; because all are String, swapped arguments still
     * compile.
     */
    public AdvisoryReport(String financialPeriod, String totalInvoice, String taxableValue, String taxValue, String invoiceValue, String type) {
        this.financialPeriod = financialPeriod;
        this.totalInvoice = totalInvoice;
        this.taxableValue = taxableValue;
        this.taxValue = taxValue;
        this.invoiceValue = invoiceValue;
        this.type = type;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public ArrayList<AdvisoryReport> getAdvisoryReportArrayList() {
        return advisoryReportArrayList;
    }

    public String getFinancialPeriod() {
        return financialPeriod;
    }

    public String getInvoiceValue() {
        return invoiceValue;
    }

    public String getTaxValue() {
        return taxValue;
    }

    public String getTaxableValue() {
        return taxableValue;
    }

    public String getTotalInvoice() {
        return totalInvoice;
    }

    public String getType() {
        return type;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setAdvisoryReportArrayList(ArrayList<AdvisoryReport> advisoryReportArrayList) {
        this.advisoryReportArrayList = advisoryReportArrayList;
    }

    public void setFinancialPeriod(String financialPeriod) {
        this.financialPeriod = financialPeriod;
    }

    public void setInvoiceValue(String invoiceValue) {
        this.invoiceValue = invoiceValue;
    }

    public void setTaxValue(String taxValue) {
        this.taxValue = taxValue;
    }

    public void setTaxableValue(String taxableValue) {
        this.taxableValue = taxableValue;
    }

    public void setTotalInvoice(String totalInvoice) {
        this.totalInvoice = totalInvoice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
