/*
 * Runs a pick-and-pair flow for one seller. On creation it reads the seller and buyer identifiers
 * from the intent extras and fetches the seller's unmatched rows for the period held in
 * CommonConstants. It splits those rows into two lists by row type. Each of the two tappable
 * panels opens a picker over one list, and a tap stores that side's choice and redraws the
 * comparison. The save button sends both choices in a PUT request only after both are set, and the
 * reply's dialog leads back to the caller. The two lists, the two choices and actionMade are the
 * state shared between the Volley callbacks and the click handlers.
 */
package in.teldarix.invoiceefilling.Activity.VendorWiseRecon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import in.teldarix.invoiceefilling.Adapter.MultipleSelectionAdapter;
import in.teldarix.invoiceefilling.Adapter.Reports.VendorWiseRecon.VendorWiseReconManualMatchAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseReconArrayGson;
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseReconListGson;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.RecyclerItemClickListener;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manual match of one seller GSTIN inside a vendor PAN. The seller's unmatched GSTR-2A and
 * purchase-register invoices are loaded, the user picks one of each (rl_gstr2a, rl_pr), sees both
 * side by side with their differences, and saves the pair from the bottom sheet. The caller
 * (VendorWiseReconManualMatchActivity, request 4) reads "actionMade" from the result.
 */
public class VendorWiseReconManualMatchActionActivity extends AppCompatActivity {

    /**
     * Used as the log tag and as the screen or event label in every analytics call made here.
     */
    private static final String TAG = VendorWiseReconManualMatchActionActivity.class.getSimpleName();

    /**
     * Shared panel for every failure and for empty data. The list text view carries the message,
     * and btnRetry is shown or hidden depending on whether reloading can help.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.seller_name)
    TextView seller_name;
    @BindView(R.id.seller_gstin)
    TextView seller_gstin;
    /**
     * Tapping rl_gstr2a or rl_pr opens the picker for the GSTR-2A side or the purchase register
     * side.
     */
    @BindView(R.id.rl_gstr2a)
    RelativeLayout rl_gstr2a;
    @BindView(R.id.rl_pr)
    RelativeLayout rl_pr;
    /**
     * full_view is hidden while a load runs and after a failed load. It is shown only when both
     * sides have rows.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.gs_invoice_no)
    TextView gs_invoice_no;
    @BindView(R.id.pr_invoice_no)
    TextView pr_invoice_no;
    @BindView(R.id.gs_financial_period)
    TextView gs_financial_period;
    @BindView(R.id.pr_financial_period)
    TextView pr_financial_period;
    @BindView(R.id.gs_invoice_date)
    TextView gs_invoice_date;
    @BindView(R.id.pr_invoice_date)
    TextView pr_invoice_date;
    @BindView(R.id.gs_invoice_type)
    TextView gs_invoice_type;
    @BindView(R.id.pr_invoice_type)
    TextView pr_invoice_type;
    @BindView(R.id.gs_reverse_charge)
    TextView gs_reverse_charge;
    @BindView(R.id.pr_reverse_charge)
    TextView pr_reverse_charge;
    @BindView(R.id.gs_pos)
    TextView gs_pos;
    @BindView(R.id.pr_pos)
    TextView pr_pos;
    @BindView(R.id.gs_invoice_value)
    TextView gs_invoice_value;
    @BindView(R.id.pr_invoice_value)
    TextView pr_invoice_value;
    @BindView(R.id.gs_taxable_value)
    TextView gs_taxable_value;
    @BindView(R.id.pr_taxable_value)
    TextView pr_taxable_value;
    @BindView(R.id.gs_IGST)
    TextView gs_IGST;
    @BindView(R.id.pr_IGST)
    TextView pr_IGST;
    @BindView(R.id.gs_CGST)
    TextView gs_CGST;
    @BindView(R.id.pr_CGST)
    TextView pr_CGST;
    @BindView(R.id.gs_SGST)
    TextView gs_SGST;
    @BindView(R.id.pr_SGST)
    TextView pr_SGST;
    @BindView(R.id.gs_cess)
    TextView gs_cess;
    @BindView(R.id.pr_cess)
    TextView pr_cess;
    @BindView(R.id.gs_tax_value)
    TextView gs_tax_value;
    @BindView(R.id.pr_tax_value)
    TextView pr_tax_value;
    /**
     * The difference fields show the GSTR-2A value minus the purchase register value. They read
     * "-" until both invoices are picked, and tax value has no difference field.
     */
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
    @BindView(R.id.ll_summary)
    LinearLayout ll_summary;
    /**
     * Header fields filled once in onCreate. The type view holds the from-to period range, not an
     * invoice type.
     */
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
    /**
     * Holds the save button (rl_manual_match). It follows the same visibility as full_view.
     */
    @BindView(R.id.bottom_sheet_recon_action)
    LinearLayout bottom_sheet_recon_action;
    @BindView(R.id.rl_manual_match)
    RelativeLayout rl_manual_match;

