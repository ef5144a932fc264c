/*
 * Loads and shows one table of seven rows, A to G, of refund and demand amounts. Each row splits
 * into CGST, SGST, IGST and cess, and rows E to G also carry interest, penalty and late fee.
 * onCreate binds the views, fills the company header and calls getGSTR9Others15MonthlyData once,
 * and the retry button calls it again. That method builds a GET URL from the user's GSTIN, the
 * company ID, the financial period held in GSTR9Activity and the month and year held in
 * CommonConstants, then queues a Volley request. On success the handler resets every row to ₹0,
 * overwrites the rows named in the reply and reveals the table. Every failure shows the
 * no-connection panel with a message chosen by the kind of failure.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9.Monthly;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9Activity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9Others15MonthlyActivity extends AppCompatActivity {
    /**
     * Taken from the class itself, so it follows a rename; it tags every log line, the analytics
     * event and the crash log entry written by this screen.
     */
    private final String TAG = GSTR9Others15MonthlyActivity.class.getSimpleName();
    /**
     * Row headings in display order: index 0 goes to heading_A and so on up to index 6 for
     * heading_G. Both the reset block and the switch read this array by fixed index, so it must
     * keep exactly seven entries in this order.
     */
    private final String[] table15Heading = new String[]{"Total Refund Claimed", "Total Refund Sanctioned", "Total Refund Rejected",
            "Total Refund Pending", "Total demand of taxes", "Total taxes paid in respect of E above",
            "Total demands pending out of E above"};

    /**
     * The loader sets it visible at the start of every load, and the non-success branch sets it
     * visible again; its click listener is attached in onCreate.
     */
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Row A to G cells for cess; together with the cgst, sgst and igst groups they form the four
     * tax columns that every row has.
     */
    @BindView(R.id.cess_value_A)
    TextView cess_value_A;

    @BindView(R.id.cess_value_B)
    TextView cess_value_B;

    @BindView(R.id.cess_value_C)
    TextView cess_value_C;

    @BindView(R.id.cess_value_D)
    TextView cess_value_D;

    @BindView(R.id.cess_value_E)
    TextView cess_value_E;

    @BindView(R.id.cess_value_F)
    TextView cess_value_F;

    @BindView(R.id.cess_value_G)
    TextView cess_value_G;

    @BindView(R.id.cgst_value_A)
    TextView cgst_value_A;

    @BindView(R.id.cgst_value_B)
    TextView cgst_value_B;

    @BindView(R.id.cgst_value_C)
    TextView cgst_value_C;

    @BindView(R.id.cgst_value_D)
    TextView cgst_value_D;

    @BindView(R.id.cgst_value_E)
    TextView cgst_value_E;

    @BindView(R.id.cgst_value_F)
    TextView cgst_value_F;

    @BindView(R.id.cgst_value_G)
    TextView cgst_value_G;

    @BindView(R.id.company_gstin)
    TextView company_gstin;

    @BindView(R.id.company_name)
    TextView company_name;

    @BindView(R.id.company_state)
    TextView company_state;

    @BindView(R.id.date)
    TextView date;

    /**
     * The fee, interest and penalty cells exist only for rows E, F and G, so both the reset block
     * and the switch touch them only for those three rows.
     */
    @BindView(R.id.fee_value_E)
    TextView fee_value_E;

    @BindView(R.id.fee_value_F)
    TextView fee_value_F;

    @BindView(R.id.fee_value_G)
    TextView fee_value_G;

    /**
     * Holds the whole table. It is hidden when a load starts and shown only after a successful
     * reply has been applied in full, so a reply that fails part-way leaves it hidden.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;

    /**
     * Row label views; they are rewritten from table15Heading on every response, both in the reset
     * block and in the matching switch case.
     */
    @BindView(R.id.heading_A)
    TextView heading_A;

    @BindView(R.id.heading_B)
    TextView heading_B;

    @BindView(R.id.heading_C)
    TextView heading_C;

    @BindView(R.id.heading_D)
    TextView heading_D;

    @BindView(R.id.heading_E)
    TextView heading_E;

    @BindView(R.id.heading_F)
    TextView heading_F;

    @BindView(R.id.heading_G)
    TextView heading_G;

    @BindView(R.id.igst_value_A)
    TextView igst_value_A;

    @BindView(R.id.igst_value_B)
    TextView igst_value_B;

    @BindView(R.id.igst_value_C)
    TextView igst_value_C;

    @BindView(R.id.igst_value_D)
    TextView igst_value_D;

    @BindView(R.id.igst_value_E)
    TextView igst_value_E;

    @BindView(R.id.igst_value_F)
    TextView igst_value_F;

    @BindView(R.id.igst_value_G)
    TextView igst_value_G;

    @BindView(R.id.interest_value_E)
    TextView interest_value_E;

    @BindView(R.id.interest_value_F)
    TextView interest_value_F;

    @BindView(R.id.interest_value_G)
    TextView interest_value_G;

    /**
     * Message line inside rr_NoConnection; every failure path writes a string resource into it
     * before or after showing the panel.
     */
    @BindView(R.id.list)
    TextView list;

    @BindView(R.id.ll_15_a)
    LinearLayout ll_15_a;

    @BindView(R.id.ll_15_b)
    LinearLayout ll_15_b;

    @BindView(R.id.ll_15_c)
    LinearLayout ll_15_c;

    @BindView(R.id.ll_15_d)
    LinearLayout ll_15_d;

    @BindView(R.id.ll_15_e)
    LinearLayout ll_15_e;

    @BindView(R.id.ll_15_f)
    LinearLayout ll_15_f;

    @BindView(R.id.ll_15_g)
    LinearLayout ll_15_g;

    @BindView(R.id.penalty_value_E)
    TextView penalty_value_E;

    @BindView(R.id.penalty_value_F)
    TextView penalty_value_F;

    @BindView(R.id.penalty_value_G)
    TextView penalty_value_G;

    /**
     * Failure panel: hidden at the start of each load and shown on every failure path, whether
     * offline, a non-success status, an exception while parsing, or a Volley error.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;

    @BindView(R.id.sgst_value_A)
    TextView sgst_value_A;

    @BindView(R.id.sgst_value_B)
    TextView sgst_value_B;

    @BindView(R.id.sgst_value_C)
    TextView sgst_value_C;

    @BindView(R.id.sgst_value_D)
    TextView sgst_value_D;

    @BindView(R.id.sgst_value_E)
    TextView sgst_value_E;

    @BindView(R.id.sgst_value_F)
    TextView sgst_value_F;

    @BindView(R.id.sgst_value_G)
    TextView sgst_value_G;

    /**
     * @param gstin           The gstin number of the company
     * @param financialPeriod The financial period for which user has login for.
     * @param companyID       The companyID of the company for which user has login for.
     */
    private void getGSTR9Others15MonthlyData(String gstin, String financialPeriod, String companyID) {
        // Logged for each load, retries included, and before the connectivity check, so attempts
        // made while offline are counted too.
        AppController.getInstance().trackEvent("Get GSTR 9 Monthly Detail API", getResources().getString(R.string.API), TAG);
        // Uri.Builder percent-encodes each appended query value itself. The return period is the
        // selected month as two digits followed by its year, for example "042024".
        String text = Uri.parse(CommonConstants.GETGSTR9OTHERS15MONTHLY).buildUpon()
                .appendQueryParameter("gstin", gstin)
                .appendQueryParameter("financialPeriod", financialPeriod)
                .appendQueryParameter("companyID", companyID)
                .appendQueryParameter("tableNo", "15")
                .appendQueryParameter("returnPeriod", Helper.getMonth(CommonConstants.month) + CommonConstants.year)
                .build().toString();
        // The logged URL carries the gstin and companyID query values in full.
        Helper.log(TAG, text);

        // Both panels are hidden before the request so that neither a stale table nor a stale
        // error shows while it is in flight.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        // The connectivity detector is read from a static field on HomeScreen. When it reports no
        // connection, no request is queued and the noInternet message shows at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // Volley delivers onResponse and onErrorResponse on the main thread, which is why both
            // handlers change views directly.
            StringRequest postRequest = new StringRequest(Request.Method.GET, text,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // Each row is reset to its heading and ₹0 before the JSON is
                                // parsed. A row missing from the reply therefore reads ₹0 instead
                                // of a value from an earlier load. For example, if the reply holds
                                // only "B" and "E" entries, rows A, C, D, F and G show ₹0.
                                heading_A.setText(table15Heading[0]);
                                cgst_value_A.setText("₹" + 0);
                                sgst_value_A.setText("₹" + 0);
                                igst_value_A.setText("₹" + 0);
                                cess_value_A.setText("₹" + 0);

                                heading_B.setText(table15Heading[1]);
                                cgst_value_B.setText("₹" + 0);
                                sgst_value_B.setText("₹" + 0);
                                igst_value_B.setText("₹" + 0);
                                cess_value_B.setText("₹" + 0);

                                heading_C.setText(table15Heading[2]);
                                cgst_value_C.setText("₹" + 0);
                                sgst_value_C.setText("₹" + 0);
                                igst_value_C.setText("₹" + 0);
                                cess_value_C.setText("₹" + 0);

                                heading_D.setText(table15Heading[3]);
                                cgst_value_D.setText("₹" + 0);
                                sgst_value_D.setText("₹" + 0);
                                igst_value_D.setText("₹" + 0);
                                cess_value_D.setText("₹" + 0);

                                // Rows E to G have three extra columns, so their reset clears
                                // seven views instead of four.
                                heading_E.setText(table15Heading[4]);
                                cgst_value_E.setText("₹" + 0);
                                sgst_value_E.setText("₹" + 0);
                                igst_value_E.setText("₹" + 0);
                                cess_value_E.setText("₹" + 0);
                                interest_value_E.setText("₹" + 0);
                                penalty_value_E.setText("₹" + 0);
                                fee_value_E.setText("₹" + 0);

                                heading_F.setText(table15Heading[5]);
                                cgst_value_F.setText("₹" + 0);
                                sgst_value_F.setText("₹" + 0);
                                igst_value_F.setText("₹" + 0);
                                cess_value_F.setText("₹" + 0);
                                interest_value_F.setText("₹" + 0);
                                penalty_value_F.setText("₹" + 0);
                                fee_value_F.setText("₹" + 0);

                                heading_G.setText(table15Heading[6]);
                                cgst_value_G.setText("₹" + 0);
                                sgst_value_G.setText("₹" + 0);
                                igst_value_G.setText("₹" + 0);
                                cess_value_G.setText("₹" + 0);
                                interest_value_G.setText("₹" + 0);
                                penalty_value_G.setText("₹" + 0);
                                fee_value_G.setText("₹" + 0);

                                // A reply that is not a JSON object, or has no "Status" key,
                                // throws JSONException here and falls to the catch below. The
                                // status comparison ignores case, so "SUCCESS" also counts.
                                JSONObject jsonResponse = new JSONObject(response);
                                if (jsonResponse.getString("Status").equalsIgnoreCase("Success")) {
                                    // On success the "Table15Detail" array must be present, or
                                    // getJSONArray throws. Each element describes one row,
                                    // selected by its tableSubType.
                                    JSONArray jsonArray = jsonResponse.getJSONArray("Table15Detail");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        jsonObject.getString("tableNo");
                                        String tableSubType = jsonObject.getString("tableSubType");

                                        // All seven amount keys are read for every entry, even for
                                        // rows A to D, which show only four of them. An entry
                                        // lacking any of these keys makes getString throw and the
                                        // whole reply ends in the catch. Android's org.json
                                        // coerces numeric values to their string form here.
                                        String igstAmt = jsonObject.getString("igstAmt");
                                        String cgstAmt = jsonObject.getString("cgstAmt");
                                        String sgstAmt = jsonObject.getString("sgstAmt");
                                        String cessAmt = jsonObject.getString("cessAmt");
                                        String interest = jsonObject.getString("interest");
                                        String penalty = jsonObject.getString("penalty");
                                        String latefee = jsonObject.getString("latefee");

                                        // Matching is exact and case-sensitive. A subtype such as
                                        // "a" or "H" matches no case, so that entry is ignored and
                                        // the rows keep their reset values. If two entries share a
                                        // subtype, the later one in the array overwrites the
                                        // earlier.
                                        switch (tableSubType) {
                                            case "A":
                                                heading_A.setText(table15Heading[0]);
                                                // Double.parseDouble throws NumberFormatException on
                                                // text that is not a number. That stops the loop and
                                                // lands in the catch, so later entries are never
                                                // applied and the table stays hidden. For example,
                                                // cgstAmt "1500.5" is parsed to 1500.5, passed to
                                                // Helper.formatAmount, and the result gets a ₹
                                                // prefix.
                                                cgst_value_A.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                                sgst_value_A.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                                igst_value_A.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
                                                cess_value_A.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));
                                                break;

                                            case "B":
                                                heading_B.setText(table15Heading[1]);
                                                cgst_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                                sgst_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                                igst_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
                                                cess_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));
                                                break;

                                            case "C":
                                                heading_C.setText(table15Heading[2]);
                                                cgst_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                                sgst_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                                igst_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
                                                cess_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));
                                                break;

                                            case "D":
                                                heading_D.setText(table15Heading[3]);
                                                cgst_value_D.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                                sgst_value_D.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                                igst_value_D.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
                                                cess_value_D.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));
                                                break;

                                            // Row E is the first row with interest, penalty and
                                            // late fee, so it fills seven cells from the entry
                                            // instead of four.
                                            case "E":
                                                heading_E.setText(table15Heading[4]);
                                                cgst_value_E.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                                sgst_value_E.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                                igst_value_E.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
                                                cess_value_E.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));
                                                interest_value_E.setText("₹" + Helper.formatAmount(Double.parseDouble(interest)));
                                                penalty_value_E.setText("₹" + Helper.formatAmount(Double.parseDouble(penalty)));
                                                fee_value_E.setText("₹" + Helper.formatAmount(Double.parseDouble(latefee)));
                                                break;

                                            // Row F is filled the same way as row E, from its own
                                            // entry's seven amounts.
                                            case "F":
                                                heading_F.setText(table15Heading[5]);
                                                cgst_value_F.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                                sgst_value_F.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                                igst_value_F.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
                                                cess_value_F.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));
                                                interest_value_F.setText("₹" + Helper.formatAmount(Double.parseDouble(interest)));
                                                penalty_value_F.setText("₹" + Helper.formatAmount(Double.parseDouble(penalty)));
                                                fee_value_F.setText("₹" + Helper.formatAmount(Double.parseDouble(latefee)));
                                                break;

                                            // Row G is filled the same way as row E, from its own
                                            // entry's seven amounts.
                                            case "G":
                                                heading_G.setText(table15Heading[6]);
                                                cgst_value_G.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                                sgst_value_G.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                                igst_value_G.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
                                                cess_value_G.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));
                                                interest_value_G.setText("₹" + Helper.formatAmount(Double.parseDouble(interest)));
                                                penalty_value_G.setText("₹" + Helper.formatAmount(Double.parseDouble(penalty)));
                                                fee_value_G.setText("₹" + Helper.formatAmount(Double.parseDouble(latefee)));
                                                break;
                                        }
                                    }

                                    // Reached only after every entry has been applied without an
                                    // exception. An empty Table15Detail array still reaches here
                                    // and shows all rows at ₹0.
                                    full_view.setVisibility(View.VISIBLE);
                                } else {
                                    // Any status other than "Success" shows the failure panel with
                                    // the server error message, and the table stays hidden.
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                }
                            } catch (Exception e) {
                                // Covers JSON, number-parsing and view failures alike. It reports
                                // crash details, tracks the exception, logs it with the endpoint
                                // constant, then shows the server error message. Cells already
                                // written keep their values but stay hidden inside full_view.
                                Helper.sendCrashReportDetails(GSTR9Others15MonthlyActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHERS15MONTHLY + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            }
                        }
                    }, new Response.ErrorListener() {
                // The message depends on the VolleyError subclass, checked in this order with the
                // first match winning. NoConnectionError extends NetworkError in Volley, so it
                // gets the network message. ParseError shares that same text. Any other subclass
                // leaves the message line with whatever text it held before, while the panel still
                // shows.
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR9Others15MonthlyActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Volley asks for headers when it sends the request, so each load, retries
                // included, gets the current set from AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Queued on the app-wide queue. The response arrives later, so this method returns
            // before any cell is filled.
            AppController.getInstance().addToRequestQueue(postRequest);
        } else {
            // Offline path: no request is made, and the retry button is already visible from the
            // reset above.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied to the window before the layout is set.
        Helper.noscreenshot(GSTR9Others15MonthlyActivity.this);
        setContentView(R.layout.activity_gstr9_others15_monthly);

        //Colour the status bar
        Window window = this.getWindow();
        // Clearing the translucent flag and enabling system bar backgrounds lets the status bar
        // color take effect. setStatusBarColor exists only from API level 21, hence the version
        // check.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.audit_colorPrimary));

        //set toolbar
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.audit_colorPrimary)));
        // Shows the up arrow, which onOptionsItemSelected handles by finishing this screen.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("GSTR 9 Monthly");
        // This must come after setContentView and before any use of the bound fields.
        // Helper.setCompany and the first load both read them, so binding later would hand them
        // null views.
        ButterKnife.bind(this);

        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        // The first load reads the static GSTR9Activity.FINANCIALPERIOD and the user's GSTIN and
        // company ID as they stand when the screen is created.
        getGSTR9Others15MonthlyData(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen loads once in onCreate; each click loads again with the GSTIN,
                // company ID and GSTR9Activity.FINANCIALPERIOD of that moment.
                getGSTR9Others15MonthlyData(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one beneath it on the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns false in every case, including after finish() has been called for the up arrow.
        return false;
    }
}
