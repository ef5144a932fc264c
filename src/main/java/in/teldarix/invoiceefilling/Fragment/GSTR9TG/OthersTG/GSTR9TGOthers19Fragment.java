/*
 * Fetches one table of GSTR-9 "others" detail over Volley and fills the late fee rows A and B.
 * onCreateView binds the views, wires the retry button and calls getGSTRTGOthers19Data once. That
 * method builds the URL from shared static state: the selected company GSTIN and id in
 * CommonConstants, and the financial period held by GSTR9TGActivity. It then shows the progress
 * wheel, checks connectivity and queues the request. The response callbacks decide which of three
 * states is left on screen: the data view, the no-connection panel with a message, or nothing
 * while loading.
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
 * Shows the late fee rows A and B with their payable and paid amounts. The data is fetched when
 * the view is created, and again each time the retry button is tapped.
 */
public class GSTR9TGOthers19Fragment extends Fragment {

    /**
     * Log tag built from the class name. It is also passed to the analytics event.
     */
    private final String TAG = GSTR9TGOthers19Fragment.class.getSimpleName();
    /**
     * Host activity. It is handed to the crash reporting and error popup helpers, so it must be
     * set before any request finishes.
     */
    private Activity activity;

    /**
     * Panel shown in place of the data on any failure. It carries the message text in list and the
     * retry button.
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
     * Container for the late fee rows. It stays hidden until a successful response has been parsed
     * without error.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;

    /**
     * Row for sub-type A, whose amounts go to cgst_payable and cgst_paid.
     */
    @BindView(R.id.ll_19_a)
    LinearLayout ll_19_a;
    @BindView(R.id.cgst_payable)
    TextView cgst_payable;
    @BindView(R.id.cgst_paid)
    TextView cgst_paid;

    /**
     * Row for sub-type B, whose amounts go to sgst_payable and sgst_paid.
     */
    @BindView(R.id.ll_19_b)
    LinearLayout ll_19_b;
    @BindView(R.id.sgst_payable)
    TextView sgst_payable;
    @BindView(R.id.sgst_paid)
    TextView sgst_paid;

    /**
     * Captures the activity as early as attach time. onCreateView sets it again from getActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gstr9_tgothers19, container, false);

        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");

        activity = getActivity();
        // Must run before any bound field is used. The listener setup and the fetch below all
        // touch bound views.
        ButterKnife.bind(this, rootView);

        // Retry reruns the whole fetch, which resets the visibilities and builds a new request
        // each time.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTRTGOthers19Data();
            }
        });

        // Initial load. It runs on every view creation, so recreating the view fetches again.
        getGSTRTGOthers19Data();

        ll_19_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ll_19_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return rootView;
    }

    /**
     * Resets the screen to the loading state, then either queues a GET request or, when offline,
     * shows the no-internet panel at once. Results arrive later through the Volley listeners
     * below.
     */
    private void getGSTRTGOthers19Data() {

        AppController.getInstance().trackEvent("Get GSTR Others Detail API", getResources().getString(R.string.API), TAG);

        // The three query values are read from static fields at call time. A retry after the
        // company or period changes therefore requests the new values.
        String url = Uri.parse(CommonConstants.GETGSTR9OTHER1516TG).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9TGActivity.FINANCIALPERIODTG)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build()
                .toString();

        Helper.log(TAG, url);

        // Loading state: only the progress wheel is visible until a callback or the offline branch
        // changes it.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Connectivity is tested through a static detector on HomeScreen. Only when it reports a
        // connection is a request created.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The Status comparison ignores case. A missing Status key throws, which
                        // sends control to the catch block.
                        if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {

                            // Every field is read with getString, so a row missing any of these
                            // keys throws a JSONException and the catch below runs. full_view then
                            // stays hidden and the server error panel is shown.
                            JSONArray jsonArray = jsonObject.getJSONArray("Table16Detail");
                            // Each row is checked for all listed keys before its sub-type is
                            // applied. A single incomplete row aborts the whole parse.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                dataObject.getString("tableNo");
                                String tabelsubtype = dataObject.getString("tableSubType");

                                dataObject.getString("taxableValue");
                                dataObject.getString("igstAmt");
                                dataObject.getString("cgstAmt");
                                dataObject.getString("sgstAmt");
                                dataObject.getString("cessAmt");
                                dataObject.getString("interest");
                                dataObject.getString("penalty");
                                dataObject.getString("latefee");

                                // Sub-type A sets both CGST views to ₹0 and B sets both SGST views
                                // to ₹0. Any other sub-type leaves the views unchanged. If a
                                // sub-type repeats, the later row simply writes the same text
                                // again.
                                switch (tabelsubtype) {
                                    case "A":
                                        cgst_payable.setText("\u20b90");
                                        cgst_paid.setText("\u20b90");
                                        break;

                                    case "B":
                                        sgst_payable.setText("\u20b90");
                                        sgst_paid.setText("\u20b90");
                                        break;
                                }
                            }
                            // No rows: show zero for sub-types A and B
                            if (jsonArray.length() == 0) {

                                // k starts at the character code of 'A'. Two passes give "A" and
                                // then "B" (66), so both rows are set to ₹0, just as if the server
                                // had sent one row of each.
                                int k = 65;
                                for (int j = 0; j < 2; j++) {
                                    char ch = (char) k;
                                    String val = Character.toString(ch);

                                    switch (val) {
                                        case "A":
                                            cgst_payable.setText("\u20b90");
                                            cgst_paid.setText("\u20b90");
                                            break;

                                        case "B":
                                            sgst_payable.setText("\u20b90");
                                            sgst_paid.setText("\u20b90");
                                            break;
                                    }
                                    k++;
                                }
                            }

                            // Reached only when every row parsed, so the data view never shows
                            // after a partial parse.
                            full_view.setVisibility(View.VISIBLE);

                        } else {
                            // A reply whose Status is not Success shows the server error message
                            // with the retry button.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                        }
                    } catch (Exception e) {
                        // Any JSON or view exception is reported to crash tracking and analytics.
                        // The panel then shows the server error text.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHER1516TG + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on success, non-success and exception alike, so the wheel never
                        // stays spinning after a response.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        // Hides the wheel and shows the panel with retry for every Volley error
                        // type. Only the message text differs by type.
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        // The first matching subtype picks the message. A VolleyError of none of
                        // these types keeps whatever text list already had.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Passes the HTTP status code to a popup helper. Any exception thrown
                            // in this block is caught below and reported.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A parse failure shows the same network error text as a NetworkError.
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

            // Volley delivers the listener callbacks on the main thread, so the view updates above
            // run on the UI thread.
            AppController.getInstance().addToRequestQueue(strReq);

        } else {
            // Offline path: no request is made, and the no-internet message is shown with retry.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
