/*
 * Shows and exports the health report of one company's GSTIN for one financial period. onCreate
 * fixes the period and picks the company in one of three ways: from extras, from a state-level
 * user, or through the subsidiary and state spinners, whose selections chain
 * getCompanyByTypeandParent into getHealthReport. getHealthReport parses one reply into
 * efilingList, gstr1vs3bList and gstr2avs3bList, which feed the three sections' adapters. The menu
 * export later reads those same lists, flattening them into '~'/'#' strings in the "SETID"
 * preferences before it starts DownloadPdfHealthReport. The PDF therefore holds the figures last
 * loaded, not the result of a new request.
 */
package in.teldarix.invoiceefilling.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter;
import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter2;
import in.teldarix.invoiceefilling.Adapter.EfilingStatusGraphAdapter;
import in.teldarix.invoiceefilling.Adapter.GraphDataAdapter;
import in.teldarix.invoiceefilling.BackgroundTask.DownloadPdfHealthReport;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.GraphDataDashboard;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Health report of one GSTIN for a financial period: the monthly GSTR1 / GSTR3B e-filing status
 * and the GSTR1 vs GSTR3B and GSTR2A vs GSTR3B reconciliations, all from one GSTRHEALTHREPORT
 * reply. The menu exports the same figures as a PDF through DownloadPdfHealthReport.
 * <p>
 * Optional extras (the health report list passes them for the company tapped): "companyID",
 * "gstin", "financialPeriod". Without them the session's company is reported, or, for a
 * group-level user, the company picked in the subsidiary and state spinners; the period is then
 * the latest one of CommonConstants.financialYearArrayList.
 */
public class GstinHealthReportDetailsActivity extends AppCompatActivity {
    private static final String TAG = GstinHealthReportDetailsActivity.class.getSimpleName();

    /**
     * rr_NoConnection is shown instead of the report on errors, when there is no connection, or
     * when there is no data. list is its message text, and btnRetry reruns getHealthReport.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.scroll_view)
    StickyScrollView scroll_view;
    /**
     * full_view holds the report body. It is hidden while a request runs and shown only when at
     * least one section has rows.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_period)
    TextView financial_period;
    @BindView(R.id.ll_efiling)
    LinearLayout ll_efiling;
    @BindView(R.id.ll_gstr1vs3b)
    LinearLayout ll_gstr1vs3b;
    @BindView(R.id.ll_gstr2vs3b)
    LinearLayout ll_gstr2vs3b;
    @BindView(R.id.rv_efiling_status)
    RecyclerView rv_efiling_status;
    @BindView(R.id.rv_gstr1_vs_3b)
    RecyclerView rv_gstr1_vs_3b;
    @BindView(R.id.rv_gstr2a_vs_3b)
    RecyclerView rv_gstr2a_vs_3b;
    /**
     * recon_1vs3b and recon_2vs3b show cumulativeDifference for the two reconciliation tables, or
     * "" when a table has no rows.
     */
    @BindView(R.id.recon_1vs3b)
    TextView recon_1vs3b;
    @BindView(R.id.recon_2vs3b)
    TextView recon_2vs3b;
    /**
     * ll_companies holds the subsidiary and state spinners. It is hidden whenever the company is
     * already fixed.
     */
    @BindView(R.id.ll_companies)
    LinearLayout ll_companies;
    @BindView(R.id.spin_head_subsidiary)
    Spinner spin_head_subsidiary;
    @BindView(R.id.spin_head_state)
    Spinner spin_head_state;
    @BindView(R.id.simpleSpinner)
    Spinner simpleSpinner;

    /**
     * Column headings for the two reconciliation tables, in the order of the PDF's columns.
     */
    private final String[] gstr1vs3bHeaders = {"GSTR-1 TAX", "GSTR-3B TAX", "DIFFERENCE", "CUMULATIVE", "PERCENTAGE", "STATUS"};
    private final String[] gstr2avs3bHeaders = {"GSTR-2A TAX", "GSTR-3B TAX", "DIFFERENCE", "CUMULATIVE", "PERCENTAGE", "STATUS"};

