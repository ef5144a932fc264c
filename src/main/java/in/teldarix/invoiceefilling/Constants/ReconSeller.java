package in.teldarix.invoiceefilling.Constants;

/**
 * A seller-wise reconciliation row. It is ReconSellerReport plus the buyer id that the 2-o seller
 * screens send on; every other field and accessor is inherited. buyerID has no setter, so only
 * Gson (which writes fields directly) fills it.
 */
public class ReconSeller extends ReconSellerReport {

    private String buyerID;

    public String getBuyerID() {
        return buyerID;
    }
}
