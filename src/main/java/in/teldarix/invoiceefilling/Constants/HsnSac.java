/*
 * Stores one entry of a code, its description, rates and section, heading and group
 * classification, all as Strings. It is built by one of two constructors that fill different
 * subsets of fields, or built empty and filled by setters. Getters return the stored text
 * unchanged, so callers must parse rates themselves.
 */
package in.teldarix.invoiceefilling.Constants;

public class HsnSac {
    private String id;
    private String code;
    private String desc;
    /**
     * rate, cessRate and cessAmt are kept as text. The class does no parsing or range checks, so a
     * value such as an empty string is stored as-is.
     */
    private String rate;
    private String cessRate;
    private String cessAmt;
    private String sectionNo;
    private String sectionName;
    private String headingNo;
    private String headingName;
    private String groupNo;
    private String groupName;
    private String itc;

    /**
     * Leaves all thirteen fields null.
     */
    public HsnSac() {
    }

    /**
     * Fills id, code, desc, rate, cessRate, cessAmt, sectionNo and sectionName. headingNo,
     * headingName, groupNo, groupName and itc stay null.
     */
    public HsnSac(String id, String code, String desc, String rate, String cessRate, String cessAmt, String sectionNo, String sectionName) {
        this.id = id;
        this.code = code;
        this.desc = desc;
        this.rate = rate;
        this.cessRate = cessRate;
        this.cessAmt = cessAmt;
        this.sectionNo = sectionNo;
        this.sectionName = sectionName;
    }

    /**
     * Fills the other subset: cessRate and cessAmt stay null. Its parameter order (id, sectionNo,
     * sectionName, headingNo, headingName, code, groupNo, groupName, desc, rate, itc) differs from
     * the eight-argument constructor's. Because every parameter is a String, arguments passed in
     * the wrong order still compile and silently land in the wrong fields.
     */
    public HsnSac(String id, String sectionNo, String sectionName, String headingNo, String headingName, String code, String groupNo, String groupName, String desc, String rate, String itc) {
        this.id = id;
        this.sectionNo = sectionNo;
        this.sectionName = sectionName;
        this.rate = rate;
        this.headingNo = headingNo;
        this.headingName = headingName;
        this.groupNo = groupNo;
        this.groupName = groupName;
        this.desc = desc;
        this.code = code;
        this.itc = itc;
    }

    public String getCessAmt() {
        return cessAmt;
    }

    public String getCessRate() {
        return cessRate;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public String getHeadingName() {
        return headingName;
    }

    public String getHeadingNo() {
        return headingNo;
    }

    public String getId() {
        return id;
    }

    public String getItc() {
        return itc;
    }

    public String getRate() {
        return rate;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionNo() {
        return sectionNo;
    }

    /**
     * The setters replace one field at a time and leave the rest untouched, so they can fill
     * whichever fields a constructor left null.
     */
    public void setCessAmt(String cessAmt) {
        this.cessAmt = cessAmt;
    }

    public void setCessRate(String cessRate) {
        this.cessRate = cessRate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public void setHeadingName(String headingName) {
        this.headingName = headingName;
    }

    public void setHeadingNo(String headingNo) {
        this.headingNo = headingNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItc(String itc) {
        this.itc = itc;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionNo(String sectionNo) {
        this.sectionNo = sectionNo;
    }
}
