/*
 * Renders a product's tax breakdown on an invoice: the CGST, SGST and IGST rates as percentages,
 * each tax amount and the base amount in rupees, and a row total. Every figure is a string on the
 * ProductService item parsed with Double.parseDouble, so a null or non-numeric value throws during
 * bind. For invoice type "exp" with subtype "WOPAY", the IGST and cess areas are hidden and the
 * total is the base amount alone; otherwise the total adds the four tax amounts to it. Binding
 * also writes "S" into each item's SGST/UGST type. Validations is a separate check on two EditText
 * fields, which this adapter does not call itself.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.ProductService;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Product invoice recycler view adapter.
 */
public class SalesInvoiceViewAdapter extends RecyclerView.Adapter<SalesInvoiceViewAdapter.ViewHolder> {

    private String TAG = SalesInvoiceViewAdapter.class.getSimpleName();
    private final Context context;
    private final String invoiceType, subtype;
    private final Activity activity;
    private final Helper customHelper;
    private String[] unionListCode = {"35", "04", "26", "25", "07", "31",
            "34"};
    private List<ProductService> productArrayList;
    private ArrayList<ProductService> filterDateSet;
    private LayoutInflater inflater;

    /**
     * Both type strings are kept for onBindViewHolder, which calls equalsIgnoreCase on invoiceType
     * for every row, so a null invoiceType throws there. The cast requires an Activity context.
     */
    public SalesInvoiceViewAdapter(Context context, List<ProductService> productArrayList, String invoiceType, String subtype) {
        this.context = context;
        this.productArrayList = productArrayList;
        this.invoiceType = invoiceType;
        this.subtype = subtype;
        activity = (Activity) context;
        customHelper = new Helper(activity);
    }


    /**
     * Both fields are checked even after the first fails, so each flagged field shows its own
     * error at once. Text is trimmed first, so spaces alone are judged like no text. Returns true
     * only when neither check failed.
     */
    public boolean Validations(EditText etEnterQty, EditText etUnitPrice) {
        boolean valid = true;
        if (Helper.isValidEmpty(etEnterQty.getText().toString().trim())) {
            etEnterQty.setError("Please enter quantity");
            valid = false;

        }
        if (Helper.isValidEmpty(etUnitPrice.getText().toString().trim())) {
            etUnitPrice.setError("Please enter Price");
            valid = false;
        }
        return valid;
    }

    @Override
    public int getItemCount() {
        return this.productArrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!invoiceType.equalsIgnoreCase("exp")) {
            this.productArrayList.get(position).getPlaceofsupply();
            this.productArrayList.get(position).getUserState();
        }

        // Overwrites the item's SGST/UGST type with "S" on every bind, whatever the invoice type,
        // changing the shared list item itself.
        productArrayList.get(position).setSgstOrUgstType("S");
        // "%%" prints a literal percent sign. A CGST rate of "9" is parsed to 9.0 and passed
        // through Helper.format2DecAmountDouble, giving "CGST @ " followed by that helper's text
        // and then "%".
        holder.cgstRateText.setText(String.format("CGST @ %s%%",
                Helper.format2DecAmountDouble(Double.parseDouble(this.productArrayList.get(position).getCgstRate()))));
        holder.sgstRateText.setText(String.format("SGST @ %s%%",
                Helper.format2DecAmountDouble(Double.parseDouble(this.productArrayList.get(position).getSugstRate()))));
        holder.igstRateText.setText(String.format("IGST @ %s%%",
                Helper.format2DecAmountDouble(Double.parseDouble(this.productArrayList.get(position).getIgstRate()))));

