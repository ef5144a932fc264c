/*
 * Holds one row of VendorWiseReconArrayGson's reco list. Most invoice columns appear twice, once
 * with a g2a_ prefix and once with a pr_ prefix, alongside unprefixed fields such as invoiceNo,
 * gstin and financialPeriod. Every value is a String except the boolean selectcheckbox, and the
 * class only stores and returns them: nothing here parses, validates, compares or links one field
 * to another. There are no @SerializedName annotations, so Gson matches JSON keys to the exact
 * field names, which makes those names part of the data format.
 */
package in.teldarix.invoiceefilling.Constants.VendorWiseRecon;

import java.io.Serializable;

/**
 * Serializable works only while every field type is serializable; String and boolean are, so a new
 * field of another type needs the same property.
 */
public class VendorWiseReconListGson implements Serializable{
    /**
     * Stored exactly as received; no getter or setter here builds this key from the other fields
     * or checks it.
     */
    private String  mreconkey;
    /**
     * The g2a_ and pr_ versions of a column are independent fields; setting one never touches its
     * partner, so any comparison between them happens outside this class.
     */
    private String  g2a_sellerGSTIN;
    private String  pr_sellerGSTIN;
    /**
     * invoiceNo is separate from g2a_invoiceNo and pr_invoiceNo; no setter copies a value between
     * them, so each must be set on its own.
     */
    private String  invoiceNo;
    private String  invoiceType;
    private String  g2a_SrNo;
    private String  g2a_refrInvoiceNo;
    private String  g2a_refrInvoiceDate;
    private String  pr_SrNo;
    private String  g2a_preGst;
    private String  pr_preGst;
    /**
     * Field names are the JSON keys, spelling included: renaming fillingStatus here would leave
     * the field null when parsing input that uses the current key.
     */
    private String  g2a_fillingStatus;
    private String  pr_fillingStatus;
    private String  reconRemark;
    private String  g2a_invoiceHeaderID;
    private String  pr_invoiceHeaderID;
    /**
     * Dates are strings, so this class enforces no format, and the two sides may hold the same
     * date written differently.
     */
    private String  g2a_invoiceDate;
    private String  pr_invoiceDate;
    private String  g2a_invoiceNo;
    private String  pr_invoiceNo;
    private String  g2a_reverseCharge;
    private String  pr_reverseCharge;
    private String  g2a_typeofinvoice;
    private String  pr_typeofinvoice;
    /**
     * Amounts and values stay as text; a caller doing arithmetic must parse them and handle null
     * or empty strings, on which Double.parseDouble throws.
     */
    private String  pr_invoiceValue;
    private String  pr_pos;
    private String  g2a_invoiceSubType;
    private String  g2a_sellerPAN;
    private String  g2a_invoiceValue;
    private String  g2a_pos;
    private String  g2a_cessAmt;
    private String  g2a_taxableValue;
    /**
     * Several period fields coexist (g2a_financialPeriod, pr_financialPeriod, financialPeriod),
     * and nothing keeps them equal.
     */
    private String  g2a_financialPeriod;
    private String  g2a_createdAt;
    private String  pr_sellerPAN;
    private String  pr_invoiceSubType;
    private String  pr_cdnReason;
    private String  pr_financialPeriod;
    /**
     * gstin and the other unprefixed fields from here to tradeName have no g2a_ or pr_ counterpart
     * in this class.
     */
    private String  gstin;
    private String  companyID;
    private String  id;
    private String  dealerType;
    private String  financialPeriod;
    /**
     * rowType and validationStatus are plain strings; the class attaches no meaning or allowed
     * values to them.
     */
    private String  rowType;
    private String  validationStatus;
    private String  legalNameOfBusiness;
    private String  tradeName;
    private String  pr_cessAmt;
    private String  pr_taxableValue;
    private String  g2a_cgstAmt;
    private String  pr_cgstAmt;
    private String  g2a_sgstAmt;
    private String  pr_sgstAmt;
    private String  g2a_igstAmt;
    private String  pr_igstAmt;
    /**
     * ref1 to ref3 are plain strings with no rules attached here; their content comes entirely
     * from the caller or the JSON.
     */
    private String  ref1;
    private String  ref2;
    private String  ref3;
    private String  reconType;
    /**
     * Rates are strings too, so "18" and "18.00" are different values to equals even though they
     * parse to the same number.
     */
    private String  g2a_rate;
    private String  pr_rate;
    private String  g2a_taxValue;
    private String  pr_taxValue;
    private String  pr_refrInvoiceNo;
    private String  pr_refrInvoiceDate;
    private String  g2a_cdnReason;
    /**
     * checkb is a String and selectcheckbox is a boolean; the two are not linked, so updating one
     * leaves the other as it was.
     */
    private String  checkb;
    private String  pr_flag;
    /**
     * mismatchColumns is a single String; splitting it into column names, if needed, is left to
     * callers.
     */
    private String  mismatchColumns;
    /**
     * A primitive boolean defaults to false and cannot be null, so a row parsed from JSON without
     * this key starts as false. Gson also writes it back out, since it is not transient.
     */
    private boolean selectcheckbox;

