/*
 * Binds the graph activity's views to its fields: status and retry controls, header text, two
 * chart views with their show-data buttons, and the scroll and filter containers. The constructor
 * fills each field from a lookup in the given root view. unbind clears the same fields in the same
 * order once the binding is no longer needed, and a repeated call throws.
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

public class ABOverviewGraphActivity_ViewBinding implements Unbinder {
  private ABOverviewGraphActivity target;

  @UiThread
  public ABOverviewGraphActivity_ViewBinding(ABOverviewGraphActivity target) {
    // Delegates to the two-argument constructor with the decor view, so construct this after the
    // activity's content view is set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ABOverviewGraphActivity_ViewBinding(ABOverviewGraphActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the field description if the id is missing from
    // source or the found view is not of the given class; fields assigned before the failing
    // lookup stay set.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // The id and field name differ here: the layout id hcTurnover fills chartViewTurnover, and
    // hcLiabilities fills chartViewLiabilities on the next line.
    target.chartViewTurnover = Utils.findRequiredViewAsType(source, R.id.hcTurnover, "field 'chartViewTurnover'", HIChartView.class);
    target.chartViewLiabilities = Utils.findRequiredViewAsType(source, R.id.hcLiabilities, "field 'chartViewLiabilities'", HIChartView.class);
    target.show_data_turnover = Utils.findRequiredViewAsType(source, R.id.show_data_turnover, "field 'show_data_turnover'", Button.class);
    target.show_data_liability = Utils.findRequiredViewAsType(source, R.id.show_data_liability, "field 'show_data_liability'", Button.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABOverviewGraphActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.full_view = null;
    target.chartViewTurnover = null;
    target.chartViewLiabilities = null;
    target.show_data_turnover = null;
    target.show_data_liability = null;
    target.nested_scroll = null;
    target.ll_filter = null;
  }
}
