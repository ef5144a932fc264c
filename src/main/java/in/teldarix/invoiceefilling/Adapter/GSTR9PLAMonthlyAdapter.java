/*
 * Feeds GSTR9Details rows into a RecyclerView. onCreateViewHolder inflates
 * adapter_gstr9_turnover_monthly with an inflater that it creates once and then caches. The
 * ViewHolder has ButterKnife fill its eight view fields, and onBindViewHolder writes one label and
 * six rupee amounts into them. The screen string given to the constructor picks the label for
 * every row.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.GSTR9Details;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Shows the month-wise (or, on the "PAN" screen, GSTIN-wise) rows of one of tables 10 to 13 with a
 * total column. The rows open nothing.
 */
public class GSTR9PLAMonthlyAdapter extends RecyclerView.Adapter<GSTR9PLAMonthlyAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, so the item count and binding follow its current
     * contents. The caller has to notify the adapter after changing it.
     */
    private final List<GSTR9Details> gstr9PLAListItems;
    private final Activity activity;
    /**
     * Compared case-insensitively with "PAN" on every bind, so it must not be null.
     */
    private final String screen;
    private LayoutInflater inflater;

    /**
     * tableNo is the table the rows belong to; each row also carries it.
     */
    public GSTR9PLAMonthlyAdapter(Activity activity, List<GSTR9Details> gstr9PLAListItems, String tableNo, String screen) {
        this.activity = activity;
        this.gstr9PLAListItems = gstr9PLAListItems;
        this.screen = screen;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Looked up from the activity on the first call only; later holders reuse it.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Passing the parent with attachToRoot false gives the row its layout params and leaves
        // adding it to the RecyclerView.
        View view = inflater.inflate(R.layout.adapter_gstr9_turnover_monthly, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // On the "PAN" screen each row is labelled by its GSTIN, elsewhere by its month and year.
        if (screen.equalsIgnoreCase("PAN")) {
            holder.month.setText(gstr9PLAListItems.get(position).getGstin());
        } else {
            // The heading and the financial year are joined by one space; string concatenation
            // turns a null part into the text "null".
            holder.month.setText(gstr9PLAListItems.get(position).getTableSubTypeHeading() + " " + gstr9PLAListItems.get(position).getFinancialYear());
        }
        // All six amounts must be numeric strings.
        holder.taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9PLAListItems.get(position).getTaxableValue()))));
        // Each amount is parsed to a double and formatted by Helper.formatAmount behind a rupee
        // sign, so "1500" shows as "₹1,500.00". A null value makes parseDouble throw
        // NullPointerException.
        holder.cgst_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9PLAListItems.get(position).getCgstAmt()))));
        holder.sgst_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9PLAListItems.get(position).getSgstAmt()))));
        holder.igst_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9PLAListItems.get(position).getIgstAmt()))));
        holder.cess_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9PLAListItems.get(position).getCessAmt()))));
        // The total is the row's own field, not a sum of the cells beside it.
        holder.total_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(gstr9PLAListItems.get(position).getTotalAmt()))));
    }

    @Override
    public int getItemCount() {
        // One row per list item, with no heading row.
        return gstr9PLAListItems.size();
    }

    /**
     * Its fields are package-private so the generated
     * GSTR9PLAMonthlyAdapter$ViewHolder_ViewBinding can assign them.
     */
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
            // Fills all eight @BindView fields through the generated binding. The Unbinder it
            // returns is discarded, so this code never clears the views from the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
