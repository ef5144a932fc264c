/*
 * Shows the invoices of one reconciliation 2.0 category or, for Type "ALL", its sellers, and sends
 * the user's accept, reject, pending and undo choices to the server. getInvoiceList fetches from
 * the server. Category rows are written to Room, and showInvoices, the seller pick list and the
 * ticked-row lookup all read them back from there, while seller rows live only in sellerList.
 * filterText is shared by the search box and the seller pick list, so whichever of the two set it
 * last decides which Room rows are read. Each action builds a JSON body from the ticked rows, PUTs
 * it through sendAction, shows the per-invoice result, and on OK reloads the category through
 * performRecon2oActionCallback.
 */
package in.teldarix.invoiceefilling.Activity.Reconciliation2o;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Recon2o.Recon2oInvoiceAdapter;
import in.teldarix.invoiceefilling.Adapter.Recon2o.Recon2oMultimatchResponseAdapter;
import in.teldarix.invoiceefilling.Adapter.Recon2o.Recon2oSellerAdapter;
import in.teldarix.invoiceefilling.BackgroundTask.Recon2o.DownloadRecon2oAllExcelService;
import in.teldarix.invoiceefilling.BackgroundTask.Recon2o.DownloadRecon2oExcelService;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oArrayListGson;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListGson;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oInvoiceListSummaryGson;
import in.teldarix.invoiceefilling.Constants.ReconSeller;
import in.teldarix.invoiceefilling.Database.DatabaseClient;
import in.teldarix.invoiceefilling.Database.Recon2oDao;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.VendorReconActions.performReconActionCallbackInterface;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Invoices of one reconciliation 2.0 category (extra "Type", e.g. "MATCHED" or "UNMATCHED2A").
 * The rows are kept in Room (Recon2oDao) and narrowed there by the search text or the seller
 * GSTIN of the filter sheet; ticked rows are accepted, rejected, kept pending or undone with the
 * actions the category allows (bottom sheet). Type "ALL" lists the sellers instead
 * (Recon2oSellerAdapter, which opens Recon2oAllInvoiceDetailsActivity). The menu exports the shown
 * rows to Excel (DownloadRecon2oExcelService, or DownloadRecon2oAllExcelService for the sellers).
 */
public class Recon2oInvoiceActivity extends AppCompatActivity implements performReconActionCallbackInterface, SearchView.OnQueryTextListener {

    /**
     * Used as the log tag and as the screen and event name passed to AppController tracking.
     */
    private static final String TAG = Recon2oInvoiceActivity.class.getSimpleName();

    /**
     * Shared message panel. It is shown with btnRetry for load failures and for no connection, and
     * without Retry as the empty-list notice. getInvoiceList hides it at the start of every load.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.ll_summary)
    LinearLayout ll_summary;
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
    @BindView(R.id.rv_Vendor_Invoices)
    RecyclerView rv_Vendor_Invoices;
    @BindView(R.id.rl_match)
    RelativeLayout rl_match;
    @BindView(R.id.match_undo)
    TextView match_undo;
    @BindView(R.id.rl_multi_match)
    RelativeLayout rl_multi_match;
    @BindView(R.id.multi_match_undo)
    TextView multi_match_undo;
    @BindView(R.id.rl_pr_accept)
    RelativeLayout rl_pr_accept;
    @BindView(R.id.pr_accept_undo)
    TextView pr_accept_undo;
    @BindView(R.id.rl_pr_reject)
    RelativeLayout rl_pr_reject;
    @BindView(R.id.pr_reject_undo)
    TextView pr_reject_undo;
    @BindView(R.id.rl_mis_match)
    RelativeLayout rl_mis_match;
    @BindView(R.id.mis_match_keep_gstr2a)
    TextView mis_match_keep_gstr2a;
    @BindView(R.id.mis_match_reject)
    TextView mis_match_reject;
    @BindView(R.id.rl_inv_mis_match)
    RelativeLayout rl_inv_mis_match;
    @BindView(R.id.inv_mis_match_accept)
    TextView inv_mis_match_accept;
    @BindView(R.id.inv_mis_match_reject)
    TextView inv_mis_match_reject;
    @BindView(R.id.rl_gstr2a_only)
    RelativeLayout rl_gstr2a_only;
    @BindView(R.id.gstr2a_only_accept)
    TextView gstr2a_only_accept;
    @BindView(R.id.gstr2a_only_reject)
    TextView gstr2a_only_reject;
    @BindView(R.id.gstr2a_only_pending)
    TextView gstr2a_only_pending;
    @BindView(R.id.gstr2a_only_undo)
    TextView gstr2a_only_undo;
    @BindView(R.id.gstr2a_only_manual_match)
    TextView gstr2a_only_manual_match;
    @BindView(R.id.rl_gstr2a_reject)
    RelativeLayout rl_gstr2a_reject;
    @BindView(R.id.gstr2a_reject_undo)
    TextView gstr2a_reject_undo;
    @BindView(R.id.rl_pr_only)
    RelativeLayout rl_pr_only;
    @BindView(R.id.pr_only_accept)
    TextView pr_only_accept;
    @BindView(R.id.pr_only_reject)
    TextView pr_only_reject;
    @BindView(R.id.pr_only_pending)
    TextView pr_only_pending;
    @BindView(R.id.pr_only_undo)
    TextView pr_only_undo;
    @BindView(R.id.pr_only_manual_match)
    TextView pr_only_manual_match;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the action groups. It is hidden in onCreate and shown by showInvoices only when at
     * least one row matches filterText, so no action can be tapped on an empty list.
     */
    @BindView(R.id.bottom_sheet_recon_action)
    LinearLayout bottom_sheet_recon_action;
    /**
     * Holds the seller GSTIN filter; it starts hidden and the filter menu item toggles it.
     */
    @BindView(R.id.bottom_sheet_vendor_filter_layout)
    LinearLayout bottom_sheet_vendor_filter_layout;

