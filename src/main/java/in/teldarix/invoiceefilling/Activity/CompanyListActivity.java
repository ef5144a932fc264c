/*
 * Fetches the companies mapped to the current user with a GET request, turns each row of the
 * response into an OrgComp, and shows them in a list; tapping a row hands it to selectCompany.
 * onCreate sets up the views and adapter, then starts the first load, and Retry repeats it with
 * the same session ids. Only one of full_view (the list) or rr_NoConnection (the list TextView
 * holding a message) is visible after a load ends. Parsed rows also go into the shared
 * CommonConstants.companieslist, which is replaced with a new list on each response that has a
 * Details array.
 */
package in.teldarix.invoiceefilling.Activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Database.Database;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the companies mapped to the signed-in user ($getUserCompanyMappingDetails). The picked
 * company is stored as the user's company (LoginPage reads it back at the next login), becomes the
 * session's selected company, and the home screen opens over a cleared task.
 */
public class CompanyListActivity extends AppCompatActivity {
    /**
     * Used as the log tag and as the screen label passed to every tracked event.
     */
    private static final String TAG = CompanyListActivity.class.getSimpleName();

    private RelativeLayout rr_NoConnection;
    private TextView list;
    private Button btnRetry;
    private LinearLayout full_view;
    private ListView lv_companies;
    /**
     * A new dialog is created on each load, so Retry shows a fresh one; the success, error and
     * offline paths each close it.
     */
    private SpotsDialog getCompaniesProgressDialog;
    /**
     * Backing list of companiesAdapter and of the click handler; it is cleared and refilled in
     * place, never reassigned, because the adapter keeps the list object it was built with.
     */
    private ArrayList<OrgComp> tempCompaniesList = new ArrayList<>();
    private ArrayAdapter<OrgComp> companiesAdapter;

