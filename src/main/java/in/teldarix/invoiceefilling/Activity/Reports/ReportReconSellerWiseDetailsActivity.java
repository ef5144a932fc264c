/*
 * Loads and shows the reconciliation of one supplier PAN for a chosen return period. onCreate
 * fills the supplier header from the intent extras and sets the period, taking it from the shared
 * CommonConstants selection or else the current month. It then calls getSellerWiseReconDetails,
 * which builds a GET URL from that period and the selected company. The response fills six
 * category rows through setCategory and builds the per-GSTIN list for the RecyclerView. Submit and
 * Retry both run the same request again, using whatever frommonth, fromyear, tomonth and toyear
 * hold at that moment.
 */
package in.teldarix.invoiceefilling.Activity.Reports;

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

import in.teldarix.invoiceefilling.Adapter.ReportReconSupplierWiseAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.ReconSellerReport;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reconciliation of one supplier PAN (extras pan, legalName, tradeName, gstinCount from
 * ReportReconSellerWiseActivity) over a return period: matched, mismatched, invoice-number
 * mismatched, GSTR-2A only and purchase register only invoices with their totals, and one row per
 * GSTIN of the PAN, which opens that GSTIN's detail.
 */
public class ReportReconSellerWiseDetailsActivity extends AppCompatActivity {

    /**
     * Used as the log tag and as the label passed with analytics events.
     */
    private final String TAG = ReportReconSellerWiseDetailsActivity.class.getSimpleName();

