/*
 * Lists one seller's reconciliation 2.0 invoice pairs for the selected period, under a header with
 * the seller's names, GSTIN and deficit. onCreate reads the intent extras, fills the header, sets
 * up the list and calls getInvoiceList; the Retry button calls it again. getInvoiceList sends a
 * GET built from the extras and the shared CommonConstants period, parses the reply with Gson and
 * hands the reco list to Recon2oInvoiceAdapter. The one rr_NoConnection panel covers every
 * failure. An empty result shows a message without Retry; a failed parse, a request error or no
 * connection shows a message with Retry.
 */
package in.teldarix.invoiceefilling.Activity.Reconciliation2o;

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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import in.teldarix.invoiceefilling.Adapter.Recon2o.Recon2oInvoiceAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oArrayListGson;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

/**
 * Every reconciliation 2.0 invoice pair of one seller, opened from a seller card
 * (Recon2oSellerAdapter: extras Type, buyerId, buyerGstin, sellerGstin, companyName, gstinName,
 * tradeName, legalName, deficit). A card opens that pair's item-wise details.
 */
public class Recon2oAllInvoiceDetailsActivity extends AppCompatActivity {

    private static final String TAG = Recon2oAllInvoiceDetailsActivity.class.getSimpleName();

    /**
     * Set to this in onCreate before the first load; the request callbacks use it as the context
     * for dialogs, the status-code popup and crash reports.
     */
    private Activity activity;
    private AlertDialog getInvoiceProgressDialog;
    private RelativeLayout rr_NoConnection;
    private TextView list;
    private Button btnRetry;
    private RecyclerView rvAllInvoice;
    /**
     * Filled from the extras in onCreate. A missing extra stays empty and is still sent as an
     * empty query parameter.
     */
    private String typeName = "", buyerId = "", buyerGstin = "", sellerGstin = "";

    /**
     * Loads the seller's invoice pairs (RECON2ORECONLIST, key "reco").
     */
    private void getInvoiceList() {
        AppController.getInstance().trackEvent("Get Reconciliation 2.0 Seller Invoice API", getResources().getString(R.string.API), TAG);

        // companyId takes the buyerId extra. The from and to month and year come from
        // CommonConstants and are sent exactly as stored.
        String url = Uri.parse(CommonConstants.RECON2ORECONLIST).buildUpon()
                .appendQueryParameter("companyId", buyerId)
                .appendQueryParameter("buyerGstin", buyerGstin)
                .appendQueryParameter("fromMonth", CommonConstants.selectedFromMonth)
                .appendQueryParameter("fromYear", CommonConstants.selectedFromYear)
                .appendQueryParameter("toMonth", CommonConstants.selectedToMonth)
                .appendQueryParameter("toYear", CommonConstants.selectedToYear)
                .appendQueryParameter("type", typeName)
                .appendQueryParameter("sellerGstin", sellerGstin)
                .build().toString();
        Helper.log(TAG, url);

        // The dialog is not cancelable; every branch below dismisses it.
        getInvoiceProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getInvoiceProgressDialog.setCancelable(false);
        getInvoiceProgressDialog.show();

        // Both are hidden while loading, so a retry does not keep showing the previous result or
        // message.
        rr_NoConnection.setVisibility(View.GONE);
        rvAllInvoice.setVisibility(View.GONE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // Gson maps the whole reply onto Recon2oArrayListGson; a body that
                                // is not valid JSON throws into the catch below.
                                Recon2oArrayListGson arrayListGson = new Gson().fromJson(response, Recon2oArrayListGson.class);
                                // The adapter is attached before the emptiness test, so an empty
                                // result still leaves an empty adapter in place.
                                rvAllInvoice.setAdapter(new Recon2oInvoiceAdapter(activity, arrayListGson.getReco(), false));

                                if (arrayListGson.getReco().isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    // An empty answer is not a failure, so Retry is hidden and
                                    // only the message shows.
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data available.");
                                } else {
                                    rvAllInvoice.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.RECON2ORECONLIST + " :" + e);
                                e.printStackTrace();
                                // Any exception here, a null reco list included, ends like a
                                // request error: the network message with Retry.
                                rvAllInvoice.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.networkError));
                            } finally {
                                // Dismissed in finally, so every outcome closes the dialog, a
                                // failure in parsing included.
                                if (getInvoiceProgressDialog.isShowing()) {
                                    getInvoiceProgressDialog.dismiss();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getInvoiceProgressDialog.isShowing()) {
                            getInvoiceProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Request errors always offer Retry. A Volley error type not listed below
                        // leaves whatever text the panel already had.
                        btnRetry.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Only a ServerError supplies the status code used for the popup.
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
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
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
            // When offline, nothing is queued, and the panel offers Retry with the no-internet
            // message.
            if (getInvoiceProgressDialog.isShowing()) {
                getInvoiceProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon2o_all_invoice_details);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Seller Invoices");

        activity = this;

        // Header-only values, kept local because nothing after onCreate reads them.
        String companyName = "", gstinName = "", tradeName = "", legalName = "", deficit = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            typeName = bundle.getString("Type", "");
            buyerId = bundle.getString("buyerId", "");
            buyerGstin = bundle.getString("buyerGstin", "");
            sellerGstin = bundle.getString("sellerGstin", "");
            companyName = bundle.getString("companyName", "");
            gstinName = bundle.getString("gstinName", "");
            tradeName = bundle.getString("tradeName", "");
            legalName = bundle.getString("legalName", "");
            deficit = bundle.getString("deficit", "");
        }

        ((TextView) findViewById(R.id.company)).setText(companyName);
        ((TextView) findViewById(R.id.gstin)).setText(gstinName);
        ((TextView) findViewById(R.id.financial_year)).setText(CommonConstants.selectedFinancialPeriod);
        ((TextView) findViewById(R.id.type)).setText(Helper.getReturnPeriodName(CommonConstants.selectedFromMonth) + " " + CommonConstants.selectedFromYear + " - " + Helper.getReturnPeriodName(CommonConstants.selectedToMonth) + " " + CommonConstants.selectedToYear);
        ((TextView) findViewById(R.id.seller_name)).setText(legalName);
        ((TextView) findViewById(R.id.trade_name)).setText(tradeName);
        ((TextView) findViewById(R.id.seller_gstin)).setText(sellerGstin);
        TextView difference = findViewById(R.id.difference_amount);
        // The deficit text passes through Helper.nullcheckDouble before parseDouble, then
        // Helper.format2DecAmountDouble formats it after the rupee sign. For example, a deficit of
        // "-250" parses to -250.0.
        difference.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(Double.parseDouble(Helper.nullcheckDouble(deficit)))));
        // Parsed a second time only to test the sign. A negative deficit such as -250 turns red,
        // while zero or a positive value keeps the layout's colour.
        if (Double.parseDouble(Helper.nullcheckDouble(deficit)) < 0) {
            difference.setTextColor(getResources().getColor(R.color.red));
        }

        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        rvAllInvoice = findViewById(R.id.rvAllInvoice);
        rvAllInvoice.setLayoutManager(new LinearLayoutManager(this));
        rvAllInvoice.setHasFixedSize(false);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInvoiceList();
            }
        });

        // The first load on opening; the list stays hidden until it returns rows.
        getInvoiceList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Only the up arrow is acted on, through onBackPressed.
            onBackPressed();
        }
        // Returns false for every item, the up arrow included.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume.
        AppController.getInstance().trackScreenView(TAG);
    }
}
