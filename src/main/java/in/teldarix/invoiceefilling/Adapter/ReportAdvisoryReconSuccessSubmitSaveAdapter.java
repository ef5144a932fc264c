/*
 * Shows one card per entry in the supplied list of AdvisoryReport objects. Each card shows the
 * entry's financial period and six sections (B2B, B2BUR, CDNR, CDNUR, IMPG and IMPS), each with an
 * invoice count, invoice value, taxable value and tax value. onCreateViewHolder inflates the card
 * layout, and the inner ViewHolder binds its TextViews through ButterKnife. onBindViewHolder first
 * resets every section to zero, then walks the entry's nested report rows and overwrites the
 * section whose type matches. Amounts are blank-checked, parsed as double, formatted by
 * Helper.formatAmount and prefixed with the rupee sign.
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

import in.teldarix.invoiceefilling.Constants.AdvisoryReport;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class ReportAdvisoryReconSuccessSubmitSaveAdapter extends RecyclerView.Adapter<ReportAdvisoryReconSuccessSubmitSaveAdapter.ViewHolder> {

    private static final String TAG = "ReportAdvisoryReconSuccessSubmitSaveAdapter";
    private final Context context;
    private final Activity activity;
    /**
     * Each outer entry supplies one card's period label, and its getAdvisoryReportArrayList holds
     * the per-type rows shown on that card.
     */
    private final List<AdvisoryReport> sucessSubmitSaveListItems;
    /**
     * Created on the first onCreateViewHolder call and reused by every later call.
     */
    private LayoutInflater inflater;

    /**
     * The context is cast to Activity, so passing a Context that is not an Activity throws
     * ClassCastException at construction.
     */
    public ReportAdvisoryReconSuccessSubmitSaveAdapter(Context context, List<AdvisoryReport> sucessSubmitSaveListItems) {
        this.context = context;
        this.sucessSubmitSaveListItems = sucessSubmitSaveListItems;
        this.activity = (Activity) context;
    }

    /**
     * Replaces only the exact empty string with "0", so Double.parseDouble never receives "" from
     * a blank field; for example "" becomes "0" and "1500" is returned unchanged, while any other
     * text passes through as is.
     */
    private String checkBlank(String value)
    {
        if(value.equalsIgnoreCase("")){
            value = "0";
        }
        return value;
    }

    @Override
    public int getItemCount() {
        // One card per outer entry; the nested rows do not add cards.
        return sucessSubmitSaveListItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so every section is reset first; without this, a card whose entry
        // has no row for some type would keep the previous card's numbers in that section. Counts
        // reset to "0" and amounts to "₹0".
        holder.b2b_total_no_invoice.setText("0");
        holder.b2b_total_invoice_value.setText("₹0");
        holder.b2b_total_taxable_value.setText("₹0");
        holder.b2b_total_tax_value.setText("₹0");

        holder.b2bur_total_no_invoice.setText("0");
        holder.b2bur_total_invoice_value.setText("₹0");
        holder.b2bur_total_taxable_value.setText("₹0");
        holder.b2bur_total_tax_value.setText("₹0");

        holder.cdnr_total_no_invoice.setText("0");
        holder.cdnr_total_invoice_value.setText("₹0");
        holder.cdnr_total_taxable_value.setText("₹0");
        holder.cdnr_total_tax_value.setText("₹0");

        holder.cdnur_total_no_invoice.setText("0");
        holder.cdnur_total_invoice_value.setText("₹0");
        holder.cdnur_total_taxable_value.setText("₹0");
        holder.cdnur_total_tax_value.setText("₹0");

        holder.impg_total_no_invoice.setText("0");
        holder.impg_total_invoice_value.setText("₹0");
        holder.impg_total_taxable_value.setText("₹0");
        holder.impg_total_tax_value.setText("₹0");

        holder.imps_total_no_invoice.setText("0");
        holder.imps_total_invoice_value.setText("₹0");
        holder.imps_total_taxable_value.setText("₹0");
        holder.imps_total_tax_value.setText("₹0");

        holder.success_submit_save_month.setText(sucessSubmitSaveListItems.get(position).getFinancialPeriod());

        //Checking For Adding value
        for(int x = 0 ; x< sucessSubmitSaveListItems.get(position).getAdvisoryReportArrayList().size(); x++) {
            // Each nested row describes one report type for this card's period.
            AdvisoryReport advisoryReport = sucessSubmitSaveListItems.get(position).getAdvisoryReportArrayList().get(x);

            // Types are matched case-insensitively, and a row matching none of the six types is
            // ignored. Each branch sets the text rather than adding to it, so when two rows share
            // a type, the later row's values replace the earlier ones.
            if(advisoryReport.getType().equalsIgnoreCase("B2B")) {
                // The count is shown as the blank-checked string itself and is never parsed. Each
                // amount goes through checkBlank, parseDouble and Helper.formatAmount, then gets
                // the "₹" prefix: for example, "1500" becomes 1500.0, and the formatted result is
                // prefixed. Non-numeric text makes parseDouble throw NumberFormatException, which
                // stops the bind.
                holder.b2b_total_no_invoice.setText(checkBlank(advisoryReport.getTotalInvoice()));
                holder.b2b_total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getInvoiceValue())))));
                holder.b2b_total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxableValue())))));
                holder.b2b_total_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxValue())))));
            }
            else if(advisoryReport.getType().equalsIgnoreCase("B2BUR")){
                holder.b2bur_total_no_invoice.setText(checkBlank(advisoryReport.getTotalInvoice()));
                holder.b2bur_total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getInvoiceValue())))));
                holder.b2bur_total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxableValue())))));
                holder.b2bur_total_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxValue())))));
            }
            else if(advisoryReport.getType().equalsIgnoreCase("CDNR")) {
                holder.cdnr_total_no_invoice.setText(checkBlank(advisoryReport.getTotalInvoice()));
                holder.cdnr_total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getInvoiceValue())))));
                holder.cdnr_total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxableValue())))));
                holder.cdnr_total_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxValue())))));
            }
            else if(advisoryReport.getType().equalsIgnoreCase("CDNUR")) {
                holder.cdnur_total_no_invoice.setText(checkBlank(advisoryReport.getTotalInvoice()));
                holder.cdnur_total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getInvoiceValue())))));
                holder.cdnur_total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxableValue())))));
                holder.cdnur_total_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxValue())))));
            }
            else if(advisoryReport.getType().equalsIgnoreCase("IMPG")) {
                holder.impg_total_no_invoice.setText(checkBlank(advisoryReport.getTotalInvoice()));
                holder.impg_total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getInvoiceValue())))));
                holder.impg_total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxableValue())))));
                holder.impg_total_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxValue())))));
            }
            else if(advisoryReport.getType().equalsIgnoreCase("IMPS")) {
                holder.imps_total_no_invoice.setText(checkBlank(advisoryReport.getTotalInvoice()));
                holder.imps_total_invoice_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getInvoiceValue())))));
                holder.imps_total_taxable_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxableValue())))));
                holder.imps_total_tax_value.setText(String.format("₹%s", Helper.formatAmount(Double.parseDouble(checkBlank(advisoryReport.getTaxValue())))));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater comes from the stored context's system service the first time a holder is
        // needed, and is cached in the field after that.
        if(inflater==null) inflater  = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null)
            view = inflater.inflate(R.layout.adapter_recon_advisory_sucess_submit_save, viewGroup, false);
        // Each holder binds its views as it is built, so a layout lacking any bound id fails at
        // this point.
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.success_submit_save_month)
        TextView success_submit_save_month;

        @BindView(R.id.b2b_total_no_invoice)
        TextView b2b_total_no_invoice;
        @BindView(R.id.b2b_total_invoice_value)
        TextView b2b_total_invoice_value;
        @BindView(R.id.b2b_total_taxable_value)
        TextView b2b_total_taxable_value;
        @BindView(R.id.b2b_total_tax_value)
        TextView b2b_total_tax_value;

        @BindView(R.id.b2bur_total_no_invoice)
        TextView b2bur_total_no_invoice;
        @BindView(R.id.b2bur_total_invoice_value)
        TextView b2bur_total_invoice_value;
        @BindView(R.id.b2bur_total_taxable_value)
        TextView b2bur_total_taxable_value;
        @BindView(R.id.b2bur_total_tax_value)
        TextView b2bur_total_tax_value;

        @BindView(R.id.cdnr_total_no_invoice)
        TextView cdnr_total_no_invoice;
        @BindView(R.id.cdnr_total_invoice_value)
        TextView cdnr_total_invoice_value;
        @BindView(R.id.cdnr_total_taxable_value)
        TextView cdnr_total_taxable_value;
        @BindView(R.id.cdnr_total_tax_value)
        TextView cdnr_total_tax_value;

        @BindView(R.id.cdnur_total_no_invoice)
        TextView cdnur_total_no_invoice;
        @BindView(R.id.cdnur_total_invoice_value)
        TextView cdnur_total_invoice_value;
        @BindView(R.id.cdnur_total_taxable_value)
        TextView cdnur_total_taxable_value;
        @BindView(R.id.cdnur_total_tax_value)
        TextView cdnur_total_tax_value;

        @BindView(R.id.impg_total_no_invoice)
        TextView impg_total_no_invoice;
        @BindView(R.id.impg_total_invoice_value)
        TextView impg_total_invoice_value;
        @BindView(R.id.impg_total_taxable_value)
        TextView impg_total_taxable_value;
        @BindView(R.id.impg_total_tax_value)
        TextView impg_total_tax_value;

        @BindView(R.id.imps_total_no_invoice)
        TextView imps_total_no_invoice;
        @BindView(R.id.imps_total_invoice_value)
        TextView imps_total_invoice_value;
        @BindView(R.id.imps_total_taxable_value)
        TextView imps_total_taxable_value;
        @BindView(R.id.imps_total_tax_value)
        TextView imps_total_tax_value;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields by looking up each id in itemView; this must run before
            // onBindViewHolder touches any field, since the fields stay null until it does.
            ButterKnife.bind(this, itemView);
        }
    }
}
