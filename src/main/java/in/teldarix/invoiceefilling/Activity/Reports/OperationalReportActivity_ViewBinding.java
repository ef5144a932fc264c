/*
 * Binds the four views of OperationalReportActivity (error layout, message text, retry button and
 * menu list) from a view tree into the activity's fields, and nulls them on unbind. The
 * one-argument form searches the window decor view, so the layout must already be set. A missing
 * id or a wrong view type makes the lookup fail with the field name in the message.
 */
package in.teldarix.invoiceefilling.Activity.Reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class OperationalReportActivity_ViewBinding implements Unbinder {
  private OperationalReportActivity target;

  @UiThread
  public OperationalReportActivity_ViewBinding(OperationalReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationalReportActivity_ViewBinding(OperationalReportActivity target, View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.rv_menu_list = Utils.findRequiredViewAsType(source, R.id.rv_menu_list, "field 'rv_menu_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationalReportActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so no reference to the activity remains afterwards.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.rv_menu_list = null;
  }
}
