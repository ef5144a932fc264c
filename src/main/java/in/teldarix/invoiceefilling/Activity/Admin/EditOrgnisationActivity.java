/*
 * Loads one organisation into an editable form and saves changes back. getOrganisationDetails
 * sends a GET request to VIEWORGANISATION with the company id from the "Companyid" extra and the
 * user id. It fills the fields from the "Details" array and matches the three spinners by text. If
 * the load fails, the form is hidden behind a panel whose Retry button loads it again. Save runs
 * validate and, only when every check passes, updateOrganisation. That builds a JSON body with the
 * address nested under "addressDomain" and sends it with PUT to UPDATEORGANISATION. A "Success"
 * reply closes the screen, and every other outcome shows a toast and leaves the form as it is.
 */
package in.teldarix.invoiceefilling.Activity.Admin;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits one organisation (extra "Companyid"): its details are fetched from VIEWORGANISATION into
 * the form, and Save sends the form to UPDATEORGANISATION. The GSTIN cannot be changed.
 */
public class EditOrgnisationActivity extends AppCompatActivity {
    /**
     * Used as the screen name for analytics and as the log tag.
     */
    private final String TAG = EditOrgnisationActivity.class.getSimpleName();
    /**
     * gstinNo is a TextView, not an EditText, so the user cannot change the GSTIN. It is filled
     * from the fetched details and sent back unchanged.
     */
    private TextView actionbarTitle, gstinNo, gstinDate, list;
    private ImageView navbutton;
    private EditText orgName, pan, businessType, legalName, tradeName, aggregate, turnover,
            contactName, phone, email, address, pincode, city;
    private Spinner spinDealerType, spinEntity, spinState;
    /**
     * Kept as fields because select() looks up fetched values in them after the reply arrives.
     */
    private ArrayAdapter<String> dealerAdapter, entityAdapter, stateAdapter;
    private Button save, btnRetry;
    private ScrollView GSTetailsData;
    private RelativeLayout rr_NoConnection;
    /**
     * Read once from the "Companyid" extra. It is used by the fetch, by Retry and in the update
     * body.
     */
    private String Compnayid;
    /**
     * Loading and saving each have their own dialog field, so each reply dismisses only its own
     * dialog.
     */
    private SpotsDialog getOrganisationProgressDialog, updateOrganisationProgressDialog;
    private ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_edit_organisation);
        connectionDetector = ConnectionDetector.getInstance(this);
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("Edit Organisation");
        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Bundle extras = getIntent().getExtras();
        // Without extras, Compnayid stays null and is still used in the URL and the update body.
        if (extras != null) {
            Compnayid = extras.getString("Companyid");
        }

        GSTetailsData = findViewById(R.id.GSTetailsData);
        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        // The panel stays hidden until a load fails. The form itself is shown by
        // getOrganisationDetails.
        rr_NoConnection.setVisibility(View.GONE);

        gstinNo = findViewById(R.id.gstinNo);
        gstinDate = findViewById(R.id.gstinDate);
        orgName = findViewById(R.id.orgName);
        pan = findViewById(R.id.pan);
        businessType = findViewById(R.id.businessType);
        legalName = findViewById(R.id.legalName);
        tradeName = findViewById(R.id.tradeName);
        aggregate = findViewById(R.id.aggregate);
        turnover = findViewById(R.id.turnover);
        contactName = findViewById(R.id.contactName);
        phone = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        address = findViewById(R.id.address);
        pincode = findViewById(R.id.pincode);
        city = findViewById(R.id.city);
        spinDealerType = findViewById(R.id.spinDealerType);
        spinEntity = findViewById(R.id.spinEntity);
        spinState = findViewById(R.id.spinState);

        // Uses the same dealer and entity arrays as the create step, so values saved from there
        // are found by text in select(). States come from CommonConstants.statesList.
        dealerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, CreateOrganisationActivity1.dealerTypes);
        dealerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinDealerType.setAdapter(dealerAdapter);
        entityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, CreateOrganisationActivity1.entityTypes);
        entityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinEntity.setAdapter(entityAdapter);
        stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, CommonConstants.statesList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinState.setAdapter(stateAdapter);

        gstinDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes the new date into gstinDate, which is then sent as
                // "dateofIncorportation".
                Helper.dateSetStartEnd(EditOrgnisationActivity.this, gstinDate);
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry loads the details again for the same company and overwrites the fields.
                getOrganisationDetails(Compnayid, AppController.getInstance().getUserId_2());
            }
        });

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Update Organisation Button", getResources().getString(R.string.BUTTON), TAG);
                // The tap is tracked whether or not validation passes. Nothing is sent while any
                // field is marked.
                if (validate())
                    updateOrganisation();
            }
        });

        // The form starts with empty fields and default spinner choices until the first reply
        // fills it.
        getOrganisationDetails(Compnayid, AppController.getInstance().getUserId_2());
    }

    /**
     * Marks every empty or malformed required field at once; true when there is none.
     */
    private boolean validate() {
        // Checks eleven fields. GSTIN, registration date, business type and trade name are not
        // checked here, so they are sent as they are.
        boolean validation = true;
        if (orgName.getText().toString().trim().equals("")) {
            validation = false;
            orgName.setError("Please Enter Organisation Name");
        }
        // PAN is checked by its trimmed length only. It is upper-cased later, when the body is
        // built.
        if (pan.getText().toString().trim().length() != 10) {
            validation = false;
            pan.setError("Please Enter a 10 character PAN");
        }
        if (legalName.getText().toString().trim().equals("")) {
            validation = false;
            legalName.setError("Please Enter Name of the Registered Person");
        }
        if (aggregate.getText().toString().trim().equals("")) {
            validation = false;
            aggregate.setError("Please Enter Aggregate Turnover in the preceding Financial Year");
        }
        if (turnover.getText().toString().trim().equals("")) {
            validation = false;
            turnover.setError("Please Enter Aggregate Turnover from April to June 2017");
        }
        if (contactName.getText().toString().trim().equals("")) {
            validation = false;
            contactName.setError("Please Enter Contact Person Name");
        }
        // The phone passes with any 10 characters after trimming.
        if (phone.getText().toString().trim().length() != 10) {
            validation = false;
            phone.setError("Please Enter a 10 digit Phone Number");
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
            validation = false;
            email.setError("Please Enter a valid Email");
        }
        if (address.getText().toString().trim().equals("")) {
            validation = false;
            address.setError("Please Enter Address");
        }
        // The pincode passes with any 6 characters after trimming.
        if (pincode.getText().toString().trim().length() != 6) {
            validation = false;
            pincode.setError("Please Enter a 6 digit Pincode");
        }
        if (city.getText().toString().trim().equals("")) {
            validation = false;
            city.setError("Please Enter City");
        }
        return validation;
    }

    /**
     * Selects value in the spinner when the adapter holds it; otherwise the first entry stays.
     */
    private void select(Spinner spinner, ArrayAdapter<String> adapter, String value) {
        // ArrayAdapter.getPosition compares with equals, so the match is exact and case-sensitive.
        // For example, "Regular" gives position 0, while "regular" gives -1 and leaves the current
        // selection as it is.
        int position = adapter.getPosition(value);
        if (position >= 0)
            spinner.setSelection(position);
    }

    /**
     * Fills the form from the organisation's details, with the same request and response as
     * ViewOrganisationActivity.
     */
    private void getOrganisationDetails(String companyId, String UserId) {
        AppController.getInstance().trackEvent("Get Organisation Detail API", getResources().getString(R.string.API), TAG);
        // Builds VIEWORGANISATION?companyID=<companyId>&userID=<UserId>, with both values encoded
        // by the Uri builder.
        String myUrl = Uri.parse(CommonConstants.VIEWORGANISATION)
                .buildUpon().appendQueryParameter("companyID", companyId)
                .appendQueryParameter("userID", UserId)
                .build().toString();
        Helper.log(TAG, myUrl);

        getOrganisationProgressDialog = new SpotsDialog(EditOrgnisationActivity.this, R.style.Custom);
        getOrganisationProgressDialog.setCancelable(false);
        getOrganisationProgressDialog.show();
        // Shows the form again before a retry, because an earlier failure hid it.
        GSTetailsData.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        if (connectionDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, myUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // Every element writes to the same fields, so if the array holds
                                // more than one element, the last one's values remain. An empty
                                // array leaves the form as it was.
                                JSONArray dataArr = new JSONObject(response).getJSONArray("Details");
                                for (int j = 0; j < dataArr.length(); j++) {
                                    JSONObject jobj = dataArr.getJSONObject(j);
                                    orgName.setText(jobj.getString("companyName"));
                                    gstinNo.setText(jobj.getString("GSTNINNO"));
                                    pan.setText(jobj.getString("PAN"));
                                    // The registration date is shown in gstinDate exactly as the
                                    // server sends it.
                                    gstinDate.setText(jobj.getString("DateofIncorportation"));
                                    email.setText(jobj.getString("emailID"));
                                    businessType.setText(jobj.getString("bussinessType"));
                                    // Spinners are set by text through select(). A value missing
                                    // from the adapter's array leaves the spinner on its current
                                    // entry.
                                    select(spinEntity, entityAdapter, jobj.getString("legalEntityType"));
                                    select(spinDealerType, dealerAdapter, jobj.getString("DealerType"));
                                    legalName.setText(jobj.getString("LegalNameoftheRegisteredPerson"));
                                    tradeName.setText(jobj.getString("TradeName"));
                                    aggregate.setText(jobj.getString("PrecedingFinancialYearTurnover"));
                                    turnover.setText(jobj.getString("AprilToJune2017Turnover"));
                                    contactName.setText(jobj.getString("contactPersonName"));
                                    phone.setText(jobj.getString("contactPersonNumber"));
                                    address.setText(jobj.getString("address1"));
                                    pincode.setText(jobj.getString("pincode"));
                                    select(spinState, stateAdapter, jobj.getString("state"));
                                    city.setText(jobj.getString("city"));
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(EditOrgnisationActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.VIEWORGANISATION + " :" + e);
                                e.printStackTrace();
                                GSTetailsData.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // Closes the load dialog after both success and a parse failure.
                                if (getOrganisationProgressDialog.isShowing())
                                    getOrganisationProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getOrganisationProgressDialog.isShowing())
                            getOrganisationProgressDialog.dismiss();
                        // On a Volley error the form is hidden and the panel shows a message
                        // chosen by error type. A ParseError shows the network message, and any
                        // other type keeps the panel's previous text.
                        GSTetailsData.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Also passes the HTTP status of the failed reply to a popup.
                            Helper.errorCodePopup(EditOrgnisationActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(EditOrgnisationActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Headers come from AppController each time Volley builds the request.
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline: no request is made, and the form is replaced by the no-internet panel with
            // Retry.
            if (getOrganisationProgressDialog.isShowing())
                getOrganisationProgressDialog.dismiss();
            GSTetailsData.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Sends the form with the field names of the create request (SETUPORGANISATION) plus the
     * company id. A reply whose "Status" is "Success" closes the screen.
     */
    private void updateOrganisation() {
        AppController.getInstance().trackEvent("Update Organisation API", getResources().getString(R.string.API), TAG);
        // The request keys are mostly lower-camel-case forms of the keys read in
        // getOrganisationDetails, for example "GSTNINNO" read and "gSTNINNO" sent. Address,
        // pincode, city and state go inside "addressDomain".
        JSONObject postparams = new JSONObject();
        JSONObject addressDomain = new JSONObject();
        try {
            postparams.put("companyID", Compnayid);
            postparams.put("userID", AppController.getInstance().getUserId_2());
            postparams.put("companyName", orgName.getText().toString().trim());
            // The GSTIN is sent untrimmed, as the server supplied it.
            postparams.put("gSTNINNO", gstinNo.getText().toString());
            // PAN is the only field upper-cased here, matching the create step, where it is
            // upper-cased before being passed on.
            postparams.put("pAN", pan.getText().toString().trim().toUpperCase());
            postparams.put("dateofIncorportation", gstinDate.getText().toString());
            postparams.put("emailID", email.getText().toString().trim());
            postparams.put("contactPersonName", contactName.getText().toString().trim());
            postparams.put("contactPersonNumber", phone.getText().toString().trim());
            postparams.put("bussinessType", businessType.getText().toString().trim());
            // Spinner values are sent as their display text.
            postparams.put("dealerType", spinDealerType.getSelectedItem().toString());
            postparams.put("legalNameoftheRegisteredPerson", legalName.getText().toString().trim());
            postparams.put("legalEntityType", spinEntity.getSelectedItem().toString());
            postparams.put("tradeName", tradeName.getText().toString().trim());
            postparams.put("precedingFinancialYearTurnover", aggregate.getText().toString().trim());
            postparams.put("aprilToJune2017Turnover", turnover.getText().toString().trim());
            addressDomain.put("address1", address.getText().toString().trim());
            addressDomain.put("pincode", pincode.getText().toString().trim());
            addressDomain.put("city", city.getText().toString().trim());
            addressDomain.put("state", spinState.getSelectedItem().toString());
            postparams.put("addressDomain", addressDomain);
            Helper.log(TAG, postparams.toString());
        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
        Helper.log(TAG, CommonConstants.UPDATEORGANISATION);
        // Not cancelable, so the form cannot be edited or submitted again while the PUT is
        // running.
        updateOrganisationProgressDialog = new SpotsDialog(EditOrgnisationActivity.this, R.style.Custom);
        updateOrganisationProgressDialog.setCancelable(false);
        updateOrganisationProgressDialog.show();
        if (connectionDetector.isConnectingToInternet()) {
            // Volley serialises postparams as the JSON body of a PUT request and parses the reply
            // as a JSONObject.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, CommonConstants.UPDATEORGANISATION, postparams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // The Status value is compared ignoring case. A reply without "Status"
                        // throws, so the catch runs with no toast and the screen stays open.
                        if (response.getString("Status").equalsIgnoreCase("Success")) {
                            Toast.makeText(getApplication(), "Organisation Updated Successfully", Toast.LENGTH_SHORT).show();
                            // finish returns to the screen that opened this one. No result is set.
                            finish();
                        } else {
                            Toast.makeText(getApplication(), "Something went wrong. Please try again!!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(EditOrgnisationActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        if (updateOrganisationProgressDialog.isShowing())
                            updateOrganisationProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (updateOrganisationProgressDialog.isShowing())
                            updateOrganisationProgressDialog.dismiss();
                        // Update failures are shown as toasts, not the panel, so the user's edits
                        // stay in the form for another try.
                        if (error instanceof NetworkError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            // Also passes the HTTP status of the failed reply to a popup.
                            Helper.errorCodePopup(EditOrgnisationActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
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
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Offline: the dialog is closed and a toast is shown. The form keeps the edits, so
            // Save can be tapped again.
            if (updateOrganisationProgressDialog.isShowing())
                updateOrganisationProgressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view every time the screen comes to the front.
        AppController.getInstance().trackScreenView(TAG);
    }
}
