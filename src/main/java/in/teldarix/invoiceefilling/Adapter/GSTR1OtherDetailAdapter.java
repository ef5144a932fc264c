/*
 * Binds a list of Invoices rows to GSTR 1 cards whose layout depends on the screen's type string.
 * The type decides whether the e-commerce block is shown and whether the amended return period is
 * shown; both blocks are switched on or off on every bind, so recycled cards do not keep another
 * type's layout. The place of supply is joined with a state name from Helper, and the six amounts
 * go through amount() for rupee formatting.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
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
 * One card per B2CS, advance-tax or tax-paid row of GSTR 1, as GSTR1OthersActivity builds them
 * with the 12-argument Invoices constructor: "E" or "OE" (e-commerce or not) in typeofinvoice, the
 * taxable value in invoiceTaxAmt, the e-commerce GSTIN in ecommOperator, the rate in reverseCharge
 * and the original return period of an amendment in oldfinancialPeriod.
 */
public class GSTR1OtherDetailAdapter extends RecyclerView.Adapter<GSTR1OtherDetailAdapter.ViewHolder> {

    /**
     * Supplies the layout inflater service when the first card is created.
     */
    private final Activity activity;
    /**
     * Held by reference, not copied; sizes and positions come from the caller's live list.
     */
    private final ArrayList<Invoices> detailList;
    /**
     * The screen's type: B2CS, at, txpd or an amendment b2csa, ata, txpda.
     */
    private final String invType;
    /**
     * Created on the first onCreateViewHolder and reused for every later card.
     */
    private LayoutInflater inflater;

    public GSTR1OtherDetailAdapter(Activity activity, ArrayList<Invoices> detailList, String invType) {
        this.activity = activity;
        this.detailList = detailList;
        this.invType = invType;
    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // One type applies to every row, so the two visibility checks below give the same answer
        // for all cards.
        Invoices detail = detailList.get(position);

        // Only B2C small supplies can go through an e-commerce operator.
        if (invType.toLowerCase().startsWith("b2cs")) {
            // The check lowercases first, so "B2CS" and "b2csa" both show this block.
            holder.ecomLayout.setVisibility(View.VISIBLE);
            // "E" in any case means e-commerce; "OE" or any other value shows the other label.
            if (detail.getTypeofinvoice().equalsIgnoreCase("E")) {
                holder.ecomType.setText("E-Commerce");
                holder.ecomGstin.setText(detail.getEcommOperator());
            } else {
                holder.ecomType.setText("Other than E-Commerce");
                // The GSTIN is cleared so a reused card does not keep the operator from an earlier
                // e-commerce row.
                holder.ecomGstin.setText("");
            }
        } else {
            // Hidden for at, txpd and their amendments.
            holder.ecomLayout.setVisibility(View.GONE);
        }

        String stateName = Helper.getStateName(detail.getPos());
        // When the helper returns "-" only the checked code is shown; otherwise a code of "27"
        // with state name N shows as "27 - N".
        holder.pos.setText(stateName.equals("-") ? Helper.nullcheckString(detail.getPos()) : detail.getPos() + " - " + stateName);
        // The doubled percent sign is a literal, so a rate of "18" shows as "18%".
        holder.rate.setText(String.format("%s%%", detail.getReverseCharge()));
        // Each amount goes through amount(), so one value that cannot be parsed stops the whole
        // bind.
        holder.invoiceValue.setText(amount(detail.getInvoiceValue()));
        holder.taxableValue.setText(amount(detail.getInvoiceTaxAmt()));
        holder.igst.setText(amount(detail.getIgstAmount()));
        holder.cgst.setText(amount(detail.getCgstAmount()));
        holder.sgst.setText(amount(detail.getSgstAmount()));
        holder.cess.setText(amount(detail.getCessAmount()));

        // The amendment types (b2csa, ata, txpda) name the return period they amend.
        if (invType.toLowerCase().endsWith("a")) {
            // The type is lowercased before the check: b2csa, ata and txpda end in "a" and show
            // this block, while b2cs, at and txpd end in "s", "t" and "d" and do not.
            holder.oldPeriodLayout.setVisibility(View.VISIBLE);
            holder.oldPeriod.setText(Helper.nullcheckString(detail.getOldfinancialPeriod()));
        } else {
            // Hidden again for the other types so a reused card drops an old period it showed
            // before.
            holder.oldPeriodLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Amount text with the rupee sign: "1500.0" gives "₹1,500.00".
     */
    private String amount(String value) {
        // nullcheckDouble runs first; Double.parseDouble throws NumberFormatException for any text
        // it gets that is not a number.
        return "₹" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(value)));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflated against the parent without attaching, so the card gets the RecyclerView's
        // layout params.
        View view = inflater.inflate(R.layout.adapter_gstr1_other_detail, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView ecomType, ecomGstin, pos, rate, invoiceValue, taxableValue, igst, cgst, sgst, cess, oldPeriod;
        /**
         * The two wrapper layouts are what the bind shows or hides; the text views inside them are
         * set only when their block applies, except that the GSTIN is also cleared for
         * non-e-commerce rows.
         */
        final LinearLayout ecomLayout, oldPeriodLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ecomLayout = (LinearLayout) itemView.findViewById(R.id.ecom_layout);
            ecomType = (TextView) itemView.findViewById(R.id.ecom_type);
            ecomGstin = (TextView) itemView.findViewById(R.id.ecom_gstin);
            pos = (TextView) itemView.findViewById(R.id.pos);
            rate = (TextView) itemView.findViewById(R.id.rate);
            invoiceValue = (TextView) itemView.findViewById(R.id.invoice_value);
            taxableValue = (TextView) itemView.findViewById(R.id.taxable_value);
            igst = (TextView) itemView.findViewById(R.id.igst_amount);
            cgst = (TextView) itemView.findViewById(R.id.cgst_amount);
            sgst = (TextView) itemView.findViewById(R.id.sgst_amount);
            cess = (TextView) itemView.findViewById(R.id.cess_amount);
            oldPeriodLayout = (LinearLayout) itemView.findViewById(R.id.old_period_layout);
            oldPeriod = (TextView) itemView.findViewById(R.id.old_period);
        }
    }
}
