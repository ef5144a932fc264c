/*
 * Binds the six views that GSTR9TGOthers18Fragment uses from its inflated layout, and clears them
 * again. The constructor looks up each view by id with Utils.findRequiredViewAsType, which fails
 * at bind time if a view is missing or has a different type. unbind nulls the same six fields so
 * the fragment no longer holds the old view tree.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.OthersTG;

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

public class GSTR9TGOthers18Fragment_ViewBinding implements Unbinder {
  private GSTR9TGOthers18Fragment target;

  @UiThread
  public GSTR9TGOthers18Fragment_ViewBinding(GSTR9TGOthers18Fragment target, View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_gstr9_tg18 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_tg18, "field 'rv_gstr9_tg18'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9TGOthers18Fragment target = this.target;
    // A null target means unbind already ran, because the next line clears it. A second call
    // therefore throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, and the local copy is used to null the fragment's fields
    // below.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.rv_gstr9_tg18 = null;
  }
}
