/*
 * Fills VendorFilingDataActivity's no-connection panel, message text, retry button, main layout
 * and vendor RecyclerView. The views come from the window's decor view or from a root view passed
 * in. The binding keeps the activity until unbind sets those fields back to null, and unbind can
 * run only once.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.Ingram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Binds five views of VendorFilingDataActivity by id and clears them again in unbind. Each id must
 * exist in the layout with the matching view type.
 */
public class VendorFilingDataActivity_ViewBinding implements Unbinder {
  private VendorFilingDataActivity target;

  @UiThread
  public VendorFilingDataActivity_ViewBinding(VendorFilingDataActivity target) {
    // The decor view holds the layout's ids only after setContentView has run. Calling this
    // constructor earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorFilingDataActivity_ViewBinding(VendorFilingDataActivity target, View source) {
    this.target = target;

    // The quoted field text is used only in the exception message when the id is missing or the
    // view is of another type.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_vendor_list = Utils.findRequiredViewAsType(source, R.id.rv_vendor_list, "field 'rv_vendor_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorFilingDataActivity target = this.target;
    // Clearing target first means a second unbind call lands here and throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rv_vendor_list = null;
  }
}
