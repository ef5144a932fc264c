/*
 * Collects a username and asks the server for a password-reset email. Submit trims the input and
 * rejects a blank value. sendEmail adds the value as the "username" query parameter of a GET to
 * CommonConstants.FORGOTPASSWORD, shows a non-cancelable progress dialog and queues the request on
 * AppController's Volley queue. The reply's JSON "Status" decides the outcome: Success shows a
 * toast and closes the screen, and anything else shows "Reason". The response, error and offline
 * paths each dismiss the dialog.
 */
package in.teldarix.invoiceefilling.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

public class ForgotPasswordActivity extends AppCompatActivity {

    private final String TAG = ForgotPasswordActivity.class.getSimpleName();

    /**
     * Obtained once in onCreate and queried before each request.
     */
    ConnectionDetector connectionDetector;

    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.username)
    EditText username;

    @BindView(R.id.submit)
    TextView submit;

    private SpotsDialog getEmailProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_forgot_password);
        // Fills the @BindView fields through ForgotPasswordActivity_ViewBinding. It must follow
        // setContentView and precede the listeners below, which use those fields.
        ButterKnife.bind(this);

        connectionDetector = ConnectionDetector.getInstance(this);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the validation error as soon as the user edits the field.
                username.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty.
                if (username.getText().toString().trim().equalsIgnoreCase("")) {
                    username.setError("Please enter username");
                } else {
                    sendEmail(username.getText().toString().trim());
                }
            }
        });
    }

    private void sendEmail(String email) {
        // The analytics event is logged before the connectivity check, so offline attempts are
        // counted too.
        AppController.getInstance().trackEvent("Forgot Password API", getResources().getString(R.string.API), TAG);

        // appendQueryParameter percent-encodes the username, so spaces or symbols cannot break the
        // URL.
        Uri.Builder uriBuilder = Uri.parse(CommonConstants.FORGOTPASSWORD).buildUpon()
                .appendQueryParameter("username", email);

        String builtURI = uriBuilder.build().toString();

        Helper.log(TAG, builtURI);

        getEmailProgressDialog = new SpotsDialog(this, R.style.Custom);
        // Because the dialog is not cancelable, only the response, error or offline branch closes
        // it.
        getEmailProgressDialog.setCancelable(false);
        getEmailProgressDialog.show();

        if (connectionDetector.isConnectingToInternet()) {

            StringRequest strReq = new StringRequest(Request.Method.GET,
                    builtURI, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);

                    try {
                        JSONObject responseObject = new JSONObject(response);

                        // Both keys must be present even on success. A missing key throws
                        // JSONException, which goes to the catch below: the exception is reported
                        // and logged, and no toast is shown.
                        String status = responseObject.getString("Status");
                        String reason = responseObject.getString("Reason");

                        if (status.equalsIgnoreCase("Success")) {
                            Toast.makeText(ForgotPasswordActivity.this, "Email has been sent on registered email id.", Toast.LENGTH_LONG).show();
                            // The screen closes only on success; on failure it stays open so the
                            // user can retry.
                            finish();
                        } else {
                            Toast.makeText(ForgotPasswordActivity.this, reason, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ForgotPasswordActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.FORGOTPASSWORD + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // In finally, so the dialog closes whether parsing succeeded or threw.
                        if (getEmailProgressDialog.isShowing()) {
                            getEmailProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getEmailProgressDialog.isShowing()) {
                            getEmailProgressDialog.dismiss();
                        }

                        // Error subtypes are checked in order. ParseError reuses the network
                        // message, and any other VolleyError subtype shows no toast and is only
                        // logged.
                        Toast toast = null;

                        if (error instanceof NetworkError) {
                            toast = Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {
                            toast = Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof AuthFailureError) {
                            toast = Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ParseError) {
                            toast = Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {
                            toast = Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception exception) {
                        Helper.sendCrashReportDetails(ForgotPasswordActivity.this, exception.getMessage(), exception.getStackTrace());
                        AppController.getInstance().trackException(exception);
                        Helper.log(TAG, exception.getMessage());
                    }
                }
            });

            AppController.getInstance().addToRequestQueue(strReq);

        } else {
            // Offline, the dialog shown above is dismissed at once and no request is queued.
            if (getEmailProgressDialog.isShowing()) {
                getEmailProgressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }
}
