/*
 * Binds the eleven views that GSTR9TGOthers19Fragment uses: the status panel, message text, retry
 * button, progress wheel, data container, and the two late fee rows with their payable and paid
 * fields. It clears them again on unbind. Each lookup fails at bind time if the id is missing from
 * the layout or the view has a different type. unbind nulls every field it set and may run only
 * once.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.OthersTG;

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

public class GSTR9TGOthers19Fragment_ViewBinding implements Unbinder {
  private GSTR9TGOthers19Fragment target;

  @UiThread
  public GSTR9TGOthers19Fragment_ViewBinding(GSTR9TGOthers19Fragment target, View source) {
    this.target = target;

    // The five shared status and container views come first. Their ids match those bound for the
    // other "others" fragments.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // Row A and its two amount fields. The fragment writes the CGST payable and paid text here.
    target.ll_19_a = Utils.findRequiredViewAsType(source, R.id.ll_19_a, "field 'll_19_a'", LinearLayout.class);
    target.cgst_payable = Utils.findRequiredViewAsType(source, R.id.cgst_payable, "field 'cgst_payable'", TextView.class);
    target.cgst_paid = Utils.findRequiredViewAsType(source, R.id.cgst_paid, "field 'cgst_paid'", TextView.class);
    // Row B and its two amount fields, which hold the SGST payable and paid text.
    target.ll_19_b = Utils.findRequiredViewAsType(source, R.id.ll_19_b, "field 'll_19_b'", LinearLayout.class);
    target.sgst_payable = Utils.findRequiredViewAsType(source, R.id.sgst_payable, "field 'sgst_payable'", TextView.class);
    target.sgst_paid = Utils.findRequiredViewAsType(source, R.id.sgst_paid, "field 'sgst_paid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR9TGOthers19Fragment target = this.target;
    // A cleared target means unbind has already run, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor so the fragment keeps no reference to the destroyed
    // views.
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
