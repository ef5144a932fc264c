/*
 * Shows one reconciliation category of one vendor PAN as a list of invoice rows and lets the user
 * act on the ticked ones. getInvoiceList fetches every row of the category for the selected
 * company and period into allInvoiceList. showInvoices then rebuilds invoiceList from it using the
 * two GSTIN filters and the search text, recomputes the totals for both sides and rebinds the
 * adapter. Ticking, select-all, the row actions and export all work on invoiceList only. Actions
 * go out through ReconActions, which calls performReconActionCallback back; a true result, or a
 * manual match reported in onActivityResult, sets actionMade and reloads the list.
 */
package in.teldarix.invoiceefilling.Activity.VendorWiseRecon;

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
import android.support.annotation.Nullable;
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
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Reports.VendorWiseRecon.VendorWiseReconInvoiceAdapter;
import in.teldarix.invoiceefilling.BackgroundTask.DownloadVendorReconExcelService;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseReconArrayGson;
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseReconListGson;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.VendorReconActions.ReconActions;
import in.teldarix.invoiceefilling.Helper.VendorReconActions.performReconActionCallbackInterface;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Invoices of one category ("Type", e.g. "MATCHED" or "UNMATCHED2A") of one vendor PAN. The rows
 * can be narrowed by company GSTIN and vendor GSTIN (filter sheet) and by a search text; ticked
 * rows are accepted, rejected, kept pending or undone through ReconActions with the actions the
 * category allows (bottom sheet), or matched by hand (VendorWiseReconManualMatchActivity,
 * request 3). The menu exports the shown rows to Excel (DownloadVendorReconExcelService). Started
 * by VendorWiseReconActivity for result (request 2); Back returns "actionMade".
 */
public class VendorWiseReconInvoiceActivity extends AppCompatActivity implements performReconActionCallbackInterface, SearchView.OnQueryTextListener {

    /**
     * Log tag, also passed as the label of the analytics events and screen views tracked here.
     */
    private static final String TAG = VendorWiseReconInvoiceActivity.class.getSimpleName();

    /**
     * The select-all item. Static because ReconActions resets its title after an action.
     */
    public static MenuItem checkAll;

    /**
     * Panel shown in place of the list both for load failures, with Retry, and for an empty
     * result, with Retry hidden; the list TextView below holds its message.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.vendor_name)
    TextView vendor_name;
    @BindView(R.id.vendor_pan)
    TextView vendor_pan;
    @BindView(R.id.filter_company_gstin)
    TextView filter_company_gstin;
    @BindView(R.id.filter_vendor_gstin)
    TextView filter_vendor_gstin;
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
    @BindView(R.id.bottom_sheet_recon_action)
    LinearLayout bottom_sheet_recon_action;
    @BindView(R.id.bottom_sheet_vendor_filter_layout)
    LinearLayout bottom_sheet_vendor_filter_layout;

    /**
     * Set in onCreate before the first load; the anonymous listeners and dialogs use it as their
     * Context.
     */
    private Activity activity;
    /**
     * Created anew on each load and not cancelable, so the screen stays blocked until a Volley
     * callback or the offline branch dismisses it.
     */
    private AlertDialog getInvoiceProgressDialog;
    /**
     * One ReconActions serves every action button; each call passes this activity as the callback
     * target.
     */
    private final ReconActions reconActions = new ReconActions();
    /**
     * Filled from the starting intent. buyerType and sellerType go into the request and also seed
     * the two filter labels, while pan and both types are passed on to the manual match screen.
     */
    private String vendor = "", pan = "", typeName = "", buyerType = "All", sellerType = "All";
    /**
     * Already lower-cased. The empty default matches every row because any string contains the
     * empty string.
     */
    private String searchText = "";
    /**
     * Becomes true after a successful action or manual match and is never reset, so Back reports
     * whether anything changed during the visit.
     */
    private boolean actionMade = false;
    /**
     * Everything the last successful load returned. It is replaced wholesale on each response and
     * never filtered in place, so filters can be widened again without a reload.
     */
    private ArrayList<VendorWiseReconListGson> allInvoiceList = new ArrayList<>();
    /**
     * The rows currently shown. It is final because each new adapter receives this same object,
     * which showInvoices clears and refills instead of replacing.
     */
    private final ArrayList<VendorWiseReconListGson> invoiceList = new ArrayList<>();
    private VendorWiseReconInvoiceAdapter invoiceAdapter;

