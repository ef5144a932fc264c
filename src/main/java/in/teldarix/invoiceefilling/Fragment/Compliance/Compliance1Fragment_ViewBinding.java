/*
 * Connects Compliance1Fragment's six view fields to views in an inflated layout and later sets
 * them back to null. The constructor looks up each ID under the given root view. unbind clears the
 * fields and may be called only once per binding.
 */
package in.teldarix.invoiceefilling.Fragment.Compliance;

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

public class Compliance1Fragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled; it is null after unbind, which is how a second unbind
     * is detected.
     */
    private Compliance1Fragment target;

    @UiThread
    public Compliance1Fragment_ViewBinding(Compliance1Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent from the layout or the view is of another class,
        // so a layout mismatch fails when binding rather than on first use.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        target.rv_compliance = Utils.findRequiredViewAsType(source, R.id.rv_compliance, "field 'rv_compliance'", RecyclerView.class);
        target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and cleared before the views are nulled, so any second
        // call reaches the null check and throws.
        Compliance1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.full_view = null;
        target.rv_compliance = null;
        target.progress_wheel = null;
    }
}
