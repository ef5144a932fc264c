/*
 * Binds the views of a GSTR9TGActivity into its fields and clears them again under ButterKnife's
 * Unbinder contract. The one-argument constructor searches the window's decor view, and the
 * two-argument one looks up each id in the given source view. unbind() drops the target reference
 * first and then nulls every bound field, so a second call throws IllegalStateException.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9TG;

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

public class GSTR9TGActivity_ViewBinding implements Unbinder {
  private GSTR9TGActivity target;

  @UiThread
  public GSTR9TGActivity_ViewBinding(GSTR9TGActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR9TGActivity_ViewBinding(GSTR9TGActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, fails here with an
    // exception naming the quoted field.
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
    GSTR9TGActivity target = this.target;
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
