/*
 * Connects the six view fields of Compliance3Fragment to the views with matching ids under a root
 * view, and releases them on unbind. The constructor looks up each view as required and of the
 * expected type. unbind clears the target, then sets each field back to null, and a second call
 * throws IllegalStateException.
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

public class Compliance3Fragment_ViewBinding implements Unbinder {
  private Compliance3Fragment target;

  @UiThread
  public Compliance3Fragment_ViewBinding(Compliance3Fragment target, View source) {
    this.target = target;

    // A view that is missing from the layout, or is of another type, makes Utils throw here, so
    // the layout must contain all six ids.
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
    Compliance3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rv_compliance = null;
    target.progress_wheel = null;
  }
}
