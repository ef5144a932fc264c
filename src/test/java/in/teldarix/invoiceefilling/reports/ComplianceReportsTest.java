/*
 * Robolectric tests that sign in against the "reports-compliance" data set, store April to May
 * 2024 in CommonConstants' static picker fields, build the compliance report menu and tap its rows
 * to open each report screen. Each test waits for the report's list to reach an exact row count.
 * It then checks the parameters of the last request the backend recorded and the text the screen
 * rendered. Some tests build a report screen directly from the intent a sub-menu row sends, or
 * clear the picker fields first to check the current-month default. The GSTR-9 test starts from
 * the Reports menu instead, after its getactionlist request.
 */
package in.teldarix.invoiceefilling.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.DynamicMenuActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport.ReportCDNAmmendmentActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport.ReportGSTR9AsPerGSTR1Activity;
import in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport.ReportComplianceActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport.ReportHSNSACActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport.ReportStockTransferActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport.ReportVsDataActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport.ReportsInvoiceDataActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The compliance report menu and the reports it opens, for April to May 2024 (the period
 * the month pickers last stored), and the reports the Compliance tab of the Reports menu opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplianceReportsTest extends ScreenTestBase {

    /**
     * Built fresh in openMenu for every test; the row index passed to open picks the report, for
     * example 0 for GSTR-3B vs GSTR-1 and 7 for the GSTR-1 invoice list.
     */
    private ReportComplianceActivity menu;

    @Before
    public void openMenu() throws Exception {
        // Chosen before signing in and before any screen is built, so every request these tests
        // make is answered from the "reports-compliance" data.
        useData("reports-compliance");
        signIn();
        // The picker fields are static, so they can outlive a single test; setting all four here
        // keeps a period cleared by noPeriodPicked from carrying over. Month comes before year in
        // each request period, so "04" and "2024" give "042024".
        CommonConstants.selectedFromMonth = "04";
        CommonConstants.selectedFromYear = "2024";
        CommonConstants.selectedToMonth = "05";
        CommonConstants.selectedToYear = "2024";
        // Built only after the period is stored, because the report screens it opens are expected
        // to send that period.
        menu = Robolectric.buildActivity(ReportComplianceActivity.class, subMenuRow(ReportComplianceActivity.class, "Compliance Report")).setup().get();
    }

    /** The intent a sub-menu row opens its screen with (ReportsAdapter). */
    private static Intent subMenuRow(Class<?> screen, String name) {
        // All three extras carry the same label, so Title, Screen and Type agree, for example
        // "HSN/SAC Summary" for each.
        return new Intent(AppController.getInstance(), screen).putExtra("Title", name).putExtra("Screen", name).putExtra("Type", name);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if parent holds no view with that id, since findViewById then returns
     * null.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the window's decor view, so any view in the activity's whole layout is found;
     * ReconciliationReportsTest imports both overloads statically.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the menu row and builds the report screen it starts. */
    private <T extends Activity> T open(int menuRow, Class<T> report) {
        // menuRow is an adapter position in report_list, and the tap goes to the rl_report view
        // inside that row, not to the row itself.
        row(menu.findViewById(R.id.report_list), menuRow).findViewById(R.id.rl_report).performClick();
        return next(menu, report);
    }

    /**
     * Waits until the list is visible and its adapter reports exactly rows items, then returns it.
     * With more or fewer rows the condition stays false, so callers pass the count the data set
     * yields, such as 2 for April and May.
     */
    private static RecyclerView loaded(Activity report, int listId, int rows) {
        RecyclerView list = report.findViewById(listId);
        waitUntil(() -> list.isShown() && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void gstr3bVsGstr1ComparesEachMonthOfThePeriod() {
        ReportVsDataActivity report = open(0, ReportVsDataActivity.class);
        // Two rows, one per month of the April to May period, so row 1 is May.
        RecyclerView months = loaded(report, R.id.rv_compliance_data, 2);
        // last gives the most recent request recorded for that endpoint, and params holds its
        // parameters; each period is sent as MMyyyy.
        Map<String, String> asked = backend.last("getoprptgstr1vs3b").params;
        assertEquals("042024", asked.get("fromReturnPeriod"));
        assertEquals("052024", asked.get("toReturnPeriod"));
        assertEquals("27AAAAA0000A1Z5", asked.get("gstin"));

        View may = row(months, 1);
        assertEquals("052024", text(may, R.id.returnPeriod));
        assertEquals("GSTR1", text(may, R.id.header1));
        // Amounts are expected with the rupee sign, Indian digit grouping (14,80,000) and two
        // decimals.
        assertEquals("₹14,80,000.00", text(may, R.id.key1_1));
        assertEquals("₹50,000.00", text(may, R.id.difference_1));
        // In a GSTR-1 comparison row the ll_7 block is expected to stay hidden.
        assertEquals(View.GONE, may.findViewById(R.id.ll_7).getVisibility());
    }

    @Test
    public void gstr3bVsPurchaseAddsTheReverseChargeRows() {
        // This is the same activity class as row 0, but this comparison is expected to show
        // Purchase headers and extra reverse-charge captions up to value_10.
        ReportVsDataActivity report = open(2, ReportVsDataActivity.class);
        View may = row(loaded(report, R.id.rv_compliance_data, 1), 0);
        assertEquals("Purchase", text(may, R.id.header1));
        assertEquals("RCM Total Tax", text(may, R.id.value_1));
        assertEquals("CESS", text(may, R.id.value_10));
        assertEquals("₹900.00", text(may, R.id.key1_3));
    }

    @Test
    public void gstr1RowListsTheSalesInvoices() {
        // Row 7 lists invoices rather than monthly totals, so each list row here is one invoice.
        ReportsInvoiceDataActivity report = open(7, ReportsInvoiceDataActivity.class);
        View invoice = row(loaded(report, R.id.rv_compliance_data, 1), 0);
        assertEquals("052024", backend.last("report_gstr1").params.get("toReturnPeriod"));
        assertEquals("DT/24-25/0101", text(invoice, R.id.invoice_no));
        assertEquals("Rao Retail Pvt Ltd", text(invoice, R.id.name));
    }

    @Test
    public void periodWithoutRowsSaysNoData() {
        ReportVsDataActivity report = open(3, ReportVsDataActivity.class);
        // Waiting for the request first means the panel is checked only after the screen has
        // asked. Unlike the server-error case below, the no-data panel keeps the retry button
        // hidden.
        waitForRequest("report_gstr2a_vs_purchase");
        waitUntil(() -> report.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("No data found", text(report, R.id.list));
        assertEquals(View.GONE, report.findViewById(R.id.btnRetry).getVisibility());
    }

    @Test
    public void reportTheServerDoesNotHaveShowsTheServerError() {
        ReportVsDataActivity report = open(1, ReportVsDataActivity.class);
        // alertTitled returns null until a dialog with that title exists. Behind the alert, the
        // screen is expected to switch its list text to a server-error message and show Retry.
        waitUntil(() -> alertTitled("Error 404") != null);
        assertEquals("The requested service was not found.", shadowOf(alertTitled("Error 404")).getMessage().toString());
        assertEquals("Server error, please try again later", text(report, R.id.list));
        assertTrue(report.findViewById(R.id.btnRetry).isShown());
    }

    @Test
    public void hsnSacSummaryOfThePeriod() {
        // Built directly rather than through the menu. It still gets the April to May period
        // stored in openMenu, as fromReturnPeriod 042024 shows.
        ReportHSNSACActivity report = Robolectric.buildActivity(ReportHSNSACActivity.class, subMenuRow(ReportHSNSACActivity.class, "HSN/SAC Summary")).setup().get();
        View hsn = row(loaded(report, R.id.rv_compliance_data, 1), 0);
        assertEquals("042024", backend.last("report_hsn_sac_new").params.get("fromReturnPeriod"));
        assertEquals("7208", text(hsn, R.id.hsn_sac));
        assertEquals("₹6,00,000.00", text(hsn, R.id.taxable_value));
    }

    /** No period picked yet in this process (the pickers' shared fields are empty). */
    static void noPeriodPicked() {
        CommonConstants.selectedFromMonth = "";
        CommonConstants.selectedFromYear = "";
        CommonConstants.selectedToMonth = "";
        CommonConstants.selectedToYear = "";
    }

    /** The current month as the screens default to it, MMyyyy. */
    static String thisMonth() {
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the digits ASCII whatever the default locale. MONTH is zero-based, so
        // index 2 becomes "03", followed by the four-digit year.
        return String.format(Locale.US, "%02d%d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
    }

    @Test
    public void firstVisitAsksForTheCurrentMonth() {
        // Clears what openMenu stored, so the screen built next is expected to fall back to the
        // current month.
        noPeriodPicked();
        Robolectric.buildActivity(ReportHSNSACActivity.class, subMenuRow(ReportHSNSACActivity.class, "HSN/SAC Summary")).setup();
        waitForRequest("report_hsn_sac_new");
        assertEquals(thisMonth(), backend.last("report_hsn_sac_new").params.get("fromReturnPeriod"));

        // Cleared again so the second screen also starts from empty picker fields.
        noPeriodPicked();
        Robolectric.buildActivity(ReportStockTransferActivity.class, subMenuRow(ReportStockTransferActivity.class, "Stock Transfer")).setup();
        waitForRequest("report_stack_transfer");
        // For the stock transfer report, the test checks the end of the period, toReturnPeriod.
        assertEquals(thisMonth(), backend.last("report_stack_transfer").params.get("toReturnPeriod"));
    }

    @Test
    public void creditDebitNoteAmendmentsOfTheFinancialYear() {
        // the financial periods HomeScreen loads (FINANCIALPERIODDATA)
        CommonConstants.financialYearArrayList.clear();
        // financialYearArrayList is static, so it is cleared before one entry is added; the
        // request is expected to carry that entry's last value, "2024-2025", as financialYear.
        CommonConstants.financialYearArrayList.add(new FinancialYear("1", "Apr 2024", "042024", "2024-2025"));
        ReportCDNAmmendmentActivity report = Robolectric.buildActivity(ReportCDNAmmendmentActivity.class,
                subMenuRow(ReportCDNAmmendmentActivity.class, "Credit/Debit Note Amendments")).setup().get();
        // This screen has its own list id, and each row pairs the note number with the invoice
        // number in old_invoice_no.
        View note = row(loaded(report, R.id.rv_cdn_ammendment_data, 1), 0);
        assertEquals("2024-2025", backend.last("report_credit_debit_new").params.get("financialYear"));
        assertEquals("CN/24-25/011", text(note, R.id.invoice_no));
        assertEquals("DT/24-25/0101", text(note, R.id.old_invoice_no));
    }

    @Test
    public void gstr9AsPerGstr1ShowsTheTablesOfTheYear() {
        CommonConstants.financialYearArrayList.clear();
        CommonConstants.financialYearArrayList.add(new FinancialYear("1", "Apr 2024", "042024", "2024-2025"));
        // the Reports product's menu, whose load also fills the GSTR-9 rows from the action list
        DynamicMenuActivity reports = Robolectric.buildActivity(DynamicMenuActivity.class,
                new Intent(AppController.getInstance(), DynamicMenuActivity.class).putExtra("id", "2")).setup().get();
        // The Reports menu opened with id "2" is expected to list exactly one row, the GSTR-9
        // entry.
        RecyclerView rows = reports.findViewById(R.id.report_list);
        waitUntil(() -> rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The tap also waits until getactionlist has been sent before opening the GSTR-9 screen.
        waitForRequest("getactionlist");
        row(rows, 0).findViewById(R.id.rl_report).performClick();
        ReportGSTR9AsPerGSTR1Activity report = next(reports, ReportGSTR9AsPerGSTR1Activity.class);
        // First waits for the table list to exist, then loaded waits for its two rows.
        waitUntil(() -> report.findViewById(R.id.rv_gstr9_tg4) != null);
        RecyclerView table4 = loaded(report, R.id.rv_gstr9_tg4, 2);
        assertEquals("2024-2025", backend.last("report_gstr9AsPerGstr1").params.get("financialYear"));
        // contains checks the amount without pinning whatever text surrounds it in the field.
        assertEquals(true, text(row(table4, 0), R.id.taxable_value).contains("1,00,000.00"));
        assertEquals(true, text(row(table4, 1), R.id.taxable_value).contains("0.00"));
    }
}
