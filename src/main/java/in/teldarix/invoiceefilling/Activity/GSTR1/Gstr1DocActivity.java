/*
 * Loads and shows the documents-issued summary of GSTR 1 for the selected GSTIN and one return
 * period. The date TextView drives every load. onResume writes it when the shared CommonConstants
 * month or year differs from the period this screen last loaded. Its TextWatcher parses the text
 * back into CommonConstants.month and year and calls getGSTR1DocList, which fetches that period
 * with Volley. The response handler rebuilds the rows, sums the three counts and swaps in a new
 * adapter. Failures and an empty result both reuse the rr_NoConnection panel, with a message in
 * list.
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
import in.teldarix.invoiceefilling.Adapter.GSTR1DocDetailAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR1Doc;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the documents issued during one return period of GSTR 1: one row per document series
 * (from, to, total, cancelled, net issued) and the totals over all series. Opened from the
 * summary's document tile; like the other GSTR 1 detail screens, each change of the date text
 * loads that period.
 */
public class Gstr1DocActivity extends AppCompatActivity {

    /**
     * Used as the log tag, the tracked screen name and the label of the tracked API event.
     */
    private final String TAG = Gstr1DocActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private TextView actionbarTitle;
    private ImageView navbutton;
    private TextView date, list;
    /**
     * Period code from Helper.getMonth, set by the date watcher and reused by Retry; it stays
     * empty until the first date change.
     */
    private String returnMonth = "";
    /**
     * These four are assigned by ButterKnife in onCreate, so they are package-private and null
     * before bind.
     */
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    private RelativeLayout rr_NoConnection;
    private LinearLayout full_view;
    private Button btnRetry;
    /**
     * Show the sums over all rows of the latest response, not of the visible rows only.
     */
    private TextView total_doc, total_doc_cancelled, total_doc_issues;
    /**
     * Replaced on each load; the callbacks dismiss whichever dialog the field holds when they run.
     */
    private AlertDialog getGSTR1DocProgressDialog;
    private RecyclerView rvGSTR1Doc;
    /**
     * Replaced, not cleared, on every response, then handed to a new adapter.
     */
    private ArrayList<GSTR1Doc> docList = new ArrayList<>();
    /**
     * Both start at 0, so the first onResume always finds a difference, since the shared month
     * must be at least 1 to index months_all.
     */
    private int oldmonth, oldyear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr1_doc);

        Window window = this.getWindow();
        // On KitKat and later the translucent status flag is cleared, and on Lollipop and later
        // the status bar is painted in colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("Documents Issued");
        // The custom nav icon in the toolbar acts as the back button.
        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // date is not an annotated field, so it is looked up by hand.
        date = (TextView) findViewById(R.id.date);
        // Must run before the setText calls below, which use the bound fields and would otherwise
        // be null.
        ButterKnife.bind(this);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Left blank until the date watcher fills in the period name and year.
        type.setText("");

        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        // Hidden until a load fails or returns no rows.
        rr_NoConnection.setVisibility(View.GONE);
        full_view = (LinearLayout) findViewById(R.id.full_view);

        total_doc = (TextView) findViewById(R.id.total_doc);
        total_doc_cancelled = (TextView) findViewById(R.id.total_doc_cancelled);
        total_doc_issues = (TextView) findViewById(R.id.total_doc_issues);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the period last parsed from the date text, with the shared year.
                getGSTR1DocList(returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        rvGSTR1Doc = (RecyclerView) findViewById(R.id.rvGSTR1Doc);
        rvGSTR1Doc.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView's own size does not depend on how many rows the adapter holds.
        rvGSTR1Doc.setHasFixedSize(true);

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the date view to Helper.dateMaxConvert; the watcher below reacts to
                // whatever text ends up in it.
                Helper.dateMaxConvert(Gstr1DocActivity.this, date);
            }
        });
        // Apart from Retry, this watcher is the only place that starts a load.
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is "<month name> <year>", for example "APR 2018".
                String[] parts = String.valueOf(s).split(" ");
                // Finds the month name case-insensitively, and index i becomes month i + 1. If no
                // name matches, CommonConstants.month keeps its previous value.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(parts[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                // The text needs a second space-separated token that parses as an integer;
                // otherwise the exception leaves the watcher before any load.
                CommonConstants.year = Integer.valueOf(parts[1]);
                returnMonth = Helper.getMonth(CommonConstants.month);
                // Recording the loaded period here lets the next onResume skip setText unless
                // another screen has changed CommonConstants.
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;
                // For example, the header shows the return-period name followed by a space and the
                // year.
                type.setText(Helper.getReturnPeriodName(returnMonth) + " " + CommonConstants.year);
                getGSTR1DocList(returnMonth, String.valueOf(CommonConstants.year));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // The first resume, or a period changed on another screen, writes the date text, and the
        // watcher loads it.
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            // With month 4 and year 2018, this writes months_all[3] followed by " 2018". The
            // watcher splits that back, finds index 3 and sets month 4 again.
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }

    /**
     * Requests one period's document summary behind a blocking dialog. Every outcome ends with
     * either full_view shown or the rr_NoConnection panel shown with a message.
     */
    private void getGSTR1DocList(String month, String year) {
        AppController.getInstance().trackEvent("Get GSTR1 Document API", getResources().getString(R.string.API), TAG);

        // Uri.Builder encodes each query value, so the GSTIN and the period are sent as separate
        // parameters.
        String url = Uri.parse(CommonConstants.GETGSTR1DOCDETAIL).buildUpon()
                .appendQueryParameter("sellerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", month)
                .appendQueryParameter("financialYear", year)
                .build().toString();
        Helper.log(TAG, url);

        // Not cancelable, so the user waits; each branch below dismisses it.
        getGSTR1DocProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGSTR1DocProgressDialog.setCancelable(false);
        getGSTR1DocProgressDialog.show();
        // Both are hidden while loading, so no result from an earlier period stays on screen.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Without a connection, no request is queued; the panel shows the noInternet message with
        // Retry.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // The response must be an object with a "data" array. Anything
                                // else throws and is shown as a server error.
                                JSONArray data = new JSONObject(response).getJSONArray("data");
                                docList = new ArrayList<>();
                                // Example: rows with 10, 2, 8 and 5, 0, 5 give totals of 15
                                // documents, 2 cancelled and 13 net issued.
                                int totalDoc = 0, totalCancelled = 0, totalNetIssue = 0;
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jo = data.getJSONObject(i);
                                    // The three counts are passed to Integer.parseInt below, so
                                    // each must end up as an integer string. A non-numeric value
                                    // throws into the catch.
                                    String totalNo = Helper.nullcheckInt(jo.getString("totalNo"));
                                    String cancel = Helper.nullcheckInt(jo.getString("cancel"));
                                    String netIssue = Helper.nullcheckInt(jo.getString("netIssue"));
                                    totalDoc += Integer.parseInt(totalNo);
                                    totalCancelled += Integer.parseInt(cancel);
                                    totalNetIssue += Integer.parseInt(netIssue);
                                    // The id is kept unchanged, while from and to pass through
                                    // Helper.nullcheckString.
                                    docList.add(new GSTR1Doc(jo.getString("id"), Helper.nullcheckString(jo.getString("from")),
                                            Helper.nullcheckString(jo.getString("to")), totalNo, cancel, netIssue));
                                }
                                total_doc.setText(String.valueOf(totalDoc));
                                total_doc_cancelled.setText(String.valueOf(totalCancelled));
                                total_doc_issues.setText(String.valueOf(totalNetIssue));

                                // A new adapter for each response, rather than a notify on the old
                                // one.
                                rvGSTR1Doc.setAdapter(new GSTR1DocDetailAdapter(Gstr1DocActivity.this, docList));
                                // An empty data array is not an error. The panel shows a fixed
                                // message with Retry hidden, and full_view stays hidden.
                                if (docList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No documents issued in this period.");
                                } else {
                                    // Restores Retry, which an earlier empty result may have
                                    // hidden.
                                    btnRetry.setVisibility(View.VISIBLE);
                                    full_view.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(Gstr1DocActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR1DOCDETAIL + " :" + e);
                                e.printStackTrace();
                                // Any failure while parsing or binding ends in the serverError
                                // message with Retry, after being reported and tracked.
                                full_view.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // Runs on every path of the success callback, including the
                                // exception path.
                                if (getGSTR1DocProgressDialog.isShowing()) {
                                    getGSTR1DocProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getGSTR1DocProgressDialog.isShowing()) {
                            getGSTR1DocProgressDialog.dismiss();
                        }
                        // Every Volley failure shows the panel with Retry; only the message
                        // depends on the error class.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A ServerError carries the HTTP response, and its status code goes to
                            // Helper.errorCodePopup.
                            Helper.errorCodePopup(Gstr1DocActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            // A ParseError is shown with the same networkError text.
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        // Other VolleyError types leave the panel text as it was.
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(Gstr1DocActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Each request gets its headers from AppController.addHeaders when Volley asks
                    // for them.
                    return AppController.addHeaders();
                }
            };
            // Goes on the app-wide queue; Volley delivers both callbacks on the main thread, where
            // they touch the views.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            if (getGSTR1DocProgressDialog.isShowing()) {
                getGSTR1DocProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
