/*
 * Loads the period's GSTR 1A reconciliation report, stores it in
 * CommonConstants.mismatch1AReportList and shows totals for each buyer flag. onCreateView binds
 * the views and calls getReconReport. That method builds the URL from AppController's GSTIN and
 * company id and from CommonConstants' month and year, parses the reply through readReconReport
 * and draws it with showSummary. Any failure shows the rr_NoConnection panel with a retry button.
 * Opening one of the three tiles sets reconOpened, and onResume uses it to redraw the summary from
 * the shared list without sending a new request.
 */
package in.teldarix.invoiceefilling.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Activity.ReconGSTR1AActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Mismatch" tab of GSTR1AActivity: the GSTR 1A reconciliation of the period in
 * CommonConstants, counted by what the buyer did to each invoice (rejected, modified, or added a
 * new one). Each count opens ReconGSTR1AActivity with those invoices, where the seller accepts or
 * rejects them.
 */
public class MismatchGSTR1 extends Fragment {

    private final String TAG = MismatchGSTR1.class.getSimpleName();
    /**
     * Set in onAttach and used for crash reports and error popups. It stays null if the context is
     * not an Activity.
     */
    private Activity activity;
    private RelativeLayout rr_NoConnection;
    private TextView list;
    private Button btnRetry;
    private ProgressWheel progress_wheel;
    private LinearLayout full_view;
    private TextView total_mismatch;
    /**
     * These hold the figures for the R, M and U tiles, which showSummary fills in that order.
     */
    private TextView rejected_count, rejected_value, rejected_pending;
    private TextView modified_count, modified_value, modified_pending;
    private TextView new_count, new_value, new_pending;
    /**
     * Set while ReconGSTR1AActivity is open: the seller's actions there reload the shared list,
     * and the counts are redrawn from it on return.
     */
    private boolean reconOpened = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mismatch_gstr1, container, false);

        rr_NoConnection = (RelativeLayout) rootView.findViewById(R.id.rr_NoConnection);
        list = (TextView) rootView.findViewById(R.id.list);
        btnRetry = (Button) rootView.findViewById(R.id.btnRetry);
        // The error panel and the wheel start hidden; getReconReport switches them as the request
        // goes on.
        rr_NoConnection.setVisibility(View.GONE);
        progress_wheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel);
        progress_wheel.setVisibility(View.GONE);
        full_view = (LinearLayout) rootView.findViewById(R.id.full_view);

        total_mismatch = (TextView) rootView.findViewById(R.id.total_mismatch);
        rejected_count = (TextView) rootView.findViewById(R.id.rejected_count);
        rejected_value = (TextView) rootView.findViewById(R.id.rejected_value);
        rejected_pending = (TextView) rootView.findViewById(R.id.rejected_pending);
        modified_count = (TextView) rootView.findViewById(R.id.modified_count);
        modified_value = (TextView) rootView.findViewById(R.id.modified_value);
        modified_pending = (TextView) rootView.findViewById(R.id.modified_pending);
        new_count = (TextView) rootView.findViewById(R.id.new_count);
        new_value = (TextView) rootView.findViewById(R.id.new_value);
        new_pending = (TextView) rootView.findViewById(R.id.new_pending);

        rootView.findViewById(R.id.rl_rejected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // R, M and U are the same buyer flags that showSummary counts. ReconGSTR1AActivity
                // receives the letter as its Type extra.
                openRecon("R");
            }
        });
        rootView.findViewById(R.id.rl_modified).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecon("M");
            }
        });
        rootView.findViewById(R.id.rl_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecon("U");
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReconReport();
            }
        });

        // The report is requested every time the view is created, so rebuilding the view reloads
        // it from the server.
        getReconReport();
        return rootView;
    }

    private void openRecon(String userStatus) {
        // The flag letter becomes part of the event name, for example "GSTR1A Mismatch R Button".
        AppController.getInstance().trackEvent("GSTR1A Mismatch " + userStatus + " Button", getResources().getString(R.string.BUTTON), TAG);
        Intent intent = new Intent(activity, ReconGSTR1AActivity.class);
        intent.putExtra("Type", userStatus);
        // This is set just before the activity starts, so the onResume that runs on return redraws
        // the counts.
        reconOpened = true;
        startActivity(intent);
    }

    /**
     * Fills CommonConstants.mismatch1AReportList from the report's rows, one MismatchReports per
     * invoice with the GSTR 1A figures in the gs_ slots and the sales register's in the ab_ slots.
     * Amounts are kept as text of a double ("1500.0", a JSON null gives "0.0"), which is what
     * Mismatch1AAdapter compares against; a missing sales invoice keeps its date as "null".
     */
    public static void readReconReport(JSONArray report) throws JSONException {
        // A new list is built and assigned only after every row has parsed. A missing key throws
        // JSONException part way through, and that leaves the previous shared list in place.
        ArrayList<MismatchReports> rows = new ArrayList<>();
        for (int i = 0; i < report.length(); i++) {
            JSONObject row = report.getJSONObject(i);
            // The argument order matters: buyer GSTIN, name and place of supply; the invoice
            // number; the GSTR 1A date and seven amounts; the sales date and seven amounts; two
            // empty strings; then the counterparty flag, status and invoice type.
            rows.add(new MismatchReports(row.getString("buyerGSTIN"), row.getString("buyerName"), row.getString("pos"),
                    row.getString("invoiceNo"),
                    row.getString("gstr1AInvoiceDate"), amount(row.getString("gstr1AInvoiceValue")),
                    amount(row.getString("gstr1ATaxableValue")), amount(row.getString("gstr1ATaxAmount")),
                    amount(row.getString("gstr1AIgst")), amount(row.getString("gstr1ACgst")),
                    amount(row.getString("gstr1ASgst")), amount(row.getString("gstr1ACess")),
                    row.getString("salesInvoiceDate"), amount(row.getString("salesInvoiceValue")),
                    amount(row.getString("salesTaxableValue")), amount(row.getString("salesTaxAmount")),
                    amount(row.getString("salesIgst")), amount(row.getString("salesCgst")),
                    amount(row.getString("salesSgst")), amount(row.getString("salesCess")),
                    "", "", row.getString("counterPartyFlag"), row.getString("status"), row.getString("typeofinvoice")));
        }
        CommonConstants.mismatch1AReportList = rows;
    }

    private static String amount(String value) {
        // The value goes through Helper.nullcheckDouble before parsing, and it comes back as a
        // double's text, so "1500" is stored as "1500.0". A value that is still not numeric makes
        // parseDouble throw NumberFormatException, which the catch in onResponse handles.
        return String.valueOf(Double.parseDouble(Helper.nullcheckDouble(value)));
    }

    private void getReconReport() {
        AppController.getInstance().trackEvent("Get GSTR1A Reconciliation Report API", getResources().getString(R.string.API), TAG);

        // financialMonth goes through Helper.getMonth, while financialYear is sent as the plain
        // number.
        String url = Uri.parse(CommonConstants.GET1ARECONSILATION_REPORT).buildUpon()
                .appendQueryParameter("sellerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("financialMonth", Helper.getMonth(CommonConstants.month))
                .appendQueryParameter("financialYear", String.valueOf(CommonConstants.year))
                .build().toString();
        Helper.log(TAG, url);

        // The wheel is shown and both panels are hidden before the connection check, so both
        // branches below start from the same screen state.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // When offline, no request is made and the else branch shows the no-internet text with
        // retry.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // readReconReport replaces the shared list first, and showSummary then
                        // reads it back from CommonConstants.
                        readReconReport(new JSONObject(response).getJSONArray("gstr1AReconReport"));
                        showSummary();
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GET1ARECONSILATION_REPORT + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        list.setText(list.getResources().getString(R.string.serverError));
                    } finally {
                        // The wheel is hidden on success and on failure alike.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        // ParseError shows the network text, the same as NetworkError. An error of
                        // none of these types keeps list's earlier text while the panel is shown.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Besides the text, a popup is chosen from the HTTP status code of the
                            // response.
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
                    // Volley asks for these headers when it sends the request, so every report
                    // request carries AppController's headers.
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Counts the report rows by the buyer's flag (R, M, U): number of invoices, their GSTR 1A
     * value and how many still wait for the seller's action.
     */
    private void showSummary() {
        // Index 0, 1 and 2 stand for R, M and U in all three arrays, matching the tiles.
        int[] count = new int[3];
        int[] pending = new int[3];
        double[] value = new double[3];
        String[] flags = {"R", "M", "U"};
        for (MismatchReports row : CommonConstants.mismatch1AReportList) {
            for (int f = 0; f < flags.length; f++) {
                // Case is ignored, so "r" and "R" count alike. A row with any other flag is
                // counted in total_mismatch (the list size) but in no tile. For example, rows
                // flagged R, R, M, U and X give a total of 5 and tiles of 2, 1 and 1.
                if (flags[f].equalsIgnoreCase(row.getUserStatus())) {
                    count[f]++;
                    // This sums the GSTR 1A invoice value text that readReconReport stored, so
                    // "1500.0" plus "250.0" gives 1750.0.
                    value[f] += Double.parseDouble(row.getGs_ivValue());
                    if (row.getpFlag().equalsIgnoreCase("Pending")) {
                        pending[f]++;
                    }
                }
            }
        }

        // This is checked after the loop, which does nothing on an empty list. The message reuses
        // the rr_NoConnection panel with retry hidden, and full_view stays hidden.
        if (CommonConstants.mismatch1AReportList.isEmpty()) {
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
            list.setText("No GSTR 1A mismatch for this period.");
            return;
        }

        total_mismatch.setText(String.valueOf(CommonConstants.mismatch1AReportList.size()));
        rejected_count.setText(String.valueOf(count[0]));
        rejected_value.setText("₹" + Helper.formatAmount(value[0]));
        rejected_pending.setText(String.valueOf(pending[0]));
        modified_count.setText(String.valueOf(count[1]));
        modified_value.setText("₹" + Helper.formatAmount(value[1]));
        modified_pending.setText(String.valueOf(pending[1]));
        new_count.setText(String.valueOf(count[2]));
        new_value.setText("₹" + Helper.formatAmount(value[2]));
        new_pending.setText(String.valueOf(pending[2]));
        // full_view is made visible only here, after every tile has been set.
        full_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // The flag is cleared before redrawing, so later resumes that do not come back from
        // ReconGSTR1AActivity skip the recount.
        if (reconOpened) {
            reconOpened = false;
            showSummary();
        }
    }
}
