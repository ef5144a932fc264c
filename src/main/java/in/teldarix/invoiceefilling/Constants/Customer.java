/*
 * Holds one customer as 28 String fields. These cover identity (id, name, customerCode, GSTIN0,
 * PAN, custstateCode), type and terms, contact details, and two parallel address blocks, one with
 * a b prefix and one with an s prefix. Four constructors fill different subsets: the empty one
 * sets none, the largest sets all 28, and any field left out stays null until set. Every other
 * member is a plain getter or setter, so what a caller reads back depends entirely on which
 * constructor and setters it used.
 */
package in.teldarix.invoiceefilling.Constants;

/**
 * Declared without public, so only classes in the same package can name or construct it. No
 * Serializable, equals or hashCode is declared.
 */
class Customer {

    /**
     * Fields are split between here and the block after the setters; declaration position has no
     * effect on behaviour.
     */
    private  String baddress1;
    private  String baddress2;

    /**
     * Getters return null for any field the chosen constructor skipped; the constructors below
     * show which fields each one leaves unset.
     */
    public String getBaddress1() {
        return baddress1;
    }

    public String getBaddress2() {
        return baddress2;
    }

    public String getBcity() {
        return bcity;
    }

    public String getBcountry() {
        return bcountry;
    }

    public String getBpincode() {
        return bpincode;
    }

    public String getBresPerson() {
        return bresPerson;
    }

