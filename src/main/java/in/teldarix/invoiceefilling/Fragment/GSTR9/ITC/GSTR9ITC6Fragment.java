/*
 * Loads the rows of table 6 from a web service with a Volley GET request and shows them, grouped,
 * in a RecyclerView. onCreateView binds the views, wires the retry button and calls
 * getGSTRITC6Data. That method switches the progress wheel, content and error panel, and queues
 * the request. The response handler matches each JSON row to entries of the static
 * DynamicMenuActivity.gstr6DataList by table subtype. It folds subtypes B, C and D into one entry
 * of three ITC type rows and E into one of two, pads missing types with zero rows, and installs a
 * new adapter. getValueObject copies heading, description and url from the matching menu entry
 * onto each row.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.ITC;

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

import in.teldarix.invoiceefilling.Activity.DynamicMenuActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9Activity;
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

public class GSTR9ITC6Fragment extends Fragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView, so they stay null until
     * that call and after the binding is unbound.
     */
    @BindView(R.id.rv_gstr9_6)
    RecyclerView rv_gstr9_6;
    /**
     * Error panel, made visible by every failure path: offline, Volley error, non-Success status
     * or an exception while parsing.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Holds the message text that each failure path sets before showing rr_NoConnection.
     */
    @BindView(R.id.list)
    TextView list;
    /**
     * Re-runs the request. It is hidden only when the server replies with a non-Success status,
     * and the next call to getGSTRITC6Data shows it again.
     */
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    /**
     * Content container, shown only after a Success reply has been parsed and a new adapter set.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    private final String TAG = GSTR9ITC6Fragment.class.getSimpleName();
    private Activity activity;
    private String error;
    /**
     * Rows backing the adapter. The list starts empty, is replaced by the "data" argument in
     * onCreate, and is replaced by a fresh list on each response rather than cleared.
     */
    private ArrayList<GSTR9Details> gstrITC6List = new ArrayList<>();
    private GSTR9ITCAdapter itcAdapter;
    /**
     * ITC type codes that a grouped subtype must contain when padded; subtype E checks only the
     * first two.
     */
    private final String[] table6SubTypes = {"IP", "CP", "IS"};

    public GSTR9ITC6Fragment() {
        // Empty constructor required for fragment subclasses
    }

    /**
     * Stores the list and error text in the arguments bundle, which onCreate reads back, including
     * when the system recreates the fragment from its arguments.
     */
    public static GSTR9ITC6Fragment newInstance(ArrayList<GSTR9Details> data, String error) {
        GSTR9ITC6Fragment fragment = new GSTR9ITC6Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("error", error);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept here; onCreateView reassigns activity from getActivity
        // in any case.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");

        // Without arguments, gstrITC6List keeps its empty initial list and error stays null. The
        // cast of "data" is unchecked.
        if (getArguments() != null) {
            error = getArguments().getString("error");
            gstrITC6List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_gstr9_itc6, container, false);
        setHasOptionsMenu(true);

        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        ButterKnife.bind(this, view);
        // Retry sends the same request again. Each call resets the views first, and a successful
        // reply rebuilds the list from scratch.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTRITC6Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD,
                        AppController.getInstance().getUserCompanyId());
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_6.setLayoutManager(mLayoutManager);
        rv_gstr9_6.setHasFixedSize(true);
        rv_gstr9_6.setNestedScrollingEnabled(false);

        // The request completes later on the main thread, so the adapter below first shows the
        // argument list; the response then swaps in a new adapter.
        getGSTRITC6Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD,
                AppController.getInstance().getUserCompanyId());

        itcAdapter = new GSTR9ITCAdapter(activity, gstrITC6List, "");
        rv_gstr9_6.setAdapter(itcAdapter);

        return view;
    }

    private void getGSTRITC6Data(String gstin, String financialPeriod, String companyId) {
        AppController.getInstance().trackEvent("Get GSTR ITC 6 Detail API", getResources().getString(R.string.API), TAG);

        Helper.encodeURL(gstin);
        Helper.encodeURL(financialPeriod);
        Helper.encodeURL(companyId);
        // The query values come from CommonConstants.selectedCompanyGSTIN,
        // GSTR9Activity.FINANCIALPERIOD and CommonConstants.selectedCompanyId, and Uri.Builder
        // percent-encodes each one.
        String URL = Uri.parse(CommonConstants.GETGSTR9ITC).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9Activity.FINANCIALPERIOD)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, URL);

        // Puts the screen into its loading state. The retry button is restored here in case an
        // earlier non-Success reply hid it.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // When the shared connection detector on HomeScreen reports no connection, no request is
        // queued and only the offline message is shown.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            // Volley calls both listeners on the main thread, which lets them change views
            // directly.
            StringRequest GSTR9ITC6StrReq = new StringRequest(Request.Method.GET, URL,
                    new Response.Listener<String>() {

                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onResponse(String jsonStr) {
                            Helper.log(TAG, jsonStr);

                            try {
                                // Per-subtype accumulators for B, C, D and E. Each collects that
                                // group's ITC type rows for the whole response.
                                ArrayList<GSTR9Details> businessList = new ArrayList<>();
                                ArrayList<GSTR9Details> commonList = new ArrayList<>();
                                ArrayList<GSTR9Details> importsList = new ArrayList<>();
                                ArrayList<GSTR9Details> isdList = new ArrayList<>();

                                // A new list rather than clear(), so the adapter created in
                                // onCreateView keeps its own list until the new adapter is set
                                // below.
                                gstrITC6List = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                // getString throws if Status is absent, and that exception is
                                // handled by the catch below like any other parse failure.
                                String status = jsonObject.getString("Status");

                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray table6DetailArray = jsonObject.getJSONArray("Table6Detail");
                                    Helper.log(TAG, String.valueOf(DynamicMenuActivity.gstr6DataList.size()));
                                    // The counters are declared outside the menu loop, so each one
                                    // counts matching rows for its subtype over the whole
                                    // response, not per menu entry.
                                    int b = 0, c = 0, d = 0, e = 0;
                                    // The outer loop follows the menu list, so output entries
                                    // appear in the order of gstr6DataList, not in JSON order.
                                    // Each menu entry scans the full array.
                                    for (int k = 0; k < DynamicMenuActivity.gstr6DataList.size(); k++) {
                                        // Null after the scan means no entry was emitted for this
                                        // menu item by its last matching row, which triggers the
                                        // fallback below.
                                        GSTR9Details gstrITC6Data = null;

                                        for (int i = 0; i < table6DetailArray.length(); i++) {
                                            JSONObject table6DetailObject = table6DetailArray.getJSONObject(i);
                                            String tableSubType = table6DetailObject.getString("tableSubType");
                                            if (DynamicMenuActivity.gstr6DataList.get(k).getTableSubType().equalsIgnoreCase(tableSubType)) {
                                                String tableNo = table6DetailObject.getString("tableNo");
                                                String itctype = table6DetailObject.getString("itcType");
                                                String igstAmt = Helper.nullcheckDouble(table6DetailObject.getString("igstAmt"));
                                                String cgstAmt = Helper.nullcheckDouble(table6DetailObject.getString("cgstAmt"));
                                                String sgstAmt = Helper.nullcheckDouble(table6DetailObject.getString("sgstAmt"));
                                                String cessAmt = Helper.nullcheckDouble(table6DetailObject.getString("cessAmt"));
                                                // Table number and heading come from the menu entry.
                                                // The fifth argument is fixed at "0", and the
                                                // amounts are passed in CGST, SGST, IGST, cess
                                                // order.
                                                GSTR9Details gstrITC6Details = new GSTR9Details(
                                                        DynamicMenuActivity.gstr6DataList.get(k).getTableNo(),
                                                        tableSubType,
                                                        DynamicMenuActivity.gstr6DataList.get(k).getTableSubTypeHeading(),
                                                        itctype,
                                                        "0",
                                                        cgstAmt,
                                                        sgstAmt,
                                                        igstAmt,
                                                        cessAmt);

                                                gstrITC6Data = getValueObject(gstrITC6Details, tableSubType);

                                                // B, C and D emit only when their third row arrives:
                                                // that row gets the whole group list and is
                                                // appended, while earlier rows only sit in the list.
                                                // Example: rows B/IP, B/CP, B/IS give b = 1, 2, 3,
                                                // and B/IS is appended carrying [IP, CP, IS]. A
                                                // fourth B row makes b = 4 and leaves gstrITC6Data
                                                // null.
                                                if (tableSubType.equalsIgnoreCase("B")) {
                                                    ++b;
                                                    businessList.add(gstrITC6Data);
                                                    if (b == 3) {
                                                        gstrITC6Data.setItcTypeList(businessList);
                                                        gstrITC6List.add(gstrITC6Data);
                                                    } else
                                                        gstrITC6Data = null;
                                                } else if (tableSubType.equalsIgnoreCase("C")) {
                                                    ++c;
                                                    commonList.add(gstrITC6Data);
                                                    if (c == 3) {
                                                        gstrITC6Data.setItcTypeList(commonList);
                                                        gstrITC6List.add(gstrITC6Data);
                                                    } else
                                                        gstrITC6Data = null;
                                                } else if (tableSubType.equalsIgnoreCase("D")) {
                                                    ++d;
                                                    importsList.add(gstrITC6Data);
                                                    if (d == 3) {
                                                        gstrITC6Data.setItcTypeList(importsList);
                                                        gstrITC6List.add(gstrITC6Data);
                                                    } else
                                                        gstrITC6Data = null;
                                                } else if (tableSubType.equalsIgnoreCase("E")) {
                                                    ++e;
                                                    isdList.add(gstrITC6Data);
                                                    if (e == 2) {
                                                        gstrITC6Data.setItcTypeList(isdList);
                                                        gstrITC6List.add(gstrITC6Data);
                                                    } else
                                                        gstrITC6Data = null;
                                                } else {
                                                    gstrITC6List.add(gstrITC6Data);
                                                }
                                            }
                                        }

                                        // No complete row found: take description & url from gstr6DataList
                                        // and add empty entries for the missing ITC types
                                        if (gstrITC6Data == null) {
                                            // The placeholder has table number "6", an empty ITC
                                            // type and zero amounts. It is what gets appended when
                                            // no padding row is created, or when the subtype is
                                            // not B to E.
                                            GSTR9Details gstrITC6Details = new GSTR9Details("6",
                                                    DynamicMenuActivity.gstr6DataList.get(k).getTableSubType(),
                                                    DynamicMenuActivity.gstr6DataList.get(k).getTableSubTypeHeading(),
                                                    "",
                                                    "0",
                                                    "0",
                                                    "0",
                                                    "0",
                                                    "0");
                                            gstrITC6Data = getValueObject(gstrITC6Details, DynamicMenuActivity.gstr6DataList.get(k).getTableSubType());

                                            // Each code in table6SubTypes that is absent from
                                            // businessList, compared by itcType ignoring case, is
                                            // added as a zero row, and the last row added carries
                                            // the list. Example: only B/IP arrives, so b = 1; CP
                                            // and IS are added, and the IS row is appended with
                                            // [IP, CP, IS].
                                            if (DynamicMenuActivity.gstr6DataList.get(k).getTableSubType().equalsIgnoreCase("B")) {
                                                for (int i = 0; i < table6SubTypes.length; i++) {
                                                    boolean isAvail = false;
                                                    for (int j = 0; j < businessList.size(); j++) {
                                                        if (businessList.get(j).getItcType().equalsIgnoreCase(table6SubTypes[i])) {
                                                            isAvail = true;
                                                        }
                                                    }
                                                    if (!isAvail) {
                                                        gstrITC6Details = new GSTR9Details("6",
                                                                DynamicMenuActivity.gstr6DataList.get(k).getTableSubType(),
                                                                DynamicMenuActivity.gstr6DataList.get(k).getTableSubTypeHeading(),
                                                                table6SubTypes[i],
                                                                "0",
                                                                "0",
                                                                "0",
                                                                "0",
                                                                "0");
                                                        gstrITC6Data = getValueObject(gstrITC6Details, DynamicMenuActivity.gstr6DataList.get(k).getTableSubType());
                                                        businessList.add(gstrITC6Data);
                                                    }
                                                }
                                                // When nothing was missing, gstrITC6Data is still
                                                // the empty-type placeholder, so the placeholder
                                                // carries the list instead.
                                                gstrITC6Data.setItcTypeList(businessList);
                                                gstrITC6List.add(gstrITC6Data);
                                            } else if (DynamicMenuActivity.gstr6DataList.get(k).getTableSubType().equalsIgnoreCase("C")) {
                                                for (int i = 0; i < table6SubTypes.length; i++) {
                                                    boolean isAvail = false;
                                                    for (int j = 0; j < commonList.size(); j++) {
                                                        if (commonList.get(j).getItcType().equalsIgnoreCase(table6SubTypes[i])) {
                                                            isAvail = true;
                                                        }
                                                    }
                                                    if (!isAvail) {
                                                        gstrITC6Details = new GSTR9Details("6",
                                                                DynamicMenuActivity.gstr6DataList.get(k).getTableSubType(),
                                                                DynamicMenuActivity.gstr6DataList.get(k).getTableSubTypeHeading(),
                                                                table6SubTypes[i],
                                                                "0",
                                                                "0",
                                                                "0",
                                                                "0",
                                                                "0");
                                                        gstrITC6Data = getValueObject(gstrITC6Details, DynamicMenuActivity.gstr6DataList.get(k).getTableSubType());
                                                        commonList.add(gstrITC6Data);
                                                    }
                                                }
                                                gstrITC6Data.setItcTypeList(commonList);
                                                gstrITC6List.add(gstrITC6Data);
                                            } else if (DynamicMenuActivity.gstr6DataList.get(k).getTableSubType().equalsIgnoreCase("D")) {
                                                for (int i = 0; i < table6SubTypes.length; i++) {
                                                    boolean isAvail = false;
                                                    for (int j = 0; j < importsList.size(); j++) {
                                                        if (importsList.get(j).getItcType().equalsIgnoreCase(table6SubTypes[i])) {
                                                            isAvail = true;
                                                        }
                                                    }
                                                    if (!isAvail) {
                                                        gstrITC6Details = new GSTR9Details("6",
                                                                DynamicMenuActivity.gstr6DataList.get(k).getTableSubType(),
                                                                DynamicMenuActivity.gstr6DataList.get(k).getTableSubTypeHeading(),
                                                                table6SubTypes[i],
                                                                "0",
                                                                "0",
                                                                "0",
                                                                "0",
                                                                "0");
                                                        gstrITC6Data = getValueObject(gstrITC6Details, DynamicMenuActivity.gstr6DataList.get(k).getTableSubType());
                                                        importsList.add(gstrITC6Data);
                                                    }
                                                }
                                                gstrITC6Data.setItcTypeList(importsList);
                                                gstrITC6List.add(gstrITC6Data);
                                            } else if (DynamicMenuActivity.gstr6DataList.get(k).getTableSubType().equalsIgnoreCase("E")) {
                                                // Only IP and CP are checked for E, matching the
                                                // two-row completion rule above.
                                                for (int i = 0; i < table6SubTypes.length - 1; i++) {
                                                    boolean isAvail = false;
                                                    for (int j = 0; j < isdList.size(); j++) {
                                                        if (isdList.get(j).getItcType().equalsIgnoreCase(table6SubTypes[i])) {
                                                            isAvail = true;
                                                        }
                                                    }
                                                    if (!isAvail) {
                                                        gstrITC6Details = new GSTR9Details("6",
                                                                DynamicMenuActivity.gstr6DataList.get(k).getTableSubType(),
                                                                DynamicMenuActivity.gstr6DataList.get(k).getTableSubTypeHeading(),
                                                                table6SubTypes[i],
                                                                "0",
                                                                "0",
                                                                "0",
                                                                "0",
                                                                "0");
                                                        gstrITC6Data = getValueObject(gstrITC6Details, DynamicMenuActivity.gstr6DataList.get(k).getTableSubType());
                                                        isdList.add(gstrITC6Data);
                                                    }
                                                }
                                                gstrITC6Data.setItcTypeList(isdList);
                                                gstrITC6List.add(gstrITC6Data);
                                            } else gstrITC6List.add(gstrITC6Data);
                                        }
                                    }

                                    // A new adapter is needed because gstrITC6List now refers to
                                    // the list built in this response, not the one the earlier
                                    // adapter holds.
                                    itcAdapter = new GSTR9ITCAdapter(activity, gstrITC6List, "");
                                    rv_gstr9_6.setAdapter(itcAdapter);
                                    full_view.setVisibility(View.VISIBLE);

                                } else {
                                    // A reply with a non-Success status shows the server error,
                                    // with retry hidden.
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                    btnRetry.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                // Any parse or lookup failure is reported and logged. The content
                                // stays hidden and the error panel is shown with retry.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9ITC + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // Runs after success, non-Success and exceptions alike, so the
                                // progress wheel is hidden once the reply has been handled.
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Any Volley failure shows the error panel; the retry button stays
                                // visible from the reset at the start of getGSTRITC6Data.
                                progress_wheel.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                // ParseError reuses the network error text. An error type that is
                                // not listed leaves list with whatever text it already had.
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // Also shows a popup keyed on the HTTP status code of the
                                    // server response.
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

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    // Every request from this fragment carries the headers built by
                    // AppController.addHeaders.
                    Helper.log(TAG, "Header Added");

                    return AppController.addHeaders();
                }
            };

            // add to request queue
            AppController.getInstance().addToRequestQueue(GSTR9ITC6StrReq);

        } else {
            // Offline path: nothing is queued, and the progress wheel is hidden right away.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Scans the menu list for the first entry whose subtype matches, ignoring case, and copies its
     * heading, description and url onto the given object. It returns that same object, and returns
     * it unchanged when no entry matches.
     */
    private GSTR9Details getValueObject(GSTR9Details gstrITC6Data, String tableSubType) {
        for (int k = 0; k < DynamicMenuActivity.gstr6DataList.size(); k++) {
            if (tableSubType.equalsIgnoreCase(DynamicMenuActivity.gstr6DataList.get(k).getTableSubType())) {
                gstrITC6Data.setTableSubTypeHeading(DynamicMenuActivity.gstr6DataList.get(k).getTableSubTypeHeading());
                gstrITC6Data.setDescription(DynamicMenuActivity.gstr6DataList.get(k).getDescription());
                gstrITC6Data.setUrl(DynamicMenuActivity.gstr6DataList.get(k).getUrl());
                return gstrITC6Data;
            }
        }
        return gstrITC6Data;
    }
}
