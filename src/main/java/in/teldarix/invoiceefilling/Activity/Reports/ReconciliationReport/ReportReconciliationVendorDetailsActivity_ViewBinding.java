/*
 * Connects a reconciliation report activity's view fields to the widgets of its layout, then lets
 * it release them. Each constructor looks up every widget by resource id under a root view and
 * assigns it to the matching field on the activity. unbind later clears those fields and drops the
 * binder's own reference to the activity. The activity and this binder share those fields: the
 * constructor must run once the layout exists, and unbind may run only once afterwards. Widgets
 * and field types are matched one to one, so a field, id or type must change in the layout, the
 * activity and this class together.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportReconciliationVendorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and unbind uses that
   * null to tell that bindings are already cleared.
   */
  private ReportReconciliationVendorDetailsActivity target;

  /**
   * Looks up widgets starting from the activity window's decor view, which holds the content view.
   * Call it after the activity's layout has been set, or the first required lookup will find
   * nothing and throw.
   */
  @UiThread
  public ReportReconciliationVendorDetailsActivity_ViewBinding(
      ReportReconciliationVendorDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree contains every id below, for example the root of an
   * inflated layout. Lookups search only under source, so widgets outside it are not found.
   */
  @UiThread
  public ReportReconciliationVendorDetailsActivity_ViewBinding(
      ReportReconciliationVendorDetailsActivity target, View source) {
    // The reference is stored first so that unbind can reach the activity later. If a lookup below
    // throws, the constructor aborts, and fields assigned before the failure stay set on the
    // activity.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. It throws
    // IllegalStateException if the id is absent or the view has another type, and the quoted text
    // names the field in that message. The declared field types on the activity must accept these
    // classes.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    // The view with id list must be a TextView or a subclass of it, not a list widget, or the cast
    // fails here.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    // These two date fields are the only EditText bindings; every value field further down is
    // bound as a plain TextView.
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    // This binder attaches no click listeners. btnRetry and submit only receive field references,
    // so their behaviour is not set here.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.supplier_pan = Utils.findRequiredViewAsType(source, R.id.supplier_pan, "field 'supplier_pan'", TextView.class);
    target.supplier_legal_name = Utils.findRequiredViewAsType(source, R.id.supplier_legal_name, "field 'supplier_legal_name'", TextView.class);
    target.supplier_trade_name = Utils.findRequiredViewAsType(source, R.id.supplier_trade_name, "field 'supplier_trade_name'", TextView.class);
    target.supplier_no_gstin = Utils.findRequiredViewAsType(source, R.id.supplier_no_gstin, "field 'supplier_no_gstin'", TextView.class);
    target.supplier_recon_period = Utils.findRequiredViewAsType(source, R.id.supplier_recon_period, "field 'supplier_recon_period'", TextView.class);
    // From here the summary is bound in groups of four per category: number of invoices, invoice
    // value, taxable value and tax value. The categories run matched, multi_matched_2a,
    // multi_matched_pr, mismatched, invMismatched, gstr2a, gstr2a_reject, pr, pr_accept,
    // pr_reject, and then total. A new category needs four lookups here and four matching nulls in
    // unbind.
    target.matched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.matched_no_of_invoices, "field 'matched_no_of_invoices'", TextView.class);
    target.matched_invoice_value = Utils.findRequiredViewAsType(source, R.id.matched_invoice_value, "field 'matched_invoice_value'", TextView.class);
    target.matched_taxable_value = Utils.findRequiredViewAsType(source, R.id.matched_taxable_value, "field 'matched_taxable_value'", TextView.class);
    target.matched_tax_value = Utils.findRequiredViewAsType(source, R.id.matched_tax_value, "field 'matched_tax_value'", TextView.class);
    target.multi_matched_2a_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.multi_matched_2a_no_of_invoices, "field 'multi_matched_2a_no_of_invoices'", TextView.class);
    target.multi_matched_2a_invoice_value = Utils.findRequiredViewAsType(source, R.id.multi_matched_2a_invoice_value, "field 'multi_matched_2a_invoice_value'", TextView.class);
    target.multi_matched_2a_taxable_value = Utils.findRequiredViewAsType(source, R.id.multi_matched_2a_taxable_value, "field 'multi_matched_2a_taxable_value'", TextView.class);
    target.multi_matched_2a_tax_value = Utils.findRequiredViewAsType(source, R.id.multi_matched_2a_tax_value, "field 'multi_matched_2a_tax_value'", TextView.class);
    target.multi_matched_pr_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.multi_matched_pr_no_of_invoices, "field 'multi_matched_pr_no_of_invoices'", TextView.class);
    target.multi_matched_pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.multi_matched_pr_invoice_value, "field 'multi_matched_pr_invoice_value'", TextView.class);
    target.multi_matched_pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.multi_matched_pr_taxable_value, "field 'multi_matched_pr_taxable_value'", TextView.class);
    target.multi_matched_pr_tax_value = Utils.findRequiredViewAsType(source, R.id.multi_matched_pr_tax_value, "field 'multi_matched_pr_tax_value'", TextView.class);
    target.mismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.mismatched_no_of_invoices, "field 'mismatched_no_of_invoices'", TextView.class);
    target.mismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.mismatched_invoice_value, "field 'mismatched_invoice_value'", TextView.class);
    target.mismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.mismatched_taxable_value, "field 'mismatched_taxable_value'", TextView.class);
    target.mismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.mismatched_tax_value, "field 'mismatched_tax_value'", TextView.class);
    target.invMismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.invMismatched_no_of_invoices, "field 'invMismatched_no_of_invoices'", TextView.class);
    target.invMismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_invoice_value, "field 'invMismatched_invoice_value'", TextView.class);
    target.invMismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_taxable_value, "field 'invMismatched_taxable_value'", TextView.class);
    target.invMismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_tax_value, "field 'invMismatched_tax_value'", TextView.class);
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
    target.total_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.total_no_of_invoices, "field 'total_no_of_invoices'", TextView.class);
    target.total_invoice_value = Utils.findRequiredViewAsType(source, R.id.total_invoice_value, "field 'total_invoice_value'", TextView.class);
    target.total_taxable_value = Utils.findRequiredViewAsType(source, R.id.total_taxable_value, "field 'total_taxable_value'", TextView.class);
    target.total_tax_value = Utils.findRequiredViewAsType(source, R.id.total_tax_value, "field 'total_tax_value'", TextView.class);
    // This is the only RecyclerView binding. It yields just the reference; no adapter or layout
    // manager is set in this class.
    target.rv_sellerWiseGSTIN = Utils.findRequiredViewAsType(source, R.id.rv_sellerWiseGSTIN, "field 'rv_sellerWiseGSTIN'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so that the binder's reference can be cleared before the
    // activity's fields are nulled through the local.
    ReportReconciliationVendorDetailsActivity target = this.target;
    // A second call finds target already null and throws, so unbind works exactly once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binder no longer holds the activity, even if the binder object itself stays
    // reachable.
    this.target = null;

    // The activity's view fields are nulled so that it stops referencing the views. Code that
    // reads any of them after unbind gets null, and calling a method on it throws
    // NullPointerException.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rr_from_date = null;
    target.rr_to_date = null;
    target.from_date = null;
    target.to_date = null;
    target.submit = null;
    target.supplier_pan = null;
    target.supplier_legal_name = null;
    target.supplier_trade_name = null;
    target.supplier_no_gstin = null;
    target.supplier_recon_period = null;
    target.matched_no_of_invoices = null;
    target.matched_invoice_value = null;
    target.matched_taxable_value = null;
    target.matched_tax_value = null;
    target.multi_matched_2a_no_of_invoices = null;
    target.multi_matched_2a_invoice_value = null;
    target.multi_matched_2a_taxable_value = null;
    target.multi_matched_2a_tax_value = null;
    target.multi_matched_pr_no_of_invoices = null;
    target.multi_matched_pr_invoice_value = null;
    target.multi_matched_pr_taxable_value = null;
    target.multi_matched_pr_tax_value = null;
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
    target.total_no_of_invoices = null;
    target.total_invoice_value = null;
    target.total_taxable_value = null;
    target.total_tax_value = null;
    // This list has to mirror the constructor's assignments. A field bound above but left out here
    // would keep its view after unbind.
    target.rv_sellerWiseGSTIN = null;
  }
}
