/*
 * Loads one vendor PAN's reconciliation and shows it as category tiles, with totals across all
 * categories. getReconSummary picks the endpoint from buyerType and sellerType and sends the
 * static CommonConstants period with the PAN. It hands the response's "summary" array to
 * showSummary, which hides every tile, then fills and shows those that have invoices, and sums the
 * totals. An unfiltered load also refills both GSTIN spinners, whose chosen items become buyerType
 * and sellerType when the filter is applied. A tile opens the invoice list with the current
 * filter. An invoice screen that reports a change sets actionMade and triggers a reload, and that
 * flag is returned to the caller on back.
 */
package in.teldarix.invoiceefilling.Activity.VendorWiseRecon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reconciliation summary of one vendor PAN (extras "vendor" and "pan" from VendorWiseAdapter,
 * request 1): one tile per category with its GSTR-2A and purchase-register counts and values.
 * The filter sheet narrows it to one company GSTIN and/or one vendor GSTIN. A tile opens the
 * category's invoices (VendorWiseReconInvoiceActivity, request 2). Back returns "actionMade".
 */
public class VendorWiseReconActivity extends AppCompatActivity {

    /**
     * Log tag and the screen and event name sent to analytics.
     */
    private static final String TAG = VendorWiseReconActivity.class.getSimpleName();

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.ll_match_data)
    LinearLayout ll_match_data;
    @BindView(R.id.match_2a_pr_count)
    TextView match_2a_pr_count;
    @BindView(R.id.match_2a_pr_invoice)
    TextView match_2a_pr_invoice;
    @BindView(R.id.match_2a_pr_taxable)
    TextView match_2a_pr_taxable;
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
    @BindView(R.id.total_pr_count)
    TextView total_pr_count;
    @BindView(R.id.total_2a_count)
    TextView total_2a_count;
    @BindView(R.id.total_2a_invoice)
    TextView total_2a_invoice;
    @BindView(R.id.total_2a_taxable)
    TextView total_2a_taxable;
    @BindView(R.id.total_pr_invoice)
    TextView total_pr_invoice;
    @BindView(R.id.total_pr_taxable)
    TextView total_pr_taxable;
    @BindView(R.id.vendor_name)
    TextView vendor_name;
    @BindView(R.id.vendor_pan)
    TextView vendor_pan;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom_sheet_vendor_filter_layout)
    LinearLayout bottom_sheet_vendor_filter_layout;

    /**
     * Set to this in onCreate. The listeners use it as their context.
     */
    private Activity activity;
    /**
     * Replaced on every load. The callbacks dismiss whichever dialog this field holds when they
     * run.
     */
    private AlertDialog getSummaryProgressDialog;
    /**
     * Read from the intent extras in onCreate. Without extras both stay empty, and an empty
     * sellerPAN is sent.
     */
    private String vendor = "", pan = "";
    /**
     * The chosen company GSTIN (buyerType) and vendor GSTIN (sellerType); "All" when not narrowed.
     */
    private String buyerType = "All", sellerType = "All";
    /**
     * Each list holds "All" at index 0 followed by the GSTINs from the response. The lists are
     * rebuilt only on unfiltered loads, so the spinners keep every choice while a filter is
     * active.
     */
    private final ArrayList<String> buyerGstinList = new ArrayList<>();
    private final ArrayList<String> sellerGstinList = new ArrayList<>();
    /**
     * Once set, this stays true for the life of the screen, even after later reloads.
     * onBackPressed returns it to the vendor list.
     */
    private boolean actionMade = false;
    /**
     * Looked up with findViewById in onCreate rather than bound. They have no adapter until the
     * first unfiltered response arrives.
     */
    private Spinner spinner_company_gstin, spinner_vendor_gstin;

    private String rupees(double value) {
        // Every amount on this screen goes through here: the two-decimal formatted value with the
        // currency sign in front.
        return String.format("\u20b9%s", Helper.format2DecAmountDouble(value));
    }

    /**
     * Loads the category summary: the whole PAN (GETVENDORWISERECONLIST, which also lists the
     * company and vendor GSTINs for the filter) or, once narrowed, the chosen GSTINs
     * (GETVENDORWISERECONSUMMARYLIST).
     */
    private void getReconSummary() {
        AppController.getInstance().trackEvent("Get Vendor Wise Recon Summary API", getResources().getString(R.string.API), TAG);

        // True when either filter is set, with case ignored. For example, buyerType "All" with a
        // vendor GSTIN chosen still uses the summary endpoint.
        final boolean selected = !(buyerType.equalsIgnoreCase("All") && sellerType.equalsIgnoreCase("All"));
        Uri.Builder builder = Uri.parse(selected ? CommonConstants.GETVENDORWISERECONSUMMARYLIST : CommonConstants.GETVENDORWISERECONLIST).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("fromYear", CommonConstants.selectedFromYear)
                .appendQueryParameter("toMonth", CommonConstants.selectedToMonth)
                .appendQueryParameter("toYear", CommonConstants.selectedToYear)
                .appendQueryParameter("sellerPAN", pan);
        // The two type parameters go only to the filtered endpoint. sellerPAN is sent to both.
        if (selected) {
            builder.appendQueryParameter("buyerType", buyerType)
                    .appendQueryParameter("sellerType", sellerType);
        }
        // Declared final so the response listener can include it in its error log.
        final String url = builder.build().toString();
        Helper.log(TAG, url);

        getSummaryProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getSummaryProgressDialog.setCancelable(false);
        getSummaryProgressDialog.show();

        rr_NoConnection.setVisibility(View.GONE);
        // Retry is made visible ahead of time, so every failure branch below shows it without
        // setting it again. Only showSummary hides it, and only for an empty summary.
        btnRetry.setVisibility(View.VISIBLE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // The GSTIN lists are read only from unfiltered responses, so a
                                // filtered response does not need to carry them.
                                if (!selected) {
                                    buyerGstinList.clear();
                                    sellerGstinList.clear();
                                    // "All" goes first so it is the default selection and choosing
                                    // it clears that side of the filter.
                                    buyerGstinList.add("All");
                                    sellerGstinList.add("All");
                                    JSONArray buyers = jsonObject.getJSONArray("buyerGstinList");
                                    for (int i = 0; i < buyers.length(); i++) {
                                        buyerGstinList.add(buyers.getString(i));
                                    }
                                    JSONArray sellers = jsonObject.getJSONArray("sellerGstinList");
                                    for (int i = 0; i < sellers.length(); i++) {
                                        sellerGstinList.add(sellers.getString(i));
                                    }
                                    // Setting a new adapter moves each spinner back to its first
                                    // item, "All", which matches the unfiltered state this branch
                                    // runs in.
                                    spinner_company_gstin.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, buyerGstinList));
                                    spinner_vendor_gstin.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, sellerGstinList));
                                }

                                // The spinners are filled before the summary is read. A missing or
                                // malformed "summary" therefore still leaves the refreshed
                                // spinners, then falls to the catch and its server-error message.
                                showSummary(jsonObject.getJSONArray("summary"));
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + url + " :" + e);
                                e.printStackTrace();
                                // Retry is already visible from the earlier setting, so the user
                                // can repeat the load.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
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
                        // An error type not named below shows the panel with its earlier text.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // The HTTP status code of the server's reply is passed to the shared
                            // error popup.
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
                        // A failure inside the error handling is reported and logged instead of
                        // escaping the listener.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Called when Volley sends the request, so each attempt carries the headers
                    // AppController builds at that moment.
                    return AppController.addHeaders();
                }
            };
            // The request runs asynchronously, and Volley delivers its listeners on the main
            // thread.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // Offline: the dialog was shown a moment ago and is closed at once, and no request is
            // made.
            if (getSummaryProgressDialog.isShowing()) {
                getSummaryProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Fills the tiles from the summary rows (validationStatus, rowType, prCount, prInv, prTaxVal,
     * g2aCount, g2aInv, g2aTaxVal). An UNMATCHED row goes to "only in purchase register" when its
     * rowType is "PR" and to "only in GSTR 2A" otherwise. A tile with no invoices is hidden.
     */
    private void showSummary(JSONArray summary) throws Exception {
        // Every tile is hidden first, so a category missing from this response does not stay
        // visible from an earlier, differently filtered load.
        ll_match_data.setVisibility(View.GONE);
        ll_multi_match_data.setVisibility(View.GONE);
        ll_inv_mis_match_data.setVisibility(View.GONE);
        ll_mis_match_data.setVisibility(View.GONE);
        ll_pr_only_data.setVisibility(View.GONE);
        ll_pr_accept_data.setVisibility(View.GONE);
        ll_pr_reject_data.setVisibility(View.GONE);
        ll_2a_only_data.setVisibility(View.GONE);
        ll_2a_reject_data.setVisibility(View.GONE);

        // The totals include every row of the array, including rows whose status no tile below
        // handles.
        int totalPrCount = 0, total2aCount = 0;
        double total2aInv = 0, total2aTaxable = 0, totalPrInv = 0, totalPrTaxable = 0;

        for (int i = 0; i < summary.length(); i++) {
            JSONObject object = summary.getJSONObject(i);
            String validationStatus = object.getString("validationStatus");
            String rowType = object.getString("rowType");
            // Each value passes through a Helper null check before parsing. A value that still is
            // not a number throws, and the caller shows the server-error panel.
            int prCount = Integer.parseInt(Helper.nullcheckInt(object.getString("prCount")));
            double prInv = Double.parseDouble(Helper.nullcheckDouble(object.getString("prInv")));
            double prTaxVal = Double.parseDouble(Helper.nullcheckDouble(object.getString("prTaxVal")));
            int g2aCount = Integer.parseInt(Helper.nullcheckInt(object.getString("g2aCount")));
            double g2aInv = Double.parseDouble(Helper.nullcheckDouble(object.getString("g2aInv")));
            double g2aTaxVal = Double.parseDouble(Helper.nullcheckDouble(object.getString("g2aTaxVal")));

            totalPrCount += prCount;
            total2aCount += g2aCount;
            totalPrInv += prInv;
            totalPrTaxable += prTaxVal;
            total2aInv += g2aInv;
            total2aTaxable += g2aTaxVal;

            // Statuses are compared ignoring case and the first matching branch wins. If two rows
            // share a status, the later row overwrites the tile, while both still add to the
            // totals.
            if (validationStatus.equalsIgnoreCase("MATCHED")) {
                match_2a_pr_count.setText(String.valueOf(prCount));
                // The matched tile pairs the purchase-register count with the GSTR-2A amounts. It
                // shows when either count is above zero.
                match_2a_pr_invoice.setText(rupees(g2aInv));
                match_2a_pr_taxable.setText(rupees(g2aTaxVal));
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
                ll_pr_only_data.setVisibility(prCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("UNMATCHED")) {
                g2a_only_count.setText(String.valueOf(g2aCount));
                g2a_only_invoice.setText(rupees(g2aInv));
                g2a_only_taxable.setText(rupees(g2aTaxVal));
                ll_2a_only_data.setVisibility(g2aCount > 0 ? View.VISIBLE : View.GONE);
            } else if (validationStatus.equalsIgnoreCase("PRAccept")) {
                // The accept and reject tiles for the purchase register use only the PR figures.
                // The GSTR-2A reject tile uses only the 2A figures.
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

        // Worked example: rows with prCount 3 and 2 give a total PR count of 5, whatever their
        // statuses.
        total_pr_count.setText(String.valueOf(totalPrCount));
        total_2a_count.setText(String.valueOf(total2aCount));
        total_pr_invoice.setText(rupees(totalPrInv));
        total_pr_taxable.setText(rupees(totalPrTaxable));
        total_2a_invoice.setText(rupees(total2aInv));
        total_2a_taxable.setText(rupees(total2aTaxable));

        // With no rows, the totals read zero and the panel shows the message without Retry. With
        // rows, the panel stays hidden as getReconSummary left it.
        if (summary.length() == 0) {
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
            list.setText("No Data available.");
        }
    }

    /**
     * Opens the invoices of one category; typeName is the "type" sent to the invoice list and the
     * reconType of its Excel export.
     */
    private void openInvoices(String typeName) {
        AppController.getInstance().trackEvent("Vendor Wise Recon Category Button", getResources().getString(R.string.BUTTON), TAG);
        Intent intent = new Intent(activity, VendorWiseReconInvoiceActivity.class);
        // The extras carry the vendor and the current filter, so the invoice list covers the same
        // scope as these tiles.
        intent.putExtra("vendor", vendor);
        intent.putExtra("pan", pan);
        intent.putExtra("Type", typeName);
        intent.putExtra("buyerType", buyerType);
        intent.putExtra("sellerType", sellerType);
        // Request code 2 is what onActivityResult checks before it reloads.
        startActivityForResult(intent, 2);
    }

    private void setTile(LinearLayout tile, final String typeName) {
        // typeName is captured by the listener, so each tile always opens its own category.
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInvoices(typeName);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_vendor_wise_recon);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        activity = this;
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Vendor Reconciliation");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys fall back to empty strings, just like a missing bundle.
            vendor = bundle.getString("vendor", "");
            pan = bundle.getString("pan", "");
        }

        vendor_name.setText(vendor);
        vendor_pan.setText(pan);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyGSTIN);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // The same period line format as the vendor list screen, built from the shared selection.
        type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

        setTile(ll_match_data, "MATCHED");
        // Some tile type names differ from the status strings in the response: MultiMatch opens
        // "MultiMatched", and the two UNMATCHED tiles open "UNMATCHEDPR" and "UNMATCHED2A".
        setTile(ll_multi_match_data, "MultiMatched");
        setTile(ll_inv_mis_match_data, "INV_MISMAT");
        setTile(ll_mis_match_data, "MISMATCHED");
        setTile(ll_pr_only_data, "UNMATCHEDPR");
        setTile(ll_pr_accept_data, "PRAccept");
        setTile(ll_pr_reject_data, "PRReject");
        setTile(ll_2a_only_data, "UNMATCHED2A");
        setTile(ll_2a_reject_data, "G2AReject");

        spinner_company_gstin = findViewById(R.id.spinner_company_gstin);
        spinner_vendor_gstin = findViewById(R.id.spinner_vendor_gstin);
        // The filter sheet starts hidden. The filter menu item toggles it.
        bottom_sheet_vendor_filter_layout.setVisibility(View.GONE);
        findViewById(R.id.btn_apply_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_sheet_vendor_filter_layout.setVisibility(View.GONE);
                // A spinner with no selected item, for example before the first response has
                // filled it, counts as "All".
                buyerType = spinner_company_gstin.getSelectedItem() == null ? "All" : spinner_company_gstin.getSelectedItem().toString();
                sellerType = spinner_vendor_gstin.getSelectedItem() == null ? "All" : spinner_vendor_gstin.getSelectedItem().toString();
                // Choosing "All" on both sides switches back to the unfiltered endpoint. That load
                // rebuilds both spinners and resets their selection.
                getReconSummary();
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReconSummary();
            }
        });

        // The first load is unfiltered, because buyerType and sellerType both start as "All".
        getReconSummary();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the filter item that onOptionsItemSelected uses to show or hide the filter sheet.
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold. A return without RESULT_OK, without data, or with the
        // extra false leaves actionMade and the tiles unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("actionMade", false)) {
            // Set before the reload, so the flag holds even if that reload fails.
            actionMade = true;
            getReconSummary();
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("actionMade", actionMade);
        // The result is always RESULT_OK with the flag, so the vendor list reloads based on the
        // extra, not on the result code.
        setResult(Activity.RESULT_OK, i);
        // setResult runs before super.onBackPressed finishes the activity, so the result is
        // attached when the screen closes.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                bottom_sheet_vendor_filter_layout.setVisibility(bottom_sheet_vendor_filter_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case android.R.id.home:
                // The up arrow goes through onBackPressed too, so it returns the same actionMade
                // result as the back key.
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
        // Counted on every resume, including the return from an invoice screen.
        AppController.getInstance().trackScreenView(TAG);
    }
}
