/*
 * Feeds a RecyclerView with one card per stock transfer entry, taken by index from the list given
 * at construction. onCreateViewHolder inflates the row layout, using a LayoutInflater that is
 * fetched once and kept, and the ViewHolder's ButterKnife binding finds each widget.
 * onBindViewHolder fills the shared fields and then the amount column for the purchase side or for
 * the sales side, blanking the other column. Because RecyclerView reuses holders, each bind has to
 * set every amount field, either to a value or to an empty string.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.StockTransfer;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.Reports.StockTransfer.StockTransferArrayListGson;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class StockTransferAdapter extends RecyclerView.Adapter<StockTransferAdapter.ViewHolder> {
    private final Context context;
    /**
     * The item count and every bound row read this list directly, so changes made to it after
     * construction appear only once the adapter is notified.
     */
    private final List<StockTransferArrayListGson> gstrOtherListItems;
    /**
     * Stays null until the first onCreateViewHolder call and is reused for every row after that.
     */
    private LayoutInflater inflater;
    private final Activity activity;

    public StockTransferAdapter(Context context, List<StockTransferArrayListGson> gstrOtherListItems){

        this.context = context;
        this.gstrOtherListItems = gstrOtherListItems;

        // The cast throws ClassCastException at construction unless the Context passed in is an
        // Activity.
        activity = (Activity) this.context;

    }

    @Override
    public int getItemCount() {
        return gstrOtherListItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {



        // The sales GSTIN is shown when it is non-empty after Helper.nullcheckString, and the
        // purchase GSTIN is shown otherwise.
        if(Helper.nullcheckString(gstrOtherListItems.get(i).getSalesGstin()).equalsIgnoreCase("")){
            holder.gstin.setText(gstrOtherListItems.get(i).getPrGstin());
        }else {
            holder.gstin.setText(gstrOtherListItems.get(i).getSalesGstin());
        }

        holder.invoice_no.setText(gstrOtherListItems.get(i).getInvoiceNo());
        holder.inv_type.setText(Helper.nullcheckString(gstrOtherListItems.get(i).getTypeofinvoice()));
        holder.financial_period.setText(Helper.nullcheckString(gstrOtherListItems.get(i).getSales_invoiceFinancialPeriod()));
        holder.inv_date.setText(Helper.nullcheckString(gstrOtherListItems.get(i).getSales_invoiceDate()));


        // The purchase column is chosen when either the purchase invoice value or the purchase
        // taxable value is non-empty, and the sales column otherwise. For example, a purchase
        // invoice value of "1500" with an empty taxable value still takes this branch, and its
        // taxable cell is then filled from Helper.nullcheckDouble of that empty value.
        if(!Helper.nullcheckString(gstrOtherListItems.get(i).getPr_invoiceValue()).equalsIgnoreCase("") || !Helper.nullcheckString(gstrOtherListItems.get(i).getPr_taxableValue()).equalsIgnoreCase("")){

            // Double.parseDouble throws NumberFormatException on text that is not a number, so
            // whatever Helper.nullcheckDouble returns must be parseable. The amount is passed
            // through Helper.formatAmount and then prefixed with the rupee sign.
            holder.pr_invoice_value.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getPr_invoiceValue())))));
            holder.pr_taxable_value.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getPr_taxableValue())))));
            holder.pr_igst.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getPr_igst())))));
            holder.pr_cgst.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getPr_cgst())))));
            holder.pr_sgst.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getPr_sgstugst())))));
            holder.pr_cess.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getPr_cess())))));


            // A recycled holder may still show sales amounts from an earlier row, so they are
            // cleared here, and only the purchase column shows values.
            holder.sales_invoice_value.setText("");
            holder.sales_taxable_value.setText("");
            holder.sales_igst.setText("");
            holder.sales_cgst.setText("");
            holder.sales_sgst.setText("");
            holder.sales_cess.setText("");

        }else{

            holder.sales_invoice_value.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getSales_invoiceValue())))));
            holder.sales_taxable_value.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getSales_taxableValue())))));
            holder.sales_igst.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getSale_igst())))));
            holder.sales_cgst.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getSales_cgst())))));
            holder.sales_sgst.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getSales_sgstugst())))));
            holder.sales_cess.setText(String.format("₹%s",Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(gstrOtherListItems.get(i).getSales_cess())))));

            // The purchase amounts are cleared for the same reason: a recycled holder may still
            // hold values from a purchase-side row.
            holder.pr_invoice_value.setText("");
            holder.pr_taxable_value.setText("");
            holder.pr_igst.setText("");
            holder.pr_cgst.setText("");
            holder.pr_sgst.setText("");
            holder.pr_cess.setText("");
        }



    }

    @Override
    public StockTransferAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = null;

        // getSystemService is called only on the first inflation, and its result is cached for
        // later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if(inflater != null){
            // Passing false for attachToRoot takes layout params from the parent but leaves
            // RecyclerView to attach the view itself.
            v =  inflater.inflate(R.layout.adapter_stock_report_row, viewGroup, false);
        }


        return new StockTransferAdapter.ViewHolder(v);
    }

    /**
     * The widget fields are package-private so that the generated
     * StockTransferAdapter$ViewHolder_ViewBinding can assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cv_stock)
        CardView cv_stock;

        @BindView(R.id.gstin)
        TextView gstin;

        @BindView(R.id.invoice_no)
        TextView invoice_no;

        @BindView(R.id.inv_type)
        TextView inv_type;

        @BindView(R.id.financial_period)
        TextView financial_period;

        @BindView(R.id.inv_date)
        TextView inv_date;

        @BindView(R.id.sales_invoice_value)
        TextView sales_invoice_value;

        @BindView(R.id.pr_invoice_value)
        TextView pr_invoice_value;

        @BindView(R.id.sales_taxable_value)
        TextView sales_taxable_value;

        @BindView(R.id.pr_taxable_value)
        TextView pr_taxable_value;

        @BindView(R.id.sales_igst)
        TextView sales_igst;

        @BindView(R.id.pr_igst)
        TextView pr_igst;

        @BindView(R.id.sales_cgst)
        TextView sales_cgst;

        @BindView(R.id.pr_cgst)
        TextView pr_cgst;

        @BindView(R.id.sales_sgst)
        TextView sales_sgst;

        @BindView(R.id.pr_sgst)
        TextView pr_sgst;

        @BindView(R.id.sales_cess)
        TextView sales_cess;

        @BindView(R.id.pr_cess)
        TextView pr_cess;



        ViewHolder(View itemView) {
            super(itemView);
            // Binds every annotated field above to its view in itemView. The Unbinder that bind
            // returns is not kept.
            ButterKnife.bind(this,itemView);
        }
    }
}
