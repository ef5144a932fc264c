/*
 * Holds one return summary for a seller as forty-seven string fields: returnMonth and sellerGSTIN,
 * an id, and groups of tax figures for inward and outward supplies, all-other ITC, ineligible ITC,
 * rule4243 amounts, ITC utilised and GST paid under RCM and non-RCM, each group split into Cess,
 * Cgst, Igst, Sgst and Tax members. Only the implicit no-argument constructor exists, so every
 * field starts null and is filled through its own setter. No getter or setter parses, totals or
 * checks a value, so the object returns exactly what was stored, and Serializable lets it travel
 * whole through Java serialization.
 */
package in.teldarix.invoiceefilling.Constants;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or renaming any of these fields changes it, and bytes written with the earlier shape
 * then fail to deserialize.
 */
public class Compliance3BData implements Serializable {

    /**
     * Amounts are strings, so a figure such as 1200.50 is kept as the text given, including any
     * commas or blanks, and comparing or summing them needs parsing by the caller. Only the inward
     * and outward groups carry a Taxable member, and taxPaidNonRcm and taxPaidRcm stand alone
     * beside the five-member gstPaid groups.
     */
    private String allOtherItcCess, allOtherItcCgst, allOtherItcIgst, allOtherItcSgst, allOtherItcTax, gstPaidNonRcmCess, gstPaidNonRcmCgst, gstPaidNonRcmIgst, gstPaidNonRcmSgst, gstPaidNonRcmTax,
            gstPaidRcmCess, gstPaidRcmCgst, gstPaidRcmIgst, gstPaidRcmSgst, gstPaidRcmTax, id, ineligibleCess, ineligibleCgst, ineligibleIgst, ineligibleSgst, ineligibleTax, inwardCess, inwardCgst,
            inwardIgst, inwardSgst, inwardTax, inwardTaxable, itcUtilisedCess, itcUtilisedCgst, itcUtilisedIgst, itcUtilisedSgst, itcUtilisedTax, outwardCess, outwardCgst,
            outwardIgst, outwardSgst, outwardTax, outwardTaxable, returnMonth, rule4243Cess, rule4243Cgst, rule4243Igst, rule4243Sgst, rule4243Tax, sellerGSTIN, taxPaidNonRcm, taxPaidRcm;


    /**
     * Getters hand back the stored string directly and return null for any field whose setter was
     * never called, so code that formats or parses these values must handle null.
     */
    public String getAllOtherItcCess() {
        return allOtherItcCess;
    }

    public String getAllOtherItcCgst() {
        return allOtherItcCgst;
    }

    public String getAllOtherItcIgst() {
        return allOtherItcIgst;
    }

    public String getAllOtherItcSgst() {
        return allOtherItcSgst;
    }

    /**
     * The Tax member of each group is its own stored field, not computed from the Cess, Cgst, Igst
     * and Sgst members: if those are set to 10, 20, 20 and 0, this still returns whatever was set
     * for allOtherItcTax, or null.
     */
    public String getAllOtherItcTax() {
        return allOtherItcTax;
    }

    public String getGstPaidNonRcmCess() {
        return gstPaidNonRcmCess;
    }

    public String getGstPaidNonRcmCgst() {
        return gstPaidNonRcmCgst;
    }

    public String getGstPaidNonRcmIgst() {
        return gstPaidNonRcmIgst;
    }

    public String getGstPaidNonRcmSgst() {
        return gstPaidNonRcmSgst;
    }

    public String getGstPaidNonRcmTax() {
        return gstPaidNonRcmTax;
    }

    public String getGstPaidRcmCess() {
        return gstPaidRcmCess;
    }

    public String getGstPaidRcmCgst() {
        return gstPaidRcmCgst;
    }

    public String getGstPaidRcmIgst() {
        return gstPaidRcmIgst;
    }

    public String getGstPaidRcmSgst() {
        return gstPaidRcmSgst;
    }

    public String getGstPaidRcmTax() {
        return gstPaidRcmTax;
    }

    /**
     * The id is a plain string with no link to returnMonth or sellerGSTIN enforced here; since
     * equals and hashCode are not overridden, two instances with equal ids still compare as
     * different objects.
     */
    public String getId() {
        return id;
    }

    public String getIneligibleCess() {
        return ineligibleCess;
    }

    public String getIneligibleCgst() {
        return ineligibleCgst;
    }

    public String getIneligibleIgst() {
        return ineligibleIgst;
    }

    public String getIneligibleSgst() {
        return ineligibleSgst;
    }

