/*
 * Shows the individual invoices behind one month of a GSTR-9 turnover row. onCreate reads the row
 * and period from the intent extras, labels the screen and starts getInvoiceData. That method
 * picks one of three endpoints and sends a GET through the shared request queue. On a Success
 * reply it turns each invoiceDetails record into a GSTR9Details, which GSTR9TurnoverMonthlyAdapter
 * then displays. Any failure swaps the list for the rr_NoConnection panel with a message, and
 * btnRetry repeats the whole fetch.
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
import in.teldarix.invoiceefilling.Adapter.GSTR9TurnoverMonthlyAdapter;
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
 * The invoices behind one month of a table 4 or 5 row (extras tableNo, tableSubType,
 * financialPeriodMonth, financialPeriodYear, invoiceType; invoiceType names a 4A section and is ""
 * for the other rows). 4A comes from GETGSTR9TURNOVER4AMONTHLYDETAILS, the rest of table 4 from
 * GETGSTR9TURNOVER4BTOLMONTHLYDETAILS and table 5 from GETGSTR9TURNOVER5ATOKMONTHLYDETAILS.
 */
public class GSTR9Turnover4AMonthlyInvoiceDetailActivity extends AppCompatActivity {

    private final String TAG = GSTR9Turnover4AMonthlyInvoiceDetailActivity.class.getSimpleName();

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
     * Copied once from the intent extras in onCreate; getInvoiceData reads them on every fetch,
     * retries included.
     */
    private String tableNo = "", tableSubType = "", month = "", year = "", invoiceType = "";
    /**
     * Rebuilt from scratch on every successful response.
     */
    private ArrayList<GSTR9Details> invoiceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr9_turnover4a_invoice_detail);
        Window window = getWindow();
        // Clearing translucency and drawing the bar background lets the status bar take
        // colorPrimaryDark; setStatusBarColor exists only from Lollipop, hence the version check.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Must come after setContentView, since it looks the views up in the window, and before
        // any bound field is used below.
        ButterKnife.bind(this);

        tableNo = getIntent().getExtras().getString("tableNo");
        tableSubType = getIntent().getExtras().getString("tableSubType");
        month = getIntent().getExtras().getString("financialPeriodMonth");
        year = getIntent().getExtras().getString("financialPeriodYear");
        invoiceType = getIntent().getExtras().getString("invoiceType");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Joins number and sub-type directly, so "4" and "A" give "4A Invoices".
        getSupportActionBar().setTitle(tableNo + tableSubType + " Invoices");
        // invoiceType is "" outside 4A, so trim drops the trailing space the join would otherwise
        // leave.
        heading.setText((Helper.getReturnPeriodName(month) + " " + year + " " + invoiceType.toUpperCase()).trim());
        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        rv_invoice.setLayoutManager(new LinearLayoutManager(this));
        rv_invoice.setHasFixedSize(true);

        // First fetch; it relies on the bound views and on the layout manager set just above.
        getInvoiceData();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInvoiceData();
            }
        });
    }

    /**
     * Fetches and shows the invoices for the stored row and period. It is called from onCreate and
     * from the retry button, and it resets the screen before each request so an earlier result
     * does not stay visible.
     */
    private void getInvoiceData() {
        AppController.getInstance().trackEvent("Get GSTR 9 Invoice Detail API", getResources().getString(R.string.API), TAG);

        String endpoint;
        // Table 5 takes precedence whatever the sub-type. Otherwise sub-type A, in any case,
        // selects the 4A endpoint and every other sub-type the 4B to 4L one. For example, tableNo
        // "4" with tableSubType "B" goes to GETGSTR9TURNOVER4BTOLMONTHLYDETAILS.
        if (tableNo.equalsIgnoreCase("5")) {
            endpoint = CommonConstants.GETGSTR9TURNOVER5ATOKMONTHLYDETAILS;
        } else if (tableSubType.equalsIgnoreCase("A")) {
            endpoint = CommonConstants.GETGSTR9TURNOVER4AMONTHLYDETAILS;
        } else {
            endpoint = CommonConstants.GETGSTR9TURNOVER4BTOLMONTHLYDETAILS;
        }
        // returnPeriod is the month followed by the year, so "04" and "2018" give "042018";
        // invoiceType is sent even when empty.
        String url = Uri.parse(endpoint).buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("returnPeriod", month + year)
                .appendQueryParameter("tableNo", tableNo)
                .appendQueryParameter("tableSubtype", tableSubType)
                .appendQueryParameter("invoiceType", invoiceType)
                .build().toString();
        Helper.log(TAG, url);

        // Both panels are hidden while the request runs and retry is made visible, so the offline
        // and Volley-error paths below, which never touch it, leave a retry button on screen.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // The connection is checked before queuing; when offline, no request is made and only the
        // message changes.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest invoiceReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A fresh list, so a retry never appends to the previous result.
                        invoiceList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        // Any Status other than Success, compared ignoring case, is shown as a
                        // server error.
                        if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("invoiceDetails");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject row = jsonArray.getJSONObject(i);
                                // Every field is read with getString, so a record missing any of
                                // them throws, and the catch below shows the error panel instead
                                // of a partial list.
                                GSTR9Details invoice = new GSTR9Details(tableNo, tableSubType, "", row.getString("taxableValue"),
                                        row.getString("cgstAmt"), row.getString("sgstAmt"), row.getString("igstAmt"),
                                        row.getString("cessAmt"), row.getString("invoiceValue"), month, year, "");
                                // The adapter's GSTIN-wise ("PAN") mode labels a row with getGstin()
                                // and opens nothing, so the label holds the invoice number, its
                                // date and the party's GSTIN ("" for unregistered buyers).
                                invoice.setGstin((row.getString("invoiceNo") + "  " + row.getString("invoiceDate") + "  " + row.getString("gstin")).trim());
                                invoiceList.add(invoice);
                            }
                            // A Success reply with an empty array shows "No Data Available" and
                            // hides retry.
                            if (invoiceList.isEmpty()) {
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.GONE);
                                list.setText("No Data Available");
                            } else {
                                // A new adapter is made for each non-empty reply; rv_invoice has
                                // no adapter before the first one.
                                rv_invoice.setAdapter(new GSTR9TurnoverMonthlyAdapter(GSTR9Turnover4AMonthlyInvoiceDetailActivity.this, invoiceList, tableNo, tableSubType, "PAN"));
                                full_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Retry is hidden here, unlike on the parse-failure path below.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Reached on malformed JSON or a missing key. The exception is reported,
                        // and retry is kept visible.
                        Helper.sendCrashReportDetails(GSTR9Turnover4AMonthlyInvoiceDetailActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9TURNOVER4AMONTHLYDETAILS + " :" + e);
                        e.printStackTrace();
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        btnRetry.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // ParseError shows the network message, and a VolleyError of any other
                        // unmatched class leaves whatever text list already had.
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
                        Helper.sendCrashReportDetails(GSTR9Turnover4AMonthlyInvoiceDetailActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Headers come from AppController on every request, retries included.
                    return AppController.addHeaders();
                }
            };
            // Queued on the app-wide queue; the listeners above update the views when it
            // completes.
            AppController.getInstance().addToRequestQueue(invoiceReq);
        } else {
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * The up arrow finishes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
