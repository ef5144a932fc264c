/*
 * Shows one card per vendor reconciliation record in a RecyclerView. onCreateViewHolder inflates
 * adapter_vendor_recon_data_row, and the ViewHolder fills its fields through ButterKnife.
 * onBindViewHolder then copies the record at the given position into those fields and turns the
 * three amount strings into rupee-prefixed text. The list is held by reference, so whoever owns it
 * must call a notify method after changing it for the rows to refresh.
 */
package in.teldarix.invoiceefilling.Adapter.Graph;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.Ingram.VendorReconDetailsFiling;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class VendorListAdapter extends RecyclerView.Adapter<VendorListAdapter.ViewHolder> {
    private final Context context;
    private final Activity activity;

    /**
     * Backing list: its size is the item count, and each position indexes straight into it.
     */
    private final List<VendorReconDetailsFiling> gstrOtherListItems;

    public VendorListAdapter(Context context, List<VendorReconDetailsFiling> gstrOtherListItems) {
        this.context = context;
        this.gstrOtherListItems = gstrOtherListItems;
        // The context must be an Activity, otherwise this cast throws ClassCastException when the
        // adapter is built.
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return gstrOtherListItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final VendorListAdapter.ViewHolder holder, int position) {
//        Vendor Name
        holder.vendor_name.setText(gstrOtherListItems.get(position).getSupplierName());
//        GSTIN
        holder.seller_gstin.setText(gstrOtherListItems.get(position).getSupplierGstin());
//        OPR
        holder.opr.setText("");
        //Financial Period
        holder.financial_period.setText(gstrOtherListItems.get(position).getPrFinancialPeriod());
//      Invoice Date
        holder.invoice_date.setText(gstrOtherListItems.get(position).getPrInvoiceDate());
//        Invoice No
        holder.invoice_no.setText(gstrOtherListItems.get(position).getPrInvoiceNo());
//         Invoice Value
        holder.invoice_value.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(gstrOtherListItems.get(position).getPrInvoiceValue()))));

//         Taxable Value
        holder.taxable_value.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(gstrOtherListItems.get(position).getPrTaxableValue()))));

//      Tax Amount
        holder.tax_value.setText(String.format("₹%s", Helper.format2DecAmountDouble(Double.parseDouble(gstrOtherListItems.get(position).getPrTaxValue()))));

//        Filing Status
        holder.filing_status.setText(gstrOtherListItems.get(position).getFilingStatus());
//        Department
        holder.department.setText(gstrOtherListItems.get(position).getRef1status());

    }

    private LayoutInflater inflater;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is fetched on the first call and kept in the field for every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view = null;
        if (inflater != null) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the row's layout params are resolved against it.
            view = inflater.inflate(R.layout.adapter_vendor_recon_data_row, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Holds the twelve views of one row. The fields are package-private and non-final so the
     * binding class can assign them and later clear them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_vendor_recon_item)
        CardView cv_vendor_recon_item;
        @BindView(R.id.vendor_name)
        TextView vendor_name;
        @BindView(R.id.seller_gstin)
        TextView seller_gstin;
        @BindView(R.id.opr)
        TextView opr;
        @BindView(R.id.financial_period)
        TextView financial_period;
        @BindView(R.id.invoice_date)
        TextView invoice_date;
        @BindView(R.id.invoice_no)
        TextView invoice_no;

        @BindView(R.id.invoice_value)
        TextView invoice_value;

        @BindView(R.id.taxable_value)
        TextView taxable_value;
        @BindView(R.id.tax_value)
        TextView tax_value;

        @BindView(R.id.filing_status)
        TextView filing_status;
        @BindView(R.id.department)
        TextView department;

        ViewHolder(View view) {
            super(view);
            // ButterKnife locates VendorListAdapter$ViewHolder_ViewBinding for this holder, which
            // fills every annotated field from the row view.
            ButterKnife.bind(this, view);
        }

    }
}
