/*
 * Robolectric tests of ChangePwdActivity opened as at first login. Each test signs in with the
 * "signin" data, builds the screen, types old, new and confirmation passwords and taps submit.
 * With a matching confirmation, the new password is expected to be stored in AppController and the
 * company list opened. With a mismatch, no changePassword request is expected and the confirm
 * field shows an error.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import in.teldarix.invoiceefilling.Activity.ChangePwdActivity;
import in.teldarix.invoiceefilling.Activity.CompanyListActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The password change forced at first login (LoginPage passes Screen, usertype, pwd). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends ScreenTestBase {

    /**
     * The extras match the ones the login flow passes, and "secret" is also what both tests type
     * as the old password.
     */
    private ChangePwdActivity open() throws Exception {
        useData("signin");
        signIn();
        Intent intent = new Intent(AppController.getInstance(), ChangePwdActivity.class)
                .putExtra("Screen", "Login").putExtra("usertype", "Client").putExtra("pwd", "secret");
        return Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
    }

    /**
     * All three fields are set before the single submit tap, so the screen sees the final values
     * when it handles the click.
     */
    private static void type(ChangePwdActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.confirm_password)).setText(confirm);
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void changedPasswordContinuesTheLogin() throws Exception {
        ChangePwdActivity change = open();
        type(change, "secret", "better1", "better1");
        // The screen finishing marks the end of the change; only then are the stored password and
        // the next screen checked.
        waitUntil(change::isFinishing);
        assertEquals("better1", AppController.getInstance().getPassword());
        next(change, CompanyListActivity.class);
    }

    @Test
    public void mismatchedConfirmationSendsNothing() throws Exception {
        ChangePwdActivity change = open();
        type(change, "secret", "better1", "better2");
        // settle lets pending work run first, so a late request would still be recorded;
        // backend.last returns null when none was made.
        settle();
        assertNull(backend.last("changePassword"));
        assertEquals("Passwords do not match", ((EditText) change.findViewById(R.id.confirm_password)).getError().toString());
    }
}
