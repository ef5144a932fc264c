/*
 * Connects the nine @BindView fields of ReportCDNAmmendmentActivity to their views by ID when the
 * activity calls ButterKnife.bind, and clears them again on unbind. Each lookup searches the given
 * root view, which for an activity is its window's decor view, and fails at bind time if the ID is
 * missing or the view has the wrong type. Unbinding drops the stored target, so a second unbind
 * call throws.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportCDNAmmendmentActivity_ViewBinding implements Unbinder {
  private ReportCDNAmmendmentActivity target;

  @UiThread
  public ReportCDNAmmendmentActivity_ViewBinding(ReportCDNAmmendmentActivity target) {
    // Activities bind against the decor view, which contains the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCDNAmmendmentActivity_ViewBinding(ReportCDNAmmendmentActivity target, View source) {
    // The target is stored so unbind can later clear the same fields.
    this.target = target;

    // Required lookups throw when a view is absent, so a layout missing any of these IDs fails
    // here rather than later with a null field.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.simpleSpinner = Utils.findRequiredViewAsType(source, R.id.simpleSpinner, "field 'simpleSpinner'", Spinner.class);
    target.rv_cdn_ammendment_data = Utils.findRequiredViewAsType(source, R.id.rv_cdn_ammendment_data, "field 'rv_cdn_ammendment_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared before the fields are nulled, so a repeated call
    // reaches the exception instead of nulling the fields again.
    ReportCDNAmmendmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.simpleSpinner = null;
    target.rv_cdn_ammendment_data = null;
  }
}
