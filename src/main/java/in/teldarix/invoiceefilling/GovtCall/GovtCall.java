/*
 * Runs a chain of backend calls, each sent through sendRequest behind a progress dialog.
 * getSessionCheck comes first. On a non-success status it is followed by getUsernameDialog and
 * getOTP, and then by getOTPDialog and getOtpValidation. Each step's response listener starts the
 * next one, and the callback fires from getSessionCheck or getOtpValidation on a "Success" status.
 * The dialog and error-text fields are shared between the method that builds a dialog and the
 * request that answers it, and progressDialog is replaced on every sendRequest call.
 */
package in.teldarix.invoiceefilling.GovtCall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONObject;

/**
 * Opens a GSTN session for the user's GSTIN before a fetch from GSTN: if the backend already holds
 * a live session the caller is told at once; otherwise the user enters the GSTN user name, then
 * the OTP GSTN sends, and the caller is told once the OTP is accepted. type names the caller's
 * return (e.g. "2A", "gstr1") in the log.
 */
public class GovtCall {
    private static final String TAG = GovtCall.class.getSimpleName();

    private final Activity activity;
    private final FetchDataCallbackInterface callbackInterface;
    private final String type;
    /**
     * This is replaced by every sendRequest call; dismissProgress closes whichever dialog is
     * current.
     */
    private AlertDialog progressDialog;
    /**
     * These are kept as fields so the response listeners in getOTP and getOtpValidation can close
     * the dialog that started them.
     */
    private Dialog layoutUsername, layoutOTP;
    /**
     * The dialog builders set these. getOTP and getOtpValidation hide them before sending and show
     * them when the status is not "Success".
     */
    private TextView username_error, otp_error;

    public GovtCall(Activity activity, FetchDataCallbackInterface callbackInterface, String type) {
        this.activity = activity;
        this.callbackInterface = callbackInterface;
        this.type = type;
    }

