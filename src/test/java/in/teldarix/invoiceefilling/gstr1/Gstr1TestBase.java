/*
 * Base for the GSTR-1 tests: before each test it loads the "gstr1" data and signs in. Its helpers
 * open a screen the way a user does, through the product menu and a row click. They also pick a
 * month in a screen's month dialog by its displayed label, and read a text view on a screen or
 * inside a list row.
 */
package in.teldarix.invoiceefilling.gstr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.DynamicMenuActivity;
import in.teldarix.invoiceefilling.Activity.GSTR1.GSTR1Activity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.util.Arrays;

import org.junit.Before;
import org.robolectric.Robolectric;

/** What the GSTR-1 tests share: their data, the GSTR-1 menu, the month picker, list rows. */
public abstract class Gstr1TestBase extends ScreenTestBase {

    @Before
    public void gstr1Data() throws Exception {
        useData("gstr1");
        signIn();
    }

    /** The GSTR-1 product's menu, as the home grid opens it, and its row at this position. */
    protected static <T extends Activity> T openFromMenu(int row, Class<T> screen) {
        // The menu screen gets the same "id" extra the home grid passes, and its list must show
        // both rows before one is clicked.
        Intent intent = new Intent(AppController.getInstance(), DynamicMenuActivity.class).putExtra("id", "500");
        DynamicMenuActivity menu = Robolectric.buildActivity(DynamicMenuActivity.class, intent).setup().get();
        RecyclerView rows = menu.findViewById(R.id.report_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        row(rows, row).findViewById(R.id.rl_report).performClick();
        return next(menu, screen);
    }

    /** Picks a month ("APR 2025") in the screen's month picker and confirms it. */
    protected static void pickMonth(Activity screen, String month) {
        screen.findViewById(R.id.date).performClick();
        AlertDialog picker = alertTitled("Select Month");
        NumberPicker wheel = picker(picker.getWindow().getDecorView());
        // The wheel is set by the label's position among the displayed values; indexOf gives -1
        // for a label the picker does not offer.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(month));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches the dialog's view tree depth first for the first NumberPicker and returns null if
     * there is none, so the picker is found without an id.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker)
            return (NumberPicker) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The summary of April 2025, the period a month picker left in CommonConstants. */
    protected GSTR1Activity aprilSummary() {
        // The period is set before the build so the summary's first request asks for April; the
        // method waits only for that request, not for the views to fill.
        CommonConstants.month = 4;
        CommonConstants.year = 2025;
        GSTR1Activity summary = Robolectric.buildActivity(GSTR1Activity.class).setup().get();
        waitForRequest("gstr1SummaryDetail");
        return summary;
    }

    /**
     * Casts the view to TextView, so an id of another view type fails with ClassCastException.
     */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Same as above but looked up inside a view, such as a list row or a dialog's window.
     */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
