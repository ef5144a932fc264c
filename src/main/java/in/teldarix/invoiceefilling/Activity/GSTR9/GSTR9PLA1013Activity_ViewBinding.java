/*
 * Binds the nine views of a GSTR9PLA1013Activity by resource id into its package-visible fields,
 * and unbind sets each of them back to null. The one-argument constructor searches the activity's
 * decor view, so it only finds views once a layout has been set. Any lookup that finds no view, or
 * one of another class, fails during binding instead of leaving a null field.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9;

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

public class GSTR9PLA1013Activity_ViewBinding implements Unbinder {
  private GSTR9PLA1013Activity target;

  @UiThread
  public GSTR9PLA1013Activity_ViewBinding(GSTR9PLA1013Activity target) {
    // Delegates to the two-argument form with the window's top view, from which every id below is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR9PLA1013Activity_ViewBinding(GSTR9PLA1013Activity target, View source) {
    this.target = target;

    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
    target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.rv_monthly_view = Utils.findRequiredViewAsType(source, R.id.rv_monthly_view, "field 'rv_monthly_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9PLA1013Activity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields marks this binding as used, so no later
    // call can run on it.
    this.target = null;

    target.company_name = null;
    target.company_gstin = null;
    target.company_state = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.heading = null;
    target.rv_monthly_view = null;
  }
}
