/*
 * Binds nineteen view fields of GstinHealthReportDetailsActivity to views found by ID, and sets
 * all of them back to null on unbind. These include a sticky scroll view, three RecyclerViews with
 * their container layouts, and three spinners.
 */
package in.teldarix.invoiceefilling.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

import in.teldarix.invoiceefilling.R;

public class GstinHealthReportDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private GstinHealthReportDetailsActivity target;

  @UiThread
  public GstinHealthReportDetailsActivity_ViewBinding(GstinHealthReportDetailsActivity target) {
    // The decor view root searches the whole window, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GstinHealthReportDetailsActivity_ViewBinding(GstinHealthReportDetailsActivity target,
      View source) {
    // Stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    // Each lookup fails with an exception naming the field when the ID is absent or the view is
    // not of the requested type. A layout missing any one of these IDs therefore cannot be bound.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    // The cast is checked against the StickyScrollView class from the StickyScrollViewItems
    // library.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", StickyScrollView.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_period = Utils.findRequiredViewAsType(source, R.id.financial_period, "field 'financial_period'", TextView.class);
    target.ll_efiling = Utils.findRequiredViewAsType(source, R.id.ll_efiling, "field 'll_efiling'", LinearLayout.class);
    target.ll_gstr1vs3b = Utils.findRequiredViewAsType(source, R.id.ll_gstr1vs3b, "field 'll_gstr1vs3b'", LinearLayout.class);
    target.ll_gstr2vs3b = Utils.findRequiredViewAsType(source, R.id.ll_gstr2vs3b, "field 'll_gstr2vs3b'", LinearLayout.class);
    // Only the references are set here; the three RecyclerViews get no layout manager or adapter
    // from this class.
    target.rv_efiling_status = Utils.findRequiredViewAsType(source, R.id.rv_efiling_status, "field 'rv_efiling_status'", RecyclerView.class);
    target.rv_gstr1_vs_3b = Utils.findRequiredViewAsType(source, R.id.rv_gstr1_vs_3b, "field 'rv_gstr1_vs_3b'", RecyclerView.class);
    target.rv_gstr2a_vs_3b = Utils.findRequiredViewAsType(source, R.id.rv_gstr2a_vs_3b, "field 'rv_gstr2a_vs_3b'", RecyclerView.class);
    target.recon_1vs3b = Utils.findRequiredViewAsType(source, R.id.recon_1vs3b, "field 'recon_1vs3b'", TextView.class);
    target.recon_2vs3b = Utils.findRequiredViewAsType(source, R.id.recon_2vs3b, "field 'recon_2vs3b'", TextView.class);
    target.ll_companies = Utils.findRequiredViewAsType(source, R.id.ll_companies, "field 'll_companies'", LinearLayout.class);
    target.spin_head_subsidiary = Utils.findRequiredViewAsType(source, R.id.spin_head_subsidiary, "field 'spin_head_subsidiary'", Spinner.class);
    target.spin_head_state = Utils.findRequiredViewAsType(source, R.id.spin_head_state, "field 'spin_head_state'", Spinner.class);
    target.simpleSpinner = Utils.findRequiredViewAsType(source, R.id.simpleSpinner, "field 'simpleSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GstinHealthReportDetailsActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any later use of them
    // sees null.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.scroll_view = null;
    target.full_view = null;
    target.gstin = null;
    target.financial_period = null;
    target.ll_efiling = null;
    target.ll_gstr1vs3b = null;
    target.ll_gstr2vs3b = null;
    target.rv_efiling_status = null;
    target.rv_gstr1_vs_3b = null;
    target.rv_gstr2a_vs_3b = null;
    target.recon_1vs3b = null;
    target.recon_2vs3b = null;
    target.ll_companies = null;
    target.spin_head_subsidiary = null;
    target.spin_head_state = null;
    target.simpleSpinner = null;
  }
}
