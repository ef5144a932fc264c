/*
 * Binds a list of MismatchReports items to RecyclerView rows. Each row sets the Gs_ figures beside
 * the Ab_ figures of one invoice. onCreateViewHolder inflates adapter_1a_mismatch_row, and
 * ViewHolder looks up its views once. onBindViewHolder then fills them from the item at the given
 * position: colours and status text come from the user status, and which tax columns show comes
 * from comparing the item's state with the user's state code. Ticking the checkbox writes the
 * choice back into the shared list, and unticking it also notifies ReconGSTR1AActivity. Tapping
 * the card opens Reconciliation1AItemWiseDetails for that invoice, while the inflater and
 * stateIndex fields carry over from one call to the next.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.ReconGSTR1AActivity;
import in.teldarix.invoiceefilling.Activity.Reconciliation1AItemWiseDetails;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;

public class Mismatch1AAdapter extends RecyclerView.Adapter<Mismatch1AAdapter.ViewHolder> {

    /**
     * Passed as the label argument of trackEvent when a card is tapped.
     */
    private static final String TAG = Mismatch1AAdapter.class.getSimpleName();
    private final Context context;
    /**
     * Held by reference, not copied, so checkbox clicks that change an item's select flag change
     * the caller's list too, and the flag survives row recycling.
     */
    private final List<MismatchReports> mismatchListItem;
    /**
     * The constructor casts the context, so it must be an Activity or construction throws
     * ClassCastException; it is used to start the details screen.
     */
    private final Activity activity;
    private final Helper customerHelper;
    /**
     * Fetched lazily on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    String[] stateCodes = {"35", "04", "26", "25", "07", "31", "34"};
    /**
     * Shared across binds, so onBindViewHolder resets it to 0 before each search; any state code
     * not found in CommonConstants.statecodes therefore shows statesList[0].
     */
    private int stateIndex = 0;
    ArrayList<String> selectedInvNos = new ArrayList<>();
    private final Boolean flag;
    private final String type;

    public Mismatch1AAdapter(Context context, List<MismatchReports> mismatchListItem, Boolean flag, String type) {
        this.context = context;
        this.mismatchListItem = mismatchListItem;
        // Cast happens before Helper is built so the helper receives the Activity itself.
        activity = (Activity) context;
        customerHelper = new Helper(this.activity);
        this.flag = flag;
        this.type = type;
    }

    /**
     * Expects day-month-... text split on "-", with the day first and the month as a 1-based
     * number in the second part. For example, "21-03-2018" gives "21st" followed by the third
     * entry of CommonConstants.months_full. A month of 0 or above 12 indexes outside that array,
     * and a non-numeric month makes parseInt throw.
     */
    public void convertdate(TextView textView, String date) {
        String[] dates = new String[3];
        int month;
        String day_th = "";
        // Empty input cannot be split into parts, so it is written as is and the method returns
        // early.
        if (!date.equalsIgnoreCase("")) {
            dates = date.split("-");
        } else {
            textView.setText(date);
            return;
        }

        // The bare day is shown first, so if parsing the month throws, the view is left showing
        // just the day.
        textView.setText(dates[0]);
        month = Integer.parseInt(dates[1]);
        // days 10-19 always take "th"
        if (dates[0].length() > 1 && dates[0].charAt(dates[0].length() - 2) == '1')
            day_th = dates[0] + "th";
        else if (dates[0].substring(dates[0].length() - 1).equalsIgnoreCase("1"))
            day_th = dates[0] + "st";
        else if (dates[0].substring(dates[0].length() - 1).equalsIgnoreCase("2"))
            day_th = dates[0] + "nd";
        else if (dates[0].substring(dates[0].length() - 1).equalsIgnoreCase("3"))
            day_th = dates[0] + "rd";
        else
            day_th = dates[0] + "th";
        // Suffix rules worked through: "12" ends in 2 but its tens digit is 1, so it becomes
        // "12th"; "22" becomes "22nd"; "3" becomes "3rd".
        textView.setText(String.format("%s %s", day_th, (CommonConstants.months_full[month - 1])));
    }

    @Override
    public int getItemCount() {
        // One row per list item, so an empty list shows no rows.
        return mismatchListItem.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder customViewHolder, final int i) {

        customViewHolder.customerName.setText(mismatchListItem.get(i).getCustomerName());
        customViewHolder.invoiceNo.setText(mismatchListItem.get(i).getIvNo());
        customViewHolder.gstinNo.setText(mismatchListItem.get(i).getGSTIN_no());
        String invyp = "";
        // Case-insensitive; "B2B" maps to GSTR2Types[1] and every other value, including empty,
        // maps to GSTR2Types[3].
        if (mismatchListItem.get(i).getInvType().equalsIgnoreCase("B2B")) {
            invyp = CommonConstants.GSTR2Types[1];
        } else {
            invyp = CommonConstants.GSTR2Types[3];
        }
        customViewHolder.invType.setText(invyp);
        // The checked state is restored from the model on every bind because a recycled holder
        // still shows the previous row's tick.
        customViewHolder.listCheckbox.setChecked(mismatchListItem.get(i).isSelectcheckbox());
        customViewHolder.listCheckbox.setTag(mismatchListItem.get(i).isSelectcheckbox());
        // A click listener rather than a checked-change listener, so the setChecked call above
        // never writes back; only a user tap changes the model.
        customViewHolder.listCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkbox = (CheckBox) v;
                mismatchListItem.get(i).setSelectcheckbox(checkbox.isChecked());
                Helper.log("TRUE STATS", mismatchListItem.get(i).getIvNo());
                // Only unticking reaches the activity, through its static uncheckbox(); ticking
                // only updates the item.
                if (!checkbox.isChecked()) {
                    ReconGSTR1AActivity.uncheckbox();
                }
            }
        });
        customViewHolder.flagText.setText(mismatchListItem.get(i).getpFlag());
        // Colour rules, compared case-insensitively: "Pending" is orange_900, "Reject" is red_900,
        // and "Accept" or any other value is white.
        if (!mismatchListItem.get(i).getpFlag().equalsIgnoreCase("Accept")) {
            if (mismatchListItem.get(i).getpFlag().equalsIgnoreCase("Pending"))
                customViewHolder.flagText.setTextColor(context.getResources().getColor(R.color.orange_900));
            else if (!mismatchListItem.get(i).getpFlag().equalsIgnoreCase("Reject"))
                customViewHolder.flagText.setTextColor(context.getResources().getColor(R.color.white));
            else
                customViewHolder.flagText.setTextColor(context.getResources().getColor(R.color.red_900));
        } else {
            customViewHolder.flagText.setTextColor(context.getResources().getColor(R.color.white));
        }


        // The state code is looked up in CommonConstants.statecodes, and the same index is used in
        // statesList, so the two arrays must line up entry for entry.
        String state = mismatchListItem.get(i).getState();
        // The literal text "null" is not empty, so it goes through the search, finds no match, and
        // shows statesList[0].
        if (!state.equalsIgnoreCase("")) {
            stateIndex = 0;
            // Linear search stops at the first exact, case-sensitive match; e.g. "07" at index j
            // shows statesList[j].
            for (int j = 0; j < CommonConstants.statecodes.length; j++) {
                if (CommonConstants.statecodes[j].equals(state)) {
                    stateIndex = j;
                    break;
                }
            }
            customViewHolder.placeOfSupply.setText(CommonConstants.statesList[stateIndex]);
        } else {
            customViewHolder.placeOfSupply.setText(state);
        }

        // These two values decide how the book columns are filled further down. Status "U" always
        // takes the red path. "R" or "M" take the yellow path only when Ab_ivDate is "null" or
        // empty and Ab_ivValue is exactly "0.0". Any other case shows both sides in full.
        boolean bitItem = false;
        String recon_type = "";
        // A status other than R, M or U matches no case, so neither colours nor status text are
        // changed here.
        switch (mismatchListItem.get(i).getUserStatus()) {
            case "R":
                customViewHolder.typeLayout.setBackgroundColor(context.getResources().getColor(R.color.red_300));
                customViewHolder.customerName.setBackgroundColor(context.getResources().getColor(R.color.red_300));
                customViewHolder.dataLayout.setBackgroundColor(context.getResources().getColor(R.color.red_300));
                customViewHolder.cardItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_background_mismatch));
                // Missing values arrive as the text "null" as well as as empty strings, so both
                // are checked.
                if (mismatchListItem.get(i).getAb_ivDate().equalsIgnoreCase("null") || mismatchListItem.get(i).getAb_ivDate().equalsIgnoreCase("")) {
                    if (mismatchListItem.get(i).getAb_ivValue().equalsIgnoreCase("0.0")) {
                        bitItem = true;
                        recon_type = "yellow";
                    }
                }
                customViewHolder.invStatus.setText("Rejected");
                break;
            case "M":
                customViewHolder.typeLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow_700));
                customViewHolder.customerName.setBackgroundColor(context.getResources().getColor(R.color.yellow_700));
                customViewHolder.dataLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow_700));
                customViewHolder.cardItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_background_mismatch));
                if (mismatchListItem.get(i).getAb_ivDate().equalsIgnoreCase("null") || mismatchListItem.get(i).getAb_ivDate().equalsIgnoreCase("")) {
                    if (mismatchListItem.get(i).getAb_ivValue().equalsIgnoreCase("0.0")) {
                        bitItem = true;
                        recon_type = "yellow";
                    }
                }

                customViewHolder.invStatus.setText("Modified");
                break;
            case "U":
                customViewHolder.typeLayout.setBackgroundColor(context.getResources().getColor(R.color.green_300));
                customViewHolder.customerName.setBackgroundColor(context.getResources().getColor(R.color.green_300));
                customViewHolder.dataLayout.setBackgroundColor(context.getResources().getColor(R.color.green_300));
                customViewHolder.cardItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_background_mismatch));
                customViewHolder.invStatus.setText("New");
                bitItem = true;
                recon_type = "red";
                break;
        }

        // Same state as the user's (case-insensitive) shows CGST and SGST and hides IGST; a
        // different state shows IGST only; an empty or "null" state shows all three.
        if (!state.equalsIgnoreCase("") && !state.equalsIgnoreCase("null")) {
            if (state.equalsIgnoreCase(AppController.getInstance().getUserStateCode())) {
                customViewHolder.cgstLayout.setVisibility(View.VISIBLE);
                customViewHolder.sgstLayout.setVisibility(View.VISIBLE);
                customViewHolder.igstLayout.setVisibility(View.GONE);
            } else {
                customViewHolder.igstLayout.setVisibility(View.VISIBLE);
                customViewHolder.cgstLayout.setVisibility(View.GONE);
                customViewHolder.sgstLayout.setVisibility(View.GONE);
            }
        } else {
            customViewHolder.cgstLayout.setVisibility(View.VISIBLE);
            customViewHolder.sgstLayout.setVisibility(View.VISIBLE);
            customViewHolder.igstLayout.setVisibility(View.VISIBLE);
        }


        if (bitItem) {

            // Red path: the Gs_ side is always filled, but the book side is filled only when a
            // real Ab_ivDate exists and is blanked otherwise.
            if (recon_type.equalsIgnoreCase("red")) {
                Helper.log("Mismatch", "Red " + mismatchListItem.get(i).getGs_ivDate());
                customViewHolder.gstrDate.setText(mismatchListItem.get(i).getGs_ivDate());
                customViewHolder.gstrValue.setText(String.format("₹%s", mismatchListItem.get(i).getGs_ivValue()));
                customViewHolder.gstrIgst.setText(String.format("₹%s", mismatchListItem.get(i).getGs_IGST()));
                customViewHolder.gstrCgst.setText(String.format("₹%s", mismatchListItem.get(i).getGs_CGST()));
                customViewHolder.gstrSgst.setText(String.format("₹%s", mismatchListItem.get(i).getGs_SGST()));

                // Every book field is set in both branches so that a recycled row never keeps the
                // previous invoice's figures.
                if (!mismatchListItem.get(i).getAb_ivDate().equalsIgnoreCase("") && !mismatchListItem.get(i).getAb_ivDate().equalsIgnoreCase("null")) {
                    customViewHolder.bookDate.setText(mismatchListItem.get(i).getAb_ivDate());
                    customViewHolder.bookValue.setText(String.format("₹%s", mismatchListItem.get(i).getAb_ivValue()));
                    customViewHolder.bookIgst.setText(String.format("₹%s", mismatchListItem.get(i).getAb_IGST()));
                    customViewHolder.bookCgst.setText(String.format("₹%s", mismatchListItem.get(i).getAb_CGST()));
                    customViewHolder.bookSgst.setText(String.format("₹%s", mismatchListItem.get(i).getAb_SGST()));
                } else {
                    customViewHolder.bookDate.setText("");
                    customViewHolder.bookValue.setText("");
                    customViewHolder.bookIgst.setText("");
                    customViewHolder.bookCgst.setText("");
                    customViewHolder.bookSgst.setText("");
                }

                // This is a string comparison, so only the exact text "0.0" hides the cess row;
                // "0" or "0.00" count as a value.
                if (mismatchListItem.get(i).getGs_CESS().equalsIgnoreCase("0.0")) {
                    customViewHolder.cessLayout.setVisibility(View.GONE);
                } else {
                    customViewHolder.cessLayout.setVisibility(View.VISIBLE);
                    customViewHolder.gstrCess.setText(mismatchListItem.get(i).getGs_CESS());
                    // Book cess is always blank on this path, even when the cess row is shown.
                    customViewHolder.bookCess.setText("");
                }
            } else if (recon_type.equalsIgnoreCase("yellow")) {
                Helper.log("Mismatch", "Yellow " + mismatchListItem.get(i).getGs_ivDate());
                customViewHolder.gstrDate.setText(mismatchListItem.get(i).getGs_ivDate());
                customViewHolder.gstrValue.setText(String.format("₹%s", mismatchListItem.get(i).getGs_ivValue()));
                customViewHolder.gstrIgst.setText(String.format("₹%s", mismatchListItem.get(i).getGs_IGST()));
                customViewHolder.gstrCgst.setText(String.format("₹%s", mismatchListItem.get(i).getGs_CGST()));
                customViewHolder.gstrSgst.setText(String.format("₹%s", mismatchListItem.get(i).getGs_SGST()));
                customViewHolder.bookDate.setText("");
                customViewHolder.bookValue.setText("");
                customViewHolder.bookIgst.setText("");
                customViewHolder.bookCgst.setText("");
                customViewHolder.bookSgst.setText("");
                if (mismatchListItem.get(i).getGs_CESS().equalsIgnoreCase("0.0")) {
                    customViewHolder.cessLayout.setVisibility(View.GONE);
                } else {
                    customViewHolder.cessLayout.setVisibility(View.VISIBLE);
                    customViewHolder.gstrCess.setText(mismatchListItem.get(i).getGs_CESS());
                    customViewHolder.bookCess.setText("");
                }
            }

        } else {
            // No flagged case: both sides are copied as stored, including a "null" or empty
            // Ab_ivDate, and amounts are prefixed with the rupee sign.
            customViewHolder.gstrDate.setText(mismatchListItem.get(i).getGs_ivDate());
            customViewHolder.gstrValue.setText(String.format("₹%s", mismatchListItem.get(i).getGs_ivValue()));
            customViewHolder.gstrIgst.setText(String.format("₹%s", mismatchListItem.get(i).getGs_IGST()));
            customViewHolder.gstrCgst.setText(String.format("₹%s", mismatchListItem.get(i).getGs_CGST()));
            customViewHolder.gstrSgst.setText(String.format("₹%s", mismatchListItem.get(i).getGs_SGST()));

            customViewHolder.bookDate.setText(mismatchListItem.get(i).getAb_ivDate());
            customViewHolder.bookValue.setText(String.format("₹%s", mismatchListItem.get(i).getAb_ivValue()));
            customViewHolder.bookIgst.setText(String.format("₹%s", mismatchListItem.get(i).getAb_IGST()));
            customViewHolder.bookCgst.setText(String.format("₹%s", mismatchListItem.get(i).getAb_CGST()));
            customViewHolder.bookSgst.setText(String.format("₹%s", mismatchListItem.get(i).getAb_SGST()));
            // The cess row is hidden only when both sides are exactly "0.0"; if either side has a
            // value, both are shown.
            if (mismatchListItem.get(i).getGs_CESS().equalsIgnoreCase("0.0") && mismatchListItem.get(i).getAb_CESS().equalsIgnoreCase("0.0")) {
                customViewHolder.cessLayout.setVisibility(View.GONE);
            } else {
                customViewHolder.cessLayout.setVisibility(View.VISIBLE);
                customViewHolder.gstrCess.setText(mismatchListItem.get(i).getGs_CESS());
                customViewHolder.bookCess.setText(mismatchListItem.get(i).getAb_CESS());
            }
        }

        customViewHolder.cardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged before navigation, with the BUTTON string resource as the category.
                AppController.getInstance().trackEvent("GSTR1A Reconciliation Button",context.getResources().getString(R.string.BUTTON), TAG);

                // The details screen receives the extras "Invno", "sellergstin" and "State" taken
                // from the tapped item.
                Intent intent = new Intent(context, Reconciliation1AItemWiseDetails.class);
                intent.putExtra("Invno", mismatchListItem.get(i).getIvNo());
                intent.putExtra("sellergstin", mismatchListItem.get(i).getGSTIN_no());
                intent.putExtra("State", mismatchListItem.get(i).getState());
                activity.startActivity(intent);
            }
        });


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewHolder, int viewType) {
        // The system inflater is obtained once and then cached in the field.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null)
            view = inflater.inflate(R.layout.adapter_1a_mismatch_row, viewHolder, false);

        return new ViewHolder(view);
    }

    /**
     * Holds the row's views so each bind sets text and visibility without new lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cardItem;
        final LinearLayout mismatchLayout;
        final LinearLayout typeLayout;
        final LinearLayout dataLayout;
        final LinearLayout dateLayout;
        final LinearLayout valueLayout;
        final LinearLayout igstLayout;
        final LinearLayout cgstLayout;
        final LinearLayout sgstLayout;
        final LinearLayout cessLayout;
        final TextView customerName;
        final TextView invStatus;
        final TextView invoiceNo;
        final TextView invType;
        final TextView gstinNo;
        final TextView placeOfSupply;
        /**
         * The gstr fields show the Gs_ getters and the book fields show the Ab_ getters of the
         * same item.
         */
        final TextView gstrDate;
        final TextView gstrValue;
        final TextView gstrIgst;
        final TextView gstrCgst;
        final TextView gstrSgst;
        final TextView gstrCess;
        final TextView bookDate;
        final TextView bookValue;
        final TextView bookIgst;
        final TextView bookCgst;
        final TextView bookSgst;
        final TextView bookCess;
        final CheckBox listCheckbox;
        final TextView flagText;

        /**
         * Every id must exist in adapter_1a_mismatch_row; a missing id leaves its field null, and
         * onBindViewHolder uses each field except dateLayout, valueLayout and mismatchLayout.
         */
        ViewHolder(View itemView) {
            super(itemView);
            // The card is the click target for opening the item-wise details and also carries the
            // status-coloured background drawable.
            cardItem = (CardView) itemView.findViewById(R.id.cv_mismatch_item);
            mismatchLayout = itemView.findViewById(R.id.mismatLayot);
            typeLayout = itemView.findViewById(R.id.mismatch_type);
            dataLayout = itemView.findViewById(R.id.mismatch_data);
            dateLayout = itemView.findViewById(R.id.mismatch_date);
            valueLayout = itemView.findViewById(R.id.mismatch_value);
            igstLayout = itemView.findViewById(R.id.mismatch_igst);
            cgstLayout = itemView.findViewById(R.id.mismatch_cgst);
            sgstLayout = itemView.findViewById(R.id.mismatch_sgst);
            cessLayout = itemView.findViewById(R.id.cess);
            customerName = itemView.findViewById(R.id.cust_name);
            invStatus = itemView.findViewById(R.id.invStatus);
            invoiceNo = itemView.findViewById(R.id.invoice_no);
            invType = itemView.findViewById(R.id.inv_type);
            gstinNo = itemView.findViewById(R.id.gstinNo);
            placeOfSupply = itemView.findViewById(R.id.pos);
            gstrDate = itemView.findViewById(R.id.gs_invDate);
            gstrValue = itemView.findViewById(R.id.gs_invoice_value);
            gstrIgst = itemView.findViewById(R.id.gs_IGST);
            gstrCgst = itemView.findViewById(R.id.gs_CGST);
            gstrSgst = itemView.findViewById(R.id.gs_SGST);
            gstrCess = itemView.findViewById(R.id.cess1);
            bookDate = itemView.findViewById(R.id.ab_invDate);
            bookValue = itemView.findViewById(R.id.ab_invoice_value);
            bookIgst = itemView.findViewById(R.id.ab_IGST);
            bookCgst = itemView.findViewById(R.id.ab_CGST);
            bookSgst = itemView.findViewById(R.id.ab_SGST);
            bookCess = itemView.findViewById(R.id.cess2);
            listCheckbox = itemView.findViewById(R.id.listcheckbox);
            flagText = itemView.findViewById(R.id.pflag);
            cardItem = (CardView) itemView.findViewById(R.id.cv_mismatch_item);
        }
    }


}
