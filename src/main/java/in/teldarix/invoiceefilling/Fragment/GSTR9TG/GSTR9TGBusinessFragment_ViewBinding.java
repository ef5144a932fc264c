/*
 * Links the view fields of GSTR9TGBusinessFragment to the inflated layout. The constructor looks
 * up each view by id in source and writes it directly into the fragment's fields, and unbind
 * clears those references again. ButterKnife.bind in the fragment's onCreateView creates this
 * object, so every bound field stays null until that call.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG;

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

public class GSTR9TGBusinessFragment_ViewBinding implements Unbinder {
    /**
     * The fragment is held only until unbind runs, and a null value afterwards marks the bindings
     * as cleared.
     */
    private GSTR9TGBusinessFragment target;

    @UiThread
    public GSTR9TGBusinessFragment_ViewBinding(GSTR9TGBusinessFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type. Dropping or retyping any of these
        // ids in the layout therefore fails as soon as binding runs.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
        target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
        target.legal_name = Utils.findRequiredViewAsType(source, R.id.legal_name, "field 'legal_name'", TextView.class);
        target.trade_name = Utils.findRequiredViewAsType(source, R.id.trade_name, "field 'trade_name'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.contact_number = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contact_number'", TextView.class);
        target.mobile_number = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobile_number'", TextView.class);
        target.contact_person_name = Utils.findRequiredViewAsType(source, R.id.contact_person_name, "field 'contact_person_name'", TextView.class);
        target.admin_email = Utils.findRequiredViewAsType(source, R.id.admin_email, "field 'admin_email'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local and clearing this.target first means a second call to
        // unbind finds null and throws.
        GSTR9TGBusinessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field of the fragment reads as null, so code that touches the
        // views after unbind gets a NullPointerException.
        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.progress_wheel = null;
        target.full_view = null;
        target.financial_year = null;
        target.gstin = null;
        target.legal_name = null;
        target.trade_name = null;
        target.address = null;
        target.contact_number = null;
        target.mobile_number = null;
        target.contact_person_name = null;
        target.admin_email = null;
    }
}
