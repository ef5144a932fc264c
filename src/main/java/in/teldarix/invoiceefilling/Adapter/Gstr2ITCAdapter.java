package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.ITC.ITCClaimActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Invoices;
import in.teldarix.invoiceefilling.Fragment.ITCFragment;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * One row per GSTR-2 invoice of the ITC claim (25-argument Invoices): a tick box, the invoice and
 * seller, its tax, and the ITC category and amount applied. Ticking a row sets its checkedStatus
 * and tells the screen: ITCClaimActivity recounts the selection (uncheck), the ITCFragment tab
 * rebuilds its selected list (getData).
 */
public class Gstr2ITCAdapter extends RecyclerView.Adapter<Gstr2ITCAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<Invoices> invoiceList;

    public Gstr2ITCAdapter(Activity activity, ArrayList<Invoices> invoiceList) {
        this.activity = activity;
        this.invoiceList = invoiceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_gstr2_itc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Invoices invoices = invoiceList.get(position);
        holder.invoiceNo.setText(invoices.getInvoiceNo());
        holder.invoiceDate.setText(invoices.getInvoiceDate());
        holder.sellerName.setText(Helper.nullcheckString(invoices.getComVendName()));
        holder.sellerGstin.setText(invoices.getSelPurGSTIN());
        holder.invoiceValue.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(invoices.getInvoiceValue()))));
        holder.taxAmount.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(Helper.nullcheckDouble(invoices.getTotalTaxAmount()))));
        holder.itcType.setText(getCategory(invoices.getItcType()));
        // The ITC amount is blank until a category other than "no" has been applied or saved.
        if (Helper.isValidEmpty(invoices.getTotalITCAvailAmount())) {
            holder.itcAmount.setText("-");
        } else {
            holder.itcAmount.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(invoices.getTotalITCAvailAmount())));
        }

        // The listener is cleared first so that recycling a holder does not report a change.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(invoices.isCheckedStatus());
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                invoices.setCheckedStatus(checked);
                if (activity instanceof ITCClaimActivity) {
                    ITCClaimActivity.uncheck();
                } else {
                    ITCFragment.getData();
                }
            }
        });
    }

    /**
     * The itcCategories label of an ITC type code: ip, cp, is, no; anything else is "Not
     * Selected".
     */
    private static String getCategory(String itcType) {
        if ("ip".equalsIgnoreCase(itcType)) {
            return CommonConstants.itcCategories[1];
        } else if ("cp".equalsIgnoreCase(itcType)) {
            return CommonConstants.itcCategories[2];
        } else if ("is".equalsIgnoreCase(itcType)) {
            return CommonConstants.itcCategories[3];
        } else if ("no".equalsIgnoreCase(itcType)) {
            return CommonConstants.itcCategories[4];
        }
        return CommonConstants.itcCategories[0];
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView invoiceNo, invoiceDate, sellerName, sellerGstin, invoiceValue, taxAmount, itcType, itcAmount;

        ViewHolder(View view) {
            super(view);
            check = (CheckBox) view.findViewById(R.id.check);
            invoiceNo = (TextView) view.findViewById(R.id.invoice_no);
            invoiceDate = (TextView) view.findViewById(R.id.invoice_date);
            sellerName = (TextView) view.findViewById(R.id.seller_name);
            sellerGstin = (TextView) view.findViewById(R.id.seller_gstin);
            invoiceValue = (TextView) view.findViewById(R.id.invoice_value);
            taxAmount = (TextView) view.findViewById(R.id.tax_amount);
            itcType = (TextView) view.findViewById(R.id.itc_type);
            itcAmount = (TextView) view.findViewById(R.id.itc_amount);
        }
    }
}
