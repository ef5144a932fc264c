/*
 * Holds one credit/debit report row as nineteen private String fields, each reached only through
 * its own getter and setter, which pass values through with no validation or conversion. Amounts,
 * dates and IDs all stay text, so callers must parse them before any arithmetic or comparison.
 */
package in.teldarix.invoiceefilling.Constants.Reports.CDNGson;

import java.io.Serializable;

/**
 * No constructor is declared, so Java supplies a public no-arg one and every field starts as null;
 * with no serialVersionUID declared, the JVM derives one from the class shape, so adding or
 * renaming a field changes it.
 */
public class CdnArrayListGson implements Serializable {

	private String buyerGSTIN;
	/**
	 * Amount fields such as cessAmt and taxableValue keep text like "1200.50" or "" exactly as
	 * given, so summing rows takes an explicit parse of each field.
	 */
	private String cessAmt;
	private String cgstAmt;
	private String companyID;
	private String financialPeriod;
	private String igstAmt;
	private String invoiceDate;
	private String invoiceFinancialPeriod;
	private String invoiceHeaderID;
	private String invoiceNo;
	private String invoiceValue;
	/**
	 * invoiceDate, the old number/date pair and the refr number/date pair are independent fields;
	 * setting a number never sets or clears its date, and nothing ties any of them to
	 * financialPeriod.
	 */
	private String oldInvoiceDate;
	private String oldInvoiceNo;
	private String refrInvoiceDate;
	private String refrInvoiceNo;
	private String sellerGSTIN;
	private String sgstOrUgstAmt;
	private String taxableValue;
	private String typeofinvoice;
	
	
	
	
	public String getBuyerGSTIN() {
		return buyerGSTIN;
	}
	public String getCessAmt() {
		return cessAmt;
	}
	public String getCgstAmt() {
		return cgstAmt;
	}
	public String getCompanyID() {
		return companyID;
	}
	public String getFinancialPeriod() {
		return financialPeriod;
	}
	public String getIgstAmt() {
		return igstAmt;
	}
	public String getInvoiceDate() {
		return invoiceDate;
	}
	public String getInvoiceFinancialPeriod() {
		return invoiceFinancialPeriod;
	}
	public String getInvoiceHeaderID() {
		return invoiceHeaderID;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public String getInvoiceValue() {
		return invoiceValue;
	}
	public String getOldInvoiceDate() {
		return oldInvoiceDate;
	}
	public String getOldInvoiceNo() {
		return oldInvoiceNo;
	}
	public String getRefrInvoiceDate() {
		return refrInvoiceDate;
	}
	public String getRefrInvoiceNo() {
		return refrInvoiceNo;
	}
	public String getSellerGSTIN() {
		return sellerGSTIN;
	}
	public String getSgstOrUgstAmt() {
		return sgstOrUgstAmt;
	}
	public String getTaxableValue() {
		return taxableValue;
	}
	public String getTypeofinvoice() {
		return typeofinvoice;
	}
	/**
	 * Setters overwrite without checks, so passing null clears a field and a later call replaces
	 * an earlier one.
	 */
	public void setBuyerGSTIN(String buyerGSTIN) {
		this.buyerGSTIN = buyerGSTIN;
	}
	public void setCessAmt(String cessAmt) {
		this.cessAmt = cessAmt;
	}
	public void setCgstAmt(String cgstAmt) {
		this.cgstAmt = cgstAmt;
	}
	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}
	public void setFinancialPeriod(String financialPeriod) {
		this.financialPeriod = financialPeriod;
	}
	public void setIgstAmt(String igstAmt) {
		this.igstAmt = igstAmt;
	}
	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = invoiceDate;
	}
	public void setInvoiceFinancialPeriod(String invoiceFinancialPeriod) {
		this.invoiceFinancialPeriod = invoiceFinancialPeriod;
	}
	public void setInvoiceHeaderID(String invoiceHeaderID) {
		this.invoiceHeaderID = invoiceHeaderID;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public void setInvoiceValue(String invoiceValue) {
		this.invoiceValue = invoiceValue;
	}
	public void setOldInvoiceDate(String oldInvoiceDate) {
		this.oldInvoiceDate = oldInvoiceDate;
	}
	public void setOldInvoiceNo(String oldInvoiceNo) {
		this.oldInvoiceNo = oldInvoiceNo;
	}
	public void setRefrInvoiceDate(String refrInvoiceDate) {
		this.refrInvoiceDate = refrInvoiceDate;
	}
	public void setRefrInvoiceNo(String refrInvoiceNo) {
		this.refrInvoiceNo = refrInvoiceNo;
	}
	public void setSellerGSTIN(String sellerGSTIN) {
		this.sellerGSTIN = sellerGSTIN;
	}
	public void setSgstOrUgstAmt(String sgstOrUgstAmt) {
		this.sgstOrUgstAmt = sgstOrUgstAmt;
	}
	public void setTaxableValue(String taxableValue) {
		this.taxableValue = taxableValue;
	}
	public void setTypeofinvoice(String typeofinvoice) {
		this.typeofinvoice = typeofinvoice;
	}
	
	
	
	
	
	
	
	
}
