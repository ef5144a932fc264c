/*
 * Fills the twelve view fields of an HsnSacAdapter.ViewHolder from its inflated row and empties
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name plus "_ViewBinding". The constructor sets each field, and unbind nulls them and may
 * be called once.
 */
package in.teldarix.invoiceefilling.Adapter.Reports.HsnSacAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class HsnSacAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell whether it already ran.
   */
  private HsnSacAdapter.ViewHolder target;

  @UiThread
  public HsnSacAdapter$ViewHolder_ViewBinding(HsnSacAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if adapter_hsn_sac_report_row has no view with that id
    // or the view is not of the requested class. The holder therefore never gets a null field
    // here.
    target.cv_hsn_sac = Utils.findRequiredViewAsType(source, R.id.cv_hsn_sac, "field 'cv_hsn_sac'", CardView.class);
    target.hsn_sac = Utils.findRequiredViewAsType(source, R.id.hsn_sac, "field 'hsn_sac'", TextView.class);
    target.goods_services = Utils.findRequiredViewAsType(source, R.id.goods_services, "field 'goods_services'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_period = Utils.findRequiredViewAsType(source, R.id.financial_period, "field 'financial_period'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.taxable_value = Utils.findRequiredViewAsType(source, R.id.taxable_value, "field 'taxable_value'", TextView.class);
    target.igst = Utils.findRequiredViewAsType(source, R.id.igst, "field 'igst'", TextView.class);
    target.cgst = Utils.findRequiredViewAsType(source, R.id.cgst, "field 'cgst'", TextView.class);
    target.sgst = Utils.findRequiredViewAsType(source, R.id.sgst, "field 'sgst'", TextView.class);
    target.cess = Utils.findRequiredViewAsType(source, R.id.cess, "field 'cess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HsnSacAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_hsn_sac = null;
    target.hsn_sac = null;
    target.goods_services = null;
    target.description = null;
    target.gstin = null;
    target.financial_period = null;
    target.quantity = null;
    target.taxable_value = null;
    target.igst = null;
    target.cgst = null;
    target.sgst = null;
    target.cess = null;
  }
}
