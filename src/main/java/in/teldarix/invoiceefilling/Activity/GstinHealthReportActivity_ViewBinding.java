/*
 * Binds the six annotated view fields of GstinHealthReportActivity to views found by ID, and sets
 * them back to null on unbind.
 */
package in.teldarix.invoiceefilling.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GstinHealthReportActivity_ViewBinding implements Unbinder {
    private GstinHealthReportActivity target;

    @UiThread
    public GstinHealthReportActivity_ViewBinding(GstinHealthReportActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GstinHealthReportActivity_ViewBinding(GstinHealthReportActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has another type, and the error
        // names the field.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        target.rv_companies_list = Utils.findRequiredViewAsType(source, R.id.rv_companies_list, "field 'rv_companies_list'", RecyclerView.class);
        target.simpleSpinner = Utils.findRequiredViewAsType(source, R.id.simpleSpinner, "field 'simpleSpinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GstinHealthReportActivity target = this.target;
        // A second unbind throws. target is cleared before the fields so that this check catches
        // any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.full_view = null;
        target.rv_companies_list = null;
        target.simpleSpinner = null;
    }
}
