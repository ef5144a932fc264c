/*
 * Connects a ReconGSTR2ManualMatchingActivity to its layout's views through ButterKnife: the
 * constructor finds each view by id and writes it into the matching activity field, and unbind
 * later sets those fields back to null. The views bound are a scrolling screen with a seller
 * header, a block of difference values, two AutoCompleteTextView inputs, side-by-side gs_ and pr_
 * detail rows, a manualMatch text view and a no-connection panel with retry. The activity
 * reference is kept between the two calls and cleared on unbind, which may run only once.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * One instance binds one activity once, following the same construct-then-unbind contract as the
 * other binding in this package.
 */
public class ReconGSTR2ManualMatchingActivity_ViewBinding implements Unbinder {
    private ReconGSTR2ManualMatchingActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view has to be set before
     * this runs.
     */
    @UiThread
    public ReconGSTR2ManualMatchingActivity_ViewBinding(ReconGSTR2ManualMatchingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required and typed: a missing id or a view not assignable to the given class
     * throws IllegalStateException naming the quoted field, and fields set before the failure stay
     * assigned.
     */
    @UiThread
    public ReconGSTR2ManualMatchingActivity_ViewBinding(ReconGSTR2ManualMatchingActivity target, View source) {
        this.target = target;

        // scroll_view is bound as the support-library NestedScrollView, so the layout must use
        // that class rather than a plain ScrollView.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        target.ll_sellerCustomer = Utils.findRequiredViewAsType(source, R.id.ll_sellerCustomer, "field 'll_sellerCustomer'", LinearLayout.class);
        target.seller_name = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'seller_name'", TextView.class);
        target.seller_gstin = Utils.findRequiredViewAsType(source, R.id.seller_gstin, "field 'seller_gstin'", TextView.class);
        target.ll_summary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'll_summary'", LinearLayout.class);
        // Difference values, one TextView per amount: invoice, taxable, IGST, CGST, SGST and cess.
        target.ll_differnce = Utils.findRequiredViewAsType(source, R.id.ll_differnce, "field 'll_differnce'", LinearLayout.class);
        target.diff_invoice_value = Utils.findRequiredViewAsType(source, R.id.diff_invoice_value, "field 'diff_invoice_value'", TextView.class);
        target.diff_taxable_value = Utils.findRequiredViewAsType(source, R.id.diff_taxable_value, "field 'diff_taxable_value'", TextView.class);
        target.diff_IGST = Utils.findRequiredViewAsType(source, R.id.diff_IGST, "field 'diff_IGST'", TextView.class);
        target.diff_CGST = Utils.findRequiredViewAsType(source, R.id.diff_CGST, "field 'diff_CGST'", TextView.class);
        target.diff_SGST = Utils.findRequiredViewAsType(source, R.id.diff_SGST, "field 'diff_SGST'", TextView.class);
        target.diff_cess = Utils.findRequiredViewAsType(source, R.id.diff_cess, "field 'diff_cess'", TextView.class);
        target.ll_gstr2a = Utils.findRequiredViewAsType(source, R.id.ll_gstr2a, "field 'll_gstr2a'", LinearLayout.class);

        // gstr2Aautocomplete and prAutocomplete must be AutoCompleteTextView in the layout; a
        // plain EditText or TextView with these ids would fail the type check.
        target.gstr2Aautocomplete = Utils.findRequiredViewAsType(source, R.id.gstr2Aautocomplete, "field 'gstr2Aautocomplete'", AutoCompleteTextView.class);
        target.ll_pr = Utils.findRequiredViewAsType(source, R.id.ll_pr, "field 'll_pr'", LinearLayout.class);
        target.prAutocomplete = Utils.findRequiredViewAsType(source, R.id.prAutocomplete, "field 'prAutocomplete'", AutoCompleteTextView.class);

        target.ll_gstr2a_pr_details = Utils.findRequiredViewAsType(source, R.id.ll_gstr2a_pr_details, "field 'll_gstr2a_pr_details'", LinearLayout.class);
        // The gs_ and pr_ rows each carry the same eight fields, so the two sides line up one to
        // one.
        target.gs_invoice_no = Utils.findRequiredViewAsType(source, R.id.gs_invoice_no, "field 'gs_invoice_no'", TextView.class);
        target.gs_invoice_date = Utils.findRequiredViewAsType(source, R.id.gs_invoice_date, "field 'gs_invoice_date'", TextView.class);
        target.gs_invoice_value = Utils.findRequiredViewAsType(source, R.id.gs_invoice_value, "field 'gs_invoice_value'", TextView.class);
        target.gs_taxable_value = Utils.findRequiredViewAsType(source, R.id.gs_taxable_value, "field 'gs_taxable_value'", TextView.class);
        target.gs_IGST = Utils.findRequiredViewAsType(source, R.id.gs_IGST, "field 'gs_IGST'", TextView.class);
        target.gs_CGST = Utils.findRequiredViewAsType(source, R.id.gs_CGST, "field 'gs_CGST'", TextView.class);
        target.gs_SGST = Utils.findRequiredViewAsType(source, R.id.gs_SGST, "field 'gs_SGST'", TextView.class);
        target.gs_cess = Utils.findRequiredViewAsType(source, R.id.gs_cess, "field 'gs_cess'", TextView.class);
        target.pr_invoice_no = Utils.findRequiredViewAsType(source, R.id.pr_invoice_no, "field 'pr_invoice_no'", TextView.class);
        target.pr_invoice_date = Utils.findRequiredViewAsType(source, R.id.pr_invoice_date, "field 'pr_invoice_date'", TextView.class);
        target.pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_invoice_value, "field 'pr_invoice_value'", TextView.class);
        target.pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_taxable_value, "field 'pr_taxable_value'", TextView.class);
        target.pr_IGST = Utils.findRequiredViewAsType(source, R.id.pr_IGST, "field 'pr_IGST'", TextView.class);
        target.pr_CGST = Utils.findRequiredViewAsType(source, R.id.pr_CGST, "field 'pr_CGST'", TextView.class);
        target.pr_SGST = Utils.findRequiredViewAsType(source, R.id.pr_SGST, "field 'pr_SGST'", TextView.class);
        target.pr_cess = Utils.findRequiredViewAsType(source, R.id.pr_cess, "field 'pr_cess'", TextView.class);
        target.manualMatch = Utils.findRequiredViewAsType(source, R.id.manualMatch, "field 'manualMatch'", TextView.class);
        // rr_NoConnection, list and btnRetry share ids and field names with the database
        // activity's binding; each binding resolves them only inside its own source view.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReconGSTR2ManualMatchingActivity target = this.target;
        // Throws on a repeated call, because the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields in the order they were bound; a field added to the constructor needs a
        // matching line here, or its view stays referenced.
        target.scroll_view = null;
        target.full_view = null;
        target.ll_sellerCustomer = null;
        target.seller_name = null;
        target.seller_gstin = null;
        target.ll_summary = null;
        target.ll_differnce = null;
        target.diff_invoice_value = null;
        target.diff_taxable_value = null;
        target.diff_IGST = null;
        target.diff_CGST = null;
        target.diff_SGST = null;
        target.diff_cess = null;
        target.ll_gstr2a = null;

        target.gstr2Aautocomplete = null;
        target.ll_pr = null;
        target.prAutocomplete = null;
        target.ll_gstr2a_pr_details = null;
        target.gs_invoice_no = null;
        target.gs_invoice_date = null;
        target.gs_invoice_value = null;
        target.gs_taxable_value = null;
        target.gs_IGST = null;
        target.gs_CGST = null;
        target.gs_SGST = null;
        target.gs_cess = null;
        target.pr_invoice_no = null;
        target.pr_invoice_date = null;
        target.pr_invoice_value = null;
        target.pr_taxable_value = null;
        target.pr_IGST = null;
        target.pr_CGST = null;
        target.pr_SGST = null;
        target.pr_cess = null;
        target.manualMatch = null;
        target.rr_NoConnection = null;
        target.list = null;
        // Last field cleared; the binding now holds no activity and cannot be reused.
        target.btnRetry = null;
    }
}
