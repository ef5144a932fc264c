/*
 * Fetches the table 6 detail entries for the selected company and financial period from a web
 * service and shows them as rows in a RecyclerView. onCreateView binds the views and calls
 * getGSTRTGITC6Data, which sends a Volley GET request. The response callback matches each JSON
 * entry to the row templates in the shared static gstr6DataList by tableSubType. It groups B, C, D
 * and E entries into one row each that carries a list of ITC types, adds zero rows for missing
 * types, and hands the result to a GSTR9ITCAdapter. A progress wheel, the content view and a
 * no-connection panel with a retry button are switched to show loading, data or failure.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.ITCPan;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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

import in.teldarix.invoiceefilling.Activity.GSTR9PanWise.GSTR9PanActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.GSTR9ITCAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static in.teldarix.invoiceefilling.Activity.DynamicMenuActivity.gstr6DataList;

public class GSTR9PanITC6Fragment extends Fragment {

    /**
     * Class name used as the log tag and as the label in the analytics event for the request.
     */
    private final String TAG = GSTR9PanITC6Fragment.class.getSimpleName();
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Message text shown inside the rr_NoConnection panel; each failure path sets it to a string
     * resource that names the kind of error.
     */
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rv_gstr9_pan6)
    RecyclerView rv_gstr9_pan6;
    /**
     * Set in onAttach and again in onCreateView; passed to the adapter, the layout manager, the
     * crash-report helper and the error-code popup.
     */
    private Activity activity;
    /**
     * Starts as the list passed to newInstance (restored in onCreate) and is replaced by a new
     * list each time a successful response is parsed.
     */
    private ArrayList<GSTR9Details> gstrPanITC6List = new ArrayList<>();
    private GSTR9ITCAdapter itcAdapter;
    /**
     * Error text restored from the arguments in onCreate.
     */
    private String error;
    /**
     * ITC type codes that every B, C and D group is filled up to with zero rows; E groups are
     * checked only against the first two, IP and CP.
     */
    private final String[] table6SubTypes = {"IP", "CP", "IS"};

    /**
     * Builds the request URL, resets the view states, then either queues the request or shows the
     * no-internet message. The data arrives later in the Volley callbacks, so this method returns
     * before anything is shown. It is called from onCreateView and from the retry button.
     */
    private void getGSTRTGITC6Data() {
        AppController.getInstance().trackEvent("Get GSTR ITC 6 Detail API", getResources().getString(R.string.API), TAG);
        // gstin and companyID come from the shared selected-company constants and financialPeriod
        // from GSTR9PanActivity, so those must be set before this fragment loads.
        Uri builtUri = Uri.parse(CommonConstants.GETGSTR9ITCPAN)
                .buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9PanActivity.FINANCIALPERIODPAN)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build();
        String url = builtUri.toString();
        Helper.log(TAG, url);
        // Loading state: only the progress wheel is visible until a callback or the offline branch
        // changes it.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // Retry is shown by default; only a response whose Status is not Success hides it again.
        btnRetry.setVisibility(View.VISIBLE);
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // A fresh output list on every response, so a retry does not
                                // append to the rows of an earlier load.
                                gstrPanITC6List = new ArrayList<>();
                                // One list per grouped subtype: itcType1 for B, itcType2 for C,
                                // itcType3 for D and itcType4 for E. These lists and the counters
                                // below are declared outside the template loop, so they keep
                                // growing if gstr6DataList holds the same grouped subtype more
                                // than once.
                                ArrayList<GSTR9Details> itcType1 = new ArrayList<>();
                                ArrayList<GSTR9Details> itcType2 = new ArrayList<>();
                                ArrayList<GSTR9Details> itcType3 = new ArrayList<>();
                                ArrayList<GSTR9Details> itcType4 = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("Status");
                                // Status is compared ignoring case, and anything other than
                                // Success goes to the server-error branch. A missing Status key or
                                // Table6Detail array throws a JSONException and lands in the catch
                                // block.
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Table6Detail");
                                    Helper.log(TAG, String.valueOf(gstr6DataList.size()));
                                    GSTR9Details gstrpanITC6 = null;
                                    int b = 0, c = 0, d = 0, e = 0;
                                    // Walks the templates in gstr6DataList in order and scans
                                    // every JSON entry for each one, so the output follows the
                                    // template order, not the server order.
                                    for (int i = 0; i < gstr6DataList.size(); i++) {
                                        // Reset for each template. After the inner scan it is
                                        // non-null only when the last matching entry was itself
                                        // added to the output, and that decides whether the
                                        // zero-fill block below runs.
                                        gstrpanITC6 = null;
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject obj1 = jsonArray.getJSONObject(j);
                                            String tableSubType = obj1.getString("tableSubType");

                                            // Matches the entry to the current template by
                                            // tableSubType, ignoring case; entries of other
                                            // subtypes are skipped for this template.
                                            if (gstr6DataList.get(i).getTableSubType().equalsIgnoreCase(tableSubType)) {
                                                String tableNo = obj1.getString("tableNo");
                                                String itcType = obj1.getString("itcType");

                                                String igstValue = Helper.nullcheckDouble(obj1.getString("igstAmt"));
                                                String cgstValue = Helper.nullcheckDouble(obj1.getString("cgstAmt"));
                                                String sgstValue = Helper.nullcheckDouble(obj1.getString("sgstAmt"));
                                                String cessValue = Helper.nullcheckDouble(obj1.getString("cessAmt"));
                                                // Table number and heading come from the template,
                                                // not the entry. The amounts are passed as cgst,
                                                // sgst, igst, cess after a fixed "0", which is not
                                                // the order of the reads above.
                                                gstrpanITC6 = new GSTR9Details(gstr6DataList.get(i).getTableNo(), tableSubType,
                                                        gstr6DataList.get(i).getTableSubTypeHeading(), itcType,
                                                        "0", cgstValue, sgstValue, igstValue, cessValue);
                                                // Overwrites heading, description and URL with those
                                                // of the first template whose subtype matches.
                                                gstrpanITC6 = getValueObject(gstrpanITC6, tableSubType);

                                                // B, C and D entries are collected in their group
                                                // list, and only the entry that brings the count to
                                                // 3 is added to the output, carrying the whole
                                                // group. Example: B entries IP, CP, IS give b = 1,
                                                // 2, 3; the first two stay only in itcType1, and the
                                                // IS row is added with itcTypeList [IP, CP, IS].
                                                if (tableSubType.equalsIgnoreCase("B")) {
                                                    b++;
                                                    itcType1.add(gstrpanITC6);
                                                    if (b != 3) {
                                                        gstrpanITC6 = null;
                                                        continue;
                                                    }
                                                    gstrpanITC6.setItcTypeList(itcType1);
                                                    gstrPanITC6List.add(gstrpanITC6);
                                                } else if (tableSubType.equalsIgnoreCase("C")) {
                                                    c++;
                                                    itcType2.add(gstrpanITC6);
                                                    if (c != 3) {
                                                        gstrpanITC6 = null;
                                                        continue;
                                                    }
                                                    gstrpanITC6.setItcTypeList(itcType2);
                                                    gstrPanITC6List.add(gstrpanITC6);
                                                } else if (tableSubType.equalsIgnoreCase("D")) {
                                                    d++;
                                                    itcType3.add(gstrpanITC6);
                                                    if (d != 3) {
                                                        gstrpanITC6 = null;
                                                        continue;
                                                    }
                                                    gstrpanITC6.setItcTypeList(itcType3);
                                                    gstrPanITC6List.add(gstrpanITC6);
                                                } else if (tableSubType.equalsIgnoreCase("E")) {
                                                    e++;
                                                    itcType4.add(gstrpanITC6);
                                                    if (e != 2) {
                                                        gstrpanITC6 = null;
                                                        continue;
                                                    }
                                                    gstrpanITC6.setItcTypeList(itcType4);
                                                    gstrPanITC6List.add(gstrpanITC6);
                                                } else {
                                                    gstrPanITC6List.add(gstrpanITC6);
                                                }
                                            }
                                        }
                                        // No complete group came from the server: fill missing ITC types with zero rows
                                        if (gstrpanITC6 == null) {
                                            // Placeholder row for a template that got no completed
                                            // row: the table number is fixed to "6", the ITC type
                                            // is empty and all amounts are "0".
                                            gstrpanITC6 = new GSTR9Details("6", gstr6DataList.get(i).getTableSubType(),
                                                    gstr6DataList.get(i).getTableSubTypeHeading(), "",
                                                    "0", "0", "0", "0", "0");

                                            gstrpanITC6 = getValueObject(gstrpanITC6, gstr6DataList.get(i).getTableSubType());
                                            if (gstr6DataList.get(i).getTableSubType().equalsIgnoreCase("B")) {
                                                // Adds a zero row for each of IP, CP and IS that is
                                                // absent from the B group, comparing ITC types
                                                // ignoring case. Example: the server sent only IP
                                                // and CP, so b stayed 2; IS is missing, and one zero
                                                // IS row is appended, giving IP, CP, IS.
                                                for (int j = 0; j < table6SubTypes.length; j++) {
                                                    boolean isAvailable = false;
                                                    for (int k = 0; k < itcType1.size(); k++) {
                                                        if (itcType1.get(k).getItcType().equalsIgnoreCase(table6SubTypes[j])) {
                                                            isAvailable = true;
                                                        }
                                                    }
                                                    if (!isAvailable) {
                                                        GSTR9Details gstrITC = new GSTR9Details("6", gstr6DataList.get(i).getTableSubType(),
                                                                gstr6DataList.get(i).getTableSubTypeHeading(), table6SubTypes[j],
                                                                "0", "0", "0", "0", "0");

                                                        gstrpanITC6 = getValueObject(gstrITC, gstr6DataList.get(i).getTableSubType());
                                                        itcType1.add(gstrpanITC6);
                                                    }
                                                }
                                                // The row that carries the group is the last zero
                                                // row appended, or the empty-type placeholder if no
                                                // code was missing. In the example above it is the
                                                // IS zero row.
                                                gstrpanITC6.setItcTypeList(itcType1);
                                                gstrPanITC6List.add(gstrpanITC6);

                                            } else if (gstr6DataList.get(i).getTableSubType().equalsIgnoreCase("C")) {
                                                // Same fill as for B, applied to the C group in
                                                // itcType2.
                                                for (int j = 0; j < table6SubTypes.length; j++) {
                                                    boolean isAvailable = false;
                                                    for (int k = 0; k < itcType2.size(); k++) {
                                                        if (itcType2.get(k).getItcType().equalsIgnoreCase(table6SubTypes[j])) {
                                                            isAvailable = true;
                                                        }
                                                    }
                                                    if (!isAvailable) {
                                                        GSTR9Details gstrITC = new GSTR9Details("6", gstr6DataList.get(i).getTableSubType(),
                                                                gstr6DataList.get(i).getTableSubTypeHeading(), table6SubTypes[j],
                                                                "0", "0", "0", "0", "0");

                                                        gstrpanITC6 = getValueObject(gstrITC, gstr6DataList.get(i).getTableSubType());
                                                        itcType2.add(gstrpanITC6);
                                                    }
                                                }
                                                gstrpanITC6.setItcTypeList(itcType2);
                                                gstrPanITC6List.add(gstrpanITC6);

                                            } else if (gstr6DataList.get(i).getTableSubType().equalsIgnoreCase("D")) {
                                                // Same fill as for B, applied to the D group in
                                                // itcType3.
                                                for (int j = 0; j < table6SubTypes.length; j++) {
                                                    boolean isAvailable = false;
                                                    for (int k = 0; k < itcType3.size(); k++) {
                                                        if (itcType3.get(k).getItcType().equalsIgnoreCase(table6SubTypes[j])) {
                                                            isAvailable = true;
                                                        }
                                                    }
                                                    if (!isAvailable) {
                                                        GSTR9Details gstrITC = new GSTR9Details("6", gstr6DataList.get(i).getTableSubType(),
                                                                gstr6DataList.get(i).getTableSubTypeHeading(), table6SubTypes[j],
                                                                "0", "0", "0", "0", "0");

                                                        gstrpanITC6 = getValueObject(gstrITC, gstr6DataList.get(i).getTableSubType());
                                                        itcType3.add(gstrpanITC6);
                                                    }
                                                }
                                                gstrpanITC6.setItcTypeList(itcType3);
                                                gstrPanITC6List.add(gstrpanITC6);

                                            } else if (gstr6DataList.get(i).getTableSubType().equalsIgnoreCase("E")) {
                                                // Only IP and CP are checked for E, which matches
                                                // the completion count of 2 used above.
                                                for (int j = 0; j < table6SubTypes.length - 1; j++) {
                                                    boolean isAvailable = false;
                                                    for (int k = 0; k < itcType4.size(); k++) {
                                                        if (itcType4.get(k).getItcType().equalsIgnoreCase(table6SubTypes[j])) {
                                                            isAvailable = true;
                                                        }
                                                    }
                                                    if (!isAvailable) {
                                                        GSTR9Details gstrITC = new GSTR9Details("6", gstr6DataList.get(i).getTableSubType(),
                                                                gstr6DataList.get(i).getTableSubTypeHeading(), table6SubTypes[j],
                                                                "0", "0", "0", "0", "0");

                                                        gstrpanITC6 = getValueObject(gstrITC, gstr6DataList.get(i).getTableSubType());
                                                        itcType4.add(gstrpanITC6);
                                                    }
                                                }
                                                gstrpanITC6.setItcTypeList(itcType4);
                                                gstrPanITC6List.add(gstrpanITC6);

                                            } else {
                                                // A template of any other subtype with no matching
                                                // entry shows a single all-zero row.
                                                gstrPanITC6List.add(gstrpanITC6);
                                            }
                                        }
                                    }
                                    // A new adapter replaces the one set in onCreateView so the
                                    // RecyclerView shows the list just built; the content view
                                    // becomes visible only on this path.
                                    itcAdapter = new GSTR9ITCAdapter(activity, gstrPanITC6List, "PAN");
                                    rv_gstr9_pan6.setAdapter(itcAdapter);
                                    full_view.setVisibility(View.VISIBLE);
                                } else {
                                    // A Status other than Success shows the server-error text and
                                    // hides retry.
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                    btnRetry.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Parsing or building failed: the error is reported and the
                                // server-error text shown. Retry stays visible from the loading
                                // state, so the user can try again.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9ITCPAN + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // Runs after both the success path and the exception path, so the
                                // wheel is hidden once a response has been handled.
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Each Volley failure shows the panel with a message chosen by
                                // error class. ParseError reuses the network-error text, and any
                                // other subclass leaves the previous text in place.
                                progress_wheel.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // Server errors also pass the HTTP status code from the
                                    // network response to a popup helper.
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
                                // A failure while showing the error is sent to crash reporting and
                                // tracking instead of being thrown.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Attaches the app-wide headers built by AppController to this request.
                    return AppController.addHeaders();
                }
            };
            // Hands the request to the shared Volley queue; the callbacks above run once it
            // completes.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Offline: no request is made, and the panel shows the no-internet text with retry
            // still visible.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Copies the heading, description and URL of the first template in gstr6DataList whose
     * tableSubType matches (ignoring case) onto the given row and returns that same object. With
     * no match, the row comes back unchanged.
     */
    private GSTR9Details getValueObject(GSTR9Details gstrpanITC6, String tableSubType) {
        for (int i = 0; i < gstr6DataList.size(); i++) {
            if (tableSubType.equalsIgnoreCase(gstr6DataList.get(i).getTableSubType())) {
                gstrpanITC6.setTableSubTypeHeading(gstr6DataList.get(i).getTableSubTypeHeading());
                gstrpanITC6.setDescription(gstr6DataList.get(i).getDescription());
                gstrpanITC6.setUrl(gstr6DataList.get(i).getUrl());
                return gstrpanITC6;
            }
        }
        return gstrpanITC6;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GSTR9PanITC6Fragment.
     */
    public static GSTR9PanITC6Fragment newInstance(ArrayList<GSTR9Details> gstrPanITC6List, String error) {
        // Stores the list under "data" and the error under "error" in the arguments bundle, the
        // keys onCreate reads back.
        GSTR9PanITC6Fragment fragment = new GSTR9PanITC6Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gstrPanITC6List);
        args.putString("error", error);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context only when it is an Activity; onCreateView sets the field again from
        // getActivity().
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");
        // Restores the initial list and error from the arguments; without arguments the field
        // keeps its empty list.
        if (getArguments() != null) {
            error = getArguments().getString("error");
            gstrPanITC6List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gstr9_pan_itc6, container, false);
        // Registers the fragment for options-menu callbacks.
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        // Binding must come before getGSTRTGITC6Data, which sets the visibility of the bound views
        // right away.
        ButterKnife.bind(this, rootView);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTRTGITC6Data();
            }
        });

        // The RecyclerView gets a linear layout, a fixed size and no nested scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_pan6.setLayoutManager(linearLayoutManager);
        rv_gstr9_pan6.setHasFixedSize(true);
        rv_gstr9_pan6.setNestedScrollingEnabled(false);
        // Starts the load. Volley delivers the response on the main thread, so it cannot arrive
        // before this method returns. The adapter set next therefore shows the argument list first
        // and is replaced when the data arrives.
        getGSTRTGITC6Data();
        itcAdapter = new GSTR9ITCAdapter(activity, gstrPanITC6List, "PAN");
        rv_gstr9_pan6.setAdapter(itcAdapter);
        return rootView;
    }
}
