/*
 * Drives one Android screen that fetches a company list, then a GSTIN list, then a report of
 * turnover, liability and ratio, and draws the report as a Highcharts column-and-spline chart. The
 * three requests are chained through Volley callbacks. getCompanyList calls getGstinList for its
 * first entry. The first GSTIN response, guarded by firstTime, picks the newest return month and
 * calls getTurnoverPayableRatio, whose response feeds getBarwithSplineChart. Selections live in
 * shared fields (company and GSTIN ids, year, month numbers, period codes) that the filter
 * dialog's spinner listeners write and its Apply button sends as a new report request. Parsed
 * lists go into the instance-state bundle, so a recreated screen can redraw without network.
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

/**
 * Charts turnover against tax liability, with their ratio in percent as a line on a second axis.
 * Loads companies, then GSTINs, then the report (GETTURNOVERLIABILTYRATIOREPORT); the filter
 * dialog picks company, GSTIN and period; "show data" opens the same rows as a table.
 */
public class ABTurnoverToPayableRatioGraphActivity extends AppCompatActivity {

    /**
     * Log tag passed to Helper.log for every request URL, response and error on this screen.
     */
    private final String TAG = ABTurnoverToPayableRatioGraphActivity.class.getSimpleName();
    /**
     * Chart view redrawn by getBarwithSplineChart; its height is set from the screen size in
     * onCreate.
     */
    @BindView(R.id.hc)
    HIChartView chartViewTaxablePayable;

    /**
     * Header labels for the current company, GSTIN, financial year and period; they are set on
     * first load, on Apply and after a restore.
     */
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    /**
     * Shows the period range as "from - to"; its text is saved under "period" because that label
     * is not rebuilt from the stored codes.
     */
    @BindView(R.id.type)
    TextView type;
    /**
     * Overlay for no connection, request errors or an empty report; list holds its message, and
     * btnRetry is hidden only in the no-data case.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.list)
    TextView list;

    /**
     * Wraps the chart content; it is hidden while a report loads and shown only when a non-empty
     * report has been drawn.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;

    /**
     * Filter bar toggled by the scroll listener in onCreate.
     */
    @BindView(R.id.ll_filter)
    RelativeLayout ll_filter;

    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;

    /**
     * Opens the table screen with abRatioDataList.
     */
    @BindView(R.id.show_data)
    Button show_data;

    /**
     * Category labels for the x axis, shortened to initials when the company filter is All; each
     * series' data points match these labels by position.
     */
    private ArrayList<String> xAxis = new ArrayList<>();
    /**
     * Series parsed from the report, each with a name, a chart type as sent by the server and its
     * numbers; an empty list means there is nothing to draw.
     */
    private ArrayList<GraphDashboard> abRatioList = new ArrayList<>();
    /**
     * Table rows from the report plus a trailing Total row, handed to the data screen.
     */
    private ArrayList<GraphDataDashboard> abRatioDataList = new ArrayList<>();

    /**
     * Back the company and GSTIN spinners: spinner position i maps to entry i, because each
     * adapter is built from these lists. An empty companyList is what retry and the report
     * callback test to decide whether to reload companies.
     */
    private ArrayList<GraphDashboard> companyList = new ArrayList<>();
    private ArrayList<GraphDashboard> gstinList = new ArrayList<>();

    /**
     * Current selection, sent as subsidiaryID and stateID; "All" asks for every company or GSTIN
     * and also changes how categories and table row ids are read.
     */
    private String companyIDSelected = "All";
    private String gstinIDSelected = "All";
    /**
     * Defaults that hold until the first GSTIN response replaces them from the newest
     * financial-year entry.
     */
    private String financialYearSelected = "2017-2018";
    /**
     * Period codes last sent for the report; retry reuses them. They stay empty until the first
     * load sets them.
     */
    private String fromMonthSelected = "";
    private String toMonthSelected = "";
    /**
     * Month numbers used only to preselect the filter's month spinners by indexing months_all with
     * the value minus 1; 0 means selecting the last month of the year.
     */
    private int fromMonth = 7;
    private int toMonth = 3;
    /**
     * Display names copied into the header TextViews when the filter is applied.
     */
    private String companyName = "All Companies";
    private String gstinNo = "All GSTIN";
    /**
     * Axis index of the ratio line, as the server sends it.
     */
    private String yAxis = "";

    /**
     * Each request creates its own SpotsDialog and keeps it here, so that its callbacks and the
     * lifecycle methods can dismiss it.
     */
    private AlertDialog getOverviewGraphProgressDialog, companyProgressDialog, gstinProgressDialog;
    /**
     * Filter layout built in onCreate only to supply spin_gstin; the code uses nothing else from
     * it and never shows it.
     */
    private Dialog layoutGSTIN;
    /**
     * True until the first GSTIN response, and only that response requests the report. Later GSTIN
     * loads from the filter only refill the spinner.
     */
    private boolean firstTime = true;
    /**
     * Points at the GSTIN spinner of the dialog opened last, so getGstinList fills whichever
     * filter is on screen.
     */
    private Spinner spin_gstin;
    /**
     * Last options handed to the chart view; each draw replaces them.
     */
    private HIOptions options;

