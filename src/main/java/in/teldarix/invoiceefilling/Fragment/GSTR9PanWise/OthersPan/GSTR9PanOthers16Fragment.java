/*
 * Fetches one company's Table 16 figures for the chosen financial period over HTTP GET and shows
 * them in three sections, A, B and C. Tapping a section opens a monthly breakdown screen.
 * onCreateView binds the views, starts the fetch and wires the retry button and the three section
 * rows. The fetch switches the screen between a progress wheel, the data view and an error panel.
 * The request reads shared static state: the company GSTIN and ID from CommonConstants and the
 * period from GSTR9PanActivity, so these must be set before the view is created.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.OthersPan;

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
import in.teldarix.invoiceefilling.Activity.GSTR9PanWise.GSTR9PanActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9PanOthers16Fragment extends Fragment {

    /**
     * Log tag for every Helper.log call, also passed as the label of the analytics event.
     */
    private final String TAG = GSTR9PanOthers16Fragment.class.getSimpleName();

    /**
     * Section titles at indexes 0 to 2, for sub-types A, B and C. The same index feeds both the
     * on-screen heading and the "heading" extra sent to the monthly screen, so this order must
     * match the switch cases and the click handlers.
     */
    private final String[] table16Heading= {
            "Supplies received from Composition taxpayers",
            "Deemed supply under Section 143",
            "Goods sent on approval basis but not returned",
    };

    /**
     * Error panel, shown with its retry button when there is no connection, when the request fails
     * or when the response cannot be used; list holds its message text.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    /**
     * Holds all three sections. It is hidden while loading and on every failure, and shown only
     * after a "Success" response has been fully parsed.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;


    /**
     * Section A shows only a taxable value, while B and C also show CGST, SGST, IGST and cess.
     */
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
     * Host activity, used as the Context for starting the monthly screen and for crash reporting.
     * Set in onAttach and set again from getActivity() in onCreateView.
     */
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the Context is not an Activity, the field keeps its old value until onCreateView
        // assigns getActivity().
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_gstr9_pan_others16, container, false);

        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        // Binding must come before getGSTROthers16Data, which reads the bound views; otherwise
        // those fields would still be null and the first access would throw NullPointerException.
        ButterKnife.bind(this, view);

        // The fetch runs on every view creation, so the data is reloaded each time the view is
        // recreated.
        getGSTROthers16Data();

        // Retry reruns the whole fetch, which resets the panels and the figures itself, so nothing
        // needs clearing here.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTROthers16Data();
            }
        });

        // All three rows open the same monthly screen with the extras tableNo "16" and screen
        // "PAN". tableSubType and heading pick the section: tapping B sends "B" and
        // table16Heading[1].
        ll_16_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GSTR9Others16MonthlyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("heading", table16Heading[0]);
                bundle.putString("tableNo", "16");
                bundle.putString("tableSubType", "A");
                bundle.putString("screen", "PAN");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        ll_16_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GSTR9Others16MonthlyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("heading", table16Heading[1]);
                bundle.putString("tableNo", "16");
                bundle.putString("tableSubType", "B");
                bundle.putString("screen", "PAN");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        ll_16_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GSTR9Others16MonthlyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("heading", table16Heading[2]);
                bundle.putString("tableNo", "16");
                bundle.putString("tableSubType", "C");
                bundle.putString("screen", "PAN");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        return view;

    }

    //fetch Table 16 details from server
    private void getGSTROthers16Data(){
        // Records an analytics event, builds the URL and shows only the progress wheel. It then
        // either queues a Volley request or, when offline, shows the no-internet message at once.
        // Volley runs both listeners on the main thread, so they can update views directly.
        AppController.getInstance().trackEvent("Get GSTR Others Detail API", getResources().getString(R.string.API), TAG);

        // Uri.Builder encodes each appended value, giving
        // base?gstin=…&financialPeriod=…&companyID=…. The values come from the shared static
        // fields at the moment of the call.
        String pendingITCURL = Uri.parse(CommonConstants.GETGSTR9OTHER1516PAN).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9PanActivity.FINANCIALPERIODPAN)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, pendingITCURL);

        // Display Progress Wheel
        progress_wheel.setVisibility(View.VISIBLE);
        // Hide the error panel and the data view left from an earlier attempt, so a retry starts
        // from the loading state alone.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Connectivity is checked before queuing. When offline, no request is made and the else
        // branch hides the wheel.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, pendingITCURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);

                    try {
                        // Every figure is first reset to ₹0, so a sub-type missing from the
                        // response never shows a value left from an earlier load. For example, a
                        // response with only an "A" entry leaves B and C at ₹0.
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

                        JSONObject response_Object = new JSONObject(response);
                        // getString throws if "Status" is missing. The catch then shows the
                        // error panel with retry, and finally removes the wheel.
                        if (response_Object.getString("Status").equalsIgnoreCase("Success")) {
                            JSONArray table16DetailArray = response_Object.getJSONArray("Table16Detail");
                            // Each array entry updates one section, chosen by tableSubType. A
                            // sub-type other than A, B or C matches no case and is ignored. A
                            // repeated sub-type overwrites the values of the earlier entry. An
                            // empty array leaves every figure at zero and still shows the view.
                            for (int i = 0; i < table16DetailArray.length(); i++) {
                                JSONObject table16DetailObject = table16DetailArray.getJSONObject(i);

                                // The value is thrown away, but getString still throws
                                // JSONException when the key is missing, and the whole response
                                // then goes to the error panel.
                                table16DetailObject.getString("tableNo");
                                String tableSubType = table16DetailObject.getString("tableSubType");

                                // All five amounts are read for every entry, even A, which uses
                                // only taxableValue. So a missing cgstAmt on an A entry still
                                // fails the parse.
                                String taxableValue = table16DetailObject.getString("taxableValue");
                                String igstAmt = table16DetailObject.getString("igstAmt");
                                String cgstAmt = table16DetailObject.getString("cgstAmt");
                                String sgstAmt = table16DetailObject.getString("sgstAmt");
                                String cessAmt = table16DetailObject.getString("cessAmt");


                                switch (tableSubType) {
                                    case "A":
                                        heading_A.setText(table16Heading[0]);
                                        // Amounts arrive as strings and are parsed to double
                                        // before formatting. A non-numeric value throws
                                        // NumberFormatException, which the catch below handles
                                        // like a JSON error.
                                        taxable_value_A.setText("₹"+ Helper.formatAmount(Double.parseDouble(taxableValue)));
                                        break;
                                    case "B":
                                        heading_B.setText(table16Heading[1]);
                                        taxable_value_B.setText("₹"+ Helper.formatAmount(Double.parseDouble(taxableValue)));
                                        cgst_value_B.setText("₹"+ Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                        sgst_value_B.setText("₹"+ Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                        igst_value_B.setText("₹"+ Helper.formatAmount(Double.parseDouble(igstAmt)));
                                        cess_value_B.setText("₹"+ Helper.formatAmount(Double.parseDouble(cessAmt)));
                                        break;

                                    case "C":
                                        heading_C.setText(table16Heading[2]);
                                        taxable_value_C.setText("₹"+ Helper.formatAmount(Double.parseDouble(taxableValue)));
                                        cgst_value_C.setText("₹"+ Helper.formatAmount(Double.parseDouble(cgstAmt)));
                                        sgst_value_C.setText("₹"+ Helper.formatAmount(Double.parseDouble(sgstAmt)));
                                        igst_value_C.setText("₹"+ Helper.formatAmount(Double.parseDouble(igstAmt)));
                                        cess_value_C.setText("₹"+ Helper.formatAmount(Double.parseDouble(cessAmt)));
                                        break;
                                }
                            }

                            // Shown only after the loop. If a later entry fails to parse, the view
                            // stays hidden even though some fields were already set.
                            full_view.setVisibility(View.VISIBLE);

                        } else {
                            // A "Status" present but not equal to "Success" (case ignored) gets
                            // the same server-error panel as a parse failure.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                        }
                    } catch (Exception e) {
                        // Any parse or number failure is sent to crash reporting and analytics
                        // before the server-error panel is shown.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHER1516TG + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on every path through onResponse, whether the status is success,
                        // non-success or an exception, so the wheel never stays spinning after a
                        // response.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The wheel is hidden and the panel shown before the message is chosen. An
                    // error type that matches none of the branches still shows the panel, with
                    // whatever text list already held. ParseError reuses the network message.
                    // ServerError also shows a popup keyed by the HTTP status code.
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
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
                        // An exception while showing the error is logged and reported rather than
                        // rethrown, and the visibility already set above stays in place.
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
            // Added to the app-wide queue. This call returns at once, and the wheel stays visible
            // until one of the listeners runs.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

}
