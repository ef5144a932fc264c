/*
 * Sets and clears the seven bound view fields of ReconGSTR2MultiMatchActivity. The one-argument
 * constructor searches from the activity window's decor view, so the activity's content view must
 * already be set. unbind releases the activity and sets each field to null.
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

public class ReconGSTR2MultiMatchActivity_ViewBinding implements Unbinder {
  private ReconGSTR2MultiMatchActivity target;

  @UiThread
  public ReconGSTR2MultiMatchActivity_ViewBinding(ReconGSTR2MultiMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReconGSTR2MultiMatchActivity_ViewBinding(ReconGSTR2MultiMatchActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws with the field
    // named in the message.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rvAllInvoice = Utils.findRequiredViewAsType(source, R.id.rvAllInvoice, "field 'rvAllInvoice'", RecyclerView.class);
    // multi_match is looked up as a RelativeLayout and multi_matchUndo as a TextView, so the
    // layout must use those types for these ids.
    target.multi_match = Utils.findRequiredViewAsType(source, R.id.multi_match, "field 'multi_match'", RelativeLayout.class);
    target.multi_matchUndo = Utils.findRequiredViewAsType(source, R.id.multi_matchUndo, "field 'multi_matchUndo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconGSTR2MultiMatchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rvAllInvoice = null;
    target.multi_match = null;
    target.multi_matchUndo = null;
  }
}
