/*
 * Shows one category of a GSTR2 reconciliation between GSTR-2A rows and purchase register rows for
 * a buyer and a month range, loaded from a GET endpoint once the options menu has been built. The
 * response's "reco" array becomes MismatchReports objects kept in the shared
 * CommonConstants.mismatchReportList, while tempMisMatchList holds the subset on screen; search
 * rebuilds that subset, and select-all ticks its rows, before a fresh MismatchAdapter is set. The
 * category totals come from the "summary" array passed in the launching intent, and the
 * ALL_Records view also fills a per-status grid from the response's "sellerSummarry". Export
 * serialises the displayed rows into shared preferences and starts DownloadExcelService. Accept
 * and undo send the checked rows in PUT requests, and their result dialog sets
 * MismatchGSTR2Activity.RECONACTIONMADE and closes the screen.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pnikosis.materialishprogress.ProgressWheel;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.MismatchAdapter;
import in.teldarix.invoiceefilling.Adapter.MultipleSelectionAdapter;
import in.teldarix.invoiceefilling.BackgroundTask.DownloadExcelService;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.Stopwatch;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity registers itself as the query listener of the menu's SearchView, so typing reaches
 * onQueryTextChange and, through it, filterCompanies.
 */
public class ReconGSTR2Activity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Static so that the static checkAll() and uncheckbox() can retitle it without an instance. It
     * holds the select-all item of whichever instance built its options menu last. Its title is
     * what the check_all branch reads to choose between selecting and clearing.
     */
    private static MenuItem checkAll;
    /**
     * Number of loaded rows whose reconType is non-empty and is neither Auto Match nor Round off.
     * It is reset to zero at the start of each parse of the "reco" array, and in the Match view a
     * zero count hides select-all. Being public and static, it is shared by all instances.
     */
    public static int countReason = 0;
    private final String TAG = ReconGSTR2Activity.class.getSimpleName();
    @BindView(R.id.rvAllInvoice)
    RecyclerView rvAllInvoice;
    private AlertDialog GetGstr2AProgressDialog;
    private AlertDialog GetGstr2ASessionProgressDialog;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.data)
    LinearLayout data;
    @BindView(R.id.recon_total_invoice_value)
    TextView recon_total_invoice_value;
    @BindView(R.id.recon_total_taxable_value)
    TextView recon_total_taxable_value;
    @BindView(R.id.recon_total_no_of_invoices)
    TextView recon_total_no_of_invoices;
    @BindView(R.id.recon_total_tax_value)
    TextView recon_total_tax_value;
    @BindView(R.id.purchase_total_taxable_value)
    TextView purchase_total_taxable_value;
    @BindView(R.id.purchase_total_invoice_value)
    TextView purchase_total_invoice_value;
    @BindView(R.id.gstr2a_total_invoice_value)
    TextView gstr2a_total_invoice_value;
    @BindView(R.id.gstr2a_total_taxable_value)
    TextView gstr2a_total_taxable_value;
    @BindView(R.id.total_invoice_value)
    TextView total_invoice_value;
    @BindView(R.id.total_taxable_value)
    TextView total_taxable_value;
    @BindView(R.id.rl_double)
    RelativeLayout rl_double;
    @BindView(R.id.rl_single)
    RelativeLayout rl_single;
    @BindView(R.id.mismatched_no_of_invoices)
    TextView mismatched_no_of_invoices;
    @BindView(R.id.mismatched_invoice_value)
    TextView mismatched_invoice_value;
    @BindView(R.id.mismatched_taxable_value)
    TextView mismatched_taxable_value;
    @BindView(R.id.mismatched_tax_value)
    TextView mismatched_tax_value;
    @BindView(R.id.matched_no_of_invoices)
    TextView matched_no_of_invoices;
    @BindView(R.id.matched_invoice_value)
    TextView matched_invoice_value;
    @BindView(R.id.matched_taxable_value)
    TextView matched_taxable_value;
    @BindView(R.id.matched_tax_value)
    TextView matched_tax_value;
    @BindView(R.id.invMismatched_no_of_invoices)
    TextView invMismatched_no_of_invoices;
    @BindView(R.id.invMismatched_invoice_value)
    TextView invMismatched_invoice_value;
    @BindView(R.id.invMismatched_taxable_value)
    TextView invMismatched_taxable_value;
    @BindView(R.id.invMismatched_tax_value)
    TextView invMismatched_tax_value;
    @BindView(R.id.gstr2a_no_of_invoices)
    TextView gstr2a_no_of_invoices;
    @BindView(R.id.gstr2a_invoice_value)
    TextView gstr2a_invoice_value;
    @BindView(R.id.gstr2a_taxable_value)
    TextView gstr2a_taxable_value;
    @BindView(R.id.gstr2a_tax_value)
    TextView gstr2a_tax_value;
    @BindView(R.id.pr_no_of_invoices)
    TextView pr_no_of_invoices;
    @BindView(R.id.pr_invoice_value)
    TextView pr_invoice_value;
    @BindView(R.id.pr_taxable_value)
    TextView pr_taxable_value;
    @BindView(R.id.pr_tax_value)
    TextView pr_tax_value;
    @BindView(R.id.ll_all_summary)
    LinearLayout ll_all_summary;
    @BindView(R.id.summary_supp_gstin)
    TextView summary_supp_gstin;
    @BindView(R.id.summary_supp_legal_name)
    TextView summary_supp_legal_name;
    @BindView(R.id.summary_supp_trade_name)
    TextView summary_supp_trade_name;
    @BindView(R.id.summary_recon_period)
    TextView summary_recon_period;
    @BindView(R.id.summary_excess)
    TextView summary_excess;

    @BindView(R.id.total_invoice_text)
    TextView total_invoice_text;
    @BindView(R.id.total_taxable_text)
    TextView total_taxable_text;

    //timer
    private final int MSG_START_TIMER = 0; //handler
    private final int MSG_STOP_TIMER = 1; //handler
    private final int MSG_UPDATE_TIMER = 2; //handler
    private final Stopwatch timer = new Stopwatch();//timer
    private final int REFRESH_RATE = 100;//refresh rate of timer

    /**
     * Rows currently handed to the adapter. After each load it is a full copy of
     * CommonConstants.mismatchReportList; after a search it holds the hits, because
     * filterCompanies clears and refills this same list. Export and select-all act on it, so both
     * follow the current search.
     */
    private ArrayList<MismatchReports> tempMisMatchList = new ArrayList<>();
    private ArrayList<MismatchReports> AllMisMatchList = new ArrayList<>();
    /**
     * Select-all state passed to every new MismatchAdapter, so a rebuild after filtering keeps
     * whether the rows were shown as all selected.
     */
    private boolean flag = false;

    /**
     * Category key from the "Type" extra, such as Match, MisMatch, INV_MISMAT, InGS, G2AReject,
     * InPR, InPRAccept, InPRReject or ALL_Records. It chooses the title, the header block, which
     * summary rows feed the totals and which rows select-all may tick. Local variables named type
     * inside the response handler shadow it, which is why that code writes
     * ReconGSTR2Activity.this.type.
     */
    private String type = "";
    /**
     * Sent as the "type" query parameter of the report request and stored under "reconType" for
     * the export service.
     */
    private String typename = "";
    /**
     * Seller GSTIN from the intent. When it is non-empty, the report request adds it as
     * sellerGstin to narrow the report to that supplier; it is also shown in the summary header.
     */
    private String gstin = "";
    /**
     * Status string copied into every invoice object of the accept request body.
     */
    private String ButtonStatus = "";
    /**
     * The four parts of the "date" extra, split on commas, read in this order as from month, from
     * year, to month and to year by every request. Months are 1-based, since one is subtracted
     * before they index months_all.
     */
    private String[] dateFromTo;
    private String returnMonth = "";
    private Gson gson;
    /**
     * Rows sent by the accept and undo requests; each request builds one invoice object per entry,
     * in list order.
     */
    private final ArrayList<MismatchReports> Checked_List = new ArrayList<>();
    private MismatchAdapter mismatchAdapter;
    private ArrayList<MismatchReports> tempMisMatchListforsearch = new ArrayList<>();
    private String selectedType = "";
    /**
     * JSON text from the "response" extra. Only its "summary" array is read, once per load, to
     * compute the category totals; the default empty summary array leaves those totals at zero.
     */
    private String respon = "";
    private String fullDate = "";
    private String legalName = "";
    private String deficit = "";
    /**
     * Equals "report" (ignoring case) when the screen is opened as a read-only report: select-all
     * is then hidden and both header blocks are removed. The value is also passed to each
     * MismatchAdapter.
     */
    private String report = "";
    @BindView(R.id.progress_gstr2_mismatch)
    ProgressWheel progress_gstr2_mismatch;
    @BindView(R.id.nodate)
    TextView nodate;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    private DisplayMetrics dm;

    //search
    private SearchView searchView;
    private MenuItem searchViewMenu, filter, exportExcel;

    private int oldmonth, oldyear;

    // timer handler
    private final Handler mHandler = new Handler() {

        // Runs on the thread whose Looper was current when the activity object was built, which
        // for an activity is the main thread, so the repeating messages queue alongside UI work.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_TIMER:
                    timer.start();//start timer
                    // Starts the self-repeating update cycle right after the stopwatch starts.
                    mHandler.sendEmptyMessage(MSG_UPDATE_TIMER);
                    break;

                case MSG_UPDATE_TIMER:
                    Helper.log("Update", "" + timer.getElapsedTime());

                    // Each update re-posts itself REFRESH_RATE milliseconds later, so the elapsed
                    // time is logged about every 100 ms until a stop message removes the pending
                    // update.
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, REFRESH_RATE);
                    break;
                case MSG_STOP_TIMER:
                    // Pending updates are removed first; otherwise an update already in the queue
                    // would reschedule itself after the stop.
                    mHandler.removeMessages(MSG_UPDATE_TIMER); // no more updates.
                    timer.stop();//stop timer
                    // Splits the elapsed milliseconds into minutes, seconds and milliseconds for
                    // the log. For example, 75250 ms gives sec 75, then min 1 and sec 15, and
                    // milli 250, logged as 1:15:250.
                    int sec = (int) (timer.getElapsedTime() / 1000);
                    int min = sec / 60;
                    sec = sec % 60;
                    int milli = (int) (timer.getElapsedTime() % 1000);
                    Helper.log("Stop", min + ":" + String.format("%02d", sec) + ":" + String.format("%03d", milli));

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon_gstr2);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("All Records");

        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null until this call; every view access below depends on this
        // order.
        ButterKnife.bind(this);

        gson = new GsonBuilder().create();

        // Without extras, every string field keeps its empty default and dateFromTo stays null, so
        // building the period text below would throw. The launching screen therefore has to pass
        // at least Type and date.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("Type");
            Helper.log(TAG, type);
            typename = extras.getString("TypeName");
            Helper.log(TAG, typename);
            // The default applies only when the key is absent. The summary loop parses this text
            // later, and an empty array leaves every category total at zero.
            respon = extras.getString("response", "{\"summary\":[]}");
            Helper.log(TAG, respon);
            gstin = extras.getString("gstin", "");
            Helper.log(TAG, gstin);
            fullDate = extras.getString("date");
            Helper.log(TAG, fullDate);
            // Reads the date extra again to split it. A value with fewer than four comma-separated
            // parts makes the index reads below, and those in each request, throw.
            dateFromTo = extras.getString("date").split(",");
            // Legal name and deficit are read only for the all-records view; for other types the
            // summary header shows them blank.
            if (type.equalsIgnoreCase("ALL_Records")) {
                legalName = extras.getString("legalName");
                deficit = extras.getString("deficit");
            }
            // Report mode is optional. Any failure while reading it falls back to an empty string,
            // which keeps the editable mode.
            try {
                report = Helper.nullcheckString(extras.getString("report"));
            } catch (Exception e) {
                report = "";
            }

        }
        // Initial title for the category. Once the report loads, ChangeHeaderName sets the title
        // again, and for InGS it becomes the shorter In GSTR2A.
        if (type.equalsIgnoreCase("Match")) {
            getSupportActionBar().setTitle("Matched");
        } else if (type.equalsIgnoreCase("InPRAccept")) {
            getSupportActionBar().setTitle("Purchase Register Accept");
        } else if (type.equalsIgnoreCase("InPRReject")) {
            getSupportActionBar().setTitle("Purchase Register Reject");
        } else if (type.equalsIgnoreCase("INV_MISMAT")) {
            getSupportActionBar().setTitle("Invoice Mismatch");
        } else if (type.equalsIgnoreCase("MisMatch")) {
            getSupportActionBar().setTitle("Mismatched");
        } else if (type.equalsIgnoreCase("InGS")) {
            getSupportActionBar().setTitle("In GSTR2A and Pending");
        } else if (type.equalsIgnoreCase("G2AReject")) {
            getSupportActionBar().setTitle("In GSTR2A Rejected");
        } else if (type.equalsIgnoreCase("InPR")) {
            getSupportActionBar().setTitle("In Purchase Register");
        }
        rr_NoConnection.setVisibility(View.GONE);

        summary_supp_gstin.setText(gstin);
        summary_supp_legal_name.setText(legalName);
        summary_supp_trade_name.setText("");
        // Month numbers are parsed with parseInt and shifted down by one to index months_all. For
        // example, a date extra whose from month is 4 and to month is 3 reads months_all[3] and
        // months_all[2], each followed by its year from parts 1 and 3.
        summary_recon_period.setText(CommonConstants.months_all[Integer.parseInt(dateFromTo[0]) - 1] + "-" + dateFromTo[1] + " to " + CommonConstants.months_all[Integer.parseInt(dateFromTo[2]) - 1] + "-" + dateFromTo[3]);
        summary_excess.setText(deficit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAllInvoice.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list moves with its enclosing layout instead of
        // scrolling on its own.
        rvAllInvoice.setNestedScrollingEnabled(false);
        rvAllInvoice.setHasFixedSize(false);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvAllInvoice.setRecycledViewPool(viewPool);

        progress_gstr2_mismatch.setVisibility(View.GONE);

        // Retry repeats the same report request. The retry panel can only appear after a request
        // has run, so the menu items the response handler needs already exist by then.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReconciliationReport(AppController.getInstance().getUserGSTIN(), dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.recon_gstr2, menu);
        // The menu items are kept in fields because the response handler, setActionItems and
        // ChangeHeaderName change their visibility later.
        searchViewMenu = menu.findItem(R.id.action_search);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        filter = menu.findItem(R.id.filter);
        checkAll = menu.findItem(R.id.check_all);
        exportExcel = menu.findItem(R.id.exportExcel);

        // Filter and search stay hidden until a load decides what to show. Within this class,
        // filter is never made visible again.
        filter.setVisible(false);
        searchViewMenu.setVisible(false);

        if (report.equalsIgnoreCase("report")) {
            checkAll.setVisible(false);
        }

        // The first report request is sent from here rather than from onCreate. Its response
        // handler uses checkAll, exportExcel, searchViewMenu and filter, which are only assigned a
        // few lines above, so an earlier request could find them null when the response arrives.
        getReconciliationReport(AppController.getInstance().getUserGSTIN(), dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);

        return true;
    }


    /**
     * Called from outside this class when every row is selected; the new title makes the next tap
     * of the item clear the selection.
     */
    public static void checkAll() {
        checkAll.setTitle("UnSelect All");
    }

    /**
     * Counterpart of checkAll(): restores the title that makes the next tap select every row.
     */
    public static void uncheckbox() {
        checkAll.setTitle("Select All");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.filter:
                Toast.makeText(this, "Comming Soon!!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.check_all:
                // The item's title holds the toggle state. The comparison ignores case, so the
                // "Select All" text set elsewhere matches "Select all".
                if (checkAll.getTitle().toString().equalsIgnoreCase("Select all")) {
                    checkAll.setTitle("UnSelect All");
                    flag = true;
                    // In the Match view, only rows carrying a manual reason are ticked, using the
                    // same reconType test that counts countReason. Auto matched, round off and
                    // reason-less rows stay unticked.
                    if (type.equalsIgnoreCase("Match")) {
                        for (int i = 0; i < tempMisMatchList.size(); i++) {
                            if (!tempMisMatchList.get(i).getReconType().equalsIgnoreCase("")
                                    && !tempMisMatchList.get(i).getReconType().equalsIgnoreCase("AUTO MATCH")
                                    && !tempMisMatchList.get(i).getReconType().equalsIgnoreCase("ROUND OFF")
                            ) {
                                tempMisMatchList.get(i).setSelectcheckbox(true);
                            }
                        }
                    } else {
                        for (int i = 0; i < tempMisMatchList.size(); i++) {
                            tempMisMatchList.get(i).setSelectcheckbox(true);
                        }
                    }

                    // A new adapter is built instead of notifying the old one, so the rows are
                    // redrawn with the new flag and checkbox states.
                    mismatchAdapter = new MismatchAdapter(this, tempMisMatchList, flag, type, report);
                } else {
                    checkAll.setTitle("Select All");
                    flag = false;
                    for (int i = 0; i < tempMisMatchList.size(); i++) {
                        tempMisMatchList.get(i).setSelectcheckbox(false);
                    }
                    mismatchAdapter = new MismatchAdapter(this, tempMisMatchList, flag, type, report);
                }
                // Both branches end by showing the list, even if an earlier search that found
                // nothing had hidden it.
                rvAllInvoice.setAdapter(mismatchAdapter);
                rvAllInvoice.setVisibility(View.VISIBLE);
                nodate.setVisibility(View.GONE);
                break;
            case R.id.exportExcel:
                // When the permission is missing, this call asks for it and returns false. The
                // export dialog is then shown from onRequestPermissionsResult instead of here.
                if (isStoragePermissionGranted()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Do you want to Export Excel for " + dateFromTo[0] + " " + dateFromTo[1] + " - " + dateFromTo[2] + " " + dateFromTo[3] + "?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // setId in the SETID preferences counts export requests, and this
                            // class only ever increments it. The start toast shows when setId is
                            // zero or the list has fewer than 200 rows; otherwise the wait message
                            // shows.
                            SharedPreferences exporter = getSharedPreferences("SETID", 0);
                            int setId = exporter.getInt("setId", 0);
                            if (setId == 0 || tempMisMatchList.size() < 200) {
                                Toast.makeText(ReconGSTR2Activity.this, "Exporting has started ... Please see progress in notification bar.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ReconGSTR2Activity.this, "Please wait for download to complete", Toast.LENGTH_SHORT).show();
                            }
                            SharedPreferences.Editor editor = exporter.edit();
                            // Serialises tempMisMatchList, so an active search exports only the
                            // matching rows.
                            String excelData = getExcelData(tempMisMatchList);
                            editor.putInt("setId", setId + 1);
                            editor.putString("reconType", typename);
                            editor.putString("list", excelData);
                            editor.putString("date", fullDate);
                            editor.putBoolean("report", true);
                            // commit writes synchronously, so the list, type, date and report flag
                            // are stored before the service is started on the next line.
                            editor.commit();
                            // The service is started with no extras; its input is whatever the
                            // preferences above hold.
                            Intent intent = new Intent(ReconGSTR2Activity.this, DownloadExcelService.class);
                            startService(intent);
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                break;
        }
        return false;
    }

    /**
     * Builds one record per row: 41 fields joined by "~", each record ending with "#", so an empty
     * list yields an empty string. The first field is the logged-in user's GSTIN, repeated on
     * every record. It is followed by the seller details, the GSTR-2A side, the purchase register
     * side, and finally remark, mismatch columns, status, recon type and row type.
     */
    private String getExcelData(ArrayList<MismatchReports> list) {
        String data = "";
        Helper.log(TAG, "Started Excel Data");
        for (int i = 0; i < list.size(); i++) {
            // Any change to this field order shifts the position of every later value in the
            // stored text.
            data += AppController.getInstance().getUserGSTIN() + "~"
                    + list.get(i).getGSTIN_no() + "~"
                    + list.get(i).getCustomerName() + "~"
                    + list.get(i).getTradeName() + "~"
                    + list.get(i).getGs_ivNo() + "~"
                    + list.get(i).getGs_financialPeriod() + "~"
                    + list.get(i).getGs_ivDate() + "~"
                    + list.get(i).getGs_ivValue() + "~"
                    + list.get(i).getGs_ivTaxable() + "~"
                    + list.get(i).getGs_type_of_inv() + "~"
                    + list.get(i).getGs_rev() + "~"
                    + list.get(i).getGs_pos() + "~"
                    + list.get(i).getGs_IGST() + "~"
                    + list.get(i).getGs_CGST() + "~"
                    + list.get(i).getGs_SGST() + "~"
                    + list.get(i).getGs_CESS() + "~"
                    + list.get(i).getGs_ivTax() + "~"
                    + list.get(i).getGs_ref_invNo() + "~"
                    + list.get(i).getGs_ref_invDate() + "~"
                    + list.get(i).getGs_cdn_reason() + "~"
                    + list.get(i).getAb_ivNo() + "~"
                    + list.get(i).getAb_financialPeriod() + "~"
                    + list.get(i).getAb_ivDate() + "~"
                    + list.get(i).getAb_ivValue() + "~"
                    + list.get(i).getAb_ivTaxable() + "~"
                    + list.get(i).getAb_type_of_inv() + "~"
                    + list.get(i).getAb_rev() + "~"
                    + list.get(i).getAb_pos() + "~"
                    + list.get(i).getAb_IGST() + "~"
                    + list.get(i).getAb_CGST() + "~"
                    + list.get(i).getAb_SGST() + "~"
                    + list.get(i).getAb_CESS() + "~"
                    + list.get(i).getAb_ivTax() + "~"
                    + list.get(i).getAb_ref_invNo() + "~"
                    + list.get(i).getAb_ref_invDate() + "~"
                    + list.get(i).getAb_cdn_reason() + "~"
                    + list.get(i).getRemark() + "~"
                    + list.get(i).getMismatchColumns() + "~"
                    + list.get(i).getStatus() + "~"
                    + list.get(i).getReconType() + "~"
                    + list.get(i).getRowType() + "#";

        }
        return data;
    }

    /**
     * Runtime permission checks exist only from API 23; below that, the install-time grant counts
     * as granted.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Helper.log(TAG, "Permission is granted");
                return true;
            } else {
                Helper.log(TAG, "Permission is revoked");
                // Request code 1 is sent, but onRequestPermissionsResult does not read the code;
                // it continues the export whenever the first requested permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Helper.log(TAG, "Permission is granted");
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays are empty when the request is interrupted. In that case, or on denial,
        // nothing happens and the user has to tap export again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //resume tasks needing this permission

            Helper.log(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            // Same confirmation and hand-off as the export menu branch, shown as soon as the
            // permission is granted.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to Export Excel for " + dateFromTo[0] + " " + dateFromTo[1] + " - " + dateFromTo[2] + " " + dateFromTo[3] + "?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SharedPreferences exporter = getSharedPreferences("SETID", 0);
                    int setId = exporter.getInt("setId", 0);
                    if (setId == 0 || tempMisMatchList.size() < 200) {
                        Toast.makeText(ReconGSTR2Activity.this, "Exporting has started ... Please see progress in notification bar.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ReconGSTR2Activity.this, "Please wait for download to complete", Toast.LENGTH_SHORT).show();
                    }
                    SharedPreferences.Editor editor = exporter.edit();
                    String excelData = getExcelData(tempMisMatchList);
                    editor.putInt("setId", setId + 1);
                    editor.putString("reconType", typename);
                    editor.putString("list", excelData);
                    editor.putString("date", fullDate);
                    editor.commit();
                    Intent intent = new Intent(ReconGSTR2Activity.this, DownloadExcelService.class);
                    startService(intent);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }


    /**
     * Rebuilds tempMisMatchList from the full last-loaded list in
     * CommonConstants.mismatchReportList, so clearing it first loses no rows.
     */
    private void filterCompanies(String newText) {

        tempMisMatchList.clear();

        // An empty query restores every loaded row.
        if (newText.equalsIgnoreCase("")) {
            tempMisMatchList.addAll(CommonConstants.mismatchReportList);
        } else {
            for (int i = 0; i < CommonConstants.mismatchReportList.size(); i++) {
                // A row matches when the query occurs anywhere in its customer name, GSTIN,
                // invoice number, recon type or pFlag, all compared in lower case. For example,
                // query "ab" matches customer name "Xab Traders".
                if (CommonConstants.mismatchReportList.get(i).getCustomerName().toLowerCase().contains(newText.toLowerCase()) ||
                        CommonConstants.mismatchReportList.get(i).getGSTIN_no().toLowerCase().contains(newText.toLowerCase()) ||
                        CommonConstants.mismatchReportList.get(i).getIvNo().toLowerCase().contains(newText.toLowerCase()) ||
                        CommonConstants.mismatchReportList.get(i).getReconType().toLowerCase().contains(newText.toLowerCase()) ||
                        CommonConstants.mismatchReportList.get(i).getpFlag().toLowerCase().contains(newText.toLowerCase())
                        ) {
                    tempMisMatchList.add(CommonConstants.mismatchReportList.get(i));
                }
            }
        }

        // When nothing matches, the no-data text replaces the list. The adapter is still replaced
        // so it does not keep the previous rows.
        if (tempMisMatchList.size() == 0) {
            rvAllInvoice.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
        } else {
            rvAllInvoice.setVisibility(View.VISIBLE);
            nodate.setVisibility(View.GONE);
        }

        // The current flag is passed so rows keep the select-all state across searches.
        mismatchAdapter = new MismatchAdapter(this, tempMisMatchList, flag, type, report);
        rvAllInvoice.setAdapter(mismatchAdapter);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        Helper.log(TAG + " Search: ", query);
        // Filters on every keystroke. The query is lower-cased here and again inside
        // filterCompanies, which leaves the result unchanged.
        filterCompanies(query.toLowerCase());
        return false;
    }

    /**
     * Returning false on submit leaves the SearchView's default handling in place; filtering has
     * already happened on each change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);

        // RECONACTIONMADE is set by the result dialog after an accept or undo. When it is true on
        // resume, the report is reloaded so the list reflects the action.
        if (MismatchGSTR2Activity.RECONACTIONMADE) {
            getReconciliationReport(AppController.getInstance().getUserGSTIN(), dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);
        }
    }

    /**
     * Sets the title, the header block, the label texts and menu visibility for the current type
     * after a load. Report mode overrides every per-type choice.
     */
    private void ChangeHeaderName(ArrayList<MismatchReports> tempMisMatchList) {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) data.getLayoutParams();

        if (report.equalsIgnoreCase("report")) {
            rl_single.setVisibility(View.GONE);
            rl_double.setVisibility(View.GONE);
            checkAll.setVisible(false);
        } else {
            // Match uses the single header and leaves checkAll as the caller set it, so the
            // countReason rule in the response handler still holds.
            if (type.equalsIgnoreCase("Match")) {
                getSupportActionBar().setTitle("Matched");
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
            } else if (type.equalsIgnoreCase("INV_MISMAT")) {
                getSupportActionBar().setTitle("Invoice Mismatch");
                rl_single.setVisibility(View.GONE);
                rl_double.setVisibility(View.VISIBLE);
                checkAll.setVisible(true);
            } else if (type.equalsIgnoreCase("InPRAccept")) {
                getSupportActionBar().setTitle("Purchase Register Accept");
                total_invoice_text.setText("Purchase Total Invoice");
                total_taxable_text.setText("Purchase Total Taxable");
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
                checkAll.setVisible(true);
                // Export is removed for both the purchase register accept and reject views, even
                // if setActionItems had just shown it.
                exportExcel.setVisible(false);
            } else if (type.equalsIgnoreCase("InPRReject")) {
                getSupportActionBar().setTitle("Purchase Register Reject");
                total_invoice_text.setText("Purchase Total Invoice");
                total_taxable_text.setText("Purchase Total Taxable");
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
                checkAll.setVisible(true);
                exportExcel.setVisible(false);
            } else if (type.equalsIgnoreCase("MisMatch")) {
                getSupportActionBar().setTitle("Mismatched");
                rl_single.setVisibility(View.GONE);
                rl_double.setVisibility(View.VISIBLE);
                checkAll.setVisible(true);
            } else if (type.equalsIgnoreCase("InGS")) {
                getSupportActionBar().setTitle("In GSTR2A");
                total_invoice_text.setText("GSTR-2A Total Invoice");
                total_taxable_text.setText("GSTR-2A Total Taxable");
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
                checkAll.setVisible(true);
            } else if (type.equalsIgnoreCase("G2AReject")) {
                getSupportActionBar().setTitle("In GSTR2A Rejected");
                total_invoice_text.setText("GSTR-2A Total Invoice");
                total_taxable_text.setText("GSTR-2A Total Taxable");
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
                checkAll.setVisible(true);
            } else if (type.equalsIgnoreCase("InPR")) {
                getSupportActionBar().setTitle("In Purchase Register");
                total_invoice_text.setText("Purchase Total Invoice");
                total_taxable_text.setText("Purchase Total Taxable");
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
                checkAll.setVisible(true);
            } else if (type.equalsIgnoreCase("ALL_Records")) {
                getSupportActionBar().setTitle("All Records");
                rl_single.setVisibility(View.GONE);
                rl_double.setVisibility(View.GONE);
                checkAll.setVisible(false);
                // All records gets zero margins on the data layout and returns here, having
                // already applied the parameters and requested layout itself.
                params.setMargins(0, 0, 0, 0);
                data.setLayoutParams(params);
                data.requestLayout();
                return;
            } else if (type.equalsIgnoreCase("RoundOff")) {
                getSupportActionBar().setTitle("Round Off");
                rl_single.setVisibility(View.GONE);
                rl_double.setVisibility(View.GONE);

            }
        }

        // For every other type, the parameters are reapplied exactly as read, so the margins stay
        // as inflated.
        data.setLayoutParams(params);
        data.requestLayout();
    }

    /**
     * Fetches the reconciliation report for the buyer and period and rebuilds the whole screen
     * from it. The parameters are the strings split from the date extra and go straight into the
     * query. The blocking dialog opened here is closed on success, on error and when offline.
     */
    private void getReconciliationReport(String BuyerGstin, String fmonth, String fyear, String tmonth, String tyear) {

        AppController.getInstance().trackEvent("Get GSTR2A Reconciliation Summary API", getResources().getString(R.string.API), TAG);

        // Each call builds a new non-cancelable dialog and stores it in the field that the
        // callbacks below dismiss.
        GetGstr2ASessionProgressDialog = new SpotsDialog(this, R.style.Custom);
        GetGstr2ASessionProgressDialog.setCancelable(false);
        GetGstr2ASessionProgressDialog.show();

        //GET METHOD
        String url = "";
        // The two URLs differ only in sellerGstin, which is added when the screen was opened for
        // one supplier.
        if (gstin.equalsIgnoreCase("")) {
            url = Uri.parse(CommonConstants.GETRECONSILATION_REPORT).buildUpon()
                    .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                    .appendQueryParameter("buyerGstin", BuyerGstin)
                    .appendQueryParameter("fromYear", fyear)
                    .appendQueryParameter("fromMonth", fmonth)
                    .appendQueryParameter("toYear", tyear)
                    .appendQueryParameter("toMonth", tmonth).appendQueryParameter("type", typename)
                    .build().toString();
        } else {
            url = Uri.parse(CommonConstants.GETRECONSILATION_REPORT).buildUpon()
                    .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                    .appendQueryParameter("buyerGstin", BuyerGstin)
                    .appendQueryParameter("fromYear", fyear)
                    .appendQueryParameter("fromMonth", fmonth)
                    .appendQueryParameter("toYear", tyear)
                    .appendQueryParameter("toMonth", tmonth).appendQueryParameter("type", typename)
                    .appendQueryParameter("sellerGstin", gstin)
                    .build().toString();
        }
        Helper.log(TAG, url);
        // The data layout and the no-connection panel are hidden while loading. The data layout
        // becomes visible again only when a list of 1 to 100 rows is shown.
        data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // The check uses the connection detector held by HomeScreen. When offline, no request is
        // queued and the no-connection panel is shown instead.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {


                    Helper.longLog(TAG, response);
                    Helper.log(TAG, "EMP ID:- " + AppController.getInstance().getUserId_2());
                    // The stopwatch measures parsing. The stop message sent in finally logs the
                    // elapsed time whether or not parsing failed.
                    timer.start();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The category totals come from the intent's summary, not from this
                        // response, so they stay the same across reloads triggered by onResume or
                        // retry.
                        JSONObject res = new JSONObject(respon);
                        JSONArray jsonArray = new JSONArray(res.getString("summary"));
                        double invoiceValueStatus = 0.0;
                        double purInvoiceValueStatus = 0.0;
                        double invoiceTaxableStatus = 0.0;
                        double purInvoiceTaxableStatus = 0.0;
                        // Each summary row whose status matches the category assigns its values
                        // rather than adding them, so the last matching row on each side supplies
                        // the shown totals; with no match they stay 0.0. For InPR and InGS, an
                        // UNMATCHED row with rowType 2A sets the GSTR-2A totals and any other
                        // rowType sets the purchase totals.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);

                            String tot_Status = c.getString("validationStatus");

                            // Each value passes through Helper.nullcheckDouble before the
                            // parseDouble calls below. Any string that still does not parse throws
                            // into the catch and stops the whole load.
                            String purInvValue = Helper.nullcheckDouble(c.getString("prInv"));
                            String purTaxableVal = Helper.nullcheckDouble(c.getString("prTaxVal"));
                            String gstr2invValue = Helper.nullcheckDouble(c.getString("g2aInv"));
                            String gstr2taxableVal = Helper.nullcheckDouble(c.getString("g2aTaxVal"));
                            // This local shadows the type field, so the checks below reach the
                            // category through ReconGSTR2Activity.this.type.
                            String type = c.getString("rowType");

                            if (ReconGSTR2Activity.this.type.equalsIgnoreCase("InPR")) {

                                if (tot_Status.equalsIgnoreCase("UNMATCHED")) {
                                    if (type.equalsIgnoreCase("2A")) {
                                        invoiceValueStatus = Double.parseDouble(gstr2invValue);
                                        invoiceTaxableStatus = Double.parseDouble(gstr2taxableVal);
                                    } else {
                                        purInvoiceValueStatus = Double.parseDouble(purInvValue);
                                        purInvoiceTaxableStatus = Double.parseDouble(purTaxableVal);
                                    }
                                }

                            } else if (ReconGSTR2Activity.this.type.equalsIgnoreCase("InGS")) {
                                if (tot_Status.equalsIgnoreCase("UNMATCHED")) {
                                    if (type.equalsIgnoreCase("2A")) {
                                        invoiceValueStatus = Double.parseDouble(gstr2invValue);
                                        invoiceTaxableStatus = Double.parseDouble(gstr2taxableVal);
                                    } else {
                                        purInvoiceValueStatus = Double.parseDouble(purInvValue);
                                        purInvoiceTaxableStatus = Double.parseDouble(purTaxableVal);
                                    }
                                }

                            } else if (ReconGSTR2Activity.this.type.equalsIgnoreCase("G2AReject")) {
                                // Rejected GSTR-2A rows feed only the GSTR-2A totals; the purchase
                                // totals stay zero.
                                if (tot_Status.equalsIgnoreCase("G2AReject")) {
                                    invoiceValueStatus = Double.parseDouble(gstr2invValue);
                                    invoiceTaxableStatus = Double.parseDouble(gstr2taxableVal);
                                }
                            } else if (ReconGSTR2Activity.this.type.equalsIgnoreCase("InPRAccept") || ReconGSTR2Activity.this.type.equalsIgnoreCase("InPRReject")) {
                                // Both the accept and reject categories take purchase totals from
                                // rows of either status, so each view shows the figures of the
                                // last PRAccept or PRReject row.
                                if (tot_Status.equalsIgnoreCase("PRAccept") || tot_Status.equalsIgnoreCase("PRReject")) {
                                    purInvoiceValueStatus = Double.parseDouble(purInvValue);
                                    purInvoiceTaxableStatus = Double.parseDouble(purTaxableVal);
                                }
                            } else if (ReconGSTR2Activity.this.type.equalsIgnoreCase("Match")) {
                                if (tot_Status.equalsIgnoreCase("MATCHED")) {
                                    invoiceValueStatus = Double.parseDouble(gstr2invValue);
                                    invoiceTaxableStatus = Double.parseDouble(gstr2taxableVal);
                                    purInvoiceValueStatus = Double.parseDouble(purInvValue);
                                    purInvoiceTaxableStatus = Double.parseDouble(purTaxableVal);
                                }
                            } else if (ReconGSTR2Activity.this.type.equalsIgnoreCase("MisMatch")) {
                                if (tot_Status.equalsIgnoreCase("MISMATCHED")) {
                                    invoiceValueStatus = Double.parseDouble(gstr2invValue);
                                    invoiceTaxableStatus = Double.parseDouble(gstr2taxableVal);
                                    purInvoiceValueStatus = Double.parseDouble(purInvValue);
                                    purInvoiceTaxableStatus = Double.parseDouble(purTaxableVal);
                                }
                            } else if (ReconGSTR2Activity.this.type.equalsIgnoreCase("INV_MISMAT")) {
                                if (tot_Status.equalsIgnoreCase("INV_MISMAT")) {
                                    invoiceValueStatus = Double.parseDouble(gstr2invValue);
                                    invoiceTaxableStatus = Double.parseDouble(gstr2taxableVal);
                                    purInvoiceValueStatus = Double.parseDouble(purInvValue);
                                    purInvoiceTaxableStatus = Double.parseDouble(purTaxableVal);
                                }
                            } else if (ReconGSTR2Activity.this.type.equalsIgnoreCase("ALL_Records")) {

                            }
                        }


                        // Every grid cell is reset to zero before filling, so a status missing
                        // from sellerSummarry shows zero instead of a value from an earlier load.
                        if (ReconGSTR2Activity.this.type.equalsIgnoreCase("ALL_Records")) {
                            ll_all_summary.setVisibility(View.VISIBLE);
                            matched_no_of_invoices.setText("0");
                            matched_invoice_value.setText("\u20b90");
                            matched_taxable_value.setText("\u20b90");
                            matched_tax_value.setText("\u20b90");
                            mismatched_no_of_invoices.setText("0");
                            mismatched_invoice_value.setText("\u20b90");
                            mismatched_taxable_value.setText("\u20b90");
                            mismatched_tax_value.setText("\u20b90");

                            invMismatched_no_of_invoices.setText("0");
                            invMismatched_invoice_value.setText("\u20b90");
                            invMismatched_taxable_value.setText("\u20b90");
                            invMismatched_tax_value.setText("\u20b90");
                            gstr2a_no_of_invoices.setText("0");
                            gstr2a_invoice_value.setText("\u20b90");
                            gstr2a_taxable_value.setText("\u20b90");
                            gstr2a_tax_value.setText("\u20b90");
                            pr_no_of_invoices.setText("0");
                            pr_invoice_value.setText("\u20b90");
                            pr_taxable_value.setText("\u20b90");
                            pr_tax_value.setText("\u20b90");
                            pr_tax_value.setText("\u20b90");

                            recon_total_no_of_invoices.setText("0");
                            recon_total_invoice_value.setText("\u20b90");
                            recon_total_taxable_value.setText("\u20b90");
                            recon_total_tax_value.setText("\u20b90");
                            recon_total_tax_value.setText("\u20b90");
                            // This key is read only in the all-records view. A response without it
                            // throws into the catch, leaving the list unloaded.
                            JSONArray jsonArray1 = new JSONArray(jsonObject.getString("sellerSummarry"));
                            for (int i = 0; i < jsonArray1.length(); i++) {

                                String tot_Status = jsonArray1.getJSONObject(i).getString("validationStatus");
                                // Statuses not listed here leave their cells at zero. UNMATCHED
                                // fills the GSTR-2A cells for rowType 2a and the purchase register
                                // cells otherwise. PRAccept also writes the purchase register
                                // cells, so whichever of those rows comes last wins.
                                switch (tot_Status) {

                                    case "MATCHED":
                                        matched_no_of_invoices.setText(jsonArray1.getJSONObject(i).getString("g2aCount"));
                                        matched_invoice_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aInv"))));
                                        matched_taxable_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTaxVal"))));
                                        matched_tax_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTax"))));
                                        break;
                                    case "MISMATCHED":
                                        mismatched_no_of_invoices.setText(jsonArray1.getJSONObject(i).getString("g2aCount"));
                                        mismatched_invoice_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aInv"))));
                                        mismatched_taxable_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTaxVal"))));
                                        mismatched_tax_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTax"))));
                                        break;
                                    case "INV_MISMAT":
                                        invMismatched_no_of_invoices.setText(jsonArray1.getJSONObject(i).getString("g2aCount"));
                                        invMismatched_invoice_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aInv"))));
                                        invMismatched_taxable_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTaxVal"))));
                                        invMismatched_tax_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTax"))));
                                        break;
                                    case "UNMATCHED":
                                        if (jsonArray1.getJSONObject(i).getString("rowType").equalsIgnoreCase("2a")) {
                                            gstr2a_no_of_invoices.setText(jsonArray1.getJSONObject(i).getString("g2aCount"));
                                            gstr2a_invoice_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aInv"))));
                                            gstr2a_taxable_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTaxVal"))));
                                            gstr2a_tax_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTax"))));
                                        } else {
                                            pr_no_of_invoices.setText(jsonArray1.getJSONObject(i).getString("prCount"));
                                            pr_invoice_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("prInv"))));
                                            pr_taxable_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("prTaxVal"))));
                                            pr_tax_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("prTax"))));
                                        }
                                        break;
                                    case "PRAccept":
                                        pr_no_of_invoices.setText(jsonArray1.getJSONObject(i).getString("prCount"));
                                        pr_invoice_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("prInv"))));
                                        pr_taxable_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("prTaxVal"))));
                                        pr_tax_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("prTax"))));
                                        break;
                                    case "ALL":
                                        // The ALL row sums the two sides. For example, g2aCount 3
                                        // and prCount 5 show 8, and g2aInv 100.0 with prInv 50.5
                                        // shows the formatted value of 150.5. Counts are read with
                                        // parseInt, so a decimal count string throws.
                                        recon_total_no_of_invoices.setText(String.valueOf(Integer.parseInt(jsonArray1.getJSONObject(i).getString("g2aCount")) + Integer.parseInt(jsonArray1.getJSONObject(i).getString("prCount"))));
                                        recon_total_invoice_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aInv")) + Double.parseDouble(jsonArray1.getJSONObject(i).getString("prInv"))));
                                        recon_total_taxable_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTaxVal")) + Double.parseDouble(jsonArray1.getJSONObject(i).getString("prTaxVal"))));
                                        recon_total_tax_value.setText("\u20b9" + Helper.formatAmount(Double.parseDouble(jsonArray1.getJSONObject(i).getString("g2aTax")) + Double.parseDouble(jsonArray1.getJSONObject(i).getString("prTax"))));
                                        break;
                                }

                            }
                        } else {
                            ll_all_summary.setVisibility(View.GONE);
                        }
                        // Each object in "reco" becomes one MismatchReports row. The shared list
                        // is replaced with a new instance before filling, so a failure part-way
                        // leaves the rows parsed so far in it, while tempMisMatchList keeps its
                        // previous contents.
                        JSONArray saveArray = new JSONArray(jsonObject.getString("reco"));
                        // Counting restarts at zero so a reload does not add to an earlier total.
                        countReason = 0;
                        CommonConstants.mismatchReportList = new ArrayList<>();
                        for (int i = 0; i < saveArray.length(); i++) {
                            JSONObject c = saveArray.getJSONObject(i);
                            String gs_SupplierGSTIN = "";
                            String gs_pos = "";
                            String gs_invNo = "";
                            String type;
                            type = Helper.nullcheckString(c.getString("rowType"));


                            // Supplier GSTIN, place of supply and invoice number come from the
                            // side the row belongs to: the GSTR-2A fields for rowType 2A, the
                            // purchase register fields otherwise.
                            if (type.equalsIgnoreCase("2A")) {
                                gs_SupplierGSTIN = Helper.nullcheckString(c.getString("g2a_sellerGSTIN"));
                                gs_pos = Helper.nullcheckString(c.getString("g2a_pos"));
                                gs_invNo = Helper.nullcheckString(c.getString("g2a_invoiceNo"));
                            } else {
                                gs_SupplierGSTIN = Helper.nullcheckString(c.getString("pr_sellerGSTIN"));
                                gs_pos = Helper.nullcheckString(c.getString("pr_pos"));
                                gs_invNo = Helper.nullcheckString(c.getString("pr_invoiceNo"));
                            }

                            String gs_returnPeriod = Helper.nullcheckString(c.getString("financialPeriod"));

                            String gs_recon_type = Helper.nullcheckString(c.getString("reconType"));
                            String gs_recon_remark = Helper.nullcheckString(c.getString("reconRemark"));
                            String gs_rev_charge = Helper.nullcheckString(c.getString("mismatchColumns"));

                            String gs_trade_name = Helper.nullcheckString(c.getString("legalNameOfBusiness"));
                            String gs_supplier_name = Helper.nullcheckString(c.getString("tradeName"));

                            String gs_invoice_no = Helper.nullcheckString(c.getString("g2a_invoiceNo"));
                            String gs_invoice_date = Helper.nullcheckString(c.getString("g2a_invoiceDate"));
                            String gs_invoice_type = Helper.nullcheckString(c.getString("g2a_typeofinvoice"));
                            String gs_rev_charge_sgst = Helper.nullcheckString(c.getString("g2a_reverseCharge"));
                            String gs_to_period = Helper.nullcheckString(c.getString("g2a_financialPeriod"));
                            String gs_place_of_supply = Helper.nullcheckString(c.getString("g2a_pos"));
                            // The cnr and dnr invoice types, in any letter case, are both shown as
                            // CNR; the purchase side below gets the same rule.
                            if (gs_invoice_type.equalsIgnoreCase("cnr") || gs_invoice_type.equalsIgnoreCase("dnr")) {
                                gs_invoice_type = "CNR";
                            }
                            String gs_total_invoice_value = Helper.nullcheckDouble(c.getString("g2a_invoiceValue"));
                            String gs_total_taxable_value = Helper.nullcheckDouble(c.getString("g2a_taxableValue"));
                            String gs_total_tax = Helper.nullcheckDouble(c.getString("g2a_taxValue"));
                            String gs_igst = Helper.nullcheckDouble(c.getString("g2a_igstAmt"));
                            String gs_cgst = Helper.nullcheckDouble(c.getString("g2a_cgstAmt"));
                            String gs_sgst = Helper.nullcheckDouble(c.getString("g2a_sgstAmt"));
                            String gs_cess = Helper.nullcheckDouble(c.getString("g2a_cessAmt"));
                            String gs_ref_invoiceno = Helper.nullcheckString(c.getString("g2a_refrInvoiceNo"));
                            String gs_ref_invoicedate = Helper.nullcheckString(c.getString("g2a_refrInvoiceDate"));
                            String gs_creditunrejon = Helper.nullcheckString(c.getString("g2a_cdnReason"));
                            String ab_inv_no = Helper.nullcheckString(c.getString("pr_invoiceNo"));
                            String ab_invoice_date = Helper.nullcheckString(c.getString("pr_invoiceDate"));
                            String ab_invoice_type = Helper.nullcheckString(c.getString("pr_typeofinvoice"));

                            String ab_rev_charge = Helper.nullcheckString(c.getString("pr_reverseCharge"));
                            String ab_to_period = Helper.nullcheckString(c.getString("pr_financialPeriod"));
                            String ab_place_of_supply = Helper.nullcheckString(c.getString("pr_pos"));
                            String ab_total_invoice_value = Helper.nullcheckDouble(c.getString("pr_invoiceValue"));
                            String ab_total_taxable_value = Helper.nullcheckDouble(c.getString("pr_taxableValue"));
                            String ab_total_tax = Helper.nullcheckDouble(c.getString("pr_taxValue"));
                            String ab_description = Helper.nullcheckString(c.getString("pr_invoiceSubType"));
                            if (ab_invoice_type.equalsIgnoreCase("cnr") || ab_invoice_type.equalsIgnoreCase("dnr")) {
                                ab_invoice_type = "CNR";
                            }

                            String ab_igst = Helper.nullcheckDouble(c.getString("pr_igstAmt"));
                            String ab_cgst = Helper.nullcheckDouble(c.getString("pr_cgstAmt"));
                            String ab_sgst = Helper.nullcheckDouble(c.getString("pr_sgstAmt"));
                            String ab_cess = Helper.nullcheckDouble(c.getString("pr_cessAmt"));
                            String ab_ref_invoiceno = Helper.nullcheckString(c.getString("pr_refrInvoiceNo"));
                            String ab_ref_invoicedate = Helper.nullcheckString(c.getString("pr_refrInvoiceDate"));
                            String ab_creditunrejon = Helper.nullcheckString(c.getString("pr_cdnReason"));

                            String Status = Helper.nullcheckString(c.getString("validationStatus"));
                            String p_flag = Helper.nullcheckString(c.getString("pr_flag"));

                            String reconType = Helper.nullcheckString(c.getString("reconType"));
                            // Same manual-reason test as the Match select-all: reconType must be
                            // non-empty and not Auto Match or Round off, compared ignoring case.
                            if (!reconType.equalsIgnoreCase("") && !reconType.equalsIgnoreCase("Auto Match") && !reconType.equalsIgnoreCase("Round off")) {
                                countReason++;
                            }
                            // The arguments are positional: seller details, then the GSTR-2A side,
                            // then the purchase side, then remark, mismatch columns, an empty
                            // string, status, row type, recon type, another empty string, pr_flag,
                            // purchase invoice type and sub type. Reordering them silently changes
                            // which getter returns which value.
                            MismatchReports obj = new MismatchReports(gs_SupplierGSTIN, gs_trade_name, gs_supplier_name,
                                    gs_pos, gs_invNo,

                                    gs_invoice_no, gs_to_period, gs_invoice_type, gs_rev_charge_sgst,
                                    gs_place_of_supply, gs_invoice_date, gs_total_invoice_value,
                                    gs_total_taxable_value, gs_total_tax,
                                    gs_igst, gs_cgst, gs_sgst, gs_cess,
                                    gs_ref_invoiceno, gs_ref_invoicedate,
                                    gs_creditunrejon,

                                    ab_inv_no, ab_to_period, ab_invoice_type, ab_rev_charge,
                                    ab_place_of_supply, ab_invoice_date, ab_total_invoice_value,
                                    ab_total_taxable_value, ab_total_tax,
                                    ab_igst, ab_cgst, ab_sgst, ab_cess,
                                    ab_ref_invoiceno, ab_ref_invoicedate,
                                    ab_creditunrejon,

                                    gs_recon_remark, gs_rev_charge, "", Status, type, gs_recon_type, "", p_flag, ab_invoice_type, ab_description);

                            // Header IDs of both sides are kept so that accept can send both, and
                            // undo can pick one by row type.
                            obj.setGs_headerId(Helper.nullcheckString(c.getString("g2a_invoiceHeaderID")));
                            obj.setAb_headerId(Helper.nullcheckString(c.getString("pr_invoiceHeaderID")));

                            CommonConstants.mismatchReportList.add(obj);

                            if (Status.equalsIgnoreCase("MATCHED")) {
                            }
                        }
                        // The displayed list starts as a full copy of everything loaded, with no
                        // search applied.
                        tempMisMatchList = new ArrayList<>();
                        tempMisMatchList.addAll(CommonConstants.mismatchReportList);
                        // Purchase register views show purchase totals in the single header, and
                        // the other views show GSTR-2A totals. The double header below always
                        // receives both sets.
                        if (ReconGSTR2Activity.this.type.equalsIgnoreCase("InPR") || ReconGSTR2Activity.this.type.equalsIgnoreCase("InPRAccept") || ReconGSTR2Activity.this.type.equalsIgnoreCase("InPRReject")) {
                            total_invoice_value.setText("\u20b9" + Helper.formatAmount(purInvoiceValueStatus));
                            total_taxable_value.setText("\u20b9" + Helper.formatAmount(purInvoiceTaxableStatus));
                        } else {
                            total_invoice_value.setText("\u20b9" + Helper.formatAmount(invoiceValueStatus));
                            total_taxable_value.setText("\u20b9" + Helper.formatAmount(invoiceTaxableStatus));
                        }
                        gstr2a_total_invoice_value.setText("\u20b9" + Helper.formatAmount(invoiceValueStatus));
                        gstr2a_total_taxable_value.setText("\u20b9" + Helper.formatAmount(invoiceTaxableStatus));

                        purchase_total_invoice_value.setText("\u20b9" + Helper.formatAmount(purInvoiceValueStatus));
                        purchase_total_taxable_value.setText("\u20b9" + Helper.formatAmount(purInvoiceTaxableStatus));

                        // There are three outcomes. No rows hides search, select-all and export.
                        // Over 100 rows hides the list and search but keeps export so the data can
                        // still be downloaded. Otherwise the adapter shows the rows with every
                        // action item.
                        if (tempMisMatchList.size() == 0) {
                            checkAll.setTitle("Select All");
                            Toast.makeText(ReconGSTR2Activity.this, "No Data Found", Toast.LENGTH_LONG).show();
                            rvAllInvoice.setVisibility(View.GONE);
                            nodate.setVisibility(View.VISIBLE);
                            setActionItems(false, false);
                        } else {
                            if (tempMisMatchList.size() > 100) {
                                checkAll.setTitle("Select All");
                                rvAllInvoice.setVisibility(View.GONE);
                                nodate.setVisibility(View.VISIBLE);
                                nodate.setText("Data is too long. Please download the excel");
                                setActionItems(false, true);
                            } else {
                                // Only this branch shows the data layout hidden at the start of
                                // the request.
                                data.setVisibility(View.VISIBLE);
                                mismatchAdapter = new MismatchAdapter(ReconGSTR2Activity.this, tempMisMatchList, flag, type, report);
                                rvAllInvoice.setAdapter(mismatchAdapter);
                                rvAllInvoice.setVisibility(View.VISIBLE);
                                nodate.setVisibility(View.GONE);
                                setActionItems(true, true);
                            }
                        }

                        // In the Match view, select-all is hidden when no row has a manual reason,
                        // because it would tick nothing there.
                        if (type.equalsIgnoreCase("Match")) {
                            if (countReason == 0)
                                checkAll.setVisible(false);
                        }


                        // This runs after setActionItems. For the types it handles, its checkAll
                        // and export visibility takes precedence, except that select-all stays
                        // hidden for an empty or over-100 list.
                        ChangeHeaderName(tempMisMatchList);
                        if (tempMisMatchList.size() == 0 || tempMisMatchList.size() > 100) {
                            checkAll.setVisible(false);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR2Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETRECONSILATION_REPORT + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // The progress dialog is closed in finally so a parse failure does not
                        // leave the non-cancelable dialog blocking the screen.
                        if (GetGstr2ASessionProgressDialog.isShowing()) {
                            GetGstr2ASessionProgressDialog.dismiss();
                        }
                        // Logs the stopwatch time whether parsing succeeded or failed.
                        mHandler.sendEmptyMessage(MSG_STOP_TIMER);
                    }


                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    try {

                        if (GetGstr2ASessionProgressDialog.isShowing()) {
                            GetGstr2ASessionProgressDialog.dismiss();
                        }
                        // The no-connection panel, which holds the retry button, is shown for
                        // every error type; only a server error also shows a popup with its status
                        // code.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            Helper.log(TAG, getResources().getString(R.string.serverError));
                            Helper.errorCodePopup(ReconGSTR2Activity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Helper.log(TAG, getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            Helper.log(TAG, getResources().getString(R.string.timeoutError));
                        }

                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR2Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }

                }

            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Every request in this class sends the shared headers from
                    // AppController.addHeaders.
                    return AppController.addHeaders();
                }

            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Offline, both the list and the no-data text are hidden, so only the no-connection
            // panel and its message remain.
            rvAllInvoice.setVisibility(View.GONE);
            nodate.setVisibility(View.GONE);
            if (GetGstr2ASessionProgressDialog.isShowing()) {
                GetGstr2ASessionProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * status controls the search item, while action controls select-all and export, and filter is
     * always hidden. Select-all is hidden again for lists over 100 rows even when action is true.
     */
    private void setActionItems(boolean status, boolean action) {
        Helper.log(TAG, "Status: " + status);
        searchViewMenu.setVisible(status);
        filter.setVisible(false);
        checkAll.setVisible(action);
        exportExcel.setVisible(action);
        if (tempMisMatchList.size() > 100) {
            checkAll.setVisible(false);
        }
    }

    /**
     * Sends the checked rows to the accept endpoint with the given remark, then shows the
     * per-invoice results. Only the from month and year of the period go into the URL.
     */
    private void AcceptReconciliationReport(final String remark) {
        AppController.getInstance().trackEvent("Update GSTR2A Reconciliation Action API", getResources().getString(R.string.API), TAG);

        // Accept and undo share this dialog field, so their callbacks dismiss whichever dialog was
        // opened last.
        GetGstr2AProgressDialog = new SpotsDialog(this, R.style.Custom);
        GetGstr2AProgressDialog.setCancelable(false);
        GetGstr2AProgressDialog.show();

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();


        try {
            String gstin = AppController.getInstance().getUserGSTIN();
            String companyId = AppController.getInstance().getUserCompanyId();
            json.put("gstin", gstin);
            json.put("companyID", companyId);

            // Each invoice object carries both sides' header IDs, numbers, return months and
            // types. The remark and status are the same for every entry.
            for (int i = 0; i < Checked_List.size(); i++) {
                JSONObject cb = new JSONObject();
                cb.put("g2aInvoiceHeaderId", Checked_List.get(i).getGs_headerId());
                cb.put("prInvoiceHeaderId", Checked_List.get(i).getAb_headerId());
                cb.put("g2aInvoiceNo", Checked_List.get(i).getGs_ivNo());
                cb.put("prInvoiceNo", Checked_List.get(i).getAb_ivNo());
                cb.put("status", ReconGSTR2Activity.this.ButtonStatus);
                cb.put("remark", remark);
                cb.put("sellerGstin", Checked_List.get(i).getGSTIN_no());
                cb.put("g2aReturnmonth", Checked_List.get(i).getGs_financialPeriod());
                cb.put("prReturnmonth", Checked_List.get(i).getAb_financialPeriod());
                cb.put("g2aInvoiceType", Checked_List.get(i).getGs_type_of_inv());
                cb.put("prInvoiceType", Checked_List.get(i).getAb_type_of_inv());

                jsonArray.put(cb);
            }
            json.put("invoice", jsonArray);
            Helper.log(TAG, json.toString());

        } catch (Exception e) {
            // A failure while building the body is only logged; the request is still sent with
            // whatever was put before the failure.
            Helper.sendCrashReportDetails(ReconGSTR2Activity.this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error  :" + e);
            e.printStackTrace();
        }

        // financialMonth and financialYear take the from month and year, dateFromTo[0] and
        // dateFromTo[1]; the to part of the period is not sent.
        String url = Uri.parse(CommonConstants.ACCEPTRECONSILATION_REPORT).buildUpon()
                .appendQueryParameter("buyerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialMonth", dateFromTo[0])
                .appendQueryParameter("financialYear", dateFromTo[1])
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .build().toString();
        Helper.log(TAG, url);

        rr_NoConnection.setVisibility(View.GONE);
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {


            // PUT with the JSON body built above; the listener receives the parsed JSON response.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, json, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {


                    Helper.log(TAG, response.toString());
                    try {

                        // The response must hold a "response" array. Without it the catch runs and
                        // no result dialog appears, but finally still closes the progress dialog.
                        JSONArray saveArray = response.getJSONArray("response");
                        showITCSaveresponse(saveArray);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR2Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        if (GetGstr2AProgressDialog.isShowing()) {
                            GetGstr2AProgressDialog.dismiss();
                        }
                    }


                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    try {

                        if (GetGstr2AProgressDialog.isShowing()) {
                            GetGstr2AProgressDialog.dismiss();
                        }

                        // Unlike the report request, failures here show a toast and leave the list
                        // on screen instead of showing the retry panel.
                        if (error instanceof NetworkError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            Helper.errorCodePopup(ReconGSTR2Activity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                        }

                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR2Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }

                }

            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            // Offline, the request is not queued and the no-connection panel is shown with its
            // message.
            if (GetGstr2AProgressDialog.isShowing()) {
                GetGstr2AProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

    /**
     * Current spinner choice in the remark dialog, kept in a field so the click handler reads the
     * latest selection.
     */
    private String selectedRemark = "";

    /**
     * Shows a non-cancelable remark picker. Confirming calls AcceptReconciliationReport with the
     * chosen remark, and only the close icon dismisses it without sending.
     */
    private void addRemark(final Activity context) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.recon_remark_action);
        dialog.setCancelable(false);

        ImageView close = dialog.findViewById(R.id.close);
        Spinner reason = dialog.findViewById(R.id.reason);
        final EditText remark = dialog.findViewById(R.id.remark);
        Button add_remark = dialog.findViewById(R.id.add_remark);

        remark.setVisibility(View.GONE);
        // The choices come from the remark string array resource. The free-text field starts
        // hidden and appears only for Others.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.remark));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reason.setAdapter(adapter);
        // Seeded with the first item so that a confirm before any selection callback still sends a
        // remark.
        selectedRemark = reason.getItemAtPosition(0).toString();
        reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedRemark = parent.getItemAtPosition(position).toString();
                if (selectedRemark.equalsIgnoreCase("Others")) {
                    remark.setVisibility(View.VISIBLE);
                } else {
                    remark.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        add_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Others requires non-blank text after trimming; otherwise the dialog stays open
                // and a toast appears. When the check passes, the trimmed text or the spinner
                // value becomes the remark.
                if (selectedRemark.equalsIgnoreCase("Others") && remark.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please enter remark", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    String remarks = "";
                    if (selectedRemark.equalsIgnoreCase("Others")) {
                        remarks = remark.getText().toString().trim();
                    } else {
                        remarks = selectedRemark;
                    }
                    AcceptReconciliationReport(remarks);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Undo request for the checked rows. from names the calling context and decides which side's
     * return month and invoice type are sent. It is posted to the undo endpoint with the same
     * query parameters as accept.
     */
    private void undoReconciliation(final String from) {
        AppController.getInstance().trackEvent("Undo GSTR2A Reconciliation Action API", getResources().getString(R.string.API), TAG);

        GetGstr2AProgressDialog = new SpotsDialog(this, R.style.Custom);
        GetGstr2AProgressDialog.setCancelable(false);
        GetGstr2AProgressDialog.show();

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            String gstin = AppController.getInstance().getUserGSTIN();
            String companyId = AppController.getInstance().getUserCompanyId();
            json.put("gstin", gstin);
            json.put("companyID", companyId);
            String retMonth, type;
            for (int i = 0; i < Checked_List.size(); i++) {
                JSONObject cb = new JSONObject();
                String invoiceHeaderId = "";
                // Purchase register rows (rowType PR, any case) send their purchase header ID;
                // every other row sends the GSTR-2A header ID.
                if (Checked_List.get(i).getRowType().equalsIgnoreCase("PR")) {
                    invoiceHeaderId = Checked_List.get(i).getAb_headerId();
                } else {
                    invoiceHeaderId = Checked_List.get(i).getGs_headerId();
                }
                cb.put("invoiceHeaderID", invoiceHeaderId);
                cb.put("invoiceNo", Checked_List.get(i).getIvNo());
                cb.put("sellerGstin", Checked_List.get(i).getGSTIN_no());

                // inGstr2aUndo and inGSRejectUndo take the GSTR-2A return month and type; any
                // other value takes the purchase side.
                if (from.equalsIgnoreCase("inGstr2aUndo") || from.equalsIgnoreCase("inGSRejectUndo")) {
                    retMonth = Checked_List.get(i).getGs_financialPeriod();
                    type = Checked_List.get(i).getGs_type_of_inv();
                } else {
                    retMonth = Checked_List.get(i).getAb_financialPeriod();
                    type = Checked_List.get(i).getAb_type_of_inv();
                }
                cb.put("returnMonth", retMonth);
                cb.put("invoiceType", type);
                // srno is always sent empty.
                cb.put("srno", "");

                jsonArray.put(cb);
            }
            json.put("invoice", jsonArray);
            Helper.log(TAG, json.toString());

        } catch (Exception e) {
            Helper.sendCrashReportDetails(ReconGSTR2Activity.this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error  :" + e);
            e.printStackTrace();
        }

        String url = Uri.parse(CommonConstants.UNDORECONSILATION_MATCH).buildUpon()
                .appendQueryParameter("buyerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialMonth", dateFromTo[0])
                .appendQueryParameter("financialYear", dateFromTo[1])
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .build().toString();
        Helper.log(TAG, url);

        rr_NoConnection.setVisibility(View.GONE);
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {


            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, json, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {


                    Helper.log(TAG, response.toString());
                    try {

                        // The results go through the same dialog as accept, whose OK button closes
                        // this screen.
                        JSONArray saveArray = response.getJSONArray("response");
                        showITCSaveresponse(saveArray);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR2Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        if (GetGstr2AProgressDialog.isShowing()) {
                            GetGstr2AProgressDialog.dismiss();
                        }
                    }


                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    try {

                        if (GetGstr2AProgressDialog.isShowing()) {
                            GetGstr2AProgressDialog.dismiss();
                        }

                        if (error instanceof NetworkError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            Helper.errorCodePopup(ReconGSTR2Activity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(ReconGSTR2Activity.this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                        }

                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR2Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }

                }

            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            if (GetGstr2AProgressDialog.isShowing()) {
                GetGstr2AProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

    /**
     * Turns the per-invoice result array into Invoices items and lists them in a dialog. A parse
     * failure stops the loop at that element, but the dialog still opens with the items read so
     * far, so an empty or failed array shows an empty list.
     */
    private void showITCSaveresponse(JSONArray com) {

        ArrayList<Invoices> data = new ArrayList<Invoices>();

        String invoiceNo, status, reason;
        try {
            for (int i = 0; i < com.length(); i++) {
                JSONObject responseData = com.getJSONObject(i);
                status = responseData.getString("status");
                invoiceNo = responseData.getString("invoiceNo");
                reason = responseData.getString("reason");
                Invoices invData = new Invoices();
                invData.setInv_status(status);
                invData.setInvoiceNo(invoiceNo);
                // The reason text is stored with setComVendName, while status and invoice number
                // use their own setters.
                invData.setComVendName(reason);
                data.add(invData);
            }
        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }

        // The dialog keeps the default cancel behaviour, so Back can dismiss it without running
        // the OK handler; the screen then stays open and the reload flag is not set.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);


        TextView heading = dialog.findViewById(R.id.heading);
        Button ok = dialog.findViewById(R.id.ok);
        heading.setText("GSTR2 Reconciliation Response");
        RecyclerView mrecyclerView = dialog.findViewById(R.id.rv_status);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mrecyclerView.setHasFixedSize(true);
        MultipleSelectionAdapter adapter = new MultipleSelectionAdapter(this, data);
        mrecyclerView.setAdapter(adapter);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK resets the select-all title, sets the static RECONACTIONMADE flag that
                // onResume checks, and finishes this activity.
                checkAll.setTitle("Select All");
                MismatchGSTR2Activity.RECONACTIONMADE = true;
                finish();
            }
        });
        dialog.show();
    }

}
