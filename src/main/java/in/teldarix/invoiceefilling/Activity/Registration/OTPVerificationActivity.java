/*
 * Screen that checks a typed one-time passcode against the one it was launched with, then
 * registers the GSTIN, mobile number and email with the server. onCreate reads the expected code
 * and the three registration values from the intent extras and wires the OTP view, submit, back
 * and resend controls. A completed or submitted code that equals expectedOtp, ignoring case,
 * starts registerGSTIN, which posts a JSON body through the shared Volley queue. On a Success
 * status it clears the task and opens LoginPage. Resend calls sendOTP, whose successful response
 * overwrites expectedOtp, so from then on only the newest code from the server matches.
 */
package in.teldarix.invoiceefilling.Activity.Registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.android.volley.toolbox.StringRequest;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.LoginPage;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONObject;

/*
    1. The OTP to expect is passed in through the intent extras.
    2. Resending the OTP replaces it with the one returned by the server.
    3. OTP gets saved in expectedOtp string
    4. After OTP verification call $register API and redirect to LoginPage

 */

public class OTPVerificationActivity extends AppCompatActivity {
      /**
       * onCreate casts this layout's background to AnimationDrawable, so the layout must give it
       * an animation-list background or the screen fails with a ClassCastException.
       */
      @BindView(R.id.main_layout)
      RelativeLayout main_layout;
      @BindView(R.id.back)
      ImageView back;
      @BindView(R.id.email)
      TextView email;
      @BindView(R.id.submit)
      TextView submit;
      @BindView(R.id.resend)
      TextView resend;
      /**
       * Hidden at the start of every check and shown only when the entered code differs from
       * expectedOtp.
       */
      @BindView(R.id.otp_error)
      TextView otp_error;

      public static ProgressDialog progress;

    //This TAG is used to log any message during whole activity.
    private final String TAG = OTPVerificationActivity.class.getSimpleName();

    //Variables
    public static OtpView otp_view;
    /**
     * Asked before each request; when it reports no connection, nothing is queued and a
     * no-internet toast is shown instead.
     */
    ConnectionDetector connectionDetector;

    //Progress Dialog
    private SpotsDialog getRegisterProgressDialog;
    /**
     * A new dialog is made on each resend, so this field always refers to the latest one, which
     * the callbacks of that request dismiss.
     */
    private SpotsDialog getOtpProgressDialog;

    //Variables
    String expectedOtp = "";
    /**
     * Used three ways: in the heading text, in the register request body, and as the "to"
     * parameter when the code is resent.
     */
    String userEmail = "";
    String mobileNumber = "";
    String gstinNumber = "";

    //Random Message
    private final String Message = "yhrgtirhighdihgirgdgrd : 4567 .";
    /**
     * Delimiter searched for by getVerificationCode1; the code is expected two characters after
     * it.
     */
    private static final String OTP_DELIMITER1 = ":";



