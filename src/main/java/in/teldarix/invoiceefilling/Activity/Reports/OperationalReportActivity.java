/*
 * Shows the menu entries for one product, fetched from the MENULIST endpoint with the user's role
 * id, company id and the product id taken from the launching intent's "id" extra. onCreate binds
 * the views, styles the status and action bars, starts the request and attaches an empty adapter;
 * a successful response later swaps in a new list and adapter. Each request shows a non-cancelable
 * loading dialog that every outcome dismisses. Parse failures, Volley errors and a missing
 * connection each show the error layout with a message, and its retry button runs the request
 * again.
 */
package in.teldarix.invoiceefilling.Activity.Reports;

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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import in.teldarix.invoiceefilling.Adapter.DynamicMenuListAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Product;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperationalReportActivity extends AppCompatActivity {
    private final String TAG = OperationalReportActivity.class.getSimpleName();

    /**
     * Views of the no connection / error layout.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Text view inside the error layout that carries the error message, not a list.
     */
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * RecycleView to fetch list of reports
     */
    @BindView(R.id.rv_menu_list)
    RecyclerView rv_menu_list;

    /**
     * Read from the intent's "id" extra; a launch with no extras throws in onCreate.
     */
    private String productId;
    private Activity activity;

    /**
     * Defining object for menu list adapter
     * menuList variable is list of all menu items
     */
    private ArrayList<Product> menuList = new ArrayList<>();
    /**
     * Points to the adapter built in onCreate until a successful response replaces it.
     */
    private DynamicMenuListAdapter gridTestAdapter;

    /**
     * Loading dialog
     */
    private AlertDialog getMenuProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Avoid screenshot
        Helper.noscreenshot(OperationalReportActivity.this);
        setContentView(R.layout.activity_operational_report);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // color.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Operational Report");

        activity = this;
        // Must follow setContentView and come before any bound view is used: btnRetry here and the
        // list views inside getMenuList.
        ButterKnife.bind(this);

        productId = getIntent().getExtras().getString("id");
        // Volley delivers the response on the main thread after onCreate has returned, so the
        // empty adapter set below is already attached when the handler replaces it.
        getMenuList();
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMenuList();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_menu_list.setLayoutManager(layoutManager);
        rv_menu_list.setHasFixedSize(true);

        gridTestAdapter = new DynamicMenuListAdapter(activity, menuList);
        rv_menu_list.setAdapter(gridTestAdapter);
    }

    private void getMenuList() {
        //Add tracker for the API call
        AppController.getInstance().trackEvent("Get Company List API", getResources().getString(R.string.API), TAG);

        // Example: roleId 2, companyId 5 and productId 7 append roleId=2&companyId=5&productId=7
        // to the MENULIST query, with values URL-encoded.
        Uri.Builder builder = Uri.parse(CommonConstants.MENULIST).buildUpon()
                .appendQueryParameter("roleId", AppController.getInstance().getUserRoleId())
                .appendQueryParameter("companyId", AppController.getInstance().getUserLoginCompanyId())
                .appendQueryParameter("productId", productId);
        String myUrl = builder.build().toString();
        Helper.log(TAG, myUrl);

        //Show Loading progress
        getMenuProgressDialog = new SpotsDialog(OperationalReportActivity.this, R.style.Custom);
        getMenuProgressDialog.setCancelable(false);
        getMenuProgressDialog.show();

        // Both views are hidden while loading so that only the dialog shows; each outcome then
        // makes exactly one of them visible.
        rv_menu_list.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE); // Hide the no connection error first.

        // Uses a static detector set by HomeScreen, so this screen relies on HomeScreen having run
        // first.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, myUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject json = new JSONObject(response);
                                // Expected shape:
                                // {"menuList":[{"pId":...,"Prod_name":...,"android_Landing_Page":...}]}.
                                JSONArray dataArray = json.getJSONArray("menuList");
                                Product item;
                                //Main Loop
                                menuList = new ArrayList<>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jobj = dataArray.getJSONObject(i);
                                    //menuList Data
                                    String pId = jobj.getString("pId");
                                    String pName = jobj.getString("Prod_name");
                                    // getString throws when the key is absent, so nullcheckString
                                    // only ever sees values that are present.
                                    String landingPage = Helper.nullcheckString(jobj.getString("android_Landing_Page"));

                                    // Only the id, name and landing page are filled in; every
                                    // other Product field is an empty string.
                                    item = new Product(pId, pName, "", "", "", "", "", "", "", "", "", "", landingPage);
                                    menuList.add(item);
                                }
                                gridTestAdapter = new DynamicMenuListAdapter(activity, menuList);
                                rv_menu_list.setAdapter(gridTestAdapter);
                                // An empty "menuList" array still ends here, so the user sees an
                                // empty list rather than the error layout.
                                rv_menu_list.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                // Any JSON error lands here, such as a missing "menuList" or
                                // "pId". The dialog still closes in finally, and the error layout
                                // is shown instead of the list.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                Helper.sendCrashReportDetails(OperationalReportActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.MENULIST + " :" + e);
                                e.printStackTrace();
                            } finally {
                                //Close Loading Dialog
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

                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    // A ParseError shows the network-error text, not the
                                    // server-error text.
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                // A failure while displaying the error is reported and logged
                                // only; nothing further is shown.
                                Helper.sendCrashReportDetails(OperationalReportActivity.this, e.getMessage(), e.getStackTrace());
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
            // Queued to run in the background; one of the two listeners above handles the result.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // With no connection no request is made, so the dialog is dismissed right away on the
            // calling thread.
            if (getMenuProgressDialog.isShowing()) {
                getMenuProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            //Display Error
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
