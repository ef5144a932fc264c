/*
 * Shows claim figures per financial period in a RecyclerView, one row per AdvisoryReportClaim.
 * onCreateViewHolder inflates adapter_recon_advisory_itc_claim, and ButterKnife fills the holder's
 * fields through ReportAdvisoryReconClaimAdapter$ViewHolder_ViewBinding. onBindViewHolder then
 * writes the period and four amounts. The given context must be an Activity, because the
 * constructor casts it.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.AdvisoryReportClaim;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class ReportAdvisoryReconClaimAdapter extends RecyclerView.Adapter<ReportAdvisoryReconClaimAdapter.ViewHolder> {

    private final List<AdvisoryReportClaim> itcClaimListItems;
    private final Context context;
    private final Activity activity;
    private LayoutInflater inflater;
    private static final String TAG = "ReportAdvisoryReconClaimAdapter";


    public ReportAdvisoryReconClaimAdapter(Context context, List<AdvisoryReportClaim> itcClaimListItems) {
        this.context = context;
        this.itcClaimListItems = itcClaimListItems;
        this.activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return itcClaimListItems.size();
    }

    /**
     * Each amount string is parsed with Double.parseDouble, formatted by Helper.formatAmount and
     * prefixed with the rupee sign. A null or non-numeric value throws and stops the bind, while
     * the period is shown as given.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.itc_claim_month.setText(itcClaimListItems.get(position).getFinancialPeriod());
        holder.gstr2a_value.setText("₹" + Helper.formatAmount(Double.parseDouble(itcClaimListItems.get(position).getGstr2a())));
        holder.gstr3b_value.setText("₹" + Helper.formatAmount(Double.parseDouble(itcClaimListItems.get(position).getGstr3b())));
        holder.excess_deficit_value.setText("₹" + Helper.formatAmount(Double.parseDouble(itcClaimListItems.get(position).getExcess())));
        holder.cumulative_value.setText("₹" + Helper.formatAmount(Double.parseDouble(itcClaimListItems.get(position).getCumulative())));


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is fetched once and reused for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_recon_advisory_itc_claim, parent, false);
        }

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itc_claim_month)
        TextView itc_claim_month;

        @BindView(R.id.gstr2a_value)
        TextView gstr2a_value;

        @BindView(R.id.gstr3b_value)
        TextView gstr3b_value;

        @BindView(R.id.excess_deficit_value)
        TextView excess_deficit_value;

        @BindView(R.id.cumulative_value)
        TextView cumulative_value;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
