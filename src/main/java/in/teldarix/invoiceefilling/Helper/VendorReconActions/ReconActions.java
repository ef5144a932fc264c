/*
 * Sends reconciliation actions for selected vendor invoice rows to the server and shows the result
 * for each invoice. Each public method turns the list of VendorWiseReconListGson rows into a JSON
 * body. It takes the company ID and buyer GSTIN from the first row, and the globally selected
 * month and year, as query parameters, then queues an authenticated PUT through AppController. A
 * blocking progress dialog, stored in the shared field getGstr2AProgressDialog, is shown before
 * the request and dismissed on every exit path. A successful reply's "response" array goes to
 * showActionResponse, whose OK button resets the Select All menu title and fires
 * performReconActionCallback(true).
 */
package in.teldarix.invoiceefilling.Helper.VendorReconActions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Activity.VendorWiseRecon.VendorWiseReconInvoiceActivity;
import in.teldarix.invoiceefilling.Adapter.MultipleSelectionAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseReconListGson;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Carries no request data between calls apart from the progress dialog field; each call takes the
 * Activity it uses for dialogs, toasts and resource strings.
 */
public class ReconActions {

    /**
     * Used as the log tag, and also passed as the label of each analytics event.
     */
    private final String TAG = ReconActions.class.getSimpleName();
    /**
     * Reassigned by every public method before its request. The Volley listeners read this field
     * when they fire, not when they are created, so they dismiss whichever dialog the most recent
     * call created.
     */
    private AlertDialog getGstr2AProgressDialog;

    /**
     * Converts the server's per-invoice result array into Invoices items and lists them in a
     * full-screen dialog. It is reached only from the success listeners below, and the callback
     * fires only when the user taps OK, not when the dialog appears.
     */
    private void showActionResponse(final Activity activity, JSONArray jsonArray,
                                    final performReconActionCallbackInterface callback) {

        ArrayList<Invoices> data = new ArrayList<>();

        try {

            // A malformed entry ends the loop at that point: entries already added are still
            // shown, later ones are dropped, and a crash report is sent.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // getString throws when a key is absent, so every entry must carry status,
                // invoiceNo and reason for the rows after it to be shown.
                String status = jsonObject.getString("status");
                String invoiceNo = jsonObject.getString("invoiceNo");
                String reason = jsonObject.getString("reason");

                Invoices group = new Invoices();

                group.setInv_status(status);
                group.setInvoiceNo(invoiceNo);
                group.setComVendName(reason);

                data.add(group);

            }

        } catch (Exception e) {
            // Parsing failures are reported rather than rethrown, so the dialog below still opens,
            // possibly with an empty list.
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();

        }

        // The translucent no-title theme leaves the itc_pop_up layout to supply its own heading,
        // list and OK button.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);

        TextView heading_tv = dialog.findViewById(R.id.heading);
        Button ok_btn = dialog.findViewById(R.id.ok);

        heading_tv.setText("GSTR2 Reconciliation Response");

        RecyclerView recyclerView = dialog.findViewById(R.id.rv_status);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        MultipleSelectionAdapter multipleSelectionAdapter = new MultipleSelectionAdapter(activity, data);
        recyclerView.setAdapter(multipleSelectionAdapter);

