/*
 * A RecyclerView adapter that shows one card per seller in a reconciliation list. Each card shows
 * the seller name and GSTIN, invoice counts by status, the GS and PR amounts side by side, and a
 * difference value. The constructor keeps the list and the screen context. onCreateViewHolder
 * inflates the row layout, the ViewHolder looks up its views once, and onBindViewHolder fills them
 * from the item at the bound position. The card turns green or red depending on the sign of the
 * difference, and tapping it opens Recon2oAllInvoiceDetailsActivity with that seller's
 * identifiers.
 */
package in.teldarix.invoiceefilling.Adapter.Recon2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.Reconciliation2o.Recon2oAllInvoiceDetailsActivity;
import in.teldarix.invoiceefilling.Constants.ReconSeller;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class Recon2oSellerAdapter extends RecyclerView.Adapter<Recon2oSellerAdapter.ViewHolder> {
    private static final String TAG = "Recon2oSellerAdapter";
    /**
     * Rows in display order; getItemCount and onBindViewHolder both index into it. The constructor
     * stores the caller's reference, so the list must be non-null before the first layout, because
     * size() is called on it.
     */
    private final List<ReconSeller> reconCustomerListItem;
    private final Context context;
    /**
     * Set by casting the constructor's context, so that context must be an Activity or
     * construction fails with ClassCastException. It is used only to start the details screen.
     */
    private final Activity activity;
    /**
     * Created lazily on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    private int item = 0;
    /**
     * Together with companyName and gstinName, it is passed unchanged into the extras of every
     * click, whichever row is tapped.
     */
    private String type;
    private String companyName;
    private String gstinName;

    /**
     * Holds the row's views, looked up once per inflated layout so binding a recycled row does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout reconCustomerLayout;
        final LinearLayout sellerDetailsLayout;
        final LinearLayout totalInvoiceLayout;
        final LinearLayout totalInvoiceCountLayout;
        final LinearLayout headersLayout;
        final LinearLayout differenceLayout;
        final CardView customerItemCard;
        final TextView customerName;
        final TextView gstinNo;
        final LinearLayout totalInvLayout;
        final TextView invoiceTotal;
        final TextView prTotal;
        final TextView prAcceptTotal;
        final TextView prRejectTotal;
        final TextView gstr2aTotal;
        final TextView gstr2aRejectTotal;
        final TextView matchTotal;
        final TextView multiMatchTotal;
        final TextView mismatchTotal;
        final TextView invMismatchTotal;
        final TextView gsInvoiceCount;
        final TextView gsInvoiceValue;
        final TextView gsTaxableValue;
        final TextView gsIgst;
        final TextView gsCgst;
        final TextView gsSgst;
        final TextView gsCess;
        final TextView prInvoiceCount;
        final TextView prInvoiceValue;
        final TextView prTaxableValue;
        final TextView prIgst;
        final TextView prCgst;
        final TextView prSgst;
        final TextView prCess;
        final TextView differenceAmount;

        /**
         * Each id must exist in adapter_recon_seller_row; otherwise findViewById returns null and
         * the later setText call on that field throws.
         */
        ViewHolder(View itemView) {
            super(itemView);
            reconCustomerLayout = (LinearLayout) itemView.findViewById(R.id.ll_reconCustomer);
            sellerDetailsLayout = (LinearLayout) itemView.findViewById(R.id.ll_seller_details);
            totalInvoiceLayout = (LinearLayout) itemView.findViewById(R.id.ll_total_invoice);
            totalInvoiceCountLayout = (LinearLayout) itemView.findViewById(R.id.ll_total_invoice_count);
            headersLayout = (LinearLayout) itemView.findViewById(R.id.ll_headers);
            differenceLayout = (LinearLayout) itemView.findViewById(R.id.ll_differnce);
            customerItemCard = (CardView) itemView.findViewById(R.id.cv_customer_item);
            customerName = (TextView) itemView.findViewById(R.id.cust_name);
            gstinNo = (TextView) itemView.findViewById(R.id.gstinNo);
            totalInvLayout = (LinearLayout) itemView.findViewById(R.id.ll_total_inv);
            invoiceTotal = (TextView) itemView.findViewById(R.id.invoice_total);
            prTotal = (TextView) itemView.findViewById(R.id.pr_total);
            prAcceptTotal = (TextView) itemView.findViewById(R.id.pr_accept_total);
            prRejectTotal = (TextView) itemView.findViewById(R.id.pr_reject_total);
            gstr2aTotal = (TextView) itemView.findViewById(R.id.gstr2a_total);
            gstr2aRejectTotal = (TextView) itemView.findViewById(R.id.gstr2a_reject_total);
            matchTotal = (TextView) itemView.findViewById(R.id.match_total);
            multiMatchTotal = (TextView) itemView.findViewById(R.id.multimatch_total);
            mismatchTotal = (TextView) itemView.findViewById(R.id.mismatch_total);
            invMismatchTotal = (TextView) itemView.findViewById(R.id.inv_mismatch_total);
            gsInvoiceCount = (TextView) itemView.findViewById(R.id.gs_invoice_count);
            gsInvoiceValue = (TextView) itemView.findViewById(R.id.gs_invoice_value);
            gsTaxableValue = (TextView) itemView.findViewById(R.id.gs_taxable_value);
            gsIgst = (TextView) itemView.findViewById(R.id.gs_IGST);
            gsCgst = (TextView) itemView.findViewById(R.id.gs_CGST);
            gsSgst = (TextView) itemView.findViewById(R.id.gs_SGST);
            gsCess = (TextView) itemView.findViewById(R.id.gs_cess);
            prInvoiceCount = (TextView) itemView.findViewById(R.id.pr_invoice_count);
            prInvoiceValue = (TextView) itemView.findViewById(R.id.pr_invoice_value);
            prTaxableValue = (TextView) itemView.findViewById(R.id.pr_taxable_value);
            prIgst = (TextView) itemView.findViewById(R.id.pr_IGST);
            prCgst = (TextView) itemView.findViewById(R.id.pr_CGST);
            prSgst = (TextView) itemView.findViewById(R.id.pr_SGST);
            prCess = (TextView) itemView.findViewById(R.id.pr_cess);
            differenceAmount = (TextView) itemView.findViewById(R.id.difference_amount);

        }
    }

    public Recon2oSellerAdapter(Context context, List<ReconSeller> items, String type, String companyName, String gstinName) {
        this.context = context;
        this.reconCustomerListItem = items;
        this.type = type;
        this.companyName = companyName;
        this.gstinName = gstinName;
        // The cast happens here, at construction, so a non-Activity context fails immediately
        // rather than on the first click.
        activity = (Activity) context;
    }

    public int getItemCount() {
        return reconCustomerListItem.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.customerName.setText(reconCustomerListItem.get(position).getCustomerName());
        holder.gstinNo.setText(reconCustomerListItem.get(position).getGSTIN_no());

        holder.invoiceTotal.setText(reconCustomerListItem.get(position).getTotalInvCount());
        holder.prTotal.setText(reconCustomerListItem.get(position).getPrInvCount());
        holder.prAcceptTotal.setText(reconCustomerListItem.get(position).getPrAcceptInvCount());
        holder.prRejectTotal.setText(reconCustomerListItem.get(position).getTotalPrRejctInvCount());
        holder.gstr2aTotal.setText(reconCustomerListItem.get(position).getGstr2aInvCount());
        holder.gstr2aRejectTotal.setText(reconCustomerListItem.get(position).getGstr2aRejectInvCount());
        holder.matchTotal.setText(reconCustomerListItem.get(position).getMatchedInvCount());
        holder.mismatchTotal.setText(reconCustomerListItem.get(position).getMisMatchedInvCount());
        holder.invMismatchTotal.setText(reconCustomerListItem.get(position).getInvMismatchedInvCount());


        // getDiffInvValue must be a numeric string, because Double.parseDouble throws
        // NumberFormatException on text such as "" or "n/a" and NullPointerException on null,
        // which would stop the whole bind.
        Helper.log(TAG, String.valueOf(Double.parseDouble(reconCustomerListItem.get(position).getDiffInvValue())));
        // Zero counts as green. For example, "0" parses to 0.0, which is >= 0, so the card is
        // green; "-12.50" parses to -12.5, so it is red. Both branches set the same four layouts
        // and the card background, because a recycled holder would otherwise keep the previous
        // row's colours.
        if(Double.parseDouble(reconCustomerListItem.get(position).getDiffInvValue()) >= 0) {
            holder.sellerDetailsLayout.setBackgroundColor(context.getResources().getColor(R.color.returns_green));
            holder.totalInvLayout.setBackgroundColor(context.getResources().getColor(R.color.returns_green));
            holder.headersLayout.setBackgroundColor(context.getResources().getColor(R.color.returns_green));
            holder.differenceLayout.setBackgroundColor(context.getResources().getColor(R.color.returns_green));
            holder.customerItemCard.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_background_mismatch));
        }
        else {
            holder.sellerDetailsLayout.setBackgroundColor(context.getResources().getColor(R.color.red_500));
            holder.totalInvLayout.setBackgroundColor(context.getResources().getColor(R.color.red_500));
            holder.headersLayout.setBackgroundColor(context.getResources().getColor(R.color.red_500));
            holder.differenceLayout.setBackgroundColor(context.getResources().getColor(R.color.red_500));
            holder.customerItemCard.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_background_mismatch));
        }

        // GS INVOICES

        holder.gsInvoiceCount.setText(reconCustomerListItem.get(position).getGs_inv_count());
        // Each amount is parsed as a double, formatted by Helper.format2DecAmountDouble and
        // prefixed with the rupee sign. The same parse rules apply, so every GS amount string must
        // be numeric. The invoice count above is set as text without parsing.
        holder.gsInvoiceValue.setText(String.format("₹%s",Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getGs_ivValue()))));
        holder.gsTaxableValue.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getGs_ivTaxable()))));
        holder.gsIgst.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getGs_IGST()))));
        holder.gsCgst.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getGs_CGST()))));
        holder.gsSgst.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getGs_SGST()))));
        holder.gsCess.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getGs_CESS()))));

        // PR INVOICES
        holder.prInvoiceCount.setText(reconCustomerListItem.get(position).getPr_inv_count());
        // Uses the same parse-format-prefix pattern as the GS block, so the PR amount strings must
        // also be numeric.
        holder.prInvoiceValue.setText(String.format("₹%s",Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getPr_ivValue()))));
        holder.prTaxableValue.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getPr_ivTaxable()))));
        holder.prIgst.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getPr_IGST()))));
        holder.prCgst.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getPr_CGST()))));
        holder.prSgst.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getPr_SGST()))));
        holder.prCess.setText(String.format("₹%s", Helper.format2DecAmountDouble
                (Double.parseDouble(reconCustomerListItem.get(position).getPr_CESS()))));

        // INVOICE DIFFERENCE
        holder.differenceAmount.setText(reconCustomerListItem.get(position).getDiffInvValue());
        // Hidden on every bind, whatever the data, so this layout never appears in a row. The
        // difference text above is shown as the raw string, without the two-decimal formatting or
        // rupee sign used for the amounts.
        holder.totalInvoiceCountLayout.setVisibility(View.GONE);

        // The listener captures the position from this bind. On a tap it reads whatever item is at
        // that index in the list at that moment.
        holder.customerItemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is recorded before navigation, so it is logged even if
                // starting the activity fails.
                AppController.getInstance().trackEvent("GSTR2 Reconciliation Button", context.getResources().getString(R.string.BUTTON), TAG);
                Intent intent = new Intent(context, Recon2oAllInvoiceDetailsActivity.class);
                // Type, companyName and gstinName come from the constructor. The remaining extras
                // come from the tapped row, and deficit carries the same difference string that
                // chose the card colour.
                intent.putExtra("Type", type);
                intent.putExtra("buyerId", reconCustomerListItem.get(position).getBuyerID());
                intent.putExtra("buyerGstin", reconCustomerListItem.get(position).getUserGstin());
                intent.putExtra("sellerGstin", reconCustomerListItem.get(position).getGSTIN_no());
                intent.putExtra("companyName", companyName);
                intent.putExtra("gstinName", gstinName);
                intent.putExtra("tradeName", reconCustomerListItem.get(position).getTradeName());
                intent.putExtra("legalName", reconCustomerListItem.get(position).getCustomerName());
                intent.putExtra("deficit", reconCustomerListItem.get(position).getDiffInvValue());
                // Started through the Activity reference rather than the plain context, so no
                // new-task flag is needed.
                activity.startActivity(intent);

            }
        });

    }

    /**
     * Every row uses the same layout; viewType is ignored because getItemViewType is not
     * overridden here.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still lets the row's layout parameters be resolved against it.
        View view = (inflater != null) ? inflater.inflate(R.layout.adapter_recon_seller_row, parent, false) : null;
        return new ViewHolder(view);
    }

}
