/*
 * Shows inter-state supply details for one return month as an expandable list with three groups:
 * unregistered persons, composition taxable persons and UIN holders. onCreate wires the views and
 * listeners. onResume can write the shared CommonConstants month and year into the date field. The
 * date field's text watcher parses that text back into CommonConstants and calls
 * getGSTR3B32Details. That method sends a Volley GET and turns the JSON array into per-group rows
 * under a column-title row; failures or no connection show the retry panel instead.
 */
package in.teldarix.invoiceefilling.Activity.GSTR3;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.ExpandableListAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR3BDetails;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR3B32Activity extends AppCompatActivity {
    private final String TAG = GSTR3B32Activity.class.getSimpleName();
    /**
     * A new dialog is created for each request. Whichever branch ends the request dismisses it:
     * the response, the error or the no-connection branch.
     */
    private SpotsDialog get3B32ProgressDialog;
    private TextView actionbarTitle;
    private ImageView navbutton;
    private Helper gstr3B32Helper;
    private ExpandableListAdapter listAdapter;
    private ExpandableListView expListView;
    /**
     * Group header texts, rebuilt on each response. Each header embeds its row count, so the keys
     * of listDataChild change with the counts.
     */
    private List<String> listDataHeader;
    private HashMap<String, List<GSTR3BDetails>> listDataChild;
    /**
     * Panel shown on any failure. The list TextView holds its message, and btnRetry re-sends the
     * request.
     */
    private RelativeLayout rr_NoConnection;
    private TextView list;
    private Button btnRetry;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.gstin)
    TextView gstin;
    @BindView(R.id.financial_year)
    TextView financial_year;
    @BindView(R.id.type)
    TextView type;
    private TextView date;
    private ImageView calender;
    /**
     * Compared in onResume with the shared month and year. A difference rewrites the date field,
     * which starts a fetch through the text watcher.
     */
    private int oldmonth,oldyear;
    /**
     * Two-digit month sent to the server; for example, month 3 becomes "03".
     */
    private String returnMonth="";

    /**
     * Fetches the rows for one month and fills the expandable list. The query takes the company ID
     * and GSTIN from CommonConstants.selectedCompanyId and selectedCompanyGSTIN; the month and
     * year come from the arguments. The result arrives later on the Volley callbacks, not as a
     * return value.
     */
    private void getGSTR3B32Details(String gstin, String companyId, String month, String year) {
        AppController.getInstance().trackEvent("GET GSTR3B32 Detail API", getResources().getString(R.string.API), TAG);
        gstin = Helper.encodeURL(gstin);
        companyId = Helper.encodeURL(companyId);
        month = Helper.encodeURL(month);
        year = Helper.encodeURL(year);
        String query = Uri.parse(CommonConstants.GETGSTR3B32DETAIL)
                .buildUpon()
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("returnMonth", month)
                .appendQueryParameter("returnYear", year)
                .build().toString();
        Helper.log(TAG, query);
        // Not cancelable, so the user cannot dismiss it while the request is pending.
        get3B32ProgressDialog = new SpotsDialog(this, R.style.Custom);
        get3B32ProgressDialog.setCancelable(false);
        get3B32ProgressDialog.show();

        // Both panes are hidden first so that only the outcome of this request is visible. If
        // parsing fails, the error panel is shown.
        rr_NoConnection.setVisibility(View.GONE);
        expListView.setVisibility(View.GONE);


        // When offline, nothing is sent and the else branch shows the noInternet message.
        if(HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest strReq = new StringRequest(Request.Method.GET,
                    query, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // Fresh collections for each response, so a retry or a new month replaces
                        // the old rows instead of appending to them.
                        listDataHeader = new ArrayList<String>();
                        listDataChild = new HashMap<String, List<GSTR3BDetails>>();
                        // One shared row is placed first in every group to carry the column
                        // titles. Because of it, each header count below subtracts one.
                        GSTR3BDetails gstr3BDetails = new GSTR3BDetails("1","20","Place of Supply","0","Taxable value","Integrated Tax value");
                        List<GSTR3BDetails> unreg = new ArrayList<>();
                        List<GSTR3BDetails> comp = new ArrayList<>();
                        List<GSTR3BDetails> uin = new ArrayList<>();
                        unreg.add(gstr3BDetails);
                        comp.add(gstr3BDetails);
                        uin.add(gstr3BDetails);
                        JSONObject jsonObject = new JSONObject(response);
                        // If the key is missing, getJSONArray throws. Control then goes to the
                        // catch block, which shows the serverError panel.
                        JSONArray jsonArray = jsonObject.getJSONArray("gstr3bInterStateSupplyDetails");
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject gstr3Obj = jsonArray.getJSONObject(i);
                            String state = gstr3Obj.getString("pos");
                            int j=0;
                            // Linear, case-insensitive search of statecodes for the pos value. The
                            // index found is then used in statesList, so the two arrays must stay
                            // index-aligned.
                            for(j=0;j<CommonConstants.statecodes.length;j++){
                                if(CommonConstants.statecodes[j].equalsIgnoreCase(state)){
                                    break;
                                }
                            }
                            // A pos value that is absent from statecodes leaves j equal to the
                            // array length. It falls back to index 0 and so shows statesList[0].
                            if(j==CommonConstants.statecodes.length){
                                j=0;
                            }
                            state = CommonConstants.statesList[j];

                            String taxvalue = gstr3Obj.getString("taxValue");
                            String iigst = gstr3Obj.getString("iamt");
                                // This local type shadows the type TextView field. Entries whose
                                // type matches none of the three cases are dropped without a row.
                                String type = gstr3Obj.getString("type");
                                switch (type) {
                                    case "comp_details":
                                        GSTR3BDetails gstr3BComp = new GSTR3BDetails("1","0",state,"0",taxvalue,iigst);
                                        comp.add(gstr3BComp);
                                        break;
                                    case "unreg_details":
                                        GSTR3BDetails gstr3BUnreg = new GSTR3BDetails("1","0",state,"0",taxvalue,iigst);
                                        unreg.add(gstr3BUnreg);
                                        break;
                                    case "uin_details":
                                        GSTR3BDetails gstr3BUin = new GSTR3BDetails("1","0",state,"0",taxvalue,iigst);
                                        uin.add(gstr3BUin);
                                        break;
                                    default:
                                        break;
                                }
                        }

                        // The text after " $ " is the group's data-row count, excluding the title
                        // row. For example, two unregistered entries give unreg a size of 3, so
                        // the header ends in "$ 2".
                        listDataHeader.add("Supplies made to Unregistered Persons $ " + (unreg.size()-1) );
                        listDataHeader.add("Supplies made to Composition Taxable Persons $ " + (comp.size()-1));
                        listDataHeader.add("Supples made to UIN holders $ " + (uin.size()-1));

                        // Keys are the exact header strings, so the adapter's lookups by header
                        // text find these lists.
                        listDataChild.put(listDataHeader.get(0), unreg); // Header, Child data
                        listDataChild.put(listDataHeader.get(1), comp);
                        listDataChild.put(listDataHeader.get(2), uin);

                        listAdapter = new ExpandableListAdapter(GSTR3B32Activity.this, listDataHeader, listDataChild);
                        // setting list adapter
                        expListView.setAdapter(listAdapter);
                        // The list is made visible only after the adapter is set, so an exception
                        // above keeps it hidden.
                        expListView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR3B32Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR1SUMMARY + " :" + e);
                        e.printStackTrace();
                        // Every parse or adapter exception ends here and shows the serverError
                        // message.
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // finally dismisses the dialog on both the success path and the exception
                        // path.
                        if (get3B32ProgressDialog.isShowing()) {
                            get3B32ProgressDialog.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {

                        if (get3B32ProgressDialog.isShowing()) {
                            get3B32ProgressDialog.dismiss();
                        }
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        // Maps the Volley error class to a message. Any other VolleyError subclass
                        // shows the panel while keeping whatever text list already had.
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
                    }catch (Exception e) {
                        Helper.sendCrashReportDetails(GSTR3B32Activity.this, e.getMessage(), e.getStackTrace());
                        AppController.getInstance().trackException(e);
                        Helper.log(TAG,e.getMessage());
                    }
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Helper.log(TAG, "Header Added");

                    // AppController.addHeaders supplies the headers each time Volley builds this
                    // request.
                    return AppController.addHeaders();
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        }
        else{
            // The dialog was shown just above, so this dismisses it before showing the offline
            // message.
            if(get3B32ProgressDialog.isShowing()) {
                get3B32ProgressDialog.dismiss();
            }
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(GSTR3B32Activity.this);
        setContentView(R.layout.activity_gstr3_b32);
        gstr3B32Helper  = new Helper(GSTR3B32Activity.this);
        actionbarTitle = findViewById(R.id.actionbarTitle);
        actionbarTitle.setText("GSTR 3B 3.2");
        navbutton = findViewById(R.id.navbutton);
        navbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        date = findViewById(R.id.date);

        Window window = GSTR3B32Activity.this.getWindow();
        // Clears translucent status on KitKat and later, so the colour set below for Lollipop and
        // later can be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // colored status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(GSTR3B32Activity.this,R.color.colorPrimaryDark));
        }
        // Must run after setContentView; company, gstin, financial_year and type are null until
        // this binding fills them.
        ButterKnife.bind(this);
        company.setText(CommonConstants.selectedSubsidiaryName);
        gstin.setText(CommonConstants.selectedCompanyName);
        financial_year.setText(CommonConstants.selectedFinancialPeriod);
        // Left blank until afterTextChanged parses a month and writes the period name.
        type.setText("");
        rr_NoConnection = findViewById(R.id.rr_NoConnection);
        list = findViewById(R.id.list);
        btnRetry = findViewById(R.id.btnRetry);
        // The panel starts hidden and appears only when a request fails or there is no connection.
        rr_NoConnection.setVisibility(View.GONE);
        expListView = findViewById(R.id.lvExp);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the two-digit month from the shared CommonConstants.month, for example
                // 7 becomes "07", and re-sends for the stored year.
                returnMonth = String.valueOf(CommonConstants.month);
                if(returnMonth.length()==1){
                    returnMonth = "0"+returnMonth;
                }
                getGSTR3B32Details(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(),returnMonth, String.valueOf(CommonConstants.year));
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking is handed to Helper.dateMaxConvert with the date view. Any text change
                // on that view runs afterTextChanged below, which fetches.
                Helper.dateMaxConvert(GSTR3B32Activity.this, date);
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
                // Expects a month name, a space, then a year. The month name is matched against
                // months_all; a match at index n sets month to n + 1.
                String dat = String.valueOf(s);
                String[] mnth_yr;
                if (!dat.equalsIgnoreCase("")) {
                    mnth_yr = dat.split(" ");
                }else {
                    mnth_yr = new String[2];
                }
                // If no name matches, CommonConstants.month keeps its previous value while the
                // year is still updated.
                for (int n=0; n<CommonConstants.months_all.length; n++){
                    if (CommonConstants.months_all[n].equalsIgnoreCase(mnth_yr[0])){
                        CommonConstants.month = n + 1;
                        break;
                    }
                }
                CommonConstants.year = Integer.valueOf(mnth_yr[1]);

                Helper.log(TAG,CommonConstants.month + " "+ CommonConstants.year);

                // Pads to two digits the same way the retry handler does, so both paths send the
                // same month format.
                returnMonth = String.valueOf(CommonConstants.month);
                if(returnMonth.length()==1){
                    returnMonth = "0"+returnMonth;
                }

                type.setText(Helper.getReturnPeriodName(Helper.getMonth(CommonConstants.month))+" "+CommonConstants.year);

                // Every change to the date text triggers a new request, including the change made
                // by onResume.
                getGSTR3B32Details(AppController.getInstance().getUserGSTIN(), AppController.getInstance().getUserCompanyId(),returnMonth, String.valueOf(CommonConstants.year));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
        if (oldmonth != CommonConstants.month || oldyear != CommonConstants.year) {
            // Writes "name year", the format the text watcher splits on a space; for example,
            // month 1 uses months_all[0]. Setting the text fires the watcher and so the fetch.
            date.setText(String.format("%s %d", CommonConstants.months_all[CommonConstants.month - 1], CommonConstants.year));
        }
    }
}
