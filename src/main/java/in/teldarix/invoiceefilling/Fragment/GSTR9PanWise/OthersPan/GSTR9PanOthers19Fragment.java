/*
 * Shows the GSTR-9 others table 19 screen, split into rows A and B, each with a payable and a paid
 * amount. When the view is created, the fragment binds its views, then sends one Volley GET
 * request whose query holds the selected company GSTIN, the financial period and the company id,
 * all read from shared static fields. While the request runs, a spinner is shown; the reply then
 * makes either the content view or the retry panel visible. Retry calls the same fetch method
 * again, and every call first resets the three panels before the outcome is decided.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.OthersPan;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.Activity.GSTR9PanWise.GSTR9PanActivity;
import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSTR9PanOthers19Fragment extends Fragment {

    /**
     * Null until ButterKnife.bind runs in onCreateView; the payable and paid text views for row A
     * sit under ll_19_a and those for row B under ll_19_b.
     */
    @BindView(R.id.ll_19_a)
    LinearLayout ll_19_a;

    @BindView(R.id.ll_19_b)
    LinearLayout ll_19_b;

    /**
     * rr_NoConnection, list and btnRetry together form the error panel; list carries the message
     * that says which failure happened.
     */
    @BindView(R.id.rr_NoConnection)
    RelativeLayout rr_NoConnection;

    @BindView(R.id.list)
    TextView list;

    @BindView(R.id.btnRetry)
    Button btnRetry;

    @BindView(R.id.progress_wheel)
    ProgressWheel progress_wheel;

    @BindView(R.id.full_view)
    LinearLayout full_view;

    @BindView(R.id.cgst_payable)
    TextView cgst_payable;

    @BindView(R.id.cgst_paid)
    TextView cgst_paid;

    @BindView(R.id.sgst_payable)
    TextView sgst_payable;

    @BindView(R.id.sgst_paid)
    TextView sgst_paid;

    /**
     * Kept for crash reports and the HTTP error popup; set on attach and again from getActivity
     * when the view is created.
     */
    private Activity activity;
    private final String TAG = GSTR9PanOthers19Fragment.class.getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; any other context leaves the field unchanged until
        // onCreateView sets it.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gstr9_pan_others19, container, false);
        setHasOptionsMenu(true);
        Helper.log(TAG, "onCreateView");
        this.activity = getActivity();
        // Binding must come before the fetch call below, because the fetch immediately changes the
        // visibility of bound views and would meet null fields otherwise.
        ButterKnife.bind(this, view);
        // The request starts on every view creation, so a recreated view fetches the data again
        // instead of reusing an earlier reply.
        getGSTRTGOthers19Data();
        ll_19_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        ll_19_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Retry reruns the full fetch, which hides the retry panel and shows the spinner again
        // before deciding the new outcome.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGSTRTGOthers19Data();
            }
        });
        return view;
    }

    /**
     * Builds the request URL, puts the screen into its loading state, then either queues the
     * request or shows the offline message. The result is applied later by the listeners, which
     * Volley calls on the main thread.
     */
    private void getGSTRTGOthers19Data() {
        AppController.getInstance().trackEvent("Get GSTR Others Detail API", getResources().getString(R.string.API),
                TAG);

        // Uri.Builder encodes each query value; the three values are read when this method runs,
        // so a change to them takes effect on the next fetch or retry.
        String URL = Uri.parse(CommonConstants.GETGSTR9OTHER1718PAN).buildUpon()
                .appendQueryParameter("gstin", CommonConstants.selectedCompanyGSTIN)
                .appendQueryParameter("financialPeriod", GSTR9PanActivity.FINANCIALPERIODPAN)
                .appendQueryParameter("companyID", CommonConstants.selectedCompanyId)
                .build().toString();

        Helper.log(TAG, URL);

        // Loading state: spinner on, both the error panel and the content hidden. Each later path
        // (parse success, parse failure, network error, offline) turns the spinner off.
        progress_wheel.setVisibility(View.VISIBLE);
        rr_NoConnection.setVisibility(View.GONE);
        full_view.setVisibility(View.GONE);

        // Check For Internet Connection
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            // The anonymous subclass adds headers; the first listener handles a reply body, the
            // second handles any Volley failure.
            StringRequest req = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Helper.log(TAG, response);
                    try {
                        // A body that is not a JSON object makes the constructor throw, which
                        // lands in the catch below.
                        JSONObject jobj = new JSONObject(response);
                        // getString throws when "Status" is missing. The catch below then removes
                        // the spinner and shows the retry panel.
                        String status = jobj.getString("Status");

                        // The compare ignores case, so "success" also passes; any other status
                        // shows the server error text.
                        if (status.equalsIgnoreCase("Success")) {
                            // A missing Table18Detail array throws and is handled by the catch; an
                            // empty array skips the loop and still shows the content view.
                            JSONArray detailsJSONInput = jobj.getJSONArray("Table18Detail");
                            for (int i = 0; i < detailsJSONInput.length(); i++) {
                                JSONObject jsonObject = detailsJSONInput.getJSONObject(i);

                                String selectedTab = "";
                                // Every getString throws when its key is absent, so one bad row
                                // sends the whole reply to the catch, after earlier rows have
                                // already updated their text views.
                                String tableNumber = jsonObject.getString("tableNo");
                                String tableSubType = jsonObject.getString("tableSubType");
                                String selectedTaxableAmount = jsonObject.getString("taxableValue");
                                String selectedIGSTAmount = jsonObject.getString("igstAmt");
                                String selectedCGSTAmount = jsonObject.getString("cgstAmt");
                                String selectedSGSTAmount = jsonObject.getString("sgstAmt");
                                String selectedCESSAmount = jsonObject.getString("cessAmt");
                                String selectedINTERESTAmount = jsonObject.getString("interest");
                                String selectedFINEAmount = jsonObject.getString("penalty");
                                String selectedLATEFEEAmount = jsonObject.getString("latefee");

                                // Only subtypes A and B set selectedTab; any other subtype leaves
                                // it empty, so the next switch matches nothing and that row
                                // changes no view.
                                switch (tableSubType) {
                                    case "A":
                                        selectedTab = "A";
                                        break;
                                    case "B":
                                        selectedTab = "B";
                                        break;
                                }

                                // Subtype A writes the CGST payable and paid views, subtype B the
                                // SGST ones. For example, a row with tableSubType "B" sets both
                                // sgst_payable and sgst_paid to "₹0", and a later row with the
                                // same subtype writes them again.
                                switch (selectedTab) {
                                    case "A":
                                        cgst_payable.setText("₹0");
                                        cgst_paid.setText("₹0");
                                        break;
                                    case "B":
                                        sgst_payable.setText("₹0");
                                        sgst_paid.setText("₹0");
                                        break;
                                }
                            }

                            if (detailsJSONInput.length() < 0) {
                                int i = 65;

                                for (int j = 0; j < 2; j++) {
                                    char c = (char) (i);

                                    String selectedLetter = Character.toString(c);

                                    switch (selectedLetter) {
                                        case "A":
                                            cgst_payable.setText("₹0");
                                            cgst_paid.setText("₹0");
                                            break;
                                        case "B":
                                            sgst_payable.setText("₹0");
                                            sgst_paid.setText("₹0");
                                            break;
                                    }

                                    i++;
                                }
                            }
                            // Reached only when the loop finishes without an exception; the
                            // content view then replaces the hidden panels.
                            full_view.setVisibility(View.VISIBLE);
                        } else {
                            rr_NoConnection.setVisibility(View.VISIBLE);
                            btnRetry.setVisibility(View.VISIBLE);
                            list.setText(getResources().getString(R.string.serverError));
                        }

                    } catch (Exception e) {

                        // The exception is reported to the crash helper and the analytics tracker,
                        // then the retry panel and server error text are shown so the user can
                        // send the request again.
                        Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());

                        AppController.getInstance().trackException(e);

                        Helper.log(TAG, "Error " + CommonConstants.GETGSTR9OTHER1516TG + " :" + e);
                        e.printStackTrace();
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        list.setText(getResources().getString(R.string.serverError));
                    } finally {
                        // Runs after both the success path and the catch, so the spinner never
                        // stays visible once a reply has been received.
                        progress_wheel.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The handler's own work is wrapped, so an exception while showing the error
                    // is reported instead of escaping into Volley's delivery.
                    try {
                        progress_wheel.setVisibility(View.GONE);
                        rr_NoConnection.setVisibility(View.VISIBLE);
                        btnRetry.setVisibility(View.VISIBLE);
                        // The first matching error type picks the message; an error of a type not
                        // listed keeps whatever text list already held, though the panel is still
                        // shown.
                        if (error instanceof NetworkError) {
                            list.setText(getResources().getString(R.string.networkError));
                        } else if (error instanceof ServerError) {
                            list.setText(getResources().getString(R.string.serverError));
                            // The popup receives the HTTP status code from the server's reply.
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
                // Volley asks for headers when it sends the request; the map comes from
                // AppController, so every call of this screen carries the same headers.
                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }
            };
            // Queued on the app-wide request queue; the listeners above run once the reply or
            // error arrives.
            AppController.getInstance().addToRequestQueue(req);
        } else {
            // Offline branch: no request is made, so the spinner is hidden here directly and the
            // no-internet message is shown with the retry button.
            progress_wheel.setVisibility(View.GONE);
            rr_NoConnection.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.VISIBLE);
            list.setText(getResources().getString(R.string.noInternet));
        }
    }
}
