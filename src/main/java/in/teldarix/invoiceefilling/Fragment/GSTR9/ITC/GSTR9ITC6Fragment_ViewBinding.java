/*
 * Looks up each ButterKnife-bound view of GSTR9ITC6Fragment by id in the inflated source view and
 * stores it in the fragment's field; unbind reverses this by nulling those fields.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.ITC;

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

public class GSTR9ITC6Fragment_ViewBinding implements Unbinder {
  private GSTR9ITC6Fragment target;

  @UiThread
  public GSTR9ITC6Fragment_ViewBinding(GSTR9ITC6Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, when an id is missing or holds another view
    // type, so the layout must contain all six views.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_gstr9_6 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_6, "field 'rv_gstr9_6'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9ITC6Fragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.rv_gstr9_6 = null;
  }
}
