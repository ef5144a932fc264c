/*
 * Assigns each view field of GSTR9Turnover4Fragment from the view with the matching id under a
 * source view, and clears those fields again. The constructor looks up seven required ids, each
 * cast to its field's type, while unbind sets every field to null. unbind works once: it drops its
 * target first, so a second call throws IllegalStateException.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Turnover;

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

public class GSTR9Turnover4Fragment_ViewBinding implements Unbinder {
  private GSTR9Turnover4Fragment target;

  @UiThread
  public GSTR9Turnover4Fragment_ViewBinding(GSTR9Turnover4Fragment target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name identifies the binding if the id is absent or
    // its view has the wrong type.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.govt = Utils.findRequiredViewAsType(source, R.id.govt, "field 'govt'", TextView.class);
    target.rv_gstr9_4 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_4, "field 'rv_gstr9_4'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9Turnover4Fragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of clearing
    // fields that are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.govt = null;
    target.rv_gstr9_4 = null;
  }
}