    public String getIneligibleTax() {
        return ineligibleTax;
    }

    public String getInwardCess() {
        return inwardCess;
    }

    public String getInwardCgst() {
        return inwardCgst;
    }

    public String getInwardIgst() {
        return inwardIgst;
    }

    public String getInwardSgst() {
        return inwardSgst;
    }

    public String getInwardTax() {
        return inwardTax;
    }

    /**
     * The inward taxable value is held apart from inwardTax; nothing here checks that the tax fits
     * any rate applied to it.
     */
    public String getInwardTaxable() {
        return inwardTaxable;
    }

    public String getItcUtilisedCess() {
        return itcUtilisedCess;
    }

    public String getItcUtilisedCgst() {
        return itcUtilisedCgst;
    }

    public String getItcUtilisedIgst() {
        return itcUtilisedIgst;
    }

    public String getItcUtilisedSgst() {
        return itcUtilisedSgst;
    }

    public String getItcUtilisedTax() {
        return itcUtilisedTax;
    }

    public String getOutwardCess() {
        return outwardCess;
    }

    public String getOutwardCgst() {
        return outwardCgst;
    }

    public String getOutwardIgst() {
        return outwardIgst;
    }

    public String getOutwardSgst() {
        return outwardSgst;
    }

    public String getOutwardTax() {
        return outwardTax;
    }

    public String getOutwardTaxable() {
        return outwardTaxable;
    }

    /**
     * Returned exactly as stored with no format check, so sorting instances by it is text
     * ordering, which follows calendar order only if every caller wrote the month in one
     * fixed-width form.
     */
    public String getReturnMonth() {
        return returnMonth;
    }

    public String getRule4243Cess() {
        return rule4243Cess;
    }

    public String getRule4243Cgst() {
        return rule4243Cgst;
    }

    public String getRule4243Igst() {
        return rule4243Igst;
    }

    public String getRule4243Sgst() {
        return rule4243Sgst;
    }

    public String getRule4243Tax() {
        return rule4243Tax;
    }

    /**
     * The accessor name keeps the bean property name sellerGSTIN, since the JavaBeans decapitalize
     * rule lowers only the first letter of SellerGSTIN when the second letter is lowercase.
     */
    public String getSellerGSTIN() {
        return sellerGSTIN;
    }

    /**
     * taxPaidNonRcm and taxPaidRcm are single values with no component breakdown, separate from
     * the gstPaidNonRcm and gstPaidRcm groups; nothing keeps them in step with those groups' Tax
     * members.
     */
    public String getTaxPaidNonRcm() {
        return taxPaidNonRcm;
    }

    public String getTaxPaidRcm() {
        return taxPaidRcm;
    }

    /**
     * Setters store the argument unchanged, with no trimming, no null-to-empty conversion and no
     * numeric check, so an empty string and null stay distinct.
     */
    public void setAllOtherItcCess(String allOtherItcCess) {
        this.allOtherItcCess = allOtherItcCess;
    }

    public void setAllOtherItcCgst(String allOtherItcCgst) {
        this.allOtherItcCgst = allOtherItcCgst;
    }

    public void setAllOtherItcIgst(String allOtherItcIgst) {
        this.allOtherItcIgst = allOtherItcIgst;
    }

    public void setAllOtherItcSgst(String allOtherItcSgst) {
        this.allOtherItcSgst = allOtherItcSgst;
    }

    public void setAllOtherItcTax(String allOtherItcTax) {
        this.allOtherItcTax = allOtherItcTax;
    }

    public void setGstPaidNonRcmCess(String gstPaidNonRcmCess) {
        this.gstPaidNonRcmCess = gstPaidNonRcmCess;
    }

    public void setGstPaidNonRcmCgst(String gstPaidNonRcmCgst) {
        this.gstPaidNonRcmCgst = gstPaidNonRcmCgst;
    }

    public void setGstPaidNonRcmIgst(String gstPaidNonRcmIgst) {
        this.gstPaidNonRcmIgst = gstPaidNonRcmIgst;
    }

    public void setGstPaidNonRcmSgst(String gstPaidNonRcmSgst) {
        this.gstPaidNonRcmSgst = gstPaidNonRcmSgst;
    }

    public void setGstPaidNonRcmTax(String gstPaidNonRcmTax) {
        this.gstPaidNonRcmTax = gstPaidNonRcmTax;
    }

    public void setGstPaidRcmCess(String gstPaidRcmCess) {
        this.gstPaidRcmCess = gstPaidRcmCess;
    }

