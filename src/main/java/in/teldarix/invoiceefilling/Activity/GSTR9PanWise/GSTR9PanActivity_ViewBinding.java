/*
 * Butter Knife binding for GSTR9PanActivity. The constructor looks up each bound view in the
 * layout and stores it in the activity's package-visible field. unbind() sets those same fields
 * back to null.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9PanWise;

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

/**
 * Wires the views of GSTR9PanActivity's layout into its fields, and clears them again on unbind.
 */
public class GSTR9PanActivity_ViewBinding implements Unbinder {
  private GSTR9PanActivity target;

  @UiThread
  public GSTR9PanActivity_ViewBinding(GSTR9PanActivity target) {
    // When no root view is given, the window's decor view is searched, so every bound id must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR9PanActivity_ViewBinding(GSTR9PanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // field name only goes into that error message.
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
    GSTR9PanActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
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
