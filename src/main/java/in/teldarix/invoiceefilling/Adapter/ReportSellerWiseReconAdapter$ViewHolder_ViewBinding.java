/*
 * Fills the seven view fields of ReportSellerWiseReconAdapter.ViewHolder from a row view and
 * clears them again. It follows the same bind-then-unbind-once order as the mismatch row's
 * binding: ButterKnife.bind in the holder's constructor creates it, and unbind drops the
 * references.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportSellerWiseReconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportSellerWiseReconAdapter.ViewHolder target;

  /**
   * Each lookup throws IllegalStateException naming the field if the inflated
   * adapter_report_recon_seller_wise row lacks the id or holds a different view type there.
   */
  @UiThread
  public ReportSellerWiseReconAdapter$ViewHolder_ViewBinding(ReportSellerWiseReconAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.inv_layout = Utils.findRequiredViewAsType(source, R.id.inv_layout, "field 'inv_layout'", LinearLayout.class);
    target.pan = Utils.findRequiredViewAsType(source, R.id.pan, "field 'pan'", TextView.class);
    target.gstin_count = Utils.findRequiredViewAsType(source, R.id.gstin_count, "field 'gstin_count'", TextView.class);
    target.legal_name = Utils.findRequiredViewAsType(source, R.id.legal_name, "field 'legal_name'", TextView.class);
    target.trade_name = Utils.findRequiredViewAsType(source, R.id.trade_name, "field 'trade_name'", TextView.class);
    target.seller_gstin = Utils.findRequiredViewAsType(source, R.id.seller_gstin, "field 'seller_gstin'", TextView.class);
    target.buyer_gstin = Utils.findRequiredViewAsType(source, R.id.buyer_gstin, "field 'buyer_gstin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    ReportSellerWiseReconAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inv_layout = null;
    target.pan = null;
    target.gstin_count = null;
    target.legal_name = null;
    target.trade_name = null;
    target.seller_gstin = null;
    target.buyer_gstin = null;
  }
}
