/*
 * Holds one HSN/SAC row as thirteen String fields with plain getters and setters; quantity and the
 * amounts are text, so callers parse them before arithmetic.
 */
package in.teldarix.invoiceefilling.Constants.Reports.HsnSacGson;

import java.io.Serializable;

public class HsnSacArrayListGson implements Serializable {

	/**
	 * GorS and HSNorSAC start with an uppercase letter unlike the other fields, so any code
	 * matching fields by name must use that exact case.
	 */
	private String GorS;
	private String HSNorSAC;
	private String cessAmt;
	/**
	 * cgstAmount and igstAmount spell out Amount while cessAmt and sgstOrUgstAmt shorten it, so
	 * each accessor must be called by its name as written.
	 */
	private String cgstAmount;
	private String companyID;
	private String description;
	private String financialPeriod;
	private String igstAmount;
	private String quantity;
	private String sgstOrUgstAmt;
	private String stateGstinNo;
	private String taxableValue;
	private String unit;
	
	
	
	public String getCessAmt() {
		return cessAmt;
	}
	public String getCgstAmount() {
		return cgstAmount;
	}
	public String getCompanyID() {
		return companyID;
	}
	public String getDescription() {
		return description;
	}
	public String getFinancialPeriod() {
		return financialPeriod;
	}
	public String getGorS() {
		return GorS;
	}
	public String getHSNorSAC() {
		return HSNorSAC;
	}
	public String getIgstAmount() {
		return igstAmount;
	}
	public String getQuantity() {
		return quantity;
	}
	public String getSgstOrUgstAmt() {
		return sgstOrUgstAmt;
	}
	public String getStateGstinNo() {
		return stateGstinNo;
	}
	public String getTaxableValue() {
		return taxableValue;
	}
	public String getUnit() {
		return unit;
	}
	public void setCessAmt(String cessAmt) {
		this.cessAmt = cessAmt;
	}
	public void setCgstAmount(String cgstAmount) {
		this.cgstAmount = cgstAmount;
	}
	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFinancialPeriod(String financialPeriod) {
		this.financialPeriod = financialPeriod;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, which is why no
	 * this prefix is needed; naming the parameter GorS would shadow the field and make the line
	 * assign to itself.
	 */
	public void setGorS(String gorS) {
		GorS = gorS;
	}
	public void setHSNorSAC(String hSNorSAC) {
		HSNorSAC = hSNorSAC;
	}
	public void setIgstAmount(String igstAmount) {
		this.igstAmount = igstAmount;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public void setSgstOrUgstAmt(String sgstOrUgstAmt) {
		this.sgstOrUgstAmt = sgstOrUgstAmt;
	}
	public void setStateGstinNo(String stateGstinNo) {
		this.stateGstinNo = stateGstinNo;
	}
	public void setTaxableValue(String taxableValue) {
		this.taxableValue = taxableValue;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	
	
	
	
}
