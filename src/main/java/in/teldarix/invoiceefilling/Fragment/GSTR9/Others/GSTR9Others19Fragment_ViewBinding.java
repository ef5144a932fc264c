/*
 * Binds the views of the GSTR9Others19Fragment layout to that fragment's annotated fields and
 * releases them on unbind. The constructor runs on the UI thread against the inflated root. It
 * fills in the retry panel, the progress wheel, the content container and the two rows with their
 * payable and paid text views. unbind reverses each assignment and clears the stored target.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.R;

public class GSTR9Others19Fragment_ViewBinding implements Unbinder {
  private GSTR9Others19Fragment target;

  @UiThread
  public GSTR9Others19Fragment_ViewBinding(GSTR9Others19Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, so the fragment's
    // layout must contain all eleven ids.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.ll_19_a = Utils.findRequiredViewAsType(source, R.id.ll_19_a, "field 'll_19_a'", LinearLayout.class);
    target.cgst_payable = Utils.findRequiredViewAsType(source, R.id.cgst_payable, "field 'cgst_payable'", TextView.class);
    target.cgst_paid = Utils.findRequiredViewAsType(source, R.id.cgst_paid, "field 'cgst_paid'", TextView.class);
    target.ll_19_b = Utils.findRequiredViewAsType(source, R.id.ll_19_b, "field 'll_19_b'", LinearLayout.class);
    target.sgst_payable = Utils.findRequiredViewAsType(source, R.id.sgst_payable, "field 'sgst_payable'", TextView.class);
    target.sgst_paid = Utils.findRequiredViewAsType(source, R.id.sgst_paid, "field 'sgst_paid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9Others19Fragment target = this.target;
    // Because target is cleared first, a second unbind throws here instead of clearing the fields
    // of an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field is null, so fragment code that reads one needs the views to
    // be bound again first.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.ll_19_a = null;
    target.cgst_payable = null;
    target.cgst_paid = null;
    target.ll_19_b = null;
    target.sgst_payable = null;
    target.sgst_paid = null;
  }
}
