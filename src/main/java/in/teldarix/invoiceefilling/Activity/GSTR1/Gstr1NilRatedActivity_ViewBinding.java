/*
 * Binds and releases the four `@BindView` TextViews of `Gstr1NilRatedActivity`. The constructor
 * looks each one up by id under a root view and assigns it to the activity's field, and `unbind`
 * nulls them again.
 */
package in.teldarix.invoiceefilling.Activity.GSTR1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class Gstr1NilRatedActivity_ViewBinding implements Unbinder {
  private Gstr1NilRatedActivity target;

  @UiThread
  public Gstr1NilRatedActivity_ViewBinding(Gstr1NilRatedActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Gstr1NilRatedActivity_ViewBinding(Gstr1NilRatedActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a `TextView`; the quoted text names the field in that
    // message.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Gstr1NilRatedActivity target = this.target;
    // A second `unbind` fails here because `target` was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
