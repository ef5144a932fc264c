/*
 * Binds the view pager and tab layout of the others screen into the fragment's two fields by id
 * and type; unbind clears both fields and forgets the fragment.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.OthersPan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9PanOthersFragment_ViewBinding implements Unbinder {
  private GSTR9PanOthersFragment target;

  @UiThread
  public GSTR9PanOthersFragment_ViewBinding(GSTR9PanOthersFragment target, View source) {
    this.target = target;

    target.viewpager_others = Utils.findRequiredViewAsType(source, R.id.viewpager_others, "field 'viewpager_others'", ViewPager.class);
    target.tablayout_others = Utils.findRequiredViewAsType(source, R.id.tablayout_others, "field 'tablayout_others'", TabLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call set target to null before
   * clearing the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    GSTR9PanOthersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager_others = null;
    target.tablayout_others = null;
  }
}
