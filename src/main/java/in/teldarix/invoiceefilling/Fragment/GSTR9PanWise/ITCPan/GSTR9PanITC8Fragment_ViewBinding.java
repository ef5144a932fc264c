/*
 * Connects the six view fields of GSTR9PanITC8Fragment to the views with the same ids in the
 * inflated layout, and clears them again on unbind.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.ITCPan;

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

public class GSTR9PanITC8Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, which marks them as cleared.
   */
  private GSTR9PanITC8Fragment target;

  @UiThread
  public GSTR9PanITC8Fragment_ViewBinding(GSTR9PanITC8Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_gstr9_pan8 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_pan8, "field 'rv_gstr9_pan8'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9PanITC8Fragment target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of a layout that is gone.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.rv_gstr9_pan8 = null;
  }
}
