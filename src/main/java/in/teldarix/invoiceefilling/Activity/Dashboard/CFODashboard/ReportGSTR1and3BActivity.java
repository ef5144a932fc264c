/*
 * Shows a monthly column chart comparing GSTR3B turnover, GSTR1 turnover and the difference for
 * one seller GSTIN and financial year. onCreate sets up the window, the action bar and an empty
 * chart, then calls getGstr1and3bDetailsList, which builds a GET URL and queues a Volley request
 * only when the device is online. The response callback parses the monthWiseTurnover array into
 * GraphDashboard objects kept in efileGstr1and3BList. It then hands that list to getBarGraph,
 * which turns it into three parallel series and reloads chartView. Whether that list is empty also
 * decides if request errors and offline calls show a toast.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.CFODashboard;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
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
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICrosshair;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIScrollablePlotArea;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GraphDashboard;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportGSTR1and3BActivity extends AppCompatActivity {

    private final String TAG = ReportGSTR1and3BActivity.class.getSimpleName();
    /**
     * Starts as an empty HIOptions in onCreate and is replaced wholesale by a new instance each
     * time getBarGraph runs.
     */
    private HIOptions options;
    /**
     * Null until ButterKnife.bind runs in onCreate, so any chartView call must come after the
     * bind.
     */
    @BindView(R.id.hc) HIChartView chartView;
    /**
     * Empty until a response parses; each response swaps in a new list. The error listener and the
     * offline branch read its emptiness to decide whether to toast.
     */
    private ArrayList<GraphDashboard> efileGstr1and3BList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_gstr1_and_3b);
        Window window = getWindow();
        // On API 21+, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take
        // effect.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.returns_green));
        }
        // Assumes the activity theme supplies an action bar; if getSupportActionBar returns null
        // these calls throw NullPointerException.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.returns_green)));
        getSupportActionBar().setTitle("E-filing Status");

        ButterKnife.bind(this);
        // Gives the chart a configuration before any data arrives; getBarGraph later replaces it.
        options = new HIOptions();
        chartView.setOptions(options);
        getGstr1and3bDetailsList("27AAAAA0000A1Z5","2017-2018","032018");
    }

    //Single Call For both 3B and GSTR1 with difference
    private void getBarGraph(ArrayList<GraphDashboard> graphDashboardList) {
        ArrayList<String> monthName = new ArrayList<>();
        Number turnoverList[] = new Number[graphDashboardList.size()];
        Number gstrList[] = new Number[graphDashboardList.size()];
        Number difference[] = new Number[graphDashboardList.size()];
        for (int i = 0; i < graphDashboardList.size(); i++) {
            monthName.add(graphDashboardList.get(i).getReturnMonth());
            // parseDouble throws on non-numeric text; the only caller is inside onResponse's try
            // block, so such a failure is reported there and the chart is not redrawn.
            turnoverList[i] = Double.parseDouble(graphDashboardList.get(i).getValue());
            gstrList[i] = Double.parseDouble(graphDashboardList.get(i).getGSTR1());
            difference[i]=graphDashboardList.get(i).getDiff();
        }

        // A fresh options object, so nothing set on the earlier one carries over.
        options = new HIOptions();
        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");
        options.setChart(chart);
        HIExporting exporting=new HIExporting();
        exporting.setEnabled(true);
        options.setExporting(exporting);

        HIScrollablePlotArea scrollablePlotArea = new HIScrollablePlotArea();
        // With a minimum width of 1000 the plot scrolls horizontally on narrow screens, and a
        // scroll position of 1 opens it at the right end, where the last months in the list sit.
        scrollablePlotArea.setMinWidth(1000);
        scrollablePlotArea.setScrollPositionX(1);
        chart.setScrollablePlotArea(scrollablePlotArea);
        options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("GSTR3B and GSTR1 and Difference (Monthly)");
        options.setTitle(title);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(monthName);
        xaxis.setCrosshair(new HICrosshair());
        // The double-brace initializer makes an anonymous ArrayList subclass that captures xaxis,
        // so xaxis must stay effectively final.
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HITitle yTitle = new HITitle();
        yTitle.setText("Amount");

        HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(yTitle);
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        // Header, point and footer formats together build one HTML table per hover. The header
        // shows the month key, each series adds a row with its y value to two decimals, and the
        // footer closes the table. The table markup needs both the shared tooltip and setUseHTML.
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>${point.y:.2f}</b> </td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIColumn column = new HIColumn();
        column.setPointPadding(0.2);
        column.setBorderWidth(0);
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(column);
        options.setPlotOptions(plotOptions);

        // The order in which the series are passed to setSeries sets the legend order and the
        // column order within each month.
        HISeries series = new HISeries();
        series.setName("3B Turnover");
        series.setData((new ArrayList<>(Arrays.asList(turnoverList))));

        HISeries series1 = new HISeries();
        series1.setName("GSTR1 Turnover");
        series1.setData((new ArrayList<>(Arrays.asList(gstrList))));

        HISeries series2 = new HISeries();
        series2.setName("(GSTR1 - GSTR3B)");
        series2.setData((new ArrayList<>(Arrays.asList(difference))));

        options.setSeries(new ArrayList<>(Arrays.asList(series,series1,series2)));
        // Setting new options alone does not redraw; reload makes the view render them.
        chartView.setOptions(options);
        chartView.reload();
    }


    //Method to get GSTR3B and GSTR1 details
    private void getGstr1and3bDetailsList(String selectedGSTIN, String financialYear, String month) {
        AppController.getInstance().trackEvent("Get GSTR3b and 1 Graph API", getResources().getString(R.string.API), TAG);
        month = Helper.encodeURL(month);
        selectedGSTIN = Helper.encodeURL(selectedGSTIN);
        // The query carries sellerGSTIN, invoiceFinancialPeriod and a fixed selectedPeriod of
        // monthly.
        String url = Uri.parse(CommonConstants.GETGSTR1N3BREPORT).buildUpon()
                .appendQueryParameter("sellerGSTIN", selectedGSTIN)
                .appendQueryParameter("invoiceFinancialPeriod", financialYear)
                .appendQueryParameter("selectedPeriod","monthly").build().toString();
        Helper.log(TAG, url);
        // Offline, nothing is requested. A toast appears only if earlier data is on screen;
        // otherwise the call ends silently.
        if (ConnectionDetector.getInstance(ReportGSTR1and3BActivity.this).isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Expects a JSON object whose monthWiseTurnover array has entries with
                        // returnMonth, value, GSTR1, taxliablity and diff. A missing key makes
                        // getString throw, which skips the rest of the loop and the chart redraw.
                        JSONObject obj = new JSONObject(response);
                        //Returns array
                        efileGstr1and3BList = new ArrayList<>();
                        JSONArray returnsArray = obj.getJSONArray("monthWiseTurnover");

                        for (int i = 0; i < returnsArray.length(); i++) {
                            JSONObject reporttAtIndex = returnsArray.getJSONObject(i);
                            String taxMonth = reporttAtIndex.getString("returnMonth");
                            String Turnover = reporttAtIndex.getString("value");
                            String GSTR1 = reporttAtIndex.getString("GSTR1");
                            String TaxLiablity = reporttAtIndex.getString("taxliablity");
                            // Only diff is parsed here. value and GSTR1 stay strings until
                            // getBarGraph parses them, and taxliablity is stored but not charted.
                            Double diff = Double.parseDouble(reporttAtIndex.getString("diff"));
                            GraphDashboard paidDetails = new GraphDashboard(taxMonth, Turnover, GSTR1, TaxLiablity,diff);
                            efileGstr1and3BList.add(paidDetails);
                        }
                        // Runs even for an empty array, which draws a chart with no categories.
                        getBarGraph(efileGstr1and3BList);
                        if (efileGstr1and3BList.isEmpty()) {
                        }


                    } catch (Exception e) {
                        // Any parse or chart failure is sent to crash reporting and analytics and
                        // logged. The screen keeps whatever it showed before.
                        Helper.sendCrashReportDetails(ReportGSTR1and3BActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GRAPHITC + " :" + e);
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast toast;
                    try {
                        // When nothing has loaded yet, none of the type checks shows a toast and
                        // the error is only logged below. Once data exists, each known Volley
                        // error type gets its own long toast.
                        if (efileGstr1and3BList.isEmpty()) {
                            if (error instanceof NetworkError) {
                            } else if (error instanceof ServerError) {
                            } else if (error instanceof AuthFailureError) {
                            } else if (error instanceof ParseError) {
                            } else if (error instanceof TimeoutError) {
                            }
                        } else {
                            if (error instanceof NetworkError) {
                                toast = Toast.makeText(ReportGSTR1and3BActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof ServerError) {
                                toast = Toast.makeText(ReportGSTR1and3BActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof AuthFailureError) {
                                toast = Toast.makeText(ReportGSTR1and3BActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof ParseError) {
                                toast = Toast.makeText(ReportGSTR1and3BActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof TimeoutError) {
                                toast = Toast.makeText(ReportGSTR1and3BActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReportGSTR1and3BActivity.this, e.getMessage(), e.getStackTrace());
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
            // The shared queue runs the request off the main thread and delivers onResponse or
            // onErrorResponse back on it, so chart and toast calls there touch views safely.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else if (!efileGstr1and3BList.isEmpty()) {
            Toast.makeText(ReportGSTR1and3BActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        } else {
            //Internet not connect
        }
    }
}
