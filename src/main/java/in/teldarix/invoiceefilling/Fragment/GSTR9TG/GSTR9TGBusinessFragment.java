/*
 * Loads the business details of the company selected in CommonConstants and shows them on one
 * screen. onCreateView binds the views and then calls getBusinessDetails, which sends a Volley GET
 * request whose JSON reply fills the text fields. The layout has three panels, and each finished
 * path leaves one showing: the progress wheel while a request runs, full_view on success, or
 * rr_NoConnection with a message and a retry button on any failure. The retry button calls
 * getBusinessDetails again, and that call resets the panels before each new request.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG;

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

import in.teldarix.invoiceefilling.Activity.GSTR9PanWise.GSTR9PanActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9TG.GSTR9TGActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9TGBusinessFragment extends Fragment {
    @BindView(R.id.contact_person_name)
    TextView contact_person_name;
    @BindView(R.id.mobile_number)
    TextView mobile_number;
    @BindView(R.id.admin_email)
    TextView admin_email;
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
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Holds the failure message inside rr_NoConnection, and each error path picks a string
     * resource for it.
     */
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Context passed to the crash reporter and the error-code popup. onAttach sets it, and
     * onCreateView sets it again from getActivity().
     */
    private Activity activity;
    /**
     * Used as the log tag and as the label on analytics events.
     */
    private final String TAG = GSTR9TGBusinessFragment.class.getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept. Any other kind leaves activity as it was until
        // onCreateView assigns it.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gstr9_tgbusiness, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        // Binding has to happen before getBusinessDetails and before the retry listener is set,
        // because both use bound fields that stay null until this call.
        ButterKnife.bind(this, rootView);
        getBusinessDetails();
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBusinessDetails();
            }
        });
        return rootView;
    }

    /**
     * Requests the business details for CommonConstants.selectedCompanyGSTIN and
     * selectedCompanyId, passed as "gstin" and "companyID" query parameters. Every outcome hides
     * the progress wheel and shows either full_view or the error panel.
     */
    private void getBusinessDetails() {
        AppController.getInstance().trackEvent("Get GSTR Business Detail API", getResources().getString(R.string.API), TAG);
        // Uri.Builder encodes the values. With a GSTIN of X1 and an id of 5, the request goes to
        // the GETGSTR9BUSINESS address with ?gstin=X1&companyID=5 added.
        Uri uri = Uri.parse(CommonConstants.GETGSTR9BUSINESS).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build();
        String file = uri.toString();

        Helper.log(TAG, file);

        // Putting the screen into the loading state first means a retry hides an earlier error
        // panel or an earlier result while the new request runs.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // When offline, no request is queued and the no-internet message appears at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            String FINANCIAL_YEAR = GSTR9PanActivity.FINANCIALPERIODPAN;
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    file, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    Helper.log(TAG, response);

                    try {
                        // The fields are blanked before parsing, so a non-success or unreadable
                        // reply never leaves values from an earlier load on screen.
                        financial_year.setText("");
                        gstin.setText("");
                        legal_name.setText("");
                        trade_name.setText("");
                        address.setText("");
                        contact_number.setText("");
                        mobile_number.setText("");
                        contact_person_name.setText("");
                        admin_email.setText("");

                        JSONObject jsonObj = new JSONObject(response);
                        // A missing "Status" or "BusinessDetails" key throws and goes to the
                        // catch. Then the progress wheel is hidden and the error panel is shown.
                        String status = jsonObj.getString("Status");
                        // The comparison ignores case, so "success" or "SUCCESS" also passes. Any
                        // other value shows the server-error panel.
                        if (status.equalsIgnoreCase("Success")) {
                            JSONArray businessDetails = jsonObj.getJSONArray("BusinessDetails");
                            // looping through All gstin
                            for (int i = 0; i < businessDetails.length(); i++) {
                                // Every pass writes to the same views, so with two entries the
                                // second entry's gstin and legal name are the ones left showing.
                                // With an empty array the fields stay blank, but full_view is
                                // still made visible.
                                JSONObject c = businessDetails.getJSONObject(i);
                                financial_year.setText(GSTR9TGActivity.FINANCIALPERIODTG);
                                gstin.setText(c.getString("gstin"));
                                legal_name.setText(c.getString("legalNameOfBusiness"));
                                // Only gstin and legalNameOfBusiness are read from each entry, and
                                // every other field is set blank.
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
                        // This catch covers JSON errors and any other failure while the views are
                        // being filled. It reports the crash, logs the exception and shows the
                        // server-error panel with the retry button.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9BUSINESS + " :" + e);
                        e.printStackTrace();
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on every path, so the wheel is hidden after success, after a
                        // non-success status and after an exception alike.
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
                        // Each listed VolleyError type gets its own message. ParseError reuses the
                        // network message, and a type that is not listed leaves list with whatever
                        // text it already had.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Only ServerError passes the HTTP status code on to the popup helper.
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

                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // full_view was already hidden when the loading state was set, so only the wheel and
            // the error panel need changing here.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

}
