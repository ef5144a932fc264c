/*
 * Connects GSTR9Others17Fragment's six @BindView fields to views in an inflated layout and clears
 * them again. The constructor looks up each id in source and casts it to the field's type; unbind
 * sets the same fields to null and may run only once per binding.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Others;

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

public class GSTR9Others17Fragment_ViewBinding implements Unbinder {
    private GSTR9Others17Fragment target;

    @UiThread
    public GSTR9Others17Fragment_ViewBinding(GSTR9Others17Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so the layout must hold all six ids.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        target.rv_gstr9_17 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_17, "field 'rv_gstr9_17'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GSTR9Others17Fragment target = this.target;
        // target is nulled on the first unbind, so a second call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.progress_wheel = null;
        target.full_view = null;
        target.rv_gstr9_17 = null;
    }
}