    /**
     * Error panel shown instead of full_view when the request cannot run or fails; the message
     * goes into the list view.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Despite its name this is a TextView that holds the error message text.
     */
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    /**
     * Hidden at the start of every request and shown again only after a response has been parsed
     * completely.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;
    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.to_date)
    EditText to_date;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.supplier_pan)
    TextView supplier_pan;
    @BindView(R.id.supplier_legal_name)
    TextView supplier_legal_name;
    @BindView(R.id.supplier_trade_name)
    TextView supplier_trade_name;
    @BindView(R.id.supplier_no_gstin)
    TextView supplier_no_gstin;
    @BindView(R.id.supplier_recon_period)
    TextView supplier_recon_period;
    @BindView(R.id.matched_no_of_invoices)
    TextView matched_no_of_invoices;
    @BindView(R.id.matched_invoice_value)
    TextView matched_invoice_value;
    @BindView(R.id.matched_taxable_value)
    TextView matched_taxable_value;
    @BindView(R.id.matched_tax_value)
    TextView matched_tax_value;
    @BindView(R.id.mismatched_no_of_invoices)
    TextView mismatched_no_of_invoices;
    @BindView(R.id.mismatched_invoice_value)
    TextView mismatched_invoice_value;
    @BindView(R.id.mismatched_taxable_value)
    TextView mismatched_taxable_value;
    @BindView(R.id.mismatched_tax_value)
    TextView mismatched_tax_value;
    @BindView(R.id.invMismatched_no_of_invoices)
    TextView invMismatched_no_of_invoices;
    @BindView(R.id.invMismatched_invoice_value)
    TextView invMismatched_invoice_value;
    @BindView(R.id.invMismatched_taxable_value)
    TextView invMismatched_taxable_value;
    @BindView(R.id.invMismatched_tax_value)
    TextView invMismatched_tax_value;
    @BindView(R.id.gstr2a_no_of_invoices)
    TextView gstr2a_no_of_invoices;
    @BindView(R.id.gstr2a_invoice_value)
    TextView gstr2a_invoice_value;
    @BindView(R.id.gstr2a_taxable_value)
    TextView gstr2a_taxable_value;
    @BindView(R.id.gstr2a_tax_value)
    TextView gstr2a_tax_value;
    @BindView(R.id.pr_no_of_invoices)
    TextView pr_no_of_invoices;
    @BindView(R.id.pr_invoice_value)
    TextView pr_invoice_value;
    @BindView(R.id.pr_taxable_value)
    TextView pr_taxable_value;
    @BindView(R.id.pr_tax_value)
    TextView pr_tax_value;
    @BindView(R.id.total_no_of_invoices)
    TextView total_no_of_invoices;
    @BindView(R.id.total_invoice_value)
    TextView total_invoice_value;
    @BindView(R.id.total_taxable_value)
    TextView total_taxable_value;
    @BindView(R.id.total_tax_value)
    TextView total_tax_value;
    @BindView(R.id.rv_sellerWiseGSTIN)
    RecyclerView rv_sellerWiseGSTIN;

    private Activity activity;
    /**
     * A new dialog is created on every request; it is kept in a field so the offline path, the
     * response listener and the error listener can all dismiss it.
     */
    private AlertDialog getSellerWiseDetailsProgressDialog;
    private ReportReconSupplierWiseAdapter gstinAdapter;
    /**
     * A fresh list replaces this one on each successful response instead of clearing it, so the
     * adapter already on screen keeps its own list until a new adapter is set.
     */
    private ArrayList<ReconSellerReport> gstinList = new ArrayList<>();
    /**
     * Read from the extras in onCreate and sent as the sellerPAN query parameter.
     */
    private String pan = "";
    /**
     * Both ends of the period, kept as strings; they are sent unchanged as query parameters and
     * also joined with commas for the adapter.
     */
    private String frommonth = "", fromyear = "", tomonth = "", toyear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_recon_seller_wise_details);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from Lollipop, so older devices keep the default
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The Up arrow is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Supplier Wise Reconciliation Details");

        // Binding must happen before any bound view is used; the lines that follow already write
        // to supplier_pan and the other header views.
        ButterKnife.bind(this);
        activity = this;

        Bundle bundle = getIntent().getExtras();
        pan = bundle.getString("pan");
        supplier_pan.setText(pan);
        supplier_legal_name.setText(bundle.getString("legalName"));
        supplier_trade_name.setText(bundle.getString("tradeName"));
        // gstinCount is shown exactly as the string the caller sent; it is not computed from the
        // GSTIN rows returned later.
        supplier_no_gstin.setText(bundle.getString("gstinCount"));

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a new From date clears the To date, so a To date picked against an
                // earlier From date cannot remain. The field and the layout around it behave the
                // same way.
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
                // A To date can only be picked once a From date exists; the From text is passed to
                // the picker helper together with the To field.
                if (Helper.isValidEmpty(from_date.getText().toString()))
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                else
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
            }
        });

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
                // The request runs only when both dates are filled; an empty field shows a toast
                // and nothing else happens.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    // Helper.splitDate returns month at index 0 and year at index 1 for each
                    // displayed date.
                    String[] dateFrom = Helper.splitDate(from_date.getText().toString());
                    String[] dateTo = Helper.splitDate(to_date.getText().toString());
                    // Storing the choice in CommonConstants makes it the starting period the next
                    // time this screen opens, through the else branch below.
                    CommonConstants.selectedFromMonth = dateFrom[0];
                    CommonConstants.selectedFromYear = dateFrom[1];
                    CommonConstants.selectedToMonth = dateTo[0];
                    CommonConstants.selectedToYear = dateTo[1];
                    frommonth = dateFrom[0];
                    fromyear = dateFrom[1];
                    tomonth = dateTo[0];
                    toyear = dateTo[1];
                    // The fields are updated first because getSellerWiseReconDetails reads them to
                    // build the URL and the period label.
                    getSellerWiseReconDetails();
                }
            }
        });

        // No period chosen yet: both ends default to the current month.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            frommonth = Helper.getMonth(c.get(Calendar.MONTH) + 1);
            fromyear = String.valueOf(c.get(Calendar.YEAR));
            tomonth = frommonth;
            toyear = fromyear;
        } else {
            frommonth = CommonConstants.selectedFromMonth;
            fromyear = CommonConstants.selectedFromYear;
            tomonth = CommonConstants.selectedToMonth;
            toyear = CommonConstants.selectedToYear;
        }
        // Both date fields show the period name followed by the year, the same format the pickers
        // and splitDate work with.
        from_date.setText(Helper.getReturnPeriodName(frommonth) + " " + fromyear);
        to_date.setText(Helper.getReturnPeriodName(tomonth) + " " + toyear);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request with the current pan and period fields;
                // getSellerWiseReconDetails hides the error panel again before it starts.
                getSellerWiseReconDetails();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_sellerWiseGSTIN.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the GSTIN list scrolls along with the enclosing layout rather
        // than on its own; the size is not fixed because the row count changes with each response.
        rv_sellerWiseGSTIN.setNestedScrollingEnabled(false);
        rv_sellerWiseGSTIN.setHasFixedSize(false);

        // The first load runs right away with the default or stored period, before the user
        // touches any control.
        getSellerWiseReconDetails();
    }

    /**
     * Shows one category: its invoice count and the three amounts with the rupee sign.
     */
    private void setCategory(TextView count, TextView invoiceValue, TextView taxableValue, TextView taxValue,
                             int invoices, double invoice, double taxable, double tax) {
        // Amounts go through Helper.formatAmount and get a rupee prefix; the count is shown as a
        // plain integer.
        count.setText(String.valueOf(invoices));
        invoiceValue.setText(String.format("₹%s", Helper.formatAmount(invoice)));
        taxableValue.setText(String.format("₹%s", Helper.formatAmount(taxable)));
        taxValue.setText(String.format("₹%s", Helper.formatAmount(tax)));
    }

    /**
     * Sets all six rows, totals included, to a zero count and zero amounts.
     */
    private void clearCategories() {
        setCategory(matched_no_of_invoices, matched_invoice_value, matched_taxable_value, matched_tax_value, 0, 0, 0, 0);
        setCategory(mismatched_no_of_invoices, mismatched_invoice_value, mismatched_taxable_value, mismatched_tax_value, 0, 0, 0, 0);
        setCategory(invMismatched_no_of_invoices, invMismatched_invoice_value, invMismatched_taxable_value, invMismatched_tax_value, 0, 0, 0, 0);
        setCategory(gstr2a_no_of_invoices, gstr2a_invoice_value, gstr2a_taxable_value, gstr2a_tax_value, 0, 0, 0, 0);
        setCategory(pr_no_of_invoices, pr_invoice_value, pr_taxable_value, pr_tax_value, 0, 0, 0, 0);
        setCategory(total_no_of_invoices, total_invoice_value, total_taxable_value, total_tax_value, 0, 0, 0, 0);
    }

    private void getSellerWiseReconDetails() {
        // Every call, including retries and offline attempts, is recorded as an API event.
        AppController.getInstance().trackEvent("Get Seller Wise Recon Details API", getResources().getString(R.string.API), TAG);
        // Uri.Builder encodes each parameter; the buyer GSTIN and id come from the company
        // selection shared in CommonConstants.
        String url = Uri.parse(CommonConstants.GETSELLERWISERECONREPORT).buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("buyerID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("sellerPAN", pan)
                .appendQueryParameter("fromMonth", frommonth)
                .appendQueryParameter("fromYear", fromyear)
                .appendQueryParameter("toMonth", tomonth)
                .appendQueryParameter("toYear", toyear)
                .build().toString();
        Helper.log(TAG, url);

        // The period label is set before the network call, so it shows the requested period even
        // when the request fails.
        supplier_recon_period.setText(Helper.getReturnPeriodName(frommonth) + "-" + fromyear + " to " + Helper.getReturnPeriodName(tomonth) + "-" + toyear);

        // The dialog cannot be cancelled, which blocks the screen until the offline branch, the
        // response listener or the error listener dismisses it.
        getSellerWiseDetailsProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getSellerWiseDetailsProgressDialog.setCancelable(false);
        getSellerWiseDetailsProgressDialog.show();

        // Both the content and the error panel are hidden while loading; only one of them is shown
        // again when the call ends.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // When there is no connection no request is queued; the dialog is dismissed and the
        // no-internet message is shown.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Called only after the body has parsed as JSON, so any category missing
                        // from this summary shows zeros instead of the figures from the previous
                        // period.
                        clearCategories();
                        JSONArray summaryArray = jsonObject.getJSONArray("summary");
                        // Each summary entry fills one category row, and a later entry with the
                        // same status overwrites an earlier one. A status not listed in the switch
                        // is ignored.
                        for (int i = 0; i < summaryArray.length(); i++) {
                            JSONObject summary = summaryArray.getJSONObject(i);
                            // The nullcheck helpers return strings, which are then parsed here; a
                            // value that still is not numeric throws and sends the screen to the
                            // catch block.
                            int g2aCount = Integer.parseInt(Helper.nullcheckInt(summary.getString("g2aCount")));
                            double g2aInv = Double.parseDouble(Helper.nullcheckDouble(summary.getString("g2aInv")));
                            double g2aTaxVal = Double.parseDouble(Helper.nullcheckDouble(summary.getString("g2aTaxVal")));
                            double g2aTax = Double.parseDouble(Helper.nullcheckDouble(summary.getString("g2aTax")));
                            int prCount = Integer.parseInt(Helper.nullcheckInt(summary.getString("prCount")));
                            double prInv = Double.parseDouble(Helper.nullcheckDouble(summary.getString("prInv")));
                            double prTaxVal = Double.parseDouble(Helper.nullcheckDouble(summary.getString("prTaxVal")));
                            double prTax = Double.parseDouble(Helper.nullcheckDouble(summary.getString("prTax")));
                            switch (summary.getString("validationStatus")) {
                                case "MATCHED":
                                    // Matched, mismatched and invoice-number-mismatched rows show
                                    // only the GSTR-2A side figures; the purchase register figures
                                    // of these entries are not displayed.
                                    setCategory(matched_no_of_invoices, matched_invoice_value, matched_taxable_value, matched_tax_value, g2aCount, g2aInv, g2aTaxVal, g2aTax);
                                    break;
                                case "MISMATCHED":
                                    setCategory(mismatched_no_of_invoices, mismatched_invoice_value, mismatched_taxable_value, mismatched_tax_value, g2aCount, g2aInv, g2aTaxVal, g2aTax);
                                    break;
                                case "INV_MISMAT":
                                    setCategory(invMismatched_no_of_invoices, invMismatched_invoice_value, invMismatched_taxable_value, invMismatched_tax_value, g2aCount, g2aInv, g2aTaxVal, g2aTax);
                                    break;
                                case "UNMATCHED":
                                    // Rows of type 2A are in GSTR-2A only; the others are in the
                                    // purchase register only.
                                    if (summary.getString("rowType").equalsIgnoreCase("2A")) {
                                        setCategory(gstr2a_no_of_invoices, gstr2a_invoice_value, gstr2a_taxable_value, gstr2a_tax_value, g2aCount, g2aInv, g2aTaxVal, g2aTax);
                                    } else {
                                        // Purchase-register-only rows use the pr fields, because
                                        // the 2A side has no invoices for them.
                                        setCategory(pr_no_of_invoices, pr_invoice_value, pr_taxable_value, pr_tax_value, prCount, prInv, prTaxVal, prTax);
                                    }
                                    break;
                                case "ALL":
                                    // The total row adds both sides. For example, g2aCount 10 and
                                    // prCount 12 show 22, and g2aInv 1000.50 plus prInv 999.50
                                    // shows the formatted value of 2000.0.
                                    setCategory(total_no_of_invoices, total_invoice_value, total_taxable_value, total_tax_value,
                                            g2aCount + prCount, g2aInv + prInv, g2aTaxVal + prTaxVal, g2aTax + prTax);
                                    break;
                            }
                        }

                        gstinList = new ArrayList<>();
                        JSONArray gstinArray = jsonObject.getJSONArray("gstinList");
                        // One ReconSellerReport is built per GSTIN, in the order the server sends
                        // them.
                        for (int i = 0; i < gstinArray.length(); i++) {
                            JSONObject row = gstinArray.getJSONObject(i);
                            ReconSellerReport gstinRow = new ReconSellerReport();
                            gstinRow.setGSTIN_no(Helper.nullcheckString(row.getString("sellerGSTIN")));
                            gstinRow.setCustomerName(Helper.nullcheckString(row.getString("legalName")));
                            gstinRow.setTradeName(Helper.nullcheckString(row.getString("tradeName")));
                            // These setters receive the checked strings as they are, not parsed
                            // numbers.
                            gstinRow.setGs_inv_count(Helper.nullcheckInt(row.getString("g2aCount")));
                            gstinRow.setGs_ivValue(Helper.nullcheckDouble(row.getString("g2aInv")));
                            gstinRow.setGs_ivTaxable(Helper.nullcheckDouble(row.getString("g2aTaxVal")));
                            gstinRow.setPr_inv_count(Helper.nullcheckInt(row.getString("prCount")));
                            gstinRow.setPr_ivValue(Helper.nullcheckDouble(row.getString("prInv")));
                            gstinRow.setPr_ivTaxable(Helper.nullcheckDouble(row.getString("prTaxVal")));
                            // The difference is the 2A invoice value minus the PR invoice value,
                            // to two decimals. Locale.US keeps '.' as the decimal separator. For
                            // example, 1500 and 1200.25 give "299.75", and the result is negative
                            // when the PR value is larger.
                            gstinRow.setDiffInvValue(String.format(Locale.US, "%.2f", Double.parseDouble(gstinRow.getGs_ivValue()) - Double.parseDouble(gstinRow.getPr_ivValue())));
                            gstinList.add(gstinRow);
                        }
                        // The period goes to the adapter as one string,
                        // "frommonth,fromyear,tomonth,toyear".
                        gstinAdapter = new ReportReconSupplierWiseAdapter(activity, gstinList, frommonth + "," + fromyear + "," + tomonth + "," + toyear);
                        rv_sellerWiseGSTIN.setAdapter(gstinAdapter);
                        // This line is reached only when every key was present and every number
                        // parsed. Otherwise the catch block shows the error panel, and full_view
                        // stays hidden even if some rows were already updated.
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETSELLERWISERECONREPORT + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // The finally block dismisses the dialog whether parsing succeeded or
                        // failed.
                        if (getSellerWiseDetailsProgressDialog.isShowing())
                            getSellerWiseDetailsProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // The dialog is dismissed first, so the screen is unblocked even if
                        // building the message throws.
                        if (getSellerWiseDetailsProgressDialog.isShowing())
                            getSellerWiseDetailsProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A server error also opens a popup built from the HTTP status code.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A parse error shows the network error text; an error type not listed
                            // here leaves the previous message in the panel.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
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
            // The request goes on the shared Volley queue, which delivers both listeners on the
            // main thread, so they can update views directly.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            if (getSellerWiseDetailsProgressDialog.isShowing())
                getSellerWiseDetailsProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled, by closing this screen; false is returned for every item,
        // including Up.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
