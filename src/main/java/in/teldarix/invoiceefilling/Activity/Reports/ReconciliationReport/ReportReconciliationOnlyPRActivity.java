/*
 * Lets the user choose a from and to return period, fetches one reconciliation report for the
 * selected company and GSTIN over that range, and lists the returned invoices. onCreate reads the
 * Title and Screen extras and binds the views. It then restores the last submitted period from
 * CommonConstants, or defaults to the current month, and starts the first fetch; the submit and
 * retry buttons run the same fetch again. getReconOnlyReport picks the endpoint from screen,
 * builds a GET URL and shows a blocking progress dialog, then either queues a Volley request or
 * shows the no-internet panel. The response handler parses the "report" array into Invoices and
 * installs a new adapter, or writes a no-data, server or network message into the shared
 * rr_NoConnection panel.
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

import in.teldarix.invoiceefilling.Adapter.ReportReconPRAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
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
 * Reconciliation invoices found on one side only over a return period: in the purchase register
 * but not in GSTR-2A (extra Screen "PR") or in GSTR-2A but not in the purchase register (Screen
 * "2A"). The row title (extra Title, "Recon Only PR" or "Recon Only 2A") is the type
 * ReportReconPRAdapter shows the rows by.
 */
public class ReportReconciliationOnlyPRActivity extends AppCompatActivity {

