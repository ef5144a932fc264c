/*
 * Connects the ViewPager and TabLayout fields of GSTR9PanITCFragment to the views in its layout by
 * id. unbind nulls both fields and throws if the bindings were already cleared.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.ITCPan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9PanITCFragment_ViewBinding implements Unbinder {
  private GSTR9PanITCFragment target;

  @UiThread
  public GSTR9PanITCFragment_ViewBinding(GSTR9PanITCFragment target, View source) {
    this.target = target;

    target.viewpager_itc = Utils.findRequiredViewAsType(source, R.id.viewpager_itc, "field 'viewpager_itc'", ViewPager.class);
    target.tablayout_itc = Utils.findRequiredViewAsType(source, R.id.tablayout_itc, "field 'tablayout_itc'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9PanITCFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager_itc = null;
    target.tablayout_itc = null;
  }
}
