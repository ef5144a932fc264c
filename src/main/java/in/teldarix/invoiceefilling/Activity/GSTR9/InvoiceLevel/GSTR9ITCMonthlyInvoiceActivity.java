/*
 * Shows, as a list, the invoices behind one month of a GSTR-9 ITC row. onCreate reads four intent
 * extras into fields, sets up the header and list, then calls getInvoiceData; the retry button
 * calls getInvoiceData again. Each call sends a GET request whose endpoint and query come from
 * those fields, turns each element of the invoiceDetails array into a GSTR9Details row, and shows
 * the rows with GSTR9ITCMonthlyAdapter. Failures, an empty result and no connection hide the list
 * and show a message panel instead. The request and every parsed row read the fields set in
 * onCreate, so they must be set before the first call.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9.InvoiceLevel;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.GSTR9ITCMonthlyAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The invoices behind one month of an ITC row (extras tableNo "6" with sub-type B to G, or "8" with
 * A, C, G or H; financialPeriodMonth, financialPeriodYear), from GETGSTR9ITC6BTOGMONTHLYDETAILS or
 * GETGSTR9ITC8ACGHMONTHLYDETAILS. Table 6 sub-types B to E come split into inputs, capital goods
 * and input services.
 */
public class GSTR9ITCMonthlyInvoiceActivity extends AppCompatActivity {

