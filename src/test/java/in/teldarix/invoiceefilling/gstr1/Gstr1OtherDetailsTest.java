/*
 * Each test opens April's GSTR-1 summary, taps one tile and checks the detail screen it starts.
 * The tiles cover B2CS rows split by e-commerce, the HSN summary, the nil-rated cells by supply
 * type, and the document series with their totals. The nil-rated and documents tests then pick May
 * in the screen's own month picker. They check that new cells replace April's, and that a month
 * without documents shows the empty message with no retry.
 */
package in.teldarix.invoiceefilling.gstr1;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import in.teldarix.invoiceefilling.Activity.GSTR1.GSTR1Activity;
import in.teldarix.invoiceefilling.Activity.GSTR1.GSTR1OthersActivity;
import in.teldarix.invoiceefilling.Activity.GSTR1.Gstr1DocActivity;
import in.teldarix.invoiceefilling.Activity.GSTR1.Gstr1HsnSummaryActivity;
import in.teldarix.invoiceefilling.Activity.GSTR1.Gstr1NilRatedActivity;
import in.teldarix.invoiceefilling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The summary's B2CS, HSN, nil-rated and documents tiles open their details. */
@RunWith(RobolectricTestRunner.class)
public class Gstr1OtherDetailsTest extends Gstr1TestBase {

    @Test
    public void b2csTileListsRatesWithAndWithoutECommerce() {
        GSTR1Activity summary = aprilSummary();
        summary.findViewById(R.id.rl_GSTR_b2cs).performClick();
        GSTR1OthersActivity b2cs = next(summary, GSTR1OthersActivity.class);
        RecyclerView rows = b2cs.findViewById(R.id.rvGstr1Others);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // B2CS shares this endpoint with other types; the invoiceType parameter tells them apart.
        assertEquals("B2CS", backend.last("getGstr1B2csAndAdvanceTaxAndTaxpaid").params.get("invoiceType"));
        assertEquals("2", text(b2cs, R.id.total_transactions));
        assertEquals("₹50,000.00", text(b2cs, R.id.total_taxable));
        // A row without an e-commerce operator reads "Other than E-Commerce", while a row with one
        // shows that operator's GSTIN.
        assertEquals("Other than E-Commerce", text(row(rows, 0), R.id.ecom_type));
        assertEquals("27AAECF4444N1C1", text(row(rows, 1), R.id.ecom_gstin));
    }

    @Test
    public void hsnTileListsTheHsnSummary() {
        GSTR1Activity summary = aprilSummary();
        summary.findViewById(R.id.rl_GSTR_hsn).performClick();
        Gstr1HsnSummaryActivity hsn = next(summary, Gstr1HsnSummaryActivity.class);
        RecyclerView rows = hsn.findViewById(R.id.rvGSTR1Hsn);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("7308", text(row(rows, 0), R.id.hsn_code));
        assertEquals("₹9,000.00", text(hsn, R.id.total_cgst));
    }

    @Test
    public void nilRatedTileFillsTheSupplyTypeCells() {
        GSTR1Activity summary = aprilSummary();
        summary.findViewById(R.id.rl_GSTR_Nil).performClick();
        Gstr1NilRatedActivity nil = next(summary, Gstr1NilRatedActivity.class);
        waitForRequest("getGstr1NillRated");
        // The nil-rated request carries the signed-in seller's ID from the data.
        assertEquals("11", backend.last("getGstr1NillRated").params.get("sellerID"));
        assertEquals("₹8,000.00", text(nil, R.id.intraRnrs));
        assertEquals("₹5,000.00", text(nil, R.id.intraRexp));
        assertEquals("₹4,000.00", text(nil, R.id.interURnrs));

        // Clearing first lets the wait below match only May's request.
        backend.clearRequests();
        pickMonth(nil, "MAY 2025");
        waitForRequest("getGstr1NillRated");
        assertEquals("₹2,000.00", text(nil, R.id.intraRnrs));
        // May has no INTRB2C row: April's ₹4,000.00 must not stay
        assertEquals("₹0", text(nil, R.id.interURnrs));
    }

    @Test
    public void documentsTileTotalsTheSeries() {
        GSTR1Activity summary = aprilSummary();
        summary.findViewById(R.id.rl_GSTR_Doc).performClick();
        Gstr1DocActivity docs = next(summary, Gstr1DocActivity.class);
        RecyclerView rows = docs.findViewById(R.id.rvGSTR1Doc);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The two series issue 4 documents, 1 of them cancelled, which leaves 4 − 1 = 3 net
        // issued.
        assertEquals("4", text(docs, R.id.total_doc));
        assertEquals("1", text(docs, R.id.total_doc_cancelled));
        assertEquals("3", text(docs, R.id.total_doc_issues));
    }

    @Test
    public void monthWithoutDocumentsSaysSo() {
        GSTR1Activity summary = aprilSummary();
        summary.findViewById(R.id.rl_GSTR_Doc).performClick();
        Gstr1DocActivity docs = next(summary, Gstr1DocActivity.class);
        waitForRequest("getGstr1DocumentIssue");
        pickMonth(docs, "MAY 2025");
        // The empty state reuses the no-connection panel, so the wait is on that panel showing;
        // here it must show the empty message without the retry button.
        waitUntil(() -> docs.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("No documents issued in this period.", text(docs, R.id.list));
        assertEquals(false, docs.findViewById(R.id.btnRetry).isShown());
    }
}
