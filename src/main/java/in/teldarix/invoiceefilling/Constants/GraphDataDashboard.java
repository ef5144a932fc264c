/*
 * Carries one record of values as plain fields that other code fills through setters and reads
 * back through getters. No method computes, validates or converts anything, so each getter returns
 * exactly the last value passed to its setter, or null if that setter was never called. Every
 * field except diff is a String, so amounts, counts, ratios and percentages arrive and leave as
 * text, and any arithmetic or formatting is up to the caller. The class declares no constructor,
 * so an instance is built with the implicit no-argument constructor and then filled by setter
 * calls in any order.
 */
package in.teldarix.invoiceefilling.Constants;

import java.io.Serializable;

/**
 * Implementing Serializable lets whole instances go through Java object serialization. This works
 * because every field is a String or a Double, both of which are serializable. Adding a field of a
 * non-serializable type would make serializing an instance fail with NotSerializableException.
 */
public class GraphDataDashboard implements Serializable {
    /**
     * Every field starts as null and stays null until its setter runs, so readers must expect null
     * for any value the producer did not fill.
     */
    private String customerType;
    private String gstin;
    /**
     * The accessors keep this upper-case spelling (getPAN, setPAN), as they do for GSTR1 and
     * GSTR3B. Any code that names these properties as text must match the capitals exactly.
     */
    private String PAN;
    private String name;
    private String value;
    private String status;
    private String email;
    private String returnMonth;
    private String financialYear;
    private String GSTR1;
    private String GSTR3B;
    private String businessType;
    private String reverseitc;
    private String ineligibleTax2a;
    private String ineligibleTax;
    /**
     * green, red and yellow are three independent strings. Nothing in the class ties them together
     * or checks that they are consistent with each other.
     */
    private String green;
    private String red;
    private String yellow;
    private String claimItc;
    private String b2b;
    private String b2cs;
    private String b2cl;
    private String exp;
    private String taxableValue;
    private String taxValue;
    private String paiditc;
    private String paidincash;
    private String interestlatefee;
    private String itc;
    private String cash;
    private String liability;
    private String rcmliabilities;
    private String salesliabilities;
    /**
     * diff is the only numeric field. It is a boxed Double, so it can be null, and unboxing it
     * (for example double d = getDiff()) when nothing was set throws NullPointerException.
     */
    private Double diff;
    /**
     * totalItc, inelgitc, grossitc and netitc are stored separately. The class never derives one
     * from the others, so any relation between them must be kept by whoever sets them.
     */
    private String totalItc;
    private String inelgitc;
    private String grossitc;
    private String netitc;
    private String id;
    private String cumulative;
    private String unclaimed;
    private String unclaimed2a;
    private String percent;
    private String ratio;
    private String turnover;



    public String getB2b() {
        return b2b;
    }

    public String getB2cl() {
        return b2cl;
    }

