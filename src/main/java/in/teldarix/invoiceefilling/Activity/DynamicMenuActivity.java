/*
 * Loads a product's menu and turns it into tabs. onCreate fills the header rows, reads the product
 * id and calls getMenuList; Retry calls it again. getMenuList shows a blocking dialog, hides both
 * panels and, when online, sends a GET with the app headers; a non-empty reply is parsed into
 * Product entries, the pager is rebuilt, and only then is getActionList sent. getActionList runs
 * without a dialog and refills the five public static GSTR-9 lists, which other screens read after
 * this one has loaded.
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Constants.Product;
import in.teldarix.invoiceefilling.Fragment.Report.ReportsFragment;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Menu of one product (extra "id"), fetched from CommonConstants.MENULIST for the user's role and
 * company. Each menu entry is a tab whose ReportsFragment lists that entry's sub-menu.
 */
public class DynamicMenuActivity extends AppCompatActivity {

    /**
     * Used both as the log tag and as the label of the tracked API event.
     */
    private final String TAG = DynamicMenuActivity.class.getSimpleName();

    /**
     * GSTR-9 table rows (table no., sub-type, heading, description, url) read by the GSTR-9
     * fragments, filled from ACTIONLIST by getActionList when this menu loads.
     */
    public static ArrayList<GSTR9Details> gstr4DataList = new ArrayList<>();
    /**
     * Rows whose table number is "5", "6", "7" or "8" go to this and the next three lists in that
     * order; a row with any other number goes into none of them.
     */
    public static ArrayList<GSTR9Details> gstr5DataList = new ArrayList<>();
    public static ArrayList<GSTR9Details> gstr6DataList = new ArrayList<>();
    public static ArrayList<GSTR9Details> gstr7DataList = new ArrayList<>();
    public static ArrayList<GSTR9Details> gstr8DataList = new ArrayList<>();

    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;

    /**
     * Taken from the "id" extra and sent as productId on both requests, and passed to every tab.
     */
    private String productId;
    /**
     * Replaced, not appended to, on each successful parse, so a retry does not add a second set of
     * tabs.
     */
    private ArrayList<Product> menuList = new ArrayList<>();
    /**
     * Created anew by each getMenuList call; the callbacks dismiss whatever dialog this field
     * holds when they run.
     */
    private AlertDialog getMenuProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(DynamicMenuActivity.this);
        setContentView(R.layout.activity_dynamic_menu);

        Window window = getWindow();
        // The translucent flag is cleared and the bar-background flag added on every API level,
        // but the status bar colour is set only from API 21.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Menu");

        ButterKnife.bind(this);

        // The company row shows the subsidiary name and the GSTIN row shows the company name; the
        // year and type rows are blanked.
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText("");
        type.setText("");

        // getExtras() is used without a null check, so the intent must carry extras.
        productId = getIntent().getExtras().getString("id");
        getMenuList();

