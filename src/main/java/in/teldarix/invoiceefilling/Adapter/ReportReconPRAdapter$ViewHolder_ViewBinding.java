/*
 * Binds the views of one invoice row to the fields of ReportReconPRAdapter.ViewHolder and releases
 * them again. The constructor looks up every view by id in the row layout and stores it straight
 * into the holder's package-private fields. unbind reverses this by nulling each field and the
 * binder's own reference. ButterKnife.bind, called from the holder's constructor, finds this class
 * by its name and constructs it with the holder and its item view, so every field is set before
 * the adapter first binds data. unbind may run only once per binder.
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

public class ReportReconPRAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binder fills; it is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private ReportReconPRAdapter.ViewHolder target;

  /**
   * Runs on the UI thread with the inflated row as source. Each lookup searches source's view tree
   * for the id. If the id is absent or the view is not of the given class, it throws. The quoted
   * description names the field in that exception's message, so a layout that lacks any one of
   * these ids fails when the holder is created, not later.
   */
  @UiThread
  public ReportReconPRAdapter$ViewHolder_ViewBinding(ReportReconPRAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The TextView lookups each feed a field that onBindViewHolder fills with text or hides,
    // depending on the report type.
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.invoice_value = Utils.findRequiredViewAsType(source, R.id.invoice_value, "field 'invoice_value'", TextView.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.invoice_date = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoice_date'", TextView.class);
    target.invoice_type = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoice_type'", TextView.class);
    target.invoice_return_month = Utils.findRequiredViewAsType(source, R.id.invoice_return_month, "field 'invoice_return_month'", TextView.class);
    target.invoice_pos = Utils.findRequiredViewAsType(source, R.id.invoice_pos, "field 'invoice_pos'", TextView.class);
    target.invoice_gst_rate = Utils.findRequiredViewAsType(source, R.id.invoice_gst_rate, "field 'invoice_gst_rate'", TextView.class);
    target.invoice_taxable_value = Utils.findRequiredViewAsType(source, R.id.invoice_taxable_value, "field 'invoice_taxable_value'", TextView.class);
    target.invoice_cgst_amount = Utils.findRequiredViewAsType(source, R.id.invoice_cgst_amount, "field 'invoice_cgst_amount'", TextView.class);
    target.invoice_sgst_amount = Utils.findRequiredViewAsType(source, R.id.invoice_sgst_amount, "field 'invoice_sgst_amount'", TextView.class);
    target.invoice_igst_amount = Utils.findRequiredViewAsType(source, R.id.invoice_igst_amount, "field 'invoice_igst_amount'", TextView.class);
    target.invoice_cess_amount = Utils.findRequiredViewAsType(source, R.id.invoice_cess_amount, "field 'invoice_cess_amount'", TextView.class);
    target.invoice_reverse_charge = Utils.findRequiredViewAsType(source, R.id.invoice_reverse_charge, "field 'invoice_reverse_charge'", TextView.class);
    target.invoice_sub_type = Utils.findRequiredViewAsType(source, R.id.invoice_sub_type, "field 'invoice_sub_type'", TextView.class);
    target.invoice_ref_no = Utils.findRequiredViewAsType(source, R.id.invoice_ref_no, "field 'invoice_ref_no'", TextView.class);
    target.invoice_ref_date = Utils.findRequiredViewAsType(source, R.id.invoice_ref_date, "field 'invoice_ref_date'", TextView.class);
    target.label_port_code = Utils.findRequiredViewAsType(source, R.id.label_port_code, "field 'label_port_code'", TextView.class);
    target.invoice_pre_gst = Utils.findRequiredViewAsType(source, R.id.invoice_pre_gst, "field 'invoice_pre_gst'", TextView.class);
    target.invoice_port_code = Utils.findRequiredViewAsType(source, R.id.invoice_port_code, "field 'invoice_port_code'", TextView.class);
    // The LinearLayout lookups hold whole row sections (old invoice, filing/recon, three reference
    // rows) so the adapter can hide a label together with its value by hiding one container.
    target.ll_invocie_old_label = Utils.findRequiredViewAsType(source, R.id.ll_invocie_old_label, "field 'll_invocie_old_label'", LinearLayout.class);
    target.ll_invocie_old = Utils.findRequiredViewAsType(source, R.id.ll_invocie_old, "field 'll_invocie_old'", LinearLayout.class);
    target.invoice_old_no = Utils.findRequiredViewAsType(source, R.id.invoice_old_no, "field 'invoice_old_no'", TextView.class);
    target.invoice_old_date = Utils.findRequiredViewAsType(source, R.id.invoice_old_date, "field 'invoice_old_date'", TextView.class);
    target.ll_invoice_filing_recon_label = Utils.findRequiredViewAsType(source, R.id.ll_invoice_filing_recon_label, "field 'll_invoice_filing_recon_label'", LinearLayout.class);
    target.filling_action_label = Utils.findRequiredViewAsType(source, R.id.filling_action_label, "field 'filling_action_label'", TextView.class);
    target.ll_invoice_filing_recon = Utils.findRequiredViewAsType(source, R.id.ll_invoice_filing_recon, "field 'll_invoice_filing_recon'", LinearLayout.class);
    target.invoice_filing_status = Utils.findRequiredViewAsType(source, R.id.invoice_filing_status, "field 'invoice_filing_status'", TextView.class);
    target.recon_flag_label = Utils.findRequiredViewAsType(source, R.id.recon_flag_label, "field 'recon_flag_label'", TextView.class);
    target.invoice_recon_flag = Utils.findRequiredViewAsType(source, R.id.invoice_recon_flag, "field 'invoice_recon_flag'", TextView.class);
    target.ll_reference_1 = Utils.findRequiredViewAsType(source, R.id.ll_reference_1, "field 'll_reference_1'", LinearLayout.class);
    target.invoice_ref_1 = Utils.findRequiredViewAsType(source, R.id.invoice_ref_1, "field 'invoice_ref_1'", TextView.class);
    target.ll_reference_2 = Utils.findRequiredViewAsType(source, R.id.ll_reference_2, "field 'll_reference_2'", LinearLayout.class);
    target.invoice_ref_2 = Utils.findRequiredViewAsType(source, R.id.invoice_ref_2, "field 'invoice_ref_2'", TextView.class);
    target.ll_reference_3 = Utils.findRequiredViewAsType(source, R.id.ll_reference_3, "field 'll_reference_3'", LinearLayout.class);
    target.invoice_ref_3 = Utils.findRequiredViewAsType(source, R.id.invoice_ref_3, "field 'invoice_ref_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the holder's fields are nulled.
    ReportReconPRAdapter.ViewHolder target = this.target;
    // A binder is single-use: after the first unbind its target is null and any further call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binder no longer refers to the holder, whatever
    // happens next.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; reading any of them
    // after this gives null.
    target.heading = null;
    target.invoice_value = null;
    target.invoice_no = null;
    target.invoice_date = null;
    target.invoice_type = null;
    target.invoice_return_month = null;
    target.invoice_pos = null;
    target.invoice_gst_rate = null;
    target.invoice_taxable_value = null;
    target.invoice_cgst_amount = null;
    target.invoice_sgst_amount = null;
    target.invoice_igst_amount = null;
    target.invoice_cess_amount = null;
    target.invoice_reverse_charge = null;
    target.invoice_sub_type = null;
    target.invoice_ref_no = null;
    target.invoice_ref_date = null;
    target.label_port_code = null;
    target.invoice_pre_gst = null;
    target.invoice_port_code = null;
    target.ll_invocie_old_label = null;
    target.ll_invocie_old = null;
    target.invoice_old_no = null;
    target.invoice_old_date = null;
    target.ll_invoice_filing_recon_label = null;
    target.filling_action_label = null;
    target.ll_invoice_filing_recon = null;
    target.invoice_filing_status = null;
    target.recon_flag_label = null;
    target.invoice_recon_flag = null;
    target.ll_reference_1 = null;
    target.invoice_ref_1 = null;
    target.ll_reference_2 = null;
    target.invoice_ref_2 = null;
    target.ll_reference_3 = null;
    target.invoice_ref_3 = null;
  }
}
