/*
 * Shows one row per state GSTIN of a company, each with a status value, fetched for the company ID
 * given to newInstance. onCreate reads the ID from the arguments. onCreateView binds the views,
 * wires the retry button, attaches an empty adapter and starts the first fetch. Each fetch hides
 * both panels and shows the spinner. It then ends in one of three ways: parsed rows show the list
 * or a No Data text, a Volley error shows a message, and no connection shows the noInternet text.
 */
package in.teldarix.invoiceefilling.Fragment.Compliance;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.ComplianceAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Compliance;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The annotated views are filled by ButterKnife.bind in onCreateView and are null before it, so
 * nothing earlier in the lifecycle may touch them.
 */
public class Compliance2Fragment extends Fragment {
    private final String TAG = Compliance2Fragment.class.getSimpleName();
    /**
     * Company ID from the arguments; it is both the companyID query value and the ID stored on
     * every parsed row.
     */
    private String id;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rv_compliance)
    RecyclerView rv_compliance;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    private ComplianceAdapter complianceAdapter;
    /**
     * Adapter rows with the header at index 0 after a response. Each response assigns a new list,
     * so an adapter built earlier keeps the previous one.
     */
    private ArrayList<Compliance> abComplianceList = new ArrayList<>();
    /**
     * Host activity for crash reports and the error-code popup, set in onAttach and again in
     * onCreateView.
     */
    private Activity activity;
    /**
     * Begun once in onCreateView and passed to each adapter built here, so all of them share one
     * transaction.
     */
    private FragmentTransaction fm = null;

    /**
     * Queues the GSTIN request and returns immediately; the panels change later in the listeners,
     * which Volley runs on the main thread.
     */
    private void getCompliance2List() {
        // Example: with id "42" the GSTIN report endpoint gets ?companyID=42 appended, with the
        // value URL-encoded by Uri.Builder.
        final String url = Uri.parse(CommonConstants.GETCOMPSUBSIDIARYGSTINREPORT).buildUpon()
                .appendQueryParameter("companyID", id).build().toString();
        Helper.log(TAG, url);

        // Every attempt starts from the spinner alone. The retry button is shown again because the
        // empty-result branch hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        // Checked before queueing so that offline gives the noInternet text at once rather than a
        // Volley error.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);

                    try {

                        JSONObject mainObj = new JSONObject(response);

                        abComplianceList = new ArrayList<>();

                        // Header row shown above the entries
                        Compliance c = new Compliance();
                        // The header puts its caption in the state-GSTIN field, the same field the
                        // data rows below fill.
                        c.setStateGstin("GSTIN/State");
                        c.setColor("Status");
                        abComplianceList.add(c);

                        // A missing key or a body that is not JSON stops the whole parse. The
                        // catch reports the error and shows the message panel.
                        JSONArray complianceArray = mainObj.getJSONArray("subSidiaryGstinList");
                        // Each key is read with getString, which throws for a missing key, so one
                        // incomplete entry discards the whole response.
                        for (int i = 0; i < complianceArray.length(); i++) {
                            JSONObject complianceObj = complianceArray.getJSONObject(i);

                            Compliance a = new Compliance();

                            // Every row gets the fragment's company ID rather than an ID from the
                            // response; the state ID is stored alongside it.
                            a.setId(id);
                            a.setStateId(complianceObj.getString("stateId"));
                            a.setStateGstin(complianceObj.getString("stateGstinNo"));
                            a.setColor(complianceObj.getString("color"));

                            abComplianceList.add(a);
                        }

                        // The header is always present, so size 1 means no GSTIN entries. Example:
                        // two entries give size 3 and the list is shown.
                        if (abComplianceList.size() <= 1) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            // An empty result offers no retry; the button stays only for failures.
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No Data Available.");
                        } else {
                            full_view.setVisibility(View.VISIBLE);

                            // A new adapter is required because abComplianceList now refers to a
                            // list the adapter from onCreateView never received.
                            complianceAdapter = new ComplianceAdapter(getActivity(), abComplianceList, fm, 2);
                            rv_compliance.setAdapter(complianceAdapter);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETCOMPSUBSIDIARYREPORT + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Reads the string through the TextView's context, unlike the other
                        // branches, which use getResources().
                        list.setText(list.getContext().getString(R.string.serverError));

                    } finally {
                        // Runs after both success and a parse failure, so the spinner is hidden
                        // either way.
                        if (progress_wheel.getVisibility() == View.VISIBLE) {
                            progress_wheel.setVisibility(View.GONE);
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // getResources throws once the fragment is detached; this catch reports such
                    // failures instead of letting them escape the callback.
                    try {
                        if (progress_wheel.getVisibility() == View.VISIBLE) {
                            progress_wheel.setVisibility(View.GONE);
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Each Volley error type picks a message. ParseError reuses the network
                        // text, and an unlisted type leaves the earlier text unchanged.
                        if (volleyError instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (volleyError instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Only a server error also raises a popup, built from the response's
                            // HTTP status code.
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
            // Added to the queue held by AppController; the fragment keeps no reference to the
            // request.
            AppController.getInstance().addToRequestQueue(request);
        } else {
            if (progress_wheel.getVisibility() == View.VISIBLE) {
                progress_wheel.setVisibility(View.GONE);
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * The ID goes into the arguments Bundle because the platform recreates fragments through the
     * empty constructor and restores only their arguments.
     */
    public static Compliance2Fragment newInstance(String param1) {
        Compliance2Fragment fragment = new Compliance2Fragment();
        Bundle args = new Bundle();
        args.putString("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public Compliance2Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; onCreateView sets the same field from getActivity()
        // later.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_compliance2, container, false);
        // Asks the host to include this fragment in options-menu callbacks.
        setHasOptionsMenu(true);

        activity = getActivity();

        // Must run before any bound view is used, since everything after it in this method touches
        // them.
        ButterKnife.bind(this, rootView);

        // The listener is set before fm and the adapter exist, but a click can only arrive after
        // onCreateView returns, when both are set.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCompliance2List();
            }
        });

        fm = getActivity().getSupportFragmentManager().beginTransaction();

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_compliance.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView its own size does not depend on the adapter contents, so it can
        // skip relayout when items change.
        rv_compliance.setHasFixedSize(true);
        // An empty adapter is attached so the RecyclerView has one before the first response
        // arrives.
        complianceAdapter = new ComplianceAdapter(getActivity(), abComplianceList, fm, 2);
        rv_compliance.setAdapter(complianceAdapter);

        // Starts the first fetch once the views exist; its result arrives after the view has been
        // returned.
        getCompliance2List();

        return rootView;
    }
}
