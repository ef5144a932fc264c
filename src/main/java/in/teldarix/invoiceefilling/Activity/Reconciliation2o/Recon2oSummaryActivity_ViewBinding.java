/*
 * Binds the views of Recon2oSummaryActivity into that activity's fields and clears them again on
 * unbind. Most of the bound views come in groups: a LinearLayout container plus TextViews for the
 * count, invoice and taxable values. Some groups have a 2a side and a pr side, and some have only
 * one side. All lookups happen in the constructor, in a fixed order, against one root view. unbind
 * must come after construction and at most once. Between the two calls, the activity reads the
 * fields this class fills.
 */
package in.teldarix.invoiceefilling.Activity.Reconciliation2o;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Implements ButterKnife's Unbinder, so the activity keeps this object and calls unbind to drop
 * its view references.
 */
public class Recon2oSummaryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null on the first unbind, which makes any later unbind
   * throw.
   */
  private Recon2oSummaryActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required view is not found and the constructor throws.
   */
  @UiThread
  public Recon2oSummaryActivity_ViewBinding(Recon2oSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches only the tree under source. A view outside that tree counts as
   * missing, even if it is shown on screen.
   */
  @UiThread
  public Recon2oSummaryActivity_ViewBinding(Recon2oSummaryActivity target, View source) {
    // Set before the lookups, but a failing lookup aborts construction, so a binding that throws
    // never reaches unbind.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. It throws if
    // the id is not found or the view has a different class, and the quoted string names the field
    // in that error.
    target.rr_NoConnection
        = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    // Lookups run top to bottom. If R.id.listlayout were missing, rr_NoConnection, list and
    // btnRetry would already be set, while every field from listlayout onward would stay unset.
    target.listlayout = Utils.findRequiredViewAsType(source, R.id.listlayout, "field 'listlayout'", LinearLayout.class);
    // Two-sided group: this container is followed by count, invoice and taxable TextViews for the
    // 2a side and then for the pr side.
    target.ll_match_data = Utils.findRequiredViewAsType(source, R.id.ll_match_data, "field 'll_match_data'", LinearLayout.class);
    target.match_2a_count = Utils.findRequiredViewAsType(source, R.id.match_2a_count, "field 'match_2a_count'", TextView.class);
    target.match_2a_invoice = Utils.findRequiredViewAsType(source, R.id.match_2a_invoice, "field 'match_2a_invoice'", TextView.class);
    target.match_2a_taxable = Utils.findRequiredViewAsType(source, R.id.match_2a_taxable, "field 'match_2a_taxable'", TextView.class);
    target.match_pr_count = Utils.findRequiredViewAsType(source, R.id.match_pr_count, "field 'match_pr_count'", TextView.class);
    target.match_pr_invoice = Utils.findRequiredViewAsType(source, R.id.match_pr_invoice, "field 'match_pr_invoice'", TextView.class);
    target.match_pr_taxable = Utils.findRequiredViewAsType(source, R.id.match_pr_taxable, "field 'match_pr_taxable'", TextView.class);
    // Same six-TextView layout as the group above, under its own container id. The same pattern
    // repeats for the inv_mis_match group that follows.
    target.ll_multi_match_data
        = Utils.findRequiredViewAsType(source, R.id.ll_multi_match_data, "field 'll_multi_match_data'", LinearLayout.class);
    target.multi_match_2a_count = Utils.findRequiredViewAsType(source, R.id.multi_match_2a_count, "field 'multi_match_2a_count'", TextView.class);
    target.multi_match_2a_invoice
        = Utils.findRequiredViewAsType(source, R.id.multi_match_2a_invoice, "field 'multi_match_2a_invoice'", TextView.class);
    target.multi_match_2a_taxable
        = Utils.findRequiredViewAsType(source, R.id.multi_match_2a_taxable, "field 'multi_match_2a_taxable'", TextView.class);
    target.multi_match_pr_count = Utils.findRequiredViewAsType(source, R.id.multi_match_pr_count, "field 'multi_match_pr_count'", TextView.class);
    target.multi_match_pr_invoice
        = Utils.findRequiredViewAsType(source, R.id.multi_match_pr_invoice, "field 'multi_match_pr_invoice'", TextView.class);
    target.multi_match_pr_taxable
        = Utils.findRequiredViewAsType(source, R.id.multi_match_pr_taxable, "field 'multi_match_pr_taxable'", TextView.class);
    target.ll_inv_mis_match_data
        = Utils.findRequiredViewAsType(source, R.id.ll_inv_mis_match_data, "field 'll_inv_mis_match_data'", LinearLayout.class);
    target.inv_mis_match_2a_count = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_2a_count, "field 'inv_mis_match_2a_count'", TextView.class);
    target.inv_mis_match_2a_invoice
        = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_2a_invoice, "field 'inv_mis_match_2a_invoice'", TextView.class);
    target.inv_mis_match_2a_taxable
        = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_2a_taxable, "field 'inv_mis_match_2a_taxable'", TextView.class);
    target.inv_mis_match_pr_count = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_pr_count, "field 'inv_mis_match_pr_count'", TextView.class);
    target.inv_mis_match_pr_invoice
        = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_pr_invoice, "field 'inv_mis_match_pr_invoice'", TextView.class);
    target.inv_mis_match_pr_taxable
        = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_pr_taxable, "field 'inv_mis_match_pr_taxable'", TextView.class);
    // This group binds its pr count before its 2a count, unlike the groups above. The order only
    // matters for which fields are already set when a lookup throws.
    target.ll_mis_match_data
        = Utils.findRequiredViewAsType(source, R.id.ll_mis_match_data, "field 'll_mis_match_data'", LinearLayout.class);
    target.mis_match_pr_count = Utils.findRequiredViewAsType(source, R.id.mis_match_pr_count, "field 'mis_match_pr_count'", TextView.class);
    target.mis_match_2a_count = Utils.findRequiredViewAsType(source, R.id.mis_match_2a_count, "field 'mis_match_2a_count'", TextView.class);
    target.mis_match_2a_invoice = Utils.findRequiredViewAsType(source, R.id.mis_match_2a_invoice, "field 'mis_match_2a_invoice'", TextView.class);
    target.mis_match_2a_taxable = Utils.findRequiredViewAsType(source, R.id.mis_match_2a_taxable, "field 'mis_match_2a_taxable'", TextView.class);
    target.mis_match_pr_invoice = Utils.findRequiredViewAsType(source, R.id.mis_match_pr_invoice, "field 'mis_match_pr_invoice'", TextView.class);
    target.mis_match_pr_taxable = Utils.findRequiredViewAsType(source, R.id.mis_match_pr_taxable, "field 'mis_match_pr_taxable'", TextView.class);
    // One-sided group: a container plus three TextViews for count, invoice and taxable. The
    // pr_accept, pr_reject, 2a_only and 2a_reject groups that follow have the same shape.
    target.ll_pr_only_data
        = Utils.findRequiredViewAsType(source, R.id.ll_pr_only_data, "field 'll_pr_only_data'", LinearLayout.class);
    target.pr_only_count = Utils.findRequiredViewAsType(source, R.id.pr_only_count, "field 'pr_only_count'", TextView.class);
    target.pr_only_invoice = Utils.findRequiredViewAsType(source, R.id.pr_only_invoice, "field 'pr_only_invoice'", TextView.class);
    target.pr_only_taxable = Utils.findRequiredViewAsType(source, R.id.pr_only_taxable, "field 'pr_only_taxable'", TextView.class);
    target.ll_pr_accept_data
        = Utils.findRequiredViewAsType(source, R.id.ll_pr_accept_data, "field 'll_pr_accept_data'", LinearLayout.class);
    target.pr_accept_count = Utils.findRequiredViewAsType(source, R.id.pr_accept_count, "field 'pr_accept_count'", TextView.class);
    target.pr_accept_invoice = Utils.findRequiredViewAsType(source, R.id.pr_accept_invoice, "field 'pr_accept_invoice'", TextView.class);
    target.pr_accept_taxable = Utils.findRequiredViewAsType(source, R.id.pr_accept_taxable, "field 'pr_accept_taxable'", TextView.class);
    target.ll_pr_reject_data
        = Utils.findRequiredViewAsType(source, R.id.ll_pr_reject_data, "field 'll_pr_reject_data'", LinearLayout.class);
    target.pr_reject_count = Utils.findRequiredViewAsType(source, R.id.pr_reject_count, "field 'pr_reject_count'", TextView.class);
    target.pr_reject_invoice = Utils.findRequiredViewAsType(source, R.id.pr_reject_invoice, "field 'pr_reject_invoice'", TextView.class);
    target.pr_reject_taxable = Utils.findRequiredViewAsType(source, R.id.pr_reject_taxable, "field 'pr_reject_taxable'", TextView.class);
    // The container ids here are ll_2a_only_data and ll_2a_reject_data, while the TextView fields
    // start with g2a_; each field is matched by the exact id shown, not by a shared prefix.
    target.ll_2a_only_data
        = Utils.findRequiredViewAsType(source, R.id.ll_2a_only_data, "field 'll_2a_only_data'", LinearLayout.class);
    target.g2a_only_count = Utils.findRequiredViewAsType(source, R.id.g2a_only_count, "field 'g2a_only_count'", TextView.class);
    target.g2a_only_invoice = Utils.findRequiredViewAsType(source, R.id.g2a_only_invoice, "field 'g2a_only_invoice'", TextView.class);
    target.g2a_only_taxable = Utils.findRequiredViewAsType(source, R.id.g2a_only_taxable, "field 'g2a_only_taxable'", TextView.class);
    target.ll_2a_reject_data
        = Utils.findRequiredViewAsType(source, R.id.ll_2a_reject_data, "field 'll_2a_reject_data'", LinearLayout.class);
    target.g2a_reject_count = Utils.findRequiredViewAsType(source, R.id.g2a_reject_count, "field 'g2a_reject_count'", TextView.class);
    target.g2a_reject_invoice = Utils.findRequiredViewAsType(source, R.id.g2a_reject_invoice, "field 'g2a_reject_invoice'", TextView.class);
    target.g2a_reject_taxable = Utils.findRequiredViewAsType(source, R.id.g2a_reject_taxable, "field 'g2a_reject_taxable'", TextView.class);
    // Container for the overall figures, with the same two-sided count, invoice and taxable
    // TextViews bound after it.
    target.ll_all_data = Utils.findRequiredViewAsType(source, R.id.ll_all_data, "field 'll_all_data'", LinearLayout.class);
    target.inv_all_pr_count = Utils.findRequiredViewAsType(source, R.id.inv_all_pr_count, "field 'inv_all_pr_count'", TextView.class);
    target.inv_all_2a_count = Utils.findRequiredViewAsType(source, R.id.inv_all_2a_count, "field 'inv_all_2a_count'", TextView.class);
    target.inv_all_2a_invoice = Utils.findRequiredViewAsType(source, R.id.inv_all_2a_invoice, "field 'inv_all_2a_invoice'", TextView.class);
    target.inv_all_2a_taxable = Utils.findRequiredViewAsType(source, R.id.inv_all_2a_taxable, "field 'inv_all_2a_taxable'", TextView.class);
    target.inv_all_pr_invoice = Utils.findRequiredViewAsType(source, R.id.inv_all_pr_invoice, "field 'inv_all_pr_invoice'", TextView.class);
    target.inv_all_pr_taxable = Utils.findRequiredViewAsType(source, R.id.inv_all_pr_taxable, "field 'inv_all_pr_taxable'", TextView.class);
    // The header TextViews are bound last here, so a layout missing any earlier view leaves all
    // four of them unset.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or the fields below keep their views
   * after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the instance field can be cleared before the activity's fields are reset
    // through it.
    Recon2oSummaryActivity target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so once this returns the binding no longer references the
    // activity.
    this.target = null;

    // Each field bound in the constructor is reset to null, so the activity no longer holds any
    // view. Code that reads these fields after unbind gets null.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.listlayout = null;
    // The groups are cleared in the same order they were bound. Each container is followed by its
    // own TextViews.
    target.ll_match_data = null;
    target.match_2a_count = null;
    target.match_2a_invoice = null;
    target.match_2a_taxable = null;
    target.match_pr_count = null;
    target.match_pr_invoice = null;
    target.match_pr_taxable = null;
    target.ll_multi_match_data = null;
    target.multi_match_2a_count = null;
    target.multi_match_2a_invoice = null;
    target.multi_match_2a_taxable = null;
    target.multi_match_pr_count = null;
    target.multi_match_pr_invoice = null;
    target.multi_match_pr_taxable = null;
    target.ll_inv_mis_match_data = null;
    target.inv_mis_match_2a_count = null;
    target.inv_mis_match_2a_invoice = null;
    target.inv_mis_match_2a_taxable = null;
    target.inv_mis_match_pr_count = null;
    target.inv_mis_match_pr_invoice = null;
    target.inv_mis_match_pr_taxable = null;
    target.ll_mis_match_data = null;
    target.mis_match_pr_count = null;
    target.mis_match_2a_count = null;
    target.mis_match_2a_invoice = null;
    target.mis_match_2a_taxable = null;
    target.mis_match_pr_invoice = null;
    target.mis_match_pr_taxable = null;
    target.ll_pr_only_data = null;
    target.pr_only_count = null;
    target.pr_only_invoice = null;
    target.pr_only_taxable = null;
    target.ll_pr_accept_data = null;
    target.pr_accept_count = null;
    target.pr_accept_invoice = null;
    target.pr_accept_taxable = null;
    target.ll_pr_reject_data = null;
    target.pr_reject_count = null;
    target.pr_reject_invoice = null;
    target.pr_reject_taxable = null;
    target.ll_2a_only_data = null;
    target.g2a_only_count = null;
    target.g2a_only_invoice = null;
    target.g2a_only_taxable = null;
    target.ll_2a_reject_data = null;
    target.g2a_reject_count = null;
    target.g2a_reject_invoice = null;
    target.g2a_reject_taxable = null;
    // The ll_all_data group is cleared the same way as the other groups, container first and then
    // its six TextViews.
    target.ll_all_data = null;
    target.inv_all_pr_count = null;
    target.inv_all_2a_count = null;
    target.inv_all_2a_invoice = null;
    target.inv_all_2a_taxable = null;
    target.inv_all_pr_invoice = null;
    target.inv_all_pr_taxable = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    // Last field reset. A field added to the constructor must also be cleared here, or its view
    // stays referenced after unbind.
    target.type = null;
  }
}
