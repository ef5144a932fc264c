/*
 * Connects one row of the 3B report list to its views: the constructor looks up each of the
 * forty-six text views in the inflated row by resource id and writes it straight into the matching
 * field of the holder, and unbind later sets those same fields back to null. ButterKnife creates
 * instances when the holder's constructor calls ButterKnife.bind, finding this class from the
 * holder's class name. The target reference is the only state. Once unbind clears it, the binding
 * is spent, so unbind can succeed at most once per instance.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Implements Unbinder so the caller of ButterKnife.bind gets one handle that can later release
 * every view reference this constructor sets.
 */
public class Report3BDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is kept until unbind so that method knows which
   * fields to clear, and set to null there to mark the binding as used up.
   */
  private Report3BDataAdapter.ViewHolder target;

  /**
   * Runs on the UI thread because it touches views. Each lookup uses findRequiredViewAsType, which
   * throws IllegalStateException naming the quoted field if the row layout lacks that id or the
   * view is not a TextView. Layout, holder fields, this constructor and unbind must therefore
   * change together: a new field needs an id in the layout, a line here and a line in unbind.
   */
  @UiThread
  public Report3BDataAdapter$ViewHolder_ViewBinding(Report3BDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // heading and invoice_value are the two header views. The rest follow the adapter's groups:
    // outward and inward, each with a taxable value, then all_itc, rule, ineligible, itc_utilised,
    // gst_paid and rcm_gst_paid, each with a tax total and cgst, sgst, igst and cess amounts. The
    // rcm and non_rcm pair are single values.
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.invoice_value = Utils.findRequiredViewAsType(source, R.id.invoice_value, "field 'invoice_value'", TextView.class);
    target.out_taxable = Utils.findRequiredViewAsType(source, R.id.out_taxable, "field 'out_taxable'", TextView.class);
    target.out_tax = Utils.findRequiredViewAsType(source, R.id.out_tax, "field 'out_tax'", TextView.class);
    target.out_cgst_amount = Utils.findRequiredViewAsType(source, R.id.out_cgst_amount, "field 'out_cgst_amount'", TextView.class);
    target.out_sgst_amount = Utils.findRequiredViewAsType(source, R.id.out_sgst_amount, "field 'out_sgst_amount'", TextView.class);
    target.out_igst_amount = Utils.findRequiredViewAsType(source, R.id.out_igst_amount, "field 'out_igst_amount'", TextView.class);
    target.out_cess_amount = Utils.findRequiredViewAsType(source, R.id.out_cess_amount, "field 'out_cess_amount'", TextView.class);
    target.in_taxable = Utils.findRequiredViewAsType(source, R.id.in_taxable, "field 'in_taxable'", TextView.class);
    target.in_tax = Utils.findRequiredViewAsType(source, R.id.in_tax, "field 'in_tax'", TextView.class);
    target.in_cgst_amount = Utils.findRequiredViewAsType(source, R.id.in_cgst_amount, "field 'in_cgst_amount'", TextView.class);
    target.in_sgst_amount = Utils.findRequiredViewAsType(source, R.id.in_sgst_amount, "field 'in_sgst_amount'", TextView.class);
    target.in_igst_amount = Utils.findRequiredViewAsType(source, R.id.in_igst_amount, "field 'in_igst_amount'", TextView.class);
    target.in_cess_amount = Utils.findRequiredViewAsType(source, R.id.in_cess_amount, "field 'in_cess_amount'", TextView.class);
    target.all_itc_tax = Utils.findRequiredViewAsType(source, R.id.all_itc_tax, "field 'all_itc_tax'", TextView.class);
    target.all_itc_cgst_amount = Utils.findRequiredViewAsType(source, R.id.all_itc_cgst_amount, "field 'all_itc_cgst_amount'", TextView.class);
    target.all_itc_sgst_amount = Utils.findRequiredViewAsType(source, R.id.all_itc_sgst_amount, "field 'all_itc_sgst_amount'", TextView.class);
    target.all_itc_igst_amount = Utils.findRequiredViewAsType(source, R.id.all_itc_igst_amount, "field 'all_itc_igst_amount'", TextView.class);
    target.all_itc_cess_amount = Utils.findRequiredViewAsType(source, R.id.all_itc_cess_amount, "field 'all_itc_cess_amount'", TextView.class);
    target.rule_tax = Utils.findRequiredViewAsType(source, R.id.rule_tax, "field 'rule_tax'", TextView.class);
    target.rule_cgst_amount = Utils.findRequiredViewAsType(source, R.id.rule_cgst_amount, "field 'rule_cgst_amount'", TextView.class);
    target.rule_sgst_amount = Utils.findRequiredViewAsType(source, R.id.rule_sgst_amount, "field 'rule_sgst_amount'", TextView.class);
    target.rule_igst_amount = Utils.findRequiredViewAsType(source, R.id.rule_igst_amount, "field 'rule_igst_amount'", TextView.class);
    target.rule_cess_amount = Utils.findRequiredViewAsType(source, R.id.rule_cess_amount, "field 'rule_cess_amount'", TextView.class);
    target.ineligible_tax = Utils.findRequiredViewAsType(source, R.id.ineligible_tax, "field 'ineligible_tax'", TextView.class);
    target.ineligible_cgst_amount = Utils.findRequiredViewAsType(source, R.id.ineligible_cgst_amount, "field 'ineligible_cgst_amount'", TextView.class);
    target.ineligible_sgst_amount = Utils.findRequiredViewAsType(source, R.id.ineligible_sgst_amount, "field 'ineligible_sgst_amount'", TextView.class);
    target.ineligible_igst_amount = Utils.findRequiredViewAsType(source, R.id.ineligible_igst_amount, "field 'ineligible_igst_amount'", TextView.class);
    target.ineligible_cess_amount = Utils.findRequiredViewAsType(source, R.id.ineligible_cess_amount, "field 'ineligible_cess_amount'", TextView.class);
    // These two are single amounts with no component breakdown, unlike the groups around them.
    target.rcm_amount = Utils.findRequiredViewAsType(source, R.id.rcm_amount, "field 'rcm_amount'", TextView.class);
    target.non_rcm_amount = Utils.findRequiredViewAsType(source, R.id.non_rcm_amount, "field 'non_rcm_amount'", TextView.class);
    target.itc_utilised_tax = Utils.findRequiredViewAsType(source, R.id.itc_utilised_tax, "field 'itc_utilised_tax'", TextView.class);
    target.itc_utilised_cgst_amount = Utils.findRequiredViewAsType(source, R.id.itc_utilised_cgst_amount, "field 'itc_utilised_cgst_amount'", TextView.class);
    target.itc_utilised_sgst_amount = Utils.findRequiredViewAsType(source, R.id.itc_utilised_sgst_amount, "field 'itc_utilised_sgst_amount'", TextView.class);
    target.itc_utilised_igst_amount = Utils.findRequiredViewAsType(source, R.id.itc_utilised_igst_amount, "field 'itc_utilised_igst_amount'", TextView.class);
    target.itc_utilised_cess_amount = Utils.findRequiredViewAsType(source, R.id.itc_utilised_cess_amount, "field 'itc_utilised_cess_amount'", TextView.class);
    target.gst_paid_tax = Utils.findRequiredViewAsType(source, R.id.gst_paid_tax, "field 'gst_paid_tax'", TextView.class);
    target.gst_paid_cgst_amount = Utils.findRequiredViewAsType(source, R.id.gst_paid_cgst_amount, "field 'gst_paid_cgst_amount'", TextView.class);
    target.gst_paid_sgst_amount = Utils.findRequiredViewAsType(source, R.id.gst_paid_sgst_amount, "field 'gst_paid_sgst_amount'", TextView.class);
    target.gst_paid_igst_amount = Utils.findRequiredViewAsType(source, R.id.gst_paid_igst_amount, "field 'gst_paid_igst_amount'", TextView.class);
    target.gst_paid_cess_amount = Utils.findRequiredViewAsType(source, R.id.gst_paid_cess_amount, "field 'gst_paid_cess_amount'", TextView.class);
    target.rcm_gst_paid_tax = Utils.findRequiredViewAsType(source, R.id.rcm_gst_paid_tax, "field 'rcm_gst_paid_tax'", TextView.class);
    target.rcm_gst_paid_cgst_amount = Utils.findRequiredViewAsType(source, R.id.rcm_gst_paid_cgst_amount, "field 'rcm_gst_paid_cgst_amount'", TextView.class);
    target.rcm_gst_paid_sgst_amount = Utils.findRequiredViewAsType(source, R.id.rcm_gst_paid_sgst_amount, "field 'rcm_gst_paid_sgst_amount'", TextView.class);
    target.rcm_gst_paid_igst_amount = Utils.findRequiredViewAsType(source, R.id.rcm_gst_paid_igst_amount, "field 'rcm_gst_paid_igst_amount'", TextView.class);
    target.rcm_gst_paid_cess_amount = Utils.findRequiredViewAsType(source, R.id.rcm_gst_paid_cess_amount, "field 'rcm_gst_paid_cess_amount'", TextView.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must still call this version, or the fields
   * below would keep their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared first. A second call then finds null and throws
    // IllegalStateException instead of silently nulling fields again.
    Report3BDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the holder outlive its row without keeping the views alive.
    // Any later use of these fields through the holder throws NullPointerException. The list must
    // match the constructor's assignments one for one, or some views stay referenced.
    target.heading = null;
    target.invoice_value = null;
    target.out_taxable = null;
    target.out_tax = null;
    target.out_cgst_amount = null;
    target.out_sgst_amount = null;
    target.out_igst_amount = null;
    target.out_cess_amount = null;
    target.in_taxable = null;
    target.in_tax = null;
    target.in_cgst_amount = null;
    target.in_sgst_amount = null;
    target.in_igst_amount = null;
    target.in_cess_amount = null;
    target.all_itc_tax = null;
    target.all_itc_cgst_amount = null;
    target.all_itc_sgst_amount = null;
    target.all_itc_igst_amount = null;
    target.all_itc_cess_amount = null;
    target.rule_tax = null;
    target.rule_cgst_amount = null;
    target.rule_sgst_amount = null;
    target.rule_igst_amount = null;
    target.rule_cess_amount = null;
    target.ineligible_tax = null;
    target.ineligible_cgst_amount = null;
    target.ineligible_sgst_amount = null;
    target.ineligible_igst_amount = null;
    target.ineligible_cess_amount = null;
    target.rcm_amount = null;
    target.non_rcm_amount = null;
    target.itc_utilised_tax = null;
    target.itc_utilised_cgst_amount = null;
    target.itc_utilised_sgst_amount = null;
    target.itc_utilised_igst_amount = null;
    target.itc_utilised_cess_amount = null;
    target.gst_paid_tax = null;
    target.gst_paid_cgst_amount = null;
    target.gst_paid_sgst_amount = null;
    target.gst_paid_igst_amount = null;
    target.gst_paid_cess_amount = null;
    target.rcm_gst_paid_tax = null;
    target.rcm_gst_paid_cgst_amount = null;
    target.rcm_gst_paid_sgst_amount = null;
    target.rcm_gst_paid_igst_amount = null;
    target.rcm_gst_paid_cess_amount = null;
  }
}
