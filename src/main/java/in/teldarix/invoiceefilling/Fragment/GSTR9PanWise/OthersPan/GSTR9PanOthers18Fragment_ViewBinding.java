/*
 * Looks up six views in the inflated layout by id and assigns them to the fragment's fields, so
 * the fragment can use them as soon as the constructor returns. unbind later sets the same six
 * fields to null and drops the reference to the fragment.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.OthersPan;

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

public class GSTR9PanOthers18Fragment_ViewBinding implements Unbinder {
  private GSTR9PanOthers18Fragment target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws an exception
   * naming the field when the id is absent from source or the view has another type, so a layout
   * change fails here rather than as a later null.
   */
  @UiThread
  public GSTR9PanOthers18Fragment_ViewBinding(GSTR9PanOthers18Fragment target, View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_gstr9_pan18 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_pan18, "field 'rv_gstr9_pan18'", RecyclerView.class);
  }

  /**
   * Unbinding can happen only once: target is cleared before the fields, so a second call finds
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GSTR9PanOthers18Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.rv_gstr9_pan18 = null;
  }
}
