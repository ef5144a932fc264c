/*
 * Drives the GSTR-2 screens under Robolectric against a backend loaded with the "gstr2" data set,
 * checking both what each screen shows and the parameters of the requests it sends. Most tests
 * open the GSTR 2 screen as its menu row would, then write a month into the date label the way the
 * month picker does. They wait for the Overview tab's view, tap a tile and follow the screen that
 * tile starts. The nil-rated test instead sets the month through CommonConstants, and the last
 * test uses the stand-alone summary screen.
 */
package in.teldarix.invoiceefilling.gstr2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2ITCReversalActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2InvoiceActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2OldActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2OtherDetailActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2SummaryActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.Gstr2HsnSummaryActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.Gstr2NilRatedActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Fragment.Overview;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The GSTR-2 summary of a month and the detail screens its tiles open. */
@RunWith(RobolectricTestRunner.class)
public class Gstr2SummaryTest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        useData("gstr2");
        signIn();
        // These static fields are shared by every test, and the nil-rated test sets them directly,
        // so they are reset here to keep one test's month from carrying into the next.
        CommonConstants.month = 0;
        CommonConstants.year = 0;
    }

    /** A sub-menu row's landing page, opened as ReportsAdapter opens it. */
    static Intent menuRow(Class<?> screen, String name) {
        // The one name fills the Title, Screen and Type extras alike; for example "GSTR 2" is
        // written to all three.
        return new Intent(AppController.getInstance(), screen)
                .putExtra("Title", name).putExtra("Screen", name).putExtra("Type", name);
    }

    static String text(View parent, int id) {
        // Searches the whole subtree of parent. An id that is not found gives a
        // NullPointerException, and an id of a non-TextView gives a ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The Returns menu's "GSTR 2" row, with a month picked as the month picker writes it. */
    private GSTR2OldActivity gstr2For(String month) {
        // setup() creates, starts and resumes the activity before the date label is written, and
        // the tests rely on that label change to load the chosen month.
        GSTR2OldActivity gstr2 = Robolectric.buildActivity(GSTR2OldActivity.class, menuRow(GSTR2OldActivity.class, "GSTR 2")).setup().get();
        ((TextView) gstr2.findViewById(R.id.date)).setText(month);
        return gstr2;
    }

    /** The view of the Overview tab, once the pager has made it. */
    private static View overview(GSTR2OldActivity gstr2) {
        // The pager may not have built the Overview fragment or its view yet, so this polls rather
        // than reading the tab once.
        waitUntil(() -> tab(gstr2) != null);
        return tab(gstr2);
    }

    private static View tab(GSTR2OldActivity gstr2) {
        // Fragments whose view is still null are skipped, so a null result means no Overview view
        // is ready yet rather than that the tab is missing.
        for (Fragment f : gstr2.getSupportFragmentManager().getFragments())
            if (f instanceof Overview && f.getView() != null)
                return f.getView();
        return null;
    }

    @Test
    public void gstr2SummaryAndItsDetailScreens() {
        GSTR2OldActivity gstr2 = gstr2For("APR 2026");
        View summary = overview(gstr2);
        // full_view stays hidden when the month fails to load, as the retry test shows, so its
        // visibility is the sign that the figures below have arrived.
        waitUntil(() -> summary.findViewById(R.id.full_view).isShown());
        // The month written as "APR 2026" is sent as the two-digit financialMonth "04".
        assertEquals("04", backend.last("gstr2SummaryDetail").params.get("financialMonth"));
        assertEquals("5", text(summary, R.id.total_invoice));
        assertEquals("₹62,540.00", text(summary, R.id.sales_value));
        // credit and debit notes share one tile
        assertEquals("3", text(summary, R.id.cdr_total_invoice_count));
        assertEquals("₹540.00", text(summary, R.id.cdr_total_taxes_price));

        summary.findViewById(R.id.rl_GSTR_b2b).performClick();
        GSTR2InvoiceActivity b2b = next(gstr2, GSTR2InvoiceActivity.class);
        RecyclerView rows = b2b.findViewById(R.id.rvGstr2Invoice);
        // This waits for exactly one adapter row, while the header checked below reads 2, so
        // total_transactions is not the row count.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("B2B", backend.last("gstr2InvoiceDetail").params.get("typeofinvoice"));
        assertEquals("2", text(b2b.getWindow().getDecorView(), R.id.total_transactions));
        assertEquals("TP-0426-1", text(row(rows, 0), R.id.invoice_no));
    }

    @Test
    public void otherTilesOpenTheirDetailScreens() {
        GSTR2OldActivity gstr2 = gstr2For("APR 2026");
        View summary = overview(gstr2);
        waitUntil(() -> summary.findViewById(R.id.full_view).isShown());

        // Each tile starts its own screen, and that screen issues its own request; waitForRequest
        // holds until that call is made before the totals are read.
        summary.findViewById(R.id.rl_GSTR_at).performClick();
        View advances = next(gstr2, GSTR2OtherDetailActivity.class).getWindow().getDecorView();
        waitForRequest("getGstr2AtAndTxpd");
        assertEquals("at", backend.last("getGstr2AtAndTxpd").params.get("invoiceType"));
        assertEquals("₹10,000.00", text(advances, R.id.total_gross));

        summary.findViewById(R.id.rl_GSTR_Nil).performClick();
        View nil = next(gstr2, Gstr2NilRatedActivity.class).getWindow().getDecorView();
        waitForRequest("getGstr2NillRated");
        assertEquals("₹700.00", text(nil, R.id.intraNill));

        summary.findViewById(R.id.rl_GSTR_hsn).performClick();
        View hsn = next(gstr2, Gstr2HsnSummaryActivity.class).getWindow().getDecorView();
        waitForRequest("getGstr2HsnSac");
        assertEquals("₹50,000.00", text(hsn, R.id.total_taxable));

        summary.findViewById(R.id.rl_GSTR_Itc).performClick();
        View reversal = next(gstr2, GSTR2ITCReversalActivity.class).getWindow().getDecorView();
        waitForRequest("getGstr2ItcReversal");
        assertEquals("₹90.00", text(reversal, R.id.total_igst));
    }

    @Test
    public void nilRatedMonthWithOnlyIntraZeroesTheInterRow() {
        // No intent or date label is given to this screen, so it loads month 3 of 2026 from these
        // statics when it starts, showing ₹300.00 inter-state.
        CommonConstants.month = 3;
        CommonConstants.year = 2026;
        Gstr2NilRatedActivity nil = Robolectric.buildActivity(Gstr2NilRatedActivity.class).setup().get();
        waitForRequest("getGstr2NillRated");
        assertEquals("₹300.00", text(nil.getWindow().getDecorView(), R.id.interNil));
        // Clearing the log makes the wait below match the request for the newly written month, not
        // the one already made at start.
        backend.clearRequests();
        ((TextView) nil.findViewById(R.id.date)).setText("APR 2026");
        waitForRequest("getGstr2NillRated");
        assertEquals("₹700.00", text(nil.getWindow().getDecorView(), R.id.intraNill));
        // April has only an intra-state amount, and the inter row reads "₹0" instead of keeping
        // the earlier ₹300.00, so a new month replaces every figure.
        assertEquals("₹0", text(nil.getWindow().getDecorView(), R.id.interNil));
    }

    @Test
    public void monthWithoutRecordsOffersRetry() {
        // MAY 2026 is answered with an error, which shows the no-connection panel with the server
        // message and keeps the figures hidden.
        View summary = overview(gstr2For("MAY 2026"));
        waitUntil(() -> summary.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("Server error, please try again later", text(summary, R.id.list));
        assertEquals(false, summary.findViewById(R.id.full_view).isShown());
    }

    /**
     * The stand-alone summary screen: a tile opens its invoices only when it counts some, and a
     * new month's counts replace the old ones.
     */
    @Test
    public void summaryScreenOpensOnlyTilesWithInvoices() {
        GSTR2SummaryActivity screen = Robolectric.buildActivity(GSTR2SummaryActivity.class,
                menuRow(GSTR2SummaryActivity.class, "GSTR-2 Summary")).setup().get();
        // The stand-alone screen requests nothing until a month is written to its date label.
        assertEquals(null, backend.last("gstr2SummaryDetail"));
        ((TextView) screen.findViewById(R.id.date)).setText("APR 2026");
        waitForRequest("gstr2SummaryDetail");
        View view = screen.getWindow().getDecorView();
        assertEquals("2", text(view, R.id.b2b_total_invoice_count));
        assertEquals("1", text(view, R.id.total_hsn_invoice_count));

        screen.findViewById(R.id.rl_GSTR_b2bur).performClick();
        // The b2bur tile counts no invoices for April, so tapping it starts no activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.rl_GSTR_cdr).performClick();
        // The cdr tile passes all three note types to the invoice screen as one comma-joined type
        // extra.
        assertEquals("cnr,dnr,rvr", next(screen, GSTR2InvoiceActivity.class).getIntent().getStringExtra("type"));

        // a month with an amended reverse-charge note (rvra) and no HSN
        backend.clearRequests();
        ((TextView) screen.findViewById(R.id.date)).setText("MAR 2026");
        // The log was cleared just above, so this waits for March's request and not April's.
        waitForRequest("gstr2SummaryDetail");
        assertEquals("2", text(view, R.id.total_invoice));
        assertEquals("1", text(view, R.id.cdra_total_invoice_count));
        // March's counts are written into the same views, and the HSN count falls from 1 to 0
        // instead of keeping April's value.
        assertEquals("0", text(view, R.id.total_hsn_invoice_count));
    }
}
