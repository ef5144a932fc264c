/*
 * Lists cross-filed invoices for a chosen span of return periods, on the supplier side or the
 * buyer side depending on the "Screen" extra. isSupplier drives both the endpoint and the label
 * mode passed to the adapter, so one activity serves both entries. onCreate wires the From/To
 * pickers and Submit, restores the span kept in CommonConstants or falls back to the current
 * month, and fetches once. getCrossFilingReport sends a Volley GET, maps each "summary" entry to a
 * ReportInvoicesConsolidated row that pairs GSTR-2A values with purchase register values, and then
 * swaps in a fresh adapter or shows the message panel.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.ReportSupplierBuyerCrossReconAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.ReportInvoicesConsolidated;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cross filing over a return period: invoices a supplier filed against another GSTIN of the buyer
 * (extra Screen "Supplier Cross Filing") or booked by the buyer under another GSTIN of the
 * supplier ("Buyer Cross Filing"), each GSTR-2A invoice beside the purchase register one.
 */
public class ReportReconciliationSupplyBuyerCrossFilingActivity extends AppCompatActivity {

    private final String TAG = ReportReconciliationSupplyBuyerCrossFilingActivity.class.getSimpleName();

    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.to_date)
    EditText to_date;
    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;
    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.dash)
    TextView dash;
    @BindView(R.id.rv_recon_supplier_buyer_cross_filing_data)
    RecyclerView rv_recon_supplier_buyer_cross_filing_data;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Replaced by a new non-cancelable SpotsDialog on every fetch; each exit path dismisses it
     * only if it is still showing.
     */
    private AlertDialog getReconciliationProgressDialog;
    private Activity activity;
    private ReportSupplierBuyerCrossReconAdapter crossReconAdapter;
    /**
     * Starts empty for the first adapter; each successful response replaces it with a freshly
     * built list.
     */
    private ArrayList<ReportInvoicesConsolidated> crossFilingList = new ArrayList<>();
    private String title = "";
    /**
     * Holds the "Screen" extra, which isSupplier reads to choose the endpoint and the adapter's
     * label mode.
     */
    private String screen = "";
    /**
     * The span sent with the next fetch, kept as separate month and year texts.
     */
    private String frommonth = "", fromyear = "", tomonth = "", toyear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_reconciliation_supply_buyer_cross_filing);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor is only available from API 21, hence the check; the flag changes above
        // make the window paint the bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras and the "Title" and "Screen" lookups have no null check, so callers must
        // supply the extras; "Type" only feeds the log line.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("Title");
        screen = bundle.getString("Screen");
        Helper.log(TAG, "Screen: " + screen + " Type: " + bundle.getString("Type"));
        getSupportActionBar().setTitle(title);

        // The @BindView fields are null until this call, so it precedes every use of them.
        ButterKnife.bind(this);
        activity = this;

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // Choosing a new From month empties To, forcing To to be picked again; the row around the
        // field behaves the same.
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        rr_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        // A To month can only be picked once From is set; the From text goes to the picker along
        // with the To field.
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.isValidEmpty(from_date.getText().toString()))
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                else
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
            }
        });

        rr_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.isValidEmpty(from_date.getText().toString()))
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                else
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is split, stored or fetched unless both ends are filled.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    // The split results are read as month at index 0 and year at index 1.
                    String[] dateFrom = Helper.splitDate(from_date.getText().toString());
                    String[] dateTo = Helper.splitDate(to_date.getText().toString());
                    // These static fields are what the else branch below restores, so the span
                    // survives reopening this screen.
                    CommonConstants.selectedFromMonth = dateFrom[0];
                    CommonConstants.selectedFromYear = dateFrom[1];
                    CommonConstants.selectedToMonth = dateTo[0];
                    CommonConstants.selectedToYear = dateTo[1];
                    frommonth = dateFrom[0];
                    fromyear = dateFrom[1];
                    tomonth = dateTo[0];
                    toyear = dateTo[1];
                    type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);
                    getCrossFilingReport();
                }
            }
        });

        // No period chosen yet: both ends default to the current month.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so January becomes 1 before Helper.getMonth converts
            // it to month text.
            frommonth = Helper.getMonth(c.get(Calendar.MONTH) + 1);
            fromyear = String.valueOf(c.get(Calendar.YEAR));
            tomonth = frommonth;
            toyear = fromyear;
        } else {
            frommonth = CommonConstants.selectedFromMonth;
            fromyear = CommonConstants.selectedFromYear;
            tomonth = CommonConstants.selectedToMonth;
            toyear = CommonConstants.selectedToYear;
        }
        // Pre-filling both pickers means the first fetch and an unchanged Submit always have a
        // full span.
        from_date.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear);
        to_date.setText(Helper.getReturnPeriodName(tomonth) + " " + toyear);
        type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-runs the fetch with the span currently in the fields.
                getCrossFilingReport();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_recon_supplier_buyer_cross_filing_data.setLayoutManager(llm);
        rv_recon_supplier_buyer_cross_filing_data.setHasFixedSize(true);
        // The label mode is fixed by the "Screen" extra, so it is the same for this adapter and
        // every adapter built after a fetch.
        crossReconAdapter = new ReportSupplierBuyerCrossReconAdapter(activity, crossFilingList, adapterScreen());
        rv_recon_supplier_buyer_cross_filing_data.setAdapter(crossReconAdapter);

        // Data is fetched as soon as the screen opens.
        getCrossFilingReport();
    }

    private boolean isSupplier() {
        // The comparison ignores case; any other value, including a different wording, takes the
        // buyer path for both endpoint and labels.
        return screen.equalsIgnoreCase("Supplier Cross Filing");
    }

    /**
     * The endpoint of the menu's short key: "Supplier Cross Filing" or "Buyer Cross Filing".
     */
    private String reportUrl() {
        // Recomputed on each fetch, but since screen is only set in onCreate the endpoint stays
        // the same for the life of the activity.
        return isSupplier() ? CommonConstants.GETRECONSELLERCROSSFILINGREPORT : CommonConstants.GETRECONBUYERCROSSFILINGREPORT;
    }

    /**
     * ReportSupplierBuyerCrossReconAdapter labels the other GSTIN "Buyer GSTIN" for "Supplier" and
     * "Supplier GSTIN" for anything else.
     */
    private String adapterScreen() {
        // Returns "Buyer" for anything that is not the supplier screen, which the adapter then
        // treats as its non-supplier case.
        return isSupplier() ? "Supplier" : "Buyer";
    }

    /**
     * Builds the request for the current span and endpoint, and moves the view between list,
     * progress dialog and message panel for each outcome.
     */
    private void getCrossFilingReport() {
        // Kept in a final local so the listener's error log names the endpoint this request
        // actually used.
        final String reportUrl = reportUrl();
        // Return periods are month text followed directly by year; month "04" and year "2023"
        // would give "042023".
        String url = Uri.parse(reportUrl).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromReturnPeriod", frommonth + fromyear)
                .appendQueryParameter("toReturnPeriod", tomonth + toyear)
                .build().toString();
        Helper.log(TAG, url);

        // Each fetch begins with list and panel hidden and retry visible, so the failure paths
        // that only reveal the panel still show retry.
        rv_recon_supplier_buyer_cross_filing_data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        getReconciliationProgressDialog = new SpotsDialog(this, R.style.Custom);
        getReconciliationProgressDialog.setCancelable(false);
        getReconciliationProgressDialog.show();

        // Without a connection no request is queued and the final else shows the no-internet text.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A fresh list per response keeps rows from an earlier span out of the new
                        // result.
                        crossFilingList = new ArrayList<>();
                        // A missing "summary" key or field makes the JSON getters throw, which the
                        // catch turns into the server-error text.
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("summary");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ReportInvoicesConsolidated crossFiling = new ReportInvoicesConsolidated();
                            // Each entry fills two sides of one row: g2a_ keys the GSTR-2A side
                            // and pr_ keys the purchase register side, each with GSTIN, invoice
                            // number, IGST, CGST, SGST, cess and taxable value; no difference is
                            // derived here.
                            crossFiling.setName(Helper.nullcheckString(jsonObject.getString("SupplierName")));
                            crossFiling.setSupplierGSTIN(Helper.nullcheckString(jsonObject.getString("SupplierGSTIN")));
                            crossFiling.setG2aGSTIN(Helper.nullcheckString(jsonObject.getString("g2a_gstin")));
                            crossFiling.setG2aInvoiceNo(Helper.nullcheckString(jsonObject.getString("g2a_invoiceNo")));
                            crossFiling.setG2aIgst(Helper.nullcheckDouble(jsonObject.getString("g2a_igstAmt")));
                            crossFiling.setG2aCgst(Helper.nullcheckDouble(jsonObject.getString("g2a_cgstAmt")));
                            crossFiling.setG2aSgst(Helper.nullcheckDouble(jsonObject.getString("g2a_sgstAmt")));
                            crossFiling.setG2aCess(Helper.nullcheckDouble(jsonObject.getString("g2a_cessAmt")));
                            crossFiling.setG2aTaxValue(Helper.nullcheckDouble(jsonObject.getString("g2a_taxValue")));
                            crossFiling.setPrGSTIN(Helper.nullcheckString(jsonObject.getString("pr_gstin")));
                            crossFiling.setPrInvoiceNo(Helper.nullcheckString(jsonObject.getString("pr_invoiceNo")));
                            crossFiling.setPrIgst(Helper.nullcheckDouble(jsonObject.getString("pr_igstAmt")));
                            crossFiling.setPrCgst(Helper.nullcheckDouble(jsonObject.getString("pr_cgstAmt")));
                            crossFiling.setPrSgst(Helper.nullcheckDouble(jsonObject.getString("pr_sgstAmt")));
                            crossFiling.setPrCess(Helper.nullcheckDouble(jsonObject.getString("pr_cessAmt")));
                            crossFiling.setPrTaxValue(Helper.nullcheckDouble(jsonObject.getString("pr_taxValue")));
                            crossFilingList.add(crossFiling);
                        }
                        // The adapter is rebuilt rather than updated so it wraps the new list
                        // object created above.
                        if (crossFilingList.size() > 0) {
                            crossReconAdapter = new ReportSupplierBuyerCrossReconAdapter(activity, crossFilingList, adapterScreen());
                            rv_recon_supplier_buyer_cross_filing_data.setAdapter(crossReconAdapter);
                            rv_recon_supplier_buyer_cross_filing_data.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Failures are sent to crash reporting and analytics before the
                        // server-error text is shown; retry is still visible from the reset at the
                        // start of the call.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + reportUrl + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // The dialog is dismissed in finally so it comes down after both
                        // successful and failed parsing.
                        if (getReconciliationProgressDialog.isShowing())
                            getReconciliationProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Dismissing first keeps the dialog from covering the message shown next.
                        if (getReconciliationProgressDialog.isShowing())
                            getReconciliationProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // ParseError reuses the network-error text; a VolleyError of any other
                        // type keeps the panel's earlier text.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A server error also opens a popup for the response's HTTP status
                            // code.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        // A failure while presenting the error is only reported and logged; the
                        // view stays as far as it got.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Volley reads this when sending, so each request carries the headers
                    // AppController supplies.
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // The progress dialog shown above is closed before the no-internet text appears.
            if (getReconciliationProgressDialog.isShowing())
                getReconciliationProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home item is acted on, as a Back press; every item gets false back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
