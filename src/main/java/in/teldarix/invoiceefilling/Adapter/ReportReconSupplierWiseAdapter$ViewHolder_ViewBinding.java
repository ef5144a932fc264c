/*
 * Wires the views of one ReportReconSupplierWiseAdapter row into its ViewHolder fields and
 * releases them again. ButterKnife.bind(this, view) in that ViewHolder creates this object, whose
 * constructor fills each @BindView field by looking up its id in the row view and checking its
 * type. unbind reverses this by setting every field back to null.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportReconSupplierWiseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ReportReconSupplierWiseAdapter.ViewHolder target;

  @UiThread
  public ReportReconSupplierWiseAdapter$ViewHolder_ViewBinding(ReportReconSupplierWiseAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from the row view or the view has another type, so every id here must exist in
    // adapter_report_recon_supplier_wise_row.
    target.cv_supplier = Utils.findRequiredViewAsType(source, R.id.cv_supplier, "field 'cv_supplier'", CardView.class);
    target.legal_name = Utils.findRequiredViewAsType(source, R.id.legal_name, "field 'legal_name'", TextView.class);
    target.trade_name = Utils.findRequiredViewAsType(source, R.id.trade_name, "field 'trade_name'", TextView.class);
    target.supplier_gstin = Utils.findRequiredViewAsType(source, R.id.supplier_gstin, "field 'supplier_gstin'", TextView.class);
    target.gs_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_inv_count, "field 'gs_inv_count'", TextView.class);
    target.gs_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_invoice_value, "field 'gs_invoice_value'", TextView.class);
    target.gs_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_taxable_value, "field 'gs_taxable_value'", TextView.class);
    target.pr_inv_count = Utils.findRequiredViewAsType(source, R.id.pr_inv_count, "field 'pr_inv_count'", TextView.class);
    target.pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_invoice_value, "field 'pr_invoice_value'", TextView.class);
    target.pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_taxable_value, "field 'pr_taxable_value'", TextView.class);
    target.difference = Utils.findRequiredViewAsType(source, R.id.difference, "field 'difference'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReconSupplierWiseAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_supplier = null;
    target.legal_name = null;
    target.trade_name = null;
    target.supplier_gstin = null;
    target.gs_inv_count = null;
    target.gs_invoice_value = null;
    target.gs_taxable_value = null;
    target.pr_inv_count = null;
    target.pr_invoice_value = null;
    target.pr_taxable_value = null;
    target.difference = null;
  }
}
