/*
 * Checks the GSTR-1A list for a picked month and its pull from GSTN, which runs as a chain of
 * dialogs: a sync confirm, a user-name dialog, an OTP dialog, then a status dialog whose OK
 * reloads the list. april() opens the screen with the period already set and waits for April's two
 * invoices. syncWithGstn, dialogWith and submit walk the chain. Each submit clears the recorded
 * requests, so the endpoint it waits on was reached by that submit alone. A wrong user name or OTP
 * must stop the chain before the fetch, and a month without data must say so on both tabs.
 */
package in.teldarix.invoiceefilling.gstr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR1AActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Fragment.Gstr1A;
import in.teldarix.invoiceefilling.Fragment.MismatchGSTR1;
import in.teldarix.invoiceefilling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The GSTR-1A list of the month picked, and its pull from GSTN with user name and OTP. */
@RunWith(RobolectricTestRunner.class)
public class Gstr1ATest extends Gstr1TestBase {

    /**
     * Sets April 2025 in the shared period before building the screen, then waits until the list
     * holds the two invoices the data gives that month.
     */
    private GSTR1AActivity april() {
        CommonConstants.month = 4;
        CommonConstants.year = 2025;
        GSTR1AActivity gstr1a = Robolectric.buildActivity(GSTR1AActivity.class).setup().get();
        RecyclerView rows = gstr1a.findViewById(R.id.rvGSTR1A);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        settle();
        return gstr1a;
    }

    /** Asks to sync with GSTN and says yes. */
    private static void syncWithGstn(GSTR1AActivity gstr1a) {
        shadowOf(gstr1a).clickMenuItem(R.id.gstin1A);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm names the period as an upper-case month and the year, so after april() it
        // must read "APR 2025".
        assertEquals("Are you sure you want to sync with GSTIN for APR 2025?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The dialog showing this field, once it shows. */
    private static Dialog dialogWith(int field) {
        // Dialogs appear only after network answers, so this waits for the newest dialog to hold
        // the field; the field is what tells the user-name, OTP and status dialogs apart.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(field) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the dialog's field and submits it; waits for the answer. */
    private void submit(Dialog dialog, int field, String value, int button, String endpoint) {
        ((EditText) dialog.findViewById(field)).setText(value);
        // Clearing before the click means the wait below can only be met by the request this
        // submit sends, not by an earlier call to the same endpoint.
        backend.clearRequests();
        dialog.findViewById(button).performClick();
        waitForRequest(endpoint);
    }

    @Test
    public void gstr1aListsTheMonthPicked() {
        // the screen opens on the period held from before, May, and the user picks April
        CommonConstants.month = 5;
        CommonConstants.year = 2025;
        // Row 1 of the GSTR-1 menu is the GSTR-1A entry.
        GSTR1AActivity gstr1a = openFromMenu(1, GSTR1AActivity.class);
        // May's first load is awaited before April is picked, so its answer cannot be taken for
        // April's.
        waitForRequest("gstr1AInvoiceDetail");
        pickMonth(gstr1a, "APR 2025");
        // the pager gives the tab new views for the new month
        waitUntil(() -> {
            // The list is looked up again on each check, because a view found before the pick can
            // belong to the replaced tab.
            RecyclerView list = gstr1a.findViewById(R.id.rvGSTR1A);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView rows = gstr1a.findViewById(R.id.rvGSTR1A);
        // A pageNo of 1 shows the new month was loaded from its first page.
        assertEquals("1", backend.last("gstr1AInvoiceDetail").params.get("pageNo"));
        assertEquals("2", text(gstr1a, R.id.total_invoice));
        // ₹1,35,700.00 is the April total of both invoices.
        assertEquals("₹1,35,700.00", text(gstr1a, R.id.total_amount));
        assertEquals("INV-1001", text(row(rows, 0), R.id.invoice_no));
    }

    @Test
    public void pullFromGstnAsksUserNameAndOtpThenReloads() {
        GSTR1AActivity gstr1a = april();
        syncWithGstn(gstr1a);
        // The user-name step ends at generateOTP and the OTP step at getGstr1AFromGstin; these are
        // the values the data accepts.
        submit(dialogWith(R.id.username), R.id.username, "test_gstn", R.id.submit_username, "generateOTP");
        submit(dialogWith(R.id.otp), R.id.otp, "121212", R.id.submit_otp, "getGstr1AFromGstin");
        Dialog status = dialogWith(R.id.status);
        // The fetch sends the month as two digits, so 4 becomes "04".
        assertEquals("04", backend.last("getGstr1AFromGstin").params.get("financialMonth"));
        String said = ((TextView) status.findViewById(R.id.status)).getText().toString();
        // The status text joins a message for each section pulled: B2B sent, and no credit notes
        // for the period.
        assertTrue(said, said.contains("B2B has been sent successfully") && said.contains("No credit notes for the period"));

        status.findViewById(R.id.ok).performClick();
        // OK on the status dialog reloads the list from page 1.
        waitForRequest("gstr1AInvoiceDetail");
        assertEquals("1", backend.last("gstr1AInvoiceDetail").params.get("pageNo"));
    }

    @Test
    public void wrongUserNameOrOtpIsRefused() {
        GSTR1AActivity gstr1a = april();
        syncWithGstn(gstr1a);
        Dialog userName = dialogWith(R.id.username);
        // A wrong user name still reaches generateOTP; the refusal comes back as a toast and the
        // dialog's error line.
        submit(userName, R.id.username, "someone", R.id.submit_username, "generateOTP");
        waitUntil(() -> "Username entered is incorrect!!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(userName.findViewById(R.id.username_error).isShown());

        // The same user-name dialog stays open after the error, so a retry with the right name
        // moves on to the OTP dialog.
        submit(userName, R.id.username, "test_gstn", R.id.submit_username, "generateOTP");
        Dialog otp = dialogWith(R.id.otp);
        // A wrong OTP is answered by validateOTP; the OTP dialog stays open and shows its error.
        submit(otp, R.id.otp, "999999", R.id.submit_otp, "validateOTP");
        waitUntil(() -> "OTP entered is incorrect!!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(otp.isShowing() && otp.findViewById(R.id.otp_error).isShown());
        // No fetch may be recorded after the refused OTP.
        assertNull(backend.last("getGstr1AFromGstin"));
    }

    @Test
    public void monthWithoutGstr1aDataSaysSoOnBothTabs() {
        CommonConstants.month = 5;
        CommonConstants.year = 2025;
        GSTR1AActivity gstr1a = Robolectric.buildActivity(GSTR1AActivity.class).setup().get();
        // May has no GSTR-1A data here, and each tab makes its own request, so both are awaited.
        waitForRequest("gstr1AInvoiceDetail");
        waitForRequest("getGstr1AReconciliationReport");
        // Each tab shows its empty message in its own list text view, which tabText finds.
        assertEquals("No GSTR 1A Data available.", tabText(gstr1a, Gstr1A.class));
        assertEquals("No GSTR 1A mismatch for this period.", tabText(gstr1a, MismatchGSTR1.class));
    }

    /**
     * Returns the list text of the first fragment of that class that has a view, or null when none
     * has one yet, such as a tab the pager has not built.
     */
    private static String tabText(GSTR1AActivity gstr1a, Class<?> tab) {
        for (Fragment fragment : gstr1a.getSupportFragmentManager().getFragments())
            if (tab.isInstance(fragment) && fragment.getView() != null)
                return text(fragment.getView(), R.id.list);
        return null;
    }
}
