/*
 * Shows one month's GSTR 1A invoices as a paged list under a panel of summary totals, with a
 * filter drawer and a menu action that syncs data from the GSTIN server. getGSTR1AInvList is the
 * single loader: it fetches one page of 50, fills the totals, appends rows to the shared static
 * list returnGSTR1Alist and advances the static page counter gstr1ApageNo on GSTR1AActivity. The
 * scroll listener, the Retry button, the Done button and the sync status dialog all call it. The
 * sync path runs getSessionCheck, then, unless the session is already live, the username dialog,
 * getOTP, the OTP dialog and getOtpValidation. It ends in getDataFromGSTIN and getGSTINDataStatus,
 * whose dialog reloads the list. Any fresh reload must first set gstr1ApageNo to 1, set first to
 * true and assign a new list, in that order, before calling the loader.
 */
package in.teldarix.invoiceefilling.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.android.volley.toolbox.StringRequest;
import com.pnikosis.materialishprogress.ProgressWheel;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.R;
import in.teldarix.invoiceefilling.Activity.GSTR1AActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Gstr1AAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.URL_Read;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static in.teldarix.invoiceefilling.Activity.GSTR1AActivity.gstr1ApageNo;
import static in.teldarix.invoiceefilling.Activity.HomeScreen.homeConnDetector;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.GETGSTR1AFROMGSTIN;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.GETGSTR1AINVOICESUMMARY;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.GETGSTR2AFROMGSTIN;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.GETGSTR2AGETOTP;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.GETGSTR2ASESSION;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.GETGSTR2AVALIDATEOTP;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.month;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.months_all;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.returnGSTR1Alist;
import static in.teldarix.invoiceefilling.Constants.CommonConstants.year;
import static in.teldarix.invoiceefilling.Helper.AppController.addHeaders;
import static in.teldarix.invoiceefilling.Helper.Helper.encodeURL;
import static in.teldarix.invoiceefilling.Helper.Helper.errorCodePopup;
import static in.teldarix.invoiceefilling.Helper.Helper.log;

/**
 * Month, year, page number and the invoice list are static fields of other classes, so every
 * instance of this fragment and its host activity read and write the same paging state.
 */
public class Gstr1A extends Fragment {

    /**
     * Serves both as the log tag and as the screen or label name in every analytics event sent
     * from here.
     */
    private final String TAG = Gstr1A.class.getSimpleName();
    private Activity activity;
    private RecyclerView rvGSTR1A;
    private Gstr1AAdapter gstrAdapter;
    private Helper gstr1AHelper;
    /**
     * Two-digit month string sent as financialMonth by every request; onCreateView builds it from
     * the shared month, so 3 becomes "03".
     */
    private String returnMonth = "";

    /**
     * Gate for scroll-triggered paging: the scroll listener clears it when the end of the list is
     * reached, and every completion path of getGSTR1AInvList sets it back to true so a later
     * scroll can load again.
     */
    private boolean loading = true;
    /**
     * totalData holds the server's totalTransaction count from the latest response; it starts at
     * 0, so no scroll load can fire before the first page has answered.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount, totalData = 0;
    /**
     * When true, the next successful page response builds a new adapter over the current list
     * object; when false it only notifies the existing adapter.
     */
    private boolean first = true;
    private RelativeLayout rr_NoConnection;
    private TextView list;
    private Button btnRetry;
    private ProgressWheel progress_wheel;

    private LinearLayout full_view;
    /**
     * Summary views; each successful page response overwrites them, so they always show the latest
     * response's totals.
     */
    private TextView total_invoice, total_amount, total_tax, igst_value, cgst_value, sgst_value, cess_value;

    private DrawerLayout drawerLayout;
    private TextView reset, done;
    /**
     * Filter values passed as query parameters; "nf" means no filter on that dimension, and
     * getData is the only place that changes them.
     */
    private String typeofinvoice = "nf", fillingStatus = "nf", rcm = "nf", state = "nf";
    /**
     * Toggle state of the six drawer buttons; only getData reads them, and they take effect only
     * when Done is pressed.
     */
    private boolean b2b = false, cdr = false, reverYes = false, reverNo = false;
    private boolean interChecked = false, intraChecked = false;
    private Button invb2b, invcdr, rever_yes, rever_no, interstate, intrastate;
    /**
     * Rebuilt from the toggles on each getData call; they only count the selections, so the single
     * selected value decides the filter.
     */
    private ArrayList<String> invTypeFilter = new ArrayList<>();
    private ArrayList<String> stateFilter = new ArrayList<>();
    private ArrayList<String> revChargeFilter = new ArrayList<>();


