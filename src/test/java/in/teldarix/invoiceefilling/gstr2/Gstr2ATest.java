/*
 * Checks the GSTR-2A screen, and the GSTR 2A tab of the GSTR 2 screen, against the "gstr2a" data.
 * Each test starts a screen with the intent its menu row gives, then writes the month straight
 * into the date view in the picker's form instead of driving the picker. The GSTN pull runs
 * through a confirm, a user-name dialog and an OTP dialog, which syncAs reaches, then a status
 * dialog whose OK reloads the list. A wrong OTP must stop before the fetch, and a month without
 * invoices shows the empty panel.
 */
package in.teldarix.invoiceefilling.gstr2;

import static in.teldarix.invoiceefilling.gstr2.Gstr2SummaryTest.menuRow;
import static in.teldarix.invoiceefilling.gstr2.Gstr2SummaryTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.GSTR2A.GSTR2AActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2OldActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Fragment.Gstr2A;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** GSTR-2A invoices of a month, and their pull from GSTN (user name, OTP, fetch). */
@RunWith(RobolectricTestRunner.class)
public class Gstr2ATest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        useData("gstr2a");
        signIn();
        // Zeroing the shared period keeps a month left by an earlier test out of these tests; each
        // test gives its month through the date text instead.
        CommonConstants.month = 0;
        CommonConstants.year = 0;
    }

    /** The "GSTR-2A" menu row, with a month picked as the month picker writes it. */
    private static GSTR2AActivity gstr2aFor(String month) {
        // menuRow, from Gstr2SummaryTest, builds the intent for the named menu row.
        GSTR2AActivity screen = Robolectric.buildActivity(GSTR2AActivity.class, menuRow(GSTR2AActivity.class, "GSTR-2A")).setup().get();
        ((TextView) screen.findViewById(R.id.date)).setText(month);
        return screen;
    }

    /** The showing dialog that holds this view, once it shows. */
    private static Dialog dialogWith(int id) {
        // isShowing is checked as well, because a dismissed dialog can still be the latest one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Sync with GSTIN, confirmed, then the GSTN user name. */
    private static Dialog syncAs(GSTR2AActivity screen, String userName) {
        shadowOf(screen).clickMenuItem(R.id.gstin2A);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog name = dialogWith(R.id.username);
        ((TextView) name.findViewById(R.id.username)).setText(userName);
        name.findViewById(R.id.submit_username).performClick();
        // Returns the OTP dialog; reaching it means the user name was accepted.
        return dialogWith(R.id.otp);
    }

    @Test
    public void gstr2aBrowseAndPullFromGstn() {
        GSTR2AActivity screen = gstr2aFor("APR 2026");
        RecyclerView rows = screen.findViewById(R.id.rvGSTR2A);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // ₹5,400.00 is the tax of April's one invoice.
        assertEquals("₹5,400.00", text(screen.getWindow().getDecorView(), R.id.total_tax));
        assertEquals("27BBBBB1111B1Z5", text(row(rows, 0), R.id.seller_gstin));
        assertEquals("1", backend.last("gstr2AInvoiceDetail").params.get("pageNo"));

        // "tp_gstn" is the user name the data accepts, and 112233 is the OTP that passes.
        Dialog otp = syncAs(screen, "tp_gstn");
        ((TextView) otp.findViewById(R.id.otp)).setText("112233");
        otp.findViewById(R.id.submit_otp).performClick();
        Dialog status = dialogWith(R.id.status);
        // April is sent to getGstr2AFromGstin as "04".
        assertEquals("04", backend.last("getGstr2AFromGstin").params.get("financialMonth"));
        assertEquals(true, text(status.getWindow().getDecorView(), R.id.status).contains("No credit notes for the period"));

        // Clearing before OK means the wait below matches the reload only.
        backend.clearRequests();
        status.findViewById(R.id.ok).performClick();
        waitForRequest("gstr2AInvoiceDetail");
        // After the reload, the list still holds the single April invoice.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void wrongOtpIsRefused() {
        GSTR2AActivity screen = gstr2aFor("APR 2026");
        waitForRequest("gstr2AInvoiceDetail");
        Dialog otp = syncAs(screen, "tp_gstn");
        ((TextView) otp.findViewById(R.id.otp)).setText("999999");
        otp.findViewById(R.id.submit_otp).performClick();
        // The OTP dialog's error line is awaited first, then the toast text is checked.
        waitUntil(() -> otp.findViewById(R.id.otp_error).isShown());
        assertEquals("OTP entered is incorrect!!", ShadowToast.getTextOfLatestToast());
        // No fetch may be recorded after the refused OTP.
        assertEquals(null, backend.last("getGstr2AFromGstin"));
    }

    @Test
    public void monthWithoutInvoicesSaysSo() {
        GSTR2AActivity screen = gstr2aFor("MAY 2026");
        View empty = screen.findViewById(R.id.rr_NoConnection);
        // Waiting on the panel's visibility covers the empty answer arriving.
        waitUntil(empty::isShown);
        assertEquals("No GSTR 2A Data available.", text(empty, R.id.list));
    }

    /**
     * The GSTR 2A tab of the GSTR 2 screen pages the month 50 rows at a time. (Its own GSTN pull
     * sends its OTP requests through HttpURLConnection with chunked streaming on a GET, which the
     * JVM's HttpURLConnection refuses; Android's does not, so that path is not run here.)
     */
    @Test
    public void gstr2aTabPagesTheMonth() {
        GSTR2OldActivity gstr2 = Robolectric.buildActivity(GSTR2OldActivity.class, menuRow(GSTR2OldActivity.class, "GSTR 2")).setup().get();
        ((TextView) gstr2.findViewById(R.id.date)).setText("APR 2026");
        ((TabLayout) gstr2.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The tab's fragment has no view until the pager builds it after the select, so the test
        // waits for it.
        waitUntil(() -> tab(gstr2) != null);
        RecyclerView rows = tab(gstr2).findViewById(R.id.rvGSTR2A);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("1", backend.last("gstr2AInvoiceDetail").params.get("pageNo"));
        // The tab asks for page 1 with 50 rows a page.
        assertEquals("50", backend.last("gstr2AInvoiceDetail").params.get("value"));
        assertEquals("TP-0426-1", text(row(rows, 0), R.id.invoice_no));
    }

    /**
     * Returns the view of the attached Gstr2A fragment, or null before the pager has made one.
     */
    private static View tab(GSTR2OldActivity gstr2) {
        for (Fragment f : gstr2.getSupportFragmentManager().getFragments())
            if (f instanceof Gstr2A && f.getView() != null)
                return f.getView();
        return null;
    }
}
