/*
 * Binds LoginPage's register and forgot-password text views from the window's decor view when
 * constructed, and nulls them in unbind(), which may be called only once.
 */
package in.teldarix.invoiceefilling.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class LoginPage_ViewBinding implements Unbinder {
  private LoginPage target;

  @UiThread
  public LoginPage_ViewBinding(LoginPage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPage_ViewBinding(LoginPage target, View source) {
    this.target = target;

    // Throws at binding time if the layout lacks either id or either view is not a TextView.
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.forgot_pwd = Utils.findRequiredViewAsType(source, R.id.forgot_pwd, "field 'forgot_pwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPage target = this.target;
    // A repeated unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register = null;
    target.forgot_pwd = null;
  }
}
