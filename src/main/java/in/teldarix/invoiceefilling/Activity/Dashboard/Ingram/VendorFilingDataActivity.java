/*
 * Sets up the vendor list screen: it keeps and logs the filter extras, then lists every row that
 * VendorReconDatabase.getAllVendorDetails returns through a VendorListAdapter in a vertical
 * RecyclerView. The extras do not narrow that list; they are only stored and logged. When the
 * database holds no rows, the content is hidden and the shared no-connection panel shows a fixed
 * no-data message instead.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.Ingram;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Adapter.Graph.VendorListAdapter;
import in.teldarix.invoiceefilling.Constants.Ingram.VendorReconDetailsFiling;
import in.teldarix.invoiceefilling.Constants.Ingram.VendorReconFiling;
import in.teldarix.invoiceefilling.Database.VendorReconDatabase;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Data behind the vendor filing graph: one card per vendor invoice row that
 * VendorFilingGraphActivity stored in VendorReconDatabase while reading its report. The extras
 * companyID, gstinID, type and data (ArrayList of VendorReconFiling) say which filter the graph
 * had; the rows themselves come from the database, which holds the graph's last load.
 */
public class VendorFilingDataActivity extends AppCompatActivity {

    private final String TAG = VendorFilingDataActivity.class.getSimpleName();

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rv_vendor_list)
    RecyclerView rv_vendor_list;

    /**
     * Only type has an initial value; the two ids stay null unless the intent carries extras, and
     * any of the three becomes null when its key is absent from those extras.
     */
    private String companyIDSelected, gstinIDSelected, type = "";
    /**
     * Replaced by the "data" extra when extras exist, so it is null if that key is missing.
     */
    private ArrayList<VendorReconFiling> vendorFilingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_vendor_filing_data);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Without extras, every field keeps its declared starting value.
        if (getIntent().getExtras() != null) {
            companyIDSelected = getIntent().getExtras().getString("companyID");
            gstinIDSelected = getIntent().getExtras().getString("gstinID");
            type = getIntent().getExtras().getString("type");
            // This cast is unchecked, so a value of another Serializable type under "data" only
            // fails where an element is later read as VendorReconFiling.
            vendorFilingList = (ArrayList<VendorReconFiling>) getIntent().getExtras().getSerializable("data");
            Helper.log(TAG, companyIDSelected + " " + gstinIDSelected + " " + type + " " + vendorFilingList);
        }
        // The support action bar is used without a null check, so the activity's theme must
        // provide one.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Vendor Filing Data");
        // Binding must follow setContentView, because the binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);

        rv_vendor_list.setLayoutManager(new LinearLayoutManager(this));
        rv_vendor_list.setHasFixedSize(true);

        // A fresh database helper reads the full table on the main thread each time the screen is
        // created.
        List<VendorReconDetailsFiling> vendorDetailsList = new VendorReconDatabase(this).getAllVendorDetails();
        // Retry stays hidden because a second read of the same table would give the same empty
        // result.
        if (vendorDetailsList.isEmpty()) {
            full_view.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
            list.setText("No Data Available.");
        } else {
            rv_vendor_list.setAdapter(new VendorListAdapter(this, vendorDetailsList));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even when home was handled, so the event is not marked as consumed.
        return false;
    }
}
