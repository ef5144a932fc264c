/*
 * Gives the compliance screen ledger_blue bars and an Up button, and places Compliance1Fragment in
 * compliance_container only on a fresh start. The fragment is built with the user's company id. Up
 * is routed through onBackPressed, so it acts the same as the system Back key.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import in.teldarix.invoiceefilling.Fragment.Compliance.Compliance1Fragment;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

/**
 * Compliance drill-down of the management dashboard. Hosts Compliance1Fragment (subsidiaries of
 * the logged-in company) in compliance_container; ComplianceAdapter replaces it there with the
 * GSTIN, checklist and question levels, and Back returns level by level.
 */
public class ABComplianceActivity extends AppCompatActivity {

    private static final String TAG = ABComplianceActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_ab_compliance);
        Window window = getWindow();
        // Below KITKAT the window is left unchanged. Below LOLLIPOP only the action bar turns
        // ledger_blue, because the status bar colour call needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.ledger_blue));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ledger_blue)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Compliance");

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            Helper.log(TAG, "Company " + AppController.getInstance().getUserCompanyId());
            // The container is empty on a fresh start, so this first level is added rather than
            // replaced.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.compliance_container, Compliance1Fragment.newInstance(AppController.getInstance().getUserCompanyId()))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled. False is returned in every case, so the selection still
        // counts as unconsumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
