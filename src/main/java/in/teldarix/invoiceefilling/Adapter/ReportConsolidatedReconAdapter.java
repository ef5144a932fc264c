/*
 * Shows one card per ReportInvoicesConsolidated entry, with two columns side by side: gs_ views
 * take the item's G2a getters and pr_ views take its Pr getters. onCreateViewHolder inflates the
 * row layout with an inflater fetched once and reused, and builds a ViewHolder whose constructor
 * binds its fields through ButterKnife. onBindViewHolder then writes every text view for the item
 * at the given position. Plain text values pass through blankData so that an empty string shows as
 * "-". Amount values are parsed as doubles, formatted by Helper.format2DecAmountDouble and
 * prefixed with the currency string resource. The list is kept as passed in and read directly on
 * every bind and count.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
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

public class ReportConsolidatedReconAdapter extends RecyclerView.Adapter<ReportConsolidatedReconAdapter.ViewHolder>{
    private static final String TAG = "ReportConsolidatedReconAdapter";
    /**
     * Used for the inflater service and for the currency string on every amount cell.
     */
    private final Context context;
    /**
     * Stored by reference, so items the caller adds or removes later are seen by getItemCount and
     * onBindViewHolder.
     */
    private final List<ReportInvoicesConsolidated> reconCustomerListItem;
    /**
     * Fetched on the first onCreateViewHolder and reused for every later row.
     */
    private LayoutInflater inflater;
    private final Activity activity;

    /**
     * Maps only the exact empty string to "-" and returns anything else unchanged: "" gives "-",
     * "INV-7" gives "INV-7", and "  " stays "  ". The argument must not be null, since
     * equalsIgnoreCase is called on it.
     */
    private String blankData(String data){
        if (data.equalsIgnoreCase("")){
            data = "-";
        }
        return data;
    }

    /**
     * The cast below throws ClassCastException unless the context is an Activity.
     */
    public ReportConsolidatedReconAdapter(Context context, List<ReportInvoicesConsolidated> reconCustomerListItem) {
        this.context = context;
        this.reconCustomerListItem = reconCustomerListItem;
        activity = (Activity) context;
    }

    /**
     * viewType is not read, so every row uses the same layout.
     */
    @Override
    public ReportConsolidatedReconAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if(inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if(inflater != null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params while leaving it to the RecyclerView to attach the view.
            view = inflater.inflate(R.layout.adapter_report_consolidated_recon_row, viewGroup, false);
        }

        // The holder binds its fields in its own constructor, so it is ready for onBindViewHolder
        // as soon as it is returned.
        ReportConsolidatedReconAdapter.ViewHolder rvh = new ReportConsolidatedReconAdapter.ViewHolder(view);

        return rvh;
    }

    /**
     * Fetches the item at position afresh for every field and fills all 37 views on each bind, so
     * a recycled holder keeps no text from the item it showed before. String values given to
     * blankData must be non-null. Amount values must be strings that Double.parseDouble accepts:
     * null throws NullPointerException, and "", "-" or other non-numeric text throws
     * NumberFormatException, so amounts cannot be blank.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Name, GSTIN and validation status are shown as given, without blankData, so an empty
        // value leaves its view empty rather than showing "-".
        holder.cust_name.setText(reconCustomerListItem.get(position).getName());
        holder.supplier_gstin.setText(reconCustomerListItem.get(position).getSupplierGSTIN());
        holder.validation_status.setText(reconCustomerListItem.get(position).getValidationStatus());
        // gs_ column: every value in this block comes from the item's G2a getters.
        holder.gs_invoice_no.setText(blankData(reconCustomerListItem.get(position).getG2aInvoiceNo()));
        holder.gs_financial_period.setText(blankData(reconCustomerListItem.get(position).getG2aFinancialPeriod()));
        holder.gs_invoice_date.setText(blankData(reconCustomerListItem.get(position).getG2aInvoiceDate()));
        // Each amount cell is the currency string followed by the formatted number. For example,
        // "1234.5" is parsed to 1234.5 and handed to Helper.format2DecAmountDouble, and the
        // currency string is placed in front of the result.
        holder.gs_invoice_value.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aInvoiceValue()))));
        holder.gs_type_of_invoice.setText(blankData(reconCustomerListItem.get(position).getG2aTypeOfInvoice()));
        holder.gs_reverse_charge.setText(blankData(reconCustomerListItem.get(position).getG2aReverseCharge()));
        holder.gs_pos.setText(blankData(reconCustomerListItem.get(position).getG2aPos()));
        holder.gs_preGst.setText(blankData(reconCustomerListItem.get(position).getG2aPreGst()));
        holder.gs_taxable.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aTaxableValue()))));
        holder.gs_igst.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aIgst()))));
        holder.gs_cgst.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aCgst()))));
        holder.gs_sgst.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aSgst()))));
        holder.gs_cess.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aCess()))));
        holder.gs_tax.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getG2aTaxValue()))));
        holder.gs_ref_inv_no.setText(blankData(reconCustomerListItem.get(position).getG2aRefInvoiceNo()));
        holder.gs_ref_inv_date.setText(blankData(reconCustomerListItem.get(position).getG2aRefInvoiceDate()));

        // pr_ column: values from the item's Pr getters, formatted by the same rules as the gs_
        // column above.
        holder.pr_invoice_no.setText(blankData(reconCustomerListItem.get(position).getPrInvoiceNo()));
        holder.pr_financial_period.setText(blankData(reconCustomerListItem.get(position).getG2aFinancialPeriod()));
        holder.pr_invoice_date.setText(blankData(reconCustomerListItem.get(position).getPrInvoiceDate()));
        // Same amount rule as the gs_ cells: a numeric string is required, and the currency string
        // is prepended.
        holder.pr_invoice_value.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrInvoiceValue()))));
        holder.pr_type_of_invoice.setText(blankData(reconCustomerListItem.get(position).getPrTypeOfInvoice()));
        holder.pr_reverse_charge.setText(blankData(reconCustomerListItem.get(position).getPrReverseCharge()));
        holder.pr_pos.setText(blankData(reconCustomerListItem.get(position).getPrPos()));
        holder.pr_preGst.setText(blankData(reconCustomerListItem.get(position).getPrPreGst()));
        holder.pr_taxable.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrTaxableValue()))));
        holder.pr_igst.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrIgst()))));
        holder.pr_cgst.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrCgst()))));
        holder.pr_sgst.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrSgst()))));
        holder.pr_cess.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrCess()))));
        holder.pr_tax.setText(String.format("%s%s", context.getResources().getString(R.string.currency),
                Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPrTaxValue()))));
        // Reference invoice number and date use blankData, so missing references show "-" in
        // either column.
        holder.pr_ref_inv_no.setText(blankData(reconCustomerListItem.get(position).getPrRefInvoiceNo()));
        holder.pr_ref_inv_date.setText(blankData(reconCustomerListItem.get(position).getPrRefInvoiceDate()));

    }

    /**
     * Row count is the current list size; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return reconCustomerListItem.size();
    }


    /**
     * Inner class, so each holder keeps a reference to its adapter. Its fields are package-private
     * so that the binding class in the same package can assign and clear them. Each field's id
     * must exist in adapter_report_consolidated_recon_row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_reconCustomer)
        LinearLayout ll_reconCustomer;
        @BindView(R.id.cv_customer_item)
        CardView cv_customer_item;
        @BindView(R.id.cust_name)
        TextView cust_name;
        @BindView(R.id.supplier_gstin)
        TextView supplier_gstin;
        @BindView(R.id.validation_status)
        TextView validation_status;
        @BindView(R.id.gs_invoice_no)
        TextView gs_invoice_no;
        @BindView(R.id.pr_invoice_no)
        TextView pr_invoice_no;
        @BindView(R.id.gs_financial_period)
        TextView gs_financial_period;
        @BindView(R.id.pr_financial_period)
        TextView pr_financial_period;
        @BindView(R.id.gs_invoice_date)
        TextView gs_invoice_date;
        @BindView(R.id.pr_invoice_date)
        TextView pr_invoice_date;
        @BindView(R.id.gs_invoice_value)
        TextView gs_invoice_value;
        @BindView(R.id.pr_invoice_value)
        TextView pr_invoice_value;
        @BindView(R.id.gs_type_of_invoice)
        TextView gs_type_of_invoice;
        @BindView(R.id.pr_type_of_invoice)
        TextView pr_type_of_invoice;
        @BindView(R.id.gs_reverse_charge)
        TextView gs_reverse_charge;
        @BindView(R.id.pr_reverse_charge)
        TextView pr_reverse_charge;
        @BindView(R.id.gs_pos)
        TextView gs_pos;
        @BindView(R.id.pr_pos)
        TextView pr_pos;
        @BindView(R.id.gs_preGst)
        TextView gs_preGst;
        @BindView(R.id.pr_preGst)
        TextView pr_preGst;
        @BindView(R.id.gs_taxable)
        TextView gs_taxable;
        @BindView(R.id.pr_taxable)
        TextView pr_taxable;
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
        @BindView(R.id.gs_ref_inv_no)
        TextView gs_ref_inv_no;
        @BindView(R.id.pr_ref_inv_no)
        TextView pr_ref_inv_no;
        @BindView(R.id.gs_ref_inv_date)
        TextView gs_ref_inv_date;
        @BindView(R.id.pr_ref_inv_date)
        TextView pr_ref_inv_date;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind locates the matching binding class for this holder and runs its
            // constructor, which fills every annotated field from the row view.
            ButterKnife.bind(this,view);
        }
    }

}
