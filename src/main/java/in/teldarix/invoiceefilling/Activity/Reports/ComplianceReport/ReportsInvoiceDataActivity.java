/*
 * Loads one of four invoice reports for a range of return periods and lists the rows through
 * ReportInvoiceDataAdapter. onCreate reads the Title and Screen extras, binds the views and wires
 * the date pickers and buttons. It then seeds the period from CommonConstants, or from the current
 * month, and requests the report once. Submit stores the chosen months and years both in this
 * activity's fields and in CommonConstants, so a later visit starts from the same range.
 * getInvoiceReport builds the GET URL from reportUrl and those fields under a blocking dialog,
 * then either installs a new adapter over the parsed rows or shows the message panel with no-data,
 * server, network or offline text.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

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

import in.teldarix.invoiceefilling.Adapter.ReportInvoiceDataAdapter;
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
 * Invoice lists of the compliance menu over a return period: GSTR-1, GSTR-2, GSTR-2A and the
 * original purchase invoices uploaded. The menu's short key (extra Screen: "GSTR1", "GSTR2",
 * "GSTR2A" or "Purchase") picks the endpoint; the row title (extra Title) is the type
 * ReportInvoiceDataAdapter shows the rows by ("Original Purchase Uploaded" for the purchase key).
 */
public class ReportsInvoiceDataActivity extends AppCompatActivity {

