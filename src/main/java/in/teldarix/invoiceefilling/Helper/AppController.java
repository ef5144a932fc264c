/*
 * Holds app-wide state: a Volley queue that requests are added to, and a SharedPreferences file
 * holding the login session. onCreate records the instance, opens the preferences and copies the
 * stored company into CommonConstants' selected* fields, so a restarted process resumes with the
 * last company. loginUser writes the session and updates those fields, and logout clears both.
 * addHeaders reads the stored user id, session key and CSRF token, so its values stay empty until
 * login has stored them.
 */
package in.teldarix.invoiceefilling.Helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import in.teldarix.invoiceefilling.Constants.CommonConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: owns the Volley request queue and the signed-in user's session, kept in the
 * "All Shared Data" preferences under CommonConstants' key names.
 */
public class AppController extends Application {

    /**
     * Default request tag, "AppController"; requests that share a tag can be cancelled together
     * through Volley's cancelAll(tag).
     */
    public static final String TAG = AppController.class.getSimpleName();
    /**
     * Declared here, not in CommonConstants, yet stored in the same preference file, so logout's
     * clear() removes it as well.
     */
    private static final String USER_PASSWORD = "user_password";

    /**
     * Set only in onCreate; until then getInstance returns null.
     */
    private static AppController mInstance;
    /**
     * Created on first use by getRequestQueue, not in onCreate.
     */
    private RequestQueue mRequestQueue;
    /**
     * Every getter falls back to "" when its key is absent, and the logged-in flag falls back to
     * false.
     */
    private SharedPreferences pref;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Must come before selectCompany, because the three getters read pref and it is null until
        // this line.
        pref = getSharedPreferences(CommonConstants.MYSHAREDPREFERENCE, Context.MODE_PRIVATE);
        // After a process restart this restores the selected company from the saved session;
        // before any login all three values are "".
        selectCompany(getUserCompanyId(), getUserGSTIN(), getUserCompanyName());
    }

    /**
     * The screens read the working company from CommonConstants' selected* fields: they follow
     * the session's company. The header shows the company name in its company view and the
     * GSTIN in its GSTIN view.
     */
    private static void selectCompany(String companyId, String gstin, String companyName) {
        CommonConstants.selectedCompanyId = companyId;
        CommonConstants.selectedCompanyGSTIN = gstin;
        CommonConstants.selectedSubsidiaryName = companyName;
        CommonConstants.selectedCompanyName = gstin;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built once with the application context, so the queue holds no activity; every later
        // call returns the same queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so addToRequestQueue(req, "") tags req with
        // "AppController".
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // These requests share the default tag with the empty-tag calls above.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * The headers every backend call carries: the user id, the session key (base64) and the CSRF
     * token taken from the login cookie.
     */
    public static Map<String, String> addHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Goes through getInstance, so it works only after onCreate; before login the id and the
        // token are empty strings.
        headers.put(CommonConstants.EMPID, getInstance().getUserId_2());
        // userDetails stores the key as received, and it is base64-encoded here on each call.
        headers.put("sessionKey", Helper.encodeTobase64(getInstance().getSessionKey()));
        headers.put("XSRF-TOKEN", getInstance().getCsrfToken());
        return headers;
    }

    // Analytics cannot be had here: events are logged.
    public void trackScreenView(String screenName) {
        // Only a debug log line is written: screenName "Home" logs "Screen: Home".
        Helper.log(TAG, "Screen: " + screenName);
    }

    public void trackException(Exception e) {
        // A null exception is dropped without a log line.
        if (e != null)
            Helper.log(TAG, "Exception: " + e);
    }

    public void trackEvent(String action, String category, String label) {
        // Logs category before action, the reverse of the argument order; a null part prints as
        // "null".
        Helper.log(TAG, "Event: " + category + " / " + action + " / " + label);
    }

    /**
     * Stores the profile and the credentials that addHeaders sends later; unlike loginUser it
     * leaves the selected company alone.
     */
    public void userDetails(String name, String loginName, String companyName, String gstin,
                            String emailId, String mobile, String projectName, String profilePic,
                            String address, String legalName, String efileActive, String lastLogin,
                            String sessionKey, String csrfToken) {
        // apply() updates memory at once and writes the file in the background, so the getters see
        // new values immediately.
        pref.edit()
                .putString(CommonConstants.USER_PROFILE_NAME, name)
                .putString(CommonConstants.USER_PROFILE_LOGIN_NAME, loginName)
                .putString(CommonConstants.USER_PROFILE_COMPANY_NAME, companyName)
                .putString(CommonConstants.USER_PROFILE_GSTIN, gstin)
                .putString(CommonConstants.USER_EMAIL_ID, emailId)
                .putString(CommonConstants.USER_MOBILE, mobile)
                .putString(CommonConstants.USER_PROJECT_NAME, projectName)
                .putString(CommonConstants.USER_PROFILE_PIC, profilePic)
                .putString(CommonConstants.USER_ADDRESS, address)
                .putString(CommonConstants.USER_LEGAL_NAME, legalName)
                .putString(CommonConstants.USER_EFILE, efileActive)
                .putString(CommonConstants.USER_LAST_LOGIN, lastLogin)
                .putString(CommonConstants.USER_SESSION_KEY, sessionKey)
                .putString(CommonConstants.USER_CSRF_TOKEN_KEY, csrfToken)
                .apply();
    }

    /**
     * The login company and the working company are stored under separate keys; only the working
     * one (companyId, companyName, gstin) feeds the selected* fields.
     */
    public void loginUser(String userId, String name, String loginName,
                          String loginCompanyId, String loginCompanyName, String loginGstin,
                          String companyId, String companyName, String gstin,
                          String stateCode, String stateName, String userType,
                          String subsidiaryId, String stateId, String roleId) {
        pref.edit()
                .putString(CommonConstants.USER_ID, userId)
                .putString(CommonConstants.USER_NAME, name)
                .putString(CommonConstants.USER_LOGIN_NAME, loginName)
                .putString(CommonConstants.USER_LOGIN_COMPANYID, loginCompanyId)
                .putString(CommonConstants.USER_LOGIN_COMPANY_NAME, loginCompanyName)
                .putString(CommonConstants.USER_LOGIN_GSTIN, loginGstin)
                .putString(CommonConstants.USER_COMPANYID, companyId)
                .putString(CommonConstants.USER_COMPANY_NAME, companyName)
                .putString(CommonConstants.USER_GSTIN, gstin)
                .putString(CommonConstants.STATECODE, stateCode)
                .putString(CommonConstants.STATENAME, stateName)
                .putString(CommonConstants.USER_TYPE, userType)
                .putString(CommonConstants.USER_SUBSIDIARY_ID, subsidiaryId)
                .putString(CommonConstants.USER_STATE_ID, stateId)
                .putString(CommonConstants.USER_ROLE_ID, roleId)
                .apply();
        // Runs after the edit, so the static fields match the stored session without waiting for a
        // restart.
        selectCompany(companyId, gstin, companyName);
    }

    public void savepassword(String password) {
        pref.edit().putString(USER_PASSWORD, password).apply();
    }

    public void setLoggedIn(boolean loggedIn) {
        // This flag is separate from the stored data: setting it to false keeps the session, while
        // logout removes everything.
        pref.edit().putBoolean(CommonConstants.USER_IS_LOGGED_IN, loggedIn).apply();
    }

    public boolean isLoggedIn() {
        // False when the flag was never set, so a fresh install counts as logged out.
        return pref.getBoolean(CommonConstants.USER_IS_LOGGED_IN, false);
    }

    /**
     * Forgets the whole session.
     */
    public void logout() {
        // clear() removes every key in this file, including the password and the logged-in flag.
        pref.edit().clear().apply();
        // Resets the selected* fields to "", so the screens no longer see the old company.
        selectCompany("", "", "");
    }

    /**
     * Passing null to putString removes the key, so these getters give "" for it and never null.
     */
    public String getUserId_2() {
        // addHeaders and the crash report both send this id.
        return pref.getString(CommonConstants.USER_ID, "");
    }

    public String getUserName() {
        return pref.getString(CommonConstants.USER_NAME, "");
    }

    public String getUserLoginName() {
        return pref.getString(CommonConstants.USER_LOGIN_NAME, "");
    }

    public String getUserLoginCompanyId() {
        return pref.getString(CommonConstants.USER_LOGIN_COMPANYID, "");
    }

    public String getUserLoginCompanyName() {
        return pref.getString(CommonConstants.USER_LOGIN_COMPANY_NAME, "");
    }

    public String getUserLoginCompanyGSTIN() {
        return pref.getString(CommonConstants.USER_LOGIN_GSTIN, "");
    }

    public String getUserCompanyId() {
        return pref.getString(CommonConstants.USER_COMPANYID, "");
    }

    public String getUserCompanyName() {
        return pref.getString(CommonConstants.USER_COMPANY_NAME, "");
    }

    public String getUserGSTIN() {
        return pref.getString(CommonConstants.USER_GSTIN, "");
    }

    public String getUserStateCode() {
        return pref.getString(CommonConstants.STATECODE, "");
    }

    public String getUserStateName() {
        return pref.getString(CommonConstants.STATENAME, "");
    }

    public String getUserType() {
        return pref.getString(CommonConstants.USER_TYPE, "");
    }

    public String getUserSubsidiaryId() {
        return pref.getString(CommonConstants.USER_SUBSIDIARY_ID, "");
    }

    public String getUserStateId() {
        return pref.getString(CommonConstants.USER_STATE_ID, "");
    }

    public String getUserRoleId() {
        return pref.getString(CommonConstants.USER_ROLE_ID, "");
    }

    public String getUserEmail() {
        return pref.getString(CommonConstants.USER_EMAIL_ID, "");
    }

    public String getUserMobile() {
        return pref.getString(CommonConstants.USER_MOBILE, "");
    }

    public String getUserLegalName() {
        return pref.getString(CommonConstants.USER_LEGAL_NAME, "");
    }

    public String getUserAddress() {
        return pref.getString(CommonConstants.USER_ADDRESS, "");
    }

    public String getUserLastLogin() {
        return pref.getString(CommonConstants.USER_LAST_LOGIN, "");
    }

    public String getPassword() {
        return pref.getString(USER_PASSWORD, "");
    }

    public String getSessionKey() {
        return pref.getString(CommonConstants.USER_SESSION_KEY, "");
    }

    public String getCsrfToken() {
        return pref.getString(CommonConstants.USER_CSRF_TOKEN_KEY, "");
    }
}
