/*
 * Shows each line item of a sales invoice as a card with its GorS value, HSN or SAC code,
 * description, quantity, unit rate, discount, tax value and item total, plus rate and amount for
 * IGST, CGST, SGST/UGST and cess. Before filling the text, onBindViewHolder picks which tax rows
 * are visible by comparing the IGST and CGST rate strings with the exact string "0". Values such
 * as "0.0" or "0.00" therefore count as non-zero. Each tax is drawn as a pair of layouts, a row
 * and a secondary one, and the code always hides or shows both together.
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

import in.teldarix.invoiceefilling.Constants.InvoiceDetails;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class SalesInvoiceDetailsAdapter extends RecyclerView.Adapter<SalesInvoiceDetailsAdapter.ViewHolder> {


    private final Context context;
    private final List<InvoiceDetails> invoiceDetailsListItems;
    private final Activity activity;
    private final Helper invoiceHelper;
    private LayoutInflater inflater;


    public SalesInvoiceDetailsAdapter(Context context, List<InvoiceDetails> invoiceDetailsListItems) {
        this.context = context;
        this.invoiceDetailsListItems = invoiceDetailsListItems;
        // The cast requires an Activity context and throws ClassCastException otherwise.
        activity = (Activity) context;
        invoiceHelper = new Helper(activity);
    }

    @Override
    public int getItemCount() {
        return invoiceDetailsListItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.itemTypeText.setText(invoiceDetailsListItems.get(position).getGorS());
        holder.hsnOrSacText.setText(invoiceDetailsListItems.get(position).getHSNorSAC());
        holder.igstAmountText.setText(invoiceDetailsListItems.get(position).getIgstAmt());
        holder.igstRateText.setText(invoiceDetailsListItems.get(position).getIgstRate());

        // The cess pair hides only when the rate is exactly "0"; "0.00" leaves it visible, and a
        // null rate throws NullPointerException. The first three branches below keep this result,
        // and only the last one sets cess again.
        holder.cessRowLayout.setVisibility(invoiceDetailsListItems.get(position).getCessRate().equals("0") ? View.GONE : View.VISIBLE);
        holder.cessSecondaryLayout.setVisibility(invoiceDetailsListItems.get(position).getCessRate().equals("0") ? View.GONE : View.VISIBLE);
        // Exactly one of the four branches runs, and each sets all six IGST, SGST and CGST
        // layouts, so a recycled card never keeps a previous item's tax rows. Example: IGST "0"
        // with CGST "0" hides all three taxes here, while IGST "18" with CGST "0" takes the next
        // branch.
        if (invoiceDetailsListItems.get(position).getIgstRate().equals("0") && invoiceDetailsListItems.get(position).getCgstRate().equals("0")) {

            // IGST, SGST AND CGST NOT APPLICABLE.
            holder.igstRowLayout.setVisibility(View.GONE);
            holder.igstSecondaryLayout.setVisibility(View.GONE);
            holder.sgstRowLayout.setVisibility(View.GONE);
            holder.sgstSecondaryLayout.setVisibility(View.GONE);
            holder.cgstRowLayout.setVisibility(View.GONE);
            holder.cgstSecondaryLayout.setVisibility(View.GONE);
        } else if(invoiceDetailsListItems.get(position).getCgstRate().equals("0") && !invoiceDetailsListItems.get(position).getIgstRate().equals("0") ) {

            //SGST AND CGST NOT APPLICABLE.

            holder.sgstRowLayout.setVisibility(View.GONE);
            // The SGST pair follows the CGST rate here and in the next two branches; the SGST rate
            // itself is never tested.
            holder.sgstSecondaryLayout.setVisibility(View.GONE);
            holder.cgstRowLayout.setVisibility(View.GONE);
            holder.cgstSecondaryLayout.setVisibility(View.GONE);
            holder.igstRowLayout.setVisibility(View.VISIBLE);
            holder.igstSecondaryLayout.setVisibility(View.VISIBLE);

        } else if (!invoiceDetailsListItems.get(position).getCgstRate().equals("0") && invoiceDetailsListItems.get(position).getIgstRate().equals("0")) {

            //IGST NOT APPLICABLE.

            holder.sgstRowLayout.setVisibility(View.VISIBLE);
            // Example: IGST "0" with CGST "9" shows the CGST and SGST pairs and hides IGST.
            holder.sgstSecondaryLayout.setVisibility(View.VISIBLE);
            holder.cgstRowLayout.setVisibility(View.VISIBLE);
            holder.cgstSecondaryLayout.setVisibility(View.VISIBLE);
            holder.igstRowLayout.setVisibility(View.GONE);
            holder.igstSecondaryLayout.setVisibility(View.GONE);

        }
        else{
            // Cess visibility is set above from the rate string. This last branch sets it again
            // from the cess check, and may hide every tax row.
            holder.sgstRowLayout.setVisibility(View.VISIBLE);
            // Reached when both rates differ from "0", such as IGST "18" with CGST "9", so all
            // three taxes are first shown and then cess is checked.
            holder.sgstSecondaryLayout.setVisibility(View.VISIBLE);
            holder.cgstRowLayout.setVisibility(View.VISIBLE);
            holder.cgstSecondaryLayout.setVisibility(View.VISIBLE);
            holder.igstRowLayout.setVisibility(View.VISIBLE);
            holder.igstSecondaryLayout.setVisibility(View.VISIBLE);
            if (invoiceDetailsListItems.get(position).getCessRate().equals("0")) {

                //Cess NOT APPLICABLE.

                holder.cessRowLayout.setVisibility(View.GONE);
                holder.cessSecondaryLayout.setVisibility(View.GONE);
            } else {

                // Any cess rate other than "0" must be a number string, such as "2.5", since
                // Double.parseDouble throws on values such as "".
                if (Double.parseDouble(invoiceDetailsListItems.get(position).getCessRate()) > 0) {

                    // Cess  APPLICABLE.
                    holder.cessRowLayout.setVisibility(View.VISIBLE);
                    holder.cessSecondaryLayout.setVisibility(View.VISIBLE);

                } else {


                    // Reached for a cess rate that is not "0" yet parses to zero or less, such as
                    // "0.00" or "-1". Then the IGST, SGST and CGST rows are all hidden, even
                    // though their rates were non-zero.
                    holder.sgstRowLayout.setVisibility(View.GONE);
                    holder.sgstSecondaryLayout.setVisibility(View.GONE);
                    holder.cgstRowLayout.setVisibility(View.GONE);
                    holder.cgstSecondaryLayout.setVisibility(View.GONE);
                    holder.igstRowLayout.setVisibility(View.GONE);
                    holder.igstSecondaryLayout.setVisibility(View.GONE);

                    //Cess NOT APPLICABLE.

                    holder.cessRowLayout.setVisibility(View.GONE);
                    holder.cessSecondaryLayout.setVisibility(View.GONE);
                }

            }
        }


        // Every text view is written on each bind, whether its row is visible or not. The strings
        // are shown exactly as the model holds them, with no number formatting.
        holder.cgstRateText.setText(invoiceDetailsListItems.get(position).getCgstRate());
        holder.cgstAmountText.setText(invoiceDetailsListItems.get(position).getCgstAmt());
        holder.cessRateText.setText(invoiceDetailsListItems.get(position).getCessRate());
        holder.sgstAmountText.setText(invoiceDetailsListItems.get(position).getSgstOrUgstAmt());
        holder.sgstRateText.setText(invoiceDetailsListItems.get(position).getSgstOrUgstRate());
        holder.cessAmountText.setText(invoiceDetailsListItems.get(position).getCessAmt());
        holder.itemDescriptionText.setText(invoiceDetailsListItems.get(position).getItemDesc());
        holder.quantityText.setText(invoiceDetailsListItems.get(position).getQuantity());
        holder.perUnitRateText.setText(invoiceDetailsListItems.get(position).getPerUnitRate());
        holder.discountText.setText(invoiceDetailsListItems.get(position).getDiscount());
        // No space follows the colon, so a total of "1180" shows as "Item Total:1180".
        holder.grandTotalText.setText(String.format("Item Total:%s", invoiceDetailsListItems.get(position).getTotalValue()));
        holder.beforeDiscountText.setText(invoiceDetailsListItems.get(position).getTaxValueOfGS());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is fetched once and cached for later holders. Passing false for
        // attachToRoot lets RecyclerView attach the card itself.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View convertView = null;
        if (inflater != null) {
            convertView = inflater.inflate(R.layout.salesinvoice_adapter, parent, false);
        }

        return new ViewHolder(convertView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView itemNumberText, itemDescriptionText, itemTypeText, hsnOrSacText,
                igstRateText, igstAmountText, cgstRateText, sgstRateText, cessRateText,
                cgstAmountText, sgstAmountText, cessAmountText, quantityText,
                perUnitRateText, discountText, discountUnitText, beforeDiscountText, grandTotalText;
        /**
         * Each tax has a row layout and a secondary layout, and onBindViewHolder always gives both
         * of a pair the same visibility.
         */
        final LinearLayout invoiceCardLayout, igstRowLayout, igstSecondaryLayout, sgstRowLayout, sgstSecondaryLayout,
                cessRowLayout, cessSecondaryLayout, cgstRowLayout, cgstSecondaryLayout;


        /**
         * findViewById returns null for an id missing from salesinvoice_adapter, and that null
         * would only surface as a NullPointerException at the first setText or setVisibility
         * during bind.
         */
        ViewHolder(View itemView) {
            super(itemView);

            invoiceCardLayout = (LinearLayout) itemView.findViewById(R.id.invoice_cv);
            igstRowLayout = (LinearLayout) itemView.findViewById(R.id.igstlayout);
            igstSecondaryLayout = (LinearLayout) itemView.findViewById(R.id.igstlayout1);
            sgstRowLayout = (LinearLayout) itemView.findViewById(R.id.sgsttlayout);
            sgstSecondaryLayout = (LinearLayout) itemView.findViewById(R.id.sgsttlayout2);
            cessRowLayout = (LinearLayout) itemView.findViewById(R.id.cesstlayout);
            cessSecondaryLayout = (LinearLayout) itemView.findViewById(R.id.cesstlayout2);
            cgstRowLayout = (LinearLayout) itemView.findViewById(R.id.cgsttlayout);
            cgstSecondaryLayout = (LinearLayout) itemView.findViewById(R.id.cgsttlayout2);
            itemNumberText = (TextView) itemView.findViewById(R.id.itemNo);
            itemDescriptionText = (TextView) itemView.findViewById(R.id.itemdescription);
            itemTypeText = (TextView) itemView.findViewById(R.id.itemType);
            hsnOrSacText = (TextView) itemView.findViewById(R.id.hsnorsac);
            igstAmountText = (TextView) itemView.findViewById(R.id.igstAmount);
            igstRateText = (TextView) itemView.findViewById(R.id.igstRate);
            cgstRateText = (TextView) itemView.findViewById(R.id.cgstRate);
            cgstAmountText = (TextView) itemView.findViewById(R.id.cgstAmount);
            sgstRateText = (TextView) itemView.findViewById(R.id.sgstRate);
            sgstAmountText = (TextView) itemView.findViewById(R.id.sgstAmount);
            cessAmountText = (TextView) itemView.findViewById(R.id.cessAmount);
            cessRateText = (TextView) itemView.findViewById(R.id.cessRate);
            quantityText = (TextView) itemView.findViewById(R.id.quantity);
            perUnitRateText = (TextView) itemView.findViewById(R.id.perUnitrate);
            discountText = (TextView) itemView.findViewById(R.id.discount);
            discountUnitText = (TextView) itemView.findViewById(R.id.discountUnit);
            beforeDiscountText = (TextView) itemView.findViewById(R.id.beforediscount);
            grandTotalText = (TextView) itemView.findViewById(R.id.grandTotal);
        }
    }
}
