/*
 * Runs the GSTR 3B overview as a chain driven by the date text. onResume rewrites the date when
 * CommonConstants.month or year has moved. The TextWatcher parses it back, pads the month and
 * calls getGSTR3BSummary. Its success rebuilds CommonConstants.returnGSTR3Blist, writes each
 * section row and only then calls getGSTR3B31Details, whose success fills the five 3.1 rows and
 * shows full_view. The section rows are inflated once in onCreate; once a summary has loaded,
 * child i of sections, GSTR3BTypes[i] and returnGSTR3Blist[i] describe the same section.
 */
package in.teldarix.invoiceefilling.Activity.GSTR3;

import android.content.Intent;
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
import in.teldarix.invoiceefilling.Constants.Returns;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GSTR 3B overview for the month and year chosen in the date field. One row per section of
 * CommonConstants.GSTR3BTypes shows the section's tax (GETGSTR3BDATASUMMARY, kept in
 * CommonConstants.returnGSTR3Blist); tapping the 3.2, 4, 5 or 5.1 row opens that section's screen.
 * Section 3.1 has no screen of its own, so its table (GETGSTR3B31DETAIL) is shown here below the
 * rows. A change to the date text drives every reload.
 */
public class GSTR3BActivity extends AppCompatActivity {
    /**
     * Used as the log tag, the analytics screen name and the label of tracked events.
     */
    private final String TAG = GSTR3BActivity.class.getSimpleName();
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
    private String returnMonth = "";
    private LinearLayout full_view;
    /**
     * Holds one inflated section row per GSTR3BTypes entry, added in onCreate; the summary writes
     * amounts into child i by position.
     */
    private LinearLayout sections;
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private TextView list;
    /**
     * One dialog per request of the chain. The 3.1 request shows its own dialog before the
     * summary's is dismissed in its finally, so a dialog stays on screen between the two requests.
     */
    private SpotsDialog getSummaryProgressDialog;
    private SpotsDialog get3B31ProgressDialog;

    /**
     * The 3.1 rows as the server's "type" names them, in the order of OUTWARD_ROWS and
     * OUTWARD_VALUES: (a) outward taxable supplies, (b) zero rated, (c) nil rated and exempted,
     * (d) inward supplies liable to reverse charge, (e) non-GST outward supplies.
     */
    private static final String[] OUTWARD_TYPES = {"osup_det", "osup_zero", "osup_nil_exmp", "isup_rev", "osup_nongst"};
    /**
     * Index-aligned with OUTWARD_TYPES: OUTWARD_ROWS[k] is the tax row and OUTWARD_VALUES[k] the
     * taxable-value text of the same 3.1 line. All three arrays must keep the same length and
     * order.
     */
    private static final int[] OUTWARD_ROWS = {R.id.osupDet, R.id.osupZero, R.id.osupNilExmp, R.id.isupRev, R.id.osupNongst};
    private static final int[] OUTWARD_VALUES = {R.id.osupDetValue, R.id.osupZeroValue, R.id.osupNilExmpValue, R.id.isupRevValue, R.id.osupNongstValue};

