/*
 * Shows the GSTR2 return summary for one month. A month and year drive a GET request, and its JSON
 * reply fills a grid of count and amount views. Tapping a tile with a positive count opens a
 * detail screen for that type. onCreate binds the views and registers a text watcher on the date
 * view; setting that text from onCreate or onResume is what starts each load through
 * getGSTR2InvSummaryList. The response handler rebuilds the shared CommonConstants.returnGSTR2list
 * and returnGSTR2Otherlist, folding each cnr, cnur and cnra family into one row. Because month and
 * year are kept in CommonConstants, onResume reloads when they changed while the screen was away.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Summary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Returns;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no summary data in fields of its own beyond the last loaded period. All figures live in
 * the bound views and in the CommonConstants lists that the response handler replaces on each
 * load.
 */
public class GSTR2SummaryActivity extends AppCompatActivity {

    /**
     * Header views. company shows selectedSubsidiaryName and gstin shows selectedCompanyName, both
     * set once in onCreate. type shows the return period name of the current load, and date holds
     * the month text whose every change triggers a load.
     */
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.date)
    TextView date;

    /**
     * Totals strip for every non-ISD type of gstr2Summary. The first pass fills it: counts always
     * add, cnr, cnur and cnra amounts subtract, and all other types add. remaining is
     * total_invoice minus total_uploaded.
     */
    @BindView(R.id.total_invoice)
    TextView total_invoice;
    @BindView(R.id.total_uploaded)
    TextView total_uploaded;
    @BindView(R.id.remaining)
    TextView remaining;
    @BindView(R.id.sales_value)
    TextView sales_value;
    @BindView(R.id.taxable_value)
    TextView taxable_value;
    @BindView(R.id.tax_value)
    TextView tax_value;
    @BindView(R.id.itc_value)
    TextView itc_value;

    /**
     * Each invoice-type group has five views: count, sales, taxable, taxes and ITC. The response
     * handler writes zeros into all of them before reading the reply, so a type absent from the
     * reply shows 0 rather than the previous month's figures.
     */
    @BindView(R.id.b2b_total_invoice_count)
    TextView b2b_total_invoice_count;
    @BindView(R.id.b2b_total_sales_price)
    TextView b2b_total_sales_price;
    @BindView(R.id.b2b_total_taxable_price)
    TextView b2b_total_taxable_price;
    @BindView(R.id.b2b_total_taxes_price)
    TextView b2b_total_taxes_price;
    @BindView(R.id.b2b_total_itc_available)
    TextView b2b_total_itc_available;

    /**
     * Filled in the display loop from the B2BUR row, which passes through the merge step
     * unchanged.
     */
    @BindView(R.id.b2bur_total_invoice_count)
    TextView b2bur_total_invoice_count;
    @BindView(R.id.b2bur_total_sales_price)
    TextView b2bur_total_sales_price;
    @BindView(R.id.b2bur_total_taxable_price)
    TextView b2bur_total_taxable_price;
    @BindView(R.id.b2bur_total_taxes_price)
    TextView b2bur_total_taxes_price;
    @BindView(R.id.b2bur_total_itc_available)
    TextView b2bur_total_itc_available;

    /**
     * The cdr views show the merged row tagged cnr. It folds every cnr, dnr and rvr row of the
     * reply, so its count is the sum of the three counts and its amounts can be negative.
     */
    @BindView(R.id.cdr_total_invoice_count)
    TextView cdr_total_invoice_count;
    @BindView(R.id.cdr_total_sales_price)
    TextView cdr_total_sales_price;
    @BindView(R.id.cdr_total_taxable_price)
    TextView cdr_total_taxable_price;
    @BindView(R.id.cdr_total_taxes_price)
    TextView cdr_total_taxes_price;
    @BindView(R.id.cdr_total_itc_available)
    TextView cdr_total_itc_available;


    /**
     * The cdnur views show the merged row tagged cnur, built from the cnur, dnur and rvur rows in
     * the same way as the cdr group.
     */
    @BindView(R.id.cdnur_total_invoice_count)
    TextView cdnur_total_invoice_count;
    @BindView(R.id.cdnur_total_sales_price)
    TextView cdnur_total_sales_price;
    @BindView(R.id.cdnur_total_taxable_price)
    TextView cdnur_total_taxable_price;
    @BindView(R.id.cdnur_total_taxes_price)
    TextView cdnur_total_taxes_price;
    @BindView(R.id.cdnur_total_itc_available)
    TextView cdnur_total_itc_available;

    /**
     * Filled from the IMPG row; like the other non-note types it keeps its reply values through
     * the merge step.
     */
    @BindView(R.id.impg_total_invoice_count)
    TextView impg_total_invoice_count;
    @BindView(R.id.impg_total_sales_price)
    TextView impg_total_sales_price;
    @BindView(R.id.impg_total_taxable_price)
    TextView impg_total_taxable_price;
    @BindView(R.id.impg_total_taxes_price)
    TextView impg_total_taxes_price;
    @BindView(R.id.impg_total_itc_available)
    TextView impg_total_itc_available;

    /**
     * Filled from the IMPS row, read the same way as the IMPG group.
     */
    @BindView(R.id.imps_total_invoice_count)
    TextView imps_total_invoice_count;
    @BindView(R.id.imps_total_sales_price)
    TextView imps_total_sales_price;
    @BindView(R.id.imps_total_taxable_price)
    TextView imps_total_taxable_price;
    @BindView(R.id.imps_total_taxes_price)
    TextView imps_total_taxes_price;
    @BindView(R.id.imps_total_itc_available)
    TextView imps_total_itc_available;

    /**
     * Filled from the B2BA row, which is stored and displayed like B2B but under its own tag.
     */
    @BindView(R.id.b2ba_total_invoice_count)
    TextView b2ba_total_invoice_count;
    @BindView(R.id.b2ba_total_sales_price)
    TextView b2ba_total_sales_price;
    @BindView(R.id.b2ba_total_taxable_price)
    TextView b2ba_total_taxable_price;
    @BindView(R.id.b2ba_total_taxes_price)
    TextView b2ba_total_taxes_price;
    @BindView(R.id.b2ba_total_itc_available)
    TextView b2ba_total_itc_available;

    /**
     * The cdra views show the merged row tagged cnra, which folds the cnra, dnra and rvra rows of
     * the reply.
     */
    @BindView(R.id.cdra_total_invoice_count)
    TextView cdra_total_invoice_count;
    @BindView(R.id.cdra_total_sales_price)
    TextView cdra_total_sales_price;
    @BindView(R.id.cdra_total_taxable_price)
    TextView cdra_total_taxable_price;
    @BindView(R.id.cdra_total_taxes_price)
    TextView cdra_total_taxes_price;
    @BindView(R.id.cdra_total_itc_available)
    TextView cdra_total_itc_available;

    /**
     * The four ISD groups (ISD, ISDA, ISDCN, ISDCNA) are written straight from their reply rows
     * inside the first loop. Their rows never enter returnGSTR2list and never affect the totals
     * strip.
     */
    @BindView(R.id.isd_total_invoice_count)
    TextView isd_total_invoice_count;
    @BindView(R.id.isd_total_sales_price)
    TextView isd_total_sales_price;
    @BindView(R.id.isd_total_taxable_price)
    TextView isd_total_taxable_price;
    @BindView(R.id.isd_total_taxes_price)
    TextView isd_total_taxes_price;
    @BindView(R.id.isd_total_itc_available)
    TextView isd_total_itc_available;

    @BindView(R.id.isda_total_invoice_count)
    TextView isda_total_invoice_count;
    @BindView(R.id.isda_total_sales_price)
    TextView isda_total_sales_price;
    @BindView(R.id.isda_total_taxable_price)
    TextView isda_total_taxable_price;
    @BindView(R.id.isda_total_taxes_price)
    TextView isda_total_taxes_price;
    @BindView(R.id.isda_total_itc_available)
    TextView isda_total_itc_available;

    @BindView(R.id.isdcn_total_invoice_count)
    TextView isdcn_total_invoice_count;
    @BindView(R.id.isdcn_total_sales_price)
    TextView isdcn_total_sales_price;
    @BindView(R.id.isdcn_total_taxable_price)
    TextView isdcn_total_taxable_price;
    @BindView(R.id.isdcn_total_taxes_price)
    TextView isdcn_total_taxes_price;
    @BindView(R.id.isdcn_total_itc_available)
    TextView isdcn_total_itc_available;

    @BindView(R.id.isdcna_total_invoice_count)
    TextView isdcna_total_invoice_count;
    @BindView(R.id.isdcna_total_sales_price)
    TextView isdcna_total_sales_price;
    @BindView(R.id.isdcna_total_taxable_price)
    TextView isdcna_total_taxable_price;
    @BindView(R.id.isdcna_total_taxes_price)
    TextView isdcna_total_taxes_price;
    @BindView(R.id.isdcna_total_itc_available)
    TextView isdcna_total_itc_available;

    /**
     * The at and txpd groups have three views each: count, gross value and tax, taken from the
     * separate summaryAtTxpd array through returnGSTR2Otherlist.
     */
    @BindView(R.id.at_total_invoice_count)
    TextView at_total_invoice_count;
    @BindView(R.id.at_total_gross_price)
    TextView at_total_gross_price;
    @BindView(R.id.at_total_taxes_price)
    TextView at_total_taxes_price;

    /**
     * Filled from the txpd row of returnGSTR2Otherlist; its tile opens the same other-detail
     * screen as at.
     */
    @BindView(R.id.txpd_total_invoice_count)
    TextView txpd_total_invoice_count;
    @BindView(R.id.txpd_total_gross_price)
    TextView txpd_total_gross_price;
    @BindView(R.id.txpd_total_taxes_price)
    TextView txpd_total_taxes_price;

    /**
     * Nil-rated figures come from the first object of nilSummary. A field that reads as null shows
     * zero; the others are parsed and formatted.
     */
    @BindView(R.id.total_nil_value)
    TextView total_nil_value;
    @BindView(R.id.total_nil_exempted)
    TextView total_nil_exempted;
    @BindView(R.id.total_nil_nonGST)
    TextView total_nil_nonGST;
    @BindView(R.id.composite_nil_supplies)
    TextView composite_nil_supplies;

    /**
     * HSN views come from the first object of hsnSummary. The HSN tile opens only when the count
     * view here holds a positive number.
     */
    @BindView(R.id.total_hsn_invoice_count)
    TextView total_hsn_invoice_count;
    @BindView(R.id.total_hsn_sales_price)
    TextView total_hsn_sales_price;
    @BindView(R.id.total_hsn_taxable_price)
    TextView total_hsn_taxable_price;
    @BindView(R.id.total_hsn_taxes_price)
    TextView total_hsn_taxes_price;
    /**
     * ITC totals per tax head, from the first object of itcSummary, each head null-checked on its
     * own.
     */
    @BindView(R.id.itc_total_igst_price)
    TextView itc_total_igst_price;
    @BindView(R.id.itc_total_cgst_price)
    TextView itc_total_cgst_price;
    @BindView(R.id.itc_total_sugst_price)
    TextView itc_total_sugst_price;
    @BindView(R.id.itc_total_cess_price)
    TextView itc_total_cess_price;
    /**
     * full_view and rr_full_view are hidden when a load starts and shown again only after the
     * whole reply is parsed. rr_NoConnection is the retry panel shown on any failure, and its
     * message goes into list.
     */
    @BindView(R.id.full_view)
    RelativeLayout full_view;
    @BindView(R.id.rr_full_view)
    RelativeLayout rr_full_view;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    /**
     * Repeats the last load; its click handler is set in onCreate.
     */
    @BindView(R.id.btnRetry)
    Button btnRetry;
    /**
     * Tappable tiles, one per group. Each tile that has a count view opens its detail screen only
     * when that count is above zero.
     */
    @BindView(R.id.rl_GSTR_b2b)
    RelativeLayout rl_GSTR_b2b;
    @BindView(R.id.rl_GSTR_b2bur)
    RelativeLayout rl_GSTR_b2bur;
    @BindView(R.id.rl_GSTR_cdr)
    RelativeLayout rl_GSTR_cdr;
    @BindView(R.id.rl_GSTR_cdnur)
    RelativeLayout rl_GSTR_cdnur;
    @BindView(R.id.rl_GSTR_impg)
    RelativeLayout rl_GSTR_impg;
    @BindView(R.id.rl_GSTR_imps)
    RelativeLayout rl_GSTR_imps;
    @BindView(R.id.rl_GSTR_b2ba)
    RelativeLayout rl_GSTR_b2ba;
    @BindView(R.id.rl_GSTR_cdra)
    RelativeLayout rl_GSTR_cdra;
    @BindView(R.id.rl_GSTR_isd)
    RelativeLayout rl_GSTR_isd;
    @BindView(R.id.rl_GSTR_isda)
    RelativeLayout rl_GSTR_isda;
    @BindView(R.id.rl_GSTR_isdcn)
    RelativeLayout rl_GSTR_isdcn;
    @BindView(R.id.rl_GSTR_isdcna)
    RelativeLayout rl_GSTR_isdcna;
    @BindView(R.id.rl_GSTR_at)
    RelativeLayout rl_GSTR_at;
    @BindView(R.id.rl_GSTR_txpd)
    RelativeLayout rl_GSTR_txpd;
    /**
     * The Nil and ITC tiles open their screens with no count check.
     */
    @BindView(R.id.rl_GSTR_Nil)
    RelativeLayout rl_GSTR_Nil;
    @BindView(R.id.rl_GSTR_hsn)
    RelativeLayout rl_GSTR_hsn;
    @BindView(R.id.rl_GSTR_Itc)
    RelativeLayout rl_GSTR_Itc;

    /**
     * Recreated on every load. The response path's finally, the error listener and the offline
     * branch each dismiss it if it is still showing.
     */
    private AlertDialog getGSTR2SummaryProgressDialog;
    /**
     * Used as the log tag, the analytics screen name and the category passed with every tracked
     * event.
     */
    private final String TAG = GSTR2SummaryActivity.class.getSimpleName();
    /**
     * Two-digit month of the last load, e.g. month 3 becomes 03. The retry button reuses it.
     */
    private String returnMonth = "";
    /**
     * Month and year last parsed by the date watcher. onResume compares them with the shared
     * CommonConstants values to decide whether to reload.
     */
    private int oldmonth = 0, oldyear = 0;
    /**
     * Set to this in onCreate; every tile uses it as the context for its intent and to start the
     * next screen.
     */
    private Activity activity;

    /**
     * Starts one load for a month and year. It builds the URL, shows a non-cancelable progress
     * dialog and hides all three panels. It then either queues a Volley GET or, when offline,
     * shows the retry panel at once. Volley delivers the reply to the listener below, which fills
     * every view and replaces the shared lists; the method itself returns before any data arrives.
     */
    private void getGSTR2InvSummaryList(String userGSTIN, String userCompanyId, String month, String year) {
        // The analytics event is recorded before the connectivity check, so attempts made offline
        // are counted too.
        AppController.getInstance().trackEvent("Get GSTR2 Summary API", getResources().getString(R.string.API), TAG);

        userGSTIN = Helper.encodeURL(userGSTIN);
        userCompanyId = Helper.encodeURL(userCompanyId);
        month = Helper.encodeURL(month);
        year = Helper.encodeURL(year);

        // The GSTIN and company id in the query come from the CommonConstants selection.
        // financialMonth is the two-digit form, e.g. 03, and financialYear is the year as text.
        String url = Uri.parse(CommonConstants.GETGSTR2SUMMARY).buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("financialMonth", month)
                .appendQueryParameter("financialYear", year)
                .build().toString();

        Helper.log(TAG, url);

        // setCancelable(false) stops the user from closing the dialog with back, so only the code
        // paths below remove it.
        getGSTR2SummaryProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGSTR2SummaryProgressDialog.setCancelable(false);
        getGSTR2SummaryProgressDialog.show();

        // All three panels are hidden during the request, so neither a stale summary nor an old
        // error message stays on screen while loading.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        rr_full_view.setVisibility(View.GONE);

        // This check only decides whether to queue the request. A connection lost after it is
        // reported through the error listener instead.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // The outer try exists only for its finally, which closes the dialog whether
                    // parsing succeeds or throws.
                    Helper.log(TAG, response);
                    try {
                        try {
                            // Totals for the strip at the top. They are local to this reply, so
                            // each load starts from zero and nothing carries over from an earlier
                            // month.
                            double totalsales = 0, totaltaxable = 0, totaltax = 0, totalitc = 0;
                            int totalInvoice = 0, totalUploaded = 0;
                            // A missing key, an empty array or a malformed number anywhere below
                            // throws into the catch, which shows the retry panel. Views written
                            // before the throw keep their new text but stay hidden.
                            JSONObject res = new JSONObject(response);
                            JSONArray summary = res.getJSONArray("gstr2Summary");

                            // Every invoice-type group, including ISD, at and txpd, is reset to
                            // zero first. The loops below overwrite only the types present in the
                            // reply, so the zeros are what an absent type shows and what its tile
                            // checks.
                            b2b_total_invoice_count.setText("0");
                            b2b_total_sales_price.setText("\u20B9" + "0");
                            b2b_total_taxable_price.setText("\u20B9" + "0");
                            b2b_total_taxes_price.setText("\u20B9" + "0");
                            b2b_total_itc_available.setText("\u20B9" + "0");

                            b2bur_total_invoice_count.setText("0");
                            b2bur_total_sales_price.setText("\u20B9" + "0");
                            b2bur_total_taxable_price.setText("\u20B9" + "0");
                            b2bur_total_taxes_price.setText("\u20B9" + "0");
                            b2bur_total_itc_available.setText("\u20B9" + "0");

                            cdr_total_invoice_count.setText("0");
                            cdr_total_sales_price.setText("\u20B9" + "0");
                            cdr_total_taxable_price.setText("\u20B9" + "0");
                            cdr_total_taxes_price.setText("\u20B9" + "0");
                            cdr_total_itc_available.setText("\u20B9" + "0");

                            cdnur_total_invoice_count.setText("0");
                            cdnur_total_sales_price.setText("\u20B9" + "0");
                            cdnur_total_taxable_price.setText("\u20B9" + "0");
                            cdnur_total_taxes_price.setText("\u20B9" + "0");
                            cdnur_total_itc_available.setText("\u20B9" + "0");

                            impg_total_invoice_count.setText("0");
                            impg_total_sales_price.setText("\u20B9" + "0");
                            impg_total_taxable_price.setText("\u20B9" + "0");
                            impg_total_taxes_price.setText("\u20B9" + "0");
                            impg_total_itc_available.setText("\u20B9" + "0");

                            imps_total_invoice_count.setText("0");
                            imps_total_sales_price.setText("\u20B9" + "0");
                            imps_total_taxable_price.setText("\u20B9" + "0");
                            imps_total_taxes_price.setText("\u20B9" + "0");
                            imps_total_itc_available.setText("\u20B9" + "0");

                            b2ba_total_invoice_count.setText("0");
                            b2ba_total_sales_price.setText("\u20B9" + "0");
                            b2ba_total_taxable_price.setText("\u20B9" + "0");
                            b2ba_total_taxes_price.setText("\u20B9" + "0");
                            b2ba_total_itc_available.setText("\u20B9" + "0");

                            cdra_total_invoice_count.setText("0");
                            cdra_total_sales_price.setText("\u20B9" + "0");
                            cdra_total_taxable_price.setText("\u20B9" + "0");
                            cdra_total_taxes_price.setText("\u20B9" + "0");
                            cdra_total_itc_available.setText("\u20B9" + "0");

                            isd_total_invoice_count.setText("0");
                            isd_total_sales_price.setText("\u20B9" + "0");
                            isd_total_taxable_price.setText("\u20B9" + "0");
                            isd_total_taxes_price.setText("\u20B9" + "0");
                            isd_total_itc_available.setText("\u20B9" + "0");

                            isda_total_invoice_count.setText("0");
                            isda_total_sales_price.setText("\u20B9" + "0");
                            isda_total_taxable_price.setText("\u20B9" + "0");
                            isda_total_taxes_price.setText("\u20B9" + "0");
                            isda_total_itc_available.setText("\u20B9" + "0");

                            isdcn_total_invoice_count.setText("0");
                            isdcn_total_sales_price.setText("\u20B9" + "0");
                            isdcn_total_taxable_price.setText("\u20B9" + "0");
                            isdcn_total_taxes_price.setText("\u20B9" + "0");
                            isdcn_total_itc_available.setText("\u20B9" + "0");

                            isdcna_total_invoice_count.setText("0");
                            isdcna_total_sales_price.setText("\u20B9" + "0");
                            isdcna_total_taxable_price.setText("\u20B9" + "0");
                            isdcna_total_taxes_price.setText("\u20B9" + "0");
                            isdcna_total_itc_available.setText("\u20B9" + "0");

                            at_total_invoice_count.setText("0");
                            at_total_gross_price.setText("\u20B9" + "0");
                            at_total_taxes_price.setText("\u20B9" + "0");

                            txpd_total_invoice_count.setText("0");
                            txpd_total_gross_price.setText("\u20B9" + "0");
                            txpd_total_taxes_price.setText("\u20B9" + "0");

                            // The shared list gets a new instance on each load, so code still
                            // holding the previous list keeps the old rows.
                            CommonConstants.returnGSTR2list = new ArrayList<>();
                            CommonConstants.returnGSTR2list.clear();

                            // First pass over gstr2Summary. Each non-ISD row of a known type is
                            // parsed, added to the totals and copied into returnGSTR2list.
                            // ISD-family rows are written straight to their views.
                            for (int i = 0; i < summary.length(); i++) {
                                JSONObject row = summary.getJSONObject(i);
                                // The four ISD types go to the else branch further down; excluding
                                // them here keeps them out of the totals and out of the shared
                                // list.
                                if (!row.getString("invoiceType").equalsIgnoreCase("ISD") && !row.getString("invoiceType").equalsIgnoreCase("ISDA") && !row.getString("invoiceType").equalsIgnoreCase("ISDCN") && !row.getString("invoiceType").equalsIgnoreCase("ISDCNA")) {

                                    // invName is a display label taken from
                                    // CommonConstants.GSTR2Types. cnr, dnr and rvr share index 3,
                                    // cnur, dnur and rvur share index 4, and cnra, dnra and rvra
                                    // share index 12.
                                    String invName = "";
                                    if (row.getString("invoiceType").equalsIgnoreCase("B2B")) {
                                        invName = CommonConstants.GSTR2Types[1];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("B2BUR")) {
                                        invName = CommonConstants.GSTR2Types[2];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("cnr")) {
                                        invName = CommonConstants.GSTR2Types[3];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("cnur")) {
                                        invName = CommonConstants.GSTR2Types[4];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("dnr")) {
                                        invName = CommonConstants.GSTR2Types[3];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("dnur")) {
                                        invName = CommonConstants.GSTR2Types[4];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("rvr")) {
                                        invName = CommonConstants.GSTR2Types[3];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("rvur")) {
                                        invName = CommonConstants.GSTR2Types[4];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("IMPG")) {
                                        invName = CommonConstants.GSTR2Types[9];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("IMPS")) {
                                        invName = CommonConstants.GSTR2Types[10];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("B2BA")) {
                                        invName = CommonConstants.GSTR2Types[11];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("cnra")) {
                                        invName = CommonConstants.GSTR2Types[12];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("dnra")) {
                                        invName = CommonConstants.GSTR2Types[12];
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("rvra")) {
                                        invName = CommonConstants.GSTR2Types[12];
                                    } else {
                                        // unknown invoice types are skipped
                                        continue;
                                    }
                                    // All amounts arrive as strings and are parsed with no null
                                    // check, unlike the ISD path. A value that reads as null makes
                                    // parseDouble throw, which sends the whole load to the retry
                                    // panel.
                                    int count = Integer.parseInt(row.getString("totalInvoice"));
                                    Double salesvalue = Double.parseDouble(row.getString("salesValue"));
                                    int uplaodedtogstn = Integer.parseInt(row.getString("uplaodedToGSTN"));
                                    Double integrated = Double.parseDouble(row.getString("igstVal"));
                                    Double central = Double.parseDouble(row.getString("cgstVal"));
                                    Double state = Double.parseDouble(row.getString("sgstVal"));
                                    Double cess = Double.parseDouble(row.getString("cessVal"));
                                    Double taxableValue = Double.parseDouble(row.getString("taxVal"));
                                    Double itc = Double.parseDouble(row.getString("totalItc"));

                                    // Counts and uploaded counts always add, whatever the type, so
                                    // credit notes raise the invoice count even though their
                                    // amounts lower the totals.
                                    totalInvoice += count;
                                    totalUploaded += uplaodedtogstn;
                                    // Only cnr, cnur and cnra reduce the totals; the dn and rv
                                    // types add like invoices. Example: B2B sales 5000 and cnr
                                    // sales 1000 leave a sales total of 4000.
                                    if (row.getString("invoiceType").equalsIgnoreCase("cnr") || row.getString("invoiceType").equalsIgnoreCase("cnur") || row.getString("invoiceType").equalsIgnoreCase("cnra")) {
                                        totalsales -= salesvalue;
                                        totaltaxable -= taxableValue;
                                        totalitc -= itc;
                                        double totalintegrated = integrated;
                                        double totalcentral = central;
                                        double totalstate = state;
                                        double totalcess = cess;
                                        // rowtax sums the four tax heads of this row alone. For
                                        // example, IGST 180, CGST 0, SGST 0 and cess 10 give 190.
                                        double rowtax = totalintegrated + totalcentral + totalstate + totalcess;

                                        // The strip's tax total moves by the same four heads, here
                                        // downward.
                                        totaltax -= (integrated + central + state + cess);
                                        // The stored row keeps positive amounts even for credit
                                        // notes, because the merge step below applies the sign
                                        // again per family. The sixth and seventh constructor
                                        // arguments carry this row's tax and its ITC.
                                        Returns returns = new Returns(row.getString("invoiceType"), invName,
                                                String.valueOf(count), String.valueOf(salesvalue), String.valueOf(taxableValue),
                                                String.valueOf(rowtax), String.valueOf(itc), "", "");
                                        CommonConstants.returnGSTR2list.add(returns);
                                    } else {

                                        totalsales += salesvalue;
                                        totaltaxable += taxableValue;
                                        totalitc += itc;
                                        double totalintegrated = integrated;
                                        double totalcentral = central;
                                        double totalstate = state;
                                        double totalcess = cess;
                                        double rowtax = totalintegrated + totalcentral + totalstate + totalcess;

                                        // Same bookkeeping as the credit branch, with every amount
                                        // added.
                                        totaltax += (integrated + central + state + cess);
                                        Returns returns = new Returns(row.getString("invoiceType"), invName,
                                                String.valueOf(count), String.valueOf(salesvalue), String.valueOf(taxableValue),
                                                String.valueOf(rowtax), String.valueOf(itc), "", "");
                                        CommonConstants.returnGSTR2list.add(returns);
                                    }
                                } else if (row.getString("invoiceType").equalsIgnoreCase("ISD") || row.getString("invoiceType").equalsIgnoreCase("ISDA") || row.getString("invoiceType").equalsIgnoreCase("ISDCN") || row.getString("invoiceType").equalsIgnoreCase("ISDCNA")) {
                                    Double integrated = Double.parseDouble(row.getString("igstVal"));
                                    Double central = Double.parseDouble(row.getString("cgstVal"));
                                    Double state = Double.parseDouble(row.getString("sgstVal"));
                                    Double cess = Double.parseDouble(row.getString("cessVal"));

                                    // Only rowtax is computed for ISD. The other amounts go
                                    // through Helper.nullcheckDouble before parsing, while the
                                    // four tax heads are parsed directly.
                                    Double rowtax = integrated + central + state + cess;
                                    if (row.getString("invoiceType").equalsIgnoreCase("ISD")) {
                                        // The count text is copied from the reply as given, and
                                        // the ISD tile later parses it back from the view.
                                        isd_total_invoice_count.setText(row.getString("totalInvoice"));
                                        isd_total_sales_price.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("salesValue")))));
                                        isd_total_taxable_price.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("taxVal")))));
                                        isd_total_taxes_price.setText("\u20B9" + Helper.formatAmount(rowtax));
                                        isd_total_itc_available.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("totalItc")))));
                                    } else if (row.getString("invoiceType").equalsIgnoreCase("ISDA")) {
                                        isda_total_invoice_count.setText(row.getString("totalInvoice"));
                                        isda_total_sales_price.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("salesValue")))));
                                        isda_total_taxable_price.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("taxVal")))));
                                        isda_total_taxes_price.setText("\u20B9" + Helper.formatAmount(rowtax));
                                        isda_total_itc_available.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("totalItc")))));

                                    } else if (row.getString("invoiceType").equalsIgnoreCase("ISDCN")) {
                                        isdcn_total_invoice_count.setText(row.getString("totalInvoice"));
                                        isdcn_total_sales_price.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("salesValue")))));
                                        isdcn_total_taxable_price.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("taxVal")))));
                                        isdcn_total_taxes_price.setText("\u20B9" + Helper.formatAmount(rowtax));
                                        isdcn_total_itc_available.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("totalItc")))));

                                    } else if (row.getString("invoiceType").equalsIgnoreCase("ISDCNA")) {
                                        isdcna_total_invoice_count.setText(row.getString("totalInvoice"));
                                        isdcna_total_sales_price.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("salesValue")))));
                                        isdcna_total_taxable_price.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("taxVal")))));
                                        isdcna_total_taxes_price.setText("\u20B9" + Helper.formatAmount(rowtax));
                                        isdcna_total_itc_available.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("totalItc")))));
                                    }
                                }
                            }

                            // Second pass. Rows outside the three note families move to arr
                            // unchanged. Each family's rows fold into a single row, so the display
                            // loop sees at most one cnr, one cnur and one cnra entry.
                            ArrayList<Returns> arr = new ArrayList<>();
                            // One count and four sums per family. The intg and cent sums collect
                            // the values read back through getTotalIntvalue and getTotalCenvalue,
                            // and the merged row passes them again in the sixth and seventh
                            // argument slots.
                            int cnrcount = 0, cnurcount = 0, cnracount = 0;
                            double cnrsales = 0, cnrtaxable = 0, cnrintg = 0, cnrcent = 0;
                            double cnursales = 0, cnurtaxable = 0, cnurintg = 0, cnurcent = 0;
                            double cnrasales = 0, cnrataxable = 0, cnraintg = 0, cnracent = 0;

                            for (int i = 0; i < CommonConstants.returnGSTR2list.size(); i++) {
                                // In each family the dn row adds and the cn and rv rows subtract,
                                // while every count adds. Example: cnr sales 1000, dnr 300 and rvr
                                // 200 give cnrsales of -900.
                                if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("cnr") || CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("dnr") || CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("rvr")) {
                                    cnrcount += Integer.parseInt(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());
                                    if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("dnr")) {
                                        cnrsales += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                        cnrtaxable += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                        cnrintg += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                        cnrcent += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());
                                    } else {
                                        cnrsales -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                        cnrtaxable -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                        cnrintg -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                        cnrcent -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());
                                    }

                                } else if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("cnur") || CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("dnur") || CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("rvur")) {
                                    cnurcount += Integer.parseInt(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());
                                    if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("dnur")) {
                                        cnursales += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                        cnurtaxable += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                        cnurintg += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                        cnurcent += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());
                                    } else {
                                        cnursales -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                        cnurtaxable -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                        cnurintg -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                        cnurcent -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());
                                    }
                                } else if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("cnra") || CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("dnra") || CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("rvra")) {
                                    cnracount += Integer.parseInt(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());
                                    if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("dnra")) {
                                        cnrasales += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                        cnrataxable += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                        cnraintg += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                        cnracent += Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());
                                    } else {
                                        cnrasales -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                        cnrataxable -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                        cnraintg -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                        cnracent -= Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());
                                    }
                                } else {
                                    // Other types keep their relative order from the reply, and
                                    // the merged family rows are appended after them.
                                    arr.add(CommonConstants.returnGSTR2list.get(i));
                                }
                            }

                            // A family whose summed count is zero gets no row, so its tile keeps
                            // the zero placeholders. The merged row is tagged with the cn type so
                            // the display loop finds it, and its label comes from GSTR2DataNew.
                            if (cnrcount > 0)
                                arr.add(new Returns("cnr", CommonConstants.GSTR2DataNew[2], String.valueOf(cnrcount), String.valueOf(cnrsales), String.valueOf(cnrtaxable), String.valueOf(cnrintg), String.valueOf(cnrcent), "", ""));
                            if (cnurcount > 0)
                                arr.add(new Returns("cnur", CommonConstants.GSTR2DataNew[3], String.valueOf(cnurcount), String.valueOf(cnursales), String.valueOf(cnurtaxable), String.valueOf(cnurintg), String.valueOf(cnurcent), "", ""));
                            if (cnracount > 0)
                                arr.add(new Returns("cnra", CommonConstants.GSTR2DataNew[9], String.valueOf(cnracount), String.valueOf(cnrasales), String.valueOf(cnrataxable), String.valueOf(cnraintg), String.valueOf(cnracent), "", ""));
                            // The shared list is replaced once more, now holding arr's rows in
                            // arr's order.
                            CommonConstants.returnGSTR2list = new ArrayList<>();

                            for (int i = 0; i < arr.size(); i++) {
                                CommonConstants.returnGSTR2list.add(arr.get(i));
                            }

                            // at and txpd rows go into a separate shared list built from
                            // summaryAtTxpd. Rows of any other type in that array are ignored.
                            CommonConstants.returnGSTR2Otherlist = new ArrayList<>();
                            CommonConstants.returnGSTR2Otherlist.clear();

                            JSONArray otherdetails = res.getJSONArray("summaryAtTxpd");
                            for (int i = 0; i < otherdetails.length(); i++) {
                                JSONObject row = otherdetails.getJSONObject(i);
                                if (row.getString("invoiceType").equalsIgnoreCase("at") || row.getString("invoiceType").equalsIgnoreCase("txpd")) {
                                    String invName = "";
                                    if (row.getString("invoiceType").equalsIgnoreCase("at"))
                                        invName = CommonConstants.GSTR2DataNew[6];
                                    else if (row.getString("invoiceType").equalsIgnoreCase("txpd"))
                                        invName = CommonConstants.GSTR2DataNew[7];

                                    // This array uses its own keys: count, grosadtax and totaltax.
                                    // The taxable argument is fixed at 0 and the constructor takes
                                    // six values here.
                                    int count = Integer.parseInt(row.getString("count"));
                                    Double grosvalue = Double.parseDouble(row.getString("grosadtax"));
                                    Double taxvalue = Double.parseDouble(row.getString("totaltax"));
                                    Returns returns = new Returns(row.getString("invoiceType"), invName,
                                            String.valueOf(count), String.valueOf(grosvalue), "0", String.valueOf(taxvalue));
                                    CommonConstants.returnGSTR2Otherlist.add(returns);
                                }
                            }

                            // The strip shows the first-pass totals. For example, 12 invoices with
                            // 9 uploaded shows 3 remaining.
                            total_invoice.setText(String.valueOf(totalInvoice));
                            total_uploaded.setText(String.valueOf(totalUploaded));
                            remaining.setText(String.valueOf(totalInvoice - totalUploaded));
                            sales_value.setText("\u20B9" + Helper.formatAmount(totalsales));
                            taxable_value.setText("\u20B9" + Helper.formatAmount(totaltaxable));
                            tax_value.setText("\u20B9" + Helper.formatAmount(totaltax));
                            itc_value.setText("\u20B9" + Helper.formatAmount(totalitc));

                            // Display loop over the rebuilt list; each recognised tag writes its
                            // group's five views. The taxes view shows getTotalIntvalue and the
                            // ITC view shows getTotalCenvalue of the row.
                            for (int i = 0; i < CommonConstants.returnGSTR2list.size(); i++) {
                                if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("B2B")) {
                                    b2b_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());

                                    Double sales = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                    Double taxable = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                    Double integrated = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                    Double central = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());

                                    b2b_total_sales_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    b2b_total_taxable_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                    b2b_total_taxes_price.setText("\u20B9" + Helper.formatAmount(integrated));
                                    b2b_total_itc_available.setText("\u20B9" + Helper.formatAmount(central));
                                } else if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("B2BUR")) {
                                    b2bur_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());

                                    Double sales = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                    Double taxable = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                    Double integrated = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                    Double central = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());

                                    b2bur_total_sales_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    b2bur_total_taxable_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                    b2bur_total_taxes_price.setText("\u20B9" + Helper.formatAmount(integrated));
                                    b2bur_total_itc_available.setText("\u20B9" + Helper.formatAmount(central));
                                } else if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("cnr")) {
                                    cdr_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());

                                    Double sales = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                    Double taxable = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                    Double integrated = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                    Double central = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());

                                    cdr_total_sales_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    cdr_total_taxable_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                    cdr_total_taxes_price.setText("\u20B9" + Helper.formatAmount(integrated));
                                    cdr_total_itc_available.setText("\u20B9" + Helper.formatAmount(central));
                                } else if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("cnur")) {
                                    cdnur_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());

                                    Double sales = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                    Double taxable = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                    Double integrated = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                    Double central = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());

                                    cdnur_total_sales_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    cdnur_total_taxable_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                    cdnur_total_taxes_price.setText("\u20B9" + Helper.formatAmount(integrated));
                                    cdnur_total_itc_available.setText("\u20B9" + Helper.formatAmount(central));
                                } else if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("IMPG")) {
                                    impg_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());

                                    Double sales = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                    Double taxable = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                    Double integrated = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                    Double central = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());

                                    impg_total_sales_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    impg_total_taxable_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                    impg_total_taxes_price.setText("\u20B9" + Helper.formatAmount(integrated));
                                    impg_total_itc_available.setText("\u20B9" + Helper.formatAmount(central));
                                } else if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("IMPS")) {
                                    imps_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());

                                    Double sales = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                    Double taxable = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                    Double integrated = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                    Double central = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());

                                    imps_total_sales_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    imps_total_taxable_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                    imps_total_taxes_price.setText("\u20B9" + Helper.formatAmount(integrated));
                                    imps_total_itc_available.setText("\u20B9" + Helper.formatAmount(central));
                                } else if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("B2BA")) {
                                    b2ba_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());

                                    Double sales = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                    Double taxable = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                    Double integrated = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                    Double central = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());

                                    b2ba_total_sales_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    b2ba_total_taxable_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                    b2ba_total_taxes_price.setText("\u20B9" + Helper.formatAmount(integrated));
                                    b2ba_total_itc_available.setText("\u20B9" + Helper.formatAmount(central));
                                } else if (CommonConstants.returnGSTR2list.get(i).getInvType().equalsIgnoreCase("cnra")) {
                                    cdra_total_invoice_count.setText(CommonConstants.returnGSTR2list.get(i).getTotalCountInvoice());

                                    Double sales = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalSalesInvoice());
                                    double taxable = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalTaxableInvoice());
                                    Double integrated = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalIntvalue());
                                    double central = Double.parseDouble(CommonConstants.returnGSTR2list.get(i).getTotalCenvalue());

                                    cdra_total_sales_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    cdra_total_taxable_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                    cdra_total_taxes_price.setText("\u20B9" + Helper.formatAmount(integrated));
                                    cdra_total_itc_available.setText("\u20B9" + Helper.formatAmount(central));
                                }
                            }

                            // For at and txpd only the count, gross value and tax are shown; the
                            // tax comes from getTotalTaxvalue.
                            for (int i = 0; i < CommonConstants.returnGSTR2Otherlist.size(); i++) {
                                if (CommonConstants.returnGSTR2Otherlist.get(i).getInvType().equalsIgnoreCase("at")) {
                                    at_total_invoice_count.setText(CommonConstants.returnGSTR2Otherlist.get(i).getTotalCountInvoice());
                                    Double sales = Double.parseDouble(CommonConstants.returnGSTR2Otherlist.get(i).getTotalSalesInvoice());
                                    Double taxable = Double.parseDouble(CommonConstants.returnGSTR2Otherlist.get(i).getTotalTaxvalue());

                                    at_total_gross_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    at_total_taxes_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                } else if (CommonConstants.returnGSTR2Otherlist.get(i).getInvType().equalsIgnoreCase("txpd")) {
                                    txpd_total_invoice_count.setText(CommonConstants.returnGSTR2Otherlist.get(i).getTotalCountInvoice());
                                    double sales = Double.parseDouble(CommonConstants.returnGSTR2Otherlist.get(i).getTotalSalesInvoice());
                                    double taxable = Double.parseDouble(CommonConstants.returnGSTR2Otherlist.get(i).getTotalTaxvalue());

                                    txpd_total_gross_price.setText("\u20B9" + Helper.formatAmount(sales));
                                    txpd_total_taxes_price.setText("\u20B9" + Helper.formatAmount(taxable));
                                }
                            }

                            // Only the first element of nilSummary, hsnSummary and itcSummary is
                            // read. An empty array throws and sends the load to the retry panel.
                            JSONObject nill_summary = res.getJSONArray("nilSummary").getJSONObject(0);

                            // getString returns the text null for a JSON null, so that spelling is
                            // checked before parsing and shown as zero.
                            if (nill_summary.getString("nillrated").equalsIgnoreCase("null"))
                                total_nil_value.setText("\u20B9" + "0");
                            else {
                                double nillrased = Double.parseDouble(nill_summary.getString("nillrated"));
                                total_nil_value.setText("\u20B9" + Helper.formatAmount(nillrased));
                            }
                            // The exempted, nongst and composite fields get the same null-to-zero
                            // treatment, each on its own.
                            if (nill_summary.getString("exempted").equalsIgnoreCase("null"))
                                total_nil_exempted.setText("\u20B9" + "0");
                            else {
                                double exampted = Double.parseDouble(nill_summary.getString("exempted"));
                                total_nil_exempted.setText("\u20B9" + Helper.formatAmount(exampted));
                            }

                            if (nill_summary.getString("nongst").equalsIgnoreCase("null"))
                                total_nil_nonGST.setText("\u20B9" + "0");
                            else {
                                double nongst = Double.parseDouble(nill_summary.getString("nongst"));
                                total_nil_nonGST.setText("\u20B9" + Helper.formatAmount(nongst));
                            }

                            if (nill_summary.getString("composite").equalsIgnoreCase("null"))
                                composite_nil_supplies.setText("\u20B9" + "0");
                            else {
                                double composite = Double.parseDouble(nill_summary.getString("composite"));
                                composite_nil_supplies.setText("\u20B9" + Helper.formatAmount(composite));
                            }

                            JSONObject hsn_summary = res.getJSONArray("hsnSummary").getJSONObject(0);

                            // A null totalRecord and a zero totalRecord both reset the four HSN
                            // views. Only a non-zero count reads invoiceValue, totaltaxVal and
                            // totalTaxAmt.
                            if (hsn_summary.getString("totalRecord").equalsIgnoreCase("null")) {
                                total_hsn_invoice_count.setText("0");
                                total_hsn_taxes_price.setText("\u20B9" + "0");
                                total_hsn_sales_price.setText("\u20B9" + "0");
                                total_hsn_taxable_price.setText("\u20B9" + "0");
                                total_hsn_taxes_price.setText("\u20B9" + "0");
                            } else {
                                // totalRecord is parsed as a double only for the zero test. The
                                // count view then shows the raw text, which the HSN tile parses
                                // later.
                                double hsntotal = Double.parseDouble(hsn_summary.getString("totalRecord"));
                                if (hsntotal != 0) {
                                    total_hsn_invoice_count.setText(hsn_summary.getString("totalRecord"));
                                    double hsntotalinvvalue = Double.parseDouble(hsn_summary.getString("invoiceValue"));
                                    double hsntotaltaxvalue = Double.parseDouble(hsn_summary.getString("totaltaxVal"));
                                    double hsntotaltax = Double.parseDouble(hsn_summary.getString("totalTaxAmt"));
                                    total_hsn_sales_price.setText("\u20B9" + Helper.formatAmount(hsntotalinvvalue));
                                    total_hsn_taxable_price.setText("\u20B9" + Helper.formatAmount(hsntotaltaxvalue));
                                    total_hsn_taxes_price.setText("\u20B9" + Helper.formatAmount(hsntotaltax));
                                } else {
                                    total_hsn_invoice_count.setText("0");
                                    total_hsn_taxes_price.setText("\u20B9" + "0");
                                    total_hsn_sales_price.setText("\u20B9" + "0");
                                    total_hsn_taxable_price.setText("\u20B9" + "0");
                                    total_hsn_taxes_price.setText("\u20B9" + "0");
                                }
                            }

                            // Each ITC head is checked separately, so one null head shows zero
                            // while the others still show their amounts.
                            JSONObject itc_summary = res.getJSONArray("itcSummary").getJSONObject(0);

                            if (itc_summary.getString("totalInt").equalsIgnoreCase("null"))
                                itc_total_igst_price.setText("\u20B9" + "0");
                            else {
                                double totalInt = Double.parseDouble(itc_summary.getString("totalInt"));
                                itc_total_igst_price.setText("\u20B9" + Helper.formatAmount(totalInt));
                            }
                            if (itc_summary.getString("totalcentral").equalsIgnoreCase("null"))
                                itc_total_cgst_price.setText("\u20B9" + "0");
                            else {
                                double totalcentral = Double.parseDouble(itc_summary.getString("totalcentral"));
                                itc_total_cgst_price.setText("\u20B9" + Helper.formatAmount(totalcentral));
                            }
                            if (itc_summary.getString("totalstate").equalsIgnoreCase("null"))
                                itc_total_sugst_price.setText("\u20B9" + "0");
                            else {
                                double totalstate = Double.parseDouble(itc_summary.getString("totalstate"));
                                itc_total_sugst_price.setText("\u20B9" + Helper.formatAmount(totalstate));
                            }
                            if (itc_summary.getString("totalcess").equalsIgnoreCase("null"))
                                itc_total_cess_price.setText("\u20B9" + "0");
                            else {
                                double totalcess = Double.parseDouble(itc_summary.getString("totalcess"));
                                itc_total_cess_price.setText("\u20B9" + Helper.formatAmount(totalcess));
                            }

                            // Reached only if every section parsed. After any exception above,
                            // the retry panel is shown instead of the summary.
                            full_view.setVisibility(View.VISIBLE);
                            rr_full_view.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            // A parsing failure is reported to the crash and analytics helpers and
                            // logged. It then becomes the retry panel with the server-error
                            // message.
                            Helper.sendCrashReportDetails(GSTR2SummaryActivity.this, e.getMessage(), e.getStackTrace());
                            AppController.getInstance().trackException(e);
                            Helper.log(TAG, "Error " + CommonConstants.GETGSTR1SUMMARY + " :" + e);
                            e.printStackTrace();
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                        }
                    } finally {
                        // Runs after both the success path and the catch; the isShowing check
                        // skips a dialog that is already gone.
                        if (getGSTR2SummaryProgressDialog.isShowing())
                            getGSTR2SummaryProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley failures land here instead of in onResponse. The dialog is closed and
                    // the retry panel shown before the message is chosen.
                    try {
                        if (getGSTR2SummaryProgressDialog.isShowing())
                            getGSTR2SummaryProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // The message depends on the error class. ParseError shares the network
                        // message, and an error of any other class leaves list with its earlier
                        // text.
                        if (error instanceof NetworkError)
                            list.setText(getResources().getString(R.string.networkError));
                        else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A ServerError also opens a popup keyed by the HTTP status code of
                            // the response.
                            Helper.errorCodePopup(GSTR2SummaryActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError)
                            list.setText(getResources().getString(R.string.authFailureError));
                        else if (error instanceof ParseError)
                            list.setText(getResources().getString(R.string.networkError));
                        else if (error instanceof TimeoutError)
                            list.setText(getResources().getString(R.string.timeoutError));
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        // Anything thrown while building the message is reported and logged rather
                        // than passed on.
                        Helper.sendCrashReportDetails(GSTR2SummaryActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Volley calls this while sending the request, and the header map comes from
                // AppController.addHeaders each time.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    Map<String, String> headers = AppController.addHeaders();

                    return headers;
                }

            };
            // The request runs asynchronously. This method returns at once, and the dialog stays
            // up until a callback closes it.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline: nothing is queued, so the dialog is closed here and the retry panel shows
            // the no-internet message. The retry button repeats the whole check.
            if (getGSTR2SummaryProgressDialog.isShowing())
                getGSTR2SummaryProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Sets up the window and action bar, binds the views and fills the header from the shared
     * selection. It then wires the date watcher, the retry button and every tile. ButterKnife.bind
     * must run before any bound view is touched, and the watcher must be registered before the
     * date text is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr2_summary);

        // Status bar colouring: translucency is cleared on KitKat and later, and from Lollipop the
        // window draws its own bar background in colorPrimaryDark.
        Window w = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // The up arrow shown here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));

        // activity must be set before any tile can be tapped, since every tile builds its intent
        // from it.
        activity = this;
        // Binding runs after setContentView, which supplies the views, and before the first use of
        // any bound field below.
        ButterKnife.bind(this);

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // type stays empty until the first load names the return period.
        type.setText("");

        // Tapping the date hands the view to Helper.dateMaxConvert. Any text that ends up in the
        // view is picked up by the watcher below.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(GSTR2SummaryActivity.this, date);
            }
        });

        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Parses text in the form month name, space, year, as written by onCreate and
            // onResume. It then sets the shared month and year and starts a load for them.
            @Override
            public void afterTextChanged(Editable s) {
                String val = String.valueOf(s);
                String[] strDate = new String[2];
                if (!val.equalsIgnoreCase("")) {
                    strDate = val.split(" ");
                }

                // The month is matched against months_all, ignoring case. A match at index a means
                // month a + 1, so the first entry is month 1. If nothing matches,
                // CommonConstants.month keeps its earlier value.
                for (int a = 0; a < CommonConstants.months_all.length; a++) {
                    if (CommonConstants.months_all[a].equalsIgnoreCase(strDate[0])) {
                        CommonConstants.month = a + 1;
                        break;
                    }
                }
                // The year is the second space-separated part and is stored as the shared
                // CommonConstants.year used by every later load.
                CommonConstants.year = Integer.valueOf(strDate[1]);
                returnMonth = String.valueOf(CommonConstants.month);
                // Pads to two digits, e.g. 7 becomes 07, the form sent as financialMonth and
                // reused by retry.
                if (returnMonth.length() == 1)
                    returnMonth = "0" + returnMonth;

                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);

                // Storing the parsed period lets onResume skip a reload when nothing changed.
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;

                // type shows the period name derived from the month number, followed by the year.
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);

                // Every text change triggers a full reload, even when the same month is set again.
                getGSTR2InvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        // The watcher is registered above before this call, so setting the text here triggers the
        // first load. Before any month is picked (month 0) the screen waits for the month picker.
        if (CommonConstants.month > 0)
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));

        // Repeats the last load with the stored two-digit month and the shared year; the user
        // GSTIN and company id are read again.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTR2InvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        // Each tile reads its count back from its view, so the check reflects the last fill or the
        // zero placeholder.
        rl_GSTR_b2b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = b2b_total_invoice_count.getText().toString();

                // Helper.nullcheckInt runs on the text before parsing, and only a count above zero
                // opens the detail screen.
                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("B2B Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    // The type extra tells GSTR2InvoiceActivity which invoice type to list; here
                    // it is the single B2B type.
                    bundle.putString("type", "B2B");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // The B2BUR tile works like B2B and passes its own type.
        rl_GSTR_b2bur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = b2bur_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("B2BUR Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "B2BUR");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Gated on the merged cnr count, which sums the cnr, dnr and rvr counts.
        rl_GSTR_cdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = cdr_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("CDR Registered Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    // The cdr tile passes all three family types joined by commas, matching the
                    // merge that folded them into one row.
                    bundle.putString("type", "cnr,dnr,rvr");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Gated on the merged cnur count.
        rl_GSTR_cdnur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = cdnur_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("CDR UnRegistered Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the unregistered family as one comma-joined type string.
                    bundle.putString("type", "cnur,dnur,rvur");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // The import tiles pass the single IMPG or IMPS type.
        rl_GSTR_impg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = impg_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("IMPG Registered Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "IMPG");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        rl_GSTR_imps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = imps_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("IMPS Registered Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "IMPS");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Gated on the B2BA count from the display loop.
        rl_GSTR_b2ba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = b2ba_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("B2BA Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "B2BA");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Gated on the merged cnra count.
        rl_GSTR_cdra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = cdra_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("CDR Registered Amendment Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the amendment family as one comma-joined type string.
                    bundle.putString("type", "cnra,dnra,rvra");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // The ISD tiles are gated on count text copied from the reply as given, so it is parsed
        // here as it arrived.
        rl_GSTR_isd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = isd_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("ISD Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "ISD");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Same gate as the ISD tile, on the ISDA count.
        rl_GSTR_isda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = isda_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("ISDA Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "ISDA");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Same gate, on the ISDCN count.
        rl_GSTR_isdcn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = isdcn_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("ISDCN Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "ISDCN");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Same gate, on the ISDCNA count.
        rl_GSTR_isdcna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = isdcna_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("ISDCNA Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "ISDCNA");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // The at and txpd tiles open GSTR2OtherDetailActivity instead of the invoice list, and
        // their counts come from returnGSTR2Otherlist.
        rl_GSTR_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = at_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("AT Registered Button", getResources().getString(R.string.BUTTON), TAG);

                    // The type extra is the lower-case tag that the summaryAtTxpd rows use.
                    Intent intent = new Intent(activity, GSTR2OtherDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "at");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Same pattern as the at tile, for txpd.
        rl_GSTR_txpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = txpd_total_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("TXPD Registered Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, GSTR2OtherDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "txpd");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        // Opens the nil-rated screen with no count check and no extras.
        rl_GSTR_Nil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Nil Rated Button", getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(activity, Gstr2NilRatedActivity.class);
                activity.startActivity(intent);
            }
        });

        rl_GSTR_hsn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gated on the count written by the HSN block, which is zero when totalRecord is
                // null or zero.
                String data = total_hsn_invoice_count.getText().toString();

                if (Integer.parseInt(Helper.nullcheckInt(data)) > 0) {
                    AppController.getInstance().trackEvent("HSN Button", getResources().getString(R.string.BUTTON), TAG);

                    Intent intent = new Intent(activity, Gstr2HsnSummaryActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // Opens the ITC screen with no count check and no extras.
        rl_GSTR_Itc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("ITC Button", getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(activity, GSTR2ITCReversalActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Only the home arrow is handled, by finishing the activity, and false is returned in every
     * case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return false;
    }

    /**
     * Reloads when the shared month or year differs from the last load, e.g. after another screen
     * changed the period. Setting the date text fires the watcher, which runs the load and updates
     * oldmonth and oldyear.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AppController.getInstance().trackScreenView(TAG);
        // If onCreate already loaded month M, oldmonth already equals M on the first resume, so no
        // second load starts.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
