/*
 * Shows the organisations a CA manages and lets the user search them or start adding one. onCreate
 * binds an empty adapter and calls getCAOrganisationDetails, which sends a GET request with the
 * company and user ids. A successful reply replaces organisationList, copies it into
 * tempOrganisationList and binds a new adapter to that copy. Every query change runs
 * filterCompanies, which rebuilds tempOrganisationList from organisationList. The lists are
 * replaced rather than changed in place, so each rebuild also needs a new adapter. A failure or a
 * lost connection shows the rr_NoConnection panel with a message, and its Retry button runs the
 * same fetch again.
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

/**
 * The organisations the user (a CA) manages, from CAORGANISATION, filtered locally by the toolbar
 * search. The add item starts the create flow, whose last step comes back here; a tap on an
 * organisation opens its sub organisations.
 */
public class CreateCAOrganisationActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Used as the screen name for analytics and as the log tag.
     */
    private final String TAG = CreateCAOrganisationActivity.class.getSimpleName();
    private Toolbar toolbar;
    private ImageView navbutton;
    private TextView actionbarTitle;
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private TextView list;
    private RecyclerView rvOrganisation;
    /**
     * Replaced by a new instance on every fetch and every filter, because each of those creates a
     * new list object for the adapter to show.
     */
    private CASUBOrgCompAdapter caorganisationAdapter;
    private SpotsDialog getOrganisationProgressDialog;
    private ConnectionDetector connDetector;
    /**
     * Every organisation of the last response; searches copy from it into tempOrganisationList.
     */
    private ArrayList<OrgComp> organisationList = new ArrayList<>();
    /**
     * The list the adapter displays: organisationList after a fetch, or its matches after a
     * search. It is always a fresh ArrayList and never a filtered view of organisationList, so
     * clearing it cannot affect the full list.
     */
    private ArrayList<OrgComp> tempOrganisationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prevent screenshots
        Helper.noscreenshot(this);

        setContentView(R.layout.activity_create_ca_organisation);

        Window window = getWindow();
        // Clears translucency so the status bar colour set below is drawn instead of the window
        // content showing through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(CreateCAOrganisationActivity.this, R.color.colorPrimary));
        }

        // Used before each request to skip the network call and show the no-internet message.
        connDetector = ConnectionDetector.getInstance(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("Organisation");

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
        // The panel stays hidden until a fetch fails or returns no organisations.
        rr_NoConnection.setVisibility(View.GONE);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same request with the ids from AppController, because the
                // failure may have been caused by the network.
                getCAOrganisationDetails(AppController.getInstance().getUserCompanyId(), AppController.getInstance().getUserId_2());
            }
        });

        rvOrganisation = findViewById(R.id.rvOrganisation);
        rvOrganisation.setLayoutManager(new LinearLayoutManager(this));
        rvOrganisation.setHasFixedSize(true);

        // Binds an adapter to the still-empty list so the RecyclerView has an adapter before the
        // first reply arrives.
        caorganisationAdapter = new CASUBOrgCompAdapter(CreateCAOrganisationActivity.this, tempOrganisationList, "CA");
        rvOrganisation.setAdapter(caorganisationAdapter);

        // The list is loaded once at creation and loaded again in onNewIntent.
        getCAOrganisationDetails(AppController.getInstance().getUserCompanyId(), AppController.getInstance().getUserId_2());
    }

    /**
     * The last create step starts this screen again once an organisation is registered; with the
     * screen already in the task it arrives here, and the list is fetched again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getCAOrganisationDetails(AppController.getInstance().getUserCompanyId(), AppController.getInstance().getUserId_2());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ca_search_only, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        // The SearchView's inner text field is found by its appcompat id so the typed text and
        // hint can be drawn in white.
        EditText way = searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        way.setTextColor(getResources().getColor(R.color.white));
        way.setTextSize(16f);
        way.setHint("Search");
        way.setHintTextColor(getResources().getColor(R.color.white));

        // This activity handles the queries, so every keystroke reaches onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item does anything here. Every item returns true, the search item included.
        if (item.getItemId() == R.id.add) {
            AppController.getInstance().trackEvent("Add Organisation Button", getResources().getString(R.string.BUTTON), TAG);
            startActivity(new Intent(getApplicationContext(), CreateOrganisationActivity1.class));
        }
        return true;
    }

    /**
     * Fetches the CA's organisations. The non-cancelable progress dialog is dismissed by the
     * success, error and offline paths.
     */
    private void getCAOrganisationDetails(String CompanyId, String UserId) {
        AppController.getInstance().trackEvent("Get CA Organisation Detail API", getResources().getString(R.string.API), TAG);
        // Builds CAORGANISATION?companyID=<CompanyId>&userID=<UserId>. The Uri builder encodes
        // both values.
        String url = Uri.parse(CommonConstants.CAORGANISATION).buildUpon()
                .appendQueryParameter("companyID", CompanyId)
                .appendQueryParameter("userID", UserId)
                .build().toString();
        Helper.log(TAG, url);
        // A new dialog is created on each call and overwrites the field, so Retry shows a fresh
        // one.
        getOrganisationProgressDialog = new SpotsDialog(CreateCAOrganisationActivity.this, R.style.Custom);
        getOrganisationProgressDialog.setCancelable(false);
        getOrganisationProgressDialog.show();
        // Resets the panel before the request. Retry is shown again because an earlier empty reply
        // may have hidden it.
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        if (connDetector.isConnectingToInternet()) {

            StringRequest getOrganisationRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // The reply must be an object holding a "Details" array. If that
                                // key or any field below is missing, a JSONException goes to the
                                // catch, which shows the server error panel.
                                JSONObject jObj = new JSONObject(response);
                                JSONArray Detailsarray = jObj.getJSONArray("Details");
                                // A new list replaces the old one, so earlier search results are
                                // dropped. The full list is shown even if the search box still
                                // holds text.
                                organisationList = new ArrayList<>();
                                for (int i = 0; i < Detailsarray.length(); i++) {
                                    JSONObject details = Detailsarray.getJSONObject(i);
                                    String companyName = details.getString("companyName");
                                    String GSTIN = details.getString("GSTNINNO");
                                    String DealerType = details.getString("DealerType");
                                    String officeType = details.getString("officeType");
                                    String State = details.getString("state");
                                    String companyID = details.getString("companyID");

                                    // OrgComp takes its values by position. This screen fills only
                                    // the name, GSTIN, dealer type, office type, state and company
                                    // id, and passes empty strings for the rest.
                                    organisationList.add(new OrgComp("", companyName, GSTIN, DealerType, officeType, State, companyID, "", "", "", ""));
                                }
                                tempOrganisationList = new ArrayList<>();
                                tempOrganisationList.addAll(organisationList);
                                caorganisationAdapter = new CASUBOrgCompAdapter(CreateCAOrganisationActivity.this, tempOrganisationList, "CA");
                                rvOrganisation.setAdapter(caorganisationAdapter);

                                // No organisation yet: the panel says so, and the add item is the
                                // way on, so Retry is hidden.
                                if (organisationList.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No organisation yet. Add one with +.");
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(CreateCAOrganisationActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.CAORGANISATION + " :" + e);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                                e.printStackTrace();
                            } finally {
                                // Runs after both a parsed reply and a parse failure, so the
                                // dialog is always closed once a reply arrives.
                                if (getOrganisationProgressDialog.isShowing())
                                    getOrganisationProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getOrganisationProgressDialog.isShowing())
                            getOrganisationProgressDialog.dismiss();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Picks the panel message from the Volley error type. A ParseError shows
                        // the network message. Any other error type shows the panel with whatever
                        // text it held before.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // Also passes the HTTP status of the failed reply to a popup.
                            Helper.errorCodePopup(CreateCAOrganisationActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            list.setText(getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            list.setText(getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(CreateCAOrganisationActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Headers come from AppController each time Volley builds the request.
                    return AppController.addHeaders();
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(getOrganisationRequest);
        } else {
            try {
                if (getOrganisationProgressDialog.isShowing())
                    getOrganisationProgressDialog.dismiss();
                rr_NoConnection.setVisibility(View.VISIBLE);
                list.setText(getResources().getString(R.string.noInternet));
            } catch (Exception e) {
                Helper.sendCrashReportDetails(CreateCAOrganisationActivity.this, e.getMessage(), e.getStackTrace());
                AppController.getInstance().trackException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling. Filtering has
        // already happened on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Helper.log(TAG + " Search: ", newText);
        // The query is lower-cased once here. filterCompanies lower-cases each field before its
        // contains check, so case is ignored. For example, "REG" becomes "reg" and matches the
        // dealer type "Regular".
        filterCompanies(newText.toLowerCase());
        return false;
    }

    /**
     * An empty query restores the full list; otherwise an organisation is kept when its name,
     * GSTIN or dealer type contains the query, ignoring case.
     */
    private void filterCompanies(String query) {
        tempOrganisationList = new ArrayList<>();
        for (int i = 0; i < organisationList.size(); i++) {
            OrgComp organisation = organisationList.get(i);
            // An empty query matches every organisation, so clearing the box shows
            // organisationList again in full.
            if (query.equalsIgnoreCase("")
                    || organisation.getName().toLowerCase().contains(query)
                    || organisation.getGSTIN0().toLowerCase().contains(query)
                    || organisation.getCustomerType().toLowerCase().contains(query)) {
                tempOrganisationList.add(organisation);
            }
        }
        // A new adapter is needed because tempOrganisationList is now a different object from the
        // one the old adapter holds.
        caorganisationAdapter = new CASUBOrgCompAdapter(CreateCAOrganisationActivity.this, tempOrganisationList, "CA");
        rvOrganisation.setAdapter(caorganisationAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view every time the screen comes to the front, not only when it is first
        // created.
        AppController.getInstance().trackScreenView(TAG);
    }
}
