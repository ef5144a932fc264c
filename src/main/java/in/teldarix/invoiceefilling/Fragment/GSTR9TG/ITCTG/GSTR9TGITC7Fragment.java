/*
 * Loads the GSTR-9 table 7 ITC rows for the selected company and financial period from the server
 * and shows them in a RecyclerView. onCreateView binds the views, shows any list passed through
 * the arguments, and then calls getGSTRTGITC7Data. That method queues a Volley GET request and, on
 * success, builds one entry for each sub type in DynamicMenuActivity.gstr7DataList, taking amounts
 * from matching server rows or zeros where none match. Across the request it switches between the
 * progress wheel, the content view and the error panel, and the retry button runs the fetch again.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.ITCTG;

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
import in.teldarix.invoiceefilling.Activity.GSTR9TG.GSTR9TGActivity;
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

public class GSTR9TGITC7Fragment extends Fragment {
    /**
     * Used both as the log tag and as the label for the analytics event and exception tracking.
     */
    private final String TAG = GSTR9TGITC7Fragment.class.getSimpleName();

    @BindView(R.id.rv_gstr9_tg7)
    RecyclerView rv_gstr9_tg7;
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

    /**
     * Set in onAttach when the context is an Activity and set again in onCreateView; the adapters
     * and crash reports use it.
     */
    private Activity activity;
    private GSTR9ITCAdapter itcAdapter;
    private String error;
    /**
     * Starts empty, is replaced by the argument list in onCreate, and is replaced by a new list on
     * each successful response.
     */
    private ArrayList<GSTR9Details> gstrTGITC7List = new ArrayList<>();

    /**
     * Builds the request URL, resets the screen to its loading state, and queues the request only
     * when the connection detector reports connectivity; otherwise it shows the no-internet
     * message straight away.
     */
    private void getGSTRTGITC7Data() {
        AppController.getInstance().trackEvent("Get GSTR ITC 7 Detail API", getResources().getString(R.string.API), TAG);
        // Uri.Builder encodes the three values as query parameters, giving a URL of the form
        // base?gstin=..&financialPeriod=..&companyID=..
        String level7url = Uri.parse(CommonConstants.GETGSTR9ITCTG).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9TGActivity.FINANCIALPERIODTG)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();

        Helper.log(TAG, level7url);

        // Retry is made visible here on every call; only a non-success status hides it again, so
        // network and parse failures keep it available.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strEvent = new StringRequest(Request.Method.GET, level7url,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // A fresh list on each response means a retry replaces the earlier
                                // results instead of appending to them.
                                gstrTGITC7List = new ArrayList<GSTR9Details>();
                                JSONObject jsonObject = new JSONObject(response);
                                // Status is compared case-insensitively, and any other value takes
                                // the server-error branch; a missing key throws and is handled by
                                // the catch below.
                                if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                                    JSONArray table7Detail = jsonObject.getJSONArray("Table7Detail");
                                    // The configured list fixes both the order and the count of
                                    // the output, with one entry per configured sub type; server
                                    // rows with an unknown sub type are dropped. Example: if the
                                    // configured list is A, B, C and the server returns C and A,
                                    // the output is A (server values), B (zeros), C (server
                                    // values).
                                    for (int i = 0; i < DynamicMenuActivity.gstr7DataList.size(); i++) {
                                        GSTR9Details data = null;
                                        // The break below stops at the first row that matches, so
                                        // later server rows with the same sub type are ignored.
                                        for (int j = 0; j < table7Detail.length(); j++) {
                                            JSONObject getValue = table7Detail.getJSONObject(j);
                                            String tableSubType = getValue.getString("tableSubType");
                                            if (DynamicMenuActivity.gstr7DataList.get(i).getTableSubType().equalsIgnoreCase(tableSubType)) {
                                                String tableNo = getValue.getString("tableNo");
                                                String igstAmt = Helper.nullcheckDouble(getValue.getString("igstAmt"));
                                                String cgstAmt = Helper.nullcheckDouble(getValue.getString("cgstAmt"));
                                                String sgstAmt = Helper.nullcheckDouble(getValue.getString("sgstAmt"));
                                                String cessAmt = Helper.nullcheckDouble(getValue.getString("cessAmt"));

                                                // The amounts are passed to the constructor in the
                                                // order cgst, sgst, igst, cess, which differs from
                                                // the order in which they are read above.
                                                data = new GSTR9Details(tableNo,
                                                        DynamicMenuActivity.gstr7DataList.get(i).getTableSubType(),
                                                        DynamicMenuActivity.gstr7DataList.get(i).getTableSubTypeHeading(),
                                                        "0", cgstAmt, sgstAmt, igstAmt, cessAmt);
                                                // The server's sub type matched this configured
                                                // entry, so getValueObject is sure to find an entry
                                                // and copy its heading, description and url.
                                                data = getValueObject(data, tableSubType);
                                                gstrTGITC7List.add(data);
                                                break;
                                            }
                                        }
                                        // No server row for this sub type: add a zero-valued entry
                                        if (data == null) {
                                            data = new GSTR9Details("7",
                                                    DynamicMenuActivity.gstr7DataList.get(i).getTableSubType(),
                                                    DynamicMenuActivity.gstr7DataList.get(i).getTableSubTypeHeading(),
                                                    "0", "0", "0", "0", "0");
                                            data = getValueObject(data, DynamicMenuActivity.gstr7DataList.get(i).getTableSubType());
                                            gstrTGITC7List.add(data);
                                        }
                                    }
                                    // A new adapter is set rather than notifying the old one,
                                    // because the list object itself has been replaced.
                                    itcAdapter = new GSTR9ITCAdapter(activity, gstrTGITC7List, "TG");
                                    rv_gstr9_tg7.setAdapter(itcAdapter);
                                    full_view.setVisibility(View.VISIBLE);
                                } else {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                    // The server did answer, so retry is hidden for a non-success
                                    // status.
                                    btnRetry.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9ITCTG + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // Runs on both the success path and the exception path, so the
                                // spinner never stays visible after a response.
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // A VolleyError of any other subtype leaves the message text unchanged
                        // from its previous value.
                        if (volleyError instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (volleyError instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Passes the HTTP status code to a popup in addition to the panel
                            // text.
                            Helper.errorCodePopup(activity, volleyError.networkResponse.statusCode);
                        } else if (volleyError instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (volleyError instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (volleyError instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + volleyError);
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
            AppController.getInstance().addToRequestQueue(strEvent);
        } else {
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Finds the first configured entry whose sub type equals tableSubType, ignoring case, and
     * copies its heading, description and url into data. It changes and returns the same object,
     * and returns data unchanged if nothing matches.
     */
    private GSTR9Details getValueObject(GSTR9Details data, String tableSubType) {
        for (int k = 0; k < DynamicMenuActivity.gstr7DataList.size(); k++) {
            if (tableSubType.equalsIgnoreCase(DynamicMenuActivity.gstr7DataList.get(k).getTableSubType())) {
                data.setTableSubTypeHeading(DynamicMenuActivity.gstr7DataList.get(k).getTableSubTypeHeading());
                data.setDescription(DynamicMenuActivity.gstr7DataList.get(k).getDescription());
                data.setUrl(DynamicMenuActivity.gstr7DataList.get(k).getUrl());
                break;
            }
        }
        return data;
    }

    /**
     * Stores the list and the error text under the keys "data" and "error", which onCreate reads
     * back.
     */
    public static GSTR9TGITC7Fragment newInstance(ArrayList<GSTR9Details> gstrdata, String error) {
        GSTR9TGITC7Fragment fragment = new GSTR9TGITC7Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gstrdata);
        args.putString("error", error);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");
        if (getArguments() != null) {
            error = getArguments().getString("error");
            // Replaces the default empty list with the list passed to newInstance; the cast is
            // unchecked.
            gstrTGITC7List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstr9_tgitc7, container, false);
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        // Binding has to happen before getGSTRTGITC7Data below, because that method reads the
        // bound view fields at once.
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_tg7.setLayoutManager(linearLayoutManager);
        rv_gstr9_tg7.setHasFixedSize(true);
        rv_gstr9_tg7.setNestedScrollingEnabled(false);

        // Shows the list from the arguments until the network response replaces it.
        itcAdapter = new GSTR9ITCAdapter(activity, gstrTGITC7List, "TG");
        rv_gstr9_tg7.setAdapter(itcAdapter);

        // Runs on every view creation, including when the fragment's view is recreated from the
        // back stack.
        getGSTRTGITC7Data();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTRTGITC7Data();
            }
        });
        return view;
    }

}
