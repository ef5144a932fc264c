/*
 * Holds one record of tax figures as a mutable, serializable bean beside the identifying strings
 * id, sellerGSTIN, PAN, financialYear, returnMonth and value. Every member is a plain getter or
 * setter over one of 42 private fields, with no logic linking them. The fields come in parallel
 * families: a key1 and key2 string plus a Double diff for each of CESS, CGST, IGST, SGST, Tax,
 * Taxable and Total, and a matching rcm family for CESS, CGST, IGST, SGST and Total only. Callers
 * fill it through setters in any order and read it back; nothing is computed, validated or
 * defaulted.
 */
package in.teldarix.invoiceefilling.Constants;

import java.io.Serializable;

/**
 * Serializable is declared without a serialVersionUID, so the JVM derives one from the class
 * shape. Adding, removing or retyping any field changes that value, and previously serialized
 * instances then fail to deserialize. No equals or hashCode is overridden, so two instances
 * holding identical values still compare unequal.
 */
public class ComplianceData implements Serializable {

    /**
     * The diff getters return boxed Double values that stay null until their setter runs.
     * Assigning one straight to a primitive, as in double d = data.getDiffCGST(); on a fresh
     * instance, throws NullPointerException during unboxing.
     */
    public Double getDiffCESS() {
        return diffCESS;
    }

    public Double getDiffCGST() {
        return diffCGST;
    }

    public Double getDiffIGST() {
        return diffIGST;
    }

    public Double getDiffSGST() {
        return diffSGST;
    }

    public Double getDiffTax() {
        return diffTax;
    }

    public Double getDiffTaxable() {
        return diffTaxable;
    }

