/*
 * Shows one GSTR-9 screen with two rows, A and B, each holding a payable and a paid amount, and
 * fills it from a GET request. onCreateView binds the views and starts the fetch, and the retry
 * button starts the same fetch again. Each fetch first shows the progress wheel and hides the
 * content and error panels. It then either queues a Volley request or, when offline, shows the
 * no-internet message at once. The response and error callbacks decide between the content view
 * and the retry panel.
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
import com.android.volley.Request;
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

/**
 * The fields are filled by ButterKnife in onCreateView, so none of them can be used before that
 * bind call.
 */
public class GSTR9Others19Fragment extends Fragment {

    /**
     * This is the log tag and also the label passed to the event tracker and the crash reporting.
     */
    private final String TAG = GSTR9Others19Fragment.class.getSimpleName();
    /**
     * Set here and again in onCreateView. It is the context for crash reports and for the HTTP
     * status popup.
     */
    private Activity activity;

    /**
     * The error panel. Every failure path shows it together with btnRetry and puts the reason into
     * the list text view.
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
     * Holds the two data rows. It is made visible only after a response whose Status is Success.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;

    @BindView(R.id.ll_19_a)
    LinearLayout ll_19_a;

    @BindView(R.id.cgst_payable)
    TextView cgst_payable;

    @BindView(R.id.cgst_paid)
    TextView cgst_paid;

    @BindView(R.id.ll_19_b)
    LinearLayout ll_19_b;

    @BindView(R.id.sgst_payable)
    TextView sgst_payable;

    @BindView(R.id.sgst_paid)
    TextView sgst_paid;

    /**
     * A public no-argument constructor lets the framework recreate the fragment after a
     * configuration change or process death.
     */
    public GSTR9Others19Fragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach may receive a Context that is not an Activity. In that case the field keeps its
        // old value until onCreateView assigns getActivity().
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gstr9_others19, container, false);

        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");

        activity = getActivity();

        // Binding must come before the fetch below, because the fetch sets the visibility of the
        // bound views straight away.
        ButterKnife.bind(this, rootView);

        getGSTROthers19Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());

        ll_19_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ll_19_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying calls the same fetch, which hides the error panel again and shows the
                // progress wheel before the new request starts.
                getGSTROthers19Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());
            }
        });

        return rootView;
    }

    /**
     * Builds the request URL, resets the panels and then, depending on connectivity, queues the
     * request or reports that there is no internet. The UI is updated only later, in the
     * callbacks.
     */
    private void getGSTROthers19Data(String gstin, String financialPeriod, String companyID) {
        AppController.getInstance().trackEvent("Get GSTR Others Detail API", getResources().getString(R.string.API), TAG);

        Helper.encodeURL(gstin);
        Helper.encodeURL(financialPeriod);
        Helper.encodeURL(companyID);

        // Uri.Builder percent-encodes each appended query value. The three values come from the
        // static fields named here.
        String encodedURL = Uri.parse(CommonConstants.GETGSTR9OTHER1516).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9Activity.FINANCIALPERIOD)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();

        Helper.log(TAG, encodedURL);

        // Starting in this loading state means a later Success shows only full_view, while every
        // failure path shows only rr_NoConnection.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // When there is no connection, no request is created and the error panel shows the
        // noInternet text.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, encodedURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Helper.log(TAG, response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws if Status is absent, and the catch below then
                                // shows the server-error panel.
                                String Status = jsonObject.getString("Status");

                                // The comparison ignores case, so "SUCCESS" and "success" both
                                // count as success. Any other value shows the server-error panel.
                                if (Status.equalsIgnoreCase("Success")) {

                                    // getJSONArray and getString throw when a key is missing or
                                    // not convertible. The catch then reports it and shows the
                                    // retry panel with the server-error text.
                                    JSONArray Table16Detail = jsonObject.getJSONArray("Table16Detail");


                                    // The rows are handled in array order. If several rows share a
                                    // subtype, the last one sets that row's text.
                                    for (int i = 0; i < Table16Detail.length(); i++) {
                                        JSONObject Detail = Table16Detail.getJSONObject(i);
                                        String tableNo = Detail.getString("tableNo");
                                        String tableSubType = Detail.getString("tableSubType");
                                        String taxableValue = Detail.getString("taxableValue");

                                        String igstAmt = Detail.getString("igstAmt");
                                        String cgstAmt = Detail.getString("cgstAmt");
                                        String sgstAmt = Detail.getString("sgstAmt");
                                        String cessAmt = Detail.getString("cessAmt");
                                        String interest = Detail.getString("interest");
                                        String penalty = Detail.getString("penalty");
                                        String latefee = Detail.getString("latefee");

                                        // A String switch compares with equals, so only the exact
                                        // values "A" and "B" reach a case. Any other subtype
                                        // leaves both rows untouched.
                                        switch (tableSubType) {
                                            case "A":
                                                cgst_payable.setText("₹" + 0);
                                                cgst_paid.setText("₹" + 0);
                                                break;

                                            case "B":
                                                sgst_payable.setText("₹" + 0);
                                                sgst_paid.setText("₹" + 0);
                                                break;
                                        }
                                    }

                                    if (Table16Detail.length() < 0) {

                                        // The char counter steps through 'A' and then 'B' over two
                                        // passes. For example, i=0 gives "A" and the cgst pair,
                                        // and i=1 gives "B" and the sgst pair.
                                        char iglaba = 'A';

                                        for (int i = 0; i < 2; i++)
                                        {
                                            String data = Character.toString(iglaba);

                                            switch (data)
                                            {
                                                case "A":
                                                    cgst_payable.setText("₹" + 0);
                                                    cgst_paid.setText("₹" + 0);
                                                    break;

                                                case "B":
                                                    sgst_payable.setText("₹" + 0);
                                                    sgst_paid.setText("₹" + 0);
                                                    break;
                                            }

                                            iglaba++;
                                        }
                                    }

                                    // Reached only if every row parsed without throwing, so a bad
                                    // row anywhere leaves the content hidden.
                                    full_view.setVisibility(View.VISIBLE);


                                } else {
                                    // full_view is still GONE from the loading step, so only the
                                    // retry panel appears.
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                }

                            } catch (Exception e) {
                                // Any exception thrown while parsing or setting text ends up here,
                                // gets logged and tracked, and switches the screen to the retry
                                // panel.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHER1516 + " :" + e);
                                e.printStackTrace();
                                full_view.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(R.string.serverError);
                            } finally {
                                // The finally block hides the wheel on the success, non-success
                                // and exception paths of onResponse alike.
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        // The panel is shown before the error type is checked, so every error
                        // offers a retry even when no message branch matches.
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);

                        // ParseError shows the same networkError text as NetworkError. An error
                        // type that matches no branch leaves the message as it was.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // networkResponse carries the HTTP status for a ServerError. Any
                            // exception here falls to the catch below.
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
                // Volley calls getHeaders when it builds the request, so each attempt carries the
                // headers from AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // Volley delivers both callbacks on the main thread, which is why they can change
            // views directly.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // The offline branch skips the request, so it hides the wheel itself instead of
            // relying on a callback.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }


}
