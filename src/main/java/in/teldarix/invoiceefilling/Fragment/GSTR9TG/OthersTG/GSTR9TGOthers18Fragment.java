/*
 * Loads table 18 rows of the GSTR9 TG others section from the server and lists them. onCreateView
 * builds the list and starts getGSTRTGOthers18Data, and the Retry button calls that method again.
 * Each call resets the progress, content and error views, then sends a GET request with headers
 * added. The callbacks either rebuild the list and its adapter or show an error panel whose text
 * says why. The list, adapter and views are fields shared by the request setup and both callbacks.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.OthersTG;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import in.teldarix.invoiceefilling.Adapter.GSTR9Others1718Adapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the table 18 rows of the GSTR9 TG others section in a RecyclerView. Data is loaded
 * from the server each time the view is created, and an error panel covers empty, failed and
 * offline loads.
 */
public class GSTR9TGOthers18Fragment extends Fragment {
    /**
     * Used as the log tag and as the label passed to analytics tracking for every call.
     */
    private final String TAG = GSTR9TGOthers18Fragment.class.getSimpleName();
    @BindView(R.id.rv_gstr9_tg18)
    RecyclerView rv_gstr9_tg18;
    private Activity activity;
    /**
     * Replaced by a new list on each successful response, so each adapter stays bound to the list
     * it was built with.
     */
    private ArrayList<GSTR9Details> gstrTGOthers18List = new ArrayList<>();
    private GSTR9Others1718Adapter adapter;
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

    public GSTR9TGOthers18Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    //method called after created
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_gstr9_tgothers18, container, false);
        // Lets the hosting activity's options menu callbacks reach this fragment.
        setHasOptionsMenu(true);
        // Overwrites the context stored in onAttach with the hosting activity. It is needed before
        // the layout manager and adapter are built below.
        activity = getActivity();
        ButterKnife.bind(this, v);
        // Retry repeats the whole load, including the reset of all panels to the loading state.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTRTGOthers18Data();
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_tg18.setLayoutManager(mLayoutManager);
        rv_gstr9_tg18.setHasFixedSize(true);
        // Lets the list scroll together with an outer scrolling parent rather than on its own.
        rv_gstr9_tg18.setNestedScrollingEnabled(false);

        // The first adapter wraps the still empty list, so nothing shows until a response arrives.
        // The arguments "18" and "TG" pick the table and section the adapter renders.
        adapter = new GSTR9Others1718Adapter(activity, gstrTGOthers18List, "18", "TG");
        rv_gstr9_tg18.setAdapter(adapter);

        // Runs every time the view is created, so returning to this fragment fetches fresh data.
        getGSTRTGOthers18Data();

        return v;
    }


    //get other GSTR9 18 data
    private void getGSTRTGOthers18Data() {
        // Tracking the API call
        AppController.getInstance().trackEvent("Get GSTR Others Detail API", getResources().getString(R.string.API), TAG);
        // Uri.Builder URL-encodes each value. The result is the base URL with
        // ?gstin=...&financialPeriod=...&companyID=... taken from the current global selections.
        String finalPostData = Uri.parse(CommonConstants.GETGSTR9OTHER1718TG).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9TGActivity.FINANCIALPERIODTG)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();

        Helper.log(TAG, finalPostData);
        // Resets to the loading state before any outcome is known. Retry is made visible here, so
        // only the empty-data branch later hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rv_gstr9_tg18.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        // When offline, no request is made and the else branch at the end shows the no-internet
        // panel at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    finalPostData, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A fresh list per response keeps a retry from appending rows to an
                        // earlier result.
                        gstrTGOthers18List = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        // The status check ignores case. A response without a "Status" key throws
                        // and lands in the catch block.
                        if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {

                            // Every key read from an entry is required. A single missing key
                            // throws, so no rows are shown and the error panel shows the server
                            // error text.
                            JSONArray jsonArray = jsonObject.getJSONArray("Table18Detail");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject hsObj = jsonArray.getJSONObject(i);
                                String tableNo = hsObj.getString("tableNo");
                                String hsnCode = hsObj.getString("hsnCode");
                                String unit = hsObj.getString("unit");
                                String qty = hsObj.getString("qty");
                                String taxbaleValue = hsObj.getString("taxableValue");
                                String rate = hsObj.getString("rate");
                                String cgstAmt = hsObj.getString("cgstAmt");
                                String sgstAmt = hsObj.getString("sgstAmt");
                                String igstAmt = hsObj.getString("igstAmt");
                                String cessAmt = hsObj.getString("cessAmt");

                                // The ten string fields are passed in the order read. Values are
                                // kept as the server's text, with no number parsing.
                                GSTR9Details gstr9 = new GSTR9Details(tableNo, hsnCode, unit, qty, taxbaleValue, rate, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                gstrTGOthers18List.add(gstr9);
                            }
                            // A success with zero rows shows "No Data Available", hides the list
                            // and hides Retry.
                            if (gstrTGOthers18List.isEmpty()) {
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.GONE);
                                list.setText("No Data Available");
                                rv_gstr9_tg18.setVisibility(View.GONE);
                            } else {
                                //gstr 9 data render
                                adapter = new GSTR9Others1718Adapter(activity, gstrTGOthers18List, "18", "TG");
                                rv_gstr9_tg18.setAdapter(adapter);

                                full_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A status other than success shows the server error text. Retry stays
                            // visible from the reset before the request.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                        }

                    } catch (Exception e) {
                        // Parse failures are reported and tracked. Rows parsed before the failure
                        // are not shown because the adapter is not replaced.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);

                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHER1718TG + " :" + e);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        e.printStackTrace();
                    } finally {
                        // Hides the spinner on every path of the success callback, including the
                        // catch.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Each known Volley error type gets its own message, and ParseError reuses the
                    // network message. Any other VolleyError subclass leaves the text unchanged.
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Also shows a popup for the HTTP status code of the failed response.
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
                        // Exceptions raised while showing the error state are reported and
                        // tracked, not rethrown.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);

                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {

                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Volley asks for headers when it sends the request, so each attempt gets the
                    // headers AppController builds at that time.
                    return AppController.addHeaders();
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // The offline panel keeps Retry visible, so the user can try again once connected.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
