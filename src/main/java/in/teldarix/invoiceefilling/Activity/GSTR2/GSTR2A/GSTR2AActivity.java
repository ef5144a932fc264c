/*
 * Shows one month of GSTR 2A invoices as a paged, filterable, searchable list with summary totals,
 * and lets the user sync that month with GSTIN. Changing the date text, pressing Done in the
 * filter drawer, or closing the sync status dialog resets paging and calls getGSTR2AInvList. That
 * method appends rows to the shared CommonConstants.returnGSTR2Alist and copies them into the
 * adapter's list. Scrolling to the end asks for further pages until the server's transaction total
 * is reached. Syncing runs a session check, either GovtCall from the menu or getSessionCheck with
 * its username and OTP dialogs, and then getDataFromGSTIN, whose status dialog reloads page one.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.GSTR2A;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pnikosis.materialishprogress.ProgressWheel;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Gstr2AAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.GovtCall.FetchDataCallbackInterface;
import in.teldarix.invoiceefilling.GovtCall.GovtCall;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.URL_Read;
import in.teldarix.invoiceefilling.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the SearchView listener through onQueryTextChange. It is also handed to GovtCall as
 * its FetchDataCallbackInterface, and fetchDataCallback answers by fetching the month from GSTIN.
 */
public class GSTR2AActivity extends AppCompatActivity implements SearchView.OnQueryTextListener,FetchDataCallbackInterface {
    /**
     * Class name used as the log tag and as the screen and event label sent to AppController
     * tracking.
     */
    private final String TAG = GSTR2AActivity.class.getSimpleName();
    /**
     * These four views are bound by ButterKnife.bind in onCreate and are null before that call.
     * The view bound as gstin shows the selected company name, and company shows the subsidiary
     * name.
     */
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.company)
    TextView company;
    /**
     * Hidden while getSessionCheck waits for its reply and shown again once a reply parses.
     */
    private LinearLayout full_view;
    /**
     * list is the message text inside rr_NoConnection. The seven amount views are reset to a zero
     * rupee amount at the start of each invoice reply and then filled from its summary.
     */
    private TextView actionbarTitle, total_invoice, total_amount, total_tax,list, igst_value, cess_value, cgst_value, sgst_value, date;
    private ImageView navbutton,calender;
    private Toolbar mToolbar;
    private RecyclerView rvGSTR2A;
    private DrawerLayout drawerLayout;
    private ProgressWheel progress_wheel;
    /**
     * A new adapter is built when first is true and on every search. Otherwise a new page only
     * calls notifyDataSetChanged on this one.
     */
    private Gstr2AAdapter gstrAdapter;
    /**
     * The list the adapter actually shows: an unfiltered copy of CommonConstants.returnGSTR2Alist
     * after each page, or the matching subset after a search. searchSeller swaps in a new list and
     * a new adapter together, and the next page refills that new list in place.
     */
    private ArrayList<Invoices> tempReturnGSTR2Alist = new ArrayList<>();
    /**
     * The first three are scratch values for the scroll listener. oldmonth and oldyear record the
     * month and year last applied from the date text, so onResume rewrites the date only when the
     * shared values have changed since then.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems, oldmonth, oldyear;
    /**
     * Panel shown in place of the list when nothing is loaded. It holds the no-data or error
     * message and btnRetry, which is hidden for the no-data case.
     */
    private RelativeLayout rr_NoConnection;
    private Button btnRetry;
    private Helper gstr2AHelper;

    /**
     * Two-digit month sent as financialMonth, for example "09". It stays empty until the date text
     * is first set, and onResume triggers that.
     */
    private String returnMonth = "";
    /**
     * True while the scroll listener may ask for another page. The listener clears it before
     * requesting, and it is set back when the invoice request finishes, fails or cannot be sent.
     */
    private boolean loading = true;
    /**
     * totalData is the transaction count from the latest summary and caps scroll paging. pageNo is
     * the next page to request; it is reset to 1 for every fresh load and advanced only when a
     * page returns rows.
     */
    private int totalData = 0, pageNo = 1;
    /**
     * One progress dialog per request kind. Each field is reassigned just before its request and
     * read back in that request's callbacks to dismiss it.
     */
    private AlertDialog getGstr2AInvoiceProgressDialog,getGstr2ADataGSTINProgressDialog, getGstr2AGetOTPProgressDialog,getGstr2AOTPValidProgressDialog,getGstr2ASessionProgressDialog;
    /**
     * True when the next successful invoice reply must build a new adapter instead of notifying
     * the existing one. Every fresh load sets it.
     */
    private boolean first = true;
    /**
     * layoutUsername and layoutOTP hold the current username and OTP dialogs. username_error and
     * otp_error are found inside them, and the AsyncTasks show these when the server rejects the
     * input.
     */
    private Dialog layoutUsername,layoutOTP;
    private TextView username_error,otp_error,reset,done;


    /**
     * Current filter values sent with every invoice request. getData rebuilds typeofinvoice, rcm
     * and state from the toggles, and "nf" is what it sends whenever no single choice applies.
     */
    private String typeofinvoice = "nf",fillingStatus = "nf" ,rcm = "nf", state = "nf";

    /**
     * Filter drawer toggles and their on/off flags. The click listeners flip only a flag and the
     * button's look; nothing is requested until Done calls getData.
     */
    private Button invb2b, invcdr, invisd, rever_yes, rever_no, interstate, intrastate;
    private boolean b2b = false, cdr = false, isd = false,saved = false,submit = false, reverYes = false, reverNo = false, interChecked = false, intraChecked = false;
    /**
     * Rebuilt by each getData call to collect which toggles are on.
     */
    private ArrayList<String> invTypeFilter = new ArrayList<>();
    private ArrayList<String> stateFilter = new ArrayList<>();
    private ArrayList<String> revChargeFilter = new ArrayList<>();

    /**
     * Set to this activity in onCreate and passed to GovtCall when the user confirms a sync.
     */
    private FetchDataCallbackInterface _callbackInterface;

    /**
     * Turns the toggle flags into filter values and reloads page one. Exactly one invoice type
     * sends its group name, two send the joined sub-type codes, and none or all three send "nf".
     * For state and reverse charge, one choice sends its value, and none or both send "nf". For
     * example, b2b and isd on gives invTypeFilter [invoice, isd] and typeofinvoice
     * "b2b,b2ba,isd,isda".
     */
    private void getData() {
        invTypeFilter = new ArrayList<>();
        stateFilter = new ArrayList<>();
        revChargeFilter = new ArrayList<>();

        // Cleared first so a value from an earlier call cannot survive. With one type on, the
        // checks below leave that type's group name.
        typeofinvoice = "nf";
        if (b2b) {
            invTypeFilter.add("invoice");
            typeofinvoice = "invoice";
        }
        if (cdr) {
            invTypeFilter.add("cdn");
            typeofinvoice = "cdn";
        }
        if (isd) {
            invTypeFilter.add("isd");
            typeofinvoice = "isd";
        }
        if (invTypeFilter.size() == 0 || invTypeFilter.size() == 3) {
            typeofinvoice = "nf";
        }

        // Entries follow toggle order b2b, cdr, isd. Only the first entry is written without a
        // leading comma, so the result never starts with one.
        if (invTypeFilter.size() == 2) {
            typeofinvoice = "";
            for (int j = 0; j < invTypeFilter.size(); j++) {
                if (j == 0) {
                    if (invTypeFilter.get(j).equalsIgnoreCase("invoice")) {
                        typeofinvoice = typeofinvoice + "b2b,b2ba";
                    } else if (invTypeFilter.get(j).equalsIgnoreCase("cdn")) {
                        typeofinvoice = typeofinvoice + "cnr,cnra,dnr,dnra";
                    } else if (invTypeFilter.get(j).equalsIgnoreCase("isd")) {
                        typeofinvoice = typeofinvoice + "isd,isda";
                    }
                } else {
                    if (invTypeFilter.get(j).equalsIgnoreCase("invoice")) {
                        typeofinvoice = typeofinvoice + ",b2b,b2ba";
                    } else if (invTypeFilter.get(j).equalsIgnoreCase("cdn")) {
                        typeofinvoice = typeofinvoice + ",cnr,cnra,dnr,dnra";
                    } else if (invTypeFilter.get(j).equalsIgnoreCase("isd")) {
                        typeofinvoice = typeofinvoice + ",isd,isda";
                    }
                }
            }
        }

        if (interChecked) {
            stateFilter.add("inter");
        }
        if (intraChecked) {
            stateFilter.add("intra");
        }
        if (stateFilter.size() == 1) {
            if (stateFilter.get(0).equalsIgnoreCase("inter")) {
                state = "inter";
            } else {
                state = "intra";
            }
        } else {
            state = "nf";
        }

        if (reverYes) {
            revChargeFilter.add("Y");
        }
        if (reverNo) {
            revChargeFilter.add("N");
        }
        if (revChargeFilter.size() == 1) {
            if (revChargeFilter.get(0).equalsIgnoreCase("Y")) {
                rcm = "Y";
            } else {
                rcm = "N";
            }
        } else {
            rcm = "nf";
        }

        // The shared list is replaced, not cleared, so replies to any earlier request fail the
        // identity check in getGSTR2AInvList and are dropped.
        pageNo = 1;
        first = true;
        CommonConstants.returnGSTR2Alist = new ArrayList<>();
        getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice,"nf", rcm, state);
        // Closes the filter drawer once the new request is under way.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Asks the server to fetch the month's GSTR 2A data from GSTIN and shows its reply through
     * getGSTINDataStatus. A non-cancelable progress dialog covers the request and is dismissed on
     * every path: after the reply is handled or fails to parse, on a Volley error, or at once when
     * the connection check fails, in which case nothing is queued.
     */
    private void getDataFromGSTIN(String buyerGSTIN, String financialMonth, String financialYear, String companyID) {
        AppController.getInstance().trackEvent("GET GSTR2A from GSTIN API", getResources().getString(R.string.API), TAG);
        String getBuyerGSTIN = Helper.encodeURL(buyerGSTIN);
        String getFinancialMonth = Helper.encodeURL(financialMonth);
        String getFinancialYear = Helper.encodeURL(financialYear);
        String getCompanyID = Helper.encodeURL(companyID);

        String TAG_ENDPOINT = Uri.parse(CommonConstants.GETGSTR2AFROMGSTIN)
                .buildUpon()
                .appendQueryParameter("buyerGSTIN", getBuyerGSTIN)
                .appendQueryParameter("financialMonth", getFinancialMonth)
                .appendQueryParameter("financialYear", getFinancialYear)
                .appendQueryParameter("companyID",getCompanyID)
                .build().toString();

        Helper.log(TAG,TAG_ENDPOINT);

        getGstr2ADataGSTINProgressDialog = new SpotsDialog(GSTR2AActivity.this, R.style.Custom);
        getGstr2ADataGSTINProgressDialog.setCancelable(false);
        getGstr2ADataGSTINProgressDialog.show();


        // Connectivity is checked through HomeScreen's shared detector before anything is queued
        // on AppController's request queue.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, TAG_ENDPOINT, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);

                    try {
                        JSONObject obj = new JSONObject(response);
                        // The parsed reply goes straight to the status dialog, which deals with
                        // missing fields itself.
                        getGSTINDataStatus(obj);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2AFROMGSTIN + " :" + e);
                        e.printStackTrace();
                    } finally {
                        if (getGstr2ADataGSTINProgressDialog.isShowing()) {
                            getGstr2ADataGSTINProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getGstr2ADataGSTINProgressDialog.isShowing()) {
                            getGstr2ADataGSTINProgressDialog.dismiss();
                        }
                        // Error types other than the five checked here get no toast, only the log
                        // line below.
                        if (error instanceof NetworkError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Please check your internet connection!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof AuthFailureError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ParseError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Each Volley request in this activity sends AppController.addHeaders as its HTTP
                // headers.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getGstr2ADataGSTINProgressDialog.isShowing()) {
                getGstr2ADataGSTINProgressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the B2B and credit note results of a GSTIN fetch in a full-screen dialog. A status
     * equal to "Success", ignoring case, shows a fixed confirmation; any other status shows the
     * server's B2B or CreditNote text instead. Closing the dialog with either button reloads page
     * one with the current filters.
     */
    private void getGSTINDataStatus(JSONObject obj) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gstr2a_gstin_status);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);
        TextView status = (TextView) dialog.findViewById(R.id.status);
        Button ok = (Button) dialog.findViewById(R.id.ok);

        heading.setText("GSTIN Server Connection");

        // Values that could not be read stay empty; the dialog is shown anyway
        String b2bStatus = "", creditStatus = "", b2b = "", credit = "";
        // getString throws on the first missing key, so that key and every key after it keep their
        // empty values. A status left empty does not equal "Success", so that line shows the
        // matching text field, which may also be empty.
        try {
            b2bStatus = obj.getString("B2BStatus");
            creditStatus = obj.getString("CreditStatus");
            b2b = obj.getString("B2B");
            credit = obj.getString("CreditNote");
        } catch (Exception e) {
            Helper.sendCrashReportDetails(this, e.getMessage(), e.getStackTrace());
            e.printStackTrace();
        }

        // For example, B2BStatus "Success" with any other CreditStatus gives the fixed B2B
        // sentence, then a line break, then the server's CreditNote text.
        String _b2bStatus = b2bStatus.equalsIgnoreCase("Success") ? "You request for B2B has been sent successfully. Please wait for few minutes for processing your request." : b2b;
        String _creditStatus = creditStatus.equalsIgnoreCase("Success") ? "You request for Credit Note has been sent successfully. Please wait for few minutes for processing your request." : credit;
        String getStatus = "B2B : " + _b2bStatus + "\n Credit Note: " + _creditStatus;
        status.setText(getStatus);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same reset as getData, so the list reloads from page one and older replies are
                // dropped.
                pageNo = 1;
                first = true;
                CommonConstants.returnGSTR2Alist = new ArrayList<>();
                getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice,"nf", rcm, state);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pageNo = 1;
                first = true;
                CommonConstants.returnGSTR2Alist = new ArrayList<>();
                getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice,"nf", rcm, state);
            }
        });

        dialog.show();
    }

    /**
     * Requests one page of GSTR 2A invoices together with the month's summary, then appends the
     * rows to CommonConstants.returnGSTR2Alist and refreshes the adapter. The page number comes
     * from pageNo, not from the arguments. Every outcome, whether success, parse failure, Volley
     * error or no connection, ends by hiding whichever progress indicator was shown.
     */
    private void getGSTR2AInvList(String buyerGstin, String financialMonth, String financialYear, String companyID, String typeOfInvoice,String sellerGstin, String rcm, String state) {
        AppController.getInstance().trackEvent("Get GSTR2A Summary API", getResources().getString(R.string.API), TAG);

        Helper.encodeURL(buyerGstin);
        String getFinancialMonth = Helper.encodeURL(financialMonth);
        String getFinancialYear = Helper.encodeURL(financialYear);
        Helper.encodeURL(companyID);
        String getSellerGstin = Helper.encodeURL(sellerGstin);
        String getRCM = Helper.encodeURL(rcm);
        String getState = Helper.encodeURL(state);

        // Buyer GSTIN and company ID come from the selected company, not from the arguments
        String TAG_ENDPOINT = Uri.parse(CommonConstants.GETGSTR2AINVOICESUMMARY)
                .buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", getFinancialMonth)
                .appendQueryParameter("financialYear", getFinancialYear)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("typeofinvoice",typeOfInvoice)
                .appendQueryParameter("sellerGstin",getSellerGstin)
                .appendQueryParameter("rcm", getRCM)
                .appendQueryParameter("state", getState)
                .appendQueryParameter("pageNo",String.valueOf(pageNo))
                .appendQueryParameter("value","")
                .build().toString();

        Helper.log(TAG, TAG_ENDPOINT);

        // An empty shared list means a fresh load, so the blocking dialog is used. When rows are
        // already shown, only the progress wheel appears and the list stays usable.
        if (CommonConstants.returnGSTR2Alist.isEmpty()) {
            getGstr2AInvoiceProgressDialog = new SpotsDialog(this, R.style.Custom);
            getGstr2AInvoiceProgressDialog.setCancelable(false);
            getGstr2AInvoiceProgressDialog.show();
        } else {
            progress_wheel.setVisibility(View.VISIBLE);
        }
        // Hidden before each attempt. The handlers show it again only if the list is still empty
        // afterwards.
        rr_NoConnection.setVisibility(View.GONE);
        // A response for a list that has since been replaced is dropped.
        final Object requestList = CommonConstants.returnGSTR2Alist;
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest strReq = new StringRequest(Request.Method.GET, TAG_ENDPOINT, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    // This is an identity check, not equality. getData, a date change, the status
                    // dialog and onDestroy each install a new ArrayList, so a reply for the old
                    // list returns here before touching any view.
                    if (requestList != CommonConstants.returnGSTR2Alist) {
                        return;
                    }

                    try {

                        Double success = 0.0, failed = 0.0, pending = 0.0, cf = 0.0, processed = 0.0, gstrtotal = 0.0, itc = 0.0, ntc = 0.0;

                        JSONObject obj = new JSONObject(response);

                        // Totals start at a zero rupee amount, so an empty summary array leaves
                        // zeros instead of the previous month's figures.
                        total_invoice.setText("\u20B9" + "0");
                        total_amount.setText("\u20B9" + "0");
                        total_tax.setText("\u20B9" + "0");
                        igst_value.setText("\u20B9" + "0");
                        cgst_value.setText("\u20B9" + "0");
                        sgst_value.setText("\u20B9" + "0");
                        cess_value.setText("\u20B9" + "0");

                        JSONArray gstr2AInvoicesSummary = obj.getJSONArray("gstr2AInvoicesSummary");
                        // Each summary entry overwrites the same views, so with several entries
                        // the last one wins. totalData comes from totalTransaction: for example,
                        // "45" makes the scroll listener stop asking for pages once the adapter
                        // holds 45 rows.
                        for (int j = 0; j < gstr2AInvoicesSummary.length(); j++) {
                            JSONObject pobj = gstr2AInvoicesSummary.getJSONObject(j);

                            total_invoice.setText(Helper.nullcheckInt(pobj.getString("totalTransaction")));
                            totalData = Integer.parseInt(Helper.nullcheckInt(pobj.getString("totalTransaction")));
                            double getTotalAmount = Double.parseDouble(Helper.nullcheckDouble(pobj.getString("totalAmount")));
                            double getTotalTax = Double.parseDouble(Helper.nullcheckDouble(pobj.getString("taxAmount")));
                            double getIGSTValue = Double.parseDouble(Helper.nullcheckDouble(pobj.getString("totalIgst")));
                            double getCGSTValue = Double.parseDouble(Helper.nullcheckDouble(pobj.getString("totalCgst")));
                            double getSGSTValue = Double.parseDouble(Helper.nullcheckDouble(pobj.getString("totalSgstorUgst")));
                            double getCESSValue = Double.parseDouble(Helper.nullcheckDouble(pobj.getString("totalCess")));


                            total_amount.setText("\u20B9" + Helper.formatAmount(getTotalAmount));
                            total_tax.setText("\u20B9" + Helper.formatAmount(getTotalTax));
                            igst_value.setText("\u20B9" + Helper.formatAmount(getIGSTValue));
                            cgst_value.setText("\u20B9" + Helper.formatAmount(getCGSTValue));
                            sgst_value.setText("\u20B9" + Helper.formatAmount(getSGSTValue));
                            cess_value.setText("\u20B9" + Helper.formatAmount(getCESSValue));
                        }

                        JSONArray gstr2AInvoices = obj.getJSONArray("gstr2AInvoices");

                        // Rows are appended in server order. getString throws on any missing key,
                        // which sends the whole reply to the catch: rows added before that point
                        // stay in the list, and pageNo is not advanced.
                        for (int j = 0; j < gstr2AInvoices.length(); j++) {
                            JSONObject jobj = gstr2AInvoices.getJSONObject(j);

                            String getId = Helper.nullcheckString(jobj.getString("id"));
                            String getInvoiceNumber = Helper.nullcheckString(jobj.getString("invoiceNo"));
                            String getInvoiceDate = Helper.nullcheckString(jobj.getString("invoiceDate"));
                            String getTypeOfInvoice = Helper.nullcheckString(jobj.getString("typeofinvoice"));
                            String getSubTypeInvoice = Helper.nullcheckString(jobj.getString("invoiceSubType"));
                            String getSellerGSTIN = Helper.nullcheckString(jobj.getString("sellerGSTIN"));
                            String getBuyerGSTIN =Helper.nullcheckString(jobj.getString("buyerGSTIN"));
                            String getPOS = Helper.nullcheckString(jobj.getString("pos"));
                            String getGSTNStatus = Helper.nullcheckString(jobj.getString("gstnStatus"));
                            String getInvoiceValue = Helper.nullcheckDouble(jobj.getString("invoiceValue"));
                            String getTotalInvoiceValue = Helper.nullcheckDouble(jobj.getString("totalTaxableAmount"));
                            String getIGSTAmount = Helper.nullcheckDouble(jobj.getString("igstAmount"));
                            String getCGSTAmount = Helper.nullcheckDouble(jobj.getString("cgstAmount"));
                            String getSGSTAmount = Helper.nullcheckDouble(jobj.getString("sgstAmount"));
                            String getCESSAmount = Helper.nullcheckDouble(jobj.getString("cessAmount"));
                            String getReverseCharge = Helper.nullcheckString(jobj.getString("reverseCharge"));
                            String getStatus = Helper.nullcheckString(jobj.getString("fillingStatus"));

                            // Slots this reply does not supply are filled with empty strings.
                            Invoices invoices = new Invoices(getId, getInvoiceNumber, getInvoiceDate, getTypeOfInvoice, getSubTypeInvoice, getInvoiceValue, "", getSellerGSTIN, getGSTNStatus, getReverseCharge, "", getTotalInvoiceValue, getIGSTAmount, getCGSTAmount, getSGSTAmount, "", getCESSAmount, getPOS, getStatus,"");
                            CommonConstants.returnGSTR2Alist.add(invoices);
                        }

                        // An empty page leaves pageNo unchanged, so a later scroll asks for the
                        // same page again.
                        if (gstr2AInvoices.length() > 0) {
                            pageNo++;
                        }

                        // The adapter's list is refilled in place from the shared list, so the
                        // existing adapter only needs notifying. An active search filter is not
                        // reapplied here, so the full list shows again.
                        tempReturnGSTR2Alist.clear();
                        tempReturnGSTR2Alist.addAll(CommonConstants.returnGSTR2Alist);

                        // With nothing loaded, the panel shows a no-data message and hides Retry.
                        if (CommonConstants.returnGSTR2Alist.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No GSTR 2A Data available.");
                        }

                        // A fresh load binds a new adapter to the refreshed list; later pages only
                        // notify it.
                        if (first) {
                            gstrAdapter = new Gstr2AAdapter(GSTR2AActivity.this, tempReturnGSTR2Alist);
                            rvGSTR2A.setAdapter(gstrAdapter);
                            first = false;
                        } else {
                            gstrAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2AINVOICESUMMARY + " :" + e);
                        e.printStackTrace();
                    } finally {
                        if (getGstr2AInvoiceProgressDialog.isShowing()) {
                            getGstr2AInvoiceProgressDialog.dismiss();
                        }
                        progress_wheel.setVisibility(View.GONE);
                        loading = true;
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {

                        if (getGstr2AInvoiceProgressDialog.isShowing()) {
                            getGstr2AInvoiceProgressDialog.dismiss();
                        }
                        progress_wheel.setVisibility(View.GONE);
                        loading = true;

                        // With nothing on screen, the error goes into the panel text. With rows
                        // already shown it becomes a toast, so the list stays visible.
                        if (CommonConstants.returnGSTR2Alist.isEmpty()) {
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
                        } else {
                            if (error instanceof NetworkError) {
                                Toast toast = Toast.makeText(GSTR2AActivity.this, "Please check your internet connection!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof ServerError) {
                                Toast toast = Toast.makeText(GSTR2AActivity.this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof AuthFailureError) {
                                Toast toast = Toast.makeText(GSTR2AActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof ParseError) {
                                Toast toast = Toast.makeText(GSTR2AActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                                toast.show();
                            } else if (error instanceof TimeoutError) {
                                Toast toast = Toast.makeText(GSTR2AActivity.this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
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
            if (getGstr2AInvoiceProgressDialog.isShowing()) {
                getGstr2AInvoiceProgressDialog.dismiss();
            }
            progress_wheel.setVisibility(View.GONE);
            loading = true;

            if (CommonConstants.returnGSTR2Alist.isEmpty()) {
                rr_NoConnection.setVisibility(View.VISIBLE);
                list.setText(getResources().getString(R.string.noInternet));
            } else {
                Toast.makeText(GSTR2AActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the OTP entry dialog for the username that getOTP accepted. Submit rejects a blank
     * entry with a field error; otherwise it runs getOtpValidation with the user's GSTIN, the
     * company ID, that username and the trimmed OTP. A ten-minute countdown shows minutes and
     * seconds and closes the dialog when it runs out.
     */
    private void getOTPDialog(final String username){
        layoutOTP = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        layoutOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutOTP.setContentView(R.layout.gstr2a_otp);

        final TextView timer = (TextView) layoutOTP.findViewById(R.id.timer);
        final EditText otp = (EditText) layoutOTP.findViewById(R.id.otp);
        final Button submit = (Button) layoutOTP.findViewById(R.id.submit_otp);
        otp_error = (TextView) layoutOTP.findViewById(R.id.otp_error);

        otp_error.setVisibility(View.GONE);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(otp.getText().toString().trim().equalsIgnoreCase("")){
                    otp.setError("Please enter otp");
                }else{
                    AppController.getInstance().trackEvent("Submit OTP Button", getResources().getString(R.string.BUTTON), TAG);
                    new getOtpValidation().execute(AppController.getInstance().getUserGSTIN(),AppController.getInstance().getUserCompanyId(),username,otp.getText().toString().trim());
                }
            }
        });

        final Dialog otpDialog = layoutOTP;
        // Runs for 600000 ms with a 1000 ms tick. Seconds left are split into two-digit minutes
        // and seconds, so 125400 ms left gives 125 s and shows "02:05".
        final CountDownTimer otpTimer = new CountDownTimer(600000,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                long milli = millisUntilFinished/1000;
                String sec = String.valueOf(milli);
                if(sec.length()<2)
                    sec = "0"+sec;
                timer.setText(String.format("%02d",milli/60)+":"+String.format("%02d",milli%60));
            }

            @Override
            public void onFinish() {
                otpDialog.dismiss();
            }
        }.start();
        // Cancelling on dismiss stops the countdown however the dialog closes, whether by timeout,
        // by a valid OTP or otherwise, so no further ticks update a closed dialog.
        otpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                otpTimer.cancel();
            }
        });

        layoutOTP.show();
    }

    /**
     * Requests an OTP for the entered username on a background thread. Arguments are the user's
     * GSTIN (sent as sellerGstin), the company ID and the username, in that order. A Status of
     * "Success" closes the username dialog and opens getOTPDialog; any other Status shows
     * username_error and a toast. onPreExecute shows the progress dialog that onPostExecute
     * dismisses.
     */
    class getOTP extends AsyncTask<String, Void, String> {
        /**
         * Kept from doInBackground so onPostExecute can hand it to getOTPDialog.
         */
        String username = "";

        @Override
        protected String doInBackground(String... args) {
            Helper.log(TAG, "GSTIN: " + args[0]);
            Helper.log(TAG, "Company ID: " + args[1]);
            Helper.log(TAG, "Username: " + args[2]);

            String getSellerGstin = args[0];
            String getCompanyID = args[1];
            String getUsername = args[2];
            username = args[2];

            String sessionURL = Uri.parse(CommonConstants.GETGSTR2AGETOTP)
                    .buildUpon()
                    .appendQueryParameter("sellerGstin", getSellerGstin)
                    .appendQueryParameter("companyID", getCompanyID)
                    .appendQueryParameter("userName", getUsername)
                    .build().toString();

            Helper.log(TAG, sessionURL);
            // Any failure, from opening the connection to reading the body, returns the marker
            // "noInternet", which onPostExecute checks before parsing. The connect timeout is
            // 100000 ms, that is 100 seconds, and the empID header carries
            // AppController.getUserId_2().
            try {
                URL url = new URL(sessionURL);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(100000);
                urlConnection.setUseCaches(false);
                urlConnection.setChunkedStreamingMode(0);
                urlConnection.setRequestProperty("empID", AppController.getInstance().getUserId_2());
                System.setProperty("sun.net.http.retryPost", "false");
                return URL_Read.ReadFromURL(urlConnection.getInputStream());
            } catch (Exception e) {
                Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                e.printStackTrace();
                return "noInternet";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Helper.log(TAG, response);
            // A reply that is not JSON, or that lacks Status, goes to the catch, which only
            // reports it. The progress dialog is still dismissed in finally.
            if (!response.equalsIgnoreCase("noInternet")) {
                try {

                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("Status");

                    if (status.equalsIgnoreCase("Success")) {

                        // The username dialog is closed before the OTP dialog opens, so only one
                        // of them is on screen.
                        layoutUsername.dismiss();
                        getOTPDialog(username);
                    } else {
                        username_error.setVisibility(View.VISIBLE);
                        Toast.makeText(GSTR2AActivity.this, "Username entered is incorrect!!", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                    Helper.log(TAG, "Error " + CommonConstants.GETGSTR2AGETOTP + " :" + e);
                    e.printStackTrace();
                } finally {
                    if (getGstr2AGetOTPProgressDialog.isShowing()) {
                        getGstr2AGetOTPProgressDialog.dismiss();
                    }
                }
            } else {
                if (getGstr2AGetOTPProgressDialog.isShowing()) {
                    getGstr2AGetOTPProgressDialog.dismiss();
                }
                Toast.makeText(GSTR2AActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            AppController.getInstance().trackEvent("GET OTP API", getResources().getString(R.string.API), TAG);
            username_error.setVisibility(View.GONE);
            getGstr2AGetOTPProgressDialog = new SpotsDialog(GSTR2AActivity.this, R.style.Custom);
            getGstr2AGetOTPProgressDialog.setCancelable(false);
            getGstr2AGetOTPProgressDialog.show();
        }
    }

    /**
     * Checks the OTP on a background thread. Its arguments are GSTIN, company ID, username and
     * OTP, in that order. On Status "Success" it starts getDataFromGSTIN and closes the OTP
     * dialog, which also stops its countdown. Otherwise it shows otp_error and a toast and leaves
     * the dialog open for another try.
     */
    class getOtpValidation extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... args) {
            Helper.log(TAG, "GSTIN: " + args[0]);
            Helper.log(TAG, "Company ID: " + args[1]);
            Helper.log(TAG, "Username: " + args[2]);

            String getSellerGstin = args[0];
            String getCompanyID = args[1];
            String getUsername = args[2];
            String getOTP = args[3];

            String sessionURL = Uri.parse(CommonConstants.GETGSTR2AVALIDATEOTP)
                    .buildUpon()
                    .appendQueryParameter("sellerGstin", getSellerGstin)
                    .appendQueryParameter("companyID", getCompanyID)
                    .appendQueryParameter("userName", getUsername)
                    .appendQueryParameter("otp",getOTP)
                    .build().toString();

            // Same connection settings and "noInternet" marker as getOTP.
            try {
                URL url = new URL(sessionURL);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(100000);
                urlConnection.setUseCaches(false);
                urlConnection.setChunkedStreamingMode(0);
                urlConnection.setRequestProperty("empID", AppController.getInstance().getUserId_2());
                System.setProperty("sun.net.http.retryPost", "false");
                return URL_Read.ReadFromURL(urlConnection.getInputStream());
            } catch (Exception e) {
                Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                e.printStackTrace();
                return "noInternet";
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Helper.log(TAG, response);
            if (!response.equalsIgnoreCase("noInternet")) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("Status");

                    if (status.equalsIgnoreCase("Success")) {
                        getDataFromGSTIN(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId());
                        layoutOTP.dismiss();
                    }else {
                        otp_error.setVisibility(View.VISIBLE);
                        Toast.makeText(GSTR2AActivity.this, "OTP entered is incorrect!!", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                    Helper.log(TAG, "Error " + CommonConstants.GETGSTR2AVALIDATEOTP + " :" + e);
                    e.printStackTrace();
                } finally {
                    if (getGstr2AOTPValidProgressDialog.isShowing()) {
                        getGstr2AOTPValidProgressDialog.dismiss();
                    }
                }
            } else {
                if (getGstr2AOTPValidProgressDialog.isShowing()) {
                    getGstr2AOTPValidProgressDialog.dismiss();
                }
                Toast.makeText(GSTR2AActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            AppController.getInstance().trackEvent("Validate OTP API", getResources().getString(R.string.API), TAG);
            otp_error.setVisibility(View.GONE);
            getGstr2AOTPValidProgressDialog = new SpotsDialog(GSTR2AActivity.this, R.style.Custom);
            getGstr2AOTPValidProgressDialog.setCancelable(false);
            getGstr2AOTPValidProgressDialog.show();
        }
    }

    /**
     * Asks whether a GSTIN session exists for this GSTIN and company. Status "Success" goes
     * straight to getDataFromGSTIN; any other status starts the username and OTP dialogs. The main
     * layout is hidden during the request and shown again only after a reply parses. On a Volley
     * error or with no connection it stays hidden, and a toast appears.
     */
    private void getSessionCheck(String userGSTIN,String companyID){
        AppController.getInstance().trackEvent("Session Check API", getResources().getString(R.string.API), TAG);

        String getUserGSTIN = Helper.encodeURL(userGSTIN);
        String getCompanyID = Helper.encodeURL(companyID);

        String TAG_ENDPOINT = Uri.parse(CommonConstants.GETGSTR2ASESSION).buildUpon().appendQueryParameter("gstnNo",getUserGSTIN).appendQueryParameter("companyId",getCompanyID).build().toString();

        Helper.log(TAG, TAG_ENDPOINT);

        getGstr2ASessionProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);


        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, TAG_ENDPOINT, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);

                    try {
                        JSONObject obj = new JSONObject(response);

                        String status = obj.getString("Status");

                        if (status.equalsIgnoreCase("Success")) {
                            getDataFromGSTIN(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId());
                        }else{
                            getUsernameDialog();
                        }

                        full_view.setVisibility(View.VISIBLE);

                    }catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2ASESSION + " :" + e);
                        e.printStackTrace();
                    } finally {
                        if (getGstr2ASessionProgressDialog.isShowing()) {
                            getGstr2ASessionProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getGstr2ASessionProgressDialog.isShowing()) {
                            getGstr2ASessionProgressDialog.dismiss();
                        }

                        if (error instanceof NetworkError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Please check your internet connection!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ServerError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof AuthFailureError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof ParseError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG);
                            toast.show();
                        } else if (error instanceof TimeoutError) {
                            Toast toast = Toast.makeText(getApplicationContext(), "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG);
                            toast.show();
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR2AActivity.this, e.getMessage(), e.getStackTrace());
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
            if (getGstr2ASessionProgressDialog.isShowing()) {
                getGstr2ASessionProgressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a non-cancelable username dialog, so Back does not close it; only its close icon or a
     * successful getOTP dismisses it. Submit rejects a blank name with a field error and otherwise
     * starts getOTP with the trimmed name.
     */
    private void getUsernameDialog(){
        layoutUsername = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        layoutUsername.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutUsername.setContentView(R.layout.gstr2a_username);
        layoutUsername.setCancelable(false);
        ImageView close = (ImageView) layoutUsername.findViewById(R.id.close);
        final EditText username = (EditText) layoutUsername.findViewById(R.id.username);
        Button submit = (Button) layoutUsername.findViewById(R.id.submit_username);
        username_error = (TextView) layoutUsername.findViewById(R.id.username_error);

        username_error.setVisibility(View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(username.getText().toString().trim().equalsIgnoreCase("")){
                    username.setError("Please enter username");
                }else{
                    AppController.getInstance().trackEvent("Submit Username Button",getResources().getString(R.string.BUTTON),TAG);
                    new getOTP().execute(AppController.getInstance().getUserGSTIN(),AppController.getInstance().getUserCompanyId(),username.getText().toString().trim());
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutUsername.dismiss();
            }
        });

        layoutUsername.show();
    }

    /**
     * Filters the loaded rows for the search box. The query arrives lowercased from
     * onQueryTextChange and is matched as a substring of each row's lowercased seller GSTIN,
     * invoice number, filter status or invoice type; an empty query restores every loaded row. The
     * field and the adapter are replaced together, keeping them paired for the next page's
     * in-place refill.
     */
    private void searchSeller(String searchString) {
        tempReturnGSTR2Alist = new ArrayList<>();
        if (searchString.equalsIgnoreCase("")) {
            tempReturnGSTR2Alist.addAll(CommonConstants.returnGSTR2Alist);
        } else {
            for (int i = 0; i < CommonConstants.returnGSTR2Alist.size(); i++) {
                if (CommonConstants.returnGSTR2Alist.get(i).getSelPurGSTIN().toLowerCase().contains(searchString) || CommonConstants.returnGSTR2Alist.get(i).getInvoiceNo().toLowerCase().contains(searchString) || CommonConstants.returnGSTR2Alist.get(i).getFilter_inv_status().toLowerCase().contains(searchString) || CommonConstants.returnGSTR2Alist.get(i).getTypeofinvoice().toLowerCase().contains(searchString)) {
                    tempReturnGSTR2Alist.add(CommonConstants.returnGSTR2Alist.get(i));
                }
            }
        }
        gstrAdapter = new Gstr2AAdapter(this, tempReturnGSTR2Alist);
        rvGSTR2A.setAdapter(gstrAdapter);
    }

    /**
     * Clears every filter flag without touching button looks or the filter strings already sent.
     * reset pairs it with the look changes, while onDestroy calls it on its own.
     */
    private void setFalse(){
        saved = false;
        submit = false;
        b2b = false;
        cdr = false;
        isd = false;
        reverYes = false;
        reverNo = false;
        interChecked = false;
        intraChecked = false;
    }

    /**
     * Called through the interface given to GovtCall. Whatever the response text, it starts
     * getDataFromGSTIN for the current month and year; the response is only logged.
     */
    @Override
    public void fetchDataCallback(String response) {
        getDataFromGSTIN(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId());
        Helper.log("TAG","Data received: "+response);
    }

    /**
     * Back first closes the filter drawer if it is open, and leaves the screen only on the next
     * press.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Wires views and listeners only; no request is sent here. Data first loads when onResume sets
     * the date text, whose TextWatcher resets paging and calls getGSTR2AInvList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.gstr2_claim_item_details);
        Window window = this.getWindow();
        // The status bar is made non-translucent from API 19 and coloured from API 21, the first
        // level that has setStatusBarColor.
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        }

        _callbackInterface = GSTR2AActivity.this;

        gstr2AHelper = new Helper(this);
        mToolbar = (Toolbar) findViewById(R.id.htab_toolbar);
        setSupportActionBar(mToolbar);

        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("GSTR 2A");

        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                Helper.log(TAG, "OnDrawerOpened");
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Helper.log(TAG, "OnDrawerClosed");
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(toggle);

        date = (TextView) findViewById(R.id.date);
        // Binding must follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Left blank until the date text is set, which fills it with the period name and year.
        type.setText("");
        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);
        rr_NoConnection.setVisibility(View.GONE);
        full_view = (LinearLayout)findViewById(R.id.full_view);
        total_invoice = (TextView) findViewById(R.id.total_invoice);
        total_amount = (TextView) findViewById(R.id.total_amount);
        total_tax = (TextView) findViewById(R.id.total_tax);
        igst_value = (TextView) findViewById(R.id.igst_value);
        cgst_value = (TextView) findViewById(R.id.cgst_value);
        sgst_value = (TextView) findViewById(R.id.sgst_value);
        cess_value = (TextView) findViewById(R.id.cess_value);
        progress_wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        progress_wheel.setVisibility(View.GONE);

        reset = (TextView) findViewById(R.id.reset);
        done = (TextView) findViewById(R.id.done);

        invb2b = (Button) findViewById(R.id.invb2b);
        invcdr = (Button) findViewById(R.id.invcdr);
        invisd = (Button) findViewById(R.id.invisd);
        rever_yes = (Button) findViewById(R.id.rever_yes);
        rever_no = (Button) findViewById(R.id.rever_no);
        interstate = (Button) findViewById(R.id.interstate);
        intrastate = (Button) findViewById(R.id.intrastate);

        // Each toggle below only flips its flag and swaps between the selected and unselected
        // background and text colour.
        invb2b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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

        invisd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isd) {
                    invisd.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                    invisd.setTextColor(getResources().getColor(R.color.black));
                    isd = false;
                } else {
                    invisd.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
                    invisd.setTextColor(getResources().getColor(R.color.white));
                    isd = true;
                }
            }
        });

        rever_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reverYes) {
                    rever_yes.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                    rever_yes.setTextColor(getResources().getColor(R.color.black));
                    reverYes = false;
                } else {
                    rever_yes.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
                    rever_yes.setTextColor(getResources().getColor(R.color.white));
                    reverYes = true;
                }
            }
        });

        rever_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reverNo) {
                    rever_no.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                    rever_no.setTextColor(getResources().getColor(R.color.black));
                    reverNo = false;
                } else {
                    rever_no.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
                    rever_no.setTextColor(getResources().getColor(R.color.white));
                    reverNo = true;
                }
            }
        });

        interstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interChecked) {
                    interstate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                    interstate.setTextColor(getResources().getColor(R.color.black));
                    interChecked = false;
                } else {
                    interstate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
                    interstate.setTextColor(getResources().getColor(R.color.white));
                    interChecked = true;
                }
            }
        });

        intrastate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intraChecked) {
                    intrastate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                    intrastate.setTextColor(getResources().getColor(R.color.black));
                    intraChecked = false;
                } else {
                    intrastate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
                    intrastate.setTextColor(getResources().getColor(R.color.white));
                    intraChecked = true;
                }
            }
        });

        // Reset clears looks and flags but sends nothing. The list keeps its current filter until
        // Done is pressed.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invb2b.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                invb2b.setTextColor(getResources().getColor(R.color.black));
                invcdr.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                invcdr.setTextColor(getResources().getColor(R.color.black));
                invisd.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                invisd.setTextColor(getResources().getColor(R.color.black));
                rever_yes.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                rever_yes.setTextColor(getResources().getColor(R.color.black));
                rever_no.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                rever_no.setTextColor(getResources().getColor(R.color.black));
                interstate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                interstate.setTextColor(getResources().getColor(R.color.black));
                intrastate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                intrastate.setTextColor(getResources().getColor(R.color.black));

                setFalse();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });


        // Retry keeps the current pageNo and list, so it repeats the request that failed.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(),typeofinvoice,"nf",rcm,state);
            }
        });

        rvGSTR2A = (RecyclerView) findViewById(R.id.rvGSTR2A);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvGSTR2A.setLayoutManager(layoutManager);
        rvGSTR2A.setHasFixedSize(true);

        // Only downward scrolls count. When the last item is visible and loading is true, loading
        // is cleared first, so further scroll events cannot queue the same page twice. A page is
        // requested only while the adapter holds fewer rows than totalData: for example, 20 rows
        // of a totalData of 45 requests the next page, and 45 of 45 requests nothing.
        rvGSTR2A.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            Helper.log(TAG, "Last Item Wow !");
                            if (totalItemCount < totalData) {
                                getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice,"nf", rcm, state);
                            }
                        }
                    }
                }
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.dateMaxConvert(GSTR2AActivity.this, date);
            }
        });

        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Parses text made of a month name, a space and a year. The first word is looked up in
            // months_all, ignoring case, to give a 1-based month, and the second word becomes the
            // year. A name at index 8, for example, sets month 9 and returnMonth "09". The new
            // period is stored in CommonConstants and in oldmonth and oldyear, then paging resets
            // and page one is requested.
            @Override
            public void afterTextChanged(Editable s) {
                String[] month = new String[2];
                if (!String.valueOf(s).equalsIgnoreCase("")) {
                    month = String.valueOf(s).split(" ");
                }
                // If no name matches, CommonConstants.month keeps its earlier value.
                for (int i = 0; i < CommonConstants.months_all.length; i++) {
                    if (CommonConstants.months_all[i].equalsIgnoreCase(month[0])) {
                        CommonConstants.month = i + 1;
                        break;
                    }
                }
                CommonConstants.year = Integer.valueOf(month[1]);
                oldmonth = CommonConstants.month;
                oldyear = CommonConstants.year;
                returnMonth = String.valueOf(CommonConstants.month);
                if (returnMonth.length() == 1) {
                    returnMonth = "0" + returnMonth;
                }
                Helper.log(TAG, CommonConstants.month + " " + CommonConstants.year);


                pageNo = 1;
                first = true;
                CommonConstants.returnGSTR2Alist = new ArrayList<>();
                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month)) + " " + CommonConstants.year);
                getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice,"nf", rcm, state);

            }
        });

    }


    /**
     * Styles the search field with white text and a "Search" hint, and makes this activity its
     * listener so each keystroke runs onQueryTextChange.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gstin2a, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
        searchPlate.setTextColor(getResources().getColor(R.color.white));
        searchPlate.setTextSize(16);
        searchPlate.setHint("Search");
        searchPlate.setHintTextColor(getResources().getColor(R.color.white));
        searchView.setOnQueryTextListener(this);

        return true;
    }

    /**
     * Replacing the shared list makes any reply still in flight fail the identity check and return
     * without touching views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonConstants.returnGSTR2Alist = new ArrayList<>();
        setFalse();
    }

    /**
     * Filter opens or closes the end drawer. Sync asks for confirmation naming the current month
     * and year, then starts a GovtCall session check for "2A" with this activity as the callback.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.filter:
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                return true;
            case R.id.gstin2A:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GSTR2AActivity.this);
                // Indexing with month minus one relies on CommonConstants.month being between 1
                // and the length of months_all.
                alertDialogBuilder.setMessage("Are you sure you want to sync with GSTIN for " + CommonConstants.months_all[CommonConstants.month - 1] + " " + CommonConstants.year + "?");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppController.getInstance().trackEvent("Sync GSTIN Button", getResources().getString(R.string.BUTTON), TAG);
                        new GovtCall(GSTR2AActivity.this, _callbackInterface,"2A").getSessionCheck();
                    }
                });
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Filtering runs on every change of the query text.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Helper.log(TAG + " Search: ", newText);
        searchSeller(newText.toLowerCase());
        return false;
    }

    /**
     * Submit does nothing extra, since filtering has already run on each change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * oldmonth and oldyear start at 0, while CommonConstants.month must be at least 1 to index
     * months_all, so the first resume always sets the date text and triggers the first load. Later
     * resumes do so only when the shared month or year differs from the one last applied.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);

        if (oldmonth != CommonConstants.month || (oldyear != CommonConstants.year)) {
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
