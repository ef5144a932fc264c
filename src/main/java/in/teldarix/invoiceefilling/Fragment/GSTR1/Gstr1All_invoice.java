/*
 * Pages through the GSTR1 invoices of one invoice type over Volley and shows them in a
 * RecyclerView. onCreateView does one of two things: it rebinds the shared list already held in
 * CommonConstants, or it asks for the current page. After that, the scroll listener and the retry
 * button ask for further pages through getGSTR1AllInvList. Each successful response appends a
 * parsed page to the shared list and advances the shared page counter. It then either creates the
 * adapter or notifies it. The loading flag is cleared before a scroll-triggered request and set
 * again on the response, error and offline paths, so scrolling does not start a second page load
 * while one is pending.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR1;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import in.teldarix.invoiceefilling.Activity.GSTR1.GSTR1InvoiceActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Lasttenadapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists every GSTR1 invoice of one type for the period in CommonConstants, 50 at a time. Pages are
 * appended to CommonConstants.eachGSTR1Invoicelist, and GSTR1InvoiceActivity.gstr1pageNo holds the
 * next page to ask for; the activity resets both when the period changes. Scrolling to the last
 * row asks for the next page until the server's transaction count is reached.
 */
public class Gstr1All_invoice extends Fragment {
    /**
     * Simple class name, used as the log tag, the analytics label and the screen name.
     */
    private final String TAG = Gstr1All_invoice.class.getSimpleName();
    /**
     * Host activity, kept for crash reports, error popups and toasts; it stays null if the
     * attached context is not an Activity.
     */
    private Activity activity;
    private RecyclerView rvGstr1AllInvoice;
    private ProgressWheel progress_all;
    private RelativeLayout rr_NoConnection_all;
    private TextView all_list;
    private Button allBtnRetry;
    private Lasttenadapter allInvoiceAdapter;
    /**
     * invoiceType is read from the fragment arguments once per view; returnMonth is rebuilt on
     * every request.
     */
    private String invoiceType = "", returnMonth = "";
    /**
     * False while a page request is outstanding, so scrolling does not ask for the same page twice.
     */
    private boolean loading = true;
    /**
     * True until an adapter is set on the current list.
     */
    private boolean first = true;
    /**
     * Transaction count taken from the latest response summary, 0 until one arrives; while it is 0
     * the scroll test totalItemCount < totalData fails, so scrolling asks for nothing.
     */
    private int totalData = 0;

