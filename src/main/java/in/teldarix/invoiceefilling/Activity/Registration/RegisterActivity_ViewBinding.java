/*
 * Looks up the registration screen's twelve views in a view tree and stores them into the matching
 * fields of a RegisterActivity, then sets those fields back to null on unbind. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set when it
 * runs. Each lookup fails with an exception naming the field if the id is absent or the view has a
 * different type.
 */
package in.teldarix.invoiceefilling.Activity.Registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind; null afterwards marks this binding as already cleared.
     */
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The decor view contains the whole content layout, so every id below is searched across
        // the full screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.gstinNo = Utils.findRequiredViewAsType(source, R.id.gstinNo, "field 'gstinNo'", EditText.class);
        target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobileNo, "field 'mobileNo'", EditText.class);
        target.emailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'emailId'", EditText.class);
        target.termsAndCondition = Utils.findRequiredViewAsType(source, R.id.termsAndCondition, "field 'termsAndCondition'", CheckBox.class);
        target.txt_gstinNo = Utils.findRequiredViewAsType(source, R.id.txt_gstinNo, "field 'txt_gstinNo'", TextView.class);
        target.txt_mobileNo = Utils.findRequiredViewAsType(source, R.id.txt_mobileNo, "field 'txt_mobileNo'", TextView.class);
        target.txt_emailId = Utils.findRequiredViewAsType(source, R.id.txt_emailId, "field 'txt_emailId'", TextView.class);
        target.gstin_verify = Utils.findRequiredViewAsType(source, R.id.gstin_verify, "field 'gstin_verify'", ImageView.class);
        target.mobile_verify = Utils.findRequiredViewAsType(source, R.id.mobile_verify, "field 'mobile_verify'", ImageView.class);
        target.email_verify = Utils.findRequiredViewAsType(source, R.id.email_verify, "field 'email_verify'", ImageView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this object no longer references the activity once unbind
        // returns.
        this.target = null;

        target.close = null;
        target.gstinNo = null;
        target.mobileNo = null;
        target.emailId = null;
        target.termsAndCondition = null;
        target.txt_gstinNo = null;
        target.txt_mobileNo = null;
        target.txt_emailId = null;
        target.gstin_verify = null;
        target.mobile_verify = null;
        target.email_verify = null;
        target.submit = null;
    }
}
