/*
 * Opens the April GSTR-1 summary, taps the B2B tile and checks the invoice screen it starts. The
 * checks cover the type sent to gstr1InvoiceDetail, the totals and two rows: one within the state
 * without IGST, and one to another state with IGST and a Not Uploaded status. They also confirm
 * the full list is asked for fifty at a time, starting from page 1.
 */
package in.teldarix.invoiceefilling.gstr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.teldarix.invoiceefilling.Activity.GSTR1.GSTR1Activity;
import in.teldarix.invoiceefilling.Activity.GSTR1.GSTR1InvoiceActivity;
import in.teldarix.invoiceefilling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A type tile of the summary lists that type's invoices: totals, last ten, all. */
@RunWith(RobolectricTestRunner.class)
public class Gstr1InvoicesTest extends Gstr1TestBase {

    @Test
    public void b2bTileListsTheMonthsB2bInvoices() {
        GSTR1Activity summary = aprilSummary();
        summary.findViewById(R.id.rl_GSTR_b2b).performClick();
        GSTR1InvoiceActivity invoices = next(summary, GSTR1InvoiceActivity.class);
        RecyclerView lastTen = invoices.findViewById(R.id.rvGstr1Invoice);
        RecyclerView all = invoices.findViewById(R.id.rvGstr1AllInvoice);
        // Both the last-ten list and the full list must hold two rows before any check, as either
        // may fill first.
        waitUntil(() -> lastTen.getAdapter() != null && lastTen.getAdapter().getItemCount() == 2
                && all.getAdapter() != null && all.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("B2B", backend.last("gstr1InvoiceDetail").params.get("typeofinvoice"));
        assertEquals("2", text(invoices, R.id.total_transactions));
        // ₹1,77,000.00 is the total of both B2B invoices.
        assertEquals("₹1,77,000.00", text(invoices, R.id.total_sales_invoice));

        // an invoice within the state shows CGST and SGST, one to another state IGST
        View intra = row(lastTen, 0);
        assertEquals("INV-1001", text(intra, R.id.invoice_no));
        assertEquals(View.GONE, intra.findViewById(R.id.igst_layout).getVisibility());
        View inter = row(lastTen, 1);
        assertEquals("Not Uploaded", text(inter, R.id.gstn_status));
        assertEquals(View.VISIBLE, inter.findViewById(R.id.igst_layout).getVisibility());

        // all invoices come in pages of 50, the first page asked first
        assertTrue(backend.requests().stream().anyMatch(request ->
                "1".equals(request.params.get("pageNo")) && "50".equals(request.params.get("value"))));
        // The static page counter has moved on to 2 once page 1 is in.
        assertEquals(2, GSTR1InvoiceActivity.gstr1pageNo);
    }
}
