/*
 * Connects the layout views of a ReportVsDataActivity to the activity's fields through
 * ButterKnife, and later releases them. The two-argument constructor finds fourteen views by id
 * under a root view and stores each one in the matching field. One of them is a CheckBox, and no
 * dash view is bound here. unbind nulls the same fourteen fields and drops the activity reference.
 * The layout must be set before construction, and unbind works only once.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportVsDataActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. The null check in unbind depends on it.
   */
  private ReportVsDataActivity target;

  @UiThread
  public ReportVsDataActivity_ViewBinding(ReportVsDataActivity target) {
    // Searches the decor view, so the content view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportVsDataActivity_ViewBinding(ReportVsDataActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class than the one given, makes the lookup throw with the
    // quoted field name in the message.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // This is the only binding here typed as CheckBox. A view with this id that is not a CheckBox
    // makes construction fail.
    target.check_imports = Utils.findRequiredViewAsType(source, R.id.check_imports, "field 'check_imports'", CheckBox.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.rv_compliance_data = Utils.findRequiredViewAsType(source, R.id.rv_compliance_data, "field 'rv_compliance_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportVsDataActivity target = this.target;
    // A repeated unbind throws here instead of nulling fields on an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields are the same fourteen set in the constructor, so the activity keeps no
    // views once unbound.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.rr_from_date = null;
    target.rr_to_date = null;
    target.from_date = null;
    target.to_date = null;
    target.submit = null;
    target.check_imports = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.rv_compliance_data = null;
  }
}
