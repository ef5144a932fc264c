/*
 * Shows a reconciliation summary that compares GSTR-2A records (the g2a fields) with
 * purchase-register records (the pr fields) for one company over a range of months. Before the
 * first summary request, the screen may need one or two company-list requests, depending on the
 * user's subsidiary and state ids. In that case a subsidiary spinner feeds a state spinner, and a
 * state selection fetches the summary. Each summary response resets and fills one row of counts
 * and amounts per validation status, computes overall totals, and makes only non-empty rows
 * clickable. Tapping a row opens a detail screen with the status, the raw response and the month
 * range. The request reads its company and GSTIN from shared CommonConstants selections, and the
 * static RECONACTIONMADE flag triggers a refetch on resume.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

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
import android.widget.AdapterView;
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
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.CompanyListActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MismatchGSTR2Activity extends AppCompatActivity {

    /**
     * Logging tag, also sent as the label for every analytics event and the screen view on this
     * screen.
     */
    private final String TAG = MismatchGSTR2Activity.class.getSimpleName();
    private Activity activity;
    /**
     * Public static flag read in onResume. When it is true on resume, it is cleared and the
     * summary is fetched again with the current month range. Nothing in this class sets it to
     * true.
     */
    public static boolean RECONACTIONMADE = false;
    /**
     * Root content view. It is made visible only after a summary response has been parsed without
     * an exception.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    /**
     * Error panel shown when the summary request fails or the device is offline. It is hidden at
     * the start of every summary request.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    @BindView(R.id.spin_head_subsidiary)
    Spinner spin_head_subsidiary;
    @BindView(R.id.spin_head_state)
    Spinner spin_head_state;
    @BindView(R.id.from_calender_icon)
    ImageView from_calender_icon;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;
    @BindView(R.id.to_date)
    EditText to_date;
    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.rr_company_selection)
    RelativeLayout rr_company_selection;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_gstin)
    TextView company_gstin;
    @BindView(R.id.company_state)
    TextView company_state;
    @BindView(R.id.ll_companies)
    LinearLayout ll_companies;

    /**
     * Container for the per-status summary rows. It is hidden while a request runs and shown again
     * only after a successful parse.
     */
    @BindView(R.id.rr_mismatch_list)
    RelativeLayout rr_mismatch_list;

    /**
     * Overall counters filled after the status loop: total records, matched records, and total
     * minus matched.
     */
    @BindView(R.id.total_transactions)
    TextView total_transactions;
    @BindView(R.id.total_matched)
    TextView total_matched;
    @BindView(R.id.total_recon)
    TextView total_recon;

    /**
     * Message view in the error panel; it receives the no-internet text when the summary request
     * is skipped for lack of connectivity.
     */
    @BindView(R.id.list)
    TextView list;

    /**
     * Clickable summary rows, one per status. isZero enables each row only when its count is
     * positive, and each row's click listener opens the matching detail screen.
     */
    @BindView(R.id.match_data)
    LinearLayout match_data;
    @BindView(R.id.multi_match_data)
    LinearLayout multi_match_data;
    @BindView(R.id.inAb_accept_data)
    LinearLayout inAb_accept_data;
    @BindView(R.id.inAb_reject_data)
    LinearLayout inAb_reject_data;
    @BindView(R.id.inv_mismatch_data)
    LinearLayout inv_mismatch_data;
    @BindView(R.id.mismatch_data)
    LinearLayout mismatch_data;
    @BindView(R.id.inGS_notAb_data)
    LinearLayout inGS_notAb_data;
    @BindView(R.id.inGS_rejected_data)
    LinearLayout inGS_rejected_data;
    @BindView(R.id.inAb_notGS_data)
    LinearLayout inAb_notGS_data;
    @BindView(R.id.all_record_data)
    LinearLayout all_record_data;

    // match
    @BindView(R.id.match_total)
    TextView match_total;
    @BindView(R.id.match_invoice_total)
    TextView match_invoice_total;
    @BindView(R.id.match_taxable_total)
    TextView match_taxable_total;

    // Multi Match
    @BindView(R.id.multi_match_total)
    TextView multi_match_total;
    @BindView(R.id.multi_match_gstr_invoice_total)
    TextView multi_match_gstr_invoice_total;
    @BindView(R.id.multi_match_gstr_taxable_total)
    TextView multi_match_gstr_taxable_total;
    @BindView(R.id.multi_match_pr_total_invoice_total)
    TextView multi_match_pr_total_invoice_total;
    @BindView(R.id.multi_match_pr_invoice_total)
    TextView multi_match_pr_invoice_total;
    @BindView(R.id.multi_match_pr_taxable_total)
    TextView multi_match_pr_taxable_total;

    // inAb Accept
    @BindView(R.id.inAb_accept_total)
    TextView inAb_accept_total;
    @BindView(R.id.inAb_accept_invoice_total)
    TextView inAb_accept_invoice_total;
    @BindView(R.id.inAb_accept_taxable_total)
    TextView inAb_accept_taxable_total;

    // inAb Reject
    @BindView(R.id.inAb_reject_total)
    TextView inAb_reject_total;
    @BindView(R.id.inAb_reject_invoice_total)
    TextView inAb_reject_invoice_total;
    @BindView(R.id.inAb_reject_taxable_total)
    TextView inAb_reject_taxable_total;

    // Mismatch
    @BindView(R.id.mismatch_total)
    TextView mismatch_total;
    @BindView(R.id.mismatch_gstr_invoice_total)
    TextView mismatch_gstr_invoice_total;
    @BindView(R.id.mismatch_gstr_taxable_total)
    TextView mismatch_gstr_taxable_total;
    @BindView(R.id.mismatch_pr_total_invoice_total)
    TextView mismatch_pr_total_invoice_total;
    @BindView(R.id.mismatch_pr_invoice_total)
    TextView mismatch_pr_invoice_total;
    @BindView(R.id.mismatch_pr_taxable_total)
    TextView mismatch_pr_taxable_total;

    // Invoice Mismatch
    @BindView(R.id.inv_gstr2a_mismatch_total)
    TextView inv_gstr2a_mismatch_total;
    @BindView(R.id.inv_mismatch_gstr_invoice_total)
    TextView inv_mismatch_gstr_invoice_total;
    @BindView(R.id.inv_mismatch_gstr_taxable_total)
    TextView inv_mismatch_gstr_taxable_total;
    @BindView(R.id.inv_pr_mismatch_total)
    TextView inv_pr_mismatch_total;
    @BindView(R.id.inv_mismatch_pr_invoice_total)
    TextView inv_mismatch_pr_invoice_total;
    @BindView(R.id.inv_mismatch_pr_taxable_total)
    TextView inv_mismatch_pr_taxable_total;

    // All Record
    @BindView(R.id.all_record_total)
    TextView all_record_total;
    @BindView(R.id.all_gstr_invoice_total)
    TextView all_gstr_invoice_total;
    @BindView(R.id.all_gstr_taxable_total)
    TextView all_gstr_taxable_total;
    @BindView(R.id.all_pr_record_total)
    TextView all_pr_record_total;
    @BindView(R.id.all_pr_invoice_total)
    TextView all_pr_invoice_total;
    @BindView(R.id.all_pr_taxable_total)
    TextView all_pr_taxable_total;


    // InGS
    @BindView(R.id.inGS_notAb_total)
    TextView inGS_notAb_total;
    @BindView(R.id.inGS_notAb_invoice_total)
    TextView inGS_notAb_invoice_total;
    @BindView(R.id.inGS_notAb_taxable_total)
    TextView inGS_notAb_taxable_total;

    // InGS Rejected
    @BindView(R.id.inGS_rejected_total)
    TextView inGS_rejected_total;
    @BindView(R.id.inGS_rejected_invoice_total)
    TextView inGS_rejected_invoice_total;
    @BindView(R.id.inGS_rejected_taxable_total)
    TextView inGS_rejected_taxable_total;

    // inAb NotGS
    @BindView(R.id.inAb_notGS_total)
    TextView inAb_notGS_total;
    @BindView(R.id.inAb_notGS_invoice_total)
    TextView inAb_notGS_invoice_total;
    @BindView(R.id.inAb_notGS_taxable_total)
    TextView inAb_notGS_taxable_total;
    /**
     * Spinner adapters for the subsidiary and state lists. They are rebuilt whenever a
     * company-list response arrives.
     */
    private CustomSpinnerAdapter customSubsidarySpinnerAdapter, customStateSpinnerAdapter;

    /**
     * Non-cancelable progress dialogs, one per request type. Each is replaced on every call, so a
     * dismiss only ever affects the most recent dialog.
     */
    private AlertDialog getCompaniesList, getGSTR2MismatchProgressDialog;
    /**
     * respon keeps the last raw summary JSON for the detail screens. The month and year strings
     * hold the selected range as two-digit months and year text. heirarchyType is "2" or "3" and
     * selects which spinner a company-list response fills. parentID is the company whose children
     * are requested. companyId is set from the chosen subsidiary.
     */
    private String respon = "", returnMonth = "", frommonth = "", fromyear = "", tomonth = "", toyear = "", heirarchyType = "", parentID = "", companyId = "";
    /**
     * Backing lists for the two spinners. Each company-list response replaces them with new lists
     * instead of appending to the old ones.
     */
    private ArrayList<OrgComp> subsidiary = new ArrayList<>();
    private ArrayList<OrgComp> states = new ArrayList<>();

    /**
     * Fetches the companies under parentID at level heirarchyType and loads them into the spinner
     * for that level: "2" fills the subsidiary spinner and "3" fills the state spinner. Callers
     * must set both fields first. The request is asynchronous, and the dialog stays up until a
     * response, an error or the offline branch dismisses it.
     */
    private void getCompanyByTypeandParent() {
        String URL = Uri.parse(CommonConstants.COMPANYBYTYPEANDPARENT).buildUpon()
                .appendQueryParameter("heirarchyType", heirarchyType)
                .appendQueryParameter("parentID", parentID)
                .build().toString();
        Helper.log(TAG, URL);
        // The dialog is shown before the connectivity check, so the offline branch below must
        // dismiss it itself.
        getCompaniesList = new SpotsDialog(this, R.style.Custom);
        getCompaniesList.setCancelable(false);
        getCompaniesList.show();
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // A missing companyList key throws here, so no list is rebuilt and the
                        // spinners keep their previous adapters. An empty array resets both lists
                        // but never reaches the adapter lines, so the spinners also keep their old
                        // contents then.
                        JSONArray companyList = jsonObject.getJSONArray("companyList");
                        subsidiary = new ArrayList<>();
                        states = new ArrayList<>();
                        for (int i = 0; i < companyList.length(); i++) {
                            JSONObject object = companyList.getJSONObject(i);

                            OrgComp item = new OrgComp();
                            item.setId(object.getString("companyID"));
                            item.setName(object.getString("companyName"));
                            item.setState(object.getString("ServiceState"));
                            item.setGSTIN0(Helper.nullcheckString(object.getString("GSTNINNO")));
                            // A new adapter is built and set for every item. After the last
                            // iteration the spinner holds the complete list. Any heirarchyType
                            // other than "2" or "3" builds the items but adds them to neither
                            // list.
                            if (heirarchyType.equalsIgnoreCase("2")) {
                                subsidiary.add(item);
                                customSubsidarySpinnerAdapter = new CustomSpinnerAdapter(MismatchGSTR2Activity.this, subsidiary);
                                spin_head_subsidiary.setAdapter(customSubsidarySpinnerAdapter);
                            } else if (heirarchyType.equalsIgnoreCase("3")) {
                                states.add(item);
                                customStateSpinnerAdapter = new CustomSpinnerAdapter(MismatchGSTR2Activity.this, states);
                                spin_head_state.setAdapter(customStateSpinnerAdapter);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Helper.sendCrashReportDetails(MismatchGSTR2Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.COMPANYBYTYPEANDPARENT + " :" + e);
                    } finally {
                        if (getCompaniesList.isShowing()) {
                            getCompaniesList.dismiss();
                        }
                    }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Dismisses the dialog first, so a failure in the toast logic below
                            // cannot leave it on screen. Any exception here is reported and logged
                            // rather than propagated.
                            try {
                                if (getCompaniesList.isShowing()) {
                                    getCompaniesList.dismiss();
                                }
                                Toast toast;
                                if (error instanceof NetworkError) {
                                    toast = Toast.makeText(MismatchGSTR2Activity.this, "Please check your internet connection!", Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof ServerError) {
                                    Toast.makeText(MismatchGSTR2Activity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                                    // Besides the toast, a server error shows a popup built from
                                    // the HTTP status code of the response.
                                    Helper.errorCodePopup(MismatchGSTR2Activity.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    toast = Toast.makeText(MismatchGSTR2Activity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof ParseError) {
                                    toast = Toast.makeText(MismatchGSTR2Activity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof TimeoutError) {
                                    toast = Toast.makeText(MismatchGSTR2Activity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                                    toast.show();
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(MismatchGSTR2Activity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {
                // Every company-list request carries the headers supplied by
                // AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // Queued on the application-wide request queue, so the listeners above run later and
            // onCreate finishes before either one fires.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getCompaniesList.isShowing()) {
                getCompaniesList.dismiss();
            }
            Toast.makeText(MismatchGSTR2Activity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the summary for the month range and fills every status row. The company and GSTIN in
     * the query come from CommonConstants.selectedCompanyId and selectedCompanyGSTIN, so those
     * must be set before any call. Both the result list and the error panel are hidden while the
     * request is in flight.
     */
    private void getReconciliationReport(final String CompanyId, String GSTIN, String FROMMONTH, String FROMYEAR, String TOMONTH, String TOYEAR) {
        AppController.getInstance().trackEvent("Get GSTR2A Reconciliation Summary API", getResources().getString(R.string.API), TAG);
        // Month and year values go out exactly as passed, which is two-digit month text and year
        // text when they come from splitDate or the Calendar setup in onCreate.
        String URL = Uri.parse(CommonConstants.GETRECONSILATION_SUMMARY).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromYear", FROMYEAR)
                .appendQueryParameter("fromMonth", FROMMONTH)
                .appendQueryParameter("toYear", TOYEAR)
                .appendQueryParameter("toMonth", TOMONTH)
                .build().toString();
        Helper.log(TAG, URL);
        getGSTR2MismatchProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGSTR2MismatchProgressDialog.setCancelable(false);
        getGSTR2MismatchProgressDialog.show();
        rr_mismatch_list.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // When the device is offline, no request is queued. The dialog is dismissed at once and
        // the error panel shows the no-internet text instead of the list.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Stored before parsing, so the detail screens receive the raw response
                        // even if a later line throws.
                        respon = response;
                        JSONObject jsonObject = new JSONObject(response);
                        // The field is read as text and re-parsed. org.json returns an array's
                        // JSON text from getString, so this works whether the server sends an
                        // array or a string that contains one.
                        JSONArray summary = new JSONArray(jsonObject.getString("summary"));

                        // Reset all totals to zero
                        match_total.setText(String.valueOf(0));
                        // Every row is reset before the loop because a status missing from the
                        // response should show zero rather than the figures from a previous range.
                        match_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        match_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));

                        multi_match_total.setText(String.valueOf(0));
                        multi_match_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        multi_match_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        multi_match_pr_total_invoice_total.setText(String.valueOf(0));
                        multi_match_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        multi_match_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));

                        inAb_accept_total.setText(String.valueOf(0));
                        inAb_accept_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inAb_accept_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));

                        inAb_reject_total.setText(String.valueOf(0));
                        inAb_reject_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inAb_reject_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));

                        mismatch_total.setText(String.valueOf(0));
                        mismatch_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        mismatch_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        mismatch_pr_total_invoice_total.setText(String.valueOf(0));
                        mismatch_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        mismatch_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));

                        inv_gstr2a_mismatch_total.setText(String.valueOf(0));
                        inv_mismatch_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inv_mismatch_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inv_pr_mismatch_total.setText(String.valueOf(0));
                        inv_mismatch_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inv_mismatch_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));

                        all_record_total.setText(String.valueOf(0));
                        all_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        all_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        all_pr_record_total.setText(String.valueOf(0));
                        all_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        all_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));


                        inGS_notAb_total.setText(String.valueOf(0));
                        inGS_notAb_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inGS_notAb_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inGS_rejected_total.setText(String.valueOf(0));
                        inGS_rejected_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inGS_rejected_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inAb_notGS_total.setText(String.valueOf(0));
                        inAb_notGS_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));
                        inAb_notGS_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(0.0)));

                        // One counter per row drives clickability, while totalCount adds up the
                        // records in every category except ALL. Example: MATCHED with prCount 5,
                        // MISMATCHED with prCount 2, and an UNMATCHED entry with zero pr amounts
                        // and g2aCount 3 give a total of 10, 5 matched and 5 to reconcile.
                        int i;
                        int totalCount = 0, match_data_count = 0, multi_match_data_count = 0, inAb_accept_data_count = 0, inAb_reject_data_count = 0,
                                mismatch_data_count = 0, inv_mismatch_data_count = 0, inGS_notAb_data_count = 0, inGS_rejected_data_count = 0,
                                inAb_notGS_data_count = 0;
                        for (i = 0; i < summary.length(); i++) {
                            JSONObject object = summary.getJSONObject(i);
                            String validationStatus = object.getString("validationStatus");
                            // Counts are parsed as integers. A non-numeric value throws
                            // NumberFormatException, which skips the remaining entries and the
                            // totals and leaves the list hidden, though rows already filled keep
                            // their new values.
                            int prCount = Integer.parseInt(object.getString("prCount"));
                            double prInv = Double.parseDouble(Helper.nullcheckDouble(object.getString("prInv")));
                            double prTaxVal = Double.parseDouble(Helper.nullcheckDouble(object.getString("prTaxVal")));
                            Double prTax = Double.parseDouble(Helper.nullcheckDouble(object.getString("prTax")));
                            int g2aCount = Integer.parseInt(object.getString("g2aCount"));
                            double g2aInv = Double.parseDouble(Helper.nullcheckDouble(object.getString("g2aInv")));
                            double g2aTaxVal = Double.parseDouble(Helper.nullcheckDouble(object.getString("g2aTaxVal")));
                            Double g2aTax = Double.parseDouble(Helper.nullcheckDouble(object.getString("g2aTax")));

                            // An unlisted status falls to default and counts nowhere. A status
                            // that appears twice overwrites its row's figures but adds its count
                            // to totalCount again.
                            switch (validationStatus) {
                                case "MATCHED":
                                    // For MATCHED, the row shows the purchase-register count next
                                    // to the GSTR-2A invoice and taxable amounts.
                                    totalCount += prCount;
                                    match_total.setText(String.valueOf(prCount));
                                    match_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                    match_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));
                                    match_data_count = prCount;
                                    break;

                                case "MultiMatch":
                                    totalCount += prCount;
                                    // Two-sided rows show the GSTR-2A count and amounts and then
                                    // the purchase-register count and amounts. Only prCount feeds
                                    // the totals and clickability.
                                    multi_match_total.setText(String.valueOf(g2aCount));
                                    multi_match_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                    multi_match_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));
                                    multi_match_pr_total_invoice_total.setText(String.valueOf(prCount));
                                    multi_match_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                    multi_match_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));
                                    multi_match_data_count = prCount;
                                    break;

                                case "PRAccept":
                                    totalCount += prCount;
                                    inAb_accept_total.setText(String.valueOf(prCount));
                                    inAb_accept_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                    inAb_accept_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));
                                    inAb_accept_data_count = prCount;
                                    break;

                                case "PRReject":
                                    totalCount += prCount;
                                    inAb_reject_total.setText(String.valueOf(prCount));
                                    inAb_reject_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                    inAb_reject_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));
                                    inAb_reject_data_count = prCount;
                                    break;

                                case "MISMATCHED":
                                    totalCount += prCount;
                                    mismatch_total.setText(String.valueOf(g2aCount));
                                    mismatch_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                    mismatch_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));
                                    mismatch_pr_total_invoice_total.setText(String.valueOf(prCount));
                                    mismatch_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                    mismatch_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));
                                    mismatch_data_count = prCount;
                                    break;
                                case "INV_MISMAT":
                                    totalCount += prCount;
                                    inv_gstr2a_mismatch_total.setText(String.valueOf(g2aCount));
                                    inv_mismatch_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                    inv_mismatch_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));
                                    inv_pr_mismatch_total.setText(String.valueOf(prCount));
                                    inv_mismatch_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                    inv_mismatch_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));
                                    inv_mismatch_data_count = prCount;
                                    break;
                                // ALL only fills its own row. It adds nothing to totalCount, and
                                // its row is enabled by totalCount rather than by its own counts.
                                case "ALL":
                                    all_record_total.setText(String.valueOf(g2aCount));
                                    all_gstr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                    all_gstr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));
                                    all_pr_record_total.setText(String.valueOf(prCount));
                                    all_pr_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                    all_pr_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));
                                    break;
                                case "UNMATCHED":
                                    // Only in GSTR2A, or only in the purchase register
                                    if ((prInv == 0.0) && (prTaxVal == 0.0)) {
                                        // Only here and in the G2AReject case does a GSTR-2A
                                        // count, rather than a purchase-register count, feed
                                        // totalCount.
                                        totalCount += g2aCount;
                                        inGS_notAb_total.setText(String.valueOf(g2aCount));
                                        inGS_notAb_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                        inGS_notAb_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));
                                        inGS_notAb_data_count = g2aCount;
                                    } else if ((g2aInv == 0.0) && (g2aTaxVal == 0.0)) {
                                        totalCount += prCount;
                                        inAb_notGS_total.setText(String.valueOf(prCount));
                                        inAb_notGS_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prInv)));
                                        inAb_notGS_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(prTaxVal)));
                                        inAb_notGS_data_count = prCount;
                                    }
                                    break;
                                case "G2AReject":
                                    // For In GSTR2A Rejected
                                    if ((prInv == 0.0) && (prTaxVal == 0.0)) {
                                        totalCount += g2aCount;
                                        inGS_rejected_total.setText(String.valueOf(g2aCount));
                                        inGS_rejected_invoice_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aInv)));
                                        inGS_rejected_taxable_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(g2aTaxVal)));
                                        inGS_rejected_data_count = g2aCount;
                                    }

                                    break;
                                default:
                                    break;
                            }
                        }

                        // Overall totals
                        total_transactions.setText(String.valueOf(totalCount));
                        total_matched.setText(String.valueOf(match_data_count));
                        // Example: totalCount 10 with 5 matched displays 5 records still to
                        // reconcile.
                        total_recon.setText(String.valueOf(totalCount - match_data_count));

                        // For Updation Of Summary List
                        isZero(match_data_count, match_data);
                        // Each row becomes tappable only when its count is above zero. Until the
                        // first summary arrives, every row stays clickable because registering its
                        // listener in onCreate makes it clickable.
                        isZero(multi_match_data_count, multi_match_data);
                        isZero(inAb_accept_data_count, inAb_accept_data);
                        isZero(inAb_reject_data_count, inAb_reject_data);
                        isZero(mismatch_data_count, mismatch_data);
                        isZero(inv_mismatch_data_count, inv_mismatch_data);
                        isZero(inGS_notAb_data_count, inGS_notAb_data);
                        isZero(inGS_rejected_data_count, inGS_rejected_data);
                        isZero(inAb_notGS_data_count, inAb_notGS_data);
                        // The All row is enabled by the total of the other categories, not by the
                        // ALL entry's own counts.
                        isZero(totalCount, all_record_data);
                        // Reached only when the whole parse succeeds. On an exception the list
                        // stays hidden, and the error panel stays hidden too.
                        full_view.setVisibility(View.VISIBLE);
                        rr_mismatch_list.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Helper.sendCrashReportDetails(MismatchGSTR2Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETRECONSILATION_SUMMARY + " :" + e);
                    } finally {
                        if (getGSTR2MismatchProgressDialog.isShowing()) {
                            getGSTR2MismatchProgressDialog.dismiss();
                        }
                    }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (getGSTR2MismatchProgressDialog.isShowing()) {
                                    getGSTR2MismatchProgressDialog.dismiss();
                                }
                                // Any Volley failure shows the retry panel. The error type only
                                // changes what is logged, plus the status-code popup for server
                                // errors.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                if (error instanceof NetworkError) {
                                    Helper.log(TAG, getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    Helper.log(TAG, getResources().getString(R.string.serverError));
                                    Helper.errorCodePopup(MismatchGSTR2Activity.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    Helper.log(TAG, getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    Helper.log(TAG, getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    Helper.log(TAG, getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(MismatchGSTR2Activity.this, e.getMessage(), e.getStackTrace());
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

            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getGSTR2MismatchProgressDialog.isShowing()) {
                getGSTR2MismatchProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Sets a summary row clickable when its count is positive and unclickable for zero or a
     * negative value.
     */
    private void isZero(int data_total, LinearLayout view) {
        if (data_total > 0) {
            view.setClickable(true);
        } else {
            view.setClickable(false);
        }
    }

    /**
     * Turns the "month-name year" text of a date field into {two-digit month, year}. The month
     * comes from the first word's index in CommonConstants.months_all plus one. Example: a first
     * word equal to entry index 2 gives month 3 and returns "03" together with the year word
     * unchanged. The method also writes CommonConstants.month and returnMonth as shared side
     * effects.
     */
    private String[] splitDate(String date) {
        String onlyDate = String.valueOf(date);
        String[] datearr = new String[2];
        // Empty text leaves both slots null, so no month name matches and the year slot stays
        // null. submit checks for empty fields before calling this method.
        if (!onlyDate.equalsIgnoreCase("")) {
            datearr = onlyDate.split(" ");
        }
        // The match ignores case. If no name matches, CommonConstants.month keeps whatever value
        // it held before, so the returned month is the previously stored one.
        for (int i = 0; i < CommonConstants.months_all.length; i++) {
            if (CommonConstants.months_all[i].equalsIgnoreCase((datearr[0]))) {
                CommonConstants.month = i + 1;
                break;
            }
        }
        returnMonth = String.valueOf(CommonConstants.month);
        if (returnMonth.length() == 1) {
            returnMonth = "0" + returnMonth;
        }
        Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);

        // Only the first slot is replaced. Any further space-separated words in the text are also
        // returned after the year.
        datearr[0] = returnMonth;
        return datearr;
    }


    /**
     * Binds the views, sets the default month range to the current month, decides from the user's
     * subsidiary and state ids whether to load company lists or fetch the summary directly, and
     * wires every listener. The order matters in two places: views are bound before any bound
     * field is touched, and the network calls made here answer only after this method returns, so
     * the listeners attached afterwards are already in place when results arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_mismatch_gstr2);
        // Opaque status bar in the primary dark colour
        Window w = getWindow();
        // A translucent status bar would ignore the colour set below, so that flag is cleared
        // first.
        if (Build.VERSION.SDK_INT >= 19) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Setting a status-bar colour only takes effect when the window draws the system bar
        // backgrounds, hence the flag before the colour.
        if (Build.VERSION.SDK_INT >= 21) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        activity = MismatchGSTR2Activity.this;
        // Must run before any bound view is used. Helper.setCompany and the listeners below all
        // depend on it.
        ButterKnife.bind(this);
        // The user's own company is the default parent for the company-list request.
        parentID = AppController.getInstance().getUserCompanyId();
        // Logging subsidiary id and state id of the user
        Helper.log(TAG, "Sub ID:-" + AppController.getInstance().getUserSubsidiaryId() + " State ID:-" + AppController.getInstance().getUserStateId());
        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        rr_company_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MismatchGSTR2Activity.this, CompanyListActivity.class);
                startActivity(intent);
            }
        });

        // Picking a new start month clears the end month, so the user must choose the end again
        // after the start changes.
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
        // The end-date picker opens only after a start date exists, and the start date's text is
        // passed along with it.
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Both fields must be non-empty. Each is split into month and year, the values are copied
        // into the CommonConstants selections for other screens, and the summary is refetched. The
        // company and GSTIN used are the ones already stored in CommonConstants.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Helper.isValidEmpty(from_date.getText().toString()) && !Helper.isValidEmpty(to_date.getText().toString())) {
                    // Each splitDate call overwrites CommonConstants.month, so after this pair it
                    // holds the end month.
                    String[] datearr = splitDate(from_date.getText().toString());
                    String[] dateToArr = splitDate(to_date.getText().toString());

                    frommonth = datearr[0];
                    fromyear = datearr[1];
                    tomonth = dateToArr[0];
                    toyear = dateToArr[1];

                    CommonConstants.selectedFromMonth = frommonth;
                    CommonConstants.selectedFromYear = fromyear;
                    CommonConstants.selectedToMonth = tomonth;
                    CommonConstants.selectedToYear = toyear;
                    getReconciliationReport(companyId, AppController.getInstance().getUserGSTIN(), frommonth, fromyear, tomonth, toyear);
                } else {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                }
            }
        });


        // For Current Month in Edittext
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added and a single digit is zero-padded.
        // Example: MONTH 0 gives "01".
        frommonth = String.valueOf(c.get(Calendar.MONTH) + 1);
        if (frommonth.length() == 1) {
            frommonth = "0" + frommonth;
        }
        fromyear = String.valueOf(c.get(Calendar.YEAR));
        tomonth = frommonth;
        toyear = fromyear;
        Helper.log(TAG, String.valueOf(c.get(Calendar.MONTH)));
        // The text uses the same "month-name year" form that splitDate parses, so pressing submit
        // without changing anything requests the current month.
        from_date.setText(CommonConstants.months_all[(c.get(Calendar.MONTH))] + " " + fromyear);
        to_date.setText(CommonConstants.months_all[(c.get(Calendar.MONTH))] + " " + toyear);

        // Empty adapters are attached first so the spinners have an adapter before any
        // company-list response replaces it.
        customSubsidarySpinnerAdapter = new CustomSpinnerAdapter(this, subsidiary);
        spin_head_subsidiary.setAdapter(customSubsidarySpinnerAdapter);
        customStateSpinnerAdapter = new CustomSpinnerAdapter(this, states);
        spin_head_state.setAdapter(customStateSpinnerAdapter);

        // A subsidiary id and state id of "0" mean the user sits at the top level. The subsidiary
        // list is loaded, and the state list follows from a subsidiary selection.
        if (AppController.getInstance().getUserSubsidiaryId().equalsIgnoreCase("0") &&
                AppController.getInstance().getUserStateId().equalsIgnoreCase("0")) {
            heirarchyType = "2";
            getCompanyByTypeandParent();
        } else if (!AppController.getInstance().getUserStateId().equalsIgnoreCase("0")) {
            spin_head_subsidiary.setVisibility(View.GONE);
            spin_head_state.setVisibility(View.GONE);
            CommonConstants.selectedCompanyId = AppController.getInstance().getUserCompanyId();
            CommonConstants.selectedCompanyGSTIN = AppController.getInstance().getUserGSTIN();
            getReconciliationReport(companyId, AppController.getInstance().getUserGSTIN(), frommonth, fromyear, tomonth, toyear);
        } else {
            // A user with a subsidiary but no state id skips the subsidiary spinner and loads the
            // states under the user's own company.
            heirarchyType = "3";
            spin_head_subsidiary.setVisibility(View.GONE);
            getCompanyByTypeandParent();
        }
        // A subsidiary selection makes that subsidiary both the parent and companyId, then loads
        // its states. The state response in turn drives the summary request.
        spin_head_subsidiary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                OrgComp item = (OrgComp) adapterView.getItemAtPosition(i);
                companyId = item.getId();
                parentID = item.getId();
                heirarchyType = "3";
                getCompanyByTypeandParent();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A state selection becomes the shared company and GSTIN selection that the summary query
        // reads, and the summary is then fetched for the current month fields.
        spin_head_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                OrgComp item = (OrgComp) adapterView.getItemAtPosition(i);
                CommonConstants.selectedCompanyId = item.getId();
                CommonConstants.selectedCompanyGSTIN = item.getGSTIN0();
                getReconciliationReport(companyId, item.getGSTIN0(), frommonth, fromyear, tomonth, toyear);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Retry reuses the current month fields and the stored CommonConstants selection. The ids
        // passed here do not enter the query.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getReconciliationReport(AppController.getInstance().getUserCompanyId(),
                        AppController.getInstance().getUserGSTIN(), frommonth, fromyear, tomonth, toyear);
            }
        });

        // Every row listener below sends the same extras: Type and TypeName identify the category,
        // response carries the raw summary JSON, and date carries the range joined by commas in
        // the order from-month, from-year, to-month, to-year.
        match_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Match Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "Match");
                intent.putExtra("TypeName", "MATCHED");
                // respon holds whatever the last summary request stored, so a tap before any
                // response arrives sends the empty initial string.
                intent.putExtra("response", respon);
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        multi_match_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Multi Match Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2MultiMatchActivity.class);
                intent.putExtra("Type", "MultiMatched");
                intent.putExtra("TypeName", "MultiMatched");
                intent.putExtra("response", respon);
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inAb_accept_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("PR Accept Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "InPRAccept");
                intent.putExtra("TypeName", "PRAccept");
                intent.putExtra("response", respon);
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inAb_reject_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("PR Reject Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "InPRReject");
                intent.putExtra("TypeName", "PRReject");
                intent.putExtra("response", respon);
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inv_mismatch_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Invoice MisMatched Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "INV_MISMAT");
                intent.putExtra("TypeName", "INV_MISMAT");
                intent.putExtra("response", respon);
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        mismatch_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("MisMatch Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "MisMatch");
                intent.putExtra("TypeName", "MISMATCHED");
                intent.putExtra("response", respon);
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inGS_notAb_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("InGS Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "InGS");
                intent.putExtra("TypeName", "UNMATCHED2A");
                intent.putExtra("response", respon);
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inGS_rejected_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("InGS Rejected Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "G2AReject");
                intent.putExtra("TypeName", "G2AReject");
                intent.putExtra("response", respon);
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        inAb_notGS_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("InPR Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2DatabaseActivity.class);
                intent.putExtra("Type", "InPR");
                intent.putExtra("TypeName", "UNMATCHEDPR");
                intent.putExtra("response", respon);
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });

        // The All screen gets the category and month range but not the raw summary response.
        all_record_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("All Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2AllActivity.class);
                intent.putExtra("Type", "ALL_Records");
                intent.putExtra("TypeName", "ALL");
                intent.putExtra("date", frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                startActivity(intent);
            }
        });
    }

    // Up navigation closes the screen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled. false is returned in every case, including after
        // finishing the screen.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return false;
    }

    // Track Screen View
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // The flag is cleared before the refetch, so one flagged change triggers exactly one
        // refresh. The summary uses the current month range and the stored CommonConstants
        // selection.
        if (RECONACTIONMADE) {
            RECONACTIONMADE = false;
            getReconciliationReport(AppController.getInstance().getUserCompanyId(), AppController.getInstance().getUserGSTIN(), frommonth, fromyear, tomonth, toyear);
        }
    }
}
