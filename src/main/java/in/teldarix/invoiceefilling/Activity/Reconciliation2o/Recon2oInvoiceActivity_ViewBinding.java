/*
 * Finds every view that Recon2oInvoiceActivity uses and stores each one in the matching activity
 * field, then clears those fields again when asked. The constructor does all lookups at once, so
 * it must run after the activity's content view has been set. unbind is the only method here that
 * releases the views, and it may be called once per instance. The activity's fields are the shared
 * state: the constructor writes them, the activity reads them, and unbind sets them back to null.
 */
package in.teldarix.invoiceefilling.Activity.Reconciliation2o;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Implements ButterKnife's Unbinder so the activity can keep this object and call unbind when its
 * views should be dropped.
 */
public class Recon2oInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. It is non-null from construction until the first unbind,
   * and a null value is how a repeated unbind is detected.
   */
  private Recon2oInvoiceActivity target;

  /**
   * Uses the window's decor view as the root, so a view anywhere in the activity's window can be
   * found. If this runs before the content view exists, the first required lookup throws.
   */
  @UiThread
  public Recon2oInvoiceActivity_ViewBinding(Recon2oInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so each field is searched for only below source and not in the whole
   * window.
   */
  @UiThread
  public Recon2oInvoiceActivity_ViewBinding(Recon2oInvoiceActivity target, View source) {
    // Stored before any lookup runs, but if a lookup throws, the constructor never returns and no
    // caller receives this binding.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. It throws if
    // the id is absent or the view has another class, and the quoted text names the field in that
    // error. Lookups run in this order: if R.id.btnRetry were missing, rr_NoConnection and list
    // would already be set while company and every later field stay untouched.
    target.rr_NoConnection
        = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year
        = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.ll_summary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'll_summary'", LinearLayout.class);
    target.total_pr_count
        = Utils.findRequiredViewAsType(source, R.id.total_pr_count, "field 'total_pr_count'", TextView.class);
    target.total_2a_count
        = Utils.findRequiredViewAsType(source, R.id.total_2a_count, "field 'total_2a_count'", TextView.class);
    target.total_2a_invoice
        = Utils.findRequiredViewAsType(source, R.id.total_2a_invoice, "field 'total_2a_invoice'", TextView.class);
    target.total_2a_taxable
        = Utils.findRequiredViewAsType(source, R.id.total_2a_taxable, "field 'total_2a_taxable'", TextView.class);
    target.total_pr_invoice
        = Utils.findRequiredViewAsType(source, R.id.total_pr_invoice, "field 'total_pr_invoice'", TextView.class);
    target.total_pr_taxable
        = Utils.findRequiredViewAsType(source, R.id.total_pr_taxable, "field 'total_pr_taxable'", TextView.class);
    // Only the reference is stored here; this binding sets no adapter and no layout manager on the
    // RecyclerView.
    target.rv_Vendor_Invoices = Utils.findRequiredViewAsType(source, R.id.rv_Vendor_Invoices, "field 'rv_Vendor_Invoices'", RecyclerView.class);
    // Each rl_ container is bound together with the TextViews that sit beside it. This class only
    // stores the references and attaches no click listeners to any of them.
    target.rl_match = Utils.findRequiredViewAsType(source, R.id.rl_match, "field 'rl_match'", RelativeLayout.class);
    target.match_undo = Utils.findRequiredViewAsType(source, R.id.match_undo, "field 'match_undo'", TextView.class);
    target.rl_multi_match
        = Utils.findRequiredViewAsType(source, R.id.rl_multi_match, "field 'rl_multi_match'", RelativeLayout.class);
    target.multi_match_undo
        = Utils.findRequiredViewAsType(source, R.id.multi_match_undo, "field 'multi_match_undo'", TextView.class);
    target.rl_pr_accept = Utils.findRequiredViewAsType(source, R.id.rl_pr_accept, "field 'rl_pr_accept'", RelativeLayout.class);
    target.pr_accept_undo = Utils.findRequiredViewAsType(source, R.id.pr_accept_undo, "field 'pr_accept_undo'", TextView.class);
    target.rl_pr_reject = Utils.findRequiredViewAsType(source, R.id.rl_pr_reject, "field 'rl_pr_reject'", RelativeLayout.class);
    target.pr_reject_undo = Utils.findRequiredViewAsType(source, R.id.pr_reject_undo, "field 'pr_reject_undo'", TextView.class);
    target.rl_mis_match
        = Utils.findRequiredViewAsType(source, R.id.rl_mis_match, "field 'rl_mis_match'", RelativeLayout.class);
    target.mis_match_keep_gstr2a = Utils.findRequiredViewAsType(source, R.id.mis_match_keep_gstr2a, "field 'mis_match_keep_gstr2a'", TextView.class);
    target.mis_match_reject = Utils.findRequiredViewAsType(source, R.id.mis_match_reject, "field 'mis_match_reject'", TextView.class);
    target.rl_inv_mis_match = Utils.findRequiredViewAsType(source, R.id.rl_inv_mis_match, "field 'rl_inv_mis_match'", RelativeLayout.class);
    target.inv_mis_match_accept = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_accept, "field 'inv_mis_match_accept'", TextView.class);
    target.inv_mis_match_reject = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_reject, "field 'inv_mis_match_reject'", TextView.class);
    target.rl_gstr2a_only
        = Utils.findRequiredViewAsType(source, R.id.rl_gstr2a_only, "field 'rl_gstr2a_only'", RelativeLayout.class);
    target.gstr2a_only_accept = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_accept, "field 'gstr2a_only_accept'", TextView.class);
    target.gstr2a_only_reject = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_reject, "field 'gstr2a_only_reject'", TextView.class);
    target.gstr2a_only_pending = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_pending, "field 'gstr2a_only_pending'", TextView.class);
    target.gstr2a_only_undo = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_undo, "field 'gstr2a_only_undo'", TextView.class);
    target.gstr2a_only_manual_match = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_manual_match, "field 'gstr2a_only_manual_match'", TextView.class);
    target.rl_gstr2a_reject
        = Utils.findRequiredViewAsType(source, R.id.rl_gstr2a_reject, "field 'rl_gstr2a_reject'", RelativeLayout.class);
    target.gstr2a_reject_undo = Utils.findRequiredViewAsType(source, R.id.gstr2a_reject_undo, "field 'gstr2a_reject_undo'", TextView.class);
    target.rl_pr_only = Utils.findRequiredViewAsType(source, R.id.rl_pr_only, "field 'rl_pr_only'", RelativeLayout.class);
    target.pr_only_accept = Utils.findRequiredViewAsType(source, R.id.pr_only_accept, "field 'pr_only_accept'", TextView.class);
    target.pr_only_reject = Utils.findRequiredViewAsType(source, R.id.pr_only_reject, "field 'pr_only_reject'", TextView.class);
    target.pr_only_pending = Utils.findRequiredViewAsType(source, R.id.pr_only_pending, "field 'pr_only_pending'", TextView.class);
    target.pr_only_undo = Utils.findRequiredViewAsType(source, R.id.pr_only_undo, "field 'pr_only_undo'", TextView.class);
    target.pr_only_manual_match = Utils.findRequiredViewAsType(source, R.id.pr_only_manual_match, "field 'pr_only_manual_match'", TextView.class);
    // The class checked here is the support-library Toolbar imported above, so the layout's view
    // must be that class or a subclass, or the cast check fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both bottom-sheet roots are bound as LinearLayout, so the layout must declare them as
    // LinearLayout or a subclass of it.
    target.bottom_sheet_recon_action
        = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_recon_action, "field 'bottom_sheet_recon_action'", LinearLayout.class);
    target.bottom_sheet_vendor_filter_layout
        = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_vendor_filter_layout, "field 'bottom_sheet_vendor_filter_layout'", LinearLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or the activity fields keep
   * references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are nulled
    // through the local.
    Recon2oInvoiceActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer references the activity once this method returns.
    this.target = null;

    // Each view field set in the constructor is set back to null here, so the activity stops
    // holding its views. Any code that reads these fields after unbind gets null.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.ll_summary = null;
    target.total_pr_count = null;
    target.total_2a_count = null;
    target.total_2a_invoice = null;
    target.total_2a_taxable = null;
    target.total_pr_invoice = null;
    target.total_pr_taxable = null;
    target.rv_Vendor_Invoices = null;
    target.rl_match = null;
    target.match_undo = null;
    target.rl_multi_match = null;
    target.multi_match_undo = null;
    target.rl_pr_accept = null;
    target.pr_accept_undo = null;
    target.rl_pr_reject = null;
    target.pr_reject_undo = null;
    target.rl_mis_match = null;
    target.mis_match_keep_gstr2a = null;
    target.mis_match_reject = null;
    target.rl_inv_mis_match = null;
    target.inv_mis_match_accept = null;
    target.inv_mis_match_reject = null;
    target.rl_gstr2a_only = null;
    target.gstr2a_only_accept = null;
    target.gstr2a_only_reject = null;
    target.gstr2a_only_pending = null;
    target.gstr2a_only_undo = null;
    target.gstr2a_only_manual_match = null;
    target.rl_gstr2a_reject = null;
    target.gstr2a_reject_undo = null;
    target.rl_pr_only = null;
    target.pr_only_accept = null;
    target.pr_only_reject = null;
    target.pr_only_pending = null;
    target.pr_only_undo = null;
    target.pr_only_manual_match = null;
    target.toolbar = null;
    target.bottom_sheet_recon_action = null;
    // Last field cleared. Any field added to the constructor must also be nulled in this method,
    // or it keeps its view after unbind.
    target.bottom_sheet_vendor_filter_layout = null;
  }
}
