/*
 * Builds the TG annual-return screen around the static FINANCIALPERIODTG. onCreate fills the
 * header from CommonConstants, lists the distinct financial periods in the spinner and selects the
 * last one. Each new selection stores the year and calls getGSTR9PLAData, which queries the server
 * with the session GSTIN and company id. The reply's rows, a non-Success status, a parse
 * exception, a Volley error and a missing connection each end in setupViewPager. setupViewPager
 * clears every fragment from the support manager and builds seven fresh tabs. Only the 10-13 tab
 * gets the fetched list or a message.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9TG;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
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
import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter2;
import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.GSTR9TGBusinessFragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.ITCTG.GSTR9TGITC6Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.ITCTG.GSTR9TGITC7Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.OthersTG.GSTR9TGOthersFragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.PLATG.GSTR9TGPLA1013Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.TurnoverTG.GSTR9TGTurnover4Fragment;
import in.teldarix.invoiceefilling.Fragment.GSTR9TG.TurnoverTG.GSTR9TGTurnover5Fragment;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The TG GSTR-9 for a financial year picked from a spinner: business details, tables 4 to 7,
 * 10 to 13 and the "Others" tables as tabs. Most tabs load their own figures for
 * FINANCIALPERIODTG; the 10-13 tab only shows a list, which this screen fetches from
 * GETGSTR9PLATG before it builds the tabs. Row taps open the month-wise screens.
 */
public class GSTR9TGActivity extends AppCompatActivity {

