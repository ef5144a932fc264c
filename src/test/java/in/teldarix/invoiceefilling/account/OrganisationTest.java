/*
 * Walks the organisation screens: the list with search, then sub organisations and details, the
 * edit form's checks and save, three-step creation, a refused duplicate GSTIN, retry after a
 * server error, and a missing record. Each test starts with the "account" data and a signed-in
 * session, and some switch folders midway. Screens are chained through next(), which starts each
 * one with the intent the previous screen built, so extras like "Companyid" travel as the app
 * passes them. Requests are read back with backend.last to check their bodies and parameters.
 */
package in.teldarix.invoiceefilling.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.Admin.CreateCAOrganisationActivity;
import in.teldarix.invoiceefilling.Activity.Admin.CreateOrganisationActivity1;
import in.teldarix.invoiceefilling.Activity.Admin.EditOrgnisationActivity;
import in.teldarix.invoiceefilling.Activity.Admin.GETOrganaisationDetailsActivity2;
import in.teldarix.invoiceefilling.Activity.Admin.GETOrganisationDetailsActivity3;
import in.teldarix.invoiceefilling.Activity.Admin.ViewOrganisationActivity;
import in.teldarix.invoiceefilling.Activity.Admin.ViewSubOrganisationActivity;
import in.teldarix.invoiceefilling.Activity.Reports.OperationalReportActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The CA's organisations, their sub organisations and details; create and edit. */
@RunWith(RobolectricTestRunner.class)
public class OrganisationTest extends ScreenTestBase {

    /**
     * Runs before each test; a test that calls useData again replaces these folders, with "common"
     * still last.
     */
    @Before
    public void data() throws Exception {
        useData("account");
        signIn();
    }

