/*
 * Shows a searchable list of crash reports fetched from the server. onCreate binds the views, sets
 * the title from the configured server address and calls getCrashReport. getCrashReport shows a
 * blocking progress dialog and then either queues a Volley GET or, when offline, shows the
 * no-connection panel. The response handler parses each entry into a CrashReport, fills
 * crashReportsList, copies it into tempCrashReportsList and attaches a new adapter. Typing in the
 * search box then calls filterReport, which rebuilds tempCrashReportsList from crashReportsList
 * and swaps in another adapter, while the retry button reruns the whole fetch.
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.android.volley.toolbox.JsonObjectRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.CrashReportAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.CrashReport;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own SearchView listener, so every change to the search text goes straight to
 * filterReport.
 */
public class CrashReportActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    @BindView(R.id.crash_count)
    TextView crash_count;
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.rv_crash_report)
    RecyclerView rv_crash_report;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    private final String TAG = CrashReportActivity.class.getSimpleName();

    /**
     * Full result of the last successful fetch; filterReport only reads it, and only
     * getCrashReport replaces it.
     */
    private ArrayList<CrashReport> crashReportsList = new ArrayList<>();
    /**
     * Subset currently shown in the RecyclerView; it is replaced with a new list on every fetch
     * and every query change rather than edited in place.
     */
    private ArrayList<CrashReport> tempCrashReportsList = new ArrayList<>();

    private ConnectionDetector crashConnDetector;
    /**
     * Kept as a field because the Volley callbacks, which run after getCrashReport has returned,
     * must dismiss the same dialog that it showed.
     */
    private AlertDialog getCrashReportProgressDialog;
    private CrashReportAdapter crashReportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Screen not record
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_crash_report);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title depends on which of two fixed server addresses SplashActivity.IPADDRESS holds,
        // compared without regard to case; any other address is labelled Development.
        if ((SplashActivity.IPADDRESS).equalsIgnoreCase("https://prod.example/gstsvrc-0.0.1/"))
            getSupportActionBar().setTitle("Production Crash Report");
        else if ((SplashActivity.IPADDRESS).equalsIgnoreCase("https://demo.example/gstsvrc-0.0.1/"))
            getSupportActionBar().setTitle("Demo Crash Report");
        else
            getSupportActionBar().setTitle("Development Crash Report");

        // Binding has to follow setContentView, since the fields are looked up in the inflated
        // layout, and has to precede getCrashReport, which touches the bound views straight away.
        ButterKnife.bind(this);

        //Connection Detector
        crashConnDetector = ConnectionDetector.getInstance(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_crash_report.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full layout pass when items change.
        rv_crash_report.setHasFixedSize(true);

        // Starts the first fetch at once; btnRetry below repeats the same call after a failure.
        getCrashReport();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCrashReport();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_only, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // The SearchView's inner text field is looked up by its appcompat id so that its text and
        // hint can be drawn white at 16sp.
        EditText searchEditText = (EditText) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextSize(16);
        searchEditText.setHint("Search");
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));

        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        // Returning false lets normal menu processing continue; the up button has already closed
        // the screen through finish().
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because the list is already filtered on each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Helper.log(TAG + " Search: ", newText);
        // Filtering runs on every change, including when the text is cleared, which brings back
        // the full list.
        filterReport(newText.toLowerCase());
        return false;
    }

    /**
     * Builds tempCrashReportsList afresh from crashReportsList and attaches a new adapter over it,
     * so the shown list always comes from the full list and earlier filters do not pile up.
     */
    private void filterReport(String text) {
        // A non-empty query keeps reports whose GSTIN, OS version, app version code or app version
        // number contains it, ignoring case; for example "8.1" keeps a report whose version is
        // "8.1.0". An empty query copies every report across.
        if (!text.equalsIgnoreCase("")) {
            tempCrashReportsList = new ArrayList<>();
            for (int i = 0; i < crashReportsList.size(); i++) {
                if (crashReportsList.get(i).getGSTIN0().toLowerCase().contains(text.toLowerCase()) || crashReportsList.get(i).getOSVersion().toLowerCase().contains(text.toLowerCase())
                        || crashReportsList.get(i).getGSTIN0().toLowerCase().contains(text.toLowerCase()) || crashReportsList.get(i).getAppVersionCode().toLowerCase().contains(text.toLowerCase())
                        || crashReportsList.get(i).getAppVersionNumber().toLowerCase().contains(text.toLowerCase())) {
                    tempCrashReportsList.add(crashReportsList.get(i));
                }
            }
        } else {
            tempCrashReportsList = new ArrayList<>();
            for (int i = 0; i < crashReportsList.size(); i++) {
                tempCrashReportsList.add(crashReportsList.get(i));
            }
        }
        // A new adapter is created instead of notifying the old one, so the RecyclerView always
        // binds to the list just built.
        crashReportAdapter = new CrashReportAdapter(CrashReportActivity.this, tempCrashReportsList);
        rv_crash_report.setAdapter(crashReportAdapter);
    }

    /**
     * Loads the crash reports and is called from onCreate and from the retry button. The dialog
     * cannot be cancelled, so the screen stays blocked until a callback or the offline branch
     * dismisses it.
     */
    private void getCrashReport() {
        Helper.log(TAG, CommonConstants.GETCRASHREPORT);
        //Progress Dialog
        getCrashReportProgressDialog = new SpotsDialog(CrashReportActivity.this, R.style.Custom);
        getCrashReportProgressDialog.setCancelable(false);
        getCrashReportProgressDialog.show();

        // Empty JSON body sent along with the GET; the request carries no parameters of its own.
        JSONObject requestDataObject = new JSONObject();

        // Both panels are hidden while loading, and the retry button is made visible again in case
        // an earlier empty result hid it.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        if (crashConnDetector.isConnectingToInternet()) {
            // Volley delivers both listeners on the main thread, so they can update the views
            // directly.
            final JsonObjectRequest getCrashReportJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, CommonConstants.GETCRASHREPORT, requestDataObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // A fresh list is built, so a repeated fetch replaces the earlier results
                        // instead of adding to them.
                        crashReportsList = new ArrayList<>();
                        // Each element of errorInformation becomes one CrashReport. getString
                        // throws if any key is absent, which sends the whole response to the catch
                        // block and leaves the screen on the error message.
                        JSONArray responseArray = response.getJSONArray("errorInformation");
                        for (int i = 0; i < responseArray.length(); i++) {
                            CrashReport crashReport = new CrashReport();
                            crashReport.setId(responseArray.getJSONObject(i).getString("Id"));
                            crashReport.setUserID(responseArray.getJSONObject(i).getString("userId"));
                            crashReport.setCompanyID(responseArray.getJSONObject(i).getString("companyID"));
                            crashReport.setGSTIN0(responseArray.getJSONObject(i).getString("gstin_no"));
                            crashReport.setAppVersionCode(responseArray.getJSONObject(i).getString("appVersionCode"));
                            crashReport.setAppVersionNumber(responseArray.getJSONObject(i).getString("appVersionNumber"));
                            crashReport.setSDK(responseArray.getJSONObject(i).getString("sdk"));
                            crashReport.setOSVersion(responseArray.getJSONObject(i).getString("version"));
                            crashReport.setBrand(responseArray.getJSONObject(i).getString("brand"));
                            crashReport.setManufacturer(responseArray.getJSONObject(i).getString("manufacturer"));
                            crashReport.setModel(responseArray.getJSONObject(i).getString("model"));
                            crashReport.setAndroidDeviceId(responseArray.getJSONObject(i).getString("androidDeviceId"));
                            crashReport.setTelephonyDeviceID(responseArray.getJSONObject(i).getString("telephonyDeviceID"));
                            crashReport.setIMEINo(responseArray.getJSONObject(i).getString("imeiNo"));
                            crashReport.setErrorMessage(responseArray.getJSONObject(i).getString("errorMessage"));
                            crashReport.setErrorStackTrace(responseArray.getJSONObject(i).getString("errorStackTrace"));

                            // Username and password are not read from the response and are left
                            // empty.
                            crashReport.setUsername("");
                            crashReport.setPassword("");

                            crashReportsList.add(crashReport);
                        }
                        // The shown list starts as a copy of the full list, so a later search can
                        // narrow it without touching crashReportsList.
                        tempCrashReportsList = new ArrayList<>();
                        tempCrashReportsList.addAll(crashReportsList);
                        crashReportAdapter = new CrashReportAdapter(CrashReportActivity.this, tempCrashReportsList);
                        rv_crash_report.setAdapter(crashReportAdapter);

                        // An empty result reuses the no-connection panel as an empty state, with
                        // the text "No Data available." and the retry button hidden.
                        if (crashReportsList.isEmpty()) {
                            crash_count.setText("Total Crash Report: 0");
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No Data available.");
                        } else {
                            // The count always shows the full total, so 12 parsed reports give
                            // "Total Crash Report: 12", and later filtering does not change it.
                            crash_count.setText("Total Crash Report: " + crashReportsList.size());
                            full_view.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Parsing failures are reported through Helper.sendCrashReportDetails and
                        // shown to the user with the network-error text.
                        Helper.sendCrashReportDetails(CrashReportActivity.this, e.getMessage(), e.getStackTrace());
                        getCrashReportProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.networkError));
                        e.printStackTrace();
                    } finally {
                        // The finally block also dismisses the dialog after a successful parse, so
                        // every parsed response ends with it closed.
                        getCrashReportProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Checked first so that a dialog that is already closed is not dismissed
                        // again.
                        if (getCrashReportProgressDialog.isShowing())
                            getCrashReportProgressDialog.dismiss();

                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Each Volley error type picks its own message, and parse failures are
                        // shown as network errors; any other error subclass leaves the previous
                        // text in place.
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
                        Helper.sendCrashReportDetails(CrashReportActivity.this, e.getMessage(), e.getStackTrace());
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

            // The request goes on the shared Volley queue; this method returns at once, and the
            // listeners run when the request completes.
            AppController.getInstance().addToRequestQueue(getCrashReportJsonObjectRequest);
        } else {
            // Offline, nothing is queued: the dialog shown above is closed and the no-internet
            // message appears, with retry still visible.
            if (getCrashReportProgressDialog.isShowing())
                getCrashReportProgressDialog.dismiss();

            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
