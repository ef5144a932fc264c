/*
 * Shows the GSTR 1A invoices that share one buyer status, lets the seller tick them and accept or
 * reject them on the server, then reloads the report. Rows come from the shared
 * CommonConstants.mismatch1AReportList. showRows copies the rows whose status matches the Type
 * extra into CommonConstants.mismatch1ADetailReportList, and the adapter, the select-all toggle
 * and confirmAction all read that list. An accept or reject passes through confirmAction and a
 * confirmation dialog to updateReconReport's PUT. A reply with status Success triggers
 * getReconReport, which hands its GET response to MismatchGSTR1.readReconReport before showRows
 * filters again. The static checkAll menu item is shared with Mismatch1AAdapter through
 * uncheckbox().
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.Mismatch1AAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Fragment.MismatchGSTR1;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The GSTR 1A invoices of one buyer action ("Type": R rejected, M modified, U new), taken from the
 * report the Mismatch tab loaded into CommonConstants.mismatch1AReportList. The seller ticks rows
 * and accepts or rejects them; after the server takes the action the report is loaded again. A
 * card opens the item-wise compare of that invoice.
 */
public class ReconGSTR1AActivity extends AppCompatActivity {

    /**
     * Tag used for log lines and for the screen and API events sent through AppController.
     */
    private final String TAG = ReconGSTR1AActivity.class.getSimpleName();
    /**
     * Static so that the static uncheckbox(), called by Mismatch1AAdapter, can retitle it. It is
     * assigned in onCreateOptionsMenu.
     */
    private static MenuItem checkAll;
    private Toolbar toolbar;
    private TextView actionbarTitle, type, total_invoice, nodate, list;
    private ImageView navbutton;
    private RecyclerView rvAllInvoice;
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private AlertDialog reconProgressDialog;
    private Mismatch1AAdapter mismatch1AAdapter;
    /**
     * Holds the Type extra and stays empty when the intent has none. An empty value makes the
     * title fall through to "GSTR 1A - New", and showRows then keeps only rows whose status is
     * empty.
     */
    private String userStatus = "";
    /**
     * The current select-all state, handed to each new adapter; showRows resets it to false on
     * every refill.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon_gstr1a);
        Window window = getWindow();
        // Both version checks guard window calls that exist only from those API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.returns_green));
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userStatus = extras.getString("Type", "");
        }

        toolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);
        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        // The match ignores case, so "r" and "R" both give the Rejected title. Any value other
        // than R or M, U included, is titled New.
        if (userStatus.equalsIgnoreCase("R")) {
            actionbarTitle.setText("GSTR 1A - Rejected");
        } else if (userStatus.equalsIgnoreCase("M")) {
            actionbarTitle.setText("GSTR 1A - Modified");
        } else {
            actionbarTitle.setText("GSTR 1A - New");
        }
        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        type = (TextView) findViewById(R.id.type);
        // The period label comes from the shared CommonConstants.month and year, the same values
        // both requests send.
        type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);
        total_invoice = (TextView) findViewById(R.id.total_invoice);
        nodate = (TextView) findViewById(R.id.nodate);
        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        // Hidden at start because the first rows come from the report already loaded. It appears
        // only when a reload fails or the device is offline.
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the report; it does not resend an accept or reject.
                getReconReport();
            }
        });

        rvAllInvoice = (RecyclerView) findViewById(R.id.rvAllInvoice);
        rvAllInvoice.setLayoutManager(new LinearLayoutManager(this));
        rvAllInvoice.setHasFixedSize(true);

        // Opening the screen makes no request: the rows are filtered from the report already held
        // in CommonConstants.
        showRows();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recon_gstr1a, menu);
        // uncheckbox() and the select-all toggle rely on this assignment. Until it runs, the
        // static is either null or still holds another instance's item, which is why showRows
        // checks for null.
        checkAll = menu.findItem(R.id.check_all);
        return true;
    }

    /**
     * Called by Mismatch1AAdapter when a row is unticked: the toggle offers "Select All" again.
     */
    public static void uncheckbox() {
        // Expects onCreateOptionsMenu to have run, since checkAll is assigned nowhere else.
        checkAll.setTitle("Select All");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.check_all:
                // The title records the state. A tap on "Select All" sets flag to true, retitles
                // the item "UnSelect All" and ticks every row. The next tap sees "UnSelect All",
                // sets flag to false and unticks every row.
                flag = checkAll.getTitle().toString().equalsIgnoreCase("Select All");
                checkAll.setTitle(flag ? "UnSelect All" : "Select All");
                for (MismatchReports row : CommonConstants.mismatch1ADetailReportList) {
                    row.setSelectcheckbox(flag);
                }
                // A fresh adapter, rather than a change notification, makes every visible row
                // redraw with the new ticks.
                mismatch1AAdapter = new Mismatch1AAdapter(this, CommonConstants.mismatch1ADetailReportList, flag, userStatus);
                rvAllInvoice.setAdapter(mismatch1AAdapter);
                return true;
            case R.id.accept_1a:
                confirmAction("Accept");
                return true;
            case R.id.reject_1a:
                confirmAction("Reject");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the report rows whose buyer flag is this screen's type.
     */
    private void showRows() {
        // This list object is shared through CommonConstants and handed to the adapter, so it is
        // cleared and refilled in place.
        CommonConstants.mismatch1ADetailReportList.clear();
        for (MismatchReports row : CommonConstants.mismatch1AReportList) {
            if (row.getUserStatus().equalsIgnoreCase(userStatus)) {
                CommonConstants.mismatch1ADetailReportList.add(row);
            }
        }
        // The count is of the filtered rows only: 10 report rows of which 4 carry this screen's
        // status show 4.
        total_invoice.setText(String.valueOf(CommonConstants.mismatch1ADetailReportList.size()));
        // showRows first runs from onCreate, before the options menu exists, so the title reset is
        // skipped while checkAll is null.
        if (checkAll != null) {
            checkAll.setTitle("Select All");
        }
        // Reset together with the title, so the toggle and flag agree after every refill.
        flag = false;
        mismatch1AAdapter = new Mismatch1AAdapter(this, CommonConstants.mismatch1ADetailReportList, flag, userStatus);
        rvAllInvoice.setAdapter(mismatch1AAdapter);
        // With no matching rows, the empty message takes the list's place.
        if (CommonConstants.mismatch1ADetailReportList.isEmpty()) {
            nodate.setVisibility(View.VISIBLE);
            rvAllInvoice.setVisibility(View.GONE);
        } else {
            nodate.setVisibility(View.GONE);
            rvAllInvoice.setVisibility(View.VISIBLE);
        }
    }

    private void confirmAction(final String action) {
        // Collects the ticked rows now. The dialog listener keeps this snapshot, so ticks changed
        // while the dialog is open are not sent.
        final ArrayList<MismatchReports> checkedList = new ArrayList<>();
        for (MismatchReports row : CommonConstants.mismatch1ADetailReportList) {
            if (row.isSelectcheckbox()) {
                checkedList.add(row);
            }
        }
        // With nothing ticked the user gets a toast only: no dialog and no request.
        if (checkedList.isEmpty()) {
            Toast.makeText(this, "Please select at least one invoice.", Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Two ticked rows and Accept give "Do you want to Accept 2 invoice(s)?".
        builder.setMessage("Do you want to " + action + " " + checkedList.size() + " invoice(s)?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // action is "Accept" or "Reject" exactly as passed from the menu, and it reaches
                // the server unchanged as the status field.
                updateReconReport(action, checkedList);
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

    /**
     * Sends the seller's action for the ticked invoices. A "Success" status reloads the report;
     * any other shows the server's message.
     */
    private void updateReconReport(String action, ArrayList<MismatchReports> checkedList) {
        AppController.getInstance().trackEvent("Update GSTR1A Reconciliation Action API", getResources().getString(R.string.API), TAG);

        // The body holds the seller GSTIN, the company id, the action as status, and an invoice
        // array with number, buyer GSTIN and type for each ticked row, in list order.
        JSONObject json = new JSONObject();
        try {
            json.put("gstin", AppController.getInstance().getUserGSTIN());
            json.put("companyID", AppController.getInstance().getUserCompanyId());
            json.put("status", action);
            JSONArray invoices = new JSONArray();
            for (MismatchReports row : checkedList) {
                JSONObject invoice = new JSONObject();
                invoice.put("invoiceNo", row.getIvNo());
                invoice.put("buyerGstin", row.getGSTIN_no());
                invoice.put("invoiceType", row.getInvType());
                invoices.put(invoice);
            }
            json.put("invoice", invoices);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error :" + e);
        }
        Helper.log(TAG, json.toString());

        // The period travels in the query string rather than the body: the month is passed through
        // Helper.getMonth and the year is sent as text.
        String url = Uri.parse(CommonConstants.ACCEPT1ARECONSILATION_REPORT).buildUpon()
                .appendQueryParameter("sellerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("financialMonth", Helper.getMonth(CommonConstants.month))
                .appendQueryParameter("financialYear", String.valueOf(CommonConstants.year))
                .build().toString();
        Helper.log(TAG, url);

        // The dialog is not cancelable, so the screen stays blocked until a callback or the
        // offline branch dismisses it.
        reconProgressDialog = new SpotsDialog(this, R.style.Custom);
        reconProgressDialog.setCancelable(false);
        reconProgressDialog.show();

        // The connectivity check uses HomeScreen's static detector; when offline, no request is
        // queued.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    boolean updated = false;
                    try {
                        // The server's message is shown whatever the status. A reply without
                        // message or status throws here, which leaves updated false, so no reload
                        // happens.
                        Toast.makeText(ReconGSTR1AActivity.this, response.getString("message"), Toast.LENGTH_LONG).show();
                        // Only a status of "Success", matched ignoring case, counts as done.
                        updated = response.getString("status").equalsIgnoreCase("Success");
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR1AActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.ACCEPT1ARECONSILATION_REPORT + " :" + e);
                    } finally {
                        // Dismissed in finally, so a failure while reading the reply cannot leave
                        // the blocking dialog on screen.
                        if (reconProgressDialog.isShowing()) {
                            reconProgressDialog.dismiss();
                        }
                    }
                    // The reload shows its own progress dialog, so it starts after this one is
                    // gone.
                    if (updated) {
                        getReconReport();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (reconProgressDialog.isShowing()) {
                            reconProgressDialog.dismiss();
                        }
                        // A failed update, unlike a failed reload, leaves the retry panel hidden;
                        // showError still sets the panel text and shows a toast.
                        showError(error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR1AActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Every request carries the shared headers from AppController.
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // When offline, the dialog just shown closes at once and only a toast explains; the
            // ticked rows stay ticked for another try.
            if (reconProgressDialog.isShowing()) {
                reconProgressDialog.dismiss();
            }
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the period's GSTR 1A reconciliation again, the same request as the Mismatch tab, and
     * shows this screen's rows from it.
     */
    private void getReconReport() {
        AppController.getInstance().trackEvent("Get GSTR1A Reconciliation Report API", getResources().getString(R.string.API), TAG);

        String url = Uri.parse(CommonConstants.GET1ARECONSILATION_REPORT).buildUpon()
                .appendQueryParameter("sellerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("financialMonth", Helper.getMonth(CommonConstants.month))
                .appendQueryParameter("financialYear", String.valueOf(CommonConstants.year))
                .build().toString();
        Helper.log(TAG, url);

        reconProgressDialog = new SpotsDialog(this, R.style.Custom);
        reconProgressDialog.setCancelable(false);
        reconProgressDialog.show();
        // Hidden on every attempt, so a retry that succeeds clears the panel.
        rr_NoConnection.setVisibility(View.GONE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // The gstr1AReconReport array goes through the Mismatch tab's reader, then
                        // showRows filters it for this screen. If the key is missing, the
                        // exception skips both calls and the rows already shown stay.
                        MismatchGSTR1.readReconReport(new JSONObject(response).getJSONArray("gstr1AReconReport"));
                        showRows();
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR1AActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GET1ARECONSILATION_REPORT + " :" + e);
                    } finally {
                        if (reconProgressDialog.isShowing()) {
                            reconProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (reconProgressDialog.isShowing()) {
                            reconProgressDialog.dismiss();
                        }
                        // A failed reload shows the retry panel, and showError sets its text.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        showError(error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconGSTR1AActivity.this, e.getMessage(), e.getStackTrace());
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
            if (reconProgressDialog.isShowing()) {
                reconProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            // When offline, the message goes only into the panel, with no toast.
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Writes the Volley error's message into the retry panel text (shown only when the panel is)
     * and as a toast; a server error also gets the status-code popup.
     */
    private void showError(VolleyError error) {
        // Stays empty for any Volley error type not listed below, so the panel and toast then show
        // blank text.
        String message = "";
        if (error instanceof NetworkError) {
            message = getResources().getString(R.string.networkError);
        } else if (error instanceof ServerError) {
            message = getResources().getString(R.string.serverError);
            // A ServerError carries the network response, and the popup reports its status code.
            Helper.errorCodePopup(this, error.networkResponse.statusCode);
        } else if (error instanceof AuthFailureError) {
            message = getResources().getString(R.string.authFailureError);
        } else if (error instanceof ParseError) {
            // A parse error is shown to the user as the network error message.
            message = getResources().getString(R.string.networkError);
        } else if (error instanceof TimeoutError) {
            message = getResources().getString(R.string.timeoutError);
        }
        list.setText(message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        Helper.log(TAG, "Error: " + error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume.
        AppController.getInstance().trackScreenView(TAG);
    }
}
