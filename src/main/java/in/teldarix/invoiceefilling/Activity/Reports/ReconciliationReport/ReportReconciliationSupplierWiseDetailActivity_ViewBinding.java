/*
 * Connects the supplier-wise reconciliation detail activity to fifty views of its layout and
 * disconnects them again. The two-argument constructor resolves each id under a root view with a
 * type check and writes the result into the matching activity field. unbind releases the activity
 * reference and then nulls the same fifty fields. Most of the bound views are TextViews in ten
 * blocks of four, each block holding a count, an invoice value, a taxable value and a tax value
 * for one category. Binding must come before unbinding, and unbind works only once per instance.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Every field assigned in the constructor has a matching null assignment in unbind. A field added
 * to one list but not the other is either never bound or still held after unbind.
 */
public class ReportReconciliationSupplierWiseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind tests for that null to reject a second call.
   */
  private ReportReconciliationSupplierWiseDetailActivity target;

  @UiThread
  public ReportReconciliationSupplierWiseDetailActivity_ViewBinding(
      ReportReconciliationSupplierWiseDetailActivity target) {
    // Delegates with the window's decor view as the root, so it must run after the activity has
    // set its content view. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the fields can be bound from a view other than the window, as long
   * as that view contains all fifty ids.
   */
  @UiThread
  public ReportReconciliationSupplierWiseDetailActivity_ViewBinding(
      ReportReconciliationSupplierWiseDetailActivity target, View source) {
    // Stored before any lookup. If a lookup throws, this binding object is never returned, and the
    // fields set so far remain on the activity.
    this.target = target;

    // Butter Knife's required lookup throws IllegalStateException, quoting the field text given
    // here, when the id is missing or the view cannot be cast to the class passed in.
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rvAllInvoice = Utils.findRequiredViewAsType(source, R.id.rvAllInvoice, "field 'rvAllInvoice'", RecyclerView.class);
    // The other reconciliation activities in this package bind these same three ids with the same
    // types.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    // Bound as a TextView despite its name.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    // Five summary TextViews follow. Together with list, they are the only TextViews not part of a
    // four-view block.
    target.summary_supp_gstin = Utils.findRequiredViewAsType(source, R.id.summary_supp_gstin, "field 'summary_supp_gstin'", TextView.class);
    target.summary_supp_legal_name = Utils.findRequiredViewAsType(source, R.id.summary_supp_legal_name, "field 'summary_supp_legal_name'", TextView.class);
    target.summary_supp_trade_name = Utils.findRequiredViewAsType(source, R.id.summary_supp_trade_name, "field 'summary_supp_trade_name'", TextView.class);
    target.summary_recon_period = Utils.findRequiredViewAsType(source, R.id.summary_recon_period, "field 'summary_recon_period'", TextView.class);
    target.summary_excess = Utils.findRequiredViewAsType(source, R.id.summary_excess, "field 'summary_excess'", TextView.class);
    // This is the first of ten blocks. Each block is bound in the order no_of_invoices,
    // invoice_value, taxable_value, tax_value, so a missing or misnamed suffix stands out against
    // the pattern.
    target.matched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.matched_no_of_invoices, "field 'matched_no_of_invoices'", TextView.class);
    target.matched_invoice_value = Utils.findRequiredViewAsType(source, R.id.matched_invoice_value, "field 'matched_invoice_value'", TextView.class);
    target.matched_taxable_value = Utils.findRequiredViewAsType(source, R.id.matched_taxable_value, "field 'matched_taxable_value'", TextView.class);
    target.matched_tax_value = Utils.findRequiredViewAsType(source, R.id.matched_tax_value, "field 'matched_tax_value'", TextView.class);
    target.multimatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.multimatched_no_of_invoices, "field 'multimatched_no_of_invoices'", TextView.class);
    target.multimatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.multimatched_invoice_value, "field 'multimatched_invoice_value'", TextView.class);
    target.multimatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.multimatched_taxable_value, "field 'multimatched_taxable_value'", TextView.class);
    target.multimatched_tax_value = Utils.findRequiredViewAsType(source, R.id.multimatched_tax_value, "field 'multimatched_tax_value'", TextView.class);
    target.mismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.mismatched_no_of_invoices, "field 'mismatched_no_of_invoices'", TextView.class);
    target.mismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.mismatched_invoice_value, "field 'mismatched_invoice_value'", TextView.class);
    target.mismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.mismatched_taxable_value, "field 'mismatched_taxable_value'", TextView.class);
    target.mismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.mismatched_tax_value, "field 'mismatched_tax_value'", TextView.class);
    // The invMismatched prefix keeps its capital M in both the field name and the id, so a rename
    // must match it exactly in both places.
    target.invMismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.invMismatched_no_of_invoices, "field 'invMismatched_no_of_invoices'", TextView.class);
    target.invMismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_invoice_value, "field 'invMismatched_invoice_value'", TextView.class);
    target.invMismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_taxable_value, "field 'invMismatched_taxable_value'", TextView.class);
    target.invMismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_tax_value, "field 'invMismatched_tax_value'", TextView.class);
    // From here the blocks pair a base prefix with its _reject or _accept variants: gstr2a and
    // gstr2a_reject, then pr, pr_accept and pr_reject.
    target.gstr2a_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.gstr2a_no_of_invoices, "field 'gstr2a_no_of_invoices'", TextView.class);
    target.gstr2a_invoice_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_invoice_value, "field 'gstr2a_invoice_value'", TextView.class);
    target.gstr2a_taxable_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_taxable_value, "field 'gstr2a_taxable_value'", TextView.class);
    target.gstr2a_tax_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_tax_value, "field 'gstr2a_tax_value'", TextView.class);
    target.gstr2a_reject_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.gstr2a_reject_no_of_invoices, "field 'gstr2a_reject_no_of_invoices'", TextView.class);
    target.gstr2a_reject_invoice_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_reject_invoice_value, "field 'gstr2a_reject_invoice_value'", TextView.class);
    target.gstr2a_reject_taxable_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_reject_taxable_value, "field 'gstr2a_reject_taxable_value'", TextView.class);
    target.gstr2a_reject_tax_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_reject_tax_value, "field 'gstr2a_reject_tax_value'", TextView.class);
    target.pr_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.pr_no_of_invoices, "field 'pr_no_of_invoices'", TextView.class);
    target.pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_invoice_value, "field 'pr_invoice_value'", TextView.class);
    target.pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_taxable_value, "field 'pr_taxable_value'", TextView.class);
    target.pr_tax_value = Utils.findRequiredViewAsType(source, R.id.pr_tax_value, "field 'pr_tax_value'", TextView.class);
    target.pr_accept_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.pr_accept_no_of_invoices, "field 'pr_accept_no_of_invoices'", TextView.class);
    target.pr_accept_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_accept_invoice_value, "field 'pr_accept_invoice_value'", TextView.class);
    target.pr_accept_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_accept_taxable_value, "field 'pr_accept_taxable_value'", TextView.class);
    target.pr_accept_tax_value = Utils.findRequiredViewAsType(source, R.id.pr_accept_tax_value, "field 'pr_accept_tax_value'", TextView.class);
    target.pr_reject_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.pr_reject_no_of_invoices, "field 'pr_reject_no_of_invoices'", TextView.class);
    target.pr_reject_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_reject_invoice_value, "field 'pr_reject_invoice_value'", TextView.class);
    target.pr_reject_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_reject_taxable_value, "field 'pr_reject_taxable_value'", TextView.class);
    target.pr_reject_tax_value = Utils.findRequiredViewAsType(source, R.id.pr_reject_tax_value, "field 'pr_reject_tax_value'", TextView.class);
    // recon_total is the last block and its four views end the constructor. A lookup failure in
    // this block means the forty-six earlier fields are already set.
    target.recon_total_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.recon_total_no_of_invoices, "field 'recon_total_no_of_invoices'", TextView.class);
    target.recon_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.recon_total_invoice_value, "field 'recon_total_invoice_value'", TextView.class);
    target.recon_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.recon_total_taxable_value, "field 'recon_total_taxable_value'", TextView.class);
    target.recon_total_tax_value = Utils.findRequiredViewAsType(source, R.id.recon_total_tax_value, "field 'recon_total_tax_value'", TextView.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides this method must call it, or the fifty fields
   * are never nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    ReportReconciliationSupplierWiseDetailActivity target = this.target;
    // A second unbind on the same instance throws here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the order they were bound, dropping this activity's references to its
    // views. The activity must not read these fields after this point.
    target.full_view = null;
    target.rvAllInvoice = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.summary_supp_gstin = null;
    target.summary_supp_legal_name = null;
    target.summary_supp_trade_name = null;
    target.summary_recon_period = null;
    target.summary_excess = null;
    target.matched_no_of_invoices = null;
    target.matched_invoice_value = null;
    target.matched_taxable_value = null;
    target.matched_tax_value = null;
    target.multimatched_no_of_invoices = null;
    target.multimatched_invoice_value = null;
    target.multimatched_taxable_value = null;
    target.multimatched_tax_value = null;
    target.mismatched_no_of_invoices = null;
    target.mismatched_invoice_value = null;
    target.mismatched_taxable_value = null;
    target.mismatched_tax_value = null;
    target.invMismatched_no_of_invoices = null;
    target.invMismatched_invoice_value = null;
    target.invMismatched_taxable_value = null;
    target.invMismatched_tax_value = null;
    target.gstr2a_no_of_invoices = null;
    target.gstr2a_invoice_value = null;
    target.gstr2a_taxable_value = null;
    target.gstr2a_tax_value = null;
    target.gstr2a_reject_no_of_invoices = null;
    target.gstr2a_reject_invoice_value = null;
    target.gstr2a_reject_taxable_value = null;
    target.gstr2a_reject_tax_value = null;
    target.pr_no_of_invoices = null;
    target.pr_invoice_value = null;
    target.pr_taxable_value = null;
    target.pr_tax_value = null;
    target.pr_accept_no_of_invoices = null;
    target.pr_accept_invoice_value = null;
    target.pr_accept_taxable_value = null;
    target.pr_accept_tax_value = null;
    target.pr_reject_no_of_invoices = null;
    target.pr_reject_invoice_value = null;
    target.pr_reject_taxable_value = null;
    target.pr_reject_tax_value = null;
    target.recon_total_no_of_invoices = null;
    target.recon_total_invoice_value = null;
    target.recon_total_taxable_value = null;
    target.recon_total_tax_value = null;
  }
}
