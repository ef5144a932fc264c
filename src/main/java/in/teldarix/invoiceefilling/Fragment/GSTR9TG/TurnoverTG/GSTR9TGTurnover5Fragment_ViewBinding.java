/*
 * Binds six views from the fragment's layout when this object is constructed, and clears them
 * again in unbind. The constructor looks up each id in source through Butter Knife's
 * Utils.findRequiredViewAsType, which fails with the quoted field description if a view is missing
 * or has another type. unbind sets the same fields to null so the fragment no longer holds the
 * view tree, and it may run only once per binding.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.TurnoverTG;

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

/**
 * Looks up the views of GSTR9TGTurnover5Fragment's layout and assigns them to its fields.
 */
public class GSTR9TGTurnover5Fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, and that is how a second unbind is detected.
   */
  private GSTR9TGTurnover5Fragment target;

  @UiThread
  public GSTR9TGTurnover5Fragment_ViewBinding(GSTR9TGTurnover5Fragment target, View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_gstr9_tg5 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_tg5, "field 'rv_gstr9_tg5'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9TGTurnover5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated call stops at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.rv_gstr9_tg5 = null;
  }
}
