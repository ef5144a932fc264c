/*
 * Fetches a reconciliation advisory report for the user's GSTIN and company over a month range in
 * one GET request, then spreads it across header text, five summary rows, a claim list and three
 * per-month lists. onCreate binds the views and wires the date pickers, submit, retry and section
 * toggles, then fetches the current month straight away. Submit and retry call get2AAdvisoryReport
 * again with the period held in the frommonth, fromyear, tomonth and toyear fields. splitDate
 * converts a date field's "Month YYYY" text into a zero-padded month and a year, and it writes
 * CommonConstants.month as a side effect. The response handler builds month keys from the
 * requested range and uses them to look up each month's rows. A failed request or no connectivity
 * hides the report and shows the no-connection panel with a reason.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reports;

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
import android.widget.LinearLayout;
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

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.ReportAdvisoryReconClaimAdapter;
import in.teldarix.invoiceefilling.Adapter.ReportAdvisoryReconSuccessSubmitSaveAdapter;
import in.teldarix.invoiceefilling.Constants.AdvisoryReport;
import in.teldarix.invoiceefilling.Constants.AdvisoryReportClaim;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR2ReconAdvisoryReportActivity extends AppCompatActivity {

    private final String TAG = GSTR2ReconAdvisoryReportActivity.class.getSimpleName();
    /**
     * The query period is kept as a two-digit month string and a four-digit year string. Submit
     * overwrites these fields, and the retry button re-sends whatever they last held, so they must
     * match what get2AAdvisoryReport was last called with. returnMonth is only scratch space for
     * splitDate.
     */
    private String returnMonth = "", frommonth = "", fromyear = "", tomonth = "", toyear = "";

    @BindView(R.id.summary_gstin)
    TextView summary_gstin;
    @BindView(R.id.summary_trade_name)
    TextView summary_trade_name;
    @BindView(R.id.summary_legal_name)
    TextView summary_legal_name;
    @BindView(R.id.summary_recon_period)
    TextView summary_recon_period;
    @BindView(R.id.summary_report_date)
    TextView summary_report_date;
    @BindView(R.id.summary_gstr2a_date)
    TextView summary_gstr2a_date;
    @BindView(R.id.summary_gstr3b_date)
    TextView summary_gstr3b_date;
    @BindView(R.id.summary_prepared_by)
    TextView summary_prepared_by;
    @BindView(R.id.summary_approved_by)
    TextView summary_approved_by;
    /**
     * Despite its name, this is the message text shown with rr_NoConnection. The error listener
     * and the offline branch write the failure reason here.
     */
    @BindView(R.id.list)
    TextView list;

    /**
     * Claim rows go here. This list stays visible, unlike the three lists below, which start
     * collapsed and open from their headers.
     */
    @BindView(R.id.rv_itc_claimed)
    RecyclerView rv_itc_claimed;
    @BindView(R.id.rv_purchase_success)
    RecyclerView rv_purchase_success;
    @BindView(R.id.rv_gstr2a_submitted)
    RecyclerView rv_gstr2a_submitted;
    @BindView(R.id.rv_gstr2a_save)
    RecyclerView rv_gstr2a_save;

    /**
     * These header rows are the click targets that expand or collapse the matching RecyclerView,
     * and they flip the arrow icons declared next.
     */
    @BindView(R.id.ll_purchase_success)
    RelativeLayout ll_purchase_success;
    @BindView(R.id.ll_gstr2a_submit)
    RelativeLayout ll_gstr2a_submit;
    @BindView(R.id.ll_gstr2a_save)
    RelativeLayout ll_gstr2a_save;

    @BindView(R.id.purchase_success_arrow)
    ImageView purchase_success_arrow;
    @BindView(R.id.gstr2a_submitted_arrow)
    ImageView gstr2a_submitted_arrow;
    @BindView(R.id.gstr2a_save_arrow)
    ImageView gstr2a_save_arrow;

    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;
    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;
    /**
     * This container is hidden at the start of every fetch and is made visible again only after a
     * response has been parsed to the end.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;

    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.to_date)
    EditText to_date;
    @BindView(R.id.submit)
    TextView submit;

    // Summary View
    @BindView(R.id.matched_no_of_invoices)
    TextView matched_no_of_invoices;
    @BindView(R.id.matched_no_of_supplier)
    TextView matched_no_of_supplier;
    @BindView(R.id.matched_invoice_value)
    TextView matched_invoice_value;
    @BindView(R.id.matched_taxable_value)
    TextView matched_taxable_value;
    @BindView(R.id.matched_tax_value)
    TextView matched_tax_value;

    @BindView(R.id.mismatched_no_of_invoices)
    TextView mismatched_no_of_invoices;
    @BindView(R.id.mismatched_no_of_supplier)
    TextView mismatched_no_of_supplier;
    @BindView(R.id.mismatched_invoice_value)
    TextView mismatched_invoice_value;
    @BindView(R.id.mismatched_taxable_value)
    TextView mismatched_taxable_value;
    @BindView(R.id.mismatched_tax_value)
    TextView mismatched_tax_value;

    @BindView(R.id.invMismatched_no_of_invoices)
    TextView invMismatched_no_of_invoices;
    @BindView(R.id.invMismatched_no_of_supplier)
    TextView invMismatched_no_of_supplier;
    @BindView(R.id.invMismatched_invoice_value)
    TextView invMismatched_invoice_value;
    @BindView(R.id.invMismatched_taxable_value)
    TextView invMismatched_taxable_value;
    @BindView(R.id.invMismatched_tax_value)
    TextView invMismatched_tax_value;

    @BindView(R.id.gstr2a_no_of_invoices)
    TextView gstr2a_no_of_invoices;
    @BindView(R.id.gstr2a_no_of_supplier)
    TextView gstr2a_no_of_supplier;
    @BindView(R.id.gstr2a_invoice_value)
    TextView gstr2a_invoice_value;
    @BindView(R.id.gstr2a_taxable_value)
    TextView gstr2a_taxable_value;
    @BindView(R.id.gstr2a_tax_value)
    TextView gstr2a_tax_value;

    @BindView(R.id.pr_no_of_invoices)
    TextView pr_no_of_invoices;
    @BindView(R.id.pr_no_of_supplier)
    TextView pr_no_of_supplier;
    @BindView(R.id.pr_invoice_value)
    TextView pr_invoice_value;
    @BindView(R.id.pr_taxable_value)
    TextView pr_taxable_value;
    @BindView(R.id.pr_tax_value)
    TextView pr_tax_value;

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    //Adapter
    private ReportAdvisoryReconClaimAdapter reportAdvisoryReconClaimAdapter;
    /**
     * A single adapter class serves the purchase-success, GSTR2A-submitted and saved lists, one
     * instance each. All three are created anew on every successful response and are not updated
     * in place.
     */
    private ReportAdvisoryReconSuccessSubmitSaveAdapter reportAdvisoryReconSuccessAdapter, reportAdvisoryReconSubmitAdapter, reportAdvisoryReconSaveAdapter;

    // Array List
    private ArrayList<AdvisoryReportClaim> reconClaimList = new ArrayList<>();
    /**
     * Each outer list holds one AdvisoryReport per month, and each of those carries its own inner
     * row list. The *DateReportList fields are replaced for every month inside the parsing loops,
     * so after a response they refer only to the last month's rows.
     */
    private ArrayList<AdvisoryReport> reconSuccessReportList = new ArrayList<>(), reconSuccessDateReportList = new ArrayList<>();
    private ArrayList<AdvisoryReport> reconSubmitReportList = new ArrayList<>(), reconSubmitDateReportList = new ArrayList<>();
    private ArrayList<AdvisoryReport> reconSaveReportList = new ArrayList<>(), reconSaveDateReportList = new ArrayList<>();

    // Progress Dialog
    private AlertDialog getGSTR2ReconAdvisoryReportProgressDialog;

    // Values
    String validationStatuses [] = {"MATCHED" , "MISMATCHED" , "INV_MISMAT" ,
            "UNMATCHED", "UNMATCHED" };

    //Class
    private Activity activity;

    /**
     * Turns an empty string into "0" so that the Integer.parseInt and Double.parseDouble calls in
     * the note-folding loops see a number. For example, totalInvoice "" becomes 0. The argument
     * must not be null, because equalsIgnoreCase is called on it.
     */
    private String checkBlank(String val) {
        if (val.equalsIgnoreCase("")) {
            return "0";
        } else {
            return val;
        }
    }

    /*
        Get GSTR2 Recon Advisory Report API
    */
    private void get2AAdvisoryReport(String gstin, String companyId, String fromMonth, String fromYear, String toMonth, String toYear) {
        // Records the API call through AppController's tracking before any work starts, so the
        // call is recorded even when the device turns out to be offline.
        AppController.getInstance().trackEvent("Get GSTR 2A Recon Advisory Report API", getResources().getString(R.string.API), TAG);
        // Helper.encodeURL is applied to the GSTIN and company id first.
        // Uri.Builder.appendQueryParameter then encodes every value it is given, so these two pass
        // through both steps, while the month and year strings are encoded only by the builder.
        String encodedGstin = Helper.encodeURL(gstin), encodedCompanyId = Helper.encodeURL(companyId);
        final String url = Uri.parse(CommonConstants.GETRECONSILATION_ADVISORYREPORT).buildUpon()
                .appendQueryParameter("buyerGstin", encodedGstin)
                .appendQueryParameter("companyId", encodedCompanyId)
                .appendQueryParameter("fromMonth", fromMonth)
                .appendQueryParameter("fromYear", fromYear)
                .appendQueryParameter("toMonth", toMonth)
                .appendQueryParameter("toYear", toYear).build().toString();

        Helper.log(TAG, url);

        // A new dialog is made on every call. Because it cannot be cancelled, the user cannot
        // interact until the response listener, the error listener or the offline branch dismisses
        // it.
        getGSTR2ReconAdvisoryReportProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGSTR2ReconAdvisoryReportProgressDialog.setCancelable(false);
        getGSTR2ReconAdvisoryReportProgressDialog.show();

        // Both panels are hidden while loading. If parsing later throws, they stay hidden, because
        // only a fully parsed response sets full_view visible again.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // The connectivity check uses the static detector held by HomeScreen. The dialog is
        // already showing at this point, so each branch below has to dismiss it itself.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest getReportReconRequest = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>() {

                // Parses the whole report in one try block. Any missing key, a bad number or an
                // out-of-range index stops at the first failure, skips the remaining sections and
                // leaves full_view hidden.
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // The result lists are replaced before parsing, so a second fetch does not
                        // add its rows after the previous fetch's rows.
                        reconSuccessReportList = new ArrayList<>();
                        reconSaveReportList = new ArrayList<>();
                        reconSubmitReportList = new ArrayList<>();
                        reconClaimList = new ArrayList<>();

                        JSONObject jsonObject = new JSONObject(response);
                        summary_gstin.setText(jsonObject.getString("gstin"));
                        summary_trade_name.setText(jsonObject.getString("tradeName"));
                        summary_legal_name.setText(jsonObject.getString("legalName"));

                        Helper.log(TAG, "\\*");
                        // The period arrives as two parts joined by an asterisk, which must be
                        // escaped in the split regex. Text without an asterisk yields a single
                        // element, so records[1] throws and the parse ends in the outer catch.
                        String records[] = jsonObject.getString("reconciliationPeriod").split("\\*");
                        summary_recon_period.setText(records[0] + " To " + records[1]);

                        summary_report_date.setText(jsonObject.getString("reportGeneratedTime"));
                        summary_gstr2a_date.setText(jsonObject.getString("gstr2aExtractedTime"));
                        summary_gstr3b_date.setText(jsonObject.getString("gstr3bExtractedTime"));
                        summary_prepared_by.setText(jsonObject.getString("preparedBy"));
                        // The approved-by field is always cleared, because the response does not
                        // supply a value for it.
                        summary_approved_by.setText("");

                        // Each element of this array is one summary row, and its validationStatus
                        // decides which of the five on-screen rows it fills.
                        JSONArray reconciliationSummaryArray = jsonObject.getJSONArray("reconcilationSummary");
                        Helper.log(TAG, "Summary: " + reconciliationSummaryArray.toString());
                        Helper.log(TAG, "Recon Summary List Size: " + reconciliationSummaryArray.length());

                        // Matched Summary

                        matched_no_of_invoices.setText("0");
                        matched_no_of_supplier.setText("0");
                        matched_invoice_value.setText("₹0");
                        matched_taxable_value.setText("₹0");
                        matched_tax_value.setText("₹0");

                        // Mismatched Summary

                        mismatched_no_of_invoices.setText("0");
                        mismatched_no_of_supplier.setText("0");
                        mismatched_invoice_value.setText("₹0");
                        mismatched_taxable_value.setText("₹0");
                        mismatched_tax_value.setText("₹0");

                        // Invoice Mismatched Summary

                        invMismatched_no_of_invoices.setText("0");
                        invMismatched_no_of_supplier.setText("0");
                        invMismatched_invoice_value.setText("₹0");
                        invMismatched_taxable_value.setText("₹0");
                        invMismatched_tax_value.setText("₹0");

                        // GSTR2A Summary

                        gstr2a_no_of_invoices.setText("0");
                        gstr2a_no_of_supplier.setText("0");
                        gstr2a_invoice_value.setText("₹0");
                        gstr2a_taxable_value.setText("₹0");
                        gstr2a_tax_value.setText("₹0");

                        // Unmatched Summary

                        pr_no_of_invoices.setText("0");
                        pr_no_of_supplier.setText("0");
                        pr_invoice_value.setText("₹0");
                        pr_taxable_value.setText("₹0");
                        pr_tax_value.setText("₹0");
                        pr_tax_value.setText("₹0");


                        // Every summary cell was reset to "0" or "₹0" just above, so a status
                        // missing from this response reads as zero instead of keeping the previous
                        // query's figures. Each status writes exactly one row, a repeated status
                        // overwrites the earlier one, and a status not listed in the switch is
                        // ignored.
                        for (int i = 0; i < reconciliationSummaryArray.length(); i++) {
                            String status = reconciliationSummaryArray.getJSONObject(i).getString("validationStatus");
                            switch (status) {
                                case "MATCHED":
                                    // The invoice count is shown as raw text. The supplier cell is
                                    // filled from the "pr_sellerGSTIN" field, exactly as received.
                                    matched_no_of_invoices.setText(reconciliationSummaryArray.getJSONObject(i).getString("g2aCount"));
                                    matched_no_of_supplier.setText(reconciliationSummaryArray.getJSONObject(i).getString("pr_sellerGSTIN"));
                                    // Amounts are parsed to a double, passed through
                                    // Helper.formatAmount and prefixed with the rupee sign. For
                                    // example, g2aInv "1500.5" becomes 1500.5 before formatting. A
                                    // non-numeric value throws NumberFormatException and ends the
                                    // parse.
                                    matched_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aInv")))));
                                    matched_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTaxVal")))));
                                    matched_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTax")))));
                                    break;

                                case "MISMATCHED":
                                    mismatched_no_of_invoices.setText(reconciliationSummaryArray.getJSONObject(i).getString("g2aCount"));
                                    mismatched_no_of_supplier.setText(reconciliationSummaryArray.getJSONObject(i).getString("pr_sellerGSTIN"));
                                    mismatched_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aInv")))));
                                    mismatched_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTaxVal")))));
                                    mismatched_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTax")))));
                                    break;

                                case "INV_MISMAT":
                                    invMismatched_no_of_invoices.setText(reconciliationSummaryArray.getJSONObject(i).getString("g2aCount"));
                                    invMismatched_no_of_supplier.setText(reconciliationSummaryArray.getJSONObject(i).getString("pr_sellerGSTIN"));
                                    invMismatched_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aInv")))));
                                    invMismatched_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTaxVal")))));
                                    invMismatched_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTax")))));
                                    break;

                                case "UNMATCHED":
                                    // Unmatched rows come in two kinds. A rowType of "2a", in any
                                    // letter case, fills the GSTR2A row; any other rowType fills
                                    // the purchase-register row.
                                    if (reconciliationSummaryArray.getJSONObject(i).getString("rowType").equalsIgnoreCase("2a")) {
                                        gstr2a_no_of_invoices.setText(reconciliationSummaryArray.getJSONObject(i).getString("g2aCount"));
                                        gstr2a_no_of_supplier.setText(reconciliationSummaryArray.getJSONObject(i).getString("pr_sellerGSTIN"));
                                        gstr2a_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aInv")))));
                                        gstr2a_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTaxVal")))));
                                        gstr2a_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTax")))));

                                    } else {
                                        pr_no_of_invoices.setText(reconciliationSummaryArray.getJSONObject(i).getString("g2aCount"));
                                        pr_no_of_supplier.setText(reconciliationSummaryArray.getJSONObject(i).getString("pr_sellerGSTIN"));
                                        pr_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aInv")))));
                                        pr_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTaxVal")))));
                                        pr_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(reconciliationSummaryArray.getJSONObject(i).getString("g2aTax")))));
                                    }
                                    break;
                            }
                        }

                        // Claim Data

                        JSONArray claimDataArray = jsonObject.getJSONArray("claimData");
                        Helper.log(TAG, "Claim: " + claimDataArray.toString());
                        // cum holds a running total of "excess" in response order, and each claim
                        // row stores the total up to and including itself.
                        double cum = 0;
                        for (int j = 0; j < claimDataArray.length(); j++) {
                            AdvisoryReportClaim advisoryReportClaim = new AdvisoryReportClaim();
                            advisoryReportClaim.setGstin(claimDataArray.getJSONObject(j).getString("gstin"));
                            advisoryReportClaim.setFinancialPeriod(claimDataArray.getJSONObject(j).getString("financialPeriod"));
                            advisoryReportClaim.setGstr2a(claimDataArray.getJSONObject(j).getString("gstr2a"));
                            advisoryReportClaim.setGstr3b(claimDataArray.getJSONObject(j).getString("gstr3b"));
                            advisoryReportClaim.setExcess(claimDataArray.getJSONObject(j).getString("excess"));
                            // For example, excess values 100, -30 and 50 give cumulative values
                            // "100.0", "70.0" and "120.0", because String.valueOf on a double
                            // always keeps a decimal part.
                            cum = cum + Double.parseDouble(claimDataArray.getJSONObject(j).getString("excess"));
                            advisoryReportClaim.setCumulative(String.valueOf(cum));
                            reconClaimList.add(advisoryReportClaim);
                        }

                        Helper.log(TAG, "Claim List Size: " + reconClaimList.size());
                        reportAdvisoryReconClaimAdapter = new ReportAdvisoryReconClaimAdapter(activity, reconClaimList);
                        rv_itc_claimed.setAdapter(reportAdvisoryReconClaimAdapter);

                        // "MM-yyyy" produces the same "month-year" shape as month[0] below, so
                        // every entry of the month array splits on the dash the same way.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
                        Calendar fromDate = Calendar.getInstance();
                        Calendar toDate = Calendar.getInstance();

                        // These log lines parse the month strings before the guarded block below.
                        // A non-numeric month therefore throws here into the outer catch, and a
                        // month outside 1 to 12 overruns months_all.
                        Helper.log(TAG, "From : " + CommonConstants.months_all[Integer.parseInt(fromMonth) - 1] + "-" + fromYear);
                        Helper.log(TAG, "To : " + CommonConstants.months_all[Integer.parseInt(toMonth) - 1] + "-" + toYear);

                        try {
                            // Calendar months are zero-based, so passing the one-based month
                            // number lands one month later. For example, fromMonth "04" sets
                            // Calendar month index 4, which sdf prints as "05". The day is fixed
                            // at 10 so that the before() comparison depends only on month and
                            // year.
                            fromDate.set(Integer.parseInt(fromYear), Integer.parseInt(fromMonth), 10);
                            toDate.set(Integer.parseInt(toYear), Integer.parseInt(toMonth), 10);
                        } catch (Exception e) {
                            Helper.sendCrashReportDetails(activity,e.getMessage(),e.getStackTrace());
                            e.printStackTrace();
                        }

                        // This object maps period keys to arrays of rows, one key per month. Its
                        // key count sizes the month array that the submitted and saved sections
                        // also index.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("purchaseSuccessData");
                        Helper.log(TAG, "Success Length : " + jsonObject1.length());
                        Helper.log(TAG, "Success : " + jsonObject1.toString());

                        // The array has one slot more than the number of month keys, so month[0]
                        // plus the months the loop below adds must not exceed jsonObject1.length()
                        // + 1 entries.
                        int monthQuantity = jsonObject1.length() + 1;
                        String month[] = new String[monthQuantity];

                        // The first entry is the requested from month as given, for example "04-"
                        // followed by the year, because frommonth is already zero-padded.
                        month[0] = fromMonth + "-" + fromYear;
                        Helper.log(TAG, "Month: " + month[0]);

                        int i = 1;
                        // fromDate already sits one month after the from month, and each pass
                        // records it and then steps one month forward. For a range from 04 to 06,
                        // it writes "05" and then "06", and stops when it reaches month index 6,
                        // which is not before toDate. The array then ends up as 04, 05 and 06.
                        while (fromDate.before(toDate)) {
                            month[i] = sdf.format(fromDate.getTime()).toUpperCase();
                            i++;
                            Helper.log(TAG, "Month: " + sdf.format(fromDate.getTime()).toUpperCase());
                            fromDate.add(Calendar.MONTH, 1);
                        }

                        // The lookup key is the month entry with the dash removed, that is
                        // two-digit month followed by year. If the server has no array under that
                        // key, getJSONArray throws JSONException and the parse stops.
                        for (int j = 0; j < jsonObject1.length(); j++) {
                            String records1[] = month[j].split("-");

                            JSONArray jsonArray1 = jsonObject1.getJSONArray(records1[0] + records1[1]);

                            AdvisoryReport advisoryReport = new AdvisoryReport();
                            advisoryReport.setFinancialPeriod(records1[0] + records1[1]);

                            // A new inner list is made for each month, because it becomes that
                            // month's AdvisoryReport row list.
                            reconSuccessDateReportList = new ArrayList<>();

                            // These totals fold the four note types into two summary rows: CNR and
                            // DNR become CDNR, and CNUR and DNUR become CDNUR. They start again at
                            // zero for every month.
                            int cdnrTotalInvoice = 0, cdnurTotalInvoice = 0;
                            Double cdnrInvoiceValue = 0.0, cdnrTaxableValue = 0.0, cdnrTaxValue = 0.0, cdnurInvoiceValue = 0.0, cdnurTaxableValue = 0.0, cdnurTaxValue = 0.0;
                            // These are declared outside the row loop, so after it they hold the
                            // last row's values. The CDNR and CDNUR rows built below take
                            // financialPeriod from that last row, or "" when the month's array is
                            // empty.
                            String financialPeriod = "", totalInvoice = "", taxableValue = "", taxValue = "", invoiceValue = "", type = "";

                            for (int k = 0; k < jsonArray1.length(); k++) {
                                financialPeriod = jsonArray1.getJSONObject(k).getString("financialPeriod");
                                totalInvoice = jsonArray1.getJSONObject(k).getString("totalInvoice");
                                taxableValue = jsonArray1.getJSONObject(k).getString("taxableValue");
                                taxValue = jsonArray1.getJSONObject(k).getString("taxValue");
                                invoiceValue = jsonArray1.getJSONObject(k).getString("invoiceValue");
                                type = jsonArray1.getJSONObject(k).getString("type");
                                AdvisoryReport advisoryReport1 = new AdvisoryReport(financialPeriod, totalInvoice, taxableValue, taxValue, invoiceValue, type);

                                // In this section, credit-note types (CNR, CNUR) subtract their
                                // amounts and debit-note types (DNR, DNUR) add theirs. Invoice
                                // counts are always added, and checkBlank turns empty amounts into
                                // zero.
                                if (jsonArray1.getJSONObject(k).getString("type").equalsIgnoreCase("CNR")) {
                                    cdnrTotalInvoice += Integer.parseInt(checkBlank(jsonArray1.getJSONObject(k).getString("totalInvoice")));
                                    // For example, a CNR row with invoiceValue 500 followed by a
                                    // DNR row with 200 leaves cdnrInvoiceValue at -300.0. If each
                                    // row has totalInvoice "1", cdnrTotalInvoice is 2.
                                    cdnrInvoiceValue -= Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("invoiceValue")));
                                    cdnrTaxableValue -= Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxableValue")));
                                    cdnrTaxValue -= Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxValue")));
                                } else if (jsonArray1.getJSONObject(k).getString("type").equalsIgnoreCase("DNR")) {
                                    cdnrTotalInvoice = cdnrTotalInvoice + Integer.parseInt(checkBlank(jsonArray1.getJSONObject(k).getString("totalInvoice")));
                                    cdnrInvoiceValue = cdnrInvoiceValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("invoiceValue")));
                                    cdnrTaxableValue = cdnrTaxableValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxableValue")));
                                    cdnrTaxValue = cdnrTaxValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxValue")));
                                } else if (jsonArray1.getJSONObject(k).getString("type").equalsIgnoreCase("CNUR")) {
                                    cdnurTotalInvoice = cdnurTotalInvoice + Integer.parseInt(checkBlank(jsonArray1.getJSONObject(k).getString("totalInvoice")));
                                    cdnurInvoiceValue = cdnurInvoiceValue - Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("invoiceValue")));
                                    cdnurTaxableValue = cdnurTaxableValue - Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxableValue")));
                                    cdnurTaxValue = cdnurTaxValue - Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxValue")));
                                } else if (jsonArray1.getJSONObject(k).getString("type").equalsIgnoreCase("DNUR")) {
                                    cdnurTotalInvoice = cdnurTotalInvoice + Integer.parseInt(checkBlank(jsonArray1.getJSONObject(k).getString("totalInvoice")));
                                    cdnurInvoiceValue = cdnurInvoiceValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("invoiceValue")));
                                    cdnurTaxableValue += Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxableValue")));
                                    cdnurTaxValue += Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxValue")));
                                } else {
                                    // Any row whose type is none of the four note types goes into
                                    // the month's list unchanged, in response order.
                                    reconSuccessDateReportList.add(advisoryReport1);
                                }
                            }

                            // The constructor takes period, count, taxable value, tax value,
                            // invoice value and type in that order, and these synthetic rows
                            // follow the same order. The doubles become strings such as "-300.0".
                            AdvisoryReport advisoryReport1 = new AdvisoryReport(financialPeriod, String.valueOf(cdnrTotalInvoice), String.valueOf(cdnrTaxableValue), String.valueOf(cdnrTaxValue), String.valueOf(cdnrInvoiceValue), "CDNR");
                            AdvisoryReport advisoryReport2 = new AdvisoryReport(financialPeriod, String.valueOf(cdnurTotalInvoice), String.valueOf(cdnurTaxableValue), String.valueOf(cdnurTaxValue), String.valueOf(cdnurInvoiceValue), "CDNUR");

                            // The two folded rows are appended after the kept rows, so every
                            // purchase-success month ends with a CDNR row and then a CDNUR row,
                            // even when the month had no notes and both rows are zero.
                            reconSuccessDateReportList.add(advisoryReport1);
                            reconSuccessDateReportList.add(advisoryReport2);

                            advisoryReport.setAdvisoryReportArrayList(reconSuccessDateReportList);
                            reconSuccessReportList.add(advisoryReport);
                        }

                        Helper.log(TAG, "Success List Size: " + reconSuccessReportList.size());
                        reportAdvisoryReconSuccessAdapter = new ReportAdvisoryReconSuccessSubmitSaveAdapter(activity, reconSuccessReportList);
                        rv_purchase_success.setAdapter(reportAdvisoryReconSuccessAdapter);

                        // GSTR 2A Submitted Data
                        JSONObject jsonObject2 = jsonObject.getJSONObject("gstr2aSubmitData");
                        // The submitted section walks its own keys with the same month array. Its
                        // key count must not exceed the number of month entries built from the
                        // purchase-success data, or month[j] runs out.
                        Helper.log(TAG, "Submit Length : " + jsonObject2.length());
                        Helper.log(TAG, "Submit : " + jsonObject2.toString());

                        for (int j = 0; j < jsonObject2.length(); j++) {
                            String records1[] = month[j].split("-");

                            JSONArray jsonArray1 = jsonObject2.getJSONArray(records1[0] + records1[1]);

                            AdvisoryReport advisoryReport = new AdvisoryReport();
                            advisoryReport.setFinancialPeriod(records1[0] + records1[1]);

                            reconSubmitDateReportList = new ArrayList<>();

                            int cdnrTotalInvoice = 0, cdnurTotalInvoice = 0;
                            Double cdnrInvoiceValue = 0.0, cdnrTaxableValue = 0.0, cdnrTaxValue = 0.0, cdnurInvoiceValue = 0.0, cdnurTaxableValue = 0.0, cdnurTaxValue = 0.0;

                            // Notes are folded with the same sign rule as the purchase-success
                            // section, credit notes subtracting and debit notes adding.
                            for (int k = 0; k < jsonArray1.length(); k++) {
                                String financialPeriod = jsonArray1.getJSONObject(k).getString("financialPeriod");
                                String totalInvoice = jsonArray1.getJSONObject(k).getString("totalInvoice");
                                String taxableValue = jsonArray1.getJSONObject(k).getString("taxableValue");
                                String taxValue = jsonArray1.getJSONObject(k).getString("taxValue");
                                String invoiceValue = jsonArray1.getJSONObject(k).getString("invoiceValue");
                                String type = jsonArray1.getJSONObject(k).getString("type");
                                AdvisoryReport advisoryReport3 = new AdvisoryReport(financialPeriod, totalInvoice, taxableValue, taxValue, invoiceValue, type);

                                if (jsonArray1.getJSONObject(k).getString("type").equalsIgnoreCase("CNR")) {
                                    cdnrTotalInvoice = cdnrTotalInvoice + Integer.parseInt(checkBlank(jsonArray1.getJSONObject(k).getString("totalInvoice")));
                                    cdnrInvoiceValue = cdnrInvoiceValue - Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("invoiceValue")));
                                    cdnrTaxableValue = cdnrTaxableValue - Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxableValue")));
                                    cdnrTaxValue = cdnrTaxValue - Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxValue")));
                                } else if (jsonArray1.getJSONObject(k).getString("type").equalsIgnoreCase("DNR")) {
                                    cdnrTotalInvoice = cdnrTotalInvoice + Integer.parseInt(checkBlank(jsonArray1.getJSONObject(k).getString("totalInvoice")));
                                    cdnrInvoiceValue = cdnrInvoiceValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("invoiceValue")));
                                    cdnrTaxableValue = cdnrTaxableValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxableValue")));
                                    cdnrTaxValue = cdnrTaxValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxValue")));
                                } else if (jsonArray1.getJSONObject(k).getString("type").equalsIgnoreCase("CNUR")) {
                                    cdnurTotalInvoice = cdnurTotalInvoice + Integer.parseInt(checkBlank(jsonArray1.getJSONObject(k).getString("totalInvoice")));
                                    cdnurInvoiceValue = cdnurInvoiceValue - Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("invoiceValue")));
                                    cdnurTaxableValue = cdnurTaxableValue - Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxableValue")));
                                    cdnurTaxValue = cdnurTaxValue - Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxValue")));
                                } else if (jsonArray1.getJSONObject(k).getString("type").equalsIgnoreCase("DNUR")) {
                                    cdnurTotalInvoice = cdnurTotalInvoice + Integer.parseInt(checkBlank(jsonArray1.getJSONObject(k).getString("totalInvoice")));
                                    cdnurInvoiceValue = cdnurInvoiceValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("invoiceValue")));
                                    cdnurTaxableValue = cdnurTaxableValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxableValue")));
                                    cdnurTaxValue = cdnurTaxValue + Double.parseDouble(checkBlank(jsonArray1.getJSONObject(k).getString("taxValue")));
                                } else {
                                    // Only rows of other types are added here, and no CDNR or
                                    // CDNUR rows are appended in this section. The submitted list
                                    // therefore shows non-note rows only.
                                    reconSubmitDateReportList.add(advisoryReport3);
                                }
                            }
                            advisoryReport.setAdvisoryReportArrayList(reconSubmitDateReportList);
                            reconSubmitReportList.add(advisoryReport);
                        }

                        Helper.log(TAG, "Submit List Size: " + reconSubmitReportList.size());
                        reportAdvisoryReconSubmitAdapter = new ReportAdvisoryReconSuccessSubmitSaveAdapter(activity, reconSubmitReportList);
                        rv_gstr2a_submitted.setAdapter(reportAdvisoryReconSubmitAdapter);

                        // GSTR 2A Save Data

                        JSONObject jsonObject3 = jsonObject.getJSONObject("gstr2aSaveData");
                        // The saved section repeats the per-month walk over the "gstr2aSaveData"
                        // keys, again indexing the shared month array.
                        Helper.log(TAG, "Save Length : " + jsonObject3.length());
                        Helper.log(TAG, "Save : " + jsonObject3.toString());

                        for (int j = 0; j < jsonObject3.length(); j++) {
                            String records1[] = month[j].split("-");

                            JSONArray jsonArray1 = jsonObject3.getJSONArray(records1[0] + records1[1]);

                            AdvisoryReport advisoryReport = new AdvisoryReport();
                            advisoryReport.setFinancialPeriod(records1[0] + records1[1]);

                            reconSaveDateReportList = new ArrayList<>();

                            int cdnrTotalInvoice = 0, cdnurTotalInvoice = 0;
                            Double cdnrInvoiceValue = 0.0, cdnrTaxableValue = 0.0, cdnrTaxValue = 0.0, cdnurInvoiceValue = 0.0, cdnurTaxableValue = 0.0, cdnurTaxValue = 0.0;

                            for (int k = 0; k < jsonArray1.length(); k++) {
                                JSONObject jsonObject4 = jsonArray1.getJSONObject(k);
                                String financialPeriod = jsonObject4.getString("financialPeriod");
                                String totalInvoice = jsonObject4.getString("totalInvoice");
                                String taxableValue = jsonObject4.getString("taxableValue");
                                String taxValue = jsonObject4.getString("taxValue");
                                String invoiceValue = jsonObject4.getString("invoiceValue");
                                String type = jsonObject4.getString("type");
                                AdvisoryReport advisoryReport4 = new AdvisoryReport(financialPeriod, totalInvoice, taxableValue, taxValue, invoiceValue, type);

                                // In this section all four note types add their amounts, including
                                // the credit notes.
                                if (jsonObject4.getString("type").equalsIgnoreCase("CNR")) {
                                    cdnrTotalInvoice = cdnrTotalInvoice + Integer.parseInt(checkBlank(jsonObject4.getString("totalInvoice")));
                                    cdnrInvoiceValue = cdnrInvoiceValue + Double.parseDouble(checkBlank(jsonObject4.getString("invoiceValue")));
                                    cdnrTaxableValue = cdnrTaxableValue + Double.parseDouble(checkBlank(jsonObject4.getString("taxableValue")));
                                    cdnrTaxValue = cdnrTaxValue + Double.parseDouble(checkBlank(jsonObject4.getString("taxValue")));
                                } else if (jsonObject4.getString("type").equalsIgnoreCase("DNR")) {
                                    cdnrTotalInvoice = cdnrTotalInvoice + Integer.parseInt(checkBlank(jsonObject4.getString("totalInvoice")));
                                    cdnrInvoiceValue = cdnrInvoiceValue + Double.parseDouble(checkBlank(jsonObject4.getString("invoiceValue")));
                                    cdnrTaxableValue = cdnrTaxableValue + Double.parseDouble(checkBlank(jsonObject4.getString("taxableValue")));
                                    cdnrTaxValue = cdnrTaxValue + Double.parseDouble(checkBlank(jsonObject4.getString("taxValue")));
                                } else if (jsonObject4.getString("type").equalsIgnoreCase("CNUR")) {
                                    cdnurTotalInvoice = cdnurTotalInvoice + Integer.parseInt(checkBlank(jsonObject4.getString("totalInvoice")));
                                    cdnurInvoiceValue = cdnurInvoiceValue + Double.parseDouble(checkBlank(jsonObject4.getString("invoiceValue")));
                                    cdnurTaxableValue = cdnurTaxableValue + Double.parseDouble(checkBlank(jsonObject4.getString("taxableValue")));
                                    cdnurTaxValue = cdnurTaxValue + Double.parseDouble(checkBlank(jsonObject4.getString("taxValue")));
                                } else if (jsonObject4.getString("type").equalsIgnoreCase("DNUR")) {
                                    cdnurTotalInvoice = cdnurTotalInvoice + Integer.parseInt(checkBlank(jsonObject4.getString("totalInvoice")));
                                    cdnurInvoiceValue = cdnurInvoiceValue + Double.parseDouble(checkBlank(jsonObject4.getString("invoiceValue")));
                                    cdnurTaxableValue = cdnurTaxableValue + Double.parseDouble(checkBlank(jsonObject4.getString("taxableValue")));
                                    cdnurTaxValue = cdnurTaxValue + Double.parseDouble(checkBlank(jsonObject4.getString("taxValue")));
                                } else {
                                    // As in the submitted section, only rows of types other than
                                    // the four note types reach the list shown for each saved
                                    // month.
                                    reconSaveDateReportList.add(advisoryReport4);
                                }
                            }

                            advisoryReport.setAdvisoryReportArrayList(reconSaveDateReportList);
                            reconSaveReportList.add(advisoryReport);
                        }

                        Helper.log(TAG, "Save List Size: " + reconSaveReportList.size());
                        reportAdvisoryReconSaveAdapter = new ReportAdvisoryReconSuccessSubmitSaveAdapter(activity, reconSaveReportList);
                        rv_gstr2a_save.setAdapter(reportAdvisoryReconSaveAdapter);

                        // Reaching this line means every section parsed, so the report becomes
                        // visible only after a complete success.
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // A parse failure is reported to the crash service and to AppController
                        // tracking. Neither panel is shown, so the screen stays blank apart from
                        // the date controls until the user submits or retries.
                        Helper.sendCrashReportDetails(activity,e.getMessage(),e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETRECONSILATION_ADVISORYREPORT + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // The dialog is dismissed whether parsing succeeded or threw.
                        if (getGSTR2ReconAdvisoryReportProgressDialog.isShowing())
                            getGSTR2ReconAdvisoryReportProgressDialog.dismiss();
                    }
                }

            }, new Response.ErrorListener() {

                // Runs for Volley failures. It dismisses the dialog, shows the no-connection panel
                // and chooses a message by the error's class.
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getGSTR2ReconAdvisoryReportProgressDialog.isShowing())
                            getGSTR2ReconAdvisoryReportProgressDialog.dismiss();
                        // The panel, with its retry button, is shown for every kind of error. An
                        // error class not matched below leaves the message text as it was.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // For server errors, a popup for the HTTP status code is shown as
                            // well. If there is no networkResponse, the dereference throws, and
                            // the surrounding catch reports it.
                            Helper.errorCodePopup(activity,error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // Parse errors reuse the network error text rather than a message of
                            // their own.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity,e.getMessage(),e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {

                // Every request carries the headers built by AppController.addHeaders, which
                // Volley asks for when it sends the request.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };

            // The request is queued on AppController's shared queue. Volley delivers both
            // listeners on the main thread, so they can touch the views directly.
            AppController.getInstance().addToRequestQueue(getReportReconRequest);
        } else {
            // When the device is offline, nothing is sent. The dialog shown above is closed at
            // once and the no-internet reason is displayed.
            if (getGSTR2ReconAdvisoryReportProgressDialog.isShowing())
                getGSTR2ReconAdvisoryReportProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Splits "Month YYYY" text on a space and returns [two-digit month, year]. For example, a name
     * at index 2 of months_all together with a year gives ["03", that year].
     */
    private String[] splitDate(String date) {

        String log_date = String.valueOf(date);
        String dob[] = new String[2];
        // Empty text leaves a two-slot array of nulls. The name lookup then matches nothing,
        // because equalsIgnoreCase(null) is false.
        if (!log_date.equalsIgnoreCase("")) {
            dob = log_date.split(" ");
        }

        // The month name is matched against CommonConstants.months_all without regard to case, and
        // the one-based position is stored in the shared static CommonConstants.month. If no name
        // matches, that static keeps whatever value it held before.
        for (int i = 0; i < CommonConstants.months_all.length; i++) {
            if (CommonConstants.months_all[i].equalsIgnoreCase(dob[0])) {
                CommonConstants.month = i + 1;
                break;
            }
        }
        // The month is zero-padded to two digits, for example 3 becomes "03", so that it matches
        // the "MM" keys used when parsing the response.
        returnMonth = String.valueOf(CommonConstants.month);
        if (returnMonth.length() == 1) {
            returnMonth = "0" + returnMonth;
        }
        Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
        // Only the month slot is replaced. The year is returned exactly as the user's text had it.
        dob[0] = returnMonth;
        return dob;
    }

    /**
     * Sets up the screen, wires every control and starts the first fetch for the current month.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helper.noscreenshot is applied before the layout is set.
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr2_recon_advisory_report);

        // On KitKat and later the translucent status bar flag is cleared. On Lollipop and later
        // the bar is tinted with the returns_green colour, which the action bar below also uses.
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.returns_green));
        }

        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the inflated layout.
        ButterKnife.bind(this);

        // activity is set before any listener or fetch runs, because get2AAdvisoryReport passes it
        // to SpotsDialog, the adapters and the crash reporter.
        activity = this;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.returns_green)));
        getSupportActionBar().setTitle("Reconciliation Advisory Report");

        // Date Start
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a new from date clears the to date, so that the to date is always chosen
                // after the from date it depends on. The text field and its surrounding layout do
                // the same thing.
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
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to date cannot be chosen until a from date exists. The from-date text is
                // then passed to Helper.dateMaxConvert together with the field to fill.
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });
        rr_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });

        // Date End

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty before submitting. Their text is converted with
                // splitDate, saved in the period fields so that retry can reuse it, and then
                // fetched.
                if (!Helper.isValidEmpty(from_date.getText().toString()) && !Helper.isValidEmpty(to_date.getText().toString())) {
                    String from[] = splitDate(from_date.getText().toString());
                    String to[] = splitDate(to_date.getText().toString());
                    frommonth = from[0];
                    fromyear = from[1];
                    tomonth = to[0];
                    toyear = to[1];
                    get2AAdvisoryReport(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), frommonth, fromyear, tomonth, toyear);
                } else
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
            }
        });

        // The default period is the current month in both from and to. Calendar.MONTH is
        // zero-based, so index 2 gives "03" after adding one and padding.
        Calendar cal = Calendar.getInstance();
        frommonth = String.valueOf(cal.get(Calendar.MONTH) + 1);
        if (frommonth.length() == 1) {
            frommonth = "0" + frommonth;
        }
        fromyear = String.valueOf(cal.get(Calendar.YEAR));
        tomonth = frommonth;
        toyear = fromyear;
        Helper.log(TAG, String.valueOf(cal.get(Calendar.MONTH)));
        // The fields are written as "Month YYYY" using months_all, which is the format splitDate
        // parses when the user later presses submit.
        from_date.setText(CommonConstants.months_all[cal.get(Calendar.MONTH)] + " " + fromyear);
        to_date.setText(CommonConstants.months_all[cal.get(Calendar.MONTH)] + " " + toyear);
        // The first fetch is queued here. Its response arrives on the main thread after onCreate
        // returns, so the layout managers set below are already in place when adapters are
        // attached.
        get2AAdvisoryReport(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), frommonth, fromyear, tomonth, toyear);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-sends the last stored period, not the text currently in the date
                // fields.
                get2AAdvisoryReport(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), frommonth, fromyear, tomonth, toyear);
            }
        });

        // Each RecyclerView gets its own vertical LinearLayoutManager. setHasFixedSize(false) is
        // used because the row count changes with every response.
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        rv_itc_claimed.setLayoutManager(mLayoutManager1);
        rv_itc_claimed.setHasFixedSize(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_purchase_success.setLayoutManager(mLayoutManager);
        rv_purchase_success.setHasFixedSize(false);

        // The purchase-success list starts collapsed. Its header click toggles between GONE and
        // VISIBLE and swaps the arrow icon to match, and the submitted and saved lists below work
        // the same way.
        rv_purchase_success.setVisibility(View.GONE);

        ll_purchase_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rv_purchase_success.getVisibility() == View.GONE) {
                    purchase_success_arrow.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
                    rv_purchase_success.setVisibility(View.VISIBLE);
                } else {
                    purchase_success_arrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
                    rv_purchase_success.setVisibility(View.GONE);
                }
            }
        });

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        rv_gstr2a_submitted.setLayoutManager(mLayoutManager2);
        rv_gstr2a_submitted.setHasFixedSize(false);

        rv_gstr2a_submitted.setVisibility(View.GONE);

        ll_gstr2a_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rv_gstr2a_submitted.getVisibility() == View.GONE) {
                    gstr2a_submitted_arrow.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
                    rv_gstr2a_submitted.setVisibility(View.VISIBLE);
                } else {
                    gstr2a_submitted_arrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
                    rv_gstr2a_submitted.setVisibility(View.GONE);
                }
            }
        });

        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(this);
        rv_gstr2a_save.setLayoutManager(mLayoutManager3);
        rv_gstr2a_save.setHasFixedSize(false);

        rv_gstr2a_save.setVisibility(View.GONE);

        ll_gstr2a_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rv_gstr2a_save.getVisibility() == View.GONE) {
                    gstr2a_save_arrow.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
                    rv_gstr2a_save.setVisibility(View.VISIBLE);
                } else {
                    gstr2a_save_arrow.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
                    rv_gstr2a_save.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns false for every item, including home, so the selection is not reported as
        // handled.
        return false;
    }

}
