/*
 * Drives the forgot-password screen the way a user reaches it: open() loads the "signin" data set,
 * builds the login screen, clicks its forgot-password link and takes the ForgotPasswordActivity
 * that click started. Each test then types a user name, submits, waits for a toast and checks its
 * text. The known-user case also checks the user name sent in the checkUserNameToForgotPassword
 * request.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import in.teldarix.invoiceefilling.Activity.ForgotPasswordActivity;
import in.teldarix.invoiceefilling.Activity.LoginPage;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends ScreenTestBase {

    private ForgotPasswordActivity open() throws Exception {
        useData("signin");
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        login.findViewById(R.id.forgot_pwd).performClick();
        // Reaching the screen through the login link, rather than building it directly, also
        // checks that the link starts ForgotPasswordActivity.
        return next(login, ForgotPasswordActivity.class);
    }

    @Test
    public void knownUserGetsTheMail() throws Exception {
        ForgotPasswordActivity forgot = open();
        ((EditText) forgot.findViewById(R.id.username)).setText("test.user@mail.example");
        forgot.findViewById(R.id.submit).performClick();
        // The reply is handled asynchronously, so the toast text is read only after a toast
        // exists.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Email has been sent on registered email id.", ShadowToast.getTextOfLatestToast());
        assertEquals("test.user@mail.example", backend.last("checkUserNameToForgotPassword").params.get("username"));
    }

    @Test
    public void unknownUserIsToldWhy() throws Exception {
        ForgotPasswordActivity forgot = open();
        ((EditText) forgot.findViewById(R.id.username)).setText("nobody@mail.example");
        forgot.findViewById(R.id.submit).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("User name not found", ShadowToast.getTextOfLatestToast());
    }
}
