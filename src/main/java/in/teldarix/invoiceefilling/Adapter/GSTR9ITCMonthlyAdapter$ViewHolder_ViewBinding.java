/*
 * Wires the row views of the ITC monthly adapter's holder and clears them again. The constructor
 * looks up each view by its id in the inflated row and stores it in the matching holder field.
 * unbind() later nulls those same fields. The binding keeps the holder in target between the two
 * calls, so unbind() can run only once per binding.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9ITCMonthlyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind() so that a second call can be
   * detected.
   */
  private GSTR9ITCMonthlyAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. ButterKnife's findRequiredViewAsType throws IllegalStateException
   * when an id is missing from source or the view has another type. The quoted field name appears
   * in that message. So the row layout has to contain every id listed here.
   */
  @UiThread
  public GSTR9ITCMonthlyAdapter$ViewHolder_ViewBinding(GSTR9ITCMonthlyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The clickable row container; the adapter attaches its tap listener to this view.
    target.rl_itc = Utils.findRequiredViewAsType(source, R.id.rl_itc, "field 'rl_itc'", RelativeLayout.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    // Single-block container holding the five amount fields below, total included.
    target.ll_tax_details_single = Utils.findRequiredViewAsType(source, R.id.ll_tax_details_single, "field 'll_tax_details_single'", LinearLayout.class);
    target.cgst_value = Utils.findRequiredViewAsType(source, R.id.cgst_value, "field 'cgst_value'", TextView.class);
    target.sgst_value = Utils.findRequiredViewAsType(source, R.id.sgst_value, "field 'sgst_value'", TextView.class);
    target.igst_value = Utils.findRequiredViewAsType(source, R.id.igst_value, "field 'igst_value'", TextView.class);
    target.cess_value = Utils.findRequiredViewAsType(source, R.id.cess_value, "field 'cess_value'", TextView.class);
    target.total_value = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'total_value'", TextView.class);
    // Outer container for the three-part layout; the input, capital and services blocks sit inside
    // it.
    target.ll_tax_details_double = Utils.findRequiredViewAsType(source, R.id.ll_tax_details_double, "field 'll_tax_details_double'", LinearLayout.class);
    target.ll_tax_details_double_input = Utils.findRequiredViewAsType(source, R.id.ll_tax_details_double_input, "field 'll_tax_details_double_input'", LinearLayout.class);
    target.input_cgst_value = Utils.findRequiredViewAsType(source, R.id.input_cgst_value, "field 'input_cgst_value'", TextView.class);
    target.input_sgst_value = Utils.findRequiredViewAsType(source, R.id.input_sgst_value, "field 'input_sgst_value'", TextView.class);
    target.input_igst_value = Utils.findRequiredViewAsType(source, R.id.input_igst_value, "field 'input_igst_value'", TextView.class);
    target.input_cess_value = Utils.findRequiredViewAsType(source, R.id.input_cess_value, "field 'input_cess_value'", TextView.class);
    target.ll_tax_details_double_capital = Utils.findRequiredViewAsType(source, R.id.ll_tax_details_double_capital, "field 'll_tax_details_double_capital'", LinearLayout.class);
    target.capital_cgst_value = Utils.findRequiredViewAsType(source, R.id.capital_cgst_value, "field 'capital_cgst_value'", TextView.class);
    target.capital_sgst_value = Utils.findRequiredViewAsType(source, R.id.capital_sgst_value, "field 'capital_sgst_value'", TextView.class);
    target.capital_igst_value = Utils.findRequiredViewAsType(source, R.id.capital_igst_value, "field 'capital_igst_value'", TextView.class);
    target.capital_cess_value = Utils.findRequiredViewAsType(source, R.id.capital_cess_value, "field 'capital_cess_value'", TextView.class);
    target.ll_tax_details_double_services = Utils.findRequiredViewAsType(source, R.id.ll_tax_details_double_services, "field 'll_tax_details_double_services'", LinearLayout.class);
    target.services_cgst_value = Utils.findRequiredViewAsType(source, R.id.services_cgst_value, "field 'services_cgst_value'", TextView.class);
    target.services_sgst_value = Utils.findRequiredViewAsType(source, R.id.services_sgst_value, "field 'services_sgst_value'", TextView.class);
    target.services_igst_value = Utils.findRequiredViewAsType(source, R.id.services_igst_value, "field 'services_igst_value'", TextView.class);
    target.services_cess_value = Utils.findRequiredViewAsType(source, R.id.services_cess_value, "field 'services_cess_value'", TextView.class);
  }

  /**
   * Releases the views so the holder no longer references the row layout after its owner is done
   * with it.
   */
  @Override
  @CallSuper
  public void unbind() {
    GSTR9ITCMonthlyAdapter.ViewHolder target = this.target;
    // A second unbind() sees the null target and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.rl_itc = null;
    target.heading = null;
    target.ll_tax_details_single = null;
    target.cgst_value = null;
    target.sgst_value = null;
    target.igst_value = null;
    target.cess_value = null;
    target.total_value = null;
    target.ll_tax_details_double = null;
    target.ll_tax_details_double_input = null;
    target.input_cgst_value = null;
    target.input_sgst_value = null;
    target.input_igst_value = null;
    target.input_cess_value = null;
    target.ll_tax_details_double_capital = null;
    target.capital_cgst_value = null;
    target.capital_sgst_value = null;
    target.capital_igst_value = null;
    target.capital_cess_value = null;
    target.ll_tax_details_double_services = null;
    target.services_cgst_value = null;
    target.services_sgst_value = null;
    target.services_igst_value = null;
    target.services_cess_value = null;
  }
}
