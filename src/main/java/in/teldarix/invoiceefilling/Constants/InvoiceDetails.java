/*
 * Holds one line of an invoice as Strings: a code, a taxable value, rate and amount pairs, item
 * description, quantity, unit, per-unit rate, discount and total. All of these are supplied
 * together through the single constructor and can then be read or replaced field by field. Nothing
 * is computed: no amount is derived from its rate, and totalValue is whatever was passed in.
 * Keeping these values consistent is therefore up to whoever builds or changes the object.
 */
package in.teldarix.invoiceefilling.Constants;

/**
 * Only the eighteen-argument constructor is declared, so Java provides no default constructor.
 * Every instance must be created through that constructor, with null allowed for any value.
 */
public class InvoiceDetails {
    private String GorS;
    private String HSNorSAC;
    private String taxValueOfGS;
    private String igstRate;
    private String igstAmt;
    private String cgstRate;
    private String cgstAmt;
    private String sgstOrUgstRate;
    private String sgstOrUgstAmt;
    /**
     * sgstOrUgstType is stored apart from sgstOrUgstRate and sgstOrUgstAmt. Nothing checks that
     * the type matches the rate or amount.
     */
    private String sgstOrUgstType;
    private String cessRate;
    private String cessAmt;
    private String itemDesc;
    private String quantity;
    private String unit;
    private String perUnitRate;
    private String discount;
    private String totalValue;
    private String perUnitrate;

    /**
     * All eighteen parameters are Strings in a fixed order. Swapping two of them (for example
     * igstRate and igstAmt) still compiles and stores each in the other's field, so check call
     * sites against this exact signature. Every argument is assigned as given, including null.
     */
    public InvoiceDetails(String GorS, String HSNorSAC, String taxValueOfGS, String igstRate, String igstAmt, String cgstRate, String cgstAmt, String sgstOrUgstRate, String sgstOrUgstAmt, String sgstOrUgstType, String cessRate, String cessAmt, String itemDesc, String quantity, String unit, String perUnitRate, String discount, String totalValue) {
        this.GorS = GorS;
        this.HSNorSAC = HSNorSAC;
        this.taxValueOfGS = taxValueOfGS;
        this.igstRate = igstRate;
        this.igstAmt = igstAmt;
        this.cgstRate = cgstRate;
        this.cgstAmt = cgstAmt;
        this.sgstOrUgstRate = sgstOrUgstRate;
        this.sgstOrUgstAmt = sgstOrUgstAmt;
        this.sgstOrUgstType = sgstOrUgstType;
        this.cessRate = cessRate;
        this.cessAmt = cessAmt;
        this.itemDesc = itemDesc;
        this.quantity = quantity;
        this.unit = unit;
        this.perUnitRate = perUnitRate;
        this.discount = discount;
        this.totalValue = totalValue;
    }


    /**
     * The getters return the stored strings unchanged, so numeric text such as cessAmt must be
     * parsed by the caller.
     */
    public String getCessAmt() {
        return cessAmt;
    }

    public String getCessRate() {
        return cessRate;
    }

    public String getCgstAmt() {
        return cgstAmt;
    }

    public String getCgstRate() {
        return cgstRate;
    }

    public String getDiscount() {
        return discount;
    }

    public String getGorS() {
        return GorS;
    }

    public String getHSNorSAC() {
        return HSNorSAC;
    }

    public String getIgstAmt() {
        return igstAmt;
    }

    public String getIgstRate() {
        return igstRate;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getPerUnitRate() {
        return perUnitRate;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSgstOrUgstAmt() {
        return sgstOrUgstAmt;
    }

    public String getSgstOrUgstRate() {
        return sgstOrUgstRate;
    }

    public String getSgstOrUgstType() {
        return sgstOrUgstType;
    }

    public String getTaxValueOfGS() {
        return taxValueOfGS;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Each setter replaces a single field without recalculating related ones. For example,
     * setQuantity("3") leaves totalValue, cgstAmt and igstAmt at their old values until they are
     * set separately.
     */
    public void setCessAmt(String cessAmt) {
        this.cessAmt = cessAmt;
    }

    public void setCessRate(String cessRate) {
        this.cessRate = cessRate;
    }

    public void setCgstAmt(String cgstAmt) {
        this.cgstAmt = cgstAmt;
    }

    public void setCgstRate(String cgstRate) {
        this.cgstRate = cgstRate;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGorS(String GorS) {
        this.GorS = GorS;
    }

    public void setHSNorSAC(String HSNorSAC) {
        this.HSNorSAC = HSNorSAC;
    }

    public void setIgstAmt(String igstAmt) {
        this.igstAmt = igstAmt;
    }

    public void setIgstRate(String igstRate) {
        this.igstRate = igstRate;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setPerUnitRate(String perUnitRate) {
        this.perUnitRate = perUnitRate;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSgstOrUgstAmt(String sgstOrUgstAmt) {
        this.sgstOrUgstAmt = sgstOrUgstAmt;
    }

    public void setSgstOrUgstRate(String sgstOrUgstRate) {
        this.sgstOrUgstRate = sgstOrUgstRate;
    }

    public void setSgstOrUgstType(String sgstOrUgstType) {
        this.sgstOrUgstType = sgstOrUgstType;
    }

    public void setTaxValueOfGS(String taxValueOfGS) {
        this.taxValueOfGS = taxValueOfGS;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * Like the other setters, this keeps no history. It overwrites the value that came from the
     * constructor.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
