/*
 * Android screen that loads the working company's sellers with their reconciliation settings, lets
 * the user pick a seller in a spinner, and edits that seller's round-off and two match switches.
 * onCreate wires the listeners and calls getSellerList. A good response replaces sellerList (the
 * spinner's data) and sellerArray (the raw JSON) together, so one spinner position indexes both.
 * Picking a position calls showSetting, which reads sellerArray, and Apply calls putReconSetting,
 * which writes the saved values back into sellerArray. Both requests share one progress-dialog
 * field, the same connection check and the same AppController headers.
 */
package in.teldarix.invoiceefilling.Activity.Settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reconciliation settings of the working company: for each seller GSTIN (SETTINGRECONGSTINLIST)
 * the round-off tolerance and whether invoice value and invoice date must match. Apply saves the
 * selected seller's setting (SETTINGUPDATERECONLIST).
 */
public class SettingsReconActivity extends AppCompatActivity {
    /**
     * Serves as the log tag, the event label and the screen-view name.
     */
    private final String TAG = SettingsReconActivity.class.getSimpleName();

    @BindView(R.id.full_view)
    RelativeLayout full_view;
    @BindView(R.id.spinnerGSTIN)
    Spinner spinnerGSTIN;
    @BindView(R.id.roundoff)
    EditText roundoff;
    @BindView(R.id.check_invoice_value)
    SwitchCompat check_invoice_value;
    @BindView(R.id.check_invoice_date)
    SwitchCompat check_invoice_date;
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

