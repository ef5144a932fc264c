/*
 * Shows GSTR 2 totals and the invoice list for one month and one invoice type, the type coming
 * from the "type" extra. The period flows through the date TextView: onResume writes it when the
 * static CommonConstants.month and year differ from the period last loaded here. The watcher
 * parses it back into those fields, stores returnMonth and calls getGSTR2InvList, and Retry
 * repeats that call. getGSTR2InvList fills the six total views from "gstr2InvoicesSummary" and
 * builds rows from "gstr2Invoices" into the static CommonConstants.eachGSTR2Invoicelist, which
 * Gstr2AAdapter displays. Failures show the rr_NoConnection panel instead. getTypeTitle turns the
 * invoice type into the toolbar title.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Summary;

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
import in.teldarix.invoiceefilling.Adapter.Gstr2AAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GSTR 2 invoices of one type for one month: the totals and the invoice list. The summary tiles
 * open it with the String extra "type": B2B, B2BUR, IMPG, IMPS, B2BA, ISD, ISDA, ISDCN, ISDCNA, or
 * a comma list of the note types merged into one tile ("cnr,dnr,rvr", "cnur,dnur,rvur",
 * "cnra,dnra,rvra"), which is sent to the server as it is.
 */
public class GSTR2InvoiceActivity extends AppCompatActivity {
    /**
     * Screen name sent to analytics, also used as the tag for log lines and events.
     */
    private final String TAG = GSTR2InvoiceActivity.class.getSimpleName();

    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;

    private Toolbar mToolbar;
    private TextView actionbarTitle, date, list;
    private TextView total_transactions, total_sales_invoice, total_igst, total_cgst, total_sgst, total_cess;
    private ImageView navbutton;
    private RelativeLayout full_view, rr_NoConnection;
    private Button btnRetry;
    private RecyclerView rvGstr2Invoice;
    private AlertDialog getGSTR2InvoiceProgressDialog;
    /**
     * invType holds the "type" extra, or "" without one, and is sent unchanged as typeofinvoice.
     * returnMonth is set only by the date watcher and reused by Retry.
     */
    private String invType = "", returnMonth = "";
    /**
     * The period the watcher last applied. onResume rewrites the date, and so reloads, only when
     * the shared period differs from it.
     */
    private int oldmonth, oldyear;