    /**
     * Builds the URL from CommonConstants.CLIENT with companyID and userID query parameters and
     * shows a non-cancelable dialog. It then queues the request, or shows the no-internet panel at
     * once when offline.
     */
    private void getCompanyList(String company_ID, String user_ID) {
        AppController.getInstance().trackEvent("Get Client List API", getResources().getString(R.string.API), TAG);
        Uri builtUri = Uri.parse(CommonConstants.CLIENT).buildUpon()
                .appendQueryParameter("companyID", company_ID)
                .appendQueryParameter("userID", user_ID)
                .build();
        String urll = builtUri.toString();
        Helper.log(TAG, urll);
        getCompaniesProgressDialog = new SpotsDialog(this, R.style.Custom);
        getCompaniesProgressDialog.setCancelable(false);
        getCompaniesProgressDialog.show();
        // Switches back to the list view, so an earlier error panel is hidden while this load
        // runs.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(this).isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, urll, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray objDetails = obj.getJSONArray("Details");
                        // The shared list is replaced only after the Details array is read; a
                        // response without that key throws first and leaves the earlier shared
                        // list untouched.
                        CommonConstants.companieslist = new ArrayList<>();
                        for (int i = 0; i < objDetails.length(); i++) {
                            JSONObject details = objDetails.getJSONObject(i);
                            String company_id = details.getString("companyID");
                            String companyName = details.getString("companyName");
                            String GSTNINNO = details.getString("GSTNINNO");
                            String state_code = "";
                            String state = "-";
                            // The text "null" and an empty GSTIN both keep the empty code and the
                            // state "-". Otherwise the first two characters are the state code: a
                            // GSTIN starting "XY" gives code "XY" and whatever name
                            // Helper.getStateName returns for it. A one-character GSTIN throws and
                            // ends in the catch below.
                            if (!GSTNINNO.equalsIgnoreCase("null") && !GSTNINNO.equalsIgnoreCase("")) {
                                state_code = GSTNINNO.substring(0, 2);
                                state = Helper.getStateName(state_code);
                            }
                            String plantname = details.getString("PAN");
                            String roleMasterID = details.getString("roleMasterID");
                            String stated = details.getString("state");
                            String subsidiaryId = details.getString("subsidiaryId");
                            String stateId = details.getString("stateId");
                            // User type and user id come from the session, not the response, so
                            // every row carries the current user's values; the last argument is
                            // the empty string.
                            OrgComp model = new OrgComp(company_id, companyName, GSTNINNO, state_code, plantname,
                                    AppController.getInstance().getUserType(), roleMasterID, stated, subsidiaryId, stateId,
                                    AppController.getInstance().getUserId_2(), "");
                            model.setState(state);
                            CommonConstants.companieslist.add(model);
                        }

                        // A missing field in any row throws before this point, so the screen then
                        // shows the server-error message instead of a partial list.
                        tempCompaniesList.clear();
                        tempCompaniesList.addAll(CommonConstants.companieslist);
                        companiesAdapter.notifyDataSetChanged();
                        // An empty Details array is not treated as an error, but the message panel
                        // still replaces the list, with the no-data text.
                        if (tempCompaniesList.isEmpty()) {
                            full_view.setVisibility(View.GONE);
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.noData));
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(CompanyListActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.CLIENT + " :" + e);
                        e.printStackTrace();
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // The dialog cannot be cancelled by the user, so it is closed here after
                        // both the parsed and the failed response.
                        if (getCompaniesProgressDialog.isShowing())
                            getCompaniesProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getCompaniesProgressDialog.isShowing())
                            getCompaniesProgressDialog.dismiss();
                        full_view.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        // A ParseError reuses the network-error text. An error of any other type
                        // changes no text, so the panel keeps whatever message it showed before.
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
                        Helper.sendCrashReportDetails(CompanyListActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }
            ) {
                // Every request from this screen carries the headers built by
                // AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            // When offline, the dialog shown above is closed straight away and no request is
            // queued.
            if (getCompaniesProgressDialog.isShowing())
                getCompaniesProgressDialog.dismiss();
            full_view.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_company_list);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar colour call exists only from API 21; the two flags above are set on every
        // version.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setTitle("Select Company");

        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        full_view = (LinearLayout) findViewById(R.id.full_view);
        lv_companies = (ListView) findViewById(R.id.lv_companies);

        // Rows are bound by hand: convertView is reused when one is given, otherwise the row
        // layout is inflated. Each row shows the name, the GSTIN and the state name set during
        // parsing, or "-".
        companiesAdapter = new ArrayAdapter<OrgComp>(this, R.layout.adapter_company_list, tempCompaniesList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null)
                    view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_company_list, parent, false);
                OrgComp company = getItem(position);
                ((TextView) view.findViewById(R.id.company_name)).setText(company.getName());
                ((TextView) view.findViewById(R.id.company_gstin)).setText(company.getGSTIN0());
                ((TextView) view.findViewById(R.id.company_state)).setText(company.getState());
                return view;
            }
        };
        lv_companies.setAdapter(companiesAdapter);
        // The position indexes tempCompaniesList, the same list the adapter shows, so it always
        // matches the tapped row.
        lv_companies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCompany(tempCompaniesList.get(position));
            }
        });

        // Runs only after the views and the adapter exist, because the offline branch writes to
        // the views at once and the response listener uses the adapter.
        getCompanyList(AppController.getInstance().getUserLoginCompanyId(), AppController.getInstance().getUserId_2());

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry sends the same login company id and user id as the first load.
                getCompanyList(AppController.getInstance().getUserLoginCompanyId(), AppController.getInstance().getUserId_2());
            }
        });
    }

    /**
     * Stores the company as the user's one (replacing an earlier pick), makes it the session's
     * company the way LoginPage does for a stored company, and opens the home screen.
     */
    private void selectCompany(OrgComp mOrgComp) {
        AppController.getInstance().trackEvent("Select Company", getResources().getString(R.string.BUTTON), TAG);
        Helper.log(TAG, "CompanyName: " + mOrgComp.getName());

        AppController app = AppController.getInstance();
        Database database = new Database(this);
        database.deleteCompany(mOrgComp.getUserId());
        database.createCompany(mOrgComp);

        // The user name, login name and login-company fields keep their session values. The user
        // id comes from the row, which was set from getUserId_2 during parsing, and every later
        // argument comes from the picked company.
        app.loginUser(
                mOrgComp.getUserId(), app.getUserName(), app.getUserLoginName(),
                app.getUserLoginCompanyId(), app.getUserLoginCompanyName(), app.getUserLoginCompanyGSTIN(),
                mOrgComp.getId(), mOrgComp.getName(), mOrgComp.getGSTIN0(),
                mOrgComp.getCuststateCode(), mOrgComp.getState(), mOrgComp.getCustomerType(),
                mOrgComp.getSubsidaryId(), mOrgComp.getStateId(), mOrgComp.getRoleId());

        Intent intent = new Intent(CompanyListActivity.this, HomeScreen.class);
        // NEW_TASK with CLEAR_TASK starts the home screen in a cleared task, so Back from there
        // cannot return to this list; finish ends this activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
