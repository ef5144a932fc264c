/*
 * Looks up the six views of AuditDashboardActivity under a root view and assigns them to its
 * @BindView fields; unbind later sets them back to null. The one-argument constructor uses the
 * activity window's decor view as the root. findRequiredViewAsType fails if an id is missing or
 * the view has the wrong type, so the layout must contain all six views.
 */
package in.teldarix.invoiceefilling.Activity.GSTAudit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import in.teldarix.invoiceefilling.R;

public class AuditDashboardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it. A null value marks the bindings as already
   * released.
   */
  private AuditDashboardActivity target;

  @UiThread
  public AuditDashboardActivity_ViewBinding(AuditDashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditDashboardActivity_ViewBinding(AuditDashboardActivity target, View source) {
    this.target = target;

    target.ll_partner = Utils.findRequiredViewAsType(source, R.id.ll_partner, "field 'll_partner'", LinearLayout.class);
    target.select_partner = Utils.findRequiredViewAsType(source, R.id.select_partner, "field 'select_partner'", EditText.class);
    target.chart_pie_business_type = Utils.findRequiredViewAsType(source, R.id.chart_pie_business_type, "field 'chart_pie_business_type'", PieChart.class);
    target.chart_pie_audit_status = Utils.findRequiredViewAsType(source, R.id.chart_pie_audit_status, "field 'chart_pie_audit_status'", PieChart.class);
    target.chart_pie_bar = Utils.findRequiredViewAsType(source, R.id.chart_pie_bar, "field 'chart_pie_bar'", BarChart.class);
    target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditDashboardActivity target = this.target;
    // Binding can be released only once: after the first call target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_partner = null;
    target.select_partner = null;
    target.chart_pie_business_type = null;
    target.chart_pie_audit_status = null;
    target.chart_pie_bar = null;
    target.rl_filter = null;
  }
}