    private final String TAG = ReportReconciliationOnlyPRActivity.class.getSimpleName();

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
    @BindView(R.id.rv_recon_only_pr_data)
    RecyclerView rv_recon_only_pr_data;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Each call to getReconOnlyReport replaces this with a new SpotsDialog; the success, error and
     * offline paths each dismiss it only if it is still showing.
     */
    private AlertDialog getReconciliationProgressDialog;
    private Activity activity;
    private ReportReconPRAdapter reportReconPRAdapter;
    /**
     * Each successful response replaces this list instead of clearing it, so the adapter built in
     * onCreate keeps the original empty list; that is why the response handler builds a new
     * adapter around the new list.
     */
    private ArrayList<Invoices> invoicesList = new ArrayList<>();
    private String title = "";
    /**
     * Only "2A", ignoring case, selects the 2A endpoint in reportUrl; any other value selects the
     * PR endpoint.
     */
    private String screen = "";
    /**
     * Updated only on submit or in onCreate; getReconOnlyReport joins month and year with no
     * separator, so if month is "04" and year is "2023" the query value is "042023".
     */
    private String frommonth = "", fromyear = "", tomonth = "", toyear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_reconciliation_only_pr);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry extras: getExtras returns null when there are none, and
        // the next line would then throw a NullPointerException.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("Title");
        screen = bundle.getString("Screen");
        Helper.log(TAG, "Screen: " + screen + " Type: " + bundle.getString("Type"));
        getSupportActionBar().setTitle(title);

        // This must run before any @BindView field is touched; everything from the next lines on
        // reads those fields.
        ButterKnife.bind(this);
        activity = this;

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // Choosing a new From date clears the To date, so a stale To value from an earlier range
        // cannot be submitted with the new start.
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

        // The To picker opens only once a From date exists, and it receives the From text;
        // otherwise a toast asks for the From date first.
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
                // Both fields must be non-empty; each text is split by Helper.splitDate, and index
                // 0 is used as the month and index 1 as the year.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    String[] dateFrom = Helper.splitDate(from_date.getText().toString());
                    String[] dateTo = Helper.splitDate(to_date.getText().toString());
                    // Storing the range in these static fields is what lets the else branch below
                    // restore it the next time this screen is created.
                    CommonConstants.selectedFromMonth = dateFrom[0];
                    CommonConstants.selectedFromYear = dateFrom[1];
                    CommonConstants.selectedToMonth = dateTo[0];
                    CommonConstants.selectedToYear = dateTo[1];
                    frommonth = dateFrom[0];
                    fromyear = dateFrom[1];
                    tomonth = dateTo[0];
                    toyear = dateTo[1];
                    // The header label is rebuilt from the split values, so it shows the range
                    // actually requested and not just the picker text.
                    type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);
                    getReconOnlyReport();
                }
            }
        });

        // No period chosen yet: both ends default to the current month.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so adding 1 turns January from 0 into 1 before
            // Helper.getMonth converts it.
            frommonth = Helper.getMonth(c.get(Calendar.MONTH) + 1);
            fromyear = String.valueOf(c.get(Calendar.YEAR));
            // The default is kept only in these locals and is not written to CommonConstants;
            // later launches keep defaulting to the current month until a range is submitted.
            tomonth = frommonth;
            toyear = fromyear;
        } else {
            frommonth = CommonConstants.selectedFromMonth;
            fromyear = CommonConstants.selectedFromYear;
            tomonth = CommonConstants.selectedToMonth;
            toyear = CommonConstants.selectedToYear;
        }
        from_date.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear);
        to_date.setText(Helper.getReturnPeriodName(tomonth) + " " + toyear);
        type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);

        // Retry reuses frommonth, fromyear, tomonth and toyear, which is the last submitted or
        // initial range and not any unsubmitted edits in the date fields.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReconOnlyReport();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_recon_only_pr_data.setLayoutManager(llm);
        rv_recon_only_pr_data.setHasFixedSize(true);
        // The adapter is created around the still-empty list so the RecyclerView has an adapter
        // before the first response arrives.
        reportReconPRAdapter = new ReportReconPRAdapter(activity, invoicesList, title);
        rv_recon_only_pr_data.setAdapter(reportReconPRAdapter);

        // The first fetch uses the restored or default range set above.
        getReconOnlyReport();
    }

    /**
     * The endpoint of the menu's short key: "PR" or "2A".
     */
    private String reportUrl() {
        if (screen.equalsIgnoreCase("2A")) {
            return CommonConstants.GETRECON2AREPORT;
        } else {
            return CommonConstants.GETRECONPRREPORT;
        }
    }

    private void getReconOnlyReport() {
        final String reportUrl = reportUrl();
        // Uri.Builder percent-encodes each query value; the company id and GSTIN come from the
        // globally selected company in CommonConstants.
        String url = Uri.parse(reportUrl).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromReturnPeriod", frommonth + fromyear)
                .appendQueryParameter("toReturnPeriod", tomonth + toyear)
                .build().toString();
        Helper.log(TAG, url);

        // Both the list and the message panel are hidden before the request. Retry is made visible
        // so any failure panel offers it, and only the empty-result branch hides it again.
        rv_recon_only_pr_data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // Because the dialog is not cancelable, the back key cannot close it; it stays up until
        // one of the handlers below dismisses it.
        getReconciliationProgressDialog = new SpotsDialog(this, R.style.Custom);
        getReconciliationProgressDialog.setCancelable(false);
        getReconciliationProgressDialog.show();

        // When there is no connection, no request is queued and the else branch shows the
        // no-internet message instead.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A fresh list per response keeps a second fetch from appending to rows of
                        // the first.
                        invoicesList = new ArrayList<>();
                        // getJSONArray throws if "report" is missing or is not an array, which
                        // lands in the catch below and shows the server error message.
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("report");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Invoices invoice = new Invoices();
                            // getString throws a JSONException when a key is missing, so every
                            // field read with getString is required; a row without one fails the
                            // whole response through the catch.
                            invoice.setSelPurGSTIN(Helper.nullcheckString(jsonObject.getString("sellerGSTIN")));
                            invoice.setBuyerGSTIN(Helper.nullcheckString(jsonObject.getString("buyerGSTIN")));
                            invoice.setInvoiceNo(Helper.nullcheckString(jsonObject.getString("invoiceNo")));
                            invoice.setInvoiceDate(Helper.nullcheckString(jsonObject.getString("invoiceDate")));
                            invoice.setTypeofinvoice(Helper.nullcheckString(jsonObject.getString("typeofinvoice")));
                            // optString returns an empty string for a missing key, so
                            // invoiceSubType and the other optString fields may be absent without
                            // failing the parse.
                            invoice.setInvoiceSubType(Helper.nullcheckString(jsonObject.optString("invoiceSubType")));
                            invoice.setReturnMonth(Helper.nullcheckString(jsonObject.getString("returnMonth")));
                            invoice.setPos(Helper.nullcheckString(jsonObject.getString("pos")));
                            invoice.setRate(Helper.nullcheckString(jsonObject.getString("rate")));
                            // The amounts are read as strings and converted by
                            // Helper.nullcheckDouble, not read with getDouble.
                            invoice.setInvoiceValue(Helper.nullcheckDouble(jsonObject.getString("invoiceValue")));
                            invoice.setTaxableAmount(Helper.nullcheckDouble(jsonObject.getString("taxableValue")));
                            invoice.setIgstAmount(Helper.nullcheckDouble(jsonObject.getString("igstAmt")));
                            invoice.setCgstAmount(Helper.nullcheckDouble(jsonObject.getString("cgstAmt")));
                            invoice.setSgstAmount(Helper.nullcheckDouble(jsonObject.getString("sgstAmt")));
                            invoice.setCessAmount(Helper.nullcheckDouble(jsonObject.getString("cessAmt")));
                            invoice.setReverseCharge(Helper.nullcheckString(jsonObject.optString("reverseCharge")));
                            invoice.setRefrInvoiceNo(Helper.nullcheckString(jsonObject.optString("refrInvoiceNo")));
                            invoice.setRefrInvoiceDate(Helper.nullcheckString(jsonObject.optString("refrInvoiceDate")));
                            invoice.setPreGst(Helper.nullcheckString(jsonObject.optString("preGst")));
                            invoice.setOldInvoiceNo(Helper.nullcheckString(jsonObject.optString("oldInvoiceNo")));
                            invoice.setOldInvoiceDate(Helper.nullcheckString(jsonObject.optString("oldInvoiceDate")));
                            invoice.setReconFlag(Helper.nullcheckString(jsonObject.optString("reconFlag")));
                            invoicesList.add(invoice);
                        }
                        // Rows are shown only when at least one was parsed; an empty array shows
                        // the no-data message with retry hidden, since refetching the same range
                        // would return the same result.
                        if (invoicesList.size() > 0) {
                            reportReconPRAdapter = new ReportReconPRAdapter(activity, invoicesList, title);
                            rv_recon_only_pr_data.setAdapter(reportReconPRAdapter);
                            rv_recon_only_pr_data.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + reportUrl + " :" + e);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        e.printStackTrace();
                    } finally {
                        if (getReconciliationProgressDialog.isShowing())
                            getReconciliationProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // The dialog is dismissed first so it is closed even if setting the
                        // message text below throws.
                        if (getReconciliationProgressDialog.isShowing())
                            getReconciliationProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // ParseError reuses the network error text. An error type that matches
                        // none of these branches leaves the panel visible with whatever text it
                        // already held.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Only ServerError passes the HTTP status code on to
                            // Helper.errorCodePopup.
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
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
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
            // The request goes on the app-wide queue kept by AppController; the listeners above
            // run later, when the response or error arrives.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // Offline, the dialog shown above is dismissed at once, and the panel keeps retry
            // visible because it was set visible before the check.
            if (getReconciliationProgressDialog.isShowing())
                getReconciliationProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled, as a back press; the method returns false for
        // every item, including that one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
