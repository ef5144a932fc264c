/*
 * Holds one return period as four Strings (id, financialPeriod, returnMonth and returnMonthValue),
 * set by the constructor or setters and read through getters.
 */
package in.teldarix.invoiceefilling.Constants;

public class FinancialYear {

    private String id;
    private String financialPeriod;
    private String returnMonth;
    private String returnMonthValue;

    public String getFinancialPeriod() {
        return financialPeriod;
    }

    public String getId() {
        return id;
    }

    public String getReturnMonth() {
        return returnMonth;
    }

    public String getReturnMonthValue() {
        return returnMonthValue;
    }

    public void setFinancialPeriod(String financialPeriod) {
        this.financialPeriod = financialPeriod;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReturnMonth(String returnMonth) {
        this.returnMonth = returnMonth;
    }

    public void setReturnMonthValue(String returnMonthValue) {
        this.returnMonthValue = returnMonthValue;
    }

    public FinancialYear() {
    }

    /**
     * Parameter order is id, returnMonth, returnMonthValue, financialPeriod, which is not the
     * field order. All are Strings, so passing financialPeriod second compiles and lands in
     * returnMonth.
     */
    public FinancialYear(String id, String returnMonth, String returnMonthValue, String financialPeriod) {

        this.id = id;
        this.financialPeriod = financialPeriod;
        this.returnMonth = returnMonth;
        this.returnMonthValue = returnMonthValue;
    }
}
