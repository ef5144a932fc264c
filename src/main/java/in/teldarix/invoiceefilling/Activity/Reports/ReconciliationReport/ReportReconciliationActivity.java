/*
 * Shows a list of reconciliation reports. onCreate styles the window and action bar, binds the
 * report_list RecyclerView, builds one Grid per report from three parallel string arrays, and
 * hands that list to a ReportsAdapter laid out vertically. The action bar's up arrow leaves the
 * screen through onBackPressed.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Adapter.ReportsAdapter;
import in.teldarix.invoiceefilling.Constants.Grid;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class ReportReconciliationActivity extends AppCompatActivity {

    private final String TAG = ReportReconciliationActivity.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView(R.id.report_list)
    RecyclerView report_list;

    private ReportsAdapter reportsAdapter;

    /**
     * Display titles for the report rows. This array and the two below are parallel by index. The
     * loop in onCreate reads all three with the same index, up to this array's length, so each
     * must have at least as many entries; all three hold ten. A new report needs an entry at the
     * same position in each array.
     */
    private final String[] reportReconciliations = new String[]{"Reconciliation View", "Vendor Report", "Recon Only PR", "Recon Only 2A",
            "Supplier Wise Summary", "Recon Summary", "Recon Invoice Consolidated Data", "Supplier Wise Cross Filing", "Buyer Wise Cross Filing", "Recon Vendor Invoice"};
    /**
     * Short key for each report, stored as the Grid value.
     */
    private final String[] reportReconciliationsCheck = new String[]{"Recon View", "Vendor", "PR", "2A", "Supplier Report", "Recon Summary",
            "Recon Invoice", "Supplier Cross Filing", "Buyer Cross Filing", "Recon Vendor"};
    /**
     * Class path text for each report, stored as the Grid status.
     */
    private final String[] reportReconciliationsClass = new String[]{"Reports.ReconciliationReport.ReportReconciliationViewActivity",
            "Reports.ReconciliationReport.ReportReconciliationVendorActivity", "Reports.ReconciliationReport.ReportReconciliationOnlyPRActivity",
            "Reports.ReconciliationReport.ReportReconciliationOnlyPRActivity", "Reports.ReconciliationReport.ReportReconciliationSupplierWiseActivity",
            "Reports.ReconciliationReport.ReportReconciliationSummaryActivity", "Reports.ReconciliationReport.ReportReconciliationConsolidatedActivity",
            "Reports.ReconciliationReport.ReportReconciliationSupplyBuyerCrossFilingActivity", "Reports.ReconciliationReport.ReportReconciliationSupplyBuyerCrossFilingActivity", ""};
    /**
     * Filled once in onCreate and passed to the adapter.
     */
    private final ArrayList<Grid> reportReconciliation = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_reconciliation);
        Window window = getWindow();
        // Clearing translucency and enabling bar-background drawing lets the window paint the
        // status bar itself, so the color set below shows.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.audit_colorPrimary));
        }
        // The theme must supply an action bar, or getSupportActionBar returns null and these calls
        // throw.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.audit_colorPrimary)));

        // Display back button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reconciliation Report");

        // Must follow setContentView so R.id.report_list exists, and precede any use of
        // report_list.
        ButterKnife.bind(this);

        // For i = 0 this gives name "Reconciliation View", value "Recon View" and status
        // "Reports.ReconciliationReport.ReportReconciliationViewActivity".
        for (int i = 0; i < this.reportReconciliations.length; i++) {
            Grid grid = new Grid();
            grid.setName(this.reportReconciliations[i]);
            grid.setValue(this.reportReconciliationsCheck[i]);
            grid.setStatus(this.reportReconciliationsClass[i]);
            this.reportReconciliation.add(grid);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        report_list.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes in the adapter's contents do not change its own size.
        report_list.setHasFixedSize(true);
        this.reportsAdapter = new ReportsAdapter(this, this.reportReconciliation);
        report_list.setAdapter(this.reportsAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the up arrow enabled in onCreate and acts like the system back key. The method
        // returns false for every item, including home.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return false;
    }
}
