/*
 * Connects the view fields of one VendorWiseAdapter.ViewHolder to the child views of an inflated
 * row, and later disconnects them. The constructor looks up each id inside the source view, checks
 * its type and stores it on the holder. unbind sets the same fields back to null and drops the
 * holder reference, so each binding can be cleared only once.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.VendorWiseRecon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rm.rmswitch.RMSwitch;

import in.teldarix.invoiceefilling.R;

/**
 * Holds the holder whose fields were filled, so that unbind can reach it; it is null once the
 * binding has been cleared.
 */
public class VendorWiseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VendorWiseAdapter.ViewHolder target;

  @UiThread
  public VendorWiseAdapter$ViewHolder_ViewBinding(VendorWiseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class fails with an
    // exception that names the field given in the quoted description.
    target.cv_vendor = Utils.findRequiredViewAsType(source, R.id.cv_vendor, "field 'cv_vendor'", CardView.class);
    target.vendor_name = Utils.findRequiredViewAsType(source, R.id.vendor_name, "field 'vendor_name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", RMSwitch.class);
    target.vendor_pan = Utils.findRequiredViewAsType(source, R.id.vendor_pan, "field 'vendor_pan'", TextView.class);
    target.pr_count = Utils.findRequiredViewAsType(source, R.id.pr_count, "field 'pr_count'", TextView.class);
    target.g2a_count = Utils.findRequiredViewAsType(source, R.id.g2a_count, "field 'g2a_count'", TextView.class);
    target.pr_tax = Utils.findRequiredViewAsType(source, R.id.pr_tax, "field 'pr_tax'", TextView.class);
    target.g2a_tax = Utils.findRequiredViewAsType(source, R.id.g2a_tax, "field 'g2a_tax'", TextView.class);
    target.pr_g2a_difference = Utils.findRequiredViewAsType(source, R.id.pr_g2a_difference, "field 'pr_g2a_difference'", TextView.class);
    target.cv_locked = Utils.findRequiredViewAsType(source, R.id.cv_locked, "field 'cv_locked'", CardView.class);
    target.locked_person_name = Utils.findRequiredViewAsType(source, R.id.locked_person_name, "field 'locked_person_name'", TextView.class);
    // status_color is declared as a plain View, so it is looked up without a type check.
    target.status_color = Utils.findRequiredView(source, R.id.status_color, "field 'status_color'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorWiseAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this line with a null target and throws instead of clearing
    // anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // holder even if a later assignment fails.
    this.target = null;

    target.cv_vendor = null;
    target.vendor_name = null;
    target.status = null;
    target.vendor_pan = null;
    target.pr_count = null;
    target.g2a_count = null;
    target.pr_tax = null;
    target.g2a_tax = null;
    target.pr_g2a_difference = null;
    target.cv_locked = null;
    target.locked_person_name = null;
    target.status_color = null;
  }
}
