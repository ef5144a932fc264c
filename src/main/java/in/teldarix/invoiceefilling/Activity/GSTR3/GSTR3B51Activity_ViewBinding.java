/*
 * Connects the four header TextViews of GSTR3B51Activity to their layout views, and clears them on
 * unbind. The constructor assigns the activity's package-visible fields from required lookups
 * under a root view. unbind nulls the fields and drops the activity.
 */
package in.teldarix.invoiceefilling.Activity.GSTR3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR3B51Activity_ViewBinding implements Unbinder {
  private GSTR3B51Activity target;

  @UiThread
  public GSTR3B51Activity_ViewBinding(GSTR3B51Activity target) {
    // The decor view covers the whole window, so each required id in the content is found once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR3B51Activity_ViewBinding(GSTR3B51Activity target, View source) {
    this.target = target;

    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR3B51Activity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
