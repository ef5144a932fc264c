/*
 * Lists the HSN/SAC rows of GSTR 2 inward supplies for the shared month and year, with a row count
 * and tax totals on top. The date text drives it: onResume writes the shared period there when it
 * differs from the period last loaded. The watcher then updates CommonConstants, sets the header
 * label and calls getGSTR2HsnSummaryList. That method issues a Volley GET and rebuilds
 * CommonConstants.returnGSTR2HSNDetail and the totals when the body parses; when it does not, or
 * when the device is offline, it shows the retry panel with a message.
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
import in.teldarix.invoiceefilling.Adapter.Gstr2DetailAdapter;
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
 * GSTR 2 HSN/SAC summary of inward supplies for one month: one row per code with its quantity,
 * value and taxes, and the totals above. The summary's HSN tile opens it without extras.
 */
public class Gstr2HsnSummaryActivity extends AppCompatActivity {
    private final String TAG = Gstr2HsnSummaryActivity.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreate; the other views are looked up by hand there.
     */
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
    private TextView total_invoice, total_taxable, total_igst, total_cgst, total_sgst, total_cess;
    private ImageView navbutton;
    private RelativeLayout full_view, rr_NoConnection;
    private Button btnRetry;
    private RecyclerView rvGSTR2Hsn;
    private AlertDialog getGSTR2HSNProgressDialog;
    /**
     * Two-digit month set by the date watcher and reused by retry; the retry panel can only show
     * after a load has set it.
     */
    private String returnMonth = "";
    /**
     * Period last applied from the date text. Starting at zero makes the first onResume differ
     * from any real month.
     */
    private int oldmonth, oldyear;

