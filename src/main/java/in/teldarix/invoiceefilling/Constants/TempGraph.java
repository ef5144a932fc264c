/*
 * Holds one entry pairing a date, month and year with taxLiability, cash and credit values, all
 * kept as strings that are never parsed here.
 */
package in.teldarix.invoiceefilling.Constants;

public class TempGraph {

        private String date, month, year,taxLiability, cash,credit;

    /**
     * This is the only constructor, so new TempGraph() does not compile and every instance starts
     * with all six values supplied. Date, month and year are not checked against each other.
     */
    public TempGraph(String date, String month, String year, String taxLiability, String cash, String credit) {
        this.date = date;
        this.month = month;
        this.year = year;
        this.taxLiability = taxLiability;
        this.cash = cash;
        this.credit = credit;
    }

    public String getCash() {
        return cash;
    }

    public String getCredit() {
        return credit;
    }

    public String getDate() {
        return date;
    }

    public String getMonth() {
        return month;
    }

    public String getTaxLiability() {
        return taxLiability;
    }

    public String getYear() {
        return year;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setTaxLiability(String taxLiability) {
        this.taxLiability = taxLiability;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
