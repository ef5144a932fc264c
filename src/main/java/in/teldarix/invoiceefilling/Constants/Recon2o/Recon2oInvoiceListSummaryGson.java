/*
 * Holds totals for two sides of a reconciliation: a count plus invoiceValue, taxValue and
 * taxableValue under each of the g2a_ and pr_ prefixes, all as Strings.
 */
package in.teldarix.invoiceefilling.Constants.Recon2o;

import android.arch.persistence.room.Entity;

import java.io.Serializable;

@Entity
public class Recon2oInvoiceListSummaryGson implements Serializable {

    /**
     * Counts are Strings like the amounts, so summing or comparing g2a_count with pr_count needs
     * parsing first. An unset field reads back as null, which Integer.parseInt rejects.
     */
    private String g2a_count;
    private String g2a_invoiceValue;
    private String g2a_taxValue;
    private String g2a_taxableValue;
    /**
     * Each pr_ field pairs with the g2a_ field of the same suffix, so both sides can be read in
     * matching order.
     */
    private String pr_count;
    private String pr_invoiceValue;
    private String pr_taxValue;
    private String pr_taxableValue;

    public String getG2a_count() {
        return g2a_count;
    }

    public String getG2a_invoiceValue() {
        return g2a_invoiceValue;
    }

    public String getG2a_taxValue() {
        return g2a_taxValue;
    }

    public String getG2a_taxableValue() {
        return g2a_taxableValue;
    }

    public String getPr_count() {
        return pr_count;
    }

    public String getPr_invoiceValue() {
        return pr_invoiceValue;
    }

    public String getPr_taxValue() {
        return pr_taxValue;
    }

    public String getPr_taxableValue() {
        return pr_taxableValue;
    }

    public void setG2a_count(String g2a_count) {
        this.g2a_count = g2a_count;
    }

    public void setG2a_invoiceValue(String g2a_invoiceValue) {
        this.g2a_invoiceValue = g2a_invoiceValue;
    }

    public void setG2a_taxValue(String g2a_taxValue) {
        this.g2a_taxValue = g2a_taxValue;
    }

    public void setG2a_taxableValue(String g2a_taxableValue) {
        this.g2a_taxableValue = g2a_taxableValue;
    }

    public void setPr_count(String pr_count) {
        this.pr_count = pr_count;
    }

    public void setPr_invoiceValue(String pr_invoiceValue) {
        this.pr_invoiceValue = pr_invoiceValue;
    }

    public void setPr_taxValue(String pr_taxValue) {
        this.pr_taxValue = pr_taxValue;
    }

    public void setPr_taxableValue(String pr_taxableValue) {
        this.pr_taxableValue = pr_taxableValue;
    }
}
