/*
 * Shows the rows of GSTR-9 table 5 (turnover on which no tax is payable) in a RecyclerView. The
 * fragment first shows the list passed in its arguments. It then requests fresh data each time its
 * view is created or Retry is tapped. getGSTRTurnover5Data merges the response with the shared
 * master list DynamicMenuActivity.gstr5DataList, giving one row per master entry in master order.
 * getValueObject copies the heading, description and URL from the master entry onto each row.
 * Three views, the progress wheel, full_view and rr_NoConnection, take turns to show loading,
 * content or an error message.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Turnover;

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

import in.teldarix.invoiceefilling.Activity.DynamicMenuActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9Activity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.GSTR9TurnoverAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9Turnover5Fragment extends Fragment {

    private final String TAG = GSTR9Turnover5Fragment.class.getSimpleName();
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Holds the message text; every path that shows rr_NoConnection sets this text first.
     */
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.govt)
    TextView govt;
    @BindView(R.id.rv_gstr9_5)
    RecyclerView rv_gstr9_5;
    private Activity activity;
    /**
     * Starts as an empty list and is replaced from the arguments in onCreate. Each successful
     * response replaces it with a new list, and the adapter is then rebuilt instead of being
     * notified.
     */
    private ArrayList<GSTR9Details> gstrTurnover5List = new ArrayList<>();
    /**
     * Fourteen letters, A to N, in the same order as the fourteen labels in rowDescriptions, so
     * the same index in each array refers to the same row.
     */
    String rowLetters[] = new String[]{"A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N"};

    String rowDescriptions[] = new String[]{"Zero rated supply (Export) without payment of tax",
            "Supply to SEZs without payment of tax",
            "Supplies on which tax is to be paid by the recepient on reverse charge basis",
            "Exempted",
            "Nil Rated",
            "Non-GST supply",
            "Sub-total (A to F above)",
            "Credit Notes issued in respect of transactions specified in A to F above (-)",
            "Debit Notes issued in respect of transactions specified in A to F above (+)",
            "Supplies declared through Amendments (+)",
            "Supplies reduced through Amendments (-)",
            "Sub- Total (H to K above)",
            "Turnover on which tax is not to be paid (G + L above)",
            "Total Turnover (including advances) (4N + 5M + 4G above)"};

    private String error;
    private GSTR9TurnoverAdapter adapter;
    /**
     * Puts the list under "data" and str5 under "error". onCreate reads both back by these same
     * keys, so the keys in the two methods must stay in step. The list and its elements must be
     * Serializable for the Bundle to be saved.
     */
    public static GSTR9Turnover5Fragment newInstance(ArrayList<GSTR9Details> gstr9List, String str5) {
        GSTR9Turnover5Fragment myFragment = new GSTR9Turnover5Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gstr9List);
        args.putString("error", str5);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Keeps the host activity for the adapter and for crash reports. onCreateView sets the same
     * field again from getActivity().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * With no arguments the list stays the empty list from the field initializer. The cast from
     * getSerializable is unchecked, so "data" must hold GSTR9Details items.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            error = getArguments().getString("error");
            gstrTurnover5List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound field is used. The adapter is attached with
        // the current list, so rows from the arguments show while the request is in flight. A
        // request is sent each time the view is created.
        View view = inflater.inflate(R.layout.fragment_gstr9_turnover5, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, view);
        Helper.blink(activity, govt);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_5.setLayoutManager(linearLayoutManager);
        rv_gstr9_5.setHasFixedSize(true);
        // Turns off nested scrolling for the RecyclerView.
        rv_gstr9_5.setNestedScrollingEnabled(false);

        adapter = new GSTR9TurnoverAdapter(activity, gstrTurnover5List, "");
        rv_gstr9_5.setAdapter(adapter);

        // Starts the first load as soon as the views are ready.
        getGSTRTurnover5Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same request. getGSTRTurnover5Data resets the views itself, so
                // no extra state is needed here.
                getGSTRTurnover5Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());
            }
        });

        return view;
    }

    /**
     * Sets the loading state, then either sends one Volley GET or, when offline, goes straight to
     * the no-internet message. The result is applied in the callbacks below, on the main thread,
     * where Volley delivers its responses.
     */
    private void getGSTRTurnover5Data(String gstin, String year, String companyId) {
        AppController.getInstance().trackEvent("Get GSTR Turnover 5 Detail API", getResources().getString(R.string.API), TAG);

        gstin = Helper.encodeURL(gstin);
        year = Helper.encodeURL(year);
        companyId = Helper.encodeURL(companyId);

        // The query values come from CommonConstants.selectedCompanyGSTIN,
        // GSTR9Activity.FINANCIALPERIOD and CommonConstants.selectedCompanyId. Uri.Builder
        // percent-encodes each value it appends.
        String GETURL = Uri.parse(CommonConstants.GETGSTR9TURNOVER).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9Activity.FINANCIALPERIOD)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();

        Helper.log(TAG, GETURL);

        // Loading state: spinner on, content and error panel off. Retry is shown again here
        // because a non-Success status on an earlier call hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // When there is no connection, no request is queued at all.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest jsonObjectRequest = new StringRequest
                    (Request.Method.GET, GETURL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // A new list is made so that a retry never adds rows to the ones
                                // from an earlier response.
                                gstrTurnover5List = new ArrayList<>();

                                JSONObject jsonObject = new JSONObject(response);
                                // Any status other than "Success" (case ignored) counts as a
                                // server error. A missing "Status" or "Table5Detail" key throws
                                // JSONException, which goes to the catch below.
                                if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Table5Detail");
                                    String tableSubType;
                                    // The outer loop runs over the master list, and the inner loop
                                    // takes the first response row whose tableSubType matches,
                                    // ignoring case. For example, with master entries A, B, C and
                                    // response rows for C and A, the result is A from the
                                    // response, B as a zero row, and C from the response. Response
                                    // rows whose subtype is not in the master list are dropped.
                                    for (int i = 0; i < DynamicMenuActivity.gstr5DataList.size(); i++) {
                                        GSTR9Details gstr9Object4 = null;

                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject childJSONObject = jsonArray.getJSONObject(j);
                                            tableSubType = childJSONObject.getString("tableSubType");


                                            if (DynamicMenuActivity.gstr5DataList.get(i).getTableSubType().equalsIgnoreCase(tableSubType)) {
                                                String tableNo = childJSONObject.getString("tableNo");
                                                String taxabaleValue = childJSONObject.getString("taxabaleValue");
                                                String igstAmt = childJSONObject.getString("igstAmt");
                                                String cgstAmt = childJSONObject.getString("cgstAmt");
                                                String sgstAmt = childJSONObject.getString("sgstAmt");
                                                String cessAmt = childJSONObject.getString("cessAmt");

                                                // The constructor takes cgstAmt, sgstAmt and then
                                                // igstAmt, which is not the order they are read
                                                // above, so the arguments must keep this order.
                                                gstr9Object4 = new GSTR9Details(tableNo, DynamicMenuActivity.gstr5DataList.get(i).getTableSubType(), DynamicMenuActivity.gstr5DataList.get(i).getTableSubTypeHeading(), taxabaleValue, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                                // Sets the heading again and adds the description
                                                // and URL from the master entry for this subtype.
                                                gstr9Object4 = getValueObject(gstr9Object4, tableSubType);
                                                gstrTurnover5List.add(gstr9Object4);
                                                // Stops at the first match, so any later response
                                                // row with the same subtype is ignored.
                                                break;
                                            }

                                        }
                                        //If Remote and local master data not match then that rows add manually
                                        if (gstr9Object4 == null) {

                                            // Placeholder row with tableNo "5" and every amount
                                            // "0". It keeps the list length equal to the master
                                            // list size.
                                            gstr9Object4 = new GSTR9Details("5", DynamicMenuActivity.gstr5DataList.get(i).getTableSubType(), DynamicMenuActivity.gstr5DataList.get(i).getTableSubTypeHeading(), "0", "0", "0", "0", "0");
                                            gstr9Object4 = getValueObject(gstr9Object4, DynamicMenuActivity.gstr5DataList.get(i).getTableSubType());
                                            gstrTurnover5List.add(gstr9Object4);
                                        }
                                    }
                                    // full_view becomes visible only on this path, after the whole
                                    // list has been built.
                                    adapter = new GSTR9TurnoverAdapter(activity, gstrTurnover5List, "");
                                    rv_gstr9_5.setAdapter(adapter);
                                    full_view.setVisibility(View.VISIBLE);

                                } else {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                    // Retry is hidden only for a non-Success status. In the
                                    // JSON-error path below it stays visible from the loading
                                    // step.
                                    btnRetry.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Any JSON problem ends up here. The spinner is hidden by finally,
                                // and the error panel is shown with retry available.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9TURNOVER + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // Runs on every path of onResponse, so the spinner cannot stay on
                                // after a response.
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                progress_wheel.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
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
                                // An exception while handling the error is reported and logged,
                                // not rethrown.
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
            // The request goes on the app-wide queue held by AppController.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // In the offline state the retry button keeps the visibility set in the loading step
            // above.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }


    /**
     * Scans the master list for the first subtype that matches, ignoring case. It changes the
     * object it is given and returns that same object. If nothing matches, the object comes back
     * unchanged.
     */
    private GSTR9Details getValueObject(GSTR9Details gstr9Details, String TableSubType) {
        for (int i = 0; i < DynamicMenuActivity.gstr5DataList.size(); i++) {
            if (TableSubType.equalsIgnoreCase(DynamicMenuActivity.gstr5DataList.get(i).getTableSubType())) {
                gstr9Details.setTableSubTypeHeading(DynamicMenuActivity.gstr5DataList.get(i).getTableSubTypeHeading());
                gstr9Details.setDescription(DynamicMenuActivity.gstr5DataList.get(i).getDescription());
                gstr9Details.setUrl(DynamicMenuActivity.gstr5DataList.get(i).getUrl());
                return gstr9Details;
            }
        }
        return gstr9Details;
    }
}
