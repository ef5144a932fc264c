/*
 * Holds one row of annual-return table data as plain String fields. A row is filled either by one
 * of eight argument-taking constructors, each matching one row shape, or by the no-argument
 * constructor followed by setters. Each constructor sets only its own subset of fields, and every
 * other field stays null until a setter writes it, so a reader must know which constructor built
 * the object before trusting a getter. No amount is parsed, summed or checked here: every figure
 * passes through as the string the caller supplies. Rows can nest, since itcTypeList holds further
 * objects of this same type.
 */
package in.teldarix.invoiceefilling.Constants;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because it implements Serializable, every field is written when an instance is serialized,
 * including each nested entry in itcTypeList. A new non-transient field of a non-serializable type
 * would make serialization fail once it holds a value.
 */
public class GSTR9Details implements Serializable  {
    /**
     * No constructor sets these identity fields (gstin through financialPeriod, plus empID on the
     * next line); only their setters fill them.
     */
    private String gstin;
    private String creationsource;
    private String companyID;
    private String returnPeriod;
    private String financialPeriod;
    /**
     * Every amount, quantity and rate is a String, so a value such as "1250.50" is stored and
     * returned unchanged. A caller that adds cgstAmt and sgstAmt must parse them first and must
     * handle null, because any field the chosen constructor did not set is null.
     */
    private String empID,taxType,tableNo,tableSubType,tableSubTypeHeading,description,url,taxableValue,cgstAmt,sgstAmt,igstAmt,cessAmt,cashPaid,hsnCode,uqc,quantity,rate,totalAmt,paid,payable;
    private String financialMonth,itcType,financialYear;
    /**
     * Holds child rows of this same type. It stays null until setItcTypeList is called, because no
     * constructor sets it.
     */
    private ArrayList<GSTR9Details> itcTypeList;

    /**
     * Only the seventeen-argument constructor sets these fields; every other constructor leaves
     * all twelve null.
     */
    private String  ipIgst,ipCgst,ipSgst,ipCess,cgIgst,cgCgst,cgSgst,cgCess,isIgst,isCgst,isSgst,isCess;


    /**
     * Payment-style row that keeps paid and payable; tableSubType and all amount fields stay null.
     * Its parameter order differs from the ten-argument payment constructor below, where payable
     * comes second. Place each argument by position with care, because every parameter is a String
     * and the compiler will not catch a swap.
     */
    public GSTR9Details(String tableNo, String taxType, String tableSubTypeHeading, String paid, String payable) {
        this.tableNo = tableNo;
        this.taxType = taxType;
        this.tableSubTypeHeading = tableSubTypeHeading;
        this.paid = paid;
        this.payable = payable;
    }

    /**
     * Row that carries a description and url but no amounts. The trailing int is never read.
     * Without it this would take five Strings, the same signature as the constructor above, which
     * Java rejects. Any int, such as 0, will do.
     */
    public GSTR9Details(String tableNo, String tableSubType, String tableSubTypeHeading, String description, String url, int i) {
        this.tableNo = tableNo;
        this.tableSubType = tableSubType;
        this.tableSubTypeHeading = tableSubTypeHeading;
        this.description = description;
        this.url = url;

    }

    /**
     * Same fields as the next constructor minus itcType. Java tells the two apart only by argument
     * count: eight Strings here, nine there.
     */
    public GSTR9Details(String tableNo, String tableSubType, String tableSubTypeHeading, String taxableValue, String cgstAmt, String sgstAmt, String igstAmt, String cessAmt) {
        this.tableNo = tableNo;
        this.tableSubType = tableSubType;
        this.tableSubTypeHeading = tableSubTypeHeading;
        this.taxableValue = taxableValue;
        this.cgstAmt = cgstAmt;
        this.sgstAmt = sgstAmt;
        this.igstAmt = igstAmt;
        this.cessAmt = cessAmt;
    }

    /**
     * Takes itcType as the fourth argument, before taxableValue. A call moved over from the
     * eight-argument form must insert it there rather than append it.
     */
    public GSTR9Details(String tableNo, String tableSubType, String tableSubTypeHeading, String itcType, String taxableValue, String cgstAmt, String sgstAmt, String igstAmt, String cessAmt) {
        this.tableNo = tableNo;
        this.tableSubType = tableSubType;
        this.tableSubTypeHeading = tableSubTypeHeading;
        this.itcType = itcType;
        this.taxableValue = taxableValue;
        this.cgstAmt = cgstAmt;
        this.sgstAmt = sgstAmt;
        this.igstAmt = igstAmt;
        this.cessAmt = cessAmt;
    }

