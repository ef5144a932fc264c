/*
 * Shows a paged, filterable list of GSTR 2A invoices for the month and year held in
 * CommonConstants, with summary totals above it, and lets the user start a sync with the GSTIN
 * server. On view creation, and whenever Done is pressed in the filter drawer, getGSTR2AInvList
 * builds a query from the typeofinvoice, rcm and state strings, fetches 50 rows per page with
 * Volley and appends them to the static CommonConstants.returnGSTR2Alist. The page counter and the
 * first-load flag are statics on GSTR2OldActivity. Scrolling to the end of the list requests the
 * next page while fewer rows are loaded than the server's totalTransaction. Sync runs
 * getSessionCheck, which goes either straight to getDataFromGSTIN or through the username dialog,
 * the getOTP task, the OTP dialog and the getOtpValidation task, and ends in the status dialog
 * built by getGSTINDataStatus.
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

import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2OldActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.Gstr2AAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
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
 * Reads activity in onCreateView to build dialogs and the adapter, so onAttach must have stored an
 * Activity before the view is created.
 */
public class Gstr2A extends Fragment {
    /**
     * Tags log lines, and also serves as the screen and event label passed to AppController's
     * tracking calls.
     */
    private final String TAG = Gstr2A.class.getSimpleName();
    private Activity activity;
    /**
     * Used only to format the summary amounts before they are shown.
     */
    private Helper gstr2AHelper;
    /**
     * Two-digit month sent as financialMonth. It is empty until onCreateView pads
     * CommonConstants.month, and it is reused unchanged by the paging, retry, filter and sync
     * calls.
     */
    private String returnMonth = "";
    private DrawerLayout drawerLayout;
    private RelativeLayout rr_NoConnection, rr_NoData;
    private LinearLayout full_view;
    private TextView list, noData, reset, done, total_invoice, total_amount, total_tax, igst_value, cgst_value, sgst_value, cess_value;
    private Button btnGetData;
    private Button invb2b, invcdr, rever_yes, rever_no, interstate, intrastate, btnRetry;
    private ProgressWheel progress_wheel;
    private Gstr2AAdapter gstrAdapter;
    private RecyclerView rvGSTR2A;
    /**
     * Layout-manager snapshot refreshed on each downward scroll and compared to find out whether
     * the last row is on screen.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * True when another page may be requested. The scroll listener sets it to false just before
     * asking for a page, and every completion path of getGSTR2AInvList sets it back to true, so
     * reaching the end fires only one request at a time.
     */
    private boolean loading = true;
    /**
     * The server's totalTransaction for the current filter. Paging stops once the adapter item
     * count reaches it, and while it is still 0 no page is requested by scrolling.
     */
    private int totalData = 0;
    /**
     * The string "nf" is sent when a filter dimension is not narrowed, meaning none or both of its
     * options are chosen. typeofinvoice, rcm and state are recomputed only by getData.
     */
    private String typeofinvoice = "nf", fillingStatus = "nf";
    private String rcm = "nf";
    private String state = "nf";
    /**
     * Selection flags for the six drawer buttons. Toggling them changes only the visuals; nothing
     * is refetched until Done calls getData.
     */
    private boolean b2b = false, cdr = false, saved = false, submit = false, reverYes = false, reverNo = false;
    private boolean interChecked = false, intraChecked = false;
    private int oldmonth, oldyear;
    /**
     * Rebuilt on each getData call. Only its size and first element decide typeofinvoice;
     * stateFilter and revChargeFilter work the same way for state and rcm.
     */
    private ArrayList<String> invTypeFilter = new ArrayList<>();
    /**
     * One spinner per network step. Each is recreated just before its request and dismissed in
     * every success, error and offline path of that step.
     */
    private AlertDialog getGstr2ADataGSTINProgressDialog, getGstr2AOTPValidProgressDialog, getGstr2AGetOTPProgressDialog, getGstr2ASessionProgressDialog;
    private ArrayList<String> stateFilter = new ArrayList<>(), revChargeFilter = new ArrayList<>();
    /**
     * Kept as fields so the AsyncTask callbacks can close the username and OTP dialogs and reveal
     * their error labels.
     */
    private Dialog layoutOTP, layoutUsername;
    private TextView otp_error, username_error;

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
        menu.clear();
        inflater.inflate(R.menu.gstin2a, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gstr2, container, false);
        // Without this call the fragment would not receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        // Gives the field a dialog from view creation on; getOtpValidation replaces it with a
        // shown one before any request.
        getGstr2AOTPValidProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGstr2AOTPValidProgressDialog.dismiss();
        gstr2AHelper = new Helper(activity);
        drawerLayout = rootView.findViewById(R.id.drawer_layout);
        rr_NoConnection = rootView.findViewById(R.id.rr_NoConnection);
        list = rootView.findViewById(R.id.list);
        btnRetry = rootView.findViewById(R.id.btnRetry);
        // The error and empty panels start hidden. getGSTR2AInvList shows the no-connection panel
        // only when the shared list is still empty after a request.
        rr_NoConnection.setVisibility(View.GONE);
        rr_NoData = rootView.findViewById(R.id.rr_NoData);
        noData = rootView.findViewById(R.id.noData);
        btnGetData = rootView.findViewById(R.id.btnGetData);
        rr_NoData.setVisibility(View.GONE);
        full_view = rootView.findViewById(R.id.full_view);
        total_invoice = rootView.findViewById(R.id.total_invoice);
        total_amount = rootView.findViewById(R.id.total_amount);
        total_tax = rootView.findViewById(R.id.total_tax);
        igst_value = rootView.findViewById(R.id.igst_value);
        cgst_value = rootView.findViewById(R.id.cgst_value);
        sgst_value = rootView.findViewById(R.id.sgst_value);
        cess_value = rootView.findViewById(R.id.cess_value);
        progress_wheel = rootView.findViewById(R.id.progress_wheel);
        progress_wheel.setVisibility(View.GONE);
        //FILTER
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout,
                null, R.string.open, R.string.close) {
            public void onDrawerClosed(View view) {
                Helper.log(TAG, "OnDrawerClosed");
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                Helper.log(TAG, "OnDrawerOpened");
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        reset = rootView.findViewById(R.id.reset);
        done = rootView.findViewById(R.id.done);
        invb2b = rootView.findViewById(R.id.invb2b);
        invcdr = rootView.findViewById(R.id.invcdr);
        rever_yes = rootView.findViewById(R.id.rever_yes);
        rever_no = rootView.findViewById(R.id.rever_no);
        interstate = rootView.findViewById(R.id.interstate);
        intrastate = rootView.findViewById(R.id.intrastate);
        // Paints all six buttons from the flags, so a view recreated while the fields survive
        // shows the earlier selections.
        setCheck();
        // Each of the six toggles flips its own flag and swaps between the selected background
        // with white text and the unselected background with black text. None of them reloads the
        // list.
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
        // Clears the visuals and every flag but does not refetch, so the list keeps the previous
        // filter until Done is pressed.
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
        // Done is the only place where the flags become query values; getData resets paging and
        // reloads.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // Retries with the current filter strings. The page number and list are left untouched, so
        // a failed page is asked for again at the same page number.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year),
                        AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf", rcm, state);
            }
        });
        // Asks for confirmation and names the month before starting the session check. months_all
        // is indexed from zero, so month 4 reads months_all[3].
        btnGetData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure you want to sync with GSTIN for " + CommonConstants.months_all[CommonConstants.month - 1] + " " + CommonConstants.year + "?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppController.getInstance().trackEvent("Sync GSTIN Button", getResources().getString(R.string.BUTTON), TAG);
                        getSessionCheck(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId());
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvGSTR2A = rootView.findViewById(R.id.rvGSTR2A);
        rvGSTR2A.setLayoutManager(linearLayoutManager);
        rvGSTR2A.setHasFixedSize(true);
        // Paging trigger for downward scrolls. For example, with 50 rows loaded, the first visible
        // position 42 and 8 children on screen, 42 + 8 = 50 reaches 50, so loading drops to false,
        // and if totalData is 120 the next page is requested.
        rvGSTR2A.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                    // loading is cleared before totalData is checked. When every row is already
                    // loaded it therefore stays false, and scrolling stops checking until some
                    // other getGSTR2AInvList call finishes and re-arms it.
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            Helper.log(TAG, "Last Item Wow !");
                            // Stops fetching once the adapter holds as many rows as the server
                            // counted; the custGSTIN argument is always "nf" here.
                            if (totalItemCount < totalData) {
                                getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth,
                                        String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice,
                                        "nf", rcm, state);
                            }
                        }
                    }
                }
            }
        });
        // The adapter is bound to the current static list object. getData and the status dialog
        // replace that object, which is why a response rebuilds the adapter whenever first2A is
        // set.
        gstrAdapter = new Gstr2AAdapter(activity, CommonConstants.returnGSTR2Alist);
        rvGSTR2A.setAdapter(gstrAdapter);
        // Cleared so the first response here appends to the list already bound above and only
        // notifies the adapter instead of rebinding it.
        GSTR2OldActivity.first2A = false;
        Helper.log(TAG, "Size: " + CommonConstants.returnGSTR2Alist.size());
        // Zero-pads the month to two digits: 7 becomes "07", while 11 stays "11".
        returnMonth = String.valueOf(CommonConstants.month);
        if (returnMonth.length() == 1) {
            returnMonth = "0" + returnMonth;
        }
        getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year),
                AppController.getInstance().getUserCompanyId(), typeofinvoice, "nf", rcm, state);
        return rootView;
    }

    /**
     * Applies the same selected and unselected drawables and colours that the click handlers use,
     * driven only by the boolean fields.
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
        if (reverYes) {
            rever_yes.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
            rever_yes.setTextColor(getResources().getColor(R.color.white));
        } else {
            rever_yes.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
            rever_yes.setTextColor(getResources().getColor(R.color.black));
        }
        if (reverNo) {
            rever_no.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
            rever_no.setTextColor(getResources().getColor(R.color.white));
        } else {
            rever_no.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
            rever_no.setTextColor(getResources().getColor(R.color.black));
        }
        if (interChecked) {
            interstate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
            interstate.setTextColor(getResources().getColor(R.color.white));
        } else {
            interstate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
            interstate.setTextColor(getResources().getColor(R.color.black));
        }
        if (intraChecked) {
            intrastate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_selected));
            intrastate.setTextColor(getResources().getColor(R.color.white));
        } else {
            intrastate.setBackgroundDrawable(getResources().getDrawable(R.drawable.rb_background_unselected));
            intrastate.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Clears all eight flags. The strings typeofinvoice, rcm and state keep their last values
     * until getData recomputes them.
     */
    private void setFalse() {
        saved = false;
        submit = false;
        b2b = false;
        cdr = false;
        reverYes = false;
        reverNo = false;
        interChecked = false;
        intraChecked = false;
    }

    /**
     * Turns the flags into the three query strings and then restarts paging from page 1 with a new
     * shared list. A dimension is sent only when exactly one of its options is chosen. For
     * example, b2b and cdr both set gives size 2 and typeofinvoice "nf", while only reverNo set
     * gives rcm "N".
     */
    private void getData() {
        invTypeFilter = new ArrayList<>();
        stateFilter = new ArrayList<>();
        revChargeFilter = new ArrayList<>();
        if (b2b) {
            invTypeFilter.add("b2b");
        }
        if (cdr) {
            // The cdr option contributes the single comma-separated string "cnr,dnr,rvr", which is
            // sent as it is.
            invTypeFilter.add("cnr,dnr,rvr");
        }
        if (invTypeFilter.size() == 1) {
            if (invTypeFilter.get(0).equalsIgnoreCase("b2b")) {
                typeofinvoice = "b2b";
            } else {
                typeofinvoice = "cnr,dnr,rvr";
            }
        } else {
            typeofinvoice = "nf";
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
        // Page 1, first2A set to true and a new list object together make the next response bind a
        // fresh adapter. They also make any response still in flight for the old list fail the
        // identity check in getGSTR2AInvList.
        GSTR2OldActivity.gstr2pageNo2A = 1;
        GSTR2OldActivity.first2A = true;
        CommonConstants.returnGSTR2Alist = new ArrayList<>();
        getGSTR2AInvList(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId(), typeofinvoice,
                "nf", rcm, state);
        // The drawer closes only after the request has been queued, so the spinner is already
        // visible when the list comes back into view.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case R.id.filter:
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                return true;
            case R.id.gstin2A:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure you want to sync with GSTIN for " + CommonConstants.months_all[CommonConstants.month - 1] + " " + CommonConstants.year + "?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppController.getInstance().trackEvent("Sync GSTIN Button", getResources().getString(R.string.BUTTON), TAG);
                        getSessionCheck(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId());
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view on every resume, not only on the first display.
        AppController.getInstance().trackScreenView(TAG);
    }

    /**
     * Shows the server's reply to a GSTIN data request in a translucent full-screen dialog. The
     * keys are read in the order B2BStatus, CreditStatus, B2B, CreditNote, so a missing key is
     * reported and every later string stays empty. For example, a missing B2B leaves both comment
     * strings empty.
     */
    private void getGSTINDataStatus(JSONObject jsonObject) {
        final Dialog layout = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout.setContentView(R.layout.gstr2a_gstin_status);
        ImageView close = layout.findViewById(R.id.close);
        TextView heading = layout.findViewById(R.id.heading), status = layout.findViewById(R.id.status);
        Button ok = layout.findViewById(R.id.ok);
        heading.setText("GSTIN Server Connection");
        String b2bStatus = "", b2bStatusComment = "", creditStatus = "", creditStatusComment = "";
        try {
            b2bStatus = jsonObject.getString("B2BStatus");
            creditStatus = jsonObject.getString("CreditStatus");
            b2bStatusComment = jsonObject.getString("B2B");
            creditStatusComment = jsonObject.getString("CreditNote");
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
            AppController.getInstance().trackException(e);
            e.printStackTrace();
        }
        // A "Success" status replaces that section's server text with a fixed message; any other
        // status shows the server's own text.
        if (b2bStatus.equalsIgnoreCase("Success")) {
            b2bStatusComment = "You request for B2B has been sent successfully. Please wait for few minutes for processing your request.";
        }
        if (creditStatus.equalsIgnoreCase("Success")) {
            creditStatusComment = "You request for Credit Note has been sent successfully. Please wait for few minutes for processing your request.";
        }
        status.setText("B2B : " + b2bStatusComment + "\n Credit Note: " + creditStatusComment);
        // OK and close do the same thing: they reset paging and replace the shared list, but start
        // no fetch. The adapter keeps showing the old list object until getData or a new view
        // rebinds it, and any in-flight list response is then dropped.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.dismiss();
                GSTR2OldActivity.gstr2pageNo2A = 1;
                GSTR2OldActivity.first2A = true;
                CommonConstants.returnGSTR2Alist = new ArrayList<>();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.dismiss();
                GSTR2OldActivity.gstr2pageNo2A = 1;
                GSTR2OldActivity.first2A = true;
                CommonConstants.returnGSTR2Alist = new ArrayList<>();
            }
        });
        layout.show();
    }

    /**
     * Asks the backend to pull the month's GSTR 2A data from GSTIN for this company, behind a
     * non-cancelable spinner. It is called after a successful session check or OTP validation. The
     * reply goes only to getGSTINDataStatus, and the invoice list is not reloaded here.
     */
    private void getDataFromGSTIN(String sellerGSTIN, String returnMonth, String returnYear, String companyID) {
        AppController.getInstance().trackEvent("GET GSTR2A from GSTIN API", getResources().getString(R.string.API), TAG);
        sellerGSTIN = Helper.encodeURL(sellerGSTIN);
        returnMonth = Helper.encodeURL(returnMonth);
        returnYear = Helper.encodeURL(returnYear);
        companyID = Helper.encodeURL(companyID);
        // The user's GSTIN, received as sellerGSTIN, is sent under the key buyerGSTIN.
        Uri builtUri = Uri.parse(CommonConstants.GETGSTR2AFROMGSTIN).buildUpon()
                .appendQueryParameter("buyerGSTIN", sellerGSTIN)
                .appendQueryParameter("financialMonth", returnMonth)
                .appendQueryParameter("financialYear", returnYear)
                .appendQueryParameter("companyID", companyID)
                .build();
        String url = builtUri.toString();
        Helper.log(TAG, url);
        getGstr2ADataGSTINProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGstr2ADataGSTINProgressDialog.setCancelable(false);
        getGstr2ADataGSTINProgressDialog.show();
        // The spinner is already showing when connectivity is checked, so the offline branch has
        // to dismiss it as well.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        getGSTINDataStatus(jsonObject);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2AFROMGSTIN + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // Runs even when the reply is not valid JSON, so the spinner never stays
                        // up after a response arrives.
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
                        // Each Volley error subclass gets its own toast. Any other VolleyError
                        // type is only logged, and the spinner is still dismissed above.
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
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, e.getMessage());
                    }
                }
            }) {
                // Every Volley request in this class takes its headers from
                // AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Volley delivers both listeners on the main thread, which is why they can touch views
            // and dialogs directly.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {
            if (getGstr2ADataGSTINProgressDialog.isShowing()) {
                getGstr2ADataGSTINProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches one 50-row page for the current filter and appends it to the shared list. The page
     * number comes from GSTR2OldActivity.gstr2pageNo2A and advances only when the page contains at
     * least one invoice, so an empty or failed page is asked for again next time. custGSTIN is
     * sent as sellerGstin and pos as state, and every caller here passes "nf" for custGSTIN.
     */
    private void getGSTR2AInvList(String sellerGSTIN, String returnMonth, String returnYear, String companyID, String invType, String custGSTIN, String rcm, String pos) {
        AppController.getInstance().trackEvent("Get GSTR2A Summary API", getResources().getString(R.string.API), TAG);
        sellerGSTIN = Helper.encodeURL(sellerGSTIN);
        returnMonth = Helper.encodeURL(returnMonth);
        returnYear = Helper.encodeURL(returnYear);
        companyID = Helper.encodeURL(companyID);
        custGSTIN = Helper.encodeURL(custGSTIN);
        rcm = Helper.encodeURL(rcm);
        pos = Helper.encodeURL(pos);
        Uri builtUri = Uri.parse(CommonConstants.GETGSTR2AINVOICESUMMARY).buildUpon()
                .appendQueryParameter("buyerGstin", sellerGSTIN)
                .appendQueryParameter("financialMonth", returnMonth)
                .appendQueryParameter("financialYear", returnYear)
                .appendQueryParameter("companyID", companyID)
                .appendQueryParameter("typeofinvoice", invType)
                .appendQueryParameter("sellerGstin", custGSTIN)
                .appendQueryParameter("rcm", rcm)
                .appendQueryParameter("state", pos)
                .appendQueryParameter("pageNo", String.valueOf(GSTR2OldActivity.gstr2pageNo2A))
                .appendQueryParameter("value", String.valueOf(50))
                .build();
        String url = builtUri.toString();
        Helper.log(TAG, url);
        // Resets the panels before the request. Retry is made visible again because the empty-data
        // path below hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoData.setVisibility(View.GONE);
        // A response for a list that has since been replaced is dropped.
        final Object requestList = CommonConstants.returnGSTR2Alist;
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    // This early return skips the finally block below, so the wheel and loading
                    // are left to the request made for the current list.
                    if (requestList != CommonConstants.returnGSTR2Alist) {
                        return;
                    }
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        JSONArray jsonArray = responseObject.getJSONArray("gstr2AInvoicesSummary");
                        // Each summary entry overwrites all the totals, so when there are several
                        // the last one wins. A non-numeric value throws, and then no invoices from
                        // this response are added.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            total_invoice.setText(jsonObject.getString("totalTransaction"));
                            // Sets the paging limit used by the scroll listener; with a
                            // totalTransaction of 120 and 50 rows per page, scrolling stops after
                            // the third page.
                            totalData = Integer.parseInt(jsonObject.getString("totalTransaction"));
                            float totalAmountValue = Float.parseFloat(jsonObject.getString("totalAmount"));
                            float totalTaxValue = Float.parseFloat(jsonObject.getString("taxAmount"));
                            float igstAmountValue = Float.parseFloat(jsonObject.getString("totalIgst"));
                            float cgstAmountValue = Float.parseFloat(jsonObject.getString("totalCgst"));
                            float sgstAmountValue = Float.parseFloat(jsonObject.getString("totalSgstorUgst"));
                            float cessAmountValue = Float.parseFloat(jsonObject.getString("totalCess"));
                            // Each value is parsed as a float, formatted by Helper.formatAmount
                            // and shown with a ₹ prefix.
                            total_amount.setText("₹" + gstr2AHelper.formatAmount(totalAmountValue));
                            total_tax.setText("₹" + gstr2AHelper.formatAmount(totalTaxValue));
                            igst_value.setText("₹" + gstr2AHelper.formatAmount(igstAmountValue));
                            cgst_value.setText("₹" + gstr2AHelper.formatAmount(cgstAmountValue));
                            sgst_value.setText("₹" + gstr2AHelper.formatAmount(sgstAmountValue));
                            cess_value.setText("₹" + gstr2AHelper.formatAmount(cessAmountValue));
                        }
                        jsonArray = responseObject.getJSONArray("gstr2AInvoices");
                        // Every field is read with getString, so a single missing key ends the
                        // loop. Invoices appended before it stay in the list, but the page counter
                        // is not advanced and the adapter is neither rebound nor notified.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String invoiceNo = jsonObject.getString("invoiceNo");
                            String invoiceDate = jsonObject.getString("invoiceDate");
                            // These locals shadow the typeofinvoice and fillingStatus fields, so
                            // the filter value is not changed by the response.
                            String typeofinvoice = jsonObject.getString("typeofinvoice");
                            String invoiceSubType = jsonObject.getString("invoiceSubType");
                            String sellerGSTIN = jsonObject.getString("sellerGSTIN");
                            // buyerGSTIN is not stored, but a missing key still throws here and
                            // ends the page.
                            jsonObject.getString("buyerGSTIN");
                            String posState = jsonObject.getString("pos");
                            String gstr2AStatus = jsonObject.getString("gstnStatus");
                            String invoiceValue = jsonObject.getString("invoiceValue");
                            String totalTaxableAmount = jsonObject.getString("totalTaxableAmount");
                            String igstAmount = jsonObject.getString("igstAmount");
                            String cgstAmount = jsonObject.getString("cgstAmount");
                            String sgstAmount = jsonObject.getString("sgstAmount");
                            String cessAmount = jsonObject.getString("cessAmount");
                            String reverseCharge = jsonObject.getString("reverseCharge");
                            String fillingStatus = jsonObject.getString("fillingStatus");
                            // Invoices takes twenty positional strings. The four passed as "" get
                            // no value from this response, so the argument order must match the
                            // constructor exactly.
                            Invoices invoices = new Invoices(id, invoiceNo, invoiceDate, typeofinvoice, invoiceSubType, invoiceValue, "", sellerGSTIN, gstr2AStatus, reverseCharge, "",
                                    totalTaxableAmount, igstAmount, cgstAmount, sgstAmount, "", cessAmount, posState, fillingStatus, "");
                            CommonConstants.returnGSTR2Alist.add(invoices);
                        }
                        // jsonArray now holds the invoice array. With 120 rows at 50 per page,
                        // pages 1, 2 and 3 return 50, 50 and 20, and the counter ends at 4.
                        if (jsonArray.length() > 0) {
                            GSTR2OldActivity.gstr2pageNo2A++;
                        }
                        // An empty shared list reuses the no-connection panel with a no-data
                        // message and hides Retry. full_view is shown only when there are rows,
                        // which also undoes the hiding done by getSessionCheck.
                        if (CommonConstants.returnGSTR2Alist.isEmpty()) {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.GONE);
                            list.setText("No GSTR 2A Data available.");
                        } else {
                            full_view.setVisibility(View.VISIBLE);
                        }
                        // A set first2A means the shared list object was replaced, so a new
                        // adapter is bound to it; otherwise the existing adapter is told that its
                        // list has grown.
                        if (GSTR2OldActivity.first2A) {
                            gstrAdapter = new Gstr2AAdapter(activity, CommonConstants.returnGSTR2Alist);
                            rvGSTR2A.setAdapter(gstrAdapter);
                            GSTR2OldActivity.first2A = false;
                        } else {
                            gstrAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2AINVOICESUMMARY + " :" + e);
                        e.printStackTrace();
                    } finally {
                        // Always hides the wheel and re-arms scroll paging, even when parsing
                        // throws partway through.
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
                        // With nothing loaded, the error text goes into the full-screen panel
                        // along with Retry. With rows already shown, a toast is used so the list
                        // stays visible. ParseError uses the network-error text in the panel.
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
                        }
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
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
            // No request is queued when offline, so loading is re-armed here, and the message
            // follows the same empty or non-empty split as the error listener.
            progress_wheel.setVisibility(View.GONE);
            loading = true;
            if (CommonConstants.returnGSTR2Alist.isEmpty()) {
                rr_NoConnection.setVisibility(View.VISIBLE);
                list.setText(getResources().getString(R.string.noInternet));
            } else {
                Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks whether a GSTIN session already exists for this GSTIN and company. "Success" goes
     * straight to fetching data; any other status starts the username and OTP steps. full_view is
     * hidden while checking and shown again when the check ends.
     */
    private void getSessionCheck(String sellerGSTIN, String companyID) {
        AppController.getInstance().trackEvent("Session Check API", getResources().getString(R.string.API), TAG);
        sellerGSTIN = Helper.encodeURL(sellerGSTIN);
        companyID = Helper.encodeURL(companyID);
        // The query keys here are gstnNo and companyId, unlike the buyerGstin and companyID keys
        // of the other requests.
        Uri builtUri = Uri.parse(CommonConstants.GETGSTR2ASESSION).buildUpon()
                .appendQueryParameter("gstnNo", sellerGSTIN)
                .appendQueryParameter("companyId", companyID)
                .build();
        String url = builtUri.toString();
        Helper.log(TAG, url);
        getGstr2ASessionProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGstr2ASessionProgressDialog.setCancelable(false);
        getGstr2ASessionProgressDialog.show();
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing Status key throws and lands in the catch, which shows
                        // full_view again but starts neither the fetch nor the username dialog.
                        String status = jsonObject.getString("Status");
                        if (status.equalsIgnoreCase("Success")) {
                            // getDataFromGSTIN opens its own spinner; the session spinner is
                            // dismissed right after in the finally block.
                            getDataFromGSTIN(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId());
                        } else {
                            getUsernameDialog();
                        }
                        full_view.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR2ASESSION + " :" + e);
                        full_view.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    } finally {
                        // Dismissed in finally so that both branches and a parse failure all close
                        // the spinner.
                        if (getGstr2ASessionProgressDialog.isShowing()) {
                            getGstr2ASessionProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // full_view is restored before any toast so the list is visible again on
                        // every failure.
                        full_view.setVisibility(View.VISIBLE);
                        if (getGstr2ASessionProgressDialog.isShowing()) {
                            getGstr2ASessionProgressDialog.dismiss();
                        }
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
                        Helper.log(TAG, "Error: " + error);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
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
            full_view.setVisibility(View.VISIBLE);
            if (getGstr2ASessionProgressDialog.isShowing()) {
                getGstr2ASessionProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Non-cancelable full-screen dialog that collects the username. Only the close icon or a
     * successful getOTP reply dismisses it, and the back key does not.
     */
    private void getUsernameDialog() {
        layoutUsername = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        layoutUsername.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutUsername.setContentView(R.layout.gstr2a_username);
        layoutUsername.setCancelable(false);
        ImageView close = layoutUsername.findViewById(R.id.close);
        final EditText et_username = layoutUsername.findViewById(R.id.username);
        Button submit = layoutUsername.findViewById(R.id.submit_username);
        username_error = layoutUsername.findViewById(R.id.username_error);
        username_error.setVisibility(View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is blank or only whitespace is rejected locally, and the trimmed
                // value is sent.
                if (et_username.getText().toString().trim().equalsIgnoreCase("")) {
                    et_username.setError("Please enter username");
                } else {
                    AppController.getInstance().trackEvent("Submit Username Button", getResources().getString(R.string.BUTTON), TAG);
                    // Each press starts a new getOTP task; the non-cancelable spinner shown in its
                    // onPreExecute covers the screen until the reply arrives.
                    new getOTP().execute(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), et_username.getText().toString().trim());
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
     * Shows the OTP entry dialog with a ten-minute countdown. username is captured so that
     * getOtpValidation sends it along with the OTP. The dialog keeps the default cancelable
     * behaviour, and any dismissal cancels the timer through the listener below.
     */
    private void getOTPDialog(final String username) {
        layoutOTP = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        layoutOTP.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutOTP.setContentView(R.layout.gstr2a_otp);
        final TextView timer = layoutOTP.findViewById(R.id.timer);
        final EditText et_otp = layoutOTP.findViewById(R.id.otp);
        Button submit = layoutOTP.findViewById(R.id.submit_otp);
        otp_error = layoutOTP.findViewById(R.id.otp_error);
        otp_error.setVisibility(View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_otp.getText().toString().trim().equalsIgnoreCase("")) {
                    et_otp.setError("Please enter otp");
                } else {
                    AppController.getInstance().trackEvent("Submit OTP Button", getResources().getString(R.string.BUTTON), TAG);
                    // Sends the GSTIN, company ID, username and trimmed OTP, in the order that
                    // requestOtpValidation reads them.
                    new getOtpValidation().execute(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(), username, et_otp.getText().toString().trim());
                }
            }
        });
        // A final local copy lets onFinish close this exact dialog even if a later call has
        // already replaced layoutOTP.
        final Dialog otpDialog = layoutOTP;
        // 600000 ms is ten minutes, ticking every 1000 ms. With 125000 ms left the display is
        // 125000 / 60000 = 2 minutes and (125000 % 60000) / 1000 = 5 seconds, shown as "02:05".
        final CountDownTimer otpTimer = new CountDownTimer(600000, 1000) {
            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                String seconds = String.valueOf((millis / 1000));
                if (seconds.length() < 2) {
                    seconds = "0" + seconds;
                }
                timer.setText(String.format("%02d", (millis / 60000)) + ":" + String.format("%02d", ((millis % 60000) / 1000)));
            }

            // When the countdown ends the dialog closes on its own and the user has to start again
            // from the sync prompt.
            public void onFinish() {
                otpDialog.dismiss();
            }
        }.start();
        // Cancelling on dismiss stops further ticks whether the dialog closes by timeout, by
        // successful validation or by the back key.
        layoutOTP.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                otpTimer.cancel();
            }
        });
        layoutOTP.show();
    }

    /**
     * Validates the OTP on a background thread using HttpURLConnection rather than Volley. Because
     * the AsyncTask is raw, the arguments arrive as Object[] and are cast to String. onPreExecute
     * and onPostExecute run on the main thread and doInBackground runs on a worker.
     */
    class getOtpValidation extends AsyncTask {
        @Override
        protected void onPreExecute() {
            AppController.getInstance().trackEvent("Validate OTP API", getResources().getString(R.string.API), TAG);
            // Hides the error from a previous wrong attempt before the new request starts.
            otp_error.setVisibility(View.GONE);
            getGstr2AOTPValidProgressDialog = new SpotsDialog(activity, R.style.Custom);
            getGstr2AOTPValidProgressDialog.setCancelable(false);
            getGstr2AOTPValidProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] strings) {
            return requestOtpValidation(strings);
        }

        @Override
        protected void onPostExecute(Object object) {
            handleValidationResponse((String) object);
        }

        // Arguments: GSTIN, company ID, username, OTP; returns "noInternet" on failure
        protected String requestOtpValidation(Object[] arg0) {
            Helper.log(TAG, "GSTIN: " + arg0[0]);
            Helper.log(TAG, "Company ID: " + arg0[1]);
            Helper.log(TAG, "Username: " + arg0[2]);
            Uri builtUri = Uri.parse(CommonConstants.GETGSTR2AVALIDATEOTP).buildUpon()
                    .appendQueryParameter("sellerGstin", (String) arg0[0])
                    .appendQueryParameter("companyID", (String) arg0[1])
                    .appendQueryParameter("userName", (String) arg0[2])
                    .appendQueryParameter("otp", (String) arg0[3])
                    .build();
            String url = builtUri.toString();
            Helper.log(TAG, CommonConstants.GETGSTR2AVALIDATEOTP);
            try {
                // Only a connect timeout of 100000 ms is set. The empID header carries
                // AppController's getUserId_2 value, and the body is read through
                // URL_Read.ReadFromURL.
                URL request_aadhar_otp = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) request_aadhar_otp.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(100000);
                connection.setUseCaches(false);
                connection.setRequestProperty("empID", AppController.getInstance().getUserId_2());
                // Sets a process-wide system property, so it affects more than this one
                // connection.
                System.setProperty("sun.net.http.retryPost", "false");
                return URL_Read.ReadFromURL(connection.getInputStream());
            } catch (Exception e) {
                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                AppController.getInstance().trackException(e);
                e.printStackTrace();
                return "noInternet";
            }
        }

        /**
         * Runs on the main thread after the request. On Success it starts getDataFromGSTIN and
         * closes the OTP dialog, which also cancels the timer. Any other status keeps the dialog
         * open and shows the error label and a toast. The spinner is dismissed on every path, and
         * the marker check ignores case.
         */
        protected void handleValidationResponse(String result) {
            super.onPostExecute(result);
            Helper.log(TAG, result);
            if (!result.equalsIgnoreCase("noInternet")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("Status");
                    if (status.equalsIgnoreCase("Success")) {
                        getDataFromGSTIN(AppController.getInstance().getUserGSTIN(), returnMonth, String.valueOf(CommonConstants.year), AppController.getInstance().getUserCompanyId());
                        // layoutOTP is the dialog most recently created by getOTPDialog, the one
                        // this OTP was typed into.
                        layoutOTP.dismiss();
                    } else {
                        otp_error.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "OTP entered is incorrect!!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                    AppController.getInstance().trackException(e);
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
                Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests an OTP for the entered username in the background. On Success it swaps the username
     * dialog for the OTP dialog and passes along the username stored during the request.
     */
    class getOTP extends AsyncTask {
        /**
         * Written on the worker thread in requestOtp and read in handleOtpResponse; AsyncTask runs
         * doInBackground before onPostExecute and makes the value visible there.
         */
        String username = "";

        @Override
        protected void onPreExecute() {
            AppController.getInstance().trackEvent("GET OTP API", getResources().getString(R.string.API), TAG);
            // Hides the error label from an earlier rejected username before retrying.
            username_error.setVisibility(View.GONE);
            getGstr2AGetOTPProgressDialog = new SpotsDialog(activity, R.style.Custom);
            getGstr2AGetOTPProgressDialog.setCancelable(false);
            getGstr2AGetOTPProgressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] strings) {
            return requestOtp(strings);
        }

        @Override
        protected void onPostExecute(Object object) {
            handleOtpResponse((String) object);
        }

        // Arguments: GSTIN, company ID, username; returns "noInternet" on failure
        protected String requestOtp(Object[] arg0) {
            Helper.log(TAG, "GSTIN: " + arg0[0]);
            Helper.log(TAG, "Company ID: " + arg0[1]);
            Helper.log(TAG, "Username: " + arg0[2]);
            Uri builtUri = Uri.parse(CommonConstants.GETGSTR2AGETOTP).buildUpon()
                    .appendQueryParameter("sellerGstin", (String) arg0[0])
                    .appendQueryParameter("companyID", (String) arg0[1])
                    .appendQueryParameter("userName", (String) arg0[2])
                    .build();
            String url = builtUri.toString();
            // Stored so that the OTP dialog, and later the validation request, use the same
            // username the OTP was requested for.
            username = (String) arg0[2];
            Helper.log(TAG, url);
            try {
                URL request_aadhar_otp = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) request_aadhar_otp.openConnection();
                connection.setRequestMethod("GET");
                // Same connection setup as OTP validation: a connect timeout only, no caching, and
                // the empID header.
                connection.setConnectTimeout(100000);
                connection.setUseCaches(false);
                connection.setRequestProperty("empID", AppController.getInstance().getUserId_2());
                System.setProperty("sun.net.http.retryPost", "false");
                return URL_Read.ReadFromURL(connection.getInputStream());
            } catch (Exception e) {
                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                AppController.getInstance().trackException(e);
                e.printStackTrace();
                return "noInternet";
            }
        }

        /**
         * Runs on the main thread. On Success it closes the username dialog and opens the OTP
         * dialog for the stored username. Any other status keeps the username dialog open with its
         * error label and a toast. The spinner is closed in finally or in the offline branch.
         */
        protected void handleOtpResponse(String result) {
            super.onPostExecute(result);
            Helper.log(TAG, result);
            if (!result.equalsIgnoreCase("noInternet")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("Status");
                    if (status.equalsIgnoreCase("Success")) {
                        // The username dialog is closed before the OTP dialog opens, so only one
                        // of the two is on screen at a time.
                        layoutUsername.dismiss();
                        getOTPDialog(username);
                    } else {
                        username_error.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "Username entered is incorrect!!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                    AppController.getInstance().trackException(e);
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
                Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
            }
        }
    }
}
