/*
 * Connects the fragment's view fields to views found by id in an inflated layout and clears them
 * again on unbind. The constructor looks up each id in source and casts it to the field's type.
 * unbind sets every field back to null and may run only once. ButterKnife.bind in the fragment's
 * onCreateView creates this object for the fragment.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.R;

public class GSTR9Others16Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private GSTR9Others16Fragment target;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException naming the field if the id
   * is absent from source or if the view cannot be cast to the expected class.
   */
  @UiThread
  public GSTR9Others16Fragment_ViewBinding(GSTR9Others16Fragment target, View source) {
    this.target = target;

    // All twenty-two ids are looked up in the view passed as source, so the fragment's layout must
    // contain every one of them.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.ll_16_a = Utils.findRequiredViewAsType(source, R.id.ll_16_a, "field 'll_16_a'", LinearLayout.class);
    target.heading_A = Utils.findRequiredViewAsType(source, R.id.heading_A, "field 'heading_A'", TextView.class);
    target.taxable_value_A = Utils.findRequiredViewAsType(source, R.id.taxable_value_A, "field 'taxable_value_A'", TextView.class);
    target.ll_16_b = Utils.findRequiredViewAsType(source, R.id.ll_16_b, "field 'll_16_b'", LinearLayout.class);
    target.heading_B = Utils.findRequiredViewAsType(source, R.id.heading_B, "field 'heading_B'", TextView.class);
    target.taxable_value_B = Utils.findRequiredViewAsType(source, R.id.taxable_value_B, "field 'taxable_value_B'", TextView.class);
    target.cgst_value_B = Utils.findRequiredViewAsType(source, R.id.cgst_value_B, "field 'cgst_value_B'", TextView.class);
    target.sgst_value_B = Utils.findRequiredViewAsType(source, R.id.sgst_value_B, "field 'sgst_value_B'", TextView.class);
    target.igst_value_B = Utils.findRequiredViewAsType(source, R.id.igst_value_B, "field 'igst_value_B'", TextView.class);
    target.cess_value_B = Utils.findRequiredViewAsType(source, R.id.cess_value_B, "field 'cess_value_B'", TextView.class);
    target.ll_16_c = Utils.findRequiredViewAsType(source, R.id.ll_16_c, "field 'll_16_c'", LinearLayout.class);
    target.heading_C = Utils.findRequiredViewAsType(source, R.id.heading_C, "field 'heading_C'", TextView.class);
    target.taxable_value_C = Utils.findRequiredViewAsType(source, R.id.taxable_value_C, "field 'taxable_value_C'", TextView.class);
    target.cgst_value_C = Utils.findRequiredViewAsType(source, R.id.cgst_value_C, "field 'cgst_value_C'", TextView.class);
    target.sgst_value_C = Utils.findRequiredViewAsType(source, R.id.sgst_value_C, "field 'sgst_value_C'", TextView.class);
    target.igst_value_C = Utils.findRequiredViewAsType(source, R.id.igst_value_C, "field 'igst_value_C'", TextView.class);
    target.cess_value_C = Utils.findRequiredViewAsType(source, R.id.cess_value_C, "field 'cess_value_C'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9Others16Fragment target = this.target;
    // A second call finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references into the view tree so that tree can be
    // collected once the view is destroyed.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.ll_16_a = null;
    target.heading_A = null;
    target.taxable_value_A = null;
    target.ll_16_b = null;
    target.heading_B = null;
    target.taxable_value_B = null;
    target.cgst_value_B = null;
    target.sgst_value_B = null;
    target.igst_value_B = null;
    target.cess_value_B = null;
    target.ll_16_c = null;
    target.heading_C = null;
    target.taxable_value_C = null;
    target.cgst_value_C = null;
    target.sgst_value_C = null;
    target.igst_value_C = null;
    target.cess_value_C = null;
  }
}
