/*
 * Shows a reconciliation summary for the selected company over a range of return periods,
 * comparing the pr_ side and the g2a_ side of each category the server returns. onCreate binds the
 * views and wires the from/to date pickers and the submit and retry buttons. It then loads either
 * the current month or the range already kept in CommonConstants. getReconSummaryReport sends a
 * GET with the range and the screen type, fills per-category rows plus totals, and switches
 * between the result view and the error panel. splitDate turns a picked month label into a padded
 * month number and a year for the request.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static in.teldarix.invoiceefilling.Helper.Helper.dateMaxConvert;
import static in.teldarix.invoiceefilling.Helper.Helper.errorCodePopup;
import static in.teldarix.invoiceefilling.Helper.Helper.getReturnPeriodName;
import static in.teldarix.invoiceefilling.Helper.Helper.isValidEmpty;
import static in.teldarix.invoiceefilling.Helper.Helper.log;
import static in.teldarix.invoiceefilling.Helper.Helper.noscreenshot;
import static in.teldarix.invoiceefilling.Helper.Helper.sendCrashReportDetails;

/**
 * State lives in two places. The frommonth/fromyear/tomonth/toyear fields of this instance are
 * what retry re-sends. The static selected* fields in CommonConstants outlive this activity and
 * decide which range onCreate loads the next time the screen opens.
 */
