/*
 * Shows a list of consolidated invoice records as cards, each comparing one party's values from
 * two sources side by side. The adapter keeps the caller's list and, for each position, fills a
 * holder whose view fields are bound by ButterKnife when the holder is created. Each card shows
 * the name and GSTIN at the top, then paired gs_ and pr_ fields for GSTIN, invoice number, and the
 * IGST, CGST, SGST, cess and tax value amounts. The screen string given at construction decides
 * only the GSTIN label text.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.ReportInvoicesConsolidated;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class ReportSupplierBuyerCrossReconAdapter extends RecyclerView.Adapter<ReportSupplierBuyerCrossReconAdapter.ViewHolder>
{
    /**
     * Caller's list held by reference; the item count and row contents follow it, so it must not
     * be null.
     */
    private final List<ReportInvoicesConsolidated> reconCustomerListItem;
    private final Context context;
    private final Activity activity;
    private LayoutInflater inflater;
    private final static String TAG = "ReportSupplierBuyerCrossReconAdapter";
    /**
     * Compared case-insensitively with "Supplier" on every bind.
     */
    private final String screen;

    /**
     * Maps an empty string to "-" so empty GSTIN or invoice number cells show a dash; data must be
     * non-null because equalsIgnoreCase is called on it, and any non-empty value, including
     * spaces, is returned unchanged.
     */
    private String blankData(String data) {
        if (data.equalsIgnoreCase("")) {
            return "-";
        } else {
            return data;
        }
    }
    /**
     * Holds the view references for one row; the fields are not private so the binding class can
     * assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        //region bind_views
        @BindView(R.id.ll_reconCustomer)
        LinearLayout ll_reconCustomer;
        @BindView(R.id.cv_customer_item)
        CardView cv_customer_item;
        @BindView(R.id.cust_name)
        TextView cust_name;
        @BindView(R.id.supplier_gstin)
        TextView supplier_gstin;
        @BindView(R.id.pan)
        TextView pan;

        @BindView(R.id.gstin_label)
        TextView gstin_label;
        @BindView(R.id.gs_gstin)
        TextView gs_gstin;
        @BindView(R.id.pr_gstin)
        TextView pr_gstin;

        @BindView(R.id.gs_invoice_no)
        TextView gs_invoice_no;
        @BindView(R.id.pr_invoice_no)
        TextView pr_invoice_no;

        @BindView(R.id.gs_igst)
        TextView gs_igst;
        @BindView(R.id.pr_igst)
        TextView pr_igst;

        @BindView(R.id.gs_cgst)
        TextView gs_cgst;
        @BindView(R.id.pr_cgst)
        TextView pr_cgst;

        @BindView(R.id.gs_sgst)
        TextView gs_sgst;
        @BindView(R.id.pr_sgst)
        TextView pr_sgst;

        @BindView(R.id.gs_cess)
        TextView gs_cess;
        @BindView(R.id.pr_cess)
        TextView pr_cess;

        @BindView(R.id.gs_tax)
        TextView gs_tax;
        @BindView(R.id.pr_tax)
        TextView pr_tax;
        //endregion
        ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // Runs after super, then fills every annotated field from itemView; all twenty ids
            // must exist in the inflated layout.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * context must be an Activity, because it is cast on construction and anything else throws
     * ClassCastException here.
     */
    public ReportSupplierBuyerCrossReconAdapter(Context context, List<ReportInvoicesConsolidated> reconCustomerListItem,String screen)
    {
        this.context = context;
        this.reconCustomerListItem = reconCustomerListItem;
        this.screen = screen;
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return reconCustomerListItem.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Example: screen "supplier" or "SUPPLIER" labels the column "Buyer GSTIN"; any other
        // value, such as "Buyer", gives "Supplier GSTIN".
        if(screen.equalsIgnoreCase("Supplier")){
            holder.gstin_label.setText("Buyer GSTIN");
        }else {
            holder.gstin_label.setText("Supplier GSTIN");
        }
        // Name and GSTIN are set as they are, without the dash substitution for empty values.
        holder.cust_name.setText(reconCustomerListItem.get(position).getName());
        holder.supplier_gstin.setText(reconCustomerListItem.get(position).getSupplierGSTIN());

        holder.gs_gstin.setText(blankData(reconCustomerListItem.get(position).getG2aGSTIN()));
        holder.gs_invoice_no.setText(blankData(reconCustomerListItem.get(position).getG2aInvoiceNo()));
        // Each amount string is parsed to a double, formatted by the helper, and prefixed with the
        // currency resource string; an empty or non-numeric amount makes parseDouble throw
        // NumberFormatException, so all ten amount fields must hold numbers.
        holder.gs_igst.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aIgst()))));
        holder.gs_cgst.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aCgst()))));
        holder.gs_sgst.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aSgst()))));
        holder.gs_cess.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aCess()))));
        holder.gs_tax.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aTaxValue()))));

        // The pr_ column repeats the gs_ steps with the Pr getters, so the two sources line up
        // field by field.
        holder.pr_gstin.setText(blankData(reconCustomerListItem.get(position).getPrGSTIN()));
        holder.pr_invoice_no.setText(blankData(reconCustomerListItem.get(position).getPrInvoiceNo()));
        holder.pr_igst.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrIgst()))));
        holder.pr_cgst.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrCgst()))));
        holder.pr_sgst.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrSgst()))));
        holder.pr_cess.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrCess()))));
        holder.pr_tax.setText(String.format("%s%s", context.getResources().getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrTaxValue()))));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The inflater is fetched once from the context and reused for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = null;
        if (inflater != null) {
            // Inflated with attachToRoot false so RecyclerView attaches the row itself, while
            // parent still supplies the layout parameters.
            view = inflater.inflate(R.layout.adapter_report_cross_filing_recon_row, parent, false);
        }
        return new ViewHolder(view);
    }
}
