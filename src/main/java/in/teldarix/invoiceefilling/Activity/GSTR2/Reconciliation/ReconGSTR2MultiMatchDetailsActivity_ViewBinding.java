/*
 * Binds and clears the two view fields of ReconGSTR2MultiMatchDetailsActivity, looking them up
 * under the window's decor view unless a root view is passed in.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReconGSTR2MultiMatchDetailsActivity_ViewBinding implements Unbinder {
  private ReconGSTR2MultiMatchDetailsActivity target;

  @UiThread
  public ReconGSTR2MultiMatchDetailsActivity_ViewBinding(
      ReconGSTR2MultiMatchDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReconGSTR2MultiMatchDetailsActivity_ViewBinding(
      ReconGSTR2MultiMatchDetailsActivity target, View source) {
    this.target = target;

    // Throws if either id is absent under source or belongs to a view of a different class.
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rvAllInvoice = Utils.findRequiredViewAsType(source, R.id.rvAllInvoice, "field 'rvAllInvoice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconGSTR2MultiMatchDetailsActivity target = this.target;
    // target is cleared before the fields, so a repeated call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_view = null;
    target.rvAllInvoice = null;
  }
}
