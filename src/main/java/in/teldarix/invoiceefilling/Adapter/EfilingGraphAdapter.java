/*
 * Draws one row per MismatchReports entry, showing the customer name and two status cells held by
 * the gstr1 and gstr3b views. A row whose gs_pos reads GSTR1 or whose ab_pos reads GSTR3B is
 * highlighted in the primary colour and shows those values as text. Any other row shows blank
 * cells, coloured red or green by their values. The context must be an Activity, because the
 * constructor casts it and colours are read from it.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class EfilingGraphAdapter extends RecyclerView.Adapter<EfilingGraphAdapter.ViewHolder> {

    private final Activity activity;
    private final Context context;
    private final List<MismatchReports> companiesListItems;
    private LayoutInflater inflater;

    public EfilingGraphAdapter(Context context, List<MismatchReports> mismatchListItems) {
        this.context = context;
        this.companiesListItems = mismatchListItems;
        this.activity = (Activity) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_efiling)
        LinearLayout ll_efiling;
        @BindView(R.id.ll_gstr1)
        LinearLayout ll_gstr1;
        @BindView(R.id.ll_gstr3b)
        LinearLayout ll_gstr3b;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.gstr1)
        TextView gstr1;
        @BindView(R.id.gstr3b)
        TextView gstr3b;
        /**
         * The name's original text colours, captured right after binding, so a plain row can
         * restore them when it reuses a holder that a highlighted row turned white.
         */
        final ColorStateList nameTextColors;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            nameTextColors = name.getTextColors();
        }
    }

    @Override
    public int getItemCount() {
        return companiesListItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.name.setText(companiesListItems.get(position).getCustomerName());
        // The match ignores case, and either field alone is enough; both fields must be non-null,
        // since equalsIgnoreCase is called on them.
        if(companiesListItems.get(position).getGs_pos().equalsIgnoreCase("GSTR1") ||
                companiesListItems.get(position).getAb_pos().equalsIgnoreCase("GSTR3B")) {
            // Every background and text colour is set in both branches, because recycled holders
            // keep whatever the previous row left.
            holder.name.setBackgroundColor(activity.getResources().getColor(R.color.audit_colorPrimary));
            holder.ll_gstr1.setBackgroundColor(activity.getResources().getColor(R.color.audit_colorPrimary));
            holder.ll_gstr3b.setBackgroundColor(activity.getResources().getColor(R.color.audit_colorPrimary));
            holder.gstr1.setBackgroundColor(activity.getResources().getColor(R.color.audit_colorPrimary));
            holder.gstr3b.setBackgroundColor(activity.getResources().getColor(R.color.audit_colorPrimary));
            holder.name.setTextColor(activity.getResources().getColor(R.color.white));
            holder.gstr1.setTextColor(activity.getResources().getColor(R.color.white));
            holder.gstr3b.setTextColor(activity.getResources().getColor(R.color.white));
            holder.gstr1.setText(companiesListItems.get(position).getGs_pos());
            holder.gstr3b.setText(companiesListItems.get(position).getAb_pos());
        } else {
            holder.name.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.name.setTextColor(holder.nameTextColors);
            holder.ll_gstr1.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.ll_gstr3b.setBackgroundColor(activity.getResources().getColor(R.color.white));
            // The cells show no value here, only colour, so their text is replaced with spaces.
            holder.gstr1.setText("          ");
            holder.gstr3b.setText("          ");
            // Each cell turns red when its value reads red in any case and green otherwise; for
            // gs_pos "red" and ab_pos "filed", gstr1 is red and gstr3b green.
            if(companiesListItems.get(position).getGs_pos().equalsIgnoreCase("red")) {
                holder.gstr1.setBackgroundColor(activity.getResources().getColor(R.color.red));
            } else {
                holder.gstr1.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
            }
            if(companiesListItems.get(position).getAb_pos().equalsIgnoreCase("red")) {
                holder.gstr3b.setBackgroundColor(activity.getResources().getColor(R.color.red));
            } else{
                holder.gstr3b.setBackgroundColor(activity.getResources().getColor(R.color.green_500));
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is fetched once from the context and reused; all rows share one layout, so
        // viewType is ignored.
        if (inflater==null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_efiling_graph_item, parent, false);
        }
        return new ViewHolder(view);
    }
}
