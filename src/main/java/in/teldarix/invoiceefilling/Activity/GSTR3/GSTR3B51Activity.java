/*
 * Shows interest and late-fee tax amounts, fetched from a server, for one return period kept in
 * CommonConstants. onCreate binds the header and result views and installs the listeners. onResume
 * writes the stored period into the date view, whose TextWatcher parses it back into
 * CommonConstants.month and year, pads the month and calls getGSTR3B51Details. That method builds
 * a GET URL, queues a Volley request, and then fills either the result rows or the no-connection
 * panel. The date view's click handler and the retry button also lead back to that method, so each
 * period change reloads the data.
 */
package in.teldarix.invoiceefilling.Activity.GSTR3;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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

public class GSTR3B51Activity extends AppCompatActivity {
    private final String TAG = GSTR3B51Activity.class.getSimpleName();

    private ImageView calender;
    private TextView actionbarTitle;
    private ImageView navbutton;
    private TextView date;

    private RelativeLayout rr_NoConnection;
    private TextView list;
    private SpotsDialog get3B51ProgressDialog;
    private Helper gstr3B51Helper;
    private Button btnRetry;

    /**
     * Holds the result rows and is made visible only after a response parses fully.
     */
    private LinearLayout full_view;

    private int oldmonth, oldyear;

    private TextView intIntTax, intCenTax, intStateTax, intCess, feeCenTax, feeStateTax;

    @BindView(R.id.company)
    TextView company;

    @BindView(R.id.gstin)
    TextView gstin;

    @BindView(R.id.financial_year)
    TextView financial_year;

    @BindView(R.id.type)
    TextView type;

    /**
     * Month sent as returnMonth, always two digits: 3 becomes "03". The retry handler and the date
     * watcher rewrite it before each request.
     */
    private String returnMonth = "";

