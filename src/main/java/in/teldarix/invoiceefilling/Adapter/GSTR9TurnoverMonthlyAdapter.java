/*
 * Lists GSTR-9 turnover entries for one table and sub type, one row per period or per GSTIN. On
 * the "PAN" screen a row is labelled with its GSTIN and is not clickable. On other screens the
 * label is the heading plus the financial year, and a tap routes by the adapter-wide table number
 * and sub type. Depending on that pair, a tap opens the summary screen, opens the invoice detail
 * screen, shows a toast, or does nothing. Each row also shows six rupee amounts parsed from the
 * item's strings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Activity.GSTR9.InvoiceLevel.GSTR9Turnover4AMonthlyInvoiceDetailActivity;
import in.teldarix.invoiceefilling.Activity.GSTR9.SummaryLevel.GSTR9Turnover4ASummaryActivity;
import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class GSTR9TurnoverMonthlyAdapter extends RecyclerView.Adapter<GSTR9TurnoverMonthlyAdapter.ViewHolder> {

    private static final String TAG = "GSTR9TurnoverMonthlyAdapter";
    private final List<GSTR9Details> gstr9TurnoverListItems;
    private final Context context;
    private LayoutInflater inflater;
    private final Activity activity;
    private final String screen;
    /**
     * These are fixed for the whole adapter and apply equally to every row; they alone choose
     * where a tap leads.
     */
    private String tableNo, tableSubType;

    public GSTR9TurnoverMonthlyAdapter(Context applicationContext, List<GSTR9Details> gstr9TurnoverListItems, String tableNo, String tableSubType, String screen) {
        this.context = applicationContext;
        this.gstr9TurnoverListItems = gstr9TurnoverListItems;
        this.tableNo = tableNo;
        this.tableSubType = tableSubType;
        this.screen = screen;
        // The context must be an Activity, otherwise construction fails on this cast.
        activity = (Activity) applicationContext;
    }

    @NonNull
    @Override
    public GSTR9TurnoverMonthlyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_gstr9_turnover_monthly, parent, false);
        }

        return new GSTR9TurnoverMonthlyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GSTR9TurnoverMonthlyAdapter.ViewHolder holder, int position) {

        // The comparison ignores case, so "pan" also counts as the PAN screen. For other screens,
        // a heading "X" and year "Y" give the label "X Y".
        if(screen.equalsIgnoreCase("PAN")) {
            holder.month.setText(gstr9TurnoverListItems.get(position).getGstin());
        } else {
            holder.month.setText(gstr9TurnoverListItems.get(position).getTableSubTypeHeading()+" "+gstr9TurnoverListItems.get(position).getFinancialYear());
        }
        // Any null or non-numeric amount string makes `Double.parseDouble` throw during binding.
        // `String.format` with "₹%s" just prefixes the formatted amount with the rupee sign.
        holder.taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getTaxableValue()))));
        holder.cgst_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getCgstAmt()))));
        holder.sgst_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getSgstAmt()))));
        holder.igst_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getIgstAmt()))));
        holder.cess_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getCessAmt()))));
        holder.total_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9TurnoverListItems.get(position).getTotalAmt()))));

        holder.rl_turnover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // PAN rows never navigate; the whole routing below is skipped for them.
                if(!screen.equalsIgnoreCase("PAN")) {

                    // Every branch below either assigns both values or returns, so both are set
                    // before `putExtras` is reached.
                    Intent intent = null;
                    Bundle bundle = null;

                    // In table 4, sub type A opens the summary screen. Sub types B, C, D, E, I, J,
                    // K and L open the invoice detail screen with an empty invoiceType. Any other
                    // sub type returns without action.
                    if(tableNo.equalsIgnoreCase("4")) {
                        if(tableSubType.equalsIgnoreCase("A")) {
                            intent = new Intent(activity, GSTR9Turnover4ASummaryActivity.class);
                            bundle = new Bundle();
                            bundle.putString("tableNo", "4");
                            bundle.putString("tableSubType", tableSubType);
                            bundle.putString("financialPeriodMonth",  gstr9TurnoverListItems.get(position).getFinancialMonth());
                            bundle.putString("financialPeriodYear", gstr9TurnoverListItems.get(position).getFinancialYear());
                        } else if (tableSubType.equalsIgnoreCase("B") || tableSubType.equalsIgnoreCase("C")
                                || tableSubType.equalsIgnoreCase("D") || tableSubType.equalsIgnoreCase("E")
                                || tableSubType.equalsIgnoreCase("I") || tableSubType.equalsIgnoreCase("J")
                                || tableSubType.equalsIgnoreCase("K") || tableSubType.equalsIgnoreCase("L")) {
                            intent = new Intent(activity, GSTR9Turnover4AMonthlyInvoiceDetailActivity.class);
                            bundle = new Bundle();
                            bundle.putString("tableNo", "4");
                            bundle.putString("tableSubType", tableSubType);
                            bundle.putString("financialPeriodMonth",  gstr9TurnoverListItems.get(position).getFinancialMonth());
                            bundle.putString("financialPeriodYear", gstr9TurnoverListItems.get(position).getFinancialYear());
                            bundle.putString("invoiceType", "");
                        } else {
                            return;
                        }
                    } else if (tableNo.equalsIgnoreCase("5")){
                        if(tableSubType.equalsIgnoreCase("G")) {
                            intent = new Intent(activity, GSTR9Turnover4ASummaryActivity.class);
                            bundle = new Bundle();
                            bundle.putString("tableNo", "4");
                            bundle.putString("tableSubType", tableSubType);
                            bundle.putString("financialPeriodMonth",  gstr9TurnoverListItems.get(position).getFinancialMonth());
                            bundle.putString("financialPeriodYear", gstr9TurnoverListItems.get(position).getFinancialYear());
                        } else if (tableSubType.equalsIgnoreCase("A") || tableSubType.equalsIgnoreCase("B")
                                || tableSubType.equalsIgnoreCase("C") || tableSubType.equalsIgnoreCase("H")
                                || tableSubType.equalsIgnoreCase("I") || tableSubType.equalsIgnoreCase("J")
                                || tableSubType.equalsIgnoreCase("K")) {
                            intent = new Intent(activity, GSTR9Turnover4AMonthlyInvoiceDetailActivity.class);
                            bundle = new Bundle();
                            bundle.putString("tableNo", "5");
                            bundle.putString("tableSubType", tableSubType);
                            bundle.putString("financialPeriodMonth",  gstr9TurnoverListItems.get(position).getFinancialMonth());
                            bundle.putString("financialPeriodYear", gstr9TurnoverListItems.get(position).getFinancialYear());
                            bundle.putString("invoiceType", "");
                        } else {
                            return;
                        }
                    } else if (tableNo.equalsIgnoreCase("16") && (tableSubType.equalsIgnoreCase("A")
                            || tableSubType.equalsIgnoreCase("B"))) {
                        Toast.makeText(activity, gstr9TurnoverListItems.get(position).getTableSubTypeHeading(), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        return;
                    }
                    // Month and year extras come from the tapped item, while table number and sub
                    // type come from the adapter fields.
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_turnover)
        RelativeLayout rl_turnover;
        @BindView(R.id.month)
        TextView month;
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
        @BindView(R.id.total_value)
        TextView total_value;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