    /**
     * Loads the HSN rows for one period. Month is two digits ("04").
     */
    private void getGSTR2HsnSummaryList(String month, String year) {
        AppController.getInstance().trackEvent("Get GSTR2 HSN API", getResources().getString(R.string.API), TAG);
        month = Helper.encodeURL(month);
        year = Helper.encodeURL(year);

        // The request carries the shared company GSTIN and id, so the rows belong to the company
        // selected before this screen opened. Unlike the advances screen, there is no invoiceType
        // parameter.
        String url = Uri.parse(CommonConstants.GETGSTR2HSNDETAIL).buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("financialMonth", month)
                .appendQueryParameter("financialYear", year)
                .build().toString();
        Helper.log(TAG, url);

        // The user cannot cancel the dialog; each exit path below dismisses it.
        getGSTR2HSNProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGSTR2HSNProgressDialog.setCancelable(false);
        getGSTR2HSNProgressDialog.show();
        // Hiding both panels first means a reload shows only the dialog until a result arrives.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // When the device reports no connection, nothing is sent and the no-internet text appears
        // at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Expects a JSON object holding a data array; anything else throws and
                        // lands in the catch.
                        JSONArray data = new JSONObject(response).getJSONArray("data");
                        int count = 0;
                        double taxable = 0, igst = 0, cgst = 0, sgst = 0, cess = 0;
                        // A fresh list on each load, so the adapter built below never sees rows
                        // from another period.
                        CommonConstants.returnGSTR2HSNDetail = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject row = data.getJSONObject(i);
                            // Every amount is passed through Helper.nullcheckDouble and then
                            // parsed; one unreadable value aborts the whole load into the catch.
                            String taxableValue = Helper.nullcheckDouble(row.getString("taxableValue"));
                            String igstAmount = Helper.nullcheckDouble(row.getString("igstAmount"));
                            String cgstAmount = Helper.nullcheckDouble(row.getString("cgstAmount"));
                            String sgstAmount = Helper.nullcheckDouble(row.getString("sgstOrUgstAmt"));
                            String cessAmount = Helper.nullcheckDouble(row.getString("cessAmt"));
                            // Totals add up per row: rows with taxable 2000 and 800 give 2800, and
                            // the count ends at 2.
                            count++;
                            taxable += Double.parseDouble(taxableValue);
                            igst += Double.parseDouble(igstAmount);
                            cgst += Double.parseDouble(cgstAmount);
                            sgst += Double.parseDouble(sgstAmount);
                            cess += Double.parseDouble(cessAmount);
                            // Title: the HSN/SAC code and its description; second line: quantity and unit.
                            String title = Helper.nullcheckString(row.getString("HSNorSAC")) + " - " + Helper.nullcheckString(row.getString("description"));
                            // trim drops the joining space when the unit text is empty: quantity 5
                            // with an empty unit gives "5 " and then "5".
                            String quantity = Helper.nullcheckString(row.getString("quantity")) + " " + Helper.nullcheckString(row.getString("unit"));
                            // invoiceValue is stored in the row only; none of the totals above
                            // include it.
                            Invoices invoices = new Invoices("hsn", Helper.nullcheckDouble(row.getString("invoiceValue")), taxableValue, igstAmount, cgstAmount,
                                    sgstAmount, cessAmount, quantity.trim(), "", "", title, "");
                            CommonConstants.returnGSTR2HSNDetail.add(invoices);
                        }
                        // The first total is the number of rows, not an invoice count from the
                        // server. An empty data array gives 0, with the sums built from 0.
                        total_invoice.setText(String.valueOf(count));
                        total_taxable.setText("\u20B9" + Helper.formatAmount(taxable));
                        total_igst.setText("\u20B9" + Helper.formatAmount(igst));
                        total_cgst.setText("\u20B9" + Helper.formatAmount(cgst));
                        total_sgst.setText("\u20B9" + Helper.formatAmount(sgst));
                        total_cess.setText("\u20B9" + Helper.formatAmount(cess));
                        // The adapter is rebuilt over the new list on every successful load.
                        rvGSTR2Hsn.setAdapter(new Gstr2DetailAdapter(Gstr2HsnSummaryActivity.this, CommonConstants.returnGSTR2HSNDetail));
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Reports the failure and shows the retry panel with the server-error
                        // text; full_view stays hidden from the start of the load.
                        Helper.sendCrashReportDetails(Gstr2HsnSummaryActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2HSNDETAIL + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs in finally after both the success and the failure path, so the
                        // dialog closes once the response is handled.
                        if (getGSTR2HSNProgressDialog.isShowing()) {
                            getGSTR2HSNProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getGSTR2HSNProgressDialog.isShowing()) {
                            getGSTR2HSNProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // The Volley error subclass picks the message. ParseError shares the
                        // network-error text, and an unlisted type leaves the previous text of
                        // list under the visible panel.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Server errors also pass their HTTP status code to
                            // Helper.errorCodePopup.
                            Helper.errorCodePopup(Gstr2HsnSummaryActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        // If showing the error itself fails, the exception is reported and the
                        // screen stays as it was left.
                        Helper.sendCrashReportDetails(Gstr2HsnSummaryActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Volley asks for headers when it sends the request; AppController.addHeaders
                // supplies them.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // The listeners run on the main thread once the queue completes the request.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            if (getGSTR2HSNProgressDialog.isShowing()) {
                getGSTR2HSNProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr2_hsn_summary);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Must follow setContentView, since the binding looks up the header views under the
        // window's decor view.
        ButterKnife.bind(this);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Emptied here; the date watcher later writes the period name and year.
        type.setText("");

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("HSN Summary of Inward Supplies");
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
        // Hidden until a load fails or the device is offline.
        rr_NoConnection.setVisibility(View.GONE);
        full_view = findViewById(R.id.full_view);
        total_invoice = findViewById(R.id.total_invoice);
        total_taxable = findViewById(R.id.total_taxable);
        total_igst = findViewById(R.id.total_igst);
        total_cgst = findViewById(R.id.total_cgst);
        total_sgst = findViewById(R.id.total_sgst);
        total_cess = findViewById(R.id.total_cess);
        rvGSTR2Hsn = findViewById(R.id.rvGSTR2Hsn);
        rvGSTR2Hsn.setLayoutManager(new LinearLayoutManager(this));
        // The adapter contents do not change the RecyclerView's own size, so it can skip layout
        // passes on updates.
        rvGSTR2Hsn.setHasFixedSize(true);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the stored two-digit month and whatever year CommonConstants holds
                // now.
                getGSTR2HsnSummaryList(returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        date = findViewById(R.id.date);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the date view to Helper.dateMaxConvert; whatever it writes there is
                // handled by the watcher below.
                Helper.dateMaxConvert(Gstr2HsnSummaryActivity.this, date);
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
                // Splitting "APR 2018" on the space gives the month name and "2018". The name's
                // position in months_all plus one becomes the month, and a name not in the array
                // leaves the previous month in place.
                String[] monthYear = String.valueOf(s).split(" ");
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(monthYear[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                // Writing year and month to CommonConstants makes this period the shared one that
                // GSTR2OldActivity and the detail screens read.
                CommonConstants.year = Integer.valueOf(monthYear[1]);
                // Helper.getMonth converts the month number into the two-digit string that is sent
                // to the server and used for the label.
                returnMonth = Helper.getMonth(CommonConstants.month);
                // Stored so that onResume only reloads when the shared period moves away from this
                // one.
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
                // The header shows Helper.getReturnPeriodName of the month, followed by the year.
                type.setText(Helper.getReturnPeriodName(returnMonth) + " " + CommonConstants.year);
                getGSTR2HsnSummaryList(returnMonth, String.valueOf(CommonConstants.year));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // The first resume always writes the period, which loads it through the watcher.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            // A later resume reloads only if another screen changed the shared month or year in
            // the meantime.
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
