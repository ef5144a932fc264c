/*
 * Holds one invoice row as a mutable bean of text fields and boolean flags, with no logic beyond
 * storing and returning values. Five overloaded constructors each fill a different subset of the
 * fields. Any field a constructor skips stays null, or false for booleans, until a setter writes
 * it. Every amount, date and rate is kept as the String passed in, so callers do any parsing,
 * summing or comparing. Nearly all constructor parameters are Strings, so argument count alone
 * picks the overload, and argument position alone decides which field each value lands in.
 */
package in.teldarix.invoiceefilling.Constants;

/**
 * No equals, hashCode or toString is defined, so two instances with identical field values are
 * still different objects when compared or used as map keys.
 */
public class Invoices {

    private String id;

    private String invoiceNo;

    private String invoiceDate;

    private String typeofinvoice;

    private String invoiceSubType;

    private String pos;

    private String SelPurGSTIN;

    private String ComVendName;

    private String buyerName;

    private String buyerGSTIN;

    /**
     * Set only through setPreGst; no constructor assigns it.
     */
    private String preGst;

    private String reverseCharge;

    private String refrInvoiceNo;
    private String refrInvoiceDate;
    private String oldInvoiceNo;
    private String oldInvoiceDate;

    /**
     * Filled by every constructor except the 17-argument one, which stores taxableAmount instead.
     */
    private String invoiceValue;

    /**
     * Filled only by the 17-argument constructor or setTaxableAmount. Nothing here relates it to
     * invoiceValue or to the tax amounts.
     */
    private String taxableAmount;
    /**
     * roundOffTax and roundOff are independent fields written only by their setters. Neither is
     * applied to any amount or total here.
     */
    private String roundOffTax;
    private String igstAmount;
    private String cgstAmount;
    private String sgstAmount;
    private String ugstAmount;
    private String cessAmount;
    private String roundOff;
    /**
     * totalTaxAmount and invoiceTaxAmt are separate fields that are never derived from each other.
     * The 20- and 12-argument constructors fill invoiceTaxAmt, the 17-argument one fills
     * totalTaxAmount, the 25-argument one fills both, and the 9-argument one fills neither.
     */
    private String totalTaxAmount;
    private String invoiceTaxAmt;

    /**
     * Independent of filter_inv_status; changing one leaves the other as it was.
     */
    private String inv_status;

    private String gstr2ainvType;

    private String gstr2aReverse;

    private String reconFlag;

    /**
     * masterId, reconFlag and reconAction are written only through their setters.
     */
    private String masterId;

    private String reconAction;

    /**
     * The four ITC amounts are filled by the 25- and 9-argument constructors. They are not the
     * same fields as igstAmount, cgstAmount, sgstAmount and cessAmount.
     */
    private String igstItcAmount;

    private String cgstItcAmount;

    private String sgstItcAmount;

    private String cessItcAmount;

    /**
     * rate and returnMonth have no constructor parameter and stay null until their setters run.
     */
    private String rate;
    private String returnMonth;

    /**
     * Only the 12-argument constructor assigns this; otherwise it is set through
     * setOldfinancialPeriod.
     */
    private String oldfinancialPeriod;

    private String activeStatus;

    private String portCode;

    private String ref1;
    private String ref2;
    private String ref3;

    /**
     * The boolean active and the String activeStatus are stored separately. Setting one does not
     * update the other.
     */
    private boolean active;

    private boolean checkedStatus;

    /**
     * The two filter fields are filled only by the 20-argument constructor or their setters.
     */
    private String filter_inv_status;

    private String filter_inv_state;

    /**
     * The check flags, from checkInvoiceDate to checkRefInvoiceDate, are never set by a
     * constructor. They start false and change only through their setters.
     */
    private boolean checkInvoiceDate;

    private boolean checkInvoiceDateSameMonth;

    private boolean checkPos;

    private boolean checkPregst;
    private boolean checkInvoiceValue;

