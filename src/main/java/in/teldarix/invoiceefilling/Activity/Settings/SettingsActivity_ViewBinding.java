/*
 * Binds seven views of the settings screen to fields of a SettingsActivity and later releases
 * them. Each lookup searches a root view by id, checks the view's class and writes it to the
 * target; unbind nulls the same fields so the views are not kept alive.
 */
package in.teldarix.invoiceefilling.Activity.Settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException whose message names the
    // quoted field.
    target.ll_recon_setting = Utils.findRequiredViewAsType(source, R.id.ll_recon_setting, "field 'll_recon_setting'", LinearLayout.class);
    target.ll_itc_setting = Utils.findRequiredViewAsType(source, R.id.ll_itc_setting, "field 'll_itc_setting'", LinearLayout.class);
    target.ll_user_guide = Utils.findRequiredViewAsType(source, R.id.ll_user_guide, "field 'll_user_guide'", LinearLayout.class);
    target.rr_company_selection = Utils.findRequiredViewAsType(source, R.id.rr_company_selection, "field 'rr_company_selection'", RelativeLayout.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
    target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Only one unbind per binding: the target is nulled right below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_recon_setting = null;
    target.ll_itc_setting = null;
    target.ll_user_guide = null;
    target.rr_company_selection = null;
    target.company_name = null;
    target.company_gstin = null;
    target.company_state = null;
  }
}
