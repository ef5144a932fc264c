/*
 * Shows one card per GSTR-9 turnover entry, with sub type, heading and five rupee amounts. Rows
 * with sub type G, M or N get yellow, green or red colouring; all other rows get back the
 * backgrounds their layout had when the holder was built. The holder keeps those original
 * backgrounds as drawable constant states, taken right after ButterKnife binding. On the "TG" and
 * "PAN" screens, a tap opens the monthly turnover screen for that table and sub type.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Activity.GSTR9.Monthly.GSTR9TurnoverMonthlyActivity;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class GSTR9TurnoverAdapter extends RecyclerView.Adapter<GSTR9TurnoverAdapter.ViewHolder> {

    private static final String TAG = "GSTR9TurnoverAdapter";
    /**
     * The caller's list is stored by reference, so `getItemCount` and every bind read whatever it
     * holds at that moment.
     */
    private final List<GSTR9Details> gstr9TurnoverListItems;
    private final Context context;
    /**
     * Fetched from the system service on the first `onCreateViewHolder` and reused after that.
     */
    private LayoutInflater inflater;
    private final Activity activity;
    private final String screen;

    public GSTR9TurnoverAdapter(Context context, List<GSTR9Details> gstr9TurnoverListItems, String screen) {
        this.context = context;
        this.gstr9TurnoverListItems = gstr9TurnoverListItems;
        this.screen = screen;
        // The context must be an Activity; any other context fails this cast when the adapter is
        // constructed.
        activity = (Activity) context;
    }

    @NonNull
    @Override
    public GSTR9TurnoverAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_gstr9_turnover, parent, false);
        }

        return new GSTR9TurnoverAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GSTR9TurnoverAdapter.ViewHolder holder, int position) {

        holder.sub_type.setText(gstr9TurnoverListItems.get(position).getTableSubType());
        holder.heading.setText(gstr9TurnoverListItems.get(position).getTableSubTypeHeading());
        // Each amount string goes through `Double.parseDouble`, so a null or non-numeric value
        // throws here. For example, "1500" is passed to `Helper.formatAmount` as 1500.0 and then
        // prefixed with ₹.
        holder.taxable_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getTaxableValue())));
        holder.cgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getCgstAmt())));
        holder.sgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getSgstAmt())));
        holder.igst_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getIgstAmt())));
        holder.cess_value.setText("₹" + Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getCessAmt())));

        // Sub types are matched case-insensitively, so "g" and "G" get the same yellow scheme. All
        // three coloured cases set black text and three shades: the badge, the header and the
        // whole card.
        if(gstr9TurnoverListItems.get(position).getTableSubType().equalsIgnoreCase("G")) {
            holder.sub_type.setTextColor(activity.getResources().getColor(R.color.black));
            holder.heading.setTextColor(activity.getResources().getColor(R.color.black));
            holder.sub_type_background.setBackgroundColor(activity.getResources().getColor(R.color.yellow_700));
            holder.ll_header.setBackgroundColor(activity.getResources().getColor(R.color.yellow_500));
            holder.full_view.setBackgroundColor(activity.getResources().getColor(R.color.yellow_100));
        } else if(gstr9TurnoverListItems.get(position).getTableSubType().equalsIgnoreCase("M")) {
            holder.sub_type.setTextColor(activity.getResources().getColor(R.color.black));
            holder.heading.setTextColor(activity.getResources().getColor(R.color.black));
            holder.sub_type_background.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
            holder.ll_header.setBackgroundColor(activity.getResources().getColor(R.color.green_300));
            holder.full_view.setBackgroundColor(activity.getResources().getColor(R.color.green_100));
        } else if(gstr9TurnoverListItems.get(position).getTableSubType().equalsIgnoreCase("N")) {
            holder.sub_type.setTextColor(activity.getResources().getColor(R.color.black));
            holder.heading.setTextColor(activity.getResources().getColor(R.color.black));
            holder.sub_type_background.setBackgroundColor(activity.getResources().getColor(R.color.red_500));
            holder.ll_header.setBackgroundColor(activity.getResources().getColor(R.color.red_300));
            holder.full_view.setBackgroundColor(activity.getResources().getColor(R.color.red_100));
        } else {
            holder.sub_type.setTextColor(activity.getResources().getColor(R.color.white));
            holder.heading.setTextColor(activity.getResources().getColor(R.color.white));
            restoreBackground(holder.sub_type_background, holder.subTypeBackgroundState);
            restoreBackground(holder.ll_header, holder.headerBackgroundState);
            restoreBackground(holder.full_view, holder.fullViewBackgroundState);
        }

        // A new listener is set on every bind and replaces the previous one. It reads the item at
        // the bound position when the tap happens.
        holder.rl_turnover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On any other screen value, a tap does nothing. The extras carry table number,
                // sub type, heading and screen for the monthly activity.
                if(screen.equalsIgnoreCase("TG") || screen.equalsIgnoreCase("PAN")) {
                    Intent intent = new Intent(activity, GSTR9TurnoverMonthlyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("tableNo", gstr9TurnoverListItems.get(position).getTableNo());
                    bundle.putString("tableSubType", gstr9TurnoverListItems.get(position).getTableSubType());
                    bundle.putString("heading", gstr9TurnoverListItems.get(position).getTableSubTypeHeading());
                    bundle.putString("screen", screen);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return gstr9TurnoverListItems.size();
    }

    /**
     * Returns the drawable's constant state so a fresh copy can be made later. It is null when the
     * view has no background, or when the drawable supplies no constant state.
     */
    private static Drawable.ConstantState backgroundState(View view) {
        Drawable background = view.getBackground();
        return background == null ? null : background.getConstantState();
    }

    @SuppressWarnings("deprecation")
    private static void restoreBackground(View view, Drawable.ConstantState state) {
        // `newDrawable` builds a separate drawable from the saved state, using the view's
        // resources. A null state clears the background.
        view.setBackgroundDrawable(state == null ? null : state.newDrawable(view.getResources()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_turnover)
        RelativeLayout rl_turnover;
        @BindView(R.id.full_view)
        LinearLayout full_view;
        @BindView(R.id.ll_header)
        LinearLayout ll_header;
        @BindView(R.id.sub_type)
        TextView sub_type;
        @BindView(R.id.sub_type_background)
        FrameLayout sub_type_background;
        @BindView(R.id.heading)
        TextView heading;
        @BindView(R.id.taxable_value)
        TextView taxable_value;
        @BindView(R.id.cgst_value)
        TextView cgst_value;
        @BindView(R.id.sgst_value)
        TextView sgst_value;
        @BindView(R.id.igst_value)
        TextView igst_value;
        @BindView(R.id.cess_value)
        TextView cess_value;

        /**
         * Captured once, in the constructor, before any bind has recoloured these views.
         */
        Drawable.ConstantState subTypeBackgroundState;
        Drawable.ConstantState headerBackgroundState;
        Drawable.ConstantState fullViewBackgroundState;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before the three `backgroundState` calls, since the view fields are null
            // until binding fills them.
            ButterKnife.bind(this, itemView);
            subTypeBackgroundState = backgroundState(sub_type_background);
            headerBackgroundState = backgroundState(ll_header);
            fullViewBackgroundState = backgroundState(full_view);
        }
    }

}
