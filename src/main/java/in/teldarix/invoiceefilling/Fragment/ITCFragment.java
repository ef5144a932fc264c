/*
 * Shows a paged list of GSTR2 invoices fetched from the server. It lets the user give checked
 * invoices an ITC category and percentage, then sends them back with a PUT request. The invoice
 * rows live in the shared static CommonConstants.returnGSTR2ITClist, and the page counter and
 * first-load flag live in GSTR2OldActivity. The static checkedGSTR2ITClist and applied hold the
 * current selection. onCreateView binds the views and requests the first page, and scrolling down
 * requests later pages. The filter drawer's Done button and the save result popup's OK button both
 * reset the shared state and reload from page 1. Apply edits the checked rows, and save sends them
 * and shows the per-invoice result.
 */
package in.teldarix.invoiceefilling.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Fragment whose static fields are shared by every instance and by the static getData, so a
 * selection made through one instance is seen by all of them.
 */
public class ITCFragment extends Fragment {

    /**
     * Holds the checked rows of the shared invoice list. getData rebuilds it, and getFilterData
     * and the save popup's OK clear it. Apply and save act only on this list. It holds references
     * to the same Invoices objects as the shared list, so a change made through either list
     * reaches the same row.
     */
    private static ArrayList<Invoices> checkedGSTR2ITClist = new ArrayList<Invoices>();

    /**
     * Save refuses to run unless this is true. Only the apply confirmation sets it to true. It is
     * reset to false on view creation, on filter Done, on the save popup's OK, and by getData when
     * nothing is checked.
     */
    private static boolean applied;
    private final String TAG = ITCFragment.class.getSimpleName();
    private Button apply, btnRetry, invb2b, invcdr;
    private TextView reset, done, save, list;

    private DrawerLayout drawerLayout;
    private Gstr2ITCAdapter gstr2ITCAdapter;
    /**
     * returnMonth is the request month padded to two digits. type is the code that the category
     * spinner chose and that apply writes into rows.
     */
    private String returnMonth = "", type = "";
    /**
     * typePosition indexes CommonConstants.itcCategories to name the chosen category in the apply
     * confirmation text.
     */
    private int oldyear, oldmonth, typePosition = 0;


    private Activity activity;
    private RelativeLayout full_view, rr_NoConnection;
    private Spinner spinCategories;
    private EditText itcPercent;
    private SpotsDialog getITCSaveProgressDialog;

    private ProgressWheel progress_wheel;
    private RecyclerView rvITC;
    /**
     * Filled from the layout manager on each downward scroll to decide whether the last row has
     * been reached.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Gates paging. Reaching the end of the list while scrolling sets it to false. Each completion
     * branch of the list request (success, error or offline) sets it back to true, so only one
     * page request starts from scrolling at a time.
     */
    private boolean loading = true;
    /**
     * The server's total row count from the response "count" field. Scrolling requests another
     * page only while fewer rows than this are loaded.
     */
    private int totalData = 0;
    /**
     * Sent as invoiceType. It is "b2b" or "cdn" when exactly one filter button is on, and "nf"
     * when both or neither are on.
     */
    private String typeofinvoice = "nf";
    /**
     * Toggled by the two filter buttons. Changing them alone does not reload; they are read when
     * Done runs getFilterData and when setCheck paints the buttons.
     */
    private boolean b2b = false, cdr = false;
    private ArrayList<String> invTypeFilter = new ArrayList<>();

    public ITCFragment() {
        // Required empty public constructor
    }

    /**
     * Rebuilds the selection by scanning the shared list in order and keeping each row whose
     * checked status is set, always into a new list object. It can clear applied when nothing is
     * checked but never sets it, so an earlier apply stays in force while at least one row remains
     * checked.
     */
    public static void getData() {
        checkedGSTR2ITClist = new ArrayList<Invoices>();
        for (int i = 0; i < CommonConstants.returnGSTR2ITClist.size(); i++) {
            if (CommonConstants.returnGSTR2ITClist.get(i).isCheckedStatus()) {
                checkedGSTR2ITClist.add(CommonConstants.returnGSTR2ITClist.get(i));
            }
        }
        if (checkedGSTR2ITClist.size() == 0) {
            applied = false;
        }
    }

