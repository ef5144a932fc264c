/*
 * Shows the eight invoice sections behind one turnover month as fixed rows of labelled amounts,
 * each row opening that section's invoice list. onCreate binds the views, reads four extras and
 * builds sectionRows and sectionValues. Those two arrays are index-aligned with sections, and they
 * must be built after ButterKnife.bind so they hold views rather than nulls. Each row gets a click
 * listener, and then getGSTR9SummaryData runs, as does the retry button. That method queries
 * GETGSTR9TURNOVERSUMMARY, sets every section to zero, then overwrites the sections named in the
 * response through showSection.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9.SummaryLevel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

import in.teldarix.invoiceefilling.Activity.GSTR9.InvoiceLevel.GSTR9Turnover4AMonthlyInvoiceDetailActivity;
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
 * The invoice sections (b2cl, b2cla, cnur, dnur, cnura, dnura, b2cs, b2csa) behind one month of a
 * turnover row (extras tableNo, tableSubType, financialPeriodMonth, financialPeriodYear), from
 * GETGSTR9TURNOVERSUMMARY. Tapping a section opens its invoices.
 */
public class GSTR9Turnover4ASummaryActivity extends AppCompatActivity {

    /**
     * Log tag, also passed as the label for tracked events.
     */
    private final String TAG = GSTR9Turnover4ASummaryActivity.class.getSimpleName();

    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_gstin)
    TextView company_gstin;
    @BindView(R.id.company_state)
    TextView company_state;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    /**
     * Clickable container of the b2cl row. It and the other rl_GSTR_* rows get their listeners
     * through sectionRows in onCreate.
     */
    @BindView(R.id.rl_GSTR_b2cl)
    RelativeLayout rl_GSTR_b2cl;
    @BindView(R.id.b2cl_no_of_doc)
    TextView b2cl_no_of_doc;
    @BindView(R.id.b2cl_invoice_value)
    TextView b2cl_invoice_value;
    @BindView(R.id.b2cl_taxable_Value)
    TextView b2cl_taxable_Value;
    @BindView(R.id.b2cl_tax_value)
    TextView b2cl_tax_value;
    @BindView(R.id.b2cl_cgst_Value)
    TextView b2cl_cgst_Value;
    @BindView(R.id.b2cl_sgst_value)
    TextView b2cl_sgst_value;
    @BindView(R.id.b2cl_igst_Value)
    TextView b2cl_igst_Value;
    @BindView(R.id.b2cl_cess_value)
    TextView b2cl_cess_value;
    @BindView(R.id.rl_GSTR_b2cla)
    RelativeLayout rl_GSTR_b2cla;
    @BindView(R.id.b2cla_no_of_doc)
    TextView b2cla_no_of_doc;
    @BindView(R.id.b2cla_invoice_value)
    TextView b2cla_invoice_value;
    @BindView(R.id.b2cla_taxable_Value)
    TextView b2cla_taxable_Value;
    @BindView(R.id.b2cla_tax_value)
    TextView b2cla_tax_value;
    @BindView(R.id.b2cla_cgst_Value)
    TextView b2cla_cgst_Value;
    @BindView(R.id.b2cla_sgst_value)
    TextView b2cla_sgst_value;
    @BindView(R.id.b2cla_igst_Value)
    TextView b2cla_igst_Value;
    @BindView(R.id.b2cla_cess_value)
    TextView b2cla_cess_value;
    @BindView(R.id.rl_GSTR_cnur)
    RelativeLayout rl_GSTR_cnur;
    @BindView(R.id.cnur_no_of_doc)
    TextView cnur_no_of_doc;
    @BindView(R.id.cnur_invoice_value)
    TextView cnur_invoice_value;
    @BindView(R.id.cnur_taxable_Value)
    TextView cnur_taxable_Value;
    @BindView(R.id.cnur_tax_value)
    TextView cnur_tax_value;
    @BindView(R.id.cnur_cgst_Value)
    TextView cnur_cgst_Value;
    @BindView(R.id.cnur_sgst_value)
    TextView cnur_sgst_value;
    @BindView(R.id.cnur_igst_Value)
    TextView cnur_igst_Value;
    @BindView(R.id.cnur_cess_value)
    TextView cnur_cess_value;
    @BindView(R.id.rl_GSTR_dnur)
    RelativeLayout rl_GSTR_dnur;
    @BindView(R.id.dnur_no_of_doc)
    TextView dnur_no_of_doc;
    @BindView(R.id.dnur_invoice_value)
    TextView dnur_invoice_value;
    @BindView(R.id.dnur_taxable_Value)
    TextView dnur_taxable_Value;
    @BindView(R.id.dnur_tax_value)
    TextView dnur_tax_value;
    @BindView(R.id.dnur_cgst_Value)
    TextView dnur_cgst_Value;
    @BindView(R.id.dnur_sgst_value)
    TextView dnur_sgst_value;
    @BindView(R.id.dnur_igst_Value)
    TextView dnur_igst_Value;
    @BindView(R.id.dnur_cess_value)
    TextView dnur_cess_value;
    @BindView(R.id.rl_GSTR_cnura)
    RelativeLayout rl_GSTR_cnura;
    @BindView(R.id.cnura_no_of_doc)
    TextView cnura_no_of_doc;
    @BindView(R.id.cnura_invoice_value)
    TextView cnura_invoice_value;
    @BindView(R.id.cnura_taxable_Value)
    TextView cnura_taxable_Value;
    @BindView(R.id.cnura_tax_value)
    TextView cnura_tax_value;
    @BindView(R.id.cnura_cgst_Value)
    TextView cnura_cgst_Value;
    @BindView(R.id.cnura_sgst_value)
    TextView cnura_sgst_value;
    @BindView(R.id.cnura_igst_Value)
    TextView cnura_igst_Value;
    @BindView(R.id.cnura_cess_value)
    TextView cnura_cess_value;
    @BindView(R.id.rl_GSTR_dnura)
    RelativeLayout rl_GSTR_dnura;
    @BindView(R.id.dnura_no_of_doc)
    TextView dnura_no_of_doc;
    @BindView(R.id.dnura_invoice_value)
    TextView dnura_invoice_value;
    @BindView(R.id.dnura_taxable_Value)
    TextView dnura_taxable_Value;
    @BindView(R.id.dnura_tax_value)
    TextView dnura_tax_value;
    @BindView(R.id.dnura_cgst_Value)
    TextView dnura_cgst_Value;
    @BindView(R.id.dnura_sgst_value)
    TextView dnura_sgst_value;
    @BindView(R.id.dnura_igst_Value)
    TextView dnura_igst_Value;
    @BindView(R.id.dnura_cess_value)
    TextView dnura_cess_value;
    /**
     * b2cs and b2csa have no document-count view, which is why their sectionValues rows start with
     * null.
     */
    @BindView(R.id.rl_GSTR_b2cs)
    RelativeLayout rl_GSTR_b2cs;
    @BindView(R.id.b2cs_invoice_value)
    TextView b2cs_invoice_value;
    @BindView(R.id.b2cs_taxable_Value)
    TextView b2cs_taxable_Value;
    @BindView(R.id.b2cs_tax_value)
    TextView b2cs_tax_value;
    @BindView(R.id.b2cs_cgst_Value)
    TextView b2cs_cgst_Value;
    @BindView(R.id.b2cs_sgst_value)
    TextView b2cs_sgst_value;
    @BindView(R.id.b2cs_igst_Value)
    TextView b2cs_igst_Value;
    @BindView(R.id.b2cs_cess_value)
    TextView b2cs_cess_value;
    @BindView(R.id.rl_GSTR_b2csa)
    RelativeLayout rl_GSTR_b2csa;
    @BindView(R.id.b2csa_invoice_value)
    TextView b2csa_invoice_value;
    @BindView(R.id.b2csa_taxable_Value)
    TextView b2csa_taxable_Value;
    @BindView(R.id.b2csa_tax_value)
    TextView b2csa_tax_value;
    @BindView(R.id.b2csa_cgst_Value)
    TextView b2csa_cgst_Value;
    @BindView(R.id.b2csa_sgst_value)
    TextView b2csa_sgst_value;
    @BindView(R.id.b2csa_igst_Value)
    TextView b2csa_igst_Value;
    @BindView(R.id.b2csa_cess_value)
    TextView b2csa_cess_value;
    /**
     * Section keys as the response's "invoiceType" names them, index-aligned with sectionRows and
     * sectionValues.
     */
    private final String[] sections = {"b2cl", "b2cla", "cnur", "dnur", "cnura", "dnura", "b2cs", "b2csa"};
    /**
     * Row containers in the same order as sections, so sectionRows[i] opens the invoices of
     * sections[i].
     */
    private RelativeLayout[] sectionRows;
    /**
     * Per section: document count (null for b2cs and b2csa, which have none), invoice, taxable,
     * tax, CGST, SGST, IGST and cess values.
     */
    private TextView[][] sectionValues;

    /**
     * month and year are sent joined with no separator; for example, month "04" and year "2017"
     * give returnPeriod "042017".
     */
    private String tableNo = "", tableSubType = "", month = "", year = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr9_turnover4a_summary);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Binding must come before the array literals below, which copy the bound fields.
        ButterKnife.bind(this);

        // The intent must carry extras, or getExtras() returns null and these calls throw.
        tableNo = getIntent().getExtras().getString("tableNo");
        tableSubType = getIntent().getExtras().getString("tableSubType");
        month = getIntent().getExtras().getString("financialPeriodMonth");
        year = getIntent().getExtras().getString("financialPeriodYear");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(tableNo + tableSubType + " " + Helper.getReturnPeriodName(month) + " " + year);
        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");

        // Order must match sections exactly; a swapped entry would show one section's figures
        // under another's heading.
        sectionRows = new RelativeLayout[]{rl_GSTR_b2cl, rl_GSTR_b2cla, rl_GSTR_cnur, rl_GSTR_dnur, rl_GSTR_cnura, rl_GSTR_dnura, rl_GSTR_b2cs, rl_GSTR_b2csa};
        sectionValues = new TextView[][]{
                {b2cl_no_of_doc, b2cl_invoice_value, b2cl_taxable_Value, b2cl_tax_value, b2cl_cgst_Value, b2cl_sgst_value, b2cl_igst_Value, b2cl_cess_value},
                {b2cla_no_of_doc, b2cla_invoice_value, b2cla_taxable_Value, b2cla_tax_value, b2cla_cgst_Value, b2cla_sgst_value, b2cla_igst_Value, b2cla_cess_value},
                {cnur_no_of_doc, cnur_invoice_value, cnur_taxable_Value, cnur_tax_value, cnur_cgst_Value, cnur_sgst_value, cnur_igst_Value, cnur_cess_value},
                {dnur_no_of_doc, dnur_invoice_value, dnur_taxable_Value, dnur_tax_value, dnur_cgst_Value, dnur_sgst_value, dnur_igst_Value, dnur_cess_value},
                {cnura_no_of_doc, cnura_invoice_value, cnura_taxable_Value, cnura_tax_value, cnura_cgst_Value, cnura_sgst_value, cnura_igst_Value, cnura_cess_value},
                {dnura_no_of_doc, dnura_invoice_value, dnura_taxable_Value, dnura_tax_value, dnura_cgst_Value, dnura_sgst_value, dnura_igst_Value, dnura_cess_value},
                {null, b2cs_invoice_value, b2cs_taxable_Value, b2cs_tax_value, b2cs_cgst_Value, b2cs_sgst_value, b2cs_igst_Value, b2cs_cess_value},
                {null, b2csa_invoice_value, b2csa_taxable_Value, b2csa_tax_value, b2csa_cgst_Value, b2csa_sgst_value, b2csa_igst_Value, b2csa_cess_value}};

        for (int i = 0; i < sections.length; i++) {
            // A final copy per iteration, so each listener sends its own section's key rather than
            // a shared loop value.
            final String invoiceType = sections[i];
            sectionRows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GSTR9Turnover4ASummaryActivity.this, GSTR9Turnover4AMonthlyInvoiceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The four fields are read when the row is clicked, so the detail screen
                    // receives the same period and table this screen queried.
                    bundle.putString("tableNo", tableNo);
                    bundle.putString("tableSubType", tableSubType);
                    bundle.putString("financialPeriodMonth", month);
                    bundle.putString("financialPeriodYear", year);
                    bundle.putString("invoiceType", invoiceType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        // The first fetch runs only after the arrays exist, since the response handler indexes
        // into sectionValues.
        getGSTR9SummaryData();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGSTR9SummaryData();
            }
        });
    }

    private void getGSTR9SummaryData() {
        AppController.getInstance().trackEvent("Get GSTR 9 Summary Detail API", getResources().getString(R.string.API), TAG);

        // The query carries the user's GSTIN and company ID, the joined month-and-year period, the
        // table number and the subtype.
        String url = Uri.parse(CommonConstants.GETGSTR9TURNOVERSUMMARY).buildUpon()
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("returnPeriod", month + year)
                .appendQueryParameter("tableNo", tableNo)
                .appendQueryParameter("tableSubtype", tableSubType)
                .build().toString();
        Helper.log(TAG, url);

        // Each call resets the panels: content and error are hidden, and retry is shown again
        // after a failed Status check may have hidden it.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest summaryReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Every section starts at zero, so one missing from the response shows 0.
                        for (TextView[] values : sectionValues) {
                            showSection(values, "0", "0", "0", "0", "0", "0", "0", "0");
                        }
                        // The zeros are written before parsing, so on a retry the figures left
                        // from the previous response are cleared too.
                        JSONObject jsonObject = new JSONObject(response);
                        // Any Status other than "Success" (ignoring case) shows the server-error
                        // text and hides retry, leaving the content hidden.
                        if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Table4ASummary");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject row = jsonArray.getJSONObject(i);
                                // The type is lower-cased before lookup; for example, "B2CL" gives
                                // index 0 and "exp" gives -1. If two rows share a type, the later
                                // one overwrites the earlier.
                                int section = Arrays.asList(sections).indexOf(row.getString("invoiceType").toLowerCase());
                                // Unknown invoice types are ignored.
                                if (section >= 0) {
                                    showSection(sectionValues[section], row.getString("noOfDoc"), row.getString("invoiceValue"),
                                            row.getString("taxableValue"), row.getString("taxValue"), row.getString("cgstAmt"),
                                            row.getString("sgstAmt"), row.getString("igstAmt"), row.getString("cessAmt"));
                                }
                            }
                            // Content appears only after every row has been written; an exception
                            // part-way leaves it hidden.
                            full_view.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                            btnRetry.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A non-numeric amount from parseDouble, a missing key or malformed JSON
                        // lands here. Some sections may already show zeros or new figures, but the
                        // content view is hidden.
                        Helper.sendCrashReportDetails(GSTR9Turnover4ASummaryActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9TURNOVERSUMMARY + " :" + e);
                        e.printStackTrace();
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        btnRetry.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // ParseError shows the network-error text. Other VolleyError subtypes
                        // leave the list view's earlier text unchanged.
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
                        Helper.sendCrashReportDetails(GSTR9Turnover4ASummaryActivity.this, e.getMessage(), e.getStackTrace());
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
            // Volley runs the callbacks on the main thread, which lets them update views directly.
            AppController.getInstance().addToRequestQueue(summaryReq);
        } else {
            // No request is sent when offline; retry stays visible from the reset above.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Writes one section's figures; the amounts must be numeric text.
     */
    private void showSection(TextView[] values, String noOfDoc, String invoiceValue, String taxableValue, String taxValue,
                             String cgstAmt, String sgstAmt, String igstAmt, String cessAmt) {
        // A null first entry (b2cs, b2csa) drops noOfDoc, so callers may pass any value for those
        // sections.
        if (values[0] != null) {
            values[0].setText(noOfDoc);
        }
        // Each amount is parsed as a double before formatting; for example, "0" becomes 0.0. Null
        // or non-numeric text throws, which the response handler's catch block handles.
        values[1].setText("₹" + Helper.formatAmount(Double.parseDouble(invoiceValue)));
        values[2].setText("₹" + Helper.formatAmount(Double.parseDouble(taxableValue)));
        values[3].setText("₹" + Helper.formatAmount(Double.parseDouble(taxValue)));
        values[4].setText("₹" + Helper.formatAmount(Double.parseDouble(cgstAmt)));
        values[5].setText("₹" + Helper.formatAmount(Double.parseDouble(sgstAmt)));
        values[6].setText("₹" + Helper.formatAmount(Double.parseDouble(igstAmt)));
        values[7].setText("₹" + Helper.formatAmount(Double.parseDouble(cessAmt)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; returning false lets normal menu handling continue for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