    private boolean checkTaxableValue;
    private boolean checkIgstAmount;
    private boolean checkCgstAmount;
    private boolean checkSgstAmount;
    private boolean checkCessAmount;
    private boolean checkReverseCharge;
    private boolean checkRefInvoiceNo;
    private boolean checkRefInvoiceDate;

    /**
     * The ITC availment fields are filled only by the 25-argument constructor or their setters.
     */
    private String itcAvailed;
    private String itcType;
    private String itcPercent;
    private String totalITCAvailAmount;

    /**
     * Leaves every String null and every flag false, so callers build the object entirely through
     * setters.
     */
    public Invoices(){

    }

    /**
     * 20-argument form. Several parameter names differ from the fields they fill: invValue goes to
     * invoiceValue, customerName to ComVendName, iGst/cGst/uGst to the amount fields, and
     * filter_inv_State to filter_inv_state. The order is invoiceNo then invoiceDate, and pos comes
     * after cessAmount, so callers must keep this exact sequence.
     */
    public Invoices(String id, String invoiceNo, String invoiceDate, String typeofinvoice, String invoiceSubType,
                    String invValue, String customerName,String SelPurGSTIN, String inv_status, String reverseCharge, String ecommOperator, String invoiceTaxAmt, String iGst, String cGst, String sgst,String uGst, String cessAmount,
                    String pos,String filter_inv_status,String filter_inv_State) {
        this.id = id;
        this.invoiceNo = invoiceNo;
        this.invoiceDate = invoiceDate;
        this.typeofinvoice = typeofinvoice;
        this.invoiceSubType = invoiceSubType;
        this.invoiceValue = invValue;
        this.ComVendName = customerName;
        this.SelPurGSTIN = SelPurGSTIN;
        this.inv_status = inv_status;
        this. reverseCharge = reverseCharge;
        // ecommOperator is declared further down the class. A field's position does not matter for
        // assignment inside a constructor.
        this.ecommOperator = ecommOperator;
        this.invoiceTaxAmt = invoiceTaxAmt;
        this.igstAmount = iGst;
        this.cgstAmount = cGst;
        this.sgstAmount = sgst;
        this.ugstAmount = uGst;
        this.cessAmount = cessAmount;
        this.pos = pos;
        this.filter_inv_status = filter_inv_status;
        this.filter_inv_state = filter_inv_State;
    }

    /**
     * 12-argument form with no id, invoice number or date, so getId, getInvoiceNo and
     * getInvoiceDate return null for objects built here.
     */
    public Invoices(String typeofinvoice, String invoiceValue, String invoiceTaxAmt, String igstAmount,
                    String cgstAmount, String sgstAmount, String cessAmount, String ecommOperator, String pos,
                    String reverseCharge, String comVendName, String oldfinancialPeriod) {
        this.typeofinvoice = typeofinvoice;
        this.invoiceValue = invoiceValue;
        this.invoiceTaxAmt = invoiceTaxAmt;
        this.igstAmount = igstAmount;
        this.cgstAmount = cgstAmount;
        this.sgstAmount = sgstAmount;
        this.cessAmount = cessAmount;
        this.ecommOperator = ecommOperator;
        this.pos = pos;
        this.reverseCharge = reverseCharge;
        this.ComVendName = comVendName;
        this.oldfinancialPeriod = oldfinancialPeriod;
    }

