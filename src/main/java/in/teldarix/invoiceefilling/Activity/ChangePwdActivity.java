/*
 * Lets a signed-in user set a new password. The form is checked locally first, then a JSON POST
 * with the user id and the old and new passwords goes to CommonConstants.CHGPWD through the shared
 * Volley queue. A non-cancelable progress dialog blocks the screen meanwhile. On a "Success"
 * status the new password is saved in AppController, and the Screen extra decides what follows:
 * either the login continues with the stored company or the screen simply finishes. The dialog is
 * dismissed on every outcome: a response, an error or no connection.
 */
package in.teldarix.invoiceefilling.Activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Database.Database;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONObject;

/**
 * Changes the signed-in user's password (old, new and confirmed new) with $changePassword.
 * LoginPage opens it with Screen "Login" when the server asks for a new password
 * (changePasswordFlag "N"), passing the password just used as "pwd"; after the change the login
 * goes on as LoginPage would have: the stored company and the home screen, or the company picker.
 */
public class ChangePwdActivity extends AppCompatActivity {
    /**
     * Tag for log lines and for the analytics event sent with each request.
     */
    private static final String TAG = ChangePwdActivity.class.getSimpleName();

    private EditText old_password, new_password, confirm_password;
    private TextView submit;
    /**
     * A new dialog is created on each submit; the listeners dismiss whichever one this field holds
     * when they run.
     */
    private SpotsDialog getChangePwdProgressDialog;
    /**
     * These default to empty so that the checks still work when the activity is started without
     * extras. An empty pwd skips the local old-password match, and an empty screen makes a
     * successful change only finish.
     */
    private String screen = "", pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_change_pwd);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour is set only from API 21, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Change Password");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString with a default returns "" rather than null when the key is missing, so the
            // later equals calls always have a receiver.
            screen = extras.getString("Screen", "");
            pwd = extras.getString("pwd", "");
        }

        old_password = (EditText) findViewById(R.id.old_password);
        new_password = (EditText) findViewById(R.id.new_password);
        confirm_password = (EditText) findViewById(R.id.confirm_password);
        submit = (TextView) findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three inputs are trimmed, so spaces around a password are dropped before the
                // comparisons and before sending.
                String oldPwd = old_password.getText().toString().trim();
                String newPwd = new_password.getText().toString().trim();
                String confirmPwd = confirm_password.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one field shows
                // an error at a time. For example, with old "abc1", pwd "abc1" and new "abc1", the
                // old password matches but the change is refused as unchanged.
                if (oldPwd.equals("")) {
                    old_password.setError("Please enter old password");
                } else if (!pwd.equals("") && !oldPwd.equals(pwd)) {
                    old_password.setError("Old password is incorrect");
                } else if (newPwd.equals("")) {
                    new_password.setError("Please enter new password");
                } else if (newPwd.equals(oldPwd)) {
                    new_password.setError("New password must differ from the old one");
                } else if (!newPwd.equals(confirmPwd)) {
                    confirm_password.setError("Passwords do not match");
                } else {
                    // Reached only when all five checks pass.
                    changePassword(oldPwd, newPwd);
                }
            }
        });
    }

    /**
     * newPwd is final because the response listener saves it after a success. Both the body and
     * the dialog are prepared before the connectivity check, so the offline branch has to dismiss
     * the dialog itself.
     */
    private void changePassword(String oldPwd, final String newPwd) {
        AppController.getInstance().trackEvent("Change Password API", getResources().getString(R.string.API), TAG);
        // Parsing and rebuilding adds nothing, so the URL is the constant as a string.
        String url = Uri.parse(CommonConstants.CHGPWD).buildUpon().build().toString();
        Helper.log(TAG, url);

        JSONObject json = new JSONObject();
        // If a put throws, the exception is only printed and the request still goes out with the
        // keys added before it.
        try {
            json.put("userID", AppController.getInstance().getUserId_2());
            json.put("oldPassword", oldPwd);
            json.put("newPassword", newPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getChangePwdProgressDialog = new SpotsDialog(this, R.style.Custom);
        // Not cancelable, so back or an outside tap cannot close it; only a listener or the
        // offline branch dismisses it.
        getChangePwdProgressDialog.setCancelable(false);
        getChangePwdProgressDialog.show();

        // When offline, no request is queued and only a toast is shown.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            JsonObjectRequest changePwdReq = new JsonObjectRequest(Request.Method.POST, url, json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());
                            try {
                                // Both keys are required. If either is missing, getString throws
                                // and the catch reports a crash with no further step, though
                                // finally still closes the dialog.
                                String status = response.getString("Status");
                                String reason = response.getString("Reason");
                                // The server's Reason is shown whatever the status, so a failure
                                // message reaches the user through this toast as well.
                                Toast.makeText(ChangePwdActivity.this, reason, Toast.LENGTH_LONG).show();
                                if (status.equalsIgnoreCase("Success")) {
                                    // The stored password is replaced only after the server
                                    // confirms the change.
                                    AppController.getInstance().savepassword(newPwd);
                                    // Any Screen other than "Login", including the empty default,
                                    // just closes this screen and returns to the one below it.
                                    if (screen.equalsIgnoreCase("Login"))
                                        continueLogin();
                                    else
                                        finish();
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ChangePwdActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            } finally {
                                // Placed in finally, so the dialog closes on success, on a failure
                                // status and on a parse exception alike.
                                if (getChangePwdProgressDialog.isShowing())
                                    getChangePwdProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Dismissed before any toast, so the dialog is gone even if building a
                        // message throws.
                        if (getChangePwdProgressDialog.isShowing())
                            getChangePwdProgressDialog.dismiss();
                        // Each Volley error class maps to a string resource, and ParseError reuses
                        // the network message. A plain VolleyError of no listed kind shows no
                        // toast but is still logged.
                        if (error instanceof NetworkError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ChangePwdActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(changePwdReq);
        } else {
            if (getChangePwdProgressDialog.isShowing())
                getChangePwdProgressDialog.dismiss();
            // No request was made, so the only feedback is this toast.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The rest of LoginPage's login: the company stored for this user becomes the selected one and
     * the home screen opens; without one the company picker opens.
     */
    private void continueLogin() {
        AppController app = AppController.getInstance();
        // Keyed by getUserId_2, the same id that was sent in the change request.
        OrgComp mOrgComp = new Database(this).getCompany(app.getUserId_2());
        Intent intent;
        if (mOrgComp != null) {
            // Keeps the user and login-company values already held in AppController and replaces
            // only the selected-company part with the stored company's values. The first argument
            // also comes from the stored company rather than from the app.
            app.loginUser(
                    mOrgComp.getUserId(), app.getUserName(), app.getUserLoginName(),
                    app.getUserLoginCompanyId(), app.getUserLoginCompanyName(), app.getUserLoginCompanyGSTIN(),
                    mOrgComp.getId(), mOrgComp.getName(), mOrgComp.getGSTIN0(),
                    mOrgComp.getCuststateCode(), mOrgComp.getState(), mOrgComp.getCustomerType(),
                    mOrgComp.getSubsidaryId(), mOrgComp.getStateId(), mOrgComp.getRoleId());
            intent = new Intent(ChangePwdActivity.this, HomeScreen.class);
        } else {
            intent = new Intent(ChangePwdActivity.this, CompanyListActivity.class);
        }
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on the next
        // screen cannot return to the login or to this form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