    private ConnectionDetector connDetector;
    /**
     * Shared by the load and the save; each call replaces it with a new dialog, and every callback
     * dismisses whichever dialog the field holds at that moment.
     */
    private AlertDialog getSettingsProgressDialog;
    /**
     * Spinner data whose positions must stay aligned with sellerArray; both are replaced in the
     * same response, so code that changes one must change the other.
     */
    private ArrayList<OrgComp> sellerList = new ArrayList<>();
    /**
     * The sellers as received, each with its current "roundOff", "checkInvoiceValue" and
     * "checkInvoiceDate" ("Y" or "N"); a save updates the entry.
     */
    private JSONArray sellerArray = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_settings_recon);

        // Clearing the translucent flag from API 19 and drawing system bar backgrounds from API 21
        // lets the colorPrimaryDark status colour show; setStatusBarColor exists only from API 21.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // Must run after setContentView so the @BindView fields resolve; every view used below
        // depends on it.
        ButterKnife.bind(this);
        connDetector = ConnectionDetector.getInstance(this);

        Helper.setCompany(company_name, company_gstin, company_state, "", "", "");
        // Opens the company list; onResume only tracks the screen, so returning here does not
        // reload the sellers.
        rr_company_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsReconActivity.this, CompanyListActivity.class));
            }
        });

        close_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Android normally reports the first selection after a new adapter is set, so the form
        // fills for the first seller without an explicit showSetting call.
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
                Helper.hideSoftKeyboard(SettingsReconActivity.this, view);
                String roundOff = roundoff.getText().toString().trim();
                // With no sellers loaded there is no valid spinner position to save, so Apply does
                // nothing.
                if (sellerList.isEmpty())
                    return;
                // Only emptiness is checked; the trimmed text goes to the server as typed, so "
                // 1.5 " is sent as "1.5" and non-numeric text is not rejected here.
                if (roundOff.equals("")) {
                    roundoff.setError("Please enter the round off amount");
                } else {
                    roundoff.setError(null);
                    AppController.getInstance().trackEvent("Save Reconciliation Settings Button", getResources().getString(R.string.BUTTON), TAG);
                    // Switch states are turned into the "Y"/"N" strings that the server and
                    // sellerArray use.
                    putReconSetting(spinnerGSTIN.getSelectedItemPosition(), roundOff,
                            check_invoice_value.isChecked() ? "Y" : "N",
                            check_invoice_date.isChecked() ? "Y" : "N");
                }
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole load, including rebuilding the spinner adapter.
                getSellerList();
            }
        });

        getSellerList();
    }

    /**
     * Shows the round-off and match switches saved for the seller at position.
     */
    private void showSetting(int position) {
        try {
            // A missing key or an out-of-range position throws; the error is reported and the form
            // keeps whatever values it showed before.
            JSONObject seller = sellerArray.getJSONObject(position);
            roundoff.setText(seller.getString("roundOff"));
            roundoff.setError(null);
            // The case-insensitive match means "y" also turns the switch on; any other value turns
            // it off.
            check_invoice_value.setChecked(seller.getString("checkInvoiceValue").equalsIgnoreCase("Y"));
            check_invoice_date.setChecked(seller.getString("checkInvoiceDate").equalsIgnoreCase("Y"));
        } catch (Exception e) {
            Helper.sendCrashReportDetails(SettingsReconActivity.this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
    }

    /**
     * Loads the sellers of the working company with their reconciliation settings. No seller shows
     * the no-data text instead of the form.
     */
    private void getSellerList() {
        AppController.getInstance().trackEvent("Get Reconciliation Settings API", getResources().getString(R.string.API), TAG);
        // Uri's builder encodes the buyer GSTIN and company id as query parameters on the list
        // endpoint.
        String url = Uri.parse(CommonConstants.SETTINGRECONGSTINLIST).buildUpon()
                .appendQueryParameter("buyerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyId", AppController.getInstance().getUserCompanyId())
                .build().toString();
        Helper.log(TAG, url);
        // The dialog cannot be cancelled, so the screen stays blocked until one of the paths below
        // dismisses it.
        getSettingsProgressDialog = new SpotsDialog(this, R.style.Custom);
        getSettingsProgressDialog.setCancelable(false);
        getSettingsProgressDialog.show();
        // Both panels are hidden while loading, and Retry is made visible again because the
        // empty-list case hides it.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);

        if (connDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A missing "sellerList" key throws here and ends in the server-error
                        // message.
                        JSONArray sellers = new JSONObject(response).getJSONArray("sellerList");
                        ArrayList<OrgComp> items = new ArrayList<>();
                        // If any seller lacks "sellerGstin" or "sellerName" the loop throws before
                        // the assignments below, so the previous sellerArray and sellerList stay
                        // in place and remain aligned.
                        for (int i = 0; i < sellers.length(); i++) {
                            JSONObject seller = sellers.getJSONObject(i);
                            OrgComp item = new OrgComp();
                            item.setGSTIN0(seller.getString("sellerGstin"));
                            item.setName(seller.getString("sellerName"));
                            items.add(item);
                        }
                        // The two collections are assigned together, right before the adapter is
                        // rebuilt, to keep their positions matched.
                        sellerArray = sellers;
                        sellerList = items;
                        spinnerGSTIN.setAdapter(new CustomSpinnerAdapter(SettingsReconActivity.this, sellerList));

                        // An empty list shows the no-data text with Retry hidden; the form panel
                        // stays hidden.
                        if (sellerList.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No Data available.");
                        } else {
                            full_view.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(SettingsReconActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.SETTINGRECONGSTINLIST + " :" + e);
                        e.printStackTrace();
                        // On a parse failure the form stays hidden and Retry stays visible, so the
                        // user can reload.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // The finally block dismisses the dialog on both the success and the
                        // parse-failure paths.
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
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // ParseError reuses the network-error text; any other VolleyError subclass
                        // leaves the text view's previous content unchanged.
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
                        Helper.sendCrashReportDetails(SettingsReconActivity.this, e.getMessage(), e.getStackTrace());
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
            if (getSettingsProgressDialog.isShowing())
                getSettingsProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Saves one seller's reconciliation setting; on "Success" the seller's entry is updated.
     */
    private void putReconSetting(final int position, final String roundOff, final String checkInvoiceValue, final String checkInvoiceDate) {
        AppController.getInstance().trackEvent("Update Reconciliation Settings API", getResources().getString(R.string.API), TAG);
        // The body carries the buyer GSTIN and company id from AppController, along with the
        // chosen seller and the three values from the form.
        JSONObject body = new JSONObject();
        try {
            body.put("buyerGstin", AppController.getInstance().getUserGSTIN());
            body.put("companyId", AppController.getInstance().getUserCompanyId());
            // position comes from the spinner, so it indexes sellerList and sellerArray alike
            // while both come from the same response.
            body.put("sellerGstin", sellerList.get(position).getGSTIN0());
            body.put("roundOff", roundOff);
            body.put("checkInvoiceValue", checkInvoiceValue);
            body.put("checkInvoiceDate", checkInvoiceDate);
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
            // Sent as a PUT with the JSON body to the update endpoint; the response is parsed as a
            // JSON object.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, CommonConstants.SETTINGUPDATERECONLIST, body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Helper.log(TAG, response.toString());
                    try {
                        // The "Status" value is compared case-insensitively; if the key is
                        // missing, the exception is reported and no toast appears.
                        if (response.getString("Status").equalsIgnoreCase("Success")) {
                            // Updating the cached entry makes showSetting show the saved values
                            // when this seller is picked again, without a reload.
                            sellerArray.getJSONObject(position).put("roundOff", roundOff);
                            sellerArray.getJSONObject(position).put("checkInvoiceValue", checkInvoiceValue);
                            sellerArray.getJSONObject(position).put("checkInvoiceDate", checkInvoiceDate);
                            Toast.makeText(SettingsReconActivity.this, "Reconciliation Settings saved successfully.", Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(SettingsReconActivity.this, "Something went wrong. Please try again!!", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(SettingsReconActivity.this, e.getMessage(), e.getStackTrace());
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
                    try {
                        if (getSettingsProgressDialog.isShowing())
                            getSettingsProgressDialog.dismiss();
                        if (error instanceof NetworkError) {
                            Toast.makeText(SettingsReconActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(SettingsReconActivity.this, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            // Besides the toast, a server error opens a popup keyed by the HTTP
                            // status code of the response.
                            Helper.errorCodePopup(SettingsReconActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(SettingsReconActivity.this, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(SettingsReconActivity.this, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(SettingsReconActivity.this, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(SettingsReconActivity.this, e.getMessage(), e.getStackTrace());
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
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // Offline, the dialog just shown is dismissed at once and a toast replaces the
            // request.
            if (getSettingsProgressDialog.isShowing())
                getSettingsProgressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front it is reported as a screen view under TAG.
        AppController.getInstance().trackScreenView(TAG);
    }
}
