/*
 * Connects GSTR9PanTurnover5Fragment's six view fields to views of the inflated layout by id, and
 * clears them again on unbind. ButterKnife.bind in the fragment's onCreateView creates this
 * object.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.TurnoverPan;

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

public class GSTR9PanTurnover5Fragment_ViewBinding implements Unbinder {
  private GSTR9PanTurnover5Fragment target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is missing from the
   * layout or holds another view type. The field names and types here must match the fragment's
   * annotations.
   */
  @UiThread
  public GSTR9PanTurnover5Fragment_ViewBinding(GSTR9PanTurnover5Fragment target, View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_gstr9_pan5 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_pan5, "field 'rv_gstr9_pan5'", RecyclerView.class);
  }

  /**
   * A second call throws because the first call set target to null. Nulling the fields drops the
   * fragment's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    GSTR9PanTurnover5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.rv_gstr9_pan5 = null;
  }
}
