/*
 * Shows one GST return type's monthly filing records for a range of return periods, and lets the
 * user ask the backend to sync that range. onCreateView reads the type and periods from the
 * arguments and calls getGstinHistoryData. That method fetches the summary, keeps only rows of
 * this tab's type and hands them to GSTINFilingAdapter; on failure it shows a message panel with
 * Retry. The sync menu item asks for confirmation and hands this fragment to GovtCall as its
 * FetchDataCallbackInterface; fetchDataCallback then runs getDataFromGSTIN. The host activity must
 * implement onSomeEventListener, which onAttach enforces and which is only called after a
 * successful sync.
 */
package in.teldarix.invoiceefilling.Fragment.GSTINSummary;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.Button;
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

import in.teldarix.invoiceefilling.Adapter.GSTINFilingAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Grid;
import in.teldarix.invoiceefilling.GovtCall.FetchDataCallbackInterface;
import in.teldarix.invoiceefilling.GovtCall.GovtCall;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.ConnectionDetector;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tab of the GSTIN history: the month-wise history of one return type ("gstr1", "gstr2a" or
 * "gstr3b") for the period range, from GETGSTINSUMMARY. Sync pulls that return from GSTN for the
 * range, after GovtCall has opened a GSTN session, and then asks the activity to reload.
 */
public class GstinHistoryFragment extends Fragment implements FetchDataCallbackInterface {
    /**
     * Used both as the log tag and as the analytics label for events, exceptions and screen views.
     */
    private final String TAG = GstinHistoryFragment.class.getSimpleName();
    /**
     * rr_NoConnection is the single message panel for the offline, error and empty-result cases;
     * the TextView list holds the message text shown in it.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;
    @BindView(R.id.list)
    TextView list;
    /**
     * Retry reloads the same range; it is hidden only for the empty-result case, where retrying
     * would return the same empty list.
     */
    @BindView(R.id.btnRetry)
    Button btnRetry;
    /**
     * Wrapper around the records list, shown only when at least one matching row was loaded.
     */
    @BindView(R.id.full_view)
    LinearLayout full_view;
    @BindView(R.id.rv_gstin_summary)
    RecyclerView rv_gstin_summary;
    /**
     * Visible while the history request is in flight and hidden on every outcome.
     */
    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;
    /**
     * Set in onAttach and used as the context for dialogs, toasts, the adapter and the connection
     * check; it stays null until the fragment is attached.
     */
    private Activity activity;
    /**
     * The host activity cast to the listener; it is notified only from the Ok button of a
     * successful sync.
     */
    private onSomeEventListener someEventListener;
    /**
     * A new blocking dialog is created for each sync; every branch of getDataFromGSTIN dismisses
     * it.
     */
    private AlertDialog getGstinDataProgressDialog;
    /**
     * A fresh list is assigned on each response, so rows from an earlier load are never appended
     * to.
     */
    private ArrayList<Grid> gstrHistoryList = new ArrayList<>();
    /**
     * Empty until onCreateView copies them from the arguments; all request and menu code runs
     * after that point.
     */
    private String type = "", fromPeriod = "", toPeriod = "";