        // Closing the dialog also resets the static checkAll menu item in
        // VendorWiseReconInvoiceActivity to Select All, so that menu item must already exist when
        // OK is tapped. Only after that is the caller notified with true.
        ok_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                VendorWiseReconInvoiceActivity.checkAll.setTitle("Select All");
                callback.performReconActionCallback(true);
            }
        });

        dialog.show();

    }

    /**
     * Marks each selected row pair with the given action and remark. The list must hold at least
     * one row: the first row's GSTIN and company ID fill both the body header and the query
     * string. An empty list throws at the URL build, after the progress dialog is already showing.
     */
    public void acceptReconciliation(final Activity activity, ArrayList<VendorWiseReconListGson> vendorWiseReconGSTR2AData,
                                     String action, String remark,
                                     final performReconActionCallbackInterface callback) {

        AppController.getInstance().trackEvent("Update GSTR2A Reconciliation Action API",
                activity.getResources().getString(R.string.API), TAG);

        // Shown before the body is built and before the connectivity check, so each later exit
        // path, including the offline branch, must dismiss it. setCancelable(false) stops the user
        // from closing it while the request runs.
        getGstr2AProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGstr2AProgressDialog.setCancelable(false);
        getGstr2AProgressDialog.show();

        JSONObject headerjsonobject = new JSONObject();
        JSONArray bodyJsonArray = new JSONArray();

        try {

            headerjsonobject.put("gstin", vendorWiseReconGSTR2AData.get(0).getGstin());
            headerjsonobject.put("companyID", vendorWiseReconGSTR2AData.get(0).getCompanyID());

            // Each row yields one entry that carries the 2A-side and PR-side header IDs, invoice
            // numbers, periods and invoice types side by side.
            for (int i = 0; i < vendorWiseReconGSTR2AData.size(); i++) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("g2aInvoiceHeaderId", vendorWiseReconGSTR2AData.get(i).getG2a_invoiceHeaderID());
                jsonObject.put("prInvoiceHeaderId", vendorWiseReconGSTR2AData.get(i).getPr_invoiceHeaderID());
                jsonObject.put("g2aInvoiceNo", vendorWiseReconGSTR2AData.get(i).getG2a_invoiceNo());
                jsonObject.put("prInvoiceNo", vendorWiseReconGSTR2AData.get(i).getPr_invoiceNo());
                // The same action and remark apply to every row in the batch.
                jsonObject.put("status", action);
                jsonObject.put("remark", remark);

                jsonObject.put("g2aReturnmonth", vendorWiseReconGSTR2AData.get(i).getG2a_financialPeriod());
                jsonObject.put("prReturnmonth", vendorWiseReconGSTR2AData.get(i).getPr_financialPeriod());

                jsonObject.put("g2aInvoiceType", vendorWiseReconGSTR2AData.get(i).getG2a_typeofinvoice());
                jsonObject.put("prInvoiceType", vendorWiseReconGSTR2AData.get(i).getPr_typeofinvoice());

                jsonObject.put("buyerGstin", vendorWiseReconGSTR2AData.get(i).getGstin());
                jsonObject.put("buyerID", vendorWiseReconGSTR2AData.get(i).getCompanyID());

                // srno is always sent as an empty string.
                jsonObject.put("srno", "");
                String sellerGstin = "";

                // Rows whose type is 2A, in any letter case, take the seller GSTIN from the 2A
                // side; every other type, PR included, uses the PR side. A null row type throws
                // here and is caught below.
                if (vendorWiseReconGSTR2AData.get(i).getRowType().equalsIgnoreCase("2A")) {
                    sellerGstin = vendorWiseReconGSTR2AData.get(i).getG2a_sellerGSTIN();
                } else {
                    sellerGstin = vendorWiseReconGSTR2AData.get(i).getPr_sellerGSTIN();
                }

                jsonObject.put("sellerGstin", sellerGstin);

                bodyJsonArray.put(jsonObject);
            }

            // The array is attached only after the loop completes. If any row throws, the body
            // keeps gstin and companyID but has no invoice key at all.
            headerjsonobject.put("invoice", bodyJsonArray);
            Helper.log(TAG, headerjsonobject.toString());

        } catch (Exception e) {
            // Failures here are reported but not rethrown, so the request below is still sent with
            // whatever the body holds at that point.
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error  :" + e);
            e.printStackTrace();
        }

        // Uri.Builder encodes each query value. Month and year come from the static selection in
        // CommonConstants, so they reflect whatever period is currently selected there, not
        // anything stored on the rows.
        Uri.Builder builtUri = Uri.parse(CommonConstants.ACCEPTVENDORRECONSILATION_REPORT)
                .buildUpon()
                .appendQueryParameter("companyId", vendorWiseReconGSTR2AData.get(0).getCompanyID())
                .appendQueryParameter("buyerGstin", vendorWiseReconGSTR2AData.get(0).getGstin())
                .appendQueryParameter("financialMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("financialYear", CommonConstants.selectedFromYear);

        String builtURI = builtUri.build().toString();
        Helper.log(TAG, builtURI);

        // Relies on the static connectivity detector on HomeScreen, so HomeScreen must have
        // initialised it before any action runs.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            // Volley sends the request off the main thread and delivers both listeners on the main
            // thread, which is why they can touch dialogs and toasts directly.
            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.PUT, builtURI, headerjsonobject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());

                            try {

                                // A reply without a response array throws here; the catch reports
                                // it, and no result dialog or callback follows.
                                JSONArray jsonArray = response.getJSONArray("response");
                                showActionResponse(activity, jsonArray, callback);


                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();

                            } finally {
                                // Placed in finally so the progress dialog closes whether or not
                                // the reply parsed.
                                if (getGstr2AProgressDialog.isShowing()) {
                                    getGstr2AProgressDialog.dismiss();
                                }

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            try {
                                Toast toast;
                                // Dismissed before any message, so the user regains the screen
                                // whatever the error type.
                                if (getGstr2AProgressDialog.isShowing()) {
                                    getGstr2AProgressDialog.dismiss();
                                }
                                // Each Volley error subclass maps to its own string resource, and
                                // a ParseError reuses the network-error text. Any other
                                // VolleyError type shows no toast and is only logged. The callback
                                // is not called on any error path.
                                if (error instanceof NetworkError) {

                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof ServerError) {

                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                                    toast.show();
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);

                                } else if (error instanceof AuthFailureError) {
                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof ParseError) {

                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof TimeoutError) {
                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                                    toast.show();
                                }

                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                // An exception while reporting the error, for instance from the
                                // error-code popup, is itself reported instead of escaping the
                                // listener.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }

                        }
                    }) {

                // Volley calls getHeaders when it sends the request, so the shared AppController
                // headers are attached to every action call.
                @Override
                public Map<String, String> getHeaders() {

                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };
            // Queued asynchronously: the method returns at once, and the result arrives later
            // through the listeners above.
            AppController.getInstance().addToRequestQueue(postReq);


        } else {
            // Offline, the progress dialog shown earlier is closed and only a toast appears;
            // nothing is sent and the callback is not called.
            if (getGstr2AProgressDialog.isShowing()) {
                getGstr2AProgressDialog.dismiss();
            }

            Toast.makeText(activity, activity.getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reverts reconciliation for the selected rows, with one entry per row addressing the single
     * invoice that row stands for. The list precondition, progress handling, error mapping and
     * success path are the same as in acceptReconciliation.
     */
    public void undoReconciliation(final Activity activity, ArrayList<VendorWiseReconListGson> vendorWiseReconGSTR2AData,
                                   String action, final performReconActionCallbackInterface callback) {

        AppController.getInstance().trackEvent("Undo GSTR2A Reconciliation Action API",
                activity.getResources().getString(R.string.API), TAG);

        getGstr2AProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGstr2AProgressDialog.setCancelable(false);
        getGstr2AProgressDialog.show();

        JSONObject headerjsonobject = new JSONObject();
        JSONArray bodyJsonArray = new JSONArray();

        // Declared outside the loop but assigned in every branch, so each entry gets its own row's
        // type.
        String invoiceType = "";

        try {

            headerjsonobject.put("gstin", vendorWiseReconGSTR2AData.get(0).getGstin());
            headerjsonobject.put("companyID", vendorWiseReconGSTR2AData.get(0).getCompanyID());

            for (int i = 0; i < vendorWiseReconGSTR2AData.size(); i++) {

                JSONObject jsonObject = new JSONObject();

                // PR rows, and rows of any type other than 2A, use the PR-side header ID, period
                // and invoice type. Only rows typed 2A, compared case-insensitively, use the 2A
                // side.
                if (vendorWiseReconGSTR2AData.get(i).getRowType().equalsIgnoreCase("PR")) {
                    jsonObject.put("invoiceHeaderID", vendorWiseReconGSTR2AData.get(i).getPr_invoiceHeaderID());
                    jsonObject.put("returnMonth", vendorWiseReconGSTR2AData.get(i).getPr_financialPeriod());
                    invoiceType = vendorWiseReconGSTR2AData.get(i).getPr_typeofinvoice();

                } else if (vendorWiseReconGSTR2AData.get(i).getRowType().equalsIgnoreCase("2A")) {
                    jsonObject.put("invoiceHeaderID", vendorWiseReconGSTR2AData.get(i).getG2a_invoiceHeaderID());
                    jsonObject.put("returnMonth", vendorWiseReconGSTR2AData.get(i).getG2a_financialPeriod());
                    invoiceType = vendorWiseReconGSTR2AData.get(i).getG2a_typeofinvoice();

                } else {
                    jsonObject.put("invoiceHeaderID", vendorWiseReconGSTR2AData.get(i).getPr_invoiceHeaderID());
                    jsonObject.put("returnMonth", vendorWiseReconGSTR2AData.get(i).getPr_financialPeriod());
                    invoiceType = vendorWiseReconGSTR2AData.get(i).getPr_typeofinvoice();

                }

                jsonObject.put("invoiceType", invoiceType);
                // Unlike the accept body, the invoice number here comes from the row's common
                // invoiceNo rather than from a side-specific field.
                jsonObject.put("invoiceNo", vendorWiseReconGSTR2AData.get(i).getInvoiceNo());

                jsonObject.put("buyerGstin", vendorWiseReconGSTR2AData.get(i).getGstin());
                jsonObject.put("buyerID", vendorWiseReconGSTR2AData.get(i).getCompanyID());

                String sellerGstin = "";

                // Follows the same seller GSTIN rule as acceptReconciliation: 2A rows use the 2A
                // seller, all others the PR seller.
                if (vendorWiseReconGSTR2AData.get(i).getRowType().equalsIgnoreCase("2A")) {
                    sellerGstin = vendorWiseReconGSTR2AData.get(i).getG2a_sellerGSTIN();
                } else {
                    sellerGstin = vendorWiseReconGSTR2AData.get(i).getPr_sellerGSTIN();
                }

                jsonObject.put("sellerGstin", sellerGstin);

                bodyJsonArray.put(jsonObject);

            }

            // As in acceptReconciliation, a row that throws leaves the invoice key out of the
            // body.
            headerjsonobject.put("invoice", bodyJsonArray);
            Helper.log(TAG, headerjsonobject.toString());

        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error  :" + e);
            e.printStackTrace();
        }

        // Uses the same query parameters as the accept call, sent to the single-match undo
        // endpoint.
        Uri.Builder builtUri = Uri.parse(CommonConstants.UNDOVENDORRECONSILATION_MATCH)
                .buildUpon()
                .appendQueryParameter("companyId", vendorWiseReconGSTR2AData.get(0).getCompanyID())
                .appendQueryParameter("buyerGstin", vendorWiseReconGSTR2AData.get(0).getGstin())
                .appendQueryParameter("financialMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("financialYear", CommonConstants.selectedFromYear);

        String builtURI = builtUri.build().toString();
        Helper.log(TAG, builtURI);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.PUT, builtURI, headerjsonobject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());

                            try {

                                JSONArray jsonArray = response.getJSONArray("response");
                                showActionResponse(activity, jsonArray, callback);


                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();

                            } finally {
                                if (getGstr2AProgressDialog.isShowing()) {
                                    getGstr2AProgressDialog.dismiss();
                                }

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            try {
                                Toast toast;
                                if (getGstr2AProgressDialog.isShowing()) {
                                    getGstr2AProgressDialog.dismiss();
                                }
                                if (error instanceof NetworkError) {

                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof ServerError) {

                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                                    toast.show();
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);

                                } else if (error instanceof AuthFailureError) {
                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof ParseError) {

                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof TimeoutError) {
                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                                    toast.show();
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
            AppController.getInstance().addToRequestQueue(postReq);


        } else {
            if (getGstr2AProgressDialog.isShowing()) {
                getGstr2AProgressDialog.dismiss();
            }

            Toast.makeText(activity, activity.getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Reverts multi-match reconciliations by sending each distinct mreconkey once, rather than one
     * entry per row, because several rows can share a key. Preconditions, dialogs, error handling
     * and the success path are otherwise the same as in the other two actions.
     */
    public void undoReconciliationMultiMatched(final Activity activity, ArrayList<VendorWiseReconListGson> vendorWiseReconGSTR2AData,
                                               String action, final performReconActionCallbackInterface callback) {

        AppController.getInstance().trackEvent("Undo GSTR2A Reconciliation Action API",
                activity.getResources().getString(R.string.API), TAG);

        getGstr2AProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGstr2AProgressDialog.setCancelable(false);
        getGstr2AProgressDialog.show();

        JSONObject headerjsonobject = new JSONObject();
        JSONArray bodyJsonArray = new JSONArray();


        try {

            headerjsonobject.put("gstin", vendorWiseReconGSTR2AData.get(0).getGstin());
            headerjsonobject.put("companyID", vendorWiseReconGSTR2AData.get(0).getCompanyID());


            // Distinct multi-match reconciliation keys
            ArrayList<String> mreconkey = new ArrayList<>();

            // Keeps keys in first-seen order while dropping repeats; contains scans the list, so
            // this is quadratic in the row count. Example: keys K1, K2, K1 give K1, K2.
            for (int i = 0; i < vendorWiseReconGSTR2AData.size(); i++) {

                if (!mreconkey.contains(vendorWiseReconGSTR2AData.get(i).getMreconkey())) {
                    mreconkey.add(vendorWiseReconGSTR2AData.get(i).getMreconkey());
                }

            }

            // Example: two distinct keys K1 and K2 produce reconKey [{key:K1},{key:K2}] in the
            // body.
            for (int i = 0; i < mreconkey.size(); i++) {

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("key", mreconkey.get(i));

                bodyJsonArray.put(jsonObject);
            }

            // The body uses reconKey instead of the invoice array sent by the other two methods.
            headerjsonobject.put("reconKey", bodyJsonArray);
            Helper.log(TAG, headerjsonobject.toString());

        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error  :" + e);
            e.printStackTrace();
        }

        // Only the endpoint differs from the other two methods; the query parameters are built the
        // same way.
        Uri.Builder builtUri = Uri.parse(CommonConstants.UNDOVENDORRECONSILATION_MULTIMATCH)
                .buildUpon()
                .appendQueryParameter("companyId", vendorWiseReconGSTR2AData.get(0).getCompanyID())
                .appendQueryParameter("buyerGstin", vendorWiseReconGSTR2AData.get(0).getGstin())
                .appendQueryParameter("financialMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("financialYear", CommonConstants.selectedFromYear);

        String builtURI = builtUri.build().toString();
        Helper.log(TAG, builtURI);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.PUT, builtURI, headerjsonobject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Helper.log(TAG, response.toString());

                            try {

                                // The reply is read the same way as for the other actions, so this
                                // endpoint must also return per-invoice status entries under
                                // "response".
                                JSONArray jsonArray = response.getJSONArray("response");
                                showActionResponse(activity, jsonArray, callback);


                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();

                            } finally {
                                if (getGstr2AProgressDialog.isShowing()) {
                                    getGstr2AProgressDialog.dismiss();
                                }

                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            try {
                                Toast toast;
                                if (getGstr2AProgressDialog.isShowing()) {
                                    getGstr2AProgressDialog.dismiss();
                                }
                                if (error instanceof NetworkError) {

                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof ServerError) {

                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                                    toast.show();
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);

                                } else if (error instanceof AuthFailureError) {
                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof ParseError) {

                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (error instanceof TimeoutError) {
                                    toast = Toast.makeText(activity, activity.getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                                    toast.show();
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
            AppController.getInstance().addToRequestQueue(postReq);


        } else {
            if (getGstr2AProgressDialog.isShowing()) {
                getGstr2AProgressDialog.dismiss();
            }

            Toast.makeText(activity, activity.getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }

    }
}
