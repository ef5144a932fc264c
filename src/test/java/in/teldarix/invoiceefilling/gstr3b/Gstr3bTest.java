/*
 * Covers GSTR-3B against the "gstr3b" data set: opening it from a product's Returns menu, picking
 * a month in its dialog, reading the summary and outward-supply figures, and opening the section
 * screens. Section screens are built directly with an empty intent, so their month comes only from
 * the static CommonConstants month and year that section() writes. The setup resets both fields
 * before each test. Months 2 and 4 are answered with errors; these tests check the no-connection
 * panel and a Retry that reads the static month again.
 */
package in.teldarix.invoiceefilling.gstr3b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.DynamicMenuActivity;
import in.teldarix.invoiceefilling.Activity.GSTR3.GSTR3B32Activity;
import in.teldarix.invoiceefilling.Activity.GSTR3.GSTR3B4Activity;
import in.teldarix.invoiceefilling.Activity.GSTR3.GSTR3B51Activity;
import in.teldarix.invoiceefilling.Activity.GSTR3.GSTR3B5Activity;
import in.teldarix.invoiceefilling.Activity.GSTR3.GSTR3BActivity;
import in.teldarix.invoiceefilling.Activity.ITC04.ITC04SummaryActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GSTR-3B and its sections 3.2, 4, 5, 5.1, and the ITC-04 summary. */
@RunWith(RobolectricTestRunner.class)
public class Gstr3bTest extends ScreenTestBase {

    @Before
    public void data() throws Exception {
        useData("gstr3b");
        signIn();
        CommonConstants.month = 0;
        CommonConstants.year = 0;
    }

