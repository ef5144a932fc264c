/*
 * Shows the rows of GSTR-9 table 4 turnover in a list for the selected company and financial
 * period. onCreateView binds the views, installs an adapter over any list passed through
 * newInstance, then requests the table from the server; the retry button repeats that same
 * request. The response handler walks the row list in DynamicMenuActivity.gstr4DataList in its
 * order, pairs each row with the server entry of the same tableSubType (case ignored), fills zeros
 * where none matches, and installs a fresh adapter. The progress wheel, the content view and the
 * no-connection panel are toggled to show loading, content or an error message.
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

public class GSTR9Turnover4Fragment extends Fragment {
    private final String TAG = GSTR9Turnover4Fragment.class.getSimpleName();

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;

    /**
     * A TextView inside the error state; every failure path writes its message here (server,
     * network, auth, timeout or no internet).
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

    @BindView(R.id.rv_gstr9_4)
    RecyclerView rv_gstr9_4;

    private GSTR9TurnoverAdapter adapter;
    private Activity activity;
    private String error;
    /**
     * Backs the adapter; replaced by the "data" argument in onCreate, and replaced by a new empty
     * list on each successful response, so retries rebuild the rows instead of appending
     * duplicates.
     */
    private ArrayList<GSTR9Details> gstrTurnover4List = new ArrayList<>();

    private final String[] table4Keys = {
            "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N"
    };

    private final String[] table4Heading = {
            "Supplies made to un-registered persons (B2C)",
            "Supplies made to registered persons (B2B)",
            "Zero rated supply (Export) on payment of tax (except supplies to SEZs)",
            "Supply to SEZs on payment of tax",
            "Deemed Exports",
            "Advances on which tax has been paid but invoice has not been issued (notcovered under (A) to (E) above)",
            "Inward supplies on which tax is to be paid on reverse charge basis",
            "Sub-total (A to G above)",
            "Credit Notes issued in respect of transactions specified in (B) to (E) above (-)",
            "Debit Notes issued in respect of transactions specified in (B) to (E) above (+)",
            "Supplies / tax reduced through Amendments (-)",
            "Supplies / tax reduced through Amendments (-)",
            "Sub-total (I to L above)",
            "Supplies and advances on which tax is to be paid (H + M) above"
    };

    String[] emptyValues = new String[]{""};
    private String year = "";

    /**
     * Logs an analytics event, builds the GET URL, switches to the loading state and queues a
     * Volley request when a connection is detected; without one it shows the no-internet message
     * and sends nothing. The query values come from CommonConstants.selectedCompanyGSTIN,
     * GSTR9Activity.FINANCIALPERIOD and CommonConstants.selectedCompanyId.
     */
    private void getGSTRTurnover4Data(String gstin, String searchPeriod, String companyId) {
        AppController.getInstance().trackEvent("Get GSTR Turnover 4 Detail API", getResources().getString(R.string.API), TAG);

        Helper.encodeURL(gstin);
        Helper.encodeURL(searchPeriod);
        Helper.encodeURL(companyId);

        // appendQueryParameter percent-encodes each value, giving a query of the form
        // gstin=...&financialPeriod=...&companyID=...
        String url = Uri.parse(CommonConstants.GETGSTR9TURNOVER).buildUpon()
                .appendQueryParameter("gstin",CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod",GSTR9Activity.FINANCIALPERIOD)
                .appendQueryParameter("companyID",CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, url);

        // Loading state: content and error panel hidden. Retry is shown again here because a
        // non-Success status hides it, and a later retry must be able to offer it again.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        gstrTurnover4List = new ArrayList<>();
                        JSONObject responseObject = new JSONObject(response);
                        // Any Status other than "Success" (case ignored) shows the server error
                        // and hides retry, since repeating the call is not offered for that
                        // answer.
                        if (responseObject.getString("Status").equalsIgnoreCase("Success")) {
                            JSONArray jsonArray = responseObject.getJSONArray("Table4Detail");

                            // The outer loop fixes the set and order of rows: one row per
                            // gstr4DataList entry, so the result always has gstr4DataList.size()
                            // rows and server entries with unknown subtypes are dropped. Example:
                            // rows A, B, C with a response holding only B give A (zeros), B
                            // (server values), C (zeros).
                            for (int dataValue = 0; dataValue < DynamicMenuActivity.gstr4DataList.size(); dataValue++) {
                                GSTR9Details gstr9Details = null;
                                // Linear scan of the response for this row's subtype; the break
                                // below keeps only the first matching entry.
                                for (int detailValue = 0;detailValue<jsonArray.length();detailValue++) {
                                    JSONObject eachObject = jsonArray.getJSONObject(detailValue);
                                    String tabletype = eachObject.getString("tableSubType");
                                    if (DynamicMenuActivity.gstr4DataList.get(dataValue).getTableSubType().equalsIgnoreCase(tabletype)) {
                                        String tablenumber = eachObject.getString("tableNo");
                                        // Keys are read exactly as spelled; getString throws a
                                        // JSONException when a key is missing, which sends control
                                        // to the catch block and shows the server error.
                                        String taxableValue = eachObject.getString("taxabaleValue");
                                        String igst = eachObject.getString("igstAmt");
                                        String cgst = eachObject.getString("cgstAmt");
                                        String sgst = eachObject.getString("sgstAmt");
                                        String cess = eachObject.getString("cessAmt");
                                        // Amounts are passed as taxable, cgst, sgst, igst, cess,
                                        // an order different from the order they were read in.
                                        GSTR9Details details = new GSTR9Details(tablenumber, tabletype, DynamicMenuActivity.gstr4DataList.get(dataValue).getTableSubTypeHeading(), taxableValue, cgst, sgst, igst, cess);

                                        // Copies heading, description and url from the
                                        // gstr4DataList entry with this subtype onto the same
                                        // object.
                                        gstr9Details = getValueObject(details,tabletype);

                                        gstrTurnover4List.add(gstr9Details); //Adding the objects to the list
                                        break;
                                    }
                                }

                                // Still null means no response entry matched this row; the row is
                                // added with table number "4" and "0" for every amount so it still
                                // appears in the list.
                                if (gstr9Details == null) {
                                    GSTR9Details details = new GSTR9Details("4", DynamicMenuActivity.gstr4DataList.get(dataValue).getTableSubType(), DynamicMenuActivity.gstr4DataList.get(dataValue).getTableSubTypeHeading(), "0", "0", "0", "0", "0");
                                    GSTR9Details gstr9details = getValueObject(details,DynamicMenuActivity.gstr4DataList.get(dataValue).getTableSubType());
                                    gstrTurnover4List.add(gstr9details); //Adding the objects to the list
                                }

                            }

                            // A new adapter is needed because gstrTurnover4List was replaced with
                            // a new list above; the adapter from onCreateView still holds the old
                            // list.
                            adapter = new GSTR9TurnoverAdapter(activity, gstrTurnover4List,"");
                            rv_gstr9_4.setAdapter(adapter); //Setting the adapter
                            full_view.setVisibility(View.VISIBLE);

                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity,e.getMessage(),e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9TURNOVER + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on every response path, so the wheel is hidden whether parsing
                        // succeeded or failed.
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
                        Helper.sendCrashReportDetails(activity,e.getMessage(),e.getStackTrace());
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
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Searches gstr4DataList for the first subtype equal to tabletype (case ignored) and copies
     * its heading, description and url onto details. The same object is returned whether or not a
     * match is found; with no match it comes back unchanged.
     */
    private GSTR9Details getValueObject(GSTR9Details details,String tabletype) {

        for (int dataValue = 0; dataValue < DynamicMenuActivity.gstr4DataList.size(); dataValue++) {
            if (tabletype.equalsIgnoreCase(DynamicMenuActivity.gstr4DataList.get(dataValue).getTableSubType())) {
                details.setTableSubTypeHeading(DynamicMenuActivity.gstr4DataList.get(dataValue).getTableSubTypeHeading());
                details.setDescription(DynamicMenuActivity.gstr4DataList.get(dataValue).getDescription());
                details.setUrl(DynamicMenuActivity.gstr4DataList.get(dataValue).getUrl());
                return details;
            }
        }

        return details;
    }


    private String getValue(String keyName) {
        for (int i = 0; i < table4Keys.length; i++) {
            if (keyName.equalsIgnoreCase(table4Keys[i])) {
                return table4Heading[i];
            }
        }
        return "";
    }

    public GSTR9Turnover4Fragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the host as the Activity when it is one; onCreateView later overwrites this with
     * getActivity().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /**
     * Fragment class constructor
     *
     * @param gstrTurnover4List Turnover 4 details
     * @param error Error
     *
     * @return GSTR9Turnover4Fragment
     */
    public static GSTR9Turnover4Fragment newInstance(ArrayList<GSTR9Details> gstrTurnover4List, String error) {
        GSTR9Turnover4Fragment fragment = new GSTR9Turnover4Fragment();
        Bundle args = new Bundle();
        // The list goes in as a Serializable under "data" and is read back in onCreate together
        // with "error".
        args.putSerializable("data", gstrTurnover4List);
        args.putString("error", error);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built through the bare constructor; the list
        // then keeps its empty default.
        if (getArguments() != null) {
            error = getArguments().getString("error");
            gstrTurnover4List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gstr9_turnover4, container, false);

        setHasOptionsMenu(true);
        activity = getActivity();
        // Must run before any field access below, since every @BindView field is null until bound.
        ButterKnife.bind(this, view);

        year = GSTR9Activity.FINANCIALPERIOD;
        Helper.blink(activity, govt);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_4.setLayoutManager(gridLayoutManager);
        // Nested scrolling is switched off so the list does not take part in a parent's nested
        // scroll.
        rv_gstr9_4.setHasFixedSize(true);
        rv_gstr9_4.setNestedScrollingEnabled(false);

        // Shows the list from the arguments (or the empty default), though full_view stays hidden
        // until a successful response makes it visible.
        adapter = new GSTR9TurnoverAdapter(activity, gstrTurnover4List,"");
        rv_gstr9_4.setAdapter(adapter);

        // Requests fresh data on each view creation; the retry listener below repeats the
        // identical call.
        getGSTRTurnover4Data(AppController.getInstance().getUserGSTIN(),
                GSTR9Activity.FINANCIALPERIOD,
                AppController.getInstance().getUserCompanyId());
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTRTurnover4Data(AppController.getInstance().getUserGSTIN(),
                        GSTR9Activity.FINANCIALPERIOD,
                        AppController.getInstance().getUserCompanyId());
            }
        });

        return view;
    }
}
