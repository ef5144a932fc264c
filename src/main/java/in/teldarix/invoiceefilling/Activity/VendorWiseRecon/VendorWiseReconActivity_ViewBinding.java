/*
 * Wires an activity's layout views into the activity's own fields and later releases them. One
 * constructor resolves each field from a given root view through ButterKnife's required-view
 * lookup, and it fails fast if any id is absent or is the wrong widget type. The other constructor
 * supplies the window's decor view as that root. The instance keeps the activity as its target
 * until unbind clears all sixty-two view fields and drops the target, so unbind may run only once
 * per binding.
 */
package in.teldarix.invoiceefilling.Activity.VendorWiseRecon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and release its views
 * through one unbind call. The fields it writes are assigned directly, so they must stay
 * non-private in the activity.
 */
public class VendorWiseReconActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are populated. It is non-null from construction until unbind, and its
   * null state is how unbind detects a second call.
   */
  private VendorWiseReconActivity target;

  @UiThread
  public VendorWiseReconActivity_ViewBinding(VendorWiseReconActivity target) {
    // Uses the window's decor view as the lookup root, so this form finds the views only after the
    // activity's content view has been set. Calling it earlier makes the first required lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings work against a hierarchy other than the window's,
   * as long as every id below exists somewhere beneath source.
   */
  @UiThread
  public VendorWiseReconActivity_ViewBinding(VendorWiseReconActivity target, View source) {
    // Set first so unbind has a target to clear. Each lookup after it is required, and the first
    // missing or mistyped id aborts the constructor, leaving the fields below it unassigned in the
    // activity.
    this.target = target;

    // Each call searches source for the id and throws IllegalStateException naming the quoted
    // field if nothing is found. It then casts to the given class, again reporting the quoted
    // field if the view is a different widget type. Changing a widget in the layout means changing
    // the class argument here and the field type in the activity.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    // Despite its name, list is bound as a TextView, so the layout's view with this id must be a
    // TextView or a subclass of it.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    // Sections share one shape: a LinearLayout container followed by TextViews for count, invoice
    // and taxable. The match section has one such triple named for both sides, while the
    // multi-match, invoice-mismatch and mismatch sections each carry a 2a triple and a pr triple.
    target.ll_match_data = Utils.findRequiredViewAsType(source, R.id.ll_match_data, "field 'll_match_data'", LinearLayout.class);
    target.match_2a_pr_count = Utils.findRequiredViewAsType(source, R.id.match_2a_pr_count, "field 'match_2a_pr_count'", TextView.class);
    target.match_2a_pr_invoice = Utils.findRequiredViewAsType(source, R.id.match_2a_pr_invoice, "field 'match_2a_pr_invoice'", TextView.class);
    target.match_2a_pr_taxable = Utils.findRequiredViewAsType(source, R.id.match_2a_pr_taxable, "field 'match_2a_pr_taxable'", TextView.class);
    target.ll_multi_match_data = Utils.findRequiredViewAsType(source, R.id.ll_multi_match_data, "field 'll_multi_match_data'", LinearLayout.class);
    target.multi_match_2a_count = Utils.findRequiredViewAsType(source, R.id.multi_match_2a_count, "field 'multi_match_2a_count'", TextView.class);
    target.multi_match_2a_invoice = Utils.findRequiredViewAsType(source, R.id.multi_match_2a_invoice, "field 'multi_match_2a_invoice'", TextView.class);
    target.multi_match_2a_taxable = Utils.findRequiredViewAsType(source, R.id.multi_match_2a_taxable, "field 'multi_match_2a_taxable'", TextView.class);
    target.multi_match_pr_count = Utils.findRequiredViewAsType(source, R.id.multi_match_pr_count, "field 'multi_match_pr_count'", TextView.class);
    target.multi_match_pr_invoice = Utils.findRequiredViewAsType(source, R.id.multi_match_pr_invoice, "field 'multi_match_pr_invoice'", TextView.class);
    target.multi_match_pr_taxable = Utils.findRequiredViewAsType(source, R.id.multi_match_pr_taxable, "field 'multi_match_pr_taxable'", TextView.class);
    target.ll_inv_mis_match_data = Utils.findRequiredViewAsType(source, R.id.ll_inv_mis_match_data, "field 'll_inv_mis_match_data'", LinearLayout.class);
    target.inv_mis_match_2a_count = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_2a_count, "field 'inv_mis_match_2a_count'", TextView.class);
    target.inv_mis_match_2a_invoice = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_2a_invoice, "field 'inv_mis_match_2a_invoice'", TextView.class);
    target.inv_mis_match_2a_taxable = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_2a_taxable, "field 'inv_mis_match_2a_taxable'", TextView.class);
    target.inv_mis_match_pr_count = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_pr_count, "field 'inv_mis_match_pr_count'", TextView.class);
    target.inv_mis_match_pr_invoice = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_pr_invoice, "field 'inv_mis_match_pr_invoice'", TextView.class);
    target.inv_mis_match_pr_taxable = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_pr_taxable, "field 'inv_mis_match_pr_taxable'", TextView.class);
    target.ll_mis_match_data = Utils.findRequiredViewAsType(source, R.id.ll_mis_match_data, "field 'll_mis_match_data'", LinearLayout.class);
    // Here the pr count is looked up before the 2a count, unlike the neighbouring sections. Lookup
    // order has no effect on the result because each id is resolved on its own.
    target.mis_match_pr_count = Utils.findRequiredViewAsType(source, R.id.mis_match_pr_count, "field 'mis_match_pr_count'", TextView.class);
    target.mis_match_2a_count = Utils.findRequiredViewAsType(source, R.id.mis_match_2a_count, "field 'mis_match_2a_count'", TextView.class);
    target.mis_match_2a_invoice = Utils.findRequiredViewAsType(source, R.id.mis_match_2a_invoice, "field 'mis_match_2a_invoice'", TextView.class);
    target.mis_match_2a_taxable = Utils.findRequiredViewAsType(source, R.id.mis_match_2a_taxable, "field 'mis_match_2a_taxable'", TextView.class);
    target.mis_match_pr_invoice = Utils.findRequiredViewAsType(source, R.id.mis_match_pr_invoice, "field 'mis_match_pr_invoice'", TextView.class);
    target.mis_match_pr_taxable = Utils.findRequiredViewAsType(source, R.id.mis_match_pr_taxable, "field 'mis_match_pr_taxable'", TextView.class);
    // The five sections from here through the 2a reject block each have one container and a single
    // count, invoice and taxable triple.
    target.ll_pr_only_data = Utils.findRequiredViewAsType(source, R.id.ll_pr_only_data, "field 'll_pr_only_data'", LinearLayout.class);
    target.pr_only_count = Utils.findRequiredViewAsType(source, R.id.pr_only_count, "field 'pr_only_count'", TextView.class);
    target.pr_only_invoice = Utils.findRequiredViewAsType(source, R.id.pr_only_invoice, "field 'pr_only_invoice'", TextView.class);
    target.pr_only_taxable = Utils.findRequiredViewAsType(source, R.id.pr_only_taxable, "field 'pr_only_taxable'", TextView.class);
    target.ll_pr_accept_data = Utils.findRequiredViewAsType(source, R.id.ll_pr_accept_data, "field 'll_pr_accept_data'", LinearLayout.class);
    target.pr_accept_count = Utils.findRequiredViewAsType(source, R.id.pr_accept_count, "field 'pr_accept_count'", TextView.class);
    target.pr_accept_invoice = Utils.findRequiredViewAsType(source, R.id.pr_accept_invoice, "field 'pr_accept_invoice'", TextView.class);
    target.pr_accept_taxable = Utils.findRequiredViewAsType(source, R.id.pr_accept_taxable, "field 'pr_accept_taxable'", TextView.class);
    target.ll_pr_reject_data = Utils.findRequiredViewAsType(source, R.id.ll_pr_reject_data, "field 'll_pr_reject_data'", LinearLayout.class);
    target.pr_reject_count = Utils.findRequiredViewAsType(source, R.id.pr_reject_count, "field 'pr_reject_count'", TextView.class);
    target.pr_reject_invoice = Utils.findRequiredViewAsType(source, R.id.pr_reject_invoice, "field 'pr_reject_invoice'", TextView.class);
    target.pr_reject_taxable = Utils.findRequiredViewAsType(source, R.id.pr_reject_taxable, "field 'pr_reject_taxable'", TextView.class);
    target.ll_2a_only_data = Utils.findRequiredViewAsType(source, R.id.ll_2a_only_data, "field 'll_2a_only_data'", LinearLayout.class);
    // The fields for the 2a-only and 2a-reject blocks carry a g prefix, and their ids match the
    // field names exactly. Renaming either side must keep the id, the field and the quoted
    // description in step.
    target.g2a_only_count = Utils.findRequiredViewAsType(source, R.id.g2a_only_count, "field 'g2a_only_count'", TextView.class);
    target.g2a_only_invoice = Utils.findRequiredViewAsType(source, R.id.g2a_only_invoice, "field 'g2a_only_invoice'", TextView.class);
    target.g2a_only_taxable = Utils.findRequiredViewAsType(source, R.id.g2a_only_taxable, "field 'g2a_only_taxable'", TextView.class);
    target.ll_2a_reject_data = Utils.findRequiredViewAsType(source, R.id.ll_2a_reject_data, "field 'll_2a_reject_data'", LinearLayout.class);
    target.g2a_reject_count = Utils.findRequiredViewAsType(source, R.id.g2a_reject_count, "field 'g2a_reject_count'", TextView.class);
    target.g2a_reject_invoice = Utils.findRequiredViewAsType(source, R.id.g2a_reject_invoice, "field 'g2a_reject_invoice'", TextView.class);
    target.g2a_reject_taxable = Utils.findRequiredViewAsType(source, R.id.g2a_reject_taxable, "field 'g2a_reject_taxable'", TextView.class);
    // Totals have no container of their own: six TextViews hold count, invoice and taxable for the
    // pr and 2a sides.
    target.total_pr_count = Utils.findRequiredViewAsType(source, R.id.total_pr_count, "field 'total_pr_count'", TextView.class);
    target.total_2a_count = Utils.findRequiredViewAsType(source, R.id.total_2a_count, "field 'total_2a_count'", TextView.class);
    target.total_2a_invoice = Utils.findRequiredViewAsType(source, R.id.total_2a_invoice, "field 'total_2a_invoice'", TextView.class);
    target.total_2a_taxable = Utils.findRequiredViewAsType(source, R.id.total_2a_taxable, "field 'total_2a_taxable'", TextView.class);
    target.total_pr_invoice = Utils.findRequiredViewAsType(source, R.id.total_pr_invoice, "field 'total_pr_invoice'", TextView.class);
    target.total_pr_taxable = Utils.findRequiredViewAsType(source, R.id.total_pr_taxable, "field 'total_pr_taxable'", TextView.class);
    // Six header TextViews close the text bindings. Each id must be present even if the screen
    // hides the view, because a required lookup ignores visibility and only checks that the view
    // exists.
    target.vendor_name = Utils.findRequiredViewAsType(source, R.id.vendor_name, "field 'vendor_name'", TextView.class);
    target.vendor_pan = Utils.findRequiredViewAsType(source, R.id.vendor_pan, "field 'vendor_pan'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // Bound as the support-library Toolbar, matching the android.support.v7 import. A platform
    // android.widget.Toolbar in the layout would fail the type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This is the last lookup, so a missing bottom-sheet layout shows up only after every earlier
    // view was found and assigned.
    target.bottom_sheet_vendor_filter_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_vendor_filter_layout, "field 'bottom_sheet_vendor_filter_layout'", LinearLayout.class);
  }

  /**
   * Drops the activity's view references so this binding no longer holds them. Subclasses that
   * override it must call through, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the activity's fields are nulled.
    VendorWiseReconActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call hits the guard above and this binding
    // stops keeping the activity reachable.
    this.target = null;

    // Fields are cleared in the same order they were bound. After this, activity code that reads
    // these fields sees null.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.ll_match_data = null;
    target.match_2a_pr_count = null;
    target.match_2a_pr_invoice = null;
    target.match_2a_pr_taxable = null;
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
    target.total_pr_count = null;
    target.total_2a_count = null;
    target.total_2a_invoice = null;
    target.total_2a_taxable = null;
    target.total_pr_invoice = null;
    target.total_pr_taxable = null;
    target.vendor_name = null;
    target.vendor_pan = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.toolbar = null;
    // Every field assigned in the constructor is nulled here. A view added to the constructor
    // needs a matching line in this list, or it stays referenced after unbind.
    target.bottom_sheet_vendor_filter_layout = null;
  }
}
