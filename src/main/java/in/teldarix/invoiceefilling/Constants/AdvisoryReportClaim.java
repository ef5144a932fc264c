/*
 * Carries one text row pairing a gstin and financialPeriod with gstr2a, gstr3b, excess and
 * cumulative values, filled by the six-argument constructor or by setters, with no parsing or
 * checks.
 */
package in.teldarix.invoiceefilling.Constants;

public class AdvisoryReportClaim {

    /**
     * Every field is a string and stays null until a constructor argument or setter fills it;
     * excess and cumulative are stored as given, not derived here from gstr2a or gstr3b.
     */
    private String gstin, financialPeriod, gstr2a, gstr3b, excess, cumulative;

    public AdvisoryReportClaim() {
    }

    /**
     * All six parameters are String, so swapping gstr2a and gstr3b in a call compiles but stores
     * each in the other's field.
     */
    public AdvisoryReportClaim(String gstin, String financialPeriod, String gstr2a, String gstr3b, String excess, String cumulative) {
        this.gstin = gstin;
        this.financialPeriod = financialPeriod;
        this.gstr2a = gstr2a;
        this.gstr3b = gstr3b;
        this.excess = excess;
        this.cumulative = cumulative;
    }


    public String getCumulative() {
        return cumulative;
    }

    public String getExcess() {
        return excess;
    }

    public String getFinancialPeriod() {
        return financialPeriod;
    }

    public String getGstin() {
        return gstin;
    }

    public String getGstr2a() {
        return gstr2a;
    }

    public String getGstr3b() {
        return gstr3b;
    }

    public void setCumulative(String cumulative) {
        this.cumulative = cumulative;
    }

    public void setExcess(String excess) {
        this.excess = excess;
    }

    public void setFinancialPeriod(String financialPeriod) {
        this.financialPeriod = financialPeriod;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setGstr2a(String gstr2a) {
        this.gstr2a = gstr2a;
    }

    public void setGstr3b(String gstr3b) {
        this.gstr3b = gstr3b;
    }
}
