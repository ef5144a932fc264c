/*
 * Shows reconciliation status records in a RecyclerView, one row per Recon2oReconStatus, with
 * GSTIN, status, periods, last update time and round-off values. onCreateViewHolder inflates
 * adapter_recon_status, and the ViewHolder's fields are filled through ButterKnife.
 * onBindViewHolder then copies the record at each position into them as text. The only computed
 * value is the status label, which is derived from the record's status code.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.Recon2o.Recon2oReconStatus;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class Recon2oReconStatusAdapter extends RecyclerView.Adapter<Recon2oReconStatusAdapter.ViewHolder> {
    private static final String TAG = "Recon2oReconStatusAdapter";
    private final Context context;
    private final Activity activity;
    /**
     * Backing list held by reference: its size is the item count, and positions index it directly.
     */
    private List<Recon2oReconStatus> reconStatusListItems;

    public Recon2oReconStatusAdapter(Context context, List<Recon2oReconStatus> reconStatusListItems) {
        this.context = context;
        this.reconStatusListItems = reconStatusListItems;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return reconStatusListItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final Recon2oReconStatusAdapter.ViewHolder holder, int position) {
//        GSTIN
        holder.gstin.setText(reconStatusListItems.get(position).getGstin());
//        Status
        if (reconStatusListItems.get(position).getStatus().equalsIgnoreCase("0"))
            holder.status.setText("Completed");
        else
            holder.status.setText("Under Processing");
//        Financial Period
        holder.financial_period.setText(reconStatusListItems.get(position).getFinancialPeriod());
//        from Return Period
        holder.from_return_period.setText(reconStatusListItems.get(position).getFromReturnPeriod());
//        to Return Period
        holder.to_return_period.setText(reconStatusListItems.get(position).getToReturnPeriod());
//        Last Recon
        holder.last_recon.setText(reconStatusListItems.get(position).getUpdatedAT());
//        Round Off Invoice
        holder.round_off_invoice.setText(reconStatusListItems.get(position).getRoundOff());
//        Round Off Tax
        holder.round_off_tax.setText(reconStatusListItems.get(position).getRoundOffTax());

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
            view = inflater.inflate(R.layout.adapter_recon_status, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * The fields are package-private and non-final so the binding class can assign them and clear
     * them on unbind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gstin)
        TextView gstin;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.financial_period)
        TextView financial_period;
        @BindView(R.id.from_return_period)
        TextView from_return_period;
        @BindView(R.id.to_return_period)
        TextView to_return_period;
        @BindView(R.id.last_recon)
        TextView last_recon;
        @BindView(R.id.round_off_invoice)
        TextView round_off_invoice;
        @BindView(R.id.round_off_tax)
        TextView round_off_tax;

        ViewHolder(View view) {
            super(view);
            // Finds Recon2oReconStatusAdapter$ViewHolder_ViewBinding, which throws if any of the
            // eight ids is missing from the row.
            ButterKnife.bind(this, view);
        }

    }
}
