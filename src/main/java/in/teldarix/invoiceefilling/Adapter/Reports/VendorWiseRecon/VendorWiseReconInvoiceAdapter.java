/*
 * Shows reconciliation rows, each pairing a g2a_ invoice with a pr_ invoice of one vendor.
 * onBindViewHolder fills the shared invoice number, status and seller name, and uses the row type
 * to choose which side's seller GSTIN to show. For each side it fills the date, invoice value and
 * taxable value, or dashes when that side has no header id. When the adapter is built selectable,
 * each row's checkbox writes its state straight into the VendorWiseReconListGson, so the caller
 * finds selections by reading the list it passed in.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.VendorWiseRecon;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.VendorWiseRecon.VendorWiseReconListGson;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Invoice pairs of one vendor-wise reconciliation category. The box of a row keeps its choice in
 * the row's selectcheckbox, which VendorWiseReconInvoiceActivity reads to build an action.
 */
public class VendorWiseReconInvoiceAdapter extends RecyclerView.Adapter<VendorWiseReconInvoiceAdapter.ViewHolder> {

    private final Activity activity;
    private final List<VendorWiseReconListGson> invoiceList;
    /**
     * When false, the checkboxes are hidden, yet each row's stored selection is still applied to
     * its hidden box.
     */
    private final boolean selectable;
    private LayoutInflater inflater;

    public VendorWiseReconInvoiceAdapter(Activity activity, List<VendorWiseReconListGson> invoiceList, boolean selectable) {
        this.activity = activity;
        this.invoiceList = invoiceList;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    /**
     * Returns the ₹ sign plus Helper.format2DecAmountDouble of the parsed value. A string that
     * Double.parseDouble cannot read after nullcheckDouble throws NumberFormatException.
     */
    private String amount(String value) {
        return String.format("\u20b9%s", Helper.format2DecAmountDouble(Double.parseDouble(Helper.nullcheckDouble(value))));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VendorWiseReconListGson row = invoiceList.get(position);

        holder.invoice_no.setText(Helper.nullcheckString(row.getInvoiceNo()));
        holder.recon_status.setText(Helper.nullcheckString(row.getValidationStatus()));
        holder.seller_name.setText(Helper.nullcheckString(row.getLegalNameOfBusiness()));
        // getRowType is called directly, so a row with a null row type throws here. A type of "2A"
        // in any letter case shows the g2a_ seller GSTIN, and every other value shows the pr_ one.
        holder.seller_gstin.setText(row.getRowType().equalsIgnoreCase("2A") ? Helper.nullcheckString(row.getG2a_sellerGSTIN()) : Helper.nullcheckString(row.getPr_sellerGSTIN()));

        // A side without an invoice (header id empty) shows dashes.
        if (Helper.isValidEmpty(Helper.nullcheckString(row.getG2a_invoiceHeaderID()))) {
            holder.g2a_invoice_date.setText("-");
            holder.g2a_invoice_value.setText("-");
            holder.g2a_taxable_value.setText("-");
        } else {
            holder.g2a_invoice_date.setText(Helper.nullcheckString(row.getG2a_invoiceDate()));
            holder.g2a_invoice_value.setText(amount(row.getG2a_invoiceValue()));
            holder.g2a_taxable_value.setText(amount(row.getG2a_taxableValue()));
        }
        // The two sides are checked separately, so a row can show dashes on one side and values on
        // the other.
        if (Helper.isValidEmpty(Helper.nullcheckString(row.getPr_invoiceHeaderID()))) {
            holder.pr_invoice_date.setText("-");
            holder.pr_invoice_value.setText("-");
            holder.pr_taxable_value.setText("-");
        } else {
            holder.pr_invoice_date.setText(Helper.nullcheckString(row.getPr_invoiceDate()));
            holder.pr_invoice_value.setText(amount(row.getPr_invoiceValue()));
            holder.pr_taxable_value.setText(amount(row.getPr_taxableValue()));
        }

        // The listener is cleared before setChecked so a recycled holder does not write the old
        // row's state into this one.
        holder.cb_select.setOnClickListener(null);
        holder.cb_select.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // Restores the row's saved choice, so scrolling away and back keeps a tick.
        holder.cb_select.setChecked(row.isSelectcheckbox());
        holder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles itself before calling the click listener, so isChecked
                // already holds the new state. The write goes to the row captured for this bind,
                // not to whatever the holder shows later.
                row.setSelectcheckbox(holder.cb_select.isChecked());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = inflater.inflate(R.layout.adapter_recon_invoice_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks its views up once with findViewById, so each bind only sets text. A missing id leaves
     * that final field null, which then throws at its first setText.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final CheckBox cb_select;
        final TextView invoice_no;
        final TextView recon_status;
        final TextView seller_name;
        final TextView seller_gstin;
        final TextView g2a_invoice_date;
        final TextView g2a_invoice_value;
        final TextView g2a_taxable_value;
        final TextView pr_invoice_date;
        final TextView pr_invoice_value;
        final TextView pr_taxable_value;

        ViewHolder(View view) {
            super(view);
            cb_select = view.findViewById(R.id.cb_select);
            invoice_no = view.findViewById(R.id.invoice_no);
            recon_status = view.findViewById(R.id.recon_status);
            seller_name = view.findViewById(R.id.seller_name);
            seller_gstin = view.findViewById(R.id.seller_gstin);
            g2a_invoice_date = view.findViewById(R.id.g2a_invoice_date);
            g2a_invoice_value = view.findViewById(R.id.g2a_invoice_value);
            g2a_taxable_value = view.findViewById(R.id.g2a_taxable_value);
            pr_invoice_date = view.findViewById(R.id.pr_invoice_date);
            pr_invoice_value = view.findViewById(R.id.pr_invoice_value);
            pr_taxable_value = view.findViewById(R.id.pr_taxable_value);
        }
    }
}
