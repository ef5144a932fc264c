/*
 * Checks, against the recon-3b answers, the monthly reconciliation with 3B (opened with menu id
 * 702) and the advisory report (id 703). The month screen's tile counts are read directly. The
 * rows behind two tiles are read from the ReportsReconGSTR2AActivity screens those tiles start.
 * The advisory report is checked before and after a date range is submitted.
 */
package in.teldarix.invoiceefilling.recon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.Reports.GSTR2ReconAdvisoryReportActivity;
import in.teldarix.invoiceefilling.Activity.ReportsReconActivity;
import in.teldarix.invoiceefilling.Activity.ReportsReconGSTR2AActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The month's reconciliation with 3B and the rows of a tile; the advisory report. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyReconTest extends ScreenTestBase {

    /**
     * Runs before each test, so every test starts signed in with the recon-3b answers.
     */
    @Before
    public void data() throws Exception {
        useData("recon-3b");
        signIn();
    }

    /** A screen opened from its menu row as DynamicMenuListAdapter opens it. */
    private static <T extends Activity> T open(Class<T> screen, String id) {
        // Builds the screen straight from an intent carrying the menu row's id, skipping the menu
        // screen itself.
        return Robolectric.buildActivity(screen, new Intent(AppController.getInstance(), screen).putExtra("id", id)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rvAllInvoice);
        // The list exists from the start but gets an adapter only once its answer has been
        // applied, so the count is read only after that.
        waitUntil(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void monthlyReconciliationWith3BAndTheRowsOfATile() {
        ReportsReconActivity month = open(ReportsReconActivity.class, "702");
        waitForRequest("getReconciliationReportWith3B");
        assertEquals("1", text(month, R.id.a_invoices));
        assertEquals("1", text(month, R.id.c_invoices));
        assertEquals("1", text(month, R.id.f_invoices));
        assertEquals("2", text(month, R.id.inPR_IMPS_total));

        // Each tile tap starts a new ReportsReconGSTR2AActivity, which next picks up from the
        // month screen.
        month.findViewById(R.id.mismatch_data).performClick();
        ReportsReconGSTR2AActivity mismatched = next(month, ReportsReconGSTR2AActivity.class);
        assertEquals(1, rows(mismatched));

        month.findViewById(R.id.inPR_IMPS_data).performClick();
        ReportsReconGSTR2AActivity imports = next(month, ReportsReconGSTR2AActivity.class);
        // The count covers every getITC request in the test, including any made for the first
        // tile's screen. settle then lets the answer reach the list before its rows are counted.
        waitUntil(() -> backend.requests().stream().filter(r -> r.endpoint.equals("getITC")).count() == 2);
        settle();
        assertEquals(2, rows(imports));
    }

    @Test
    public void advisoryReportForTheChosenRange() {
        GSTR2ReconAdvisoryReportActivity advisory = open(GSTR2ReconAdvisoryReportActivity.class, "703");
        waitForRequest("getReconciliationAdvisoryReport");
        // Before any range is submitted, the screen shows its error panel; the test waits for that
        // first.
        waitUntil(() -> advisory.findViewById(R.id.rr_NoConnection).isShown());

        ((TextView) advisory.findViewById(R.id.from_date)).setText("OCT 2026");
        ((TextView) advisory.findViewById(R.id.to_date)).setText("NOV 2026");
        // The range is typed straight into the two date fields, and submit asks for the report
        // with it.
        advisory.findViewById(R.id.submit).performClick();
        waitUntil(() -> "Test Traders Pvt Ltd".equals(text(advisory, R.id.summary_legal_name)));
        assertEquals("5", text(advisory, R.id.matched_no_of_invoices));
        RecyclerView claims = advisory.findViewById(R.id.rv_itc_claimed);
        assertEquals(2, claims.getAdapter().getItemCount());
        // Row 1 is the second of the two claims. Its cumulative value is shown in rupees with
        // paise.
        assertEquals("₹500.00", ((TextView) row(claims, 1).findViewById(R.id.cumulative_value)).getText().toString());
    }
}
