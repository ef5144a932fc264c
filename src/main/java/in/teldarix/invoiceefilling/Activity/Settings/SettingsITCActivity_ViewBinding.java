/*
 * Binds thirteen views of the ITC settings screen to a SettingsITCActivity and releases them on
 * unbind. The constructor writes each looked-up view into the target's fields in turn, so a
 * missing or wrongly typed view stops binding at that field with an exception and leaves later
 * fields unset. unbind clears the target reference first, then nulls every bound field, so a
 * second call throws instead of touching the activity.
 */
package in.teldarix.invoiceefilling.Activity.Settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SettingsITCActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as spent.
   */
  private SettingsITCActivity target;

  @UiThread
  public SettingsITCActivity_ViewBinding(SettingsITCActivity target) {
    // The decor view is the root for every lookup, so this must follow setContentView in the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsITCActivity_ViewBinding(SettingsITCActivity target, View source) {
    this.target = target;

    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", RelativeLayout.class);
    target.spinnerGSTIN = Utils.findRequiredViewAsType(source, R.id.spinnerGSTIN, "field 'spinnerGSTIN'", Spinner.class);
    target.spinCategories = Utils.findRequiredViewAsType(source, R.id.spinCategories, "field 'spinCategories'", Spinner.class);
    // Bound as EditText, so the view with this id in the layout must be an EditText or a subclass
    // of it.
    target.itcPercent = Utils.findRequiredViewAsType(source, R.id.itcPercent, "field 'itcPercent'", EditText.class);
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
    // Copied to a local so its fields can still be cleared after this.target is nulled.
    SettingsITCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_view = null;
    target.spinnerGSTIN = null;
    target.spinCategories = null;
    target.itcPercent = null;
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
