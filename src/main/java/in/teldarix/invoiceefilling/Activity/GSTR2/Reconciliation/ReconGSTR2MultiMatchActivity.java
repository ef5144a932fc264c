/*
 * Lists multi-matched reconciliation results for the selected company and period, and lets the
 * user undo chosen matches. onCreate reads the type, a comma-separated date string and the report
 * flag from the intent extras, wires the Undo and Retry controls, and then calls
 * getMultiMatchReport. That method fetches the rows over Volley, groups them by match key in
 * first-seen order, and hands the groups to MultiMatchAdapter. The adapter's check boxes fill
 * checkedGroups, which undoMultiMatch flattens into one PUT body; showUndoResponse then lists the
 * per-invoice results and closes the screen on OK. Both group lists are shared by the network
 * callbacks and the adapter, and every successful load clears the selection.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Multi-matched invoices: one GSTR-2A invoice matched against several purchase-register invoices
 * (or the reverse). Rows sharing a "mreconkey" form one match and are shown as one card; a card
 * opens ReconGSTR2MultiMatchDetailsActivity with its invoices, and the bar's Undo breaks the
 * checked matches apart again. In report mode the list is read-only.
 */
public class ReconGSTR2MultiMatchActivity extends AppCompatActivity {

    /**
     * Serves as the log tag and as the label for analytics events and the screen view.
     */
    private final String TAG = ReconGSTR2MultiMatchActivity.class.getSimpleName();

    /**
     * rr_NoConnection, list and btnRetry together form the message panel used for errors, no
     * internet and an empty result; full_view holds the invoice list.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rvAllInvoice)
    RecyclerView rvAllInvoice;
    /**
     * Bar holding the Undo action; onCreate hides it in report mode so no selection can be sent.
     */
    @BindView(R.id.multi_match)
    RelativeLayout multi_match;
    @BindView(R.id.multi_matchUndo)
    TextView multi_matchUndo;

    /**
     * Set in onCreate before the first load, because the dialogs, toasts and adapter all use it as
     * their context.
     */
    private Activity activity;
    /**
     * Both default to empty so the report checks in onCreate and the adapter still work when no
     * extras arrive.
     */
    private String typename = "", report = "";
    /**
     * Comes from splitting the "date" extra on commas. Index 0 is the start month, 1 the start
     * year, 2 the end month and 3 the end year, so the query below needs at least four parts.
     */
    private String[] dateFromTo;
    /**
     * Kept as fields so the asynchronous callbacks can dismiss the dialog that was shown before
     * the request was queued.
     */
    private AlertDialog getMultiMatchProgressDialog, undoProgressDialog;
    /**
     * One list of rows per match, in response order.
     */
    private ArrayList<ArrayList<MismatchReports>> multiMatchGroups = new ArrayList<>();
    /**
     * Holds references to entries of multiMatchGroups in the order the user checked them. contains
     * and remove rely on List equality, which compares the lists element by element.
     */
    private final ArrayList<ArrayList<MismatchReports>> checkedGroups = new ArrayList<>();

