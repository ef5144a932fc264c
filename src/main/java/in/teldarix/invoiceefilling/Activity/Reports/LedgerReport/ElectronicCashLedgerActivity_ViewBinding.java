/*
 * Connects four TextViews of an ElectronicCashLedgerActivity to the activity's fields through
 * ButterKnife, and nulls them again on unbind. The activity's layout must be set before the
 * binding is built, and unbind can run only once.
 */
package in.teldarix.invoiceefilling.Activity.Reports.LedgerReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ElectronicCashLedgerActivity_ViewBinding implements Unbinder {
  private ElectronicCashLedgerActivity target;

  @UiThread
  public ElectronicCashLedgerActivity_ViewBinding(ElectronicCashLedgerActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicCashLedgerActivity_ViewBinding(ElectronicCashLedgerActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view is not a TextView.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicCashLedgerActivity target = this.target;
    // A second unbind fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all four fields set in the constructor.
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
