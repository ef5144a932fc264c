/*
 * Holds one vendor summary row that Gson fills from JSON keys such as companyName, prTax, g2aTax
 * and diffTax, plus local fields for a selection flag and running tax totals. Counts and tax
 * amounts stay as strings, and only setPrTaxTotal and the comparators turn them into doubles. The
 * nested comparators sort lists of these rows by company name or by numeric diffTax, in either
 * direction. Each comparator throws on a null value in the field it reads, and the diffTax ones
 * also throw on a non-numeric value.
 */
package in.teldarix.invoiceefilling.Constants.VendorWiseRecon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Implements Serializable; every field is a String or boolean, both serializable, so any field
 * added later must be serializable too.
 */
public class VendorListGson implements Serializable {

    @SerializedName("time")
    private String time;
    @SerializedName("userID")
    private String userID;
    @SerializedName("userName")
    private String userName;
    @SerializedName("companyName")
    private String companyName;
    /**
     * The JSON key keeps the upper-case S of the field name; the setter below can assign without
     * this. because its parameter starts with a lower-case s and does not shadow the field.
     */
    @SerializedName("SupplierGSTIN")
    private String SupplierGSTIN;
    /**
     * Counts and tax figures are stored as the unparsed strings they arrive as; DIFFASC and
     * DIFFDESC parse diffTax only at sort time.
     */
    @SerializedName("buyerCount")
    private String buyerCount;
    @SerializedName("sellerCount")
    private String sellerCount;
    @SerializedName("prCount")
    private String prCount;
    @SerializedName("g2aCount")
    private String g2aCount;
    @SerializedName("prTax")
    private String prTax;
    @SerializedName("g2aTax")
    private String g2aTax;
    @SerializedName("diffTax")
    private String diffTax;
    @SerializedName("status")
    private String status;
    @SerializedName("lockID")
    private String lockID;
    private String g2aTaxTotal;
    private String prTaxTotal;
    private boolean selectcheckbox;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSupplierGSTIN() {
        return SupplierGSTIN;
    }

    public void setSupplierGSTIN(String supplierGSTIN) {
        SupplierGSTIN = supplierGSTIN;
    }

    public String getBuyerCount() {
        return buyerCount;
    }

    public void setBuyerCount(String buyerCount) {
        this.buyerCount = buyerCount;
    }

    public String getSellerCount() {
        return sellerCount;
    }

    public void setSellerCount(String sellerCount) {
        this.sellerCount = sellerCount;
    }

    public String getPrCount() {
        return prCount;
    }

    public void setPrCount(String prCount) {
        this.prCount = prCount;
    }

    public String getG2aCount() {
        return g2aCount;
    }

    public void setG2aCount(String g2aCount) {
        this.g2aCount = g2aCount;
    }

    public String getPrTax() {
        return prTax;
    }

    public void setPrTax(String prTax) {
        this.prTax = prTax;
    }

    public String getG2aTax() {
        return g2aTax;
    }

    public void setG2aTax(String g2aTax) {
        this.g2aTax = g2aTax;
    }

    public String getDiffTax() {
        return diffTax;
    }

    public void setDiffTax(String diffTax) {
        this.diffTax = diffTax;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLockID() {
        return lockID;
    }

    public void setLockID(String lockID) {
        this.lockID = lockID;
    }

    /**
     * After setPrTaxTotal runs, this holds String.valueOf of a double, e.g. "20.0", and from
     * 10,000,000 upward the exponent form "1.0E7", which the next addition still parses.
     */
    public String getPrTaxTotal() {

        return prTaxTotal;
    }

    // Adds the given amount to the running total rather than replacing it
    public void setPrTaxTotal(String amount) {
        // prTaxTotal starts null and has no plain setter, so a null total counts as zero on the
        // first call.
        // Example: a total of "12.5" plus an amount of "7.5" stores "20.0"; a null, empty or
        // non-numeric amount throws.
        prTaxTotal = String.valueOf((getPrTaxTotal() == null ? 0 : Double.parseDouble(getPrTaxTotal())) + Double.parseDouble(amount));
    }

    public boolean isSelectcheckbox() {
        return selectcheckbox;
    }

    public void setSelectcheckbox(boolean selectcheckbox) {
        this.selectcheckbox = selectcheckbox;
    }

    /**
     * Four comparators for List.sort or Collections.sort; because those sorts are stable, rows
     * that compare equal keep their earlier order.
     */
    public static class VendorListGsonComparators {

        public static Comparator<VendorListGson> NAMEASC = new Comparator<VendorListGson>() {
            @Override
            public int compare(VendorListGson itm1, VendorListGson itm2) {
                // String.compareTo orders by UTF-16 code, so it is case-sensitive: "Zeta" sorts
                // before "alpha". A null company name on either row throws NullPointerException.
                return itm1.getCompanyName().compareTo(itm2.getCompanyName());
            }
        };


        public static Comparator<VendorListGson> NAMEDESC = new Comparator<VendorListGson>() {
            @Override
            public int compare(VendorListGson itm1, VendorListGson itm2) {
                // Same test with the rows swapped, which gives the reverse order.
                return itm2.getCompanyName().compareTo(itm1.getCompanyName());
            }
        };


        public static Comparator<VendorListGson> DIFFASC = new Comparator<VendorListGson>() {
            @Override
            public int compare(VendorListGson itm1, VendorListGson itm2) {

                // Compares parsed numbers, not text: "9" sorts before "10" here, though "10" comes
                // first as a string. A null diffTax throws NullPointerException, and a non-numeric
                // one throws NumberFormatException.
                if (Double.parseDouble(itm1.getDiffTax()) < Double.parseDouble(itm2.getDiffTax())) {
                    return -1;
                } else if (Double.parseDouble(itm1.getDiffTax()) > Double.parseDouble(itm2.getDiffTax())) {
                    return 1;
                }
                return 0;
            }
        };


        public static Comparator<VendorListGson> DIFFDESC = new Comparator<VendorListGson>() {
            @Override
            public int compare(VendorListGson itm1, VendorListGson itm2) {

                // Mirror of DIFFASC, so the larger diffTax comes first, e.g. "10" before "-3".
                if (Double.parseDouble(itm1.getDiffTax()) > Double.parseDouble(itm2.getDiffTax())) {
                    return -1;
                } else if (Double.parseDouble(itm1.getDiffTax()) < Double.parseDouble(itm2.getDiffTax())) {
                    return 1;
                }
                return 0;
            }
        };


    }
}
