package in.teldarix.invoiceefilling.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;

/**
 * The launcher: opens the home screen when the stored session says logged in, else the login page.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * The backend's base address, ending in "/". It is production unless the "app.server" setting
     * (a system property) names another; CommonConstants builds its URLs from it when it loads.
     */
    public static String IPADDRESS = System.getProperty("app.server", "https://gst.portal.example/gstsvrc-0.0.1/");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean loggedIn = AppController.getInstance().isLoggedIn();
        Helper.log(TAG, "Logged in: " + loggedIn);
        Intent intent = new Intent(this, loggedIn ? HomeScreen.class : LoginPage.class);
        startActivity(intent);
        finish();
    }
}
