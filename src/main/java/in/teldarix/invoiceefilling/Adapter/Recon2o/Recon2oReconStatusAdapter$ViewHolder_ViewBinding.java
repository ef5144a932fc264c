/*
 * Fills and later clears the eight TextView fields of a Recon2oReconStatusAdapter.ViewHolder. The
 * constructor finds each view by id in the row and assigns it to the holder. Unbind releases the
 * holder and nulls each field, and it can run only once per binding.
 */
package in.teldarix.invoiceefilling.Adapter.Recon2o;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class Recon2oReconStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Recon2oReconStatusAdapter.ViewHolder target;

  @UiThread
  public Recon2oReconStatusAdapter$ViewHolder_ViewBinding(Recon2oReconStatusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView, and the
    // message names the quoted field.
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.financial_period = Utils.findRequiredViewAsType(source, R.id.financial_period, "field 'financial_period'", TextView.class);
    target.from_return_period = Utils.findRequiredViewAsType(source, R.id.from_return_period, "field 'from_return_period'", TextView.class);
    target.to_return_period = Utils.findRequiredViewAsType(source, R.id.to_return_period, "field 'to_return_period'", TextView.class);
    target.last_recon = Utils.findRequiredViewAsType(source, R.id.last_recon, "field 'last_recon'", TextView.class);
    target.round_off_invoice = Utils.findRequiredViewAsType(source, R.id.round_off_invoice, "field 'round_off_invoice'", TextView.class);
    target.round_off_tax = Utils.findRequiredViewAsType(source, R.id.round_off_tax, "field 'round_off_tax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Recon2oReconStatusAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gstin = null;
    target.status = null;
    target.financial_period = null;
    target.from_return_period = null;
    target.to_return_period = null;
    target.last_recon = null;
    target.round_off_invoice = null;
    target.round_off_tax = null;
  }
}
