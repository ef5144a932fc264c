/*
 * Fills VendorFilingGraphActivity's header texts (company, GSTIN, financial year, type), its
 * no-connection panel with message and retry button, the main layout, the Highcharts chart view,
 * the over-claim data button, the nested scroll view and the filter bar. The views are looked up
 * by id either in the window's decor view or in a given root. The binding holds the activity until
 * unbind nulls every one of those twelve fields, and a second unbind call throws.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.Ingram;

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

/**
 * Binds VendorFilingGraphActivity's view fields by id through ButterKnife. unbind() must clear
 * exactly the fields bound here.
 */
public class VendorFilingGraphActivity_ViewBinding implements Unbinder {
  private VendorFilingGraphActivity target;

  @UiThread
  public VendorFilingGraphActivity_ViewBinding(VendorFilingGraphActivity target) {
    // The decor view is searched, so this constructor must run after setContentView, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorFilingGraphActivity_ViewBinding(VendorFilingGraphActivity target, View source) {
    this.target = target;

    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // The field name and the layout id differ here: chartViewOverClaim is looked up under R.id.hc.
    // Renaming either side means changing this line, and the quoted field text only appears in the
    // error raised when the view is missing or is not an HIChartView.
    target.chartViewOverClaim = Utils.findRequiredViewAsType(source, R.id.hc, "field 'chartViewOverClaim'", HIChartView.class);
    target.show_data_overclaim = Utils.findRequiredViewAsType(source, R.id.show_data_overclaim, "field 'show_data_overclaim'", Button.class);
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorFilingGraphActivity target = this.target;
    // The target reference is dropped before the fields are nulled, so a repeated unbind fails
    // here rather than silently clearing an already cleared activity.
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
    target.chartViewOverClaim = null;
    target.show_data_overclaim = null;
    target.nested_scroll = null;
    target.ll_filter = null;
  }
}
