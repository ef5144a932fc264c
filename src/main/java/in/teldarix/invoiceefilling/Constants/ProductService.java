package in.teldarix.invoiceefilling.Constants;

/**
 * Holds one product or service line of an invoice, with rates and amounts kept as Strings. Only
 * the implicit constructor exists, so every field stays null until set.
 */
public class ProductService {

    private String cgstRate;
    private String cgstAmount;
    /**
     * The SGST and UGST rate and amount share these fields; sgstOrUgstType says which one they
     * are.
     */
    private String sugstRate;
    private String sugstAmount;
    private String igstRate;
    private String igstAmount;
    private String cessRateAmount;
    private String totalTaxAmount;
    private String placeofsupply;
    private String userState;
    private String sgstOrUgstType;

    public String getCgstRate() {
        return cgstRate;
    }

    public String getCgstAmount() {
        return cgstAmount;
    }

    public String getSugstRate() {
        return sugstRate;
    }

    public String getSugstAmount() {
        return sugstAmount;
    }

    public String getIgstRate() {
        return igstRate;
    }

    public String getIgstAmount() {
        return igstAmount;
    }

    public String getCessRateAmount() {
        return cessRateAmount;
    }

    public String getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public String getPlaceofsupply() {
        return placeofsupply;
    }

    public String getUserState() {
        return userState;
    }

    public void setSgstOrUgstType(String sgstOrUgstType) {
        this.sgstOrUgstType = sgstOrUgstType;
    }
}
