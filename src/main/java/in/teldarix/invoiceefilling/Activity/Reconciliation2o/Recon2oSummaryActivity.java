/*
 * Shows a reconciliation summary for the company GSTIN and month range held in the static
 * selected* fields of CommonConstants, and lets the user rerun the reconciliation or change the
 * range. onCreate gives an empty range a default, binds each tile to open Recon2oInvoiceActivity
 * and calls getReconSummary. That method's Volley GET response goes through showSummary into the
 * tiles and the totals. The menu's run item posts to the reconciliation endpoint, and on success
 * getReconStatus lists the jobs in a dialog whose OK button reloads the summary. The filter item
 * opens a range picker whose result rewrites the static fields and reloads. Every request shows a
 * spinner the user cannot cancel, dismissed on each outcome, and sends the headers from
 * AppController.addHeaders.
 */
package in.teldarix.invoiceefilling.Activity.Reconciliation2o;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Recon2o.Recon2oReconStatusAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oReconArrayStatus;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reconciliation 2.0 summary of the selected company GSTIN and period: one tile per category with
 * its GSTR-2A and purchase-register counts and values, and an "All" tile with their sums. A tile
 * opens Recon2oInvoiceActivity for its category ("ALL" lists the sellers). The menu runs the
 * reconciliation on the server and shows the status of its jobs, or changes the period.
 */
public class Recon2oSummaryActivity extends AppCompatActivity {

    /**
     * Tag used by Helper.log and by the AppController analytics calls, which cover the API events,
     * the tracked exceptions and the screen view counted in onResume.
     */
    private static final String TAG = Recon2oSummaryActivity.class.getSimpleName();

