/*
 * Shows a dashboard with two pie charts and one stacked bar chart built from lists of
 * MismatchReports, plus a filter menu item that opens AuditFilterActivity and reads back its
 * choices. onCreate binds the views, builds four fixed records and passes them to
 * setDataForPieChart and setDataForBarChart. Those methods set up the chart's look and call
 * setPieData or setBarData, which turn each record's gs_ivValue into chart entries and pick a
 * colour palette from an int type code. The filter state (filterCount, selectedPartnerData,
 * selectedTeamData) is sent out by onOptionsItemSelected and replaced in onActivityResult.
 * onActivityResult also needs menuItem, which onCreateOptionsMenu assigns.
 */
package in.teldarix.invoiceefilling.Activity.GSTAudit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import in.teldarix.invoiceefilling.Activity.GSTAudit.ListItems.Converter;
import in.teldarix.invoiceefilling.Constants.AuditData;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.GraphUtils.MyAxisValueFormatter;
import in.teldarix.invoiceefilling.GraphUtils.MyValueFormatter;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class AuditDashboardActivity extends AppCompatActivity {
    /**
     * Log tag used when onActivityResult logs the returned filter count.
     */
    private final String TAG = AuditDashboardActivity.class.getSimpleName();
    @BindView(R.id.select_partner)
    EditText select_partner;
    @BindView(R.id.ll_partner)
    LinearLayout ll_partner;
    @BindView(R.id.chart_pie_business_type)
    PieChart chart_pie_business_type;
    @BindView(R.id.chart_pie_audit_status)
    PieChart chart_pie_audit_status;
    @BindView(R.id.chart_pie_bar)
    BarChart chart_pie_bar;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;

    /**
     * Feeds both pie charts: it holds three records when the first pie is built and four when the
     * second is built.
     */
    private final ArrayList<MismatchReports> piedata = new ArrayList<>();
    /**
     * Holds the four records drawn by the bar chart.
     */
    private final ArrayList<MismatchReports> pie1data = new ArrayList<>();
    private Activity activity;
    private MenuItem menuItem;
    /**
     * Count drawn as a badge on the filter menu icon; it starts at 0 and is replaced by the value
     * the filter screen returns.
     */
    private int filterCount = 0;
    /**
     * These selections go to the filter screen and come back from it as Serializable intent
     * extras.
     */
    private ArrayList<AuditData> selectedPartnerData = new ArrayList<>();
    private ArrayList<AuditData> selectedTeamData = new ArrayList<>();


    /**
     * Makes one stacked BarEntry per record at x = list index, splitting gs_ivValue into three
     * equal segments so the stack's height equals the value; for example "100.56" gives three
     * segments of 33.52. A value that is not numeric makes Float.parseFloat throw
     * NumberFormatException.
     */
    private BarData setBarData(ArrayList<MismatchReports> mismatchReports, int type) {

        ArrayList<BarEntry> yVals = new ArrayList<>();

        for (int i = 0; i < mismatchReports.size(); i++) {
            float val1 = Float.parseFloat(mismatchReports.get(i).getGs_ivValue()) / 3;
            float val2 = (Float.parseFloat(mismatchReports.get(i).getGs_ivValue()) / 3);
            float val3 = (Float.parseFloat(mismatchReports.get(i).getGs_ivValue()) / 3);
            yVals.add(new BarEntry(i, new float[]{val1, val2, val3}, getResources().getDrawable(R.mipmap.app_icon)));
        }

        BarDataSet set1;

        set1 = new BarDataSet(yVals, "");

        // Each entry carries the app icon drawable, but it is not drawn on the bars.
        set1.setDrawIcons(false);

        ArrayList<Integer> colors = new ArrayList<>();

        int[] arr = new int[]{getResources().getColor(R.color.audit_regular),
                getResources().getColor(R.color.audit_composite), getResources().getColor(R.color.audit_isd)};

        int[] arr1 = new int[]{getResources().getColor(R.color.audit_red),
                getResources().getColor(R.color.audit_orange), getResources().getColor(R.color.audit_green)};

        int[] arr2 = new int[]{getResources().getColor(R.color.audit_red),
                getResources().getColor(R.color.audit_orange), getResources().getColor(R.color.audit_yellow), getResources().getColor(R.color.audit_green)};
        // The type code picks the palette: 1 gives the three business-type colours, 2
        // red/orange/green, 3 four colours including yellow, and any other value the library's
        // JOYFUL_COLORS. The colours are applied to the stack segments in order.
        if (type == 1) {
            for (int c : arr) colors.add(c);
        } else if (type == 2) {
            for (int c : arr1) colors.add(c);
        } else if (type == 3) {
            for (int c : arr2) colors.add(c);
        } else {
            for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
        }
        set1.setColors(colors);
        // These labels name the three stack segments in the legend, in the same order as the
        // colours.
        set1.setStackLabels(new String[]{"Not completed", "In Process", "Completed"});

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        // Values are drawn inside the bars (value-above-bar is off below), so white text is used.
        data.setValueFormatter(new MyValueFormatter());
        data.setValueTextColor(Color.WHITE);

        return data;
    }

    /**
     * Sets up the bar chart's behaviour, axes and legend, and loads it with
     * setBarData(mismatchReports, type).
     */
    private void setDataForBarChart(BarChart mChart, String name, ArrayList<MismatchReports> mismatchReports, int type) {

        mChart.getDescription().setEnabled(false);

        // if more than 40 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(40);

        mChart.setPinchZoom(true);

        mChart.setDrawGridBackground(false);

        mChart.setData(setBarData(mismatchReports, type));

        mChart.setDrawBarShadow(false);

        mChart.setDrawValueAboveBar(false);

        // With full-bar highlighting off, a tap highlights the single stack segment that was
        // touched, not the whole bar.
        mChart.setHighlightFullBarEnabled(false);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(new MyAxisValueFormatter());
        // Starting the left axis at 0 measures the stacks from zero, so bar heights stay in
        // proportion to their values.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // The category labels sit above the bars, and the legend is placed below the chart.
        XAxis xLabels = mChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.TOP);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);
    }

    /**
     * Sets up a pie chart and loads it with setPieData. Because percent values are on, each slice
     * shows its share of the total. For the business-type chart the values 100.56, 50.98 and 70.12
     * add up to 221.66, so the Customer A slice shows about 45.4%.
     */
    private void setDataForPieChart(PieChart mChart, String name, ArrayList<MismatchReports> mismatchReports, int type) {


        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setCenterTextTypeface(Helper.segoe_ui);

        mChart.setDrawHoleEnabled(false);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(false);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // The data goes in first. Then any earlier highlight is cleared, the chart is redrawn, and
        // a 1.4-second vertical animation runs.
        mChart.setData(setPieData(mismatchReports, type));

        mChart.highlightValues(null);

        mChart.invalidate();

        mChart.animateY(1400);

        // The legend goes in a vertical column to the right of the pie and is drawn outside the
        // chart area.
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setTextSize(14);
        l.setTypeface(Helper.segoe_ui);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setYOffset(0f);

        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTypeface(Helper.segoe_ui);
        mChart.setEntryLabelTextSize(11f);

    }

    /**
     * Makes one PieEntry per record, using the parsed gs_ivValue as the slice size and the
     * customer name as its label. It uses the same type-to-palette rule as setBarData. If there
     * are more slices than colours, the library cycles through the colours again.
     */
    private PieData setPieData(ArrayList<MismatchReports> mismatchReports, int type) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        int[] arr = new int[]{getResources().getColor(R.color.audit_regular),
                getResources().getColor(R.color.audit_composite), getResources().getColor(R.color.audit_isd)};

        int[] arr1 = new int[]{getResources().getColor(R.color.audit_red),
                getResources().getColor(R.color.audit_orange), getResources().getColor(R.color.audit_green)};

        int[] arr2 = new int[]{getResources().getColor(R.color.audit_red),
                getResources().getColor(R.color.audit_orange), getResources().getColor(R.color.audit_yellow), getResources().getColor(R.color.audit_green)};

        // Entries are copied into a new list on each call, so records added to the source list
        // later do not change a chart that is already built.
        for (int i = 0; i < mismatchReports.size(); i++) {
            entries.add(new PieEntry(Float.parseFloat(mismatchReports.get(i).getGs_ivValue()),
                    mismatchReports.get(i).getCustomerName(),
                    getResources().getDrawable(R.mipmap.app_icon)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        if (type == 1) {
            for (int c : arr) colors.add(c);
        } else if (type == 2) {
            for (int c : arr1) colors.add(c);
        } else if (type == 3) {
            for (int c : arr2) colors.add(c);
        } else {
            for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);

        }

        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(Helper.segoe_ui);
        return data;

    }


    /**
     * Only handles request code 1, the code that onOptionsItemSelected uses for the filter screen.
     * On RESULT_OK it replaces the whole filter state with the returned extras and redraws the
     * badge icon.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // If the result has no count extra, the count falls back to 0.
                filterCount = data.getIntExtra("filterCount", 0);
                selectedPartnerData = (ArrayList<AuditData>) data.getSerializableExtra("partnerData");
                selectedTeamData = (ArrayList<AuditData>) data.getSerializableExtra("teamData");
                // Converter draws the new count onto the filter icon so the badge matches the
                // returned state.
                menuItem.setIcon(Converter.convertLayoutToImage(AuditDashboardActivity.this, filterCount, R.drawable.filter_icon));
                Helper.log(TAG, filterCount + " ");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sets the layout and window colours, binds the views, attaches the chart listeners, then
     * builds and draws all three charts. Binding must follow setContentView so the views can be
     * found by their ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_audit_dashboard);
        Window window = this.getWindow();
        // Clearing the translucent flag and drawing the system bar background lets
        // setStatusBarColor take effect on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.audit_colorPrimary));
        }
        getSupportActionBar().setTitle("Dashboard");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.audit_colorPrimary)));
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.app_icon);
        // Fills the @BindView fields. Every chart call below depends on this step.
        ButterKnife.bind(this);
        // Kept so onOptionsItemSelected can set the screen transition through this reference.
        activity = this;

        // The filter bar layout starts hidden.
        rl_filter.setVisibility(View.GONE);

        // Selecting a slice on either pie logs its value and indices. Selections on the bar chart
        // are ignored.
        chart_pie_business_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // A null entry is ignored, which keeps the log call from reading a missing value.
                if (e == null)
                    return;
                Helper.log("VAL SELECTED",
                        "Value: " + e.getY() + ", index: " + h.getX()
                                + ", DataSet index: " + h.getDataSetIndex());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart_pie_audit_status.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null)
                    return;
                Helper.log("VAL SELECTED",
                        "Value: " + e.getY() + ", index: " + h.getX()
                                + ", DataSet index: " + h.getDataSetIndex());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        chart_pie_bar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });


        // Four fixed records. The chart builders read only the customer name and gs_ivValue from
        // each.
        MismatchReports mismatchReports = new MismatchReports();
        mismatchReports.setCustomerName("Customer A");
        mismatchReports.setGs_ivValue("100.56");
        mismatchReports.setGs_CGST("50.98");
        mismatchReports.setGs_SGST("10.12");

        MismatchReports mismatchReports1 = new MismatchReports();
        mismatchReports1.setCustomerName("Customer B");
        mismatchReports1.setGs_ivValue("50.98");
        mismatchReports1.setGs_CGST("100.56");
        mismatchReports1.setGs_SGST("10.12");

        MismatchReports mismatchReports2 = new MismatchReports();
        mismatchReports2.setCustomerName("Customer C");
        mismatchReports2.setGs_ivValue("70.12");
        mismatchReports2.setGs_CGST("70.56");
        mismatchReports2.setGs_SGST("100.56");

        MismatchReports mismatchReports4 = new MismatchReports();
        mismatchReports4.setCustomerName("Customer D");
        mismatchReports4.setGs_ivValue("10.12");
        mismatchReports4.setGs_CGST("70.56");
        mismatchReports4.setGs_SGST("10.12");

        piedata.add(mismatchReports);
        piedata.add(mismatchReports1);
        piedata.add(mismatchReports2);

        // The business-type pie uses palette 1 with three records, so each slice gets its own
        // colour.
        setDataForPieChart(chart_pie_business_type, "Business Type", piedata, 1);

        // The fourth record is added only after the first pie is built, so the audit-status pie,
        // using palette 3, gets four slices with four colours.
        piedata.add(mismatchReports4);

        setDataForPieChart(chart_pie_audit_status, "Audit Status", piedata, 3);

        pie1data.add(mismatchReports);
        pie1data.add(mismatchReports1);
        pie1data.add(mismatchReports2);
        pie1data.add(mismatchReports4);

        // The bar chart uses palette 2, so its three stack segments come out red, orange and
        // green.
        setDataForBarChart(chart_pie_bar, "bar Chart", pie1data, 2);


    }

    /**
     * Inflates the filter menu and keeps its item in menuItem so onActivityResult can later update
     * the badge. The icon first shows the current filterCount.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_count, menu);
        menuItem = menu.findItem(R.id.filter_count_item);
        menuItem.setIcon(Converter.convertLayoutToImage(AuditDashboardActivity.this, filterCount, R.drawable.filter_icon));
        return true;
    }

    /**
     * For the filter item, this sends the current count and both selection lists to
     * AuditFilterActivity under request code 1, which onActivityResult listens for. The enter
     * animation is set right after the activity starts. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.filter_count_item:
                Intent filter_intent = new Intent(this, AuditFilterActivity.class);
                filter_intent.putExtra("filterCount", filterCount);
                filter_intent.putExtra("partnerData", selectedPartnerData);
                filter_intent.putExtra("teamData", selectedTeamData);
                startActivityForResult(filter_intent, 1);
                activity.overridePendingTransition(R.anim.slide_down, R.anim.fscv_fade_out);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
