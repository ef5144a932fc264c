/*
 * Binds the fragment's six view fields to views found by id in the inflated layout, and sets them
 * back to null when unbind is called.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.ITC;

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

public class GSTR9ITC7Fragment_ViewBinding implements Unbinder {
    private GSTR9ITC7Fragment target;

    @UiThread
    public GSTR9ITC7Fragment_ViewBinding(GSTR9ITC7Fragment target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        target.rv_gstr9_7 = Utils.findRequiredViewAsType(source, R.id.rv_gstr9_7, "field 'rv_gstr9_7'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GSTR9ITC7Fragment target = this.target;
        // Clearing target first makes unbind one-shot: a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.progress_wheel = null;
        target.full_view = null;
        target.rv_gstr9_7 = null;
    }
}