        // afterDiscountTotalText shows the base amount from getTotalTaxAmount, while
        // totalTaxAmountText below shows the total with taxes added.
        holder.afterDiscountTotalText.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(this.productArrayList.get(position).getTotalTaxAmount()))));
        holder.cgstAmountText.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(this.productArrayList.get(position).getCgstAmount()))));
        holder.sgstAmountText.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(this.productArrayList.get(position).getSugstAmount()))));
        holder.igstAmountText.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(this.productArrayList.get(position).getIgstAmount()))));
        holder.cessAmountText.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(this.productArrayList.get(position).getCessRateAmount()))));
        final double afterDiscountPrice;


        // subtype is read only when invoiceType is "exp", because && stops early; in that case a
        // null subtype throws NullPointerException.
        if (invoiceType.equalsIgnoreCase("exp") && subtype.equalsIgnoreCase("WOPAY")) {
            holder.igstPriceLayout.setVisibility(View.GONE);
            holder.igstAmountText.setVisibility(View.GONE);
            holder.cessPriceLayout.setVisibility(View.GONE);
            // The total here is the base amount alone, even though the tax amount texts above were
            // still filled in.
            afterDiscountPrice =
                    (Double.parseDouble(this.productArrayList.get(position).getTotalTaxAmount()));


        } else {
            // Example: base "1000", CGST "90", SGST "90", IGST "0" and cess "0" give 1180.0, shown
            // through Helper.formatAmount after a rupee sign.
            afterDiscountPrice =
                    (Double.parseDouble(this.productArrayList.get(position).getTotalTaxAmount()))
                            + (Double.parseDouble(this.productArrayList.get(position).getCgstAmount()))
                            + (Double.parseDouble(this.productArrayList.get(position).getSugstAmount()))
                            + (Double.parseDouble(this.productArrayList.get(position).getIgstAmount()))
                            + (Double.parseDouble(this.productArrayList.get(position).getCessRateAmount()));

        }
        holder.totalTaxAmountText.setText(String.format("₹%s", Helper.formatAmount(afterDiscountPrice)));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is fetched once and cached for later holders. Passing false for
        // attachToRoot lets RecyclerView attach the card itself.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.product_invoice_adapter, parent, false);
        }

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView cgstAmountText, igstAmountText, cessAmountText, sgstAmountText,
                cgstRateText, igstRateText, cessRateText, sgstRateText,
                totalTaxAmountText, afterDiscountTotalText;
        final LinearLayout igstPriceLayout, cgstPriceLayout, cessPriceLayout,
                sgstPriceLayout, productCardLayout;

        /**
         * Views are looked up once per holder so each bind can reuse them. An id missing from
         * product_invoice_adapter leaves a null that throws at its first use during bind.
         */
        ViewHolder(View itemView) {
            super(itemView);

            productCardLayout = (LinearLayout) itemView.findViewById(R.id.pdt_cv);
            igstPriceLayout = (LinearLayout) itemView.findViewById(R.id.pdt_igst_price);
            cgstPriceLayout = (LinearLayout) itemView.findViewById(R.id.pdt_cgst_price);
            sgstPriceLayout = (LinearLayout) itemView.findViewById(R.id.pdt_sugst_price);
            cessPriceLayout = (LinearLayout) itemView.findViewById(R.id.pdt_cess_price);
            igstRateText = (TextView) itemView.findViewById(R.id.pdt_igst_rate);
            cgstRateText = (TextView) itemView.findViewById(R.id.pdt_cgst_rate);
            sgstRateText = (TextView) itemView.findViewById(R.id.pdt_sugst_rate);
            cessRateText = (TextView) itemView.findViewById(R.id.pdt_cess_rate);
            igstAmountText = (TextView) itemView.findViewById(R.id.pdt_igst_amount);
            cgstAmountText = (TextView) itemView.findViewById(R.id.pdt_cgst_amount);
            sgstAmountText = (TextView) itemView.findViewById(R.id.pdt_sugst_amount);
            cessAmountText = (TextView) itemView.findViewById(R.id.pdt_cess_amount);
            totalTaxAmountText = (TextView) itemView.findViewById(R.id.pdt_total_tax_amount);
            afterDiscountTotalText = (TextView) itemView.findViewById(R.id.pdt_after_discount_total_amount);

        }
    }
}