    public GstinHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * type is the return type shown ("gstr1", "gstr2a", "gstr3b"); fromPeriod and toPeriod are
     * return periods as MMYYYY.
     */
    public static GstinHistoryFragment newInstance(String type, String fromPeriod, String toPeriod) {
        GstinHistoryFragment fragment = new GstinHistoryFragment();
        // Values travel in the arguments Bundle rather than in fields, because the framework
        // restores arguments when it recreates the fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("fromPeriod", fromPeriod);
        args.putString("toPeriod", toPeriod);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the history for the range and keeps the rows of this tab's return type. An empty
     * result shows "No Data Available." without Retry.
     */
    private void getGstinHistoryData(String fromGstinPeriod, String toGstinPeriod) {
        // The analytics event is logged before the connectivity check, so it is recorded even when
        // the device is offline.
        AppController.getInstance().trackEvent("Get GSTIN History API", getResources().getString(R.string.API), TAG);
        // The Uri builder encodes each query value. For example, the range 042017 to 032018 gives
        // ...?companyID=<id>&gstin=<gstin>&fromReturnPeriod=042017&toReturnPeriod=032018.
        String url = Uri.parse(CommonConstants.GETGSTINSUMMARY).buildUpon()
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("fromReturnPeriod", fromGstinPeriod)
                .appendQueryParameter("toReturnPeriod", toGstinPeriod)
                .build().toString();
        Helper.log(TAG, url);
        // Resets to the loading state. Retry is made visible here so that the error and offline
        // paths keep it, and only the empty-result branch hides it again.
        progress_wheel.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Offline, nothing is queued and the panel shows the no-internet text, with Retry still
        // visible from the reset above.
        if (ConnectionDetector.getInstance(activity).isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                gstrHistoryList = new ArrayList<>();
                                // getJSONArray throws if returnDetails is missing; the catch below
                                // then shows the server error text with Retry.
                                JSONArray dataArray = obj.getJSONArray("returnDetails");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject eachObj = dataArray.getJSONObject(i);
                                    // The comparison ignores case and skips other types, so one
                                    // summary response serves every tab. With type "gstr1", a row
                                    // whose returnType is "GSTR1" is kept and a "GSTR3B" row is
                                    // skipped.
                                    if (!eachObj.getString("returnType").equalsIgnoreCase(type)) {
                                        continue;
                                    }
                                    // getString throws when a key is absent, so one malformed row
                                    // fails the whole load rather than being skipped.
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
                                    gstrHistoryList.add(grid);
                                }

                                if (gstrHistoryList.size() > 0) {
                                    // A new adapter is set on every successful load rather than
                                    // updating the old one.
                                    rv_gstin_summary.setAdapter(new GSTINFilingAdapter(activity, gstrHistoryList));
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
                                full_view.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                btnRetry.setVisibility(View.VISIBLE);
                                list.setText(getResources().getString(R.string.serverError));
                            } finally {
                                progress_wheel.setVisibility(View.GONE);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                progress_wheel.setVisibility(View.GONE);
                                rr_NoConnection.setVisibility(View.VISIBLE);
                                // Each Volley error subclass maps to its own string resource;
                                // ParseError reuses the network error text.
                                if (error instanceof NetworkError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof ServerError) {
                                    list.setText(getResources().getString(R.string.serverError));
                                    // For a server error, the HTTP status code is also passed to
                                    // the shared popup helper.
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    list.setText(getResources().getString(R.string.authFailureError));
                                } else if (error instanceof ParseError) {
                                    list.setText(getResources().getString(R.string.networkError));
                                } else if (error instanceof TimeoutError) {
                                    list.setText(getResources().getString(R.string.timeoutError));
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
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Asks the backend to pull this tab's return from GSTN for the range. "Success" is confirmed
     * and the activity reloads every tab; any other status shows the server's "reason".
     */
    private void getDataFromGSTIN() {
        AppController.getInstance().trackEvent("GET GSTIN History from GSTIN API", getResources().getString(R.string.API), TAG);
        // "gstr1" and "gstr2a" select their own endpoints, matched ignoring case; any other value,
        // including "gstr3b", falls through to the GSTR3B endpoint.
        String endpoint = type.equalsIgnoreCase("gstr1") ? CommonConstants.GETGSTR1HISTORYFROMGSTIN
                : type.equalsIgnoreCase("gstr2a") ? CommonConstants.GETGSTR2AHISTORYFROMGSTIN
                : CommonConstants.GETGSTR3BHISTORYFROMGSTIN;
        // The query has the same shape as the history request, but uses the fragment's fields
        // instead of parameters.
        String url = Uri.parse(endpoint).buildUpon()
                .appendQueryParameter("companyID", AppController.getInstance().getUserCompanyId())
                .appendQueryParameter("gstin", AppController.getInstance().getUserGSTIN())
                .appendQueryParameter("fromReturnPeriod", fromPeriod)
                .appendQueryParameter("toReturnPeriod", toPeriod)
                .build().toString();
        Helper.log(TAG, url);

        getGstinDataProgressDialog = new SpotsDialog(activity, R.style.Custom);
        // The dialog cannot be cancelled, so the user waits for a response, an error or the
        // offline check before doing anything else.
        getGstinDataProgressDialog.setCancelable(false);
        getGstinDataProgressDialog.show();

        if (ConnectionDetector.getInstance(activity).isConnectingToInternet()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                // The backend key is "Status" with a capital S, and its value is
                                // compared ignoring case.
                                String status = obj.getString("Status");
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                if (status.equalsIgnoreCase("Success")) {
                                    builder.setMessage("Success")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    dialog.cancel();
                                                    // The activity reload is deferred until the user
                                                    // presses Ok, and the type is passed so the listener
                                                    // knows which return was synced.
                                                    someEventListener.someEvent(type);
                                                }
                                            });
                                } else {
                                    // A non-success reply must carry "reason"; if it is missing,
                                    // getString throws and the user sees the server error toast
                                    // instead.
                                    builder.setMessage(obj.getString("reason"))
                                            .setCancelable(false)
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                }
                                AlertDialog dailog = builder.create();
                                // The raw status string becomes the dialog title, for example
                                // "Success" or whatever failure status the backend sent.
                                dailog.setTitle(status);
                                dailog.show();
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                Helper.log(TAG, "Error " + endpoint + " :" + e);
                                e.printStackTrace();
                                Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            } finally {
                                if (getGstinDataProgressDialog.isShowing()) {
                                    getGstinDataProgressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (getGstinDataProgressDialog.isShowing()) {
                                    getGstinDataProgressDialog.dismiss();
                                }
                                // Errors are toasts here, not the panel, because the history list
                                // stays on screen during a sync.
                                if (error instanceof NetworkError) {
                                    Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                                } else if (error instanceof ServerError) {
                                    Toast.makeText(activity, getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    Toast.makeText(activity, getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG).show();
                                } else if (error instanceof ParseError) {
                                    Toast.makeText(activity, getResources().getString(R.string.networkError), Toast.LENGTH_LONG).show();
                                } else if (error instanceof TimeoutError) {
                                    Toast.makeText(activity, getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG).show();
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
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
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            // Offline, the dialog shown just above is dismissed at once and nothing is queued.
            if (getGstinDataProgressDialog.isShowing()) {
                getGstinDataProgressDialog.dismiss();
            }
            Toast.makeText(activity, getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * GovtCall calls this once the GSTN session is open; the pull from GSTN starts here.
     */
    @Override
    public void fetchDataCallback(String data) {
        // The callback's data is only logged; the request itself uses the fragment's stored type
        // and range.
        Helper.log(TAG, "Data received: " + data);
        getDataFromGSTIN();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is assigned only when the context is an Activity; the cast below then checks
        // that it implements the listener.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        try {
            someEventListener = (onSomeEventListener) activity;
        } catch (ClassCastException e) {
            // The exception is rethrown with a message naming the activity, so a host that lacks
            // the listener fails at attach time rather than after a sync.
            throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared before the sync menu is inflated, so this tab shows only its own
        // items.
        menu.clear();
        inflater.inflate(R.menu.sync, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sync:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The prompt names the upper-cased type and the raw periods, for example "Are you
                // sure you want to sync GSTR1 with GSTIN from 042017 to 032018?".
                builder.setMessage("Are you sure you want to sync " + type.toUpperCase() + " with GSTIN from " + fromPeriod + " to " + toPeriod + "?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.dismiss();
                                AppController.getInstance().trackEvent("Sync GSTIN Button", getResources().getString(R.string.BUTTON), TAG);
                                // GovtCall receives this fragment as its callback, so a successful
                                // session check comes back through fetchDataCallback.
                                new GovtCall(activity, GstinHistoryFragment.this, type).getSessionCheck();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                // Returning true marks the sync item as handled; other items go to the default
                // handling.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstin_history, container, false);
        // Without this call, onCreateOptionsMenu would not run and the sync item would not appear.
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);

        // getArguments is non-null only when the fragment was built through newInstance.
        type = getArguments().getString("type");
        fromPeriod = getArguments().getString("fromPeriod");
        toPeriod = getArguments().getString("toPeriod");

        rv_gstin_summary.setLayoutManager(new LinearLayoutManager(activity));
        rv_gstin_summary.setHasFixedSize(false);

        // The history loads on every view creation, so the data is fetched again whenever the view
        // is rebuilt.
        getGstinHistoryData(fromPeriod, toPeriod);

        // Retry reuses the range from the arguments, so it repeats exactly the request that
        // failed.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGstinHistoryData(fromPeriod, toPeriod);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is recorded on every resume, not only on first display.
        AppController.getInstance().trackScreenView(TAG);
    }

    /**
     * The host activity implements this; s receives the return type whose sync succeeded.
     */
    public interface onSomeEventListener {
        void someEvent(String s);
    }
}
