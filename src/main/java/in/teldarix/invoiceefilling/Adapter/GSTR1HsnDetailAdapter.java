/*
 * Binds a list of Invoices rows to HSN cards. Each bind copies the text fields, turns the goods or
 * services code into a word and passes six amounts through amount(), which checks, parses and
 * formats each one with a rupee sign. The holder finds its eleven views once so binds only set
 * text.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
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
 * One card per HSN/SAC row of the GSTR 1 HSN summary, as Gstr1HsnSummaryActivity builds them with
 * the 12-argument Invoices constructor: "G" or "S" in typeofinvoice, the total value in
 * invoiceValue, the taxable value in invoiceTaxAmt, the HSN code in ecommOperator, the unit in
 * pos, the quantity in reverseCharge and the description in ComVendName.
 */
public class GSTR1HsnDetailAdapter extends RecyclerView.Adapter<GSTR1HsnDetailAdapter.ViewHolder> {

    /**
     * Supplies the layout inflater service when the first card is created.
     */
    private final Activity activity;
    /**
     * Held by reference, not copied, so size and positions come from the caller's live list.
     */
    private final ArrayList<Invoices> hsnList;
    /**
     * Created on the first onCreateViewHolder and reused afterwards.
     */
    private LayoutInflater inflater;

    public GSTR1HsnDetailAdapter(Activity activity, ArrayList<Invoices> hsnList) {
        this.activity = activity;
        this.hsnList = hsnList;
    }

    @Override
    public int getItemCount() {
        return hsnList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Invoices hsn = hsnList.get(position);

        holder.hsnCode.setText(hsn.getEcommOperator());
        holder.description.setText(hsn.getComVendName());
        // The comparison ignores case, so "g" also shows Goods; the type must be non-null, as
        // equalsIgnoreCase is called on it.
        if (hsn.getTypeofinvoice().equalsIgnoreCase("G")) {
            holder.goodsOrServices.setText("Goods");
        } else if (hsn.getTypeofinvoice().equalsIgnoreCase("S")) {
            holder.goodsOrServices.setText("Services");
        } else {
            // Any other code, such as an empty one, is shown unchanged.
            holder.goodsOrServices.setText(hsn.getTypeofinvoice());
        }
        // The unit is set as received, while the quantity below goes through nullcheckString
        // first.
        holder.unit.setText(hsn.getPos());
        holder.quantity.setText(Helper.nullcheckString(hsn.getReverseCharge()));
        // Each of the six amounts goes through amount(), so one value that cannot be parsed stops
        // the whole bind.
        holder.totalValue.setText(amount(hsn.getInvoiceValue()));
        holder.taxableValue.setText(amount(hsn.getInvoiceTaxAmt()));
        holder.igst.setText(amount(hsn.getIgstAmount()));
        holder.cgst.setText(amount(hsn.getCgstAmount()));
        holder.sgst.setText(amount(hsn.getSgstAmount()));
        holder.cess.setText(amount(hsn.getCessAmount()));
    }

    /**
     * Amount text with the rupee sign: "1500.0" gives "₹1,500.00".
     */
    private String amount(String value) {
        // nullcheckDouble runs before parsing; Double.parseDouble throws NumberFormatException for
        // any text it gets that is not a number.
        return "₹" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(value)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflated against the parent without attaching, so the card takes the RecyclerView's
        // layout params.
        View view = inflater.inflate(R.layout.adapter_gstr1_hsn_detail, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * All eleven views are found once per holder rather than on every bind.
         */
        final TextView hsnCode, description, goodsOrServices, unit, quantity, totalValue, taxableValue,
                igst, cgst, sgst, cess;

        ViewHolder(View itemView) {
            super(itemView);
            hsnCode = (TextView) itemView.findViewById(R.id.hsn_code);
            description = (TextView) itemView.findViewById(R.id.hsn_description);
            goodsOrServices = (TextView) itemView.findViewById(R.id.goods_or_services);
            unit = (TextView) itemView.findViewById(R.id.unit);
            quantity = (TextView) itemView.findViewById(R.id.quantity);
            totalValue = (TextView) itemView.findViewById(R.id.total_value);
            taxableValue = (TextView) itemView.findViewById(R.id.taxable_value);
            igst = (TextView) itemView.findViewById(R.id.igst_amount);
            cgst = (TextView) itemView.findViewById(R.id.cgst_amount);
            sgst = (TextView) itemView.findViewById(R.id.sgst_amount);
            cess = (TextView) itemView.findViewById(R.id.cess_amount);
        }
    }
}
