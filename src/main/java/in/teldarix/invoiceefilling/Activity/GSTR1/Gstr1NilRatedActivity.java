/*
 * Shows one month's GSTR1 nil-rated, exempted and non-GST totals in a twelve-cell grid. Picking a
 * month changes the text of `date`. Its text watcher parses that text into the shared
 * `CommonConstants.month`/`year` and the two-digit `returnMonth`, then calls
 * `getGSTR1NilInvSummaryList`, which sends a Volley GET. Each row of the response's "nill" array
 * fills three cells, chosen by its `supplyType`. While a request runs, a non-cancelable progress
 * dialog is up and both the grid (`full_view`) and the error layout are hidden; one of them is
 * shown again when the request ends or cannot start. `onResume` writes the stored month and year
 * back into `date`, which runs the same load path.
 */
package in.teldarix.invoiceefilling.Activity.GSTR1;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gstr1NilRatedActivity extends AppCompatActivity {

    /**
     * Used both as the log tag and as the screen and event name sent to `AppController`'s tracking
     * calls.
     */
    private final String TAG = Gstr1NilRatedActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView actionbarTitle;
    private ImageView navbutton;
    private TextView date;

    //declarations for no connection layout
    private RelativeLayout rr_NoConnection;
    /**
     * Re-sends the last request; shown only inside `rr_NoConnection` after a failure.
     */
    private Button btnRetry;

    /**
     * These fields are filled by `ButterKnife.bind` in `onCreate`, not by `findViewById`, so they
     * stay package-visible and are null until that call.
     */
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    /**
     * Container of the amount grid; it is hidden at the start of each request and made visible
     * only after a response is fully parsed.
     */
    private LinearLayout full_view;

    /**
     * Message text inside the no-connection layout, set to the reason of the latest failure.
     */
    private TextView list;

    //declarations for GetGSTR1NILDetail API
    private AlertDialog getGSTR1NilProgressDialog;
    /**
     * Twelve cells, intra/inter by R/UR by nrs/exp/non, fed from a row's `nillRated`, `exempted`
     * and `nonGst` values.
     */
    private TextView intraRnrs, intraRexp, intraRnon;
    private TextView intraURnrs, intraURexp, intraURnon;
    private TextView interRnrs, interRexp, interRnon;
    private TextView interURnrs, interURexp, interURnon;
    /**
     * Two-digit month sent as `financialMonth`; it stays "" until the first date text is parsed.
     */
    private String returnMonth = "";
    /**
     * Compared with the shared month and year in `onResume` to decide whether to rewrite `date`.
     */
    private int oldmonth;
    private int oldyear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr1_nil_rated);

        Window window = this.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Clears the translucent status bar so the solid colour set below shows.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // `setStatusBarColor` only takes effect when the window draws the system bar
            // backgrounds, so this flag must be added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }


        //setting up toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("Nil Rated (Summary Level)");
        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        date = (TextView) findViewById(R.id.date);

        // Must run after `setContentView` and before the `setText` calls below; otherwise
        // `company`, `gstin`, `financial_year` and `type` are still null.
        ButterKnife.bind(this);

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        type.setText("");


        //initializing no connection layout
        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        // The error layout starts hidden and is shown only by the failure paths of the request
        // method.
        rr_NoConnection.setVisibility(View.GONE);

        full_view = (LinearLayout) findViewById(R.id.full_view);


        //initialize for GetGSTR1NILDetail API
        intraRnrs = (TextView) findViewById(R.id.intraRnrs);
        intraRexp = (TextView) findViewById(R.id.intraRexp);
        intraRnon = (TextView) findViewById(R.id.intraRnon);
        intraURnrs = (TextView) findViewById(R.id.intraURnrs);
        intraURexp = (TextView) findViewById(R.id.intraURexp);
        intraURnon = (TextView) findViewById(R.id.intraURnon);
        interRnrs = (TextView) findViewById(R.id.interRnrs);
        interRexp = (TextView) findViewById(R.id.interRexp);
        interRnon = (TextView) findViewById(R.id.interRnon);
        interURnrs = (TextView) findViewById(R.id.interURnrs);
        interURexp = (TextView) findViewById(R.id.interURexp);
        interURnon = (TextView) findViewById(R.id.interURnon);


        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the `returnMonth` field and `CommonConstants.year` from the last parsed
                // date rather than reading `date` again.
                getGSTR1NilInvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });


        //Listeners for selecting month and year
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.dateMaxConvert(Gstr1NilRatedActivity.this, date);
            }
        });


        // Every change to `date`'s text, from the picker or from `onResume`, runs
        // `afterTextChanged` and so starts a new request.
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Expects "<month name> <year>", split on a single space into the name and the
                // year.
                String datetxt = String.valueOf(editable);
                String[] parts = new String[2];
                if (!datetxt.equalsIgnoreCase("")) {
                    parts = datetxt.split(" ");
                }
                // The position of the matching name gives the month: a match at index 2 sets month
                // 3. With no match, the previous month is kept.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(parts[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                CommonConstants.year = Integer.valueOf(parts[1]);

                returnMonth = String.valueOf(CommonConstants.month);
                // Pads single-digit months: month 3 becomes "03", while 11 stays "11".
                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);

                // Shows the chosen period beside the company details.
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);


                getGSTR1NilInvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));


            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);


        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            // Rebuilds the same "<month name> <year>" text the watcher parses; month 3 picks
            // `months_all[2]`. Setting it fires the watcher, which loads data.
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));

        }
    }

    //call api here for getting NIL

    private void getGSTR1NilInvSummaryList(String gstinNo, String companyId, String returnMonth, String returnYear) {
        // Logs an analytics event for each attempt, before the connectivity check.
        AppController.getInstance().trackEvent("Get GSTR1 NIL API", getResources().getString(R.string.API), TAG);

        gstinNo = Helper.encodeURL(gstinNo);
        companyId = Helper.encodeURL(companyId);
        returnMonth = Helper.encodeURL(returnMonth);
        returnYear = Helper.encodeURL(returnYear);

        // `sellerGstin` and `sellerID` come from the selected company in `CommonConstants`; only
        // month and year come from the arguments.
        String url = Uri.parse(CommonConstants.GETGSTR1NILDETAIL).buildUpon()
                .appendQueryParameter("sellerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("sellerID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("financialMonth", returnMonth)
                .appendQueryParameter("financialYear", returnYear)
                .build().toString();

        Helper.log(TAG, url);


        // A new dialog is created on every call. It cannot be cancelled, so it stays up until a
        // callback or the offline branch dismisses it.
        getGSTR1NilProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGSTR1NilProgressDialog.setCancelable(false);
        getGSTR1NilProgressDialog.show();

        // Hides both result views, so a stale grid or error is never shown during a reload.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);


        // Without a connection, no request is built and the `else` branch reports the problem at
        // once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A body without a "nill" array throws here and falls into the catch,
                        // leaving the grid hidden.
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("nill");
                        // All twelve cells are reset to ₹0 before the rows are filled, so types
                        // absent from the array show ₹0.
                        interRnrs.setText("₹0");
                        interRexp.setText("₹0");
                        interRnon.setText("₹0");
                        interURnrs.setText("₹0");
                        interURexp.setText("₹0");
                        interURnon.setText("₹0");
                        intraRnrs.setText("₹0");
                        intraRexp.setText("₹0");
                        intraRnon.setText("₹0");
                        intraURnrs.setText("₹0");
                        intraURexp.setText("₹0");
                        intraURnon.setText("₹0");
                        // Rows are applied in order. A repeated `supplyType` overwrites the
                        // earlier row's cells, and unknown types are ignored.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String supplyType = jsonObject.getString("supplyType");
                            // Amounts arrive as strings; a non-numeric value throws
                            // `NumberFormatException`, which shows the server error instead of the
                            // grid.
                            double nillRated = Double.parseDouble(jsonObject.getString("nillRated"));
                            double exempted = Double.parseDouble(jsonObject.getString("exempted"));
                            double nonGst = Double.parseDouble(jsonObject.getString("nonGst"));
                            // INTRB2B fills the `interR` cells, INTRB2C the `interUR` cells,
                            // INTRAB2B the `intraR` cells and INTRAB2C the `intraUR` cells.
                            if (supplyType.equalsIgnoreCase("INTRB2B")) {
                                interRnrs.setText("₹" + Helper.formatAmount(nillRated));
                                interRexp.setText("₹" + Helper.formatAmount(exempted));
                                interRnon.setText("₹" + Helper.formatAmount(nonGst));
                            } else if (supplyType.equalsIgnoreCase("INTRB2C")) {
                                interURnrs.setText("₹" + Helper.formatAmount(nillRated));
                                interURexp.setText("₹" + Helper.formatAmount(exempted));
                                interURnon.setText("₹" + Helper.formatAmount(nonGst));
                            } else if (supplyType.equalsIgnoreCase("INTRAB2B")) {
                                intraRnrs.setText("₹" + Helper.formatAmount(nillRated));
                                intraRexp.setText("₹" + Helper.formatAmount(exempted));
                                intraRnon.setText("₹" + Helper.formatAmount(nonGst));
                            } else if (supplyType.equalsIgnoreCase("INTRAB2C")) {
                                intraURnrs.setText("₹" + Helper.formatAmount(nillRated));
                                intraURexp.setText("₹" + Helper.formatAmount(exempted));
                                intraURnon.setText("₹" + Helper.formatAmount(nonGst));
                            }
                        }
                        // Reached only when every row parsed, so a failure never shows partly
                        // filled cells.
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Any parse failure is reported, and the error layout shows the
                        // server-error message.
                        Helper.sendCrashReportDetails(Gstr1NilRatedActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR1NILDETAIL + " :" + e);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        e.printStackTrace();
                    } finally {
                        // The `finally` block dismisses the dialog on both the success and the
                        // parse-failure path.
                        if (getGSTR1NilProgressDialog.isShowing()) {
                            getGSTR1NilProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // The dialog is dismissed first, so it comes down even if building the
                        // message fails.
                        if (getGSTR1NilProgressDialog.isShowing()) {
                            getGSTR1NilProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Each Volley error class maps to its own message. A subclass not listed
                        // leaves `list`'s previous text, although the layout is still shown.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Also shows a popup keyed by the HTTP status code of the failed
                            // response.
                            Helper.errorCodePopup(Gstr1NilRatedActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A parse error shows the same network-error text as a `NetworkError`.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }

                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception ex) {
                        Helper.sendCrashReportDetails(Gstr1NilRatedActivity.this, ex.getMessage(), ex.getStackTrace());
                        AppController.getInstance().trackException(ex);
                        Helper.log(TAG, ex.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {

                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Volley delivers both callbacks on the main thread, so they can touch the views
            // directly.
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // Offline path: dismisses the dialog it just showed and shows the no-internet message.
            if (getGSTR1NilProgressDialog.isShowing()) {
                getGSTR1NilProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

}
