/*
 * Describes one reconciliation row that Room stores as a table and that can also be passed whole
 * as a Serializable object. Two near-parallel groups of invoice fields, prefixed g2a_ and pr_, sit
 * side by side with shared identifying fields and result fields such as reconcillationFlag and
 * mismatchColumns. Every value except uid and selectcheckbox is a String, including amounts, rates
 * and dates. The class holds no logic: callers fill it through setters, read it through getters,
 * and an unset String reads back as null.
 */
package in.teldarix.invoiceefilling.Constants.Recon2o;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room makes a column from each field, named as the field is, so renaming, adding or removing a
 * field changes the table schema. No constructor is declared, so instances come from the implicit
 * no-argument constructor, and adding a constructor with parameters removes that one.
 */
@Entity
public class Recon2oInvoiceListGson implements Serializable {

    /**
     * autoGenerate makes Room assign the key on insert. A row whose uid is still 0 counts as new
     * and gets the next key, while a non-zero uid is stored as given. Nothing in this class links
     * uid to the String id field.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;
    /**
     * Fields without a prefix hold values common to the row rather than to one side, and every one
     * of them stays null until set.
     */
    private String buyerID;
    private String dealerType;
    private String diff2apr;
    /**
     * The g2a_ group matches the pr_ group name for name, except that only this side has createdAt
     * and only the pr_ side has flag and sellerGSTIN. Amounts, rates and values are Strings, so
     * arithmetic or comparison across sides must parse them first. Double.parseDouble throws
     * NullPointerException on a null field and NumberFormatException on non-numeric text.
     */
    private String g2a_cessAmt;
    private String g2a_cgstAmt;
    private String g2a_createdAt;
    private String g2a_fillingStatus;
    private String g2a_financialPeriod;
    private String g2a_igstAmt;
    /**
     * Dates are Strings too, so String.compareTo orders them character by character, not by
     * calendar. A day-first format would sort by day before month or year, so parse before
     * comparing unless the format is known to sort correctly.
     */
    private String g2a_invoiceDate;
    private String g2a_invoiceFinancialPeriod;
    private String g2a_invoiceHeaderID;
    private String g2a_invoiceNo;
    private String g2a_invoiceValue;
    private String g2a_pos;
    private String g2a_rate;
    private String g2a_refrInvoiceDate;
    private String g2a_refrInvoiceNo;
    private String g2a_reverseCharge;
    private String g2a_sgstAmt;
    private String g2a_taxValue;
    private String g2a_taxableValue;
    private String g2a_typeofinvoice;
    private String gstin;
    /**
     * id is plain data, and Room's key is uid, so two rows may share the same id unless callers
     * prevent it.
     */
    private String id;
    private String invoiceNo;
    private String invoiceType;
    private String legalNameOfBusiness;
    /**
     * mismatchColumns is a single String column, so if it names several columns they all share
     * this one value and callers must split it themselves.
     */
    private String mismatchColumns;
    /**
     * Keeping the two groups parallel lets callers pair each g2a_ field with the pr_ field of the
     * same suffix. Adding a field to only one side breaks that pairing for it.
     */
    private String pr_cessAmt;
    private String pr_cgstAmt;
    private String pr_fillingStatus;
    private String pr_financialPeriod;
    /**
     * pr_flag has no g2a_ counterpart, so code that walks matching pairs must handle it
     * separately, as it must pr_sellerGSTIN and g2a_createdAt.
     */
    private String pr_flag;
    private String pr_igstAmt;
    private String pr_invoiceDate;
    private String pr_invoiceFinancialPeriod;
    private String pr_invoiceHeaderID;
    private String pr_invoiceNo;
    private String pr_invoiceValue;
    private String pr_pos;
    private String pr_rate;
    private String pr_refrInvoiceDate;
    private String pr_refrInvoiceNo;
    private String pr_reverseCharge;
    private String pr_sellerGSTIN;
    private String pr_sgstAmt;
    private String pr_taxValue;
    private String pr_taxableValue;
    private String pr_typeofinvoice;
    private String reconRemark;
    /**
     * Nothing here restricts the values of these reconciliation fields or of reconRemark. Callers
     * should therefore compare them with equals and allow for null, rather than using ==.
     */
    private String reconcillationFlag;
    private String reconcillationKey;
    private String reconcillationType;
    /**
     * ref1, ref2 and ref3 are plain String columns with no use inside this class.
     */
    private String ref1;
    private String ref2;
    private String ref3;
    /**
     * selectedCompanyId and selectedGstin are stored on each row, so every row carries its own
     * copy rather than reading one shared selection.
     */
    private String selectedCompanyId;
    private String selectedGstin;
    private String tradeName;
    /**
     * Nothing marks selectcheckbox as ignored, so Room persists it like any other field and a
     * saved row keeps its checked state. It starts false and, being primitive, is never null.
     */
    private boolean selectcheckbox;

