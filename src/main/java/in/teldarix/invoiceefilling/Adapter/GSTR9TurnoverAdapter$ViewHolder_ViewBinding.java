/*
 * Wires the eleven row views of the turnover adapter's holder to their layout ids, and releases
 * them again. The constructor looks up each view in `source` by id and casts it to the field's
 * type. Each lookup is required, so a layout missing one of these ids stops binding with an
 * exception. `unbind` nulls the same fields and works only once per binding.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9TurnoverAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until `unbind`; a null value here is what marks the bindings as already
   * cleared.
   */
  private GSTR9TurnoverAdapter.ViewHolder target;

  @UiThread
  public GSTR9TurnoverAdapter$ViewHolder_ViewBinding(GSTR9TurnoverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message raised when the id is absent or the
    // view has a different class.
    target.rl_turnover = Utils.findRequiredViewAsType(source, R.id.rl_turnover, "field 'rl_turnover'", RelativeLayout.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.sub_type = Utils.findRequiredViewAsType(source, R.id.sub_type, "field 'sub_type'", TextView.class);
    target.sub_type_background = Utils.findRequiredViewAsType(source, R.id.sub_type_background, "field 'sub_type_background'", FrameLayout.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.taxable_value = Utils.findRequiredViewAsType(source, R.id.taxable_value, "field 'taxable_value'", TextView.class);
    target.cgst_value = Utils.findRequiredViewAsType(source, R.id.cgst_value, "field 'cgst_value'", TextView.class);
    target.sgst_value = Utils.findRequiredViewAsType(source, R.id.sgst_value, "field 'sgst_value'", TextView.class);
    target.igst_value = Utils.findRequiredViewAsType(source, R.id.igst_value, "field 'igst_value'", TextView.class);
    target.cess_value = Utils.findRequiredViewAsType(source, R.id.cess_value, "field 'cess_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9TurnoverAdapter.ViewHolder target = this.target;
    // A second `unbind` throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the inflated row.
    target.rl_turnover = null;
    target.full_view = null;
    target.ll_header = null;
    target.sub_type = null;
    target.sub_type_background = null;
    target.heading = null;
    target.taxable_value = null;
    target.cgst_value = null;
    target.sgst_value = null;
    target.igst_value = null;
    target.cess_value = null;
  }
}
