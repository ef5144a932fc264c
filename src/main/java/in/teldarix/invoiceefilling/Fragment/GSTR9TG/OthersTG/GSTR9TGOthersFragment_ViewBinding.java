/*
 * Binds the ViewPager and TabLayout of GSTR9TGOthersFragment by id, failing at bind time if either
 * is missing or of another type. unbind clears both fields once, and a second call throws.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.OthersTG;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9TGOthersFragment_ViewBinding implements Unbinder {
  private GSTR9TGOthersFragment target;

  @UiThread
  public GSTR9TGOthersFragment_ViewBinding(GSTR9TGOthersFragment target, View source) {
    this.target = target;

    target.viewpager_others = Utils.findRequiredViewAsType(source, R.id.viewpager_others, "field 'viewpager_others'", ViewPager.class);
    target.tablayout_others = Utils.findRequiredViewAsType(source, R.id.tablayout_others, "field 'tablayout_others'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9TGOthersFragment target = this.target;
    // Null target means unbind already ran, since the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager_others = null;
    target.tablayout_others = null;
  }
}
