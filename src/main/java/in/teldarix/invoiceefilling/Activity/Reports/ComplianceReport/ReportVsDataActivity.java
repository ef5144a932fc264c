/*
 * Fetches one of four per-month tax comparisons for the selected company and GSTIN over a chosen
 * range and lists one card per row. The Screen extra picks both the endpoint and the JSON fields
 * that are parsed: the 3B-vs-purchase report reads five reverse-charge pairs plus a total, and
 * every other report reads taxable value and tax. All four then read IGST, CGST, SGST and CESS.
 * Each pair is stored with key1 minus key2 computed here. Picking dates, defaulting the range and
 * sharing it through the static CommonConstants fields work as on the sanitize screen, and the
 * imports checkbox adds a flag to each request.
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
import android.widget.CheckBox;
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

import in.teldarix.invoiceefilling.Adapter.ReportVsDataAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.ComplianceData;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the four comparison reports of the compliance menu, per GSTIN and return month over a
 * period: GSTR-3B vs GSTR-1, GSTR-3B vs GSTR-2A, GSTR-3B vs purchase register and GSTR-2A vs
 * purchase register. The menu's short key (extra Screen) picks the endpoint; the row title (extra
 * Title) is the type ReportVsDataAdapter lays its cards out by. Each card shows the first source
 * (key1), the second (key2) and key1 minus key2.
 */
public class ReportVsDataActivity extends AppCompatActivity {

    private final String TAG = ReportVsDataActivity.class.getSimpleName();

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
    /**
     * Read on every fetch into the includeImports parameter, so ticking it takes effect only on
     * the next Submit or Retry.
     */
    @BindView(R.id.check_imports)
    CheckBox check_imports;
    @BindView(R.id.rv_compliance_data)
    RecyclerView rv_compliance_data;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Row labels of the six-row comparisons, in the order ReportVsDataAdapter fills them.
     */
    private static final String[] KEYS = new String[]{"Taxable Value", "Total Tax", "IGST", "CGST", "SGST", "CESS"};
    /**
     * Row labels of GSTR-3B vs purchase: reverse-charge tax first, then the other tax.
     */
    private static final String[] PURCHASE_KEYS = new String[]{"RCM Total Tax", "RCM IGST", "RCM CGST", "RCM SGST", "RCM CESS",
            "Total Tax", "IGST", "CGST", "SGST", "CESS"};

