/*
 * Holds one row of invoice figures as six Strings: invType, invTotal, invPos, invTotalValue,
 * invTaxablevalue and invIntegratedTax. The row is filled by the full constructor or setters and
 * read by getters, with no arithmetic between the values.
 */
package in.teldarix.invoiceefilling.Constants;

public class GSTR3BDetails {
    private String invType;

    public String getInvIntegratedTax() {
        return invIntegratedTax;
    }

    public String getInvPos() {
        return invPos;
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

    public void setInvIntegratedTax(String invIntegratedTax) {
        this.invIntegratedTax = invIntegratedTax;
    }

    public void setInvPos(String invPos) {
        this.invPos = invPos;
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

    public GSTR3BDetails() {
    }

    /**
     * These fields are declared below the constructor and accessors that use them, which Java
     * allows. invTotal and invTotalValue are separate fields, so setting one never changes the
     * other.
     */
    private String invTotal;
    private String invPos;
    private String invTotalValue;
    private String invTaxablevalue;
    private String invIntegratedTax;

    /**
     * Argument order matches the field declarations, with invTotal second and invTotalValue
     * fourth; swapping those two still compiles.
     */
    public GSTR3BDetails(String invType, String invTotal, String invPos, String invTotalValue, String invTaxablevalue, String invIntegratedTax) {
        this.invType = invType;
        this.invTotal = invTotal;
        this.invPos = invPos;
        this.invTotalValue = invTotalValue;
        this.invTaxablevalue = invTaxablevalue;
        this.invIntegratedTax = invIntegratedTax;
    }
}
