/*
 * Shows a GSTR1 summary screen for the invoice type given in the launching intent's "type" extra:
 * a list of rows for one month and year plus their summed totals. The period enters through the
 * date view's text. Its text watcher parses that text into the shared CommonConstants month and
 * year and a zero-padded returnMonth, then calls getGSTR1OtherInvSummaryList. That method shows a
 * blocking progress dialog and queues a Volley GET. The response parses the "data" array into
 * Invoices stored in CommonConstants.returnGSTR1OtherDetail, fills the totals and binds the
 * RecyclerView adapter. onResume writes the shared period into the date view, and that text change
 * starts a fetch; the retry button repeats the request.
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
import in.teldarix.invoiceefilling.Adapter.GSTR1OtherDetailAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR1OthersActivity extends AppCompatActivity {
    /**
     * Serves as the log tag and as the screen and event label sent to AppController analytics.
     */
    private final String TAG = GSTR1OthersActivity.class.getSimpleName();

    private RecyclerView rvGstr1Others;
    /**
     * full_view holds the totals and list and is shown only after a successful parse;
     * rr_NoConnection is the error panel with the retry button, whose message goes into list.
     */
    private RelativeLayout full_view, rr_NoConnection;

    /**
     * Filled in onResponse from sums over all parsed rows, each amount prefixed with the rupee
     * sign.
     */
    private TextView total_invoice, total_taxable, total_igst, total_sgst, total_cgst, total_cess;
    private TextView actionbarTitle, date, list;
    private ImageView navbutton;
    private Helper gstr1OtherHelper;
    private Button btnRetry;
    private Toolbar mToolbar;
    /**
     * Replaced by a new dialog on each fetch and dismissed by whichever branch finishes that
     * fetch.
     */
    private AlertDialog getGSTR1OthersProgressDialog;
    /**
     * returnMonth is the two-digit month sent to the server, e.g. "03", and is empty until the
     * date text is first parsed; invType stays "" when the intent carries no extras.
     */
    private String returnMonth = "", invType = "";
    private int oldmonth, oldyear;

    //Header Data
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    /**
     * type starts blank and later shows the chosen period as a month name and year.
     */
    @BindView(R.id.type)
    TextView type;

    /**
     * Recreated on every successful response around the new shared list.
     */
    private GSTR1OtherDetailAdapter gstr1OtherDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr1_others);
        Window window = this.getWindow();
        // Clearing the translucent flag lets the status bar colour set below take effect on
        // Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //check for Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Read before the title is chosen, since the title depends on invType.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            invType = b.getString("type");
        }
        // Binding must come before the header setText calls, because company, gstin,
        // financial_year and type are null until it runs.
        ButterKnife.bind(GSTR1OthersActivity.this);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        type.setText("");
        Helper.log(TAG, invType);
        String title = "";
        // Matches the type code case-insensitively to indexes 0 to 5 of GSTR1OtherDataNew, e.g.
        // "TXPDA" gives index 4; an unmatched code leaves the title blank.
        if (invType.equalsIgnoreCase("B2CS")) {
            title = CommonConstants.GSTR1OtherDataNew[0];
        } else if (invType.equalsIgnoreCase("txpd")) {
            title = CommonConstants.GSTR1OtherDataNew[1];
        } else if (invType.equalsIgnoreCase("at")) {
            title = CommonConstants.GSTR1OtherDataNew[2];
        } else if (invType.equalsIgnoreCase("B2CSa")) {
            title = CommonConstants.GSTR1OtherDataNew[3];
        } else if (invType.equalsIgnoreCase("txpda")) {
            title = CommonConstants.GSTR1OtherDataNew[4];
        } else if (invType.equalsIgnoreCase("ata")) {
            title = CommonConstants.GSTR1OtherDataNew[5];
        }
        Helper.log(TAG, title);
        gstr1OtherHelper = new Helper(this);
        mToolbar = findViewById(R.id.htab_toolbar);
        setSupportActionBar(mToolbar);
        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText(title);
        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        date = findViewById(R.id.date);
        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        rr_NoConnection.setVisibility(View.GONE);
        full_view = findViewById(R.id.full_view);
        total_invoice = findViewById(R.id.total_transactions);
        total_taxable = findViewById(R.id.total_taxable);
        total_igst = findViewById(R.id.total_igst);
        total_sgst = findViewById(R.id.total_sgst);
        total_cgst = findViewById(R.id.total_cgst);
        total_cess = findViewById(R.id.total_cess);
        // Retries with the current returnMonth field and the shared year, so it repeats the last
        // attempted period.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTR1OtherInvSummaryList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), invType);
            }
        });

        rvGstr1Others = findViewById(R.id.rvGstr1Others);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(GSTR1OthersActivity.this);
        rvGstr1Others.setLayoutManager(mLayoutManager1);
        rvGstr1Others.setHasFixedSize(true);
        // Period picking is handed to Helper.dateMaxConvert, which receives the date view; the
        // text watcher below reacts to any text it writes.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(GSTR1OthersActivity.this, date);
            }
        });
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Expects "<month name> <year>" separated by one space, e.g. "March 2019" splits
                // into "March" and "2019".
                String value = String.valueOf(editable);
                String[] parts = new String[2];
                if (!(value.equalsIgnoreCase(""))) {
                    parts = value.split(" ");
                }
                // The month name is matched case-insensitively against months_all, and index i
                // gives month i + 1, so the third entry gives 3; with no match the shared month
                // keeps its previous value.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(parts[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                // Updates the shared year, which onResume and the retry button read later.
                CommonConstants.year = Integer.valueOf(parts[1]);
                returnMonth = String.valueOf(CommonConstants.month);
                // Pads single-digit months: month 3 becomes "03", while 11 stays "11".
                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);
                // Every change to the date text starts a new fetch, including the change made by
                // onResume.
                getGSTR1OtherInvSummaryList(AppController.getInstance().getUserGSTIN(),
                        returnMonth, String.valueOf(CommonConstants.year), invType);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // Writes "%s %d", e.g. the third months_all entry and 2019, which fires the date watcher
        // and so a fetch; CommonConstants.month must be between 1 and months_all.length.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }

    /**
     * returnMonth, year and type go into the query; the seller GSTIN in the URL is
     * CommonConstants.selectedCompanyGSTIN.
     */
    private void getGSTR1OtherInvSummaryList(String returnGstin, final String returnMonth, final String year, final String type) {
        AppController.getInstance().trackEvent("Get GSTR1 " + type + " Invoice Summary API", getResources().getString(R.string.API), TAG);
        Helper.encodeURL(returnGstin);
        // Month and year pass through Helper.encodeURL before they are appended as query values.
        String returnMonthEncd = Helper.encodeURL(returnMonth);
        String returnFinancialYearEncd = Helper.encodeURL(year);

        // Query parameters are sellerGstin, financialMonth, financialYear and invoiceType, in that
        // order.
        String url = Uri.parse(CommonConstants.GETGSTR1OTHERDETAIL).buildUpon()
                .appendQueryParameter("sellerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", returnMonthEncd)
                .appendQueryParameter("financialYear", returnFinancialYearEncd)
                .appendQueryParameter("invoiceType", type).build().toString();
        Helper.log(TAG, url);
        // Each call creates a new non-cancelable dialog. It stays up until the response, error or
        // offline branch, or the next call, dismisses it.
        if (getGSTR1OthersProgressDialog != null && getGSTR1OthersProgressDialog.isShowing())
            getGSTR1OthersProgressDialog.dismiss();
        getGSTR1OthersProgressDialog = new SpotsDialog(GSTR1OthersActivity.this, R.style.Custom);
        getGSTR1OthersProgressDialog.setCancelable(false);
        getGSTR1OthersProgressDialog.show();
        // Both panels are hidden while loading, so afterwards only the one chosen by the outcome
        // is visible.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Uses the static connection detector on HomeScreen; offline, the request is never queued.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest getDetailsReq = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Helper.log(TAG, response);
                        // Totals are double sums over every row in "data", and the count is the
                        // number of rows. An empty array shows zeros.
                        double totalTaxable = 0, totalIgst = 0, totalCgst = 0, totalSgst = 0, totalCess = 0;
                        int totalInvoice = 0;
                        JSONObject jsonObjResponse = new JSONObject(response);
                        // JSON Array
                        JSONArray jsonArrayData = jsonObjResponse.getJSONArray("data");
                        // A new list replaces the shared one before any row is added, so rows from
                        // an earlier fetch never mix in.
                        CommonConstants.returnGSTR1OtherDetail = new ArrayList<Invoices>();
                        CommonConstants.returnGSTR1OtherDetail.clear();

                        for (int n = 0; n < jsonArrayData.length(); n++) {
                            JSONObject object = jsonArrayData.getJSONObject(n);
                            String ecommerceStatus = "";
                            // org.json returns the text "null" for a JSON null, so a null GSTIN
                            // yields status "OE" and an empty GSTIN, and any other value yields
                            // "E".
                            String ecommerceGstin = object.getString("ecommerceGstin");
                            if (!(ecommerceGstin.equalsIgnoreCase("null"))) {
                                ecommerceStatus = "E";
                            } else {
                                ecommerceStatus = "OE";
                                ecommerceGstin = "";
                            }
                            String pos = object.getString("pos");
                            String rate = object.getString("rate");
                            // Amounts arrive as strings and are parsed as doubles; a missing key
                            // or non-numeric value throws into the catch below and no adapter is
                            // set.
                            double txval = Double.parseDouble(object.getString("taxablevalue"));
                            double iamt = Double.parseDouble(object.getString("igstAmount"));
                            double camt = Double.parseDouble(object.getString("cgstAmount"));
                            double samt = Double.parseDouble(object.getString("sgstOrUgstAmt"));
                            double csamt = Double.parseDouble(object.getString("cessAmt"));
                            double invoiceValue = Double.parseDouble(object.getString("invoiceValue"));
                            String oldFinancialPeriod = object.getString("oldfinancialPeriod");

                            // Each row adds 1 to the count and its amounts to the totals, e.g.
                            // taxable values 100.5 and 200 give 300.5, shown as the rupee sign
                            // plus Helper.formatAmount(300.5).
                            totalInvoice += 1;
                            totalIgst += iamt;
                            totalCgst += camt;
                            totalSgst += samt;
                            totalCess += csamt;
                            totalTaxable += txval;
                            // Amounts are passed back to the Invoices constructor as the text of
                            // the parsed doubles, e.g. "200" becomes "200.0".
                            Invoices invoices = new Invoices(ecommerceStatus, String.valueOf(invoiceValue), String.valueOf(txval),
                                    String.valueOf(iamt), String.valueOf(camt), String.valueOf(samt), String.valueOf(csamt),
                                    ecommerceGstin, pos, rate, "", oldFinancialPeriod);
                            CommonConstants.returnGSTR1OtherDetail.add(invoices);
                        }
                        total_invoice.setText(String.valueOf(totalInvoice));
                        total_taxable.setText("\u20B9" + Helper.formatAmount(totalTaxable));
                        total_igst.setText("\u20B9" + Helper.formatAmount(totalIgst));
                        total_sgst.setText("\u20B9" + Helper.formatAmount(totalSgst));
                        total_cgst.setText("\u20B9" + Helper.formatAmount(totalCgst));
                        total_cess.setText("\u20B9" + Helper.formatAmount(totalCess));
                        gstr1OtherDetailAdapter = new GSTR1OtherDetailAdapter(GSTR1OthersActivity.this, CommonConstants.returnGSTR1OtherDetail, invType);
                        rvGstr1Others.setAdapter(gstr1OtherDetailAdapter);
                        // Shown only after every row parsed and the adapter was set.
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Any failure while parsing or filling views reports crash details, then
                        // shows the error panel with the network error text while full_view stays
                        // hidden.
                        Helper.sendCrashReportDetails(GSTR1OthersActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR1OTHERDETAIL + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.networkError));
                    } finally {
                        // Runs after both success and failure, so the non-cancelable dialog always
                        // closes once a response arrives.
                        if (getGSTR1OthersProgressDialog.isShowing())
                            getGSTR1OthersProgressDialog.dismiss();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Dismissed first so the error panel is not hidden behind the dialog.
                        if (getGSTR1OthersProgressDialog.isShowing())
                            getGSTR1OthersProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Picks the message by Volley error subclass; ParseError reuses the
                        // network error text, and any other subclass leaves the previous text.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Passes the server's HTTP status code to Helper.errorCodePopup.
                            Helper.errorCodePopup(GSTR1OthersActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        // Failures inside error handling are reported and logged but not shown to
                        // the user.
                        Helper.sendCrashReportDetails(GSTR1OthersActivity.this, e.getMessage(), e.getStackTrace());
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
                    // Volley calls this when it builds the request, so every fetch carries the
                    // headers from AppController.addHeaders.
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Volley delivers both callbacks on the main thread, so they can touch the views
            // directly.
            AppController.getInstance().addToRequestQueue(getDetailsReq);

        } else {
            // Offline, the panel appears with whatever message list already holds.
            if (getGSTR1OthersProgressDialog.isShowing())
                getGSTR1OthersProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
        }
    }
}
