/*
 * Carries one status record per gstin: a status, a from and to return period, an update time, a
 * financial period and two rounding values, all as Strings. Gson's SerializedName ties each field
 * to a JSON key. A nested holder supplies two comparators that sort lists of these records by
 * gstin.
 */
package in.teldarix.invoiceefilling.Constants.Recon2o;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class Recon2oReconStatus implements Serializable {

    @SerializedName("gstin")
    private String gstin;
    @SerializedName("status")
    private String status;
    @SerializedName("fromReturnPeriod")
    private String fromReturnPeriod;
    @SerializedName("toReturnPeriod")
    private String toReturnPeriod;
    /**
     * Key matching is case-sensitive, so this field is filled only from a key spelled updatedAT. A
     * key such as updatedAt is skipped and leaves the field null.
     */
    @SerializedName("updatedAT")
    private String updatedAT;
    @SerializedName("financialPeriod")
    private String financialPeriod;
    @SerializedName("roundOff")
    private String roundOff;
    @SerializedName("roundOffTax")
    private String roundOffTax;

    public String getGstin() {
        return gstin;
    }

    public String getStatus() {
        return status;
    }

    public String getFromReturnPeriod() {
        return fromReturnPeriod;
    }

    public String getToReturnPeriod() {
        return toReturnPeriod;
    }

    public String getUpdatedAT() {
        return updatedAT;
    }

    public String getFinancialPeriod() {
        return financialPeriod;
    }

    public String getRoundOff() {
        return roundOff;
    }

    public String getRoundOffTax() {
        return roundOffTax;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFromReturnPeriod(String fromReturnPeriod) {
        this.fromReturnPeriod = fromReturnPeriod;
    }

    public void setToReturnPeriod(String toReturnPeriod) {
        this.toReturnPeriod = toReturnPeriod;
    }

    public void setUpdatedAT(String updatedAT) {
        this.updatedAT = updatedAT;
    }

    public void setFinancialPeriod(String financialPeriod) {
        this.financialPeriod = financialPeriod;
    }

    public void setRoundOff(String roundOff) {
        this.roundOff = roundOff;
    }

    public void setRoundOffTax(String roundOffTax) {
        this.roundOffTax = roundOffTax;
    }

    /**
     * Both comparators order by String.compareTo on gstin, which is case-sensitive. A null gstin
     * on either side throws NullPointerException. For gstins "A1" and "B2", NAMEASC returns a
     * negative value and places "A1" first.
     */
    public static class Recon2oReconStatusComparators {
        /*............Sort by GSTIN Ascending............*/
        public static Comparator<Recon2oReconStatus> NAMEASC = new Comparator<Recon2oReconStatus>() {
            @Override
            public int compare(Recon2oReconStatus A1, Recon2oReconStatus A2) {
                return A1.getGstin().compareTo(A2.getGstin());
            }
        };

        /*...........Sort by GSTIN Descending...........*/
        public static Comparator<Recon2oReconStatus> NAMEDESC = new Comparator<Recon2oReconStatus>() {
            // Swapping the arguments reverses the order: comparing "A1" with "B2" calls
            // "B2".compareTo("A1"), which is positive, so "B2" sorts first.
            @Override
            public int compare(Recon2oReconStatus A1, Recon2oReconStatus A2) {
                return A2.getGstin().compareTo(A1.getGstin());
            }
        };
    }
}
