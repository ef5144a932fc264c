/*
 * Binds the views of an ABEfilingGraphActivity layout into that activity's fields, and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each id under the given root, checks its class and stores it
 * in the matching field. unbind() first drops the stored target and then nulls each field, so a
 * second call throws.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla;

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

import in.teldarix.invoiceefilling.R;

public class ABEfilingGraphActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind(); null means the bindings are already
   * cleared.
   */
  private ABEfilingGraphActivity target;

  @UiThread
  public ABEfilingGraphActivity_ViewBinding(ABEfilingGraphActivity target) {
    // The decor view is the top of the window's hierarchy, so any id in the activity's content
    // view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ABEfilingGraphActivity_ViewBinding(ABEfilingGraphActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws instead of returning null when the id is absent
    // or the view has another class. The quoted field description goes into that error message.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_efile = Utils.findRequiredViewAsType(source, R.id.rv_efile, "field 'rv_efile'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABEfilingGraphActivity target = this.target;
    // This guard makes unbind() a one-time call. The target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.full_view = null;
    target.rv_efile = null;
  }
}
