/*
 * Shows a GSTR-9C input-tax-credit comparison report for the company held in CommonConstants, one
 * financial period at a time. onCreate fills a spinner with the distinct financial periods. Each
 * selection stores the period in financialYear and calls getGSTR9ItcReport, which sends a Volley
 * GET request. The response's "report" entries are routed by subtype letter into six fixed rows of
 * four TextViews. The shared state is the financialYear field, the progress dialog and two panels:
 * full_view for the report, and rr_NoConnection with its message text and retry button, which
 * re-runs the fetch for the current period.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter2;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Expects to be started with extras carrying Title, Screen and Type, because onCreate reads them
 * from a bundle it does not null-check.
 */
public class ReportGSTR9CItcActivity extends AppCompatActivity {


    private Activity activity;
    /**
     * Lists the distinct financial periods; its selection listener is the only thing in onCreate
     * that starts a fetch.
     */
    @BindView(R.id.simpleSpinner)
    Spinner simpleSpinner;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    /**
     * Shows the period picked in the spinner; it is updated just before each fetch starts.
     */
    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.full_view)
    LinearLayout full_view;
    private final String TAG = ReportGSTR9CItcActivity.class.getSimpleName();
    private String returnMonth = "";
    private String frommonth = "";
    private String fromyear = "";
    private String tomonth = "";
    private String toyear = "";
    /**
     * Filled from the Screen and Type extras in onCreate and written to the log.
     */
    private String screen = "";
    private String screenType = "";
    /**
     * Sent as the financialYear query parameter. It is overwritten with the spinner's value on
     * every selection, so a fetch started from the spinner or from retry uses the spinner's
     * period.
     */
    private String financialYear = "2017-2018";
    /**
     * Rebuilt in onCreate as an element-by-element copy of CommonConstants.financialYearArrayList,
     * with duplicates kept.
     */
    private ArrayList<FinancialYear> tempDropDown = new ArrayList<>();

    /**
     * Rows A to F each have four views: description, account-book amount, GSTR-9 amount and
     * remark. The subtype letter of a report entry picks the row, and clearRows blanks all
     * twenty-four before the entries are applied.
     */
    @BindView(R.id.description_a)
    TextView description_a;
    @BindView(R.id.book_a)
    TextView book_a;
    @BindView(R.id.gstr9_a)
    TextView gstr9_a;
    @BindView(R.id.remark_a)
    TextView remark_a;

    @BindView(R.id.description_b)
    TextView description_b;
    @BindView(R.id.book_b)
    TextView book_b;
    @BindView(R.id.gstr9_b)
    TextView gstr9_b;
    @BindView(R.id.remark_b)
    TextView remark_b;
    @BindView(R.id.description_c)
    TextView description_c;
    @BindView(R.id.book_c)
    TextView book_c;
    @BindView(R.id.gstr9_c)
    TextView gstr9_c;
    @BindView(R.id.remark_c)
    TextView remark_c;
    @BindView(R.id.description_d)
    TextView description_d;
    @BindView(R.id.book_d)
    TextView book_d;
    @BindView(R.id.gstr9_d)
    TextView gstr9_d;
    @BindView(R.id.remark_d)
    TextView remark_d;
    @BindView(R.id.description_e)
    TextView description_e;
    @BindView(R.id.book_e)
    TextView book_e;
    @BindView(R.id.gstr9_e)
    TextView gstr9_e;
    @BindView(R.id.remark_e)
    TextView remark_e;
    @BindView(R.id.description_f)
    TextView description_f;
    @BindView(R.id.book_f)
    TextView book_f;
    @BindView(R.id.gstr9_f)
    TextView gstr9_f;
    @BindView(R.id.remark_f)
    TextView remark_f;

    /**
     * A new dialog is made on every fetch. It is kept in a field so the response and error
     * callbacks can dismiss it.
     */
    private AlertDialog getComplianceProgressDialog;

    /**
     * One message panel serves no internet, request errors, parse failures and an empty report;
     * the list view holds the message text.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Builds the request for the current company and financialYear, shows a blocking progress
     * dialog, and then either queues the request or shows the offline message. Exactly one of the
     * two panels ends up visible once the response, the error or the offline check is handled.
     */
    private void getGSTR9ItcReport() {


        // Uri.Builder encodes each value. For example, a financialYear of 2018-2019 ends the URL
        // with &financialYear=2018-2019 after the companyId and gstin parameters.
        String url = Uri.parse(CommonConstants.COMPGSTR9CITCREPORT).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialYear", financialYear)
                .build().toString();

        Helper.log(TAG, url);

        // Both panels are hidden until the outcome is known. If parsing throws, the message panel
        // is shown with retry once the dialog closes.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // Retry is made visible again here because the empty-report case hides it, and a later
        // error must still offer retry.
        btnRetry.setVisibility(View.VISIBLE);
        getComplianceProgressDialog = new SpotsDialog(ReportGSTR9CItcActivity.this, R.style.Custom);
        // Not cancelable, so only the callbacks below or the offline branch can close it.
        getComplianceProgressDialog.setCancelable(false);
        getComplianceProgressDialog.show();
        // The connectivity check comes after the dialog is shown, which is why the offline branch
        // has to dismiss it.
        if (ConnectionDetector.getInstance(ReportGSTR9CItcActivity.this).isConnectingToInternet()) {

            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Throws if the body is not a JSON object or has no "report" array. The
                        // catch below then shows the server-error message.
                        JSONObject data = new JSONObject(response);
                        JSONArray report = data.getJSONArray("report");
                        // Rows are cleared first, so a subtype missing from this response shows
                        // as blank rather than keeping the previous year's text.
                        clearRows(description_a, book_a, gstr9_a, remark_a, description_b, book_b, gstr9_b, remark_b,
                                description_c, book_c, gstr9_c, remark_c, description_d, book_d, gstr9_d, remark_d,
                                description_e, book_e, gstr9_e, remark_e, description_f, book_f, gstr9_f, remark_f);
                        for (int i = 0; i < report.length(); i++) {
                            JSONObject object = report.getJSONObject(i);
                            // Uppercasing lets lowercase letters match the cases. A subtype
                            // outside A to F matches no case and is skipped, leaving that data
                            // undisplayed.
                            String subtype = object.getString("subtype").toUpperCase();
                            switch (subtype) {
                                case "A":
                                    // The key is read exactly as "dsecription". getString throws
                                    // when a key is absent, which aborts the loop into the catch,
                                    // so rows already filled stay set but full_view stays hidden.
                                    description_a.setText(Helper.nullcheckString(object.getString("dsecription")));
                                    // Each amount passes through Helper.nullcheckDouble, then
                                    // Double.parseDouble, then Helper.formatAmountDouble, and is
                                    // prefixed with the currency string. Text that parseDouble
                                    // rejects throws NumberFormatException, which lands in the
                                    // catch.
                                    book_a.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("acbook")))));
                                    gstr9_a.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("gstr9")))));
                                    remark_a.setText(Helper.nullcheckString(object.getString("remarks")));
                                    break;
                                case "B":
                                    description_b.setText(Helper.nullcheckString(object.getString("dsecription")));
                                    book_b.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("acbook")))));
                                    gstr9_b.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("gstr9")))));
                                    remark_b.setText(Helper.nullcheckString(object.getString("remarks")));
                                    break;
                                case "C":
                                    description_c.setText(Helper.nullcheckString(object.getString("dsecription")));
                                    book_c.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("acbook")))));
                                    gstr9_c.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("gstr9")))));
                                    remark_c.setText(Helper.nullcheckString(object.getString("remarks")));
                                    break;
                                case "D":
                                    description_d.setText(Helper.nullcheckString(object.getString("dsecription")));
                                    book_d.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("acbook")))));
                                    gstr9_d.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("gstr9")))));
                                    remark_d.setText(Helper.nullcheckString(object.getString("remarks")));
                                    break;
                                case "E":
                                    description_e.setText(Helper.nullcheckString(object.getString("dsecription")));
                                    book_e.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("acbook")))));
                                    gstr9_e.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("gstr9")))));
                                    remark_e.setText(Helper.nullcheckString(object.getString("remarks")));
                                    break;
                                case "F":
                                    description_f.setText(Helper.nullcheckString(object.getString("dsecription")));
                                    book_f.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("acbook")))));
                                    gstr9_f.setText(getResources().getString(R.string.currency) + Helper.formatAmountDouble(Double.parseDouble(Helper.nullcheckDouble(object.getString("gstr9")))));
                                    remark_f.setText(Helper.nullcheckString(object.getString("remarks")));
                                    break;
                            }
                        }

                        // Only an empty array shows the no-data message, with retry hidden;
                        // picking a period in the spinner still fetches again. A non-empty array
                        // whose subtypes all fall outside A to F still shows full_view, with blank
                        // rows.
                        if (report.length() < 1) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                            btnRetry.setVisibility(View.GONE);
                        } else {
                            full_view.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReportGSTR9CItcActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.COMPGSTR9CITCREPORT + " :" + e);
                        e.printStackTrace();
                        // Retry stays visible here because it was set visible at the start of the
                        // fetch.
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs after success, an empty report or a parse failure, so the dialog
                        // closes in every response outcome.
                        if (getComplianceProgressDialog.isShowing()) {
                            getComplianceProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Dismisses the dialog first so the message panel is not left behind a
                    // blocking dialog.
                    try {
                        if (getComplianceProgressDialog.isShowing()) {
                            getComplianceProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // ParseError reuses the network-error text. A VolleyError type not listed
                        // here leaves the message panel with whatever text it held before.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Shows a popup built from the HTTP status code in addition to the
                            // inline message.
                            Helper.errorCodePopup(ReportGSTR9CItcActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }


                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReportGSTR9CItcActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Every attempt of this request carries the headers from AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // The request runs asynchronously. Volley delivers both listeners on the main thread,
            // which is why they can touch views directly.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // Offline: no request is made, full_view stays hidden and retry stays visible, so the
            // user can try again after reconnecting.
            if (getComplianceProgressDialog.isShowing()) {
                getComplianceProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

    /**
     * Blanks every view passed in. As varargs it can take any number of views, and the order does
     * not matter.
     */
    private void clearRows(TextView... rows) {
        for (TextView row : rows) {
            row.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_gstr9_citc);


        // The translucent flag is cleared and the system-bar flag added so the status bar color
        // set below takes effect.
        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras returns the bundle the launching intent supplied, and the getString calls
        // below read it without a null check.
        Bundle bundle = this.getIntent().getExtras();
        String title = bundle.getString("Title");
        screen = bundle.getString("Screen");
        screenType = bundle.getString("Type");
        Helper.log(TAG, "Screen: " + screen + " Type: " + screenType);

        getSupportActionBar().setTitle(title);


        activity = this;
        // Must run after setContentView and before any @BindView field is touched; the fields are
        // null until this call.
        ButterKnife.bind(this);

        // These header texts come from global selections in CommonConstants, not from the intent.
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        tempDropDown = new ArrayList<>();
        for (int i = 0; i < CommonConstants.financialYearArrayList.size(); i++) {
            tempDropDown.add(CommonConstants.financialYearArrayList.get(i));
        }
        // Periods keep the order of their first appearance, and repeats are dropped. For example,
        // periods 2018-2019, 2018-2019, 2019-2020 give two spinner entries. An empty source list
        // leaves the spinner empty, so nothing is selected and nothing is fetched.
        final ArrayList<String> financialPeriodSpinner = new ArrayList<>();
        for (FinancialYear item : CommonConstants.financialYearArrayList) {
            if (!financialPeriodSpinner.contains(item.getFinancialPeriod())) {
                financialPeriodSpinner.add(item.getFinancialPeriod());
            }
        }
        Helper.log(TAG, "Size: " + financialPeriodSpinner.size());
        CustomSpinnerAdapter2 dataAdapter = new CustomSpinnerAdapter2(getApplicationContext(), financialPeriodSpinner, "");
        simpleSpinner.setAdapter(dataAdapter);
        simpleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes financialPeriodSpinner because the adapter was built from
                // that same list.
                String fy = financialPeriodSpinner.get(i);
                financialYear = fy;
                type.setText(financialYear);

                Helper.log(TAG, "" + fy);

                // Android reports the spinner's initial selection after layout, which is what
                // loads the first period when the screen opens.
                getGSTR9ItcReport();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-fetches using the period last stored in financialYear.
                getGSTR9ItcReport();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow in the action bar behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