    /**
     * Login dialogs for the sync flow: getOTP dismisses the username dialog on success, and
     * getOtpValidation or the countdown dismisses the OTP dialog.
     */
    private Dialog layoutUsername, layoutOTP;
    /**
     * Only one countdown is kept; getOTPDialog cancels the previous one before starting another,
     * and onDestroy cancels the last one.
     */
    private CountDownTimer otpTimer;
    private TextView username_error, otp_error;
    /**
     * Blocking progress dialogs, one per network step of the sync flow; each is created fresh per
     * call and dismissed on the response, error or offline path.
     */
    private AlertDialog
            getGstr1ASessionProgressDialog, getGstr1AGetOTPProgressDialog,
            getGstr1AOTPValidProgressDialog, getGstr1ADataGSTINProgressDialog;

    /**
     * Keeps the host activity for toasts, dialogs and the adapter; it stays null if the context is
     * not an Activity, and every later use of it assumes it was set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items the host already added, so only this fragment's filter
        // and sync actions appear.
        menu.clear();
        inflater.inflate(R.menu.gstin1a, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_gstr1, container, false);
        // A reattached tab (the pager rebuilt for a new month) gets new views: its list needs a
        // new adapter on the new period's rows.
        first = true;
        // Without this call the fragment would receive neither onCreateOptionsMenu nor
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        gstr1AHelper = new Helper(getActivity());

        rr_NoConnection = (RelativeLayout) rootView.findViewById(R.id.rr_NoConnection);
        list = (TextView) rootView.findViewById(R.id.list);
        btnRetry = (Button) rootView.findViewById(R.id.btnRetry);
        // The no-data or error panel stays hidden until a request fails or comes back empty.
        rr_NoConnection.setVisibility(View.GONE);

        full_view = (LinearLayout) rootView.findViewById(R.id.full_view);
        total_invoice = (TextView) rootView.findViewById(R.id.total_invoice);
        total_amount = (TextView) rootView.findViewById(R.id.total_amount);
        total_tax = (TextView) rootView.findViewById(R.id.total_tax);
        igst_value = (TextView) rootView.findViewById(R.id.igst_value);
        cgst_value = (TextView) rootView.findViewById(R.id.cgst_value);
        sgst_value = (TextView) rootView.findViewById(R.id.sgst_value);
        cess_value = (TextView) rootView.findViewById(R.id.cess_value);

        progress_wheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel);
        progress_wheel.setVisibility(View.GONE);

        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        // The toggle gets a null toolbar and only logs open and close; the drawer is actually
        // opened and closed by the filter menu item.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, null, R.string.open, R.string.close) {

            @Override
            public void onDrawerClosed(View view) {
                log(TAG, "OnDrawerClosed");
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                log(TAG, "OnDrawerOpened");
                super.onDrawerOpened(drawerView);
            }
        };

        // Registers the toggle so the drawer's open and close events reach the logging overrides
        // above.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        reset = (TextView) rootView.findViewById(R.id.reset);
        done = (TextView) rootView.findViewById(R.id.done);
        invb2b = (Button) rootView.findViewById(R.id.invb2b);
        invcdr = (Button) rootView.findViewById(R.id.invcdr);
        rever_yes = (Button) rootView.findViewById(R.id.rever_yes);
        rever_no = (Button) rootView.findViewById(R.id.rever_no);
        interstate = (Button) rootView.findViewById(R.id.interstate);
        intrastate = (Button) rootView.findViewById(R.id.intrastate);


        // Each of the six filter buttons is an independent on and off switch: a click flips its
        // flag and swaps background and text colour, and nothing is fetched until Done is pressed.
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

        // Reset puts the visuals and flags back to unselected but leaves typeofinvoice, rcm and
        // state as they were, so the list on screen keeps its filters until Done runs getData.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invb2b.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                invb2b.setTextColor(getResources().getColor(R.color.black));
                invcdr.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
                invcdr.setTextColor(getResources().getColor(R.color.black));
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

        // Done converts the toggles into filter values and reloads from page one.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        // Retry is only visible while the list is empty, and it requests the current page with the
        // filters already applied; the buyer GSTIN is always "nf".
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTR1AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf", rcm, state);
            }
        });

        rvGSTR1A = (RecyclerView) rootView.findViewById(R.id.rvGSTR1A);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvGSTR1A.setLayoutManager(layoutManager);
        rvGSTR1A.setHasFixedSize(true);
        // Infinite scroll, for example: after page one there are 50 rows, and with 8 visible
        // starting at position 42, 8 + 42 >= 50 fires; if totalData is 120, page two is requested.
        // Once 120 rows are loaded, 120 < 120 fails and no request goes out.
        rvGSTR1A.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, so the first layout pass and upward scrolling never
                // trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // loading is cleared before the count check, so when every row is already
                    // loaded it stays false until some other request completes.
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            log(TAG, "Last Item Wow !");

                            if (totalItemCount < totalData) {
                                getGSTR1AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf", rcm, state);
                            }
                        }
                    }
                }
            }
        });

        // month is the 1-based shared month; padding makes 7 into "07" while 11 stays "11".
        returnMonth = String.valueOf(month);

        if (returnMonth.length() == 1) {
            returnMonth = "0" + returnMonth;
        }

        // The first load uses whatever gstr1ApageNo and list are currently shared; it does not
        // reset them itself.
        getGSTR1AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf", rcm, state);

        return rootView;
    }

    /**
     * Builds a GET URL with the seller GSTIN, period, company, filters, page number and a fixed
     * page size of 50, then queues it through Volley. The response fills the totals, appends that
     * page's rows to returnGSTR1Alist and moves gstr1ApageNo on by one. The results go to the
     * summary panel and the adapter.
     */
    private void getGSTR1AInvList(String sellerGSTIN, String returnMonth, String financialYear, String userCompanyId,
                                  String typeofinv, String buyerGSTIN, String rcm, String state) {
        // Sends an analytics event on every call, so each page load and retry is counted as well
        // as the first load.
        AppController.getInstance().trackEvent("Get GSTR1A Summary API", getResources().getString(R.string.API), TAG);

        buyerGSTIN = encodeURL(buyerGSTIN);
        returnMonth = encodeURL(returnMonth);
        financialYear = encodeURL(financialYear);
        userCompanyId = encodeURL(userCompanyId);
        sellerGSTIN = encodeURL(sellerGSTIN);
        rcm = encodeURL(rcm);
        state = encodeURL(state);

        // pageNo is read from the shared counter at the moment of the call, so anything that
        // changes it before this line changes which page is fetched.
        Uri builtUri = Uri.parse(GETGSTR1AINVOICESUMMARY).buildUpon()
                .appendQueryParameter("sellerGstin", sellerGSTIN)
                .appendQueryParameter("financialMonth", returnMonth)
                .appendQueryParameter("financialYear", financialYear)
                .appendQueryParameter("companyID", userCompanyId)
                .appendQueryParameter("typeofinvoice", typeofinv)
                .appendQueryParameter("buyerGstin", buyerGSTIN)
                .appendQueryParameter("rcm", rcm)
                .appendQueryParameter("state", state)
                .appendQueryParameter("pageNo", String.valueOf(gstr1ApageNo))
                .appendQueryParameter("value", String.valueOf(50))
                .build();


        String url = builtUri.toString();
        log(TAG, url);

        // Shows the spinner and hides the error panel up front; each completion path below hides
        // the spinner again.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);

        // Captures the list object in use when the request is sent; getData, the status dialog and
        // onDestroy assign a new list, so the identity check in onResponse can recognise a
        // response meant for a list that has been replaced.
        final Object requestList = returnGSTR1Alist;
        if (homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    log(TAG, response);
                    // A response for a list that has since been replaced is dropped.
                    if (requestList != returnGSTR1Alist) {
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(response);
                        // Every summary element writes to the same views, so if the array had
                        // several the last one would win; totalTransaction also sets totalData,
                        // which is the limit for scroll paging.
                        JSONArray invoicessummary = object.getJSONArray("gstr1AInvoicesSummary");
                        for (int a = 0; a < invoicessummary.length(); a++) {
                            JSONObject obj = invoicessummary.getJSONObject(a);
                            total_invoice.setText(obj.getString("totalTransaction"));
                            totalData = Integer.parseInt(obj.getString("totalTransaction"));
                            // A missing key or a non-numeric amount throws here and sends the
                            // whole response to the catch block before any rows are added.
                            float a11 = Float.parseFloat(obj.getString("totalAmount"));
                            float a12 = Float.parseFloat(obj.getString("taxAmount"));
                            float a13 = Float.parseFloat(obj.getString("totalIgst"));
                            float a22 = Float.parseFloat(obj.getString("totalCgst"));
                            float a23 = Float.parseFloat(obj.getString("totalSgstorUgst"));
                            float a31 = Float.parseFloat(obj.getString("totalCess"));

                            total_amount.setText("₹" + Helper.formatAmount(a11));

                            total_tax.setText("₹" + Helper.formatAmount(a12));
                            igst_value.setText("₹" + Helper.formatAmount(a13));
                            cgst_value.setText("₹" + Helper.formatAmount(a22));
                            sgst_value.setText("₹" + Helper.formatAmount(a23));
                            cess_value.setText("₹" + Helper.formatAmount(a31));

                        }

                        // Fields are read with getString, so a missing key throws mid-loop; rows
                        // already appended from this page stay in the list, but the page counter
                        // does not advance.
                        JSONArray invoices = object.getJSONArray("gstr1AInvoices");

                        for (int a = 0; a < invoices.length(); a++) {
                            JSONObject invoiceObj = invoices.getJSONObject(a);
                            String id = invoiceObj.getString("id");
                            String invoiceNo = invoiceObj.getString("invoiceNo");
                            String invoiceDate = invoiceObj.getString("invoiceDate");
                            String invoiceType = invoiceObj.getString("typeofinvoice");
                            String invoiceSubType = invoiceObj.getString("invoiceSubType");
                            String sellerGSTIN = invoiceObj.getString("sellerGSTIN");
                            String buyerGSTIN = invoiceObj.getString("buyerGSTIN");
                            String counterPartyFlag = invoiceObj.getString("counterPartyFlag");
                            String pos = invoiceObj.getString("pos");
                            String gstnStatus = invoiceObj.getString("gstnStatus");
                            String amount = invoiceObj.getString("invoiceValue");
                            String taxableValue = invoiceObj.getString("totalTaxableAmount");
                            String igst = invoiceObj.getString("igstAmount");
                            String cgst = invoiceObj.getString("cgstAmount");
                            String sgst = invoiceObj.getString("sgstAmount");
                            String cess = invoiceObj.getString("cessAmount");
                            String reverseCharge = invoiceObj.getString("reverseCharge");

                            Invoices data = new Invoices(id, invoiceNo, invoiceDate, invoiceType, invoiceSubType, amount, "", sellerGSTIN, gstnStatus, reverseCharge,
                                    counterPartyFlag, taxableValue, igst, cgst, sgst, "", cess, pos, "", buyerGSTIN);
                            // Appends to the shared list that the adapter wraps, so the rows
                            // appear only after the adapter is created or notified below.
                            returnGSTR1Alist.add(data);
                        }

                        // The page advances only when rows came back; an empty page leaves the
                        // counter alone, so the next request asks for the same page again.
                        if (invoices.length() > 0) {
                            gstr1ApageNo++;
                        }

                        // An empty list after a successful parse is a genuine no-data result, so
                        // Retry is hidden; otherwise the totals panel is revealed.
                        if (returnGSTR1Alist.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No GSTR 1A Data available.");
                        } else {
                            full_view.setVisibility(View.VISIBLE);
                        }

                        // A new adapter is needed whenever the list object has been replaced,
                        // because the old adapter still wraps the previous list; after that, later
                        // pages only need a notify.
                        if (first) {
                            gstrAdapter = new Gstr1AAdapter(activity, returnGSTR1Alist);
                            rvGSTR1A.setAdapter(gstrAdapter);
                            first = false;
                        } else {
                            gstrAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        log(TAG, "Error " + GETGSTR1AINVOICESUMMARY + " :" + e);
                        e.printStackTrace();
                        if (returnGSTR1Alist.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                        } else {
                            Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                        }
                    } finally {
                        progress_wheel.setVisibility(View.GONE);
                        loading = true;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {

                        progress_wheel.setVisibility(View.GONE);
                        loading = true;
                        if (returnGSTR1Alist.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            if (error instanceof NetworkError) {
                                list.setText(getResources().getString(R.string.networkError));
                            } else if (error instanceof ServerError) {
                                list.setText(getResources().getString(R.string.serverError));
                                errorCodePopup(activity, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {
                                list.setText(getResources().getString(R.string.authFailureError));
                            } else if (error instanceof ParseError) {
                                list.setText(getResources().getString(R.string.networkError));
                            } else if (error instanceof TimeoutError) {
                                list.setText(getResources().getString(R.string.timeoutError));
                            }
                        } else {
                            if (error instanceof NetworkError) {
                                Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof ServerError) {
                                Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                                errorCodePopup(activity, error.networkResponse.statusCode);
                            } else if (error instanceof AuthFailureError) {
                                Toast.makeText(activity, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof ParseError) {
                                Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                            } else if (error instanceof TimeoutError) {
                                Toast.makeText(activity, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                            }
                        }
                        log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        log(TAG, e.getMessage());
                    }
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    log(TAG, "Header Added");
                    return addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);

        } else {
            progress_wheel.setVisibility(View.GONE);
            loading = true;
            if (returnGSTR1Alist.isEmpty()) {
                rr_NoConnection.setVisibility(View.VISIBLE);
                list.setText(getResources().getString(R.string.noInternet));
            } else {
                Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Last network step of the sync flow: asks the server to fetch the month's data from GSTIN. A
     * parsed response goes to getGSTINDataStatus, which shows the outcome and reloads the list. On
     * a parse failure only the progress dialog is dismissed.
     */
    private void getDataFromGSTIN(String sellerGSTIN, String returnMonth, String financialYear, String userCompanyId) {
        AppController.getInstance().trackEvent("GET GSTR1A from GSTIN API", getResources().getString(R.string.API), TAG);

        sellerGSTIN = encodeURL(sellerGSTIN);
        returnMonth = encodeURL(returnMonth);
        financialYear = encodeURL(financialYear);
        userCompanyId = encodeURL(userCompanyId);

        Uri builtUri = Uri.parse(GETGSTR1AFROMGSTIN).buildUpon()
                .appendQueryParameter("sellerGstin", sellerGSTIN)
                .appendQueryParameter("financialMonth", returnMonth)
                .appendQueryParameter("financialYear", financialYear)
                .appendQueryParameter("companyID", userCompanyId)
                .build();

        String url = builtUri.toString();
        log(TAG, url);

        // Not cancelable, so the user waits until the response, error or offline path dismisses
        // it.
        getGstr1ADataGSTINProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGstr1ADataGSTINProgressDialog.setCancelable(false);
        getGstr1ADataGSTINProgressDialog.show();

        if (homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    log(TAG, response);
                    try {
                        JSONObject object = new JSONObject(response);
                        getGSTINDataStatus(object);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        log(TAG, "Error " + GETGSTR2AFROMGSTIN + " :" + e);
                        e.printStackTrace();
                    } finally {

                        if (getGstr1ADataGSTINProgressDialog.isShowing())
                            getGstr1ADataGSTINProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {

                        if (getGstr1ADataGSTINProgressDialog.isShowing())
                            getGstr1ADataGSTINProgressDialog.dismiss();

                        // Unlike the list loader, this request reports failures only through
                        // hard-coded toasts and never touches the list panels.
                        if (error instanceof NetworkError) {
                            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(activity, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();

                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(activity, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();

                        } else if (error instanceof ParseError) {
                            Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();

                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(activity, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG).show();

                        }
                        log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        log(TAG, e.getMessage());
                    }
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    log(TAG, "Header Added");
                    return addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);

        } else {
            if (getGstr1ADataGSTINProgressDialog.isShowing())
                getGstr1ADataGSTINProgressDialog.dismiss();

            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * First step of sync. A case-insensitive "Success" Status means an existing session, so it
     * goes straight to getDataFromGSTIN. Any other status opens the username dialog to start the
     * OTP login.
     */
    private void getSessionCheck(String sellerGSTIN, String userCompanyId) {
        AppController.getInstance().trackEvent("Session Check API", getResources().getString(R.string.API), TAG);

        sellerGSTIN = encodeURL(sellerGSTIN);
        userCompanyId = encodeURL(userCompanyId);

        Uri builtUri = Uri.parse(GETGSTR2ASESSION).buildUpon()
                .appendQueryParameter("gstnNo", sellerGSTIN)
                .appendQueryParameter("companyId", userCompanyId)
                .build();
        String url = builtUri.toString();
        log(TAG, url);

        getGstr1ASessionProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGstr1ASessionProgressDialog.setCancelable(false);
        getGstr1ASessionProgressDialog.show();
        // Both panels are hidden while the check runs; full_view comes back only after a parsed
        // response, so on an error or offline it stays hidden.
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        if (homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    log(TAG, response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("Status");
                        if (status.equalsIgnoreCase("Success")) {
                            getDataFromGSTIN(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(year), AppController.getInstance().getUserCompanyId());
                        } else {
                            getUsernameDialog();

                        }

                        // Runs after either branch has started its follow-up, so the totals panel
                        // returns behind the next dialog.
                        full_view.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        log(TAG, "Error " + GETGSTR2ASESSION + " :" + e);
                        e.printStackTrace();
                    } finally {

                        if (getGstr1ASessionProgressDialog.isShowing())
                            getGstr1ASessionProgressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {

                        if (getGstr1ASessionProgressDialog.isShowing())
                            getGstr1ASessionProgressDialog.dismiss();

                        if (error instanceof NetworkError) {
                            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(activity, "The server could not be found. Please try again after some time!!", Toast.LENGTH_LONG).show();

                        } else if (error instanceof AuthFailureError) {
                            Toast.makeText(activity, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG).show();

                        } else if (error instanceof ParseError) {
                            Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();

                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(activity, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_LONG).show();

                        }
                        log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        log(TAG, e.getMessage());
                    }
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    log(TAG, "Header Added");
                    return addHeaders();
                }
            };
            AppController.getInstance().addToRequestQueue(strReq);

        } else {
            if (getGstr1ASessionProgressDialog.isShowing())
                getGstr1ASessionProgressDialog.dismiss();
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Full-screen translucent dialog that Back cannot dismiss; only the close icon or a successful
     * getOTP closes it.
     */
    private void getUsernameDialog() {
        layoutUsername = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        layoutUsername.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutUsername.setContentView(R.layout.gstr2a_username);
        layoutUsername.setCancelable(false);

        ImageView close = (ImageView) layoutUsername.findViewById(R.id.close);
        final EditText username = (EditText) layoutUsername.findViewById(R.id.username);
        final Button button = (Button) layoutUsername.findViewById(R.id.submit_username);

        username_error = (TextView) layoutUsername.findViewById(R.id.username_error);
        username_error.setVisibility(View.GONE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only username is rejected in place with a field error and
                // no request.
                if (username.getText().toString().trim().equalsIgnoreCase("")) {
                    username.setError("Please enter username");
                } else {
                    AppController.getInstance().trackEvent("Submit Username Button", getResources().getString(R.string.BUTTON), TAG);
                    // The array order is what fetchOtp reads: index 0 GSTIN, 1 company ID, 2
                    // trimmed username.
                    new getOTP().execute(new String[]{AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), username.getText().toString().trim()});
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
     * Raw AsyncTask: doInBackground casts its params to String[] and runs fetchOtp off the main
     * thread, then onPostExecute handles the result on the main thread. The username is kept in a
     * field so a successful result can open the OTP dialog for the same user.
     */
    class getOTP extends AsyncTask {
        String username = "";

        protected String fetchOtp(String... one) {
            log(TAG, "GSTIN: " + one[0]);
            log(TAG, "Company ID: " + one[1]);
            log(TAG, "Username: " + one[2]);

            Uri builtUri = Uri.parse(GETGSTR2AGETOTP).buildUpon()
                    .appendQueryParameter("sellerGstin", one[0])
                    .appendQueryParameter("companyID", one[1])
                    .appendQueryParameter("userName", one[2])
                    .build();
            // Stored before the network call so onPostExecute can pass it on even though it only
            // receives the response text.
            username = one[2];
            String url = builtUri.toString();
            log(TAG, url);
            try {
                URL url1 = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
                urlConnection.setRequestMethod("GET");
                // A connect timeout of 100000 ms is 100 seconds; no read timeout is set on this
                // connection.
                urlConnection.setConnectTimeout(100000);
                urlConnection.setUseCaches(false);
                urlConnection.setRequestProperty("empID", AppController.getInstance().getUserId_2());
                // Sets a process-wide system property, not one scoped to this connection.
                System.setProperty("sun.net.http.retryPost", "false");

                // getInputStream throws for HTTP error statuses, so server errors as well as
                // connection failures end in the catch and its "noInternet" result.
                return URL_Read.ReadFromURL(urlConnection.getInputStream());
            } catch (Exception e) {
                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                AppController.getInstance().trackException(e);
                e.printStackTrace();
                // Every failure collapses into this sentinel string, which onPostExecute compares
                // case-insensitively.
                return "noInternet";
            }
        }

        @Override
        protected void onPreExecute() {
            AppController.getInstance().trackEvent("GET OTP API", getResources().getString(R.string.API), TAG);

            username_error.setVisibility(View.GONE);
            getGstr1AGetOTPProgressDialog = new SpotsDialog(activity, R.style.Custom);
            getGstr1AGetOTPProgressDialog.setCancelable(false);
            getGstr1AGetOTPProgressDialog.show();
        }

        @Override
        protected void onPostExecute(Object result1) {
            super.onPostExecute(result1);
            String result = (String) result1;
            log(TAG, result);

            if (!result.equalsIgnoreCase("noInternet")) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("Status");
                    if (status.equalsIgnoreCase("Success")) {
                        layoutUsername.dismiss();
                        getOTPDialog(username);
                    } else {
                        username_error.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "Username entered is incorrect!!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                    AppController.getInstance().trackException(e);
                    log(TAG, "Error " + GETGSTR2AGETOTP + " :" + e);
                    e.printStackTrace();
                } finally {
                    if (getGstr1AGetOTPProgressDialog.isShowing())
                        getGstr1AGetOTPProgressDialog.dismiss();
                }
            } else {
                if (getGstr1AGetOTPProgressDialog.isShowing())
                    getGstr1AGetOTPProgressDialog.dismiss();
                Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchOtp((String[]) params);
        }
    }

    /**
     * Unlike the username dialog, this one never calls setCancelable(false), so Back can dismiss
     * it; it also closes when the ten-minute countdown ends.
     */
    private void getOTPDialog(final String username) {
        layoutOTP = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        layoutOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutOTP.setContentView(R.layout.gstr2a_otp);

        final TextView timer = (TextView) layoutOTP.findViewById(R.id.timer);
        final EditText otp = (EditText) layoutOTP.findViewById(R.id.otp);
        final Button button = (Button) layoutOTP.findViewById(R.id.submit_otp);

        otp_error = (TextView) layoutOTP.findViewById(R.id.otp_error);
        otp_error.setVisibility(View.GONE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank OTP is rejected in place without a request.
                if (otp.getText().toString().trim().equalsIgnoreCase("")) {
                    otp.setError("Please enter otp");
                } else {
                    AppController.getInstance().trackEvent("Submit OTP Button", getResources().getString(R.string.BUTTON), TAG);
                    // Array order read by fetchOtpValidation: GSTIN, company ID, username carried
                    // from getOTP, trimmed OTP.
                    new getOtpValidation().execute(new String[]{AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), username, otp.getText().toString().trim()});
                }
            }
        });

        // Cancelling the previous countdown stops an older timer from rewriting the label or
        // closing this new dialog.
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        // 600000 ms is ten minutes, ticking once a second; with 125000 ms left, sec is 125 and the
        // label reads "02:05". When it finishes, the user must start sync again.
        otpTimer = new CountDownTimer(600000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;

                timer.setText(String.format("%02d", sec / 60) + ":" + String.format("%02d", sec % 60));
            }

            @Override
            public void onFinish() {
                layoutOTP.dismiss();
            }
        }.start();

        layoutOTP.show();
    }

    /**
     * The same AsyncTask pattern as getOTP, with the OTP as a fourth query parameter and the same
     * "noInternet" sentinel for any failure.
     */
    class getOtpValidation extends AsyncTask {

        protected String fetchOtpValidation(String... one) {
            log(TAG, "GSTIN: " + one[0]);
            log(TAG, "Company ID: " + one[1]);
            log(TAG, "Username: " + one[2]);

            Uri builtUri = Uri.parse(GETGSTR2AVALIDATEOTP).buildUpon()
                    .appendQueryParameter("sellerGstin", one[0])
                    .appendQueryParameter("companyID", one[1])
                    .appendQueryParameter("userName", one[2])
                    .appendQueryParameter("otp", one[3])
                    .build();

            String url = builtUri.toString();
            // the full url carries the otp, so only the endpoint is logged
            log(TAG, GETGSTR2AVALIDATEOTP);
            // Same connection settings as fetchOtp: GET, a 100-second connect timeout, no caching
            // and the empID header.
            try {
                URL url1 = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(100000);
                urlConnection.setUseCaches(false);
                urlConnection.setRequestProperty("empID", AppController.getInstance().getUserId_2());
                System.setProperty("sun.net.http.retryPost", "false");

                return URL_Read.ReadFromURL(urlConnection.getInputStream());
            } catch (Exception e) {
                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                AppController.getInstance().trackException(e);
                e.printStackTrace();
                return "noInternet";
            }
        }

        @Override
        protected void onPreExecute() {
            AppController.getInstance().trackEvent("Validate OTP API", getResources().getString(R.string.API), TAG);

            otp_error.setVisibility(View.GONE);
            getGstr1AOTPValidProgressDialog = new SpotsDialog(activity, R.style.Custom);
            getGstr1AOTPValidProgressDialog.setCancelable(false);
            getGstr1AOTPValidProgressDialog.show();
        }

        @Override
        protected void onPostExecute(Object result1) {
            super.onPostExecute(result1);
            String result = (String) result1;
            log(TAG, result);

            // On Success the data pull starts and its progress dialog appears; otherwise the
            // inline error shows and the OTP dialog stays open for another attempt.
            if (!result.equalsIgnoreCase("noInternet")) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("Status");
                    if (status.equalsIgnoreCase("Success")) {
                        // The data pull is queued before the OTP dialog is dismissed; the pull's
                        // own progress dialog covers the screen while it runs.
                        getDataFromGSTIN(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(year), AppController.getInstance().getUserCompanyId());
                        layoutOTP.dismiss();
                    } else {
                        otp_error.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "OTP entered is incorrect!!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                    AppController.getInstance().trackException(e);
                    log(TAG, "Error " + GETGSTR2AVALIDATEOTP + " :" + e);
                    e.printStackTrace();
                } finally {
                    if (getGstr1AOTPValidProgressDialog.isShowing())
                        getGstr1AOTPValidProgressDialog.dismiss();
                }
            } else {
                if (getGstr1AOTPValidProgressDialog.isShowing())
                    getGstr1AOTPValidProgressDialog.dismiss();
                Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchOtpValidation((String[]) params);
        }
    }

    /**
     * Shows the outcome of the GSTIN pull and, when the user taps OK or close, reloads the list
     * from page one with the current filters.
     */
    private void getGSTINDataStatus(JSONObject object) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gstr2a_gstin_status);

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);
        TextView status = (TextView) dialog.findViewById(R.id.status);
        Button ok = (Button) dialog.findViewById(R.id.ok);

        heading.setText("GSTIN Server Connection");
        String b2b = "";
        String b2bReq = "";
        String creditNote = "";
        String creditReq = "";
        // The keys are read in order; if one is missing, the ones before it keep their values and
        // the rest stay empty strings.
        try {
            b2b = object.getString("B2BStatus");
            b2bReq = object.getString("CreditStatus");
            creditNote = object.getString("B2B");
            creditReq = object.getString("CreditNote");
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }

        // Each half tests a status key and falls back to a message key. With B2BStatus "Success",
        // CreditStatus "Failed" and CreditNote "No data", the text reads "B2B : You request for
        // B2B has been sent successfully..." followed by a new line and " Credit Note: No data".
        status.setText("B2B : " + (b2b.equalsIgnoreCase("Success") ? "You request for B2B has been sent successfully. Please wait for few minutes for processing your request." : creditNote) + "\n Credit Note: " + (b2bReq.equalsIgnoreCase("Success") ? "You request for Credit Note has been sent successfully. Please wait for few minutes for processing your request." : creditReq));

        // Resets in the required order: page to 1, first to true, a new list, then the load. The
        // new list also makes responses to any older request fail the identity check.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gstr1ApageNo = 1;
                first = true;
                returnGSTR1Alist = new ArrayList<>();
                getGSTR1AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf", rcm, state);
            }
        });

        // Closing has exactly the same effect as OK, so either way the list is reloaded.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gstr1ApageNo = 1;
                first = true;
                returnGSTR1Alist = new ArrayList<>();
                getGSTR1AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf", rcm, state);
            }
        });

        dialog.show();
    }


    /**
     * Turns the toggles into single filter values and reloads. Each dimension is sent only when
     * exactly one of its two buttons is on. For example, only the credit or debit button gives
     * "cnr,dnr,rvr", while both buttons or neither give "nf".
     */
    private void getData() {

        invTypeFilter = new ArrayList<String>();
        stateFilter = new ArrayList<String>();
        revChargeFilter = new ArrayList<String>();

        if (b2b) {
            invTypeFilter.add("b2b");
        }
        if (cdr) {
            invTypeFilter.add("cnr,dnr,rvr");
        }

        typeofinvoice = invTypeFilter.size() == 1 ? invTypeFilter.get(0).equalsIgnoreCase("b2b") ? "b2b" : "cnr,dnr,rvr" : "nf";

        if (interChecked) {
            stateFilter.add("inter");
        }
        if (intraChecked) {
            stateFilter.add("intra");
        }

        // The same one-of-two rule: only Interstate gives "inter", only Intrastate gives "intra",
        // and both or neither give "nf".
        state = stateFilter.size() == 1 ? stateFilter.get(0).equalsIgnoreCase("inter") ? "inter" : "intra" : "nf";

        if (reverYes) {
            revChargeFilter.add("Y");
        }
        if (reverNo) {
            revChargeFilter.add("N");
        }

        // Reverse charge follows the same rule: "Y", "N" or "nf".
        rcm = revChargeFilter.size() == 1 ? revChargeFilter.get(0).equalsIgnoreCase("Y") ? "Y" : "N" : "nf";

        // A filter change invalidates the loaded pages, so paging restarts at 1 with a new list
        // and a new adapter before the request is sent.
        gstr1ApageNo = 1;
        first = true;
        returnGSTR1Alist = new ArrayList<>();
        getGSTR1AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(year), AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf", rcm, state);

        // The drawer closes only after the reload has started.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * The filter item opens or closes the end drawer. The sync item asks for confirmation, naming
     * the period through the 1-based month, so month 4 reads months_all[3], and Yes starts
     * getSessionCheck.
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
            case R.id.gstin1A:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Uses the shared month and year, the same values this fragment used for
                // returnMonth and its requests.
                builder.setMessage("Are you sure you want to sync with GSTIN for " + months_all[month - 1] + " " + year + "?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppController.getInstance().trackEvent("Sync GSTIN Button", getResources().getString(R.string.BUTTON), TAG);
                        getSessionCheck(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId());
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears only the toggle flags; button colours and the applied filter strings are left as they
     * are.
     */
    private void setFalse() {
        b2b = false;
        cdr = false;
        reverYes = false;
        reverNo = false;
        interChecked = false;
        intraChecked = false;
    }

    /**
     * Assigning a new shared list makes any response still in flight fail its identity check and
     * lets the next instance start empty. Cancelling the timer stops it from touching a dialog
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        returnGSTR1Alist = new ArrayList<>();
        setFalse();
        if (otpTimer != null) {
            otpTimer.cancel();
        }
    }

    /**
     * A screen view is recorded each time the fragment resumes, not just on creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
    }

}
