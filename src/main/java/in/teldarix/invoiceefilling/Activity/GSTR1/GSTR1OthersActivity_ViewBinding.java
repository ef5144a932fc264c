/*
 * Binds the company, gstin, financial_year and type TextViews of GSTR1OthersActivity from a view
 * tree and sets them back to null on unbind.
 */
package in.teldarix.invoiceefilling.Activity.GSTR1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR1OthersActivity_ViewBinding implements Unbinder {
  private GSTR1OthersActivity target;

  @UiThread
  public GSTR1OthersActivity_ViewBinding(GSTR1OthersActivity target) {
    // Searches the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR1OthersActivity_ViewBinding(GSTR1OthersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or not a
    // TextView.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR1OthersActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
