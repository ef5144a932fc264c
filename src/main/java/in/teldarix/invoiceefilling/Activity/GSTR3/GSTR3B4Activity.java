/*
 * Drives one report screen from the text of its date field. onResume writes "<month name> <year>"
 * into that field when CommonConstants.month or year differs from the period last shown. The
 * TextWatcher parses the text back into CommonConstants.month and year, pads the month to two
 * digits and calls getGSTR3B4Details, whose Volley callbacks fill ten tax rows and pick which
 * panel to show. CommonConstants.month and year are static and shared with other screens, while
 * oldmonth and oldyear hold the period this screen last parsed.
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

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the GSTR 3B table 4 (eligible ITC) for the month and year chosen in the date field: ITC
 * available, ITC reversed, net ITC and ineligible ITC, each split into IGST, CGST, SGST and cess.
 * A change to the date text drives every reload.
 */
public class GSTR3B4Activity extends AppCompatActivity {
    /**
     * Used as the log tag, the analytics screen name and the label of the tracked API event.
     */
    private final String TAG = GSTR3B4Activity.class.getSimpleName();
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    private ImageView navbutton;
    private TextView date;
    /**
     * The period last parsed from the date text; both start at 0, and onResume compares them with
     * CommonConstants to decide whether the date must be rewritten.
     */
    private int oldmonth, oldyear;
    private TextView actionbarTitle;
    /**
     * The month as sent to the server, padded to two digits where it has one: 3 becomes "03", 11
     * stays "11".
     */
    private String returnMonth = "";
    private LinearLayout full_view;
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private TextView list;
    /**
     * Replaced by a new dialog on each load; the field lets the success, error and offline paths
     * dismiss the one showing.
     */
    private SpotsDialog get3B4ProgressDialog;

    /**
     * "type subType" of each table-4 row as the server sends it, in the order of ITC_ROWS: ITC
     * available (import of goods, import of services, reverse charge, ISD, all other), ITC
     * reversed (rules 42 and 43, others), net ITC, ineligible ITC (section 17(5), others).
     */
    private static final String[] ITC_TYPES = {"itc_avl IMPG", "itc_avl IMPS", "itc_avl ISRC", "itc_avl ISD", "itc_avl OTH",
            "itc_rev RUL", "itc_rev OTH", "itc_net", "itc_inelg RUL", "itc_inelg OTH"};
    /**
     * Index-aligned with ITC_TYPES: ITC_TYPES[i] fills the included row ITC_ROWS[i], so both
     * arrays must keep the same length and order. Each row holds its own igst, cgst, sgst and cess
     * TextViews.
     */
    private static final int[] ITC_ROWS = {R.id.itcImpg, R.id.itcImps, R.id.itcIsrc, R.id.itcIsd, R.id.itcOth,
            R.id.revRul, R.id.revOth, R.id.itcNet, R.id.inelgRul, R.id.inelgOth};

