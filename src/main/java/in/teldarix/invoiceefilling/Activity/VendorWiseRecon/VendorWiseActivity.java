/*
 * Lists the reconciliation figures per vendor for the company and period held in the static
 * CommonConstants selection, and lets the user sort the list or change the period. getVendorList
 * builds a GET URL from that selection and shows a non-cancelable progress dialog. On success it
 * replaces vendorList, recomputes the totals through setTotals and sets a fresh VendorWiseAdapter
 * on the recycler view. sortVendors reorders that same list in place and rebinds it. filterPeriod
 * writes a new period into CommonConstants and reloads, so the new range also stays selected for
 * later screens. The rr_NoConnection panel, with its text and Retry button, serves as the empty,
 * error and offline view.
 */
package in.teldarix.invoiceefilling.Activity.VendorWiseRecon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Reports.VendorWiseRecon.VendorWiseAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorListGson;
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseArrayGson;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

/**
 * Vendor-wise reconciliation: one card per vendor PAN of the selected company and period, with the
 * totals of the list. A vendor is opened (VendorWiseReconActivity, request 1) only after the user
 * has locked it with the card's switch (VendorWiseAdapter). The sort sheet orders the cards; the
 * filter changes the period.
 */
public class VendorWiseActivity extends AppCompatActivity {

