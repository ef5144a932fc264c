/*
 * Binds the manual-match row and its SwitchCompat on a SettingsTutorialActivity to the views with
 * those ids, and nulls both fields on unbind, which may be called only once.
 */
package in.teldarix.invoiceefilling.Activity.Settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class SettingsTutorialActivity_ViewBinding implements Unbinder {
  private SettingsTutorialActivity target;

  @UiThread
  public SettingsTutorialActivity_ViewBinding(SettingsTutorialActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsTutorialActivity_ViewBinding(SettingsTutorialActivity target, View source) {
    this.target = target;

    target.ll_manual_match = Utils.findRequiredViewAsType(source, R.id.ll_manual_match, "field 'll_manual_match'", LinearLayout.class);
    // Fails with IllegalStateException if the view is missing or is not a SwitchCompat.
    target.manualMatch_switch = Utils.findRequiredViewAsType(source, R.id.manualMatch_switch, "field 'manualMatch_switch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsTutorialActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_manual_match = null;
    target.manualMatch_switch = null;
  }
}
