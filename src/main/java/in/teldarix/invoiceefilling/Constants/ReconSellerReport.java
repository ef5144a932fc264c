/*
 * Holds one seller's reconciliation summary as plain string properties, written through setters
 * and read through getters, with no logic linking one field to another. Fields prefixed pr_ and
 * gs_ sit side by side, so a caller can fill both sides for the same seller. Every counter and
 * amount is a String, so any parsing, arithmetic or formatting happens outside this class. The
 * class has only the implicit no-argument constructor, so each field is null until its setter is
 * called.
 */
package in.teldarix.invoiceefilling.Constants;

import java.io.Serializable;

/**
 * Because the class implements Serializable, every field must itself be serializable. All fields
 * are String today; adding a field of a type that is not serializable would make writing an
 * instance fail with NotSerializableException.
 */
public class ReconSellerReport implements Serializable {
    /**
     * Every field here is independent, and nothing recomputes totalInvCount from the matched and
     * mismatched counts. A caller that sets matchedInvCount to 8 and misMatchedInvCount to 2 must
     * also set totalInvCount to 10 itself, or it stays null.
     */
    private String gstr2aRejectInvCount;
    private String prAcceptInvCount;
    private String totalPrRejctInvCount;
    /**
     * pr_inv_count and prInvCount are two separate fields with their own accessors. Writing one
     * leaves the other unchanged, so a reader must use the same one the writer filled.
     */
    private String pr_inv_count;
    private String gs_inv_count;
    private String pr_ivValue;
    private String pr_ivTaxable;
    private String pr_CESS;
    private String pr_IGST;
    private String pr_SGST;
    private String pr_CGST;
    private String gs_ivValue;
    private String prInvCount;
    /**
     * invMismatchedInvCount, misMatchedInvCount and multiMisMatchedInvCount are likewise distinct
     * fields that never share a value.
     */
    private String invMismatchedInvCount;
    private String misMatchedInvCount;
    private String gstr2aInvCount;
    private String diffInvValue;
    private String multiMisMatchedInvCount;
    private String totalInvCount;
    private String matchedInvCount;
    /**
     * The capitalised field name differs from its accessors. JavaBeans introspection derives the
     * property customerName from getCustomerName, while reflection over fields sees CustomerName,
     * so tools reading fields and tools reading getters report different keys.
     */
    private String CustomerName;
    private String GSTIN_no;
    private String registrationType;
    private String userGstin;
    private String seller_GSTIN_no;
    private String gs_ivTaxable;
    private String gs_CESS;
    private String gs_IGST;
    private String gs_SGST;
    private String gs_CGST;
    private String tradeName;

    /**
     * Under JavaBeans naming, getGSTIN_no yields the property GSTIN_no unchanged, because its
     * first two letters are upper case. getSeller_GSTIN_no yields seller_GSTIN_no instead.
     * Renaming either getter changes that key.
     */
    public String getGSTIN_no() {
        return GSTIN_no;
    }

    public String getRegistrationType() {
        return registrationType;
    }

    public String getUserGstin() {
        return userGstin;
    }

