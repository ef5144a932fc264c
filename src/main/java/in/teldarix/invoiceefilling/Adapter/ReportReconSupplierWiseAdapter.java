/*
 * Each bind copies the supplier's names and GSTIN, formats the count and amount fields of the two
 * sides, and picks a color from the parsed difference. The tap handler then forwards the
 * supplier's GSTIN, legal name, difference text and the adapter's date string to the detail
 * screen. Views come from ButterKnife: the ViewHolder constructor calls ButterKnife.bind, which
 * fills the @BindView fields before any bind runs.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport.ReportReconciliationSupplierWiseDetailActivity;
import in.teldarix.invoiceefilling.Constants.ReconSellerReport;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * One card per supplier of the supplier-wise reconciliation summary: GSTR-2A and purchase register
 * invoice counts and values, and their difference (red when the purchase register is higher).
 * Tapping a card opens ReportReconciliationSupplierWiseDetailActivity for that supplier and the
 * period the summary was fetched for ("date": from month, from year, to month, to year).
 */
public class ReportReconSupplierWiseAdapter extends RecyclerView.Adapter<ReportReconSupplierWiseAdapter.ViewHolder> {

    private final Activity activity;
    private final List<ReconSellerReport> supplierListItems;
    /**
     * Kept as one string and passed unchanged to every detail screen opened from this list.
     */
    private final String date;
    private LayoutInflater inflater;

    public ReportReconSupplierWiseAdapter(Activity activity, List<ReconSellerReport> supplierListItems, String date) {
        this.activity = activity;
        this.supplierListItems = supplierListItems;
        this.date = date;
    }

    @Override
    public int getItemCount() {
        return supplierListItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReconSellerReport supplier = supplierListItems.get(position);

        holder.legal_name.setText(supplier.getCustomerName());
        holder.trade_name.setText(supplier.getTradeName());
        holder.supplier_gstin.setText(supplier.getGSTIN_no());

        // Counts are set as the server's text with no parsing, while each amount below is parsed
        // with Double.parseDouble and must therefore be numeric text.
        holder.gs_inv_count.setText(supplier.getGs_inv_count());
        holder.gs_invoice_value.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(supplier.getGs_ivValue()))));
        holder.gs_taxable_value.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(supplier.getGs_ivTaxable()))));
        holder.pr_inv_count.setText(supplier.getPr_inv_count());
        holder.pr_invoice_value.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(supplier.getPr_ivValue()))));
        holder.pr_taxable_value.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(supplier.getPr_ivTaxable()))));

        // The same parsed value sets both the text and the color: only a negative number is red,
        // so -250.5 shows red while 0 and 120 use returns_green.
        double difference = Double.parseDouble(supplier.getDiffInvValue());
        holder.difference.setText(String.format("₹%s", Helper.format2DecAmountDouble(difference)));
        holder.difference.setTextColor(activity.getResources().getColor(difference < 0 ? R.color.red : R.color.returns_green));

        // The listener is replaced on each bind and captures this supplier, so a recycled card
        // opens the row it now shows.
        holder.cv_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ReportReconciliationSupplierWiseDetailActivity.class);
                intent.putExtra("gstin", supplier.getGSTIN_no());
                intent.putExtra("date", date);
                intent.putExtra("legalName", supplier.getCustomerName());
                // deficit carries the difference as the raw server text rather than the formatted
                // one, so the detail screen gets it without the rupee sign.
                intent.putExtra("deficit", supplier.getDiffInvValue());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            // Created once from the activity and reused for every later row.
            inflater = LayoutInflater.from(activity);
        }
        View view = inflater.inflate(R.layout.adapter_report_recon_supplier_wise_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cv_supplier)
        CardView cv_supplier;
        @BindView(R.id.legal_name)
        TextView legal_name;
        @BindView(R.id.trade_name)
        TextView trade_name;
        @BindView(R.id.supplier_gstin)
        TextView supplier_gstin;
        @BindView(R.id.gs_inv_count)
        TextView gs_inv_count;
        @BindView(R.id.gs_invoice_value)
        TextView gs_invoice_value;
        @BindView(R.id.gs_taxable_value)
        TextView gs_taxable_value;
        @BindView(R.id.pr_inv_count)
        TextView pr_inv_count;
        @BindView(R.id.pr_invoice_value)
        TextView pr_invoice_value;
        @BindView(R.id.pr_taxable_value)
        TextView pr_taxable_value;
        @BindView(R.id.difference)
        TextView difference;

        ViewHolder(View view) {
            super(view);
            // Must run in the constructor before the holder is used; until it runs every @BindView
            // field is null.
            ButterKnife.bind(this, view);
        }
    }
}
