/*
 * Connects the layout views of a ReportStockTransferActivity to the activity's fields through
 * ButterKnife, and later releases them. The two-argument constructor finds fourteen views by id
 * under a root view and stores each one in the matching field. unbind sets those same fields back
 * to null and cuts the link to the activity. The binding must be built after the activity's layout
 * is in place, and unbind may run only once.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportStockTransferActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null by unbind, so a null here means the
   * bindings are already cleared.
   */
  private ReportStockTransferActivity target;

  @UiThread
  public ReportStockTransferActivity_ViewBinding(ReportStockTransferActivity target) {
    // The search root is the window's decor view, so setContentView must already have run.
    // Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportStockTransferActivity_ViewBinding(ReportStockTransferActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if no view with that id exists under
    // source, or if the view found is not of the given class.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    target.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", TextView.class);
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
    ReportStockTransferActivity target = this.target;
    // A second call to unbind stops here, so fields on an activity that has already been released
    // are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field keeps the activity from holding on to views after the binding
    // ends.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.rr_from_date = null;
    target.rr_to_date = null;
    target.from_date = null;
    target.to_date = null;
    target.dash = null;
    target.submit = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.rv_compliance_data = null;
  }
}
