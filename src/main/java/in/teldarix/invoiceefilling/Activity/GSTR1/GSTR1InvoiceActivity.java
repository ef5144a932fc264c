/*
 * Shows the summary of one GSTR1 invoice type for a chosen return month. onCreate reads the type
 * from the intent, wires the views and tabs, and then sets the month text. A watcher on that text
 * parses it into the static CommonConstants.month and year and calls getGSTR1InvList. That method
 * sends a Volley GET with the filters as query parameters, writes the returned totals into the
 * header views, and shows either the summary panel or the retry panel. The retry button repeats
 * the call; each month change also resets the shared page counter and invoice list and rebuilds
 * the three tabs.
 */
package in.teldarix.invoiceefilling.Activity.GSTR1;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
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
import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Fragment.GSTR1.Gstr1All_invoice;
import in.teldarix.invoiceefilling.Fragment.GSTR1.Gstr1MoreOptions;
import in.teldarix.invoiceefilling.Fragment.GSTR1.Gstr1tenTrans;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR1InvoiceActivity extends AppCompatActivity {

    /**
     * Used both as the log tag and as the screen name reported to analytics in onResume.
     */
    private final String TAG = GSTR1InvoiceActivity.class.getSimpleName();
    /**
     * invType comes from the "type" intent extra and stays "" when the intent has no extras.
     * returnMonth is the two-digit month written by the date watcher and is empty until that
     * watcher first runs.
     */
    private String invType = "", returnMonth = "";
    private ImageView navbutton, calender;
    private TextView actionbarTitle;
    /**
     * Public and static, so the value outlives this activity; every month change sets it back to
     * 1.
     */
    public static int gstr1pageNo = 1;
    private RelativeLayout full_view, rr_NoConnection;
    private Button btnRetry;

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    private TextView date, total_sales_invoice, total_igst, total_cgst, total_sgst, total_ugst, total_cess, total_transactions;

    private ViewPager viewaddtabviewpager;
    private TabLayout viewaddtab;
    private CoordinatorLayout mCLayout;
    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * A new dialog is assigned on every getGSTR1InvList call; the callbacks dismiss whichever
     * dialog the field holds when they run.
     */
    private AlertDialog getSalesInvoiceProgressDialog;

    /**
     * Builds the summary URL and shows a blocking progress dialog, then either queues the request
     * or, with no connection, shows the retry panel at once. Every caller in this class passes
     * "nf" for the last six filter arguments.
     */
    private void getGSTR1InvList(String gstinStr, String monthStr, String yearStr, String type, String gstnStatus,
                                 String buyerGstin, String etin, String rcm, String state, String customerType) {

        AppController.getInstance().trackEvent("Get GSTR1 " + type + " Invoice Summary API", getResources().getString(R.string.API), TAG);

        // The filter values pass through Helper.encodeURL before they are added as query
        // parameters; type and gstnStatus are added as given.
        gstinStr = Helper.encodeURL(gstinStr);
        monthStr = Helper.encodeURL(monthStr);
        yearStr = Helper.encodeURL(yearStr);
        buyerGstin = Helper.encodeURL(buyerGstin);
        etin = Helper.encodeURL(etin);
        rcm = Helper.encodeURL(rcm);
        state = Helper.encodeURL(state);
        customerType = Helper.encodeURL(customerType);


        // sellerGstin is taken from CommonConstants.selectedCompanyGSTIN, not from the gstinStr
        // argument.
        String getGSTR1InvList = Uri.parse(CommonConstants.GETGSTR1INVOICESUMMARY).buildUpon()
                .appendQueryParameter("sellerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", monthStr)
                .appendQueryParameter("financialYear", yearStr)
                .appendQueryParameter("typeofinvoice", type)
                .appendQueryParameter("gstnStatus", gstnStatus)
                .appendQueryParameter("buyerGstin", buyerGstin)
                .appendQueryParameter("etin", etin)
                .appendQueryParameter("rcm", rcm)
                .appendQueryParameter("state", state)
                .appendQueryParameter("customerType", customerType)
                .build().toString();


        Helper.log(TAG, getGSTR1InvList);

        //Show loading progress
        getSalesInvoiceProgressDialog = new SpotsDialog(GSTR1InvoiceActivity.this, R.style.Custom);
        // Not cancelable, so only the response callbacks or the offline branch can close it.
        getSalesInvoiceProgressDialog.setCancelable(false);
        getSalesInvoiceProgressDialog.show();


        // Both panels stay hidden while loading; each outcome below then makes exactly one of them
        // visible.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest stringRequest = new StringRequest(Request.Method.GET, getGSTR1InvList,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);

                            try {


                                JSONObject jobj = new JSONObject(response);
                                JSONArray jsonArray = jobj.getJSONArray("gstr1InvoicesSummary");

                                // Totals are reset before the loop. An empty gstr1InvoicesSummary
                                // array therefore shows "0" and "₹0" rather than the previous
                                // month's figures.
                                String totalTrans = "0";
                                total_transactions.setText(totalTrans);
                                String total_amount = "₹0";
                                total_sales_invoice.setText(total_amount);
                                String total_igstVal = "₹0";
                                total_igst.setText(total_igstVal);
                                String total_cgstVal = "₹0";
                                total_cgst.setText(total_cgstVal);
                                String total_sgstVal = "₹0";
                                total_sgst.setText(total_sgstVal);
                                String total_ugstVal = "₹0";
                                total_ugst.setText(total_ugstVal);
                                String total_cessVal = "₹0";
                                total_cess.setText(total_cessVal);

                                // Each element overwrites the labels instead of adding to them, so
                                // the last element's values stay on screen. With totalAmount 100
                                // then 250, the invoice total shows 250 formatted by
                                // Helper.formatAmount. total_ugst is not set in the loop and keeps
                                // ₹0.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    totalTrans = jsonObject1.getString("totalTransaction");
                                    String amountStr = jsonObject1.getString("totalAmount");
                                    String igstStr = jsonObject1.getString("igstVal");
                                    String cgstStr = jsonObject1.getString("cgstVal");
                                    String sgstStr = jsonObject1.getString("sgstVal");
                                    String cessStr = jsonObject1.getString("cessVal");

                                    total_transactions.setText(totalTrans);
                                    // If the string is not numeric, Double.parseDouble throws
                                    // NumberFormatException; like the JSONException from a missing
                                    // key, it jumps to the catch below.
                                    total_amount = Helper.nullcheckDouble(amountStr);

                                    total_sales_invoice.setText("₹" + Helper.formatAmount(Double.parseDouble(total_amount)));

                                    total_sales_invoice.setText("₹" + Helper.formatAmount(Double.parseDouble(total_amount)));


                                    total_igstVal = Helper.nullcheckDouble(igstStr);
                                    total_igst.setText("₹" + Helper.formatAmount(Double.parseDouble(total_igstVal)));

                                    total_cgstVal = Helper.nullcheckDouble(cgstStr);
                                    total_cgst.setText("₹" + Helper.formatAmount(Double.parseDouble(total_cgstVal)));

                                    total_sgstVal = Helper.nullcheckDouble(sgstStr);
                                    total_sgst.setText("₹" + Helper.formatAmount(Double.parseDouble(total_sgstVal)));


                                    total_cessVal = Helper.nullcheckDouble(cessStr);
                                    total_cess.setText("₹" + Helper.formatAmount(Double.parseDouble(total_cessVal)));

                                }
                                // Reached only after every element has been read, so the summary
                                // panel never appears for a partly parsed response.
                                full_view.setVisibility(View.VISIBLE);


                            } catch (Exception e) {
                                // A malformed response lands here. full_view then stays hidden and
                                // the retry panel is shown.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                Helper.sendCrashReportDetails(GSTR1InvoiceActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR1INVOICESUMMARY + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // Placed in finally so the dialog closes on both the success and
                                // the exception path.
                                if (getSalesInvoiceProgressDialog.isShowing()) {
                                    getSalesInvoiceProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        //hide progress bar
                        if (getSalesInvoiceProgressDialog.isShowing()) {
                            getSalesInvoiceProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // Only ServerError shows a popup, built from the HTTP status code; the
                        // other error types are only logged. The retry panel above is shown for
                        // all of them.
                        if (error instanceof NetworkError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            Helper.log(TAG, getResources().getString(R.string.serverError));

                            Helper.errorCodePopup(GSTR1InvoiceActivity.this, error.networkResponse.statusCode);

                        } else if (error instanceof AuthFailureError) {
                            Helper.log(TAG, getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            Helper.log(TAG, getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);


                    } catch (Exception e) {
                        // Any failure while handling the error is reported to crash reporting and
                        // analytics instead of being thrown out of the callback.
                        Helper.sendCrashReportDetails(GSTR1InvoiceActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    // Volley calls this while sending the request; all headers come from
                    // AppController.addHeaders.
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(stringRequest);

        } else {
            // Offline path: the request is never queued, so the dialog has to be closed here.
            if (getSalesInvoiceProgressDialog.isShowing()) {
                getSalesInvoiceProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            Helper.log(TAG, getResources().getString(R.string.noInternet));


        }
    }

    /**
     * Builds a new adapter on each call, so the tab fragments are created again with the current
     * invType. A page limit of 3 with three pages keeps every tab in memory while swiping. Because
     * it runs in onCreate and again on each month change, the first load builds the tabs twice.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(Gstr1tenTrans.newInstance(invType), "Last 10 Transaction");
        adapter.addFragment(Gstr1All_invoice.newInstance(invType), "All Invoices");
        adapter.addFragment(new Gstr1MoreOptions(), "More Options");

        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(GSTR1InvoiceActivity.this);
        setContentView(R.layout.activity_gstr1_invoice);

        Window window = getWindow();

        // Turns off translucency and, from Lollipop on, paints the status bar with
        // colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        //Get the intent extras.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            invType = extras.getString("type");
        }


        //Find UI View's.
        mCLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
        mToolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        // Must follow setContentView because the binding searches the window's decor view; the
        // setText calls below depend on the fields it fills.
        ButterKnife.bind(this);

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        type.setText("");

        setSupportActionBar(mToolbar);

        String actiobarTitle = "";

        // Maps the type code to a title. The first chain covers codes at indexes 0–4 and the
        // second the amended codes at 5–9; for example, "cnra,dnra" gives GSTR1TypesNew[7]. A code
        // matching neither chain leaves the title empty.
        if (invType.equalsIgnoreCase("B2B")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[0];
        } else if (invType.equalsIgnoreCase("B2CL")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[1];
        } else if (invType.equalsIgnoreCase("cnr,dnr,rvr")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[2];
        } else if (invType.equalsIgnoreCase("cnur,dnur,rvur")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[3];
        } else if (invType.equalsIgnoreCase("exp")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[4];
        }

        if (invType.equalsIgnoreCase("b2ba")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[5];
        } else if (invType.equalsIgnoreCase("b2cla")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[6];
        } else if (invType.equalsIgnoreCase("cnra,dnra")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[7];
        } else if (invType.equalsIgnoreCase("cnura,dnura")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[8];
        } else if (invType.equalsIgnoreCase("expa")) {
            actiobarTitle = CommonConstants.GSTR1TypesNew[9];
        }

        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTitle.setText(actiobarTitle);

        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        date = (TextView) findViewById(R.id.date);

        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        // Hidden at start; only getGSTR1InvList makes it visible.
        rr_NoConnection.setVisibility(View.GONE);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the last query, using returnMonth and CommonConstants.year as last
                // set by the date watcher.
                getGSTR1InvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), invType, "nf","nf","nf", "nf", "nf","nf");

            }
        });
        full_view = (RelativeLayout) findViewById(R.id.full_view);


        //Find ids.
        total_transactions = (TextView) findViewById(R.id.total_transactions);
        total_sales_invoice = (TextView) findViewById(R.id.total_sales_invoice);
        total_igst = (TextView) findViewById(R.id.total_igst);
        total_cgst = (TextView) findViewById(R.id.total_cgst);
        total_sgst = (TextView) findViewById(R.id.total_sgst);
        total_ugst = (TextView) findViewById(R.id.total_ugst);
        total_cess = (TextView) findViewById(R.id.total_cess);
        viewaddtabviewpager = (ViewPager) findViewById(R.id.viewpager);
        viewaddtab = (TabLayout) findViewById(R.id.tablayout);

        //Load view pager.
        setupViewPager(viewaddtabviewpager);

        viewaddtab.setupWithViewPager(viewaddtabviewpager);

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the date opens Helper.dateMaxConvert on the date view; any change it
                // makes to the text reloads data through the watcher below.
                Helper.dateMaxConvert(GSTR1InvoiceActivity.this,date);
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
            public void afterTextChanged(Editable date) {
                // Expects "MonthName Year" separated by a single space. For example, "April"
                // matches months_all index 3, so month becomes 4 and returnMonth "04". If no name
                // matches, CommonConstants.month keeps its earlier value.
                String monthYr = String.valueOf(date);
                String[] monthYrArr = {"", ""};
                if (!monthYr.equalsIgnoreCase("")) {
                    monthYrArr = monthYr.split(" ");
                }
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(monthYrArr[0])) {
                        //Month numbers start at 1.
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                // The second token must be numeric text for Integer.valueOf to succeed.
                CommonConstants.year = Integer.valueOf(monthYrArr[1]);
                returnMonth = String.valueOf(CommonConstants.month);
                // Pads to two digits: 4 becomes "04", while 11 stays "11".
                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }

                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);

                //Reset page.
                gstr1pageNo = 1;
                // The static page counter and CommonConstants.eachGSTR1Invoicelist are cleared, so
                // invoice loading for the new month starts at page 1 with an empty list.
                CommonConstants.eachGSTR1Invoicelist = new ArrayList<>();
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);

                //Call API.
                getGSTR1InvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), invType, "nf","nf","nf", "nf", "nf", "nf");

                //Load view pager.
                setupViewPager(viewaddtabviewpager);

            }
        });

        // Setting this text fires afterTextChanged, which makes the first API call, so it must
        // stay after the watcher is added and after every view it uses is found.
        // CommonConstants.month is 1-based: month 4 reads months_all[3].
        date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));


    }

    /**
     * On resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen view on every resume, not only after creation.
        AppController.getInstance().trackScreenView(TAG);

    }
}
