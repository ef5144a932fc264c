/*
 * Connects the fragment's view fields to the views of an inflated layout and later clears them.
 * The constructor looks up each id under the given root, checks its type, and writes it straight
 * into the fragment's package-visible fields. unbind sets those same fields back to null, and a
 * binding can be cleared only once. ButterKnife.bind in the fragment creates this object, so one
 * binding corresponds to one inflated view.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.PLA;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.R;

public class GSTR9PLA9Fragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. It is non-null from the constructor until unbind, which uses null
     * as the sign that the bindings were already cleared.
     */
    private GSTR9PLA9Fragment target;

    /**
     * Must be called on the main thread, since it touches views. source must be a root that
     * contains every id looked up below.
     */
    @UiThread
    public GSTR9PLA9Fragment_ViewBinding(GSTR9PLA9Fragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field from its string
        // argument when an id is absent or the view has another type. A layout lacking any of
        // these ids therefore fails here, not later with a NullPointerException.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        // The view with this id must be an instance of the ProgressWheel class, or the type check
        // above fails.
        target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        target.govt = Utils.findRequiredViewAsType(source, R.id.govt, "field 'govt'", TextView.class);
        target.igst_tax_payable = Utils.findRequiredViewAsType(source, R.id.igst_tax_payable, "field 'igst_tax_payable'", TextView.class);
        target.igst_tax_paid_cash = Utils.findRequiredViewAsType(source, R.id.igst_tax_paid_cash, "field 'igst_tax_paid_cash'", TextView.class);
        target.igst_cgst_value = Utils.findRequiredViewAsType(source, R.id.igst_cgst_value, "field 'igst_cgst_value'", TextView.class);
        target.igst_sgst_value = Utils.findRequiredViewAsType(source, R.id.igst_sgst_value, "field 'igst_sgst_value'", TextView.class);
        target.igst_igst_value = Utils.findRequiredViewAsType(source, R.id.igst_igst_value, "field 'igst_igst_value'", TextView.class);
        target.cgst_tax_payable = Utils.findRequiredViewAsType(source, R.id.cgst_tax_payable, "field 'cgst_tax_payable'", TextView.class);
        target.cgst_tax_paid_cash = Utils.findRequiredViewAsType(source, R.id.cgst_tax_paid_cash, "field 'cgst_tax_paid_cash'", TextView.class);
        target.cgst_cgst_value = Utils.findRequiredViewAsType(source, R.id.cgst_cgst_value, "field 'cgst_cgst_value'", TextView.class);
        target.cgst_igst_value = Utils.findRequiredViewAsType(source, R.id.cgst_igst_value, "field 'cgst_igst_value'", TextView.class);
        target.sgst_tax_payable = Utils.findRequiredViewAsType(source, R.id.sgst_tax_payable, "field 'sgst_tax_payable'", TextView.class);
        target.sgst_tax_paid_cash = Utils.findRequiredViewAsType(source, R.id.sgst_tax_paid_cash, "field 'sgst_tax_paid_cash'", TextView.class);
        target.sgst_sgst_value = Utils.findRequiredViewAsType(source, R.id.sgst_sgst_value, "field 'sgst_sgst_value'", TextView.class);
        target.sgst_igst_value = Utils.findRequiredViewAsType(source, R.id.sgst_igst_value, "field 'sgst_igst_value'", TextView.class);
        target.cess_tax_payable = Utils.findRequiredViewAsType(source, R.id.cess_tax_payable, "field 'cess_tax_payable'", TextView.class);
        target.cess_tax_paid_cash = Utils.findRequiredViewAsType(source, R.id.cess_tax_paid_cash, "field 'cess_tax_paid_cash'", TextView.class);
        // Each lookup is independent, so the order of assignments here need not follow the order
        // of the fragment's field declarations.
        target.cess_cess_value = Utils.findRequiredViewAsType(source, R.id.cess_cess_value, "field 'cess_cess_value'", TextView.class);
        target.interest_tax_payable = Utils.findRequiredViewAsType(source, R.id.interest_tax_payable, "field 'interest_tax_payable'", TextView.class);
        target.interest_tax_paid_cash = Utils.findRequiredViewAsType(source, R.id.interest_tax_paid_cash, "field 'interest_tax_paid_cash'", TextView.class);
        target.fee_tax_payable = Utils.findRequiredViewAsType(source, R.id.fee_tax_payable, "field 'fee_tax_payable'", TextView.class);
        target.fee_tax_paid_cash = Utils.findRequiredViewAsType(source, R.id.fee_tax_paid_cash, "field 'fee_tax_paid_cash'", TextView.class);
        target.penalty_tax_payable = Utils.findRequiredViewAsType(source, R.id.penalty_tax_payable, "field 'penalty_tax_payable'", TextView.class);
        target.penalty_tax_paid_cash = Utils.findRequiredViewAsType(source, R.id.penalty_tax_paid_cash, "field 'penalty_tax_paid_cash'", TextView.class);
        target.other_tax_payable = Utils.findRequiredViewAsType(source, R.id.other_tax_payable, "field 'other_tax_payable'", TextView.class);
        target.other_tax_paid_cash = Utils.findRequiredViewAsType(source, R.id.other_tax_paid_cash, "field 'other_tax_paid_cash'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so that its fields can still be cleared after
        // this.target becomes null.
        GSTR9PLA9Fragment target = this.target;
        // A second call throws, so each binding can be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views of a destroyed layout be released. Fragment
        // code reading any of these fields afterwards gets null until bind runs again.
        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.progress_wheel = null;
        target.full_view = null;
        target.govt = null;
        target.igst_tax_payable = null;
        target.igst_tax_paid_cash = null;
        target.igst_cgst_value = null;
        target.igst_sgst_value = null;
        target.igst_igst_value = null;
        target.cgst_tax_payable = null;
        target.cgst_tax_paid_cash = null;
        target.cgst_cgst_value = null;
        target.cgst_igst_value = null;
        target.sgst_tax_payable = null;
        target.sgst_tax_paid_cash = null;
        target.sgst_sgst_value = null;
        target.sgst_igst_value = null;
        target.cess_tax_payable = null;
        target.cess_tax_paid_cash = null;
        target.cess_cess_value = null;
        target.interest_tax_payable = null;
        target.interest_tax_paid_cash = null;
        target.fee_tax_payable = null;
        target.fee_tax_paid_cash = null;
        target.penalty_tax_payable = null;
        target.penalty_tax_paid_cash = null;
        target.other_tax_payable = null;
        target.other_tax_paid_cash = null;
    }
}