    public Double getDiffTotal() {
        return diffTotal;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public String getId() {
        return id;
    }

    /**
     * The key1 and key2 values are held as text, not numbers, and the class never parses them or
     * checks them against the matching diff field. A diffCGST of 5.0 next to key1CGST "100" and
     * key2CGST "90" is stored exactly as given.
     */
    public String getKey1CESS() {
        return key1CESS;
    }

    public String getKey1CGST() {
        return key1CGST;
    }

    public String getKey1IGST() {
        return key1IGST;
    }

    public String getKey1SGST() {
        return key1SGST;
    }

    public String getKey1Tax() {
        return key1Tax;
    }

    public String getKey1Taxable() {
        return key1Taxable;
    }

    public String getKey1Total() {
        return key1Total;
    }

    public String getKey2CESS() {
        return key2CESS;
    }

    public String getKey2CGST() {
        return key2CGST;
    }

    public String getKey2IGST() {
        return key2IGST;
    }

    public String getKey2SGST() {
        return key2SGST;
    }

    public String getKey2Tax() {
        return key2Tax;
    }

    public String getKey2Taxable() {
        return key2Taxable;
    }

    public String getKey2Total() {
        return key2Total;
    }

    public String getPAN() {
        return PAN;
    }

    /**
     * The rcm family mirrors the plain one but has no Tax or Taxable members, so there is no
     * getRcmDiffTax. Code that walks both families by suffix must treat those two as absent here.
     */
    public Double getRcmDiffCESS() {
        return rcmDiffCESS;
    }

    public Double getRcmDiffCGST() {
        return rcmDiffCGST;
    }

    public Double getRcmDiffIGST() {
        return rcmDiffIGST;
    }

    public Double getRcmDiffSGST() {
        return rcmDiffSGST;
    }

    public Double getRcmDiffTotal() {
        return rcmDiffTotal;
    }

    public String getRcmKey1CESS() {
        return rcmKey1CESS;
    }

    public String getRcmKey1CGST() {
        return rcmKey1CGST;
    }

    public String getRcmKey1IGST() {
        return rcmKey1IGST;
    }

    public String getRcmKey1SGST() {
        return rcmKey1SGST;
    }

    public String getRcmKey1Total() {
        return rcmKey1Total;
    }

    public String getRcmKey2CESS() {
        return rcmKey2CESS;
    }

    public String getRcmKey2CGST() {
        return rcmKey2CGST;
    }

    public String getRcmKey2IGST() {
        return rcmKey2IGST;
    }

    public String getRcmKey2SGST() {
        return rcmKey2SGST;
    }

    public String getRcmKey2Total() {
        return rcmKey2Total;
    }

    public String getReturnMonth() {
        return returnMonth;
    }

    public String getSellerGSTIN() {
        return sellerGSTIN;
    }

    public String getValue() {
        return value;
    }

    /**
     * Each setter overwrites its field with whatever it receives, null included, with no range or
     * format check. Strings and Doubles are immutable, so holding the passed reference cannot let
     * a caller change the stored value later.
     */
    public void setDiffCESS(Double diffCESS) {
        this.diffCESS = diffCESS;
    }

    public void setDiffCGST(Double diffCGST) {
        this.diffCGST = diffCGST;
    }

    public void setDiffIGST(Double diffIGST) {
        this.diffIGST = diffIGST;
    }

    public void setDiffSGST(Double diffSGST) {
        this.diffSGST = diffSGST;
    }

    public void setDiffTax(Double diffTax) {
        this.diffTax = diffTax;
    }

    public void setDiffTaxable(Double diffTaxable) {
        this.diffTaxable = diffTaxable;
    }

    public void setDiffTotal(Double diffTotal) {
        this.diffTotal = diffTotal;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey1CESS(String key1CESS) {
        this.key1CESS = key1CESS;
    }

    public void setKey1CGST(String key1CGST) {
        this.key1CGST = key1CGST;
    }

    public void setKey1IGST(String key1IGST) {
        this.key1IGST = key1IGST;
    }

    public void setKey1SGST(String key1SGST) {
        this.key1SGST = key1SGST;
    }

    public void setKey1Tax(String key1Tax) {
        this.key1Tax = key1Tax;
    }

    public void setKey1Taxable(String key1Taxable) {
        this.key1Taxable = key1Taxable;
    }

    public void setKey1Total(String key1Total) {
        this.key1Total = key1Total;
    }

    public void setKey2CESS(String key2CESS) {
        this.key2CESS = key2CESS;
    }

    public void setKey2CGST(String key2CGST) {
        this.key2CGST = key2CGST;
    }

    public void setKey2IGST(String key2IGST) {
        this.key2IGST = key2IGST;
    }

    public void setKey2SGST(String key2SGST) {
        this.key2SGST = key2SGST;
    }

    public void setKey2Tax(String key2Tax) {
        this.key2Tax = key2Tax;
    }

    public void setKey2Taxable(String key2Taxable) {
        this.key2Taxable = key2Taxable;
    }

    public void setKey2Total(String key2Total) {
        this.key2Total = key2Total;
    }

    public void setPAN(String PAN) {
        this.PAN = PAN;
    }

    public void setRcmDiffCESS(Double rcmDiffCESS) {
        this.rcmDiffCESS = rcmDiffCESS;
    }

    public void setRcmDiffCGST(Double rcmDiffCGST) {
        this.rcmDiffCGST = rcmDiffCGST;
    }

    public void setRcmDiffIGST(Double rcmDiffIGST) {
        this.rcmDiffIGST = rcmDiffIGST;
    }

    public void setRcmDiffSGST(Double rcmDiffSGST) {
        this.rcmDiffSGST = rcmDiffSGST;
    }

    public void setRcmDiffTotal(Double rcmDiffTotal) {
        this.rcmDiffTotal = rcmDiffTotal;
    }

    public void setRcmKey1CESS(String rcmKey1CESS) {
        this.rcmKey1CESS = rcmKey1CESS;
    }

    public void setRcmKey1CGST(String rcmKey1CGST) {
        this.rcmKey1CGST = rcmKey1CGST;
    }

    public void setRcmKey1IGST(String rcmKey1IGST) {
        this.rcmKey1IGST = rcmKey1IGST;
    }

    public void setRcmKey1SGST(String rcmKey1SGST) {
        this.rcmKey1SGST = rcmKey1SGST;
    }

    public void setRcmKey1Total(String rcmKey1Total) {
        this.rcmKey1Total = rcmKey1Total;
    }

    public void setRcmKey2CESS(String rcmKey2CESS) {
        this.rcmKey2CESS = rcmKey2CESS;
    }

    public void setRcmKey2CGST(String rcmKey2CGST) {
        this.rcmKey2CGST = rcmKey2CGST;
    }

    public void setRcmKey2IGST(String rcmKey2IGST) {
        this.rcmKey2IGST = rcmKey2IGST;
    }

    public void setRcmKey2SGST(String rcmKey2SGST) {
        this.rcmKey2SGST = rcmKey2SGST;
    }

    public void setRcmKey2Total(String rcmKey2Total) {
        this.rcmKey2Total = rcmKey2Total;
    }

    public void setReturnMonth(String returnMonth) {
        this.returnMonth = returnMonth;
    }

    public void setSellerGSTIN(String sellerGSTIN) {
        this.sellerGSTIN = sellerGSTIN;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Field declarations sit after the accessors, and their position has no effect on behaviour.
     * Default serialization works by field name and type, though, so renaming a field here changes
     * the serialized form even if its getter name stays the same.
     */
    private Double diffCESS;
    private Double diffCGST;
    private Double diffIGST;
    private Double diffSGST;
    private Double diffTax;
    private Double diffTaxable;
    private Double diffTotal;
    /**
     * financialYear and returnMonth are independent Strings; nothing checks that the month lies
     * inside the year, and their text format is whatever the caller stores.
     */
    private String financialYear;
    private String id;
    private String key1CESS;
    private String key1CGST;
    private String key1IGST;
    private String key1SGST;
    private String key1Tax;
    private String key1Taxable;
    private String key1Total;
    private String key2CESS;
    private String key2CGST;
    private String key2IGST;
    private String key2SGST;
    private String key2Tax;
    private String key2Taxable;
    private String key2Total;
    private String PAN;
    private Double rcmDiffCESS;
    private Double rcmDiffCGST;
    private Double rcmDiffIGST;
    private Double rcmDiffSGST;
    private Double rcmDiffTotal;
    private String rcmKey1CESS;
    private String rcmKey1CGST;
    private String rcmKey1IGST;
    private String rcmKey1SGST;
    private String rcmKey1Total;
    private String rcmKey2CESS;
    private String rcmKey2CGST;
    private String rcmKey2IGST;
    private String rcmKey2SGST;
    private String rcmKey2Total;
    private String returnMonth;
    private String sellerGSTIN;
    private String value;


}
