/*
 * Butter Knife view binding for the activity. The constructor finds each required view by id under
 * a root view and assigns it to the matching field, and unbind clears those fields and the target.
 * Binding must run after the layout is set, and unbind may run only once.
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

public class GSTR9Others16MonthlyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private GSTR9Others16MonthlyActivity target;

  @UiThread
  public GSTR9Others16MonthlyActivity_ViewBinding(GSTR9Others16MonthlyActivity target) {
    // Uses the window's decor view as the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR9Others16MonthlyActivity_ViewBinding(GSTR9Others16MonthlyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
    target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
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
    GSTR9Others16MonthlyActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.company_name = null;
    target.company_gstin = null;
    target.company_state = null;
    target.financial_year = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.heading = null;
    target.rv_monthly_view = null;
  }
}
