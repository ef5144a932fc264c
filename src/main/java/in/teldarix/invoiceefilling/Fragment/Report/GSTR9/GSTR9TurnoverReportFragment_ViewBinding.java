/*
 * Connects the tab host fragment's pager and tab layout fields to views in its inflated layout,
 * and nulls them again in unbind. Each lookup throws if the id is missing or the view has another
 * type, and a second unbind throws IllegalStateException.
 */
package in.teldarix.invoiceefilling.Fragment.Report.GSTR9;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9TurnoverReportFragment_ViewBinding implements Unbinder {
  private GSTR9TurnoverReportFragment target;

  @UiThread
  public GSTR9TurnoverReportFragment_ViewBinding(GSTR9TurnoverReportFragment target,
      View source) {
    this.target = target;

    target.viewpager9 = Utils.findRequiredViewAsType(source, R.id.viewpager9, "field 'viewpager9'", ViewPager.class);
    target.tablayout9 = Utils.findRequiredViewAsType(source, R.id.tablayout9, "field 'tablayout9'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9TurnoverReportFragment target = this.target;
    // Guards against a second unbind after the target reference was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager9 = null;
    target.tablayout9 = null;
  }
}
