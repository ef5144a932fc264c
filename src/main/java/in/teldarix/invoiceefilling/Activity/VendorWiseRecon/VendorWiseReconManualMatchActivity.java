/*
 * Shows the supplier GSTIN rows for one seller PAN and keeps only rows whose "pr" and "g2a" counts
 * are both nonzero. The rows come from a GET request built from the shared selection in
 * CommonConstants plus the PAN passed in the launching intent. onCreate reads the extras, fills
 * the header labels and starts the load. The response handler rebuilds the list and installs a new
 * adapter, while failures show a message panel instead. A result for request code 4 with
 * "actionMade" true reloads the list and sets a flag, which onBackPressed returns to the caller.
 */
package in.teldarix.invoiceefilling.Activity.VendorWiseRecon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2ManualMatchingSellerActivity;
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

public class VendorWiseReconManualMatchActivity extends AppCompatActivity
{
    /**
     * Used as the log tag and as the label passed to the analytics event for the request.
     */
    private final String TAG = VendorWiseReconManualMatchActivity.class.getSimpleName();
    /**
     * Assigned in onCreate before the first load, and used as the context for the progress dialog
     * and the adapter.
     */
    private Activity activity;
    /**
     * Holds only the rows that passed the nonzero filter; it is replaced by a new list on every
     * successful response.
     */
    private ArrayList<OrgComp> gstr2ASellerList = new ArrayList<>();
    /**
     * A separate copy of the filtered rows, and the list actually handed to the adapter.
     */
    private ArrayList<OrgComp> tempGstr2ASellerList = new ArrayList<>();
    /**
     * Start as empty strings so the query and info string have a value when there are no extras;
     * if extras exist but lack a key, getString returns null and replaces the default.
     */
    private String sellerPan = "", sellerType = "", buyerType = "";
    /**
     * Becomes true once a returned screen reports a change and is never reset, so one change is
     * enough for onBackPressed to report true.
     */
    private boolean actionMade = false;

    /**
     * Message panel shown in place of the list for empty data, errors and no connection.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;

    /**
     * Despite its name, this is the message text inside the no-connection panel.
     */
    @BindView(R.id.list)
    TextView list;

    /**
     * Hidden when the result is simply empty; the error paths leave its visibility unchanged.
     */
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Container for the list, made visible only when at least one row survives the filter.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;

    @BindView(R.id.rvAllGSTIN)
    RecyclerView rvAllGSTIN;

    @BindView(R.id.company)
    TextView company;

    @BindView(R.id.gstin)
    TextView gstin;

    @BindView(R.id.financial_year)
    TextView financial_year;

    @BindView(R.id.type)
    TextView type;

    /**
     * A new adapter is created on every successful load rather than updating the old one.
     */
    private ManualMatchingSellerAdapter manualMatchingSellerAdapter;
    private AlertDialog get2ASellerProgressDialog;
    /**
     * Kept so onDestroy can cancel it; only the most recently queued request is remembered.
     */
    private StringRequest get2ASellerRequest;