    /**
     * Sets up the screen and its listeners; all matching and network work happens later in the
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);
        setContentView(R.layout.activity_otp_verification);

        // Must come after setContentView, because the bound fields are looked up in the inflated
        // layout and stay null until this call.
        ButterKnife.bind(this);

        connectionDetector = ConnectionDetector.getInstance(this);

        // Found by hand because the field is static, and ButterKnife binds only instance fields.
        otp_view = (OtpView) findViewById(R.id.otp_view);

        // The animation fades in over 2000 ms and out over 4000 ms between frames.
        AnimationDrawable animationDrawable = (AnimationDrawable)main_layout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();


        // getExtras() is assumed non-null here; a missing key yields null, and a null expectedOtp
        // makes every equalsIgnoreCase comparison false, so no entered code is accepted until a
        // resend succeeds.
        expectedOtp = getIntent().getExtras().getString("otp");
        userEmail = getIntent().getExtras().getString("email");
        mobileNumber = getIntent().getExtras().getString("mobile");
        gstinNumber = getIntent().getExtras().getString("gstin");

        email.setText("A One Time Passcode has been "+"sent to "+userEmail);

        // Fires when the user has filled every box of the OTP view, so a full code is checked
        // without pressing submit.
        otp_view.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                // Cleared first so a previous mismatch message does not linger when the new
                // attempt matches.
                otp_error.setVisibility(View.GONE);
                if(otp.equalsIgnoreCase(expectedOtp)){
                    registerGSTIN();
                }else{
                    otp_error.setVisibility(View.VISIBLE);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Same check as the completion listener for a code entered before tapping submit; a partly
        // filled view just fails the comparison and shows the error.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otp_error.setVisibility(View.GONE);
                String strOtp = otp_view.getText().toString();
                if(strOtp.equalsIgnoreCase(expectedOtp)){
                    registerGSTIN();
                }else{
                    otp_error.setVisibility(View.VISIBLE);
                }
            }
        });

        // Resends to the address from the extras; only a successful response changes the code that
        // will be accepted.
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOTP(userEmail);
            }
        });
    }

    //This function is used to extract otp from the message
    private String getVerificationCode1(String message1) {
        // Example: for "code : 1234" the colon is at index 5, start is 7, and substring(7, 11)
        // gives "1234". It returns null when there is no colon, and it throws
        // StringIndexOutOfBoundsException if fewer than four characters follow the skipped space.
        String code = null;
        int index = message1.indexOf(OTP_DELIMITER1);

        if (index != -1) {
            int start = index + 2;
            int length = 4;
            code = message1.substring(start, start + length);
            return code;
        }

        return code;
    }

    //$register API
    private void registerGSTIN(){
        // Records the API call with the analytics tracker before any UI or network work.
        AppController.getInstance().trackEvent("Register GSTIN API", getResources().getString(R.string.API), TAG);
        // Made non-cancelable so the back key cannot dismiss it while the request is pending;
        // every exit path below dismisses it.
        getRegisterProgressDialog = new SpotsDialog(this, R.style.Custom);
        getRegisterProgressDialog.setCancelable(false);
        getRegisterProgressDialog.show();

        JSONObject json = null;
        try {
            json = new JSONObject();
            // Extras that were missing are null here, and org.json's put with a null value removes
            // the key, so such a field is simply absent from the body.
            json.put("gstin", gstinNumber);
            json.put("mobile", mobileNumber);
            json.put("email", userEmail);

            Helper.log(TAG, json.toString());
        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG,"Error  :" +e);
            e.printStackTrace();
        }
        // Parsing and rebuilding adds no parameters; the register endpoint is called exactly as
        // the constant gives it.
        String url = Uri.parse(CommonConstants.REGISTER).buildUpon().build().toString();

        Helper.log(TAG, url);

        // The dialog was already shown above, so the offline branch must dismiss it itself.
        if (connectionDetector.isConnectingToInternet()) {
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    Request.Method.POST, url, json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());

                            try{
                                // getString throws if "Status" is missing, which lands in the
                                // catch below and shows the generic failure toast.
                                if(response.getString("Status").equalsIgnoreCase("Success")){
                                    Toast.makeText(OTPVerificationActivity.this, "You have registered successfully.", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(OTPVerificationActivity.this, LoginPage.class);
                                    // CLEAR_TASK with NEW_TASK empties the back stack, so pressing
                                    // back on LoginPage does not return to the registration
                                    // screens.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    Toast.makeText(OTPVerificationActivity.this, "Something went wrong.", Toast.LENGTH_LONG).show();
                                }
                            }catch (Exception e){
                                Toast.makeText(OTPVerificationActivity.this, "Something went wrong.", Toast.LENGTH_LONG).show();
                                Helper.sendCrashReportDetails(OTPVerificationActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            }finally {
                                // Runs on success, on a non-Success status and on a parse failure
                                // alike, so the dialog never stays on screen after a response.
                                if (getRegisterProgressDialog.isShowing())
                                    getRegisterProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Each known Volley error type maps to a string resource, and ParseError
                    // reuses the network message. An error of none of these types shows no toast
                    // but is still logged.
                    try {
                        if (getRegisterProgressDialog.isShowing())
                            getRegisterProgressDialog.dismiss();

                        Toast toast;

                        if (error instanceof NetworkError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof AuthFailureError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ParseError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG,"Error: "+error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(OTPVerificationActivity.this, e.getMessage(), e.getStackTrace());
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
            // Requests run on the app-wide queue, and the listeners above run back on the main
            // thread.
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {
            if(getRegisterProgressDialog.isShowing()){
                getRegisterProgressDialog.dismiss();
            }
            Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    // Sends the OTP to the given email address
    private void sendOTP(String emailId){
        AppController.getInstance().trackEvent("Check GSTIN API", getResources().getString(R.string.API), TAG);
        String url = Uri.parse(CommonConstants.SENDEMAILOTP).buildUpon().appendQueryParameter("to", emailId).build().toString();
        Helper.log(TAG, url);

        // Shown before the connectivity check, so both the offline branch and every callback
        // dismiss it.
        getOtpProgressDialog = new SpotsDialog(this, R.style.Custom);
        getOtpProgressDialog.setCancelable(false);
        getOtpProgressDialog.show();

        if (connectionDetector.isConnectingToInternet()) {

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The error message refers to the old code, so it is hidden as soon as the
                        // server answers.
                        otp_error.setVisibility(View.GONE);
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Status");
                        // "Reason" is read before the status is checked, so a response without it
                        // throws even on success and expectedOtp keeps its old value.
                        String message = jsonObject.getString("Reason");
                        if(status.equalsIgnoreCase("Success")){
                            String otp = jsonObject.getString("OTP");
                            Toast.makeText(OTPVerificationActivity.this, message, Toast.LENGTH_LONG).show();
                            // Replaces the expected code; the code passed in the intent, or from
                            // an earlier resend, stops matching.
                            expectedOtp = otp;
                        }else{
                            Toast.makeText(OTPVerificationActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e) {
                        Toast.makeText(OTPVerificationActivity.this, "Something went wrong.", Toast.LENGTH_LONG).show();
                        Helper.sendCrashReportDetails(OTPVerificationActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error "+CommonConstants.SENDEMAILOTP+" :"+e);
                        e.printStackTrace();
                    }finally {
                        // Dismisses the dialog after a success, a failure status or a parse error
                        // alike.
                        if (getOtpProgressDialog.isShowing())
                            getOtpProgressDialog.dismiss();
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Dismissed first so the dialog is gone even if building a toast throws
                        // below.
                        if (getOtpProgressDialog.isShowing())
                            getOtpProgressDialog.dismiss();
                        Toast toast;

                        if (error instanceof NetworkError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof AuthFailureError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ParseError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {
                            toast = Toast.makeText(OTPVerificationActivity.this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG,"Error: "+error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(OTPVerificationActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            });

            AppController.getInstance().addToRequestQueue(stringRequest);

        } else {
            if(getOtpProgressDialog.isShowing()){
                getOtpProgressDialog.dismiss();
            }
            // Uses the application context for this toast, unlike the activity context used
            // elsewhere.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Releases the static OTP view reference as the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Cleared only when the static field still holds this activity's own view, so a newer
        // instance that has since assigned its view keeps it.
        if (otp_view == findViewById(R.id.otp_view)) {
            otp_view = null;
        }
        super.onDestroy();
    }
}
