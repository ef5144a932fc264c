/*
 * Fetches one invoice's GSTR1A and sales records from the GETGSTR1GETITEMDETAILS endpoint and
 * shows them as two header panels above two item lists. onCreate reads the invoice number and
 * GSTIN from the intent, binds every view and starts the fetch. The response must hold four arrays
 * (gstr1AHeader, gstr1AItems, salesHeader, salesItems). Headers are parsed first because the item
 * rows reuse the place of supply and GSTIN taken from them. The scroll view is revealed only after
 * everything parses; any failure, including having no connection, shows the retry panel, whose
 * button runs the same fetch again.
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
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static in.teldarix.invoiceefilling.Constants.CommonConstants.GETGSTR1GETITEMDETAILS;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.GSTR2Types;
import static in.teldarix.invoiceefilling.Helper.Helper.log;
import static in.teldarix.invoiceefilling.Helper.Helper.sendCrashReportDetails;

/**
 * Expects the string extras "Invno" and "sellergstin"; these feed the title and the request, and
 * "State" is read as well.
 */
public class Reconciliation1AItemWiseDetails extends AppCompatActivity {


    private ImageView navbutton;
    private NestedScrollView full_view;
    /**
     * Upper list holds GSTR1A item rows and lower list holds sales item rows; each gets a new
     * adapter after every successful load.
     */
    private RecyclerView rvAllGstr1A,rvAllSal;
    private MismatchItemDetailsAdapter gstr1AAdapter,salAdapter;

    private Helper Recon1AItemDetailsHelper;
    private final String TAG = Reconciliation1AItemWiseDetails.class.getSimpleName();
    /**
     * Replaced by a new non-cancelable SpotsDialog on every fetch. The success path's finally
     * block, the error listener and the offline branch each dismiss it, so every path that shows
     * it also closes it.
     */
    private AlertDialog getGstr1ASessionProgressDialog;
    /**
     * Retry panel: hidden at start and before each fetch, shown after a parse failure, a Volley
     * error or when offline.
     */
    private RelativeLayout rr_NoConnection;
    private TextView nodate, list, actionbarTitle;
    private Button btnRetry;
    private ImageView calender;

    /**
     * Filled from intent extras. They stay null when the intent carries no extras.
     */
    private String Invno, sellergstin,State;

    /**
     * gstr1a and sales are hidden when their header array is empty; the two reference sub-panels
     * are hidden for B2B invoices and shown for every other type.
     */
    private LinearLayout gstr1a,sales,gstr1a_reference,salreference;
    private TextView invoice_No,invoice_date,invoice_value,salinvoice_No,salinvoice_date,salinvoice_value,invoice_type,
            invoice_subtype,pos,salinvoice_type,salinvoice_subtype, salpos,invoice_gstin,invoice_reversecharge,
            salinvoice_gstin,salinvoice_reversecharge,invoice_rfno,invoice_refinvoicedate,invoice_reason,salinvoice_refno
            ,salinvoice_refinvoicedate,salinvoice_reason;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(Reconciliation1AItemWiseDetails.this);
        setContentView(R.layout.activity_reconciliation1_aitem_wise_details);

