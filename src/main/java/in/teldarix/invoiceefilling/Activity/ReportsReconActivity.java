/*
 * Shows a monthly tax reconciliation summary: the month text in the date view drives two chained
 * GET requests, and their results are summed into many double and int fields and written into
 * TextViews. The date TextWatcher parses the month and year into CommonConstants, clears the
 * getItc totals with resetData and calls getItc, whose success handler calls
 * getReconciliationReport. The second handler reads counts and totals the first one filled in, so
 * the two must run in that order. Rows A to J, the ITC row and the M and P differences are derived
 * in the second handler, and full_view is shown only after it completes without an exception. Each
 * summary tile opens ReportsReconGSTR2AActivity with a Type extra, and the per-invoice rows are
 * kept in the shared CommonConstants.mismatchReportList.
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportsReconActivity extends AppCompatActivity {

    /**
     * Used as the log tag, as the screen name passed to trackScreenView in onResume, and as the
     * last argument of every trackEvent call in this class.
     */
    private final String TAG = ReportsReconActivity.class.getSimpleName();
    private TextView actionbarTittle;
    private Toolbar toolbar;
    private ImageView navbutton;
    /**
     * Spinner dialogs, one for each request. Each request method creates a new non-cancelable
     * instance before it starts, and the success, error and offline paths of that request dismiss
     * it.
     */
    private AlertDialog getGstr2ASessionProgressDialog, getITCSessionProgressDialog;

    /**
     * Retry panel. It is shown when a request fails or the device is offline, and list carries the
     * message for the user.
     */
    private RelativeLayout rr_NoConnection;
    private TextView list;
    private Button btnRetry;
    /**
     * full_view wraps the whole report. Both request methods hide it when they start, and only the
     * successful end of getReconciliationReport shows it again, so the user never sees half-filled
     * totals.
     */
    private LinearLayout full_view, report, a_dropdown, e_dropdown, e_summary_detail, j_dropdown, j_summary_detail;
    private ImageView e_image, j_image;
    private LinearLayout match_data, mismatch_data, inGS_notAb_data, inAb_notGS_data, inPR_IMPS_data, inPR_IMPG_data;
    private LinearLayout invoiceList, inPR_B2BUR_data;
    private TextView recon_period, m_heading, p_heading;
    private TextView a_heading, a_invoices, a_igst, a_cgst, a_sgst, a_excess, a_total_tax;
    private TextView b_invoices, b_igst, b_cgst, b_sgst, b_excess, b_total_tax;
    private TextView c_invoices, c_igst, c_cgst, c_sgst, c_excess, c_total_tax;
    private TextView d_invoices, d_igst, d_cgst, d_sgst, d_excess, d_total_tax;
    private TextView e_heading, abcd_invoices, abcd_igst, abcd_cgst, abcd_sgst, abcd_excess, abcd_total_tax;
    private TextView f_invoices, f_igst, f_cgst, f_sgst, f_excess, f_total_tax;
    private TextView g_invoices, g_igst, g_cgst, g_sgst, g_excess, g_total_tax;
    private TextView h_invoices, h_igst, h_cgst, h_sgst, h_excess, h_total_tax;
    private TextView i_invoices, i_igst, i_cgst, i_sgst, i_excess, i_total_tax;
    private TextView j_heading, efghi_invoices, efghi_igst, efghi_cgst, efghi_sgst, efghi_excess, efghi_total_tax;
    private TextView itc_igst, itc_cgst, itc_sgst, itc_excess, itc_total_tax;
    private TextView gov_open_igst, gov_open_cgst, gov_open_sgst, gov_open_excess, gov_open_total_tax;
    private TextView gov_igst, gov_cgst, gov_sgst, gov_excess, gov_total_tax;
    private TextView gov_close_igst, gov_close_cgst, gov_close_sgst, gov_close_excess, gov_close_total_tax;
    private TextView con_open_igst, con_open_cgst, con_open_sgst, con_open_excess, con_open_total_tax;
    private TextView con_igst, con_cgst, con_sgst, con_excess, con_total_tax;
    private TextView con_close_igst, con_close_cgst, con_close_sgst, con_close_excess, con_close_total_tax;
    private TextView match_total, match_invoice_total, match_taxable_total;
    private TextView mismatch_total, mismatch_gstr_invoice_total, mismatch_gstr_taxable_total, mismatch_pr_invoice_total, mismatch_pr_taxable_total;
    private TextView inGS_notAb_total, inGS_notAb_invoice_total, inGS_notAb_taxable_total;
    private TextView inAb_notGS_total, inAb_notGS_invoice_total, inAb_notGS_taxable_total;
    private TextView inPR_B2BUR_total, inPR_B2BUR_invoice_total, inPR_B2BUR_taxable_total;
    private TextView inPR_IMPS_total, inPR_IMPS_invoice_total, inPR_IMPS_taxable_total;
    private TextView inPR_IMPG_total, inPR_IMPG_invoice_total, inPR_IMPG_taxable_total;

    //Caliculations
    //IMPG
    private double impg_total_invoice = 0.00;
    /**
     * Totals for the "img" array of the ITC response, feeding row I. Like the other
     * *_total_taxable fields filled in getItc, impg_total_taxable holds the sum of the four tax
     * heads, not a taxable value.
     */
    private double impg_total_igst = 0.00;
    private double impg_total_cgst = 0.00;
    private double impg_total_sgst = 0.00;
    private double impg_total_cess = 0.00;
    private double impg_total_taxable = 0.00;

    //IMPS
    private double imps_total_invoice = 0.00;
    /**
     * Totals for the "imps" array, feeding row H and the IMPS tile.
     */
    private double imps_total_igst = 0.00;
    private double imps_total_cgst = 0.00;
    private double imps_total_sgst = 0.00;
    private double imps_total_cess = 0.00;
    private double imps_total_taxable = 0.00;

    //B2BUR
    private double b2bur_total_invoice = 0.00;
    /**
     * Totals for the "unregister" array. They are added into row G together with the
     * reverse-charge purchase-register-only amounts.
     */
    private double b2bur_total_igst = 0.00;
    private double b2bur_total_cgst = 0.00;
    private double b2bur_total_sgst = 0.00;
    private double b2bur_total_cess = 0.00;
    private double b2bur_total_taxable = 0.00;

    //ITC
    private double itc_total_igst = 0.00;
    /**
     * Sums of the "itc" array. They are shown in the ITC row and are the minuend of both
     * differences: M is ITC minus E, and P is ITC minus J.
     */
    private double itc_total_cgst = 0.00;
    private double itc_total_sgst = 0.00;
    private double itc_total_cess = 0.00;
    private double itc_total_taxable = 0.00;

    //GOV_OPENING
    private double gov_open_total_invoice = 0.00;
    /**
     * Opening balances from "openingBalance" rows whose type is GSTR2A. They are added to M to
     * give its closing row.
     */
    private double gov_open_total_igst = 0.00;
    private double gov_open_total_cgst = 0.00;
    private double gov_open_total_sgst = 0.00;
    private double gov_open_total_cess = 0.00;
    private double gov_open_total_taxable = 0.00;

    //CON_OPENING
    private double con_open_total_invoice = 0.00;
    /**
     * Opening balances from "openingBalance" rows whose type is Purchase. They are added to P to
     * give its closing row.
     */
    private double con_open_total_igst = 0.00;
    private double con_open_total_cgst = 0.00;
    private double con_open_total_sgst = 0.00;
    private double con_open_total_cess = 0.00;
    private double con_open_total_taxable = 0.00;

    /**
     * Counts every row of the reconciliation response, whatever its status. totalMatched counts
     * only the rows whose status is MATCHED.
     */
    private int totalInvoice = 0;
    private int totalMatched = 0;
    int k = 0;

    //Count
    private int aCount = 0;
    /**
     * Row counters for the report rows named by the same letters. A, B, C and D are raised per
     * reconciliation row by status and reverse-charge flag. F and G are raised for
     * purchase-register-only rows. getItc also adds one to G per unregistered row, and it sets H
     * and I. E and J are sums assigned in getReconciliationReport.
     */
    private int bCount = 0;
    private int cCount = 0;
    private int dCount = 0;
    private int eCount = 0;
    private int fCount = 0;
    private int gCount = 0;
    private int hCount = 0;
    private int iCount = 0;
    private int jCount = 0;
    /**
     * Incremented once for each MATCHED, MISMATCHED or UNMATCHED row. Rows with any other status
     * are not counted here.
     */
    private int all = 0;
    private int matchedCount = 0;
    private int mismatchedCount = 0;
    /**
     * Counts UNMATCHED rows that have purchase-register data but no GSTR2A data (inAbnotGs), and
     * UNMATCHED rows that fall into the else branch (inGsnotAb).
     */
    private int inAbnotGs = 0;
    private int inGsnotAb = 0;
    /**
     * Filled by the loop over mismatchReportList at the end of the reconciliation handler. It sums
     * the invoice value and the tax-head total for each side over every row.
     */
    private double totalGInvoice = 0.00;
    private double totalPInvoice = 0.00;
    private double totalGTaxable = 0.00;
    private double totalPTaxable = 0.00;

    //Matched Document
    private double matchedGTax = 0.00;
    /**
     * GSTR2A (G) and purchase-register (P) tax sums for MATCHED rows that are not reverse charge.
     * The G side is shown as row A. The *Tax fields hold the running sum of the four heads.
     */
    private double matchedGigst = 0.00;
    private double matchedGcgst = 0.00;
    private double matchedGsgst = 0.00;
    private double matchedGcess = 0.00;
    private double matchedPTax = 0.00;
    private double matchedPigst = 0.00;
    private double matchedPcgst = 0.00;
    private double matchedPsgst = 0.00;
    private double matchedPcess = 0.00;

    //Matched Doc Reverse Charge
    private double matchedGTaxR = 0.00;
    /**
     * Reverse-charge counterpart of the matched sums, chosen per side by the gReverseCharge or
     * pReverseCharge flag. The G side goes into row D.
     */
    private double matchedGigstR = 0.00;
    private double matchedGcgstR = 0.00;
    private double matchedGsgstR = 0.00;
    private double matchedGcessR = 0.00;
    private double matchedPTaxR = 0.00;
    private double matchedPigstR = 0.00;
    private double matchedPcgstR = 0.00;
    private double matchedPsgstR = 0.00;
    private double matchedPcessR = 0.00;

    //MisMatch Document
    private double misMatchedGTax = 0.00;
    /**
     * Tax sums for MISMATCHED rows that are not reverse charge. The G side is shown as row C.
     */
    private double misMatchedGigst = 0.00;
    private double misMatchedGcgst = 0.00;
    private double misMatchedGsgst = 0.00;
    private double misMatchedGcess = 0.00;
    private double misMatchedPTax = 0.00;
    private double misMatchedPigst = 0.00;
    private double misMatchedPcgst = 0.00;
    private double misMatchedPsgst = 0.00;
    private double misMatchedPcess = 0.00;

    //MisMatched Doc Reverse Charge
    private double misMatchedGTaxR = 0.00;
    /**
     * Reverse-charge tax sums for MISMATCHED rows. The G side is added into row D.
     */
    private double misMatchedGigstR = 0.00;
    private double misMatchedGcgstR = 0.00;
    private double misMatchedGsgstR = 0.00;
    private double misMatchedGcessR = 0.00;
    private double misMatchedPTaxR = 0.00;
    private double misMatchedPigstR = 0.00;
    private double misMatchedPcgstR = 0.00;
    private double misMatchedPsgstR = 0.00;
    private double misMatchedPcessR = 0.00;

    //In purchase register, not in GSTR2A
    private double prPTax = 0.00;
    /**
     * Tax sums for UNMATCHED rows that exist only in the purchase register. The non-reverse fields
     * feed row F, and the *R fields plus the unregistered totals feed row G.
     */
    private double prPigst = 0.00;
    private double prPcgst = 0.00;
    private double prPsgst = 0.00;
    private final double prPcess = 0.00;
    private double prPTaxR = 0.00;
    private double prPigstR = 0.00;
    private double prPcgstR = 0.00;
    private double prPsgstR = 0.00;
    private double prPcessR = 0.00;

    //GSTR2A Document
    private double gstr2AGTax = 0.00;
    /**
     * GSTR2A tax sums for UNMATCHED rows that take the else branch. The non-reverse fields are row
     * B, and the *R fields below are added into row D.
     */
    private double gstr2AGigst = 0.00;
    private double gstr2AGcgst = 0.00;
    private double gstr2AGsgst = 0.00;
    private double gstr2AGcess = 0.00;
    //GSTR2A Doc Reverse Charge
    private double gstr2AGTaxR = 0.00;
    private double gstr2AGigstR = 0.00;
    private double gstr2AGcgstR = 0.00;
    private double gstr2AGsgstR = 0.00;
    private double gstr2AGcessR = 0.00;

    /**
     * Row D combines reverse-charge G-side sums from matched, mismatched and GSTR2A-only rows.
     */
    private double d_total_igst = 0.00;
    private double d_total_cgst = 0.00;
    private double d_total_sgst = 0.00;
    private double d_total_cess = 0.00;
    private double d_total_taxable = 0.00;

    /**
     * Row E, the sum of rows A, B, C and D.
     */
    private double abcd_total_igst = 0.00;
    private double abcd_total_cgst = 0.00;
    private double abcd_total_sgst = 0.00;
    private double abcd_total_cess = 0.00;
    private double abcd_total_taxable = 0.00;

    /**
     * Row G, reverse-charge purchase-register-only sums plus the unregistered totals from getItc.
     */
    private double g_total_igst = 0.00;
    private double g_total_cgst = 0.00;
    private double g_total_sgst = 0.00;
    private double g_total_cess = 0.00;
    private double g_total_taxable = 0.00;

    /**
     * Row J, the sum of row E and rows F, G, H and I.
     */
    private double efghi_total_igst = 0.00;
    private double efghi_total_cgst = 0.00;
    private double efghi_total_sgst = 0.00;
    private double efghi_total_cess = 0.00;
    private double efghi_total_taxable = 0.00;

    /**
     * Difference M, the ITC totals minus row E.
     */
    private double gov_total_igst = 0.00;
    private double gov_total_cgst = 0.00;
    private double gov_total_sgst = 0.00;
    private double gov_total_cess = 0.00;
    private double gov_total_taxable = 0.00;

    /**
     * Difference P, the ITC totals minus row J.
     */
    private double con_total_igst = 0.00;
    private double con_total_cgst = 0.00;
    private double con_total_sgst = 0.00;
    private double con_total_cess = 0.00;
    private double con_total_taxable = 0.00;

    /**
     * Invoice and taxable amounts per status group, as shown on the summary tiles. For MISMATCHED
     * rows both sides are kept apart. For MATCHED rows only the GSTR2A side is summed.
     */
    private double matchInvoice = 0.00;
    private double matchTaxableInvoice = 0.00;
    private double inGSTRInvoice = 0.00;
    private double inGSTRTaxableInvoice = 0.00;
    private double inPrInvoice = 0.00;
    private double inPrTaxableInvoice = 0.00;
    private double mismatchGInvoice = 0.00;
    private double mismatchPInvoice = 0.00;
    private double mismatchGTaxable = 0.00;
    private double mismatchPTaxable = 0.00;

    /**
     * date holds text in the form "<month name> <year>", and its TextWatcher starts every reload.
     */
    private TextView date, nodate;
    /**
     * Two-digit month sent to both requests, for example "03" for March.
     */
    private String returnMonth = "";
    /**
     * The month and year of the last load. onResume compares them with CommonConstants to tell
     * whether another screen changed the period.
     */
    private int oldmonth, oldyear;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Helper.log(TAG, "Landscape");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Helper.log(TAG, "Potrait");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);

        setContentView(R.layout.activity_recon_reports);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0), so month can index months_all directly
        // below. CommonConstants.month is one-based and is indexed with month - 1 elsewhere.
        final int year = calendar.get(Calendar.YEAR);
        final int month = (calendar.get(Calendar.MONTH));

        Window window = getWindow();
        // Clears the translucent status bar flag on API 19 and up. On API 21 and up, the window
        // draws the system bar background so the status bar can take the reports color.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.reports_green));
        }


        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);

        actionbarTittle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTittle.setText("Reports");

        // The toolbar color is set in code as well, to match the status bar color set above.
        if (Build.VERSION.SDK_INT >= 16) {
            toolbar.setBackgroundColor(this.getResources().getColor(R.color.reports_green));
        }
        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setImageResource(R.drawable.backicon);

        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        list = (TextView) findViewById(R.id.list);

        btnRetry = (Button) findViewById(R.id.btnRetry);
        // The retry panel starts hidden and is shown only by a failed or offline request.
        rr_NoConnection.setVisibility(View.GONE);

        full_view = (LinearLayout) findViewById(R.id.full_view);
        report = (LinearLayout) findViewById(R.id.report);
        invoiceList = (LinearLayout) findViewById(R.id.invoiceList);
        recon_period = (TextView) findViewById(R.id.recon_period);
        a_dropdown = (LinearLayout) findViewById(R.id.a_dropdown);
        e_dropdown = (LinearLayout) findViewById(R.id.e_dropdown);
        e_summary_detail = (LinearLayout) findViewById(R.id.e_summary_detail);
        e_image = (ImageView) findViewById(R.id.e_image);
        j_dropdown = (LinearLayout) findViewById(R.id.j_dropdown);
        j_summary_detail = (LinearLayout) findViewById(R.id.j_summary_detail);
        j_image = (ImageView) findViewById(R.id.j_image);

        a_heading = (TextView) findViewById(R.id.a_heading);
        a_invoices = (TextView) findViewById(R.id.a_invoices);
        a_igst = (TextView) findViewById(R.id.a_igst);
        a_cgst = (TextView) findViewById(R.id.a_cgst);
        a_sgst = (TextView) findViewById(R.id.a_sgst);
        a_excess = (TextView) findViewById(R.id.a_excess);
        a_total_tax = (TextView) findViewById(R.id.a_total_tax);
        b_invoices = (TextView) findViewById(R.id.b_invoices);
        b_igst = (TextView) findViewById(R.id.b_igst);
        b_cgst = (TextView) findViewById(R.id.b_cgst);
        b_sgst = (TextView) findViewById(R.id.b_sgst);
        b_excess = (TextView) findViewById(R.id.b_excess);
        b_total_tax = (TextView) findViewById(R.id.b_total_tax);
        c_invoices = (TextView) findViewById(R.id.c_invoices);
        c_igst = (TextView) findViewById(R.id.c_igst);
        c_cgst = (TextView) findViewById(R.id.c_cgst);
        c_sgst = (TextView) findViewById(R.id.c_sgst);
        c_excess = (TextView) findViewById(R.id.c_excess);
        c_total_tax = (TextView) findViewById(R.id.c_total_tax);
        d_invoices = (TextView) findViewById(R.id.d_invoices);
        d_igst = (TextView) findViewById(R.id.d_igst);
        d_cgst = (TextView) findViewById(R.id.d_cgst);
        d_sgst = (TextView) findViewById(R.id.d_sgst);
        d_excess = (TextView) findViewById(R.id.d_excess);
        d_total_tax = (TextView) findViewById(R.id.d_total_tax);

        e_heading = (TextView) findViewById(R.id.e_heading);
        abcd_invoices = (TextView) findViewById(R.id.abcd_invoices);
        abcd_igst = (TextView) findViewById(R.id.abcd_igst);
        abcd_cgst = (TextView) findViewById(R.id.abcd_cgst);
        abcd_sgst = (TextView) findViewById(R.id.abcd_sgst);
        abcd_excess = (TextView) findViewById(R.id.abcd_excess);
        abcd_total_tax = (TextView) findViewById(R.id.abcd_total_tax);
        f_invoices = (TextView) findViewById(R.id.f_invoices);
        f_igst = (TextView) findViewById(R.id.f_igst);
        f_cgst = (TextView) findViewById(R.id.f_cgst);
        f_sgst = (TextView) findViewById(R.id.f_sgst);
        f_total_tax = (TextView) findViewById(R.id.f_total_tax);
        f_excess = (TextView) findViewById(R.id.f_excess);
        g_invoices = (TextView) findViewById(R.id.g_invoices);
        g_igst = (TextView) findViewById(R.id.g_igst);
        g_cgst = (TextView) findViewById(R.id.g_cgst);
        g_sgst = (TextView) findViewById(R.id.g_sgst);
        g_total_tax = (TextView) findViewById(R.id.g_total_tax);
        g_excess = (TextView) findViewById(R.id.g_excess);
        h_invoices = (TextView) findViewById(R.id.h_invoices);
        h_igst = (TextView) findViewById(R.id.h_igst);
        h_cgst = (TextView) findViewById(R.id.h_cgst);
        h_sgst = (TextView) findViewById(R.id.h_sgst);
        h_total_tax = (TextView) findViewById(R.id.h_total_tax);
        h_excess = (TextView) findViewById(R.id.h_excess);
        i_invoices = (TextView) findViewById(R.id.i_invoices);
        i_igst = (TextView) findViewById(R.id.i_igst);
        i_cgst = (TextView) findViewById(R.id.i_cgst);
        i_sgst = (TextView) findViewById(R.id.i_sgst);
        i_total_tax = (TextView) findViewById(R.id.i_total_tax);
        i_excess = (TextView) findViewById(R.id.i_excess);

        j_heading = (TextView) findViewById(R.id.j_heading);
        efghi_invoices = (TextView) findViewById(R.id.efghi_invoices);
        efghi_igst = (TextView) findViewById(R.id.efghi_igst);
        efghi_cgst = (TextView) findViewById(R.id.efghi_cgst);
        efghi_sgst = (TextView) findViewById(R.id.efghi_sgst);
        efghi_total_tax = (TextView) findViewById(R.id.efghi_total_tax);
        efghi_excess = (TextView) findViewById(R.id.efghi_excess);

        itc_igst = (TextView) findViewById(R.id.itc_igst);
        itc_cgst = (TextView) findViewById(R.id.itc_cgst);
        itc_sgst = (TextView) findViewById(R.id.itc_sgst);
        itc_total_tax = (TextView) findViewById(R.id.itc_total_tax);
        itc_excess = (TextView) findViewById(R.id.itc_excess);

        gov_open_igst = (TextView) findViewById(R.id.gov_open_igst);
        gov_open_cgst = (TextView) findViewById(R.id.gov_open_cgst);
        gov_open_sgst = (TextView) findViewById(R.id.gov_open_sgst);
        gov_open_total_tax = (TextView) findViewById(R.id.gov_open_total_tax);
        gov_open_excess = (TextView) findViewById(R.id.gov_open_excess);


        m_heading = (TextView) findViewById(R.id.m_heading);
        gov_igst = (TextView) findViewById(R.id.gov_igst);
        gov_cgst = (TextView) findViewById(R.id.gov_cgst);
        gov_sgst = (TextView) findViewById(R.id.gov_sgst);
        gov_total_tax = (TextView) findViewById(R.id.gov_total_tax);
        gov_excess = (TextView) findViewById(R.id.gov_excess);

        gov_close_igst = (TextView) findViewById(R.id.gov_close_igst);
        gov_close_cgst = (TextView) findViewById(R.id.gov_close_cgst);
        gov_close_sgst = (TextView) findViewById(R.id.gov_close_sgst);
        gov_close_total_tax = (TextView) findViewById(R.id.gov_close_total_tax);
        gov_close_excess = (TextView) findViewById(R.id.gov_close_excess);

        con_open_igst = (TextView) findViewById(R.id.con_open_igst);
        con_open_cgst = (TextView) findViewById(R.id.con_open_cgst);
        con_open_sgst = (TextView) findViewById(R.id.con_open_sgst);
        con_open_total_tax = (TextView) findViewById(R.id.con_open_total_tax);
        con_open_excess = (TextView) findViewById(R.id.con_open_excess);

        p_heading = (TextView) findViewById(R.id.p_heading);
        con_igst = (TextView) findViewById(R.id.con_igst);
        con_cgst = (TextView) findViewById(R.id.con_cgst);
        con_sgst = (TextView) findViewById(R.id.con_sgst);
        con_total_tax = (TextView) findViewById(R.id.con_total_tax);
        con_excess = (TextView) findViewById(R.id.con_excess);

        con_close_igst = (TextView) findViewById(R.id.con_close_igst);
        con_close_cgst = (TextView) findViewById(R.id.con_close_cgst);
        con_close_sgst = (TextView) findViewById(R.id.con_close_sgst);
        con_close_total_tax = (TextView) findViewById(R.id.con_close_total_tax);
        con_close_excess = (TextView) findViewById(R.id.con_close_excess);

        match_data = (LinearLayout) findViewById(R.id.match_data);
        mismatch_data = (LinearLayout) findViewById(R.id.mismatch_data);
        inGS_notAb_data = (LinearLayout) findViewById(R.id.inGS_notAb_data);
        inAb_notGS_data = (LinearLayout) findViewById(R.id.inAb_notGS_data);
        inPR_B2BUR_data = (LinearLayout) findViewById(R.id.inPR_B2BUR_data);
        inPR_IMPS_data = (LinearLayout) findViewById(R.id.inPR_IMPS_data);
        inPR_IMPG_data = (LinearLayout) findViewById(R.id.inPR_IMPG_data);

        match_total = (TextView) findViewById(R.id.match_total);
        match_invoice_total = (TextView) findViewById(R.id.match_invoice_total);
        match_taxable_total = (TextView) findViewById(R.id.match_taxable_total);

        mismatch_total = (TextView) findViewById(R.id.mismatch_total);
        mismatch_gstr_invoice_total = (TextView) findViewById(R.id.mismatch_gstr_invoice_total);
        mismatch_gstr_taxable_total = (TextView) findViewById(R.id.mismatch_gstr_taxable_total);
        mismatch_pr_invoice_total = (TextView) findViewById(R.id.mismatch_pr_invoice_total);
        mismatch_pr_taxable_total = (TextView) findViewById(R.id.mismatch_pr_taxable_total);

        inGS_notAb_total = (TextView) findViewById(R.id.inGS_notAb_total);
        inGS_notAb_invoice_total = (TextView) findViewById(R.id.inGS_notAb_invoice_total);
        inGS_notAb_taxable_total = (TextView) findViewById(R.id.inGS_notAb_taxable_total);

        inAb_notGS_total = (TextView) findViewById(R.id.inAb_notGS_total);
        inAb_notGS_invoice_total = (TextView) findViewById(R.id.inAb_notGS_invoice_total);
        inAb_notGS_taxable_total = (TextView) findViewById(R.id.inAb_notGS_taxable_total);

        inPR_B2BUR_total = (TextView) findViewById(R.id.inPR_B2BUR_total);
        inPR_B2BUR_invoice_total = (TextView) findViewById(R.id.inPR_B2BUR_invoice_total);
        inPR_B2BUR_taxable_total = (TextView) findViewById(R.id.inPR_B2BUR_taxable_total);

        inPR_IMPS_total = (TextView) findViewById(R.id.inPR_IMPS_total);
        inPR_IMPS_invoice_total = (TextView) findViewById(R.id.inPR_IMPS_invoice_total);
        inPR_IMPS_taxable_total = (TextView) findViewById(R.id.inPR_IMPS_taxable_total);

        inPR_IMPG_total = (TextView) findViewById(R.id.inPR_IMPG_total);
        inPR_IMPG_invoice_total = (TextView) findViewById(R.id.inPR_IMPG_invoice_total);
        inPR_IMPG_taxable_total = (TextView) findViewById(R.id.inPR_IMPG_taxable_total);

        nodate = (TextView) findViewById(R.id.nodate);
        date = (TextView) findViewById(R.id.date);

        // Tapping the date hands the view to Helper.dateMaxConvert. Whatever text that helper
        // writes into it reaches the TextWatcher below, which reloads the report.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(ReportsReconActivity.this, date);
            }
        });

        // This watcher is the single entry point for loading the report. It runs on each text
        // change, including the setText in onCreate and the setText in onResume.
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is expected to be "<month name> <year>", for example "March 2024".
                // Splitting on a space gives the month name at index 0 and the year at index 1.
                String str = String.valueOf(s);
                String[] dateArr = new String[2];
                if (!str.equalsIgnoreCase("")) {
                    dateArr = str.split(" ");
                }
                // Matches the month name against CommonConstants.months_all without regard to case
                // and stores its one-based position. For example, if "March" is at index 2, month
                // becomes 3. If no name matches, month keeps its previous value.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(dateArr[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                CommonConstants.year = Integer.valueOf(dateArr[1]);

                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);

                // Records the period now loaded, so that the next onResume does not reload it
                // again.
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;

                // Pads one-digit months to two characters, for example 3 becomes "03". A month of
                // 10 to 12 is left as is.
                returnMonth = String.valueOf(CommonConstants.month);
                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }

                // Zeroes the totals that getItc adds into before the new request starts. Without
                // this, a second month's amounts would be added on top of the first month's.
                resetData();
                recon_period.setText("Reconcilation Report for " + CommonConstants.months_all[CommonConstants.month - 1] + " " + CommonConstants.year);
                m_heading.setText("(M) Difference between 2A & 3B for the month of " + CommonConstants.months_all[CommonConstants.month - 1] +
                        " " + CommonConstants.year + " (Excess / Deticit)");
                p_heading.setText("(P) Difference between ( PR + 2A )& 3B for the month of " + CommonConstants.months_all[CommonConstants.month - 1] +
                        " " + CommonConstants.year + " (Excess / Deticit)");
                // Starts the chain: getItc, and on success getReconciliationReport. The year is
                // sent as four digits and the month as the padded returnMonth.
                getItc(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        // The watcher is already attached, so this first setText triggers the initial load. The
        // watcher also sets oldmonth and oldyear, so the first onResume finds them equal and does
        // not load a second time.
        date.setText(CommonConstants.months_all[month] + " " + year);

        recon_period.setText("Reconcilation Report for " + CommonConstants.months_all[month] + " " + year);
        // Retry repeats only getItc, with the month and year of the last parsed date. A successful
        // getItc then chains the reconciliation request again.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItc(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        // Each summary tile opens the same detail activity. The tiles differ only in the analytics
        // label and in the "Type" extra, which here is "Match", "MisMatch", "InGS", "InPR",
        // "InPRB2BUR", "InPRIMPS" or "InPRIMPG".
        match_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Match Report Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(ReportsReconActivity.this, ReportsReconGSTR2AActivity.class);
                intent.putExtra("Type", "Match");
                startActivity(intent);
            }
        });

        mismatch_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("MisMatch Report Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(ReportsReconActivity.this, ReportsReconGSTR2AActivity.class);
                intent.putExtra("Type", "MisMatch");
                startActivity(intent);
            }
        });

        inGS_notAb_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("InGS Report Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(ReportsReconActivity.this, ReportsReconGSTR2AActivity.class);
                intent.putExtra("Type", "InGS");
                startActivity(intent);
            }
        });

        inAb_notGS_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("InPR Report Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(ReportsReconActivity.this, ReportsReconGSTR2AActivity.class);
                intent.putExtra("Type", "InPR");
                startActivity(intent);
            }
        });

        inPR_B2BUR_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("InPR B2BUR Report Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(ReportsReconActivity.this, ReportsReconGSTR2AActivity.class);
                intent.putExtra("Type", "InPRB2BUR");
                startActivity(intent);
            }
        });

        inPR_IMPS_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("InPR IMPS Report Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(ReportsReconActivity.this, ReportsReconGSTR2AActivity.class);
                intent.putExtra("Type", "InPRIMPS");
                startActivity(intent);
            }
        });

        inPR_IMPG_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("InPR IMPG Report Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(ReportsReconActivity.this, ReportsReconGSTR2AActivity.class);
                intent.putExtra("Type", "InPRIMPG");
                startActivity(intent);
            }
        });

        // Expands or collapses the E breakdown. Only GONE counts as collapsed, so any other
        // visibility state is treated as expanded and the next tap hides the breakdown.
        e_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (e_summary_detail.getVisibility() == View.GONE) {
                    e_summary_detail.setVisibility(View.VISIBLE);
                    e_image.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
                } else {
                    e_summary_detail.setVisibility(View.GONE);
                    e_image.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
                }
            }
        });

        // Same toggle as for E, applied to the J breakdown and its arrow.
        j_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (j_summary_detail.getVisibility() == View.GONE) {
                    j_summary_detail.setVisibility(View.VISIBLE);
                    j_image.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
                } else {
                    j_summary_detail.setVisibility(View.GONE);
                    j_image.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // Reload when the period was changed elsewhere
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            // Writing the date text fires the watcher, which reloads the report for the period set
            // elsewhere. The month is one-based here, so it is indexed with month - 1.
            date.setText(CommonConstants.months_all[CommonConstants.month - 1] + " " + CommonConstants.year);
        }
    }

    /**
     * Fetches the ITC, import, unregistered and opening-balance data for the period, adds it into
     * the fields, fills the import, unregistered and opening rows, and on success chains
     * getReconciliationReport. The financialMonth parameter is only used for the URL, and the
     * chained call passes the returnMonth field instead.
     */
    private void getItc(String buyerGstin, final String financialMonth, final String financialYear) {
        AppController.getInstance().trackEvent("Get ITC 3B API", getResources().getString(R.string.API), TAG);
        getITCSessionProgressDialog = new SpotsDialog(ReportsReconActivity.this, R.style.Custom);
        getITCSessionProgressDialog.setCancelable(false);
        getITCSessionProgressDialog.show();

        // Each value is passed through Helper.encodeURL before Uri.Builder appends it as a query
        // parameter. The company id from AppController is appended without that step.
        buyerGstin = Helper.encodeURL(buyerGstin);
        String encodeFinancialMonth = Helper.encodeURL(financialMonth);
        final String encodeFinancialYear = Helper.encodeURL(financialYear);

        String ITC3B_URL = Uri.parse(CommonConstants.GETGSTR2ITC).buildUpon()
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("buyerGstin", buyerGstin)
                .appendQueryParameter("financialMonth", encodeFinancialMonth)
                .appendQueryParameter("financialYear", encodeFinancialYear)
                .build().toString();

        Helper.log(TAG, ITC3B_URL);

        // Hides the report and the retry panel while loading. They stay hidden until a later step
        // shows one of them.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);

        // The offline check uses the connection detector held by HomeScreen. If it reports no
        // connection, no request is queued and the else branch shows the no-internet message.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest req = new StringRequest(Request.Method.GET, ITC3B_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                // Each of the three invoice arrays is summed the same way. Every
                                // row adds its total and four tax heads to running fields, then
                                // the taxable field is recomputed as the sum of the four running
                                // heads. For example, after rows with igst 18 and igst 36 (other
                                // heads 0), impg_total_taxable is 54.
                                JSONArray impg = obj.getJSONArray("img");

                                for (int i = 0; i < impg.length(); i++) {
                                    JSONObject impgJSON = impg.getJSONObject(i);
                                    impg_total_invoice = impg_total_invoice + Double.parseDouble(impgJSON.getString("totalAmount"));
                                    impg_total_igst = impg_total_igst + Double.parseDouble(impgJSON.getString("igstAmount"));
                                    impg_total_cgst = impg_total_cgst + Double.parseDouble(impgJSON.getString("cgstAmount"));
                                    impg_total_sgst = impg_total_sgst + Double.parseDouble(impgJSON.getString("sgstAmount"));
                                    impg_total_cess = impg_total_cess + Double.parseDouble(impgJSON.getString("cessAmount"));
                                    impg_total_taxable = impg_total_igst + impg_total_cgst + impg_total_sgst + impg_total_cess;
                                    // iCount, hCount and gCount rise by one per row here. gCount
                                    // is later raised again in getReconciliationReport for
                                    // reverse-charge purchase-register-only rows, so row G counts
                                    // both kinds of row.
                                    iCount++;
                                }

                                JSONArray imps = obj.getJSONArray("imps");
                                for (int i = 0; i < imps.length(); i++) {
                                    JSONObject impsJSON = imps.getJSONObject(i);
                                    imps_total_invoice = imps_total_invoice + Double.parseDouble(impsJSON.getString("totalAmount"));
                                    imps_total_igst = imps_total_igst + Double.parseDouble(impsJSON.getString("igstAmount"));
                                    imps_total_cgst = imps_total_cgst + Double.parseDouble(impsJSON.getString("cgstAmount"));
                                    imps_total_sgst = imps_total_sgst + Double.parseDouble(impsJSON.getString("sgstAmount"));
                                    imps_total_cess = imps_total_cess + Double.parseDouble(impsJSON.getString("cessAmount"));
                                    imps_total_taxable = imps_total_igst + imps_total_cgst + imps_total_sgst + imps_total_cess;
                                    hCount++;
                                }

                                JSONArray b2bur = obj.getJSONArray("unregister");
                                for (int i = 0; i < b2bur.length(); i++) {
                                    JSONObject b2burJSON = b2bur.getJSONObject(i);
                                    b2bur_total_invoice = b2bur_total_invoice + Double.parseDouble(b2burJSON.getString("totalAmount"));
                                    b2bur_total_igst = b2bur_total_igst + Double.parseDouble(b2burJSON.getString("igstAmount"));
                                    b2bur_total_cgst = b2bur_total_cgst + Double.parseDouble(b2burJSON.getString("cgstAmount"));
                                    b2bur_total_sgst = b2bur_total_sgst + Double.parseDouble(b2burJSON.getString("sgstAmount"));
                                    b2bur_total_cess = b2bur_total_cess + Double.parseDouble(b2burJSON.getString("cessAmount"));
                                    b2bur_total_taxable = b2bur_total_igst + b2bur_total_cgst + b2bur_total_sgst + b2bur_total_cess;
                                    gCount++;
                                }

                                // ITC rows are read with the keys "cgstAmont" and "cessAmt", which
                                // differ from the "cgstAmount" and "cessAmount" keys of the arrays
                                // above. getString throws if a key is missing, and that ends the
                                // handler in the catch without chaining the next request.
                                JSONArray itcArray = obj.getJSONArray("itc");
                                for (int i = 0; i < itcArray.length(); i++) {
                                    JSONObject itcJSON = itcArray.getJSONObject(i);
                                    itc_total_igst = itc_total_igst + Double.parseDouble(itcJSON.getString("igstAmount"));
                                    itc_total_cgst = itc_total_cgst + Double.parseDouble(itcJSON.getString("cgstAmont"));
                                    itc_total_sgst = itc_total_sgst + Double.parseDouble(itcJSON.getString("sgstAmount"));
                                    itc_total_cess = itc_total_cess + Double.parseDouble(itcJSON.getString("cessAmt"));
                                    itc_total_taxable = itc_total_igst + itc_total_cgst + itc_total_sgst + itc_total_cess;
                                }

                                // Opening rows are routed by their "type" field, compared without
                                // regard to case. GSTR2A rows add to the gov_open totals, Purchase
                                // rows add to the con_open totals, and rows of any other type are
                                // skipped.
                                JSONArray openingJArray = obj.getJSONArray("openingBalance");

                                for (int i = 0; i < openingJArray.length(); i++) {
                                    JSONObject openingJSON = openingJArray.getJSONObject(i);
                                    if (openingJSON.getString("type").equalsIgnoreCase("GSTR2A")) {

                                        gov_open_total_igst = gov_open_total_igst + Double.parseDouble(openingJSON.getString("igstAmt"));
                                        gov_open_total_cgst = gov_open_total_cgst + Double.parseDouble(openingJSON.getString("cgstAmt"));
                                        gov_open_total_sgst = gov_open_total_sgst + Double.parseDouble(openingJSON.getString("sgstAmt"));
                                        gov_open_total_cess = gov_open_total_cess + Double.parseDouble(openingJSON.getString("cessAmt"));
                                        gov_open_total_taxable = gov_open_total_igst + gov_open_total_cgst + gov_open_total_sgst + gov_open_total_cess;

                                    } else if (openingJSON.getString("type").equalsIgnoreCase("Purchase")) {

                                        con_open_total_igst = con_open_total_igst + Double.parseDouble(openingJSON.getString("igstAmt"));
                                        con_open_total_cgst = con_open_total_cgst + Double.parseDouble(openingJSON.getString("cgstAmt"));
                                        con_open_total_sgst = con_open_total_sgst + Double.parseDouble(openingJSON.getString("sgstAmt"));
                                        con_open_total_cess = con_open_total_cess + Double.parseDouble(openingJSON.getString("cessAmt"));
                                        con_open_total_taxable = con_open_total_igst + con_open_total_cgst + con_open_total_sgst + con_open_total_cess;

                                    }
                                }

                                // The tile count is the array length, and the "taxable" text is
                                // the invoice total minus the summed taxes. For example, one row
                                // with totalAmount 1180 and igst 180 shows 1 and ₹ formatted 1000.
                                inPR_B2BUR_total.setText(String.valueOf(b2bur.length()));
                                inPR_B2BUR_invoice_total.setText("₹" + Helper.formatAmount(b2bur_total_invoice));
                                inPR_B2BUR_taxable_total.setText("₹" + Helper.formatAmount(b2bur_total_invoice - b2bur_total_taxable));

                                inPR_IMPS_total.setText(String.valueOf(imps.length()));
                                inPR_IMPS_invoice_total.setText("₹" + Helper.formatAmount(imps_total_invoice));
                                inPR_IMPS_taxable_total.setText("₹" + Helper.formatAmount(imps_total_invoice - imps_total_taxable));

                                inPR_IMPG_total.setText(String.valueOf(impg.length()));
                                inPR_IMPG_invoice_total.setText("₹" + Helper.formatAmount(impg_total_invoice));
                                inPR_IMPG_taxable_total.setText("₹" + Helper.formatAmount(impg_total_invoice - impg_total_taxable));

                                // Opening balances are shown now. Their closing rows need M and P,
                                // so they are filled later, in getReconciliationReport.
                                gov_open_igst.setText("₹" + Helper.formatAmount(gov_open_total_igst));
                                gov_open_cgst.setText("₹" + Helper.formatAmount(gov_open_total_cgst));
                                gov_open_sgst.setText("₹" + Helper.formatAmount(gov_open_total_sgst));
                                gov_open_excess.setText("₹" + Helper.formatAmount(gov_open_total_cess));
                                gov_open_total_tax.setText("₹" + Helper.formatAmount(gov_open_total_taxable));

                                con_open_igst.setText("₹" + Helper.formatAmount(con_open_total_igst));
                                con_open_cgst.setText("₹" + Helper.formatAmount(con_open_total_cgst));
                                con_open_sgst.setText("₹" + Helper.formatAmount(con_open_total_sgst));
                                con_open_excess.setText("₹" + Helper.formatAmount(con_open_total_cess));
                                con_open_total_tax.setText("₹" + Helper.formatAmount(con_open_total_taxable));

                                // The second request starts only after every array above was
                                // parsed and shown, because row G, row J and the P difference use
                                // the totals summed here. The year passed on is the value already
                                // run through Helper.encodeURL above.
                                getReconciliationReport(AppController.getInstance().getUserGSTIN(), returnMonth, encodeFinancialYear);

                            } catch (Exception e) {
                                // Any parse or key error is reported and logged. The chain stops
                                // here and full_view stays hidden.
                                Helper.sendCrashReportDetails(ReportsReconActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR2ITC + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // The dialog is dismissed in finally, so it closes whether parsing
                                // succeeded or threw.
                                if (getITCSessionProgressDialog.isShowing()) {
                                    getITCSessionProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Every failure shows the retry panel. The message depends on the
                            // Volley error class, and a ParseError uses the network error message.
                            // Error types not listed leave the previous text in list.
                            try {
                                if (getITCSessionProgressDialog.isShowing()) {
                                    getITCSessionProgressDialog.dismiss();
                                }
                                rr_NoConnection.setVisibility(View.VISIBLE);

                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                    Helper.log(TAG, getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    Helper.log(TAG, getResources().getString(R.string.serverError));
                                    // Only a ServerError also opens a popup with the HTTP status
                                    // code. Any exception thrown here, for example when there is
                                    // no networkResponse, is caught and reported below.
                                    Helper.errorCodePopup(ReportsReconActivity.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                    Helper.log(TAG, getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {

                                    list.setText(getResources().getString(R.string.networkError));
                                    Helper.log(TAG, getResources().getString(R.string.networkError));

                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                    Helper.log(TAG, getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ReportsReconActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {
                // The headers come from AppController.addHeaders each time Volley builds the
                // request.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    Map<String, String> headers = AppController.addHeaders();
                    return headers;
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req, "ReconReport");
        } else {
            // Offline branch: nothing is queued. The dialog shown above is dismissed, and the
            // no-internet message is shown in the retry panel.
            full_view.setVisibility(View.GONE);
            nodate.setVisibility(View.GONE);
            if (getITCSessionProgressDialog.isShowing()) {
                getITCSessionProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    private void getReconciliationReport(String buyerGstin, final String financialMonth, final String financialYear) {
        AppController.getInstance().trackEvent("Get GSTR2A Reconciliation Report API", getResources().getString(R.string.API), TAG);
        getGstr2ASessionProgressDialog = new SpotsDialog(ReportsReconActivity.this, R.style.Custom);
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();

        buyerGstin = Helper.encodeURL(buyerGstin);
        String encodeFinancialMonth = Helper.encodeURL(financialMonth);
        String encodeFinancialYear = Helper.encodeURL(financialYear);

        // This URL carries only buyerGstin, month and year. Unlike the getItc URL, it has no
        // companyId.
        String GSTR2RECONREPORT_URL = Uri.parse(CommonConstants.GETGSTR2RECON).buildUpon()
                .appendQueryParameter("buyerGstin", buyerGstin)
                .appendQueryParameter("financialMonth", encodeFinancialMonth)
                .appendQueryParameter("financialYear", encodeFinancialYear)
                .build().toString();

        Helper.log(TAG, GSTR2RECONREPORT_URL);

        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // The retry button is made visible, although its panel stays hidden until a failure shows
        // it.
        btnRetry.setVisibility(View.VISIBLE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest req = new StringRequest(Request.Method.GET, GSTR2RECONREPORT_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // The response is a bare JSON array of invoice rows, each carrying
                                // a GSTR2A side (g* keys) and a purchase-register side (p* keys).
                                JSONArray jsonArray = new JSONArray(response);

                                // The shared list is replaced, not appended to, for each
                                // successful response. A parse error part way through leaves it
                                // holding only the rows read so far.
                                CommonConstants.mismatchReportList = new ArrayList<MismatchReports>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject reconObj = jsonArray.getJSONObject(i);
                                    String supplierGSTIN = reconObj.getString("sellerGstin");
                                    // The value passed on as the supplier name is read from the
                                    // "sellerState" key.
                                    String supplierName = reconObj.getString("sellerState");
                                    String invoiceNumber = reconObj.getString("invoiceNumber");
                                    String gstr2AinvoiceDate = reconObj.getString("gInvoiceDate");
                                    String gstr2InvoiceValue = reconObj.getString("gTotalAmount");
                                    String gstr2TaxableValue = reconObj.getString("gTotalTaxableAmount");
                                    String gstr2AIgst = reconObj.getString("gIgst");
                                    String gstr2ACgst = reconObj.getString("gCgst");
                                    String gstr2ASgst = reconObj.getString("gSgst");
                                    String gstr2ACess = reconObj.getString("gCess");
                                    String portalinvoiceDate = reconObj.getString("pInvoiceDate");
                                    String portalInvoiceValue = reconObj.getString("pTotalAmount");
                                    String portalTaxableValue = reconObj.getString("pTotalTaxableAmount");
                                    String portalDocFlag = reconObj.getString("pInvoiceType");
                                    // Any invoice type other than "B2B", compared without regard
                                    // to case, is stored as "CNR".
                                    if (!portalDocFlag.equalsIgnoreCase("B2B"))
                                        portalDocFlag = "CNR";
                                    String portalIgst = reconObj.getString("pIgst");
                                    String portalCgst = reconObj.getString("pCgst");
                                    String portalSgst = reconObj.getString("pSgst");
                                    String portalCess = reconObj.getString("pCess");
                                    String color = reconObj.getString("color");
                                    String status = reconObj.getString("status");
                                    // org.json getString returns the text "null" for a JSON null,
                                    // so a null status becomes "". A null pFlag leaves
                                    // documentStatus as "". A row with an empty or unknown status
                                    // matches no case below, but is still added to the list.
                                    if (status.equalsIgnoreCase("null"))
                                        status = "";
                                    String pFlag = reconObj.getString("pFlag");
                                    String documentStatus = "";
                                    if (!pFlag.equalsIgnoreCase("null"))
                                        documentStatus = pFlag;

                                    // Both sides' amounts are parsed for every row, whatever its
                                    // status. A value that Double.parseDouble cannot read throws
                                    // NumberFormatException, which goes to the catch, so full_view
                                    // is not shown for that response.
                                    Double g_Invoice = Double.parseDouble(reconObj.getString("gTotalAmount"));
                                    Double g_Taxable = Double.parseDouble(reconObj.getString("gTotalTaxableAmount"));

                                    Double p_Invoice = Double.parseDouble(reconObj.getString("pTotalAmount"));
                                    Double p_Taxable = Double.parseDouble(reconObj.getString("pTotalTaxableAmount"));

                                    // Status comparison is case-sensitive here, while the later
                                    // check that counts totalMatched ignores case. Only MATCHED,
                                    // MISMATCHED and UNMATCHED rows add to the accumulators.
                                    switch (status) {
                                        case "MATCHED":
                                            matchedCount++;
                                            all++;
                                            matchInvoice = matchInvoice + g_Invoice;
                                            matchTaxableInvoice = matchTaxableInvoice + g_Taxable;

                                            // The GSTR2A side picks the bucket. Reverse charge "Y"
                                            // goes to the *R sums and row D, anything else goes to
                                            // row A. The total is rebuilt from the four running
                                            // heads, for example igst 10 and cgst 5 give
                                            // matchedGTax 15.
                                            if (reconObj.getString("gReverseCharge").equalsIgnoreCase("Y")) {
                                                matchedGigstR = matchedGigstR + Double.parseDouble(gstr2AIgst);
                                                matchedGcgstR = matchedGcgstR + Double.parseDouble(gstr2ACgst);
                                                matchedGsgstR = matchedGsgstR + Double.parseDouble(gstr2ASgst);
                                                matchedGcessR = matchedGcessR + Double.parseDouble(gstr2ACess);
                                                matchedGTaxR = matchedGigstR + matchedGcgstR + matchedGsgstR + matchedGcessR;
                                                dCount++;
                                            } else {
                                                matchedGigst = matchedGigst + Double.parseDouble(gstr2AIgst);
                                                matchedGcgst = matchedGcgst + Double.parseDouble(gstr2ACgst);
                                                matchedGsgst = matchedGsgst + Double.parseDouble(gstr2ASgst);
                                                matchedGcess = matchedGcess + Double.parseDouble(gstr2ACess);
                                                matchedGTax = matchedGigst + matchedGcgst + matchedGsgst + matchedGcess;
                                                aCount++;
                                            }

                                            // The purchase-register side is split by its own
                                            // pReverseCharge flag into separate sums. It raises no
                                            // row counter, so rows A and D count invoices by the
                                            // GSTR2A flag only.
                                            if (reconObj.getString("pReverseCharge").equalsIgnoreCase("Y")) {
                                                matchedPigstR = matchedPigstR + Double.parseDouble(portalIgst);
                                                matchedPcgstR = matchedPcgstR + Double.parseDouble(portalCgst);
                                                matchedPsgstR = matchedPsgstR + Double.parseDouble(portalSgst);
                                                matchedPcessR = matchedPcessR + Double.parseDouble(portalCess);
                                                matchedPTaxR = matchedPigstR + matchedPcgstR + matchedPsgstR + matchedPcessR;
                                            } else {
                                                matchedPigst = matchedPigst + Double.parseDouble(portalIgst);
                                                matchedPcgst = matchedPcgst + Double.parseDouble(portalCgst);
                                                matchedPsgst = matchedPsgst + Double.parseDouble(portalSgst);
                                                matchedPcess = matchedPcess + Double.parseDouble(portalCess);
                                                matchedPTax = matchedPigst + matchedPcgst + matchedPsgst + matchedPcess;
                                            }
                                            break;

                                        // Mismatched rows keep both sides' invoice and taxable
                                        // totals for the tile. Their GSTR2A taxes go to row C, or
                                        // to row D when reverse charge applies.
                                        case "MISMATCHED":
                                            mismatchedCount++;
                                            all++;
                                            mismatchGInvoice = mismatchGInvoice + g_Invoice;
                                            mismatchGTaxable = mismatchGTaxable + g_Taxable;

                                            mismatchPInvoice = mismatchPInvoice + p_Invoice;
                                            mismatchPTaxable = mismatchPTaxable + p_Taxable;

                                            if (reconObj.getString("gReverseCharge").equalsIgnoreCase("Y")) {
                                                misMatchedGigstR = misMatchedGigstR + Double.parseDouble(gstr2AIgst);
                                                misMatchedGcgstR = misMatchedGcgstR + Double.parseDouble(gstr2ACgst);
                                                misMatchedGsgstR = misMatchedGsgstR + Double.parseDouble(gstr2ASgst);
                                                misMatchedGcessR = misMatchedGcessR + Double.parseDouble(gstr2ACess);
                                                misMatchedGTaxR = misMatchedGigstR + misMatchedGcgstR + misMatchedGsgstR + misMatchedGcessR;
                                                dCount++;
                                            } else {
                                                misMatchedGigst = misMatchedGigst + Double.parseDouble(gstr2AIgst);
                                                misMatchedGcgst = misMatchedGcgst + Double.parseDouble(gstr2ACgst);
                                                misMatchedGsgst = misMatchedGsgst + Double.parseDouble(gstr2ASgst);
                                                misMatchedGcess = misMatchedGcess + Double.parseDouble(gstr2ACess);
                                                misMatchedGTax = misMatchedGigst + misMatchedGcgst + misMatchedGsgst + misMatchedGcess;
                                                cCount++;
                                            }

                                            if (reconObj.getString("pReverseCharge").equalsIgnoreCase("Y")) {
                                                misMatchedPigstR = misMatchedPigstR + Double.parseDouble(portalIgst);
                                                misMatchedPcgstR = misMatchedPcgstR + Double.parseDouble(portalCgst);
                                                misMatchedPsgstR = misMatchedPsgstR + Double.parseDouble(portalSgst);
                                                misMatchedPcessR = misMatchedPcessR + Double.parseDouble(portalCess);
                                                misMatchedPTaxR = misMatchedPigstR + misMatchedPcgstR + misMatchedPsgstR + misMatchedPcessR;
                                            } else {
                                                misMatchedPigst = misMatchedPigst + Double.parseDouble(portalIgst);
                                                misMatchedPcgst = misMatchedPcgst + Double.parseDouble(portalCgst);
                                                misMatchedPsgst = misMatchedPsgst + Double.parseDouble(portalSgst);
                                                misMatchedPcess = misMatchedPcess + Double.parseDouble(portalCess);
                                                misMatchedPTax = misMatchedPigst + misMatchedPcgst + misMatchedPsgst + misMatchedPcess;
                                            }
                                            break;

                                        case "UNMATCHED":
                                            // Present in purchase register
                                            if ((!portalinvoiceDate.equalsIgnoreCase("null") && !portalinvoiceDate.equalsIgnoreCase("")) || !portalInvoiceValue.equalsIgnoreCase("0.0")) {
                                                // ...but missing in GSTR2A
                                                if ((gstr2AinvoiceDate.equalsIgnoreCase("null") || gstr2AinvoiceDate.equalsIgnoreCase("")) && gstr2InvoiceValue.equalsIgnoreCase("0.0")) {
                                                    // Reached when the register side has a date or a
                                                    // value other than "0.0", and the GSTR2A side has
                                                    // neither. The value test is an exact string match,
                                                    // so "0" or "0.00" would count as a present value
                                                    // and skip this branch.
                                                    inAbnotGs++;
                                                    inPrInvoice = inPrInvoice + p_Invoice;
                                                    inPrTaxableInvoice = inPrTaxableInvoice + p_Taxable;

                                                    // Reverse-charge register-only rows go to the *R
                                                    // sums and raise gCount (row G). The others raise
                                                    // fCount (row F).
                                                    if (reconObj.getString("pReverseCharge").equalsIgnoreCase("Y")) {
                                                        prPigstR = prPigstR + Double.parseDouble(portalIgst);
                                                        prPcgstR = prPcgstR + Double.parseDouble(portalCgst);
                                                        prPsgstR = prPsgstR + Double.parseDouble(portalSgst);
                                                        prPcessR = prPcessR + Double.parseDouble(portalCess);
                                                        prPTaxR = prPigstR + prPcgstR + prPsgstR + prPcessR;
                                                        gCount++;
                                                    } else {
                                                        prPigst = prPigst + Double.parseDouble(portalIgst);
                                                        prPcgst = prPcgst + Double.parseDouble(portalCgst);
                                                        prPsgst = prPsgst + Double.parseDouble(portalSgst);
                                                        prPcessR = prPcessR + Double.parseDouble(portalCess);
                                                        prPTax = prPigst + prPcgst + prPsgst + prPcess;
                                                        fCount++;
                                                    }
                                                }
                                            } else {
                                                // The else branch takes every UNMATCHED row with no
                                                // register date (null or empty) and a register value
                                                // of exactly "0.0". UNMATCHED rows that have data on
                                                // both sides match neither branch, add to no sum and
                                                // raise only all.
                                                inGsnotAb++;

                                                inGSTRInvoice = inGSTRInvoice + g_Invoice;
                                                inGSTRTaxableInvoice = inGSTRTaxableInvoice + g_Taxable;

                                                // GSTR2A-only rows raise dCount when reverse charge
                                                // applies, otherwise bCount (row B).
                                                if (reconObj.getString("gReverseCharge").equalsIgnoreCase("Y")) {
                                                    gstr2AGigstR = gstr2AGigstR + Double.parseDouble(gstr2AIgst);
                                                    gstr2AGcgstR = gstr2AGcgstR + Double.parseDouble(gstr2ACgst);
                                                    gstr2AGsgstR = gstr2AGsgstR + Double.parseDouble(gstr2ASgst);
                                                    gstr2AGcessR = gstr2AGcessR + Double.parseDouble(gstr2ACess);
                                                    gstr2AGTaxR = gstr2AGigstR + gstr2AGcgstR + gstr2AGsgstR + gstr2AGcessR;
                                                    dCount++;
                                                } else {
                                                    gstr2AGigst = gstr2AGigst + Double.parseDouble(gstr2AIgst);
                                                    gstr2AGcgst = gstr2AGcgst + Double.parseDouble(gstr2ACgst);
                                                    gstr2AGsgst = gstr2AGsgst + Double.parseDouble(gstr2ASgst);
                                                    gstr2AGcess = gstr2AGcess + Double.parseDouble(gstr2ACess);
                                                    gstr2AGTax = gstr2AGigst + gstr2AGcgst + gstr2AGsgst + gstr2AGcess;
                                                    bCount++;
                                                }
                                            }
                                            all++;
                                            break;
                                    }


                                    // Every row is stored, whatever its status. The empty-string
                                    // arguments fill fields of MismatchReports that this response
                                    // does not supply.
                                    MismatchReports reports = new MismatchReports(
                                            supplierGSTIN, "", supplierName,
                                            invoiceNumber,
                                            gstr2AinvoiceDate,
                                            gstr2InvoiceValue,
                                            gstr2TaxableValue,
                                            "",
                                            gstr2AIgst,
                                            gstr2ACgst,
                                            gstr2ASgst,
                                            gstr2ACess,
                                            portalinvoiceDate,
                                            portalInvoiceValue,
                                            portalTaxableValue,
                                            "",
                                            portalIgst,
                                            portalCgst,
                                            portalSgst,
                                            portalCess, color, status, "", documentStatus, portalDocFlag
                                    );

                                    CommonConstants.mismatchReportList.add(reports);
                                    totalInvoice++;
                                    if (status.equalsIgnoreCase("MATCHED")) {
                                        totalMatched++;
                                    }

                                }

                                // From here the second handler writes the summary. Rows A, B and C
                                // show the non-reverse GSTR2A tax sums of matched, GSTR2A-only and
                                // mismatched rows.
                                a_invoices.setText(String.valueOf(aCount));
                                a_igst.setText("₹" + Helper.formatAmount(matchedGigst));
                                a_cgst.setText("₹" + Helper.formatAmount(matchedGcgst));
                                a_sgst.setText("₹" + Helper.formatAmount(matchedGsgst));
                                a_excess.setText("₹" + Helper.formatAmount(matchedGcess));
                                a_total_tax.setText("₹" + Helper.formatAmount(matchedGTax));

                                b_invoices.setText(String.valueOf(bCount));
                                b_igst.setText("₹" + Helper.formatAmount(gstr2AGigst));
                                b_cgst.setText("₹" + Helper.formatAmount(gstr2AGcgst));
                                b_sgst.setText("₹" + Helper.formatAmount(gstr2AGsgst));
                                b_excess.setText("₹" + Helper.formatAmount(gstr2AGcess));
                                b_total_tax.setText("₹" + Helper.formatAmount(gstr2AGTax));

                                c_invoices.setText(String.valueOf(cCount));
                                c_igst.setText("₹" + Helper.formatAmount(misMatchedGigst));
                                c_cgst.setText("₹" + Helper.formatAmount(misMatchedGcgst));
                                c_sgst.setText("₹" + Helper.formatAmount(misMatchedGsgst));
                                c_excess.setText("₹" + Helper.formatAmount(misMatchedGcess));
                                c_total_tax.setText("₹" + Helper.formatAmount(misMatchedGTax));

                                // Row D sums the reverse-charge GSTR2A amounts from all three
                                // status groups. For example, 12 IGST on a matched row plus 8 on a
                                // mismatched row gives 20.
                                d_total_igst = matchedGigstR + misMatchedGigstR + gstr2AGigstR;
                                d_total_cgst = matchedGcgstR + misMatchedGcgstR + gstr2AGcgstR;
                                d_total_sgst = matchedGsgstR + misMatchedGsgstR + gstr2AGsgstR;
                                d_total_cess = matchedGcessR + misMatchedGcessR + gstr2AGcessR;
                                d_total_taxable = matchedGTaxR + misMatchedGTaxR + gstr2AGTaxR;

                                d_invoices.setText(String.valueOf(dCount));
                                d_igst.setText("₹" + Helper.formatAmount(d_total_igst));
                                d_cgst.setText("₹" + Helper.formatAmount(d_total_cgst));
                                d_sgst.setText("₹" + Helper.formatAmount(d_total_sgst));
                                d_excess.setText("₹" + Helper.formatAmount(d_total_cess));
                                d_total_tax.setText("₹" + Helper.formatAmount(d_total_taxable));

                                // Row E adds A, B, C and D head by head, and its count is the sum
                                // of the four counters.
                                abcd_total_igst = matchedGigst + gstr2AGigst + misMatchedGigst + d_total_igst;
                                abcd_total_cgst = matchedGcgst + gstr2AGcgst + misMatchedGcgst + d_total_cgst;
                                abcd_total_sgst = matchedGsgst + gstr2AGsgst + misMatchedGsgst + d_total_sgst;
                                abcd_total_cess = matchedGcess + gstr2AGcess + misMatchedGcess + d_total_cess;
                                abcd_total_taxable = matchedGTax + gstr2AGTax + misMatchedGTax + d_total_taxable;
                                eCount = aCount + bCount + cCount + dCount;

                                abcd_invoices.setText(String.valueOf(eCount));
                                abcd_igst.setText("₹" + Helper.formatAmount(abcd_total_igst));
                                abcd_cgst.setText("₹" + Helper.formatAmount(abcd_total_cgst));
                                abcd_sgst.setText("₹" + Helper.formatAmount(abcd_total_sgst));
                                abcd_excess.setText("₹" + Helper.formatAmount(abcd_total_cess));
                                abcd_total_tax.setText("₹" + Helper.formatAmount(abcd_total_taxable));

                                f_invoices.setText(String.valueOf(fCount));
                                f_igst.setText("₹" + Helper.formatAmount(prPigst));
                                f_cgst.setText("₹" + Helper.formatAmount(prPcgst));
                                f_sgst.setText("₹" + Helper.formatAmount(prPsgst));
                                f_excess.setText("₹" + Helper.formatAmount(prPcess));
                                f_total_tax.setText("₹" + Helper.formatAmount(prPTax));

                                // Row G mixes the reverse-charge register-only sums from this
                                // response with the unregistered totals that getItc summed
                                // earlier.
                                g_total_igst = prPigstR + b2bur_total_igst;
                                g_total_cgst = prPcgstR + b2bur_total_cgst;
                                g_total_sgst = prPsgstR + b2bur_total_sgst;
                                g_total_cess = prPcessR + b2bur_total_cess;
                                g_total_taxable = prPTaxR + b2bur_total_taxable;

                                g_invoices.setText(String.valueOf(gCount));
                                g_igst.setText("₹" + Helper.formatAmount(g_total_igst));
                                g_cgst.setText("₹" + Helper.formatAmount(g_total_cgst));
                                g_sgst.setText("₹" + Helper.formatAmount(g_total_sgst));
                                g_excess.setText("₹" + Helper.formatAmount(g_total_cess));
                                g_total_tax.setText("₹" + Helper.formatAmount(g_total_taxable));

                                h_invoices.setText(String.valueOf(hCount));
                                h_igst.setText("₹" + Helper.formatAmount(imps_total_igst));
                                h_cgst.setText("₹" + Helper.formatAmount(imps_total_cgst));
                                h_sgst.setText("₹" + Helper.formatAmount(imps_total_sgst));
                                h_excess.setText("₹" + Helper.formatAmount(imps_total_cess));
                                h_total_tax.setText("₹" + Helper.formatAmount(imps_total_taxable));

                                i_invoices.setText(String.valueOf(iCount));
                                i_igst.setText("₹" + Helper.formatAmount(impg_total_igst));
                                i_cgst.setText("₹" + Helper.formatAmount(impg_total_cgst));
                                i_sgst.setText("₹" + Helper.formatAmount(impg_total_sgst));
                                i_excess.setText("₹" + Helper.formatAmount(impg_total_cess));
                                i_total_tax.setText("₹" + Helper.formatAmount(impg_total_taxable));


                                efghi_total_igst = abcd_total_igst + prPigst + g_total_igst + imps_total_igst + impg_total_igst;
                                efghi_total_cgst = abcd_total_cgst + prPcgst + g_total_cgst + imps_total_cgst + impg_total_cgst;
                                efghi_total_sgst = abcd_total_sgst + prPsgst + g_total_sgst + imps_total_sgst + impg_total_sgst;
                                efghi_total_cess = abcd_total_cess + prPcess + g_total_cess + imps_total_cess + impg_total_cess;
                                efghi_total_taxable = abcd_total_taxable + prPTax + g_total_taxable + imps_total_taxable + impg_total_taxable;

                                jCount = eCount + fCount + gCount + hCount + iCount;
                                efghi_invoices.setText(String.valueOf(jCount));
                                efghi_igst.setText("₹" + Helper.formatAmount(efghi_total_igst));
                                efghi_cgst.setText("₹" + Helper.formatAmount(efghi_total_cgst));
                                efghi_sgst.setText("₹" + Helper.formatAmount(efghi_total_sgst));
                                efghi_excess.setText("₹" + Helper.formatAmount(efghi_total_cess));
                                efghi_total_tax.setText("₹" + Helper.formatAmount(efghi_total_taxable));

                                itc_igst.setText("₹" + Helper.formatAmount(itc_total_igst));
                                itc_cgst.setText("₹" + Helper.formatAmount(itc_total_cgst));
                                itc_sgst.setText("₹" + Helper.formatAmount(itc_total_sgst));
                                itc_excess.setText("₹" + Helper.formatAmount(itc_total_cess));
                                itc_total_tax.setText("₹" + Helper.formatAmount(itc_total_taxable));

                                // M is ITC minus row E. For example, ITC IGST 1000 and row E IGST
                                // 800 give 200, which may be negative when E exceeds ITC.
                                gov_total_igst = itc_total_igst - abcd_total_igst;
                                gov_total_cgst = itc_total_cgst - abcd_total_cgst;
                                gov_total_sgst = itc_total_sgst - abcd_total_sgst;
                                gov_total_cess = itc_total_cess - abcd_total_cess;
                                gov_total_taxable = itc_total_taxable - abcd_total_taxable;

                                gov_igst.setText("₹" + Helper.formatAmount(gov_total_igst));
                                gov_cgst.setText("₹" + Helper.formatAmount(gov_total_cgst));
                                gov_sgst.setText("₹" + Helper.formatAmount(gov_total_sgst));
                                gov_excess.setText("₹" + Helper.formatAmount(gov_total_cess));
                                gov_total_tax.setText("₹" + Helper.formatAmount(gov_total_taxable));

                                // Each closing amount is the opening balance plus M. With a GSTR2A
                                // opening IGST of 50 and an M of 200, the closing IGST shows 250.
                                gov_close_igst.setText("₹" + Helper.formatAmount(gov_open_total_igst + gov_total_igst));
                                gov_close_cgst.setText("₹" + Helper.formatAmount(gov_open_total_cgst + gov_total_cgst));
                                gov_close_sgst.setText("₹" + Helper.formatAmount(gov_open_total_sgst + gov_total_sgst));
                                gov_close_excess.setText("₹" + Helper.formatAmount(gov_open_total_cess + gov_total_cess));
                                gov_close_total_tax.setText("₹" + Helper.formatAmount(gov_open_total_taxable + gov_total_taxable));

                                // P is ITC minus row J. Row J includes row E, so P differs from M
                                // by rows F to I. For example, ITC 1000 and J 950 give 50.
                                con_total_igst = itc_total_igst - efghi_total_igst;
                                con_total_cgst = itc_total_cgst - efghi_total_cgst;
                                con_total_sgst = itc_total_sgst - efghi_total_sgst;
                                con_total_cess = itc_total_cess - efghi_total_cess;
                                con_total_taxable = itc_total_taxable - efghi_total_taxable;

                                con_igst.setText("₹" + Helper.formatAmount(con_total_igst));
                                con_cgst.setText("₹" + Helper.formatAmount(con_total_cgst));
                                con_sgst.setText("₹" + Helper.formatAmount(con_total_sgst));
                                con_excess.setText("₹" + Helper.formatAmount(con_total_cess));
                                con_total_tax.setText("₹" + Helper.formatAmount(con_total_taxable));

                                // The P closing row adds the Purchase opening balance to P, head
                                // by head.
                                con_close_igst.setText("₹" + Helper.formatAmount(con_open_total_igst + con_total_igst));
                                con_close_cgst.setText("₹" + Helper.formatAmount(con_open_total_cgst + con_total_cgst));
                                con_close_sgst.setText("₹" + Helper.formatAmount(con_open_total_sgst + con_total_sgst));
                                con_close_excess.setText("₹" + Helper.formatAmount(con_open_total_cess + con_total_cess));
                                con_close_total_tax.setText("₹" + Helper.formatAmount(con_open_total_taxable + con_total_taxable));


                                // Sums over the stored list through the MismatchReports getters.
                                // The tax figure here is the sum of the four heads rather than the
                                // taxable amount, and rows of every status are included.
                                for (int i = 0; i < CommonConstants.mismatchReportList.size(); i++) {
                                    Double g_invoiceValue = Double.parseDouble(CommonConstants.mismatchReportList.get(i).getGs_ivValue());
                                    Double g_taxableValue = Double.parseDouble(
                                            CommonConstants.mismatchReportList.get(i).getGs_CGST()) + Double.parseDouble(CommonConstants.mismatchReportList.get(i).getGs_SGST())
                                            + Double.parseDouble(CommonConstants.mismatchReportList.get(i).getGs_IGST()) + Double.parseDouble(CommonConstants.mismatchReportList.get(i).getGs_CESS());

                                    Double p_invoiceValue = Double.parseDouble(CommonConstants.mismatchReportList.get(i).getAb_ivValue());
                                    Double p_taxableValue = Double.parseDouble(
                                            CommonConstants.mismatchReportList.get(i).getAb_CGST()) + Double.parseDouble(CommonConstants.mismatchReportList.get(i).getAb_SGST())
                                            + Double.parseDouble(CommonConstants.mismatchReportList.get(i).getAb_IGST()) + Double.parseDouble(CommonConstants.mismatchReportList.get(i).getAb_CESS());

                                    totalGInvoice = totalGInvoice + g_invoiceValue;
                                    totalGTaxable = totalGTaxable + g_taxableValue;
                                    totalPInvoice = totalPInvoice + p_invoiceValue;
                                    totalPTaxable = totalPTaxable + p_taxableValue;
                                }

                                // Fills the status tiles from the per-status counts and totals
                                // gathered in the switch above.
                                match_total.setText(String.valueOf(matchedCount));
                                match_invoice_total.setText("₹" + Helper.formatAmount(matchInvoice));
                                match_taxable_total.setText("₹" + Helper.formatAmount(matchTaxableInvoice));

                                mismatch_total.setText(String.valueOf(mismatchedCount));
                                mismatch_gstr_invoice_total.setText("₹" + Helper.formatAmount(mismatchGInvoice));
                                mismatch_gstr_taxable_total.setText("₹" + Helper.formatAmount(mismatchGTaxable));
                                mismatch_pr_invoice_total.setText("₹" + Helper.formatAmount(mismatchPInvoice));
                                mismatch_pr_taxable_total.setText("₹" + Helper.formatAmount(mismatchPTaxable));

                                inGS_notAb_total.setText(String.valueOf(inGsnotAb));
                                inGS_notAb_invoice_total.setText("₹" + Helper.formatAmount(inGSTRInvoice));
                                inGS_notAb_taxable_total.setText("₹" + Helper.formatAmount(inGSTRTaxableInvoice));

                                inAb_notGS_total.setText(String.valueOf(inAbnotGs));
                                inAb_notGS_invoice_total.setText("₹" + Helper.formatAmount(inPrInvoice));
                                inAb_notGS_taxable_total.setText("₹" + Helper.formatAmount(inPrTaxableInvoice));

                                // Only reached when every row parsed and every view was filled, so
                                // the report is shown all at once.
                                full_view.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                // A failure anywhere in the handler is reported and logged, and
                                // the report stays hidden.
                                Helper.sendCrashReportDetails(ReportsReconActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR2RECON + " :" + e);
                                e.printStackTrace();
                            } finally {
                                if (getGstr2ASessionProgressDialog.isShowing()) {
                                    getGstr2ASessionProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Same error handling as in getItc: the dialog is dismissed, the
                                // retry panel is shown, and the message depends on the Volley
                                // error class.
                                if (getGstr2ASessionProgressDialog.isShowing()) {
                                    getGstr2ASessionProgressDialog.dismiss();
                                }
                                rr_NoConnection.setVisibility(View.VISIBLE);

                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                    Helper.log(TAG, getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    Helper.log(TAG, getResources().getString(R.string.serverError));
                                    // Reading networkResponse.statusCode throws if Volley supplied
                                    // no response. The surrounding catch reports that exception.
                                    Helper.errorCodePopup(ReportsReconActivity.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                    Helper.log(TAG, getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {

                                    list.setText(getResources().getString(R.string.networkError));
                                    Helper.log(TAG, getResources().getString(R.string.networkError));

                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                    Helper.log(TAG, getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ReportsReconActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    Map<String, String> headers = AppController.addHeaders();
                    return headers;
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req, "ITCReport");
        } else {
            // Offline branch: nothing is queued, the dialog is dismissed, and the retry panel
            // shows the no-internet message.
            full_view.setVisibility(View.GONE);
            nodate.setVisibility(View.GONE);
            if (getGstr2ASessionProgressDialog.isShowing()) {
                getGstr2ASessionProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Zeroes the import, unregistered, ITC and opening-balance totals that getItc adds into. The
     * date watcher calls it before each getItc, so one month's sums do not carry over to the next.
     */
    private void resetData() {

        //IMPG
        impg_total_invoice = 0.00;
        impg_total_igst = 0.00;
        impg_total_cgst = 0.00;
        impg_total_sgst = 0.00;
        impg_total_cess = 0.00;
        impg_total_taxable = 0.00;

        //IMPS
        imps_total_invoice = 0.00;
        imps_total_igst = 0.00;
        imps_total_cgst = 0.00;
        imps_total_sgst = 0.00;
        imps_total_cess = 0.00;
        imps_total_taxable = 0.00;

        //B2BUR
        b2bur_total_invoice = 0.00;
        b2bur_total_igst = 0.00;
        b2bur_total_cgst = 0.00;
        b2bur_total_sgst = 0.00;
        b2bur_total_cess = 0.00;
        b2bur_total_taxable = 0.00;

        //ITC
        itc_total_igst = 0.00;
        itc_total_cgst = 0.00;
        itc_total_sgst = 0.00;
        itc_total_cess = 0.00;
        itc_total_taxable = 0.00;

        //GOV_OPENING
        gov_open_total_invoice = 0.00;
        gov_open_total_igst = 0.00;
        gov_open_total_cgst = 0.00;
        gov_open_total_sgst = 0.00;
        gov_open_total_cess = 0.00;
        gov_open_total_taxable = 0.00;

        //CON_OPENING
        con_open_total_invoice = 0.00;
        con_open_total_igst = 0.00;
        con_open_total_cgst = 0.00;
        con_open_total_sgst = 0.00;
        con_open_total_cess = 0.00;
        con_open_total_taxable = 0.00;

    }

}
