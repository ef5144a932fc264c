/*
 * Turns each Invoices entry into a card from adapter_gstr1a. onCreateViewHolder inflates the card
 * with an inflater created once from the activity, and the ViewHolder looks up its thirteen
 * TextViews once. onBindViewHolder fills them from the invoice: it maps the invoice type and the
 * buyer flag to labels, turns the place of supply into a state name, and passes every amount
 * through amount().
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * One card per GSTR 1A invoice, as the Gstr1A tab builds them with the 20-argument Invoices
 * constructor: the buyer's action on the invoice (counterPartyFlag) in ecommOperator, the taxable
 * amount in invoiceTaxAmt, the GSTN status in inv_status and the buyer GSTIN in filter_inv_state.
 */
public class Gstr1AAdapter extends RecyclerView.Adapter<Gstr1AAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The caller's list, held by reference; the adapter must be notified after it changes.
     */
    private final ArrayList<Invoices> invoiceList;
    private LayoutInflater inflater;

    public Gstr1AAdapter(Activity activity, ArrayList<Invoices> invoiceList) {
        this.activity = activity;
        this.invoiceList = invoiceList;
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Invoices invoice = invoiceList.get(position);

        holder.invoiceNo.setText(invoice.getInvoiceNo());
        holder.invoiceDate.setText(invoice.getInvoiceDate());
        // Same labels as the 1A item-wise screen: B2B, or a credit/debit note.
        if (invoice.getTypeofinvoice().equalsIgnoreCase("B2B")) {
            // Only a type equal to "B2B", in any case, takes GSTR2Types[1]; every other type,
            // notes included, takes GSTR2Types[3]. A null type throws NullPointerException, since
            // equalsIgnoreCase is called on it.
            holder.invType.setText(CommonConstants.GSTR2Types[1]);
        } else {
            holder.invType.setText(CommonConstants.GSTR2Types[3]);
        }
        holder.buyerGstin.setText(invoice.getFilter_inv_state());

        // The buyer's flag: R rejected, M modified, U added by the buyer.
        String flag = invoice.getEcommOperator();
        // The literals come first, so a null flag raises no exception and falls through to the
        // last branch.
        if ("R".equalsIgnoreCase(flag)) {
            holder.flag.setText("Rejected");
        } else if ("M".equalsIgnoreCase(flag)) {
            holder.flag.setText("Modified");
        } else if ("U".equalsIgnoreCase(flag)) {
            holder.flag.setText("New");
        } else {
            // Any other code is shown as it arrives, after Helper.nullcheckString.
            holder.flag.setText(Helper.nullcheckString(flag));
        }

        // A result of "-" is taken as an unknown code, and the raw pos is shown instead so the
        // cell is not left as a bare dash.
        String stateName = Helper.getStateName(invoice.getPos());
        holder.pos.setText(stateName.equals("-") ? Helper.nullcheckString(invoice.getPos()) : stateName);
        holder.reverseCharge.setText(invoice.getReverseCharge());
        // Each amount goes through amount(), which adds the rupee sign itself.
        holder.invoiceValue.setText(amount(invoice.getInvoiceValue()));
        holder.taxableValue.setText(amount(invoice.getInvoiceTaxAmt()));
        holder.igst.setText(amount(invoice.getIgstAmount()));
        holder.cgst.setText(amount(invoice.getCgstAmount()));
        holder.sgst.setText(amount(invoice.getSgstAmount()));
        holder.cess.setText(amount(invoice.getCessAmount()));
    }

    /**
     * Amount text with the rupee sign: "1500" gives "₹1,500.00".
     */
    private String amount(String value) {
        // Helper.nullcheckDouble runs before parsing; whatever it returns must be numeric, or
        // parseDouble throws NumberFormatException and the bind fails.
        return "₹" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(value)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            // Created on the first call only and reused for later holders.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // attachToRoot is false because the RecyclerView adds the card itself.
        View view = inflater.inflate(R.layout.adapter_gstr1a, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each view once when the card is created, so binding a recycled card only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView invoiceNo, invoiceDate, invType, buyerGstin, flag, pos, reverseCharge,
                invoiceValue, taxableValue, igst, cgst, sgst, cess;

        ViewHolder(View itemView) {
            super(itemView);
            invoiceNo = (TextView) itemView.findViewById(R.id.invoice_no);
            invoiceDate = (TextView) itemView.findViewById(R.id.invoice_date);
            invType = (TextView) itemView.findViewById(R.id.inv_type);
            buyerGstin = (TextView) itemView.findViewById(R.id.buyer_gstin);
            // The flag cell has the id buyer_flag and the tax cells have ids ending in _amount,
            // unlike the field names.
            flag = (TextView) itemView.findViewById(R.id.buyer_flag);
            pos = (TextView) itemView.findViewById(R.id.pos);
            reverseCharge = (TextView) itemView.findViewById(R.id.reverse_charge);
            invoiceValue = (TextView) itemView.findViewById(R.id.invoice_value);
            taxableValue = (TextView) itemView.findViewById(R.id.taxable_value);
            igst = (TextView) itemView.findViewById(R.id.igst_amount);
            cgst = (TextView) itemView.findViewById(R.id.cgst_amount);
            sgst = (TextView) itemView.findViewById(R.id.sgst_amount);
            cess = (TextView) itemView.findViewById(R.id.cess_amount);
        }
    }
}
