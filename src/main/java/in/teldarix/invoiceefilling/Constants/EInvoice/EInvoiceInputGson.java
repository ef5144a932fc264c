package in.teldarix.invoiceefilling.Constants.EInvoice;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class EInvoiceInputGson implements Serializable {
    /**
     * With autoGenerate, inserting an object whose uid is still 0 lets Room assign a fresh key. A
     * nonzero uid is written as given, so inserting an object that already carries an existing
     * row's uid conflicts with that row unless the insert's conflict strategy allows replacement.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;
    /**
     * userId is an ordinary column with no index or uniqueness, so several rows may share one
     * userId; a one-row-per-user rule has to be kept by whoever inserts.
     */
    private String userId;
    /**
     * The basic group and the standard, enterprise and professional groups below use the same six
     * suffixes in the same order, giving 24 tier columns. Every value is held as text, so amounts
     * or flags must be parsed by the reader.
     */
    private String basic_irn;
    private String basic_b2c;
    private String basic_add_gstin;
    private String basic_add_irn;
    private String basic_add_b2c;
    private String basic_engine;
    private String standard_irn;
    private String standard_b2c;
    private String standard_add_gstin;
    private String standard_add_irn;
    private String standard_add_b2c;
    private String standard_engine;
    private String enterprise_irn;
    private String enterprise_b2c;
    private String enterprise_add_gstin;
    private String enterprise_add_irn;
    private String enterprise_add_b2c;
    private String enterprise_engine;
    private String professional_irn;
    private String professional_b2c;
    private String professional_add_gstin;
    private String professional_add_irn;
    private String professional_add_b2c;
    private String professional_engine;
    /**
     * Room builds rows through this no-argument constructor and then fills each column. If it were
     * replaced by a constructor with parameters, Room would have to match the parameter names to
     * the columns instead.
     */
    public EInvoiceInputGson() {}

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The private fields reach Room only through these get/set pairs, whose names follow the field
     * names underscores included, so a field without a matching getter and setter cannot be
     * mapped. uid is public and is read directly.
     */
    public String getBasic_irn() {
        return basic_irn;
    }

    public void setBasic_irn(String basic_irn) {
        this.basic_irn = basic_irn;
    }

    public String getBasic_b2c() {
        return basic_b2c;
    }

    public void setBasic_b2c(String basic_b2c) {
        this.basic_b2c = basic_b2c;
    }

    public String getBasic_add_gstin() {
        return basic_add_gstin;
    }

    public void setBasic_add_gstin(String basic_add_gstin) {
        this.basic_add_gstin = basic_add_gstin;
    }

    public String getBasic_add_irn() {
        return basic_add_irn;
    }

    public void setBasic_add_irn(String basic_add_irn) {
        this.basic_add_irn = basic_add_irn;
    }

    public String getBasic_add_b2c() {
        return basic_add_b2c;
    }

    public void setBasic_add_b2c(String basic_add_b2c) {
        this.basic_add_b2c = basic_add_b2c;
    }

    public String getBasic_engine() {
        return basic_engine;
    }

    public void setBasic_engine(String basic_engine) {
        this.basic_engine = basic_engine;
    }

    public String getStandard_irn() {
        return standard_irn;
    }

    public void setStandard_irn(String standard_irn) {
        this.standard_irn = standard_irn;
    }

    public String getStandard_b2c() {
        return standard_b2c;
    }

    public void setStandard_b2c(String standard_b2c) {
        this.standard_b2c = standard_b2c;
    }

    public String getStandard_add_gstin() {
        return standard_add_gstin;
    }

    public void setStandard_add_gstin(String standard_add_gstin) {
        this.standard_add_gstin = standard_add_gstin;
    }

    public String getStandard_add_irn() {
        return standard_add_irn;
    }

    public void setStandard_add_irn(String standard_add_irn) {
        this.standard_add_irn = standard_add_irn;
    }

    public String getStandard_add_b2c() {
        return standard_add_b2c;
    }

    public void setStandard_add_b2c(String standard_add_b2c) {
        this.standard_add_b2c = standard_add_b2c;
    }

    public String getStandard_engine() {
        return standard_engine;
    }

    public void setStandard_engine(String standard_engine) {
        this.standard_engine = standard_engine;
    }

    public String getEnterprise_irn() {
        return enterprise_irn;
    }

    public void setEnterprise_irn(String enterprise_irn) {
        this.enterprise_irn = enterprise_irn;
    }

    public String getEnterprise_b2c() {
        return enterprise_b2c;
    }

    public void setEnterprise_b2c(String enterprise_b2c) {
        this.enterprise_b2c = enterprise_b2c;
    }

    public String getEnterprise_add_gstin() {
        return enterprise_add_gstin;
    }

    public void setEnterprise_add_gstin(String enterprise_add_gstin) {
        this.enterprise_add_gstin = enterprise_add_gstin;
    }

    public String getEnterprise_add_irn() {
        return enterprise_add_irn;
    }

    public void setEnterprise_add_irn(String enterprise_add_irn) {
        this.enterprise_add_irn = enterprise_add_irn;
    }

    public String getEnterprise_add_b2c() {
        return enterprise_add_b2c;
    }

    public void setEnterprise_add_b2c(String enterprise_add_b2c) {
        this.enterprise_add_b2c = enterprise_add_b2c;
    }

    public String getEnterprise_engine() {
        return enterprise_engine;
    }

    public void setEnterprise_engine(String enterprise_engine) {
        this.enterprise_engine = enterprise_engine;
    }

    public String getProfessional_irn() {
        return professional_irn;
    }

    public void setProfessional_irn(String professional_irn) {
        this.professional_irn = professional_irn;
    }

    public String getProfessional_b2c() {
        return professional_b2c;
    }

    public void setProfessional_b2c(String professional_b2c) {
        this.professional_b2c = professional_b2c;
    }

    public String getProfessional_add_gstin() {
        return professional_add_gstin;
    }

    public void setProfessional_add_gstin(String professional_add_gstin) {
        this.professional_add_gstin = professional_add_gstin;
    }

    public String getProfessional_add_irn() {
        return professional_add_irn;
    }

    public void setProfessional_add_irn(String professional_add_irn) {
        this.professional_add_irn = professional_add_irn;
    }

    public String getProfessional_add_b2c() {
        return professional_add_b2c;
    }

    public void setProfessional_add_b2c(String professional_add_b2c) {
        this.professional_add_b2c = professional_add_b2c;
    }

    public String getProfessional_engine() {
        return professional_engine;
    }

    public void setProfessional_engine(String professional_engine) {
        this.professional_engine = professional_engine;
    }
}
