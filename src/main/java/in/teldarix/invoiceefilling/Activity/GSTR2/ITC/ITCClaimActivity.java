/*
 * Loads a month's GSTR-2 invoices from the server in pages of 50 and lets the user tick rows. The
 * user then sets an ITC category and percentage on the ticked rows locally and sends them back
 * with a PUT. A change to the date view's text drives the load: its TextWatcher resets paging
 * state and calls getGSTR2ITCInvList, whose response appends rows to the shared
 * CommonConstants.returnGSTR2ITClist, copies them into tempGSTR2ITCList for the adapter and grows
 * originalData so Reset can rebuild the rows. The apply button edits the Invoices objects in
 * place, save sends the ticked ones through putITC, and the status popup from showITCSaveresponse
 * reloads from page one. Paging rests on the static GSTR2OldActivity.gstr2pageNo2AITC and the
 * loading flag, while the static selected_count, checkAll and applied fields let uncheck() reach
 * the screen without an instance.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.ITC;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.pnikosis.materialishprogress.ProgressWheel;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2OldActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Gstr2ITCAdapter;
import in.teldarix.invoiceefilling.Adapter.MultipleSelectionAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.InputFilterMinMax;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the search view's query listener in onCreateOptionsMenu, so each keystroke in the
 * menu search box reaches onQueryTextChange.
 */
