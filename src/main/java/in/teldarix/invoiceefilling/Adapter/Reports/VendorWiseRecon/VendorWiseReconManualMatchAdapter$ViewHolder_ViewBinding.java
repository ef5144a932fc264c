/*
 * Binds each view field of the manual-match row holder to its view in an inflated row, and later
 * clears those fields. The constructor must run before unbind. Unbind nulls every field and the
 * stored target, so a second unbind call fails instead of passing silently.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.VendorWiseRecon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class VendorWiseReconManualMatchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VendorWiseReconManualMatchAdapter.ViewHolder target;

  @UiThread
  public VendorWiseReconManualMatchAdapter$ViewHolder_ViewBinding(
      VendorWiseReconManualMatchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks the id, or the view has another type, Utils
    // raises an error naming the field given in the quoted text instead of leaving the field null.
    target.rl_manual_match = Utils.findRequiredViewAsType(source, R.id.rl_manual_match, "field 'rl_manual_match'", RelativeLayout.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.invoice_value = Utils.findRequiredViewAsType(source, R.id.invoice_value, "field 'invoice_value'", TextView.class);
    target.taxable_value = Utils.findRequiredViewAsType(source, R.id.taxable_value, "field 'taxable_value'", TextView.class);
    target.igst_value = Utils.findRequiredViewAsType(source, R.id.igst_value, "field 'igst_value'", TextView.class);
    target.cgst_value = Utils.findRequiredViewAsType(source, R.id.cgst_value, "field 'cgst_value'", TextView.class);
    target.sgst_value = Utils.findRequiredViewAsType(source, R.id.sgst_value, "field 'sgst_value'", TextView.class);
    target.cess_value = Utils.findRequiredViewAsType(source, R.id.cess_value, "field 'cess_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorWiseReconManualMatchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released, which is what lets the
    // check above reject a repeated unbind.
    this.target = null;

    target.rl_manual_match = null;
    target.invoice_no = null;
    target.invoice_value = null;
    target.taxable_value = null;
    target.igst_value = null;
    target.cgst_value = null;
    target.sgst_value = null;
    target.cess_value = null;
  }
}