    /**
     * Create the fragment through this factory: onCreateView reads the "invoice type" argument.
     */
    public static Gstr1All_invoice newInstance(String text) {
        Gstr1All_invoice f = new Gstr1All_invoice();
        Bundle b = new Bundle();
        // The key must match the one read in onCreateView, or the type falls back to an empty
        // string there.
        b.putString("invoice type", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; with any other context the field is left as it was.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gstr1_all_invoice, container, false);

        // getArguments() is null for an instance not made through newInstance, and this call would
        // then throw a NullPointerException.
        invoiceType = this.getArguments().getString("invoice type", "");

        rr_NoConnection_all = (RelativeLayout) view.findViewById(R.id.rr_NoConnection_all);
        all_list = (TextView) view.findViewById(R.id.all_list);
        allBtnRetry = (Button) view.findViewById(R.id.allBtnRetry);
        // The error panel and the spinner start hidden; each request shows whichever one fits its
        // outcome.
        rr_NoConnection_all.setVisibility(View.GONE);
        progress_all = (ProgressWheel) view.findViewById(R.id.progress_all);
        progress_all.setVisibility(View.GONE);

        allBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the current page number, which a failed or offline request
                // leaves unchanged.
                getGSTR1AllInvList(invoiceType);
            }
        });

        rvGstr1AllInvoice = (RecyclerView) view.findViewById(R.id.rvGstr1AllInvoice);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvGstr1AllInvoice.setLayoutManager(manager);
        rvGstr1AllInvoice.setHasFixedSize(true);
        rvGstr1AllInvoice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int pastVisibleItems = manager.findFirstVisibleItemPosition();
                    // Example: 50 rows loaded and totalData 120. When the last row comes into
                    // view, the child count plus the first visible position reaches 50, 50 < 120,
                    // and the next page is requested. At 120 rows the last test fails and paging
                    // stops.
                    if (loading && (visibleItemCount + pastVisibleItems) >= totalItemCount && totalItemCount < totalData) {
                        // Cleared before the call so further scroll events pass over the threshold
                        // until the response, error or offline branch sets it back to true.
                        loading = false;
                        getGSTR1AllInvList(invoiceType);
                    }
                }
            }
        });

        // A view made again for the same period shows the pages already loaded; a new period
        // arrives with an empty list and page 1.
        first = true;
        if (CommonConstants.eachGSTR1Invoicelist.isEmpty()) {
            getGSTR1AllInvList(invoiceType);
        } else {
            // Rebinds the rows already held in the shared list without any network call.
            allInvoiceAdapter = new Lasttenadapter(getContext(), CommonConstants.eachGSTR1Invoicelist, "GSTR1");
            rvGstr1AllInvoice.setAdapter(allInvoiceAdapter);
            first = false;
        }

        return view;
    }

    /**
     * Asks for page GSTR1InvoiceActivity.gstr1pageNo of the invoices of one type, with every other
     * filter "nf", and appends the rows to CommonConstants.eachGSTR1Invoicelist.
     */
    private void getGSTR1AllInvList(String invtype) {

        // Logs an analytics event naming the invoice type before every page request.
        AppController.getInstance().trackEvent("Get GSTR1 " + invtype + " All Invoices API",
                getResources().getString(R.string.API), TAG);

        // Month is zero-padded to two digits, e.g. 3 becomes "03".
        returnMonth = String.valueOf(CommonConstants.month);
        if (returnMonth.length() == 1) {
            returnMonth = "0" + returnMonth;
        }

        // Only the seller GSTIN, month, year, type and page vary. The remaining filters are sent
        // as "nf", and value asks for 50 rows per page.
        String url = Uri.parse(CommonConstants.GETGSTR1INVOICESUMMARY).buildUpon()
                .appendQueryParameter("sellerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", returnMonth)
                .appendQueryParameter("financialYear", String.valueOf(CommonConstants.year))
                .appendQueryParameter("typeofinvoice", invtype)
                .appendQueryParameter("gstnStatus", "nf")
                .appendQueryParameter("buyerGstin", "nf")
                .appendQueryParameter("etin", "nf")
                .appendQueryParameter("rcm", "nf")
                .appendQueryParameter("state", "nf")
                .appendQueryParameter("customerType", "nf")
                .appendQueryParameter("pageNo", String.valueOf(GSTR1InvoiceActivity.gstr1pageNo))
                .appendQueryParameter("value", String.valueOf(50))
                .build().toString();
        Helper.log(TAG, url);

        // The spinner is shown and the error panel hidden for every attempt, including
        // scroll-triggered loads.
        progress_all.setVisibility(View.VISIBLE);
        rr_NoConnection_all.setVisibility(View.GONE);

        // A response for a list that has since been replaced is dropped.
        final Object requestList = CommonConstants.eachGSTR1Invoicelist;
        // The connectivity check goes through a static detector on HomeScreen; when offline, no
        // request is queued.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strQ = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    if (requestList != CommonConstants.eachGSTR1Invoicelist) {
                        // This return sits before the try, so the finally block does not run for a
                        // dropped response and the spinner and loading flag keep their current
                        // values.
                        return;
                    }
                    try {
                        JSONObject jsonObj = new JSONObject(response);

                        // The summary's transaction count caps the paging.
                        JSONArray summary = jsonObj.getJSONArray("gstr1InvoicesSummary");
                        for (int i = 0; i < summary.length(); i++) {
                            // Each summary entry overwrites totalData, so the last entry wins; an
                            // empty summary array leaves the previous value.
                            totalData = Integer.parseInt(Helper.nullcheckInt(summary.getJSONObject(i).getString("totalTransaction")));
                        }

                        JSONArray gstr1Invoices = jsonObj.getJSONArray("gstr1Invoices");
                        // Rows are parsed into a local list first, so a missing key throws a
                        // JSONException before addAll and the shared list gets none of that page.
                        List<Invoices> pageInvoices = new ArrayList<Invoices>();
                        for (int i = 0; i < gstr1Invoices.length(); i++) {
                            JSONObject c = gstr1Invoices.getJSONObject(i);

                            String pos = c.getString("pos");
                            // Same rule as the last-ten tab: a place of supply in the user's own
                            // state is intra-state.
                            int index = 0;
                            // The loop keeps the last matching index. A pos that matches no state
                            // name leaves index 0, so the first state code is the one compared.
                            for (int j = 0; j < CommonConstants.statesList.length; j++) {
                                if (CommonConstants.statesList[j].equalsIgnoreCase(pos)) {
                                    index = j;
                                }
                            }
                            String gstType;
                            // Example: if pos matches statesList[5] and statecodes[5] equals the
                            // user's state code ignoring case, gstType is "intra"; any other code
                            // gives "inter".
                            if (CommonConstants.statecodes[index].equalsIgnoreCase(AppController.getInstance().getUserStateCode())) {
                                gstType = "intra";
                            } else {
                                gstType = "inter";
                            }

                            // typeName turns the server's type code into its display label; the
                            // other fields are passed through as the strings received.
                            Invoices invoices = new Invoices(c.getString("id"), c.getString("invoiceNo"), c.getString("invoiceDate"),
                                    typeName(c.getString("typeofinvoice")), c.getString("invoiceSubType"), c.getString("invoiceValue"),
                                    c.getString("buyerCompanyName"), c.getString("buyerGSTIN"), c.getString("gstnStatus"),
                                    c.getString("reverseCharge"), c.getString("ecommOperator"), c.getString("totalTaxableAmount"),
                                    c.getString("igstAmount"), c.getString("cgstAmount"), c.getString("sgstAmount"),
                                    c.getString("ugstAmount"), c.getString("cessAmount"), pos, "0", gstType);
                            pageInvoices.add(invoices);
                        }
                        CommonConstants.eachGSTR1Invoicelist.addAll(pageInvoices);

                        // The page number moves on only when this page returned rows.
                        if (gstr1Invoices.length() > 0) {
                            // Example: page 2 returns 0 rows, so gstr1pageNo stays 2 and the next
                            // scroll or retry asks for page 2 again.
                            GSTR1InvoiceActivity.gstr1pageNo++;
                        }

                        // The list is empty here only when no page has returned rows yet. The
                        // panel then shows a plain message with retry hidden.
                        if (CommonConstants.eachGSTR1Invoicelist.isEmpty()) {
                            rr_NoConnection_all.setVisibility(View.VISIBLE);
                            allBtnRetry.setVisibility(View.GONE);
                            all_list.setText("No invoices for this period.");
                        } else {
                            allBtnRetry.setVisibility(View.VISIBLE);
                        }

                        // The first successful page on this view creates and sets the adapter;
                        // later pages only call notifyDataSetChanged on it.
                        if (first) {
                            allInvoiceAdapter = new Lasttenadapter(getContext(), CommonConstants.eachGSTR1Invoicelist, "GSTR1");
                            rvGstr1AllInvoice.setAdapter(allInvoiceAdapter);
                            first = false;
                        } else {
                            allInvoiceAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Parse and number errors are sent as crash reports and logged; nothing is
                        // shown to the user for them.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR1INVOICESUMMARY + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // Runs on success and on caught errors, hiding the spinner and letting
                        // scrolls load again.
                        progress_all.setVisibility(View.GONE);
                        loading = true;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        progress_all.setVisibility(View.GONE);
                        // Reset before the message is chosen, so a throw later in this block still
                        // leaves paging enabled.
                        loading = true;
                        // With nothing loaded the error fills the tab; otherwise it is a toast
                        // and the rows stay.
                        String message = "";
                        // ParseError reuses the network-error text; any other VolleyError subtype
                        // leaves the message empty.
                        if (error instanceof NetworkError) {
                            message = getResources().getString(R.string.networkError);
                        } else if (error instanceof ServerError) {
                            message = getResources().getString(R.string.serverError);
                            // A server error also raises a popup keyed on the HTTP status code.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            message = getResources().getString(R.string.authFailureError);
                        } else if (error instanceof ParseError) {
                            message = getResources().getString(R.string.networkError);
                        } else if (error instanceof TimeoutError) {
                            message = getResources().getString(R.string.timeoutError);
                        }
                        if (CommonConstants.eachGSTR1Invoicelist.isEmpty()) {
                            rr_NoConnection_all.setVisibility(View.VISIBLE);
                            allBtnRetry.setVisibility(View.VISIBLE);
                            all_list.setText(message);
                        } else {
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Every request carries the headers built by AppController.addHeaders.
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strQ);
        } else {
            progress_all.setVisibility(View.GONE);
            // Offline, no request is made, so the flag is restored at once and the page counter is
            // untouched.
            loading = true;
            if (CommonConstants.eachGSTR1Invoicelist.isEmpty()) {
                rr_NoConnection_all.setVisibility(View.VISIBLE);
                allBtnRetry.setVisibility(View.VISIBLE);
                all_list.setText(getResources().getString(R.string.noInternet));
            } else {
                Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The label of a server invoice type, the same mapping as the last-ten tab; a code not listed
     * is kept as received.
     */
    private String typeName(String type) {
        // Position matters here: codes[i] maps to CommonConstants.GSTR1Types[i], so the two arrays
        // must stay in the same order and GSTR1Types needs at least 11 entries.
        String[] codes = {"at", "B2B", "B2CS", "B2CL", "cnr", "cnur", "dnr", "dnur", "rvr", "rvur", "exp"};
        for (int i = 0; i < codes.length; i++) {
            // Example: "b2b" matches "B2B" ignoring case and returns GSTR1Types[1]; "xyz" matches
            // nothing and is returned unchanged.
            if (codes[i].equalsIgnoreCase(type)) {
                return CommonConstants.GSTR1Types[i];
            }
        }
        return type;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view under TAG each time the fragment resumes.
        AppController.getInstance().trackScreenView(TAG);
    }
}
