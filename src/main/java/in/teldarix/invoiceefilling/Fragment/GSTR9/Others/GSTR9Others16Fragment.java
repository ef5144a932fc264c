/*
 * Shows table 16 of the GSTR 9 others section as three rows, A, B and C, each with a heading and
 * rupee amounts: a taxable value, plus CGST, SGST, IGST and cess for B and C. onCreateView binds
 * the views through ButterKnife and then starts one GET request on the shared Volley queue; the
 * retry button repeats that same call. While a request runs only the progress wheel is shown. On
 * success the amounts are filled in and full_view is shown; on any failure the no-connection panel
 * appears with a retry button and a message in list. The query values are read from static fields
 * of CommonConstants and GSTR9Activity, so those must be set before this fragment loads.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Others;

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
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9Activity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9Others16Fragment extends Fragment {
    /**
     * Log tag for every Helper.log call here, also passed to the analytics tracker along with the
     * API event.
     */
    private final String TAG = GSTR9Others16Fragment.class.getSimpleName();
    /**
     * Host activity used for crash reports and the HTTP error-code popup; set in onAttach and
     * again in onCreateView from getActivity().
     */
    private Activity activity;
    /**
     * Error panel, hidden at the start of each load and shown together with btnRetry whenever a
     * load fails.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Message text inside rr_NoConnection, set to one of the error strings chosen for the failure.
     */
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    /**
     * Container of the three table rows; made visible only after a Success response has been fully
     * processed.
     */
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
     * Row titles indexed 0 to 2 for sub-types A, B and C; written into the headings both before
     * parsing and again when a matching row arrives.
     */
    private final String[] table16Heading = new String[]{"Supplies received from Composition taxpayers",
            "Deemed supply under Section 143",
            "Goods sent on approval basis but not returned"};
    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * and take no arguments.
     */
    public GSTR9Others16Fragment() {
    }


    // API call to get the GSTR 9 others table 16 details
    private void getGSTROthers16Data(String gstin, String financialPeriod, String companyId) {
        AppController.getInstance().trackEvent("Get GSTR Others Detail API", getResources().getString(R.string.API), TAG);
        Helper.encodeURL(gstin);
        Helper.encodeURL(financialPeriod);
        Helper.encodeURL(companyId);
        // Query values come from CommonConstants.selectedCompanyGSTIN,
        // GSTR9Activity.FINANCIALPERIOD and CommonConstants.selectedCompanyId, and
        // appendQueryParameter percent-encodes each key and value.
        String url = Uri.parse(CommonConstants.GETGSTR9OTHER1516).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9Activity.FINANCIALPERIOD)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, url);
        // Only the spinner is shown while loading, so a retry hides the previous data or error
        // panel until the new answer arrives.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Initialize a new StringRequest
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // Volley delivers both listeners on the main thread, which is why they can set view
            // text and visibility directly.
            StringRequest stringRequest = new StringRequest(
                    com.android.volley.Request.Method.GET,
                    url,
                    // The third parameter Listener overrides the method onResponse() and passes the response
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // Every field is reset to its heading and ₹0 before parsing, so a
                                // sub-type missing from the response shows zero instead of the
                                // amounts from an earlier load.
                                heading_A.setText(table16Heading[0]);
                                taxable_value_A.setText("₹0");
                                heading_B.setText(table16Heading[1]);
                                taxable_value_B.setText("₹0");
                                cgst_value_B.setText("₹0");
                                sgst_value_B.setText("₹0");
                                igst_value_B.setText("₹0");
                                cess_value_B.setText("₹0");
                                heading_C.setText(table16Heading[2]);
                                taxable_value_C.setText("₹0");
                                cgst_value_C.setText("₹0");
                                sgst_value_C.setText("₹0");
                                igst_value_C.setText("₹0");
                                cess_value_C.setText("₹0");
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws if Status is absent, and the catch block then
                                // shows the server error; any value other than Success, compared
                                // without regard to case, shows the same panel.
                                String status = jsonObject.getString("Status");
                                if (status.equalsIgnoreCase("Success")) {
                                    // Success Response
                                    JSONArray jsonArray = jsonObject.getJSONArray("Table16Detail");
                                    // tableSubType picks the row to fill; unknown sub-types are
                                    // skipped, and if a sub-type appears twice the later entry
                                    // overwrites the earlier one.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject innerObject = jsonArray.getJSONObject(i);
                                        // All seven keys are read with getString, so an entry
                                        // missing any of them, tableNo included, throws and sends
                                        // the whole response to the catch block, even for sub-type
                                        // A, which shows only the taxable value.
                                        innerObject.getString("tableNo");
                                        String tableSubType = innerObject.getString("tableSubType");
                                        String taxable = innerObject.getString("taxableValue");
                                        String igst = innerObject.getString("igstAmt");
                                        String cgst = innerObject.getString("cgstAmt");
                                        String sgst = innerObject.getString("sgstAmt");
                                        String cess = innerObject.getString("cessAmt");
                                        switch (tableSubType) {
                                            case "A":
                                                heading_A.setText(table16Heading[0]);
                                                // Amounts arrive as strings and go through
                                                // Double.parseDouble; a non-numeric value throws
                                                // NumberFormatException and ends in the catch block
                                                // with full_view still hidden.
                                                taxable_value_A.setText("₹" + Helper.formatAmount(Double.parseDouble(taxable)));
                                                break;
                                            case "B":
                                                heading_B.setText(table16Heading[1]);
                                                taxable_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(taxable)));
                                                cgst_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(cgst)));
                                                sgst_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(sgst)));
                                                igst_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(igst)));
                                                cess_value_B.setText("₹" + Helper.formatAmount(Double.parseDouble(cess)));
                                                break;
                                            case "C":
                                                heading_C.setText(table16Heading[2]);
                                                taxable_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(taxable)));
                                                cgst_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(cgst)));
                                                sgst_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(sgst)));
                                                igst_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(igst)));
                                                cess_value_C.setText("₹" + Helper.formatAmount(Double.parseDouble(cess)));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // Shown only after the loop completes, so a failure on any
                                    // entry leaves the table hidden.
                                    full_view.setVisibility(View.VISIBLE);
                                } else {
                                    // Set Up No Connection
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                }
                            } catch (Exception ex) {
                                // Catch the Error
                                Helper.sendCrashReportDetails(activity, ex.getMessage(),
                                        ex.getStackTrace());
                                // An exception keeps full_view hidden and shows the server error
                                // panel; the finally block only hides the wheel.
                                AppController.getInstance().trackException(ex);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHER1516 + " :" + ex);
                                ex.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    },
                    // The final parameter overrides the method onErrorResponse() and passes VolleyError
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Called for transport and HTTP failures; the wheel is hidden and the
                            // retry panel shown before the message is chosen by error type.
                            try {
                                progress_wheel.setVisibility(View.GONE);
                                // Set Up No Connection
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                // A ParseError reuses the network-error text; a VolleyError of any
                                // other subclass leaves list with whatever text it held before.
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // For a ServerError the HTTP status code is also passed to
                                    // Helper.errorCodePopup together with the host activity.
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception ex) {
                                Helper.sendCrashReportDetails(activity, ex.getMessage(),
                                        ex.getStackTrace());
                                AppController.getInstance().trackException(ex);
                                Helper.log(TAG, ex.getMessage());
                            }
                        }
                    }) {
                // Volley asks for these headers when it sends the request, so every call carries
                // whatever AppController.addHeaders builds at that moment.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Add the request to the RequestQueue.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Set Up No Connection
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            // This offline path queues no request, so the wheel is hidden here because no callback
            // will run to hide it.
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Stores the host only when the context is an Activity; onCreateView sets the field again, so
     * it is filled before the first load starts.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Check If activity instance is Activity
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gstr9_others16, container, false);
        // Registers this fragment to receive options-menu callbacks from its host.
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        // set Activity
        activity = getActivity();
        // Bind View with the Butter Knife Library
        ButterKnife.bind(this, view);

        // Listeners and the first load must come after ButterKnife.bind, because before it every
        // bound field is null; a retry goes back through the same loading state as the first call.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTROthers16Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());
            }
        });

        // The load starts on every view creation, so coming back to this fragment after its view
        // was destroyed fetches the data again.
        getGSTROthers16Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());

        ll_16_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        ll_16_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        ll_16_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }
}