        Window window = this.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect on Lollipop and later. On older versions the
        // bar keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.returns_green));
        }


        Recon1AItemDetailsHelper = new Helper(Reconciliation1AItemWiseDetails.this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Invno = extras.getString("Invno");
            sellergstin = extras.getString("sellergstin");
            State = extras.getString("State");

        }
        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        // With no extras Invno is null, so the title shows empty text.
        actionbarTitle.setText(Invno);

        navbutton = (ImageView) findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        full_view = (NestedScrollView) findViewById(R.id.full_view);

        rvAllGstr1A = (RecyclerView) findViewById(R.id.rvAllGstr1A);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvAllGstr1A.setLayoutManager(mLayoutManager);
        rvAllGstr1A.setHasFixedSize(true);


        rvAllSal = (RecyclerView) findViewById(R.id.rvAllSal);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        rvAllSal.setLayoutManager(mLayoutManager1);
        rvAllSal.setHasFixedSize(true);

        rr_NoConnection = (RelativeLayout) findViewById(R.id.rr_NoConnection);
        // Hidden here so the panel does not flash before the first fetch decides whether it is
        // needed.
        rr_NoConnection.setVisibility(View.GONE);
        nodate = (TextView) findViewById(R.id.nodate);
        list = (TextView) findViewById(R.id.list);
        btnRetry = (Button) findViewById(R.id.btnRetry);

        gstr1a = (LinearLayout) findViewById(R.id.gstr1a);
        sales = (LinearLayout) findViewById(R.id.sales);

        gstr1a_reference = (LinearLayout) findViewById(R.id.gstr1a_reference);
        salreference = (LinearLayout) findViewById(R.id.salreference);

        invoice_No = (TextView) findViewById(R.id.invoice_No);
        invoice_date = (TextView) findViewById(R.id.invoice_date);
        invoice_value = (TextView) findViewById(R.id.invoice_value);
        salinvoice_No = (TextView) findViewById(R.id.salinvoice_No);
        salinvoice_date = (TextView) findViewById(R.id.salinvoice_date);
        salinvoice_value = (TextView) findViewById(R.id.salinvoice_value);
        invoice_type = (TextView) findViewById(R.id.invoice_type);
        invoice_subtype = (TextView) findViewById(R.id.invoice_subtype);
        pos = (TextView) findViewById(R.id.pos);
        salinvoice_type = (TextView) findViewById(R.id.salinvoice_type);
        salinvoice_subtype = (TextView) findViewById(R.id.salinvoice_subtype);
        salpos = (TextView) findViewById(R.id.salpos);
        invoice_gstin = (TextView) findViewById(R.id.invoice_gstin);
        invoice_reversecharge = (TextView) findViewById(R.id.invoice_reversecharge);
        salinvoice_gstin = (TextView) findViewById(R.id.salinvoice_gstin);
        salinvoice_reversecharge = (TextView) findViewById(R.id.salinvoice_reversecharge);
        invoice_rfno = (TextView) findViewById(R.id.invoice_rfno);
        invoice_refinvoicedate = (TextView) findViewById(R.id.invoice_refinvoicedate);
        invoice_reason = (TextView) findViewById(R.id.invoice_reason);
        salinvoice_refno = (TextView) findViewById(R.id.salinvoice_refno);
        salinvoice_refinvoicedate = (TextView) findViewById(R.id.salinvoice_refinvoicedate);
        salinvoice_reason = (TextView) findViewById(R.id.salinvoice_reason);

        // Retry reads the user GSTIN and company id from AppController again, so it always sends
        // the current values along with the same invoice number.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetReconciliation1AItemDetais(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), sellergstin, Invno);
            }


        });

        // Argument order matters: the user's GSTIN goes first and is sent as sellerGstin, and the
        // extra named sellergstin goes third and is sent as buyerGstin.
        GetReconciliation1AItemDetais(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), sellergstin, Invno);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so one visit can log
        // several screen views.
        AppController.getInstance().trackScreenView(TAG);
    }




    /**
     * Shows the progress dialog, builds the query URL and, if a connection exists, queues a GET
     * whose listeners fill or hide the panels. With no connection it sends nothing and shows the
     * retry panel with the no-internet text.
     */
    private void GetReconciliation1AItemDetais(final String sellergstin, final String Key, final String buyergstin,final String InvoiceNumber) {
        AppController.getInstance().trackEvent("Get GSTR1A Reconciliation Detail API", getResources().getString(R.string.API), TAG);
        getGstr1ASessionProgressDialog = new SpotsDialog(Reconciliation1AItemWiseDetails.this, R.style.Custom);
        getGstr1ASessionProgressDialog.setCancelable(false);
        getGstr1ASessionProgressDialog.show();
        // Three of the four values pass through Helper.encodeURL; the invoice number is appended
        // as it is.
        String BuyerGST = Helper.encodeURL(buyergstin);
        String CompanyKey = Helper.encodeURL(Key);
        String SellerGstin = Helper.encodeURL(sellergstin);
        // Produces a URL of the form base?sellerGstin=A&companyId=7&buyerGstin=B&invoiceNo=INV1,
        // with parameters in this order.
        String url = Uri.parse(GETGSTR1GETITEMDETAILS)
                .buildUpon()
                .appendQueryParameter("sellerGstin", SellerGstin)
                .appendQueryParameter("companyId", CompanyKey)
                .appendQueryParameter("buyerGstin", BuyerGST)
                .appendQueryParameter("invoiceNo", InvoiceNumber).build().toString();
        log(TAG, url);
        // Both panels are hidden before the request so neither data nor the error view from an
        // earlier attempt stays on screen while loading.
        full_view.setVisibility(View.GONE);
        rr_NoConnection.setVisibility(View.GONE);
        // Reads the connection detector held in a static field of HomeScreen rather than one owned
        // by this screen.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    log(TAG, response);
                    try {
                        // getJSONArray throws if any of the four keys is missing or is not an
                        // array, so such a response goes to the catch block and nothing is
                        // displayed.
                        JSONObject obj_details = new JSONObject(response);
                        JSONArray JSONgstr1AItems = obj_details.getJSONArray("gstr1AItems");
                        JSONArray JSONgstr1AHeader = obj_details.getJSONArray("gstr1AHeader");
                        JSONArray JSONsalesItems = obj_details.getJSONArray("salesItems");
                        JSONArray JSONsalesHeader = obj_details.getJSONArray("salesHeader");

                        // Carry header data into the item rows built below. They stay empty
                        // strings when the matching header array is empty.
                        String gstr1apos="",salposition="",gstr1asellergst="",salbuygst="";
                        if(JSONgstr1AHeader.length()!=0){
                        gstr1a.setVisibility(View.VISIBLE);
                            // Every entry overwrites the same text views, so with several header
                            // entries the panel and the carried values end up from the last one.
                            for (int i = 0; i < JSONgstr1AHeader.length(); i++) {
                                JSONObject obj = JSONgstr1AHeader.getJSONObject(i);
                                invoice_No.setText(obj.getString("invoiceNo"));
                                invoice_date.setText(obj.getString("invoiceDate"));
                                // The rupee sign is prefixed to the raw text, e.g. "1500.00"
                                // becomes "₹1500.00".
                                invoice_value.setText("₹"+obj.getString("invoiceValue"));
                                invoice_type.setText(obj.getString("typeofinvoice"));
                                invoice_subtype.setText(obj.getString("invoiceSubType"));
                                pos.setText(obj.getString("pos"));
                                // The panel shows buyerGSTIN, while sellerGSTIN is the value
                                // passed on to the GSTR1A item rows.
                                invoice_gstin.setText(obj.getString("buyerGSTIN"));
                                invoice_reversecharge.setText(obj.getString("reverseCharge"));
                                invoice_rfno.setText(obj.getString("refrInvoiceNo"));
                                invoice_refinvoicedate.setText(obj.getString("refrInvoiceDate"));
                                invoice_reason.setText(obj.getString("cdnReason"));

                                gstr1apos=obj.getString("pos");
                                gstr1asellergst=obj.getString("sellerGSTIN");

                                // Overwrites the raw type text set a few lines above. B2B maps to
                                // GSTR2Types[1] and hides the reference fields; every other type
                                // shows them.
                                if(obj.getString("typeofinvoice").equalsIgnoreCase("B2B")) {
                                    invoice_type.setText(GSTR2Types[1]);
                                    gstr1a_reference.setVisibility(View.GONE);
                                }else {
                                    gstr1a_reference.setVisibility(View.VISIBLE);
                                    // Case-insensitive: "CNR", "dnr" or "Rvr" map to
                                    // GSTR2Types[3], and any other non-B2B value, e.g. "CDN", maps
                                    // to GSTR2Types[4].
                                    if(obj.getString("typeofinvoice").equalsIgnoreCase("cnr")||obj.getString("typeofinvoice").equalsIgnoreCase("dnr")||obj.getString("typeofinvoice").equalsIgnoreCase("rvr")) {
                                        invoice_type.setText(GSTR2Types[3]);
                                    }
                                    else {
                                        invoice_type.setText(GSTR2Types[4]);
                                    }
                                }
                                // A subtype whose text is "null", in any case, is shown as blank
                                // instead of that word.
                                if(obj.getString("invoiceSubType").equalsIgnoreCase("null")) {
                                    invoice_subtype.setText("");
                                }

                            }

                        }else {
                            gstr1a.setVisibility(View.GONE);
                        }

                        // Mirrors the GSTR1A header handling, except that the sales rows carry
                        // buyerGSTIN, not sellerGSTIN.
                        if(JSONsalesHeader.length()!=0){
                            sales.setVisibility(View.VISIBLE);
                            for (int i = 0; i < JSONsalesHeader.length(); i++) {
                                JSONObject obj = JSONsalesHeader.getJSONObject(i);
                                salinvoice_No.setText(obj.getString("invoiceNo"));
                                salinvoice_date.setText(obj.getString("invoiceDate"));
                                salinvoice_value.setText("₹"+obj.getString("invoiceValue"));
                                salinvoice_subtype.setText(obj.getString("invoiceSubType"));
                                salpos.setText(obj.getString("pos"));
                                salinvoice_gstin.setText(obj.getString("buyerGSTIN"));
                                salinvoice_reversecharge.setText(obj.getString("reverseCharge"));
                                salinvoice_refno.setText(obj.getString("refrInvoiceNo"));
                                salinvoice_refinvoicedate.setText(obj.getString("refrInvoiceDate"));
                                salinvoice_reason.setText(obj.getString("cdnReason"));

                                salposition=obj.getString("pos");
                                salbuygst=obj.getString("buyerGSTIN");
                                if(obj.getString("typeofinvoice").equalsIgnoreCase("B2B")) {
                                    salinvoice_type.setText(GSTR2Types[1]);
                                    salreference.setVisibility(View.GONE);
                                }else {
                                    salreference.setVisibility(View.VISIBLE);
                                    if(obj.getString("typeofinvoice").equalsIgnoreCase("cnr")||obj.getString("typeofinvoice").equalsIgnoreCase("dnr")||obj.getString("typeofinvoice").equalsIgnoreCase("rvr")) {
                                        salinvoice_type.setText(GSTR2Types[3]);
                                    }
                                    else {
                                        salinvoice_type.setText(GSTR2Types[4]);
                                    }
                                }
                                if(obj.getString("invoiceSubType").equalsIgnoreCase("null")) {
                                    salinvoice_subtype.setText("");
                                }

                            }

                        }else {
                            sales.setVisibility(View.GONE);
                        }

                        // Both lists are built fresh on each response, so a retry replaces the
                        // rows rather than appending to them.
                        ArrayList<MismatchReports> gstairpt = new ArrayList<>();

                        ArrayList<MismatchReports> salesreport = new ArrayList<>();


                                // Each row combines its own amounts with the GSTIN and place of
                                // supply from the last header entry, plus the Invno field rather
                                // than the InvoiceNumber parameter; every shown call passes the
                                // same value for both.
                                for (int i = 0; i < JSONgstr1AItems.length(); i++) {
                                    JSONObject obj = JSONgstr1AItems.getJSONObject(i);
                                    String srnogstar,tvgstar,grategstar,igstgstar,gstr2acgst,gstr2asgst,gstr2acess;

                                    srnogstar=obj.getString("srNo");
                                    tvgstar=obj.getString("taxableValue");
                                    grategstar=obj.getString("gstRate");
                                    igstgstar=obj.getString("igstAmt");
                                    gstr2acgst=obj.getString("cgstAmt");
                                    gstr2asgst=obj.getString("sgstOrUgstAmt");
                                    gstr2acess=obj.getString("cessAmt");

                                    // Of the 25 constructor arguments, GSTR1A values fill
                                    // positions 5, 7 and 9 to 12 (rate, taxable value, IGST, CGST,
                                    // SGST/UGST, cess); the other slots after the invoice number
                                    // are empty strings.
                                    gstairpt.add(new MismatchReports(gstr1asellergst,srnogstar,gstr1apos,Invno,grategstar,"",tvgstar,"",igstgstar,gstr2acgst,gstr2asgst,gstr2acess,"","","","","","","","","","","","",""));
                                }

                        for (int i = 0; i < JSONsalesItems.length(); i++) {
                            JSONObject obj = JSONsalesItems.getJSONObject(i);
                            String srnocpg,tvcpg,grateggstsal,igstgstsal,gstsalcgst,gstsalsgst,gstsalcess;

                            srnocpg=obj.getString("srNo");
                            tvcpg=obj.getString("taxableValue");
                            grateggstsal=obj.getString("gstRate");
                            igstgstsal=obj.getString("igstAmt");
                            gstsalcgst=obj.getString("cgstAmt");
                            gstsalsgst=obj.getString("sgstOrUgstAmt");
                            gstsalcess=obj.getString("cessAmt");

                            // Sales values sit in positions 13, 15 and 17 to 20, in the same rate,
                            // taxable value, IGST, CGST, SGST/UGST, cess order, with positions 5
                            // to 12 left empty.
                            salesreport.add(new MismatchReports(salbuygst,srnocpg,salposition,Invno,"","","","","","","","",grateggstsal,"",tvcpg,"",igstgstsal,gstsalcgst,gstsalsgst,gstsalcess,"","","","","" ));
                        }

                        // The same adapter class serves both lists; only the tag string, "GSTR1A"
                        // here and "SAL" below, differs between them.
                        gstr1AAdapter = new MismatchItemDetailsAdapter(Reconciliation1AItemWiseDetails.this, gstairpt,"GSTR1A");
                        rvAllGstr1A.setAdapter(gstr1AAdapter);

                        salAdapter = new MismatchItemDetailsAdapter(Reconciliation1AItemWiseDetails.this, salesreport,"SAL");
                        rvAllSal.setAdapter(salAdapter);


                        // Shown only when the whole response parsed. On failure the screen stays
                        // hidden and the retry panel is shown.
                        full_view.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        // Reached by any JSON error, such as a missing key in a header or item
                        // object, and also by any exception thrown while filling the views.
                        sendCrashReportDetails(Reconciliation1AItemWiseDetails.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        log(TAG, "Error " + GETGSTR1GETITEMDETAILS + " :" + e);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    } finally {
                        // Runs on both success and failure so the non-cancelable dialog never
                        // stays up after a response.
                        if (getGstr1ASessionProgressDialog.isShowing()) {
                            getGstr1ASessionProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Called by Volley for network, server, auth, parse and timeout failures. The
                    // dialog is dismissed and the retry panel shown before the error is
                    // classified.
                    try {
                        if (getGstr1ASessionProgressDialog.isShowing()) {
                            getGstr1ASessionProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Each listed Volley error type logs one message resource; a type outside
                        // this list logs only the raw error on the next line.
                        if (error instanceof NetworkError) {
                            log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            log(TAG, getResources().getString(R.string.serverError));
                        } else if (error instanceof AuthFailureError) {
                            log(TAG, getResources().getString(R.string.authFailureError));
                        } else if (error instanceof ParseError) {
                            log(TAG, getResources().getString(R.string.networkError));
                        } else if (error instanceof TimeoutError) {
                            log(TAG, getResources().getString(R.string.timeoutError));
                        }
                        log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        sendCrashReportDetails(Reconciliation1AItemWiseDetails.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        log(TAG, e.getMessage());
                    }
                }
            }) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    log(TAG, "Header Added");
                    // Headers from AppController.addHeaders are attached to this request each time
                    // Volley asks for them.
                    return AppController.addHeaders();
                }

            };

            // The request runs asynchronously; both listeners are invoked later by Volley.
            AppController.getInstance().addToRequestQueue(req);

        } else {
            // No request is made offline. The content and the no-data text are hidden, and the
            // dialog shown at the top of this method is closed here.
            full_view.setVisibility(View.GONE);
            nodate.setVisibility(View.GONE);
            if (getGstr1ASessionProgressDialog.isShowing()) {
                getGstr1ASessionProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            // The retry panel's text is replaced with the no-internet message; a later successful
            // load only hides the panel and does not reset this text.
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
