/*
 * Shows HSN/SAC summary rows as cards, one per HsnSacArrayListGson in the given list. RecyclerView
 * asks getItemCount for the size and onCreateViewHolder for a holder built on
 * adapter_hsn_sac_report_row, whose views ButterKnife binds. It then calls onBindViewHolder to
 * copy an item's text fields and formatted amounts into that holder. The list is kept by
 * reference, so edits to it appear only once the owner notifies the adapter.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.HsnSacAdapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.Reports.HsnSacGson.HsnSacArrayListGson;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Binds each HSN/SAC summary row (HsnSacArrayListGson) of ReportHSNSACActivity: the code, whether
 * it is goods or services, its description, quantity and unit, and the amounts.
 */
public class HsnSacAdapter extends RecyclerView.Adapter<HsnSacAdapter.ViewHolder> {
    private final Context context;
    private final List<HsnSacArrayListGson> hsnSacListItems;
    /**
     * Created from context on the first onCreateViewHolder call and reused for all later rows.
     */
    private LayoutInflater inflater;

    public HsnSacAdapter(Context context, List<HsnSacArrayListGson> hsnSacListItems) {
        this.context = context;
        this.hsnSacListItems = hsnSacListItems;
    }

    @Override
    public int getItemCount() {
        return hsnSacListItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // All eleven text views are rewritten on every bind, so a recycled card shows nothing left
        // from its previous item.
        HsnSacArrayListGson item = hsnSacListItems.get(i);

        holder.hsn_sac.setText(Helper.nullcheckString(item.getHSNorSAC()));
        holder.goods_services.setText(Helper.nullcheckString(item.getGorS()));
        holder.description.setText(Helper.nullcheckString(item.getDescription()));
        holder.gstin.setText(Helper.nullcheckString(item.getStateGstinNo()));
        holder.financial_period.setText(Helper.nullcheckString(item.getFinancialPeriod()));
        // Quantity and unit share one view, separated by a space, and trim drops that space when
        // either side is empty. Quantity "10" with unit "" gives "10 " and then "10", while ""
        // with "NOS" gives "NOS".
        holder.quantity.setText(String.format("%s %s", Helper.nullcheckString(item.getQuantity()), Helper.nullcheckString(item.getUnit())).trim());

        // Double.parseDouble needs nullcheckDouble's result to be a numeric string, otherwise
        // NumberFormatException leaves this bind. The ₹ sign is prepended to whatever
        // Helper.formatAmount returns.
        holder.taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getTaxableValue())))));
        holder.igst.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getIgstAmount())))));
        holder.cgst.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getCgstAmount())))));
        holder.sgst.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getSgstOrUgstAmt())))));
        holder.cess.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(item.getCessAmt())))));
    }

    @Override
    public HsnSacAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View v = inflater.inflate(R.layout.adapter_hsn_sac_report_row, viewGroup, false);
        return new HsnSacAdapter.ViewHolder(v);
    }

    /**
     * Inner, so each holder refers to its adapter. Its fields stay package-private so the binding
     * class can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_hsn_sac)
        CardView cv_hsn_sac;

        @BindView(R.id.hsn_sac)
        TextView hsn_sac;

        @BindView(R.id.goods_services)
        TextView goods_services;

        @BindView(R.id.description)
        TextView description;

        @BindView(R.id.gstin)
        TextView gstin;

        @BindView(R.id.financial_period)
        TextView financial_period;

        @BindView(R.id.quantity)
        TextView quantity;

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
            ButterKnife.bind(this, itemView);
        }
    }
}
