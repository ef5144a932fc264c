/*
 * Binds the ratio graph activity's twelve views to its fields: no-connection and retry controls,
 * header text views, a single chart view with its show-data button, and the scroll and filter
 * containers. The two-argument constructor does all lookups against a given root, and the
 * one-argument form supplies the window's decor view. unbind reverses the assignments exactly
 * once.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.highsoft.highcharts.core.HIChartView;

import in.teldarix.invoiceefilling.R;

public class ABTurnoverToPayableRatioGraphActivity_ViewBinding implements Unbinder {
  private ABTurnoverToPayableRatioGraphActivity target;

  @UiThread
  public ABTurnoverToPayableRatioGraphActivity_ViewBinding(ABTurnoverToPayableRatioGraphActivity target) {
    // Requires the content view to be set already, since every id is looked up under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ABTurnoverToPayableRatioGraphActivity_ViewBinding(ABTurnoverToPayableRatioGraphActivity target,
                                                           View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another class raises an exception whose
    // message includes the quoted field description.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // The short id hc is bound to chartViewTaxablePayable, so this chart's id does not follow the
    // field name.
    target.chartViewTaxablePayable = Utils.findRequiredViewAsType(source, R.id.hc, "field 'chartViewTaxablePayable'", HIChartView.class);
    target.show_data = Utils.findRequiredViewAsType(source, R.id.show_data, "field 'show_data'", Button.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABTurnoverToPayableRatioGraphActivity target = this.target;
    // Guards against a second unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.full_view = null;
    target.chartViewTaxablePayable = null;
    target.show_data = null;
    target.nested_scroll = null;
    target.ll_filter = null;
  }
}