    /**
     * Each accessor below returns or replaces its field unchanged, with no null check, trimming or
     * format check, so a setter accepts null and an empty string alike.
     */
    public String getMreconkey() {
        return mreconkey;
    }

    public void setMreconkey(String mreconkey) {
        this.mreconkey = mreconkey;
    }

    public String getG2a_sellerGSTIN() {
        return g2a_sellerGSTIN;
    }

    public void setG2a_sellerGSTIN(String g2a_sellerGSTIN) {
        this.g2a_sellerGSTIN = g2a_sellerGSTIN;
    }

    public String getPr_sellerGSTIN() {
        return pr_sellerGSTIN;
    }

    public void setPr_sellerGSTIN(String pr_sellerGSTIN) {
        this.pr_sellerGSTIN = pr_sellerGSTIN;
    }

    /**
     * Returns only the unprefixed invoiceNo; it does not fall back to g2a_invoiceNo or
     * pr_invoiceNo when this one is null.
     */
    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getG2a_SrNo() {
        return g2a_SrNo;
    }

    public void setG2a_SrNo(String g2a_SrNo) {
        this.g2a_SrNo = g2a_SrNo;
    }

    public String getG2a_refrInvoiceNo() {
        return g2a_refrInvoiceNo;
    }

    public void setG2a_refrInvoiceNo(String g2a_refrInvoiceNo) {
        this.g2a_refrInvoiceNo = g2a_refrInvoiceNo;
    }

    public String getG2a_refrInvoiceDate() {
        return g2a_refrInvoiceDate;
    }

    public void setG2a_refrInvoiceDate(String g2a_refrInvoiceDate) {
        this.g2a_refrInvoiceDate = g2a_refrInvoiceDate;
    }

    public String getPr_SrNo() {
        return pr_SrNo;
    }

    public void setPr_SrNo(String pr_SrNo) {
        this.pr_SrNo = pr_SrNo;
    }

    public String getG2a_preGst() {
        return g2a_preGst;
    }

    public void setG2a_preGst(String g2a_preGst) {
        this.g2a_preGst = g2a_preGst;
    }

    public String getPr_preGst() {
        return pr_preGst;
    }

    public void setPr_preGst(String pr_preGst) {
        this.pr_preGst = pr_preGst;
    }

    public String getG2a_fillingStatus() {
        return g2a_fillingStatus;
    }

    public void setG2a_fillingStatus(String g2a_fillingStatus) {
        this.g2a_fillingStatus = g2a_fillingStatus;
    }

    public String getPr_fillingStatus() {
        return pr_fillingStatus;
    }

    public void setPr_fillingStatus(String pr_fillingStatus) {
        this.pr_fillingStatus = pr_fillingStatus;
    }

    public String getReconRemark() {
        return reconRemark;
    }

    public void setReconRemark(String reconRemark) {
        this.reconRemark = reconRemark;
    }

    public String getG2a_invoiceHeaderID() {
        return g2a_invoiceHeaderID;
    }

    public void setG2a_invoiceHeaderID(String g2a_invoiceHeaderID) {
        this.g2a_invoiceHeaderID = g2a_invoiceHeaderID;
    }

    public String getPr_invoiceHeaderID() {
        return pr_invoiceHeaderID;
    }

    public void setPr_invoiceHeaderID(String pr_invoiceHeaderID) {
        this.pr_invoiceHeaderID = pr_invoiceHeaderID;
    }

    public String getG2a_invoiceDate() {
        return g2a_invoiceDate;
    }

    public void setG2a_invoiceDate(String g2a_invoiceDate) {
        this.g2a_invoiceDate = g2a_invoiceDate;
    }

    public String getPr_invoiceDate() {
        return pr_invoiceDate;
    }

    public void setPr_invoiceDate(String pr_invoiceDate) {
        this.pr_invoiceDate = pr_invoiceDate;
    }

    public String getG2a_invoiceNo() {
        return g2a_invoiceNo;
    }

    public void setG2a_invoiceNo(String g2a_invoiceNo) {
        this.g2a_invoiceNo = g2a_invoiceNo;
    }

    public String getPr_invoiceNo() {
        return pr_invoiceNo;
    }

    public void setPr_invoiceNo(String pr_invoiceNo) {
        this.pr_invoiceNo = pr_invoiceNo;
    }

    public String getG2a_reverseCharge() {
        return g2a_reverseCharge;
    }

    public void setG2a_reverseCharge(String g2a_reverseCharge) {
        this.g2a_reverseCharge = g2a_reverseCharge;
    }

