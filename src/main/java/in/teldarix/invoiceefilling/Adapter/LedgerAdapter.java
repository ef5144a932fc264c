/*
 * Binds a list of ledger rows to a RecyclerView and opens a breakdown popup when a positive amount
 * is tapped. onBindViewHolder picks which row sections to show from reportName, then calls
 * setTextClick on each tax amount and balance before writing the formatted text. A tapped amount
 * leads to one of two GET requests, chosen again by reportName; its response items each go to
 * showDetails, which opens one dialog per item. Both request methods share one progress-dialog
 * field, which the Volley callbacks dismiss when they finish.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Ledger;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call to the request methods replaces the shared progress dialog, so only one request at a
 * time is tracked by that field.
 */
public class LedgerAdapter extends RecyclerView.Adapter<LedgerAdapter.ViewHolder> {

    /**
     * Passed to logging and analytics calls so their entries can be traced back to this adapter.
     */
    private static final String TAG = "LedgerAdapter";
    /**
     * Fetched on the first onCreateViewHolder call and reused after that.
     */
    private LayoutInflater inflater;
    /**
     * Positions given by RecyclerView index straight into this list, and click listeners read it
     * again when tapped, so it must not shrink while rows are shown.
     */
    private final List<Ledger> ledgerListItems;
    private final Context context;
    private final Activity activity;
    /**
     * Compared ignoring case with "Cash" and "Credit"; any other value selects the liability
     * layout in onBindViewHolder and the liability-register request on tap.
     */
    private String reportName;

    /**
     * Read by the Volley callbacks when they run, not when the request is built, so they dismiss
     * whichever dialog the most recent request created.
     */
    private SpotsDialog getECashLedgerDetailProgressDialog;

    /**
     * The context is cast to Activity, so passing any other Context type throws ClassCastException
     * here. The list is kept as given, not copied.
     */
    public LedgerAdapter(Context ctx, List<Ledger> data, String reportName) {
        this.context = ctx;
        ledgerListItems = data;
        this.reportName = reportName;
        activity = (Activity) context;
    }

