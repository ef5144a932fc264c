/*
 * Shows the list of report actions available for one product and the user's role, fetched from a
 * sub-menu web service into a RecyclerView. The host passes a product id and action id through the
 * fragment arguments, which onCreate reads before onCreateView builds the list and starts the
 * first request. getSubMenuList drives the screen: it shows a progress wheel, sends a GET with the
 * role and product ids as query parameters, and on reply keeps only entries that carry an Android
 * landing page. Empty results, parse failures, Volley errors and a missing connection all hide the
 * progress wheel and show a status panel whose message names the cause.
 */
package in.teldarix.invoiceefilling.Fragment.Report;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter;
import in.teldarix.invoiceefilling.Adapter.ReportsAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Grid;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife in onCreateView, so none of the bound fields below may be
 * touched before that call.
 */
public class ReportsFragment extends Fragment {
    private final String TAG = ReportsFragment.class.getSimpleName();
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.report_list)
    RecyclerView report_list;
    /**
     * Set in onCreateView and used as the context for adapters, crash reports and error popups,
     * including from the network callbacks.
     */
    private Activity activity;
    private AlertDialog getSubsidairyList, getCompaniesList;
    private String productId;
    private String actionId;
    private String heirarchyType = "";
    private String parentID = "", companyId = "";
    private CustomSpinnerAdapter customStateSpinnerAdapter, customSubsidarySpinnerAdapter;
    private ArrayList<OrgComp> subsidiary = new ArrayList<>(), states = new ArrayList<>();
    private ReportsAdapter reportsAdapter;
    /**
     * Replaced by a new list on every successful response, so the adapter built in onCreateView
     * keeps the first, empty list.
     */
    private ArrayList<Grid> actionList = new ArrayList<>();

    public ReportsFragment() {
        // Required empty public constructor
    }

    /**
     * Only the first two arguments are put into the bundle, under the keys "productId" and
     * "actionId" that onCreate reads back.
     */
    public static ReportsFragment newInstance(String param1, String param2, String param3) {
        ReportsFragment fragment = new ReportsFragment();
        Bundle args = new Bundle();
        args.putString("productId", param1);
        args.putString("actionId", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");
        // Without arguments, for example when the fragment is created with the bare constructor,
        // both ids stay null and the request is built with a null product id.
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
            actionId = getArguments().getString("actionId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reports, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, view);
        // Company id of the signed-in user, read from the app-wide controller each time the view
        // is created.
        parentID = AppController.getInstance().getUserCompanyId();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        report_list.setLayoutManager(linearLayoutManager);
        // The list's size does not follow its content, which lets the RecyclerView skip relayout
        // when the adapter changes.
        report_list.setHasFixedSize(true);
        reportsAdapter = new ReportsAdapter(activity, actionList);
        report_list.setAdapter(reportsAdapter);
        // Loads the list as soon as the view exists, before the fragment is returned to the host.
        getSubMenuList();

        // Retry reruns the same request and resets the panels the same way as the first load.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSubMenuList();
            }
        });

        return view;
    }

    /**
     * Called from onCreateView and from Retry; each call fires a new request and does not cancel
     * an earlier one still in flight.
     */
    private void getSubMenuList() {
        AppController.getInstance().trackEvent("GET Sub Menu Detail API", getResources().getString(R.string.API), TAG);

        String url = Uri.parse(CommonConstants.SUBMENULIST).buildUpon()
                .appendQueryParameter("roleId", AppController.getInstance().getUserRoleId())
                .appendQueryParameter("productId", productId)
                .build().toString();

        Helper.log(TAG, url);
        // Resets the screen to a loading state; Retry is made visible again because an earlier
        // empty result hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        report_list.setVisibility(View.GONE);
        // Offline, no request is queued and the offline branch at the end shows the no-internet
        // message instead.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest getSubWebProducts = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Helper.log(TAG, s);
                    try {
                        // A fresh list is built here, which is why a new adapter is created below
                        // instead of notifying the old one.
                        actionList = new ArrayList<>();
                        JSONObject response = new JSONObject(s);
                        JSONArray SubMenuListArray = response.getJSONArray("SubMenuList");
                        for (int i = 0; i < SubMenuListArray.length(); i++) {
                            JSONObject Data = SubMenuListArray.getJSONObject(i);
                            Grid grid = new Grid();
                            grid.setId(Data.getString("ProductId"));
                            grid.setName(Data.getString("Prod_name"));
                            grid.setValue(Data.getString("Prod_name"));
                            grid.setStatus(Data.getString("android_Landing_Page"));
                            // An entry is kept only if its landing page is non-empty after the
                            // null check, so from three entries where one has "" as landing page,
                            // two rows are shown.
                            if (!Helper.nullcheckString((Data.getString("android_Landing_Page")))
                                    .equalsIgnoreCase(""))
                                actionList.add(grid);

                        }

                        // With no usable entries the status panel shows the no-products text and
                        // Retry is hidden, since repeating the call would return the same list.
                        if (actionList.size() > 0) {
                            reportsAdapter = new ReportsAdapter(activity, actionList);
                            report_list.setAdapter(reportsAdapter);
                            report_list.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.webProduct));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.SUBMENUACTIONLIST + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(R.string.serverError);
                    } finally {
                        if (progress_wheel.getVisibility() == View.VISIBLE) {
                            progress_wheel.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    try {
                        if (progress_wheel.getVisibility() == View.VISIBLE) {
                            progress_wheel.setVisibility(View.GONE);
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // Each Volley error type gets its own message; parse errors reuse the
                        // network text, and any other type leaves the panel's previous text in
                        // place.
                        if (volleyError instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (volleyError instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Only server errors also raise a popup with the HTTP status code from
                            // the response.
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

                // Volley asks for headers when it sends the request, so the headers from the app
                // controller are attached to every retry too.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Volley delivers both callbacks on the main thread, which lets them update the views
            // directly.
            AppController.getInstance().addToRequestQueue(getSubWebProducts);
        } else {
            if (progress_wheel.getVisibility() == View.VISIBLE) {
                progress_wheel.setVisibility(View.GONE);
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