    /**
     * Loads the section totals for one return period (returnMonth two digits, e.g. "03"), then
     * the 3.1 table. full_view is shown only when both have arrived; any failure shows
     * rr_NoConnection.
     */
    private void getGSTR3BSummary(final String returnMonth, final String returnYear) {
        AppController.getInstance().trackEvent("GET GSTR3B Summary API", getResources().getString(R.string.API), TAG);

        // companyID and gstin come from the company selected in CommonConstants; month and year go
        // through Helper.encodeURL before being appended as query parameters.
        String url = Uri.parse(CommonConstants.GETGSTR3BDATASUMMARY).buildUpon()
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("returnMonth", Helper.encodeURL(returnMonth))
                .appendQueryParameter("returnYear", Helper.encodeURL(returnYear))
                .build().toString();

        Helper.log(TAG, url);

        // Not cancelable; the success, parse-failure, request-error and offline paths each dismiss
        // it.
        getSummaryProgressDialog = new SpotsDialog(this, R.style.Custom);
        getSummaryProgressDialog.setCancelable(false);
        getSummaryProgressDialog.show();

        // Hiding both panels first keeps an earlier period's data or error off screen while the
        // chain runs.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Only the summary checks the connection; the 3.1 request is sent only after a summary has
        // arrived, without a second check.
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
                        JSONArray jsonArray = jsonObject.getJSONArray("gstr3bSummary");

                        // One Returns per section, in GSTR3BTypes order: invType is the section
                        // number ("3.1" ... "5.1"), name its label, then total tax, IGST, CGST,
                        // SGST and cess. A section the server does not send gets zeros.
                        CommonConstants.returnGSTR3Blist.clear();
                        // The loop runs over the fixed section list, not over the response, so a
                        // parsed summary always yields GSTR3BTypes.length entries whatever the
                        // server sends.
                        for (int i = 0; i < CommonConstants.GSTR3BTypes.length; i++) {
                            // The key is the label's first space-separated word; an item matches
                            // only when its "section" equals that word exactly.
                            String section = CommonConstants.GSTR3BTypes[i].split(" ")[0];
                            double igst = 0, cgst = 0, sgst = 0, cess = 0;
                            // Each section scans the whole response; if the same section appears
                            // twice, the later item's amounts win.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject sectionObj = jsonArray.getJSONObject(j);
                                if (sectionObj.getString("section").equals(section)) {
                                    igst = Double.parseDouble(sectionObj.getString("iamt"));
                                    cgst = Double.parseDouble(sectionObj.getString("camt"));
                                    sgst = Double.parseDouble(sectionObj.getString("samt"));
                                    cess = Double.parseDouble(sectionObj.getString("csamt"));
                                }
                            }
                            // The total is the plain sum of the four heads: 100 + 50 + 50 + 0 is
                            // stored as "200.0". Every amount is kept as a String and parsed back
                            // when the rows are written.
                            CommonConstants.returnGSTR3Blist.add(new Returns(section, CommonConstants.GSTR3BTypes[i],
                                    String.valueOf(igst + cgst + sgst + cess), String.valueOf(igst),
                                    String.valueOf(cgst), String.valueOf(sgst), String.valueOf(cess)));
                        }

                        for (int i = 0; i < CommonConstants.returnGSTR3Blist.size(); i++) {
                            Returns returns = CommonConstants.returnGSTR3Blist.get(i);
                            // Relies on sections having a child at each index of the list, which
                            // onCreate provides by inflating one row per GSTR3BTypes entry.
                            View row = sections.getChildAt(i);
                            ((TextView) row.findViewById(R.id.sectionTax)).setText("\u20B9" + Helper.formatAmount(Double.parseDouble(returns.getTotalTaxvalue())));
                            // taxRow is the tax row inside this section row, so setTaxRow's
                            // lookups stay within the section.
                            setTaxRow(row.findViewById(R.id.taxRow),
                                    Double.parseDouble(returns.getTotalIntvalue()),
                                    Double.parseDouble(returns.getTotalCenvalue()),
                                    Double.parseDouble(returns.getTotalStatevalue()),
                                    Double.parseDouble(returns.getTotalCessvalue()));
                        }

