/*
 * Holds one entry's values as Strings, plus a numeric series and a Double difference. Four
 * argument-taking constructors each fill the subset one view needs, and each takes returnMonth
 * first. Profile fields such as name, email, PAN and gstin are filled only through setters.
 * Nothing here computes or checks a figure, so cashPercentage and diff must already be worked out
 * by the caller.
 */
package in.teldarix.invoiceefilling.Constants;

import java.io.Serializable;
import java.util.ArrayList;

public class GraphDashboard implements Serializable {
    private String name;
    private  String email;
    private  String PAN;
    private String businessType;
    private String customerType;
    private String id;
    private String gstin;
    /**
     * Accepts any Number subtype, so Integer and Double values can be mixed. It is set only
     * through setSeriesData and is null otherwise.
     */
    private ArrayList<Number>  seriesData;
    private String returnMonth,GSTR1,GSTR3B,value,taxLiability,fincialYear,turnover,paidIncash,itc,cashPercentage;
    /**
     * A boxed Double, set only by the constructor ending in a Double argument or by setDiff. For
     * other objects it is null, and unboxing it to double would throw NullPointerException.
     */
    private Double diff;

    public GraphDashboard() {
    }

    /**
     * taxLiability is the fourth argument here but the fifth in the seven-argument form below, so
     * a call copied from one to the other must be reordered.
     */
    public GraphDashboard(String returnMonth, String value, String fincialYear, String taxLiability, String turnover) {
        this.returnMonth = returnMonth;
        this.value = value;
        this.fincialYear = fincialYear;
        this.taxLiability = taxLiability;
        this.turnover = turnover;
    }

    public GraphDashboard(String returnMonth, String value, String fincialYear, String paidIncash, String taxLiability, String itc, String cashPercentage) {
        this.returnMonth = returnMonth;
        this.value = value;
        this.fincialYear = fincialYear;
        this.paidIncash = paidIncash;
        this.taxLiability = taxLiability;
        this.itc = itc;
        this.cashPercentage = cashPercentage;
    }

    /**
     * The parameters are lowercase gstr1 and gstr3b, so they do not shadow the uppercase fields
     * and the assignments need no this prefix.
     */
    public GraphDashboard(String returnMonth,String gstr1, String gstr3b) {
        this.returnMonth = returnMonth;
        GSTR1 = gstr1;
        GSTR3B = gstr3b;
    }
    /**
     * Differs from the first five-argument constructor only by its Double last argument. Passing
     * 12.5 picks this one, while passing the String "12.5" picks the turnover constructor. That
     * one stores "12.5" as turnover and reads the third argument as fincialYear rather than GSTR1.
     * fincialYear stays null here.
     */
    public GraphDashboard(String returnMonth, String value, String gstr1, String taxLiability, Double diff) {
        this.returnMonth = returnMonth;
        this.value = value;
        GSTR1 = gstr1;
        this.taxLiability = taxLiability;
        this.diff = diff;
    }



    public String getBusinessType() {
        return businessType;
    }

    public String getCashPercentage() {
        return cashPercentage;
    }

    public String getCustomerType() {
        return customerType;
    }

    public Double getDiff() {
        return diff;
    }

    public String getEmail() {
        return email;
    }

    public String getFincialYear() {
        return fincialYear;
    }

    public String getGSTR1() {
        return GSTR1;
    }

    public String getGSTR3B() {
        return GSTR3B;
    }

    public String getGstin() {
        return gstin;
    }

    public String getId() {
        return id;
    }

    public String getItc() {
        return itc;
    }

    public String getName() {
        return name;
    }

    public String getPAN() {
        return PAN;
    }

    public String getPaidIncash() {
        return paidIncash;
    }

    public String getReturnMonth() {
        return returnMonth;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public ArrayList<Number> getSeriesData() {
        return seriesData;
    }

    public String getTaxLiability() {
        return taxLiability;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getValue() {
        return value;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCashPercentage(String cashPercentage) {
        this.cashPercentage = cashPercentage;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDiff(Double diff) {
        this.diff = diff;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFincialYear(String fincialYear) {
        this.fincialYear = fincialYear;
    }

    public void setGSTR1(String GSTR1) {
        this.GSTR1 = GSTR1;
    }

    public void setGSTR3B(String GSTR3B) {
        this.GSTR3B = GSTR3B;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItc(String itc) {
        this.itc = itc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public void setPaidIncash(String paidIncash) {
        this.paidIncash = paidIncash;
    }

    public void setReturnMonth(String returnMonth) {
        this.returnMonth = returnMonth;
    }

    public void setSeriesData(ArrayList<Number> seriesData) {
        this.seriesData = seriesData;
    }

    public void setTaxLiability(String taxLiability) {
        this.taxLiability = taxLiability;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
