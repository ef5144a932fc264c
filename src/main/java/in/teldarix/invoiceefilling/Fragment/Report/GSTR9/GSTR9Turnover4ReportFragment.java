/*
 * Shows a GSTR-9 table 4 turnover report: rows come from a fetched report, laid out against the
 * static DynamicMenuActivity.gstr4DataList. onCreateView binds the views, installs an adapter and
 * starts getGSTRTGTurnover4Data, which the Retry button can run again. A successful response is
 * matched by table subtype against gstr4DataList, giving one row per entry in that list and in its
 * order. getValueObject then copies each entry's heading, description and url onto its row. The
 * spinner, content view and no-connection panel are shown or hidden so that the panel reports
 * offline, server, parse and HTTP errors.
 */
package in.teldarix.invoiceefilling.Fragment.Report.GSTR9;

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
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport.ReportGSTR9AsPerGSTR1Activity;
import in.teldarix.invoiceefilling.Adapter.GSTR9TurnoverAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.TurnoverTG.GSTR9TGTurnover4Fragment;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9Turnover4ReportFragment extends Fragment {

    private final String TAG = GSTR9Turnover4ReportFragment.class.getSimpleName();

    private Activity activity;
    private String error;
    private GSTR9TurnoverAdapter adapter;
    private ArrayList<GSTR9Details> gstrTGTurnover4List = new ArrayList<>();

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

    /**
     * Packs the list under "data" and the error text under "error"; onCreate reads both back from
     * the arguments.
     */
    public static GSTR9Turnover4ReportFragment newInstance(ArrayList<GSTR9Details> gstr9DetailsArrayList, String error) {
        GSTR9Turnover4ReportFragment fragment = new GSTR9Turnover4ReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", gstr9DetailsArrayList);
        args.putString("error", error);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is kept only when the context is an Activity; onCreateView later overwrites
        // it with getActivity() anyway.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the list keeps its empty initial value, so the first adapter has no
        // rows.
        if (getArguments() != null) {
            error = getArguments().getString("error");
            gstrTGTurnover4List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstr9_turnover4_report, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_tg4.setLayoutManager(linearLayoutManager);
        rv_gstr9_tg4.setHasFixedSize(true);
        rv_gstr9_tg4.setNestedScrollingEnabled(false);

        // This adapter only gives the RecyclerView something to show before the fetch below
        // starts. Every successful response replaces it with one built on a freshly parsed list.
        adapter = new GSTR9TurnoverAdapter(activity, gstrTGTurnover4List, "TG");
        rv_gstr9_tg4.setAdapter(adapter);

        // The data is requested on every view creation, so recreating the view fetches the report
        // again.
        getGSTRTGTurnover4Data();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the whole fetch, including the connectivity check and the reset of
                // which views are visible.
                getGSTRTGTurnover4Data();
            }
        });

        return view;
    }


    private void getGSTRTGTurnover4Data() {

        AppController.getInstance().trackEvent("Get GSTR Turnover 4 Detail API", getResources().getString(R.string.API), TAG);

        // The report is scoped by three query parameters: the user's GSTIN, the financial period
        // held statically on ReportGSTR9AsPerGSTR1Activity, and the company id.
        Uri.Builder builder = Uri.parse(CommonConstants.GETRECONPERIODREPORT).buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialYear", ReportGSTR9AsPerGSTR1Activity.FINANCIALPERIODREPORT)
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId());

        String myUrl = builder.build().toString();
        Helper.log(TAG, myUrl);

        // Both the content and the error panel are hidden while loading; each outcome below then
        // reveals exactly one of them.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // When the connectivity check fails, no request is queued and the panel shows the
        // no-internet message.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, myUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);

                            try {
                                // A new list is built for each response, so a retry does not
                                // append to rows left by an earlier one.
                                gstrTGTurnover4List = new ArrayList<>();
                                JSONObject jobj = new JSONObject(response);
                                // If "report" is missing or is not an array, this throws, and the
                                // catch below shows the server error message.
                                JSONArray jsonArray = jobj.getJSONArray("report");

                                // Rows follow gstr4DataList, not the response. Example: if
                                // gstr4DataList holds subtypes A and B and the report has only
                                // "b", the result is A with zeros, then B with the report's
                                // values.
                                for (int i = 0; i < DynamicMenuActivity.gstr4DataList.size(); i++) {
                                    // A null here after the inner loop means that no report entry
                                    // matched subtype i.
                                    GSTR9Details gstr9Details = null;
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                                        // getString throws when a key is absent, so a single
                                        // incomplete entry fails the whole parse rather than being
                                        // skipped.
                                        String tableSubType = jsonObject.getString("tableSubType");

                                        // The comparison ignores case, so "b" in the report
                                        // matches "B" in the list.
                                        if (!DynamicMenuActivity.gstr4DataList.get(i).getTableSubType().equalsIgnoreCase(tableSubType)) {
                                            continue;
                                        }

                                        String tableNo = jsonObject.getString("tableNo");
                                        String taxableValue = jsonObject.getString("taxableValue");
                                        String igstAmt = jsonObject.getString("igstAmt");
                                        String cgstAmt = jsonObject.getString("cgstAmt");
                                        String sgstAmt = jsonObject.getString("sgstAmt");
                                        String cessAmt = jsonObject.getString("cessAmt");

                                        // The heading comes from the list entry, while the table
                                        // number and amounts come from the report entry; all
                                        // amounts are kept as strings.
                                        GSTR9Details gstr9DetailsLocal = new GSTR9Details(tableNo, tableSubType, DynamicMenuActivity.gstr4DataList.get(i).getTableSubTypeHeading(), taxableValue, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                        gstr9Details = getValueObject(gstr9DetailsLocal, tableSubType);
                                        gstrTGTurnover4List.add(gstr9Details);
                                        // Only the first matching report entry is used; later
                                        // duplicates of the same subtype are ignored.
                                        break;
                                    }
                                    if (gstr9Details == null) {
                                        // A subtype the report leaves out still gets a row, with
                                        // table number "4" and "0" for the taxable value and every
                                        // tax amount.
                                        GSTR9Details gstr9DetailsLocal = new GSTR9Details("4", DynamicMenuActivity.gstr4DataList.get(i).getTableSubType(), DynamicMenuActivity.gstr4DataList.get(i).getTableSubTypeHeading(), "0", "0", "0", "0", "0");
                                        gstr9Details = getValueObject(gstr9DetailsLocal, DynamicMenuActivity.gstr4DataList.get(i).getTableSubType());
                                        gstrTGTurnover4List.add(gstr9Details);
                                    }
                                }
                                // The new adapter is built on the new list, because the adapter
                                // set earlier was given the previous list object.
                                adapter = new GSTR9TurnoverAdapter(activity, gstrTGTurnover4List, "TG");
                                rv_gstr9_tg4.setAdapter(adapter);
                                // Content appears only after a full parse; on an exception the
                                // no-connection panel is shown instead.
                                full_view.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                // Any parse failure is sent as a crash report and tracked as an
                                // exception before the panel shows the server error text.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9TURNOVERTG + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // The spinner is hidden whether parsing succeeded or failed.
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Volley failures show the panel with a message chosen by error
                                // class. A ParseError reuses the network error text, and any other
                                // class leaves the previous text in place.
                                progress_wheel.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);

                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // For server errors a popup is also shown, based on the HTTP
                                    // status code.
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

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);

        } else {
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

    // Function which return single Object of GSTR9Details
    private GSTR9Details getValueObject(GSTR9Details gstr9Details, String tableSubType) {

        // Updates the passed object in place and returns that same object. The heading,
        // description and url come from the first gstr4DataList entry whose subtype matches,
        // ignoring case. The callers pass subtypes that match list entry i, so a match is always
        // found; with duplicate subtypes, though, the earliest entry supplies the values. When
        // nothing matches, the object is returned unchanged.
        for (int i = 0; i < DynamicMenuActivity.gstr4DataList.size(); i++) {
            if (tableSubType.equalsIgnoreCase(DynamicMenuActivity.gstr4DataList.get(i).getTableSubType())) {
                gstr9Details.setTableSubTypeHeading(DynamicMenuActivity.gstr4DataList.get(i).getTableSubTypeHeading());
                gstr9Details.setDescription(DynamicMenuActivity.gstr4DataList.get(i).getDescription());
                gstr9Details.setUrl(DynamicMenuActivity.gstr4DataList.get(i).getUrl());
                return gstr9Details;
            }
        }
        return gstr9Details;
    }

}