    public String getBstate() {
        return bstate;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCont_name() {
        return cont_name;
    }

    public String getCont_phone() {
        return cont_phone;
    }

    public String getCont_phone1() {
        return cont_phone1;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getCuststateCode() {
        return custstateCode;
    }

    public String getEmail() {
        return email;
    }

    public String getGSTIN0() {
        return GSTIN0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPAN() {
        return PAN;
    }

    public String getPaymentTerms() {
        return paymentTerms;
    }

    public String getSaddress1() {
        return saddress1;
    }

    public String getSaddress2() {
        return saddress2;
    }

    public String getScity() {
        return scity;
    }

    public String getScountry() {
        return scountry;
    }

    public String getSpincode() {
        return spincode;
    }

    public String getSresPerson() {
        return sresPerson;
    }

    public String getSstate() {
        return sstate;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Setters store the given value with no check. They are the only way to fill fields a
     * constructor left null, such as bcity after the fourteen-argument constructor.
     */
    public void setBaddress1(String baddress1) {
        this.baddress1 = baddress1;
    }

    public void setBaddress2(String baddress2) {
        this.baddress2 = baddress2;
    }

    public void setBcity(String bcity) {
        this.bcity = bcity;
    }

    public void setBcountry(String bcountry) {
        this.bcountry = bcountry;
    }

    public void setBpincode(String bpincode) {
        this.bpincode = bpincode;
    }

    public void setBresPerson(String bresPerson) {
        this.bresPerson = bresPerson;
    }

    public void setBstate(String bstate) {
        this.bstate = bstate;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCont_name(String cont_name) {
        this.cont_name = cont_name;
    }

    public void setCont_phone(String cont_phone) {
        this.cont_phone = cont_phone;
    }

    public void setCont_phone1(String cont_phone1) {
        this.cont_phone1 = cont_phone1;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setCuststateCode(String custstateCode) {
        this.custstateCode = custstateCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGSTIN0(String GSTIN0) {
        this.GSTIN0 = GSTIN0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public void setSaddress1(String saddress1) {
        this.saddress1 = saddress1;
    }

    public void setSaddress2(String saddress2) {
        this.saddress2 = saddress2;
    }

    public void setScity(String scity) {
        this.scity = scity;
    }

    public void setScountry(String scountry) {
        this.scountry = scountry;
    }

    public void setSpincode(String spincode) {
        this.spincode = spincode;
    }

    public void setSresPerson(String sresPerson) {
        this.sresPerson = sresPerson;
    }

    public void setSstate(String sstate) {
        this.sstate = sstate;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    private  String bcity;
    private  String bcountry;
    private  String bpincode;
    private  String bresPerson;
    private  String bstate;
    private  String businessType;
    /**
     * Three contact fields. cont_phone1 is independent of cont_phone and is set only by the
     * 28-argument constructor or its own setter.
     */
    private  String cont_name;
    private  String cont_phone;
    private  String cont_phone1;
    private String customerCode;
    private  String customerType;
    private  String custstateCode;
    private String email;
    private String GSTIN0;
    private String id;
    private String name;
    private String PAN;
    private  String paymentTerms;
    /**
     * The s block mirrors the b block field for field: address lines, city, country, pincode,
     * resPerson and state. Nothing copies one block into the other.
     */
    private  String saddress1;
    private String saddress2;
    private String scity;
    private String scountry;
    private String spincode;
    private String sresPerson;
    private String sstate;
    private  String website;

    /**
     * Leaves all 28 fields null.
     */
    public Customer(){

    }

    // only the id, GSTIN0, PAN, name and contact name are kept
    public Customer(String id, String GSTIN0, String PAN, String name, String cont_name) {
        // name is the fourth argument here but the second in the two larger constructors. Since
        // all arguments are Strings, a call written for one order still compiles against another
        // and stores name in the wrong field.
        this.id = id;
        this.GSTIN0 = GSTIN0;
        this.PAN = PAN;
        this.name = name;
        this.cont_name=  cont_name;
    }



    /**
     * Sets 14 fields: the identity group, customerType, email, cont_phone and the b address
     * without bcity or bresPerson. All s fields, bcity, bresPerson, businessType, paymentTerms,
     * website, cont_name and cont_phone1 stay null. After this constructor alone, getScity() and
     * getCont_name() therefore return null.
     */
    public Customer(String id, String name, String GSTIN0, String PAN, String custstateCode, String customerType, String baddress1, String baddress2, String bpincode, String bcountry, String bstate, String customerCode, String email, String cont_phone) {
        this.id = id;
        this.name = name;
        this.GSTIN0 = GSTIN0;
        this.PAN = PAN;
        this.custstateCode = custstateCode;
        this.customerType = customerType;
        this.baddress1 = baddress1;
        this.baddress2 = baddress2;
        this.bpincode = bpincode;
        this.bcountry = bcountry;
        this.bstate = bstate;
        this.customerCode = customerCode;
        this.email = email;
        this.cont_phone = cont_phone;
    }

    /**
     * Sets all 28 fields. PAN is the sixth argument here but the fourth in the 14-argument
     * constructor. Within each address block the order is resPerson, address1, address2, pincode,
     * country, state, city, the same for b and s, so arguments fifteen to twenty-one line up one
     * to one with arguments twenty-two to twenty-eight.
     */
    public Customer(String id, String name, String customerCode, String GSTIN0, String custstateCode, String PAN, String customerType, String businessType, String paymentTerms, String email, String website, String cont_name, String cont_phone, String cont_phone1, String bresPerson, String baddress1, String baddress2, String bpincode, String bcountry, String bstate, String bcity, String sresPerson, String saddress1, String saddress2, String spincode, String scountry, String sstate, String scity) {
        this.id = id;
        this.name = name;
        this.customerCode = customerCode;
        this.GSTIN0 = GSTIN0;
        this.custstateCode = custstateCode;
        this.PAN = PAN;
        this.customerType = customerType;
        this.businessType = businessType;
        this.paymentTerms = paymentTerms;
        this.email = email;
        this.website = website;
        this.cont_name = cont_name;
        this.cont_phone = cont_phone;
        this.cont_phone1 = cont_phone1;
        this.bresPerson = bresPerson;
        this.baddress1 = baddress1;
        this.baddress2 = baddress2;
        this.bpincode = bpincode;
        this.bcountry = bcountry;
        this.bstate = bstate;
        this.bcity = bcity;
        this.sresPerson = sresPerson;
        this.saddress1 = saddress1;
        this.saddress2 = saddress2;
        this.spincode = spincode;
        this.scountry = scountry;
        this.sstate = sstate;
        this.scity = scity;
    }
}
