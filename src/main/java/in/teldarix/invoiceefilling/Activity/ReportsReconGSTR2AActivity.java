/*
 * Lists the invoices of one reconciliation category, chosen by the Type extra. The rows come
 * either from filtering the shared CommonConstants.mismatchReportList in memory, or from fetching
 * the month's ITC data from the server. onCreate reads Type first, because the title, the data
 * source and the row filter all depend on it; it then finds the views and picks the path. The
 * local path runs getRowsOfType and passes the result to showRows. The fetch path, getItc, issues
 * a Volley GET, builds rows from one JSON array and calls the same showRows. A failed fetch shows
 * an error panel whose retry button calls getItc again.
 */
package in.teldarix.invoiceefilling.Activity;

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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.MismatchAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The invoices behind one tile of the monthly reconciliation (ReportsReconActivity), chosen by the
 * "Type" extra. Match, MisMatch, InGS and InPR are the rows of CommonConstants.mismatchReportList
 * that the report counted under that tile. InPRB2BUR, InPRIMPS and InPRIMPG come from the ITC
 * request's "unregister", "imps" and "img" arrays, which that list does not hold, so they are
 * fetched again for the same month.
 */
public class ReportsReconGSTR2AActivity extends AppCompatActivity {

    /**
     * Class simple name, used as the log tag and as the screen and event label for tracking.
     */
    private final String TAG = ReportsReconGSTR2AActivity.class.getSimpleName();

    private RecyclerView rvAllInvoice;
    private TextView nodate, list;
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private AlertDialog getItcProgressDialog;
    /**
     * Empty until onCreate copies the Type extra into it. It is then read by the title choice,
     * getRowsOfType, showRows and the array choice in getItc.
     */
    private String type = "";

    /**
     * Same test as ReportsReconActivity: a row is in the purchase register when it has a PR date
     * or a PR value other than "0.0".
     */
    private boolean isInPurchaseRegister(MismatchReports row) {
        // The checks are exact text comparisons. Date "null" with value "0.0" gives false; date ""
        // with value "1200.0" gives true. A value written as "0" or "0.00" counts as present,
        // because it is not the text "0.0".
        return (!row.getAb_ivDate().equalsIgnoreCase("null") && !row.getAb_ivDate().equalsIgnoreCase(""))
                || !row.getAb_ivValue().equalsIgnoreCase("0.0");
    }

    /**
     * A row is outside GSTR-2A only when its GSTR-2A date is "null" or empty and its value is
     * exactly "0.0". Date "" with value "500.0" still counts as in GSTR-2A.
     */
    private boolean isInGstr2a(MismatchReports row) {
        return !((row.getGs_ivDate().equalsIgnoreCase("null") || row.getGs_ivDate().equalsIgnoreCase(""))
                && row.getGs_ivValue().equalsIgnoreCase("0.0"));
    }

    /**
     * Filters the shared list by the current type. Statuses are compared ignoring case. An
     * UNMATCHED row found in both the purchase register and GSTR-2A falls in neither InGS nor
     * InPR. Types such as InPRB2BUR match no clause, so they would yield an empty list here.
     */
    private ArrayList<MismatchReports> getRowsOfType() {
        ArrayList<MismatchReports> rows = new ArrayList<>();
        // Reads the static list as it stands when called. If that list is empty, every type ends
        // in the no-data text.
        for (int i = 0; i < CommonConstants.mismatchReportList.size(); i++) {
            MismatchReports row = CommonConstants.mismatchReportList.get(i);
            String status = row.getStatus();
            if ((type.equalsIgnoreCase("Match") && status.equalsIgnoreCase("MATCHED"))
                    || (type.equalsIgnoreCase("MisMatch") && status.equalsIgnoreCase("MISMATCHED"))
                    || (type.equalsIgnoreCase("InGS") && status.equalsIgnoreCase("UNMATCHED") && !isInPurchaseRegister(row))
                    || (type.equalsIgnoreCase("InPR") && status.equalsIgnoreCase("UNMATCHED") && isInPurchaseRegister(row) && !isInGstr2a(row))) {
                // Example: with type "InPR", an UNMATCHED row with PR value "800.0" and GSTR-2A
                // date "null" and value "0.0" is added.
                rows.add(row);
            }
        }
        return rows;
    }

    private void showRows(ArrayList<MismatchReports> rows) {
        // An empty list hides the recycler and shows the nodate text; any other list does the
        // reverse.
        if (rows.isEmpty()) {
            rvAllInvoice.setVisibility(View.GONE);
            nodate.setVisibility(View.VISIBLE);
        } else {
            rvAllInvoice.setVisibility(View.VISIBLE);
            nodate.setVisibility(View.GONE);
        }
        // A new adapter is set even for an empty list, so rows shown earlier are replaced rather
        // than kept.
        rvAllInvoice.setAdapter(new MismatchAdapter(this, rows, false, type, "report"));
    }

