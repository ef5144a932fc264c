/*
 * Binds the one view this activity needs, supplier_wise_report, from its layout and clears it on
 * unbind, with lookup and cast done at construction and unbind allowed once.
 */
package in.teldarix.invoiceefilling.Activity.Reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportsActivity_ViewBinding implements Unbinder {
  private ReportsActivity target;

  @UiThread
  public ReportsActivity_ViewBinding(ReportsActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportsActivity_ViewBinding(ReportsActivity target, View source) {
    this.target = target;

    target.supplier_wise_report = Utils.findRequiredViewAsType(source, R.id.supplier_wise_report,
        "field 'supplier_wise_report'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplier_wise_report = null;
  }
}