public class ITCClaimActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    @BindView(R.id.btnRetry)
    Button btnRetry;
    /**
     * Shown both for load failures and for an empty result; the message goes into the list
     * TextView, and btnRetry is hidden in the empty-result case.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.full_view)
    RelativeLayout full_view;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.rvITC)
    RecyclerView rvITC;
    @BindView(R.id.spinCategories)
    Spinner spinCategories;
    @BindView(R.id.itcPercent)
    EditText itcPercent;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    /**
     * save and reset are TextViews that act as buttons through the click listeners set in
     * onCreate.
     */
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.gstin)
    TextView gstin;
    private final String TAG = ITCClaimActivity.class.getSimpleName();
    /**
     * Set to this in onCreate and used as the Context inside anonymous listeners, where this would
     * refer to the listener object.
     */
    private Activity activity;
    /**
     * Two-digit month sent as financialMonth, e.g. month 3 becomes "03"; rebuilt from
     * CommonConstants.month before each date change, retry or apply-settings call.
     */
    private String returnMonth = "";
    private SearchView searchView;
    private MenuItem filter;
    private MenuItem auto_settings;
    /**
     * Static together with selected_count and applied so that the static uncheck() can reach them.
     * They refer to the latest instance until that instance is destroyed.
     */
    private static MenuItem checkAll;
    /**
     * Passed as both the invoiceType and the sellerGstin argument of every list request in this
     * class.
     */
    private final String typeofinvoice = "nf";
    /**
     * Category code written to ticked rows by the apply button; empty for the first spinner entry.
     */
    private String itcTypeSelected = "";
    /**
     * Index into CommonConstants.itcCategories, used only for the category label in the apply
     * confirmation.
     */
    private int typePosition = 0;
    /**
     * True when the next successful list response must build a new adapter; set by every reset of
     * the list and cleared once the adapter exists, so later pages only notify it.
     */
    private boolean first2AITC = true;
    private boolean dateChanged = true;
    /**
     * Ticked rows gathered from the shared list just before apply or save; they are the same
     * Invoices objects, so edits made through this list show in the shared list too.
     */
    private ArrayList<Invoices> checkedGSTR2ITClist = new ArrayList<>();
    /**
     * Backing list of the current adapter; holds either every loaded row or only the rows matching
     * the search text.
     */
    private ArrayList<Invoices> tempGSTR2ITCList = new ArrayList<>();
    private Gstr2ITCAdapter gstr2ITCAdapter;
    private AlertDialog getITCSaveProgressDialog;
    private AlertDialog getApplySettingsITCProgressDialog;
    private static TextView selected_count;
    private static boolean applied;
    /**
     * Raw server rows kept for Reset. Page 1 gives {"response":[...]}. Each later page's rows are
     * appended to that array.
     */
    private String originalData = "{\"response\":";
    private int oldmonth;
    private int oldyear;
    /**
     * Snapshot of the layout manager counts, taken on each downward scroll to tell when the last
     * row is in view.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Gate that lets scrolling start only one page request at a time; set false when the end of
     * the list is reached and back to true when a request ends in success, failure or the offline
     * branch.
     */
    private boolean loading = true;
    /**
     * Server-reported row total from the "count" field; scrolling asks for another page only while
     * the adapter holds fewer rows than this.
     */
    private int totalData = 0;

    /**
     * Requests one page of up to 50 rows for the given month and year, using the page number held
     * in GSTR2OldActivity.gstr2pageNo2AITC. A fresh load needs that number set to 1, originalData
     * back at its prefix, first2AITC true and CommonConstants.returnGSTR2ITClist replaced; the
     * date watcher, apply-settings success and the save popup all do this before calling. The
     * buyer GSTIN and company id in the query come from CommonConstants, not from the gstin and
     * companyId arguments.
     */
    private void getGSTR2ITCInvList(String gstin, String month, String year, String companyId, String invoiceType, String sellerGstin) {
        AppController.getInstance().trackEvent("Get GSTR2 ITC Detail API", getResources().getString(R.string.API), TAG);
        String buyerGSTIN = Helper.encodeURL(gstin);
        String serverMonth = Helper.encodeURL(month);
        String serverYear = Helper.encodeURL(year);
        String compID = Helper.encodeURL(companyId);
        String sellerGSTIN = Helper.encodeURL(sellerGstin);

        // value is the page size of 50 and pageNo picks the block of that size, e.g. page 2 asks
        // for rows 51 to 100.
        String url = Uri.parse(CommonConstants.GETGSTR2ITCLIST).buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("financialMonth", serverMonth)
                .appendQueryParameter("financialYear", serverYear)
                .appendQueryParameter("invoiceType", invoiceType)
                .appendQueryParameter("sellerGstin", sellerGSTIN)
                .appendQueryParameter("pageNo", String.valueOf(GSTR2OldActivity.gstr2pageNo2AITC))
                .appendQueryParameter("value", String.valueOf(50))
                .build()
                .toString();
        Helper.log(TAG, url);
        // Only the progress wheel shows while the request runs; the response or error then brings
        // back either the list or the message panel.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        // A response for a list that has since been replaced is dropped.
        final Object requestList = CommonConstants.returnGSTR2ITClist;
        // With no connection no request is queued, and the offline branch at the end clears the
        // progress state instead.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest getSourceReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Showing JSON Response in Logcat
                            Helper.log(TAG, response);
                            if (requestList != CommonConstants.returnGSTR2ITClist) {
                                return;
                            }
                            try {
                                JSONObject mainObj = new JSONObject(response);
                                // count arrives as a string and is parsed to an int; a missing or
                                // non-numeric value throws into the catch below before any row of
                                // this page is added.
                                totalData = Integer.parseInt(mainObj.getString("count"));
                                JSONArray jsonArray = mainObj.getJSONArray("gstr2Invoices");
                                // Rows are appended, so after page 2 the shared list holds pages 1
                                // and 2 in order.
                                CommonConstants.returnGSTR2ITClist.addAll(parseJsonResponse(jsonArray));
                                // On page 1 originalData still holds only its prefix, so adding
                                // the array text and a closing brace makes valid JSON, e.g.
                                // {"response":[a,b]}.
                                if (GSTR2OldActivity.gstr2pageNo2AITC == 1)
                                    originalData = originalData + mainObj.getJSONArray("gstr2Invoices").toString() + "}";
                                else {
                                    // For later pages the stored JSON is parsed, the new rows are
                                    // appended to its array and the string is rebuilt; with a,b
                                    // stored and a page holding c it becomes {"response":[a,b,c]}.
                                    JSONArray kept = new JSONObject(originalData).getJSONArray("response");
                                    for (int k = 0; k < jsonArray.length(); k++)
                                        kept.put(jsonArray.get(k));
                                    originalData = "{\"response\":" + kept.toString() + "}";
                                }
                                Helper.log(TAG, originalData);
                                // The page number advances only when rows came back, so after an
                                // empty page the next request asks for the same page again.
                                if (jsonArray.length() > 0) {
                                    GSTR2OldActivity.gstr2pageNo2AITC++;
                                }
                                // An empty shared list here means no rows are loaded, so the panel
                                // shows a no-data message without a retry button, and the
                                // select-all and auto-settings items are hidden.
                                if (CommonConstants.returnGSTR2ITClist.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No GSTR 2 ITC Data available.");
                                    setActionItems(View.GONE, false);
                                } else {
                                    full_view.setVisibility(View.VISIBLE);
                                    setActionItems(View.VISIBLE, true);
                                }
                                // tempGSTR2ITCList is refilled in place because the current
                                // adapter holds this very list object; a search filter in effect
                                // is replaced by all loaded rows.
                                tempGSTR2ITCList.clear();
                                tempGSTR2ITCList.addAll(CommonConstants.returnGSTR2ITClist);

                                // The first page builds the adapter and later pages only notify
                                // it, which works because the adapter still holds
                                // tempGSTR2ITCList.
                                if (first2AITC) {
                                    gstr2ITCAdapter = new Gstr2ITCAdapter(activity, tempGSTR2ITCList);
                                    rvITC.setAdapter(gstr2ITCAdapter);
                                    first2AITC = false;
                                } else
                                    gstr2ITCAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ITCClaimActivity.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR2ITCLIST + " :" + e);
                                // JSON error
                                e.printStackTrace();
                            } finally {
                                // Runs after both success and parse failure, so the wheel hides
                                // and scrolling may request another page.
                                progress_wheel.setVisibility(View.GONE);
                                loading = true;
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The same two resets as in the success path, so a failed page does not block
                    // later scroll requests.
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        loading = true;
                        // When nothing is loaded yet, the error text goes into the full-screen
                        // panel; otherwise the loaded rows stay visible and a toast reports the
                        // failure.
                        if (CommonConstants.returnGSTR2ITClist.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            if (error instanceof NetworkError) {
                                list.setText(getResources().getString(R.string.networkError));
                            } else if (error instanceof ServerError) {
                                list.setText(getResources().getString(R.string.serverError));
                                // For a server error the HTTP status code also goes to
                                // Helper.errorCodePopup.
                                Helper.errorCodePopup(ITCClaimActivity.this, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {
                                list.setText(getResources().getString(R.string.authFailureError));
                            } else if (error instanceof ParseError) {
                                list.setText(getResources().getString(R.string.networkError));
                            } else if (error instanceof TimeoutError) {
                                list.setText(getResources().getString(R.string.timeoutError));
                            }
                        } else {
                            Toast toast;
                            if (error instanceof NetworkError) {
                                toast = Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof ServerError) {
                                Toast.makeText(activity, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();
                                Helper.errorCodePopup(ITCClaimActivity.this, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {
                                toast = Toast.makeText(activity, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof ParseError) {
                                toast = Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof TimeoutError) {
                                toast = Toast.makeText(activity, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ITCClaimActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }
            ) {

                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Called for this request when it is sent; all three requests in this class
                    // return the same map from AppController.addHeaders.
                    return AppController.addHeaders();
                }

            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(getSourceReq);
        } else {
            // The offline path mirrors the error path: panel text when nothing is loaded, a toast
            // when rows are already shown.
            progress_wheel.setVisibility(View.GONE);
            loading = true;
            if (CommonConstants.returnGSTR2ITClist.isEmpty()) {
                rr_NoConnection.setVisibility(View.VISIBLE);
                list.setText(getResources().getString(R.string.noInternet));
            } else
                Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds Invoices from the JSON kept in originalData with the same field mapping as
     * parseJsonResponse, so Reset gets fresh objects with no ticks and no local ITC edits. Any
     * failure is reported and caught, and the rows read before it are returned; while originalData
     * is still its bare prefix the parse fails at once and an empty list comes back.
     */
    private ArrayList<Invoices> parseJsonOriginalResponse(String response) {
        ArrayList<Invoices> sources = null;
        try {
            sources = new ArrayList<>();
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = obj.getJSONArray("response");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject iniObj = jsonArray.getJSONObject(i);

                String id = iniObj.getString("id");
                String invoiceNo = iniObj.getString("invoiceNo");
                String invoiceDate = iniObj.getString("invoiceDate");
                String reverseChrgFlag = iniObj.getString("reverseCharge");
                String companyVendorName = iniObj.getString("sellerCompanyName");
                String supPurGstin = iniObj.getString("sellerGSTIN");
                String placeOfSupply = iniObj.getString("pos");
                String invoiceValue = iniObj.getString("invoiceValue");
                String invoiceType = iniObj.getString("typeofinvoice");
                String invoiceSubType = iniObj.getString("invoiceSubType");
                String gstnStatus = iniObj.getString("gstnStatus");
                String itcAvailed = iniObj.getString("itcAvailed");
                String itcType = iniObj.getString("itcType");
                String totalTaxableAmount = iniObj.getString("totalTaxableAmount");
                String igstAmount = iniObj.getString("igstAmount");
                String cgstAmount = iniObj.getString("cgstAmount");
                String sgstAmount = iniObj.getString("sgstAmount");
                String cessAmount = iniObj.getString("cessAmount");
                String igstItcAmt = iniObj.getString("igstItcAmt");
                String cgstItcAmt = iniObj.getString("cgstItcAmt");
                String sgstUgstItcAmt = iniObj.getString("sgstUgstItcAmt");
                String cessItcAmt = iniObj.getString("cessItcAmt");
                // Total tax is the sum of the four tax amounts to two decimals, e.g. 0 + 9 + 9 + 0
                // gives "18.00"; a non-numeric amount throws.
                String tax = String.format("%.2f", (Float.parseFloat(iniObj.getString("igstAmount")) + Float.parseFloat(iniObj.getString("cgstAmount"))
                        + Float.parseFloat(iniObj.getString("sgstAmount")) + Float.parseFloat(iniObj.getString("cessAmount"))));
                float r1 = Float.parseFloat(iniObj.getString("igstItcAmt"));
                float r2 = Float.parseFloat(iniObj.getString("cgstItcAmt"));
                float r3 = Float.parseFloat(iniObj.getString("sgstUgstItcAmt"));
                float r4 = Float.parseFloat(iniObj.getString("cessItcAmt"));
                String itcTotal = "";
                // The ITC total stays empty when no ITC type is set, whether the field is empty or
                // holds the text "null"; otherwise the four ITC amounts are summed to two
                // decimals, e.g. 45 + 0 + 0 + 5 gives "50.00".
                if (itcType.equalsIgnoreCase("") || itcType.equalsIgnoreCase("null"))
                    itcTotal = "";
                else
                    itcTotal = String.format("%.2f", r1 + r2 + r3 + r4);

                Invoices invoices = new Invoices(id, invoiceNo, invoiceDate, invoiceType, invoiceSubType, invoiceValue, companyVendorName,
                        supPurGstin, gstnStatus, placeOfSupply, reverseChrgFlag, totalTaxableAmount, igstAmount, cgstAmount, sgstAmount, cessAmount,
                        itcAvailed, itcType, "", tax, itcTotal, igstItcAmt, cgstItcAmt, sgstUgstItcAmt, cessItcAmt);
                sources.add(invoices);
            }
        } catch (Exception ex) {
            Helper.sendCrashReportDetails(this, ex.getMessage(), ex.getStackTrace());
            Helper.log(TAG, ex.getMessage());
            ex.printStackTrace();
        }
        return sources;
    }

    /**
     * Turns one page's array into Invoices with the same mapping as parseJsonOriginalResponse, but
     * lets a JSONException or number parse error reach the caller, so a single bad row means none
     * of the page is added.
     */
    private ArrayList<Invoices> parseJsonResponse(JSONArray jsonArray) throws JSONException {
        ArrayList<Invoices> ITCDocList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject iniObj = jsonArray.getJSONObject(i);

            String id = iniObj.getString("id");
            String invoiceNo = iniObj.getString("invoiceNo");
            String invoiceDate = iniObj.getString("invoiceDate");
            String reverseChrgFlag = iniObj.getString("reverseCharge");
            String companyVendorName = iniObj.getString("sellerCompanyName");
            String supPurGstin = iniObj.getString("sellerGSTIN");
            String placeOfSupply = iniObj.getString("pos");
            String invoiceValue = iniObj.getString("invoiceValue");
            String invoiceType = iniObj.getString("typeofinvoice");
            String invoiceSubType = iniObj.getString("invoiceSubType");
            String gstnStatus = iniObj.getString("gstnStatus");
            String itcAvailed = iniObj.getString("itcAvailed");
            String itcType = iniObj.getString("itcType");
            String totalTaxableAmount = iniObj.getString("totalTaxableAmount");
            String igstAmount = iniObj.getString("igstAmount");
            String cgstAmount = iniObj.getString("cgstAmount");
            String sgstAmount = iniObj.getString("sgstAmount");
            String cessAmount = iniObj.getString("cessAmount");
            String igstItcAmt = iniObj.getString("igstItcAmt");
            String cgstItcAmt = iniObj.getString("cgstItcAmt");
            String sgstUgstItcAmt = iniObj.getString("sgstUgstItcAmt");
            String cessItcAmt = iniObj.getString("cessItcAmt");
            String tax = String.format("%.2f", (Float.parseFloat(iniObj.getString("igstAmount")) + Float.parseFloat(iniObj.getString("cgstAmount"))
                    + Float.parseFloat(iniObj.getString("sgstAmount")) + Float.parseFloat(iniObj.getString("cessAmount"))));
            float r1 = Float.parseFloat(iniObj.getString("igstItcAmt"));
            float r2 = Float.parseFloat(iniObj.getString("cgstItcAmt"));
            float r3 = Float.parseFloat(iniObj.getString("sgstUgstItcAmt"));
            float r4 = Float.parseFloat(iniObj.getString("cessItcAmt"));
            String itcTotal = "";
            if (itcType.equalsIgnoreCase("") || itcType.equalsIgnoreCase("null"))
                itcTotal = "";
            else
                itcTotal = String.format("%.2f", r1 + r2 + r3 + r4);

            Invoices invoices = new Invoices(id, invoiceNo, invoiceDate, invoiceType, invoiceSubType, invoiceValue, companyVendorName,
                    supPurGstin, gstnStatus, placeOfSupply, reverseChrgFlag, totalTaxableAmount, igstAmount, cgstAmount, sgstAmount, cessAmount,
                    itcAvailed, itcType, "", tax, itcTotal, igstItcAmt, cgstItcAmt, sgstUgstItcAmt, cessItcAmt);
            ITCDocList.add(invoices);
        }//eof for
        return ITCDocList;

    }

    /**
     * Sends every row in checkedGSTR2ITClist with a PUT and, on success, shows the per-invoice
     * result popup. checkedGSTR2ITClist must already hold the ticked rows, which the save button
     * collects right before calling. A non-cancelable progress dialog covers the screen until the
     * response, the error handler or the offline branch dismisses it.
     */
    private void putITC(String gstin, String companyId) {
        AppController.getInstance().trackEvent("Update GSTR2 ITC Detail API", getResources().getString(R.string.API), TAG);
        JSONObject jobjItems = new JSONObject();
        JSONArray jarrItems = new JSONArray();
        // Unencoded values are used in the URL if encoding fails
        String buyerGSTIN = gstin;
        String compID = companyId;
        try {
            buyerGSTIN = Helper.encodeURL(gstin);
            compID = Helper.encodeURL(companyId);
            // The body carries the company GSTIN and id from CommonConstants, while the query
            // string uses the encoded arguments.
            jobjItems.put("gstin", CommonConstants.selectedCompanyGSTIN);
            jobjItems.put("companyID", CommonConstants.selectedCompanyId);

            // One object per ticked row, holding its id, invoice number, ITC type, percentage and
            // seller GSTIN.
            for (int i = 0; i < checkedGSTR2ITClist.size(); i++) {
                JSONObject iniObj = new JSONObject();
                String id = checkedGSTR2ITClist.get(i).getId();
                String nos = checkedGSTR2ITClist.get(i).getInvoiceNo();
                String itcType = checkedGSTR2ITClist.get(i).getItcType();
                String itcPercent = checkedGSTR2ITClist.get(i).getItcPercent();
                String sellerGSTIN = checkedGSTR2ITClist.get(i).getSelPurGSTIN();

                iniObj.put("id", id);
                iniObj.put("invoiceNo", nos);
                iniObj.put("itcType", itcType);
                // availedItc carries the percentage string set by the apply button, e.g. "50", or
                // "0" when the applied code was empty or "no".
                iniObj.put("availedItc", itcPercent);
                iniObj.put("sellerGstin", sellerGSTIN);
                jarrItems.put(iniObj);
            }
            jobjItems.put("invoice", jarrItems);
            Helper.log(TAG, jobjItems.toString());
        } catch (Exception ex) {
            Helper.sendCrashReportDetails(this, ex.getMessage(), ex.getStackTrace());
            AppController.getInstance().trackException(ex);
            Helper.log(TAG, "Error " + CommonConstants.GETGSTR2UPDATEITCLIST + " :" + ex);
            // JSON error
            ex.printStackTrace();
        }
        String url = Uri.parse(CommonConstants.GETGSTR2UPDATEITCLIST).buildUpon()
                .appendQueryParameter("buyerGstin", buyerGSTIN)
                .appendQueryParameter("companyId", compID)
                .build()
                .toString();
        Helper.log(TAG, url);
        // A new dialog is made on each call; setCancelable(false) keeps the user from closing it
        // while the save is in flight.
        getITCSaveProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getITCSaveProgressDialog.setCancelable(false);
        getITCSaveProgressDialog.show();
        rr_NoConnection.setVisibility(View.GONE);
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            JsonObjectRequest getSourceReq = new JsonObjectRequest(Request.Method.PUT, url, jobjItems,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject mainObj) {
                            // Showing JSON Response in Logcat
                            Helper.log(TAG, mainObj.toString());

                            try {
                                JSONArray jsonArray = mainObj.getJSONArray("response");
                                // The "response" array holds one status entry per invoice and is
                                // shown in a popup whose OK button reloads the list.
                                showITCSaveresponse(jsonArray);
                                full_view.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                                Helper.sendCrashReportDetails(ITCClaimActivity.this, ex.getMessage(), ex.getStackTrace());
                                AppController.getInstance().trackException(ex);
                                // JSON error
                                ex.printStackTrace();
                            } finally {
                                // Dismissed in finally so the dialog closes even when the reply
                                // has no "response" array.
                                if (getITCSaveProgressDialog.isShowing())
                                    getITCSaveProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getITCSaveProgressDialog.isShowing())
                            getITCSaveProgressDialog.dismiss();

                        Toast toast;
                        if (error instanceof NetworkError) {
                            toast = Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            Helper.errorCodePopup(ITCClaimActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            toast = Toast.makeText(activity, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ParseError) {
                            toast = Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {
                            toast = Toast.makeText(activity, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ITCClaimActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }
            ) {

                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(getSourceReq);
        } else {
            // Without a connection nothing is sent, the local edits stay in memory and the message
            // panel is shown.
            if (getITCSaveProgressDialog.isShowing())
                getITCSaveProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Asks the server to apply ITC settings for the given month and year with a PUT and, when the
     * reply's Status is Success, reloads the list from page one. The gstin and companyId arguments
     * are not used; the company values in the query come from CommonConstants. The reload reads
     * the returnMonth field, which the auto-settings confirmation sets just before calling.
     */
    private void putSettingsITC(String gstin, String companyId, String financialMonth, String financialYear) {
        AppController.getInstance().trackEvent("Apply Settings GSTR2 ITC API", getResources().getString(R.string.API), TAG);

        String url = Uri.parse(CommonConstants.APPLYSETTINGSITCLIST).buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("financialMonth", financialMonth)
                .appendQueryParameter("financialYear", financialYear)
                .build()
                .toString();
        Helper.log(TAG, url);
        getApplySettingsITCProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getApplySettingsITCProgressDialog.setCancelable(false);
        getApplySettingsITCProgressDialog.show();
        rr_NoConnection.setVisibility(View.GONE);
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest getSourceReq = new StringRequest(Request.Method.PUT, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Showing JSON Response in Logcat
                            Helper.log(TAG, response);
                            try {
                                JSONObject mainObj = new JSONObject(response);
                                // Status is compared ignoring case, so "success" also counts; any
                                // other value only shows a toast and keeps the current rows.
                                if (mainObj.getString("Status").equalsIgnoreCase("Success")) {
                                    Toast.makeText(activity, "ITC Settings has been applied successfully.", Toast.LENGTH_LONG).show();
                                    // These resets put paging back at page 1, so the reload builds
                                    // a new adapter and a new originalData instead of appending to
                                    // the old ones.
                                    first2AITC = true;
                                    GSTR2OldActivity.gstr2pageNo2AITC = 1;
                                    originalData = "{\"response\":";
                                    CommonConstants.returnGSTR2ITClist = new ArrayList<>();
                                    selected_count.setText("0 items selected");
                                    ITCClaimActivity.this.getGSTR2ITCInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice, typeofinvoice);
                                } else
                                    Toast.makeText(activity, "Something went wrong. Please try again!!", Toast.LENGTH_LONG).show();
                            } catch (Exception ex) {
                                Helper.sendCrashReportDetails(ITCClaimActivity.this, ex.getMessage(), ex.getStackTrace());
                                AppController.getInstance().trackException(ex);
                                // JSON error
                                ex.printStackTrace();
                            } finally {
                                if (getApplySettingsITCProgressDialog.isShowing())
                                    getApplySettingsITCProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getApplySettingsITCProgressDialog.isShowing())
                            getApplySettingsITCProgressDialog.dismiss();

                        Toast toast;
                        if (error instanceof NetworkError) {
                            toast = Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            Helper.errorCodePopup(ITCClaimActivity.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            toast = Toast.makeText(activity, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ParseError) {
                            toast = Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {
                            toast = Toast.makeText(activity, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG, "Error: " + CommonConstants.APPLYSETTINGSITCLIST);
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ITCClaimActivity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }
            ) {

                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(getSourceReq);
        } else {
            // Offline, the dialog is closed and only a toast is shown.
            if (getApplySettingsITCProgressDialog.isShowing())
                getApplySettingsITCProgressDialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Filters the loaded rows by a lower-case search text and shows them through a new adapter.
     * tempGSTR2ITCList is replaced by a new list, so the old adapter's list is left as it was.
     * Select-all, which works on tempGSTR2ITCList, then acts only on the matching rows.
     */
    private void searchITC(String searchData) {
        tempGSTR2ITCList = new ArrayList<>();
        // Empty text shows every loaded row.
        if (searchData.equalsIgnoreCase(""))
            tempGSTR2ITCList.addAll(CommonConstants.returnGSTR2ITClist);
        else {
            for (int i = 0; i < CommonConstants.returnGSTR2ITClist.size(); i++) {
                // A row matches when its vendor name, invoice number, seller GSTIN or ITC type,
                // lower-cased, contains the text, e.g. "ab" matches invoice "INV-AB1". The added
                // rows are the same objects as in the shared list, so ticks made while filtered
                // still count for apply and save.
                if (CommonConstants.returnGSTR2ITClist.get(i).getComVendName().toLowerCase().contains(searchData) || CommonConstants.returnGSTR2ITClist.get(i).getInvoiceNo().toLowerCase().contains(searchData) || CommonConstants.returnGSTR2ITClist.get(i).getSelPurGSTIN().toLowerCase().contains(searchData) || CommonConstants.returnGSTR2ITClist.get(i).getItcType().toLowerCase().contains(searchData))
                    tempGSTR2ITCList.add(CommonConstants.returnGSTR2ITClist.get(i));
            }
        }
        gstr2ITCAdapter = new Gstr2ITCAdapter(activity, tempGSTR2ITCList);
        rvITC.setAdapter(gstr2ITCAdapter);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Helper.log(TAG + " Search: ", newText);
        // The text is lower-cased here because searchITC lower-cases only the row fields.
        searchITC(newText.toLowerCase());
        return false;
    }

    /**
     * Hides the filter item and shows or hides select-all and auto-settings together; it relies on
     * onCreateOptionsMenu having stored these menu items.
     */
    private void setActionItems(int visible, boolean multiselect) {
        filter.setVisible(false);
        checkAll.setVisible(multiselect);
        auto_settings.setVisible(multiselect);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The three items are kept in fields so the list response, Reset and uncheck() can change
        // them later.
        getMenuInflater().inflate(R.menu.itc_menu, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        filter = menu.findItem(R.id.filter);
        // Stored in the static field so the static uncheck() can set its title.
        checkAll = menu.findItem(R.id.check_all);
        auto_settings = menu.findItem(R.id.auto_settings);
        filter.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.check_all:
                // The item's title doubles as its state: "Select all" in any case means this tap
                // ticks rows, any other title means it clears them.
                if (checkAll.getTitle().toString().equalsIgnoreCase("Select all")) {
                    checkAll.setTitle("UnSelect All");
                    // Only rows in tempGSTR2ITCList change, so with a search active only the
                    // matching rows are ticked, and the counter shows that list's size.
                    for (int i = 0; i < tempGSTR2ITCList.size(); i++)
                        tempGSTR2ITCList.get(i).setCheckedStatus(true);

                    selected_count.setText(tempGSTR2ITCList.size() + " items selected");
                    gstr2ITCAdapter = new Gstr2ITCAdapter(activity, tempGSTR2ITCList);
                } else {
                    checkAll.setTitle("Select All");
                    for (int i = 0; i < tempGSTR2ITCList.size(); i++)
                        tempGSTR2ITCList.get(i).setCheckedStatus(false);

                    selected_count.setText("0 items selected");
                    gstr2ITCAdapter = new Gstr2ITCAdapter(activity, tempGSTR2ITCList);
                }

                // Setting the new adapter redraws every row with its new tick state.
                rvITC.setAdapter(gstr2ITCAdapter);
                break;
            case R.id.auto_settings:
                AlertDialog.Builder builder4 = new AlertDialog.Builder(activity);
                builder4.setMessage("Are you sure you want to apply ITC settings?");
                builder4.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The month is padded to two digits, e.g. 7 becomes "07", and kept
                                // in returnMonth because the reload after a successful
                                // apply-settings reads that field.
                                returnMonth = String.valueOf(CommonConstants.month);
                                if (returnMonth.length() == 1)
                                    returnMonth = "0" + returnMonth;
                                ITCClaimActivity.this.putSettingsITC(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), returnMonth, String.valueOf(CommonConstants.year));
                            }
                        });

                builder4.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert4 = builder4.create();
                alert4.show();
                break;
            case R.id.filter:
                Toast.makeText(this, "Comming Soon!!", Toast.LENGTH_SHORT).show();
                break;
            // The action bar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        // Returns false for every item, including those handled above.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_itc_cliam);

        Window window = this.getWindow();
        // The translucent status flag is cleared from API 19, and the status bar is colored from
        // API 21, where setStatusBarColor exists and needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        activity = this;
        // ButterKnife.bind must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);
        // selected_count is static and ButterKnife cannot bind static fields, so it is looked up
        // by hand after the layout is set.
        selected_count = (TextView) findViewById(R.id.selected_count);
        itcPercent.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        // Each new screen starts with nothing applied, so save first asks for a category.
        applied = false;
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        type.setText("");
        // The picker gets the date view itself; any change to its text is handled by the watcher
        // below.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(activity, date);
            }
        });
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Expects a month word and a year separated by one space. The word is matched,
                // ignoring case, against CommonConstants.months_all to give a 1-based month, e.g.
                // a match at index 2 gives month 3; with no match CommonConstants.month keeps its
                // previous value.
                String month_year = String.valueOf(s);
                String[] splitLabel = new String[2];
                if (!month_year.equalsIgnoreCase(""))
                    splitLabel = month_year.split(" ");
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(splitLabel[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                // A new month means a fresh load, so paging, the stored JSON, the shared list and
                // the selection counter are all reset before the request.
                first2AITC = true;
                GSTR2OldActivity.gstr2pageNo2AITC = 1;
                originalData = "{\"response\":";
                CommonConstants.returnGSTR2ITClist = new ArrayList<>();
                selected_count.setText("0 items selected");
                // The second word becomes the year; it must be a whole number, since
                // Integer.valueOf throws otherwise.
                CommonConstants.year = Integer.valueOf(splitLabel[1]);
                returnMonth = String.valueOf(CommonConstants.month);
                if (returnMonth.length() == 1)
                    returnMonth = "0" + returnMonth;
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);
                ITCClaimActivity.this.oldmonth = CommonConstants.month;
                ITCClaimActivity.this.oldyear = CommonConstants.year;
                dateChanged = true;
                // The type label shows the return period name for the chosen month followed by the
                // year.
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);
                ITCClaimActivity.this.getGSTR2ITCInvList(AppController.getInstance().getUserGSTIN(),
                        ITCClaimActivity.this.returnMonth,
                        String.valueOf(CommonConstants.year),
                        AppController.getInstance().getUserCompanyId(),
                        typeofinvoice,
                        typeofinvoice
                );
            }
        });
        // Setting the date text after the TextWatcher is registered is what triggers the first
        // load. Before any month is picked (month 0) the screen waits for the month picker.
        if (CommonConstants.month > 0)
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        // Kept final so the scroll listener below can read its counts.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvITC.setLayoutManager(layoutManager);
        rvITC.setHasFixedSize(true);
        rvITC.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach a new page; upward scrolls and a dy of 0 are
                // ignored.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The last row is in view when the first visible position plus the visible
                        // count reaches the item count, e.g. 45 + 5 >= 50 with 50 rows loaded.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            Helper.log(TAG, "Last Item Wow !");
                            // With 50 rows loaded and a count of 120 the next page is requested;
                            // at 120 of 120 nothing is requested.
                            if (totalItemCount < totalData) {
                                //Do pagination.. i.e. fetch new data
                                ITCClaimActivity.this.getGSTR2ITCInvList(
                                        AppController.getInstance().getUserGSTIN(),
                                        returnMonth,
                                        String.valueOf(CommonConstants.year),
                                        AppController.getInstance().getUserCompanyId(),
                                        typeofinvoice,
                                        typeofinvoice
                                );
                            }
                        }
                    }
                }
            }
        });

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry rebuilds the padded month and asks for the current page number again,
                // without resetting paging or the list.
                returnMonth = String.valueOf(CommonConstants.month);
                if (returnMonth.length() == 1)
                    returnMonth = "0" + returnMonth;
                ITCClaimActivity.this.getGSTR2ITCInvList(
                        AppController.getInstance().getUserGSTIN(),
                        returnMonth,
                        String.valueOf(CommonConstants.year),
                        AppController.getInstance().getUserCompanyId(),
                        typeofinvoice,
                        typeofinvoice
                );
            }
        });

        // Spinner positions map to the category codes below; the same itcCategories array supplies
        // the label in the apply confirmation.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, CommonConstants.itcCategories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinCategories.setAdapter(adapter);
        spinCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                Helper.hideSoftKeyboard(activity, v);
                // Each selection first sets the percentage to "0" and enables it; positions 0 and
                // 4 then disable it again.
                itcPercent.setText("0");
                itcPercent.setEnabled(true);
                switch (position) {
                    // Position 0 means no category: an empty code and a percentage locked at 0.
                    case 0:
                        itcTypeSelected = "";
                        typePosition = 0;
                        itcPercent.setText("0");
                        itcPercent.setEnabled(false);
                        break;
                    case 1:
                        itcTypeSelected = "ip";
                        typePosition = 1;
                        break;
                    case 2:
                        itcTypeSelected = "cp";
                        typePosition = 2;
                        break;
                    case 3:
                        itcTypeSelected = "is";
                        typePosition = 3;
                        break;
                    // Position 4 uses code "no" with the percentage locked at 0; apply then clears
                    // the ITC amount of ticked rows.
                    case 4:
                        itcTypeSelected = "no";
                        typePosition = 4;
                        itcPercent.setText("0");
                        itcPercent.setEnabled(false);
                        break;
                    // Any other position sets an empty code and leaves typePosition as it was.
                    default:
                        itcTypeSelected = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideSoftKeyboard(activity, view);
                // An empty box counts as 0; text that is not a whole number throws from
                // Integer.parseInt.
                int itcP = 0;
                if (!itcPercent.getText().toString().equalsIgnoreCase("")) {
                    itcP = Integer.parseInt(itcPercent.getText().toString());
                }
                // Values outside 0 to 100 only set an error on the field and nothing is applied.
                if (itcP > 100 || itcP < 0)
                    itcPercent.setError("Avail ITC should be between 0-100");
                else {
                    itcPercent.setError(null);
                    // Ticked rows are collected from the full shared list, not the filtered one,
                    // so rows hidden by a search but ticked earlier are included.
                    checkedGSTR2ITClist = new ArrayList<>();
                    for (int i = 0; i < CommonConstants.returnGSTR2ITClist.size(); i++) {
                        if (CommonConstants.returnGSTR2ITClist.get(i).isCheckedStatus())
                            checkedGSTR2ITClist.add(CommonConstants.returnGSTR2ITClist.get(i));
                    }

                    if (checkedGSTR2ITClist.size() > 0) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                        // The confirmation lists how many rows are ticked, the category label at
                        // typePosition and the rate, e.g. "ITC Avail Rate: 50%".
                        builder1.setMessage("Are you sure you want to apply these details to invoices: \n" +
                                "Total Selected Invoice: " + checkedGSTR2ITClist.size() + "\n" +
                                "Category Selected: " + CommonConstants.itcCategories[typePosition] + "\n" +
                                "ITC Avail Rate: " + itcP + "%");
                        // Copied into a final local because the anonymous click listener can only
                        // read effectively final locals.
                        final int finalItcP = itcP;
                        builder1.setPositiveButton(
                                "Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        for (int i = 0; i < checkedGSTR2ITClist.size(); i++) {
                                            // applied becomes true once any row is processed,
                                            // which lets the save button go ahead.
                                            applied = true;
                                            float total = 0f;
                                            checkedGSTR2ITClist.get(i).setItcType(itcTypeSelected);
                                            if (!itcTypeSelected.equalsIgnoreCase("") && !itcTypeSelected.equalsIgnoreCase("no")) {
                                                // The ITC amount is the rate times the row's total
                                                // tax over 100, e.g. 50 * 180.00 / 100 = 90.0,
                                                // stored as "90.0"; an empty or "no" code clears the
                                                // amount and stores rate "0".
                                                total = finalItcP * Float.parseFloat(checkedGSTR2ITClist.get(i).getTotalTaxAmount()) / 100;
                                                checkedGSTR2ITClist.get(i).setTotalITCAvailAmount(String.valueOf(total));
                                                checkedGSTR2ITClist.get(i).setItcPercent(String.valueOf(finalItcP));
                                            } else {
                                                checkedGSTR2ITClist.get(i).setTotalITCAvailAmount("");
                                                checkedGSTR2ITClist.get(i).setItcPercent("0");
                                            }
                                        }
                                        // The same update runs over the ticked rows of the shared
                                        // list; these are the same objects as in
                                        // checkedGSTR2ITClist, so both passes give the same
                                        // values.
                                        for (int i = 0; i < CommonConstants.returnGSTR2ITClist.size(); i++) {
                                            if (CommonConstants.returnGSTR2ITClist.get(i).isCheckedStatus()) {
                                                float total = 0f;
                                                CommonConstants.returnGSTR2ITClist.get(i).setItcType(itcTypeSelected);
                                                if (!itcTypeSelected.equalsIgnoreCase("") && !itcTypeSelected.equalsIgnoreCase("no")) {
                                                    total = finalItcP * Float.parseFloat(CommonConstants.returnGSTR2ITClist.get(i).getTotalTaxAmount()) / 100;
                                                    CommonConstants.returnGSTR2ITClist.get(i).setTotalITCAvailAmount(String.valueOf(total));
                                                    CommonConstants.returnGSTR2ITClist.get(i).setItcPercent(String.valueOf(finalItcP));
                                                } else {
                                                    CommonConstants.returnGSTR2ITClist.get(i).setTotalITCAvailAmount("");
                                                    CommonConstants.returnGSTR2ITClist.get(i).setItcPercent("0");
                                                }
                                            }
                                        }
                                        // The current adapter is notified, and its rows share
                                        // these Invoices objects, so the new values appear.
                                        gstr2ITCAdapter.notifyDataSetChanged();
                                    }
                                });

                        builder1.setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    } else
                        Toast.makeText(activity, "Please select atleast 1 Invoice", Toast.LENGTH_SHORT).show();
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideSoftKeyboard(activity, view);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                // Saving needs a prior apply on this screen; uncheck() and the OK of the save
                // result popup clear applied, so a new apply is needed after either.
                if (applied) {
                    checkedGSTR2ITClist = new ArrayList<>();
                    for (int i = 0; i < CommonConstants.returnGSTR2ITClist.size(); i++) {
                        if (CommonConstants.returnGSTR2ITClist.get(i).isCheckedStatus())
                            checkedGSTR2ITClist.add(CommonConstants.returnGSTR2ITClist.get(i));
                    }
                    // Ticks are read again here, so a row unticked after apply is not sent.
                    if (checkedGSTR2ITClist.size() > 0) {
                        alertDialogBuilder.setMessage("Are you sure you want to save " + checkedGSTR2ITClist.size() + " Invocie Items?");
                        alertDialogBuilder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        AppController.getInstance().trackEvent("Save GSTR2 ITC Detail Button", getResources().getString(R.string.BUTTON), TAG);
                                        ITCClaimActivity.this.putITC(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId());
                                    }
                                });

                        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(activity, "Please select Invoice Item", Toast.LENGTH_LONG).show();
                        // Returning here keeps the empty dialog builder from being shown.
                        return;
                    }
                } else {
                    // Without an apply the dialog only says that a category must be applied first.
                    alertDialogBuilder.setMessage("Please apply category to save.");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                }
                // Both branches end by showing whichever dialog was built.
                alertDialogBuilder.create().show();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.log(TAG, "Reset Data");
                Helper.hideSoftKeyboard(activity, view);
                spinCategories.setSelection(0);
                itcPercent.setText("0");
                // Reset drops all ticks, so the select-all title and the counter go back to their
                // starting values.
                checkAll.setTitle("Select All");
                selected_count.setText("0 items selected");
                checkedGSTR2ITClist = new ArrayList<>();
                CommonConstants.returnGSTR2ITClist = new ArrayList<>();
                Helper.log(TAG, "Data: " + originalData);
                // Rows are rebuilt from the JSON of every loaded page, dropping local ITC edits
                // and ticks; paging is left as it is, so scrolling continues from the next page.
                CommonConstants.returnGSTR2ITClist = parseJsonOriginalResponse(originalData);
                tempGSTR2ITCList = new ArrayList<>();
                tempGSTR2ITCList.addAll(CommonConstants.returnGSTR2ITClist);
                // A new adapter is built because the old one still holds the previous
                // tempGSTR2ITCList.
                gstr2ITCAdapter = new Gstr2ITCAdapter(activity, tempGSTR2ITCList);
                rvITC.setAdapter(gstr2ITCAdapter);
            }
        });
    }

    /**
     * Shows one line per invoice from the save reply in a full-screen popup; when OK is tapped it
     * clears the local state and reloads page one from the server. If an entry cannot be read, the
     * entries read before it are still shown.
     */
    private void showITCSaveresponse(JSONArray jsonArray) {
        ArrayList<Invoices> invoicesArray = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject iniObj = jsonArray.getJSONObject(i);

                String status = iniObj.getString("status");
                String invoiceNo = iniObj.getString("invoiceNo");
                String reason = iniObj.getString("reason");

                Invoices invoices = new Invoices();
                invoices.setInv_status(status);
                invoices.setInvoiceNo(invoiceNo);
                // The reason text is stored in the vendor-name field of a blank Invoices, which is
                // what the status list receives.
                invoices.setComVendName(reason);
                invoicesArray.add(invoices);
            }
        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);
        // Not cancelable, so only OK closes it and the reload always follows.
        dialog.setCancelable(false);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);

        Button ok = (Button) dialog.findViewById(R.id.ok);
        RecyclerView rv_status = (RecyclerView) dialog.findViewById(R.id.rv_status);
        rv_status.setLayoutManager(new LinearLayoutManager(activity));
        rv_status.setHasFixedSize(true);
        MultipleSelectionAdapter multipleSelectionAdapter = new MultipleSelectionAdapter(activity, invoicesArray);
        rv_status.setAdapter(multipleSelectionAdapter);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same reset as a date change, plus clearing applied, the ticked rows and the
                // select-all title.
                dialog.dismiss();
                checkedGSTR2ITClist.clear();
                CommonConstants.returnGSTR2ITClist = new ArrayList<>();
                ITCClaimActivity.applied = false;
                GSTR2OldActivity.gstr2pageNo2AITC = 1;
                first2AITC = true;
                originalData = "{\"response\":";
                checkAll.setTitle("Select All");
                selected_count.setText("0 items selected");
                ITCClaimActivity.this.getGSTR2ITCInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice, typeofinvoice);
            }
        });
        dialog.show();
    }

    /**
     * Static so it can run without a reference to this activity. It clears applied, so save asks
     * for a new apply, and it sets the select-all title back. It then shows how many rows of the
     * shared list are still ticked. It reads the static fields that the current instance set in
     * onCreate and onCreateOptionsMenu.
     */
    public static void uncheck() {
        applied = false;
        checkAll.setTitle("Select All");
        int count = 0;
        // Counting over the full shared list includes ticked rows that a search hides.
        for (int i = 0; i < CommonConstants.returnGSTR2ITClist.size(); i++) {
            if (CommonConstants.returnGSTR2ITClist.get(i).isCheckedStatus())
                count++;
        }
        selected_count.setText(count + " items selected");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return of the screen to the foreground records a screen view under TAG.
        AppController.getInstance().trackScreenView(TAG);
    }

    @Override
    protected void onDestroy() {
        // Drops the static references when they still point at this instance's views.
        if (selected_count != null && selected_count == findViewById(R.id.selected_count)) {
            selected_count = null;
            checkAll = null;
        }
        super.onDestroy();
    }
}
