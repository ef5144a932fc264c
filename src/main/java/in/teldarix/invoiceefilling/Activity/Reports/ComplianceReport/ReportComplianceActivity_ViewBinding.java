/*
 * Binds and unbinds the single report_list RecyclerView field of ReportComplianceActivity. The
 * lookup uses the window's decor view and fails at bind time if the ID is missing or has the wrong
 * type. Unbinding clears the target, so calling unbind a second time throws IllegalStateException.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportComplianceActivity_ViewBinding implements Unbinder {
  private ReportComplianceActivity target;

  @UiThread
  public ReportComplianceActivity_ViewBinding(ReportComplianceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportComplianceActivity_ViewBinding(ReportComplianceActivity target, View source) {
    this.target = target;

    target.report_list = Utils.findRequiredViewAsType(source, R.id.report_list, "field 'report_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and clearing it first is what makes a repeated unbind throw
    // instead of silently doing nothing.
    ReportComplianceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_list = null;
  }
}
