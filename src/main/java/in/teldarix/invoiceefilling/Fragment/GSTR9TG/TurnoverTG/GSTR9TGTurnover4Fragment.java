/*
 * Builds the GSTR-9 table 4 list by joining the server's Table4Detail entries onto the menu
 * entries in DynamicMenuActivity.gstr4DataList. The menu list sets the row order and the row
 * count. A menu entry with no matching server entry gets a zero-filled row. getValueObject copies
 * heading, description and URL from the menu entry onto each row. newInstance may pass a starting
 * list and error text through the arguments. onCreate reads these, onCreateView binds an adapter
 * to that list and starts the fetch, and each successful response replaces the list and the
 * adapter. Retry repeats the fetch.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.TurnoverTG;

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
import in.teldarix.invoiceefilling.Activity.GSTR9TG.GSTR9TGActivity;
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

/**
 * Shows GSTR-9 table 4 of the TG view, one row per entry of DynamicMenuActivity.gstr4DataList,
 * with amounts fetched from GETGSTR9TURNOVERTG for GSTR9TGActivity.FINANCIALPERIODTG. A row tap
 * opens that row's month-wise figures.
 */
public class GSTR9TGTurnover4Fragment extends Fragment {

    private final String TAG = GSTR9TGTurnover4Fragment.class.getSimpleName();
    private Activity activity;
    private GSTR9TurnoverAdapter adapter;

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

    @BindView(R.id.rv_gstr9_tg4)
    RecyclerView rv_gstr9_tg4;

    private String error;
    private ArrayList<GSTR9Details> gstrTGTurnover4List = new ArrayList<>();

