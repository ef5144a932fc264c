/*
 * Shows one GSTR-9 table (10 to 13), either as twelve monthly rows or as one row per GSTIN,
 * depending on the "screen" extra. onCreate reads the extras, picks the financial period and the
 * JSON key for the response, sets up the action bar and an empty list, and then calls
 * getGSTR9MonthlyData. That method builds a GET request with the user's GSTIN, company id, period
 * and table number and adds it to the shared request queue. The response listener turns the chosen
 * JSON array into GSTR9Details rows and installs a fresh adapter. Errors and a missing connection
 * switch to a message panel whose Retry button repeats the same request.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9;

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
import in.teldarix.invoiceefilling.Adapter.GSTR9PLAMonthlyAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9PLA1013Activity extends AppCompatActivity {

    /**
     * Used as the log tag and passed to trackEvent with each request.
     */
    private final String TAG = GSTR9PLA1013Activity.class.getSimpleName();

    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_gstin)
    TextView company_gstin;
    @BindView(R.id.company_state)
    TextView company_state;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Holds the message text shown in the error panel and is set by every failure path below.
     */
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
     * Index 0 is April and index 11 is March, which is the financial-year order used to place
     * monthly rows and name each row's month.
     */
    private final String[] financial_months_full = {"April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March"};
    private GSTR9PLAMonthlyAdapter gstr9PLAMonthlyAdapter;
    /**
     * Each parsed response starts a new list, and a new adapter is then built around it.
     */
    private ArrayList<GSTR9Details> gstrMonthlyList = new ArrayList<>();

    /**
     * These start empty and are filled in onCreate from the intent extras and the chosen screen.
     * getGSTR9MonthlyData sends tableNo and financialYear as query parameters and reads the
     * response array under jsonKey.
     */
    private String tableNo = "";
    private String jsonKey = "";
    private String screen = "";
    private String financialYear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);

        setContentView(R.layout.activity_gstr9_pla1013);
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor only exists from API 21, hence the version check.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Binding must follow setContentView so the ids resolve, and it must come before heading
        // is used on the next line.
        ButterKnife.bind(this);
        // The intent must carry "heading", "tableNo" and "screen". A missing "screen" or "tableNo"
        // value comes back null and makes the comparisons below throw.
        heading.setText(getIntent().getExtras().getString("heading"));
        tableNo = getIntent().getExtras().getString("tableNo");
        screen = getIntent().getExtras().getString("screen");

        // Only the value "PAN", in any case, selects the GSTIN-wise layout, and every other screen
        // value falls through to the monthly one. For any table number other than 10 to 13,
        // jsonKey keeps its initial value.
        if (screen.equalsIgnoreCase("PAN")) {
            // The financial period comes from a static field of GSTR9PanActivity rather than from
            // the intent. The monthly branch does the same with GSTR9TGActivity.
            financialYear = GSTR9PanActivity.FINANCIALPERIODPAN;
            if (tableNo.equalsIgnoreCase("10"))
                jsonKey = "Table10PanWiseData";
            else if (tableNo.equalsIgnoreCase("11"))
                jsonKey = "Table11PanWiseData";
            else if (tableNo.equalsIgnoreCase("12"))
                jsonKey = "Table12PanWiseData";
            else if (tableNo.equalsIgnoreCase("13"))
                jsonKey = "Table13PanWiseData";
        } else {
            financialYear = GSTR9TGActivity.FINANCIALPERIODTG;
            if (tableNo.equalsIgnoreCase("10"))
                jsonKey = "Table10MonthlyData";
            else if (tableNo.equalsIgnoreCase("11"))
                jsonKey = "Table11MonthlyData";
            else if (tableNo.equalsIgnoreCase("12"))
                jsonKey = "Table12MonthlyData";
            else if (tableNo.equalsIgnoreCase("13"))
                jsonKey = "Table13MonthlyData";
        }

        // getSupportActionBar returns null when the theme supplies no action bar, so these calls
        // need a theme that has one.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title combines the table number with the layout: for example, tableNo "10" on the
        // monthly screen gives "10 Monthly".
        if (screen.equalsIgnoreCase("PAN"))
            getSupportActionBar().setTitle(tableNo + " GSTIN Wise");
        else
            getSupportActionBar().setTitle(tableNo + " Monthly");

        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_monthly_view.setLayoutManager(layoutManager);
        rv_monthly_view.setHasFixedSize(true);
        rv_monthly_view.setNestedScrollingEnabled(false);

        // The list starts empty, and this adapter is replaced once a response has been parsed.
        gstr9PLAMonthlyAdapter = new GSTR9PLAMonthlyAdapter(this, gstrMonthlyList, tableNo, screen);
        rv_monthly_view.setAdapter(gstr9PLAMonthlyAdapter);

        // The first request goes out straight away. The Retry listener below repeats the same call
        // with the same parameters.
        getGSTR9MonthlyData();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTR9MonthlyData();
            }
        });
    }

    /**
     * Hides both the content and the error panel while a request is pending, then shows one of
     * them when it ends: the content after a successful parse, or the error panel with a message
     * otherwise. Volley delivers both listeners on the main thread, so they can touch the views
     * directly.
     */
    private void getGSTR9MonthlyData() {
        AppController.getInstance().trackEvent("Get GSTR 9 Monthly Detail API", getResources().getString(R.string.API), TAG);
        // The PAN screen and the monthly screen use different endpoints but the same four query
        // parameters, which Uri.Builder appends URL-encoded.
        final String URL = Uri.parse(screen.equalsIgnoreCase("PAN") ? CommonConstants.GETGSTR9PANPLA1013MONTHLY : CommonConstants.GETGSTR9PLA1013MONTHLY).buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialPeriod", financialYear)
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("tableNo", tableNo)
                .build().toString();
        Helper.log(TAG, URL);

        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // Retry is made visible up front, so every failure path except a non-success status leaves
        // it available.
        btnRetry.setVisibility(View.VISIBLE);

        // Without a connection no request is queued, and the panel shows only the no-internet
        // message.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            final StringRequest strReq = new StringRequest(
                    Request.Method.GET,
                    URL,
                    new Response.Listener<String>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        public void onResponse(String s) {
                            Helper.log(TAG, s);
                            try {
                                // Starting from a new list on each response stops a retry from
                                // adding rows to those of an earlier attempt.
                                gstrMonthlyList = new ArrayList<>();
                                JSONObject object = new JSONObject(s);
                                // A missing "Status" key throws into the catch below. Any status
                                // other than "Success", ignoring case, shows the server error
                                // message with Retry hidden.
                                String status = object.getString("Status");
                                if (status.equalsIgnoreCase("Success")) {
                                    // getJSONArray and getString throw when a key is missing. The
                                    // catch below then shows the error panel with Retry.
                                    JSONArray jsonArray = object.getJSONArray(jsonKey);
                                    // GSTIN-wise rows keep the server's order, one row per array
                                    // entry, and the gstin is set through setGstin after
                                    // construction.
                                    if (screen.equalsIgnoreCase("PAN")) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            String tableNO = jsonObject.getString("tableNo");
                                            String gstin = jsonObject.getString("gstin");
                                            String taxableValue = jsonObject.getString("taxableValue");
                                            String igstAmt = jsonObject.getString("igstAmt");
                                            String cgstAmt = jsonObject.getString("cgstAmt");
                                            String sgstAmt = jsonObject.getString("sgstAmt");
                                            String cessAmt = jsonObject.getString("cessAmt");
                                            String total = jsonObject.getString("total");

                                            GSTR9Details gstr9Details = new GSTR9Details(tableNO, "", "", taxableValue, cgstAmt, sgstAmt, igstAmt, cessAmt, total, "", "", "");
                                            gstr9Details.setGstin(gstin);
                                            gstrMonthlyList.add(gstr9Details);
                                        }
                                    } else {
                                        // For each of the twelve positions (April to March),
                                        // take the first entry of that position's month: (i + 3)
                                        // % 12 + 1 gives 4 for April and 1 for January. Later
                                        // duplicates are ignored.
                                        for (int i = 0; i < financial_months_full.length; i++) {
                                            GSTR9Details gstr9Details = null;
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                                // The first two characters of returnPeriod are the
                                                // month and the rest is the year. For example,
                                                // "042018" gives 4 and "2018" and fills row index 0.
                                                // A shorter or non-numeric value throws into the
                                                // catch below.
                                                int returnPeriod = Integer.parseInt((String) jsonObject.getString("returnPeriod").subSequence(0, 2));
                                                if ((i + 3) % 12 + 1 == returnPeriod) {
                                                    // The entry's table number is read into the variable
                                                    // named gstin and passed in the same first
                                                    // constructor position that the PAN branch uses for
                                                    // tableNO.
                                                    String gstin = jsonObject.getString("tableNo");
                                                    String taxableValue = jsonObject.getString("taxableValue");
                                                    String igstAmt = jsonObject.getString("igstAmt");
                                                    String cgstAmt = jsonObject.getString("cgstAmt");
                                                    String sgstAmt = jsonObject.getString("sgstAmt");
                                                    String cessAmt = jsonObject.getString("cessAmt");
                                                    String total = jsonObject.getString("total");
                                                    // monthTG keeps the two-digit text, such as "04",
                                                    // whereas the zero rows below use String.valueOf and
                                                    // carry "4".
                                                    String monthTG = (String) jsonObject.getString("returnPeriod").subSequence(0, 2);
                                                    String yearTG = jsonObject.getString("returnPeriod").substring(2);

                                                    gstr9Details = new GSTR9Details(gstin, "", financial_months_full[i], taxableValue, cgstAmt, sgstAmt, igstAmt, cessAmt, total, monthTG, yearTG, "");
                                                    gstrMonthlyList.add(gstr9Details);
                                                    break;
                                                }
                                            }
                                            // Positions with no matching entry still get a row of
                                            // zeros, so the list always keeps twelve rows. Its year
                                            // is the financial year's first for April to December
                                            // and its second for January to March.
                                            if (gstr9Details == null) {
                                                // Example: i = 10 (February) gives month (10 + 3) %
                                                // 12 + 1 = 2, and since 10 is not below 9, the year
                                                // is taken from the sixth character of financialYear
                                                // onward. i = 8 (December) gives 12 and the first
                                                // four characters. A financialYear shorter than five
                                                // characters throws into the catch. The table number
                                                // here comes from the activity's field, not from the
                                                // response.
                                                GSTR9Details gstr9Details1 = new GSTR9Details(tableNo, "", financial_months_full[i], "0", "0", "0", "0", "0", "0",
                                                        String.valueOf((i + 3) % 12 + 1), i < 9 ? financialYear.substring(0, 4) : financialYear.substring(5), "");
                                                gstrMonthlyList.add(gstr9Details1);
                                            }
                                        }
                                    }
                                    // A new adapter is built around the new list, because the
                                    // adapter set earlier was given the previous list object.
                                    gstr9PLAMonthlyAdapter = new GSTR9PLAMonthlyAdapter(GSTR9PLA1013Activity.this, gstrMonthlyList, tableNo, screen);
                                    rv_monthly_view.setAdapter(gstr9PLAMonthlyAdapter);
                                    full_view.setVisibility(View.VISIBLE);
                                } else {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                    btnRetry.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Reports the exception to the crash and analytics helpers before
                                // showing the server error text. The content stays hidden because
                                // full_view was set to GONE before the request.
                                Helper.sendCrashReportDetails(GSTR9PLA1013Activity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9PLA1013MONTHLY + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                // Each Volley error subclass picks its own message, and ParseError
                                // reuses the network message. Any other subclass leaves whatever
                                // text the panel last held.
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
                                Helper.sendCrashReportDetails(GSTR9PLA1013Activity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }
            ) {
                // Volley calls getHeaders when it sends the request, so the headers come from
                // AppController at that moment rather than when the request was built.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * The Up arrow closes this screen. The method returns false even after finishing, so the item
     * is reported as not consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
