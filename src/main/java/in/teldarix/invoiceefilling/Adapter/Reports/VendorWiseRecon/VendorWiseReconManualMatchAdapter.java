/*
 * Shows reconciliation rows in a RecyclerView, one invoice per row. onCreateViewHolder inflates
 * the row layout, and the ViewHolder binds its layout and text fields through ButterKnife.
 * onBindViewHolder then fills those fields from the list item at the given position, taking either
 * the 2A amounts or the pr amounts according to the row type. The list is kept by reference, so
 * changes made to it elsewhere appear only once the adapter is notified.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.VendorWiseRecon;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseReconListGson;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class VendorWiseReconManualMatchAdapter extends RecyclerView.Adapter<VendorWiseReconManualMatchAdapter.ViewHolder> {

    private static final String TAG = "VendorWiseReconManualMatchAdapter";
    private LayoutInflater inflater;
    private final List<VendorWiseReconListGson> vendorWiseReconListItem;
    private final Context context;
    private final Activity activity;

    public VendorWiseReconManualMatchAdapter(Context context, List<VendorWiseReconListGson> vendorWiseReconListItem) {
        this.context = context;
        this.vendorWiseReconListItem = vendorWiseReconListItem;
        // The cast requires the context to be an Activity. Any other context makes construction
        // fail with a ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return vendorWiseReconListItem.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.invoice_no.setText(vendorWiseReconListItem.get(position).getInvoiceNo());

        // Matching ignores case, so "2a" also selects the 2A amounts. Any other row type falls to
        // the pr amounts, and a null row type throws here. The invoice number above is set the
        // same way for both kinds of row.
        if (vendorWiseReconListItem.get(position).getRowType().equalsIgnoreCase("2A")) {
            holder.invoice_value.setText(vendorWiseReconListItem.get(position).getG2a_invoiceValue());
            holder.taxable_value.setText(vendorWiseReconListItem.get(position).getG2a_taxableValue());
            holder.igst_value.setText(vendorWiseReconListItem.get(position).getG2a_igstAmt());
            holder.cgst_value.setText(vendorWiseReconListItem.get(position).getG2a_cgstAmt());
            holder.sgst_value.setText(vendorWiseReconListItem.get(position).getG2a_sgstAmt());
            holder.cess_value.setText(vendorWiseReconListItem.get(position).getG2a_cessAmt());
        } else {

            holder.invoice_value.setText(vendorWiseReconListItem.get(position).getPr_invoiceValue());
            holder.taxable_value.setText(vendorWiseReconListItem.get(position).getPr_taxableValue());
            holder.igst_value.setText(vendorWiseReconListItem.get(position).getPr_igstAmt());
            holder.cgst_value.setText(vendorWiseReconListItem.get(position).getPr_cgstAmt());
            holder.sgst_value.setText(vendorWiseReconListItem.get(position).getPr_sgstAmt());
            holder.cess_value.setText(vendorWiseReconListItem.get(position).getPr_cessAmt());
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // The inflater is fetched from the context on the first call and reused for every later
        // row.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null)
            view = inflater.inflate(R.layout.adapter_manual_matching_invoice_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_manual_match)
        RelativeLayout rl_manual_match;
        @BindView(R.id.invoice_no)
        TextView invoice_no;
        @BindView(R.id.invoice_value)
        TextView invoice_value;
        @BindView(R.id.taxable_value)
        TextView taxable_value;
        @BindView(R.id.igst_value)
        TextView igst_value;
        @BindView(R.id.cgst_value)
        TextView cgst_value;
        @BindView(R.id.sgst_value)
        TextView sgst_value;
        @BindView(R.id.cess_value)
        TextView cess_value;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView. A row layout missing any of these ids
            // fails here, when the holder is created, rather than later in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

}
