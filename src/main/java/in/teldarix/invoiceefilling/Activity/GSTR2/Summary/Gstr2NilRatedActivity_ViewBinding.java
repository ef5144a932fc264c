/*
 * Assigns the four @BindView fields of Gstr2NilRatedActivity (company, gstin, financial_year,
 * type) from a view tree when ButterKnife.bind runs, and nulls them again on unbind.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class Gstr2NilRatedActivity_ViewBinding implements Unbinder {
  private Gstr2NilRatedActivity target;

  @UiThread
  public Gstr2NilRatedActivity_ViewBinding(Gstr2NilRatedActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Gstr2NilRatedActivity_ViewBinding(Gstr2NilRatedActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is absent or not a
    // TextView.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Gstr2NilRatedActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
