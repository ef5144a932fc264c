/*
 * Holds one row of a mismatch report as a Gson-mapped bean in which most invoice attributes appear
 * twice: once on a gs_ field read from a g2a_ JSON key, and once on an ab_ field read from a pr_
 * key. Beside these pairs sit shared row data such as GSTIN, names, status, colour and flags. A
 * row is built either by Gson, which writes fields directly from JSON, or by one of the two
 * positional constructors, and neither path runs the setters. Most setters pass text through
 * Helper.nullcheckString and amounts through Helper.nullcheckDouble before storing, so only values
 * set through them get that handling. setAb_type_of_inv also drives InvType through setInvType.
 */
package in.teldarix.invoiceefilling.Constants.Mismatch;

import com.google.gson.annotations.SerializedName;

import in.teldarix.invoiceefilling.Helper.Helper;

import java.io.Serializable;

/**
 * Every field is a String, so amounts, dates and flags are carried as text. Serializable lets a
 * whole row travel through Java serialization.
 */
public class MismatchReportGson implements Serializable {

    private String userGstin;
    private String state, ivNo, color, userStatus, selectcheckbox , InvType;
    /**
     * The gs_ fields in this block read their values from g2a_ keys; each one pairs with an ab_
     * field of the same suffix further down.
     */
    @SerializedName("g2a_invoiceSubType")
    private String gs_subtype_of_inv;
    @SerializedName("g2a_refrInvoiceNo")
    private String gs_ref_inv_no;
    @SerializedName("g2a_refrInvoiceDate")
    private String gs_ref_inv_date;
    @SerializedName("g2a_invoiceHeaderID")
    private String gs_header_id;
    @SerializedName("g2a_cdnReason")
    private String gs_cdn_Reason;
    @SerializedName("g2a_taxValue")
    private String gs_ivTax;
    @SerializedName("g2a_sellerGSTIN")
    private String gs_sellerGSTIN;
    /**
     * The ab_ fields read pr_ keys and mirror the gs_ fields, so the two sides of one invoice can
     * be compared column by column.
     */
    @SerializedName("pr_sellerGSTIN")
    private String ab_sellerGSTIN;
    @SerializedName("pr_invoiceSubType")
    private String ab_subtype_of_inv;
    @SerializedName("pr_refrInvoiceNo")
    private String ab_ref_inv_no;
    @SerializedName("pr_refrInvoiceDate")
    private String ab_ref_inv_date;
    @SerializedName("pr_invoiceHeaderID")
    private String ab_header_id;
    @SerializedName("pr_cdnReason")
    private String ab_cdn_Reason;
    @SerializedName("pr_taxValue")
    private String ab_ivTax;
    /**
     * CustomerName is filled from legalNameOfBusiness; tradeName further down is a separate field
     * with its own key.
     */
    @SerializedName("legalNameOfBusiness")
    private String CustomerName;
    private String GSTIN_no;
    @SerializedName("g2a_invoiceDate")
    private String gs_ivDate;
    @SerializedName("g2a_invoiceValue")
    private String gs_ivValue;
    @SerializedName("g2a_taxableValue")
    private String gs_ivTaxable;
    @SerializedName("g2a_igstAmt")
    private String gs_IGST;
    @SerializedName("g2a_cgstAmt")
    private String gs_CGST;
    @SerializedName("g2a_sgstAmt")
    private String gs_SGST;
    @SerializedName("g2a_cessAmt")
    private String gs_CESS;
    @SerializedName("pr_invoiceDate")
    private String ab_ivDate;
    @SerializedName("pr_invoiceValue")
    private String ab_ivValue;
    @SerializedName("pr_taxableValue")
    private String ab_ivTaxable;
    @SerializedName("pr_igstAmt")
    private String ab_IGST;
    @SerializedName("pr_cgstAmt")
    private String ab_CGST;
    @SerializedName("pr_sgstAmt")
    private String ab_SGST;
    @SerializedName("pr_cessAmt")
    private String ab_CESS;
    /**
     * status comes from validationStatus and is separate from userStatus, which has no mapped key
     * name.
     */
    @SerializedName("validationStatus")
    private String status;
    @SerializedName("pr_flag")
    private String pFlag;



    /**
     * The invoice number, financial period, invoice type, reverse charge and pos on the g2a_ side
     * are set only by the second constructor, by Gson or by their setters.
     */
    @SerializedName("g2a_invoiceNo")
    private String gs_ivNo;
    @SerializedName("g2a_financialPeriod")
    private String gs_financialPeriod;
    @SerializedName("g2a_typeofinvoice")
    private String gs_type_of_inv;
    @SerializedName("g2a_reverseCharge")
    private String gs_rev;
    @SerializedName("g2a_pos")
    private String gs_pos;



