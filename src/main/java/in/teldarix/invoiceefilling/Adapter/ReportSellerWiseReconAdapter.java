/*
 * Lists Report entries, one row per seller, showing PAN, GSTIN count, legal name, trade name and
 * the seller and buyer GSTINs, and opens a details screen when a row is tapped. onCreateViewHolder
 * inflates adapter_report_recon_seller_wise into a ViewHolder filled through
 * ReportSellerWiseReconAdapter$ViewHolder_ViewBinding. onBindViewHolder writes the entry's text
 * and attaches a click listener to inv_layout. The hosting activity decides which details activity
 * opens, so the same adapter serves two report screens.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationVendorActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationVendorDetailsActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ReportReconSellerWiseDetailsActivity;
import in.teldarix.invoiceefilling.Constants.Report;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class ReportSellerWiseReconAdapter extends RecyclerView.Adapter<ReportSellerWiseReconAdapter.ViewHolder> {

    private static final String TAG = ReportSellerWiseReconAdapter.class.getSimpleName();
    private final Context context;
    private final Activity activity;
    private LayoutInflater inflater;

    private final List<Report> sellerWiseListItems;

    /**
     * The context is cast to Activity here, and that activity is used both for startActivity and
     * for crash reports, so callers must pass an Activity.
     */
    public ReportSellerWiseReconAdapter(Context context, List<Report> items) {
        this.context = context;
        this.sellerWiseListItems = items;
        activity = (Activity) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is fetched once and reused for every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View itemView = inflater != null ? inflater.inflate(R.layout.adapter_report_recon_seller_wise, parent, false) : null;
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception while filling the row or setting the listener is sent to
        // Helper.sendCrashReportDetails with its message and stack trace, then swallowed. The list
        // keeps scrolling, and the views set before the failure keep their text.
        try {
            holder.pan.setText(sellerWiseListItems.get(position).getSellerPAN());
            // The count is concatenated as is, so 3 gives "GSTIN Count: 3".
            holder.gstin_count.setText("GSTIN Count: " + sellerWiseListItems.get(position).getGstinCount());
            holder.legal_name.setText(sellerWiseListItems.get(position).getSellerCompanyName());
            holder.trade_name.setText(sellerWiseListItems.get(position).getTradeName());
            holder.seller_gstin.setText(sellerWiseListItems.get(position).getSellerGSTIN());
            holder.buyer_gstin.setText(sellerWiseListItems.get(position).getBuyerGSTIN());

            // The listener captures position when the row is bound and reads the list again only
            // when tapped. The click body runs later, outside the try, so its exceptions do not
            // reach Helper.sendCrashReportDetails.
            holder.inv_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When hosted by ReportReconciliationVendorActivity, a tap opens
                    // ReportReconciliationVendorDetailsActivity; from any other activity it opens
                    // ReportReconSellerWiseDetailsActivity.
                    Intent intent = new Intent(activity, activity instanceof ReportReconciliationVendorActivity
                            ? ReportReconciliationVendorDetailsActivity.class : ReportReconSellerWiseDetailsActivity.class);
                    // The details screen receives only these four values under the keys "pan",
                    // "legalName", "tradeName" and "gstinCount"; the seller and buyer GSTINs shown
                    // in the row are not sent.
                    intent.putExtra("pan", sellerWiseListItems.get(position).getSellerPAN());
                    intent.putExtra("legalName", sellerWiseListItems.get(position).getSellerCompanyName());
                    intent.putExtra("tradeName", sellerWiseListItems.get(position).getTradeName());
                    intent.putExtra("gstinCount", sellerWiseListItems.get(position).getGstinCount());
                    activity.startActivity(intent);
                }
            });
        } catch (Exception e) {
            Helper.sendCrashReportDetails(activity, e.getMessage(), e.getStackTrace());
        }
    }

    @Override
    public int getItemCount() {
        return sellerWiseListItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.inv_layout)
        LinearLayout inv_layout;

        @BindView(R.id.pan)
        TextView pan;
        @BindView(R.id.gstin_count)
        TextView gstin_count;
        @BindView(R.id.legal_name)
        TextView legal_name;
        @BindView(R.id.trade_name)
        TextView trade_name;

        @BindView(R.id.seller_gstin)
        TextView seller_gstin;
        @BindView(R.id.buyer_gstin)
        TextView buyer_gstin;

        /**
         * ButterKnife.bind fills inv_layout and the six text fields through
         * ReportSellerWiseReconAdapter$ViewHolder_ViewBinding; the returned Unbinder is not kept.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
