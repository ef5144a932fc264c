/*
 * Loads the GSTR9 ITC table 7 figures with a Volley GET request and shows them as rows in a
 * RecyclerView through GSTR9ITCAdapter. onCreateView binds the views, shows any list passed in
 * through the arguments, then calls getGSTRITC7Data, and the retry button calls it again. The
 * response is merged with the row list held in the static DynamicMenuActivity.gstr7DataList: each
 * configured subtype becomes one row, with server amounts or zeros. getValueObject then copies
 * display text onto each row. The progress wheel, content view and error panel are switched on and
 * off to match the request's outcome.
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

public class GSTR9ITC7Fragment extends Fragment {

    private final String TAG = GSTR9ITC7Fragment.class.getSimpleName();
    /**
     * Starts empty. onCreate replaces it with the list from the arguments, and each successful
     * response replaces it with a new list in gstr7DataList order.
     */
    private ArrayList<GSTR9Details> gstrITC7List = new ArrayList<>();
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
    @BindView(R.id.rv_gstr9_7)
    RecyclerView rv_gstr9_7;
    private GSTR9ITCAdapter itcAdapter;
    private Activity activity;
    private String error;

    /**
     * Shows the loading state, then either reports that there is no connection or queues a GET
     * request whose callbacks rebuild the list and the adapter. Results arrive later through the
     * listeners, so the method returns before any data is shown.
     */
    private void getGSTRITC7Data(String gstinno, String finPeriod, String companyid) {
        AppController.getInstance().trackEvent("Get GSTR ITC 7 Detail API", getResources().getString(R.string.API), TAG);

        Helper.encodeURL(gstinno);
        Helper.encodeURL(finPeriod);
        Helper.encodeURL(companyid);

        // The query values are read from the static CommonConstants and GSTR9Activity fields when
        // the call is made.
        String url = Uri.parse(CommonConstants.GETGSTR9ITC).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9Activity.FINANCIALPERIOD)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, url);

        // Retry is made visible here, so a failed call can offer it again even after a non-success
        // status hid it.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // The offline branch sends no request: the progress wheel is hidden and the panel shows
        // the no-internet text.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        /*clear GSTR7List before add the new data*/
                        gstrITC7List = new ArrayList<>();

                        JSONObject main_obj = new JSONObject(response);
                        String status = main_obj.getString("Status");

                        // Any status other than "Success", compared without case, keeps the
                        // content hidden and hides retry.
                        if (status.equalsIgnoreCase("Success")) {

                            JSONArray table4Array = main_obj.getJSONArray("Table7Detail");

                            // The row order and count follow gstr7DataList, not the response. If
                            // the configured subtypes are "X" and "Y" and the response has only a
                            // "Y" entry, the list becomes X with zero amounts and table number
                            // "7", then Y with the server amounts and its tableNo.
                            for (int i = 0; i < DynamicMenuActivity.gstr7DataList.size(); i++) {

                                GSTR9Details tableDetails = null;
                                GSTR9Details today = null;

                                for (int j = 0; j < table4Array.length(); j++) {

                                    // A missing key throws JSONException, which lands in the
                                    // catch. There, the content stays hidden and the error panel
                                    // is shown.
                                    JSONObject c = table4Array.getJSONObject(j);

                                    String tableSubType = c.getString("tableSubType");

                                    // Subtypes match without regard to case. The break below stops
                                    // at the first match, so later entries with the same subtype
                                    // are ignored.
                                    if (DynamicMenuActivity.gstr7DataList.get(i).getTableSubType().equalsIgnoreCase(tableSubType)) {

                                        String webTableNo = c.getString("tableNo");
                                        String igstAmt = Helper.nullcheckDouble(c.getString("igstAmt"));
                                        String cgstAmt = Helper.nullcheckDouble(c.getString("cgstAmt"));
                                        String sgstAmt = Helper.nullcheckDouble(c.getString("sgstAmt"));
                                        String cessAmt = Helper.nullcheckDouble(c.getString("cessAmt"));

                                        // The amounts are passed after a literal "0" in the order
                                        // cgst, sgst, igst, cess, which differs from the order in
                                        // which they are read above.
                                        today = new GSTR9Details(webTableNo,
                                                DynamicMenuActivity.gstr7DataList.get(i).getTableSubType(),
                                                DynamicMenuActivity.gstr7DataList.get(i).getTableSubTypeHeading(),
                                                "0", cgstAmt, sgstAmt, igstAmt, cessAmt);

                                        tableDetails = getValueObject(today, tableSubType);
                                        gstrITC7List.add(tableDetails);
                                        break;
                                    }
                                }

                                // A subtype with no entry in the response still gets a row, so
                                // every configured row is always shown.
                                if (tableDetails == null) {
                                    today = new GSTR9Details("7",
                                            DynamicMenuActivity.gstr7DataList.get(i).getTableSubType(),
                                            DynamicMenuActivity.gstr7DataList.get(i).getTableSubTypeHeading(),
                                            "0", "0", "0", "0", "0");
                                    today = getValueObject(today, DynamicMenuActivity.gstr7DataList.get(i).getTableSubType());
                                    gstrITC7List.add(today);
                                }
                            }

                            // A new adapter is built for each response, and the one set in
                            // onCreateView is replaced.
                            itcAdapter = new GSTR9ITCAdapter(activity, gstrITC7List, "");
                            rv_gstr9_7.setAdapter(itcAdapter);
                            full_view.setVisibility(View.VISIBLE);

                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9ITC + " :" + e);
                        e.printStackTrace();
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs after success, non-success status and exceptions alike, so the
                        // wheel never stays on once a response arrives.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // ParseError shows the network-error text. An error type not listed here
                        // leaves the panel text as it was before.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // The popup receives the HTTP status code carried by the server error.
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
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Volley runs the request off the main thread and delivers both listeners on the main
            // thread, where the view changes are allowed.
            AppController.getInstance().addToRequestQueue(sr);
        } else {
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Finds the first gstr7DataList entry whose subtype matches without regard to case and copies
     * its heading, description and url onto the given object. It changes the object in place and
     * returns it. With no match it comes back unchanged.
     */
    private GSTR9Details getValueObject(GSTR9Details today, String tableSubType) {

        for (int i = 0; i < DynamicMenuActivity.gstr7DataList.size(); i++) {

            if (tableSubType.equalsIgnoreCase(DynamicMenuActivity.gstr7DataList.get(i).getTableSubType())) {

                today.setTableSubTypeHeading(DynamicMenuActivity.gstr7DataList.get(i).getTableSubTypeHeading());
                today.setDescription(DynamicMenuActivity.gstr7DataList.get(i).getDescription());
                today.setUrl(DynamicMenuActivity.gstr7DataList.get(i).getUrl());
                break;
            }

        }

        return today;
    }

    /**
     * Packs the initial rows and the error text into the arguments, so Android can restore them
     * when it recreates the fragment.
     */
    public static GSTR9ITC7Fragment newInstance(ArrayList<GSTR9Details> gstrITC7Details, String error) {

        GSTR9ITC7Fragment itc7Fragment = new GSTR9ITC7Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", gstrITC7Details);
        bundle.putString("error", error);
        itc7Fragment.setArguments(bundle);
        return itc7Fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept. onCreateView sets the same field again from
        // getActivity().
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
            // The cast is unchecked. Whatever list was stored under "data" replaces the field
            // before the view is built.
            gstrITC7List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gstr9_itc7, container, false);
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        activity = getActivity();
        ButterKnife.bind(this, view);

        LinearLayoutManager llmProduct = new LinearLayoutManager(activity);
        rv_gstr9_7.setLayoutManager(llmProduct);
        rv_gstr9_7.setHasFixedSize(true);
        rv_gstr9_7.setNestedScrollingEnabled(false);

        /*set data in adapter*/
        itcAdapter = new GSTR9ITCAdapter(activity, gstrITC7List, "");
        // This first adapter shows the argument rows until the network response replaces it.
        rv_gstr9_7.setAdapter(itcAdapter);

        // Starts the first load as soon as the views are bound, so every recreation of the view
        // fetches again.
        getGSTRITC7Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the same call, which resets the panels and sends a fresh request.
                getGSTRITC7Data(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());
            }
        });

        return view;
    }
}
