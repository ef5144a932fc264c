/*
 * Looks up every view that ReportReconciliationSummaryActivity reads through its fields, taking
 * each by its resource ID from one root view, and stores it in the matching activity field. Later,
 * unbind releases them. Either constructor fills all 94 fields in one pass. The layout must
 * already be inflated under that root, because each lookup is required and fails fast if the view
 * is missing. The binding keeps the activity in its target field until unbind runs. unbind nulls
 * both that reference and every view field, and it may be called only once.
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
 * Implements ButterKnife's Unbinder, so the activity can keep this object as one handle and
 * release all of its view fields through a single unbind call. The object holds no views itself.
 * It writes them straight into the activity's fields, so those fields must be accessible from this
 * package and not private.
 */
public class ReportReconciliationSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind. After that it is null, and unbind
   * uses the null value as its marker that the bindings have already been cleared.
   */
  private ReportReconciliationSummaryActivity target;

  /**
   * Convenience constructor that searches the whole window instead of a given subtree. The decor
   * view is the top of the window's hierarchy, so any ID set through setContentView is reachable
   * from it. It must run after the activity has set its content view. If called earlier, the first
   * required lookup finds nothing and throws IllegalStateException, naming 'full_view'.
   */
  @UiThread
  public ReportReconciliationSummaryActivity_ViewBinding(ReportReconciliationSummaryActivity target) {
    // Delegates to the two-argument constructor, so both entry points run the same lookup sequence
    // and the same failure behavior.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main binding path. It must run on the main thread, as the annotation marks, because it walks a
   * live view hierarchy. source can be any ancestor of the listed views. Each lookup searches
   * below it, so passing a narrower view than the decor view makes any ID outside that subtree
   * fail.
   */
  @UiThread
  public ReportReconciliationSummaryActivity_ViewBinding(ReportReconciliationSummaryActivity target,
      View source) {
    // The target is stored before any lookup. If a lookup throws partway, the constructor never
    // returns, and the fields already assigned on the activity keep their views, while later
    // fields keep their previous values.
    this.target = target;

    // Each call finds the view by ID under source, casts it to the given class and returns it. If
    // the ID is absent, or the view has an incompatible type, ButterKnife throws
    // IllegalStateException. The quoted string is used only in that error message. For example, a
    // layout without R.id.full_view yields an error naming field 'full_view'.
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    // Both this field and submit are bound as TextView. Any subclass in the layout still passes
    // the cast, but a widget that does not extend TextView would throw here.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    // The date rows are bound twice, as the RelativeLayout containers and as the EditText fields
    // inside them. The activity can therefore reach a row's container and its text input through
    // separate fields.
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    // The dash view is bound like any other, so it is required too. Removing it from the layout
    // breaks binding even if the activity never reads it.
    target.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // From here to the total group, the views come in pairs, with a gs_ and an ab_ variant for
    // each metric. Each group has four metrics: inv_count, invoice_value, taxable_value and
    // tax_value. Ten groups times four metrics times two prefixes gives 80 TextViews. A new metric
    // or group needs both prefixes here, in unbind, and in the layout.
    target.gs_matched_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_matched_inv_count, "field 'gs_matched_inv_count'", TextView.class);
    target.ab_matched_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_matched_inv_count, "field 'ab_matched_inv_count'", TextView.class);
    target.gs_matched_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_matched_invoice_value, "field 'gs_matched_invoice_value'", TextView.class);
    target.ab_matched_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_matched_invoice_value, "field 'ab_matched_invoice_value'", TextView.class);
    target.gs_matched_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_matched_taxable_value, "field 'gs_matched_taxable_value'", TextView.class);
    target.ab_matched_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_matched_taxable_value, "field 'ab_matched_taxable_value'", TextView.class);
    target.gs_matched_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_matched_tax_value, "field 'gs_matched_tax_value'", TextView.class);
    target.ab_matched_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_matched_tax_value, "field 'ab_matched_tax_value'", TextView.class);
    // The multimatched group follows the same eight-view layout. Lookups run in source order and
    // stop at the first failure, so a missing multimatched ID is reported only when all earlier
    // IDs resolved.
    target.gs_multimatched_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_multimatched_inv_count, "field 'gs_multimatched_inv_count'", TextView.class);
    target.ab_multimatched_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_multimatched_inv_count, "field 'ab_multimatched_inv_count'", TextView.class);
    target.gs_multimatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_multimatched_invoice_value, "field 'gs_multimatched_invoice_value'", TextView.class);
    target.ab_multimatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_multimatched_invoice_value, "field 'ab_multimatched_invoice_value'", TextView.class);
    target.gs_multimatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_multimatched_taxable_value, "field 'gs_multimatched_taxable_value'", TextView.class);
    target.ab_multimatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_multimatched_taxable_value, "field 'ab_multimatched_taxable_value'", TextView.class);
    target.gs_multimatched_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_multimatched_tax_value, "field 'gs_multimatched_tax_value'", TextView.class);
    target.ab_multimatched_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_multimatched_tax_value, "field 'ab_multimatched_tax_value'", TextView.class);
    // The pr_accept group has the same shape. The field name and the resource ID name must match
    // for the error message to point at the right field. Here they are written identically, so
    // renaming one means renaming the other by hand.
    target.gs_pr_accept_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_pr_accept_inv_count, "field 'gs_pr_accept_inv_count'", TextView.class);
    target.ab_pr_accept_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_pr_accept_inv_count, "field 'ab_pr_accept_inv_count'", TextView.class);
    target.gs_pr_accept_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_pr_accept_invoice_value, "field 'gs_pr_accept_invoice_value'", TextView.class);
    target.ab_pr_accept_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_pr_accept_invoice_value, "field 'ab_pr_accept_invoice_value'", TextView.class);
    target.gs_pr_accept_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_pr_accept_taxable_value, "field 'gs_pr_accept_taxable_value'", TextView.class);
    target.ab_pr_accept_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_pr_accept_taxable_value, "field 'ab_pr_accept_taxable_value'", TextView.class);
    target.gs_pr_accept_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_pr_accept_tax_value, "field 'gs_pr_accept_tax_value'", TextView.class);
    target.ab_pr_accept_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_pr_accept_tax_value, "field 'ab_pr_accept_tax_value'", TextView.class);
    // The pr_reject group mirrors pr_accept view for view. A row of the layout that lacks any of
    // these eight IDs makes the whole binding fail, not just this group.
    target.gs_pr_reject_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_pr_reject_inv_count, "field 'gs_pr_reject_inv_count'", TextView.class);
    target.ab_pr_reject_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_pr_reject_inv_count, "field 'ab_pr_reject_inv_count'", TextView.class);
    target.gs_pr_reject_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_pr_reject_invoice_value, "field 'gs_pr_reject_invoice_value'", TextView.class);
    target.ab_pr_reject_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_pr_reject_invoice_value, "field 'ab_pr_reject_invoice_value'", TextView.class);
    target.gs_pr_reject_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_pr_reject_taxable_value, "field 'gs_pr_reject_taxable_value'", TextView.class);
    target.ab_pr_reject_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_pr_reject_taxable_value, "field 'ab_pr_reject_taxable_value'", TextView.class);
    target.gs_pr_reject_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_pr_reject_tax_value, "field 'gs_pr_reject_tax_value'", TextView.class);
    target.ab_pr_reject_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_pr_reject_tax_value, "field 'ab_pr_reject_tax_value'", TextView.class);
    // The mismatched group, with four metrics under each of the two prefixes.
    target.gs_mismatched_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_mismatched_inv_count, "field 'gs_mismatched_inv_count'", TextView.class);
    target.ab_mismatched_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_mismatched_inv_count, "field 'ab_mismatched_inv_count'", TextView.class);
    target.gs_mismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_mismatched_invoice_value, "field 'gs_mismatched_invoice_value'", TextView.class);
    target.ab_mismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_mismatched_invoice_value, "field 'ab_mismatched_invoice_value'", TextView.class);
    target.gs_mismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_mismatched_taxable_value, "field 'gs_mismatched_taxable_value'", TextView.class);
    target.ab_mismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_mismatched_taxable_value, "field 'ab_mismatched_taxable_value'", TextView.class);
    target.gs_mismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_mismatched_tax_value, "field 'gs_mismatched_tax_value'", TextView.class);
    target.ab_mismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_mismatched_tax_value, "field 'ab_mismatched_tax_value'", TextView.class);
    // The inv_no_mismatched group keeps the same metric suffixes as every other group. Code that
    // builds these names by pattern can rely on the prefix, group and metric order being identical
    // throughout.
    target.gs_inv_no_mismatched_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_inv_no_mismatched_inv_count, "field 'gs_inv_no_mismatched_inv_count'", TextView.class);
    target.ab_inv_no_mismatched_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_inv_no_mismatched_inv_count, "field 'ab_inv_no_mismatched_inv_count'", TextView.class);
    target.gs_inv_no_mismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_inv_no_mismatched_invoice_value, "field 'gs_inv_no_mismatched_invoice_value'", TextView.class);
    target.ab_inv_no_mismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_inv_no_mismatched_invoice_value, "field 'ab_inv_no_mismatched_invoice_value'", TextView.class);
    target.gs_inv_no_mismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_inv_no_mismatched_taxable_value, "field 'gs_inv_no_mismatched_taxable_value'", TextView.class);
    target.ab_inv_no_mismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_inv_no_mismatched_taxable_value, "field 'ab_inv_no_mismatched_taxable_value'", TextView.class);
    target.gs_inv_no_mismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_inv_no_mismatched_tax_value, "field 'gs_inv_no_mismatched_tax_value'", TextView.class);
    target.ab_inv_no_mismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_inv_no_mismatched_tax_value, "field 'ab_inv_no_mismatched_tax_value'", TextView.class);
    // The 2a_pending group. The digit stays inside the identifier as the names show. Java field
    // names may contain digits after the first character, so gs_2a_pending_inv_count is valid as
    // it stands.
    target.gs_2a_pending_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_2a_pending_inv_count, "field 'gs_2a_pending_inv_count'", TextView.class);
    target.ab_2a_pending_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_2a_pending_inv_count, "field 'ab_2a_pending_inv_count'", TextView.class);
    target.gs_2a_pending_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_2a_pending_invoice_value, "field 'gs_2a_pending_invoice_value'", TextView.class);
    target.ab_2a_pending_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_2a_pending_invoice_value, "field 'ab_2a_pending_invoice_value'", TextView.class);
    target.gs_2a_pending_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_2a_pending_taxable_value, "field 'gs_2a_pending_taxable_value'", TextView.class);
    target.ab_2a_pending_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_2a_pending_taxable_value, "field 'ab_2a_pending_taxable_value'", TextView.class);
    target.gs_2a_pending_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_2a_pending_tax_value, "field 'gs_2a_pending_tax_value'", TextView.class);
    target.ab_2a_pending_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_2a_pending_tax_value, "field 'ab_2a_pending_tax_value'", TextView.class);
    // The 2a_rejected group, bound in the same gs_-then-ab_ order as the others.
    target.gs_2a_rejected_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_2a_rejected_inv_count, "field 'gs_2a_rejected_inv_count'", TextView.class);
    target.ab_2a_rejected_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_2a_rejected_inv_count, "field 'ab_2a_rejected_inv_count'", TextView.class);
    target.gs_2a_rejected_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_2a_rejected_invoice_value, "field 'gs_2a_rejected_invoice_value'", TextView.class);
    target.ab_2a_rejected_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_2a_rejected_invoice_value, "field 'ab_2a_rejected_invoice_value'", TextView.class);
    target.gs_2a_rejected_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_2a_rejected_taxable_value, "field 'gs_2a_rejected_taxable_value'", TextView.class);
    target.ab_2a_rejected_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_2a_rejected_taxable_value, "field 'ab_2a_rejected_taxable_value'", TextView.class);
    target.gs_2a_rejected_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_2a_rejected_tax_value, "field 'gs_2a_rejected_tax_value'", TextView.class);
    target.ab_2a_rejected_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_2a_rejected_tax_value, "field 'ab_2a_rejected_tax_value'", TextView.class);
    // The pr group uses no status word between pr_ and the metric, unlike pr_accept and pr_reject.
    // It is still a separate set of eight views with its own IDs.
    target.gs_pr_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_pr_inv_count, "field 'gs_pr_inv_count'", TextView.class);
    target.ab_pr_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_pr_inv_count, "field 'ab_pr_inv_count'", TextView.class);
    target.gs_pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_pr_invoice_value, "field 'gs_pr_invoice_value'", TextView.class);
    target.ab_pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_pr_invoice_value, "field 'ab_pr_invoice_value'", TextView.class);
    target.gs_pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_pr_taxable_value, "field 'gs_pr_taxable_value'", TextView.class);
    target.ab_pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_pr_taxable_value, "field 'ab_pr_taxable_value'", TextView.class);
    target.gs_pr_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_pr_tax_value, "field 'gs_pr_tax_value'", TextView.class);
    target.ab_pr_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_pr_tax_value, "field 'ab_pr_tax_value'", TextView.class);
    // The total group is the last of the ten paired groups. Its eight views finish the 80 paired
    // fields.
    target.gs_total_inv_count = Utils.findRequiredViewAsType(source, R.id.gs_total_inv_count, "field 'gs_total_inv_count'", TextView.class);
    target.ab_total_inv_count = Utils.findRequiredViewAsType(source, R.id.ab_total_inv_count, "field 'ab_total_inv_count'", TextView.class);
    target.gs_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_total_invoice_value, "field 'gs_total_invoice_value'", TextView.class);
    target.ab_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_total_invoice_value, "field 'ab_total_invoice_value'", TextView.class);
    target.gs_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_total_taxable_value, "field 'gs_total_taxable_value'", TextView.class);
    target.ab_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_total_taxable_value, "field 'ab_total_taxable_value'", TextView.class);
    target.gs_total_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_total_tax_value, "field 'gs_total_tax_value'", TextView.class);
    target.ab_total_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_total_tax_value, "field 'ab_total_tax_value'", TextView.class);
    // Four single header views follow, with no gs_ or ab_ pairing. They are bound as plain
    // TextViews and are required like all the rest.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  /**
   * Releases everything the constructor set. The CallSuper annotation tells subclasses that
   * override this method to call it, or the fields here would stay populated. It must also run on
   * the thread that owns the views, since it writes the activity's view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before clearing it, so the rest of the method can still reach
    // the activity after this.target is set to null.
    ReportReconciliationSummaryActivity target = this.target;
    // A second call finds target null and throws. Callers must therefore invoke unbind exactly
    // once per binding, for example from a single lifecycle callback, and never again after a
    // failed or completed release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding object no longer keeps the activity
    // reachable, even if something else still holds the Unbinder after this returns.
    this.target = null;

    // Every field assigned in the constructor is set to null here, in the same order. After this,
    // any activity code that reads one of these fields gets null, and calling a method on it
    // throws NullPointerException. A field added to the constructor but not to this list keeps its
    // view after unbind.
    target.full_view = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.rr_from_date = null;
    target.rr_to_date = null;
    target.from_date = null;
    target.to_date = null;
    target.dash = null;
    target.submit = null;
    // The 80 paired gs_ and ab_ fields are cleared group by group, matching the binding order, so
    // each group can be checked against its constructor block line by line.
    target.gs_matched_inv_count = null;
    target.ab_matched_inv_count = null;
    target.gs_matched_invoice_value = null;
    target.ab_matched_invoice_value = null;
    target.gs_matched_taxable_value = null;
    target.ab_matched_taxable_value = null;
    target.gs_matched_tax_value = null;
    target.ab_matched_tax_value = null;
    target.gs_multimatched_inv_count = null;
    target.ab_multimatched_inv_count = null;
    target.gs_multimatched_invoice_value = null;
    target.ab_multimatched_invoice_value = null;
    target.gs_multimatched_taxable_value = null;
    target.ab_multimatched_taxable_value = null;
    target.gs_multimatched_tax_value = null;
    target.ab_multimatched_tax_value = null;
    target.gs_pr_accept_inv_count = null;
    target.ab_pr_accept_inv_count = null;
    target.gs_pr_accept_invoice_value = null;
    target.ab_pr_accept_invoice_value = null;
    target.gs_pr_accept_taxable_value = null;
    target.ab_pr_accept_taxable_value = null;
    target.gs_pr_accept_tax_value = null;
    target.ab_pr_accept_tax_value = null;
    target.gs_pr_reject_inv_count = null;
    target.ab_pr_reject_inv_count = null;
    target.gs_pr_reject_invoice_value = null;
    target.ab_pr_reject_invoice_value = null;
    target.gs_pr_reject_taxable_value = null;
    target.ab_pr_reject_taxable_value = null;
    target.gs_pr_reject_tax_value = null;
    target.ab_pr_reject_tax_value = null;
    target.gs_mismatched_inv_count = null;
    target.ab_mismatched_inv_count = null;
    target.gs_mismatched_invoice_value = null;
    target.ab_mismatched_invoice_value = null;
    target.gs_mismatched_taxable_value = null;
    target.ab_mismatched_taxable_value = null;
    target.gs_mismatched_tax_value = null;
    target.ab_mismatched_tax_value = null;
    target.gs_inv_no_mismatched_inv_count = null;
    target.ab_inv_no_mismatched_inv_count = null;
    target.gs_inv_no_mismatched_invoice_value = null;
    target.ab_inv_no_mismatched_invoice_value = null;
    target.gs_inv_no_mismatched_taxable_value = null;
    target.ab_inv_no_mismatched_taxable_value = null;
    target.gs_inv_no_mismatched_tax_value = null;
    target.ab_inv_no_mismatched_tax_value = null;
    target.gs_2a_pending_inv_count = null;
    target.ab_2a_pending_inv_count = null;
    target.gs_2a_pending_invoice_value = null;
    target.ab_2a_pending_invoice_value = null;
    target.gs_2a_pending_taxable_value = null;
    target.ab_2a_pending_taxable_value = null;
    target.gs_2a_pending_tax_value = null;
    target.ab_2a_pending_tax_value = null;
    target.gs_2a_rejected_inv_count = null;
    target.ab_2a_rejected_inv_count = null;
    target.gs_2a_rejected_invoice_value = null;
    target.ab_2a_rejected_invoice_value = null;
    target.gs_2a_rejected_taxable_value = null;
    target.ab_2a_rejected_taxable_value = null;
    target.gs_2a_rejected_tax_value = null;
    target.ab_2a_rejected_tax_value = null;
    target.gs_pr_inv_count = null;
    target.ab_pr_inv_count = null;
    target.gs_pr_invoice_value = null;
    target.ab_pr_invoice_value = null;
    target.gs_pr_taxable_value = null;
    target.ab_pr_taxable_value = null;
    target.gs_pr_tax_value = null;
    target.ab_pr_tax_value = null;
    // The total group is cleared last among the paired fields. Like the rest, these views are no
    // longer referenced from the activity's fields once this runs.
    target.gs_total_inv_count = null;
    target.ab_total_inv_count = null;
    target.gs_total_invoice_value = null;
    target.ab_total_invoice_value = null;
    target.gs_total_taxable_value = null;
    target.ab_total_taxable_value = null;
    target.gs_total_tax_value = null;
    target.ab_total_tax_value = null;
    // The four header fields are cleared last. With them nulled, all 94 fields assigned in the
    // constructor have been released, and the binding is in its terminal state.
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