    /**
     * 17-argument form. Unlike the 20- and 25-argument forms, invoiceDate comes before invoiceNo.
     * Every argument is a String, so swapping the two still compiles and silently stores each in
     * the other field. It is the only constructor that fills the buyer, reference and old-invoice
     * fields.
     */
    public Invoices(String id, String invoiceDate, String invoiceNo, String typeofinvoice, String pos, String buyerName,
                    String buyerGSTIN, String refrInvoiceNo, String refrInvoiceDate, String oldInvoiceNo, String oldInvoiceDate,
                    String taxableAmount, String igstAmount, String cgstAmount, String sgstAmount, String cessAmount,
                    String totalTaxAmount) {
        this.id = id;
        this.invoiceNo = invoiceNo;
        this.invoiceDate = invoiceDate;
        this.typeofinvoice = typeofinvoice;
        this.pos = pos;
        this.buyerName = buyerName;
        this.buyerGSTIN = buyerGSTIN;
        this.refrInvoiceNo = refrInvoiceNo;
        this.refrInvoiceDate = refrInvoiceDate;
        this.oldInvoiceNo = oldInvoiceNo;
        this.oldInvoiceDate = oldInvoiceDate;
        this.taxableAmount = taxableAmount;
        this.igstAmount = igstAmount;
        this.cgstAmount = cgstAmount;
        this.sgstAmount = sgstAmount;
        this.cessAmount = cessAmount;
        this.totalTaxAmount = totalTaxAmount;
    }

    /**
     * 25-argument form. Here pos comes before reverseCharge, and totalTaxAmount sits between
     * itcPercent and totalITCAvailAmount. For example, an ITC total passed in the 20th position
     * would be stored as totalTaxAmount.
     */
    public Invoices(String id, String invoiceNo, String invoiceDate, String typeofinvoice, String invoiceSubType,
                    String invoiceValue, String comVendName, String selPurGSTIN, String inv_status, String pos, String reverseCharge,
                    String invoiceTaxAmt, String igstAmount, String cgstAmount, String sgstAmount, String cessAmount,
                    String itcAvailed, String itcType, String itcPercent, String totalTaxAmount, String totalITCAvailAmount,
                    String igstItcAmount, String cgstItcAmount, String sgstItcAmount, String cessItcAmount) {
        this.id = id;
        this.invoiceNo = invoiceNo;
        this.invoiceDate = invoiceDate;
        this.typeofinvoice = typeofinvoice;
        this.invoiceSubType = invoiceSubType;
        this.invoiceValue = invoiceValue;
        this.ComVendName = comVendName;
        this.SelPurGSTIN = selPurGSTIN;
        this.inv_status = inv_status;
        this.pos = pos;
        this.reverseCharge = reverseCharge;
        this.invoiceTaxAmt = invoiceTaxAmt;
        this.igstAmount = igstAmount;
        this.cgstAmount = cgstAmount;
        this.sgstAmount = sgstAmount;
        this.cessAmount = cessAmount;
        this.itcAvailed = itcAvailed;
        this.itcType = itcType;
        this.itcPercent = itcPercent;
        this.igstItcAmount = igstItcAmount;
        this.cgstItcAmount = cgstItcAmount;
        this.sgstItcAmount = sgstItcAmount;
        this.cessItcAmount = cessItcAmount;
        this.totalTaxAmount = totalTaxAmount;
        this.totalITCAvailAmount = totalITCAvailAmount;
        // new entries start unselected
        this.checkedStatus = false;
    }


    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns null for objects built with the 12- or 9-argument constructor, since neither takes
     * an id.
     */
    public String getId() {
        return id;
    }

    public String getSelPurGSTIN() {
        return SelPurGSTIN;
    }

    public void setSelPurGSTIN(String selPurGSTIN) {
        this.SelPurGSTIN = selPurGSTIN;
    }

    public String getComVendName() {
        return ComVendName;
    }

    public void setComVendName(String comVendName) {
        this.ComVendName = comVendName;
    }

    /**
     * Null unless the 20- or 25-argument constructor or setInv_status supplied it.
     */
    public String getInv_status() {
        return inv_status;
    }

    public void setInv_status(String inv_status) {
        this.inv_status = inv_status;
    }

    public String getReverseCharge() {
        return reverseCharge;
    }

