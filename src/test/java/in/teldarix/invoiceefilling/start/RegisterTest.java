/*
 * Fills the registration form field by field. After the GSTIN and after the mobile number it waits
 * for their checkGstin and checkMobile requests, then accepts the terms and submits; the submit
 * sends sendemailotp and opens OTP verification. A wrong code shows the OTP error. The right code,
 * set without pressing submit again, sends newRegistrationWeb with the mobile number and then
 * opens the login screen. A second test submits the empty form and checks that the GSTIN error
 * shows and that no request is sent.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import in.teldarix.invoiceefilling.Activity.LoginPage;
import in.teldarix.invoiceefilling.Activity.Registration.OTPVerificationActivity;
import in.teldarix.invoiceefilling.Activity.Registration.RegisterActivity;
import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register a GSTIN (checked by the server), then verify the mailed OTP. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ScreenTestBase {

    @Test
    public void registerAndVerifyOtp() throws Exception {
        useData("signin");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.gstinNo)).setText("27bbbbb1111b1z5");
        // The GSTIN is typed in lower case, and its check request goes out on typing, before any
        // submit.
        waitForRequest("checkGstin");
        ((EditText) register.findViewById(R.id.mobileNo)).setText("9123456789");
        waitForRequest("checkMobile");
        ((EditText) register.findViewById(R.id.emailId)).setText("new.user@mail.example");
        ((CheckBox) register.findViewById(R.id.termsAndCondition)).setChecked(true);
        register.findViewById(R.id.submit).performClick();
        waitForRequest("sendemailotp");

        OTPVerificationActivity otp = next(register, OTPVerificationActivity.class);
        ((EditText) otp.findViewById(R.id.otp_view)).setText("1358");
        otp.findViewById(R.id.submit).performClick();
        assertEquals(View.VISIBLE, otp.findViewById(R.id.otp_error).getVisibility());

        ((EditText) otp.findViewById(R.id.otp_view)).setText("1357");
        // Setting the code alone sends the registration; no submit click follows.
        waitForRequest("newRegistrationWeb");
        assertEquals("9123456789", backend.last("newRegistrationWeb").params.get("mobile"));
        next(otp, LoginPage.class);
    }

    @Test
    public void submitWithoutACheckedGstinSendsNothing() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.submit).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.txt_gstinNo).getVisibility());
        settle();
        assertEquals(0, backend.requests().size());
    }
}
