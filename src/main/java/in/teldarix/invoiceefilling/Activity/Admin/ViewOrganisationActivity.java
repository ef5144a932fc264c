/*
 * Shows one organisation's registration and contact details to an admin. onCreate binds the views,
 * reads the "Companyid" extra and calls ViewOrganisationList, which builds a GET URL from the
 * company and user ids and queues it through AppController. The response listener copies each
 * object of the "Details" array into the text views. Parse failures and the offline case swap the
 * details scroll view for the rr_NoConnection panel, whose retry button reruns the same request. A
 * non-cancelable progress dialog, kept in a field, is shown for each request and dismissed on
 * every outcome path, and the edit icon forwards the same company id to the edit screen.
 */
package in.teldarix.invoiceefilling.Activity.Admin;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewOrganisationActivity extends AppCompatActivity {
    /**
     * Used both as the log tag and as the screen and event name passed to the AppController
     * tracking calls.
     */
    private final String TAG = ViewOrganisationActivity.class.getSimpleName();
    private Helper help;
    private TextView actionbarTitle, organme, dealer_type, pincode, states, email, Cname, gstinNo;

    private TextView pan, Btype, entity, city, addd, phone, Gdate, Lname, Trade, agree, turnovers;
    /**
     * Read once from the intent extras in onCreate and shared by the edit button, the retry button
     * and the initial load; it stays null when the activity starts without extras.
     */
    private String Compnayid;
    private ImageView navbutton, edit;
    private ScrollView GSTetailsData;
    private Button btnRetry;
    private TextView list;
    private RelativeLayout rr_NoConnection;
    /**
     * Replaced on each call of ViewOrganisationList, so the listeners dismiss whichever dialog the
     * field holds when they run.
     */
    private SpotsDialog getSalesInvoiceProgressDialog;
    private ConnectionDetector connectionDetector;

    /**
     * On Create
     *
     * @param savedInstanceState Result from saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_view_organisation);
        connectionDetector = ConnectionDetector.getInstance(this);
        Window window = this.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window paint its own status bar, which setStatusBarColor needs on Lollipop and later.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        actionbarTitle = findViewById(R.id.actionbarTitle);
        navbutton = findViewById(R.id.navbutton);
        edit = findViewById(R.id.edit);



        // The id goes out under the key "Companyid", the same key onCreate reads, so the edit
        // screen receives the identifier this screen was opened with.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Edit Button", getResources().getString(R.string.BUTTON), TAG);
                Intent in = new Intent(ViewOrganisationActivity.this, EditOrgnisationActivity.class);
                in.putExtra("Companyid", Compnayid);
                startActivity(in);

            }
        });
        GSTetailsData = findViewById(R.id.GSTetailsData);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        // Hidden from the start; ViewOrganisationList resets it again before every request.
        rr_NoConnection.setVisibility(View.GONE);
        organme = findViewById(R.id.organme);
        dealer_type = findViewById(R.id.dealer_type);
        pincode = findViewById(R.id.pincode);
        states = findViewById(R.id.state);
        email = findViewById(R.id.email);
        Cname = findViewById(R.id.Cname);
        gstinNo = findViewById(R.id.gstinNo);
        pan = findViewById(R.id.pan);
        Btype = findViewById(R.id.Btype);
        entity = findViewById(R.id.entity);
        city = findViewById(R.id.city);
        addd = findViewById(R.id.add);
        phone = findViewById(R.id.phone);
        Gdate = findViewById(R.id.Gdate);
        Lname = findViewById(R.id.Lname);
        Trade = findViewById(R.id.Trade);
        agree = findViewById(R.id.agree);
        turnovers = findViewById(R.id.turnovers);
        // With no extras Compnayid stays null, the title stays blank and the request is still
        // sent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Compnayid = extras.getString("Companyid");
        }

        // The title shows the raw company id, not the organisation name that the response later
        // supplies.
        actionbarTitle.setText(Compnayid);
        // Retry reruns the whole load with the same company id and reads the user id again at
        // click time.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewOrganisationList(Compnayid,
                        AppController.getInstance().getUserId_2());

            }
        });
        // The first load runs only after every view is bound, because the response listener writes
        // straight into those fields.
        ViewOrganisationList(Compnayid,
                AppController.getInstance().getUserId_2());

    }

    /**
     * View Organisation list service
     *
     * @param companyId companyId
     * @param UserId    user id
     */
    private void ViewOrganisationList(final String companyId, final String UserId) {
        AppController.getInstance().trackEvent("Get Organisation Detail API", getResources().getString(R.string.API), TAG);
        // appendQueryParameter percent-encodes each value, so ids "C1" and "U9" give the base URL
        // followed by ?companyID=C1&userID=U9.
        Uri.Builder builder = Uri.parse(CommonConstants.VIEWORGANISATION)
                .buildUpon().appendQueryParameter("companyID", companyId)
                .appendQueryParameter("userID", UserId);
        String myUrl = builder.build().toString();
        Helper.log(TAG, myUrl);

        // The dialog is shown before the connectivity check so that both the online and the
        // offline branch have one to dismiss.
        getSalesInvoiceProgressDialog = new SpotsDialog(ViewOrganisationActivity.this, R.style.Custom);
        getSalesInvoiceProgressDialog.setCancelable(false);
        getSalesInvoiceProgressDialog.show();
        // Restoring the details view and hiding the error panel lets a retry after a failure start
        // from the normal layout.
        GSTetailsData.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        if (connectionDetector.isConnectingToInternet()) {
            final StringRequest stringRequest = new StringRequest(Request.Method.GET, myUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject dataMain = new JSONObject(response);
                                // getJSONArray throws JSONException when "Details" is missing,
                                // which reaches the catch below and shows the parsing message. An
                                // empty array skips the loop and leaves the views as they were.
                                JSONArray dataArr = dataMain.getJSONArray("Details");
                                // Every element writes into the same views, so when the array
                                // holds several entries only the last one stays on screen.
                                for (int j = 0; j < dataArr.length(); j++) {
                                    JSONObject jobj = dataArr.getJSONObject(j);
                                    // The value is read and discarded; getString still throws when
                                    // the key is absent, so the response must contain it, just as
                                    // it must contain "ServiceState".
                                    jobj.getString("companyID");
                                    String companyName = jobj.getString("companyName");
                                    String gstinNo = jobj.getString("GSTNINNO");
                                    String panN = jobj.getString("PAN");

                                    String Gdate = jobj.getString("DateofIncorportation");
                                    jobj.getString("ServiceState");

                                    String email = jobj.getString("emailID");
                                    String Btype = jobj.getString("bussinessType");
                                    String entity = jobj.getString("legalEntityType");
                                    String DealerType = jobj.getString("DealerType");
                                    String organizname = jobj.getString("LegalNameoftheRegisteredPerson");
                                    String Trade = jobj.getString("TradeName");

                                    String turnover = jobj.getString("PrecedingFinancialYearTurnover");
                                    String turnover1 = jobj.getString("AprilToJune2017Turnover");

                                    String contactPersonName = jobj.getString("contactPersonName");
                                    String contactPersonNumber = jobj.getString("contactPersonNumber");

                                    String address1 = jobj.getString("address1");
                                    String pincode = jobj.getString("pincode");
                                    String state = jobj.getString("state");
                                    String city = jobj.getString("city");

                                    organme.setText(companyName);
                                    dealer_type.setText(DealerType);
                                    // Qualified with the outer instance because the locals
                                    // declared above share these field names and would otherwise
                                    // shadow them.
                                    ViewOrganisationActivity.this.pincode.setText(pincode);
                                    states.setText(state);
                                    ViewOrganisationActivity.this.email.setText(email);
                                    ViewOrganisationActivity.this.Cname.setText(contactPersonName);
                                    ViewOrganisationActivity.this.gstinNo.setText(gstinNo);

                                    ViewOrganisationActivity.this.pan.setText(panN);
                                    ViewOrganisationActivity.this.Btype.setText(Btype);
                                    ViewOrganisationActivity.this.entity.setText(entity);
                                    ViewOrganisationActivity.this.city.setText(city);

                                    ViewOrganisationActivity.this.addd.setText(address1);
                                    ViewOrganisationActivity.this.phone.setText(contactPersonNumber);
                                    ViewOrganisationActivity.this.Gdate.setText(Gdate);
                                    ViewOrganisationActivity.this.Lname.setText(organizname);
                                    ViewOrganisationActivity.this.Trade.setText(Trade);
                                    // The preceding-year turnover is parsed and shown with two
                                    // decimals. A non-numeric value throws NumberFormatException,
                                    // which is caught below and switches the screen to the error
                                    // panel even though the earlier fields were already filled.
                                    // The April-to-June figure on the next line is shown
                                    // unformatted.
                                    agree.setText(Helper.format2DecAmountDouble(Double.valueOf(turnover)) + "");
                                    turnovers.setText(turnover1);

                                }

                            } catch (Exception e) {
                                // Any exception while parsing or filling the views is reported to
                                // the crash and analytics helpers, and the details are then
                                // replaced by the retry panel with a parsing message.
                                Helper.sendCrashReportDetails(ViewOrganisationActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.VIEWORGANISATION + " :" + e);
                                e.printStackTrace();
                                GSTetailsData.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText("Parsing error! Please try again after some time!!");

                            } finally {
                                // Runs on success and on failure, so the non-cancelable dialog
                                // never stays on screen after a response arrives.
                                if (getSalesInvoiceProgressDialog.isShowing()) {
                                    getSalesInvoiceProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Unlike the parse path, this listener leaves panel visibility unchanged, so
                    // the details view stays visible and only a toast explains the failure.
                    try {
                        if (getSalesInvoiceProgressDialog.isShowing()) {
                            getSalesInvoiceProgressDialog.dismiss();
                        }
                        // Each Volley error subclass gets its own message. An error matching none
                        // of these types gets no toast and is only logged.
                        if (error instanceof NetworkError) {
                            Toast.makeText(getApplicationContext(), "Please check your internet connection!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                            // The status code from the error's network response is passed to the
                            // helper popup. Any exception thrown while handling the error is
                            // caught below and reported, not rethrown.
                            Helper.errorCodePopup(ViewOrganisationActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG).show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ViewOrganisationActivity.this, e.getMessage(), e.getStackTrace());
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
            // The request runs on the shared AppController queue. Volley delivers both listeners
            // on the main thread, which is why they can touch the views directly.
            AppController.getInstance().addToRequestQueue(stringRequest);

        } else {
            // Offline, no request is made: the dialog is closed straight away and the no-internet
            // text is shown with the retry button.
            try {
                if (getSalesInvoiceProgressDialog.isShowing()) {
                    getSalesInvoiceProgressDialog.dismiss();
                }
                GSTetailsData.setVisibility(View.GONE);
                rr_NoConnection.setVisibility(View.VISIBLE);
                list.setText(getResources().getString(R.string.noInternet));

            } catch (Exception e) {
                Helper.sendCrashReportDetails(ViewOrganisationActivity.this, e.getMessage(), e.getStackTrace());
                AppController.getInstance().trackException(e);
                e.printStackTrace();

            }

        }
    }

    /**
     * Tracks the screen view on resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, including on return from the edit
        // screen, so each return is tracked as another screen view. The details are not reloaded
        // here.
        AppController.getInstance().trackScreenView(TAG);

    }
}
