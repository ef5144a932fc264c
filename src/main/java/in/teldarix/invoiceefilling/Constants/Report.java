/*
 * Carries one report row with buyer and seller identifiers, a company name, a trade name, a PAN
 * and a GSTIN count, all as strings. It is built either empty and then filled by setters, or in
 * one call through the full constructor.
 */
package in.teldarix.invoiceefilling.Constants;

public class Report {
    private String tradeName, sellerPAN, gstinCount, sellerCompanyName, sellerGSTIN, buyerGSTIN;

    public Report() {
    }

    /**
     * The arguments run buyer GSTIN, seller GSTIN, company name, PAN, count, then trade name,
     * which is not the field declaration order. Since all six are String, swapping two of them
     * compiles silently.
     */
    public Report(String buyerGSTIN, String sellerGSTIN, String sellerCompanyName, String sellerPAN, String gstinCount, String tradeName) {
        this.buyerGSTIN = buyerGSTIN;
        this.sellerGSTIN = sellerGSTIN;
        this.sellerCompanyName = sellerCompanyName;
        this.sellerPAN = sellerPAN;
        this.gstinCount = gstinCount;
        this.tradeName = tradeName;
    }

    public String getBuyerGSTIN() {
        return buyerGSTIN;
    }

    public String getGstinCount() {
        return gstinCount;
    }

    public String getSellerCompanyName() {
        return sellerCompanyName;
    }

    public String getSellerGSTIN() {
        return sellerGSTIN;
    }

    public String getSellerPAN() {
        return sellerPAN;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setBuyerGSTIN(String buyerGSTIN) {
        this.buyerGSTIN = buyerGSTIN;
    }

    public void setGstinCount(String gstinCount) {
        this.gstinCount = gstinCount;
    }

    public void setSellerCompanyName(String sellerCompanyName) {
        this.sellerCompanyName = sellerCompanyName;
    }

    public void setSellerGSTIN(String sellerGSTIN) {
        this.sellerGSTIN = sellerGSTIN;
    }

    public void setSellerPAN(String sellerPAN) {
        this.sellerPAN = sellerPAN;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }
}
