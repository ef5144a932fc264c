/*
 * Holds one summary line of returns totals per invoice type, all as strings. Three constructors
 * each fill a different subset of fields and leave the rest null. Callers choose a constructor by
 * argument count and may then complete the object through setters; no total is calculated from any
 * other.
 */
package in.teldarix.invoiceefilling.Constants;

public class Returns {

    /**
     * The four component totals are declared apart from the rest, and only the 7- and 9-argument
     * constructors set them.
     */
    private String totalIntvalue;
    private String totalCenvalue;
    private String totalStatevalue;
    private String totalCessvalue;
    private String invType, name, totalCountInvoice, totalSalesInvoice, totalTaxableInvoice, totalTaxvalue;

    public Returns() {
    }

    /**
     * This form fills the invoice count, sales, taxable and tax totals. It leaves totalIntvalue,
     * totalCenvalue, totalStatevalue and totalCessvalue null.
     */
    public Returns(String invType, String name, String totalCountInvoice, String totalSalesInvoice, String totalTaxableInvoice, String totalTaxvalue) {
        this.invType = invType;
        this.name = name;
        this.totalCountInvoice = totalCountInvoice;
        this.totalSalesInvoice = totalSalesInvoice;
        this.totalTaxableInvoice = totalTaxableInvoice;
        this.totalTaxvalue = totalTaxvalue;
    }

    /**
     * Every parameter is a String, so the overloads are told apart only by argument count. The
     * third argument means totalCountInvoice in the 6-argument form but totalTaxvalue here, so
     * passing "5" as the third of seven arguments stores it as the tax value. This form leaves
     * totalCountInvoice, totalSalesInvoice and totalTaxableInvoice null.
     */
    public Returns(String invType, String name, String totalTaxvalue, String totalIntvalue, String totalCenvalue, String totalStatevalue, String totalCessvalue) {
        this.invType = invType;
        this.name = name;
        this.totalTaxvalue = totalTaxvalue;
        this.totalIntvalue = totalIntvalue;
        this.totalCenvalue = totalCenvalue;
        this.totalStatevalue = totalStatevalue;
        this.totalCessvalue = totalCessvalue;
    }

    /**
     * This form sets every field except totalTaxvalue, which stays null. It is not summed from the
     * components: components of 10, 10, 0 and 0 still leave totalTaxvalue null until
     * setTotalTaxvalue is called.
     */
    public Returns(String invType, String name, String totalCountInvoice, String totalSalesInvoice, String totalTaxableInvoice, String totalIntvalue, String totalCenvalue, String totalStatevalue, String totalCessvalue) {
        this.invType = invType;
        this.name = name;
        this.totalCountInvoice = totalCountInvoice;
        this.totalSalesInvoice = totalSalesInvoice;
        this.totalTaxableInvoice = totalTaxableInvoice;
        this.totalIntvalue = totalIntvalue;
        this.totalCenvalue = totalCenvalue;
        this.totalStatevalue = totalStatevalue;
        this.totalCessvalue = totalCessvalue;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalCenvalue(String totalCenvalue) {
        this.totalCenvalue = totalCenvalue;
    }

    public void setTotalCessvalue(String totalCessvalue) {
        this.totalCessvalue = totalCessvalue;
    }

    public void setTotalCountInvoice(String totalCountInvoice) {
        this.totalCountInvoice = totalCountInvoice;
    }

    public void setTotalIntvalue(String totalIntvalue) {
        this.totalIntvalue = totalIntvalue;
    }

    public void setTotalSalesInvoice(String totalSalesInvoice) {
        this.totalSalesInvoice = totalSalesInvoice;
    }

    public void setTotalStatevalue(String totalStatevalue) {
        this.totalStatevalue = totalStatevalue;
    }

    public void setTotalTaxableInvoice(String totalTaxableInvoice) {
        this.totalTaxableInvoice = totalTaxableInvoice;
    }

    public void setTotalTaxvalue(String totalTaxvalue) {
        this.totalTaxvalue = totalTaxvalue;
    }

    public String getInvType() {
        return invType;
    }

    public String getName() {
        return name;
    }

    public String getTotalCenvalue() {
        return totalCenvalue;
    }

    public String getTotalCessvalue() {
        return totalCessvalue;
    }

    public String getTotalCountInvoice() {
        return totalCountInvoice;
    }

    public String getTotalIntvalue() {
        return totalIntvalue;
    }

    public String getTotalSalesInvoice() {
        return totalSalesInvoice;
    }

    public String getTotalStatevalue() {
        return totalStatevalue;
    }

    public String getTotalTaxableInvoice() {
        return totalTaxableInvoice;
    }

    public String getTotalTaxvalue() {
        return totalTaxvalue;
    }
}
