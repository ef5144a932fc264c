/*
 * Connects the five annotated view fields of ReconGSTR2ManualMatchingSellerActivity to views in
 * its layout, and clears them again on unbind. The single-argument constructor looks the views up
 * under the activity window's decor view, while the two-argument one accepts any root view.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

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

public class ReconGSTR2ManualMatchingSellerActivity_ViewBinding implements Unbinder {
  private ReconGSTR2ManualMatchingSellerActivity target;

  @UiThread
  public ReconGSTR2ManualMatchingSellerActivity_ViewBinding(
      ReconGSTR2ManualMatchingSellerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReconGSTR2ManualMatchingSellerActivity_ViewBinding(
      ReconGSTR2ManualMatchingSellerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // so the layout must contain all five views.
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rvAllSeller = Utils.findRequiredViewAsType(source, R.id.rvAllSeller, "field 'rvAllSeller'", RecyclerView.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconGSTR2ManualMatchingSellerActivity target = this.target;
    // Only one unbind is allowed; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_view = null;
    target.rvAllSeller = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
  }
}
