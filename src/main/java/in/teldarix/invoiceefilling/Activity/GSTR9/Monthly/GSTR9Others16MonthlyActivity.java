/*
 * Shows GSTR 9 table 16 amounts for one table number and sub-type, either as twelve month rows or
 * as one row per GSTIN, depending on the "screen" extra. onCreate reads the intent extras, takes
 * the financial period from a static field of the PAN or TG activity, sets up an adapter over an
 * empty list and calls getGSTR9MonthlyData. The retry button calls getGSTR9MonthlyData again. That
 * method sends a Volley GET whose listener rebuilds the row list from the JSON reply and installs
 * a fresh adapter, or shows the error panel with a message matched to the failure. The screen,
 * tableNo and tableSubType values set in onCreate drive the URL, the parsing branch and the
 * adapter, so they must be set before any fetch.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9.Monthly;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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

public class GSTR9Others16MonthlyActivity extends AppCompatActivity {

    /**
     * Log tag, also passed as the screen label to trackEvent each time the data call runs.
     */
    private final String TAG = GSTR9Others16MonthlyActivity.class.getSimpleName();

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
     * Rows shown by the list. It is reassigned to a new list on every reply, so the adapter built
     * in onCreate keeps pointing at the first, empty list.
     */
    private ArrayList<GSTR9Details> gstrMonthlyList = new ArrayList<>();

    private GSTR9TurnoverMonthlyAdapter gstr9TurnoverMonthlyAdapter;

    /**
     * Table number and sub-type from the intent extras; they go into the action bar title, the
     * query string, each adapter, and the filler rows of months that have no data.
     */
    private String tableNo = "";
    private String tableSubType = "";

    /**
     * screen equal to "PAN" in any case selects the GSTIN-wise view, and any other value selects
     * the monthly view; financialYear is copied in onCreate from the period field of the matching
     * activity.
     */
    private String screen = "";
    private String financialYear = "";

    /**
     * Two-digit month codes in financial-year order, April first; index i here matches index i of
     * financial_months_full, and the monthly branch compares each code with the first two
     * characters of a server returnPeriod.
     */
    private final String[] financial_months = {
            "04",
            "05",
            "06",
            "07",
            "08",
            "09",
            "10",
            "11",
            "12",
            "01",
            "02",
            "03"};

    /**
     * Display names paired by index with financial_months, so both arrays must keep the same
     * length and order.
     */
    private final String[] financial_months_full = {
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December",
            "January",
            "February",
            "March"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr9_others16_monthly);
        // The translucent flag is cleared and the bar-background flag is set so the status bar
        // colour set below takes effect; setStatusBarColor exists only from API 21, hence the
        // version check.
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // The action bar gets the same dark primary colour and an up arrow, which
        // onOptionsItemSelected handles.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must follow setContentView because the generated binding looks the views up in
        // the window's decor view; every @BindView field is null before this line.
        ButterKnife.bind(this);

        // Extras are read after binding because heading is a bound view; tableNo and tableSubType
        // must be in place before the first fetch below.
        heading.setText(getIntent().getExtras().getString("heading"));

        tableNo = getIntent().getExtras().getString("tableNo");
        tableSubType = getIntent().getExtras().getString("tableSubType");

        screen = getIntent().getExtras().getString("screen");

        // The comparison ignores case, so "pan" also selects the GSTIN-wise title and period.
        if (screen.equalsIgnoreCase("PAN")) {
            financialYear = GSTR9PanActivity.FINANCIALPERIODPAN;
            getSupportActionBar().setTitle(tableNo + tableSubType + " GSTIN Wise");
        } else {
            financialYear = GSTR9TGActivity.FINANCIALPERIODTG;
            getSupportActionBar().setTitle(tableNo + tableSubType + " Monthly");
        }

        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        financial_year.setText(financialYear);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_monthly_view.setLayoutManager(layoutManager);
        rv_monthly_view.setHasFixedSize(true);
        // This adapter starts over the empty list and is replaced once a successful reply arrives.
        gstr9TurnoverMonthlyAdapter = new GSTR9TurnoverMonthlyAdapter(GSTR9Others16MonthlyActivity.this, gstrMonthlyList, tableNo, tableSubType, screen);
        rv_monthly_view.setAdapter(gstr9TurnoverMonthlyAdapter);
        // First load. The retry listener below repeats the same call, which rebuilds the whole
        // list rather than adding to it.
        getGSTR9MonthlyData();
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTR9MonthlyData();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, by closing the screen; false is returned for every item,
        // including home.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return false;
    }

    private void getGSTR9MonthlyData() {
        AppController.getInstance().trackEvent("Get GSTR 9 Monthly Detail API", getResources().getString(R.string.API), TAG);

        // The endpoint is chosen by screen, and every parameter is appended through Uri.Builder,
        // which encodes the values; the user GSTIN and company id come from AppController.
        String URL = Uri.parse(screen.equalsIgnoreCase("PAN") ? CommonConstants.GETGSTR9PANOTHERS16MONTHLY : CommonConstants.GETGSTR9OTHERS16MONTHLY).buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialPeriod", financialYear)
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("tableNo", tableNo)
                .appendQueryParameter("tableSubtype", tableSubType)
                .build()
                .toString();

        Helper.log(TAG, URL);

        // Each attempt starts with the content and the error panel hidden and the retry button
        // shown; only a reply with a non-success Status hides the button again.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // if on network
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            // GET request whose headers come from AppController.addHeaders through the getHeaders
            // override below.
            StringRequest postReq = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A new list for each reply keeps a retry from duplicating rows, which is
                        // also why the adapter has to be recreated further down.
                        gstrMonthlyList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws when Status is missing; the catch below then shows the
                        // server error and leaves retry visible.
                        String jsonStatus = jsonObject.getString("Status");

                        if (jsonStatus.equalsIgnoreCase("Success")) {

                            // GSTIN-wise: one row per array element, in server order, with no
                            // month filling. The GSTIN goes in through setGstin while the
                            // constructor's third argument stays empty, and return period and year
                            // are empty strings.
                            if (screen.equalsIgnoreCase("PAN")) {

                                JSONArray Table16PanWiseData = jsonObject.getJSONArray("Table16PanWiseData");

                                for (int j = 0; j < Table16PanWiseData.length(); j++) {

                                    JSONObject Table16PanWiseDataObj = Table16PanWiseData.getJSONObject(j);

                                    String gstin = Table16PanWiseDataObj.getString("gstin");

                                    String str_tableNo = Table16PanWiseDataObj.getString("tableNo");
                                    String str_tableSubType = Table16PanWiseDataObj.getString("tableSubType");
                                    String str_gstin = "";
                                    String str_taxableValue = Table16PanWiseDataObj.getString("taxableValue");
                                    String str_igstAmt = Table16PanWiseDataObj.getString("igstAmt");
                                    String str_cgstAmt = Table16PanWiseDataObj.getString("cgstAmt");
                                    String str_sgstAmt = Table16PanWiseDataObj.getString("sgstAmt");
                                    String str_cessAmt = Table16PanWiseDataObj.getString("cessAmt");
                                    String str_totalAmt = Table16PanWiseDataObj.getString("total");
                                    String str_returnPeriod = "";
                                    String str_financialYear = "";

                                    GSTR9Details gstr9Details = new GSTR9Details(str_tableNo,
                                            str_tableSubType,
                                            str_gstin,
                                            str_taxableValue,
                                            str_cgstAmt,
                                            str_sgstAmt,
                                            str_igstAmt,
                                            str_cessAmt,
                                            str_totalAmt,
                                            str_returnPeriod,
                                            str_financialYear,
                                            "");

                                    gstr9Details.setGstin(gstin);
                                    gstrMonthlyList.add(gstr9Details);

                                }
                            } else {

                                JSONArray Table16monthlyData = jsonObject.getJSONArray("Table16monthlyData");

                                // Monthly: the outer loop walks the twelve financial months, so a
                                // successful reply always yields twelve rows in April-to-March
                                // order, whatever order the server uses.
                                String[] monthValues = financial_months;
                                String[] monthTitles = financial_months_full;

                                for (int i = 0; i < monthValues.length; i++) {

                                    GSTR9Details gstr9Details = null;

                                    // Linear scan of the server array for the first record whose
                                    // return period starts with this month code, repeated once for
                                    // each of the twelve months.
                                    for (int j = 0; j < Table16monthlyData.length(); j++) {

                                        JSONObject Table16monthlyDataObj = Table16monthlyData.getJSONObject(j);

                                        String month = "";

                                        // A missing returnPeriod, or one shorter than two
                                        // characters, throws here and leaves month empty, which
                                        // matches no code.
                                        try {
                                            month = (String) Table16monthlyDataObj.getString("returnPeriod").subSequence(0, 2);
                                        } catch (Exception ex) {
                                            // malformed return period: treat as no month match
                                        }

                                        if (monthValues[i].equalsIgnoreCase(month)) {

                                            String str_tableNo = Table16monthlyDataObj.getString("tableNo");
                                            String str_tableSubType = Table16monthlyDataObj.getString("tableSubType");
                                            String str_taxableValue = Table16monthlyDataObj.getString("taxableValue");
                                            String str_igstAmt = Table16monthlyDataObj.getString("igstAmt");
                                            String str_cgstAmt = Table16monthlyDataObj.getString("cgstAmt");
                                            String str_sgstAmt = Table16monthlyDataObj.getString("sgstAmt");
                                            String str_cessAmt = Table16monthlyDataObj.getString("cessAmt");
                                            String str_totalAmt = Table16monthlyDataObj.getString("total");
                                            // The return period is split into its first two
                                            // characters, the month code, and the remainder,
                                            // stored as the year; for example, "05" followed by a
                                            // four-digit year gives "05" and that year.
                                            String str_returnPeriod = (String) Table16monthlyDataObj.getString("returnPeriod").subSequence(0, 2);
                                            String str_financialYear = Table16monthlyDataObj.getString("returnPeriod").substring(2);

                                            gstr9Details = new GSTR9Details(str_tableNo,
                                                    str_tableSubType,
                                                    monthTitles[i],
                                                    str_taxableValue,
                                                    str_cgstAmt,
                                                    str_sgstAmt,
                                                    str_igstAmt,
                                                    str_cessAmt,
                                                    str_totalAmt,
                                                    str_returnPeriod,
                                                    str_financialYear,
                                                    "");

                                            gstrMonthlyList.add(gstr9Details);

                                            // Breaking keeps only the first match, so later
                                            // records for the same month are ignored; records
                                            // whose month code is not in the array are never
                                            // shown.
                                            break;
                                        }
                                    }

                                    // no data for this month: add an empty row
                                    if (gstr9Details == null) {

                                        // Filler rows take the table number and sub-type from the
                                        // intent, not from the server, and all amounts are "0".
                                        // The year is the financial year's first for April to
                                        // December and its second for January to March.
                                        gstr9Details = new GSTR9Details(tableNo,
                                                tableSubType,
                                                monthTitles[i],
                                                "0",
                                                "0",
                                                "0",
                                                "0",
                                                "0",
                                                "0",
                                                monthValues[i],
                                                Integer.parseInt(monthValues[i]) > 3 ? financialYear.substring(0, 4) : financialYear.substring(5),
                                                "");

                                        // For "04", parseInt gives 4, which is above 3, so the
                                        // first four characters of financialYear are taken; for
                                        // "01" it gives 1, so the text from index 5 is used.
                                        // financialYear shorter than five characters throws here,
                                        // and the outer catch shows the error panel.
                                        gstrMonthlyList.add(gstr9Details);
                                    }
                                }
                            }

                            // A fresh adapter is needed because the one from onCreate holds the
                            // previous list object, not the one just filled; only at this point is
                            // the content made visible.
                            gstr9TurnoverMonthlyAdapter = new GSTR9TurnoverMonthlyAdapter(GSTR9Others16MonthlyActivity.this, gstrMonthlyList, tableNo, tableSubType, screen);
                            rv_monthly_view.setAdapter(gstr9TurnoverMonthlyAdapter);
                            full_view.setVisibility(View.VISIBLE);

                        } else {
                            // A reply that parses but reports another Status shows the server
                            // error and hides retry, unlike the exception path below, which leaves
                            // retry visible.
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        // On a parse failure the exception is reported and logged, and the error
                        // panel is shown with the retry button left visible.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        Helper.sendCrashReportDetails(GSTR9Others16MonthlyActivity.this, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHERS16MONTHLY + " :" + ex);
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Volley failures always show the panel and leave retry visible, while the
                        // content stays hidden from the reset at the start.
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        if (error instanceof NetworkError) {

                            list.setText(getResources().getString(R.string.networkError));

                        } else if (error instanceof ServerError) {

                            list.setText(getResources().getString(R.string.serverError));

                        } else if (error instanceof AuthFailureError) {

                            list.setText(getResources().getString(R.string.authFailureError));

                        } else if (error instanceof ParseError) {

                            // A ParseError gets the network message; an error of any type not
                            // listed leaves the panel's previous text.
                            list.setText(getResources().getString(R.string.networkError));

                        } else if (error instanceof TimeoutError) {

                            list.setText(getResources().getString(R.string.timeoutError));

                        }

                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception ex) {
                        // Failures while updating the views here are reported and logged rather
                        // than rethrown.
                        Helper.sendCrashReportDetails(GSTR9Others16MonthlyActivity.this, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, ex.getMessage());
                    }
                }
            }) {
                // Volley calls getHeaders when it sends the request, so the headers are read at
                // that point, not when the request is built.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // Queued on AppController's shared request queue; the result arrives later through the
            // listeners above.
            AppController.getInstance().addToRequestQueue(postReq);
        } else {
            // Offline: no request is made. The panel shows the no-internet text, and retry, still
            // visible from the reset, lets the user try again.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