    /**
     * Loads the ITC rows for one return period; returnMonth is a two-digit month such as "03".
     * Both panels stay hidden until the outcome picks one: full_view on success, rr_NoConnection
     * on a request error, a parse failure or when offline.
     */
    private void getGSTR3B4Details(String returnMonth, String returnYear) {
        AppController.getInstance().trackEvent("GET GSTR3B4 Detail API", getResources().getString(R.string.API), TAG);

        // companyID and gstin come from the company selected in CommonConstants; month and year go
        // through Helper.encodeURL before being appended as query parameters.
        String url = Uri.parse(CommonConstants.GETGSTR3B4DETAIL).buildUpon()
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("returnMonth", Helper.encodeURL(returnMonth))
                .appendQueryParameter("returnYear", Helper.encodeURL(returnYear))
                .build().toString();

        Helper.log(TAG, url);

        // Not cancelable, so the user cannot dismiss it; the success, parse-failure, request-error
        // and offline paths below each dismiss it themselves.
        get3B4ProgressDialog = new SpotsDialog(this, R.style.Custom);
        get3B4ProgressDialog.setCancelable(false);
        get3B4ProgressDialog.show();

        // Hiding both panels first keeps an earlier period's table or error off screen while this
        // load runs.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // When the detector reports no connection, no request is queued and the else branch shows
        // the offline message at once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A response without this array throws here and lands in the catch with
                        // the server error text.
                        JSONArray jsonArray = jsonObject.getJSONArray("gstr3bItcDetails");
                        // Every row starts at zero for this period, so a row the server does not
                        // send shows zero rather than the previous month's amounts.
                        for (int rowId : ITC_ROWS) {
                            setTaxRow(rowId, 0, 0, 0, 0);
                        }
                        // "type subType" picks the row (see ITC_TYPES); other pairs are skipped.
                        // A missing or non-numeric amount throws, and full_view stays hidden.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itcObj = jsonArray.getJSONObject(i);
                            // E.g. type "itc_avl" with subType "ISD" gives "itc_avl ISD", index 3,
                            // row itcIsd. Type "itc_net" with an empty subType gives "itc_net ",
                            // which trim reduces to "itc_net". A missing subType key throws rather
                            // than matching.
                            String rowType = (itcObj.getString("type") + " " + itcObj.getString("subType")).trim();
                            int row = Arrays.asList(ITC_TYPES).indexOf(rowType);
                            if (row >= 0) {
                                // If two items map to the same row, the later one overwrites the
                                // earlier amounts.
                                setTaxRow(ITC_ROWS[row],
                                        Double.parseDouble(itcObj.getString("iamt")),
                                        Double.parseDouble(itcObj.getString("camt")),
                                        Double.parseDouble(itcObj.getString("samt")),
                                        Double.parseDouble(itcObj.getString("csamt")));
                            }
                        }
                        // Reached only when every item has parsed. After an exception the rows may
                        // be half written, but they stay hidden.
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // Parse failures are reported to the crash reporter and analytics and
                        // logged before the error panel shows.
                        Helper.sendCrashReportDetails(GSTR3B4Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR3B4DETAIL + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // The finally dismisses the dialog on both the success and the
                        // parse-failure path.
                        if (get3B4ProgressDialog.isShowing())
                            get3B4ProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (get3B4ProgressDialog.isShowing())
                            get3B4ProgressDialog.dismiss();

                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // Maps the Volley error kind to a message. ParseError gets the network
                        // error text, and any other subclass leaves list with its previous text.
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
                        Helper.sendCrashReportDetails(GSTR3B4Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Volley asks for headers when it sends the request; they come from
                // AppController.addHeaders on each call.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            // The request completes later; until a listener fires, the dialog stays up and both
            // panels stay hidden.
            AppController.getInstance().addToRequestQueue(stringRequest);

        } else {
            if (get3B4ProgressDialog.isShowing())
                get3B4ProgressDialog.dismiss();

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Writes the four amounts into one included gstr3b_tax_row.
     */
    private void setTaxRow(int rowId, double igst, double cgst, double sgst, double cess) {
        // rowId names an included row layout. The inner ids repeat in every row, so the lookups
        // are scoped to row rather than to the whole screen. Each amount gets the rupee sign
        // U+20B9 in front of Helper.formatAmount's text.
        View row = findViewById(rowId);
        ((TextView) row.findViewById(R.id.igst)).setText("\u20B9" + Helper.formatAmount(igst));
        ((TextView) row.findViewById(R.id.cgst)).setText("\u20B9" + Helper.formatAmount(cgst));
        ((TextView) row.findViewById(R.id.sgst)).setText("\u20B9" + Helper.formatAmount(sgst));
        ((TextView) row.findViewById(R.id.cess)).setText("\u20B9" + Helper.formatAmount(cess));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr3_b4);

        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("GSTR 3B 4");

        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSTR3B4Activity.this.onBackPressed();
            }
        });

        Window window = this.getWindow();
        // Below API 19 the flags are left as they are. From 21 the window draws the status bar
        // itself in colorPrimaryDark, and setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        date = findViewById(R.id.date);

        // Fills the four @BindView fields; they are null until this line, so the setText calls
        // below must come after it.
        ButterKnife.bind(this);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);

        // Blank until the watcher has parsed a period.
        type.setText("");

        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        rr_NoConnection.setVisibility(View.GONE);
        full_view = findViewById(R.id.full_view);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the period last stored in CommonConstants, padded the same way as in the
                // watcher.
                returnMonth = String.valueOf(CommonConstants.month);

                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }
                getGSTR3B4Details(returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(GSTR3B4Activity.this, date);
            }
        });
        date.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Expects "<name> <year>" as written by onResume and the month picker.
            public void afterTextChanged(Editable s) {
                String baseDate = String.valueOf(s);
                String[] separated = new String[2];
                // An empty text leaves separated as two nulls instead of splitting.
                if (!(baseDate.equalsIgnoreCase(""))) {
                    separated = baseDate.split(" ");
                }
                // Case-insensitive match of the first word. i + 1 makes the month 1-based, so
                // months_all[0] gives 1. If no name matches, CommonConstants.month keeps its
                // earlier value.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(separated[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                // The second word must be the year as digits.
                CommonConstants.year = Integer.valueOf(separated[1]);
                // Recording the period here stops onResume from rewriting the same text and
                // loading it twice.
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);

                returnMonth = String.valueOf(CommonConstants.month);

                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }

                // The header shows the period's name followed by the year.
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);
                getGSTR3B4Details(returnMonth, String.valueOf(CommonConstants.year));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // The first load happens here: writing the date fires the TextWatcher. Until a month has
        // been picked (CommonConstants.month 0) nothing is written and nothing loads.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            // months_all is 0-based, hence month - 1. The text takes the "<name> <year>" shape
            // that the watcher splits on one space.
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
