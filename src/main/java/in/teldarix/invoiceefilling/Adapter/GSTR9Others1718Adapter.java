/*
 * Lists HSN summary rows, one card per entry, showing HSN code, unit, quantity, rate, taxable
 * value and the four tax amounts. The adapter keeps the caller's list and the table number and
 * screen mode passed at construction. Binding formats each row, and a tap can start
 * GSTR9Others1718MonthlyActivity. ViewHolder obtains its views through ButterKnife.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Activity.GSTR9.Monthly.GSTR9Others1718MonthlyActivity;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Shows HSN summary rows for tables 17 and 18. Tapping a row in table 17 opens the monthly screen
 * on the "TG" and "PAN" screens; the plain GSTR-9 screen passes "" and its rows ignore taps.
 */
public class GSTR9Others1718Adapter extends RecyclerView.Adapter<GSTR9Others1718Adapter.ViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    private final List<GSTR9Details> gstr9Others1718ListItems;
    private final String tableNo;
    /**
     * Compared with equalsIgnoreCase on every tap, so it must not be null. The empty string turns
     * tap navigation off.
     */
    private final String screen;
    private final Activity activity;
    private static final String TAG = "GSTR9Others1718Adapter";

    public GSTR9Others1718Adapter(Context context, List<GSTR9Details> gstr9Others1718ListItems, String tableNo, String screen) {
        this.context = context;
        this.gstr9Others1718ListItems = gstr9Others1718ListItems;
        this.tableNo = tableNo;
        this.screen = screen;
        // Throws ClassCastException if the context is not an Activity, which click handling needs
        // to start a screen.
        activity = (Activity)context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater is resolved once and cached for every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_gstr9_others_1718, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.heading.setText("HSN Code - " + gstr9Others1718ListItems.get(position).getHsnCode());
        holder.uqc.setText(gstr9Others1718ListItems.get(position).getUqc());
        holder.quantity.setText(gstr9Others1718ListItems.get(position).getQuantity());
        // getRate must not return null, because equalsIgnoreCase is called on it. Only the literal
        // text "null", in any case, is blanked; any other value is shown as given.
        if(gstr9Others1718ListItems.get(position).getRate().equalsIgnoreCase("null"))
            holder.rate.setText("");
        else
            holder.rate.setText(gstr9Others1718ListItems.get(position).getRate());
        // The money fields are parsed with Double.parseDouble before formatting, so an empty or
        // non-numeric string throws. For example, "2500" becomes 2500.0, then passes through
        // Helper.formatAmount with the rupee sign in front. Quantity and unit above are shown
        // unparsed.
        holder.taxable_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9Others1718ListItems.get(position).getTaxableValue())));
        holder.cgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9Others1718ListItems.get(position).getCgstAmt())));
        holder.sgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9Others1718ListItems.get(position).getSgstAmt())));
        holder.igst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9Others1718ListItems.get(position).getIgstAmt())));
        holder.cess_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9Others1718ListItems.get(position).getCessAmt())));
        // Replaced on each bind, so a recycled card never keeps the previous row's listener.
        holder.rl_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle carries no row data, so every table 17 card opens the same monthly
                // screen with the fixed heading, the table number and the current screen mode.
                if(tableNo.equalsIgnoreCase("17") && !screen.equalsIgnoreCase("")) {
                    Intent intent = new Intent(activity, GSTR9Others1718MonthlyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("heading", "17 HSN wise Summary of outward supplies");
                    bundle.putString("tableNo", "17");
                    bundle.putString("screen", screen);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }else if(tableNo.equalsIgnoreCase("18"))
                {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size each time; an empty list renders no cards.
        return gstr9Others1718ListItems.size();
    }

    /**
     * Fields are filled by ButterKnife from their annotated ids when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_others)
        RelativeLayout rl_others;
        @BindView(R.id.heading)
        TextView heading;
        @BindView(R.id.uqc)
        TextView uqc;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.taxable_value)
        TextView taxable_value;
        @BindView(R.id.rate)
        TextView rate;
        @BindView(R.id.cgst_value)
        TextView cgst_value;
        @BindView(R.id.sgst_value)
        TextView sgst_value;
        @BindView(R.id.igst_value)
        TextView igst_value;
        @BindView(R.id.cess_value)
        TextView cess_value;

        ViewHolder(View view) {
            super(view);
            // Runs the matching binding class; construction fails if the row layout lacks any of
            // these ids.
            ButterKnife.bind(this, view);
        }
    }
}
