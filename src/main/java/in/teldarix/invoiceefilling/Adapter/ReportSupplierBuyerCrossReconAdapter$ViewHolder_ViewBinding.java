/*
 * Connects each field of the adapter's row holder to its view in an inflated row, and later
 * releases those references. The constructor looks up each field's view by id inside the given row
 * view and casts it to the field's type. unbind drops the holder and nulls every field, so the
 * row's views are no longer held through it. Binding must happen before the holder's fields are
 * read, and unbind may run only once per binding.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportSupplierBuyerCrossReconAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private ReportSupplierBuyerCrossReconAdapter.ViewHolder target;

    /**
     * Reads the view tree, so it runs on the UI thread; source is the inflated row view, and each
     * id below must exist inside it.
     */
    @UiThread
    public ReportSupplierBuyerCrossReconAdapter$ViewHolder_ViewBinding(ReportSupplierBuyerCrossReconAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches under source for the id and returns it cast to the given class;
        // ButterKnife throws an exception whose message includes the quoted field description if
        // the view is absent, so a layout missing any of these twenty ids cannot bind.
        target.ll_reconCustomer = Utils.findRequiredViewAsType(source, R.id.ll_reconCustomer, "field 'll_reconCustomer'", LinearLayout.class);
        target.cv_customer_item = Utils.findRequiredViewAsType(source, R.id.cv_customer_item, "field 'cv_customer_item'", CardView.class);
        target.cust_name = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'cust_name'", TextView.class);
        target.supplier_gstin = Utils.findRequiredViewAsType(source, R.id.supplier_gstin, "field 'supplier_gstin'", TextView.class);
        target.pan = Utils.findRequiredViewAsType(source, R.id.pan, "field 'pan'", TextView.class);
        target.gstin_label = Utils.findRequiredViewAsType(source, R.id.gstin_label, "field 'gstin_label'", TextView.class);
        target.gs_gstin = Utils.findRequiredViewAsType(source, R.id.gs_gstin, "field 'gs_gstin'", TextView.class);
        target.pr_gstin = Utils.findRequiredViewAsType(source, R.id.pr_gstin, "field 'pr_gstin'", TextView.class);
        target.gs_invoice_no = Utils.findRequiredViewAsType(source, R.id.gs_invoice_no, "field 'gs_invoice_no'", TextView.class);
        target.pr_invoice_no = Utils.findRequiredViewAsType(source, R.id.pr_invoice_no, "field 'pr_invoice_no'", TextView.class);
        target.gs_igst = Utils.findRequiredViewAsType(source, R.id.gs_igst, "field 'gs_igst'", TextView.class);
        target.pr_igst = Utils.findRequiredViewAsType(source, R.id.pr_igst, "field 'pr_igst'", TextView.class);
        target.gs_cgst = Utils.findRequiredViewAsType(source, R.id.gs_cgst, "field 'gs_cgst'", TextView.class);
        target.pr_cgst = Utils.findRequiredViewAsType(source, R.id.pr_cgst, "field 'pr_cgst'", TextView.class);
        target.gs_sgst = Utils.findRequiredViewAsType(source, R.id.gs_sgst, "field 'gs_sgst'", TextView.class);
        target.pr_sgst = Utils.findRequiredViewAsType(source, R.id.pr_sgst, "field 'pr_sgst'", TextView.class);
        target.gs_cess = Utils.findRequiredViewAsType(source, R.id.gs_cess, "field 'gs_cess'", TextView.class);
        target.pr_cess = Utils.findRequiredViewAsType(source, R.id.pr_cess, "field 'pr_cess'", TextView.class);
        target.gs_tax = Utils.findRequiredViewAsType(source, R.id.gs_tax, "field 'gs_tax'", TextView.class);
        target.pr_tax = Utils.findRequiredViewAsType(source, R.id.pr_tax, "field 'pr_tax'", TextView.class);
    }

    /**
     * Subclasses must call through to this so the holder's references are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReportSupplierBuyerCrossReconAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Detaches the holder first, so the null check above trips on any later call even though
        // the field clearing follows.
        this.target = null;

        // Nulling each field lets the row's views be collected while the holder object itself may
        // still be referenced.
        target.ll_reconCustomer = null;
        target.cv_customer_item = null;
        target.cust_name = null;
        target.supplier_gstin = null;
        target.pan = null;
        target.gstin_label = null;
        target.gs_gstin = null;
        target.pr_gstin = null;
        target.gs_invoice_no = null;
        target.pr_invoice_no = null;
        target.gs_igst = null;
        target.pr_igst = null;
        target.gs_cgst = null;
        target.pr_cgst = null;
        target.gs_sgst = null;
        target.pr_sgst = null;
        target.gs_cess = null;
        target.pr_cess = null;
        target.gs_tax = null;
        target.pr_tax = null;
    }
}
