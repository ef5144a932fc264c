/*
 * Fetches table 5 turnover figures for the selected GSTIN and financial period from the backend
 * and shows them in a RecyclerView through GSTR9TurnoverAdapter. DynamicMenuActivity.gstr5DataList
 * decides which rows appear and in what order; the server's Table5Detail array only supplies the
 * amounts for sub-types that match. The fetch runs when the view is created and again on each
 * Retry tap. The progress wheel, content panel and error panel switch visibility to show the stage
 * the request is in, and getValueObject copies each menu entry's heading, description and url onto
 * its row.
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
 * Shows the table 5 rows of the TG turnover view. It shows one row for each entry of
 * DynamicMenuActivity.gstr5DataList, filled from the server's matching row, or with zero amounts
 * when the server sends none.
 */
public class GSTR9TGTurnover5Fragment extends Fragment {

    /**
     * Used both as the log tag and as the label passed to trackEvent, so log lines and analytics
     * events from this screen share one name.
     */
    private final String TAG = GSTR9TGTurnover5Fragment.class.getSimpleName();
    private Activity activity;
    /**
     * Rows handed to the adapter, first from the arguments and later from each successful
     * response.
     */
    private ArrayList<GSTR9Details> gstrTGTurnover5List = new ArrayList<>();
    private GSTR9TurnoverAdapter adapter;
    private String error;

    /**
     * Error panel shown when offline, on a failed request or on an unreadable response; list holds
     * its message and btnRetry starts the fetch again.
     */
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
    @BindView(R.id.rv_gstr9_tg5)
    RecyclerView rv_gstr9_tg5;