    public String getB2cs() {
        return b2cs;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCash() {
        return cash;
    }

    public String getClaimItc() {
        return claimItc;
    }

    public String getCumulative() {
        return cumulative;
    }

    public String getCustomerType() {
        return customerType;
    }

    /**
     * Returns the same Double reference that setDiff stored. Double is immutable, so a caller
     * cannot change the stored value through the returned object.
     */
    public Double getDiff() {
        return diff;
    }

    public String getEmail() {
        return email;
    }

    public String getExp() {
        return exp;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getGSTR1() {
        return GSTR1;
    }

    public String getGSTR3B() {
        return GSTR3B;
    }

    public String getGreen() {
        return green;
    }

    public String getGrossitc() {
        return grossitc;
    }

    public String getGstin() {
        return gstin;
    }

    public String getId() {
        return id;
    }

    public String getInelgitc() {
        return inelgitc;
    }

    public String getIneligibleTax() {
        return ineligibleTax;
    }

    public String getIneligibleTax2a() {
        return ineligibleTax2a;
    }

    public String getInterestlatefee() {
        return interestlatefee;
    }

    public String getItc() {
        return itc;
    }

    public String getLiability() {
        return liability;
    }

    public String getName() {
        return name;
    }

    public String getNetitc() {
        return netitc;
    }

    public String getPAN() {
        return PAN;
    }

    public String getPaidincash() {
        return paidincash;
    }

    public String getPaiditc() {
        return paiditc;
    }

    public String getPercent() {
        return percent;
    }

    public String getRatio() {
        return ratio;
    }

    public String getRcmliabilities() {
        return rcmliabilities;
    }

    public String getRed() {
        return red;
    }

    public String getReturnMonth() {
        return returnMonth;
    }

    public String getReverseitc() {
        return reverseitc;
    }

    public String getSalesliabilities() {
        return salesliabilities;
    }

    public String getStatus() {
        return status;
    }

    public String getTaxValue() {
        return taxValue;
    }

    public String getTaxableValue() {
        return taxableValue;
    }

    public String getTotalItc() {
        return totalItc;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getUnclaimed() {
        return unclaimed;
    }

    public String getUnclaimed2a() {
        return unclaimed2a;
    }

    public String getValue() {
        return value;
    }

    public String getYellow() {
        return yellow;
    }

    /**
     * Like every setter below, this stores the argument exactly as given, with no trimming,
     * parsing or null check. An empty string and null therefore stay distinct values.
     */
    public void setB2b(String b2b) {
        this.b2b = b2b;
    }

    public void setB2cl(String b2cl) {
        this.b2cl = b2cl;
    }

    public void setB2cs(String b2cs) {
        this.b2cs = b2cs;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setClaimItc(String claimItc) {
        this.claimItc = claimItc;
    }

    public void setCumulative(String cumulative) {
        this.cumulative = cumulative;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * Passing null here clears diff, and getDiff then returns null.
     */
    public void setDiff(Double diff) {
        this.diff = diff;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field instead of reassigning the parameter.
     */
    public void setGSTR1(String GSTR1) {
        this.GSTR1 = GSTR1;
    }

    public void setGSTR3B(String GSTR3B) {
        this.GSTR3B = GSTR3B;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    public void setGrossitc(String grossitc) {
        this.grossitc = grossitc;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInelgitc(String inelgitc) {
        this.inelgitc = inelgitc;
    }

    public void setIneligibleTax(String ineligibleTax) {
        this.ineligibleTax = ineligibleTax;
    }

    public void setIneligibleTax2a(String ineligibleTax2a) {
        this.ineligibleTax2a = ineligibleTax2a;
    }

    public void setInterestlatefee(String interestlatefee) {
        this.interestlatefee = interestlatefee;
    }

    public void setItc(String itc) {
        this.itc = itc;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetitc(String netitc) {
        this.netitc = netitc;
    }

    /**
     * Setting PAN does not touch gstin or any other field. No identifier field is cross-checked
     * against another.
     */
    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public void setPaidincash(String paidincash) {
        this.paidincash = paidincash;
    }

    public void setPaiditc(String paiditc) {
        this.paiditc = paiditc;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRcmliabilities(String rcmliabilities) {
        this.rcmliabilities = rcmliabilities;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setReturnMonth(String returnMonth) {
        this.returnMonth = returnMonth;
    }

    public void setReverseitc(String reverseitc) {
        this.reverseitc = reverseitc;
    }

    public void setSalesliabilities(String salesliabilities) {
        this.salesliabilities = salesliabilities;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaxValue(String taxValue) {
        this.taxValue = taxValue;
    }

    public void setTaxableValue(String taxableValue) {
        this.taxableValue = taxableValue;
    }

    public void setTotalItc(String totalItc) {
        this.totalItc = totalItc;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public void setUnclaimed(String unclaimed) {
        this.unclaimed = unclaimed;
    }

    public void setUnclaimed2a(String unclaimed2a) {
        this.unclaimed2a = unclaimed2a;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Each setter returns void, so calls cannot be chained. Every value needs its own statement on
     * the instance.
     */
    public void setYellow(String yellow) {
        this.yellow = yellow;
    }
}
