/*
 * Binds the turnover graph activity's views to its fields: status and retry controls, header text
 * views, one chart view with its show-data button, and the scroll and filter containers. The
 * constructor fills every field from the root view. unbind, which must run at most once, sets each
 * field back to null so the activity no longer references its views.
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

public class ABTurnoverGraphActivity_ViewBinding implements Unbinder {
  private ABTurnoverGraphActivity target;

  @UiThread
  public ABTurnoverGraphActivity_ViewBinding(ABTurnoverGraphActivity target) {
    // Searches the full window from its decor view, so the activity's layout must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ABTurnoverGraphActivity_ViewBinding(ABTurnoverGraphActivity target, View source) {
    this.target = target;

    // A missing id or a widget of another class throws an exception naming the field, at binding
    // time rather than on first use.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // The layout id hcTurnover is mapped to the field chartViewTurnover, so renaming either side
    // means changing this line.
    target.chartViewTurnover = Utils.findRequiredViewAsType(source, R.id.hcTurnover, "field 'chartViewTurnover'", HIChartView.class);
    target.show_data = Utils.findRequiredViewAsType(source, R.id.show_data, "field 'show_data'", Button.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABTurnoverGraphActivity target = this.target;
    // Throws on a repeated unbind, since the first call left target null.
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
    target.chartViewTurnover = null;
    target.show_data = null;
    target.nested_scroll = null;
    target.ll_filter = null;
  }
}
