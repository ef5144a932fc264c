/*
 * Links GSTR9TurnoverFragment's viewpager9 and tablayout9 fields to their views and nulls them on
 * unbind. ButterKnife.bind in the fragment's onCreateView creates it.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Turnover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class GSTR9TurnoverFragment_ViewBinding implements Unbinder {
    private GSTR9TurnoverFragment target;

    /**
     * Throws if either id is missing from source or the view is of another type, so both views
     * must exist before onCreateView uses them.
     */
    @UiThread
    public GSTR9TurnoverFragment_ViewBinding(GSTR9TurnoverFragment target, View source) {
        this.target = target;

        target.viewpager9 = Utils.findRequiredViewAsType(source, R.id.viewpager9, "field 'viewpager9'", ViewPager.class);
        target.tablayout9 = Utils.findRequiredViewAsType(source, R.id.tablayout9, "field 'tablayout9'", TabLayout.class);
    }

    /**
     * A second call throws IllegalStateException because target is already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        GSTR9TurnoverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager9 = null;
        target.tablayout9 = null;
    }
}
