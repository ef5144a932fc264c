/*
 * Shows up to ten GSTR1 invoices of one invoice type for the selected company, for the month and
 * year held in CommonConstants. The type arrives in the fragment arguments from newInstance.
 * onCreateView reads it, sets up the views and issues a Volley GET through getGSTR1InvList, and
 * the retry button repeats that request. The response listener rebuilds the shared
 * CommonConstants.eachGSTR1TenInvoicelist from the JSON, copies its first ten entries into
 * teninvoiceList and installs a new Lasttenadapter. Both callbacks use the views and the activity
 * reference, so these must be set before a response or error arrives.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR1;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Lasttenadapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gstr1tenTrans extends Fragment {
    /**
     * Tag for log lines, for analytics events and for the screen-view hit in onResume.
     */
    private final String TAG = Gstr1tenTrans.class.getSimpleName();
    private ConnectionDetector connDetector;
    private RecyclerView rvGstr1Invoice;
    /**
     * Set only in onAttach, and only when the context is an Activity; it serves as the context for
     * crash reports and for the server-error popup.
     */
    private Activity activity;
    private ProgressWheel progress_gstr1;
    private RelativeLayout rr_NoConnection_gstr1;
    private Lasttenadapter lasttenadapter;
    /**
     * Holds at most ten invoices copied from the shared list; each rebuild replaces it with a new
     * list rather than clearing it.
     */
    private ArrayList<Invoices> teninvoiceList = new ArrayList<Invoices>();
    private Button gstr1BtnRetry;
    private TextView gstr1_list;
    /**
     * Filled from the "invoice type" argument and sent as typeofinvoice on every request.
     */
    private String invoiceType = "";
    private String invtype, returnMonth = "";

    /**
     * Builds the fragment with its invoice type stored under the key "invoice type". onCreateView
     * reads the arguments without a null check, so the fragment needs to be created here.
     */
    public static Gstr1tenTrans newInstance(String text){
        Gstr1tenTrans f = new Gstr1tenTrans();
        Bundle b = new Bundle();
        b.putString("invoice type", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other Context types leave activity unchanged, so it can stay null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gstr1ten_trans, container, false);

        setHasOptionsMenu(true);

        // An absent key yields an empty type, which is still sent as the typeofinvoice parameter.
        invoiceType = this.getArguments().getString("invoice type", "");

        connDetector = ConnectionDetector.getInstance(getActivity());
        teninvoiceList = new ArrayList<Invoices>();
        // Copies at most the first ten cached invoices: with 25 cached, indices 0 to 9 are added
        // and the loop stops at i == 10; with 4 cached, all 4 are added.
        for(int i=0;i<CommonConstants.eachGSTR1TenInvoicelist.size();i++){

            if(i==10){
                break;
            }
            teninvoiceList.add(CommonConstants.eachGSTR1TenInvoicelist.get(i));
        }
        rr_NoConnection_gstr1 = (RelativeLayout)view.findViewById(R.id.rr_NoConnection_gstr1);
        gstr1_list = (TextView)view.findViewById(R.id.gstr1_list);
        gstr1BtnRetry = (Button)view.findViewById(R.id.gstr1BtnRetry);
        // The no-connection layout and the progress wheel both start hidden; only a request
        // outcome makes the no-connection layout visible again.
        rr_NoConnection_gstr1.setVisibility(View.GONE);
        progress_gstr1 = (ProgressWheel)view.findViewById(R.id.progress_gstr1);
        progress_gstr1.setVisibility(View.GONE);
        gstr1BtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Month and year are read again on every click, so a retry uses whatever period
                // CommonConstants holds at that moment.
                returnMonth = String.valueOf(CommonConstants.month);
                // Pads single-digit months to two characters: month 3 becomes "03", while 11 stays
                // "11".
                if(returnMonth.length()==1){
                    returnMonth = "0"+returnMonth;
                }
                getGSTR1InvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), invoiceType, "nf", "nf", "nf", "nf", "nf", "nf");
            }
        });

        rvGstr1Invoice=(RecyclerView)view.findViewById(R.id.rvGstr1Invoice);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvGstr1Invoice.setLayoutManager(manager);
        rvGstr1Invoice.setHasFixedSize(true);

        returnMonth = String.valueOf(CommonConstants.month);
        if(returnMonth.length()==1){
            returnMonth = "0"+returnMonth;
        }
        // The first load runs as soon as the view is created; the RecyclerView has no adapter
        // until the response listener sets one.
        getGSTR1InvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), invoiceType, "nf", "nf", "nf", "nf", "nf", "nf");

        return view;
    }

    /**
     * Requests the GSTR1 invoice summary for one period and type and, on success, refreshes the
     * shared invoice list and the RecyclerView. Only the month, year and type and the last six
     * filters come from the parameters; the seller GSTIN sent is
     * CommonConstants.selectedCompanyGSTIN.
     */
    private void getGSTR1InvList(String sellerGstin,String month,String year,String invtype,String gstnstatus,String buyergstin,String etin,String rcm,String state,String customerType){

        AppController.getInstance().trackEvent("Get GSTR1 "+invtype + " Invoice Summary API",
                getResources().getString(R.string.API), TAG);
        Helper.encodeURL(sellerGstin);
        // These values pass through Helper.encodeURL before appendQueryParameter adds them, while
        // invtype and gstnstatus are appended as given.
        String month1 = Helper.encodeURL(month);
        String year1 = Helper.encodeURL(year);
        String buyergstin1 = Helper.encodeURL(buyergstin);
        String etin1 = Helper.encodeURL(etin);
        String rcm1 = Helper.encodeURL(rcm);
        String state1 = Helper.encodeURL(state);
        String customerType1 = Helper.encodeURL(customerType);

        // Builds the summary URL by appending ten query parameters, in a fixed order, to
        // CommonConstants.GETGSTR1INVOICESUMMARY.
        String url = Uri.parse( CommonConstants.GETGSTR1INVOICESUMMARY).buildUpon()
                .appendQueryParameter("sellerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialMonth", month1)
                .appendQueryParameter("financialYear", year1)
                .appendQueryParameter("typeofinvoice", invtype)
                .appendQueryParameter("gstnStatus", gstnstatus)
                .appendQueryParameter("buyerGstin", buyergstin1)
                .appendQueryParameter("etin", etin1)
                .appendQueryParameter("rcm", rcm1)
                .appendQueryParameter("state", state1)
                .appendQueryParameter("customerType", customerType1)
                .build().toString();
        Helper.log(TAG,url);
        // With no connection the request is skipped, a log entry is written and the no-connection
        // layout is shown. The list keeps its earlier contents.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()){
            StringRequest strQ = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    String invValue;
                    String invDate, invoiceNo, buyercompName, buyerGSTIN, reverseCharge, ecommOperator, igst, cgst, sgst, ugst, cess, gstnStatus, pos = "";

                    String id, invoiceSubType = "";
                    String totalTaxableAmount;

                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(response);
                        JSONArray gstr1Summ = jsonObj.getJSONArray("gstr1Invoices");

                        // The shared list is replaced before parsing. If a row throws partway
                        // through, the cache keeps only the rows parsed so far, while the
                        // RecyclerView keeps its previous adapter.
                        CommonConstants.eachGSTR1TenInvoicelist = new ArrayList<>();

                        for (int i = 0; i < gstr1Summ.length(); i++) {
                            JSONObject c = gstr1Summ.getJSONObject(i);

                            // Every field is read with getString, so a row that lacks any of these
                            // keys throws a JSONException and ends the parse in the catch below.
                            id = c.getString("id");
                            invoiceNo = c.getString("invoiceNo");
                            invDate = c.getString("invoiceDate");
                            buyercompName = c.getString("buyerCompanyName");
                            buyerGSTIN = c.getString("buyerGSTIN");
                            invValue = c.getString("invoiceValue");
                            gstnStatus = c.getString("gstnStatus");
                            reverseCharge = c.getString("reverseCharge");
                            ecommOperator = c.getString("ecommOperator");
                            invoiceSubType = c.getString("invoiceSubType");
                            totalTaxableAmount = c.getString("totalTaxableAmount");
                            igst = c.getString("igstAmount");
                            cgst = c.getString("cgstAmount");
                            sgst = c.getString("sgstAmount");
                            ugst = c.getString("ugstAmount");
                            cess = c.getString("cessAmount");
                            pos = c.getString("pos");

                            if (gstnStatus.equalsIgnoreCase("notUploaded")) {
                            }
                            String gstType = "";
                            int index = 0;
                            // Finds the position of the place-of-supply name in statesList by a
                            // case-insensitive match. When several names match, the last one wins;
                            // when none match, index stays 0.
                            for (int j = 0; j < CommonConstants.statesList.length; j++) {
                                if (CommonConstants.statesList[j].equalsIgnoreCase(pos)) {
                                    index = j;
                                }
                            }
                            // The state code at that index decides the tax type: a code equal to
                            // the user's state code gives "intra", anything else gives "inter". An
                            // unmatched pos is therefore judged by statecodes[0].
                            if (CommonConstants.statecodes[index].equalsIgnoreCase(AppController.getInstance().getUserStateCode())) {
                                gstType = "intra";
                            } else {
                                gstType = "inter";
                            }
                            // Maps the server's invoice-type code, ignoring case, to the display
                            // name at positions 0 to 10 of CommonConstants.GSTR1Types; any other
                            // code is kept unchanged.
                            String type = c.getString("typeofinvoice");

                            if (type.equalsIgnoreCase("at")) {
                                type = CommonConstants.GSTR1Types[0];
                            } else if (type.equalsIgnoreCase("B2B")) {
                                type = CommonConstants.GSTR1Types[1];
                            } else if (type.equalsIgnoreCase("B2CS")) {
                                type = CommonConstants.GSTR1Types[2];
                            } else if (type.equalsIgnoreCase("B2CL")) {
                                type = CommonConstants.GSTR1Types[3];
                            } else if (type.equalsIgnoreCase("cnr")) {
                                type = CommonConstants.GSTR1Types[4];
                            } else if (type.equalsIgnoreCase("cnur")) {
                                type = CommonConstants.GSTR1Types[5];
                            } else if (type.equalsIgnoreCase("dnr")) {
                                type = CommonConstants.GSTR1Types[6];
                            } else if (type.equalsIgnoreCase("dnur")) {
                                type = CommonConstants.GSTR1Types[7];
                            } else if (type.equalsIgnoreCase("rvr")) {
                                type = CommonConstants.GSTR1Types[8];
                            } else if (type.equalsIgnoreCase("rvur")) {
                                type = CommonConstants.GSTR1Types[9];
                            } else if (type.equalsIgnoreCase("exp")) {
                                type = CommonConstants.GSTR1Types[10];
                            }

                            Invoices invoices = new Invoices(id, invoiceNo, invDate, type, invoiceSubType,
                            invValue, buyercompName, buyerGSTIN,
                                    gstnStatus, reverseCharge, ecommOperator, totalTaxableAmount, igst, cgst, sgst, ugst, cess, pos, "0", gstType);

                            // Each parsed row becomes one Invoices object, appended to the shared
                            // list in response order.
                            CommonConstants.eachGSTR1TenInvoicelist.add(invoices);
                        }

                        // Takes the first ten cached rows, as onCreateView and onResume do, so the
                        // adapter never receives more than ten.
                        teninvoiceList = new ArrayList<>();
                        for (int i = 0; i < CommonConstants.eachGSTR1TenInvoicelist.size(); i++) {

                            if (i == 10) {
                                break;
                            }
                            teninvoiceList.add(CommonConstants.eachGSTR1TenInvoicelist.get(i));
                        }
                        // Each successful response creates a fresh adapter rather than notifying
                        // the old one.
                        lasttenadapter = new Lasttenadapter(getContext() ,teninvoiceList, "GSTR1");
                        rvGstr1Invoice.setAdapter(lasttenadapter);
                        // Success hides the no-connection layout that an earlier failure or
                        // offline check may have shown.
                        rr_NoConnection_gstr1.setVisibility(View.GONE);

                    } catch (Exception e) {

                        // Parse failures are sent as crash details through the activity reference
                        // and logged; the no-connection layout is not shown for them.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR1INVOICESUMMARY + " :" + e);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley error shows the no-connection layout first, so the retry button
                    // is reachable whatever the cause.
                    rr_NoConnection_gstr1.setVisibility(View.VISIBLE);
                    try {


                        // The instanceof chain only selects which message is logged; a ServerError
                        // also shows a popup for the HTTP status code.
                        if (error instanceof NetworkError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {

                            Helper.log(TAG, getResources().getString(R.string.serverError));
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);

                        } else if (error instanceof AuthFailureError) {
                            Helper.log(TAG, getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            Helper.log(TAG, getResources().getString(R.string.timeoutError));
                        }

                        Helper.log(TAG, "Error: " + error);
                    }
                    catch (Exception e){
                        // Failures inside this handler are sent as crash details and logged rather
                        // than passed on to Volley.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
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
            // The request runs asynchronously on the shared queue, so this method returns before
            // either listener runs.
            AppController.getInstance().addToRequestQueue(strQ);
        } else {
            Helper.log(TAG, getResources().getString(R.string.noInternet));
            rr_NoConnection_gstr1.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onResume(){

        // Records the screen view, then rebuilds teninvoiceList from at most the first ten cached
        // invoices, picking up changes made to the shared static list while the fragment was not
        // in front.
        AppController.getInstance().trackScreenView(TAG);
        teninvoiceList = new ArrayList<Invoices>();
        for(int i=0;i<CommonConstants.eachGSTR1TenInvoicelist.size();i++){

            if(i==10){
                break;
            }
            teninvoiceList.add(CommonConstants.eachGSTR1TenInvoicelist.get(i));
        }
        super.onResume();
    }
}
