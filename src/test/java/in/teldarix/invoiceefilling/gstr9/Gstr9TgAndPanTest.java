/*
 * Checks the TG screen (sub-menu row 1) and the PAN-wise screen (row 2) of GSTR 9. Their business
 * details and tables must fill for the latest year, and a failing tables 10 to 13 answer must stay
 * inside its own tab. Each test signs in through Gstr9Screens.start, opens the screen from the
 * GSTR 9 menu and reads each tab's view through page.
 */
package in.teldarix.invoiceefilling.gstr9;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.teldarix.invoiceefilling.Activity.GSTR9PanWise.GSTR9PanActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9TG.GSTR9TGActivity;
import in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.TurnoverPan.GSTR9PanTurnover4Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.GSTR9TGBusinessFragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.PLATG.GSTR9TGPLA1013Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.TurnoverTG.GSTR9TGTurnover4Fragment;
import in.teldarix.invoiceefilling.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TG and PAN-wise GSTR-9 of the year picked. */
@RunWith(RobolectricTestRunner.class)
public class Gstr9TgAndPanTest extends Gstr9Screens {

    @Test
    public void tgShowsTheBusinessItsTablesAndTenToThirteen() throws Exception {
        start();
        GSTR9TGActivity tg = openFromMenu(1, GSTR9TGActivity.class);

        waitForText(page(tg, GSTR9TGBusinessFragment.class), R.id.legal_name, "Demo Traders Pvt Ltd");
        RecyclerView table4 = listWith(page(tg, GSTR9TGTurnover4Fragment.class), R.id.rv_gstr9_tg4, 2);
        assertEquals("₹18,87,000.00", text(row(table4, 0), R.id.taxable_value));
        // As on the plain GSTR-9 screen, the first load asks for the later year, 2024-2025.
        assertEquals("2024-2025", backend.last("getGstr9FromTable4to5tg").params.get("financialPeriod"));
        View tables10to13 = page(tg, GSTR9TGPLA1013Fragment.class);
        assertEquals("₹64,000.00", text(tables10to13, R.id.taxable_10));
        // Tables 10 to 13 have their own tg endpoint, and it must carry the same year as table 4's
        // request.
        assertEquals("2024-2025", backend.last("getGstr9FromTable9to14PlaDatatg").params.get("financialPeriod"));
    }

    @Test
    public void tgTenToThirteenThatFailsSaysSoInItsTabOnly() throws Exception {
        start("gstr9-fail");
        GSTR9TGActivity tg = openFromMenu(1, GSTR9TGActivity.class);

        View tables10to13 = page(tg, GSTR9TGPLA1013Fragment.class);
        // The error text is shown in the tab's list view, while full_view, which holds the tab's
        // tables, stays hidden.
        assertEquals("Server error, please try again later", text(tables10to13, R.id.list));
        assertEquals(View.GONE, tables10to13.findViewById(R.id.full_view).getVisibility());
        // Waiting for table 4's two rows shows that the other tabs still load from their own
        // answers even though this tab failed.
        listWith(page(tg, GSTR9TGTurnover4Fragment.class), R.id.rv_gstr9_tg4, 2);
    }

    @Test
    public void panWiseShowsTheTablesOfAllItsGstins() throws Exception {
        start();
        GSTR9PanActivity pan = openFromMenu(2, GSTR9PanActivity.class);

        RecyclerView table4 = listWith(page(pan, GSTR9PanTurnover4Fragment.class), R.id.rv_gstr9_pan4, 2);
        assertEquals("₹43,47,500.00", text(row(table4, 0), R.id.taxable_value));
        // The PAN-wise endpoint also gets 2024-2025 as its period, the later of the two years from
        // start.
        assertEquals("2024-2025", backend.last("getGstr9FromTable4to5panwise").params.get("financialPeriod"));
    }
}
