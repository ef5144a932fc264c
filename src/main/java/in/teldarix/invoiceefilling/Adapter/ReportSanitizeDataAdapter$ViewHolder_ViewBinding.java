/*
 * Copies views out of an inflated mismatch-report row into the fields of
 * ReportSanitizeDataAdapter.ViewHolder, and clears those fields again later. ButterKnife.bind in
 * that holder's constructor finds this class by name and calls its constructor with the holder and
 * the row view. The instance keeps that one holder in target until unbind releases it. Calls must
 * follow one order: bind once, then unbind at most once, because a second unbind throws.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportSanitizeDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object fills. unbind sets it to null, so this object no longer
   * reaches the holder's views and a repeated unbind can be detected.
   */
  private ReportSanitizeDataAdapter.ViewHolder target;

  /**
   * Looks up each id in the row view and casts the result to the field's type.
   * Utils.findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
   * id is absent or the view has another type. The row layout must therefore contain all
   * thirty-one ids with matching view types.
   */
  @UiThread
  public ReportSanitizeDataAdapter$ViewHolder_ViewBinding(ReportSanitizeDataAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_invoice_financial_period = Utils.findRequiredViewAsType(source, R.id.ll_invoice_financial_period, "field 'll_invoice_financial_period'", LinearLayout.class);
    target.ll_invoice_no = Utils.findRequiredViewAsType(source, R.id.ll_invoice_no, "field 'll_invoice_no'", LinearLayout.class);
    target.cust_name = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'cust_name'", TextView.class);
    target.gstinNo = Utils.findRequiredViewAsType(source, R.id.gstinNo, "field 'gstinNo'", TextView.class);
    target.gs_inv_financial_period = Utils.findRequiredViewAsType(source, R.id.gs_inv_financial_period, "field 'gs_inv_financial_period'", TextView.class);
    target.gs_inv_no = Utils.findRequiredViewAsType(source, R.id.gs_inv_no, "field 'gs_inv_no'", TextView.class);
    target.gs_inv_type = Utils.findRequiredViewAsType(source, R.id.gs_inv_type, "field 'gs_inv_type'", TextView.class);
    target.gs_invDate = Utils.findRequiredViewAsType(source, R.id.gs_invDate, "field 'gs_invDate'", TextView.class);
    target.gs_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_invoice_value, "field 'gs_invoice_value'", TextView.class);
    target.gs_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_taxable_value, "field 'gs_taxable_value'", TextView.class);
    target.gs_tax_value = Utils.findRequiredViewAsType(source, R.id.gs_tax_value, "field 'gs_tax_value'", TextView.class);
    target.gs_IGST = Utils.findRequiredViewAsType(source, R.id.gs_IGST, "field 'gs_IGST'", TextView.class);
    target.gs_CGST = Utils.findRequiredViewAsType(source, R.id.gs_CGST, "field 'gs_CGST'", TextView.class);
    target.gs_SGST = Utils.findRequiredViewAsType(source, R.id.gs_SGST, "field 'gs_SGST'", TextView.class);
    target.cess1 = Utils.findRequiredViewAsType(source, R.id.cess1, "field 'cess1'", TextView.class);
    target.pr_action = Utils.findRequiredViewAsType(source, R.id.pr_action, "field 'pr_action'", TextView.class);
    target.ab_inv_financial_period = Utils.findRequiredViewAsType(source, R.id.ab_inv_financial_period, "field 'ab_inv_financial_period'", TextView.class);
    target.ab_inv_no = Utils.findRequiredViewAsType(source, R.id.ab_inv_no, "field 'ab_inv_no'", TextView.class);
    target.ab_inv_type = Utils.findRequiredViewAsType(source, R.id.ab_inv_type, "field 'ab_inv_type'", TextView.class);
    target.ab_invDate = Utils.findRequiredViewAsType(source, R.id.ab_invDate, "field 'ab_invDate'", TextView.class);
    target.ab_invoice_value = Utils.findRequiredViewAsType(source, R.id.ab_invoice_value, "field 'ab_invoice_value'", TextView.class);
    target.ab_taxable_value = Utils.findRequiredViewAsType(source, R.id.ab_taxable_value, "field 'ab_taxable_value'", TextView.class);
    target.ab_tax_value = Utils.findRequiredViewAsType(source, R.id.ab_tax_value, "field 'ab_tax_value'", TextView.class);
    target.ab_IGST = Utils.findRequiredViewAsType(source, R.id.ab_IGST, "field 'ab_IGST'", TextView.class);
    target.ab_CGST = Utils.findRequiredViewAsType(source, R.id.ab_CGST, "field 'ab_CGST'", TextView.class);
    target.ab_SGST = Utils.findRequiredViewAsType(source, R.id.ab_SGST, "field 'ab_SGST'", TextView.class);
    target.cess2 = Utils.findRequiredViewAsType(source, R.id.cess2, "field 'cess2'", TextView.class);
    target.ab_ref1 = Utils.findRequiredViewAsType(source, R.id.ab_ref1, "field 'ab_ref1'", TextView.class);
    target.ab_ref2 = Utils.findRequiredViewAsType(source, R.id.ab_ref2, "field 'ab_ref2'", TextView.class);
    target.ab_ref3 = Utils.findRequiredViewAsType(source, R.id.ab_ref3, "field 'ab_ref3'", TextView.class);
    target.cv_mismatch_item = Utils.findRequiredViewAsType(source, R.id.cv_mismatch_item, "field 'cv_mismatch_item'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears the field before touching the holder. A second call
    // then finds null and throws "Bindings already cleared." instead of clearing twice.
    ReportSanitizeDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the holder drops its
    // references to the row's views. Any field added to the constructor needs a matching line
    // here.
    target.ll_invoice_financial_period = null;
    target.ll_invoice_no = null;
    target.cust_name = null;
    target.gstinNo = null;
    target.gs_inv_financial_period = null;
    target.gs_inv_no = null;
    target.gs_inv_type = null;
    target.gs_invDate = null;
    target.gs_invoice_value = null;
    target.gs_taxable_value = null;
    target.gs_tax_value = null;
    target.gs_IGST = null;
    target.gs_CGST = null;
    target.gs_SGST = null;
    target.cess1 = null;
    target.pr_action = null;
    target.ab_inv_financial_period = null;
    target.ab_inv_no = null;
    target.ab_inv_type = null;
    target.ab_invDate = null;
    target.ab_invoice_value = null;
    target.ab_taxable_value = null;
    target.ab_tax_value = null;
    target.ab_IGST = null;
    target.ab_CGST = null;
    target.ab_SGST = null;
    target.cess2 = null;
    target.ab_ref1 = null;
    target.ab_ref2 = null;
    target.ab_ref3 = null;
    target.cv_mismatch_item = null;
  }
}
