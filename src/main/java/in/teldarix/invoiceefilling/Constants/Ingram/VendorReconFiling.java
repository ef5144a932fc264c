/*
 * Holds one supplier's filing record as plain string fields. These cover identity, one value per
 * calendar month from aug through jul, return and filing details such as dueDate, dateOfFiling and
 * delayDays, and grade fields, plus a numeric seriesData list. There are no serialization
 * annotations, so a name-based mapper such as Gson needs keys identical to the Java names,
 * underscores included. Every accessor only stores or returns, so values such as delayDays or
 * grandTotal are kept as supplied and never checked against the dates or months.
 */
package in.teldarix.invoiceefilling.Constants.Ingram;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a member stops older serialized copies from reading back.
 */
public class VendorReconFiling implements Serializable {

    private String id;
    private String grade;
    private String supplierName;
    private String gstin;
    private String status;
    /**
     * The month fields run aug to jun here, and jul is declared later after vendorStatus, so the
     * twelve months are not contiguous in declaration order. Code listing them must include jul
     * explicitly.
     */
    private String aug;
    private String sep;
    private String oct;
    private String nov;
    private String dec;
    private String jan;
    private String feb;
    private String mar;
    private String apr;
    private String may;
    private String jun;
    private String returnPeriod;
    /**
     * dueDate, dateOfFiling and delayDays are independent strings. For example, moving
     * dateOfFiling a week later leaves delayDays unchanged until it is set separately.
     */
    private String dueDate;
    private String dateOfFiling;
    private String delayDays;
    private String filingPattern;
    /**
     * grandTotal is stored as given, not summed from the month fields, so changing a month value
     * does not update it.
     */
    private String grandTotal;
    private String returnType;
    private String vendorStatus;
    private String jul;
    /**
     * len_final_grade and m_concat keep their underscores in their accessor names (for example
     * getLen_final_grade) and in any name-based JSON key.
     */
    private String len_final_grade;
    private String m_concat;
    private String arn;
    private String valid;
    private String modifiedOfFiling;
    private String financialYear;
    /**
     * finalGrade is separate from grade at the top, and setting one does not change the other.
     */
    private String finalGrade;
    /**
     * seriesData is package-private, and its accessors are spelled getSeriesdata and
     * setSeriesdata. The setter keeps the caller's list rather than a copy, so later edits to that
     * list show up here.
     */
    ArrayList<Number>  seriesData;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getGstin() {
        return gstin;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAug() {
        return aug;
    }

    public void setAug(String aug) {
        this.aug = aug;
    }

    public String getSep() {
        return sep;
    }

    public void setSep(String sep) {
        this.sep = sep;
    }

    public String getOct() {
        return oct;
    }

    public void setOct(String oct) {
        this.oct = oct;
    }

    public String getNov() {
        return nov;
    }

    public void setNov(String nov) {
        this.nov = nov;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getJan() {
        return jan;
    }

    public void setJan(String jan) {
        this.jan = jan;
    }

    public String getFeb() {
        return feb;
    }

    public void setFeb(String feb) {
        this.feb = feb;
    }

    public String getMar() {
        return mar;
    }

    public void setMar(String mar) {
        this.mar = mar;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getMay() {
        return may;
    }

    public void setMay(String may) {
        this.may = may;
    }

    public String getJun() {
        return jun;
    }

    public void setJun(String jun) {
        this.jun = jun;
    }

    public String getReturnPeriod() {
        return returnPeriod;
    }

    public void setReturnPeriod(String returnPeriod) {
        this.returnPeriod = returnPeriod;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDateOfFiling() {
        return dateOfFiling;
    }

    public void setDateOfFiling(String dateOfFiling) {
        this.dateOfFiling = dateOfFiling;
    }

    public String getDelayDays() {
        return delayDays;
    }

    public void setDelayDays(String delayDays) {
        this.delayDays = delayDays;
    }

    public String getFilingPattern() {
        return filingPattern;
    }

    public void setFilingPattern(String filingPattern) {
        this.filingPattern = filingPattern;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getVendorStatus() {
        return vendorStatus;
    }

    public void setVendorStatus(String vendorStatus) {
        this.vendorStatus = vendorStatus;
    }

    public String getJul() {
        return jul;
    }

    public void setJul(String jul) {
        this.jul = jul;
    }

    public String getLen_final_grade() {
        return len_final_grade;
    }

    public void setLen_final_grade(String len_final_grade) {
        this.len_final_grade = len_final_grade;
    }

    public String getM_concat() {
        return m_concat;
    }

    public void setM_concat(String m_concat) {
        this.m_concat = m_concat;
    }

    public String getArn() {
        return arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getModifiedOfFiling() {
        return modifiedOfFiling;
    }

    public void setModifiedOfFiling(String modifiedOfFiling) {
        this.modifiedOfFiling = modifiedOfFiling;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public ArrayList<Number> getSeriesdata() {
        return seriesData;
    }

    public void setSeriesdata(ArrayList<Number> seriesdata) {
        this.seriesData = seriesdata;
    }

    public String getFinalGrade() {
        return finalGrade;
    }

    public void setFinalGrade(String finalGrade) {
        this.finalGrade = finalGrade;
    }



}
