/*
 * Drives the GSTR-1A screen for April 2025 and checks its Mismatch tab against the "gstr1" data
 * that Gstr1TestBase loads. april() sets the shared period in CommonConstants before building the
 * activity, and modified() then opens the buyer-modified list from that tab. The tests check the
 * counts for each buyer action. They check the accept flow: a menu item, a confirm dialog, an
 * update request, then a reload. They also check the item-wise compare that a row opens, reading
 * what was sent from the recorded backend requests.
 */
package in.teldarix.invoiceefilling.gstr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.teldarix.invoiceefilling.Activity.GSTR1AActivity;
import in.teldarix.invoiceefilling.Activity.ReconGSTR1AActivity;
import in.teldarix.invoiceefilling.Activity.Reconciliation1AItemWiseDetails;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The GSTR-1A mismatch counts, the seller's accept of an invoice, its item compare. */
@RunWith(RobolectricTestRunner.class)
public class Gstr1AMismatchTest extends Gstr1TestBase {

    /** GSTR-1A of April 2025 with its Mismatch tab loaded. */
    private GSTR1AActivity april() {
        // The period is static and keeps whatever an earlier test left, so it is set before the
        // activity is built and the screen's first load asks for April.
        CommonConstants.month = 4;
        CommonConstants.year = 2025;
        GSTR1AActivity gstr1a = Robolectric.buildActivity(GSTR1AActivity.class).setup().get();
        // The mismatch total reaching "3" is what marks the tab as loaded for April, so a change
        // to the April count in the data means changing this wait too.
        waitUntil(() -> "3".equals(text(gstr1a, R.id.total_mismatch)));
        settle();
        return gstr1a;
    }

    /** The invoices the buyer modified, opened from the Mismatch tab. */
    private ReconGSTR1AActivity modified() {
        GSTR1AActivity gstr1a = april();
        gstr1a.findViewById(R.id.rl_modified).performClick();
        return next(gstr1a, ReconGSTR1AActivity.class);
    }

    @Test
    public void mismatchTabCountsByBuyerActionAndOpensThem() {
        GSTR1AActivity gstr1a = april();
        assertEquals("1", text(gstr1a, R.id.rejected_count));
        assertEquals("0", text(gstr1a, R.id.rejected_pending));
        // The modified value is shown with Indian digit grouping and two decimals, so 112100 reads
        // ₹1,12,100.00.
        assertEquals("₹1,12,100.00", text(gstr1a, R.id.modified_value));
        assertEquals("1", text(gstr1a, R.id.new_pending));

        gstr1a.findViewById(R.id.rl_modified).performClick();
        ReconGSTR1AActivity modified = next(gstr1a, ReconGSTR1AActivity.class);
        assertEquals("GSTR 1A - Modified", text(modified, R.id.actionbarTitle));
        RecyclerView rows = modified.findViewById(R.id.rvAllInvoice);
        // Only INV-1001 is listed under Modified.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("INV-1001", text(row(rows, 0), R.id.invoice_no));
    }

    @Test
    public void acceptingATickedInvoiceSendsItAndReloads() {
        ReconGSTR1AActivity modified = modified();
        // This first click comes with nothing ticked, so the expected result is the toast asking
        // for a selection.
        shadowOf(modified).clickMenuItem(R.id.accept_1a);
        assertEquals("Please select at least one invoice.", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = modified.findViewById(R.id.rvAllInvoice);
        row(rows, 0).findViewById(R.id.listcheckbox).performClick();
        shadowOf(modified).clickMenuItem(R.id.accept_1a);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Accept 1 invoice(s)?", shadowOf(confirm).getMessage().toString());
        // Requests are cleared just before the positive button, so the update and reload awaited
        // below can only come from this accept.
        backend.clearRequests();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("updateGstr1AReconciliationReport");
        String sent = backend.last("updateGstr1AReconciliationReport").body;
        // The sent body is the assertion message, so a failing run shows what actually went out.
        assertTrue(sent, sent.contains("\"status\":\"Accept\"") && sent.contains("\"invoiceNo\":\"INV-1001\""));
        // The report is fetched again after the update, and the toast is read only once that
        // reload request is seen.
        waitForRequest("getGstr1AReconciliationReport");
        assertEquals("GSTR 1A action saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invoiceOpensItsItemWiseCompare() {
        ReconGSTR1AActivity modified = modified();
        RecyclerView rows = modified.findViewById(R.id.rvAllInvoice);
        row(rows, 0).performClick();
        Reconciliation1AItemWiseDetails compare = next(modified, Reconciliation1AItemWiseDetails.class);
        RecyclerView gstr1aItems = compare.findViewById(R.id.rvAllGstr1A);
        RecyclerView salesItems = compare.findViewById(R.id.rvAllSal);
        // The wait covers both lists because each must have its adapter before a row can be read.
        waitUntil(() -> gstr1aItems.getAdapter() != null && salesItems.getAdapter() != null);
        // The item-wise request is keyed by the buyer GSTIN of the tapped invoice.
        assertEquals("27AABCS1111K1Z2", backend.last("getGstr1AReconciliationItemWiseReport").params.get("buyerGstin"));
        // The same invoice from each side: the GSTR-1A list shows ₹95,000.00 where the sales list
        // shows ₹1,00,000.00, a ₹5,000.00 difference.
        assertEquals("₹95,000.00", text(row(gstr1aItems, 0), R.id.item_taxable_value));
        assertEquals("₹1,00,000.00", text(row(salesItems, 0), R.id.item_taxable_value));
        assertEquals(View.VISIBLE, compare.findViewById(R.id.full_view).getVisibility());
    }
}
