/*
 * Shows a stock-transfer compliance report for a range of return periods. onCreate reads the title
 * from the intent extras and binds the views. It fills the header from static fields in
 * CommonConstants and seeds the from and to period, either from the current month or from a range
 * already stored there, then starts a fetch. getHsnSacReport builds a GET URL from those static
 * fields, blocks the screen with a progress dialog and, through Volley and Gson, fills the full
 * list. The adapter shows a separate copy, which the search box rebuilds. Submit writes the picked
 * range back into the static fields and fetches again.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.Reports.StockTransfer.StockTransferAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Reports.StockTransfer.StockTransferArrayGson;
import in.teldarix.invoiceefilling.Constants.Reports.StockTransfer.StockTransferArrayListGson;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class ReportStockTransferActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Holds this activity for the anonymous listeners, which need a Context for toasts and
     * pickers.
     */
    private Activity activity;


    @BindView(R.id.rv_compliance_data)
    RecyclerView rv_compliance_data;

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;

    @BindView(R.id.list)
    TextView list;

    @BindView(R.id.btnRetry)
    Button btnRetry;

    @BindView(R.id.from_date)
    EditText from_date;

    @BindView(R.id.to_date)
    EditText to_date;

    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;
    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;

    @BindView(R.id.company)
    TextView company;

    @BindView(R.id.gstin)
    TextView gstin;

    @BindView(R.id.financial_year)
    TextView financial_year;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.dash)
    TextView dash;

    private final String TAG = ReportStockTransferActivity.class.getSimpleName();

    private StockTransferAdapter stockTransferAdapter;
    private AlertDialog getComplianceProgressDialog;

    /**
     * The full list holds every row from the last successful response. The temp list holds the
     * rows on screen. Each filter pass and each response replaces the temp list and attaches a new
     * adapter to it.
     */
    private ArrayList<StockTransferArrayListGson> stockTransferArrayList = new ArrayList<>();
    private ArrayList<StockTransferArrayListGson> tempStockTransferArrayList = new ArrayList<>();

    private String returnMonth = "";
    /**
     * Kept in step with the CommonConstants from and to values. getHsnSacReport reads only the
     * CommonConstants copies. In the default path the month is zero-padded, so March becomes "03".
     */
    private String frommonth = "";
    private String fromyear = "";

    private String tomonth = "";
    private String toyear = "";


    /**
     * Read from the extras and only logged here.
     */
    private String screen = "";
    private String screenType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(ReportStockTransferActivity.this);
        setContentView(R.layout.activity_report_stock_transfer);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws its own system bar
        // backgrounds and the status bar is not translucent. The call exists only from API 21,
        // which is why it is guarded.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The launching intent must carry extras. getExtras returns null otherwise, and the next
        // line would throw.
        Bundle bundle = getIntent().getExtras();
        String Title = bundle.getString("Title");
        screen = bundle.getString("Screen");
        screenType = bundle.getString("Type");
        Helper.log(TAG, "Screen: " + screen + " Type: " + screenType);
        getSupportActionBar().setTitle(Title);

        activity = this;
        // Binding has to follow setContentView and come before any @BindView field is used. Every
        // listener and setText below depends on it.
        ButterKnife.bind(ReportStockTransferActivity.this);

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // Picking a new from-date clears the to-date, so a to-date chosen for an earlier from-date
        // cannot stay behind. The field and its surrounding layout open the same picker.
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        rr_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        to_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The to-date picker refuses to open until a from-date exists, because it is given
                // the from-date text.
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });



        rr_to_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fetch needs both ends of the range. If either is empty, a toast is shown and
                // nothing is requested.
                if (Helper.isValidEmpty(from_date.getText().toString())
                        || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {

                    // Month is taken from index 0 and year from index 1 of each split result. The
                    // values go into the static fields first, because getHsnSacReport reads the
                    // range from there.
                    String dates[] = Helper.splitDate(from_date.getText().toString());
                    String datesTo[] = Helper.splitDate(to_date.getText().toString());

                    CommonConstants.selectedFromMonth = dates[0];
                    CommonConstants.selectedFromYear = dates[1];

                    CommonConstants.selectedToMonth = datesTo[0];
                    CommonConstants.selectedToYear = datesTo[1];

                    frommonth = dates[0];
                    fromyear = dates[1];

                    tomonth = datesTo[0];
                    toyear = datesTo[1];

                    type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - "
                            + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

                    getHsnSacReport();
                }
            }
        });


        // An empty stored from-year means no range has been chosen yet, so the current month is
        // used for both ends. Calendar.MONTH counts from zero: March gives 2, +1 gives "3", and
        // padding makes "03". months_all is indexed by the raw zero-based value. The stored value
        // must not be null, or equalsIgnoreCase throws.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            final Calendar calendar  = Calendar.getInstance();
            frommonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            if (frommonth.length() == 1) {
                frommonth = "0" + frommonth;
            }
            fromyear = String.valueOf(calendar.get(Calendar.YEAR));

            tomonth = frommonth;
            toyear = fromyear;

            CommonConstants.selectedFromMonth = frommonth;
            CommonConstants.selectedFromYear = fromyear;
            CommonConstants.selectedToMonth = tomonth;
            CommonConstants.selectedToYear = toyear;

            Helper.log(TAG, String.valueOf(calendar.get(Calendar.MONTH)));

            from_date.setText(CommonConstants.months_all[(calendar.get(Calendar.MONTH))] + " " + fromyear);
            to_date.setText(CommonConstants.months_all[(calendar.get(Calendar.MONTH))] + " " + toyear);
            type.setText(CommonConstants.months_all[(calendar.get(Calendar.MONTH))] + " " + fromyear + " - "
                    + CommonConstants.months_all[(calendar.get(Calendar.MONTH))] + " " + toyear);
        } else {
            from_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear);
            to_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
            type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - "
                    + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
        }

        // The first fetch starts here. Its callbacks arrive later on the main thread and attach
        // their own adapter, so the order relative to the adapter setup below does not matter.
        getHsnSacReport();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry fetches again with whatever range is currently stored.
                getHsnSacReport();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_compliance_data.setLayoutManager(mLayoutManager);
        rv_compliance_data.setHasFixedSize(true);

        // Starts with the empty temp list until a response or filter replaces it.
        stockTransferAdapter = new StockTransferAdapter(this, tempStockTransferArrayList);
        rv_compliance_data.setAdapter(stockTransferAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_only, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // The inner text field of the appcompat SearchView is looked up by its library id so it
        // can be styled white to match the action bar.
        EditText et = (EditText) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        et.setTextColor(getResources().getColor(R.color.white));
        et.setTextSize(16);
        et.setHint("Search");
        et.setHintTextColor(getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation acts like Back. The method still returns false for every item.
                onBackPressed();
                break;
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Filtering already happens on every keystroke in onQueryTextChange, so submit adds
        // nothing.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Helper.log(TAG + " Search: ", newText);
        filterCompanies(newText.toLowerCase());
        return false;
    }

    /**
     * Rebuilds the displayed list from the full list. An empty query restores every row. Otherwise
     * a row is kept when its sales GSTIN, PR GSTIN, invoice number or invoice type contains the
     * query, ignoring case. For example, "27" keeps any row whose sales or PR GSTIN contains "27".
     * Each row must have non-null values in those four fields, or toLowerCase throws.
     */
    private void filterCompanies(String newText) {
        tempStockTransferArrayList = new ArrayList<>();
        if (newText.equalsIgnoreCase("")) {
            tempStockTransferArrayList.addAll(stockTransferArrayList);
        } else {
            for (int i = 0; i < stockTransferArrayList.size(); i++) {
                if (stockTransferArrayList.get(i).getSalesGstin().toLowerCase().contains(newText.toLowerCase())
                        || stockTransferArrayList.get(i).getPrGstin().toLowerCase().contains(newText.toLowerCase())
                        || stockTransferArrayList.get(i).getInvoiceNo().toLowerCase().contains(newText.toLowerCase())
                        || stockTransferArrayList.get(i).getTypeofinvoice().toLowerCase().contains(newText.toLowerCase()))
                    tempStockTransferArrayList.add(stockTransferArrayList.get(i));

            }
        }


        // No match shows the message panel without Retry. Otherwise the list is shown and the
        // panel hidden.
        if (tempStockTransferArrayList.size() == 0) {
            rv_compliance_data.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
        } else {
            rv_compliance_data.setVisibility(View.VISIBLE);
            rr_NoConnection.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
        }

        // The no-data text is set in both cases but is visible only when the panel is.
        list.setText(activity.getResources().getString(R.string.noData));
        // A new adapter is attached instead of notifying the old one, because the temp list is a
        // new object.
        stockTransferAdapter = new StockTransferAdapter(this, tempStockTransferArrayList);
        rv_compliance_data.setAdapter(stockTransferAdapter);
    }

    /**
     * substring(2, 12) takes the ten characters after the first two of the stored company GSTIN,
     * so that value must be at least 12 characters long. Each period parameter is the month
     * followed by the year, for example "03" and a four-digit year give "03" plus the year.
     */
    private void getHsnSacReport() {
        Uri.Builder builder = Uri.parse(CommonConstants.COMPSTOCKTFRREPORT)
                .buildUpon()
                .appendQueryParameter("sellerPAN", CommonConstants.selectedCompanyGSTIN.substring(2, 12))
                .appendQueryParameter("fromReturnPeriod", CommonConstants.selectedFromMonth + CommonConstants.selectedFromYear)
                .appendQueryParameter("toReturnPeriod", CommonConstants.selectedToMonth + CommonConstants.selectedToYear);

        String url = builder.build().toString();

        Helper.log(TAG, url);

        // Both the list and the message panel are hidden while loading. Retry is set visible but
        // stays hidden with its panel.
        rv_compliance_data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // The dialog cannot be cancelled, so the screen is blocked until a result. It is dismissed
        // in every path: in finally after a response, in the error listener, and in the offline
        // branch.
        getComplianceProgressDialog = new SpotsDialog(this, R.style.Custom);
        getComplianceProgressDialog.setCancelable(false);
        getComplianceProgressDialog.show();

        // When offline, no request is queued and the no-internet message is shown at once.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            // making fresh volley request and getting json
            StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                        Helper.log(TAG, response);
                        try {
                            // A null report list makes addAll throw. Any parse failure lands in
                            // the catch, which shows the message panel with the retry button.
                            stockTransferArrayList = new ArrayList<>();
                            // The response text is turned back into a UTF-8 byte stream so Gson
                            // can read it as a reader.
                            InputStream is = new ByteArrayInputStream(response.getBytes(Charset.forName("UTF-8")));
                            Reader r = new InputStreamReader(is);
                            Gson gson = new Gson();
                            StockTransferArrayGson stockTransferArrayGson = gson.fromJson(r, StockTransferArrayGson.class);
                            // The report list from the parsed object replaces the full list.
                            stockTransferArrayList = stockTransferArrayGson.getReport_stack_transfer();

                            // The screen gets a copy so that filtering never changes the full
                            // list.
                            tempStockTransferArrayList = new ArrayList<>();
                            tempStockTransferArrayList.addAll(stockTransferArrayList);

                            // An empty but valid report shows the no-data message and hides Retry,
                            // since fetching the same range again would not change it.
                            if (tempStockTransferArrayList.size() > 0) {
                                rv_compliance_data.setVisibility(View.VISIBLE);
                                stockTransferAdapter = new StockTransferAdapter(ReportStockTransferActivity.this, tempStockTransferArrayList);
                                rv_compliance_data.setAdapter(stockTransferAdapter);
                            }else {
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.noData));
                                btnRetry.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Helper.sendCrashReportDetails(ReportStockTransferActivity.this, e.getMessage(), e.getStackTrace());
                            AppController.getInstance().trackException(e);
                            Helper.log(TAG, "Error " + CommonConstants.COMPSTOCKTFRREPORT + " :"+e);
                            e.printStackTrace();
                            // A response that cannot be parsed shows the server-error text and
                            // keeps Retry available.
                            rv_compliance_data.setVisibility(View.GONE);
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.VISIBLE);
                        } finally {
                            // Runs after both the success and the failure path, so the blocking
                            // dialog always closes.
                            if (getComplianceProgressDialog.isShowing()) {
                                getComplianceProgressDialog.dismiss();
                            }
                        }


                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getComplianceProgressDialog.isShowing()) {
                            getComplianceProgressDialog.dismiss();
                        }

                        // The list stays hidden from the loading step, so only the message panel
                        // appears.
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // Each Volley error type sets its own message. ParseError reuses the
                        // network text, and any other type leaves the text unchanged.
                        if (error instanceof NetworkError) {
                            list.setText(getResources()
                                    .getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources()
                                    .getString(R.string.serverError));
                            // For a server error the HTTP status code is also passed to a popup.
                            Helper.errorCodePopup(ReportStockTransferActivity.this,error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources()
                                    .getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources()
                                    .getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources()
                                    .getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReportStockTransferActivity.this, e.getMessage(), e.getStackTrace());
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
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            // In the offline path the dialog is closed here, because no callback will run.
            if (getComplianceProgressDialog.isShowing()) {
                getComplianceProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(
                    R.string.noInternet));
        }
    }
}
