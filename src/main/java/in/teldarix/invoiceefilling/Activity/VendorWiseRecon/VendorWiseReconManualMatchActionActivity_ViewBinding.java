/*
 * Finds the views of VendorWiseReconManualMatchActionActivity by resource ID, stores them in that
 * activity's fields, and later sets those fields back to null in unbind. The lookups fill paired
 * gs_ and pr_ TextViews, the matching diff_ TextViews, a summary block, a toolbar and a bottom
 * sheet. All of them are read from one root view, which is either the window's decor view or a
 * root the caller supplies. The binder keeps the activity in target until unbind. unbind then
 * clears target first and the activity's fields after it, and it may run only once.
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
 * As an Unbinder, this object lets the activity release every bound view with one unbind call,
 * without naming each field.
 */
public class VendorWiseReconManualMatchActionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  private VendorWiseReconManualMatchActionActivity target;

  /**
   * Uses the decor view, so it must run after the activity's content view is set, or every lookup
   * would fail.
   */
  @UiThread
  public VendorWiseReconManualMatchActionActivity_ViewBinding(
      VendorWiseReconManualMatchActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All IDs are searched under source; the first one that is missing or of another class throws,
   * and the binder is never returned.
   */
  @UiThread
  public VendorWiseReconManualMatchActionActivity_ViewBinding(
      VendorWiseReconManualMatchActionActivity target, View source) {
    // Kept before the lookups so that unbind can reach the activity later.
    this.target = target;

    // The quoted text appears in the exception message when this lookup fails, which ties the
    // error to the named field.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.seller_name = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'seller_name'", TextView.class);
    target.seller_gstin = Utils.findRequiredViewAsType(source, R.id.seller_gstin, "field 'seller_gstin'", TextView.class);
    // rl_gstr2a and rl_pr are two separate containers, bound so the activity can show or hide each
    // side on its own.
    target.rl_gstr2a = Utils.findRequiredViewAsType(source, R.id.rl_gstr2a, "field 'rl_gstr2a'", RelativeLayout.class);
    target.rl_pr = Utils.findRequiredViewAsType(source, R.id.rl_pr, "field 'rl_pr'", RelativeLayout.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // Fields from here to diff_cess come in gs_ and pr_ pairs for each invoice attribute. Renaming
    // or removing one side needs matching edits in the layout, here and in unbind.
    target.gs_invoice_no = Utils.findRequiredViewAsType(source, R.id.gs_invoice_no, "field 'gs_invoice_no'", TextView.class);
    target.pr_invoice_no = Utils.findRequiredViewAsType(source, R.id.pr_invoice_no, "field 'pr_invoice_no'", TextView.class);
    target.gs_financial_period = Utils.findRequiredViewAsType(source, R.id.gs_financial_period, "field 'gs_financial_period'", TextView.class);
    target.pr_financial_period = Utils.findRequiredViewAsType(source, R.id.pr_financial_period, "field 'pr_financial_period'", TextView.class);
    target.gs_invoice_date = Utils.findRequiredViewAsType(source, R.id.gs_invoice_date, "field 'gs_invoice_date'", TextView.class);
    target.pr_invoice_date = Utils.findRequiredViewAsType(source, R.id.pr_invoice_date, "field 'pr_invoice_date'", TextView.class);
    target.gs_invoice_type = Utils.findRequiredViewAsType(source, R.id.gs_invoice_type, "field 'gs_invoice_type'", TextView.class);
    target.pr_invoice_type = Utils.findRequiredViewAsType(source, R.id.pr_invoice_type, "field 'pr_invoice_type'", TextView.class);
    target.gs_reverse_charge = Utils.findRequiredViewAsType(source, R.id.gs_reverse_charge, "field 'gs_reverse_charge'", TextView.class);
    target.pr_reverse_charge = Utils.findRequiredViewAsType(source, R.id.pr_reverse_charge, "field 'pr_reverse_charge'", TextView.class);
    target.gs_pos = Utils.findRequiredViewAsType(source, R.id.gs_pos, "field 'gs_pos'", TextView.class);
    target.pr_pos = Utils.findRequiredViewAsType(source, R.id.pr_pos, "field 'pr_pos'", TextView.class);
    target.gs_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_invoice_value, "field 'gs_invoice_value'", TextView.class);
    target.pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_invoice_value, "field 'pr_invoice_value'", TextView.class);
    target.gs_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_taxable_value, "field 'gs_taxable_value'", TextView.class);
    target.pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_taxable_value, "field 'pr_taxable_value'", TextView.class);
    target.gs_IGST = Utils.findRequiredViewAsType(source, R.id.gs_IGST, "field 'gs_IGST'", TextView.class);
    target.pr_IGST = Utils.findRequiredViewAsType(source, R.id.pr_IGST, "field 'pr_IGST'", TextView.class);
    target.gs_CGST = Utils.findRequiredViewAsType(source, R.id.gs_CGST, "field 'gs_CGST'", TextView.class);
    target.pr_CGST = Utils.findRequiredViewAsType(source, R.id.pr_CGST, "field 'pr_CGST'", TextView.class);
    target.gs_SGST = Utils.findRequiredViewAsType(source, R.id.gs_SGST, "field 'gs_SGST'", TextView.class);
    target.pr_SGST = Utils.findRequiredViewAsType(source, R.id.pr_SGST, "field 'pr_SGST'", TextView.class);
    target.gs_cess = Utils.findRequiredViewAsType(source, R.id.gs_cess, "field 'gs_cess'", TextView.class);
    target.pr_cess = Utils.findRequiredViewAsType(source, R.id.pr_cess, "field 'pr_cess'", TextView.class);
    target.gs_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_tax_value, "field 'gs_tax_value'", TextView.class);
    target.pr_tax_value = Utils.findRequiredViewAsType(source, R.id.pr_tax_value, "field 'pr_tax_value'", TextView.class);
    // The diff_ TextViews cover only the amount rows (invoice value, taxable value, IGST, CGST,
    // SGST and cess); number, period, date, type, reverse charge and POS have no diff_ view.
    target.diff_invoice_value = Utils.findRequiredViewAsType(source, R.id.diff_invoice_value, "field 'diff_invoice_value'", TextView.class);
    target.diff_taxable_value = Utils.findRequiredViewAsType(source, R.id.diff_taxable_value, "field 'diff_taxable_value'", TextView.class);
    target.diff_IGST = Utils.findRequiredViewAsType(source, R.id.diff_IGST, "field 'diff_IGST'", TextView.class);
    target.diff_CGST = Utils.findRequiredViewAsType(source, R.id.diff_CGST, "field 'diff_CGST'", TextView.class);
    target.diff_SGST = Utils.findRequiredViewAsType(source, R.id.diff_SGST, "field 'diff_SGST'", TextView.class);
    target.diff_cess = Utils.findRequiredViewAsType(source, R.id.diff_cess, "field 'diff_cess'", TextView.class);
    target.ll_summary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'll_summary'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // Bound as the support-library Toolbar, so the layout element must be of that class for the
    // type check to pass.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only the recon-action bottom sheet is bound in this screen; unlike the invoice screen, there
    // is no vendor-filter sheet.
    target.bottom_sheet_recon_action = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_recon_action, "field 'bottom_sheet_recon_action'", LinearLayout.class);
    target.rl_manual_match = Utils.findRequiredViewAsType(source, R.id.rl_manual_match, "field 'rl_manual_match'", RelativeLayout.class);
  }

  /**
   * Subclasses overriding this must call it, or the fields below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared right away while the activity's fields are still
    // reachable.
    VendorWiseReconManualMatchActionActivity target = this.target;
    // A repeated call throws instead of silently succeeding, so double unbinding shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity holds no views from its old layout; reading any of
    // these fields later gives null.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.seller_name = null;
    target.seller_gstin = null;
    target.rl_gstr2a = null;
    target.rl_pr = null;
    target.full_view = null;
    target.gs_invoice_no = null;
    target.pr_invoice_no = null;
    target.gs_financial_period = null;
    target.pr_financial_period = null;
    target.gs_invoice_date = null;
    target.pr_invoice_date = null;
    target.gs_invoice_type = null;
    target.pr_invoice_type = null;
    target.gs_reverse_charge = null;
    target.pr_reverse_charge = null;
    target.gs_pos = null;
    target.pr_pos = null;
    target.gs_invoice_value = null;
    target.pr_invoice_value = null;
    target.gs_taxable_value = null;
    target.pr_taxable_value = null;
    target.gs_IGST = null;
    target.pr_IGST = null;
    target.gs_CGST = null;
    target.pr_CGST = null;
    target.gs_SGST = null;
    target.pr_SGST = null;
    target.gs_cess = null;
    target.pr_cess = null;
    target.gs_tax_value = null;
    target.pr_tax_value = null;
    target.diff_invoice_value = null;
    target.diff_taxable_value = null;
    target.diff_IGST = null;
    target.diff_CGST = null;
    target.diff_SGST = null;
    target.diff_cess = null;
    target.ll_summary = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.toolbar = null;
    target.bottom_sheet_recon_action = null;
    // The null list here matches the constructor one-for-one; a field left out of this list keeps
    // its view after unbind.
    target.rl_manual_match = null;
  }
}