    public void setGstPaidRcmCgst(String gstPaidRcmCgst) {
        this.gstPaidRcmCgst = gstPaidRcmCgst;
    }

    public void setGstPaidRcmIgst(String gstPaidRcmIgst) {
        this.gstPaidRcmIgst = gstPaidRcmIgst;
    }

    public void setGstPaidRcmSgst(String gstPaidRcmSgst) {
        this.gstPaidRcmSgst = gstPaidRcmSgst;
    }

    public void setGstPaidRcmTax(String gstPaidRcmTax) {
        this.gstPaidRcmTax = gstPaidRcmTax;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIneligibleCess(String ineligibleCess) {
        this.ineligibleCess = ineligibleCess;
    }

    public void setIneligibleCgst(String ineligibleCgst) {
        this.ineligibleCgst = ineligibleCgst;
    }

    public void setIneligibleIgst(String ineligibleIgst) {
        this.ineligibleIgst = ineligibleIgst;
    }

    public void setIneligibleSgst(String ineligibleSgst) {
        this.ineligibleSgst = ineligibleSgst;
    }

    public void setIneligibleTax(String ineligibleTax) {
        this.ineligibleTax = ineligibleTax;
    }

    public void setInwardCess(String inwardCess) {
        this.inwardCess = inwardCess;
    }

    public void setInwardCgst(String inwardCgst) {
        this.inwardCgst = inwardCgst;
    }

    public void setInwardIgst(String inwardIgst) {
        this.inwardIgst = inwardIgst;
    }

    public void setInwardSgst(String inwardSgst) {
        this.inwardSgst = inwardSgst;
    }

    public void setInwardTax(String inwardTax) {
        this.inwardTax = inwardTax;
    }

    public void setInwardTaxable(String inwardTaxable) {
        this.inwardTaxable = inwardTaxable;
    }

    public void setItcUtilisedCess(String itcUtilisedCess) {
        this.itcUtilisedCess = itcUtilisedCess;
    }

    public void setItcUtilisedCgst(String itcUtilisedCgst) {
        this.itcUtilisedCgst = itcUtilisedCgst;
    }

    public void setItcUtilisedIgst(String itcUtilisedIgst) {
        this.itcUtilisedIgst = itcUtilisedIgst;
    }

    public void setItcUtilisedSgst(String itcUtilisedSgst) {
        this.itcUtilisedSgst = itcUtilisedSgst;
    }

    public void setItcUtilisedTax(String itcUtilisedTax) {
        this.itcUtilisedTax = itcUtilisedTax;
    }

    public void setOutwardCess(String outwardCess) {
        this.outwardCess = outwardCess;
    }

    public void setOutwardCgst(String outwardCgst) {
        this.outwardCgst = outwardCgst;
    }

    public void setOutwardIgst(String outwardIgst) {
        this.outwardIgst = outwardIgst;
    }

    public void setOutwardSgst(String outwardSgst) {
        this.outwardSgst = outwardSgst;
    }

    public void setOutwardTax(String outwardTax) {
        this.outwardTax = outwardTax;
    }

    public void setOutwardTaxable(String outwardTaxable) {
        this.outwardTaxable = outwardTaxable;
    }

    /**
     * Changing returnMonth does not clear any amount, so reusing one instance for another month
     * keeps the previous figures until each is overwritten.
     */
    public void setReturnMonth(String returnMonth) {
        this.returnMonth = returnMonth;
    }

    public void setRule4243Cess(String rule4243Cess) {
        this.rule4243Cess = rule4243Cess;
    }

    public void setRule4243Cgst(String rule4243Cgst) {
        this.rule4243Cgst = rule4243Cgst;
    }

    public void setRule4243Igst(String rule4243Igst) {
        this.rule4243Igst = rule4243Igst;
    }

    public void setRule4243Sgst(String rule4243Sgst) {
        this.rule4243Sgst = rule4243Sgst;
    }

    public void setRule4243Tax(String rule4243Tax) {
        this.rule4243Tax = rule4243Tax;
    }

    /**
     * Stored without any format or length check, just like every other field.
     */
    public void setSellerGSTIN(String sellerGSTIN) {
        this.sellerGSTIN = sellerGSTIN;
    }

    public void setTaxPaidNonRcm(String taxPaidNonRcm) {
        this.taxPaidNonRcm = taxPaidNonRcm;
    }

    public void setTaxPaidRcm(String taxPaidRcm) {
        this.taxPaidRcm = taxPaidRcm;
    }
}