    public String getPr_reverseCharge() {
        return pr_reverseCharge;
    }

    public void setPr_reverseCharge(String pr_reverseCharge) {
        this.pr_reverseCharge = pr_reverseCharge;
    }

    public String getG2a_typeofinvoice() {
        return g2a_typeofinvoice;
    }

    public void setG2a_typeofinvoice(String g2a_typeofinvoice) {
        this.g2a_typeofinvoice = g2a_typeofinvoice;
    }

    public String getPr_typeofinvoice() {
        return pr_typeofinvoice;
    }

    public void setPr_typeofinvoice(String pr_typeofinvoice) {
        this.pr_typeofinvoice = pr_typeofinvoice;
    }

    /**
     * Returns the raw text; for example, "1,000.00" comes back as is, since nothing here strips
     * separators or parses.
     */
    public String getPr_invoiceValue() {
        return pr_invoiceValue;
    }

    public void setPr_invoiceValue(String pr_invoiceValue) {
        this.pr_invoiceValue = pr_invoiceValue;
    }

    public String getPr_pos() {
        return pr_pos;
    }

    public void setPr_pos(String pr_pos) {
        this.pr_pos = pr_pos;
    }

    public String getG2a_invoiceSubType() {
        return g2a_invoiceSubType;
    }

    public void setG2a_invoiceSubType(String g2a_invoiceSubType) {
        this.g2a_invoiceSubType = g2a_invoiceSubType;
    }

    public String getG2a_sellerPAN() {
        return g2a_sellerPAN;
    }

    public void setG2a_sellerPAN(String g2a_sellerPAN) {
        this.g2a_sellerPAN = g2a_sellerPAN;
    }

    public String getG2a_invoiceValue() {
        return g2a_invoiceValue;
    }

    public void setG2a_invoiceValue(String g2a_invoiceValue) {
        this.g2a_invoiceValue = g2a_invoiceValue;
    }

    public String getG2a_pos() {
        return g2a_pos;
    }

    public void setG2a_pos(String g2a_pos) {
        this.g2a_pos = g2a_pos;
    }

    public String getG2a_cessAmt() {
        return g2a_cessAmt;
    }

    public void setG2a_cessAmt(String g2a_cessAmt) {
        this.g2a_cessAmt = g2a_cessAmt;
    }

    /**
     * Returns null if neither a setter nor the JSON supplied the value, because Gson leaves fields
     * for absent keys at their default.
     */
    public String getG2a_taxableValue() {
        return g2a_taxableValue;
    }

    public void setG2a_taxableValue(String g2a_taxableValue) {
        this.g2a_taxableValue = g2a_taxableValue;
    }

    public String getG2a_financialPeriod() {
        return g2a_financialPeriod;
    }

    public void setG2a_financialPeriod(String g2a_financialPeriod) {
        this.g2a_financialPeriod = g2a_financialPeriod;
    }

    public String getG2a_createdAt() {
        return g2a_createdAt;
    }

    public void setG2a_createdAt(String g2a_createdAt) {
        this.g2a_createdAt = g2a_createdAt;
    }

    public String getPr_sellerPAN() {
        return pr_sellerPAN;
    }

    public void setPr_sellerPAN(String pr_sellerPAN) {
        this.pr_sellerPAN = pr_sellerPAN;
    }

    public String getPr_invoiceSubType() {
        return pr_invoiceSubType;
    }

    public void setPr_invoiceSubType(String pr_invoiceSubType) {
        this.pr_invoiceSubType = pr_invoiceSubType;
    }

    public String getPr_cdnReason() {
        return pr_cdnReason;
    }

    public void setPr_cdnReason(String pr_cdnReason) {
        this.pr_cdnReason = pr_cdnReason;
    }

    public String getPr_financialPeriod() {
        return pr_financialPeriod;
    }

    public void setPr_financialPeriod(String pr_financialPeriod) {
        this.pr_financialPeriod = pr_financialPeriod;
    }

