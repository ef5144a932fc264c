/*
 * Connects GSTR9PanTurnoverFragment's pager and tab layout fields to views of its inflated layout.
 * A lookup throws IllegalStateException naming the field if either id is missing or holds another
 * view type.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.TurnoverPan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9PanTurnoverFragment_ViewBinding implements Unbinder {
  private GSTR9PanTurnoverFragment target;

  @UiThread
  public GSTR9PanTurnoverFragment_ViewBinding(GSTR9PanTurnoverFragment target, View source) {
    this.target = target;

    target.viewpager9 = Utils.findRequiredViewAsType(source, R.id.viewpager9, "field 'viewpager9'", ViewPager.class);
    target.tablayout9 = Utils.findRequiredViewAsType(source, R.id.tablayout9, "field 'tablayout9'", TabLayout.class);
  }

  /**
   * Clears both fields and the target, so a second unbind throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GSTR9PanTurnoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager9 = null;
    target.tablayout9 = null;
  }
}
