/*
 * Carries one row of reconciliation detail as string fields that Gson fills from JSON. Keys
 * containing spaces or hyphens are mapped with @SerializedName, and the rest are matched by field
 * name. Fields with a pr prefix sit beside similarly named opr fields, together with status,
 * grade, registration and error fields and a numeric seriesData list. The object is passive: its
 * accessors only store and return. Any field whose key is absent from the JSON stays null.
 */
package in.teldarix.invoiceefilling.Constants.Ingram;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing members stops older serialized copies from reading back. No constructor is declared
 * either, so Gson builds through the implicit no-argument one and writes fields by reflection,
 * bypassing the setters.
 */
public class VendorReconDetailsFiling implements Serializable {
    /**
     * Gson reads this field from either "Supplie rName" or "Supplier Name", but it writes only
     * "Supplie rName", so serializing and re-reading an instance always uses that first key. If a
     * payload carries both keys, the one read later overwrites the other.
     */
    @SerializedName(value = "Supplie rName", alternate = {"Supplier Name"})
    private String supplierName;
    /**
     * The annotation pins the exact spaced label. Renaming the Java field is harmless, but
     * changing the string stops matching and leaves the field null.
     */
    @SerializedName("Supplier GSTIN")
    private String supplierGstin;
    /**
     * Unannotated fields use their Java name as the JSON key unless the Gson instance sets a
     * naming policy, so renaming one silently stops it from being filled.
     */
    private String id;
    private String gstin;
    private String prTypeOfInvoice;
    @SerializedName("PR Invoice No")
    private String prInvoiceNo;
    @SerializedName("PR Invoice Date")
    private String prInvoiceDate;
    /**
     * A JSON number such as 1500.5 is also accepted for this String field and kept as the text
     * "1500.5", so any total must parse it first.
     */
    @SerializedName("PR Taxable Value")
    private String prTaxableValue;
    /**
     * Unlike the annotated pr fields around them, prTypeOfInvoice and these four pr…Amt amounts
     * are keyed by their camel-case names. A payload that fills every pr field therefore mixes
     * spaced labels with camel-case keys.
     */
    private String prIgstAmt;
    private String prCgstAmt;
    private String prSgstAmt;
    private String prCessAmt;
    @SerializedName("PR Financial Period")
    private String prFinancialPeriod;
    /**
     * ref1status comes from "Ref-1-Status" and is independent of ref1 below, which reads its own
     * key.
     */
    @SerializedName("Ref-1-Status")
    private String ref1status;
    /**
     * The opr fields from here to oprCessAmt are all unannotated and keyed by name. oprTaxValue
     * and oprTaxableValue are separate values, as are prTaxValue and prTaxableValue.
     */
    private String oprType;
    private String oprInvoiceNo;
    private String oprInvoiceDate;
    private String oprInvoiceValue;
    private String oprPos;
    private String oprReverseCharge;
    private String oprTaxValue;
    private String oprTaxableValue;
    private String oprIgstAmt;
    private String oprCgstAmt;
    private String oprSgstAmt;
    private String oprCessAmt;
    private String oprFinancialPeriod;
    /**
     * oprFinancialPeriodCopyCopy reads its own key and is not derived from oprFinancialPeriod, so
     * setting one leaves the other unchanged.
     */
    private String oprFinancialPeriodCopyCopy;
    private String prItcType;
    private String recon;
    private String tf;
    private String ref1;
    private String con1;
    private String ref2;
    private String con;
    private String ref3;
    private String reconRemark;
    @SerializedName("PR Invoice Value")
    private String prInvoiceValue;
    private String prFlag;
    private String compliantStatus;
    private String gstinStatus;
    private String errorMessage;
    /**
     * The key must match this exact spelling, dateOfRegisteration, for the field to be filled.
     */
    private String dateOfRegisteration;
    private String dateOfCancellation;
    private String buyerGstin;
    private String supplierPan;
    private String buyerPan;
    private String buyerStated;
    @SerializedName("Final Grade")
    private String finalGrade;
    private String prMinus2a;
    private String filingStatus;
    private String prReverseCharge;
    private String prPos;
    @SerializedName("PR Tax Value")
    private String prTaxValue;


    /**
     * seriesData has no annotation, so Gson reads it from a "seriesData" array of numbers. An
     * empty array gives an empty list, while a missing key or JSON null leaves it null.
     */
    ArrayList<Number> seriesData;


