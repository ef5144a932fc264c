/*
 * Turns a list of per-invoice results into rows: each bind copies the invoice number, status and
 * reason into one row and colors the status cell by comparing the status text to "Success",
 * ignoring case. The list is held by reference, so a caller that changes it afterwards must call
 * one of the adapter's notify methods for the rows to follow.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * Lists the server's answer for each invoice of a multiple-selection action (ITC save,
 * reconciliation accept/reject/undo): invoice number, status and reason. Callers put the status in
 * inv_status and the reason in comVendName. A "Success" status shows green, any other red.
 */
public class MultipleSelectionAdapter extends RecyclerView.Adapter<MultipleSelectionAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<Invoices> statusList;

    public MultipleSelectionAdapter(Activity activity, ArrayList<Invoices> statusList) {
        this.activity = activity;
        this.statusList = statusList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater.from uses the activity as context, so rows take its theme; passing parent
        // with false gives the row the list's layout params without attaching it twice.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_multiple_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Invoices invoices = statusList.get(position);
        holder.invoiceNo.setText(invoices.getInvoiceNo());
        holder.invStatus.setText(invoices.getInv_status());
        // Both branches set a color because a recycled holder keeps the background of the row it
        // showed before; "SUCCESS" or "success" also count as green.
        if (invoices.getInv_status().equalsIgnoreCase("Success")) {
            holder.invStatus.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
        } else {
            holder.invStatus.setBackgroundColor(activity.getResources().getColor(R.color.red_500));
        }
        holder.reason.setText(invoices.getComVendName());
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView invoiceNo;
        final TextView invStatus;
        final TextView reason;

        ViewHolder(View view) {
            super(view);
            invoiceNo = (TextView) view.findViewById(R.id.invoice_no);
            invStatus = (TextView) view.findViewById(R.id.inv_status);
            reason = (TextView) view.findViewById(R.id.reason);
        }
    }
}