    /**
     * Asks the backend whether a GSTN session is live for the user's GSTIN and company. "Success"
     * goes straight to the caller's fetch; any other status starts the user name and OTP steps.
     */
    public void getSessionCheck() {
        AppController.getInstance().trackEvent("Session Check API", activity.getResources().getString(R.string.API), TAG);
        String url = Uri.parse(CommonConstants.GETGSTR2ASESSION).buildUpon()
                .appendQueryParameter("gstnNo", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .build().toString();
        Helper.log(TAG, type + " " + url);

        sendRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Helper.log(TAG, response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Status is compared ignoring case. A reply without Status throws
                    // JSONException, which is logged, and then no dialog opens and the caller is
                    // not told.
                    if (obj.getString("Status").equalsIgnoreCase("Success")) {
                        // The caller receives the whole reply text, not the parsed object.
                        callbackInterface.fetchDataCallback(response);
                    } else {
                        getUsernameDialog();
                    }
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                    Helper.log(TAG, "Error " + CommonConstants.GETGSTR2ASESSION + " :" + e);
                    e.printStackTrace();
                } finally {
                    dismissProgress();
                }
            }
        });
    }

    /**
     * GSTN user name dialog. It is not cancelable: only the close icon or an accepted user name
     * closes it.
     */
    private void getUsernameDialog() {
        layoutUsername = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        layoutUsername.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutUsername.setContentView(R.layout.gstr2a_username);
        layoutUsername.setCancelable(false);
        ImageView close = (ImageView) layoutUsername.findViewById(R.id.close);
        final EditText username = (EditText) layoutUsername.findViewById(R.id.username);
        Button submit = (Button) layoutUsername.findViewById(R.id.submit_username);
        username_error = (TextView) layoutUsername.findViewById(R.id.username_error);
        username_error.setVisibility(View.GONE);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or spaces-only input only sets an error on the field; no request is sent.
                if (username.getText().toString().trim().equalsIgnoreCase("")) {
                    username.setError("Please enter username");
                } else {
                    AppController.getInstance().trackEvent("Submit Username Button", activity.getResources().getString(R.string.BUTTON), TAG);
                    // The trimmed text is sent, so leading and trailing spaces never reach the
                    // backend.
                    getOTP(username.getText().toString().trim());
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here ends the flow, and the caller is not told.
                layoutUsername.dismiss();
            }
        });

        layoutUsername.show();
    }

    /**
     * Asks GSTN, through the backend, to send an OTP for the user name. "Success" replaces the
     * user name dialog with the OTP dialog; otherwise username_error shows.
     */
    private void getOTP(final String username) {
        AppController.getInstance().trackEvent("GET OTP API", activity.getResources().getString(R.string.API), TAG);
        // The error is hidden first, so an earlier failure's message does not stay up while the
        // new request runs.
        username_error.setVisibility(View.GONE);
        String url = Uri.parse(CommonConstants.GETGSTR2AGETOTP).buildUpon()
                .appendQueryParameter("sellerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("userName", username)
                .build().toString();
        Helper.log(TAG, url);

        sendRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Helper.log(TAG, response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("Status").equalsIgnoreCase("Success")) {
                        // The dialog is closed only on success; on failure it stays open for
                        // another attempt.
                        layoutUsername.dismiss();
                        getOTPDialog(username);
                    } else {
                        username_error.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "Username entered is incorrect!!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                    Helper.log(TAG, "Error " + CommonConstants.GETGSTR2AGETOTP + " :" + e);
                    e.printStackTrace();
                } finally {
                    dismissProgress();
                }
            }
        });
    }

    /**
     * OTP dialog with a ten-minute countdown, after which it closes by itself.
     */
    private void getOTPDialog(final String username) {
        layoutOTP = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        layoutOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutOTP.setContentView(R.layout.gstr2a_otp);

        final TextView timer = (TextView) layoutOTP.findViewById(R.id.timer);
        final EditText otp = (EditText) layoutOTP.findViewById(R.id.otp);
        Button submit = (Button) layoutOTP.findViewById(R.id.submit_otp);
        otp_error = (TextView) layoutOTP.findViewById(R.id.otp_error);
        otp_error.setVisibility(View.GONE);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otp.getText().toString().trim().equalsIgnoreCase("")) {
                    otp.setError("Please enter otp");
                } else {
                    AppController.getInstance().trackEvent("Submit OTP Button", activity.getResources().getString(R.string.BUTTON), TAG);
                    // username comes from the earlier step, so validation repeats the name that
                    // the OTP was sent for.
                    getOtpValidation(username, otp.getText().toString().trim());
                }
            }
        });

        // 600000 ms is ten minutes, ticking every second; 125000 ms left shows "02:05".
        final Dialog otpDialog = layoutOTP;
        // The timer closes otpDialog, the local copy, so a later getOTPDialog that reassigns
        // layoutOTP cannot make this timer close the newer dialog.
        final CountDownTimer countDownTimer = new CountDownTimer(600000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are rounded down, so 59999 ms left shows "00:59".
                long seconds = millisUntilFinished / 1000;
                timer.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));
            }

            @Override
            public void onFinish() {
                otpDialog.dismiss();
            }
        }.start();

        // This dialog is not made non-cancelable, so Back can close it as well as success or the
        // timer's end. Every dismissal stops the countdown, so onTick no longer writes to a closed
        // dialog's view.
        otpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                countDownTimer.cancel();
            }
        });

        layoutOTP.show();
    }

    /**
     * Sends the OTP. "Success" closes the OTP dialog and tells the caller; otherwise otp_error
     * shows and the dialog stays open.
     */
    private void getOtpValidation(String username, String otp) {
        AppController.getInstance().trackEvent("Validate OTP API", activity.getResources().getString(R.string.API), TAG);
        otp_error.setVisibility(View.GONE);
        String url = Uri.parse(CommonConstants.GETGSTR2AVALIDATEOTP).buildUpon()
                .appendQueryParameter("sellerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("userName", username)
                .appendQueryParameter("otp", otp)
                .build().toString();
        Helper.log(TAG, url);

        sendRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Helper.log(TAG, response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("Status").equalsIgnoreCase("Success")) {
                        // The dialog is closed before the callback, so the caller's fetch starts
                        // with no OTP dialog over it.
                        layoutOTP.dismiss();
                        callbackInterface.fetchDataCallback(response);
                    } else {
                        // otp_error belongs to the most recently built OTP dialog.
                        otp_error.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "OTP entered is incorrect!!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                    Helper.log(TAG, "Error " + CommonConstants.GETGSTR2AVALIDATEOTP + " :" + e);
                    e.printStackTrace();
                } finally {
                    dismissProgress();
                }
            }
        });
    }

    /**
     * GET with the session headers behind a progress dialog that cannot be cancelled. The listener
     * dismisses it; the error branch and the offline branch dismiss it here.
     */
    private void sendRequest(String url, Response.Listener<String> listener) {
        // A new SpotsDialog is made on each call, and progressDialog then refers only to the
        // newest one.
        progressDialog = new SpotsDialog(activity, R.style.Custom);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Connectivity is checked after the dialog is shown, which is why the offline branch has
        // to dismiss it.
        if (ConnectionDetector.getInstance(activity).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, listener, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // The dialog is dismissed first, so it closes even if building one of the
                        // toasts below throws.
                        dismissProgress();
                        if (error instanceof NetworkError) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            // ParseError reuses the network message. Error types not listed here
                            // are only logged.
                            Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // These are the same AppController headers the app's other requests use;
                    // Volley adds them when the request goes out.
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            dismissProgress();
            Toast.makeText(activity, activity.getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    private void dismissProgress() {
        // isShowing is checked first, so a second call for the same dialog does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