    private Activity activity;
    /**
     * The empty defaults stand whenever the intent carries no extras. These values go straight
     * into the list query parameters and the save body.
     */
    private String sellerPan = "", sellerType = "", buyerType = "", sellerGstin = "", buyerGstin = "", sellerName = "";
    /**
     * Starts false. It becomes true once a save reply arrives, whether that reply is shown or
     * fails to parse, and onBackPressed hands it to the caller.
     */
    private boolean actionMade = false;
    /**
     * Kept as fields so the asynchronous callbacks can dismiss the same dialog that the request
     * method showed.
     */
    private AlertDialog getManualListProgressDialog, manualMatchProgressDialog;
    /**
     * The seller's unmatched rows split by side ("2A" or "PR" row type). The chosen pair is null
     * until picked.
     */
    private final ArrayList<VendorWiseReconListGson> gstr2aList = new ArrayList<>();
    private final ArrayList<VendorWiseReconListGson> prList = new ArrayList<>();
    /**
     * These point at elements of the two lists. Each reload sets them back to null, because the
     * rows they point at are replaced.
     */
    private VendorWiseReconListGson selectedGstr2a, selectedPr;

    /**
     * Loads the seller's unmatched invoices of both sides for the selected period.
     */
    private void getManualMatchList() {
        // Records the API call in analytics before anything else happens, including when the
        // device is offline.
        AppController.getInstance().trackEvent("Get Vendor Manual Matching Invoice List API", getResources().getString(R.string.API), TAG);

        // Uri.Builder encodes each value. The period is the from/to month and year pair in
        // CommonConstants, and type is always UNMATCHED, so only rows not yet paired come back.
        String url = Uri.parse(CommonConstants.VENDORMANUALMATCHRECONSILATIONLIST).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", buyerGstin)
                .appendQueryParameter("fromMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("fromYear", CommonConstants.selectedFromYear)
                .appendQueryParameter("toMonth", CommonConstants.selectedToMonth)
                .appendQueryParameter("toYear", CommonConstants.selectedToYear)
                .appendQueryParameter("sellerPAN", sellerPan)
                .appendQueryParameter("sellerGstin", sellerGstin)
                .appendQueryParameter("sellerType", sellerType)
                .appendQueryParameter("buyerType", buyerType)
                .appendQueryParameter("type", "UNMATCHED")
                .build().toString();
        Helper.log(TAG, url);

        // Not cancellable, so the screen is blocked until the success callback's finally block,
        // the error callback or the offline branch dismisses it.
        getManualListProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getManualListProgressDialog.setCancelable(false);
        getManualListProgressDialog.show();

        // All three panels are hidden before loading so a retry never shows stale rows or a save
        // button over old choices.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        bottom_sheet_recon_action.setVisibility(View.GONE);

        // Connectivity is checked through the static detector on HomeScreen. When offline, no
        // request is queued and the retry panel appears at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // Malformed JSON, a null reco list or a row with a null row type
                                // all throw into the catch below, which shows the server-error
                                // text with retry.
                                VendorWiseReconArrayGson reconArray = new Gson().fromJson(response, VendorWiseReconArrayGson.class);

                                // Clearing before filling keeps a retry from doubling the rows. It
                                // also drops the choices, which would otherwise point at rows from
                                // the previous load.
                                gstr2aList.clear();
                                prList.clear();
                                selectedGstr2a = null;
                                selectedPr = null;

                                for (int i = 0; i < reconArray.getReco().size(); i++) {
                                    VendorWiseReconListGson row = reconArray.getReco().get(i);
                                    // Only a row type equal to "PR", ignoring case, goes to
                                    // prList, and every other value goes to the GSTR-2A side. For
                                    // example, rows typed "2A", "PR" and "pr" give one GSTR-2A row
                                    // and two purchase register rows.
                                    if (row.getRowType().equalsIgnoreCase("PR")) {
                                        prList.add(row);
                                    } else {
                                        gstr2aList.add(row);
                                    }
                                }

                                // With both choices null, this resets every comparison field to
                                // "-" before the panels are shown.
                                showSelection();

                                // Pairing needs at least one row on each side. For example, three
                                // GSTR-2A rows and no purchase register rows end here with retry
                                // hidden, leaving back as the only way out.
                                if (gstr2aList.isEmpty() || prList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data available.");
                                } else {
                                    full_view.setVisibility(View.VISIBLE);
                                    bottom_sheet_recon_action.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.VENDORMANUALMATCHRECONSILATIONLIST + " :" + e);
                                full_view.setVisibility(View.GONE);
                                bottom_sheet_recon_action.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                e.printStackTrace();
                            } finally {
                                // Runs after both the success path and the parse-failure path, so
                                // the dialog never stays up after a reply.
                                if (getManualListProgressDialog.isShowing()) {
                                    getManualListProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Dismissed first so the dialog goes away even if building the message
                        // below throws.
                        if (getManualListProgressDialog.isShowing()) {
                            getManualListProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A server error also opens a popup built from the HTTP status code.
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
                // Overridden so this request carries the headers from AppController.addHeaders,
                // the same as the save request.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Queued asynchronously, so the method returns before any data arrives. The lists stay
            // as they were until the callback runs.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getManualListProgressDialog.isShowing()) {
                getManualListProgressDialog.dismiss();
            }
            // The offline case looks the same as a failed request, with retry shown.
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Saves the chosen pair as matched, in the body shape of ReconActions.acceptReconciliation with
     * one invoice entry holding both sides.
     */
    private void manualMatchInvoices() {
        // Tracked before the body is built, so the event is logged even when the device is
        // offline.
        AppController.getInstance().trackEvent("Update Vendor Manual Matching API", getResources().getString(R.string.API), TAG);

        // Blocks further taps on the save button until a callback or the offline branch dismisses
        // it, which keeps one request in flight at a time.
        manualMatchProgressDialog = new SpotsDialog(activity, R.style.Custom);
        manualMatchProgressDialog.setCancelable(false);
        manualMatchProgressDialog.show();

        // The body has top-level gstin and companyID plus an "invoice" array. The selected company
        // id is sent both as companyID and as buyerID.
        JSONObject json = new JSONObject();
        try {
            json.put("gstin", buyerGstin);
            json.put("companyID", CommonConstants.selectedCompanyId);

            // Requires both choices to be non-null, which the save button's click handler checks.
            // The g2a fields come only from the GSTR-2A row and the pr fields only from the
            // purchase register row.
            JSONObject cb = new JSONObject();
            cb.put("g2aInvoiceHeaderId", selectedGstr2a.getG2a_invoiceHeaderID());
            cb.put("prInvoiceHeaderId", selectedPr.getPr_invoiceHeaderID());
            cb.put("g2aInvoiceNo", selectedGstr2a.getG2a_invoiceNo());
            cb.put("prInvoiceNo", selectedPr.getPr_invoiceNo());
            // Fixed status telling the server this pair is matched by hand. Remark and srno are
            // sent empty.
            cb.put("status", "ManualMatch");
            cb.put("remark", "");
            cb.put("g2aReturnmonth", selectedGstr2a.getG2a_financialPeriod());
            cb.put("prReturnmonth", selectedPr.getPr_financialPeriod());
            cb.put("g2aInvoiceType", selectedGstr2a.getG2a_typeofinvoice());
            cb.put("prInvoiceType", selectedPr.getPr_typeofinvoice());
            cb.put("buyerGstin", buyerGstin);
            cb.put("buyerID", CommonConstants.selectedCompanyId);
            cb.put("srno", "");
            cb.put("sellerGstin", sellerGstin);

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

        // Unlike the list query, this URL carries only the from month and year, as financialMonth
        // and financialYear.
        String url = Uri.parse(CommonConstants.VENDORMANUALMATCHRECONSILATION).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", buyerGstin)
                .appendQueryParameter("financialMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("financialYear", CommonConstants.selectedFromYear)
                .build().toString();
        Helper.log(TAG, url);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // PUT with the JSON body. Volley's JsonObjectRequest needs the reply to parse as a
            // JSON object, or the error listener gets a ParseError.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // The reply must hold a "response" array. Without it, the catch below runs
                        // instead of the result dialog.
                        showManualMatchResponse(response.getJSONArray("response"));
                    } catch (Exception e) {
                        // Set even when the reply can't be read, so the caller still reloads after
                        // the user goes back.
                        actionMade = true;
                        Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        // Dismissed on every reply path, including the parse-failure catch.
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
                        // Request errors only show a toast. actionMade and both choices are kept,
                        // so the user can press save again.
                        if (error instanceof NetworkError) {
                            Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            // The status-code popup appears in addition to the toast.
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
            // Sent asynchronously, and the result arrives in one of the two listeners above.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // No request is made offline, and the choices stay in place for a later try.
            if (manualMatchProgressDialog.isShowing()) {
                manualMatchProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the per-invoice result. OK returns to the seller list with actionMade, so it reloads.
     */
    private void showManualMatchResponse(JSONArray res) {
        // Each reply entry becomes an Invoices item. The reason goes into the comVendName field so
        // MultipleSelectionAdapter can list the entries.
        ArrayList<Invoices> al_status = new ArrayList<>();
        // One loop inside one try, so a missing key stops at the first bad entry while entries
        // parsed before it are still shown.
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

        // Set whatever status each entry reports, so the caller reloads even when the server
        // rejected the pair.
        actionMade = true;

        // Full-screen translucent dialog using the itc_pop_up layout, which the invoice picker
        // also uses.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);

        TextView heading = dialog.findViewById(R.id.heading);
        Button ok = dialog.findViewById(R.id.ok);
        heading.setText("Vendor Manual Matching Response");

        RecyclerView rv_status = dialog.findViewById(R.id.rv_status);
        rv_status.setLayoutManager(new LinearLayoutManager(activity));
        rv_status.setHasFixedSize(true);
        rv_status.setAdapter(new MultipleSelectionAdapter(activity, al_status));

        // Dismissing the dialog before onBackPressed leaves no dialog attached to the finishing
        // activity. onBackPressed then sets the result and closes the screen.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Lists one side's invoices (in the itc_pop_up frame) and keeps the tapped one as that side's
     * choice.
     */
    private void showInvoicePicker(final boolean gstr2a) {
        // Picks the live field list, not a copy, so the adapter and the tap handler see the rows
        // from the latest load.
        final ArrayList<VendorWiseReconListGson> rows = gstr2a ? gstr2aList : prList;

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);

        TextView heading = dialog.findViewById(R.id.heading);
        Button ok = dialog.findViewById(R.id.ok);
        heading.setText(gstr2a ? "Select GSTR 2A Invoice" : "Select Purchase Register Invoice");
        // Closing without a tap keeps the earlier choice for this side.
        ok.setText("Close");

        RecyclerView rv_status = dialog.findViewById(R.id.rv_status);
        rv_status.setLayoutManager(new LinearLayoutManager(activity));
        rv_status.setHasFixedSize(true);
        rv_status.setAdapter(new VendorWiseReconManualMatchAdapter(activity, rows));
        // Taps come through RecyclerItemClickListener, and the position indexes the same rows list
        // the adapter shows.
        rv_status.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A negative position, such as RecyclerView's NO_POSITION of -1, would make
                // rows.get throw, so such taps are ignored.
                if (position < 0) {
                    return;
                }
                // Only this side's choice changes. showSelection then redraws both sides and
                // recomputes the differences when the other side is already chosen.
                if (gstr2a) {
                    selectedGstr2a = rows.get(position);
                } else {
                    selectedPr = rows.get(position);
                }
                showSelection();
                dialog.dismiss();
            }
        }));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Whatever Helper.nullcheckDouble returns is parsed with Double.parseDouble. Text that is not
     * a number throws NumberFormatException to the caller, and showSelection does not catch it.
     */
    private double amount(String value) {
        return Double.parseDouble(Helper.nullcheckDouble(value));
    }

    /**
     * Prefixes the rupee sign (U+20B9) to the two-decimal text from Helper.format2DecAmountDouble.
     * Negative differences go through the same path.
     */
    private String rupees(double value) {
        return String.format("\u20b9%s", Helper.format2DecAmountDouble(value));
    }

    /**
     * Fills both sides with what has been picked ("-" for a side not picked yet) and the
     * differences (GSTR-2A less purchase register) once both are chosen.
     */
    private void showSelection() {
        // Text fields go through Helper.nullcheckString, and amounts go through amount and then
        // rupees.
        if (selectedGstr2a != null) {
            gs_invoice_no.setText(Helper.nullcheckString(selectedGstr2a.getG2a_invoiceNo()));
            gs_financial_period.setText(Helper.nullcheckString(selectedGstr2a.getG2a_financialPeriod()));
            gs_invoice_date.setText(Helper.nullcheckString(selectedGstr2a.getG2a_invoiceDate()));
            gs_invoice_type.setText(Helper.nullcheckString(selectedGstr2a.getG2a_typeofinvoice()));
            gs_reverse_charge.setText(Helper.nullcheckString(selectedGstr2a.getG2a_reverseCharge()));
            gs_pos.setText(Helper.nullcheckString(selectedGstr2a.getG2a_pos()));
            gs_invoice_value.setText(rupees(amount(selectedGstr2a.getG2a_invoiceValue())));
            gs_taxable_value.setText(rupees(amount(selectedGstr2a.getG2a_taxableValue())));
            gs_IGST.setText(rupees(amount(selectedGstr2a.getG2a_igstAmt())));
            gs_CGST.setText(rupees(amount(selectedGstr2a.getG2a_cgstAmt())));
            gs_SGST.setText(rupees(amount(selectedGstr2a.getG2a_sgstAmt())));
            gs_cess.setText(rupees(amount(selectedGstr2a.getG2a_cessAmt())));
            gs_tax_value.setText(rupees(amount(selectedGstr2a.getG2a_taxValue())));
        } else {
            clear(gs_invoice_no, gs_financial_period, gs_invoice_date, gs_invoice_type, gs_reverse_charge, gs_pos,
                    gs_invoice_value, gs_taxable_value, gs_IGST, gs_CGST, gs_SGST, gs_cess, gs_tax_value);
        }

        if (selectedPr != null) {
            pr_invoice_no.setText(Helper.nullcheckString(selectedPr.getPr_invoiceNo()));
            pr_financial_period.setText(Helper.nullcheckString(selectedPr.getPr_financialPeriod()));
            pr_invoice_date.setText(Helper.nullcheckString(selectedPr.getPr_invoiceDate()));
            pr_invoice_type.setText(Helper.nullcheckString(selectedPr.getPr_typeofinvoice()));
            pr_reverse_charge.setText(Helper.nullcheckString(selectedPr.getPr_reverseCharge()));
            pr_pos.setText(Helper.nullcheckString(selectedPr.getPr_pos()));
            pr_invoice_value.setText(rupees(amount(selectedPr.getPr_invoiceValue())));
            pr_taxable_value.setText(rupees(amount(selectedPr.getPr_taxableValue())));
            pr_IGST.setText(rupees(amount(selectedPr.getPr_igstAmt())));
            pr_CGST.setText(rupees(amount(selectedPr.getPr_cgstAmt())));
            pr_SGST.setText(rupees(amount(selectedPr.getPr_sgstAmt())));
            pr_cess.setText(rupees(amount(selectedPr.getPr_cessAmt())));
            pr_tax_value.setText(rupees(amount(selectedPr.getPr_taxValue())));
        } else {
            clear(pr_invoice_no, pr_financial_period, pr_invoice_date, pr_invoice_type, pr_reverse_charge, pr_pos,
                    pr_invoice_value, pr_taxable_value, pr_IGST, pr_CGST, pr_SGST, pr_cess, pr_tax_value);
        }

        // Each difference is GSTR-2A minus purchase register. For example, invoice values of 1180
        // and 1000 give 180, and swapping them gives -180.
        if (selectedGstr2a != null && selectedPr != null) {
            diff_invoice_value.setText(rupees(amount(selectedGstr2a.getG2a_invoiceValue()) - amount(selectedPr.getPr_invoiceValue())));
            diff_taxable_value.setText(rupees(amount(selectedGstr2a.getG2a_taxableValue()) - amount(selectedPr.getPr_taxableValue())));
            diff_IGST.setText(rupees(amount(selectedGstr2a.getG2a_igstAmt()) - amount(selectedPr.getPr_igstAmt())));
            diff_CGST.setText(rupees(amount(selectedGstr2a.getG2a_cgstAmt()) - amount(selectedPr.getPr_cgstAmt())));
            diff_SGST.setText(rupees(amount(selectedGstr2a.getG2a_sgstAmt()) - amount(selectedPr.getPr_sgstAmt())));
            diff_cess.setText(rupees(amount(selectedGstr2a.getG2a_cessAmt()) - amount(selectedPr.getPr_cessAmt())));
        } else {
            clear(diff_invoice_value, diff_taxable_value, diff_IGST, diff_CGST, diff_SGST, diff_cess);
        }
    }

    /**
     * Resets every view given to "-". It is used for a side with no choice and for the differences
     * while either side is missing.
     */
    private void clear(TextView... views) {
        for (TextView view : views) {
            view.setText("-");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_vendor_wise_recon_manual_match_action);

        // On KitKat and later the translucent status flag is cleared. On Lollipop and later the
        // status bar is drawn in colorPrimaryDark.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Set before anything else uses it, because the dialogs, toasts and crash reports all take
        // this field as their context.
        activity = this;
        // Must run before any @BindView field is read, which is why the header setup and click
        // listeners come after it.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Manual Matching");

        // Extras are optional. Any key that is absent keeps its "" default, and so does every key
        // when there are no extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sellerPan = bundle.getString("sellerPan", "");
            sellerType = bundle.getString("sellerType", "");
            buyerType = bundle.getString("buyerType", "");
            sellerGstin = bundle.getString("sellerGstin", "");
            buyerGstin = bundle.getString("buyerGstin", "");
            sellerName = bundle.getString("sellerName", "");
        }

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(buyerGstin);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Builds the period label as "<from month name> <from year> - <to month name> <to year>",
        // taking month names from Helper.getReturnPeriodName.
        type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

        seller_name.setText(sellerName);
        seller_gstin.setText(sellerGstin);

        rl_gstr2a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvoicePicker(true);
            }
        });
        rl_pr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvoicePicker(false);
            }
        });

        // The save button checks both choices before calling manualMatchInvoices, which reads them
        // without null checks.
        rl_manual_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.getInstance().trackEvent("Vendor Manual Match Button", getResources().getString(R.string.BUTTON), TAG);
                if (selectedGstr2a == null || selectedPr == null) {
                    Toast.makeText(activity, "Please select GSTR 2A and Purchase Register Invoice", Toast.LENGTH_LONG).show();
                } else {
                    manualMatchInvoices();
                }
            }
        });

        // Retry reruns the whole load, which also clears both choices.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getManualMatchList();
            }
        });

        // The first load starts here, and the user guide dialog below may open above its progress
        // dialog.
        getManualMatchList();

        // The user guide, unless turned off in Settings > User Guide.
        if (getSharedPreferences("Tutorial", MODE_PRIVATE).getBoolean("manualMatch", true)) {
            // The manualMatch flag defaults to true, so the guide shows on every open until the
            // preference is stored as false.
            new AlertDialog.Builder(this).setTitle("User Guide").setMessage(R.string.manualMatchGuide)
                    .setPositiveButton("OK", null).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Always RESULT_OK; the caller reloads only when actionMade is true.
        Intent i = new Intent();
        // The back key, the toolbar's up arrow and the result dialog's OK button all pass through
        // here, so every exit reports actionMade.
        i.putExtra("actionMade", actionMade);
        setResult(Activity.RESULT_OK, i);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so it returns the same result as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view each time the screen comes to the front, not only on creation.
        AppController.getInstance().trackScreenView(TAG);
    }
}