    /**
     * A new dialog is created on each call; the callbacks of that call dismiss it through the
     * field.
     */
    private SpotsDialog getHealthReportProgressDialog, getCompaniesProgressDialog;
    /**
     * These three values go into the report query and, unchanged, into every exported record; they
     * stay "" until a source sets them.
     */
    private String companyIDSelected = "", gstinSelected = "", financialPeriodSelected = "";
    /**
     * heirarchyType "2" loads subsidiaries and "3" states under parentID, as in
     * MismatchGSTR2Activity.
     */
    private String heirarchyType = "", parentID = "";
    /**
     * Both lists start empty so the spinners have an adapter before any reply.
     * getCompanyByTypeandParent replaces them with the loaded companies.
     */
    private ArrayList<OrgComp> subsidiary = new ArrayList<>();
    private ArrayList<OrgComp> states = new ArrayList<>();

    /**
     * These lists hold the last report loaded. Because they start empty, the download menu shows
     * "No Data Available." until a report with rows arrives.
     */
    private ArrayList<MismatchReports> efilingList = new ArrayList<>();
    private ArrayList<GraphDataDashboard> gstr1vs3bList = new ArrayList<>();
    private ArrayList<GraphDataDashboard> gstr2avs3bList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstin_health_report_details);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // API 21 is Lollipop, where setStatusBarColor was added.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Health Report");
        ButterKnife.bind(this);

        // Each financial period once, in first-seen order; the latest is the default.
        final ArrayList<String> financialPeriods = new ArrayList<>();
        for (FinancialYear year : CommonConstants.financialYearArrayList) {
            if (!financialPeriods.contains(year.getFinancialPeriod())) {
                financialPeriods.add(year.getFinancialPeriod());
            }
        }
        // With no periods the selection stays "" and is sent that way. For ["2022-2023",
        // "2023-2024"] the default is "2023-2024".
        if (!financialPeriods.isEmpty()) {
            financialPeriodSelected = financialPeriods.get(financialPeriods.size() - 1);
        }

        boolean companyGiven = false;
        Bundle extras = getIntent().getExtras();
        // The gstin extra passes through Helper.nullcheckString. A financialPeriod extra replaces
        // the default period only under the same isValidEmpty test used for companyID.
        if (extras != null && !Helper.isValidEmpty(extras.getString("companyID"))) {
            companyGiven = true;
            companyIDSelected = extras.getString("companyID");
            gstinSelected = Helper.nullcheckString(extras.getString("gstin"));
            if (!Helper.isValidEmpty(extras.getString("financialPeriod"))) {
                financialPeriodSelected = extras.getString("financialPeriod");
            }
        }

        // Nested scrolling is turned off on the three lists, so they move with the page instead of
        // scrolling on their own.
        rv_efiling_status.setLayoutManager(new LinearLayoutManager(this));
        rv_efiling_status.setNestedScrollingEnabled(false);
        rv_gstr1_vs_3b.setLayoutManager(new LinearLayoutManager(this));
        rv_gstr1_vs_3b.setNestedScrollingEnabled(false);
        rv_gstr2a_vs_3b.setLayoutManager(new LinearLayoutManager(this));
        rv_gstr2a_vs_3b.setNestedScrollingEnabled(false);

        CustomSpinnerAdapter2 customSpinnerAdapter = new CustomSpinnerAdapter2(getApplicationContext(), financialPeriods, "Big");
        simpleSpinner.setAdapter(customSpinnerAdapter);
        // The initial selection is made before the listener is attached, so the guard inside the
        // listener decides whether the reported selection reloads.
        if (financialPeriods.contains(financialPeriodSelected)) {
            simpleSpinner.setSelection(financialPeriods.indexOf(financialPeriodSelected));
        }
        simpleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its first selection, which is the period already
                // loaded; only a different period reloads.
                if (!financialPeriods.get(position).equalsIgnoreCase(financialPeriodSelected)) {
                    financialPeriodSelected = financialPeriods.get(position);
                    getHealthReport();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Empty adapters are set first so each spinner has an adapter before the first company
        // list arrives.
        spin_head_subsidiary.setAdapter(new CustomSpinnerAdapter(this, subsidiary));
        spin_head_state.setAdapter(new CustomSpinnerAdapter(this, states));

        // A company passed in, or a user tied to one state, is reported at once. Otherwise the
        // user picks from the subsidiaries under the user's company ("2") or, for a subsidiary
        // user, from its states ("3"); picking a state loads the report.
        if (companyGiven) {
            ll_companies.setVisibility(View.GONE);
            getHealthReport();
        } else if (AppController.getInstance().getUserSubsidiaryId().equalsIgnoreCase("0") &&
                AppController.getInstance().getUserStateId().equalsIgnoreCase("0")) {
            heirarchyType = "2";
            parentID = AppController.getInstance().getUserCompanyId();
            getCompanyByTypeandParent();
        } else if (!AppController.getInstance().getUserStateId().equalsIgnoreCase("0")) {
            ll_companies.setVisibility(View.GONE);
            // A state-level user is reported under the user's own company id and GSTIN from
            // AppController, with no spinner step.
            companyIDSelected = AppController.getInstance().getUserCompanyId();
            gstinSelected = AppController.getInstance().getUserGSTIN();
            getHealthReport();
        } else {
            heirarchyType = "3";
            parentID = AppController.getInstance().getUserCompanyId();
            // Only the state spinner is used in this branch, since the subsidiary level is already
            // fixed.
            spin_head_subsidiary.setVisibility(View.GONE);
            getCompanyByTypeandParent();
        }

        // The listeners are attached after the first fetch is queued. Its reply comes on a later
        // main-thread turn, so the adapter it sets still triggers these listeners.
        spin_head_subsidiary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A subsidiary pick makes that company the parent and loads its states ("3"). The
                // new state adapter then reports its own selection, which loads the report.
                OrgComp item = (OrgComp) adapterView.getItemAtPosition(i);
                parentID = item.getId();
                heirarchyType = "3";
                getCompanyByTypeandParent();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spin_head_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                OrgComp item = (OrgComp) adapterView.getItemAtPosition(i);
                companyIDSelected = item.getId();
                // getGSTIN0 holds the "GSTNINNO" value parsed in getCompanyByTypeandParent.
                gstinSelected = item.getGSTIN0();
                getHealthReport();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request with the same company, GSTIN and period.
                getHealthReport();
            }
        });
    }

    /**
     * Loads the companies under parentID at level heirarchyType into the subsidiary ("2") or state
     * ("3") spinner. Setting the adapter makes the spinner report a selection, which chains the
     * next step.
     */
    private void getCompanyByTypeandParent() {
        // The query has the form heirarchyType=2&parentID=<company id> on the
        // COMPANYBYTYPEANDPARENT base.
        String url = Uri.parse(CommonConstants.COMPANYBYTYPEANDPARENT).buildUpon()
                .appendQueryParameter("heirarchyType", heirarchyType)
                .appendQueryParameter("parentID", parentID)
                .build().toString();
        Helper.log(TAG, url);
        // The dialog is shown before the connectivity check, so the no-connection branch has to
        // dismiss it too.
        getCompaniesProgressDialog = new SpotsDialog(this, R.style.Custom);
        getCompaniesProgressDialog.setCancelable(false);
        getCompaniesProgressDialog.show();
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without "companyList", or a row missing any of the four keys,
                        // throws. The spinner then keeps its previous list.
                        JSONArray companyList = jsonObject.getJSONArray("companyList");
                        ArrayList<OrgComp> companies = new ArrayList<>();
                        for (int i = 0; i < companyList.length(); i++) {
                            JSONObject object = companyList.getJSONObject(i);

                            OrgComp item = new OrgComp();
                            item.setId(object.getString("companyID"));
                            item.setName(object.getString("companyName"));
                            item.setState(object.getString("ServiceState"));
                            item.setGSTIN0(Helper.nullcheckString(object.getString("GSTNINNO")));
                            companies.add(item);
                        }
                        // heirarchyType is read when the reply arrives; a subsidiary pick sets it
                        // to "3" just before its request is queued.
                        if (heirarchyType.equalsIgnoreCase("2")) {
                            subsidiary = companies;
                            spin_head_subsidiary.setAdapter(new CustomSpinnerAdapter(GstinHealthReportDetailsActivity.this, subsidiary));
                        } else {
                            states = companies;
                            spin_head_state.setAdapter(new CustomSpinnerAdapter(GstinHealthReportDetailsActivity.this, states));
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GstinHealthReportDetailsActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.COMPANYBYTYPEANDPARENT + " :" + e);
                        e.printStackTrace();
                    } finally {
                        if (getCompaniesProgressDialog.isShowing()) {
                            getCompaniesProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getCompaniesProgressDialog.isShowing()) {
                            getCompaniesProgressDialog.dismiss();
                        }
                        // Failures here only show a toast; the report panel is left as it was.
                        if (error instanceof NetworkError) {
                            Toast.makeText(GstinHealthReportDetailsActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(GstinHealthReportDetailsActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                            Helper.errorCodePopup(GstinHealthReportDetailsActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(GstinHealthReportDetailsActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(GstinHealthReportDetailsActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(GstinHealthReportDetailsActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG).show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GstinHealthReportDetailsActivity.this, e.getMessage(), e.getStackTrace());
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
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getCompaniesProgressDialog.isShowing()) {
                getCompaniesProgressDialog.dismiss();
            }
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the report of the selected company, GSTIN and financial period and fills the three
     * sections. A section without rows is hidden, as the PDF leaves it out.
     */
    private void getHealthReport() {
        // The header is set before the request, so it shows the requested GSTIN and period even
        // when loading fails.
        gstin.setText(gstinSelected);
        financial_period.setText(financialPeriodSelected);
        String url = Uri.parse(CommonConstants.GSTRHEALTHREPORT).buildUpon()
                .appendQueryParameter("companyID", companyIDSelected)
                .appendQueryParameter("gstin", gstinSelected)
                .appendQueryParameter("financialYear", financialPeriodSelected)
                .build().toString();
        Helper.log(TAG, url);
        getHealthReportProgressDialog = new SpotsDialog(this, R.style.Custom);
        getHealthReportProgressDialog.setCancelable(false);
        getHealthReportProgressDialog.show();
        // Retry is made visible again here because the no-data case below hides it.
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jObj = new JSONObject(response);

                        // E-filing rows have the shape of the e-filing month report and are kept
                        // in the same MismatchReports slots (see EfilingStatusGraphAdapter).
                        efilingList = new ArrayList<>();
                        JSONArray efiling = jObj.getJSONArray("efiling");
                        for (int i = 0; i < efiling.length(); i++) {
                            JSONObject row = efiling.getJSONObject(i);
                            MismatchReports mismatchReports = new MismatchReports();
                            mismatchReports.setCustomerName(row.getString("subsiDiaryName"));
                            // GSTR1's status, colour, due date and filing date go into the gs_
                            // slots, and GSTR3B's into the matching ab_ slots. getEfilingData
                            // reads them back with the same mapping.
                            mismatchReports.setGs_ivNo(row.getString("GSTR1"));
                            mismatchReports.setGs_pos(row.getString("gstr1color"));
                            mismatchReports.setGs_ivDate(row.getString("gstr1duedate"));
                            mismatchReports.setGs_financialPeriod(row.getString("gstr1filingdate"));
                            mismatchReports.setAb_ivNo(row.getString("GSTR3B"));
                            mismatchReports.setAb_pos(row.getString("gstr3bcolor"));
                            mismatchReports.setAb_ivDate(row.getString("gstr3bduedate"));
                            mismatchReports.setAb_financialPeriod(row.getString("gstr3bfilingdate"));
                            efilingList.add(mismatchReports);
                        }
                        // A missing array, a missing key or a non-numeric DIFF_TAX throws here.
                        // The catch below then shows the network error text, and full_view stays
                        // hidden.
                        gstr1vs3bList = parseReconciliation(jObj.getJSONArray("gstr1vs3b"), "GSTR1_Tax");
                        gstr2avs3bList = parseReconciliation(jObj.getJSONArray("gstr2avs3b"), "GSTR2A_Tax");

                        // Each section's visibility follows its own list, so a report with only
                        // e-filing rows shows just that section.
                        ll_efiling.setVisibility(efilingList.isEmpty() ? View.GONE : View.VISIBLE);
                        rv_efiling_status.setAdapter(new EfilingStatusGraphAdapter(GstinHealthReportDetailsActivity.this, efilingList));

                        ll_gstr1vs3b.setVisibility(gstr1vs3bList.isEmpty() ? View.GONE : View.VISIBLE);
                        rv_gstr1_vs_3b.setAdapter(new GraphDataAdapter(GstinHealthReportDetailsActivity.this, gstr1vs3bList, gstr1vs3bHeaders, "Overclaim Monthly 1vs3"));
                        recon_1vs3b.setText(cumulativeDifference(gstr1vs3bList));

                        ll_gstr2vs3b.setVisibility(gstr2avs3bList.isEmpty() ? View.GONE : View.VISIBLE);
                        rv_gstr2a_vs_3b.setAdapter(new GraphDataAdapter(GstinHealthReportDetailsActivity.this, gstr2avs3bList, gstr2avs3bHeaders, "Overclaim Monthly 2vs3"));
                        recon_2vs3b.setText(cumulativeDifference(gstr2avs3bList));

                        // Retry is hidden only in this no-data case; every error path keeps it
                        // visible.
                        if (efilingList.isEmpty() && gstr1vs3bList.isEmpty() && gstr2avs3bList.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No Data Available.");
                        } else {
                            full_view.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GstinHealthReportDetailsActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GSTRHEALTHREPORT + " :" + e);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // A reply that cannot be parsed is shown with the network error text.
                        list.setText(getResources().getString(R.string.networkError));
                        e.printStackTrace();
                    } finally {
                        if (getHealthReportProgressDialog.isShowing()) {
                            getHealthReportProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getHealthReportProgressDialog.isShowing()) {
                            getHealthReportProgressDialog.dismiss();
                        }
                        // The error panel opens for every failure. An unlisted error type keeps
                        // the previous message text in list.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // errorCodePopup gets the HTTP status code from the failed reply.
                            Helper.errorCodePopup(GstinHealthReportDetailsActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GstinHealthReportDetailsActivity.this, e.getMessage(), e.getStackTrace());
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
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getHealthReportProgressDialog.isShowing()) {
                getHealthReportProgressDialog.dismiss();
            }
            // Without a connection no request is made, and the previously parsed lists stay as
            // they were for the export.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Monthly reconciliation rows, in the shape of the GSTR2A vs GSTR3B dashboard's table plus a
     * percentage and a status. taxKey names the first return's tax (GSTR1_Tax or GSTR2A_Tax),
     * kept in the GSTR1 field.
     */
    private ArrayList<GraphDataDashboard> parseReconciliation(JSONArray rows, String taxKey) throws Exception {
        // Every row needs all seven keys; one missing key fails the whole report, not just that
        // row.
        ArrayList<GraphDataDashboard> tempList = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            GraphDataDashboard graphDataDashboard = new GraphDataDashboard();
            graphDataDashboard.setName(row.getString("subsidiaryName"));
            graphDataDashboard.setGSTR1(row.getString(taxKey));
            graphDataDashboard.setGSTR3B(row.getString("GSTR3B_Tax"));
            // DIFF_TAX is the only numeric field, for example "-1250.5" becomes -1250.5. The other
            // fields are kept as the reply's strings.
            graphDataDashboard.setDiff(Double.parseDouble(row.getString("DIFF_TAX")));
            graphDataDashboard.setCumulative(row.getString("cs_Tax"));
            graphDataDashboard.setPercent(row.getString("percentage"));
            graphDataDashboard.setStatus(row.getString("status"));
            tempList.add(graphDataDashboard);
        }
        return tempList;
    }

    /**
     * The last month's cumulative difference, which is the difference for the whole period.
     */
    private String cumulativeDifference(ArrayList<GraphDataDashboard> rows) {
        if (rows.isEmpty()) {
            return "";
        }
        // Only the last row is read, so the rows must come in month order. If the last cs_Tax is
        // "3500", the text is "Cumulative difference: ₹" followed by Helper.formatAmount(3500.0).
        double cumulative = Double.parseDouble(Helper.nullcheckDouble(rows.get(rows.size() - 1).getCumulative()));
        return "Cumulative difference: ₹" + Helper.formatAmount(cumulative);
    }

    /**
     * Hands the shown figures to DownloadPdfHealthReport the way the export services take their
     * input: in the "SETID" preferences, committed before the service starts, with no extras.
     */
    private void exportPdf() {
        SharedPreferences exporter = getSharedPreferences("SETID", MODE_PRIVATE);
        // setId counts exports: a fresh install reads 0 and stores 1, and the next export stores
        // 2.
        int setId = exporter.getInt("setId", 0);
        SharedPreferences.Editor editor = exporter.edit();
        editor.putInt("setId", setId + 1);
        editor.putString("gstin", gstinSelected);
        editor.putString("financialYear", financialPeriodSelected);
        editor.putString("efiling", getEfilingData(efilingList));
        editor.putString("1vs3b", getReconciliationData(gstr1vs3bList));
        editor.putString("2avs3b", getReconciliationData(gstr2avs3bList));
        // commit() writes synchronously, unlike apply(), so the service cannot start before the
        // values are stored.
        editor.commit();
        Toast.makeText(this, "Exporting has started ... Please see progress in notification bar.", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, DownloadPdfHealthReport.class);
        startService(intent);
    }

    /**
     * Records end in '#' and fields are joined by '~', in the 13 positions the service reads
     * (user GSTIN, GSTIN, period, key, month, then status, filing date, due date and colour for
     * GSTR1 and for GSTR3B). The key position is not used by the PDF and is left empty.
     */
    private String getEfilingData(ArrayList<MismatchReports> rows) {
        String data = "";
        for (int i = 0; i < rows.size(); i++) {
            // With GSTIN G, period P and a row for April, a record reads G~G~P~~April~<GSTR1
            // status>~<filing date>~<due date>~<colour>~ followed by the four GSTR3B fields and
            // '#'. An empty list gives "".
            data += gstinSelected + "~"
                    + gstinSelected + "~"
                    + financialPeriodSelected + "~"
                    + "" + "~"
                    + rows.get(i).getCustomerName() + "~"
                    + rows.get(i).getGs_ivNo() + "~"
                    + rows.get(i).getGs_financialPeriod() + "~"
                    + rows.get(i).getGs_ivDate() + "~"
                    + rows.get(i).getGs_pos() + "~"
                    + rows.get(i).getAb_ivNo() + "~"
                    + rows.get(i).getAb_financialPeriod() + "~"
                    + rows.get(i).getAb_ivDate() + "~"
                    + rows.get(i).getAb_pos() + "#";
        }
        return data;
    }

    /**
     * The 11 positions the service reads for a reconciliation row: GSTIN, (unread), period, id,
     * month, first tax, GSTR3B tax, difference, percentage, status, cumulative.
     */
    private String getReconciliationData(ArrayList<GraphDataDashboard> rows) {
        String data = "";
        for (int i = 0; i < rows.size(); i++) {
            // getDiff() is a double, so the difference is written in Java's double form, such as
            // "-1250.5" or "0.0".
            data += gstinSelected + "~"
                    + gstinSelected + "~"
                    + financialPeriodSelected + "~"
                    + "" + "~"
                    + rows.get(i).getName() + "~"
                    + rows.get(i).getGSTR1() + "~"
                    + rows.get(i).getGSTR3B() + "~"
                    + rows.get(i).getDiff() + "~"
                    + rows.get(i).getPercent() + "~"
                    + rows.get(i).getStatus() + "~"
                    + rows.get(i).getCumulative() + "#";
        }
        return data;
    }

    /**
     * True when the PDF may be written now. Otherwise the permission is requested and the export
     * continues in onRequestPermissionsResult.
     */
    private boolean isStoragePermissionGranted() {
        // Runtime permissions start at API 23; on earlier versions the manifest grant is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Request code 1 is the only one this screen uses, and the result handler does not
                // look at it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled dialog, ends the export without a message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            exportPdf();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.download_pdf, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.download_pdf:
                // This is the same all-empty test that shows "No Data Available." in the report
                // panel, so nothing is exported before a report with rows has loaded.
                if (efilingList.isEmpty() && gstr1vs3bList.isEmpty() && gstr2avs3bList.isEmpty()) {
                    Toast.makeText(this, "No Data Available.", Toast.LENGTH_LONG).show();
                } else if (isStoragePermissionGranted()) {
                    exportPdf();
                }
                break;
            case android.R.id.home:
                // The Up arrow closes the report and returns to whichever screen opened it.
                finish();
                break;
        }
        return false;
    }
}