    public String getSeller_GSTIN_no() {
        return seller_GSTIN_no;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getGstr2aRejectInvCount() {
        return gstr2aRejectInvCount;
    }

    public String getPrAcceptInvCount() {
        return prAcceptInvCount;
    }

    public String getTotalPrRejctInvCount() {
        return totalPrRejctInvCount;
    }

    public String getPr_inv_count() {
        return pr_inv_count;
    }

    public String getGs_inv_count() {
        return gs_inv_count;
    }

    public String getPr_ivValue() {
        return pr_ivValue;
    }

    public String getPr_ivTaxable() {
        return pr_ivTaxable;
    }

    public String getPr_CESS() {
        return pr_CESS;
    }

    public String getPr_IGST() {
        return pr_IGST;
    }

    public String getPr_SGST() {
        return pr_SGST;
    }

    public String getPr_CGST() {
        return pr_CGST;
    }

    public String getGs_ivValue() {
        return gs_ivValue;
    }

    public String getPrInvCount() {
        return prInvCount;
    }

    public String getInvMismatchedInvCount() {
        return invMismatchedInvCount;
    }

    public String getMisMatchedInvCount() {
        return misMatchedInvCount;
    }

    public String getGstr2aInvCount() {
        return gstr2aInvCount;
    }

    public String getDiffInvValue() {
        return diffInvValue;
    }

    public String getMultiMisMatchedInvCount() {
        return multiMisMatchedInvCount;
    }

    public String getTotalInvCount() {
        return totalInvCount;
    }

    public String getMatchedInvCount() {
        return matchedInvCount;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getGs_ivTaxable() {
        return gs_ivTaxable;
    }

    public String getGs_CESS() {
        return gs_CESS;
    }

    public String getGs_IGST() {
        return gs_IGST;
    }

    public String getGs_SGST() {
        return gs_SGST;
    }

    public String getGs_CGST() {
        return gs_CGST;
    }

    /**
     * Setters store the given reference with no trimming, validation or null check, so a null or
     * blank string is kept as is.
     */
    public void setGSTIN_no(String GSTIN_no) {
        this.GSTIN_no = GSTIN_no;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public void setUserGstin(String userGstin) {
        this.userGstin = userGstin;
    }

    public void setSeller_GSTIN_no(String seller_GSTIN_no) {
        this.seller_GSTIN_no = seller_GSTIN_no;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setGstr2aRejectInvCount(String gstr2aRejectInvCount) {
        this.gstr2aRejectInvCount = gstr2aRejectInvCount;
    }

    public void setPrAcceptInvCount(String prAcceptInvCount) {
        this.prAcceptInvCount = prAcceptInvCount;
    }

    public void setTotalPrRejctInvCount(String totalPrRejctInvCount) {
        this.totalPrRejctInvCount = totalPrRejctInvCount;
    }

    public void setPr_inv_count(String pr_inv_count) {
        this.pr_inv_count = pr_inv_count;
    }

    public void setGs_inv_count(String gs_inv_count) {
        this.gs_inv_count = gs_inv_count;
    }

    public void setPr_ivValue(String pr_ivValue) {
        this.pr_ivValue = pr_ivValue;
    }

    public void setPr_ivTaxable(String pr_ivTaxable) {
        this.pr_ivTaxable = pr_ivTaxable;
    }

    public void setPr_CESS(String pr_CESS) {
        this.pr_CESS = pr_CESS;
    }

    public void setPr_IGST(String pr_IGST) {
        this.pr_IGST = pr_IGST;
    }

    public void setPr_SGST(String pr_SGST) {
        this.pr_SGST = pr_SGST;
    }

    public void setPr_CGST(String pr_CGST) {
        this.pr_CGST = pr_CGST;
    }

    public void setGs_ivValue(String gs_ivValue) {
        this.gs_ivValue = gs_ivValue;
    }

    public void setPrInvCount(String prInvCount) {
        this.prInvCount = prInvCount;
    }

    public void setInvMismatchedInvCount(String invMismatchedInvCount) {
        this.invMismatchedInvCount = invMismatchedInvCount;
    }

    public void setMisMatchedInvCount(String misMatchedInvCount) {
        this.misMatchedInvCount = misMatchedInvCount;
    }

    public void setGstr2aInvCount(String gstr2aInvCount) {
        this.gstr2aInvCount = gstr2aInvCount;
    }

    public void setDiffInvValue(String diffInvValue) {
        this.diffInvValue = diffInvValue;
    }

    public void setMultiMisMatchedInvCount(String multiMisMatchedInvCount) {
        this.multiMisMatchedInvCount = multiMisMatchedInvCount;
    }

    public void setTotalInvCount(String totalInvCount) {
        this.totalInvCount = totalInvCount;
    }

    public void setMatchedInvCount(String matchedInvCount) {
        this.matchedInvCount = matchedInvCount;
    }

    /**
     * No this prefix is needed here: the parameter customerName and the field CustomerName differ
     * in case, so the bare name on the left resolves to the field.
     */
    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setGs_ivTaxable(String gs_ivTaxable) {
        this.gs_ivTaxable = gs_ivTaxable;
    }

    public void setGs_CESS(String gs_CESS) {
        this.gs_CESS = gs_CESS;
    }

    public void setGs_IGST(String gs_IGST) {
        this.gs_IGST = gs_IGST;
    }

    public void setGs_SGST(String gs_SGST) {
        this.gs_SGST = gs_SGST;
    }

    public void setGs_CGST(String gs_CGST) {
        this.gs_CGST = gs_CGST;
    }
}
