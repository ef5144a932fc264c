/*
 * Shows the settings menu. onCreate styles the bars, binds the views and wires each row to start
 * its own screen. onResume redraws the company header through Helper.setCompany. The ITC,
 * reconciliation and guide rows log a tracking event before starting; the company header starts
 * the company list without one.
 */
package in.teldarix.invoiceefilling.Activity.Settings;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Activity.CompanyListActivity;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

/**
 * The settings menu of the working company: ITC settings, reconciliation settings and the user
 * guide. The company header opens the company list.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * Class simple name, passed as the screen label in each tracking event and screen view.
     */
    private final String TAG = SettingsActivity.class.getSimpleName();

    @BindView(R.id.ll_recon_setting)
    LinearLayout ll_recon_setting;
    @BindView(R.id.ll_itc_setting)
    LinearLayout ll_itc_setting;
    @BindView(R.id.ll_user_guide)
    LinearLayout ll_user_guide;
    @BindView(R.id.rr_company_selection)
    RelativeLayout rr_company_selection;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_gstin)
    TextView company_gstin;
    @BindView(R.id.company_state)
    TextView company_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_settings);

        Window window = getWindow();
        // Each status-bar call is gated at the API level where it first exists.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // The action bar uses the same colour as the status bar.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");
        // Must follow setContentView. The listeners below dereference the bound fields, which are
        // null until this runs.
        ButterKnife.bind(this);

        // Opens the company list so the user can change the working company. The header then
        // updates in onResume when this screen returns to the front.
        rr_company_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, CompanyListActivity.class));
            }
        });

        ll_itc_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tracked row logs under its own event name, then starts the matching screen.
                AppController.getInstance().trackEvent("ITC Settings Button", getResources().getString(R.string.BUTTON), TAG);
                startActivity(new Intent(SettingsActivity.this, SettingsITCActivity.class));
            }
        });

        ll_recon_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Reconciliation Settings Button", getResources().getString(R.string.BUTTON), TAG);
                startActivity(new Intent(SettingsActivity.this, SettingsReconActivity.class));
            }
        });

        ll_user_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("User Guide Button", getResources().getString(R.string.BUTTON), TAG);
                startActivity(new Intent(SettingsActivity.this, SettingsTutorialActivity.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns false even after handling home, so the item is not reported as consumed.
        return false;
    }

    /**
     * The header follows the working company, which the company list may have changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // Runs on every resume, including the first one straight after onCreate, so the header
        // needs no separate fill in onCreate.
        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");
    }
}
