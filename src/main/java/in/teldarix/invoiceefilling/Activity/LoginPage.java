/*
 * Runs the login screen. It validates the typed username and password and posts them, with the
 * device's messaging token, to the login service. On success it stores the returned user and
 * company details in AppController and opens a password-change, home or company-list screen. A
 * "Warning" status asks the user whether to end another active session, and if they agree the
 * login is resent with isContinue set to "Yes". The activity also carries update handling:
 * getCurrentVersion compares version codes, updateApp offers a store page or a direct download,
 * and DownloadNewVersion saves the package under the TaxEfiling folder, checks its signer with
 * hasSameSigner and opens the installer, while deleteAPK empties that folder afterwards.
 */
package in.teldarix.invoiceefilling.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.Registration.RegisterActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Database.Database;
import in.teldarix.invoiceefilling.Database.ReconDatabase;
import in.teldarix.invoiceefilling.Database.VendorReconDatabase;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.MetaRequest;
import in.teldarix.invoiceefilling.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginPage extends AppCompatActivity {
    /**
     * Private preferences file named after the package, opened in onCreate.
     */
    private SharedPreferences gcmPref;
    /**
     * Set to this at the end of onCreate; the Warning dialog in the login response handler is
     * built on it.
     */
    private Context context;
    private Helper helper;
    /**
     * Local company store; after a successful login, a non-empty store decides whether the saved
     * company is restored and HomeScreen opens directly.
     */
    Database database;
    ReconDatabase reconDatabase;
    VendorReconDatabase vendorReconDatabase;
    private TextView signin;
    private EditText username, password;
    private String strusername, strpassword;
    /**
     * Blocking spinner shared by getCaptcha and loginUser. Each call replaces the field with a new
     * dialog, so a response handler dismisses whichever dialog the field holds when it runs.
     */
    private SpotsDialog getGstr2ASessionProgressDialog;
    private ConnectionDetector loginConnDetector;
    /**
     * Download progress dialog, created in DownloadNewVersion.onPreExecute and then updated and
     * dismissed by the same task.
     */
    private ProgressDialog bar;
    /**
     * user and pass mirror the raw field text through the TextWatchers and only drive the sign-in
     * button colour. captchaNo and captchaID are filled by getCaptcha. compulsaryUpdate is
     * overwritten from each version response, and "Y" removes the decline button in updateApp.
     */
    private String user = "", pass = "", captchaNo = "", captchaID = "", compulsaryUpdate = "N";
    /**
     * Base URL and file name of a direct-download package. They are set only by updateApp for the
     * demo and test servers and are concatenated by DownloadNewVersion and OpenNewVersion, so both
     * must describe the same file.
     */
    private String AppURL = "", AppName = "";
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forgot_pwd)
    TextView forgot_pwd;
    /**
     * Labels showing the installed version name and, for non-production servers, which server the
     * build talks to.
     */
    private TextView version, server;
    /**
     * Becomes true only after a version response has been parsed without an exception.
     */
    private boolean checked = false;
    /**
     * Sent with every login request. It starts as "No" and switches to "Yes" once the user chooses
     * Continue on the Warning dialog, and it stays "Yes" for later attempts on this activity
     * instance.
     */
    private String isContinue = "No";

    private static final String TAG = "LoginPage";

    /**
     * Opens the system installer on the file at location + AppName, which must be the file
     * DownloadNewVersion wrote (its PATH plus AppName). Request code 1 makes onActivityResult run
     * when the installer returns, where the storage permission is checked again.
     */
    private void OpenNewVersion(String location) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Helper.log(TAG, location + AppName);
        intent.setDataAndType(Uri.fromFile(new File(location + AppName)),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 1);
    }

    /**
     * Returns true only when the downloaded archive and the installed app carry exactly the same
     * set of signing certificates. Sets are compared, so order does not matter: own {A} with
     * archive {A} passes, but archive {A, B} fails. A missing or empty signature list on either
     * side, or a failed lookup of the own package, yields false.
     */
    private boolean hasSameSigner(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0)
            return false;
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0)
                return false;
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reports only the first missing value, username before password. The click handler trims both
     * fields beforehand, so a field holding only spaces counts as empty here.
     */
    private boolean Validations(View view) {
        boolean flag = false;
        if (strusername.equals("")) {
            // error message for empty username field
            Snackbar.make(view, "Please enter username", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else if (strpassword.equals("")) {
            // error message for empty password field
            Snackbar.make(view, "Please enter password", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            flag = true;
        }
        return flag;
    }

    private void changebuttonColor() {
        try {
            boolean valid;
            // user and pass are the untrimmed field text, so a field holding only spaces still
            // counts as filled for the colour, even though Validations treats it as empty.
            valid = user.length() > 0 & pass.length() > 0;
            if (valid) {
                // setBackground needs API 16; the text colour is changed on every level.
                if (Build.VERSION.SDK_INT >= 16)
                    signin.setBackground(getResources().getDrawable(R.drawable.green_rectangle));
                signin.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            } else {
                if (Build.VERSION.SDK_INT >= 16)
                    signin.setBackground(getResources().getDrawable(R.drawable.rectangle));
                signin.setTextColor(Color.parseColor("#BDBDBD"));
            }
        } catch (Exception e) {
            // Styling failures are reported to crash reporting and analytics and then swallowed,
            // so typing is never interrupted.
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
    }

    /**
     * Removes every plain entry directly inside the TaxEfiling folder, such as a package left by
     * an earlier download. Results of delete are ignored, and nothing happens without storage
     * permission.
     */
    private void deleteAPK() {
        // On API 23+ without the grant, this check also fires a permission request and the
        // deletion is skipped for this call.
        if (isStoragePermissionGranted()) {
            final String dir = Environment.getExternalStorageDirectory() + "/TaxEfiling/";
            File directory = new File(dir);
            if (directory.isDirectory()) {
                String[] files = directory.list();
                // list returns null when the folder cannot be read, so the null check prevents a
                // crash in that case.
                if (files != null)
                    for (int i = 0; i < files.length; i++) {
                        File file = new File(directory, files[i]);
                        file.delete();
                    }
            }
            Helper.log(TAG, directory.getAbsolutePath());
            Helper.log(TAG, "APK deleted");
        }
    }

    /**
     * flag marks a user-driven call: errors are toasted and loginUser runs once the captcha
     * arrives. With flag false the call is silent and errors are only logged. The spinner is shown
     * before the connectivity check, so both branches must dismiss it.
     */
    private void getCaptcha(final boolean flag, final View view) {
        final String url = CommonConstants.CAPTCHA;

        // The builder adds no query parameters, so the request goes to the parsed CAPTCHA
        // constant.
        Uri.Builder CaptchaBuilder = Uri.parse(url).buildUpon();

        final String captcha_url = CaptchaBuilder.build().toString();

        Helper.log(TAG, captcha_url);

        JSONObject jsonObject = new JSONObject();

        getGstr2ASessionProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();

        if (loginConnDetector.isConnectingToInternet()) {
            JsonObjectRequest captchaReq = new JsonObjectRequest(Request.Method.GET, captcha_url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());
                            try {
                                // Both values are kept in fields; a missing key throws, which
                                // skips the follow-up login but still dismisses the spinner in
                                // finally.
                                captchaNo = response.getString("captchaNo");
                                captchaID = response.getString("captchaID");
                                Helper.log(TAG, captchaID);
                                if(flag)
                                    loginUser(strusername, strpassword, view);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(LoginPage.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            } finally {
                                // Runs whether or not parsing succeeded, so the non-cancelable
                                // spinner never stays on screen after a response.
                                getGstr2ASessionProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        getGstr2ASessionProgressDialog.dismiss();
                        if (flag) {
                            if (error instanceof NetworkError) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof ServerError) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                                // Shows a popup for the HTTP status code returned with the server
                                // error.
                                Helper.errorCodePopup(LoginPage.this, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof ParseError) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof TimeoutError) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (error instanceof NetworkError) {
                                Helper.log(TAG, getResources().getString(R.string.networkError));
                            } else if (error instanceof ServerError) {
                                Helper.log(TAG, getResources().getString(R.string.serverError));
                                Helper.errorCodePopup(LoginPage.this, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {
                                Helper.log(TAG, getResources().getString(R.string.authFailureError));
                            } else if (error instanceof ParseError) {
                                Helper.log(TAG, getResources().getString(R.string.networkError));
                            } else if (error instanceof TimeoutError) {
                                Helper.log(TAG, getResources().getString(R.string.timeoutError));
                            }
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(LoginPage.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Every request in this activity takes its headers from AppController.addHeaders,
                // so header changes belong there.
                @Override
                public Map<String, String> getHeaders() {

                    Helper.log(TAG, "Header Added");
                    // add headers <key,value>
                    return AppController.addHeaders();
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(captchaReq);
        } else {
            getGstr2ASessionProgressDialog.dismiss();
            if (flag)
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            else
                Helper.log(TAG, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * GETs the given URL and reads the first entry of the "version" array. The local versionCode
     * is compared as a string, so local 12 against server "13" calls updateApp(localName,
     * serverName), while "12" against "12" calls deleteAPK to clear an already-installed download.
     * Any mismatch prompts, including a server code lower than the local one.
     */
    private void getCurrentVersion(String url) {
        AppController.getInstance().trackEvent("Get Current Version API", getResources().getString(R.string.API), TAG);
        Helper.log(TAG, url);

        JSONObject jsonObject = new JSONObject();

        // Without a connection the check is skipped silently, with no message or retry.
        if (loginConnDetector.isConnectingToInternet()) {
            JsonObjectRequest versionReq = new JsonObjectRequest(Request.Method.GET, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());
                            try {
                                JSONObject versionDetails = response.getJSONArray("version").getJSONObject(0);
                                String versionNo = versionDetails.getString("versionCode");
                                String versionName = versionDetails.getString("versionName");
                                // Must be stored before updateApp runs, because updateApp reads it
                                // to decide whether the update may be declined.
                                compulsaryUpdate = versionDetails.getString("updateFlag");

                                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                String version = String.valueOf(pInfo.versionCode).trim();
                                String name = String.valueOf(pInfo.versionName).trim();
                                Helper.log(TAG, "Version Code: " + version);

                                if (!version.equalsIgnoreCase(versionNo)) {
                                    updateApp(name, versionName);
                                } else {
                                    deleteAPK(); // Delete APK if already installed
                                }
                                // Skipped when parsing throws, so it records only a completed
                                // check.
                                checked = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {

                    Helper.log(TAG, "Header Added");
                    // add headers <key,value>
                    return AppController.addHeaders();
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(versionReq);
        }
    }

    /**
     * Returns the current write-storage state and never waits for the user. On API 23+ without the
     * grant it requests the permission with code 666 and returns false at once; the answer arrives
     * later in onRequestPermissionsResult, and callers do not retry on their own.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Builds the JSON login body, shows the spinner and POSTs through MetaRequest. The response
     * handler branches on "Status": "Success" stores the session and navigates, "Warning" asks
     * whether to replace the other session and may call this method again, and anything else shows
     * an invalid-credentials snackbar.
     */
    private void loginUser(final String username, final String password, final View view) {
        AppController.getInstance().trackEvent("Login API", getResources().getString(R.string.API), TAG);

        final String url = CommonConstants.LOGIN;

        Uri.Builder loginBuilder = Uri.parse(url).buildUpon();

        final String login_url = loginBuilder.build().toString();

        Helper.log(TAG, login_url);

        // The messaging token is sent as gcmID so the server can address this device.
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Helper.log(TAG, "Token:- " + refreshedToken);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("gcmID", refreshedToken);
            jsonObject.put("loginFrom", "eFilling");
            // Tells the server whether the user has already agreed to end another active session.
            jsonObject.put("isContinue", isContinue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Helper.log(TAG, "Login request for: " + username);

        // Shown before the connectivity check, so the offline branch below dismisses it too.
        getGstr2ASessionProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();

        if (loginConnDetector.isConnectingToInternet()) {
            // The handler reads a "headers" object next to "Status" and the body arrays, so the
            // response handed to the listener carries both headers and body.
            MetaRequest loginReq = new MetaRequest(Request.Method.POST, login_url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());
                            try {
                                JSONObject headers = response.getJSONObject("headers");
                                String status = response.getString("Status");

                                if (status.equalsIgnoreCase("Success")) {
                                    String token = "";

                                    try{
                                        // Takes the 36 characters from index 11 to 46 of the
                                        // Set-Cookie value. If the header is missing or shorter,
                                        // the exception is caught, token stays empty and login
                                        // still goes ahead.
                                        token = headers.get("Set-Cookie").toString().substring(11, 47);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }

                                    // Every key read from Details[0] and loginDetails[0] is
                                    // required; a missing one throws into the outer catch, which
                                    // skips storing and navigation and only dismisses the spinner.
                                    JSONArray objArray = response.getJSONArray("Details");
                                    JSONObject obj = objArray.getJSONObject(0);

                                    String companyID = obj.getString("companyID");
                                    String gstinNo = obj.getString("GSTNINNO");
                                    String name = obj.getString("NAME");
                                    String stateCode = "";
                                    String state = "-";
                                    // The state code is the first two characters of the GSTIN, for
                                    // example "27ABCDE1234F1Z5" gives "27", which
                                    // Helper.getStateName turns into a state name. A literal
                                    // "null" string or an empty GSTIN leaves the code as "" and
                                    // the state as "-".
                                    if (!gstinNo.equalsIgnoreCase("null") && !gstinNo.equalsIgnoreCase("")) {
                                        stateCode = gstinNo.substring(0, 2);
                                        state = Helper.getStateName(stateCode);
                                    }
                                    Helper.log(TAG, "StateCode: " + stateCode);
                                    String companyName = obj.getString("companyname");
                                    String emailID = obj.getString("emailID");
                                    String mobileNumber = obj.getString("mobileNumber");
                                    String userType = obj.getString("usertype");
                                    String rolemaster = obj.getString("rolemaster");
                                    String userID = obj.getString("userID");

                                    String seqId = obj.getString("seqId");

                                    String projectName = obj.getString("projectName");
                                    String imageURL = obj.getString("imageURL");
                                    String address = obj.getString("address");
                                    String legalname = obj.getString("LegalNameoftheRegisteredPerson");
                                    String efileActive = obj.getString("efileActive");
                                    String changePasswordFlag = obj.getString("changePasswordFlag");
                                    String sessionKey = obj.getString("sessionKey");

                                    JSONArray loginObjArray = response.getJSONArray("loginDetails");
                                    JSONObject obl = loginObjArray.getJSONObject(0);
                                    String loginTime = obl.getString("loginTime");

                                    // Stores the profile, login time, session key and cookie slice
                                    // for the rest of the app.
                                    AppController.getInstance().userDetails(
                                            name, strusername, companyName,
                                            gstinNo, emailID, mobileNumber,
                                            projectName, imageURL, address,
                                            legalname, efileActive, loginTime, sessionKey,
                                            token);

                                    // Records the login company as the selected company too, with
                                    // empty subsidiary, state id and role. The second loginUser
                                    // call below replaces these values when a saved company is
                                    // found.
                                    AppController.getInstance().loginUser(
                                            userID, name, strusername,
                                            companyID, companyName, gstinNo,
                                            companyID, companyName, gstinNo,
                                            stateCode, state, userType,
                                            "", "", "");

                                    // Keeps the entered password; ChangePwdActivity also receives
                                    // it in the "pwd" extra below.
                                    AppController.getInstance().savepassword(strpassword);

                                    AppController.getInstance().setLoggedIn(true);

                                    Intent intent;
                                    // A change-password flag of "N" sends the user to
                                    // ChangePwdActivity and takes priority over company selection.
                                    if (changePasswordFlag.equalsIgnoreCase("N")) {
                                        intent = new Intent(LoginPage.this, ChangePwdActivity.class);
                                        Bundle b = new Bundle();
                                        b.putString("Screen", "Login");
                                        b.putString("usertype", userType);
                                        b.putString("pwd", strpassword);
                                        intent.putExtras(b);
                                    } else if (database.getAllCompany().size() > 0) {
                                        OrgComp mOrgComp = database.getCompany(AppController.getInstance().getUserId_2());
                                        if (mOrgComp != null) {
                                            Helper.log(TAG, "CompanyName: " + mOrgComp.getName());
                                            Helper.log(TAG, "CompanyID: " + mOrgComp.getId());
                                            Helper.log(TAG, "CustomerType: " + mOrgComp.getCustomerType());
                                            Helper.log(TAG, "SubsidiaryID: " + mOrgComp.getSubsidaryId());
                                            Helper.log(TAG, "StateID: " + mOrgComp.getStateId());
                                            Helper.log(TAG, "StateCode: " + mOrgComp.getCuststateCode());
                                            Helper.log(TAG, "StateName: " + mOrgComp.getState());
                                            Helper.log(TAG, "RoleID: " + mOrgComp.getRoleId());

                                            // Keeps the logged-in user's name and login company
                                            // but takes the selected company, state, customer
                                            // type, subsidiary, state id and role from the saved
                                            // OrgComp.
                                            AppController.getInstance().loginUser(
                                                    mOrgComp.getUserId(), name, strusername,
                                                    companyID, companyName, gstinNo,
                                                    mOrgComp.getId(), mOrgComp.getName(), mOrgComp.getGSTIN0(),
                                                    mOrgComp.getCuststateCode(), mOrgComp.getState(), mOrgComp.getCustomerType(),
                                                    mOrgComp.getSubsidaryId(), mOrgComp.getStateId(), mOrgComp.getRoleId());

                                            intent = new Intent(LoginPage.this, HomeScreen.class);
                                        } else
                                            intent = new Intent(LoginPage.this, CompanyListActivity.class);
                                    } else {
                                        intent = new Intent(LoginPage.this, CompanyListActivity.class);
                                    }
                                    // Clearing the task and finishing remove this screen from the
                                    // back stack, so Back on the next screen cannot return to the
                                    // login form.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    if (status.equalsIgnoreCase("Warning")) {
                                        // Non-cancelable, so the user must choose Continue or
                                        // Close.
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                        alertDialog.setCancelable(false);
                                        alertDialog.setTitle("Warning");
                                        alertDialog.setMessage("There is an active login session with the same username, if you continue logging in, existing login session will be expired. Do you want to continue?");
                                        alertDialog.setPositiveButton("Continue", new
                                                DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        isContinue = "Yes";
                                                        // Resends with the stored trimmed credentials, which
                                                        // equal this call's arguments, now with isContinue
                                                        // set to "Yes".
                                                        loginUser(strusername, strpassword, view);
                                                    }
                                                });
                                        alertDialog.setNegativeButton("Close", new DialogInterface
                                                .OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialog.create().show();
                                    } else {
                                        // Every status other than Success and Warning ends here.
                                        Snackbar.make(view, "Invalid UserName or Password", Snackbar.LENGTH_LONG)
                                                .setAction("Action", null).show();
                                    }
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(LoginPage.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                // The finally block dismisses the spinner as well, so it is gone
                                // whether or not the handler throws.
                                getGstr2ASessionProgressDialog.dismiss();
                                e.printStackTrace();
                            } finally {
                                getGstr2ASessionProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Dismissed first so the spinner disappears even if building the message
                        // below fails.
                        getGstr2ASessionProgressDialog.dismiss();
                        if (error instanceof NetworkError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            Helper.errorCodePopup(LoginPage.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(LoginPage.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {

                    Helper.log(TAG, "Header Added");
                    // add headers <key,value>
                    return AppController.addHeaders();
                }


            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(loginReq);
        } else {
            // Offline: no request is sent, the spinner is dismissed and the user sees a snackbar.
            getGstr2ASessionProgressDialog.dismiss();
            Snackbar.make(view, getResources().getString(R.string.noInternet), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    // Function to show if any new update is available.
    private void updateApp(String old, String current) {
        // Non-cancelable, so it can only be closed through its buttons.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle("New Version Available");
        alertDialog.setMessage("You are using old Version " + old + " Please, update app to new version " + current);
        DialogInterface.OnClickListener onClickListener = null;
        String buttonText = "OK";
        // The button action depends on which server SplashActivity.IPADDRESS points to. The
        // production server opens the app's store listing, the demo and test servers download the
        // package directly, and any other server gets an OK that only closes the dialog.
        if (SplashActivity.IPADDRESS
                .equalsIgnoreCase("https://gst.portal.example/gstsvrc-0.0.1/")) {
            // What to do onclick
            buttonText = "UPDATE";
            onClickListener = new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppController.getInstance().trackEvent("App Update",
                                    getResources().getString(R.string.BUTTON), TAG);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=in.teldarix.invoiceefilling" +
                                    "&ah=AH_TOKEN_PLACEHOLDER"));
                            startActivity(intent);
                        }
                    };
        } else if (SplashActivity.IPADDRESS
                .equalsIgnoreCase("https://demo.portal.example/gstsvrc-0.0.1/")) {

            // Stored when the dialog is built, not on click, so DownloadNewVersion and
            // OpenNewVersion find the same base URL and file name later.
            AppURL = "http://203.0.113.10/app/Tax%20Efiling/Demo/";
            AppName = "TaxEfilingD.apk";
            buttonText = "OK";
            onClickListener = new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // On API 23+ the download starts only if write permission is already
                            // granted. Otherwise the request is fired, the dialog closes, and the
                            // prompt does not return until the version check runs again.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (isStoragePermissionGranted()) {
                                    DownloadNewVersion downloadNewVersion = new DownloadNewVersion();
                                    downloadNewVersion.execute(AppURL,
                                            AppName);
                                }
                            } else {
                                DownloadNewVersion downloadNewVersion = new DownloadNewVersion();
                                downloadNewVersion.execute(AppURL,
                                        AppName);
                            }
                            dialog.dismiss();
                        }
                    };
        } else if (SplashActivity.IPADDRESS
                .equalsIgnoreCase("https://test.portal.example/gstsvrc-0.0.1/")) {

            // Same download flow as the demo branch, with the test folder and file name.
            AppURL = "http://203.0.113.10/app/Tax%20Efiling/Test/";
            AppName = "TaxEfilingT.apk";
            buttonText = "OK";
            onClickListener = new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (isStoragePermissionGranted()) {
                                    DownloadNewVersion downloadNewVersion = new DownloadNewVersion();
                                    downloadNewVersion.execute(AppURL,
                                            AppName);
                                }
                            } else {
                                DownloadNewVersion downloadNewVersion = new DownloadNewVersion();
                                downloadNewVersion.execute(AppURL,
                                        AppName);
                            }
                            dialog.dismiss();
                        }
                    };
        } else {
            // Unlisted servers get no download action, only a button that closes the dialog.
            buttonText = "OK";
            onClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        alertDialog.setPositiveButton(buttonText, onClickListener);
        // A compulsory update gets no decline button, and the dialog is non-cancelable, so the
        // positive button is the only way out.
        if (!compulsaryUpdate.equalsIgnoreCase("Y")) {
            // What to do on Cancel
            alertDialog.setNegativeButton("NO, THANKS", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        alertDialog.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
                mAlertDialog.setMessage("We require a write permission. Please allow it in Settings.")
                        .setCancelable(false)
                        .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 1000);
                            }
                        });
                AlertDialog alert = mAlertDialog.create();
                alert.setTitle("Permission Required");
                alert.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity outright instead of relying on the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helper.noscreenshot is applied before the layout is set.
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_login_page);
        Window window = getWindow();
        // Clears the translucent status bar and colours it with colorPrimaryDark where the API
        // allows.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        ButterKnife.bind(this);

        database = new Database(this);
        reconDatabase = new ReconDatabase(this);
        vendorReconDatabase = new VendorReconDatabase(this);

        loginConnDetector = ConnectionDetector.getInstance(this);
        gcmPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        server = (TextView) findViewById(R.id.server);
        version = (TextView) findViewById(R.id.version);
        signin = (TextView) findViewById(R.id.signin);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        // Hidden at startup, so the register click handler below matters only if the link is made
        // visible again.
        register.setVisibility(View.GONE);
        try {
            // Shows the installed version name; a failed lookup is reported and leaves the label
            // unchanged.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version.setText("App Version: " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
            e.printStackTrace();
        }

        if (SplashActivity.IPADDRESS
                .equalsIgnoreCase("https://gst.portal.example/gstsvrc-0.0.1/")) {
            server.setVisibility(View.GONE);
        }

        // Server label for non-production builds
        if (SplashActivity.IPADDRESS
                .equalsIgnoreCase("https://gst.portal.example/gstsvrc-0.0.1/")) {
            server.setVisibility(View.GONE);
        } else {
            if (SplashActivity.IPADDRESS.equalsIgnoreCase("http://203.0.113.11:8080/gstsvrc-0.0.3/")) {
                server.setVisibility(View.VISIBLE);
                server.setText("Development APP");
            } else if (SplashActivity.IPADDRESS.equalsIgnoreCase("http://203.0.113.12:8080/Service-0.0.1/")) {
                server.setVisibility(View.VISIBLE);
                server.setText("Pre Production APP");
            } else if (SplashActivity.IPADDRESS.equalsIgnoreCase("http://203.0.113.13:8080/gstsvrc-0.0.1/")) {
                server.setVisibility(View.VISIBLE);
                server.setText("Development TG APP");
            } else if (SplashActivity.IPADDRESS.equalsIgnoreCase("https://demo.portal.example/demo-0.0.1/")) {
                server.setVisibility(View.VISIBLE);
                server.setText("DEMO APP");
            } else if (SplashActivity.IPADDRESS.equalsIgnoreCase("https://test.portal.example/gstsvrc-0.0.1/")) {
                server.setVisibility(View.VISIBLE);
                server.setText("TEST APP");
            } else {
                server.setVisibility(View.GONE);
                server.setVisibility(View.VISIBLE);
                server.setText("LOCAL APP");
            }
        }

        // Must be set before any login response arrives, because the Warning dialog is built on
        // it.
        context = this;

        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppController.getInstance().trackEvent("Login Button", getResources().getString(R.string.BUTTON), TAG);

                // Trimmed copies are taken only at click time; Validations, loginUser and the
                // later Warning retry all use these fields.
                strusername = username.getText().toString().trim();
                strpassword = password.getText().toString().trim();

                if (Validations(v))
                    loginUser(strusername, strpassword, v);
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(LoginPage.this, RegisterActivity.class);
                startActivity(mIntent);
            }
        });
        forgot_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(LoginPage.this, ForgotPasswordActivity.class);
                startActivity(mIntent);
            }
        });

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
            }

            @Override

            public void afterTextChanged(Editable text) {
                // Keeps the raw text for changebuttonColor, which recolours the sign-in button on
                // API 16 and above.
                user = text.toString();
                if (Build.VERSION.SDK_INT >= 16)
                    changebuttonColor();

            }

        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
            }

            @Override

            public void afterTextChanged(Editable text) {
                // Same mirroring for the password field, so the button turns green only when both
                // fields hold text.
                pass = text.toString();
                if (Build.VERSION.SDK_INT >= 16)
                    changebuttonColor();

            }

        });
    }

    @Override
    protected void onDestroy() {
        // Downloaded packages are removed whenever this screen is destroyed, including after the
        // finish that follows a successful login. Without storage permission this only fires a
        // permission request.
        deleteAPK(); // Clearing cache if any update done earlier
        Helper.log(TAG, "Destroy Delete");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Helper.log(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            } else if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
                mAlertDialog.setMessage("We require a write permission. Please allow it in Settings.")
                        .setCancelable(false)
                        .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 1000);
                            }
                        });
                AlertDialog alert = mAlertDialog.create();
                alert.setTitle("Permission Required");
                alert.show();
            } else if ((Build.VERSION.SDK_INT >= 23) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        Helper.log(TAG, SplashActivity.IPADDRESS);
    }

    /**
     * Takes two arguments, a base URL and a file name, and writes the download to the TaxEfiling
     * folder on external storage. The result is true only when the whole body was written and
     * hasSameSigner accepted it; OpenNewVersion is then called from doInBackground, and any
     * failure makes onPostExecute empty the folder.
     */
    class DownloadNewVersion extends AsyncTask<String, Integer, Boolean> {

        /**
         * Runs on the UI thread and shows an indeterminate, non-cancelable dialog until the first
         * progress update.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            bar = new ProgressDialog(LoginPage.this);
            bar.setCancelable(false);
            bar.setMessage("Downloading...");
            bar.setIndeterminate(true);
            bar.setCanceledOnTouchOutside(false);
            bar.show();
        }

        protected Boolean doInBackground(String... arg) {
            Boolean flag = true;
            FileOutputStream fos = null;
            InputStream is = null;
            HttpURLConnection c = null;
            try {
                Helper.log(TAG, arg[0] + arg[1]);
                // The file is fetched from the base URL joined with the file name, the same name
                // it is saved under below.
                URL url = new URL(arg[0] + arg[1]);
                c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();

                String PATH = Environment.getExternalStorageDirectory() + "/TaxEfiling/";
                File file = new File(PATH);
                // Creates the folder if needed and deletes any older file of the same name, so the
                // size and signature checks see only this download.
                file.mkdirs();
                File outputFile = new File(file, arg[1]);
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                fos = new FileOutputStream(outputFile);

                is = c.getInputStream();

                // When the server sends no length, getContentLength returns -1, so the space check
                // below passes.
                int total_size = c.getContentLength();
                // Used only for logging and rounded down: 15,728,640 bytes gives 15 MB.
                long MB = total_size / 1048576;
                // check the space on external storage
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // Free space is block size times available blocks, for example 4,096 × 1,000,000 =
                // 4,096,000,000 bytes, which logs as 3,906 MB.
                long bytesAvailable = (long) stat.getBlockSize() *
                        (long) stat.getAvailableBlocks();
                long MBAvailable = bytesAvailable / (1024 * 1024);
                Helper.log(TAG, "Available Size :" + bytesAvailable + " Bytes");
                Helper.log(TAG, "App Size :" + total_size + " Bytes");
                Helper.log(TAG, "Available Size :" + MBAvailable + " MB");
                Helper.log(TAG, "App Size :" + MB + " MB");
                // With too little space nothing is read and the result is false; the empty file
                // opened above is removed by deleteAPK in onPostExecute.
                if (bytesAvailable < total_size) {
                    flag = false;
                } else {
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    int per = 0;
                    int downloaded = 0;

                    while ((len1 = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len1);
                        downloaded += len1;
                        // The long cast keeps downloaded × 100 from overflowing an int for files
                        // above about 21 MB; for example 524,288 of 2,097,152 bytes gives 25.
                        per = (int) ((long) downloaded * 100 / total_size);
                        publishProgress(per);
                    }
                    // Closed before the signature check so the archive is complete on disk; the
                    // finally block closes again and ignores any error.
                    fos.close();
                    is.close();
                    Helper.log(TAG, "Downloaded App Size :" + downloaded + " Bytes");
                    // A file whose signers do not match the installed app is deleted and never
                    // handed to the installer.
                    if (hasSameSigner(outputFile)) {
                        OpenNewVersion(PATH);
                    } else {
                        Helper.log(TAG, "Downloaded APK signature does not match");
                        outputFile.delete();
                        flag = false;
                    }
                }
            } catch (Exception e) {
                // Any network, file or parsing failure is reported, logged and turns the result
                // into false.
                Helper.sendCrashReportDetails(null, e.getMessage(), e.getStackTrace());
                String error = e.getMessage();
                Helper.log(TAG, "Update Error: " + error);
                flag = false;
            } finally {
                try {
                    if (fos != null) fos.close();
                } catch (Exception ignored) {
                }
                try {
                    if (is != null) is.close();
                } catch (Exception ignored) {
                }
                if (c != null) c.disconnect();
            }
            return flag;
        }

        /**
         * The first update switches the dialog to a determinate 0–100 bar, and from 100 onward it
         * reads "Finishing...".
         */
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            bar.setIndeterminate(false);
            bar.setMax(100);
            bar.setProgress(progress[0]);

            String msg = "";
            if (progress[0] > 99) {
                msg = "Finishing... ";
            } else {
                msg = "Downloading... " + progress[0] + "%";
            }
            bar.setMessage(msg);
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Every failure, whatever its cause, clears the folder and shows the generic
            // server-error text.
            bar.dismiss();
            if (result) {
                Toast.makeText(getApplicationContext(),
                        "Download Complete", Toast.LENGTH_SHORT).show();
            } else {
                // Calling the delete function
                deleteAPK();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.serverError),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
