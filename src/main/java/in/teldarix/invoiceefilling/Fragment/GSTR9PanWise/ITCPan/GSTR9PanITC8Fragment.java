/*
 * Loads and shows the table 8 rows for the selected company and financial period. onCreate takes a
 * prefilled list from the arguments, and onCreateView binds the views, puts an adapter over that
 * list and starts getGSTRPanITC8Data, which the Retry button also calls. On success the response
 * is merged with the static DynamicMenuActivity.gstr8DataList, giving one row per entry of that
 * list in its order, and each row is completed by getValueObject before a new adapter is set.
 * Three views are switched to show the state: the progress wheel while loading, full_view with the
 * rows, or rr_NoConnection with a message.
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

import in.teldarix.invoiceefilling.Activity.DynamicMenuActivity;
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

public class GSTR9PanITC8Fragment extends Fragment {

    /**
     * Serves as the log tag and as the label passed with the analytics event on each fetch.
     */
    private final String TAG = GSTR9PanITC8Fragment.class.getSimpleName();
    /**
     * Error panel shown for offline, HTTP, non-success and parse failures, and hidden at the start
     * of every fetch.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * A TextView, whatever its name says; it holds the error message shown inside rr_NoConnection.
     */
    @BindView(R.id.list)
    TextView list;
    /**
     * Runs the whole fetch again; it is hidden only when the server answers with a Status other
     * than Success.
     */
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    /**
     * Holds the rows and is made visible only after a successful parse.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rv_gstr9_pan8)
    RecyclerView rv_gstr9_pan8;
    /**
     * Replaced with a new instance after each successful fetch rather than notified of changes.
     */
    private GSTR9ITCAdapter itcAdapter;
    /**
     * Set in onAttach and set again from getActivity() in onCreateView.
     */
    private Activity activity;
    private String error;
    /**
     * Starts empty, is replaced by the "data" argument in onCreate, and gets a fresh list on every
     * successful response.
     */
    private ArrayList<GSTR9Details> gstrPanITC8List = new ArrayList<>();

    /**
     * The list is stored with putSerializable, which ArrayList supports; the error string travels
     * beside it under "error".
     */
    public static GSTR9PanITC8Fragment newInstance(ArrayList<GSTR9Details> data, String error) {
        GSTR9PanITC8Fragment fragment = new GSTR9PanITC8Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("error", error);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The guard keeps activity unchanged when the fragment is attached to a Context that is
        // not an Activity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");
        // Arguments exist when the fragment comes from newInstance, and the cast here is
        // unchecked.
        if (getArguments() != null) {
            error = getArguments().getString("error");
            gstrPanITC8List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstr9_pan_itc8, container, false);
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        ButterKnife.bind(this, view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_pan8.setLayoutManager(mLayoutManager);
        // Fixed size and no nested scrolling tell the RecyclerView that its own size does not
        // follow its content and that it should not take part in nested scrolling.
        rv_gstr9_pan8.setHasFixedSize(true);
        rv_gstr9_pan8.setNestedScrollingEnabled(false);
        // This first adapter wraps the argument list, and a successful response swaps it out.
        itcAdapter = new GSTR9ITCAdapter(activity, gstrPanITC8List, "PAN");
        rv_gstr9_pan8.setAdapter(itcAdapter);

        // The fetch runs every time the view is created, not only once per fragment instance.
        getGSTRPanITC8Data();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTRPanITC8Data();
            }
        });

        return view;
    }

    private void getGSTRPanITC8Data() {
        AppController.getInstance().trackEvent("Get GSTR ITC 8 Detail API", getResources().getString(R.string.API), TAG);
        // Uri.Builder encodes each value, so the URL ends like
        // ?gstin=…&financialPeriod=…&companyID=…, with all three values read from shared static
        // state.
        String Base_URL = Uri.parse(CommonConstants.GETGSTR9ITCPAN).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9PanActivity.FINANCIALPERIODPAN)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, Base_URL);

        // Reset the screen before any outcome: spinner on, content and error panel off, and Retry
        // shown again in case an earlier non-success reply hid it.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // When offline no request is queued; the spinner is hidden and the noInternet text is
        // shown, with Retry still visible.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, Base_URL, new Response.Listener<String>() {
                // The annotation is a lint hint only and adds no check when the code runs.
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {

                        // A fresh list, so a retry never appends to the rows of an earlier
                        // response.
                        gstrPanITC8List = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        // Status is compared ignoring case; any other value shows serverError and
                        // hides Retry.
                        if (object.getString("Status").equalsIgnoreCase("Success")) {
                            JSONArray itcAvailedArray = object.getJSONArray("Table8Detail");

                            // The configured sub-types set the rows and their order. For each one
                            // the response is scanned, the first entry with an equal tableSubType
                            // (ignoring case) is used and later duplicates are skipped by the
                            // break. Response entries that match no configured sub-type are
                            // dropped. For example, 3 configured sub-types and a response holding
                            // 2 of them give 3 rows, one of them all zeros.
                            for (int j = 0; j < DynamicMenuActivity.gstr8DataList.size(); j++) {
                                GSTR9Details details1 = null;
                                for (int i = 0; i < itcAvailedArray.length(); i++) {
                                    JSONObject itcAvailedObject = itcAvailedArray.getJSONObject(i);
                                    String tableSubType = itcAvailedObject.getString("tableSubType");

                                    if (DynamicMenuActivity.gstr8DataList.get(j).getTableSubType().equalsIgnoreCase(tableSubType)) {
                                        String tableNo = itcAvailedObject.getString("tableNo");
                                        // Every amount goes through Helper.nullcheckDouble before
                                        // it is stored, and a missing key throws and is handled in
                                        // the catch below.
                                        String igstAmount = Helper.nullcheckDouble(itcAvailedObject.getString("igstAmt"));
                                        String cgstAmount = Helper.nullcheckDouble(itcAvailedObject.getString("cgstAmt"));
                                        String sgstAmount = Helper.nullcheckDouble(itcAvailedObject.getString("sgstAmt"));
                                        String cessAmount = Helper.nullcheckDouble(itcAvailedObject.getString("cessAmt"));
                                        // The constructor order is tableNo, sub-type, heading, a
                                        // fixed "0", then CGST, SGST, IGST and cess, so IGST sits
                                        // after CGST and SGST here, unlike the order the values
                                        // were read in.
                                        details1 = new GSTR9Details(tableNo, DynamicMenuActivity.gstr8DataList.get(j).getTableSubType(), DynamicMenuActivity.gstr8DataList.get(j).getTableSubTypeHeading(),
                                                "0", cgstAmount, sgstAmount, igstAmount, cessAmount);
                                        // The lookup uses the response's spelling of the sub-type,
                                        // which matches ignoring case and so finds the configured
                                        // entry.
                                        details1 = getValueObject(details1, tableSubType);
                                        gstrPanITC8List.add(details1);
                                        break;
                                    }
                                }
                                // No response entry matched, so the row gets the table number "8"
                                // and zeros in every amount.
                                if (details1 == null) {
                                    details1 = new GSTR9Details("8", DynamicMenuActivity.gstr8DataList.get(j).getTableSubType(), DynamicMenuActivity.gstr8DataList.get(j).getTableSubTypeHeading(), "0",
                                            "0", "0", "0", "0");
                                    details1 = getValueObject(details1, DynamicMenuActivity.gstr8DataList.get(j).getTableSubType());
                                    gstrPanITC8List.add(details1);
                                }
                            }

                            // The adapter is rebuilt so the RecyclerView shows the new list
                            // object.
                            itcAdapter = new GSTR9ITCAdapter(activity, gstrPanITC8List, "PAN");
                            rv_gstr9_pan8.setAdapter(itcAdapter);

                            full_view.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9ITCPAN + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on success and failure alike, so the spinner never stays up after a
                        // response.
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
                            // For a server error the HTTP status code is also handed to
                            // Helper.errorCodePopup.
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
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // The request goes onto the application-wide queue, and its two listeners above handle
            // the outcome.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {

            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Finds the first configured entry whose sub-type equals tableSubType ignoring case, copies
     * its heading, description and url into details1, and returns the same object, changed in
     * place. With no match, details1 comes back untouched.
     */
    private GSTR9Details getValueObject(GSTR9Details details1, String tableSubType) {
        for (int i = 0; i < DynamicMenuActivity.gstr8DataList.size(); i++) {
            if (tableSubType.equalsIgnoreCase(DynamicMenuActivity.gstr8DataList.get(i).getTableSubType())) {
                details1.setTableSubTypeHeading(DynamicMenuActivity.gstr8DataList.get(i).getTableSubTypeHeading());
                details1.setDescription(DynamicMenuActivity.gstr8DataList.get(i).getDescription());
                details1.setUrl(DynamicMenuActivity.gstr8DataList.get(i).getUrl());
                return details1;
            }
        }
        return details1;
    }
}
