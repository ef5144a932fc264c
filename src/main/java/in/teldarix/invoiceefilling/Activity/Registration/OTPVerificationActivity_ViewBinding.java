/*
 * Fills the six @BindView fields of an OTPVerificationActivity from a view tree, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the root.
 * Each lookup by id throws, naming the field, if the view is absent or has another type.
 */
package in.teldarix.invoiceefilling.Activity.Registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class OTPVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null and checks it to detect a repeat call.
   */
  private OTPVerificationActivity target;

  @UiThread
  public OTPVerificationActivity_ViewBinding(OTPVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPVerificationActivity_ViewBinding(OTPVerificationActivity target, View source) {
    this.target = target;

    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.resend = Utils.findRequiredViewAsType(source, R.id.resend, "field 'resend'", TextView.class);
    target.otp_error = Utils.findRequiredViewAsType(source, R.id.otp_error, "field 'otp_error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPVerificationActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_layout = null;
    target.back = null;
    target.email = null;
    target.submit = null;
    target.resend = null;
    target.otp_error = null;
  }
}
