/*
 * Wires the views of one report row into the fields of a ReportVsDataAdapter.ViewHolder, and can
 * later detach them. The constructor looks up each view by its resource id inside the row's root
 * view. It stores each result directly in the holder's package-private fields, so the holder must
 * sit in this package and every id must exist in the inflated layout. unbind undoes this by
 * nulling those same fields. The stored target also acts as a one-shot flag, so the bindings can
 * be cleared only once. ButterKnife.bind finds this class by its name: the holder's class name
 * followed by _ViewBinding.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportVsDataAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields the constructor filled. unbind sets it to null, so a second unbind can
     * be detected and this object no longer refers to the holder.
     */
    private ReportVsDataAdapter.ViewHolder target;

    /**
     * Runs on the UI thread because it touches views. Lookups run in field order, and the first
     * missing or mistyped view stops the constructor with an exception, which leaves the later
     * fields unset.
     */
    @UiThread
    public ReportVsDataAdapter$ViewHolder_ViewBinding(ReportVsDataAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType searches the subtree of source for the id and casts the result.
        // If the id is absent or the view is not a TextView it throws, and the quoted string names
        // the field in that message.
        target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
        target.returnPeriod = Utils.findRequiredViewAsType(source, R.id.returnPeriod, "field 'returnPeriod'", TextView.class);
        // header1 and header2 hold the two column titles, which the adapter rewrites for each
        // report type.
        target.header1 = Utils.findRequiredViewAsType(source, R.id.header1, "field 'header1'", TextView.class);
        target.header2 = Utils.findRequiredViewAsType(source, R.id.header2, "field 'header2'", TextView.class);
        // ll_1 to ll_10 hold the ten comparison rows. They are looked up with the LinearLayout
        // class, so the layout must declare them as LinearLayout or a subclass, or binding fails.
        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
        target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
        target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
        target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
        target.ll_5 = Utils.findRequiredViewAsType(source, R.id.ll_5, "field 'll_5'", LinearLayout.class);
        target.ll_6 = Utils.findRequiredViewAsType(source, R.id.ll_6, "field 'll_6'", LinearLayout.class);
        target.ll_7 = Utils.findRequiredViewAsType(source, R.id.ll_7, "field 'll_7'", LinearLayout.class);
        target.ll_8 = Utils.findRequiredViewAsType(source, R.id.ll_8, "field 'll_8'", LinearLayout.class);
        target.ll_9 = Utils.findRequiredViewAsType(source, R.id.ll_9, "field 'll_9'", LinearLayout.class);
        target.ll_10 = Utils.findRequiredViewAsType(source, R.id.ll_10, "field 'll_10'", LinearLayout.class);
        // Each row n has four TextViews: value_n for its label, key1_n and key2_n for the two
        // compared amounts, and difference_n for their difference. All four ids must exist even
        // when the adapter hides that row.
        target.value_1 = Utils.findRequiredViewAsType(source, R.id.value_1, "field 'value_1'", TextView.class);
        target.key1_1 = Utils.findRequiredViewAsType(source, R.id.key1_1, "field 'key1_1'", TextView.class);
        target.key2_1 = Utils.findRequiredViewAsType(source, R.id.key2_1, "field 'key2_1'", TextView.class);
        target.difference_1 = Utils.findRequiredViewAsType(source, R.id.difference_1, "field 'difference_1'", TextView.class);
        target.value_2 = Utils.findRequiredViewAsType(source, R.id.value_2, "field 'value_2'", TextView.class);
        target.key1_2 = Utils.findRequiredViewAsType(source, R.id.key1_2, "field 'key1_2'", TextView.class);
        target.key2_2 = Utils.findRequiredViewAsType(source, R.id.key2_2, "field 'key2_2'", TextView.class);
        target.difference_2 = Utils.findRequiredViewAsType(source, R.id.difference_2, "field 'difference_2'", TextView.class);
        target.value_3 = Utils.findRequiredViewAsType(source, R.id.value_3, "field 'value_3'", TextView.class);
        target.key1_3 = Utils.findRequiredViewAsType(source, R.id.key1_3, "field 'key1_3'", TextView.class);
        target.key2_3 = Utils.findRequiredViewAsType(source, R.id.key2_3, "field 'key2_3'", TextView.class);
        target.difference_3 = Utils.findRequiredViewAsType(source, R.id.difference_3, "field 'difference_3'", TextView.class);
        target.value_4 = Utils.findRequiredViewAsType(source, R.id.value_4, "field 'value_4'", TextView.class);
        target.key1_4 = Utils.findRequiredViewAsType(source, R.id.key1_4, "field 'key1_4'", TextView.class);
        target.key2_4 = Utils.findRequiredViewAsType(source, R.id.key2_4, "field 'key2_4'", TextView.class);
        target.difference_4 = Utils.findRequiredViewAsType(source, R.id.difference_4, "field 'difference_4'", TextView.class);
        target.value_5 = Utils.findRequiredViewAsType(source, R.id.value_5, "field 'value_5'", TextView.class);
        target.key1_5 = Utils.findRequiredViewAsType(source, R.id.key1_5, "field 'key1_5'", TextView.class);
        target.key2_5 = Utils.findRequiredViewAsType(source, R.id.key2_5, "field 'key2_5'", TextView.class);
        target.difference_5 = Utils.findRequiredViewAsType(source, R.id.difference_5, "field 'difference_5'", TextView.class);
        target.value_6 = Utils.findRequiredViewAsType(source, R.id.value_6, "field 'value_6'", TextView.class);
        target.key1_6 = Utils.findRequiredViewAsType(source, R.id.key1_6, "field 'key1_6'", TextView.class);
        target.key2_6 = Utils.findRequiredViewAsType(source, R.id.key2_6, "field 'key2_6'", TextView.class);
        target.difference_6 = Utils.findRequiredViewAsType(source, R.id.difference_6, "field 'difference_6'", TextView.class);
        target.value_7 = Utils.findRequiredViewAsType(source, R.id.value_7, "field 'value_7'", TextView.class);
        target.key1_7 = Utils.findRequiredViewAsType(source, R.id.key1_7, "field 'key1_7'", TextView.class);
        target.key2_7 = Utils.findRequiredViewAsType(source, R.id.key2_7, "field 'key2_7'", TextView.class);
        target.difference_7 = Utils.findRequiredViewAsType(source, R.id.difference_7, "field 'difference_7'", TextView.class);
        target.value_8 = Utils.findRequiredViewAsType(source, R.id.value_8, "field 'value_8'", TextView.class);
        target.key1_8 = Utils.findRequiredViewAsType(source, R.id.key1_8, "field 'key1_8'", TextView.class);
        target.key2_8 = Utils.findRequiredViewAsType(source, R.id.key2_8, "field 'key2_8'", TextView.class);
        target.difference_8 = Utils.findRequiredViewAsType(source, R.id.difference_8, "field 'difference_8'", TextView.class);
        target.value_9 = Utils.findRequiredViewAsType(source, R.id.value_9, "field 'value_9'", TextView.class);
        target.key1_9 = Utils.findRequiredViewAsType(source, R.id.key1_9, "field 'key1_9'", TextView.class);
        target.key2_9 = Utils.findRequiredViewAsType(source, R.id.key2_9, "field 'key2_9'", TextView.class);
        target.difference_9 = Utils.findRequiredViewAsType(source, R.id.difference_9, "field 'difference_9'", TextView.class);
        target.value_10 = Utils.findRequiredViewAsType(source, R.id.value_10, "field 'value_10'", TextView.class);
        target.key1_10 = Utils.findRequiredViewAsType(source, R.id.key1_10, "field 'key1_10'", TextView.class);
        target.key2_10 = Utils.findRequiredViewAsType(source, R.id.key2_10, "field 'key2_10'", TextView.class);
        target.difference_10 = Utils.findRequiredViewAsType(source, R.id.difference_10, "field 'difference_10'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportVsDataAdapter.ViewHolder target = this.target;
        // The field is read into a local first, so the check and the clearing act on the same
        // holder. A second call finds null and throws: unbind then unbind again gives
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The guard is set before the holder's fields are emptied below, so a repeated call is
        // refused from this point on.
        this.target = null;

        // Nulling drops the holder's references to the row's views. After this, code reading
        // holder.heading or any other bound field gets null.
        target.heading = null;
        target.returnPeriod = null;
        target.header1 = null;
        target.header2 = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.ll_3 = null;
        target.ll_4 = null;
        target.ll_5 = null;
        target.ll_6 = null;
        target.ll_7 = null;
        target.ll_8 = null;
        target.ll_9 = null;
        target.ll_10 = null;
        target.value_1 = null;
        target.key1_1 = null;
        target.key2_1 = null;
        target.difference_1 = null;
        target.value_2 = null;
        target.key1_2 = null;
        target.key2_2 = null;
        target.difference_2 = null;
        target.value_3 = null;
        target.key1_3 = null;
        target.key2_3 = null;
        target.difference_3 = null;
        target.value_4 = null;
        target.key1_4 = null;
        target.key2_4 = null;
        target.difference_4 = null;
        target.value_5 = null;
        target.key1_5 = null;
        target.key2_5 = null;
        target.difference_5 = null;
        target.value_6 = null;
        target.key1_6 = null;
        target.key2_6 = null;
        target.difference_6 = null;
        target.value_7 = null;
        target.key1_7 = null;
        target.key2_7 = null;
        target.difference_7 = null;
        target.value_8 = null;
        target.key1_8 = null;
        target.key2_8 = null;
        target.difference_8 = null;
        target.value_9 = null;
        target.key1_9 = null;
        target.key2_9 = null;
        target.difference_9 = null;
        target.value_10 = null;
        target.key1_10 = null;
        target.key2_10 = null;
        target.difference_10 = null;
    }
}