    /**
     * Shows a blocking dialog and hides both panels, then either queues the GET or shows the
     * offline message; each of these paths dismisses the dialog.
     */
    private void getMultiMatchReport() {
        AppController.getInstance().trackEvent("Get GSTR2A Multi Match Reconciliation API", getResources().getString(R.string.API), TAG);

        // Each end of the range is sent as a month and year pair taken from dateFromTo. A date
        // extra with fewer than four parts throws here, before any request is built.
        String url = Uri.parse(CommonConstants.GETRECONSILATION_REPORT).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromYear", dateFromTo[1])
                .appendQueryParameter("fromMonth", dateFromTo[0])
                .appendQueryParameter("toYear", dateFromTo[3])
                .appendQueryParameter("toMonth", dateFromTo[2])
                .appendQueryParameter("type", typename)
                .build().toString();
        Helper.log(TAG, url);

        getMultiMatchProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getMultiMatchProgressDialog.setCancelable(false);
        getMultiMatchProgressDialog.show();

        // Both panels stay hidden while loading; the callback then shows exactly one, or neither
        // if parsing fails.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);

        // The offline branch shows the message panel with Retry still available and queues
        // nothing.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.longLog(TAG, response);
                    try {
                        // The "reco" value is read as text and then parsed into an array of rows,
                        // one row per invoice taking part in a match.
                        JSONArray reco = new JSONArray(new JSONObject(response).getString("reco"));

                        LinkedHashMap<String, ArrayList<MismatchReports>> groups = new LinkedHashMap<>();
                        for (int i = 0; i < reco.length(); i++) {
                            JSONObject c = reco.getJSONObject(i);
                            // Any rowType other than "PR", compared case-insensitively, selects
                            // the GSTR-2A prefix.
                            String rowType = Helper.nullcheckString(c.getString("rowType"));
                            // Seller, place of supply and invoice number follow the row's own side.
                            String side = rowType.equalsIgnoreCase("PR") ? "pr_" : "g2a_";

                            // Example: rowType "pr" gives side "pr_", so the seller GSTIN is read
                            // from "pr_sellerGSTIN", while legalNameOfBusiness and tradeName are
                            // shared by both sides. getString throws if any key is absent, which
                            // abandons the whole load in the catch below.
                            MismatchReports row = new MismatchReports(
                                    Helper.nullcheckString(c.getString(side + "sellerGSTIN")),
                                    Helper.nullcheckString(c.getString("legalNameOfBusiness")),
                                    Helper.nullcheckString(c.getString("tradeName")),
                                    Helper.nullcheckString(c.getString(side + "pos")),
                                    Helper.nullcheckString(c.getString(side + "invoiceNo")),

                                    Helper.nullcheckString(c.getString("g2a_invoiceNo")),
                                    Helper.nullcheckString(c.getString("g2a_financialPeriod")),
                                    Helper.nullcheckString(c.getString("g2a_typeofinvoice")),
                                    Helper.nullcheckString(c.getString("g2a_reverseCharge")),
                                    Helper.nullcheckString(c.getString("g2a_pos")),
                                    Helper.nullcheckString(c.getString("g2a_invoiceDate")),
                                    Helper.nullcheckDouble(c.getString("g2a_invoiceValue")),
                                    Helper.nullcheckDouble(c.getString("g2a_taxableValue")),
                                    Helper.nullcheckDouble(c.getString("g2a_taxValue")),
                                    Helper.nullcheckDouble(c.getString("g2a_igstAmt")),
                                    Helper.nullcheckDouble(c.getString("g2a_cgstAmt")),
                                    Helper.nullcheckDouble(c.getString("g2a_sgstAmt")),
                                    Helper.nullcheckDouble(c.getString("g2a_cessAmt")),
                                    Helper.nullcheckString(c.getString("g2a_refrInvoiceNo")),
                                    Helper.nullcheckString(c.getString("g2a_refrInvoiceDate")),
                                    Helper.nullcheckString(c.getString("g2a_cdnReason")),

                                    Helper.nullcheckString(c.getString("pr_invoiceNo")),
                                    Helper.nullcheckString(c.getString("pr_financialPeriod")),
                                    Helper.nullcheckString(c.getString("pr_typeofinvoice")),
                                    Helper.nullcheckString(c.getString("pr_reverseCharge")),
                                    Helper.nullcheckString(c.getString("pr_pos")),
                                    Helper.nullcheckString(c.getString("pr_invoiceDate")),
                                    Helper.nullcheckDouble(c.getString("pr_invoiceValue")),
                                    Helper.nullcheckDouble(c.getString("pr_taxableValue")),
                                    Helper.nullcheckDouble(c.getString("pr_taxValue")),
                                    Helper.nullcheckDouble(c.getString("pr_igstAmt")),
                                    Helper.nullcheckDouble(c.getString("pr_cgstAmt")),
                                    Helper.nullcheckDouble(c.getString("pr_sgstAmt")),
                                    Helper.nullcheckDouble(c.getString("pr_cessAmt")),
                                    Helper.nullcheckString(c.getString("pr_refrInvoiceNo")),
                                    Helper.nullcheckString(c.getString("pr_refrInvoiceDate")),
                                    Helper.nullcheckString(c.getString("pr_cdnReason")),

                                    Helper.nullcheckString(c.getString("reconRemark")),
                                    Helper.nullcheckString(c.getString("mismatchColumns")),
                                    "",
                                    Helper.nullcheckString(c.getString("validationStatus")),
                                    rowType,
                                    Helper.nullcheckString(c.getString("reconType")),
                                    "",
                                    Helper.nullcheckString(c.getString("pr_flag")),
                                    Helper.nullcheckString(c.getString("pr_typeofinvoice")),
                                    Helper.nullcheckString(c.getString("pr_invoiceSubType")));
                            // Both header ids are stored because undoMultiMatch later sends only
                            // the one matching the row's own side.
                            row.setGs_headerId(Helper.nullcheckString(c.getString("g2a_invoiceHeaderID")));
                            row.setAb_headerId(Helper.nullcheckString(c.getString("pr_invoiceHeaderID")));

                            // LinkedHashMap keeps keys in first-seen order, so rows with keys A,
                            // B, A give groups A=[row1,row3] and B=[row2], whatever their
                            // positions. A group is created only when a row is about to be added,
                            // so no group is ever empty.
                            String key = Helper.nullcheckString(c.getString("mreconkey"));
                            if (!groups.containsKey(key)) {
                                groups.put(key, new ArrayList<MismatchReports>());
                            }
                            groups.get(key).add(row);
                        }

                        // A new list and a new adapter replace the old ones. The selection is
                        // cleared because the old group lists are no longer shown.
                        multiMatchGroups = new ArrayList<>(groups.values());
                        checkedGroups.clear();
                        rvAllInvoice.setAdapter(new MultiMatchAdapter(activity, multiMatchGroups));

                        // An empty result reuses the message panel with Retry hidden, and the list
                        // stays hidden.
                        if (multiMatchGroups.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No Data available.");
                        } else {
                            full_view.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any parse failure lands here. Rows already grouped are discarded, and
                        // both panels stay as the start of the load left them.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETRECONSILATION_REPORT + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // Runs on success and on failure, so the non-cancelable dialog never stays
                        // on screen after a response.
                        if (getMultiMatchProgressDialog.isShowing()) {
                            getMultiMatchProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getMultiMatchProgressDialog.isShowing()) {
                            getMultiMatchProgressDialog.dismiss();
                        }
                        // The panel's text is chosen by the Volley error subclass below. A
                        // ParseError reuses the network message, and an error of any other type
                        // keeps whatever text the panel held before.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // ServerError also opens a popup built from the HTTP status code of
                            // the failed response.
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
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getMultiMatchProgressDialog.isShowing()) {
                getMultiMatchProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Undoes every invoice of the checked matches. Each invoice is identified by its own side:
     * rowType "PR" sends the purchase-register header id, return month and type, any other row the
     * GSTR-2A ones, as for a single undo.
     */
    private void undoMultiMatch() {
        AppController.getInstance().trackEvent("Undo GSTR2A Multi Match Reconciliation API", getResources().getString(R.string.API), TAG);

        undoProgressDialog = new SpotsDialog(activity, R.style.Custom);
        undoProgressDialog.setCancelable(false);
        undoProgressDialog.show();

        // The body is one flat invoice array covering every checked match, in selection order. For
        // example, a match with one GSTR-2A row and two purchase-register rows adds three entries.
        JSONObject json = new JSONObject();
        try {
            json.put("gstin", CommonConstants.selectedCompanyGSTIN);
            json.put("companyID", CommonConstants.selectedCompanyId);
            JSONArray jsonArray = new JSONArray();
            for (int g = 0; g < checkedGroups.size(); g++) {
                for (int i = 0; i < checkedGroups.get(g).size(); i++) {
                    MismatchReports row = checkedGroups.get(g).get(i);
                    JSONObject cb = new JSONObject();
                    // Each entry's return month and invoice type come from the same side as its
                    // header id, so a row never mixes GSTR-2A and purchase-register identifiers.
                    if (row.getRowType().equalsIgnoreCase("PR")) {
                        cb.put("invoiceHeaderID", row.getAb_headerId());
                        cb.put("returnMonth", row.getAb_financialPeriod());
                        cb.put("invoiceType", row.getAb_type_of_inv());
                    } else {
                        cb.put("invoiceHeaderID", row.getGs_headerId());
                        cb.put("returnMonth", row.getGs_financialPeriod());
                        cb.put("invoiceType", row.getGs_type_of_inv());
                    }
                    cb.put("invoiceNo", row.getIvNo());
                    cb.put("sellerGstin", row.getGSTIN_no());
                    // srno is always sent as an empty string.
                    cb.put("srno", "");
                    jsonArray.put(cb);
                }
            }
            json.put("invoice", jsonArray);
            Helper.log(TAG, json.toString());
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error  :" + e);
            e.printStackTrace();
        }

        // Only the start month and year of the selected range go into the URL; the end of the
        // range is not sent.
        String url = Uri.parse(CommonConstants.UNDORECONSILATION_MATCH).buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", dateFromTo[0])
                .appendQueryParameter("financialYear", dateFromTo[1])
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, url);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // The PUT expects a JSON object whose "response" array holds one result per invoice.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // If "response" is missing, the exception is caught, no result dialog
                        // appears and the screen stays open with its selection.
                        showUndoResponse(response.getJSONArray("response"));
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        if (undoProgressDialog.isShowing()) {
                            undoProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (undoProgressDialog.isShowing()) {
                            undoProgressDialog.dismiss();
                        }
                        // Errors appear as toasts because the list remains on screen.
                        // checkedGroups is left untouched, so Undo can be pressed again with the
                        // same selection.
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
            if (undoProgressDialog.isShowing()) {
                undoProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the per-invoice result. OK asks the recon screens to reload and closes this one.
     */
    private void showUndoResponse(JSONArray res) {
        // Each result's status, invoice number and reason are stored in an Invoices object; the
        // reason goes into its vendor-name field. A malformed entry stops the loop, but entries
        // parsed before it are still shown, because the dialog is built after the catch.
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

        // A full-screen translucent dialog without a title. Its heading, OK button and status list
        // are looked up inside the itc_pop_up layout.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);

        TextView heading = dialog.findViewById(R.id.heading);
        Button ok = dialog.findViewById(R.id.ok);
        heading.setText("GSTR2 Reconciliation Response");

        RecyclerView rv_status = dialog.findViewById(R.id.rv_status);
        rv_status.setLayoutManager(new LinearLayoutManager(activity));
        rv_status.setHasFixedSize(true);
        rv_status.setAdapter(new MultipleSelectionAdapter(activity, al_status));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The static flag is set only on OK. Leaving the dialog with Back closes it
                // without setting the flag or finishing the screen.
                MismatchGSTR2Activity.RECONACTIONMADE = true;
                finish();
            }
        });
        dialog.show();
    }

    /**
     * A row counts for the GSTR-2A side when its rowType is not "PR", and for the
     * purchase-register side when it is. Each counted row's invoice value on that side is parsed
     * as text, so non-numeric text throws NumberFormatException. Example: a GSTR-2A row of "1000"
     * and PR rows of "400" and "600" give 1000 for each side.
     */
    private double sum(ArrayList<MismatchReports> rows, boolean gstr2a) {
        double total = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getRowType().equalsIgnoreCase("PR") != gstr2a) {
                total += Double.parseDouble(gstr2a ? rows.get(i).getGs_ivValue() : rows.get(i).getAb_ivValue());
            }
        }
        return total;
    }

