/*
 * Looks up Gstr1DocActivity's four header TextViews (company, GSTIN, financial year, type) by id,
 * either in the window's decor view or in a given root, and sets them back to null on the single
 * allowed unbind call.
 */
package in.teldarix.invoiceefilling.Activity.GSTR1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class Gstr1DocActivity_ViewBinding implements Unbinder {
  private Gstr1DocActivity target;

  @UiThread
  public Gstr1DocActivity_ViewBinding(Gstr1DocActivity target) {
    // The decor view only contains these ids after setContentView, so this must run afterwards or
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Gstr1DocActivity_ViewBinding(Gstr1DocActivity target, View source) {
    this.target = target;

    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Gstr1DocActivity target = this.target;
    // Because target is set to null right after this check, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