    /**
     * Used as the log tag, and as the last argument of the analytics event in getGSTR9PLAData.
     */
    private final String TAG = GSTR9TGActivity.class.getSimpleName();

    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.simpleSpinner)
    Spinner simpleSpinner;

    /**
     * The financial year picked in the spinner, such as "2024-2025". The TG fragments and the
     * month-wise screens read it when they load. It holds "2017-2018" until the spinner reports a
     * selection.
     */
    public static String FINANCIALPERIODTG = "2017-2018";

    /**
     * A new dialog is assigned on each getGSTR9PLAData call that has a connection. Both callbacks
     * read this field, not a local, when they dismiss it.
     */
    private SpotsDialog getGstr9ProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_gstr9_tg);
        Window window = getWindow();
        // Clearing the translucent flag and asking to draw the system bar background is what lets
        // the colour set below show; setStatusBarColor only exists from Lollipop, hence the
        // version check.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // getSupportActionBar() is used without a null check, so the activity's theme must supply
        // an action bar.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("GSTR 9 TG");
        // The bound fields stay null until this line, so no view field may be touched above it;
        // the layout must already be set.
        ButterKnife.bind(this);

        // As the other headers: the company name, then the GSTIN (held in selectedCompanyName).
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        type.setText("Annual Return");

        // Distinct financial periods, in first-seen order.
        final ArrayList<String> periods = new ArrayList<>();
        // For periods A, B, A, C in financialYearArrayList the spinner lists A, B, C, and C, the
        // last one first seen, is the one selected below.
        for (FinancialYear e : CommonConstants.financialYearArrayList) {
            if (!periods.contains(e.getFinancialPeriod())) {
                periods.add(e.getFinancialPeriod());
            }
        }
        simpleSpinner.setAdapter(new CustomSpinnerAdapter2(getApplicationContext(), periods, ""));
        simpleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner may report the year already shown again (first layout).
                if (viewpager.getAdapter() != null && periods.get(position).equals(FINANCIALPERIODTG)) {
                    return;
                }
                // The year must be stored before the fetch, because getGSTR9PLAData puts
                // FINANCIALPERIODTG in its query and the tab fragments read it when they load.
                FINANCIALPERIODTG = periods.get(position);
                Helper.log(TAG, FINANCIALPERIODTG);
                financial_year.setText(FINANCIALPERIODTG);
                // The pager is rebuilt only when the reply or error arrives, not here, so the old
                // year's tabs stay visible while the request runs.
                getGSTR9PLAData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The TabLayout is attached while the pager still has no adapter; its tab titles come from
        // the adapter that setupViewPager sets later.
        tablayout.setupWithViewPager(viewpager);
        // The latest period is selected first, and the listener loads it.
        simpleSpinner.setSelection(periods.size() - 1);
    }

    /**
     * Fetches tables 10 to 13 for FINANCIALPERIODTG, then builds the tabs. A failure still builds
     * them, and the 10-13 tab shows the message instead of figures.
     */
    private void getGSTR9PLAData() {
        // The event is logged before the connectivity check, so it is recorded even when no
        // request is sent.
        AppController.getInstance().trackEvent("Get GSTR PLA Detail API", getResources().getString(R.string.API), TAG);

        // appendQueryParameter encodes each value, giving a query such as
        // gstin=…&financialPeriod=2024-2025&companyID=… on the GETGSTR9PLATG base.
        String url = Uri.parse(CommonConstants.GETGSTR9PLATG).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", FINANCIALPERIODTG)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();
        Helper.log(TAG, url);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            getGstr9ProgressDialog = new SpotsDialog(GSTR9TGActivity.this, R.style.Custom);
            // The user cannot dismiss the dialog; only the response and error callbacks close it.
            getGstr9ProgressDialog.setCancelable(false);
            getGstr9ProgressDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // The list is created before the status check, so a non-Success
                                // reply passes an empty list, not null, together with the server
                                // error message.
                                ArrayList<GSTR9Details> table10_13List = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(response);
                                // A reply without "Status" or "Table10to13Detail" makes getString
                                // or getJSONArray throw, which lands in the catch below.
                                if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Table10to13Detail");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject row = jsonArray.getJSONObject(i);
                                        // Each row keeps its table number, two empty strings and
                                        // the five amounts. The keys, including "taxabaleValue",
                                        // must match the reply exactly, and a row missing any of
                                        // them fails the whole list.
                                        table10_13List.add(new GSTR9Details(row.getString("tableNo"), "", "",
                                                row.getString("taxabaleValue"), row.getString("cgstAmt"), row.getString("sgstAmt"),
                                                row.getString("igstAmt"), row.getString("cessAmt")));
                                    }
                                    setupViewPager(table10_13List, null);
                                } else {
                                    setupViewPager(table10_13List, getResources().getString(R.string.serverError));
                                }
                            } catch (Exception e) {
                                // This catch also covers exceptions thrown inside the
                                // setupViewPager call above; in that case the tabs are built a
                                // second time, with no list and the server error message.
                                Helper.sendCrashReportDetails(GSTR9TGActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9PLATG + " :" + e);
                                e.printStackTrace();
                                setupViewPager(null, getResources().getString(R.string.serverError));
                            } finally {
                                // The finally block runs after the tabs are built or the catch has
                                // run, so the dialog closes on every outcome of a parsed or
                                // unparsed reply.
                                if (getGstr9ProgressDialog.isShowing()) {
                                    getGstr9ProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (getGstr9ProgressDialog.isShowing()) {
                                    getGstr9ProgressDialog.dismiss();
                                }
                                // An error type not listed below leaves the message as "", and the
                                // 10-13 tab is built with that empty message and no list.
                                String message = "";
                                if (error instanceof NetworkError) {
                                    message = getResources().getString(R.string.networkError);
                                } else if (error instanceof ServerError) {
                                    message = getResources().getString(R.string.serverError);
                                    // errorCodePopup gets the HTTP status code from the failed
                                    // reply.
                                    Helper.errorCodePopup(GSTR9TGActivity.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    message = getResources().getString(R.string.authFailureError);
                                } else if (error instanceof ParseError) {
                                    // A ParseError shows the same text as a network error.
                                    message = getResources().getString(R.string.networkError);
                                } else if (error instanceof TimeoutError) {
                                    message = getResources().getString(R.string.timeoutError);
                                }
                                setupViewPager(null, message);
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(GSTR9TGActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {
                // Every request carries the headers from AppController.addHeaders, which is looked
                // up each time Volley asks for them.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Volley delivers both callbacks on the main thread, so they may touch views and call
            // setupViewPager directly.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Without a connection no request is made, and the tabs are built at once with the
            // no-internet message and no list.
            setupViewPager(null, getResources().getString(R.string.noInternet));
        }
    }

    /**
     * table10_13List may be null when message is not; message is null when the list loaded.
     */
    private void setupViewPager(ArrayList<GSTR9Details> table10_13List, String message) {
        // The tabs of an earlier year, and the tables nested in them (kept in this manager too),
        // go first: a new adapter would otherwise take them back by tag and not load the year.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        // commitNowAllowingStateLoss finishes the removals before the new adapter is created. It
        // also works after the activity's state has been saved, which can happen when a reply
        // arrives while the screen is in the background.
        transaction.commitNowAllowingStateLoss();
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new GSTR9TGBusinessFragment(), "Business");
        // Tabs appear in the order they are added. These four tabs always receive an empty list
        // and a null message.
        adapter.addFragment(GSTR9TGTurnover4Fragment.newInstance(new ArrayList<>(), null), "4. Tax Payable");
        adapter.addFragment(GSTR9TGTurnover5Fragment.newInstance(new ArrayList<>(), null), "5. Tax Not Payable");
        adapter.addFragment(GSTR9TGITC6Fragment.newInstance(new ArrayList<>(), null), "6. ITC Availed");
        adapter.addFragment(GSTR9TGITC7Fragment.newInstance(new ArrayList<>(), null), "7. ITC Reversed");
        // Here the list is null when the reply failed, threw or was never sent, and empty when the
        // status was not Success; in both cases message carries the text to show.
        adapter.addFragment(GSTR9TGPLA1013Fragment.newInstance(table10_13List, message), "10-13");
        adapter.addFragment(new GSTR9TGOthersFragment(), "Others");
        // Every tab stays created: a nested tab page rebuilt by its parent would come back blank.
        viewpager.setOffscreenPageLimit(adapter.getCount());
        // The adapter is set last, after the offscreen limit, so the pager creates all seven pages
        // under that limit.
        viewpager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow closes this screen, returning to whichever screen started it.
            finish();
        }
        return false;
    }
}
