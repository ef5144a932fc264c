/*
 * Exercises the GSTIN filing history screen against the recorded backend. It covers the four tabs,
 * the month range the screen requests, a GSTR 1 sync from GSTN with and without an open GSTN
 * session, and the empty-period message. open writes the range into the shared CommonConstants
 * fields before building the screen, so the screen opens on the financial year starting in April
 * of the given year. rows finds a tab's fragment by position and waits on its list. syncFirstTab
 * picks the sync menu item and confirms its alert. Tests wait on requests and dialogs with
 * waitUntil rather than asserting at once.
 */
package in.teldarix.invoiceefilling.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTINHistory.GSTINHistoryActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The GSTIN's filing history by return, its filing status, and a sync from GSTN. */
@RunWith(RobolectricTestRunner.class)
public class FilingHistoryTest extends ScreenTestBase {

    @Before
    public void session() {
        signIn();
    }

    /** Opened as the Tools menu opens its "GSTIN Filing History" row, on the range last chosen. */
    private static GSTINHistoryActivity open(String fromYear) {
        // The range runs from April of fromYear to March of the next year. For "2026" that is
        // 04/2026 to 03/2027, which the first test reads back as toReturnPeriod "032027".
        CommonConstants.selectedFromMonth = "04";
        CommonConstants.selectedFromYear = fromYear;
        CommonConstants.selectedToMonth = "03";
        CommonConstants.selectedToYear = String.valueOf(Integer.parseInt(fromYear) + 1);
        Intent intent = new Intent(AppController.getInstance(), GSTINHistoryActivity.class).putExtra("id", "422");
        return Robolectric.buildActivity(GSTINHistoryActivity.class, intent).setup().get();
    }

    /** The list of a tab (0 GSTR 1, 1 GSTR 2A, 2 GSTR 3B, 3 filing status) once it has rows. */
    private static RecyclerView rows(GSTINHistoryActivity history, int tab, int count) {
        Fragment page = history.getSupportFragmentManager().getFragments().get(tab);
        // The filing-status tab uses a different list id from the three return tabs, so the id is
        // chosen by tab.
        RecyclerView list = page.getView().findViewById(tab == 3 ? R.id.rv_gstin_filing_summary : R.id.rv_gstin_summary);
        // Waits until the adapter exists and holds exactly count rows. Any other count keeps the
        // wait going.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        row(list, 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Confirms the sync the first tab's menu offers. */
    private static void syncFirstTab(GSTINHistoryActivity history) {
        // Sync is an options-menu item. Clicking it opens a confirmation alert, and its positive
        // button starts the pull.
        shadowOf(history).clickMenuItem(R.id.sync);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void gstinFilingHistory() throws Exception {
        useData("tools");
        GSTINHistoryActivity history = open("2026");
        assertEquals("APR 2026", ((TextView) history.findViewById(R.id.from_date)).getText().toString());
        // Two GSTR 1 rows are expected for the range, and the first carries the return type and
        // ARN.
        View first = row(rows(history, 0, 2), 0);
        assertEquals("GSTR1", text(first, R.id.return_type));
        assertEquals("ARN: AA270420261234567", text(first, R.id.arn));
        // Return periods are sent as month then year, MMYYYY.
        assertEquals("032027", backend.last("getGstr9HistoryMonthWise").params.get("toReturnPeriod"));
        // The filing-status tab is expected to load four rows.
        rows(history, 3, 4);

        syncFirstTab(history);
        waitUntil(() -> alertTitled("Success") != null);
        // The pull request carries the GSTIN as a parameter.
        assertEquals("27AAAAA0000A1Z5", backend.last("getGstr1InvoiceFromGovWithFromAndToReturnPeriodForGSTR9").params.get("gstin"));
        // Clearing the record before pressing OK means the wait below sees a request made after
        // the sync, not the one made on opening.
        backend.clearRequests();
        alertTitled("Success").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // every tab loads the range again
        waitForRequest("getGstr9HistoryMonthWise");
        rows(history, 0, 2);

        // a second period reaches the tabs and their sync
        backend.clearRequests();
        history.findViewById(R.id.from_to_selection).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        ((TextView) range.findViewById(R.id.from_date_selection)).setText("APR 2025");
        ((TextView) range.findViewById(R.id.to_date_selection)).setText("SEP 2025");
        // Apply hands the new range to the tabs. The wait counts requests carrying 042025 and
        // 092025 and needs at least three of them before the menu is used.
        range.findViewById(R.id.apply).performClick();
        waitUntil(() -> backend.requests().stream().filter(r -> r.endpoint.equals("getGstr9HistoryMonthWise")
                && "042025".equals(r.params.get("fromReturnPeriod")) && "092025".equals(r.params.get("toReturnPeriod"))).count() >= 3);
        shadowOf(history).clickMenuItem(R.id.sync);
        // The confirmation text takes its periods from the range just applied, not from the year
        // the screen opened on.
        assertEquals("Are you sure you want to sync GSTR1 with GSTIN from 042025 to 092025?",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void syncWithoutGstnSessionAsksUserNameAndOtp() throws Exception {
        // Loads the tools-otp data set together with tools. In this flow the sync first asks for a
        // GSTN user name.
        useData("tools-otp", "tools");
        GSTINHistoryActivity history = open("2026");
        rows(history, 0, 2);
        syncFirstTab(history);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.submit_username) != null);
        Dialog userName = ShadowDialog.getLatestDialog();
        ((EditText) userName.findViewById(R.id.username)).setText("someone");
        // A wrong user name keeps the dialog open, shows its error line and raises a toast.
        userName.findViewById(R.id.submit_username).performClick();
        waitUntil(() -> userName.findViewById(R.id.username_error).isShown());
        assertEquals("Username entered is incorrect!!", ShadowToast.getTextOfLatestToast());

        ((EditText) userName.findViewById(R.id.username)).setText("test_gstn");
        // An accepted user name closes the user-name dialog and opens the OTP dialog, which the
        // wait detects by its submit button.
        userName.findViewById(R.id.submit_username).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.submit_otp) != null);
        assertFalse(userName.isShowing());
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otp)).setText("575757");
        otp.findViewById(R.id.submit_otp).performClick();
        // the OTP opens the session and the pull from GSTN follows
        waitUntil(() -> alertTitled("Success") != null);
        assertNotNull(backend.last("getGstr1InvoiceFromGovWithFromAndToReturnPeriodForGSTR9"));
    }

    @Test
    public void periodWithoutReturnsSaysSo() throws Exception {
        useData("tools");
        // For "2025" the range is 04/2025 to 03/2026, and the tools data has no returns in it.
        GSTINHistoryActivity history = open("2025");
        View page = history.getSupportFragmentManager().getFragments().get(0).getView();
        TextView message = page.findViewById(R.id.list);
        waitUntil(() -> "No Data Available.".equals(message.getText().toString()));
        // The retry button stays hidden, so an empty period reads as no data and not as a failed
        // load.
        assertFalse(page.findViewById(R.id.btnRetry).isShown());
    }
}
