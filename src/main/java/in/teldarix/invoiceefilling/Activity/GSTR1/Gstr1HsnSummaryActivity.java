/*
 * Shows the GSTR1 HSN summary for one return month. Picking a month in the date field rewrites the
 * shared CommonConstants month and year, and that text change calls getGSTR1HsnInvSummaryList.
 * That method sends a Volley GET with headers, turns each row of the response's data array into an
 * Invoices entry in CommonConstants.returnGSTR1HSNDetail, sums the tax columns into the total
 * views and hands the list to GSTR1HsnDetailAdapter. Failures and lack of connectivity show the
 * rr_NoConnection panel with a message, and btnRetry repeats the request for the last chosen
 * month. onResume seeds the date text, which starts the first load.
 */
package in.teldarix.invoiceefilling.Activity.GSTR1;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.GSTR1HsnDetailAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gstr1HsnSummaryActivity extends AppCompatActivity {

    /**
     * Tag used for log lines, the API event in getGSTR1HsnInvSummaryList and the screen view in
     * onResume.
     */
    private final String TAG = Gstr1HsnSummaryActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView actionbarTitle;
    private ImageView navbutton;
    private TextView date, list;
    private Helper gstr1HsnHelper;
    /**
     * Two-digit month string set in afterTextChanged and reused by the retry button; it stays
     * empty until a month has been parsed from the date text.
     */
    private String returnMonth = "";
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private TextView total_invoice,total_taxable,total_cgst, total_sgst, total_igst, total_cess;
    private AlertDialog getGSTR1HSNProgressDialog;
    private  RecyclerView rvGSTR1Hsn;
    private  GSTR1HsnDetailAdapter gstr1HsnDetailAdapter;
    /**
     * Read only in onResume, where they are compared with the shared CommonConstants month and
     * year to decide whether to rewrite the date text.
     */
    private int oldmonth, oldyear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_hsn_summary);


        // Clears translucent status and enables system bar backgrounds, which setStatusBarColor
        // needs before the color has any effect on Lollipop and later.
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        gstr1HsnHelper = new Helper(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("HSN Summary of Outward Supplies");
        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 onBackPressed();
            }
        });

        date = findViewById(R.id.date);
        // Fills company, gstin, financial_year and type from the inflated layout, so it must run
        // after setContentView and before the setText calls below.
        ButterKnife.bind(this);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Left blank until afterTextChanged writes the period name and year for the chosen month.
        type.setText("");


        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        // The error panel starts hidden and is shown only by the failure paths in
        // getGSTR1HsnInvSummaryList.
        rr_NoConnection.setVisibility(View.GONE);

        total_invoice = (TextView) findViewById(R.id.total_invoice);
        total_taxable = (TextView) findViewById(R.id.total_taxable);
        total_igst = (TextView) findViewById(R.id.total_igst);
        total_cgst = (TextView) findViewById(R.id.total_cgst);
        total_sgst = (TextView) findViewById(R.id.total_sgst);
        total_cess = (TextView) findViewById(R.id.total_cess);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the month and year from the last date change, not with anything
                // typed since.
                getGSTR1HsnInvSummaryList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        rvGSTR1Hsn = findViewById(R.id.rvGSTR1Hsn);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Gstr1HsnSummaryActivity.this);
        rvGSTR1Hsn.setLayoutManager(linearLayoutManager);
        rvGSTR1Hsn.setHasFixedSize(true);

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper gets the date view itself; any text it writes reaches the watcher
                // below, which is where parsing and loading happen.
                Helper.dateMaxConvert(Gstr1HsnSummaryActivity.this, date);
            }
        });
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt_date = String.valueOf(s);
                // An empty text keeps two empty tokens so temp[0] and temp[1] can still be read;
                // otherwise the text is split on a space into month name and year.
                String temp[] = {"", ""};
                if (!txt_date.equalsIgnoreCase("")) {
                    temp = txt_date.split(" ");
                }

                // Case-insensitive search for the month name; index i means month i + 1, so a
                // match at index 2 sets month 3, and with no match the previous month stays.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(temp[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }

                // The year comes from the second token of the date text.
                CommonConstants.year = Integer.valueOf(temp[1]);

                returnMonth = String.valueOf(CommonConstants.month);
                // Pads single digits so the request always gets two characters: month 3 becomes
                // "03", while 11 stays "11".
                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);
                // Every change to the date text triggers a fresh fetch for the new period.
                getGSTR1HsnInvSummaryList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year));

            }

        });


    }

    /**
     * Loads the HSN rows for the given month and year, fills the totals and the list, and shows
     * the error panel with a message on failure.
     */
    private void getGSTR1HsnInvSummaryList(String gstn, String month, String year) {
        AppController.getInstance().trackEvent("Get GSTR1 HSN API", getResources().getString(R.string.API), TAG);
        String seller;
        seller= Helper.encodeURL(gstn);
        final String encodedMonth=Helper.encodeURL(month);
        final String encodedYear=Helper.encodeURL(year);
        // The request URL is the GETGSTR1HSNDETAIL base plus sellerGstin, financialMonth and
        // financialYear query parameters.
        Uri builtUri = Uri.parse(CommonConstants.GETGSTR1HSNDETAIL)
                .buildUpon()
                .appendQueryParameter("sellerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", encodedMonth)
                .appendQueryParameter("financialYear", encodedYear)
                .build();
        String url = builtUri.toString();
        Helper.log(TAG, url);
        // A new non-cancelable dialog is created for each call; every path below dismisses it,
        // either in the finally block, in the error listener or in the offline branch.
        getGSTR1HSNProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGSTR1HSNProgressDialog.setCancelable(false);
        getGSTR1HSNProgressDialog.show();
        rr_NoConnection.setVisibility(View.GONE);
        // Connectivity is checked before queueing; when offline, no request is sent and the
        // noInternet message is shown instead.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);

                            try {
                                JSONObject object = new JSONObject(response);
                                // A missing or non-array data field throws here, which lands in
                                // the catch block and shows the serverError message.
                                JSONArray data = object.getJSONArray("data");

                                // The shared list is replaced on every response, so rows from an
                                // earlier month never mix with the new ones.
                                CommonConstants.returnGSTR1HSNDetail = new ArrayList<>();
                                CommonConstants.returnGSTR1HSNDetail.clear();
                                int Totalcount = 0;
                                double totaltaxable = 0, totalcgst = 0, totalsgst = 0, totaligst = 0, totalcess = 0;
                                for (int j = 0; j < data.length(); j++) {
                                    JSONObject jo = data.getJSONObject(j);
                                    String gs="";
                                    String GorS = jo.getString("GorS");
                                    // Android's org.json getString returns the text "null" for a
                                    // JSON null. GorS and description map it to an empty string,
                                    // while HSNorSAC and unit map it to " - ".
                                    if(!GorS.equalsIgnoreCase("null")){
                                        gs=GorS;
                                    }
                                    String hsn="";
                                    String HSNorSAC = jo.getString("HSNorSAC");
                                    if(HSNorSAC.equalsIgnoreCase("null")){
                                        hsn=" - ";
                                    } else {
                                        hsn=HSNorSAC;
                                    }
                                    String desc = "";
                                    String description = jo.getString("description");
                                    if(!description.equalsIgnoreCase("null")){
                                        desc=description;
                                    }
                                    // Quantity is passed through as the raw string with no null
                                    // replacement.
                                    String qty = jo.getString("quantity");
                                    String unt="";
                                    String unit = jo.getString("unit");
                                    if(unit.equalsIgnoreCase("null")){
                                        unt=" - ";
                                    } else{
                                        unt=unit;
                                    }

                                    // Numeric fields are parsed from their string form; a value
                                    // that is not a number throws, and because the totals are
                                    // written only after the loop, they keep their previous text.
                                    double taxval = Double.parseDouble(jo.getString("taxableValue"));
                                    double igst = Double.parseDouble(jo.getString("igstAmount"));
                                    double cgst = Double.parseDouble(jo.getString("cgstAmount"));
                                    double sgst = Double.parseDouble(jo.getString("sgstOrUgstAmt"));
                                    double cess = Double.parseDouble(jo.getString("cessAmt"));
                                    double tax = Double.parseDouble(jo.getString("invoiceValue"));
                                    // Counts parsed rows; the result is shown in total_invoice.
                                    Totalcount++;
                                    // Double sums per column: taxable values 100.5 and 200.25 total
                                    // 300.75.
                                    totaltaxable =totaltaxable + taxval;
                                    totaligst =totaligst + igst;
                                    totalcgst =totalcgst + cgst;
                                    totalsgst =totalsgst + sgst;
                                    totalcess =totalcess + cess;

                                    // toPlainString keeps exponent notation out of the list: 1.0E7
                                    // becomes "10000000". The last argument joins month and year
                                    // with no separator, for example "03" followed by the year.
                                    Invoices returnHSN = new Invoices(gs,BigDecimal.valueOf(tax).toPlainString(),BigDecimal.valueOf(taxval).toPlainString(),BigDecimal.valueOf(igst).toPlainString(),
                                            BigDecimal.valueOf(cgst).toPlainString(),BigDecimal.valueOf(sgst).toPlainString(),BigDecimal.valueOf(cess).toPlainString(), hsn, unt, qty, desc,(encodedMonth+encodedYear));
                                    CommonConstants.returnGSTR1HSNDetail.add(returnHSN);

                                }
                                // Totals reach the screen only after every row has parsed, with
                                // the rupee sign prefixed to each formatted amount.
                                total_invoice.setText(String.valueOf(Totalcount));
                                total_taxable.setText("\u20B9" + Helper.formatAmount(totaltaxable));
                                total_igst.setText("\u20B9" + Helper.formatAmount(totaligst));
                                total_sgst.setText("\u20B9" + Helper.formatAmount(totalsgst));
                                total_cgst.setText("\u20B9" + Helper.formatAmount(totalcgst));
                                total_cess.setText("\u20B9" + Helper.formatAmount(totalcess));

                                // A new adapter is built on the shared list for each response and
                                // replaces the one on the RecyclerView.
                                gstr1HsnDetailAdapter = new GSTR1HsnDetailAdapter(Gstr1HsnSummaryActivity.this, CommonConstants.returnGSTR1HSNDetail);
                                rvGSTR1Hsn.setAdapter(gstr1HsnDetailAdapter);

                            } catch (Exception e) {
                                // Any parsing exception is reported and tracked, then the error
                                // panel shows the serverError text.
                                Helper.sendCrashReportDetails(Gstr1HsnSummaryActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR1HSNDETAIL + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // Runs on both success and failure, so the dialog never stays up
                                // after a response arrives.
                                if (getGSTR1HSNProgressDialog.isShowing()) {
                                    getGSTR1HSNProgressDialog.dismiss();
                                }
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Dismisses the progress dialog first so the error panel is visible.
                        if (getGSTR1HSNProgressDialog.isShowing()) {
                            getGSTR1HSNProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Chooses the message by Volley error type. ParseError reuses the network
                        // message, and an error of any other type leaves the previous text in
                        // list.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // For server errors, the HTTP status code is also passed to the popup
                            // helper.
                            int errorCode = error.networkResponse.statusCode;
                            Helper.errorCodePopup(Gstr1HsnSummaryActivity.this, errorCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        // Failures while reporting the error are only logged and tracked; the
                        // panel state stays as far as it got.
                        Helper.sendCrashReportDetails(Gstr1HsnSummaryActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Volley calls this for each request, so the headers from
                    // AppController.addHeaders are attached to every fetch.
                    return AppController.addHeaders();
                }
            };
            // The request runs through the shared AppController queue, and both listeners are
            // invoked later, after the response or error arrives.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline branch: the request is skipped, so the dialog is dismissed here and the
            // panel explains the missing connection.
            if (getGSTR1HSNProgressDialog.isShowing()) {
                getGSTR1HSNProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // Setting the date text fires afterTextChanged, so this is how the first load starts.
        // months_all[month - 1] requires the month to be in the range 1 to months_all.length.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }

    }
}