public class ReportReconciliationSummaryActivity extends AppCompatActivity {
    private final String TAG = ReportReconciliationSummaryActivity.class.getSimpleName();
    //Initiate Objects
    private Activity activity;
    /**
     * Replaced with a new dialog on every request; both Volley callbacks and the offline branch
     * dismiss whatever dialog this field holds when they run.
     */
    private AlertDialog getReconSummaryProgressDialog;
    //Initiate UI Components
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;
    @BindView(R.id.dash)
    TextView dash;
    @BindView(R.id.to_date)
    EditText to_date;
    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Error panel; its message goes into the list text view, chosen by the failure kind in
     * getReconSummaryReport.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    /**
     * Hidden at the start of every request and made visible again only after a response has been
     * parsed without an exception.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    /**
     * Shows the requested range as "from label - to label", set before each request from the same
     * values that are sent.
     */
    @BindView(R.id.type)
    TextView type;
    /**
     * Each reconciliation category from here on has eight views. Four gs_ views are filled from
     * the g2a_ fields of the response and four ab_ views from the pr_ fields, each side giving
     * count, invoice value, taxable value and tax value.
     */
    @BindView(R.id.gs_2a_pending_inv_count)
    TextView gs_2a_pending_inv_count;
    @BindView(R.id.ab_2a_pending_inv_count)
    TextView ab_2a_pending_inv_count;
    @BindView(R.id.gs_2a_pending_invoice_value)
    TextView gs_2a_pending_invoice_value;
    @BindView(R.id.ab_2a_pending_invoice_value)
    TextView ab_2a_pending_invoice_value;
    @BindView(R.id.gs_2a_pending_taxable_value)
    TextView gs_2a_pending_taxable_value;
    @BindView(R.id.ab_2a_pending_taxable_value)
    TextView ab_2a_pending_taxable_value;
    @BindView(R.id.gs_2a_pending_tax_value)
    TextView gs_2a_pending_tax_value;
    @BindView(R.id.ab_2a_pending_tax_value)
    TextView ab_2a_pending_tax_value;
    @BindView(R.id.gs_2a_rejected_inv_count)
    TextView gs_2a_rejected_inv_count;
    @BindView(R.id.ab_2a_rejected_inv_count)
    TextView ab_2a_rejected_inv_count;
    @BindView(R.id.gs_2a_rejected_invoice_value)
    TextView gs_2a_rejected_invoice_value;
    @BindView(R.id.ab_2a_rejected_invoice_value)
    TextView ab_2a_rejected_invoice_value;
    @BindView(R.id.gs_2a_rejected_taxable_value)
    TextView gs_2a_rejected_taxable_value;
    @BindView(R.id.ab_2a_rejected_taxable_value)
    TextView ab_2a_rejected_taxable_value;
    @BindView(R.id.gs_2a_rejected_tax_value)
    TextView gs_2a_rejected_tax_value;
    @BindView(R.id.ab_2a_rejected_tax_value)
    TextView ab_2a_rejected_tax_value;
    @BindView(R.id.gs_matched_inv_count)
    TextView gs_matched_inv_count;
    @BindView(R.id.ab_matched_inv_count)
    TextView ab_matched_inv_count;
    @BindView(R.id.gs_matched_invoice_value)
    TextView gs_matched_invoice_value;
    @BindView(R.id.ab_matched_invoice_value)
    TextView ab_matched_invoice_value;
    @BindView(R.id.gs_matched_taxable_value)
    TextView gs_matched_taxable_value;
    @BindView(R.id.ab_matched_taxable_value)
    TextView ab_matched_taxable_value;
    @BindView(R.id.gs_matched_tax_value)
    TextView gs_matched_tax_value;
    @BindView(R.id.ab_matched_tax_value)
    TextView ab_matched_tax_value;
    @BindView(R.id.gs_mismatched_inv_count)
    TextView gs_mismatched_inv_count;
    @BindView(R.id.ab_mismatched_inv_count)
    TextView ab_mismatched_inv_count;
    @BindView(R.id.gs_mismatched_invoice_value)
    TextView gs_mismatched_invoice_value;
    @BindView(R.id.ab_mismatched_invoice_value)
    TextView ab_mismatched_invoice_value;
    @BindView(R.id.gs_mismatched_taxable_value)
    TextView gs_mismatched_taxable_value;
    @BindView(R.id.ab_mismatched_taxable_value)
    TextView ab_mismatched_taxable_value;
    @BindView(R.id.gs_mismatched_tax_value)
    TextView gs_mismatched_tax_value;
    @BindView(R.id.ab_mismatched_tax_value)
    TextView ab_mismatched_tax_value;
    @BindView(R.id.gs_pr_reject_inv_count)
    TextView gs_pr_reject_inv_count;
    @BindView(R.id.ab_pr_reject_inv_count)
    TextView ab_pr_reject_inv_count;
    @BindView(R.id.gs_pr_reject_invoice_value)
    TextView gs_pr_reject_invoice_value;
    @BindView(R.id.ab_pr_reject_invoice_value)
    TextView ab_pr_reject_invoice_value;
    @BindView(R.id.gs_pr_reject_taxable_value)
    TextView gs_pr_reject_taxable_value;
    @BindView(R.id.ab_pr_reject_taxable_value)
    TextView ab_pr_reject_taxable_value;
    @BindView(R.id.gs_pr_reject_tax_value)
    TextView gs_pr_reject_tax_value;
    @BindView(R.id.ab_pr_reject_tax_value)
    TextView ab_pr_reject_tax_value;
    @BindView(R.id.gs_inv_no_mismatched_inv_count)
    TextView gs_inv_no_mismatched_inv_count;
    @BindView(R.id.ab_inv_no_mismatched_inv_count)
    TextView ab_inv_no_mismatched_inv_count;
    @BindView(R.id.gs_inv_no_mismatched_invoice_value)
    TextView gs_inv_no_mismatched_invoice_value;
    @BindView(R.id.ab_inv_no_mismatched_invoice_value)
    TextView ab_inv_no_mismatched_invoice_value;
    @BindView(R.id.gs_inv_no_mismatched_taxable_value)
    TextView gs_inv_no_mismatched_taxable_value;
    @BindView(R.id.ab_inv_no_mismatched_taxable_value)
    TextView ab_inv_no_mismatched_taxable_value;
    @BindView(R.id.gs_inv_no_mismatched_tax_value)
    TextView gs_inv_no_mismatched_tax_value;
    @BindView(R.id.ab_inv_no_mismatched_tax_value)
    TextView ab_inv_no_mismatched_tax_value;
    @BindView(R.id.gs_multimatched_inv_count)
    TextView gs_multimatched_inv_count;
    @BindView(R.id.ab_multimatched_inv_count)
    TextView ab_multimatched_inv_count;
    @BindView(R.id.gs_multimatched_invoice_value)
    TextView gs_multimatched_invoice_value;
    @BindView(R.id.ab_multimatched_invoice_value)
    TextView ab_multimatched_invoice_value;
    @BindView(R.id.gs_multimatched_taxable_value)
    TextView gs_multimatched_taxable_value;
    @BindView(R.id.ab_multimatched_taxable_value)
    TextView ab_multimatched_taxable_value;
    @BindView(R.id.gs_multimatched_tax_value)
    TextView gs_multimatched_tax_value;
    @BindView(R.id.ab_multimatched_tax_value)
    TextView ab_multimatched_tax_value;
    @BindView(R.id.gs_pr_accept_inv_count)
    TextView gs_pr_accept_inv_count;
    @BindView(R.id.ab_pr_accept_inv_count)
    TextView ab_pr_accept_inv_count;
    @BindView(R.id.gs_pr_accept_invoice_value)
    TextView gs_pr_accept_invoice_value;
    @BindView(R.id.ab_pr_accept_invoice_value)
    TextView ab_pr_accept_invoice_value;
    @BindView(R.id.gs_pr_accept_taxable_value)
    TextView gs_pr_accept_taxable_value;
    @BindView(R.id.ab_pr_accept_taxable_value)
    TextView ab_pr_accept_taxable_value;
    @BindView(R.id.gs_pr_accept_tax_value)
    TextView gs_pr_accept_tax_value;
    @BindView(R.id.ab_pr_accept_tax_value)
    TextView ab_pr_accept_tax_value;
    @BindView(R.id.gs_pr_inv_count)
    TextView gs_pr_inv_count;
    @BindView(R.id.ab_pr_inv_count)
    TextView ab_pr_inv_count;
    @BindView(R.id.gs_pr_invoice_value)
    TextView gs_pr_invoice_value;
    @BindView(R.id.ab_pr_invoice_value)
    TextView ab_pr_invoice_value;
    @BindView(R.id.gs_pr_taxable_value)
    TextView gs_pr_taxable_value;
    @BindView(R.id.ab_pr_taxable_value)
    TextView ab_pr_taxable_value;
    @BindView(R.id.gs_pr_tax_value)
    TextView gs_pr_tax_value;
    @BindView(R.id.ab_pr_tax_value)
    TextView ab_pr_tax_value;
    /**
     * Totals row; its values are running sums over every element of the summary array, not over
     * the category views above.
     */
    @BindView(R.id.gs_total_inv_count)
    TextView gs_total_inv_count;
    @BindView(R.id.ab_total_inv_count)
    TextView ab_total_inv_count;
    @BindView(R.id.gs_total_invoice_value)
    TextView gs_total_invoice_value;
    @BindView(R.id.ab_total_invoice_value)
    TextView ab_total_invoice_value;
    @BindView(R.id.gs_total_taxable_value)
    TextView gs_total_taxable_value;
    @BindView(R.id.ab_total_taxable_value)
    TextView ab_total_taxable_value;
    @BindView(R.id.gs_total_tax_value)
    TextView gs_total_tax_value;
    @BindView(R.id.ab_total_tax_value)
    TextView ab_total_tax_value;
    //Initiate Variables
    private String returnMonth = "";
    /**
     * Last range requested from onCreate or submit, as a two-digit month string and a year string;
     * read by the retry button.
     */
    private String frommonth = "", fromyear = "", tomonth = "", toyear = "";
    /**
     * screen is only logged; screenType comes from the launching intent and is sent as the type
     * query parameter of every request.
     */
    private String screen = "", screenType = "";

