/*
 * Fetches the table 15 figures for the selected company and period and shows them in seven fixed
 * rows. onCreateView binds the views and starts getGSTROthers15Data, which the retry button
 * reruns. That method puts the screen in a loading state, then either queues a Volley GET or, when
 * offline, shows the no-internet pane. The response listener resets every cell to zero, fills rows
 * from the JSON through setTaxes and setOthers, and reveals full_view; each failure path instead
 * shows rr_NoConnection with a message and the retry button. State lives in the bound views and in
 * the activity field used for crash reports and popups.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.OthersTG;

import android.app.Activity;
import android.content.Context;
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
import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.Activity.GSTR9TG.GSTR9TGActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows GSTR-9 table 15 (demands and refunds) in rows A to G: the four taxes for every row, and
 * interest, penalty and late fee for rows E to G. It is loaded from GETGSTR9OTHER1516TG for
 * GSTR9TGActivity.FINANCIALPERIODTG each time the view is created.
 */
public class GSTR9TGOthers15Fragment extends Fragment {

    /**
     * Labels log lines and the analytics event sent on each fetch.
     */
    private final String TAG = GSTR9TGOthers15Fragment.class.getSimpleName();

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.ll_15_a)
    LinearLayout ll_15_a;
    @BindView(R.id.heading_A)
    TextView heading_A;
    @BindView(R.id.cgst_value_A)
    TextView cgst_value_A;
    @BindView(R.id.sgst_value_A)
    TextView sgst_value_A;
    @BindView(R.id.igst_value_A)
    TextView igst_value_A;
    @BindView(R.id.cess_value_A)
    TextView cess_value_A;
    @BindView(R.id.ll_15_b)
    LinearLayout ll_15_b;
    @BindView(R.id.heading_B)
    TextView heading_B;
    @BindView(R.id.cgst_value_B)
    TextView cgst_value_B;
    @BindView(R.id.sgst_value_B)
    TextView sgst_value_B;
    @BindView(R.id.igst_value_B)
    TextView igst_value_B;
    @BindView(R.id.cess_value_B)
    TextView cess_value_B;
    @BindView(R.id.ll_15_c)
    LinearLayout ll_15_c;
    @BindView(R.id.heading_C)
    TextView heading_C;
    @BindView(R.id.cgst_value_C)
    TextView cgst_value_C;
    @BindView(R.id.sgst_value_C)
    TextView sgst_value_C;
    @BindView(R.id.igst_value_C)
    TextView igst_value_C;
    @BindView(R.id.cess_value_C)
    TextView cess_value_C;
    @BindView(R.id.ll_15_d)
    LinearLayout ll_15_d;
    @BindView(R.id.heading_D)
    TextView heading_D;
    @BindView(R.id.cgst_value_D)
    TextView cgst_value_D;
    @BindView(R.id.sgst_value_D)
    TextView sgst_value_D;
    @BindView(R.id.igst_value_D)
    TextView igst_value_D;
    @BindView(R.id.cess_value_D)
    TextView cess_value_D;
    @BindView(R.id.ll_15_e)
    LinearLayout ll_15_e;
    @BindView(R.id.heading_E)
    TextView heading_E;
    @BindView(R.id.cgst_value_E)
    TextView cgst_value_E;
    @BindView(R.id.sgst_value_E)
    TextView sgst_value_E;
    @BindView(R.id.igst_value_E)
    TextView igst_value_E;
    @BindView(R.id.cess_value_E)
    TextView cess_value_E;
    @BindView(R.id.interest_value_E)
    TextView interest_value_E;
    @BindView(R.id.penalty_value_E)
    TextView penalty_value_E;
    @BindView(R.id.fee_value_E)
    TextView fee_value_E;
    @BindView(R.id.ll_15_f)
    LinearLayout ll_15_f;
    @BindView(R.id.heading_F)
    TextView heading_F;
    @BindView(R.id.cgst_value_F)
    TextView cgst_value_F;
    @BindView(R.id.sgst_value_F)
    TextView sgst_value_F;
    @BindView(R.id.igst_value_F)
    TextView igst_value_F;
    @BindView(R.id.cess_value_F)
    TextView cess_value_F;
    @BindView(R.id.interest_value_F)
    TextView interest_value_F;
    @BindView(R.id.penalty_value_F)
    TextView penalty_value_F;
    @BindView(R.id.fee_value_F)
    TextView fee_value_F;
    @BindView(R.id.ll_15_g)
    LinearLayout ll_15_g;
    @BindView(R.id.heading_G)
    TextView heading_G;
    @BindView(R.id.cgst_value_G)
    TextView cgst_value_G;
    @BindView(R.id.sgst_value_G)
    TextView sgst_value_G;
    @BindView(R.id.igst_value_G)
    TextView igst_value_G;
    @BindView(R.id.cess_value_G)
    TextView cess_value_G;
    @BindView(R.id.interest_value_G)
    TextView interest_value_G;
    @BindView(R.id.penalty_value_G)
    TextView penalty_value_G;
    @BindView(R.id.fee_value_G)
    TextView fee_value_G;

    /**
     * Host activity, set in onAttach and again in onCreateView; it is passed to the crash report
     * and error-code popup helpers.
     */
    private Activity activity;

    /**
     * Headings of sub-types A to G, in that order.
     */
    private final String[] table15Heading = new String[]{"Total Refund Claimed", "Total Refund Sanctioned", "Total Refund Rejected",
            "Total Refund Pending", "Total demand of taxes", "Total taxes paid in respect of E above",
            "Total demands pending out of E above"};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Fetches table 15 and fills rows A to G. Every cell is reset to ₹0 first, so a sub-type
     * missing from Table15Detail shows zero.
     */
    private void getGSTROthers15Data() {
        // Sent on every call, so each retry counts as another API event.
        AppController.getInstance().trackEvent("Get GSTR Others Detail API", getResources().getString(R.string.API), TAG);

        // The three values are read from static fields at call time, so a retry picks up any
        // change to the selected company or period; appendQueryParameter percent-encodes each
        // value.
        String url = Uri.parse(CommonConstants.GETGSTR9OTHER1516TG).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9TGActivity.FINANCIALPERIODTG)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, url);

        // Loading state: both result panes are hidden so a retry never shows old rows or an old
        // error under the spinner.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Connectivity is checked before queuing; when it reports offline no request is made and
        // the final branch shows the no-internet message.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // Volley delivers both listeners on the main thread, so they can update the views
            // directly; the request runs asynchronously and this method returns at once.
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Zeroing happens before the response is parsed, so rows from an earlier
                        // load never survive a retry; each cell becomes ₹ plus
                        // Helper.formatAmount(0.0).
                        setTaxes(heading_A, table15Heading[0], cgst_value_A, sgst_value_A, igst_value_A, cess_value_A, "0", "0", "0", "0");
                        setTaxes(heading_B, table15Heading[1], cgst_value_B, sgst_value_B, igst_value_B, cess_value_B, "0", "0", "0", "0");
                        setTaxes(heading_C, table15Heading[2], cgst_value_C, sgst_value_C, igst_value_C, cess_value_C, "0", "0", "0", "0");
                        setTaxes(heading_D, table15Heading[3], cgst_value_D, sgst_value_D, igst_value_D, cess_value_D, "0", "0", "0", "0");
                        setTaxes(heading_E, table15Heading[4], cgst_value_E, sgst_value_E, igst_value_E, cess_value_E, "0", "0", "0", "0");
                        setOthers(interest_value_E, penalty_value_E, fee_value_E, "0", "0", "0");
                        setTaxes(heading_F, table15Heading[5], cgst_value_F, sgst_value_F, igst_value_F, cess_value_F, "0", "0", "0", "0");
                        setOthers(interest_value_F, penalty_value_F, fee_value_F, "0", "0", "0");
                        setTaxes(heading_G, table15Heading[6], cgst_value_G, sgst_value_G, igst_value_G, cess_value_G, "0", "0", "0", "0");
                        setOthers(interest_value_G, penalty_value_G, fee_value_G, "0", "0", "0");

                        // A body that is not a JSON object throws here and lands in the catch,
                        // which shows the server error message.
                        JSONObject jsonObject = new JSONObject(response);
                        // The comparison ignores case, so "SUCCESS" also counts; a missing Status
                        // key throws and goes to the catch.
                        if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                            // A missing or non-array Table15Detail throws; an empty array leaves
                            // all seven rows at zero and still reveals the table.
                            JSONArray jsonArray = jsonObject.getJSONArray("Table15Detail");
                            // A later entry with the same sub-type overwrites the earlier one, and
                            // sub-types other than A to G are ignored.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                // getString throws when any of these eight keys is missing, even
                                // for rows A to D whose interest, penalty and late fee are not
                                // shown. A numeric JSON value comes back as its text, e.g. 1250.5
                                // becomes "1250.5", which parseDouble reads back; a JSON null
                                // comes back as "null", which parseDouble rejects, sending the
                                // response to the catch.
                                String tableSubType = json.getString("tableSubType");
                                String igstAmt = json.getString("igstAmt");
                                String cgstAmt = json.getString("cgstAmt");
                                String sgstAmt = json.getString("sgstAmt");
                                String cessAmt = json.getString("cessAmt");
                                String interest = json.getString("interest");
                                String penalty = json.getString("penalty");
                                String latefee = json.getString("latefee");

                                // Matching is case-sensitive, so a sub-type of "a" falls through
                                // and that row keeps its zeros.
                                switch (tableSubType) {
                                    case "A":
                                        setTaxes(heading_A, table15Heading[0], cgst_value_A, sgst_value_A, igst_value_A, cess_value_A, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                        break;
                                    case "B":
                                        setTaxes(heading_B, table15Heading[1], cgst_value_B, sgst_value_B, igst_value_B, cess_value_B, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                        break;
                                    case "C":
                                        setTaxes(heading_C, table15Heading[2], cgst_value_C, sgst_value_C, igst_value_C, cess_value_C, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                        break;
                                    case "D":
                                        setTaxes(heading_D, table15Heading[3], cgst_value_D, sgst_value_D, igst_value_D, cess_value_D, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                        break;
                                    // Only rows E to G have interest, penalty and late fee cells,
                                    // so only these cases call setOthers.
                                    case "E":
                                        setTaxes(heading_E, table15Heading[4], cgst_value_E, sgst_value_E, igst_value_E, cess_value_E, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                        setOthers(interest_value_E, penalty_value_E, fee_value_E, interest, penalty, latefee);
                                        break;
                                    case "F":
                                        setTaxes(heading_F, table15Heading[5], cgst_value_F, sgst_value_F, igst_value_F, cess_value_F, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                        setOthers(interest_value_F, penalty_value_F, fee_value_F, interest, penalty, latefee);
                                        break;
                                    case "G":
                                        setTaxes(heading_G, table15Heading[6], cgst_value_G, sgst_value_G, igst_value_G, cess_value_G, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                        setOthers(interest_value_G, penalty_value_G, fee_value_G, interest, penalty, latefee);
                                        break;
                                }
                            }
                            // Reached only when the whole array is processed; if an entry throws
                            // partway, the rows already filled stay hidden and the error pane
                            // shows instead.
                            full_view.setVisibility(View.VISIBLE);
                        } else {
                            // A reply that parses but does not report Success is shown as a server
                            // error with retry.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                        }
                    } catch (Exception e) {
                        // Catches JSON and number-format failures from the block above; the
                        // failure is reported with the host activity, tracked, logged, and shown
                        // to the user as a server error.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHER1516TG + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on success, non-success status and exception alike, so the spinner
                        // never stays up after a response.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The spinner is hidden and the error pane shown before the message is picked;
                    // an error type not listed below keeps whatever text list already had.
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Only the server-error case also passes the HTTP status code to the
                            // popup helper.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A parse error reuses the network error text.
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
            // Added to the app-wide queue held by AppController; the listeners above run later
            // when it completes.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // Offline path: the loading state set above is undone here, since no listener will run
            // to do it.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Heading and the four tax cells of one row. The amounts must be numeric text.
     */
    private void setTaxes(TextView heading, String headingText, TextView cgst, TextView sgst, TextView igst, TextView cess,
                          String cgstAmt, String sgstAmt, String igstAmt, String cessAmt) {
        // Cells and amounts pair up by position, cgst with cgstAmt and so on, so call sites must
        // keep the cgst, sgst, igst, cess order even though the JSON is read igst first.
        heading.setText(headingText);
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null, and the response listener's catch handles both; for
        // example "1250.50" becomes ₹ followed by Helper.formatAmount(1250.5).
        cgst.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
        sgst.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
        igst.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
        cess.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));
    }

    /**
     * Interest, penalty and late fee cells of rows E to G.
     */
    private void setOthers(TextView interest, TextView penalty, TextView fee, String interestAmt, String penaltyAmt, String feeAmt) {
        // Same parsing rules as setTaxes: non-numeric or null text throws, and the listener's
        // catch handles it.
        interest.setText("₹" + Helper.formatAmount(Double.parseDouble(interestAmt)));
        penalty.setText("₹" + Helper.formatAmount(Double.parseDouble(penaltyAmt)));
        fee.setText("₹" + Helper.formatAmount(Double.parseDouble(feeAmt)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the parent attaches the returned view.
        View v = inflater.inflate(R.layout.fragment_gstr9_tgothers15, container, false);
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        // Views must be bound before getGSTROthers15Data runs, since it changes their visibility
        // at once.
        ButterKnife.bind(this, v);

        // The fetch runs every time the view is created, so a page whose view is recreated reloads
        // from the server.
        getGSTROthers15Data();

        // Retry reruns the whole fetch, including the analytics event and the reset of every cell
        // to zero.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTROthers15Data();
            }
        });

        return v;
    }
}
