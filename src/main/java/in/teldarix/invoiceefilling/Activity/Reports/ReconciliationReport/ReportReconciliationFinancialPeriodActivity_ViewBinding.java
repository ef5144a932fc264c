/*
 * Binds the sixty-five view fields of ReportReconciliationFinancialPeriodActivity to views found
 * by id and releases them through the ButterKnife Unbinder contract. The two-argument constructor
 * does every lookup: it resolves each id under a root view and assigns the typed view directly to
 * the activity. The one-argument form only supplies the window's decor view as that root. unbind()
 * reverses this in the same field order and drops its own reference first, so it can succeed once
 * per binding.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportReconciliationFinancialPeriodActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(). A null here signals that the bindings were
   * already released.
   */
  private ReportReconciliationFinancialPeriodActivity target;

  @UiThread
  public ReportReconciliationFinancialPeriodActivity_ViewBinding(
      ReportReconciliationFinancialPeriodActivity target) {
    // Delegates with the decor view as root. Calling this before the activity's content view is
    // set leaves the ids unfindable, and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportReconciliationFinancialPeriodActivity_ViewBinding(
      ReportReconciliationFinancialPeriodActivity target, View source) {
    // Stored before any lookup. If a lookup throws, the constructor fails, but the activity keeps
    // whichever fields were assigned before the failing one.
    this.target = target;

    // Lookups run in declaration order and stop at the first failure. An id missing from the
    // layout, or a view of a non-matching class, raises an exception naming the quoted field. The
    // activity fields are written from this class, so none can be private.
    target.rr_recon_report_list = Utils.findRequiredViewAsType(source, R.id.rr_recon_report_list, "field 'rr_recon_report_list'", RelativeLayout.class);
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    // The two date inputs are requested as EditText, so the layout must use EditText or a subclass
    // for these ids. Their RelativeLayout wrappers are bound just above.
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    // submit is requested as TextView, not Button, so any TextView subclass under this id passes.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // Ten LinearLayout containers, from match_data to all_record_data, one per result group. Their
    // labels follow in the same group order.
    target.match_data = Utils.findRequiredViewAsType(source, R.id.match_data, "field 'match_data'", LinearLayout.class);
    target.multi_match_data = Utils.findRequiredViewAsType(source, R.id.multi_match_data, "field 'multi_match_data'", LinearLayout.class);
    target.inAb_accept_data = Utils.findRequiredViewAsType(source, R.id.inAb_accept_data, "field 'inAb_accept_data'", LinearLayout.class);
    target.inAb_reject_data = Utils.findRequiredViewAsType(source, R.id.inAb_reject_data, "field 'inAb_reject_data'", LinearLayout.class);
    target.inv_mismatch_data = Utils.findRequiredViewAsType(source, R.id.inv_mismatch_data, "field 'inv_mismatch_data'", LinearLayout.class);
    target.mismatch_data = Utils.findRequiredViewAsType(source, R.id.mismatch_data, "field 'mismatch_data'", LinearLayout.class);
    target.inGS_notAb_data = Utils.findRequiredViewAsType(source, R.id.inGS_notAb_data, "field 'inGS_notAb_data'", LinearLayout.class);
    target.inGS_rejected_data = Utils.findRequiredViewAsType(source, R.id.inGS_rejected_data, "field 'inGS_rejected_data'", LinearLayout.class);
    target.inAb_notGS_data = Utils.findRequiredViewAsType(source, R.id.inAb_notGS_data, "field 'inAb_notGS_data'", LinearLayout.class);
    target.all_record_data = Utils.findRequiredViewAsType(source, R.id.all_record_data, "field 'all_record_data'", LinearLayout.class);
    // Groups with three labels get a leading _total field plus invoice and taxable totals. match,
    // inAb_accept, inAb_reject, inGS_notAb, inGS_rejected and inAb_notGS use this shape, giving 6
    // × 3 = 18 labels.
    target.match_total = Utils.findRequiredViewAsType(source, R.id.match_total, "field 'match_total'", TextView.class);
    target.match_invoice_total = Utils.findRequiredViewAsType(source, R.id.match_invoice_total, "field 'match_invoice_total'", TextView.class);
    target.match_taxable_total = Utils.findRequiredViewAsType(source, R.id.match_taxable_total, "field 'match_taxable_total'", TextView.class);
    // Six-label groups, starting with multi_match, bind two leading fields, then gstr invoice and
    // taxable totals, then pr invoice and taxable totals. multi_match, inv_mismatch, mismatch and
    // all_record use this shape, giving 4 × 6 = 24 labels; with the 18 from three-label groups,
    // that makes 42 labels.
    target.multi_match_pr_total_invoice_total = Utils.findRequiredViewAsType(source, R.id.multi_match_pr_total_invoice_total, "field 'multi_match_pr_total_invoice_total'", TextView.class);
    target.multi_match_total = Utils.findRequiredViewAsType(source, R.id.multi_match_total, "field 'multi_match_total'", TextView.class);
    target.multi_match_gstr_invoice_total = Utils.findRequiredViewAsType(source, R.id.multi_match_gstr_invoice_total, "field 'multi_match_gstr_invoice_total'", TextView.class);
    target.multi_match_gstr_taxable_total = Utils.findRequiredViewAsType(source, R.id.multi_match_gstr_taxable_total, "field 'multi_match_gstr_taxable_total'", TextView.class);
    target.multi_match_pr_invoice_total = Utils.findRequiredViewAsType(source, R.id.multi_match_pr_invoice_total, "field 'multi_match_pr_invoice_total'", TextView.class);
    target.multi_match_pr_taxable_total = Utils.findRequiredViewAsType(source, R.id.multi_match_pr_taxable_total, "field 'multi_match_pr_taxable_total'", TextView.class);
    target.inAb_accept_total = Utils.findRequiredViewAsType(source, R.id.inAb_accept_total, "field 'inAb_accept_total'", TextView.class);
    target.inAb_accept_invoice_total = Utils.findRequiredViewAsType(source, R.id.inAb_accept_invoice_total, "field 'inAb_accept_invoice_total'", TextView.class);
    target.inAb_accept_taxable_total = Utils.findRequiredViewAsType(source, R.id.inAb_accept_taxable_total, "field 'inAb_accept_taxable_total'", TextView.class);
    target.inAb_reject_total = Utils.findRequiredViewAsType(source, R.id.inAb_reject_total, "field 'inAb_reject_total'", TextView.class);
    target.inAb_reject_invoice_total = Utils.findRequiredViewAsType(source, R.id.inAb_reject_invoice_total, "field 'inAb_reject_invoice_total'", TextView.class);
    target.inAb_reject_taxable_total = Utils.findRequiredViewAsType(source, R.id.inAb_reject_taxable_total, "field 'inAb_reject_taxable_total'", TextView.class);
    // This group names its leading pair inv_pr_mismatch_total and inv_gstr2a_mismatch_total,
    // unlike the pr_total_invoice_total pattern of the other six-label groups. The field names,
    // ids and quoted names must stay aligned when editing.
    target.inv_pr_mismatch_total = Utils.findRequiredViewAsType(source, R.id.inv_pr_mismatch_total, "field 'inv_pr_mismatch_total'", TextView.class);
    target.inv_gstr2a_mismatch_total = Utils.findRequiredViewAsType(source, R.id.inv_gstr2a_mismatch_total, "field 'inv_gstr2a_mismatch_total'", TextView.class);
    target.inv_mismatch_gstr_invoice_total = Utils.findRequiredViewAsType(source, R.id.inv_mismatch_gstr_invoice_total, "field 'inv_mismatch_gstr_invoice_total'", TextView.class);
    target.inv_mismatch_gstr_taxable_total = Utils.findRequiredViewAsType(source, R.id.inv_mismatch_gstr_taxable_total, "field 'inv_mismatch_gstr_taxable_total'", TextView.class);
    target.inv_mismatch_pr_invoice_total = Utils.findRequiredViewAsType(source, R.id.inv_mismatch_pr_invoice_total, "field 'inv_mismatch_pr_invoice_total'", TextView.class);
    target.inv_mismatch_pr_taxable_total = Utils.findRequiredViewAsType(source, R.id.inv_mismatch_pr_taxable_total, "field 'inv_mismatch_pr_taxable_total'", TextView.class);
    target.mismatch_pr_total_invoice_total = Utils.findRequiredViewAsType(source, R.id.mismatch_pr_total_invoice_total, "field 'mismatch_pr_total_invoice_total'", TextView.class);
    target.mismatch_total = Utils.findRequiredViewAsType(source, R.id.mismatch_total, "field 'mismatch_total'", TextView.class);
    target.mismatch_gstr_invoice_total = Utils.findRequiredViewAsType(source, R.id.mismatch_gstr_invoice_total, "field 'mismatch_gstr_invoice_total'", TextView.class);
    target.mismatch_gstr_taxable_total = Utils.findRequiredViewAsType(source, R.id.mismatch_gstr_taxable_total, "field 'mismatch_gstr_taxable_total'", TextView.class);
    target.mismatch_pr_invoice_total = Utils.findRequiredViewAsType(source, R.id.mismatch_pr_invoice_total, "field 'mismatch_pr_invoice_total'", TextView.class);
    target.mismatch_pr_taxable_total = Utils.findRequiredViewAsType(source, R.id.mismatch_pr_taxable_total, "field 'mismatch_pr_taxable_total'", TextView.class);
    target.inGS_notAb_total = Utils.findRequiredViewAsType(source, R.id.inGS_notAb_total, "field 'inGS_notAb_total'", TextView.class);
    target.inGS_notAb_invoice_total = Utils.findRequiredViewAsType(source, R.id.inGS_notAb_invoice_total, "field 'inGS_notAb_invoice_total'", TextView.class);
    target.inGS_notAb_taxable_total = Utils.findRequiredViewAsType(source, R.id.inGS_notAb_taxable_total, "field 'inGS_notAb_taxable_total'", TextView.class);
    target.inGS_rejected_total = Utils.findRequiredViewAsType(source, R.id.inGS_rejected_total, "field 'inGS_rejected_total'", TextView.class);
    target.inGS_rejected_invoice_total = Utils.findRequiredViewAsType(source, R.id.inGS_rejected_invoice_total, "field 'inGS_rejected_invoice_total'", TextView.class);
    target.inGS_rejected_taxable_total = Utils.findRequiredViewAsType(source, R.id.inGS_rejected_taxable_total, "field 'inGS_rejected_taxable_total'", TextView.class);
    target.inAb_notGS_total = Utils.findRequiredViewAsType(source, R.id.inAb_notGS_total, "field 'inAb_notGS_total'", TextView.class);
    target.inAb_notGS_invoice_total = Utils.findRequiredViewAsType(source, R.id.inAb_notGS_invoice_total, "field 'inAb_notGS_invoice_total'", TextView.class);
    target.inAb_notGS_taxable_total = Utils.findRequiredViewAsType(source, R.id.inAb_notGS_taxable_total, "field 'inAb_notGS_taxable_total'", TextView.class);
    // all_record closes the list in the six-label shape, with all_pr_record_total and
    // all_record_total as its leading pair.
    target.all_pr_record_total = Utils.findRequiredViewAsType(source, R.id.all_pr_record_total, "field 'all_pr_record_total'", TextView.class);
    target.all_record_total = Utils.findRequiredViewAsType(source, R.id.all_record_total, "field 'all_record_total'", TextView.class);
    target.all_gstr_invoice_total = Utils.findRequiredViewAsType(source, R.id.all_gstr_invoice_total, "field 'all_gstr_invoice_total'", TextView.class);
    target.all_gstr_taxable_total = Utils.findRequiredViewAsType(source, R.id.all_gstr_taxable_total, "field 'all_gstr_taxable_total'", TextView.class);
    target.all_pr_invoice_total = Utils.findRequiredViewAsType(source, R.id.all_pr_invoice_total, "field 'all_pr_invoice_total'", TextView.class);
    target.all_pr_taxable_total = Utils.findRequiredViewAsType(source, R.id.all_pr_taxable_total, "field 'all_pr_taxable_total'", TextView.class);
    // These header labels and the no-connection block use the same ids and classes as the other
    // reconciliation report bindings, so each of those layouts must define them compatibly.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // rr_NoConnection is a RelativeLayout and list a TextView. btnRetry is requested as Button, so
    // only Button or its subclasses pass.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReconciliationFinancialPeriodActivity target = this.target;
    // A second unbind() throws IllegalStateException instead of writing nulls into an activity
    // that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the remaining writes go through the local copy, and any later call sees null
    // and hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the activity stops
    // holding views. A field added to the constructor needs a matching line here.
    target.rr_recon_report_list = null;
    target.rr_from_date = null;
    target.rr_to_date = null;
    target.from_date = null;
    target.to_date = null;
    target.submit = null;
    target.match_data = null;
    target.multi_match_data = null;
    target.inAb_accept_data = null;
    target.inAb_reject_data = null;
    target.inv_mismatch_data = null;
    target.mismatch_data = null;
    target.inGS_notAb_data = null;
    target.inGS_rejected_data = null;
    target.inAb_notGS_data = null;
    target.all_record_data = null;
    // The 42 total labels are released group by group, mirroring the bind order.
    target.match_total = null;
    target.match_invoice_total = null;
    target.match_taxable_total = null;
    target.multi_match_pr_total_invoice_total = null;
    target.multi_match_total = null;
    target.multi_match_gstr_invoice_total = null;
    target.multi_match_gstr_taxable_total = null;
    target.multi_match_pr_invoice_total = null;
    target.multi_match_pr_taxable_total = null;
    target.inAb_accept_total = null;
    target.inAb_accept_invoice_total = null;
    target.inAb_accept_taxable_total = null;
    target.inAb_reject_total = null;
    target.inAb_reject_invoice_total = null;
    target.inAb_reject_taxable_total = null;
    target.inv_pr_mismatch_total = null;
    target.inv_gstr2a_mismatch_total = null;
    target.inv_mismatch_gstr_invoice_total = null;
    target.inv_mismatch_gstr_taxable_total = null;
    target.inv_mismatch_pr_invoice_total = null;
    target.inv_mismatch_pr_taxable_total = null;
    target.mismatch_pr_total_invoice_total = null;
    target.mismatch_total = null;
    target.mismatch_gstr_invoice_total = null;
    target.mismatch_gstr_taxable_total = null;
    target.mismatch_pr_invoice_total = null;
    target.mismatch_pr_taxable_total = null;
    target.inGS_notAb_total = null;
    target.inGS_notAb_invoice_total = null;
    target.inGS_notAb_taxable_total = null;
    target.inGS_rejected_total = null;
    target.inGS_rejected_invoice_total = null;
    target.inGS_rejected_taxable_total = null;
    target.inAb_notGS_total = null;
    target.inAb_notGS_invoice_total = null;
    target.inAb_notGS_taxable_total = null;
    target.all_pr_record_total = null;
    target.all_record_total = null;
    target.all_gstr_invoice_total = null;
    target.all_gstr_taxable_total = null;
    target.all_pr_invoice_total = null;
    target.all_pr_taxable_total = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
  }
}
