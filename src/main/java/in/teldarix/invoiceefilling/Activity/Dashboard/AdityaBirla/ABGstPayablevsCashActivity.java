/*
 * Shows a column-and-spline chart comparing GST payable with cash for a chosen company, GSTIN and
 * return period, and builds a table that is passed on to a detail screen. Loading runs as a chain.
 * onCreate calls getCompanyList, whose response calls getGstinList; the first GSTIN response picks
 * the newest period from CommonConstants.financialYearArrayList and calls getPayableCash, which
 * parses the report and draws it through getBarwithSplineChart. The filter dialog rewrites the
 * shared selection fields, and its Apply button requests the report again. Selections, chart data
 * and header labels are saved in the instance state, so a recreated screen can redraw the chart
 * without a new request.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ABGstPayablevsCashActivity extends AppCompatActivity {

    private final String TAG = ABGstPayablevsCashActivity.class.getSimpleName();
    @BindView(R.id.hc)
    HIChartView chartViewPayable;

    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.list)
    TextView list;

    @BindView(R.id.full_view)
    LinearLayout full_view;

    @BindView(R.id.ll_filter)
    RelativeLayout ll_filter;

    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;

    @BindView(R.id.show_data_payable)
    Button show_data_payable;

    /**
     * Category labels for the chart's x axis. They are rebuilt on each report response and saved
     * in the instance state. When the company filter is "All", they hold word initials only.
     */
    private ArrayList<String> xAxis = new ArrayList<>();
    /**
     * One entry per chart series, holding its name, chart type and numbers. Its emptiness decides
     * whether the "No Data Available" panel appears, and whether onCreate redraws from saved state
     * or starts the load chain.
     */
    private ArrayList<GraphDashboard> abPayableList = new ArrayList<>();
    /**
     * Table rows from the report, followed by a trailing "Total" row. show_data_payable hands this
     * list to the detail screen.
     */
    private ArrayList<GraphDataDashboard> abPayableDataList = new ArrayList<>();

    /**
     * Company choices for the filter spinner. When the list is empty, both the retry button and
     * the finally block of getPayableCash call getCompanyList again to restart the chain.
     */
    private ArrayList<GraphDashboard> companyList = new ArrayList<>();
    /**
     * GSTIN choices, in the same order as the spinner adapter built in getGstinList, so a spinner
     * position maps straight to an entry here.
     */
    private ArrayList<GraphDashboard> gstinList = new ArrayList<>();

    /**
     * The "All" sentinel is compared case-insensitively: getPayableCash uses it to shorten
     * categories and getGstinList uses it to choose the single-entry case. These selections are
     * written by spinner listeners and request callbacks, and they are saved across recreation.
     */
    private String companyIDSelected = "All";
    private String gstinIDSelected = "All";
    private String financialYearSelected = "2017-2018";
    private String fromMonthSelected = "";
    private String toMonthSelected = "";
    /**
     * One-based month numbers. The month spinners use them, minus one, as indexes into
     * CommonConstants.months_all to preselect an entry. Zero means no preference, and the spinners
     * then fall back to their last entry.
     */
    private int fromMonth = 7;
    private int toMonth = 3;
    private String typeSelected = "Yearly";
    private String companyName = "All Companies";
    private String gstinNo = "All GSTIN";
    /**
     * Series axis index kept as text. It is taken from the last series of the report and later
     * parsed with Integer.parseInt for spline series.
     */
    private String yAxis = "";

    /**
     * One progress dialog per request kind. getOverviewGraphProgressDialog is also created in
     * onCreate, so onSaveInstanceState can query it before any report request has run.
     */
    private AlertDialog getOverviewGraphProgressDialog, companyProgressDialog, gstinProgressDialog;
    private final String[] typeValue = {"Monthly", "Yearly"};
    /**
     * Never shown. It only lends onCreate a spinner for spin_gstin, so a GSTIN load that finishes
     * before the filter dialog opens still has an adapter target.
     */
    private Dialog layoutGSTIN;
    /**
     * Cleared after the first GSTIN response, or when onCreate redraws saved data. While it is
     * true, a GSTIN response also sets the default period and requests the report.
     */
    private boolean firstTime = true;
    /**
     * Points at whichever spinner getGstinList should fill: first the hidden one from onCreate,
     * then the one in the most recently opened filter dialog.
     */
    private Spinner spin_gstin;
    /**
     * Replaced by getBarwithSplineChart on each draw. onCreate first sets an instance with an
     * empty series list.
     */
    private HIOptions options;

    /**
     * Builds the whole chart configuration from scratch, replaces the chart view's options and
     * reloads it. The parameter named yAxis holds the x-axis categories, and data holds one entry
     * per series. yAxissign must parse as an int, because spline series are bound to that axis
     * index. A non-numeric value throws NumberFormatException out of this method, and in
     * getPayableCash that lands in its outer catch.
     */
    private void getBarwithSplineChart(String title, ArrayList<String> yAxis, ArrayList<GraphDashboard> data, String yAxissign) {
        options = new HIOptions();

        HIChart chart = new HIChart();
        chart.setType("column");
        // Lets the user zoom along both axes.
        chart.setZoomType("xy");

        //GradientColor
        HIGradient gradientColor = new HIGradient(0, 0, 0, 1);
        LinkedList<HIStop> colors = new LinkedList<>();
        colors.add(new HIStop(0, HIColor.initWithHexValue("2196F3")));
        colors.add(new HIStop(1, HIColor.initWithHexValue("1976D2")));
        chart.setBackgroundColor(HIColor.initWithLinearGradient(gradientColor, colors));
        chart.setBorderRadius(6);
        options.setChart(chart);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        //LabelColor
        HICSSObject whiteColor = new HICSSObject();
        whiteColor.setColor("#FFFFFF");

        HILabels hiLabels = new HILabels();
        // Category labels are shown exactly as given.
        hiLabels.setFormat("{value}");
        hiLabels.setStyle(whiteColor);

        HITitle title1 = new HITitle();
        title1.setText(title);
        title1.setStyle(whiteColor);
        options.setTitle(title1);

        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setColor(HIColor.initWithName("white"));

        HIXAxis dataL = new HIXAxis();
        dataL.setCategories(yAxis);
        dataL.setLabels(hiLabels);
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(dataL)));

        // Axis index 0 carries the amounts. It starts at zero, and its labels carry a fixed prefix
        // before each value.
        HIYAxis dataLY1 = new HIYAxis();
        dataLY1.setMin(0);
        dataLY1.setLineColor(HIColor.initWithName("white"));
        HIStackLabels hiStackLabels = new HIStackLabels();
        hiStackLabels.setEnabled(true);
        hiStackLabels.setStyle(whiteColor);
        HILabels hiLabels1 = new HILabels();
        hiLabels1.setFormat("\u20B9{value}");
        hiLabels1.setStyle(whiteColor);
        dataLY1.setLabels(hiLabels1);
        HITitle title2 = new HITitle();
        title2.setText("Amount");
        title2.setStyle(whiteColor);
        dataLY1.setTitle(title2);

        // Axis index 1 is drawn on the opposite side with a fixed 0 to 100 percent scale. A spline
        // bound to index 1 therefore plots against percent rather than amounts.
        HIYAxis dataLY2 = new HIYAxis();
        dataLY2.setMin(0);
        dataLY2.setMax(Integer.parseInt("100"));
        dataLY2.setLineColor(HIColor.initWithName("white"));
        HILabels hiLabels2 = new HILabels();
        hiLabels2.setFormat("{value}" + "%");
        hiLabels2.setStyle(whiteColor);
        dataLY2.setLabels(hiLabels2);
        HITitle title3 = new HITitle();
        title3.setText("Ratio in % (Payable V/s Cash)");
        title3.setStyle(whiteColor);
        dataLY2.setTitle(title3);
        dataLY2.setOpposite(true);

        // The order of this list defines the indexes that HISeries.setYAxis refers to: amounts
        // first, ratio second.
        options.setYAxis(new ArrayList<>(Arrays.asList(dataLY1, dataLY2)));

        HILegend legend = new HILegend();
        legend.setBackgroundColor(HIColor.initWithName("white"));
        legend.setBorderColor(HIColor.initWithHexValue("ccc"));
        legend.setBorderWidth(1);
        legend.setShadow(true);
        options.setLegend(legend);

        HITooltip tooltip = new HITooltip();
        // The tooltip shows the category as a bold header and each series value with two decimals;
        // for example, 12.5 appears as 12.50.
        tooltip.setPointFormat("{series.name}: {point.y:.2f}");
        tooltip.setHeaderFormat("<b>{point.x}</b><br/>");
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        HIDataLabels ColLabel = new HIDataLabels();
        ColLabel.setColor(HIColor.initWithName("white"));
        HIColumn column = new HIColumn();
        column.setDataLabels(ColLabel);
        plotOptions.setColumn(column);
        options.setPlotOptions(plotOptions);

        ArrayList<HISeries> series = new ArrayList<>();
        // Each series keeps the type sent by the server, such as column or spline. Only spline
        // series are moved to the axis named by yAxissign; the others stay on the first axis.
        for (int i = 0; i < data.size(); i++) {
            HISeries bars;
            bars = new HISeries();
            bars.setName(data.get(i).getName());
            bars.setData(data.get(i).getSeriesData());
            bars.setType(data.get(i).getCustomerType());
            if (data.get(i).getCustomerType().equalsIgnoreCase("spline")) {
                bars.setYAxis(Integer.parseInt(yAxissign));
            }
            series.add(bars);
        }

        options.setSeries(series);
        chartViewPayable.setOptions(options);
        // setOptions installs the new configuration, and reload re-renders the view with it.
        chartViewPayable.reload();
    }

    /**
     * Loads the selectable companies for the logged-in company, then chains into getGstinList for
     * the first one. Offline or on failure, it closes its dialog and shows the no-connection panel.
     */
    private void getCompanyList() {
        String type = CommonConstants.GETCOMPANYLIST;
        // Always asks for the logged-in user's company, whatever company is currently selected.
        Uri uri = Uri.parse(type).buildUpon()
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .build();
        String url = uri.toString();
        Helper.log(TAG, url);
        // The dialog is shown before the connectivity check, so both the online and offline
        // branches can dismiss it.
        companyProgressDialog = new SpotsDialog(this, R.style.Custom);
        companyProgressDialog.setCancelable(false);
        companyProgressDialog.show();
        if (ConnectionDetector.getInstance(ABGstPayablevsCashActivity.this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jObj = new JSONObject(response);
                                // A fresh list for each response. parseCompany appends to this
                                // field, so it must be reset before parsing.
                                companyList = new ArrayList<>();

                                // There are three outcomes. With no group and no subsidiary
                                // entries, the list holds a single entry for the logged-in
                                // company. With subsidiaries only, the list holds those and the
                                // first is preselected. With group entries, the list holds "All
                                // Companies" followed by each subsidiary.
                                if (jObj.getJSONArray("companyGstin").length() < 1) {
                                    JSONArray subArray = jObj.getJSONArray("subsidaryGstin");
                                    if (subArray.length() < 1) {
                                        GraphDashboard dashboard = new GraphDashboard();
                                        dashboard.setId(AppController.getInstance().getUserCompanyId());
                                        dashboard.setName(AppController.getInstance().getUserLoginCompanyName());
                                        dashboard.setGstin(AppController.getInstance().getUserLoginCompanyGSTIN());
                                        companyIDSelected = AppController.getInstance().getUserCompanyId();
                                        company.setText(AppController.getInstance().getUserLoginCompanyName());
                                        companyList.add(dashboard);
                                    } else {
                                        companyList = parseCompany(subArray);
                                        companyIDSelected = companyList.get(0).getId();
                                        companyName = companyList.get(0).getName();
                                        company.setText(companyList.get(0).getName());
                                    }

                                } else {
                                    GraphDashboard dashboard = new GraphDashboard();
                                    dashboard.setName("All Companies");
                                    dashboard.setId("All");
                                    companyList.add(dashboard);
                                    JSONArray jsonArray = jObj.getJSONArray("companyGstin");
                                    // parseCompany adds to this same companyList field and returns
                                    // it, so the "All Companies" entry added above stays at index
                                    // 0. With exactly one subsidiary, parseCompany also sets
                                    // companyIDSelected to that subsidiary; otherwise the current
                                    // selection is kept.
                                    companyList = parseCompany(jsonArray);
                                }
                                // The GSTIN load follows the first company in the list, which is
                                // "All" in the group case. An exception anywhere above skips this
                                // call and ends the chain, but the finally block still dismisses
                                // the dialog.
                                getGstinList(companyList.get(0).getId());

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ABGstPayablevsCashActivity.this, e.getMessage(),
                                        e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETCOMPANYLIST + " :" + e);
                                e.printStackTrace();
                            } finally {
                                if (companyProgressDialog.isShowing())
                                    companyProgressDialog.dismiss();
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (companyProgressDialog.isShowing())
                            companyProgressDialog.dismiss();
                        // Any Volley error ends the chain with the generic network message. On a
                        // first load, companyList is still empty, so the retry button restarts
                        // from getCompanyList.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.networkError));
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ABGstPayablevsCashActivity.this, e.getMessage(),
                                e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (companyProgressDialog.isShowing())
                companyProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Loads the GSTIN choices for the company id and fills spin_gstin. On the first run it also
     * sets the default period and requests the report. Unlike the other loads, failures here only
     * show a toast and leave the report panels unchanged.
     */
    private void getGstinList(final String id) {
        gstinProgressDialog = new SpotsDialog(this, R.style.Custom);
        gstinProgressDialog.setCancelable(false);
        gstinProgressDialog.show();
        String type = CommonConstants.GETGSTINLIST;
        Uri uri = Uri.parse(type).buildUpon()
                .appendQueryParameter("companyID", id)
                .build();
        String url = uri.toString();
        Helper.log(TAG, url);

        if (ConnectionDetector.getInstance(ABGstPayablevsCashActivity.this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jObj = new JSONObject(response);
                                gstinList = new ArrayList<>();

                                // With no state entries, the id "All" yields a single "All Gstin"
                                // entry. Any other id yields one entry whose id and GSTIN come
                                // from the logged-in company rather than from id, labelled by
                                // Helper.getStateName applied to the first two characters of that
                                // GSTIN.
                                if (jObj.getJSONArray("companyGstin").length() < 1) {
                                    GraphDashboard dashboard = new GraphDashboard();
                                    if (id.equalsIgnoreCase("All")) {
                                        dashboard.setName("All Gstin");
                                        dashboard.setId("All");
                                        gstinIDSelected = "All";
                                        gstin.setText("All GSTIN");
                                        gstinList.add(dashboard);
                                    } else {
                                        dashboard.setId(AppController.getInstance().getUserCompanyId());
                                        dashboard.setGstin(AppController.getInstance().getUserLoginCompanyGSTIN());
                                        dashboard.setName(Helper.getStateName(dashboard.getGstin().substring(0, 2)));
                                        gstinIDSelected = AppController.getInstance().getUserCompanyId();
                                        gstin.setText(dashboard.getName());
                                        gstinList.add(dashboard);
                                    }
                                } else {
                                    // With state entries, the list starts with "All Gstin" (id
                                    // "All"), then one entry per state with id stateId and label
                                    // stateGstinNo. gstinIDSelected is not changed in this branch.
                                    GraphDashboard dashboard = new GraphDashboard();
                                    dashboard.setName("All Gstin");
                                    dashboard.setId("All");
                                    gstinList.add(dashboard);
                                    JSONArray jsonArray = jObj.getJSONArray("companyGstin");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        GraphDashboard graphDashboard = new GraphDashboard();
                                        graphDashboard.setId(jsonObject.getString("stateId"));
                                        graphDashboard.setGstin(jsonObject.getString("gstin"));
                                        graphDashboard.setName(jsonObject.getString("stateGstinNo"));

                                        gstinList.add(graphDashboard);
                                    }
                                }

                                // Labels are added in list order, so spinner position i maps to
                                // gstinList.get(i); the spin_gstin listener relies on this.
                                ArrayList<String> yearList7 = new ArrayList<>();
                                for (int i = 0; i < gstinList.size(); i++) {
                                    yearList7.add(gstinList.get(i).getName());
                                }
                                ArrayAdapter financialYearAdapter = new ArrayAdapter<>(ABGstPayablevsCashActivity.this,
                                        R.layout.graph_spinner,
                                        yearList7);
                                financialYearAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                                spin_gstin.setAdapter(financialYearAdapter);
                                // Preselects the entry that matches the current GSTIN id. With no
                                // match, no selection call is made, and the spinner keeps whatever
                                // position the new adapter starts at.
                                for (int i = 0; i < gstinList.size(); i++) {
                                    if (gstinIDSelected.equalsIgnoreCase(gstinList.get(i).getId())) {
                                        spin_gstin.setSelection(i);
                                        break;
                                    }
                                }

                                // The report is requested automatically only after the first GSTIN
                                // load. Later loads, started from the company spinner, just refill
                                // the GSTIN spinner. A redraw from saved state clears firstTime
                                // too.
                                if (firstTime) {
                                    firstTime = false;
                                    if (gstinList.size() == 1) {
                                        gstin.setText(yearList7.get(0));
                                    }

                                    // The default period is the last element of
                                    // CommonConstants.financialYearArrayList. An empty list throws
                                    // here and lands in the catch, so no report is requested.
                                    financialYearSelected = CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getFinancialPeriod();
                                    // Both month numbers come from the first two characters of the
                                    // return-month value. A value starting "07" gives fromMonth =
                                    // toMonth = 7, so the default range is that single month.
                                    fromMonth = Integer.parseInt(CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2));
                                    toMonth = Integer.parseInt(CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2));
                                    // Joining substring(0, 2) and substring(2) rebuilds the whole
                                    // return-month value, so the from and to period codes are
                                    // identical.
                                    String fromtoPeriod = CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(0, 2) + CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonthValue().substring(2);
                                    Helper.log(TAG, "financialYearSelected:- " + financialYearSelected);
                                    Helper.log(TAG, "fromtoPeriod:- " + fromtoPeriod);
                                    fromMonthSelected = fromtoPeriod;
                                    toMonthSelected = fromtoPeriod;
                                    financial_year.setText(financialYearSelected);
                                    // The period label shows the same return month on both sides,
                                    // matching the single-month request below.
                                    ABGstPayablevsCashActivity.this.type.setText(CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonth() + " - " + CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1).getReturnMonth());
                                    getPayableCash(companyIDSelected, gstinIDSelected, fromtoPeriod, fromtoPeriod, typeSelected);
                                }

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ABGstPayablevsCashActivity.this, e.getMessage(),
                                        e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTINLIST + " :" + e);
                                e.printStackTrace();
                            } finally {
                                if (gstinProgressDialog.isShowing())
                                    gstinProgressDialog.dismiss();
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (gstinProgressDialog.isShowing())
                            gstinProgressDialog.dismiss();
                        // Each error kind maps to a toast, and ServerError also shows the HTTP
                        // status code through Helper.errorCodePopup. Other VolleyError subclasses
                        // are only logged.
                        if (error instanceof NetworkError) {
                            Toast dd = Toast.makeText(ABGstPayablevsCashActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG);
                            dd.show();
                        } else if (error instanceof ServerError) {
                            Toast dd = Toast.makeText(ABGstPayablevsCashActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG);
                            dd.show();
                            Helper.errorCodePopup(ABGstPayablevsCashActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Toast dd = Toast.makeText(ABGstPayablevsCashActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                            dd.show();
                        } else if (error instanceof ParseError) {
                            Toast dd = Toast.makeText(ABGstPayablevsCashActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                            dd.show();
                        } else if (error instanceof TimeoutError) {
                            Toast dd = Toast.makeText(ABGstPayablevsCashActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                            dd.show();
                        }
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ABGstPayablevsCashActivity.this, e.getMessage(),
                                e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (gstinProgressDialog.isShowing())
                gstinProgressDialog.dismiss();
            Toast.makeText(ABGstPayablevsCashActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the report for the logged-in company, filtered by subsidiary compID and state gstID
     * over the from and to period codes. It parses the chart series and table rows, then either
     * draws the chart or shows "No Data Available".
     */
    private void getPayableCash(final String compID, final String gstID, final String fromPeriod, final String toPeriod, String type1) {
        String type = CommonConstants.GETPAYABLECASHREPORT;
        Uri uri = Uri.parse(type).buildUpon()
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("subsidiaryID", compID)
                .appendQueryParameter("stateID", gstID)
                .appendQueryParameter("from", fromPeriod)
                .appendQueryParameter("to", toPeriod)
                .build();
        String url = uri.toString();
        Helper.log(TAG, url);
        getOverviewGraphProgressDialog = new SpotsDialog(this, R.style.Custom);
        getOverviewGraphProgressDialog.setCancelable(false);
        getOverviewGraphProgressDialog.show();
        // Before the request, the chart and the message panel are hidden and retry is re-enabled.
        // Each outcome below makes exactly one of the two panels visible again.
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(ABGstPayablevsCashActivity.this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jObj = new JSONObject(response);
                                // Fresh lists for each response, so the previous chart and table
                                // data are dropped even if parsing fails later.
                                abPayableList = new ArrayList<>();
                                abPayableDataList = new ArrayList<>();

                                JSONObject xAxisObject = jObj.getJSONObject("xAxis");
                                JSONArray axisJsonArray = xAxisObject.getJSONArray("categories");
                                xAxis = new ArrayList<>();
                                for (int i = 0; i < axisJsonArray.length(); i++) {
                                    // For "All", each category is cut to the first letter of each
                                    // space-separated word, in upper case: "north zone" becomes
                                    // "NZ". Empty words, as from two adjacent spaces, are skipped.
                                    if (compID.equalsIgnoreCase("All")) {
                                        // Shorten each category to the initials of its words
                                        String[] arrOfStr = axisJsonArray.getString(i).split(" ");
                                        String c = "";
                                        for (int j = 0; j < arrOfStr.length; j++) {
                                            Helper.log(TAG, arrOfStr[j]);
                                            if (arrOfStr[j].length() > 0) c = c + arrOfStr[j].substring(0, 1);
                                        }
                                        xAxis.add(c.toUpperCase());
                                    } else {
                                        // Other company filters keep the categories exactly as
                                        // sent.
                                        xAxis.add(axisJsonArray.getString(i));
                                    }
                                }

                                JSONArray seriesJsonArray = jObj.getJSONArray("series");

                                for (int i = 0; i < seriesJsonArray.length(); i++) {
                                    // Each value is parsed as a double, and any value that fails
                                    // becomes 0, so every category index still gets a number. For
                                    // example, ["12.5", "", "3"] gives [12.5, 0, 3].
                                    ArrayList<Number> payableArray = new ArrayList<>();
                                    JSONObject o1 = seriesJsonArray.getJSONObject(i);
                                    JSONArray dataArray = o1.getJSONArray("data");

                                    for (int j = 0; j < dataArray.length(); j++) {
                                        try {
                                            payableArray.add(Double.parseDouble(dataArray.getString(j)));
                                        } catch (Exception e1) {
                                            payableArray.add(0);
                                            e1.printStackTrace();
                                        }
                                    }
                                    // A series missing its name or type is left out while the
                                    // others still draw. yAxis is read only from the last series;
                                    // if that series lacks it, the series is left out and yAxis
                                    // keeps its earlier value.
                                    try {
                                        GraphDashboard payableDashboard = new GraphDashboard();
                                        payableDashboard.setName(o1.getString("name"));
                                        payableDashboard.setCustomerType(o1.getString("type"));
                                        payableDashboard.setSeriesData(payableArray);
                                        if (i == seriesJsonArray.length() - 1) {
                                            yAxis = o1.getString("yAxis");
                                        }
                                        abPayableList.add(payableDashboard);
                                    } catch (Exception e) {
                                        Helper.log(TAG, e.getMessage());
                                        e.printStackTrace();
                                    }
                                }

                                JSONArray jsonArray = jObj.getJSONArray("table");
                                // Totals are summed row by row. A row with a missing or
                                // non-numeric field is skipped from the list.
                                double totalCash = 0, totalItc = 0, totalLiability = 0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsobject = jsonArray.getJSONObject(i);
                                    try {
                                        GraphDataDashboard graphDashboard = new GraphDataDashboard();
                                        // When the GSTIN filter is "All", rows are keyed by
                                        // subsidiaryId; otherwise they are keyed by returnPeriod.
                                        graphDashboard.setId(gstID.equalsIgnoreCase("All") ? jsobject.getString("subsidiaryId") : jsobject.getString("returnPeriod"));
                                        graphDashboard.setName(jsobject.getString("subsidiaryName"));
                                        graphDashboard.setCash(jsobject.getString("cash"));
                                        graphDashboard.setItc(jsobject.getString("itc"));
                                        graphDashboard.setLiability(jsobject.getString("liability"));
                                        graphDashboard.setRatio(jsobject.getString("ratio"));

                                        totalCash = totalCash + Double.parseDouble(graphDashboard.getCash());
                                        totalItc = totalItc + Double.parseDouble(graphDashboard.getItc());
                                        totalLiability = totalLiability + Double.parseDouble(graphDashboard.getLiability());
                                        abPayableDataList.add(graphDashboard);
                                    } catch (Exception e) {
                                        Helper.log(TAG, e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                                // The Total row is appended even when the table is empty, in which
                                // case every total is 0.0. It carries no id or ratio.
                                // String.valueOf produces text such as "1500.0".
                                GraphDataDashboard graphDashboard = new GraphDataDashboard();
                                graphDashboard.setName("Total");
                                graphDashboard.setCash(String.valueOf(totalCash));
                                graphDashboard.setItc(String.valueOf(totalItc));
                                graphDashboard.setLiability(String.valueOf(totalLiability));
                                abPayableDataList.add(graphDashboard);
                                // Emptiness is judged on the chart series only, so table rows
                                // alone do not bring the chart back. Only in this case is the
                                // retry button hidden.
                                if (abPayableList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data Available.");
                                } else {
                                    // The title is fixed; xAxis and yAxis are the fields that were
                                    // just filled.
                                    getBarwithSplineChart("GST Payable V/s Cash %", xAxis, abPayableList, yAxis);
                                    full_view.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ABGstPayablevsCashActivity.this, e.getMessage(),
                                        e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETPAYABLECASHREPORT + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.networkError));
                            } finally {
                                if (getOverviewGraphProgressDialog.isShowing())
                                    getOverviewGraphProgressDialog.dismiss();
                                // Runs after every successful HTTP response, whether or not
                                // parsing succeeded. While companyList is empty, this restarts the
                                // company and GSTIN chain.
                                if (companyList.size() == 0) getCompanyList();
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getOverviewGraphProgressDialog.isShowing())
                            getOverviewGraphProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Each error kind sets its own message text. ParseError reuses the network
                        // text, and ServerError also pops up the status code. The message panel is
                        // shown for every kind.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            Helper.errorCodePopup(ABGstPayablevsCashActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ABGstPayablevsCashActivity.this, e.getMessage(),
                                e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getOverviewGraphProgressDialog.isShowing())
                getOverviewGraphProgressDialog.dismiss();
            // Offline, nothing is sent and the message panel shows the no-internet text.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

    /**
     * Builds a new filter dialog each time, with cascading spinners. Company refills the GSTIN
     * list over the network, financial year refills the from-months, and from-month refills the
     * to-months starting at itself. The listeners write the activity's selection fields as soon as
     * a spinner changes. Apply then updates the header labels, stores the period codes and
     * requests the report.
     */
    private void openFilterDailog() {
        final Dialog layout = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout.setContentView(R.layout.graph_filter_layout);
        layout.setCancelable(true);

        Spinner spin_company = layout.findViewById(R.id.spin_company);
        // Repoints the shared spin_gstin field at this dialog's spinner, so getGstinList fills
        // this one.
        spin_gstin = layout.findViewById(R.id.spin_gstin);
        Spinner spin_financial_year = layout.findViewById(R.id.spin_financial_year);
        Spinner spin_from = layout.findViewById(R.id.spin_from);
        Spinner spin_to = layout.findViewById(R.id.spin_to);
        LinearLayout llToMonth = layout.findViewById(R.id.ll_upper_limit);

        TextView apply = layout.findViewById(R.id.apply);

        // The to-month row stays hidden, so spin_to only changes through the code in the
        // from-month listener.
        llToMonth.setVisibility(View.GONE);

        // One-element arrays let the anonymous listeners replace these lists and codes, because
        // captured locals must be effectively final.
        final ArrayList<String> fromMonthList[] = new ArrayList[]{new ArrayList<>()};

        final ArrayList<String> toMonthList[] = new ArrayList[]{new ArrayList<>()};
        final String[] fromPeriodCode = {""};
        final String[] upToPeriodCode = {""};

        ArrayList<String> yearList = new ArrayList<>();
        for (int i = 0; i < companyList.size(); i++) {
            yearList.add(companyList.get(i).getName());
        }
        ArrayAdapter financialYearAdapter = new ArrayAdapter<>(this,
                R.layout.graph_spinner,
                yearList);

        financialYearAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
        spin_company.setAdapter(financialYearAdapter);
        for (int i = 0; i < companyList.size(); i++) {
            if (companyIDSelected.equalsIgnoreCase(companyList.get(i).getId())) {
                spin_company.setSelection(i);
                break;
            }
        }

        spin_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every company change triggers another GSTIN request, which rebuilds gstinList
                // and this dialog's GSTIN spinner.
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
                // Positions index gstinList directly. The label kept as gstinNo becomes the GSTIN
                // header text on Apply.
                gstinIDSelected = gstinList.get(i).getId();
                gstinNo = gstinList.get(i).getName();
                Helper.log(TAG, "GSTIN: " + gstinIDSelected);
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // One entry per financial period remains, in first-seen order, while the month spinners
        // list every return month of a period.
        ArrayList<String> yearList1 = new ArrayList<>();
        for (FinancialYear financialYear : CommonConstants.financialYearArrayList) {
            if (!yearList1.contains(financialYear.getFinancialPeriod())) {
                yearList1.add(financialYear.getFinancialPeriod());
            }
        }
        ArrayAdapter financialYearAdapter1 = new ArrayAdapter<>(this,
                R.layout.graph_spinner,
                yearList1);

        financialYearAdapter1.setDropDownViewResource(R.layout.graph_spinner_item);
        spin_financial_year.setAdapter(financialYearAdapter1);
        // Whenever financialYearSelected contains one of the entries, the spinner is set to the
        // position of the exact string financialYearSelected.
        for (int i = 0; i < yearList1.size(); i++) {
            if (financialYearSelected.contains(yearList1.get(i))) {
                spin_financial_year.setSelection(financialYearAdapter1.getPosition(financialYearSelected));
            }
        }

        spin_financial_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Switching to a different year clears both month numbers, so the month spinners
                // fall back to their last entries instead of reusing months from the old year.
                if (!financialYearSelected.equalsIgnoreCase((String) financialYearAdapter1.getItem(i))) {
                    fromMonth = 0;
                    toMonth = 0;
                }
                financialYearSelected = (String) financialYearAdapter1.getItem(i);
                Helper.log(TAG, "GSTIN: " + financialYearSelected);

                // The from-months are the return months of the chosen period, in the order they
                // appear in financialYearArrayList.
                fromMonthList[0] = new ArrayList<>();
                for (FinancialYear financialYearr : CommonConstants.financialYearArrayList) {
                    if (financialYearSelected.equalsIgnoreCase(financialYearr.getFinancialPeriod())) {
                        fromMonthList[0].add(financialYearr.getReturnMonth());
                    }
                }
                ArrayAdapter financialYearAdapter = new ArrayAdapter<>(ABGstPayablevsCashActivity.this,
                        R.layout.graph_spinner,
                        fromMonthList[0]);

                financialYearAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_from.setAdapter(financialYearAdapter);
                // Compares the first three letters of each label with months_all[fromMonth - 1].
                // The loop does not break, so the last match wins; for example, fromMonth 7
                // selects the label whose prefix equals months_all[6].
                if (fromMonth != 0) {
                    for (int j = 0; j < fromMonthList[0].size(); j++) {
                        if (fromMonthList[0].get(j).substring(0, 3).equalsIgnoreCase(CommonConstants.months_all[fromMonth - 1])) {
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // A label is split at spaces. Helper.getReturnPeriodCode turns the first word into
                // the leading month code, and the second word is appended. Apply relies on this
                // order when it reads back substring(0, 2), and a label with fewer than two words
                // throws at fromYear[1].
                fromPeriodCode[0] = fromMonthList[0].get(i);
                String[] fromYear = fromPeriodCode[0].split(" ");
                fromPeriodCode[0] = Helper.getReturnPeriodCode(fromYear[0]) + fromYear[1];
                // fromMonth stores the code as an int, so reopening the dialog preselects the same
                // month.
                fromMonth = Integer.parseInt(Helper.getReturnPeriodCode(fromYear[0]));
                toMonthList[0] = new ArrayList<>();
                // The to-list starts at the chosen from-month, so a range can never end before it
                // begins; picking index 1 of [A, B, C] offers [B, C].
                for (int y = i; y < fromMonthList[0].size(); y++) {
                    toMonthList[0].add(fromMonthList[0].get(y));
                }
                ArrayAdapter financialYearAdapter = new ArrayAdapter<>(ABGstPayablevsCashActivity.this,
                        R.layout.graph_spinner,
                        toMonthList[0]);

                financialYearAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_to.setAdapter(financialYearAdapter);
                // Keeps the previous to-month if it is still in the shortened list. With toMonth
                // 0, the range runs to the last month in the list.
                if (toMonth != 0) {
                    for (int j = 0; j < toMonthList[0].size(); j++) {
                        if (toMonthList[0].get(j).substring(0, 3).equalsIgnoreCase(CommonConstants.months_all[toMonth - 1])) {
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the same code conversion as the from-month listener, and toMonth keeps the
                // choice for the next time the dialog opens.
                upToPeriodCode[0] = toMonthList[0].get(i);
                String[] fromYear = upToPeriodCode[0].split(" ");
                upToPeriodCode[0] = Helper.getReturnPeriodCode(fromYear[0]) + fromYear[1];
                toMonth = Integer.parseInt(Helper.getReturnPeriodCode(fromYear[0]));
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both codes must already hold values from the spinner callbacks, because
                // substring(0, 2) needs at least two characters.
                layout.dismiss();
                company.setText(companyName);
                gstin.setText(gstinNo);
                financial_year.setText(financialYearSelected);

                // Apply copies the codes into the fields that the retry button and saved state
                // use, replacing the default period.
                fromMonthSelected = fromPeriodCode[0];
                // The label is rebuilt from the code: getReturnPeriodName turns the leading month
                // code back into a name, and the rest follows after a space.
                String fromMonthName = Helper.getReturnPeriodName(fromPeriodCode[0].substring(0, 2)) + " " + fromPeriodCode[0].substring(2);

                toMonthSelected = upToPeriodCode[0];
                String toMonthName = Helper.getReturnPeriodName(upToPeriodCode[0].substring(0, 2)) + " " + upToPeriodCode[0].substring(2);
                type.setText(fromMonthName + " - " + toMonthName );

                // The request uses companyIDSelected and gstinIDSelected as last written by the
                // spinner listeners.
                getPayableCash(companyIDSelected, gstinIDSelected, fromPeriodCode[0], upToPeriodCode[0], typeSelected);
            }
        });

        layout.show();
    }

    /**
     * Appends one entry per subsidiary (id, name, GSTIN) to the companyList field and returns that
     * same list, so callers must reset companyList first. When the array has exactly one element,
     * it also makes that subsidiary the selected company. With zero or several elements, the
     * selection is untouched.
     */
    private ArrayList<GraphDashboard> parseCompany(JSONArray jsonArray) throws JSONException {
        if (jsonArray.length() == 1) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                GraphDashboard graphDashboard = new GraphDashboard();
                graphDashboard.setId(jsonObject.getString("subsidiaryId"));
                companyIDSelected = jsonObject.getString("subsidiaryId");
                graphDashboard.setName(jsonObject.getString("subsidiaryName"));
                graphDashboard.setGstin(jsonObject.getString("subsidiaryGstinNo"));

                companyList.add(graphDashboard);
            }
        } else {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                GraphDashboard graphDashboard = new GraphDashboard();
                graphDashboard.setId(jsonObject.getString("subsidiaryId"));
                graphDashboard.setName(jsonObject.getString("subsidiaryName"));
                graphDashboard.setGstin(jsonObject.getString("subsidiaryGstinNo"));

                companyList.add(graphDashboard);
            }
        }

        return companyList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(ABGstPayablevsCashActivity.this);
        setContentView(R.layout.activity_ab_gst_payable_vs_cash);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gst Payable V/s Cash %");
        // Binding must happen after setContentView and before any bound view is used below.
        ButterKnife.bind(this);
        // Created up front, so onSaveInstanceState can call isShowing even if no report request
        // has run yet.
        getOverviewGraphProgressDialog = new SpotsDialog(this, R.style.Custom);
        layoutGSTIN = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        layoutGSTIN.setContentView(R.layout.graph_filter_layout);
        // Gives getGstinList a spinner to fill before any filter dialog exists.
        spin_gstin = layoutGSTIN.findViewById(R.id.spin_gstin);

        nested_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down hides the filter bar, and scrolling up shows it again. Reaching
                // the top or bottom is only logged.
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

                if (scrollY == (view.getMeasuredHeight() - view.getChildAt(0).getMeasuredHeight())) {
                    Helper.log(TAG, "BOTTOM SCROLL");
                }
            }
        });
        // Restores the selection, chart data, table and company list. onRestoreInstanceState later
        // reads most of these again and also restores the header labels.
        if (savedInstanceState != null) {
            companyIDSelected = savedInstanceState.getString("companyID");
            companyName = savedInstanceState.getString("companyName");
            gstinIDSelected = savedInstanceState.getString("gstinID");
            gstinNo = savedInstanceState.getString("gstinNo");
            financialYearSelected = savedInstanceState.getString("financialYear");
            fromMonthSelected = savedInstanceState.getString("fromMonthSelected");
            toMonthSelected = savedInstanceState.getString("toMonthSelected");
            typeSelected = savedInstanceState.getString("type");
            xAxis = savedInstanceState.getStringArrayList("xAxis");
            abPayableList = (ArrayList<GraphDashboard>) savedInstanceState.getSerializable("data");
            abPayableDataList = (ArrayList<GraphDataDashboard>) savedInstanceState.getSerializable("tableData");
            yAxis = savedInstanceState.getString("yAxis");
            companyList = (ArrayList<GraphDashboard>) savedInstanceState.getSerializable("companyList");
        }

        // The chart height is the screen height in pixels minus a margin. At 270-degree rotation
        // the margin is 100 below 600 pixels and 200 otherwise; at other rotations it is 200 below
        // 900 pixels and 400 otherwise. For example, a 1920-pixel portrait screen gives 1520.
        float height = ABGstPayablevsCashActivity.this.getResources().getDisplayMetrics().heightPixels;
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        ViewGroup.LayoutParams layoutParams;
        if (rotation == Surface.ROTATION_270) {
            if (height < 600) {
                layoutParams = chartViewPayable.getLayoutParams();
                layoutParams.height = Math.round(height) - 100;
            } else {
                layoutParams = chartViewPayable.getLayoutParams();
                layoutParams.height = Math.round(height) - 200;
            }

        } else if (height < 900) {
            layoutParams = chartViewPayable.getLayoutParams();
            layoutParams.height = Math.round(height) - 200;

        } else {
            layoutParams = chartViewPayable.getLayoutParams();
            layoutParams.height = Math.round(height) - 400;
        }

        // A configuration with an empty series list is set first, so the chart view has options
        // before any data arrives.
        ArrayList<HISeries> series = new ArrayList<>();

        options = new HIOptions();
        options.setSeries(series);
        chartViewPayable.setOptions(options);

        // Saved series mean the activity was recreated. The chart is redrawn from memory, and
        // firstTime is cleared so a later GSTIN load does not reset the period. Otherwise the load
        // chain starts.
        if (abPayableList.size() > 0) {
            firstTime = false;
            getBarwithSplineChart("GST Payable V/s Cash %", xAxis, abPayableList, yAxis);
        } else {
            getCompanyList();
        }

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromMonthSelected and toMonthSelected hold the default period after the first
                // GSTIN load, and later the applied filter. Without companies, the chain restarts.
                if (companyList.size() == 0) {
                    getCompanyList();
                } else {
                    getPayableCash(companyIDSelected, gstinIDSelected, fromMonthSelected, toMonthSelected, typeSelected);
                }
            }
        });

        show_data_payable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current table rows, including the Total row, together with the
                // selected ids and the fixed type "Payable".
                Intent intent = new Intent(ABGstPayablevsCashActivity.this, ABOverviewDataActivity.class);
                Bundle args = new Bundle();
                args.putString("companyID", companyIDSelected);
                args.putString("gstinID", gstinIDSelected);
                args.putString("type", "Payable");
                args.putSerializable("data", abPayableDataList);
                intent.putExtras(args);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The filter menu supplies the item that opens the filter dialog.
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.filter:
                openFilterDailog();
                break;
        }
        // Returns false for every item, after handling home and filter.
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and re-reads the selection and chart fields; the table and the
        // company list come only from onCreate's read. It also refills the header TextViews,
        // including the period label saved as "typeLabel".
        super.onRestoreInstanceState(savedInstanceState);
        // Restore value of members from saved state
        companyIDSelected = savedInstanceState.getString("companyID");
        companyName = savedInstanceState.getString("companyName");
        gstinIDSelected = savedInstanceState.getString("gstinID");
        gstinNo = savedInstanceState.getString("gstinNo");
        financialYearSelected = savedInstanceState.getString("financialYear");
        fromMonthSelected = savedInstanceState.getString("fromMonthSelected");
        toMonthSelected = savedInstanceState.getString("toMonthSelected");
        typeSelected = savedInstanceState.getString("type");
        xAxis = savedInstanceState.getStringArrayList("xAxis");
        abPayableList = (ArrayList<GraphDashboard>) savedInstanceState.getSerializable("data");
        yAxis = savedInstanceState.getString("yAxis");

        company.setText(companyName);
        gstin.setText(gstinNo);
        financial_year.setText(financialYearSelected);
        type.setText(savedInstanceState.getString("typeLabel"));
        Helper.log("onRestoreInstanceState", "onRestoreInstanceState()");
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Saves every field needed to redraw without a request, plus the current period header
        // text.
        savedInstanceState.putString("companyID", companyIDSelected);
        savedInstanceState.putString("companyName", companyName);
        savedInstanceState.putString("gstinID", gstinIDSelected);
        savedInstanceState.putString("gstinNo", gstinNo);
        savedInstanceState.putString("financialYear", financialYearSelected);
        savedInstanceState.putString("fromMonthSelected", fromMonthSelected);
        savedInstanceState.putString("toMonthSelected", toMonthSelected);
        savedInstanceState.putString("type", typeSelected);
        savedInstanceState.putStringArrayList("xAxis", xAxis);
        savedInstanceState.putSerializable("data", abPayableList);
        savedInstanceState.putString("yAxis", yAxis);
        savedInstanceState.putSerializable("tableData", abPayableDataList);
        savedInstanceState.putString("typeLabel", type.getText().toString());
        savedInstanceState.putSerializable("companyList", companyList);
        // Relies on the dialog that onCreate creates, so this call always has an instance to
        // query.
        if (getOverviewGraphProgressDialog.isShowing()) getOverviewGraphProgressDialog.dismiss();
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }
}