    public String getBuyerGstin() {
        return buyerGstin;
    }

    public void setBuyerGstin(String buyerGstin) {
        this.buyerGstin = buyerGstin;
    }

    public String getSupplierPan() {
        return supplierPan;
    }

    public void setSupplierPan(String supplierPan) {
        this.supplierPan = supplierPan;
    }

    public String getBuyerPan() {
        return buyerPan;
    }

    public void setBuyerPan(String buyerPan) {
        this.buyerPan = buyerPan;
    }

    public String getFilingStatus() {
        return filingStatus;
    }

    public void setFilingStatus(String filingStatus) {
        this.filingStatus = filingStatus;
    }

    public String getPrReverseCharge() {
        return prReverseCharge;
    }

    public void setPrReverseCharge(String prReverseCharge) {
        this.prReverseCharge = prReverseCharge;
    }

    public String getPrPos() {
        return prPos;
    }

    public void setPrPos(String prPos) {
        this.prPos = prPos;
    }

    public String getPrTaxValue() {
        return prTaxValue;
    }

    public void setPrTaxValue(String prTaxValue) {
        this.prTaxValue = prTaxValue;
    }

    public String getPrFinancialPeriod() {
        return prFinancialPeriod;
    }

    public void setPrFinancialPeriod(String prFinancialPeriod) {
        this.prFinancialPeriod = prFinancialPeriod;
    }

    public String getPrMinus2a() {
        return prMinus2a;
    }

    public void setPrMinus2a(String prMinus2a) {
        this.prMinus2a = prMinus2a;
    }

    public String getFinalGrade() {
        return finalGrade;
    }

