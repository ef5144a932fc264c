/*
 * Signs in with the "menus" data set before each test and builds product landing screens from an
 * intent carrying only an id extra, as product() makes it. Product 2 opens the dynamic menu: its
 * two tabs and its one sub-menu row are checked, and the row then opens the ledger menu with a
 * title. Product 3 opens the operational menu, whose first row starts the credit ledger with id
 * 31. Product 9 has no menu and shows the no-connection view.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.teldarix.invoiceefilling.Activity.DynamicMenuActivity;
import in.teldarix.invoiceefilling.Activity.Reports.LedgerReport.ElectronicCreditLedgerActivity;
import in.teldarix.invoiceefilling.Activity.Reports.LedgerReport.LedgerReportActivity;
import in.teldarix.invoiceefilling.Activity.Reports.OperationalReportActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dynamic menu's tabs and sub-menus, and the operational menu, open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        useData("menus");
        signIn();
    }

    /** A product's landing page, opened as GridTestAdapter opens it. */
    private static Intent product(Class<?> screen, String id) {
        // The screen reads its product id from this extra.
        return new Intent(AppController.getInstance(), screen).putExtra("id", id);
    }

    @Test
    public void dynamicMenuTabsListSubMenusThatOpenTheirScreens() {
        DynamicMenuActivity menu = Robolectric.buildActivity(DynamicMenuActivity.class, product(DynamicMenuActivity.class, "2")).setup().get();
        TabLayout tabs = menu.findViewById(R.id.tablayout);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Ledgers", tabs.getTabAt(0).getText().toString());

        RecyclerView reports = menu.findViewById(R.id.report_list);
        // The adapter can be unset until the reply arrives, so it is null-checked before counting.
        waitUntil(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() > 0);
        assertEquals(1, reports.getAdapter().getItemCount());
        row(reports, 0).findViewById(R.id.rl_report).performClick();
        LedgerReportActivity ledgers = next(menu, LedgerReportActivity.class);
        // The ledger menu gets its title as an extra from the tapped row.
        assertEquals("Ledger Report", ledgers.getIntent().getStringExtra("Title"));
    }

    @Test
    public void operationalMenuRowsOpenTheirLandingPages() {
        OperationalReportActivity menu = Robolectric.buildActivity(OperationalReportActivity.class, product(OperationalReportActivity.class, "3")).setup().get();
        RecyclerView rows = menu.findViewById(R.id.rv_menu_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        row(rows, 0).findViewById(R.id.rl_crash_report).performClick();
        assertEquals("31", next(menu, ElectronicCreditLedgerActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void productWithoutMenuSaysItIsOnTheWeb() {
        OperationalReportActivity menu = Robolectric.buildActivity(OperationalReportActivity.class, product(OperationalReportActivity.class, "9")).setup().get();
        View noMenu = menu.findViewById(R.id.rr_NoConnection);
        // No assertion follows; the test relies on this view becoming shown.
        waitUntil(noMenu::isShown);
    }
}
