/*
 * Loads one seller's unmatched invoices and splits them by rowType into GSTR-2A and
 * purchase-register lists, which feed two autocomplete dropdowns. Each pick goes through
 * findInvoice into selectedGstr2a or selectedPr, and showSelection then fills the side-by-side
 * view. The match button sends both picks in a PUT, and the result dialog's OK sets
 * MismatchGSTR2Activity.RECONACTIONMADE and closes the screen. onCreate must split the "date"
 * extra into dateFromTo before the first load, because both requests read its parts. Both requests
 * go through the shared AppController queue with its headers, and each callback closes its own
 * progress dialog.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.MultipleSelectionAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Matches one GSTR-2A invoice of a seller with one of its purchase-register invoices by hand. The
 * seller's unmatched invoices of both sides are loaded for the "date" range, the user picks one of
 * each, sees both side by side with their differences, and saves the pair.
 */
public class ReconGSTR2ManualMatchingActivity extends AppCompatActivity {

    /**
     * Class name used as the log tag, as the label of tracked events and as the tracked screen
     * name.
     */
    private final String TAG = ReconGSTR2ManualMatchingActivity.class.getSimpleName();

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.ll_sellerCustomer)
    LinearLayout ll_sellerCustomer;
    @BindView(R.id.seller_name)
    TextView seller_name;
    @BindView(R.id.seller_gstin)
    TextView seller_gstin;
    @BindView(R.id.ll_summary)
    LinearLayout ll_summary;
    @BindView(R.id.ll_differnce)
    LinearLayout ll_differnce;
    @BindView(R.id.diff_invoice_value)
    TextView diff_invoice_value;
    @BindView(R.id.diff_taxable_value)
    TextView diff_taxable_value;
    @BindView(R.id.diff_IGST)
    TextView diff_IGST;
    @BindView(R.id.diff_CGST)
    TextView diff_CGST;
    @BindView(R.id.diff_SGST)
    TextView diff_SGST;
    @BindView(R.id.diff_cess)
    TextView diff_cess;
    @BindView(R.id.ll_gstr2a)
    LinearLayout ll_gstr2a;
    @BindView(R.id.gstr2Aautocomplete)
    AutoCompleteTextView gstr2Aautocomplete;
    @BindView(R.id.ll_pr)
    LinearLayout ll_pr;
    @BindView(R.id.prAutocomplete)
    AutoCompleteTextView prAutocomplete;
    @BindView(R.id.ll_gstr2a_pr_details)
    LinearLayout ll_gstr2a_pr_details;
    @BindView(R.id.gs_invoice_no)
    TextView gs_invoice_no;
    @BindView(R.id.gs_invoice_date)
    TextView gs_invoice_date;
    @BindView(R.id.gs_invoice_value)
    TextView gs_invoice_value;
    @BindView(R.id.gs_taxable_value)
    TextView gs_taxable_value;
    @BindView(R.id.gs_IGST)
    TextView gs_IGST;
    @BindView(R.id.gs_CGST)
    TextView gs_CGST;
    @BindView(R.id.gs_SGST)
    TextView gs_SGST;
    @BindView(R.id.gs_cess)
    TextView gs_cess;
    @BindView(R.id.pr_invoice_no)
    TextView pr_invoice_no;
    @BindView(R.id.pr_invoice_date)
    TextView pr_invoice_date;
    @BindView(R.id.pr_invoice_value)
    TextView pr_invoice_value;
    @BindView(R.id.pr_taxable_value)
    TextView pr_taxable_value;
    @BindView(R.id.pr_IGST)
    TextView pr_IGST;
    @BindView(R.id.pr_CGST)
    TextView pr_CGST;
    @BindView(R.id.pr_SGST)
    TextView pr_SGST;
    @BindView(R.id.pr_cess)
    TextView pr_cess;
    @BindView(R.id.manualMatch)
    TextView manualMatch;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Set to this in onCreate, so the anonymous listeners and Volley callbacks can use it as their
     * Context.
     */
    private Activity activity;
    /**
     * These stay empty, and dateFromTo stays null, unless the intent carries extras, so the caller
     * must supply "date", "sellerGstin" and "sellerName".
     */
    private String fullDate = "", sellerGstin = "", sellerName = "";
    /**
     * Parts of "date" in the order fromMonth, fromYear, toMonth, toYear. The list request reads
     * all four parts and the match request reads only the first two.
     */
    private String[] dateFromTo;
    /**
     * Kept in fields so the request callbacks, which run later, can close the dialog that their
     * own request opened.
     */
    private AlertDialog getManualListProgressDialog, manualMatchProgressDialog;
    /**
     * The seller's unmatched rows split by side. The chosen pair is null until picked.
     */
    private final ArrayList<MismatchReports> gstr2aList = new ArrayList<>();
    private final ArrayList<MismatchReports> prList = new ArrayList<>();
    private MismatchReports selectedGstr2a, selectedPr;

    /**
     * Loads the seller's unmatched invoices of both sides. Rows with rowType "PR" are purchase
     * register invoices; every other row is a GSTR-2A invoice.
     */
    private void getManualMatchList() {
        // Analytics event for the list call, recorded before the connectivity check, so an offline
        // attempt is counted too.
        AppController.getInstance().trackEvent("Get GSTR 2A Manual Matching Invoice List API", getResources().getString(R.string.API), TAG);

        // The toYear and toMonth parameters take parts 3 and 2 of the range. "UNMATCHED" together
        // with sellerGstin limits the rows to this seller's unmatched invoices.
        final String url = Uri.parse(CommonConstants.MANUALMATCHRECONSILATIONLIST).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromYear", dateFromTo[1])
                .appendQueryParameter("fromMonth", dateFromTo[0])
                .appendQueryParameter("toYear", dateFromTo[3])
                .appendQueryParameter("toMonth", dateFromTo[2])
                .appendQueryParameter("type", "UNMATCHED")
                .appendQueryParameter("sellerGstin", sellerGstin)
                .build().toString();
        Helper.log(TAG, url);

        // Not cancelable, so the screen stays blocked until a callback or the offline branch
        // closes it.
        getManualListProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getManualListProgressDialog.setCancelable(false);
        getManualListProgressDialog.show();

        // Both panes are hidden while the list loads, so a retry starts from a blank screen. The
        // outcome of the load decides which pane shows again.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // The request is queued only when the shared detector reports a connection. Otherwise the
        // offline message is shown at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // getString gives back a non-null value as text, so "reco" parses
                                // whether the server sends an array or a string holding one.
                                JSONArray reco = new JSONArray(new JSONObject(response).getString("reco"));

                                // The shared list is replaced, and the two side lists are cleared,
                                // so a retry does not add the rows a second time.
                                CommonConstants.manualGstr2aPrReconList = new ArrayList<>();
                                gstr2aList.clear();
                                prList.clear();
                                ArrayList<String> gstr2aInvoices = new ArrayList<>();
                                ArrayList<String> prInvoices = new ArrayList<>();

                                for (int i = 0; i < reco.length(); i++) {
                                    JSONObject c = reco.getJSONObject(i);
                                    MismatchReports row = new MismatchReports();
                                    // Every row carries the g2a_ and pr_ fields together, and
                                    // rowType decides which half is used. getString throws on a
                                    // missing key, which ends the whole load in the catch below.
                                    row.setRowType(Helper.nullcheckString(c.getString("rowType")));
                                    // The GSTIN comes from this screen's extras, not from the
                                    // response.
                                    row.setGSTIN_no(sellerGstin);
                                    row.setGs_ivNo(Helper.nullcheckString(c.getString("g2a_invoiceNo")));
                                    row.setGs_ivDate(Helper.nullcheckString(c.getString("g2a_invoiceDate")));
                                    row.setGs_financialPeriod(Helper.nullcheckString(c.getString("g2a_financialPeriod")));
                                    row.setGs_type_of_inv(Helper.nullcheckString(c.getString("g2a_typeofinvoice")));
                                    // The amounts are stored as text as nullcheckDouble returns
                                    // them. amount() parses them later for display and for the
                                    // differences.
                                    row.setGs_ivValue(Helper.nullcheckDouble(c.getString("g2a_invoiceValue")));
                                    row.setGs_ivTaxable(Helper.nullcheckDouble(c.getString("g2a_taxableValue")));
                                    row.setGs_IGST(Helper.nullcheckDouble(c.getString("g2a_igstAmt")));
                                    row.setGs_CGST(Helper.nullcheckDouble(c.getString("g2a_cgstAmt")));
                                    row.setGs_SGST(Helper.nullcheckDouble(c.getString("g2a_sgstAmt")));
                                    row.setGs_CESS(Helper.nullcheckDouble(c.getString("g2a_cessAmt")));
                                    row.setGs_headerId(Helper.nullcheckString(c.getString("g2a_invoiceHeaderID")));
                                    row.setAb_ivNo(Helper.nullcheckString(c.getString("pr_invoiceNo")));
                                    row.setAb_ivDate(Helper.nullcheckString(c.getString("pr_invoiceDate")));
                                    row.setAb_financialPeriod(Helper.nullcheckString(c.getString("pr_financialPeriod")));
                                    row.setAb_type_of_inv(Helper.nullcheckString(c.getString("pr_typeofinvoice")));
                                    row.setAb_ivValue(Helper.nullcheckDouble(c.getString("pr_invoiceValue")));
                                    row.setAb_ivTaxable(Helper.nullcheckDouble(c.getString("pr_taxableValue")));
                                    row.setAb_IGST(Helper.nullcheckDouble(c.getString("pr_igstAmt")));
                                    row.setAb_CGST(Helper.nullcheckDouble(c.getString("pr_cgstAmt")));
                                    row.setAb_SGST(Helper.nullcheckDouble(c.getString("pr_sgstAmt")));
                                    row.setAb_CESS(Helper.nullcheckDouble(c.getString("pr_cessAmt")));
                                    row.setAb_headerId(Helper.nullcheckString(c.getString("pr_invoiceHeaderID")));
                                    CommonConstants.manualGstr2aPrReconList.add(row);

                                    // rowType is compared without regard to case, so "pr" also
                                    // counts as purchase register. Any other value, empty
                                    // included, goes to the GSTR-2A side.
                                    if (row.getRowType().equalsIgnoreCase("PR")) {
                                        prList.add(row);
                                        prInvoices.add(row.getAb_ivNo());
                                    } else {
                                        gstr2aList.add(row);
                                        gstr2aInvoices.add(row.getGs_ivNo());
                                    }
                                }

                                // Each adapter lists invoice numbers in the same order as its
                                // side's row list. findInvoice relies on that order to map a
                                // dropdown entry back to its row.
                                gstr2Aautocomplete.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, gstr2aInvoices));
                                prAutocomplete.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, prInvoices));

                                // A match needs at least one row on each side. Otherwise the
                                // no-connection panel doubles as an empty-state message, with
                                // Retry hidden.
                                if (gstr2aList.isEmpty() || prList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data available.");
                                } else {
                                    full_view.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.MANUALMATCHRECONSILATIONLIST + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // Runs after both success and failure, so the blocking dialog
                                // always goes away once a response arrives.
                                if (getManualListProgressDialog.isShowing()) {
                                    getManualListProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getManualListProgressDialog.isShowing()) {
                            getManualListProgressDialog.dismiss();
                        }
                        // The panel is shown for every error, so Retry is reachable. An error of a
                        // class not tested below leaves the message text as it was.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // networkResponse carries the HTTP status code, which is passed to the
                            // shared popup.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A response that Volley could not parse gets the same text as a
                            // network error.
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
                // Each request takes its headers from AppController at send time.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // Offline, no request is made. The panel shows the no-internet text, and Retry stays
            // available.
            if (getManualListProgressDialog.isShowing()) {
                getManualListProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Saves the chosen pair as matched. The request has the shape of the accept action, with one
     * invoice entry holding both sides.
     */
    private void manualMatchInvoices() {
        // Analytics event for the match call, recorded before the connectivity check.
        AppController.getInstance().trackEvent("Update GSTR2A Manual Matching API", getResources().getString(R.string.API), TAG);

        // The dialog is shown before the body is built, and every path below closes it.
        manualMatchProgressDialog = new SpotsDialog(activity, R.style.Custom);
        manualMatchProgressDialog.setCancelable(false);
        manualMatchProgressDialog.show();

        // Body shape: company GSTIN and ID at the top, then an "invoice" array holding exactly one
        // entry.
        JSONObject json = new JSONObject();
        try {
            json.put("gstin", CommonConstants.selectedCompanyGSTIN);
            json.put("companyID", CommonConstants.selectedCompanyId);

            JSONObject cb = new JSONObject();
            // The header IDs identify the two invoices. The click handler checks that both picks
            // are set before it calls this method.
            cb.put("g2aInvoiceHeaderId", selectedGstr2a.getGs_headerId());
            cb.put("prInvoiceHeaderId", selectedPr.getAb_headerId());
            cb.put("g2aInvoiceNo", selectedGstr2a.getGs_ivNo());
            cb.put("prInvoiceNo", selectedPr.getAb_ivNo());
            // The status is always "ManualMatch", and remark and srno are sent empty.
            cb.put("status", "ManualMatch");
            cb.put("remark", "");
            cb.put("sellerGstin", sellerGstin);
            // Each side sends its own return period and invoice type, because the two invoices may
            // differ in both.
            cb.put("g2aReturnmonth", selectedGstr2a.getGs_financialPeriod());
            cb.put("prReturnmonth", selectedPr.getAb_financialPeriod());
            cb.put("g2aInvoiceType", selectedGstr2a.getGs_type_of_inv());
            cb.put("prInvoiceType", selectedPr.getAb_type_of_inv());
            cb.put("srno", "");

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(cb);
            json.put("invoice", jsonArray);
            Helper.log(TAG, json.toString());
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error  :" + e);
            e.printStackTrace();
        }

        // Only the start month and start year of the range, parts 0 and 1, go on this URL.
        String url = Uri.parse(CommonConstants.MANUALMATCHRECONSILATION).buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", dateFromTo[0])
                .appendQueryParameter("financialYear", dateFromTo[1])
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, url);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // PUT with the JSON body. The per-invoice results are expected in the response's
            // "response" array.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // A missing or malformed "response" lands in the catch. No result dialog
                        // is shown, and the screen stays open with its picks.
                        showManualMatchResponse(response.getJSONArray("response"));
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        // Closes the progress dialog whether the result was shown or not.
                        if (manualMatchProgressDialog.isShowing()) {
                            manualMatchProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (manualMatchProgressDialog.isShowing()) {
                            manualMatchProgressDialog.dismiss();
                        }
                        // Errors appear as toasts, because the picking view stays on screen. The
                        // user can tap match again with the same picks.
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
            // Offline, nothing is sent, and a toast explains why.
            if (manualMatchProgressDialog.isShowing()) {
                manualMatchProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the per-invoice result. OK asks the recon screens to reload and closes this one.
     */
    private void showManualMatchResponse(JSONArray res) {
        // Each result item becomes an Invoices object, with the server's "reason" stored through
        // setComVendName for the adapter.
        ArrayList<Invoices> al_status = new ArrayList<>();
        try {
            for (int i = 0; i < res.length(); i++) {
                JSONObject prams = res.getJSONObject(i);
                Invoices rr = new Invoices();
                rr.setInv_status(prams.getString("status"));
                rr.setInvoiceNo(prams.getString("invoiceNo"));
                rr.setComVendName(prams.getString("reason"));
                al_status.add(rr);
            }
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }

        // Translucent dialog without a title, built from the itc_pop_up layout. It keeps Dialog's
        // default cancel behaviour, so the back key closes it without setting the flag and without
        // finishing.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);

        TextView heading = dialog.findViewById(R.id.heading);
        Button ok = dialog.findViewById(R.id.ok);
        heading.setText("GSTR2 Manual Matching Response");

        RecyclerView rv_status = dialog.findViewById(R.id.rv_status);
        rv_status.setLayoutManager(new LinearLayoutManager(activity));
        rv_status.setHasFixedSize(true);
        rv_status.setAdapter(new MultipleSelectionAdapter(activity, al_status));

        // The flag is static, so it outlives this activity. It is set before finish(), so it is in
        // place by the time this screen closes.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MismatchGSTR2Activity.RECONACTIONMADE = true;
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Row of the side's list behind the dropdown entry at this position, telling apart rows that
     * share an invoice number by their order.
     */
    private MismatchReports findInvoice(ArrayList<MismatchReports> rows, AdapterView<?> parent, int position, boolean gstr2a) {
        // Earlier entries with the same number are counted, and then the row list is scanned for
        // that occurrence. Example: entries "A1","B2","A1" with position 2 give skip 1. Row 0
        // ("A1") only lowers skip to 0, and row 2 ("A1") is returned. Filtering keeps equal
        // numbers together in their original order, so this also holds on a narrowed list.
        String invoiceNo = parent.getItemAtPosition(position).toString();
        int skip = 0;
        for (int i = 0; i < position; i++) {
            if (parent.getItemAtPosition(i).toString().equals(invoiceNo)) {
                skip++;
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            String rowInvoice = gstr2a ? rows.get(i).getGs_ivNo() : rows.get(i).getAb_ivNo();
            if (rowInvoice.equals(invoiceNo) && skip-- == 0) {
                return rows.get(i);
            }
        }
        // Null when no row holds the number. That side's selection then becomes null, and
        // showSelection leaves its fields as they were.
        return null;
    }

    /**
     * The text is normalized by nullcheckDouble and then parsed. Text that still does not parse
     * throws NumberFormatException to the caller.
     */
    private double amount(String value) {
        return Double.parseDouble(Helper.nullcheckDouble(value));
    }

    /**
     * Fills the side-by-side view with whatever has been picked, and the differences (GSTR-2A less
     * purchase register) once both sides are chosen.
     */
    private void showSelection() {
        // The details pane appears on the first pick. Each side is filled only once it has been
        // chosen, so the other side keeps its earlier text.
        ll_gstr2a_pr_details.setVisibility(View.VISIBLE);
        if (selectedGstr2a != null) {
            gs_invoice_no.setText(selectedGstr2a.getGs_ivNo());
            gs_invoice_date.setText(selectedGstr2a.getGs_ivDate());
            gs_invoice_value.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_ivValue()))));
            gs_taxable_value.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_ivTaxable()))));
            gs_IGST.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_IGST()))));
            gs_CGST.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_CGST()))));
            gs_SGST.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_SGST()))));
            gs_cess.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_CESS()))));
        }
        if (selectedPr != null) {
            pr_invoice_no.setText(selectedPr.getAb_ivNo());
            pr_invoice_date.setText(selectedPr.getAb_ivDate());
            pr_invoice_value.setText(String.format("₹%s", Helper.formatAmount(amount(selectedPr.getAb_ivValue()))));
            pr_taxable_value.setText(String.format("₹%s", Helper.formatAmount(amount(selectedPr.getAb_ivTaxable()))));
            pr_IGST.setText(String.format("₹%s", Helper.formatAmount(amount(selectedPr.getAb_IGST()))));
            pr_CGST.setText(String.format("₹%s", Helper.formatAmount(amount(selectedPr.getAb_CGST()))));
            pr_SGST.setText(String.format("₹%s", Helper.formatAmount(amount(selectedPr.getAb_SGST()))));
            pr_cess.setText(String.format("₹%s", Helper.formatAmount(amount(selectedPr.getAb_CESS()))));
        }
        if (selectedGstr2a != null && selectedPr != null) {
            // Each difference is GSTR-2A less purchase register. For example, invoice values 1180
            // and 1000 show ₹ followed by formatAmount(180.0), and the result is negative when the
            // purchase register is larger.
            diff_invoice_value.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_ivValue()) - amount(selectedPr.getAb_ivValue()))));
            diff_taxable_value.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_ivTaxable()) - amount(selectedPr.getAb_ivTaxable()))));
            diff_IGST.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_IGST()) - amount(selectedPr.getAb_IGST()))));
            diff_CGST.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_CGST()) - amount(selectedPr.getAb_CGST()))));
            diff_SGST.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_SGST()) - amount(selectedPr.getAb_SGST()))));
            diff_cess.setText(String.format("₹%s", Helper.formatAmount(amount(selectedGstr2a.getGs_CESS()) - amount(selectedPr.getAb_CESS()))));
            // Shown only once both sides are chosen. Nothing in this screen hides it again.
            ll_differnce.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the content is set, so the whole screen is covered by Helper's screenshot
        // setting.
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon_gstr2_manual_matching);

        Window window = getWindow();
        // The translucent-status flag is cleared on API 19 and above. On API 21 and above, the
        // status bar is drawn in the primary dark colour.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Assumes the theme provides an action bar. getSupportActionBar() would return null
        // otherwise.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Manual Matching");

        // "date" holds fromMonth, fromYear, toMonth and toYear joined by commas.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fullDate = bundle.getString("date");
            sellerGstin = bundle.getString("sellerGstin");
            sellerName = bundle.getString("sellerName");
            // For example, "fromMonth,fromYear,toMonth,toYear" splits into four parts. The
            // requests index these parts without checking their count.
            dateFromTo = fullDate.split(",");
        }

        // Binding must follow setContentView. Every @BindView field is null until this call.
        ButterKnife.bind(this);
        activity = this;

        seller_name.setText(sellerName);
        seller_gstin.setText(sellerGstin);
        // Both panes stay hidden until the first pick.
        ll_gstr2a_pr_details.setVisibility(View.GONE);
        ll_differnce.setVisibility(View.GONE);

        // Tapping a field opens its full list; typing narrows it.
        gstr2Aautocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gstr2Aautocomplete.showDropDown();
            }
        });
        prAutocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prAutocomplete.showDropDown();
            }
        });

        // Each pick replaces only its own side's selection, then redraws both sides and the
        // differences.
        gstr2Aautocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedGstr2a = findInvoice(gstr2aList, parent, position, true);
                showSelection();
            }
        });
        prAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPr = findInvoice(prList, parent, position, false);
                showSelection();
            }
        });

        // Both sides must be picked before a request is sent.
        manualMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedGstr2a == null || selectedPr == null) {
                    Toast.makeText(activity, "Please select GSTR 2A and Purchase Register Invoice", Toast.LENGTH_LONG).show();
                } else {
                    manualMatchInvoices();
                }
            }
        });

        // Retry runs the whole load again.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getManualMatchList();
            }
        });

        // The first load starts only after every listener is wired, so Retry and the pickers work
        // as soon as rows arrive.
        getManualMatchList();

        // The user guide, unless turned off in Settings > User Guide.
        if (getSharedPreferences("Tutorial", MODE_PRIVATE).getBoolean("manualMatch", true)) {
            new AlertDialog.Builder(this).setTitle("User Guide").setMessage(R.string.manualMatchGuide)
                    .setPositiveButton("OK", null).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. The method returns false for every item, home included.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a screen view on every resume, not only on first creation.
        AppController.getInstance().trackScreenView(TAG);
    }
}
