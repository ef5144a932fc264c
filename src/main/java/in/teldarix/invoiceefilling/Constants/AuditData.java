/*
 * Holds the profile of one business as text: identifiers such as gstin and PAN, contact fields,
 * business address parts and a customer type, plus a boolean checked flag. It implements
 * Serializable so a whole instance can be written and read back through Java serialization. The
 * five-argument constructor fills only id, name, gstin, PAN and businessType; email, address,
 * contact and customerType stay null until their setters run, and checkedStatus starts false.
 */
package in.teldarix.invoiceefilling.Constants;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class structure, so adding,
 * removing or renaming a field changes it and data serialized with the earlier shape no longer
 * deserializes.
 */
public class AuditData implements Serializable {

    private String name,gstin,PAN,email,businessType,id,cont_phone,bresPerson,baddress1,baddress2,bcity,bstate,bpincode;
    /**
     * A primitive boolean, so it defaults to false rather than null under both constructors.
     */
    private boolean checkedStatus;
    /**
     * These strings have no constructor parameter, so only their setters fill them.
     */
    private String bcountry,cont_name,customerType;

    /**
     * Leaves every string null and checkedStatus false.
     */
    public AuditData() {

    }

    /**
     * Takes id first and then name, an order that differs from the field declarations; all are
     * String, so a misordered call still compiles and stores values in the wrong fields.
     */
    public AuditData(String id,String name, String gstin, String PAN, String businessType) {
        this.id = id;
        this.name = name;
        this.gstin = gstin;
        this.PAN = PAN;
        this.businessType = businessType;
    }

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

    public String getCustomerType() {
        return customerType;
    }

    public String getEmail() {
        return email;
    }

    public String getGstin() {
        return gstin;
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

    /**
     * Uses the is prefix, which JavaBeans naming expects for a primitive boolean property.
     */
    public boolean isCheckedStatus() {
        return checkedStatus;
    }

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

    public void setCheckedStatus(boolean checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public void setCont_name(String cont_name) {
        this.cont_name = cont_name;
    }

    public void setCont_phone(String cont_phone) {
        this.cont_phone = cont_phone;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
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
}
