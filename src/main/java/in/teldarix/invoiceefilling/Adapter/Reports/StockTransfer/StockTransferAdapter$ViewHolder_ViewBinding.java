/*
 * Fills each widget field of a StockTransferAdapter.ViewHolder from the row view it is given, and
 * clears them all again in unbind. ButterKnife.bind in the holder's constructor runs the
 * constructor here, so every field is set before the adapter binds any data to the holder. The
 * target reference is the only state: it is set in the constructor and dropped in unbind, which
 * also blocks a second unbind.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.StockTransfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class StockTransferAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; a null value means unbind has already run.
   */
  private StockTransferAdapter.ViewHolder target;

  @UiThread
  public StockTransferAdapter$ViewHolder_ViewBinding(StockTransferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the requested class, and the quoted string names the field in that error. A layout change
    // that drops or retypes one of these ids therefore fails when the holder is created, not later
    // when text is set.
    target.cv_stock = Utils.findRequiredViewAsType(source, R.id.cv_stock, "field 'cv_stock'", CardView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.inv_type = Utils.findRequiredViewAsType(source, R.id.inv_type, "field 'inv_type'", TextView.class);
    target.financial_period = Utils.findRequiredViewAsType(source, R.id.financial_period, "field 'financial_period'", TextView.class);
    target.inv_date = Utils.findRequiredViewAsType(source, R.id.inv_date, "field 'inv_date'", TextView.class);
    target.sales_invoice_value = Utils.findRequiredViewAsType(source, R.id.sales_invoice_value, "field 'sales_invoice_value'", TextView.class);
    target.pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_invoice_value, "field 'pr_invoice_value'", TextView.class);
    target.sales_taxable_value = Utils.findRequiredViewAsType(source, R.id.sales_taxable_value, "field 'sales_taxable_value'", TextView.class);
    target.pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_taxable_value, "field 'pr_taxable_value'", TextView.class);
    target.sales_igst = Utils.findRequiredViewAsType(source, R.id.sales_igst, "field 'sales_igst'", TextView.class);
    target.pr_igst = Utils.findRequiredViewAsType(source, R.id.pr_igst, "field 'pr_igst'", TextView.class);
    target.sales_cgst = Utils.findRequiredViewAsType(source, R.id.sales_cgst, "field 'sales_cgst'", TextView.class);
    target.pr_cgst = Utils.findRequiredViewAsType(source, R.id.pr_cgst, "field 'pr_cgst'", TextView.class);
    target.sales_sgst = Utils.findRequiredViewAsType(source, R.id.sales_sgst, "field 'sales_sgst'", TextView.class);
    target.pr_sgst = Utils.findRequiredViewAsType(source, R.id.pr_sgst, "field 'pr_sgst'", TextView.class);
    target.sales_cess = Utils.findRequiredViewAsType(source, R.id.sales_cess, "field 'sales_cess'", TextView.class);
    target.pr_cess = Utils.findRequiredViewAsType(source, R.id.pr_cess, "field 'pr_cess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTransferAdapter.ViewHolder target = this.target;
    // Reading target into a local and nulling the field before clearing makes unbind one-shot, so
    // a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.cv_stock = null;
    target.gstin = null;
    target.invoice_no = null;
    target.inv_type = null;
    target.financial_period = null;
    target.inv_date = null;
    target.sales_invoice_value = null;
    target.pr_invoice_value = null;
    target.sales_taxable_value = null;
    target.pr_taxable_value = null;
    target.sales_igst = null;
    target.pr_igst = null;
    target.sales_cgst = null;
    target.pr_cgst = null;
    target.sales_sgst = null;
    target.pr_sgst = null;
    target.sales_cess = null;
    target.pr_cess = null;
  }
}