    /**
     * These are the pr_ counterparts of the block above, and the same rule applies to them.
     */
    @SerializedName("pr_invoiceNo")
    private String ab_ivNo;
    @SerializedName("pr_financialPeriod")
    private String ab_financialPeriod;
    @SerializedName("pr_typeofinvoice")
    private String ab_type_of_inv;
    @SerializedName("pr_reverseCharge")
    private String ab_rev;
    @SerializedName("pr_pos")
    private String ab_pos;
    @SerializedName("rowType")
    private String rowType;

    /**
     * Stores every argument exactly as passed, without the Helper calls the setters make. It
     * leaves the number, period, type, reverse charge, pos, subtype, reference, rowType and seller
     * fields null. InvType is kept raw here, so it is not reduced to B2B or "CNR" the way
     * setInvType reduces it.
     */
    public MismatchReportGson(String GSTIN_no, String customerName, String state, String ivNo, String gs_ivDate, String gs_ivValue, String gs_ivTaxable, String gs_IGST, String gs_CGST, String gs_SGST, String gs_CESS, String ab_ivDate, String ab_ivValue, String ab_ivTaxable, String ab_IGST, String ab_CGST, String ab_SGST, String ab_CESS , String color , String status , String userStatus , String pFlag , String InvType) {
        this.GSTIN_no = GSTIN_no;
        CustomerName = customerName;
        this.state = state;
        this.ivNo = ivNo;
        this.gs_ivDate = gs_ivDate;
        this.gs_ivValue = gs_ivValue;
        this.gs_ivTaxable = gs_ivTaxable;
        this.gs_IGST = gs_IGST;
        this.gs_CGST = gs_CGST;
        this.gs_SGST = gs_SGST;
        this.gs_CESS = gs_CESS;
        this.ab_ivDate = ab_ivDate;
        this.ab_ivValue = ab_ivValue;
        this.ab_ivTaxable = ab_ivTaxable;
        this.ab_IGST = ab_IGST;
        this.ab_CGST = ab_CGST;
        this.ab_SGST = ab_SGST;
        this.ab_CESS = ab_CESS;
        this.color = color;
        this.status = status;
        this.userStatus = userStatus;
        // Each constructed row starts with selectcheckbox at "0". The no-arg constructor leaves it
        // null instead.
        selectcheckbox = "0";
        this.pFlag = pFlag;
        this.InvType = InvType;
    }

    /**
     * Takes the same values as the first constructor plus both sides' number, period, type,
     * reverse charge and pos, and rowType. Argument order matters because every parameter is a
     * String, so a swap still compiles. ab_type_of_inv is assigned directly, so InvType comes only
     * from its own argument and is not derived from ab_type_of_inv.
     */
    public MismatchReportGson(String GSTIN_no, String customerName, String state, String ivNo,
                              String gs_ivNo, String gs_financialPeriod, String gs_type_of_inv,
                              String gs_rev, String gs_pos, String gs_ivDate, String gs_ivValue,
                              String gs_ivTaxable, String gs_IGST, String gs_CGST, String gs_SGST,
                              String gs_CESS, String ab_ivNo, String ab_financialPeriod,
                              String ab_type_of_inv, String ab_rev, String ab_pos, String ab_ivDate,
                              String ab_ivValue, String ab_ivTaxable, String ab_IGST, String ab_CGST,
                              String ab_SGST, String ab_CESS, String color, String status,
                              String rowType, String userStatus, String pFlag , String InvType) {
        this.GSTIN_no = GSTIN_no;
        CustomerName = customerName;
        this.state = state;
        this.ivNo = ivNo;

        this.gs_ivNo = gs_ivNo;
        this.gs_financialPeriod = gs_financialPeriod;
        this.gs_type_of_inv = gs_type_of_inv;
        this.gs_rev = gs_rev;
        this.gs_pos = gs_pos;

        this.gs_ivDate = gs_ivDate;
        this.gs_ivValue = gs_ivValue;
        this.gs_ivTaxable = gs_ivTaxable;
        this.gs_IGST = gs_IGST;
        this.gs_CGST = gs_CGST;
        this.gs_SGST = gs_SGST;
        this.gs_CESS = gs_CESS;

        this.ab_ivNo = ab_ivNo;
        this.ab_financialPeriod = ab_financialPeriod;
        this.ab_type_of_inv = ab_type_of_inv;
        this.ab_rev = ab_rev;
        this.ab_pos = ab_pos;

        this.ab_ivDate = ab_ivDate;
        this.ab_ivValue = ab_ivValue;
        this.ab_ivTaxable = ab_ivTaxable;
        this.ab_IGST = ab_IGST;
        this.ab_CGST = ab_CGST;
        this.ab_SGST = ab_SGST;
        this.ab_CESS = ab_CESS;

        this.color = color;
        this.status = status;
        this.rowType = rowType;
        this.userStatus = userStatus;
        selectcheckbox = "0";
        this.pFlag = pFlag;
        this.InvType = InvType;
    }