    /**
     * Message panel shared by the no-internet, request-error, parse-failure and empty-summary
     * cases; getReconSummary hides it at the start of each load.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Despite its name this view holds the message text shown inside rr_NoConnection, not a list.
     */
    @BindView(R.id.list)
    TextView list;
    /**
     * Retry reruns getReconSummary; it is made visible after failures and hidden when the server
     * returns an empty summary.
     */
    @BindView(R.id.btnRetry)
    Button btnRetry;
    /**
     * Container of all tiles; hidden from the start of a load until showSummary has applied a
     * non-empty array, so a failed or half-parsed load is never shown.
     */
    @BindView(R.id.listlayout)
    LinearLayout listlayout;
    /**
     * Each category tile is a clickable LinearLayout with count, invoice-value and taxable-value
     * views; the matched, multi-match, invoice-mismatch and mismatch tiles carry both a GSTR-2A
     * set and a purchase-register set.
     */
    @BindView(R.id.ll_match_data)
    LinearLayout ll_match_data;
    @BindView(R.id.match_2a_count)
    TextView match_2a_count;
    @BindView(R.id.match_2a_invoice)
    TextView match_2a_invoice;
    @BindView(R.id.match_2a_taxable)
    TextView match_2a_taxable;
    @BindView(R.id.match_pr_count)
    TextView match_pr_count;
    @BindView(R.id.match_pr_invoice)
    TextView match_pr_invoice;
    @BindView(R.id.match_pr_taxable)
    TextView match_pr_taxable;
    @BindView(R.id.ll_multi_match_data)
    LinearLayout ll_multi_match_data;
    @BindView(R.id.multi_match_2a_count)
    TextView multi_match_2a_count;
    @BindView(R.id.multi_match_2a_invoice)
    TextView multi_match_2a_invoice;
    @BindView(R.id.multi_match_2a_taxable)
    TextView multi_match_2a_taxable;
    @BindView(R.id.multi_match_pr_count)
    TextView multi_match_pr_count;
    @BindView(R.id.multi_match_pr_invoice)
    TextView multi_match_pr_invoice;
    @BindView(R.id.multi_match_pr_taxable)
    TextView multi_match_pr_taxable;
    @BindView(R.id.ll_inv_mis_match_data)
    LinearLayout ll_inv_mis_match_data;
    @BindView(R.id.inv_mis_match_2a_count)
    TextView inv_mis_match_2a_count;
    @BindView(R.id.inv_mis_match_2a_invoice)
    TextView inv_mis_match_2a_invoice;
    @BindView(R.id.inv_mis_match_2a_taxable)
    TextView inv_mis_match_2a_taxable;
    @BindView(R.id.inv_mis_match_pr_count)
    TextView inv_mis_match_pr_count;
    @BindView(R.id.inv_mis_match_pr_invoice)
    TextView inv_mis_match_pr_invoice;
    @BindView(R.id.inv_mis_match_pr_taxable)
    TextView inv_mis_match_pr_taxable;
    @BindView(R.id.ll_mis_match_data)
    LinearLayout ll_mis_match_data;
    @BindView(R.id.mis_match_pr_count)
    TextView mis_match_pr_count;
    @BindView(R.id.mis_match_2a_count)
    TextView mis_match_2a_count;
    @BindView(R.id.mis_match_2a_invoice)
    TextView mis_match_2a_invoice;
    @BindView(R.id.mis_match_2a_taxable)
    TextView mis_match_2a_taxable;
    @BindView(R.id.mis_match_pr_invoice)
    TextView mis_match_pr_invoice;
    @BindView(R.id.mis_match_pr_taxable)
    TextView mis_match_pr_taxable;
    /**
     * The pr_only, pr_accept and pr_reject tiles have only purchase-register views and are filled
     * from prCount, prInv and prTaxVal alone.
     */
    @BindView(R.id.ll_pr_only_data)
    LinearLayout ll_pr_only_data;
    @BindView(R.id.pr_only_count)
    TextView pr_only_count;
    @BindView(R.id.pr_only_invoice)
    TextView pr_only_invoice;
    @BindView(R.id.pr_only_taxable)
    TextView pr_only_taxable;
    @BindView(R.id.ll_pr_accept_data)
    LinearLayout ll_pr_accept_data;
    @BindView(R.id.pr_accept_count)
    TextView pr_accept_count;
    @BindView(R.id.pr_accept_invoice)
    TextView pr_accept_invoice;
    @BindView(R.id.pr_accept_taxable)
    TextView pr_accept_taxable;
    @BindView(R.id.ll_pr_reject_data)
    LinearLayout ll_pr_reject_data;
    @BindView(R.id.pr_reject_count)
    TextView pr_reject_count;
    @BindView(R.id.pr_reject_invoice)
    TextView pr_reject_invoice;
    @BindView(R.id.pr_reject_taxable)
    TextView pr_reject_taxable;
    /**
     * The 2A-only and 2A-reject tiles have only GSTR-2A views and are filled from g2aCount, g2aInv
     * and g2aTaxVal alone.
     */
    @BindView(R.id.ll_2a_only_data)
    LinearLayout ll_2a_only_data;
    @BindView(R.id.g2a_only_count)
    TextView g2a_only_count;
    @BindView(R.id.g2a_only_invoice)
    TextView g2a_only_invoice;
    @BindView(R.id.g2a_only_taxable)
    TextView g2a_only_taxable;
    @BindView(R.id.ll_2a_reject_data)
    LinearLayout ll_2a_reject_data;
    @BindView(R.id.g2a_reject_count)
    TextView g2a_reject_count;
    @BindView(R.id.g2a_reject_invoice)
    TextView g2a_reject_invoice;
    @BindView(R.id.g2a_reject_taxable)
    TextView g2a_reject_taxable;
    /**
     * The All tile shows sums over every row; showSummary never changes its visibility, unlike the
     * nine category tiles.
     */
    @BindView(R.id.ll_all_data)
    LinearLayout ll_all_data;
    @BindView(R.id.inv_all_pr_count)
    TextView inv_all_pr_count;
    @BindView(R.id.inv_all_2a_count)
    TextView inv_all_2a_count;
    @BindView(R.id.inv_all_2a_invoice)
    TextView inv_all_2a_invoice;
    @BindView(R.id.inv_all_2a_taxable)
    TextView inv_all_2a_taxable;
    @BindView(R.id.inv_all_pr_invoice)
    TextView inv_all_pr_invoice;
    @BindView(R.id.inv_all_pr_taxable)
    TextView inv_all_pr_taxable;
    /**
     * Header views for the subsidiary name, GSTIN, financial period and month-range label, filled
     * in onCreate and by showPeriod.
     */
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;

