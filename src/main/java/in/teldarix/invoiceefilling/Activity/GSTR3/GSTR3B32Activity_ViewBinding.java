/*
 * Links the four TextView fields of GSTR3B32Activity to their views by id, and clears them again
 * on unbind.
 */
package in.teldarix.invoiceefilling.Activity.GSTR3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR3B32Activity_ViewBinding implements Unbinder {
  private GSTR3B32Activity target;

  @UiThread
  public GSTR3B32Activity_ViewBinding(GSTR3B32Activity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR3B32Activity_ViewBinding(GSTR3B32Activity target, View source) {
    this.target = target;

    // Throws when a view with this id is missing or is not a TextView, naming the field in the
    // message.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR3B32Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
