/*
 * Binds the views of one GSTR9PLAMonthlyAdapter.ViewHolder row. The constructor finds the turnover
 * layout, the month and six amount text views in the row view and stores them on the holder's
 * fields. unbind later clears those fields and drops the holder.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9PLAMonthlyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GSTR9PLAMonthlyAdapter.ViewHolder target;

  @UiThread
  public GSTR9PLAMonthlyAdapter$ViewHolder_ViewBinding(
      GSTR9PLAMonthlyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row layout
    // or its view is not of the given type.
    target.rl_turnover = Utils.findRequiredViewAsType(source, R.id.rl_turnover, "field 'rl_turnover'", RelativeLayout.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.taxable_value = Utils.findRequiredViewAsType(source, R.id.taxable_value, "field 'taxable_value'", TextView.class);
    target.cgst_value = Utils.findRequiredViewAsType(source, R.id.cgst_value, "field 'cgst_value'", TextView.class);
    target.sgst_value = Utils.findRequiredViewAsType(source, R.id.sgst_value, "field 'sgst_value'", TextView.class);
    target.igst_value = Utils.findRequiredViewAsType(source, R.id.igst_value, "field 'igst_value'", TextView.class);
    target.cess_value = Utils.findRequiredViewAsType(source, R.id.cess_value, "field 'cess_value'", TextView.class);
    target.total_value = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'total_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9PLAMonthlyAdapter.ViewHolder target = this.target;
    // unbind works only once: it nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.rl_turnover = null;
    target.month = null;
    target.taxable_value = null;
    target.cgst_value = null;
    target.sgst_value = null;
    target.igst_value = null;
    target.cess_value = null;
    target.total_value = null;
  }
}
