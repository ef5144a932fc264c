/*
 * Shows a two-entry ledger menu where each tap starts one ledger screen with a plain intent that
 * carries no extras. All wiring happens in onCreate, and the only other handler turns the toolbar
 * Up arrow into a back press.
 */
package in.teldarix.invoiceefilling.Activity.Reports.LedgerReport;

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

import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

/**
 * Menu of the electronic ledgers of the selected company: each entry opens its ledger screen,
 * which reads the company from CommonConstants' selected* fields.
 */
public class LedgerReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_ledger_report);

        Window window = this.getWindow();
        // Clearing the translucent flag needs API 19 and setStatusBarColor needs API 21, so each
        // step has its own check. The colour shows only once the system-bar background flag is
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // getSupportActionBar returns null when the theme has no action bar, so these calls
        // require a theme that supplies one.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Ledger");

        // These lookups must follow setContentView; ids missing from that layout give null and the
        // listener calls below throw.
        LinearLayout ll_cash_ledger = (LinearLayout) findViewById(R.id.ll_cash_ledger);
        LinearLayout ll_credit_ledger = (LinearLayout) findViewById(R.id.ll_credit_ledger);

        ll_cash_ledger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedgerReportActivity.this, ElectronicCashLedgerActivity.class);
                startActivity(intent);
            }
        });

        ll_credit_ledger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedgerReportActivity.this, ElectronicCreditLedgerActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled like the device back button, so this screen closes. Returning false even
        // then leaves the event unconsumed, letting normal menu processing continue.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        return false;
    }
}