    /**
     * Getters are listed alphabetically and each returns its field unchanged, or null if the field
     * was never set. Room reads private fields through these accessors, so every private field
     * needs its getter.
     */
    public String getBuyerID() {
        return buyerID;
    }

    public String getDealerType() {
        return dealerType;
    }

    public String getDiff2apr() {
        return diff2apr;
    }

    public String getG2a_cessAmt() {
        return g2a_cessAmt;
    }

    public String getG2a_cgstAmt() {
        return g2a_cgstAmt;
    }

    public String getG2a_createdAt() {
        return g2a_createdAt;
    }

    public String getG2a_fillingStatus() {
        return g2a_fillingStatus;
    }

    public String getG2a_financialPeriod() {
        return g2a_financialPeriod;
    }

    public String getG2a_igstAmt() {
        return g2a_igstAmt;
    }

    public String getG2a_invoiceDate() {
        return g2a_invoiceDate;
    }

    public String getG2a_invoiceFinancialPeriod() {
        return g2a_invoiceFinancialPeriod;
    }

    public String getG2a_invoiceHeaderID() {
        return g2a_invoiceHeaderID;
    }

    public String getG2a_invoiceNo() {
        return g2a_invoiceNo;
    }

    public String getG2a_invoiceValue() {
        return g2a_invoiceValue;
    }

    public String getG2a_pos() {
        return g2a_pos;
    }

    public String getG2a_rate() {
        return g2a_rate;
    }

    public String getG2a_refrInvoiceDate() {
        return g2a_refrInvoiceDate;
    }

    public String getG2a_refrInvoiceNo() {
        return g2a_refrInvoiceNo;
    }

    public String getG2a_reverseCharge() {
        return g2a_reverseCharge;
    }

    public String getG2a_sgstAmt() {
        return g2a_sgstAmt;
    }

    public String getG2a_taxValue() {
        return g2a_taxValue;
    }

    public String getG2a_taxableValue() {
        return g2a_taxableValue;
    }

    public String getG2a_typeofinvoice() {
        return g2a_typeofinvoice;
    }

