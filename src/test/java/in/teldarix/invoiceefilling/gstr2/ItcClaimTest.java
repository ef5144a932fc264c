/*
 * Drives the ITC claim flow under Robolectric against the "itc" data set. A month is picked,
 * invoice rows are ticked, a category and a percentage are applied, and Save posts the ticked
 * invoices to updateITCdetails. The helpers run in a fixed order. claimFor opens the screen and
 * writes the month, rowsOf waits for the rows, category sets the spinner and then the percentage,
 * and confirm answers the dialog that Apply, Save or the settings item raises. Other tests cover
 * the ITC tab of the GSTR 2 screen, paging, server-applied settings and a month that fails.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.ITC.ITCClaimActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2OldActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Fragment.ITCFragment;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Claim ITC on the invoices ticked, with a category and a percentage. */
@RunWith(RobolectricTestRunner.class)
public class ItcClaimTest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        useData("itc");
        signIn();
        // These statics are shared with every other test class, so they are reset here to keep an
        // earlier test's month out of this one.
        CommonConstants.month = 0;
        CommonConstants.year = 0;
    }

    /** The "ITC Claim" menu row, with a month picked as the month picker writes it. */
    private static ITCClaimActivity claimFor(String month) {
        ITCClaimActivity screen = Robolectric.buildActivity(ITCClaimActivity.class, menuRow(ITCClaimActivity.class, "ITC Claim")).setup().get();
        // Lets queued main-looper work finish, so the screen has fully started before the date
        // label change triggers a load.
        settle();
        ((TextView) screen.findViewById(R.id.date)).setText(month);
        return screen;
    }

    /** The invoice rows once the month's three have arrived, laid out as the screen would. */
    private static RecyclerView rowsOf(View screen) {
        RecyclerView rows = screen.findViewById(R.id.rvITC);
        // APR 2026 returns three rows, so a month with any other count never satisfies this wait.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // The row view is fetched only to make the list lay out its rows; the returned view is
        // discarded.
        row(rows, 0);
        return rows;
    }

    /** Picks the category, then the percentage (picking a category sets it back to 0). */
    private static void category(View screen, int position, String percent) {
        ((Spinner) screen.findViewById(R.id.spinCategories)).setSelection(position);
        // Running the looper here lets the spinner's reset of the percentage happen first; text
        // typed before it would be wiped back to 0.
        settle();
        ((EditText) screen.findViewById(R.id.itcPercent)).setText(percent);
    }

    /** Yes on the confirmation; the dialog hands the click on through the main looper. */
    private static void confirm() {
        // Takes the most recently shown alert, so it answers whichever confirmation the last
        // action opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void itcClaim() throws Exception {
        ITCClaimActivity screen = claimFor("APR 2026");
        View view = screen.getWindow().getDecorView();
        RecyclerView rows = rowsOf(view);
        ((CheckBox) row(rows, 0).findViewById(R.id.check)).performClick();
        ((CheckBox) row(rows, 1).findViewById(R.id.check)).performClick();
        // Each tick updates the counter, so two ticks read "2 items selected".
        assertEquals("2 items selected", text(view, R.id.selected_count));

        // Category position 1 with 50 percent; Save below sends these as itcType "ip" and
        // availedItc "50".
        category(view, 1, "50");
        screen.findViewById(R.id.apply).performClick();
        confirm();
        // Waits again for the three rows after Apply before reading their amounts.
        rowsOf(view);
        // Row 1 was ticked and now shows a claimed amount, while row 2 was not ticked and still
        // shows "-".
        assertEquals("₹900.00", text(row(rows, 1), R.id.itc_amount));
        assertEquals("-", text(row(rows, 2), R.id.itc_amount));

        screen.findViewById(R.id.save).performClick();
        confirm();
        // Save reports its outcome in a dialog holding rv_status, so waiting for that list means
        // the request has been answered.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_status) != null);
        // The body is JSON whose invoice array holds one entry per ticked invoice, which is two
        // here.
        JSONArray claimed = new JSONObject(backend.last("updateITCdetails").body).getJSONArray("invoice");
        assertEquals(2, claimed.length());
        assertEquals("622", claimed.getJSONObject(1).getString("id"));
        assertEquals("ip", claimed.getJSONObject(1).getString("itcType"));
        assertEquals("50", claimed.getJSONObject(1).getString("availedItc"));
        Dialog status = ShadowDialog.getLatestDialog();
        RecyclerView results = status.findViewById(R.id.rv_status);
        // The status list shows one line per claimed invoice.
        assertEquals(2, results.getAdapter().getItemCount());
    }

    @Test
    public void claimNeedsATickedInvoiceAndAnAppliedCategory() {
        ITCClaimActivity screen = claimFor("APR 2026");
        View view = screen.getWindow().getDecorView();
        rowsOf(view);
        category(view, 1, "50");
        screen.findViewById(R.id.apply).performClick();
        // With no row ticked, Apply is refused with a toast and no category is applied.
        assertEquals("Please select atleast 1 Invoice", ShadowToast.getTextOfLatestToast());

        // Save then finds no applied category, reports it in an alert, and updateITCdetails is
        // never called.
        screen.findViewById(R.id.save).performClick();
        assertEquals("Please apply category to save.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, backend.last("updateITCdetails"));
    }

    /** The screen's field takes no more than 100; the GSTR 2 screen's ITC tab says so on Apply. */
    @Test
    public void percentageAbove100IsRefused() {
        View view = claimFor("APR 2026").getWindow().getDecorView();
        rowsOf(view);
        category(view, 1, "150");
        // Typing 150 leaves the field empty, so the value is dropped rather than clipped to 100.
        assertEquals("", text(view, R.id.itcPercent));

        GSTR2OldActivity gstr2 = Robolectric.buildActivity(GSTR2OldActivity.class, menuRow(GSTR2OldActivity.class, "GSTR 2")).setup().get();
        ((TextView) gstr2.findViewById(R.id.date)).setText("APR 2026");
        ((TabLayout) gstr2.findViewById(R.id.tablayout)).getTabAt(2).select();
        waitUntil(() -> tab(gstr2) != null);
        View itc = tab(gstr2);
        rowsOf(itc);
        // Here the field keeps 150; the range check runs only on Apply and reports through the
        // field's error text.
        category(itc, 1, "150");
        itc.findViewById(R.id.apply).performClick();
        assertEquals("Avail ITC should be between 0-100", ((EditText) itc.findViewById(R.id.itcPercent)).getError().toString());
    }

    /** ITC settings applied by the server: the list starts again from page 1. */
    @Test
    public void itcSettingsReloadTheMonth() {
        ITCClaimActivity screen = claimFor("APR 2026");
        View view = screen.getWindow().getDecorView();
        rowsOf(view);
        // Cleared so that the page-1 request awaited below is the reload and not the first load.
        backend.clearRequests();
        shadowOf(screen).clickMenuItem(R.id.auto_settings);
        confirm();
        waitForRequest("gstr2InvoiceDetailForItc");
        assertEquals("ITC Settings has been applied successfully.", ShadowToast.getTextOfLatestToast());
        // The reload restarts at pageNo 1, and the list still holds three rows rather than three
        // more.
        assertEquals("1", backend.last("gstr2InvoiceDetailForItc").params.get("pageNo"));
        assertEquals(3, rowsOf(view).getAdapter().getItemCount());
    }

    /** A month of two pages: scrolling to the end adds page 2, and Reset shows the rows of both. */
    @Test
    public void laterPagesAddRowsAndResetKeepsThem() {
        ITCClaimActivity screen = claimFor("JUN 2026");
        RecyclerView rows = screen.findViewById(R.id.rvITC);
        // JUN 2026 returns one row on its first page.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The list is given a measured and laid-out 720 by 50 pixel size so that scrollBy has a
        // real viewport to move.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 50);
        backend.clearRequests();
        // Scrolling 20 pixels is expected to reach the end of the single row and ask for the next
        // page.
        rows.scrollBy(0, 20);
        waitForRequest("gstr2InvoiceDetailForItc");
        // The next page is requested as pageNo 2, and its row is added after page 1's row.
        assertEquals("2", backend.last("gstr2InvoiceDetailForItc").params.get("pageNo"));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("TP-0626-2", text(row(rows, 1), R.id.invoice_no));

        screen.findViewById(R.id.reset).performClick();
        // Reset keeps the rows of both pages, in the same order, instead of dropping back to page
        // 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("TP-0626-1", text(row(rows, 0), R.id.invoice_no));
        assertEquals("TP-0626-2", text(row(rows, 1), R.id.invoice_no));
    }

    @Test
    public void monthWithoutRecordsOffersRetry() {
        View view = claimFor("MAY 2026").getWindow().getDecorView();
        waitUntil(() -> view.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("Server error, please try again later", text(view, R.id.list));
    }

    private static View tab(GSTR2OldActivity gstr2) {
        // This is the same search as in Gstr2SummaryTest, except that it matches the ITCFragment
        // tab.
        for (Fragment f : gstr2.getSupportFragmentManager().getFragments())
            if (f instanceof ITCFragment && f.getView() != null)
                return f.getView();
        return null;
    }
}
