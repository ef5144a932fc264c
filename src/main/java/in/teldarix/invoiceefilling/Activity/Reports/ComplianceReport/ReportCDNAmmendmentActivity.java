/*
 * Shows a credit/debit note report for the selected company as a searchable list, with a spinner
 * to choose the financial period. Choosing a period runs getCDNReport, which sends a Volley GET
 * and parses the JSON body with Gson into cdnAmdtArrayList. The full list is then copied into
 * tempCdnAmdtArrayList, which is the list the CdnAdapter displays. Search text goes through
 * onQueryTextChange into filterCompanies, which rebuilds that copy from the full list. The
 * blocking progress dialog and the shared no-data overlay (rr_NoConnection with its message in
 * list) are set by whichever path finishes last.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter;
import in.teldarix.invoiceefilling.Adapter.Reports.CdnAdapter.CdnAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Constants.Reports.CDNGson.CdnArrayGson;
import in.teldarix.invoiceefilling.Constants.Reports.CDNGson.CdnArrayListGson;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as the SearchView listener, so every keystroke in the search box re-filters the
 * rows that are shown.
 */
public class ReportCDNAmmendmentActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private final String TAG = ReportCDNAmmendmentActivity.class.getSimpleName();
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.simpleSpinner)
    Spinner simpleSpinner;
    @BindView(R.id.rv_cdn_ammendment_data)
    RecyclerView rv_cdn_ammendment_data;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    private AlertDialog getComplianceProgressDialog;
    private Activity activity;
    private CdnAdapter cdnAdapter;
    /**
     * Holds every row from the last successful response; filtering only reads it, so clearing the
     * search brings back all rows.
     */
    private ArrayList<CdnArrayListGson> cdnAmdtArrayList = new ArrayList<>();
    /**
     * Holds the rows the adapter currently shows; each fetch or filter replaces it with a new
     * list, so the adapter is rebuilt instead of notified.
     */
    private ArrayList<CdnArrayListGson> tempCdnAmdtArrayList = new ArrayList<>();
    /**
     * Sent as the financialYear query parameter; it is only the initial label until the spinner
     * callback overwrites it.
     */
    private String financialPeriod = "2017-2018";
    private String screen = "";
    /**
     * Filled from the "Type" extra in onCreate and sent as the type query parameter.
     */
    private String screenType = "";

    /**
     * Keeps a row if its invoice number, old invoice number, seller GSTIN or buyer GSTIN contains
     * the query, ignoring case. Both sides are lowercased, so the query "27ab" matches a seller
     * GSTIN that contains "27AB".
     */
    private void filterCompanies(String filterBy) {
        tempCdnAmdtArrayList = new ArrayList<>();

        // An empty query copies the whole list back, which is how clearing the search restores
        // every row.
        if (filterBy.equalsIgnoreCase("")) {
            tempCdnAmdtArrayList.addAll(cdnAmdtArrayList);
        } else {
            for (int i = 0; i < cdnAmdtArrayList.size(); i++) {
                if ((cdnAmdtArrayList.get(i).getInvoiceNo().toLowerCase()).contains(filterBy.toLowerCase())
                        || (cdnAmdtArrayList.get(i).getOldInvoiceNo().toLowerCase()).contains(filterBy.toLowerCase())
                        || (cdnAmdtArrayList.get(i).getSellerGSTIN().toLowerCase()).contains(filterBy.toLowerCase())
                        || (cdnAmdtArrayList.get(i).getBuyerGSTIN().toLowerCase()).contains(filterBy.toLowerCase())) {
                    tempCdnAmdtArrayList.add(cdnAmdtArrayList.get(i));
                }
            }
        }

        // With zero matches the list is hidden and the overlay takes its place; the retry button
        // is hidden because fetching again would not change a local filter result.
        if (tempCdnAmdtArrayList.size() == 0) {
            rv_cdn_ammendment_data.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
        } else {
            rv_cdn_ammendment_data.setVisibility(View.VISIBLE);
            rr_NoConnection.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
        }
        // The no-data text is set in both branches but is only visible when the overlay is shown.
        list.setText(activity.getResources().getString(R.string.noData));
        cdnAdapter = new CdnAdapter(this, tempCdnAmdtArrayList);
        rv_cdn_ammendment_data.setAdapter(cdnAdapter);
    }

    /**
     * Builds the report URL from the selected company, its GSTIN, financialPeriod and screenType.
     * It then shows a blocking dialog and either queues the request or, when offline, shows the
     * no-internet message at once.
     */
    private void getCDNReport() {
        String CDN_AMMENDMENT_URL = CommonConstants.COMPCDNREPORT;
        String qurl = android.net.Uri.parse(CDN_AMMENDMENT_URL)
                .buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("sellerGSTIN", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialYear", financialPeriod)
                .appendQueryParameter("type", screenType)
                .build().toString();

        Helper.log(TAG, qurl);
        // Hides both the old rows and any old message so neither is visible while the new request
        // is loading.
        rv_cdn_ammendment_data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        //Showing Progress Dialog
        getComplianceProgressDialog = new SpotsDialog(this, R.style.Custom);
        // The dialog cannot be cancelled, so input stays blocked until a response, an error or the
        // offline branch dismisses it.
        getComplianceProgressDialog.setCancelable(false);
        getComplianceProgressDialog.show();

        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    qurl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Cleared first so that, if parsing throws, search filters an empty list
                        // rather than rows from a previous period.
                        cdnAmdtArrayList = new ArrayList<>();
                        JSONObject jsonObj = new JSONObject(response);
                        // Fails early when the report array is missing
                        jsonObj.getJSONArray("report_credit_debit");

                        // Gson reads the same body again from its UTF-8 bytes; the JSONObject
                        // above is only a check that the key exists.
                        InputStream stream = new ByteArrayInputStream(response.getBytes(Charset.forName("UTF-8")));
                        InputStreamReader reader = new InputStreamReader(stream);

                        Gson gson = new Gson();
                        CdnArrayGson cdnArrayGson = gson.fromJson(reader, CdnArrayGson.class);
                        // If Gson gives a null list here, addAll below throws a
                        // NullPointerException, and the catch turns that into the server-error
                        // message.
                        cdnAmdtArrayList = cdnArrayGson.getReport_credit_debit();
                        tempCdnAmdtArrayList = new ArrayList<>();
                        tempCdnAmdtArrayList.addAll(cdnAmdtArrayList);
                        // A non-empty result shows the list; an empty one shows the overlay with
                        // the no-data text and no retry button.
                        if (tempCdnAmdtArrayList.size() > 0) {
                            rv_cdn_ammendment_data.setVisibility(View.VISIBLE);
                            cdnAdapter = new CdnAdapter(ReportCDNAmmendmentActivity.this, tempCdnAmdtArrayList);
                            rv_cdn_ammendment_data.setAdapter(cdnAdapter);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                            btnRetry.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // Any parsing or missing-key failure is reported and logged, and the user
                        // sees the server-error text.
                        Helper.sendCrashReportDetails(ReportCDNAmmendmentActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.COMPCDNREPORT + " :" + e);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        e.printStackTrace();
                    } finally {
                        // Runs after both success and failure, so the dialog is always dismissed
                        // once a response arrives.
                        if (getComplianceProgressDialog.isShowing()) {
                            getComplianceProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Dismisses the dialog first so that a failure while choosing the message does
                    // not leave the screen blocked.
                    try {
                        //On error stops the Progress Dialog
                        if (getComplianceProgressDialog.isShowing()) {
                            getComplianceProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // Maps each Volley error type to a message. ParseError shares the
                        // network-error text, and an error type not listed keeps whatever text
                        // list already holds.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A ServerError also passes the HTTP status code to the popup helper.
                            Helper.errorCodePopup(ReportCDNAmmendmentActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReportCDNAmmendmentActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);

                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Each request carries the headers built by AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Volley sends the request in the background and runs the listeners above on the main
            // thread, so they can touch views directly.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // Offline branch: no request is made, so the dialog shown above has to be dismissed
            // here.
            if (getComplianceProgressDialog.isShowing()) {
                getComplianceProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_cdn_ammendment);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Reads the title, screen and type passed by the caller; screen is only logged, while type
        // becomes a query parameter.
        Bundle bundle = getIntent().getExtras();
        String ActionBarTitle = bundle.getString("Title");
        screen = bundle.getString("Screen");
        screenType = bundle.getString("Type");
        Helper.log(TAG, "Screen: " + screen + " Type: " + screenType);
        getSupportActionBar().setTitle(ActionBarTitle);

        // Kept so filterCompanies can reach resources.
        activity = this;

        // initializing view with annotation
        ButterKnife.bind(this);

        //Set Company Details
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(financialPeriod);

        ArrayList<String> financialPeriods = new ArrayList<>();
        final ArrayList<OrgComp> orgComps = new ArrayList<>();

        // Keeps the first occurrence of each period, in order, so a year list with the same period
        // twice gives the spinner a single entry.
        for (FinancialYear fin : CommonConstants.financialYearArrayList) {
            if (!financialPeriods.contains(fin.getFinancialPeriod())) {
                OrgComp companies = new OrgComp();
                companies.setName(fin.getFinancialPeriod());
                orgComps.add(companies);
                financialPeriods.add(fin.getFinancialPeriod());
            }
        }

        Helper.log(TAG, "Size: " + orgComps.size());
        CustomSpinnerAdapter customAdapter = new CustomSpinnerAdapter(this, orgComps);
        simpleSpinner.setAdapter(customAdapter);
        simpleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes orgComps, which is the same list the spinner adapter was
                // built from.
                String selectedFinancialPeriod = orgComps.get(position).getName();
                Helper.log(TAG, "" + selectedFinancialPeriod);
                financialPeriod = selectedFinancialPeriod;
                financial_year.setText(selectedFinancialPeriod);
                // Each selection, including the one set in code below, reloads the report for that
                // period.
                getCDNReport();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Selects the last distinct period, and the resulting callback starts the first fetch.
        simpleSpinner.setSelection(orgComps.size() - 1);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_cdn_ammendment_data.setLayoutManager(mLayoutManager);
        rv_cdn_ammendment_data.setHasFixedSize(true);
        // An adapter over the still-empty list keeps the view valid until the first response
        // replaces it.
        cdnAdapter = new CdnAdapter(this, tempCdnAmdtArrayList);
        rv_cdn_ammendment_data.setAdapter(cdnAdapter);

        //Retry Button Click
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request with the current period and type.
                getCDNReport();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search field text is styled white so it is readable on the colored action bar.
        getMenuInflater().inflate(R.menu.search_only, menu);
        SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextSize(16);
        searchEditText.setHint("Search");
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));

        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Always returns false, so menu handling continues after the home check.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle submit itself; filtering already happened as
        // the text changed.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        Helper.log(TAG + " Search: ", s);
        // Runs on every text change, so the list narrows as the user types.
        filterCompanies(s.toLowerCase());
        return false;
    }
}
