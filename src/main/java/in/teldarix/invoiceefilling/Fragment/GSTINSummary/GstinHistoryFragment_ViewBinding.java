/*
 * Binds six views from a GstinHistoryFragment layout into that fragment's fields, with the
 * RecyclerView taken from rv_gstin_summary. The constructor performs every lookup at once against
 * the source view. unbind then sets the same six fields and the stored target to null, and it
 * throws if called after the bindings were cleared.
 */
package in.teldarix.invoiceefilling.Fragment.GSTINSummary;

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

import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.R;

public class GstinHistoryFragment_ViewBinding implements Unbinder {
  private GstinHistoryFragment target;

  @UiThread
  public GstinHistoryFragment_ViewBinding(GstinHistoryFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view is not of the given
    // class, and it names the field in its message.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_gstin_summary = Utils.findRequiredViewAsType(source, R.id.rv_gstin_summary, "field 'rv_gstin_summary'", RecyclerView.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GstinHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first, so any later unbind fails at once instead of clearing
    // the fields twice.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rv_gstin_summary = null;
    target.progress_wheel = null;
  }
}