    /**
     * Gson calls this no-arg constructor when it creates a row from JSON. Every field starts null,
     * including selectcheckbox, until the JSON or a setter fills it.
     */
    public MismatchReportGson() {
    }

    public String getGs_subtype_of_inv() {
        return gs_subtype_of_inv;
    }

    public void setGs_subtype_of_inv(String gs_subtype_of_inv) {
        this.gs_subtype_of_inv = gs_subtype_of_inv;
    }

    public String getGs_ref_inv_no() {
        return gs_ref_inv_no;
    }

    public void setGs_ref_inv_no(String gs_ref_inv_no) {
        this.gs_ref_inv_no = gs_ref_inv_no;
    }

    public String getGs_ref_inv_date() {
        return gs_ref_inv_date;
    }

    public void setGs_ref_inv_date(String gs_ref_inv_date) {
        this.gs_ref_inv_date = gs_ref_inv_date;
    }

    public String getGs_header_id() {
        return gs_header_id;
    }

    public void setGs_header_id(String gs_header_id) {
        this.gs_header_id = gs_header_id;
    }

    public String getGs_cdn_Reason() {
        return gs_cdn_Reason;
    }

    public void setGs_cdn_Reason(String gs_cdn_Reason) {
        this.gs_cdn_Reason = gs_cdn_Reason;
    }

    public String getAb_subtype_of_inv() {
        return ab_subtype_of_inv;
    }

    public void setAb_subtype_of_inv(String ab_subtype_of_inv) {
        this.ab_subtype_of_inv = ab_subtype_of_inv;
    }

    public String getAb_ref_inv_no() {
        return ab_ref_inv_no;
    }

    public void setAb_ref_inv_no(String ab_ref_inv_no) {
        this.ab_ref_inv_no = ab_ref_inv_no;
    }

    public String getAb_ref_inv_date() {
        return ab_ref_inv_date;
    }

    public void setAb_ref_inv_date(String ab_ref_inv_date) {
        this.ab_ref_inv_date = ab_ref_inv_date;
    }

    public String getAb_header_id() {
        return ab_header_id;
    }

    public void setAb_header_id(String ab_header_id) {
        this.ab_header_id = ab_header_id;
    }

    public String getAb_cdn_Reason() {
        return ab_cdn_Reason;
    }

    public void setAb_cdn_Reason(String ab_cdn_Reason) {
        this.ab_cdn_Reason = ab_cdn_Reason;
    }

    public String getAb_ivTax() {
        return ab_ivTax;
    }

    /**
     * The tax amount goes through Helper.nullcheckDouble, the same as the other amount setters;
     * the getter returns whatever was stored.
     */
    public void setAb_ivTax(String ab_ivTax) {
        this.ab_ivTax = Helper.nullcheckDouble(ab_ivTax);
    }

    public String getGs_ivTax() {
        return gs_ivTax;
    }

    public void setGs_ivTax(String gs_ivTax) {
        this.gs_ivTax = Helper.nullcheckDouble(gs_ivTax);
    }

    public String getGs_sellerGSTIN() {
        return gs_sellerGSTIN;
    }

    /**
     * Seller GSTINs on both sides go through Helper.nullcheckString before they are stored.
     */
    public void setGs_sellerGSTIN(String gs_sellerGSTIN) {
        this.gs_sellerGSTIN = Helper.nullcheckString(gs_sellerGSTIN);
    }

    public String getAb_sellerGSTIN() {
        return ab_sellerGSTIN;
    }

    public void setAb_sellerGSTIN(String ab_sellerGSTIN) {
        this.ab_sellerGSTIN = Helper.nullcheckString(ab_sellerGSTIN);
    }

    public String getGs_financialPeriod() {
        return gs_financialPeriod;
    }

    public void setGs_financialPeriod(String gs_financialPeriod) {
        this.gs_financialPeriod = Helper.nullcheckString(gs_financialPeriod);
    }

    public String getAb_financialPeriod() {
        return ab_financialPeriod;
    }

    public void setAb_financialPeriod(String ab_financialPeriod) {
        this.ab_financialPeriod = Helper.nullcheckString(ab_financialPeriod);
    }

