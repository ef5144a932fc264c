/*
 * Robolectric tests of the screens after sign-in. Picking the second of two companies in
 * CompanyListActivity is expected to open HomeScreen and store that company's id, role and GSTIN
 * in AppController, CommonConstants and the local Database. ProfileActivity is expected to show
 * the signed-in user's email and GSTIN.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.CompanyListActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Activity.ProfileActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Database.Database;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pick the working company, then view the profile. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAndProfileTest extends ScreenTestBase {

    @Test
    public void pickedCompanyBecomesTheWorkingCompany() throws Exception {
        useData("signin");
        signIn();
        CompanyListActivity picker = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
        ListView companies = picker.findViewById(R.id.lv_companies);
        // The list fills in after loading, so the click waits until both entries are present.
        waitUntil(() -> companies.getCount() == 2);
        // Position 1 with id 1 selects the second company, passing that row's view.
        companies.performItemClick(companies.getChildAt(1), 1, 1);

        next(picker, HomeScreen.class);
        assertEquals("12", AppController.getInstance().getUserCompanyId());
        assertEquals("4", AppController.getInstance().getUserRoleId());
        assertEquals("29AAAAA0000A1Z1", CommonConstants.selectedCompanyGSTIN);
        // The company is also expected in the local Database, looked up by "101" and carrying id
        // "12".
        assertEquals("12", new Database(picker).getCompany("101").getId());
    }

    @Test
    public void profileShowsTheSignedInUser() {
        // Unlike the company test, this calls no useData; only signIn runs before the screen is
        // built.
        signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("test.user@mail.example", ((TextView) profile.findViewById(R.id.profile_email)).getText().toString());
        assertEquals("27AAAAA0000A1Z5", ((TextView) profile.findViewById(R.id.profile_gstin)).getText().toString());
    }
}
