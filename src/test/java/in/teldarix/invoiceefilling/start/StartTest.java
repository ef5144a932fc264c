/*
 * Builds the splash screen and reads the first activity it starts: the login page with no stored
 * session, and home after signIn(). Nothing runs beyond setup, so the splash must start its next
 * screen while it is being created.
 */
package in.teldarix.invoiceefilling.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Activity.LoginPage;
import in.teldarix.invoiceefilling.Activity.SplashActivity;
import in.teldarix.invoiceefilling.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the login screen, or home when the stored session is signed in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ScreenTestBase {

    @Test
    public void launcherOpensLoginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginPage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherOpensHomeWhenSignedIn() {
        // signIn() has to come before the splash is built, since the splash picks its next screen
        // during setup.
        signIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