    public String getGstin() {
        return gstin;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getLegalNameOfBusiness() {
        return legalNameOfBusiness;
    }

    public String getMismatchColumns() {
        return mismatchColumns;
    }

    public String getPr_cessAmt() {
        return pr_cessAmt;
    }

    public String getPr_cgstAmt() {
        return pr_cgstAmt;
    }

    public String getPr_fillingStatus() {
        return pr_fillingStatus;
    }

    public String getPr_financialPeriod() {
        return pr_financialPeriod;
    }

    public String getPr_flag() {
        return pr_flag;
    }

    public String getPr_igstAmt() {
        return pr_igstAmt;
    }

    public String getPr_invoiceDate() {
        return pr_invoiceDate;
    }

    public String getPr_invoiceFinancialPeriod() {
        return pr_invoiceFinancialPeriod;
    }

    public String getPr_invoiceHeaderID() {
        return pr_invoiceHeaderID;
    }

    public String getPr_invoiceNo() {
        return pr_invoiceNo;
    }

    public String getPr_invoiceValue() {
        return pr_invoiceValue;
    }

    public String getPr_pos() {
        return pr_pos;
    }

    public String getPr_rate() {
        return pr_rate;
    }

    public String getPr_refrInvoiceDate() {
        return pr_refrInvoiceDate;
    }

    public String getPr_refrInvoiceNo() {
        return pr_refrInvoiceNo;
    }

    public String getPr_reverseCharge() {
        return pr_reverseCharge;
    }

    public String getPr_sellerGSTIN() {
        return pr_sellerGSTIN;
    }

    public String getPr_sgstAmt() {
        return pr_sgstAmt;
    }

    public String getPr_taxValue() {
        return pr_taxValue;
    }

    public String getPr_taxableValue() {
        return pr_taxableValue;
    }

    public String getPr_typeofinvoice() {
        return pr_typeofinvoice;
    }

    public String getReconRemark() {
        return reconRemark;
    }

    public String getReconcillationFlag() {
        return reconcillationFlag;
    }

    public String getReconcillationKey() {
        return reconcillationKey;
    }

    public String getReconcillationType() {
        return reconcillationType;
    }

    public String getRef1() {
        return ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public String getSelectedCompanyId() {
        return selectedCompanyId;
    }

    public String getSelectedGstin() {
        return selectedGstin;
    }

    public String getTradeName() {
        return tradeName;
    }

    /**
     * The is prefix is accepted for a boolean getter, so Room pairs isSelectcheckbox with
     * setSelectcheckbox.
     */
    public boolean isSelectcheckbox() {
        return selectcheckbox;
    }

    /**
     * Setters store the given reference without checks, so null or malformed values are kept
     * exactly as passed. Room also calls these to fill private fields when it reads rows back.
     */
    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public void setDealerType(String dealerType) {
        this.dealerType = dealerType;
    }

    public void setDiff2apr(String diff2apr) {
        this.diff2apr = diff2apr;
    }

    public void setG2a_cessAmt(String g2a_cessAmt) {
        this.g2a_cessAmt = g2a_cessAmt;
    }

    public void setG2a_cgstAmt(String g2a_cgstAmt) {
        this.g2a_cgstAmt = g2a_cgstAmt;
    }

    public void setG2a_createdAt(String g2a_createdAt) {
        this.g2a_createdAt = g2a_createdAt;
    }

    public void setG2a_fillingStatus(String g2a_fillingStatus) {
        this.g2a_fillingStatus = g2a_fillingStatus;
    }

    public void setG2a_financialPeriod(String g2a_financialPeriod) {
        this.g2a_financialPeriod = g2a_financialPeriod;
    }

    public void setG2a_igstAmt(String g2a_igstAmt) {
        this.g2a_igstAmt = g2a_igstAmt;
    }

    public void setG2a_invoiceDate(String g2a_invoiceDate) {
        this.g2a_invoiceDate = g2a_invoiceDate;
    }

    public void setG2a_invoiceFinancialPeriod(String g2a_invoiceFinancialPeriod) {
        this.g2a_invoiceFinancialPeriod = g2a_invoiceFinancialPeriod;
    }

    public void setG2a_invoiceHeaderID(String g2a_invoiceHeaderID) {
        this.g2a_invoiceHeaderID = g2a_invoiceHeaderID;
    }

    public void setG2a_invoiceNo(String g2a_invoiceNo) {
        this.g2a_invoiceNo = g2a_invoiceNo;
    }

    public void setG2a_invoiceValue(String g2a_invoiceValue) {
        this.g2a_invoiceValue = g2a_invoiceValue;
    }

    public void setG2a_pos(String g2a_pos) {
        this.g2a_pos = g2a_pos;
    }

    public void setG2a_rate(String g2a_rate) {
        this.g2a_rate = g2a_rate;
    }

    public void setG2a_refrInvoiceDate(String g2a_refrInvoiceDate) {
        this.g2a_refrInvoiceDate = g2a_refrInvoiceDate;
    }

    public void setG2a_refrInvoiceNo(String g2a_refrInvoiceNo) {
        this.g2a_refrInvoiceNo = g2a_refrInvoiceNo;
    }

    public void setG2a_reverseCharge(String g2a_reverseCharge) {
        this.g2a_reverseCharge = g2a_reverseCharge;
    }

    public void setG2a_sgstAmt(String g2a_sgstAmt) {
        this.g2a_sgstAmt = g2a_sgstAmt;
    }

    public void setG2a_taxValue(String g2a_taxValue) {
        this.g2a_taxValue = g2a_taxValue;
    }

    public void setG2a_taxableValue(String g2a_taxableValue) {
        this.g2a_taxableValue = g2a_taxableValue;
    }

    public void setG2a_typeofinvoice(String g2a_typeofinvoice) {
        this.g2a_typeofinvoice = g2a_typeofinvoice;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setLegalNameOfBusiness(String legalNameOfBusiness) {
        this.legalNameOfBusiness = legalNameOfBusiness;
    }

    public void setMismatchColumns(String mismatchColumns) {
        this.mismatchColumns = mismatchColumns;
    }

    public void setPr_cessAmt(String pr_cessAmt) {
        this.pr_cessAmt = pr_cessAmt;
    }

    public void setPr_cgstAmt(String pr_cgstAmt) {
        this.pr_cgstAmt = pr_cgstAmt;
    }

    public void setPr_fillingStatus(String pr_fillingStatus) {
        this.pr_fillingStatus = pr_fillingStatus;
    }

    public void setPr_financialPeriod(String pr_financialPeriod) {
        this.pr_financialPeriod = pr_financialPeriod;
    }

    public void setPr_flag(String pr_flag) {
        this.pr_flag = pr_flag;
    }

    public void setPr_igstAmt(String pr_igstAmt) {
        this.pr_igstAmt = pr_igstAmt;
    }

    public void setPr_invoiceDate(String pr_invoiceDate) {
        this.pr_invoiceDate = pr_invoiceDate;
    }

    public void setPr_invoiceFinancialPeriod(String pr_invoiceFinancialPeriod) {
        this.pr_invoiceFinancialPeriod = pr_invoiceFinancialPeriod;
    }

    public void setPr_invoiceHeaderID(String pr_invoiceHeaderID) {
        this.pr_invoiceHeaderID = pr_invoiceHeaderID;
    }

    public void setPr_invoiceNo(String pr_invoiceNo) {
        this.pr_invoiceNo = pr_invoiceNo;
    }

    public void setPr_invoiceValue(String pr_invoiceValue) {
        this.pr_invoiceValue = pr_invoiceValue;
    }

    public void setPr_pos(String pr_pos) {
        this.pr_pos = pr_pos;
    }

    public void setPr_rate(String pr_rate) {
        this.pr_rate = pr_rate;
    }

    public void setPr_refrInvoiceDate(String pr_refrInvoiceDate) {
        this.pr_refrInvoiceDate = pr_refrInvoiceDate;
    }

    public void setPr_refrInvoiceNo(String pr_refrInvoiceNo) {
        this.pr_refrInvoiceNo = pr_refrInvoiceNo;
    }

    public void setPr_reverseCharge(String pr_reverseCharge) {
        this.pr_reverseCharge = pr_reverseCharge;
    }

    public void setPr_sellerGSTIN(String pr_sellerGSTIN) {
        this.pr_sellerGSTIN = pr_sellerGSTIN;
    }

    public void setPr_sgstAmt(String pr_sgstAmt) {
        this.pr_sgstAmt = pr_sgstAmt;
    }

    public void setPr_taxValue(String pr_taxValue) {
        this.pr_taxValue = pr_taxValue;
    }

    public void setPr_taxableValue(String pr_taxableValue) {
        this.pr_taxableValue = pr_taxableValue;
    }

    public void setPr_typeofinvoice(String pr_typeofinvoice) {
        this.pr_typeofinvoice = pr_typeofinvoice;
    }

    public void setReconRemark(String reconRemark) {
        this.reconRemark = reconRemark;
    }

    public void setReconcillationFlag(String reconcillationFlag) {
        this.reconcillationFlag = reconcillationFlag;
    }

    public void setReconcillationKey(String reconcillationKey) {
        this.reconcillationKey = reconcillationKey;
    }

    public void setReconcillationType(String reconcillationType) {
        this.reconcillationType = reconcillationType;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    /**
     * Toggling this changes only the object in memory. The stored row keeps its old value until
     * the entity is written back through Room.
     */
    public void setSelectcheckbox(boolean selectcheckbox) {
        this.selectcheckbox = selectcheckbox;
    }

    public void setSelectedCompanyId(String selectedCompanyId) {
        this.selectedCompanyId = selectedCompanyId;
    }

    public void setSelectedGstin(String selectedGstin) {
        this.selectedGstin = selectedGstin;
    }

    /**
     * tradeName and legalNameOfBusiness are separate columns, and nothing here fills one from the
     * other, so each must be set on its own.
     */
    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }
}
