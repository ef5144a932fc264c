/*
 * Looks up the seven views of a GSTR9Activity by resource id and assigns them to its fields, and
 * unbind sets each field back to null. Each lookup fails during binding if the view is absent or
 * is not of the expected class, so a field is never left silently null.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9Activity_ViewBinding implements Unbinder {
  private GSTR9Activity target;

  @UiThread
  public GSTR9Activity_ViewBinding(GSTR9Activity target) {
    // Binding against the window's decor view searches the whole content the activity has set, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR9Activity_ViewBinding(GSTR9Activity target, View source) {
    // Keeps the activity so that unbind can later clear the same fields.
    this.target = target;

    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.simpleSpinner = Utils.findRequiredViewAsType(source, R.id.simpleSpinner, "field 'simpleSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9Activity target = this.target;
    // A second unbind call throws here instead of doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.viewpager = null;
    target.tablayout = null;
    target.simpleSpinner = null;
  }
}
