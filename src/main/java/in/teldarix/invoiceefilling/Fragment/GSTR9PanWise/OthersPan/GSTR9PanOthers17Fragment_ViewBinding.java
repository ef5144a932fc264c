/*
 * Connects a GSTR9PanOthers17Fragment to its inflated layout. Each view is looked up by id into
 * the fragment's fields, and unbind sets those fields back to null.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.OthersPan;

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

public class GSTR9PanOthers17Fragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound. unbind sets it to null, and that null marks the bindings as
     * cleared.
     */
    private GSTR9PanOthers17Fragment target;

    @UiThread
    public GSTR9PanOthers17Fragment_ViewBinding(GSTR9PanOthers17Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted field name goes into that error message.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        target.rv_gstr9_pan17 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_pan17, "field 'rv_gstr9_pan17'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GSTR9PanOthers17Fragment target = this.target;
        // A second unbind finds target already null and throws, so unbind may be called only once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to views of a layout that is no
        // longer in use.
        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.progress_wheel = null;
        target.full_view = null;
        target.rv_gstr9_pan17 = null;
    }
}