    /**
     * Fetches and renders one summary. The month and year strings are concatenated per end of the
     * range, so callers must pass a month already padded to two digits. The call returns
     * immediately after queuing the request; all view updates happen later in the Volley
     * callbacks.
     */
    private void getReconSummaryReport(String fromMonth, String fromYear, String toMonth, String toYear) {
        // The period parameters are month followed by year with no separator, for example month
        // "04" with a four-digit year gives a six-character "04YYYY" value.
        String url = Uri.parse(CommonConstants.GETRECONSUMMARYREPORT).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("fromReturnPeriod", fromMonth + fromYear)
                .appendQueryParameter("toReturnPeriod", toMonth + toYear)
                .appendQueryParameter("type", screenType)
                .build().toString();
        log(TAG, url);

        //Hide result views, show retry button
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // Not cancelable, so the user cannot dismiss it and press submit or retry again while a
        // request is outstanding.
        getReconSummaryProgressDialog = new SpotsDialog(this, R.style.Custom);
        getReconSummaryProgressDialog.setCancelable(false);
        getReconSummaryProgressDialog.show();
        // When there is no connection, no request is built; the else branch dismisses the dialog
        // and shows the no-internet message instead.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            // Volley delivers both callbacks on the main thread, which is why they can touch the
            // views directly.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    log(TAG, response);
                    //Totals: "2" suffix holds the GSTR 2A side, no suffix the purchase register side
                    int gs_total_count = 0, ab_total_count = 0;
                    double total_invoice_value = 0.0, total_invoice_value2 = 0.0, total_taxable_value = 0.0, total_taxable_value2 = 0.0, total_tax_value = 0.0, total_tax_value2 = 0.0;

                    // Any exception here, from a missing key, a non-numeric string or a count with
                    // a decimal point, drops to the catch below, which leaves full_view hidden.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONArray throws if the response has no "summary" key or it is not an
                        // array, which also lands in the catch.
                        JSONArray jsonArray = jsonObject.getJSONArray("summary");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String reconType = object.getString("reconType");
                            // Thousands separators are stripped before parsing, so "1,234" becomes
                            // 1234 and "1,234.50" becomes 1234.5; Integer.parseInt on a count such
                            // as "12.0" throws.
                            int ab_count = Integer.parseInt(object.getString("pr_count").replace(",", ""));
                            double ab_invoiceValue = Double.parseDouble(object.getString("pr_invoiceValue").replace(",", ""));
                            double ab_taxableValue = Double.parseDouble(object.getString("pr_taxableValue").replace(",", ""));
                            double ab_taxValue = Double.parseDouble(object.getString("pr_taxValue").replace(",", ""));
                            int gs_count = Integer.parseInt(object.getString("g2a_count").replace(",", ""));
                            double gs_invoiceValue = Double.parseDouble(object.getString("g2a_invoiceValue").replace(",", ""));
                            double gs_taxableValue = Double.parseDouble(object.getString("g2a_taxableValue").replace(",", ""));
                            double gs_taxValue = Double.parseDouble(object.getString("g2a_taxValue").replace(",", ""));

                            // Totals are added before the category check, so rows with an
                            // unrecognised reconType still count toward the totals row.
                            ab_total_count += ab_count;
                            total_invoice_value += ab_invoiceValue;
                            total_taxable_value += ab_taxableValue;
                            total_tax_value += ab_taxValue;
                            total_invoice_value2 += gs_invoiceValue;
                            total_taxable_value2 += gs_taxableValue;
                            total_tax_value2 += gs_taxValue;
                            gs_total_count += gs_count;

                            // reconType is compared case-insensitively against fixed labels. A row
                            // matching none of them updates no category view. If the same label
                            // appears twice, the later row's values stay on screen while both rows
                            // are summed into the totals.
                            if (reconType.equalsIgnoreCase("Matched")) {
                                gs_matched_inv_count.setText(String.valueOf(gs_count));
                                ab_matched_inv_count.setText(String.valueOf(ab_count));
                                // Amounts are shown as the currency string resource followed by
                                // Helper.format2DecAmountDouble of the parsed double.
                                gs_matched_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_invoiceValue));
                                ab_matched_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_invoiceValue));
                                gs_matched_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxableValue));
                                ab_matched_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxableValue));
                                gs_matched_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxValue));
                                ab_matched_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxValue));
                            } else if (reconType.equalsIgnoreCase("Multi Matched")) {
                                gs_multimatched_inv_count.setText(String.valueOf(gs_count));
                                ab_multimatched_inv_count.setText(String.valueOf(ab_count));
                                gs_multimatched_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_invoiceValue));
                                ab_multimatched_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_invoiceValue));
                                gs_multimatched_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxableValue));
                                ab_multimatched_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxableValue));
                                gs_multimatched_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxValue));
                                ab_multimatched_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxValue));
                            } else if (reconType.equalsIgnoreCase("PR Accept")) {
                                gs_pr_accept_inv_count.setText(String.valueOf(gs_count));
                                ab_pr_accept_inv_count.setText(String.valueOf(ab_count));
                                gs_pr_accept_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_invoiceValue));
                                ab_pr_accept_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_invoiceValue));
                                gs_pr_accept_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxableValue));
                                ab_pr_accept_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxableValue));
                                gs_pr_accept_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxValue));
                                ab_pr_accept_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxValue));
                            } else if (reconType.equalsIgnoreCase("PR Reject")) {
                                gs_pr_reject_inv_count.setText(String.valueOf(gs_count));
                                ab_pr_reject_inv_count.setText(String.valueOf(ab_count));
                                gs_pr_reject_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_invoiceValue));
                                ab_pr_reject_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_invoiceValue));
                                gs_pr_reject_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxableValue));
                                ab_pr_reject_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxableValue));
                                gs_pr_reject_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxValue));
                                ab_pr_reject_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxValue));
                            } else if (reconType.equalsIgnoreCase("Mismatched")) {
                                gs_mismatched_inv_count.setText(String.valueOf(gs_count));
                                ab_mismatched_inv_count.setText(String.valueOf(ab_count));
                                gs_mismatched_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_invoiceValue));
                                ab_mismatched_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_invoiceValue));
                                gs_mismatched_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxableValue));
                                ab_mismatched_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxableValue));
                                gs_mismatched_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxValue));
                                ab_mismatched_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxValue));
                            } else if (reconType.equalsIgnoreCase("Invoice No. Mismatched")) {
                                gs_inv_no_mismatched_inv_count.setText(String.valueOf(gs_count));
                                ab_inv_no_mismatched_inv_count.setText(String.valueOf(ab_count));
                                gs_inv_no_mismatched_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_invoiceValue));
                                ab_inv_no_mismatched_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_invoiceValue));
                                gs_inv_no_mismatched_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxableValue));
                                ab_inv_no_mismatched_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxableValue));
                                gs_inv_no_mismatched_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxValue));
                                ab_inv_no_mismatched_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxValue));
                            } else if (reconType.equalsIgnoreCase("In GSTR 2A and Pending")) {
                                gs_2a_pending_inv_count.setText(String.valueOf(gs_count));
                                ab_2a_pending_inv_count.setText(String.valueOf(ab_count));
                                gs_2a_pending_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_invoiceValue));
                                ab_2a_pending_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_invoiceValue));
                                gs_2a_pending_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxableValue));
                                ab_2a_pending_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxableValue));
                                gs_2a_pending_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxValue));
                                ab_2a_pending_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxValue));
                            } else if (reconType.equalsIgnoreCase("In GSTR 2A Rejected")) {
                                gs_2a_rejected_inv_count.setText(String.valueOf(gs_count));
                                ab_2a_rejected_inv_count.setText(String.valueOf(ab_count));
                                gs_2a_rejected_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_invoiceValue));
                                ab_2a_rejected_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_invoiceValue));
                                gs_2a_rejected_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxableValue));
                                ab_2a_rejected_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxableValue));
                                gs_2a_rejected_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxValue));
                                ab_2a_rejected_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxValue));
                            } else if (reconType.equalsIgnoreCase("In PR only")) {
                                gs_pr_inv_count.setText(String.valueOf(gs_count));
                                ab_pr_inv_count.setText(String.valueOf(ab_count));
                                gs_pr_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_invoiceValue));
                                ab_pr_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_invoiceValue));
                                gs_pr_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxableValue));
                                ab_pr_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxableValue));
                                gs_pr_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(gs_taxValue));
                                ab_pr_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(ab_taxValue));
                            }
                        }

                        // Written after the loop. An empty summary array gives a totals row of 0
                        // counts and zero amounts, while category views not named in the response
                        // keep their text from the layout or an earlier load.
                        gs_total_inv_count.setText(String.valueOf(gs_total_count));
                        ab_total_inv_count.setText(String.valueOf(ab_total_count));
                        // The gs_ totals take the g2a_ sums and the ab_ totals take the pr_ sums,
                        // matching the per-category rows.
                        gs_total_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(total_invoice_value2));
                        ab_total_invoice_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(total_invoice_value));
                        gs_total_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(total_taxable_value2));
                        ab_total_taxable_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(total_taxable_value));
                        gs_total_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(total_tax_value2));
                        ab_total_tax_value.setText(getResources().getString(R.string.currency) + Helper.format2DecAmountDouble(total_tax_value));

                        //Show all Views
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        //Send crash report
                        sendCrashReportDetails(ReportReconciliationSummaryActivity.this, e.getMessage(), e.getStackTrace());
                        // The parse failure is both sent as a crash report and tracked through
                        // AppController before the error panel is shown.
                        AppController.getInstance().trackException(e);
                        log(TAG, "Error " + CommonConstants.GETRECONSUMMARYREPORT + " :" + e);
                        e.printStackTrace();
                        // Uses the server-error text, because a response that cannot be parsed is
                        // treated as a server problem rather than a network one.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs for both a successful parse and a parse failure. On failure
                        // full_view stays hidden and the error panel is shown.
                        if (getReconSummaryProgressDialog.isShowing()) {
                            getReconSummaryProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Dismisses the progress dialog first, so it closes even if building the
                    // message below throws.
                    try {
                        if (getReconSummaryProgressDialog.isShowing()) {
                            getReconSummaryProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // The instanceof checks pick the message by failure kind. A VolleyError of
                        // any other type still shows the panel but leaves its text unchanged from
                        // before.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // ServerError additionally opens a popup built from the HTTP status
                            // code of the failed response.
                            errorCodePopup(ReportReconciliationSummaryActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A Volley ParseError reuses the network-error text rather than the
                            // server-error text used for a JSON parse failure in onResponse.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        // Failures while reporting the error are only reported and logged; the
                        // dialog has already been dismissed above.
                        sendCrashReportDetails(ReportReconciliationSummaryActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        log(TAG, e.getMessage());
                    }
                }
            }) {
                /**
                 * Passing request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    log(TAG, "Header Added");
                    // Headers are requested from AppController each time Volley prepares this
                    // request, so they reflect the state at send time, including on Volley's own
                    // retries.
                    return AppController.addHeaders();
                }
            };

            // Queued on the app-wide Volley queue held by AppController; the progress dialog stays
            // up until one of the callbacks runs.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline path: the dialog shown just above is closed again at once and the retry
            // panel takes its place.
            if (getReconSummaryProgressDialog.isShowing()) {
                getReconSummaryProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Converts a "MonthLabel Year" string into {two-digit month, year}. The month index comes from
     * the position of the first token in CommonConstants.months_all, plus one.
     */
    private String[] splitDate(String date) {
        String[] splited = new String[2];
        String date1 = String.valueOf(date);
        // For an empty string the array keeps two null entries, the loop below matches nothing,
        // and the previous value of CommonConstants.month is used.
        if (!date1.equalsIgnoreCase("")) {
            // Splits on a single space; only entries 0 and 1 are read by callers, so the label
            // must be the month name and the year separated by one space.
            splited = date1.split(" ");
        }
        for (int i = 0; i < CommonConstants.months_all.length; i++) {
            if (CommonConstants.months_all[i].equalsIgnoreCase(splited[0])) {
                // Writes the shared static CommonConstants.month rather than a local. If no label
                // matches, the value left by an earlier call or another screen is returned.
                CommonConstants.month = i + 1;
                break;
            }
        }
        returnMonth = String.valueOf(CommonConstants.month);
        // Pads single-digit months: a match at index 3 gives month 4, returned as "04"; a match at
        // index 11 gives "12", unchanged.
        if (returnMonth.length() == 1) {
            returnMonth = "0" + returnMonth;
        }
        // The logged year is the static CommonConstants.year, which this method does not set; the
        // year returned to callers is the second token of the input.
        log(TAG, CommonConstants.month + " " + CommonConstants.year);

        // Replaces the month name in place with its padded number; entry 1 still holds the year
        // text exactly as it appeared in the input.
        splited[0] = returnMonth;

        return splited;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the screenshot restriction is in place before any
        // report content is drawn.
        noscreenshot(this);
        setContentView(R.layout.activity_report_reconciliation_summary);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry extras; getExtras returns null otherwise and the
        // getString calls below would fail. Title, Screen and Type are read from them.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("Title");
        screen = bundle.getString("Screen");
        screenType = bundle.getString("Type");
        log(TAG, "Screen: " + screen + " Type: " + screenType);
        getSupportActionBar().setTitle(title);
        // Kept so the anonymous click listeners can pass this activity as the context for dialogs
        // and toasts.
        activity = this;
        // Must come after setContentView; every @BindView field is null until this call, and all
        // view code below depends on it.
        ButterKnife.bind(this);

        //Set Header
        company.setText(CommonConstants.selectedSubsidiaryName);
        // The header text comes from shared CommonConstants selections made elsewhere in the app,
        // not from the intent.
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // Picking a new from month clears the to field, so a to month chosen against the old from
        // month cannot remain.
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });
        // The surrounding container repeats the same handling as the field itself, so a tap
        // anywhere in the row opens the picker.
        rr_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });
        // The to picker opens only once a from month exists; the current from text is passed along
        // to dateMaxConvert with the to field.
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });
        // Same rule as the to field, applied to its surrounding container.
        rr_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty; otherwise a toast is shown and no request is
                // made.
                if (!isValidEmpty(from_date.getText().toString()) && !isValidEmpty(to_date.getText().toString())) {
                    // Each picked label becomes {two-digit month, year}; see splitDate for how the
                    // month number is found.
                    String[] fz = splitDate(from_date.getText().toString());
                    String[] tz = splitDate(to_date.getText().toString());

                    // Stored globally. The restore branch in onCreate reads these values
                    // instead of the fields below.
                    CommonConstants.selectedFromMonth = fz[0];
                    CommonConstants.selectedFromYear = fz[1];
                    CommonConstants.selectedToMonth = tz[0];
                    CommonConstants.selectedToYear = tz[1];

                    // Copied into the instance fields as well, so that retry re-sends this range.
                    frommonth = fz[0];
                    fromyear = fz[1];
                    tomonth = tz[0];
                    toyear = tz[1];

                    // The label is rebuilt from the stored numeric months through
                    // getReturnPeriodName rather than copied from the input fields.
                    type.setText(getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
                    getReconSummaryReport(frommonth, fromyear, tomonth, toyear);
                } else {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                }
            }
        });

        // An empty stored from-year means no range has been submitted yet in this process, so the
        // current month is loaded; otherwise the last submitted range is restored.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so it is incremented and padded: a MONTH value of 2
            // gives "3", stored as "03".
            frommonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            if (frommonth.length() == 1) {
                frommonth = "0" + frommonth;
            }
            fromyear = String.valueOf(calendar.get(Calendar.YEAR));
            // The default range starts and ends in the same month.
            tomonth = frommonth;
            toyear = fromyear;

            log(TAG, String.valueOf(calendar.get(Calendar.MONTH)));

            // The field labels index months_all with the zero-based MONTH directly, which makes
            // them the same strings splitDate later searches when submit is pressed.
            from_date.setText(CommonConstants.months_all[calendar.get(Calendar.MONTH)] + " " + fromyear);
            to_date.setText(CommonConstants.months_all[calendar.get(Calendar.MONTH)] + " " + toyear);
            type.setText(CommonConstants.months_all[calendar.get(Calendar.MONTH)] + " " + fromyear + " - " + CommonConstants.months_all[calendar.get(Calendar.MONTH)] + " " + toyear);

            getReconSummaryReport(frommonth, fromyear, tomonth, toyear);
        } else {
            // Restore branch: the stored numeric months are turned back into labels with
            // getReturnPeriodName for the two date fields and the range caption.
            frommonth = CommonConstants.selectedFromMonth;
            fromyear = CommonConstants.selectedFromYear;
            tomonth = CommonConstants.selectedToMonth;
            toyear = CommonConstants.selectedToYear;
            from_date.setText(getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear);
            to_date.setText(getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
            type.setText(getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

            // Reads the CommonConstants values directly; they equal the instance fields just
            // assigned, which retry will use later.
            getReconSummaryReport(CommonConstants.selectedFromMonth, CommonConstants.selectedFromYear, CommonConstants.selectedToMonth, CommonConstants.selectedToYear);
        }

        // Retry re-sends the range held in the frommonth/fromyear fields.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses whatever range is in the fields at click time, which is the last one passed
                // to a request from onCreate or submit.
                getReconSummaryReport(frommonth, fromyear, tomonth, toyear);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Returns false even after handling home, so the framework may still pass the event on to
        // other handlers.
        return false;
    }
}