    /**
     * Fetches the seller-wise manual matching list for the selected seller PAN.
     */
    private void get2ASellerList()
    {
        AppController.getInstance().trackEvent("Get GSTR 2A Seller Manual Matching List API", getResources().getString(R.string.API), TAG);

        String url;

        // appendQueryParameter encodes each value, and the period and company values come from
        // shared state set elsewhere.
        url = Uri.parse(CommonConstants.VENDORMANUALSELLERRECONSILATION)
                .buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("fromMonth",  CommonConstants.selectedFromMonth)
                .appendQueryParameter("fromYear",  CommonConstants.selectedFromYear)
                .appendQueryParameter("toMonth",  CommonConstants.selectedToMonth)
                .appendQueryParameter("toYear",  CommonConstants.selectedToYear)
                .appendQueryParameter("sellerPAN", sellerPan)
                .build().toString();

        Helper.log(TAG, url);

        // The spinner cannot be cancelled by the user, so every path dismisses it: the finally
        // block, the error listener, and the offline branch.
        get2ASellerProgressDialog = new SpotsDialog(activity, R.style.Custom);
        get2ASellerProgressDialog.setCancelable(false);
        get2ASellerProgressDialog.show();

        // Both panels are hidden first, so the outcome decides which one shows. After a parse
        // exception the message panel shows the server error.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // When offline, nothing is queued and get2ASellerRequest keeps its previous value.
        if (HomeScreen.homeConnDetector.isConnectingToInternet())
        {
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    url, new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response)
                {
                    Helper.log(TAG, response);

                    try
                    {
                        // A fresh list on each response, so a reload after a returned action does
                        // not append duplicates.
                        gstr2ASellerList = new ArrayList<>();

                        // The body must be an object with a "summary" array; anything else throws
                        // and lands in the catch below.
                        JSONArray jsonArray = new JSONObject(response).getJSONArray("summary");

                        for(int i=0; i<jsonArray.length(); i++)
                        {
                            OrgComp orgComp = new OrgComp();

                            // getString throws when a key is absent, so one incomplete row aborts
                            // the whole parse and shows the server-error message.
                            orgComp.setGSTIN0(jsonArray.getJSONObject(i).getString("gstin"));
                            orgComp.setName(jsonArray.getJSONObject(i).getString("companyName"));
                            orgComp.setBuyerGstin(jsonArray.getJSONObject(i).getString("supplierGstin"));
                            orgComp.setTotalGstr1Invoice(jsonArray.getJSONObject(i).getString("pr"));
                            orgComp.setTotalGstr2Invoice(jsonArray.getJSONObject(i).getString("g2a"));

                            Helper.log(TAG, "PR: "+jsonArray.getJSONObject(i).getString("pr"));

                            // The comparison is on text, so only the exact string 0 removes a row.
                            // For example, pr "3" with g2a "0" is dropped, and pr "3" with g2a "2"
                            // is kept.
                            if(!jsonArray.getJSONObject(i).getString("g2a").equalsIgnoreCase("0") && !jsonArray.getJSONObject(i).getString("pr").equalsIgnoreCase("0"))
                                gstr2ASellerList.add(orgComp);
                        }

                        tempGstr2ASellerList = new ArrayList<>();
                        tempGstr2ASellerList.addAll(gstr2ASellerList);

                        // Comma-joined context for the adapter; for example, PAN "X", seller type
                        // "S" and buyer type "B" give "X,S,B".
                        String info = sellerPan+","+sellerType+","+buyerType;
                        manualMatchingSellerAdapter = new ManualMatchingSellerAdapter(activity, tempGstr2ASellerList, info, "Vendor");
                        rvAllGSTIN.setAdapter(manualMatchingSellerAdapter);

                        // Empty also covers a response whose rows all had a zero count, not only
                        // an empty summary array.
                        if(gstr2ASellerList.isEmpty())
                        {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No Data available.");
                        }
                        else
                            full_view.setVisibility(View.VISIBLE);
                    }
                    catch(Exception e)
                    {
                        Helper.sendCrashReportDetails(VendorWiseReconManualMatchActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.MANUALSELLERRECONSILATION + " :" + e);
                        e.printStackTrace();
                        // The panel text is replaced, but the list container stays hidden because
                        // it was cleared before the request.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    }
                    finally
                    {
                        // Runs whether parsing succeeded or threw, so the spinner never stays up
                        // after a response.
                        if(get2ASellerProgressDialog.isShowing())
                            get2ASellerProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    try
                    {
                        if(get2ASellerProgressDialog.isShowing())
                            get2ASellerProgressDialog.dismiss();

                        // The message is chosen by the VolleyError subclass; ParseError reuses the
                        // network text, and any other subclass leaves the previous text in place.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError)
                        {
                            list.setText(getResources().getString(R.string.networkError));
                        }
                        else if (error instanceof ServerError)
                        {
                            list.setText(getResources().getString(R.string.serverError));
                            // A server error also opens a popup with the HTTP status code.
                            Helper.errorCodePopup(VendorWiseReconManualMatchActivity.this, error.networkResponse.statusCode);
                        }
                        else if (error instanceof AuthFailureError)
                        {
                            list.setText(getResources().getString(R.string.authFailureError));
                        }
                        else if (error instanceof ParseError)
                        {
                            list.setText(getResources().getString(R.string.networkError));
                        }
                        else if (error instanceof TimeoutError)
                        {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }

                        Helper.log(TAG, "Error: " + error);
                    }
                    catch(Exception e)
                    {
                        Helper.sendCrashReportDetails(VendorWiseReconManualMatchActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            })
            {
                // Headers are fetched from AppController each time the request is sent.
                @Override
                public Map<String, String> getHeaders()
                {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            get2ASellerRequest = stringRequest;
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
        else
        {
            if (get2ASellerProgressDialog.isShowing())
                get2ASellerProgressDialog.dismiss();

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // Only request code 4 is handled here; results for other codes get no handling.
        if(requestCode == 4)
        {
            if(resultCode == RESULT_OK)
            {
                // Reloads only when the returned intent says something changed.
                if(data.getBooleanExtra("actionMade", false))
                {
                    get2ASellerList();
                    actionMade = true;
                }
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Always returns RESULT_OK, and the flag tells the caller whether to refresh.
        Intent i = new Intent();
        i.putExtra("actionMade",actionMade);
        setResult(Activity.RESULT_OK, i);
        Helper.log(TAG, "Data Sent");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling stops the response listener from touching views after the activity is gone.
        // Dismissing the dialog stops it outliving its window.
        if (get2ASellerRequest != null)
            get2ASellerRequest.cancel();
        if (get2ASellerProgressDialog != null && get2ASellerProgressDialog.isShowing())
            get2ASellerProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(this);

        setContentView(R.layout.activity_vendor_wise_recon_manual_match);

        Window window = this.getWindow();
        // Clears any translucent status flag so the colour set below is drawn; setStatusBarColor
        // exists only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // The up arrow is routed through onOptionsItemSelected to onBackPressed, so it also
        // returns the actionMade result.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Seller Wise Records");

        // Both must happen before get2ASellerList, which uses the activity as context and the
        // bound views.
        activity = this;
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            sellerPan = bundle.getString("sellerPan");
            buyerType = bundle.getString("buyerType");
            sellerType = bundle.getString("sellerType");
        }

        company.setText(CommonConstants.selectedCompanyName);
        // The header slot that elsewhere shows a GSTIN is labelled "PAN" here, since this screen
        // is keyed by seller PAN.
        gstin.setText("PAN");
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Builds the range as the from month's name and year, a dash, then the to month's name and
        // year.
        type.setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth)+" "+ CommonConstants.selectedFromYear+" - "+Helper.getReturnPeriodName(CommonConstants.selectedToMonth)+" "+ CommonConstants.selectedToYear);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvAllGSTIN.setLayoutManager(mLayoutManager);
        // Set to false because the row count changes with each reload.
        rvAllGSTIN.setHasFixedSize(false);

        get2ASellerList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Treats the home arrow like the back key, so the result intent is set before
                // finishing.
                onBackPressed();
                break;

            default:
                break;
        }
        return false;
    }
}
