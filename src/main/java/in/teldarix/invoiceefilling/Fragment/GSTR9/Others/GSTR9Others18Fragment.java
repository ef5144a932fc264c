/*
 * Fetches the Table18Detail rows from the GETGSTR9OTHER1718 endpoint, the one the table 17 screen
 * also uses, and lists them in a RecyclerView. onCreateView binds the views, registers Retry,
 * attaches an adapter over an empty list and starts the first load. getGSTROthers18Data sets a
 * loading state and either queues a Volley GET or, when offline, shows the message panel directly.
 * On response it rebuilds the row list and adapter, or shows a no-data or server-error message; on
 * a Volley error it maps the error type to a message.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Others;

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

import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9Activity;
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

public class GSTR9Others18Fragment extends Fragment {

    /**
     * Rebuilt after each non-empty load, since onResponse points gstrOthers18List at a new list
     * that the first adapter never sees.
     */
    private GSTR9Others1718Adapter adapter;
    /**
     * Host activity, used by the callbacks as the adapter context and for crash reports and error
     * popups; set both in onAttach and onCreateView.
     */
    private Activity activity;
    private final String TAG = GSTR9Others18Fragment.class.getSimpleName();


    /**
     * Empty until the first Success response; each response assigns a fresh ArrayList here before
     * parsing.
     */
    private ArrayList<GSTR9Details> gstrOthers18List = new ArrayList<>();

    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    /**
     * Shared panel for offline, error and no-data states; its text lives in the TextView named
     * list.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rv_gstr9_18)
    RecyclerView rv_gstr9_18;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstr9_others18, container, false);

        setHasOptionsMenu(true);
        activity = getActivity();
        // The Retry listener and RecyclerView setup below need the bound fields, so binding comes
        // first.
        ButterKnife.bind(this, view);

        // Registered before the first load, so Retry works as soon as the panel can appear.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTROthers18Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_18.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size;
        // nested scrolling is turned off for this list.
        rv_gstr9_18.setHasFixedSize(true);
        rv_gstr9_18.setNestedScrollingEnabled(false);

        // The "18" and "PAN" arguments are repeated when onResponse builds the replacement
        // adapter.
        adapter = new GSTR9Others1718Adapter(activity, gstrOthers18List,"18","PAN");
        rv_gstr9_18.setAdapter(adapter);

        // Each view creation starts a new load, so a recreated view fetches again.
        getGSTROthers18Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    /**
     * Queues one asynchronous request and returns; the visible result is set later by the
     * callbacks. Several Retry taps queue several requests, and each arriving callback rewrites
     * the views.
     */
    private void getGSTROthers18Data(final String gstin, final String financialPeriod, final String companyID) {
        AppController.getInstance().trackEvent("Get GSTR Others Detail API", getResources().getString(R.string.API), TAG);
        Helper.encodeURL(gstin);
        Helper.encodeURL(financialPeriod);
        Helper.encodeURL(companyID);

        // The query values are CommonConstants.selectedCompanyGSTIN, GSTR9Activity.FINANCIALPERIOD
        // and CommonConstants.selectedCompanyId, each percent-encoded by appendQueryParameter.
        String GETGSTROTHER = Uri.parse(CommonConstants.GETGSTR9OTHER1718).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9Activity.FINANCIALPERIOD)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();

        Helper.log(TAG, GETGSTROTHER);

        // Loading state: spinner shown, table wrapper and panel hidden, Retry made visible so that
        // any later reveal of the panel already offers it.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rv_gstr9_18.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // Since the spinner is already on, the offline branch below has to hide it again.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest request = new StringRequest(Request.Method.GET, GETGSTROTHER,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {

                                // Fresh list before parsing, so a failed parse leaves the adapter
                                // still showing the rows from the previous load.
                                gstrOthers18List = new ArrayList<>();
                                JSONObject jsonResponse = new JSONObject(response);

                                // A missing Status key throws JSONException and ends in the catch;
                                // equalsIgnoreCase accepts any capitalization of Success.
                                String status = jsonResponse.getString("Status");

                                if (status.equalsIgnoreCase("Success")) {

                                    // A missing Table18Detail array or any row lacking one of the
                                    // ten keys throws into the catch, dropping the rows parsed so
                                    // far.
                                    JSONArray jsonArray = jsonResponse.getJSONArray("Table18Detail");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String tableNo = jsonObject.getString("tableNo");
                                        String hsnCode = jsonObject.getString("hsnCode");
                                        String unit = jsonObject.getString("unit");
                                        String qty = jsonObject.getString("qty");
                                        // This parser reads taxableValue, while the table 17
                                        // parser reads taxabaleValue.
                                        String taxableValue = jsonObject.getString("taxableValue");
                                        String rate = jsonObject.getString("rate");
                                        String cgstAmt = jsonObject.getString("cgstAmt");
                                        String sgstAmt = jsonObject.getString("sgstAmt");
                                        String igstAmt = jsonObject.getString("igstAmt");
                                        String cessAmt = jsonObject.getString("cessAmt");

                                        // All ten values are kept as text; getString converts JSON
                                        // numbers to strings, so a rate of 18 arrives as "18".
                                        GSTR9Details details = new GSTR9Details(tableNo,hsnCode,unit,qty,taxableValue,rate,cgstAmt,
                                                sgstAmt,igstAmt,cessAmt);

                                        gstrOthers18List.add(details);
                                    }
                                    // An empty array under Success shows No Data Available with
                                    // Retry hidden and the RecyclerView hidden.
                                    if (gstrOthers18List.isEmpty()) {
                                        rr_NoConnection.setVisibility(View.VISIBLE);
                                        btnRetry.setVisibility(View.GONE);
                                        list.setText("No Data Available");
                                        rv_gstr9_18.setVisibility(View.GONE);
                                    } else {
                                        // The replacement adapter takes the new list; reusing the
                                        // old adapter would keep showing the list passed in
                                        // onCreateView.
                                        adapter = new GSTR9Others1718Adapter(activity, gstrOthers18List,"18","PAN");
                                        rv_gstr9_18.setAdapter(adapter);
                                        full_view.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Any other Status shows the server-error text, with Retry
                                    // still visible from the loading state.
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHER1718 + " :" + e);
                                e.printStackTrace();
                                // Resets the table wrapper and Retry explicitly, so a parse
                                // failure always leaves the error panel with Retry and no table.
                                full_view.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(R.string.serverError);
                            } finally {
                                // Hides the spinner on success, on non-Success status and on any
                                // exception in parsing.
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {

                                // Switched first so the spinner and panel are already right even
                                // if the code below throws.
                                progress_wheel.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);

                                // NoConnectionError extends NetworkError in Volley and gets the
                                // same text; a VolleyError of any type not listed leaves the
                                // previous panel text.
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // The popup takes the HTTP status from networkResponse; an
                                    // exception here is caught below and only reported and logged.
                                    Helper.errorCodePopup(activity,error.networkResponse.statusCode);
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
            // Callbacks come back on the main thread through the shared queue, after this method
            // has returned.
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // No network: nothing is sent, the spinner is cleared and the panel shows the
            // noInternet text with Retry.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
