/*
 * Builds the compliance report menu: nine report entries shown as a list. Three parallel arrays
 * are joined by index into Grid items, which ReportsAdapter displays. Each entry's display name
 * goes into name, its short code into value, and an activity class path into status. Home
 * navigation returns to the previous screen.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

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

public class ReportComplianceActivity extends AppCompatActivity {

    private final String TAG = ReportComplianceActivity.class.getSimpleName();
    @BindView(R.id.report_list)
    RecyclerView report_list;

    private ReportsAdapter reportsAdapter;

    /**
     * Display titles; index i here must match index i in the two arrays below.
     */
    private final String[] reportCompliances = new String[]{"GSTR-3B VS GSTR-1",
            "GSTR-3B VS GSTR-2A",
            "GSTR-3B VS Purchase",
            "GSTR-2A VS Purchase",
            "Original Purchase Uploaded",
            "GSTR2A",
            "GSTR2",
            "GSTR1",
            "GSTR3B Summary"};

    /**
     * Short codes stored as each Grid's value, in the same order as the titles.
     */
    private final String[] reportCompliancesCheck = new String[]{
            "3B VS 1",
            "3B VS 2A",
            "3B VS Purchase",
            "2A VS Purchase",
            "Purchase",
            "GSTR2A",
            "GSTR2",
            "GSTR1",
            "GSTR3B"};

    /**
     * Activity class paths, relative to the app package, handed to the adapter through each Grid's
     * status field.
     */
    private final String[] reportCompliancesClass = new String[]{
            "Reports.ComplianceReport.ReportVsDataActivity",
            "Reports.ComplianceReport.ReportVsDataActivity",
            "Reports.ComplianceReport.ReportVsDataActivity",
            "Reports.ComplianceReport.ReportVsDataActivity",
            "Reports.ComplianceReport.ReportsInvoiceDataActivity",
            "Reports.ComplianceReport.ReportsInvoiceDataActivity",
            "Reports.ComplianceReport.ReportsInvoiceDataActivity",
            "Reports.ComplianceReport.ReportsInvoiceDataActivity",
            "Reports.ComplianceReport.ReportGSTR3BDataActivity"
    };

    /**
     * Filled once in onCreate and then owned by the adapter as its data.
     */
    private final ArrayList<Grid> reportCompliance = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_compliance);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Compliance Report");

        // initializing view with annotation
        ButterKnife.bind(this);

        // The loop runs to the length of the titles array, so if either companion array is shorter
        // this throws ArrayIndexOutOfBoundsException. For example, index 8 combines "GSTR3B
        // Summary", "GSTR3B" and the GSTR3B data activity path.
        for (int i = 0; i < reportCompliances.length; i++) {
            Grid reportsGSTData = new Grid();
            reportsGSTData.setName(reportCompliances[i]);
            reportsGSTData.setValue(reportCompliancesCheck[i]);
            reportsGSTData.setStatus(reportCompliancesClass[i]);

            reportCompliance.add(reportsGSTData);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        report_list.setLayoutManager(mLayoutManager);
        // The list size is fixed once built, so the RecyclerView can skip re-measuring itself when
        // items change.
        report_list.setHasFixedSize(true);
        reportsAdapter = new ReportsAdapter(this, reportCompliance);
        report_list.setAdapter(reportsAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow behaves like the back button; the method returns false in every case.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
