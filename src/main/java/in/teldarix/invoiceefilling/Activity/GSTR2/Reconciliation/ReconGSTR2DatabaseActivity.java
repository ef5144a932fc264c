/*
 * Shows one GSTR-2 reconciliation result set for a period and keeps it in ReconDatabase while the
 * screen is open. The report is downloaded with Volley, its JSON records are streamed into that
 * table, and rows are paged from it into a RecyclerView at offsets that step by 20 as the user
 * scrolls or searches. The table is the state every feature shares: search, select-all, the
 * accept, reject and undo actions and the Excel export all read or update it. Each new download
 * and onDestroy empty it. The first download starts from onCreateOptionsMenu, because its response
 * handler changes menu items that are assigned there.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.google.gson.stream.JsonReader;
import com.pnikosis.materialishprogress.ProgressWheel;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.MismatchGsonAdapter;
import in.teldarix.invoiceefilling.Adapter.MultipleSelectionAdapter;
import in.teldarix.invoiceefilling.BackgroundTask.DownloadExcelGsonService;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReportGson;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Database.ReconDatabase;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.Stopwatch;
import in.teldarix.invoiceefilling.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReconGSTR2DatabaseActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private final String TAG = ReconGSTR2DatabaseActivity.class.getSimpleName();
    /**
     * Last query passed to filterCompanies, already lowercased. Paging, select-all and export
     * reuse it while serachEnabled is true. It is static, so it outlives this activity and every
     * instance shares it.
     */
    public static String searchText = "";
    /**
     * Created in onCreate and used by every load, search, paging, select-all and action path, so
     * those paths must not run before onCreate.
     */
    ReconDatabase reconDatabase;
    @BindView(R.id.summary_supp_gstin)
    TextView summary_supp_gstin;
    @BindView(R.id.summary_supp_trade_name)
    TextView summary_supp_trade_name;
    @BindView(R.id.summary_supp_legal_name)
    TextView summary_supp_legal_name;
    @BindView(R.id.summary_recon_period)
    TextView summary_recon_period;
    @BindView(R.id.summary_excess)
    TextView summary_excess;
    @BindView(R.id.total_invoice_value)
    TextView total_invoice_value;
    @BindView(R.id.total_taxable_value)
    TextView total_taxable_value;
    @BindView(R.id.mismatched_no_of_invoices)
    TextView mismatched_no_of_invoices;
    @BindView(R.id.mismatched_invoice_value)
    TextView mismatched_invoice_value;
    @BindView(R.id.mismatched_tax_value)
    TextView mismatched_tax_value;
    @BindView(R.id.mismatched_taxable_value)
    TextView mismatched_taxable_value;
    @BindView(R.id.progress_gstr2_mismatch)
    ProgressWheel progress_gstr2_mismatch;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.data)
    LinearLayout data;
    @BindView(R.id.nodate)
    TextView nodate;
    @BindView(R.id.ll_all_summary)
    LinearLayout ll_all_summary;
    @BindView(R.id.recon_total_no_of_invoices)
    TextView recon_total_no_of_invoices;
    @BindView(R.id.recon_total_invoice_value)
    TextView recon_total_invoice_value;
    @BindView(R.id.recon_total_tax_value)
    TextView recon_total_tax_value;
    @BindView(R.id.recon_total_taxable_value)
    TextView recon_total_taxable_value;
    @BindView(R.id.rvAllInvoice)
    RecyclerView rvAllInvoice;
    @BindView(R.id.total_invoice_text)
    TextView total_invoice_text;
    @BindView(R.id.total_taxable_text)
    TextView total_taxable_text;
    @BindView(R.id.rl_single)
    RelativeLayout rl_single;
    @BindView(R.id.rl_double)
    RelativeLayout rl_double;
    private DisplayMetrics dm;
    private Gson gson;
    private int oldmonth;
    private int oldyear;
    /**
     * Written by the scroll listener in onCreate on each downward scroll, then compared to decide
     * whether the last row is on screen.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    @BindView(R.id.gstr2a_no_of_invoices)
    TextView gstr2a_no_of_invoices;
    @BindView(R.id.gstr2a_total_invoice_value)
    TextView gstr2a_total_invoice_value;
    @BindView(R.id.gstr2a_total_taxable_value)
    TextView gstr2a_total_taxable_value;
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
    @BindView(R.id.purchase_total_invoice_value)
    TextView purchase_total_invoice_value;
    @BindView(R.id.purchase_total_taxable_value)
    TextView purchase_total_taxable_value;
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
    /**
     * Progress dialog for the accept, reject and undo PUT calls. Each call creates a new one, and
     * the success, error or offline path of that call dismisses it.
     */
    private AlertDialog getGstr2AProgressDialog;
    /**
     * Progress dialog for the report download; onDestroy also dismisses it if it is still showing.
     */
    private AlertDialog getGstr2ASessionProgressDialog;
    /**
     * Screen mode from the "Type" extra, compared case-insensitively with values such as "Match",
     * "InPR" and "ALL_Records". It picks the titles, which totals setSummary shows in the headline
     * fields, and the undo variant sent to undoReconciliation.
     */
    private String type = "";
    /**
     * Sent as the "type" query parameter of every download URL and saved as "reconType" with each
     * Excel export.
     */
    private String typename= "";
    /**
     * Seller GSTIN from the extras, empty by default. When it is not empty, the download URL gains
     * a "sellerGstin" parameter.
     */
    private String gstin = "";
    private String returnMonth = "";
    private MismatchGsonAdapter mismatchAdapter;
    private MenuItem searchViewMenu, filter;
    /**
     * Static so the static checkAll() and uncheckbox() can retitle it; it is null until
     * onCreateOptionsMenu has run. Its title also holds the select-all state: when the title is
     * "Select All", the next tap ticks every row.
     */
    private static MenuItem checkAll;
    private MenuItem exportExcel;
    private SearchView searchView;
    /**
     * List the current adapter displays. Scrolling appends pages to it in place, while reloads
     * replace it with a new list and a new adapter.
     */
    private ArrayList<MismatchReportGson> tempMisMatchList = new ArrayList<>();
    private ArrayList<MismatchReports> AllMisMatchList = new ArrayList<>();
    /**
     * Select-all state handed to each new MismatchGsonAdapter: true after a Select All tap and
     * false after UnSelect All.
     */
    private boolean flag = false;
    /**
     * Set by readJsonStream to the number of records whose reconType is not empty, "Auto Match" or
     * "Round off". Search and select-all recount it only in Match mode. A Match load that leaves
     * it at 0 hides select-all.
     */
    public static long countReason;
    /**
     * "Accept" or "Reject", chosen by the tapped menu item and written as "status" on every
     * invoice AcceptReconciliationReport sends.
     */
    private String ButtonStatus = "";
    /**
     * The "date" extra split on commas into from month, from year, to month and to year, in that
     * order. Indexes 0 and 1 also go into the accept and undo URLs.
     */
    private String[] dateFromTo;
    /**
     * Rows that accept, reject and undo send. It is re-read from the table each time one of those
     * menu items is tapped.
     */
    private ArrayList<MismatchReportGson> Checked_List = new ArrayList<>();
    private ArrayList<MismatchReports> tempMisMatchListforsearch = new ArrayList<>();
    private String selectedType = "";
    private String respon = "";
    /**
     * The unsplit "date" extra, stored with each export under "date".
     */
    private String fullDate = "";
    private String legalName = "";
    private String deficit = "";
    /**
     * Empty for a normal screen. "report" or "reportFinancial" gives a read-only view with no
     * select-all and no action menu, and "reportFinancial" also switches the download endpoint.
     */
    private String report = "";

    /**
     * Message codes for mHandler: start the stopwatch, stop it, or log the running time.
     */
    private final int MSG_START_TIMER = 0;
    private final int MSG_STOP_TIMER = 1;
    private final int MSG_UPDATE_TIMER = 2;

    private final Stopwatch timer = new Stopwatch();
    /**
     * Milliseconds between the elapsed-time log lines written while a response is being processed.
     */
    private final int REFRESH_RATE = 100;
    /**
     * Times how long a download response takes to process. START starts the stopwatch and the
     * update loop. UPDATE logs the elapsed time and posts itself again. STOP removes any queued
     * UPDATE, which ends the loop, and logs the total. The no-argument Handler binds to the looper
     * of the thread that creates the activity, so messages run there.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);

            switch (m.what) {

                case MSG_START_TIMER:
                    timer.start();
                    // The first UPDATE is sent right away; each later one is delayed by
                    // REFRESH_RATE.
                    mHandler.sendEmptyMessage(MSG_UPDATE_TIMER);

                    break;

                case MSG_UPDATE_TIMER:
                    Helper.log("Update", timer.getElapsedTime() + "");
                    // log the elapsed time again after REFRESH_RATE milliseconds
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, REFRESH_RATE);
                    break;
                case MSG_STOP_TIMER:
                    mHandler.removeMessages(MSG_UPDATE_TIMER); // no more updates.
                    timer.stop();

                    // Splits the elapsed milliseconds for the log. For example, 125437 ms gives
                    // sec 125, min 2, sec 5 and mills 437, which is logged as "2:05:437".
                    int sec = (int) (timer.getElapsedTime() / 1000);
                    int min = sec / 60;
                    sec = sec % 60;
                    int mills = (int) (timer.getElapsedTime() % 1000);
                    Helper.log("Stop", min + ":" + String.format("%02d", sec) + ":" + String.format("%03d", mills));

                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Remark picked in the addRemark spinner; it is sent as-is unless it is "Others", in which
     * case the typed text is sent.
     */
    private String selectedRemark = "";
    /**
     * Number of rows the current view can page through: every stored record after a download, or
     * the match count for a search. Paging stops once the adapter holds this many rows.
     */
    private long totalData = 0;
    /**
     * Page counter for scrolling. A read uses offset (count - 1) * 20, so count 2 reads offset 20
     * and count 3 reads offset 40. Every full reload reads the first page itself and then sets
     * count to 2.
     */
    private int count = 1;
    private boolean loading = true;
    /**
     * True while a non-empty query is active. Paging, select-all and export then read
     * searchRecon(searchText, ...) instead of getLimitRecon.
     */
    private boolean serachEnabled = false;

    /**
     * Sends accept or reject for every ticked row. The JSON body carries the company GSTIN and id
     * plus an "invoice" array, and it goes by PUT. On success the server's per-invoice results are
     * shown by showITCSaveresponse, which ends the screen when dismissed. The caller must set
     * ButtonStatus and Checked_List first.
     */
    private void AcceptReconciliationReport(final String remarks) {
        AppController.getInstance().trackEvent("Update GSTR2A Reconciliation Action API", getResources().getString(R.string.API), TAG);
        getGstr2AProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGstr2AProgressDialog.setCancelable(false);
        getGstr2AProgressDialog.show();

        JSONObject mJsonObject = new JSONObject();
        JSONArray mJsonInvoiceArray = new JSONArray();

        // If building the body throws, the error is reported and the request still goes out with
        // whatever was added before the failure.
        try {
            mJsonObject.put("gstin", CommonConstants.selectedCompanyGSTIN);
            mJsonObject.put("companyID", CommonConstants.selectedCompanyId);

            // One entry per ticked row, carrying both the GSTR-2A ("g2a") and purchase register
            // ("pr") header ids, invoice numbers, return months and invoice types. Status and
            // remark are the same for every entry.
            for (int a = 0; a < Checked_List.size(); a++) {

                JSONObject pr_object = new JSONObject();

                pr_object.put("g2aInvoiceHeaderId", Checked_List.get(a).getGs_header_id());
                pr_object.put("prInvoiceHeaderId", Checked_List.get(a).getAb_header_id());
                pr_object.put("g2aInvoiceNo", Checked_List.get(a).getGs_ivNo());
                pr_object.put("prInvoiceNo", Checked_List.get(a).getAb_ivNo());
                pr_object.put("status", ButtonStatus);
                pr_object.put("remark", remarks);
                pr_object.put("sellerGstin", Checked_List.get(a).getGSTIN_no());
                pr_object.put("g2aReturnmonth", Checked_List.get(a).getGs_financialPeriod());
                pr_object.put("prReturnmonth", Checked_List.get(a).getAb_financialPeriod());
                pr_object.put("g2aInvoiceType", Checked_List.get(a).getGs_type_of_inv());
                pr_object.put("prInvoiceType", Checked_List.get(a).getAb_type_of_inv());
                pr_object.put("srno", "");
                mJsonInvoiceArray.put(pr_object);

            }

            mJsonObject.put("invoice", mJsonInvoiceArray);
            Helper.log(TAG, mJsonObject.toString());
        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error  :" + e);
            e.printStackTrace();
        }

        // Only the starting month and year (dateFromTo[0] and [1]) go into the query, even when
        // the screen spans a range.
        final String url = Uri.parse(CommonConstants.ACCEPTRECONSILATION_REPORT)
                .buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", dateFromTo[0])
                .appendQueryParameter("financialYear", dateFromTo[1])
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .build().toString();

        Helper.log(TAG, url);

        rr_NoConnection.setVisibility(View.GONE);

        // Offline check before queuing. Without a connection the dialog is closed and the
        // no-connection panel is shown instead of sending.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, mJsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());

                            try {

                                // A body without a "response" array throws here; the catch reports
                                // it and no result dialog appears.
                                JSONArray postArray = response.getJSONArray("response");

                                showITCSaveresponse(postArray);

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ReconGSTR2DatabaseActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            } finally {
                                if (getGstr2AProgressDialog.isShowing())
                                    getGstr2AProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast toast;
                    try {
                        if (getGstr2AProgressDialog.isShowing())
                            getGstr2AProgressDialog.dismiss();

                        // Maps the Volley error class to a toast. ParseError reuses the network
                        // message. ServerError also opens the status-code popup. Any other error
                        // class is only logged.
                        if (error instanceof NetworkError) {

                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {

                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                            toast.show();
                            Helper.errorCodePopup(ReconGSTR2DatabaseActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                            toast.show();

                        } else if (error instanceof ParseError) {
                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {

                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR2DatabaseActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            if (getGstr2AProgressDialog.isShowing())
                getGstr2AProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Sets the title, which totals panel is shown (rl_single for one-sided modes, rl_double for
     * the mismatch modes) and the select-all visibility for the current type and report. A type
     * not matched below changes nothing but the re-applied margins.
     */
    private void ChangeHeaderName(ArrayList<MismatchReportGson> misMatchList) {

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) data.getLayoutParams();

        // Both report modes are read-only: they hide both summary panels and select-all, and drop
        // the margins of the data layout.
        if (report.equalsIgnoreCase("report") || report.equalsIgnoreCase("reportFinancial")) {
            rl_single.setVisibility(View.GONE);
            rl_double.setVisibility(View.GONE);
            checkAll.setVisible(false);

            // The margins are changed only here and in ALL_Records. Every other branch re-applies
            // the layout's current margins unchanged at the end.
            lp.setMargins(0, 0, 0, 0);
        } else {
            // Match and RoundOff leave select-all as it is; every other listed mode except
            // ALL_Records shows it. The purchase register and GSTR-2A modes also relabel the
            // totals captions.
            if (type.equalsIgnoreCase("Match")) {
                getSupportActionBar().setTitle("Matched");
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
            } else if (type.equalsIgnoreCase("InPRAccept")) {
                getSupportActionBar().setTitle("Purchase Register Accept");
                total_invoice_text.setText("Purchase Total Invoice");
                total_taxable_text.setText("Purchase Total Taxable");
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
                checkAll.setVisible(true);
            } else if (type.equalsIgnoreCase("InPRReject")) {
                getSupportActionBar().setTitle("Purchase Register Reject");
                total_invoice_text.setText("Purchase Total Invoice");
                total_taxable_text.setText("Purchase Total Taxable");
                rl_single.setVisibility(View.VISIBLE);
                rl_double.setVisibility(View.GONE);
                checkAll.setVisible(true);
            }  else if (type.equalsIgnoreCase("INV_MISMAT")) {
                getSupportActionBar().setTitle("Invoice Mismatch");
                rl_single.setVisibility(View.GONE);
                rl_double.setVisibility(View.VISIBLE);
                checkAll.setVisible(true);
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

                lp.setMargins(0, 0, 0, 0);
            } else if (type.equalsIgnoreCase("RoundOff")) {
                getSupportActionBar().setTitle("Round Off");
                rl_single.setVisibility(View.GONE);
                rl_double.setVisibility(View.GONE);
            }
        }

        // Re-applies the layout params so the margin change takes effect.
        data.setLayoutParams(lp);
        data.requestLayout();
    }

        /**
         * Opens a remark picker before accept or reject. The spinner lists R.array.remark, and
         * "Others" reveals a free-text box. Add sends either the spinner label or the trimmed
         * typed text to AcceptReconciliationReport, and close dismisses without sending anything.
         */
        private void addRemark(final Activity context) {

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.recon_remark_action);
        dialog.setCancelable(false);

        ImageView close = dialog.findViewById(R.id.close);
        Spinner spinreason = dialog.findViewById(R.id.reason);
        final EditText enterremark = dialog.findViewById(R.id.remark);
        Button add = dialog.findViewById(R.id.add_remark);

        enterremark.setVisibility(View.GONE);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.remark));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinreason.setAdapter(adapter);

        // Seeded from the first item, so Add sends a valid remark even if the spinner callback has
        // not fired yet.
        selectedRemark = spinreason.getItemAtPosition(0).toString();

        spinreason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedRemark = parent.getItemAtPosition(position).toString();

                // Only "Others" (any case) needs typed text; every other choice hides the box.
                if (selectedRemark.equalsIgnoreCase("Others")) {
                    enterremark.setVisibility(View.VISIBLE);
                } else {
                    enterremark.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks Add while "Others" is chosen and the box is blank or only spaces; the
                // dialog stays open.
                if (selectedRemark.equalsIgnoreCase("Others") && enterremark.getText().toString().trim().equalsIgnoreCase(""))
                    Toast.makeText(context, "Please enter remark", Toast.LENGTH_SHORT).show();
                else {
                    dialog.dismiss();

                    if (selectedRemark.equalsIgnoreCase("Others"))
                    {
                        AcceptReconciliationReport(enterremark.getText().toString().trim());
                    }
                    else
                        AcceptReconciliationReport(selectedRemark);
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
     * Retitles the shared select-all item to the ticked state. It must only run after
     * onCreateOptionsMenu has assigned checkAll.
     */
    public static void checkAll() {
        checkAll.setTitle("UnSelect All");
    }

    /**
     * Resets the select-all title so that the next tap ticks all rows again.
     */
    public static void uncheckbox() {
        checkAll.setTitle("Select All");
    }

    /**
     * Rebuilds the list for a search query. Empty text returns to the unfiltered table, and other
     * text pages through searchRecon. Both branches read the first page at offset 0, reset
     * totalData and the summary totals, and replace the adapter so that paging continues from page
     * 2.
     */
    private void filterCompanies(String text) {

        searchText = text;
        // Reset first so that the following count read sets the paging limit for the new query.
        totalData = 0;

        double[] total;

        if (text.equalsIgnoreCase("")) {
            // count is reset to 0 for the first read, then set to 2 after the first page is read further down.
            count = 0;
            serachEnabled = false;
            // Offset 0 is the first page of the unfiltered table.
            List<MismatchReportGson> limit = reconDatabase.getLimitRecon(0);
            tempMisMatchList = new ArrayList<>();
            tempMisMatchList.addAll(limit);

            // In Match mode countReason is recounted with searchText, which is empty in this
            // branch.
            if (type.equalsIgnoreCase("Match")) {
                countReason = reconDatabase.searchMatchReconCount(searchText);
            }

            totalData = reconDatabase.getReconCount();
            Helper.log(TAG, "Total DB Size:- " + totalData);
            total = reconDatabase.getTotalValueRecon("");
        } else {
            count = 0;
            serachEnabled = true;
            // count was just set to 0, so this is also the first page (offset 0) of the matches.
            List<MismatchReportGson> limit = reconDatabase.searchRecon(text, count);
            tempMisMatchList = new ArrayList<>();
            tempMisMatchList.addAll(limit);

            if (type.equalsIgnoreCase("Match")) {
                countReason = reconDatabase.searchMatchReconCount(searchText);
            }

            totalData = reconDatabase.searchReconCount(text);
            Helper.log(TAG, "Limit DB Size:- " + limit.size());
            Helper.log(TAG, "Search DB Size:- " + totalData);
            // The totals cover every row matching the text, not just the page shown.
            total = reconDatabase.getTotalValueSearchRecon(text);
        }

        setSummary(total);

        // The first page has been read, so the next scroll reads offset (2 - 1) * 20 = 20.
        count = 2;

        // An empty result shows the "no data" text instead of the list.
        if (tempMisMatchList.size() == 0) {
            rvAllInvoice.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
        } else {
            rvAllInvoice.setVisibility(View.VISIBLE);
            nodate.setVisibility(View.GONE);
        }
        // A new adapter over the new list, passed the current select-all flag so the rows show the
        // right tick state.
        mismatchAdapter = new MismatchGsonAdapter(ReconGSTR2DatabaseActivity.this, tempMisMatchList, flag, type, report);
        rvAllInvoice.setAdapter(mismatchAdapter);
    }

    /**
     * Flattens rows into one export string. The fields of a row are joined with "~" and each row
     * ends with "#". Each row has 43 fields: the user's GSTIN, seller and party names, then the
     * GSTR-2A side, the purchase register side, and the remark, mismatch columns, status, recon
     * type and row type. An empty list gives "". The position of a field is its only label, so the
     * order must not change.
     */
    private String getExcelData(ArrayList<MismatchReportGson> misMatchList) {
        String data = "";

        Helper.log(TAG,"Started Excel Data");

        for (int i = 0; i < misMatchList.size(); i++) {
            data += AppController.getInstance().getUserGSTIN() + "~" +
                    misMatchList.get(i).getGSTIN_no() + "~" +
                    misMatchList.get(i).getCustomerName() + "~" +
                    misMatchList.get(i).getTradeName() + "~" +
                    misMatchList.get(i).getGs_ivNo() + "~" +
                    misMatchList.get(i).getGs_financialPeriod() + "~" +
                    misMatchList.get(i).getGs_ivDate() + "~" +
                    misMatchList.get(i).getGs_ivValue() + "~" +
                    misMatchList.get(i).getGs_ivTaxable() + "~" +
                    misMatchList.get(i).getGs_type_of_inv() + "~" +
                    misMatchList.get(i).getGs_subtype_of_inv() + "~" +
                    misMatchList.get(i).getGs_rev() + "~" +
                    misMatchList.get(i).getGs_pos() + "~" +
                    misMatchList.get(i).getGs_IGST() + "~" +
                    misMatchList.get(i).getGs_CGST() + "~" +
                    misMatchList.get(i).getGs_SGST() + "~" +
                    misMatchList.get(i).getGs_CESS() + "~" +
                    misMatchList.get(i).getGs_ivTax() + "~" +
                    misMatchList.get(i).getGs_ref_inv_no() + "~" +
                    misMatchList.get(i).getGs_ref_inv_date() + "~" +
                    misMatchList.get(i).getGs_cdn_Reason() + "~" +
                    misMatchList.get(i).getAb_ivNo() + "~" +
                    misMatchList.get(i).getAb_financialPeriod() + "~" +
                    misMatchList.get(i).getAb_ivDate() + "~" +
                    misMatchList.get(i).getAb_ivValue() + "~" +
                    misMatchList.get(i).getAb_ivTaxable() + "~" +
                    misMatchList.get(i).getAb_type_of_inv() + "~" +
                    misMatchList.get(i).getAb_subtype_of_inv() + "~" +
                    misMatchList.get(i).getAb_rev() + "~" +
                    misMatchList.get(i).getAb_pos() + "~" +
                    misMatchList.get(i).getAb_IGST() + "~" +
                    misMatchList.get(i).getAb_CGST() + "~" +
                    misMatchList.get(i).getAb_SGST() + "~" +
                    misMatchList.get(i).getAb_CESS() + "~" +
                    misMatchList.get(i).getAb_ivTax() + "~" +
                    misMatchList.get(i).getAb_ref_inv_no() + "~" +
                    misMatchList.get(i).getAb_ref_inv_date() + "~" +
                    misMatchList.get(i).getAb_cdn_Reason() + "~" +
                    misMatchList.get(i).getReconRemark() + "~" +
                    misMatchList.get(i).getMismatchColumns() + "~" +
                    misMatchList.get(i).getStatus() + "~" +
                    misMatchList.get(i).getReconType() + "~" +
                    misMatchList.get(i).getRowType() + "#";
        }

        return data;
    }

    /**
     * Reads every stored row, or every search match while serachEnabled is true. It reads
     * repeatedly at an offset equal to the number of rows already collected until a read returns
     * nothing. With 20-row reads and 45 rows, reads at 0, 20 and 40 return 20, 20 and 5, and the
     * read at 45 is empty and ends the loop.
     */
    private ArrayList<MismatchReportGson> getAllStoredRows() {
        ArrayList<MismatchReportGson> rows = new ArrayList<>();
        List<MismatchReportGson> limit;
        do {
            limit = serachEnabled ? reconDatabase.searchRecon(searchText, rows.size()) : reconDatabase.getLimitRecon(rows.size());
            rows.addAll(limit);
        } while (!limit.isEmpty());
        return rows;
    }

    /**
     * Downloads the report for the period, replaces the local table with it and shows the first
     * page. The month and year arguments go straight into the query, and the buyer GSTIN in the
     * query comes from CommonConstants.
     */
    private void getReconciliationReport(String buyerGSTIN, final String fromMonth, final String fromYear, final String toMonth, final String toYear) {

        AppController.getInstance().trackEvent("Get GSTR2A Reconciliation Invoice API", getResources().getString(R.string.API), TAG);
        getGstr2ASessionProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();

        final String url;

        // Without a seller GSTIN, "reportFinancial" uses the financial-return-period endpoint and
        // every other case the standard one. With a seller GSTIN, the standard endpoint is always
        // used and "sellerGstin" is added.
        if (gstin.equalsIgnoreCase("")) {

            if (report.equalsIgnoreCase("report")) {
                url = Uri.parse(CommonConstants.GETRECONSILATION_REPORT)
                        .buildUpon()
                        .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                        .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                        .appendQueryParameter("fromYear", fromYear)
                        .appendQueryParameter("fromMonth", fromMonth)
                        .appendQueryParameter("toYear", toYear)
                        .appendQueryParameter("toMonth", toMonth)
                        .appendQueryParameter("type", typename)
                        .build().toString();
            } else if (report.equalsIgnoreCase("reportFinancial")) {
                url = Uri.parse(CommonConstants.GETRECONFINANCIALRETURNPERIODREPORT)
                        .buildUpon()
                        .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                        .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                        .appendQueryParameter("fromYear", fromYear)
                        .appendQueryParameter("fromMonth", fromMonth)
                        .appendQueryParameter("toYear", toYear)
                        .appendQueryParameter("toMonth", toMonth)
                        .appendQueryParameter("type", typename)
                        .build().toString();
            } else {
                url = Uri.parse(CommonConstants.GETRECONSILATION_REPORT)
                        .buildUpon()
                        .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                        .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                        .appendQueryParameter("fromYear", fromYear)
                        .appendQueryParameter("fromMonth", fromMonth)
                        .appendQueryParameter("toYear", toYear)
                        .appendQueryParameter("toMonth", toMonth)
                        .appendQueryParameter("type", typename)
                        .build().toString();
            }

        } else
            url = Uri.parse(CommonConstants.GETRECONSILATION_REPORT)
                    .buildUpon()
                    .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                    .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                    .appendQueryParameter("fromYear", fromYear)
                    .appendQueryParameter("fromMonth", fromMonth)
                    .appendQueryParameter("toYear", toYear)
                    .appendQueryParameter("toMonth", toMonth)
                    .appendQueryParameter("type", typename)
                    .appendQueryParameter("sellerGstin", gstin)
                    .build().toString();

        Helper.log(TAG, url);

        // The list panel stays hidden until a successful response brings rows back.
        data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Helper.longLog(TAG, response);

                            // The stopwatch measures the whole parse, store and display step;
                            // finally stops it.
                            mHandler.sendEmptyMessage(MSG_START_TIMER);

                            try {

                                // Old rows are removed before parsing, so the table holds only
                                // this response.
                                reconDatabase.deleteAllRecon();
                                ll_all_summary.setVisibility(View.GONE);

                                // Streams the response into the table without building the whole
                                // list in memory. readJsonStream wraps the byte stream in its own
                                // reader.
                                try (ByteArrayInputStream inputStream = (new ByteArrayInputStream(response
                                        .getBytes(Charset.forName("UTF-8"))));
                                     InputStreamReader in = new InputStreamReader(inputStream)) {
                                    readJsonStream(inputStream);
                                }

                                // count 1 gives page (1 - 1) * 20 = 0, the first page, and the
                                // increment leaves count at 2 for the next scroll.
                                count = 1;
                                int page = ((count - 1) * 20);
                                List<MismatchReportGson> limit = reconDatabase.getLimitRecon(page);
                                tempMisMatchList = new ArrayList<>();
                                tempMisMatchList.addAll(limit);
                                Helper.log(TAG, "Limit DB Size:- " + limit.size());

                                count += 1;

                                // The totals come from every stored row, not just the first page.
                                double[] total = reconDatabase.getTotalValueRecon("");
                                setSummary(total);

                                // Three outcomes. No rows hides search, select-all and export.
                                // More than 100 rows hides the list but keeps select-all and
                                // export so the data can be downloaded. Otherwise the list and
                                // every action are shown.
                                if (tempMisMatchList.size() == 0) {
                                    checkAll.setTitle("Select All");
                                    Toast.makeText(ReconGSTR2DatabaseActivity.this, "No Data Found", Toast.LENGTH_LONG).show();
                                    rvAllInvoice.setVisibility(View.GONE);
                                    nodate.setVisibility(View.VISIBLE);
                                    setActionItems(false, false);
                                } else if (tempMisMatchList.size() > 100) {
                                    checkAll.setTitle("Select All");
                                    rvAllInvoice.setVisibility(View.GONE);
                                    nodate.setVisibility(View.VISIBLE);
                                    nodate.setText("Data is too long. Please download the excel");
                                    setActionItems(false, true);
                                } else {
                                    // data was hidden before the request; only this branch shows
                                    // it again.
                                    data.setVisibility(View.VISIBLE);
                                    mismatchAdapter = new MismatchGsonAdapter(ReconGSTR2DatabaseActivity.this, tempMisMatchList, flag, type, report);
                                    rvAllInvoice.setAdapter(mismatchAdapter);
                                    rvAllInvoice.setVisibility(View.VISIBLE);
                                    nodate.setVisibility(View.GONE);
                                    setActionItems(true, true);
                                }

                                // Runs after setActionItems and can show select-all again for some
                                // types, so the next line hides it last when there is nothing to
                                // select.
                                ChangeHeaderName(tempMisMatchList);
                                // A Match load with no manually reconciled row has nothing for select-all to tick.
                                if (tempMisMatchList.size() == 0 || (type.equalsIgnoreCase("Match") && countReason == 0))
                                    checkAll.setVisible(false);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ReconGSTR2DatabaseActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETRECONSILATION_REPORT + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // The dialog closes and the stopwatch stops whether or not
                                // processing threw.
                                if (getGstr2ASessionProgressDialog.isShowing())
                                    getGstr2ASessionProgressDialog.dismiss();

                                mHandler.sendEmptyMessage(MSG_STOP_TIMER);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getGstr2ASessionProgressDialog.isShowing())
                            getGstr2ASessionProgressDialog.dismiss();
                        // On any error the no-connection panel is shown; its retry button calls
                        // this method again.
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // Unlike the accept and undo calls, a download error shows no toast; only
                        // a ServerError shows a popup.
                        if (error instanceof NetworkError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            Helper.log(TAG, getResources().getString(R.string.serverError));
                            Helper.errorCodePopup(ReconGSTR2DatabaseActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Helper.log(TAG, getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            Helper.log(TAG, getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR2DatabaseActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };


            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);

        } else {
            // Offline: the list and empty text are both hidden, so only the no-connection panel is
            // visible.
            rvAllInvoice.setVisibility(View.GONE);
            nodate.setVisibility(View.GONE);
            if (getGstr2ASessionProgressDialog.isShowing())
                getGstr2ASessionProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Returns true when export may run now. On API 23 and above, a missing write permission is
     * requested with request code 1 and false is returned, so the export continues from
     * onRequestPermissionsResult once the user grants it.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Helper.log(TAG, "Permission is granted");
                return true;
            } else {

                Helper.log(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Helper.log(TAG,"Permission is granted");
            return true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            Helper.log(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
            //resume tasks needing this permission

            AlertDialog.Builder builder = new AlertDialog.Builder(ReconGSTR2DatabaseActivity.this);
            builder.setMessage("Do you want to Export Excel for " + dateFromTo[0] + " " + dateFromTo[1] + " - " + dateFromTo[2] + " " + dateFromTo[3] + "?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // setId counts exports in the "SETID" preferences. A non-zero count with 200
                    // or more rows in the list only changes the toast; the export still goes
                    // ahead.
                    SharedPreferences pref = getSharedPreferences("SETID", Context.MODE_PRIVATE);
                    int setId = pref.getInt("setId",0);
                    if(setId!=0 && tempMisMatchList.size()>=200)
                        Toast.makeText(ReconGSTR2DatabaseActivity.this, "Please wait for download to complete", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(ReconGSTR2DatabaseActivity.this, "Exporting has started ... Please see progress in notification bar.", Toast.LENGTH_SHORT).show();

                    SharedPreferences.Editor editor = getSharedPreferences("SETID", MODE_PRIVATE).edit();

                    // Exports every stored or matching row, not only the rows already paged into
                    // the list.
                    String excelData = getExcelData(getAllStoredRows());

                    editor.putInt("setId",  setId + 1);
                    editor.putString("reconType",typename);
                    editor.putString("list" , excelData);
                    editor.putString("date" , fullDate);
                    // commit() returns after the values are stored, so they are in place before
                    // the service is started.
                    editor.commit();

                    Intent i = new Intent(ReconGSTR2DatabaseActivity.this, DownloadExcelGsonService.class);
                    startService(i);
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
     * Search follows isEnable, while select-all and export both follow isCheckAll. The filter item
     * is always hidden.
     */
    private void setActionItems(boolean isEnable, boolean isCheckAll) {
        Helper.log(TAG, "Status: " + isEnable);
        searchViewMenu.setVisible(isEnable);
        filter.setVisible(false);
        checkAll.setVisible(isCheckAll);
        exportExcel.setVisible(isCheckAll);
    }

    /**
     * Fills the headline and both per-side totals from the array the table returns. Indexes 0 and
     * 1 are the GSTR-2A invoice and taxable values, and 3 and 4 are the purchase register ones.
     * The array needs at least five entries.
     */
    private void setSummary(double[] total) {
        // Purchase register modes show the purchase totals in the headline fields; every other
        // mode shows the GSTR-2A totals there.
        if(type.equalsIgnoreCase("InPR") || type.equalsIgnoreCase("InPRAccept") || type.equalsIgnoreCase("InPRReject")) {
            total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(total[3])));
            total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(total[4])));
        } else {
            total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(total[0])));
            total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(total[1])));
        }

        gstr2a_total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(total[0])));
        gstr2a_total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(total[1])));
        purchase_total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(total[3])));
        purchase_total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(total[4])));
    }

    /**
     * Shows the server's per-invoice result list for an accept, reject or undo call. If an entry
     * lacks "status", "invoiceNo" or "reason", parsing stops there and the entries read so far are
     * still shown.
     */
    private void showITCSaveresponse(JSONArray res) {
        ArrayList<Invoices> al_status = new ArrayList<>();

        try {
            for (int i = 0; i < res.length(); i++) {
                JSONObject prams = res.getJSONObject(i);

                String status = prams.getString("status");
                String invoiceNo = prams.getString("invoiceNo");
                String reason = prams.getString("reason");


                Invoices rr = new Invoices();
                rr.setInv_status(status);
                rr.setInvoiceNo(invoiceNo);
                // The reason text is carried in the vendor-name field of Invoices so
                // MultipleSelectionAdapter can display it.
                rr.setComVendName(reason);
                al_status.add(rr);
            }

        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);

        TextView heading = dialog.findViewById(R.id.heading);
        Button ok_button = dialog.findViewById(R.id.ok);
        heading.setText("GSTR2 Reconciliation Response");

        RecyclerView rv_status = dialog.findViewById(R.id.rv_status);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_status.setLayoutManager(layoutManager);
        rv_status.setHasFixedSize(true);

        MultipleSelectionAdapter status_other_adapter = new MultipleSelectionAdapter(this, al_status);
        rv_status.setAdapter(status_other_adapter);

        // OK always ends the screen. It first sets RECONACTIONMADE so that MismatchGSTR2Activity
        // can tell an action was made.
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkAll.setTitle("Selec0t All");

                MismatchGSTR2Activity.RECONACTIONMADE = true;
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Undoes the recorded action for every ticked row through the undo endpoint with a PUT.
     * undotype chooses which side's return month and invoice type each entry carries. The response
     * is handled by showITCSaveresponse just as for accept and reject.
     */
    private void undoReconciliation(String undotype) {
        AppController.getInstance().trackEvent("Undo GSTR2A Reconciliation Action API", getResources().getString(R.string.API), TAG);
        getGstr2AProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGstr2AProgressDialog.setCancelable(false);
        getGstr2AProgressDialog.show();

        JSONObject mJsonObject = new JSONObject();
        JSONArray mJsonInvoiceArray = new JSONArray();

        try {
            mJsonObject.put("gstin", CommonConstants.selectedCompanyGSTIN);
            mJsonObject.put("companyID", CommonConstants.selectedCompanyId);

            for (int a = 0; a < Checked_List.size(); a++) {

                JSONObject pr_object = new JSONObject();

                // A row of type "PR" is identified by its purchase register header; any other row
                // type uses the GSTR-2A header.
                if (Checked_List.get(a).getRowType().equalsIgnoreCase("PR"))
                    pr_object.put("invoiceHeaderID", Checked_List.get(a).getAb_header_id());
                else
                    pr_object.put("invoiceHeaderID", Checked_List.get(a).getGs_header_id());

                // ivNo was set by readJsonStream from the same side that was chosen for the header
                // id.
                pr_object.put("invoiceNo", Checked_List.get(a).getIvNo());
                pr_object.put("sellerGstin", Checked_List.get(a).getGSTIN_no());

                // The two GSTR-2A undo variants take the period and type from the GSTR-2A side;
                // any other value takes them from the purchase register side.
                if (undotype.equalsIgnoreCase("inGstr2aUndo") || undotype.equalsIgnoreCase("inGSRejectUndo")) {
                    pr_object.put("returnMonth", Checked_List.get(a).getGs_financialPeriod());
                    pr_object.put("invoiceType", Checked_List.get(a).getGs_type_of_inv());
                } else {
                    pr_object.put("returnMonth", Checked_List.get(a).getAb_financialPeriod());
                    pr_object.put("invoiceType", Checked_List.get(a).getAb_type_of_inv());
                }

                pr_object.put("srno", "");
                mJsonInvoiceArray.put(pr_object);

            }

            mJsonObject.put("invoice", mJsonInvoiceArray);
            Helper.log(TAG, mJsonObject.toString());
        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error  :" + e);
            e.printStackTrace();
        }

        // As with accept, only the starting month and year go into the query.
        final String url = Uri.parse(CommonConstants.UNDORECONSILATION_MATCH)
                .buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", dateFromTo[0])
                .appendQueryParameter("financialYear", dateFromTo[1])
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .build().toString();

        Helper.log(TAG, url);

        rr_NoConnection.setVisibility(View.GONE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, mJsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());

                            try {

                                JSONArray postArray = response.getJSONArray("response");

                                showITCSaveresponse(postArray);

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ReconGSTR2DatabaseActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            } finally {
                                if (getGstr2AProgressDialog.isShowing())
                                    getGstr2AProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast toast;
                    try {
                        if (getGstr2AProgressDialog.isShowing())
                            getGstr2AProgressDialog.dismiss();

                        if (error instanceof NetworkError) {

                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {

                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                            toast.show();
                            Helper.errorCodePopup(ReconGSTR2DatabaseActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                            toast.show();

                        } else if (error instanceof ParseError) {
                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {

                            toast = Toast.makeText(ReconGSTR2DatabaseActivity.this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR2DatabaseActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            if (getGstr2AProgressDialog.isShowing())
                getGstr2AProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is set.
        Helper.noscreenshot(ReconGSTR2DatabaseActivity.this);
        setContentView(R.layout.activity_recon_gstr2);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("All Records");

        // Bound after setContentView because the bound views come from that layout.
        ButterKnife.bind(this);

        reconDatabase = new ReconDatabase(ReconGSTR2DatabaseActivity.this);
        gson = new GsonBuilder().create();

        Helper.log(TAG, "EMP ID:- " + AppController.getInstance().getUserId_2());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("Type");
            Helper.log(TAG, type);
            typename = bundle.getString("TypeName");
            Helper.log(TAG, typename);
            // Read with a default and logged only; the screen's rows come from the download.
            respon = bundle.getString("response", "{\"summary\":[]}");
            Helper.log(TAG, respon);
            gstin = bundle.getString("gstin", "");
            Helper.log(TAG, gstin);
            fullDate = bundle.getString("date");
            Helper.log(TAG, fullDate);
            // For example "4,...,3,..." gives from month 4 and to month 3, each followed by its
            // year.
            dateFromTo = bundle.getString("date").split(",");
            // Legal name and deficit are read only for ALL_Records; other modes show empty text in
            // those fields.
            if (type.equalsIgnoreCase("ALL_Records")) {
                legalName = bundle.getString("legalName");
                deficit = bundle.getString("deficit");
            }

            // Any failure while reading "report" leaves it empty, which means a normal screen.
            try {
                report = Helper.nullcheckString(bundle.getString("report"));
            } catch (Exception e) {
                report = "";
            }
        }

        // Provisional title; ChangeHeaderName sets the final one after the first load, and for
        // InGS its title differs from this one.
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
        // Month numbers are 1-based, so month "4" reads months_all[3] for the period text.
        summary_recon_period.setText(CommonConstants.months_all[Integer.parseInt(dateFromTo[0]) - 1] + "-" + dateFromTo[1] + " to " + CommonConstants.months_all[Integer.parseInt(dateFromTo[2]) - 1] + "-" + dateFromTo[3]);
        summary_excess.setText(deficit);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAllInvoice.setLayoutManager(layoutManager);
        rvAllInvoice.setHasFixedSize(false);

        // Loads the next page when a downward scroll shows the last row and the adapter holds
        // fewer rows than totalData.
        rvAllInvoice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {

                        // The first visible position plus the visible count reaching the item
                        // count means the last row is on screen.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                            //Do pagination.. i.e. fetch new data
                            Helper.log(TAG, "Last Item Wow !");

                            // For example, with totalData 45 and count 2, pages are read at 20 and
                            // then 40, and once the adapter holds 45 rows no more reads are made.
                            if (totalItemCount < totalData) {
                                int page = ((count - 1) * 20);
                                Helper.log(TAG, "Page No. :- " + page);
                                List<MismatchReportGson> limit = new ArrayList<>();
                                if (serachEnabled) {
                                    limit = reconDatabase.searchRecon(searchText, page);
                                } else {
                                    limit = reconDatabase.getLimitRecon(page);
                                }

                                Helper.log(TAG, "Limit Size :- " + limit.size());
                                Helper.log(TAG, "Total Size :- " + totalData);

                                // Appended to the list the adapter already holds, so
                                // notifyDataSetChanged is enough and the scroll position is kept.
                                tempMisMatchList.addAll(limit);
                                Helper.log(TAG, "tempMisMatchList Size :- " + tempMisMatchList.size());

                                count += 1;
                                mismatchAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

        progress_gstr2_mismatch.setVisibility(View.GONE);

        // Retries the same download with the same period parts.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReconciliationReport(AppController.getInstance().getUserGSTIN(), dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recon_gstr2, menu);

        searchViewMenu = menu.findItem(R.id.action_search);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        filter = menu.findItem(R.id.filter);
        checkAll = menu.findItem(R.id.check_all);
        exportExcel = menu.findItem(R.id.exportExcel);

        filter.setVisible(false);

        // Search stays hidden until a download returns rows that fit on screen.
        searchViewMenu.setVisible(false);
        if (report.equalsIgnoreCase("report") || report.equalsIgnoreCase("reportFinancial")) {
            checkAll.setVisible(false);
        } else {
            checkAll.setVisible(true);
            getMenuInflater().inflate(R.menu.recon_action, menu);
        }

        getReconciliationReport(AppController.getInstance().getUserGSTIN(), dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reconDatabase.deleteAllRecon();
        if (getGstr2ASessionProgressDialog.isShowing())
            getGstr2ASessionProgressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.check_all:

                // Compared case-insensitively, so the title "Select All" set elsewhere matches
                // "Select all".
                if (checkAll.getTitle().toString().equalsIgnoreCase("Select all")) {

                    boolean status;
                    checkAll.setTitle("UnSelect All");
                    flag = true;

                    // Ticks the rows in the current view: the search matches when a search is
                    // active, otherwise every stored row.
                    if (serachEnabled) {
                        if (type.equalsIgnoreCase("Match"))
                            status = reconDatabase.updateSearchRecon1(searchText, type, "1");
                        else
                            status = reconDatabase.updateSearchRecon1(searchText, type, "1");
                    } else {
                        if (type.equalsIgnoreCase("Match"))
                            status = reconDatabase.updateAllRecon1(type, "1");
                        else
                            status = reconDatabase.updateAllRecon1(type, "1");
                    }

                    if (status) {
                        Helper.log(TAG, "Update Success");
                    }

                    // Paging restarts from the first page after the bulk update so the rows shown
                    // carry the new state. Setting count to 2 below makes the second page the next read.
                    count = 0;

                    // count is 0, so this reads offset 0, the first page, with the new tick state.
                    int page = (count * 20);
                    List<MismatchReportGson> limit = new ArrayList<>();

                    if (serachEnabled) {
                        limit = reconDatabase.searchRecon(searchText, page);
                        // In Match mode countReason is recounted after the update; without a
                        // search it takes the stored row count.
                        if (type.equalsIgnoreCase("Match"))
                            countReason = reconDatabase.searchMatchReconCount(searchText);
                    } else {
                        limit = reconDatabase.getLimitRecon(page);
                        if (type.equalsIgnoreCase("Match"))
                            countReason = reconDatabase.getReconCount();
                    }

                    tempMisMatchList = new ArrayList<>();
                    Helper.log(TAG, "Limit Size :- " + limit.size());
                    Helper.log(TAG, "Total Size :- " + totalData);

                    // Notifies the old adapter before the list it holds is replaced by the new
                    // adapter below.
                    mismatchAdapter.notifyDataSetChanged();

                    tempMisMatchList.addAll(limit);
                    Helper.log(TAG, "tempMisMatchList Size :- " + tempMisMatchList.size());

                    count = 2;

                    mismatchAdapter = new MismatchGsonAdapter(ReconGSTR2DatabaseActivity.this, tempMisMatchList, flag, type, report);
                } else {
                    // Clears the ticks for the current view. Each loop repeats the update until it
                    // returns true, logging on every pass.
                    checkAll.setTitle("Select All");
                    flag = false;

                    // repeat the update until the database reports success
                    if (serachEnabled) {
                        do {
                            Helper.log(TAG, "Search Success");
                        }
                        while (!reconDatabase.updateSearchRecon(searchText, "0"));
                    } else {
                        do {
                            Helper.log(TAG, "Success");
                        }
                        while (!reconDatabase.updateAllRecon("0"));
                    }

                    count = 0;

                    // First page again, so the visible rows show the cleared ticks.
                    int page = 0;
                    List<MismatchReportGson> limit = new ArrayList<>();

                    if (serachEnabled) {
                        limit = reconDatabase.searchRecon(searchText, page);
                    } else {
                        limit = reconDatabase.getLimitRecon(page);
                    }

                    tempMisMatchList = new ArrayList<>();
                    Helper.log(TAG, "Limit Size :- " + limit.size());
                    Helper.log(TAG, "Total Size :- " + totalData);

                    mismatchAdapter.notifyDataSetChanged();

                    tempMisMatchList.addAll(limit);
                    Helper.log(TAG, "tempMisMatchList Size :- " + tempMisMatchList.size());
                    count = 2;

                    mismatchAdapter = new MismatchGsonAdapter(ReconGSTR2DatabaseActivity.this, tempMisMatchList, flag, type, report);
                }
                // Both branches end here, so the list is always shown with a fresh adapter after a
                // toggle.
                rvAllInvoice.setAdapter(mismatchAdapter);
                rvAllInvoice.setVisibility(View.VISIBLE);
                nodate.setVisibility(View.GONE);

                return false;
            case R.id.exportExcel:

                // When access still has to be asked for, nothing else happens here; the
                // confirmation appears from onRequestPermissionsResult once the user grants it.
                if (isStoragePermissionGranted()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(ReconGSTR2DatabaseActivity.this);
                    builder.setMessage("Do you want to Export Excel for " + dateFromTo[0] + " " + dateFromTo[1] + " - " + dateFromTo[2] + " " + dateFromTo[3] + "?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            SharedPreferences pref = getSharedPreferences("SETID", Context.MODE_PRIVATE);
                            int setId = pref.getInt("setId",0);
                            if(setId!=0 && tempMisMatchList.size()>=200)
                                Toast.makeText(ReconGSTR2DatabaseActivity.this, "Please wait for download to complete", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(ReconGSTR2DatabaseActivity.this, "Exporting has started ... Please see progress in notification bar.", Toast.LENGTH_SHORT).show();

                            SharedPreferences.Editor editor = getSharedPreferences("SETID", MODE_PRIVATE).edit();

                            String excelData = getExcelData(getAllStoredRows());

                            editor.putInt("setId",  setId + 1);
                            editor.putString("reconType", typename);
                            editor.putString("list" , excelData);
                            editor.putString("date" , fullDate);
                            // Only this export path writes the "report" flag.
                            editor.putBoolean("report" , true);
                            editor.commit();

                            Intent i = new Intent(ReconGSTR2DatabaseActivity.this, DownloadExcelGsonService.class);
                            startService(i);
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
            case R.id.recon_accept:
            case R.id.recon_reject:
            case R.id.recon_undo:
                // The ticked rows are the ones the check boxes and select-all marked in the table.
                Checked_List = new ArrayList<>(reconDatabase.getAllCheckedRecon(""));
                // With no ticked rows, none of the three actions sends anything.
                if (Checked_List.isEmpty()) {
                    Toast.makeText(this, "Please select at least one invoice", Toast.LENGTH_SHORT).show();
                } else if (id == R.id.recon_undo) {
                    // InGS and G2AReject map to their own undo variants, which take GSTR-2A
                    // periods; every other type is passed through and takes purchase register
                    // periods.
                    undoReconciliation(type.equalsIgnoreCase("InGS") ? "inGstr2aUndo" : type.equalsIgnoreCase("G2AReject") ? "inGSRejectUndo" : type);
                } else {
                    // Accept and reject go through the remark dialog first, which then calls
                    // AcceptReconciliationReport.
                    ButtonStatus = id == R.id.recon_accept ? "Accept" : "Reject";
                    addRemark(this);
                }
                break;
            case android.R.id.home:
                finish();
                break;
            case R.id.filter:
                Toast.makeText(this, "Comming Soon!!", Toast.LENGTH_SHORT).show();
                break;
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        Helper.log(TAG + " Search: ", text);
        // The query is lowercased before it becomes searchText, so search, paging and export all
        // use the lowercase form.
        filterCompanies(text.toLowerCase());
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppController.getInstance().trackScreenView(TAG);

        if (MismatchGSTR2Activity.RECONACTIONMADE) {
            getReconciliationReport(AppController.getInstance().getUserGSTIN(), dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);
        }
    }

    /**
     * Parses a response of the form {name: string, name: [records], name: string}. The first and
     * last pairs are skipped and each array record is stored as it is read. It also resets and
     * recounts totalData and countReason, then reads a page for logging. Any other shape throws
     * from the JsonReader calls.
     */
    public void readJsonStream(InputStream in) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));

        reader.beginObject();

        // peek() only checks the next token; nextName() and nextString() are what step past the
        // skipped leading pair.
        reader.peek();
        reader.nextName();

        reader.peek();
        reader.nextString();

        reader.peek();
        reader.nextName();

        reader.peek();
        reader.beginArray();

        // Both counters are rebuilt from this response alone.
        totalData = 0;
        countReason = 0;

        while (reader.hasNext()) {
            // Gson reads one record straight from the reader, leaving it at the next array
            // element.
            MismatchReportGson mismatchReportGson = gson.fromJson(reader, MismatchReportGson.class);

            // Only manually reconciled records are counted: a reconType of empty, "Auto Match" or
            // "Round off" adds nothing.
            if (mismatchReportGson.getReconType().equalsIgnoreCase("") ||
                    mismatchReportGson.getReconType().equalsIgnoreCase("Auto Match") ||
                    mismatchReportGson.getReconType().equalsIgnoreCase("Round off")) {

            }
            else
                countReason += 1;

            // Any row type other than "PR" takes its displayed GSTIN, place of supply and invoice
            // number from the GSTR-2A side; "PR" takes them from the purchase register side. Undo
            // relies on ivNo being set here.
            if (mismatchReportGson.getRowType().equalsIgnoreCase("2A") || !mismatchReportGson.getRowType().equalsIgnoreCase("PR")) {
                mismatchReportGson.setGSTIN_no(mismatchReportGson.getGs_sellerGSTIN());
                mismatchReportGson.setState(mismatchReportGson.getGs_pos());
                mismatchReportGson.setIvNo(mismatchReportGson.getGs_ivNo());
            } else {
                mismatchReportGson.setGSTIN_no(mismatchReportGson.getAb_sellerGSTIN());
                mismatchReportGson.setState(mismatchReportGson.getAb_pos());
                mismatchReportGson.setIvNo(mismatchReportGson.getAb_ivNo());
            }

            totalData += 1;

            // Rows are written one by one as they are parsed.
            reconDatabase.createRecon(mismatchReportGson);
        }

        // The trailing name and string pair is consumed before the object can be closed.
        reader.endArray();

        reader.peek();
        reader.nextName();

        reader.peek();
        reader.nextString();

        reader.peek();
        reader.endObject();
        reader.close();

        // Uses whatever count holds at this point, so on the first load (count 1) this is offset
        // 0. The caller reads the first page again afterwards.
        int page = ((count - 1) * 20);
        List<MismatchReportGson> limit = reconDatabase.getLimitRecon(page);
        tempMisMatchList = new ArrayList<>();
        tempMisMatchList.addAll(limit);
        Helper.log(TAG, "Limit DB Size:- " + limit.size());
        Helper.log(TAG, "Total Size:- " + totalData);
        Helper.log(TAG, "Total DB Size:- " + reconDatabase.getReconCount());

        // Fetched only for the log line below; setSummary is called by the caller.
        double total[] = reconDatabase.getTotalValueRecon("");

        Helper.log(TAG, "Total TAX Value:- " + total[0]);
    }
}
