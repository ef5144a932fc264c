/*
 * ButterKnife binding for GSTR9Others1718MonthlyActivity. The constructor looks up each required
 * view by id under the source view and assigns it to the activity's package-private fields, and
 * unbind sets those fields back to null. The one-argument constructor uses the window's decor view
 * as the source, so it is meant to run after setContentView.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9.Monthly;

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

/**
 * Wires the views of GSTR9Others1718MonthlyActivity's layout into its fields, and clears them again on unbind.
 */
public class GSTR9Others1718MonthlyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null and so makes a second unbind
   * fail.
   */
  private GSTR9Others1718MonthlyActivity target;

  @UiThread
  public GSTR9Others1718MonthlyActivity_ViewBinding(GSTR9Others1718MonthlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR9Others1718MonthlyActivity_ViewBinding(GSTR9Others1718MonthlyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given class, naming the field in the message.
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
    target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.rv_monthly_view = Utils.findRequiredViewAsType(source, R.id.rv_monthly_view, "field 'rv_monthly_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9Others1718MonthlyActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_view = null;
    target.list = null;
    target.btnRetry = null;
    target.rr_NoConnection = null;
    target.heading = null;
    target.company_name = null;
    target.company_gstin = null;
    target.company_state = null;
    target.financial_year = null;
    target.rv_monthly_view = null;
  }
}
