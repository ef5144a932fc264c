/*
 * Represents one line of an invoice-level reconciliation report. It can hold a g2a-side invoice
 * and a pr-side invoice next to each other, plus shared row details such as id, rowType, name,
 * gstin, validationStatus and supplierGSTIN. Every g2a-prefixed field has a pr-prefixed field with
 * the same suffix, so a caller can compare the two sides column by column. The class only stores
 * strings through getters and setters; no matching or status is computed here.
 */
package in.teldarix.invoiceefilling.Constants;

/**
 * Unlike ReconSellerReport, this class does not implement Serializable, so Java object
 * serialization rejects its instances. Only accessor-based mappings can carry it.
 */
public class ReportInvoicesConsolidated {
    /**
     * All fields share one declaration and one type. A new field here needs its own getter and
     * setter pair, since tools that map by JavaBeans accessors see only fields exposed through
     * them.
     */
    private String id,rowType,name,gstin,validationStatus,g2aGSTIN,g2aInvoiceNo, g2aInvoiceDate, g2aTaxableValue,
    g2aSgst, g2aCgst, g2aIgst, g2aCess,supplierGSTIN,prGSTIN,prInvoiceNo, prInvoiceDate, prTaxableValue,
            prIgst, prCgst,prSgst, prCess,g2aFinancialPeriod,g2aInvoiceValue,g2aReverseCharge,g2aRefInvoiceNo,
            g2aRefInvoiceDate, g2aPreGst,g2aPos,g2aTypeOfInvoice,g2aTaxValue,prInvoiceValue,prReverseCharge,
            prRefInvoiceNo,prRefInvoiceDate, prPreGst,prPos,prTypeOfInvoice,prTaxValue,prFinancialPeriod;

    /**
     * The no-argument constructor leaves every field null. A row with only one side filled, such
     * as an invoice present on the pr side alone, keeps every g2a getter returning null, so
     * readers must handle null per column.
     */
    public ReportInvoicesConsolidated() {
    }

    /**
     * Getters return the stored string unchanged. Amounts such as g2aCess or g2aTaxableValue are
     * not parsed, so a value like 1,200.50 comes back exactly as it was set.
     */
    public String getG2aCess() {
        return g2aCess;
    }

    public String getG2aCgst() {
        return g2aCgst;
    }

    public String getG2aFinancialPeriod() {
        return g2aFinancialPeriod;
    }

    public String getG2aGSTIN() {
        return g2aGSTIN;
    }

    public String getG2aIgst() {
        return g2aIgst;
    }

    public String getG2aInvoiceDate() {
        return g2aInvoiceDate;
    }

    public String getG2aInvoiceNo() {
        return g2aInvoiceNo;
    }

    public String getG2aInvoiceValue() {
        return g2aInvoiceValue;
    }

    public String getG2aPos() {
        return g2aPos;
    }

    public String getG2aPreGst() {
        return g2aPreGst;
    }

    public String getG2aRefInvoiceDate() {
        return g2aRefInvoiceDate;
    }

    public String getG2aRefInvoiceNo() {
        return g2aRefInvoiceNo;
    }

    public String getG2aReverseCharge() {
        return g2aReverseCharge;
    }

    public String getG2aSgst() {
        return g2aSgst;
    }

    public String getG2aTaxValue() {
        return g2aTaxValue;
    }

    public String getG2aTaxableValue() {
        return g2aTaxableValue;
    }

    public String getG2aTypeOfInvoice() {
        return g2aTypeOfInvoice;
    }

