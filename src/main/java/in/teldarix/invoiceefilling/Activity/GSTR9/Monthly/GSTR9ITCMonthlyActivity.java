/*
 * Lists one ITC row of GSTR-9 for the financial year, either month by month or GSTIN by GSTIN.
 * onCreate fixes the row, the screen, the financial year, the response key and whether the row is
 * split, then attaches an empty adapter and calls getGSTR9MonthlyData. That method chooses one of
 * four endpoints, parses a Success reply through getRow into GSTR9Details and, on the monthly
 * screen, pads missing months with zero rows. It then installs a new GSTR9ITCMonthlyAdapter.
 * Errors replace the list with the rr_NoConnection panel, and btnRetry repeats the fetch.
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
import in.teldarix.invoiceefilling.Adapter.GSTR9ITCMonthlyAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ITC row of tables 6 to 8 (extras tableNo, tableSubType, heading, screen), either one row per
 * month of the financial year or, on the "PAN" screen, one row per GSTIN. Table 6 sub-types B to E
 * come split into inputs, capital goods and input services.
 */
public class GSTR9ITCMonthlyActivity extends AppCompatActivity {

    private final String TAG = GSTR9ITCMonthlyActivity.class.getSimpleName();
    /**
     * The rows given to the adapter; each successful response replaces this with a new list rather
     * than changing it in place.
     */
    private ArrayList<GSTR9Details> gstrMonthlyList = new ArrayList<>();
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_gstin)
    TextView company_gstin;
    @BindView(R.id.company_state)
    TextView company_state;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.heading)
    TextView heading;
    @BindView(R.id.rv_monthly_view)
    RecyclerView rv_monthly_view;
    /**
     * screen "PAN", in any case, selects the GSTIN-wise mode and any other value the monthly one;
     * onCreate derives jsonKey and financialYear from it.
     */
    private String tableNo = "", tableSubType = "", screen = "", jsonKey = "", financialYear = "";
    /**
     * Table 6 sub-types B to E, whose rows carry the ip/cg/is amounts.
     */
    private boolean splitRow;
    /**
     * Replaced whole on each response, because the list it was built on is swapped out rather than
     * refilled.
     */
    private GSTR9ITCMonthlyAdapter gstr9ITCMonthlyAdapter;
    /**
     * Each code array lines up index for index with its name array. The 2017-2018 pair starts at
     * July and has 9 entries.
     */
    private final String[] financial_months = {"04", "05", "06", "07", "08", "09", "10", "11", "12", "01", "02", "03"};
    private final String[] financial_months_20172018 = {"07", "08", "09", "10", "11", "12", "01", "02", "03"};
    private final String[] financial_months_full = {"April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March"};
    private final String[] financial_months_2017_2018 = {"July", "August", "September", "October", "November", "December", "January", "February", "March"};

    /**
     * Fetches the row's data for the stored financial year and fills the list. It is called from
     * onCreate once every field is set, and from the retry button.
     */
    private void getGSTR9MonthlyData() {
        AppController.getInstance().trackEvent("Get GSTR 9 Monthly Detail API", getResources().getString(R.string.API), TAG);

        String endpoint;
        // Two choices combine here: screen picks GSTIN-wise or monthly, and splitRow picks the
        // 6B-to-6E variant. For example, "PAN" with table 6 sub-type C uses
        // GETGSTR9PANITC6BTOEMONTHLY, while table 7 on the monthly screen uses GETGSTR9ITCMONTHLY.
        if (screen.equalsIgnoreCase("PAN")) {
            endpoint = splitRow ? CommonConstants.GETGSTR9PANITC6BTOEMONTHLY : CommonConstants.GETGSTR9PANITCMONTHLY;
        } else {
            endpoint = splitRow ? CommonConstants.GETGSTR9ITC6BTOEMONTHLY : CommonConstants.GETGSTR9ITCMONTHLY;
        }
        // The period is sent as the whole financial year, such as "2018-2019", not as a single
        // month.
        String buildURL = Uri.parse(endpoint).buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialPeriod", financialYear)
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("tableNo", tableNo)
                .appendQueryParameter("tableSubtype", tableSubType)
                .build().toString();
        Helper.log(TAG, buildURL);

        // Reset before each request; retry stays visible on every path below that does not hide
        // it.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest monthlyReq = new StringRequest(Request.Method.GET, buildURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        gstrMonthlyList = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        if (object.getString("Status").equalsIgnoreCase("Success")) {
                            // A reply without the jsonKey array throws and ends in the catch.
                            JSONArray jsonArray = object.getJSONArray(jsonKey);

                            if (screen.equalsIgnoreCase("PAN")) {
                                // One row per GSTIN, in response order.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each record must carry a gstin, which becomes the row's
                                    // label.
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    GSTR9Details gstr9Details = getRow(jsonObject, "", "", "");
                                    gstr9Details.setGstin(jsonObject.getString("gstin"));
                                    gstrMonthlyList.add(gstr9Details);
                                }
                            } else {
                                // A successful parse yields one row per listed month: 12 of them,
                                // or 9 for 2017-2018.
                                String[] months = financial_months;
                                String[] monthNames = financial_months_full;
                                if (financialYear.equalsIgnoreCase("2017-2018")) {
                                    months = financial_months_20172018;
                                    monthNames = financial_months_2017_2018;
                                }

                                // One row per month in financial-year order; the first record of a
                                // month is used, and a month without one gets a zero row.
                                for (int i = 0; i < months.length; i++) {
                                    // Stays null when no record matches this month.
                                    GSTR9Details gstr9Details = null;
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                                        String returnPeriod = jsonObject.getString("returnPeriod");
                                        // Records are matched on the first two characters of
                                        // returnPeriod, so "052018" matches "05" and supplies year
                                        // "2018". Records for months outside the list are ignored,
                                        // and later records for an already matched month are
                                        // skipped.
                                        if (returnPeriod.startsWith(months[i])) {
                                            gstr9Details = getRow(jsonObject, monthNames[i], months[i], returnPeriod.substring(2));
                                            break;
                                        }
                                    }
                                    if (gstr9Details == null) {
                                        // The year is the financial year's first for April to
                                        // December and its second for January to March.
                                        String year = Integer.parseInt(months[i]) > 3 ? financialYear.substring(0, 4) : financialYear.substring(5);
                                        if (splitRow) {
                                            // Zero rows use the same argument layout as getRow, so
                                            // the adapter treats them like real records: twelve
                                            // split amounts, or six plain ones.
                                            gstr9Details = new GSTR9Details(tableNo, tableSubType, monthNames[i], "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", months[i], year);
                                        } else {
                                            gstr9Details = new GSTR9Details(tableNo, tableSubType, monthNames[i], "0", "0", "0", "0", "0", "0", months[i], year, "");
                                        }
                                    }
                                    gstrMonthlyList.add(gstr9Details);
                                }
                            }

                            // Built on the newly filled list, since the adapter made in onCreate
                            // still holds the old one.
                            gstr9ITCMonthlyAdapter = new GSTR9ITCMonthlyAdapter(GSTR9ITCMonthlyActivity.this, gstrMonthlyList, tableNo, tableSubType, screen);
                            rv_monthly_view.setAdapter(gstr9ITCMonthlyAdapter);
                            full_view.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing key lands here; full_view stays hidden and
                        // retry stays visible from the reset.
                        Helper.sendCrashReportDetails(GSTR9ITCMonthlyActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9ITCMONTHLY + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // ParseError shares the network message, and an unmatched error class
                        // keeps the previous text in list.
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
                        Helper.sendCrashReportDetails(GSTR9ITCMonthlyActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Headers are taken fresh from AppController for every request.
                    return AppController.addHeaders();
                }
            };
            // The listeners above run when the shared queue completes the request.
            AppController.getInstance().addToRequestQueue(monthlyReq);
        } else {
            // When offline no request is sent, and the retry button made visible above lets the
            // user try again.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * One response record as a row: the ip/cg/is amounts for table 6 B to E, otherwise the four
     * taxes and their total.
     */
    private GSTR9Details getRow(JSONObject jsonObject, String heading, String month, String year) throws JSONException {
        // Every key is read with getString, so a record missing one throws JSONException into the
        // caller's catch.
        if (splitRow) {
            return new GSTR9Details(tableNo, tableSubType, heading,
                    jsonObject.getString("ipIgst"), jsonObject.getString("ipCgst"), jsonObject.getString("ipSgst"), jsonObject.getString("ipCess"),
                    jsonObject.getString("cgIgst"), jsonObject.getString("cgCgst"), jsonObject.getString("cgSgst"), jsonObject.getString("cgCess"),
                    jsonObject.getString("isIgst"), jsonObject.getString("isCgst"), jsonObject.getString("isSgst"), jsonObject.getString("isCess"),
                    month, year);
        }
        // The first amount is fixed at "0", and "total" is taken from the record rather than
        // summed from the four taxes.
        return new GSTR9Details(tableNo, tableSubType, heading, "0", jsonObject.getString("cgstAmt"), jsonObject.getString("sgstAmt"),
                jsonObject.getString("igstAmt"), jsonObject.getString("cessAmt"), jsonObject.getString("total"), month, year, "");
    }

    /**
     * Order matters: views are bound, the extras and derived fields are set, and an empty adapter
     * is attached before the first fetch reads any of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr9_itc_monthly);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar takes colorPrimaryDark; the setter is guarded because it exists only from
        // Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        ButterKnife.bind(this);

        heading.setText(getIntent().getExtras().getString("heading"));
        tableNo = getIntent().getExtras().getString("tableNo");
        tableSubType = getIntent().getExtras().getString("tableSubType");
        screen = getIntent().getExtras().getString("screen");
        // Compared ignoring case, so tableNo "6" with "b" is split, while tableNo "7" with "B" is
        // not.
        splitRow = tableNo.equalsIgnoreCase("6") && (tableSubType.equalsIgnoreCase("B") || tableSubType.equalsIgnoreCase("C")
                || tableSubType.equalsIgnoreCase("D") || tableSubType.equalsIgnoreCase("E"));

        // The response array is "Table<no>PanWiseData" or "Table<no>MonthlyData", as for turnover.
        if (screen.equalsIgnoreCase("PAN")) {
            // The period is read once from a static field on GSTR9PanActivity or GSTR9TGActivity,
            // so later changes to that field do not reach this screen, retries included.
            financialYear = GSTR9PanActivity.FINANCIALPERIODPAN;
            jsonKey = "Table" + tableNo + "PanWiseData";
        } else {
            financialYear = GSTR9TGActivity.FINANCIALPERIODTG;
            jsonKey = "Table" + tableNo + "MonthlyData";
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Table 6 sub-type B gives "6B GSTIN Wise" or "6B Monthly".
        getSupportActionBar().setTitle(screen.equalsIgnoreCase("PAN") ? tableNo + tableSubType + " GSTIN Wise" : tableNo + tableSubType + " Monthly");

        financial_year.setText(financialYear);
        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        rv_monthly_view.setLayoutManager(new LinearLayoutManager(this));
        rv_monthly_view.setHasFixedSize(true);
        // An empty adapter is attached up front so the list has one before the reply arrives;
        // getGSTR9MonthlyData replaces it.
        gstr9ITCMonthlyAdapter = new GSTR9ITCMonthlyAdapter(GSTR9ITCMonthlyActivity.this, gstrMonthlyList, tableNo, tableSubType, screen);
        rv_monthly_view.setAdapter(gstr9ITCMonthlyAdapter);

        getGSTR9MonthlyData();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTR9MonthlyData();
            }
        });
    }

    /**
     * The up arrow finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
