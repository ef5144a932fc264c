/*
 * Connects the six view fields of CrashReportActivity to their layout views and clears them again.
 * The one-argument constructor looks the views up in the activity window's decor view, and unbind
 * sets the same fields back to null; unbind may be called only once.
 */
package in.teldarix.invoiceefilling.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class CrashReportActivity_ViewBinding implements Unbinder {
  private CrashReportActivity target;

  @UiThread
  public CrashReportActivity_ViewBinding(CrashReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view has a different class, and the
   * message names the field, so a layout missing one of these views fails here rather than later.
   */
  @UiThread
  public CrashReportActivity_ViewBinding(CrashReportActivity target, View source) {
    this.target = target;

    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.crash_count = Utils.findRequiredViewAsType(source, R.id.crash_count, "field 'crash_count'", TextView.class);
    target.rv_crash_report = Utils.findRequiredViewAsType(source, R.id.rv_crash_report, "field 'rv_crash_report'", RecyclerView.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrashReportActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_view = null;
    target.crash_count = null;
    target.rv_crash_report = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
  }
}
