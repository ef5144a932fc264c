/*
 * Lets the user pick a month range and lists the sanitized purchase report for the selected
 * company and GSTIN over that range. onCreate reads the intent extras and fills the header from
 * CommonConstants. It wires the date pickers, restores or defaults the range, binds an empty list
 * and starts the first fetch. The range lives in static CommonConstants fields, which
 * ReportVsDataActivity also reads and writes, so a range submitted on either screen becomes the
 * starting range of the other. getSanitizeReport shows a blocking dialog and queues one Volley
 * GET; its success and error callbacks dismiss the dialog and show either the list or the message
 * panel.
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
import android.widget.ImageView;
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

import in.teldarix.invoiceefilling.Adapter.ReportSanitizeDataAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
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
 * Sanitized purchase report over a return period: each purchase register invoice (ab_ side) beside
 * the GSTR-2A invoice it was corrected against (gs_ side), with the purchase register flag and the
 * purchase register's three reference fields.
 */
public class ReportSanitizePurchaseActivity extends AppCompatActivity {

    private final String TAG = ReportSanitizePurchaseActivity.class.getSimpleName();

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
    @BindView(R.id.from_calender_icon)
    ImageView from_calender_icon;
    @BindView(R.id.rv_compliance_data)
    RecyclerView rv_compliance_data;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Recreated on every fetch and made non-cancelable, so it stays up until the success callback,
     * the error callback or the offline branch dismisses it.
     */
    private AlertDialog getComplianceProgressDialog;
    private Activity activity;
    private ReportSanitizeDataAdapter reportSanitizeDataAdapter;
    /**
     * Replaced by a new list on every response, so the adapter created in onCreate keeps the
     * first, empty list; a fresh adapter is set once rows arrive.
     */
    private ArrayList<MismatchReports> sanitizeList = new ArrayList<>();
    private String title = "";
    private String screen = "";
    /**
     * Month and year strings of the range, joined as month followed by year into the
     * fromReturnPeriod and toReturnPeriod query values; they change only on Submit or when the
     * screen opens.
     */
    private String frommonth = "", fromyear = "", tomonth = "", toyear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_sanitize_purchase);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Title becomes the action bar title and Screen is kept; Type is only logged.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("Title");
        screen = bundle.getString("Screen");
        Helper.log(TAG, "Screen: " + screen + " Type: " + bundle.getString("Type"));
        getSupportActionBar().setTitle(title);

        // Must run before any bound view is touched, because every line below uses the views
        // ButterKnife fills in.
        ButterKnife.bind(this);
        activity = this;

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // The From picker opens from the field, the icon or the surrounding row; each path clears
        // To, so To must be picked again against the new From.
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        from_calender_icon.setOnClickListener(new View.OnClickListener() {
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

        // The To picker opens only once From has text, and it receives From's text.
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
                // Both ends are required; nothing is fetched and the stored range is left as it
                // was when either is empty.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    // Helper.splitDate yields the month at index 0 and the year at index 1, which
                    // are copied into both the static and the local fields.
                    String[] dateFrom = Helper.splitDate(from_date.getText().toString());
                    String[] dateTo = Helper.splitDate(to_date.getText().toString());
                    // Writing the shared static fields makes this range the starting range the
                    // next time this screen or the comparison screen opens.
                    CommonConstants.selectedFromMonth = dateFrom[0];
                    CommonConstants.selectedFromYear = dateFrom[1];
                    CommonConstants.selectedToMonth = dateTo[0];
                    CommonConstants.selectedToYear = dateTo[1];
                    frommonth = dateFrom[0];
                    fromyear = dateFrom[1];
                    tomonth = dateTo[0];
                    toyear = dateTo[1];
                    type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);
                    getSanitizeReport();
                }
            }
        });

        // No period chosen yet: both ends default to the current month.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            // Calendar.MONTH counts from zero, so one is added before Helper.getMonth; in March,
            // for example, 2 + 1 = 3.
            Calendar c = Calendar.getInstance();
            frommonth = Helper.getMonth(c.get(Calendar.MONTH) + 1);
            fromyear = String.valueOf(c.get(Calendar.YEAR));
            tomonth = frommonth;
            toyear = fromyear;
        } else {
            // Reuses the last submitted range, so both ends show it again.
            frommonth = CommonConstants.selectedFromMonth;
            fromyear = CommonConstants.selectedFromYear;
            tomonth = CommonConstants.selectedToMonth;
            toyear = CommonConstants.selectedToYear;
        }
        from_date.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear);
        to_date.setText(Helper.getReturnPeriodName(tomonth) + " " + toyear);
        type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);

        // Retry re-runs the fetch with the last submitted range, not with dates picked but not yet
        // submitted.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSanitizeReport();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_compliance_data.setLayoutManager(llm);
        rv_compliance_data.setHasFixedSize(true);
        // Binding an adapter over the still-empty list gives the RecyclerView an adapter before
        // the first response arrives.
        reportSanitizeDataAdapter = new ReportSanitizeDataAdapter(activity, sanitizeList);
        rv_compliance_data.setAdapter(reportSanitizeDataAdapter);

        // First fetch on open, with the default or restored range.
        getSanitizeReport();
    }

    private void getSanitizeReport() {
        // Uri.Builder percent-encodes each query value, so the company id and GSTIN go in
        // unescaped.
        String url = Uri.parse(CommonConstants.COMPSANITIZEREPORT).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromReturnPeriod", frommonth + fromyear)
                .appendQueryParameter("toReturnPeriod", tomonth + toyear)
                .build().toString();
        Helper.log(TAG, url);

        // Hides both the list and the message panel while loading; Retry is shown again here
        // because the empty-result branch hides it.
        rv_compliance_data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        getComplianceProgressDialog = new SpotsDialog(this, R.style.Custom);
        getComplianceProgressDialog.setCancelable(false);
        getComplianceProgressDialog.show();

        // Checked before queueing; when offline no request is made and this method dismisses the
        // dialog itself.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        sanitizeList = new ArrayList<>();
                        // The body must be a JSON object holding the array
                        // report_sanitized_purchase; otherwise the exception lands in the catch
                        // below and the network-error text is shown.
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("report_sanitized_purchase");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject row = jsonArray.getJSONObject(i);
                            // Each getString throws when its key is absent, and there is no
                            // per-row catch, so one row missing any required key abandons the
                            // whole response; tradeName and the three refs use optString, so they
                            // may be absent. The arguments are positional: the empty strings fill
                            // slots this report does not use, and every amount is passed as the
                            // string that Helper.nullcheckDouble returns.
                            MismatchReports mismatchReports = new MismatchReports(
                                    Helper.nullcheckString(row.getString("sellerGSTIN")), Helper.nullcheckString(row.getString("legalNameOfBusiness")),
                                    Helper.nullcheckString(row.optString("tradeName")), "", Helper.nullcheckString(row.getString("pr_invoiceNo")),
                                    Helper.nullcheckString(row.getString("g2a_invoiceNo")), Helper.nullcheckString(row.getString("g2a_financialPeriod")),
                                    Helper.nullcheckString(row.getString("g2a_typeofinvoice")), "", "", Helper.nullcheckString(row.getString("g2a_invoiceDate")),
                                    Helper.nullcheckDouble(row.getString("g2a_invoiceValue")), Helper.nullcheckDouble(row.getString("g2a_taxableValue")),
                                    Helper.nullcheckDouble(row.getString("g2a_taxValue")), Helper.nullcheckDouble(row.getString("g2a_igstAmt")),
                                    Helper.nullcheckDouble(row.getString("g2a_cgstAmt")), Helper.nullcheckDouble(row.getString("g2a_sgstAmt")),
                                    Helper.nullcheckDouble(row.getString("g2a_cessAmt")), "", "", "",
                                    Helper.nullcheckString(row.getString("pr_invoiceNo")), Helper.nullcheckString(row.getString("pr_financialPeriod")),
                                    Helper.nullcheckString(row.getString("pr_typeofinvoice")), "", "", Helper.nullcheckString(row.getString("pr_invoiceDate")),
                                    Helper.nullcheckDouble(row.getString("pr_invoiceValue")), Helper.nullcheckDouble(row.getString("pr_taxableValue")),
                                    Helper.nullcheckDouble(row.getString("pr_taxValue")), Helper.nullcheckDouble(row.getString("pr_igstAmt")),
                                    Helper.nullcheckDouble(row.getString("pr_cgstAmt")), Helper.nullcheckDouble(row.getString("pr_sgstAmt")),
                                    Helper.nullcheckDouble(row.getString("pr_cessAmt")), "", "", "",
                                    "", "", "", "", "", "", "", Helper.nullcheckString(row.getString("pr_flag")), "", "");
                            // The purchase register references are set after construction;
                            // optString gives an empty string for a missing key before the null
                            // check.
                            mismatchReports.setAb_ref1(Helper.nullcheckString(row.optString("pr_ref1")));
                            mismatchReports.setAb_ref2(Helper.nullcheckString(row.optString("pr_ref2")));
                            mismatchReports.setAb_ref3(Helper.nullcheckString(row.optString("pr_ref3")));
                            sanitizeList.add(mismatchReports);
                        }
                        // Zero rows shows the no-data text and hides Retry, since re-sending the
                        // same range would return the same empty result.
                        if (sanitizeList.size() > 0) {
                            reportSanitizeDataAdapter = new ReportSanitizeDataAdapter(activity, sanitizeList);
                            rv_compliance_data.setAdapter(reportSanitizeDataAdapter);
                            rv_compliance_data.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.COMPSANITIZEREPORT + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.networkError));
                    } finally {
                        // The finally block dismisses the dialog after both the success path and
                        // the failure path.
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
                        // ParseError shows the same text as NetworkError; a VolleyError that
                        // matches none of these types leaves the panel's text unchanged.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A server error also pops up the HTTP status code from the response.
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
            // Queued on the app-wide request queue; Volley delivers both callbacks on the main
            // thread, so they may touch the views.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getComplianceProgressDialog.isShowing())
                getComplianceProgressDialog.dismiss();
            // Offline: the message panel shows the no-internet text and Retry stays visible.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts as the back button; false is returned for every item,
        // handled or not.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
