/*
 * Binds fourteen views of the supplier-wise reconciliation screen's layout into fields of its
 * activity, and later releases them. A constructor looks up each view id under a root view, checks
 * that the view has the field's type, and stores it on the target. unbind then drops the target
 * reference and nulls every field the constructor set. Binding must come before unbinding, and
 * unbind works only once: a second call finds the target already cleared and throws.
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

public class ReportReconciliationSupplierWiseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set in the two-argument constructor and reset to null
   * by unbind, which treats null as its already-unbound marker.
   */
  private ReportReconciliationSupplierWiseActivity target;

  @UiThread
  public ReportReconciliationSupplierWiseActivity_ViewBinding(
      ReportReconciliationSupplierWiseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportReconciliationSupplierWiseActivity_ViewBinding(
      ReportReconciliationSupplierWiseActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type. Views assigned on earlier lines stay set on the activity.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    // The field named list is bound as a TextView.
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
    target.rv_recon_supplier_wise_data = Utils.findRequiredViewAsType(source, R.id.rv_recon_supplier_wise_data, "field 'rv_recon_supplier_wise_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReconciliationSupplierWiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the guard above instead of nulling
    // the fields again.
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
    target.rv_recon_supplier_wise_data = null;
  }
}
