/*
 * Connects GSTR9Turnover4ReportFragment's six Butter Knife fields to their views. The constructor
 * looks up each view by id in the inflated layout and assigns it to the fragment. unbind sets
 * those fields back to null. Binding must happen once per view, and unbind may be called only once
 * afterwards.
 */
package in.teldarix.invoiceefilling.Fragment.Report.GSTR9;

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

import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.R;

public class GSTR9Turnover4ReportFragment_ViewBinding implements Unbinder {
  private GSTR9Turnover4ReportFragment target;

  @UiThread
  public GSTR9Turnover4ReportFragment_ViewBinding(GSTR9Turnover4ReportFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout,
    // so a layout change that drops a view breaks binding at once.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_gstr9_tg4 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_tg4, "field 'rv_gstr9_tg4'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9Turnover4ReportFragment target = this.target;
    // A second unbind throws, since target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy;
    // afterwards the fragment's view fields read as null.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.rv_gstr9_tg4 = null;
  }
}
