/*
 * Loads one GSTR-9 table's tax totals and lists them in a RecyclerView through
 * GSTR9TurnoverMonthlyAdapter, either one row per GSTIN or twelve monthly rows. The "screen" extra
 * picks both the endpoint and how the response is parsed; a missing "screen" extra throws at the
 * first equalsIgnoreCase. onCreate reads the extras and takes the financial period from a static
 * field of GSTR9PanActivity or GSTR9TGActivity. It then sets up the list with an empty adapter and
 * calls getGSTR9MonthlyData, which the retry button also calls. Each fetch first resets the
 * content and error panels; a successful response builds a fresh row list and installs a new
 * adapter.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9.Monthly;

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

import in.teldarix.invoiceefilling.Activity.GSTR9PanWise.GSTR9PanActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9TG.GSTR9TGActivity;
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
 * Shows the table 17 (HSN-wise outward supplies) totals either one row per GSTIN (screen "PAN")
 * or one row per month of the financial year.
 */
public class GSTR9Others1718MonthlyActivity extends AppCompatActivity {

    /**
     * Used as the log tag and as the label for tracked events and exceptions.
     */
    private final String TAG = GSTR9Others1718MonthlyActivity.class.getSimpleName();

    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_gstin)
    TextView company_gstin;
    @BindView(R.id.company_state)
    TextView company_state;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.rv_monthly_view)
    RecyclerView rv_monthly_view;

    /**
     * Replaced by a new list on every successful response, so the adapter created in onCreate only
     * ever holds the initial empty list.
     */
    private ArrayList<GSTR9Details> gstrMonthlyList = new ArrayList<>();

    private GSTR9TurnoverMonthlyAdapter gstr9TurnoverMonthlyAdapter;

    /**
     * tableNo and screen come from the intent; financialYear is copied in onCreate from a static
     * field of whichever screen launched this one.
     */
    private String tableNo = "";
    private String screen = "";
    private String financialYear = "";

    /**
     * Months in financial-year order, April first, index-aligned with financial_months_full.
     */
    private final String[] financial_months = {"04", "05", "06", "07", "08", "09", "10", "11", "12", "01", "02", "03"};
    /**
     * Gives the month label for the entry at the same index of financial_months; the two arrays
     * must stay the same length and order.
     */
    private final String[] financial_months_full = {"April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr9_others1718_monthly);
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before any bound view is used, and the next statement already writes to
        // heading.
        ButterKnife.bind(this);

        // The launching intent carries "heading", "tableNo" and "screen".
        heading.setText(getIntent().getExtras().getString("heading"));
        tableNo = getIntent().getExtras().getString("tableNo");
        screen = getIntent().getExtras().getString("screen");

        // Matching ignores case; any value other than "PAN" takes the monthly branch.
        if (screen.equalsIgnoreCase("PAN")) {
            financialYear = GSTR9PanActivity.FINANCIALPERIODPAN;
            getSupportActionBar().setTitle(tableNo + " GSTIN Wise");
        } else {
            financialYear = GSTR9TGActivity.FINANCIALPERIODTG;
            getSupportActionBar().setTitle(tableNo + " Monthly");
        }

        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        financial_year.setText(financialYear);
        rv_monthly_view.setLayoutManager(new LinearLayoutManager(this));
        rv_monthly_view.setHasFixedSize(true);
        // The adapter starts with the empty list so the RecyclerView has an adapter before the
        // response arrives.
        gstr9TurnoverMonthlyAdapter = new GSTR9TurnoverMonthlyAdapter(GSTR9Others1718MonthlyActivity.this, gstrMonthlyList, tableNo, "", screen);
        rv_monthly_view.setAdapter(gstr9TurnoverMonthlyAdapter);
        getGSTR9MonthlyData();
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTR9MonthlyData();
            }
        });
    }

    /**
     * Home closes the screen; returning false lets normal menu handling go on for every item,
     * including home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }

    /**
     * Fetches the table's totals for the company, GSTIN and financial period, then fills the list.
     * It shows an error panel on failure or when offline.
     */
    private void getGSTR9MonthlyData() {
        AppController.getInstance().trackEvent("Get GSTR 9 Monthly Detail API", getResources().getString(R.string.API), TAG);

        // Same query for both endpoints. The pan-wise endpoint is chosen only when screen equals
        // "PAN", ignoring case.
        String URL = Uri.parse(screen.equalsIgnoreCase("PAN") ? CommonConstants.GETGSTR9PANOTHERS1718MONTHLY : CommonConstants.GETGSTR9OTHERS1718MONTHLY).buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialPeriod", financialYear)
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("tableNo", tableNo)
                .build()
                .toString();
        Helper.log(TAG, URL);

        // Each call resets the panels: content and error are hidden, and retry is shown again in
        // case a failed Status check hid it earlier.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // When offline no request is sent, and the error panel shows the no-internet text with
        // retry still visible.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest postReq = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A fresh list, so a retry never appends to rows from an earlier response.
                        gstrMonthlyList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        // Any Status other than "Success" (ignoring case) shows the server-error
                        // text and hides retry.
                        if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                            if (screen.equalsIgnoreCase("PAN")) {
                                // One row per GSTIN, in server order.
                                JSONArray panWiseData = jsonObject.getJSONArray("Table" + tableNo + "PanWiseData");
                                for (int j = 0; j < panWiseData.length(); j++) {
                                    JSONObject row = panWiseData.getJSONObject(j);
                                    GSTR9Details gstr9Details = new GSTR9Details(row.getString("tableNo"), "", "",
                                            row.getString("taxableValue"), row.getString("cgstAmt"), row.getString("sgstAmt"),
                                            row.getString("igstAmt"), row.getString("cessAmt"), row.getString("total"), "", "", "");
                                    gstr9Details.setGstin(row.getString("gstin"));
                                    gstrMonthlyList.add(gstr9Details);
                                }
                            } else {
                                // For example, tableNo "17" reads "Table17monthlyData".
                                JSONArray monthlyData = jsonObject.getJSONArray("Table" + tableNo + "monthlyData");
                                // Always 12 rows in April-to-March order; the first entry of a
                                // month is used, and a month without one gets a zero row.
                                for (int i = 0; i < financial_months.length; i++) {
                                    GSTR9Details gstr9Details = null;
                                    for (int j = 0; j < monthlyData.length(); j++) {
                                        JSONObject row = monthlyData.getJSONObject(j);
                                        // returnPeriod is expected to start with the two-digit
                                        // month; for example, "042017" matches "04", and
                                        // substring(2) yields the year "2017".
                                        String returnPeriod = row.getString("returnPeriod");
                                        if (returnPeriod.startsWith(financial_months[i])) {
                                            gstr9Details = new GSTR9Details(row.getString("tableNo"), "", financial_months_full[i],
                                                    row.getString("taxableValue"), row.getString("cgstAmt"), row.getString("sgstAmt"),
                                                    row.getString("igstAmt"), row.getString("cessAmt"), row.getString("total"),
                                                    financial_months[i], returnPeriod.substring(2), "");
                                            break;
                                        }
                                    }
                                    if (gstr9Details == null) {
                                        // The year is the financial year's first for April to
                                        // December and its second for January to March.
                                        gstr9Details = new GSTR9Details(tableNo, "", financial_months_full[i], "0", "0", "0", "0", "0", "0",
                                                financial_months[i], i < 9 ? financialYear.substring(0, 4) : financialYear.substring(5), "");
                                    }
                                    gstrMonthlyList.add(gstr9Details);
                                }
                            }

                            // A new adapter is built over the new list rather than updating the
                            // old one.
                            gstr9TurnoverMonthlyAdapter = new GSTR9TurnoverMonthlyAdapter(GSTR9Others1718MonthlyActivity.this, gstrMonthlyList, tableNo, "", screen);
                            rv_monthly_view.setAdapter(gstr9TurnoverMonthlyAdapter);
                            full_view.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        // Reached on malformed JSON, a missing key or a short returnPeriod or
                        // financialYear. Content stays hidden and retry stays visible from the
                        // reset at the start of the fetch.
                        Helper.sendCrashReportDetails(GSTR9Others1718MonthlyActivity.this, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHERS1718MONTHLY + " :" + ex);
                        ex.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // ParseError shows the network-error text. Any other VolleyError subtype
                        // leaves whatever text the list view already had.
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
                    } catch (Exception ex) {
                        Helper.sendCrashReportDetails(GSTR9Others1718MonthlyActivity.this, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, ex.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // Volley delivers both callbacks on the main thread, which is why they can touch views
            // directly.
            AppController.getInstance().addToRequestQueue(postReq);
        } else {
            // The offline branch does not hide retry, so the user can try again once connected.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
