/*
 * Connects a GSTR9PLA14Fragment to the views of its inflated layout, and later disconnects it. The
 * constructor looks up fourteen views by id and writes them into the fragment's fields. unbind
 * nulls those fields once and throws if called again.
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

import in.teldarix.invoiceefilling.R;

public class GSTR9PLA14Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private GSTR9PLA14Fragment target;

    /**
     * Each lookup throws an IllegalStateException naming the field if its id is missing from
     * source or the view has a different class. Every id listed here must therefore exist in
     * fragment_gstr9_pla14 with the matching type.
     */
    @UiThread
    public GSTR9PLA14Fragment_ViewBinding(GSTR9PLA14Fragment target, View source) {
        this.target = target;

        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        // Five payable and paid pairs follow, one for each tax type the fragment's switch handles.
        target.igst_payable = Utils.findRequiredViewAsType(source, R.id.igst_payable, "field 'igst_payable'", TextView.class);
        target.igst_paid = Utils.findRequiredViewAsType(source, R.id.igst_paid, "field 'igst_paid'", TextView.class);
        target.cgst_payable = Utils.findRequiredViewAsType(source, R.id.cgst_payable, "field 'cgst_payable'", TextView.class);
        target.cgst_paid = Utils.findRequiredViewAsType(source, R.id.cgst_paid, "field 'cgst_paid'", TextView.class);
        target.sgst_payable = Utils.findRequiredViewAsType(source, R.id.sgst_payable, "field 'sgst_payable'", TextView.class);
        target.sgst_paid = Utils.findRequiredViewAsType(source, R.id.sgst_paid, "field 'sgst_paid'", TextView.class);
        target.cess_payable = Utils.findRequiredViewAsType(source, R.id.cess_payable, "field 'cess_payable'", TextView.class);
        target.cess_paid = Utils.findRequiredViewAsType(source, R.id.cess_paid, "field 'cess_paid'", TextView.class);
        target.interest_payable = Utils.findRequiredViewAsType(source, R.id.interest_payable, "field 'interest_payable'", TextView.class);
        target.interest_paid = Utils.findRequiredViewAsType(source, R.id.interest_paid, "field 'interest_paid'", TextView.class);
    }

    /**
     * Releases the view references so the fragment no longer holds its old views. Any overriding
     * version must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        GSTR9PLA14Fragment target = this.target;
        // Throws on a second call rather than ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Must clear every field the constructor set.
        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.full_view = null;
        target.igst_payable = null;
        target.igst_paid = null;
        target.cgst_payable = null;
        target.cgst_paid = null;
        target.sgst_payable = null;
        target.sgst_paid = null;
        target.cess_payable = null;
        target.cess_paid = null;
        target.interest_payable = null;
        target.interest_paid = null;
    }
}
