/*
 * Fetches the compliance questions of one checklist for a company and GSTIN and lists them, using
 * the same loading, empty, error and offline panel as Compliance3Fragment. newInstance puts the
 * company id, GSTIN and checklist id into the arguments, and onCreate reads them into companyId,
 * stateGstin and categoryId. onCreateView binds the views, sets an adapter over an empty list and
 * calls getCompliance4List, which the retry button also calls. That method queues a Volley GET
 * whose listeners either build question rows for a new adapter or write an error message into the
 * panel.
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

public class Compliance4Fragment extends Fragment {

    private final String TAG = Compliance4Fragment.class.getSimpleName();
    /**
     * Replaced by a new list on each response, so the adapter made in onCreateView keeps the empty
     * original and a new adapter carries the results.
     */
    private ArrayList<Compliance> abComplianceList = new ArrayList<>();
    private Activity activity;
    /**
     * categoryId holds the value stored under "checklistId". All three values become query
     * parameters and together select the questions that are returned.
     */
    private String companyId, stateGstin, categoryId;
    /**
     * Begun in onCreateView and passed to each adapter; nothing in this class commits it.
     */
    private FragmentTransaction fm = null;
    private ComplianceAdapter complianceAdapter;

    /**
     * Panel shown for empty data, parse failures, Volley errors and no connectivity, with its
     * message in the list text view.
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
     * Required no-argument constructor for recreation by the framework; values travel in the
     * arguments bundle.
     */
    public Compliance4Fragment() {
    }

    /**
     * The third value is stored under "checklistId", the key onCreate reads into categoryId; a key
     * mismatch would leave categoryId null.
     */
    public static Compliance4Fragment newInstance(String id, String stateGstin, String checkListId) {
        Compliance4Fragment fragment = new Compliance4Fragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("stateGstin", stateGstin);
        args.putString("checklistId", checkListId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity for crash reports and the error-code popup; onCreateView
        // replaces it with getActivity().
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");

        if (getArguments() != null) {
            companyId = getArguments().getString("id");
            stateGstin = getArguments().getString("stateGstin");
            categoryId = getArguments().getString("checklistId");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_compliance4, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        // Retry runs the same fetch again; getCompliance4List makes the button visible again
        // before each attempt.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCompliance4List();
            }
        });

        // One transaction per view creation, passed to each adapter built here and in the success
        // listener.
        fm = getActivity().getSupportFragmentManager().beginTransaction();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv_compliance.setLayoutManager(llm);
        rv_compliance.setHasFixedSize(true);

        // The adapter begins with the empty list so the RecyclerView is populated before the
        // response; 4 is its last argument, where the checklist screen passes 3.
        complianceAdapter = new ComplianceAdapter(getActivity(), abComplianceList, fm, 4);
        rv_compliance.setAdapter(complianceAdapter);

        // The fetch runs on each view creation, so a recreated view asks the server again.
        getCompliance4List();
        return rootView;
    }

    /**
     * Builds the URL from the three argument values, puts the screen into its loading state, then
     * queues the request or, with no connectivity, shows the no-internet message at once. It
     * relies on views bound in onCreateView.
     */
    private void getCompliance4List() {
        String getUrl = Uri.parse(CommonConstants.GETCOMPCHECKLISTREPORT)
                .buildUpon()
                .appendQueryParameter("companyID", companyId)
                .appendQueryParameter("gstin", stateGstin)
                .appendQueryParameter("categoryId", categoryId)
                .build().toString();
        Helper.log(TAG, getUrl);
        // Spinner on, retry made visible again after an empty result may have hidden it, and both
        // panel and list hidden until an outcome shows one of them.
        progress_wheel.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Connectivity is read from HomeScreen's static detector before any request is built.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest myReq = new StringRequest(Request.Method.GET, getUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String resultRelationshipMaster) {
                            Helper.log(TAG, resultRelationshipMaster);

                            try {
                                JSONObject jsonObj = new JSONObject(resultRelationshipMaster);
                                // A new list per response, so a retry does not add to rows from a
                                // previous response.
                                abComplianceList = new ArrayList<>();

                                // Questions come under "questionList", unlike the "checklist" key
                                // of the level-3 screen. A missing key or field throws, and the
                                // catch then shows rr_NoConnection with the retry button.
                                JSONArray invoice_items = jsonObj.getJSONArray("questionList");
                                for (int invCount = 0; invCount < invoice_items.length(); invCount++) {
                                    JSONObject items = invoice_items.getJSONObject(invCount);

                                    Compliance compliance = new Compliance();
                                    // The company id goes in through setStateId, and the GSTIN is
                                    // copied from this fragment into each row, not read from the
                                    // response.
                                    compliance.setStateId(companyId);
                                    compliance.setStateGstin(stateGstin);
                                    // The key names must match the response exactly, including
                                    // case: "QuestionId", "Question", "QuestionDescription",
                                    // "Applicability", "Complied" and "status" each have to be
                                    // present.
                                    compliance.setQuestionId(items.getString("QuestionId"));
                                    compliance.setQuestion(items.getString("Question"));
                                    compliance.setQuestionDescription(items.getString("QuestionDescription"));
                                    compliance.setApplicability(items.getString("Applicability"));
                                    compliance.setCompiled(items.getString("Complied"));
                                    compliance.setStatus(items.getString("status"));
                                    abComplianceList.add(compliance);
                                }

                                // An empty "questionList" counts as success: the panel shows a
                                // fixed message and retry is hidden.
                                if (abComplianceList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data Available.");
                                } else {
                                    full_view.setVisibility(View.VISIBLE);
                                    // A new adapter, because abComplianceList now points to a
                                    // different list from the one the first adapter received.
                                    complianceAdapter = new ComplianceAdapter(getActivity(), abComplianceList, fm, 4);
                                    rv_compliance.setAdapter(complianceAdapter);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETCOMPCHECKLISTREPORT + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                // Retry stays visible here because the loading step made it
                                // visible and nothing in this path hides it.
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // Runs after the success, empty and exception paths, so the
                                // spinner is cleared however the response is handled.
                                if (progress_wheel.getVisibility() == View.VISIBLE) {
                                    progress_wheel.setVisibility(View.GONE);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Exceptions raised while the views are updated for the error are
                            // caught and reported instead of reaching Volley's delivery.
                            try {
                                if (progress_wheel.getVisibility() == View.VISIBLE) {
                                    progress_wheel.setVisibility(View.GONE);
                                }
                                rr_NoConnection.setVisibility(View.VISIBLE);

                                // Each VolleyError subtype picks a string resource. ParseError
                                // shares the network message, and other subtypes keep the previous
                                // text while the panel is shown.
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // Server errors also open a popup built from the response's
                                    // HTTP status code.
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
            // Added to the app-wide queue. The listeners above run after this method returns.
            AppController.getInstance().addToRequestQueue(myReq);
        } else {
            // Offline path: no request is sent, the spinner is cleared, and retry stays visible
            // from the loading step.
            if (progress_wheel.getVisibility() == View.VISIBLE) {
                progress_wheel.setVisibility(View.GONE);
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

}
