package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * One row per return month of a single GSTIN, with the GSTR1 and GSTR3B due date, filing date,
 * delay and a status colour cell. The rows reuse MismatchReports as the e-filing month report
 * fills it: customerName is the month, gs_* hold GSTR1 and ab_* GSTR3B, with ivDate the due date,
 * financialPeriod the filing date, ivNo the delay in days and pos the status colour.
 */
public class EfilingStatusGraphAdapter extends RecyclerView.Adapter<EfilingStatusGraphAdapter.ViewHolder> {

    private final Activity activity;
    private final Context context;
    private final List<MismatchReports> efilingListItems;
    private LayoutInflater inflater;

    public EfilingStatusGraphAdapter(Context context, List<MismatchReports> mismatchListItems) {
        this.context = context;
        this.efilingListItems = mismatchListItems;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView gstr1DueDate;
        final TextView gstr1FilingDate;
        final TextView gstr1Delay;
        final TextView gstr1Status;
        final TextView gstr3bDueDate;
        final TextView gstr3bFilingDate;
        final TextView gstr3bDelay;
        final TextView gstr3bStatus;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            gstr1DueDate = (TextView) view.findViewById(R.id.gstr1_due_date);
            gstr1FilingDate = (TextView) view.findViewById(R.id.gstr1_filing_date);
            gstr1Delay = (TextView) view.findViewById(R.id.gstr1_delay);
            gstr1Status = (TextView) view.findViewById(R.id.gstr1_status);
            gstr3bDueDate = (TextView) view.findViewById(R.id.gstr3b_due_date);
            gstr3bFilingDate = (TextView) view.findViewById(R.id.gstr3b_filing_date);
            gstr3bDelay = (TextView) view.findViewById(R.id.gstr3b_delay);
            gstr3bStatus = (TextView) view.findViewById(R.id.gstr3b_status);
        }
    }

    @Override
    public int getItemCount() {
        return efilingListItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MismatchReports row = efilingListItems.get(position);

        holder.name.setText(row.getCustomerName());

        holder.gstr1DueDate.setText(row.getGs_ivDate());
        holder.gstr1FilingDate.setText(row.getGs_financialPeriod());
        holder.gstr1Delay.setText(row.getGs_ivNo());
        setStatus(holder.gstr1Status, row.getGs_pos());

        holder.gstr3bDueDate.setText(row.getAb_ivDate());
        holder.gstr3bFilingDate.setText(row.getAb_financialPeriod());
        holder.gstr3bDelay.setText(row.getAb_ivNo());
        setStatus(holder.gstr3bStatus, row.getAb_pos());
    }

    /**
     * Same colour rule as EfilingGraphAdapter: "red" (any case) shows red, any other value green.
     */
    private void setStatus(TextView status, String colour) {
        if (colour.equalsIgnoreCase("red")) {
            status.setBackgroundColor(activity.getResources().getColor(R.color.red));
        } else {
            status.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_efiling_status_graph_item, parent, false);
        }
        return new ViewHolder(view);
    }
}
