/*
 * Groups five String figures for one invoice type. A no-argument constructor supports filling by
 * setters, and a full constructor sets all five fields at once.
 */
package in.teldarix.invoiceefilling.Constants;

/**
 * It has no public modifier, so only code in this package can name or create it. Unlike the other
 * two classes here, it does not implement Serializable.
 */
class GSTRDetails {
    private String invType,invTotal,invTotalValue,invTaxablevalue,invTaxLiability;

    /**
     * Leaves all five fields null until setters are called.
     */
    public GSTRDetails() {
    }

    public GSTRDetails(String invType, String invTotal, String invTotalValue, String invTaxablevalue, String invTaxLiability) {
        this.invType = invType;
        this.invTotal = invTotal;
        this.invTotalValue = invTotalValue;
        this.invTaxablevalue = invTaxablevalue;
        this.invTaxLiability = invTaxLiability;
    }

    public String getInvTaxLiability() {
        return invTaxLiability;
    }

    public String getInvTaxablevalue() {
        return invTaxablevalue;
    }

    public String getInvTotal() {
        return invTotal;
    }

    public String getInvTotalValue() {
        return invTotalValue;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvTaxLiability(String invTaxLiability) {
        this.invTaxLiability = invTaxLiability;
    }

    public void setInvTaxablevalue(String invTaxablevalue) {
        this.invTaxablevalue = invTaxablevalue;
    }

    public void setInvTotal(String invTotal) {
        this.invTotal = invTotal;
    }

    public void setInvTotalValue(String invTotalValue) {
        this.invTotalValue = invTotalValue;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }
}
