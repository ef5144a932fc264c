/*
 * Binds the views of the activity's layout to the activity's fields and later clears them. The
 * constructor searches a root view for each resource id, casts the match to the expected widget
 * type and writes it straight into the activity's field. unbind sets every one of those fields
 * back to null and drops this object's reference to the activity. The activity and this object
 * share those fields, so binding must finish before the activity uses any bound view, and unbind
 * may run only once. Binding fails fast: a missing or wrongly typed view throws during
 * construction rather than leaving a null field.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Implementing Unbinder lets whoever holds this object release every bound view through the single
 * unbind call.
 */
public class GSTR2ReconAdvisoryReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private GSTR2ReconAdvisoryReportActivity target;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the window's
   * content. The layout must already be set on the activity, or every required lookup throws.
   */
  @UiThread
  public GSTR2ReconAdvisoryReportActivity_ViewBinding(GSTR2ReconAdvisoryReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit search root, so the same bindings can resolve against any view tree that
   * contains all the ids below.
   */
  @UiThread
  public GSTR2ReconAdvisoryReportActivity_ViewBinding(GSTR2ReconAdvisoryReportActivity target,
      View source) {
    // The target is stored first because unbind later reads it back to know which fields to clear.
    this.target = target;

    // Each lookup passes a field description that goes into the exception message when the id is
    // absent or the view cannot be cast, so a layout change shows up as a clear error naming the
    // field.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    // The id list resolves to a TextView, so code using this field can only treat it as a text
    // view.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.rr_from_date = Utils.findRequiredViewAsType(source, R.id.rr_from_date, "field 'rr_from_date'", RelativeLayout.class);
    target.rr_to_date = Utils.findRequiredViewAsType(source, R.id.rr_to_date, "field 'rr_to_date'", RelativeLayout.class);
    // Both date inputs are EditText, while their RelativeLayout wrappers are bound separately just
    // above.
    target.from_date = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'from_date'", EditText.class);
    target.to_date = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'to_date'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    // The summary header is a set of TextViews. Any values shown in them must be set as text by
    // the activity.
    target.summary_gstin = Utils.findRequiredViewAsType(source, R.id.summary_gstin, "field 'summary_gstin'", TextView.class);
    target.summary_trade_name = Utils.findRequiredViewAsType(source, R.id.summary_trade_name, "field 'summary_trade_name'", TextView.class);
    target.summary_legal_name = Utils.findRequiredViewAsType(source, R.id.summary_legal_name, "field 'summary_legal_name'", TextView.class);
    target.summary_recon_period = Utils.findRequiredViewAsType(source, R.id.summary_recon_period, "field 'summary_recon_period'", TextView.class);
    target.summary_report_date = Utils.findRequiredViewAsType(source, R.id.summary_report_date, "field 'summary_report_date'", TextView.class);
    target.summary_gstr2a_date = Utils.findRequiredViewAsType(source, R.id.summary_gstr2a_date, "field 'summary_gstr2a_date'", TextView.class);
    target.summary_gstr3b_date = Utils.findRequiredViewAsType(source, R.id.summary_gstr3b_date, "field 'summary_gstr3b_date'", TextView.class);
    target.summary_prepared_by = Utils.findRequiredViewAsType(source, R.id.summary_prepared_by, "field 'summary_prepared_by'", TextView.class);
    target.summary_approved_by = Utils.findRequiredViewAsType(source, R.id.summary_approved_by, "field 'summary_approved_by'", TextView.class);
    // Five rows of five TextViews follow, prefixed matched, mismatched, invMismatched, gstr2a and
    // pr. Each row holds a count of invoices, a count of suppliers, an invoice value, a taxable
    // value and a tax value, all set as text.
    target.matched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.matched_no_of_invoices, "field 'matched_no_of_invoices'", TextView.class);
    target.matched_no_of_supplier = Utils.findRequiredViewAsType(source, R.id.matched_no_of_supplier, "field 'matched_no_of_supplier'", TextView.class);
    target.matched_invoice_value = Utils.findRequiredViewAsType(source, R.id.matched_invoice_value, "field 'matched_invoice_value'", TextView.class);
    target.matched_taxable_value = Utils.findRequiredViewAsType(source, R.id.matched_taxable_value, "field 'matched_taxable_value'", TextView.class);
    target.matched_tax_value = Utils.findRequiredViewAsType(source, R.id.matched_tax_value, "field 'matched_tax_value'", TextView.class);
    target.mismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.mismatched_no_of_invoices, "field 'mismatched_no_of_invoices'", TextView.class);
    target.mismatched_no_of_supplier = Utils.findRequiredViewAsType(source, R.id.mismatched_no_of_supplier, "field 'mismatched_no_of_supplier'", TextView.class);
    target.mismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.mismatched_invoice_value, "field 'mismatched_invoice_value'", TextView.class);
    target.mismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.mismatched_taxable_value, "field 'mismatched_taxable_value'", TextView.class);
    target.mismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.mismatched_tax_value, "field 'mismatched_tax_value'", TextView.class);
    target.invMismatched_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.invMismatched_no_of_invoices, "field 'invMismatched_no_of_invoices'", TextView.class);
    target.invMismatched_no_of_supplier = Utils.findRequiredViewAsType(source, R.id.invMismatched_no_of_supplier, "field 'invMismatched_no_of_supplier'", TextView.class);
    target.invMismatched_invoice_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_invoice_value, "field 'invMismatched_invoice_value'", TextView.class);
    target.invMismatched_taxable_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_taxable_value, "field 'invMismatched_taxable_value'", TextView.class);
    target.invMismatched_tax_value = Utils.findRequiredViewAsType(source, R.id.invMismatched_tax_value, "field 'invMismatched_tax_value'", TextView.class);
    target.gstr2a_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.gstr2a_no_of_invoices, "field 'gstr2a_no_of_invoices'", TextView.class);
    target.gstr2a_no_of_supplier = Utils.findRequiredViewAsType(source, R.id.gstr2a_no_of_supplier, "field 'gstr2a_no_of_supplier'", TextView.class);
    target.gstr2a_invoice_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_invoice_value, "field 'gstr2a_invoice_value'", TextView.class);
    target.gstr2a_taxable_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_taxable_value, "field 'gstr2a_taxable_value'", TextView.class);
    target.gstr2a_tax_value = Utils.findRequiredViewAsType(source, R.id.gstr2a_tax_value, "field 'gstr2a_tax_value'", TextView.class);
    target.pr_no_of_invoices = Utils.findRequiredViewAsType(source, R.id.pr_no_of_invoices, "field 'pr_no_of_invoices'", TextView.class);
    target.pr_no_of_supplier = Utils.findRequiredViewAsType(source, R.id.pr_no_of_supplier, "field 'pr_no_of_supplier'", TextView.class);
    target.pr_invoice_value = Utils.findRequiredViewAsType(source, R.id.pr_invoice_value, "field 'pr_invoice_value'", TextView.class);
    target.pr_taxable_value = Utils.findRequiredViewAsType(source, R.id.pr_taxable_value, "field 'pr_taxable_value'", TextView.class);
    target.pr_tax_value = Utils.findRequiredViewAsType(source, R.id.pr_tax_value, "field 'pr_tax_value'", TextView.class);
    // The RecyclerViews are only located here. Adapters and layout managers are not attached by
    // this binding.
    target.rv_itc_claimed = Utils.findRequiredViewAsType(source, R.id.rv_itc_claimed, "field 'rv_itc_claimed'", RecyclerView.class);
    // Three expandable-looking sections follow the same trio: a RelativeLayout header (despite its
    // ll prefix), an ImageView arrow and a RecyclerView for the rows.
    target.ll_purchase_success = Utils.findRequiredViewAsType(source, R.id.ll_purchase_success, "field 'll_purchase_success'", RelativeLayout.class);
    target.purchase_success_arrow = Utils.findRequiredViewAsType(source, R.id.purchase_success_arrow, "field 'purchase_success_arrow'", ImageView.class);
    target.rv_purchase_success = Utils.findRequiredViewAsType(source, R.id.rv_purchase_success, "field 'rv_purchase_success'", RecyclerView.class);
    target.ll_gstr2a_submit = Utils.findRequiredViewAsType(source, R.id.ll_gstr2a_submit, "field 'll_gstr2a_submit'", RelativeLayout.class);
    target.gstr2a_submitted_arrow = Utils.findRequiredViewAsType(source, R.id.gstr2a_submitted_arrow, "field 'gstr2a_submitted_arrow'", ImageView.class);
    target.rv_gstr2a_submitted = Utils.findRequiredViewAsType(source, R.id.rv_gstr2a_submitted, "field 'rv_gstr2a_submitted'", RecyclerView.class);
    target.ll_gstr2a_save = Utils.findRequiredViewAsType(source, R.id.ll_gstr2a_save, "field 'll_gstr2a_save'", RelativeLayout.class);
    target.gstr2a_save_arrow = Utils.findRequiredViewAsType(source, R.id.gstr2a_save_arrow, "field 'gstr2a_save_arrow'", ImageView.class);
    target.rv_gstr2a_save = Utils.findRequiredViewAsType(source, R.id.rv_gstr2a_save, "field 'rv_gstr2a_save'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so it can still be used to clear fields after the member
    // reference is nulled.
    GSTR2ReconAdvisoryReportActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer keeps the activity reachable, even
    // though the field clearing continues through the local copy.
    this.target = null;

    // Nulling each field releases the activity's references to its views. Any activity code
    // touching these fields after unbind will hit a NullPointerException.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.rr_from_date = null;
    target.rr_to_date = null;
    target.from_date = null;
    target.to_date = null;
    target.submit = null;
    target.summary_gstin = null;
    target.summary_trade_name = null;
    target.summary_legal_name = null;
    target.summary_recon_period = null;
    target.summary_report_date = null;
    target.summary_gstr2a_date = null;
    target.summary_gstr3b_date = null;
    target.summary_prepared_by = null;
    target.summary_approved_by = null;
    target.matched_no_of_invoices = null;
    target.matched_no_of_supplier = null;
    target.matched_invoice_value = null;
    target.matched_taxable_value = null;
    target.matched_tax_value = null;
    target.mismatched_no_of_invoices = null;
    target.mismatched_no_of_supplier = null;
    target.mismatched_invoice_value = null;
    target.mismatched_taxable_value = null;
    target.mismatched_tax_value = null;
    target.invMismatched_no_of_invoices = null;
    target.invMismatched_no_of_supplier = null;
    target.invMismatched_invoice_value = null;
    target.invMismatched_taxable_value = null;
    target.invMismatched_tax_value = null;
    target.gstr2a_no_of_invoices = null;
    target.gstr2a_no_of_supplier = null;
    target.gstr2a_invoice_value = null;
    target.gstr2a_taxable_value = null;
    target.gstr2a_tax_value = null;
    target.pr_no_of_invoices = null;
    target.pr_no_of_supplier = null;
    target.pr_invoice_value = null;
    target.pr_taxable_value = null;
    target.pr_tax_value = null;
    // The fields are cleared in the same order they are bound, so a field added to the constructor
    // needs a matching line here to be released.
    target.rv_itc_claimed = null;
    target.ll_purchase_success = null;
    target.purchase_success_arrow = null;
    target.rv_purchase_success = null;
    target.ll_gstr2a_submit = null;
    target.gstr2a_submitted_arrow = null;
    target.rv_gstr2a_submitted = null;
    target.ll_gstr2a_save = null;
    target.gstr2a_save_arrow = null;
    target.rv_gstr2a_save = null;
  }
}
