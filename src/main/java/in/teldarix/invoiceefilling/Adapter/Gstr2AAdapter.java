package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * One row per purchase invoice (GSTR-2A, and the GSTR-2 invoice list of one type), built with the
 * 20-argument Invoices: seller GSTIN in SelPurGSTIN, GSTN status in inv_status, taxable value in
 * invoiceTaxAmt and the filing status in filter_inv_status. Amounts arrive as server text; "null"
 * or empty shows as 0.
 */
public class Gstr2AAdapter extends RecyclerView.Adapter<Gstr2AAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The caller's list, held by reference; the adapter must be notified after it changes.
     */
    private final ArrayList<Invoices> invoiceList;

    public Gstr2AAdapter(Activity activity, ArrayList<Invoices> invoiceList) {
        this.activity = activity;
        this.invoiceList = invoiceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No inflater is cached here; the parent is passed only for layout params, and the
        // RecyclerView adds the row.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_gstr2a, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Invoices invoices = invoiceList.get(position);
        holder.invoiceNo.setText(invoices.getInvoiceNo());
        holder.invoiceDate.setText(invoices.getInvoiceDate());
        holder.sellerGstin.setText(invoices.getSelPurGSTIN());
        // The type is upper-cased in the default locale and joined to the subtype with " / ", so
        // type "b2b" reads "B2B / " followed by the subtype. A null type throws
        // NullPointerException, while the subtype goes through nullcheckString.
        holder.invoiceType.setText(invoices.getTypeofinvoice().toUpperCase() + " / " + Helper.nullcheckString(invoices.getInvoiceSubType()));
        // amount() returns the bare number, so each call site adds the rupee sign.
        holder.invoiceValue.setText("\u20B9" + amount(invoices.getInvoiceValue()));
        holder.taxableValue.setText("\u20B9" + amount(invoices.getInvoiceTaxAmt()));
        holder.igst.setText("\u20B9" + amount(invoices.getIgstAmount()));
        holder.cgst.setText("\u20B9" + amount(invoices.getCgstAmount()));
        holder.sgst.setText("\u20B9" + amount(invoices.getSgstAmount()));
        holder.cess.setText("\u20B9" + amount(invoices.getCessAmount()));
        // These four fields go through nullcheckString, while the invoice number, date and seller
        // GSTIN above are shown as stored.
        holder.pos.setText(Helper.nullcheckString(invoices.getPos()));
        holder.reverseCharge.setText(Helper.nullcheckString(invoices.getReverseCharge()));
        holder.status.setText(Helper.nullcheckString(invoices.getInv_status()));
        holder.fillingStatus.setText(Helper.nullcheckString(invoices.getFilter_inv_status()));
    }

    /**
     * Static because it needs no adapter state. It parses what Helper.nullcheckDouble returns, so
     * "1500" gives "1,500.00", and non-numeric text throws NumberFormatException.
     */
    private static String amount(String value) {
        return Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(value)));
    }

    @Override
    public int getItemCount() {
        // One row per invoice, with no heading row.
        return invoiceList.size();
    }

    /**
     * Caches the fourteen views so binding a recycled row needs no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView invoiceNo, invoiceDate, sellerGstin, invoiceType, invoiceValue, taxableValue;
        final TextView igst, cgst, sgst, cess, pos, reverseCharge, status, fillingStatus;

        ViewHolder(View view) {
            super(view);
            invoiceNo = (TextView) view.findViewById(R.id.invoice_no);
            invoiceDate = (TextView) view.findViewById(R.id.invoice_date);
            sellerGstin = (TextView) view.findViewById(R.id.seller_gstin);
            invoiceType = (TextView) view.findViewById(R.id.invoice_type);
            invoiceValue = (TextView) view.findViewById(R.id.invoice_value);
            taxableValue = (TextView) view.findViewById(R.id.taxable_value);
            igst = (TextView) view.findViewById(R.id.igst);
            cgst = (TextView) view.findViewById(R.id.cgst);
            sgst = (TextView) view.findViewById(R.id.sgst);
            cess = (TextView) view.findViewById(R.id.cess);
            pos = (TextView) view.findViewById(R.id.pos);
            reverseCharge = (TextView) view.findViewById(R.id.reverse_charge);
            status = (TextView) view.findViewById(R.id.status);
            fillingStatus = (TextView) view.findViewById(R.id.filling_status);
        }
    }
}
