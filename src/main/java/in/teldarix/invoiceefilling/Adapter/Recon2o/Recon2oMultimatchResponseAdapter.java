/*
 * Lists Invoices items in a RecyclerView, one row each, showing invoice number, ITC type, status
 * and vendor name. Rows are inflated from recon2o_multimatch_response_adapter, and their views are
 * looked up directly in the ViewHolder constructor. During binding the status text also sets the
 * status colour of the row: green when it reads "Success" in any letter case, red otherwise.
 */
package in.teldarix.invoiceefilling.Adapter.Recon2o;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class Recon2oMultimatchResponseAdapter extends RecyclerView.Adapter<Recon2oMultimatchResponseAdapter.ViewHolder> {
    private final Context context;
    private final Activity activity;
    private final Helper gstrHelper;

    private final List<Invoices> gstrMultipleStatsListItems;

    public Recon2oMultimatchResponseAdapter(Context context, List<Invoices> gstrMultipleStatsListItems) {
        this.context = context;
        this.gstrMultipleStatsListItems = gstrMultipleStatsListItems;
        // The context must be an Activity; the activity supplies the resources for the status
        // colours and is passed to Helper.
        activity = (Activity) context;
        gstrHelper = new Helper(activity);
    }

    @Override
    public int getItemCount() {
        return gstrMultipleStatsListItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final Recon2oMultimatchResponseAdapter.ViewHolder holder, int position) {
//        Invoice No
        holder.invoiceNo.setText(gstrMultipleStatsListItems.get(position).getInvoiceNo());
//        Invoice Type
        holder.invType.setText(gstrMultipleStatsListItems.get(position).getItcType());
//        Invoice Status
        holder.invStatus.setText(gstrMultipleStatsListItems.get(position).getInv_status());
        // The background is set in both branches so a recycled row never keeps the previous item's
        // colour. For example, "SUCCESS" gives green and "Failed" gives red. A null status throws
        // NullPointerException on this comparison.
        if (gstrMultipleStatsListItems.get(position).getInv_status().equalsIgnoreCase("Success")) {
            holder.invStatus.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
        } else {
            holder.invStatus.setBackgroundColor(activity.getResources().getColor(R.color.red_500));
        }
        holder.invReconVendorName.setText(gstrMultipleStatsListItems.get(position).getComVendName());

    }

    private LayoutInflater inflater;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is fetched on the first call and cached for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.recon2o_multimatch_response_adapter, parent, false);
        }
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView invoiceNo;
        final TextView invStatus;
        final TextView invType;
        final TextView invReconVendorName;

        /**
         * Views are found by id once per holder rather than on every bind. findViewById returns
         * null for an id missing from the layout, and that shows up later as a
         * NullPointerException in onBindViewHolder.
         */
        ViewHolder(View view) {
            super(view);
            invoiceNo = (TextView) view.findViewById(R.id.invoice_no);
            invStatus = (TextView) view.findViewById(R.id.inv_status);
            invType = (TextView) view.findViewById(R.id.inv_type);
            invReconVendorName = (TextView) view.findViewById(R.id.invreswon);
        }

    }
}
