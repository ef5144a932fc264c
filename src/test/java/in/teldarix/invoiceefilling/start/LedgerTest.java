/*
 * Each test signs in with the "ledgers" data set, builds the ledger menu, taps one of its entries
 * and takes the ledger screen that starts. askApril writes the period into the date fields and
 * submits. The cash test waits for one row and checks the fromDate sent and the closing IGST
 * balance. It then taps the row's IGST amount and checks the breakdown dialog and the refNo that
 * dialog requested. The credit test checks its one row and the closing total, and a last test
 * submits with no dates and expects a toast.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Activity.Reports.LedgerReport.ElectronicCashLedgerActivity;
import in.teldarix.invoiceefilling.Activity.Reports.LedgerReport.ElectronicCreditLedgerActivity;
import in.teldarix.invoiceefilling.Activity.Reports.LedgerReport.LedgerReportActivity;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ledger menu, the cash ledger with a row's breakdown, and the credit ledger. */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest extends ScreenTestBase {

    private LedgerReportActivity menu;

    @Before
    public void openLedgers() throws Exception {
        useData("ledgers");
        signIn();
        menu = Robolectric.buildActivity(LedgerReportActivity.class).setup().get();
    }

    /** Picks April 2026 as the pickers would write it, and asks for the ledger. */
    private static void askApril(android.app.Activity ledger) {
        ((TextView) ledger.findViewById(R.id.from_date)).setText("01-04-2026");
        ((TextView) ledger.findViewById(R.id.to_date)).setText("30-04-2026");
        // The date text views are set directly, skipping the picker dialogs, so the screen takes
        // its period from whatever text these views hold.
        ledger.findViewById(R.id.submit).performClick();
    }

    @Test
    public void cashLedgerListsThePeriodAndBreaksARowDown() {
        menu.findViewById(R.id.ll_cash_ledger).performClick();
        ElectronicCashLedgerActivity cash = next(menu, ElectronicCashLedgerActivity.class);
        askApril(cash);
        RecyclerView rows = cash.findViewById(R.id.rvECashLedger);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The screen shows dates with dashes but the request must carry them with slashes, and
        // this checks that conversion.
        assertEquals("01/04/2026", backend.last("getCashHeaderLedgerDetailsFromTG").params.get("fromDate"));
        assertEquals("₹5,000.00", ((TextView) cash.findViewById(R.id.close_balance_igst)).getText().toString());

        row(rows, 0).findViewById(R.id.amount_igst).performClick();
        // The dialog can be shown before its contents are there, so the test waits for total_tax
        // to exist before reading it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.total_tax) != null);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("DC2705260001234", backend.last("getCashItemLedgerDetailsFromTG").params.get("refNo"));
        // Only checks that the total contains the amount, so the currency sign and any text around
        // it do not matter.
        assertEquals(true, ((TextView) details.findViewById(R.id.total_tax)).getText().toString().contains("5,000.00"));
    }

    @Test
    public void creditLedgerListsThePeriod() {
        menu.findViewById(R.id.ll_credit_ledger).performClick();
        ElectronicCreditLedgerActivity credit = next(menu, ElectronicCreditLedgerActivity.class);
        askApril(credit);
        RecyclerView rows = credit.findViewById(R.id.rvECreditLedger);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("₹14,000.00", ((TextView) credit.findViewById(R.id.close_balance_total)).getText().toString());
    }

    @Test
    public void ledgerNeedsBothDates() {
        menu.findViewById(R.id.ll_credit_ledger).performClick();
        ElectronicCreditLedgerActivity credit = next(menu, ElectronicCreditLedgerActivity.class);
        credit.findViewById(R.id.submit).performClick();
        // The toast is read straight after the click, with no wait.
        assertEquals("Please select From & To Date", ShadowToast.getTextOfLatestToast());
    }
}