    public String getGstin() {
        return gstin;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrCess() {
        return prCess;
    }

    public String getPrCgst() {
        return prCgst;
    }

    /**
     * prFinancialPeriod and g2aFinancialPeriod are plain strings with no date parsing. Comparing
     * periods between the two sides is therefore textual unless the caller converts them.
     */
    public String getPrFinancialPeriod() {
        return prFinancialPeriod;
    }

    public String getPrGSTIN() {
        return prGSTIN;
    }

    public String getPrIgst() {
        return prIgst;
    }

    public String getPrInvoiceDate() {
        return prInvoiceDate;
    }

    public String getPrInvoiceNo() {
        return prInvoiceNo;
    }

    public String getPrInvoiceValue() {
        return prInvoiceValue;
    }

    public String getPrPos() {
        return prPos;
    }

    public String getPrPreGst() {
        return prPreGst;
    }

    public String getPrRefInvoiceDate() {
        return prRefInvoiceDate;
    }

    public String getPrRefInvoiceNo() {
        return prRefInvoiceNo;
    }

    public String getPrReverseCharge() {
        return prReverseCharge;
    }

    public String getPrSgst() {
        return prSgst;
    }

    public String getPrTaxValue() {
        return prTaxValue;
    }

    public String getPrTaxableValue() {
        return prTaxableValue;
    }

    public String getPrTypeOfInvoice() {
        return prTypeOfInvoice;
    }

    /**
     * rowType and validationStatus are free text. No fixed set of values is checked, so whatever
     * spelling a caller stores is what a reader must match against.
     */
    public String getRowType() {
        return rowType;
    }

    public String getSupplierGSTIN() {
        return supplierGSTIN;
    }

    public String getValidationStatus() {
        return validationStatus;
    }

    /**
     * Setters assign with no validation or null check. A g2a value and its pr counterpart are set
     * through separate calls, and setting one never touches the other.
     */
    public void setG2aCess(String g2aCess) {
        this.g2aCess = g2aCess;
    }

    public void setG2aCgst(String g2aCgst) {
        this.g2aCgst = g2aCgst;
    }

    public void setG2aFinancialPeriod(String g2aFinancialPeriod) {
        this.g2aFinancialPeriod = g2aFinancialPeriod;
    }

    public void setG2aGSTIN(String g2aGSTIN) {
        this.g2aGSTIN = g2aGSTIN;
    }

    public void setG2aIgst(String g2aIgst) {
        this.g2aIgst = g2aIgst;
    }

    public void setG2aInvoiceDate(String g2aInvoiceDate) {
        this.g2aInvoiceDate = g2aInvoiceDate;
    }

    public void setG2aInvoiceNo(String g2aInvoiceNo) {
        this.g2aInvoiceNo = g2aInvoiceNo;
    }

    public void setG2aInvoiceValue(String g2aInvoiceValue) {
        this.g2aInvoiceValue = g2aInvoiceValue;
    }

    public void setG2aPos(String g2aPos) {
        this.g2aPos = g2aPos;
    }

    public void setG2aPreGst(String g2aPreGst) {
        this.g2aPreGst = g2aPreGst;
    }

    public void setG2aRefInvoiceDate(String g2aRefInvoiceDate) {
        this.g2aRefInvoiceDate = g2aRefInvoiceDate;
    }

    public void setG2aRefInvoiceNo(String g2aRefInvoiceNo) {
        this.g2aRefInvoiceNo = g2aRefInvoiceNo;
    }

    public void setG2aReverseCharge(String g2aReverseCharge) {
        this.g2aReverseCharge = g2aReverseCharge;
    }

    public void setG2aSgst(String g2aSgst) {
        this.g2aSgst = g2aSgst;
    }

    public void setG2aTaxValue(String g2aTaxValue) {
        this.g2aTaxValue = g2aTaxValue;
    }

    public void setG2aTaxableValue(String g2aTaxableValue) {
        this.g2aTaxableValue = g2aTaxableValue;
    }

    public void setG2aTypeOfInvoice(String g2aTypeOfInvoice) {
        this.g2aTypeOfInvoice = g2aTypeOfInvoice;
    }

    /**
     * setGstin writes only the shared gstin field. gstin, supplierGSTIN, g2aGSTIN and prGSTIN are
     * never copied into one another, so a row with only g2aGSTIN set still returns null from
     * getPrGSTIN.
     */
    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrCess(String prCess) {
        this.prCess = prCess;
    }

    public void setPrCgst(String prCgst) {
        this.prCgst = prCgst;
    }

    public void setPrFinancialPeriod(String prFinancialPeriod) {
        this.prFinancialPeriod = prFinancialPeriod;
    }

    public void setPrGSTIN(String prGSTIN) {
        this.prGSTIN = prGSTIN;
    }

    public void setPrIgst(String prIgst) {
        this.prIgst = prIgst;
    }

    public void setPrInvoiceDate(String prInvoiceDate) {
        this.prInvoiceDate = prInvoiceDate;
    }

    public void setPrInvoiceNo(String prInvoiceNo) {
        this.prInvoiceNo = prInvoiceNo;
    }

    public void setPrInvoiceValue(String prInvoiceValue) {
        this.prInvoiceValue = prInvoiceValue;
    }

    public void setPrPos(String prPos) {
        this.prPos = prPos;
    }

    public void setPrPreGst(String prPreGst) {
        this.prPreGst = prPreGst;
    }

    public void setPrRefInvoiceDate(String prRefInvoiceDate) {
        this.prRefInvoiceDate = prRefInvoiceDate;
    }

    public void setPrRefInvoiceNo(String prRefInvoiceNo) {
        this.prRefInvoiceNo = prRefInvoiceNo;
    }

    public void setPrReverseCharge(String prReverseCharge) {
        this.prReverseCharge = prReverseCharge;
    }

    public void setPrSgst(String prSgst) {
        this.prSgst = prSgst;
    }

    public void setPrTaxValue(String prTaxValue) {
        this.prTaxValue = prTaxValue;
    }

    public void setPrTaxableValue(String prTaxableValue) {
        this.prTaxableValue = prTaxableValue;
    }

    public void setPrTypeOfInvoice(String prTypeOfInvoice) {
        this.prTypeOfInvoice = prTypeOfInvoice;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public void setSupplierGSTIN(String supplierGSTIN) {
        this.supplierGSTIN = supplierGSTIN;
    }

    public void setValidationStatus(String validationStatus) {
        this.validationStatus = validationStatus;
    }
}
