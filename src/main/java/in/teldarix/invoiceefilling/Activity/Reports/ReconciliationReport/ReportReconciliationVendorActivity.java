/*
 * Loads the vendor reconciliation list for the selected company with one Volley GET, parses its
 * sellerList array into Report rows and shows them with two totals: how many suppliers are listed
 * and the sum of their GSTIN counts. sellerWiseList keeps every parsed row, and tempSellerWiseList
 * holds the rows on screen. The search box rebuilds tempSellerWiseList and the adapter on each
 * text change. onCreate must bind the views before the first request, because the response and
 * error callbacks write straight into those views.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

import in.teldarix.invoiceefilling.Adapter.ReportSellerWiseReconAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Report;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The vendor report of the reconciliation menu: one row per supplier PAN with its GSTINs, like
 * ReportReconSellerWiseActivity. A row opens ReportReconciliationVendorDetailsActivity for that
 * PAN. The menu row's name (extra Title) is the screen title.
 */
public class ReportReconciliationVendorActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private final String TAG = ReportReconciliationVendorActivity.class.getSimpleName();

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;

    @BindView(R.id.list)
    TextView list;

    @BindView(R.id.btnRetry)
    Button btnRetry;

    @BindView(R.id.full_view)
    LinearLayout full_view;

    @BindView(R.id.total_supplier)
    TextView total_supplier;

    @BindView(R.id.total_no_gstin)
    TextView total_no_gstin;

    @BindView(R.id.rv_sellerWiseGSTIN)
    RecyclerView rv_sellerWiseGSTIN;

    private String returnMonth = "";
    private String frommonth = "";
    private String fromyear = "";
    private String tomonth = "";
    private String toyear = "";
    private Activity activity;
    private AlertDialog getSellerWiseReportProgressDialog;

    private ReportSellerWiseReconAdapter reportSellerWiseReconAdapter;

    private ArrayList<Report> sellerWiseList = new ArrayList<>();
    private ArrayList<Report> tempSellerWiseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_report_recon_seller_wise);

        // The translucent-status flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
        // because setStatusBarColor has no effect unless the window draws the system bar
        // backgrounds.
        Window window = this.getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.returns_green));
        }

        // Binding has to follow setContentView so the @BindView fields resolve against the
        // inflated layout, and it has to come before getVendorReport, which touches those fields
        // at once.
        ButterKnife.bind(this);
        activity = this;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.returns_green)));
        getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));

        // The first load starts as soon as the screen is created. The layout manager set below is
        // already in place when Volley delivers the response later on the main thread.
        getVendorReport(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId());


        // Retry runs the whole request again. Each call builds and shows a new progress dialog and
        // hides both panels before checking the connection.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVendorReport(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId());
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_sellerWiseGSTIN.setLayoutManager(linearLayoutManager);
        rv_sellerWiseGSTIN.setNestedScrollingEnabled(false);
        rv_sellerWiseGSTIN.setHasFixedSize(false);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_only, menu);

        // The SearchView's inner text field is looked up by the appcompat id search_src_text so
        // its text and hint can be restyled in white for the green action bar.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        EditText searchEditText = (EditText) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextSize(16);
        searchEditText.setHint("Search");
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        // Filtering runs through this activity's onQueryTextChange, so the list narrows with every
        // keystroke rather than on submit.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        return false;
    }

    /**
     * Shows a blocking dialog and hides both panels. Afterwards, success shows full_view, while a
     * request error or no connection shows rr_NoConnection. If parsing throws, the dialog closes
     * and rr_NoConnection is shown with the server error text.
     */
    private void getVendorReport(final String gstin, final String companyId) {

        AppController.getInstance().trackEvent("Get Vendor Recon Report API", getResources().getString(R.string.API), TAG);
        // Uri.Builder encodes the buyer GSTIN and id as query parameters. Both come from the
        // currently selected company held in CommonConstants.
        final Uri.Builder builder = Uri.parse(CommonConstants.GETRECONVENDORREPORT).buildUpon();
        builder.appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN);
        builder.appendQueryParameter("buyerID", CommonConstants.selectedCompanyId);
        String url = builder.build().toString();
        Helper.log(TAG, url);

        getSellerWiseReportProgressDialog = new SpotsDialog(activity, R.style.Custom);
        // The dialog cannot be cancelled, so the screen stays blocked until a callback or the
        // offline branch dismisses it.
        getSellerWiseReportProgressDialog.setCancelable(false);
        getSellerWiseReportProgressDialog.show();


        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // The full list is replaced, not appended, so a retry does not duplicate
                        // rows. If parsing fails partway, the list keeps only the rows that parsed
                        // fully before the failure.
                        sellerWiseList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("sellerList");
                        Helper.log(TAG, "Recon Summary List Size: " + jsonArray.length());
                        // The totals are reset before the loop so a failed parse does not leave
                        // the previous counts behind. In that case full_view stays hidden anyway.
                        total_supplier.setText("0");
                        total_no_gstin.setText("0");

                        int total = 0;

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString on org.json throws JSONException when a key is missing.
                            // Any missing field in any row therefore aborts the whole parse into
                            // the catch block.
                            String buyerGSTIN = jsonArray.getJSONObject(i).getString("buyerGSTIN");
                            String sellerGSTIN = jsonArray.getJSONObject(i).getString("sellerGSTIN");
                            String sellerCompanyName = jsonArray.getJSONObject(i).getString("sellerCompanyName");
                            String sellerPAN = jsonArray.getJSONObject(i).getString("sellerPAN");
                            String countGstin = jsonArray.getJSONObject(i).getString("countGstin");
                            String tradeName = jsonArray.getJSONObject(i).getString("tradeName");

                            // Each row's countGstin is added to the GSTIN total. For example, rows
                            // with "3" and "2" give total 5, and total_supplier shows 2. A
                            // non-numeric count throws NumberFormatException, which is handled by
                            // the same catch.
                            total += Integer.parseInt(jsonArray.getJSONObject(i).getString("countGstin"));

                            Report report = new Report(buyerGSTIN,sellerGSTIN,sellerCompanyName,sellerPAN,countGstin,tradeName);
                            sellerWiseList.add(report);
                        }

                        total_supplier.setText(String.valueOf(jsonArray.length()));
                        total_no_gstin.setText(String.valueOf(total));
                        // The displayed list starts as a copy of the full list, so later filtering
                        // can rebuild it without losing rows from sellerWiseList.
                        tempSellerWiseList = new ArrayList<>();
                        tempSellerWiseList.addAll(sellerWiseList);
                        reportSellerWiseReconAdapter = new ReportSellerWiseReconAdapter(ReportReconciliationVendorActivity.this.activity, tempSellerWiseList);
                        rv_sellerWiseGSTIN.setAdapter(reportSellerWiseReconAdapter);
                        full_view.setVisibility(View.VISIBLE);

                    } catch (final Exception e) {
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        Helper.sendCrashReportDetails(ReportReconciliationVendorActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETRECONVENDORREPORT + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // Running the dismiss in finally closes the dialog whether parsing
                        // succeeds or throws.
                        if (getSellerWiseReportProgressDialog.isShowing()) {
                            getSellerWiseReportProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        if (getSellerWiseReportProgressDialog.isShowing())
                            getSellerWiseReportProgressDialog.dismiss();

                        // The error panel is shown for every Volley error. Only the five listed
                        // error types change its text, so any other type leaves whatever text the
                        // list view held before.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));

                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A ServerError also opens a popup keyed by the HTTP status code of
                            // the failed response.
                            Helper.errorCodePopup(ReportReconciliationVendorActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReportReconciliationVendorActivity.this, e.getMessage(), e.getStackTrace());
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
            // Access the RequestQueue through your singleton class.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // With no connection, no request is queued. The dialog shown above is closed here and
            // the no-internet message replaces the list.
            if (getSellerWiseReportProgressDialog.isShowing())
                getSellerWiseReportProgressDialog.dismiss();

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

    @Override
    public boolean onQueryTextSubmit(String s) {

        // Returning false leaves submit to the SearchView's default handling. The filtering has
        // already happened on text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        Helper.log(TAG + " Search: ", s);
        // The query is lowercased here, and filterCompanies lowercases it again before matching.
        // Both sides of each comparison are lowercased, so the match ignores case.
        filterCompanies(s.toLowerCase());
        return false;
    }

    /**
     * Rebuilds the visible list and both totals from sellerWiseList. The rows in sellerWiseList
     * all passed the numeric parse of countGstin during loading, so the parseInt calls here do not
     * throw.
     */
    private void filterCompanies(String query) {

        int totalCount = 0;
        tempSellerWiseList = new ArrayList<>();
        // An empty query restores every row. Any other query keeps a row when its company name,
        // trade name, PAN or seller GSTIN contains the query.
        if (!query.equalsIgnoreCase("")) {
            for (int i = 0; i < sellerWiseList.size(); i++) {
                // The OR short-circuits, so a row matching several fields is added and counted
                // only once. For example, "27ab" matching both the PAN and the GSTIN of a row with
                // count 4 adds 4 once.
                if (sellerWiseList.get(i).getSellerCompanyName().toLowerCase().contains(query.toLowerCase()) || sellerWiseList.get(i).getTradeName().toLowerCase().contains(query.toLowerCase()) ||
                        sellerWiseList.get(i).getSellerPAN().toLowerCase().contains(query.toLowerCase()) || sellerWiseList.get(i).getSellerGSTIN().toLowerCase().contains(query.toLowerCase())) {
                    totalCount += Integer.parseInt(sellerWiseList.get(i).getGstinCount());
                    tempSellerWiseList.add(sellerWiseList.get(i));
                }
            }
        } else {
            for (int i = 0; i < sellerWiseList.size(); i++) {
                totalCount += Integer.parseInt(sellerWiseList.get(i).getGstinCount());
                tempSellerWiseList.add(sellerWiseList.get(i));

            }
        }
        // The totals describe only the filtered rows. The supplier total is the number of matches,
        // not the number of suppliers the server returned.
        total_supplier.setText(String.valueOf(tempSellerWiseList.size()));
        total_no_gstin.setText(String.valueOf(totalCount));


        // A new adapter is created over the new list instead of notifying the old one, because
        // tempSellerWiseList is a fresh object on every call.
        reportSellerWiseReconAdapter = new ReportSellerWiseReconAdapter(activity, tempSellerWiseList);
        rv_sellerWiseGSTIN.setAdapter(reportSellerWiseReconAdapter);

    }
}
