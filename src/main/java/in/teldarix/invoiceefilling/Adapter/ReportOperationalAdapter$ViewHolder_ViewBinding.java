/*
 * Binds the two view fields of the operational report row holder, the clickable row layout and its
 * text view, to the views in the row, and nulls them again on unbind. A lookup throws when its id
 * is missing or has another view class. A second unbind throws IllegalStateException.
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

public class ReportOperationalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportOperationalAdapter.ViewHolder target;

  @UiThread
  public ReportOperationalAdapter$ViewHolder_ViewBinding(ReportOperationalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rl_crash_report = Utils.findRequiredViewAsType(source, R.id.rl_crash_report, "field 'rl_crash_report'", RelativeLayout.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportOperationalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a repeated unbind hits the null check and throws instead of
    // clearing twice.
    this.target = null;

    target.rl_crash_report = null;
    target.gstin = null;
  }
}
