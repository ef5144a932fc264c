/*
 * Shows the turnover figures of GSTR-9 table 4 or 5, either as one row per month of a financial
 * year or, when the screen extra is "PAN", as one row per GSTIN. onCreate reads the heading,
 * tableNo, tableSubType and screen extras. It takes the financial year from a static field of the
 * PAN or TG activity and picks the JSON key of the response array. It then attaches an empty
 * adapter and calls getGSTR9MonthlyData, which the retry button calls again. That method sends a
 * Volley GET with shared headers; on success it rebuilds the row list and replaces the adapter,
 * and on any failure it shows the no-connection panel with a message.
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

public class GSTR9TurnoverMonthlyActivity extends AppCompatActivity {

    private final String TAG = GSTR9TurnoverMonthlyActivity.class.getSimpleName();
    /**
     * Starts empty so onCreate can attach an adapter before data arrives; each successful response
     * replaces it with a new list.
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
    @BindView(R.id.rv_monthly_view)
    RecyclerView rv_monthly_view;
    @BindView(R.id.heading)
    TextView heading;
    /**
     * Set once in onCreate and read by every fetch. jsonKey stays "" when tableNo is neither "4"
     * nor "5"; getJSONArray then finds no such key, throws, and the catch block shows the server
     * error.
     */
    private String tableNo = "", tableSubType = "", screen = "", jsonKey = "", financialYear = "";
    private GSTR9TurnoverMonthlyAdapter gstr9TurnoverMonthlyAdapter;
    /**
     * Month codes in financial-year order, April to March; the code at index i belongs to the
     * month name at the same index in financial_months_full.
     */
    private final String[] financial_months = {"04", "05", "06", "07", "08", "09", "10", "11", "12", "01", "02", "03"};
    /**
     * Nine months, July to March, used instead of the full year only when financialYear equals
     * "2017-2018"; it pairs index by index with financial_months_2017_2018.
     */
    private final String[] financial_months_20172018 = {"07", "08", "09", "10", "11", "12", "01", "02", "03"};
    private final String[] financial_months_full = {"April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March"};
    private final String[] financial_months_2017_2018 = {"July", "August", "September", "October", "November", "December", "January", "February", "March"};

    /**
     * Fetches the rows for the current table and screen and rebuilds the list; it may run more
     * than once, through the retry button.
     */
    private void getGSTR9MonthlyData() {
        AppController.getInstance().trackEvent("Get GSTR 9 Monthly Detail API", getResources().getString(R.string.API), TAG);


        // The endpoint depends on the screen; returnPeriod is sent empty, so the request covers
        // the whole financial period.
        String buildURL = Uri.parse(screen.equalsIgnoreCase("PAN") ? CommonConstants.GETGSTR9PANTURNOVERMONTHLY : CommonConstants.GETGSTR9TURNOVERMONTHLY)
                .buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("financialPeriod", financialYear)
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("tableNo", tableNo)
                .appendQueryParameter("tableSubtype", tableSubType)
                .appendQueryParameter("returnPeriod", "")
                .build().toString();
        Helper.log(TAG, buildURL);

        // Hides both panels while loading; the retry button is shown again because a non-success
        // status hides it.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        // When offline, no request is queued and only the no-internet message is shown.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest movieReq = new StringRequest(Request.Method.GET,
                    buildURL, new Response.Listener<String>() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    JSONObject object;
                    try {
                        // A new list on each response, so a retry never appends to rows from an
                        // earlier load.
                        gstrMonthlyList = new ArrayList<>();
                        object = new JSONObject(response);
                        // Any status other than "Success" (case ignored) shows the server error
                        // and hides retry.
                        if (object.getString("Status").equalsIgnoreCase("Success")) {

                            JSONArray jsonArray = object.getJSONArray(jsonKey);

                            if (screen.equalsIgnoreCase("PAN")) {
                                // The PAN screen shows one row per GSTIN, in response order.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // These locals shadow the fields of the same name, so each row
                                    // carries the table values from its own record. All amounts
                                    // stay strings, exactly as received.
                                    String tableNo = jsonObject.getString("tableNo");
                                    String tableSubType = jsonObject.getString("tableSubType");
                                    String gstin = jsonObject.getString("gstin");
                                    String taxableValue = jsonObject.getString("taxableValue");
                                    String igstAmt = jsonObject.getString("igstAmt");
                                    String cgstAmt = jsonObject.getString("cgstAmt");
                                    String sgstAmt = jsonObject.getString("sgstAmt");
                                    String cessAmt = jsonObject.getString("cessAmt");
                                    String total = jsonObject.getString("total");

                                    // GSTIN rows have no month, return period or year, so those
                                    // arguments are blank.
                                    GSTR9Details gstr9Details = new GSTR9Details(tableNo, tableSubType, "", taxableValue, cgstAmt, sgstAmt, igstAmt, cessAmt, total, "", "", "");
                                    gstr9Details.setGstin(gstin);

                                    gstrMonthlyList.add(gstr9Details);
                                }
                            } else {

                                // The monthly path always yields one row per month of the year, in
                                // financial order, whatever the order or gaps in the response.
                                String[] financial_months1 = financial_months;
                                String[] financial_months1_full = financial_months_full;
                                if (financialYear.equalsIgnoreCase("2017-2018")) {
                                    financial_months1 = financial_months_20172018;
                                    financial_months1_full = financial_months_2017_2018;
                                }

                                // For each month, every record is scanned; the first record whose
                                // period matches is used, and the break skips any later record for
                                // the same month.
                                for (int i = 0; i < financial_months1.length; i++) {
                                    GSTR9Details gstr9Details = null;

                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(j);

                                        String month = "";
                                        try {
                                            // returnPeriod is read as MMYYYY, so "042018" gives
                                            // month "04". If the key is missing or the value is
                                            // shorter than two characters, the exception is
                                            // swallowed and month stays "", which matches no month
                                            // code.
                                            month = jsonObject.getString("returnPeriod").subSequence(0, 2) + "";
                                        } catch (Exception ignored) {
                                        }

                                        if (financial_months1[i].equalsIgnoreCase(month + "")) {
                                            String tableNo = jsonObject.getString("tableNo");
                                            String tableSubType = jsonObject.getString("tableSubType");
                                            String taxableValue = jsonObject.getString("taxableValue");
                                            String igstAmt = jsonObject.getString("igstAmt");
                                            String cgstAmt = jsonObject.getString("cgstAmt");
                                            String sgstAmt = jsonObject.getString("sgstAmt");
                                            String cessAmt = jsonObject.getString("cessAmt");
                                            String total = jsonObject.getString("total");
                                            // Splits the period into month and year, so "042018"
                                            // gives "04" and "2018".
                                            String returnPeriod = jsonObject.getString("returnPeriod").subSequence(0, 2) + "";
                                            String returnYear = jsonObject.getString("returnPeriod").substring(2);

                                            gstr9Details = new GSTR9Details(tableNo, tableSubType, financial_months1_full[i], taxableValue, cgstAmt, sgstAmt, igstAmt, cessAmt, total, returnPeriod, returnYear, "");
                                            gstrMonthlyList.add(gstr9Details);
                                            break;
                                        }
                                    }
                                    // Still null means no record matched this month. The fallback
                                    // year splits financialYear by position: for "2018-2019", code
                                    // "04" gives 2018 and "02" gives 2019. tableNo and
                                    // tableSubType here are the fields, since no record supplied
                                    // them.
                                    if (gstr9Details == null) {
                                        // No record for this month, so a zero-valued row is added
                                        // to keep every month visible. The period code comes from
                                        // the month table rather than the response, and the year
                                        // is the financial year's first for April to December and
                                        // its second for January to March.
                                        gstr9Details = new GSTR9Details(tableNo, tableSubType, financial_months1_full[i], "0", "0", "0", "0", "0", "0", financial_months1[i], Integer.parseInt(financial_months1[i]) > 3 ? financialYear.substring(0, 4) : financialYear.substring(5), "");
                                        gstrMonthlyList.add(gstr9Details);
                                    }
                                }
                            }

                            // A new adapter is built because the list reference changed; the one
                            // from onCreate still points at the old list.
                            gstr9TurnoverMonthlyAdapter = new GSTR9TurnoverMonthlyAdapter(GSTR9TurnoverMonthlyActivity.this, gstrMonthlyList, tableNo, tableSubType, screen);
                            rv_monthly_view.setAdapter(gstr9TurnoverMonthlyAdapter);
                            // The content panel is shown only after a successful parse.
                            full_view.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // Reached on malformed JSON, a missing key or a failed month-year
                        // substring. The error is reported and logged and the error panel is
                        // shown; retry stays visible, since it was set visible before the request.
                        Helper.sendCrashReportDetails(GSTR9TurnoverMonthlyActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9TURNOVERMONTHLY + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // The panel is shown for every Volley error, but an error type not listed
                        // below leaves whatever text the message view already had.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A parse failure reuses the network error message.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR9TurnoverMonthlyActivity.this, e.getMessage(), e.getStackTrace());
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
            AppController.getInstance().addToRequestQueue(movieReq);
        } else {
            // Offline case; the retry button, set visible above, lets the user try again.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);

        setContentView(R.layout.activity_gstr9_turnover_monthly);

        // Colours the status bar; setStatusBarColor exists only from Lollipop, hence the version
        // check.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Binding must run before any view field is used below, or those fields are still null.
        ButterKnife.bind(this);


        // The extras, screen and tableNo must all be present: a null extras bundle or a null
        // screen or tableNo throws a NullPointerException here or in the comparisons below.
        heading.setText(getIntent().getExtras().getString("heading"));
        tableNo = getIntent().getExtras().getString("tableNo");
        tableSubType = getIntent().getExtras().getString("tableSubType");
        screen = getIntent().getExtras().getString("screen");

        if (screen.equalsIgnoreCase("PAN")) {
            // The financial year comes from a static field of the launching screen's activity. The
            // fallback rows in the fetch need it in "YYYY-YYYY" form, because they cut it at
            // offsets 0–4 and 5.
            financialYear = GSTR9PanActivity.FINANCIALPERIODPAN;

            if (tableNo.equalsIgnoreCase("4")) {
                jsonKey = "Table4PanWiseData";
            } else if (tableNo.equalsIgnoreCase("5")) {
                jsonKey = "Table5PanWiseData";

            }

        } else {
            financialYear = GSTR9TGActivity.FINANCIALPERIODTG;


            if (tableNo.equalsIgnoreCase("4")) {
                jsonKey = "Table4MonthlyData";

            } else if (tableNo.equalsIgnoreCase("5")) {
                jsonKey = "Table5MonthlyData";
            }

        }


        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // For example, tableNo "4" with tableSubType "B" gives "4B GSTIN Wise" on the PAN screen
        // and "4B Monthly" otherwise.
        getSupportActionBar().setTitle(screen.equalsIgnoreCase("PAN") ? tableNo + tableSubType + " GSTIN Wise" : tableNo + tableSubType + " Monthly");


        Helper.log(TAG, "Monthly Level");

        financial_year.setText(financialYear);
        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");


        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);

        rv_monthly_view.setLayoutManager(layoutManager);
        rv_monthly_view.setHasFixedSize(true);

        // Gives the recycler an adapter over the empty list until the first response replaces it.
        gstr9TurnoverMonthlyAdapter = new GSTR9TurnoverMonthlyAdapter(GSTR9TurnoverMonthlyActivity.this, gstrMonthlyList, tableNo, tableSubType, screen);
        rv_monthly_view.setAdapter(gstr9TurnoverMonthlyAdapter);

        // The first fetch runs after every field it reads has been set above.
        getGSTR9MonthlyData();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTR9MonthlyData();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up closes this screen and returns to the one that launched it.
        if (itemId == android.R.id.home) { // Respond to the action bar's Up/Home button
            finish(); // go to previous screen when app icon in action bar is clicked
        }
        // False is returned in every case, including after finish, so normal menu handling
        // continues.
        return false;
    }
}
