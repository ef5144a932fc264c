package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * Shows the item rows of one side of an item-wise invoice compare. The item-wise screens build
 * each row with the 25-argument MismatchReports constructor: the serial number in the customer
 * name slot, and the rate, taxable value and four tax amounts in the gs_ slots for the return side
 * ("GSTR2A", "GSTR1A") or in the ab_ slots for the books side ("PR", "SAL"). The side named here
 * picks which set of slots is shown.
 */
public class MismatchItemDetailsAdapter extends RecyclerView.Adapter<MismatchItemDetailsAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<MismatchReports> itemList;
    private final String side;
    private LayoutInflater inflater;

    public MismatchItemDetailsAdapter(Activity activity, ArrayList<MismatchReports> itemList, String side) {
        this.activity = activity;
        this.itemList = itemList;
        this.side = side;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MismatchReports item = itemList.get(position);
        holder.srNo.setText(item.getCustomerName());

        // The return sides fill the gs_ slots, the books sides the ab_ slots.
        if (side.equalsIgnoreCase("GSTR2A") || side.equalsIgnoreCase("GSTR1A")) {
            holder.rate.setText(String.format("%s%%", item.getGs_ivDate()));
            holder.taxableValue.setText(amount(item.getGs_ivTaxable()));
            holder.igst.setText(amount(item.getGs_IGST()));
            holder.cgst.setText(amount(item.getGs_CGST()));
            holder.sgst.setText(amount(item.getGs_SGST()));
            holder.cess.setText(amount(item.getGs_CESS()));
        } else {
            holder.rate.setText(String.format("%s%%", item.getAb_ivDate()));
            holder.taxableValue.setText(amount(item.getAb_ivTaxable()));
            holder.igst.setText(amount(item.getAb_IGST()));
            holder.cgst.setText(amount(item.getAb_CGST()));
            holder.sgst.setText(amount(item.getAb_SGST()));
            holder.cess.setText(amount(item.getAb_CESS()));
        }
    }

    /**
     * Server text of an amount shown with the rupee sign: "1500" gives "₹1,500.00", a JSON null
     * gives "₹0.00".
     */
    private String amount(String value) {
        return "₹" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(value)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = inflater.inflate(R.layout.adapter_mismatch_item_details, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView srNo, rate, taxableValue, igst, cgst, sgst, cess;

        ViewHolder(View itemView) {
            super(itemView);
            srNo = (TextView) itemView.findViewById(R.id.item_sr_no);
            rate = (TextView) itemView.findViewById(R.id.item_rate);
            taxableValue = (TextView) itemView.findViewById(R.id.item_taxable_value);
            igst = (TextView) itemView.findViewById(R.id.item_igst);
            cgst = (TextView) itemView.findViewById(R.id.item_cgst);
            sgst = (TextView) itemView.findViewById(R.id.item_sgst);
            cess = (TextView) itemView.findViewById(R.id.item_cess);
        }
    }
}