    private final String TAG = ReportsInvoiceDataActivity.class.getSimpleName();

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
    @BindView(R.id.rv_compliance_data)
    RecyclerView rv_compliance_data;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * A new non-cancelable dialog is created per request. The success, error and offline paths
     * each dismiss it; a new path that skips this leaves the screen blocked.
     */
    private AlertDialog getComplianceProgressDialog;
    private Activity activity;
    private ReportInvoiceDataAdapter reportInvoiceDataAdapter;
    /**
     * Replaced by a fresh list on every response, so the adapter built in onCreate keeps pointing
     * at the earlier list object.
     */
    private ArrayList<Invoices> invoicesList = new ArrayList<>();
    private String title = "";
    /**
     * Compared in reportUrl to pick the endpoint. A missing Screen extra leaves it null, and that
     * comparison then throws.
     */
    private String screen = "";
    /**
     * Month and year are kept as separate strings and sent as the month text directly followed by
     * the year text, with no separator, in fromReturnPeriod and toReturnPeriod.
     */
    private String frommonth = "", fromyear = "", tomonth = "", toyear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_reports_invoice_data);

        Window window = this.getWindow();
        // The status bar color only shows with translucent status cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. Only the color call itself is limited to API 21
        // and up.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // The activity theme must provide an action bar, since getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent must carry extras, or getExtras returns null and the reads below throw. Type
        // is only logged.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("Title");
        screen = bundle.getString("Screen");
        Helper.log(TAG, "Screen: " + screen + " Type: " + bundle.getString("Type"));
        getSupportActionBar().setTitle(title);

        // Must run before the bound fields are used on the next lines, which are still null until
        // then.
        ButterKnife.bind(this);
        activity = this;

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a new from date clears the to date, so a to date chosen against an
                // earlier start is not kept.
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        // The surrounding layout repeats the field's handling, so a tap on either one opens the
        // same picker.
        rr_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to date needs a from date, whose text is handed to the picker.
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
                // Both ends are required before any request is made.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    // Index 0 is read as the month and index 1 as the year for both dates.
                    String[] dateFrom = Helper.splitDate(from_date.getText().toString());
                    String[] dateTo = Helper.splitDate(to_date.getText().toString());
                    // Written to the shared fields so the range survives leaving and reopening the
                    // screen; the branch near the end of onCreate reads them back.
                    CommonConstants.selectedFromMonth = dateFrom[0];
                    CommonConstants.selectedFromYear = dateFrom[1];
                    CommonConstants.selectedToMonth = dateTo[0];
                    CommonConstants.selectedToYear = dateTo[1];
                    frommonth = dateFrom[0];
                    fromyear = dateFrom[1];
                    tomonth = dateTo[0];
                    toyear = dateTo[1];
                    // The header is refreshed before the request, so it shows the new range even
                    // when the request later fails.
                    type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);
                    getInvoiceReport();
                }
            }
        });

        // No period chosen yet: both ends default to the current month.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            // Calendar.MONTH is zero-based, so one is added before Helper.getMonth: in April get
            // returns 3 and 4 is passed on.
            Calendar c = Calendar.getInstance();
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
        // The fields hold the period name and the year, the same text that splitDate reads back on
        // submit.
        from_date.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear);
        to_date.setText(Helper.getReturnPeriodName(tomonth) + " " + toyear);
        type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);

        // Retry reruns the request with the period currently held in the fields, not the text of
        // the date pickers.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInvoiceReport();
            }
        });

        // The list starts empty; responses swap in a new adapter rather than filling this one.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_compliance_data.setLayoutManager(llm);
        rv_compliance_data.setHasFixedSize(true);
        reportInvoiceDataAdapter = new ReportInvoiceDataAdapter(activity, invoicesList, title);
        rv_compliance_data.setAdapter(reportInvoiceDataAdapter);

        // The first report loads right away with the seeded period, before the user presses
        // submit.
        getInvoiceReport();
    }

    /**
     * The endpoint of the menu's short key: "GSTR1", "GSTR2", "GSTR2A" or "Purchase".
     */
    private String reportUrl() {
        // equalsIgnoreCase lets "gstr1" match too. Any key other than the three GSTR ones,
        // "Purchase" included, falls to the purchase endpoint.
        if (screen.equalsIgnoreCase("GSTR1")) {
            return CommonConstants.COMPGSTR1REPORT;
        } else if (screen.equalsIgnoreCase("GSTR2")) {
            return CommonConstants.COMPGSTR2REPORT;
        } else if (screen.equalsIgnoreCase("GSTR2A")) {
            return CommonConstants.COMPGSTR2AREPORT;
        } else {
            return CommonConstants.COMPPURCHASEREPORT;
        }
    }

    private void getInvoiceReport() {
        final String reportUrl = reportUrl();
        // appendQueryParameter encodes each value, and the company id and GSTIN come from the
        // shared selection.
        String url = Uri.parse(reportUrl).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromReturnPeriod", frommonth + fromyear)
                .appendQueryParameter("toReturnPeriod", tomonth + toyear)
                .build().toString();
        Helper.log(TAG, url);

        // The list and the message panel are both hidden while loading, so neither an old result
        // nor an old message is shown.
        rv_compliance_data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // Restored here because an empty result hides it; each new request shows it again.
        btnRetry.setVisibility(View.VISIBLE);

        getComplianceProgressDialog = new SpotsDialog(this, R.style.Custom);
        // Not cancelable, so the user cannot close it with back while waiting.
        getComplianceProgressDialog.setCancelable(false);
        getComplianceProgressDialog.show();

        // Checked before queuing. Without a request no callback runs, so the else branch dismisses
        // the dialog itself.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A fresh list per response keeps rows of an earlier period from being
                        // mixed in.
                        invoicesList = new ArrayList<>();
                        // A response without a data array throws here and lands in the catch block
                        // with the server error text.
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Invoices invoice = new Invoices();
                            // Keys read with getString must be present, or the row throws and the
                            // whole response is discarded. Keys read with optString come back
                            // empty when absent.
                            invoice.setSelPurGSTIN(Helper.nullcheckString(jsonObject.getString("partyGSTIN")));
                            invoice.setComVendName(Helper.nullcheckString(jsonObject.optString("partyName")));
                            invoice.setInvoiceNo(Helper.nullcheckString(jsonObject.getString("invoiceNo")));
                            invoice.setInvoiceDate(Helper.nullcheckString(jsonObject.getString("invoiceDate")));
                            invoice.setTypeofinvoice(Helper.nullcheckString(jsonObject.getString("typeofinvoice")));
                            invoice.setInvoiceSubType(Helper.nullcheckString(jsonObject.optString("invoiceSubType")));
                            invoice.setReturnMonth(Helper.nullcheckString(jsonObject.getString("returnMonth")));
                            invoice.setPos(Helper.nullcheckString(jsonObject.getString("pos")));
                            invoice.setRate(Helper.nullcheckString(jsonObject.getString("rate")));
                            // Amounts are stored as the strings that Helper.nullcheckDouble
                            // returns, not as numbers.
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
                            invoice.setPortCode(Helper.nullcheckString(jsonObject.optString("portCode")));
                            invoice.setOldInvoiceNo(Helper.nullcheckString(jsonObject.optString("oldInvoiceNo")));
                            invoice.setOldInvoiceDate(Helper.nullcheckString(jsonObject.optString("oldInvoiceDate")));
                            invoice.setInv_status(Helper.nullcheckString(jsonObject.optString("status")));
                            invoice.setReconFlag(Helper.nullcheckString(jsonObject.optString("reconFlag")));
                            invoice.setRef1(Helper.nullcheckString(jsonObject.optString("ref1")));
                            invoice.setRef2(Helper.nullcheckString(jsonObject.optString("ref2")));
                            invoice.setRef3(Helper.nullcheckString(jsonObject.optString("ref3")));
                            invoicesList.add(invoice);
                        }
                        // Only a non-empty result shows the list; an empty data array takes the
                        // no-data branch.
                        if (invoicesList.size() > 0) {
                            // A new adapter is needed because the old one still holds the list
                            // object replaced above.
                            reportInvoiceDataAdapter = new ReportInvoiceDataAdapter(activity, invoicesList, title);
                            rv_compliance_data.setAdapter(reportInvoiceDataAdapter);
                            rv_compliance_data.setVisibility(View.VISIBLE);
                        } else {
                            // The no-connection panel doubles as the empty-result message, and
                            // retry is hidden only on this path.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // On a parse failure the list stays hidden from the loading step, while
                        // the panel shows the server error and keeps retry visible.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + reportUrl + " :" + e);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        e.printStackTrace();
                    } finally {
                        // Runs after both success and a parse failure, so the dialog closes either
                        // way.
                        if (getComplianceProgressDialog.isShowing())
                            getComplianceProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getComplianceProgressDialog.isShowing())
                            getComplianceProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Error types not listed leave whatever text list already held. A
                        // ParseError shows the network error text.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Reads the HTTP status from the error's network response for the
                            // popup.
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
                    // Every request carries the headers from AppController.addHeaders.
                    return AppController.addHeaders();
                }
            };
            // The callbacks above run only after the queued request completes, and the dialog
            // stays up until then.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getComplianceProgressDialog.isShowing())
                getComplianceProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even after handling the home button, leaving the event unconsumed.
        return false;
    }
}
