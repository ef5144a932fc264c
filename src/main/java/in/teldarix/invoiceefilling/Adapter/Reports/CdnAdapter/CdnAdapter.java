/*
 * Shows credit/debit note rows as cards, one per CdnArrayListGson in the list the adapter was
 * given. RecyclerView calls getItemCount for the number of positions. It calls onCreateViewHolder
 * to inflate adapter_cdn_report_row into a ViewHolder whose views ButterKnife fills in. It then
 * calls onBindViewHolder to write one item's text into those views. The list is held by reference
 * rather than copied, so changes to it appear only after the owner notifies the adapter.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.CdnAdapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.Reports.CDNGson.CdnArrayListGson;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Binds each credit/debit note amendment row (CdnArrayListGson) of ReportCDNAmmendmentActivity:
 * the note, the original invoice it amends, both GSTINs and the amounts.
 */
public class CdnAdapter extends RecyclerView.Adapter<CdnAdapter.ViewHolder> {
    private final Context context;
    private final List<CdnArrayListGson> cdnListItems;
    /**
     * Looked up from context on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;

    public CdnAdapter(Context context, List<CdnArrayListGson> cdnListItems) {
        this.context = context;
        this.cdnListItems = cdnListItems;
    }

    @Override
    public int getItemCount() {
        return cdnListItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Every text view is set on each bind, so a recycled holder never keeps values from the
        // row it showed before.
        CdnArrayListGson item = cdnListItems.get(i);

        holder.invoice_no.setText(Helper.nullcheckString(item.getInvoiceNo()));
        holder.inv_type.setText(Helper.nullcheckString(item.getTypeofinvoice()));
        holder.inv_date.setText(Helper.nullcheckString(item.getInvoiceDate()));
        holder.financial_period.setText(Helper.nullcheckString(item.getInvoiceFinancialPeriod()));
        holder.old_invoice_no.setText(Helper.nullcheckString(item.getOldInvoiceNo()));
        holder.old_invoice_date.setText(Helper.nullcheckString(item.getOldInvoiceDate()));
        holder.seller_gstin.setText(Helper.nullcheckString(item.getSellerGSTIN()));
        holder.buyer_gstin.setText(Helper.nullcheckString(item.getBuyerGSTIN()));

        // Each amount goes through Helper.nullcheckDouble, whose String result Double.parseDouble
        // turns into a number for Helper.formatAmount. A result that is not numeric throws
        // NumberFormatException out of onBindViewHolder. The format adds the ₹ sign, so if
        // formatAmount returned "1500.00" the view would read "₹1500.00".
        holder.invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getInvoiceValue())))));
        holder.taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getTaxableValue())))));
        holder.igst.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getIgstAmt())))));
        holder.cgst.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getCgstAmt())))));
        holder.sgst.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getSgstOrUgstAmt())))));
        holder.cess.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getCessAmt())))));
    }

    @Override
    public CdnAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Passing the parent with attachToRoot false gives the row's root layout params from the
        // RecyclerView, while leaving it to the RecyclerView to add the view.
        View v = inflater.inflate(R.layout.adapter_cdn_report_row, viewGroup, false);
        return new CdnAdapter.ViewHolder(v);
    }

    /**
     * Not static, so each holder keeps a reference to its adapter. Its fields are package-private
     * because the binding class in this package writes them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_cdn)
        CardView cv_cdn;

        @BindView(R.id.invoice_no)
        TextView invoice_no;

        @BindView(R.id.inv_type)
        TextView inv_type;

        @BindView(R.id.inv_date)
        TextView inv_date;

        @BindView(R.id.financial_period)
        TextView financial_period;

        @BindView(R.id.old_invoice_no)
        TextView old_invoice_no;

        @BindView(R.id.old_invoice_date)
        TextView old_invoice_date;

        @BindView(R.id.seller_gstin)
        TextView seller_gstin;

        @BindView(R.id.buyer_gstin)
        TextView buyer_gstin;

        @BindView(R.id.invoice_value)
        TextView invoice_value;

        @BindView(R.id.taxable_value)
        TextView taxable_value;

        @BindView(R.id.igst)
        TextView igst;

        @BindView(R.id.cgst)
        TextView cgst;

        @BindView(R.id.sgst)
        TextView sgst;

        @BindView(R.id.cess)
        TextView cess;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs the matching ViewBinding class, which sets every field above from itemView. The
            // returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