    public void setReverseCharge(String reverseCharge) {
        this.reverseCharge = reverseCharge;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setTypeofinvoice(String typeofinvoice) {
        this.typeofinvoice = typeofinvoice;
    }

    /**
     * Only the 20- and 12-argument constructors assign ecommOperator.
     */
    public String getEcommOperator() {
        return ecommOperator;
    }

    public void setEcommOperator(String ecommOperator) {
        this.ecommOperator = ecommOperator;
    }

    public boolean isCheckedStatus() {
        return checkedStatus;
    }
    public void setCheckedStatus(boolean checkedStatus) {
        this.checkedStatus = checkedStatus;
    }



    /**
     * Declared below the methods, but it behaves like every other field: it starts null until a
     * constructor or setEcommOperator writes it.
     */
    private String ecommOperator;

    /**
     * Each check flag has a plain getter and setter pair. Nothing here reads the flags or compares
     * fields to derive them.
     */
    public boolean isCheckInvoiceDate() {
        return checkInvoiceDate;
    }

    public void setCheckInvoiceDate(boolean checkInvoiceDate) {
        this.checkInvoiceDate = checkInvoiceDate;
    }


    public boolean isCheckInvoiceDateSameMonth() {
        return checkInvoiceDateSameMonth;
    }

    public void setCheckInvoiceDateSameMonth(boolean checkInvoiceDateSameMonth) {
        this.checkInvoiceDateSameMonth = checkInvoiceDateSameMonth;
    }

    public boolean isCheckPos() {
        return checkPos;
    }

    public void setCheckPos(boolean checkPos) {
        this.checkPos = checkPos;
    }

    public boolean isCheckPregst() {
        return checkPregst;
    }

    public void setCheckPregst(boolean checkPregst) {
        this.checkPregst = checkPregst;
    }

    public boolean isCheckInvoiceValue() {
        return checkInvoiceValue;
    }

    public void setCheckInvoiceValue(boolean checkInvoiceValue) {
        this.checkInvoiceValue = checkInvoiceValue;
    }

    public boolean isCheckTaxableValue() {
        return checkTaxableValue;
    }

    public void setCheckTaxableValue(boolean checkTaxableValue) {
        this.checkTaxableValue = checkTaxableValue;
    }

    public boolean isCheckIgstAmount() {
        return checkIgstAmount;
    }

    public void setCheckIgstAmount(boolean checkIgstAmount) {
        this.checkIgstAmount = checkIgstAmount;
    }

    public boolean isCheckCgstAmount() {
        return checkCgstAmount;
    }

    public void setCheckCgstAmount(boolean checkCgstAmount) {
        this.checkCgstAmount = checkCgstAmount;
    }

    public boolean isCheckSgstAmount() {
        return checkSgstAmount;
    }

    public void setCheckSgstAmount(boolean checkSgstAmount) {
        this.checkSgstAmount = checkSgstAmount;
    }

    public boolean isCheckCessAmount() {
        return checkCessAmount;
    }

    public void setCheckCessAmount(boolean checkCessAmount) {
        this.checkCessAmount = checkCessAmount;
    }

    public boolean isCheckReverseCharge() {
        return checkReverseCharge;
    }

    public void setCheckReverseCharge(boolean checkReverseCharge) {
        this.checkReverseCharge = checkReverseCharge;
    }

    public boolean isCheckRefInvoiceNo() {
        return checkRefInvoiceNo;
    }

    public void setCheckRefInvoiceNo(boolean checkRefInvoiceNo) {
        this.checkRefInvoiceNo = checkRefInvoiceNo;
    }

    public boolean isCheckRefInvoiceDate() {
        return checkRefInvoiceDate;
    }

    public void setCheckRefInvoiceDate(boolean checkRefInvoiceDate) {
        this.checkRefInvoiceDate = checkRefInvoiceDate;
    }


    /**
     * Null unless the 25-argument constructor or setItcAvailed set it.
     */
    public String getItcAvailed() {
        return itcAvailed;
    }

    public void setItcAvailed(String itcAvailed) {
        this.itcAvailed = itcAvailed;
    }

    public String getItcType() {
        return itcType;
    }

    public void setItcType(String itcType) {
        this.itcType = itcType;
    }

    public String getItcPercent() {
        return itcPercent;
    }

    public void setItcPercent(String itcPercent) {
        this.itcPercent = itcPercent;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    /**
     * Returns the raw String; null for objects from the 17-argument constructor.
     */
    public String getInvoiceValue() {
        return invoiceValue;
    }

    public void setInvoiceValue(String invoiceValue) {
        this.invoiceValue = invoiceValue;
    }

    public String getTypeofinvoice() {
        return typeofinvoice;
    }

    /**
     * Null until setReconFlag is called.
     */
    public String getReconFlag() {
        return reconFlag;
    }

    public void setReconFlag(String reconFlag) {
        this.reconFlag = reconFlag;
    }


    /**
     * Only the 9-argument constructor or setPortCode assigns portCode.
     */
    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public String getSgstAmount() {
        return sgstAmount;
    }

    public void setSgstAmount(String sgstAmount) {
        this.sgstAmount = sgstAmount;
    }

    public String getCgstAmount() {
        return cgstAmount;
    }

    public void setCgstAmount(String cgstAmount) {
        this.cgstAmount = cgstAmount;
    }

    public String getIgstAmount() {
        return igstAmount;
    }

    public void setIgstAmount(String igstAmount) {
        this.igstAmount = igstAmount;
    }

    public String getCessAmount() {
        return cessAmount;
    }

    public void setCessAmount(String cessAmount) {
        this.cessAmount = cessAmount;
    }

    /**
     * 9-argument form. Like the 17-argument one, it takes invoiceDate before invoiceNo. It fills
     * invoiceValue and the ITC amounts, but not igstAmount and the other tax amounts.
     */
    public Invoices(String invoiceDate, String invoiceNo, String pos, String portCode, String invoiceValue, String igstItcAmount, String cgstItcAmount,
                    String sgstItcAmount, String cessItcAmount) {
        this.invoiceNo = invoiceNo;
        this.invoiceDate = invoiceDate;
        this.portCode = portCode;
        this.pos = pos;
        this.invoiceValue = invoiceValue;

        this.igstItcAmount = igstItcAmount;
        this.cgstItcAmount = cgstItcAmount;
        this.sgstItcAmount = sgstItcAmount;
        this.cessItcAmount = cessItcAmount;
    }


    /**
     * Returns the ITC field, not cgstAmount.
     */
    public String getCgstItcAmount() {
        return cgstItcAmount;
    }

    public String getSgstItcAmount() {
        return sgstItcAmount;
    }

    public String getCessItcAmount() {
        return cessItcAmount;
    }

    public String getIgstItcAmount() {
        return igstItcAmount;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setInvoiceSubType(String invoiceSubType) {
        this.invoiceSubType = invoiceSubType;
    }

    public String getInvoiceSubType() {
        return invoiceSubType;
    }

    /**
     * Null for objects built by any constructor other than the 17-argument one, unless
     * setTaxableAmount ran.
     */
    public String getTaxableAmount() {
        return taxableAmount;
    }

    public void setTaxableAmount(String taxableAmount) {
        this.taxableAmount = taxableAmount;
    }

    public String getReturnMonth() {
        return returnMonth;
    }

    public void setReturnMonth(String returnMonth) {
        this.returnMonth = returnMonth;
    }

    public String getBuyerGSTIN() {
        return buyerGSTIN;
    }

    public void setBuyerGSTIN(String buyerGSTIN) {
        this.buyerGSTIN = buyerGSTIN;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * Always null unless setPreGst has been called.
     */
    public String getPreGst() {
        return preGst;
    }

    public void setPreGst(String preGst) {
        this.preGst = preGst;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRefrInvoiceNo() {
        return refrInvoiceNo;
    }

    public void setRefrInvoiceNo(String refrInvoiceNo) {
        this.refrInvoiceNo = refrInvoiceNo;
    }

    public String getRefrInvoiceDate() {
        return refrInvoiceDate;
    }

    public void setRefrInvoiceDate(String refrInvoiceDate) {
        this.refrInvoiceDate = refrInvoiceDate;
    }

    public String getOldInvoiceNo() {
        return oldInvoiceNo;
    }

    public void setOldInvoiceNo(String oldInvoiceNo) {
        this.oldInvoiceNo = oldInvoiceNo;
    }

    public String getOldInvoiceDate() {
        return oldInvoiceDate;
    }

    public void setOldInvoiceDate(String oldInvoiceDate) {
        this.oldInvoiceDate = oldInvoiceDate;
    }

    public String getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(String totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    /**
     * Returns invoiceTaxAmt, which is stored apart from getTotalTaxAmount's field.
     */
    public String getInvoiceTaxAmt() {
        return invoiceTaxAmt;
    }

    public String getTotalITCAvailAmount() {
        return totalITCAvailAmount;
    }

    public void setTotalITCAvailAmount(String totalITCAvailAmount) {
        this.totalITCAvailAmount = totalITCAvailAmount;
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

    public String getReconAction() {
        return reconAction;
    }

    public void setReconAction(String reconAction) {
        this.reconAction = reconAction;
    }

    /**
     * The parameter is named igstAmount, but it is stored in igstItcAmount. The igstAmount field
     * is left unchanged.
     */
    public void setIgstItcAmount(String igstAmount) {
        this.igstItcAmount = igstAmount;
    }

    public void setCgstItcAmount(String cgstAmount) {
        this.cgstItcAmount = cgstAmount;
    }

    public void setSgstItcAmount(String sgstAmount) {
        this.sgstItcAmount = sgstAmount;
    }

    /**
     * Writes cessItcAmount only; cessAmount is not touched.
     */
    public void setCessItcAmount(String cessAmt) {
        this.cessItcAmount = cessAmt;
    }

    public String getGstr2ainvType() {
        return gstr2ainvType;
    }

    public void setGstr2ainvType(String gstr2ainvType) {
        this.gstr2ainvType = gstr2ainvType;
    }

   public String getGstr2aReverse() {
        return gstr2aReverse;
    }

    public void setGstr2aReverse(String gstr2aReverse) {
        this.gstr2aReverse = gstr2aReverse;
    }

    /**
     * Returns only what setRoundOff stored; no constructor sets it.
     */
    public String getRoundOff() {
        return roundOff;
    }

    public void setRoundOff(String roundOff) {
        this.roundOff = roundOff;
    }

    public String getRoundOffTax() {
        return roundOffTax;
    }

    public void setRoundOffTax(String roundOffTax) {
        this.roundOffTax = roundOffTax;
    }


    public String getUgstAmount() {
        return ugstAmount;
    }

    public void setUgstAmount(String ugstAmount) {
        this.ugstAmount = ugstAmount;
    }



    public void setInvoiceTaxAmt(String invoiceTaxAmt) {
        this.invoiceTaxAmt = invoiceTaxAmt;
    }

    /**
     * Non-null only after the 12-argument constructor or setOldfinancialPeriod.
     */
    public String getOldfinancialPeriod() {
        return oldfinancialPeriod;
    }

    public void setOldfinancialPeriod(String oldfinancialPeriod) {
        this.oldfinancialPeriod = oldfinancialPeriod;
    }

   /**
    * Reads the String activeStatus, not the boolean behind isActive.
    */
   public String getActiveStatus() {
        return activeStatus;
    }
    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }




    /**
     * Set through the 20-argument constructor or this class's setter, separately from inv_status.
     */
    public String getFilter_inv_status() {
        return filter_inv_status;
    }

    public void setFilter_inv_status(String filter_inv_status) {
        this.filter_inv_status = filter_inv_status;
    }

    public String getFilter_inv_state() {
        return filter_inv_state;
    }

    public void setFilter_inv_state(String filter_inv_state) {
        this.filter_inv_state = filter_inv_state;
    }
}
