/*
 * Assigns the activity's view fields from views found by id in a source view, and clears them
 * again on unbind. Each lookup fails at once, naming the field, when no view has that id or it is
 * not of the declared type, so a layout change shows up at binding time rather than on first use.
 */
package in.teldarix.invoiceefilling.Activity.GSTINHistory;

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

public class GSTINHistoryActivity_ViewBinding implements Unbinder {
  private GSTINHistoryActivity target;

  @UiThread
  public GSTINHistoryActivity_ViewBinding(GSTINHistoryActivity target) {
    // Without an explicit source, views are searched in the window's decor view, so the activity's
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTINHistoryActivity_ViewBinding(GSTINHistoryActivity target, View source) {
    // The target is kept only so unbind can null its fields later.
    this.target = target;

    // from_date and to_date are assigned here too, replacing the values the activity looked up
    // itself before binding.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", TextView.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", TextView.class);
    target.from_to_selection = Utils.findRequiredViewAsType(source, R.id.from_to_selection, "field 'from_to_selection'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  /**
   * Releases the activity's view references; afterwards every bound field is null, so any later
   * use of them in the activity fails with NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GSTINHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call throw instead of running twice.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.from_date = null;
    target.to_date = null;
    target.from_to_selection = null;
    target.viewpager = null;
    target.tablayout = null;
  }
}
