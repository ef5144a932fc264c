/*
 * Binds every view field of the consolidated reconciliation row holder to the child view with the
 * same id inside the inflated row, and clears those fields again on unbind. The constructor runs
 * one Utils.findRequiredViewAsType lookup per field, 37 in all. A lookup throws if the id is
 * absent from the row or its view has a different class, so a mismatched layout fails as soon as a
 * holder is built rather than later during binding. unbind nulls the same fields and the stored
 * target, which makes a second call throw IllegalStateException.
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

public class ReportConsolidatedReconAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set in the constructor and reset to null by
   * unbind, and that null is what marks the bindings as cleared.
   */
  private ReportConsolidatedReconAdapter.ViewHolder target;

  /**
   * The source is the row root view handed to the holder, so every id looked up here must live
   * inside that row layout. The lookups are independent of each other, so their order carries no
   * meaning.
   */
  @UiThread
  public ReportConsolidatedReconAdapter$ViewHolder_ViewBinding(ReportConsolidatedReconAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description is only used in the exception message when the lookup fails, so keep
    // it in step with the field name if a field is renamed.
    target.ll_reconCustomer = Utils.findRequiredViewAsType(source, R.id.ll_reconCustomer, "field 'll_reconCustomer'", LinearLayout.class);
    target.cv_customer_item = Utils.findRequiredViewAsType(source, R.id.cv_customer_item, "field 'cv_customer_item'", CardView.class);
    target.cust_name = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'cust_name'", TextView.class);
    // From here the fields come in gs_ and pr_ pairs, one pair per invoice attribute, matching the
    // two columns that onBindViewHolder fills for each row.
    target.supplier_gstin = Utils.findRequiredViewAsType(source, R.id.supplier_gstin, "field 'supplier_gstin'", TextView.class);
    target.validation_status = Utils.findRequiredViewAsType(source, R.id.validation_status, "field 'validation_status'", TextView.class);
    target.gs_invoice_no = Utils.findRequiredViewAsType(source, R.id.gs_invoice_no, "field 'gs_invoice_no'", TextView.class);
    target.pr_invoice_no = Utils.findRequiredViewAsType(source, R.id.pr_invoice_no, "field 'pr_invoice_no'", TextView.class);
    target.gs_financial_period = Utils.findRequiredViewAsType(source, R.id.gs_financial_period, "field 'gs_financial_period'", TextView.class);
    target.pr_financial_period = Utils.findRequiredViewAsType(source, R.id.pr_financial_period, "field 'pr_financial_period'", TextView.class);
    target.gs_invoice_date = Utils.findRequiredViewAsType(source, R.id.gs_invoice_date, "field 'gs_invoice_date'", TextView.class);
    target.pr_invoice_date = Utils.findRequiredViewAsType(source, R.id.pr_invoice_date, "field 'pr_invoice_date'", TextView.class);
    target.gs_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_invoice_value, "field 'gs_invoice_value'", TextView.class);
    target.pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_invoice_value, "field 'pr_invoice_value'", TextView.class);
    target.gs_type_of_invoice = Utils.findRequiredViewAsType(source, R.id.gs_type_of_invoice, "field 'gs_type_of_invoice'", TextView.class);
    target.pr_type_of_invoice = Utils.findRequiredViewAsType(source, R.id.pr_type_of_invoice, "field 'pr_type_of_invoice'", TextView.class);
    target.gs_reverse_charge = Utils.findRequiredViewAsType(source, R.id.gs_reverse_charge, "field 'gs_reverse_charge'", TextView.class);
    target.pr_reverse_charge = Utils.findRequiredViewAsType(source, R.id.pr_reverse_charge, "field 'pr_reverse_charge'", TextView.class);
    target.gs_pos = Utils.findRequiredViewAsType(source, R.id.gs_pos, "field 'gs_pos'", TextView.class);
    target.pr_pos = Utils.findRequiredViewAsType(source, R.id.pr_pos, "field 'pr_pos'", TextView.class);
    target.gs_preGst = Utils.findRequiredViewAsType(source, R.id.gs_preGst, "field 'gs_preGst'", TextView.class);
    target.pr_preGst = Utils.findRequiredViewAsType(source, R.id.pr_preGst, "field 'pr_preGst'", TextView.class);
    target.gs_taxable = Utils.findRequiredViewAsType(source, R.id.gs_taxable, "field 'gs_taxable'", TextView.class);
    target.pr_taxable = Utils.findRequiredViewAsType(source, R.id.pr_taxable, "field 'pr_taxable'", TextView.class);
    target.gs_igst = Utils.findRequiredViewAsType(source, R.id.gs_igst, "field 'gs_igst'", TextView.class);
    target.pr_igst = Utils.findRequiredViewAsType(source, R.id.pr_igst, "field 'pr_igst'", TextView.class);
    target.gs_cgst = Utils.findRequiredViewAsType(source, R.id.gs_cgst, "field 'gs_cgst'", TextView.class);
    target.pr_cgst = Utils.findRequiredViewAsType(source, R.id.pr_cgst, "field 'pr_cgst'", TextView.class);
    target.gs_sgst = Utils.findRequiredViewAsType(source, R.id.gs_sgst, "field 'gs_sgst'", TextView.class);
    target.pr_sgst = Utils.findRequiredViewAsType(source, R.id.pr_sgst, "field 'pr_sgst'", TextView.class);
    target.gs_cess = Utils.findRequiredViewAsType(source, R.id.gs_cess, "field 'gs_cess'", TextView.class);
    target.pr_cess = Utils.findRequiredViewAsType(source, R.id.pr_cess, "field 'pr_cess'", TextView.class);
    target.gs_tax = Utils.findRequiredViewAsType(source, R.id.gs_tax, "field 'gs_tax'", TextView.class);
    target.pr_tax = Utils.findRequiredViewAsType(source, R.id.pr_tax, "field 'pr_tax'", TextView.class);
    target.gs_ref_inv_no = Utils.findRequiredViewAsType(source, R.id.gs_ref_inv_no, "field 'gs_ref_inv_no'", TextView.class);
    target.pr_ref_inv_no = Utils.findRequiredViewAsType(source, R.id.pr_ref_inv_no, "field 'pr_ref_inv_no'", TextView.class);
    target.gs_ref_inv_date = Utils.findRequiredViewAsType(source, R.id.gs_ref_inv_date, "field 'gs_ref_inv_date'", TextView.class);
    target.pr_ref_inv_date = Utils.findRequiredViewAsType(source, R.id.pr_ref_inv_date, "field 'pr_ref_inv_date'", TextView.class);
  }

  /**
   * Subclasses that override this must still call it, because this is the only place the holder
   * fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // call finds null and throws instead of clearing the holder twice.
    ReportConsolidatedReconAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor has to be nulled here too, in any order; a field
    // left out would keep its view reachable from the holder after unbind.
    target.ll_reconCustomer = null;
    target.cv_customer_item = null;
    target.cust_name = null;
    target.supplier_gstin = null;
    target.validation_status = null;
    target.gs_invoice_no = null;
    target.pr_invoice_no = null;
    target.gs_financial_period = null;
    target.pr_financial_period = null;
    target.gs_invoice_date = null;
    target.pr_invoice_date = null;
    target.gs_invoice_value = null;
    target.pr_invoice_value = null;
    target.gs_type_of_invoice = null;
    target.pr_type_of_invoice = null;
    target.gs_reverse_charge = null;
    target.pr_reverse_charge = null;
    target.gs_pos = null;
    target.pr_pos = null;
    target.gs_preGst = null;
    target.pr_preGst = null;
    target.gs_taxable = null;
    target.pr_taxable = null;
    target.gs_igst = null;
    target.pr_igst = null;
    target.gs_cgst = null;
    target.pr_cgst = null;
    target.gs_sgst = null;
    target.pr_sgst = null;
    target.gs_cess = null;
    target.pr_cess = null;
    target.gs_tax = null;
    target.pr_tax = null;
    target.gs_ref_inv_no = null;
    target.pr_ref_inv_no = null;
    target.gs_ref_inv_date = null;
    target.pr_ref_inv_date = null;
  }
}