    /**
     * Turns the filter toggles into an invoice type, throws away the current rows and selection,
     * and reloads from page 1 with the new type. It is run by the drawer's Done button.
     */
    private void getFilterData() {
        invTypeFilter = new ArrayList<>();

        if (b2b) {
            invTypeFilter.add("b2b");
        }
        if (cdr) {
            invTypeFilter.add("cdn");
        }
        // Example: b2b on and cdr off gives the list ["b2b"], so the type is "b2b". Both on gives
        // two entries, and neither on gives none; both cases fall to "nf".
        if (invTypeFilter.size() == 1) {
            if (invTypeFilter.get(0).equalsIgnoreCase("b2b")) {
                typeofinvoice = "b2b";
            } else {
                typeofinvoice = "cdn";
            }
        } else {
            typeofinvoice = "nf";
        }

        // The old selection points at rows of the list being dropped, so it and applied must be
        // cleared before reloading.
        checkedGSTR2ITClist.clear();
        applied = false;

        GSTR2OldActivity.gstr2pageNo2AITC = 1;
        GSTR2OldActivity.first2AITC = true;
        // Replaces the list object instead of clearing it. The pending-response check in
        // getGSTR2ITCInvList compares list identity, and first2AITC then makes the next response
        // build an adapter around this new object.
        CommonConstants.returnGSTR2ITClist = new ArrayList<>();

        getGSTR2ITCInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf");

        // The drawer is closed only after the request has been started; the fetch runs whether or
        // not the drawer was open.
        if (drawerLayout.isDrawerOpen(GravityCompat.END))
            drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Requests one page of invoices for the current page counter and appends the rows to the
     * shared list. The counter advances only when the page is not empty. The method shows either
     * the list or a message panel, and decides whether to create a new adapter or refresh the
     * existing one. Every caller in this class passes "nf" as sellerGstin.
     */
    private void getGSTR2ITCInvList(String buyerGstin, String financialMonth, String finanicalYear, String companyId, String invoiceType, String sellerGstin) {

        AppController.getInstance().trackEvent("Get GSTR2 ITC Detail API", getResources().getString(R.string.API), TAG);
        String encodebuyerGstin = Helper.encodeURL(buyerGstin);
        String encodefinancialMonth = Helper.encodeURL(financialMonth);
        String encodefinancialYear = Helper.encodeURL(finanicalYear);
        String encodeCompanyId = Helper.encodeURL(companyId);
        String encodesellerGstin = Helper.encodeURL(sellerGstin);
        Uri buildUri;

        buildUri = Uri.parse(CommonConstants.GETGSTR2ITCLIST).buildUpon()
                .appendQueryParameter("buyerGstin", encodebuyerGstin)
                .appendQueryParameter("financialMonth", encodefinancialMonth)
                .appendQueryParameter("companyId", encodeCompanyId)
                .appendQueryParameter("financialYear", encodefinancialYear)
                .appendQueryParameter("invoiceType", invoiceType)
                .appendQueryParameter("sellerGstin", encodesellerGstin)
                .appendQueryParameter("pageNo", String.valueOf(GSTR2OldActivity.gstr2pageNo2AITC))
                .appendQueryParameter("value", String.valueOf(50))
                .build();

        String myUrl = buildUri.toString();

        Helper.log(TAG, myUrl);
        // Hides both the list and the message panel so that only the progress wheel shows. Each
        // completion branch below makes exactly one of them visible again.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // A response for a list that has since been replaced is dropped.
        final Object requestList = CommonConstants.returnGSTR2ITClist;
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, myUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Helper.log(TAG, response);
                            // The comparison is by reference. Example: if Done is tapped while
                            // page 2 is in flight, the shared list becomes a new object, so the
                            // late page-2 response returns here without adding rows, advancing the
                            // page counter or touching loading. The request started for the new
                            // list restores those when it completes.
                            if (requestList != CommonConstants.returnGSTR2ITClist) {
                                return;
                            }

                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                // count arrives as a string field and must parse as an int. Text
                                // that is not a number throws, and the catch below handles it.
                                totalData = Integer.parseInt(jsonObj.getString("count"));
                                JSONArray object = jsonObj.getJSONArray("gstr2Invoices");

                                for (int i = 0; i < object.length(); i++) {
                                    JSONObject jObject = object.getJSONObject(i);

                                    String id = jObject.getString("id");
                                    String num = jObject.getString("invoiceNo");
                                    String date = jObject.getString("invoiceDate");
                                    String revChage = jObject.getString("reverseCharge");
                                    String vendName = jObject.getString("sellerCompanyName");
                                    String vendGstin = jObject.getString("sellerGSTIN");
                                    String pos = jObject.getString("pos");
                                    String invVal = jObject.getString("invoiceValue");
                                    String type = jObject.getString("typeofinvoice");
                                    String invType = jObject.getString("invoiceSubType");
                                    String status = jObject.getString("gstnStatus");
                                    String itcAvail = jObject.getString("itcAvailed");
                                    String itcType = jObject.getString("itcType");
                                    // The availed percentage is not read from the server; it
                                    // starts empty and only apply fills it.
                                    String itcAvailPer = "";
                                    String txblVal = jObject.getString("totalTaxableAmount");
                                    String igstVal = jObject.getString("igstAmount");
                                    String cgstVal = jObject.getString("cgstAmount");
                                    String sgstVal = jObject.getString("sgstAmount");
                                    String cessVal = jObject.getString("cessAmount");
                                    String igstItc = jObject.getString("igstItcAmt");
                                    String cgstItc = jObject.getString("cgstItcAmt");
                                    String sgstItc = jObject.getString("sgstUgstItcAmt");
                                    String cessItc = jObject.getString("cessItcAmt");

                                    // Total tax is the sum of the four tax amounts, formatted to
                                    // two decimals. Example: igst 90, cgst 9, sgst 9 and cess 0
                                    // give "108.00". Apply later parses this value back to compute
                                    // the availed amount.
                                    String tax_amount = String.format("%.2f", (Float.parseFloat(jObject.getString("igstAmount")) + Float.parseFloat(jObject.getString("cgstAmount")) + Float.parseFloat(jObject.getString("sgstAmount")) + Float.parseFloat(jObject.getString("cessAmount"))));


                                    float igstItcVal = Float.parseFloat(jObject.getString("igstItcAmt"));
                                    float cgstItcVal = Float.parseFloat(jObject.getString("cgstItcAmt"));
                                    float sgstItcVal = Float.parseFloat(jObject.getString("sgstUgstItcAmt"));
                                    float cessItcVal = Float.parseFloat(jObject.getString("cessItcAmt"));

                                    // An itcType that is empty or the text "null" means no ITC
                                    // type is set, so the availed amount shows blank. The text
                                    // "null" is what org.json's getString returns for a JSON null.
                                    String itc_avail_amount;
                                    if(itcType.equalsIgnoreCase("") || itcType.equalsIgnoreCase("null")){
                                        itc_avail_amount = "";
                                    }else {
                                        // Otherwise the availed amount is the sum of the four ITC
                                        // amounts. Example: 18 + 0 + 0 + 0 gives "18.00".
                                        itc_avail_amount = String.format("%.2f", (igstItcVal + cgstItcVal + sgstItcVal + cessItcVal));
                                    }
                                    Invoices invoices = new Invoices(id, num, date, type, invType, invVal, vendName, vendGstin, status, pos, revChage, txblVal,
                                            igstVal, cgstVal, sgstVal, cessVal, itcAvail, itcType, itcAvailPer, tax_amount, itc_avail_amount,
                                            igstItc, cgstItc, sgstItc, cessItc);
                                    // Rows are appended, so successive pages pile up in the same
                                    // list object that the adapter displays.
                                    CommonConstants.returnGSTR2ITClist.add(invoices);

                                }
                                // The counter moves only past a page that held rows, so an empty
                                // page leaves the same page number for the next request.
                                if (object.length() > 0)
                                    GSTR2OldActivity.gstr2pageNo2AITC++;

                                // An empty list here means the server returned no rows at all.
                                // That is not an error, so the retry button is hidden.
                                if (CommonConstants.returnGSTR2ITClist.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No GSTR 2 ITC Data available.");
                                } else {
                                    full_view.setVisibility(View.VISIBLE);
                                }

                                // first2AITC is true after a reset replaced the list object, and
                                // the existing adapter still holds the old object. A new adapter
                                // must therefore be built around the current list. Otherwise the
                                // adapter already shares this list and only needs a refresh.
                                if (GSTR2OldActivity.first2AITC) {
                                    gstr2ITCAdapter = new Gstr2ITCAdapter(activity, CommonConstants.returnGSTR2ITClist);
                                    rvITC.setAdapter(gstr2ITCAdapter);
                                    GSTR2OldActivity.first2AITC = false;
                                } else {
                                    gstr2ITCAdapter.notifyDataSetChanged();
                                }


                            } catch (Exception e) {
                                // Rows added before a bad field stay in the list because each row
                                // is added as soon as it is parsed. Retry is offered only when
                                // nothing at all was loaded.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR2ITCLIST + " :" + e);
                                e.printStackTrace();
                                if (CommonConstants.returnGSTR2ITClist.isEmpty()) {
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.VISIBLE);
                                    list.setText(getResources().getString(R.string.serverError));
                                } else {
                                    full_view.setVisibility(View.VISIBLE);
                                }
                            } finally {
                                // Runs after both success and parse failure, so the spinner always
                                // stops and scrolling can request the next page again.
                                progress_wheel.setVisibility(View.GONE);
                                loading = true;

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // When nothing is loaded, the error shows on the full message panel with
                    // retry. When rows are already shown, they stay visible and the error appears
                    // only as a toast, so a failed later page does not hide earlier ones.
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        loading = true;

                        if (CommonConstants.returnGSTR2ITClist.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.VISIBLE);

                            if (error instanceof NetworkError) {

                                list.setText(getResources().getString(R.string.networkError));
                            } else if (error instanceof ServerError) {

                                list.setText(getResources().getString(R.string.serverError));
                                // A server error also passes the HTTP status code to the shared
                                // popup helper.
                                Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {

                                list.setText(getResources().getString(R.string.authFailureError));
                            } else if (error instanceof ParseError) {

                                // A parse error is reported with the network error text.
                                list.setText(getResources().getString(R.string.networkError));
                            } else if (error instanceof TimeoutError) {

                                list.setText(getResources().getString(R.string.timeoutError));
                            }

                        } else {
                            full_view.setVisibility(View.VISIBLE);
                            if (error instanceof NetworkError) {

                                Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof ServerError) {

                                Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                                Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {

                                Toast.makeText(activity, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof ParseError) {

                                Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof TimeoutError) {

                                Toast.makeText(activity, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                            }
                        }

                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        // Catches failures inside the error handling itself, such as reading
                        // resources; they are reported like the other crashes.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }

                }
            }

            ) {
                // Both requests in this class take their headers from AppController.addHeaders on
                // every send.
                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {

                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };


            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // The offline branch restores the same state a failed request would, without queuing
            // anything.
            progress_wheel.setVisibility(View.GONE);
            loading = true;
            if (CommonConstants.returnGSTR2ITClist.isEmpty()) {
                rr_NoConnection.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.VISIBLE);

                list.setText(getResources().getString(R.string.noInternet));
            } else {
                full_view.setVisibility(View.VISIBLE);
                Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a JSON body of gstin, companyID and an invoice array made from the checked rows, and
     * sends it with PUT to the update URL. A blocking dialog shows while it runs. On success the
     * server's per-invoice "response" array goes to showITCSaveresponse.
     */
    private void putITC(String buyerGstin, String companyId) {

        AppController.getInstance().trackEvent("Update GSTR2 ITC Detail API", getResources().getString(R.string.API), TAG);
        JSONObject jsonObject = new JSONObject();
        JSONArray invoiceArray = new JSONArray();
        // These start as the raw values so that the URL can still be built if encoding throws
        // inside the try block.
        String encodeBuyerGstin = buyerGstin, encodeCompanyId = companyId;
        try {
            encodeBuyerGstin = Helper.encodeURL(buyerGstin);
            encodeCompanyId = Helper.encodeURL(companyId);
            jsonObject.put("gstin", encodeBuyerGstin);
            jsonObject.put("companyID", encodeCompanyId);


            for (int i = 0; i < checkedGSTR2ITClist.size(); i++) {
                JSONObject invoiceList = new JSONObject();

                String id = checkedGSTR2ITClist.get(i).getId();
                String invoiceNo = checkedGSTR2ITClist.get(i).getInvoiceNo();
                String itcType = checkedGSTR2ITClist.get(i).getItcType();
                // availedItc is the percentage text that apply stored, for example "50", or "0"
                // for no category or the "no" category.
                String availedItc = checkedGSTR2ITClist.get(i).getItcPercent();
                String vendor_gstin = checkedGSTR2ITClist.get(i).getSelPurGSTIN();

                invoiceList.put("id", id);
                invoiceList.put("invoiceNo", invoiceNo);
                invoiceList.put("itcType", itcType);
                invoiceList.put("availedItc", availedItc);
                invoiceList.put("sellerGstin", vendor_gstin);

                invoiceArray.put(invoiceList);

            }
            jsonObject.put("invoice", invoiceArray);
            Helper.log(TAG, jsonObject.toString());

        } catch (Exception e) {
            // A failure while building the body is only reported. The request is still sent with
            // whatever fields were added before the failure.
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            Helper.log(TAG, "Error " + CommonConstants.GETGSTR2UPDATEITCLIST + " :" + e);
            e.printStackTrace();
        }

        Uri buildUri = Uri.parse(CommonConstants.GETGSTR2UPDATEITCLIST).buildUpon()
                .appendQueryParameter("buyerGstin", encodeBuyerGstin)
                .appendQueryParameter("companyId", encodeCompanyId)
                .build();

        String myUrl = buildUri.toString();

        Helper.log(TAG, myUrl);

        // The dialog cannot be cancelled, so the user cannot act during the save. Every outcome
        // below (success, failure, error, offline) dismisses it.
        getITCSaveProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getITCSaveProgressDialog.setCancelable(false);
        getITCSaveProgressDialog.show();

        rr_NoConnection.setVisibility(View.GONE);

        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, myUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Helper.log(TAG, response.toString());

                            try {
                                // A response without a "response" array throws. The catch below
                                // reports it, no result popup appears, and the finally block still
                                // closes the dialog.
                                JSONArray array = response.getJSONArray("response");

                                showITCSaveresponse(array);

                                // The list is shown again once the result popup has been opened.
                                full_view.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                e.printStackTrace();
                            } finally {
                                if (getITCSaveProgressDialog.isShowing())
                                    getITCSaveProgressDialog.dismiss();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // On failure the selection and applied are kept, so the user can tap save
                        // again without reapplying.
                        if (getITCSaveProgressDialog.isShowing())
                            getITCSaveProgressDialog.dismiss();

                        if (error instanceof NetworkError) {

                            Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {

                            Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof AuthFailureError) {

                            Toast.makeText(activity, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof ParseError) {

                            Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                        } else if (error instanceof TimeoutError) {

                            Toast.makeText(activity, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                        }

                        Helper.log(TAG, "Error: " + error);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }

                }
            }

            ) {
                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {

                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };


            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline: no request is sent. The no-connection panel shows the no-internet text, and
            // the selection is kept.
            if (getITCSaveProgressDialog.isShowing())
                getITCSaveProgressDialog.dismiss();
            rr_NoConnection.setVisibility(View.VISIBLE);

            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Paints the two filter buttons from the b2b and cdr flags. It runs when the view is created,
     * so the buttons match flags that are kept on the fragment instance.
     */
    private void setCheck() {
        if (b2b) {

            invb2b.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
            invb2b.setTextColor(getResources().getColor(R.color.white));

        } else {

            invb2b.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
            invb2b.setTextColor(getResources().getColor(R.color.black));
        }
        if (cdr) {
            invcdr.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
            invcdr.setTextColor(getResources().getColor(R.color.white));
        } else {
            invcdr.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
            invcdr.setTextColor(getResources().getColor(R.color.black));
        }

    }

    /**
     * Turns the server's per-invoice results into Invoices rows and shows them in a popup that
     * cannot be cancelled. The popup's OK is its only exit. It resets the selection, page counter
     * and list object, then reloads page 1 with the current filter so the screen shows the saved
     * values.
     */
    private void showITCSaveresponse(JSONArray array) {
        ArrayList<Invoices> itcinvList = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                String status = jObject.getString("status");
                String invoiceno = jObject.getString("invoiceNo");
                String msg = jObject.getString("reason");

                // Reuses Invoices as a holder for results: status goes in inv_status and the
                // server's reason text goes in the comVendName field, for MultipleSelectionAdapter
                // to show.
                Invoices invoices = new Invoices();
                invoices.setInv_status(status);
                invoices.setInvoiceNo(invoiceno);
                invoices.setComVendName(msg);
                itcinvList.add(invoices);
            }

        } catch (Exception e) {
            // If a result entry cannot be read, the rows parsed before it are still shown in the
            // popup.
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.itc_pop_up);
        dialog.setCancelable(false);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);
        Button ok = (Button) dialog.findViewById(R.id.ok);

        // This local RecyclerView named list hides the TextView field list inside this method.
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rv_status);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setHasFixedSize(true);
        MultipleSelectionAdapter multipleSelectionAdapter = new MultipleSelectionAdapter(activity, itcinvList);
        list.setAdapter(multipleSelectionAdapter);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Same reset as getFilterData, but typeofinvoice is left unchanged, so the reload
                // keeps the current filter.
                checkedGSTR2ITClist.clear();
                applied = false;

                GSTR2OldActivity.gstr2pageNo2AITC = 1;
                GSTR2OldActivity.first2AITC = true;
                CommonConstants.returnGSTR2ITClist = new ArrayList<>();
                getGSTR2ITCInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf");
            }
        });

        dialog.show();
    }

    /**
     * Keeps the host Activity for dialogs, toasts and adapters. It stays null if the context is
     * not an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }
    /**
     * Clears any menu items added elsewhere so that the toolbar shows only this fragment's filter
     * menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        //remove all menu items
        menu.clear();
        //add menu items to toolbar
        inflater.inflate(R.menu.filter, menu);
    }

    /**
     * Binds all views and listeners, binds an adapter to the current shared list, and then
     * requests a page. It does not reset the shared list or the page counter; only getFilterData
     * and the save popup's OK do. The first request therefore continues from their current values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_itc, container, false);

        setHasOptionsMenu(true);
        // Each new view starts with no selection and nothing applied.
        applied = false;
        checkedGSTR2ITClist = new ArrayList<Invoices>();
        rr_NoConnection = (RelativeLayout) view.findViewById(R.id.rr_NoConnection);
        list = (TextView) view.findViewById(R.id.list);
        btnRetry = (Button) view.findViewById(R.id.btnRetry);
        rr_NoConnection.setVisibility(View.GONE);
        full_view = (RelativeLayout) view.findViewById(R.id.full_view);
        spinCategories = (Spinner) view.findViewById(R.id.spinCategories);
        itcPercent = (EditText) view.findViewById(R.id.itcPercent);
        apply = (Button) view.findViewById(R.id.apply);
        save = (TextView) view.findViewById(R.id.save);
        progress_wheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        progress_wheel.setVisibility(View.GONE);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        // The toggle gets no toolbar and is used only as a drawer listener that logs open and
        // close events.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawerLayout, null, R.string.open, R.string.close) {

            public void onDrawerClosed(View view) {
                Helper.log(TAG, "OnDrawerClosed");
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                Helper.log(TAG, "OnDrawerOpened");
                super.onDrawerOpened(drawerView);
            }
        };

        // Registers the toggle to receive the drawer's open and close callbacks.
        drawerLayout.setDrawerListener(toggle);
        reset = (TextView) view.findViewById(R.id.reset);
        done = (TextView) view.findViewById(R.id.done);
        invb2b = (Button) view.findViewById(R.id.invb2b);
        invcdr = (Button) view.findViewById(R.id.invcdr);


        // Makes the buttons match the current flags before the click handlers take over.
        setCheck();
        // Tapping flips the flag and the button look only. The request is not changed until Done.
        invb2b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (b2b) {
                    invb2b.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                    invb2b.setTextColor(getResources().getColor(R.color.black));
                    b2b = false;

                } else {
                    invb2b.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
                    invb2b.setTextColor(getResources().getColor(R.color.white));
                    b2b = true;
                }
            }
        });
        invcdr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (cdr) {
                    invcdr.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                    invcdr.setTextColor(getResources().getColor(R.color.black));
                    cdr = false;

                } else {
                    invcdr.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
                    invcdr.setTextColor(getResources().getColor(R.color.white));
                    cdr = true;
                }
            }
        });

        // Turns both filters off and repaints the buttons, but does not reload. Done must still be
        // tapped, after which both-off becomes "nf".
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invb2b.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                invb2b.setTextColor(getResources().getColor(R.color.black));
                invcdr.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                invcdr.setTextColor(getResources().getColor(R.color.black));
                b2b = false;
                cdr = false;

            }
        });

        // Done applies the current toggles through getFilterData.
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getFilterData();
            }
        });
        rvITC = (RecyclerView) view.findViewById(R.id.rvITC);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvITC.setLayoutManager(layoutManager);
        rvITC.setHasFixedSize(true);

        // Paging check on downward scroll only. Example: 50 rows loaded, first visible index 44
        // and 6 visible gives 44 + 6 >= 50, so loading goes false. A request starts only if 50 is
        // below totalData, say 120. If all rows are already loaded, loading stays false, so
        // scrolling triggers nothing until another fetch completes.
        rvITC.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            Helper.log(TAG, "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            if (totalItemCount < totalData)
                                getGSTR2ITCInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf");

                        }
                    }
                }
            }
        });
        // Save requires applied to be true and at least one checked row. The confirmation shows
        // the row count, and Yes calls putITC with the user's GSTIN and company ID.
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder;
                if (applied) {
                    if (checkedGSTR2ITClist.size() > 0) {
                        builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Are you sure you want to save " + checkedGSTR2ITClist.size() + " Invocie Items?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                AppController.getInstance().trackEvent("Save GSTR2 ITC Detail Button", getResources().getString(R.string.BUTTON), TAG);
                                putITC(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId());
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                    } else {
                        Toast.makeText(activity, "Please select Invoice Item", Toast.LENGTH_LONG).show();
                        // Returns here because builder is never assigned on this path, and the
                        // show call below needs it.
                        return;
                    }
                } else {
                    builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Please apply category to save.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                builder.create().show();
            }
        });

        // Retry recomputes the padded month and requests again, keeping the current page counter
        // and filter.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnMonth = String.valueOf(CommonConstants.month);
                if (returnMonth.length() == 1)
                    returnMonth = "0" + returnMonth;
                getGSTR2ITCInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf");
            }
        });
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, CommonConstants.itcCategories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner lists CommonConstants.itcCategories. Its position is mapped to a type code
        // by the listener below.
        spinCategories.setAdapter(dataAdapter);

        // Each selection resets the percentage to "0" and makes it editable. The position sets
        // type and typePosition, and the last step locks the field again for positions 0 and 4.
        spinCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                itcPercent.setText("0");
                itcPercent.setEnabled(true);

                // Position 0 gives an empty type, and positions 1 to 4 give "ip", "cp", "is" and
                // "no". Any other position clears type, leaves typePosition as it was, and returns
                // before the lock step.
                switch (position) {
                    case 0:
                        type = "";
                        typePosition = 0;
                        break;
                    case 1:
                        type = "ip";
                        typePosition = 1;
                        break;
                    case 2:
                        type = "cp";
                        typePosition = 2;
                        break;
                    case 3:
                        type = "is";
                        typePosition = 3;
                        break;
                    case 4:
                        type = "no";
                        typePosition = 4;
                        break;
                    default:
                        type = "";
                        return;
                }

                // no category and "no ITC" keep the percentage fixed at 0
                if (position == 0 || position == 4) {
                    itcPercent.setText("0");
                    itcPercent.setEnabled(false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Reads the percentage, treating an empty field as 0, and accepts 0 to 100 inclusive.
        // Example: 101 or -1 marks the field with an error and stops. Apply also needs at least
        // one checked row, which getData provides.
        apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                int per;
                if (!itcPercent.getText().toString().equalsIgnoreCase(""))
                    per = Integer.parseInt(itcPercent.getText().toString());
                else
                    per = 0;

                if (per > 100 || per < 0) {
                    itcPercent.setError("Avail ITC should be between 0-100");
                } else {
                    itcPercent.setError(null);
                    if (checkedGSTR2ITClist.size() == 0) {
                        Toast.makeText(activity, "Please select atleast 1 Invoice", Toast.LENGTH_SHORT).show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // The category name is taken by typePosition, so it matches the last valid
                        // spinner choice.
                        builder.setMessage("Are you sure you want to apply these details to invoices: \nTotal Selected Invoice: " + checkedGSTR2ITClist.size() + "\nCategory Selected: " + CommonConstants.itcCategories[typePosition] + "\nITC Avail Rate: " + per + "%");
                        final int finalPer = per;
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Writes the chosen type into every checked row. For the empty or
                                // "no" type, the availed amount is blank and the percentage is
                                // "0". Otherwise the amount is total tax × percent / 100, for
                                // example "108.00" at 50 gives 54.0, stored as "54.0" without the
                                // two-decimal format used at load. applied becomes true because
                                // the list is known to be non-empty here.
                                int i;
                                for (i = 0; i < checkedGSTR2ITClist.size(); i++) {
                                    applied = true;
                                    checkedGSTR2ITClist.get(i).setItcType(type);
                                    if (type.equalsIgnoreCase("") || type.equalsIgnoreCase("no")) {
                                        checkedGSTR2ITClist.get(i).setTotalITCAvailAmount("");
                                        checkedGSTR2ITClist.get(i).setItcPercent("0");
                                    } else {
                                        float per = (Float.parseFloat(checkedGSTR2ITClist.get(i).getTotalTaxAmount()) * finalPer) / 100;
                                        checkedGSTR2ITClist.get(i).setTotalITCAvailAmount(String.valueOf(per));
                                        checkedGSTR2ITClist.get(i).setItcPercent(String.valueOf(finalPer));
                                    }
                                }
                                // Repeats the same edit on every checked row of the shared list.
                                // Rows that are in both lists get identical values, and rows
                                // checked after getData last ran are also covered.
                                for (i = 0; i < CommonConstants.returnGSTR2ITClist.size(); i++) {

                                    if (CommonConstants.returnGSTR2ITClist.get(i).isCheckedStatus()) {
                                        CommonConstants.returnGSTR2ITClist.get(i).setItcType(type);
                                        if (type.equalsIgnoreCase("") || type.equalsIgnoreCase("no")) {
                                            CommonConstants.returnGSTR2ITClist.get(i).setTotalITCAvailAmount("");
                                            CommonConstants.returnGSTR2ITClist.get(i).setItcPercent("0");
                                        } else {
                                            float per = (Float.parseFloat(CommonConstants.returnGSTR2ITClist.get(i).getTotalTaxAmount()) * finalPer) / 100;
                                            CommonConstants.returnGSTR2ITClist.get(i).setTotalITCAvailAmount(String.valueOf(per));
                                            CommonConstants.returnGSTR2ITClist.get(i).setItcPercent(String.valueOf(finalPer));
                                        }
                                    }
                                }
                                // Redraws the rows so the new type, amount and percentage show.
                                gstr2ITCAdapter.notifyDataSetChanged();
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
                }
            }
        });

        // Binds an adapter to the current shared list before the request. first2AITC is set false
        // so the first response refreshes this adapter instead of building another one.
        gstr2ITCAdapter = new Gstr2ITCAdapter(activity, CommonConstants.returnGSTR2ITClist);
        rvITC.setAdapter(gstr2ITCAdapter);
        GSTR2OldActivity.first2AITC = false;
        Helper.log(TAG, "Size: " + CommonConstants.returnGSTR2Alist.size());

        // Pads the month to two digits, for example 7 becomes "07" while 11 stays "11".
        returnMonth = String.valueOf(CommonConstants.month);
        if (returnMonth.length() == 1)
            returnMonth = "0" + returnMonth;

        // Starts the first page request for this view.
        getGSTR2ITCInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf");

        return view;
    }

    /**
     * The filter item opens the end drawer when it is closed and closes it when it is open. Other
     * items go to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.filter:
                // toggle the filter drawer
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records a screen view under this fragment's class name each time it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppController.getInstance().trackScreenView(TAG);
    }

}
