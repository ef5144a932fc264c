/*
 * Looks up the views of VendorWiseReconInvoiceActivity by resource ID and stores them in that
 * activity's fields, then clears those fields again through unbind. Both constructors lead to one
 * lookup pass, in which each field is filled by Utils.findRequiredViewAsType from a single root
 * view. The activity and this binder share state: the activity's view fields are written here and
 * nowhere else in this file, and the target field records whether the binding is still live. Calls
 * must come in order: construct after the activity's layout is in place, use the fields, then call
 * unbind at most once.
 */
package in.teldarix.invoiceefilling.Activity.VendorWiseRecon;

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
 * Implements butterknife.Unbinder, so the activity can hold this object as an Unbinder and release
 * every bound view with one unbind call, without knowing the field list.
 */
public class VendorWiseReconInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays non-null until unbind runs, and null afterwards
   * marks the binding as cleared.
   */
  private VendorWiseReconInvoiceActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; if the layout lacks any of the IDs below, the first missing lookup throws and
   * construction fails.
   */
  @UiThread
  public VendorWiseReconInvoiceActivity_ViewBinding(VendorWiseReconInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches only under source, so a caller can bind from any root that contains all of the listed
   * IDs.
   */
  @UiThread
  public VendorWiseReconInvoiceActivity_ViewBinding(VendorWiseReconInvoiceActivity target, View source) {
    // The target is stored before any lookup, but if a lookup throws, the caller never gets this
    // binder, so unbind cannot be reached for a half-filled activity.
    this.target = target;

    // findRequiredViewAsType fails with an exception if the ID is not found under source or the
    // view is not of the given class; the quoted text names the field in that exception's message,
    // so it should match the field name.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.vendor_name = Utils.findRequiredViewAsType(source, R.id.vendor_name, "field 'vendor_name'", TextView.class);
    target.vendor_pan = Utils.findRequiredViewAsType(source, R.id.vendor_pan, "field 'vendor_pan'", TextView.class);
    target.filter_company_gstin = Utils.findRequiredViewAsType(source, R.id.filter_company_gstin, "field 'filter_company_gstin'", TextView.class);
    target.filter_vendor_gstin = Utils.findRequiredViewAsType(source, R.id.filter_vendor_gstin, "field 'filter_vendor_gstin'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // The summary block and the count, invoice and taxable TextViews after it are bound as
    // separate fields, so the activity can hide the whole block through ll_summary and still set
    // each total on its own.
    target.ll_summary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'll_summary'", LinearLayout.class);
    target.total_pr_count = Utils.findRequiredViewAsType(source, R.id.total_pr_count, "field 'total_pr_count'", TextView.class);
    target.total_2a_count = Utils.findRequiredViewAsType(source, R.id.total_2a_count, "field 'total_2a_count'", TextView.class);
    target.total_2a_invoice = Utils.findRequiredViewAsType(source, R.id.total_2a_invoice, "field 'total_2a_invoice'", TextView.class);
    target.total_2a_taxable = Utils.findRequiredViewAsType(source, R.id.total_2a_taxable, "field 'total_2a_taxable'", TextView.class);
    target.total_pr_invoice = Utils.findRequiredViewAsType(source, R.id.total_pr_invoice, "field 'total_pr_invoice'", TextView.class);
    target.total_pr_taxable = Utils.findRequiredViewAsType(source, R.id.total_pr_taxable, "field 'total_pr_taxable'", TextView.class);
    // The invoice list is bound as a RecyclerView; an adapter and layout manager have to be set on
    // it elsewhere, because this binding only finds the view.
    target.rv_Vendor_Invoices = Utils.findRequiredViewAsType(source, R.id.rv_Vendor_Invoices, "field 'rv_Vendor_Invoices'", RecyclerView.class);
    // From here on, each RelativeLayout rl_ field is followed by the TextViews bound inside the
    // same group (undo, accept, reject, pending, manual match). Each lookup is independent of the
    // others, so this order affects nothing but readability.
    target.rl_match = Utils.findRequiredViewAsType(source, R.id.rl_match, "field 'rl_match'", RelativeLayout.class);
    target.match_undo = Utils.findRequiredViewAsType(source, R.id.match_undo, "field 'match_undo'", TextView.class);
    target.rl_multi_match = Utils.findRequiredViewAsType(source, R.id.rl_multi_match, "field 'rl_multi_match'", RelativeLayout.class);
    target.multi_match_undo = Utils.findRequiredViewAsType(source, R.id.multi_match_undo, "field 'multi_match_undo'", TextView.class);
    target.rl_pr_accept = Utils.findRequiredViewAsType(source, R.id.rl_pr_accept, "field 'rl_pr_accept'", RelativeLayout.class);
    target.pr_accept_undo = Utils.findRequiredViewAsType(source, R.id.pr_accept_undo, "field 'pr_accept_undo'", TextView.class);
    target.rl_pr_reject = Utils.findRequiredViewAsType(source, R.id.rl_pr_reject, "field 'rl_pr_reject'", RelativeLayout.class);
    target.pr_reject_undo = Utils.findRequiredViewAsType(source, R.id.pr_reject_undo, "field 'pr_reject_undo'", TextView.class);
    target.rl_mis_match = Utils.findRequiredViewAsType(source, R.id.rl_mis_match, "field 'rl_mis_match'", RelativeLayout.class);
    target.mis_match_keep_gstr2a = Utils.findRequiredViewAsType(source, R.id.mis_match_keep_gstr2a, "field 'mis_match_keep_gstr2a'", TextView.class);
    target.mis_match_reject = Utils.findRequiredViewAsType(source, R.id.mis_match_reject, "field 'mis_match_reject'", TextView.class);
    target.rl_inv_mis_match = Utils.findRequiredViewAsType(source, R.id.rl_inv_mis_match, "field 'rl_inv_mis_match'", RelativeLayout.class);
    target.inv_mis_match_accept = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_accept, "field 'inv_mis_match_accept'", TextView.class);
    target.inv_mis_match_reject = Utils.findRequiredViewAsType(source, R.id.inv_mis_match_reject, "field 'inv_mis_match_reject'", TextView.class);
    // This group binds five TextViews, the most of any group; pr_only below binds the same five
    // actions.
    target.rl_gstr2a_only = Utils.findRequiredViewAsType(source, R.id.rl_gstr2a_only, "field 'rl_gstr2a_only'", RelativeLayout.class);
    target.gstr2a_only_accept = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_accept, "field 'gstr2a_only_accept'", TextView.class);
    target.gstr2a_only_reject = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_reject, "field 'gstr2a_only_reject'", TextView.class);
    target.gstr2a_only_pending = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_pending, "field 'gstr2a_only_pending'", TextView.class);
    target.gstr2a_only_undo = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_undo, "field 'gstr2a_only_undo'", TextView.class);
    target.gstr2a_only_manual_match = Utils.findRequiredViewAsType(source, R.id.gstr2a_only_manual_match, "field 'gstr2a_only_manual_match'", TextView.class);
    target.rl_gstr2a_reject = Utils.findRequiredViewAsType(source, R.id.rl_gstr2a_reject, "field 'rl_gstr2a_reject'", RelativeLayout.class);
    target.gstr2a_reject_undo = Utils.findRequiredViewAsType(source, R.id.gstr2a_reject_undo, "field 'gstr2a_reject_undo'", TextView.class);
    target.rl_pr_only = Utils.findRequiredViewAsType(source, R.id.rl_pr_only, "field 'rl_pr_only'", RelativeLayout.class);
    target.pr_only_accept = Utils.findRequiredViewAsType(source, R.id.pr_only_accept, "field 'pr_only_accept'", TextView.class);
    target.pr_only_reject = Utils.findRequiredViewAsType(source, R.id.pr_only_reject, "field 'pr_only_reject'", TextView.class);
    target.pr_only_pending = Utils.findRequiredViewAsType(source, R.id.pr_only_pending, "field 'pr_only_pending'", TextView.class);
    target.pr_only_undo = Utils.findRequiredViewAsType(source, R.id.pr_only_undo, "field 'pr_only_undo'", TextView.class);
    target.pr_only_manual_match = Utils.findRequiredViewAsType(source, R.id.pr_only_manual_match, "field 'pr_only_manual_match'", TextView.class);
    // The Toolbar class is the support-library one imported above; if the layout used the
    // framework Toolbar instead, the type check in this lookup would fail.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both bottom-sheet containers are checked as LinearLayout, so changing their root element
    // type in the layout also requires changing the class argument here.
    target.bottom_sheet_recon_action = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_recon_action, "field 'bottom_sheet_recon_action'", LinearLayout.class);
    target.bottom_sheet_vendor_filter_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_vendor_filter_layout, "field 'bottom_sheet_vendor_filter_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, because the field is cleared on the next step but the
    // activity's fields still have to be nulled through it.
    VendorWiseReconInvoiceActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before nulling the views means that unbind is not retried on this binder,
    // even if a later step throws.
    this.target = null;

    // Nulling every view field drops the activity's references to the old view tree; any code that
    // reads these fields after unbind gets null, so it must check the lifecycle first.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.vendor_name = null;
    target.vendor_pan = null;
    target.filter_company_gstin = null;
    target.filter_vendor_gstin = null;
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
    // Every field assigned in the two-argument constructor is nulled here; a field added to one
    // list has to be added to the other, or it keeps its view after unbind.
    target.bottom_sheet_vendor_filter_layout = null;
  }
}
