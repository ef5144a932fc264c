/*
 * Connects each view field of VendorWiseReconManualMatchActivity to its layout view by id, and
 * clears the fields again on unbind. The one-argument constructor searches the activity window's
 * decor view. The two-argument constructor fetches each view with findRequiredViewAsType, which
 * fails on a missing id or a view of the wrong type. unbind nulls every field and then rejects any
 * second call.
 */
package in.teldarix.invoiceefilling.Activity.VendorWiseRecon;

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

public class VendorWiseReconManualMatchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on unbind, and the null value is what marks the bindings as
   * cleared.
   */
  private VendorWiseReconManualMatchActivity target;

  @UiThread
  public VendorWiseReconManualMatchActivity_ViewBinding(VendorWiseReconManualMatchActivity target) {
    // The decor view contains the whole content layout, so every id set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorWiseReconManualMatchActivity_ViewBinding(VendorWiseReconManualMatchActivity target,
      View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rvAllGSTIN = Utils.findRequiredViewAsType(source, R.id.rvAllGSTIN, "field 'rvAllGSTIN'", RecyclerView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorWiseReconManualMatchActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rvAllGSTIN = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
