/*
 * Binds the reconciliation activity's view fields by looking each id up in a source view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * source, so it has to run after the activity's content view is set. Each lookup throws if its id
 * is missing or the view has another type.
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

public class ReconGSTR2AllActivity_ViewBinding implements Unbinder {
  private ReconGSTR2AllActivity target;

  @UiThread
  public ReconGSTR2AllActivity_ViewBinding(ReconGSTR2AllActivity target) {
    // The decor view is the root of the whole window, so it sees every view that the content
    // layout added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReconGSTR2AllActivity_ViewBinding(ReconGSTR2AllActivity target, View source) {
    this.target = target;

    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.summary_recon_period = Utils.findRequiredViewAsType(source, R.id.summary_recon_period, "field 'summary_recon_period'", TextView.class);
    target.rvAllSeller = Utils.findRequiredViewAsType(source, R.id.rvAllSeller, "field 'rvAllSeller'", RecyclerView.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconGSTR2AllActivity target = this.target;
    // unbind nulls the target before it clears the views, so a second call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_view = null;
    target.summary_recon_period = null;
    target.rvAllSeller = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
  }
}
