/*
 * Finds the ten row views of the table 17/18 adapter's holder by id, each required to exist with
 * the stated type. unbind() nulls them and fails if called a second time.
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

public class GSTR9Others1718Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets it to null, which marks the binding as released.
   */
  private GSTR9Others1718Adapter.ViewHolder target;

  /**
   * Must run on the UI thread; a missing id or wrong view type makes findRequiredViewAsType throw
   * with the quoted field name in its message.
   */
  @UiThread
  public GSTR9Others1718Adapter$ViewHolder_ViewBinding(GSTR9Others1718Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Row container that receives the adapter's click listener.
    target.rl_others = Utils.findRequiredViewAsType(source, R.id.rl_others, "field 'rl_others'", RelativeLayout.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.uqc = Utils.findRequiredViewAsType(source, R.id.uqc, "field 'uqc'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.taxable_value = Utils.findRequiredViewAsType(source, R.id.taxable_value, "field 'taxable_value'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.cgst_value = Utils.findRequiredViewAsType(source, R.id.cgst_value, "field 'cgst_value'", TextView.class);
    target.sgst_value = Utils.findRequiredViewAsType(source, R.id.sgst_value, "field 'sgst_value'", TextView.class);
    target.igst_value = Utils.findRequiredViewAsType(source, R.id.igst_value, "field 'igst_value'", TextView.class);
    target.cess_value = Utils.findRequiredViewAsType(source, R.id.cess_value, "field 'cess_value'", TextView.class);
  }

  /**
   * Drops every view reference so the holder does not keep the row layout alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    GSTR9Others1718Adapter.ViewHolder target = this.target;
    // Guards against a double release; the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_others = null;
    target.heading = null;
    target.uqc = null;
    target.quantity = null;
    target.taxable_value = null;
    target.rate = null;
    target.cgst_value = null;
    target.sgst_value = null;
    target.igst_value = null;
    target.cess_value = null;
  }
}
