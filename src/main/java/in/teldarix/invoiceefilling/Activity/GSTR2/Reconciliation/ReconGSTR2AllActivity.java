/*
 * Loads the seller-wise reconciliation summary for a month range, shows it as a searchable list,
 * and hands it off for Excel export or manual matching. The range, the type and the report flag
 * arrive as intent extras. onCreateOptionsMenu starts the first load, because the response toggles
 * menu items that it creates. Each response is stored in the shared
 * CommonConstants.reconSellerWiseList and copied into tempSellerList, the visible list. Search
 * rebuilds tempSellerList from the shared list, and export serializes tempSellerList into
 * preferences. onResume reloads when MismatchGSTR2Activity.RECONACTIONMADE is set.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.ReconSellerAdapter;
import in.teldarix.invoiceefilling.BackgroundTask.DownloadExcelSellerWiseService;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.ReconSeller;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * All Records, seller by seller: one card per supplier with its invoice counts per status and its
 * GSTR-2A and purchase-register totals. A card opens the supplier's invoices in
 * ReconGSTR2Activity. The list can be searched, exported to Excel through
 * DownloadExcelSellerWiseService, and, outside report mode, opens manual matching for the range.
 */
public class ReconGSTR2AllActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Used as the log tag, the tracked screen name and the label of tracked events.
     */
    private final String TAG = ReconGSTR2AllActivity.class.getSimpleName();

    /**
     * These views are assigned by ButterKnife in onCreate, so they are package-private.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.summary_recon_period)
    TextView summary_recon_period;
    @BindView(R.id.rvAllSeller)
    RecyclerView rvAllSeller;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Set to this in onCreate; used as the context for dialogs, adapters and intents inside
     * callbacks.
     */
    private Activity activity;
    /**
     * report equal to "report" (any case) keeps manual matching hidden. type, typename and
     * fullDate are passed on to the adapter, and fullDate also to export and manual matching.
     */
    private String type = "", typename = "", fullDate = "", report = "";
    /**
     * Indices 0 to 3 are fromMonth, fromYear, toMonth and toYear. It is indexed in onCreate
     * without a check, so the intent needs a "date" extra with four parts.
     */
    private String[] dateFromTo;
    private AlertDialog getSellerProgressDialog;
    /**
     * The visible subset. Filtering replaces it, and export writes exactly these sellers.
     */
    private ArrayList<ReconSeller> tempSellerList = new ArrayList<>();
    /**
     * These stay null until onCreateOptionsMenu runs; setActionItems dereferences all three.
     */
    private MenuItem searchViewMenu, exportExcel, manualMatch;

    /**
     * Loads the seller-wise summary. The "summary" array holds one object per seller whose keys are
     * ReconSeller's field names, so Gson fills the rows directly.
     */
    private void getSellerReport() {
        // Each load is tracked as an API event.
        AppController.getInstance().trackEvent("Get GSTR2A Reconciliation Seller Wise API", getResources().getString(R.string.API), TAG);

        // The years and months come from different indices: fromYear is dateFromTo[1] and
        // fromMonth is dateFromTo[0].
        String url = Uri.parse(CommonConstants.GETRECONSILATION_SELLER_REPORT).buildUpon()
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromYear", dateFromTo[1])
                .appendQueryParameter("fromMonth", dateFromTo[0])
                .appendQueryParameter("toYear", dateFromTo[3])
                .appendQueryParameter("toMonth", dateFromTo[2])
                .appendQueryParameter("type", typename)
                .build().toString();
        Helper.log(TAG, url);

        // Not cancelable; every branch below dismisses it.
        getSellerProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getSellerProgressDialog.setCancelable(false);
        getSellerProgressDialog.show();

        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // Retry is shown in advance, so every error path offers it; only the empty result hides it
        // again.
        btnRetry.setVisibility(View.VISIBLE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.longLog(TAG, response);
                    try {
                        // "summary" is read back as a JSON string and handed to Gson. A missing
                        // key or a shape mismatch throws into the catch.
                        String summary = new JSONObject(response).getString("summary");
                        ArrayList<ReconSeller> sellers = new Gson().fromJson(summary, new TypeToken<ArrayList<ReconSeller>>() {
                        }.getType());

                        // The shared list is the source that filterSellers searches, so each
                        // reload resets the search base.
                        CommonConstants.reconSellerWiseList = sellers;
                        // Copied so that filtering can replace tempSellerList without changing the
                        // shared list.
                        tempSellerList = new ArrayList<>(sellers);
                        // The adapter gets the visible list along with the type and range from the
                        // extras.
                        rvAllSeller.setAdapter(new ReconSellerAdapter(activity, tempSellerList, type, typename, fullDate));

                        // No sellers means a fixed message, no Retry, and search and export
                        // hidden.
                        if (sellers.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No Data available.");
                            setActionItems(false);
                        } else {
                            full_view.setVisibility(View.VISIBLE);
                            setActionItems(true);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETRECONSILATION_SELLER_REPORT + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs on every path of the success callback.
                        if (getSellerProgressDialog.isShowing()) {
                            getSellerProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getSellerProgressDialog.isShowing()) {
                            getSellerProgressDialog.dismiss();
                        }
                        // Every Volley failure shows the panel; only the message depends on the
                        // error class.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // A ServerError carries the HTTP response, and its status code goes to
                            // Helper.errorCodePopup.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        // Other VolleyError types leave the panel text as it was.
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        // Exceptions raised while showing the error are reported instead of
                        // propagating.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Each request gets its headers from AppController.addHeaders.
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getSellerProgressDialog.isShowing()) {
                getSellerProgressDialog.dismiss();
            }
            // Offline, nothing is queued, and the panel shows noInternet with Retry.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Search and export need a loaded list. Manual matching is offered outside report mode.
     */
    private void setActionItems(boolean isEnable) {
        searchViewMenu.setVisible(isEnable);
        exportExcel.setVisible(isEnable);
        // This ignores isEnable, so manual matching stays offered even for an empty list unless
        // the screen is in report mode.
        manualMatch.setVisible(!report.equalsIgnoreCase("report"));
    }

    /**
     * One record per seller, fields joined by "~" and each record ended by "#", in the 24-field
     * order DownloadExcelSellerWiseService reads.
     */
    private String getExcelData(ArrayList<ReconSeller> sellers) {
        // An empty list gives an empty string. Two sellers give two records, and the result ends
        // with "#".
        String data = "";
        for (int i = 0; i < sellers.size(); i++) {
            ReconSeller seller = sellers.get(i);
            // The first field is the user's GSTIN from AppController, repeated in every record. A
            // null getter result is written as the text "null" by string concatenation.
            data += AppController.getInstance().getUserGSTIN() + "~"
                    + seller.getGSTIN_no() + "~"
                    + seller.getCustomerName() + "~"
                    + seller.getTradeName() + "~"
                    + seller.getRegistrationType() + "~"
                    + seller.getTotalInvCount() + "~"
                    + seller.getPrInvCount() + "~"
                    + seller.getGstr2aInvCount() + "~"
                    + seller.getMatchedInvCount() + "~"
                    + seller.getMisMatchedInvCount() + "~"
                    + seller.getInvMismatchedInvCount() + "~"
                    + seller.getPr_ivValue() + "~"
                    + seller.getPr_ivTaxable() + "~"
                    + seller.getPr_IGST() + "~"
                    + seller.getPr_CGST() + "~"
                    + seller.getPr_SGST() + "~"
                    + seller.getPr_CESS() + "~"
                    + seller.getGs_ivValue() + "~"
                    + seller.getGs_ivTaxable() + "~"
                    + seller.getGs_IGST() + "~"
                    + seller.getGs_CGST() + "~"
                    + seller.getGs_SGST() + "~"
                    + seller.getGs_CESS() + "~"
                    + seller.getDiffInvValue() + "#";
        }
        return data;
    }

    private boolean isStoragePermissionGranted() {
        // Below API 23, write access is granted at install, so this returns true at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Helper.log(TAG, "Permission is granted");
                return true;
            } else {
                Helper.log(TAG, "Permission is revoked");
                // Asks with request code 1 and returns false; the export then resumes in
                // onRequestPermissionsResult once the user grants access.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Helper.log(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * Asks for the range, then stores the visible sellers in the "SETID" preferences and starts the
     * export service, which reads them from there.
     */
    private void exportExcel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The message shows the raw month numbers, for example "4 2018 - 3 2019".
        builder.setMessage("Do you want to Export Excel for " + dateFromTo[0] + " " + dateFromTo[1] + " - " + dateFromTo[2] + " " + dateFromTo[3] + "?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The same "SETID" preferences file is read by the export service.
                SharedPreferences pref = getSharedPreferences("SETID", Context.MODE_PRIVATE);
                int setId = pref.getInt("setId", 0);
                // A non-zero setId with at least 200 visible sellers picks the waiting toast, and
                // anything else the started toast; the export proceeds in both cases.
                if (setId != 0 && tempSellerList.size() >= 200)
                    Toast.makeText(activity, "Please wait for download to complete", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, "Exporting has started ... Please see progress in notification bar.", Toast.LENGTH_SHORT).show();

                SharedPreferences.Editor editor = pref.edit();
                // setId goes up by one per export, from 0 to 1 on the first.
                editor.putInt("setId", setId + 1);
                editor.putString("reconType", typename);
                editor.putString("list", getExcelData(tempSellerList));
                editor.putString("date", fullDate);
                // commit writes synchronously, so the service started next reads this export's
                // values.
                editor.commit();

                startService(new Intent(activity, DownloadExcelSellerWiseService.class));
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked and the request code is not compared; this screen asks
        // for one permission only.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            exportExcel();
        }
    }

    /**
     * Rebuilds the visible list from the loaded one; a seller matches on name or GSTIN.
     */
    private void filterSellers(String text) {
        // The caller lowercases the text, and names and GSTINs are lowercased here. So "ab"
        // matches a name containing "AB" or "ab", and an empty text keeps every seller.
        tempSellerList = new ArrayList<>();
        for (int i = 0; i < CommonConstants.reconSellerWiseList.size(); i++) {
            ReconSeller seller = CommonConstants.reconSellerWiseList.get(i);
            if (text.equalsIgnoreCase("")
                    || Helper.nullcheckString(seller.getCustomerName()).toLowerCase().contains(text)
                    || Helper.nullcheckString(seller.getGSTIN_no()).toLowerCase().contains(text)) {
                tempSellerList.add(seller);
            }
        }
        // A new adapter on every keystroke, with the same type and range as a full load.
        rvAllSeller.setAdapter(new ReconSellerAdapter(activity, tempSellerList, type, typename, fullDate));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_recon_gstr2_all);

        Window window = getWindow();
        // API 19 clears the translucent status flag, and API 21 and later paint the status bar in
        // colorPrimaryDark.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // Assumes the theme supplies an action bar; its home button finishes the screen in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("All Records");

        // "date" holds fromMonth, fromYear, toMonth and toYear joined by commas.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("Type");
            typename = bundle.getString("TypeName");
            fullDate = bundle.getString("date");
            // Splitting on commas turns, for example, "4,2018,3,2019" into the four parts the URL
            // and the title use.
            dateFromTo = fullDate.split(",");
            report = Helper.nullcheckString(bundle.getString("report"));
        }

        // Bound after the extras are read and before the title view below is used.
        ButterKnife.bind(this);
        activity = this;

        // With "4,2018,3,2019" this shows months_all[3] + "-2018 to " + months_all[2] + "-2019".
        summary_recon_period.setText(CommonConstants.months_all[Integer.parseInt(dateFromTo[0]) - 1] + "-" + dateFromTo[1] + " to " + CommonConstants.months_all[Integer.parseInt(dateFromTo[2]) - 1] + "-" + dateFromTo[3]);

        rvAllSeller.setLayoutManager(new LinearLayoutManager(this));
        // Row count changes with the search, so the size is not declared fixed.
        rvAllSeller.setHasFixedSize(false);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the same range and type.
                getSellerReport();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.recon_gstr2_all, menu);
        searchViewMenu = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchViewMenu.getActionView();
        searchView.setOnQueryTextListener(this);
        exportExcel = menu.findItem(R.id.exportExcel);
        manualMatch = menu.findItem(R.id.manual_match);
        // Search and export stay hidden until a load returns sellers.
        setActionItems(false);

        // Loaded here, once the items the response shows or hides exist.
        getSellerReport();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.exportExcel:
                // If the permission is missing, the request is made and the export starts from
                // onRequestPermissionsResult.
                if (isStoragePermissionGranted()) {
                    exportExcel();
                }
                break;
            case R.id.manual_match:
                AppController.getInstance().trackEvent("Manual Matching Button", getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(activity, ReconGSTR2ManualMatchingSellerActivity.class);
                // Manual matching receives only the range, not the type.
                intent.putExtra("date", fullDate);
                startActivity(intent);
                break;
        }
        // Returns false for every item, including the ones handled here.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Lowercased here, so filterSellers compares lowercase text on both sides.
        filterSellers(newText.toLowerCase());
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, since the list already follows each change of the text.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        // A manual match or undo made from a screen opened here changes the counts.
        if (MismatchGSTR2Activity.RECONACTIONMADE && searchViewMenu != null) {
            getSellerReport();
        }
    }
}
