/*
 * Edits per-seller ITC settings through up to three server calls made in order. getSellerList
 * fetches the sellers and keeps them both as the raw JSONArray sellerArray and as OrgComp items in
 * sellerList, built in one loop so an index means the same seller in both; the GSTIN spinner's
 * positions index both. Picking a seller runs showSetting, which maps the stored itcType back to a
 * category position through itcCodes. Apply validates the form and calls putITCSetting. Only a
 * "Success" reply updates sellerArray and leads to askApplySettings, whose Yes starts
 * putApplySettingsITC for the current calendar month. All three requests share one progress-dialog
 * field.
 */
package in.teldarix.invoiceefilling.Activity.Settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.CompanyListActivity;
import in.teldarix.invoiceefilling.Adapter.CustomSpinnerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ITC settings of the working company: for each seller GSTIN (SETTINGITCGSTINLIST) the ITC
 * category and percentage that ITC claims use. Apply saves the selected seller's setting
 * (SETTINGUPDATEITCLIST) and then offers to apply the settings to this month's invoices
 * (APPLYSETTINGSITCLIST, as the ITC claim screen does).
 */
public class SettingsITCActivity extends AppCompatActivity {
    /**
     * Class simple name, used as the log tag and tracking label.
     */
    private final String TAG = SettingsITCActivity.class.getSimpleName();

    /**
     * Category codes in the order of CommonConstants.itcCategories, as the ITC claim screen sends
     * them.
     */
    private static final String[] itcCodes = {"", "ip", "cp", "is", "no"};

