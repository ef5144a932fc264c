/*
 * Shows a GSTR-3B summary report for a range of return periods. The user picks "month year" texts
 * in two date fields, and splitDate turns each into a two-digit month and a year.
 * get3BSummaryReport fetches the rows with a Volley GET and shows them in a RecyclerView through
 * Report3BDataAdapter. onCreate wires the pickers and Submit, then loads at once: it uses the
 * current month when CommonConstants holds no from-year, and otherwise the period stored there.
 * The fields frommonth, fromyear, tomonth and toyear hold the last requested period for Retry. The
 * rr_NoConnection panel, with its message text and Retry button, reports empty data, request
 * errors and lost connectivity.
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

import in.teldarix.invoiceefilling.Adapter.Report3BDataAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Compliance3BData;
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
 * Screen state lives both in instance fields and in static CommonConstants fields, which this
 * activity reads at start and writes on Submit.
 */
public class ReportGSTR3BDataActivity extends AppCompatActivity {

    /**
     * Log tag used by every Helper.log call here and in the request callbacks.
     */
    private final String TAG = ReportGSTR3BDataActivity.class.getSimpleName();

    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.to_date)
    EditText to_date;
    @BindView(R.id.rv_compliance_data)
    RecyclerView rv_compliance_data;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;

    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.dash)
    TextView dash;

    /**
     * Replaced by a new dialog on each load, so the callbacks always dismiss the one shown for the
     * latest request.
     */
    private AlertDialog getComplianceProgressDialog;
    private Activity activity;
    /**
     * Replaced with a new instance on each non-empty response rather than refreshed, so the
     * previous adapter keeps its old list.
     */
    private Report3BDataAdapter reportComplianceDataAdapter;

    /**
     * Rebuilt from scratch in each successful response, so rows from an earlier period never mix
     * with new ones.
     */
    private ArrayList<Compliance3BData> complianceData = new ArrayList<Compliance3BData>();
    /**
     * Copy of complianceData that is handed to the adapter; it starts empty, so the first adapter
     * set in onCreate shows no rows.
     */
    private ArrayList<Compliance3BData> tempComplianceData = new ArrayList<Compliance3BData>();

    /**
     * returnMonth is scratch space written by splitDate. The other four hold the last requested
     * period as two-digit month and year strings.
     */
    private String returnMonth = "", frommonth = "", fromyear = "", tomonth = "", toyear = "";

    /**
     * Resets the view, shows a spinner the user cannot cancel, and then either queues a GET or
     * shows the offline message at once. Every outcome (rows, empty data, parse failure, Volley
     * error, offline) dismisses the spinner and sets the visible state. The result arrives later
     * on the callbacks, so this method returns before any data is shown.
     */
    private void get3BSummaryReport(String companyId, String gstinId, String fromMonth, String fromYear, String toMonth, String toYear) {
        String url;
        // Uri.Builder encodes each value. A return period is the month followed by the year, so
        // month "03" yields "03" plus the four year digits. The type parameter is always "state".
        Uri buildUri = Uri.parse(CommonConstants.COMP3BSUMMARYREPORT).buildUpon()
                .appendQueryParameter("companyId", companyId)
                .appendQueryParameter("fromReturnPeriod", fromMonth + fromYear)
                .appendQueryParameter("toReturnPeriod", toMonth + toYear)
                .appendQueryParameter("type", "state")
                .build();
        url = buildUri.toString();
        Helper.log(TAG, url);

        // Hides both the list and the message panel while loading, so a stale result or error is
        // not shown under the spinner.
        rv_compliance_data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // Retry is made visible again because the empty-data path hides it.
        btnRetry.setVisibility(View.VISIBLE);

        // A new dialog on every call; setCancelable(false) keeps it up until a callback or the
        // offline branch dismisses it.
        getComplianceProgressDialog = new SpotsDialog(this, R.style.Custom);
        getComplianceProgressDialog.setCancelable(false);
        getComplianceProgressDialog.show();

        // Connectivity is checked before queuing; when it fails, no request is made.
        if (ConnectionDetector.getInstance(ReportGSTR3BDataActivity.this).isConnectingToInternet()) {

            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Invalid JSON or a missing "data" array throws here and lands in the
                        // outer catch, which shows the server-error message.
                        JSONObject jObj = new JSONObject(response);
                        complianceData = new ArrayList<>();
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each row has its own try, so a row missing any key is skipped with a
                            // stack trace while the remaining rows still load.
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Compliance3BData complianceData3B = new Compliance3BData();
                                complianceData3B.setSellerGSTIN(jsonObject.getString("gstin"));
                                complianceData3B.setReturnMonth(jsonObject.getString("ReturnMonth"));
                                // Every amount is read with getString, so a JSON number arrives as
                                // its text, and Helper.nullcheckDouble turns that text into the
                                // value passed to the setter.
                                complianceData3B.setOutwardTaxable(Helper.nullcheckDouble(jsonObject.getString("Outward_taxable")));
                                complianceData3B.setOutwardIgst(Helper.nullcheckDouble(jsonObject.getString("Outward_igst")));
                                complianceData3B.setOutwardSgst(Helper.nullcheckDouble(jsonObject.getString("Outward_sgst")));
                                complianceData3B.setOutwardCgst(Helper.nullcheckDouble(jsonObject.getString("Outward_cgst")));
                                complianceData3B.setOutwardCess(Helper.nullcheckDouble(jsonObject.getString("Outward_cess")));
                                complianceData3B.setOutwardTax(Helper.nullcheckDouble(jsonObject.getString("Outward_tax")));
                                complianceData3B.setInwardTaxable(Helper.nullcheckDouble(jsonObject.getString("Inward_taxable")));
                                complianceData3B.setInwardIgst(Helper.nullcheckDouble(jsonObject.getString("Inward_igst")));
                                complianceData3B.setInwardSgst(Helper.nullcheckDouble(jsonObject.getString("Inward_sgst")));
                                complianceData3B.setInwardCgst(Helper.nullcheckDouble(jsonObject.getString("Inward_cgst")));
                                complianceData3B.setInwardCess(Helper.nullcheckDouble(jsonObject.getString("Inward_cess")));
                                complianceData3B.setInwardTax(Helper.nullcheckDouble(jsonObject.getString("Inward_tax")));
                                complianceData3B.setAllOtherItcIgst(Helper.nullcheckDouble(jsonObject.getString("AllOtherItc_igst")));
                                complianceData3B.setAllOtherItcSgst(Helper.nullcheckDouble(jsonObject.getString("AllOtherItc_sgst")));
                                complianceData3B.setAllOtherItcCgst(Helper.nullcheckDouble(jsonObject.getString("AllOtherItc_cgst")));
                                complianceData3B.setAllOtherItcCess(Helper.nullcheckDouble(jsonObject.getString("AllOtherItc_cess")));
                                complianceData3B.setAllOtherItcTax(Helper.nullcheckDouble(jsonObject.getString("AllOtherItc_tax")));
                                complianceData3B.setRule4243Igst(Helper.nullcheckDouble(jsonObject.getString("Rule42_43_igst")));
                                complianceData3B.setRule4243Sgst(Helper.nullcheckDouble(jsonObject.getString("Rule42_43_sgst")));
                                complianceData3B.setRule4243Cgst(Helper.nullcheckDouble(jsonObject.getString("Rule42_43_cgst")));
                                complianceData3B.setRule4243Cess(Helper.nullcheckDouble(jsonObject.getString("Rule42_43_cess")));
                                complianceData3B.setRule4243Tax(Helper.nullcheckDouble(jsonObject.getString("Rule42_43_tax")));
                                complianceData3B.setIneligibleIgst(Helper.nullcheckDouble(jsonObject.getString("Ineligible_igst")));
                                complianceData3B.setIneligibleSgst(Helper.nullcheckDouble(jsonObject.getString("Ineligible_sgst")));
                                complianceData3B.setIneligibleCgst(Helper.nullcheckDouble(jsonObject.getString("Ineligible_cgst")));
                                complianceData3B.setIneligibleCess(Helper.nullcheckDouble(jsonObject.getString("Ineligible_cess")));
                                complianceData3B.setIneligibleTax(Helper.nullcheckDouble(jsonObject.getString("Ineligible_tax")));
                                complianceData3B.setTaxPaidRcm(Helper.nullcheckDouble(jsonObject.getString("TaxPaid_RCM")));
                                complianceData3B.setTaxPaidNonRcm(Helper.nullcheckDouble(jsonObject.getString("TaxPaid_Non_RCM")));
                                complianceData3B.setItcUtilisedIgst(Helper.nullcheckDouble(jsonObject.getString("ItcUtilised_igst")));
                                complianceData3B.setItcUtilisedSgst(Helper.nullcheckDouble(jsonObject.getString("ItcUtilised_sgst")));
                                complianceData3B.setItcUtilisedCgst(Helper.nullcheckDouble(jsonObject.getString("ItcUtilised_cgst")));
                                complianceData3B.setItcUtilisedCess(Helper.nullcheckDouble(jsonObject.getString("ItcUtilised_cess")));
                                complianceData3B.setItcUtilisedTax(Helper.nullcheckDouble(jsonObject.getString("ItcUtilised_tax")));
                                complianceData3B.setGstPaidNonRcmIgst(Helper.nullcheckDouble(jsonObject.getString("GstPaid_NonRCM_igst")));
                                complianceData3B.setGstPaidNonRcmSgst(Helper.nullcheckDouble(jsonObject.getString("GstPaid_NonRCM_sgst")));
                                complianceData3B.setGstPaidNonRcmCgst(Helper.nullcheckDouble(jsonObject.getString("GstPaid_NonRCM_cgst")));
                                complianceData3B.setGstPaidNonRcmCess(Helper.nullcheckDouble(jsonObject.getString("GstPaid_NonRCM_cess")));
                                complianceData3B.setGstPaidNonRcmTax(Helper.nullcheckDouble(jsonObject.getString("GstPaid_NonRCM_tax")));
                                complianceData3B.setGstPaidRcmIgst(Helper.nullcheckDouble(jsonObject.getString("GstPaid_RCM_igst")));
                                complianceData3B.setGstPaidRcmSgst(Helper.nullcheckDouble(jsonObject.getString("GstPaid_RCM_sgst")));
                                complianceData3B.setGstPaidRcmCgst(Helper.nullcheckDouble(jsonObject.getString("GstPaid_RCM_cgst")));
                                complianceData3B.setGstPaidRcmCess(Helper.nullcheckDouble(jsonObject.getString("GstPaid_RCM_cess")));
                                complianceData3B.setGstPaidRcmTax(Helper.nullcheckDouble(jsonObject.getString("GstPaid_RCM_tax")));
                                complianceData.add(complianceData3B);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter receives this copy, so complianceData and the list the
                        // adapter shows are separate objects.
                        tempComplianceData = new ArrayList<>();
                        tempComplianceData.addAll(complianceData);
                        // Only a non-empty result gets a new adapter; an empty one leaves the
                        // previous adapter attached while the list itself stays hidden.
                        if (complianceData.size() > 0) {
                            reportComplianceDataAdapter = new Report3BDataAdapter(ReportGSTR3BDataActivity.this, tempComplianceData, "");
                            rv_compliance_data.setAdapter(reportComplianceDataAdapter);
                            rv_compliance_data.setVisibility(View.VISIBLE);
                        } else {
                            // An empty data array shows the no-data message in the same panel used
                            // for errors, with Retry hidden.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any failure during parsing or UI updates is sent to crash reporting and
                        // exception tracking and then shown as a server error.
                        Helper.sendCrashReportDetails(ReportGSTR3BDataActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.COMP3BSUMMARYREPORT + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs after both the success and the exception paths, so the spinner
                        // never outlives the response.
                        if (getComplianceProgressDialog.isShowing())
                            getComplianceProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {

                // Volley reports every failed request here, including non-2xx statuses, which
                // arrive as ServerError.
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Dismissed first, so the spinner closes even if building the message
                        // below throws.
                        if (getComplianceProgressDialog.isShowing())
                            getComplianceProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // The checks run in order on the error's type. An error type not listed
                        // leaves the message text unchanged from before.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Besides the message, a popup is shown for the HTTP status code taken
                            // from the error's network response.
                            Helper.errorCodePopup(ReportGSTR3BDataActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A response that Volley could not parse is reported with the
                            // network-error text, not a separate message.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        // A failure while handling the error is only reported and logged; the
                        // panel keeps whatever state it reached.
                        Helper.sendCrashReportDetails(ReportGSTR3BDataActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Volley calls this when it sends the request, so each request carries the header
                // map from AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Queued on the app-wide request queue; Volley delivers both callbacks on the main
            // thread, which is why they touch views directly.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {

            // Offline path: the spinner that was just shown is dismissed at once and the
            // no-internet message is shown, with Retry left visible from above.
            if (getComplianceProgressDialog.isShowing())
                getComplianceProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Turns picker text of the form "<month name> <year>" into {two-digit month, year}. A month
     * name matching months_all[i] gives month i + 1. As a side effect it writes
     * CommonConstants.month and the returnMonth field.
     */
    private String[] splitDate(String date) {
        String partsDeadline = String.valueOf(date);
        // For empty input the two-element array stays all null, and equalsIgnoreCase(null) is
        // false for every entry, so no month matches. Submit calls this only after its empty-field
        // checks.
        String[] ExacttimeArray = new String[2];
        if (!partsDeadline.equalsIgnoreCase("")) {
            // Splits on single spaces; callers use only elements 0 and 1, so the text must be
            // exactly a month name, one space and the year.
            ExacttimeArray = partsDeadline.split(" ");
        }

        for (int i = 0; i < CommonConstants.months_all.length; i++) {
            if (CommonConstants.months_all[i].equalsIgnoreCase(ExacttimeArray[0])) {
                // The months_all index is 0-based and return months are 1-based; break keeps the
                // first match.
                CommonConstants.month = (i + 1);
                break;
            }
        }
        // The month is read back from the shared static, not from a local variable, so it is
        // whatever CommonConstants.month holds after the loop.
        returnMonth = String.valueOf(CommonConstants.month);
        // Zero-pads single digits: month 3 becomes "3" and then "03", while 11 stays "11".
        if (returnMonth.length() == 1)
            returnMonth = "0" + returnMonth;
        // CommonConstants.year is logged but never set by this method.
        Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
        // Replaces the month name in place, so the returned array is {month number, year}, for
        // example {"03", year}.
        ExacttimeArray[0] = returnMonth;
        return ExacttimeArray;
    }

    /**
     * Setup order matters. setContentView must run before ButterKnife.bind, and bind must run
     * before any bound view is used. The first load is also queued here before the layout manager
     * is set further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_gstr3_bdata);
        Window window = this.getWindow();
        // Turns off the translucent status bar and lets the window draw its background, so that
        // the color set below is shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from Lollipop, hence the API check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("All GSTR3B Summary");

        // Binds every @BindView field; a view used before this line would still be null.
        ButterKnife.bind(this);

        activity = this;

        // The header labels come from the company and period selection held in CommonConstants.
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // Tapping the From field opens the picker and clears To, so that an old To never stays
        // paired with a new From.
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        // The row around the From field behaves exactly like the field itself.
        rr_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        // To can be picked only after From is set, and the From text is passed to the picker with
        // it.
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.isValidEmpty(from_date.getText().toString()))
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                else
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
            }
        });

        // The row around the To field repeats the To field's check and picker call.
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
                // Both fields must be non-empty before anything is parsed or sent.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    // Each text becomes {two-digit month, year}; both calls write the shared
                    // CommonConstants.month, and the second value wins.
                    String[] ExacttimeArray = splitDate(from_date.getText().toString());
                    String[] ExacttimeArray1 = splitDate(to_date.getText().toString());

                    // The period is kept in CommonConstants so that the next launch of this
                    // screen reuses it; Retry reuses the fields set below.
                    CommonConstants.selectedFromMonth = ExacttimeArray[0];
                    CommonConstants.selectedFromYear = ExacttimeArray[1];

                    CommonConstants.selectedToMonth = ExacttimeArray1[0];
                    CommonConstants.selectedToYear = ExacttimeArray1[1];

                    // Updating these fields makes Retry resend this period rather than the one
                    // loaded at start.
                    frommonth = ExacttimeArray[0];
                    fromyear = ExacttimeArray[1];

                    tomonth = ExacttimeArray1[0];
                    toyear = ExacttimeArray1[1];

                    // The header is rebuilt from the stored two-digit months by converting them
                    // back to period names.
                    type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear
                            + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

                    get3BSummaryReport(CommonConstants.selectedCompanyId, AppController.getInstance().getUserGSTIN(),
                            frommonth, fromyear, tomonth, toyear);
                }
            }
        });

        // An empty stored from-year means no period has been stored, so the screen falls back to
        // the current month.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            final Calendar c = Calendar.getInstance();
            // Calendar.MONTH is 0-based, so index 2 becomes "3" and then "03" after padding.
            frommonth = String.valueOf(c.get(Calendar.MONTH) + 1);

            if (frommonth.length() == 1)
                frommonth = "0" + frommonth;
            fromyear = String.valueOf(c.get(Calendar.YEAR));
            // From and To are set to the same month, so the first load covers a single return
            // period.
            tomonth = frommonth;
            toyear = fromyear;
            Helper.log(TAG, String.valueOf(c.get(Calendar.MONTH)));
            // months_all is indexed with the 0-based Calendar.MONTH, the same mapping splitDate
            // reverses with i + 1.
            from_date.setText(CommonConstants.months_all[c.get(Calendar.MONTH)] + " " + fromyear);
            to_date.setText(CommonConstants.months_all[c.get(Calendar.MONTH)] + " " + toyear);

            type.setText(CommonConstants.months_all[c.get(Calendar.MONTH)] + " " + fromyear
                    + " - " + CommonConstants.months_all[c.get(Calendar.MONTH)] + " " + toyear);

            // This branch does not write the CommonConstants period fields, so a later launch
            // takes this branch again until Submit stores a period.
            get3BSummaryReport(CommonConstants.selectedCompanyId, AppController.getInstance().getUserGSTIN(),
                    frommonth, fromyear, tomonth, toyear);
        } else {

            // The stored two-digit months are turned back into names so the field texts match what
            // splitDate can parse.
            from_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear);
            to_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

            type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear
                    + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

            // Copied into the instance fields so Retry works before any Submit.
            frommonth = CommonConstants.selectedFromMonth;
            fromyear = CommonConstants.selectedFromYear;
            tomonth = CommonConstants.selectedToMonth;
            toyear = CommonConstants.selectedToYear;

            // Uses the stored period directly; the values match the fields set just above.
            get3BSummaryReport(CommonConstants.selectedCompanyId, AppController.getInstance().getUserGSTIN(),
                    CommonConstants.selectedFromMonth, CommonConstants.selectedFromYear, CommonConstants.selectedToMonth, CommonConstants.selectedToYear);
        }

        // Retry is wired after the first load is queued; that is safe because no callback runs
        // until onCreate has returned.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always re-sends the last requested period, not the text currently
                // in the date fields.
                get3BSummaryReport(CommonConstants.selectedCompanyId, AppController.getInstance().getUserGSTIN(),
                        frommonth, fromyear, tomonth, toyear);

            }
        });

        // Sets up the list after the first request is queued; the asynchronous response arrives
        // only after this code has run.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_compliance_data.setLayoutManager(llm);
        // Declares that the RecyclerView's own size does not depend on its content, so changes to
        // the row count skip relayout of the view itself.
        rv_compliance_data.setHasFixedSize(true);
        // An empty adapter is attached first, so the list has one before any response replaces it.
        reportComplianceDataAdapter = new Report3BDataAdapter(ReportGSTR3BDataActivity.this, tempComplianceData, "");
        rv_compliance_data.setAdapter(reportComplianceDataAdapter);

    }

    /**
     * Only the Up arrow is handled, and it acts like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even for Up, so the item is reported as not consumed; the back navigation
        // has already run by then.
        return false;
    }
}
