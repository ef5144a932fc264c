/*
 * Binds the fragment's view fields by looking each resource ID up in the inflated layout, and
 * releases them again in unbind. The constructor writes straight into the fragment's
 * package-private fields, so those fields must stay non-private and stay in this package. The
 * target reference serves as the bound flag: it is set in the constructor and cleared on the first
 * unbind.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.PLATG;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9TGPLA1013Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Null means the bindings were already
   * cleared.
   */
  private GSTR9TGPLA1013Fragment target;

  @UiThread
  public GSTR9TGPLA1013Fragment_ViewBinding(GSTR9TGPLA1013Fragment target, View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.ll_10 = Utils.findRequiredViewAsType(source, R.id.ll_10, "field 'll_10'", LinearLayout.class);
    target.taxable_10 = Utils.findRequiredViewAsType(source, R.id.taxable_10, "field 'taxable_10'", TextView.class);
    target.cgst_value_10 = Utils.findRequiredViewAsType(source, R.id.cgst_value_10, "field 'cgst_value_10'", TextView.class);
    target.sgst_value_10 = Utils.findRequiredViewAsType(source, R.id.sgst_value_10, "field 'sgst_value_10'", TextView.class);
    target.igst_value_10 = Utils.findRequiredViewAsType(source, R.id.igst_value_10, "field 'igst_value_10'", TextView.class);
    target.cess_value_10 = Utils.findRequiredViewAsType(source, R.id.cess_value_10, "field 'cess_value_10'", TextView.class);
    target.ll_11 = Utils.findRequiredViewAsType(source, R.id.ll_11, "field 'll_11'", LinearLayout.class);
    target.taxable_11 = Utils.findRequiredViewAsType(source, R.id.taxable_11, "field 'taxable_11'", TextView.class);
    target.cgst_value_11 = Utils.findRequiredViewAsType(source, R.id.cgst_value_11, "field 'cgst_value_11'", TextView.class);
    target.sgst_value_11 = Utils.findRequiredViewAsType(source, R.id.sgst_value_11, "field 'sgst_value_11'", TextView.class);
    target.igst_value_11 = Utils.findRequiredViewAsType(source, R.id.igst_value_11, "field 'igst_value_11'", TextView.class);
    target.cess_value_11 = Utils.findRequiredViewAsType(source, R.id.cess_value_11, "field 'cess_value_11'", TextView.class);
    target.ll_12 = Utils.findRequiredViewAsType(source, R.id.ll_12, "field 'll_12'", LinearLayout.class);
    target.cgst_value_12 = Utils.findRequiredViewAsType(source, R.id.cgst_value_12, "field 'cgst_value_12'", TextView.class);
    target.sgst_value_12 = Utils.findRequiredViewAsType(source, R.id.sgst_value_12, "field 'sgst_value_12'", TextView.class);
    target.igst_value_12 = Utils.findRequiredViewAsType(source, R.id.igst_value_12, "field 'igst_value_12'", TextView.class);
    target.cess_value_12 = Utils.findRequiredViewAsType(source, R.id.cess_value_12, "field 'cess_value_12'", TextView.class);
    target.ll_13 = Utils.findRequiredViewAsType(source, R.id.ll_13, "field 'll_13'", LinearLayout.class);
    target.cgst_value_13 = Utils.findRequiredViewAsType(source, R.id.cgst_value_13, "field 'cgst_value_13'", TextView.class);
    target.sgst_value_13 = Utils.findRequiredViewAsType(source, R.id.sgst_value_13, "field 'sgst_value_13'", TextView.class);
    target.igst_value_13 = Utils.findRequiredViewAsType(source, R.id.igst_value_13, "field 'igst_value_13'", TextView.class);
    target.cess_value_13 = Utils.findRequiredViewAsType(source, R.id.cess_value_13, "field 'cess_value_13'", TextView.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    target.taxable_total = Utils.findRequiredViewAsType(source, R.id.taxable_total, "field 'taxable_total'", TextView.class);
    target.cgst_value_total = Utils.findRequiredViewAsType(source, R.id.cgst_value_total, "field 'cgst_value_total'", TextView.class);
    target.sgst_value_total = Utils.findRequiredViewAsType(source, R.id.sgst_value_total, "field 'sgst_value_total'", TextView.class);
    target.igst_value_total = Utils.findRequiredViewAsType(source, R.id.igst_value_total, "field 'igst_value_total'", TextView.class);
    target.cess_value_total = Utils.findRequiredViewAsType(source, R.id.cess_value_total, "field 'cess_value_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9TGPLA1013Fragment target = this.target;
    // A second call finds target already null and throws, so unbinding can take effect only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance field is cleared before the view fields, so any later call hits the check above
    // even if this one stops partway.
    this.target = null;

    // Setting each bound field back to null drops the fragment's references to the released
    // layout's views. Any use of these fields afterwards meets null.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.ll_10 = null;
    target.taxable_10 = null;
    target.cgst_value_10 = null;
    target.sgst_value_10 = null;
    target.igst_value_10 = null;
    target.cess_value_10 = null;
    target.ll_11 = null;
    target.taxable_11 = null;
    target.cgst_value_11 = null;
    target.sgst_value_11 = null;
    target.igst_value_11 = null;
    target.cess_value_11 = null;
    target.ll_12 = null;
    target.cgst_value_12 = null;
    target.sgst_value_12 = null;
    target.igst_value_12 = null;
    target.cess_value_12 = null;
    target.ll_13 = null;
    target.cgst_value_13 = null;
    target.sgst_value_13 = null;
    target.igst_value_13 = null;
    target.cess_value_13 = null;
    target.ll_total = null;
    target.taxable_total = null;
    target.cgst_value_total = null;
    target.sgst_value_total = null;
    target.igst_value_total = null;
    target.cess_value_total = null;
  }
}
