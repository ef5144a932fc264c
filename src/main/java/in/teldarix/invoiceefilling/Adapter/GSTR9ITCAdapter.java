/*
 * Shows one card per GSTR9Details entry in a RecyclerView, each with its table sub-type, heading,
 * an optional blinking govt flag and tax amounts. onCreateViewHolder inflates the row layout, and
 * the ViewHolder binds its views through ButterKnife. onBindViewHolder then fills those views from
 * the list entry at that position. The screen string given at construction decides whether the
 * govt flag shows and whether tapping a row opens GSTR9ITCMonthlyActivity with that row's table
 * details. Because rows are recycled, every bind sets colours and section visibility again rather
 * than relying on the layout's defaults.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import in.teldarix.invoiceefilling.Activity.GSTR9.Monthly.GSTR9ITCMonthlyActivity;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class GSTR9ITCAdapter extends RecyclerView.Adapter<GSTR9ITCAdapter.ViewHolder> {
    private static final String TAG = "GSTR9ITCAdapter";
    private final Context context;
    /**
     * The adapter stores the list reference it is given and reads it by position on every bind and
     * click. Callers that change the list must notify the adapter themselves.
     */
    private final List<GSTR9Details> gstr9ITCListItems;
    /**
     * Compared case-insensitively against "", "TG" and "PAN" on every bind and click, so it must
     * not be null.
     */
    private final String screen;
    /**
     * The context cast to Activity, used for resources, Helper.blink and starting the monthly
     * screen. Passing a context that is not an Activity makes the constructor throw
     * ClassCastException.
     */
    private final Activity activity;
    /**
     * Fetched on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;

    public GSTR9ITCAdapter(Context context, List<GSTR9Details> gstr9ITCListItems, String screen /*TG, PAN or empty*/) {
        this.context = context;
        this.gstr9ITCListItems = gstr9ITCListItems;
        this.screen = screen;
        this.activity = (Activity) context;
    }


    @Override
    public int getItemCount() {
        // One row per list entry, so an empty list shows no rows.
        return gstr9ITCListItems.size();
    }


    /**
     * tableNo and tableSubType must be non-null for the comparisons below. Each amount string must
     * parse as a double: Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on text such as "" or "1,000", which would abort the bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.sub_type.setText(gstr9ITCListItems.get(position).getTableSubType());
        holder.heading.setText(gstr9ITCListItems.get(position).getTableSubTypeHeading());
        String tableNo = gstr9ITCListItems.get(position).getTableNo();
        String tableSubType = gstr9ITCListItems.get(position).getTableSubType();


        //show and blink the govt flag for the matching tables
        if (screen.equalsIgnoreCase(""))
            if (tableNo.equalsIgnoreCase("6") && (tableSubType.equalsIgnoreCase("A") || tableSubType.equalsIgnoreCase("G") || tableSubType.equalsIgnoreCase("K") || tableSubType.equalsIgnoreCase("L"))
                    || tableNo.equalsIgnoreCase("8") && tableSubType.equalsIgnoreCase("A")) {
                // Example: with screen "" and an entry of tableNo "6" and sub-type "g", the
                // case-insensitive match holds, so the flag is made visible before it starts
                // blinking.
                holder.govt.setVisibility(View.VISIBLE);
                Helper.blink(activity, holder.govt);
            } else {
                // Hiding the flag explicitly matters because a recycled holder may still show it
                // from an earlier row.
                holder.govt.setVisibility(View.GONE);
            }
        else {
            // With screen "TG", the 8A row blinks the flag without setting its visibility here.
            // With "PAN", or on any other table, the flag is hidden.
            if (tableNo.equalsIgnoreCase("8") && tableSubType.equalsIgnoreCase("A") && !screen.equalsIgnoreCase("PAN"))
                Helper.blink(activity, holder.govt);
            else
                holder.govt.setVisibility(View.GONE);
        }

        // Tables 6J, 6N and 6O get black text on orange, yellow and red backgrounds. Every other
        // row gets white text and the layout's own backgrounds back.
        if (tableNo.equalsIgnoreCase("6") && tableSubType.equalsIgnoreCase("J")) {
            holder.sub_type.setTextColor(activity.getResources().getColor(R.color.black));
            holder.heading.setTextColor(activity.getResources().getColor(R.color.black));
            holder.sub_type_background.setBackgroundColor(activity.getResources().getColor(R.color.orange_500));
            holder.ll_header.setBackgroundColor(activity.getResources().getColor(R.color.orange_300));
            holder.full_view.setBackgroundColor(activity.getResources().getColor(R.color.orange_100));
        } else if (tableNo.equalsIgnoreCase("6") && tableSubType.equalsIgnoreCase("N")) {
            holder.sub_type.setTextColor(activity.getResources().getColor(R.color.black));
            holder.heading.setTextColor(activity.getResources().getColor(R.color.black));
            holder.sub_type_background.setBackgroundColor(activity.getResources().getColor(R.color.yellow_700));
            holder.ll_header.setBackgroundColor(activity.getResources().getColor(R.color.yellow_500));
            holder.full_view.setBackgroundColor(activity.getResources().getColor(R.color.yellow_100));
        } else if (tableNo.equalsIgnoreCase("6") && tableSubType.equalsIgnoreCase("O")) {
            holder.sub_type.setTextColor(activity.getResources().getColor(R.color.black));
            holder.heading.setTextColor(activity.getResources().getColor(R.color.black));
            holder.sub_type_background.setBackgroundColor(activity.getResources().getColor(R.color.red_500));
            holder.ll_header.setBackgroundColor(activity.getResources().getColor(R.color.red_300));
            holder.full_view.setBackgroundColor(activity.getResources().getColor(R.color.red_100));
        } else {
            // Setting all five colours in this branch is what stops a recycled 6J, 6N or 6O holder
            // from carrying its tint onto an ordinary row.
            holder.sub_type.setTextColor(activity.getResources().getColor(R.color.white));
            holder.heading.setTextColor(activity.getResources().getColor(R.color.white));
            holder.sub_type_background.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            holder.ll_header.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.full_view.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }

        //no ITC type breakdown: show a single set of tax values
        if (gstr9ITCListItems.get(position).getItcTypeList() == null) {
            // Only a null breakdown list selects the single block. An empty but non-null list
            // takes the other branch.
            holder.ll_tax_details_single.setVisibility(View.VISIBLE);
            holder.ll_tax_details_double.setVisibility(View.GONE);
            // Each amount is parsed from its string, passed through Helper.formatAmount and
            // prefixed with the rupee sign.
            holder.cgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getCgstAmt()))));
            holder.sgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getSgstAmt()))));
            holder.igst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getIgstAmt()))));

            holder.cess_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getCessAmt()))));
        } else {
            holder.ll_tax_details_double.setVisibility(View.VISIBLE);

            // All three breakdown sections are hidden first, and only those whose type appears in
            // the list are shown again. Without this, a recycled holder would keep sections from
            // its previous row. An empty list leaves the double block visible with nothing inside
            // it.
            holder.ll_tax_details_single.setVisibility(View.GONE);
            holder.ll_tax_details_double_input.setVisibility(View.GONE);
            holder.ll_tax_details_double_capital.setVisibility(View.GONE);
            holder.ll_tax_details_double_services.setVisibility(View.GONE);
            // Types match case-insensitively: IP fills the input section, CP the capital section
            // and IS the services section, while any other value is skipped. A null type throws.
            // If a type repeats, the later entry's amounts overwrite the earlier one's. Example: a
            // list of CP then IP shows the input and capital sections, and services stays hidden.
            for (int i = 0; i < gstr9ITCListItems.get(position).getItcTypeList().size(); i++) {
                if (gstr9ITCListItems.get(position).getItcTypeList().get(i).getItcType().equalsIgnoreCase("IP")) {
                    holder.ll_tax_details_double_input.setVisibility(View.VISIBLE);

                    holder.input_cgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getCgstAmt()))));
                    holder.input_sgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getSgstAmt()))));
                    holder.input_igst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getIgstAmt()))));

                    holder.input_cess_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getCessAmt()))));
                } else if (gstr9ITCListItems.get(position).getItcTypeList().get(i).getItcType().equalsIgnoreCase("CP")) {
                    holder.ll_tax_details_double_capital.setVisibility(View.VISIBLE);

                    holder.capital_cgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getCgstAmt()))));
                    holder.capital_sgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getSgstAmt()))));
                    holder.capital_igst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getIgstAmt()))));

                    holder.capital_cess_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getCessAmt()))));
                } else if (gstr9ITCListItems.get(position).getItcTypeList().get(i).getItcType().equalsIgnoreCase("IS")) {
                    holder.ll_tax_details_double_services.setVisibility(View.VISIBLE);

                    holder.services_cgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getCgstAmt()))));
                    holder.services_sgst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getSgstAmt()))));
                    holder.services_igst_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getIgstAmt()))));

                    holder.services_cess_value.setText("₹" + Helper.formatAmount(Double.parseDouble((gstr9ITCListItems.get(position).getItcTypeList().get(i).getCessAmt()))));

                }
            }
        }

        // Each bind replaces the row's earlier listener. At click time the handler reads the list
        // at the position given to this bind call.
        holder.rl_itc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the TG and PAN screens open the monthly view; with any other screen value,
                // including empty, a tap does nothing.
                if (screen.equalsIgnoreCase("TG") || screen.equalsIgnoreCase("PAN")) {
                    Intent intent = new Intent(activity, GSTR9ITCMonthlyActivity.class);
                    // The bundle carries the row's table number, sub-type, heading and the current
                    // screen under these exact keys, so any reader of the extras must use the same
                    // names.
                    Bundle bundle = new Bundle();
                    bundle.putString("tableNo", gstr9ITCListItems.get(position).getTableNo());
                    bundle.putString("tableSubType", gstr9ITCListItems.get(position).getTableSubType());
                    bundle.putString("heading", gstr9ITCListItems.get(position).getTableSubTypeHeading());
                    bundle.putString("screen", screen);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // rootView stays null only if the inflater service lookup returns null.
        View rootView = null;
        if (inflater == null) {
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (inflater != null) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself;
            // the parent is still passed so the row's layout parameters are resolved.
            rootView = inflater.inflate(R.layout.adapter_gstr9_itc, parent, false);
        }

        return new ViewHolder(rootView);
    }


    /**
     * Fields are package-private so that ButterKnife's generated binding can assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.rl_itc)
        RelativeLayout rl_itc;

        @BindView(R.id.full_view)
        LinearLayout full_view;

        @BindView(R.id.ll_header)
        LinearLayout ll_header;

        @BindView(R.id.sub_type)
        TextView sub_type;

        @BindView(R.id.sub_type_background)
        FrameLayout sub_type_background;

        @BindView(R.id.govt)
        TextView govt;

        @BindView(R.id.heading)
        TextView heading;

        @BindView(R.id.ll_tax_details_single)
        LinearLayout ll_tax_details_single;
        @BindView(R.id.cgst_value)
        TextView cgst_value;

        @BindView(R.id.sgst_value)
        TextView sgst_value;

        @BindView(R.id.igst_value)
        TextView igst_value;
        @BindView(R.id.cess_value)
        TextView cess_value;

        @BindView(R.id.ll_tax_details_double)
        LinearLayout ll_tax_details_double;

        @BindView(R.id.ll_tax_details_double_input)
        LinearLayout ll_tax_details_double_input;
        @BindView(R.id.input_cgst_value)
        TextView input_cgst_value;

        @BindView(R.id.input_sgst_value)
        TextView input_sgst_value;

        @BindView(R.id.input_igst_value)
        TextView input_igst_value;
        @BindView(R.id.input_cess_value)
        TextView input_cess_value;


        @BindView(R.id.ll_tax_details_double_capital)
        LinearLayout ll_tax_details_double_capital;
        @BindView(R.id.capital_cgst_value)
        TextView capital_cgst_value;

        @BindView(R.id.capital_sgst_value)
        TextView capital_sgst_value;

        @BindView(R.id.capital_igst_value)
        TextView capital_igst_value;
        @BindView(R.id.capital_cess_value)
        TextView capital_cess_value;


        @BindView(R.id.ll_tax_details_double_services)
        LinearLayout ll_tax_details_double_services;

        @BindView(R.id.services_cgst_value)
        TextView services_cgst_value;

        @BindView(R.id.services_sgst_value)
        TextView services_sgst_value;

        @BindView(R.id.services_igst_value)
        TextView services_igst_value;

        @BindView(R.id.services_cess_value)
        TextView services_cess_value;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every annotated field from itemView, so a row layout missing any of these IDs
            // fails here when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }


}
