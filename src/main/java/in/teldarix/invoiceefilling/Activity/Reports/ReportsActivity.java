/*
 * Shows the reports menu. onCreate styles the status bar and action bar green, binds the single
 * menu row with ButterKnife, and on a tap logs a tracking event and opens
 * ReportReconSellerWiseActivity. The up arrow closes the screen.
 */
package in.teldarix.invoiceefilling.Activity.Reports;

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

import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

/**
 * Reports menu with one entry, the supplier-wise reconciliation report
 * (ReportReconSellerWiseActivity).
 */
public class ReportsActivity extends AppCompatActivity {

    /**
     * Class simple name, used as the screen label in the tracking event below.
     */
    private final String TAG = ReportsActivity.class.getSimpleName();

    @BindView(R.id.supplier_wise_report)
    LinearLayout supplier_wise_report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so it acts on the window before any layout is attached.
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_reports);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from API 21, so only the colour call is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.returns_green));
        }
        // The activity's theme must supply an action bar, because getSupportActionBar() is used
        // here without a check.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.returns_green)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reports");

        // Must follow setContentView. Before that there is no view with R.id.supplier_wise_report,
        // and the field would stay null when the listener is set on it.
        ButterKnife.bind(this);

        supplier_wise_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap under this screen's TAG before the report screen starts.
                AppController.getInstance().trackEvent("Supplier Wise Report Button", getResources().getString(R.string.BUTTON), TAG);
                startActivity(new Intent(ReportsActivity.this, ReportReconSellerWiseActivity.class));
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
}