    @BindView(R.id.full_view)
    RelativeLayout full_view;
    @BindView(R.id.spinnerGSTIN)
    Spinner spinnerGSTIN;
    @BindView(R.id.spinCategories)
    Spinner spinCategories;
    @BindView(R.id.itcPercent)
    EditText itcPercent;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.close_action)
    ImageView close_action;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.rr_company_selection)
    RelativeLayout rr_company_selection;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.company_gstin)
    TextView company_gstin;
    @BindView(R.id.company_state)
    TextView company_state;

    /**
     * Set in onCreate and checked before each of the three requests.
     */
    private ConnectionDetector connDetector;
    /**
     * Each request stores a new non-cancelable dialog here. Its handlers, or showError, dismiss
     * whichever dialog the field holds when they run.
     */
    private AlertDialog getSettingsProgressDialog;
    /**
     * Rebuilt together with sellerArray after a successful load, and backs the GSTIN spinner.
     * putITCSetting reads the seller GSTIN from it by spinner position.
     */
    private ArrayList<OrgComp> sellerList = new ArrayList<>();
    /**
     * The sellers as received, each with its current "itcType" and "itcPercent"; a save updates
     * the entry so the spinner shows the saved values again.
     */
    private JSONArray sellerArray = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_settings_itc);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        ButterKnife.bind(this);
        // Must be set before getSellerList below, which calls it straight away.
        connDetector = ConnectionDetector.getInstance(this);

        // Fills the company header once, when the screen is created.
        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");
        rr_company_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsITCActivity.this, CompanyListActivity.class));
            }
        });

        close_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The category list's order must match itcCodes, because positions are turned into codes
        // by index.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, CommonConstants.itcCategories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinCategories.setAdapter(adapter);
        // Also fires when showSetting moves the selection, not only when the user picks a
        // category.
        spinCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // "Not Selected" and "Ineligible" claim nothing, so their percentage is 0.
                if (position == 0 || position == 4) {
                    itcPercent.setText("0");
                    itcPercent.setEnabled(false);
                } else {
                    // Other categories re-enable the field but keep whatever text it holds.
                    itcPercent.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Runs when the user picks a seller. It also runs when the spinner reports its first
        // selection after getSellerList sets a new adapter, which fills the form with the first
        // seller's values.
        spinnerGSTIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showSetting(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideSoftKeyboard(SettingsITCActivity.this, view);
                // Checks run in this order: sellers loaded, category chosen, percentage given,
                // percentage at most 100. Example: category 2 with "75" calls putITCSetting(pos,
                // "cp", "75"); "150" only sets an error. Category 4 passes with its forced "0" and
                // saves "no" with "0".
                int category = spinCategories.getSelectedItemPosition();
                String percent = itcPercent.getText().toString().trim();
                // With no sellers loaded there is nothing to save, so the tap does nothing.
                if (sellerList.isEmpty())
                    return;
                if (category == 0) {
                    Toast.makeText(SettingsITCActivity.this, "Please select an ITC category", Toast.LENGTH_LONG).show();
                } else if (percent.equals("")) {
                    itcPercent.setError("Please enter the ITC percentage");
                } else if (Integer.parseInt(percent) > 100) {
                    itcPercent.setError("Avail ITC should be between 0-100");
                } else {
                    itcPercent.setError(null);
                    AppController.getInstance().trackEvent("Save ITC Settings Button", getResources().getString(R.string.BUTTON), TAG);
                    // The GSTIN spinner position indexes sellerList inside putITCSetting.
                    putITCSetting(spinnerGSTIN.getSelectedItemPosition(), itcCodes[category], percent);
                }
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the full load again, which hides the form until the new reply arrives.
                getSellerList();
            }
        });

        // The form stays hidden until this load succeeds with at least one seller.
        getSellerList();
    }

    /**
     * Shows the category and percentage saved for the seller at position.
     */
    private void showSetting(int position) {
        try {
            // The position comes from the GSTIN spinner, whose items were built from this same
            // array in the same order.
            JSONObject seller = sellerArray.getJSONObject(position);
            String itcType = seller.getString("itcType");
            int category = 0;
            // A code that matches no entry leaves the category at 0. Example: itcType "is" selects
            // 3.
            for (int i = 0; i < itcCodes.length; i++) {
                if (itcCodes[i].equalsIgnoreCase(itcType))
                    category = i;
            }
            spinCategories.setSelection(category);
            itcPercent.setText(seller.getString("itcPercent"));
            // Mirrors the category listener: the percentage is editable except for categories 0
            // and 4.
            itcPercent.setEnabled(category != 0 && category != 4);
            itcPercent.setError(null);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(SettingsITCActivity.this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
    }

    /**
     * Loads the sellers of the working company with their ITC settings. No seller shows the
     * no-data text instead of the form.
     */
    private void getSellerList() {
        AppController.getInstance().trackEvent("Get ITC Settings API", getResources().getString(R.string.API), TAG);
        // The buyer GSTIN and company id identify the working company whose sellers are listed.
        String url = Uri.parse(CommonConstants.SETTINGITCGSTINLIST).buildUpon()
                .appendQueryParameter("buyerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .build().toString();
        Helper.log(TAG, url);
        getSettingsProgressDialog = new SpotsDialog(this, R.style.Custom);
        getSettingsProgressDialog.setCancelable(false);
        getSettingsProgressDialog.show();
        rr_NoConnection.setVisibility(View.GONE);
        // Resets the screen: form hidden, and the retry button visible again after an empty-list
        // reply may have hidden it.
        full_view.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        if (connDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A missing "sellerList" key throws, and the catch shows the server-error
                        // text.
                        JSONArray sellers = new JSONObject(response).getJSONArray("sellerList");
                        ArrayList<OrgComp> items = new ArrayList<>();
                        for (int i = 0; i < sellers.length(); i++) {
                            JSONObject seller = sellers.getJSONObject(i);
                            OrgComp item = new OrgComp();
                            item.setGSTIN0(seller.getString("sellerGstin"));
                            item.setName(seller.getString("sellerName"));
                            items.add(item);
                        }
                        // Both fields are replaced only after every entry parsed, so a failure
                        // partway keeps the earlier data together.
                        sellerArray = sellers;
                        sellerList = items;
                        // Set even for an empty list, so the spinner never keeps entries from the
                        // previous load.
                        spinnerGSTIN.setAdapter(new CustomSpinnerAdapter(SettingsITCActivity.this, sellerList));

                        if (sellerList.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            // An empty list is not an error, so the panel shows without a retry
                            // button.
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No Data available.");
                        } else {
                            full_view.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(SettingsITCActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.SETTINGITCGSTINLIST + " :" + e);
                        // A malformed reply shows the server-error text, with retry still
                        // available.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                        e.printStackTrace();
                    } finally {
                        // Closes the dialog after both success and parse failure.
                        if (getSettingsProgressDialog.isShowing())
                            getSettingsProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getSettingsProgressDialog.isShowing())
                            getSettingsProgressDialog.dismiss();
                        // Network-level failures keep the form hidden and show the panel with
                        // retry.
                        rr_NoConnection.setVisibility(View.VISIBLE);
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
                        // Any other VolleyError type leaves the panel's text as it was.
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(SettingsITCActivity.this, e.getMessage(), e.getStackTrace());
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
            // Offline: no request is made, and the panel explains why.
            if (getSettingsProgressDialog.isShowing())
                getSettingsProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Saves one seller's ITC category and percentage. On "Success" the seller's entry is updated
     * and the user is asked whether to apply the settings to this month's invoices.
     */
    private void putITCSetting(final int position, final String itcType, final String percent) {
        AppController.getInstance().trackEvent("Update ITC Settings API", getResources().getString(R.string.API), TAG);
        // The body names the buyer, the company, the seller at the spinner position, and the new
        // code and percentage.
        JSONObject body = new JSONObject();
        try {
            body.put("buyerGstin", AppController.getInstance().getUserGSTIN());
            body.put("companyId", AppController.getInstance().getUserCompanyId());
            body.put("sellerGstin", sellerList.get(position).getGSTIN0());
            body.put("itcType", itcType);
            body.put("itcPercent", percent);
            Helper.log(TAG, body.toString());
        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
        getSettingsProgressDialog = new SpotsDialog(this, R.style.Custom);
        getSettingsProgressDialog.setCancelable(false);
        getSettingsProgressDialog.show();

        if (connDetector.isConnectingToInternet()) {
            // A PUT sending the JSON body; the reply is parsed as a JSON object before onResponse
            // runs.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, CommonConstants.SETTINGUPDATEITCLIST, body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // "Status" is compared ignoring case; a missing key throws into the catch,
                        // and no success toast or follow-up question appears.
                        if (response.getString("Status").equalsIgnoreCase("Success")) {
                            // Updating the cached entry makes showSetting show the saved values
                            // when this seller is picked again, without reloading.
                            sellerArray.getJSONObject(position).put("itcType", itcType);
                            sellerArray.getJSONObject(position).put("itcPercent", percent);
                            Toast.makeText(SettingsITCActivity.this, "ITC Settings saved successfully.", Toast.LENGTH_LONG).show();
                            // The apply question appears only after a successful save.
                            askApplySettings();
                        } else
                            Toast.makeText(SettingsITCActivity.this, "Something went wrong. Please try again!!", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(SettingsITCActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        if (getSettingsProgressDialog.isShowing())
                            getSettingsProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Dismisses the dialog and names the failure in a toast.
                    showError(error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(request);
        } else {
            if (getSettingsProgressDialog.isShowing())
                getSettingsProgressDialog.dismiss();
            // Offline: the dialog closes at once and nothing is sent.
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    private void askApplySettings() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so in March it returns 2. The server gets
        // Helper.getMonth(3), while the message reads months_all[2].
        final String month = Helper.getMonth(now.get(Calendar.MONTH) + 1);
        final String year = String.valueOf(now.get(Calendar.YEAR));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The month is always the device's current one, not one chosen on this screen.
        builder.setMessage("Do you want to apply ITC settings to the invoices of " + CommonConstants.months_all[now.get(Calendar.MONTH)] + " " + year + "?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // The question closes before the apply request and its own dialog start.
                putApplySettingsITC(month, year);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Asks the server to apply the saved ITC settings to the invoices of one month, with the
     * request of the ITC claim screen.
     */
    private void putApplySettingsITC(String financialMonth, String financialYear) {
        AppController.getInstance().trackEvent("Apply Settings ITC API", getResources().getString(R.string.API), TAG);
        // Month and year travel as query parameters; the request carries no body.
        String url = Uri.parse(CommonConstants.APPLYSETTINGSITCLIST).buildUpon()
                .appendQueryParameter("buyerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("financialMonth", financialMonth)
                .appendQueryParameter("financialYear", financialYear)
                .build().toString();
        Helper.log(TAG, url);
        getSettingsProgressDialog = new SpotsDialog(this, R.style.Custom);
        getSettingsProgressDialog.setCancelable(false);
        getSettingsProgressDialog.show();

        if (connDetector.isConnectingToInternet()) {
            // A PUT whose reply arrives as a string and is parsed below.
            StringRequest request = new StringRequest(Request.Method.PUT, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // An unparsable reply or a missing "Status" throws into the catch, so
                        // neither toast shows.
                        if (new JSONObject(response).getString("Status").equalsIgnoreCase("Success"))
                            Toast.makeText(SettingsITCActivity.this, "ITC Settings has been applied successfully.", Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(SettingsITCActivity.this, "Something went wrong. Please try again!!", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(SettingsITCActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        e.printStackTrace();
                    } finally {
                        // Closes the dialog after success, failure and parse errors alike.
                        if (getSettingsProgressDialog.isShowing())
                            getSettingsProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showError(error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(request);
        } else {
            if (getSettingsProgressDialog.isShowing())
                getSettingsProgressDialog.dismiss();
            // Offline: nothing is sent and a toast explains why.
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Error of a save or apply request: the dialog closes and a toast names the failure.
     */
    private void showError(VolleyError error) {
        // Shared by the save and apply requests, which both store their dialog in the same field.
        try {
            if (getSettingsProgressDialog.isShowing())
                getSettingsProgressDialog.dismiss();
            if (error instanceof NetworkError) {
                Toast.makeText(this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                // A server error also shows a popup with the HTTP status from the failed response.
                Helper.errorCodePopup(SettingsITCActivity.this, error.networkResponse.statusCode);
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
            } else if (error instanceof TimeoutError) {
                Toast.makeText(this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
            }
            // Any other VolleyError type shows no toast; the error is only logged.
            Helper.log(TAG, "Error: " + error);
        } catch (Exception e) {
            Helper.sendCrashReportDetails(SettingsITCActivity.this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume, including the first one after onCreate.
        AppController.getInstance().trackScreenView(TAG);
    }
}
