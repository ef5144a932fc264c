/*
 * Carries one crash record as 18 String fields: user and company identifiers, GSTIN0, username and
 * password, app build and device details, and the error message with its stack trace as text. An
 * instance is built either empty and filled through setters, or all at once through the full
 * constructor, and is read back through matching getters. No member does more than store or return
 * a field.
 */
package in.teldarix.invoiceefilling.Constants;

/**
 * Unlike ComplianceData, this class does not implement Serializable, so Java object serialization
 * of an instance throws NotSerializableException.
 */
public class CrashReport{
    private String id;
    private String userID;
    private String companyID;
    private String GSTIN0;
    private String appVersionCode;
    private String appVersionNumber;
    private String SDK;
    private String OSVersion;
    private String brand;
    private String manufacturer;
    private String model;
    private String androidDeviceId;
    /**
     * Two device identifiers and IMEINo are kept side by side as separate fields. The class never
     * fills one from another, so each must be set on its own.
     */
    private String telephonyDeviceID;
    private String IMEINo;
    private String errorMessage;
    private String errorStackTrace;
    private String username;
    private String password;



    /**
     * Leaves every field null; each field stays null until its setter is called.
     */
    public CrashReport(){

    }

    /**
     * All 18 parameters are Strings, so the compiler cannot catch two swapped arguments. For
     * example, passing brand and model in each other's place compiles and silently stores the
     * device maker under model. Keep call sites in this exact order, which matches the field
     * declarations.
     */
    public CrashReport(String id, String userID, String companyID, String GSTIN0, String appVersionCode, String appVersionNumber, String SDK, String OSVersion, String brand, String manufacturer, String model, String androidDeviceId, String telephonyDeviceID, String IMEINo, String errorMessage, String errorStackTrace, String username, String password) {
        this.id = id;
        this.userID = userID;
        this.companyID = companyID;
        this.GSTIN0 = GSTIN0;
        this.appVersionCode = appVersionCode;
        this.appVersionNumber = appVersionNumber;
        this.SDK = SDK;
        this.OSVersion = OSVersion;
        this.brand = brand;
        this.manufacturer = manufacturer;
        this.model = model;
        this.androidDeviceId = androidDeviceId;
        this.telephonyDeviceID = telephonyDeviceID;
        this.IMEINo = IMEINo;
        this.errorMessage = errorMessage;
        this.errorStackTrace = errorStackTrace;
        this.username = username;
        this.password = password;
    }

    /**
     * Getters return the stored reference as it is, or null when unset; password and username are
     * returned in the same way as every other field.
     */
    public String getAndroidDeviceId() {
        return androidDeviceId;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionNumber() {
        return appVersionNumber;
    }

    public String getBrand() {
        return brand;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorStackTrace() {
        return errorStackTrace;
    }

    public String getGSTIN0() {
        return GSTIN0;
    }

    public String getIMEINo() {
        return IMEINo;
    }

    public String getId() {
        return id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public String getPassword() {
        return password;
    }

    public String getSDK() {
        return SDK;
    }

    public String getTelephonyDeviceID() {
        return telephonyDeviceID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters overwrite without checks, and passing null clears a field.
     */
    public void setAndroidDeviceId(String androidDeviceId) {
        this.androidDeviceId = androidDeviceId;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionNumber(String appVersionNumber) {
        this.appVersionNumber = appVersionNumber;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorStackTrace(String errorStackTrace) {
        this.errorStackTrace = errorStackTrace;
    }

    public void setGSTIN0(String GSTIN0) {
        this.GSTIN0 = GSTIN0;
    }

    public void setIMEINo(String IMEINo) {
        this.IMEINo = IMEINo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSDK(String SDK) {
        this.SDK = SDK;
    }

    public void setTelephonyDeviceID(String telephonyDeviceID) {
        this.telephonyDeviceID = telephonyDeviceID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
