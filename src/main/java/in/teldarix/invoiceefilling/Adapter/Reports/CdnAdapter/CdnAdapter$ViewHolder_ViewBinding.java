/*
 * Fills the fifteen view fields of a CdnAdapter.ViewHolder from its inflated row and later empties
 * them. ButterKnife.bind in the holder's constructor finds this class by the holder's class name
 * plus "_ViewBinding" and runs its constructor, which sets each field to the view with the
 * matching id. unbind reverses that and may run only once.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.CdnAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class CdnAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It stays set until unbind, whose null check uses it to refuse a second
   * call.
   */
  private CdnAdapter.ViewHolder target;

  @UiThread
  public CdnAdapter$ViewHolder_ViewBinding(CdnAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the row layout lacks the id
    // or holds a view of another type. A renamed id in adapter_cdn_report_row therefore stops row
    // creation instead of leaving a null field.
    target.cv_cdn = Utils.findRequiredViewAsType(source, R.id.cv_cdn, "field 'cv_cdn'", CardView.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.inv_type = Utils.findRequiredViewAsType(source, R.id.inv_type, "field 'inv_type'", TextView.class);
    target.inv_date = Utils.findRequiredViewAsType(source, R.id.inv_date, "field 'inv_date'", TextView.class);
    target.financial_period = Utils.findRequiredViewAsType(source, R.id.financial_period, "field 'financial_period'", TextView.class);
    target.old_invoice_no = Utils.findRequiredViewAsType(source, R.id.old_invoice_no, "field 'old_invoice_no'", TextView.class);
    target.old_invoice_date = Utils.findRequiredViewAsType(source, R.id.old_invoice_date, "field 'old_invoice_date'", TextView.class);
    target.seller_gstin = Utils.findRequiredViewAsType(source, R.id.seller_gstin, "field 'seller_gstin'", TextView.class);
    target.buyer_gstin = Utils.findRequiredViewAsType(source, R.id.buyer_gstin, "field 'buyer_gstin'", TextView.class);
    target.invoice_value = Utils.findRequiredViewAsType(source, R.id.invoice_value, "field 'invoice_value'", TextView.class);
    target.taxable_value = Utils.findRequiredViewAsType(source, R.id.taxable_value, "field 'taxable_value'", TextView.class);
    target.igst = Utils.findRequiredViewAsType(source, R.id.igst, "field 'igst'", TextView.class);
    target.cgst = Utils.findRequiredViewAsType(source, R.id.cgst, "field 'cgst'", TextView.class);
    target.sgst = Utils.findRequiredViewAsType(source, R.id.sgst, "field 'sgst'", TextView.class);
    target.cess = Utils.findRequiredViewAsType(source, R.id.cess, "field 'cess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CdnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a later call hits the check above and throws,
    // instead of nulling an already released holder.
    this.target = null;

    target.cv_cdn = null;
    target.invoice_no = null;
    target.inv_type = null;
    target.inv_date = null;
    target.financial_period = null;
    target.old_invoice_no = null;
    target.old_invoice_date = null;
    target.seller_gstin = null;
    target.buyer_gstin = null;
    target.invoice_value = null;
    target.taxable_value = null;
    target.igst = null;
    target.cgst = null;
    target.sgst = null;
    target.cess = null;
  }
}