    /**
     * Set to this in onCreate and used as the context for dialogs, toasts, adapters and requests.
     */
    private Activity activity;
    private Recon2oDao recon2oDao;
    /**
     * Both dialogs are recreated on every load or action, so each field holds the most recent one,
     * and that is the one the callbacks dismiss.
     */
    private AlertDialog getInvoiceProgressDialog, actionProgressDialog;
    /**
     * Category code from the "Type" extra. It stays empty when the intent has no extras, and it
     * decides the endpoint, the title, the action group and the visible menu items.
     */
    private String typeName = "";
    /**
     * The LIKE pattern of the Room queries: "%" + search text or chosen seller GSTIN + "%".
     */
    private String filterText = "%%";
    /**
     * Set only in onCreateOptionsMenu, so it can still be null when the first load answers. Its
     * title doubles as the select-all toggle state.
     */
    private MenuItem checkAll;
    /**
     * Label of the seller filter; it shows the picked GSTIN or "All".
     */
    private TextView filter_seller_gstin;
    /**
     * The rows last read by showInvoices, which are only those matching filterText. Select-all and
     * the Excel export work on this list, not on every row in Room.
     */
    private List<Recon2oInvoiceListGson> invoiceList = new ArrayList<>();
    /**
     * Sellers of Type "ALL", replaced on each load; they are never written to Room.
     */
    private ArrayList<ReconSeller> sellerList = new ArrayList<>();
    /**
     * Rebuilt on each showInvoices call. It stays null for "ALL", which the select-all branch
     * checks for.
     */
    private Recon2oInvoiceAdapter invoiceAdapter;

    /**
     * Formats an amount string as rupees. The value goes through Helper.nullcheckDouble, is parsed
     * as a double, and the rupee sign is put in front of Helper's formatted amount.
     */
    private String rupees(String value) {
        return String.format("\u20b9%s", Helper.format2DecAmountDouble(Double.parseDouble(Helper.nullcheckDouble(value))));
    }

