/*
 * Shows a vendor filing-compliance summary as a stacked column chart and lets the user narrow it
 * by company, GSTIN, financial year and month range. On a fresh start the calls run in a chain:
 * the company list loads, then the GSTIN list for the first company, then on that first GSTIN load
 * the filing data for the latest period. The data response is streamed record by record into a
 * local database while five grade counters are tallied, and the chart is drawn from those
 * counters. The filter dialog writes the shared selection fields, and the instance-state callbacks
 * save and restore them together with the counters so a recreated screen can redraw without a
 * network call.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.Ingram;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIStackLabels;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.GraphDashboard;
import in.teldarix.invoiceefilling.Constants.Ingram.VendorReconDetailsFiling;
import in.teldarix.invoiceefilling.Constants.Ingram.VendorReconFiling;
import in.teldarix.invoiceefilling.Database.VendorReconDatabase;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static in.teldarix.invoiceefilling.Constants.CommonConstants.financialYearArrayList;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.months_all;

public class VendorFilingGraphActivity extends AppCompatActivity {

    /**
     * Log tag passed to every Helper.log call in this class.
     */
    private final String TAG = VendorFilingGraphActivity.class.getSimpleName();

    /**
     * Error panel shown when the data request fails or there is no connection; its message goes
     * into the list text view and btnRetry sits with it.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;

    /**
     * Filter bar that the scroll listener hides on a downward scroll and shows again on an upward
     * one.
     */
    @BindView(R.id.ll_filter)
    RelativeLayout ll_filter;

    @BindView(R.id.list)
    TextView list;

    @BindView(R.id.btnRetry)
    Button btnRetry;

    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;

    /**
     * Container for the chart and summary; it is hidden while data loads and made visible only
     * after readJsonStream returns without throwing.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;

    /**
     * Header labels showing the active company, GSTIN, financial year and month range; the filter
     * dialog's apply button and state restore both rewrite them.
     */
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.financial_year)
    TextView financial_year;
    /**
     * Opens the vendor filing details screen for the current company and GSTIN selection.
     */
    @BindView(R.id.show_data_overclaim)
    Button show_data_overclaim;

    /*Vendor Recon*/
    private ArrayList<String> xAxisMonthly = new ArrayList<>();
    /**
     * Restored from and saved to instance state under "dataMonthly"; onCreate draws the chart
     * straight from restored counters when this list is non-empty.
     */
    private ArrayList<GraphDashboard> abMonthlyList = new ArrayList<>();
    /**
     * Passed as a serializable extra to the details screen and saved under "detailsMonthly" so it
     * survives recreation.
     */
    private ArrayList<VendorReconFiling> abMonthlyDataList = new ArrayList<>();
    /**
     * Chart configuration; getStackedBarChart replaces it with a new object on every redraw
     * instead of changing it in place.
     */
    private HIOptions options;

    /**
     * Company and GSTIN choices that back the filter spinners, kept in the same order as the
     * adapters so a spinner index maps straight to an entry.
     */
    private ArrayList<GraphDashboard> companyList = new ArrayList<>();
    private ArrayList<GraphDashboard> gstinList = new ArrayList<>();
    /**
     * Each field is reassigned to a fresh SpotsDialog at the start of its request, and the
     * request's listeners dismiss whatever dialog the field holds when they run.
     */
    private AlertDialog getOverviewGraphProgressDialog, companyProgressDialog, gstinProgressDialog;
    /**
     * Current filter selection; "All" is the id used for every company or every GSTIN, and the two
     * period strings hold the return-period codes chosen in the filter dialog.
     */
    private String companyIDSelected = "All", gstinIDSelected = "All", financialYearSelected = "2017-2018", fromMonthSelected = "", toMonthSelected = "";
    /**
     * One-based month numbers used to preselect the month spinners through months_all[month - 1];
     * 0 means no month is set, and the spinner then falls back to its last entry.
     */
    private int fromMonth = 7, toMonth = 3;
    private String typeSelected = "NA", companyName = "All Companies";
    private String gstinNo = "All GSTIN";
    /**
     * Points at whichever dialog's GSTIN spinner was created last, so getGstinList always fills
     * the spinner currently on screen.
     */
    private Spinner spin_gstin;
    private int upperLimit = 10000, roundOff = 100;
    /**
     * Dialog built in onCreate only so that spin_gstin refers to a real spinner before any filter
     * dialog has been opened.
     */
    private Dialog layoutGSTIN;
    private final String[] typeValue = {"Monthly", "Yearly"};

    /**
     * Set to false by the first GSTIN load, so only that first load starts the data request; later
     * GSTIN reloads only refill the spinner.
     */
    private boolean firstTime = true;
    /**
     * Number of records read by the last readJsonStream pass; it is reset to 0 at the start of
     * each pass.
     */
    private long totalData = 0;

    /**
     * Per-grade record counts filled by readJsonStream; each one becomes the height of a single
     * column in the chart.
     */
    int compliantCount = 0;
    int partialCompliantCount = 0;
    int delayCount = 0;
    int notCompliantCount = 0;
    int notApplicableCount = 0;

    @BindView(R.id.hc)
    HIChartView chartViewOverClaim;

    private Gson gson;

    /**
     * Local store for the parsed filing records; it is emptied in onCreate and again before every
     * parse, so it only ever holds the latest response.
     */
    private VendorReconDatabase vendorReconDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Helper.noscreenshot(VendorFilingGraphActivity.this);
        setContentView(R.layout.activity_ingram_vendor_filing_graph);
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(VendorFilingGraphActivity.this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Vendor Recon Filing");
        ButterKnife.bind(VendorFilingGraphActivity.this);

        // Shared Gson instance that readJsonStream uses to turn each array element into a record
        // object.
        gson = new GsonBuilder().create();
        vendorReconDatabase = new VendorReconDatabase(VendorFilingGraphActivity.this);
        // Clears records left by an earlier visit before anything is loaded.
        vendorReconDatabase.deleteAllHsn();

        getOverviewGraphProgressDialog = new SpotsDialog(VendorFilingGraphActivity.this, R.style.Custom);

        // Uses the same filter layout as the real filter dialog, so it provides a GSTIN spinner
        // with the same ids.
        layoutGSTIN = new Dialog(VendorFilingGraphActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        layoutGSTIN.setContentView(R.layout.graph_filter_layout);
        spin_gstin = layoutGSTIN.findViewById(R.id.spin_gstin);

        /*SCROLL SLIDER*/
        nested_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Only the sign of the scroll step matters, so the bar toggles on every direction
                // change, no matter how small.
                if (scrollY > oldScrollY) {
                    Helper.log(TAG, "Scroll DOWN");
                    ll_filter.setVisibility(View.GONE);
                }
                if (scrollY < oldScrollY) {
                    Helper.log(TAG, "Scroll UP");
                    ll_filter.setVisibility(View.VISIBLE);
                }

                if (scrollY == 0) {
                    Helper.log(TAG, "TOP SCROLL");
                }

                // This check and the top-of-scroll check only log and have no effect on the
                // layout.
                if (scrollY == (v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight())) {
                    Helper.log(TAG, "BOTTOM SCROLL");
                }
            }
        });

        // The keys read here are the ones written in onSaveInstanceState, and
        // onRestoreInstanceState restores the same values again later and also refreshes the
        // header labels.
        if (savedInstanceState != null) {

            // Restore the saved filter and chart state
            companyIDSelected = savedInstanceState.getString("companyID");
            companyName = savedInstanceState.getString("companyName");
            gstinIDSelected = savedInstanceState.getString("gstinID");
            gstinNo = savedInstanceState.getString("gstinNo");
            financialYearSelected = savedInstanceState.getString("financialYear");
            fromMonthSelected = savedInstanceState.getString("fromMonthSelected");
            toMonthSelected = savedInstanceState.getString("toMonthSelected");
            typeSelected = savedInstanceState.getString("type");

            xAxisMonthly = savedInstanceState.getStringArrayList("xAxisMonthly");
            abMonthlyList = (ArrayList) savedInstanceState.getSerializable("dataMonthly");
            abMonthlyDataList = (ArrayList) savedInstanceState.getSerializable("detailsMonthly");

            compliantCount = savedInstanceState.getInt("compliant");
            partialCompliantCount = savedInstanceState.getInt("partialCompliant");
            delayCount = savedInstanceState.getInt("delay");
            notCompliantCount = savedInstanceState.getInt("notCompliant");
            notApplicableCount = savedInstanceState.getInt("notApplicable");
        }

        // Chart height is the screen height in pixels minus a margin that depends on orientation
        // and size: at ROTATION_270, 500 px gives 400 and 1000 px gives 800; in any other
        // rotation, 800 px gives 600 and 1200 px gives 800.
        float heightpx = getResources().getDisplayMetrics().heightPixels;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_270) {
            if (heightpx < 600) {
                ViewGroup.LayoutParams params = chartViewOverClaim.getLayoutParams();
                params.height = Math.round(heightpx) - 100;
            } else {
                ViewGroup.LayoutParams params = chartViewOverClaim.getLayoutParams();
                params.height = Math.round(heightpx) - 200;
            }
        } else {
            if (heightpx < 900) {
                ViewGroup.LayoutParams params = chartViewOverClaim.getLayoutParams();
                params.height = Math.round(heightpx) - 200;
            } else {
                ViewGroup.LayoutParams params = chartViewOverClaim.getLayoutParams();
                params.height = Math.round(heightpx) - 400;
            }
        }



        /*MONTHLY DATA*/
        xAxisMonthly = new ArrayList<>();
        // The five category labels are fixed in the same order as the five series in
        // getStackedBarChart, so index 0 is Fully Compliant and index 4 is Inactive/Cancelled;
        // this also replaces any restored x-axis list.
        xAxisMonthly.add("Fully Compliant");
        xAxisMonthly.add("Compliant but delay");
        xAxisMonthly.add("Partial Compliant");
        xAxisMonthly.add("Non Compliant");
        xAxisMonthly.add("Inactive/Cancelled");
        ArrayList<HISeries> series = new ArrayList<>();
        // An empty series list gives the chart view a valid configuration to show until real data
        // arrives.
        options = new HIOptions();
        options.setSeries(series);
        chartViewOverClaim.setOptions(this.options);

        // A restored non-empty list means the counters came from saved state, so the chart is
        // redrawn from them without any request; otherwise the load chain starts with the company
        // list.
        if (abMonthlyList.size() > 0) {
            getStackedBarChart("", "", xAxisMonthly, abMonthlyDataList);
        } else {
            getCompanyList();
        }

        // Retry runs only the data request with the current selection; if the company list is
        // still empty at that point, the data request's finally block starts the company load as
        // well.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGstr1vs3bData(companyIDSelected, gstinIDSelected, fromMonthSelected, toMonthSelected, typeSelected);
            }
        });

        /*goto filing details screen*/
        show_data_overclaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The details screen gets the current ids, an empty type and the monthly record
                // list as a serializable extra.
                Intent inFiling = new Intent(VendorFilingGraphActivity.this, VendorFilingDataActivity.class);
                Bundle bndFiling = new Bundle();
                bndFiling.putString("companyID", companyIDSelected);
                bndFiling.putString("gstinID", gstinIDSelected);
                bndFiling.putString("type", "");
                bndFiling.putSerializable("data", abMonthlyDataList);
                inFiling.putExtras(bndFiling);
                startActivity(inFiling);

            }
        });
    }

    private void getCompanyList() {

        // Asks for the companies linked to the logged-in user's company id.
        String getUrl = Uri.parse(CommonConstants.GETCOMPANYLIST)
                .buildUpon()
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .build().toString();
        Helper.log(TAG, getUrl);

        // Non-cancelable, so the user cannot reach the filters while the list is still loading;
        // every exit path of this method dismisses it.
        companyProgressDialog = new SpotsDialog(VendorFilingGraphActivity.this, R.style.Custom);
        companyProgressDialog.setCancelable(false);
        companyProgressDialog.show();

        // With no connection the dialog is only dismissed, with no message and no chain to the
        // GSTIN request.
        if (ConnectionDetector.getInstance(VendorFilingGraphActivity.this).isConnectingToInternet()) {

            StringRequest jobReq = new StringRequest(Request.Method.GET, getUrl,
                    new Response.Listener<String>() {

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(String response) {

                            Helper.log(TAG, response);
                            try {

                                JSONObject jsonObj = new JSONObject(response);

                                // Parsing json
                                companyList = new ArrayList<>();

                                JSONArray companyArray = jsonObj.getJSONArray("companyGstin");

                                // When companies exist, an "All Companies" entry is added first
                                // and parseCompany appends to that same list, so "All" stays at
                                // index 0 and is the id passed on to getGstinList.
                                if (companyArray.length() >= 1) {

                                    GraphDashboard obj = new GraphDashboard();
                                    obj.setName("All Companies");
                                    obj.setId("All");
                                    companyList.add(obj);

                                    companyList = parseCompany(companyArray);

                                } else {

                                    // With no companies, subsidiaries are used; a single
                                    // subsidiary becomes the selected company inside parseCompany,
                                    // and the header shows the first entry's name.
                                    JSONArray subsidaryGstin = jsonObj.getJSONArray("subsidaryGstin");
                                    if (subsidaryGstin.length() >= 1) {

                                        companyList = parseCompany(subsidaryGstin);

                                        company.setText(companyList.get(0).getName());

                                    } else {

                                        // With neither companies nor subsidiaries, the logged-in
                                        // company itself becomes the only choice and the
                                        // selection.
                                        GraphDashboard obj = new GraphDashboard();
                                        obj.setId(AppController.getInstance().getUserCompanyId());
                                        obj.setName(AppController.getInstance().getUserLoginCompanyName());
                                        obj.setGstin(AppController.getInstance().getUserLoginCompanyGSTIN());
                                        companyIDSelected = AppController.getInstance().getUserCompanyId();
                                        company.setText(AppController.getInstance().getUserLoginCompanyName());
                                        companyList.add(obj);

                                    }
                                }

                                // Index 0 is either "All" or the single fallback entry, so the
                                // first GSTIN list is always loaded for that entry.
                                getGstinList(companyList.get(0).getId());

                            } catch (Exception e) {

                                // A parse failure is reported and logged, but the GSTIN request is
                                // never made, so the chain stops here.
                                Helper.sendCrashReportDetails(VendorFilingGraphActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETCOMPANYLIST + " :" + e);
                                e.printStackTrace();

                            } finally {
                                // dismiss the progress dialog
                                if (companyProgressDialog.isShowing()) {
                                    companyProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // dismiss the progress dialog
                    try {
                        if (companyProgressDialog.isShowing()) {
                            companyProgressDialog.dismiss();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(VendorFilingGraphActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Every request in this class sends the headers that AppController.addHeaders
                // builds.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(jobReq);
        } else {

            if (companyProgressDialog.isShowing()) {
                companyProgressDialog.dismiss();
            }

        }
    }

    /**
     * Loads the GSTINs for one company id, fills the current GSTIN spinner and, on the first call
     * only, selects the latest financial period and starts the data request.
     */
    private void getGstinList(final String companyID) {

        gstinProgressDialog = new SpotsDialog(VendorFilingGraphActivity.this, R.style.Custom);
        gstinProgressDialog.setCancelable(false);
        gstinProgressDialog.show();

        String getUrl = Uri.parse(CommonConstants.GETGSTINLIST)
                .buildUpon()
                .appendQueryParameter("companyID", companyID)
                .build().toString();
        Helper.log(TAG, getUrl);

        if (ConnectionDetector.getInstance(VendorFilingGraphActivity.this).isConnectingToInternet()) {

            StringRequest jobReq = new StringRequest(Request.Method.GET, getUrl,
                    new Response.Listener<String>() {

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(String response) {

                            Helper.log(TAG, response);
                            try {

                                JSONObject jsonObj = new JSONObject(response);

                                // The list is rebuilt on every response, so spinner positions
                                // always match the newest response.
                                gstinList = new ArrayList<>();

                                // Parsing json
                                JSONArray gstinArray = jsonObj.getJSONArray("companyGstin");

                                // When GSTINs are returned, an "All Gstin" entry with id "All" is
                                // placed first, followed by one entry per state GSTIN whose id is
                                // the stateId value.
                                if (gstinArray.length() >= 1) {

                                    GraphDashboard obj = new GraphDashboard();
                                    obj.setName("All Gstin");
                                    obj.setId("All");
                                    gstinList.add(obj);

                                    for (int i = 0; i < gstinArray.length(); i++) {

                                        JSONObject gstinObj = gstinArray.getJSONObject(i);

                                        GraphDashboard gstinModel = new GraphDashboard();
                                        gstinModel.setId(gstinObj.getString("stateId"));
                                        gstinModel.setGstin(gstinObj.getString("gstin"));
                                        gstinModel.setName(gstinObj.getString("stateGstinNo"));

                                        gstinList.add(gstinModel);
                                    }

                                } else {

                                    // An empty response for "All" keeps the "All" choice; for a
                                    // specific company it falls back to the logged-in company's
                                    // GSTIN and labels it with the state name derived from its
                                    // first two characters.
                                    if (companyID.equalsIgnoreCase("All")) {

                                        GraphDashboard obj = new GraphDashboard();
                                        obj.setName("All Gstin");
                                        obj.setId("All");
                                        gstinIDSelected = "All";
                                        gstin.setText("All GSTIN");
                                        gstinList.add(obj);

                                    } else {

                                        GraphDashboard obj = new GraphDashboard();
                                        obj.setId(AppController.getInstance().getUserCompanyId());
                                        obj.setGstin(AppController.getInstance().getUserLoginCompanyGSTIN());
                                        obj.setName(Helper.getStateName(obj.getGstin().substring(0, 2)));
                                        gstinIDSelected = AppController.getInstance().getUserCompanyId();
                                        gstin.setText(obj.getName());
                                        gstinList.add(obj);

                                    }
                                }

                                ArrayList<String> gstinNameList1 = new ArrayList<>();

                                for (int i = 0; i < gstinList.size(); i++) {
                                    gstinNameList1.add(gstinList.get(i).getName());
                                }

                                ArrayAdapter<String> dataGSTINAdapter1 = new ArrayAdapter<>(VendorFilingGraphActivity.this,
                                        R.layout.graph_spinner, gstinNameList1);

                                dataGSTINAdapter1.setDropDownViewResource(R.layout.graph_spinner_item);
                                spin_gstin.setAdapter(dataGSTINAdapter1);

                                // The earlier selection is kept when its id is still present in
                                // the new list; the ids are compared ignoring case, and if there
                                // is no match the spinner stays on position 0.
                                for (int i = 0; i < gstinList.size(); i++) {
                                    if (gstinIDSelected.equalsIgnoreCase(gstinList.get(i).getId())) {
                                        spin_gstin.setSelection(i);
                                        break;
                                    }
                                }

                                if (firstTime) {
                                    firstTime = false;

                                    // A single-entry list has nothing to choose between, so its
                                    // name goes straight into the header label.
                                    if (gstinList.size() == 1) {
                                        gstin.setText(gstinNameList1.get(0));
                                    }

                                    // The last element of financialYearArrayList is treated as the
                                    // latest period; for a return-month value of "032018",
                                    // fromMonth and toMonth both become 3 and the period string is
                                    // "032018".
                                    financialYearSelected = financialYearArrayList.get(financialYearArrayList.size() - 1).getFinancialPeriod();
                                    fromMonth = Integer.parseInt(financialYearArrayList.get(financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2));
                                    toMonth = Integer.parseInt(financialYearArrayList.get(financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2));

                                    String fromtoPeriod = financialYearArrayList.get(financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2) +
                                            financialYearArrayList.get(financialYearArrayList.size() - 1).getReturnMonthValue().substring(2);

                                    Helper.log(TAG, "financialYearSelected:- " + financialYearSelected);
                                    Helper.log(TAG, "fromtoPeriod:- " + fromtoPeriod);

                                    financial_year.setText(financialYearSelected);
                                    // The range covers one month, so the header shows that month
                                    // name on both sides of the dash.
                                    type.setText(financialYearArrayList.get(financialYearArrayList.size() - 1).getReturnMonth() + " - " +
                                            financialYearArrayList.get(financialYearArrayList.size() - 1).getReturnMonth());

                                    fromMonthSelected = fromtoPeriod;
                                    toMonthSelected = fromtoPeriod;
                                    // Both ends of the range are the same period, so the first
                                    // load covers just the latest month.
                                    getGstr1vs3bData(companyIDSelected, gstinIDSelected, fromtoPeriod, fromtoPeriod, typeSelected);
                                }

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(VendorFilingGraphActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTINLIST + " :" + e);
                                e.printStackTrace();

                            } finally {
                                // dismiss the progress dialog
                                if (gstinProgressDialog.isShowing()) {
                                    gstinProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // dismiss the progress dialog
                    try {
                        if (gstinProgressDialog.isShowing()) {
                            gstinProgressDialog.dismiss();
                        }
                        // Only the five listed Volley error types get a toast; any other error is
                        // only logged.
                        if (error instanceof NetworkError) {
                            Toast toast = Toast.makeText(VendorFilingGraphActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG);
                            toast.show();

                        } else if (error instanceof ServerError) {
                            Toast toast = Toast.makeText(VendorFilingGraphActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG);
                            toast.show();

                        } else if (error instanceof AuthFailureError) {

                            Toast toast = Toast.makeText(VendorFilingGraphActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                            toast.show();

                        } else if (error instanceof ParseError) {

                            Toast toast = Toast.makeText(VendorFilingGraphActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                            toast.show();

                        } else if (error instanceof TimeoutError) {

                            Toast toast = Toast.makeText(VendorFilingGraphActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                            toast.show();

                        }

                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(VendorFilingGraphActivity.this, e.getMessage(), e.getStackTrace());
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
            AppController.getInstance().addToRequestQueue(jobReq);
        } else {

            if (gstinProgressDialog.isShowing()) {
                gstinProgressDialog.dismiss();
            }

            // Unlike the company request, a missing connection here is reported to the user.
            Toast.makeText(VendorFilingGraphActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the filing data and hands the raw response to readJsonStream, which replaces the
     * stored records and the counters and then redraws the chart.
     */
    private void getGstr1vs3bData(String companyID, String gstinID, String fromPeriod, String toPeriod, String type) {

        // The server base URL comes from the app.server system property, with a built-in default
        // when the property is not set, followed by the endpoint path.
        final String getUrl = System.getProperty("app.server", "https://203.0.113.4:8080/gstsvrc-0.2.1/") + "uploadFileText";

        Helper.log(TAG, getUrl);

        getOverviewGraphProgressDialog = new SpotsDialog(VendorFilingGraphActivity.this, R.style.Custom);
        getOverviewGraphProgressDialog.setCancelable(false);
        getOverviewGraphProgressDialog.show();

        // While the request runs, the retry button is made visible and both the error panel and
        // the content are hidden, so only the progress dialog is shown.
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(VendorFilingGraphActivity.this).isConnectingToInternet()) {

            StringRequest jobReq = new StringRequest(Request.Method.GET, getUrl,
                    new Response.Listener<String>() {

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(String response) {

                            try {

                                // The response string is turned back into UTF-8 bytes so
                                // JsonReader can stream through it one record at a time instead of
                                // building the whole tree first.
                                InputStream inputStream = new ByteArrayInputStream(response.getBytes(Charset.forName("UTF-8")));

                                readJsonStream(inputStream);
                                full_view.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(VendorFilingGraphActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                                // Any exception during parsing or drawing shows the error panel
                                // with the network-error text, even when the request itself
                                // succeeded.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.networkError));

                            } finally {
                                // dismiss the progress dialog
                                if (getOverviewGraphProgressDialog.isShowing()) {
                                    getOverviewGraphProgressDialog.dismiss();
                                }

                                // A data load that starts before any company list exists, for
                                // example from retry, pulls in the company list afterwards.
                                if (companyList.size() == 0) {
                                    getCompanyList();
                                }

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // dismiss the progress dialog
                    try {
                        if (getOverviewGraphProgressDialog.isShowing()) {
                            getOverviewGraphProgressDialog.dismiss();
                        }

                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // The error text depends on the Volley error type; a parse error reuses
                        // the network-error string, and other error types leave the previous text
                        // in place.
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
                        Helper.sendCrashReportDetails(VendorFilingGraphActivity.this, e.getMessage(), e.getStackTrace());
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
            // The request is queued under a tag, unlike the company and GSTIN requests, which use
            // the untagged overload.
            AppController.getInstance().addToRequestQueue(jobReq, "IngramVendor");
        } else {

            if (getOverviewGraphProgressDialog.isShowing()) {
                getOverviewGraphProgressDialog.dismiss();
            }

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Expects one top-level object whose first value is an array of filing records; each record is
     * counted by grade and written to the database, and the chart is redrawn once at the end.
     */
    public void readJsonStream(InputStream in) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        // The store and every counter are reset first, so a repeated load replaces the earlier
        // results rather than adding to them.
        vendorReconDatabase.deleteAllHsn();
        totalData = 0;
        compliantCount = 0;
        partialCompliantCount = 0;
        delayCount = 0;
        notCompliantCount = 0;
        notApplicableCount = 0;
        reader.beginObject();
        // The first key is skipped without being checked, and peek only looks ahead; beginArray
        // then throws IllegalStateException if the value is not an array, and the caller's catch
        // turns that into the error panel.
        reader.nextName();

        reader.peek();

        reader.beginArray();
        while (reader.hasNext()) {
            // Gson reads exactly one array element from the shared reader, which moves the reader
            // to the next element for hasNext.
            VendorReconDetailsFiling rec = gson.fromJson(reader, VendorReconDetailsFiling.class);

            totalData += 1;

            // Any period whose length is not six gets one leading zero, so "72017" becomes
            // "072017"; a null period would throw here and stop the parse.
            if (rec.getPrFinancialPeriod().length() != 6) {
                rec.setPrFinancialPeriod("0" + rec.getPrFinancialPeriod());
            }

            // Grades are compared ignoring case: "AA" counts as compliant, "AC" and "BB" as
            // partial, "AB" and "BA" as delayed, the seven listed codes as non-compliant, and
            // everything else, including "Active" and "Cancelled", as inactive.
            if (rec.getFinalGrade().equalsIgnoreCase("AA")) {
                compliantCount += 1;
            } else if (rec.getFinalGrade().equalsIgnoreCase("AC") || rec.getFinalGrade().equalsIgnoreCase("BB")) {
                partialCompliantCount += 1;
            } else if (rec.getFinalGrade().equalsIgnoreCase("AD") || rec.getFinalGrade().equalsIgnoreCase("BD") || rec.getFinalGrade().equalsIgnoreCase("CD") ||
                    rec.getFinalGrade().equalsIgnoreCase("DA") || rec.getFinalGrade().equalsIgnoreCase("DB") ||
                    rec.getFinalGrade().equalsIgnoreCase("DC") || rec.getFinalGrade().equalsIgnoreCase("DD")) {
                notCompliantCount += 1;
            } else if (rec.getFinalGrade().equalsIgnoreCase("AB") || rec.getFinalGrade().equalsIgnoreCase("BA")) {
                delayCount += 1;
            } else if (rec.getFinalGrade().equalsIgnoreCase("Active") || rec.getFinalGrade().equalsIgnoreCase("Cancelled")) {
                notApplicableCount += 1;
            } else {
                notApplicableCount += 1;
            }

            // Each record is written as soon as it is read, so records parsed before a mid-stream
            // failure stay in the database.
            vendorReconDatabase.createVendorDetails(rec);
        }

        reader.endArray();
        reader.peek();
        // endObject throws if the object still has more keys after the array, so the response must
        // contain only that one array.
        reader.endObject();
        reader.close();

        /*MONTHLY DATA*/
        getStackedBarChart("", "", xAxisMonthly, abMonthlyDataList);
    }

    /**
     * Builds a complete new chart configuration: the title comes from name, the categories from
     * xAxis and the column heights from the five grade counters.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void getStackedBarChart(String firstName, final String name, final ArrayList<String> xAxis, final ArrayList<VendorReconFiling> data) {

        options = new HIOptions();
        HIChart chart1 = new HIChart();
        chart1.setType("column");
        chart1.setZoomType("xy");

        // The gradient runs from (0,0) to (0,1), so the background fades vertically from the first
        // colour stop at the top to the second at the bottom.
        HIGradient bGradient = new HIGradient(0, 0, 0, 1);
        LinkedList<HIStop> stops = new LinkedList<>();
        stops.add(new HIStop(0, HIColor.initWithHexValue("2196F3")));
        stops.add(new HIStop(1, HIColor.initWithHexValue("1976D2")));
        chart1.setBackgroundColor(HIColor.initWithLinearGradient(bGradient, stops));
        chart1.setBorderRadius(6);
        options.setChart(chart1);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HICSSObject style = new HICSSObject();
        style.setColor("#FFFFFF");
        HILabels axisLabel = new HILabels();
        axisLabel.setStyle(style);

        com.highsoft.highcharts.common.hichartsclasses.HITitle title = new com.highsoft.highcharts.common.hichartsclasses.HITitle();
        title.setText(name);

        title.setStyle(style);
        options.setTitle(title);

        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setColor(HIColor.initWithName("white"));

        /*XAXIS*/
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(xAxis);
        xaxis.setLabels(axisLabel);
        // The axis setters take a mutable ArrayList, so each single axis is wrapped in a singleton
        // list and then copied.
        options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));

        HIYAxis yAxis = new HIYAxis();
        yAxis.setLineColor(HIColor.initWithName("white"));

        HIStackLabels stackLabels = new HIStackLabels();
        stackLabels.setEnabled(true);
        stackLabels.setStyle(style);

        HILabels axisLabels = new HILabels();
        axisLabels.setFormat("{value}");
        axisLabels.setStyle(style);
        yAxis.setLabels(axisLabels);

        HITitle axesTitles = new HITitle();
        axesTitles.setText("Invoices");
        axesTitles.setStyle(style);
        yAxis.setTitle(axesTitles);

        options.setYAxis(new ArrayList<>(Collections.singletonList(yAxis)));

        // use HILegend
        HILegend legend = new HILegend();
        legend.setBackgroundColor(HIColor.initWithName("white"));
        legend.setBorderColor(HIColor.initWithHexValue("ccc"));
        legend.setBorderWidth(1);
        legend.setShadow(true);
        options.setLegend(legend);

        // use HITooltip
        HITooltip tooltip = new HITooltip();
        tooltip.setPointFormat("{series.name}: {point.y}");
        tooltip.setHeaderFormat("<b>{point.x}</b><br/>");
        options.setTooltip(tooltip);

        /*GRAPH DATA*/
        HIPlotOptions plotOptions = new HIPlotOptions();
        HIDataLabels dataLabelsSeries = new HIDataLabels();
        dataLabelsSeries.setColor(HIColor.initWithName("white"));
        HIColumn col = new HIColumn();
        // Normal stacking combined with series that are zero in every other category means each
        // column shows exactly one series; with delayCount = 4, only the second column rises, to a
        // height of 4.
        col.setStacking("normal");
        col.setDataLabels(dataLabelsSeries);
        plotOptions.setColumn(col);

        options.setPlotOptions(plotOptions);

        ArrayList<HISeries> chart = new ArrayList<>();

        // The first series' point click event is given this function, which is built from a fixed
        // string.
        HIFunction func = new HIFunction("Hello");

        // Each series' data has five slots that line up with xAxisMonthly, and only the slot at
        // that series' own category index holds its counter.
        HISeries obj = new HISeries();
        obj.setName("Fully Compliant");
        obj.setData(new ArrayList<>(Arrays.<Number>asList(compliantCount, 0, 0, 0, 0)));
        obj.setColor(HIColor.initWithName("green"));
        obj.getPoint().getEvents().setClick(func);
        chart.add(obj);

        HISeries obj1 = new HISeries();
        obj1.setName("Compliant but delay");
        obj1.setData(new ArrayList<>(Arrays.<Number>asList(0, delayCount, 0, 0, 0)));
        obj1.setColor(HIColor.initWithName("lightgreen"));
        chart.add(obj1);

        HISeries obj2 = new HISeries();
        obj2.setName("Partial Compliant");
        obj2.setData(new ArrayList<>(Arrays.<Number>asList(0, 0, partialCompliantCount, 0, 0)));
        obj2.setColor(HIColor.initWithName("orange"));
        chart.add(obj2);

        HISeries obj3 = new HISeries();
        obj3.setName("Non Compliant");
        obj3.setData(new ArrayList<>(Arrays.<Number>asList(0, 0, 0, notCompliantCount, 0)));
        obj3.setColor(HIColor.initWithName("red"));
        chart.add(obj3);

        HISeries obj4 = new HISeries();
        obj4.setName("Inactive/Cancelled");
        obj4.setData(new ArrayList<>(Arrays.<Number>asList(0, 0, 0, 0, notApplicableCount)));
        obj4.setColor(HIColor.initWithName("grey"));
        chart.add(obj4);

        options.setSeries(chart);
        // The new options object must be set before reload, or the view would redraw with the
        // configuration it already has.
        chartViewOverClaim.setOptions(this.options);
        chartViewOverClaim.reload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Filter opens the selection dialog and the home arrow behaves like Back; both cases fall
        // through to return false.
        int id = item.getItemId();
        switch (id) {

            case R.id.filter:
                openFilterDailog();
                break;

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return false;
    }

    /**
     * Builds a new filter dialog on every call, wires a chain of dependent spinners (company,
     * GSTIN, year, from month, to month), and on apply updates the header labels and period codes
     * and then redraws the chart from the current counters.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void openFilterDailog() {

        final Dialog layoutFilter = new Dialog(VendorFilingGraphActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        layoutFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutFilter.setContentView(R.layout.graph_filter_layout);
        layoutFilter.setCancelable(true);
        Spinner spin_company = layoutFilter.findViewById(R.id.spin_company);
        // Redirects the shared GSTIN spinner field to this dialog, so GSTIN responses arriving
        // while it is open fill this dialog's spinner.
        spin_gstin = layoutFilter.findViewById(R.id.spin_gstin);
        Spinner spin_financial_year = layoutFilter.findViewById(R.id.spin_financial_year);
        final Spinner spin_fromMonth = layoutFilter.findViewById(R.id.spin_from);
        final Spinner spin_toMonth = layoutFilter.findViewById(R.id.spin_to);
        final LinearLayout ll_upper_limit = layoutFilter.findViewById(R.id.ll_upper_limit);
        TextView apply = layoutFilter.findViewById(R.id.apply);

        // The upper-limit row in the shared layout is not used on this screen.
        ll_upper_limit.setVisibility(View.GONE);

        // Single-element arrays let the anonymous listeners replace these lists and strings, which
        // plain captured locals would not allow.
        final ArrayList[] FinancialMonthArrayList = {new ArrayList()};
        final ArrayList[] lastFinancialMonthArrayList = {new ArrayList()};

        final String[] fromReturnPeriod = {""};
        final String[] toReturnPeriod = {""};

        ArrayList<String> companyNameList1 = new ArrayList<>();

        for (int i = 0; i < companyList.size(); i++) {
            companyNameList1.add(companyList.get(i).getName());
        }

        final ArrayAdapter<String> dataCompanyAdapter = new ArrayAdapter<>(VendorFilingGraphActivity.this,
                R.layout.graph_spinner, companyNameList1);

        dataCompanyAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
        spin_company.setAdapter(dataCompanyAdapter);

        // Preselects the current company; Android spinners also report their first selection once
        // laid out, so opening the dialog triggers a GSTIN reload for that company.
        for (int i = 0; i < companyList.size(); i++) {
            if (companyIDSelected.equalsIgnoreCase(companyList.get(i).getId())) {
                spin_company.setSelection(i);
                break;
            }
        }

        spin_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Changing the company only reloads the GSTIN list; firstTime is already false, so
                // no data request follows.
                companyIDSelected = companyList.get(i).getId();

                companyName = companyList.get(i).getName();
                getGstinList(companyIDSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spin_gstin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The spinner index lines up with gstinList because both were built in the same
                // order in getGstinList.
                gstinIDSelected = gstinList.get(i).getId();
                gstinNo = gstinList.get(i).getName();

                Helper.log(TAG, "GSTIN: " + gstinIDSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // financialYearArrayList holds one entry per return month, so the periods are
        // de-duplicated here while keeping their first-seen order.
        ArrayList<String> financialYearList = new ArrayList<>();

        for (FinancialYear financialYear : financialYearArrayList) {
            if (!financialYearList.contains(financialYear.getFinancialPeriod())) {
                financialYearList.add(financialYear.getFinancialPeriod());
            }
        }

        final ArrayAdapter<String> financialYearAdapter = new ArrayAdapter<>(VendorFilingGraphActivity.this,
                R.layout.graph_spinner, financialYearList);

        financialYearAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
        spin_financial_year.setAdapter(financialYearAdapter);

        // The selection is made with the adapter position of the whole selected year string; if
        // that exact string is not in the adapter, the position is -1.
        for (int i = 0; i < financialYearList.size(); i++) {
            if (financialYearSelected.contains(financialYearList.get(i))) {
                spin_financial_year.setSelection(financialYearAdapter.getPosition(financialYearSelected));
            }
        }

        spin_financial_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // A different year clears both remembered months, so the month spinners fall back
                // to the last month of the new year instead of matching months from the old one.
                if (!financialYearSelected.equalsIgnoreCase(financialYearAdapter.getItem(i))) {
                    fromMonth = 0;
                    toMonth = 0;
                }

                financialYearSelected = financialYearAdapter.getItem(i);
                Helper.log(TAG, "GSTIN: " + financialYearSelected);

                // Holds the month labels of the chosen year in list order; the from-month and
                // to-month listeners index into it by position.
                FinancialMonthArrayList[0] = new ArrayList();

                for (FinancialYear finYear : financialYearArrayList) {
                    if (financialYearSelected.equalsIgnoreCase(finYear.getFinancialPeriod())) {
                        FinancialMonthArrayList[0].add(finYear.getReturnMonth());
                    }
                }

                ArrayAdapter<String> monthFromAdapter = new ArrayAdapter<>(VendorFilingGraphActivity.this,
                        R.layout.graph_spinner, FinancialMonthArrayList[0]);
                monthFromAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_fromMonth.setAdapter(monthFromAdapter);

                // Months are matched on the first three letters of each label against
                // months_all[fromMonth - 1]; the loop does not break, so if several labels match,
                // the last one wins.
                if (fromMonth != 0) {
                    for (int m = 0; m < FinancialMonthArrayList[0].size(); m++) {
                        if (((String) FinancialMonthArrayList[0].get(m)).substring(0, 3).equalsIgnoreCase(months_all[fromMonth - 1])) {
                            spin_fromMonth.setSelection(m);
                        }
                    }
                } else {
                    spin_fromMonth.setSelection((FinancialMonthArrayList[0].size() - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spin_fromMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The label is split on spaces: the first word becomes a return-period code
                // through Helper.getReturnPeriodCode, the second word is appended to it, and the
                // parsed code becomes fromMonth.
                fromReturnPeriod[0] = (String) FinancialMonthArrayList[0].get(i);

                String[] financialYearArray = fromReturnPeriod[0].split(" ");
                fromReturnPeriod[0] = Helper.getReturnPeriodCode(financialYearArray[0]) + financialYearArray[1];
                fromMonth = Integer.parseInt(Helper.getReturnPeriodCode(financialYearArray[0]));

                lastFinancialMonthArrayList[0] = new ArrayList();

                // The to-month choices start at the chosen from-month, so the range cannot end
                // before it begins.
                for (int m = i; m < FinancialMonthArrayList[0].size(); m++) {
                    lastFinancialMonthArrayList[0].add(FinancialMonthArrayList[0].get(m));
                }

                ArrayAdapter<String> monthToAdapter = new ArrayAdapter<>(VendorFilingGraphActivity.this,
                        R.layout.graph_spinner, lastFinancialMonthArrayList[0]);
                monthToAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_toMonth.setAdapter(monthToAdapter);

                // The same three-letter matching preselects the remembered end month; if there is
                // none, the last month of the year is chosen.
                if (toMonth != 0) {
                    for (int m = 0; m < lastFinancialMonthArrayList[0].size(); m++) {
                        if (((String) lastFinancialMonthArrayList[0].get(m)).substring(0, 3).equalsIgnoreCase(months_all[toMonth - 1])) {
                            spin_toMonth.setSelection(m);
                        }
                    }
                } else {
                    spin_toMonth.setSelection((lastFinancialMonthArrayList[0].size() - 1));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spin_toMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Index i refers to the trimmed list built by the from-month listener, not to the
                // full month list of the year.
                toReturnPeriod[0] = (String) lastFinancialMonthArrayList[0].get(i);

                String[] financialYearArray = toReturnPeriod[0].split(" ");
                toReturnPeriod[0] = Helper.getReturnPeriodCode(financialYearArray[0]) + financialYearArray[1];
                toMonth = Integer.parseInt(Helper.getReturnPeriodCode(financialYearArray[0]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The period strings are read as two leading characters for the month code
                // followed by the rest, matching how the month listeners built them.
                layoutFilter.dismiss();

                company.setText(companyName);
                gstin.setText(gstinNo);
                financial_year.setText(financialYearSelected);
                fromMonthSelected = fromReturnPeriod[0];
                String fromDateText = Helper.getReturnPeriodName(fromReturnPeriod[0].substring(0, 2)) + " " + fromReturnPeriod[0].substring(2);
                toMonthSelected = toReturnPeriod[0];
                String toDateText = Helper.getReturnPeriodName(toReturnPeriod[0].substring(0, 2)) + " " + toReturnPeriod[0].substring(2);
                // Apply rewrites the labels and period fields and then redraws from the counters
                // already held, with no new request.
                type.setText(fromDateText + " - " + toDateText);

                /*MONTHLY DATA*/
                getStackedBarChart("", "", xAxisMonthly, abMonthlyDataList);

            }
        });

        layoutFilter.show();
    }

    /**
     * Appends one entry per element to the companyList field and returns that same list, so
     * anything the caller has already added, such as the "All" entry, stays in front.
     */
    private ArrayList<GraphDashboard> parseCompany(JSONArray jsonArray) throws JSONException {

        // When there is exactly one entry, it also becomes the selected company id; with several,
        // the earlier selection is kept.
        if (jsonArray.length() == 1) {

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject subsidaryObject = jsonArray.getJSONObject(i);

                GraphDashboard obj = new GraphDashboard();
                obj.setId(subsidaryObject.getString("subsidiaryId"));
                companyIDSelected = subsidaryObject.getString("subsidiaryId");
                obj.setName(subsidaryObject.getString("subsidiaryName"));
                obj.setGstin(subsidaryObject.getString("subsidiaryGstinNo"));
                companyList.add(obj);
            }
        } else {

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject subsidaryObject = jsonArray.getJSONObject(i);

                GraphDashboard obj = new GraphDashboard();
                obj.setId(subsidaryObject.getString("subsidiaryId"));
                obj.setName(subsidaryObject.getString("subsidiaryName"));
                obj.setGstin(subsidaryObject.getString("subsidiaryGstinNo"));
                companyList.add(obj);
            }
        }

        return companyList;
    }

    /**
     * Android calls this after onStart only when saved state exists; it repeats the field restore
     * done in onCreate and also refreshes the header labels from the restored values.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restore the saved filter and chart state
        companyIDSelected = savedInstanceState.getString("companyID");
        companyName = savedInstanceState.getString("companyName");
        gstinIDSelected = savedInstanceState.getString("gstinID");
        gstinNo = savedInstanceState.getString("gstinNo");
        financialYearSelected = savedInstanceState.getString("financialYear");
        fromMonthSelected = savedInstanceState.getString("fromMonthSelected");
        toMonthSelected = savedInstanceState.getString("toMonthSelected");
        typeSelected = savedInstanceState.getString("type");

        xAxisMonthly = savedInstanceState.getStringArrayList("xAxisMonthly");
        abMonthlyList = (ArrayList) savedInstanceState.getSerializable("dataMonthly");
        abMonthlyDataList = (ArrayList) savedInstanceState.getSerializable("detailsMonthly");

        compliantCount = savedInstanceState.getInt("compliant");
        partialCompliantCount = savedInstanceState.getInt("partialCompliant");
        delayCount = savedInstanceState.getInt("delay");
        notCompliantCount = savedInstanceState.getInt("notCompliant");
        notApplicableCount = savedInstanceState.getInt("notApplicable");

        company.setText(companyName);
        gstin.setText(gstinNo);
        financial_year.setText(financialYearSelected);
        // The month-range label is filled from typeSelected here, not from the saved period codes.
        type.setText(typeSelected);
        Helper.log("onRestoreInstanceState", "onRestoreInstanceState()");
    }

    /**
     * Writes the filter selection, chart categories, record lists and the five counters under the
     * keys that onCreate and onRestoreInstanceState read back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Save the current filter and chart state
        savedInstanceState.putString("companyID", companyIDSelected);
        savedInstanceState.putString("companyName", companyName);
        savedInstanceState.putString("gstinID", gstinIDSelected);
        savedInstanceState.putString("gstinNo", gstinNo);
        savedInstanceState.putString("financialYear", financialYearSelected);
        savedInstanceState.putString("fromMonthSelected", fromMonthSelected);
        savedInstanceState.putString("toMonthSelected", toMonthSelected);
        savedInstanceState.putString("type", typeSelected);

        savedInstanceState.putStringArrayList("xAxisMonthly", xAxisMonthly);
        savedInstanceState.putSerializable("dataMonthly", abMonthlyList);
        savedInstanceState.putSerializable("detailsMonthly", abMonthlyDataList);

        savedInstanceState.putInt("compliant", compliantCount);
        savedInstanceState.putInt("partialCompliant", partialCompliantCount);
        savedInstanceState.putInt("delay", delayCount);
        savedInstanceState.putInt("notCompliant", notCompliantCount);
        savedInstanceState.putInt("notApplicable", notApplicableCount);

        Helper.log(TAG, "Saving Name: " + companyName);

        // The data progress dialog is dismissed before saving; this field is set in onCreate, so
        // it is never null at this point.
        if (getOverviewGraphProgressDialog.isShowing()) {
            getOverviewGraphProgressDialog.dismiss();
        }

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }
}