    /**
     * reconType is declared after its accessors. Field position changes neither Java nor Gson
     * behaviour.
     */
    public String getReconType() {
        return reconType;
    }

    public void setReconType(String reconType) {
        this.reconType = Helper.nullcheckString(reconType);
    }

    @SerializedName("reconType")
    private String reconType ;

    public String getFinancialPeriod() {
        return financialPeriod;
    }

    public void setFinancialPeriod(String financialPeriod) {
        this.financialPeriod = Helper.nullcheckString(financialPeriod);
    }

    @SerializedName("financialPeriod")
    private String financialPeriod;

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = Helper.nullcheckString(tradeName);
    }

    @SerializedName("tradeName")
    private String tradeName;

    public String getReconRemark() {
        return reconRemark;
    }

    /**
     * reconRemark, ref1, ref2, ref3, userGstin, mismatchColumns and id are stored exactly as
     * passed, with no Helper call, unlike most setters here.
     */
    public void setReconRemark(String reconRemark) {
        this.reconRemark = reconRemark;
    }

    @SerializedName("reconRemark")
    private String reconRemark;

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    @SerializedName("ref1")
    private String ref1;

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    @SerializedName("ref3")
    private String ref3;

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    @SerializedName("ref2")
    private String ref2;

    public String getUserGstin() {
        return userGstin;
    }

    public void setUserGstin(String userGstin) {
        this.userGstin = userGstin;
    }

    /**
     * mismatchColumns is a single String, not a list, so any grouping of column names lives inside
     * that text.
     */
    public String getMismatchColumns() {
        return mismatchColumns;
    }

    public void setMismatchColumns(String mismatchColumns) {
        this.mismatchColumns = mismatchColumns;
    }

    @SerializedName("mismatchColumns")
    private String mismatchColumns;
    private String id;

    public String getpFlag() {
        return pFlag;
    }

    public void setpFlag(String pFlag) {
        this.pFlag = Helper.nullcheckString(pFlag);
    }

    public String getInvType() {
        return InvType;
    }

    /**
     * First stores the normalised value, then replaces it with "CNR" unless it equals "B2B"
     * ignoring case. So "b2b" is kept as "b2b", while "CDNR" or any other text becomes "CNR".
     * InvType therefore only ever holds a B2B spelling or "CNR" after this call.
     */
    public void setInvType(String invType) {
        this.InvType = Helper.nullcheckString(invType);
        // Helper.nullcheckString is applied a second time so the comparison uses the same value
        // that was just stored.
        if (!Helper.nullcheckString(invType).equalsIgnoreCase("B2B"))
            InvType = "CNR";
    }

    public String getGSTIN_no() {
        return GSTIN_no;
    }

    public void setGSTIN_no(String GSTIN_no) {
        this.GSTIN_no = Helper.nullcheckString(GSTIN_no);
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = Helper.nullcheckString(customerName);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = Helper.nullcheckString(state);
    }

    public String getIvNo() {
        return ivNo;
    }

    public void setIvNo(String ivNo) {
        this.ivNo = Helper.nullcheckString(ivNo);
    }

    public String getGs_ivDate() {
        return gs_ivDate;
    }

    /**
     * Invoice dates on both sides are stored as passed, with no Helper call, so their format is
     * whatever the caller supplies.
     */
    public void setGs_ivDate(String gs_ivDate) {
        this.gs_ivDate = gs_ivDate;
    }

    public String getGs_ivValue() {
        return gs_ivValue;
    }

    /**
     * Invoice value, taxable value and the IGST, CGST, SGST and CESS amounts on both sides all go
     * through Helper.nullcheckDouble in the same way.
     */
    public void setGs_ivValue(String gs_ivValue) {
        this.gs_ivValue = Helper.nullcheckDouble(gs_ivValue);
    }

    public String getGs_ivTaxable() {
        return gs_ivTaxable;
    }

    public void setGs_ivTaxable(String gs_ivTaxable) {
        this.gs_ivTaxable = Helper.nullcheckDouble(gs_ivTaxable);
    }

    public String getGs_IGST() {
        return gs_IGST;
    }

    public void setGs_IGST(String gs_IGST) {
        this.gs_IGST = Helper.nullcheckDouble(gs_IGST);
    }

    public String getGs_CGST() {
        return gs_CGST;
    }

    public void setGs_CGST(String gs_CGST) {
        this.gs_CGST = Helper.nullcheckDouble(gs_CGST);
    }

    public String getGs_SGST() {
        return gs_SGST;
    }

    public void setGs_SGST(String gs_SGST) {
        this.gs_SGST = Helper.nullcheckDouble(gs_SGST);
    }

    public String getGs_CESS() {
        return gs_CESS;
    }

    public void setGs_CESS(String gs_CESS) {
        this.gs_CESS = Helper.nullcheckDouble(gs_CESS);
    }

    public String getAb_ivDate() {
        return ab_ivDate;
    }

    public void setAb_ivDate(String ab_ivDate) {
        this.ab_ivDate = ab_ivDate;
    }

    public String getAb_ivValue() {
        return ab_ivValue;
    }

    public void setAb_ivValue(String ab_ivValue) {
        this.ab_ivValue = Helper.nullcheckDouble(ab_ivValue);
    }

    public String getAb_ivTaxable() {
        return ab_ivTaxable;
    }

    public void setAb_ivTaxable(String ab_ivTaxable) {
        this.ab_ivTaxable = Helper.nullcheckDouble(ab_ivTaxable);
    }

    public String getAb_IGST() {
        return ab_IGST;
    }

    public void setAb_IGST(String ab_IGST) {
        this.ab_IGST = Helper.nullcheckDouble(ab_IGST);
    }

    public String getAb_CGST() {
        return ab_CGST;
    }

    public void setAb_CGST(String ab_CGST) {
        this.ab_CGST = Helper.nullcheckDouble(ab_CGST);
    }

    public String getAb_SGST() {
        return ab_SGST;
    }

    public void setAb_SGST(String ab_SGST) {
        this.ab_SGST = Helper.nullcheckDouble(ab_SGST);
    }

    public String getAb_CESS() {
        return ab_CESS;
    }

    public void setAb_CESS(String ab_CESS) {
        this.ab_CESS = Helper.nullcheckDouble(ab_CESS);
    }

    public String getColor() {
        return color;
    }

    /**
     * color, status and userStatus are normalised with Helper.nullcheckString.
     */
    public void setColor(String color) {
        this.color = Helper.nullcheckString(color);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = Helper.nullcheckString(status);
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = Helper.nullcheckString(userStatus);
    }

    public String getSelectcheckbox() {
        return selectcheckbox;
    }

    /**
     * The parameter is named checkbox but sets selectcheckbox, which is stored raw with no Helper
     * call.
     */
    public void setSelectcheckbox(String checkbox) {
        this.selectcheckbox = checkbox;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGs_ivNo() {
        return gs_ivNo;
    }

    public void setGs_ivNo(String gs_ivNo) {
        this.gs_ivNo = Helper.nullcheckString(gs_ivNo);
    }

    public String getGs_type_of_inv() {
        return gs_type_of_inv;
    }

    public void setGs_type_of_inv(String gs_type_of_inv) {
        this.gs_type_of_inv = Helper.nullcheckString(gs_type_of_inv);
    }

    public String getGs_rev() {
        return gs_rev;
    }

    public void setGs_rev(String gs_rev) {
        this.gs_rev = Helper.nullcheckString(gs_rev);
    }

    public String getGs_pos() {
        return gs_pos;
    }

    public void setGs_pos(String gs_pos) {
        this.gs_pos = Helper.nullcheckString(gs_pos);
    }

    public String getAb_ivNo() {
        return ab_ivNo;
    }

    public void setAb_ivNo(String ab_ivNo) {
        this.ab_ivNo = Helper.nullcheckString(ab_ivNo);
    }

    public String getAb_type_of_inv() {
        return ab_type_of_inv;
    }

    /**
     * Sets both ab_type_of_inv and InvType, so calling order matters. A later setInvType call
     * overrides the derived InvType, and a later call to this method replaces an InvType set
     * earlier. Example: passing "CDNR" stores "CDNR" here and "CNR" in InvType.
     */
    public void setAb_type_of_inv(String ab_type_of_inv) {
        this.ab_type_of_inv = Helper.nullcheckString(ab_type_of_inv);
        setInvType(Helper.nullcheckString(ab_type_of_inv));
    }

    public String getAb_rev() {
        return ab_rev;
    }

    public void setAb_rev(String ab_rev) {
        this.ab_rev = Helper.nullcheckString(ab_rev);
    }

    public String getAb_pos() {
        return ab_pos;
    }

    public void setAb_pos(String ab_pos) {
        this.ab_pos = Helper.nullcheckString(ab_pos);
    }

    public String getRowType() {
        return rowType;
    }

    /**
     * rowType is normalised with Helper.nullcheckString. The first constructor leaves it null.
     */
    public void setRowType(String rowType) {
        this.rowType = Helper.nullcheckString(rowType);
    }

}
