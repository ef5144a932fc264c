/*
 * Checks the GSTR-9 screen opened from sub-menu row 0. Its turnover, tax-paid and other tabs must
 * fill from the answers for the year shown, a year change must ask again for the other year, and
 * failing answers must show the error panel. Both tests go through Gstr9Screens.start and
 * openFromMenu, then reach each tab's view through page, which also searches the child fragment
 * managers of tabbed fragments.
 */
package in.teldarix.invoiceefilling.gstr9;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9Activity;
import in.teldarix.invoiceefilling.Fragment.GSTR9.Others.GSTR9Others15Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.Others.GSTR9Others17Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.PLA.GSTR9PLA1013Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9.Turnover.GSTR9Turnover4Fragment;
import in.teldarix.invoiceefilling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GSTR-9 tables 4 to 19 of the year picked. */
@RunWith(RobolectricTestRunner.class)
public class Gstr9TablesTest extends Gstr9Screens {

    @Test
    public void tablesOfTheLatestYearThenOfTheYearPicked() throws Exception {
        // No extra folders are given, so only the gstr9 answers are served, with the years
        // 2023-2024 at index 0 and 2024-2025 at index 1.
        start();
        GSTR9Activity gstr9 = openFromMenu(0, GSTR9Activity.class);

        RecyclerView table4 = listWith(page(gstr9, GSTR9Turnover4Fragment.class), R.id.rv_gstr9_4, 2);
        assertEquals("Supplies made to un-registered persons (B2C)", text(row(table4, 0), R.id.heading));
        assertEquals("₹18,50,000.00", text(row(table4, 0), R.id.taxable_value));
        // The first load asks for the later of the two years set up in start, 2024-2025, although
        // it is second in the list.
        assertEquals("2024-2025", backend.last("getGstr9FromTable4to5").params.get("financialPeriod"));
        View tables10to13 = page(gstr9, GSTR9PLA1013Fragment.class);
        waitForText(tables10to13, R.id.taxable_10, "₹64,000.00");
        assertEquals("₹11,280.00", text(tables10to13, R.id.cgst_value_total));
        waitForText(page(gstr9, GSTR9Others15Fragment.class), R.id.cgst_value_A, "₹18,000.00");

        ((Spinner) gstr9.findViewById(R.id.simpleSpinner)).setSelection(0);
        // start put 2023-2024 at index 0, so selecting 0 moves to the earlier year. Waiting on the
        // request's financialPeriod makes sure the table is read from the new answer and not the
        // one already shown.
        waitUntil(() -> "2023-2024".equals(backend.last("getGstr9FromTable4to5").params.get("financialPeriod")));
        // The list is looked up again after the reload, and its first row must now show the
        // 2023-2024 amount instead of ₹18,50,000.00.
        table4 = listWith(page(gstr9, GSTR9Turnover4Fragment.class), R.id.rv_gstr9_4, 2);
        assertEquals("₹14,80,000.00", text(row(table4, 0), R.id.taxable_value));
    }

    @Test
    public void tablesTheServerRefusesOrHasNoRecordOfSayServerError() throws Exception {
        // Serves the gstr9-fail answers along with the gstr9 ones, so some tables get failing or
        // empty replies.
        start("gstr9-fail");
        GSTR9Activity gstr9 = openFromMenu(0, GSTR9Activity.class);

        // table 4 answers Status Fail: no Retry
        View table4 = page(gstr9, GSTR9Turnover4Fragment.class);
        waitUntil(() -> table4.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("Server error, please try again later", text(table4, R.id.list));
        assertEquals(View.GONE, table4.findViewById(R.id.btnRetry).getVisibility());
        // table 15 answers Success without its rows: the error panel says so
        View table15 = page(gstr9, GSTR9Others15Fragment.class);
        waitUntil(() -> table15.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("Server error, please try again later", text(table15, R.id.list));
        // table 17 has no record (404): Retry asks again; tables 17 and 18 share the request
        View table17 = page(gstr9, GSTR9Others17Fragment.class);
        waitUntil(() -> table17.findViewById(R.id.rr_NoConnection).isShown());
        assertEquals("Server error, please try again later", text(table17, R.id.list));
        // Two requests to this endpoint go out before any tap. One Retry tap must then add exactly
        // one more, making three.
        waitUntil(() -> asked("getGstr9FromTable17to18OtherData") == 2);
        table17.findViewById(R.id.btnRetry).performClick();
        waitUntil(() -> asked("getGstr9FromTable17to18OtherData") == 3);
    }

    /**
     * Counts every request to the endpoint made so far in the test, whichever tab sent it.
     */
    private long asked(String endpoint) {
        return backend.requests().stream().filter(r -> r.endpoint.equals(endpoint)).count();
    }
}
