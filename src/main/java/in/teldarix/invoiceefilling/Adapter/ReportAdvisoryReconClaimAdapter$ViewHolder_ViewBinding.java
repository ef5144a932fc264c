/*
 * Connects the five text views of a ReportAdvisoryReconClaimAdapter holder to its row and later
 * releases them. The constructor finds each view by id and casts it to TextView, failing with an
 * exception that names the field if one is absent; unbind nulls the fields and the held target.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportAdvisoryReconClaimAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportAdvisoryReconClaimAdapter.ViewHolder target;

  @UiThread
  public ReportAdvisoryReconClaimAdapter$ViewHolder_ViewBinding(
      ReportAdvisoryReconClaimAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string argument only labels the field in the error message.
    target.itc_claim_month = Utils.findRequiredViewAsType(source, R.id.itc_claim_month, "field 'itc_claim_month'", TextView.class);
    target.gstr2a_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_value, "field 'gstr2a_value'", TextView.class);
    target.gstr3b_value = Utils.findRequiredViewAsType(source, R.id.gstr3b_value, "field 'gstr3b_value'", TextView.class);
    target.excess_deficit_value = Utils.findRequiredViewAsType(source, R.id.excess_deficit_value, "field 'excess_deficit_value'", TextView.class);
    target.cumulative_value = Utils.findRequiredViewAsType(source, R.id.cumulative_value, "field 'cumulative_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdvisoryReconClaimAdapter.ViewHolder target = this.target;
    // Because target is cleared right after this check, a second unbind fails with this exception
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itc_claim_month = null;
    target.gstr2a_value = null;
    target.gstr3b_value = null;
    target.excess_deficit_value = null;
    target.cumulative_value = null;
  }
}
