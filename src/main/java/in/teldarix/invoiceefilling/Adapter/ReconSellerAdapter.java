/*
 * Displays one card per supplier in a GSTR-2 reconciliation list and opens the detail screen for
 * the tapped supplier. onCreateViewHolder inflates a row and the ViewHolder caches its views.
 * onBindViewHolder then copies one ReconSeller's invoice counts and two sets of amount totals into
 * them, and colours the card by the sign of its difference value. The type, type name and date
 * given to the constructor are held as given and passed on with every tap as extras to
 * ReconGSTR2Activity, together with the tapped supplier's GSTIN, name and difference. The context
 * must be an Activity, since it supplies resources and also starts that activity.
 */
package in.teldarix.invoiceefilling.Adapter;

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

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2Activity;
import in.teldarix.invoiceefilling.Constants.ReconSeller;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class ReconSellerAdapter extends RecyclerView.Adapter<ReconSellerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and each bind and click read it directly, so its
     * size and order decide the rows.
     */
    private final List<ReconSeller> reconCustomerListItem;
    private final Context context;
    private final Activity activity;
    /**
     * Created lazily on the first onCreateViewHolder and reused for every later row.
     */
    private LayoutInflater inflater;

    private static final String TAG = "ReconSellerAdapter";
    private String type;
    private String typename;
    private final String date;
    private int item = 0;


    /**
     * The cast to Activity runs here, so passing a non-Activity context fails at construction with
     * ClassCastException rather than at the first tap.
     */
    public ReconSellerAdapter(Context context, List<ReconSeller> reconCustomerListItem, String type, String typename, String date) {
        this.context = context;
        this.reconCustomerListItem = reconCustomerListItem;
        this.type = type;
        this.typename = typename;
        this.date = date;
        this.activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return reconCustomerListItem.size();
    }


    /**
     * Fills the row's text views from the item at position. Counts are copied as returned, while
     * amounts are parsed with Double.parseDouble, formatted by Helper.format2DecAmountDouble and
     * prefixed with the rupee sign. A null or non-numeric amount throws and stops the bind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.customerName.setText(reconCustomerListItem.get(position).getCustomerName());

        holder.gstinNumber.setText(reconCustomerListItem.get(position).getGSTIN_no());

        holder.invoiceTotal.setText(reconCustomerListItem.get(position).getTotalInvCount());

        holder.prTotal.setText(reconCustomerListItem.get(position).getPrInvCount());

        holder.prAcceptTotal.setText(reconCustomerListItem.get(position).getPrAcceptInvCount());

        holder.prRejectTotal.setText(reconCustomerListItem.get(position).getTotalPrRejctInvCount());

        holder.gstr2aTotal.setText(reconCustomerListItem.get(position).getGstr2aInvCount());

        holder.gstr2aRejectTotal.setText(reconCustomerListItem.get(position).getGstr2aRejectInvCount());

        holder.matchTotal.setText(reconCustomerListItem.get(position).getMatchedInvCount());

        holder.mismatchTotal.setText(reconCustomerListItem.get(position).getMisMatchedInvCount());

        holder.invMismatchTotal.setText(reconCustomerListItem.get(position).getInvMismatchedInvCount());


        // Parses the difference only to log it; a value that is not a number fails here, before
        // any colour is set.
        Helper.log(TAG, String.valueOf(Double.parseDouble(reconCustomerListItem.get(position).getDiffInvValue())));

        // Non-negative difference is shown in green, a deficit in red
        if (Double.parseDouble(reconCustomerListItem.get(position).getDiffInvValue()) >= 0) {

            // For example "0.00" parses to 0.0 and takes this green branch, while "-12.5" takes
            // the red one. Both branches set the same four layouts and the card background, so a
            // recycled row never keeps the previous item's colour.
            holder.sellerDetailsLayout.setBackgroundColor(context.getResources().getColor(R.color.returns_green));
            holder.totalInvLayout.setBackgroundColor(context.getResources().getColor(R.color.returns_green));
            holder.headersLayout.setBackgroundColor(context.getResources().getColor(R.color.returns_green));
            holder.differenceLayout.setBackgroundColor(context.getResources().getColor(R.color.returns_green));

            holder.customerCard.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_background_mismatch));
        } else {

            holder.sellerDetailsLayout.setBackgroundColor(context.getResources().getColor(R.color.red_500));
            holder.totalInvLayout.setBackgroundColor(context.getResources().getColor(R.color.red_500));
            holder.headersLayout.setBackgroundColor(context.getResources().getColor(R.color.red_500));
            holder.differenceLayout.setBackgroundColor(context.getResources().getColor(R.color.red_500));

            holder.customerCard.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_background_mismatch));


        }

        // This block and the pr_ block below fill matching views from parallel getters: the
        // invoice count as plain text, then invoice value, taxable value, IGST, CGST, SGST and
        // cess as formatted rupee amounts.
        holder.gsInvoiceCount.setText(reconCustomerListItem.get(position).getGs_inv_count());

        holder.gsInvoiceValue.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getGs_ivValue())));

        holder.gsTaxableValue.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getGs_ivTaxable())));

        holder.gsIgst.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getGs_IGST())));

        holder.gsCgst.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getGs_CGST())));

        holder.gsSgst.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getGs_SGST())));

        holder.gsCess.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getGs_CESS())));


        holder.prInvoiceCount.setText(reconCustomerListItem.get(position).getPr_inv_count());

        holder.prInvoiceValue.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPr_ivValue())));

        holder.prTaxableValue.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPr_ivTaxable())));

        holder.prIgst.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPr_IGST())));

        holder.prCgst.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPr_CGST())));

        holder.prSgst.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPr_SGST())));

        holder.prCess.setText("₹" + Helper.format2DecAmountDouble(Double.parseDouble(reconCustomerListItem.get(position).getPr_CESS())));


        // The difference is shown as the raw string, without the rupee sign or the formatting the
        // other amounts get; for example "1500" appears as 1500.
        holder.differenceAmount.setText(reconCustomerListItem.get(position).getDiffInvValue());


        // A new listener is set on each bind, replacing the one left by the row's previous item.
        // It reads the list at click time using the position captured at bind, and passes the
        // difference string unparsed as the "deficit" extra.
        holder.customerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records the tap through AppController before navigating; the action label is
                // fixed and the category comes from the BUTTON string resource.
                AppController.getInstance().trackEvent("GSTR2 Reconciliation Button",
                        context.getResources().getString(R.string.BUTTON), TAG);

                Intent intent = new Intent(context, ReconGSTR2Activity.class);
                intent.putExtra("Type", type);
                intent.putExtra("TypeName", typename);
                intent.putExtra("date", date);
                intent.putExtra("gstin", reconCustomerListItem.get(position).getGSTIN_no());
                intent.putExtra("legalName", reconCustomerListItem.get(position).getCustomerName());
                intent.putExtra("deficit", reconCustomerListItem.get(position).getDiffInvValue());
                // Started from the held Activity, so no new-task flag is needed.
                activity.startActivity(intent);

            }
        });


    }

    /**
     * Inflates adapter_recon_seller_row against parent without attaching it, because RecyclerView
     * attaches the returned view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_recon_seller_row, parent, false);
        }
        return new ViewHolder(view);
    }


    /**
     * Looks up each view of the row once, when the holder is created, so that each later bind only
     * sets values and colours.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout reconCustomerLayout;
        final LinearLayout sellerDetailsLayout;
        final LinearLayout totalInvoiceLayout;
        final LinearLayout totalInvoiceCountLayout;
        final LinearLayout headersLayout;
        final LinearLayout differenceLayout;

        final CardView customerCard;
        final TextView customerName;
        final TextView gstinNumber;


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
         * Each lookup depends on an id in adapter_recon_seller_row; findViewById returns null for
         * an id the inflated layout lacks.
         */
        ViewHolder(View view) {
            super(view);

            reconCustomerLayout = view.findViewById(R.id.ll_reconCustomer);
            sellerDetailsLayout = view.findViewById(R.id.ll_seller_details);
            totalInvoiceLayout = view.findViewById(R.id.ll_total_invoice);
            totalInvoiceCountLayout = view.findViewById(R.id.ll_total_invoice_count);
            headersLayout = view.findViewById(R.id.ll_headers);
            differenceLayout = view.findViewById(R.id.ll_differnce);

            customerCard = view.findViewById(R.id.cv_customer_item);

            customerName = view.findViewById(R.id.cust_name);
            gstinNumber = view.findViewById(R.id.gstinNo);

            totalInvLayout = view.findViewById(R.id.ll_total_inv);

            invoiceTotal = view.findViewById(R.id.invoice_total);
            prTotal = view.findViewById(R.id.pr_total);
            prAcceptTotal = view.findViewById(R.id.pr_accept_total);
            prRejectTotal = view.findViewById(R.id.pr_reject_total);
            gstr2aTotal = view.findViewById(R.id.gstr2a_total);
            gstr2aRejectTotal = view.findViewById(R.id.gstr2a_reject_total);
            matchTotal = view.findViewById(R.id.match_total);
            multiMatchTotal = view.findViewById(R.id.multimatch_total);
            mismatchTotal = view.findViewById(R.id.mismatch_total);
            invMismatchTotal = view.findViewById(R.id.inv_mismatch_total);


            gsInvoiceCount = view.findViewById(R.id.gs_invoice_count);
            gsInvoiceValue = view.findViewById(R.id.gs_invoice_value);
            gsTaxableValue = view.findViewById(R.id.gs_taxable_value);
            gsIgst = view.findViewById(R.id.gs_IGST);
            gsCgst = view.findViewById(R.id.gs_CGST);
            gsSgst = view.findViewById(R.id.gs_SGST);
            gsCess = view.findViewById(R.id.gs_cess);

            prInvoiceCount = view.findViewById(R.id.pr_invoice_count);
            prInvoiceValue = view.findViewById(R.id.pr_invoice_value);
            prTaxableValue = view.findViewById(R.id.pr_taxable_value);
            prIgst = view.findViewById(R.id.pr_IGST);
            prCgst = view.findViewById(R.id.pr_CGST);
            prSgst = view.findViewById(R.id.pr_SGST);
            prCess = view.findViewById(R.id.pr_cess);


            differenceAmount = view.findViewById(R.id.difference_amount);


        }
    }


}
