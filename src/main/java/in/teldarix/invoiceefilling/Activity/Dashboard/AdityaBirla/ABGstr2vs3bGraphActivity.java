/*
 * Shows a GSTR2A vs GSTR3B report as a column chart and passes its table rows on to a detail
 * screen. On a fresh start, onCreate calls getCompanyList, whose response calls getGstinList, and
 * the first GSTIN response picks a default period and calls getGstr2vs3bData, which parses the
 * series and table and draws them with getStackedBarChart. The filter dialog writes the company,
 * GSTIN, year, months and type into shared fields, and Apply requests the report again with them.
 * Those fields and the parsed lists are saved and restored across recreation, so a restored screen
 * redraws the chart without a network call.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla;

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
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.GraphDashboard;
import in.teldarix.invoiceefilling.Constants.GraphDataDashboard;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ABGstr2vs3bGraphActivity extends AppCompatActivity {

    /**
     * Log tag passed to every Helper.log call in this activity.
     */
    private final String TAG = ABGstr2vs3bGraphActivity.class.getSimpleName();

    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.ll_filter)
    RelativeLayout ll_filter;
    @BindView(R.id.hc)
    HIChartView chartViewOverClaim;
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    @BindView(R.id.show_data_overclaim)
    Button show_data_overclaim;

    /**
     * Built in onCreate only so that spin_gstin points at a real spinner before any GSTIN response
     * arrives; the filter dialog later replaces spin_gstin with its own spinner.
     */
    private Dialog layoutGSTIN;
    /**
     * Rebuilt from scratch by each getStackedBarChart call; onCreate first gives it an empty
     * series list so the chart view has options before any data arrives.
     */
    private HIOptions options;

    //Data lists
    private ArrayList<String> xAxisMonthly = new ArrayList<>();
    /**
     * Chart series parsed from the report's "series" array; each entry holds the series name, its
     * chart type (stored in value) and its numbers. A non-empty list on restore means the chart is
     * redrawn without a request.
     */
    private ArrayList<GraphDashboard> abMonthlyList = new ArrayList<>();
    /**
     * Rows of the report's "table" array, handed unchanged to ABOverviewDataActivity by the
     * show-data button.
     */
    private ArrayList<GraphDataDashboard> abMonthlyDataList = new ArrayList<>();
    /**
     * Index-aligned with the company spinner items. It is not saved in the instance state, so
     * after recreation it is empty until getCompanyList runs again.
     */
    private ArrayList<GraphDashboard> companyList = new ArrayList<>();
    /**
     * Index-aligned with the items of spin_gstin, so a spinner position maps straight to the entry
     * whose id is sent as stateID.
     */
    private ArrayList<GraphDashboard> gstinList = new ArrayList<>();

    /**
     * "All" means no company or GSTIN filter. The from and to periods are set by the first default
     * report, by Apply or by restore. The Retry button sends them as they stand.
     */
    private String companyIDSelected = "All", gstinIDSelected = "All", fromMonthSelected = "", toMonthSelected = "";
    /**
     * Replaced by the last financial-year entry on the first GSTIN load, and by the year spinner
     * in the filter dialog.
     */
    private String financialYearSelected = "2017-2018";
    /**
     * Month numbers used to index months_all as month - 1, so 7 reads months_all[6]; 0 means no
     * month is remembered, and the matching spinner then jumps to its last item.
     */
    private int fromMonth = 7, toMonth = 3;
    /**
     * typeSelected is "NA" or "true", following the imports checkbox, and is sent as the "type"
     * query value; companyName and gstinNo are the label texts shown on Apply.
     */
    private String typeSelected = "NA", companyName = "All Companies", gstinNo = "All GSTIN";

    /**
     * Cleared by the first GSTIN load, so only that load sets the default period and requests a
     * report; later GSTIN loads just refill the spinner.
     */
    private boolean firstTime = true;

    /**
     * Each dialog is recreated per request and dismissed in that request's finally block, error
     * listener or offline branch.
     */
    private AlertDialog companyProgressDialog, gstinProgressDialog, getOverviewGraphProgressDialog;
    /**
     * Reassigned each time the filter dialog opens, so getGstinList fills whichever spinner is
     * currently on screen.
     */
    private Spinner spin_gstin;

    /**
     * Requests the companies for the logged-in user's company ID, fills companyList in one of
     * three ways, then loads the GSTINs of the first entry. When offline it only closes the
     * progress dialog; no message is shown and no GSTIN request follows.
     */
    private void getCompanyList() {
        String getCompanyUrl = Uri.parse(CommonConstants.GETCOMPANYLIST).buildUpon()
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .build().toString();
        Helper.log(TAG, getCompanyUrl);

        //Progress dialog creation
        companyProgressDialog = new SpotsDialog(this, R.style.Custom);
        companyProgressDialog.setCancelable(false);
        companyProgressDialog.show();

        // check for Internet status
        if (ConnectionDetector.getInstance(ABGstr2vs3bGraphActivity.this).isConnectingToInternet()) {
            // Volley string request
            StringRequest str = new StringRequest(Request.Method.GET, getCompanyUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);

                    try {
                        JSONObject jsonObj = new JSONObject(response);

                        // Starts from a new list, because parseCompany appends to whatever
                        // companyList holds.
                        companyList = new ArrayList<>();

                        JSONArray companyArray = jsonObj.getJSONArray("companyGstin");

                        // With no top-level company rows, the subsidiary rows decide the list.
                        if (companyArray.length() < 1) {
                            JSONArray subsidiary = jsonObj.getJSONArray("subsidaryGstin");

                            // With neither kind of row, the list holds only the logged-in company,
                            // and that company becomes the selected one. The report is then scoped
                            // to it rather than to "All".
                            if (subsidiary.length() < 1) {

                                GraphDashboard mArrayItem = new GraphDashboard();

                                mArrayItem.setId(AppController.getInstance().getUserCompanyId());
                                mArrayItem.setName(AppController.getInstance().getUserLoginCompanyName());
                                mArrayItem.setGstin(AppController.getInstance().getUserLoginCompanyGSTIN());
                                companyIDSelected = AppController.getInstance().getUserCompanyId();
                                company.setText(AppController.getInstance().getUserLoginCompanyName());

                                companyList.add(mArrayItem);
                            } else {
                                // parseCompany appends the subsidiaries to companyList and returns
                                // that same list. With exactly one row it has already set
                                // companyIDSelected to it.
                                companyList = parseCompany(subsidiary);
                                // A company that is already chosen (for example a restored one) is
                                // kept; only the "All" default is replaced by the first
                                // subsidiary.
                                if (companyIDSelected.equalsIgnoreCase("All")) {
                                    companyIDSelected = companyList.get(0).getId();
                                }
                                companyName = companyList.get(0).getName();
                                company.setText(companyList.get(0).getName());
                            }
                        } else {
                            // With top-level rows, an "All Companies" placeholder with id "All"
                            // goes in first, so it sits at index 0 of the spinner.
                            GraphDashboard mArrayItem = new GraphDashboard();

                            mArrayItem.setName("All Companies");
                            mArrayItem.setId("All");

                            companyList.add(mArrayItem);

                            // parseCompany appends to this same list and returns it, so the
                            // placeholder stays at index 0. With a single row, however,
                            // companyIDSelected is switched to that row's id while index 0 still
                            // reads "All Companies".
                            companyList = parseCompany(companyArray);
                        }

                        // The first entry's id is "All" in the top-level case, so the GSTIN
                        // request then asks for every GSTIN.
                        getGstinList(companyList.get(0).getId());

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ABGstr2vs3bGraphActivity.this,e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);

                        Helper.log(TAG, "Error " + CommonConstants.GETCOMPANYLIST + " :" + e);
                        e.printStackTrace();
                    }finally {
                        if (companyProgressDialog.isShowing()) {
                            companyProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                        // Errors on this request are only logged after the dialog is closed; the
                        // user sees no message.
                        try
                        {
                            if (companyProgressDialog.isShowing()) {
                                companyProgressDialog.dismiss();
                            }
                            Helper.log(TAG, "Error: " + error);
                        }
                        catch (Exception e)
                        {
                            Helper.sendCrashReportDetails(ABGstr2vs3bGraphActivity.this,e.getMessage(), e.getStackTrace());
                            AppController.getInstance().trackException(e);
                            Helper.log(TAG, e.getMessage());
                        }

                }
            }) {
                @Override
                public Map<String, String> getHeaders() {

                    Helper.log(TAG, "Header Added");
                    // Every request in this class takes its headers from AppController.addHeaders.
                    return AppController.addHeaders();
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(str);
        } else {
            if (companyProgressDialog.isShowing()) {
                companyProgressDialog.dismiss();
            }
        }
    }

    /**
     * Loads the GSTINs of companyId into gstinList and spin_gstin and selects the entry matching
     * gstinIDSelected. On the very first call it also sets the default period and starts the
     * report request.
     */
    private void getGstinList(final String companyId) {

        //Progress dialog creation
        gstinProgressDialog = new SpotsDialog(this, R.style.Custom);
        gstinProgressDialog.setCancelable(false);
        gstinProgressDialog.show();

        String getGstinUrl = Uri.parse(CommonConstants.GETGSTINLIST).buildUpon()
                .appendQueryParameter("companyID", companyId)
                .build().toString();
        Helper.log(TAG, getGstinUrl);

        // check for Internet status
        if (ConnectionDetector.getInstance(ABGstr2vs3bGraphActivity.this).isConnectingToInternet()) {
            // Volley string request
            StringRequest str = new StringRequest(Request.Method.GET, getGstinUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);

                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        // A fresh list keeps gstinList index-aligned with the new spinner adapter
                        // built below.
                        gstinList = new ArrayList<>();

                        JSONArray gstinArray = jsonObj.getJSONArray("companyGstin");

                        GraphDashboard mArrayItem;

                        // An empty list gets a single entry. For "All" it is an "All Gstin" entry.
                        // Otherwise it is the logged-in company's GSTIN, labelled by
                        // Helper.getStateName from the GSTIN's first two characters and keyed by
                        // the user's company ID.
                        if (gstinArray.length() < 1) {
                            if (companyId.equalsIgnoreCase("All")) {
                                mArrayItem = new GraphDashboard();
                                mArrayItem.setName("All Gstin");
                                mArrayItem.setId("All");

                                gstinIDSelected = "All";
                                gstin.setText("All GSTIN");
                            } else {
                                mArrayItem = new GraphDashboard();

                                mArrayItem.setId(AppController.getInstance().getUserCompanyId());
                                mArrayItem.setGstin(AppController.getInstance().getUserLoginCompanyGSTIN());
                                mArrayItem.setName(Helper.getStateName(mArrayItem.getGstin().substring(0, 2)));

                                gstinIDSelected = AppController.getInstance().getUserCompanyId();
                                gstin.setText(mArrayItem.getName());
                            }

                            gstinList.add(mArrayItem);
                        } else {
                            // Non-empty results get "All Gstin" at index 0 and then one entry per
                            // row, keyed by stateId and labelled with stateGstinNo.
                            mArrayItem = new GraphDashboard();
                            mArrayItem.setName("All Gstin");
                            mArrayItem.setId("All");

                            gstinList.add(mArrayItem);

                            for (int i = 0; i < gstinArray.length(); i++) {
                                JSONObject row = gstinArray.getJSONObject(i);

                                mArrayItem = new GraphDashboard();

                                mArrayItem.setId(row.getString("stateId"));
                                mArrayItem.setGstin(row.getString("gstin"));
                                mArrayItem.setName(row.getString("stateGstinNo"));

                                gstinList.add(mArrayItem);
                            }
                        }

                        //Setting Data to GSTIN Spinner
                        ArrayList<String> spinnerItem = new ArrayList<>();

                        // Spinner labels are taken in gstinList order, which keeps spinner
                        // position i equal to list index i.
                        for (int i = 0; i < gstinList.size(); i++) {
                            //Adding Item to Spinner ArrayList
                            spinnerItem.add(gstinList.get(i).getName());
                        }

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ABGstr2vs3bGraphActivity.this, R.layout.graph_spinner, spinnerItem);
                        dataAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                        spin_gstin.setAdapter(dataAdapter);

                        // Re-selects the GSTIN already chosen; when none of the ids match, no
                        // selection is made here.
                        for (int i = 0; i < gstinList.size(); i++) {
                            if (gstinIDSelected.equalsIgnoreCase(gstinList.get(i).getId())) {
                                spin_gstin.setSelection(i);
                                break;
                            }
                        }

                        if (firstTime) {
                            firstTime = false;

                            // With a single entry, its label replaces the default "All GSTIN"
                            // text.
                            if (gstinList.size() == 1) {
                                gstin.setText(spinnerItem.get(0));
                            }

                            // The last financial-year entry is the default. Both months come from
                            // the first two characters of its return-month value, so a value
                            // starting "04" gives fromMonth = toMonth = 4. A non-numeric prefix or
                            // an empty year list throws, and the outer catch then skips the
                            // report.
                            financialYearSelected = CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getFinancialPeriod();
                            fromMonth = Integer.parseInt(CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2));
                            toMonth = Integer.parseInt(CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2));

                            // Rejoining the two-character prefix with the rest gives back the
                            // whole return-month value, so from and to are the same single period.
                            String fromtoPeriod = CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2)
                                    + CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(2);

                            Helper.log(TAG, "financialYearSelected:- " + financialYearSelected);

                            Helper.log(TAG, "fromtoPeriod:- " + fromtoPeriod);

                            // Storing the period lets Retry and onSaveInstanceState use it.
                            fromMonthSelected = fromtoPeriod;
                            toMonthSelected = fromtoPeriod;

                            financial_year.setText(financialYearSelected);
                            type.setText(CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonth() + " - " + CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonth());
                            // Uses the fields rather than companyId, so a company auto-selected in
                            // getCompanyList is the one reported.
                            getGstr2vs3bData(companyIDSelected, gstinIDSelected, fromtoPeriod, fromtoPeriod, typeSelected);
                        }

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ABGstr2vs3bGraphActivity.this,e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);

                        Helper.log(TAG, "Error " + CommonConstants.GETGSTINLIST + " :" + e);
                        e.printStackTrace();
                    }finally {
                        if (gstinProgressDialog.isShowing()) {
                            gstinProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                        try
                        {
                            if (gstinProgressDialog.isShowing()) {
                                gstinProgressDialog.dismiss();
                            }

                            Toast toast;
                            // Each Volley error type gets its own toast; a ServerError also shows
                            // a popup with the HTTP status code.
                            if (error instanceof NetworkError) {
                                toast = Toast.makeText(ABGstr2vs3bGraphActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG);
                                toast.show();

                            } else if (error instanceof ServerError) {
                                Toast.makeText(ABGstr2vs3bGraphActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                                Helper.errorCodePopup(ABGstr2vs3bGraphActivity.this, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {
                                toast = Toast.makeText(ABGstr2vs3bGraphActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof ParseError) {
                                toast = Toast.makeText(ABGstr2vs3bGraphActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof TimeoutError) {
                                toast = Toast.makeText(ABGstr2vs3bGraphActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                                toast.show();
                            }

                            Helper.log(TAG, "Error: " + error);
                        }
                        catch (Exception e)
                        {
                            Helper.sendCrashReportDetails(ABGstr2vs3bGraphActivity.this,e.getMessage(), e.getStackTrace());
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

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(str);
        } else {
            if (gstinProgressDialog.isShowing()) {
                gstinProgressDialog.dismiss();
            }
            // Offline, a toast is shown and spin_gstin keeps its previous adapter.
            Toast.makeText(ABGstr2vs3bGraphActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the report for the logged-in company filtered by subsidiary, state, period range
     * and type. It parses the x-axis categories, the series and the detail table, then redraws the
     * chart. Before sending, it hides both the content and the message panel and re-shows Retry,
     * so each outcome starts from the same state.
     */
    private void getGstr2vs3bData(String companyId, String gstinId, String fromToPeriod, String toperiod, String typeSelected) {

        String getOverviewUrl = Uri.parse(CommonConstants.GETGSTR2VS3BREPORT).buildUpon()
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("subsidiaryID", companyId)
                .appendQueryParameter("stateID", gstinId)
                .appendQueryParameter("fromdate", fromToPeriod)
                .appendQueryParameter("todate", toperiod)
                .appendQueryParameter("type", typeSelected)
                .build().toString();
        Helper.log(TAG, getOverviewUrl);

        //Progress dialog creation
        getOverviewGraphProgressDialog = new SpotsDialog(this, R.style.Custom);
        getOverviewGraphProgressDialog.setCancelable(false);
        getOverviewGraphProgressDialog.show();
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // check for Internet status
        if (ConnectionDetector.getInstance(ABGstr2vs3bGraphActivity.this).isConnectingToInternet()) {
            // Volley string request
            StringRequest str = new StringRequest(Request.Method.GET, getOverviewUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);

                    try {
                        JSONObject jsonObj = new JSONObject(response);

                        abMonthlyList = new ArrayList<>();
                        abMonthlyDataList = new ArrayList<>();

                        xAxisMonthly = new ArrayList<>();
                        JSONObject xaxisMonthly = jsonObj.getJSONObject("xAxis");
                        JSONArray monthlyCategory = xaxisMonthly.getJSONArray("categories");

                        // Category labels for the x axis, one per column position.
                        for (int i = 0; i < monthlyCategory.length(); i++) {
                            xAxisMonthly.add(monthlyCategory.getString(i));
                        }

                        JSONArray seriesMonthly = jsonObj.getJSONArray("series");

                        for (int i = 0; i < seriesMonthly.length(); i++) {
                            JSONObject series = seriesMonthly.getJSONObject(i);
                            ArrayList<Number> seriesData = new ArrayList<>();

                            JSONArray jsonArray = series.getJSONArray("data");

                            // Each value is parsed as a double, and any value that fails becomes 0
                            // so the series keeps its length. For example ["12.5", null] reads as
                            // "12.5" and "null" and gives [12.5, 0].
                            for (int j = 0; j < jsonArray.length(); j++) {
                                try {
                                    seriesData.add(Double.parseDouble(jsonArray.getString(j)));
                                } catch (Exception e) {
                                    seriesData.add(0);
                                    e.printStackTrace();
                                }
                            }

                            // A series without "name" or "type" is logged and left out of the
                            // chart.
                            try {
                                GraphDashboard mArrayItem = new GraphDashboard();

                                mArrayItem.setName(series.getString("name"));
                                // The series' chart type is kept in the value field, and
                                // getStackedBarChart passes it to HISeries.setType.
                                mArrayItem.setValue(series.getString("type"));
                                mArrayItem.setSeriesData(seriesData);

                                abMonthlyList.add(mArrayItem);
                            } catch (Exception e) {
                                Helper.log(TAG,  e.getMessage());
                                e.printStackTrace();
                            }
                        }

                        //Monthly Details
                        JSONArray details = jsonObj.getJSONArray("table");

                        for (int j = 0; j < details.length(); j++) {
                            JSONObject detailsObj = details.getJSONObject(j);

                            try {
                                GraphDataDashboard mArrayItem = new GraphDataDashboard();

                                mArrayItem.setName(detailsObj.getString("subsidiaryName"));
                                // The GSTR2A tax is kept through setGSTR1; DIFF_TAX is parsed to a
                                // double, and a row that fails any read or parse is skipped.
                                mArrayItem.setGSTR1(detailsObj.getString("GSTR2A_Tax"));
                                mArrayItem.setGSTR3B(detailsObj.getString("GSTR3B_Tax"));
                                mArrayItem.setDiff(Double.parseDouble(detailsObj.getString("DIFF_TAX")));
                                mArrayItem.setCumulative(detailsObj.getString("cs_Tax"));

                                abMonthlyDataList.add(mArrayItem);
                            } catch (Exception e) {
                                Helper.log(TAG, e.getMessage());
                                e.printStackTrace();
                            }
                        }

                        getStackedBarChart("Overclaim", "GSTR2A vs GSTR3B", xAxisMonthly, abMonthlyList);

                        // No series means nothing to plot, so the message panel shows "No Data
                        // Available." without the Retry button.
                        if (abMonthlyList.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No Data Available.");
                        } else {
                            full_view.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ABGstr2vs3bGraphActivity.this,e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);

                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2VS3BREPORT + " :" + e);
                        e.printStackTrace();
                        // After a parse failure the panel shows the network-error text, with Retry
                        // still visible.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.networkError));
                    }finally {
                        if (getOverviewGraphProgressDialog.isShowing()) {
                            getOverviewGraphProgressDialog.dismiss();
                        }
                        // companyList is empty after recreation because it is not saved. Clearing
                        // firstTime first means the resulting GSTIN load refills the spinner
                        // without replacing the restored period with the default one.
                        if (companyList.size() == 0) {
                            firstTime = false;
                            getCompanyList();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                        try
                        {
                            if (getOverviewGraphProgressDialog.isShowing()) {
                                getOverviewGraphProgressDialog.dismiss();
                            }

                            // The panel's text depends on the error type; a ParseError shows the
                            // same network-error text as a NetworkError.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            if (error instanceof NetworkError) {
                                list.setText(getResources().getString(R.string.networkError));


                            } else if (error instanceof ServerError) {
                                list.setText(getResources().getString(R.string.serverError));

                                Helper.errorCodePopup(ABGstr2vs3bGraphActivity.this, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {
                                list.setText(getResources().getString(R.string.authFailureError));

                            } else if (error instanceof ParseError) {
                                list.setText(getResources().getString(R.string.networkError));

                            } else if (error instanceof TimeoutError) {
                                list.setText(getResources().getString(R.string.timeoutError));

                            }

                            Helper.log(TAG, "Error: " + error);
                        }
                        catch (Exception e)
                        {
                            Helper.sendCrashReportDetails(ABGstr2vs3bGraphActivity.this,e.getMessage(), e.getStackTrace());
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

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(str);
        } else {
            if (getOverviewGraphProgressDialog.isShowing()) {
                getOverviewGraphProgressDialog.dismiss();
            }

            // Offline, the message panel shows the no-internet text and Retry stays visible for
            // another attempt.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));

        }
    }

    /**
     * Builds a complete HIOptions for a column chart with xy zoom, a white-on-blue style, the
     * given categories and one HISeries per entry of data. The type parameter hides the TextView
     * field of the same name inside this method. Only "Overclaim" pushes the options into
     * chartViewOverClaim.
     */
    private void getStackedBarChart(String type, String name, ArrayList<String> xAxisList, ArrayList<GraphDashboard> data) {
        options = new HIOptions();

        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");

        // The gradient runs from (0,0) to (0,1), so the background shades vertically from the
        // first stop colour at the top to the second at the bottom.
        HIGradient hiGradient = new HIGradient(0f, 0f, 0f, 1f);
        LinkedList<HIStop> stops = new LinkedList<HIStop>();
        stops.add(new HIStop(0f, HIColor.initWithHexValue("2196F3")));
        stops.add(new HIStop(1f, HIColor.initWithHexValue("1976D2")));
        chart.setBackgroundColor(HIColor.initWithLinearGradient(hiGradient, stops));
        chart.setBorderRadius(6);

        options.setChart(chart);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        // One white text style is shared by the axis labels, the title, the y-axis labels and the
        // y-axis title.
        HICSSObject css = new HICSSObject();
        css.setColor("#FFFFFF");

        HILabels hiLabels = new HILabels();
        hiLabels.setStyle(css);

        HITitle title = new HITitle();
        title.setText(name);
        title.setStyle(css);
        options.setTitle(title);

        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setColor(HIColor.initWithName("white"));

        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(xAxisList);
        xAxis.setLabels(hiLabels);
        options.setXAxis(new ArrayList<>(Collections.singletonList(xAxis)));

        HIYAxis yAxis = new HIYAxis();
        yAxis.setLineColor(HIColor.initWithName("white"));

        HIStackLabels stackLabels = new HIStackLabels();
        stackLabels.setEnabled(true);
        stackLabels.setStyle(css);

        HILabels yLabels = new HILabels();
        // Highcharts fills {value} with each tick value, so a tick at 5000 reads "₹5000".
        yLabels.setFormat("₹{value}");
        yLabels.setStyle(css);
        yAxis.setLabels(yLabels);

        HITitle title2 = new HITitle();
        title2.setText("Amount");
        title2.setStyle(css);
        yAxis.setTitle(title2);

        options.setYAxis(new ArrayList<>(Collections.singletonList(yAxis)));

        HILegend legend = new HILegend();

        legend.setBackgroundColor(HIColor.initWithName("white"));
        legend.setBorderColor(HIColor.initWithHexValue("ccc"));
        legend.setBorderWidth(1);
        legend.setShadow(true);

        options.setLegend(legend);

        HITooltip tooltip = new HITooltip();
        // The tooltip shows the category in bold, then the series name and the point's y value.
        tooltip.setPointFormat("{series.name}: {point.y}");
        tooltip.setHeaderFormat("<b>{point.x}</b><br/>");
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();

        HIDataLabels labels = new HIDataLabels();
        labels.setColor(HIColor.initWithName("white"));

        HIColumn columnChart = new HIColumn();
        // "normal" stacking piles the series of one category on top of each other.
        columnChart.setStacking("normal");
        columnChart.setDataLabels(labels);
        plotOptions.setColumn(columnChart);

        // Stacked columns only when all companies are shown
        if (companyIDSelected.equalsIgnoreCase("All")) {
            // Without these plot options the columns are not stacked, and their labels do not get
            // the white colour.
            options.setPlotOptions(plotOptions);
        }

        ArrayList<HISeries> seriesArray = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            HISeries series = new HISeries();
            series.setName(data.get(i).getName());
            series.setData(data.get(i).getSeriesData());
            // Series that share the same stack key end up in the same stacked column.
            series.setStack(data.get(i).getEmail());
            // The type from the response can make a series something other than a column.
            series.setType(data.get(i).getValue());
            seriesArray.add(series);
        }

        options.setSeries(seriesArray);

        // reload is needed for the view to render the new options.
        if (type.equalsIgnoreCase("Overclaim")) {
            chartViewOverClaim.setOptions(options);
            chartViewOverClaim.reload();
        }
    }

    /**
     * Builds a new translucent filter dialog on each open, with chained spinners. Picking a
     * company reloads the GSTINs, the year fills the from-months, and the from-month fills the
     * to-months. Picks are written to the activity fields at once, but only Apply updates the
     * labels and requests the report.
     */
    private void openFilterDailog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.graph_filter_layout);
        dialog.setCancelable(true);

        final Spinner spin_company = (Spinner) dialog.findViewById(R.id.spin_company);
        // Pointing spin_gstin at this dialog's spinner makes getGstinList responses, including
        // those started by the company spinner, fill the visible spinner.
        spin_gstin = (Spinner) dialog.findViewById(R.id.spin_gstin);
        Spinner spin_financialyear = (Spinner) dialog.findViewById(R.id.spin_financial_year);
        final Spinner spin_from = (Spinner) dialog.findViewById(R.id.spin_from);
        final Spinner spin_to = (Spinner) dialog.findViewById(R.id.spin_to);
        TextView apply = (TextView) dialog.findViewById(R.id.apply);

        final CheckBox checkImports = (CheckBox) dialog.findViewById(R.id.check_imports);
        // One-element arrays act as mutable holders that the anonymous listeners below can
        // replace, since locals they capture must be final.
        final ArrayList[] fromMonthList = {new ArrayList<String>()};
        final ArrayList[] toMonthList = {new ArrayList<String>()};

        // Return-period codes chosen by the from and to spinners; Apply reads these.
        final String[] fromToperiod = {""};
        final String[] toperiod = {""};

        //Setting Data to Company Spinner
        ArrayList<String> spinnerItem = new ArrayList<>();

        for (int i = 0; i < companyList.size(); i++) {
            //Adding Item to Spinner ArrayList
            spinnerItem.add(companyList.get(i).getName());

        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.graph_spinner, spinnerItem);
        dataAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
        spin_company.setAdapter(dataAdapter);

        // Pre-selects the current company by id, so reopening the dialog shows the last choice.
        for (int i = 0; i < companyList.size(); i++) {
            if (companyIDSelected.equalsIgnoreCase(companyList.get(i).getId())) {
                spin_company.setSelection(i);
                break;
            }
        }

        spin_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Only the company changes here; gstinIDSelected keeps its old value until a GSTIN
                // is picked from the refreshed spinner.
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Works because spin_gstin's adapter was built from gstinList in the same order.
                gstinIDSelected = gstinList.get(i).getId();
                gstinNo = gstinList.get(i).getName();
                Helper.log(TAG, "GSTIN: " + gstinIDSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Setting Data to Financial Year Spinner
        ArrayList<String> spinnerItemYear = new ArrayList<>();

        // Lists each financial period once, in order of first appearance; entries with periods A,
        // A, B give [A, B].
        for (FinancialYear item : CommonConstants.financialYearArrayList) {
            //Adding Item to Spinner ArrayList
            if (!spinnerItemYear.contains(item.getFinancialPeriod())) {
                spinnerItemYear.add(item.getFinancialPeriod());
            }
        }

        final ArrayAdapter<String> dataAdapterYear = new ArrayAdapter<>(this, R.layout.graph_spinner, spinnerItemYear);
        dataAdapterYear.setDropDownViewResource(R.layout.graph_spinner_item);
        spin_financialyear.setAdapter(dataAdapterYear);

        for (int i = 0; i <spinnerItemYear.size() ; i++) {
            // When the selected year contains one of the listed periods, the spinner moves to the
            // adapter position of the selected year itself.
            if (financialYearSelected.contains(spinnerItemYear.get(i))) {
                spin_financialyear.setSelection(dataAdapterYear.getPosition(financialYearSelected));
            }
        }

        spin_financialyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Switching to a different year drops the remembered months. The from and to
                // spinners then default to the last month of the new year instead of looking for
                // an old month name.
                if (!financialYearSelected.equalsIgnoreCase(dataAdapterYear.getItem(i))) {
                    fromMonth = 0;
                    toMonth = 0;
                }
                financialYearSelected = dataAdapterYear.getItem(i);
                Helper.log(TAG, "GSTIN: " + financialYearSelected);

                //Setting Data to From Month Spinner
                fromMonthList[0] = new ArrayList<String>();


                // The from-month list is only built here, so the from and to spinners stay empty
                // until the year spinner reports a selection.
                for (FinancialYear item : CommonConstants.financialYearArrayList) {
                    //Adding Item to Spinner ArrayList
                    if (financialYearSelected.equalsIgnoreCase(item.getFinancialPeriod())) {
                        fromMonthList[0].add(item.getReturnMonth());
                    }
                }

                final ArrayAdapter<String> dataAdapterMonth = new ArrayAdapter<>(ABGstr2vs3bGraphActivity.this, R.layout.graph_spinner, fromMonthList[0]);
                dataAdapterMonth.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_from.setAdapter(dataAdapterMonth);

                // The remembered month is found by comparing the first three characters of each
                // label with months_all[fromMonth - 1]; the loop has no break, so the last match
                // wins.
                if (fromMonth != 0) {
                    for (int j = 0; j < fromMonthList[0].size(); j++) {
                        if (fromMonthList[0].get(j).toString().substring(0, 3).equalsIgnoreCase(CommonConstants.months_all[fromMonth - 1])) {
                            spin_from.setSelection(j);
                        }
                    }
                } else {
                    spin_from.setSelection(fromMonthList[0].size() - 1);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spin_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // A label of the form "X Y" is split on the space and becomes
                // getReturnPeriodCode(X) followed by Y. Its numeric code is kept in fromMonth, so
                // a later open can reselect it.
                fromToperiod[0] = String.valueOf(fromMonthList[0].get(i));

                String[] fromData = fromToperiod[0].split(" ");

                fromToperiod[0] = Helper.getReturnPeriodCode(fromData[0]) + fromData[1];

                fromMonth = Integer.parseInt(Helper.getReturnPeriodCode(fromData[0]));

                toMonthList[0] = new ArrayList<String>();

                // The to-months start at the chosen from-month, so "to" cannot precede "from".
                // Picking index 4 of 12 months leaves 8 choices, the first being the from-month.
                for (int j = i; j < fromMonthList[0].size(); j++) {
                    toMonthList[0].add(fromMonthList[0].get(j).toString());
                }

                final ArrayAdapter<String> dataAdapterMonth = new ArrayAdapter<>(ABGstr2vs3bGraphActivity.this, R.layout.graph_spinner, toMonthList[0]);
                dataAdapterMonth.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_to.setAdapter(dataAdapterMonth);

                // Same three-character match as for the from-month, using toMonth; 0 selects the
                // last month.
                if (toMonth != 0) {
                    for (int j = 0; j < toMonthList[0].size(); j++) {
                        if (toMonthList[0].get(j).toString().substring(0, 3).equalsIgnoreCase(CommonConstants.months_all[toMonth - 1])) {
                            spin_to.setSelection(j);
                        }
                    }
                } else {
                    spin_to.setSelection(toMonthList[0].size() - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spin_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                toperiod[0] = String.valueOf(toMonthList[0].get(i));

                String[] toData = toperiod[0].split(" ");

                // Converted the same way as the from label, giving the code sent as todate.
                toperiod[0] = Helper.getReturnPeriodCode(toData[0]) + toData[1];

                toMonth = Integer.parseInt(Helper.getReturnPeriodCode(toData[0]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        checkImports.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A checked box sends type "true"; an unchecked one sends "NA".
                if (isChecked) {
                    typeSelected = "true";
                } else {
                    typeSelected = "NA";
                }
            }
        });

        // Runs after the listener is attached, so the checkbox and typeSelected agree when the
        // dialog opens.
        if (!typeSelected.equalsIgnoreCase("NA")) {
            checkImports.setChecked(true);
        } else {
            checkImports.setChecked(false);
        }

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels use the names captured by the spinner listeners, not a fresh lookup.
                dialog.dismiss();
                company.setText(companyName);
                gstin.setText(gstinNo);
                financial_year.setText(financialYearSelected);

                fromMonthSelected = fromToperiod[0];
                // Rebuilds a readable label from the code: the name for its first two characters,
                // a space, then the rest. A code starting "04" shows getReturnPeriodName("04")
                // followed by the rest.
                String from = Helper.getReturnPeriodName(fromToperiod[0].substring(0, 2)) + " " + fromToperiod[0].substring(2);

                toMonthSelected = toperiod[0];
                String to = Helper.getReturnPeriodName(toperiod[0].substring(0, 2)) + " " + toperiod[0].substring(2);

                type.setText(from + " - " + to);

                // Sends the dialog's period codes directly; the stored fields now hold the same
                // values, which Retry will reuse.
                getGstr2vs3bData(companyIDSelected, gstinIDSelected, fromToperiod[0], toperiod[0], typeSelected);

            }
        });

        dialog.show();
    }

    /**
     * Appends one GraphDashboard per subsidiary row to the companyList field and returns that same
     * list, so callers must reset companyList first. A single row also becomes the selected
     * company; otherwise both branches build the entries the same way.
     */
    private ArrayList<GraphDashboard> parseCompany(JSONArray subsidiary) throws JSONException {
        if (subsidiary.length() == 1) {
            for (int i = 0; i < subsidiary.length(); i++) {
                JSONObject row = subsidiary.getJSONObject(i);

                GraphDashboard mArrayItem = new GraphDashboard();

                mArrayItem.setId(row.getString("subsidiaryId"));
                companyIDSelected = row.getString("subsidiaryId");
                mArrayItem.setName(row.getString("subsidiaryName"));
                mArrayItem.setGstin(row.getString("subsidiaryGstinNo"));

                companyList.add(mArrayItem);
            }

        } else {
            for (int i = 0; i < subsidiary.length(); i++) {
                JSONObject row = subsidiary.getJSONObject(i);

                GraphDashboard mArrayItem = new GraphDashboard();

                mArrayItem.setId(row.getString("subsidiaryId"));
                mArrayItem.setName(row.getString("subsidiaryName"));
                mArrayItem.setGstin(row.getString("subsidiaryGstinNo"));

                companyList.add(mArrayItem);
            }
        }

        return companyList;
    }


    /**
     * Sets up the window, binds the views, then either redraws restored data or starts the
     * company, GSTIN and report chain, and wires the Retry and show-data buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helper.noscreenshot is applied before the layout is set.
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_ab_gstr2_vs_3b_graph);

        //Theme changing color
        Window window = this.getWindow();
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // Lollipop specific call
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setBackgroundDrawable(new
                ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Overview of GSTR2A vs GSTR3B");

        // The view fields are usable only after this bind, so everything below that touches them
        // must stay after it.
        ButterKnife.bind(this);

        //Progress dialog creation
        getOverviewGraphProgressDialog = new SpotsDialog(this, R.style.Custom);

        //Filter layout holding the GSTIN spinner
        layoutGSTIN = new Dialog(ABGstr2vs3bGraphActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        layoutGSTIN.setContentView(R.layout.graph_filter_layout);
        // getGstinList writes to spin_gstin, which would otherwise be null until the filter dialog
        // opens.
        spin_gstin = (Spinner) layoutGSTIN.findViewById(R.id.spin_gstin);

        nested_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int y, int i2, int oldY) {
                //scrollview on Scroll listener
                if (y > oldY) {
                    Helper.log(TAG, "Scroll DOWN");
                    ll_filter.setVisibility(View.GONE);
                }
                if (y < oldY) {
                    Helper.log(TAG, "Scroll UP");
                    ll_filter.setVisibility(View.VISIBLE);
                }
                if (y == 0) {
                    Helper.log(TAG, "TOP SCROLL");
                }
                if (y == (nestedScrollView.getMeasuredHeight() - nestedScrollView.getChildAt(0).getMeasuredHeight())) {
                    Helper.log(TAG, "BOTTOM SCROLL");
                }
            }
        });


        // Restores the choices and the parsed lists. companyList and gstinList are not saved, so
        // they start empty after recreation.
        if (savedInstanceState != null) {

            companyIDSelected = savedInstanceState.getString("companyID");
            companyName = savedInstanceState.getString("companyName");
            gstinIDSelected = savedInstanceState.getString("gstinID");
            gstinNo = savedInstanceState.getString("gstinNo");
            financialYearSelected = savedInstanceState.getString("financialYear");
            fromMonthSelected = savedInstanceState.getString("fromMonthSelected");
            toMonthSelected = savedInstanceState.getString("toMonthSelected");
            typeSelected = savedInstanceState.getString("type");

            xAxisMonthly = savedInstanceState.getStringArrayList("xAxisMonthly");

            abMonthlyList = (ArrayList<GraphDashboard>) savedInstanceState.getSerializable("dataMonthly");

            abMonthlyDataList = (ArrayList<GraphDataDashboard>) savedInstanceState.getSerializable("detailsMonthly");
        }

        //Getting screen height
        float screenDpi = getResources().getDisplayMetrics().heightPixels;

        //Checking orientation of device
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // Only ROTATION_270 gets the smaller margins; every other rotation uses the other branch.
        // A 540 px height at 270 gives a 440 px chart, and 1920 px in another rotation gives 1520
        // px.
        if (display.getOrientation() == Surface.ROTATION_270) {
            if (screenDpi < 600) {
                //Set the layout for specific orientation for specific display size(dpi)
                chartViewOverClaim.getLayoutParams().height = Math.round(screenDpi) - 100;
            } else {
                //Set the layout for specific orientation for specific display size(dpi)
                chartViewOverClaim.getLayoutParams().height = Math.round(screenDpi) - 200;
            }
        } else {
            if (screenDpi < 900) {
                //Set the layout for specific orientation for specific display size(dpi)
                chartViewOverClaim.getLayoutParams().height = Math.round(screenDpi) - 200;
            } else {
                //Set the layout for specific orientation for specific display size(dpi)
                chartViewOverClaim.getLayoutParams().height = Math.round(screenDpi) - 400;
            }
        }

        ArrayList<HISeries> emptyDataList = new ArrayList<>();

        options = new HIOptions();
        options.setSeries(emptyDataList);

        chartViewOverClaim.setOptions(options);

        // Restored series are drawn at once with no request. In that case companies load only
        // after a report request, through the check at the end of getGstr2vs3bData.
        if (abMonthlyList.size() > 0) {

            getStackedBarChart("Overclaim", "GSTR2A vs GSTR3B", xAxisMonthly, abMonthlyList);

        } else {
            getCompanyList();
        }

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resends the stored selection, which after recreation comes from the saved
                // bundle.
                getGstr2vs3bData(companyIDSelected, gstinIDSelected, fromMonthSelected, toMonthSelected, typeSelected);
            }
        });

        show_data_overclaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ABGstr2vs3bGraphActivity.this, ABOverviewDataActivity.class);
                Bundle args = new Bundle();
                args.putString("companyID", companyIDSelected);
                args.putString("gstinID", gstinIDSelected);

                // The detail screen gets a per-GSTIN type when all GSTINs are shown, and a monthly
                // type for a single GSTIN.
                if (gstinIDSelected.equalsIgnoreCase("All")) {
                    args.putString("type", "Overclaim GSTIN 2vs3");
                } else {
                    args.putString("type", "Overclaim Monthly 2vs3");
                }

                args.putSerializable("data", abMonthlyDataList);
                intent.putExtras(args);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the filter item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The filter item opens the dialog and the home arrow goes back; every path returns false.
        switch (item.getItemId()) {
            case R.id.filter:
                openFilterDailog();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Runs after onCreate, so the bound views exist here. It restores the same keys again and
     * refreshes the header labels from them.
     */
    @Override
    protected void onRestoreInstanceState(Bundle SavedInstanceState) {
        super.onRestoreInstanceState(SavedInstanceState);

        companyIDSelected = SavedInstanceState.getString("companyID");
        companyName = SavedInstanceState.getString("companyName");
        gstinIDSelected = SavedInstanceState.getString("gstinID");
        gstinNo = SavedInstanceState.getString("gstinNo");
        financialYearSelected = SavedInstanceState.getString("financialYear");
        fromMonthSelected = SavedInstanceState.getString("fromMonthSelected");
        toMonthSelected = SavedInstanceState.getString("toMonthSelected");
        typeSelected = SavedInstanceState.getString("type");

        xAxisMonthly = SavedInstanceState.getStringArrayList("xAxisMonthly");

        abMonthlyList = (ArrayList<GraphDashboard>) SavedInstanceState.getSerializable("dataMonthly");

        abMonthlyDataList = (ArrayList<GraphDataDashboard>) SavedInstanceState.getSerializable("detailsMonthly");

        company.setText(companyName);
        gstin.setText(gstinNo);
        financial_year.setText(financialYearSelected);
        // Both periods must be non-empty, because substring(0, 2) on an empty string throws.
        if (!fromMonthSelected.isEmpty() && !toMonthSelected.isEmpty()) {
            type.setText(Helper.getReturnPeriodName(fromMonthSelected.substring(0, 2)) + " " + fromMonthSelected.substring(2)
                    + " - " + Helper.getReturnPeriodName(toMonthSelected.substring(0, 2)) + " " + toMonthSelected.substring(2));
        }

        Helper.log("onRestoreInstanceState", "onRestoreInstanceState()");
    }

    /**
     * Saves the selection, the period codes, the type and the parsed chart and table data; the
     * company and GSTIN lists are reloaded instead. The report progress dialog is dismissed before
     * the state is handed to super.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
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

        Helper.log(TAG, "Saving Name: " + companyName);

        if (getOverviewGraphProgressDialog.isShowing()) {
            getOverviewGraphProgressDialog.dismiss();
        }

        super.onSaveInstanceState(savedInstanceState);
    }
}
