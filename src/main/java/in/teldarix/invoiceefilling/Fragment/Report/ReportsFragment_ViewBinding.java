/*
 * Binds the five views of ReportsFragment from the inflated layout and clears them again on
 * unbind, in the way ButterKnife expects for a class using @BindView.
 */
package in.teldarix.invoiceefilling.Fragment.Report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.R;

public class ReportsFragment_ViewBinding implements Unbinder {
    private ReportsFragment target;

    /**
     * Each lookup fails if the id is missing from the layout or the view is not of the expected
     * type, so the layout must contain all five views.
     */
    @UiThread
    public ReportsFragment_ViewBinding(ReportsFragment target, View source) {
        this.target = target;

        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
        target.report_list = Utils.findRequiredViewAsType(source, R.id.report_list, "field 'report_list'", RecyclerView.class);
    }

    /**
     * Nulls the fragment's view fields so the fragment no longer references the destroyed views; a
     * second call throws because the target is already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReportsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.progress_wheel = null;
        target.report_list = null;
    }
}
