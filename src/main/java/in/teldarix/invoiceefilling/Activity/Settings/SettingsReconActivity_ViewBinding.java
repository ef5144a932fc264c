/*
 * Binds fourteen views of the reconciliation settings screen, including two SwitchCompat toggles
 * and a round-off field, to a SettingsReconActivity, and unbinds them. Lookups run in field order
 * from a root view; each checks the view's class and throws at the first failure, naming the
 * field. unbind drops the target, then nulls each field it set, and refuses to run twice.
 */
package in.teldarix.invoiceefilling.Activity.Settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class SettingsReconActivity_ViewBinding implements Unbinder {
  private SettingsReconActivity target;

  @UiThread
  public SettingsReconActivity_ViewBinding(SettingsReconActivity target) {
    // Roots the search at the decor view, which holds the layout only once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsReconActivity_ViewBinding(SettingsReconActivity target, View source) {
    this.target = target;

    // Fields are assigned as they are found, so an exception further down leaves the earlier ones
    // already set on the target.
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", RelativeLayout.class);
    target.spinnerGSTIN = Utils.findRequiredViewAsType(source, R.id.spinnerGSTIN, "field 'spinnerGSTIN'", Spinner.class);
    target.roundoff = Utils.findRequiredViewAsType(source, R.id.roundoff, "field 'roundoff'", EditText.class);
    // SwitchCompat is the support-library class; the layout must use it or a subclass for these
    // two ids, not a plain android.widget.Switch.
    target.check_invoice_value = Utils.findRequiredViewAsType(source, R.id.check_invoice_value, "field 'check_invoice_value'", SwitchCompat.class);
    target.check_invoice_date = Utils.findRequiredViewAsType(source, R.id.check_invoice_date, "field 'check_invoice_date'", SwitchCompat.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", Button.class);
    target.close_action = Utils.findRequiredViewAsType(source, R.id.close_action, "field 'close_action'", ImageView.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.rr_company_selection = Utils.findRequiredViewAsType(source, R.id.rr_company_selection, "field 'rr_company_selection'", RelativeLayout.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
    target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable while its fields are nulled after this.target is
    // cleared.
    SettingsReconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so a field added to the constructor must be
    // cleared here too.
    target.full_view = null;
    target.spinnerGSTIN = null;
    target.roundoff = null;
    target.check_invoice_value = null;
    target.check_invoice_date = null;
    target.apply = null;
    target.close_action = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.rr_company_selection = null;
    target.company_name = null;
    target.company_gstin = null;
    target.company_state = null;
  }
}
