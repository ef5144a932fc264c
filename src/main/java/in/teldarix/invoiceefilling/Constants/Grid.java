/*
 * Holds one row of text fields plus an int icon value, filled either by the three-argument
 * constructor or by setters, with no logic beyond storing and returning values.
 */
package in.teldarix.invoiceefilling.Constants;

public class Grid {
    private String id;
    private String status;
    private String value;
    private String month;
    private String arn;
    private String filingDate;
    private String filingMode;
    private String lastCall;
    private String type;
    private String financialYear;
    private String name;
    private String image;
    /**
     * menuIcon is a primitive int, so unlike the String fields it is never null and reads 0 until
     * it is set.
     */
    private int menuIcon;

    /**
     * Leaves every String field null and menuIcon at 0, so all values must come from setters.
     */
    public Grid() {
    }

    /**
     * Fills only name, image and menuIcon. The other ten fields stay null; for example, new
     * Grid(n, i, 5) gives getStatus() null and getMenuIcon() 5.
     */
    public Grid(String name, String image, int menuIcon) {
        this.name = name;
        this.image = image;
        this.menuIcon = menuIcon;
    }

    public String getMonth() {
        return month;
    }

    public String getArn() {
        return arn;
    }

    public String getFilingDate() {
        return filingDate;
    }

    public String getFilingMode() {
        return filingMode;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastCall() {
        return lastCall;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * The setters store their argument unchanged, with no format check on month, filingDate or
     * financialYear.
     */
    public void setMonth(String month) {
        this.month = month;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public void setFilingDate(String filingDate) {
        this.filingDate = filingDate;
    }

    public void setFilingMode(String filingMode) {
        this.filingMode = filingMode;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastCall(String lastCall) {
        this.lastCall = lastCall;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