    /**
     * Loads the category's invoices (RECON2ORECONLIST, key "reco") into Room, or the sellers
     * (RECON2O_ALL, key "summary") for Type "ALL".
     */
    private void getInvoiceList() {
        AppController.getInstance().trackEvent("Get Reconciliation 2.0 Invoice API", getResources().getString(R.string.API), TAG);

        // Type "ALL" switches both the endpoint and the response handling; the company and
        // date-range parameters are the same for both.
        final boolean sellers = typeName.equalsIgnoreCase("ALL");
        Uri.Builder builder = Uri.parse(sellers ? CommonConstants.RECON2O_ALL : CommonConstants.RECON2ORECONLIST).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("fromYear", CommonConstants.selectedFromYear)
                .appendQueryParameter("toMonth", CommonConstants.selectedToMonth)
                .appendQueryParameter("toYear", CommonConstants.selectedToYear);
        // Only category loads send type. With an empty typeName the parameter is still sent, as an
        // empty value.
        if (!sellers) {
            builder.appendQueryParameter("type", typeName);
        }
        final String url = builder.build().toString();
        Helper.log(TAG, url);

        // The dialog is shown before the connectivity check, so every branch below, including the
        // offline one, has to dismiss it.
        getInvoiceProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getInvoiceProgressDialog.setCancelable(false);
        getInvoiceProgressDialog.show();

        // Clears any message left by an earlier failed or empty load before the new request goes
        // out.
        rr_NoConnection.setVisibility(View.GONE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                if (sellers) {
                                    // The sellers come from the "summary" member of the response
                                    // object. That member is read as a string and handed to Gson
                                    // as a list of ReconSeller.
                                    String summary = new JSONObject(response).getString("summary");
                                    sellerList = new Gson().fromJson(summary, new TypeToken<ArrayList<ReconSeller>>() {
                                    }.getType());
                                    showSellers();
                                } else {
                                    Recon2oArrayListGson arrayListGson = new Gson().fromJson(response, Recon2oArrayListGson.class);
                                    // Room is emptied before the insert, so the table holds only
                                    // this category's latest rows, and any ticks from the previous
                                    // load go with the old rows.
                                    recon2oDao.deleteAllTask();
                                    recon2oDao.insertAllTask(arrayListGson.getReco());
                                    // Resets the toggle label after the reload. checkAll is still
                                    // null if the menu has not been created yet.
                                    if (checkAll != null) {
                                        checkAll.setTitle("Select All");
                                    }
                                    showInvoices();
                                }
                            } catch (Exception e) {
                                // Any parse or database failure lands here and shows the
                                // server-error message with Retry; the finally block still closes
                                // the progress dialog.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + url + " :" + e);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                e.printStackTrace();
                            } finally {
                                if (getInvoiceProgressDialog.isShowing()) {
                                    getInvoiceProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getInvoiceProgressDialog.isShowing()) {
                            getInvoiceProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        // Maps the Volley error class to a message, and ParseError reuses the
                        // network message. An error of any other class leaves the earlier text in
                        // place but still shows the panel and Retry.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // For a server error, the HTTP status code is also handed to
                            // Helper.errorCodePopup.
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
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Both requests in this class take their headers from
                    // AppController.addHeaders.
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // Offline: no request is queued, and the panel shows the no-internet text with Retry.
            if (getInvoiceProgressDialog.isShowing()) {
                getInvoiceProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Shows the Room rows matching filterText and their totals (Recon2oDao.fetchFilterSummaryTasks).
     */
    private void showInvoices() {
        // Both reads use the same LIKE pattern, so the totals describe exactly the listed rows.
        // With "%%" they cover every row in Room.
        invoiceList = recon2oDao.fetchAllTasks(filterText);
        Recon2oInvoiceListSummaryGson summary = recon2oDao.fetchFilterSummaryTasks(filterText);

        total_2a_count.setText(Helper.nullcheckInt(summary.getG2a_count()));
        total_pr_count.setText(Helper.nullcheckInt(summary.getPr_count()));
        total_2a_invoice.setText(rupees(summary.getG2a_invoiceValue()));
        total_2a_taxable.setText(rupees(summary.getG2a_taxableValue()));
        total_pr_invoice.setText(rupees(summary.getPr_invoiceValue()));
        total_pr_taxable.setText(rupees(summary.getPr_taxableValue()));

        // A new adapter is built on each call rather than refreshing the old one. invoiceAdapter
        // keeps it so select-all can notify it.
        invoiceAdapter = new Recon2oInvoiceAdapter(activity, invoiceList, true);
        rv_Vendor_Invoices.setAdapter(invoiceAdapter);

        // An empty result hides the action sheet and shows the notice. Retry is hidden here
        // because the list came from Room, not from a failed request.
        if (invoiceList.isEmpty()) {
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
            list.setText("No Data available.");
            bottom_sheet_recon_action.setVisibility(View.GONE);
        } else {
            rr_NoConnection.setVisibility(View.GONE);
            bottom_sheet_recon_action.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the sellers of Type "ALL" with the sums of both sides.
     */
    private void showSellers() {
        // Sums each seller's counts and values for both sides, sending every field through
        // Helper.nullcheckInt or nullcheckDouble before parsing. For example, two sellers with
        // GSTR-2A counts "3" and "4" give a total of 7.
        int prCount = 0, g2aCount = 0;
        double g2aInv = 0, g2aTaxable = 0, prInv = 0, prTaxable = 0;
        for (int i = 0; i < sellerList.size(); i++) {
            ReconSeller seller = sellerList.get(i);
            g2aCount += Integer.parseInt(Helper.nullcheckInt(seller.getGs_inv_count()));
            prCount += Integer.parseInt(Helper.nullcheckInt(seller.getPr_inv_count()));
            g2aInv += Double.parseDouble(Helper.nullcheckDouble(seller.getGs_ivValue()));
            g2aTaxable += Double.parseDouble(Helper.nullcheckDouble(seller.getGs_ivTaxable()));
            prInv += Double.parseDouble(Helper.nullcheckDouble(seller.getPr_ivValue()));
            prTaxable += Double.parseDouble(Helper.nullcheckDouble(seller.getPr_ivTaxable()));
        }
        // The double sums are turned back into strings so that the same rupees formatting as in
        // showInvoices applies.
        total_2a_count.setText(String.valueOf(g2aCount));
        total_pr_count.setText(String.valueOf(prCount));
        total_2a_invoice.setText(rupees(String.valueOf(g2aInv)));
        total_2a_taxable.setText(rupees(String.valueOf(g2aTaxable)));
        total_pr_invoice.setText(rupees(String.valueOf(prInv)));
        total_pr_taxable.setText(rupees(String.valueOf(prTaxable)));

        // The seller adapter receives typeName and the company name and GSTIN along with the list.
        rv_Vendor_Invoices.setAdapter(new Recon2oSellerAdapter(activity, sellerList, typeName, CommonConstants.selectedSubsidiaryName, CommonConstants.selectedCompanyGSTIN));

        // Only the empty case touches the panel, since getInvoiceList already hid it before the
        // request. The action sheet stays hidden for sellers, because none of showInvoices'
        // callers here run it for "ALL".
        if (sellerList.isEmpty()) {
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
            list.setText("No Data available.");
        }
    }

    /**
     * The ticked rows (Recon2oDao.fetchCheckedTasks); a toast when none is ticked.
     */
    private List<Recon2oInvoiceListGson> getSelectedInvoices() {
        // Ticks are read from Room rather than from invoiceList. The lookup is not given
        // filterText, so it is not narrowed by the current search or seller filter the way
        // showInvoices is.
        List<Recon2oInvoiceListGson> selected = recon2oDao.fetchCheckedTasks();
        // The empty list is still returned after the toast, and every caller checks it and stops
        // before building a body.
        if (selected.isEmpty()) {
            Toast.makeText(activity, "Please select at least one invoice", Toast.LENGTH_LONG).show();
        }
        return selected;
    }

    /**
     * Asks for a remark (recon_remark_action; "Others" takes typed text) and sends the action.
     */
    private void acceptAction(final String action) {
        // Rows are captured before the dialog opens, so ticks changed while it is open do not
        // reach the request.
        final List<Recon2oInvoiceListGson> selected = getSelectedInvoices();
        if (selected.isEmpty()) {
            return;
        }

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.recon_remark_action);
        // The dialog is not cancelable. It closes only through the close icon, which sends
        // nothing, or through a successful Add.
        dialog.setCancelable(false);

        ImageView close = dialog.findViewById(R.id.close);
        final Spinner spinreason = dialog.findViewById(R.id.reason);
        final EditText enterremark = dialog.findViewById(R.id.remark);
        Button add = dialog.findViewById(R.id.add_remark);

        // Reasons come from the R.array.remark resource. The entry "Others" is compared
        // case-insensitively here and in the Add handler.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.remark));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinreason.setAdapter(adapter);

        spinreason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the free-text box only while "Others" is picked; typed text is ignored for
                // any other reason.
                enterremark.setVisibility(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Others") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedRemark = spinreason.getSelectedItem().toString();
                // With "Others", a blank or whitespace-only remark is refused and the dialog stays
                // open. Any other reason is sent as its own label.
                if (selectedRemark.equalsIgnoreCase("Others") && enterremark.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please enter remark", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    String remark = selectedRemark.equalsIgnoreCase("Others") ? enterremark.getText().toString().trim() : selectedRemark;
                    // Every status set through this dialog, including KeepGSTR2A, goes to the same
                    // ACCEPTRECONSILATION2O_G2A endpoint; only the status field tells them apart.
                    sendAction(CommonConstants.ACCEPTRECONSILATION2O_G2A, acceptBody(selected, action, remark));
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Body of an accept, reject or pending action: one entry per row with both sides.
     */
    private JSONObject acceptBody(List<Recon2oInvoiceListGson> rows, String action, String remark) {
        JSONObject json = new JSONObject();
        try {
            json.put("gstin", CommonConstants.selectedCompanyGSTIN);
            json.put("companyID", CommonConstants.selectedCompanyId);
            JSONArray invoices = new JSONArray();
            for (int i = 0; i < rows.size(); i++) {
                Recon2oInvoiceListGson row = rows.get(i);
                JSONObject entry = new JSONObject();
                // Header IDs, numbers, return months and invoice types of both sides are sent
                // whatever the row holds. A getter that returns null leaves its key out, because
                // org.json's put with a null value removes the name.
                entry.put("g2aInvoiceHeaderId", row.getG2a_invoiceHeaderID());
                entry.put("prInvoiceHeaderId", row.getPr_invoiceHeaderID());
                entry.put("g2aInvoiceNo", row.getG2a_invoiceNo());
                entry.put("prInvoiceNo", row.getPr_invoiceNo());
                // status and remark are repeated in every entry, so one request applies one choice
                // to all ticked rows.
                entry.put("status", action);
                entry.put("remark", remark);
                entry.put("g2aReturnmonth", row.getG2a_financialPeriod());
                entry.put("prReturnmonth", row.getPr_financialPeriod());
                entry.put("g2aInvoiceType", row.getG2a_typeofinvoice());
                entry.put("prInvoiceType", row.getPr_typeofinvoice());
                entry.put("buyerGstin", row.getGstin());
                entry.put("buyerID", row.getBuyerID());
                // The seller GSTIN is always taken from the purchase-register getter, even for
                // rows built around the GSTR-2A side.
                entry.put("sellerGstin", row.getPr_sellerGSTIN());
                entry.put("reconcillationKey", row.getReconcillationKey());
                entry.put("srno", "");
                invoices.put(entry);
            }
            json.put("invoice", invoices);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Body of an undo: one entry per row, from the purchase-register side when the row has one and
     * from the GSTR-2A side otherwise.
     */
    private JSONObject undoBody(List<Recon2oInvoiceListGson> rows) {
        JSONObject json = new JSONObject();
        try {
            json.put("gstin", CommonConstants.selectedCompanyGSTIN);
            json.put("companyID", CommonConstants.selectedCompanyId);
            JSONArray invoices = new JSONArray();
            for (int i = 0; i < rows.size(); i++) {
                Recon2oInvoiceListGson row = rows.get(i);
                JSONObject entry = new JSONObject();
                // The result of Helper.isValidEmpty on the purchase-register header ID picks the
                // side. When it is true, all four fields come from the GSTR-2A getters; otherwise
                // all four come from the purchase-register getters, never a mix.
                if (Helper.isValidEmpty(Helper.nullcheckString(row.getPr_invoiceHeaderID()))) {
                    entry.put("invoiceHeaderID", row.getG2a_invoiceHeaderID());
                    entry.put("returnMonth", row.getG2a_financialPeriod());
                    entry.put("invoiceType", row.getG2a_typeofinvoice());
                    entry.put("invoiceNo", row.getG2a_invoiceNo());
                } else {
                    entry.put("invoiceHeaderID", row.getPr_invoiceHeaderID());
                    entry.put("returnMonth", row.getPr_financialPeriod());
                    entry.put("invoiceType", row.getPr_typeofinvoice());
                    entry.put("invoiceNo", row.getPr_invoiceNo());
                }
                // Buyer and seller fields do not depend on the chosen side, and the seller GSTIN
                // again comes from the purchase-register getter.
                entry.put("buyerGstin", row.getGstin());
                entry.put("buyerID", row.getBuyerID());
                entry.put("sellerGstin", row.getPr_sellerGSTIN());
                invoices.put(entry);
            }
            json.put("invoice", invoices);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Body of a multi-match undo: the distinct reconciliation keys of the rows.
     */
    private JSONObject multiMatchUndoBody(List<Recon2oInvoiceListGson> rows) {
        JSONObject json = new JSONObject();
        try {
            json.put("gstin", CommonConstants.selectedCompanyGSTIN);
            json.put("companyID", CommonConstants.selectedCompanyId);
            // keys records which reconciliation keys have been written. For rows with keys A, A,
            // B, only two entries, A then B, are sent, in first-seen order.
            ArrayList<String> keys = new ArrayList<>();
            JSONArray reconKey = new JSONArray();
            for (int i = 0; i < rows.size(); i++) {
                if (!keys.contains(rows.get(i).getReconcillationKey())) {
                    keys.add(rows.get(i).getReconcillationKey());
                    JSONObject entry = new JSONObject();
                    entry.put("key", rows.get(i).getReconcillationKey());
                    reconKey.put(entry);
                }
            }
            // Unlike the other bodies, this one carries no invoice array, only reconKey.
            json.put("reconKey", reconKey);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Undo for every single-match group uses this body and the UNDORECONSILATION2O_MATCH endpoint;
     * nothing is sent when no row is ticked.
     */
    private void undoAction() {
        List<Recon2oInvoiceListGson> selected = getSelectedInvoices();
        if (!selected.isEmpty()) {
            sendAction(CommonConstants.UNDORECONSILATION2O_MATCH, undoBody(selected));
        }
    }

    /**
     * Multi-match undo goes to RECON2O_MULTIMATCH with the de-duplicated keys instead, and follows
     * the same empty-selection rule.
     */
    private void undoMultiMatchAction() {
        List<Recon2oInvoiceListGson> selected = getSelectedInvoices();
        if (!selected.isEmpty()) {
            sendAction(CommonConstants.RECON2O_MULTIMATCH, multiMatchUndoBody(selected));
        }
    }

    /**
     * PUTs an action body to one of the 2.0 action endpoints and shows the per-invoice result.
     */
    private void sendAction(String endpoint, JSONObject body) {
        AppController.getInstance().trackEvent("Update Reconciliation 2.0 Action API", getResources().getString(R.string.API), TAG);
        Helper.log(TAG, body.toString());

        // Only the from month and year are sent, as financialMonth and financialYear; the to month
        // and year used when loading are not part of action requests.
        String url = Uri.parse(endpoint).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("financialYear", CommonConstants.selectedFromYear)
                .build().toString();
        Helper.log(TAG, url);

        // As in getInvoiceList, the dialog is up before the connectivity check, and each branch
        // closes it.
        actionProgressDialog = new SpotsDialog(activity, R.style.Custom);
        actionProgressDialog.setCancelable(false);
        actionProgressDialog.show();

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // JsonObjectRequest sends the body as JSON and parses the reply as a JSONObject. A
            // reply that is not an object reaches the error listener as a ParseError.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // The reply must hold a "response" array. If it is missing, the catch
                        // reports it and neither the result dialog nor the reload follows, though
                        // the progress dialog is still closed.
                        showActionResponse(response.getJSONArray("response"));
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        if (actionProgressDialog.isShowing()) {
                            actionProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (actionProgressDialog.isShowing()) {
                            actionProgressDialog.dismiss();
                        }
                        // Same error mapping as the load, but shown as toasts, leaving the list on
                        // screen in place.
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
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            if (actionProgressDialog.isShowing()) {
                actionProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One line per invoice (invoiceNo, invoiceType, status, reason) in the itc_pop_up frame. OK
     * reloads the category through performRecon2oActionCallback.
     */
    private void showActionResponse(JSONArray res) {
        // Each result element must carry status, invoiceNo, invoiceType and reason. getString
        // throws on a missing one, which ends the loop, and the entries built before it are still
        // shown.
        ArrayList<Invoices> al_status = new ArrayList<>();
        try {
            for (int i = 0; i < res.length(); i++) {
                JSONObject prams = res.getJSONObject(i);
                // Invoices serves as a carrier here: the reason is stored through setComVendName
                // and the invoice type through setItcType, and the adapter receives them in those
                // fields.
                Invoices rr = new Invoices();
                rr.setInv_status(prams.getString("status"));
                rr.setInvoiceNo(prams.getString("invoiceNo"));
                rr.setItcType(prams.getString("invoiceType"));
                rr.setComVendName(prams.getString("reason"));
                al_status.add(rr);
            }
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);

        TextView heading = dialog.findViewById(R.id.heading);
        Button ok = dialog.findViewById(R.id.ok);
        heading.setText("Reconciliation 2.0 Response");

        RecyclerView rv_status = dialog.findViewById(R.id.rv_status);
        rv_status.setLayoutManager(new LinearLayoutManager(activity));
        rv_status.setHasFixedSize(true);
        rv_status.setAdapter(new Recon2oMultimatchResponseAdapter(activity, al_status));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Tapping OK is what triggers the reload, which refetches the category so that
                // Room and the totals reflect the server after the action.
                performRecon2oActionCallback(true);
            }
        });
        dialog.show();
    }

    /**
     * Does nothing on this screen; actions sent from here reload through
     * performRecon2oActionCallback.
     */
    @Override
    public void performReconActionCallback(boolean status) {
    }

    /**
     * After the user has seen an action's result: reload the category.
     */
    @Override
    public void performRecon2oActionCallback(boolean status) {
        // A false status leaves the list as it is. True runs a full getInvoiceList, including its
        // progress dialog.
        if (status) {
            getInvoiceList();
        }
    }

    /**
     * Shows only the action group of this category. There is no 2.0 manual match, so its buttons
     * stay hidden.
     */
    private void showActionGroup() {
        // Exactly one group is shown when typeName matches one of these nine codes, compared
        // case-insensitively. For "ALL", an empty type or any other code, every group stays
        // hidden.
        rl_match.setVisibility(typeName.equalsIgnoreCase("MATCHED") ? View.VISIBLE : View.GONE);
        rl_multi_match.setVisibility(typeName.equalsIgnoreCase("MULTIMATCHED") ? View.VISIBLE : View.GONE);
        rl_pr_accept.setVisibility(typeName.equalsIgnoreCase("PRAccept") ? View.VISIBLE : View.GONE);
        rl_pr_reject.setVisibility(typeName.equalsIgnoreCase("PRReject") ? View.VISIBLE : View.GONE);
        rl_mis_match.setVisibility(typeName.equalsIgnoreCase("MISMATCHED") ? View.VISIBLE : View.GONE);
        rl_inv_mis_match.setVisibility(typeName.equalsIgnoreCase("INV_MISMATCHED") ? View.VISIBLE : View.GONE);
        rl_gstr2a_only.setVisibility(typeName.equalsIgnoreCase("UNMATCHED2A") ? View.VISIBLE : View.GONE);
        rl_gstr2a_reject.setVisibility(typeName.equalsIgnoreCase("G2AReject") ? View.VISIBLE : View.GONE);
        rl_pr_only.setVisibility(typeName.equalsIgnoreCase("UNMATCHEDPR") ? View.VISIBLE : View.GONE);
        gstr2a_only_manual_match.setVisibility(View.GONE);
        pr_only_manual_match.setVisibility(View.GONE);
    }

    /**
     * Maps the category code to the toolbar title, using the same case-insensitive codes as
     * showActionGroup. "ALL", an empty type and any unmatched code all fall through to "All
     * Sellers".
     */
    private String getTitleName() {
        if (typeName.equalsIgnoreCase("MATCHED")) {
            return "Matched";
        } else if (typeName.equalsIgnoreCase("MULTIMATCHED")) {
            return "Multi Matched";
        } else if (typeName.equalsIgnoreCase("PRAccept")) {
            return "Purchase Register Accept";
        } else if (typeName.equalsIgnoreCase("PRReject")) {
            return "Purchase Register Reject";
        } else if (typeName.equalsIgnoreCase("MISMATCHED")) {
            return "Mismatched";
        } else if (typeName.equalsIgnoreCase("INV_MISMATCHED")) {
            return "Invoice Mismatch";
        } else if (typeName.equalsIgnoreCase("UNMATCHED2A")) {
            return "In GSTR2A";
        } else if (typeName.equalsIgnoreCase("G2AReject")) {
            return "In GSTR2A Rejected";
        } else if (typeName.equalsIgnoreCase("UNMATCHEDPR")) {
            return "In Purchase Register";
        }
        return "All Sellers";
    }

    /**
     * Pick list of "All" and every distinct seller GSTIN in Room; the choice becomes filterText.
     */
    private void chooseSellerFilter() {
        // Choice 0 is always "All", which lets the click handler map index 0 back to "%%".
        final ArrayList<String> choices = new ArrayList<>();
        choices.add("All");
        // Reads every Room row with "%%", so the list offers all sellers of the category even
        // while a filter is active.
        List<Recon2oInvoiceListGson> rows = recon2oDao.fetchAllTasks("%%");
        for (int i = 0; i < rows.size(); i++) {
            String value = Helper.nullcheckString(rows.get(i).getPr_sellerGSTIN());
            // Values equal to "" after Helper.nullcheckString are skipped. Each GSTIN is listed
            // once, in the order first met in Room.
            if (!value.equalsIgnoreCase("") && !choices.contains(value)) {
                choices.add(value);
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("Seller GSTIN")
                .setItems(choices.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        filter_seller_gstin.setText(choices.get(which));
                        // Picking a GSTIN, say a value G, sets filterText to "%G%", a contains
                        // match, and rereads the list. The search box text is not cleared, and a
                        // later search replaces this pattern.
                        filterText = which == 0 ? "%%" : "%" + choices.get(which) + "%";
                        showInvoices();
                    }
                })
                .show();
    }

    /**
     * Below Android 6.0 the install-time grant is enough and this returns true. On newer versions
     * a missing grant starts a request with code 1 and returns false, so the export waits for
     * onRequestPermissionsResult.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Confirms, then hands the shown rows (or sellers) as JSON to the export service through the
     * "SETID" preferences, which is all that service reads.
     */
    private void exportExcel() {
        final boolean sellers = typeName.equalsIgnoreCase("ALL");
        // The size of what is on screen decides both the empty check and the later 200-row
        // message; for "ALL" that is the seller count.
        final int size = sellers ? sellerList.size() : invoiceList.size();
        if (size == 0) {
            Toast.makeText(activity, "No Data Found", Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to Export Excel for " + Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear + "?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                SharedPreferences pref = getSharedPreferences("SETID", Context.MODE_PRIVATE);
                // setId counts the exports started so far and is never reset here. For example,
                // with setId 2 and 250 rows the user is told to wait, while with setId 0 or with
                // 150 rows the start message shows. Either way the export goes ahead.
                int setId = pref.getInt("setId", 0);
                if (setId != 0 && size >= 200)
                    Toast.makeText(activity, "Please wait for download to complete", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, "Exporting has started ... Please see progress in notification bar.", Toast.LENGTH_SHORT).show();

                SharedPreferences.Editor editor = getSharedPreferences("SETID", MODE_PRIVATE).edit();
                // The counter is raised before the service starts. The list, type and period keys
                // are overwritten, so each export replaces what an earlier one stored under them.
                editor.putInt("setId", setId + 1);
                editor.putString("reconType", typeName);
                editor.putString("list", sellers ? new Gson().toJson(sellerList) : new Gson().toJson(invoiceList));
                // The period is packed into one comma-separated string: fromMonth, fromYear,
                // toMonth, toYear.
                editor.putString("date", CommonConstants.selectedFromMonth + "," + CommonConstants.selectedFromYear + "," + CommonConstants.selectedToMonth + "," + CommonConstants.selectedToYear);
                editor.putBoolean("report", false);
                // commit writes synchronously, so the values are stored before startService runs.
                editor.commit();

                // The seller export and the invoice export are different services, chosen by the
                // same "ALL" test as the list.
                startService(new Intent(activity, sellers ? DownloadRecon2oAllExcelService.class : DownloadRecon2oExcelService.class));
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so a grant from any request starts the export, and a
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            exportExcel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon2o_invoice);

        // Translucency is cleared on KitKat and above, and the bar is colored with
        // colorPrimaryDark on Lollipop and above, where setStatusBarColor exists.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        activity = this;
        // Binding must come before any bound view is touched below; filter_seller_gstin is looked
        // up separately after it.
        ButterKnife.bind(this);
        // The DAO has to exist before getInvoiceList, whose response writes to it.
        recon2oDao = DatabaseClient.getInstance(activity).getAppDatabase().recon2oDao();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // typeName is read before the title, the action group and the first load, which all
            // branch on it.
            typeName = bundle.getString("Type", "");
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getTitleName());

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyGSTIN);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

        filter_seller_gstin = findViewById(R.id.filter_seller_gstin);
        // The seller filter starts at "All", matching the initial filterText of "%%".
        filter_seller_gstin.setText("All");
        bottom_sheet_vendor_filter_layout.setVisibility(View.GONE);
        filter_seller_gstin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSellerFilter();
            }
        });

        rv_Vendor_Invoices.setLayoutManager(new LinearLayoutManager(this));
        rv_Vendor_Invoices.setHasFixedSize(false);

        // Groups are chosen now, but the sheet holding them stays hidden until showInvoices finds
        // rows.
        showActionGroup();
        bottom_sheet_recon_action.setVisibility(View.GONE);

        // One listener serves the six single-match undo buttons, while multi-match undo needs its
        // own body.
        View.OnClickListener undo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoAction();
            }
        };
        match_undo.setOnClickListener(undo);
        pr_accept_undo.setOnClickListener(undo);
        pr_reject_undo.setOnClickListener(undo);
        gstr2a_reject_undo.setOnClickListener(undo);
        gstr2a_only_undo.setOnClickListener(undo);
        pr_only_undo.setOnClickListener(undo);
        multi_match_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoMultiMatchAction();
            }
        });
        // Mismatched rows can keep the GSTR-2A side or be rejected, and both choices go through
        // the remark dialog.
        mis_match_keep_gstr2a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("KeepGSTR2A");
            }
        });
        // Accept, reject and pending all go through acceptAction and differ only in the status
        // string sent.
        View.OnClickListener accept = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Accept");
            }
        };
        inv_mis_match_accept.setOnClickListener(accept);
        gstr2a_only_accept.setOnClickListener(accept);
        pr_only_accept.setOnClickListener(accept);
        View.OnClickListener reject = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Reject");
            }
        };
        mis_match_reject.setOnClickListener(reject);
        inv_mis_match_reject.setOnClickListener(reject);
        gstr2a_only_reject.setOnClickListener(reject);
        pr_only_reject.setOnClickListener(reject);
        View.OnClickListener pending = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Pending");
            }
        };
        gstr2a_only_pending.setOnClickListener(pending);
        pr_only_pending.setOnClickListener(pending);

        // Retry repeats the full load for the current type.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInvoiceList();
            }
        });

        // First load; the menu may not exist yet when it answers.
        getInvoiceList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recon_gstr2, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // This activity handles the query text itself, and each change rereads Room.
        searchView.setOnQueryTextListener(this);
        // checkAll is captured here for the load callback and the select-all branch.
        checkAll = menu.findItem(R.id.check_all);

        // The sellers of "ALL" can only be exported.
        if (typeName.equalsIgnoreCase("ALL")) {
            menu.findItem(R.id.action_search).setVisible(false);
            menu.findItem(R.id.filter).setVisible(false);
            checkAll.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.check_all:
                // The current title is the toggle state. "Select All" means tick every shown row
                // and relabel to "UnSelect All"; any other title clears the ticks and relabels
                // back.
                boolean select = checkAll.getTitle().toString().equalsIgnoreCase("Select All");
                checkAll.setTitle(select ? "UnSelect All" : "Select All");
                for (int i = 0; i < invoiceList.size(); i++) {
                    invoiceList.get(i).setSelectcheckbox(select);
                }
                // Ticks are written back to Room for the shown rows only, and rows hidden by the
                // filter keep their earlier state. The list passed is a new ArrayList over the
                // same row objects.
                recon2oDao.updateAllTask(new ArrayList<>(invoiceList));
                if (invoiceAdapter != null) {
                    invoiceAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.filter:
                // Shows or hides the seller filter panel on each tap.
                bottom_sheet_vendor_filter_layout.setVisibility(bottom_sheet_vendor_filter_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.exportExcel:
                // Without the storage grant, the export starts later from
                // onRequestPermissionsResult.
                if (isStoragePermissionGranted()) {
                    exportExcel();
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Returns false for every item, including those handled above.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submit adds nothing, since filtering already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Sellers are not in Room, so text changes are ignored for "ALL".
        if (typeName.equalsIgnoreCase("ALL")) {
            return false;
        }
        // For "abc" the pattern becomes "%abc%", a contains match, and clearing the box gives
        // "%%", which matches every row. This replaces any seller filter pattern while the seller
        // label keeps its text.
        filterText = "%" + text + "%";
        showInvoices();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen under TAG each time it comes to the front.
        AppController.getInstance().trackScreenView(TAG);
    }
}
