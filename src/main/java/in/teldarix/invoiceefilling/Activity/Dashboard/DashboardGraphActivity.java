/*
 * Shows the management dashboard, a screen of tappable rows where each row opens its own graph
 * activity. onCreate inflates the layout, tints the status bar and action bar, binds the rows with
 * ButterKnife, hides three of them and attaches one click listener per row. No data is loaded or
 * shared here, and each listener only starts its target activity with an empty Intent. The action
 * bar's up arrow is routed back through onOptionsItemSelected.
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

import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABComplianceActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABEfilingGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstPayablevsCashActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstr1vs3bGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABGstr2vs3bGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABItcGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABOverviewGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABTurnoverGraphActivity;
import in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla.ABTurnoverToPayableRatioGraphActivity;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

public class DashboardGraphActivity extends AppCompatActivity {
    private final String TAG = DashboardGraphActivity.class.getSimpleName();
    @BindView(R.id.ll_overview)
    LinearLayout ll_overview;
    @BindView(R.id.ll_gstr1vs3b)
    LinearLayout ll_gstr1vs3b;
    @BindView(R.id.ll_turnover_to_payable_ratio)
    LinearLayout ll_turnover_to_payable_ratio;
    @BindView(R.id.ll_payable_vs_cash)
    LinearLayout ll_payable_vs_cash;
    @BindView(R.id.ll_turnover)
    LinearLayout ll_turnover;
    @BindView(R.id.ll_compliance)
    LinearLayout ll_compliance;
    @BindView(R.id.ll_itc)
    LinearLayout ll_itc;
    @BindView(R.id.ll_gstr2vs3b)
    LinearLayout ll_gstr2vs3b;
    @BindView(R.id.ll_efiling)
    LinearLayout ll_efiling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_dashboard_graph);
        Window window = this.getWindow();
        // From KitKat on, the translucent status flag is cleared so the status bar is drawn as an
        // opaque bar and does not overlap the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On Lollipop and later, setStatusBarColor only takes effect when the window draws its own
        // system bar backgrounds, so the flag is added before the colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.ledger_blue));
        }
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; binding earlier would fail to find any of the rows.
        ButterKnife.bind(this);
        // The action bar uses the same ledger_blue colour as the status bar so the two read as one
        // band.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ledger_blue)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Enabling the up arrow makes a tap on it arrive in onOptionsItemSelected with the id
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Management Dashboard");

        // These three rows are removed from the layout with GONE, so they take no space and cannot
        // be tapped here; the same three screens are the ones reachable from
        // OperationalDasboardActivity.
        ll_gstr1vs3b.setVisibility(View.GONE);
        ll_gstr2vs3b.setVisibility(View.GONE);
        ll_efiling.setVisibility(View.GONE);


        // Every row listener follows one pattern: build an explicit Intent from this activity to
        // one graph activity and start it on top, leaving this screen on the back stack.
        ll_overview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardGraphActivity.this, ABOverviewGraphActivity.class);
                startActivity(intent);
            }
        });

        // This listener and the ones for ll_gstr2vs3b and ll_efiling are attached even though
        // those rows are hidden above, so they only fire if the rows are made visible again.
        ll_gstr1vs3b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardGraphActivity.this, ABGstr1vs3bGraphActivity.class);
                startActivity(intent);
            }
        });

        ll_turnover_to_payable_ratio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardGraphActivity.this,ABTurnoverToPayableRatioGraphActivity.class);
                startActivity(intent);
            }
        });

        ll_payable_vs_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardGraphActivity.this,ABGstPayablevsCashActivity.class);
                startActivity(intent);
            }
        });

        ll_turnover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardGraphActivity.this, ABTurnoverGraphActivity.class);
                startActivity(intent);
            }
        });

        ll_compliance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardGraphActivity.this,ABComplianceActivity.class);
                startActivity(intent);
            }
        });

        ll_itc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardGraphActivity.this,ABItcGraphActivity.class);
                startActivity(intent);
            }
        });

        ll_gstr2vs3b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardGraphActivity.this,ABGstr2vs3bGraphActivity.class);
                startActivity(intent);
            }
        });

        ll_efiling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardGraphActivity.this,ABEfilingGraphActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The up arrow is handled like the back key, which finishes this screen and returns to the one
     * that opened it; any other item id does nothing here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
