/*
 * Binds seventy-three views of a reconciliation screen into fields of MismatchGSTR2Activity, and
 * later releases them. A constructor resolves each view by resource id under a root view, casts it
 * to its field type and stores it on the activity. unbind then sets the same fields to null. The
 * views fall into groups: summary counters, a from/to date range with a submit control, ten
 * category containers with their total text views, company selection, and a no-connection panel
 * with a retry button. The binding keeps the activity in target only between construction and one
 * unbind call.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * The activity keeps this object as an Unbinder; the fields set here must match the layout ids and
 * the list cleared in unbind.
 */
public class MismatchGSTR2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and reset to null by unbind, which relies on that null to
   * refuse a second call.
   */
  private MismatchGSTR2Activity target;

  /**
   * Searches from the window's decor view, so the activity's content view must be in place first;
   * otherwise the first required lookup throws.
   */
  @UiThread
  public MismatchGSTR2Activity_ViewBinding(MismatchGSTR2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so it can bind against something other than the decor view, as long as
   * every id below lies beneath it.
   */
  @UiThread
  public MismatchGSTR2Activity_ViewBinding(MismatchGSTR2Activity target, View source) {
    // If any lookup below throws, the constructor never returns a binding, so no unbind follows a
    // failed construction.
    this.target = target;

    // Each call finds the id under source and casts it to the class given; an absent id or a wrong
    // view type throws, naming the quoted field. Here full_view is cast to LinearLayout, so the
    // layout must declare it as one.
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rr_mismatch_list = Utils.findRequiredViewAsType(source, R.id.rr_mismatch_list, "field 'rr_mismatch_list'", RelativeLayout.class);
    // The three summary counters are plain TextViews; this class only binds them and never sets
    // their text.
    target.total_transactions = Utils.findRequiredViewAsType(source, R.id.total_transactions, "field 'total_transactions'", TextView.class);
    target.total_matched = Utils.findRequiredViewAsType(source, R.id.total_matched, "field 'total_matched'", TextView.class);
    target.total_recon = Utils.findRequiredViewAsType(source, R.id.total_recon, "field 'total_recon'", TextView.class);
    // Each date field is bound twice: as its wrapping RelativeLayout here and as the EditText
    // inside it on the next lines. The start date's calendar icon is bound separately further
    // down.
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    // submit is cast to TextView rather than Button, so its layout element must be a TextView or a
    // subclass of it.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // Ten LinearLayout containers, one per category; each is followed further down by text views
    // whose names share its prefix.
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
    // Totals come in two shapes. match, inAb_accept, inAb_reject, inGS_notAb, inGS_rejected and
    // inAb_notGS each bind three views: *_total, *_invoice_total and *_taxable_total. multi_match,
    // inv_mismatch, mismatch and all_record each bind six, split into gstr and pr variants.
    target.match_total = Utils.findRequiredViewAsType(source, R.id.match_total, "field 'match_total'", TextView.class);
    target.match_invoice_total = Utils.findRequiredViewAsType(source, R.id.match_invoice_total, "field 'match_invoice_total'", TextView.class);
    target.match_taxable_total = Utils.findRequiredViewAsType(source, R.id.match_taxable_total, "field 'match_taxable_total'", TextView.class);
    // multi_match's six views are two counts (multi_match_pr_total_invoice_total and
    // multi_match_total) plus invoice and taxable totals for both gstr and pr.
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
    // inv_mismatch breaks the prefix for its two counts, inv_pr_mismatch_total and
    // inv_gstr2a_mismatch_total, while its four amount views keep the inv_mismatch_ prefix.
    target.inv_pr_mismatch_total = Utils.findRequiredViewAsType(source, R.id.inv_pr_mismatch_total, "field 'inv_pr_mismatch_total'", TextView.class);
    target.inv_gstr2a_mismatch_total = Utils.findRequiredViewAsType(source, R.id.inv_gstr2a_mismatch_total, "field 'inv_gstr2a_mismatch_total'", TextView.class);
    target.inv_mismatch_gstr_invoice_total = Utils.findRequiredViewAsType(source, R.id.inv_mismatch_gstr_invoice_total, "field 'inv_mismatch_gstr_invoice_total'", TextView.class);
    target.inv_mismatch_gstr_taxable_total = Utils.findRequiredViewAsType(source, R.id.inv_mismatch_gstr_taxable_total, "field 'inv_mismatch_gstr_taxable_total'", TextView.class);
    target.inv_mismatch_pr_invoice_total = Utils.findRequiredViewAsType(source, R.id.inv_mismatch_pr_invoice_total, "field 'inv_mismatch_pr_invoice_total'", TextView.class);
    target.inv_mismatch_pr_taxable_total = Utils.findRequiredViewAsType(source, R.id.inv_mismatch_pr_taxable_total, "field 'inv_mismatch_pr_taxable_total'", TextView.class);
    // mismatch follows the multi_match shape of six views; its pr count is named
    // mismatch_pr_total_invoice_total.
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
    // all_record also binds six views, but its counts are all_pr_record_total and all_record_total
    // rather than following the container's name.
    target.all_pr_record_total = Utils.findRequiredViewAsType(source, R.id.all_pr_record_total, "field 'all_pr_record_total'", TextView.class);
    target.all_record_total = Utils.findRequiredViewAsType(source, R.id.all_record_total, "field 'all_record_total'", TextView.class);
    target.all_gstr_invoice_total = Utils.findRequiredViewAsType(source, R.id.all_gstr_invoice_total, "field 'all_gstr_invoice_total'", TextView.class);
    target.all_gstr_taxable_total = Utils.findRequiredViewAsType(source, R.id.all_gstr_taxable_total, "field 'all_gstr_taxable_total'", TextView.class);
    target.all_pr_invoice_total = Utils.findRequiredViewAsType(source, R.id.all_pr_invoice_total, "field 'all_pr_invoice_total'", TextView.class);
    target.all_pr_taxable_total = Utils.findRequiredViewAsType(source, R.id.all_pr_taxable_total, "field 'all_pr_taxable_total'", TextView.class);
    // Company selection uses a LinearLayout, two Spinners (spin_head_subsidiary and
    // spin_head_state), a RelativeLayout, and three text views: company_name, company_gstin and
    // company_state.
    target.ll_companies = Utils.findRequiredViewAsType(source, R.id.ll_companies, "field 'll_companies'", LinearLayout.class);
    target.spin_head_subsidiary = Utils.findRequiredViewAsType(source, R.id.spin_head_subsidiary, "field 'spin_head_subsidiary'", Spinner.class);
    target.spin_head_state = Utils.findRequiredViewAsType(source, R.id.spin_head_state, "field 'spin_head_state'", Spinner.class);
    target.rr_company_selection = Utils.findRequiredViewAsType(source, R.id.rr_company_selection, "field 'rr_company_selection'", RelativeLayout.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
    target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
    // Bound as an ImageView; this class binds no matching icon for the end date.
    target.from_calender_icon = Utils.findRequiredViewAsType(source, R.id.from_calender_icon, "field 'from_calender_icon'", ImageView.class);
    // rr_NoConnection, list and btnRetry are bound with the same view types as in
    // ITCClaimActivity_ViewBinding.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be cleared before the fields, so a repeated or
    // reentrant call hits the null check.
    MismatchGSTR2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order; a field added
    // there must also be added here, or its view stays referenced after unbind.
    target.full_view = null;
    target.rr_mismatch_list = null;
    target.total_transactions = null;
    target.total_matched = null;
    target.total_recon = null;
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
    // Only the field references are cleared; this method does not touch any adapters or listeners
    // the activity set on these spinners.
    target.ll_companies = null;
    target.spin_head_subsidiary = null;
    target.spin_head_state = null;
    target.rr_company_selection = null;
    target.company_name = null;
    target.company_gstin = null;
    target.company_state = null;
    target.from_calender_icon = null;
    // After these last three fields, the activity keeps no view reference from this binding, so
    // any later code touching these fields needs a null check.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
  }
}
