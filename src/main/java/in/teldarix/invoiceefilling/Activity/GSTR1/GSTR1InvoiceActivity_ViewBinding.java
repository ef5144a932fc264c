/*
 * Binds the four header TextViews of GSTR1InvoiceActivity (company, gstin, financial_year and
 * type) through Butter Knife; the activity fills them with text right after ButterKnife.bind in
 * onCreate. The one-argument constructor uses the window decor view as the source.
 * findRequiredViewAsType throws if a view id is absent or has the wrong type.
 */
package in.teldarix.invoiceefilling.Activity.GSTR1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR1InvoiceActivity_ViewBinding implements Unbinder {
  private GSTR1InvoiceActivity target;

  @UiThread
  public GSTR1InvoiceActivity_ViewBinding(GSTR1InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR1InvoiceActivity_ViewBinding(GSTR1InvoiceActivity target, View source) {
    this.target = target;

    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR1InvoiceActivity target = this.target;
    // Because target is cleared first, a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
