/*
 * Holds one stock transfer row as twenty String fields: a pr_ group and a sales_ group of tax
 * amounts and values, plus invoice number, GSTIN and type fields. Getters and setters pass values
 * through unchanged, so every amount is text that callers must parse.
 */
package in.teldarix.invoiceefilling.Constants.Reports.StockTransfer;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-arg one leaves all twenty fields null; with no
 * serialVersionUID, the JVM derives one from the fields, so renaming any field changes it.
 */
public class StockTransferArrayListGson implements Serializable {
	
	private String companyID;
	private String invoiceNo;
	/**
	 * prGstin, salesGstin and vendorGstin are separate values with no link between them enforced
	 * here.
	 */
	private String prGstin;
	/**
	 * The six pr_ fields pair one for one with sales-side fields (cess, cgst, igst, sgstugst,
	 * taxableValue, invoiceValue), but nothing here computes or checks any difference between the
	 * two sides.
	 */
	private String pr_cess;
	private String pr_cgst;
	private String pr_igst;
	private String pr_invoiceValue;
	private String pr_sgstugst;
	private String pr_taxableValue;
	/**
	 * The sales-side IGST field is spelled sale_igst, and its getter and setter follow that
	 * spelling, so a search for the sales_ prefix will not find it.
	 */
	private String sale_igst;
	private String salesGstin;
	private String sales_cess;
	private String sales_cgst;
	/**
	 * Only the sales side has an invoice date and financial period; the pr_ group has no date
	 * fields.
	 */
	private String sales_invoiceDate;
	private String sales_invoiceFinancialPeriod;
	private String sales_invoiceValue;
	private String sales_sgstugst;
	private String sales_taxableValue;
	private String typeofinvoice;
	private String vendorGstin;
	
	
	
	
	/**
	 * Accessor names copy field names including underscores, for example getPr_cess for pr_cess,
	 * so renaming a field means renaming its getter and setter too.
	 */
	public String getCompanyID() {
		return companyID;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public String getPrGstin() {
		return prGstin;
	}
	public String getPr_cess() {
		return pr_cess;
	}
	public String getPr_cgst() {
		return pr_cgst;
	}
	public String getPr_igst() {
		return pr_igst;
	}
	public String getPr_invoiceValue() {
		return pr_invoiceValue;
	}
	public String getPr_sgstugst() {
		return pr_sgstugst;
	}
	public String getPr_taxableValue() {
		return pr_taxableValue;
	}
	public String getSale_igst() {
		return sale_igst;
	}
	public String getSalesGstin() {
		return salesGstin;
	}
	public String getSales_cess() {
		return sales_cess;
	}
	public String getSales_cgst() {
		return sales_cgst;
	}
	public String getSales_invoiceDate() {
		return sales_invoiceDate;
	}
	public String getSales_invoiceFinancialPeriod() {
		return sales_invoiceFinancialPeriod;
	}
	public String getSales_invoiceValue() {
		return sales_invoiceValue;
	}
	public String getSales_sgstugst() {
		return sales_sgstugst;
	}
	public String getSales_taxableValue() {
		return sales_taxableValue;
	}
	public String getTypeofinvoice() {
		return typeofinvoice;
	}
	public String getVendorGstin() {
		return vendorGstin;
	}
	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public void setPrGstin(String prGstin) {
		this.prGstin = prGstin;
	}
	public void setPr_cess(String pr_cess) {
		this.pr_cess = pr_cess;
	}
	public void setPr_cgst(String pr_cgst) {
		this.pr_cgst = pr_cgst;
	}
	public void setPr_igst(String pr_igst) {
		this.pr_igst = pr_igst;
	}
	public void setPr_invoiceValue(String pr_invoiceValue) {
		this.pr_invoiceValue = pr_invoiceValue;
	}
	public void setPr_sgstugst(String pr_sgstugst) {
		this.pr_sgstugst = pr_sgstugst;
	}
	public void setPr_taxableValue(String pr_taxableValue) {
		this.pr_taxableValue = pr_taxableValue;
	}
	public void setSale_igst(String sale_igst) {
		this.sale_igst = sale_igst;
	}
	public void setSalesGstin(String salesGstin) {
		this.salesGstin = salesGstin;
	}
	public void setSales_cess(String sales_cess) {
		this.sales_cess = sales_cess;
	}
	public void setSales_cgst(String sales_cgst) {
		this.sales_cgst = sales_cgst;
	}
	public void setSales_invoiceDate(String sales_invoiceDate) {
		this.sales_invoiceDate = sales_invoiceDate;
	}
	public void setSales_invoiceFinancialPeriod(String sales_invoiceFinancialPeriod) {
		this.sales_invoiceFinancialPeriod = sales_invoiceFinancialPeriod;
	}
	public void setSales_invoiceValue(String sales_invoiceValue) {
		this.sales_invoiceValue = sales_invoiceValue;
	}
	public void setSales_sgstugst(String sales_sgstugst) {
		this.sales_sgstugst = sales_sgstugst;
	}
	public void setSales_taxableValue(String sales_taxableValue) {
		this.sales_taxableValue = sales_taxableValue;
	}
	public void setTypeofinvoice(String typeofinvoice) {
		this.typeofinvoice = typeofinvoice;
	}
	public void setVendorGstin(String vendorGstin) {
		this.vendorGstin = vendorGstin;
	}
	
	

}
