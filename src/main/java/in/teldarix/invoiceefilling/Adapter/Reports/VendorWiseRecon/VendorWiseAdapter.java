/*
 * Shows one vendor per row in a RecyclerView, with PR and G2A counts, tax amounts and their
 * difference, plus a switch that locks or unlocks the vendor on the server. onBindViewHolder
 * colours each row by lock state: unlocked, locked by the current user, or locked by someone else.
 * It wires the switch to updateLock and the card to the detail screen. updateLock posts the
 * company and period held in CommonConstants together with the row's lock data. On success it
 * rewrites that list item and the holder's views in place. Because the list items are mutated,
 * later taps and later bindings read the updated lock state.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.VendorWiseRecon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.rm.rmswitch.RMSwitch;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Activity.HomeScreen;
import in.teldarix.invoiceefilling.Activity.VendorWiseRecon.VendorWiseReconActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorListGson;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VendorWiseAdapter extends RecyclerView.Adapter<VendorWiseAdapter.ViewHolder> {

    /**
     * Used as the log tag and as the label of the analytics event sent by updateLock.
     */
    private static final String TAG = VendorWiseAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private final Context context;
    private final Activity activity;
    private List<VendorListGson> vendorListItems;

    int[][] switchStates = new int[][]{new int[]{-android.R.attr.state_checked},
            new int[]{android.R.attr.state_checked}};

    int[] switchTrackColors = new int[]{Color.GRAY, Color.GREEN};
    int[] switchThumbColors = new int[]{Color.BLUE, Color.BLUE};

    /**
     * The context must be an Activity, because it is cast here and later used for dialogs, toasts
     * and startActivityForResult; any other Context fails at construction with a
     * ClassCastException.
     */
    public VendorWiseAdapter(Context context, List<VendorListGson> vendorListItems) {
        this.context = context;
        this.vendorListItems = vendorListItems;
        this.activity = (Activity) context;

    }

    @Override
    public int getItemCount() {
        // The list is used as passed in, not copied, and updateLock changes its items in place.
        return vendorListItems.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position; onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.vendor_name.setText(vendorListItems.get(position).getCompanyName());
        holder.vendor_pan.setText(vendorListItems.get(position).getSupplierGSTIN());
        holder.pr_count.setText(String.format("%s", Helper.formatAmountDouble((Double.parseDouble(vendorListItems.get(position).getPrCount())))));
        holder.g2a_count.setText(String.format("%s", Helper.formatAmountDouble((Double.parseDouble(vendorListItems.get(position).getG2aCount())))));
        holder.pr_tax.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(Double.parseDouble(vendorListItems.get(position).getPrTax()))));
        holder.g2a_tax.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(Double.parseDouble(vendorListItems.get(position).getG2aTax()))));
        holder.pr_g2a_difference.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(Double.parseDouble(vendorListItems.get(position).getDiffTax()))));

        // The difference is parsed again to pick a colour: a value below zero, such as -12.5,
        // shows in red, while zero or a positive value shows in black.
        if (Double.parseDouble(vendorListItems.get(position).getDiffTax()) < 0)
            holder.pr_g2a_difference.setTextColor(activity.getResources().getColor(R.color.red));
        else
            holder.pr_g2a_difference.setTextColor(activity.getResources().getColor(R.color.black));

        holder.status.setSwitchDesign(0);
        // Enabled is reset on every binding because the branch for a vendor locked by another user
        // disables the switch.
        holder.status.setEnabled(true);
        holder.status.setForceAspectRatio(false);
        // The observers of the row this holder showed before go, so a tap reaches only the one
        // this binding adds below.
        holder.status.removeSwitchObservers();
        // This checked state from selectcheckbox only holds for unlocked rows; a locked row is
        // forced to checked further down.
        holder.status.setChecked(vendorListItems.get(position).isSelectcheckbox());
        holder.status.setTag(vendorListItems.get(position).getCompanyName());
        holder.status.setSwitchToggleCheckedColor(activity.getResources().getColor(R.color.white));
        holder.status.setSwitchToggleNotCheckedColor(activity.getResources().getColor(R.color.white));

        // A status that is null, the text "null" (in any case) or empty means no one holds the
        // lock, so the row is drawn grey.
        if (vendorListItems.get(position).getStatus() == null || vendorListItems.get(position).getStatus().equalsIgnoreCase("null") || vendorListItems.get(position).getStatus().equalsIgnoreCase("")) {

            holder.locked_person_name.setText(vendorListItems.get(position).getUserName());
            holder.status.setSwitchBkgCheckedColor(activity.getResources().getColor(R.color.green_500));
            holder.status.setSwitchBkgNotCheckedColor(activity.getResources().getColor(R.color.grey_500));
            holder.cv_locked.setCardBackgroundColor(activity.getResources().getColor(R.color.grey_500));
            holder.status_color.setBackgroundColor(activity.getResources().getColor(R.color.grey_500));
            holder.cv_vendor.setClickable(false);

        } else {

            holder.locked_person_name.setText(vendorListItems.get(position).getUserName());

            // The lock belongs to the current user when getUserId_2 matches the item's userID,
            // ignoring case. In that case the row turns green and the switch stays usable;
            // otherwise the switch is disabled and the row uses colorPrimaryDark.
            if (AppController.getInstance().getUserId_2().equalsIgnoreCase(vendorListItems.get(position).getUserID())) {
                holder.status.setSwitchBkgCheckedColor(activity.getResources().getColor(R.color.green_500));
                holder.status.setSwitchBkgNotCheckedColor(activity.getResources().getColor(R.color.grey_500));
                holder.cv_locked.setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                holder.status_color.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
                holder.cv_vendor.setClickable(true);
            } else {
                holder.status.setEnabled(false);
                holder.status.setSwitchBkgCheckedColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                holder.status.setSwitchBkgNotCheckedColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                holder.cv_locked.setCardBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                holder.status_color.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                holder.cv_vendor.setClickable(false);
            }

            // Any non-empty status shows the switch as checked, whatever selectcheckbox holds.
            holder.status.setChecked(true);
        }

        // The observer is added only after all the setChecked calls above. Observers were removed
        // at the start of binding, so those calls reach no observer, and only later changes reach
        // updateLock.
        holder.status.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
            @Override
            public void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                // Both branches send the same call; String.valueOf turns the new state into "true"
                // or "false", which becomes lockStatus. The position used is the one captured at
                // bind time.
                if (isChecked) {
                    updateLock(holder, position, vendorListItems.get(position).getLockID(), String.valueOf(isChecked), vendorListItems.get(position).getCompanyName(), vendorListItems.get(position).getSupplierGSTIN());
                } else {
                    updateLock(holder, position, vendorListItems.get(position).getLockID(), String.valueOf(isChecked), vendorListItems.get(position).getCompanyName(), vendorListItems.get(position).getSupplierGSTIN());
                }
            }
        });

        // The tap handler reads the item's status and userID when the tap happens, not at bind
        // time. It therefore sees any change made by updateLock: unlocked gives a hint toast, the
        // current user's lock opens the detail screen, and another user's lock names that user.
        holder.cv_vendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (vendorListItems.get(position).getStatus() == null || vendorListItems.get(position).getStatus().equalsIgnoreCase("null") || vendorListItems.get(position).getStatus().equalsIgnoreCase("")) {
                    Toast.makeText(activity, "To perform action on this vendor you have to lock the vendor using the toggle switch.", Toast.LENGTH_LONG).show();
                } else {

                    if (AppController.getInstance().getUserId_2().equalsIgnoreCase(vendorListItems.get(position).getUserID())) {
                        Intent intent = new Intent(activity, VendorWiseReconActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vendor", vendorListItems.get(position).getCompanyName());
                        bundle.putString("pan", vendorListItems.get(position).getSupplierGSTIN());
                        intent.putExtras(bundle);
                        // The vendor name and GSTIN travel as the "vendor" and "pan" extras. The
                        // screen is started for a result with request code 1, so the hosting
                        // activity receives its result.
                        activity.startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(activity, "Can't perform action on this vendor, The vendor is locked by '" + vendorListItems.get(position).getUserName() + "'", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is fetched once and cached for all later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view = null;

        // If the service lookup returns null, view stays null, and the RecyclerView.ViewHolder
        // constructor rejects a null itemView with an IllegalArgumentException.
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_vendor_wise, parent, false);
        }

        return new ViewHolder(view);
    }

    /**
     * Sends one lock or unlock request for the row at position. status must be "true" or "false".
     * On success it updates both the list item and finalHolder's views directly, with no notify
     * call to the adapter.
     */
    private void updateLock(final ViewHolder finalHolder, final int position, String lockID, final String status, String vendorName, String panNo) {

        AppController.getInstance().trackEvent("Update Lock Vendor API", activity.getResources().getString(R.string.API), TAG);

        // The dialog cannot be cancelled and blocks the screen. It is dismissed on success, on
        // every error, in the exception path and when there is no connection.
        final AlertDialog progressDialog = new SpotsDialog(activity, R.style.Custom);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // No query parameters are added, so the URL is the constant parsed and rebuilt as a
        // string.
        final String url = Uri.parse(CommonConstants.UPDATEVERNDORWISELOCK)
                .buildUpon()
                .build()
                .toString();

        Helper.log(TAG, url);

        JSONObject jsonObject = new JSONObject();

        try {
            // Company, GSTIN and the from/to period come from the global selection in
            // CommonConstants; the seller's GSTIN is sent under the key sellerPAN.
            jsonObject.put("companyId", CommonConstants.selectedCompanyId);
            jsonObject.put("buyerGstin", CommonConstants.selectedCompanyGSTIN);
            jsonObject.put("fromYear", CommonConstants.selectedFromYear);
            jsonObject.put("fromMonth", CommonConstants.selectedFromMonth);
            jsonObject.put("toYear", CommonConstants.selectedToYear);
            jsonObject.put("toMonth", CommonConstants.selectedToMonth);
            jsonObject.put("lockID", lockID);
            jsonObject.put("lockStatus", status);
            jsonObject.put("sellerName", vendorName);
            jsonObject.put("sellerPAN", panNo);

        } catch (Exception ee) {
            // A failure while filling the body is only printed, and the request is still sent with
            // whatever fields were put.
            ee.printStackTrace();
        }

        // The connection is checked before queueing, so offline taps never reach Volley.
        if (HomeScreen.homeConnDetector.isConnectingToInternet()) {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Helper.log(TAG, response.toString());

                            try {

                                // Success requires a "Status" field equal to "Success", ignoring
                                // case. A missing field makes getString throw, which lands in the
                                // catch below.
                                if (response.getString("Status").equalsIgnoreCase("Success")) {

                                    if (status.equalsIgnoreCase("true")) {

                                        // On a lock, the item records the current user as the
                                        // holder, sets status to "true", and takes the lockID and
                                        // username from the response. This is what later bindings
                                        // and taps use to treat the row as locked.
                                        vendorListItems.get(position).setSelectcheckbox(true);
                                        vendorListItems.get(position).setUserID(AppController.getInstance().getUserId_2());
                                        vendorListItems.get(position).setStatus("true");
                                        vendorListItems.get(position).setLockID(response.getString("lockID"));
                                        vendorListItems.get(position).setUserName(response.getString("username"));

                                        finalHolder.locked_person_name.setText(response.getString("username"));

                                        if (AppController.getInstance().getUserId_2().equalsIgnoreCase(vendorListItems.get(position).getUserID())) {
                                            finalHolder.cv_locked.setCardBackgroundColor(activity.getResources().getColor(R.color.green_500));
                                            finalHolder.status_color.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
                                        } else {
                                            finalHolder.cv_locked.setCardBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                                            finalHolder.status_color.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                                        }

                                    } else {

                                        // On an unlock, every lock field is reset to an empty
                                        // string, which bind and the tap handler read as unlocked.
                                        vendorListItems.get(position).setSelectcheckbox(false);
                                        vendorListItems.get(position).setUserID("");
                                        vendorListItems.get(position).setStatus("");
                                        vendorListItems.get(position).setLockID("");
                                        vendorListItems.get(position).setUserName("");

                                        finalHolder.locked_person_name.setText("");
                                        finalHolder.cv_locked.setCardBackgroundColor(activity.getResources().getColor(R.color.grey_500));
                                        finalHolder.status_color.setBackgroundColor(activity.getResources().getColor(R.color.grey_500));
                                    }

                                } else {
                                    // A non-success reply only shows a toast; the item keeps its
                                    // old values and the switch keeps the state the user set.
                                    Toast.makeText(activity, activity.getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception e) {
                                // A JSON or other failure is reported and logged, and finally
                                // still closes the dialog.
                                Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
                                AppController.getInstance().trackException(e);
                                Helper.log(TAG, "Error " + CommonConstants.UPDATEVERNDORWISELOCK + " :" + e);
                                e.printStackTrace();

                            } finally {

                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        // Each known Volley error type maps to a toast, and a ParseError reuses
                        // the network message. Any other error type shows nothing and is only
                        // logged.
                        if (error instanceof NetworkError) {
                            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();

                        } else if (error instanceof ServerError) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.serverError), Toast.LENGTH_LONG).show();
                            // The status code comes from networkResponse; if that is null, the
                            // exception is caught by the catch below and reported.
                            Helper.errorCodePopup(activity, error.networkResponse.statusCode);

                        } else if (error instanceof AuthFailureError) {
                            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.authFailureError), Toast.LENGTH_LONG);
                            toast.show();

                        } else if (error instanceof ParseError) {
                            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.networkError), Toast.LENGTH_LONG);
                            toast.show();

                        } else if (error instanceof TimeoutError) {
                            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.timeoutError), Toast.LENGTH_LONG);
                            toast.show();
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

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {

            // Offline, the dialog closes, nothing is sent and the item is left unchanged.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            Toast.makeText(activity, activity.getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The fields are package-private so the binding class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_vendor)
        CardView cv_vendor;
        @BindView(R.id.vendor_name)
        TextView vendor_name;
        @BindView(R.id.status)
        RMSwitch status;
        @BindView(R.id.vendor_pan)
        TextView vendor_pan;
        @BindView(R.id.pr_count)
        TextView pr_count;
        @BindView(R.id.g2a_count)
        TextView g2a_count;
        @BindView(R.id.pr_tax)
        TextView pr_tax;
        @BindView(R.id.g2a_tax)
        TextView g2a_tax;
        @BindView(R.id.pr_g2a_difference)
        TextView pr_g2a_difference;
        @BindView(R.id.cv_locked)
        CardView cv_locked;
        @BindView(R.id.locked_person_name)
        TextView locked_person_name;
        @BindView(R.id.status_color)
        View status_color;


        ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView when the holder is created, so all views
            // are set before the first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
