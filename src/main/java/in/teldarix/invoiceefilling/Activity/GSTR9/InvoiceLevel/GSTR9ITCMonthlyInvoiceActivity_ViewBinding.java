/*
 * Fills the view fields of a GSTR9ITCMonthlyInvoiceActivity from its layout and sets them back to
 * null on unbind. One constructor searches the activity's decor view. The other takes any root
 * view, looks up each of the nine ids and stores the typed view in the matching field. Each
 * binding object can be unbound only once.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9.InvoiceLevel;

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

/**
 * Wires the views of GSTR9ITCMonthlyInvoiceActivity's layout into its fields, and clears them again on unbind.
 */
public class GSTR9ITCMonthlyInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private GSTR9ITCMonthlyInvoiceActivity target;

  @UiThread
  public GSTR9ITCMonthlyInvoiceActivity_ViewBinding(GSTR9ITCMonthlyInvoiceActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR9ITCMonthlyInvoiceActivity_ViewBinding(GSTR9ITCMonthlyInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different class, so the layout must contain all nine views.
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
    target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_invoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rv_invoice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9ITCMonthlyInvoiceActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_name = null;
    target.company_gstin = null;
    target.company_state = null;
    target.heading = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rv_invoice = null;
  }
}
