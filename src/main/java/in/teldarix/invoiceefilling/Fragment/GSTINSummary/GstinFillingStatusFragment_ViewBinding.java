/*
 * Wires the views of a GstinFillingStatusFragment to its fields and releases them again. The
 * constructor looks up six views by id in the given source view and assigns each one to the
 * matching field. unbind clears those fields and the held reference, and it may run only once per
 * binding.
 */
package in.teldarix.invoiceefilling.Fragment.GSTINSummary;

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

public class GstinFillingStatusFragment_ViewBinding implements Unbinder {
  private GstinFillingStatusFragment target;

  @UiThread
  public GstinFillingStatusFragment_ViewBinding(GstinFillingStatusFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source, or the view is of another class,
    // the constructor throws, so the layout must contain all six views.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rv_gstin_filing_summary = Utils.findRequiredViewAsType(source, R.id.rv_gstin_filing_summary, "field 'rv_gstin_filing_summary'", RecyclerView.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GstinFillingStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call hits the check above.
    this.target = null;

    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rv_gstin_filing_summary = null;
    target.progress_wheel = null;
  }
}