    private final String TAG = GSTR9ITCMonthlyInvoiceActivity.class.getSimpleName();

    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_gstin)
    TextView company_gstin;
    @BindView(R.id.company_state)
    TextView company_state;
    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rv_invoice)
    RecyclerView rv_invoice;

    /**
     * These stay empty until onCreate copies the extras. The query string, the choice of endpoint
     * and each GSTR9Details row all read them.
     */
    private String tableNo = "", tableSubType = "", month = "", year = "";
    /**
     * Table 6 sub-types B to E, whose rows carry the ip/cg/is amounts.
     */
    private boolean splitRow;
    /**
     * A successful response replaces this with a new list, so a retry never adds rows to those of
     * an earlier load.
     */
    private ArrayList<GSTR9Details> invoiceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr9_itc_monthly_invoice);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        ButterKnife.bind(this);

        // The caller must pass all four extras. tableNo and tableSubType are dereferenced just
        // below, so a null value for either throws here, inside onCreate.
        tableNo = getIntent().getExtras().getString("tableNo");
        tableSubType = getIntent().getExtras().getString("tableSubType");
        month = getIntent().getExtras().getString("financialPeriodMonth");
        year = getIntent().getExtras().getString("financialPeriodYear");
        // Both comparisons ignore case. For example, "6" with "c" gives true, while "8" with any
        // sub-type, or "6" with "F" or "G", gives false. A false value makes the rows be read in
        // the single-amount form.
        splitRow = tableNo.equalsIgnoreCase("6") && (tableSubType.equalsIgnoreCase("B") || tableSubType.equalsIgnoreCase("C")
                || tableSubType.equalsIgnoreCase("D") || tableSubType.equalsIgnoreCase("E"));

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The number and sub-type are joined with no space between them, so tableNo "6" and
        // sub-type "B" give the title "6B Invoices".
        getSupportActionBar().setTitle(tableNo + tableSubType + " Invoices");
        heading.setText(Helper.getReturnPeriodName(month) + " " + year);
        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        rv_invoice.setLayoutManager(new LinearLayoutManager(this));
        // The list's own size does not change with its contents, so RecyclerView can skip a layout
        // pass when the adapter is swapped.
        rv_invoice.setHasFixedSize(true);

        getInvoiceData();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInvoiceData();
            }
        });
    }

    private void getInvoiceData() {
        AppController.getInstance().trackEvent("Get GSTR 9 Invoice Detail API", getResources().getString(R.string.API), TAG);

        // Only "8" selects the table 8 endpoint; every other table number goes to the table 6
        // endpoint.
        String endpoint = tableNo.equalsIgnoreCase("8") ? CommonConstants.GETGSTR9ITC8ACGHMONTHLYDETAILS : CommonConstants.GETGSTR9ITC6BTOGMONTHLYDETAILS;
        // returnPeriod is the month followed directly by the year. For example, month "04" and
        // year "2024" give "042024".
        String url = Uri.parse(endpoint).buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("returnPeriod", month + year)
                .appendQueryParameter("tableNo", tableNo)
                .appendQueryParameter("tableSubtype", tableSubType)
                .build().toString();
        Helper.log(TAG, url);

        // Each request starts from a blank screen, with both the list and the message panel hidden
        // and retry shown again. A retry after a "No Data Available" or server message therefore
        // clears that message until the new response arrives.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest invoiceReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // The list is reset before parsing. If a row fails part-way, the rows
                        // already added are never shown, because the catch below keeps the list
                        // hidden.
                        invoiceList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        // Any status other than Success shows the server error text and hides
                        // retry.
                        if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("invoiceDetails");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject row = jsonArray.getJSONObject(i);
                                GSTR9Details invoice;
                                // A split row needs all twelve ip, cg and is keys. getString
                                // throws if any of them is absent, and the row then ends in the
                                // catch below.
                                if (splitRow) {
                                    invoice = new GSTR9Details(tableNo, tableSubType, "",
                                            row.getString("ipIgst"), row.getString("ipCgst"), row.getString("ipSgst"), row.getString("ipCess"),
                                            row.getString("cgIgst"), row.getString("cgCgst"), row.getString("cgSgst"), row.getString("cgCess"),
                                            row.getString("isIgst"), row.getString("isCgst"), row.getString("isSgst"), row.getString("isCess"),
                                            month, year);
                                } else {
                                    // A single-amount row reads cgstAmt, sgstAmt, igstAmt, cessAmt
                                    // and total. As with split rows, an absent key throws into the
                                    // catch.
                                    invoice = new GSTR9Details(tableNo, tableSubType, "", "0", row.getString("cgstAmt"), row.getString("sgstAmt"),
                                            row.getString("igstAmt"), row.getString("cessAmt"), row.getString("total"), month, year, "");
                                }
                                // The adapter's GSTIN-wise ("PAN") mode heads a row with getGstin()
                                // and opens nothing, so the heading holds the supplier's GSTIN, the
                                // invoice number and its date.
                                invoice.setGstin(row.getString("gstin") + "  " + row.getString("invoiceNo") + "  " + row.getString("invoiceDate"));
                                invoiceList.add(invoice);
                            }
                            // An empty array counts as success, not as an error. It shows "No Data
                            // Available", and retry is hidden, the same as for a non-Success
                            // status.
                            if (invoiceList.isEmpty()) {
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.GONE);
                                list.setText("No Data Available");
                            } else {
                                // Each successful load sets a new adapter, so a retry's rows
                                // replace the old ones rather than being merged with them.
                                rv_invoice.setAdapter(new GSTR9ITCMonthlyAdapter(GSTR9ITCMonthlyInvoiceActivity.this, invoiceList, tableNo, tableSubType, "PAN"));
                                full_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A parse or JSON failure shows the server error text but keeps retry
                        // visible, unlike the non-Success branch. It is also sent as a crash
                        // report and a tracked exception.
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        Helper.sendCrashReportDetails(GSTR9ITCMonthlyInvoiceActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9ITC6BTOGMONTHLYDETAILS + " :" + e);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // The message panel is shown and retry stays visible from the reset done
                        // before the request. A ParseError reuses the network error text. Any
                        // other VolleyError subclass leaves the panel text as it was.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR9ITCMonthlyInvoiceActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // The shared headers from AppController are attached to this request each time
                    // Volley sends it.
                    return AppController.addHeaders();
                }
            };
            // The request goes on the app-wide queue. Volley delivers both listeners on the main
            // thread, which lets them change views directly.
            AppController.getInstance().addToRequestQueue(invoiceReq);
        } else {
            // With no connection no request is sent. Retry stays visible from the reset above, so
            // the user can try again.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen. The method returns false for every item, including Up.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
