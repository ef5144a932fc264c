/*
 * Fills a read-only profile screen from the values AppController holds, after colouring the status
 * bar and action bar; the up arrow closes the screen.
 */
package in.teldarix.invoiceefilling.Activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

/**
 * Shows the signed-in user's details as the login stored them, with the selected company.
 */
public class ProfileActivity extends AppCompatActivity {
    private static final String TAG = ProfileActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_profile);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, hence the version check; the two window flags
        // above are set on every version.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profile");

        // Each value is read once, here; the screen does not refresh if AppController's values
        // change while it is open.
        AppController app = AppController.getInstance();
        show(R.id.profile_name, app.getUserName());
        show(R.id.profile_login_name, app.getUserLoginName());
        show(R.id.profile_email, app.getUserEmail());
        show(R.id.profile_mobile, app.getUserMobile());
        show(R.id.profile_company, app.getUserCompanyName());
        show(R.id.profile_gstin, app.getUserGSTIN());
        show(R.id.profile_state, app.getUserStateName());
        show(R.id.profile_legal_name, app.getUserLegalName());
        show(R.id.profile_address, app.getUserAddress());
        show(R.id.profile_last_login, app.getUserLastLogin());
    }

    /**
     * An empty or "null" value shows as "-".
     */
    private void show(int id, String value) {
        // Every id passed in must name a TextView in activity_profile, because the cast below is
        // unchecked.
        value = Helper.nullcheckString(value);
        ((TextView) findViewById(id)).setText(Helper.isValidEmpty(value) ? "-" : value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen records another view.
        AppController.getInstance().trackScreenView(TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() returns the user to whichever screen opened the profile; returning true
            // marks the item as handled.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
