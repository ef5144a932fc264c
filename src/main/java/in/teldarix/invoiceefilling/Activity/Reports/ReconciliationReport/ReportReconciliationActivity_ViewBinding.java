/*
 * Connects ReportReconciliationActivity's report_list field to its RecyclerView and later clears
 * it. The one-argument constructor searches the activity's decor view. The lookup fails if
 * R.id.report_list is missing or is not a RecyclerView.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportReconciliationActivity_ViewBinding implements Unbinder {
  private ReportReconciliationActivity target;

  @UiThread
  public ReportReconciliationActivity_ViewBinding(ReportReconciliationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportReconciliationActivity_ViewBinding(ReportReconciliationActivity target, View source) {
    this.target = target;

    target.report_list = Utils.findRequiredViewAsType(source, R.id.report_list, "field 'report_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReconciliationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as released, so a second unbind throws.
    this.target = null;

    target.report_list = null;
  }
}
