/*
 * Holds one ledger entry as a mutable bean of text fields: identifying and timing details,
 * per-component transaction amounts with their total, and per-component balances with their
 * running total. The single constructor takes all eighteen values, and each getter and setter
 * reads or replaces one field. Amounts are stored as passed, so the totals are not derived from
 * the component fields here, and nothing checks that they agree. Any arithmetic on them is left to
 * callers.
 */
package in.teldarix.invoiceefilling.Constants;

/**
 * There is no no-argument constructor, so every instance must be created with all eighteen
 * arguments, though any of them may be null.
 */
public class Ledger
{
    private String id;
    private String refNo;
    private String returnPeriod;
    /**
     * Date and time are kept as two separate Strings, with no parsing or combining.
     */
    private String depositedDate;
    private String depositedTime;
    private String reportingDate;
    private String description;
    private  String transactionType;

    private String igst;
    private String cgst;
    private String sgst;
    private String cess;
    /**
     * Stored independently of igst, cgst, sgst and cess. For example, components of "10", "5", "5"
     * and "0" with a total of "25" are accepted as given.
     */
    private String totalTransactionAmount;

    private String igstbal;
    private String cgstbal;
    private String sgstbal;
    private String cessbal;
    /**
     * Likewise taken as passed, not computed from the four balance fields.
     */
    private String totalRunningBalance;

    /**
     * All eighteen parameters are Strings, so swapping two arguments still compiles and stores
     * each value in the other field. The order runs from identifying fields, to the four amounts
     * and their total, to the four balances and their total.
     */
    public Ledger(String id, String refNo, String returnPeriod, String depositedDate, String depositedTime, String reportingDate, String description,
                  String transactionType, String igst, String cgst, String sgst, String cess, String  totalTransactionAmount,
                  String igstbal, String cgstbal, String sgstbal, String cessbal, String totalRunningBalance)
    {
        this.id = id;
        this.refNo = refNo;
        this.returnPeriod = returnPeriod;
        this.depositedDate = depositedDate;
        this.depositedTime = depositedTime;
        this.reportingDate = reportingDate;
        this.description = description;
        this.transactionType = transactionType;

        this.igst = igst;
        this.cgst = cgst;
        this.sgst = sgst;
        this.cess = cess;
        this.totalTransactionAmount = totalTransactionAmount;

        this.igstbal = igstbal;
        this.cgstbal = cgstbal;
        this.sgstbal = sgstbal;
        this.cessbal = cessbal;
        this.totalRunningBalance = totalRunningBalance;
    }

    public String getId() {
        return id;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getReturnPeriod() {
        return returnPeriod;
    }

    public String getDepositedDate() {
        return depositedDate;
    }

    public String getDepositedTime() {
        return depositedTime;
    }

    public String getReportingDate() {
        return reportingDate;
    }

    public String getDescription() {
        return description;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getIgst() {
        return igst;
    }

    public String getCgst() {
        return cgst;
    }

    public String getSgst() {
        return sgst;
    }

    public String getCess() {
        return cess;
    }

    public String getTotalTransactionAmount() {
        return totalTransactionAmount;
    }

    public String getIgstbal() {
        return igstbal;
    }

    public String getCgstbal() {
        return cgstbal;
    }

    public String getSgstbal() {
        return sgstbal;
    }

    public String getCessbal() {
        return cessbal;
    }

    public String getTotalRunningBalance() {
        return totalRunningBalance;
    }

    /**
     * Every field can be replaced after construction, so a Ledger can change while it is shared.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public void setReturnPeriod(String returnPeriod) {
        this.returnPeriod = returnPeriod;
    }

    public void setDepositedDate(String depositedDate) {
        this.depositedDate = depositedDate;
    }

    public void setDepositedTime(String depositedTime) {
        this.depositedTime = depositedTime;
    }

    public void setReportingDate(String reportingDate) {
        this.reportingDate = reportingDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setIgst(String igst) {
        this.igst = igst;
    }

    public void setCgst(String cgst) {
        this.cgst = cgst;
    }

    public void setSgst(String sgst) {
        this.sgst = sgst;
    }

    public void setCess(String cess) {
        this.cess = cess;
    }

    public void setTotalTransactionAmount(String totalTransactionAmount) {
        this.totalTransactionAmount = totalTransactionAmount;
    }

    /**
     * Changing one balance component leaves totalRunningBalance unchanged; callers must update it
     * themselves.
     */
    public void setIgstbal(String igstbal) {
        this.igstbal = igstbal;
    }

    public void setCgstbal(String cgstbal) {
        this.cgstbal = cgstbal;
    }

    public void setSgstbal(String sgstbal) {
        this.sgstbal = sgstbal;
    }

    public void setCessbal(String cessbal) {
        this.cessbal = cessbal;
    }

    /**
     * Overwrites only the total; the four balance fields keep their values.
     */
    public void setTotalRunningBalance(String totalRunningBalance) {
        this.totalRunningBalance = totalRunningBalance;
    }
}
