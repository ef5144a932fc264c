/*
 * Fetches one company's return figures for a financial period from a web service, splits the JSON
 * reply into three row lists and shows them as three tabs in a pager. onResume starts the request
 * each time the fragment resumes. The Volley success listener rebuilds the lists, fills any empty
 * section with zero-valued rows, and passes them to setupViewPager, which replaces the pager
 * adapter with three child fragments titled "9", "10-13" and "14". A non-success status, a request
 * error or a missing connection also goes through setupViewPager, with a message for the child
 * fragments to show. The tab listener stores the selected tab in a field that setupViewPager
 * copies each time it rebuilds.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.PLA;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import in.teldarix.invoiceefilling.Activity.GSTR9.GSTR9Activity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.ViewPagerAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9PLAFragment extends Fragment {

    private final String TAG = GSTR9PLAFragment.class.getSimpleName();
    @BindView(R.id.viewpager_pla)
    ViewPager viewpager_pla;
    @BindView(R.id.tablayout_pla)
    TabLayout tablayout_pla;
    private Activity activity;
    /**
     * Display labels in a fixed order. They fill the table 9 rows when the reply has none, and
     * getHeaderTable picks from them by index for table number "6".
     */
    private final String[] table9Heading = {"Integrated Tax", "Central Tax", "State/UT Tax", "Cess",
            "Interest", "Late Fee", "Penalty", "Other"};

    /**
     * getHeaderTable picks these letters by row index when the table number is "7".
     */
    private final String[] table10_13Heading = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J"};
    /**
     * Its length of five sets how many zero rows are built for table 14. getHeaderTable also
     * indexes it for table number "8".
     */
    private final String[] table14Heading = {"Integrated Tax", "Central Tax", "State/UT Tax", "Cess", "Interest"};

    /**
     * Each successful response replaces all three lists with new instances before parsing, so rows
     * from an earlier request never pile up.
     */
    private ArrayList<GSTR9Details> gstrPLA9List = new ArrayList<GSTR9Details>();
    private ArrayList<GSTR9Details> gstrPLA10_13List = new ArrayList<GSTR9Details>();
    private ArrayList<GSTR9Details> gstrPLA14List = new ArrayList<GSTR9Details>();

    /**
     * Written by the tab listener in onCreateView and copied into currentPosition by
     * setupViewPager.
     */
    private int position = 0;
    private int currentPosition = 0;

    /**
     * The request goes on the Volley queue and returns at once. The pager is built later, in one
     * of the listeners, or straight away when there is no connection.
     */
    private void getGSTRPLAData(String gstin, String financialPeriod, String companyId) {
        AppController.getInstance().trackEvent("Get GSTR PLA Detail API", getResources().getString(R.string.API), TAG);
        Helper.encodeURL(gstin);
        Helper.encodeURL(financialPeriod);
        Helper.encodeURL(companyId);

        // The query values come from the static selections in CommonConstants and GSTR9Activity,
        // not from this method's parameters.
        Uri builtUri = Uri.parse(CommonConstants.GETGSTR9PLA).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9Activity.FINANCIALPERIOD)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId).build();
        Helper.log(TAG, builtUri.toString());

        final String url = builtUri.toString();

        // Without a connection no request is sent. The pager is still built, with null lists and
        // the no-internet message, so the three tabs always appear.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringGSTR9 = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // The new lists are stored in the fields before parsing. If
                                // parsing throws partway, the fields hold partial rows, but the
                                // pager is not rebuilt.
                                gstrPLA9List = new ArrayList<>();
                                gstrPLA10_13List = new ArrayList<>();
                                gstrPLA14List = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a "Success" status, in any letter case, leads to parsing. A
                                // missing Status key throws JSONException, and the catch below
                                // handles it.
                                if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                                    JSONArray jsonTable9Array = jsonObject.getJSONArray("Table9Detail");

                                    for (int table9 = 0; table9 < jsonTable9Array.length(); table9++) {
                                        JSONObject table9Obj = jsonTable9Array.getJSONObject(table9);
                                        String tableNo = table9Obj.getString("tableNo");
                                        String taxType = table9Obj.getString("taxType");
                                        String taxHeading = "";
                                        // Turns the service's tax code into a display label. An
                                        // unrecognised code leaves the label empty, and the row is
                                        // still added.
                                        if (taxType.equalsIgnoreCase("igst")) {
                                            taxHeading = "Integrated Tax";
                                        } else if (taxType.equalsIgnoreCase("cgst")) {
                                            taxHeading = "Central Tax";
                                        } else if (taxType.equalsIgnoreCase("sgst")) {
                                            taxHeading = "State/UT Tax";
                                        } else if (taxType.equalsIgnoreCase("cess")) {
                                            taxHeading = "Cess";
                                        } else if (taxType.equalsIgnoreCase("Interest")) {
                                            taxHeading = "Interest";
                                        } else if (taxType.equalsIgnoreCase("lateFee")) {
                                            taxHeading = "Late Fee";
                                        } else if (taxType.equalsIgnoreCase("penalty")) {
                                            taxHeading = "Penalty";
                                        } else if (taxType.equalsIgnoreCase("other")) {
                                            taxHeading = "Other";
                                        }
                                        // Every field is read with getString, so one missing key
                                        // in any row throws and stops the whole parse. The pager
                                        // then keeps its previous adapter.
                                        String taxPayable = table9Obj.getString("taxPayble");
                                        String taxPaidCash = table9Obj.getString("taxPaidCash");
                                        String taxPaidIgst = table9Obj.getString("taxPaidIgst");
                                        String taxPaidCgst = table9Obj.getString("taxPaidCgst");
                                        String taxPaidSgst = table9Obj.getString("taxPaidSgst");
                                        String taxPaidCess = table9Obj.getString("taxPaidCess");
                                        GSTR9Details gstrPLADetails = new GSTR9Details(tableNo, taxPayable, taxPaidCash, taxType, taxHeading, taxPaidCgst, taxPaidSgst, taxPaidIgst, taxPaidCess, 0);
                                        gstrPLA9List.add(gstrPLADetails);
                                    }

                                    // With no table 9 rows in the reply, one zero row is built per
                                    // label, eight in all. Each row gets tableNo "9" and the tax
                                    // code found by mapping the label back, for example "Late Fee"
                                    // to "lateFee".
                                    if (gstrPLA9List.isEmpty()) {
                                        for (int i = 0; i < table9Heading.length; i++) {
                                            String heading = "";
                                            if (table9Heading[i].equalsIgnoreCase("Integrated Tax")) {
                                                heading = "igst";
                                            } else if (table9Heading[i].equalsIgnoreCase("Central Tax")) {
                                                heading = "cgst";
                                            } else if (table9Heading[i].equalsIgnoreCase("State/UT Tax")) {
                                                heading = "sgst";
                                            } else if (table9Heading[i].equalsIgnoreCase("Cess")) {
                                                heading = "cess";
                                            } else if (table9Heading[i].equalsIgnoreCase("Interest")) {
                                                heading = "Interest";
                                            } else if (table9Heading[i].equalsIgnoreCase("Late Fee")) {
                                                heading = "lateFee";
                                            } else if (table9Heading[i].equalsIgnoreCase("Penalty")) {
                                                heading = "penalty";
                                            } else if (table9Heading[i].equalsIgnoreCase("Other")) {
                                                heading = "other";
                                            }
                                            String headeringTableNo = "9";
                                            String taxPayable = "0";
                                            String taxPaidCash = "0";
                                            String taxPaidIgst = "0";
                                            String taxPaidCgst = "0";
                                            String taxPaidSgst = "0";
                                            String taxPaidCess = "0";
                                            GSTR9Details gstrPLADetails = new GSTR9Details(headeringTableNo, taxPayable, taxPaidCash, heading, table9Heading[i], taxPaidCgst, taxPaidSgst, taxPaidIgst, taxPaidCess, 0);
                                            gstrPLA9List.add(gstrPLADetails);

                                        }
                                    }

                                    // getJSONArray throws if this key is absent, even after table
                                    // 9 parsed successfully.
                                    JSONArray jsonTable10_13Array = jsonObject.getJSONArray("Table10to13Detail");

                                    for (int table10_13 = 0; table10_13 < jsonTable10_13Array.length(); table10_13++) {
                                        JSONObject table10_13Obj = jsonTable10_13Array.getJSONObject(table10_13);
                                        String tableNo = table10_13Obj.getString("tableNo");
                                        String taxableValue = table10_13Obj.getString("taxabaleValue");
                                        String igstAmt = table10_13Obj.getString("igstAmt");
                                        String cgstAmt = table10_13Obj.getString("cgstAmt");
                                        String sgstAmt = table10_13Obj.getString("sgstAmt");
                                        String cessAmt = table10_13Obj.getString("cessAmt");
                                        GSTR9Details gstr9Details = new GSTR9Details(tableNo, "", "", taxableValue, cgstAmt, sgstAmt, igstAmt, cessAmt);
                                        gstrPLA10_13List.add(gstr9Details);
                                    }

                                    // An empty section becomes four zero rows with tableNo 10, 11,
                                    // 12 and 13. tableNo starts at 10 and goes up by one after
                                    // each add.
                                    if (gstrPLA10_13List.isEmpty()) {
                                        int tableNo = 10;
                                        for (int i = 0; i < 4; i++) {
                                            GSTR9Details gstr9Details = new GSTR9Details(String.valueOf(tableNo), "", "", "0", "0", "0", "0", "0");
                                            gstrPLA10_13List.add(gstr9Details);
                                            tableNo += 1;
                                        }
                                    }

                                    JSONArray jsonTable14Array = jsonObject.getJSONArray("Table14Detail");

                                    for (int table14 = 0; table14 < jsonTable14Array.length(); table14++) {
                                        JSONObject table14Object = jsonTable14Array.getJSONObject(table14);
                                        String tableNo = table14Object.getString("tableNo");
                                        String taxType = table14Object.getString("taxType");
                                        // The label depends on the row's table number and its
                                        // position in the array, not on its taxType. For example,
                                        // a row with tableNo "6" at index 2 gets "State/UT Tax".
                                        String headerTable8 = getHeaderTable(tableNo, table14);
                                        String payable = table14Object.getString("payable");
                                        String paid = table14Object.getString("paid");
                                        GSTR9Details gstr9Details = new GSTR9Details(tableNo, taxType, headerTable8, payable, paid);
                                        gstrPLA14List.add(gstr9Details);
                                    }

                                    // One zero row per table14Heading entry, five in all, each
                                    // with tableNo "14" and taxType "igst".
                                    if (gstrPLA14List.isEmpty()) {
                                        for (int i = 0; i < table14Heading.length; i++) {
                                            GSTR9Details gstr9Details = new GSTR9Details("14", "igst", getHeaderTable("14", i), "0", "0");
                                            gstrPLA14List.add(gstr9Details);
                                        }
                                    }

                                    // A null message tells the child fragments to show the lists
                                    // as data.
                                    setupViewPager(viewpager_pla, gstrPLA9List, gstrPLA10_13List, gstrPLA14List, null);

                                } else {
                                    // The lists here are the empty ones just created, so each tab
                                    // gets no rows plus the message. A toast shows the same text.
                                    setupViewPager(viewpager_pla, gstrPLA9List, gstrPLA10_13List, gstrPLA14List, "Something went wrong.");
                                    Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                // A parse failure goes to crash reporting and analytics.
                                // setupViewPager is not called, so the tabs keep whatever adapter
                                // they had.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTR9ITC + " :" + e);
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {


                                // The message stays empty for any VolleyError subclass not listed
                                // below. A ParseError reuses the network-error text.
                                String message = "";
                                if (error instanceof NetworkError) {
                                    message = getResources().getString(R.string.networkError);
                                } else if (error instanceof ServerError) {
                                    message = getResources().getString(R.string.serverError);
                                    // A server error also opens a popup for the HTTP status code,
                                    // read from networkResponse.
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    message = getResources().getString(R.string.authFailureError);
                                } else if (error instanceof ParseError) {
                                    message = getResources().getString(R.string.networkError);
                                } else if (error instanceof TimeoutError) {
                                    message = getResources().getString(R.string.timeoutError);
                                }

                                // On any request error, each tab gets a null list and the chosen
                                // message.
                                setupViewPager(viewpager_pla, null, null, null, message);
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {

                /**
                 *  Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    // Each request sends the shared headers built by AppController.
                    return AppController.addHeaders();
                }

            };
            AppController.getInstance().addToRequestQueue(stringGSTR9);
        } else {
            setupViewPager(viewpager_pla, null, null, null, getResources().getString(R.string.noInternet));
        }

    }

    /**
     * Picks a label by index from one of the three heading arrays, chosen by table number "6", "7"
     * or "8". Any other table number gives "". For "6", an index of 8 or more is past the end of
     * the eight labels, so the call throws, and the parse catch handles it.
     */
    private String getHeaderTable(String tableNo, int index) {
        String headerTable8 = "";
        if (tableNo.equalsIgnoreCase("6")) {
            headerTable8 = table9Heading[index];
        } else if (tableNo.equalsIgnoreCase("7")) {
            headerTable8 = table10_13Heading[index];
        } else if (tableNo.equalsIgnoreCase("8")) {
            headerTable8 = table14Heading[index];
        }
        return headerTable8;
    }


    /**
     * Each call creates a new adapter and replaces the pager's old one, along with its child
     * fragments. The order of the addFragment calls sets the tab order and the titles.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<GSTR9Details> table9List,
                                ArrayList<GSTR9Details> table10_13List, ArrayList<GSTR9Details> table14List, String message) {

        // Saves the last tab the user selected at the moment the pager is rebuilt.
        currentPosition = position;
        Helper.log("position", "" + position);
        Helper.log("currentposition", "  " + currentPosition);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(GSTR9PLA9Fragment.newInstance(table9List, message), "9");
        adapter.addFragment(GSTR9PLA1013Fragment.newInstance(table10_13List, message), "10-13");
        adapter.addFragment(GSTR9PLA14Fragment.newInstance(table14List, message), "14");
        // With three pages, a limit of two keeps every page alive whichever tab is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves the field unchanged. onCreateView sets it again from
        // getActivity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstr9_pla, container, false);
        setHasOptionsMenu(true);
        activity = getActivity();

        // The views must be bound here, before the tab layout and pager below are used. Otherwise
        // both fields are null.
        ButterKnife.bind(this, view);

        // The tabs are linked before the pager has an adapter. The tab titles appear once
        // setupViewPager sets one.
        tablayout_pla.setupWithViewPager(viewpager_pla);

        tablayout_pla.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the index is stored. Nothing here switches the pager.
                position = tab.getPosition();
                Helper.log("selectedposition", " " + position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The data is fetched on every resume, so coming back to the screen refetches it and
        // rebuilds the pager.
        getGSTRPLAData(AppController.getInstance().getUserGSTIN(), GSTR9Activity.FINANCIALPERIOD, AppController.getInstance().getUserCompanyId());
    }

}
