/*
 * Loads the table 6 input tax credit rows for the selected company GSTIN and financial period with
 * a GET request, groups them under the row templates held in DynamicMenuActivity.gstr6DataList,
 * and shows them in a RecyclerView through GSTR9ITCAdapter. onCreateView binds the views, sets up
 * the list and starts the request. The Volley listeners run later and swap in a new adapter built
 * from the parsed response. The progress wheel, the content container full_view and the error
 * panel rr_NoConnection are toggled between loading, content and error states. Templates whose
 * rows arrive incomplete or not at all are padded with zero-amount rows for the ITC types they
 * lack.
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

public class GSTR9TGITC6Fragment extends Fragment {
    private final String TAG = GSTR9TGITC6Fragment.class.getSimpleName();

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.rv_gstr9_tg6)
    RecyclerView rv_gstr9_tg6;
    @BindView(in.teldarix.invoiceefilling.R.id.full_view)
    LinearLayout full_view;

    /**
     * Host activity, first set in onAttach and then reassigned from getActivity() in onCreateView;
     * it is the context for the layout manager, the adapters, crash reports and error popups.
     */
    private Activity activity;
    private String error;
    /**
     * Rows shown by the adapter; starts empty, is replaced by the argument list in onCreate and by
     * a freshly built list on each successful response.
     */
    private ArrayList<GSTR9Details> gstrTGITC6List = new ArrayList<>();
    private GSTR9ITCAdapter itcAdapter;
    /**
     * Order matters: group E padding walks only the first two entries, IP and CP, while groups B,
     * C and D use all three.
     */
    private final String[] table6SubTypes = new String[]{"IP", "CP", "IS"}; /*ITC Type - IP = Inputs, IS = Input Services, CP = Capital Goods*/

    public GSTR9TGITC6Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores the list with putSerializable and the error text as a string in the arguments Bundle,
     * which onCreate reads back.
     */
    public static GSTR9TGITC6Fragment newInstance(ArrayList<GSTR9Details> data, String error) {
        GSTR9TGITC6Fragment fragment = new GSTR9TGITC6Fragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("error", error);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; otherwise activity stays null until onCreateView
        // assigns it.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.log(TAG, "onCreate");
        // Without arguments, error stays null and gstrTGITC6List keeps its empty initial list.
        if (getArguments() != null) {
            error = getArguments().getString("error");
            // Unchecked cast of the list stored by newInstance; a missing "data" key yields null
            // here.
            gstrTGITC6List = (ArrayList<GSTR9Details>) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstr9_tgitc6, container, false);
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");

        activity = getActivity();
        // Must run before btnRetry and the other bound views are touched below, since it is what
        // assigns every @BindView field.
        ButterKnife.bind(this, view);
        // Retry re-runs the whole request, which resets the panels and rebuilds the list from
        // scratch.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTRTGITC6Data();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rv_gstr9_tg6.setLayoutManager(mLayoutManager);
        rv_gstr9_tg6.setHasFixedSize(true);
        rv_gstr9_tg6.setNestedScrollingEnabled(false);

        // The request is only queued here and Volley delivers its response later on the main
        // thread, so the adapter set just below first shows the argument list and is replaced once
        // parsing succeeds.
        getGSTRTGITC6Data();
        itcAdapter = new GSTR9ITCAdapter(activity, gstrTGITC6List, "TG");
        rv_gstr9_tg6.setAdapter(itcAdapter);

        return view;
    }

    private void getGSTRTGITC6Data() {

        // Records an analytics event for the API call before the request is built.
        AppController.getInstance().trackEvent("Get GSTR ITC 6 Detail API", getResources().getString(R.string.API), TAG);

        Uri.Builder builder = Uri.parse(CommonConstants.GETGSTR9ITCTG).buildUpon();
        // Query parameters come from shared static state: the selected company's GSTIN and id in
        // CommonConstants and the financial period held by GSTR9TGActivity.
        builder.appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9TGActivity.FINANCIALPERIODTG)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId);
        String url = builder.build().toString();
        Helper.log(TAG, url);

        // Loading state: spinner shown, content and error panel hidden, and retry made visible
        // again in case an earlier non-Success status hid it.
        progress_wheel.setVisibility(View.VISIBLE);
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // Without connectivity no request is sent and the else branch shows the no-internet
        // message.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest strReq = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>() {

                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onResponse(String response) {
                    Helper.log(TAG, response);

                    // Any JSONException or runtime failure inside this block lands in the catch
                    // below, which shows the server-error panel; the finally hides the spinner in
                    // every case.
                    try {
                        // A new list is built on every response so rows from the arguments or a
                        // previous load are not mixed in; the four lists collect the per-ITC-type
                        // rows of groups B, C, D and E.
                        gstrTGITC6List = new ArrayList<>();
                        ArrayList<GSTR9Details> itcTypeListB = new ArrayList<>();
                        ArrayList<GSTR9Details> itcTypeListC = new ArrayList<>();
                        ArrayList<GSTR9Details> itcTypeListD = new ArrayList<>();
                        ArrayList<GSTR9Details> itcTypeListE = new ArrayList<>();

                        JSONObject jsonObject = new JSONObject(response);
                        // A missing "Status" key throws. The exception is caught below, where the
                        // error panel is shown with the server-error text and retry.
                        if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {

                            String tableSubType = "";
                            String itcType = "";
                            String igst = "";
                            String cgst = "";
                            String sgst = "";
                            String cess = "";
                            GSTR9Details details;
                            // details1 tracks the group row for the current template: non-null
                            // after the inner scan means the template's rows were already added,
                            // null means the padding branch below must add it.
                            GSTR9Details details1 = null;

                            JSONArray jsonArray = jsonObject.getJSONArray("Table6Detail");
                            Helper.log(TAG, String.valueOf(DynamicMenuActivity.gstr6DataList.size()));
                            // Row counters for groups B, C, D and E; they live outside the
                            // template loop, so a second template with the same subtype keeps
                            // counting from where the first stopped.
                            int End_B = 0;
                            int End_C = 0;
                            int End_D = 0;
                            int End_E = 0;
                            // The outer loop walks the templates, so the output follows template
                            // order rather than Table6Detail order; every template rescans the
                            // whole JSON array.
                            for (int gstr6 = 0; gstr6 < DynamicMenuActivity.gstr6DataList.size(); gstr6++) {
                                details1 = null;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject itc6Details = jsonArray.getJSONObject(i);
                                    tableSubType = itc6Details.getString("tableSubType");
                                    // The subtype match ignores case; rows whose subtype matches
                                    // no template are skipped.
                                    if (DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType().equalsIgnoreCase(tableSubType)) {

                                        // The value is not kept, but getString throws when
                                        // "tableNo" is absent, which sends the whole response to
                                        // the catch block.
                                        itc6Details.getString("tableNo");
                                        itcType = itc6Details.getString("itcType");

                                        // Each amount passes through Helper.nullcheckDouble and is
                                        // kept as the string it returns.
                                        igst = Helper.nullcheckDouble(itc6Details.getString("igstAmt"));
                                        cgst = Helper.nullcheckDouble(itc6Details.getString("cgstAmt"));
                                        sgst = Helper.nullcheckDouble(itc6Details.getString("sgstAmt"));
                                        cess = Helper.nullcheckDouble(itc6Details.getString("cessAmt"));

                                        // Table number and heading come from the template; the
                                        // constructor receives itcType, a fixed "0", then cgst,
                                        // sgst, igst and cess in that order.
                                        details = new GSTR9Details(
                                                DynamicMenuActivity.gstr6DataList.get(gstr6).getTableNo(),
                                                tableSubType,
                                                DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubTypeHeading(),
                                                itcType, "0", cgst, sgst, igst, cess);
                                        // getValueObject mutates and returns the same object,
                                        // adding the template's heading, description and url.
                                        details1 = getValueObject(details, tableSubType);

                                        // A group is complete once all its ITC types arrived; otherwise missing ones are filled below
                                        if (tableSubType.equalsIgnoreCase("B")) {
                                            // Example: rows IP, CP and IS for B push the counter
                                            // to 3 on the third row, which then carries the full
                                            // itcTypeListB into the output; the first two rows
                                            // only sit in itcTypeListB and leave details1 null.
                                            End_B++;
                                            itcTypeListB.add(details1);
                                            if (End_B == 3) {
                                                details1.setItcTypeList(itcTypeListB);
                                                gstrTGITC6List.add(details1);
                                            } else {
                                                details1 = null;
                                            }
                                        } else if (tableSubType.equalsIgnoreCase("C")) {
                                            End_C++;
                                            itcTypeListC.add(details1);
                                            if (End_C == 3) {
                                                details1.setItcTypeList(itcTypeListC);
                                                gstrTGITC6List.add(details1);
                                            } else {
                                                details1 = null;
                                            }
                                        } else if (tableSubType.equalsIgnoreCase("D")) {
                                            End_D++;
                                            itcTypeListD.add(details1);
                                            if (End_D == 3) {
                                                details1.setItcTypeList(itcTypeListD);
                                                gstrTGITC6List.add(details1);
                                            } else {
                                                details1 = null;
                                            }
                                        } else if (tableSubType.equalsIgnoreCase("E")) {
                                            End_E++;
                                            itcTypeListE.add(details1);
                                            // Group E completes at two rows, matching the two ITC
                                            // types it is padded with below.
                                            if (End_E == 2) {
                                                details1.setItcTypeList(itcTypeListE);
                                                gstrTGITC6List.add(details1);
                                            } else {
                                                details1 = null;
                                            }
                                        } else {
                                            // Subtypes other than B to E are not grouped: each
                                            // matching row is added on its own.
                                            gstrTGITC6List.add(details1);
                                        }
                                    }
                                }

                                // Reached when the template matched no row or its group got fewer
                                // rows than the count checked above; a zero-amount row with table
                                // number "6" and an empty ITC type is built as the fallback.
                                if (details1 == null) {
                                    details = new GSTR9Details(
                                            "6",
                                            DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType(),
                                            DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubTypeHeading(),
                                            "", "0", "0", "0", "0", "0");
                                    details1 = getValueObject(details, DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType());

                                    if (DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType().equalsIgnoreCase("B")) {
                                        // For each expected ITC type not yet in itcTypeListB a
                                        // zero-amount row is appended; example: if only IP
                                        // arrived, CP and IS rows are added and details1 ends as
                                        // the IS row.
                                        for (int i = 0; i < table6SubTypes.length; i++) {
                                            boolean isAdded = false;
                                            for (int itc6B = 0; itc6B < itcTypeListB.size(); itc6B++) {
                                                if (itcTypeListB.get(itc6B).getItcType().equalsIgnoreCase(table6SubTypes[i])) {
                                                    isAdded = true;
                                                }
                                            }
                                            if (!isAdded) {
                                                details = new GSTR9Details(
                                                        "6",
                                                        DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType(),
                                                        DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubTypeHeading(),
                                                        table6SubTypes[i], "0", "0", "0", "0", "0");
                                                details1 = getValueObject(details, DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType());
                                                itcTypeListB.add(details1);
                                            }
                                        }
                                        // The last row built carries the whole group list and is
                                        // the single entry added for the group; if no type was
                                        // missing it is the fallback row built above.
                                        details1.setItcTypeList(itcTypeListB);
                                        gstrTGITC6List.add(details1);
                                    } else if (DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType().equalsIgnoreCase("C")) {
                                        // Same padding as group B, applied to itcTypeListC.
                                        for (int i = 0; i < table6SubTypes.length; i++) {
                                            boolean isAdded = false;
                                            for (int itc6B = 0; itc6B < itcTypeListC.size(); itc6B++) {
                                                if (itcTypeListC.get(itc6B).getItcType().equalsIgnoreCase(table6SubTypes[i])) {
                                                    isAdded = true;
                                                }
                                            }
                                            if (!isAdded) {
                                                details = new GSTR9Details(
                                                        "6",
                                                        DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType(),
                                                        DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubTypeHeading(),
                                                        table6SubTypes[i], "0", "0", "0", "0", "0");
                                                details1 = getValueObject(details, DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType());
                                                itcTypeListC.add(details1);
                                            }
                                        }
                                        details1.setItcTypeList(itcTypeListC);
                                        gstrTGITC6List.add(details1);
                                    } else if (DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType().equalsIgnoreCase("D")) {
                                        // Same padding as group B, applied to itcTypeListD.
                                        for (int i = 0; i < table6SubTypes.length; i++) {
                                            boolean isAdded = false;
                                            for (int itc6B = 0; itc6B < itcTypeListD.size(); itc6B++) {
                                                if (itcTypeListD.get(itc6B).getItcType().equalsIgnoreCase(table6SubTypes[i])) {
                                                    isAdded = true;
                                                }
                                            }
                                            if (!isAdded) {
                                                details = new GSTR9Details(
                                                        "6",
                                                        DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType(),
                                                        DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubTypeHeading(),
                                                        table6SubTypes[i], "0", "0", "0", "0", "0");
                                                details1 = getValueObject(details, DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType());
                                                itcTypeListD.add(details1);
                                            }
                                        }
                                        details1.setItcTypeList(itcTypeListD);
                                        gstrTGITC6List.add(details1);
                                    } else if (DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType().equalsIgnoreCase("E")) {
                                        // The loop stops one short, so group E is padded only with
                                        // IP and CP, never IS.
                                        for (int i = 0; i < table6SubTypes.length - 1; i++) {
                                            boolean isAdded = false;
                                            for (int itc6B = 0; itc6B < itcTypeListE.size(); itc6B++) {
                                                if (itcTypeListE.get(itc6B).getItcType().equalsIgnoreCase(table6SubTypes[i])) {
                                                    isAdded = true;
                                                }
                                            }
                                            if (!isAdded) {
                                                details = new GSTR9Details(
                                                        "6",
                                                        DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType(),
                                                        DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubTypeHeading(),
                                                        table6SubTypes[i], "0", "0", "0", "0", "0");
                                                details1 = getValueObject(details, DynamicMenuActivity.gstr6DataList.get(gstr6).getTableSubType());
                                                itcTypeListE.add(details1);
                                            }
                                        }
                                        details1.setItcTypeList(itcTypeListE);
                                        gstrTGITC6List.add(details1);
                                    } else {
                                        // Other subtypes with no matching row get the zero
                                        // fallback row as a plain entry.
                                        gstrTGITC6List.add(details1);
                                    }


                                }
                            }

                            // A new adapter is set because the one created in onCreateView was
                            // handed the previous list object, not the list just built.
                            itcAdapter = new GSTR9ITCAdapter(activity, gstrTGITC6List, "TG");
                            rv_gstr9_tg6.setAdapter(itcAdapter);
                            full_view.setVisibility(View.VISIBLE);

                        } else {
                            // A non-Success status shows the server-error text and hides retry;
                            // the exception path below leaves retry visible.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // The failure is reported to crash reporting and analytics before the
                        // error panel is shown.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9ITCTG + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Hides the spinner on success, status failure and exception alike.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Error text depends on the VolleyError subtype; ParseError reuses the
                        // network message, and any other subtype leaves the text already in place.
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Server errors also open a popup for the HTTP status code taken from
                            // error.networkResponse.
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
                //This is for Headers If You Needed
                @Override
                public Map<String, String> getHeaders() {
                    // Every request carries the headers built by AppController.addHeaders().
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // Queued on the shared request queue; the listeners above run when it completes.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // Offline state: spinner hidden and the error panel shown, with retry still visible
            // from the loading setup above.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Returns the given object after copying the heading, description and url of the first
     * template whose subtype equals tableSubType, ignoring case; with no match it comes back
     * unchanged. Because the argument itself is mutated, callers simply keep the returned
     * reference as details1.
     */
    private GSTR9Details getValueObject(GSTR9Details details, String tableSubType) {
        for (int i = 0; i < DynamicMenuActivity.gstr6DataList.size(); i++) {
            if (tableSubType.equalsIgnoreCase(DynamicMenuActivity.gstr6DataList.get(i).getTableSubType())) {
                details.setTableSubTypeHeading(DynamicMenuActivity.gstr6DataList.get(i).getTableSubTypeHeading());
                details.setDescription(DynamicMenuActivity.gstr6DataList.get(i).getDescription());
                details.setUrl(DynamicMenuActivity.gstr6DataList.get(i).getUrl());
                return details;
            }
        }
        return details;
    }
}
