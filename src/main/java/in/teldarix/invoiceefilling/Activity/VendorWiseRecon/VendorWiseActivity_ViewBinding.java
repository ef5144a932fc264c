/*
 * Binds sixteen views of the vendor-wise reconciliation screen to a VendorWiseActivity: summary
 * text fields, the vendor RecyclerView, sort and filter rows, a toolbar, a sort bottom-sheet
 * container and a no-connection panel with its retry button. Each view is found by id under a
 * root, type-checked against the field's class and stored on the activity; unbind clears the
 * reference and nulls every field. Binding has to wait until the layout is attached, and a binding
 * can be unbound only once.
 */
package in.teldarix.invoiceefilling.Activity.VendorWiseRecon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class VendorWiseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null here to detect a repeated call.
   */
  private VendorWiseActivity target;

  @UiThread
  public VendorWiseActivity_ViewBinding(VendorWiseActivity target) {
    // The decor view only contains these ids after setContentView, so call this afterwards.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorWiseActivity_ViewBinding(VendorWiseActivity target, View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.total_difference = Utils.findRequiredViewAsType(source, R.id.total_difference, "field 'total_difference'", TextView.class);
    target.total_vendors = Utils.findRequiredViewAsType(source, R.id.total_vendors, "field 'total_vendors'", TextView.class);
    target.total_pr = Utils.findRequiredViewAsType(source, R.id.total_pr, "field 'total_pr'", TextView.class);
    target.total_2a = Utils.findRequiredViewAsType(source, R.id.total_2a, "field 'total_2a'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // Bound as the support-library RecyclerView, which the layout must declare for this id.
    target.rvVendorList = Utils.findRequiredViewAsType(source, R.id.rvVendorList, "field 'rvVendorList'", RecyclerView.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // Toolbar here is the support v7 class, not android.widget.Toolbar, so the layout must use the
    // support widget.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The sort bottom sheet is bound as a LinearLayout, so its id must name a LinearLayout or a
    // subclass in the layout.
    target.bottom_sheet_sort = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_sort, "field 'bottom_sheet_sort'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorWiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.total_difference = null;
    target.total_vendors = null;
    target.total_pr = null;
    target.total_2a = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.rvVendorList = null;
    target.ll_sort = null;
    target.ll_filter = null;
    target.toolbar = null;
    target.bottom_sheet_sort = null;
  }
}