    /**
     * gstin is not checked against g2a_sellerGSTIN or pr_sellerGSTIN, so the three can hold
     * different values at once.
     */
    public String getGstin() {
        return gstin;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDealerType() {
        return dealerType;
    }

    public void setDealerType(String dealerType) {
        this.dealerType = dealerType;
    }

    public String getFinancialPeriod() {
        return financialPeriod;
    }

    public void setFinancialPeriod(String financialPeriod) {
        this.financialPeriod = financialPeriod;
    }

    public String getRowType() {
        return rowType;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public String getValidationStatus() {
        return validationStatus;
    }

    public void setValidationStatus(String validationStatus) {
        this.validationStatus = validationStatus;
    }

    public String getLegalNameOfBusiness() {
        return legalNameOfBusiness;
    }

    public void setLegalNameOfBusiness(String legalNameOfBusiness) {
        this.legalNameOfBusiness = legalNameOfBusiness;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getPr_cessAmt() {
        return pr_cessAmt;
    }

    public void setPr_cessAmt(String pr_cessAmt) {
        this.pr_cessAmt = pr_cessAmt;
    }

    public String getPr_taxableValue() {
        return pr_taxableValue;
    }

    public void setPr_taxableValue(String pr_taxableValue) {
        this.pr_taxableValue = pr_taxableValue;
    }

    /**
     * The cgst, sgst and igst amounts for each side are stored apart and no sum is computed here,
     * so a caller that needs the tax per side must add them.
     */
    public String getG2a_cgstAmt() {
        return g2a_cgstAmt;
    }

    public void setG2a_cgstAmt(String g2a_cgstAmt) {
        this.g2a_cgstAmt = g2a_cgstAmt;
    }

    public String getPr_cgstAmt() {
        return pr_cgstAmt;
    }

    public void setPr_cgstAmt(String pr_cgstAmt) {
        this.pr_cgstAmt = pr_cgstAmt;
    }

    public String getG2a_sgstAmt() {
        return g2a_sgstAmt;
    }

    public void setG2a_sgstAmt(String g2a_sgstAmt) {
        this.g2a_sgstAmt = g2a_sgstAmt;
    }

    public String getPr_sgstAmt() {
        return pr_sgstAmt;
    }

    public void setPr_sgstAmt(String pr_sgstAmt) {
        this.pr_sgstAmt = pr_sgstAmt;
    }

    public String getG2a_igstAmt() {
        return g2a_igstAmt;
    }

    public void setG2a_igstAmt(String g2a_igstAmt) {
        this.g2a_igstAmt = g2a_igstAmt;
    }

    public String getPr_igstAmt() {
        return pr_igstAmt;
    }

    public void setPr_igstAmt(String pr_igstAmt) {
        this.pr_igstAmt = pr_igstAmt;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    /**
     * reconType is plain text; this class defines no set of allowed values and accepts any string
     * or null.
     */
    public String getReconType() {
        return reconType;
    }

    public void setReconType(String reconType) {
        this.reconType = reconType;
    }

    public String getG2a_rate() {
        return g2a_rate;
    }

    public void setG2a_rate(String g2a_rate) {
        this.g2a_rate = g2a_rate;
    }

    public String getPr_rate() {
        return pr_rate;
    }

    public void setPr_rate(String pr_rate) {
        this.pr_rate = pr_rate;
    }

    public String getG2a_taxValue() {
        return g2a_taxValue;
    }

    public void setG2a_taxValue(String g2a_taxValue) {
        this.g2a_taxValue = g2a_taxValue;
    }

    public String getPr_taxValue() {
        return pr_taxValue;
    }

    public void setPr_taxValue(String pr_taxValue) {
        this.pr_taxValue = pr_taxValue;
    }

    /**
     * Named isSelectcheckbox, the usual bean form for a boolean getter, so bean-based tools find
     * it under the property selectcheckbox.
     */
    public boolean isSelectcheckbox() {
        return selectcheckbox;
    }

    public void setSelectcheckbox(boolean selectcheckbox) {
        this.selectcheckbox = selectcheckbox;
    }

    /**
     * The pr_ reference-invoice accessors sit here, apart from the g2a_ ones near the top, but
     * they behave the same way.
     */
    public String getPr_refrInvoiceNo() {
        return pr_refrInvoiceNo;
    }

    public void setPr_refrInvoiceNo(String pr_refrInvoiceNo) {
        this.pr_refrInvoiceNo = pr_refrInvoiceNo;
    }

    public String getPr_refrInvoiceDate() {
        return pr_refrInvoiceDate;
    }

    public void setPr_refrInvoiceDate(String pr_refrInvoiceDate) {
        this.pr_refrInvoiceDate = pr_refrInvoiceDate;
    }

    public String getG2a_cdnReason() {
        return g2a_cdnReason;
    }

    public void setG2a_cdnReason(String g2a_cdnReason) {
        this.g2a_cdnReason = g2a_cdnReason;
    }

    /**
     * Returns checkb as stored; it is not derived from isSelectcheckbox.
     */
    public String getCheckb() {
        return checkb;
    }

    public void setCheckb(String checkb) {
        this.checkb = checkb;
    }

    public String getPr_flag() {
        return pr_flag;
    }

    public void setPr_flag(String pr_flag) {
        this.pr_flag = pr_flag;
    }

    public String getMismatchColumns() {
        return mismatchColumns;
    }

    /**
     * Replaces the whole mismatch string; no method adds or removes a single column name, so
     * callers rebuild the string to change it.
     */
    public void setMismatchColumns(String mismatchColumns) {
        this.mismatchColumns = mismatchColumns;
    }
}
