/*
 * Connects the fields of ReportReconciliationConsolidatedActivity to views in its layout and
 * clears them again, following the ButterKnife Unbinder contract. A constructor resolves fourteen
 * view ids under a root view and writes each typed result straight into the activity, and unbind()
 * sets those same fields back to null. The activity's content view must be set before binding, and
 * unbind() can succeed only once per binding.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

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

public class ReportReconciliationConsolidatedActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind(), and that null is how a
   * repeated call is detected.
   */
  private ReportReconciliationConsolidatedActivity target;

  @UiThread
  public ReportReconciliationConsolidatedActivity_ViewBinding(
      ReportReconciliationConsolidatedActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportReconciliationConsolidatedActivity_ViewBinding(
      ReportReconciliationConsolidatedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name goes into that error. The activity's fields are assigned from this class,
    // so they cannot be private.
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
    // This is the one RecyclerView here. If it fails to resolve, the thirteen fields above stay
    // assigned while the constructor throws.
    target.rv_recon_consolidated_data = Utils.findRequiredViewAsType(source, R.id.rv_recon_consolidated_data, "field 'rv_recon_consolidated_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReconciliationConsolidatedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() hits the exception above.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the activity keeps no
    // views after unbinding. A field added above needs a matching line here.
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
    target.rv_recon_consolidated_data = null;
  }
}