    /**
     * Payment row with cash paid and four tax amounts. The trailing int is never stored; without
     * it this would take nine Strings and clash with the itcType constructor above. tableSubType
     * is not set here, and paid stays null because the cash figure goes into cashPaid.
     */
    public GSTR9Details(String tableNo, String payable, String cashPaid, String taxType,String tableSubTypeHeading,String cgstAmt, String sgstAmt, String igstAmt, String cessAmt, int i) {
        this.tableNo = tableNo;
        this.payable = payable;
        this.cashPaid = cashPaid;
        this.tableSubTypeHeading=tableSubTypeHeading;
        this.taxType=taxType;
        this.cgstAmt = cgstAmt;
        this.sgstAmt = sgstAmt;
        this.igstAmt = igstAmt;
        this.cessAmt = cessAmt;
    }

    /**
     * Row with hsnCode, uqc, quantity and rate; it sets no tableSubType or heading. It takes ten
     * Strings, so only the payment constructor's trailing int keeps the two signatures apart.
     */
    public GSTR9Details(String tableNo, String hsnCode, String uqc, String quantity, String taxableValue, String rate, String cgstAmt, String sgstAmt, String igstAmt, String cessAmt) {
        this.tableNo = tableNo;
        this.hsnCode = hsnCode;
        this.uqc = uqc;
        this.quantity = quantity;
        this.taxableValue = taxableValue;
        this.rate = rate;
        this.cgstAmt = cgstAmt;
        this.sgstAmt = sgstAmt;
        this.igstAmt = igstAmt;
        this.cessAmt = cessAmt;
    }

    /**
     * The argument named total is stored in totalAmt, and itcType comes last here rather than
     * fourth as in the nine-argument form. For example,
     * ("4","A","h","1000","90","90","0","0","1180", month, year, type) stores "1180" as totalAmt.
     * Nothing checks that it equals 1000+90+90.
     */
    public GSTR9Details(String tableNo, String tableSubType, String tableSubTypeHeading, String taxableValue, String cgstAmt, String sgstAmt, String igstAmt, String cessAmt, String total, String financialMonth, String financialYear,String itcType) {
        this.tableNo = tableNo;
        this.tableSubType = tableSubType;
        this.tableSubTypeHeading = tableSubTypeHeading;
        this.taxableValue = taxableValue;
        this.cgstAmt = cgstAmt;
        this.sgstAmt = sgstAmt;
        this.igstAmt = igstAmt;
        this.cessAmt = cessAmt;
        this.totalAmt=total;
        this.financialMonth=financialMonth;
        this.financialYear=financialYear;
        this.itcType=itcType;
    }

    // ip = inputs, cg = capital goods, is = input services
    public GSTR9Details(String tableNo, String tableSubType, String tableSubTypeHeading, String ipIgst, String ipCgst, String ipSgst, String ipCess, String cgIgst, String cgCgst, String cgSgst, String cgCess, String isIgst, String isCgst, String isSgst, String isCess,String financialMonth,String financialYear) {
        // Fills the twelve split-by-source tax fields plus month and year. Single-figure fields
        // such as cgstAmt and taxableValue stay null, so readers of this row must use the ip, cg
        // and is getters.
        this.tableNo = tableNo;
        this.tableSubType = tableSubType;
        this.tableSubTypeHeading = tableSubTypeHeading;
        this.ipIgst = ipIgst;
        this.ipCgst = ipCgst;
        this.ipSgst = ipSgst;
        this.ipCess = ipCess;
        this.cgIgst = cgIgst;
        this.cgCgst = cgCgst;
        this.cgSgst = cgSgst;
        this.cgCess = cgCess;
        this.isIgst = isIgst;
        this.isCgst = isCgst;
        this.isSgst = isSgst;
        this.isCess = isCess;
        this.financialMonth=financialMonth;
        this.financialYear=financialYear;

    }

    public String getCashPaid() {
        return cashPaid;
    }

    public String getCessAmt() {
        return cessAmt;
    }

    public String getCgCess() {
        return cgCess;
    }

    public String getCgCgst() {
        return cgCgst;
    }

    public String getCgIgst() {
        return cgIgst;
    }

    public String getCgSgst() {
        return cgSgst;
    }

