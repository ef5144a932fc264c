/*
 * Fetches a company's compliance checklist for one GSTIN from the server and lists it, with one
 * panel (rr_NoConnection and its text view) for empty, error and offline states. newInstance
 * stores the company id and GSTIN in the arguments bundle, and onCreate reads them back.
 * onCreateView binds the views, installs an adapter over an empty list and starts the first fetch;
 * the retry button runs the same fetch again. getCompliance3List resets the screen to a loading
 * state and queues a Volley GET with headers from AppController. Its success or error listener
 * then either fills the list or writes a message into the panel.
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

public class Compliance3Fragment extends Fragment {

    /**
     * Simple class name, used as the tag for the Helper.log calls in this class.
     */
    private final String TAG = Compliance3Fragment.class.getSimpleName();
    /**
     * Rows shown by the adapter. The success listener replaces this field with a new list on each
     * response, so the first adapter keeps the original empty list and a new adapter is built for
     * non-empty results.
     */
    private ArrayList<Compliance> abComplianceList = new ArrayList<>();
    private Activity activity;
    /**
     * Read from the arguments in onCreate and sent as the companyID and gstin query parameters;
     * they stay null when the fragment has no arguments.
     */
    private String id, stateGstin;
    /**
     * Begun in onCreateView and passed to each ComplianceAdapter; this class never commits it.
     */
    private FragmentTransaction fm = null;
    private ComplianceAdapter complianceAdapter;

    /**
     * Shared panel for empty results, parse failures, Volley errors and lack of connectivity; the
     * list text view carries the message it shows.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;

    @BindView(R.id.list)
    TextView list;

    @BindView(R.id.btnRetry)
    Button btnRetry;

    @BindView(R.id.full_view)
    LinearLayout full_view;

    @BindView(R.id.rv_compliance)
    RecyclerView rv_compliance;

    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;

    /**
     * No-argument constructor the framework uses to recreate the fragment; the values arrive
     * through the arguments bundle from newInstance instead.
     */
    public Compliance3Fragment() {
    }

    /**
     * The keys "id" and "stateGstin" must match the keys read in onCreate, or the fields stay
     * null.
     */
    public static Compliance3Fragment newInstance(String id, String stateGstin) {
        Compliance3Fragment fragment = new Compliance3Fragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("stateGstin", stateGstin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity for crash reports and the status-code popup; onCreateView later
        // overwrites it with getActivity().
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
            stateGstin = getArguments().getString("stateGstin");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_compliance3, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, rootView);

        // Begun once for each view creation and shared by the first adapter and every adapter the
        // success listener builds.
        fm = getActivity().getSupportFragmentManager().beginTransaction();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv_compliance.setLayoutManager(llm);
        rv_compliance.setHasFixedSize(true);

        // Starts with the empty list so the RecyclerView has an adapter before any response
        // arrives; 3 goes in as the adapter's last argument, where Compliance4Fragment passes 4.
        complianceAdapter = new ComplianceAdapter(getActivity(), abComplianceList, fm, 3);
        rv_compliance.setAdapter(complianceAdapter);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCompliance3List();
            }
        });

        // The fetch runs each time onCreateView runs, so a recreated view loads the checklist
        // again.
        getCompliance3List();
        return rootView;
    }

    /**
     * Builds the report URL, switches the screen to its loading state, then either queues the
     * request or, with no connectivity, shows the no-internet message at once. It touches views
     * bound in onCreateView, so it must not run before binding.
     */
    private void getCompliance3List() {
        String getUrl = Uri.parse(CommonConstants.GETCOMPQUESTIONREPORT)
                .buildUpon()
                .appendQueryParameter("companyID", id)
                .appendQueryParameter("gstin", stateGstin)
                .build().toString();
        Helper.log(TAG, getUrl);
        // Loading state: spinner on, retry visible again after an earlier empty result hid it,
        // panel and list hidden. Each outcome below turns one of them back on.
        progress_wheel.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Connectivity is read from the static detector held by HomeScreen.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest myReq = new StringRequest(Request.Method.GET, getUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String resultRelationshipMaster) {
                            Helper.log(TAG, resultRelationshipMaster);

                            try {
                                JSONObject jsonObj = new JSONObject(resultRelationshipMaster);
                                // A new list for each response, so a retry does not add rows to
                                // those of an earlier response.
                                abComplianceList = new ArrayList<>();

                                // A missing "checklist" key or a missing field in any entry throws
                                // here. The catch then shows rr_NoConnection with an error message,
                                // and the progress wheel is cleared.
                                JSONArray invoice_items = jsonObj.getJSONArray("checklist");
                                for (int invCount = 0; invCount < invoice_items.length(); invCount++) {
                                    JSONObject items = invoice_items.getJSONObject(invCount);

                                    Compliance compliance = new Compliance();
                                    // Company id and GSTIN come from this fragment, not from the
                                    // response, and are copied into every row.
                                    compliance.setStateId(id);
                                    compliance.setStateGstin(stateGstin);
                                    compliance.setId(items.getString("Id"));
                                    compliance.setChecklist(items.getString("CheckList"));
                                    compliance.setAssessmentDate(items.getString("AssessmentDate"));
                                    compliance.setStatus(items.getString("status"));
                                    abComplianceList.add(compliance);
                                }

                                // An empty "checklist" array is a valid response: the panel shows
                                // a fixed message and the retry button is hidden.
                                if (abComplianceList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data Available.");
                                } else {
                                    full_view.setVisibility(View.VISIBLE);
                                    // A new adapter is needed because abComplianceList now refers
                                    // to a different list object than the one the first adapter
                                    // was given.
                                    complianceAdapter = new ComplianceAdapter(getActivity(), abComplianceList, fm, 3);
                                    rv_compliance.setAdapter(complianceAdapter);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETCOMPQUESTIONREPORT + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(R.string.serverError);
                            } finally {
                                // The finally block runs on the success, empty and exception
                                // paths, so the spinner is cleared however the response is
                                // handled.
                                if (progress_wheel.getVisibility() == View.VISIBLE) {
                                    progress_wheel.setVisibility(View.GONE);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The catch reports any exception thrown while the views are updated
                            // for the error.
                            try {
                                if (progress_wheel.getVisibility() == View.VISIBLE) {
                                    progress_wheel.setVisibility(View.GONE);
                                }
                                rr_NoConnection.setVisibility(View.VISIBLE);

                                // Each VolleyError subtype picks a string resource. ParseError
                                // reuses the network message, and any other subtype leaves the
                                // earlier text in place while the panel is still shown.
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // Server errors also open a popup built from the HTTP status
                                    // code of the response.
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
            // Queued on the app-wide queue. The listeners run later, after this method has
            // returned.
            AppController.getInstance().addToRequestQueue(myReq);
        } else {
            // Offline path: no request is made, and retry stays visible from the loading step so
            // the user can try again.
            if (progress_wheel.getVisibility() == View.VISIBLE) {
                progress_wheel.setVisibility(View.GONE);
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

}
