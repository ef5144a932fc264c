/*
 * Shows an HSN/SAC report for a chosen month range and lets the user search it. The period lives
 * in static CommonConstants fields: onCreate either defaults it to the current month or restores
 * the last one used, Submit overwrites it, and getHsnSacReport reads it to build a Volley GET
 * whose query also carries the intent's Type extra. The response is parsed with Gson into
 * hsnsacArrayList, the full result, and copied into tempHsnsacArrayList, the list on screen.
 * filterCompanies rebuilds that visible list from the full list on every query change, and each
 * load or filter installs a new HsnSacAdapter. One panel, rr_NoConnection with its text view and
 * retry button, serves for no data, no internet and request failures.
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

import in.teldarix.invoiceefilling.Adapter.Reports.HsnSacAdapter.HsnSacAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Reports.HsnSacGson.HsnSacArrayGson;
import in.teldarix.invoiceefilling.Constants.Reports.HsnSacGson.HsnSacArrayListGson;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the query listener so that onCreateOptionsMenu can register the activity itself on
 * the search field.
 */
public class ReportHSNSACActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    //Declare Activity
    private Activity activity;

    //Declare TAG
    private final String TAG = ReportHSNSACActivity.class.getSimpleName();

    //Declare Views
    @BindView(R.id.rv_compliance_data)
    RecyclerView rv_compliance_data;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;
    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.to_date)
    EditText to_date;
    @BindView(R.id.dash)
    TextView dash;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;

    //Declare Variables
    private AlertDialog getComplianceProgressDialog;
    /**
     * Holds every row from the last successful response and is replaced on each reload; searching
     * never changes it.
     */
    private ArrayList<HsnSacArrayListGson> hsnsacArrayList = new ArrayList<>();
    /**
     * Holds the rows currently shown: a full copy after a load, or the matches after a search.
     */
    private ArrayList<HsnSacArrayListGson> tempHsnsacArrayList = new ArrayList<>();
    /**
     * Replaced rather than updated: each load and each filter builds a new adapter over a new
     * list.
     */
    private HsnSacAdapter hsnSacAdapter;

    /**
     * The month and year strings copy the period written to CommonConstants; the request URL reads
     * CommonConstants, not these fields. screenType is sent as the type query parameter.
     */
    private String returnMonth = "", frommonth = "", fromyear = "", tomonth = "", toyear = "", screen = "", screenType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_hsnsac);
        //Window Builder settings
        Window window = this.getWindow();
        // Clearing translucency and drawing the system bar background are both needed for the
        // status bar colour below to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The activity expects the Title, Screen and Type extras; getExtras returns null when the
        // intent has no extras at all, and the getString calls would then throw.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("Title");
        screen = bundle.getString("Screen");
        screenType = bundle.getString("Type");
        Helper.log(TAG, "Screen: " + screen + " Type: " + screenType);

        getSupportActionBar().setTitle(title);
        //Initialize
        activity = ReportHSNSACActivity.this;
        // Binding must come before the first use of a bound view just below; until then those
        // fields are null.
        ButterKnife.bind(this);

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a new From date clears To, so the To date is always re-picked after the
                // From date it depends on.
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        // The surrounding row repeats the field's handler, so a tap anywhere in the row opens the
        // picker.
        rr_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(activity, from_date);
                to_date.setText("");
            }
        });

        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A To date can only be picked once a From date exists; the From text is handed to
                // the picker along with the To field.
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });

        // Same handling as the To field itself, for taps on its row.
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
                // Both ends are required; the report is never requested with a half-filled range.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    // Index 0 of each split result is used as the month and index 1 as the year;
                    // both are stored in CommonConstants so the choice persists and the request
                    // reads it.
                    String[] dateFrom = Helper.splitDate(from_date.getText().toString());
                    String[] dateTo = Helper.splitDate(to_date.getText().toString());
                    CommonConstants.selectedFromMonth = dateFrom[0];
                    CommonConstants.selectedFromYear = dateFrom[1];
                    CommonConstants.selectedToMonth = dateTo[0];
                    CommonConstants.selectedToYear = dateTo[1];
                    frommonth = dateFrom[0];
                    fromyear = dateFrom[1];
                    tomonth = dateTo[0];
                    toyear = dateTo[1];
                    // Updates the period caption before the request so it matches what is being
                    // loaded.
                    type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
                    getHsnSacReport();
                }
            }
        });

        // An empty From year means no period has been chosen yet, so both ends default to the
        // current month. Calendar.MONTH counts from zero: for March it is 2, so frommonth becomes
        // "3" and is padded to "03", while months_all is indexed with the raw 2 to get the name.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            Calendar calendar = Calendar.getInstance();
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
            from_date.setText(CommonConstants.months_all[calendar.get(Calendar.MONTH)] + " " + fromyear);
            to_date.setText(CommonConstants.months_all[calendar.get(Calendar.MONTH)] + " " + toyear);
            type.setText(CommonConstants.months_all[calendar.get(Calendar.MONTH)] + " " + fromyear + " - " + CommonConstants.months_all[calendar.get(Calendar.MONTH)] + " " + toyear);
        } else {
            from_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear);
            to_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
            type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
        }

        // The request completes asynchronously and Volley delivers its callback on the main thread
        // after onCreate returns, so the empty adapter set below is in place first and is then
        // replaced by the response handler.
        getHsnSacReport();

        // Retry reloads the period currently held in CommonConstants.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHsnSacReport();
            }
        });

        //Passing Data to Compliance Adapter

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_compliance_data.setLayoutManager(mLayoutManager);
        // Row changes never resize the RecyclerView itself, so it can skip remeasuring.
        rv_compliance_data.setHasFixedSize(true);
        // Starts with an empty list; rows appear only when a response or a filter installs a new
        // adapter.
        hsnSacAdapter = new HsnSacAdapter(ReportHSNSACActivity.this, tempHsnsacArrayList);
        rv_compliance_data.setAdapter(hsnSacAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_only, menu);

        // Style the search field and listen for query changes
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // search_src_text is the text field inside the support SearchView; it is restyled so that
        // white text and hint show on the dark action bar.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextSize(16);
        searchEditText.setHint("Search");
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Up is handled, mapped to back; false is returned in every case, Up included.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Helper.log(TAG + " Search: ", newText);
        // Filtering runs on every keystroke, so the list narrows while typing.
        filterCompanies(newText.toLowerCase());
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, since onQueryTextChange has already filtered for the same text.
        return false;
    }

    /**
     * Rebuilds the visible list from the full list. An empty query restores every row; otherwise a
     * row is kept when its HSN/SAC code, description or unit contains the query, ignoring case.
     * For example, "kg" keeps a row whose unit is "KGS".
     */
    private void filterCompanies(String newText) {
        tempHsnsacArrayList = new ArrayList<>();
        if (newText.equalsIgnoreCase("")) {
            tempHsnsacArrayList.addAll(hsnsacArrayList);
        } else {
            for (int i = 0; i < hsnsacArrayList.size(); i++) {
                if (hsnsacArrayList.get(i).getHSNorSAC().toLowerCase().contains(newText.toLowerCase()) || hsnsacArrayList.get(i).getDescription().toLowerCase().contains(newText.toLowerCase()) || hsnsacArrayList.get(i).getUnit().toLowerCase().contains(newText.toLowerCase()))
                    tempHsnsacArrayList.add(hsnsacArrayList.get(i));
            }
        }
        // With no matches the data panel replaces the list and Retry is hidden, because reloading
        // does not change what the filter matches.
        if (tempHsnsacArrayList.size() == 0) {
            rv_compliance_data.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
        } else {
            rv_compliance_data.setVisibility(View.VISIBLE);
            rr_NoConnection.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
        }
        // The no-data text is set on every call but is only visible when the panel is shown above.
        list.setText(activity.getResources().getString(R.string.noData));
        hsnSacAdapter = new HsnSacAdapter(ReportHSNSACActivity.this, tempHsnsacArrayList);
        rv_compliance_data.setAdapter(hsnSacAdapter);
    }

    /**
     * Builds the report URL from the shared company, GSTIN and period fields. Each return period
     * is the month followed by the year, for example "03" and then the four-digit year.
     */
    private void getHsnSacReport() {
        String url = Uri.parse(CommonConstants.COMPHSNSACREPORT).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromReturnPeriod", CommonConstants.selectedFromMonth + CommonConstants.selectedFromYear)
                .appendQueryParameter("toReturnPeriod", CommonConstants.selectedToMonth + CommonConstants.selectedToYear)
                .appendQueryParameter("type", screenType)
                .build().toString();
        Helper.log(TAG, url);
        // While loading, both the list and the message panel are hidden; Retry is left visible so
        // that later failure branches show it with the panel.
        rv_compliance_data.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        // A new non-cancelable dialog is created on each call, and the field is pointed at it;
        // every branch below dismisses it.
        getComplianceProgressDialog = new SpotsDialog(this, R.style.Custom);
        getComplianceProgressDialog.setCancelable(false);
        getComplianceProgressDialog.show();
        // Without a connection nothing is queued and the no-internet branch at the end runs at
        // once.
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // Reset first, so a failed parse leaves no rows from an earlier
                                // load in this list.
                                hsnsacArrayList = new ArrayList<>();
                                // Throws when the response has no report array
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("report_hsn_sac");
                                Charset inputCharset = Charset.forName("UTF-8");
                                // The body is parsed a second time, by Gson, from a UTF-8 byte
                                // stream; the JSONObject parse above only serves to make a
                                // response without the array throw.
                                InputStream stream = new ByteArrayInputStream(response.getBytes(inputCharset));
                                InputStreamReader inputStreamReader = new InputStreamReader(stream);
                                HsnSacArrayGson hsnSacArrayGson = new Gson().fromJson(inputStreamReader, HsnSacArrayGson.class);
                                // If Gson yields no array here, addAll below throws a
                                // NullPointerException, which the catch handles as a server error.
                                hsnsacArrayList = hsnSacArrayGson.getReport_hsn_sac();
                                tempHsnsacArrayList = new ArrayList<>();
                                tempHsnsacArrayList.addAll(hsnsacArrayList);
                                // The panel was hidden before the request, so a non-empty result
                                // only needs the list shown; an empty one shows the no-data panel
                                // with Retry hidden.
                                if (tempHsnsacArrayList.size() > 0) {
                                    rv_compliance_data.setVisibility(View.VISIBLE);
                                    hsnSacAdapter = new HsnSacAdapter(ReportHSNSACActivity.this, tempHsnsacArrayList);
                                    rv_compliance_data.setAdapter(hsnSacAdapter);
                                } else {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.noData));
                                    btnRetry.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ReportHSNSACActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.COMPHSNSACREPORT + " :" + e);
                                e.printStackTrace();
                                rv_compliance_data.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                if (getComplianceProgressDialog.isShowing())
                                    getComplianceProgressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Dismisses the dialog and shows the panel; the message depends on the
                            // Volley error type. A ParseError shows the network-error text, and a
                            // type not listed leaves the panel's text as it was.
                            try {
                                if (getComplianceProgressDialog.isShowing())
                                    getComplianceProgressDialog.dismiss();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // networkResponse can be null, in which case reading
                                    // statusCode throws and the catch below reports it.
                                    Helper.errorCodePopup(ReportHSNSACActivity.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ReportHSNSACActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }

                        }
                    }) {

                // Every send of this request attaches the headers from AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Queued on the app-wide request queue; the listeners above run when it finishes.
            AppController.getInstance().addToRequestQueue(postRequest);
        } else {
            // Offline: the dialog is dismissed and the panel shows the no-internet text, with
            // Retry still visible from before.
            if (getComplianceProgressDialog.isShowing())
                getComplianceProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
