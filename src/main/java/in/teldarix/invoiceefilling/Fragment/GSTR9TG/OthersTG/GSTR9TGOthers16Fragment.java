/*
 * Loads the table 16 figures (sub-types A, B and C) for the selected company and financial period
 * from a server endpoint and shows them in three rows of amount labels. While a request runs, only
 * the progress wheel is visible. On success the amounts panel appears; on failure an error panel
 * with a message and a retry button appears. getGSTROthers16Data runs from onCreateView once the
 * views are bound, and again on each retry. Tapping a row opens a detail activity, passing that
 * row's heading, table number "16", its sub-type letter and screen "TG".
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.OthersTG;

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

import in.teldarix.invoiceefilling.Activity.GSTR9.Monthly.GSTR9Others16MonthlyActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9TG.GSTR9TGActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9TGOthers16Fragment extends Fragment {

    /**
     * Used as the log tag and as the label passed with analytics events and exception tracking.
     */
    private final String TAG = GSTR9TGOthers16Fragment.class.getSimpleName();

    /**
     * Error panel: shown with btnRetry and a message in list whenever loading fails or the device
     * is offline.
     */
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
    @BindView(R.id.ll_16_a)
    LinearLayout ll_16_a;
    @BindView(R.id.heading_A)
    TextView heading_A;
    @BindView(R.id.taxable_value_A)
    TextView taxable_value_A;
    @BindView(R.id.ll_16_b)
    LinearLayout ll_16_b;
    @BindView(R.id.heading_B)
    TextView heading_B;
    @BindView(R.id.taxable_value_B)
    TextView taxable_value_B;
    @BindView(R.id.cgst_value_B)
    TextView cgst_value_B;
    @BindView(R.id.sgst_value_B)
    TextView sgst_value_B;
    @BindView(R.id.igst_value_B)
    TextView igst_value_B;
    @BindView(R.id.cess_value_B)
    TextView cess_value_B;
    @BindView(R.id.ll_16_c)
    LinearLayout ll_16_c;
    @BindView(R.id.heading_C)
    TextView heading_C;
    @BindView(R.id.taxable_value_C)
    TextView taxable_value_C;
    @BindView(R.id.cgst_value_C)
    TextView cgst_value_C;
    @BindView(R.id.sgst_value_C)
    TextView sgst_value_C;
    @BindView(R.id.igst_value_C)
    TextView igst_value_C;
    @BindView(R.id.cess_value_C)
    TextView cess_value_C;

    /**
     * Host used for crash reports and for starting the detail activity; set in onAttach when the
     * context is an Activity, and again in onCreateView.
     */
    private Activity activity;

    /**
     * Index 0, 1 and 2 belong to sub-types A, B and C and rows ll_16_a, ll_16_b and ll_16_c; the
     * same strings are sent as the "heading" extra.
     */
    private final String[] table16Heading = {"Supplies received from Composition taxpayers",
            "Deemed supply under Section 143",
            "Goods sent on approval basis but not returned"};

    /**
     * Keeps the context only if it is an Activity; otherwise the field stays unset until
     * onCreateView assigns getActivity().
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof Activity) {
            this.activity = (Activity) activity;
        }
    }

    /**
     * Builds the GET URL from shared static values (company GSTIN, company id and the financial
     * period held by GSTR9TGActivity) and switches to the loading state. It then queues the
     * request if online, or shows the no-internet message. The response is handled later in the
     * listeners below, not before this method returns.
     */
    private void getGSTROthers16Data() {

        AppController.getInstance().trackEvent("Get GSTR Others Detail API", getResources().getString(R.string.API), TAG);

        // Uri.Builder encodes each query value, so characters such as spaces in the period are
        // escaped in the final URL.
        Uri.Builder builder = Uri.parse(CommonConstants.GETGSTR9OTHER1516TG).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9TGActivity.FINANCIALPERIODTG)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId);

        String url = builder.build().toString();

        Helper.log(TAG, url);

        // Hides both result panels so a retry never shows stale amounts or an old error next to
        // the wheel.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // If offline, no request is made and the else branch shows the error panel at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    Helper.log(TAG, response);

                    try {

                        // Every row is reset to ₹0 before parsing, so a sub-type missing from the
                        // response shows zero rather than a value left from an earlier load.
                        heading_A.setText(table16Heading[0]);
                        taxable_value_A.setText("₹" + "0");

                        heading_B.setText(table16Heading[1]);
                        taxable_value_B.setText("₹" + "0");
                        cgst_value_B.setText("₹" + "0");
                        sgst_value_B.setText("₹" + "0");
                        igst_value_B.setText("₹" + "0");
                        cess_value_B.setText("₹" + "0");

                        heading_C.setText(table16Heading[2]);
                        taxable_value_C.setText("₹" + "0");
                        cgst_value_C.setText("₹" + "0");
                        sgst_value_C.setText("₹" + "0");
                        igst_value_C.setText("₹" + "0");
                        cess_value_C.setText("₹" + "0");

                        // A body that is not valid JSON, or lacks "Status", throws here and falls
                        // to the catch block's error panel.
                        JSONObject jsonObject = new JSONObject(response);
                        String Status = jsonObject.getString("Status");

                        // The status match ignores case; any other value shows the server-error
                        // message while the amounts panel stays hidden.
                        if (Status.equalsIgnoreCase("Success")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("Table16Detail");

                            // Entries are applied in array order; if a sub-type appears twice, the
                            // later entry's values overwrite the earlier ones.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject json = jsonArray.getJSONObject(j);
                                json.getString("tableNo");
                                String tableSubType = json.getString("tableSubType");
                                String taxableValue = json.getString("taxableValue");
                                String igstAmt = json.getString("igstAmt");
                                String cgstAmt = json.getString("cgstAmt");
                                String sgstAmt = json.getString("sgstAmt");
                                String cessAmt = json.getString("cessAmt");

                                // Map the sub-type letter to its row on screen
                                int val = -1;
                                switch (tableSubType) {
                                    case "A":
                                        val = 0;
                                        break;
                                    case "B":
                                        val = 1;
                                        break;
                                    case "C":
                                        val = 2;
                                        break;
                                }

                                // A sub-type other than "A", "B" or "C" leaves val at -1, matches
                                // no case, and that entry is skipped.
                                switch (val) {
                                    case 0:

                                        heading_A.setText(table16Heading[0]);
                                        // Row A shows only a taxable value. A non-numeric amount
                                        // such as "" makes Double.parseDouble throw
                                        // NumberFormatException, which jumps to the catch block
                                        // and leaves earlier rows partly filled but hidden.
                                        taxable_value_A.setText("₹" + Helper.formatAmount(Double.parseDouble(taxableValue)));

                                        break;
                                    case 1:

                                        // Rows B and C show the taxable value plus four tax
                                        // amounts, each parsed the same way as row A.
                                        heading_B.setText(table16Heading[1]);
                                        taxable_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(taxableValue)));
                                        cgst_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                        sgst_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                        igst_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
                                        cess_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));

                                        break;
                                    case 2:

                                        heading_C.setText(table16Heading[2]);
                                        taxable_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(taxableValue)));
                                        cgst_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                        sgst_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                        igst_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
                                        cess_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));

                                        break;
                                }
                            }
                            // Shown only after the whole array is applied; an empty
                            // "Table16Detail" array still shows the panel, with every amount at
                            // ₹0.
                            full_view.setVisibility(View.VISIBLE);
                        } else {
                            // full_view is still GONE from the loading state, so only the error
                            // panel shows.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHER1516TG + " :" + e);
                        e.printStackTrace();
                        // The amounts panel is hidden again because the failure may have happened
                        // partway through filling the rows.
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on every outcome of onResponse, so the wheel never stays visible
                        // after a reply.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {

                        // Any Volley failure (timeout, HTTP error, auth or parse failure) ends
                        // loading and shows the error panel with retry.
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);

                        // Picks the message by error type; ParseError reuses the network message.
                        // Any other VolleyError subtype leaves list with whatever text it had
                        // before.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A popup also reports the HTTP status code carried by the server's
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
                // Volley calls this when it sends the request, so the headers from AppController
                // go with every attempt, retries included.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // Queued on the shared request queue; results arrive in the listeners above.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // Offline path: wheel off, error panel on with the no-internet message, and no request
            // sent.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Inflates the layout, binds the views, starts the first load, and wires the retry button and
     * the three row clicks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_gstr9_tgothers16, container, false);
        setHasOptionsMenu(true);

        Helper.log(TAG, "onCreateView");
        // Covers the case where onAttach did not receive an Activity, so the click handlers and
        // crash reports have a host.
        activity = getActivity();

        // Must come before getGSTROthers16Data, which writes to the bound views; calling it
        // earlier would hit null fields.
        ButterKnife.bind(this, v);

        // Runs each time the view is created, so recreating the view fetches the data again.
        getGSTROthers16Data();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the whole flow: loading state, connectivity check and a new
                // request.
                getGSTROthers16Data();
            }
        });

        // The extras tell the detail activity which row to show: the row's heading, table "16",
        // its sub-type letter, and "TG" as the screen.
        ll_16_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, GSTR9Others16MonthlyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("heading", table16Heading[0]);
                bundle.putString("tableNo", "16");
                bundle.putString("tableSubType", "A");
                bundle.putString("screen", "TG");
                intent.putExtras(bundle);
                activity.startActivity(intent);

            }
        });

        // Same as row A, but with heading index 1 and sub-type "B".
        ll_16_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, GSTR9Others16MonthlyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("heading", table16Heading[1]);
                bundle.putString("tableNo", "16");
                bundle.putString("tableSubType", "B");
                bundle.putString("screen", "TG");
                intent.putExtras(bundle);
                activity.startActivity(intent);

            }
        });

        // Same as row A, but with heading index 2 and sub-type "C".
        ll_16_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, GSTR9Others16MonthlyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("heading", table16Heading[2]);
                bundle.putString("tableNo", "16");
                bundle.putString("tableSubType", "C");
                bundle.putString("screen", "TG");
                intent.putExtras(bundle);
                activity.startActivity(intent);

            }
        });

        return v;
    }
}
