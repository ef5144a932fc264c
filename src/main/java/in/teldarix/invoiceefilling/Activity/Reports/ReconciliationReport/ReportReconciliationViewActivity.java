/*
 * Fetches a reconciliation summary for a from/to month range over Volley and fills one row of
 * counts and rupee amounts for each category, comparing a PR side (pr fields) with a g2a side (g2a
 * fields). onCreate binds the views, picks the period either from the current month or from the
 * period kept in CommonConstants, and requests the summary at once. The submit button requests it
 * again after splitDate turns the picked "month year" texts into a two-digit month and a year. The
 * response handler resets every label to zero, walks the summary array by validationStatus, and
 * then calls isZero so that only category rows with a positive count can be tapped. A tapped row
 * starts a detail screen with the category and the period held in frommonth, fromyear, tomonth and
 * toyear, and most rows also pass the raw response kept in respon.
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

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2AllActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2DatabaseActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2MultiMatchActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportReconciliationViewActivity extends AppCompatActivity {
    /**
     * Class name, used as the log tag and as the label in tracker events, including the API
     * tracker call in getReconciliationReport.
     */
    private final String TAG = ReportReconciliationViewActivity.class.getSimpleName();
    /**
     * Every view field below is filled by ButterKnife.bind in onCreate. Each category has a
     * LinearLayout row (the *_data fields) whose clickability follows its count, plus a count
     * label and invoice and taxable amount labels for one or both sides.
     */
    @BindView(R.id.all_gstr_invoice_total)
    TextView all_gstr_invoice_total;
    @BindView(R.id.all_gstr_taxable_total)
    TextView all_gstr_taxable_total;
    @BindView(R.id.all_pr_invoice_total)
    TextView all_pr_invoice_total;
    @BindView(R.id.all_pr_record_total)
    TextView all_pr_record_total;
    @BindView(R.id.all_pr_taxable_total)
    TextView all_pr_taxable_total;
    @BindView(R.id.all_record_data)
    LinearLayout all_record_data;
    @BindView(R.id.all_record_total)
    TextView all_record_total;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.inAb_accept_data)
    LinearLayout inAb_accept_data;
    @BindView(R.id.inAb_accept_invoice_total)
    TextView inAb_accept_invoice_total;
    @BindView(R.id.inAb_accept_taxable_total)
    TextView inAb_accept_taxable_total;
    @BindView(R.id.inAb_accept_total)
    TextView inAb_accept_total;
    @BindView(R.id.inAb_notGS_data)
    LinearLayout inAb_notGS_data;
    @BindView(R.id.inAb_notGS_invoice_total)
    TextView inAb_notGS_invoice_total;
    @BindView(R.id.inAb_notGS_taxable_total)
    TextView inAb_notGS_taxable_total;
    @BindView(R.id.inAb_notGS_total)
    TextView inAb_notGS_total;
    @BindView(R.id.inAb_reject_data)
    LinearLayout inAb_reject_data;
    @BindView(R.id.inAb_reject_invoice_total)
    TextView inAb_reject_invoice_total;
    @BindView(R.id.inAb_reject_taxable_total)
    TextView inAb_reject_taxable_total;
    @BindView(R.id.inAb_reject_total)
    TextView inAb_reject_total;
    @BindView(R.id.inGS_notAb_data)
    LinearLayout inGS_notAb_data;
    @BindView(R.id.inGS_notAb_invoice_total)
    TextView inGS_notAb_invoice_total;
    @BindView(R.id.inGS_notAb_taxable_total)
    TextView inGS_notAb_taxable_total;
    @BindView(R.id.inGS_notAb_total)
    TextView inGS_notAb_total;
    @BindView(R.id.inGS_rejected_data)
    LinearLayout inGS_rejected_data;
    @BindView(R.id.inGS_rejected_invoice_total)
    TextView inGS_rejected_invoice_total;
    @BindView(R.id.inGS_rejected_taxable_total)
    TextView inGS_rejected_taxable_total;
    @BindView(R.id.inGS_rejected_total)
    TextView inGS_rejected_total;
    @BindView(R.id.inv_gstr2a_mismatch_total)
    TextView inv_gstr2a_mismatch_total;
    @BindView(R.id.inv_mismatch_data)
    LinearLayout inv_mismatch_data;
    @BindView(R.id.inv_mismatch_gstr_invoice_total)
    TextView inv_mismatch_gstr_invoice_total;
    @BindView(R.id.inv_mismatch_gstr_taxable_total)
    TextView inv_mismatch_gstr_taxable_total;
    @BindView(R.id.inv_mismatch_pr_invoice_total)
    TextView inv_mismatch_pr_invoice_total;
    @BindView(R.id.inv_mismatch_pr_taxable_total)
    TextView inv_mismatch_pr_taxable_total;
    @BindView(R.id.inv_pr_mismatch_total)
    TextView inv_pr_mismatch_total;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.match_data)
    LinearLayout match_data;
    @BindView(R.id.match_invoice_total)
    TextView match_invoice_total;
    @BindView(R.id.match_taxable_total)
    TextView match_taxable_total;
    @BindView(R.id.match_total)
    TextView match_total;
    @BindView(R.id.mismatch_data)
    LinearLayout mismatch_data;
    @BindView(R.id.mismatch_gstr_invoice_total)
    TextView mismatch_gstr_invoice_total;
    @BindView(R.id.mismatch_gstr_taxable_total)
    TextView mismatch_gstr_taxable_total;
    @BindView(R.id.mismatch_pr_invoice_total)
    TextView mismatch_pr_invoice_total;
    @BindView(R.id.mismatch_pr_taxable_total)
    TextView mismatch_pr_taxable_total;
    @BindView(R.id.mismatch_pr_total_invoice_total)
    TextView mismatch_pr_total_invoice_total;
    @BindView(R.id.mismatch_total)
    TextView mismatch_total;
    @BindView(R.id.multi_match_data)
    LinearLayout multi_match_data;
    @BindView(R.id.multi_match_gstr_invoice_total)
    TextView multi_match_gstr_invoice_total;
    @BindView(R.id.multi_match_gstr_taxable_total)
    TextView multi_match_gstr_taxable_total;
    @BindView(R.id.multi_match_pr_invoice_total)
    TextView multi_match_pr_invoice_total;
    @BindView(R.id.multi_match_pr_taxable_total)
    TextView multi_match_pr_taxable_total;
    @BindView(R.id.multi_match_pr_total_invoice_total)
    TextView multi_match_pr_total_invoice_total;
    @BindView(R.id.multi_match_total)
    TextView multi_match_total;
    /**
     * Shown instead of the report panel when the device is offline, when Volley reports an error,
     * or when parsing the response throws.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;
    /**
     * Report panel. It is hidden at the start of each fetch and shown again only after a response
     * has been parsed completely.
     */
    @BindView(R.id.rr_recon_report_list)
    RelativeLayout rr_recon_report_list;
    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.to_date)
    EditText to_date;
    @BindView(R.id.type)
    TextView type;
    /**
     * Raw JSON text of the most recent response, handed to the detail screens. It is assigned
     * before parsing, so a response that fails to parse still replaces the earlier one.
     */
    private String respon = "";
    private Activity activity;
    /**
     * Scratch value for splitDate: the looked-up month number, padded to two digits.
     */
    private String returnMonth = "";
    /**
     * Period of the most recent request, as two-digit month and year strings. Retry and every
     * detail screen's date extra read these fields rather than the text in the date fields.
     */
    private String frommonth = "", fromyear = "", tomonth = "", toyear = "";
    /**
     * Screen and Type extras from the starting intent, read in onCreate.
     */
    private String screen = "";
    private String screenType = "";
    /**
     * Progress dialog for the current fetch. Each call to getReconciliationReport replaces it with
     * a new dialog, and every exit path of that call dismisses it.
     */
    private AlertDialog getGSTR2MismatchProgressDialog;

    //Method to get Reconciliation Report
    private void getReconciliationReport(String gstin, String fromMonth, String fromYear, String toMonth, String toYear) {
        // Builds the summary URL, shows a blocking progress dialog and, if the device is online,
        // queues a GET whose listeners fill the report. When offline it closes the dialog at once
        // and shows the no-connection panel. Volley delivers the response on the main thread by
        // default, so the listeners run after the current UI work, including onCreate, has
        // finished.
        String encodeFromMonth, encodeFromYear, encodeToMonth, encodeToYear;

        //Tracker code to track user activity in app in an android app
        AppController.getInstance().trackEvent("Get GSTR2A Reconciliation Summary API", getResources().getString(R.string.API), TAG);

        Helper.encodeURL(gstin);
        encodeFromMonth = Helper.encodeURL(fromMonth);
        encodeFromYear = Helper.encodeURL(fromYear);
        encodeToMonth = Helper.encodeURL(toMonth);
        encodeToYear = Helper.encodeURL(toYear);

        // The query carries the selected company ID and GSTIN from CommonConstants, followed by
        // the four encoded period parts in the order fromYear, fromMonth, toYear, toMonth.
        final String urlJsonObj = Uri.parse(CommonConstants.GETRECONSILATION_SUMMARY).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromYear", encodeFromYear)
                .appendQueryParameter("fromMonth", encodeFromMonth)
                .appendQueryParameter("toYear", encodeToYear)
                .appendQueryParameter("toMonth", encodeToMonth)
                .build().toString();
        Helper.log(TAG, urlJsonObj);

        //Creating Progress Dialog
        getGSTR2MismatchProgressDialog = new SpotsDialog(this, R.style.Custom);

        //Make Progress Dialog Not Cancelable
        getGSTR2MismatchProgressDialog.setCancelable(false);

        //Show Dialog to user
        getGSTR2MismatchProgressDialog.show();

        // Both panels are hidden while loading, so neither a report nor an error from an earlier
        // request stays on screen under the dialog.
        rr_recon_report_list.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);

        // Connectivity is checked before anything is queued. Only this branch builds a request.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            //prepare the Request
            StringRequest reconGetRequest = new StringRequest(
                    Request.Method.GET,
                    urlJsonObj,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            Helper.log(TAG, response);
                            try {

                                respon = response;
                                // Per-category counters. After the loop, isZero compares each
                                // counter with zero to decide whether its row can be tapped.
                                // total_Records adds up the counts of the category rows handled in
                                // the switch.
                                int total_matched_invoices = 0, total_Mismat_Invoices = 0, total_InPR_Invoices = 0, total_InGS_Invoices = 0, total_MultiMatchVal = 0, total_Records = 0, total_InPRReject_Invoices = 0, total_InPRAccept_Invoices = 0, total_InG2AReject_Invoices = 0, total_InInv_MISMAT_Invoices = 0;
                                // Amount values used by the reset block below. All of them start
                                // at zero.
                                double total_matched_InvValue = 0, total_matched_TaxableValue = 0, total_Mismat_InvValue = 0, total_Mismat_TaxableValue = 0, total_gstr_Mismat_InvValue = 0, total_gstr_Mismat_TaxableValue = 0, total_InPR_InvValue = 0, total_InPR_TaxableValue = 0, total_InGS_InvValue = 0, total_InGS_TaxableValue = 0, total_MultiMatchVal2 = 0, total_MultiMatchVal3 = 0, total_RecordsVal = 0, total_PR_RecordVal = 0, total_InPRReject_InvValue = 0, total_InPRReject_TaxableValue = 0, total_InPRAccept_InvValue = 0, total_InPRAccept_TaxableValue = 0, total_InG2AReject_InvValue = 0, total_InG2AReject_TaxableValue = 0;

                                // Parsing json object response
                                // response will be a json object
                                JSONObject jObj = new JSONObject(response);
                                // Android's org.json getString returns the summary value as text
                                // whether it is a JSON array or a string holding one, and
                                // re-parsing it as a JSONArray accepts both. Any other content
                                // throws into the catch block.
                                JSONArray summaryArray = new JSONArray(jObj.getString("summary"));

                                //Initial Data
                                match_total.setText("" + total_matched_invoices);
                                // This block, together with the count line above it, resets every
                                // label before the loop. A category missing from this response
                                // therefore shows 0 rather than a value left from an earlier
                                // request on this screen. Amounts are shown as a ₹ prefix followed
                                // by the text from Helper.format2DecAmountDouble.
                                match_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_matched_InvValue)));
                                match_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_matched_TaxableValue)));

                                // Two-sided categories reset their g2a labels and their PR labels
                                // from the same zero values.
                                multi_match_total.setText("" + total_MultiMatchVal);
                                multi_match_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_MultiMatchVal2)));
                                multi_match_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_MultiMatchVal3)));

                                multi_match_pr_total_invoice_total.setText("" + total_MultiMatchVal);
                                multi_match_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_MultiMatchVal2)));
                                multi_match_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_MultiMatchVal3)));

                                inAb_accept_total.setText("" + total_InPRAccept_Invoices);
                                inAb_accept_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InPRAccept_InvValue)));
                                inAb_accept_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InPRAccept_TaxableValue)));

                                inAb_reject_total.setText("" + total_InPRReject_Invoices);
                                inAb_reject_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InPRReject_InvValue)));
                                inAb_reject_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InPRReject_TaxableValue)));

                                mismatch_total.setText("" + total_Mismat_Invoices);
                                mismatch_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_gstr_Mismat_InvValue)));
                                mismatch_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_gstr_Mismat_TaxableValue)));

                                mismatch_pr_total_invoice_total.setText("" + total_Mismat_Invoices);
                                mismatch_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_Mismat_InvValue)));
                                mismatch_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_Mismat_TaxableValue)));

                                inv_gstr2a_mismatch_total.setText("" + total_InInv_MISMAT_Invoices);
                                inv_mismatch_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_gstr_Mismat_InvValue)));
                                inv_mismatch_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_gstr_Mismat_TaxableValue)));

                                inv_pr_mismatch_total.setText("" + total_InInv_MISMAT_Invoices);
                                inv_mismatch_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_Mismat_InvValue)));
                                inv_mismatch_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_Mismat_TaxableValue)));

                                all_record_total.setText("" + total_Records);
                                all_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_RecordsVal)));
                                all_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_gstr_Mismat_InvValue)));

                                all_pr_record_total.setText("" + total_Records);
                                all_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_PR_RecordVal)));
                                all_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_Mismat_TaxableValue)));

                                inGS_notAb_total.setText("" + total_InGS_Invoices);
                                inGS_notAb_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InGS_InvValue)));
                                inGS_notAb_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InGS_TaxableValue)));

                                inGS_rejected_total.setText("" + total_InG2AReject_Invoices);
                                inGS_rejected_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InG2AReject_InvValue)));
                                inGS_rejected_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InG2AReject_TaxableValue)));

                                inAb_notGS_total.setText("" + total_InPR_Invoices);
                                inAb_notGS_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InPR_InvValue)));
                                inAb_notGS_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(total_InPR_TaxableValue)));

                                // Each summary element carries a validationStatus plus a count, an
                                // invoice value and a taxable value for the PR side (pr*) and for
                                // the g2a side (g2a*). The switch routes each element to one
                                // category row.
                                for (int j = 0; j < summaryArray.length(); j++) {
                                    JSONObject object = summaryArray.getJSONObject(j);
                                    String status = object.getString("validationStatus");
                                    // Values are read with getString and then parsed, so counts
                                    // must be integer text and amounts must be decimal text. A
                                    // parse failure on any element abandons the rest of the
                                    // response into the catch block: labels filled by earlier
                                    // elements keep their values, and the report panel stays
                                    // hidden.
                                    int prCount = Integer.parseInt(object.getString("prCount"));
                                    double prInv = Double.parseDouble(object.getString("prInv"));
                                    double prTaxVal = Double.parseDouble(object.getString("prTaxVal"));
                                    // prTax, like g2aTax below, must also parse as a number,
                                    // although no label shows either value.
                                    Double.parseDouble(object.getString("prTax"));

                                    int g2aCount = Integer.parseInt(object.getString("g2aCount"));
                                    double g2aInv = Double.parseDouble(object.getString("g2aInv"));
                                    double g2aTaxVal = Double.parseDouble(object.getString("g2aTaxVal"));
                                    Double.parseDouble(object.getString("g2aTax"));

                                    // Statuses are compared case-sensitively. An element whose
                                    // status matches no case is skipped without touching any label
                                    // or counter.
                                    switch (status) {
                                        //Match records
                                        case "MATCHED":
                                            // Most cases add their prCount to total_Records and
                                            // assign, rather than add, their own counter. If a
                                            // status appears twice, its row shows the last element
                                            // while total_Records includes both.
                                            total_Records += prCount;

                                            // Matched elements fill one set of labels: the prCount
                                            // as the count, together with the g2a invoice and
                                            // taxable values.
                                            match_total.setText("" + prCount);
                                            match_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                            match_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));

                                            total_matched_invoices = prCount;
                                            break;
                                        //MultiMatch records
                                        case "MultiMatch":
                                            total_Records += prCount;

                                            // Two-sided rows show the g2a count and amounts on the
                                            // GSTR labels and the PR count and amounts on the PR
                                            // labels. The counter that decides tappability uses
                                            // prCount, so an element with g2aCount 2 and prCount 0
                                            // leaves the row untappable.
                                            multi_match_total.setText("" + g2aCount);
                                            multi_match_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                            multi_match_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));

                                            multi_match_pr_total_invoice_total.setText("" + prCount);
                                            multi_match_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                            multi_match_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));

                                            total_MultiMatchVal = prCount;
                                            break;
                                        //PR Accept records
                                        case "PRAccept":
                                            total_Records += prCount;

                                            // Accept and reject rows show only PR-side values and
                                            // are gated by prCount.
                                            inAb_accept_total.setText("" + prCount);
                                            inAb_accept_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                            inAb_accept_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));

                                            total_InPRAccept_Invoices = prCount;
                                            break;
                                        //PR Reject records
                                        case "PRReject":
                                            total_Records += prCount;

                                            inAb_reject_total.setText("" + prCount);
                                            inAb_reject_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                            inAb_reject_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));

                                            total_InPRReject_Invoices = prCount;
                                            break;
                                        //MisMatch records
                                        case "MISMATCHED":
                                            total_Records += prCount;

                                            // Filled the same way as MultiMatch: g2a values on the
                                            // GSTR labels, PR values on the PR labels, and prCount
                                            // for both the counter and total_Records.
                                            mismatch_total.setText("" + g2aCount);
                                            mismatch_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                            mismatch_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));

                                            mismatch_pr_total_invoice_total.setText("" + prCount);
                                            mismatch_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                            mismatch_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));

                                            total_Mismat_Invoices = prCount;
                                            break;
                                        //G2AReject records
                                        case "G2AReject":
                                            // A G2AReject element counts only when its PR invoice
                                            // value and PR taxable value are both zero. Otherwise
                                            // its labels keep the reset zeros and it adds nothing
                                            // to total_Records. When it counts, it adds g2aCount;
                                            // for example, prInv 0, prTaxVal 0 and g2aCount 4 add
                                            // 4.
                                            if (prInv == 0 && prTaxVal == 0) {
                                                total_Records += g2aCount;

                                                inGS_rejected_total.setText("" + g2aCount);
                                                inGS_rejected_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                                inGS_rejected_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));

                                                total_InG2AReject_Invoices = g2aCount;
                                            }
                                            break;
                                        //INV_MISMAT records
                                        case "INV_MISMAT":
                                            total_Records += prCount;

                                            // Invoice-level mismatches fill both sides, like
                                            // MISMATCHED, but update their own labels and counter.
                                            inv_gstr2a_mismatch_total.setText("" + g2aCount);
                                            inv_mismatch_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                            inv_mismatch_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));

                                            inv_pr_mismatch_total.setText("" + prCount);
                                            inv_mismatch_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                            inv_mismatch_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));

                                            total_InInv_MISMAT_Invoices = prCount;
                                            break;
                                        //UNMATCHED records
                                        case "UNMATCHED":
                                            // UNMATCHED elements are split by which side is empty.
                                            // If both PR amounts are zero, the element fills the
                                            // inGS_notAb row with g2a values and counts g2aCount.
                                            // Otherwise, if both g2a amounts are zero, it fills
                                            // the inAb_notGS row with PR values and counts
                                            // prCount. An element with non-zero amounts on both
                                            // sides fits neither branch and is skipped. An element
                                            // whose four amounts are all zero takes the first
                                            // branch.
                                            if (prInv == 0 && prTaxVal == 0) {

                                                total_Records += g2aCount;

                                                inGS_notAb_total.setText("" + g2aCount);
                                                inGS_notAb_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                                inGS_notAb_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));

                                                total_InGS_Invoices = g2aCount;
                                            } else if (g2aInv == 0 && g2aTaxVal == 0) {
                                                total_Records += prCount;

                                                inAb_notGS_total.setText("" + prCount);
                                                inAb_notGS_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                                inAb_notGS_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));

                                                total_InPR_Invoices = prCount;
                                            }
                                            break;
                                        //ALL records
                                        case "ALL":
                                            // The ALL element only fills the all-records labels
                                            // and is not added to total_Records, so the All row's
                                            // tappability comes from the sum of the other
                                            // categories. For example, a MATCHED prCount of 5 plus
                                            // an UNMATCHED element with zero PR amounts and
                                            // g2aCount 3 gives total_Records 8.
                                            all_record_total.setText("" + g2aCount);
                                            all_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                            all_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));

                                            all_pr_record_total.setText("" + prCount);
                                            all_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                            all_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));
                                            break;
                                    }
                                }

                                // Runs after the loop so that each row's clickability reflects its
                                // final counter. It must also run after the row click listeners
                                // are attached, because setOnClickListener makes a view clickable
                                // again. That order holds here because the response is delivered
                                // only after onCreate has returned.
                                isZero(total_matched_invoices, match_data);
                                isZero(total_MultiMatchVal, multi_match_data);
                                isZero(total_InPRAccept_Invoices, inAb_accept_data);
                                isZero(total_InPRReject_Invoices, inAb_reject_data);
                                isZero(total_Mismat_Invoices, mismatch_data);
                                isZero(total_InInv_MISMAT_Invoices, inv_mismatch_data);
                                isZero(total_InPR_Invoices, inAb_notGS_data);
                                isZero(total_InGS_Invoices, inGS_notAb_data);
                                isZero(total_InG2AReject_Invoices, inGS_rejected_data);
                                isZero(total_Records, all_record_data);

                                // Shown only when every element has parsed and all labels and row
                                // gates have been updated.
                                rr_recon_report_list.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                // Parse and UI failures are sent to the crash-report helper and
                                // the tracker, logged, and then shown as the no-connection panel,
                                // the same view used for network errors.
                                Helper.sendCrashReportDetails(ReportReconciliationViewActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);

                                Helper.log(TAG, "Error " + CommonConstants.GETRECONSILATION_SUMMARY + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                            } finally {
                                // Runs on both success and failure, so the non-cancelable dialog
                                // is always closed once a response has been handled.
                                if (getGSTR2MismatchProgressDialog.isShowing()) {
                                    getGSTR2MismatchProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On the error path the dialog is closed first and the no-connection
                            // panel is shown. The type checks only choose a log message, except
                            // for a ServerError, which also opens Helper.errorCodePopup with the
                            // HTTP status code.
                            try {
                                if (getGSTR2MismatchProgressDialog.isShowing()) {
                                    getGSTR2MismatchProgressDialog.dismiss();
                                }

                                rr_NoConnection.setVisibility(View.VISIBLE);

                                if (error instanceof NetworkError) {
                                    Helper.log(TAG, getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    Helper.log(TAG, getResources().getString(R.string.serverError));
                                    Helper.errorCodePopup(ReportReconciliationViewActivity.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    Helper.log(TAG, getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    Helper.log(TAG, getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    Helper.log(TAG, getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                // Any exception thrown while handling the error is reported and
                                // logged here rather than allowed to escape the listener.
                                Helper.sendCrashReportDetails(ReportReconciliationViewActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {
                // The request's headers come from AppController.addHeaders. Volley asks for them
                // when it sends the request.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // Queued on the application-wide request queue. The method returns at once, and the
            // listeners above run when Volley delivers a result.
            AppController.getInstance().addToRequestQueue(reconGetRequest);
        } else {
            // Offline: no request is made, so the dialog shown above is closed here. The offline
            // message is written into list on the no-connection panel.
            if (getGSTR2MismatchProgressDialog.isShowing()) {
                getGSTR2MismatchProgressDialog.dismiss();
            }

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }


    //Method to change Linear Layout Clickable OR Not
    private void isZero(int invoices, LinearLayout layout) {
        // Makes a category row tappable only when its count is positive. For example, a counter of
        // 0 leaves the row not clickable, so tapping an empty category opens no detail screen.
        if (invoices > 0) {
            layout.setClickable(true);
        } else {
            layout.setClickable(false);
        }
    }

    //Method to split date into Month and Year separtely
    private String[] splitDate(String date) {
        // Turns a "month-name year" text into {two-digit month, year}. The part before the first
        // space is looked up case-insensitively in CommonConstants.months_all, and its index plus
        // one becomes the month. For example, if months_all holds the text's month name at index
        // 2, "<name> 2019" yields {"03", "2019"}. A null date becomes the text "null".
        String d = String.valueOf(date);
        String[] monthYear = new String[2];
        // An empty text leaves both slots null. No month name equals null, so the lookup below
        // then finds nothing.
        if (!d.equalsIgnoreCase("")) {
            monthYear = d.split(" ");
        }
        // The month found is written to the shared CommonConstants.month. When no name matches,
        // that field keeps the value from an earlier call, and that value becomes the returned
        // month.
        for (int i = 0; i < CommonConstants.months_all.length; i++) {
            if (CommonConstants.months_all[i].equalsIgnoreCase(monthYear[0])) {
                CommonConstants.month = i + 1;
                break;
            }
        }

        //Zero-pad month to two digits
        returnMonth = String.valueOf(CommonConstants.month);
        // Pads single-digit months: 3 becomes "03" and 11 stays "11", the same two-digit form
        // onCreate builds for the current month.
        if (returnMonth.length() == 1) {
            returnMonth = "0" + returnMonth;
        }

        Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
        // Only the month slot is replaced; the year slot keeps the text after the first space. A
        // text with no space yields a one-element array, so callers that read index 1 need the
        // "month year" form.
        monthYear[0] = returnMonth;
        return monthYear;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the screen, resolves the period, starts the first fetch and then attaches the
        // listeners. The first response is handled only after this method returns, so the row
        // gates set by isZero are not undone by attaching the listeners.
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_reconciliation_view);

        //Status bar colour
        Window window = getWindow();
        // Clears translucent status on API 19 and above. On API 21 and above it also sets the
        // status bar colour, which takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // added and translucency is off.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        //Setting Title in Toolbar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));

        // getExtras returns null when the intent carries no extras, so the starting intent must
        // supply them. Title becomes the toolbar title, and Screen and Type go into fields.
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("Title");

        screen = extras.getString("Screen");
        screenType = extras.getString("Type");

        Helper.log(TAG, "Screen: " + screen + " Type: " + screenType);

        getSupportActionBar().setTitle(title);

        // activity is the context the anonymous listeners use for pickers, toasts and intents.
        activity = this;

        //Bind Views
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind, which fills every @BindView field. Using those fields
        // before binding would hit null.
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // The from-date picker opens from the field and from its surrounding layout. Picking a new
        // start clears the end date, so the end has to be picked again against the new start.
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        rr_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        // The end-date picker will not open until a start date exists. It passes the start text to
        // Helper.dateMaxConvert together with the to_date field.
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });

        rr_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });

        // Submit requires both dates and converts each with splitDate. It stores the period in
        // CommonConstants so the next opening of this screen restores it, and copies it into the
        // period fields used by Retry and the detail screens. It then updates the period heading
        // and fetches.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Helper.isValidEmpty(from_date.getText().toString()) && !Helper.isValidEmpty(to_date.getText().toString())) {
                    // Each splitDate call overwrites CommonConstants.month, but each result is
                    // taken from its own return value, so the from and to months do not mix.
                    String[] from_date_array = splitDate(from_date.getText().toString());
                    String[] to_date_array = splitDate(to_date.getText().toString());

                    CommonConstants.selectedFromMonth = from_date_array[0];
                    CommonConstants.selectedFromYear = from_date_array[1];
                    CommonConstants.selectedToMonth = to_date_array[0];
                    CommonConstants.selectedToYear = to_date_array[1];

                    frommonth = from_date_array[0];
                    fromyear = from_date_array[1];
                    tomonth = to_date_array[0];
                    toyear = to_date_array[1];

                    // The heading shows the stored months as names from
                    // Helper.getReturnPeriodName, followed by their years.
                    type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

                    getReconciliationReport(CommonConstants.selectedCompanyGSTIN, frommonth, fromyear, tomonth, toyear);
                } else {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                }
            }
        });

        // An empty stored from-year means no period has been chosen yet, so the current month is
        // used for both ends. Otherwise the previously chosen range is restored and fetched.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so one is added and the result padded; for example,
            // month index 8 gives "09". The same zero-based index picks the month name from
            // months_all for the date fields and the heading.
            frommonth = String.valueOf(calendar.get(calendar.MONTH) + 1);
            if (frommonth.length() == 1) {
                frommonth = "0" + frommonth;
            }
            fromyear = String.valueOf(calendar.get(calendar.YEAR));

            // A screen with no stored period covers a single month: from and to are the same month
            // and year.
            tomonth = frommonth;
            toyear = fromyear;

            Helper.log(TAG, String.valueOf(calendar.get(calendar.MONTH)));

            from_date.setText(CommonConstants.months_all[calendar.get(calendar.MONTH)] + " " + fromyear);
            to_date.setText(CommonConstants.months_all[calendar.get(calendar.MONTH)] + " " + toyear);
            type.setText(CommonConstants.months_all[calendar.get(calendar.MONTH)] + " " + fromyear + " - " + CommonConstants.months_all[calendar.get(calendar.MONTH)] + " " + toyear);
            getReconciliationReport(CommonConstants.selectedCompanyGSTIN, frommonth, fromyear, tomonth, toyear);
        } else {
            // The restored dates are shown as month names, while the stored two-digit values go
            // into the period fields for Retry and the detail screens.
            from_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear);
            to_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
            type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
            frommonth = CommonConstants.selectedFromMonth;
            fromyear = CommonConstants.selectedFromYear;
            tomonth = CommonConstants.selectedToMonth;
            toyear = CommonConstants.selectedToYear;
            getReconciliationReport(CommonConstants.selectedCompanyGSTIN, CommonConstants.selectedFromMonth, CommonConstants.selectedFromYear, CommonConstants.selectedToMonth, CommonConstants.selectedToYear);
        }

        // Retry calls the same fetch, which hides both panels again and shows a fresh progress
        // dialog.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the request with the period last requested, not the text in the
                // date fields.
                getReconciliationReport(CommonConstants.selectedCompanyGSTIN, frommonth, fromyear, tomonth, toyear);
            }
        });

        // Each category row opens a detail screen with extras: Type and TypeName naming the
        // category, the raw response, a report extra, and the period as month,year,month,year, for
        // example "04,2019,06,2019".
        match_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("Match Button", getResources().getString(R.string.BUTTON), TAG);

                // Matched rows open ReconGSTR2DatabaseActivity, as do the accept, reject, mismatch
                // and unmatched rows; only their extras differ.
                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "Match");
                intent.putExtra("TypeName", "MATCHED");
                intent.putExtra("response", respon);
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        multi_match_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("Multi Match Button", getResources().getString(R.string.BUTTON), TAG);

                // Multi-match rows open ReconGSTR2MultiMatchActivity instead of the database
                // screen.
                Intent intent = new Intent(activity, ReconGSTR2MultiMatchActivity.class);
                intent.putExtra("Type", "MultiMatched");
                intent.putExtra("TypeName", "MultiMatched");
                intent.putExtra("response", respon);
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inAb_accept_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("PR Accept Button", getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "InPRAccept");
                intent.putExtra("TypeName", "PRAccept");
                intent.putExtra("response", respon);
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inAb_reject_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("PR Reject Button", getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "InPRReject");
                intent.putExtra("TypeName", "PRReject");
                intent.putExtra("response", respon);
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inv_mismatch_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("Invoice MisMatched Button", getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                // Invoice mismatches use the same INV_MISMAT value for both Type and TypeName.
                intent.putExtra("Type", "INV_MISMAT");
                intent.putExtra("TypeName", "INV_MISMAT");
                intent.putExtra("response", respon);
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        mismatch_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("MisMatch Button", getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "MisMatch");
                intent.putExtra("TypeName", "MISMATCHED");
                intent.putExtra("response", respon);
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inGS_notAb_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("InGS Button", getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "InGS");
                // The two halves of the UNMATCHED split use distinct TypeName values: UNMATCHED2A
                // for this g2a-only row and UNMATCHEDPR for the PR-only row.
                intent.putExtra("TypeName", "UNMATCHED2A");
                intent.putExtra("response", respon);
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inGS_rejected_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("InGS Rejected Button", getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                // G2AReject is used for both Type and TypeName, matching the status value in the
                // summary.
                intent.putExtra("Type", "G2AReject");
                intent.putExtra("TypeName", "G2AReject");
                intent.putExtra("response", respon);
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inAb_notGS_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("InPR Button", getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "InPR");
                intent.putExtra("TypeName", "UNMATCHEDPR");
                intent.putExtra("response", respon);
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        all_record_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracker code for finding out Button click in the app.
                AppController.getInstance().trackEvent("All Button", getResources().getString(R.string.BUTTON), TAG);

                // The All row opens ReconGSTR2AllActivity. Unlike the other rows, it passes no
                // response extra, only the period and type values.
                Intent intent = new Intent(activity, ReconGSTR2AllActivity.class);
                intent.putExtra("Type", "ALL_Records");
                intent.putExtra("TypeName", "ALL");
                intent.putExtra("report", "report");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow closes this screen. The method returns false for every item,
        // including after finish.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
        }
        return false;
    }
}