    /**
     * Caches the row's views once per inflated row so rebinding a recycled row does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout ledgerLayout;
        final LinearLayout cashDateTimeLayout;
        final LinearLayout cashReportingDateLayout;
        final LinearLayout dateLayout;
        final LinearLayout ledgerLiabilityLayout;
        final TextView description;
        final TextView transactionType;
        final TextView referenceNo;
        final TextView taxPeriod;

        final TextView depositDateTime;
        final TextView reportingDateTime;
        final TextView amountIgst;
        final TextView amountCgst;
        final TextView amountSgst;
        final TextView amountCess;
        final TextView amountTotal;
        final TextView balanceIgst;
        final TextView balanceCgst;
        final TextView balanceSgst;
        final TextView balanceCess;
        final TextView balanceTotal;

        final TextView date;
        final TextView ledgerLiability;

        ViewHolder(View view) {
            super(view);

            // Every id must exist in the adapter_cash_ledger layout. A missing id leaves its field
            // null and the first bind that touches it throws.
            ledgerLayout = (RelativeLayout) view.findViewById(R.id.rl_ledger);
            cashDateTimeLayout = (LinearLayout) view.findViewById(R.id.ll_cash_date_time);
            cashReportingDateLayout = (LinearLayout) view.findViewById(R.id.ll_cash_reporting_date);
            dateLayout = (LinearLayout) view.findViewById(R.id.ll_date);
            ledgerLiabilityLayout = (LinearLayout) view.findViewById(R.id.ll_ledger_liability);
            description = (TextView) view.findViewById(R.id.description);
            transactionType = (TextView) view.findViewById(R.id.transaction_type);
            referenceNo = (TextView) view.findViewById(R.id.reference_no);
            taxPeriod = (TextView) view.findViewById(R.id.tax_period);

            depositDateTime = (TextView) view.findViewById(R.id.deposit_date_time);
            reportingDateTime = (TextView) view.findViewById(R.id.reporting_date_time);
            amountIgst = (TextView) view.findViewById(R.id.amount_igst);
            amountCgst = (TextView) view.findViewById(R.id.amount_cgst);
            amountSgst = (TextView) view.findViewById(R.id.amount_sgst);
            amountCess = (TextView) view.findViewById(R.id.amount_cess);
            amountTotal = (TextView) view.findViewById(R.id.amount_total);
            balanceIgst = (TextView) view.findViewById(R.id.balance_igst);
            balanceCgst = (TextView) view.findViewById(R.id.balance_cgst);
            balanceSgst = (TextView) view.findViewById(R.id.balance_sgst);
            balanceCess = (TextView) view.findViewById(R.id.balance_cess);
            balanceTotal = (TextView) view.findViewById(R.id.balance_total);
            date = (TextView) view.findViewById(R.id.date);
            ledgerLiability = (TextView) view.findViewById(R.id.ledger_liability);
        }
    }

    /**
     * Fetches the breakdown for one cash-ledger entry and shows it in popups. The type is the
     * column key passed by setTextClick, such as "igst" or "cessbal".
     */
    private void getCashLedgerDetail(String refNo, final String type) {
        // Records the call in analytics before any network check, so it is counted even when the
        // device is offline.
        AppController.getInstance().trackEvent("Get Cash Ledger Detail API", activity.getResources().getString(R.string.API), TAG);

        // appendQueryParameter encodes each value. For example a refNo of "A B" goes out as
        // "A%20B" and cannot break the query string.
        Uri.Builder builder = Uri.parse(CommonConstants.GETCASHLEDGERDETAIL)
                .buildUpon()
                .appendQueryParameter("refNo", refNo)
                .appendQueryParameter("type", type);

        String apiUrl = builder.build().toString();
        Helper.log(TAG, apiUrl);

        // The dialog is shown before the connectivity check. Setting it as not cancelable means
        // the user cannot dismiss it while the request runs; only the callbacks or the offline
        // branch close it.
        getECashLedgerDetailProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getECashLedgerDetailProgressDialog.setCancelable(false);
        getECashLedgerDetailProgressDialog.show();


        // Uses the static connection detector held by HomeScreen.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            // Volley delivers both listeners on the main thread, so they can touch views and show
            // dialogs directly.
            StringRequest cashLedgerDetailApiRequest = new StringRequest(Request.Method.GET, apiUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);

                            try {
                                // The body must be a JSON object with a "cashItemLedger" array.
                                // Any missing key or non-string field throws JSONException into
                                // the catch below.
                                JSONObject jObj = new JSONObject(response);
                                JSONArray jsonArray = jObj.getJSONArray("cashItemLedger");
                                // Each element opens its own dialog, so a response with three
                                // items stacks three popups. An empty array shows nothing and only
                                // closes the progress dialog.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // These names shadow the method's refNo and type parameters;
                                    // the popup heading comes from the type in the response, not
                                    // from the column that was tapped.
                                    String refNo = jsonObject.getString("referenceNumber");
                                    String type = jsonObject.getString("type");
                                    String tax = jsonObject.getString("tax");
                                    String interest = jsonObject.getString("interest");
                                    String penalty = jsonObject.getString("penalty");
                                    String fee = jsonObject.getString("fee");
                                    String other = jsonObject.getString("other");
                                    String total = jsonObject.getString("total");
                                    showDetails(type, tax, interest, penalty, fee, other, total);
                                }
                            } catch (Exception e) {
                                // Parsing failures are reported and logged but not shown to the
                                // user; the finally block still closes the progress dialog.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETCASHLEDGERDETAIL + " :" + e);
                                e.printStackTrace();
                            } finally {
                                // Runs on success and on failure, so the progress dialog closes in
                                // both cases.
                                if (getECashLedgerDetailProgressDialog.isShowing())
                                    getECashLedgerDetailProgressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                // Closed first, so the dialog is gone even if building a toast
                                // below throws.
                                if (getECashLedgerDetailProgressDialog.isShowing())
                                    getECashLedgerDetailProgressDialog.dismiss();

                                Toast t;
                                // Only these five error classes get a toast. Any other VolleyError
                                // subclass is only logged. ParseError reuses the network-error
                                // message.
                                if (error instanceof NetworkError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    t.show();
                                } else if (error instanceof ServerError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                                    t.show();
                                    // For a server error the HTTP status code from the response is
                                    // also passed to Helper.errorCodePopup.
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                                    t.show();
                                } else if (error instanceof ParseError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    t.show();
                                } else if (error instanceof TimeoutError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                                    t.show();
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {
                /**
                 * Passing some request headers
                 */

                @Override
                public Map<String, String> getHeaders() {
                    // Volley calls this when it builds the request, so the headers come from
                    // AppController at send time, not when the request object was created.
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };
            // Enqueued on the shared queue; the progress dialog stays up until one of the
            // listeners above runs.
            AppController.getInstance().addToRequestQueue(cashLedgerDetailApiRequest);

        } else {
            // Offline path: the dialog just shown is closed at once and a no-internet toast is
            // shown instead.
            if (getECashLedgerDetailProgressDialog.isShowing())
                getECashLedgerDetailProgressDialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }

    }

      /**
       * Same flow as getCashLedgerDetail but for liability entries. It also sends the row
       * description as "desc" and reads items from "returnLiabilityItem".
       */
      private void getLiabilityRegisterDetail(String refNo, String description, final String type) {
        AppController.getInstance().trackEvent("Get Liability Register Detail API", activity.getResources().getString(R.string.API), TAG);

        // The description is sent as-is. For the liability layout onBindViewHolder passes the
        // row's description, so it is never the empty string used for cash rows.
        Uri.Builder builder = Uri.parse(CommonConstants.GETLIABILITYREGISTERDETAIL)
                .buildUpon()
                .appendQueryParameter("refNo", refNo)
                .appendQueryParameter("desc", description)
                .appendQueryParameter("type", type);

        String apiUrl = builder.build().toString();
        Helper.log(TAG, apiUrl);

        getECashLedgerDetailProgressDialog = new SpotsDialog(activity, R.style.Custom);
        getECashLedgerDetailProgressDialog.setCancelable(false);
        getECashLedgerDetailProgressDialog.show();


        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            StringRequest cashLedgerDetailApiRequest = new StringRequest(Request.Method.GET, apiUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Helper.log(TAG, response);

                            try {
                                JSONObject jObj = new JSONObject(response);
                                // The array key here differs from the cash request; the item
                                // fields and the popup are the same.
                                JSONArray jsonArray = jObj.getJSONArray("returnLiabilityItem");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String refNo = jsonObject.getString("referenceNumber");
                                    String type = jsonObject.getString("type");
                                    String tax = jsonObject.getString("tax");
                                    String interest = jsonObject.getString("interest");
                                    String penalty = jsonObject.getString("penalty");
                                    String fee = jsonObject.getString("fee");
                                    String other = jsonObject.getString("other");
                                    String total = jsonObject.getString("total");
                                    // As in the cash request, each array element opens a separate
                                    // popup titled from its own type field.
                                    showDetails(type, tax, interest, penalty, fee, other, total);
                                }
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.GETCASHLEDGERDETAIL + " :" + e);
                                e.printStackTrace();
                            } finally {
                                if (getECashLedgerDetailProgressDialog.isShowing())
                                    getECashLedgerDetailProgressDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {
                                if (getECashLedgerDetailProgressDialog.isShowing())
                                    getECashLedgerDetailProgressDialog.dismiss();

                                Toast t;
                                if (error instanceof NetworkError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    t.show();
                                } else if (error instanceof ServerError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.serverError), Toast.LENGTH_LONG);
                                    t.show();
                                    Helper.errorCodePopup(activity, error.networkResponse.statusCode);
                                } else if (error instanceof AuthFailureError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                                    t.show();
                                } else if (error instanceof ParseError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                                    t.show();
                                } else if (error instanceof TimeoutError) {
                                    t = Toast.makeText(activity, activity.getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                                    t.show();
                                }
                                Helper.log(TAG, "Error: " + error);
                            } catch (Exception e) {
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, e.getMessage());
                            }
                        }
                    }) {
                /**
                 * Passing some request headers
                 */

                @Override
                public Map<String, String> getHeaders() {
                    Helper.log(TAG, "Header Added");
                    return AppController.addHeaders();
                }

            };
            AppController.getInstance().addToRequestQueue(cashLedgerDetailApiRequest);

        } else {
            if (getECashLedgerDetailProgressDialog.isShowing())
                getECashLedgerDetailProgressDialog.dismiss();
            Toast.makeText(activity, activity.getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Makes an amount tappable only when it parses to more than zero. Zero and negative amounts
     * get the view's original colour back, no underline and no click listener. The amount must be
     * a numeric string: null throws
     * NullPointerException and text such as "" or "NA" throws NumberFormatException.
     */
    private void setTextClick(TextView tv, String amount, final String description, final int position, final String type) {
        // The tag is set only when empty, so it keeps the colours the view had when first bound.
        // Later binds of a recycled row that set the blue colour cannot overwrite it, and the else
        // branch can restore the original.
        if (tv.getTag() == null)
            tv.setTag(tv.getTextColors());
        // A value of exactly zero counts as not positive. For example "0.00" takes the else branch
        // and "12.5" becomes tappable.
        if (Double.parseDouble(amount) > 0) {
            tv.setTextColor(activity.getResources().getColor(R.color.ledger_blue));
            // Underlines through the paint flags, so the underline stays when the amount text is
            // set later.
            tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The listener captures this bind's position, description and type. A rebind replaces
            // the listener, so a recycled row never fires the old one.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // reportName is read on tap, not at bind, to choose between the cash and
                    // liability requests.
                    if (reportName.equalsIgnoreCase("Cash"))
                        getCashLedgerDetail(ledgerListItems.get(position).getRefNo(), type);
                    else
                        getLiabilityRegisterDetail(ledgerListItems.get(position).getRefNo(), description, type);
                }
            });
        } else {
            // The cast relies on the tag holding the ColorStateList saved above. This adapter sets
            // no other tag on these views.
            tv.setTextColor((ColorStateList) tv.getTag());
            tv.setPaintFlags(tv.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            // Clearing the listener and clickability stops a recycled row that was once positive
            // from still starting a request.
            tv.setOnClickListener(null);
            tv.setClickable(false);
        }
    }

    /**
     * Builds and shows one full-screen translucent popup listing the six components of a single
     * breakdown item.
     */
    private void showDetails(String propType, String tax, String interest, String penalty, String fee, String other, String totalTax) {

        // Holds the raw type for matching, because propType is overwritten with the heading text
        // below.
        final String type = propType;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ledger_popup);
        // With cancelable false, back presses do not close the popup; only the ok and close views
        // dismiss it.
        dialog.setCancelable(false);

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);
        TextView taxAmount = (TextView) dialog.findViewById(R.id.tax);
        TextView interestAmount = (TextView) dialog.findViewById(R.id.interest);
        TextView penaltyAmount = (TextView) dialog.findViewById(R.id.penalty);
        TextView feeAmount = (TextView) dialog.findViewById(R.id.fee);
        TextView othersAmount = (TextView) dialog.findViewById(R.id.others);
        TextView totalTaxAmount = (TextView) dialog.findViewById(R.id.total_tax);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);

        // contains is checked in this order, so a balance key such as "igstbal" matches the "igst"
        // test and gets the same heading as its amount. A type that matches none of these keeps
        // its raw text as the heading.
        if (type.contains("igst"))
            propType = "Integrated Tax";
        else if (type.contains("cgst"))
            propType = "Central Tax";
        else if (type.contains("sgst"))
            propType = "State Tax";
        else if (type.contains("cess"))
            propType = "Cess";
        else if (type.contains("totalTransactionAmount"))
            propType = "Total Amount Debited / Credited";
        else if (type.contains("totalRunningBalance"))
            propType = "Total Running Balance";

        heading.setText(propType);
        // Each value must parse as a double. If a parse throws here, the dialog is never shown and
        // the exception goes back to the caller's catch block.
        taxAmount.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(tax)));
        interestAmount.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(interest)));
        penaltyAmount.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(penalty)));
        feeAmount.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(fee)));
        othersAmount.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(other)));
        totalTaxAmount.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(totalTax)));

        // The ok and close views both dismiss the same dialog; neither runs any other action.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Reads the list size on every call, so changes to the list appear only after the owner
        // notifies the adapter.
        return ledgerListItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each call to ledgerListItems.get(position) fetches the same row; the position is valid
        // only during this bind.
        holder.description.setText(ledgerListItems.get(position).getDescription());

        // Only "Cr", matched ignoring case, shows Credit. Any other value, including an empty
        // string, shows Debit.
        if (ledgerListItems.get(position).getTransactionType().equalsIgnoreCase("Cr"))
            holder.transactionType.setText("Credit");
        else
            holder.transactionType.setText("Debit");

        holder.referenceNo.setText(ledgerListItems.get(position).getRefNo());
        holder.taxPeriod.setText(ledgerListItems.get(position).getReturnPeriod());

        // Layout choice: "Cash" shows the two date-time sections, "Credit" shows only the date,
        // and any other report shows the date plus the liability section.
        if (reportName.equalsIgnoreCase("Cash")) {

            holder.cashDateTimeLayout.setVisibility(View.VISIBLE);
            holder.cashReportingDateLayout.setVisibility(View.VISIBLE);
            holder.ledgerLiabilityLayout.setVisibility(View.GONE);
            holder.dateLayout.setVisibility(View.GONE);

            // The date and time are joined with one space. For example "01-04" and "10:30" become
            // "01-04 10:30".
            holder.depositDateTime.setText(String.format("%s %s", ledgerListItems.get(position).getDepositedDate(),
                    ledgerListItems.get(position).getDepositedTime()));
            holder.reportingDateTime.setText(ledgerListItems.get(position).getReportingDate());

            // Cash rows pass an empty description, which only the liability request would use.
            setTextClick(holder.amountIgst, ledgerListItems.get(position).getIgst(), "", position, "igst");
            setTextClick(holder.amountCgst, ledgerListItems.get(position).getCgst(), "", position, "cgst");
            setTextClick(holder.amountSgst, ledgerListItems.get(position).getSgst(), "", position, "sgst");
            setTextClick(holder.amountCess, ledgerListItems.get(position).getCess(), "", position, "cess");

            // The balance columns pass keys ending in "bal", so a tap on a balance requests that
            // key rather than the amount key.
            setTextClick(holder.balanceIgst, ledgerListItems.get(position).getIgstbal(), "", position, "igstbal");
            setTextClick(holder.balanceCgst, ledgerListItems.get(position).getCgstbal(), "", position, "cgstbal");
            setTextClick(holder.balanceSgst, ledgerListItems.get(position).getSgstbal(), "", position, "sgstbal");
            setTextClick(holder.balanceCess, ledgerListItems.get(position).getCessbal(), "", position, "cessbal");

        } else if (reportName.equalsIgnoreCase("Credit")) {

            // Credit rows call setTextClick on no column, so their amounts are not made tappable
            // here.
            holder.cashDateTimeLayout.setVisibility(View.GONE);
            holder.cashReportingDateLayout.setVisibility(View.GONE);
            holder.ledgerLiabilityLayout.setVisibility(View.GONE);
            holder.dateLayout.setVisibility(View.VISIBLE);

            holder.date.setText(ledgerListItems.get(position).getDepositedDate());

        } else {

            // Liability rows pass the row description so the tap can send it as the desc query
            // parameter.
            holder.cashDateTimeLayout.setVisibility(View.GONE);
            holder.cashReportingDateLayout.setVisibility(View.GONE);
            holder.ledgerLiabilityLayout.setVisibility(View.VISIBLE);
            holder.dateLayout.setVisibility(View.VISIBLE);

            holder.date.setText(ledgerListItems.get(position).getDepositedDate());
            // The liability section shows the value read by getDepositedTime.
            holder.ledgerLiability.setText(ledgerListItems.get(position).getDepositedTime());

            setTextClick(holder.amountIgst, ledgerListItems.get(position).getIgst(),ledgerListItems.get(position).getDescription(), position, "igst");
            setTextClick(holder.amountCgst, ledgerListItems.get(position).getCgst(),ledgerListItems.get(position).getDescription(), position, "cgst");
            setTextClick(holder.amountSgst, ledgerListItems.get(position).getSgst(),ledgerListItems.get(position).getDescription(), position, "sgst");
            setTextClick(holder.amountCess, ledgerListItems.get(position).getCess(),ledgerListItems.get(position).getDescription(), position, "cess");

            setTextClick(holder.balanceIgst, ledgerListItems.get(position).getIgstbal(),ledgerListItems.get(position).getDescription(), position, "igstbal");
            setTextClick(holder.balanceCgst, ledgerListItems.get(position).getCgstbal(),ledgerListItems.get(position).getDescription(), position, "cgstbal");
            setTextClick(holder.balanceSgst, ledgerListItems.get(position).getSgstbal(),ledgerListItems.get(position).getDescription(), position, "sgstbal");
            setTextClick(holder.balanceCess, ledgerListItems.get(position).getCessbal(),ledgerListItems.get(position).getDescription(), position, "cessbal");

        }

        // Text is set after setTextClick so the underline set through paint flags applies to this
        // new text too. Each value must parse as a double, or the bind throws
        // NumberFormatException.
        holder.amountIgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getIgst()))));
        holder.amountCgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getCgst()))));
        holder.amountSgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getSgst()))));
        holder.amountCess.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getCess()))));
        // The two total columns are formatted but never passed to setTextClick, so they are never
        // made tappable.
        holder.amountTotal.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getTotalTransactionAmount()))));

        holder.balanceIgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getIgstbal()))));
        holder.balanceCgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getCgstbal()))));
        holder.balanceSgst.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getSgstbal()))));
        holder.balanceCess.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getCessbal()))));
        holder.balanceTotal.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(ledgerListItems.get(position).getTotalRunningBalance()))));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater is fetched lazily from the stored context and cached for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = null;
        if (inflater != null)
            view = inflater.inflate(R.layout.adapter_cash_ledger, viewGroup, false);
        return new ViewHolder(view);
    }
}
