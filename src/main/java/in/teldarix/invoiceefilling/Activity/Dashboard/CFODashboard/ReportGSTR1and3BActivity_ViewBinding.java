/*
 * Connects ReportGSTR1and3BActivity's chartView field to the view with id hc, searching the given
 * root, or the window's decor view when none is passed, and failing if the view is missing. unbind
 * clears the field and drops the held activity.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.CFODashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.highsoft.highcharts.core.HIChartView;

import in.teldarix.invoiceefilling.R;

public class ReportGSTR1and3BActivity_ViewBinding implements Unbinder {
  private ReportGSTR1and3BActivity target;

  @UiThread
  public ReportGSTR1and3BActivity_ViewBinding(ReportGSTR1and3BActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportGSTR1and3BActivity_ViewBinding(ReportGSTR1and3BActivity target, View source) {
    this.target = target;

    target.chartView = Utils.findRequiredViewAsType(source, R.id.hc, "field 'chartView'", HIChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportGSTR1and3BActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartView = null;
  }
}
