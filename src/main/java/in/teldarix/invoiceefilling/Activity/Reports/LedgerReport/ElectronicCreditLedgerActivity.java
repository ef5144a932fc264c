/*
 * Shows a credit ledger report for the company held in CommonConstants over a date range the user
 * picks. onCreate fills the header from CommonConstants, looks up the views and wires the two date
 * pickers and the submit button. Submit calls getCreditLedgerList, which builds a GET URL, shows a
 * progress dialog and, when the connection detector reports a link, queues a Volley StringRequest.
 * The response handler parses the "itcLedger" array into Ledger objects in the shared
 * CommonConstants.electronicCreditLedgerList, copies them into tempECreditLedgerList, fills the
 * opening and closing balance rows and sets a new LedgerAdapter. Empty results, parse errors,
 * Volley errors and a missing connection each put a message in the rr_NoConnection panel, and
 * onResume copies the shared list again.
 */
package in.teldarix.invoiceefilling.Activity.Reports.LedgerReport;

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
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.LedgerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Ledger;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElectronicCreditLedgerActivity extends AppCompatActivity {
    /**
     * Used as the log tag and as the third argument to trackEvent.
     */
    private final String TAG = ElectronicCreditLedgerActivity.class.getSimpleName();

    /**
     * These four header views are assigned by the generated binding class when ButterKnife.bind
     * runs in onCreate, so they are null before that call and stay package-private for that class
     * to reach.
     */
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;

    /**
     * Message panel for empty results, parse errors, Volley errors and no connection; its text is
     * written to the list TextView.
     */
    private RelativeLayout rr_NoConnection;
    private TextView list;
    private Button btnRetry;
    /**
     * Report body, hidden until a response yields at least one ledger row.
     */
    private LinearLayout full_view;
    private LinearLayout ll_to_date, ll_from_date;
    private TextView to_date, from_date, submit;
    private LinearLayout ll_opening;
    private TextView op_balance_igst, op_balance_cgst, op_balance_sgst, op_balance_cess, op_balance_total;
    private TextView close_balance_igst, close_balance_cgst, close_balance_sgst, close_balance_cess, close_balance_total;
    private RelativeLayout opening, closing;
    private LinearLayout opening_details, closing_details;
    private RecyclerView rvECreditLedger;

    /**
     * A new dialog is assigned to getECreditLedgerProgressDialog on each request, and each
     * response path dismisses it.
     */
    private SpotsDialog getECreditLedgerProgressDialog, getECreditLedgerDetailProgressDialog;

    private LedgerAdapter ledgerAdapter;
    /**
     * The adapter gets this list object, but the response handler and onResume replace the field
     * with a fresh copy instead of changing it in place. The adapter created in onCreate therefore
     * keeps its initial empty list, and only a newly created adapter shows the new rows.
     */
    private ArrayList<Ledger> tempECreditLedgerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_electronic_credit_ledger);

        Window window = this.getWindow();
        // The SDK checks make sure only versions that have these window APIs call them.
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // getSupportActionBar() is dereferenced directly, so the theme must supply an action bar.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Electronic Credit Ledger");

        // Must run after setContentView, because the bound ids are looked up in the inflated
        // layout and the header views are used on the next lines.
        ButterKnife.bind(this);

        // The header text comes from the selection stored in CommonConstants.
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Stays blank until submit writes the chosen date range.
        type.setText("");

        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        btnRetry.setVisibility(View.GONE);

        // Both the message panel and the report start hidden, so nothing shows until a request
        // completes.
        rr_NoConnection.setVisibility(View.GONE);
        full_view = (LinearLayout) findViewById(R.id.full_view);
        full_view.setVisibility(View.GONE);

        ll_from_date = (LinearLayout) findViewById(R.id.ll_from_date);
        ll_to_date = (LinearLayout) findViewById(R.id.ll_to_date);
        from_date = (TextView) findViewById(R.id.from_date);
        to_date = (TextView) findViewById(R.id.to_date);

        submit = (TextView) findViewById(R.id.submit);

        ll_opening = (LinearLayout) findViewById(R.id.ll_opening);
        op_balance_igst = (TextView) findViewById(R.id.op_balance_igst);
        op_balance_cgst = (TextView) findViewById(R.id.op_balance_cgst);
        op_balance_sgst = (TextView) findViewById(R.id.op_balance_sgst);
        op_balance_cess = (TextView) findViewById(R.id.op_balance_cess);
        op_balance_total = (TextView) findViewById(R.id.op_balance_total);

        close_balance_igst = (TextView) findViewById(R.id.close_balance_igst);
        close_balance_cgst = (TextView) findViewById(R.id.close_balance_cgst);
        close_balance_sgst = (TextView) findViewById(R.id.close_balance_sgst);
        close_balance_cess = (TextView) findViewById(R.id.close_balance_cess);
        close_balance_total = (TextView) findViewById(R.id.close_balance_total);

        opening = (RelativeLayout) findViewById(R.id.opening);
        opening_details = (LinearLayout) findViewById(R.id.opening_details);
        closing = (RelativeLayout) findViewById(R.id.closing);
        rvECreditLedger = (RecyclerView) findViewById(R.id.rvECreditLedger);

        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(this);
        rvECreditLedger.setLayoutManager(itemLayoutManager);
        // Nested scrolling is off and the size is not fixed, because the number of rows changes
        // with each response.
        rvECreditLedger.setNestedScrollingEnabled(false);
        rvECreditLedger.setHasFixedSize(false);

        // Labelled "Credit" and built over the still-empty list, so the list shows no rows before
        // the first response.
        ledgerAdapter = new LedgerAdapter(this, tempECreditLedgerList, "Credit");
        rvECreditLedger.setAdapter(ledgerAdapter);

        ll_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the From picker. Right afterwards, the To text is cleared whenever the
                // From text fails the same emptiness test that submit uses to reject a missing
                // date.
                Helper.dateSetStartEnd(ElectronicCreditLedgerActivity.this, from_date);
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    to_date.setText("");
                }

            }
        });

        ll_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The To picker is only offered after a From date exists, and the From text is
                // passed to it as an extra argument.
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(ElectronicCreditLedgerActivity.this, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateSetCustomStartEnd(ElectronicCreditLedgerActivity.this, to_date, from_date.getText().toString());

                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates must pass the emptiness test before any request is made.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(ElectronicCreditLedgerActivity.this, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    // Joins the dates with "to" and no spaces. For example, "01-04-2018" and
                    // "30-04-2018" give "01-04-2018to30-04-2018".
                    type.setText(from_date.getText().toString() + "to" + to_date.getText().toString());

                    // The company id and user id come from AppController at click time.
                    getCreditLedgerList(AppController.getInstance().getUserCompanyId(), AppController.getInstance().getUserId_2());
                }
            }
        });
    }

    //Get credit ledger list
    private void getCreditLedgerList(final String compId, final String userId) {
        // Fires once per call, before the connection check, so offline attempts are tracked too.
        AppController.getInstance().trackEvent("Get Credit Ledger List API", getResources().getString(R.string.API), TAG);

        Helper.encodeURL(compId);
        // The query takes the company id and GSTIN from CommonConstants and the dates from the two
        // fields, each converted between dd-MM-yyyy and dd/MM/yyyy. Uri.Builder encodes '/' as
        // %2F, and the replace on the whole URL turns it back. For example, "05-04-2018" becomes
        // "05/04/2018", is encoded as "05%2F04%2F2018", then ends up as "05/04/2018".
        String url = Uri.parse(CommonConstants.GETCREDITLEDGERLIST).buildUpon()
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromDate", Helper.convertDateFormat(from_date.getText().toString().trim(), "dd-MM-yyyy", "dd/MM/yyyy"))
                .appendQueryParameter("toDate", Helper.convertDateFormat(to_date.getText().toString().trim(), "dd-MM-yyyy", "dd/MM/yyyy"))
                .build().toString().replace("%2F", "/");


        // Logs the final URL and the two converted dates.
        Helper.log(TAG, url);
        Helper.log(TAG, Helper.convertDateFormat(from_date.getText().toString().trim(), "dd-MM-yyyy", "dd/MM/yyyy").replace("%2F", "/"));
        Helper.log(TAG, Helper.convertDateFormat(to_date.getText().toString().trim(), "dd-MM-yyyy", "dd/MM/yyyy").replace("%2F", "/"));

        getECreditLedgerProgressDialog = new SpotsDialog(this, R.style.Custom);
        // Non-cancelable, so the user cannot dismiss it while the request is pending. It is closed
        // in the response finally block, in the error listener and in the offline branch.
        getECreditLedgerProgressDialog.setCancelable(false);
        getECreditLedgerProgressDialog.show();

        // Hides the previous result and message while the new request runs.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        //check internet connection
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // Request a string response from the provided URL.
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        // Volley delivers this on the main thread, so the views can be updated
                        // directly.
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // A malformed body, or any missing key read through getString,
                                // throws and lands in the catch below.
                                JSONObject jObj = new JSONObject(response);

                                // The shared list is replaced before parsing, and emptied again
                                // if parsing fails below, since onResume copies from it.
                                CommonConstants.electronicCreditLedgerList = new ArrayList<>();

                                // getString coerces a JSON array value to its text, so the array
                                // is accepted whether it arrives as a nested array or as a string
                                // holding one.
                                String itcList = jObj.getString("itcLedger");

                                JSONArray leadger = new JSONArray(itcList);
                                for (int i = 0; i < leadger.length(); i++) {
                                    JSONObject billList = leadger.getJSONObject(i);

                                    // Every key is read with getString, so each row must contain
                                    // all sixteen keys. A missing one stops the whole parse.
                                    String itcLedgerId = Helper.nullcheckString(billList.getString("itcLedgerID"));
                                    String refNo = Helper.nullcheckString(billList.getString("refNo"));
                                    String returnPeriod = Helper.nullcheckString(billList.getString("returnPeriod"));
                                    String trDate = Helper.nullcheckString(billList.getString("trDate"));
                                    String description = Helper.nullcheckString(billList.getString("description"));
                                    String transactionType = Helper.nullcheckString(billList.getString("transactionType"));
                                    String totalRunningBalance = Helper.nullcheckDouble(billList.getString("totalRunningBalance"));
                                    String totalTransactionAmount = Helper.nullcheckDouble(billList.getString("totalTransactionAmount"));
                                    String igstTaxAmt = Helper.nullcheckDouble(billList.getString("igstTaxAmt"));
                                    String cgstTaxAmt = Helper.nullcheckDouble(billList.getString("cgstTaxAmt"));
                                    String sgstTaxAmt = Helper.nullcheckDouble(billList.getString("sgstTaxAmt"));
                                    String cessTaxAmt = Helper.nullcheckDouble(billList.getString("cessTaxAmt"));
                                    String igstTaxBal = Helper.nullcheckDouble(billList.getString("igstTaxBal"));
                                    String cgstTaxBal = Helper.nullcheckDouble(billList.getString("cgstTaxBal"));
                                    String sgstTaxBal = Helper.nullcheckDouble(billList.getString("sgstTaxBal"));
                                    String cessTaxBal = Helper.nullcheckDouble(billList.getString("cessTaxBal"));

                                    // The arguments follow the constructor order: identifiers and
                                    // text first, with empty strings in the fifth and sixth
                                    // positions. Then come the IGST, CGST, SGST and cess amounts
                                    // and the total, the four balances, and finally the running
                                    // balance.
                                    Ledger ledgerListObj = new Ledger(itcLedgerId, refNo, returnPeriod, trDate, "", "", description, transactionType,
                                            igstTaxAmt, cgstTaxAmt, sgstTaxAmt, cessTaxAmt, totalTransactionAmount, igstTaxBal, cgstTaxBal, sgstTaxBal, cessTaxBal,
                                            totalRunningBalance);

                                    CommonConstants.electronicCreditLedgerList.add(ledgerListObj);
                                }

                                // Adds the same Ledger references to a new list, so the shared
                                // list and this copy hold identical objects.
                                tempECreditLedgerList = new ArrayList<>();
                                for (int i = 0; i < CommonConstants.electronicCreditLedgerList.size(); i++) {
                                    tempECreditLedgerList.add(CommonConstants.electronicCreditLedgerList.get(i));
                                }

                                // The balance sections are read only when at least one ledger row
                                // exists. With zero rows, "itcLedgerOP" and "itcLedgerCL" are
                                // never read, and the empty-period message is shown instead.
                                if (tempECreditLedgerList.size() > 0) {
                                    //opening
                                    String itcOpening = jObj.getString("itcLedgerOP");
                                    JSONArray opening = new JSONArray(itcOpening);
                                    for (int i = 0; i < opening.length(); i++) {
                                        JSONObject openingObj = opening.getJSONObject(i);

                                        // The value is discarded, but getString still throws if
                                        // "refNo" is absent, so each opening entry must carry it.
                                        openingObj.getString("refNo");
                                        // Double.parseDouble throws NumberFormatException on
                                        // non-numeric text, which is handled by the catch.
                                        double glTaxAmountOpIGST = Double.parseDouble(Helper.nullcheckDouble(openingObj.getString("igstTaxBal")));
                                        double glTaxAmountOpCGST = Double.parseDouble(Helper.nullcheckDouble(openingObj.getString("cgstTaxBal")));
                                        double glTaxAmountOpSGST = Double.parseDouble(Helper.nullcheckDouble(openingObj.getString("sgstTaxBal")));
                                        double glTaxAmountOpCESS = Double.parseDouble(Helper.nullcheckDouble(openingObj.getString("cessTaxBal")));
                                        double glTaxAmountOpTOTAL = Double.parseDouble(Helper.nullcheckDouble(openingObj.getString("totalRunningBalance")));

                                        // Every pass writes the same five views, so the last array
                                        // entry is the one displayed. With two entries, the second
                                        // one's balances remain.
                                        op_balance_igst.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountOpIGST)));
                                        op_balance_cgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountOpCGST)));
                                        op_balance_sgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountOpSGST)));
                                        op_balance_cess.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountOpCESS)));
                                        op_balance_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountOpTOTAL)));
                                    }

                                    // The opening row is shown only when the opening array has
                                    // entries.
                                    if (opening.length() == 0) {
                                        ll_opening.setVisibility(View.GONE);
                                    } else {
                                        ll_opening.setVisibility(View.VISIBLE);
                                    }

                                    //closing
                                    String itcClosing = jObj.getString("itcLedgerCL");
                                    JSONArray closing = new JSONArray(itcClosing);
                                    // Works like the opening loop: "refNo" must be present, and
                                    // the last entry's balances are the ones shown.
                                    for (int i = 0; i < closing.length(); i++) {
                                        JSONObject closingObj = closing.getJSONObject(i);

                                        closingObj.getString("refNo");
                                        double glTaxAmountClIGST = Double.parseDouble(Helper.nullcheckDouble(closingObj.getString("igstTaxBal")));
                                        double glTaxAmountClCGST = Double.parseDouble(Helper.nullcheckDouble(closingObj.getString("cgstTaxBal")));
                                        double glTaxAmountClSGST = Double.parseDouble(Helper.nullcheckDouble(closingObj.getString("sgstTaxBal")));
                                        double glTaxAmountClCESS = Double.parseDouble(Helper.nullcheckDouble(closingObj.getString("cessTaxBal")));
                                        double glTaxAmountClTOTAL = Double.parseDouble(Helper.nullcheckDouble(closingObj.getString("totalRunningBalance")));

                                        close_balance_igst.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountClIGST)));
                                        close_balance_cgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountClCGST)));
                                        close_balance_sgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountClSGST)));
                                        close_balance_cess.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountClCESS)));
                                        close_balance_total.setText(String.format("₹%s", Helper.format2DecAmountDouble(glTaxAmountClTOTAL)));
                                    }

                                    // Shown only after both balance arrays parse. A failure in
                                    // either one goes to the catch, which keeps the report hidden.
                                    full_view.setVisibility(View.VISIBLE);

                                    // A new adapter is needed because tempECreditLedgerList now
                                    // points to a new list object that the previous adapter never
                                    // received.
                                    ledgerAdapter = new LedgerAdapter(ElectronicCreditLedgerActivity.this, tempECreditLedgerList, "Credit");
                                    rvECreditLedger.setAdapter(ledgerAdapter);

                                } else {
                                    // Reached when "itcLedger" parses to an empty array. The
                                    // report stays hidden from the earlier reset.
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText("No Recorded Transaction for the selected period");
                                }
                            } catch (Exception e) {
                                // Parse errors are reported, logged and shown in the message
                                // panel. The finally block still dismisses the dialog.
                                CommonConstants.electronicCreditLedgerList = new ArrayList<>();
                                full_view.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                Helper.sendCrashReportDetails(ElectronicCreditLedgerActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETCREDITLEDGERLIST + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // Runs on success, on an empty result and on a parse error alike,
                                // so the dialog never outlives the response.
                                if (getECreditLedgerProgressDialog.isShowing()) {
                                    getECreditLedgerProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Dismisses the dialog and shows the panel before choosing a message by
                        // error subclass. For any other subclass, the panel keeps whatever text
                        // list already held.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (getECreditLedgerProgressDialog.isShowing()) {
                                    getECreditLedgerProgressDialog.dismiss();
                                }
                                rr_NoConnection.setVisibility(View.VISIBLE);

                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // Shows a popup for the HTTP status. If networkResponse is
                                    // null, the exception is caught below, after the server error
                                    // text has already been set.
                                    Helper.errorCodePopup(ElectronicCreditLedgerActivity.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    // Parse failures inside Volley reuse the network error text.
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                // Covers exceptions raised while handling the error, for example a
                                // missing networkResponse.
                                Helper.sendCrashReportDetails(ElectronicCreditLedgerActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }
            ) {
                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    // Volley calls this while sending the request, so every ledger request carries
                    // the headers from AppController.addHeaders().
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };

            // Add the request to the RequestQueue.
            AppController.getInstance().addToRequestQueue(strReq);

        } else {
            // Without a connection no request is queued, and the dialog shown above is closed at
            // once.
            if (getECreditLedgerProgressDialog.isShowing()) {
                getECreditLedgerProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back button, and the method returns false for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        // Requires CommonConstants.electronicCreditLedgerList to be non-null, since size() is
        // called on it directly. Only the field is replaced here; the adapter keeps the list it
        // was built with.
        tempECreditLedgerList = new ArrayList<>();
        for (int j = 0; j < CommonConstants.electronicCreditLedgerList.size(); j++) {
            tempECreditLedgerList.add(CommonConstants.electronicCreditLedgerList.get(j));
        }
        super.onResume();
    }
}
