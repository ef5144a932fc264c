/*
 * Shows a side-by-side comparison of one invoice as it appears in GSTR2A data and in
 * purchase-register data, including header fields and item-level tax lines. onCreate reads the
 * invoice identifiers from the launching intent, binds every view, then calls
 * getReconciliationItemDetails. That method builds a GET URL, queues a Volley StringRequest, and
 * on success fills both header panels and builds one RecyclerView adapter per side. On failure, or
 * when offline, it shows the retry panel, whose button repeats the same request. The progress
 * dialog field is recreated on each fetch and dismissed on every exit path.
 */
package in.teldarix.invoiceefilling.Activity;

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

/**
 * The activity keeps no state across restarts; everything shown comes from the intent extras plus
 * a fresh network call made in onCreate.
 */
public class ReconciliationItemWiseDetails extends AppCompatActivity {
    private final String TAG = ReconciliationItemWiseDetails.class.getSimpleName();
    private Helper ReconItemDetailsHelper;
    /**
     * Invno is the invoice number used for the action bar title and the request, and it is copied
     * into every item row; sellergstin identifies the seller for the request; State is read from
     * the extras but not used elsewhere in this class.
     */
    private String Invno, sellergstin, State;
    private NestedScrollView full_view;
    private LinearLayout gstr2a, purchase, gstr2a_reference, prreference;
    /**
     * Fields without the pr prefix belong to the GSTR2A panel and fields with it belong to the
     * purchase-register panel; nodate and list belong to the no-connection area.
     */
    private TextView invoice_No, invoice_date, invoice_value, nodate, list, prinvoice_No, prinvoice_date, prinvoice_value,
            invoice_type, invoice_subtype, pos, prinvoice_type, prinvoice_subtype, prpos, invoice_gstin, invoice_reversecharge, prinvoice_gstin, prinvoice_reversecharge,
            invoice_rfno, invoice_refinvoicedate, invoice_reason, prinvoice_refno, prinvoice_refinvoicedate, prinvoice_reason;
    private TextView actionbarTitle;
    private ImageView calender, navbutton;
    private Button btnRetry;
    private RecyclerView rvAllGstr2A, rvAllPr;
    private RelativeLayout rr_NoConnection;
    private MismatchItemDetailsAdapter gstr2AAdapter, prAdapter;
    /**
     * Holds the dialog for the most recent fetch; the listeners read this field rather than a
     * local, so a retry replaces it before the earlier request's callbacks run.
     */
    private AlertDialog getGstr2ASessionProgressDialog;
    /**
     * The empty-string defaults only survive when the intent has no extras bundle; when a bundle
     * exists, each field takes whatever getString returns for its key, which is null if the key is
     * absent.
     */
    private String g2AInvoiceNo = "", g2aInvoiceType = "", prInvoiceType = "", g2aReturnmonth = "", prReturnmonth = "", g2aInvoiceHeaderID = "", prInvoiceHeaderID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_reconciliation_item_wise_details);

        Window window = this.getWindow();

        // Clears the translucent-status flag so the bar is not drawn over by the layout before the
        // colour below is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // setStatusBarColor only takes effect when the window draws its own system bar
        // backgrounds, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        ReconItemDetailsHelper = new Helper(this);

        // All ten keys are read inside one try, so an exception stops the remaining reads; fields
        // after the failing key keep their earlier values and the error is reported rather than
        // rethrown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                Invno = bundle.getString("Invno");
                sellergstin = bundle.getString("sellergstin");
                State = bundle.getString("State");
                g2AInvoiceNo = bundle.getString("g2AInvoiceNo");
                g2aInvoiceType = bundle.getString("g2aInvoiceType");
                prInvoiceType = bundle.getString("prInvoiceType");
                g2aReturnmonth = bundle.getString("g2aReturnmonth");
                prReturnmonth = bundle.getString("prReturnmonth");
                g2aInvoiceHeaderID = bundle.getString("g2aInvoiceHeaderID");
                prInvoiceHeaderID = bundle.getString("prInvoiceHeaderID");
            } catch (Exception e) {
                Helper.sendCrashReportDetails(ReconciliationItemWiseDetails.this, e.getMessage(), e.getStackTrace());
                Helper.log(TAG, e.getMessage());
            }
        }

        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        // Runs after the extras are read, so a missing Invno leaves the title set to null text.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(ReconciliationItemWiseDetails.this);
        rvAllGstr2A.setLayoutManager(layoutManager);
        // Both lists use a vertical LinearLayoutManager, and setHasFixedSize lets the RecyclerView
        // skip relayout when adapter contents change.
        rvAllGstr2A.setHasFixedSize(true);

        rvAllPr = (RecyclerView) findViewById(R.id.rvAllPr);
        LinearLayoutManager layoutManagerr = new LinearLayoutManager(ReconciliationItemWiseDetails.this);
        rvAllPr.setLayoutManager(layoutManagerr);
        rvAllPr.setHasFixedSize(true);

        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        // The no-connection panel starts hidden; only the error, parse-failure and offline paths
        // make it visible.
        rr_NoConnection.setVisibility(View.GONE);
        nodate = findViewById(R.id.nodate);
        list = findViewById(R.id.list);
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

        // Retry repeats the fetch with the same arguments taken from the extras and AppController,
        // so it only helps with transient failures such as lost connectivity or timeouts.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReconciliationItemDetails(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), sellergstin, Invno);
            }
        });

        // The initial load runs once per onCreate, after all views are bound, because the
        // callbacks write to those view fields.
        getReconciliationItemDetails(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), sellergstin, Invno);
    }

    //To get the details of GSTR2A Reconciliation Report
    private void getReconciliationItemDetails(final String userGstin, final String userCompanyId, final String sellerGstin, final String invoiceNo) {
        //Analytics
        AppController.getInstance().trackEvent("Get GSTR2 Reconciliation Detail API", getResources().getString(R.string.API), TAG);

        // The dialog is not cancelable, so the screen stays blocked until a callback or the
        // offline branch dismisses it.
        getGstr2ASessionProgressDialog = new SpotsDialog(ReconciliationItemWiseDetails.this, R.style.Custom);
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();

        // buyerGstin and companyId come from the CommonConstants selected-company values, while
        // the remaining eight parameters come from the method arguments and intent fields; each
        // value is URL-encoded by Uri.Builder.
        Uri builtUri = Uri.parse(CommonConstants.GETGSTR2GETITEMDETAILS)
                .buildUpon()
                .appendQueryParameter("buyerGstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("companyId", CommonConstants.selectedCompanyId)
                .appendQueryParameter("sellerGstin", sellerGstin)
                .appendQueryParameter("invoiceNo", invoiceNo)
                .appendQueryParameter("g2aInvoiceType", g2aInvoiceType)
                .appendQueryParameter("prInvoiceType", prInvoiceType)
                .appendQueryParameter("g2aReturnmonth", g2aReturnmonth)
                .appendQueryParameter("prReturnmonth", prReturnmonth)
                .appendQueryParameter("g2aInvoiceHeaderID", g2aInvoiceHeaderID)
                .appendQueryParameter("prInvoiceHeaderID", prInvoiceHeaderID)
                .build();
        String Url = builtUri.toString();
        Helper.log(TAG, Url);

        // The content is hidden before every fetch and shown again only after both headers and
        // both item lists are built, so a failed parse never leaves a half-filled screen visible.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);

        // When connected, the request is queued and returns at once; the UI updates happen later
        // in the Volley listeners, which Volley delivers on the main thread.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest getReconDetailRequest = new StringRequest(Request.Method.GET, Url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // The response must be an object holding all four arrays; if any
                                // key is missing, getJSONArray throws, control jumps to the catch
                                // below, and the retry panel is shown.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArrayGstr2AItem = jsonObject.getJSONArray("gstr2AItems");
                                JSONArray jsonArrayGstr2AHeader = jsonObject.getJSONArray("gstr2AHeader");
                                JSONArray jsonArrayPRItem = jsonObject.getJSONArray("purchaseItems");
                                JSONArray jsonArrayPRHeader = jsonObject.getJSONArray("purchaseHeader");

                                // These locals carry the last header's place of supply and seller
                                // GSTIN into the item rows below; if a header array is empty, its
                                // values stay empty strings. The local prpos shadows the TextView
                                // field of the same name.
                                String g2apos = "", prpos = "", g2asellergstin = "", prsellergstin = "";
                                // An empty header array hides the whole GSTR2A panel instead of
                                // leaving stale or blank labels visible.
                                if (jsonArrayGstr2AHeader.length() != 0) {
                                    gstr2a.setVisibility(View.VISIBLE);
                                    JSONObject gstr2aheader;
                                    // Each iteration writes to the same TextViews, so with several
                                    // header objects only the last one stays on screen; for
                                    // example, with two headers the second invoiceNo is shown.
                                    for (int i = 0; i < jsonArrayGstr2AHeader.length(); i++) {
                                        gstr2aheader = jsonArrayGstr2AHeader.getJSONObject(i);
                                        invoice_No.setText(gstr2aheader.getString("invoiceNo"));
                                        invoice_date.setText(gstr2aheader.getString("invoiceDate"));
                                        // invoiceValue arrives as text and is parsed as a float
                                        // before formatting; a non-numeric value throws
                                        // NumberFormatException, which the outer catch turns into
                                        // the retry panel.
                                        invoice_value.setText(Helper.formatAmount(Float.parseFloat(gstr2aheader.getString("invoiceValue"))));
                                        invoice_type.setText(gstr2aheader.getString("typeofinvoice"));
                                        invoice_subtype.setText(gstr2aheader.getString("invoiceSubType"));
                                        pos.setText(gstr2aheader.getString("pos"));
                                        invoice_gstin.setText(gstr2aheader.getString("sellerGSTIN"));
                                        invoice_reversecharge.setText(gstr2aheader.getString("reverseCharge"));
                                        invoice_rfno.setText(gstr2aheader.getString("refrInvoiceNo"));
                                        invoice_refinvoicedate.setText(gstr2aheader.getString("refrInvoiceDate"));
                                        invoice_reason.setText(gstr2aheader.getString("cdnReason"));
                                        g2apos = gstr2aheader.getString("pos");
                                        g2asellergstin = gstr2aheader.getString("sellerGSTIN");
                                        // The raw typeofinvoice set just above is overwritten with
                                        // a display label: B2B maps to GSTR2Types index 1 and
                                        // hides the reference section, because only non-B2B types
                                        // show reference number, date and reason.
                                        if (gstr2aheader.getString("typeofinvoice").equalsIgnoreCase("B2B")) {
                                            invoice_type.setText(CommonConstants.GSTR2Types[1]);
                                            gstr2a_reference.setVisibility(View.GONE);
                                        } else {
                                            gstr2a_reference.setVisibility(View.VISIBLE);
                                            // Compared case-insensitively: cnr, dnr or rvr select
                                            // GSTR2Types index 3, and every other non-B2B type
                                            // selects index 4; for example CNR gets index 3 and
                                            // CDN gets index 4.
                                            if (gstr2aheader.getString("typeofinvoice").equalsIgnoreCase("cnr") || gstr2aheader.getString("typeofinvoice").equalsIgnoreCase("dnr") ||
                                                    gstr2aheader.getString("typeofinvoice").equalsIgnoreCase("rvr")) {
                                                invoice_type.setText(CommonConstants.GSTR2Types[3]);
                                            } else {
                                                invoice_type.setText(CommonConstants.GSTR2Types[4]);
                                            }
                                        }
                                        // A JSON null arrives here as the text null, so the check
                                        // blanks the subtype label instead of showing that word.
                                        if (gstr2aheader.getString("invoiceSubType").equalsIgnoreCase("null")) {
                                            invoice_subtype.setText("");
                                        }
                                    }
                                } else {
                                    gstr2a.setVisibility(View.GONE);
                                }

                                // Mirrors the GSTR2A header handling for the purchase-register
                                // side, with the same last-object-wins behaviour and the same type
                                // mapping.
                                if (jsonArrayPRHeader.length() != 0) {
                                    purchase.setVisibility(View.VISIBLE);
                                    JSONObject purchaseheader;
                                    for (int i = 0; i < jsonArrayPRHeader.length(); i++) {
                                        purchaseheader = jsonArrayPRHeader.getJSONObject(i);
                                        prinvoice_No.setText(purchaseheader.getString("invoiceNo"));
                                        prinvoice_date.setText(purchaseheader.getString("invoiceDate"));
                                        prinvoice_value.setText(Helper.formatAmount(Float.parseFloat(purchaseheader.getString("invoiceValue"))));
                                        prinvoice_subtype.setText(purchaseheader.getString("invoiceSubType"));
                                        // The class name is needed here because the local String
                                        // prpos shadows the TextView field; the unqualified name
                                        // refers to the string.
                                        ReconciliationItemWiseDetails.this.prpos.setText(purchaseheader.getString("pos"));
                                        prinvoice_gstin.setText(purchaseheader.getString("sellerGSTIN"));
                                        prinvoice_reversecharge.setText(purchaseheader.getString("reverseCharge"));
                                        prinvoice_refno.setText(purchaseheader.getString("refrInvoiceNo"));
                                        prinvoice_refinvoicedate.setText(purchaseheader.getString("refrInvoiceDate"));
                                        prinvoice_reason.setText(purchaseheader.getString("cdnReason"));
                                        // Assigns the local string, not the field, so that each
                                        // purchase item row below gets the place of supply of the
                                        // last purchase header.
                                        prpos = purchaseheader.getString("pos");
                                        prsellergstin = purchaseheader.getString("sellerGSTIN");
                                        if (purchaseheader.getString("typeofinvoice").equalsIgnoreCase("B2B")) {
                                            prinvoice_type.setText(CommonConstants.GSTR2Types[1]);
                                            prreference.setVisibility(View.GONE);
                                        } else {
                                            prreference.setVisibility(View.VISIBLE);
                                            if (purchaseheader.getString("typeofinvoice").equalsIgnoreCase("cnr") || purchaseheader.getString("typeofinvoice").equalsIgnoreCase("dnr") ||
                                                    purchaseheader.getString("typeofinvoice").equalsIgnoreCase("rvr")) {
                                                prinvoice_type.setText(CommonConstants.GSTR2Types[3]);
                                            } else {
                                                prinvoice_type.setText(CommonConstants.GSTR2Types[4]);
                                            }
                                        }
                                        if (purchaseheader.getString("invoiceSubType").equalsIgnoreCase("null")) {
                                            prinvoice_subtype.setText("");
                                        }
                                    }
                                } else {
                                    purchase.setVisibility(View.GONE);
                                }

                                ArrayList<MismatchReports> gstr2aalldetails;
                                ArrayList<MismatchReports> pralldetails;
                                // The shared list is reset to a new empty list on each successful
                                // parse; the rows built here go into the two local lists instead.
                                CommonConstants.mismatchDetailReportList = new ArrayList<>();
                                gstr2aalldetails = new ArrayList<>();
                                pralldetails = new ArrayList<>();

                                JSONObject gstr2aitemobject;
                                // Each item field is read with getString, so a missing key on any
                                // item aborts the whole parse, and neither list is shown.
                                for (int i = 0; i < jsonArrayGstr2AItem.length(); i++) {
                                    gstr2aitemobject = jsonArrayGstr2AItem.getJSONObject(i);

                                    String gstr2asrNo = gstr2aitemobject.getString("srNo");
                                    String gstr2ataxableValue = gstr2aitemobject.getString("taxableValue");
                                    String gstr2agstRate = gstr2aitemobject.getString("gstRate");
                                    String gstr2aigstAmt = gstr2aitemobject.getString("igstAmt");
                                    String gstr2acgstAmt = gstr2aitemobject.getString("cgstAmt");
                                    String gstr2asgstOrUgstAmt = gstr2aitemobject.getString("sgstOrUgstAmt");
                                    String gstr2acessAmt = gstr2aitemobject.getString("cessAmt");

                                    // MismatchReports takes 25 string arguments; GSTR2A rows fill
                                    // slots 1 to 5, 7 and 9 to 12, with seller GSTIN, srNo, place
                                    // of supply, invoice number, rate, taxable value, then IGST,
                                    // CGST, SGST/UGST and cess amounts, and leave the others
                                    // empty.
                                    gstr2aalldetails.add(new MismatchReports(g2asellergstin, gstr2asrNo, g2apos, Invno, gstr2agstRate, "", gstr2ataxableValue,
                                            "", gstr2aigstAmt, gstr2acgstAmt, gstr2asgstOrUgstAmt, gstr2acessAmt, "", "",
                                            "", "", "", "", "", "", "", "", "", "", ""));
                                }

                                JSONObject pritemobject;
                                for (int i = 0; i < jsonArrayPRItem.length(); i++) {
                                    pritemobject = jsonArrayPRItem.getJSONObject(i);

                                    String prsrNo = pritemobject.getString("srNo");
                                    String prtaxableValue = pritemobject.getString("taxableValue");
                                    String prgstRate = pritemobject.getString("gstRate");
                                    String pricgstRate = pritemobject.getString("igstAmt");
                                    String pracgstAmt = pritemobject.getString("cgstAmt");
                                    String prsgstOrUgstAmt = pritemobject.getString("sgstOrUgstAmt");
                                    String pracessAmt = pritemobject.getString("cessAmt");

                                    // Purchase rows share the first four slots with GSTR2A rows
                                    // but put their values in slots 13, 15 and 17 to 20; the
                                    // variable pricgstRate holds the igstAmt value read above.
                                    pralldetails.add(new MismatchReports(prsellergstin, prsrNo, prpos, Invno, "", "", "", "", "",
                                            "", "", "", prgstRate, "", prtaxableValue, "", pricgstRate, pracgstAmt, prsgstOrUgstAmt, pracessAmt, "", "",
                                            "", "", ""));
                                }

                                //GSTR2A details
                                gstr2AAdapter = new MismatchItemDetailsAdapter(ReconciliationItemWiseDetails.this, gstr2aalldetails, "GSTR2A");
                                // Each side gets its own adapter, and the third argument, GSTR2A
                                // here and PR below, is the string passed to tell the adapter
                                // which side it renders.
                                rvAllGstr2A.setAdapter(gstr2AAdapter);

                                //PR details
                                prAdapter = new MismatchItemDetailsAdapter(ReconciliationItemWiseDetails.this, pralldetails, "PR");
                                rvAllPr.setAdapter(prAdapter);

                                // Reached only when every header and item parsed without throwing,
                                // which is the single place the content view becomes visible.
                                full_view.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(ReconciliationItemWiseDetails.this, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR2GETITEMDETAILS + " :" + e);
                                e.printStackTrace();
                                rr_NoConnection.setVisibility(View.VISIBLE);
                            } finally {
                                // The finally block dismisses the dialog on both the success and
                                // parse-failure paths; the isShowing check avoids dismissing a
                                // dialog that is already closed.
                                if (getGstr2ASessionProgressDialog.isShowing())
                                    getGstr2ASessionProgressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        if (getGstr2ASessionProgressDialog.isShowing())
                            getGstr2ASessionProgressDialog.dismiss();

                        // Every Volley error shows the retry panel first; the type checks below
                        // only choose what to log, and for ServerError they also show a popup.
                        rr_NoConnection.setVisibility(View.VISIBLE);

                        if (error instanceof NetworkError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            Helper.log(TAG, getResources().getString(R.string.serverError));
                            // statusCode is read from the server response attached to the error
                            // and handed to the shared popup helper; any exception raised here is
                            // caught below and reported, so the error listener does not throw.
                            Helper.errorCodePopup(ReconciliationItemWiseDetails.this, error.networkResponse.statusCode);
                        } else if (error instanceof AuthFailureError) {
                            Helper.log(TAG, getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            Helper.log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            Helper.log(TAG, getResources().getString(R.string.timeoutError));
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(ReconciliationItemWiseDetails.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                //Request headers
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Every attempt, including retries, takes its headers from
                    // AppController.addHeaders when Volley builds the request.
                    return AppController.addHeaders();
                }
            };
            // Queuing on the shared AppController queue sends the request asynchronously; nothing
            // after this line waits for the response.
            AppController.getInstance().addToRequestQueue(getReconDetailRequest);
        } else {
            // The offline path never creates a request, so it has to dismiss the dialog shown
            // above itself and switch the panel text to the no-internet message.
            full_view.setVisibility(View.GONE);
            nodate.setVisibility(View.GONE);

            if (getGstr2ASessionProgressDialog.isShowing())
                getGstr2ASessionProgressDialog.dismiss();

            rr_NoConnection.setVisibility(View.VISIBLE);
            // The list label in the no-connection panel is reused to explain why no data appeared;
            // the retry button stays available to try again.
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view on every resume, not only on first creation, so returning from
        // another screen counts again.
        AppController.getInstance().trackScreenView(TAG);
    }
}
