/*
 * Shows a consolidated reconciliation report for a range of return periods. onCreate reads the
 * "Screen" and "Type" extras, fills the header from the CommonConstants selections and wires the
 * date fields. It then fills the range with either a stored range or the current month, and
 * requests the report at once. getConsolidatedReconReport builds a GET URL and shows a blocking
 * dialog. It queues a Volley request whose listeners either parse the "summary" array into a new
 * adapter or show the message panel. The frommonth/fromyear/tomonth/toyear fields are shared by
 * the submit handler and the retry button; splitDate turns a date label back into a month number
 * and a year.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.app.Activity;
import android.app.AlertDialog;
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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.ReportConsolidatedReconAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.ReportInvoicesConsolidated;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportReconciliationConsolidatedActivity extends AppCompatActivity {

    private final String TAG = ReportReconciliationConsolidatedActivity.class.getSimpleName();
    private Activity activity;
    /**
     * Rebuilt from scratch on every successful response, so rows from an earlier fetch never pile
     * up.
     */
    private ArrayList<ReportInvoicesConsolidated> sellerWiseList = new ArrayList<>();
    private ReportConsolidatedReconAdapter reportConsolidatedReconAdapter;
    /**
     * The list handed to the adapter. It is a separate copy of sellerWiseList, made after parsing
     * finishes.
     */
    private ArrayList<ReportInvoicesConsolidated> tempSellerWiseList = new ArrayList<>();
    /**
     * frommonth, fromyear, tomonth and toyear hold the range last requested, and the retry button
     * reads them. returnMonth is scratch space for splitDate.
     */
    private String returnMonth = "", frommonth = "", fromyear = "", tomonth = "", toyear = "", screen = "", screenType = "", date = "";

    /**
     * A new dialog is created on each fetch, and whichever path ends that fetch dismisses it.
     */
    private AlertDialog getReconciliationProgressDialog;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.dash)
    TextView dash;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.to_date)
    EditText to_date;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.rv_recon_consolidated_data)
    RecyclerView rv_recon_consolidated_data;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.rr_from_date)
    RelativeLayout rr_from_date;
    @BindView(R.id.rr_to_date)
    RelativeLayout rr_to_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_reconciliation_consolidated_main);
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only exists from API 21, hence the version guard.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        bundle.getString("Title");
        // screenType is later sent as the "type" query parameter of every report request.
        screen = bundle.getString("Screen");
        screenType = bundle.getString("Type");
        Helper.log(TAG, "Screen: " + screen + " Type: " + screenType);
        getSupportActionBar().setTitle("Recon Invoice Consolidated Data");
        activity = this;
        // Binding must follow setContentView and come before any @BindView field is used below.
        ButterKnife.bind(this);

        // The header texts come from the global selections. The company view shows the subsidiary
        // name, and the gstin view shows the company name.
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the field and its surrounding layout pass from_date to
                // Helper.dateMaxConvert. The to-date is then cleared, because the to-date handlers
                // pass the from-date text along with their own choice.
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
            public void onClick(View view) {
                // A to-date can only be chosen after a from-date exists. If from_date is empty,
                // the user gets a toast and no picker call is made.
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });

        rr_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Helper.isValidEmpty(from_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From Date first", Toast.LENGTH_LONG).show();
                } else {
                    Helper.dateMaxConvert(activity, to_date, from_date.getText().toString());
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ends of the range are required before anything is sent.
                if (Helper.isValidEmpty(from_date.getText().toString()) || Helper.isValidEmpty(to_date.getText().toString())) {
                    Toast.makeText(activity, "Please select From & To Date", Toast.LENGTH_LONG).show();
                } else {
                    // splitDate returns {two-digit month, year}. For example, a label made of
                    // months_all[2], a space and 2024 yields {"03", "2024"}.
                    String[] spdate1 = splitDate(from_date.getText().toString());
                    String[] spdate2 = splitDate(to_date.getText().toString());

                    // Stored in CommonConstants so a later visit restores this range; the fields
                    // below are what the retry button re-requests.
                    CommonConstants.selectedFromMonth = spdate1[0];
                    // The local copies below are what the retry button and the request actually
                    // use.
                    CommonConstants.selectedFromYear = spdate1[1];
                    CommonConstants.selectedToMonth = spdate2[0];
                    CommonConstants.selectedToYear = spdate2[1];

                    frommonth = spdate1[0];
                    fromyear = spdate1[1];
                    tomonth = spdate2[0];
                    toyear = spdate2[1];

                    // The summary label is built from the stored month numbers, so it shows
                    // exactly the range that is about to be fetched.
                    type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
                    // The request joins month and year without a separator, so "03" and "2024"
                    // become "032024".
                    getConsolidatedReconReport(frommonth, fromyear, tomonth, toyear);
                }
            }
        });

        // An empty stored year means no range has been submitted yet, so the screen defaults to
        // the current month at both ends.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so 1 is added. June gives 5 + 1 = 6, which the padding
            // below turns into "06".
            frommonth = String.valueOf(c.get(Calendar.MONTH) + 1);
            if (frommonth.length() == 1) {
                frommonth = "0" + frommonth;
            }
            fromyear = String.valueOf(c.get(Calendar.YEAR));
            tomonth = frommonth;
            toyear = fromyear;

            Helper.log(TAG, String.valueOf(c.get(Calendar.MONTH)));
            // months_all is indexed with the zero-based month directly, so index 5 gives the sixth
            // name.
            from_date.setText(CommonConstants.months_all[c.get(Calendar.MONTH)] + " " + fromyear);
            to_date.setText(CommonConstants.months_all[c.get(Calendar.MONTH)] + " " + toyear);

            type.setText(CommonConstants.months_all[c.get(Calendar.MONTH)] + " " + fromyear + " - " + CommonConstants.months_all[c.get(Calendar.MONTH)] + " " + toyear);

        } else {
            // With a stored range, both fields and the label are rebuilt from it, and the local
            // fields take the same values so retry asks for the same range.
            from_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear);
            to_date.setText(Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);

            type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
            frommonth = CommonConstants.selectedFromMonth;
            fromyear = CommonConstants.selectedFromYear;
            tomonth = CommonConstants.selectedToMonth;
            toyear = CommonConstants.selectedToYear;
        }

        // This only queues the first request. Its listener runs after onCreate returns and
        // installs its own adapter, so the empty adapter set below is what shows until then.
        getConsolidatedReconReport(frommonth, fromyear, tomonth, toyear);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reads the local fields, which hold the default range or the last submitted
                // one.
                getConsolidatedReconReport(frommonth, fromyear, tomonth, toyear);
            }
        });
        date = frommonth + "," + fromyear + "," + tomonth + "," + toyear;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_recon_consolidated_data.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size.
        rv_recon_consolidated_data.setHasFixedSize(true);

        // Starts with an empty list, so the view has an adapter before any data arrives.
        reportConsolidatedReconAdapter = new ReportConsolidatedReconAdapter(activity, tempSellerWiseList);
        rv_recon_consolidated_data.setAdapter(reportConsolidatedReconAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, and it closes the screen. Every item still returns false.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return false;
    }

    /**
     * Requests the report for the inclusive range mm1/year1 to mm2/year2 and updates the list or
     * the message panel according to the outcome. It is called from onCreate, from submit and from
     * retry, and each call starts a new request.
     */
    private void getConsolidatedReconReport(final String mm1, final String year1, final String mm2, final String year2) {
        AppController.getInstance().trackEvent("Get Seller Wise Recon Report API", getResources().getString(R.string.API), TAG);
        // appendQueryParameter encodes each value. Both period parameters are month followed by
        // year, for example "032024".
        String URL = Uri.parse(CommonConstants.GETRECONCONSOLIDATEDREPORT)
                .buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("fromReturnPeriod", mm1 + year1)
                .appendQueryParameter("toReturnPeriod", mm2 + year2)
                .appendQueryParameter("gstinNo", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("type", screenType)
                .build().toString();
        Helper.log(TAG, URL);

        getReconciliationProgressDialog = new SpotsDialog(activity, R.style.Custom);
        // The dialog cannot be cancelled, so the screen stays blocked until a listener or the
        // offline branch dismisses it.
        getReconciliationProgressDialog.setCancelable(false);
        getReconciliationProgressDialog.show();

        // Clears any earlier outcome before the new one is known. The list and message panel are
        // hidden, and retry is made visible again in case the last result was empty.
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        rv_recon_consolidated_data.setVisibility(View.GONE);

        // When the connection check fails, nothing is queued and the offline message is shown
        // instead.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest jsonObjReq = new StringRequest(Request.Method.GET,
                    URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ReportInvoicesConsolidated sellerWise;
                    Helper.log(TAG, response);
                    try {
                        // A fresh list for each response keeps a second fetch from appending to
                        // the first.
                        sellerWiseList = new ArrayList<>();
                        JSONObject jsonResponse = new JSONObject(response);
                        // A missing "summary" key throws and lands in the catch, which reports the
                        // error and shows the message panel; the finally block still closes the dialog.
                        JSONArray jsonSellerWiseArray = jsonResponse.getJSONArray("summary");
                        Helper.log(TAG, "Recon Summary List Size: " + jsonSellerWiseArray.length());
                        for (int i = 0; i < jsonSellerWiseArray.length(); i++) {
                            JSONObject sellerWiseObject = jsonSellerWiseArray.getJSONObject(i);
                            sellerWise = new ReportInvoicesConsolidated();

                            // getString throws for an absent key, so all these keys are required.
                            // A single missing field sends the whole response to the catch block,
                            // and no rows are shown.
                            sellerWise.setGstin(sellerWiseObject.getString("BuyerGSTIN"));
                            sellerWise.setSupplierGSTIN(sellerWiseObject.getString("SupplierGSTIN"));
                            sellerWise.setName(sellerWiseObject.getString("SupplierName"));

                            // Every value, numeric ones included, is read with getString and then
                            // passed through the Helper checks. The double values are converted
                            // there, not by JSONObject.
                            sellerWise.setG2aInvoiceNo(Helper.nullcheckString(sellerWiseObject.getString("g2a_invoiceNo")));
                            sellerWise.setG2aFinancialPeriod(Helper.nullcheckString(sellerWiseObject.getString("g2a_financialPeriod")));
                            sellerWise.setG2aInvoiceDate(Helper.nullcheckString(sellerWiseObject.getString("g2a_invoiceDate")));
                            sellerWise.setG2aInvoiceValue(Helper.nullcheckDouble(sellerWiseObject.getString("g2a_invoiceValue")));
                            sellerWise.setG2aTypeOfInvoice(Helper.nullcheckString(sellerWiseObject.getString("g2a_typeofinvoice")));
                            sellerWise.setG2aReverseCharge(Helper.nullcheckString(sellerWiseObject.getString("g2a_reverseCharge")));
                            sellerWise.setG2aPos(Helper.nullcheckString(sellerWiseObject.getString("g2a_pos")));
                            sellerWise.setG2aPreGst(Helper.nullcheckString(sellerWiseObject.getString("g2a_preGst")));
                            sellerWise.setG2aTaxableValue(Helper.nullcheckDouble(sellerWiseObject.getString("g2a_taxableValue")));
                            sellerWise.setG2aIgst(Helper.nullcheckDouble(sellerWiseObject.getString("g2a_igstAmt")));
                            sellerWise.setG2aCgst(Helper.nullcheckDouble(sellerWiseObject.getString("g2a_cgstAmt")));
                            sellerWise.setG2aSgst(Helper.nullcheckDouble(sellerWiseObject.getString("g2a_sgstAmt")));
                            sellerWise.setG2aCess(Helper.nullcheckDouble(sellerWiseObject.getString("g2a_cessAmt")));
                            sellerWise.setG2aTaxValue(Helper.nullcheckDouble(sellerWiseObject.getString("g2a_taxValue")));
                            sellerWise.setG2aRefInvoiceNo(Helper.nullcheckString(sellerWiseObject.getString("g2a_refrInvoiceNo")));
                            sellerWise.setG2aRefInvoiceDate(Helper.nullcheckString(sellerWiseObject.getString("g2a_refrInvoiceDate")));
                            sellerWise.setPrInvoiceNo(Helper.nullcheckString(sellerWiseObject.getString("pr_invoiceNo")));
                            sellerWise.setPrFinancialPeriod(Helper.nullcheckString(sellerWiseObject.getString("pr_financialPeriod")));
                            sellerWise.setPrInvoiceDate(Helper.nullcheckString(sellerWiseObject.getString("pr_invoiceDate")));
                            sellerWise.setPrInvoiceValue(Helper.nullcheckDouble(sellerWiseObject.getString("pr_invoiceValue")));
                            sellerWise.setPrTypeOfInvoice(Helper.nullcheckString(sellerWiseObject.getString("pr_typeofinvoice")));
                            sellerWise.setPrReverseCharge(Helper.nullcheckString(sellerWiseObject.getString("pr_reverseCharge")));
                            sellerWise.setPrPos(Helper.nullcheckString(sellerWiseObject.getString("pr_pos")));
                            sellerWise.setPrPreGst(Helper.nullcheckString(sellerWiseObject.getString("pr_preGst")));
                            sellerWise.setPrTaxableValue(Helper.nullcheckDouble(sellerWiseObject.getString("pr_taxableValue")));
                            sellerWise.setPrIgst(Helper.nullcheckDouble(sellerWiseObject.getString("pr_igstAmt")));
                            sellerWise.setPrCgst(Helper.nullcheckDouble(sellerWiseObject.getString("pr_cgstAmt")));
                            sellerWise.setPrSgst(Helper.nullcheckDouble(sellerWiseObject.getString("pr_sgstAmt")));
                            sellerWise.setPrCess(Helper.nullcheckDouble(sellerWiseObject.getString("pr_cessAmt")));
                            sellerWise.setPrTaxValue(Helper.nullcheckDouble(sellerWiseObject.getString("pr_taxValue")));
                            sellerWise.setPrRefInvoiceNo(Helper.nullcheckString(sellerWiseObject.getString("pr_refrInvoiceNo")));
                            sellerWise.setPrRefInvoiceDate(Helper.nullcheckString(sellerWiseObject.getString("pr_refrInvoiceDate")));
                            sellerWise.setValidationStatus(Helper.nullcheckString(sellerWiseObject.getString("validationStatus")));
                            sellerWise.setRowType(Helper.nullcheckString(sellerWiseObject.getString("rowType")));

                            sellerWiseList.add(sellerWise);
                        }
                        // The adapter's list is rebuilt as a copy of the parsed rows, not aliased
                        // to sellerWiseList.
                        tempSellerWiseList = new ArrayList<>();
                        tempSellerWiseList.addAll(sellerWiseList);

                        // A non-empty result gets a new adapter and the list is shown. An empty
                        // result shows the no-data text instead.
                        if (sellerWiseList.size() > 0) {
                            date = mm1 + "," + year1 + "," + mm2 + "," + year2;
                            // A new adapter replaces the old one rather than notifying it, so the
                            // view always shows exactly this response.
                            reportConsolidatedReconAdapter = new ReportConsolidatedReconAdapter(activity, tempSellerWiseList);
                            rv_recon_consolidated_data.setAdapter(reportConsolidatedReconAdapter);
                            rv_recon_consolidated_data.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                            // Retry is hidden for an empty result. The next fetch makes it visible
                            // again.
                            btnRetry.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETRECONCONSOLIDATEDREPORT + " :" + e);
                        e.printStackTrace();
                        rv_recon_consolidated_data.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        btnRetry.setVisibility(View.VISIBLE);
                    } finally {
                        // Runs on both the success and the failure path, so the dialog never stays
                        // up after a response arrives.
                        if (getReconciliationProgressDialog.isShowing())
                            getReconciliationProgressDialog.dismiss();
                    }
                }

            },

                    new Response.ErrorListener() {


                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The list was already hidden when the request started, so only the
                            // message panel is shown here.
                            try {
                                if (getReconciliationProgressDialog.isShowing())
                                    getReconciliationProgressDialog.dismiss();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                // A ParseError shows the network-error text. Any other VolleyError
                                // type leaves whatever text the panel last held.
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // A ServerError also passes the HTTP status code to
                                    // Helper.errorCodePopup.
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e1) {
                                Helper.sendCrashReportDetails(activity, e1.getMessage(), e1.getStackTrace());
                                AppController.getInstance().trackException(e1);
                                Helper.log(TAG, e1.getMessage());
                            }
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // The request runs asynchronously, and its listeners take over the dialog and the
            // visibility of the views.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Offline case: the dialog is closed and the no-internet text is shown. Retry stays
            // visible because of the reset above.
            if (getReconciliationProgressDialog.isShowing())
                getReconciliationProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    // Turns "Month Year" into {two-digit month number, year}
    private String[] splitDate(String date) {
        String timeInString;
        timeInString = String.valueOf(date);
        String[] timeParts;
        // An empty label gives a two-element array of nulls. No month name matches null, so that
        // input takes the no-match path below.
        if (!timeInString.equalsIgnoreCase("")) {
            // Splitting on a single space puts the month name at index 0 and the year at index 1.
            timeParts = timeInString.split(" ");
        } else {
            timeParts = new String[2];
        }
        // The match ignores case. The first name that matches sets CommonConstants.month to its
        // position plus one, for example index 2 gives 3.
        for (int i = 0; i < CommonConstants.months_all.length; i++) {
            if (CommonConstants.months_all[i].equalsIgnoreCase(timeParts[0])) {
                CommonConstants.month = i + 1;
                break;
            }
        }
        // With no match, CommonConstants.month keeps whatever value it already held, so the
        // returned month is that earlier value. Padding makes 9 become "09", while 11 stays "11".
        returnMonth = String.valueOf(CommonConstants.month);
        if (returnMonth.length() == 1) {
            returnMonth = "0" + returnMonth;
        }
        Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
        // The month name is replaced by the padded number. The year text at index 1 is returned
        // unchanged.
        timeParts[0] = returnMonth;
        return timeParts;
    }}
