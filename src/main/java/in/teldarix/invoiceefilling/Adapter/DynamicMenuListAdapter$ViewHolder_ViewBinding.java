/*
 * Connects the two views of a DynamicMenuListAdapter row holder to its fields and releases them
 * again.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class DynamicMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicMenuListAdapter.ViewHolder target;

  @UiThread
  public DynamicMenuListAdapter$ViewHolder_ViewBinding(DynamicMenuListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class, using the quoted field
    // name in the error if the view is missing or has another type.
    target.rl_crash_report = Utils.findRequiredViewAsType(source, R.id.rl_crash_report, "field 'rl_crash_report'", RelativeLayout.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMenuListAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_crash_report = null;
    target.gstin = null;
  }
}
