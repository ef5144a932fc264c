/*
 * Runs a registration form whose GSTIN and mobile fields are checked against the server while the
 * user types, and whose submit button checks the email id and then asks for an OTP. The flags
 * gstinVerified and mobileVerified carry the server's verdict from check's reply handler to the
 * submit handler, and each text watcher clears its flag on every edit. check serves all three
 * lookups and picks its branch by the field label. A successful email reply chains into sendOTP,
 * which opens OTPVerificationActivity. Both requests share errorListener, which dismisses the
 * dialog it is handed.
 */
package in.teldarix.invoiceefilling.Activity.Registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import org.json.JSONObject;

/*
    1. The GSTIN is checked with $checkGstin once 15 characters are entered, the mobile number
       with $checkMobile once 10 digits are entered; a tick shows each one that is free to
       register, otherwise the server's reason is shown under the field.
    2. Submit needs both ticks, a well-formed email id and the accepted terms. It checks the email
       id with $checkEmail, then mails the OTP with $sendemailotp.
    3. OTPVerificationActivity gets the OTP from the reply with the email id, mobile number and
       GSTIN, and registers them.
 */

public class RegisterActivity extends AppCompatActivity {
    /**
     * These fields stay null until ButterKnife.bind runs in onCreate, so every listener that reads
     * them is attached after that call.
     */
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.gstinNo)
    EditText gstinNo;
    @BindView(R.id.mobileNo)
    EditText mobileNo;
    @BindView(R.id.emailId)
    EditText emailId;
    @BindView(R.id.termsAndCondition)
    CheckBox termsAndCondition;
    @BindView(R.id.txt_gstinNo)
    TextView txt_gstinNo;
    @BindView(R.id.txt_mobileNo)
    TextView txt_mobileNo;
    @BindView(R.id.txt_emailId)
    TextView txt_emailId;
    @BindView(R.id.gstin_verify)
    ImageView gstin_verify;
    @BindView(R.id.mobile_verify)
    ImageView mobile_verify;
    @BindView(R.id.email_verify)
    ImageView email_verify;
    @BindView(R.id.submit)
    TextView submit;

    //This TAG is used to log any message during whole activity.
    private final String TAG = RegisterActivity.class.getSimpleName();

    /**
     * Set in onCreate; check and sendOTP ask it before queueing a request, and when offline they
     * toast noInternet instead of sending.
     */
    ConnectionDetector connectionDetector;

    //Progress Dialog
    private SpotsDialog getCheckProgressDialog;

    //Set when the server has accepted the value now in the field
    private boolean gstinVerified = false;
    /**
     * Only check's reply handler sets these flags to true, and only the submit handler reads them.
     */
    private boolean mobileVerified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);
        setContentView(R.layout.activity_register);

        // Must follow setContentView, because bind looks up the @BindView ids in the inflated
        // layout and every listener below uses those fields.
        ButterKnife.bind(this);

        connectionDetector = ConnectionDetector.getInstance(this);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gstinNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the verdict and hides the tick and error, so submit cannot pass
                // on a value the server has not approved for the current text.
                gstinVerified = false;
                gstin_verify.setVisibility(View.GONE);
                txt_gstinNo.setVisibility(View.GONE);
                // A request fires only at exactly 15 trimmed characters; at 14 or 16 no request is
                // made and the flag stays false. The value is uppercased, so the text typed in
                // lower case is sent in upper case.
                if (s.toString().trim().length() == 15)
                    check(CommonConstants.CHECKGSTIN, "gstin", s.toString().trim().toUpperCase(), "GSTIN");
            }
        });

        mobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed length is tested here, 10 characters; whether the number is
                // accepted is left to the server's reply.
                mobileVerified = false;
                mobile_verify.setVisibility(View.GONE);
                txt_mobileNo.setVisibility(View.GONE);
                if (s.toString().trim().length() == 10)
                    check(CommonConstants.CHECKMOBILE, "mobile", s.toString().trim(), "Mobile");
            }
        });

        emailId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Email has no flag of its own; its check runs from submit, so this watcher only
                // hides the last tick or error.
                email_verify.setVisibility(View.GONE);
                txt_emailId.setVisibility(View.GONE);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conditions are tried in order and only the first failing one shows a
                // message; for example, with a verified GSTIN and a 9-digit mobile number,
                // mobileVerified is false and the error appears under the mobile field.
                String email = emailId.getText().toString().trim();
                if (!gstinVerified) {
                    showError(txt_gstinNo, "Please enter a valid GSTIN");
                } else if (!mobileVerified) {
                    showError(txt_mobileNo, "Please enter a valid mobile number");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    showError(txt_emailId, "Please enter a valid email id");
                } else if (!termsAndCondition.isChecked()) {
                    Toast.makeText(RegisterActivity.this, "Please accept the terms and conditions", Toast.LENGTH_LONG).show();
                } else {
                    check(CommonConstants.CHECKEMAIL, "email", email, "Email");
                }
            }
        });
    }

    /**
     * Error labels are hidden again only by the matching text watcher or by a successful reply.
     */
    private void showError(TextView view, String message) {
        view.setText(message);
        view.setVisibility(View.VISIBLE);
    }

    // $checkGstin, $checkMobile and $checkEmail: "Success" means the value is not registered yet
    private void check(final String endpoint, String param, final String value, final String field) {
        // The analytics label includes the field label, for example "Check GSTIN API".
        AppController.getInstance().trackEvent("Check " + field + " API", getResources().getString(R.string.API), TAG);
        // The Uri builder percent-encodes the value as a query parameter, so an email id's '@'
        // arrives as %40 after ?email=.
        String url = Uri.parse(endpoint).buildUpon().appendQueryParameter(param, value).build().toString();
        Helper.log(TAG, url);

        // The dialog is kept in a field and replaced on every call; the reply handler dismisses
        // whichever dialog the field holds when the reply arrives, while the error path gets the
        // instance created here.
        getCheckProgressDialog = new SpotsDialog(this, R.style.Custom);
        getCheckProgressDialog.setCancelable(false);
        getCheckProgressDialog.show();

        // When offline, the dialog just shown is dismissed at once and no request is made, so the
        // flags stay false.
        if (connectionDetector.isConnectingToInternet()) {

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Both keys must be present; getString throws otherwise, which lands in
                        // the catch below with the flags unchanged.
                        String status = jsonObject.getString("Status");
                        String message = jsonObject.getString("Reason");
                        boolean success = status.equalsIgnoreCase("Success");
                        // The labels tested here must match those passed by the callers; any label
                        // other than "GSTIN" or "Mobile" takes the email branch.
                        if (field.equals("GSTIN")) {
                            // A reply for a GSTIN the user has since changed is ignored
                            if (value.equalsIgnoreCase(gstinNo.getText().toString().trim())) {
                                // The value was uppercased before sending, so it is compared to
                                // the field text ignoring case.
                                gstinVerified = success;
                                gstin_verify.setVisibility(success ? View.VISIBLE : View.GONE);
                                if (!success)
                                    showError(txt_gstinNo, message);
                            }
                        } else if (field.equals("Mobile")) {
                            // A reply for a number the user has since changed is dropped, and the
                            // flag stays false from the watcher's reset.
                            if (value.equals(mobileNo.getText().toString().trim())) {
                                mobileVerified = success;
                                mobile_verify.setVisibility(success ? View.VISIBLE : View.GONE);
                                if (!success)
                                    showError(txt_mobileNo, message);
                            }
                        } else {
                            // The email branch has no staleness test: on success, sendOTP gets the
                            // value that was checked, even if the field has been edited since.
                            if (success) {
                                email_verify.setVisibility(View.VISIBLE);
                                sendOTP(value);
                            } else {
                                showError(txt_emailId, message);
                            }
                        }
                    } catch (Exception e) {
                        // An unparsable reply is reported and logged, and the flags keep their
                        // values.
                        Helper.sendCrashReportDetails(RegisterActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + endpoint + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // The finally block runs on both the parsed and the failed path, so the
                        // dialog is never left showing after a reply.
                        if (getCheckProgressDialog.isShowing())
                            getCheckProgressDialog.dismiss();
                    }
                }
            }, errorListener(getCheckProgressDialog));

            // The request runs on AppController's shared queue; Volley delivers the reply to the
            // listener on the main thread, which lets the handlers touch views directly.
            AppController.getInstance().addToRequestQueue(stringRequest);

        } else {
            if (getCheckProgressDialog.isShowing()) {
                getCheckProgressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    // Sends the OTP to the given email address and opens the OTP screen with it
    private void sendOTP(final String email) {
        AppController.getInstance().trackEvent("Send OTP API", getResources().getString(R.string.API), TAG);
        String url = Uri.parse(CommonConstants.SENDEMAILOTP).buildUpon().appendQueryParameter("to", email).build().toString();
        Helper.log(TAG, url);

        // A local final dialog, so this request's reply and error handlers dismiss exactly this
        // instance and not one from check.
        final SpotsDialog getOtpProgressDialog = new SpotsDialog(this, R.style.Custom);
        getOtpProgressDialog.setCancelable(false);
        getOtpProgressDialog.show();

        if (connectionDetector.isConnectingToInternet()) {

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Status");
                        String message = jsonObject.getString("Reason");
                        // The server's Reason is toasted whatever the Status is, so a failure
                        // message also reaches the user.
                        Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_LONG).show();
                        if (status.equalsIgnoreCase("Success")) {
                            Intent intent = new Intent(RegisterActivity.this, OTPVerificationActivity.class);
                            // A missing OTP key throws before startActivity, so the toast has
                            // shown but no screen opens.
                            intent.putExtra("otp", jsonObject.getString("OTP"));
                            intent.putExtra("email", email);
                            // Mobile and GSTIN are read from the fields at reply time; the GSTIN
                            // is uppercased the same way as when it was checked.
                            intent.putExtra("mobile", mobileNo.getText().toString().trim());
                            intent.putExtra("gstin", gstinNo.getText().toString().trim().toUpperCase());
                            // This activity is not finished, so it stays beneath the OTP screen in
                            // the back stack.
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(RegisterActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.SENDEMAILOTP + " :" + e);
                        e.printStackTrace();
                    } finally {
                        if (getOtpProgressDialog.isShowing())
                            getOtpProgressDialog.dismiss();
                    }
                }
            }, errorListener(getOtpProgressDialog));

            AppController.getInstance().addToRequestQueue(stringRequest);

        } else {
            if (getOtpProgressDialog.isShowing()) {
                getOtpProgressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the error listener for both requests; it dismisses the dialog it was given and maps
     * the Volley error type to a toast, with ParseError using the networkError text and any other
     * error type showing no toast but still being logged.
     */
    private Response.ErrorListener errorListener(final SpotsDialog progressDialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure while showing the toast is reported and logged rather than thrown out
                // of the listener.
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (error instanceof NetworkError) {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                    } else if (error instanceof ServerError) {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                    } else if (error instanceof ParseError) {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                    } else if (error instanceof TimeoutError) {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                    }
                    // Logged for every error type, including those that got no toast.
                    Helper.log(TAG, "Error: " + error);
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(RegisterActivity.this, e.getMessage(), e.getStackTrace());
                    AppController.getInstance().trackException(e);
                    Helper.log(TAG, e.getMessage());
                }
            }
        };
    }
}