    /**
     * get gstr3b51Details data from server
     */
    private void getGSTR3B51Details(final String companyId, String userGSTIN, String returnMonth, String returnYear) {
        // Fetches the interest and late-fee rows for one period and shows them. While the request
        // runs, a blocking dialog is shown.
        AppController.getInstance().trackEvent("GET GSTR3B51 Detail API", getResources().getString(R.string.API), TAG);

        Helper.encodeURL(companyId);
        Helper.encodeURL(userGSTIN);
        String gRETURNMONTH = Helper.encodeURL(returnMonth);
        String gRETURNYEAR = Helper.encodeURL(returnYear);

        // The query takes the company ID and GSTIN from the CommonConstants selection, and the
        // encoded month and year from the arguments.
        String GET_DETAILS_URL = Uri.parse(CommonConstants.GETGSTR3B51DETAIL).buildUpon()
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("returnMonth", gRETURNMONTH)
                .appendQueryParameter("returnYear", gRETURNYEAR)
                .build()
                .toString();

        Helper.log(TAG,GET_DETAILS_URL);

        // A new non-cancelable dialog is created on each call. The success handler, the error
        // handler and the no-connection branch each dismiss it.
        get3B51ProgressDialog = new SpotsDialog(this, R.style.Custom);
        get3B51ProgressDialog.setCancelable(false);
        get3B51ProgressDialog.show();

        // Both panels are hidden first, so an earlier result or error message does not stay on
        // screen while loading.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest gstrStringRequest = new StringRequest(Request.Method.GET, GET_DETAILS_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        //converting response to json object
                        JSONObject jo = new JSONObject(response);

                        // If the array is missing this throws, which lands in the catch and shows
                        // the server-error panel.
                        JSONArray jsonArray = jo.getJSONArray("gstr3bInterestLateFee");

                        // Each entry carries the amounts iamt, camt, samt and csamt as strings,
                        // plus a type naming its row. A getString or parseDouble failure jumps to
                        // the catch and leaves the rows already filled in place.
                        for(int i= 0; i < jsonArray.length(); i++){
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String amrI = obj.getString("iamt");
                            String amountCE = obj.getString("camt");
                            String amountSTE = obj.getString("samt");
                            String amountCS = obj.getString("csamt");
                            String type = obj.getString("type");

                            // intr_details fills all four interest cells. ltfee_details fills only
                            // the central and state fee cells, so its iamt and csamt go unshown.
                            // Any other type is skipped, and a row absent from the response keeps
                            // its earlier text.
                            switch(type){
                                case "intr_details":
                                    intIntTax.setText("\u20b9"+Helper.formatAmount(Double.parseDouble(amrI)));
                                    intCenTax.setText("\u20b9"+Helper.formatAmount(Double.parseDouble(amountCE)));
                                    intStateTax.setText("\u20b9"+Helper.formatAmount(Double.parseDouble(amountSTE)));
                                    intCess.setText("\u20b9"+Helper.formatAmount(Double.parseDouble(amountCS)));
                                    break;
                                case "ltfee_details":
                                    feeCenTax.setText("\u20b9"+Helper.formatAmount(Double.parseDouble(amountCE)));
                                    feeStateTax.setText("\u20b9"+Helper.formatAmount(Double.parseDouble(amountSTE)));
                                    break;
                            }
                        }

                        // Reached only when every entry parsed without an exception.
                        full_view.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR3B51Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR1SUMMARY + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // finally runs after both the success path and the catch, so the dialog
                        // closes either way.
                        if (get3B51ProgressDialog.isShowing()) {
                            get3B51ProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (get3B51ProgressDialog.isShowing()) {
                            get3B51ProgressDialog.dismiss();
                        }

                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // Maps the Volley error class to a message. Only ServerError also opens
                        // the status-code popup, using the HTTP status from its networkResponse.
                        // Any other error class shows the panel with its previous text.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            Helper.errorCodePopup(GSTR3B51Activity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR3B51Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Volley asks for headers when sending, so each request carries the ones
                // AppController builds.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(gstrStringRequest);
        } else {
            // With no connectivity, no request is queued. The dialog shown above closes at once
            // and the no-internet message appears.
            if (get3B51ProgressDialog.isShowing()) {
                get3B51ProgressDialog.dismiss();
            }

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);

        // The layout must be set before the findViewById calls and ButterKnife.bind below.
        setContentView(R.layout.activity_gstr3_b51);

        gstr3B51Helper = new Helper(this);

        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("GSTR 3B 5.1");

        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        date = findViewById(R.id.date);

        Window window = getWindow();

        // Translucent status is cleared and system bar backgrounds are drawn so that
        // setStatusBarColor takes effect. The color call needs API 21.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Fills the four @BindView header fields, so it must come before the setText calls below.
        ButterKnife.bind(this);

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        type.setText("");

        //no-connection
        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        rr_NoConnection.setVisibility(View.GONE);

        full_view = findViewById(R.id.full_view);

        intIntTax = findViewById(R.id.intIntTax);
        intCenTax = findViewById(R.id.intCenTax);
        intStateTax = findViewById(R.id.intStateTax);
        intCess = findViewById(R.id.intCess);
        feeCenTax = findViewById(R.id.feeCenTax);
        feeStateTax = findViewById(R.id.feeStateTax);

        // Retry rebuilds the padded month from the stored period and requests it again. For
        // example, month 3 gives "03" while 11 stays "11".
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnMonth = String.valueOf(CommonConstants.month);

                if(returnMonth.length() == 1){
                    returnMonth = "0"+returnMonth;
                }

                getGSTR3B51Details(AppController.getInstance().getUserCompanyId(), AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(GSTR3B51Activity.this, date);
            }
        });

        // Every change to the date text, including the one onResume makes, parses the period and
        // starts a fetch.
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is read as a month name and a year separated by one space. On empty
                // text, s keeps two nulls, so no month matches and Integer.valueOf(null) throws
                // NumberFormatException.
                String d = String.valueOf(editable);

                String s[] = new String[2];

                if (!d.equalsIgnoreCase("")) {
                    s = d.split(" ");
                }

                // A case-insensitive match against months_all gives a 1-based month: a match at
                // index 2 sets month 3. With no match, the previous stored month stays.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(s[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }

                // month and year are static fields of CommonConstants, so the parsed period
                // outlives this screen.
                CommonConstants.year = Integer.valueOf(s[1]);

                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);

                returnMonth = String.valueOf(CommonConstants.month);

                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }

                // The type header shows the period label built from the month and year.
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month))+" "+CommonConstants.year);

                getGSTR3B51Details(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppController.getInstance().trackScreenView(TAG);

        // Writing the stored period into date fires the watcher from onCreate, which loads the
        // data. The month must be in 1..12 to index months_all.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
