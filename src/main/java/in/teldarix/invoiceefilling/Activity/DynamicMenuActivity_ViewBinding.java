/*
 * Assigns ten view fields of DynamicMenuActivity from the layout and clears them on unbind. Views
 * are looked up by id in the given source view, or in the activity window's decor view when the
 * one-argument constructor is used. A missing or wrongly typed view throws at once, with the field
 * name in the message.
 */
package in.teldarix.invoiceefilling.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class DynamicMenuActivity_ViewBinding implements Unbinder {
  private DynamicMenuActivity target;

  @UiThread
  public DynamicMenuActivity_ViewBinding(DynamicMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All fields are set in one pass, so once this constructor returns the activity can use any of
   * them.
   */
  @UiThread
  public DynamicMenuActivity_ViewBinding(DynamicMenuActivity target, View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMenuActivity target = this.target;
    // Unbinding twice throws; otherwise target is cleared first, and then each view field of the
    // activity is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.viewpager = null;
    target.tablayout = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