    /**
     * Loads the category's invoices (VendorWiseReconArrayGson, key "reco").
     */
    private void getInvoiceList() {
        // Records the call as an API event before anything else, so it is tracked even when the
        // device is offline.
        AppController.getInstance().trackEvent("Get Vendor Wise Recon Invoice API", getResources().getString(R.string.API), TAG);

        // Period and company come from the shared CommonConstants selection. buyerType and
        // sellerType are the values the caller passed in, not the current filter labels, so
        // changing a filter never refetches.
        String url = Uri.parse(CommonConstants.GETVENDORWISERECONINVOICELIST).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("fromYear", CommonConstants.selectedFromYear)
                .appendQueryParameter("toMonth", CommonConstants.selectedToMonth)
                .appendQueryParameter("toYear", CommonConstants.selectedToYear)
                .appendQueryParameter("sellerPAN", pan)
                .appendQueryParameter("buyerType", buyerType)
                .appendQueryParameter("sellerType", sellerType)
                .appendQueryParameter("type", typeName)
                .build().toString();
        Helper.log(TAG, url);

        // The dialog is shown before the connectivity check so that both the online and the
        // offline paths have one to dismiss.
        getInvoiceProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getInvoiceProgressDialog.setCancelable(false);
        getInvoiceProgressDialog.show();

        // Hides any message left from a previous failure or empty result while the new load runs.
        rr_NoConnection.setVisibility(View.GONE);

        // When offline, no request is queued; the else branch shows the no-internet message with
        // Retry.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // A body that does not parse throws inside this try.
                                // allInvoiceList then keeps its earlier rows and the list is not
                                // redrawn.
                                VendorWiseReconArrayGson reconArray = new Gson().fromJson(response, VendorWiseReconArrayGson.class);
                                allInvoiceList = reconArray.getReco();
                                // The menu may not exist yet when the first response arrives,
                                // hence the null check. Resetting the title keeps the toggle in
                                // step with a freshly loaded list.
                                if (checkAll != null) {
                                    checkAll.setTitle("Select All");
                                }
                                // Redraws with the current filters and search text, so a reload
                                // after an action keeps whatever the user had narrowed the list
                                // to.
                                showInvoices();
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETVENDORWISERECONINVOICELIST + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // Placed in finally so the dialog goes away whether parsing
                                // succeeded or not.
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
                        // Every failure shows the panel with Retry. The message depends on the
                        // Volley error class; an error of none of the listed classes leaves the
                        // previous message text.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Only server errors also raise the status code popup.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // Parse errors reuse the network error message.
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
                    // Every request of this screen carries the common headers from AppController.
                    return AppController.addHeaders();
                }
            };
            // Queued asynchronously: getInvoiceList returns at once, and the listeners above do
            // the rest.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getInvoiceProgressDialog.isShowing()) {
                getInvoiceProgressDialog.dismiss();
            }
            // Same panel as a request failure, with Retry, but with the no-internet message.
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * The seller GSTIN of a row, from the side the row belongs to.
     */
    private String sellerGstinOf(VendorWiseReconListGson row) {
        // The row type is compared with "2A" ignoring case. Any other value takes the
        // purchase-register seller GSTIN. Both values pass through Helper.nullcheckString before
        // use.
        return row.getRowType().equalsIgnoreCase("2A") ? Helper.nullcheckString(row.getG2a_sellerGSTIN()) : Helper.nullcheckString(row.getPr_sellerGSTIN());
    }

    /**
     * Applies the GSTIN filters and the search text to the loaded rows, shows them and their
     * totals. A side's count is the number of rows holding an invoice of that side.
     */
    private void showInvoices() {
        // The filter labels themselves hold the current filter values; "All", in any letter case,
        // turns that filter off.
        String companyFilter = filter_company_gstin.getText().toString();
        String vendorFilter = filter_vendor_gstin.getText().toString();

        // Cleared and refilled, not replaced, because the adapter built below holds this list
        // object.
        invoiceList.clear();
        int prCount = 0, g2aCount = 0;
        double g2aInv = 0, g2aTaxable = 0, prInv = 0, prTaxable = 0;

        for (int i = 0; i < allInvoiceList.size(); i++) {
            VendorWiseReconListGson row = allInvoiceList.get(i);
            // Company filter: a row passes when its GSTIN equals the chosen one, ignoring case.
            // For example, "All" passes every row, while one chosen GSTIN drops rows of the
            // company's other GSTINs.
            if (!companyFilter.equalsIgnoreCase("All") && !companyFilter.equalsIgnoreCase(Helper.nullcheckString(row.getGstin()))) {
                continue;
            }
            // Vendor filter works the same way on the seller GSTIN of the side the row belongs to,
            // as picked by sellerGstinOf.
            if (!vendorFilter.equalsIgnoreCase("All") && !vendorFilter.equalsIgnoreCase(sellerGstinOf(row))) {
                continue;
            }
            // Search runs over invoice number, legal name and seller GSTIN, joined by spaces and
            // lower-cased to match searchText. For example, "abc" keeps a row named "ABC Traders",
            // and "12 abc" matches invoice "INV12" followed by that name, because the joined text
            // is "inv12 abc traders …".
            String text = (Helper.nullcheckString(row.getInvoiceNo()) + " " + Helper.nullcheckString(row.getLegalNameOfBusiness()) + " " + sellerGstinOf(row)).toLowerCase();
            if (!text.contains(searchText)) {
                continue;
            }
            // Only rows passing all three tests are shown and added to the totals.
            invoiceList.add(row);

            // A side counts when its invoice header ID is present, so one matched row adds to both
            // sides. For example, a matched row, a GSTR2A-only row and a purchase-register-only
            // row give 2 and 2 as the two counts.
            if (!Helper.isValidEmpty(Helper.nullcheckString(row.getG2a_invoiceHeaderID()))) {
                g2aCount++;
                // Amounts are parsed from the text Helper.nullcheckDouble returns. The totals
                // cover only the shown rows, so they follow the filters and search.
                g2aInv += Double.parseDouble(Helper.nullcheckDouble(row.getG2a_invoiceValue()));
                g2aTaxable += Double.parseDouble(Helper.nullcheckDouble(row.getG2a_taxableValue()));
            }
            if (!Helper.isValidEmpty(Helper.nullcheckString(row.getPr_invoiceHeaderID()))) {
                prCount++;
                prInv += Double.parseDouble(Helper.nullcheckDouble(row.getPr_invoiceValue()));
                prTaxable += Double.parseDouble(Helper.nullcheckDouble(row.getPr_taxableValue()));
            }
        }

        total_2a_count.setText(String.valueOf(g2aCount));
        total_pr_count.setText(String.valueOf(prCount));
        // Each total is prefixed with the rupee sign and formatted by
        // Helper.format2DecAmountDouble.
        total_2a_invoice.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(g2aInv)));
        total_2a_taxable.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(g2aTaxable)));
        total_pr_invoice.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(prInv)));
        total_pr_taxable.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(prTaxable)));

        // A new adapter is built on every redraw, so the scroll position resets. Ticks survive
        // because they are stored on the row objects themselves.
        invoiceAdapter = new VendorWiseReconInvoiceAdapter(activity, invoiceList, true);
        rv_Vendor_Invoices.setAdapter(invoiceAdapter);

        // When nothing is shown, the action sheet is hidden, since no row can be ticked; unlike in
        // the failure cases, Retry is hidden too.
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
     * The ticked rows among those shown; a toast when none is ticked.
     */
    private ArrayList<VendorWiseReconListGson> getSelectedInvoices() {
        // Only shown rows are scanned, so rows ticked and then hidden by a filter or search are
        // left out of any action.
        ArrayList<VendorWiseReconListGson> selected = new ArrayList<>();
        for (int i = 0; i < invoiceList.size(); i++) {
            if (invoiceList.get(i).isSelectcheckbox()) {
                selected.add(invoiceList.get(i));
            }
        }
        // The toast is raised here so that every caller can simply return on an empty result.
        if (selected.isEmpty()) {
            Toast.makeText(activity, "Please select at least one invoice", Toast.LENGTH_LONG).show();
        }
        return selected;
    }

    /**
     * Asks for a remark (recon_remark_action; "Others" takes typed text) and sends the action for
     * the ticked rows.
     */
    private void acceptAction(final String action) {
        // Rows are collected when the button is pressed, before the dialog opens. Nothing is sent
        // and no dialog appears when no row is ticked.
        final ArrayList<VendorWiseReconListGson> selected = getSelectedInvoices();
        if (selected.isEmpty()) {
            return;
        }

        // Full-screen translucent dialog that can only be left through the close icon or a valid
        // Add.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.recon_remark_action);
        dialog.setCancelable(false);

        ImageView close = dialog.findViewById(R.id.close);
        final Spinner spinreason = dialog.findViewById(R.id.reason);
        final EditText enterremark = dialog.findViewById(R.id.remark);
        Button add = dialog.findViewById(R.id.add_remark);

        // Reasons come from the remark string array; only the item text is used, never its
        // position.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.remark));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinreason.setAdapter(adapter);

        spinreason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The free-text box appears only while "Others" is selected, compared ignoring
                // case.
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
                // With "Others", a non-blank typed remark is required, and the dialog stays open
                // until one is given. For example, "  " trims to empty and is refused, while "
                // late bill " is sent as "late bill".
                if (selectedRemark.equalsIgnoreCase("Others") && enterremark.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Please enter remark", Toast.LENGTH_SHORT).show();
                } else {
                    // Closed before the action is handed to ReconActions.
                    dialog.dismiss();
                    String remark = selectedRemark.equalsIgnoreCase("Others") ? enterremark.getText().toString().trim() : selectedRemark;
                    // Any reason other than "Others" is sent as its own text. The outcome comes
                    // back through performReconActionCallback.
                    reconActions.acceptReconciliation(activity, selected, action, remark, VendorWiseReconInvoiceActivity.this);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends nothing and leaves the ticks as they were.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void undoAction() {
        // Undo needs no remark and goes straight to ReconActions with the ticked shown rows.
        ArrayList<VendorWiseReconListGson> selected = getSelectedInvoices();
        if (!selected.isEmpty()) {
            reconActions.undoReconciliation(activity, selected, "Undo", this);
        }
    }

    private void undoMultiMatchAction() {
        // The multi-matched category has its own undo call in ReconActions; every other undo
        // button uses undoAction.
        ArrayList<VendorWiseReconListGson> selected = getSelectedInvoices();
        if (!selected.isEmpty()) {
            reconActions.undoReconciliationMultiMatched(activity, selected, "Undo", this);
        }
    }

    private void manualMatch() {
        // Needs no ticked rows. The manual match screen gets only the vendor PAN and the two
        // types, and its outcome arrives in onActivityResult under request code 3.
        Intent intent = new Intent(activity, VendorWiseReconManualMatchActivity.class);
        intent.putExtra("sellerPan", pan);
        intent.putExtra("sellerType", sellerType);
        intent.putExtra("buyerType", buyerType);
        startActivityForResult(intent, 3);
    }

    /**
     * Shows only the action group of this category.
     */
    private void showActionGroup() {
        // Each group is compared, ignoring case, with one of nine distinct category names, so at
        // most one group is visible. An unknown category shows none, leaving the sheet without
        // buttons.
        rl_match.setVisibility(typeName.equalsIgnoreCase("MATCHED") ? View.VISIBLE : View.GONE);
        rl_multi_match.setVisibility(typeName.equalsIgnoreCase("MultiMatched") ? View.VISIBLE : View.GONE);
        rl_pr_accept.setVisibility(typeName.equalsIgnoreCase("PRAccept") ? View.VISIBLE : View.GONE);
        rl_pr_reject.setVisibility(typeName.equalsIgnoreCase("PRReject") ? View.VISIBLE : View.GONE);
        rl_mis_match.setVisibility(typeName.equalsIgnoreCase("MISMATCHED") ? View.VISIBLE : View.GONE);
        rl_inv_mis_match.setVisibility(typeName.equalsIgnoreCase("INV_MISMAT") ? View.VISIBLE : View.GONE);
        rl_gstr2a_only.setVisibility(typeName.equalsIgnoreCase("UNMATCHED2A") ? View.VISIBLE : View.GONE);
        rl_gstr2a_reject.setVisibility(typeName.equalsIgnoreCase("G2AReject") ? View.VISIBLE : View.GONE);
        rl_pr_only.setVisibility(typeName.equalsIgnoreCase("UNMATCHEDPR") ? View.VISIBLE : View.GONE);
    }

    private String getTitleName() {
        // Uses the same nine category names as showActionGroup; any other value falls through to
        // "Vendor Invoices".
        if (typeName.equalsIgnoreCase("MATCHED")) {
            return "Matched";
        } else if (typeName.equalsIgnoreCase("MultiMatched")) {
            return "Multi Matched";
        } else if (typeName.equalsIgnoreCase("PRAccept")) {
            return "Purchase Register Accept";
        } else if (typeName.equalsIgnoreCase("PRReject")) {
            return "Purchase Register Reject";
        } else if (typeName.equalsIgnoreCase("MISMATCHED")) {
            return "Mismatched";
        } else if (typeName.equalsIgnoreCase("INV_MISMAT")) {
            return "Invoice Mismatch";
        } else if (typeName.equalsIgnoreCase("UNMATCHED2A")) {
            return "In GSTR2A";
        } else if (typeName.equalsIgnoreCase("G2AReject")) {
            return "In GSTR2A Rejected";
        } else if (typeName.equalsIgnoreCase("UNMATCHEDPR")) {
            return "In Purchase Register";
        }
        return "Vendor Invoices";
    }

    /**
     * One pick list for a GSTIN filter: "All" and every distinct GSTIN of the loaded rows.
     */
    private void chooseFilter(final TextView filterView, final boolean companySide) {
        // Choices are collected from all loaded rows, not just the shown ones, so picking one
        // filter never removes options from the other.
        final ArrayList<String> choices = new ArrayList<>();
        choices.add("All");
        for (int i = 0; i < allInvoiceList.size(); i++) {
            String value = companySide ? Helper.nullcheckString(allInvoiceList.get(i).getGstin()) : sellerGstinOf(allInvoiceList.get(i));
            // Empty values are skipped and contains compares exactly. "All" stays first and the
            // rest keep first-seen order; for example, rows with GSTINs A, B, A give All, A, B.
            if (!value.equalsIgnoreCase("") && !choices.contains(value)) {
                choices.add(value);
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(companySide ? "Company GSTIN" : "Vendor GSTIN")
                .setItems(choices.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen text becomes the filter itself, since showInvoices reads it
                        // back from the label.
                        filterView.setText(choices.get(which));
                        showInvoices();
                    }
                })
                .show();
    }

    /**
     * Flattens the rows for DownloadVendorReconExcelService: 65 fields per row joined by "~", each
     * row ended by "#", in the order that service reads them.
     */
    private String getExcelData(ArrayList<VendorWiseReconListGson> rows) {
        // For example, two rows produce "f1~…~f65#f1~…~f65#": the output ends with "#" and is
        // empty when there are no rows.
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            VendorWiseReconListGson r = rows.get(i);
            // Only free-text fields go through excelField. Other values are appended as they are,
            // which writes "null" for a missing value.
            data.append(r.getGstin()).append("~")
                    .append(r.getCompanyID()).append("~")
                    .append(excelField(r.getTradeName())).append("~")
                    .append(r.getFinancialPeriod()).append("~")
                    .append(r.getValidationStatus()).append("~")
                    .append(r.getRowType()).append("~")
                    .append(r.getReconType()).append("~")
                    .append(excelField(r.getLegalNameOfBusiness())).append("~")
                    .append(r.getDealerType()).append("~")
                    .append(r.getPr_invoiceHeaderID()).append("~")
                    .append(r.getPr_typeofinvoice()).append("~")
                    .append(r.getPr_fillingStatus()).append("~")
                    .append(r.getPr_sellerGSTIN()).append("~")
                    .append(r.getPr_sellerPAN()).append("~")
                    .append(r.getPr_financialPeriod()).append("~")
                    .append(excelField(r.getPr_invoiceNo())).append("~")
                    .append(r.getPr_invoiceDate()).append("~")
                    .append(r.getPr_invoiceValue()).append("~")
                    .append(r.getPr_pos()).append("~")
                    .append(r.getPr_reverseCharge()).append("~")
                    .append(r.getPr_invoiceSubType()).append("~")
                    .append(r.getPr_cdnReason()).append("~")
                    .append(excelField(r.getPr_refrInvoiceNo())).append("~")
                    .append(r.getPr_refrInvoiceDate()).append("~")
                    .append(r.getPr_preGst()).append("~")
                    .append(r.getPr_SrNo()).append("~")
                    .append(r.getPr_taxableValue()).append("~")
                    .append(r.getPr_rate()).append("~")
                    .append(r.getPr_igstAmt()).append("~")
                    .append(r.getPr_cgstAmt()).append("~")
                    .append(r.getPr_sgstAmt()).append("~")
                    .append(r.getPr_cessAmt()).append("~")
                    .append(r.getPr_taxValue()).append("~")
                    .append(r.getPr_flag()).append("~")
                    .append(r.getG2a_invoiceHeaderID()).append("~")
                    .append(r.getG2a_typeofinvoice()).append("~")
                    .append(r.getG2a_fillingStatus()).append("~")
                    .append(r.getG2a_sellerGSTIN()).append("~")
                    .append(r.getG2a_sellerPAN()).append("~")
                    .append(r.getG2a_financialPeriod()).append("~")
                    .append(excelField(r.getG2a_invoiceNo())).append("~")
                    .append(r.getG2a_invoiceDate()).append("~")
                    .append(r.getG2a_invoiceValue()).append("~")
                    .append(r.getG2a_pos()).append("~")
                    .append(r.getG2a_reverseCharge()).append("~")
                    .append(r.getG2a_invoiceSubType()).append("~")
                    .append(r.getG2a_cdnReason()).append("~")
                    .append(excelField(r.getG2a_refrInvoiceNo())).append("~")
                    .append(r.getG2a_refrInvoiceDate()).append("~")
                    .append(r.getG2a_preGst()).append("~")
                    .append(r.getG2a_SrNo()).append("~")
                    .append(r.getG2a_taxableValue()).append("~")
                    .append(r.getG2a_rate()).append("~")
                    .append(r.getG2a_igstAmt()).append("~")
                    .append(r.getG2a_cgstAmt()).append("~")
                    .append(r.getG2a_sgstAmt()).append("~")
                    .append(r.getG2a_cessAmt()).append("~")
                    .append(r.getG2a_taxValue()).append("~")
                    .append(excelField(r.getReconRemark())).append("~")
                    .append(excelField(r.getMismatchColumns())).append("~")
                    .append(excelField(r.getRef1())).append("~")
                    .append(excelField(r.getRef2())).append("~")
                    .append(excelField(r.getRef3())).append("~")
                    .append(r.getMreconkey()).append("~")
                    .append(r.getG2a_createdAt()).append("#");
        }
        return data.toString();
    }

    /**
     * A text value for getExcelData with the field and row separators turned into spaces.
     */
    private String excelField(Object value) {
        // String.valueOf turns a null into "null". Replacing both separators keeps the field and
        // row counts intact; for example, "INV#12~A" becomes "INV 12 A".
        return String.valueOf(value).replace("~", " ").replace("#", " ");
    }

    /**
     * True when export may go on now; otherwise the storage permission is being asked for
     * (request 1) and onRequestPermissionsResult continues.
     */
    private boolean isStoragePermissionGranted() {
        // Below Android 6.0, permissions are granted at install time, so export goes on directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Asynchronous: false is returned at once, and export resumes only if the user
                // grants the permission and onRequestPermissionsResult runs.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Confirms, then hands the shown rows to DownloadVendorReconExcelService through the "SETID"
     * preferences, which is all that service reads.
     */
    private void exportExcel() {
        // An empty shown list ends here, before any dialog or preference write.
        if (invoiceList.isEmpty()) {
            Toast.makeText(activity, "No Data Found", Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The message names the selected period range with the same formatting as the header set
        // in onCreate.
        builder.setMessage("Do you want to Export Excel for " + Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear + "?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // setId counts exports handed to the service; 0 is the default when nothing is
                // stored yet.
                SharedPreferences pref = getSharedPreferences("SETID", Context.MODE_PRIVATE);
                int setId = pref.getInt("setId", 0);
                // The wait toast shows only when a count is already stored and this export has 200
                // or more rows. For example, setId 0 with 500 rows gives the start toast and
                // stores 1; a second export of 250 rows then gives the wait toast and stores 2.
                if (setId != 0 && invoiceList.size() >= 200)
                    Toast.makeText(activity, "Please wait for download to complete", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, "Exporting has started ... Please see progress in notification bar.", Toast.LENGTH_SHORT).show();

                // Every key is overwritten on each export, with the category, the flattened shown
                // rows and the period as four comma-separated parts.
                SharedPreferences.Editor editor = getSharedPreferences("SETID", MODE_PRIVATE).edit();
                editor.putInt("setId", setId + 1);
                editor.putString("reconType", typeName);
                editor.putString("list", getExcelData(invoiceList));
                editor.putString("date", CommonConstants.selectedFromMonth + "," + CommonConstants.selectedFromYear + "," + CommonConstants.selectedToMonth + "," + CommonConstants.selectedToYear);
                editor.putBoolean("report", false);
                // commit writes synchronously, so the values are stored before the service is
                // started on the next line.
                editor.commit();

                startService(new Intent(activity, DownloadVendorReconExcelService.class));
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
        // The request code is not checked. A grant in the first result restarts export, while a
        // denial ends it with no message.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            exportExcel();
        }
    }

    /**
     * ReconActions calls this after the user has seen an action's result: reload the category.
     */
    @Override
    public void performReconActionCallback(boolean status) {
        // A false status leaves both the list and actionMade as they are.
        if (status) {
            actionMade = true;
            // The reload keeps the current filters and search text, because showInvoices reads
            // them again.
            getInvoiceList();
        }
    }

    /**
     * Required by performReconActionCallbackInterface; this screen does nothing with it.
     */
    @Override
    public void performRecon2oActionCallback(boolean status) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_vendor_wise_recon_invoice);

        // Clears status-bar translucency from KitKat on, then draws the primary dark colour behind
        // the status bar from Lollipop on.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // activity must be set before getInvoiceList or any listener uses it. ButterKnife.bind
        // must follow setContentView so that the bound views exist.
        activity = this;
        ButterKnife.bind(this);

        // Missing extras keep the defaults: empty strings, and "All" for both types, which turns
        // both filters off.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            vendor = bundle.getString("vendor", "");
            pan = bundle.getString("pan", "");
            typeName = bundle.getString("Type", "");
            buyerType = bundle.getString("buyerType", "All");
            sellerType = bundle.getString("sellerType", "All");
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title depends on typeName, so the extras must be read first.
        getSupportActionBar().setTitle(getTitleName());

        vendor_name.setText(vendor);
        vendor_pan.setText(pan);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyGSTIN);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

        // The filter labels start from the caller's types, so a value other than "All" already
        // narrows the shown rows.
        filter_company_gstin.setText(buyerType);
        filter_vendor_gstin.setText(sellerType);
        // The filter sheet starts hidden and is toggled from the menu.
        bottom_sheet_vendor_filter_layout.setVisibility(View.GONE);
        filter_company_gstin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFilter(filter_company_gstin, true);
            }
        });
        filter_vendor_gstin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFilter(filter_vendor_gstin, false);
            }
        });

        rv_Vendor_Invoices.setLayoutManager(new LinearLayoutManager(this));
        rv_Vendor_Invoices.setHasFixedSize(false);

        // Only this category's action group is made visible, but the whole sheet stays hidden
        // until showInvoices finds rows.
        showActionGroup();
        bottom_sheet_recon_action.setVisibility(View.GONE);

        // Undo buttons need no remark. Every category except multi-matched shares undoAction,
        // which sends the action string "Undo".
        match_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoAction();
            }
        });
        multi_match_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoMultiMatchAction();
            }
        });
        pr_accept_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoAction();
            }
        });
        pr_reject_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoAction();
            }
        });
        gstr2a_reject_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoAction();
            }
        });
        gstr2a_only_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoAction();
            }
        });
        pr_only_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoAction();
            }
        });
        // These buttons ask for a remark through acceptAction, and each passes its fixed action
        // string unchanged to ReconActions.
        mis_match_keep_gstr2a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("KeepGSTR2A");
            }
        });
        mis_match_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Reject");
            }
        });
        inv_mis_match_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Accept");
            }
        });
        inv_mis_match_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Reject");
            }
        });
        gstr2a_only_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Accept");
            }
        });
        gstr2a_only_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Reject");
            }
        });
        gstr2a_only_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Pending");
            }
        });
        pr_only_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Accept");
            }
        });
        pr_only_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Reject");
            }
        });
        pr_only_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptAction("Pending");
            }
        });
        // Both unmatched categories offer manual match, which opens the separate screen instead of
        // acting on ticked rows.
        gstr2a_only_manual_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manualMatch();
            }
        });
        pr_only_manual_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manualMatch();
            }
        });

        // Retry repeats the full load, including the progress dialog and connectivity check.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInvoiceList();
            }
        });

        // First load; the menu may be created only after it has started.
        getInvoiceList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search view reports every keystroke to onQueryTextChange.
        getMenuInflater().inflate(R.menu.recon_gstr2, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        // Stored in the static field so that ReconActions can reset its title; replaced each time
        // the menu is created.
        checkAll = menu.findItem(R.id.check_all);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.check_all:
                // The item's title is the toggle state. For example, with "Select All" showing,
                // every shown row is ticked and the title becomes "UnSelect All"; rows hidden by
                // filters keep their ticks.
                boolean select = checkAll.getTitle().toString().equalsIgnoreCase("Select All");
                checkAll.setTitle(select ? "UnSelect All" : "Select All");
                for (int i = 0; i < invoiceList.size(); i++) {
                    invoiceList.get(i).setSelectcheckbox(select);
                }
                // The adapter is null until the first response has been shown.
                if (invoiceAdapter != null) {
                    invoiceAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.filter:
                // Shows or hides the sheet with the two GSTIN filter labels.
                bottom_sheet_vendor_filter_layout.setVisibility(bottom_sheet_vendor_filter_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.exportExcel:
                // When permission has to be asked for, export continues from
                // onRequestPermissionsResult instead.
                if (isStoragePermissionGranted()) {
                    exportExcel();
                }
                break;
            case android.R.id.home:
                // The toolbar arrow goes through onBackPressed so that the result is set the same
                // way.
                onBackPressed();
                break;
            default:
                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Lower-cased once here to match the lower-cased row text in showInvoices; every keystroke
        // redraws the list.
        searchText = text.toLowerCase();
        showInvoices();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manual match screen reports whether a pair was matched.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("actionMade", false)) {
            // Treated like a successful action: flagged for the caller and reloaded.
            actionMade = true;
            getInvoiceList();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK and is set before super finishes the activity; actionMade
        // says whether any action succeeded here.
        Intent i = new Intent();
        i.putExtra("actionMade", actionMade);
        setResult(Activity.RESULT_OK, i);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counted on every resume, including returns from the manual match screen.
        AppController.getInstance().trackScreenView(TAG);
    }
}
