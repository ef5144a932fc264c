/*
 * Connects each TextView field of the adapter's ViewHolder to its view in an inflated card layout,
 * looked up by resource id, and clears those fields again on unbind. The constructor fills all
 * twenty-five fields in one pass, and unbind empties them in the same order. The two calls form a
 * pair: unbind is valid once after construction, because it nulls the stored holder and any second
 * call throws IllegalStateException.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportAdvisoryReconSuccessSubmitSaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private ReportAdvisoryReconSuccessSubmitSaveAdapter.ViewHolder target;

  /**
   * Every lookup uses findRequiredViewAsType, so a layout that lacks any of these ids, or uses a
   * non-TextView for one, fails here when the holder is built rather than later during binding;
   * the quoted field description identifies which field failed.
   */
  @UiThread
  public ReportAdvisoryReconSuccessSubmitSaveAdapter$ViewHolder_ViewBinding(
      ReportAdvisoryReconSuccessSubmitSaveAdapter.ViewHolder target, View source) {
    this.target = target;

    // The month label is the only view outside the six sections; the lookups are independent of
    // each other, so their order does not matter.
    target.success_submit_save_month = Utils.findRequiredViewAsType(source, R.id.success_submit_save_month, "field 'success_submit_save_month'", TextView.class);
    // From here on, each section (b2b, b2bur, cdnr, cdnur, impg, imps) has the same four views:
    // invoice count, invoice value, taxable value and tax value.
    target.b2b_total_no_invoice = Utils.findRequiredViewAsType(source, R.id.b2b_total_no_invoice, "field 'b2b_total_no_invoice'", TextView.class);
    target.b2b_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.b2b_total_invoice_value, "field 'b2b_total_invoice_value'", TextView.class);
    target.b2b_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.b2b_total_taxable_value, "field 'b2b_total_taxable_value'", TextView.class);
    target.b2b_total_tax_value = Utils.findRequiredViewAsType(source, R.id.b2b_total_tax_value, "field 'b2b_total_tax_value'", TextView.class);
    target.b2bur_total_no_invoice = Utils.findRequiredViewAsType(source, R.id.b2bur_total_no_invoice, "field 'b2bur_total_no_invoice'", TextView.class);
    target.b2bur_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.b2bur_total_invoice_value, "field 'b2bur_total_invoice_value'", TextView.class);
    target.b2bur_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.b2bur_total_taxable_value, "field 'b2bur_total_taxable_value'", TextView.class);
    target.b2bur_total_tax_value = Utils.findRequiredViewAsType(source, R.id.b2bur_total_tax_value, "field 'b2bur_total_tax_value'", TextView.class);
    target.cdnr_total_no_invoice = Utils.findRequiredViewAsType(source, R.id.cdnr_total_no_invoice, "field 'cdnr_total_no_invoice'", TextView.class);
    target.cdnr_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.cdnr_total_invoice_value, "field 'cdnr_total_invoice_value'", TextView.class);
    target.cdnr_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.cdnr_total_taxable_value, "field 'cdnr_total_taxable_value'", TextView.class);
    target.cdnr_total_tax_value = Utils.findRequiredViewAsType(source, R.id.cdnr_total_tax_value, "field 'cdnr_total_tax_value'", TextView.class);
    target.cdnur_total_no_invoice = Utils.findRequiredViewAsType(source, R.id.cdnur_total_no_invoice, "field 'cdnur_total_no_invoice'", TextView.class);
    target.cdnur_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.cdnur_total_invoice_value, "field 'cdnur_total_invoice_value'", TextView.class);
    target.cdnur_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.cdnur_total_taxable_value, "field 'cdnur_total_taxable_value'", TextView.class);
    target.cdnur_total_tax_value = Utils.findRequiredViewAsType(source, R.id.cdnur_total_tax_value, "field 'cdnur_total_tax_value'", TextView.class);
    target.impg_total_no_invoice = Utils.findRequiredViewAsType(source, R.id.impg_total_no_invoice, "field 'impg_total_no_invoice'", TextView.class);
    target.impg_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.impg_total_invoice_value, "field 'impg_total_invoice_value'", TextView.class);
    target.impg_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.impg_total_taxable_value, "field 'impg_total_taxable_value'", TextView.class);
    target.impg_total_tax_value = Utils.findRequiredViewAsType(source, R.id.impg_total_tax_value, "field 'impg_total_tax_value'", TextView.class);
    target.imps_total_no_invoice = Utils.findRequiredViewAsType(source, R.id.imps_total_no_invoice, "field 'imps_total_no_invoice'", TextView.class);
    target.imps_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.imps_total_invoice_value, "field 'imps_total_invoice_value'", TextView.class);
    target.imps_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.imps_total_taxable_value, "field 'imps_total_taxable_value'", TextView.class);
    target.imps_total_tax_value = Utils.findRequiredViewAsType(source, R.id.imps_total_tax_value, "field 'imps_total_tax_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is nulled, so the views can still be
    // cleared after the guard has marked this binding as spent.
    ReportAdvisoryReconSuccessSubmitSaveAdapter.ViewHolder target = this.target;
    // A second unbind lands here because the first one set the stored holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference releases the holder's hold on the inflated views; after this, any
    // read of these fields returns null.
    target.success_submit_save_month = null;
    target.b2b_total_no_invoice = null;
    target.b2b_total_invoice_value = null;
    target.b2b_total_taxable_value = null;
    target.b2b_total_tax_value = null;
    target.b2bur_total_no_invoice = null;
    target.b2bur_total_invoice_value = null;
    target.b2bur_total_taxable_value = null;
    target.b2bur_total_tax_value = null;
    target.cdnr_total_no_invoice = null;
    target.cdnr_total_invoice_value = null;
    target.cdnr_total_taxable_value = null;
    target.cdnr_total_tax_value = null;
    target.cdnur_total_no_invoice = null;
    target.cdnur_total_invoice_value = null;
    target.cdnur_total_taxable_value = null;
    target.cdnur_total_tax_value = null;
    target.impg_total_no_invoice = null;
    target.impg_total_invoice_value = null;
    target.impg_total_taxable_value = null;
    target.impg_total_tax_value = null;
    target.imps_total_no_invoice = null;
    target.imps_total_invoice_value = null;
    target.imps_total_taxable_value = null;
    target.imps_total_tax_value = null;
  }
}