    /**
     * Fourteen letters, matching the fourteen entries of sectionDescriptions position by position.
     */
    String[] sectionLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};

    String[] sectionDescriptions = {
            "Supplies made to un-registered persons (B2C)",
            "Supplies made to registered persons (B2B)",
            "Zero rated supply (Export) on payment of tax (except supplies to SEZs)",
            "Supply to SEZs on payment of tax", "Deemed Exports",
            "Advances on which tax has been paid but invoice has not been issued (not" +
                    "covered under (A) to (E) above)",
            "Inward supplies on which tax is to be paid on reverse charge basis",
            "Sub-total (A to G above)",
            "Credit Notes issued in respect of transactions specified in (B) to (E) above (-)",
            "Debit Notes issued in respect of transactions specified in (B) to (E) above (+)",
            "Supplies / tax reduced through Amendments (-)",
            "Supplies / tax reduced through Amendments (-)",
            "Sub-total (I to L above)",
            "Supplies and advances on which tax is to be paid (H + M) above"};

    String[] emptyDefault = {""};

    private String year = "";

    /**
     * The list is stored as a Serializable and the error as a string, under the keys "data" and
     * "error" that onCreate reads back.
     */
    public static GSTR9TGTurnover4Fragment newInstance(ArrayList<GSTR9Details> data,
                                                          String error) {
        GSTR9TGTurnover4Fragment fragment = new GSTR9TGTurnover4Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("error", error);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * get GSTR9 Turnover 4 detail
     */
    private void getGSTRTGTurnover4Data() {
        AppController.getInstance().trackEvent("Get GSTR Turnover 4 Detail API",
                getResources().getString(R.string.API), TAG);
        // Same query shape as the other GSTR9 TG requests: gstin, financial period and company ID
        // from the current global selection, URL-encoded by Uri.Builder.
        String mURL = Uri.parse(CommonConstants.GETGSTR9TURNOVERTG).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9TGActivity.FINANCIALPERIODTG)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId).build()
                .toString();

        Helper.log(TAG, mURL);

        // Resets to the loading state. Retry is set visible here and stays visible in the failure
        // branches unless the non-success branch hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, mURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // A new list per response keeps retries from adding duplicate
                                // rows.
                                gstrTGTurnover4List = new ArrayList<>();
                                JSONObject object = new JSONObject(response);
                                if (object.getString("Status").equalsIgnoreCase("Success")) {
                                    JSONArray table4Array = object.getJSONArray("Table4Detail");
                                    // The outer loop runs over the menu entries, so rows follow
                                    // menu order. The inner loop scans the response for the first
                                    // entry whose tableSubType matches, ignoring case. For
                                    // example, with menu subtypes X, Y and Z and server entries
                                    // only for X and Z, the result is three rows: X and Z with
                                    // server amounts, and Y with zeros.
                                    for (int j = 0; j < DynamicMenuActivity.gstr4DataList.size(); j++) {
                                        GSTR9Details mainRecords = null;
                                        for (int i = 0; i < table4Array.length(); i++) {
                                            JSONObject childObj = table4Array.getJSONObject(i);
                                            // Each response entry scanned before a match must have
                                            // a tableSubType key, or getString throws and the
                                            // whole response goes to the catch block.
                                            String tableSubType = childObj.getString("tableSubType");
                                            if (DynamicMenuActivity.gstr4DataList.get(j).getTableSubType()
                                                    .equalsIgnoreCase(tableSubType)) {
                                                String tableSno = childObj.getString("tableNo");
                                                String taxabaleValue = childObj.getString("taxabaleValue");
                                                String igstAmt = childObj.getString("igstAmt");
                                                String cgstAmt = childObj.getString("cgstAmt");
                                                String sgstAmt = childObj.getString("sgstAmt");
                                                String cessAmt = childObj.getString("cessAmt");

                                                // The heading comes from the menu entry, not from
                                                // the response.
                                                mainRecords = new GSTR9Details(tableSno, tableSubType,
                                                        DynamicMenuActivity.gstr4DataList.get(j).getTableSubTypeHeading(),
                                                        taxabaleValue, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                                // Fills heading, description and URL from the first
                                                // menu entry whose subtype matches. That is entry j
                                                // or an earlier one with the same subtype.
                                                mainRecords = getValueObject(mainRecords, tableSubType);
                                                gstrTGTurnover4List.add(mainRecords);
                                                // Stops at the first match, so later response
                                                // entries with the same subtype are ignored for this
                                                // menu entry.
                                                break;
                                            }
                                        }

                                        // Still null means no response entry matched. A
                                        // placeholder row with table number "4" and all amounts
                                        // "0" keeps one row per menu entry.
                                        if (mainRecords == null) {
                                            mainRecords = new GSTR9Details("4",
                                                    DynamicMenuActivity.gstr4DataList.get(j).getTableSubType(),
                                                    DynamicMenuActivity.gstr4DataList.get(j).getTableSubTypeHeading(),
                                                    "0", "0", "0",
                                                    "0", "0");
                                            mainRecords = getValueObject(mainRecords,
                                                    DynamicMenuActivity.gstr4DataList.get(j).getTableSubType());
                                            gstrTGTurnover4List.add(mainRecords);
                                        }
                                    }

                                    // A new adapter is built because the list field now holds a
                                    // new list object.
                                    adapter = new GSTR9TurnoverAdapter(activity, gstrTGTurnover4List, "TG");
                                    rv_gstr9_tg4.setAdapter(adapter);

                                    full_view.setVisibility(View.VISIBLE);
                                } else {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                    btnRetry.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Parse failures are reported and tracked. The partly built list
                                // is not shown because the adapter is not replaced. Retry stays
                                // visible.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9TURNOVERTG + " :" + e);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                e.printStackTrace();
                            } finally {
                                // Hides the spinner on every path of the success callback.
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Maps the Volley error type to a message, and ParseError reuses the network
                    // message. Unlisted subclasses leave the previous text. Retry stays visible
                    // from the reset.
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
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
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Volley asks for headers when it sends the request, so every attempt,
                    // including retries, gets them.
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline: no request is sent, and Retry stays visible from the reset so the user can
            // try again.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Get GSTR9 value object
     *
     * @param details         GSTR9Details
     * @param tableSubTypeURL String
     * @return GSTR9Details
     */
    private GSTR9Details getValueObject(GSTR9Details details, String tableSubTypeURL) {
        // Linear search that ignores case. It changes the given object in place and returns that
        // same object. With no matching menu entry it returns the object unchanged.
        for (int i = 0; i < DynamicMenuActivity.gstr4DataList.size(); i++) {
            if (tableSubTypeURL.equalsIgnoreCase(DynamicMenuActivity.gstr4DataList.get(i).getTableSubType())) {
                details.setTableSubTypeHeading(DynamicMenuActivity.gstr4DataList.get(i).getTableSubTypeHeading());
                details.setDescription(DynamicMenuActivity.gstr4DataList.get(i).getDescription());
                details.setUrl(DynamicMenuActivity.gstr4DataList.get(i).getUrl());
                return details;
            }
        }
        return details;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Stores the context only when it is an Activity. onCreateView later overwrites it
            // with getActivity().
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was created through newInstance. Otherwise the
        // list keeps its empty initial value and the error stays null.
        if (getArguments() != null) {
            error = getArguments().getString("error");
            // Unchecked cast of whatever was stored under "data". The list is replaced anyway once
            // a successful response arrives.
            gstrTGTurnover4List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gstr9_tgturnover4, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, view);
        // Captures the financial period as it stands when the view is created.
        year = GSTR9TGActivity.FINANCIALPERIODTG;

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        rv_gstr9_tg4.setLayoutManager(llm);
        rv_gstr9_tg4.setHasFixedSize(true);
        rv_gstr9_tg4.setNestedScrollingEnabled(false);


        // The first adapter shows the argument list, or the empty list, until a response brings a
        // new one.
        adapter = new GSTR9TurnoverAdapter(activity, gstrTGTurnover4List, "TG");
        rv_gstr9_tg4.setAdapter(adapter);

        // The request runs asynchronously, so setting the Retry listener after starting it still
        // comes before any callback can show the error panel.
        getGSTRTGTurnover4Data();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTRTGTurnover4Data();
            }
        });

        return view;
    }
}