    public void setFinalGrade(String finalGrade) {
        this.finalGrade = finalGrade;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierGstin() {
        return supplierGstin;
    }

    public void setSupplierGstin(String supplierGstin) {
        this.supplierGstin = supplierGstin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGstin() {
        return gstin;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public String getPrTypeOfInvoice() {
        return prTypeOfInvoice;
    }

    public void setPrTypeOfInvoice(String prTypeOfInvoice) {
        this.prTypeOfInvoice = prTypeOfInvoice;
    }

    public String getPrInvoiceNo() {
        return prInvoiceNo;
    }

    public void setPrInvoiceNo(String prInvoiceNo) {
        this.prInvoiceNo = prInvoiceNo;
    }

    public String getPrInvoiceDate() {
        return prInvoiceDate;
    }

    public void setPrInvoiceDate(String prInvoiceDate) {
        this.prInvoiceDate = prInvoiceDate;
    }

    public String getPrTaxableValue() {
        return prTaxableValue;
    }

    public void setPrTaxableValue(String prTaxableValue) {
        this.prTaxableValue = prTaxableValue;
    }

    public String getPrIgstAmt() {
        return prIgstAmt;
    }

    public void setPrIgstAmt(String prIgstAmt) {
        this.prIgstAmt = prIgstAmt;
    }

    public String getPrCgstAmt() {
        return prCgstAmt;
    }

    public void setPrCgstAmt(String prCgstAmt) {
        this.prCgstAmt = prCgstAmt;
    }

    public String getPrSgstAmt() {
        return prSgstAmt;
    }

    public void setPrSgstAmt(String prSgstAmt) {
        this.prSgstAmt = prSgstAmt;
    }

    public String getPrCessAmt() {
        return prCessAmt;
    }

    public void setPrCessAmt(String prCessAmt) {
        this.prCessAmt = prCessAmt;
    }

    public String getRef1status() {
        return ref1status;
    }

    public void setRef1status(String ref1status) {
        this.ref1status = ref1status;
    }

    public String getOprType() {
        return oprType;
    }

    public void setOprType(String oprType) {
        this.oprType = oprType;
    }

    public String getOprInvoiceNo() {
        return oprInvoiceNo;
    }

    public void setOprInvoiceNo(String oprInvoiceNo) {
        this.oprInvoiceNo = oprInvoiceNo;
    }

    public String getOprInvoiceDate() {
        return oprInvoiceDate;
    }

    public void setOprInvoiceDate(String oprInvoiceDate) {
        this.oprInvoiceDate = oprInvoiceDate;
    }

    public String getOprInvoiceValue() {
        return oprInvoiceValue;
    }

    public void setOprInvoiceValue(String oprInvoiceValue) {
        this.oprInvoiceValue = oprInvoiceValue;
    }

    public String getOprPos() {
        return oprPos;
    }

    public void setOprPos(String oprPos) {
        this.oprPos = oprPos;
    }

    public String getOprReverseCharge() {
        return oprReverseCharge;
    }

    public void setOprReverseCharge(String oprReverseCharge) {
        this.oprReverseCharge = oprReverseCharge;
    }

    public String getOprTaxValue() {
        return oprTaxValue;
    }

    public void setOprTaxValue(String oprTaxValue) {
        this.oprTaxValue = oprTaxValue;
    }

    public String getOprTaxableValue() {
        return oprTaxableValue;
    }

    public void setOprTaxableValue(String oprTaxableValue) {
        this.oprTaxableValue = oprTaxableValue;
    }

    public String getOprIgstAmt() {
        return oprIgstAmt;
    }

    public void setOprIgstAmt(String oprIgstAmt) {
        this.oprIgstAmt = oprIgstAmt;
    }

    public String getOprCgstAmt() {
        return oprCgstAmt;
    }

    public void setOprCgstAmt(String oprCgstAmt) {
        this.oprCgstAmt = oprCgstAmt;
    }

    public String getOprSgstAmt() {
        return oprSgstAmt;
    }

    public void setOprSgstAmt(String oprSgstAmt) {
        this.oprSgstAmt = oprSgstAmt;
    }

    public String getOprCessAmt() {
        return oprCessAmt;
    }

    public void setOprCessAmt(String oprCessAmt) {
        this.oprCessAmt = oprCessAmt;
    }

    public String getOprFinancialPeriod() {
        return oprFinancialPeriod;
    }

    public void setOprFinancialPeriod(String oprFinancialPeriod) {
        this.oprFinancialPeriod = oprFinancialPeriod;
    }

    public String getOprFinancialPeriodCopyCopy() {
        return oprFinancialPeriodCopyCopy;
    }

    public void setOprFinancialPeriodCopyCopy(String oprFinancialPeriodCopyCopy) {
        this.oprFinancialPeriodCopyCopy = oprFinancialPeriodCopyCopy;
    }

    public String getPrItcType() {
        return prItcType;
    }

    public void setPrItcType(String prItcType) {
        this.prItcType = prItcType;
    }

    public String getRecon() {
        return recon;
    }

    public void setRecon(String recon) {
        this.recon = recon;
    }

    public String getTf() {
        return tf;
    }

    public void setTf(String tf) {
        this.tf = tf;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getCon1() {
        return con1;
    }

    public void setCon1(String con1) {
        this.con1 = con1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getReconRemark() {
        return reconRemark;
    }

    public void setReconRemark(String reconRemark) {
        this.reconRemark = reconRemark;
    }

    public String getPrInvoiceValue() {
        return prInvoiceValue;
    }

    /**
     * The parameter name differs, but the value lands in prInvoiceValue, the field Gson fills from
     * "PR Invoice Value".
     */
    public void setPrInvoiceValue(String prInvoiceValueCopy) {
        this.prInvoiceValue = prInvoiceValueCopy;
    }

    public String getPrFlag() {
        return prFlag;
    }

    public void setPrFlag(String prFlag) {
        this.prFlag = prFlag;
    }

    public ArrayList<Number> getSeriesdata() {
        return seriesData;
    }

    /**
     * The caller's list itself is kept rather than a copy, so later edits to that list show up
     * here.
     */
    public void setSeriesdata(ArrayList<Number> seriesdata) {
        this.seriesData = seriesdata;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getCompliantStatus() {
        return compliantStatus;
    }

    public void setCompliantStatus(String compliantStatus) {
        this.compliantStatus = compliantStatus;
    }

    public String getGstinStatus() {
        return gstinStatus;
    }

    public void setGstinStatus(String gstinStatus) {
        this.gstinStatus = gstinStatus;
    }

    public String getDateOfRegisteration() {
        return dateOfRegisteration;
    }

    public void setDateOfRegisteration(String dateOfRegisteration) {
        this.dateOfRegisteration = dateOfRegisteration;
    }

    public String getDateOfCancellation() {
        return dateOfCancellation;
    }

    public void setDateOfCancellation(String dateOfCancellation) {
        this.dateOfCancellation = dateOfCancellation;
    }

    public String getBuyerStated() {
        return buyerStated;
    }

    public void setBuyerStated(String buyerStated) {
        this.buyerStated = buyerStated;
    }
}