    /**
     * Recreated on each fetch and made non-cancelable, so it stays up until a callback or the
     * offline branch dismisses it.
     */
    private AlertDialog getComplianceProgressDialog;
    private Activity activity;
    private ReportVsDataAdapter reportVsDataAdapter;
    /**
     * Replaced wholesale on every response; the adapter built in onCreate keeps the initial empty
     * list until a non-empty response installs a new adapter.
     */
    private ArrayList<ComplianceData> complianceData = new ArrayList<>();
    private String title = "";
    private String screen = "";
    /**
     * Month and year of the range, joined month first into the fromReturnPeriod and toReturnPeriod
     * query values; only onCreate and Submit change them.
     */
    private String frommonth = "", fromyear = "", tomonth = "", toyear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_vs_data);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Title is both the action bar title and the type handed to ReportVsDataAdapter; Screen
        // drives the endpoint and the parsing, and Type is only logged.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("Title");
        screen = bundle.getString("Screen");
        Helper.log(TAG, "Screen: " + screen + " Type: " + bundle.getString("Type"));
        getSupportActionBar().setTitle(title);

        // Must come before the header and listener code below, since every bound view is null
        // until ButterKnife fills it in.
        ButterKnife.bind(this);
        activity = this;

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // Choosing a new From clears To, so To is always picked again after From.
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

        // Refuses to open until From has text, and passes From's text to the picker.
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
                // Both ends are required; an empty one shows a toast and leaves the stored range
                // and the current list as they were.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    // Helper.splitDate gives the month at index 0 and the year at index 1.
                    String[] dateFrom = Helper.splitDate(from_date.getText().toString());
                    String[] dateTo = Helper.splitDate(to_date.getText().toString());
                    // These static fields are read when this screen or the sanitize screen opens,
                    // so the submitted range carries across both.
                    CommonConstants.selectedFromMonth = dateFrom[0];
                    CommonConstants.selectedFromYear = dateFrom[1];
                    CommonConstants.selectedToMonth = dateTo[0];
                    CommonConstants.selectedToYear = dateTo[1];
                    frommonth = dateFrom[0];
                    fromyear = dateFrom[1];
                    tomonth = dateTo[0];
                    toyear = dateTo[1];
                    type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);
                    getVsDataReport();
                }
            }
        });

        // No period chosen yet: both ends default to the current month.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            // Calendar.MONTH counts from zero, so one is added first; in March, for example, 2 + 1
            // = 3.
            Calendar c = Calendar.getInstance();
            frommonth = Helper.getMonth(c.get(Calendar.MONTH) + 1);
            fromyear = String.valueOf(c.get(Calendar.YEAR));
            tomonth = frommonth;
            toyear = fromyear;
        } else {
            // Reuses the last submitted range.
            frommonth = CommonConstants.selectedFromMonth;
            fromyear = CommonConstants.selectedFromYear;
            tomonth = CommonConstants.selectedToMonth;
            toyear = CommonConstants.selectedToYear;
        }
        from_date.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear);
        to_date.setText(Helper.getReturnPeriodName(tomonth) + " " + toyear);
        type.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear + " - " + Helper.getReturnPeriodName(tomonth) + " " + toyear);

        // Retry uses the last submitted range and the checkbox's current state, not dates picked
        // but not yet submitted.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVsDataReport();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_compliance_data.setLayoutManager(llm);
        rv_compliance_data.setHasFixedSize(true);
        // The key array and the title are fixed for the screen's lifetime, so the initial adapter
        // and every later one get the same labels and layout type.
        reportVsDataAdapter = new ReportVsDataAdapter(activity, complianceData, keys(), title);
        rv_compliance_data.setAdapter(reportVsDataAdapter);

        // First fetch on open, with the default or restored range.
        getVsDataReport();
    }

    /**
     * A single test that keys, reportUrl and the row parsing all share, so the labels, the
     * endpoint and the parsed fields always agree.
     */
    private boolean isPurchaseVs3B() {
        return screen.equalsIgnoreCase("3B VS Purchase");
    }

    /**
     * PURCHASE_KEYS has ten labels with no taxable-value row, matching the fields the purchase
     * branch parses; the other reports use the six-label set.
     */
    private String[] keys() {
        return isPurchaseVs3B() ? PURCHASE_KEYS : KEYS;
    }

    /**
     * The endpoint of the menu's short key: "3B VS 1", "3B VS 2A", "3B VS Purchase" or
     * "2A VS Purchase".
     */
    private String reportUrl() {
        // The matching is case-insensitive; any value other than the first three keys, not only
        // "2A VS Purchase", gets the purchase-vs-2A endpoint.
        if (screen.equalsIgnoreCase("3B VS 1")) {
            return CommonConstants.COMPGSTR1VS3BREPORT;
        } else if (screen.equalsIgnoreCase("3B VS 2A")) {
            return CommonConstants.COMPGSTR2AVS3BREPORT;
        } else if (isPurchaseVs3B()) {
            return CommonConstants.COMPGSTRPURCHASEVS3BREPORT;
        } else {
            return CommonConstants.COMPGSTRPURCHASEVS2AREPORT;
        }
    }

    /**
     * Parses the string that Helper.nullcheckDouble returns for the key; for example, key1_igst
     * "1500.50" and key2_igst "1200" give a difference of 300.5. A missing key throws
     * JSONException, while a string that is not a number throws NumberFormatException.
     */
    private static double amount(JSONObject jsonObject, String key) throws JSONException {
        return Double.parseDouble(Helper.nullcheckDouble(jsonObject.getString(key)));
    }

    private void getVsDataReport() {
        // Held final so the response callback can name the endpoint in its error log.
        final String reportUrl = reportUrl();
        String url = Uri.parse(reportUrl).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromReturnPeriod", frommonth + fromyear)
                .appendQueryParameter("toReturnPeriod", tomonth + toyear)
                .appendQueryParameter("includeImports", String.valueOf(check_imports.isChecked()))
                .build().toString();
        Helper.log(TAG, url);

        // Clears both the list and the message panel while loading; Retry is made visible because
        // the empty-result branch hides it.
        rv_compliance_data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        getComplianceProgressDialog = new SpotsDialog(this, R.style.Custom);
        getComplianceProgressDialog.setCancelable(false);
        getComplianceProgressDialog.show();

        // Checked before queueing; offline, no request is made and this branch dismisses the
        // dialog.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        complianceData = new ArrayList<>();
                        // The body must be a JSON object holding the array "data"; otherwise the
                        // outer catch shows the server-error text.
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A row missing a key is dropped; the other rows are kept.
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ComplianceData data = new ComplianceData();
                                // The row's gstin is stored as the seller GSTIN, and ReturnMonth
                                // labels the card.
                                data.setSellerGSTIN(jsonObject.getString("gstin"));
                                data.setReturnMonth(jsonObject.getString("ReturnMonth"));
                                // Purchase rows carry no taxable value; they read the five
                                // reverse-charge pairs and a non-reverse-charge total. The other
                                // reports read taxable and tax instead.
                                if (isPurchaseVs3B()) {
                                    data.setRcmKey1Total(Helper.nullcheckDouble(jsonObject.getString("rcm_key1_total")));
                                    data.setRcmKey2Total(Helper.nullcheckDouble(jsonObject.getString("rcm_key2_total")));
                                    // Each difference re-reads both keys as numbers and stores
                                    // key1 minus key2, so a negative value means the second source
                                    // is higher; the stored key values stay as strings.
                                    data.setRcmDiffTotal(amount(jsonObject, "rcm_key1_total") - amount(jsonObject, "rcm_key2_total"));
                                    data.setRcmKey1IGST(Helper.nullcheckDouble(jsonObject.getString("rcm_key1_igst")));
                                    data.setRcmKey2IGST(Helper.nullcheckDouble(jsonObject.getString("rcm_key2_igst")));
                                    data.setRcmDiffIGST(amount(jsonObject, "rcm_key1_igst") - amount(jsonObject, "rcm_key2_igst"));
                                    data.setRcmKey1CGST(Helper.nullcheckDouble(jsonObject.getString("rcm_key1_cgst")));
                                    data.setRcmKey2CGST(Helper.nullcheckDouble(jsonObject.getString("rcm_key2_cgst")));
                                    data.setRcmDiffCGST(amount(jsonObject, "rcm_key1_cgst") - amount(jsonObject, "rcm_key2_cgst"));
                                    data.setRcmKey1SGST(Helper.nullcheckDouble(jsonObject.getString("rcm_key1_sgst")));
                                    data.setRcmKey2SGST(Helper.nullcheckDouble(jsonObject.getString("rcm_key2_sgst")));
                                    data.setRcmDiffSGST(amount(jsonObject, "rcm_key1_sgst") - amount(jsonObject, "rcm_key2_sgst"));
                                    data.setRcmKey1CESS(Helper.nullcheckDouble(jsonObject.getString("rcm_key1_cess")));
                                    data.setRcmKey2CESS(Helper.nullcheckDouble(jsonObject.getString("rcm_key2_cess")));
                                    data.setRcmDiffCESS(amount(jsonObject, "rcm_key1_cess") - amount(jsonObject, "rcm_key2_cess"));
                                    data.setKey1Total(Helper.nullcheckDouble(jsonObject.getString("key1_total")));
                                    data.setKey2Total(Helper.nullcheckDouble(jsonObject.getString("key2_total")));
                                    data.setDiffTotal(amount(jsonObject, "key1_total") - amount(jsonObject, "key2_total"));
                                } else {
                                    data.setKey1Taxable(Helper.nullcheckDouble(jsonObject.getString("key1_taxable")));
                                    data.setKey2Taxable(Helper.nullcheckDouble(jsonObject.getString("key2_taxable")));
                                    data.setDiffTaxable(amount(jsonObject, "key1_taxable") - amount(jsonObject, "key2_taxable"));
                                    data.setKey1Tax(Helper.nullcheckDouble(jsonObject.getString("key1_tax")));
                                    data.setKey2Tax(Helper.nullcheckDouble(jsonObject.getString("key2_tax")));
                                    data.setDiffTax(amount(jsonObject, "key1_tax") - amount(jsonObject, "key2_tax"));
                                }
                                // IGST, CGST, SGST and CESS are read for every report type, after
                                // the type-specific fields.
                                data.setKey1IGST(Helper.nullcheckDouble(jsonObject.getString("key1_igst")));
                                data.setKey2IGST(Helper.nullcheckDouble(jsonObject.getString("key2_igst")));
                                data.setDiffIGST(amount(jsonObject, "key1_igst") - amount(jsonObject, "key2_igst"));
                                data.setKey1CGST(Helper.nullcheckDouble(jsonObject.getString("key1_cgst")));
                                data.setKey2CGST(Helper.nullcheckDouble(jsonObject.getString("key2_cgst")));
                                data.setDiffCGST(amount(jsonObject, "key1_cgst") - amount(jsonObject, "key2_cgst"));
                                data.setKey1SGST(Helper.nullcheckDouble(jsonObject.getString("key1_sgst")));
                                data.setKey2SGST(Helper.nullcheckDouble(jsonObject.getString("key2_sgst")));
                                data.setDiffSGST(amount(jsonObject, "key1_sgst") - amount(jsonObject, "key2_sgst"));
                                data.setKey1CESS(Helper.nullcheckDouble(jsonObject.getString("key1_cess")));
                                data.setKey2CESS(Helper.nullcheckDouble(jsonObject.getString("key2_cess")));
                                data.setDiffCESS(amount(jsonObject, "key1_cess") - amount(jsonObject, "key2_cess"));
                                // A row is added only after every one of its fields has parsed, so
                                // a partly filled row never reaches the list.
                                complianceData.add(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A new adapter is built over the new list with the same keys and title;
                        // zero kept rows, including the case where every row was dropped, shows
                        // the no-data text and hides Retry.
                        if (complianceData.size() > 0) {
                            reportVsDataAdapter = new ReportVsDataAdapter(activity, complianceData, keys(), title);
                            rv_compliance_data.setAdapter(reportVsDataAdapter);
                            rv_compliance_data.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + reportUrl + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // The finally block dismisses the dialog on both the success path and the
                        // failure path.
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
                        // ParseError shows the network-error text; an error type not listed here
                        // leaves the message text unchanged.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Server errors also pop up the response's HTTP status code.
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
            // Queued on the app-wide Volley queue, which delivers both callbacks on the main
            // thread, so they may update the views.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getComplianceProgressDialog.isShowing())
                getComplianceProgressDialog.dismiss();
            // Offline: the panel shows the no-internet text and Retry remains visible to try
            // again.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves as back; the method returns false for every item, handled or not.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
