/*
 * Connects a ReconGSTR2DatabaseActivity to the views of its layout through ButterKnife: the
 * constructor finds each view by resource id and writes it into the matching activity field, and
 * unbind later sets those fields back to null. The views bound are a RecyclerView and
 * no-connection panel with retry button, a progress wheel, supplier and period summary text,
 * single and double total panels, and rows of count, invoice, taxable and tax values for the
 * matched, mismatched, invMismatched, gstr2a, pr and recon_total prefixes. The binding keeps the
 * activity in a private field between the two calls, and unbind may run only once.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation;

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

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and release its view
 * references later; one instance serves a single bind and unbind cycle.
 */
public class ReconGSTR2DatabaseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind and null afterwards, which is how unbind detects a
     * second call.
     */
    private ReconGSTR2DatabaseActivity target;

    /**
     * Searches from the window's decor view, so the activity must have set its content view first;
     * before that, the first required lookup finds nothing and throws.
     */
    @UiThread
    public ReconGSTR2DatabaseActivity_ViewBinding(ReconGSTR2DatabaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Resolves every id inside source and assigns the views straight into the activity's fields,
     * so those fields cannot be private. Each lookup is required: a missing id or a view of
     * another class throws IllegalStateException, with the quoted field name in the message.
     * Lookups run in order, so when one fails, the fields assigned before it stay set on the
     * activity.
     */
    @UiThread
    public ReconGSTR2DatabaseActivity_ViewBinding(ReconGSTR2DatabaseActivity target, View source) {
        // Stored first so unbind can later reach the same activity.
        this.target = target;

        // First group: a RecyclerView, a LinearLayout container, the rr_NoConnection panel with
        // its TextView and Button, and a ProgressWheel. The class passed to each call must match
        // the view type declared in the layout.
        target.rvAllInvoice = Utils.findRequiredViewAsType(source, R.id.rvAllInvoice, "field 'rvAllInvoice'", RecyclerView.class);
        target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", LinearLayout.class);
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.progress_gstr2_mismatch = Utils.findRequiredViewAsType(source, R.id.progress_gstr2_mismatch, "field 'progress_gstr2_mismatch'", ProgressWheel.class);

        // Supplier and period summary text views; like every id here, each must exist in the
        // layout the activity inflates.
        target.summary_supp_gstin = Utils.findRequiredViewAsType(source, R.id.summary_supp_gstin, "field 'summary_supp_gstin'", TextView.class);
        target.summary_supp_legal_name = Utils.findRequiredViewAsType(source, R.id.summary_supp_legal_name, "field 'summary_supp_legal_name'", TextView.class);
        target.summary_supp_trade_name = Utils.findRequiredViewAsType(source, R.id.summary_supp_trade_name, "field 'summary_supp_trade_name'", TextView.class);
        target.summary_recon_period = Utils.findRequiredViewAsType(source, R.id.summary_recon_period, "field 'summary_recon_period'", TextView.class);
        target.summary_excess = Utils.findRequiredViewAsType(source, R.id.summary_excess, "field 'summary_excess'", TextView.class);
        // rl_single and rl_double are bound as RelativeLayout, so the layout must declare them as
        // RelativeLayout or a subclass, otherwise the type check fails.
        target.rl_single = Utils.findRequiredViewAsType(source, R.id.rl_single, "field 'rl_single'", RelativeLayout.class);
        target.rl_double = Utils.findRequiredViewAsType(source, R.id.rl_double, "field 'rl_double'", RelativeLayout.class);
        target.total_invoice_text = Utils.findRequiredViewAsType(source, R.id.total_invoice_text, "field 'total_invoice_text'", TextView.class);
        target.total_invoice_value = Utils.findRequiredViewAsType(source, R.id.total_invoice_value, "field 'total_invoice_value'", TextView.class);
        target.total_taxable_text = Utils.findRequiredViewAsType(source, R.id.total_taxable_text, "field 'total_taxable_text'", TextView.class);
        target.total_taxable_value = Utils.findRequiredViewAsType(source, R.id.total_taxable_value, "field 'total_taxable_value'", TextView.class);

        // Totals split into gstr2a and purchase columns, each a plain TextView.
        target.gstr2a_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_total_invoice_value, "field 'gstr2a_total_invoice_value'", TextView.class);
        target.purchase_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.purchase_total_invoice_value, "field 'purchase_total_invoice_value'", TextView.class);
        target.gstr2a_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_total_taxable_value, "field 'gstr2a_total_taxable_value'", TextView.class);
        target.purchase_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.purchase_total_taxable_value, "field 'purchase_total_taxable_value'", TextView.class);


        // Summary block: the ll_all_summary container and the nodate text, then four values per
        // row (count, invoice, taxable, tax) for each prefix in turn.
        target.ll_all_summary = Utils.findRequiredViewAsType(source, R.id.ll_all_summary, "field 'll_all_summary'", LinearLayout.class);
        target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", TextView.class);
        target.matched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.matched_no_of_invoices, "field 'matched_no_of_invoices'", TextView.class);
        target.matched_invoice_value = Utils.findRequiredViewAsType(source, R.id.matched_invoice_value, "field 'matched_invoice_value'", TextView.class);

        target.matched_taxable_value = Utils.findRequiredViewAsType(source, R.id.matched_taxable_value, "field 'matched_taxable_value'", TextView.class);
        target.matched_tax_value = Utils.findRequiredViewAsType(source, R.id.matched_tax_value, "field 'matched_tax_value'", TextView.class);
        target.mismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.mismatched_no_of_invoices, "field 'mismatched_no_of_invoices'", TextView.class);
        target.mismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.mismatched_invoice_value, "field 'mismatched_invoice_value'", TextView.class);

        target.mismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.mismatched_taxable_value, "field 'mismatched_taxable_value'", TextView.class);
        target.mismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.mismatched_tax_value, "field 'mismatched_tax_value'", TextView.class);
        target.invMismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.invMismatched_no_of_invoices, "field 'invMismatched_no_of_invoices'", TextView.class);
        target.invMismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_invoice_value, "field 'invMismatched_invoice_value'", TextView.class);

        target.invMismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_taxable_value, "field 'invMismatched_taxable_value'", TextView.class);
        target.invMismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_tax_value, "field 'invMismatched_tax_value'", TextView.class);

        target.gstr2a_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.gstr2a_no_of_invoices, "field 'gstr2a_no_of_invoices'", TextView.class);
        target.gstr2a_invoice_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_invoice_value, "field 'gstr2a_invoice_value'", TextView.class);

        target.gstr2a_taxable_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_taxable_value, "field 'gstr2a_taxable_value'", TextView.class);
        target.gstr2a_tax_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_tax_value, "field 'gstr2a_tax_value'", TextView.class);

        target.pr_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.pr_no_of_invoices, "field 'pr_no_of_invoices'", TextView.class);
        target.pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_invoice_value, "field 'pr_invoice_value'", TextView.class);

        target.pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_taxable_value, "field 'pr_taxable_value'", TextView.class);
        target.pr_tax_value = Utils.findRequiredViewAsType(source, R.id.pr_tax_value, "field 'pr_tax_value'", TextView.class);

        // Last group bound. unbind must clear the same set of fields, so a field added here also
        // needs its null assignment there.
        target.recon_total_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.recon_total_no_of_invoices, "field 'recon_total_no_of_invoices'", TextView.class);
        target.recon_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.recon_total_invoice_value, "field 'recon_total_invoice_value'", TextView.class);

        target.recon_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.recon_total_taxable_value, "field 'recon_total_taxable_value'", TextView.class);
        target.recon_total_tax_value = Utils.findRequiredViewAsType(source, R.id.recon_total_tax_value, "field 'recon_total_tax_value'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        ReconGSTR2DatabaseActivity target = this.target;
        // A second call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind hits the check above.
        this.target = null;

        // Nulls each field set in the constructor, group by group in the same order; any use of
        // these views by the activity afterwards sees null.
        target.rvAllInvoice = null;
        target.data = null;
        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
        target.progress_gstr2_mismatch = null;


        target.summary_supp_gstin = null;
        target.summary_supp_legal_name = null;
        target.summary_supp_trade_name = null;
        target.summary_recon_period = null;
        target.summary_excess = null;
        target.rl_single = null;
        target.rl_double = null;
        target.total_invoice_text = null;
        target.total_invoice_value = null;
        target.total_taxable_text = null;
        target.total_taxable_value = null;

        target.gstr2a_total_invoice_value = null;
        target.purchase_total_invoice_value = null;
        target.gstr2a_total_taxable_value = null;
        target.purchase_total_taxable_value = null;



        // Summary rows are cleared prefix by prefix, in the order they were bound.
        target.ll_all_summary = null;
        target.nodate = null;
        target.matched_no_of_invoices = null;
        target.matched_invoice_value = null;
        target.matched_taxable_value = null;
        target.matched_tax_value = null;
        target.mismatched_no_of_invoices = null;
        target.mismatched_invoice_value = null;
        target.mismatched_taxable_value = null;
        target.mismatched_tax_value = null;

        target.invMismatched_no_of_invoices = null;
        target.invMismatched_invoice_value = null;

        target.invMismatched_taxable_value = null;
        target.invMismatched_tax_value = null;

        target.gstr2a_no_of_invoices = null;
        target.gstr2a_invoice_value = null;

        target.gstr2a_taxable_value = null;
        target.gstr2a_tax_value = null;

        target.pr_no_of_invoices = null;
        target.pr_invoice_value = null;
        target.pr_taxable_value = null;
        target.pr_tax_value = null;

        // The recon_total row is the last group bound and the last cleared.
        target.recon_total_no_of_invoices = null;
        target.recon_total_invoice_value = null;

        target.recon_total_taxable_value = null;
        target.recon_total_tax_value = null;

    }
}
