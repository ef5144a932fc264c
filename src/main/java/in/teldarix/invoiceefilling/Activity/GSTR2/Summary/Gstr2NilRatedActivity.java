/*
 * Shows the GSTR2 nil-rated, exempted, non-GST and composition supply totals for one return
 * period, split into inter-state and intra-state rows. onResume writes the period from
 * CommonConstants into the date field. That text change fires the watcher set up in onCreate,
 * which parses the month and year, stores them back in CommonConstants and calls
 * getGSTR2NilInvSummaryList. That method issues a Volley GET and fills the eight amount views from
 * the "nill" array in the reply. The retry button repeats the request with the last parsed month,
 * and every path out of a request dismisses the blocking progress dialog and shows either the data
 * panel or the message panel.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Summary;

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

public class Gstr2NilRatedActivity extends AppCompatActivity {
    private final String TAG = Gstr2NilRatedActivity.class.getSimpleName();
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    private TextView date;
    /**
     * Compared against CommonConstants.month and CommonConstants.year in onResume to decide
     * whether the date field must be rewritten.
     */
    private int oldmonth, oldyear;

    private LinearLayout full_view;
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private TextView list;
    /**
     * Held as a field so the response, error and offline paths can each dismiss the same dialog
     * that the request start showed.
     */
    private AlertDialog getGSTR2NilProgressDialog;
    private ImageView navbutton;
    private Toolbar mToolbar;
    private TextView actionbarTitle;

    private Helper gstr2NilHelper;
    /**
     * Two-digit month string set by the date watcher, for example "04". The retry button reuses it
     * so a retry asks for the same period.
     */
    private String returnMonth = "";


    /**
     * One view per column of the two result rows. They are filled from the response, or set to
     * zero when a supply type is absent.
     */
    private TextView interNil, interExp, internonGst, interComp, intraNill, intraExp, intranonGst, intraComp;


    /**
     * Only month and year come from the arguments. Company id and buyer GSTIN in the query are
     * read from CommonConstants.selectedCompanyId and selectedCompanyGSTIN at call time.
     */
    private void getGSTR2NilInvSummaryList(String id, String creator_id, String return_month, String return_year) {
        AppController.getInstance().trackEvent("Get GSTR2 NIL API", getResources().getString(R.string.API), TAG);
        Helper.encodeURL(id);
        Helper.encodeURL(creator_id);
        return_month = Helper.encodeURL(return_month);
        return_year= Helper.encodeURL(return_year);

        // Query parameters are appended in the order companyId, buyerGstin, financialMonth,
        // financialYear.
        Uri.Builder builder = Uri.parse(CommonConstants.GETGSTR2NILDETAIL).buildUpon();
        builder.appendQueryParameter("companyId", CommonConstants.selectedCompanyId);
        builder.appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN);
        builder.appendQueryParameter("financialMonth", return_month);
        builder.appendQueryParameter("financialYear", return_year);
        String url = builder.build().toString();
        Helper.log(TAG, url);
        // A new non-cancelable dialog is made per call and blocks the screen until one of the
        // three completion paths below dismisses it.
        getGSTR2NilProgressDialog = new SpotsDialog(Gstr2NilRatedActivity.this, R.style.Custom);
        getGSTR2NilProgressDialog.setCancelable(false);
        getGSTR2NilProgressDialog.show();
        // Both panels stay hidden while loading. full_view appears only after a full parse, and
        // rr_NoConnection on a Volley error, a parse failure, or when offline.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        // HomeScreen.homeConnDetector is a static that must already be set up before this screen
        // loads data.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest postReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {

                                JSONObject jo = new JSONObject(response);
                                // A missing "nill" key or an unparsable body goes to the catch
                                // below. There the no-connection panel is shown with a message.
                                JSONArray nill = jo.getJSONArray("nill");
                                boolean hasInter = false, hasIntra = false;


                                // Entries are matched on supplyType without regard to case, so
                                // "INTER" also fills the inter row. A later entry of the same type
                                // overwrites an earlier one, and any other supplyType value is
                                // ignored.
                                for (int i = 0; i < nill.length(); i++) {
                                    JSONObject jObj = nill.getJSONObject(i);
                                    String supplyType = jObj.getString("supplyType");
                                    // The amounts are read with getString and parsed as doubles. A
                                    // value that is not numeric throws NumberFormatException into
                                    // the catch below, leaving full_view hidden even if some rows
                                    // were already written.
                                    double nillRate = Double.parseDouble(jObj.getString("nillRated"));
                                    double exand = Double.parseDouble(jObj.getString("exempted"));
                                    double nonGst = Double.parseDouble(jObj.getString("nonGst"));
                                    double compSuply = Double.parseDouble(jObj.getString("compositionSupply"));
                                    if(supplyType.equalsIgnoreCase("inter")) {
                                        hasInter = true;
                                        interNil.setText("\u20b9" + Helper.formatAmount(nillRate));
                                        interExp.setText("\u20b9" + Helper.formatAmount(exand));
                                        internonGst.setText("\u20b9" + Helper.formatAmount(nonGst));
                                        interComp.setText("\u20b9" + Helper.formatAmount(compSuply));
                                    }else if(supplyType.equalsIgnoreCase("intra")) {
                                        hasIntra = true;
                                        intraNill.setText("\u20b9" + Helper.formatAmount(nillRate));
                                        intraExp.setText("\u20b9" + Helper.formatAmount(exand));
                                        intranonGst.setText("\u20b9" + Helper.formatAmount(nonGst));
                                        intraComp.setText("\u20b9" + Helper.formatAmount(compSuply));
                                    }
                                }

                                // Zeros are written for each supply type missing from the
                                // response, so no row keeps the previous period's figures.
                                if(!hasInter){
                                    interNil.setText("₹0");
                                    interExp.setText("₹0");
                                    internonGst.setText("₹0");
                                    interComp.setText("₹0");
                                }
                                if(!hasIntra){
                                    intraNill.setText("₹0");
                                    intraExp.setText("₹0");
                                    intranonGst.setText("₹0");
                                    intraComp.setText("₹0");
                                }


                                // Reached only when every entry parsed, so a half-filled table is
                                // never made visible.
                                full_view.setVisibility(View.VISIBLE);


                            } catch (Exception e) {
                                // Any parse or lookup failure is reported and turned into the
                                // message panel with the server-error text instead of propagating
                                // out of the callback.
                                Helper.sendCrashReportDetails(Gstr2NilRatedActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR2NILDETAIL + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // Runs on success and on failure, so the dialog never outlives a
                                // response.
                                if (getGSTR2NilProgressDialog.isShowing()) {
                                    getGSTR2NilProgressDialog.dismiss();
                                }
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Wrapped so that a failure while building the message, such as reading the
                    // status code, is reported rather than thrown out of the Volley callback.
                    try {
                        if (getGSTR2NilProgressDialog.isShowing()) {
                            getGSTR2NilProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // Subclasses of NetworkError, such as Volley's NoConnectionError, take
                        // this first branch. An error of none of the listed types leaves the
                        // message text as it was.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            Helper.errorCodePopup(Gstr2NilRatedActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }

                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception exception) {
                        Helper.sendCrashReportDetails(Gstr2NilRatedActivity.this, exception.getMessage(), exception.getStackTrace());
                        AppController.getInstance().trackException(exception);

                        Helper.log(TAG, exception.getMessage());
                    }

                }
            }) {
                // Headers come from AppController.addHeaders each time Volley asks for them.
                @Override
                public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };
            AppController.getInstance().addToRequestQueue(postReq);
        } else {
            if (getGSTR2NilProgressDialog.isShowing()) {
                getGSTR2NilProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);

        setContentView(R.layout.activity_gstr2_nil_rated);

        Window window = getWindow();
        // Clearing the translucent status flag and enabling system bar backgrounds are both needed
        // for setStatusBarColor to take effect on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        gstr2NilHelper = new Helper(this);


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

        // Fills the four @BindView fields through Gstr2NilRatedActivity_ViewBinding, which is why
        // the setText calls on company, gstin, financial_year and type must come after it.
        ButterKnife.bind(this);

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Left blank until the date watcher writes the period name.
        type.setText("");

        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        list = (TextView) findViewById(R.id.list);
        rr_NoConnection.setVisibility(View.GONE);
        full_view = (LinearLayout) findViewById(R.id.full_view);

        interComp = (TextView) findViewById(R.id.interComp);
        interExp = (TextView) findViewById(R.id.interExp);
        interNil = (TextView) findViewById(R.id.interNil);
        internonGst = (TextView) findViewById(R.id.internonGst);
        intraComp = (TextView) findViewById(R.id.intraComp);
        intraExp = (TextView) findViewById(R.id.intraExp);
        intraNill= (TextView) findViewById(R.id.intraNill);
        intranonGst = (TextView) findViewById(R.id.intranonGst);


        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the last request, using returnMonth from the watcher and the year
                // currently held in CommonConstants.
                getGSTR2NilInvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));

            }
        });


        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any text this call writes into date fires the watcher below and so starts a
                // fresh load.
                Helper.dateMaxConvert(Gstr2NilRatedActivity.this, date);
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
                // Expects text of the form "<month name> <year>". For example, if months_all[3]
                // equals the first word, month becomes 4. Then "2018" gives year 2018 and
                // returnMonth becomes "04".
                String result = String.valueOf(editable);
                String[] monthAndYear = new String[2];
                if (!result.equalsIgnoreCase("")) {
                    monthAndYear = result.split(" ");
                }
                // If no entry matches, CommonConstants.month keeps its previous value, and the
                // request goes out for that month with the newly parsed year.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(monthAndYear[0])) {

                        CommonConstants.month = i;
                        // Converts the zero-based array index to a calendar month number, the
                        // inverse of the month - 1 lookup in onResume.
                        CommonConstants.month++; // since list was starting from zero

                        break;
                    }
                }
                // The second word must be a decimal integer. Otherwise Integer.valueOf throws
                // NumberFormatException.
                CommonConstants.year = Integer.valueOf(monthAndYear[1]);

                returnMonth = String.valueOf(CommonConstants.month);
                // Pads single-digit months, so 4 becomes "04" while 11 stays "11".
                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }

                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);

                getGSTR2NilInvSummaryList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf((CommonConstants.year)));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // Setting the text fires the date watcher, which reloads the data. A period changed
        // elsewhere in CommonConstants is therefore fetched when the user returns here. month must
        // lie between 1 and months_all.length for the lookup below.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {

            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }


}
