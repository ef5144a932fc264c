/*
 * Shows the GSTR 1 summary for one return period. It fetches one JSON summary over Volley,
 * computes headline totals, fills a tile per invoice category and opens a detail screen when a
 * tile is tapped. Control flows from onResume or the date picker to the text of date. A
 * TextWatcher parses that text into CommonConstants.month, CommonConstants.year and returnMonth,
 * then calls getGSTR1InvSummaryList. Its response handler resets every tile, parses the arrays,
 * merges the note types into one entry per group and rebuilds the static lists
 * CommonConstants.returnGSTR1list and returnGSTR1Otherlist. The selected period and company live
 * in CommonConstants statics shared with other screens, so every view must be looked up and bound
 * in onCreate before any load writes to it.
 */
package in.teldarix.invoiceefilling.Activity.GSTR1;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.pnikosis.materialishprogress.ProgressWheel;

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

public class GSTR1Activity extends AppCompatActivity {
    /**
     * Used as the log tag, as the label in every trackEvent call and as the screen name passed to
     * trackScreenView in onResume.
     */
    private final String TAG = GSTR1Activity.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView actionbarTitle;
    /**
     * Tappable rows, one per summary section; onCreate gives each a click listener that starts the
     * matching detail activity, passing in most cases a "type" extra.
     */
    private RelativeLayout rl_GSTR_b2b, rl_GSTR_b2cl, rl_GSTR_cdr, rl_GSTR_cdnur, rl_GSTR_export, rl_GSTR_b2ba, rl_GSTR_b2cla, rl_GSTR_cdra, rl_GSTR_cdnura, rl_GSTR_exporta,
            rl_GSTR_b2cs, rl_GSTR_at, rl_GSTR_txpd, rl_GSTR_b2csa, rl_GSTR_ata, rl_GSTR_txpda, rl_GSTR_hsn, rl_GSTR_Nil, rl_GSTR_Doc;

    private Button btnRetry;
    /**
     * Recreated on each call to getGSTR1InvSummaryList and shown as non-cancelable, so the user
     * cannot interact until the success, error or offline path dismisses it.
     */
    private AlertDialog getSalesInvoiceProgressDialog;
    private ImageView navbutton, doc_next;

    /**
     * Holds the period as "<month name> <year>"; writing to it is what starts a reload, because
     * the TextWatcher added in onCreate parses the text and fetches the summary.
     */
    private TextView date;
    /**
     * Month and year of the last period parsed by the watcher; both start at 0, so the first
     * onResume always sees a difference from CommonConstants and writes the date text, which
     * triggers the first load.
     */
    private int oldmonth, oldyear;
    /**
     * Two-digit month string sent as financialMonth, for example "07" for month 7; it stays empty
     * until the watcher has parsed a date, which also affects the Retry button.
     */
    private String returnMonth = "";
    private Helper gstr1Helper;
    /**
     * Headline tiles filled from the totals accumulated in onResponse; remaining shows invoices
     * minus uploaded, and ugst_value is always written as zero.
     */
    private TextView total_invoice, total_uploaded, remaining, sales_value, igst_value, cgst_value, sgst_value, ugst_value, cess_value, taxable_value, tax_liability_value;
    /**
     * Invoice counts for the invoice-type tiles; the cdr, cdnur, cdra and cdnura counts show the
     * merged note group totals, not a single type.
     */
    private TextView b2b_total_invoice_count, cdr_total_invoice_count, cdnur_total_invoice_count, b2ba_total_invoice_count, b2cla_total_invoice_count, cdra_total_invoice_count, cdnura_total_invoice_count, expa_total_invoice_count, b2cl_total_invoice_count, exp_total_invoice_count;
    /**
     * Nil section values, filled from the first element of the nillSummary array.
     */
    private TextView total_nil_supplies, total_nil_exempted, total_nil_nonGST;
    /**
     * HSN section values, filled from the first element of the hsnSummary array; the taxes figure
     * is the sum of iamt, camt, samt and csamt.
     */
    private TextView total_hsn_sales_price, total_hsn_taxable_sales_price, total_hsn_taxes_price;
    /**
     * Document section counts, shown as the raw strings totalNo, cancel and netIssue from the
     * first docIssue element.
     */
    private TextView total_doc, total_doc_cancelled, total_doc_issues;
    /**
     * The at, txpd, b2csa, ata and txpda tiles below have no count view because their list entries
     * carry a fixed count of "0".
     */
    private TextView at_total_sales_price, at_total_taxable_price, at_total_taxes_price;
    private TextView txpd_total_sales_price, txpd_total_taxable_price, txpd_total_taxes_price;
    private TextView b2csa_total_sales_price, b2csa_total_taxable_price, b2csa_total_taxes_price;
    private TextView ata_total_sales_price, ata_total_taxable_price, ata_total_taxes_price;
    private TextView txpda_total_sales_price, txpda_total_taxable_price, txpda_total_taxes_price;
    /**
     * Per-category sales, taxable and tax amounts; onResponse resets each one to "₹0" before
     * parsing, so a category absent from the response shows zero, not the previous period's value.
     */
    private TextView b2b_total_sales_price, b2cl_total_sales_price, cdnur_total_sales_price, cdr_total_sales_price, exp_total_sales_price;
    private TextView b2ba_total_sales_price, expa_total_sales_price, cdnura_total_sales_price, b2cla_total_sales_price, b2cs_total_sales_price, cdra_total_sales_price;
    private TextView b2b_total_taxable_price, b2cl_total_taxable_price, cdnur_total_taxable_price, cdr_total_taxable_price, exp_total_taxable_price;
    private TextView b2ba_total_taxable_price, expa_total_taxable_price, cdnura_total_taxable_price, b2cla_total_taxable_price, b2cs_total_taxable_price, cdra_total_taxable_price;
    private TextView b2b_total_taxes_price, b2cl_total_taxes_price, cdnur_total_taxes_price, cdr_total_taxes_price, exp_total_taxes_price;
    private TextView b2ba_total_taxes_price, expa_total_taxes_price, cdnura_total_taxes_price, b2cla_total_taxes_price, b2cs_total_taxes_price, cdra_total_taxes_price;

    /**
     * Content containers hidden at the start of every load and made visible again only at the end
     * of a fully parsed response.
     */
    private RelativeLayout full_view, rr_full_view;
    /**
     * Error panel shown on any failure path; the list text view inside it receives the matching
     * message, and btnRetry reloads the same period.
     */
    private RelativeLayout rr_NoConnection;
    private TextView list;
    private ImageView hsn_next, nil_next;
    /**
     * Looked up and hidden in onCreate; loading progress is shown with the SpotsDialog instead.
     */
    private ProgressWheel progress_gstr1;
    /**
     * Section containers; the nil, hsn and doc containers are switched to visible only when their
     * section has non-zero data, and the hsn container is also hidden when its value is zero or
     * "null".
     */
    private LinearLayout ll_gstr1_invoice, ll_gstr1_other, ll_gstr1_nil, ll_gstr1_hsn, ll_gstr1_doc;
    @BindView(R.id.company)
    TextView company;

    @BindView(R.id.gstin)
    TextView gstin;

    @BindView(R.id.financial_year)
    TextView financial_year;

    @BindView(R.id.type)
    TextView type;