    /** Taps row i of the GSTR-3B product's Returns tab; returns the menu that starts its screen. */
    private static DynamicMenuActivity tapReturnsRow(int i) {
        // Product id "800" yields a Returns list of two rows: GSTR 3B at index 0 and the ITC-04
        // Summary at index 1.
        Intent product = new Intent(AppController.getInstance(), DynamicMenuActivity.class).putExtra("id", "800");
        DynamicMenuActivity menu = Robolectric.buildActivity(DynamicMenuActivity.class, product).setup().get();
        RecyclerView rows = menu.findViewById(R.id.report_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        row(rows, i).findViewById(R.id.rl_report).performClick();
        return menu;
    }

    /** A section screen as the overview starts it (no extras), once a month has been picked. */
    private static <T extends Activity> T section(Class<T> screen, int month) {
        // The month is 1-based here: 3 with year 2026 shows as "MAR 2026" and is sent as
        // returnMonth "03".
        CommonConstants.month = month;
        CommonConstants.year = 2026;
        // The intent carries no extras, so the screen has no title or month from it.
        return Robolectric.buildActivity(screen, new Intent(AppController.getInstance(), screen)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String igst(View row) {
        // Each row layout reuses the same cell ids, so the row view has to be found first and its
        // igst cell read inside it.
        return ((TextView) row.findViewById(R.id.igst)).getText().toString();
    }

    @Test
    public void gstr3bShowsThePickedMonthAndOpensItsSections() {
        GSTR3BActivity gstr3b = next(tapReturnsRow(0), GSTR3BActivity.class);
        // The menu row passes its title on as the Title extra.
        assertEquals("GSTR 3B", gstr3b.getIntent().getStringExtra("Title"));

        gstr3b.findViewById(R.id.date).performClick();
        AlertDialog picker = alertTitled("Select Month");
        NumberPicker months = (NumberPicker) shadowOf(picker).getView();
        // The index is looked up from the displayed labels, so the test does not depend on where
        // "MAR 2026" sits in the picker.
        months.setValue(Arrays.asList(months.getDisplayedValues()).indexOf("MAR 2026"));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        View fullView = gstr3b.findViewById(R.id.full_view);
        // No outward-supply request follows a failed summary, as the month-2 test shows, so
        // waiting for it also ensures getGstr3bSummary has been sent.
        waitUntil(() -> backend.last("getGstr3bOutwardSupplyDetails") != null && fullView.isShown());
        Map<String, String> sent = backend.last("getGstr3bSummary").params;
        assertEquals("03", sent.get("returnMonth"));
        assertEquals("2026", sent.get("returnYear"));
        assertEquals("27AAAAA0000A1Z5", sent.get("gstin"));
        assertEquals("11", sent.get("companyID"));

        ViewGroup sections = gstr3b.findViewById(R.id.sections);
        // Section entries are read by index: the tax of the first, third and fifth entries, the
        // fifth being zero for March.
        assertEquals("₹3,600.00", ((TextView) sections.getChildAt(0).findViewById(R.id.sectionTax)).getText().toString());
        assertEquals("₹1,500.00", ((TextView) sections.getChildAt(2).findViewById(R.id.sectionTax)).getText().toString());
        assertEquals("₹0.00", ((TextView) sections.getChildAt(4).findViewById(R.id.sectionTax)).getText().toString());
        assertEquals("₹20,000.00", text(gstr3b, R.id.osupDetValue));
        assertEquals("₹1,800.00", igst(gstr3b.findViewById(R.id.osupDet)));
        assertEquals("₹0.00", text(gstr3b, R.id.osupZeroValue));

        // 3.2: supplies grouped by place of supply
        sections.getChildAt(1).performClick();
        // The second section entry starts the 3.2 screen, which loads the same month through
        // getGstr3bInterStateSuppliesDetails.
        GSTR3B32Activity interState = next(gstr3b, GSTR3B32Activity.class);
        ExpandableListView groups = interState.findViewById(R.id.lvExp);
        waitUntil(groups::isShown);
        assertEquals("03", backend.last("getGstr3bInterStateSuppliesDetails").params.get("returnMonth"));
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // Group and child views are built straight from the adapter with a null convertView, so no
        // group needs to be expanded on screen.
        View unregistered = adapter.getGroupView(0, false, null, groups);
        assertEquals("1", ((TextView) unregistered.findViewById(R.id.groupCount)).getText().toString());
        // The first child of each group is a caption row, as the composition group's single child
        // shows, so the first state row is child 1.
        View row = adapter.getChildView(0, 1, true, null, groups);
        assertEquals("Karnataka", ((TextView) row.findViewById(R.id.pos)).getText().toString());
        assertEquals("₹540.00", ((TextView) row.findViewById(R.id.integratedTax)).getText().toString());
        assertEquals(1, adapter.getChildrenCount(1)); // composition: the caption row only

        sections.getChildAt(2).performClick();
        // Sections 4, 5 and 5.1 are checked only for the screen each tap starts; each is loaded in
        // its own test below.
        assertEquals(GSTR3B4Activity.class.getName(), shadowOf(gstr3b).getNextStartedActivity().getComponent().getClassName());
        sections.getChildAt(3).performClick();
        assertEquals(GSTR3B5Activity.class.getName(), shadowOf(gstr3b).getNextStartedActivity().getComponent().getClassName());
        sections.getChildAt(4).performClick();
        assertEquals(GSTR3B51Activity.class.getName(), shadowOf(gstr3b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itcTableFillsTheRowsSentAndZeroesTheRest() {
        GSTR3B4Activity itc = section(GSTR3B4Activity.class, 3);
        waitUntil(() -> itc.findViewById(R.id.full_view).isShown());
        // This screen shows no picker, yet its date label reads MAR 2026, built from the static
        // month and year.
        assertEquals("MAR 2026", text(itc, R.id.date));
        assertEquals("₹1,000.00", igst(itc.findViewById(R.id.itcImpg)));
        assertEquals("₹250.00", ((TextView) itc.findViewById(R.id.itcNet).findViewById(R.id.cgst)).getText().toString());
        // itcImps receives no amount for March and shows ₹0.00 rather than staying blank.
        assertEquals("₹0.00", igst(itc.findViewById(R.id.itcImps)));
    }

    @Test
    public void exemptSuppliesAndInterestShowTheirAmounts() {
        GSTR3B5Activity exempt = section(GSTR3B5Activity.class, 3);
        waitUntil(() -> exempt.findViewById(R.id.full_view).isShown());
        assertEquals("₹700.00", text(exempt, R.id.interGST));
        assertEquals("₹150.00", text(exempt, R.id.intraNonGST));

        GSTR3B51Activity interest = section(GSTR3B51Activity.class, 3);
        waitUntil(() -> interest.findViewById(R.id.full_view).isShown());
        assertEquals("₹45.00", text(interest, R.id.intIntTax));
        assertEquals("₹50.00", text(interest, R.id.feeStateTax));
    }

    @Test
    public void monthWithoutARecordShowsTheServerMessage() {
        GSTR3BActivity gstr3b = section(GSTR3BActivity.class, 2);
        // Month 2 is answered with an error for the summary.
        View error = gstr3b.findViewById(R.id.rr_NoConnection);
        waitUntil(error::isShown);
        assertEquals("02", backend.last("getGstr3bSummary").params.get("returnMonth"));
        assertEquals(gstr3b.getString(R.string.serverError), text(gstr3b, R.id.list));
        assertFalse(gstr3b.findViewById(R.id.full_view).isShown());
        // After the failed summary, no outward-supply request is ever sent.
        assertEquals(null, backend.last("getGstr3bOutwardSupplyDetails"));
    }

    @Test
    public void serverErrorOnASectionOffersRetry() {
        GSTR3B32Activity interState = section(GSTR3B32Activity.class, 4);
        View error = interState.findViewById(R.id.rr_NoConnection);
        waitUntil(error::isShown);
        // Month 4 fails for section 3.2 too, and the list stays hidden behind the error panel.
        assertEquals(interState.getString(R.string.serverError), text(interState, R.id.list));
        assertFalse(interState.findViewById(R.id.lvExp).isShown());

        // Changing the static month before Retry shows that Retry reads it again: the new request
        // carries 03, not 04.
        CommonConstants.month = 3;
        interState.findViewById(R.id.btnRetry).performClick();
        waitUntil(() -> interState.findViewById(R.id.lvExp).isShown());
        assertEquals("03", backend.last("getGstr3bInterStateSuppliesDetails").params.get("returnMonth"));
        // A successful retry hides the error panel again.
        assertFalse(error.isShown());
    }

    @Test
    public void itc04SummaryOpensFromTheReturnsMenu() {
        ITC04SummaryActivity itc04 = next(tapReturnsRow(1), ITC04SummaryActivity.class);
        assertEquals("ITC-04 Summary", itc04.getIntent().getStringExtra("Title"));
        // Steps from the content frame to its first child, the page root, and reads that root's
        // first child as the heading.
        ViewGroup page = (ViewGroup) ((ViewGroup) itc04.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("ITC-04 Summary", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