        // Retry reruns the whole load, including the dialog and the panel reset.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMenuList();
            }
        });
    }

    /**
     * One tab per menu entry: ReportsFragment gets the entry's id (whose sub-menu it lists), this
     * product's id and the entry's name.
     */
    private void setupViewPager() {
        // A new adapter each time, so a reload discards the previous tabs. Tab titles are trimmed,
        // but the fragment receives the name untrimmed.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (Product item : menuList) {
            adapter.addFragment(ReportsFragment.newInstance(item.getId(), productId, item.getName()), item.getName().trim());
        }
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    private void getMenuList() {
        // Tracked before the connectivity check, so an offline attempt is counted too.
        AppController.getInstance().trackEvent("Get Menu List API", getResources().getString(R.string.API), TAG);

        // With role R, company C and product P this gives
        // MENULIST?roleId=R&companyId=C&productId=P, each value percent-encoded by Uri.Builder.
        String url = Uri.parse(CommonConstants.MENULIST).buildUpon()
                .appendQueryParameter("roleId", AppController.getInstance().getUserRoleId())
                .appendQueryParameter("companyId", AppController.getInstance().getUserLoginCompanyId())
                .appendQueryParameter("productId", productId)
                .build().toString();
        Helper.log(TAG, url);

        getMenuProgressDialog = new SpotsDialog(DynamicMenuActivity.this, R.style.Custom);
        getMenuProgressDialog.setCancelable(false);
        getMenuProgressDialog.show();

        // Retry is made visible here because neither the error listener nor the offline branch
        // sets it, and an earlier empty menu may have hidden it.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        // Reads HomeScreen's static homeConnDetector, which must already be non-null when this
        // menu loads.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject json = new JSONObject(response);
                                // A reply without "menuList", or with a non-array value there,
                                // throws and ends in the server-error message.
                                JSONArray dataArray = json.getJSONArray("menuList");
                                menuList = new ArrayList<>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jobj = dataArray.getJSONObject(i);
                                    String pId = jobj.getString("pId");
                                    String pName = jobj.getString("Prod_name");
                                    // getString throws when the key is absent, so every entry must
                                    // carry android_Landing_Page even if its value is empty.
                                    String landingPage = Helper.nullcheckString(jobj.getString("android_Landing_Page"));
                                    // Only the id, name and landing page are filled; every other
                                    // Product field is blank.
                                    menuList.add(new Product(pId, pName, "", "", "", "", "", "", "", "", "", "", landingPage));
                                }

                                // The action list is requested only after a menu with at least one
                                // entry has been shown.
                                if (menuList.size() > 0) {
                                    setupViewPager();
                                    full_view.setVisibility(View.VISIBLE);
                                    getActionList();
                                } else {
                                    // Like ReportsFragment: an empty menu shows the web-only
                                    // message without a retry button.
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.webProduct));
                                    btnRetry.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(DynamicMenuActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.MENULIST + " :" + e);
                                e.printStackTrace();
                                full_view.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                btnRetry.setVisibility(View.VISIBLE);
                            } finally {
                                if (getMenuProgressDialog.isShowing()) {
                                    getMenuProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (getMenuProgressDialog.isShowing()) {
                                    getMenuProgressDialog.dismiss();
                                }
                                rr_NoConnection.setVisibility(View.VISIBLE);

                                // ParseError reuses the network message. Any other VolleyError
                                // type leaves the message text as it was before.
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // When networkResponse is null, reading statusCode throws; the
                                    // catch below reports that and skips the log line.
                                    Helper.errorCodePopup(DynamicMenuActivity.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(DynamicMenuActivity.this, e.getMessage(), e.getStackTrace());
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
        } else {
            if (getMenuProgressDialog.isShowing()) {
                getMenuProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * The menu's actions: one GSTR-9 table row each, kept by table number in gstr4DataList to
     * gstr8DataList for the GSTR-9 screens this menu opens. A failure only logs; the rows stay as
     * they were.
     */
    private void getActionList() {
        // Uses the same role, company and product parameters as the menu request.
        String url = Uri.parse(CommonConstants.ACTIONLIST).buildUpon()
                .appendQueryParameter("roleId", AppController.getInstance().getUserRoleId())
                .appendQueryParameter("companyId", AppController.getInstance().getUserLoginCompanyId())
                .appendQueryParameter("productId", productId)
                .build().toString();
        Helper.log(TAG, url);

        // No progress dialog, so the tabs stay usable while the rows load.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Helper.log(TAG, response);
                        try {
                            JSONArray dataArray = new JSONObject(response).getJSONArray("actionList");
                            // Rows are collected before any list is cleared, so a reply that fails
                            // to parse leaves the previous rows in place.
                            ArrayList<GSTR9Details> rows = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject jobj = dataArray.getJSONObject(i);
                                // Every key is required; the last argument is the row's position
                                // in the reply.
                                rows.add(new GSTR9Details(jobj.getString("tableNo"), jobj.getString("tableSubType"),
                                        jobj.getString("tableSubTypeHeading"), jobj.getString("description"), jobj.getString("url"), i));
                            }
                            // All five lists are emptied before sorting, so rows from an earlier
                            // product do not remain.
                            gstr4DataList.clear();
                            gstr5DataList.clear();
                            gstr6DataList.clear();
                            gstr7DataList.clear();
                            gstr8DataList.clear();
                            for (GSTR9Details row : rows) {
                                switch (row.getTableNo()) {
                                    case "4":
                                        gstr4DataList.add(row);
                                        break;
                                    case "5":
                                        gstr5DataList.add(row);
                                        break;
                                    case "6":
                                        gstr6DataList.add(row);
                                        break;
                                    case "7":
                                        gstr7DataList.add(row);
                                        break;
                                    case "8":
                                        gstr8DataList.add(row);
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged; no panel or message changes.
                            Helper.log(TAG, "Error " + CommonConstants.ACTIONLIST + " :" + e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure also only logs, so the screens keep whatever rows were
                        // loaded before.
                        Helper.log(TAG, "Error: " + error);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even after handling home.
        return false;
    }
}
