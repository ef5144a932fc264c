/*
 * Builds the login screen with the "login" data set before each test; signInAs fills both fields
 * and presses sign in. Good credentials must finish the screen, store user id 101, the CSRF token
 * and the logged-in flag, and start the company picker. A wrong password and an empty user name
 * each show a snackbar, and the empty name must send no newLoginWeb request. An account with an
 * active session gets a Warning dialog whose positive button signs in again, with isContinue set
 * to Yes.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.CompanyListActivity;
import in.teldarix.invoiceefilling.Activity.LoginPage;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign-in with good credentials, a wrong password, and the active-session warning. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTestBase {

    private LoginPage login;

    @Before
    public void openLogin() throws Exception {
        useData("login");
        login = Robolectric.buildActivity(LoginPage.class).setup().get();
    }

    private void signInAs(String user, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signin).performClick();
    }

    @Test
    public void goodCredentialsStoreTheSessionAndOpenTheCompanyPicker() {
        signInAs("test.user@mail.example", "secret");
        // The screen finishing shows that the reply has been handled, so the stored session is
        // read only after that.
        waitUntil(login::isFinishing);
        AppController app = AppController.getInstance();
        assertEquals("101", app.getUserId_2());
        assertEquals("0123456789abcdef0123456789abcdef0123", app.getCsrfToken());
        assertTrue(app.isLoggedIn());
        next(login, CompanyListActivity.class);
    }

    @Test
    public void wrongPasswordIsRefused() {
        signInAs("test.user@mail.example", "wrong");
        waitUntil(() -> snackbar(login) != null);
        assertEquals("Invalid UserName or Password", snackbar(login));
        assertTrue(!AppController.getInstance().isLoggedIn());
    }

    @Test
    public void emptyUserNameSendsNothing() {
        signInAs("", "secret");
        waitUntil(() -> snackbar(login) != null);
        assertEquals("Please enter username", snackbar(login));
        // settle() lets any pending work run first, so a request sent late would still be caught
        // by the null check below.
        settle();
        assertNull(backend.last("newLoginWeb"));
    }

    @Test
    public void activeSessionWarningLetsTheUserContinue() {
        signInAs("busy@mail.example", "secret");
        waitUntil(() -> alertTitled("Warning") != null);
        AlertDialog warning = alertTitled("Warning");
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(login::isFinishing);
        // The positive button sends newLoginWeb again; the latest request must carry isContinue
        // Yes, and the stored user becomes 102.
        assertEquals("Yes", backend.last("newLoginWeb").params.get("isContinue"));
        assertEquals("102", AppController.getInstance().getUserId_2());
    }

    private static String snackbar(LoginPage page) {
        // The snackbar is looked up through the design library's text id anywhere in the window;
        // null means no snackbar is shown yet, and that is what the waits above poll on.
        TextView text = page.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
