/*
 * Shows the operational dashboard, which has three rows that each open one graph activity. The
 * rows are the same three that DashboardGraphActivity hides. onCreate sets the layout, tints the
 * status bar and action bar, binds the rows with ButterKnife and gives each one a click listener.
 * Tapping the up arrow goes back.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABEfilingGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstr1vs3bGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstr2vs3bGraphActivity;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

public class OperationalDasboardActivity extends AppCompatActivity {

    /**
     * These three fields are filled by ButterKnife.bind in onCreate; until that call they are
     * null.
     */
    @BindView(R.id.ll_gstr1vs3b)
    LinearLayout ll_gstr1vs3b;
    @BindView(R.id.ll_gstr2vs3b)
    LinearLayout ll_gstr2vs3b;
    @BindView(R.id.ll_efiling)
    LinearLayout ll_efiling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_operational_dasboard);
        Window window = this.getWindow();

        // The translucent status flag is cleared on KitKat and later. On Lollipop and later, the
        // flag that lets the window draw bar backgrounds is added, because setStatusBarColor has
        // no visible effect without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.ledger_blue));
        }
        // Binding comes after setContentView because the rows are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ledger_blue)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow enabled here reaches onOptionsItemSelected with the id android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Operational Dashboard");


        // Each listener starts one graph activity through an explicit Intent and passes no extras,
        // so the target screen gets no input from this one.
        ll_gstr1vs3b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OperationalDasboardActivity.this,ABGstr1vs3bGraphActivity.class);
                startActivity(intent);
            }
        });

        ll_gstr2vs3b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OperationalDasboardActivity.this,ABGstr2vs3bGraphActivity.class);
                startActivity(intent);
            }
        });

        ll_efiling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OperationalDasboardActivity.this,ABEfilingGraphActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The home id triggers the same behaviour as the back key; every other item is ignored here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

}
