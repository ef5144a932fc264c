/*
 * Checks the crash report screen in two ways. Reached from the third row of the menu screen, it
 * checks the count line, the row fields and search filtering. Opened directly with the
 * "account-empty" data, it checks the no-data panel. The signed-in session, the data folders and
 * the bounded waits come from ScreenTestBase.
 */
package in.teldarix.invoiceefilling.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.CrashReportActivity;
import in.teldarix.invoiceefilling.Activity.Reports.OperationalReportActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The crash report list, filtered by the search text. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends ScreenTestBase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The action bar's search field, once its item is expanded. */
    private static SearchView search(View view) {
        // Searches the view tree depth-first and returns the first SearchView it meets, or null.
        // This lets it serve as a wait condition until the expanded search field is attached.
        if (view instanceof SearchView)
            return (SearchView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = search(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void crashReportsAreListedAndFilteredBySearch() throws Exception {
        useData("account");
        // The session is stored before the activity is built, because setup() runs its creation
        // right away.
        signIn();
        OperationalReportActivity menu = Robolectric.buildActivity(OperationalReportActivity.class,
                new Intent(AppController.getInstance(), OperationalReportActivity.class).putExtra("id", "300")).setup().get();
        RecyclerView rows = menu.findViewById(R.id.rv_menu_list);
        // With the "account" data the menu lists three rows. Row 2 opens crash reports; row 1
        // opens organisations in OrganisationTest.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        row(rows, 2).findViewById(R.id.rl_crash_report).performClick();
        CrashReportActivity crashes = next(menu, CrashReportActivity.class);

        RecyclerView list = crashes.findViewById(R.id.rv_crash_report);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Total Crash Report: 2", text(crashes.getWindow().getDecorView(), R.id.crash_count));
        View first = row(list, 0);
        assertEquals("27AAAAA0000A1Z5", text(first, R.id.gstin));
        assertEquals("Index: 12, Size: 12", text(first, R.id.error_message));

        View decor = crashes.getWindow().getDecorView();
        // The search item's view may not exist yet right after setup, so the test waits for it
        // before clicking.
        waitUntil(() -> decor.findViewById(R.id.action_search) != null);
        decor.findViewById(R.id.action_search).performClick();
        waitUntil(() -> search(decor) != null);
        // No wait follows setQuery, so the filter must apply on the text change itself: "8.1"
        // leaves only the row with 27AAKFS5678L1Z2.
        search(decor).setQuery("8.1", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("27AAKFS5678L1Z2", text(row(list, 0), R.id.gstin));
        // Clearing the query brings both rows back.
        search(decor).setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void noCrashReportSaysSo() throws Exception {
        useData("account-empty");
        signIn();
        CrashReportActivity crashes = Robolectric.buildActivity(CrashReportActivity.class).setup().get();
        View panel = crashes.findViewById(R.id.rr_NoConnection);
        // With "account-empty" the message panel shows "No Data available." with no retry button,
        // and the list area is hidden.
        waitUntil(panel::isShown);
        assertEquals("No Data available.", text(panel, R.id.list));
        assertFalse(crashes.findViewById(R.id.btnRetry).isShown());
        assertFalse(crashes.findViewById(R.id.full_view).isShown());
    }
}
