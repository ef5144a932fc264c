/*
 * Opens the GSTR-1 summary from the first row of the GSTR-1 menu and picks a month. For April it
 * checks the period parameters sent and the totals by invoice type. For May, which has no summary,
 * it checks the server-error panel and an "Error 404" alert.
 */
package in.teldarix.invoiceefilling.gstr1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.teldarix.invoiceefilling.Activity.GSTR1.GSTR1Activity;
import in.teldarix.invoiceefilling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GSTR-1 summary of the month picked, opened from the GSTR-1 menu. */
@RunWith(RobolectricTestRunner.class)
public class Gstr1SummaryTest extends Gstr1TestBase {

    @Test
    public void summaryShowsTheMonthPickedByType() {
        GSTR1Activity summary = openFromMenu(0, GSTR1Activity.class);
        pickMonth(summary, "APR 2025");
        waitForRequest("gstr1SummaryDetail");
        // The month goes out as two digits and the year in full.
        assertEquals("04", backend.last("gstr1SummaryDetail").params.get("financialMonth"));
        assertEquals("2025", backend.last("gstr1SummaryDetail").params.get("financialYear"));
        assertEquals("APR 2025", text(summary, R.id.type));
        // 4 documents, 3 of them uploaded; the credit note is taken off the sales value
        assertEquals("4", text(summary, R.id.total_invoice));
        assertEquals("1", text(summary, R.id.remaining));
        assertEquals("₹1,06,200.00", text(summary, R.id.sales_value));
        // Three B2B invoices against four documents in all: the fourth is the credit note.
        assertEquals("3", text(summary, R.id.b2b_total_invoice_count));
        assertEquals("₹18,000.00", text(summary, R.id.b2b_total_taxes_price));
        assertEquals("₹56,000.00", text(summary, R.id.b2cs_total_sales_price));
        assertEquals("4", text(summary, R.id.total_doc));
        assertTrue(summary.findViewById(R.id.full_view).isShown());
    }

    @Test
    public void monthWithoutSummaryShowsTheServerError() {
        GSTR1Activity summary = openFromMenu(0, GSTR1Activity.class);
        pickMonth(summary, "MAY 2025");
        waitForRequest("gstr1SummaryDetail");
        // The no-connection panel holds the error text, and an alert titled with the HTTP code
        // shows alongside it.
        assertTrue(summary.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("Server error, please try again later", text(summary, R.id.list));
        assertTrue(alertTitled("Error 404") != null);
    }
}