    public String getCgstAmt() {
        return cgstAmt;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getCreationsource() {
        return creationsource;
    }

    public String getDescription() {
        return description;
    }

    public String getEmpID() {
        return empID;
    }

    public String getFinancialMonth() {
        return financialMonth;
    }

    public String getFinancialPeriod() {
        return financialPeriod;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getGstin() {
        return gstin;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public String getIgstAmt() {
        return igstAmt;
    }

    public String getIpCess() {
        return ipCess;
    }

    public String getIpCgst() {
        return ipCgst;
    }

    public String getIpIgst() {
        return ipIgst;
    }

    public String getIpSgst() {
        return ipSgst;
    }

    public String getIsCess() {
        return isCess;
    }

    public String getIsCgst() {
        return isCgst;
    }

    public String getIsIgst() {
        return isIgst;
    }

    public String getIsSgst() {
        return isSgst;
    }

    public String getItcType() {
        return itcType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this object's
     * children. It returns null if the list was never set.
     */
    public ArrayList<GSTR9Details> getItcTypeList() {
        return itcTypeList;
    }

    /**
     * Only the five-argument constructor or setPaid fills this. The ten-argument payment
     * constructor puts its figure into cashPaid instead.
     */
    public String getPaid() {
        return paid;
    }

    public String getPayable() {
        return payable;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRate() {
        return rate;
    }

    public String getReturnPeriod() {
        return returnPeriod;
    }

    public String getSgstAmt() {
        return sgstAmt;
    }

    /**
     * tableNo is the one field every argument-taking constructor sets. It is non-null unless the
     * caller passed null or used the no-argument constructor.
     */
    public String getTableNo() {
        return tableNo;
    }

    public String getTableSubType() {
        return tableSubType;
    }

    public String getTableSubTypeHeading() {
        return tableSubTypeHeading;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getTaxableValue() {
        return taxableValue;
    }

    /**
     * Only the twelve-argument constructor or setTotalAmt fills this; otherwise it is null.
     */
    public String getTotalAmt() {
        return totalAmt;
    }

    public String getUqc() {
        return uqc;
    }

    public String getUrl() {
        return url;
    }

    public void setCashPaid(String cashPaid) {
        this.cashPaid = cashPaid;
    }

    public void setCessAmt(String cessAmt) {
        this.cessAmt = cessAmt;
    }

    public void setCgCess(String cgCess) {
        this.cgCess = cgCess;
    }

    public void setCgCgst(String cgCgst) {
        this.cgCgst = cgCgst;
    }

    public void setCgIgst(String cgIgst) {
        this.cgIgst = cgIgst;
    }

    public void setCgSgst(String cgSgst) {
        this.cgSgst = cgSgst;
    }

    public void setCgstAmt(String cgstAmt) {
        this.cgstAmt = cgstAmt;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setCreationsource(String creationsource) {
        this.creationsource = creationsource;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmpID(String empID) {
        this.empID = empID;
    }

    public void setFinancialMonth(String financialMonth) {
        this.financialMonth = financialMonth;
    }

    public void setFinancialPeriod(String financialPeriod) {
        this.financialPeriod = financialPeriod;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public void setIgstAmt(String igstAmt) {
        this.igstAmt = igstAmt;
    }

    public void setIpCess(String ipCess) {
        this.ipCess = ipCess;
    }

    public void setIpCgst(String ipCgst) {
        this.ipCgst = ipCgst;
    }

    public void setIpIgst(String ipIgst) {
        this.ipIgst = ipIgst;
    }

    public void setIpSgst(String ipSgst) {
        this.ipSgst = ipSgst;
    }

    public void setIsCess(String isCess) {
        this.isCess = isCess;
    }

    public void setIsCgst(String isCgst) {
        this.isCgst = isCgst;
    }

    public void setIsIgst(String isIgst) {
        this.isIgst = isIgst;
    }

    public void setIsSgst(String isSgst) {
        this.isSgst = isSgst;
    }

    public void setItcType(String itcType) {
        this.itcType = itcType;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getItcTypeList.
     */
    public void setItcTypeList(ArrayList<GSTR9Details> itcTypeList) {
        this.itcTypeList = itcTypeList;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setPayable(String payable) {
        this.payable = payable;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setReturnPeriod(String returnPeriod) {
        this.returnPeriod = returnPeriod;
    }

    public void setSgstAmt(String sgstAmt) {
        this.sgstAmt = sgstAmt;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public void setTableSubType(String tableSubType) {
        this.tableSubType = tableSubType;
    }

    public void setTableSubTypeHeading(String tableSubTypeHeading) {
        this.tableSubTypeHeading = tableSubTypeHeading;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setTaxableValue(String taxableValue) {
        this.taxableValue = taxableValue;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setUqc(String uqc) {
        this.uqc = uqc;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * Leaves every field null so that a row can be built field by field through the setters.
     */
    public GSTR9Details() {


    }
}
