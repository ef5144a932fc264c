/*
 * Connects each view field of EInvoiceSettingActivity to its view in the inflated layout and later
 * clears those references. The one-argument constructor passes the window's decor view to the
 * two-argument one. The two-argument constructor looks up all 24 ids under that root and assigns
 * them directly to the activity's fields: 22 EditTexts and 2 TextViews. unbind drops the target
 * and sets every one of those fields to null, and it can succeed only once per binding.
 */
package in.teldarix.invoiceefilling.Activity.EInvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class EInvoiceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is what its guard checks for.
   */
  private EInvoiceSettingActivity target;

  @UiThread
  public EInvoiceSettingActivity_ViewBinding(EInvoiceSettingActivity target) {
    // Using the decor view as the root means the lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EInvoiceSettingActivity_ViewBinding(EInvoiceSettingActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the view to EditText. The quoted
    // text names the field in the exception raised if the view is absent or of another type, which
    // stops binding at that line and leaves later fields unset.
    target.e_invoice_per_pan_basic_engine = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_basic_engine, "field 'e_invoice_per_pan_basic_engine'", EditText.class);
    target.e_invoice_per_pan_stand_engine = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_stand_engine, "field 'e_invoice_per_pan_stand_engine'", EditText.class);
    target.e_invoice_per_pan_prof_engine = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_prof_engine, "field 'e_invoice_per_pan_prof_engine'", EditText.class);
    target.e_invoice_per_pan_entp_engine = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_entp_engine, "field 'e_invoice_per_pan_entp_engine'", EditText.class);
    target.e_invoice_per_pan_basic_irn = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_basic_irn, "field 'e_invoice_per_pan_basic_irn'", EditText.class);
    target.e_invoice_per_pan_stand_irn = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_stand_irn, "field 'e_invoice_per_pan_stand_irn'", EditText.class);
    target.e_invoice_per_pan_prof_irn = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_prof_irn, "field 'e_invoice_per_pan_prof_irn'", EditText.class);
    target.e_invoice_per_pan_entp_irn = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_entp_irn, "field 'e_invoice_per_pan_entp_irn'", EditText.class);
    // Only two B2C views are bound, matching the activity, which writes "0" for basic and standard
    // B2C instead.
    target.e_invoice_per_pan_prof_b2c = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_prof_b2c, "field 'e_invoice_per_pan_prof_b2c'", EditText.class);
    target.e_invoice_per_pan_entp_b2c = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_entp_b2c, "field 'e_invoice_per_pan_entp_b2c'", EditText.class);
    target.e_invoice_per_pan_basic_add_gstin = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_basic_add_gstin, "field 'e_invoice_per_pan_basic_add_gstin'", EditText.class);
    target.e_invoice_per_pan_stand_add_gstin = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_stand_add_gstin, "field 'e_invoice_per_pan_stand_add_gstin'", EditText.class);
    target.e_invoice_per_pan_prof_add_gstin = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_prof_add_gstin, "field 'e_invoice_per_pan_prof_add_gstin'", EditText.class);
    target.e_invoice_per_pan_entp_add_gstin = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_entp_add_gstin, "field 'e_invoice_per_pan_entp_add_gstin'", EditText.class);
    target.e_invoice_per_pan_basic_add_irn = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_basic_add_irn, "field 'e_invoice_per_pan_basic_add_irn'", EditText.class);
    target.e_invoice_per_pan_stand_add_irn = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_stand_add_irn, "field 'e_invoice_per_pan_stand_add_irn'", EditText.class);
    target.e_invoice_per_pan_prof_add_irn = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_prof_add_irn, "field 'e_invoice_per_pan_prof_add_irn'", EditText.class);
    target.e_invoice_per_pan_entp_add_irn = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_entp_add_irn, "field 'e_invoice_per_pan_entp_add_irn'", EditText.class);
    target.e_invoice_per_pan_basic_add_b2c = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_basic_add_b2c, "field 'e_invoice_per_pan_basic_add_b2c'", EditText.class);
    target.e_invoice_per_pan_stand_add_b2c = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_stand_add_b2c, "field 'e_invoice_per_pan_stand_add_b2c'", EditText.class);
    target.e_invoice_per_pan_prof_add_b2c = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_prof_add_b2c, "field 'e_invoice_per_pan_prof_add_b2c'", EditText.class);
    target.e_invoice_per_pan_entp_add_b2c = Utils.findRequiredViewAsType(source, R.id.e_invoice_per_pan_entp_add_b2c, "field 'e_invoice_per_pan_entp_add_b2c'", EditText.class);
    // Both action controls are bound as TextView, which is enough for the activity to attach click
    // listeners to them.
    target.calculate_price = Utils.findRequiredViewAsType(source, R.id.calculate_price, "field 'calculate_price'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EInvoiceSettingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call fails at the guard above.
    this.target = null;

    // Only the activity's references are cleared. The views themselves, and the listeners set on
    // them in onCreate, are left as they are.
    target.e_invoice_per_pan_basic_engine = null;
    target.e_invoice_per_pan_stand_engine = null;
    target.e_invoice_per_pan_prof_engine = null;
    target.e_invoice_per_pan_entp_engine = null;
    target.e_invoice_per_pan_basic_irn = null;
    target.e_invoice_per_pan_stand_irn = null;
    target.e_invoice_per_pan_prof_irn = null;
    target.e_invoice_per_pan_entp_irn = null;
    target.e_invoice_per_pan_prof_b2c = null;
    target.e_invoice_per_pan_entp_b2c = null;
    target.e_invoice_per_pan_basic_add_gstin = null;
    target.e_invoice_per_pan_stand_add_gstin = null;
    target.e_invoice_per_pan_prof_add_gstin = null;
    target.e_invoice_per_pan_entp_add_gstin = null;
    target.e_invoice_per_pan_basic_add_irn = null;
    target.e_invoice_per_pan_stand_add_irn = null;
    target.e_invoice_per_pan_prof_add_irn = null;
    target.e_invoice_per_pan_entp_add_irn = null;
    target.e_invoice_per_pan_basic_add_b2c = null;
    target.e_invoice_per_pan_stand_add_b2c = null;
    target.e_invoice_per_pan_prof_add_b2c = null;
    target.e_invoice_per_pan_entp_add_b2c = null;
    target.calculate_price = null;
    target.save = null;
  }
}
