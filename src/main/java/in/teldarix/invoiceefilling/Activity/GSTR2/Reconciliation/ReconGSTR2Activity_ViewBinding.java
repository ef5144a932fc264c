/*
 * Connects the reconciliation activity's view fields to widgets in a layout tree, and later
 * releases them. The constructor looks up each id under a root view through
 * Utils.findRequiredViewAsType, checks the widget's class and stores it in the matching activity
 * field. unbind later sets those same fields, and the stored target, to null. The object is meant
 * to be built once, after the activity's layout is in place, and unbound once; the target field is
 * the only state shared between the two steps.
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
 * Implementing Unbinder lets the activity keep this object and release every bound widget with a
 * single unbind call.
 */
public class ReconGSTR2Activity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; null means the bindings were already
     * cleared, and unbind relies on that as its guard.
     */
    private ReconGSTR2Activity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window; the content view must already contain these ids, or the required lookups fail.
     */
    @UiThread
    public ReconGSTR2Activity_ViewBinding(ReconGSTR2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view that contains all the ids can serve as source. Each lookup is required: a missing
     * id, or a widget of a different class than requested, makes binding fail instead of leaving
     * the field null, and the quoted description names the field in that error.
     */
    @UiThread
    public ReconGSTR2Activity_ViewBinding(ReconGSTR2Activity target, View source) {
        // Stored before the lookups; if one of them throws, the constructor aborts and the fields
        // assigned before it stay set on the activity.
        this.target = target;

        // The list, the data container, the no-connection panel, the retry button and the progress
        // wheel come first; each lookup is independent, so their order carries no meaning.
        target.rvAllInvoice = Utils.findRequiredViewAsType(source, R.id.rvAllInvoice, "field 'rvAllInvoice'", RecyclerView.class);
        target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", LinearLayout.class);
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.progress_gstr2_mismatch = Utils.findRequiredViewAsType(source, R.id.progress_gstr2_mismatch, "field 'progress_gstr2_mismatch'", ProgressWheel.class);
        // Supplier and period summary texts; their values come from wherever the activity fills
        // them, not from anything here.
        target.summary_supp_gstin = Utils.findRequiredViewAsType(source, R.id.summary_supp_gstin, "field 'summary_supp_gstin'", TextView.class);
        target.summary_supp_legal_name = Utils.findRequiredViewAsType(source, R.id.summary_supp_legal_name, "field 'summary_supp_legal_name'", TextView.class);
        target.summary_supp_trade_name = Utils.findRequiredViewAsType(source, R.id.summary_supp_trade_name, "field 'summary_supp_trade_name'", TextView.class);
        target.summary_recon_period = Utils.findRequiredViewAsType(source, R.id.summary_recon_period, "field 'summary_recon_period'", TextView.class);
        target.summary_excess = Utils.findRequiredViewAsType(source, R.id.summary_excess, "field 'summary_excess'", TextView.class);
        // Both rl_single and rl_double are required, so the layout must contain both whichever one
        // the activity uses.
        target.rl_single = Utils.findRequiredViewAsType(source, R.id.rl_single, "field 'rl_single'", RelativeLayout.class);
        target.rl_double = Utils.findRequiredViewAsType(source, R.id.rl_double, "field 'rl_double'", RelativeLayout.class);
        // Text and value pairs for invoice and taxable totals, followed by the separate GSTR2A and
        // purchase totals, each bound to its own TextView.
        target.total_invoice_text = Utils.findRequiredViewAsType(source, R.id.total_invoice_text, "field 'total_invoice_text'", TextView.class);
        target.total_invoice_value = Utils.findRequiredViewAsType(source, R.id.total_invoice_value, "field 'total_invoice_value'", TextView.class);
        target.total_taxable_text = Utils.findRequiredViewAsType(source, R.id.total_taxable_text, "field 'total_taxable_text'", TextView.class);
        target.total_taxable_value = Utils.findRequiredViewAsType(source, R.id.total_taxable_value, "field 'total_taxable_value'", TextView.class);
        target.gstr2a_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_total_invoice_value, "field 'gstr2a_total_invoice_value'", TextView.class);
        target.purchase_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.purchase_total_invoice_value, "field 'purchase_total_invoice_value'", TextView.class);
        target.gstr2a_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_total_taxable_value, "field 'gstr2a_total_taxable_value'", TextView.class);
        target.purchase_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.purchase_total_taxable_value, "field 'purchase_total_taxable_value'", TextView.class);
        target.ll_all_summary = Utils.findRequiredViewAsType(source, R.id.ll_all_summary, "field 'll_all_summary'", LinearLayout.class);
        target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", TextView.class);
        // Each reconciliation category (matched, mismatched, invMismatched, gstr2a, pr,
        // recon_total) binds four TextViews: count, invoice value, taxable value and tax value.
        // Adding a category means four lookups here and four matching nulls in unbind.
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
        target.recon_total_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.recon_total_no_of_invoices, "field 'recon_total_no_of_invoices'", TextView.class);
        target.recon_total_invoice_value = Utils.findRequiredViewAsType(source, R.id.recon_total_invoice_value, "field 'recon_total_invoice_value'", TextView.class);
        target.recon_total_taxable_value = Utils.findRequiredViewAsType(source, R.id.recon_total_taxable_value, "field 'recon_total_taxable_value'", TextView.class);
        target.recon_total_tax_value = Utils.findRequiredViewAsType(source, R.id.recon_total_tax_value, "field 'recon_total_tax_value'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local first, because the field is cleared below while the widget
        // fields still need a reference to the activity.
        ReconGSTR2Activity target = this.target;
        // A second call finds null and throws IllegalStateException. For example, unbinding in
        // both onStop and onDestroy would fail on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the widget fields, so any later call hits the guard above even though
        // this call is still running.
        this.target = null;

        // Every field assigned in the constructor is set to null here, in the same order. A
        // binding added there but not here keeps its widget referenced after unbind.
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
        target.recon_total_no_of_invoices = null;
        target.recon_total_invoice_value = null;
        target.recon_total_taxable_value = null;
        target.recon_total_tax_value = null;
    }
}
