/*
 * Binds six views of the GSTR 9 screen by id into the activity's fields: the three company labels,
 * the pager, the tab strip and the period spinner. unbind() nulls them and makes the binding
 * unusable afterwards.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportGSTR9AsPerGSTR1Activity_ViewBinding implements Unbinder {
    private ReportGSTR9AsPerGSTR1Activity target;

    @UiThread
    public ReportGSTR9AsPerGSTR1Activity_ViewBinding(ReportGSTR9AsPerGSTR1Activity target) {
        // Searches from the window's decor view, so it only works once the activity's layout is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportGSTR9AsPerGSTR1Activity_ViewBinding(ReportGSTR9AsPerGSTR1Activity target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a view of another class throws here, naming
        // the field.
        target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
        target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
        target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.simpleSpinner = Utils.findRequiredViewAsType(source, R.id.simpleSpinner, "field 'simpleSpinner'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportGSTR9AsPerGSTR1Activity target = this.target;
        // Guards against a second unbind(), which would otherwise clear fields already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing these references lets the views be collected even while the activity object is
        // still referenced.
        target.company_name = null;
        target.company_gstin = null;
        target.company_state = null;
        target.viewpager = null;
        target.tablayout = null;
        target.simpleSpinner = null;
    }
}
