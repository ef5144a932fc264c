/*
 * Feeds a RecyclerView with one card per compliance 3B record, each showing two header texts and
 * forty-four currency amounts. RecyclerView calls onCreateViewHolder to inflate the row layout,
 * and the ViewHolder's fields are filled by ButterKnife through the generated binding.
 * RecyclerView then calls onBindViewHolder for each position to copy that record's values into
 * those fields. Every amount takes the same path: the string is parsed to a double, passed to
 * Helper.format2DecAmountDouble, and prefixed with the currency string resource. The adapter reads
 * the caller's list live on each call, so RecyclerView must be notified whenever that list changes
 * size.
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

import in.teldarix.invoiceefilling.Constants.Compliance3BData;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class Report3BDataAdapter extends RecyclerView.Adapter<Report3BDataAdapter.ViewHolder> {
    /**
     * Used to fetch the layout inflater service. It must be an Activity, since the constructor
     * casts it.
     */
    private final Context context;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it each time they run,
     * so changes the caller makes to the list show up on the next bind.
     */
    private final List<Compliance3BData> companiesListItems;
    private final String type;
    /**
     * Obtained lazily on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;
    /**
     * The same object as context, cast once so onBindViewHolder can read the currency string
     * resource.
     */
    private final Activity activity;

    /**
     * Throws ClassCastException if context is not an Activity, because of the cast below. A null
     * list is accepted here but fails with NullPointerException at the first getItemCount.
     */
    public Report3BDataAdapter(Context context, List<Compliance3BData> companiesListItems, String type) {
        this.context = context;
        this.companiesListItems = companiesListItems;
        this.type = type;
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so an empty list shows no cards and
        // onBindViewHolder is never called.
        return companiesListItems.size();
    }

    @Override
    public void onBindViewHolder(final Report3BDataAdapter.ViewHolder holder, int position) {
        // The two header views take text as-is, with no formatting or blank handling: heading gets
        // the seller GSTIN and invoice_value gets the return month.
        holder.heading.setText(companiesListItems.get(position).getSellerGSTIN());
        holder.invoice_value.setText(companiesListItems.get(position).getReturnMonth());
        // Each amount follows this pattern. The getter's string goes through Double.parseDouble,
        // then Helper.format2DecAmountDouble, and the result is appended to the currency string by
        // "%s%s". For example, an outward taxable value of "1500" parses to 1500.0, and the text
        // is the currency string followed by whatever the helper returns for 1500.0. An empty or
        // non-numeric string throws NumberFormatException and a null throws NullPointerException,
        // and either one escapes onBindViewHolder.
        holder.out_taxable.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getOutwardTaxable()))));
        holder.out_tax.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getOutwardTax()))));
        holder.out_cgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getOutwardCgst()))));
        holder.out_sgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getOutwardSgst()))));
        holder.out_igst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getOutwardIgst()))));
        holder.out_cess_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getOutwardCess()))));
        // Inward views mirror the outward ones: a taxable value, a tax total, then cgst, sgst,
        // igst and cess.
        holder.in_taxable.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInwardTaxable()))));
        holder.in_tax.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInwardTax()))));
        holder.in_cgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInwardCgst()))));
        holder.in_sgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInwardSgst()))));
        holder.in_igst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInwardIgst()))));
        holder.in_cess_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getInwardCess()))));
        // From here the groups have a tax total plus the four component amounts but no taxable
        // value.
        holder.all_itc_tax.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getAllOtherItcTax()))));
        holder.all_itc_cgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getAllOtherItcCgst()))));
        holder.all_itc_sgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getAllOtherItcSgst()))));
        holder.all_itc_igst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getAllOtherItcIgst()))));
        holder.all_itc_cess_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getAllOtherItcCess()))));
        // The rule views read the Rule4243 getters of the record.
        holder.rule_tax.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRule4243Tax()))));
        holder.rule_cgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRule4243Cgst()))));
        holder.rule_sgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRule4243Sgst()))));
        holder.rule_igst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRule4243Igst()))));
        holder.rule_cess_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRule4243Cess()))));
        holder.ineligible_tax.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getIneligibleTax()))));
        holder.ineligible_cgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getIneligibleCgst()))));
        holder.ineligible_sgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getIneligibleSgst()))));
        holder.ineligible_igst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getIneligibleIgst()))));
        holder.ineligible_cess_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getIneligibleCess()))));
        // rcm_amount and non_rcm_amount are single totals read from the TaxPaidRcm and
        // TaxPaidNonRcm getters.
        holder.rcm_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getTaxPaidRcm()))));
        holder.non_rcm_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getTaxPaidNonRcm()))));
        holder.itc_utilised_tax.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getItcUtilisedTax()))));
        holder.itc_utilised_cgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getItcUtilisedCgst()))));
        holder.itc_utilised_sgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getItcUtilisedSgst()))));
        holder.itc_utilised_igst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getItcUtilisedIgst()))));
        holder.itc_utilised_cess_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getItcUtilisedCess()))));
        // The gst_paid views are filled from the GstPaidNonRcm getters, while the rcm_gst_paid
        // views below use the GstPaidRcm getters. Swapping the getters would put the two payment
        // kinds under each other's views.
        holder.gst_paid_tax.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidNonRcmTax()))));
        holder.gst_paid_cgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidNonRcmCgst()))));
        holder.gst_paid_sgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidNonRcmSgst()))));
        holder.gst_paid_igst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidNonRcmIgst()))));
        holder.gst_paid_cess_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidNonRcmCess()))));
        holder.rcm_gst_paid_tax.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidRcmTax()))));
        holder.rcm_gst_paid_cgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidRcmCgst()))));
        holder.rcm_gst_paid_sgst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidRcmSgst()))));
        holder.rcm_gst_paid_igst_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidRcmIgst()))));
        holder.rcm_gst_paid_cess_amount.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getGstPaidRcmCess()))));
    }

    @Override
    public Report3BDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = null;
        // The inflater is looked up only when the cached field is still null, so the service call
        // happens once per adapter.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }
        // If getSystemService returned null, convertView stays null and the ViewHolder constructor
        // receives null. RecyclerView.ViewHolder rejects that with IllegalArgumentException.
        if (inflater != null) {
            // parent is passed so the row gets layout params suited to the RecyclerView.
            // attachToRoot is false because RecyclerView adds the view itself, and adding a view
            // that already has a parent throws.
            convertView = inflater.inflate(R.layout.adapter_report_3b_data_item, parent, false);
        }
        ViewHolder myViewHolder = new ViewHolder(convertView);
        return myViewHolder;
    }

    /**
     * Returns "-" for an empty string and the input otherwise. Comparing with equalsIgnoreCase
     * against "" matches only the empty string, so whitespace passes through unchanged, and a null
     * argument throws NullPointerException.
     */
    private String blankData(String data) {
        if (data.equalsIgnoreCase(""))
            return "-";
        else return data;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. Fields are
     * package-private because the generated binding class in this package assigns them directly.
     * Each BindView id must exist in the row layout as a TextView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.heading)
        TextView heading;
        @BindView(R.id.invoice_value)
        TextView invoice_value;
        @BindView(R.id.out_taxable)
        TextView out_taxable;
        @BindView(R.id.out_tax)
        TextView out_tax;
        @BindView(R.id.out_cgst_amount)
        TextView out_cgst_amount;
        @BindView(R.id.out_sgst_amount)
        TextView out_sgst_amount;
        @BindView(R.id.out_igst_amount)
        TextView out_igst_amount;
        @BindView(R.id.out_cess_amount)
        TextView out_cess_amount;
        @BindView(R.id.in_taxable)
        TextView in_taxable;
        @BindView(R.id.in_tax)
        TextView in_tax;
        @BindView(R.id.in_cgst_amount)
        TextView in_cgst_amount;
        @BindView(R.id.in_sgst_amount)
        TextView in_sgst_amount;
        @BindView(R.id.in_igst_amount)
        TextView in_igst_amount;
        @BindView(R.id.in_cess_amount)
        TextView in_cess_amount;
        @BindView(R.id.all_itc_tax)
        TextView all_itc_tax;
        @BindView(R.id.all_itc_cgst_amount)
        TextView all_itc_cgst_amount;
        @BindView(R.id.all_itc_sgst_amount)
        TextView all_itc_sgst_amount;
        @BindView(R.id.all_itc_igst_amount)
        TextView all_itc_igst_amount;
        @BindView(R.id.all_itc_cess_amount)
        TextView all_itc_cess_amount;
        @BindView(R.id.rule_tax)
        TextView rule_tax;
        @BindView(R.id.rule_cgst_amount)
        TextView rule_cgst_amount;
        @BindView(R.id.rule_sgst_amount)
        TextView rule_sgst_amount;
        @BindView(R.id.rule_igst_amount)
        TextView rule_igst_amount;
        @BindView(R.id.rule_cess_amount)
        TextView rule_cess_amount;
        @BindView(R.id.ineligible_tax)
        TextView ineligible_tax;
        @BindView(R.id.ineligible_cgst_amount)
        TextView ineligible_cgst_amount;
        @BindView(R.id.ineligible_sgst_amount)
        TextView ineligible_sgst_amount;
        @BindView(R.id.ineligible_igst_amount)
        TextView ineligible_igst_amount;
        @BindView(R.id.ineligible_cess_amount)
        TextView ineligible_cess_amount;
        @BindView(R.id.rcm_amount)
        TextView rcm_amount;
        @BindView(R.id.non_rcm_amount)
        TextView non_rcm_amount;
        @BindView(R.id.itc_utilised_tax)
        TextView itc_utilised_tax;
        @BindView(R.id.itc_utilised_cgst_amount)
        TextView itc_utilised_cgst_amount;
        @BindView(R.id.itc_utilised_sgst_amount)
        TextView itc_utilised_sgst_amount;
        @BindView(R.id.itc_utilised_igst_amount)
        TextView itc_utilised_igst_amount;
        @BindView(R.id.itc_utilised_cess_amount)
        TextView itc_utilised_cess_amount;
        @BindView(R.id.gst_paid_tax)
        TextView gst_paid_tax;
        @BindView(R.id.gst_paid_cgst_amount)
        TextView gst_paid_cgst_amount;
        @BindView(R.id.gst_paid_sgst_amount)
        TextView gst_paid_sgst_amount;
        @BindView(R.id.gst_paid_igst_amount)
        TextView gst_paid_igst_amount;
        @BindView(R.id.gst_paid_cess_amount)
        TextView gst_paid_cess_amount;
        @BindView(R.id.rcm_gst_paid_tax)
        TextView rcm_gst_paid_tax;
        @BindView(R.id.rcm_gst_paid_cgst_amount)
        TextView rcm_gst_paid_cgst_amount;
        @BindView(R.id.rcm_gst_paid_sgst_amount)
        TextView rcm_gst_paid_sgst_amount;
        @BindView(R.id.rcm_gst_paid_igst_amount)
        TextView rcm_gst_paid_igst_amount;
        @BindView(R.id.rcm_gst_paid_cess_amount)
        TextView rcm_gst_paid_cess_amount;

        ViewHolder(View view) {
            // Stores view as itemView. RecyclerView.ViewHolder rejects a null view here, before
            // any binding is tried.
            super(view);
            // Finds the generated binding class for this holder type and runs its constructor,
            // which fills all forty-six fields. The fields are null until this line returns.
            ButterKnife.bind(this, view);
        }
    }
}
