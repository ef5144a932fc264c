/*
 * Lists the invoices of one multi-match in a vertical RecyclerView, reading them from the static
 * CommonConstants.mismatchReportList, which must already be filled when this screen starts.
 * onCreate styles the status bar and action bar, shows the optional "legalName" extra as the
 * subtitle, binds the views and hands a copy of the shared list to MismatchAdapter. The up arrow
 * finishes the activity, and onResume reports the screen view.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Adapter.MismatchAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * The invoices of one multi-match, as ReconGSTR2MultiMatchActivity left them in
 * CommonConstants.mismatchReportList. Read-only; a card opens the item-wise comparison.
 */
public class ReconGSTR2MultiMatchDetailsActivity extends AppCompatActivity {

    /**
     * Screen name that onResume reports to analytics.
     */
    private final String TAG = ReconGSTR2MultiMatchDetailsActivity.class.getSimpleName();

    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rvAllInvoice)
    RecyclerView rvAllInvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon_gstr2_multi_match_details);

        Window window = getWindow();
        // From API 19, translucent status is cleared so that the solid colour set below can show.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setStatusBarColor exists only from API 21, and it takes effect only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the guard and the flag go together.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // The action bar comes from the activity theme, because this screen installs no toolbar of
        // its own.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Multi Matched Invoices");

        // Without extras, no subtitle is set. An extras bundle that lacks the "legalName" key
        // gives a null subtitle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getSupportActionBar().setSubtitle(bundle.getString("legalName"));
        }

        // Must run after setContentView, because it looks up full_view and rvAllInvoice in the
        // inflated layout.
        ButterKnife.bind(this);

        rvAllInvoice.setLayoutManager(new LinearLayoutManager(this));
        rvAllInvoice.setHasFixedSize(false);
        // The copy gives the adapter its own list, so later additions to or removals from the
        // shared list do not change the rows shown here.
        ArrayList<MismatchReports> invoices = new ArrayList<>(CommonConstants.mismatchReportList);
        rvAllInvoice.setAdapter(new MismatchAdapter(this, invoices, false, "MultiMatched", "report"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is acted on. The method returns false for every item, so the normal
        // menu handling still runs.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
    }
}