    /**
     * Sets up the window, looks up every view, wires the click handlers and installs the date
     * watcher; no data is loaded here, the first load comes from onResume writing the date text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with the activity before setContentView, so it runs before any layout is
        // attached.
        Helper.noscreenshot(GSTR1Activity.this);
        setContentView(R.layout.activity_gstr1);

        // Status bar setup: translucency is cleared from API 19, and from API 21 the window draws
        // its own system bar background, which setStatusBarColor needs in order to take effect.
        Window window = this.getWindow();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        gstr1Helper = new Helper(GSTR1Activity.this);
        mToolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(mToolbar);
        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("GSTR 1");
        navbutton = (ImageView) findViewById(R.id.navbutton);
        // The toolbar's navigation image acts as back, with the same behavior as the system back
        // key.
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        date = (TextView) findViewById(R.id.date);

        // Must come after setContentView so the annotated fields can be found, and before the
        // setText calls below that use them.
        ButterKnife.bind(this);

        company.setText(CommonConstants.selectedSubsidiaryName);
        // The gstin view shows CommonConstants.selectedCompanyName, while the request itself sends
        // selectedCompanyGSTIN; a change to one does not change the other.
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Cleared here and filled by the date watcher with the period name and year once a date
        // has been parsed.
        type.setText("");

        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        // Neither the error panel nor the progress wheel is visible at start; each load resets the
        // panel again.
        rr_NoConnection.setVisibility(View.GONE);
        progress_gstr1 = (ProgressWheel) findViewById(R.id.progress_gstr1);
        progress_gstr1.setVisibility(View.GONE);
        full_view = (RelativeLayout) findViewById(R.id.full_view);

        total_invoice = (TextView) findViewById(R.id.total_invoice);
        total_uploaded = (TextView) findViewById(R.id.total_uploaded);
        remaining = (TextView) findViewById(R.id.remaining);
        sales_value = (TextView) findViewById(R.id.sales_value);
        igst_value = (TextView) findViewById(R.id.igst_value);
        cgst_value = (TextView) findViewById(R.id.cgst_value);
        sgst_value = (TextView) findViewById(R.id.sgst_value);
        ugst_value = (TextView) findViewById(R.id.ugst_value);
        cess_value = (TextView) findViewById(R.id.cess_value);
        taxable_value = (TextView) findViewById(R.id.taxable_value);
        tax_liability_value = (TextView) findViewById(R.id.tax_liability_value);

        rr_full_view = (RelativeLayout) findViewById(R.id.rr_full_view);
        ll_gstr1_invoice = (LinearLayout) findViewById(R.id.ll_gstr1_invoice);
        ll_gstr1_other = (LinearLayout) findViewById(R.id.ll_gstr1_other);
        ll_gstr1_nil = (LinearLayout) findViewById(R.id.ll_gstr1_nil);
        ll_gstr1_hsn = (LinearLayout) findViewById(R.id.ll_gstr1_hsn);
        ll_gstr1_doc = (LinearLayout) findViewById(R.id.ll_gstr1_doc);
        rl_GSTR_b2b = (RelativeLayout) findViewById(R.id.rl_GSTR_b2b);
        rl_GSTR_b2cl = (RelativeLayout) findViewById(R.id.rl_GSTR_b2cl);
        rl_GSTR_cdr = (RelativeLayout) findViewById(R.id.rl_GSTR_cdr);
        rl_GSTR_cdnur = (RelativeLayout) findViewById(R.id.rl_GSTR_cdnur);
        rl_GSTR_export = (RelativeLayout) findViewById(R.id.rl_GSTR_export);
        rl_GSTR_b2ba = (RelativeLayout) findViewById(R.id.rl_GSTR_b2ba);
        rl_GSTR_b2cla = (RelativeLayout) findViewById(R.id.rl_GSTR_b2cla);
        rl_GSTR_cdra = (RelativeLayout) findViewById(R.id.rl_GSTR_cdra);
        rl_GSTR_cdnura = (RelativeLayout) findViewById(R.id.rl_GSTR_cdnura);
        rl_GSTR_exporta = (RelativeLayout) findViewById(R.id.rl_GSTR_exporta);
        rl_GSTR_b2cs = (RelativeLayout) findViewById(R.id.rl_GSTR_b2cs);
        rl_GSTR_at = (RelativeLayout) findViewById(R.id.rl_GSTR_at);
        rl_GSTR_txpd = (RelativeLayout) findViewById(R.id.rl_GSTR_txpd);
        rl_GSTR_b2csa = (RelativeLayout) findViewById(R.id.rl_GSTR_b2csa);
        rl_GSTR_ata = (RelativeLayout) findViewById(R.id.rl_GSTR_ata);
        rl_GSTR_txpda = (RelativeLayout) findViewById(R.id.rl_GSTR_txpda);
        rl_GSTR_hsn = (RelativeLayout) findViewById(R.id.rl_GSTR_hsn);
        rl_GSTR_Nil = (RelativeLayout) findViewById(R.id.rl_GSTR_Nil);
        rl_GSTR_Doc = (RelativeLayout) findViewById(R.id.rl_GSTR_Doc);

        total_nil_supplies = (TextView) findViewById(R.id.total_nil_supplies);
        total_nil_exempted = (TextView) findViewById(R.id.total_nil_exempted);
        total_nil_nonGST = (TextView) findViewById(R.id.total_nil_nonGST);

        total_hsn_sales_price = (TextView) findViewById(R.id.total_hsn_sales_price);
        total_hsn_taxable_sales_price = (TextView) findViewById(R.id.total_hsn_taxable_sales_price);
        total_hsn_taxes_price = (TextView) findViewById(R.id.total_hsn_taxes_price);

        total_doc = (TextView) findViewById(R.id.total_doc);
        total_doc_cancelled = (TextView) findViewById(R.id.total_doc_cancelled);
        total_doc_issues = (TextView) findViewById(R.id.total_doc_issues);

        b2b_total_invoice_count = (TextView) findViewById(R.id.b2b_total_invoice_count);
        b2b_total_sales_price = (TextView) findViewById(R.id.b2b_total_sales_price);
        b2b_total_taxable_price = (TextView) findViewById(R.id.b2b_total_taxable_price);
        b2b_total_taxes_price = (TextView) findViewById(R.id.b2b_total_taxes_price);

        b2cl_total_invoice_count = (TextView) findViewById(R.id.b2cl_total_invoice_count);
        b2cl_total_sales_price = (TextView) findViewById(R.id.b2cl_total_sales_price);
        b2cl_total_taxable_price = (TextView) findViewById(R.id.b2cl_total_taxable_price);
        b2cl_total_taxes_price = (TextView) findViewById(R.id.b2cl_total_taxes_price);

        cdr_total_invoice_count = (TextView) findViewById(R.id.cdr_total_invoice_count);
        cdr_total_sales_price = (TextView) findViewById(R.id.cdr_total_sales_price);
        cdr_total_taxable_price = (TextView) findViewById(R.id.cdr_total_taxable_price);
        cdr_total_taxes_price = (TextView) findViewById(R.id.cdr_total_taxes_price);

        cdnur_total_invoice_count = (TextView) findViewById(R.id.cdnur_total_invoice_count);
        cdnur_total_sales_price = (TextView) findViewById(R.id.cdnur_total_sales_price);
        cdnur_total_taxable_price = (TextView) findViewById(R.id.cdnur_total_taxable_price);
        cdnur_total_taxes_price = (TextView) findViewById(R.id.cdnur_total_taxes_price);

        exp_total_invoice_count = (TextView) findViewById(R.id.exp_total_invoice_count);
        exp_total_sales_price = (TextView) findViewById(R.id.exp_total_sales_price);
        exp_total_taxable_price = (TextView) findViewById(R.id.exp_total_taxable_price);
        exp_total_taxes_price = (TextView) findViewById(R.id.exp_total_taxes_price);

        b2ba_total_invoice_count = (TextView) findViewById(R.id.b2ba_total_invoice_count);
        b2ba_total_sales_price = (TextView) findViewById(R.id.b2ba_total_sales_price);
        b2ba_total_taxable_price = (TextView) findViewById(R.id.b2ba_total_taxable_price);
        b2ba_total_taxes_price = (TextView) findViewById(R.id.b2ba_total_taxes_price);

        b2cla_total_invoice_count = (TextView) findViewById(R.id.b2cla_total_invoice_count);
        b2cla_total_sales_price = (TextView) findViewById(R.id.b2cla_total_sales_price);
        b2cla_total_taxable_price = (TextView) findViewById(R.id.b2cla_total_taxable_price);
        b2cla_total_taxes_price = (TextView) findViewById(R.id.b2cla_total_taxes_price);

        cdra_total_invoice_count = (TextView) findViewById(R.id.cdra_total_invoice_count);
        cdra_total_sales_price = (TextView) findViewById(R.id.cdra_total_sales_price);
        cdra_total_taxable_price = (TextView) findViewById(R.id.cdra_total_taxable_price);
        cdra_total_taxes_price = (TextView) findViewById(R.id.cdra_total_taxes_price);

        cdnura_total_invoice_count = (TextView) findViewById(R.id.cdnura_total_invoice_count);
        cdnura_total_sales_price = (TextView) findViewById(R.id.cdnura_total_sales_price);
        cdnura_total_taxable_price = (TextView) findViewById(R.id.cdnura_total_taxable_price);
        cdnura_total_taxes_price = (TextView) findViewById(R.id.cdnura_total_taxes_price);

        expa_total_invoice_count = (TextView) findViewById(R.id.expa_total_invoice_count);
        expa_total_sales_price = (TextView) findViewById(R.id.expa_total_sales_price);
        expa_total_taxable_price = (TextView) findViewById(R.id.expa_total_taxable_price);
        expa_total_taxes_price = (TextView) findViewById(R.id.expa_total_taxes_price);

        b2cs_total_sales_price = (TextView) findViewById(R.id.b2cs_total_sales_price);
        b2cs_total_taxable_price = (TextView) findViewById(R.id.b2cs_total_taxable_price);
        b2cs_total_taxes_price = (TextView) findViewById(R.id.b2cs_total_taxes_price);

        at_total_sales_price = (TextView) findViewById(R.id.at_total_sales_price);
        at_total_taxable_price = (TextView) findViewById(R.id.at_total_taxable_price);
        at_total_taxes_price = (TextView) findViewById(R.id.at_total_taxes_price);

        txpd_total_sales_price = (TextView) findViewById(R.id.txpd_total_sales_price);
        txpd_total_taxable_price = (TextView) findViewById(R.id.txpd_total_taxable_price);
        txpd_total_taxes_price = (TextView) findViewById(R.id.txpd_total_taxes_price);

        b2csa_total_sales_price = (TextView) findViewById(R.id.b2csa_total_sales_price);
        b2csa_total_taxable_price = (TextView) findViewById(R.id.b2csa_total_taxable_price);
        b2csa_total_taxes_price = (TextView) findViewById(R.id.b2csa_total_taxes_price);

        ata_total_sales_price = (TextView) findViewById(R.id.ata_total_sales_price);
        ata_total_taxable_price = (TextView) findViewById(R.id.ata_total_taxable_price);
        ata_total_taxes_price = (TextView) findViewById(R.id.ata_total_taxes_price);

        txpda_total_sales_price = (TextView) findViewById(R.id.txpda_total_sales_price);
        txpda_total_taxable_price = (TextView) findViewById(R.id.txpda_total_taxable_price);
        txpda_total_taxes_price = (TextView) findViewById(R.id.txpda_total_taxes_price);

        nil_next = (ImageView) findViewById(R.id.nil_next);
        hsn_next = (ImageView) findViewById(R.id.hsn_next);
        doc_next = (ImageView) findViewById(R.id.doc_next);

        // Retry repeats the request for the current returnMonth and CommonConstants.year; before
        // the first parse returnMonth is still empty.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first two arguments are passed through, but the request URL takes the GSTIN
                // and company id from CommonConstants.
                getGSTR1InvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        // Each invoice-type tile opens GSTR1InvoiceActivity with a "type" extra telling the detail
        // screen which invoice codes to show, and logs a button event first.
        rl_GSTR_b2b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("B2B Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "B2B");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_b2cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("B2CL Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "B2CL");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_cdr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("CDR Registered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                // Several codes can be sent at once as a comma-separated list; this tile covers
                // cnr, dnr and rvr, the three codes merged into the single "cnr" entry in
                // onResponse.
                bundle.putString("type", "cnr,dnr,rvr");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_cdnur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("CDR UnRegistered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                // The same grouping for the unregistered notes: cnur, dnur and rvur, merged into
                // the single "cnur" entry.
                bundle.putString("type", "cnur,dnur,rvur");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Export Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "exp");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_b2ba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("B2B Ammendment Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "b2ba");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_b2cla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("B2CL Ammendment Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "b2cla");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_cdra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("CDR Ammendment Registered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                // The amendment note tile sends only the two codes merged into "cnra"; the
                // matching unregistered tile below sends the two merged into "cnura".
                bundle.putString("type", "cnra,dnra");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_cdnura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("CDR Ammendment UnRegistered Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "cnura,dnura");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_exporta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Export Ammendment Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "expa");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The tiles from here to txpda open GSTR1OthersActivity instead, whose codes match the
        // summaryB2cAtTxpd entries stored in CommonConstants.returnGSTR1Otherlist.
        rl_GSTR_b2cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("B2CS Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1OthersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "B2CS");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("AT Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1OthersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "at");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_txpd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("TXPD Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1OthersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "txpd");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_b2csa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("B2CS Ammendment Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1OthersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "b2csa");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_ata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("AT Ammendment Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1OthersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "ata");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rl_GSTR_txpda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("TXPD Ammendment Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, GSTR1OthersActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "txpda");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The HSN, nil and document tiles start their screens without extras, so those screens get
        // the period only from shared state such as CommonConstants.
        rl_GSTR_hsn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("HSN Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, Gstr1HsnSummaryActivity.class);
                startActivity(intent);
            }
        });

        rl_GSTR_Nil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Nil Rated Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, Gstr1NilRatedActivity.class);
                startActivity(intent);
            }
        });

        rl_GSTR_Doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Document Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(GSTR1Activity.this, Gstr1DocActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the date hands the date view to Helper.dateMaxConvert; any text that ends up in
        // the view is handled by the watcher below, which reloads the summary.
        date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Helper.dateMaxConvert(GSTR1Activity.this, date);
            }
        });

        // Only afterTextChanged does work; the other two callbacks are required by the TextWatcher
        // interface and left empty.
        date.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Runs after every change to the date text, including setText from onResume, so each
            // written period triggers exactly one fetch from this watcher.
            @Override
            public void afterTextChanged(Editable s) {

                // The text is split on a single space into month name and year, the same "%s %d"
                // shape onResume writes.
                String s1 = String.valueOf(s);
                String[] dateArr = new String[2];
                if (!s1.equalsIgnoreCase("")) {
                    dateArr = s1.split(" ");
                }
                // The month number is the 1-based position of the first word in months_all,
                // matched without regard to case; if no entry matches, CommonConstants.month keeps
                // its previous value.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(dateArr[0])) {
                        // For example, a first word matching months_all[6] sets month to 7.
                        CommonConstants.month = i + 1;
                        break;
                    }
                }

                // The year is parsed from the second word, so the text must contain a space
                // followed by digits.
                CommonConstants.year = Integer.valueOf(dateArr[1]);
                returnMonth = String.valueOf(CommonConstants.month);
                // Single-digit months get a leading zero, for example 7 becomes "07" while 11
                // stays "11", giving the two-character financialMonth parameter.
                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }
                // Recording the parsed period here lets onResume skip rewriting the date, and so
                // skip a reload, when nothing changed while the screen was away.
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
                // Fills the type label from Helper.getReturnPeriodName and Helper.getMonth applied
                // to the month number, followed by the year.
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);

                // Starts the fetch for the period just parsed, writing into the shared
                // CommonConstants statics that other screens also read.
                getGSTR1InvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));

            }
        });

    }

    /**
     * Issues one GET for the period's GSTR 1 summary and fills the whole screen from it. The
     * dialog shown here is dismissed on each of the three outcomes: the finally block of the
     * success handler, the error listener and the offline branch. Views are written from the
     * Volley callbacks, which Volley delivers on the main thread.
     */
    private void getGSTR1InvSummaryList(String gstnId, String gstCompanyId, String return_month, String return_year) {

        // Logs an API event on every call, including when the device is offline and no request is
        // sent.
        AppController.getInstance().trackEvent("Get GSTR1 Summary API", getResources().getString(R.string.API), TAG);

        Helper.encodeURL(gstnId);
        Helper.encodeURL(gstCompanyId);
        return_month = Helper.encodeURL(return_month);
        return_year = Helper.encodeURL(return_year);

        // sellerGstin and companyId come from CommonConstants.selectedCompanyGSTIN and
        // selectedCompanyId, while the month and year are the encoded parameters.
        Uri uri = Uri.parse(CommonConstants.GETGSTR1SUMMARY).buildUpon()
                .appendQueryParameter("sellerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("financialMonth", return_month)
                .appendQueryParameter("financialYear", return_year)
                .build();

        String apiUrlLocal = uri.toString();
        Helper.log(TAG, apiUrlLocal);

        // The MD5 of the full URL is computed only to be written to the log.
        String query = Helper.md5(apiUrlLocal);

        Helper.log(TAG, query);
        getSalesInvoiceProgressDialog = new SpotsDialog(GSTR1Activity.this, R.style.Custom);
        // Non-cancelable, so back presses cannot dismiss it while the request runs.
        getSalesInvoiceProgressDialog.setCancelable(false);
        getSalesInvoiceProgressDialog.show();

        // All three containers are hidden so that a failed load shows only the error panel, and a
        // successful one restores the content at its very end.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        rr_full_view.setVisibility(View.GONE);
        // The connection check goes through a static detector on HomeScreen; when it reports no
        // connection, no request is queued.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest getGSTR1InvSummaryListReq = new StringRequest(Request.Method.GET, apiUrlLocal,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // The raw body is logged before parsing, so a body that makes the
                            // parse below fail can still be seen in the log.
                            Helper.log(TAG, response);

                            // Every step of the parse is inside this try, so any JSON, key or
                            // number error skips the rest, leaves the content hidden and shows the
                            // error panel instead.
                            try {
                                total_invoice.setText("0");
                                b2b_total_invoice_count.setText("0");
                                b2b_total_sales_price.setText("₹" + 0);
                                b2b_total_taxable_price.setText("₹" + 0);
                                b2b_total_taxes_price.setText("₹" + 0);

                                b2cl_total_invoice_count.setText("0");
                                b2cl_total_sales_price.setText("₹" + 0);
                                b2cl_total_taxable_price.setText("₹" + 0);
                                b2cl_total_taxes_price.setText("₹" + 0);

                                cdr_total_invoice_count.setText("0");
                                cdr_total_sales_price.setText("₹" + 0);
                                cdr_total_taxable_price.setText("₹" + 0);
                                cdr_total_taxes_price.setText("₹" + 0);

                                cdnur_total_invoice_count.setText("0");
                                cdnur_total_sales_price.setText("₹" + 0);
                                cdnur_total_taxable_price.setText("₹" + 0);
                                cdnur_total_taxes_price.setText("₹" + 0);

                                exp_total_invoice_count.setText("0");
                                exp_total_sales_price.setText("₹" + 0);
                                exp_total_taxable_price.setText("₹" + 0);
                                exp_total_taxes_price.setText("₹" + 0);

                                b2ba_total_invoice_count.setText("0");
                                b2ba_total_sales_price.setText("₹" + 0);
                                b2ba_total_taxable_price.setText("₹" + 0);
                                b2ba_total_taxes_price.setText("₹" + 0);

                                b2cla_total_invoice_count.setText("0");
                                b2cla_total_sales_price.setText("₹" + 0);
                                b2cla_total_taxable_price.setText("₹" + 0);
                                b2cla_total_taxes_price.setText("₹" + 0);

                                cdra_total_invoice_count.setText("0");
                                cdra_total_sales_price.setText("₹" + 0);
                                cdra_total_taxable_price.setText("₹" + 0);
                                cdra_total_taxes_price.setText("₹" + 0);

                                cdnura_total_invoice_count.setText("0");
                                cdnura_total_sales_price.setText("₹" + 0);
                                cdnura_total_taxable_price.setText("₹" + 0);
                                cdnura_total_taxes_price.setText("₹" + 0);

                                expa_total_invoice_count.setText("0");
                                expa_total_sales_price.setText("₹" + 0);
                                expa_total_taxable_price.setText("₹" + 0);
                                expa_total_taxes_price.setText("₹" + 0);

                                b2cs_total_sales_price.setText("₹" + 0);
                                b2cs_total_taxable_price.setText("₹" + 0);
                                b2cs_total_taxes_price.setText("₹" + 0);

                                at_total_sales_price.setText("₹" + 0);
                                at_total_taxable_price.setText("₹" + 0);
                                at_total_taxes_price.setText("₹" + 0);

                                txpd_total_sales_price.setText("₹" + 0);
                                txpd_total_taxable_price.setText("₹" + 0);
                                txpd_total_taxes_price.setText("₹" + 0);

                                b2csa_total_sales_price.setText("₹" + 0);
                                b2csa_total_taxable_price.setText("₹" + 0);
                                b2csa_total_taxes_price.setText("₹" + 0);

                                ata_total_sales_price.setText("₹" + 0);
                                ata_total_taxable_price.setText("₹" + 0);
                                ata_total_taxes_price.setText("₹" + 0);

                                txpda_total_sales_price.setText("₹" + 0);
                                txpda_total_taxable_price.setText("₹" + 0);
                                txpda_total_taxes_price.setText("₹" + 0);

                                // Throws if the body is not a JSON object; the keys gstr1Summary,
                                // summaryB2cAtTxpd, nillSummary, hsnSummary and docIssue are then
                                // required, and a missing one also throws.
                                JSONObject jsonObject = new JSONObject(response);

                                // Each element of gstr1Summary holds the totals of one invoice
                                // type for the period.
                                JSONArray airtblMonthWiseSummary = jsonObject.getJSONArray("gstr1Summary");
                                // The shared list is replaced, not appended to, so entries from
                                // the previous period cannot remain.
                                CommonConstants.returnGSTR1list = new ArrayList<Returns>();
                                CommonConstants.returnGSTR1list.clear();
                                // Running totals for the headline tiles; the note types add to
                                // them only after the netting step further down.
                                double totalSales = 0, totalTaxable = 0, totalTax = 0, totalIgst = 0, totalCgst = 0, totalSgst = 0, totalCess = 0;
                                int totalInvoice = 0, totalUploaded = 0;
                                // Walks every element, since the bound is length minus one and the
                                // comparison is <=; an empty array leaves all totals at zero.
                                for (int i = 0; i <= airtblMonthWiseSummary.length() - 1; i++) {
                                    JSONObject summaryObj = airtblMonthWiseSummary.getJSONObject(i);
                                    // Matching is case-insensitive, so "b2b" and "B2B" both take
                                    // the first branch.
                                    String monthType = summaryObj.getString("invoiceType");
                                    String returnType = null;
                                    // Maps each invoice type to a display label from GSTR1DataNew;
                                    // cnr, dnr and rvr share index 2, cnur, dnur and rvur share 3,
                                    // cnra and dnra share 7, and cnura and dnura share 8.
                                    if (monthType.equalsIgnoreCase("B2B")) {
                                        returnType = CommonConstants.GSTR1DataNew[0];
                                    } else if (monthType.equalsIgnoreCase("B2CL")) {
                                        returnType = CommonConstants.GSTR1DataNew[1];
                                    } else if (monthType.equalsIgnoreCase("cnr")) {
                                        returnType = CommonConstants.GSTR1DataNew[2];
                                    } else if (monthType.equalsIgnoreCase("cnur")) {
                                        returnType = CommonConstants.GSTR1DataNew[3];
                                    } else if (monthType.equalsIgnoreCase("dnr")) {
                                        returnType = CommonConstants.GSTR1DataNew[2];
                                    } else if (monthType.equalsIgnoreCase("dnur")) {
                                        returnType = CommonConstants.GSTR1DataNew[3];
                                    } else if (monthType.equalsIgnoreCase("rvr")) {
                                        returnType = CommonConstants.GSTR1DataNew[2];
                                    } else if (monthType.equalsIgnoreCase("rvur")) {
                                        returnType = CommonConstants.GSTR1DataNew[3];
                                    } else if (monthType.equalsIgnoreCase("exp")) {
                                        returnType = CommonConstants.GSTR1DataNew[4];
                                    } else if (monthType.equalsIgnoreCase("b2ba")) {
                                        returnType = CommonConstants.GSTR1DataNew[5];
                                    } else if (monthType.equalsIgnoreCase("b2cla")) {
                                        returnType = CommonConstants.GSTR1DataNew[6];
                                    } else if (monthType.equalsIgnoreCase("cnra")) {
                                        returnType = CommonConstants.GSTR1DataNew[7];
                                    } else if (monthType.equalsIgnoreCase("cnura")) {
                                        returnType = CommonConstants.GSTR1DataNew[8];
                                    } else if (monthType.equalsIgnoreCase("dnra")) {
                                        returnType = CommonConstants.GSTR1DataNew[7];
                                    } else if (monthType.equalsIgnoreCase("dnura")) {
                                        returnType = CommonConstants.GSTR1DataNew[8];
                                    } else if (monthType.equalsIgnoreCase("expa")) {
                                        returnType = CommonConstants.GSTR1DataNew[9];
                                    } else {
                                        // Types outside the list are skipped entirely, so they
                                        // count toward neither the totals nor the list.
                                        continue;
                                    }
                                    // Every number arrives as a string and passes through
                                    // Helper.nullcheckInt or nullcheckDouble first; a value that
                                    // still fails to parse throws into the catch below.
                                    int totalInvoice1 = Integer.parseInt(Helper.nullcheckInt(summaryObj.getString("totalInvoice")));
                                    double salesvalue1 = Double.parseDouble(Helper.nullcheckDouble(summaryObj.getString("salesValue")));
                                    // The uploaded count feeds only totalUploaded and is not
                                    // stored in the Returns entry.
                                    int uploadedtogstn1 = Integer.parseInt(Helper.nullcheckInt(summaryObj.getString("uplaodedToGSTN")));
                                    double igstVal1 = Double.parseDouble(Helper.nullcheckDouble(summaryObj.getString("igstVal")));
                                    double cgstVal1 = Double.parseDouble(Helper.nullcheckDouble(summaryObj.getString("cgstVal")));
                                    double sgstVal1 = Double.parseDouble(Helper.nullcheckDouble(summaryObj.getString("sgstVal")));
                                    double cessVal1 = Double.parseDouble(Helper.nullcheckDouble(summaryObj.getString("cessVal")));
                                    double taxableVal1 = Double.parseDouble(Helper.nullcheckDouble(summaryObj.getString("taxVal")));
                                    // The tax figure is the sum of the four tax heads, for example
                                    // igst 180, cgst 0, sgst 0 and cess 10 give 190; the taxable
                                    // value is kept apart and not added in.
                                    double taxvalue1 = igstVal1 + cgstVal1 + sgstVal1 + cessVal1;

                                    // Invoice and uploaded counts are summed for every mapped
                                    // type, notes included, so remaining = totalInvoice -
                                    // totalUploaded covers notes as well.
                                    totalInvoice += totalInvoice1;
                                    totalUploaded += uploadedtogstn1;
                                    // Credit/debit notes are added to the totals after netting below
                                    if (!monthType.equalsIgnoreCase("cnr") && !monthType.equalsIgnoreCase("cnra") && !monthType.equalsIgnoreCase("cnur")
                                            && !monthType.equalsIgnoreCase("cnura") && !monthType.equalsIgnoreCase("dnr") && !monthType.equalsIgnoreCase("dnra")
                                            && !monthType.equalsIgnoreCase("dnur") && !monthType.equalsIgnoreCase("dnura")
                                            && !monthType.equalsIgnoreCase("rvr") && !monthType.equalsIgnoreCase("rvur")) {
                                        totalSales += salesvalue1;
                                        totalTaxable += taxableVal1;
                                        totalIgst += igstVal1;
                                        totalCgst += cgstVal1;
                                        totalSgst += sgstVal1;
                                        totalCess += cessVal1;
                                        totalTax += taxvalue1;
                                    }

                                    // Every mapped type, notes included, is first added to the
                                    // list as it came; the netting loop below then replaces the
                                    // note entries with merged ones.
                                    Returns returns = new Returns(monthType, returnType, String.valueOf(totalInvoice1), String.valueOf(salesvalue1), String.valueOf(taxableVal1), String.valueOf(taxvalue1));
                                    CommonConstants.returnGSTR1list.add(returns);
                                }

                                // Net credit notes and refund vouchers (subtracted) against debit notes (added) into one entry per category
                                double salesvalue1 = 0, taxableVal1 = 0, taxvalue1 = 0;
                                double salesvalue2 = 0, taxableVal2 = 0, taxvalue2 = 0;
                                double salesvalue3 = 0, taxableVal3 = 0, taxvalue3 = 0;
                                double salesvalue4 = 0, taxableVal4 = 0, taxvalue4 = 0;
                                // Despite their names, these four counters add up
                                // getTotalCountInvoice, the invoice counts of each group, not
                                // uploaded counts.
                                int uploadedtogstn1 = 0;
                                int uploadedtogstn2 = 0;
                                int uploadedtogstn3 = 0;
                                int uploadedtogstn4 = 0;
                                // Collects the rebuilt list: entries that are not notes are copied
                                // in their original order, and the merged note entries are
                                // appended after them.
                                ArrayList<Returns> depositValues = new ArrayList<Returns>();
                                for (int n = 0; n < CommonConstants.returnGSTR1list.size(); n++) {
                                    // First group: cnr, dnr and rvr. All three add to the count,
                                    // dnr amounts are added and the others subtracted; for example
                                    // cnr 500, dnr 200 and rvr 100 give sales of -500 + 200 - 100
                                    // = -400.
                                    if (CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("cnr") || CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("dnr") || CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("rvr")) {
                                        uploadedtogstn1 += Integer.parseInt(Helper.nullcheckInt(CommonConstants.returnGSTR1list.get(n).getTotalCountInvoice()));
                                        // Only the debit type of each group is added; credit and
                                        // refund amounts are subtracted, and they come from the
                                        // double strings stored in the first loop.
                                        if (CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("dnr")) {
                                            salesvalue1 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalSalesInvoice()));
                                            taxableVal1 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxableInvoice()));
                                            taxvalue1 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxvalue()));
                                        } else {
                                            salesvalue1 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalSalesInvoice()));
                                            taxableVal1 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxableInvoice()));
                                            taxvalue1 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxvalue()));
                                        }
                                    } else if (CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("cnur") || CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("dnur") || CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("rvur")) {
                                        uploadedtogstn2 += Integer.parseInt(Helper.nullcheckInt(CommonConstants.returnGSTR1list.get(n).getTotalCountInvoice()));
                                        if (CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("dnur")) {
                                            salesvalue2 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalSalesInvoice()));
                                            taxableVal2 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxableInvoice()));
                                            taxvalue2 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxvalue()));
                                        } else {
                                            salesvalue2 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalSalesInvoice()));
                                            taxableVal2 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxableInvoice()));
                                            taxvalue2 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxvalue()));
                                        }
                                    } else if (CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("cnra") || CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("dnra")) {
                                        uploadedtogstn3 += Integer.parseInt(Helper.nullcheckInt(CommonConstants.returnGSTR1list.get(n).getTotalCountInvoice()));
                                        if (CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("dnra")) {
                                            salesvalue3 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalSalesInvoice()));
                                            taxableVal3 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxableInvoice()));
                                            taxvalue3 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxvalue()));
                                        } else {
                                            salesvalue3 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalSalesInvoice()));
                                            taxableVal3 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxableInvoice()));
                                            taxvalue3 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxvalue()));
                                        }
                                    } else if (CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("cnura") || CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("dnura")) {
                                        uploadedtogstn4 += Integer.parseInt(Helper.nullcheckInt(CommonConstants.returnGSTR1list.get(n).getTotalCountInvoice()));
                                        if (CommonConstants.returnGSTR1list.get(n).getInvType().equalsIgnoreCase("dnura")) {
                                            salesvalue4 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalSalesInvoice()));
                                            taxableVal4 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxableInvoice()));
                                            taxvalue4 += Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxvalue()));
                                        } else {
                                            salesvalue4 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalSalesInvoice()));
                                            taxableVal4 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxableInvoice()));
                                            taxvalue4 -= Double.parseDouble(Helper.nullcheckDouble(CommonConstants.returnGSTR1list.get(n).getTotalTaxvalue()));
                                        }
                                    } else {
                                        // Entries not in any of the four note groups, such as B2B,
                                        // B2CL, exp, b2ba, b2cla and expa, pass through unchanged.
                                        depositValues.add(CommonConstants.returnGSTR1list.get(n));
                                    }
                                }
                                // A merged entry is written only when the group's summed count is
                                // above zero; if every note in a group reports a count of 0, its
                                // amounts are dropped from both the list and the totals.
                                if (uploadedtogstn1 > 0) {
                                    // The merged entry takes the credit code "cnr" as its type,
                                    // which is the code the display loop below matches for the cdr
                                    // tiles.
                                    depositValues.add(new Returns("cnr", CommonConstants.GSTR1DataNew[2], String.valueOf(uploadedtogstn1), String.valueOf(salesvalue1), String.valueOf(taxableVal1), String.valueOf(taxvalue1)));
                                    // Only sales, taxable and total tax take in the netted notes;
                                    // the igst, cgst, sgst and cess tiles show sums of the other
                                    // invoice types only.
                                    totalSales += salesvalue1;
                                    totalTaxable += taxableVal1;
                                    totalTax += taxvalue1;
                                }
                                if (uploadedtogstn2 > 0) {
                                    depositValues.add(new Returns("cnur", CommonConstants.GSTR1DataNew[3], String.valueOf(uploadedtogstn2), String.valueOf(salesvalue2), String.valueOf(taxableVal2), String.valueOf(taxvalue2)));
                                    totalSales += salesvalue2;
                                    totalTaxable += taxableVal2;
                                    totalTax += taxvalue2;
                                }
                                if (uploadedtogstn3 > 0) {
                                    depositValues.add(new Returns("cnra", CommonConstants.GSTR1DataNew[7], String.valueOf(uploadedtogstn3), String.valueOf(salesvalue3), String.valueOf(taxableVal3), String.valueOf(taxvalue3)));
                                    totalSales += salesvalue3;
                                    totalTaxable += taxableVal3;
                                    totalTax += taxvalue3;
                                }
                                if (uploadedtogstn4 > 0) {
                                    depositValues.add(new Returns("cnura", CommonConstants.GSTR1DataNew[8], String.valueOf(uploadedtogstn4), String.valueOf(salesvalue4), String.valueOf(taxableVal4), String.valueOf(taxvalue4)));
                                    totalSales += salesvalue4;
                                    totalTaxable += taxableVal4;
                                    totalTax += taxvalue4;
                                }
                                // Replaces the shared list with the rebuilt one, so readers of
                                // CommonConstants.returnGSTR1list see one merged entry per note
                                // group and not the raw note types.
                                CommonConstants.returnGSTR1list = new ArrayList<Returns>();
                                for (int n = 0; n < depositValues.size(); n++) {
                                    CommonConstants.returnGSTR1list.add(depositValues.get(n));
                                }

                                // The second shared list is likewise replaced for each response
                                // before summaryB2cAtTxpd is parsed into it.
                                CommonConstants.returnGSTR1Otherlist = new ArrayList<Returns>();
                                CommonConstants.returnGSTR1Otherlist.clear();

                                JSONArray airtblMonthWiseOtherSummary = jsonObject.getJSONArray("summaryB2cAtTxpd");

                                // Maps the six other types to labels from GSTR1OtherDataNew by
                                // position, skipping any other code; these amounts are not added
                                // to the headline totals.
                                for (int i = 0; i <= airtblMonthWiseOtherSummary.length() - 1; i++) {
                                    JSONObject summaryOtherObj = airtblMonthWiseOtherSummary.getJSONObject(i);
                                    String monthType = summaryOtherObj.getString("invoiceType");
                                    String returnType = null;

                                    if (monthType.equalsIgnoreCase("B2CS")) {
                                        returnType = CommonConstants.GSTR1OtherDataNew[0];
                                    } else if (monthType.equalsIgnoreCase("txpd")) {
                                        returnType = CommonConstants.GSTR1OtherDataNew[1];
                                    } else if (monthType.equalsIgnoreCase("at")) {
                                        returnType = CommonConstants.GSTR1OtherDataNew[2];
                                    } else if (monthType.equalsIgnoreCase("b2csa")) {
                                        returnType = CommonConstants.GSTR1OtherDataNew[3];
                                    } else if (monthType.equalsIgnoreCase("txpda")) {
                                        returnType = CommonConstants.GSTR1OtherDataNew[4];
                                    } else if (monthType.equalsIgnoreCase("ata")) {
                                        returnType = CommonConstants.GSTR1OtherDataNew[5];
                                    } else {
                                        continue;
                                    }
                                    // The keys here differ from the first array (invoiceValue,
                                    // igstAmount, taxableAmount and so on) and still pass through
                                    // nullcheckDouble before parsing.
                                    Double invoiceValue = Double.parseDouble(Helper.nullcheckDouble(summaryOtherObj.getString("invoiceValue")));
                                    Double igstVal = Double.parseDouble(Helper.nullcheckDouble(summaryOtherObj.getString("igstAmount")));
                                    Double cgstVal = Double.parseDouble(Helper.nullcheckDouble(summaryOtherObj.getString("cgstAmount")));
                                    Double sgstVal = Double.parseDouble(Helper.nullcheckDouble(summaryOtherObj.getString("sgstAmount")));
                                    Double cessVal = Double.parseDouble(Helper.nullcheckDouble(summaryOtherObj.getString("cessAmt")));
                                    Double taxableVal = Double.parseDouble(Helper.nullcheckDouble(summaryOtherObj.getString("taxableAmount")));
                                    // Boxed Doubles are unboxed for the sum, so the tax is igst +
                                    // cgst + sgst + cess, as in the first loop.
                                    Double taxvalue = igstVal + cgstVal + sgstVal + cessVal;

                                    // These types carry no invoice count, so "0" is stored as the
                                    // count and the matching tiles have no count view.
                                    Returns returns = new Returns(monthType, returnType, "0", String.valueOf(invoiceValue), String.valueOf(taxableVal), String.valueOf(taxvalue));
                                    CommonConstants.returnGSTR1Otherlist.add(returns);
                                }

                                // Headline tiles come from the accumulators, amounts formatted by
                                // Helper.formatAmount with a rupee sign prefixed; for example 40
                                // invoices with 25 uploaded show remaining 15.
                                total_invoice.setText(Helper.nullcheckInt(String.valueOf(totalInvoice)));
                                total_uploaded.setText(String.valueOf(totalUploaded));
                                remaining.setText(String.valueOf(totalInvoice - totalUploaded));
                                sales_value.setText("₹" + Helper.formatAmount(totalSales));
                                igst_value.setText("₹" + Helper.formatAmount(totalIgst));
                                cgst_value.setText("₹" + Helper.formatAmount(totalCgst));
                                sgst_value.setText("₹" + Helper.formatAmount(totalSgst));
                                // The UGST tile is always written as zero; none of the parsed keys
                                // feed it.
                                ugst_value.setText("₹" + Helper.formatAmount(0.0));
                                cess_value.setText("₹" + Helper.formatAmount(totalCess));
                                taxable_value.setText("₹" + Helper.formatAmount(totalTaxable));
                                // Tax liability is totalTax, which is the four-head sum of the
                                // non-note types plus each merged group's netted tax, so a
                                // negative group lowers it.
                                tax_liability_value.setText("₹" + Helper.formatAmount(totalTax));

                                // Each list entry is routed to its tiles by type; a type not
                                // listed here leaves its tiles at the "0" values set at the top.
                                if (CommonConstants.returnGSTR1list.size() > 0) {
                                    for (int i = 0; i < CommonConstants.returnGSTR1list.size(); i++) {
                                        // If the response carries one type twice, both entries are
                                        // in the list and in the totals, but the tile shows only
                                        // the one written last.
                                        if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("B2B")) {
                                            b2b_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            // These parses need no null check, because the strings
                                            // were produced by String.valueOf on doubles in the
                                            // loops above.
                                            Double b2b_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double b2b_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double b2b_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            b2b_total_sales_price.setText("₹" + Helper.formatAmount(b2b_sales_price));
                                            b2b_total_taxable_price.setText("₹" + Helper.formatAmount(b2b_taxable_price));
                                            b2b_total_taxes_price.setText("₹" + Helper.formatAmount(b2b_taxes_price));
                                        } else if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("B2CL")) {
                                            b2cl_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            Double b2cl_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double b2cl_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double b2cl_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            b2cl_total_sales_price.setText("₹" + Helper.formatAmount(b2cl_sales_price));
                                            b2cl_total_taxable_price.setText("₹" + Helper.formatAmount(b2cl_taxable_price));
                                            b2cl_total_taxes_price.setText("₹" + Helper.formatAmount(b2cl_taxes_price));
                                        } else if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("cnr")) {
                                            // The cdr tiles show the merged "cnr" entry, whose
                                            // values can be negative when credit and refund
                                            // amounts exceed the debits.
                                            cdr_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            Double cdr_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double cdr_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double cdr_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            cdr_total_sales_price.setText("₹" + Helper.formatAmount(cdr_sales_price));
                                            cdr_total_taxable_price.setText("₹" + Helper.formatAmount(cdr_taxable_price));
                                            cdr_total_taxes_price.setText("₹" + Helper.formatAmount(cdr_taxes_price));
                                        } else if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("cnur")) {
                                            cdnur_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            Double cdnur_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double cdnur_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double cdnur_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            cdnur_total_sales_price.setText("₹" + Helper.formatAmount(cdnur_sales_price));
                                            cdnur_total_taxable_price.setText("₹" + Helper.formatAmount(cdnur_taxable_price));
                                            cdnur_total_taxes_price.setText("₹" + Helper.formatAmount(cdnur_taxes_price));
                                        } else if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("exp")) {
                                            exp_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            Double exp_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double exp_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double exp_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            exp_total_sales_price.setText("₹" + Helper.formatAmount(exp_sales_price));
                                            exp_total_taxable_price.setText("₹" + Helper.formatAmount(exp_taxable_price));
                                            exp_total_taxes_price.setText("₹" + Helper.formatAmount(exp_taxes_price));
                                        } else if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("b2ba")) {
                                            b2ba_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            Double b2ba_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double b2ba_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double b2ba_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            b2ba_total_sales_price.setText("₹" + Helper.formatAmount(b2ba_sales_price));
                                            b2ba_total_taxable_price.setText("₹" + Helper.formatAmount(b2ba_taxable_price));
                                            b2ba_total_taxes_price.setText("₹" + Helper.formatAmount(b2ba_taxes_price));
                                        } else if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("b2cla")) {
                                            b2cla_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            Double b2cla_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double b2cla_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double b2cla_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            b2cla_total_sales_price.setText("₹" + Helper.formatAmount(b2cla_sales_price));
                                            b2cla_total_taxable_price.setText("₹" + Helper.formatAmount(b2cla_taxable_price));
                                            b2cla_total_taxes_price.setText("₹" + Helper.formatAmount(b2cla_taxes_price));
                                        } else if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("cnra")) {
                                            cdra_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            Double cdra_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double cdra_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double cdra_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            cdra_total_sales_price.setText("₹" + Helper.formatAmount(cdra_sales_price));
                                            cdra_total_taxable_price.setText("₹" + Helper.formatAmount(cdra_taxable_price));
                                            cdra_total_taxes_price.setText("₹" + Helper.formatAmount(cdra_taxes_price));
                                        } else if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("cnura")) {
                                            cdnura_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            Double cdnura_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double cdnura_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double cdnura_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            cdnura_total_sales_price.setText("₹" + Helper.formatAmount(cdnura_sales_price));
                                            cdnura_total_taxable_price.setText("₹" + Helper.formatAmount(cdnura_taxable_price));
                                            cdnura_total_taxes_price.setText("₹" + Helper.formatAmount(cdnura_taxes_price));
                                        } else if (CommonConstants.returnGSTR1list.get(i).getInvType().equalsIgnoreCase("expa")) {
                                            expa_total_invoice_count.setText(CommonConstants.returnGSTR1list.get(i).getTotalCountInvoice());
                                            Double expa_sales_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalSalesInvoice());
                                            Double expa_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxableInvoice());
                                            Double expa_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1list.get(i).getTotalTaxvalue());
                                            expa_total_sales_price.setText("₹" + Helper.formatAmount(expa_sales_price));
                                            expa_total_taxable_price.setText("₹" + Helper.formatAmount(expa_taxable_price));
                                            expa_total_taxes_price.setText("₹" + Helper.formatAmount(expa_taxes_price));
                                        }
                                    }
                                }

                                // The same routing for the other types; their tiles show amounts
                                // only.
                                if (CommonConstants.returnGSTR1Otherlist.size() > 0) {
                                    for (int i = 0; i < CommonConstants.returnGSTR1Otherlist.size(); i++) {
                                        if (CommonConstants.returnGSTR1Otherlist.get(i).getInvType().equalsIgnoreCase("B2CS")) {
                                            Double b2cs_sales_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalSalesInvoice());
                                            Double b2cs_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxableInvoice());
                                            Double b2cs_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxvalue());
                                            b2cs_total_sales_price.setText("₹" + Helper.formatAmount(b2cs_sales_price));
                                            b2cs_total_taxable_price.setText("₹" + Helper.formatAmount(b2cs_taxable_price));
                                            b2cs_total_taxes_price.setText("₹" + Helper.formatAmount(b2cs_taxes_price));
                                        } else if (CommonConstants.returnGSTR1Otherlist.get(i).getInvType().equalsIgnoreCase("at")) {
                                            Double at_sales_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalSalesInvoice());
                                            Double at_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxableInvoice());
                                            Double at_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxvalue());
                                            at_total_sales_price.setText("₹" + Helper.formatAmount(at_sales_price));
                                            at_total_taxable_price.setText("₹" + Helper.formatAmount(at_taxable_price));
                                            at_total_taxes_price.setText("₹" + Helper.formatAmount(at_taxes_price));
                                        } else if (CommonConstants.returnGSTR1Otherlist.get(i).getInvType().equalsIgnoreCase("txpd")) {
                                            Double txpd_sales_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalSalesInvoice());
                                            Double txpd_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxableInvoice());
                                            Double txpd_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxvalue());
                                            txpd_total_sales_price.setText("₹" + Helper.formatAmount(txpd_sales_price));
                                            txpd_total_taxable_price.setText("₹" + Helper.formatAmount(txpd_taxable_price));
                                            txpd_total_taxes_price.setText("₹" + Helper.formatAmount(txpd_taxes_price));
                                        } else if (CommonConstants.returnGSTR1Otherlist.get(i).getInvType().equalsIgnoreCase("b2csa")) {
                                            Double b2csa_sales_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalSalesInvoice());
                                            Double b2csa_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxableInvoice());
                                            Double b2csa_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxvalue());
                                            b2csa_total_sales_price.setText("₹" + Helper.formatAmount(b2csa_sales_price));
                                            b2csa_total_taxable_price.setText("₹" + Helper.formatAmount(b2csa_taxable_price));
                                            b2csa_total_taxes_price.setText("₹" + Helper.formatAmount(b2csa_taxes_price));
                                        } else if (CommonConstants.returnGSTR1Otherlist.get(i).getInvType().equalsIgnoreCase("ata")) {
                                            Double ata_sales_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalSalesInvoice());
                                            Double ata_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxableInvoice());
                                            Double ata_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxvalue());
                                            ata_total_sales_price.setText("₹" + Helper.formatAmount(ata_sales_price));
                                            ata_total_taxable_price.setText("₹" + Helper.formatAmount(ata_taxable_price));
                                            ata_total_taxes_price.setText("₹" + Helper.formatAmount(ata_taxes_price));
                                        } else if (CommonConstants.returnGSTR1Otherlist.get(i).getInvType().equalsIgnoreCase("txpda")) {
                                            Double txpda_sales_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalSalesInvoice());
                                            Double txpda_taxable_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxableInvoice());
                                            Double txpda_taxes_price = Double.parseDouble(CommonConstants.returnGSTR1Otherlist.get(i).getTotalTaxvalue());
                                            txpda_total_sales_price.setText("₹" + Helper.formatAmount(txpda_sales_price));
                                            txpda_total_taxable_price.setText("₹" + Helper.formatAmount(txpda_taxable_price));
                                            txpda_total_taxes_price.setText("₹" + Helper.formatAmount(txpda_taxes_price));
                                        }
                                    }
                                }

                                // Only the first element of nillSummary is read; an empty array
                                // throws into the catch.
                                JSONObject nillSummaryObj = jsonObject.getJSONArray("nillSummary").getJSONObject(0);
                                // The "null" checks compare the string form of each value; the
                                // section is zeroed only when all three are "null".
                                if (nillSummaryObj.getString("nillRated").equalsIgnoreCase("null") && nillSummaryObj.getString("exempted").equalsIgnoreCase("null")
                                        && nillSummaryObj.getString("nonGst").equalsIgnoreCase("null")) {
                                    total_nil_supplies.setText("₹" + 0);
                                    total_nil_exempted.setText("₹" + 0);
                                    total_nil_nonGST.setText("₹" + 0);
                                } else {
                                    // Reached when at least one value is not "null"; any of the
                                    // three that is still "null" makes parseDouble throw, which
                                    // sends the whole load to the error panel.
                                    double nillRated = Double.parseDouble(nillSummaryObj.getString("nillRated"));
                                    double exempted = Double.parseDouble(nillSummaryObj.getString("exempted"));
                                    double nonGst = Double.parseDouble(nillSummaryObj.getString("nonGst"));
                                    // All-zero values are displayed as zero without changing the
                                    // section's visibility.
                                    if (nillRated == 0.0 && exempted == 0.0 && nonGst == 0.0) {
                                        total_nil_supplies.setText("₹" + 0);
                                        total_nil_exempted.setText("₹" + 0);
                                        total_nil_nonGST.setText("₹" + 0);
                                    } else {
                                        // This branch only ever shows the nil section; otherwise
                                        // its visibility stays as the layout or an earlier load
                                        // left it.
                                        ll_gstr1_nil.setVisibility(View.VISIBLE);
                                        total_nil_supplies.setText("₹" + Helper.formatAmount(nillRated));
                                        total_nil_exempted.setText("₹" + Helper.formatAmount(exempted));
                                        total_nil_nonGST.setText("₹" + Helper.formatAmount(nonGst));
                                    }
                                }

                                // Only the first element of hsnSummary is read; as with the nil
                                // summary, an empty array throws into the catch.
                                JSONObject hsnSummaryObj = jsonObject.getJSONArray("hsnSummary").getJSONObject(0);
                                // Only val is checked for "null". Once val is non-null and
                                // non-zero, txval, iamt, camt, samt and csamt are parsed, and any
                                // of them being "null" throws. When val is 0, the three texts are
                                // zeroed and the section is hidden.
                                if (hsnSummaryObj.getString("val").equalsIgnoreCase("null")) {
                                    ll_gstr1_hsn.setVisibility(View.GONE);
                                    total_hsn_taxes_price.setText("₹" + 0);
                                    total_hsn_sales_price.setText("₹" + 0);
                                    total_hsn_taxable_sales_price.setText("₹" + 0);
                                } else {
                                    double val = Double.parseDouble(hsnSummaryObj.getString("val"));
                                    if (val != 0.0) {
                                        ll_gstr1_hsn.setVisibility(View.VISIBLE);
                                        double txval = Double.parseDouble(hsnSummaryObj.getString("txval"));
                                        total_hsn_sales_price.setText("₹" + Helper.formatAmount(val));
                                        total_hsn_taxable_sales_price.setText("₹" + Helper.formatAmount(txval));
                                        Double igstVal = Double.parseDouble(hsnSummaryObj.getString("iamt"));
                                        Double camt = Double.parseDouble(hsnSummaryObj.getString("camt"));
                                        Double samt = Double.parseDouble(hsnSummaryObj.getString("samt"));
                                        Double csamt = Double.parseDouble(hsnSummaryObj.getString("csamt"));
                                        // Sums the four HSN tax heads into one figure, for example
                                        // iamt 90, camt 0, samt 0 and csamt 5 give 95.
                                        double taxvalue = igstVal + camt + samt + csamt;
                                        total_hsn_taxes_price.setText("₹" + Helper.formatAmount(taxvalue));
                                    } else {
                                        ll_gstr1_hsn.setVisibility(View.GONE);
                                        total_hsn_sales_price.setText("₹" + 0);
                                        total_hsn_taxable_sales_price.setText("₹" + 0);
                                        total_hsn_taxes_price.setText("₹" + 0);
                                    }
                                }

                                // Only the first element of docIssue is read; totalNo of "0" or
                                // "null" zeroes the section, and otherwise the three strings are
                                // shown without being parsed.
                                JSONObject docIssureObj = jsonObject.getJSONArray("docIssue").getJSONObject(0);
                                if (docIssureObj.getString("totalNo").equalsIgnoreCase("0") || docIssureObj.getString("totalNo").equalsIgnoreCase("null")) {
                                    total_doc.setText("0");
                                    total_doc_cancelled.setText("0");
                                    total_doc_issues.setText("0");
                                } else {
                                    // Like the nil section, the document section is only ever made
                                    // visible here, never hidden.
                                    ll_gstr1_doc.setVisibility(View.VISIBLE);
                                    total_doc.setText(docIssureObj.getString("totalNo"));
                                    total_doc_cancelled.setText(docIssureObj.getString("cancel"));
                                    total_doc_issues.setText(docIssureObj.getString("netIssue"));
                                }

                                // Reached only when every step above succeeded; this is the one
                                // place that brings the content back after the hide at the start
                                // of the load.
                                full_view.setVisibility(View.VISIBLE);
                                rr_full_view.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                // Parse or view errors are reported and tracked, and the user sees
                                // the network error message even when the request itself
                                // succeeded.
                                Helper.sendCrashReportDetails(GSTR1Activity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error Exception " + CommonConstants.GETGSTR1SUMMARY + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.networkError));
                            } finally {
                                // Runs after both the success and exception paths, so the dialog
                                // closes however the parse ends.
                                if (getSalesInvoiceProgressDialog.isShowing())
                                    getSalesInvoiceProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Handles transport and HTTP failures reported by Volley; the dialog is dismissed
                // first, and the error panel shows a message chosen by the error subclass.
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getSalesInvoiceProgressDialog.isShowing())
                            getSalesInvoiceProgressDialog.dismiss();

                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // In Volley, NoConnectionError extends NetworkError, so a missing
                        // connection at request time also takes this branch.
                        if (error instanceof NetworkError) {
                            //.... this indicates that there is no connection, or unable to conect to server.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            // Server errors also open the status-code popup through
                            // Helper.errorCodePopup, reading the code from error.networkResponse.
                            list.setText(getResources().getString(R.string.serverError));
                            Helper.errorCodePopup(GSTR1Activity.this,
                                    error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        // Error subclasses other than the five checked leave the list text
                        // unchanged, but the panel is still shown and the error is logged.
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR1Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Volley calls this when it sends the request, so the headers come from
                // AppController.addHeaders at send time, not when the request is built.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // Queued on the shared AppController queue; the call returns at once and the screen
            // stays behind the dialog until a listener runs.
            AppController.getInstance().addToRequestQueue(getGSTR1InvSummaryListReq);
        } else {
            // Offline path: no request is made, so the dialog is closed here and the no-internet
            // message is shown with the content still hidden.
            if (getSalesInvoiceProgressDialog.isShowing())
                getSalesInvoiceProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }


    /**
     * Reloads when the shared period has changed while this screen was away, and also on first
     * display, because oldmonth and oldyear start at 0.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AppController.getInstance().trackScreenView(TAG);

        // For example, if another screen set CommonConstants.month to 5 while oldmonth is 4, the
        // condition holds and the date text is rewritten.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            // Writes "<months_all[month - 1]> <year>", the shape the watcher parses; the watcher
            // then updates oldmonth and oldyear and starts the fetch.
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], Integer.valueOf(CommonConstants.year)));
        }
    }
}
