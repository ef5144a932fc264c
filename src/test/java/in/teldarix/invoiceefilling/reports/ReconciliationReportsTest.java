/*
 * Robolectric tests that sign in against the "reports-recon" data set, store April to May 2024 in
 * CommonConstants' static picker fields and build the reconciliation report menu, then tap its
 * rows to reach each report. Most tests wait for a list to hold exactly one row, tap into a
 * drill-down screen with next, and check both the rendered text and the last request the backend
 * recorded. period and noPeriodPicked change the shared fields the screens are expected to read,
 * so a test can switch period before opening a further screen. The supplier-wise pair of screens
 * is reached through ReportsActivity instead.
 */
package in.teldarix.invoiceefilling.reports;

import static in.teldarix.invoiceefilling.reports.ComplianceReportsTest.noPeriodPicked;
import static in.teldarix.invoiceefilling.reports.ComplianceReportsTest.text;
import static in.teldarix.invoiceefilling.reports.ComplianceReportsTest.thisMonth;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2DatabaseActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationOnlyPRActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationSupplierWiseActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationSupplierWiseDetailActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationSupplyBuyerCrossFilingActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationVendorActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationVendorDetailsActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationViewActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReportReconSellerWiseActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReportReconSellerWiseDetailsActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReportsActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reconciliation report menu and the reports it opens for April to May 2024, their
 * drill-downs, and the supplier-wise reports of the Reconciliation tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconciliationReportsTest extends ScreenTestBase {

    /**
     * Built fresh in openMenu for each test; its row indexes pick the report, from 0 for the
     * reconciliation view to 7 for the supplier-buyer cross filing.
     */
    private ReportReconciliationActivity menu;

    @Before
    public void openMenu() throws Exception {
        useData("reports-recon");
        signIn();
        // Stored before the menu is built; the view test expects the period back as
        // "04,2024,05,2024".
        period("04", "05");
        menu = Robolectric.buildActivity(ReportReconciliationActivity.class, subMenuRow(ReportReconciliationActivity.class, "Reconciliation Report")).setup().get();
    }

    /** The period the month pickers store, in 2024. */
    private static void period(String from, String to) {
        // Both ends are fixed to 2024, so no period here spans two years, and the month strings
        // are stored exactly as given.
        CommonConstants.selectedFromMonth = from;
        CommonConstants.selectedFromYear = "2024";
        CommonConstants.selectedToMonth = to;
        CommonConstants.selectedToYear = "2024";
    }

    /** The intent a sub-menu row opens its screen with (ReportsAdapter). */
    private static Intent subMenuRow(Class<?> screen, String name) {
        // The same three-extra intent as in ComplianceReportsTest, with the label in every extra.
        return new Intent(AppController.getInstance(), screen).putExtra("Title", name).putExtra("Screen", name).putExtra("Type", name);
    }

    /** Taps the menu row and builds the report screen it starts. */
    private <T extends Activity> T open(int menuRow, Class<T> report) {
        // menuRow is the adapter position in report_list, and the tap goes to the rl_report view
        // inside that row.
        row(menu.findViewById(R.id.report_list), menuRow).findViewById(R.id.rl_report).performClick();
        return next(menu, report);
    }

    private static View firstRowOnceLoaded(Activity report, int listId) {
        RecyclerView list = report.findViewById(listId);
        // Unlike ComplianceReportsTest.loaded, this also waits for the adapter to be set, always
        // expects exactly one row, and returns that row for the test to read or tap.
        waitUntil(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return row(list, 0);
    }

    @Test
    public void reconciliationViewShowsThePeriodAndOpensTheMatchedInvoices() {
        ReportReconciliationViewActivity view = open(0, ReportReconciliationViewActivity.class);
        // match_total is waited for because it fills in only after the summary request; 3 invoices
        // matched while 2 mismatched.
        waitUntil(() -> "3".equals(text(view, R.id.match_total)));
        // The summary request sends month and year separately, so fromMonth is "04" rather than a
        // six-character period.
        assertEquals("04", backend.last("getGstr2APurchaseReconciliationReportSummary").params.get("fromMonth"));
        assertEquals("₹2,00,600.00", text(view, R.id.match_invoice_total));
        assertEquals("2", text(view, R.id.mismatch_total));

        view.findViewById(R.id.match_data).performClick();
        // getNextStartedActivity returns the intent the tap started without building that screen,
        // so only its class and extras are checked.
        Intent matched = shadowOf(view).getNextStartedActivity();
        assertEquals(ReconGSTR2DatabaseActivity.class.getName(), matched.getComponent().getClassName());
        assertEquals("MATCHED", matched.getStringExtra("TypeName"));
        // date joins fromMonth, fromYear, toMonth and toYear with commas, in that order.
        assertEquals("04,2024,05,2024", matched.getStringExtra("date"));
    }

    @Test
    public void retryAfterAFailedFirstVisitAsksForTheCurrentMonthAgain() {
        // no period picked yet: the current month, for which the server has no summary
        noPeriodPicked();
        ReportReconciliationViewActivity view = open(0, ReportReconciliationViewActivity.class);
        waitForRequest("getGstr2APurchaseReconciliationReportSummary");
        waitUntil(() -> view.findViewById(R.id.rr_NoConnection).isShown());
        // Clearing the recorded requests makes the waitForRequest below wait for the request Retry
        // sends rather than match the failed first one.
        backend.clearRequests();

        view.findViewById(R.id.btnRetry).performClick();
        waitForRequest("getGstr2APurchaseReconciliationReportSummary");
        Map<String, String> asked = backend.last("getGstr2APurchaseReconciliationReportSummary").params;
        // thisMonth is MMyyyy, so its first two characters are the month and the rest the year;
        // the retried request still uses the current month because the picker fields stay empty.
        assertEquals(thisMonth().substring(0, 2), asked.get("fromMonth"));
        assertEquals(thisMonth().substring(2), asked.get("toYear"));
    }

    @Test
    public void vendorReportOpensTheSupplierPanDetails() {
        ReportReconciliationVendorActivity vendors = open(1, ReportReconciliationVendorActivity.class);
        // The inv_layout view inside the first supplier row opens the PAN details screen.
        firstRowOnceLoaded(vendors, R.id.rv_sellerWiseGSTIN).findViewById(R.id.inv_layout).performClick();
        ReportReconciliationVendorDetailsActivity pan = next(vendors, ReportReconciliationVendorDetailsActivity.class);
        waitUntil(() -> "8".equals(text(pan, R.id.matched_no_of_invoices)));
        // The details request is keyed by the supplier's PAN as sellerPAN, not by a GSTIN.
        assertEquals("AABCS1111K", backend.last("getPanWiseReconReport").params.get("sellerPAN"));
        assertEquals("₹8,26,000.00", text(pan, R.id.matched_invoice_value));
    }

    @Test
    public void supplierWiseSummaryOpensTheSupplierInvoices() {
        ReportReconciliationSupplierWiseActivity suppliers = open(4, ReportReconciliationSupplierWiseActivity.class);
        View supplier = firstRowOnceLoaded(suppliers, R.id.rv_recon_supplier_wise_data);
        // difference is read from the summary row before the row is tapped.
        assertEquals("₹1,77,000.00", text(supplier, R.id.difference));
        supplier.findViewById(R.id.cv_supplier).performClick();
        ReportReconciliationSupplierWiseDetailActivity detail = next(suppliers, ReportReconciliationSupplierWiseDetailActivity.class);
        waitUntil(() -> "8".equals(text(detail, R.id.matched_no_of_invoices)));
        // This detail request carries the supplier's full GSTIN as sellerGstin instead.
        assertEquals("27AABCS1111K1Z3", backend.last("getGstr2APurchaseReconciliationReportBasedOnType").params.get("sellerGstin"));
        // Read without a further wait: once the matched count shows, the invoice list is expected
        // to hold one row.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvAllInvoice)).getAdapter().getItemCount());
    }

    @Test
    public void supplierCrossFilingNamesTheBuyerGstin() {
        ReportReconciliationSupplyBuyerCrossFilingActivity cross = open(7, ReportReconciliationSupplyBuyerCrossFilingActivity.class);
        View invoice = firstRowOnceLoaded(cross, R.id.rv_recon_supplier_buyer_cross_filing_data);
        // The row is expected to label its GSTIN as the buyer's, with gs_gstin holding the value.
        assertEquals("Buyer GSTIN", text(invoice, R.id.gstin_label));
        assertEquals("29AAACD1234F1Z1", text(invoice, R.id.gs_gstin));
    }

    @Test
    public void onlyPurchaseRegisterListsItsInvoices() {
        ReportReconciliationOnlyPRActivity onlyPr = open(2, ReportReconciliationOnlyPRActivity.class);
        View invoice = firstRowOnceLoaded(onlyPr, R.id.rv_recon_only_pr_data);
        // invoice_recon_flag is expected to read "In PR only" for an invoice found only in the
        // purchase register.
        assertEquals("ML/88", text(invoice, R.id.invoice_no));
        assertEquals("In PR only", text(invoice, R.id.invoice_recon_flag));
    }

    @Test
    public void supplierWiseReportsOpenTheSellerDetails() {
        // Built directly with a sub-menu intent; tapping supplier_wise_report is expected to start
        // ReportReconSellerWiseActivity.
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class, subMenuRow(ReportsActivity.class, "Supplier Wise Reports")).setup().get();
        reports.findViewById(R.id.supplier_wise_report).performClick();
        ReportReconSellerWiseActivity sellers = next(reports, ReportReconSellerWiseActivity.class);
        firstRowOnceLoaded(sellers, R.id.rv_sellerWiseGSTIN).findViewById(R.id.inv_layout).performClick();
        ReportReconSellerWiseDetailsActivity seller = next(sellers, ReportReconSellerWiseDetailsActivity.class);
        waitUntil(() -> "8".equals(text(seller, R.id.matched_no_of_invoices)));
        assertEquals("AABCS1111K", text(seller, R.id.supplier_pan));
    }

    @Test
    public void missingAndEmptyReports() {
        // only GSTR-2A: the server has no such report
        ReportReconciliationOnlyPRActivity only2a = open(3, ReportReconciliationOnlyPRActivity.class);
        // Row 3 opens the same activity class as row 2, but its endpoint is missing, so the 404
        // alert appears and the list text becomes the server-error message.
        waitUntil(() -> alertTitled("Error 404") != null);
        assertEquals("Server error, please try again later", text(only2a, R.id.list));

        // a period without suppliers
        period("06", "06");
        // The period changed after the menu was built, so only the screen opened from here on is
        // expected to use June.
        ReportReconciliationSupplierWiseActivity suppliers = open(4, ReportReconciliationSupplierWiseActivity.class);
        // Waiting for report_recon_SupplierSummary before checking the panel ties the check to
        // June's empty answer.
        waitForRequest("report_recon_SupplierSummary");
        waitUntil(() -> suppliers.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("No data found", text(suppliers, R.id.list));
    }
}
