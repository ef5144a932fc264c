/*
 * Shows a reconciliation detail screen for one supplier GSTIN over a month range. It fetches a
 * summary and a list of invoice rows from the reconciliation report endpoint, then fills a grid of
 * counts and amounts and a searchable invoice list. onCreate reads the intent extras, fills the
 * header cells and starts getReconciliationReport; the retry button repeats that request with the
 * same arguments. The response handler first zeroes every summary cell, then fills the cells for
 * each validationStatus row, and turns each "reco" entry into a MismatchReports kept in
 * misMatchList. tempMisMatchList is the list the adapter shows, and filterCompanies rebuilds it
 * from misMatchList as the search text changes, so searching finds nothing until a response has
 * been parsed.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import in.teldarix.invoiceefilling.Adapter.MismatchAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own SearchView.OnQueryTextListener, registered in onCreateOptionsMenu, so
 * each edit in the search box calls onQueryTextChange on this instance and refilters the invoice
 * list.
 */
public class ReportReconciliationSupplierWiseDetailActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * TAG labels every log line, the analytics event sent before each request and the search log
     * written in onQueryTextChange.
     */
    private final String TAG = ReportReconciliationSupplierWiseDetailActivity.class.getSimpleName();
    /**
     * full_view holds the summary grid and the list; it is hidden at the start of each request and
     * shown again only when the response parses and holds between 1 and 100 rows.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    /**
     * btnRetry is made visible before each request and after a parse failure, and hidden when the
     * result is empty or has more than 100 rows, since retrying would return the same data.
     */
    @BindView(R.id.btnRetry)
    Button btnRetry;
    /**
     * rvAllInvoice shows tempMisMatchList through a MismatchAdapter that is replaced, not
     * notified, whenever that list object is refilled or swapped.
     */
    @BindView(R.id.rvAllInvoice)
    RecyclerView rvAllInvoice;
    /**
     * The four header cells from here down are filled once in onCreate from the intent extras, not
     * from the server response.
     */
    @BindView(R.id.summary_supp_gstin)
    TextView summary_supp_gstin;
    @BindView(R.id.summary_supp_legal_name)
    TextView summary_supp_legal_name;
    @BindView(R.id.summary_supp_trade_name)
    TextView summary_supp_trade_name;
    @BindView(R.id.summary_recon_period)
    TextView summary_recon_period;
    /**
     * summary_excess shows the "deficit" extra exactly as it was passed in.
     */
    @BindView(R.id.summary_excess)
    TextView summary_excess;
    /**
     * Each status block has four cells: count, invoice value, taxable value and tax value. The
     * response handler resets them all to zero and then overwrites only the blocks whose
     * validationStatus appears in "sellerSummarry".
     */
    @BindView(R.id.matched_no_of_invoices)
    TextView matched_no_of_invoices;
    @BindView(R.id.matched_invoice_value)
    TextView matched_invoice_value;
    @BindView(R.id.matched_tax_value)
    TextView matched_tax_value;
    @BindView(R.id.matched_taxable_value)
    TextView matched_taxable_value;
    @BindView(R.id.multimatched_no_of_invoices)
    TextView multimatched_no_of_invoices;
    @BindView(R.id.multimatched_invoice_value)
    TextView multimatched_invoice_value;
    @BindView(R.id.multimatched_tax_value)
    TextView multimatched_tax_value;
    @BindView(R.id.multimatched_taxable_value)
    TextView multimatched_taxable_value;
    @BindView(R.id.mismatched_no_of_invoices)
    TextView mismatched_no_of_invoices;
    @BindView(R.id.mismatched_invoice_value)
    TextView mismatched_invoice_value;
    @BindView(R.id.mismatched_tax_value)
    TextView mismatched_tax_value;
    @BindView(R.id.mismatched_taxable_value)
    TextView mismatched_taxable_value;
    @BindView(R.id.invMismatched_no_of_invoices)
    TextView invMismatched_no_of_invoices;
    @BindView(R.id.invMismatched_invoice_value)
    TextView invMismatched_invoice_value;
    @BindView(R.id.invMismatched_tax_value)
    TextView invMismatched_tax_value;
    @BindView(R.id.invMismatched_taxable_value)
    TextView invMismatched_taxable_value;
    /**
     * The gstr2a_* cells take the UNMATCHED summary row whose rowType is "2A" and read its
     * g2a-prefixed fields.
     */
    @BindView(R.id.gstr2a_no_of_invoices)
    TextView gstr2a_no_of_invoices;
    @BindView(R.id.gstr2a_invoice_value)
    TextView gstr2a_invoice_value;
    @BindView(R.id.gstr2a_tax_value)
    TextView gstr2a_tax_value;
    @BindView(R.id.gstr2a_taxable_value)
    TextView gstr2a_taxable_value;
    /**
     * The gstr2a_reject_* cells take the "2AReject" summary row.
     */
    @BindView(R.id.gstr2a_reject_no_of_invoices)
    TextView gstr2a_reject_no_of_invoices;
    @BindView(R.id.gstr2a_reject_invoice_value)
    TextView gstr2a_reject_invoice_value;
    @BindView(R.id.gstr2a_reject_tax_value)
    TextView gstr2a_reject_tax_value;
    @BindView(R.id.gstr2a_reject_taxable_value)
    TextView gstr2a_reject_taxable_value;
    /**
     * The pr_* cells take an UNMATCHED summary row with any rowType other than "2A" and read its
     * pr-prefixed fields.
     */
    @BindView(R.id.pr_no_of_invoices)
    TextView pr_no_of_invoices;
    @BindView(R.id.pr_invoice_value)
    TextView pr_invoice_value;
    @BindView(R.id.pr_tax_value)
    TextView pr_tax_value;
    @BindView(R.id.pr_taxable_value)
    TextView pr_taxable_value;
    /**
     * The pr_accept and pr_reject blocks read the pr-prefixed fields of the "PRAccept" and
     * "PRReject" summary rows.
     */
    @BindView(R.id.pr_accept_no_of_invoices)
    TextView pr_accept_no_of_invoices;
    @BindView(R.id.pr_accept_invoice_value)
    TextView pr_accept_invoice_value;
    @BindView(R.id.pr_accept_tax_value)
    TextView pr_accept_tax_value;
    @BindView(R.id.pr_accept_taxable_value)
    TextView pr_accept_taxable_value;
    @BindView(R.id.pr_reject_no_of_invoices)
    TextView pr_reject_no_of_invoices;
    @BindView(R.id.pr_reject_invoice_value)
    TextView pr_reject_invoice_value;
    @BindView(R.id.pr_reject_tax_value)
    TextView pr_reject_tax_value;
    @BindView(R.id.pr_reject_taxable_value)
    TextView pr_reject_taxable_value;
    /**
     * The recon_total_* cells show the "ALL" summary row, with its g2a and pr figures added
     * together.
     */
    @BindView(R.id.recon_total_no_of_invoices)
    TextView recon_total_no_of_invoices;
    @BindView(R.id.recon_total_invoice_value)
    TextView recon_total_invoice_value;
    @BindView(R.id.recon_total_tax_value)
    TextView recon_total_tax_value;
    @BindView(R.id.recon_total_taxable_value)
    TextView recon_total_taxable_value;
    /**
     * list holds the message shown together with rr_NoConnection: no internet, no data, too many
     * rows or server error.
     */
    @BindView(R.id.list)
    TextView list;
    /**
     * rr_NoConnection is the message panel shown in place of full_view whenever the invoice list
     * is not displayed.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * misMatchList keeps every row parsed from the last response and is the source that
     * filterCompanies searches. Each response replaces it with a new list.
     */
    private ArrayList<MismatchReports> misMatchList = new ArrayList<>();
    /**
     * tempMisMatchList is the list the adapter displays. filterCompanies clears and refills it, so
     * it must stay a separate object from misMatchList, or clearing it would also wipe the source
     * rows.
     */
    private ArrayList<MismatchReports> tempMisMatchList = new ArrayList<>();
    private MismatchAdapter mismatchAdapter;
    /**
     * gstin is the supplier GSTIN from the "gstin" extra and is sent as sellerGstin. It is empty
     * if the extra is absent.
     */
    private String gstin = "";
    /**
     * fullDate keeps the raw "date" extra and is only logged.
     */
    private String fullDate = "";
    private String legalName = "";
    private String deficit = "";
    /**
     * dateFromTo holds the comma-separated parts of the "date" extra. The period label and every
     * request read them in order as from month, from year, to month and to year.
     */
    private String[] dateFromTo;
    /**
     * Kept as a field so the response, error and offline paths can each dismiss the dialog of the
     * current request. Every request replaces it with a new dialog.
     */
    private AlertDialog getGstr2ASessionProgressDialog;
    private Activity activity;

    /**
     * Rebuilds the displayed list from misMatchList for the given search text and installs a new
     * adapter. onQueryTextChange passes the text in already lowercased.
     */
    private void filterCompanies(String keyWord) {
        // Clearing first makes every call start from the full set, so deleting characters from the
        // query widens the results again.
        tempMisMatchList.clear();
        // An empty keyword restores every parsed row in the original order.
        if (keyWord.equalsIgnoreCase(""))
            tempMisMatchList.addAll(misMatchList);
        else {
            // A row is kept if keyWord occurs, ignoring case, anywhere in its customer name,
            // GSTIN, invoice number, recon type or pFlag. For example, the keyword "inv" keeps a
            // row whose invoice number is "INV-12". The || stops at the first hit, so a row is
            // added at most once, and rows keep their misMatchList order.
            for (int i = 0; i < misMatchList.size(); i++)
                if (misMatchList.get(i).getCustomerName().toLowerCase().contains(keyWord.toLowerCase())
                        || misMatchList.get(i).getGSTIN_no().toLowerCase().contains(keyWord.toLowerCase())
                        || misMatchList.get(i).getIvNo().toLowerCase().contains(keyWord.toLowerCase())
                        || misMatchList.get(i).getReconType().toLowerCase().contains(keyWord.toLowerCase())
                        || misMatchList.get(i).getpFlag().toLowerCase().contains(keyWord.toLowerCase())
                        )
                    tempMisMatchList.add(misMatchList.get(i));
        }

        // A new adapter is set rather than the old one notified. It receives the same
        // tempMisMatchList object that was just refilled.
        mismatchAdapter = new MismatchAdapter(this, tempMisMatchList, false, "ALL_Records","");
        rvAllInvoice.setAdapter(mismatchAdapter);
    }

    /**
     * Requests the report for the supplier in gstin and the company selected in CommonConstants.
     * fromQuarter and toQuarter are sent as fromMonth and toMonth. The results arrive in the
     * listeners below: the response listener fills the summary cells and the list, and the error
     * listener shows the message panel.
     */
    private void getReconciliationReport(final String userGstin, final String fromQuarter, final String fromYear, final String toQuarter, final String toYear) {
        //creating our url for the request
        AppController.getInstance().trackEvent("Get GSTR2A Reconciliation Summary API", getResources().getString(R.string.API), TAG);
        // The dialog cannot be cancelled, so it stays up until the response, error or offline path
        // dismisses it.
        getGstr2ASessionProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();
        // Uri.Builder encodes each query value. type is always "ALL", so the summary can contain
        // every status block, including the "ALL" total row. The buyer is the selected company and
        // the seller is the gstin extra.
        String requestURL = Uri.parse(CommonConstants.GETRECONSILATION_REPORT)
                .buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromYear", fromYear)
                .appendQueryParameter("fromMonth", fromQuarter)
                .appendQueryParameter("toYear", toYear)
                .appendQueryParameter("toMonth", toQuarter)
                .appendQueryParameter("type", "ALL")
                .appendQueryParameter("sellerGstin", gstin)
                .build().toString();
        Helper.log(TAG, requestURL);

        // The views are reset before the request. Showing btnRetry here means the error listener,
        // which never touches the button, still leaves a way to try again.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        // When offline, no request is queued and the else branch shows the no-internet message
        // instead.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, requestURL,
                    new Response.Listener<String>() {
                        // Volley delivers this callback on the main thread, so the views can be
                        // updated directly.
                        @Override
                        public void onResponse(String response) {
                            Helper.longLog(TAG, response);
                            //You will get the Response Back
                            try {
                                // A body that is not a JSON object throws here and goes to the
                                // catch, which shows the server error message.
                                JSONObject jsonObject = new JSONObject(response);

                                // Every cell is zeroed before parsing, so a status that is missing
                                // from this response shows 0 instead of a figure left over from an
                                // earlier request.
                                matched_no_of_invoices.setText("0");
                                matched_invoice_value.setText("₹" + "0");
                                matched_taxable_value.setText("₹" + "0");
                                matched_tax_value.setText("₹" + "0");

                                multimatched_no_of_invoices.setText("0");
                                multimatched_invoice_value.setText("₹" + "0");
                                multimatched_taxable_value.setText("₹" + "0");
                                multimatched_tax_value.setText("₹" + "0");

                                mismatched_no_of_invoices.setText("0");
                                mismatched_invoice_value.setText("₹" + "0");
                                mismatched_taxable_value.setText("₹" + "0");
                                mismatched_tax_value.setText("₹" + "0");

                                invMismatched_no_of_invoices.setText("0");
                                invMismatched_invoice_value.setText("₹" + "0");
                                invMismatched_taxable_value.setText("₹" + "0");
                                invMismatched_tax_value.setText("₹" + "0");

                                gstr2a_no_of_invoices.setText("0");
                                gstr2a_invoice_value.setText("₹" + "0");
                                gstr2a_taxable_value.setText("₹" + "0");
                                gstr2a_tax_value.setText("₹" + "0");

                                gstr2a_reject_no_of_invoices.setText("0");
                                gstr2a_reject_invoice_value.setText("₹" + "0");
                                gstr2a_reject_taxable_value.setText("₹" + "0");
                                gstr2a_reject_tax_value.setText("₹" + "0");

                                pr_no_of_invoices.setText("0");
                                pr_invoice_value.setText("₹" + "0");
                                pr_taxable_value.setText("₹" + "0");
                                pr_tax_value.setText("₹" + "0");

                                pr_accept_no_of_invoices.setText("0");
                                pr_accept_invoice_value.setText("₹" + "0");
                                pr_accept_taxable_value.setText("₹" + "0");
                                pr_accept_tax_value.setText("₹" + "0");

                                pr_reject_no_of_invoices.setText("0");
                                pr_reject_invoice_value.setText("₹" + "0");
                                pr_reject_taxable_value.setText("₹" + "0");
                                pr_reject_tax_value.setText("₹" + "0");

                                recon_total_no_of_invoices.setText("0");
                                recon_total_invoice_value.setText("₹" + "0");
                                recon_total_taxable_value.setText("₹" + "0");
                                recon_total_tax_value.setText("₹" + "0");

                                // The key spelling "sellerSummarry" is what the response must
                                // contain. getString followed by new JSONArray accepts the value
                                // whether it is sent as an array or as a JSON string. A missing
                                // key throws JSONException, which sends control to the catch.
                                JSONArray sellerSummaryArray = new JSONArray(jsonObject.getString("sellerSummarry"));
                                for (int j = 0; j < sellerSummaryArray.length(); j++) {
                                    // Statuses not listed here are skipped. If a status appears
                                    // twice, the later row overwrites the earlier one's cells.
                                    switch (sellerSummaryArray.getJSONObject(j).getString("validationStatus")) {
                                        case "MATCHED":
                                            matched_no_of_invoices.setText(sellerSummaryArray.getJSONObject(j).getString("g2aCount"));
                                            // Each amount string is parsed as a double, formatted
                                            // by Helper.formatAmount and prefixed with ₹. A
                                            // non-numeric value throws NumberFormatException,
                                            // which aborts the whole parse into the catch.
                                            matched_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aInv")))));
                                            matched_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTaxVal")))));
                                            matched_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTax")))));
                                            break;
                                        case "MULTIMATCHED":
                                            multimatched_no_of_invoices.setText(sellerSummaryArray.getJSONObject(j).getString("g2aCount"));
                                            multimatched_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aInv")))));
                                            multimatched_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTaxVal")))));
                                            multimatched_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTax")))));
                                            break;
                                        case "MISMATCHED":
                                            mismatched_no_of_invoices.setText(sellerSummaryArray.getJSONObject(j).getString("g2aCount"));
                                            mismatched_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aInv")))));
                                            mismatched_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTaxVal")))));
                                            mismatched_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTax")))));
                                            break;
                                        case "INV_MISMAT":
                                            invMismatched_no_of_invoices.setText(sellerSummaryArray.getJSONObject(j).getString("g2aCount"));
                                            invMismatched_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aInv")))));
                                            invMismatched_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTaxVal")))));
                                            invMismatched_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTax")))));
                                            break;
                                        case "UNMATCHED":
                                            // Unmatched rows are split by their source. rowType
                                            // "2A", in any case, fills the gstr2a block from the
                                            // g2a fields, and any other rowType fills the pr block
                                            // from the pr fields.
                                            if (sellerSummaryArray.getJSONObject(j).getString("rowType").equalsIgnoreCase("2A")) {
                                                gstr2a_no_of_invoices.setText(sellerSummaryArray.getJSONObject(j).getString("g2aCount"));
                                                gstr2a_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aInv")))));
                                                gstr2a_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTaxVal")))));
                                                gstr2a_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTax")))));
                                            } else {
                                                pr_no_of_invoices.setText(sellerSummaryArray.getJSONObject(j).getString("prCount"));
                                                pr_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prInv")))));
                                                pr_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prTaxVal")))));
                                                pr_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prTax")))));
                                            }
                                            break;
                                        case "PRAccept":
                                            pr_accept_no_of_invoices.setText(sellerSummaryArray.getJSONObject(j).getString("prCount"));
                                            pr_accept_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prInv")))));
                                            pr_accept_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prTaxVal")))));
                                            pr_accept_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prTax")))));
                                            break;
                                        case "PRReject":
                                            pr_reject_no_of_invoices.setText(sellerSummaryArray.getJSONObject(j).getString("prCount"));
                                            pr_reject_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prInv")))));
                                            pr_reject_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prTaxVal")))));
                                            pr_reject_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prTax")))));
                                            break;
                                        case "2AReject":
                                            gstr2a_reject_no_of_invoices.setText(sellerSummaryArray.getJSONObject(j).getString("g2aCount"));
                                            gstr2a_reject_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aInv")))));
                                            gstr2a_reject_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTaxVal")))));
                                            gstr2a_reject_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTax")))));
                                            break;
                                        case "ALL":
                                            // The total adds the two sides. For example, g2aCount
                                            // "4" and prCount "6" display "10", and g2aInv "100.5"
                                            // with prInv "200" formats 300.5. Integer.parseInt
                                            // fails on a count such as "4.0", which also lands in
                                            // the catch.
                                            recon_total_no_of_invoices.setText(String.valueOf(Integer.parseInt(sellerSummaryArray.getJSONObject(j).getString("g2aCount")) + Integer.parseInt(sellerSummaryArray.getJSONObject(j).getString("prCount"))));
                                            recon_total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aInv")) + Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prInv")))));
                                            recon_total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTaxVal")) + Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prTaxVal")))));
                                            recon_total_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("g2aTax")) + Double.parseDouble(sellerSummaryArray.getJSONObject(j).getString("prTax")))));
                                            break;
                                    }
                                }

                                // Every "reco" entry becomes one list row, parsed in the same way
                                // as the summary array.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("reco"));
                                // Fresh lists are created here, so the adapter currently installed
                                // keeps pointing at the old list until a new adapter is set below.
                                misMatchList = new ArrayList<>();
                                tempMisMatchList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject transactionObject = jsonArray.getJSONObject(i);
                                    String sellerGSTIN;
                                    // rowType decides which side, GSTR-2A ("2A") or purchase
                                    // register (anything else), provides the seller, place of
                                    // supply and invoice number used as the row's main values.
                                    String rowType = Helper.nullcheckString(transactionObject.getString("rowType"));
                                    String posCode;
                                    String invoiceNo;
                                    // seller, place of supply and invoice number come from the side the row belongs to
                                    if (rowType.equalsIgnoreCase("2A")) {
                                        sellerGSTIN = Helper.nullcheckString(transactionObject.getString("g2a_sellerGSTIN"));
                                        posCode = Helper.nullcheckString(transactionObject.getString("g2a_pos"));
                                        // invoiceNo is read raw in both branches and normalised
                                        // once below, after the branches join.
                                        invoiceNo = transactionObject.getString("g2a_invoiceNo");
                                    } else {
                                        sellerGSTIN = Helper.nullcheckString(transactionObject.getString("pr_sellerGSTIN"));
                                        posCode = Helper.nullcheckString(transactionObject.getString("pr_pos"));
                                        invoiceNo = transactionObject.getString("pr_invoiceNo");
                                    }
                                    invoiceNo = Helper.nullcheckString(invoiceNo);
                                    String reconType = Helper.nullcheckString(transactionObject.getString("reconType"));
                                    String reconRemark = Helper.nullcheckString(transactionObject.getString("reconRemark"));
                                    String mismatchColumns = Helper.nullcheckString(transactionObject.getString("mismatchColumns"));
                                    String legalNameOfBusiness = Helper.nullcheckString(transactionObject.getString("legalNameOfBusiness"));
                                    Helper.nullcheckString(transactionObject.getString("financialPeriod"));
                                    String tradeName = Helper.nullcheckString(transactionObject.getString("tradeName"));
                                    // The g2a and pr fields are read for every row whatever its
                                    // rowType, so each key must be present on every entry. A
                                    // single missing key throws JSONException and stops the whole
                                    // list from loading.
                                    String g2a_invoiceNo = Helper.nullcheckString(transactionObject.getString("g2a_invoiceNo"));
                                    String g2a_invoiceDate = Helper.nullcheckString(transactionObject.getString("g2a_invoiceDate"));
                                    String g2a_typeofinvoice = Helper.nullcheckString(transactionObject.getString("g2a_typeofinvoice"));
                                    String g2a_reverseCharge = Helper.nullcheckString(transactionObject.getString("g2a_reverseCharge"));
                                    String g2a_financialPeriod = Helper.nullcheckString(transactionObject.getString("g2a_financialPeriod"));
                                    // pos always comes from g2a_pos, unlike posCode, which follows
                                    // rowType.
                                    String pos = Helper.nullcheckString(transactionObject.getString("g2a_pos"));
                                    // Both "cnr" and "dnr", in any case, are stored as "CNR". For
                                    // example, "Dnr" becomes "CNR", while other types pass through
                                    // unchanged.
                                    if (g2a_typeofinvoice.equalsIgnoreCase("cnr") || g2a_typeofinvoice.equalsIgnoreCase("dnr")) {
                                        g2a_typeofinvoice = "CNR";
                                    }

                                    // The amounts stay strings after Helper.nullcheckDouble and
                                    // are handed to MismatchReports as strings.
                                    String g2a_invoiceValue = Helper.nullcheckDouble(transactionObject.getString("g2a_invoiceValue"));
                                    String g2a_taxableValue = Helper.nullcheckDouble(transactionObject.getString("g2a_taxableValue"));
                                    String g2a_taxValue = Helper.nullcheckDouble(transactionObject.getString("g2a_taxValue"));
                                    String g2a_igstAmt = Helper.nullcheckDouble(transactionObject.getString("g2a_igstAmt"));
                                    String g2a_cgstAmt = Helper.nullcheckDouble(transactionObject.getString("g2a_cgstAmt"));
                                    String g2a_sgstAmt = Helper.nullcheckDouble(transactionObject.getString("g2a_sgstAmt"));
                                    String g2a_cessAmt = Helper.nullcheckDouble(transactionObject.getString("g2a_cessAmt"));
                                    String g2a_refrInvoiceNo = Helper.nullcheckString(transactionObject.getString("g2a_refrInvoiceNo"));
                                    String g2a_refrInvoiceDate = Helper.nullcheckString(transactionObject.getString("g2a_refrInvoiceDate"));
                                    String g2a_cdnReason = Helper.nullcheckString(transactionObject.getString("g2a_cdnReason"));

                                    // The purchase register side is read with the same rules as
                                    // the g2a side above.
                                    String pr_invoiceNo = Helper.nullcheckString(transactionObject.getString("pr_invoiceNo"));
                                    String pr_invoiceDate = Helper.nullcheckString(transactionObject.getString("pr_invoiceDate"));
                                    String pr_typeofinvoice = Helper.nullcheckString(transactionObject.getString("pr_typeofinvoice"));
                                    String pr_invoiceSubType = Helper.nullcheckString(transactionObject.getString("pr_invoiceSubType"));
                                    String pr_reverseCharge = Helper.nullcheckString(transactionObject.getString("pr_reverseCharge"));
                                    String pr_financialPeriod = Helper.nullcheckString(transactionObject.getString("pr_financialPeriod"));
                                    String pr_invoiceValue = Helper.nullcheckDouble(transactionObject.getString("pr_invoiceValue"));
                                    String pr_taxableValue = Helper.nullcheckDouble(transactionObject.getString("pr_taxableValue"));
                                    String pr_taxValue = Helper.nullcheckDouble(transactionObject.getString("pr_taxValue"));
                                    String pr_pos = Helper.nullcheckString(transactionObject.getString("pr_pos"));
                                    // The purchase register type gets the same folding: "cnr" or
                                    // "dnr" in any case becomes "CNR".
                                    if (pr_typeofinvoice.equalsIgnoreCase("cnr") || pr_typeofinvoice.equalsIgnoreCase("dnr")) {
                                        pr_typeofinvoice = "CNR";
                                    }

                                    String pr_igstAmt = Helper.nullcheckDouble(transactionObject.getString("pr_igstAmt"));
                                    String pr_cgstAmt = Helper.nullcheckDouble(transactionObject.getString("pr_cgstAmt"));
                                    String pr_sgstAmt = Helper.nullcheckDouble(transactionObject.getString("pr_sgstAmt"));
                                    String pr_cessAmt = Helper.nullcheckDouble(transactionObject.getString("pr_cessAmt"));
                                    String pr_refrInvoiceNo = Helper.nullcheckString(transactionObject.getString("pr_refrInvoiceNo"));
                                    String pr_refrInvoiceDate = Helper.nullcheckString(transactionObject.getString("pr_refrInvoiceDate"));
                                    String pr_cdnReason = Helper.nullcheckString(transactionObject.getString("pr_cdnReason"));
                                    // The row's own validationStatus and pr_flag are stored on it;
                                    // filterCompanies later searches pFlag along with the other
                                    // fields.
                                    String validationStatus = Helper.nullcheckString(transactionObject.getString("validationStatus"));
                                    String pr_flag = Helper.nullcheckString(transactionObject.getString("pr_flag"));
                                    // The constructor takes these values by position, and every
                                    // argument is a String. A reordered argument would still
                                    // compile but put values under the wrong fields, so the order
                                    // must follow the MismatchReports constructor exactly.
                                    MismatchReports mismatchReports = new MismatchReports(sellerGSTIN, legalNameOfBusiness, tradeName, posCode,
                                            invoiceNo, g2a_invoiceNo, g2a_financialPeriod, g2a_typeofinvoice, g2a_reverseCharge, pos, g2a_invoiceDate, g2a_invoiceValue, g2a_taxableValue, g2a_taxValue,
                                            g2a_igstAmt, g2a_cgstAmt, g2a_sgstAmt, g2a_cessAmt, g2a_refrInvoiceNo, g2a_refrInvoiceDate, g2a_cdnReason,
                                            pr_invoiceNo, pr_financialPeriod, pr_typeofinvoice, pr_reverseCharge, pr_pos, pr_invoiceDate, pr_invoiceValue, pr_taxableValue, pr_taxValue,
                                            pr_igstAmt, pr_cgstAmt, pr_sgstAmt, pr_cessAmt, pr_refrInvoiceNo, pr_refrInvoiceDate, pr_cdnReason, reconRemark, mismatchColumns, "", validationStatus, rowType, reconType, "", pr_flag, pr_typeofinvoice, pr_invoiceSubType);

                                    // The invoice header IDs from both sides are attached after
                                    // construction rather than passed to the constructor.
                                    mismatchReports.setGs_headerId(Helper.nullcheckString(transactionObject.getString("g2a_invoiceHeaderID")));
                                    mismatchReports.setAb_headerId(Helper.nullcheckString(transactionObject.getString("pr_invoiceHeaderID")));
                                    misMatchList.add(mismatchReports);
                                }

                                // tempMisMatchList becomes a copy of the full list, so
                                // filterCompanies can later clear it without touching
                                // misMatchList.
                                tempMisMatchList = new ArrayList<>();
                                tempMisMatchList.addAll(misMatchList);
                                // The display depends on the row count. For example, 0 rows show
                                // the no-data message, 37 rows show the list, and 101 rows show
                                // the too-long message. Retry is hidden in both message cases.
                                if (tempMisMatchList.size() == 0) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.noData));
                                    btnRetry.setVisibility(View.GONE);
                                    full_view.setVisibility(View.GONE);
                                } else if (tempMisMatchList.size() <= 100) {
                                    full_view.setVisibility(View.VISIBLE);
                                    mismatchAdapter = new MismatchAdapter(ReportReconciliationSupplierWiseDetailActivity.this, tempMisMatchList, false, "ALL_Records","");
                                    rvAllInvoice.setAdapter(mismatchAdapter);
                                } else {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText("Data is too long. Please download the excel");
                                    btnRetry.setVisibility(View.GONE);
                                    full_view.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Any exception while parsing is reported and logged, then the
                                // server error message is shown with retry available. Summary
                                // cells filled before the failure remain set but stay hidden with
                                // full_view.
                                Helper.sendCrashReportDetails(ReportReconciliationSupplierWiseDetailActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETRECONSILATION_REPORT + " :" + e);
                                e.printStackTrace();
                                full_view.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                btnRetry.setVisibility(View.VISIBLE);
                            } finally {
                                // The finally block dismisses the dialog after both success and
                                // failure. The isShowing check skips a dialog that is already
                                // gone.
                                if (getGstr2ASessionProgressDialog.isShowing())
                                    getGstr2ASessionProgressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Runs on the main thread for network, server, auth, parse and timeout
                        // failures. full_view stays hidden from the reset before the request, and
                        // btnRetry stays visible.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // The try keeps an exception thrown while handling the error inside
                            // this callback and reports it the same way the response path does.
                            try {
                                if (getGstr2ASessionProgressDialog.isShowing())
                                    getGstr2ASessionProgressDialog.dismiss();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                if (volleyError instanceof NetworkError) {
                                    Helper.log(TAG, getResources().getString(R.string.networkError));
                                } else if (volleyError instanceof ServerError) {
                                    Helper.log(TAG, getResources().getString(R.string.serverError));
                                    // Only a ServerError opens a popup. It passes the HTTP status
                                    // code from networkResponse to Helper.errorCodePopup.
                                    Helper.errorCodePopup(ReportReconciliationSupplierWiseDetailActivity.this, volleyError.networkResponse.statusCode);
                                } else if (volleyError instanceof AuthFailureError) {
                                    Helper.log(TAG, getResources().getString(R.string.authFailureError));

                                } else if (volleyError instanceof ParseError) {
                                    // A ParseError logs the same network error string as a
                                    // NetworkError.
                                    Helper.log(TAG, getResources().getString(R.string.networkError));

                                } else if (volleyError instanceof TimeoutError) {
                                    Helper.log(TAG, getResources().getString(R.string.timeoutError));
                                }
                                // The full VolleyError is logged for every error type, including
                                // types that match none of the checks above.
                                Helper.log(TAG, "Error: " + volleyError);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ReportReconciliationSupplierWiseDetailActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }

                        }
                    }) {
                // Volley asks for headers when it sends the request, so every request, including
                // each retry, carries the headers from AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Queued on the app's shared queue. Nothing else happens until one of the listeners
            // runs.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // When offline, the dialog that was just shown is dismissed at once, and btnRetry
            // stays visible from the reset above so the user can try again.
            full_view.setVisibility(View.GONE);
            if (getGstr2ASessionProgressDialog.isShowing())
                getGstr2ASessionProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Sets up the window and action bar, binds the views, reads the extras, fills the header and
     * starts the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the screen is configured before any content is drawn.
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_reconciliation_supplier_wise_detail);
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= 19) {
            // Clearing FLAG_TRANSLUCENT_STATUS is needed on API 19 and up so that the status bar
            // colour set below takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // finally change the color
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor only exists from API 21, which is why it sits behind this separate
            // version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // These calls need the theme to supply an action bar, because getSupportActionBar returns
        // null otherwise.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Recon Supplier Wise Summary");
        // Binding must happen after setContentView and before any @BindView field is used below,
        // or those fields are still null.
        ButterKnife.bind(this);
        activity = this;
        // The activity must be started with extras. getExtras returns null otherwise, and the
        // reads below would fail.
        Bundle b = getIntent().getExtras();
        gstin = b.getString("gstin", "");
        Helper.log(TAG, gstin);
        fullDate = b.getString("date");
        Helper.log(TAG, fullDate);
        // "date" must have at least four comma-separated parts. With fewer parts, the indexing
        // below throws ArrayIndexOutOfBoundsException.
        dateFromTo = b.getString("date").split(",");
        legalName = b.getString("legalName");
        deficit = b.getString("deficit");
        summary_supp_gstin.setText(gstin);
        summary_supp_legal_name.setText(legalName);
        // The trade name cell is always cleared, because no trade name is passed in the extras.
        summary_supp_trade_name.setText("");
        // Month parts are 1-based indexes into months_all. For example, parts "3", "A", "5", "B"
        // give months_all[2] + "-A to " + months_all[4] + "-B". A month outside the array's range,
        // or a non-numeric month, makes onCreate throw.
        summary_recon_period.setText(CommonConstants.months_all[Integer.parseInt(dateFromTo[0]) - 1] + "-" + dateFromTo[1] + " to " + CommonConstants.months_all[Integer.parseInt(dateFromTo[2]) - 1] + "-" + dateFromTo[3]);
        summary_excess.setText(deficit);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvAllInvoice.setLayoutManager(llm);
        // Nested scrolling is turned off so the list scrolls together with the surrounding layout
        // rather than on its own.
        rvAllInvoice.setNestedScrollingEnabled(false);
        rvAllInvoice.setHasFixedSize(false);
        // An adapter over the still-empty list is installed, so the RecyclerView has an adapter
        // before any data arrives.
        mismatchAdapter = new MismatchAdapter(this, tempMisMatchList, false, "ALL_Records","");
        rvAllInvoice.setAdapter(mismatchAdapter);

        // Retry repeats the request with the same date parts that were read in onCreate.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReconciliationReport(AppController.getInstance().getUserGSTIN(), dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);
            }
        });

        // The first request starts as soon as the screen is set up. It shows the blocking dialog
        // until a result or an error arrives.
        getReconciliationReport(AppController.getInstance().getUserGSTIN(), dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);
    }


    /**
     * Inflates the search-only menu and styles its SearchView. Returning true makes the menu
     * visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_only, menu);
        MenuItem item = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        // search_src_text is the SearchView's own text field. It is looked up so the text and hint
        // can be shown in white at 16 units on the dark action bar.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextSize(16);
        searchEditText.setHint("Search");
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        // This activity receives the query callbacks, so filtering happens as the user types.
        searchView.setOnQueryTextListener(this);

        return true;
    }

    /**
     * The home arrow closes the screen. Other items do nothing here, and every call returns false,
     * including after finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Submitting does nothing extra, because the list is already filtered on every text change;
     * returning false leaves the SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters live on each edit. Clearing the box passes "", which restores the full list.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Helper.log(TAG + " Search: ", newText);
        // The text is lowercased here and again inside filterCompanies; the second pass has no
        // further effect.
        filterCompanies(newText.toLowerCase());
        return false;
    }
}
