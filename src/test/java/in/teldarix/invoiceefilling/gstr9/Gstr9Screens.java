package in.teldarix.invoiceefilling.gstr9;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.DynamicMenuActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.robolectric.Robolectric;

/**
 * What the GSTR-9 tests share: the GSTR 9 product's menu (product 900, whose load also fills the
 * table rows of DynamicMenuActivity from the action list), the years HomeScreen would have loaded,
 * and rows laid out as the screen lays them out.
 */
abstract class Gstr9Screens extends ScreenTestBase {

    /** Signs in with the GSTR-9 data (after any folders given) and the two years 2023-24, 2024-25. */
    void start(String... firstFolders) throws Exception {
        String[] folders = new String[firstFolders.length + 1];
        System.arraycopy(firstFolders, 0, folders, 0, firstFolders.length);
        folders[firstFolders.length] = "gstr9";
        useData(folders);
        signIn();
        CommonConstants.financialYearArrayList.clear();
        CommonConstants.financialYearArrayList.add(new FinancialYear("1", "Apr 2023", "042023", "2023-2024"));
        CommonConstants.financialYearArrayList.add(new FinancialYear("2", "Apr 2024", "042024", "2024-2025"));
    }

    /**
     * Opens the GSTR 9 product from home as GridTestAdapter does, waits for its action list and
     * sub-menu, and taps the sub-menu row at this position (0 GSTR 9, 1 TG, 2 PAN wise).
     */
    <T extends Activity> T openFromMenu(int position, Class<T> screen) {
        Intent product = new Intent(AppController.getInstance(), DynamicMenuActivity.class).putExtra("id", "900");
        DynamicMenuActivity menu = Robolectric.buildActivity(DynamicMenuActivity.class, product).setup().get();
        RecyclerView rows = menu.findViewById(R.id.report_list);
        waitUntil(() -> rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        waitForRequest("getactionlist");
        row(rows, position).findViewById(R.id.rl_report).performClick();
        return next(menu, screen);
    }

    /** Waits until a list of the screen has this many rows, and gives it back. */
    static RecyclerView listWith(Activity screen, int id, int count) {
        waitUntil(() -> {
            RecyclerView list = screen.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return screen.findViewById(id);
    }

    /** The view of the screen's fragment of this class, once it has one. */
    static View page(AppCompatActivity screen, Class<? extends Fragment> page) {
        waitUntil(() -> find(screen, page) != null);
        return find(screen, page);
    }

    private static View find(AppCompatActivity screen, Class<? extends Fragment> page) {
        return find(screen.getSupportFragmentManager(), page);
    }

    /** Looks in the pages of tabbed fragments too, which keep them in their child manager. */
    private static View find(FragmentManager manager, Class<? extends Fragment> page) {
        for (Fragment fragment : manager.getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null)
                return fragment.getView();
            View inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), page) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }

    /** Waits until a list in this view has this many rows, and gives it back. */
    static RecyclerView listWith(View in, int id, int count) {
        waitUntil(() -> {
            RecyclerView list = in.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return in.findViewById(id);
    }

    /** Waits until a text view in this view shows this text. */
    static void waitForText(View in, int id, String expected) {
        waitUntil(() -> expected.equals(text(in, id)));
    }

    /** The text of a view found in this view. */
    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Whether the screen's next started activity exists yet (used to wait for taps). */
    static boolean started(Activity from) {
        return shadowOf(from).peekNextStartedActivity() != null;
    }
}
