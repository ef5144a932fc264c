/*
 * Looks up every view the reconciliation report screen uses in a view hierarchy and stores each
 * one in the matching field of the activity, then sets those fields back to null on unbind. The
 * one-argument constructor uses the window's decor view as the root and passes it to the
 * two-argument constructor, which does all the lookups in one pass. The binding keeps the activity
 * in its single field until unbind nulls it, so each binding can be unbound only once. Construct
 * it only after the activity's layout is in place, because every lookup is required and fails when
 * its id is missing.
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

/**
 * Implements Unbinder so the activity can keep this object and call unbind once its views should
 * no longer be referenced.
 */
public class ReportReconciliationViewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; a null value means unbind has already run, and
   * unbind uses that to refuse a second call.
   */
  private ReportReconciliationViewActivity target;

  /**
   * Meant for the main thread, since it reads the activity's window and views.
   */
  @UiThread
  public ReportReconciliationViewActivity_ViewBinding(ReportReconciliationViewActivity target) {
    // Uses the decor view so the search covers the whole window, including the content set by
    // setContentView; calling this before the layout is set makes the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains all of the ids below, so the same bindings work when the
   * caller supplies its own source view instead of the decor view.
   */
  @UiThread
  public ReportReconciliationViewActivity_ViewBinding(ReportReconciliationViewActivity target,
      View source) {
    // Stores the target before any lookup, so a later unbind knows which activity's fields to
    // clear.
    this.target = target;

    // Lookups run strictly in order, and each throws if its id is absent under source or the view
    // is not of the given class; the first failure aborts the constructor, leaving earlier fields
    // set and later ones untouched. The quoted field text is only used in that error message.
    target.rr_recon_report_list = Utils.findRequiredViewAsType(source, R.id.rr_recon_report_list, "field 'rr_recon_report_list'", RelativeLayout.class);
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    // Both date fields must be EditText or a subclass; a plain TextView with this id in the layout
    // would fail the type check here.
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    // Bound as TextView, so a Button or any other TextView subclass with this id also passes the
    // check.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // Ten LinearLayout containers, one per report category, are bound first; each category's text
    // fields follow further down in the same order as these containers.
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
    // The result text fields run from here to all_pr_taxable_total in groups per category: three
    // fields (count, invoice total, taxable total) for single-sided categories, and six for those
    // with both gstr and pr variants in their names.
    target.match_total = Utils.findRequiredViewAsType(source, R.id.match_total, "field 'match_total'", TextView.class);
    target.match_invoice_total = Utils.findRequiredViewAsType(source, R.id.match_invoice_total, "field 'match_invoice_total'", TextView.class);
    target.match_taxable_total = Utils.findRequiredViewAsType(source, R.id.match_taxable_total, "field 'match_taxable_total'", TextView.class);
    // This six-field group mixes a pr count field with gstr and pr invoice and taxable totals;
    // keep the names paired with their layout ids when editing, since the ids are matched one to
    // one.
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
    // Another six-field group, whose two count fields carry pr and gstr2a in their names rather
    // than following the total pattern used elsewhere.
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
    // The last group of six covers the all-records category that matches the all_record_data
    // container above.
    target.all_pr_record_total = Utils.findRequiredViewAsType(source, R.id.all_pr_record_total, "field 'all_pr_record_total'", TextView.class);
    target.all_record_total = Utils.findRequiredViewAsType(source, R.id.all_record_total, "field 'all_record_total'", TextView.class);
    target.all_gstr_invoice_total = Utils.findRequiredViewAsType(source, R.id.all_gstr_invoice_total, "field 'all_gstr_invoice_total'", TextView.class);
    target.all_gstr_taxable_total = Utils.findRequiredViewAsType(source, R.id.all_gstr_taxable_total, "field 'all_gstr_taxable_total'", TextView.class);
    target.all_pr_invoice_total = Utils.findRequiredViewAsType(source, R.id.all_pr_invoice_total, "field 'all_pr_invoice_total'", TextView.class);
    target.all_pr_taxable_total = Utils.findRequiredViewAsType(source, R.id.all_pr_taxable_total, "field 'all_pr_taxable_total'", TextView.class);
    // Header text fields for company, gstin, financial year and type, bound as plain TextViews
    // like the totals.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // The RelativeLayout, the list text and the retry button belong to one block of the layout;
    // btnRetry must be a Button or subclass to pass the type check.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this version, so the fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the reference can be dropped from this object before the
    // activity's fields are cleared.
    ReportReconciliationViewActivity target = this.target;
    // A second call finds the field already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent before any activity field is touched.
    this.target = null;

    // Nulls the same fields in the same order as the constructor assigns them; any lookup added
    // above needs a matching line here, or that view stays referenced after unbind. Activity code
    // that runs after this point sees null in every one of these fields.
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
    // Last cleared field, matching the final lookup in the constructor.
    target.btnRetry = null;
  }
}
