/*
 * Turns a list of return invoices into read-only cards. onCreateViewHolder fetches the inflater
 * once and reuses it for every card. onBindViewHolder copies the invoice's text fields into the
 * card, formats the six amounts through amount(), and picks which tax rows show from the invoice's
 * state filter. The adapter keeps no selection and sets no click handlers, so the cards only
 * display data.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * One card per return invoice, as the GSTR 1 invoice tabs build them with the 20-argument Invoices
 * constructor: the counterparty name in ComVendName, its GSTIN in SelPurGSTIN, the GSTN upload
 * status in inv_status, the taxable amount in invoiceTaxAmt and "intra" or "inter" in
 * filter_inv_state. An intra-state invoice shows CGST and SGST, an inter-state one IGST.
 */
public class Lasttenadapter extends RecyclerView.Adapter<Lasttenadapter.ViewHolder> {

    /**
     * Used only to obtain the layout inflater service.
     */
    private final Context context;
    /**
     * The caller's list is kept by reference, so the caller must notify the adapter after changing
     * it.
     */
    private final ArrayList<Invoices> invoiceList;
    /**
     * The return the invoices belong to. In "GSTR1" the counterparty is the buyer, otherwise the
     * seller.
     */
    private final String returnType;
    /**
     * Left null until the first onCreateViewHolder call, then kept for every later card.
     */
    private LayoutInflater inflater;

    public Lasttenadapter(Context context, ArrayList<Invoices> invoiceList, String returnType) {
        this.context = context;
        this.invoiceList = invoiceList;
        this.returnType = returnType;
    }

    @Override
    public int getItemCount() {
        // Read on each call, so the row count always follows the current size of the shared list.
        return invoiceList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Invoices invoice = invoiceList.get(position);

        holder.invoiceNo.setText(invoice.getInvoiceNo());
        holder.invoiceDate.setText(invoice.getInvoiceDate());
        holder.invType.setText(invoice.getTypeofinvoice());
        // Compared without regard to case, so "gstr1" also gives "Buyer"; any other return type
        // gives "Seller". returnType must not be null here.
        holder.partyLabel.setText(returnType.equalsIgnoreCase("GSTR1") ? "Buyer" : "Seller");
        holder.partyName.setText(Helper.nullcheckString(invoice.getComVendName()));
        holder.partyGstin.setText(Helper.nullcheckString(invoice.getSelPurGSTIN()));

        // The GSTN status arrives as a code, for example "notUploaded".
        String status = invoice.getInv_status();
        // Only these two codes are turned into words; any other code is shown as nullcheckString
        // returns it.
        if ("notUploaded".equalsIgnoreCase(status)) {
            holder.status.setText("Not Uploaded");
        } else if ("uploaded".equalsIgnoreCase(status)) {
            holder.status.setText("Uploaded");
        } else {
            holder.status.setText(Helper.nullcheckString(status));
        }

        // Every amount, cess included, goes through amount(), so each card shows the rupee sign
        // and the same number format.
        holder.invoiceValue.setText(amount(invoice.getInvoiceValue()));
        holder.taxableValue.setText(amount(invoice.getInvoiceTaxAmt()));
        holder.igst.setText(amount(invoice.getIgstAmount()));
        holder.cgst.setText(amount(invoice.getCgstAmount()));
        holder.sgst.setText(amount(invoice.getSgstAmount()));
        holder.cess.setText(amount(invoice.getCessAmount()));

        // Both branches set all three layouts, so a recycled card never keeps the previous
        // invoice's visibility. Any value other than "intra" (for example "inter") shows IGST
        // only. filter_inv_state must be non-null.
        if (invoice.getFilter_inv_state().equalsIgnoreCase("intra")) {
            holder.igstLayout.setVisibility(View.GONE);
            holder.cgstLayout.setVisibility(View.VISIBLE);
            holder.sgstLayout.setVisibility(View.VISIBLE);
        } else {
            holder.igstLayout.setVisibility(View.VISIBLE);
            holder.cgstLayout.setVisibility(View.GONE);
            holder.sgstLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Server text of an amount shown with the rupee sign: "1500" gives "₹1,500.00", a JSON null
     * gives "₹0.00".
     */
    private String amount(String value) {
        // nullcheckDouble supplies a number string for a missing value, so parseDouble does not
        // fail on null; text that is not a number would still throw NumberFormatException.
        return "₹" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(value)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is looked up once here and reused by every later holder.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = inflater.inflate(R.layout.adapter_last_ten_invoice, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each view once per card, so onBindViewHolder does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView invoiceNo, invoiceDate, invType, partyLabel, partyName, partyGstin, status,
                invoiceValue, taxableValue, igst, cgst, sgst, cess;
        final LinearLayout igstLayout, cgstLayout, sgstLayout;

        ViewHolder(View itemView) {
            super(itemView);
            invoiceNo = (TextView) itemView.findViewById(R.id.invoice_no);
            invoiceDate = (TextView) itemView.findViewById(R.id.invoice_date);
            invType = (TextView) itemView.findViewById(R.id.inv_type);
            partyLabel = (TextView) itemView.findViewById(R.id.party_label);
            partyName = (TextView) itemView.findViewById(R.id.party_name);
            partyGstin = (TextView) itemView.findViewById(R.id.party_gstin);
            status = (TextView) itemView.findViewById(R.id.gstn_status);
            invoiceValue = (TextView) itemView.findViewById(R.id.invoice_value);
            taxableValue = (TextView) itemView.findViewById(R.id.taxable_value);
            igst = (TextView) itemView.findViewById(R.id.igst_amount);
            cgst = (TextView) itemView.findViewById(R.id.cgst_amount);
            sgst = (TextView) itemView.findViewById(R.id.sgst_amount);
            cess = (TextView) itemView.findViewById(R.id.cess_amount);
            // These three layouts are shown or hidden as whole blocks by onBindViewHolder,
            // according to the invoice's state.
            igstLayout = (LinearLayout) itemView.findViewById(R.id.igst_layout);
            cgstLayout = (LinearLayout) itemView.findViewById(R.id.cgst_layout);
            sgstLayout = (LinearLayout) itemView.findViewById(R.id.sgst_layout);
        }
    }
}