    /**
     * Used as the log tag and as the screen and event name sent to analytics.
     */
    private static final String TAG = VendorWiseActivity.class.getSimpleName();

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.total_difference)
    TextView total_difference;
    @BindView(R.id.total_vendors)
    TextView total_vendors;
    @BindView(R.id.total_pr)
    TextView total_pr;
    @BindView(R.id.total_2a)
    TextView total_2a;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.rvVendorList)
    RecyclerView rvVendorList;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom_sheet_sort)
    LinearLayout bottom_sheet_sort;

    /**
     * Set to this in onCreate, before any request runs. The anonymous listeners use it as their
     * context for dialogs, adapters and crash reports.
     */
    private Activity activity;
    /**
     * Each load creates a new dialog and stores it here. The callbacks dismiss whichever dialog
     * this field holds when they run.
     */
    private AlertDialog getVendorListProgressDialog;
    /**
     * Starts empty so that setTotals and sortVendors have a list before the first response
     * arrives. Each response replaces it, and a parse failure resets it to a new empty list.
     */
    private ArrayList<VendorListGson> vendorList = new ArrayList<>();

    /**
     * Loads the vendors of the selected company and period (VendorWiseArrayGson, key "summary").
     */
    private void getVendorList() {
        AppController.getInstance().trackEvent("Get Vendor Wise List API", getResources().getString(R.string.API), TAG);

        // Uri.Builder encodes each query value. All six values are the strings held in
        // CommonConstants, so a period change made elsewhere is picked up on the next call.
        String url = Uri.parse(CommonConstants.GETVENDORWISELIST).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("fromYear", CommonConstants.selectedFromYear)
                .appendQueryParameter("toMonth", CommonConstants.selectedToMonth)
                .appendQueryParameter("toYear", CommonConstants.selectedToYear)
                .build().toString();
        Helper.log(TAG, url);

        getVendorListProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getVendorListProgressDialog.setCancelable(false);
        getVendorListProgressDialog.show();

        // Both views are hidden while the request runs. The outcome branches below decide which
        // one comes back: the list for data, the panel for an empty result, an error or no
        // connection.
        rr_NoConnection.setVisibility(View.GONE);
        rvVendorList.setVisibility(View.GONE);

        // The connection is checked before anything is queued. When offline, no request is made
        // and the panel shows the no-internet text with Retry.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                VendorWiseArrayGson vendorWiseArrayGson = new Gson().fromJson(response, VendorWiseArrayGson.class);
                                vendorList = vendorWiseArrayGson.getSummary();

                                // Totals are computed before the empty check, so an empty result
                                // shows 0 vendors and zero sums rather than keeping the figures of
                                // the previous load.
                                setTotals();

                                if (vendorList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    // An empty but successful result is shown as a plain message
                                    // without the Retry button, unlike the failure branches.
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data available.");
                                } else {
                                    // A new adapter is created on every load. It receives the same
                                    // list instance that sortVendors later sorts in place.
                                    rvVendorList.setAdapter(new VendorWiseAdapter(activity, vendorList));
                                    rvVendorList.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETVENDORWISELIST + " :" + e);
                                e.printStackTrace();
                                // After a parse failure the list is emptied, so a following sort
                                // returns early. The recycler stays hidden and Retry is offered.
                                vendorList = new ArrayList<>();
                                rvVendorList.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                // The finally block dismisses the dialog whether the parse
                                // succeeded or threw.
                                if (getVendorListProgressDialog.isShowing()) {
                                    getVendorListProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getVendorListProgressDialog.isShowing()) {
                            getVendorListProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        // Each Volley error type maps to a message, and ParseError reuses the
                        // network message. An error of any other type shows the panel with Retry
                        // but leaves the text as it was.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // The HTTP status code of the server's reply is passed to the shared
                            // error popup.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        // A failure inside this error handling is reported and logged instead of
                        // escaping the listener.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Volley calls getHeaders when it sends the request, so each attempt, Retry
                    // included, carries the headers AppController builds at that moment.
                    return AppController.addHeaders();
                }
            };
            // The request runs asynchronously. Volley delivers both listeners on the main thread,
            // which is why they can touch the views directly.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getVendorListProgressDialog.isShowing()) {
                getVendorListProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Vendor count and the sums of the purchase-register tax, GSTR-2A tax and their difference.
     */
    private void setTotals() {
        // Each amount is run through Helper.nullcheckDouble before parsing. Worked example: two
        // vendors with diffTax "-150.5" and "100" add up to a diffTax of -50.5, so the difference
        // is shown in red.
        double prTax = 0, g2aTax = 0, diffTax = 0;
        for (int i = 0; i < vendorList.size(); i++) {
            prTax += Double.parseDouble(Helper.nullcheckDouble(vendorList.get(i).getPrTax()));
            g2aTax += Double.parseDouble(Helper.nullcheckDouble(vendorList.get(i).getG2aTax()));
            diffTax += Double.parseDouble(Helper.nullcheckDouble(vendorList.get(i).getDiffTax()));
        }
        // The count is the list size, including vendors whose amounts are all zero.
        total_vendors.setText(String.valueOf(vendorList.size()));
        total_pr.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(prTax)));
        total_2a.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(g2aTax)));
        total_difference.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(diffTax)));
        // Only a negative sum is red; zero and positive sums are black. The color is set in both
        // branches because the same view may still be red from an earlier load.
        if (diffTax < 0) {
            total_difference.setTextColor(getResources().getColor(R.color.red));
        } else {
            total_difference.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void showPeriod() {
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Builds the period line from the display names of the from and to months, each followed
        // by its year, separated by " - ".
        type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
    }

    /**
     * Orders the cards with one of VendorListGson's comparators and hides the sort sheet.
     */
    private void sortVendors(java.util.Comparator<VendorListGson> comparator) {
        // The sheet closes on any choice, even when there is nothing to sort.
        bottom_sheet_sort.setVisibility(View.GONE);
        if (vendorList.isEmpty()) {
            return;
        }
        // Collections.sort is stable and reorders vendorList in place, so vendors that compare
        // equal keep their server order. The next reload replaces the list and drops the sort.
        Collections.sort(vendorList, comparator);
        rvVendorList.setAdapter(new VendorWiseAdapter(activity, vendorList));
    }

    /**
     * The period range dialog writes its choice into two off-screen text views; the change of the
     * "to" view applies it to the selected period and reloads the list.
     */
    private void filterPeriod() {
        // These two views are never added to a layout. They only carry the dates chosen in the
        // dialog back to this screen.
        final TextView fromView = new TextView(activity);
        final TextView toView = new TextView(activity);
        // Only the "to" view is watched. The reload reads both views when its text changes, so the
        // "from" text must already hold its new value by then.
        toView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Index 0 of each split result is stored as the month and index 1 as the year.
                // Both are kept as strings, just as getVendorList sends them.
                String[] dateFrom = Helper.splitDate(fromView.getText().toString());
                String[] dateTo = Helper.splitDate(toView.getText().toString());
                CommonConstants.selectedFromMonth = dateFrom[0];
                CommonConstants.selectedFromYear = dateFrom[1];
                CommonConstants.selectedToMonth = dateTo[0];
                CommonConstants.selectedToYear = dateTo[1];
                showPeriod();
                getVendorList();
            }
        });
        // The current selection is parsed to ints to preset the dialog. A non-numeric stored year
        // or month throws NumberFormatException here.
        Helper.financialPeriodRangeSelector(activity, fromView, toView,
                Integer.parseInt(CommonConstants.selectedFromYear), Integer.parseInt(CommonConstants.selectedFromMonth),
                Integer.parseInt(CommonConstants.selectedToYear), Integer.parseInt(CommonConstants.selectedToMonth));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_vendor_wise);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Must be set before getVendorList runs, since the progress dialog and the listeners use
        // it.
        activity = this;
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Vendor Wise Reconciliation");

        // No period chosen yet: both ends default to the current month.
        if (CommonConstants.selectedFromYear.equalsIgnoreCase("")) {
            // Calendar.MONTH counts from zero, hence the +1. In March, for example, it gives 2 + 1
            // = 3 before Helper.getMonth converts it.
            Calendar c = Calendar.getInstance();
            CommonConstants.selectedFromMonth = Helper.getMonth(c.get(Calendar.MONTH) + 1);
            CommonConstants.selectedFromYear = String.valueOf(c.get(Calendar.YEAR));
            // Both ends are the same month, so the first load covers one month only.
            CommonConstants.selectedToMonth = CommonConstants.selectedFromMonth;
            CommonConstants.selectedToYear = CommonConstants.selectedFromYear;
        }

        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyGSTIN);
        showPeriod();

        rvVendorList.setLayoutManager(new LinearLayoutManager(this));
        rvVendorList.setHasFixedSize(false);

        // The sort sheet starts hidden. ll_sort toggles it open and closed, and each sort choice
        // closes it again.
        bottom_sheet_sort.setVisibility(View.GONE);
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_sheet_sort.setVisibility(bottom_sheet_sort.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.sort_name_asc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each sort option passes one of the comparators defined on VendorListGson.
                sortVendors(VendorListGson.VendorListGsonComparators.NAMEASC);
            }
        });
        findViewById(R.id.sort_name_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortVendors(VendorListGson.VendorListGsonComparators.NAMEDESC);
            }
        });
        findViewById(R.id.sort_diff_asc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortVendors(VendorListGson.VendorListGsonComparators.DIFFASC);
            }
        });
        findViewById(R.id.sort_diff_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortVendors(VendorListGson.VendorListGsonComparators.DIFFDESC);
            }
        });

        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sort sheet so it is not left open behind the period dialog.
                bottom_sheet_sort.setVisibility(View.GONE);
                filterPeriod();
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request with whatever period CommonConstants holds at that
                // moment.
                getVendorList();
            }
        });

        // The first load happens once here, not in onResume. After that the list reloads only
        // through Retry, the filter or onActivityResult.
        getVendorList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The vendor's recon screen reports whether an action changed its figures.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("actionMade", false)) {
            // This reload also replaces any sort order the user had applied.
            getVendorList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back key.
            onBackPressed();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
    }
}
