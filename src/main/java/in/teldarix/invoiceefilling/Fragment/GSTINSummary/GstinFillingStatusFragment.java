/*
 * Loads and lists GST return filing records for the selected company GSTIN, and lets the user ask
 * the server to sync filing status for one financial period. onCreateView binds the views with
 * ButterKnife and then calls getGstinSummaryData, which builds Grid rows from the JSON
 * "returnDetails" array and shows them in the RecyclerView. The range comes from the static
 * fromReturnPeriod and toReturnPeriod fields of GSTINHistoryActivity. The sync menu item opens
 * openRangeDailog, then a confirmation dialog, then getDataFromGSTIN; a "Success" reply reloads
 * the summary. Every network call goes through the Volley queue in AppController with the headers
 * from AppController.addHeaders, and results are reported through the Activity cached in onAttach.
 */
package in.teldarix.invoiceefilling.Fragment.GSTINSummary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import in.teldarix.invoiceefilling.Activity.GSTINHistory.GSTINHistoryActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Adapter.GSTINFilingAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.FinancialYear;
import in.teldarix.invoiceefilling.Constants.Grid;
import in.teldarix.invoiceefilling.GovtCall.FetchDataCallbackInterface;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GstinFillingStatusFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GstinFillingStatusFragment extends Fragment implements FetchDataCallbackInterface {
    /**
     * Used as the log tag and as the label passed to the analytics calls.
     */
    private final String TAG = GstinFillingStatusFragment.class.getSimpleName();
    private FetchDataCallbackInterface _callbackInterface;
    private OnFragmentInteractionListener mListener;
    /**
     * Replaced by a new list on each parsed summary response, so rows from an earlier load are
     * never appended to.
     */
    private ArrayList<Grid> gstrSummaryList = new ArrayList<>();
    private Activity activity;
    /**
     * Assigned in onAttach by casting the host activity, so attaching to a host that does not
     * implement the interface fails at once.
     */
    private onFillingStatusEventListener someEventListener;
    /**
     * Kept as a field so the response and error callbacks can dismiss it; each sync call replaces
     * it with a new dialog.
     */
    private AlertDialog getGstinFilingStatusProgressDialog;
    /**
     * full_view wraps the record list; rr_NoConnection is the message area, made of the "list"
     * TextView for its text and btnRetry.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    /**
     * Despite its name, this holds the message text shown inside rr_NoConnection, not the records.
     */
    @BindView(R.id.list)
    TextView list;
    @BindView(R.id.btnRetry)
    Button btnRetry;
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    @BindView(R.id.rv_gstin_filing_summary)
    RecyclerView rv_gstin_filing_summary;
    /**
     * Filled from the fragment arguments in onCreateView, where they are only logged.
     */
    private String fromPeriod = "", toPeriod = "";
    /**
     * Rebuilt over the new list for each non-empty summary response.
     */
    private GSTINFilingAdapter gstinFilingAdapter;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; the periods
     * travel in the arguments Bundle instead of constructor parameters.
     */
    public GstinFillingStatusFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param fromPeriod Parameter 1.
     * @param toPeriod   Parameter 2.
     * @return A new instance of fragment GstinFillingStatusFragment.
     */
    public static GstinFillingStatusFragment newInstance(String fromPeriod, String toPeriod) {
        // Arguments stored in a Bundle survive recreation of the fragment; onCreateView reads them
        // back under the same two keys.
        GstinFillingStatusFragment fragment = new GstinFillingStatusFragment();
        Bundle args = new Bundle();
        args.putString("fromPeriod", fromPeriod);
        args.putString("toPeriod", toPeriod);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the server to fetch filing status for one financial period. The request uses the seller
     * GSTIN and company ID held by AppController and shows a blocking spinner while it runs. The
     * outcome appears in an alert dialog, and confirming a success reloads the summary list.
     */
    private void getDataFromGSTIN(final String financialPeriod) {


        AppController.getInstance().trackEvent("GET GSTR2A from GSTIN API", getResources().getString(R.string.API), TAG);
        // appendQueryParameter URL-encodes each value, so a period string with spaces or slashes
        // is passed to the server intact.
        String url = Uri.parse(CommonConstants.GETFILINGSTATUSFROMGSTIN).buildUpon()
                .appendQueryParameter("sellerGstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("financialYear", financialPeriod)
                .build().toString();

        Helper.log(TAG, url);

        // The spinner is created and shown before the connectivity check, so the offline branch
        // must dismiss it too.
        getGstinFilingStatusProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getGstinFilingStatusProgressDialog.setCancelable(false);
        getGstinFilingStatusProgressDialog.show();

        // Uses the static detector held by HomeScreen, whereas the summary load asks
        // ConnectionDetector.getInstance.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                // The reply must be a JSON object with a "Status" key; anything
                                // else throws into the catch below and ends in a server-error
                                // toast.
                                JSONObject obj = new JSONObject(response);
                                String status = obj.getString("Status");


                                AlertDialog dailog;
                                // The comparison ignores case. Any other status is shown as the
                                // dialog title, with the server's "reason" as its message.
                                if (status.equalsIgnoreCase("Success")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage("Success")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    dialog.cancel();
                                                    // Reloads the summary for the range currently held
                                                    // by GSTINHistoryActivity so the list reflects the
                                                    // data just synced.
                                                    getGstinSummaryData(GSTINHistoryActivity.fromReturnPeriod, GSTINHistoryActivity.toReturnPeriod);

                                                }
                                            });
                                    dailog = builder.create();
                                    dailog.setTitle(status);
                                } else {
                                    // A non-success reply without a "reason" key throws, so the
                                    // user gets the server-error toast instead of a dialog.
                                    String message = obj.getString("reason");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage(message)
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    dailog = builder.create();
                                    dailog.setTitle(status);
                                }
                                dailog.show();


                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                Helper.log(TAG, "Error " + CommonConstants.GETFILINGSTATUSFROMGSTIN + " :" + e);
                                e.printStackTrace();
                                Toast.makeText(activity, activity.getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            } finally {
                                if (getGstinFilingStatusProgressDialog.isShowing()) {
                                    getGstinFilingStatusProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // The spinner is dismissed first so a failure while building a
                                // toast still leaves the screen usable.
                                if (getGstinFilingStatusProgressDialog.isShowing()) {
                                    getGstinFilingStatusProgressDialog.dismiss();
                                }
                                Toast t;
                                // Each Volley error type gets its own message; a type matching
                                // none of these branches is only logged.
                                if (error instanceof NetworkError) {
                                    t = Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    t.show();
                                } else if (error instanceof ServerError) {
                                    Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                                    // Shows a popup for the HTTP status code; any exception raised
                                    // here is caught below and reported instead of propagating.
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    t = Toast.makeText(activity, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                                    t.show();
                                } else if (error instanceof ParseError) {
                                    // A reply Volley could not parse is shown with the same text
                                    // as a network failure.
                                    t = Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    t.show();
                                } else if (error instanceof TimeoutError) {
                                    t = Toast.makeText(activity, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                                    t.show();
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception E) {
                                Helper.sendCrashReportDetails(activity, E.getMessage(), E.getStackTrace());
                                Helper.log(TAG, E.getMessage());
                            }
                        }
                    }) {
                // Overridden so every attempt of this request carries the headers built by
                // AppController.addHeaders.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // The request runs asynchronously; Volley delivers the listener callbacks on the main
            // thread, which is why they can touch dialogs and views directly.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline: the request is never queued, so the spinner shown above is dismissed here.
            if (getGstinFilingStatusProgressDialog.isShowing()) {
                getGstinFilingStatusProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Loads the filing records for a return period range and drives which panel is visible: the
     * spinner while loading, then either the list or the message area. It needs the views bound in
     * onCreateView, and it is called again from the retry button and after a successful sync.
     */
    private void getGstinSummaryData(String fromGstinPeriod, String toGstinPeriod) {
        // Company ID and GSTIN come from CommonConstants here, while the sync call takes them from
        // AppController.
        String url = Uri.parse(CommonConstants.GETGSTINSUMMARY).buildUpon()
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("fromReturnPeriod", fromGstinPeriod)
                .appendQueryParameter("toReturnPeriod", toGstinPeriod)
                .build().toString();
        Helper.log(TAG, url);
        // Loading state: both panels are hidden and only the spinner shows. Retry is made visible
        // now so it appears with the message area after any error.
        progress_wheel.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(activity).isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject obj = new JSONObject(response);

                                gstrSummaryList = new ArrayList<>();
                                // "returnDetails" is required; without it the catch block shows
                                // the server-error message.
                                JSONArray dataArray = obj.getJSONArray("returnDetails");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // Every key read below is required. One missing key in any
                                    // item throws and abandons the whole response, and the
                                    // message area is shown with retry.
                                    JSONObject eachObj = dataArray.getJSONObject(i);
                                    Grid grid = new Grid();
                                    grid.setMonth(eachObj.getString("returnMonth"));
                                    grid.setValue(eachObj.getString("value"));
                                    grid.setLastCall(eachObj.getString("lastCall"));
                                    grid.setStatus(eachObj.getString("status"));
                                    grid.setType(eachObj.getString("returnType"));
                                    grid.setFinancialYear(eachObj.getString("financialYear"));
                                    grid.setArn(eachObj.getString("arn"));
                                    grid.setFilingDate(eachObj.getString("dof"));
                                    grid.setFilingMode(eachObj.getString("mof"));
                                    gstrSummaryList.add(grid);
                                }


                                Helper.log(TAG, "" + gstrSummaryList.size());
                                // An empty array is not treated as an error. The message area
                                // reads "No Data Available." and retry is hidden, because
                                // repeating the same query would return the same result.
                                if (gstrSummaryList.size() > 0) {
                                    gstinFilingAdapter = new GSTINFilingAdapter(activity, gstrSummaryList);
                                    rv_gstin_filing_summary.setAdapter(gstinFilingAdapter);


                                    full_view.setVisibility(View.VISIBLE);
                                } else {
                                    full_view.setVisibility(View.GONE);
                                    rr_NoConnection.setVisibility(View.VISIBLE);
                                    btnRetry.setVisibility(View.GONE);
                                    list.setText("No Data Available.");
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETGSTINSUMMARY + " :" + e);
                                e.printStackTrace();
                                // On a parse failure full_view stays hidden from the loading
                                // state, and retry stays visible.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                list.setText(activity.getString(R.string.serverError));
                            } finally {
                                // The spinner is hidden whatever the outcome of parsing.
                                if (progress_wheel.getVisibility() == View.VISIBLE) {
                                    progress_wheel.setVisibility(View.GONE);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (progress_wheel.getVisibility() == View.VISIBLE) {
                                    progress_wheel.setVisibility(View.GONE);
                                }
                                // The message area is shown for every error; an error type
                                // matching no branch leaves the message text as it was.
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // A missing network response here throws into the catch below,
                                    // which reports it.
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception E) {
                                // The crash report is sent only while the fragment still holds an
                                // activity; the exception is tracked either way.
                                if (activity != null) {
                                    Helper.sendCrashReportDetails(activity, E.getMessage(), E.getStackTrace());
                                }
                                AppController.getInstance().trackException(E);
                                Helper.log(TAG, E.getMessage());
                            }
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };

            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            if (progress_wheel.getVisibility() == View.VISIBLE) {
                progress_wheel.setVisibility(View.GONE);
            }
            // Offline: the no-internet message is shown with retry still visible from the loading
            // state, so the user can try again once connected.
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Shows a translucent full-screen dialog with a spinner of financial periods. Apply closes it
     * and asks for confirmation; "Yes" starts getDataFromGSTIN with the chosen period, and "No"
     * just closes.
     */
    private void openRangeDailog(final Activity activity) {
        final Dialog dailog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailog.setContentView(R.layout.financial_period_picker_layout);
        dailog.setCancelable(true);
        Spinner mySpinner = dailog.findViewById(R.id.simpleSpinner);
        final TextView tv_apply = dailog.findViewById(R.id.apply);
        // A one-element array lets the anonymous listeners below write the selection, since
        // captured locals must be effectively final.
        final String[] finacial_year = {""};

        // Distinct financial periods for the spinner
        final ArrayList<String> periods = new ArrayList<>();
        // Removes duplicates but keeps first-seen order; entries whose periods are A, B, A give
        // the spinner [A, B].
        for (FinancialYear gstin : CommonConstants.financialYearArrayList) {
            if (!periods.contains(gstin.getFinancialPeriod())) {
                periods.add(gstin.getFinancialPeriod());
            }
        }
        Helper.log(TAG, "Size: " + periods.size());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                activity, android.R.layout.simple_spinner_item, periods);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mySpinner.setAdapter(adapter);
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String financial_year = periods.get(i);
                Helper.log(TAG, "" + financial_year);
                // The chosen period stays an empty string until the spinner reports a selection.
                finacial_year[0] = financial_year;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is closed before the confirmation opens, so only one dialog is on
                // screen at a time.
                dailog.dismiss();


                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The confirmation names the period that will be sent, so a wrong pick can still
                // be refused with "No".
                builder.setMessage("Are you sure you want to get Return Details from GSTIN for " + finacial_year[0] + "?"
                )
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                                AppController.getInstance().trackEvent("Sync GSTIN Button", getResources().getString(R.string.BUTTON), TAG);
                                getDataFromGSTIN(finacial_year[0]);
                            }
                        });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dailog = builder.create();
                dailog.show();
            }
        });

        dailog.show();
    }

    /**
     * Turns a "MonthName Year" string into a two-digit month followed by the year digits. The
     * month number is the first case-insensitive match in CommonConstants.months_all plus one; a
     * match at index 8 gives "09". A name with no match gives "00". An empty string leaves split
     * holding nulls, so parseInt throws; a year part that is not numeric throws too.
     */
    private String splitDate(String date) {
        int monthPicked = 0;
        String[] split = new String[2];
        String collection_Date = String.valueOf(date);
        if (!collection_Date.equalsIgnoreCase("")) {
            split = collection_Date.split(" ");
        }

        for (int i = 0; i < CommonConstants.months_all.length; i++) {
            if (CommonConstants.months_all[i].equalsIgnoreCase(split[0])) {
                monthPicked = i + 1;
                break;
            }
        }

        int yearPicked = Integer.parseInt(split[1]);
        String spicked = String.valueOf(monthPicked);

        // Pads single-digit months so the month part is always two characters wide.
        if (spicked.length() == 1) {
            spicked = "0" + spicked;
        }
        Helper.log(TAG, monthPicked + " " + yearPicked);
        String monthWithYear = spicked + yearPicked;
        return monthWithYear;
    }

    /**
     * Satisfies FetchDataCallbackInterface; received data is only logged, under the literal tag
     * "TAG".
     */
    public void fetchDataCallback(String data) {
        Helper.log("TAG", "Data received: " + data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is cached here because every callback and dialog in this class uses it as
        // its Context.
        if (context instanceof Activity) {
            activity = (Activity) context;

        }
        try {
            // The host must implement onFillingStatusEventListener; otherwise attaching throws a
            // ClassCastException whose message names the host.
            someEventListener = (onFillingStatusEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
        }
    }

    /**
     * Forwards to the listener only when one is set; onDetach sets it back to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu, so only the sync menu from R.menu.sync is shown
        // while this fragment is active.
        menu.clear();
        inflater.inflate(R.menu.sync, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filling_status, container, false);
        // Lets onCreateOptionsMenu and onOptionsItemSelected take part in the host's menu.
        setHasOptionsMenu(true);
        // Binding must come before getGstinSummaryData below, which changes the visibility of
        // these views straight away.
        ButterKnife.bind(this, view);
        _callbackInterface = this;

        // Expects the fragment to be created through newInstance; without arguments getArguments
        // returns null and this line throws.
        fromPeriod = getArguments().getString("fromPeriod");
        toPeriod = getArguments().getString("toPeriod");

        Helper.log(TAG, fromPeriod);
        Helper.log(TAG, toPeriod);
        Helper.log(TAG, GSTINHistoryActivity.fromReturnPeriod);
        Helper.log(TAG, GSTINHistoryActivity.toReturnPeriod);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // The layout manager is set before any adapter arrives from the summary response, so rows
        // can be laid out when it does.
        rv_gstin_filing_summary.setLayoutManager(linearLayoutManager);
        rv_gstin_filing_summary.setHasFixedSize(false);

        // The first load starts while the view is being created, using the range currently held by
        // GSTINHistoryActivity.
        getGstinSummaryData(GSTINHistoryActivity.fromReturnPeriod, GSTINHistoryActivity.toReturnPeriod);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry re-reads the static range, so it picks up a range changed by the activity
                // since the last load.
                getGstinSummaryData(GSTINHistoryActivity.fromReturnPeriod, GSTINHistoryActivity.toReturnPeriod);
            }
        });

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Only the interaction listener is cleared; the cached activity reference is kept.
        mListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.sync:
                // The sync item opens the period picker; any other item is passed to the
                // superclass.
                openRangeDailog(activity);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Callback contract for the host activity; onAttach requires the host to implement it.
     */
    public interface onFillingStatusEventListener {
        public void someFilingEvent(String s);
    }

    /**
     * Optional listener that onButtonPressed forwards a Uri to when one is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
