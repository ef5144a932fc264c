/*
 * Connects a Compliance4Fragment to the views in its inflated layout, then releases them. The
 * constructor looks up each view by id and stores it in the fragment's fields, and unbind() clears
 * those fields; unbind may run only once per binding.
 */
package in.teldarix.invoiceefilling.Fragment.Compliance;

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

public class Compliance4Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null afterwards marks the bindings as already
   * cleared.
   */
  private Compliance4Fragment target;

  @UiThread
  public Compliance4Fragment_ViewBinding(Compliance4Fragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class, failing at
    // construction if a required view is absent.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_compliance = Utils.findRequiredViewAsType(source, R.id.rv_compliance, "field 'rv_compliance'", RecyclerView.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Compliance4Fragment target = this.target;
    // A second unbind() call reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from keeping the old view tree alive after
    // unbinding.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rv_compliance = null;
    target.progress_wheel = null;
  }
}
