/*
 * Shows a chosen period's inward-supply amounts, split into inter-state and intra-state values for
 * the GST and NONGST sub-types, which it loads from the server with a Volley GET request. The
 * period lives in the shared static fields CommonConstants.month and CommonConstants.year.
 * onResume writes it into the date view as "<month name> <year>", and the text watcher on that
 * view parses the text back into those fields and then calls getGSTR3B5Details. While a request
 * runs, both the result panel and the error panel are hidden. Afterwards the results appear on
 * success, or the error panel appears with a message on failure; Retry reissues the request for
 * the stored period.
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

public class GSTR3B5Activity extends AppCompatActivity {
    /**
     * Used as the log tag and as the screen and event name sent to AppController analytics.
     */
    private final String TAG = GSTR3B5Activity.class.getSimpleName();
    /**
     * Header views filled by ButterKnife; they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    private ImageView calender, navbutton;
    private TextView date;
    /**
     * Compared with the shared period in onResume to decide whether the date text must be
     * rewritten.
     */
    private int oldmonth, oldyear;
    private Helper gstr3B5Helper;
    private TextView actionbarTitle;
    /**
     * Two-digit month sent as returnMonth; a single digit gets a leading zero, so 7 becomes "07".
     */
    private String returnMonth = "";
    private LinearLayout full_view;
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private TextView list;
    /**
     * Amount views; each is filled only when a response row with the matching subType arrives.
     */
    private TextView interGST, intraGST, interNonGST, intraNonGST;
    /**
     * A new dialog is made for each request; it is kept in a field so the response, error and
     * offline paths can all dismiss it.
     */
    private SpotsDialog get3B5ProgressDialog;


    /**
     * Loads the figures for RetPer (two-digit month) and RetYr (year). The companyID and gstin
     * query values are read from CommonConstants.selectedCompanyId and selectedCompanyGSTIN.
     */
    private void getGSTR3B5Details(String companyId, String gstIN, String RetPer, String RetYr) {
        AppController.getInstance().trackEvent("GET GSTR3B5 Detail API", getResources().getString(R.string.API), TAG);

        companyId= Helper.encodeURL(companyId);
        gstIN= Helper.encodeURL(gstIN);
        RetPer= Helper.encodeURL(RetPer);
        RetYr= Helper.encodeURL(RetYr);

        // appendQueryParameter percent-encodes each value, giving for example
        // ...?companyID=..&gstin=..&returnMonth=03&returnYear=...
        Uri builtUri = Uri.parse(CommonConstants.GETGSTR3B5DETAIL).buildUpon()
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("returnMonth", RetPer)
                .appendQueryParameter("returnYear", RetYr)
                .build();
        String url = builtUri.toString();

        Helper.log(TAG, url);

        get3B5ProgressDialog = new SpotsDialog(this, R.style.Custom);

        // Not cancelable, so the user waits for the outcome; each branch below dismisses it.
        get3B5ProgressDialog.setCancelable(false);
        get3B5ProgressDialog.show();

        // Both panels are hidden while loading, and exactly one path below shows one of them
        // again.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // When offline, no request is queued and the error panel shows the no-internet message
        // straight away.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest jsonArrayRequest = new StringRequest(
                    Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    JSONArray jsonArray = null;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing "gstr3bInwardSuppliesDetails" array, or a row missing inter,
                        // intra or subType, throws JSONException and falls into the catch below.
                        jsonArray = jsonObject.getJSONArray("gstr3bInwardSuppliesDetails");
                        for (int i6 = 0; i6 < jsonArray.length(); i6++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i6);

                            String inter = jsonObject1.getString("inter");
                            String intra = jsonObject1.getString("intra");
                            String subType = jsonObject1.getString("subType");
                            // Only "GST" and "NONGST" rows update views; other subTypes are
                            // ignored, and a repeated subType overwrites the earlier values. Views
                            // are not cleared first, so a subType absent from this response keeps
                            // the text from the last load.
                            switch (subType) {
                                case "GST":
                                    // Amounts are parsed as doubles, formatted by
                                    // Helper.formatAmount and prefixed with the rupee sign; a
                                    // non-numeric value throws NumberFormatException, which is
                                    // caught below.
                                    interGST.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(inter)));
                                    intraGST.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(intra)));
                                    break;
                                case "NONGST":
                                    interNonGST.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(inter)));
                                    intraNonGST.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(intra)));
                                    break;
                            }
                        }
                        // Reached only after every row is applied; any exception skips it and
                        // leaves the result panel hidden.
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Any parse failure is reported and tracked, then the error panel shows
                        // the server-error message.
                        Helper.sendCrashReportDetails(GSTR3B5Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR1SUMMARY + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on both success and failure, so the dialog is never left showing
                        // after a response.
                        if (get3B5ProgressDialog.isShowing())
                            get3B5ProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (get3B5ProgressDialog.isShowing())
                            get3B5ProgressDialog.dismiss();

                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // Maps the Volley error subclass to a message. Any other error type leaves
                        // the previous message text in place, although the panel is still shown.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR3B5Activity.this, e.getMessage(), e.getStackTrace());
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

            // Queued on the shared request queue; the method returns at once and the listeners
            // above run later.
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);

        } else {
            if (get3B5ProgressDialog.isShowing())
                get3B5ProgressDialog.dismiss();

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView so it applies to the whole screen.
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr3_b5);

        gstr3B5Helper = new Helper(GSTR3B5Activity.this);

        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("GSTR 3B 5");

        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSTR3B5Activity.this.onBackPressed();
            }
        });

        // On API 19+ the translucent status bar is turned off; on API 21+ the bar is painted
        // colorPrimaryDark.
        Window window = this.getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        date = findViewById(R.id.date);

        // Must run after setContentView and before the header views are used, because it assigns
        // them.
        ButterKnife.bind(this);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // Left blank until a period is parsed; afterTextChanged fills it.
        type.setText("");

        // These views must be assigned here, because onResume's setText on date fires the watcher,
        // which loads data through getGSTR3B5Details and touches them.
        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        rr_NoConnection.setVisibility(View.GONE);
        full_view = findViewById(R.id.full_view);
        interGST = findViewById(R.id.interGST);
        intraGST = findViewById(R.id.intraGST);
        interNonGST = findViewById(R.id.interNonGST);
        intraNonGST = findViewById(R.id.intraNonGST);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the period already stored in CommonConstants rather than re-reading
                // the date text.
                returnMonth = String.valueOf(CommonConstants.month);

                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }
                getGSTR3B5Details(AppController.getInstance().getUserCompanyId(), AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date view itself is passed to the helper, so any text the helper writes
                // there triggers the watcher below.
                Helper.dateMaxConvert(GSTR3B5Activity.this, date);
            }
        });
        date.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Expects "<month name> <year>". The first word is matched case-insensitively against
            // months_all, so a match at index 2 sets month 3; the second word is read as the year
            // with Integer.valueOf.
            public void afterTextChanged(Editable s) {
                String baseDate = String.valueOf(s);
                String[] separated = new String[2];
                if (!(baseDate.equalsIgnoreCase(""))) {
                    separated = baseDate.split(" ");
                }
                // If no name matches, CommonConstants.month keeps its previous value.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(separated[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                // A non-numeric second word throws NumberFormatException here.
                CommonConstants.year = Integer.valueOf(separated[1]);
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);

                returnMonth = String.valueOf(CommonConstants.month);

                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }

                // The header shows the period name followed by the year.
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);
                // Each change to the date text triggers a fresh load for the new period.
                getGSTR3B5Details(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // The date is rewritten only when the shared period differs from oldmonth/oldyear. The
        // index is month - 1, so month must be 1 to 12. setText fires the watcher, which triggers
        // the load.
        if (!(oldmonth == CommonConstants.month
                && oldyear == CommonConstants.year)) {
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
