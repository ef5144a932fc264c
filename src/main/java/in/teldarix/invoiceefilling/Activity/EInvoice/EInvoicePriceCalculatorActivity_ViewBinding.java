/*
 * Connects the activity's annotated view fields to the views in a layout and clears them again.
 * The one-argument constructor takes the window's decor view as the source, and the other looks up
 * each id under the given source view. unbind nulls every field and the target reference.
 */
package in.teldarix.invoiceefilling.Activity.EInvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class EInvoicePriceCalculatorActivity_ViewBinding implements Unbinder {
  private EInvoicePriceCalculatorActivity target;

  @UiThread
  public EInvoicePriceCalculatorActivity_ViewBinding(EInvoicePriceCalculatorActivity target) {
    // Binding against the decor view searches the activity's whole window, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EInvoicePriceCalculatorActivity_ViewBinding(EInvoicePriceCalculatorActivity target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids, or with a view of another
    // class, fails here instead of leaving the field null.
    target.number_of_gstin = Utils.findRequiredViewAsType(source, R.id.number_of_gstin, "field 'number_of_gstin'", EditText.class);
    target.spinner_type_of_invoice = Utils.findRequiredViewAsType(source, R.id.spinner_type_of_invoice, "field 'spinner_type_of_invoice'", Spinner.class);
    target.ll_irn_generation = Utils.findRequiredViewAsType(source, R.id.ll_irn_generation, "field 'll_irn_generation'", LinearLayout.class);
    target.irn_generation = Utils.findRequiredViewAsType(source, R.id.irn_generation, "field 'irn_generation'", EditText.class);
    target.ll_b2c_generation = Utils.findRequiredViewAsType(source, R.id.ll_b2c_generation, "field 'll_b2c_generation'", LinearLayout.class);
    target.b2c_generation = Utils.findRequiredViewAsType(source, R.id.b2c_generation, "field 'b2c_generation'", EditText.class);
    target.spinner_package = Utils.findRequiredViewAsType(source, R.id.spinner_package, "field 'spinner_package'", Spinner.class);
    target.amount_per_month = Utils.findRequiredViewAsType(source, R.id.amount_per_month, "field 'amount_per_month'", TextView.class);
    target.average_inr_cost = Utils.findRequiredViewAsType(source, R.id.average_inr_cost, "field 'average_inr_cost'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EInvoicePriceCalculatorActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.number_of_gstin = null;
    target.spinner_type_of_invoice = null;
    target.ll_irn_generation = null;
    target.irn_generation = null;
    target.ll_b2c_generation = null;
    target.b2c_generation = null;
    target.spinner_package = null;
    target.amount_per_month = null;
    target.average_inr_cost = null;
    target.total_price = null;
  }
}
