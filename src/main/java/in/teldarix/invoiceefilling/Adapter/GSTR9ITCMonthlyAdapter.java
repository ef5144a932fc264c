/*
 * Fills a RecyclerView with one card per GSTR-9 ITC entry and opens a per-month invoice screen
 * when a card is tapped. The constructor fixes the table number, subtype and screen mode for the
 * whole list. onCreateViewHolder inflates a row whose views ViewHolder binds through ButterKnife.
 * onBindViewHolder then uses those settings to choose between a single amount block and a split
 * layout of input, capital-goods and input-services blocks. The same settings also decide whether
 * a tap starts GSTR9ITCMonthlyInvoiceActivity with the row's month and year.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Activity.GSTR9.InvoiceLevel.GSTR9ITCMonthlyInvoiceActivity;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class GSTR9ITCMonthlyAdapter extends RecyclerView.Adapter<GSTR9ITCMonthlyAdapter.ViewHolder> {

    /**
     * Must be an Activity, because the constructor casts it and clicks start activities from it.
     */
    private final Context context;
    /**
     * Fetched lazily on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * Held by reference, so getItemCount and binding read whatever the caller's list holds at that
     * moment.
     */
    private final List<GSTR9Details> gstr9ITCListItems;
    private final Activity activity;
    private static final String TAG = "GSTR9ITCMonthlyAdapter";
    /**
     * The tableNo, tableSubType and screen strings are compared with equalsIgnoreCase on every
     * bind and click, so they must not be null. Any case matches, so "b" behaves like "B".
     */
    private String tableNo;
    private String tableSubType;
    private String screen;

    public GSTR9ITCMonthlyAdapter(Context context, List<GSTR9Details> gstr9ITCListItems, String tableNo, String tableSubType, String screen) {
        this.context = context;
        this.gstr9ITCListItems = gstr9ITCListItems;
        this.tableNo = tableNo;
        this.tableSubType = tableSubType;
        this.screen = screen;
        // Throws ClassCastException at construction if the context is not an Activity.
        activity = (Activity)context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view = null;
        if (inflater != null) {
            // attachToRoot is false so that the RecyclerView itself adds the row; the parent is
            // passed only to resolve layout params.
            view = inflater.inflate(R.layout.adapter_gstr9_itc_monthly, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // In "PAN" mode each card is headed by its GSTIN; any other mode shows the subtype
        // heading.
        if(screen.equalsIgnoreCase("PAN")){
            holder.heading.setText(gstr9ITCListItems.get(position).getGstin());
        }else{
            holder.heading.setText(gstr9ITCListItems.get(position).getTableSubTypeHeading());
        }
        // Only table 6 with subtypes B to E gets the split layout. For example, table "6" with
        // subtype "c" matches, while "6"/"F" and "8"/"A" fall through to the single block with a
        // total.
        if (tableNo.equalsIgnoreCase("6") && (tableSubType.equalsIgnoreCase("B") || tableSubType.equalsIgnoreCase("C") || tableSubType.equalsIgnoreCase("D") || tableSubType.equalsIgnoreCase("E"))){
            holder.ll_tax_details_double.setVisibility(View.VISIBLE);
            holder.ll_tax_details_single.setVisibility(View.GONE);
            holder.ll_tax_details_double_input.setVisibility(View.VISIBLE);
            // Each amount string is parsed with Double.parseDouble, so null throws
            // NullPointerException and non-numeric text throws NumberFormatException. A string
            // such as "1500.5" becomes 1500.5, goes through Helper.formatAmount, and is then
            // prefixed with the rupee sign.
            holder.input_cgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getIpCgst())));
            holder.input_sgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getIpSgst())));
            holder.input_igst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getIpIgst())));
            holder.input_cess_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getIpCess())));
            holder.ll_tax_details_double_capital.setVisibility(View.VISIBLE);
            holder.capital_cgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getCgCgst())));
            holder.capital_sgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getCgSgst())));
            holder.capital_igst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getCgIgst())));
            holder.capital_cess_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getCgCess())));
            // Subtype E shows only the input and capital-goods blocks; B, C and D also fill the
            // input-services block.
            if(!tableSubType.equalsIgnoreCase("E")){
                holder.ll_tax_details_double_services.setVisibility(View.VISIBLE);
                holder.services_cgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getIsCgst())));
                holder.services_sgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getIsSgst())));
                holder.services_igst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getIsIgst())));
                holder.services_cess_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getIsCess())));
            }
        }else {
            // The single layout is the only one that shows a total, read from getTotalAmt.
            holder.ll_tax_details_single.setVisibility(View.VISIBLE);
            holder.ll_tax_details_double.setVisibility(View.GONE);
            holder.cgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getCgstAmt())));
            holder.sgst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getSgstAmt())));
            holder.igst_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getIgstAmt())));
            holder.cess_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getCessAmt())));
            holder.total_value.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(gstr9ITCListItems.get(position).getTotalAmt())));
        }
        // A new listener is set on every bind, replacing the one from the row's previous use. It
        // captures this bind's position to read the month and year.
        holder.rl_itc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing except in "TG" mode.
                if(screen.equalsIgnoreCase("TG")){
                    // Navigation covers table 6 subtypes B to G, wider than the B to E range that
                    // gets the split layout. Rows for F and G therefore show the single block but
                    // still open the invoice screen.
                    if(tableNo.equalsIgnoreCase("6") && (tableSubType.equalsIgnoreCase("B") || tableSubType.equalsIgnoreCase("C") || tableSubType.equalsIgnoreCase("D") || tableSubType.equalsIgnoreCase("E") ||
                            tableSubType.equalsIgnoreCase("F") || tableSubType.equalsIgnoreCase("G"))){
                        Intent intent = new Intent(activity, GSTR9ITCMonthlyInvoiceActivity.class);
                        Bundle bundle = new Bundle();
                        // The table number is written as a literal. It always equals the tableNo
                        // just matched, apart from letter case.
                        bundle.putString("tableNo", "6");
                        bundle.putString("tableSubType", tableSubType);
                        bundle.putString("financialPeriodMonth", gstr9ITCListItems.get(position).getFinancialMonth());
                        bundle.putString("financialPeriodYear", gstr9ITCListItems.get(position).getFinancialYear());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }else if(tableNo.equalsIgnoreCase("8") && (tableSubType.equalsIgnoreCase("A") || tableSubType.equalsIgnoreCase("C") || tableSubType.equalsIgnoreCase("G") || tableSubType.equalsIgnoreCase("H"))){
                        Intent intent = new Intent(activity, GSTR9ITCMonthlyInvoiceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tableNo", "8");
                        bundle.putString("tableSubType", tableSubType);
                        bundle.putString("financialPeriodMonth", gstr9ITCListItems.get(position).getFinancialMonth());
                        bundle.putString("financialPeriodYear", gstr9ITCListItems.get(position).getFinancialYear());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per list entry; an empty list shows no cards.
        return gstr9ITCListItems.size();
    }

    /**
     * Each field is filled by ButterKnife from the id in its annotation and stays set until the
     * binding is released.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_itc)
        RelativeLayout rl_itc;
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
        @BindView(R.id.total_value)
        TextView total_value;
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

        ViewHolder(View view) {
            super(view);
            // Looks up and runs the matching binding class, which fills all the annotated fields.
            // It throws if the row layout lacks any of those ids.
            ButterKnife.bind(this, view);
        }
    }
}