    /** The organisation list, opened from the Account product's menu row as the program opens it. */
    private CreateCAOrganisationActivity openOrganisations() {
        OperationalReportActivity menu = Robolectric.buildActivity(OperationalReportActivity.class,
                new Intent(AppController.getInstance(), OperationalReportActivity.class).putExtra("id", "300")).setup().get();
        RecyclerView rows = menu.findViewById(R.id.rv_menu_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // This is row 1 of the same three-row menu used in CrashReportTest, and both rows use
        // rl_crash_report as their click target.
        row(rows, 1).findViewById(R.id.rl_crash_report).performClick();
        return next(menu, CreateCAOrganisationActivity.class);
    }

    /**
     * The organisation list and the sub organisation list both use rvOrganisation. The wait is for
     * exactly count rows, so a screen showing a different number fails once the 10 s limit of
     * waitUntil passes.
     */
    private static RecyclerView loaded(android.app.Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.rvOrganisation);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    @Test
    public void organisationsSearchAndOpenSubOrganisationsAndTheirDetails() {
        CreateCAOrganisationActivity organisations = openOrganisations();
        RecyclerView list = loaded(organisations, 2);
        Toolbar toolbar = organisations.findViewById(R.id.toolbar);
        waitUntil(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        // The query is set straight on the item's action view, without clicking the item first.
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("composition", false);
        // "composition" leaves one row, so the test waits for that count again instead of reading
        // it at once.
        list = loaded(organisations, 1);
        View row = row(list, 0);
        assertEquals("Sample Exports LLP", ((TextView) row.findViewById(R.id.org_name)).getText().toString());

        row.performClick();
        ViewSubOrganisationActivity subs = next(organisations, ViewSubOrganisationActivity.class);
        // The sub organisation screen gets the clicked organisation's id, here "14", as its
        // "Companyid" extra.
        assertEquals("14", subs.getIntent().getStringExtra("Companyid"));
        View sub = row(loaded(subs, 1), 0);
        assertEquals("24AAKFS5678L1Z6", ((TextView) sub.findViewById(R.id.org_gstin)).getText().toString());

        sub.performClick();
        ViewOrganisationActivity details = next(subs, ViewOrganisationActivity.class);
        // The details arrive from a request after the screen opens, so the test waits until the
        // name is filled before reading any field.
        waitUntil(() -> text(details, R.id.organme).length() > 0);
        assertEquals("Sample Exports - Gujarat", text(details, R.id.organme));
        assertEquals("AAKFS5678L", text(details, R.id.pan));
        assertEquals("Ahmedabad", text(details, R.id.city));
        assertEquals("600000", text(details, R.id.turnovers));
    }

    @Test
    public void editShowsTheOrganisationRefusesEmptyFieldsAndSaves() throws Exception {
        // Opened straight with the id that the update request is later expected to carry, without
        // going through the list.
        ViewOrganisationActivity details = Robolectric.buildActivity(ViewOrganisationActivity.class,
                new Intent().putExtra("Companyid", "15")).setup().get();
        details.findViewById(R.id.edit).performClick();
        EditOrgnisationActivity edit = next(details, EditOrgnisationActivity.class);
        // The edit form also fills from the server; once it has, the spinners must hold the loaded
        // state and entity type.
        waitUntil(() -> text(edit, R.id.orgName).length() > 0);
        assertEquals("24AAKFS5678L1Z6", text(edit, R.id.gstinNo));
        assertEquals("Gujarat", ((Spinner) edit.findViewById(R.id.spinState)).getSelectedItem().toString());
        assertEquals("Limited Liability Partnership", ((Spinner) edit.findViewById(R.id.spinEntity)).getSelectedItem().toString());

        // An emptied name and a five-digit phone are both marked on one click, so validation flags
        // every bad field rather than stopping at the first.
        type(edit, R.id.contactName, "");
        type(edit, R.id.phone, "98000");
        edit.findViewById(R.id.save).performClick();
        assertEquals("Please Enter Contact Person Name", String.valueOf(((EditText) edit.findViewById(R.id.contactName)).getError()));
        assertEquals("Please Enter a 10 digit Phone Number", String.valueOf(((EditText) edit.findViewById(R.id.phone)).getError()));
        // settle gives any request time to reach the backend, so the null that follows shows that
        // nothing was sent.
        settle();
        assertNull(backend.last("updateCompanyDetails"));

        type(edit, R.id.contactName, "Ravi Patel");
        type(edit, R.id.phone, "9800000016");
        edit.findViewById(R.id.save).performClick();
        waitForRequest("updateCompanyDetails");
        // The body is JSON with the address nested under addressDomain; its state comes from the
        // spinner, not from typed text.
        JSONObject sent = new JSONObject(backend.last("updateCompanyDetails").body);
        assertEquals("15", sent.getString("companyID"));
        assertEquals("Ravi Patel", sent.getString("contactPersonName"));
        assertEquals("9800000016", sent.getString("contactPersonNumber"));
        assertEquals("Gujarat", sent.getJSONObject("addressDomain").getString("state"));
        // A successful save closes the form and shows the toast.
        waitUntil(edit::isFinishing);
        assertEquals("Organisation Updated Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newOrganisationIsCreatedInThreeStepsAndTheListReloads() throws Exception {
        // The controller is kept so that the intent back to the list can later be delivered to
        // this same instance with newIntent.
        ActivityController<CreateCAOrganisationActivity> list = Robolectric.buildActivity(CreateCAOrganisationActivity.class).setup();
        CreateCAOrganisationActivity organisations = list.get();
        loaded(organisations, 2);
        shadowOf(organisations).clickMenuItem(R.id.add);
        CreateOrganisationActivity1 step1 = next(organisations, CreateOrganisationActivity1.class);

        // Next with empty fields sets errors on the name and the GSTIN and starts nothing.
        step1.findViewById(R.id.next).performClick();
        assertEquals("Please Enter Organisation Name", String.valueOf(((EditText) step1.findViewById(R.id.orgName)).getError()));
        assertEquals("Please Enter a 15 character GSTIN", String.valueOf(((EditText) step1.findViewById(R.id.gstin)).getError()));
        assertNull(shadowOf(step1).getNextStartedActivity());

        type(step1, R.id.orgName, "New Foods");
        // The GSTIN is typed in lower case, and the request at step 3 carries it upper-cased as
        // 27AAKFN9999P1Z3.
        type(step1, R.id.gstin, "27aakfn9999p1z3");
        type(step1, R.id.pan, "AAKFN9999P");
        ((TextView) step1.findViewById(R.id.gstinDate)).setText("01-04-2020");
        type(step1, R.id.businessType, "Food processing");
        step1.findViewById(R.id.next).performClick();
        GETOrganaisationDetailsActivity2 step2 = next(step1, GETOrganaisationDetailsActivity2.class);

        type(step2, R.id.address, "4 Mill Lane");
        type(step2, R.id.city, "Pune");
        type(step2, R.id.pincode, "411001");
        type(step2, R.id.contactName, "Asha Rao");
        type(step2, R.id.phone, "9800000020");
        type(step2, R.id.email, "asha@mail.example");
        type(step2, R.id.username, "newfoods");
        type(step2, R.id.password, "secret1");
        step2.findViewById(R.id.next).performClick();
        GETOrganisationDetailsActivity3 step3 = next(step2, GETOrganisationDetailsActivity3.class);

        type(step3, R.id.Lname, "New Foods LLP");
        type(step3, R.id.agregate, "1000000");
        type(step3, R.id.Turnover, "250000");
        // The first load at setup already recorded getAllCACompany. Clearing here makes the save
        // wait see only this save, and the final wait see only the reload.
        backend.clearRequests();
        step3.findViewById(R.id.Save).performClick();
        waitForRequest("setupOrganizationStructure");
        JSONObject sent = new JSONObject(backend.last("setupOrganizationStructure").body);
        assertEquals("New Foods", sent.getString("companyName"));
        assertEquals("27AAKFN9999P1Z3", sent.getString("gSTNINNO"));
        // masterID is not typed; it equals the "11" that signIn stores in the session.
        assertEquals("11", sent.getString("masterID"));
        assertEquals("New Foods LLP", sent.getString("legalNameoftheRegisteredPerson"));
        assertEquals("411001", sent.getJSONObject("addressDomain").getString("pincode"));
        // No step has a country field; the value is filled in by the screens.
        assertEquals("India", sent.getJSONObject("addressDomain").getString("country"));
        assertEquals("newfoods", sent.getJSONObject("userDomain").getString("username"));

        waitUntil(step3::isFinishing);
        assertEquals("Registration Successfully", ShadowToast.getTextOfLatestToast());
        // The intent back to the list is read from the application's record of started activities.
        Intent back = shadowOf(AppController.getInstance()).getNextStartedActivity();
        assertEquals(CreateCAOrganisationActivity.class.getName(), back.getComponent().getClassName());
        // Delivering this intent to the kept list instance must set off a fresh getAllCACompany
        // request.
        list.newIntent(back);
        waitForRequest("getAllCACompany");
    }

    @Test
    public void alreadyRegisteredGstinIsRefused() {
        // Step 3 is built with the extras step 2 would pass. Its GSTIN is the one signIn stores
        // for the session's company.
        Intent fromStep2 = new Intent().putExtra("OrgName", "Copy Traders").putExtra("GSTION", "27AAAAA0000A1Z5")
                .putExtra("GstinDate", "01-07-2017");
        GETOrganisationDetailsActivity3 step3 = Robolectric.buildActivity(GETOrganisationDetailsActivity3.class, fromStep2).setup().get();
        type(step3, R.id.Lname, "Copy Traders");
        step3.findViewById(R.id.Save).performClick();
        // The first Save, with aggregate turnover empty, is refused on that field.
        assertEquals("Please Enter Aggregate Turnover in the preceding Financial Year",
                String.valueOf(((EditText) step3.findViewById(R.id.agregate)).getError()));
        type(step3, R.id.agregate, "1");
        type(step3, R.id.Turnover, "1");
        step3.findViewById(R.id.Save).performClick();
        waitForRequest("setupOrganizationStructure");
        // The server's refusal shows as a toast, and the screen stays open.
        assertEquals("GSTIN No Already Registered", ShadowToast.getTextOfLatestToast());
        assertFalse(step3.isFinishing());
    }

    @Test
    public void subOrganisationsRetryAsksAgainForTheSameOrganisation() throws Exception {
        // With "account-empty" this screen reports the sub organisation request as a server error
        // in its panel.
        useData("account-empty");
        ViewSubOrganisationActivity subs = Robolectric.buildActivity(ViewSubOrganisationActivity.class,
                new Intent().putExtra("Companyid", "14")).setup().get();
        View panel = subs.findViewById(R.id.rr_NoConnection);
        waitUntil(panel::isShown);
        assertEquals("Server error, please try again later", text(subs, R.id.list));

        // Switching back to "account" and clearing the log lets the wait below match only the
        // retry's request.
        useData("account");
        backend.clearRequests();
        subs.findViewById(R.id.btnRetry).performClick();
        waitForRequest("getOrganizationStructure");
        // The retry sends the same companyID that the screen got as its extra.
        assertEquals("14", backend.last("getOrganizationStructure").params.get("companyID"));
        loaded(subs, 1);
    }

    @Test
    public void organisationWithNoRecordShowsTheServerError() {
        // There is no record for id 99: the screen shows an alert titled "Error 404" and a toast,
        // and the name field stays empty.
        ViewOrganisationActivity details = Robolectric.buildActivity(ViewOrganisationActivity.class,
                new Intent().putExtra("Companyid", "99")).setup().get();
        waitUntil(() -> alertTitled("Error 404") != null);
        assertEquals("The server could not be found. Please try again after some time!!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(details, R.id.organme));
    }
}