    /**
     * The activity itself, set in onCreate before any request runs, used as context for dialogs,
     * toasts, intents and crash reports from inside the anonymous listeners.
     */
    private Activity activity;
    /**
     * Kept as a field because the summary's listeners dismiss it; they read the field when they
     * run, so they act on the dialog created by the most recent getReconSummary call.
     */
    private AlertDialog getSummaryProgressDialog;

    /**
     * Formats an amount for a tile by putting the rupee sign in front of the text
     * Helper.format2DecAmountDouble returns for the value.
     */
    private String rupees(double value) {
        return String.format("\u20b9%s", Helper.format2DecAmountDouble(value));
    }

    /**
     * Loads the category summary (RCON2OSUMMARY, key "summary").
     */
    private void getReconSummary() {
        // Every load, including retries, OK in the status dialog and period changes, is counted as
        // an API event before the URL is built.
        AppController.getInstance().trackEvent("Get Reconciliation 2.0 Summary API", getResources().getString(R.string.API), TAG);

        // All six query values come from the static selected* fields, so the range must already be
        // set, which onCreate ensures, before this runs; Uri.Builder encodes each value.
        String url = Uri.parse(CommonConstants.RCON2OSUMMARY).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("fromYear", CommonConstants.selectedFromYear)
                .appendQueryParameter("toMonth", CommonConstants.selectedToMonth)
                .appendQueryParameter("toYear", CommonConstants.selectedToYear)
                .build().toString();
        Helper.log(TAG, url);

        // A new spinner per call replaces the field; since it is not cancelable, each path below
        // (success, error, offline) has to dismiss it.
        getSummaryProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getSummaryProgressDialog.setCancelable(false);
        getSummaryProgressDialog.show();

        // Both the message panel and the tile list are hidden during the load; the response, error
        // or offline path decides which one comes back.
        rr_NoConnection.setVisibility(View.GONE);
        listlayout.setVisibility(View.GONE);

        // Uses HomeScreen's static connection detector; without a connection nothing is queued and
        // the no-internet message appears at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // Any failure here, such as invalid JSON, a missing "summary" key,
                                // a missing row field or a count that will not parse, lands in the
                                // catch and shows the server-error message instead of the tiles.
                                showSummary(new JSONObject(response).getJSONArray("summary"));
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.RCON2OSUMMARY + " :" + e);
                                e.printStackTrace();
                                // showSummary may already have filled some tiles when it throws
                                // partway through, so the list is kept hidden and Retry is
                                // offered.
                                listlayout.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // The finally dismisses the spinner after both the success and the
                                // parse-failure paths.
                                if (getSummaryProgressDialog.isShowing()) {
                                    getSummaryProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getSummaryProgressDialog.isShowing()) {
                            getSummaryProgressDialog.dismiss();
                        }
                        // The error path shows the message panel with Retry and leaves listlayout
                        // hidden, as the load set it.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        // The Volley error class picks the message: ParseError reuses the
                        // network-error text, ServerError also opens Helper's popup for the HTTP
                        // status code, and any other VolleyError subclass leaves the panel's
                        // previous text unchanged.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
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
                        // An exception while showing the error is reported to the crash reporter
                        // and analytics rather than thrown back into Volley.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Headers come from AppController.addHeaders, as they do for the two menu
                // requests.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Queued on the app-wide Volley queue; Volley delivers the listener calls on the main
            // thread after this method has returned.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getSummaryProgressDialog.isShowing()) {
                getSummaryProgressDialog.dismiss();
            }
            // Offline, Retry is shown with the no-internet text, so the user can try again once
            // connected.
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Fills the tiles from the summary rows (validationStatus, rowType, prCount, prInv, prTaxVal,
     * g2aCount, g2aInv, g2aTaxVal); an UNMATCHED row with rowType "PR" is "only in purchase
     * register", any other UNMATCHED row "only in GSTR 2A". The "All" tile holds the sums. A tile
     * with no invoices is hidden.
     */
    private void showSummary(JSONArray summary) throws Exception {
        // The nine category tiles are hidden at the start of every call, so a category missing
        // from this response does not keep the previous load's tile visible.
        ll_match_data.setVisibility(View.GONE);
        ll_multi_match_data.setVisibility(View.GONE);
        ll_inv_mis_match_data.setVisibility(View.GONE);
        ll_mis_match_data.setVisibility(View.GONE);
        ll_pr_only_data.setVisibility(View.GONE);
        ll_pr_accept_data.setVisibility(View.GONE);
        ll_pr_reject_data.setVisibility(View.GONE);
        ll_2a_only_data.setVisibility(View.GONE);
        ll_2a_reject_data.setVisibility(View.GONE);

        // The totals add up every row whatever its status, including rows whose status matches
        // none of the branches below.
        int totalPrCount = 0, total2aCount = 0;
        double total2aInv = 0, total2aTaxable = 0, totalPrInv = 0, totalPrTaxable = 0;

        for (int i = 0; i < summary.length(); i++) {
            JSONObject object = summary.getJSONObject(i);
            String validationStatus = object.getString("validationStatus");
            String rowType = object.getString("rowType");
            // Each numeric field passes through Helper's null check before parsing; a value that
            // parseInt or parseDouble still rejects throws NumberFormatException and aborts the
            // whole summary.
            int prCount = Integer.parseInt(Helper.nullcheckInt(object.getString("prCount")));
            double prInv = Double.parseDouble(Helper.nullcheckDouble(object.getString("prInv")));
            double prTaxVal = Double.parseDouble(Helper.nullcheckDouble(object.getString("prTaxVal")));
            int g2aCount = Integer.parseInt(Helper.nullcheckInt(object.getString("g2aCount")));
            double g2aInv = Double.parseDouble(Helper.nullcheckDouble(object.getString("g2aInv")));
            double g2aTaxVal = Double.parseDouble(Helper.nullcheckDouble(object.getString("g2aTaxVal")));

            // Worked example: a MATCHED row with pr 3 and 2A 2 plus an UNMATCHED/PR row with pr 4
            // and 2A 0 give totals of pr 7 and 2A 2, while the PR-only tile shows only its 4.
            totalPrCount += prCount;
            total2aCount += g2aCount;
            totalPrInv += prInv;
            totalPrTaxable += prTaxVal;
            total2aInv += g2aInv;
            total2aTaxable += g2aTaxVal;

            // Statuses are compared ignoring case; if two rows share a status, the later row
            // overwrites the earlier one's tile texts while the totals still include both.
            if (validationStatus.equalsIgnoreCase("MATCHED")) {
                match_2a_count.setText(String.valueOf(g2aCount));
                match_2a_invoice.setText(rupees(g2aInv));
                match_2a_taxable.setText(rupees(g2aTaxVal));
                match_pr_count.setText(String.valueOf(prCount));
                match_pr_invoice.setText(rupees(prInv));
                match_pr_taxable.setText(rupees(prTaxVal));
                // Two-sided tiles appear when either side has invoices; for example, prCount 0
                // with g2aCount 5 still shows the matched tile.
                ll_match_data.setVisibility(prCount + g2aCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("MultiMatch")) {
                multi_match_2a_count.setText(String.valueOf(g2aCount));
                multi_match_2a_invoice.setText(rupees(g2aInv));
                multi_match_2a_taxable.setText(rupees(g2aTaxVal));
                multi_match_pr_count.setText(String.valueOf(prCount));
                multi_match_pr_invoice.setText(rupees(prInv));
                multi_match_pr_taxable.setText(rupees(prTaxVal));
                ll_multi_match_data.setVisibility(prCount + g2aCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("INV_MISMAT")) {
                inv_mis_match_2a_count.setText(String.valueOf(g2aCount));
                inv_mis_match_2a_invoice.setText(rupees(g2aInv));
                inv_mis_match_2a_taxable.setText(rupees(g2aTaxVal));
                inv_mis_match_pr_count.setText(String.valueOf(prCount));
                inv_mis_match_pr_invoice.setText(rupees(prInv));
                inv_mis_match_pr_taxable.setText(rupees(prTaxVal));
                ll_inv_mis_match_data.setVisibility(prCount + g2aCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("MISMATCHED")) {
                mis_match_2a_count.setText(String.valueOf(g2aCount));
                mis_match_2a_invoice.setText(rupees(g2aInv));
                mis_match_2a_taxable.setText(rupees(g2aTaxVal));
                mis_match_pr_count.setText(String.valueOf(prCount));
                mis_match_pr_invoice.setText(rupees(prInv));
                mis_match_pr_taxable.setText(rupees(prTaxVal));
                ll_mis_match_data.setVisibility(prCount + g2aCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("UNMATCHED") && rowType.equalsIgnoreCase("PR")) {
                pr_only_count.setText(String.valueOf(prCount));
                pr_only_invoice.setText(rupees(prInv));
                pr_only_taxable.setText(rupees(prTaxVal));
                // One-sided tiles test only their own count, so a PR-only row with prCount 0 stays
                // hidden even if its g2aCount is 3.
                ll_pr_only_data.setVisibility(prCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("UNMATCHED")) {
                g2a_only_count.setText(String.valueOf(g2aCount));
                g2a_only_invoice.setText(rupees(g2aInv));
                g2a_only_taxable.setText(rupees(g2aTaxVal));
                ll_2a_only_data.setVisibility(g2aCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("PRAccept")) {
                pr_accept_count.setText(String.valueOf(prCount));
                pr_accept_invoice.setText(rupees(prInv));
                pr_accept_taxable.setText(rupees(prTaxVal));
                ll_pr_accept_data.setVisibility(prCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("PRReject")) {
                pr_reject_count.setText(String.valueOf(prCount));
                pr_reject_invoice.setText(rupees(prInv));
                pr_reject_taxable.setText(rupees(prTaxVal));
                ll_pr_reject_data.setVisibility(prCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("G2AReject")) {
                g2a_reject_count.setText(String.valueOf(g2aCount));
                g2a_reject_invoice.setText(rupees(g2aInv));
                g2a_reject_taxable.setText(rupees(g2aTaxVal));
                ll_2a_reject_data.setVisibility(g2aCount > 0 ? View.VISIBLE : View.GONE);
            }
        }

        // The All tile is written after the loop, so an empty array leaves it showing zero counts
        // and formatted zero amounts.
        inv_all_pr_count.setText(String.valueOf(totalPrCount));
        inv_all_2a_count.setText(String.valueOf(total2aCount));
        inv_all_pr_invoice.setText(rupees(totalPrInv));
        inv_all_pr_taxable.setText(rupees(totalPrTaxable));
        inv_all_2a_invoice.setText(rupees(total2aInv));
        inv_all_2a_taxable.setText(rupees(total2aTaxable));

        // An empty array is not treated as an error: the message panel appears without Retry, and
        // listlayout stays hidden from the start of the load.
        if (summary.length() == 0) {
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
            list.setText("No Data available.");
        } else {
            listlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to reconcile the selected GSTIN and period (RCON2OPERFORMRECON), then shows
     * the status of its reconciliation jobs.
     */
    private void performReconciliation() {
        AppController.getInstance().trackEvent("Perform Reconciliation 2.0 API", getResources().getString(R.string.API), TAG);

        // The body carries the same company and range as the summary query, but the GSTIN is sent
        // under "gstin" rather than "buyerGstin".
        JSONObject json = new JSONObject();
        try {
            json.put("companyId", CommonConstants.selectedCompanyId);
            json.put("gstin", CommonConstants.selectedCompanyGSTIN);
            json.put("fromMonth", CommonConstants.selectedFromMonth);
            json.put("fromYear", CommonConstants.selectedFromYear);
            json.put("toMonth", CommonConstants.selectedToMonth);
            json.put("toYear", CommonConstants.selectedToYear);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Helper.log(TAG, json.toString());

        // each request has its own dialog: the status request starts before the run's response
        // handler has finished
        final AlertDialog performReconProgressDialog = new SpotsDialog(activity, R.style.Custom);
        performReconProgressDialog.setCancelable(false);
        performReconProgressDialog.show();

        // Offline, no request is made and only a toast reports it, so the summary on screen stays
        // as it was.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // POSTs the JSON body; Volley parses the reply into a JSONObject before onResponse,
            // and a reply that cannot be parsed reaches the error listener as a ParseError.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, CommonConstants.RCON2OPERFORMRECON, json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // Only a "status" of Success, in any case, moves on to the status dialog;
                        // any other status toasts the server's "message", and a missing key throws
                        // into the catch.
                        if (response.getString("status").equalsIgnoreCase("Success")) {
                            getReconStatus();
                        } else {
                            Toast.makeText(activity, response.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        if (performReconProgressDialog.isShowing()) {
                            performReconProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors go to showErrorToast, which dismisses this call's spinner and shows a
                    // toast chosen by error type.
                    showErrorToast(performReconProgressDialog, error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            if (performReconProgressDialog.isShowing()) {
                performReconProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lists the reconciliation jobs of the company (RECON2OCHECKPERFORMRECONSTATUS, key "summary")
     * in a dialog; OK reloads the summary.
     */
    private void getReconStatus() {
        AppController.getInstance().trackEvent("Check Reconciliation 2.0 Status API", getResources().getString(R.string.API), TAG);

        // Only the company and GSTIN are sent and no period, so the jobs listed do not depend on
        // the selected range.
        String url = Uri.parse(CommonConstants.RECON2OCHECKPERFORMRECONSTATUS).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .build().toString();
        Helper.log(TAG, url);

        // A separate spinner from the run's; it is dismissed only by this request's own outcome.
        final AlertDialog performReconProgressDialog = new SpotsDialog(activity, R.style.Custom);
        performReconProgressDialog.setCancelable(false);
        performReconProgressDialog.show();

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Gson maps the whole reply onto Recon2oReconArrayStatus, and its
                        // getSummary list feeds the adapter; a reply that does not fit that shape
                        // throws into the catch.
                        Recon2oReconArrayStatus statusArray = new Gson().fromJson(response, Recon2oReconArrayStatus.class);

                        // A full-screen translucent dialog built from the itc_pop_up layout, with
                        // its heading replaced by the reconciliation title.
                        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.itc_pop_up);

                        TextView heading = dialog.findViewById(R.id.heading);
                        Button ok = dialog.findViewById(R.id.ok);
                        heading.setText("Reconciliation Status");

                        RecyclerView rv_status = dialog.findViewById(R.id.rv_status);
                        rv_status.setLayoutManager(new LinearLayoutManager(activity));
                        rv_status.setHasFixedSize(true);
                        rv_status.setAdapter(new Recon2oReconStatusAdapter(activity, statusArray.getSummary()));

                        // OK closes the dialog and reloads the summary, so after a run the tiles
                        // show the server's current figures; a Dialog is cancelable by default,
                        // and dismissing it any other way does not reload.
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                getReconSummary();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        // A parse or layout failure is sent to the crash reporter and analytics,
                        // and the finally still dismisses the spinner.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        if (performReconProgressDialog.isShowing()) {
                            performReconProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showErrorToast(performReconProgressDialog, error);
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
            if (performReconProgressDialog.isShowing()) {
                performReconProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared error handler for the two menu requests: it dismisses the caller's spinner first,
     * then maps the Volley error class to a toast; ParseError reuses the network text, ServerError
     * also opens the status-code popup, and other types are only logged.
     */
    private void showErrorToast(AlertDialog progressDialog, VolleyError error) {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (error instanceof NetworkError) {
                Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                Helper.errorCodePopup(activity, error.networkResponse.statusCode);
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(activity, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
            } else if (error instanceof TimeoutError) {
                Toast.makeText(activity, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
            }
            Helper.log(TAG, "Error: " + error);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, e.getMessage());
        }
    }

    /**
     * Writes the financial period and a range label of the form "<from name> <from year> - <to
     * name> <to year>", with month names from Helper.getReturnPeriodName.
     */
    private void showPeriod() {
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
    }

    /**
     * The period range dialog writes its choice into two off-screen text views; the change of the
     * "to" view applies it to the selected period and reloads the summary.
     */
    private void filterPeriod() {
        // Neither view is added to a layout; they only carry the picker's chosen text back into
        // this method.
        final TextView fromView = new TextView(activity);
        final TextView toView = new TextView(activity);
        // Only toView is watched, so the picker must set fromView before toView; when the watcher
        // fires, it reads both.
        toView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Index 0 of Helper.splitDate's result is taken as the month and index 1 as the
                // year; the four static fields are overwritten before showPeriod and
                // getReconSummary read them.
                String[] dateFrom = Helper.splitDate(fromView.getText().toString());
                String[] dateTo = Helper.splitDate(toView.getText().toString());
                CommonConstants.selectedFromMonth = dateFrom[0];
                CommonConstants.selectedFromYear = dateFrom[1];
                CommonConstants.selectedToMonth = dateTo[0];
                CommonConstants.selectedToYear = dateTo[1];
                showPeriod();
                getReconSummary();
            }
        });
        // The picker is seeded with the current range; each selected field must parse as an
        // integer, or parseInt throws before any dialog opens.
        Helper.financialPeriodRangeSelector(activity, fromView, toView,
                Integer.parseInt(CommonConstants.selectedFromYear), Integer.parseInt(CommonConstants.selectedFromMonth),
                Integer.parseInt(CommonConstants.selectedToYear), Integer.parseInt(CommonConstants.selectedToMonth));
    }

    /**
     * Binds a tile to open Recon2oInvoiceActivity with the "Type" extra; these keys differ from
     * the summary's validationStatus values (MULTIMATCHED against MultiMatch, for example), so
     * changing the matching in showSummary does not change them.
     */
    private void setTile(LinearLayout tile, final String typeName) {
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.getInstance().trackEvent("Reconciliation 2.0 Category Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, Recon2oInvoiceActivity.class);
                intent.putExtra("Type", typeName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied to this activity before its layout is set.
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon2o_summary);

        Window window = getWindow();
        // From KitKat on, the translucent status flag is cleared; from Lollipop on, the activity
        // paints the status bar itself in colorPrimaryDark, and older versions keep the theme's
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // The theme must provide an action bar, because getSupportActionBar returns null otherwise
        // and these calls would throw.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Reconciliation 2.0");

        // activity must be set and the views bound before any request or tile listener runs;
        // ButterKnife.bind needs setContentView to have run first.
        activity = this;
        ButterKnife.bind(this);

        // No period chosen yet: both ends default to the current month.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 (March is 2 and is passed as
            // 3) before Helper.getMonth converts it; a non-empty from-year keeps all four fields
            // as they are.
            CommonConstants.selectedFromMonth = Helper.getMonth(c.get(Calendar.MONTH) + 1);
            CommonConstants.selectedFromYear = String.valueOf(c.get(Calendar.YEAR));
            CommonConstants.selectedToMonth = CommonConstants.selectedFromMonth;
            CommonConstants.selectedToYear = CommonConstants.selectedFromYear;
        }

        // The header reads the subsidiary name and GSTIN from the static selection and is not
        // refreshed later on this screen.
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyGSTIN);
        showPeriod();

        // Tiles are wired once here; later loads only change their texts and visibility, never
        // their click targets.
        setTile(ll_match_data, "MATCHED");
        setTile(ll_multi_match_data, "MULTIMATCHED");
        setTile(ll_inv_mis_match_data, "INV_MISMATCHED");
        setTile(ll_mis_match_data, "MISMATCHED");
        setTile(ll_pr_only_data, "UNMATCHEDPR");
        setTile(ll_pr_accept_data, "PRAccept");
        setTile(ll_pr_reject_data, "PRReject");
        setTile(ll_2a_only_data, "UNMATCHED2A");
        setTile(ll_2a_reject_data, "G2AReject");
        setTile(ll_all_data, "ALL");

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReconSummary();
            }
        });

        // The summary loads once on create; after that, only Retry, OK in the status dialog or a
        // period change reload it.
        getReconSummary();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Two menu resources are merged into one menu, and the sync item from the first is
        // retitled for running the reconciliation.
        getMenuInflater().inflate(R.menu.sync, menu);
        getMenuInflater().inflate(R.menu.filter, menu);
        menu.findItem(R.id.sync).setTitle("Run Reconciliation");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Run posts the reconciliation, filter opens the period picker, and the up arrow behaves
        // like Back.
        switch (item.getItemId()) {
            case R.id.sync:
                performReconciliation();
                break;
            case R.id.filter:
                filterPeriod();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts a screen view on each resume, including returns from Recon2oInvoiceActivity; the
        // summary is not reloaded here.
        AppController.getInstance().trackScreenView(TAG);
    }
}