    /**
     * Column chart with amounts on the left axis and the ratio (spline series) on the right axis,
     * 0 to 100 %.
     */
    private void getBarwithSplineChart(String title, ArrayList<String> categories, ArrayList<GraphDashboard> data, String yAxissign) {
        // A fresh options object per call, so nothing from the previous report stays in the chart.
        options = new HIOptions();

        HIChart chart = new HIChart();
        // Column is the default series type; any series with its own type from the server
        // overrides it in the loop below.
        chart.setType("column");
        // Lets the user drag to zoom on both axes.
        chart.setZoomType("xy");

        // Gradient vector (x1, y1, x2, y2) = (0, 0, 0, 1) runs top to bottom, so the background
        // blends from the first stop colour at the top to the second at the bottom.
        HIGradient gradientColor = new HIGradient(0, 0, 0, 1);
        LinkedList<HIStop> colors = new LinkedList<>();
        colors.add(new HIStop(0, HIColor.initWithHexValue("2196F3")));
        colors.add(new HIStop(1, HIColor.initWithHexValue("1976D2")));
        chart.setBackgroundColor(HIColor.initWithLinearGradient(gradientColor, colors));
        chart.setBorderRadius(6);
        options.setChart(chart);

        HICredits credits = new HICredits();
        // Hides the Highcharts credits link in the chart corner.
        credits.setEnabled(false);
        options.setCredits(credits);

        // Shared white text style for the labels and titles drawn over the coloured background.
        HICSSObject whiteColor = new HICSSObject();
        whiteColor.setColor("#FFFFFF");

        HILabels hiLabels = new HILabels();
        // {value} is the Highcharts placeholder for the category text.
        hiLabels.setFormat("{value}");
        hiLabels.setStyle(whiteColor);

        HITitle title1 = new HITitle();
        title1.setText(title);
        title1.setStyle(whiteColor);
        options.setTitle(title1);

        HIXAxis dataL = new HIXAxis();
        dataL.setCategories(categories);
        dataL.setLabels(hiLabels);
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(dataL)));

        HIYAxis dataLY1 = new HIYAxis();
        // The amount axis starts at zero and grows to fit the tallest column.
        dataLY1.setMin(0);
        dataLY1.setLineColor(HIColor.initWithName("white"));
        HILabels hiLabels1 = new HILabels();
        // Prefixes each amount label with a currency sign.
        hiLabels1.setFormat("\u20B9{value}");
        hiLabels1.setStyle(whiteColor);
        dataLY1.setLabels(hiLabels1);
        HITitle title2 = new HITitle();
        title2.setText("Amount");
        title2.setStyle(whiteColor);
        dataLY1.setTitle(title2);

        HIYAxis dataLY2 = new HIYAxis();
        dataLY2.setMin(0);
        // Fixed 0 to 100 range, so ratio values read as percent.
        dataLY2.setMax(100);
        dataLY2.setLineColor(HIColor.initWithName("white"));
        HILabels hiLabels2 = new HILabels();
        hiLabels2.setFormat("{value}" + "%");
        hiLabels2.setStyle(whiteColor);
        dataLY2.setLabels(hiLabels2);
        HITitle title3 = new HITitle();
        title3.setText("Ratio in % (Payable V/s Turnover)");
        title3.setStyle(whiteColor);
        dataLY2.setTitle(title3);
        // Places the ratio axis on the right side of the plot.
        dataLY2.setOpposite(true);

        // Axis 0 is the amount axis and axis 1 the ratio axis.
        options.setYAxis(new ArrayList<>(Arrays.asList(dataLY1, dataLY2)));

        HILegend legend = new HILegend();
        legend.setBackgroundColor(HIColor.initWithName("white"));
        legend.setBorderColor(HIColor.initWithHexValue("ccc"));
        legend.setBorderWidth(1);
        legend.setShadow(true);
        options.setLegend(legend);

        HITooltip tooltip = new HITooltip();
        // Tooltip shows the series name and the value with two decimals; the bold header shows the
        // point's x value.
        tooltip.setPointFormat("{series.name}: {point.y:.2f}");
        tooltip.setHeaderFormat("<b>{point.x}</b><br/>");
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        HIDataLabels colLabel = new HIDataLabels();
        // Sets the colour used for column data labels.
        colLabel.setColor(HIColor.initWithName("white"));
        HIColumn column = new HIColumn();
        column.setDataLabels(colLabel);
        plotOptions.setColumn(column);
        options.setPlotOptions(plotOptions);

        ArrayList<HISeries> series = new ArrayList<>();
        // One chart series per report series, in server order.
        for (int i = 0; i < data.size(); i++) {
            HISeries bars = new HISeries();
            bars.setName(data.get(i).getName());
            bars.setData(data.get(i).getSeriesData());
            bars.setType(data.get(i).getCustomerType());
            // Only spline series get an axis index, and all others stay on axis 0. yAxissign must
            // parse as an int here, or NumberFormatException reaches the caller.
            if (data.get(i).getCustomerType().equalsIgnoreCase("spline")) {
                bars.setYAxis(Integer.parseInt(yAxissign));
            }
            series.add(bars);
        }

        options.setSeries(series);
        // setOptions followed by reload makes the view redraw with the new options.
        chartViewTaxablePayable.setOptions(options);
        chartViewTaxablePayable.reload();
    }

    /**
     * Loads the companies of the logged-in company, then the GSTINs of the first one.
     */
    private void getCompanyList() {
        // The query uses the logged-in user's company id from AppController.
        Uri uri = Uri.parse(CommonConstants.GETCOMPANYLIST).buildUpon()
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .build();
        String url = uri.toString();
        Helper.log(TAG, url);
        // The non-cancelable dialog blocks input until the response or error arrives.
        companyProgressDialog = new SpotsDialog(this, R.style.Custom);
        companyProgressDialog.setCancelable(false);
        companyProgressDialog.show();
        // The offline check runs before queuing: when offline, no request is made and the overlay
        // shows the noInternet text.
        if (ConnectionDetector.getInstance(ABTurnoverToPayableRatioGraphActivity.this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jObj = new JSONObject(response);
                                // Replaced on every response, so a retry does not duplicate
                                // entries.
                                companyList = new ArrayList<>();

                                // Three cases. With no company GSTINs and no subsidiaries, the
                                // list is just the login company. With no company GSTINs but some
                                // subsidiaries, it is those subsidiaries and the first is
                                // selected. Otherwise an All Companies entry is followed by the
                                // entries parsed from companyGstin.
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
                                        // parseCompany appends to the fresh companyList, so entry
                                        // 0 is the first subsidiary; with exactly one subsidiary,
                                        // parseCompany also sets companyIDSelected itself.
                                        companyList = parseCompany(subArray);
                                        companyIDSelected = companyList.get(0).getId();
                                        companyName = companyList.get(0).getName();
                                        company.setText(companyList.get(0).getName());
                                    }

                                } else {
                                    // The placeholder is added before parseCompany runs.
                                    // parseCompany appends to companyList and returns that same
                                    // list, so the All entry stays at index 0 after the
                                    // reassignment.
                                    GraphDashboard dashboard = new GraphDashboard();
                                    dashboard.setName("All Companies");
                                    dashboard.setId("All");
                                    companyList.add(dashboard);
                                    companyList = parseCompany(jObj.getJSONArray("companyGstin"));
                                }
                                // Continues the chain with the first entry's id: the login
                                // company, the first subsidiary, or All.
                                getGstinList(companyList.get(0).getId());

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ABTurnoverToPayableRatioGraphActivity.this, e.getMessage(),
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
                        // Failures show the overlay; while companyList is empty, retry reruns
                        // getCompanyList.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.networkError));
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ABTurnoverToPayableRatioGraphActivity.this, e.getMessage(),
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
     * Fills gstinList and spin_gstin for a company id ("All" included). The first call also picks
     * the latest return month and requests the report.
     */
    private void getGstinList(final String id) {
        // Each call gets a new dialog; opening the filter and every company change call this
        // method.
        gstinProgressDialog = new SpotsDialog(this, R.style.Custom);
        gstinProgressDialog.setCancelable(false);
        gstinProgressDialog.show();
        // id may be "All", which is sent to the server as is.
        Uri uri = Uri.parse(CommonConstants.GETGSTINLIST).buildUpon()
                .appendQueryParameter("companyID", id)
                .build();
        String url = uri.toString();
        Helper.log(TAG, url);

        if (ConnectionDetector.getInstance(ABTurnoverToPayableRatioGraphActivity.this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jObj = new JSONObject(response);
                                // Rebuilt on each response; the spinner adapter below is built
                                // from this list, so positions match.
                                gstinList = new ArrayList<>();

                                // No company GSTINs: for All there is a single All entry,
                                // otherwise the login company's own GSTIN.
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
                                        // The display name is the state name looked up from the
                                        // first two characters of the GSTIN; substring needs a
                                        // GSTIN of at least two characters.
                                        dashboard.setName(Helper.getStateName(dashboard.getGstin().substring(0, 2)));
                                        // Here the selected GSTIN id becomes the user's company
                                        // id, not a state id.
                                        gstinIDSelected = AppController.getInstance().getUserCompanyId();
                                        gstin.setText(dashboard.getName());
                                        gstinList.add(dashboard);
                                    }
                                } else {
                                    // Otherwise All Gstin is at index 0, then one entry per GSTIN
                                    // whose id is its stateId, which is later sent as stateID.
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

                                ArrayList<String> gstinNames = new ArrayList<>();
                                for (int i = 0; i < gstinList.size(); i++) {
                                    gstinNames.add(gstinList.get(i).getName());
                                }
                                ArrayAdapter gstinAdapter = new ArrayAdapter<>(ABTurnoverToPayableRatioGraphActivity.this,
                                        R.layout.graph_spinner,
                                        gstinNames);
                                gstinAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                                spin_gstin.setAdapter(gstinAdapter);
                                // Reselects the current GSTIN when its id is in the new list;
                                // otherwise the adapter's default position is left.
                                for (int i = 0; i < gstinList.size(); i++) {
                                    if (gstinIDSelected.equalsIgnoreCase(gstinList.get(i).getId())) {
                                        spin_gstin.setSelection(i);
                                        break;
                                    }
                                }

                                // Only the first response after launch continues to the report.
                                // The flag is cleared first, so calls from the filter's company
                                // spinner do not reload the report.
                                if (firstTime) {
                                    firstTime = false;
                                    // With a single GSTIN, its name replaces the header text.
                                    if (gstinList.size() == 1) {
                                        gstin.setText(gstinNames.get(0));
                                    }

                                    // The last entry of the shared financial-year list is taken as
                                    // the newest period; the list must not be empty, or get
                                    // throws.
                                    FinancialYear latest = CommonConstants.financialYearArrayList.get(CommonConstants.financialYearArrayList.size() - 1);
                                    financialYearSelected = latest.getFinancialPeriod();
                                    // Both month numbers come from the first two characters of the
                                    // return month value. For example, a value beginning "04"
                                    // gives fromMonth = toMonth = 4, which later preselects that
                                    // month in the filter.
                                    fromMonth = Integer.parseInt(latest.getReturnMonthValue().substring(0, 2));
                                    toMonth = Integer.parseInt(latest.getReturnMonthValue().substring(0, 2));
                                    // The same period is sent as both from and to, so the first
                                    // chart covers a single month.
                                    String fromtoPeriod = latest.getReturnMonthValue();
                                    fromMonthSelected = fromtoPeriod;
                                    toMonthSelected = fromtoPeriod;
                                    Helper.log(TAG, "financialYearSelected:- " + financialYearSelected);
                                    Helper.log(TAG, "fromtoPeriod:- " + fromtoPeriod);
                                    financial_year.setText(financialYearSelected);
                                    // The header shows that single month as a range with equal
                                    // ends.
                                    type.setText(latest.getReturnMonth() + " - " + latest.getReturnMonth());
                                    getTurnoverPayableRatio(companyIDSelected, gstinIDSelected, fromtoPeriod, fromtoPeriod);
                                }

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ABTurnoverToPayableRatioGraphActivity.this, e.getMessage(),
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
                        // Errors here only show a toast, not the overlay, so any chart already on
                        // screen stays, but a first-load chain stops.
                        if (error instanceof NetworkError) {
                            Toast.makeText(ABTurnoverToPayableRatioGraphActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(ABTurnoverToPayableRatioGraphActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                            // For server errors, also shows a popup keyed by the HTTP status code
                            // from networkResponse.
                            Helper.errorCodePopup(ABTurnoverToPayableRatioGraphActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(ABTurnoverToPayableRatioGraphActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(ABTurnoverToPayableRatioGraphActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(ABTurnoverToPayableRatioGraphActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG).show();
                        }
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ABTurnoverToPayableRatioGraphActivity.this, e.getMessage(),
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
            // Offline: only a toast is shown, with no overlay.
            Toast.makeText(ABTurnoverToPayableRatioGraphActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the turnover to liability ratio report. With compID "All" the categories are cut
     * to the initials of their words; with gstID "All" the table rows are subsidiaries or states,
     * otherwise return periods.
     */
    private void getTurnoverPayableRatio(final String compID, final String gstID, final String fromPeriod, final String toPeriod) {
        // companyID is always the logged-in company; the chosen company and GSTIN go as
        // subsidiaryID and stateID, and the period codes go as from and to.
        Uri uri = Uri.parse(CommonConstants.GETTURNOVERLIABILTYRATIOREPORT).buildUpon()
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
        // Resets the screen before each load: retry visible again, overlay and chart hidden until
        // the result is known.
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(ABTurnoverToPayableRatioGraphActivity.this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jObj = new JSONObject(response);
                                // Replaced before parsing, so the previous report's data is
                                // dropped.
                                abRatioList = new ArrayList<>();
                                abRatioDataList = new ArrayList<>();

                                JSONArray axisJsonArray = jObj.getJSONObject("xAxis").getJSONArray("categories");
                                xAxis = new ArrayList<>();
                                for (int i = 0; i < axisJsonArray.length(); i++) {
                                    if (compID.equalsIgnoreCase("All")) {
                                        // Shorten each category to the initials of its words
                                        String[] arrOfStr = axisJsonArray.getString(i).split(" ");
                                        String c = "";
                                        for (int j = 0; j < arrOfStr.length; j++) {
                                            // split on a single space yields empty strings for
                                            // repeated spaces, and the isEmpty check keeps
                                            // substring(0, 1) from running on them.
                                            if (!arrOfStr[j].isEmpty()) c = c + arrOfStr[j].substring(0, 1);
                                        }
                                        // Upper-cased after joining; for example, a category
                                        // "north zone office" becomes "NZO".
                                        xAxis.add(c.toUpperCase());
                                    } else {
                                        xAxis.add(axisJsonArray.getString(i));
                                    }
                                }

                                JSONArray seriesJsonArray = jObj.getJSONArray("series");
                                for (int i = 0; i < seriesJsonArray.length(); i++) {
                                    ArrayList<Number> seriesData = new ArrayList<>();
                                    JSONObject o1 = seriesJsonArray.getJSONObject(i);
                                    JSONArray dataArray = o1.getJSONArray("data");
                                    for (int j = 0; j < dataArray.length(); j++) {
                                        // Each value is read as a string and parsed, and a
                                        // non-numeric or null entry becomes 0, so the series keeps
                                        // one point per value sent.
                                        try {
                                            seriesData.add(Double.parseDouble(dataArray.getString(j)));
                                        } catch (Exception e1) {
                                            seriesData.add(0);
                                            e1.printStackTrace();
                                        }
                                    }
                                    // A series missing its name or type is logged and left out,
                                    // while the other series still load.
                                    try {
                                        GraphDashboard ratioDashboard = new GraphDashboard();
                                        ratioDashboard.setName(o1.getString("name"));
                                        ratioDashboard.setCustomerType(o1.getString("type"));
                                        ratioDashboard.setSeriesData(seriesData);
                                        // Only a spline series sets yAxis; with several, the last
                                        // one wins, and with none the field keeps its previous
                                        // value.
                                        if (o1.getString("type").equalsIgnoreCase("spline")) {
                                            yAxis = o1.getString("yAxis");
                                        }
                                        abRatioList.add(ratioDashboard);
                                    } catch (Exception e) {
                                        Helper.log(TAG, e.getMessage());
                                        e.printStackTrace();
                                    }
                                }

                                // table is required: a missing key throws into the outer catch,
                                // which shows the network error overlay.
                                JSONArray jsonArray = jObj.getJSONArray("table");
                                double totalTurnover = 0, totalLiability = 0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsobject = jsonArray.getJSONObject(i);
                                    try {
                                        GraphDataDashboard graphDashboard = new GraphDataDashboard();
                                        // The row id depends on the GSTIN filter: subsidiaryId for
                                        // All, otherwise returnPeriod.
                                        graphDashboard.setId(gstID.equalsIgnoreCase("All") ? jsobject.getString("subsidiaryId") : jsobject.getString("returnPeriod"));
                                        graphDashboard.setName(jsobject.getString("subsidiaryName"));
                                        graphDashboard.setTurnover(jsobject.getString("turnover"));
                                        graphDashboard.setLiability(jsobject.getString("liability"));
                                        graphDashboard.setRatio(jsobject.getString("ratio"));

                                        // Totals sum the parsed turnover and liability; for
                                        // example, rows with turnover 1000 and 500 give 1500.0,
                                        // since String.valueOf formats a double.
                                        totalTurnover = totalTurnover + Double.parseDouble(graphDashboard.getTurnover());
                                        totalLiability = totalLiability + Double.parseDouble(graphDashboard.getLiability());
                                        abRatioDataList.add(graphDashboard);
                                    } catch (Exception e) {
                                        Helper.log(TAG, e.getMessage());
                                        e.printStackTrace();
                                    }
                                }
                                // The Total row is appended even when the table is empty, with 0.0
                                // sums and no id or ratio.
                                GraphDataDashboard graphDashboard = new GraphDataDashboard();
                                graphDashboard.setName("Total");
                                graphDashboard.setTurnover(String.valueOf(totalTurnover));
                                graphDashboard.setLiability(String.valueOf(totalLiability));
                                abRatioDataList.add(graphDashboard);

                                // No series means nothing to chart, so the overlay shows a no-data
                                // text and the retry button is hidden.
                                if (abRatioList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data Available.");
                                } else {
                                    // Uses the same title as the action bar.
                                    getBarwithSplineChart("Turnover V/s Tax Payable", xAxis, abRatioList, yAxis);
                                    full_view.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ABTurnoverToPayableRatioGraphActivity.this, e.getMessage(),
                                        e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETTURNOVERLIABILTYRATIOREPORT + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.networkError));
                            } finally {
                                // After any result, an empty company list triggers getCompanyList,
                                // so the filter's spinners get entries.
                                if (getOverviewGraphProgressDialog.isShowing())
                                    getOverviewGraphProgressDialog.dismiss();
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
                        // ParseError reuses the network error text; an error of another type
                        // leaves the previous message in list.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Reads the HTTP status code from networkResponse for the popup.
                            Helper.errorCodePopup(ABTurnoverToPayableRatioGraphActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ABTurnoverToPayableRatioGraphActivity.this, e.getMessage(),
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
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Builds and shows a new filter dialog on each call, with spinners for company, GSTIN,
     * financial year and from/to month. Selection listeners write the shared fields at once and
     * chain: the year fills the from list, and the from month fills the to list. Only Apply
     * updates the header and requests a report. Closing the dialog without Apply keeps the field
     * changes but sends nothing.
     */
    private void openFilterDailog() {
        final Dialog layout = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout.setContentView(R.layout.graph_filter_layout);
        layout.setCancelable(true);

        Spinner spin_company = layout.findViewById(R.id.spin_company);
        // Repoints the shared field, so getGstinList fills this dialog's spinner.
        spin_gstin = layout.findViewById(R.id.spin_gstin);
        Spinner spin_financial_year = layout.findViewById(R.id.spin_financial_year);
        final Spinner spin_from = layout.findViewById(R.id.spin_from);
        final Spinner spin_to = layout.findViewById(R.id.spin_to);
        LinearLayout llToMonth = layout.findViewById(R.id.ll_upper_limit);

        TextView apply = layout.findViewById(R.id.apply);

        // The upper-limit row is hidden; the from listener still fills and preselects spin_to.
        llToMonth.setVisibility(View.GONE);

        // One-element arrays let the anonymous listeners replace these lists and codes, since
        // captured locals must be effectively final.
        final ArrayList<String> fromMonthList[] = new ArrayList[]{new ArrayList<>()};
        final ArrayList<String> toMonthList[] = new ArrayList[]{new ArrayList<>()};
        final String[] fromPeriodCode = {""};
        final String[] upToPeriodCode = {""};

        ArrayList<String> companyNames = new ArrayList<>();
        for (int i = 0; i < companyList.size(); i++) {
            companyNames.add(companyList.get(i).getName());
        }
        ArrayAdapter companyAdapter = new ArrayAdapter<>(this,
                R.layout.graph_spinner,
                companyNames);
        companyAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
        spin_company.setAdapter(companyAdapter);
        // Preselects the current company by matching ids, case-insensitively.
        for (int i = 0; i < companyList.size(); i++) {
            if (companyIDSelected.equalsIgnoreCase(companyList.get(i).getId())) {
                spin_company.setSelection(i);
                break;
            }
        }

        // Android also reports the initial selection once the dialog is laid out, so opening the
        // dialog calls getGstinList for the current company and refills spin_gstin.
        spin_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes companyList, which built the adapter above.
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
                // Only stores the choice; the report waits for Apply.
                gstinIDSelected = gstinList.get(i).getId();
                gstinNo = gstinList.get(i).getName();
                Helper.log(TAG, "GSTIN: " + gstinIDSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // One entry per distinct financial period, in the order of the shared list.
        ArrayList<String> yearList = new ArrayList<>();
        for (FinancialYear financialYear : CommonConstants.financialYearArrayList) {
            if (!yearList.contains(financialYear.getFinancialPeriod())) {
                yearList.add(financialYear.getFinancialPeriod());
            }
        }
        final ArrayAdapter financialYearAdapter = new ArrayAdapter<>(this,
                R.layout.graph_spinner,
                yearList);
        financialYearAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
        spin_financial_year.setAdapter(financialYearAdapter);
        // Selects the adapter position of financialYearSelected when it contains one of the listed
        // years.
        for (int i = 0; i < yearList.size(); i++) {
            if (financialYearSelected.contains(yearList.get(i))) {
                spin_financial_year.setSelection(financialYearAdapter.getPosition(financialYearSelected));
            }
        }

        spin_financial_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Switching to another year clears both month numbers, so the month spinners fall
                // back to the last month of the new year; reselecting the same year keeps them.
                if (!financialYearSelected.equalsIgnoreCase((String) financialYearAdapter.getItem(i))) {
                    fromMonth = 0;
                    toMonth = 0;
                }
                financialYearSelected = (String) financialYearAdapter.getItem(i);
                Helper.log(TAG, "Financial year: " + financialYearSelected);

                // Return months for the chosen year, in the order they appear in the shared list.
                fromMonthList[0] = new ArrayList<>();
                for (FinancialYear financialYearr : CommonConstants.financialYearArrayList) {
                    if (financialYearSelected.equalsIgnoreCase(financialYearr.getFinancialPeriod())) {
                        fromMonthList[0].add(financialYearr.getReturnMonth());
                    }
                }
                ArrayAdapter monthAdapter = new ArrayAdapter<>(ABTurnoverToPayableRatioGraphActivity.this,
                        R.layout.graph_spinner,
                        fromMonthList[0]);
                monthAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_from.setAdapter(monthAdapter);
                // Matches the first three letters of each month entry against months_all[fromMonth
                // - 1]; for example, fromMonth 4 compares with months_all[3]. The loop keeps the
                // last match.
                if (fromMonth != 0) {
                    for (int j = 0; j < fromMonthList[0].size(); j++) {
                        if (fromMonthList[0].get(j).substring(0, 3).equalsIgnoreCase(CommonConstants.months_all[fromMonth - 1])) {
                            spin_from.setSelection(j);
                        }
                    }
                } else {
                    // Without a stored month, defaults to the last month in the list.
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
                // Each entry is split on a space into a month word and a year. The period code is
                // Helper.getReturnPeriodCode of the word followed by the year, and fromMonth is
                // that code as a number. An entry without a space throws on fromYear[1].
                fromPeriodCode[0] = fromMonthList[0].get(i);
                String[] fromYear = fromPeriodCode[0].split(" ");
                fromPeriodCode[0] = Helper.getReturnPeriodCode(fromYear[0]) + fromYear[1];
                fromMonth = Integer.parseInt(Helper.getReturnPeriodCode(fromYear[0]));
                toMonthList[0] = new ArrayList<>();
                // To months start at the chosen from month, so the range cannot run backwards
                // within the list order.
                for (int y = i; y < fromMonthList[0].size(); y++) {
                    toMonthList[0].add(fromMonthList[0].get(y));
                }
                ArrayAdapter monthAdapter = new ArrayAdapter<>(ABTurnoverToPayableRatioGraphActivity.this,
                        R.layout.graph_spinner,
                        toMonthList[0]);
                monthAdapter.setDropDownViewResource(R.layout.graph_spinner_item);
                spin_to.setAdapter(monthAdapter);
                // Same preselection rule as the from spinner, using toMonth.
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
                // Same conversion as the from listener; toMonth is kept, so reopening the dialog
                // preselects it.
                upToPeriodCode[0] = toMonthList[0].get(i);
                String[] toYear = upToPeriodCode[0].split(" ");
                upToPeriodCode[0] = Helper.getReturnPeriodCode(toYear[0]) + toYear[1];
                toMonth = Integer.parseInt(Helper.getReturnPeriodCode(toYear[0]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply closes the dialog before updating the header and requesting.
                layout.dismiss();
                company.setText(companyName);
                gstin.setText(gstinNo);
                financial_year.setText(financialYearSelected);

                fromMonthSelected = fromPeriodCode[0];
                // The first two characters of a period code are read as the month code and the
                // rest as the year, then turned back into a display name. Both codes must have
                // been set by the month listeners before Apply, because substring(0, 2) throws on
                // an empty code.
                String fromMonthName = Helper.getReturnPeriodName(fromPeriodCode[0].substring(0, 2)) + " " + fromPeriodCode[0].substring(2);
                toMonthSelected = upToPeriodCode[0];
                String toMonthName = Helper.getReturnPeriodName(upToPeriodCode[0].substring(0, 2)) + " " + upToPeriodCode[0].substring(2);
                type.setText(fromMonthName + " - " + toMonthName);

                // fromMonthSelected and toMonthSelected keep these codes, so retry repeats the
                // same period.
                getTurnoverPayableRatio(companyIDSelected, gstinIDSelected, fromPeriodCode[0], upToPeriodCode[0]);
            }
        });

        layout.show();
    }

    /**
     * Appends to companyList and returns it; a single subsidiary also becomes the selection.
     */
    private ArrayList<GraphDashboard> parseCompany(JSONArray jsonArray) throws JSONException {
        // Reads subsidiaryId, subsidiaryName and subsidiaryGstinNo from each object; a missing key
        // throws JSONException to the response handler, with the entries added so far left in
        // companyList.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            GraphDashboard graphDashboard = new GraphDashboard();
            graphDashboard.setId(jsonObject.getString("subsidiaryId"));
            graphDashboard.setName(jsonObject.getString("subsidiaryName"));
            graphDashboard.setGstin(jsonObject.getString("subsidiaryGstinNo"));
            // With exactly one entry, its id becomes the selection, even when an All entry is
            // already first in the list.
            if (jsonArray.length() == 1) {
                companyIDSelected = jsonObject.getString("subsidiaryId");
            }
            companyList.add(graphDashboard);
        }
        return companyList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(ABTurnoverToPayableRatioGraphActivity.this);
        setContentView(R.layout.activity_ab_turnover_to_payable_ratio_graph);
        Window window = getWindow();
        // Clears the translucent status bar on KitKat and later; on Lollipop and later it is also
        // coloured with the primary dark colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Uses the theme's action bar; the title matches the chart title.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Turnover V/s Tax Payable");
        // ButterKnife binds the @BindView fields here; they are null before this line, so every
        // view access must come after it.
        ButterKnife.bind(this);
        // Created up front, so onSaveInstanceState can call isShowing on it before any report
        // request has run.
        getOverviewGraphProgressDialog = new SpotsDialog(this, R.style.Custom);
        // Hidden filter layout whose GSTIN spinner lets getGstinList set an adapter during the
        // first load, before the user opens the filter.
        layoutGSTIN = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        layoutGSTIN.setContentView(R.layout.graph_filter_layout);
        spin_gstin = layoutGSTIN.findViewById(R.id.spin_gstin);

        nested_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down hides the filter bar and scrolling up shows it; an unchanged
                // position changes nothing.
                if (scrollY > oldScrollY) {
                    Helper.log(TAG, "Scroll DOWN");
                    ll_filter.setVisibility(View.GONE);
                }
                if (scrollY < oldScrollY) {
                    Helper.log(TAG, "Scroll UP");
                    ll_filter.setVisibility(View.VISIBLE);
                }
            }
        });
        // Restores the selections and parsed data saved by onSaveInstanceState; the month numbers
        // are not in the bundle and keep their defaults. onRestoreInstanceState sets the header
        // texts later.
        if (savedInstanceState != null) {
            companyIDSelected = savedInstanceState.getString("companyID");
            companyName = savedInstanceState.getString("companyName");
            gstinIDSelected = savedInstanceState.getString("gstinID");
            gstinNo = savedInstanceState.getString("gstinNo");
            financialYearSelected = savedInstanceState.getString("financialYear");
            fromMonthSelected = savedInstanceState.getString("fromMonthSelected");
            toMonthSelected = savedInstanceState.getString("toMonthSelected");
            xAxis = savedInstanceState.getStringArrayList("xAxis");
            abRatioList = (ArrayList<GraphDashboard>) savedInstanceState.getSerializable("data");
            abRatioDataList = (ArrayList<GraphDataDashboard>) savedInstanceState.getSerializable("table");
            yAxis = savedInstanceState.getString("yAxis");
            companyList = (ArrayList<GraphDashboard>) savedInstanceState.getSerializable("companyList");
            gstinList = (ArrayList<GraphDashboard>) savedInstanceState.getSerializable("gstinList");
        }

        // Chart height follows the screen height.
        float height = getResources().getDisplayMetrics().heightPixels;
        // getOrientation returns the display's rotation constant; only ROTATION_270 gets the
        // landscape sizes below.
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        ViewGroup.LayoutParams layoutParams = chartViewTaxablePayable.getLayoutParams();
        if (rotation == Surface.ROTATION_270) {
            // For example, a 540 px tall display at 270 gives 440, and an 800 px one gives 600.
            layoutParams.height = height < 600 ? Math.round(height) - 100 : Math.round(height) - 200;
        } else if (height < 900) {
            layoutParams.height = Math.round(height) - 200;
        } else {
            layoutParams.height = Math.round(height) - 400;
        }

        // Empty options give the view a blank chart until data arrives.
        options = new HIOptions();
        options.setSeries(new ArrayList<HISeries>());
        chartViewTaxablePayable.setOptions(options);

        // Restored series are redrawn without network, and firstTime is cleared so a later GSTIN
        // load from the filter does not request the report again; otherwise the load chain starts.
        if (abRatioList.size() > 0) {
            firstTime = false;
            getBarwithSplineChart("Turnover V/s Tax Payable", xAxis, abRatioList, yAxis);
            full_view.setVisibility(View.VISIBLE);
        } else {
            getCompanyList();
        }

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without companies the first load failed, so the whole chain starts again.
                if (companyList.size() == 0) {
                    getCompanyList();
                } else {
                    // Repeats the last report request with the stored ids and period codes.
                    getTurnoverPayableRatio(companyIDSelected, gstinIDSelected, fromMonthSelected, toMonthSelected);
                }
            }
        });

        show_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current ids and the table rows, Total row included, to
                // ABOverviewDataActivity; "type" labels the data.
                Intent intent = new Intent(ABTurnoverToPayableRatioGraphActivity.this, ABOverviewDataActivity.class);
                Bundle args = new Bundle();
                args.putString("companyID", companyIDSelected);
                args.putString("gstinID", gstinIDSelected);
                args.putString("type", "Turnover V/s Payable");
                args.putSerializable("data", abRatioDataList);
                intent.putExtras(args);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back and the filter item opens a new filter dialog; the method returns false
        // even for handled items.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.filter:
                openFilterDailog();
                break;
        }
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the bound views exist; the header texts come from the restored
        // fields and the saved period text.
        company.setText(companyName);
        gstin.setText(gstinNo);
        financial_year.setText(financialYearSelected);
        type.setText(savedInstanceState.getString("period"));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves everything needed to redraw without network; the GraphDashboard and
        // GraphDataDashboard lists go in as Serializable, so those classes must stay serializable.
        savedInstanceState.putString("companyID", companyIDSelected);
        savedInstanceState.putString("companyName", companyName);
        savedInstanceState.putString("gstinID", gstinIDSelected);
        savedInstanceState.putString("gstinNo", gstinNo);
        savedInstanceState.putString("financialYear", financialYearSelected);
        savedInstanceState.putString("fromMonthSelected", fromMonthSelected);
        savedInstanceState.putString("toMonthSelected", toMonthSelected);
        // The period label is saved as its displayed text and put back in onRestoreInstanceState.
        savedInstanceState.putString("period", type.getText().toString());
        savedInstanceState.putStringArrayList("xAxis", xAxis);
        savedInstanceState.putSerializable("data", abRatioList);
        savedInstanceState.putSerializable("table", abRatioDataList);
        savedInstanceState.putString("yAxis", yAxis);
        savedInstanceState.putSerializable("companyList", companyList);
        savedInstanceState.putSerializable("gstinList", gstinList);
        // Dismisses the report dialog before the state is saved.
        if (getOverviewGraphProgressDialog.isShowing()) getOverviewGraphProgressDialog.dismiss();
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The null checks cover screens where those requests never ran, such as one redrawn from
        // saved data.
        if (companyProgressDialog != null && companyProgressDialog.isShowing()) companyProgressDialog.dismiss();
        if (gstinProgressDialog != null && gstinProgressDialog.isShowing()) gstinProgressDialog.dismiss();
        super.onDestroy();
    }
}