    /**
     * Re-reads the ITC figures of the report's month and lists the purchases of this tile. Only
     * amounts come with them, so each row shows its purchase-register value and tax heads.
     */
    private void getItc() {
        AppController.getInstance().trackEvent("Get ITC 3B API", getResources().getString(R.string.API), TAG);

        // The month and year come from static CommonConstants fields set elsewhere, not from this
        // screen's intent.
        String month = Helper.getMonth(CommonConstants.month);
        // Uri.Builder encodes each query value, so GSTINs and ids are passed as written.
        String url = Uri.parse(CommonConstants.GETGSTR2ITC).buildUpon()
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("buyerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialMonth", month)
                .appendQueryParameter("financialYear", String.valueOf(CommonConstants.year))
                .build().toString();
        Helper.log(TAG, url);

        // Each call, including a retry, stores a new non-cancelable dialog in this field. The
        // response and error handlers dismiss the one held there.
        getItcProgressDialog = new SpotsDialog(this, R.style.Custom);
        getItcProgressDialog.setCancelable(false);
        getItcProgressDialog.show();

        // Hides any error panel left from an earlier failed attempt before retrying.
        rr_NoConnection.setVisibility(View.GONE);

        // Uses the connection detector stored in a static field of HomeScreen. When it reports no
        // connection, no request is queued and the offline branch runs.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        String arrayName;
                        // "InPRIMPS" reads "imps" and "InPRIMPG" reads "img". Any other type,
                        // InPRB2BUR in practice since only these three reach getItc, reads
                        // "unregister".
                        if (type.equalsIgnoreCase("InPRIMPS")) {
                            arrayName = "imps";
                        } else if (type.equalsIgnoreCase("InPRIMPG")) {
                            arrayName = "img";
                        } else {
                            arrayName = "unregister";
                        }
                        // If the named array is missing, a JSONException jumps to the catch. The
                        // previous rows stay on screen and the error panel stays hidden.
                        JSONArray purchases = new JSONObject(response).getJSONArray(arrayName);

                        ArrayList<MismatchReports> rows = new ArrayList<>();
                        for (int i = 0; i < purchases.length(); i++) {
                            JSONObject c = purchases.getJSONObject(i);
                            // Of the 25 constructor arguments, only position 14 (totalAmount),
                            // positions 17–20 (IGST, CGST, SGST, cess) and position 22 (status,
                            // always "UNMATCHED") are filled. A purchase missing any of those five
                            // keys throws, and the whole list is dropped.
                            rows.add(new MismatchReports("", "", "", "", "", "", "", "", "", "", "", "",
                                    "", c.getString("totalAmount"), "", "", c.getString("igstAmount"), c.getString("cgstAmount"),
                                    c.getString("sgstAmount"), c.getString("cessAmount"), "", "UNMATCHED", "", "", ""));
                        }
                        // Reached only if every entry parsed, so a partial list is never shown.
                        showRows(rows);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReportsReconGSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2ITC + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // Runs after both success and parse failure, so the dialog closes either
                        // way.
                        if (getItcProgressDialog.isShowing()) {
                            getItcProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getItcProgressDialog.isShowing()) {
                            getItcProgressDialog.dismiss();
                        }
                        // The panel includes btnRetry, which calls getItc again.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Also shows a popup with the HTTP status from the failed response.
                            Helper.errorCodePopup(ReportsReconGSTR2AActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A ParseError reuses the network-error text.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        // Any other VolleyError type leaves the panel's text unchanged from its
                        // last value.
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReportsReconGSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Headers are taken from AppController each time the request is sent,
                    // including retries that Volley makes.
                    return AppController.addHeaders();
                }
            };
            // Volley delivers both callbacks on the main thread, so they may touch views directly.
            AppController.getInstance().addToRequestQueue(req);
        } else {
            if (getItcProgressDialog.isShowing()) {
                getItcProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            // Offline: no request is made, and the dialog is closed right away.
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_reports_recon_gstr2a);

        Window window = getWindow();
        // Status-bar calls are gated by the API level at which each one exists (19 and 21).
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.reports_green));
        }

        Bundle bundle = getIntent().getExtras();
        // Without extras, type stays "" and the local path runs with a filter that matches
        // nothing.
        if (bundle != null) {
            type = bundle.getString("Type");
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.reports_green)));
        // An unrecognised type keeps the activity's default title.
        if (type.equalsIgnoreCase("Match")) {
            getSupportActionBar().setTitle("Matched");
        } else if (type.equalsIgnoreCase("MisMatch")) {
            getSupportActionBar().setTitle("Mismatched");
        } else if (type.equalsIgnoreCase("InGS")) {
            getSupportActionBar().setTitle("In GSTR2A");
        } else if (type.equalsIgnoreCase("InPR")) {
            getSupportActionBar().setTitle("In Purchase Register");
        } else if (type.equalsIgnoreCase("InPRB2BUR")) {
            getSupportActionBar().setTitle("Unregistered Purchases");
        } else if (type.equalsIgnoreCase("InPRIMPS")) {
            getSupportActionBar().setTitle("Import of Services");
        } else if (type.equalsIgnoreCase("InPRIMPG")) {
            getSupportActionBar().setTitle("Import of Goods");
        }

        rvAllInvoice = findViewById(R.id.rvAllInvoice);
        nodate = findViewById(R.id.nodate);
        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);

        // The recycler needs a layout manager before the adapter set in showRows can lay out rows.
        rvAllInvoice.setLayoutManager(new LinearLayoutManager(this));
        rvAllInvoice.setHasFixedSize(false);
        rr_NoConnection.setVisibility(View.GONE);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItc();
            }
        });

        // Only these three types need a server fetch. All other types are filtered from the
        // in-memory list, and that path never contacts the server.
        if (type.equalsIgnoreCase("InPRB2BUR") || type.equalsIgnoreCase("InPRIMPS") || type.equalsIgnoreCase("InPRIMPG")) {
            getItc();
        } else {
            showRows(getRowsOfType());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns false even after handling home, so the item is not reported as consumed.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume, including the first one after onCreate.
        AppController.getInstance().trackScreenView(TAG);
    }
}
