/*
 * Opens the GSTIN search screen on the tools data and checks three things: a found taxpayer,
 * refusals made on the device, and the two failures the server can return. enter gives the field
 * focus both on the view and in the activity shadow before setting text. Validation messages
 * appear as errors on the field itself. Requests are checked through the backend record.
 */
package in.teldarix.invoiceefilling.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTIN_Search_Activity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A GSTIN's taxpayer details, and what the search refuses. */
@RunWith(RobolectricTestRunner.class)
public class GstinSearchTest extends ScreenTestBase {

    private GSTIN_Search_Activity search;
    private EditText gstin;
    private TextView noData;

    @Before
    public void open() throws Exception {
        useData("tools");
        signIn();
        // as the home grid opens the "GSTIN TaxPayer" product
        Intent intent = new Intent(AppController.getInstance(), GSTIN_Search_Activity.class).putExtra("id", "401");
        search = Robolectric.buildActivity(GSTIN_Search_Activity.class, intent).setup().get();
        gstin = search.findViewById(R.id.Search_gstin);
        noData = search.findViewById(R.id.NodataAvailable);
    }

    /** As a user types: the field has the focus (Robolectric keeps the activity's focus apart). */
    private void enter(String text) {
        gstin.requestFocus();
        shadowOf(search).setCurrentFocus(gstin);
        gstin.setText(text);
    }

    private String shown(int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    @Test
    public void gstinSearch() {
        // Lower-case input is sent upper-cased, as the assertion on the request's gstin shows.
        enter("27aabcs1429b1zu");
        search.findViewById(R.id.Get_Details).performClick();
        waitForRequest("searchGstinDetails");
        assertEquals("27AABCS1429B1ZU", backend.last("searchGstinDetails").params.get("gstin"));
        // The details panel is shown only once the answer has been bound.
        waitUntil(() -> search.findViewById(R.id.GSTetailsData).isShown());
        assertEquals("Sahyadri Steel Traders Private Limited", shown(R.id.NameOFBusinee));
        assertEquals("Maharashtra", shown(R.id.State));
        assertEquals("Active", shown(R.id.Status));
    }

    @Test
    public void emptyOrInvalidGstinIsNotLookedUp() {
        search.findViewById(R.id.Get_Details).performClick();
        // An empty field is refused before any request is made.
        assertEquals("Please enter GSTIN", String.valueOf(gstin.getError()));

        // a wrong check character
        enter("27AABCS1429B1ZV");
        // The check-character error is set as the text changes, before Get_Details is pressed.
        assertEquals("Invalid GSTIN Number", String.valueOf(gstin.getError()));
        search.findViewById(R.id.Get_Details).performClick();
        // settle runs pending work, so any request made would be recorded before the null check.
        settle();
        assertNull(backend.last("searchGstinDetails"));
    }

    @Test
    public void gstnAnswersInvalidOrNothing() {
        enter("29AACCT3705E1ZJ");
        search.findViewById(R.id.Get_Details).performClick();
        // The first GSTIN is answered as invalid, and that word is shown in the no-data view.
        waitUntil(() -> noData.isShown() && "invalid".equals(noData.getText().toString()));

        // no record for this GSTIN: the server's 404
        enter("27AAACD1234F1Z7");
        search.findViewById(R.id.Get_Details).performClick();
        waitUntil(() -> "Server error, please try again later".equals(noData.getText().toString()));
        // The 404 also raises an alert titled with the status code, and the details panel stays
        // hidden.
        assertNotNull(alertTitled("Error 404"));
        assertTrue(!search.findViewById(R.id.GSTetailsData).isShown());
    }
}
