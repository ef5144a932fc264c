/*
 * Fetches a seller summary for the chosen period from the manual-matching endpoint and lists the
 * sellers whose pr and g2a values are both non-zero. onCreate reads a comma-separated date extra
 * into four parts and starts the load, and onResume reloads when
 * MismatchGSTR2Activity.RECONACTIONMADE is set. The full result is kept in gstr2ASellerList and
 * the shown subset in tempGstr2ASellerList. Each search keystroke rebuilds that subset and
 * installs a new adapter. Every outcome of a load shows either the list panel or the
 * rr_NoConnection panel with a message.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.ManualMatchingSellerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements SearchView.OnQueryTextListener itself, so the menu's search view reports each query
 * change back to this activity.
 */
public class ReconGSTR2ManualMatchingSellerActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private final String TAG = ReconGSTR2ManualMatchingSellerActivity.class.getSimpleName();
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rvAllSeller)
    RecyclerView rvAllSeller;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    /**
     * Four parts of the date extra, used in order as fromMonth, fromYear, toMonth, toYear; for
     * example "a,b,c,d" gives {"a","b","c","d"}.
     */
    private String[] dateFromTo;

    private Activity activity;
    /**
     * Every seller row kept from the last successful response; searches filter from this list and
     * never change it.
     */
    private ArrayList<OrgComp> gstr2ASellerList = new ArrayList<>();
    /**
     * Rows currently handed to the adapter: a copy of gstr2ASellerList after a load, or the
     * matches of the last search.
     */
    private ArrayList<OrgComp> tempGstr2ASellerList = new ArrayList<>();
    private ManualMatchingSellerAdapter manualMatchingSellerAdapter;
    /**
     * Raw date extra, passed unchanged to each adapter instance; it stays empty if the activity
     * was started without extras.
     */
    private String fullDate = "";
    private SearchView searchView;
    private AlertDialog get2ASellerProgressDialog;
    private MenuItem filter;
    private MenuItem exportToExcel;
    private MenuItem checkAll;
    private MenuItem auto_settings;

    /**
     * Requests the summary, rebuilds both lists from it and decides which panel to show; the query
     * sends CommonConstants' selected GSTIN and company id together with the four period values.
     */
    private void get2ASellerList(String gstNo, String compId, String fromMonth, String fromYear, String toMonth, String toYear) {
        AppController.getInstance().trackEvent("Get GSTR 2A Seller Manual Matching List API", activity.getResources().getString(R.string.API), TAG);

        final String url = Uri.parse(CommonConstants.MANUALSELLERRECONSILATION).buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("fromMonth", fromMonth)
                .appendQueryParameter("fromYear", fromYear)
                .appendQueryParameter("toMonth", toMonth)
                .appendQueryParameter("toYear", toYear)
                .build().toString();

        Helper.log(TAG, url);

        // A new spinner that cannot be cancelled is created on every call and stored in the field,
        // so both listeners dismiss the one for this request.
        get2ASellerProgressDialog = new SpotsDialog(activity, R.style.Custom);
        get2ASellerProgressDialog.setCancelable(false);
        get2ASellerProgressDialog.show();

        // Both panels are hidden while loading, and the outcome below makes one of them visible
        // again.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Without a connection no request is queued, and the else branch closes the dialog at
        // once.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest volleyRequest = new StringRequest(Request.Method.GET, url,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String responseBody) {
                            Helper.log(TAG, responseBody);

                            try {
                                // Starts from an empty list so that a reload replaces the earlier
                                // rows instead of adding to them.
                                gstr2ASellerList = new ArrayList<>();

                                JSONObject jsonObject = new JSONObject(responseBody);
                                JSONArray gstr2ASellerArray = jsonObject.getJSONArray("summary");

                                for (int i = 0; i < gstr2ASellerArray.length(); i++) {
                                    OrgComp orgComp = new OrgComp();
                                    orgComp.setBuyerGstin(gstr2ASellerArray.getJSONObject(i).getString("gstinNo"));
                                    orgComp.setName(gstr2ASellerArray.getJSONObject(i).getString("companyName"));
                                    orgComp.setTotalGstr1Invoice(gstr2ASellerArray.getJSONObject(i).getString("pr"));
                                    orgComp.setTotalGstr2Invoice(gstr2ASellerArray.getJSONObject(i).getString("g2a"));
                                    Helper.log(TAG, "PR: " + gstr2ASellerArray.getJSONObject(i).getString("pr"));

                                    // Keeps a seller only when both the g2a and pr strings differ
                                    // from "0". The test compares text, so only the exact string
                                    // "0" excludes a row: pr "3" with g2a "0" is dropped, while pr
                                    // "3" with g2a "2" is kept.
                                    if (!gstr2ASellerArray.getJSONObject(i).getString("g2a").equalsIgnoreCase("0") &&
                                            !gstr2ASellerArray.getJSONObject(i).getString("pr").equalsIgnoreCase("0"))
                                        gstr2ASellerList.add(orgComp);
                                }

                                // The shown list is a separate copy, so later searches can replace
                                // it without losing the full result.
                                tempGstr2ASellerList = new ArrayList<>();
                                tempGstr2ASellerList.addAll(gstr2ASellerList);

                                manualMatchingSellerAdapter = new ManualMatchingSellerAdapter(activity, tempGstr2ASellerList, fullDate, "");
                                rvAllSeller.setAdapter(manualMatchingSellerAdapter);

                                // An empty result reuses the error panel to say there is no data,
                                // and hides its retry button.
                                if (!gstr2ASellerList.isEmpty())
                                    full_view.setVisibility(View.VISIBLE);
                                else {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data available.");
                                }

                            } catch (Exception e) {
                                // Any parse failure, such as a missing "summary" key or row field,
                                // lands here. It is reported, and the panel shows the server-error
                                // text with the retry button left as it was.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.MANUALSELLERRECONSILATION + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // Runs on both success and failure, so the spinner does not stay
                                // up after a response.
                                if (get2ASellerProgressDialog.isShowing()) {
                                    get2ASellerProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (get2ASellerProgressDialog.isShowing())
                                    get2ASellerProgressDialog.dismiss();

                                // The error panel is shown for every failure. Its text depends on
                                // the Volley error type and is left unchanged for any other type.
                                rr_NoConnection.setVisibility(View.VISIBLE);

                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // Also opens a popup keyed by the HTTP status of the server's
                                    // reply.
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    // Unparseable replies show the network-error text rather than
                                    // a separate message.
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                }

                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {

                // The headers for the request come from AppController.addHeaders().
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(volleyRequest);
        } else {
            // Dismissed immediately because no request will follow.
            if (get2ASellerProgressDialog.isShowing())
                get2ASellerProgressDialog.dismiss();

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(activity.getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Keeps the rows whose lowercased GSTIN or name contains searchText, then installs a new
     * adapter. The caller passes the text already lowercased, and empty text restores every row.
     * For example, "ab" keeps a row named "XAby" but not one named "a b".
     */
    private void searchCompanies(String searchText) {
        tempGstr2ASellerList = new ArrayList<>();

        if (searchText.equalsIgnoreCase("")) {
            tempGstr2ASellerList.addAll(gstr2ASellerList);
        } else {
            for (int i = 0; i < gstr2ASellerList.size(); i++) {
                if (gstr2ASellerList.get(i).getBuyerGstin().toLowerCase().contains(searchText) ||
                        gstr2ASellerList.get(i).getName().toLowerCase().contains(searchText))
                    tempGstr2ASellerList.add(gstr2ASellerList.get(i));
            }
        }

        // A fresh adapter is built instead of updating the old one, so fullDate is passed again
        // each time.
        manualMatchingSellerAdapter = new ManualMatchingSellerAdapter(activity, tempGstr2ASellerList, fullDate, "");
        rvAllSeller.setAdapter(manualMatchingSellerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon_gstr2_manual_matching_seller);

        Window window = getWindow();
        // Below API 19 the flag is left alone; from API 21 the window draws the status bar and
        // tints it with colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Seller Wise Records");

        // The "date" extra must hold four comma-separated parts, since both onCreate and onResume
        // read indices 0 to 3.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fullDate = bundle.getString("date");
            Helper.log(TAG, fullDate);
            dateFromTo = bundle.getString("date").split(",");
        }

        // Binding must follow setContentView and come before get2ASellerList, which reads the
        // bound views. activity is also set before the load because the request code uses it.
        ButterKnife.bind(this);
        activity = this;

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvAllSeller.setLayoutManager(mLayoutManager);
        rvAllSeller.setHasFixedSize(false);

        get2ASellerList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(),
                dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recon_gstr2, menu);

        // This activity receives each text change from the search view.
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);

        filter = menu.findItem(R.id.filter);
        checkAll = menu.findItem(R.id.check_all);
        exportToExcel = menu.findItem(R.id.exportExcel);

        // This screen hides the filter, check-all and export entries.
        filter.setVisible(false);
        checkAll.setVisible(false);
        exportToExcel.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the up button is handled, and it closes the activity; the method returns false in
        // every case.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Helper.log(TAG + " Search: ", newText);

        // Lowercased here because searchCompanies compares against the lowercased GSTIN and name.
        searchCompanies(newText.toLowerCase());

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Filtering already happens on each text change, so submitting does nothing extra.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads with the same period when MismatchGSTR2Activity reports a recon action;
        // otherwise the list from the previous load stays.
        if (MismatchGSTR2Activity.RECONACTIONMADE) {
            get2ASellerList(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(),
                    dateFromTo[0], dateFromTo[1], dateFromTo[2], dateFromTo[3]);
        }
    }
}
