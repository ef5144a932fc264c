/*
 * Connects each view field on the report activity to the view with the matching id in a root view,
 * checking that it has the expected widget class, and clears those fields again on unbind. The
 * one-argument constructor uses the window's decor view as the root, so it only finds views once
 * the activity's content view has been set. Each binding can be unbound only once.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportSanitizePurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the fields. It is set to null on the first unbind, and that null
   * is how a second call is detected.
   */
  private ReportSanitizePurchaseActivity target;

  @UiThread
  public ReportSanitizePurchaseActivity_ViewBinding(
      ReportSanitizePurchaseActivity target) {
    // Searching from the decor view covers the whole window, so the ids can sit anywhere in the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSanitizePurchaseActivity_ViewBinding(
      ReportSanitizePurchaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another class. A layout change therefore fails here at bind time instead of as a null later.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.from_calender_icon = Utils.findRequiredViewAsType(source, R.id.from_calender_icon, "field 'from_calender_icon'", ImageView.class);
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.rv_compliance_data = Utils.findRequiredViewAsType(source, R.id.rv_compliance_data, "field 'rv_compliance_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSanitizePurchaseActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.from_calender_icon = null;
    target.rr_from_date = null;
    target.rr_to_date = null;
    target.from_date = null;
    target.to_date = null;
    target.submit = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.rv_compliance_data = null;
  }
}
