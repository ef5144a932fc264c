/*
 * Looks up each view field of ReportReconciliationVendorActivity by its id inside a source view,
 * casts it to the field's type and assigns it, and unbind sets those fields back to null. The
 * one-argument constructor searches the window's decor view, so it only finds views once
 * setContentView has run. unbind works once per binding: it clears target before nulling the
 * fields, so a second call throws.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ReconciliationReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportReconciliationVendorActivity_ViewBinding implements Unbinder {
  private ReportReconciliationVendorActivity target;

  @UiThread
  public ReportReconciliationVendorActivity_ViewBinding(ReportReconciliationVendorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportReconciliationVendorActivity_ViewBinding(ReportReconciliationVendorActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.total_supplier = Utils.findRequiredViewAsType(source, R.id.total_supplier, "field 'total_supplier'", TextView.class);
    target.total_no_gstin = Utils.findRequiredViewAsType(source, R.id.total_no_gstin, "field 'total_no_gstin'", TextView.class);
    target.rv_sellerWiseGSTIN = Utils.findRequiredViewAsType(source, R.id.rv_sellerWiseGSTIN, "field 'rv_sellerWiseGSTIN'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReconciliationVendorActivity target = this.target;
    // target doubles as the "still bound" flag, so it is checked before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.total_supplier = null;
    target.total_no_gstin = null;
    target.rv_sellerWiseGSTIN = null;
  }
}
