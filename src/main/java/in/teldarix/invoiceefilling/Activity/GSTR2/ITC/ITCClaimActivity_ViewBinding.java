/*
 * Binds sixteen views from an activity layout into fields of ITCClaimActivity, and later clears
 * them. A constructor looks up each view by resource id under a root view and assigns it to the
 * matching field. unbind then sets those same sixteen fields to null. The binding holds the
 * activity in target between the two calls, and unbind may run only once.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.ITC;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind when it
 * no longer needs its views.
 */
public class ITCClaimActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is non-null from construction until unbind, which
   * uses null to detect a second call.
   */
  private ITCClaimActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the first required lookup throws.
   */
  @UiThread
  public ITCClaimActivity_ViewBinding(ITCClaimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and casts the view to the given class; a missing id or
   * another view type throws, and the quoted field name appears in the error.
   */
  @UiThread
  public ITCClaimActivity_ViewBinding(ITCClaimActivity target, View source) {
    this.target = target;

    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", RelativeLayout.class);
    target.spinCategories = Utils.findRequiredViewAsType(source, R.id.spinCategories, "field 'spinCategories'", Spinner.class);
    target.itcPercent = Utils.findRequiredViewAsType(source, R.id.itcPercent, "field 'itcPercent'", EditText.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", Button.class);
    target.rvITC = Utils.findRequiredViewAsType(source, R.id.rvITC, "field 'rvITC'", RecyclerView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ITCClaimActivity target = this.target;
    // A second unbind fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference stops the activity holding its view tree; any later use of these
    // fields sees null.
    target.full_view = null;
    target.spinCategories = null;
    target.itcPercent = null;
    target.apply = null;
    target.rvITC = null;
    target.reset = null;
    target.save = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.date = null;
    target.progress_wheel = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
  }
}