    /**
     * Loads the totals and the invoices of invType for one period. Month is two digits ("04").
     */
    private void getGSTR2InvList(String month, String year, String invoiceType) {
        // The event name carries the type, for example "Get GSTR2 B2B Invoice Summary API" for
        // invType "B2B".
        AppController.getInstance().trackEvent("Get GSTR2 " + invoiceType + " Invoice Summary API", getResources().getString(R.string.API), TAG);
        month = Helper.encodeURL(month);
        year = Helper.encodeURL(year);

        // A merged type such as "cnr,dnr,rvr" goes into typeofinvoice as one parameter value. The
        // buyer GSTIN and company id come from the shared company selection.
        String url = Uri.parse(CommonConstants.GETGSTR2INVOICESUMMARY).buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("financialMonth", month)
                .appendQueryParameter("financialYear", year)
                .appendQueryParameter("typeofinvoice", invoiceType)
                .build().toString();
        Helper.log(TAG, url);

        // A new non-cancelable dialog is made on every call and the field points to the latest
        // one. The success, error and offline paths each dismiss it.
        getGSTR2InvoiceProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGSTR2InvoiceProgressDialog.setCancelable(false);
        getGSTR2InvoiceProgressDialog.show();
        rr_NoConnection.setVisibility(View.GONE);
        // Both panels are hidden while loading. Afterwards, each path makes exactly one of them
        // visible again.
        full_view.setVisibility(View.GONE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing "gstr2InvoicesSummary" array, or a body that is not JSON,
                        // throws here before any total is touched, and the catch shows the
                        // server-error text.
                        JSONArray summary = jsonObject.getJSONArray("gstr2InvoicesSummary");
                        // Zero first, so an empty summary does not leave the last period's totals.
                        total_transactions.setText("0");
                        total_sales_invoice.setText("\u20B9" + "0");
                        total_igst.setText("\u20B9" + "0");
                        total_cgst.setText("\u20B9" + "0");
                        total_sgst.setText("\u20B9" + "0");
                        total_cess.setText("\u20B9" + "0");
                        // Each summary row overwrites all six views, so with two rows only the
                        // second row's figures remain. With none, the zeros set above stay.
                        for (int i = 0; i < summary.length(); i++) {
                            JSONObject row = summary.getJSONObject(i);
                            // The transaction count is shown as the string that nullcheckInt
                            // returns, without the rupee sign.
                            total_transactions.setText(Helper.nullcheckInt(row.getString("totalTransaction")));
                            // Every amount passes through nullcheckDouble, Double.parseDouble and
                            // formatAmount. For example, totalAmount "1500" is parsed to 1500.0
                            // before formatting. An unparseable result throws into the catch.
                            total_sales_invoice.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("totalAmount")))));
                            total_igst.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("igstVal")))));
                            total_cgst.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("cgstVal")))));
                            total_sgst.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("sgstVal")))));
                            total_cess.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(row.getString("cessVal")))));
                        }

                        // Read only after the totals are written. If this key is missing, the new
                        // totals sit in the hidden full_view while the error panel shows.
                        JSONArray invoices = jsonObject.getJSONArray("gstr2Invoices");
                        // The static list is replaced, not cleared, so any reference held to the
                        // previous list keeps its old rows.
                        CommonConstants.eachGSTR2Invoicelist = new ArrayList<>();
                        for (int i = 0; i < invoices.length(); i++) {
                            JSONObject row = invoices.getJSONObject(i);
                            // getString requires every listed key in every row. One missing key
                            // sends the whole load into the catch. The empty strings fill Invoices
                            // slots this response does not supply.
                            Invoices invoice = new Invoices(row.getString("id"), row.getString("invoiceNo"), row.getString("invoiceDate"),
                                    row.getString("typeofinvoice"), row.getString("invoiceSubType"), row.getString("invoiceValue"), "",
                                    row.getString("sellerGSTIN"), row.getString("gstnStatus"), row.getString("reverseCharge"), "",
                                    row.getString("totalTaxableAmount"), row.getString("igstAmount"), row.getString("cgstAmount"),
                                    row.getString("sgstAmount"), "", row.getString("cessAmount"), row.getString("pos"), "", "");
                            CommonConstants.eachGSTR2Invoicelist.add(invoice);
                        }
                        // The adapter receives the static list itself, not a copy.
                        rvGstr2Invoice.setAdapter(new Gstr2AAdapter(GSTR2InvoiceActivity.this, CommonConstants.eachGSTR2Invoicelist));
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR2InvoiceActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2INVOICESUMMARY + " :" + e);
                        e.printStackTrace();
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs whether parsing succeeded or failed, so the dialog never stays up
                        // after a response.
                        if (getGSTR2InvoiceProgressDialog.isShowing()) {
                            getGSTR2InvoiceProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getGSTR2InvoiceProgressDialog.isShowing()) {
                            getGSTR2InvoiceProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Only these five Volley error types set a message. Any other type shows
                        // the panel with whatever text list already held.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A ServerError also shows a popup for the HTTP status code taken from
                            // the response.
                            Helper.errorCodePopup(GSTR2InvoiceActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A ParseError shows the network-error text, not the server-error one.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR2InvoiceActivity.this, e.getMessage(), e.getStackTrace());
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
            // Added to the app-wide queue, so the listeners above run after this method has
            // returned.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline path: nothing is queued, and the no-internet message replaces the spinner at
            // once.
            if (getGSTR2InvoiceProgressDialog.isShowing()) {
                getGSTR2InvoiceProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * The screen title of an invoice type as the summary tiles send it.
     */
    private String getTypeTitle(String invoiceType) {
        // Case is ignored, but a merged type must list its parts in this exact order: "b2ba"
        // returns GSTR2DataNew[8], while "dnr,cnr,rvr" matches nothing. Indexes 6 and 7 of
        // GSTR2DataNew are not used here.
        if (invoiceType.equalsIgnoreCase("B2B")) {
            return CommonConstants.GSTR2DataNew[0];
        } else if (invoiceType.equalsIgnoreCase("B2BUR")) {
            return CommonConstants.GSTR2DataNew[1];
        } else if (invoiceType.equalsIgnoreCase("cnr,dnr,rvr")) {
            return CommonConstants.GSTR2DataNew[2];
        } else if (invoiceType.equalsIgnoreCase("cnur,dnur,rvur")) {
            return CommonConstants.GSTR2DataNew[3];
        } else if (invoiceType.equalsIgnoreCase("IMPG")) {
            return CommonConstants.GSTR2DataNew[4];
        } else if (invoiceType.equalsIgnoreCase("IMPS")) {
            return CommonConstants.GSTR2DataNew[5];
        } else if (invoiceType.equalsIgnoreCase("B2BA")) {
            return CommonConstants.GSTR2DataNew[8];
        } else if (invoiceType.equalsIgnoreCase("cnra,dnra,rvra")) {
            return CommonConstants.GSTR2DataNew[9];
        } else if (invoiceType.equalsIgnoreCase("ISD")) {
            // The four ISD types use fixed strings rather than entries of GSTR2DataNew.
            return "ISD Credit";
        } else if (invoiceType.equalsIgnoreCase("ISDA")) {
            return "ISD Credit Amendment";
        } else if (invoiceType.equalsIgnoreCase("ISDCN")) {
            return "ISD Credit Note";
        } else if (invoiceType.equalsIgnoreCase("ISDCNA")) {
            return "ISD Credit Note Amendment";
        }
        // An unmatched type, including the empty string, becomes the title unchanged.
        return invoiceType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr2_invoice);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // The type is read before the title is set. Without extras, invType stays "", so the title
        // is empty and the request sends an empty typeofinvoice.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            invType = extras.getString("type", "");
        }

        // Binds the four header views declared with @BindView. The other views are looked up with
        // findViewById below.
        ButterKnife.bind(this);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Stays blank until the watcher writes the period name and year into it.
        type.setText("");

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText(getTypeTitle(invType));
        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        // The retry panel starts hidden. full_view keeps its layout visibility until the first
        // load hides it.
        rr_NoConnection.setVisibility(View.GONE);
        full_view = findViewById(R.id.full_view);
        total_transactions = findViewById(R.id.total_transactions);
        total_sales_invoice = findViewById(R.id.total_sales_invoice);
        total_igst = findViewById(R.id.total_igst);
        total_cgst = findViewById(R.id.total_cgst);
        total_sgst = findViewById(R.id.total_sgst);
        total_cess = findViewById(R.id.total_cess);
        rvGstr2Invoice = findViewById(R.id.rvGstr2Invoice);
        rvGstr2Invoice.setLayoutManager(new LinearLayoutManager(this));
        rvGstr2Invoice.setHasFixedSize(true);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the last request with the stored returnMonth, the shared year and the
                // same invType.
                getGSTR2InvList(returnMonth, String.valueOf(CommonConstants.year), invType);
            }
        });

        date = findViewById(R.id.date);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date view is passed to Helper.dateMaxConvert. Any text it writes there
                // reaches the watcher below and starts a load.
                Helper.dateMaxConvert(GSTR2InvoiceActivity.this, date);
            }
        });
        // A month-year text such as "APR 2018" sets the shared period and reloads.
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Splits on one space, so "APR 2018" gives ["APR", "2018"]. The text must contain
                // a second word, or monthYear[1] throws.
                String[] monthYear = String.valueOf(s).split(" ");
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    // Matching ignores case, and index i maps to month i + 1, the same mapping
                    // onResume uses. If no name matches, month keeps its previous value while year
                    // still changes.
                    if (CommonConstants.months_all[i].equalsIgnoreCase(monthYear[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                // Integer.valueOf throws NumberFormatException if the second word is not an
                // integer, and nothing here catches it.
                CommonConstants.year = Integer.valueOf(monthYear[1]);
                returnMonth = Helper.getMonth(CommonConstants.month);
                // Recording the period before the load stops onResume from writing the same text
                // again and causing a second request.
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
                type.setText(Helper.getReturnPeriodName(returnMonth) + " " + CommonConstants.year);
                // Every period change reloads with the type fixed at onCreate. Only the month and
                // year vary between calls.
                getGSTR2InvList(returnMonth, String.valueOf(CommonConstants.year), invType);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // The first resume always writes the period, which loads it through the watcher.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            // CommonConstants.month must be between 1 and months_all.length here, since it indexes
            // the array directly. The %d writes the year as plain digits, which the watcher's
            // Integer.valueOf reads back.
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
