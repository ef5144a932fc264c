/*
 * Shows one invoice side by side as it appears on the GSTR2A side and on the purchase (PR) side,
 * with header fields and item-wise tax lines for each. onCreate copies the invoice keys from the
 * launching intent into fields, binds the views, and calls getReconciliationItemDetails. That
 * method builds a GET URL from those keys and queues a Volley request. The success listener fills
 * two header panels and two RecyclerViews from four JSON arrays. A parse failure, a Volley error
 * or having no connection shows the rr_NoConnection panel, whose Retry button sends the request
 * again, and a non-cancelable progress dialog covers each request until one of these outcomes
 * dismisses it.
 */
package in.teldarix.invoiceefilling.Activity.Reconciliation2o;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.MismatchItemDetailsAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reconciliation2oItemWiseDetails extends AppCompatActivity {


    /**
     * Used as the log tag, as the label of the analytics event sent per request, and as the screen
     * name tracked in onResume.
     */
    private final String TAG = Reconciliation2oItemWiseDetails.class.getSimpleName();

    private ImageView navbutton, calender;
    /**
     * Header TextViews come in matching pairs: plain names show the GSTR2A invoice and pr-prefixed
     * names show the purchase invoice. nodate and list belong to the no-connection state.
     */
    private TextView actionbarTitle,
            invoice_No, invoice_date, nodate, list,
            prinvoice_No, prinvoice_date,
            invoice_value, invoice_type, invoice_gstin, invoice_reversecharge, invoice_rfno, invoice_refinvoicedate, invoice_reason, invoice_subtype, pos, prpos,
            prinvoice_value, prinvoice_type, prinvoice_gstin, prinvoice_reversecharge, prinvoice_refno, prinvoice_refinvoicedate, prinvoice_reason, prinvoice_subtype;

    private RecyclerView rvAllGstr2A, rvAllPr;
    private Button btnRetry;
    private RelativeLayout rr_NoConnection;
    private NestedScrollView full_view;
    /**
     * Set from intent extras in onCreate. buyergstin, buyerid, sellergstin and Invno become the
     * first four query parameters of the first request, and Invno is also the action-bar title and
     * the invoice number in every item row.
     */
    private String buyerid, buyergstin, sellergstin, State, Invno;

    private Helper ReconItemDetailsHelper;
    /**
     * A new dialog is created on each request, so this always points at the dialog of the latest
     * call. Every path that ends a request checks isShowing before dismissing it.
     */
    private AlertDialog getGstr2ASessionProgressDialog;
    private LinearLayout gstr2a, purchase, gstr2a_reference, prreference;

    /**
     * Both adapters are replaced on each successful response, never updated in place.
     */
    private MismatchItemDetailsAdapter gstr2AAdapter, prAdapter;

    /**
     * These start as empty strings, but Bundle.getString returns null for a missing key. A
     * launching intent that lacks one of these extras therefore replaces the default with null
     * before it is sent as a query parameter.
     */
    private String g2AInvoiceNo = "", g2aInvoiceType = "", prInvoiceType = "", g2aReturnmonth = "", prReturnmonth = ""
            , g2aInvoiceHeaderID = "", prInvoiceHeaderID = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.noscreenshot(Reconciliation2oItemWiseDetails.this);
        setContentView(R.layout.activity_reconciliation_item_wise_details);

        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // setStatusBarColor exists from API 21 and only takes effect when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and the translucent flag is cleared, which is
        // why the steps run in this order.
        if (Build.VERSION.SDK_INT >= 21) {
            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        ReconItemDetailsHelper = new Helper(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Reading is wrapped so that an exception is reported and logged while onCreate goes
            // on to bind views and request data with whatever fields were set before it.
            try {

                Invno = extras.getString("Invno");
                buyerid = extras.getString("buyerid");
                buyergstin = extras.getString("buyergstin");
                sellergstin = extras.getString("sellergstin");
                State = extras.getString("State");

                g2AInvoiceNo = extras.getString("g2AInvoiceNo");
                g2aInvoiceType = extras.getString("g2aInvoiceType");
                prInvoiceType = extras.getString("prInvoiceType");
                g2aReturnmonth = extras.getString("g2aReturnmonth");
                prReturnmonth = extras.getString("prReturnmonth");
                g2aInvoiceHeaderID = extras.getString("g2aInvoiceHeaderID");
                prInvoiceHeaderID = extras.getString("prInvoiceHeaderID");

            } catch (Exception e) {
                Helper.sendCrashReportDetails(Reconciliation2oItemWiseDetails.this, e.getMessage(), e.getStackTrace());
                Helper.log(TAG, e.getMessage());
            }

        }

        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        actionbarTitle.setText(Invno);

        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        full_view = (NestedScrollView) findViewById(R.id.full_view);
        rvAllGstr2A = (RecyclerView) findViewById(R.id.rvAllGstr2A);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAllGstr2A.setLayoutManager(layoutManager);
        // The list's own size does not depend on its adapter's contents, so replacing the adapter
        // does not force a relayout of the RecyclerView.
        rvAllGstr2A.setHasFixedSize(true);

        rvAllPr = (RecyclerView) findViewById(R.id.rvAllPr);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        rvAllPr.setLayoutManager(layoutManager1);
        rvAllPr.setHasFixedSize(true);

        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        // Stays hidden until a request fails, the device is offline, or the response cannot be
        // parsed.
        rr_NoConnection.setVisibility(View.GONE);


        nodate = (TextView) findViewById(R.id.nodate);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);


        gstr2a = (LinearLayout) findViewById(R.id.gstr2a);
        purchase = (LinearLayout) findViewById(R.id.purchase);
        gstr2a_reference = (LinearLayout) findViewById(R.id.gstr2a_reference);
        prreference = (LinearLayout) findViewById(R.id.prreference);

        invoice_No = (TextView) findViewById(R.id.invoice_No);
        invoice_date = (TextView) findViewById(R.id.invoice_date);
        invoice_value = (TextView) findViewById(R.id.invoice_value);

        prinvoice_No = (TextView) findViewById(R.id.prinvoice_No);
        prinvoice_date = (TextView) findViewById(R.id.prinvoice_date);
        prinvoice_value = (TextView) findViewById(R.id.prinvoice_value);

        invoice_type = (TextView) findViewById(R.id.invoice_type);
        invoice_subtype = (TextView) findViewById(R.id.invoice_subtype);
        pos = (TextView) findViewById(R.id.pos);

        prinvoice_type = (TextView) findViewById(R.id.prinvoice_type);
        prinvoice_subtype = (TextView) findViewById(R.id.prinvoice_subtype);
        prpos = (TextView) findViewById(R.id.prpos);

        invoice_gstin = (TextView) findViewById(R.id.invoice_gstin);
        invoice_reversecharge = (TextView) findViewById(R.id.invoice_reversecharge);
        prinvoice_gstin = (TextView) findViewById(R.id.prinvoice_gstin);
        prinvoice_reversecharge = (TextView) findViewById(R.id.prinvoice_reversecharge);

        invoice_rfno = (TextView) findViewById(R.id.invoice_rfno);
        invoice_refinvoicedate = (TextView) findViewById(R.id.invoice_refinvoicedate);
        invoice_reason = (TextView) findViewById(R.id.invoice_reason);

        prinvoice_refno = (TextView) findViewById(R.id.prinvoice_refno);
        prinvoice_refinvoicedate = (TextView) findViewById(R.id.prinvoice_refinvoicedate);
        prinvoice_reason = (TextView) findViewById(R.id.prinvoice_reason);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On retry the buyer GSTIN and company id come from AppController's logged-in
                // user, not from the buyergstin and buyerid extras used for the first load. The
                // seller GSTIN, invoice number and the seven invoice-key fields are the same.
                getReconciliationItemDetails(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), sellergstin, Invno);
            }
        });

        // The first load runs at once from onCreate, using the values copied from the extras.
        getReconciliationItemDetails(buyergstin, buyerid, sellergstin, Invno);

    }

    /**
     * Runs one fetch cycle: it shows a blocking dialog, hides both content and retry views, and
     * then either queues a GET request or, when offline, shows the no-connection panel at once.
     * The parameters give the first four query values, while the remaining six come from fields
     * set in onCreate.
     */
    private void getReconciliationItemDetails(String buyergstin, String buyerid, String sellergstin, String invno) {

        // Logs one analytics event per attempt, including each retry, before any network check.
        AppController.getInstance().trackEvent("Get GSTR2 Reconciliation Detail API", getResources().getString(R.string.API), TAG);

        // setCancelable(false) keeps the user from dismissing the dialog while the request is
        // pending; only the response, error or offline path closes it.
        getGstr2ASessionProgressDialog = new SpotsDialog(this, R.style.Custom);
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();

        // Uri.Builder percent-encodes each appended value, so a GSTIN or invoice number containing
        // spaces, slashes or ampersands does not break the query string.
        String ITEM_DETAILS = Uri.parse(CommonConstants.GETGSTR2GETITEMDETAILS).buildUpon()
                .appendQueryParameter("buyerGstin", buyergstin)
                .appendQueryParameter("companyId", buyerid)
                .appendQueryParameter("sellerGstin", sellergstin)
                .appendQueryParameter("invoiceNo", invno)
                .appendQueryParameter("g2aInvoiceType", g2aInvoiceType)
                .appendQueryParameter("prInvoiceType", prInvoiceType)
                .appendQueryParameter("g2aReturnmonth", g2aReturnmonth)
                .appendQueryParameter("prReturnmonth", prReturnmonth)
                .appendQueryParameter("g2aInvoiceHeaderID", g2aInvoiceHeaderID)
                .appendQueryParameter("prInvoiceHeaderID", prInvoiceHeaderID)
                .build().toString();

        Helper.log(TAG, ITEM_DETAILS);
        // Both panels are hidden before the outcome is known, so a retry after a failure starts
        // from a blank screen under the dialog and only the result decides which panel reappears.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);


        // Connectivity is checked through the static detector held by HomeScreen. When offline, no
        // request is queued at all.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest postRequest = new StringRequest(Request.Method.GET, ITEM_DETAILS,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Volley delivers this callback on the main thread, which is why views
                            // can be updated directly here.
                            Helper.log(TAG, response);

                            try {

                                // These locals shadow the field names. They keep the GSTIN and
                                // place of supply from the last header object of each side so the
                                // item rows can carry them, and they stay empty when a header
                                // array is empty.
                                String sellergstin = "";
                                String pos = "";

                                String sellergstin_pr = "";
                                String pos_pr = "";

                                // Several things throw here and are handled by the catch below: a
                                // missing array key, a non-object element, or a non-numeric
                                // invoiceValue. In that case full_view stays hidden and
                                // rr_NoConnection is shown, so the Retry panel becomes visible.
                                JSONObject CompanyDetails = new JSONObject(response);

                                JSONArray g2aItemsarray = CompanyDetails.getJSONArray("gstr2AItems");

                                JSONArray g2aheaderarray = CompanyDetails.getJSONArray("gstr2AHeader");

                                JSONArray pritemsarray = CompanyDetails.getJSONArray("purchaseItems");

                                JSONArray prheaderarray = CompanyDetails.getJSONArray("purchaseHeader");

                                // An empty header array hides the whole GSTR2A panel, while its
                                // item list is still built below from gstr2AItems.
                                if (g2aheaderarray.length() != 0) {

                                    gstr2a.setVisibility(View.VISIBLE);

                                    // Every iteration writes to the same TextViews, so with
                                    // several header objects the screen shows the last one. An
                                    // empty array leaves the views as they were laid out.
                                    for (int a = 0; a < g2aheaderarray.length(); a++) {
                                        JSONObject headerobject = (JSONObject) g2aheaderarray.get(a);

                                        String invoiceno = headerobject.getString("invoiceNo");
                                        invoice_No.setText(invoiceno);

                                        String invoicedate = headerobject.getString("invoiceDate");
                                        invoice_date.setText(invoicedate);

                                        Float invoiceValue = Float.parseFloat(headerobject.getString("invoiceValue"));
                                        invoice_value.setText(Helper.formatAmount(invoiceValue));


                                        String invoiceType = headerobject.getString("typeofinvoice");
                                        invoice_type.setText(invoiceType);

                                        String invoiceSubType = headerobject.getString("invoiceSubType");
                                        invoice_subtype.setText(invoiceSubType);

                                        String poS = headerobject.getString("pos");
                                        // The qualified this is needed because the local String
                                        // pos shadows the TextView field of the same name.
                                        Reconciliation2oItemWiseDetails.this.pos.setText(poS);

                                        String purchaseGSTIN = headerobject.getString("sellerGSTIN");
                                        invoice_gstin.setText(purchaseGSTIN);

                                        String purchaseRC = headerobject.getString("reverseCharge");
                                        invoice_reversecharge.setText(purchaseRC);

                                        String refInvoice = headerobject.getString("refrInvoiceNo");
                                        invoice_rfno.setText(refInvoice);

                                        String refInvoiceDate = headerobject.getString("refrInvoiceDate");
                                        invoice_refinvoicedate.setText(refInvoiceDate);

                                        String cdnReason = headerobject.getString("cdnReason");
                                        invoice_reason.setText(cdnReason);

                                        // Repeats the reads above so the values outlive the loop
                                        // and feed each GSTR2A item row.
                                        pos = headerobject.getString("pos");
                                        sellergstin = headerobject.getString("sellerGSTIN");

                                        // Maps the raw type to a display label, compared
                                        // case-insensitively. For example, "b2b" shows
                                        // GSTR2Types[1] and hides the reference block; "DNR" shows
                                        // GSTR2Types[3]; "CDN" or any other value shows
                                        // GSTR2Types[4]. Every non-B2B type shows the reference
                                        // number, date and reason.
                                        if (headerobject.getString("typeofinvoice").equalsIgnoreCase("B2B")&& !headerobject.getString("typeofinvoice").equalsIgnoreCase("CDN")) {

                                            invoice_type.setText(CommonConstants.GSTR2Types[1]);
                                            gstr2a_reference.setVisibility(View.GONE);
                                        } else {

                                            gstr2a_reference.setVisibility(View.VISIBLE);

                                            if (headerobject.getString("typeofinvoice").equalsIgnoreCase("CNR")||headerobject.getString("typeofinvoice").equalsIgnoreCase("DNR")||headerobject.getString("typeofinvoice").equalsIgnoreCase("RVR")) {
                                                invoice_type.setText(CommonConstants.GSTR2Types[3]);
                                            } else {
                                                invoice_type.setText(CommonConstants.GSTR2Types[4]);
                                            }

                                        }

                                        // A subtype of "null" is shown as blank
                                        if (headerobject.getString("invoiceSubType").equalsIgnoreCase("null")) {
                                            invoice_subtype.setText("");
                                        }


                                    }

                                } else {

                                    gstr2a.setVisibility(View.GONE);
                                }

                                // Mirrors the GSTR2A block for the purchase side. An empty array
                                // hides the purchase panel, and the last header object's values
                                // are the ones that stay on screen.
                                if (prheaderarray.length() != 0) {

                                    purchase.setVisibility(View.VISIBLE);

                                    for (int b = 0; b < prheaderarray.length(); b++) {
                                        JSONObject prheaderobject = (JSONObject) prheaderarray.get(b);
                                        String prInvoice = prheaderobject.getString("invoiceNo");
                                        prinvoice_No.setText(prInvoice);

                                        String prInvoiceDate = prheaderobject.getString("invoiceDate");
                                        prinvoice_date.setText(prInvoiceDate);

                                        // parseFloat takes the value as a string, so "1500.50"
                                        // becomes 1500.5 before formatting.
                                        Float prValue = Float.parseFloat(prheaderobject.getString("invoiceValue"));
                                        prinvoice_value.setText(Helper.formatAmount(prValue));

                                        String prSubType = prheaderobject.getString("invoiceSubType");
                                        prinvoice_subtype.setText(prSubType);

                                        String prPos = prheaderobject.getString("pos");
                                        prpos.setText(prPos);

                                        String prGstin = prheaderobject.getString("sellerGSTIN");
                                        prinvoice_gstin.setText(prGstin);

                                        String prRC = prheaderobject.getString("reverseCharge");
                                        prinvoice_reversecharge.setText(prRC);

                                        String prreferenceno = prheaderobject.getString("refrInvoiceNo");
                                        prinvoice_refno.setText(prreferenceno);

                                        String prreferencedate = prheaderobject.getString("refrInvoiceDate");
                                        prinvoice_refinvoicedate.setText(prreferencedate);

                                        String prcdnreason = prheaderobject.getString("cdnReason");
                                        prinvoice_reason.setText(prcdnreason);

                                        // Kept outside the loop so each purchase item row gets the
                                        // last purchase header's place of supply and seller GSTIN.
                                        pos_pr = prheaderobject.getString("pos");
                                        sellergstin_pr = prheaderobject.getString("sellerGSTIN");

                                        // Applies the same type-to-label mapping and
                                        // reference-panel visibility as the GSTR2A side, using
                                        // prreference.
                                        if (prheaderobject.getString("typeofinvoice").equalsIgnoreCase("B2B") && !prheaderobject.getString("typeofinvoice").equalsIgnoreCase("CDN")) {

                                            prinvoice_type.setText(CommonConstants.GSTR2Types[1]);
                                            prreference.setVisibility(View.GONE);

                                        } else {

                                            prreference.setVisibility(View.VISIBLE);

                                            if (prheaderobject.getString("typeofinvoice").equalsIgnoreCase("CNR")||prheaderobject.getString("typeofinvoice").equalsIgnoreCase("DNR")||prheaderobject.getString("typeofinvoice").equalsIgnoreCase("RVR")) {
                                                prinvoice_type.setText(CommonConstants.GSTR2Types[3]);
                                            } else {
                                                prinvoice_type.setText(CommonConstants.GSTR2Types[4]);
                                            }

                                            
                                        }
                                        // A subtype of "null" is shown as blank
                                        if (prheaderobject.getString("invoiceSubType").equalsIgnoreCase("null")) {
                                            prinvoice_subtype.setText("");
                                        }

                                    }
                                } else {
                                    purchase.setVisibility(View.GONE);
                                }

                                // Replaces the shared static list with a new empty one, so entries
                                // left from an earlier screen are no longer visible to other
                                // readers of CommonConstants.
                                CommonConstants.mismatchDetailReportList = new ArrayList<>();

                                final ArrayList<MismatchReports> gstr2ItemsADataSet = new ArrayList<>();
                                final ArrayList<MismatchReports> PrItemsP1DataSet = new ArrayList<>();

                                // Builds one row per GSTR2A item. Every row shares the same seller
                                // GSTIN, place of supply and Invno, taken from the header loop and
                                // the field rather than from the item itself.
                                for (int i = 0; i < g2aItemsarray.length(); i++) {
                                    JSONObject items = (JSONObject) g2aItemsarray.get(i);

                                    String srNo = items.getString("srNo");
                                    String taxableValue = items.getString("taxableValue");
                                    String taxRate = items.getString("gstRate");
                                    String igst = items.getString("igstAmt");
                                    String cgst = items.getString("cgstAmt");
                                    String sgst = items.getString("sgstOrUgstAmt");
                                    String cess = items.getString("cessAmt");

                                    // In the 25-argument constructor, GSTR2A values go in
                                    // positions 5 (rate), 7 (taxable value) and 9 to 12 (IGST,
                                    // CGST, SGST/UGST, cess). The other positions are empty
                                    // strings.
                                    gstr2ItemsADataSet.add(new MismatchReports(sellergstin, srNo, pos, Invno, taxRate, "", taxableValue, "", igst, cgst, sgst, cess, "", "", "", "", "", "", "", "", "", "", "", "", ""));

                                }
                                for (int i = 0; i < pritemsarray.length(); i++) {
                                    JSONObject prItems = (JSONObject) pritemsarray.get(i);

                                    String srNo = prItems.getString("srNo");
                                    String taxableValue = prItems.getString("taxableValue");
                                    String taxRate = prItems.getString("gstRate");
                                    String igst = prItems.getString("igstAmt");
                                    String cgst = prItems.getString("cgstAmt");
                                    String sgst = prItems.getString("sgstOrUgstAmt");
                                    String cess = prItems.getString("cessAmt");

                                    // Purchase values use the same relative layout shifted by
                                    // eight: rate at 13, taxable value at 15, and the four tax
                                    // amounts at 17 to 20, with positions 5 to 12 left empty.
                                    PrItemsP1DataSet.add(new MismatchReports(sellergstin_pr, srNo, pos_pr, Invno, "", "", "", "", "", "", "", "", taxRate, "", taxableValue, "", igst, cgst, sgst, cess, "", "", "", "", ""));

                                }


                                // The third argument tells the shared adapter class which side the
                                // list holds. The same item class is used for both RecyclerViews.
                                gstr2AAdapter = new MismatchItemDetailsAdapter(Reconciliation2oItemWiseDetails.this, gstr2ItemsADataSet, "GSTR2A");
                                rvAllGstr2A.setAdapter(gstr2AAdapter);

                                prAdapter = new MismatchItemDetailsAdapter(Reconciliation2oItemWiseDetails.this, PrItemsP1DataSet, "PR");
                                rvAllPr.setAdapter(prAdapter);

                                // Reached only if every array and field above parsed. Any
                                // exception before this point leaves the content hidden and shows
                                // the retry panel instead.
                                full_view.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(Reconciliation2oItemWiseDetails.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR2GETITEMDETAILS + " :" + e);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            } finally {
                                // Runs on both success and parse failure, so the non-cancelable
                                // dialog never stays on screen after a response arrives.
                                if (getGstr2ASessionProgressDialog.isShowing()) {
                                    getGstr2ASessionProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Handles failures that never reach onResponse. The dialog is
                            // dismissed first, so a later exception in this method cannot leave it
                            // showing.
                            try {

                                if (getGstr2ASessionProgressDialog.isShowing()) {
                                    getGstr2ASessionProgressDialog.dismiss();
                                }

                                // Shows the retry panel for every Volley error type. The message
                                // text in list is not changed here.
                                rr_NoConnection.setVisibility(View.VISIBLE);

                                // Only ServerError reaches the user, through a popup that receives
                                // the HTTP status code. The other error types are only logged, and
                                // ParseError logs the same networkError string as NetworkError.
                                if (error instanceof NetworkError) {
                                    Helper.log(TAG, getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    Helper.log(TAG, getResources().getString(R.string.serverError));
                                    Helper.errorCodePopup(Reconciliation2oItemWiseDetails.this, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    Helper.log(TAG, getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    Helper.log(TAG, getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    Helper.log(TAG, getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(Reconciliation2oItemWiseDetails.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }

                        }
                    }) {

                // Volley calls this when it builds the request, so each attempt, including
                // retries, gets the headers AppController supplies at that moment.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };


            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(postRequest);
        } else {

            // Offline path: no request is sent, so this branch closes the dialog that was just
            // shown and swaps the content for the retry panel with the no-internet message.
            full_view.setVisibility(View.GONE);
            nodate.setVisibility(View.GONE);
            if (getGstr2ASessionProgressDialog.isShowing()) {
                getGstr2ASessionProgressDialog.dismiss();
            }

            rr_NoConnection.setVisibility(View.VISIBLE);
            // Only this path sets the message text. Error responses show the panel with whatever
            // text list already holds.
            list.setText(getResources().getString(R.string.noInternet));
        }

    }

    /* Track the screen view */
    @Override
    protected void onResume() {
        // Records a screen view each time the activity returns to the foreground, not only when it
        // is first created.
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
    }

}
