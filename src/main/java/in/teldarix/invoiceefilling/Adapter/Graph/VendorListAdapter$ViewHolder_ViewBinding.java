/*
 * Fills the view fields of a VendorListAdapter.ViewHolder from an inflated row, and clears them
 * again later. The constructor looks up each field's view by its id in the source view and stores
 * it on the holder. Unbind then releases the holder and sets every one of those fields back to
 * null. Binding has to finish before onBindViewHolder reads any field, because each field stays
 * null until it is assigned here.
 */
package in.teldarix.invoiceefilling.Adapter.Graph;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class VendorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private VendorListAdapter.ViewHolder target;

  @UiThread
  public VendorListAdapter$ViewHolder_ViewBinding(VendorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class, and the message includes the quoted field name. So a layout that lacks any of these
    // twelve ids fails when the holder is built, not when a field is first used.
    target.cv_vendor_recon_item = Utils.findRequiredViewAsType(source, R.id.cv_vendor_recon_item, "field 'cv_vendor_recon_item'", CardView.class);
    target.vendor_name = Utils.findRequiredViewAsType(source, R.id.vendor_name, "field 'vendor_name'", TextView.class);
    target.seller_gstin = Utils.findRequiredViewAsType(source, R.id.seller_gstin, "field 'seller_gstin'", TextView.class);
    target.opr = Utils.findRequiredViewAsType(source, R.id.opr, "field 'opr'", TextView.class);
    target.financial_period = Utils.findRequiredViewAsType(source, R.id.financial_period, "field 'financial_period'", TextView.class);
    target.invoice_date = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoice_date'", TextView.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.invoice_value = Utils.findRequiredViewAsType(source, R.id.invoice_value, "field 'invoice_value'", TextView.class);
    target.taxable_value = Utils.findRequiredViewAsType(source, R.id.taxable_value, "field 'taxable_value'", TextView.class);
    target.tax_value = Utils.findRequiredViewAsType(source, R.id.tax_value, "field 'tax_value'", TextView.class);
    target.filing_status = Utils.findRequiredViewAsType(source, R.id.filing_status, "field 'filing_status'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorListAdapter.ViewHolder target = this.target;
    // The holder is read into a local and the field is cleared before any view is nulled, so a
    // repeat call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_vendor_recon_item = null;
    target.vendor_name = null;
    target.seller_gstin = null;
    target.opr = null;
    target.financial_period = null;
    target.invoice_date = null;
    target.invoice_no = null;
    target.invoice_value = null;
    target.taxable_value = null;
    target.tax_value = null;
    target.filing_status = null;
    target.department = null;
  }
}
