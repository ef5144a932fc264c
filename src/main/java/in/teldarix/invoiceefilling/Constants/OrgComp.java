package in.teldarix.invoiceefilling.Constants;

/**
 * Holds one company, organisation or spinner entry, every value a String stored as given. Many
 * callers fill only the name (spinner labels) or a few fields through setters, so any field the
 * chosen constructor or setters skipped stays null.
 */
public class OrgComp {

    private String id;
    private String name;
    private String GSTIN0;
    /**
     * The two-digit state code. state holds the state name, and the two are never derived from
     * each other here.
     */
    private String custstateCode;
    private String state;
    private String plantName;
    private String customerType;
    private String companyType;
    private String roleId;
    private String subsidaryId;
    private String stateId;
    private String userId;

    /**
     * Filled only through their setters, by the manual-matching seller lists.
     */
    private String buyerGstin;
    private String totalGstr1Invoice;
    private String totalGstr2Invoice;

    public OrgComp() {
    }

    /**
     * Company form, as built from the company list response. The state code comes before the
     * plant name (PAN) and customerType holds the user type.
     */
    public OrgComp(String id, String name, String GSTIN0, String custstateCode, String plantName,
                   String customerType, String roleId, String state, String subsidaryId,
                   String stateId, String userId, String companyType) {
        this.id = id;
        this.name = name;
        this.GSTIN0 = GSTIN0;
        this.custstateCode = custstateCode;
        this.plantName = plantName;
        this.customerType = customerType;
        this.roleId = roleId;
        this.state = state;
        this.subsidaryId = subsidaryId;
        this.stateId = stateId;
        this.userId = userId;
        this.companyType = companyType;
    }

    /**
     * Sub-organisation form. The order differs from the 12-argument form: customerType comes
     * fourth, the company type fifth, and the company id seventh, after the state.
     */
    public OrgComp(String userId, String name, String GSTIN0, String customerType, String companyType,
                   String state, String id, String custstateCode, String subsidaryId,
                   String stateId, String roleId) {
        this.userId = userId;
        this.name = name;
        this.GSTIN0 = GSTIN0;
        this.customerType = customerType;
        this.companyType = companyType;
        this.state = state;
        this.id = id;
        this.custstateCode = custstateCode;
        this.subsidaryId = subsidaryId;
        this.stateId = stateId;
        this.roleId = roleId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGSTIN0() {
        return GSTIN0;
    }

    public void setGSTIN0(String GSTIN0) {
        this.GSTIN0 = GSTIN0;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCuststateCode() {
        return custstateCode;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getSubsidaryId() {
        return subsidaryId;
    }

    public String getStateId() {
        return stateId;
    }

    public String getUserId() {
        return userId;
    }

    public String getBuyerGstin() {
        return buyerGstin;
    }

    public void setBuyerGstin(String buyerGstin) {
        this.buyerGstin = buyerGstin;
    }

    public String getTotalGstr1Invoice() {
        return totalGstr1Invoice;
    }

    public void setTotalGstr1Invoice(String totalGstr1Invoice) {
        this.totalGstr1Invoice = totalGstr1Invoice;
    }

    public String getTotalGstr2Invoice() {
        return totalGstr2Invoice;
    }

    public void setTotalGstr2Invoice(String totalGstr2Invoice) {
        this.totalGstr2Invoice = totalGstr2Invoice;
    }
}
