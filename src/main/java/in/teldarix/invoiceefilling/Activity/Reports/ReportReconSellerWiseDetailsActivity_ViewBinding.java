/*
 * Wires the views of one activity's layout into that activity's fields, then clears them again.
 * The constructor finds each view id under a root view, casts it, and stores it straight into a
 * field of the target activity. unbind releases every one of those references. The binder keeps
 * the activity in its own field between the two calls. unbind may succeed only once per binder,
 * after binding has completed.
 */
package in.teldarix.invoiceefilling.Activity.Reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Creating an instance is the bind, because all lookups happen in the constructor. The activity
 * can keep the result as an Unbinder and call unbind when its views go away.
 */
public class ReportReconSellerWiseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set from construction until unbind, and null
   * afterwards marks the binder as spent.
   */
  private ReportReconSellerWiseDetailsActivity target;

  /**
   * Binds against the window's decor view, which holds the whole content hierarchy. The ids are
   * only found once the activity's layout has been set; called earlier, the first required lookup
   * fails.
   */
  @UiThread
  public ReportReconSellerWiseDetailsActivity_ViewBinding(
      ReportReconSellerWiseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches under source rather than the window, so any root holding these ids will do. It runs
   * on the UI thread because it touches views.
   */
  @UiThread
  public ReportReconSellerWiseDetailsActivity_ViewBinding(ReportReconSellerWiseDetailsActivity
      target, View source) {
    // Stored before any lookup so unbind knows which activity to clear. If a lookup throws, the
    // constructor fails and no binder is returned.
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. A missing view, or
    // one of another type, raises an exception whose message quotes the string, so that string
    // should name the field it fills.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field " +
        "'rr_NoConnection'", RelativeLayout.class);
    // The field named list is bound as a TextView. If its layout element becomes another widget
    // type, this cast fails at bind time.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'",
        Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'",
        LinearLayout.class);
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field " +
        "'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field " +
        "'rr_to_date'", RelativeLayout.class);
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'",
        EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'",
        EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'",
        TextView.class);
    target.supplier_pan = Utils.findRequiredViewAsType(source, R.id.supplier_pan, "field " +
        "'supplier_pan'", TextView.class);
    target.supplier_legal_name = Utils.findRequiredViewAsType(source, R.id.supplier_legal_name,
        "field 'supplier_legal_name'", TextView.class);
    target.supplier_trade_name = Utils.findRequiredViewAsType(source, R.id.supplier_trade_name,
        "field 'supplier_trade_name'", TextView.class);
    target.supplier_no_gstin = Utils.findRequiredViewAsType(source, R.id.supplier_no_gstin, "field" +
        " 'supplier_no_gstin'", TextView.class);
    target.supplier_recon_period = Utils.findRequiredViewAsType(source, R.id
        .supplier_recon_period, "field 'supplier_recon_period'", TextView.class);
    // The next fields come in blocks of four per prefix: matched, mismatched, invMismatched,
    // gstr2a, pr and total. Each block binds TextViews for no_of_invoices, invoice_value,
    // taxable_value and tax_value. Adding a block means adding both a lookup here and a matching
    // clear in unbind.
    target.matched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id
        .matched_no_of_invoices, "field 'matched_no_of_invoices'", TextView.class);
    target.matched_invoice_value = Utils.findRequiredViewAsType(source, R.id.matched_invoice_value,
        "field 'matched_invoice_value'", TextView.class);
    target.matched_taxable_value = Utils.findRequiredViewAsType(source, R.id
        .matched_taxable_value, "field 'matched_taxable_value'", TextView.class);
    target.matched_tax_value = Utils.findRequiredViewAsType(source, R.id.matched_tax_value, "field" +
        " 'matched_tax_value'", TextView.class);
    target.mismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id
        .mismatched_no_of_invoices, "field 'mismatched_no_of_invoices'", TextView.class);
    target.mismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id
        .mismatched_invoice_value, "field 'mismatched_invoice_value'", TextView.class);
    target.mismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id
        .mismatched_taxable_value, "field 'mismatched_taxable_value'", TextView.class);
    target.mismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.mismatched_tax_value,
        "field 'mismatched_tax_value'", TextView.class);
    target.invMismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id
        .invMismatched_no_of_invoices, "field 'invMismatched_no_of_invoices'", TextView.class);
    target.invMismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id
        .invMismatched_invoice_value, "field 'invMismatched_invoice_value'", TextView.class);
    target.invMismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id
        .invMismatched_taxable_value, "field 'invMismatched_taxable_value'", TextView.class);
    target.invMismatched_tax_value = Utils.findRequiredViewAsType(source, R.id
        .invMismatched_tax_value, "field 'invMismatched_tax_value'", TextView.class);
    target.gstr2a_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.gstr2a_no_of_invoices,
        "field 'gstr2a_no_of_invoices'", TextView.class);
    target.gstr2a_invoice_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_invoice_value,
        "field 'gstr2a_invoice_value'", TextView.class);
    target.gstr2a_taxable_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_taxable_value,
        "field 'gstr2a_taxable_value'", TextView.class);
    target.gstr2a_tax_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_tax_value, "field " +
        "'gstr2a_tax_value'", TextView.class);
    target.pr_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.pr_no_of_invoices, "field" +
        " 'pr_no_of_invoices'", TextView.class);
    target.pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_invoice_value, "field " +
        "'pr_invoice_value'", TextView.class);
    target.pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_taxable_value, "field " +
        "'pr_taxable_value'", TextView.class);
    target.pr_tax_value = Utils.findRequiredViewAsType(source, R.id.pr_tax_value, "field " +
        "'pr_tax_value'", TextView.class);
    target.total_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.total_no_of_invoices,
        "field 'total_no_of_invoices'", TextView.class);
    target.total_invoice_value = Utils.findRequiredViewAsType(source, R.id.total_invoice_value,
        "field 'total_invoice_value'", TextView.class);
    target.total_taxable_value = Utils.findRequiredViewAsType(source, R.id.total_taxable_value,
        "field 'total_taxable_value'", TextView.class);
    target.total_tax_value = Utils.findRequiredViewAsType(source, R.id.total_tax_value, "field " +
        "'total_tax_value'", TextView.class);
    // The only RecyclerView bound here. This binder just assigns the view; it sets no adapter or
    // layout manager.
    target.rv_sellerWiseGSTIN = Utils.findRequiredViewAsType(source, R.id.rv_sellerWiseGSTIN,
        "field 'rv_sellerWiseGSTIN'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportReconSellerWiseDetailsActivity target = this.target;
    // A second call finds the field already null and fails fast here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing is what makes any later unbind hit the check above.
    this.target = null;

    // Nulling each field lets the activity release its view references. Code in the activity that
    // reads these fields after unbind sees null. Every field set in the constructor needs a
    // matching line here; order does not matter.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rr_from_date = null;
    target.rr_to_date = null;
    target.from_date = null;
    target.to_date = null;
    target.submit = null;
    target.supplier_pan = null;
    target.supplier_legal_name = null;
    target.supplier_trade_name = null;
    target.supplier_no_gstin = null;
    target.supplier_recon_period = null;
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
    target.total_no_of_invoices = null;
    target.total_invoice_value = null;
    target.total_taxable_value = null;
    target.total_tax_value = null;
    target.rv_sellerWiseGSTIN = null;
  }
}
