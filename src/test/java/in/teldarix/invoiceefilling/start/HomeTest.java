/*
 * Opens home after sign-in with the "home" data set and waits until its grid adapter has tiles;
 * each test in the class starts from that state. The tests check the three tiles and what tapping
 * two of them does, and that the side menu and a card start their screens. Logging out, through
 * the menu or through Back's Exit dialog, must start a new home screen that finishes, sends
 * newLogOutWeb for user 101, clears the session and moves to login. A last test signs in with
 * other company details and checks the no-mobile-products message.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstPayablevsCashActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Activity.LoginPage;
import in.teldarix.invoiceefilling.Activity.ProfileActivity;
import in.teldarix.invoiceefilling.Activity.Reports.OperationalReportActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home grid, side menu and cards open their screens; log out by menu and Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTestBase {

    private HomeScreen home;
    private GridView grid;

    @Before
    public void openHome() throws Exception {
        useData("home");
        signIn();
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        grid = home.findViewById(R.id.gridView1);
        // The grid is filled after a reply, so the setup waits for a non-zero count before any
        // test reads it.
        waitUntil(() -> grid.getAdapter().getCount() > 0);
    }

    private View tile(int position) {
        // Asks the adapter for a new tile view at this position, passing no recycled view. tile(1)
        // is called twice in one test, so each call gets its own view.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void gridShowsMobileProductsAndOpensTheirLandingPages() {
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Operational Report", ((TextView) tile(1).findViewById(R.id.item_text)).getText().toString());
        tile(1).performClick();
        // The operational report tile passes "3" as the id extra of the screen it opens.
        assertEquals("3", next(home, OperationalReportActivity.class).getIntent().getStringExtra("id"));

        tile(2).performClick();
        // For the third tile the test checks the toast text rather than a started screen.
        assertEquals("Ask Genie is available on the web only", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sideMenuAndCardsOpenTheirScreens() {
        home.findViewById(R.id.ll_menu_profile).performClick();
        next(home, ProfileActivity.class);
        home.findViewById(R.id.cardView5).performClick();
        next(home, ABGstPayablevsCashActivity.class);
    }

    @Test
    public void logoutFromTheMenuEndsTheSession() {
        shadowOf(home).clickMenuItem(R.id.logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle() lets the logout work run before leaveThroughLogout makes its checks.
        settle();
        leaveThroughLogout();
    }

    @Test
    public void backAsksThenLogsOut() {
        home.onBackPressed();
        assertTrue(alertTitled("Exit") != null);
        alertTitled("Exit").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        leaveThroughLogout();
    }

    private void leaveThroughLogout() {
        // Logging out starts another HomeScreen, and it is that screen which must finish and then
        // start the login page.
        HomeScreen exiting = next(home, HomeScreen.class);
        waitUntil(exiting::isFinishing);
        // The logout request must carry user id 101.
        assertEquals("101", backend.last("newLogOutWeb").params.get("userID"));
        assertFalse(AppController.getInstance().isLoggedIn());
        next(exiting, LoginPage.class);
    }

    @Test
    public void companyWithNoMobileProductsSaysSo() throws Exception {
        // Signs in directly with a company id, name and GSTIN that differ from those of the
        // default sign-in, and home then shows no product tiles for it.
        AppController.getInstance().loginUser("101", "Test User", "test.user@mail.example", "12", "Other", "29AAAAA0000A1Z1",
                "12", "Other", "29AAAAA0000A1Z1", "29", "Karnataka", "Client", "5", "22", "3");
        HomeScreen other = Robolectric.buildActivity(HomeScreen.class).setup().get();
        TextView message = other.findViewById(R.id.list);
        // The message view is not shown at first, so the test waits until it is before reading its
        // text.
        waitUntil(() -> message.isShown());
        assertEquals("Product not available on Mobile. Please check on web", message.getText().toString());
    }
}