                        // Chained inside the try: the 3.1 table is requested only after the
                        // summary has parsed and every section row is written, and full_view waits
                        // for it.
                        getGSTR3B31Details(returnMonth, returnYear);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR3BActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR3BDATASUMMARY + " :" + e);
                        e.printStackTrace();
                        // On this path the 3.1 request is never sent and full_view stays hidden.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // The finally dismisses the summary dialog on both the success and the
                        // parse-failure path.
                        if (getSummaryProgressDialog.isShowing())
                            getSummaryProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getSummaryProgressDialog.isShowing())
                            getSummaryProgressDialog.dismiss();
                        // The dialog is dismissed before showError reveals the no-connection
                        // panel.
                        showError(error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR3BActivity.this, e.getMessage(), e.getStackTrace());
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

            // The request completes later; until a listener fires, the dialog stays up and both
            // panels stay hidden.
            AppController.getInstance().addToRequestQueue(stringRequest);

        } else {
            if (getSummaryProgressDialog.isShowing())
                getSummaryProgressDialog.dismiss();

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Loads the 3.1 table (outward supplies and inward supplies liable to reverse charge) for the
     * same period and shows full_view once every row has parsed.
     */
    private void getGSTR3B31Details(String returnMonth, String returnYear) {
        // Called only from the summary's success path, with the period the summary used.
        AppController.getInstance().trackEvent("GET GSTR3B31 Detail API", getResources().getString(R.string.API), TAG);

        String url = Uri.parse(CommonConstants.GETGSTR3B31DETAIL).buildUpon()
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("returnMonth", Helper.encodeURL(returnMonth))
                .appendQueryParameter("returnYear", Helper.encodeURL(returnYear))
                .build().toString();

        Helper.log(TAG, url);

        // A second non-cancelable dialog, dismissed by this request's own listeners.
        get3B31ProgressDialog = new SpotsDialog(this, R.style.Custom);
        get3B31ProgressDialog.setCancelable(false);
        get3B31ProgressDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Helper.log(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("gstr3bOutwardSupplyDetails");
                    // Every row starts at zero for this period; "type" picks the row (see
                    // OUTWARD_TYPES) and other types are skipped. A missing or non-numeric amount
                    // throws, and full_view stays hidden.
                    for (int k = 0; k < OUTWARD_ROWS.length; k++) {
                        ((TextView) findViewById(OUTWARD_VALUES[k])).setText("\u20B9" + Helper.formatAmount(0));
                        setTaxRow(findViewById(OUTWARD_ROWS[k]), 0, 0, 0, 0);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject supplyObj = jsonArray.getJSONObject(i);
                        // Matched on type alone: "isup_rev" gives index 3 and fills isupRev and
                        // isupRevValue; a type outside OUTWARD_TYPES gives -1.
                        int k = Arrays.asList(OUTWARD_TYPES).indexOf(supplyObj.getString("type"));
                        if (k >= 0) {
                            ((TextView) findViewById(OUTWARD_VALUES[k])).setText("\u20B9" + Helper.formatAmount(Double.parseDouble(supplyObj.getString("txval"))));
                            // txval fills the value text above and the four tax heads fill the
                            // row; a later item with the same type overwrites both.
                            setTaxRow(findViewById(OUTWARD_ROWS[k]),
                                    Double.parseDouble(supplyObj.getString("iamt")),
                                    Double.parseDouble(supplyObj.getString("camt")),
                                    Double.parseDouble(supplyObj.getString("samt")),
                                    Double.parseDouble(supplyObj.getString("csamt")));
                        }
                    }
                    // The only place full_view is shown, so both the summary and this table must
                    // have parsed.
                    full_view.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(GSTR3BActivity.this, e.getMessage(), e.getStackTrace());
                    AppController.getInstance().trackException(e);
                    Helper.log(TAG, "Error " + CommonConstants.GETGSTR3B31DETAIL + " :" + e);
                    e.printStackTrace();
                    // The section rows written by the summary keep their amounts but stay hidden
                    // with full_view.
                    rr_NoConnection.setVisibility(View.VISIBLE);
                    list.setText(getResources().getString(R.string.serverError));
                } finally {
                    // The finally dismisses this request's dialog on both the success and the
                    // parse-failure path.
                    if (get3B31ProgressDialog.isShowing())
                        get3B31ProgressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (get3B31ProgressDialog.isShowing())
                        get3B31ProgressDialog.dismiss();
                    // Failures of the second request use the same panel and messages as the
                    // summary's.
                    showError(error);
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(GSTR3BActivity.this, e.getMessage(), e.getStackTrace());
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

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Shows the no-connection panel with the message for the error's kind. Any other VolleyError
     * subclass leaves the previous text in list.
     */
    private void showError(VolleyError error) {
        // Shown first, so the panel appears even when the error kind matches none of the branches.
        rr_NoConnection.setVisibility(View.VISIBLE);

        if (error instanceof NetworkError) {
            list.setText(getResources().getString(R.string.networkError));
        } else if (error instanceof ServerError) {
            list.setText(getResources().getString(R.string.serverError));
        } else if (error instanceof AuthFailureError) {
            list.setText(getResources().getString(R.string.authFailureError));
        } else if (error instanceof ParseError) {
            // A ParseError gets the network error text, not the server one.
            list.setText(getResources().getString(R.string.networkError));
        } else if (error instanceof TimeoutError) {
            list.setText(getResources().getString(R.string.timeoutError));
        }
        Helper.log(TAG, "Error: " + error);
    }

    /**
     * Writes the four amounts into one gstr3b_tax_row.
     */
    private void setTaxRow(View row, double igst, double cgst, double sgst, double cess) {
        ((TextView) row.findViewById(R.id.igst)).setText("\u20B9" + Helper.formatAmount(igst));
        ((TextView) row.findViewById(R.id.cgst)).setText("\u20B9" + Helper.formatAmount(cgst));
        ((TextView) row.findViewById(R.id.sgst)).setText("\u20B9" + Helper.formatAmount(sgst));
        ((TextView) row.findViewById(R.id.cess)).setText("\u20B9" + Helper.formatAmount(cess));
    }

    /**
     * Opens the screen of one section; the section screens read the period from
     * CommonConstants.month and year. 3.1 has no screen: its table is on this one.
     */
    private void openSection(String section) {
        Intent nextActivity;
        // section is the label's first word captured in onCreate; only these four values open a
        // screen.
        switch (section) {
            case "3.2":
                nextActivity = new Intent(this, GSTR3B32Activity.class);
                break;
            case "4":
                nextActivity = new Intent(this, GSTR3B4Activity.class);
                break;
            case "5":
                nextActivity = new Intent(this, GSTR3B5Activity.class);
                break;
            case "5.1":
                nextActivity = new Intent(this, GSTR3B51Activity.class);
                break;
            // Any other section, 3.1 among them, returns before any event is tracked.
            default:
                return;
        }
        // The event label carries the section, e.g. "GSTR3B 5.1 Button".
        AppController.getInstance().trackEvent("GSTR3B " + section + " Button", getResources().getString(R.string.BUTTON), TAG);
        startActivity(nextActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr3_b);

        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("GSTR 3B");

        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GSTR3BActivity.this.onBackPressed();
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
        // Must be found before the loop below adds the section rows to it.
        sections = findViewById(R.id.sections);

        // One row per section, in GSTR3BTypes order; the amounts arrive with the summary.
        for (int i = 0; i < CommonConstants.GSTR3BTypes.length; i++) {
            // The label's first word, held final so each row's listener keeps its own section.
            final String section = CommonConstants.GSTR3BTypes[i].split(" ")[0];
            // Inflated against sections for its layout params but not attached, then added
            // explicitly. Rows are built once per onCreate, so a reload only rewrites their
            // amounts.
            View row = getLayoutInflater().inflate(R.layout.adapter_gstr3b_section, sections, false);
            ((TextView) row.findViewById(R.id.sectionName)).setText(CommonConstants.GSTR3BTypes[i]);
            // Every row is clickable; openSection ignores sections that have no screen.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSection(section);
                }
            });
            sections.addView(row);
        }

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts the whole chain from the summary for the period in
                // CommonConstants.
                returnMonth = String.valueOf(CommonConstants.month);

                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }
                getGSTR3BSummary(returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(GSTR3BActivity.this, date);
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
                // The second word must be the year as digits; it is stored where the section
                // screens also read it.
                CommonConstants.year = Integer.valueOf(separated[1]);
                // Recording the period here stops onResume from rewriting the same text and
                // loading it twice.
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);

                returnMonth = String.valueOf(CommonConstants.month);

                // Pads a one-digit month: 3 becomes "03", while 11 stays "11".
                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }

                // The header shows the period's name followed by the year.
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);
                // Starts the chain; the 3.1 table follows only if this summary succeeds.
                getGSTR3BSummary(returnMonth, String.valueOf(CommonConstants.year));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // The first load happens here: writing the date fires the TextWatcher. Until a month has
        // been picked (CommonConstants.month 0) nothing is written and nothing loads. Coming back
        // from a section screen whose period was changed reloads this one for that period.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            // months_all is 0-based, hence month - 1. The text takes the "<name> <year>" shape
            // that the watcher splits on one space.
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
