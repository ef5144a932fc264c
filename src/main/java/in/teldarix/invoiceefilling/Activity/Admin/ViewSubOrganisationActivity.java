/*
 * Loads the sub-organisations of one company from a web API and shows them in a searchable list.
 * onCreate reads the company id from the launching intent, wires up the toolbar, retry button and
 * recycler view with an empty adapter, then calls GetCASUBOrganisationDetails. That method shows a
 * blocking progress dialog and either queues a Volley GET or, when offline, shows the
 * no-connection panel. A good response is parsed into the static
 * CommonConstants.suborganisationlist, the master list, while tempOrganisationList holds the rows
 * on screen. Typing in the toolbar search rebuilds tempOrganisationList from the master list and
 * installs a fresh adapter each time.
 */
package in.teldarix.invoiceefilling.Activity.Admin;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.CASUBOrgCompAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewSubOrganisationActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Used both as the log tag and as the screen label passed to the analytics calls, so renaming
     * the class changes the tracked screen name.
     */
    private final String TAG = ViewSubOrganisationActivity.class.getSimpleName();
    private Toolbar toolbar;
    private ImageView navbutton;
    private TextView actionbarTitle;
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private TextView list;
    private RecyclerView rvOrganisation;
    private CASUBOrgCompAdapter caorganisationAdapter;
    private SpotsDialog getOrganisationProgressDialog;
    private ConnectionDetector connDetector;
    private Helper CAorganisationHelper = new Helper(ViewSubOrganisationActivity.this);
    /**
     * Rows currently bound to the recycler view; it is replaced with a new list, never edited in
     * place, whenever the data or the search text changes.
     */
    private ArrayList<OrgComp> tempOrganisationList = new ArrayList<>();
    /**
     * Filled from the "Companyid" intent extra; it stays null when the intent has no extras. It is
     * reused by the retry button, so a retry always asks for the same company.
     */
    private String Compnayid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prevent screenshots
        Helper.noscreenshot(this);

        setContentView(R.layout.activity_view_sub_organisation);

        // The status bar is made opaque on KitKat and later, and on Lollipop and later painted
        // with colorPrimary. setStatusBarColor only works while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is set, so the flag is added first.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(ViewSubOrganisationActivity.this, R.color.colorPrimary));
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Compnayid = extras.getString("Companyid");
        }

        connDetector = ConnectionDetector.getInstance(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionbarTitle = findViewById(R.id.actionbarTitle);

        actionbarTitle.setText("Sub Organisation");

        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        // The panel starts hidden and is shown only by the offline, error or parse-failure paths
        // of GetCASUBOrganisationDetails.
        rr_NoConnection.setVisibility(View.GONE);

        // Retry repeats the whole load, including a new progress dialog and a fresh connectivity
        // check.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCASUBOrganisationDetails(Compnayid, AppController.getInstance().getUserId_2());
            }
        });

        rvOrganisation = findViewById(R.id.rvOrganisation);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvOrganisation.setLayoutManager(layoutManager);
        rvOrganisation.setHasFixedSize(true);

        // The list starts empty, so the screen shows no rows until the first response arrives.
        caorganisationAdapter = new CASUBOrgCompAdapter(ViewSubOrganisationActivity.this, tempOrganisationList, "organisation");
        rvOrganisation.setAdapter(caorganisationAdapter);

        GetCASUBOrganisationDetails(Compnayid, AppController.getInstance().getUserId_2());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ca_search_only, menu);
        menu.findItem(R.id.add).setVisible(false);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        EditText way = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        way.setTextColor(getResources().getColor(R.color.white));
        way.setTextSize(16f);
        way.setHint("Search");
        way.setHintTextColor(getResources().getColor(R.color.white));

        // Query changes are routed to this activity's onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            AppController.getInstance().trackEvent("Add Organisation Button", getResources().getString(R.string.BUTTON), TAG);
            startActivity(new Intent(getApplicationContext(), CreateOrganisationActivity1.class));
        }
        return true;
    }

    /**
     * Builds the request URL by appending companyID and userID as query parameters to
     * CommonConstants.VIEWSUBORGANISATION. It then shows the dialog and decides between the
     * network and offline paths. Exactly one of the response handler, the error handler or the
     * offline branch dismisses the dialog.
     */
    private void GetCASUBOrganisationDetails(String CompanyId, String UserId) {
        AppController.getInstance().trackEvent("Get Sub Organisation Detail API", getResources().getString(R.string.API), TAG);
        String companyId = Helper.encodeURL(CompanyId);
        String userId = Helper.encodeURL(UserId);
        String url = Uri.parse(CommonConstants.VIEWSUBORGANISATION).buildUpon()
                .appendQueryParameter("companyID", companyId)
                .appendQueryParameter("userID", userId)
                .build().toString();
        Helper.log(TAG, url);
        /*This is for progress dialog which is showing while getting response from API*/
        getOrganisationProgressDialog = new SpotsDialog(ViewSubOrganisationActivity.this, R.style.Custom);
        // Not cancelable, so the user can't dismiss the dialog and interact with the list while
        // the request is in flight.
        getOrganisationProgressDialog.setCancelable(false);
        getOrganisationProgressDialog.show();
        rr_NoConnection.setVisibility(View.GONE);

        if (connDetector.isConnectingToInternet()) {

            StringRequest getOrganisationRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                Helper.log(TAG, response);
                                JSONObject jObj = new JSONObject(response);
                                JSONArray Detailsarray = jObj.getJSONArray("Details");
                                // The shared list is replaced before the loop, so the search
                                // filter always works on the latest response. If a row throws, the
                                // rows parsed before it stay in this list but are never bound to
                                // the adapter.
                                CommonConstants.suborganisationlist = new ArrayList<>();
                                for (int i = 0; i < Detailsarray.length(); i++) {
                                    JSONObject details = Detailsarray.getJSONObject(i);
                                    // getJSONArray and getString throw when a key is missing. Any
                                    // such row, or a response that isn't a JSON object, falls into
                                    // the catch and shows the server-error text.
                                    String companyNameorUserName = details.getString("companyName");
                                    String GSTINorPAN = details.getString("GSTNINNO");
                                    String CustomerTypeorPAN = details.getString("DealerType");
                                    String CompanyTypeorClient = details.getString("officeType");
                                    String State = details.getString("state");
                                    String ChildID = details.getString("childID");

                                    OrgComp orgcomp = new OrgComp("", companyNameorUserName, GSTINorPAN, CustomerTypeorPAN, CompanyTypeorClient, State, ChildID, "", "", "", "");
                                    CommonConstants.suborganisationlist.add(orgcomp);

                                }
                                // The shared list is copied into a new list, so filtering later
                                // replaces the displayed list without changing the master list.
                                tempOrganisationList = new ArrayList<>();
                                for (int i = 0; i < CommonConstants.suborganisationlist.size(); i++) {
                                    tempOrganisationList.add(CommonConstants.suborganisationlist.get(i));
                                }
                                // A new adapter is set instead of notifying the old one, because
                                // the old adapter still holds the previous list object.
                                caorganisationAdapter = new CASUBOrgCompAdapter(ViewSubOrganisationActivity.this, tempOrganisationList, "organisation");
                                rvOrganisation.setAdapter(caorganisationAdapter);

                            } catch (Exception e) {
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                Helper.sendCrashReportDetails(ViewSubOrganisationActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.VIEWSUBORGANISATION + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // The dialog closes even when parsing fails, and the error panel
                                // is shown in that case.
                                if (getOrganisationProgressDialog.isShowing())
                                    getOrganisationProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Errors dismiss the dialog first, then pick the panel message from the
                        // Volley error type. A ParseError reuses the network-error text, a
                        // ServerError also shows a popup with the HTTP status code, and any other
                        // type leaves the previous panel text unchanged.
                        if (getOrganisationProgressDialog.isShowing())
                            getOrganisationProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            Helper.errorCodePopup(ViewSubOrganisationActivity.this, error.networkResponse.statusCode);

                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ViewSubOrganisationActivity.this, e.getMessage(), e.getStackTrace());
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

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(getOrganisationRequest);
        } else {
            // With no connection, no request is queued: the dialog just shown is closed at once
            // and the panel shows the no-internet text.
            try {
                if (getOrganisationProgressDialog.isShowing())
                    getOrganisationProgressDialog.dismiss();
                rr_NoConnection.setVisibility(View.VISIBLE);
                list.setText(getResources().getString(R.string.noInternet));
            } catch (Exception e) {
                Helper.sendCrashReportDetails(ViewSubOrganisationActivity.this, e.getMessage(), e.getStackTrace());
                AppController.getInstance().trackException(e);
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Helper.log(TAG + " Search: ", newText);
        filterCompanies(newText.toLowerCase());
        return false;
    }

    /**
     * Matches the query as a substring, ignoring case, against the values of getName, getGSTIN0,
     * getCustomerType and getId for each entry of the shared list filled by the last successful
     * response. For example, the typed "ABC" becomes "abc" and matches a name of "Abc Traders". An
     * empty query copies the whole list back, so clearing the search restores every row.
     */
    private void filterCompanies(String query) {
        if (!query.equalsIgnoreCase("")) {
            tempOrganisationList = new ArrayList<>();
            for (int i = 0; i < CommonConstants.suborganisationlist.size(); i++) {
                if (CommonConstants.suborganisationlist.get(i).getName().toLowerCase().contains(query.toLowerCase())
                        || CommonConstants.suborganisationlist.get(i).getGSTIN0().toLowerCase().contains(query.toLowerCase())
                        || CommonConstants.suborganisationlist.get(i).getCustomerType().toLowerCase().contains(query.toLowerCase())
                        || CommonConstants.suborganisationlist.get(i).getId().toLowerCase().contains(query.toLowerCase())) {
                    tempOrganisationList.add(CommonConstants.suborganisationlist.get(i));
                }
            }

        } else {
            tempOrganisationList = new ArrayList<>();
            for (int i = 0; i < CommonConstants.suborganisationlist.size(); i++) {
                tempOrganisationList.add(CommonConstants.suborganisationlist.get(i));
            }
        }

        // A fresh adapter is bound after each filter pass, for the same reason as in the response
        // handler.
        caorganisationAdapter = new CASUBOrgCompAdapter(ViewSubOrganisationActivity.this, tempOrganisationList, "organisation");
        rvOrganisation.setAdapter(caorganisationAdapter);


    }

    @Override
    protected void onResume() {
        // The screen view is tracked on every resume, so returning from another screen counts
        // again.
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
    }
}
