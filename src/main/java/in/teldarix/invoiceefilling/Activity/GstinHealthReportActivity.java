/*
 * Shows the user's companies as a list, with each row tied to a financial period picked from a
 * spinner. onCreate binds the views, fills the spinner with the distinct periods from
 * CommonConstants.financialYearArrayList, and starts getCompanyList, which requests the company
 * list through Volley. A successful response rebuilds the shared CommonConstants.companieslist,
 * copies it into tempCompaniesList and sets a new OrgCompAdapter. Each spinner choice rebuilds the
 * adapter from that same list with the new period. Request errors, unreadable responses and a
 * missing connection show the rr_NoConnection panel, whose retry button runs the request again.
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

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

import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter2;
import in.teldarix.invoiceefilling.Adapter.OrgCompAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GstinHealthReportActivity extends AppCompatActivity {
    private final String TAG = GstinHealthReportActivity.class.getSimpleName();

    /**
     * Retry panel, shown with a message in list when a load fails or there is no connection.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Holds the error or no-internet message shown inside the retry panel.
     */
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rv_companies_list)
    RecyclerView rv_companies_list;
    private Activity activity;
    private OrgCompAdapter companiesAdapter;
    /**
     * Kept in a field so both Volley callbacks can dismiss the dialog that getCompanyList showed;
     * each call makes a new dialog.
     */
    private SpotsDialog getCompaniesProgressDialog;
    /**
     * Rows given to every adapter. It starts empty, so the adapter set in onCreate shows nothing
     * until the first load succeeds, and each success replaces it with a fresh list.
     */
    private ArrayList<OrgComp> tempCompaniesList = new ArrayList<>();

    @BindView(R.id.simpleSpinner)
    Spinner simpleSpinner;
    /**
     * Period passed to every OrgCompAdapter; it is empty until the spinner reports a selection.
     */
    private String financialPeriodSelected = "";
    private ArrayList<FinancialYear> tempDropDown = new ArrayList<>();

    /**
     * Loads the companies for the given company and user IDs and rebinds the RecyclerView; called
     * from onCreate and from the retry button. The request is asynchronous, so this returns before
     * any result arrives.
     */
    private void getCompanyList(String company_ID, String user_ID) {
        AppController.getInstance().trackEvent("Get Client List API", getResources().getString(R.string.API), TAG);
        company_ID = Helper.encodeURL(company_ID);
        user_ID = Helper.encodeURL(user_ID);
        Uri builtUri = Uri.parse(CommonConstants.CLIENT).buildUpon()
                .appendQueryParameter("companyID", company_ID)
                .appendQueryParameter("userID", user_ID)
                .build();
        String urll = builtUri.toString();
        Helper.log(TAG, urll);
        // Not cancelable, so the user cannot close it. It is closed by the success handler's
        // finally block, the error handler, or the no-connection branch.
        getCompaniesProgressDialog = new SpotsDialog(this, R.style.Custom);
        getCompaniesProgressDialog.setCancelable(false);
        getCompaniesProgressDialog.show();
        // The retry panel is hidden at the start of every attempt. It is shown again on a request
        // error, on a response that cannot be read, or when there is no connection.
        rr_NoConnection.setVisibility(View.GONE);
        // With no connection no request is sent; the dialog just shown is closed at once and the
        // noInternet message appears.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        // A missing Details array throws here, and the catch below shows the retry
                        // panel with the network error text.
                        JSONArray objDetails = obj.getJSONArray("Details");
                        // The shared list is replaced rather than appended to, so a retry or
                        // reload does not duplicate companies.
                        CommonConstants.companieslist = new ArrayList<>();
                        for (int i = 0; i < objDetails.length(); i++) {
                            JSONObject details = objDetails.getJSONObject(i);
                            String company_id = details.getString("companyID");
                            String companyName = details.getString("companyName");
                            String GSTNINNO = details.getString("GSTNINNO");
                            String state_code = "";
                            String state = "-";
                            // Only non-empty text other than "null" counts as a GSTIN; otherwise
                            // the row keeps state code "" and state "-".
                            if (!GSTNINNO.equalsIgnoreCase("null") && !GSTNINNO.equalsIgnoreCase("")) {
                                // The first two characters are the state code, e.g. a GSTIN
                                // beginning "XY" gives "XY", which Helper.getStateName maps to a
                                // name. A value shorter than two characters throws and ends the
                                // whole parse in the catch below.
                                state_code = GSTNINNO.substring(0, 2);
                                state = Helper.getStateName(state_code);
                            }
                            String plantname = details.getString("PAN");
                            String roleMasterID = details.getString("roleMasterID");
                            String stated = details.getString("state");
                            OrgComp model = new OrgComp(company_id, companyName, GSTNINNO, state_code, plantname, AppController.getInstance().getUserType(), roleMasterID, stated, "", "", "", "");
                            // The looked-up name, or "-", is set after construction; the raw state
                            // field from the response goes to the constructor as stated.
                            model.setState(state);
                            CommonConstants.companieslist.add(model);
                        }

                        // A new list, not a cleared one, so the adapter bound earlier keeps its
                        // own list until the new adapter below replaces it.
                        tempCompaniesList = new ArrayList<>();
                        for (int i = 0; i < CommonConstants.companieslist.size(); i++) {
                            tempCompaniesList.add(CommonConstants.companieslist.get(i));
                        }

                        // Uses whatever period the spinner last reported, so a load that finishes
                        // after a selection keeps that period.
                        companiesAdapter = new OrgCompAdapter(GstinHealthReportActivity.this, tempCompaniesList, "company", "Health", financialPeriodSelected);
                        rv_companies_list.setAdapter(companiesAdapter);

                    } catch (Exception e) {
                        // Any failure while reading the response, including a missing key or a
                        // short GSTIN, is reported and shown as a network error with the retry
                        // panel.
                        Helper.sendCrashReportDetails(GstinHealthReportActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.CLIENT + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.networkError));
                    } finally {
                        // Runs after both success and failure, so the dialog is closed once the
                        // response has been handled.
                        if (getCompaniesProgressDialog.isShowing())
                            getCompaniesProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getCompaniesProgressDialog.isShowing())
                            getCompaniesProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);


                        // Each known Volley error type picks a message, and ParseError reuses the
                        // network error text. Any other VolleyError subtype leaves the message
                        // text as it was.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GstinHealthReportActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Volley calls this while sending, so this request carries the headers from
                    // AppController.addHeaders.
                    return AppController.addHeaders();
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        } else {

            if (getCompaniesProgressDialog.isShowing())
                getCompaniesProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstin_health_report);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Health Report");
        // Must follow setContentView because the bound views are looked up in the inflated layout;
        // the fields stay null until this call.
        ButterKnife.bind(this);
        tempDropDown = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < CommonConstants.financialYearArrayList.size(); i++) {
            tempDropDown.add(CommonConstants.financialYearArrayList.get(i));

        }
        // Distinct periods in first-seen order, e.g. entries with periods P1, P1, P2 give [P1,
        // P2]; the spinner shows one row per distinct period.
        final ArrayList<String> financialPeriods = new ArrayList<>();
        for (FinancialYear year : CommonConstants.financialYearArrayList
                ) {
            if (!financialPeriods.contains(year.getFinancialPeriod())) {
                financialPeriods.add(year.getFinancialPeriod());
            }
        }
        Helper.log(TAG, "Size: " + financialPeriods.size());
        // Spinner Drop down 
        CustomSpinnerAdapter2 customSpinnerAdapter = new CustomSpinnerAdapter2(getApplicationContext(), financialPeriods, "Big");
        simpleSpinner.setAdapter(customSpinnerAdapter);
        simpleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                // The position indexes financialPeriods directly because the spinner adapter was
                // built from this same list.
                String dictt = financialPeriods.get(position);

                Helper.log(TAG, "" + dictt);
                financialPeriodSelected = dictt;
                // Rebuilds the adapter from the current company list with the new period, without
                // asking the server again.
                companiesAdapter = new OrgCompAdapter(GstinHealthReportActivity.this, tempCompaniesList, "company", "Health", financialPeriodSelected);
                rv_companies_list.setAdapter(companiesAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        // Preselects the last distinct period, e.g. index 1 for [P1, P2]. The listener is already
        // attached, so it receives this selection and sets financialPeriodSelected.
        simpleSpinner.setSelection(financialPeriods.size() - 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_companies_list.setLayoutManager(linearLayoutManager);
        rv_companies_list.setHasFixedSize(true);
        // Sets an adapter over the still-empty list so the RecyclerView has one before the request
        // returns.
        companiesAdapter = new OrgCompAdapter(this, tempCompaniesList, "company", "Health", financialPeriodSelected);
        rv_companies_list.setAdapter(companiesAdapter);
        // First load; the IDs are read from AppController again on each retry rather than stored.
        getCompanyList(AppController.getInstance().getUserLoginCompanyId(), AppController.getInstance().getUserId_2());

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCompanyList(AppController.getInstance().getUserLoginCompanyId(), AppController.getInstance().getUserId_2());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow finishes this activity; the method returns false for every
        // item, this one included.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }
}
