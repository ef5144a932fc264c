/*
 * Binds fourteen views of the supplier–buyer cross-filing reconciliation screen into fields of its
 * activity and clears them again on unbind. The constructor resolves each id under a root view
 * with a type check and assigns the result. unbind drops the activity reference and then nulls the
 * same fourteen fields. The id set matches the supplier-wise screen's binding except for the final
 * recycler view.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportReconciliationSupplyBuyerCrossFilingActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor. Null afterwards means the binding is already unbound.
   */
  private ReportReconciliationSupplyBuyerCrossFilingActivity target;

  @UiThread
  public ReportReconciliationSupplyBuyerCrossFilingActivity_ViewBinding(
      ReportReconciliationSupplyBuyerCrossFilingActivity target) {
    // Searches from the window's decor view, which holds the layout only after the content view
    // has been set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportReconciliationSupplyBuyerCrossFilingActivity_ViewBinding(
      ReportReconciliationSupplyBuyerCrossFilingActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different class throws IllegalStateException with the quoted
    // field text. Fields bound on earlier lines keep their views.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    target.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // The only binding that differs from the supplier-wise screen. A layout lacking this id fails
    // here, after thirteen fields are already set.
    target.rv_recon_supplier_buyer_cross_filing_data = Utils.findRequiredViewAsType(source, R.id.rv_recon_supplier_buyer_cross_filing_data, "field 'rv_recon_supplier_buyer_cross_filing_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReconciliationSupplyBuyerCrossFilingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws at the check above.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.rr_from_date = null;
    target.rr_to_date = null;
    target.from_date = null;
    target.to_date = null;
    target.dash = null;
    target.submit = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.rv_recon_supplier_buyer_cross_filing_data = null;
  }
}
