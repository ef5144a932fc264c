/*
 * Shows the business details for the selected GSTIN as one screen of the GSTR-9 PAN-wise flow. As
 * soon as the view is created it requests the details from the server, and the retry button
 * repeats the same request. Each request first shows the progress wheel and hides both the content
 * and the error panel, then shows either the content or the error panel with a message and hides
 * the wheel. The GSTIN and company id are read from static fields in CommonConstants and the
 * financial year from a static field of GSTR9PanActivity, so these must hold the wanted values
 * before a request is made.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise;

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

import in.teldarix.invoiceefilling.Activity.GSTR9PanWise.GSTR9PanActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9PanBusinessFragment extends Fragment {
    /**
     * Host activity, passed to crash reports and to the HTTP error popup; set in onAttach and set
     * again in onCreateView.
     */
    private Activity activity;
    /**
     * Serves as the log tag and as the label for tracked events.
     */
    private final String TAG = GSTR9PanBusinessFragment.class.getSimpleName();

    /**
     * Detail views: a response fills only the year, GSTIN and legal name, and the other six are
     * always set to empty text.
     */
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.legal_name)
    TextView legal_name;
    @BindView(R.id.trade_name)
    TextView trade_name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.contact_number)
    TextView contact_number;
    @BindView(R.id.mobile_number)
    TextView mobile_number;
    @BindView(R.id.contact_person_name)
    TextView contact_person_name;
    @BindView(R.id.admin_email)
    TextView admin_email;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; otherwise the field stays as it was until onCreateView
        // sets it from getActivity().
        if (context instanceof Activity) {
            this.activity = (Activity) context;

        }
    }

    /**
     * Error panel with its message text and retry button, the loading wheel and the content
     * container; getBusinessDetails switches between them.
     */
    @BindView(R.id.rr_NoConnection) RelativeLayout rr_NoConnection;
    @BindView(R.id.list) TextView list;
    @BindView(R.id.btnRetry) Button btnRetry;
    @BindView(R.id.progress_wheel) ProgressWheel progress_wheel;
    @BindView(R.id.full_view) LinearLayout full_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_gstr9_pan_business, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        // Binding has to happen before getBusinessDetails, which uses the bound views at once.
        ButterKnife.bind(this, view);

        getBusinessDetails();

        // Retry reruns the whole request, including the reset to the loading state.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBusinessDetails();
            }
        });


        return view;
    }

    private void getBusinessDetails() {
        AppController.getInstance().trackEvent("Get GSTR Business Detail API", getResources().getString(R.string.API), TAG);
        // The base endpoint gets gstin and companyID appended as encoded query parameters.
        String url = Uri.parse(CommonConstants.GETGSTR9BUSINESS).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyID",CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, url);

        // Reset to the loading state so neither old content nor an old error shows next to the
        // wheel.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);


        // Without a connection no request is queued and the no-internet message is shown straight
        // away.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Helper.log(TAG, response);
                            try {

                                // Cleared first so no text from an earlier load survives a
                                // response that fails part way.
                                financial_year.setText("");
                                gstin.setText("");
                                legal_name.setText("");
                                trade_name.setText("");
                                address.setText("");
                                contact_number.setText("");
                                mobile_number.setText("");
                                contact_person_name.setText("");
                                admin_email.setText("");


                                JSONObject mainObject = new JSONObject(response);

                                // Status is compared ignoring case, so "success" also passes. Any
                                // other value shows the server error panel, and a missing Status
                                // key throws into the catch block.
                                if (mainObject.getString("Status").equalsIgnoreCase("Success")) {

                                    JSONArray data = mainObject.getJSONArray("BusinessDetails");

                                    // Each element overwrites the same views, so with three
                                    // entries only the third stays visible. With an empty array
                                    // the fields stay blank, but the content is still shown.
                                    for (int k = 0; k < data.length(); k++) {
                                        JSONObject obj = data.getJSONObject(k);


                                        financial_year.setText(GSTR9PanActivity.FINANCIALPERIODPAN);
                                        // getString throws when a key is absent, which sends the
                                        // whole response to the catch block and shows the error
                                        // panel.
                                        gstin.setText(obj.getString("gstin"));
                                        legal_name.setText(obj.getString("legalNameOfBusiness"));
                                        trade_name.setText("");
                                        address.setText("");
                                        contact_number.setText("");
                                        mobile_number.setText("");
                                        contact_person_name.setText("");
                                        admin_email.setText("");


                                    }



                                    full_view.setVisibility(View.VISIBLE);
                                } else {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                }


                            } catch (Exception e) {
                                // Any parse failure, such as a body that is not JSON or a missing
                                // key, is reported and tracked, then shown as a server error.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9BUSINESS + " :" + e);

                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // Runs after success, failure and exceptions alike, so the wheel
                                // is always hidden once a response arrives.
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
                        // The message is picked by error type. A ParseError reuses the network
                        // error text, and any other VolleyError type leaves the message text as it
                        // was.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Also shows a popup for the HTTP status code taken from the error's
                            // network response.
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
                        Helper.log(TAG,e.getMessage() );

                    }
                }
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }


            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strRequest);
        } else {
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
