/*
 * Connects DashboardGraphActivity's nine row fields to the views of its layout and later releases
 * them. The constructor looks up each id in a root view and assigns it to the matching field.
 * unbind reverses this once, and calling it again is rejected.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class DashboardGraphActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; once it is null, the binding counts as cleared.
   */
  private DashboardGraphActivity target;

  @UiThread
  public DashboardGraphActivity_ViewBinding(DashboardGraphActivity target) {
    // With no root given, the whole window's decor view is searched, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardGraphActivity_ViewBinding(DashboardGraphActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not a LinearLayout, and
    // the quoted field text names the failing field in that error. This means a layout without one
    // of these nine rows fails at bind time, not at first use.
    target.ll_overview = Utils.findRequiredViewAsType(source, R.id.ll_overview, "field 'll_overview'", LinearLayout.class);
    target.ll_gstr1vs3b = Utils.findRequiredViewAsType(source, R.id.ll_gstr1vs3b, "field 'll_gstr1vs3b'", LinearLayout.class);
    target.ll_turnover_to_payable_ratio = Utils.findRequiredViewAsType(source, R.id.ll_turnover_to_payable_ratio, "field 'll_turnover_to_payable_ratio'", LinearLayout.class);
    target.ll_payable_vs_cash = Utils.findRequiredViewAsType(source, R.id.ll_payable_vs_cash, "field 'll_payable_vs_cash'", LinearLayout.class);
    target.ll_turnover = Utils.findRequiredViewAsType(source, R.id.ll_turnover, "field 'll_turnover'", LinearLayout.class);
    target.ll_compliance = Utils.findRequiredViewAsType(source, R.id.ll_compliance, "field 'll_compliance'", LinearLayout.class);
    target.ll_itc = Utils.findRequiredViewAsType(source, R.id.ll_itc, "field 'll_itc'", LinearLayout.class);
    target.ll_gstr2vs3b = Utils.findRequiredViewAsType(source, R.id.ll_gstr2vs3b, "field 'll_gstr2vs3b'", LinearLayout.class);
    target.ll_efiling = Utils.findRequiredViewAsType(source, R.id.ll_efiling, "field 'll_efiling'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardGraphActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity no longer holds references to its
    // views.
    target.ll_overview = null;
    target.ll_gstr1vs3b = null;
    target.ll_turnover_to_payable_ratio = null;
    target.ll_payable_vs_cash = null;
    target.ll_turnover = null;
    target.ll_compliance = null;
    target.ll_itc = null;
    target.ll_gstr2vs3b = null;
    target.ll_efiling = null;
  }
}
