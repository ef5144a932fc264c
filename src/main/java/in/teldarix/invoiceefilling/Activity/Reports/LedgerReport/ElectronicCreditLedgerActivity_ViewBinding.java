/*
 * Connects the activity's four header TextViews to their layout ids and clears them again on
 * unbind. ButterKnife.bind(activity) creates it, and it assigns the package-private fields
 * directly.
 */
package in.teldarix.invoiceefilling.Activity.Reports.LedgerReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ElectronicCreditLedgerActivity_ViewBinding implements Unbinder {
    private ElectronicCreditLedgerActivity target;

    @UiThread
    public ElectronicCreditLedgerActivity_ViewBinding(ElectronicCreditLedgerActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectronicCreditLedgerActivity_ViewBinding(ElectronicCreditLedgerActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or has the wrong view type, and the quoted text names the
        // field in that message.
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
        target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectronicCreditLedgerActivity target = this.target;
        // Unbinding is allowed only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.company = null;
        target.gstin = null;
        target.financial_year = null;
        target.type = null;
    }
}
