/*
 * Links OperationalDasboardActivity's three row fields to views found by id, and releases them in
 * unbind. A lookup that fails stops binding with an exception, and unbind can succeed only once.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class OperationalDasboardActivity_ViewBinding implements Unbinder {
  private OperationalDasboardActivity target;

  @UiThread
  public OperationalDasboardActivity_ViewBinding(OperationalDasboardActivity target) {
    // When no root view is passed in, the activity's decor view is used, which covers the full
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationalDasboardActivity_ViewBinding(OperationalDasboardActivity target, View source) {
    this.target = target;

    // If a row id is missing or is not a LinearLayout, the lookup throws an error that quotes the
    // field name given here.
    target.ll_gstr1vs3b = Utils.findRequiredViewAsType(source, R.id.ll_gstr1vs3b, "field 'll_gstr1vs3b'", LinearLayout.class);
    target.ll_gstr2vs3b = Utils.findRequiredViewAsType(source, R.id.ll_gstr2vs3b, "field 'll_gstr2vs3b'", LinearLayout.class);
    target.ll_efiling = Utils.findRequiredViewAsType(source, R.id.ll_efiling, "field 'll_efiling'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationalDasboardActivity target = this.target;
    // Clearing target before the fields are nulled means any repeat call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_gstr1vs3b = null;
    target.ll_gstr2vs3b = null;
    target.ll_efiling = null;
  }
}
