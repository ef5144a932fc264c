/*
 * Shows a list of MismatchReports in a RecyclerView, one card per entry. Each card sets two
 * parallel groups of invoice figures, the gs_ fields and the ab_ fields, beside the customer name,
 * the gstinNo value and the pFlag text. onCreateViewHolder inflates adapter_report_sanitize_row
 * and builds a ViewHolder, whose constructor has ButterKnife fill its fields through
 * ReportSanitizeDataAdapter$ViewHolder_ViewBinding. onBindViewHolder then writes the entry at the
 * given position into those fields. The list is held by reference, and getItemCount reads its size
 * on each call, so the caller's later changes appear once the RecyclerView is told to refresh.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.Mismatch.MismatchReports;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;

public class ReportSanitizeDataAdapter extends RecyclerView.Adapter<ReportSanitizeDataAdapter.ViewHolder> {

    private static final String TAG = ReportSanitizeDataAdapter.class.getSimpleName();
    private final Context context;
    /**
     * The constructor casts the context to Activity, so callers must pass an Activity; any other
     * Context fails there with ClassCastException.
     */
    private final Activity activity;
    private LayoutInflater inflater;

    /**
     * Shared with the caller and not copied; each position given to onBindViewHolder indexes
     * straight into it.
     */
    private final List<MismatchReports> mismatchListItem;

    ArrayList<String> names = new ArrayList<>();

    public ReportSanitizeDataAdapter(Context context, List<MismatchReports> items) {
        this.context = context;
        this.mismatchListItem = items;
        activity = (Activity) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is fetched on the first row and reused for every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View itemView = inflater != null ? inflater.inflate(R.layout.adapter_report_sanitize_row, parent, false) : null;
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each setter reads the item again with get(position), and every value arrives as a string
        // from the MismatchReports getters.
        holder.cust_name.setText(mismatchListItem.get(position).getCustomerName());
        holder.gstinNo.setText(mismatchListItem.get(position).getGSTIN_no());

        holder.ab_inv_financial_period.setText(mismatchListItem.get(position).getAb_financialPeriod());
        holder.ab_inv_no.setText(mismatchListItem.get(position).getAb_ivNo());
        holder.ab_invDate.setText(mismatchListItem.get(position).getAb_ivDate());
        holder.ab_inv_type.setText(mismatchListItem.get(position).getAb_type_of_inv());
        // Amount getters must return text that Double.parseDouble accepts: "1500" becomes 1500.0,
        // passes through Helper.format2DecAmountDouble and gets a ₹ prefix. A null or non-numeric
        // string throws out of this method, since nothing here catches it.
        holder.ab_invoice_value.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getAb_ivValue()))));
        holder.ab_taxable_value.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getAb_ivTaxable()))));
        holder.ab_tax_value.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getAb_ivTax()))));
        holder.ab_IGST.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getAb_IGST()))));
        holder.ab_CGST.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getAb_CGST()))));
        holder.ab_SGST.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getAb_SGST()))));
        // Cess is not parsed or formatted; it shows exactly as the getter returns it, after ₹.
        holder.cess2.setText(String.format("₹%s", mismatchListItem.get(position).getAb_CESS()));

        // pr_action shows getpFlag unchanged, with no fallback for an empty value.
        holder.pr_action.setText(mismatchListItem.get(position).getpFlag());

        // The gs_ group repeats the ab_ steps with the gs_ getters, under the same amount parsing
        // rules.
        holder.gs_inv_financial_period.setText(mismatchListItem.get(position).getGs_financialPeriod());
        holder.gs_inv_no.setText(mismatchListItem.get(position).getGs_ivNo());
        holder.gs_invDate.setText(mismatchListItem.get(position).getGs_ivDate());
        holder.gs_inv_type.setText(mismatchListItem.get(position).getGs_type_of_inv());
        holder.gs_invoice_value.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getGs_ivValue()))));
        holder.gs_taxable_value.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getGs_ivTaxable()))));
        holder.gs_tax_value.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getGs_ivTax()))));
        holder.gs_IGST.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getGs_IGST()))));
        holder.gs_CGST.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getGs_CGST()))));
        holder.gs_SGST.setText(String.format("₹%s",
                Helper.format2DecAmountDouble(Double.parseDouble(mismatchListItem.get(position).getGs_SGST()))));
        // Like cess2, cess1 skips parsing, so "12.5" shows as ₹12.5 and never goes through
        // Helper.format2DecAmountDouble.
        holder.cess1.setText(String.format("₹%s", mismatchListItem.get(position).getGs_CESS()));

        // An empty reference shows as "-" so the cell is not blank: "" becomes "-", while "R-17"
        // stays "R-17". The getter must not return null, because equalsIgnoreCase is called on its
        // result.
        holder.ab_ref1.setText(mismatchListItem.get(position).getAb_ref1().equalsIgnoreCase("") ?
                "-" : mismatchListItem.get(position).getAb_ref1());
        holder.ab_ref2.setText(mismatchListItem.get(position).getAb_ref2().equalsIgnoreCase("") ?
                "-" : mismatchListItem.get(position).getAb_ref2());
        holder.ab_ref3.setText(mismatchListItem.get(position).getAb_ref3().equalsIgnoreCase("") ?
                "-" : mismatchListItem.get(position).getAb_ref3());
    }

    @Override
    public int getItemCount() {
        return mismatchListItem.size();
    }

    /**
     * The bound fields are package-private rather than private because the binding class in this
     * package assigns and clears them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_invoice_financial_period)
        LinearLayout ll_invoice_financial_period;

        @BindView(R.id.ll_invoice_no)
        LinearLayout ll_invoice_no;
        @BindView(R.id.cust_name)
        TextView cust_name;
        @BindView(R.id.gstinNo)
        TextView gstinNo;

        @BindView(R.id.gs_inv_financial_period)
        TextView gs_inv_financial_period;
        @BindView(R.id.gs_inv_no)
        TextView gs_inv_no;
        @BindView(R.id.gs_inv_type)
        TextView gs_inv_type;
        @BindView(R.id.gs_invDate)
        TextView gs_invDate;
        @BindView(R.id.gs_invoice_value)
        TextView gs_invoice_value;
        @BindView(R.id.gs_taxable_value)
        TextView gs_taxable_value;
        @BindView(R.id.gs_tax_value)
        TextView gs_tax_value;
        @BindView(R.id.gs_IGST)
        TextView gs_IGST;
        @BindView(R.id.gs_CGST)
        TextView gs_CGST;
        @BindView(R.id.gs_SGST)
        TextView gs_SGST;
        @BindView(R.id.cess1)
        TextView cess1;

        @BindView(R.id.pr_action)
        TextView pr_action;

        @BindView(R.id.ab_inv_financial_period)
        TextView ab_inv_financial_period;
        @BindView(R.id.ab_inv_no)
        TextView ab_inv_no;
        @BindView(R.id.ab_inv_type)
        TextView ab_inv_type;
        @BindView(R.id.ab_invDate)
        TextView ab_invDate;
        @BindView(R.id.ab_invoice_value)
        TextView ab_invoice_value;
        @BindView(R.id.ab_taxable_value)
        TextView ab_taxable_value;
        @BindView(R.id.ab_tax_value)
        TextView ab_tax_value;
        @BindView(R.id.ab_IGST)
        TextView ab_IGST;
        @BindView(R.id.ab_CGST)
        TextView ab_CGST;
        @BindView(R.id.ab_SGST)
        TextView ab_SGST;
        @BindView(R.id.cess2)
        TextView cess2;
        @BindView(R.id.ab_ref1)
        TextView ab_ref1;
        @BindView(R.id.ab_ref2)
        TextView ab_ref2;
        @BindView(R.id.ab_ref3)
        TextView ab_ref3;

        @BindView(R.id.cv_mismatch_item)
        CardView cv_mismatch_item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
