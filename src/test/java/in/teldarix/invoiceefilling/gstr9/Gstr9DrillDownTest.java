/*
 * Follows GSTR-9 drill-downs from the data set that start() loads. A row of table 4, or the table
 * 10 entry of the PLA page, opens a twelve-row list of months. A month opens its table 4A summary,
 * and a section of that summary opens its invoices. The pan-wise screen opens the same monthly
 * screen, which then lists one row per GSTIN. Each step takes the started screen through next()
 * and waits with listWith for the row count given before reading rows.
 */
package in.teldarix.invoiceefilling.gstr9;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9PLA1013Activity;
import in.teldarix.invoiceefilling.Activity.GSTR9.InvoiceLevel.GSTR9Turnover4AMonthlyInvoiceDetailActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9.Monthly.GSTR9TurnoverMonthlyActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9.SummaryLevel.GSTR9Turnover4ASummaryActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9PanWise.GSTR9PanActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9TG.GSTR9TGActivity;
import in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.TurnoverPan.GSTR9PanTurnover4Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.PLATG.GSTR9TGPLA1013Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.TurnoverTG.GSTR9TGTurnover4Fragment;
import in.teldarix.invoiceefilling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A table row's months (or GSTINs), a month's summary and its invoices. */
@RunWith(RobolectricTestRunner.class)
public class Gstr9DrillDownTest extends Gstr9Screens {

    /** The TG screen's table 4, loaded. */
    private RecyclerView tgTable4(GSTR9TGActivity tg) {
        // Table 4 holds two rows: row 0 has monthly records, and row 1 fails with a server error
        // when opened.
        return listWith(page(tg, GSTR9TGTurnover4Fragment.class), R.id.rv_gstr9_tg4, 2);
    }

    @Test
    public void tableRowOpensItsMonthsAMonthItsSummaryAndASectionItsInvoices() throws Exception {
        start();
        GSTR9TGActivity tg = openFromMenu(1, GSTR9TGActivity.class);
        row(tgTable4(tg), 0).findViewById(R.id.rl_turnover).performClick();

        GSTR9TurnoverMonthlyActivity months = next(tg, GSTR9TurnoverMonthlyActivity.class);
        RecyclerView monthRows = listWith(months.findViewById(android.R.id.content), R.id.rv_monthly_view, 12);
        // Row 0 of table 4 is sent as tableSubtype "A".
        assertEquals("A", backend.last("getmonthlydetailsofturnover").params.get("tableSubtype"));
        assertEquals("April 2024", text(row(monthRows, 0), R.id.month));
        assertEquals("₹1,50,960.00", text(row(monthRows, 0), R.id.taxable_value));
        // Rows run from April to March, so index 9 is January 2025, which is April 2024 plus nine
        // months.
        assertEquals("January 2025", text(row(monthRows, 9), R.id.month));
        row(monthRows, 0).findViewById(R.id.rl_turnover).performClick();

        GSTR9Turnover4ASummaryActivity april = next(months, GSTR9Turnover4ASummaryActivity.class);
        View summary = april.findViewById(android.R.id.content);
        // Holds until the b2cl taxable value appears, the sign that the month's summary has
        // loaded.
        waitForText(summary, R.id.b2cl_taxable_Value, "₹6,20,000.00");
        // April 2024 is sent as returnPeriod "042024", a two-digit month followed by a four-digit
        // year.
        assertEquals("042024", backend.last("getGstr9Table4A_MonthWiseInvoiceSummary").params.get("returnPeriod"));
        summary.findViewById(R.id.rl_GSTR_b2cl).performClick();

        GSTR9Turnover4AMonthlyInvoiceDetailActivity invoices = next(april, GSTR9Turnover4AMonthlyInvoiceDetailActivity.class);
        RecyclerView invoiceRows = listWith(invoices.findViewById(android.R.id.content), R.id.rv_invoice, 2);
        // Invoice rows reuse the month view, holding the invoice number and date separated by two
        // spaces.
        assertEquals("DT/24-25/001  03-04-2024", text(row(invoiceRows, 0), R.id.month));
        assertEquals("b2cl", backend.last("getGstr9Table4A_MonthWiseInvoiceDetails").params.get("invoiceType"));
    }

    @Test
    public void tenToThirteenMonthsRunFromAprilToMarch() throws Exception {
        start();
        GSTR9TGActivity tg = openFromMenu(1, GSTR9TGActivity.class);
        // Tapping ll_10 on the GSTR9TGPLA1013Fragment page opens the months of that table.
        page(tg, GSTR9TGPLA1013Fragment.class).findViewById(R.id.ll_10).performClick();

        GSTR9PLA1013Activity months = next(tg, GSTR9PLA1013Activity.class);
        RecyclerView monthRows = listWith(months.findViewById(android.R.id.content), R.id.rv_monthly_view, 12);
        assertEquals("April 2024", text(row(monthRows, 0), R.id.month));
        assertEquals("₹19,200.00", text(row(monthRows, 0), R.id.taxable_value));
        assertEquals("January 2025", text(row(monthRows, 9), R.id.month));
        assertEquals("₹3,200.00", text(row(monthRows, 9), R.id.taxable_value));
    }

    @Test
    public void panWiseRowListsEachGstin() throws Exception {
        start();
        GSTR9PanActivity pan = openFromMenu(2, GSTR9PanActivity.class);
        RecyclerView table4 = listWith(page(pan, GSTR9PanTurnover4Fragment.class), R.id.rv_gstr9_pan4, 2);
        row(table4, 0).findViewById(R.id.rl_turnover).performClick();

        GSTR9TurnoverMonthlyActivity gstins = next(pan, GSTR9TurnoverMonthlyActivity.class);
        RecyclerView rows = listWith(gstins.findViewById(android.R.id.content), R.id.rv_monthly_view, 2);
        // On this path the month view of each row holds a GSTIN instead of a month.
        assertEquals("27AAACD1234F1Z5", text(row(rows, 0), R.id.month));
        assertEquals("29AAACD1234F1Z1", text(row(rows, 1), R.id.month));
    }

    @Test
    public void rowWithoutMonthlyRecordSaysServerErrorAndRetries() throws Exception {
        start();
        GSTR9TGActivity tg = openFromMenu(1, GSTR9TGActivity.class);
        row(tgTable4(tg), 1).findViewById(R.id.rl_turnover).performClick();

        View months = next(tg, GSTR9TurnoverMonthlyActivity.class).findViewById(android.R.id.content);
        waitUntil(() -> months.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("Server error, please try again later", text(months, R.id.list));
        months.findViewById(R.id.btnRetry).performClick();
        // The log is not cleared here, so a count of 2 means the failed first call plus the retry.
        waitUntil(() -> backend.requests().stream().filter(r -> r.endpoint.equals("getmonthlydetailsofturnover")).count() == 2);
    }
}