    /**
     * Stores the rows and error text under "data" and "error", which onCreate reads back;
     * arguments are kept when the system re-creates the fragment, unlike constructor parameters.
     */
    public static GSTR9TGTurnover5Fragment newInstance(
            ArrayList<GSTR9Details> gstrTGTurnover5List,
            String error) {

        GSTR9TGTurnover5Fragment fragment = new GSTR9TGTurnover5Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gstrTGTurnover5List);
        args.putString("error", error);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; onCreateView overwrites this field with getActivity()
        // in any case.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            error = getArguments().getString("error");
            // Unchecked cast of whatever newInstance stored under "data"; when no arguments were
            // set, the field keeps its empty list.
            gstrTGTurnover5List = (ArrayList<GSTR9Details>) getArguments().getSerializable(
                    "data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_gstr9_tgturnover5, container,
                false);
        setHasOptionsMenu(true);
        activity = getActivity();
        // The @BindView fields stay null until this call, so it must come before any of them is
        // used below.
        ButterKnife.bind(this, rootView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_tg5.setLayoutManager(mLayoutManager);
        rv_gstr9_tg5.setHasFixedSize(true);
        rv_gstr9_tg5.setNestedScrollingEnabled(false);

        // The adapter first shows the rows passed in through the arguments; a successful fetch
        // replaces it.
        adapter = new GSTR9TurnoverAdapter(activity,gstrTGTurnover5List , "TG");
        rv_gstr9_tg5.setAdapter(adapter);

        // Runs on every view creation, so coming back to this fragment fetches the figures again.
        getGSTRTGTurnover5Data();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTRTGTurnover5Data();
            }
        });
        return rootView;
    }

    private void getGSTRTGTurnover5Data() {
        AppController.getInstance().trackEvent("Get GSTR Turnover 5 Detail API",
                getResources().getString(R.string.API), TAG);

        // The three query values come from shared static state filled in by other screens; the Uri
        // builder encodes them.
        String url = Uri.parse(CommonConstants.GETGSTR9TURNOVERTG)
                .buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9TGActivity.FINANCIALPERIODTG)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();

        Helper.log(TAG, url);

        // Loading state: progress shown, content and error panels hidden. Retry is made visible
        // here so that later failures keep the button; only the non-success status branch hides it
        // again.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // When offline no request is queued and the noInternet message is shown, with Retry still
        // visible from the step above.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest strReq = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A new list for each response, so a retry never adds rows to those of an
                        // earlier answer.
                        gstrTGTurnover5List = new ArrayList<>();

                        JSONObject mainJson = new JSONObject(response);
                        // Any Status other than "Success" (case ignored) shows serverError with no
                        // Retry button.
                        if(mainJson.getString("Status").equalsIgnoreCase("Success")){
                            JSONArray jArr = mainJson.getJSONArray("Table5Detail");


                            // The outer loop over menu entries fixes the row order. For menu
                            // sub-types A, B, C and server rows for C and A, the result is A
                            // (server amounts), B (zeros), C (server amounts). Because of the
                            // break below, only the first server row matching a sub-type is used.
                            for (int j = 0; j < DynamicMenuActivity.gstr5DataList.size(); j++){
                                GSTR9Details details = null;

                                for (int i = 0; i < jArr.length(); i++) {
                                    JSONObject obj = jArr.getJSONObject(i);
                                    String tableSubType = obj.getString("tableSubType");

                                    // Sub-types are compared ignoring case; server rows for other
                                    // sub-types are skipped.
                                    if (!(DynamicMenuActivity.gstr5DataList.get(j).getTableSubType()
                                                    .equalsIgnoreCase(tableSubType)))
                                        continue;

                                    String tableNo = obj.getString("tableNo");
                                    String taxabaleValue = obj.getString("taxabaleValue");
                                    String igstAmt = obj.getString("igstAmt");
                                    String cgstAmt = obj.getString("cgstAmt");
                                    String sgstAmt = obj.getString("sgstAmt");
                                    String cessAmt = obj.getString("cessAmt");

                                    // The row takes its sub-type and heading from the menu entry
                                    // and only the table number and amounts from the server.
                                    // Amounts are passed in the order taxable, CGST, SGST, IGST,
                                    // cess.
                                    GSTR9Details gstr9Details  = new GSTR9Details(tableNo,
                                                    DynamicMenuActivity.gstr5DataList.get(j).getTableSubType(),
                                                    DynamicMenuActivity.gstr5DataList.get(j).getTableSubTypeHeading(),
                                                    taxabaleValue,
                                                    cgstAmt,
                                                    sgstAmt,
                                                    igstAmt,
                                                    cessAmt);
                                    details = getValueObject(gstr9Details, tableSubType);
                                    gstrTGTurnover5List.add(details);
                                    break;
                                }

                                // details is still null only when no server row matched, so each
                                // menu entry yields exactly one row.
                                if(details == null){

                                    // A row the server did not send gets table number "5" and zero
                                    // amounts.
                                    GSTR9Details gstr9Details  = new GSTR9Details("5",
                                            DynamicMenuActivity.gstr5DataList.get(j).getTableSubType(),
                                                    DynamicMenuActivity.gstr5DataList.get(j).getTableSubTypeHeading(),
                                                    "0",
                                                    "0",
                                                    "0",
                                                    "0",
                                                    "0");
                                    details = getValueObject(gstr9Details, DynamicMenuActivity.gstr5DataList.get(j).getTableSubType());
                                    gstrTGTurnover5List.add(details);
                                }
                            }
                            // A new adapter is built on the new list, because the one created in
                            // onCreateView still refers to the earlier list object.
                            adapter = new GSTR9TurnoverAdapter(activity,gstrTGTurnover5List, "TG");
                            rv_gstr9_tg5.setAdapter(adapter);
                            // The content panel is shown only on this success path.
                            full_view.setVisibility(View.VISIBLE);
                        }
                        else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // A missing field or malformed JSON ends here with a partial list that is
                        // never shown. The error panel is shown with serverError and retry.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        btnRetry.setVisibility(View.VISIBLE);
                        // Reports the exception together with this screen's activity; the report
                        // is skipped when no user is logged in.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9TURNOVERTG + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // hiding the progress bar
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // The message depends on the Volley error subclass, and ParseError reuses
                        // the networkError text. For any other subclass the panel shows whatever
                        // text list already holds.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A server error also opens a dialog explaining its HTTP status code.
                            // Any exception thrown while handling the error is caught below and
                            // reported instead of propagating.
                            int responseCode = error.networkResponse.statusCode;
                            Helper.errorCodePopup(activity, responseCode);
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
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Every request carries the app's common headers from
                    // AppController.addHeaders.
                    return AppController.addHeaders();
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);

        }
        else {
            // Offline: the loading state set above is ended and the panel explains there is no
            // connection.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }


    /**
     * Finds the first menu entry whose sub-type equals type, ignoring case, and copies its
     * heading, description and url onto details, returning that same object. When no entry
     * matches, details comes back unchanged. For server rows, type is the server's sub-type, which
     * at that point already equals a menu entry's sub-type ignoring case.
     */
    private GSTR9Details getValueObject(GSTR9Details details, String type) {
        for (int j = 0; j < DynamicMenuActivity.gstr5DataList.size(); j++) {
            if (type.equalsIgnoreCase(DynamicMenuActivity.gstr5DataList.get(j).getTableSubType())) {
                details.setTableSubTypeHeading(DynamicMenuActivity.gstr5DataList.get(j).getTableSubTypeHeading());
                details.setDescription(DynamicMenuActivity.gstr5DataList.get(j).getDescription());
                details.setUrl(DynamicMenuActivity.gstr5DataList.get(j).getUrl());
                break;
            }
        }
        return details;
    }
}
