/*
 * Shows the GSTR1 and GSTR3B e-filing status in a list, filtered by company (subsidiary), GSTIN
 * and a from/to return period. Loading runs as a chain: onCreate calls getCompanyList, its success
 * calls getGstinList for the first company, and the first GSTIN response takes the latest period
 * from CommonConstants.financialYearArrayList and calls getEfilingData. The network callbacks, the
 * filter dialog and the saved-instance bundle all read and write the same selection fields. The
 * filter's Apply button runs getEfilingData again with the new selection. getEfilingData picks one
 * of three report endpoints by whether the company and GSTIN are "All", and picks the row adapter
 * by the GSTIN alone.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import in.teldarix.invoiceefilling.Adapter.EfilingGraphAdapter;
import in.teldarix.invoiceefilling.Adapter.EfilingStatusGraphAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.GraphDashboard;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley delivers listener callbacks on the main thread, so the listeners below update views and
 * fields directly.
 */
public class ABEfilingGraphActivity extends AppCompatActivity {
    private final String TAG = ABEfilingGraphActivity.class.getSimpleName();
    @BindView(R.id.rv_efile)
    RecyclerView rv_efile;
    /**
     * Rows shown in rv_efile. Each successful report response replaces this list. In the
     * all-states case its first element is a header row of column captions, not data.
     */
    private ArrayList<MismatchReports> abEfilingList = new ArrayList<>();
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.list)
    TextView list;
    /**
     * Each request kind has its own spinner dialog so the company, GSTIN and report calls can each
     * dismiss the one they showed. Each dialog is created again every time its request starts.
     */
    private AlertDialog getOverviewGraphProgressDialog, companyProgressDialog, gstinProgressDialog;
    /**
     * Built in onCreate only so spin_gstin has a spinner before the filter dialog is first opened.
     * This dialog is never shown.
     */
    private Dialog layoutGSTIN;
    /**
     * Spinner index i maps to element i of these lists. A response of the matching request
     * replaces each list. If companyList is still empty when a report response finishes, the
     * companies are fetched again.
     */
    private ArrayList<GraphDashboard> companyList = new ArrayList<>(), gstinList = new ArrayList<>();
    /**
     * "All" as a company or GSTIN ID means no narrowing, and it also selects the endpoint in
     * getEfilingData. fromMonthSelected and toMonthSelected hold period codes as the filter builds
     * them. They stay empty until the first GSTIN response or an Apply.
     */
    private String companyIDSelected = "All", gstinIDSelected = "All", financialYearSelected = "2017-2018", fromMonthSelected = "", toMonthSelected = "";
    /**
     * Month numbers 1 to 12 of the current from and to period. Minus one, they index
     * CommonConstants.months_all to preselect spinner entries. 0 means no preference, and the
     * spinners then default to their last entry.
     */
    private int fromMonth = 7, toMonth = 3;
    private String typeSelected = "Yearly", companyName = "", gstinNo = "";
    private final String[] typeValue = {"Monthly", "Yearly"};
    private Spinner spin_gstin;
    private EfilingGraphAdapter efilingGraphAdapter;
    private EfilingStatusGraphAdapter efilingStatusGraphAdapter;

    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;

    /**
     * Only the first GSTIN response handled by this instance sets the default period and starts a
     * report load. Later GSTIN refreshes from the company spinner do not reload the report.
     */
    private boolean firstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Block screenshots of this screen
        Helper.noscreenshot(this);

        setContentView(R.layout.activity_ab_efiling_graph);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            // Clears a translucent status bar from KitKat on, so the colour set below shows.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Colour the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Must run before any bound view is used, since the company request's callbacks write to
        // the company TextView.
        ButterKnife.bind(this);
        getOverviewGraphProgressDialog = new SpotsDialog(this, R.style.Custom);

        // The filter layout is inflated here only to get a spin_gstin instance. openFilterDailog
        // later points spin_gstin at its own dialog's spinner, and getGstinList fills whichever
        // spinner the field holds at that moment.
        layoutGSTIN = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        layoutGSTIN.setContentView(R.layout.graph_filter_layout);
        spin_gstin = (Spinner) layoutGSTIN.findViewById(R.id.spin_gstin);

        // Restores the selection after recreation, using the keys onSaveInstanceState writes. The
        // load chain below still runs on the new instance, and its first GSTIN response replaces
        // the restored year and period with the latest one.
        if (savedInstanceState != null) {
            companyIDSelected = savedInstanceState.getString("companyID");
            companyName = savedInstanceState.getString("companyName");
            gstinIDSelected = savedInstanceState.getString("gstinID");
            gstinNo = savedInstanceState.getString("gstinNo");
            financialYearSelected = savedInstanceState.getString("financialYear");
            fromMonthSelected = savedInstanceState.getString("fromMonthSelected");
            toMonthSelected = savedInstanceState.getString("toMonthSelected");
            typeSelected = savedInstanceState.getString("type");
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Efiling");
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rv_efile.setLayoutManager(llManager);
        rv_efile.setHasFixedSize(true);
        // Starts on the empty list. getEfilingData sets a new adapter for every result.
        efilingGraphAdapter = new EfilingGraphAdapter(this, abEfilingList);
        rv_efile.setAdapter(efilingGraphAdapter);

        // Created now, but only attached to rv_efile when a report for a single GSTIN arrives.
        efilingStatusGraphAdapter = new EfilingStatusGraphAdapter(this, abEfilingList);

        // Starts the chain: company list, then GSTIN list, then the first report.
        getCompanyList();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses the current selection fields, including the period stored by the
                // first GSTIN response or the last Apply.
                getEfilingData(companyIDSelected, gstinIDSelected, fromMonthSelected, toMonthSelected, typeSelected);
            }
        });
    }

    /**
     * Fills companyList with the companies the user can filter by, then requests the GSTIN list
     * for its first entry. If the response has companyGstin entries, the list is "All Companies"
     * followed by those entries. Otherwise the subsidaryGstin entries are used alone, and if both
     * arrays are empty the list holds only the user's own company from AppController.
     */
    private void getCompanyList() {
        String url = Uri.parse(CommonConstants.GETCOMPANYLIST).buildUpon()
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .build().toString();
        Helper.log(TAG, url);
        companyProgressDialog = new SpotsDialog(this, R.style.Custom);
        companyProgressDialog.setCancelable(false);
        companyProgressDialog.show();
        // Offline, only the dialog is dismissed. companyList stays empty, so the next finished
        // getEfilingData response calls this method again.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {

                                JSONObject jsonObject = new JSONObject(response);
                                // A new list per response, so a repeat call from getEfilingData's
                                // finally block does not add duplicates to an earlier result.
                                companyList = new ArrayList<>();
                                JSONArray jArray = jsonObject.getJSONArray("companyGstin");
                                if (jArray.length() < 1) {
                                    // Read only when companyGstin has no entries.
                                    JSONArray jsonArray = jsonObject.getJSONArray("subsidaryGstin");
                                    if (jsonArray.length() < 1) {
                                        // Neither array has entries, so the user's own company
                                        // becomes the only choice. It is selected directly, and
                                        // reports target its ID instead of "All".
                                        GraphDashboard companyGraph = new GraphDashboard();
                                        companyGraph.setId(AppController.getInstance().getUserCompanyId());
                                        companyGraph.setName(AppController.getInstance().getUserLoginCompanyName());
                                        companyGraph.setGstin(AppController.getInstance().getUserLoginCompanyGSTIN());
                                        companyIDSelected = AppController.getInstance().getUserCompanyId();
                                        company.setText(AppController.getInstance().getUserLoginCompanyName());
                                        companyList.add(companyGraph);
                                    } else {
                                        // parseCompany appends to the companyList field (the empty
                                        // list just created) and returns that same object. With
                                        // exactly one entry it also selects that subsidiary. The
                                        // label shows the first entry.
                                        companyList = parseCompany(jsonArray);
                                        company.setText(companyList.get(0).getName());
                                    }

                                } else {
                                    // The "All" row goes in first so it sits at spinner position 0
                                    // and matches the default companyIDSelected of "All".
                                    GraphDashboard companyGraph = new GraphDashboard();
                                    companyGraph.setName("All Companies");
                                    companyGraph.setId("All");
                                    companyList.add(companyGraph);

                                    // parseCompany appends to the field, so the "All Companies"
                                    // row stays at index 0. For an array of A and B the list
                                    // becomes [All Companies, A, B]. With A alone it is [All
                                    // Companies, A], and companyIDSelected becomes A's ID, which
                                    // the filter spinner finds at index 1.
                                    companyList = parseCompany(jArray);
                                }

                                // Requests GSTINs for position 0. This ID can differ from
                                // companyIDSelected: in the one-entry case above the GSTINs are
                                // fetched for "All" while the selection is the single subsidiary.
                                getGstinList(companyList.get(0).getId());

                            } catch (Exception ex) {
                                // A parse failure is reported and logged. companyList may be left
                                // empty or partly filled, and no GSTIN request follows.
                                Helper.sendCrashReportDetails(ABEfilingGraphActivity.this, ex.getMessage(), ex.getStackTrace());
                                AppController.getInstance().trackException(ex);
                                Helper.log(TAG, "Error " + CommonConstants.GRAPHITC + " :" + ex);
                                ex.printStackTrace();
                            } finally {
                                // Dismisses the dialog after success and after a parse failure
                                // alike.
                                if (companyProgressDialog.isShowing()) {
                                    companyProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // A request failure only dismisses the dialog and logs. No message is
                        // shown, and companyList keeps its earlier contents.
                        if (companyProgressDialog.isShowing()) {
                            companyProgressDialog.dismiss();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception ex) {
                        Helper.sendCrashReportDetails(ABEfilingGraphActivity.this, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, ex.getMessage());
                    }
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    // Each of the three requests in this activity sends the common headers from
                    // AppController.addHeaders.
                    return AppController.addHeaders();
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            if (companyProgressDialog.isShowing()) {
                companyProgressDialog.dismiss();
            }
        }
    }

    /**
     * Loads the e-filing report for a company ID, state ID and from/to period codes and fills
     * rv_efile. Company "All" uses GETEFILINGGRAPHREPORT. A specific company with GSTIN "All" uses
     * GETEFILINGSTATEGRAPHREPORT. A specific company and GSTIN use GETEFILINGMONTHGRAPHREPORT. All
     * three send the same five query parameters. How the response is parsed depends only on
     * stateID: "All" gives summary rows for EfilingGraphAdapter, and any other value gives
     * per-return status rows for EfilingStatusGraphAdapter.
     */
    private void getEfilingData(String subsidiaryID, String stateID, String from, String to, String fbType) {
        String url = "";
        if (subsidiaryID.equalsIgnoreCase("All")) {
            url = Uri.parse(CommonConstants.GETEFILINGGRAPHREPORT).buildUpon()
                    .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                    .appendQueryParameter("subsidiaryID", subsidiaryID)
                    .appendQueryParameter("stateID", stateID)
                    .appendQueryParameter("from", from)
                    .appendQueryParameter("to", to)
                    .build().toString();
        } else {
            // For example, company "S1" with GSTIN "All" lands here. Company "All" takes the first
            // branch whatever stateID is, so its rows are still parsed by stateID below.
            if (stateID.equalsIgnoreCase("All")) {
                url = Uri.parse(CommonConstants.GETEFILINGSTATEGRAPHREPORT).buildUpon()
                        .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                        .appendQueryParameter("subsidiaryID", subsidiaryID)
                        .appendQueryParameter("stateID", stateID)
                        .appendQueryParameter("from", from)
                        .appendQueryParameter("to", to)
                        .build().toString();
            } else {
                url = Uri.parse(CommonConstants.GETEFILINGMONTHGRAPHREPORT).buildUpon()
                        .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                        .appendQueryParameter("subsidiaryID", subsidiaryID)
                        .appendQueryParameter("stateID", stateID)
                        .appendQueryParameter("from", from)
                        .appendQueryParameter("to", to)
                        .build().toString();
            }
        }
        Helper.log(TAG, url);
        // A new dialog per call. The listeners dismiss whatever dialog the field holds when they
        // fire, so a second call made before the first finishes leaves the earlier dialog to
        // nobody.
        getOverviewGraphProgressDialog = new SpotsDialog(this, R.style.Custom);

        getOverviewGraphProgressDialog.setCancelable(false);
        getOverviewGraphProgressDialog.show();

        // Hides the results and the message panel while loading. Retry is shown again in case an
        // earlier empty result hid it.
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // The field gets a new list object. The adapters created earlier
                                // were built with the previous list, so a new adapter is built
                                // below for these rows.
                                abEfilingList = new ArrayList<>();

                                JSONArray jArray = jsonObject.getJSONArray("subSidiaryList");

                                // This branch must agree with the adapter choice below, because
                                // the two row kinds fill different MismatchReports fields.
                                if (stateID.equalsIgnoreCase("All")) {
                                    // Header row of column captions at index 0. Because it is
                                    // added on every pass of this branch, the list is never empty
                                    // here, so "No Data Available." can only appear for a
                                    // single-GSTIN report.
                                    MismatchReports rpt = new MismatchReports();
                                    rpt.setCustomerName("Subsidiary Name");
                                    rpt.setGs_pos("GSTR1");
                                    rpt.setAb_pos("GSTR3B");

                                    abEfilingList.add(rpt);

                                    // Summary row: subsidiary ID in mreconkey, name in
                                    // customerName, the GSTR1 value in gs_pos and the GSTR3B value
                                    // in ab_pos, matching the header captions.
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jsonSubsidiaryList = jArray.getJSONObject(i);
                                        String subsidiaryId = jsonSubsidiaryList.getString("subsidiaryId");
                                        String subsiDiaryName = jsonSubsidiaryList.getString("subsiDiaryName");
                                        String gstr1 = jsonSubsidiaryList.getString("gstr1");
                                        String gstr3b = jsonSubsidiaryList.getString("gstr3b");


                                        MismatchReports mismatchReports = new MismatchReports();

                                        mismatchReports.setMreconkey(subsidiaryId);
                                        mismatchReports.setCustomerName(subsiDiaryName);
                                        mismatchReports.setGs_pos(gstr1);
                                        mismatchReports.setAb_pos(gstr3b);


                                        abEfilingList.add(mismatchReports);
                                    }
                                } else {
                                    // Status rows use the uppercase "GSTR1" and "GSTR3B" keys plus
                                    // a colour, due date and filing date for each return.
                                    // getString throws on any missing key, which sends the whole
                                    // response to the catch block.
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jsonSubsidiaryList = jArray.getJSONObject(i);
                                        String subsidiaryId = jsonSubsidiaryList.getString("subsidiaryId");
                                        String subsiDiaryName = jsonSubsidiaryList.getString("subsiDiaryName");
                                        String gstr1 = jsonSubsidiaryList.getString("GSTR1");
                                        String gstr3b = jsonSubsidiaryList.getString("GSTR3B");
                                        String gstr1color = jsonSubsidiaryList.getString("gstr1color");
                                        String gstr3bcolor = jsonSubsidiaryList.getString("gstr3bcolor");
                                        String gstr1duedate = jsonSubsidiaryList.getString("gstr1duedate");
                                        String gstr3bduedate = jsonSubsidiaryList.getString("gstr3bduedate");
                                        String gstr1filingdate = jsonSubsidiaryList.getString("gstr1filingdate");
                                        String gstr3bfilingdate = jsonSubsidiaryList.getString("gstr3bfilingdate");


                                        MismatchReports mismatchReports = new MismatchReports();

                                        mismatchReports.setMreconkey(subsidiaryId);
                                        mismatchReports.setCustomerName(subsiDiaryName);
                                        // GSTR1's value goes in gs_ivNo, its colour in gs_pos, its
                                        // due date in gs_ivDate and its filing date in
                                        // gs_financialPeriod. GSTR3B fills the matching ab_ fields
                                        // below.
                                        mismatchReports.setGs_ivNo(gstr1);
                                        mismatchReports.setGs_pos(gstr1color);
                                        mismatchReports.setGs_ivDate(gstr1duedate);
                                        mismatchReports.setGs_financialPeriod(gstr1filingdate);
                                        mismatchReports.setAb_ivNo(gstr3b);
                                        mismatchReports.setAb_pos(gstr3bcolor);
                                        mismatchReports.setAb_ivDate(gstr3bduedate);
                                        mismatchReports.setAb_financialPeriod(gstr3bfilingdate);

                                        abEfilingList.add(mismatchReports);
                                    }
                                }

                                // An empty result shows the message panel and hides retry.
                                // full_view stays hidden from the loading step.
                                if (abEfilingList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data Available.");
                                } else {
                                    // The adapter type follows stateID, as the parsing did.
                                    // setAdapter replaces whatever adapter rv_efile held.
                                    if (stateID.equalsIgnoreCase("All")) {
                                        efilingGraphAdapter = new EfilingGraphAdapter(ABEfilingGraphActivity.this, abEfilingList);
                                        rv_efile.setAdapter(efilingGraphAdapter);
                                    } else {
                                        efilingStatusGraphAdapter = new EfilingStatusGraphAdapter(ABEfilingGraphActivity.this, abEfilingList);
                                        rv_efile.setAdapter(efilingStatusGraphAdapter);
                                    }
                                    full_view.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception ex) {
                                Helper.sendCrashReportDetails(ABEfilingGraphActivity.this, ex.getMessage(), ex.getStackTrace());
                                AppController.getInstance().trackException(ex);
                                Helper.log(TAG, "Error " + CommonConstants.GETEFILINGGRAPHREPORT + " :" + ex);
                                ex.printStackTrace();
                                // A parse failure shows the network error text. Retry is still
                                // visible from the loading step, so the same request can be sent
                                // again.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.networkError));
                            } finally {
                                if (getOverviewGraphProgressDialog.isShowing()) {
                                    getOverviewGraphProgressDialog.dismiss();
                                }
                                // Runs after success or parse failure. If the companies never
                                // loaded (for example, the first getCompanyList call was offline),
                                // they are fetched again now.
                                if (companyList.size() == 0) {
                                    getCompanyList();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getOverviewGraphProgressDialog.isShowing()) {
                            getOverviewGraphProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Maps the Volley error type to a message. ParseError reuses the network
                        // error text. Any other error type leaves the text the list view already
                        // had. ServerError also opens Helper's status-code popup.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            Helper.errorCodePopup(ABEfilingGraphActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception ex) {
                        Helper.sendCrashReportDetails(ABEfilingGraphActivity.this, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, ex.getMessage());
                    }
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline, no request is queued and the no-internet text is shown. Retry stays
            // visible.
            if (getOverviewGraphProgressDialog.isShowing()) {
                getOverviewGraphProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Loads the GSTIN entries for a company ID into gstinList and into the spinner spin_gstin
     * currently holds, and reselects gstinIDSelected if it is still present. The company response
     * calls it once, and the filter's company spinner calls it on each selection. On the first
     * successful response only, it also sets the default period and starts the first report load.
     */
    private void getGstinList(final String companyID) {
        gstinProgressDialog = new SpotsDialog(this, R.style.Custom);
        gstinProgressDialog.setCancelable(false);
        gstinProgressDialog.show();
        // Unlike getCompanyList, this URL carries the given company ID, which may be "All".
        String url = Uri.parse(CommonConstants.GETGSTINLIST).buildUpon().appendQueryParameter("companyID", companyID).build().toString();
        Helper.log(TAG, url);

        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The GSTIN spinner listener reads this field by position, so it
                                // must match the labels built from it below.
                                gstinList = new ArrayList<>();
                                JSONArray jArray = jsonObject.getJSONArray("companyGstin");
                                // With no companyGstin entries there is one choice. It is "All
                                // Gstin" for company "All", otherwise the user's own company
                                // GSTIN. That choice is selected and shown at once.
                                if (jArray.length() < 1) {
                                    GraphDashboard gstinServiceModel;
                                    if (companyID.equalsIgnoreCase("All")) {
                                        gstinServiceModel = new GraphDashboard();
                                        gstinServiceModel.setName("All Gstin");
                                        gstinServiceModel.setId("All");
                                        gstinIDSelected = "All";
                                        gstin.setText("All GSTIN");
                                        gstinList.add(gstinServiceModel);
                                    } else {
                                        gstinServiceModel = new GraphDashboard();
                                        gstinServiceModel.setId(AppController.getInstance().getUserCompanyId());
                                        gstinServiceModel.setGstin(AppController.getInstance().getUserLoginCompanyGSTIN());
                                        // The display name is the state name that
                                        // Helper.getStateName returns for the GSTIN's first two
                                        // characters. A GSTIN shorter than two characters makes
                                        // substring throw, and the response is abandoned in the
                                        // catch block.
                                        gstinServiceModel.setName(Helper.getStateName(gstinServiceModel.getGstin().substring(0, 2)));
                                        gstinIDSelected = AppController.getInstance().getUserCompanyId();
                                        gstin.setText(gstinServiceModel.getName());
                                        gstinList.add(gstinServiceModel);
                                    }

                                } else {
                                    // The "All Gstin" row comes first, so index 0 means no GSTIN
                                    // narrowing. Each server entry uses stateId as its ID, and
                                    // that ID becomes the stateID sent to the report endpoints.
                                    GraphDashboard gstinServiceModel = new GraphDashboard();
                                    gstinServiceModel.setName("All Gstin");
                                    gstinServiceModel.setId("All");
                                    gstinList.add(gstinServiceModel);

                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jsonGstin = jArray.getJSONObject(i);

                                        gstinServiceModel = new GraphDashboard();
                                        gstinServiceModel.setId(jsonGstin.getString("stateId"));
                                        gstinServiceModel.setGstin(jsonGstin.getString("gstin"));
                                        gstinServiceModel.setName(jsonGstin.getString("stateGstinNo"));
                                        gstinList.add(gstinServiceModel);
                                    }
                                }

                                // Labels in the same order as gstinList, so spinner positions line
                                // up with list elements.
                                final ArrayList<String> gstinList1 = new ArrayList<>();
                                for (int i = 0; i < gstinList.size(); i++) {
                                    gstinList1.add(gstinList.get(i).getName());
                                }

                                ArrayAdapter gstinAdapter = new ArrayAdapter(ABEfilingGraphActivity.this, R.layout.graph_spinner, gstinList1);
                                gstinAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                                spin_gstin.setAdapter(gstinAdapter);

                                // Keeps the earlier GSTIN choice if the new list still contains
                                // it. If it does not, no selection call is made here.
                                for (int i = 0; i < gstinList.size(); i++) {
                                    if (gstinIDSelected.equalsIgnoreCase(gstinList.get(i).getId())) {
                                        spin_gstin.setSelection(i);
                                        break;
                                    }
                                }

                                // firstTime is cleared before the default-period steps. If one of
                                // them throws, the next GSTIN response does not try them again.
                                if (firstTime) {
                                    firstTime = false;
                                    if (gstinList.size() == 1) {
                                        gstin.setText(gstinList1.get(0));
                                    }
                                    // The last entry of financialYearArrayList is taken as the
                                    // latest period. Its financial period becomes the year, and
                                    // its return month value becomes both the from and to period.
                                    // If the list is empty, get(-1) throws and no report is
                                    // loaded.
                                    financialYearSelected = CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getFinancialPeriod();

                                    // The month number is the first two characters of the return
                                    // month value, parsed as an int. For a value such as "072017",
                                    // fromMonth and toMonth both become 7, which later preselects
                                    // months_all[6] in the filter spinners.
                                    fromMonth = Integer.parseInt(CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2));
                                    toMonth = Integer.parseInt(CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2));

                                    String fromToPeriod = "";
                                    // The two substrings join back into the full return month
                                    // value, so "072017" stays "072017", provided the value has at
                                    // least two characters.
                                    fromToPeriod = CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2) + CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(2);
                                    Helper.log(TAG, "financialYearSelected:- " + financialYearSelected);
                                    Helper.log(TAG, "fromtoPeriod:- " + fromToPeriod);

                                    financial_year.setText(financialYearSelected);
                                    // The label shows the same return month on both sides, a
                                    // one-month "from - to" range.
                                    type.setText(CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonth() + " - " + CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonth());

                                    // The default period is also stored in fromMonthSelected and
                                    // toMonthSelected, so retry and state saving use it until the
                                    // filter is applied.
                                    fromMonthSelected = fromToPeriod;
                                    toMonthSelected = fromToPeriod;
                                    // First report load, for a single month with from and to
                                    // equal.
                                    getEfilingData(companyIDSelected, gstinIDSelected, fromToPeriod, fromToPeriod, typeSelected);
                                }
                            } catch (Exception ex) {
                                Helper.sendCrashReportDetails(ABEfilingGraphActivity.this, ex.getMessage(), ex.getStackTrace());
                                AppController.getInstance().trackException(ex);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTINLIST + " :" + ex);
                                ex.printStackTrace();
                            } finally {
                                if (gstinProgressDialog.isShowing()) {
                                    gstinProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Errors become toasts, because this request has no message panel of its
                        // own.
                        if (gstinProgressDialog.isShowing()) {
                            gstinProgressDialog.dismiss();
                        }
                        Toast toast;
                        if (error instanceof NetworkError) {
                            toast = Toast.makeText(ABEfilingGraphActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {
                            toast = Toast.makeText(ABEfilingGraphActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG);
                            toast.show();
                            Helper.errorCodePopup(ABEfilingGraphActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            toast = Toast.makeText(ABEfilingGraphActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ParseError) {
                            toast = Toast.makeText(ABEfilingGraphActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {
                            toast = Toast.makeText(ABEfilingGraphActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception ex) {
                        Helper.sendCrashReportDetails(ABEfilingGraphActivity.this, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, ex.getMessage());
                    }
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline, the dialog is dismissed and a toast shown. gstinList and the spinner keep
            // their earlier contents.
            if (gstinProgressDialog.isShowing()) {
                gstinProgressDialog.dismiss();
            }
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds and shows a new filter dialog each time the filter menu item is chosen. The spinners
     * cascade: company triggers a GSTIN request, year rebuilds the from list, from rebuilds the to
     * list starting at the chosen month, and to sets the end period. Company and GSTIN IDs are
     * written to the fields as soon as a spinner reports a selection. The period fields and labels
     * change only on Apply, which then reloads the report.
     */
    private void openFilterDailog() {
        final Dialog layout = new Dialog(ABEfilingGraphActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout.setContentView(R.layout.graph_filter_layout);
        layout.setCancelable(true);

        Spinner spin_company = (Spinner) layout.findViewById(R.id.spin_company);
        // With the field rebound, getGstinList fills this dialog's spinner from now on. That
        // includes the request the company spinner starts when it reports its initial selection.
        spin_gstin = (Spinner) layout.findViewById(R.id.spin_gstin);
        Spinner spin_financialYear = (Spinner) layout.findViewById(R.id.spin_financial_year);
        final Spinner spin_from = (Spinner) layout.findViewById(R.id.spin_from);
        final Spinner spin_to = (Spinner) layout.findViewById(R.id.spin_to);
        LinearLayout ll_upper_limit = (LinearLayout) layout.findViewById(R.id.ll_upper_limit);
        TextView apply = (TextView) layout.findViewById(R.id.apply);

        ll_upper_limit.setVisibility(View.GONE);

        // One-element arrays let the anonymous listeners below replace these lists and strings,
        // since captured locals must be effectively final.
        final ArrayList<String>[] fromMonthList = new ArrayList[]{new ArrayList<String>()};

        final ArrayList<String>[] toMonthList = new ArrayList[]{new ArrayList<String>()};

        // Period codes built by the from and to listeners and read by Apply. They stay "" until
        // those listeners fire.
        final String[] fromtoPeriod = {""};
        final String[] totoPeriod = {""};

        // Creating Datasets for Company List.
        ArrayList<String> companyList1 = new ArrayList<>();
        for (int i = 0; i < companyList.size(); i++) {
            companyList1.add(companyList.get(i).getName());
        }

        // Creating adapter for company Spinner
        ArrayAdapter companyAdapter = new ArrayAdapter(ABEfilingGraphActivity.this, R.layout.graph_spinner, companyList1);
        companyAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
        spin_company.setAdapter(companyAdapter);

        // Preselects the current company. If none matches, the spinner stays at index 0.
        for (int i = 0; i < companyList.size(); i++) {
            if (companyIDSelected.equalsIgnoreCase(companyList.get(i).getId())) {
                spin_company.setSelection(i);
                break;
            }
        }

        // A spinner also reports its initial selection once the dialog is laid out. Opening the
        // dialog therefore requests the GSTIN list for the preselected company again.
        spin_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                companyIDSelected = companyList.get(pos).getId();
                companyName = companyList.get(pos).getName();

                // firstTime is already false by now, so this refreshes only the GSTIN spinner, not
                // the report.
                getGstinList(companyIDSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spin_gstin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // gstinNo holds the entry's display name, which Apply puts in the GSTIN label.
                gstinIDSelected = gstinList.get(pos).getId();
                gstinNo = gstinList.get(pos).getName();
                Helper.log(TAG, "GSTIN: " + gstinIDSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Creating Datasets for Financial year List.
        final ArrayAdapter<String>[] financialYearAdapter = new ArrayAdapter[]{null};
        final ArrayList<String> financialYearList = new ArrayList<>();

        // Unique financial periods in first-seen order. Entries that share a period, one per
        // return month as the year listener shows, collapse into one.
        for (FinancialYear financialYear : CommonConstants.financialYearArrayList) {
            if (!financialYearList.contains(financialYear.getFinancialPeriod()))
                financialYearList.add(financialYear.getFinancialPeriod());
        }

        // Creating adapter for financial year Spinner
        financialYearAdapter[0] = new ArrayAdapter(ABEfilingGraphActivity.this, R.layout.graph_spinner, financialYearList);
        financialYearAdapter[0].setDropDownViewResource(R.layout.graph_spinner_item);
        spin_financialYear.setAdapter(financialYearAdapter[0]);


        // Selects the position of financialYearSelected. There is no break, but every matching
        // pass sets the same position.
        for (int i = 0; i < financialYearList.size(); i++) {
            if (financialYearSelected.contains(financialYearList.get(i))) {
                spin_financialYear.setSelection(financialYearAdapter[0].getPosition(financialYearSelected));
            }
        }

        spin_financialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Choosing a different year clears fromMonth and toMonth, so the from and to
                // spinners fall back to their last entry instead of matching a month from another
                // year. On the initial callback for the stored year, both months are kept and
                // preselected.
                if (!financialYearSelected.equalsIgnoreCase(financialYearAdapter[0].getItem(pos))) {
                    fromMonth = 0;
                    toMonth = 0;
                }
                financialYearSelected = financialYearAdapter[0].getItem(pos);
                Helper.log(TAG, "GSTIN: " + financialYearSelected);

                // Display names of every return month in the chosen year, in
                // financialYearArrayList order.
                fromMonthList[0] = new ArrayList<>();
                for (FinancialYear year : CommonConstants.financialYearArrayList) {
                    if (financialYearSelected.equalsIgnoreCase(year.getFinancialPeriod())) {
                        fromMonthList[0].add(year.getReturnMonth());
                    }
                }


                // Creating adapter for from period Spinner
                ArrayAdapter fromPeriodAdapter = new ArrayAdapter(ABEfilingGraphActivity.this, R.layout.graph_spinner, fromMonthList[0]);
                fromPeriodAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_from.setAdapter(fromPeriodAdapter);

                if (fromMonth != 0) {
                    for (int i = 0; i < fromMonthList[0].size(); i++) {
                        // Compares the entry's first three letters with months_all[fromMonth - 1].
                        // With fromMonth 7 that is index 6. There is no break, so the last
                        // matching entry wins.
                        if (fromMonthList[0].get(i).substring(0, 3).equalsIgnoreCase(CommonConstants.months_all[fromMonth - 1])) {
                            spin_from.setSelection(i);
                        }
                    }
                } else {
                    // With no month preference, the last month of the year is chosen.
                    spin_from.setSelection(fromMonthList[0].size() - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spin_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {

                // Splits the display name at spaces. The first word becomes a month code through
                // Helper.getReturnPeriodCode, and the second word is appended unchanged. A name
                // without a space makes periodName[1] throw.
                fromtoPeriod[0] = fromMonthList[0].get(pos);
                String[] periodName = fromtoPeriod[0].split(" ");
                fromtoPeriod[0] = Helper.getReturnPeriodCode(periodName[0]) + periodName[1];

                // Stored in the field, so the year listener can reselect this month the next time
                // the dialog opens.
                fromMonth = Integer.parseInt(Helper.getReturnPeriodCode(periodName[0]));

                toMonthList[0] = new ArrayList<>();

                // The to list starts at the chosen from position, so the end period cannot come
                // before the start in list order. With six months and "from" at position 2, the to
                // list holds positions 2 to 5.
                for (int i = pos; i < fromMonthList[0].size(); i++) {
                    toMonthList[0].add(fromMonthList[0].get(i));
                }

                // Creating adapter for to period Spinner
                ArrayAdapter toPeriodAdapter = new ArrayAdapter(ABEfilingGraphActivity.this, R.layout.graph_spinner, toMonthList[0]);
                toPeriodAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_to.setAdapter(toPeriodAdapter);
                // Defaults to the last entry, then moves to the entry whose month matches toMonth.
                // If that month now falls before the from month, it is not in the list and the
                // last entry stays.
                if (toMonth != 0) {
                    spin_to.setSelection(toMonthList[0].size() - 1);
                    for (int i = 0; i < toMonthList[0].size(); i++) {
                        if (toMonthList[0].get(i).substring(0, 3).equalsIgnoreCase(CommonConstants.months_all[toMonth - 1])) {
                            spin_to.setSelection(i);
                        }
                    }
                } else {
                    spin_to.setSelection(toMonthList[0].size() - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spin_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {

                // Same conversion as the from listener. toMonth is stored for preselection next
                // time.
                totoPeriod[0] = toMonthList[0].get(pos);
                String[] toperiodName = totoPeriod[0].split(" ");
                totoPeriod[0] = Helper.getReturnPeriodCode(toperiodName[0]) + toperiodName[1];

                toMonth = Integer.parseInt(Helper.getReturnPeriodCode(toperiodName[0]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply reads fromtoPeriod and totoPeriod, which the from and to spinners set on
                // their initial selection after the dialog is shown. If either is still "",
                // substring(0, 2) throws.
                layout.dismiss();
                company.setText(companyName);
                gstin.setText(gstinNo);
                financial_year.setText(financialYearSelected);
                fromMonthSelected = fromtoPeriod[0];
                // Turns the code back into a readable label: the first two characters go through
                // Helper.getReturnPeriodName, and the rest follows after a space.
                String fyFromMonth = Helper.getReturnPeriodName(fromtoPeriod[0].substring(0, 2)) + " " + fromtoPeriod[0].substring(2);
                toMonthSelected = totoPeriod[0];
                String fyToMonth = Helper.getReturnPeriodName(totoPeriod[0].substring(0, 2)) + " " + totoPeriod[0].substring(2);
                type.setText(fyFromMonth + " - " + fyToMonth);
                // Reloads the report with the dialog's period codes. A GSTIN request started by
                // the company spinner may still be running, but it only refreshes the GSTIN list.
                getEfilingData(companyIDSelected, gstinIDSelected, fromtoPeriod[0], totoPeriod[0], typeSelected);
            }
        });

        layout.show();
    }

    /**
     * Appends one GraphDashboard per subsidiary object to the companyList field and returns that
     * same list, so callers reset or prefill companyList first. With exactly one entry it also
     * makes that subsidiary the current selection. With zero entries nothing is added. A missing
     * key throws JSONException to the caller's catch block.
     */
    private ArrayList<GraphDashboard> parseCompany(JSONArray jArray) throws JSONException {
        if (jArray.length() == 1) {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonCompany = jArray.getJSONObject(i);
                GraphDashboard companyGraph = new GraphDashboard();

                companyGraph.setId(jsonCompany.getString("subsidiaryId"));
                companyIDSelected = jsonCompany.getString("subsidiaryId");
                companyGraph.setName(jsonCompany.getString("subsidiaryName"));
                companyGraph.setGstin(jsonCompany.getString("subsidiaryGstinNo"));

                companyList.add(companyGraph);
            }
        } else {
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonCompany = jArray.getJSONObject(i);
                GraphDashboard companyGraph = new GraphDashboard();
                companyGraph.setId(jsonCompany.getString("subsidiaryId"));
                companyGraph.setName(jsonCompany.getString("subsidiaryName"));
                companyGraph.setGstin(jsonCompany.getString("subsidiaryGstinNo"));
                companyList.add(companyGraph);
            }
        }
        return companyList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the filter menu. Its filter item opens the filter dialog through
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                openFilterDailog();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns false even after an item was handled. The switch has already acted by then.
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same keys as onCreate. It runs after onCreate, so the labels are set here from
        // the restored values, and the network chain started in onCreate may overwrite them later.
        companyIDSelected = savedInstanceState.getString("companyID");
        companyName = savedInstanceState.getString("companyName");
        gstinIDSelected = savedInstanceState.getString("gstinID");
        gstinNo = savedInstanceState.getString("gstinNo");
        financialYearSelected = savedInstanceState.getString("financialYear");
        fromMonthSelected = savedInstanceState.getString("fromMonthSelected");
        toMonthSelected = savedInstanceState.getString("toMonthSelected");
        typeSelected = savedInstanceState.getString("type");

        company.setText(companyName);
        gstin.setText(gstinNo);
        financial_year.setText(financialYearSelected);
        // The period label is set only when both codes exist. Each code is split into its first
        // two characters, the month code, and the rest.
        if (!fromMonthSelected.isEmpty() && !toMonthSelected.isEmpty()) {
            type.setText(Helper.getReturnPeriodName(fromMonthSelected.substring(0, 2)) + " " + fromMonthSelected.substring(2) + " - " + Helper.getReturnPeriodName(toMonthSelected.substring(0, 2)) + " " + toMonthSelected.substring(2));
        }
        Helper.log("onRestoreInstanceState", "onRestoreInstanceState()");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // These eight keys match the reads in onCreate and onRestoreInstanceState.
        savedInstanceState.putString("companyID", companyIDSelected);
        savedInstanceState.putString("companyName", companyName);
        savedInstanceState.putString("gstinID", gstinIDSelected);
        savedInstanceState.putString("gstinNo", gstinNo);
        savedInstanceState.putString("financialYear", financialYearSelected);
        savedInstanceState.putString("fromMonthSelected", fromMonthSelected);
        savedInstanceState.putString("toMonthSelected", toMonthSelected);
        savedInstanceState.putString("type", typeSelected);
        super.onSaveInstanceState(savedInstanceState);
    }

}
