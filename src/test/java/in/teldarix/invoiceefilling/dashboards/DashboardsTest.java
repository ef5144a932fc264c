/*
 * Exercises the dashboard screens under Robolectric with the "dashboards" data set and a signed-in
 * user. Most tests tap a row of product 1100's menu, follow the started activity with next and
 * wait for a chart or list to fill. They then compare the chart series, the recorded request
 * parameters and the shown text. periods fills the shared CommonConstants.financialYearArrayList,
 * and the graphs default to its last entry, so tests replace it to reach periods with empty or
 * missing data. Data tables are checked through assertTable and the compliance drill-down through
 * level, which waits for a fragment class and a row count.
 */
package in.teldarix.invoiceefilling.dashboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.core.HIChartView;

import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABComplianceActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABEfilingGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABItcGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABOverviewDataActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABOverviewGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABTurnoverGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABTurnoverToPayableRatioGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.CFODashboard.ReportGSTR1and3BActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.DashboardGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.Ingram.VendorFilingDataActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.Ingram.VendorFilingGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.OperationalDasboardActivity;
import in.teldarix.invoiceefilling.Activity.DynamicMenuActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Fragment.Compliance.Compliance1Fragment;
import in.teldarix.invoiceefilling.Fragment.Compliance.Compliance2Fragment;
import in.teldarix.invoiceefilling.Fragment.Compliance.Compliance3Fragment;
import in.teldarix.invoiceefilling.Fragment.Compliance.Compliance4Fragment;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The management dashboard graphs and their data tables, the compliance drill-down, the vendor
 * filing graph and the GSTR-1 vs 3B graph, opened from the Dashboards product (1100).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        // Runs before every test; some tests then add a second data set together with "dashboards"
        // for their own cases.
        useData("dashboards");
        signIn();
        // Two periods, April and May 2026, with the latest last, so the graphs open on "052026" by
        // default.
        periods("042026", "052026");
    }

    /** The return periods HomeScreen would have loaded (FINANCIALPERIODDATA), latest last. */
    private static void periods(String... values) {
        // The list is static and shared, so it is cleared first to keep periods from an earlier
        // test out of this one.
        CommonConstants.financialYearArrayList.clear();
        for (String value : values) {
            // For "052026", substring(0, 2) is "05", which gives index 4 of months_all, and the
            // label becomes that month name plus " 2026".
            String month = CommonConstants.months_all[Integer.parseInt(value.substring(0, 2)) - 1];
            CommonConstants.financialYearArrayList.add(new FinancialYear(value, month + " " + value.substring(2), value, "2026-2027"));
        }
    }

    /** Taps row i of the Dashboards product's tab; returns the menu that starts its screen. */
    private static DynamicMenuActivity tapDashboardsRow(int i) {
        // Id "1100" selects the Dashboards product.
        Intent product = new Intent(AppController.getInstance(), DynamicMenuActivity.class).putExtra("id", "1100");
        DynamicMenuActivity menu = Robolectric.buildActivity(DynamicMenuActivity.class, product).setup().get();
        RecyclerView rows = menu.findViewById(R.id.report_list);
        // Four rows: 0 opens the management dashboard, 1 the operational dashboard, 2 the vendor
        // filing graph and 3 the GSTR-1 vs 3B graph.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        row(rows, i).findViewById(R.id.rl_report).performClick();
        return menu;
    }

    private static List<HISeries> series(HIChartView chart) {
        // Before the chart is first drawn this can be null, which is why the GSTR-1 vs 3B test
        // checks for null first.
        return chart.getOptions().getSeries();
    }

    private static HISeries named(HIChartView chart, String name) {
        for (HISeries s : series(chart))
            if (name.equals(s.getName()))
                return s;
        // Fails with the missing series name instead of a NullPointerException later.
        throw new AssertionError("no series " + name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The data table "show data" opens: its type and its row count (heading, rows, total). */
    private static void assertTable(AppCompatActivity graph, int button, String type, int rows) {
        graph.findViewById(button).performClick();
        ABOverviewDataActivity data = next(graph, ABOverviewDataActivity.class);
        assertEquals(type, data.getIntent().getStringExtra("type"));
        // The count includes a heading row and a total row, so 3 means one data row and 4 means
        // two.
        assertEquals(rows, ((RecyclerView) data.findViewById(R.id.rv_turnover)).getAdapter().getItemCount());
    }

    private long requests(String endpoint) {
        // Counts every recorded call to one endpoint, so a test can wait for a given number of
        // fetches and not just the first.
        return backend.requests().stream().filter(r -> endpoint.equals(r.endpoint)).count();
    }

    @Test
    public void itcGraphFollowsTheFilterPickedAndShowsItsData() {
        DashboardGraphActivity dashboard = next(tapDashboardsRow(0), DashboardGraphActivity.class);
        // The GSTR-1 vs 3B tile is hidden on this dashboard.
        assertFalse(dashboard.findViewById(R.id.ll_gstr1vs3b).isShown());
        dashboard.findViewById(R.id.ll_itc).performClick();
        ABItcGraphActivity itc = next(dashboard, ABItcGraphActivity.class);
        HIChartView chart = itc.findViewById(R.id.itc);
        // Two series appear once the first ITC response is drawn.
        waitUntil(() -> series(chart).size() == 2);
        // the latest period, all GSTINs of the one subsidiary
        Map<String, String> sent = backend.last("getitcdashboard").params;
        // The default request covers subsidiary 5, every state ("All") and the latest period
        // "052026".
        assertEquals("5", sent.get("subsidiaryID"));
        assertEquals("All", sent.get("stateID"));
        assertEquals("052026", sent.get("from"));
        assertEquals(Arrays.asList(900.0), named(chart, "ITC Available").getData());

        shadowOf(itc).clickMenuItem(R.id.filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        // Waits for the second GSTIN lookup and settles, so the spinners have their items before a
        // position is set.
        waitUntil(() -> requests("getgstinsofsubsidiary") == 2);
        settle();
        ((Spinner) filter.findViewById(R.id.spin_gstin)).setSelection(1);
        ((Spinner) filter.findViewById(R.id.spin_from)).setSelection(0);
        // Lets the spinner listeners run before apply reads the choices.
        settle();
        filter.findViewById(R.id.apply).performClick();
        // GSTIN position 1 is sent as state "21", and from-position 0 is "042026", so the chart
        // gets two points, one for each month from April to May.
        waitUntil(() -> "21".equals(backend.last("getitcdashboard").params.get("stateID")) && series(chart).size() == 2
                && series(chart).get(0).getData().size() == 2);
        sent = backend.last("getitcdashboard").params;
        assertEquals("042026", sent.get("from"));
        assertEquals("052026", sent.get("to"));
        assertEquals("Maharashtra - 27AAAAA0000A1Z5", text(itc.getWindow().getDecorView(), R.id.gstin));
        assertEquals(Arrays.asList("Apr 2026", "May 2026"), chart.getOptions().getXAxis().get(0).getCategories());
        // One claimed value per month, in the order of the x-axis categories.
        assertEquals(Arrays.asList(300.0, 800.0), named(chart, "ITC Claimed").getData());
        // Four rows: the heading, the two months and the total.
        assertTable(itc, R.id.show_data_itc, "Itc", 4);
    }

    @Test
    public void overviewGraphsTurnoverAndLiabilities() {
        DashboardGraphActivity dashboard = next(tapDashboardsRow(0), DashboardGraphActivity.class);
        dashboard.findViewById(R.id.ll_overview).performClick();
        ABOverviewGraphActivity overview = next(dashboard, ABOverviewGraphActivity.class);
        HIChartView turnover = overview.findViewById(R.id.hcTurnover);
        HIChartView liabilities = overview.findViewById(R.id.hcLiabilities);
        // The turnover chart has two series and the liabilities chart three.
        waitUntil(() -> series(turnover).size() == 2 && series(liabilities).size() == 3);
        assertEquals(Arrays.asList(10000.0), named(turnover, "Turnover").getData());
        assertEquals(Arrays.asList(600.0), named(liabilities, "Paid in cash").getData());
        // Three rows, so each table holds a single period.
        assertTable(overview, R.id.show_data_turnover, "Turnover", 3);
        assertTable(overview, R.id.show_data_liability, "Liability", 3);
    }

    @Test
    public void turnoverAndTurnoverToPayableGraphs() {
        DashboardGraphActivity dashboard = next(tapDashboardsRow(0), DashboardGraphActivity.class);
        dashboard.findViewById(R.id.ll_turnover).performClick();
        ABTurnoverGraphActivity turnover = next(dashboard, ABTurnoverGraphActivity.class);
        HIChartView byType = turnover.findViewById(R.id.hcTurnover);
        waitUntil(() -> series(byType).size() == 2);
        assertEquals(Arrays.asList(3000.0), named(byType, "B2CS").getData());
        assertTable(turnover, R.id.show_data, "Turnover Graph", 3);

        // Opened from the same dashboard, which stays usable after the first graph was started
        // from it.
        dashboard.findViewById(R.id.ll_turnover_to_payable_ratio).performClick();
        ABTurnoverToPayableRatioGraphActivity ratio = next(dashboard, ABTurnoverToPayableRatioGraphActivity.class);
        HIChartView payable = ratio.findViewById(R.id.hc);
        waitUntil(() -> series(payable).size() == 2);
        assertEquals(Arrays.asList(18.0), named(payable, "Ratio %").getData());
        assertTable(ratio, R.id.show_data, "Turnover V/s Payable", 3);
    }

    @Test
    public void itcGraphOfSeveralSubsidiariesAsksForTheOneItShows() throws Exception {
        // With several subsidiaries in the data, the screen is built directly and still requests
        // subsidiary 5 and shows its name.
        useData("dashboards-subsidiaries", "dashboards");
        ABItcGraphActivity itc = Robolectric.buildActivity(ABItcGraphActivity.class).setup().get();
        waitForRequest("getitcdashboard");
        assertEquals("5", backend.last("getitcdashboard").params.get("subsidiaryID"));
        assertEquals("Test Traders West", text(itc.getWindow().getDecorView(), R.id.company));
    }

    @Test
    public void graphSaysWhenThePeriodHasNoDataOrNoRecord() {
        // The data set has nothing for "062026": the panel shows "No Data Available." and no retry
        // button.
        periods("042026", "062026");
        ABItcGraphActivity empty = Robolectric.buildActivity(ABItcGraphActivity.class).setup().get();
        waitUntil(() -> empty.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("No Data Available.", text(empty.getWindow().getDecorView(), R.id.list));
        assertFalse(empty.findViewById(R.id.btnRetry).isShown());

        // "072026" gets a 404, so an alert titled "Error 404" appears and the panel shows the
        // server error in place of the form.
        periods("042026", "072026");
        ABItcGraphActivity missing = Robolectric.buildActivity(ABItcGraphActivity.class).setup().get();
        waitUntil(() -> missing.findViewById(R.id.rr_NoConnection).isShown() && alertTitled("Error 404") != null);
        assertEquals("Server error, please try again later", text(missing.getWindow().getDecorView(), R.id.list));
        assertFalse(missing.findViewById(R.id.full_view).isShown());
    }

    @Test
    public void operationalDashboardOpensItsGraphs() {
        OperationalDasboardActivity operational = next(tapDashboardsRow(1), OperationalDasboardActivity.class);
        operational.findViewById(R.id.ll_efiling).performClick();
        // Only the class of the started activity is checked; the graph itself is not launched.
        assertEquals(ABEfilingGraphActivity.class.getName(),
                shadowOf(operational).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list of the fragment the compliance screen shows, once it is of this level. */
    private static RecyclerView level(ABComplianceActivity compliance, Class<? extends Fragment> level, int rows) {
        // Polls until the container holds a fragment of the given class with its view built and
        // its list holding the expected row count.
        waitUntil(() -> {
            Fragment shown = compliance.getSupportFragmentManager().findFragmentById(R.id.compliance_container);
            if (!level.isInstance(shown) || shown.getView() == null)
                return false;
            RecyclerView list = shown.getView().findViewById(R.id.rv_compliance);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        // Looked up again because the polling lambda can only return a boolean.
        return compliance.getSupportFragmentManager().findFragmentById(R.id.compliance_container).getView().findViewById(R.id.rv_compliance);
    }

    private static ABComplianceActivity openCompliance() {
        DashboardGraphActivity dashboard = next(tapDashboardsRow(0), DashboardGraphActivity.class);
        dashboard.findViewById(R.id.ll_compliance).performClick();
        return next(dashboard, ABComplianceActivity.class);
    }

    @Test
    public void complianceDrillsDownFromSubsidiaryToQuestions() {
        ABComplianceActivity compliance = openCompliance();
        // Three rows, with row 0 the "Subsidiary Name" heading, so rows 1 and 2 are subsidiaries.
        RecyclerView subsidiaries = level(compliance, Compliance1Fragment.class, 3);
        assertEquals("11", backend.last("getsubsidiary").params.get("companyID"));
        assertEquals("Subsidiary Name", text(row(subsidiaries, 0), R.id.name));
        row(subsidiaries, 1).performClick();
        // Even after a double tap, the next level must be the GSTIN list of subsidiary 5 with its
        // three rows.
        row(subsidiaries, 1).performClick(); // a quick second tap

        RecyclerView gstins = level(compliance, Compliance2Fragment.class, 3);
        assertEquals("5", backend.last("getsubsidiarygstin").params.get("companyID"));
        assertEquals("27AAAAA0000A1Z5", text(row(gstins, 1), R.id.name));
        row(gstins, 1).performClick();

        RecyclerView checklist = level(compliance, Compliance3Fragment.class, 2);
        // Row 1 of the GSTIN list passes its GSTIN on as the checklist's gstin parameter.
        assertEquals("27AAAAA0000A1Z5", backend.last("getquestioncategory").params.get("gstin"));
        assertEquals("Partially Compliant", text(row(checklist, 1), R.id.status));
        row(checklist, 1).performClick();

        RecyclerView questions = level(compliance, Compliance4Fragment.class, 1);
        Map<String, String> sent = backend.last("getchecklistquestions").params;
        assertEquals("5", sent.get("companyID"));
        // Row 1 of the checklist sends categoryId "2", and the companyID is still subsidiary 5.
        assertEquals("2", sent.get("categoryId"));
        assertEquals("Is GSTR-3B filed by the 20th?", text(row(questions, 0), R.id.name));

        // Back returns level by level
        compliance.onBackPressed();
        // One back press returns to the checklist level with its two rows.
        level(compliance, Compliance3Fragment.class, 2);
    }

    @Test
    public void complianceLevelsSayWhenThereIsNothingToShow() {
        ABComplianceActivity compliance = openCompliance();
        RecyclerView subsidiaries = level(compliance, Compliance1Fragment.class, 3);
        // Row 2 is subsidiary 6, which has no GSTINs.
        row(subsidiaries, 2).performClick();
        // a subsidiary without GSTINs
        waitUntil(() -> {
            Fragment shown = compliance.getSupportFragmentManager().findFragmentById(R.id.compliance_container);
            return shown instanceof Compliance2Fragment && shown.getView() != null
                    && shown.getView().findViewById(R.id.rr_NoConnection).isShown();
        });
        assertEquals("6", backend.last("getsubsidiarygstin").params.get("companyID"));
        // An empty level shows "No Data Available." in the panel instead of a list.
        assertEquals("No Data Available.", text(compliance.getWindow().getDecorView(), R.id.list));

        compliance.onBackPressed();
        // Goes back to the subsidiaries, then opens GSTIN row 2 of subsidiary 5, whose checklist
        // gets a 404 from the server.
        row(level(compliance, Compliance1Fragment.class, 3), 1).performClick();
        row(level(compliance, Compliance2Fragment.class, 3), 2).performClick();
        // a GSTIN the server has no checklist for
        waitUntil(() -> alertTitled("Error 404") != null);
        assertEquals("29AAAAA0000A1Z1", backend.last("getquestioncategory").params.get("gstin"));
        assertEquals("Server error, please try again later", text(compliance.getWindow().getDecorView(), R.id.list));
    }

    @Test
    public void vendorFilingGraphCountsGradesAndListsTheRows() {
        VendorFilingGraphActivity graph = next(tapDashboardsRow(2), VendorFilingGraphActivity.class);
        HIChartView chart = graph.findViewById(R.id.hc);
        // Five series, one for each grade, and each holds five counts by grade index with a
        // non-zero value only at its own index; here 2 + 1 + 1 gives four vendors.
        waitUntil(() -> graph.findViewById(R.id.full_view).isShown() && series(chart).size() == 5);
        // The graph's data comes from the uploadFileText request.
        assertNotNull(backend.last("uploadFileText"));
        assertEquals(Arrays.asList(2, 0, 0, 0, 0), named(chart, "Fully Compliant").getData());
        assertEquals(Arrays.asList(0, 0, 0, 1, 0), named(chart, "Non Compliant").getData());
        assertEquals(Arrays.asList(0, 0, 0, 0, 1), named(chart, "Inactive/Cancelled").getData());

        graph.findViewById(R.id.show_data_overclaim).performClick();
        VendorFilingDataActivity data = next(graph, VendorFilingDataActivity.class);
        RecyclerView rows = data.findViewById(R.id.rv_vendor_list);
        // Four rows match the four vendors counted in the chart, with no heading row here.
        assertEquals(4, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("Alpha Packaging", text(first, R.id.vendor_name));
        // a five-digit period is read as its month with the leading zero
        assertEquals("052026", text(first, R.id.financial_period));
    }

    @Test
    public void vendorFilingGraphKeepsDelayAndPartialApartAcrossRecreate() throws Exception {
        useData("dashboards-grades", "dashboards");
        // The controller is kept so the activity can be recreated in the second pass.
        ActivityController<VendorFilingGraphActivity> controller = Robolectric.buildActivity(VendorFilingGraphActivity.class).setup();
        for (int fetches = 1; fetches <= 2; fetches++) {
            // An effectively final copy, because the lambda cannot capture the loop variable.
            long sent = fetches;
            HIChartView chart = controller.get().findViewById(R.id.hc);
            // The second pass expects a second fetch after recreate, with the same counts and not
            // doubled ones.
            waitUntil(() -> requests("uploadFileText") == sent && series(chart).size() == 5);
            // AB and BA are delayed, AC is partial; index 1 is "Compliant but delay"
            assertEquals(Arrays.asList(0, 2, 0, 0, 0), named(chart, "Compliant but delay").getData());
            assertEquals(Arrays.asList(0, 0, 1, 0, 0), named(chart, "Partial Compliant").getData());
            if (fetches == 1)
                controller.recreate();
        }
    }

    @Test
    public void vendorFilingGraphSaysWhenTheServerFails() throws Exception {
        useData("dashboards-down", "dashboards");
        VendorFilingGraphActivity graph = next(tapDashboardsRow(2), VendorFilingGraphActivity.class);
        // When the server fails, the panel shows the server error and the chart area stays hidden.
        waitUntil(() -> graph.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("Server error, please try again later", text(graph.getWindow().getDecorView(), R.id.list));
        assertFalse(graph.findViewById(R.id.full_view).isShown());
    }

    @Test
    public void gstr1Vs3bGraphShowsTheMonthsAndTheirDifference() {
        ReportGSTR1and3BActivity report = next(tapDashboardsRow(3), ReportGSTR1and3BActivity.class);
        HIChartView chart = report.findViewById(R.id.hc);
        waitUntil(() -> chart.getOptions().getSeries() != null && series(chart).size() == 3);
        // The report asks for "monthly" periods by default.
        assertEquals("monthly", backend.last("getReportofGstr1and3B").params.get("selectedPeriod"));
        assertEquals(Arrays.asList("Jul 2017", "Aug 2017"), chart.getOptions().getXAxis().get(0).getCategories());
        assertEquals(Arrays.asList(1000.0, 2000.0), named(chart, "3B Turnover").getData());
        assertEquals(Arrays.asList(1000.0, 2500.0), named(chart, "GSTR1 Turnover").getData());
        // The difference is GSTR1 minus 3B for each month: 1000 - 1000 = 0 and 2500 - 2000 = 500.
        assertEquals(Arrays.asList(0.0, 500.0), named(chart, "(GSTR1 - GSTR3B)").getData());
    }
}
