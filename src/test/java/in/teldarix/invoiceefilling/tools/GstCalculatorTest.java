/*
 * Opens the GST calculator on the tools data and waits for two HSN codes and one SAC code to land
 * in CommonConstants. The tests then work on the first fragment's view. The main test picks an HSN
 * code through SearchActivity, chooses the from and to states in the state list dialog, and reads
 * the result dialog for a sale within one state and then across states. It finally checks that a
 * price which is no number ends in a toast. The second test presses calculate on an empty form.
 */
package in.teldarix.invoiceefilling.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GstCalculatorActivity;
import in.teldarix.invoiceefilling.Activity.SearchActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The GST calculator, with the HSN codes downloaded and picked through the search. */
@RunWith(RobolectricTestRunner.class)
public class GstCalculatorTest extends ScreenTestBase {

    private GstCalculatorActivity calculator;
    /**
     * Root view of the first fragment, which holds the inputs.
     */
    private View product;

    @Before
    public void open() throws Exception {
        useData("tools");
        signIn();
        // as the home grid opens the "Tax Calculator" product
        Intent intent = new Intent(AppController.getInstance(), GstCalculatorActivity.class).putExtra("id", "400");
        calculator = Robolectric.buildActivity(GstCalculatorActivity.class, intent).setup().get();
        // The HSN and SAC lists are static and are filled in the background. Waiting for 2 and 1
        // entries ensures the download has finished before the form is used.
        waitUntil(() -> CommonConstants.HsnList.size() == 2 && CommonConstants.SacList.size() == 1);
        // settle lets pending work finish after the lists arrive.
        settle();
        product = calculator.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private void pickState(int field, String state) {
        product.findViewById(field).performClick();
        // The alert lists states in CommonConstants.statesList order, so the state's index there
        // is its item position. An unknown state would give -1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Arrays.asList(CommonConstants.statesList).indexOf(state));
    }

    private String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void gstCalculatorWithHsnSacSearch() {
        product.findViewById(R.id.HSNProductCode).performClick();
        // Tapping the HSN field starts SearchActivity for a result, with type "P" and datatype "D"
        // extras.
        ShadowActivity.IntentForResult search = shadowOf(calculator).getNextStartedActivityForResult();
        assertEquals("P", search.intent.getStringExtra("type"));
        assertEquals("D", search.intent.getStringExtra("datatype"));
        // Robolectric does not launch the search screen itself, so it is built from the same
        // intent and driven separately.
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, search.intent).setup().get();
        ((TextView) picker.findViewById(R.id.search_text)).setText("car");
        ListView rows = picker.findViewById(R.id.search_list);
        // Typing "car" leaves one match among the downloaded codes.
        assertEquals(1, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(0);
        // The picker's result intent is handed back to the calculator as its activity result,
        // which fills the HSN code.
        shadowOf(calculator).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("8703", ((TextView) product.findViewById(R.id.hsn_Code)).getText().toString());

        pickState(R.id.FromState, "Maharashtra");
        pickState(R.id.ToState, "Maharashtra");
        ((TextView) product.findViewById(R.id.quantity)).setText("2");
        ((TextView) product.findViewById(R.id.price)).setText("500000");
        // The subtotal is 2 × 500000 = 1000000. At 28% the tax is 280000, split into 140000 CGST
        // and 140000 SGST, and the 15% cess is 150000. The total is 1000000 + 280000 + 150000 =
        // 1430000, shown with Indian digit grouping as ₹14,30,000.00.
        product.findViewById(R.id.CalculateValue).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        // 28% within a state: half CGST, half SGST, plus the code's 15% cess
        assertEquals("CGST Value @ 14.0% :", shown(result, R.id.CGSTPercent));
        assertEquals("₹1,40,000.00", shown(result, R.id.SGSTValue));
        assertEquals("₹1,50,000.00", shown(result, R.id.CESSValue));
        assertEquals("₹14,30,000.00", shown(result, R.id.TotalValue));
        // Within one state the IGST row is hidden.
        assertFalse(result.findViewById(R.id.LL_IGST).isShown());
        result.findViewById(R.id.close).performClick();

        // Changing only the destination state turns the whole 280000 into IGST. The total stays
        // 1430000 and the CGST row is hidden.
        pickState(R.id.ToState, "Karnataka");
        product.findViewById(R.id.CalculateValue).performClick();
        result = ShadowDialog.getLatestDialog();
        assertEquals("₹2,80,000.00", shown(result, R.id.IGSTValue));
        assertEquals("₹14,30,000.00", shown(result, R.id.TotalValue));
        assertFalse(result.findViewById(R.id.LL_CGST).isShown());
        result.findViewById(R.id.close).performClick();

        // a price that is no number is refused instead of closing the app
        ((TextView) product.findViewById(R.id.price)).setText(".");
        // The HSN code, states and quantity are still filled, so only the price can cause the
        // refusal.
        product.findViewById(R.id.CalculateValue).performClick();
        assertEquals("Please Enter valid price and quantity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculateRefusesAMissingField() {
        // With nothing filled, the HSN description is the field reported. The check below allows
        // either no dialog at all or a dialog without the total view.
        product.findViewById(R.id.CalculateValue).performClick();
        assertEquals("Please Enter HSN Description", ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || latest.findViewById(R.id.TotalValue) == null);
    }
}
