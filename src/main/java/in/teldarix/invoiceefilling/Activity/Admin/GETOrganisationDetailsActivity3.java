/*
 * Final step of an organisation-creation flow: it takes sixteen strings from the launching
 * Intent's extras, collects four more from its own form, and posts them all as one JSON body to
 * the setup-organisation endpoint. onCreate reads the extras into fields and wires the Save
 * button. The click handler checks the form and, only when the required inputs are filled, calls
 * createOrgnaisation with the stored fields plus the form values. createOrgnaisation shows a
 * blocking progress dialog, builds nested JSON and queues a Volley POST whose listeners dismiss
 * that dialog and either open CreateCAOrganisationActivity or report the outcome.
 */
package in.teldarix.invoiceefilling.Activity.Admin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.android.volley.toolbox.JsonObjectRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONObject;

public class GETOrganisationDetailsActivity3 extends AppCompatActivity {

    /**
     * Serves both as the log tag and as the screen and event label sent to AppController's
     * tracking calls.
     */
    private final String TAG = GETOrganisationDetailsActivity3.class.getSimpleName();
    private TextView actionbarTitle;
    private ImageView navbutton;
    private EditText Lname, agregate, trade, Turnover;
    private Button Save;
    /**
     * Filled from the Intent extras in onCreate; each stays null when the Intent carries no extras
     * or lacks that key, and is passed to createOrgnaisation as is.
     */
    private String OrgName, TypeOfDealer, Pincode, City, Add, State, ContactPersoneName, Email, Pan, GSTION, BusinessType, Entity, USERNAME, PASSWORD, Phone, OfficeType, GstinDate;
    private Helper helper = new Helper(this);
    /**
     * Kept as a field, so the Save handler must reset it to true on every click; otherwise one
     * failed attempt would block all later ones.
     */
    private Boolean validation = true;
    private Helper help;
    private ConnectionDetector connectionDetector;
    /**
     * Created anew on each createOrgnaisation call; the listeners read this field when they run,
     * so they dismiss whichever dialog was created most recently.
     */
    private SpotsDialog getGstr2ASessionProgressDialog;
    private Boolean valid;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so a screen view is reported more
        // than once per instance.
        AppController.getInstance().trackScreenView(TAG);
    }

    /**
     * The parameters share names with the fields, so inside this method those names refer to the
     * arguments, not to the stored fields.
     */
    private void createOrgnaisation(final String OrgName, final String TypeOfDealer, final String Pincode, final String City, final String Add, final String State, final String ContactPersoneName, final String Email, final String Pan, final String GSTION, final String BusinessType, final String Entity, final String USERNAME, final String PASSWORD, final String Phone, final String gstinDate
            , final String LegalName, final String Aggregate, final String TradeName, final String Turnover) {
        AppController.getInstance().trackEvent("Create Organisation API", getResources().getString(R.string.API), TAG);
        getGstr2ASessionProgressDialog = new SpotsDialog(GETOrganisationDetailsActivity3.this, R.style.Custom);
        // Not cancelable, so only code can close it: the finally block in onResponse, the start of
        // onErrorResponse, or the no-connection branch below.
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();
        JSONObject postparams = new JSONObject();
        JSONObject address = new JSONObject();
        JSONObject credential = new JSONObject();
        try {
            postparams.put("companyName", OrgName);
            postparams.put("gSTNINNO", GSTION);
            postparams.put("pAN", Pan);
            // Every slash in the date becomes a hyphen, so a value in a dd/MM/yyyy style is sent
            // as dd-MM-yyyy; the rest of the string is left unchanged.
            postparams.put("dateofIncorportation", gstinDate.replaceAll("/", "-"));
            // serviceState, type, masterRole, officeType and the address country are fixed values
            // here and never come from user input.
            postparams.put("serviceState", "MH");
            postparams.put("emailID", Email);
            postparams.put("contactPersonName", ContactPersoneName);
            postparams.put("contactPersonNumber", Phone);
            postparams.put("bussinessType", BusinessType);
            postparams.put("type", "Subsidiary");
            // Links the new organisation to the signed-in user's company id held by AppController.
            postparams.put("masterID", AppController.getInstance().getUserCompanyId());
            postparams.put("masterRole", "Company");
            postparams.put("officeType", "HQ");
            postparams.put("dealerType", TypeOfDealer);
            postparams.put("legalNameoftheRegisteredPerson", LegalName);
            postparams.put("legalEntityType", Entity);
            postparams.put("tradeName", TradeName);
            // The preceding-year figure comes from the agregate field, and the April to June
            // figure from the Turnover field.
            postparams.put("precedingFinancialYearTurnover", Aggregate);
            postparams.put("aprilToJune2017Turnover", Turnover);
            address.put("address1", Add);
            address.put("pincode", Pincode);
            address.put("city", City);
            address.put("state", State);
            address.put("country", "India");
            credential.put("username", USERNAME);
            credential.put("password", PASSWORD);
            // The address and credential objects are nested under their own keys rather than
            // merged into the top level.
            postparams.put("addressDomain", address);
            postparams.put("userDomain", credential);
            // Log the request without the user credentials
            JSONObject loggableParams = new JSONObject(postparams.toString());
            // The removal acts on a copy re-parsed from the string form, so postparams still
            // contains userDomain when the request is sent.
            loggableParams.remove("userDomain");
            Helper.log(TAG, loggableParams.toString());
        } catch (Exception e) {
            // After reporting, the method does not return; it goes on to the connectivity check
            // and sends postparams as far as it was filled.
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
        Helper.log(TAG, CommonConstants.SETUPORGANISATION);
        // When there is no connection the else branch must dismiss the dialog shown above, because
        // it cannot be cancelled by the user.
        if (connectionDetector.isConnectingToInternet()) {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, CommonConstants.SETUPORGANISATION, postparams, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // The server's status string is read from the "Fail" key. Only "success
                        // registration", with case ignored, counts as success; any other value is
                        // shown to the user as is. If the key is absent, getString throws and the
                        // catch below shows the already-registered message.
                        String registration = response.getString("Fail");
                        if (registration.equalsIgnoreCase("success registration")) {
                            Toast.makeText(getApplication(), "Registration Successfully", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), CreateCAOrganisationActivity.class);
                            startActivity(intent);
                            // Finishing removes this form from the back stack, so Back from the
                            // next screen does not return to it.
                            finish();

                        } else {
                            Toast.makeText(getApplication(), registration, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GETOrganisationDetailsActivity3.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                        Toast.makeText(getApplication(), "GSTIN No Already Registered", Toast.LENGTH_SHORT).show();
                    } finally {
                        // Runs on success, on a failure message and on an exception alike, so the
                        // dialog never stays open after a response.
                        if (getGstr2ASessionProgressDialog.isShowing())
                            getGstr2ASessionProgressDialog.dismiss();
                    }


                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Dismissed before the error is classified, so the dialog closes even if a
                        // later branch throws.
                        if (getGstr2ASessionProgressDialog.isShowing())
                            getGstr2ASessionProgressDialog.dismiss();

                        // Only ServerError shows anything to the user, a popup with the HTTP
                        // status; the other error types are only logged. ParseError logs the
                        // network-error text.
                        if (error instanceof NetworkError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));

                        } else if (error instanceof ServerError) {
                            Helper.log(TAG, getResources().getString(R.string.serverError));
                            // The unary plus has no effect on the int status code. If
                            // networkResponse is null, the resulting exception is handled by the
                            // catch below.
                            Helper.errorCodePopup(GETOrganisationDetailsActivity3.this, +error.networkResponse.statusCode);

                        } else if (error instanceof AuthFailureError) {
                            Helper.log(TAG, getResources().getString(R.string.authFailureError));

                        } else if (error instanceof ParseError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));

                        } else if (error instanceof TimeoutError) {
                            Helper.log(TAG, getResources().getString(R.string.timeoutError));

                        }
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception per) {
                        AppController.getInstance().trackException(per);
                        Helper.log(TAG, per.getMessage());
                    }

                }
            }) {


                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Called by Volley when the request is sent, so AppController's headers are
                    // attached to this POST.
                    return AppController.addHeaders();
                }

            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            if (getGstr2ASessionProgressDialog.isShowing())
                getGstr2ASessionProgressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_getorganisation_details3);
        // Must be set here, because createOrgnaisation reads connectionDetector when it decides
        // whether to send.
        connectionDetector = ConnectionDetector.getInstance(this);
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setStatusBarColor needs Lollipop, and it only takes effect once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("Create Organisation");

        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow behaves exactly like the system Back button.
                onBackPressed();
            }
        });

        Lname = (EditText) findViewById(R.id.Lname);
        agregate = (EditText) findViewById(R.id.agregate);
        trade = (EditText) findViewById(R.id.trade);
        Turnover = (EditText) findViewById(R.id.Turnover);

        Bundle extras1 = getIntent().getExtras();
        // Without extras, every inherited field stays null, yet Save can still send the request.
        if (extras1 != null) {
            OrgName = extras1.getString("OrgName");
            TypeOfDealer = extras1.getString("TypeOfDealer");
            Pincode = extras1.getString("Pincode");
            City = extras1.getString("City");
            Add = extras1.getString("Add");
            State = extras1.getString("State");
            ContactPersoneName = extras1.getString("ContactPersoneName");
            Email = extras1.getString("Email");
            Pan = extras1.getString("Pan");
            GSTION = extras1.getString("GSTION");
            BusinessType = extras1.getString("BusinessType");
            Entity = extras1.getString("Entity");
            USERNAME = extras1.getString("USERNAME");
            PASSWORD = extras1.getString("PASSWORD");
            Phone = extras1.getString("Phone");
            GstinDate = extras1.getString("GstinDate");
        }
        Save = (Button) findViewById(R.id.Save);
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation = true;
                // Values are trimmed, so input made only of spaces counts as empty in the checks
                // below.
                String LegalName = Lname.getText().toString().trim();
                String Aggregate = agregate.getText().toString().trim();
                String TradeName = trade.getText().toString().trim();
                String Turnover1 = Turnover.getText().toString().trim();
                // The checks do not stop at the first failure, so each empty field shows its error
                // at once. The trade name is never checked and may be sent as an empty string.
                if (LegalName.equals("")) {
                    validation = false;
                    Lname.setError("Please Enter Name of the Registered Person");
                }
                if (Aggregate.equals("")) {
                    validation = false;
                    agregate.setError("Please Enter Aggregate Turnover in the preceding Financial Year");
                }
                if (Turnover1.equals("")) {

                    validation = false;
                    Turnover.setError("Please Enter Aggregate Turnover from April to June 2017");
                }
                // Tracked on every click, whether or not validation passes.
                AppController.getInstance().trackEvent("Create Organisation Last Button", getResources().getString(R.string.BUTTON), TAG);
                if (validation) {

                    // The arguments are matched to the parameters by position, and all of them are
                    // Strings, so swapping two would still compile but put values under the wrong
                    // JSON keys.
                    createOrgnaisation(OrgName, TypeOfDealer, Pincode, City, Add, State, ContactPersoneName, Email, Pan, GSTION, BusinessType, Entity, USERNAME, PASSWORD, Phone, GstinDate, LegalName, Aggregate, TradeName, Turnover1);
                }
            }
        });
    }
}