    /**
     * Uses the same side rule as sum; the example group above gives 1 for GSTR-2A and 2 for the
     * purchase register.
     */
    private int count(ArrayList<MismatchReports> rows, boolean gstr2a) {
        int total = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getRowType().equalsIgnoreCase("PR") != gstr2a) {
                total++;
            }
        }
        return total;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon_gstr2_multi_match);

        // Clears the translucent status flag on API 19 and above, and colours the status bar on
        // API 21 and above.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Multi Matched");

        // report passes through nullcheckString, but TypeName and date are used as they arrive.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            typename = bundle.getString("TypeName");
            dateFromTo = bundle.getString("date").split(",");
            report = Helper.nullcheckString(bundle.getString("report"));
        }

        // Binding must follow setContentView and come before any bound view is used below.
        ButterKnife.bind(this);
        activity = this;

        rvAllInvoice.setLayoutManager(new LinearLayoutManager(this));
        rvAllInvoice.setHasFixedSize(false);

        // Report mode only shows the matches.
        if (report.equalsIgnoreCase("report")) {
            multi_match.setVisibility(View.GONE);
        }

        multi_matchUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo does nothing but prompt while no match is checked, so no request is ever
                // sent with an empty invoice array.
                if (checkedGroups.isEmpty()) {
                    Toast.makeText(activity, "Please select atleast 1 Invoice", Toast.LENGTH_SHORT).show();
                } else {
                    undoMultiMatch();
                }
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful reload rebuilds the groups and clears the selection.
                getMultiMatchReport();
            }
        });

        getMultiMatchReport();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. false is returned for every item, so no selection is
        // reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the screen view on each resume, not only on first creation.
        AppController.getInstance().trackScreenView(TAG);
    }

    /**
     * One card per match: the seller, how many GSTR-2A and purchase-register invoices it joins and
     * their invoice totals. The check box adds the match to the undo selection; the card opens its
     * invoices.
     */
    private class MultiMatchAdapter extends RecyclerView.Adapter<MultiMatchAdapter.ViewHolder> {

        private final Context context;
        private final ArrayList<ArrayList<MismatchReports>> groups;

        /**
         * Keeps the list passed at construction. A reload builds a new adapter rather than
         * updating this one.
         */
        MultiMatchAdapter(Context context, ArrayList<ArrayList<MismatchReports>> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_multi_match_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Index 0 supplies the seller details shown on the card, which is safe because groups
            // are never empty. The GSTIN shown comes from that row's own side.
            final ArrayList<MismatchReports> group = groups.get(position);

            holder.customerName.setText(group.get(0).getCustomerName());
            holder.gstinNo.setText(group.get(0).getGSTIN_no());
            holder.gstr2aCount.setText(String.valueOf(count(group, true)));
            holder.prCount.setText(String.valueOf(count(group, false)));
            holder.gstr2aValue.setText(String.format("₹%s", Helper.formatAmount(sum(group, true))));
            holder.prValue.setText(String.format("₹%s", Helper.formatAmount(sum(group, false))));

            // Views are recycled, so the check box is reset on each bind: it is hidden in report
            // mode, and its checked state is restored from checkedGroups.
            holder.checkbox.setOnClickListener(null);
            holder.checkbox.setVisibility(report.equalsIgnoreCase("report") ? View.GONE : View.VISIBLE);
            holder.checkbox.setChecked(checkedGroups.contains(group));
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checked state is read after the click has already toggled it, so
                    // checking adds the group and unchecking removes it.
                    if (((CheckBox) v).isChecked()) {
                        checkedGroups.add(group);
                    } else {
                        checkedGroups.remove(group);
                    }
                }
            });

            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppController.getInstance().trackEvent("Multi Match Details Button", context.getResources().getString(R.string.BUTTON), TAG);
                    // The details screen lists the shared mismatch list.
                    CommonConstants.mismatchReportList = new ArrayList<>(group);
                    Intent intent = new Intent(context, ReconGSTR2MultiMatchDetailsActivity.class);
                    intent.putExtra("legalName", group.get(0).getCustomerName());
                    startActivity(intent);
                }
            });
        }

        /**
         * Looks up the row's views once per inflated layout, so binding only sets their values.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final CardView card;
            final CheckBox checkbox;
            final TextView customerName;
            final TextView gstinNo;
            final TextView gstr2aCount;
            final TextView prCount;
            final TextView gstr2aValue;
            final TextView prValue;

            ViewHolder(View view) {
                super(view);
                card = view.findViewById(R.id.cv_multi_match);
                checkbox = view.findViewById(R.id.listcheckbox);
                customerName = view.findViewById(R.id.cust_name);
                gstinNo = view.findViewById(R.id.gstinNo);
                gstr2aCount = view.findViewById(R.id.gstr2a_count);
                prCount = view.findViewById(R.id.pr_count);
                gstr2aValue = view.findViewById(R.id.gstr2a_invoice_value);
                prValue = view.findViewById(R.id.pr_invoice_value);
            }
        }
    }
}
