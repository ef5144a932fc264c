/*
 * Shows one table of report rows in a RecyclerView by fetching a report for the user's GSTIN,
 * financial year and company and matching its entries against the row templates in
 * DynamicMenuActivity.gstr5DataList. Rows first come from the arguments bundle. A GET request,
 * sent when the view is built and again on each Retry tap, replaces them, and a new adapter is set
 * on the list. A progress wheel, a content container and a no-connection panel with a message text
 * are switched between the loading, success and failure states. The template list, not the
 * response, fixes which rows appear and in what order.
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
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.TurnoverTG.GSTR9TGTurnover5Fragment;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page fragment that must be created through newInstance so that its list and error arguments are
 * present in onCreate.
 */
public class GSTR9Turnover5ReportFragment extends Fragment {

    private final String TAG = GSTR9Turnover5ReportFragment.class.getSimpleName();
    private Activity activity;
    /**
     * Rows handed to the adapter; starts as the "data" argument and is swapped for a new list on
     * each successful response.
     */
    private ArrayList<GSTR9Details> gstrTGTurnover5List = new ArrayList<>();
    private String error;
    private GSTR9TurnoverAdapter adapter;
    @BindView(R.id.rv_gstr9_tg5)
    RecyclerView rv_gstr9_tg5;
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
     * Stores the list as a Serializable under "data" and the error under "error"; onCreate reads
     * back the same two keys, so the key strings must stay in step.
     */
    public static GSTR9Turnover5ReportFragment newInstance(ArrayList<GSTR9Details> turnoverArrayList, String error) {

        Bundle args = new Bundle();
        GSTR9Turnover5ReportFragment fragment = new GSTR9Turnover5ReportFragment();
        args.putSerializable("data", turnoverArrayList);
        args.putString("error", error);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host only when the context is an Activity; onCreateView sets it again from
        // getActivity before it is used.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            error = getArguments().getString("error");
            // Unchecked cast of the bundled list; if the "data" key is absent, getSerializable
            // returns null and that null goes to the adapter.
            gstrTGTurnover5List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gstr9_turnover5_report, container, false);
        // The adapter, crash reports and error popups below all use this host reference.
        activity = getActivity();
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_tg5.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not resize the view itself; nested
        // scrolling is turned off so an enclosing scroll container handles scrolling.
        rv_gstr9_tg5.setHasFixedSize(true);
        rv_gstr9_tg5.setNestedScrollingEnabled(false);
        // Until the response arrives, this adapter shows the rows passed in the arguments.
        adapter = new GSTR9TurnoverAdapter(activity, gstrTGTurnover5List, "TG");
        rv_gstr9_tg5.setAdapter(adapter);
        // Runs on every view creation, so a page whose view was destroyed and rebuilt fetches
        // again.
        getGSTRTGTurnover5Data();
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTRTGTurnover5Data();
            }
        });
        return view;
    }

    /**
     * Builds the report URL from the user's GSTIN, the static financial period in
     * ReportGSTR9AsPerGSTR1Activity and the company id (Uri.Builder encodes each value), then
     * queues a GET or shows the no-internet panel.
     */
    private void getGSTRTGTurnover5Data() {
        AppController.getInstance().trackEvent("Get GSTR Turnover 5 Detail API", getResources().getString(R.string.API), TAG);
        String URL = Uri.parse(CommonConstants.GETRECONPERIODREPORT).buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialYear", ReportGSTR9AsPerGSTR1Activity.FINANCIALPERIODREPORT)
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId()).build().toString();

        Helper.log(TAG, URL);
        // Loading state: content and error panel hidden, the Retry button made visible for
        // whenever the panel shows again.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        // Offline means no request is queued; only the noInternet message is shown.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A fresh list on each response keeps repeated retries from appending
                        // duplicate rows.
                        gstrTGTurnover5List = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray dataArray = jsonObject.getJSONArray("report");

                        // Outer loop over templates, inner loop over report entries. For example,
                        // with templates [A, B] and a report holding only "b", row A becomes a
                        // zero placeholder and row B takes the report's values, giving rows in the
                        // order A, B. Entries that match no template are dropped.
                        for (int i = 0; i < DynamicMenuActivity.gstr5DataList.size(); i++) {
                            GSTR9Details gstr9Details = null;
                            for (int j = 0; j < dataArray.length(); j++) {
                                JSONObject json = dataArray.getJSONObject(j);
                                // A missing key makes getString throw a JSONException, which jumps
                                // to the catch, so the server-error panel shows and the adapter is
                                // not replaced.
                                String tableSubType = json.getString("tableSubType");

                                // Case-insensitive match; the break below keeps only the first
                                // matching entry, so later duplicates with the same subtype are
                                // ignored.
                                if (DynamicMenuActivity.gstr5DataList.get(i).getTableSubType().equalsIgnoreCase(tableSubType)) {
                                    String tableNo = json.getString("tableNo");
                                    String taxableValue = json.getString("taxableValue");
                                    String igstAmt = json.getString("igstAmt");
                                    String cgstAmt = json.getString("cgstAmt");
                                    String sgstAmt = json.getString("sgstAmt");
                                    String cessAmt = json.getString("cessAmt");
                                    // Constructor order is tableNo, subtype, heading, taxable,
                                    // cgst, sgst, igst, cess, which differs from the order the
                                    // amounts are read above.
                                    GSTR9Details gstr9DetailsNew = new GSTR9Details(tableNo, DynamicMenuActivity.gstr5DataList.get(i).getTableSubType(), DynamicMenuActivity.gstr5DataList.get(i).getTableSubTypeHeading(), taxableValue, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                    // Copies the template's heading, description and url onto the
                                    // new row.
                                    gstr9Details = getValueObject(gstr9DetailsNew, tableSubType);
                                    gstrTGTurnover5List.add(gstr9Details);
                                    break;
                                }
                            }
                            // No report entry matched this template, so a placeholder with table
                            // number "5" and "0" amounts is added to keep the row count equal to
                            // the template count.
                            if (gstr9Details == null) {
                                GSTR9Details gstr9DetailsNew = new GSTR9Details("5", DynamicMenuActivity.gstr5DataList.get(i).getTableSubType(), DynamicMenuActivity.gstr5DataList.get(i).getTableSubTypeHeading(), "0", "0", "0", "0", "0");
                                GSTR9Details gstr9DetailsNew1 = getValueObject(gstr9DetailsNew, DynamicMenuActivity.gstr5DataList.get(i).getTableSubType());
                                gstrTGTurnover5List.add(gstr9DetailsNew1);
                            }
                        }
                        // A new adapter is needed because the list field now points to a different
                        // list than the one the old adapter holds.
                        adapter = new GSTR9TurnoverAdapter(activity, gstrTGTurnover5List, "TG");
                        rv_gstr9_tg5.setAdapter(adapter);
                        // The content becomes visible only on a successful parse.
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9TURNOVERTG + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on both success and parse failure, so the wheel never stays
                        // spinning after a response.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Maps the Volley error class to a message; NetworkError and ParseError share
                    // the networkError text, and any other class leaves the message text as it
                    // was.
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Also shows a popup with the HTTP status code of the failed response.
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
                // Every send of this request carries the headers from AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Volley delivers both listeners on the main thread, so they can change views
            // directly.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Finds the first template whose subtype equals the given one, ignoring case. It writes that
     * template's heading, description and url into the passed object and returns the same object.
     * With no match, the object comes back unchanged.
     */
    private GSTR9Details getValueObject(GSTR9Details gstr9DetailsNew, String tableSubType) {
        for (int i = 0; i < DynamicMenuActivity.gstr5DataList.size(); i++) {
            if (tableSubType.equalsIgnoreCase(DynamicMenuActivity.gstr5DataList.get(i).getTableSubType())) {
                gstr9DetailsNew.setTableSubTypeHeading(DynamicMenuActivity.gstr5DataList.get(i).getTableSubTypeHeading());
                gstr9DetailsNew.setDescription(DynamicMenuActivity.gstr5DataList.get(i).getDescription());
                gstr9DetailsNew.setUrl(DynamicMenuActivity.gstr5DataList.get(i).getUrl());
                return gstr9DetailsNew;
            }
        }
        return gstr9DetailsNew;
    }
}
