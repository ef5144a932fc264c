/*
 * Assigns the fragment's pager and tab layout from the inflated view by id when ButterKnife.bind
 * runs, and sets both fields to null again on unbind.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.PLA;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9PLAFragment_ViewBinding implements Unbinder {
  private GSTR9PLAFragment target;

  @UiThread
  public GSTR9PLAFragment_ViewBinding(GSTR9PLAFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks this id or the view has a different type.
    target.viewpager_pla = Utils.findRequiredViewAsType(source, R.id.viewpager_pla, "field 'viewpager_pla'", ViewPager.class);
    target.tablayout_pla = Utils.findRequiredViewAsType(source, R.id.tablayout_pla, "field 'tablayout_pla'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9PLAFragment target = this.target;
    // A second unbind throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager_pla = null;
    target.tablayout_pla = null;
  }
}
