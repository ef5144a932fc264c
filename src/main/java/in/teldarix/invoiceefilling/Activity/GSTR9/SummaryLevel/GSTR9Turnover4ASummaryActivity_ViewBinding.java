/*
 * Looks up each view the GSTR9 turnover summary activity needs, starting from a single root view,
 * casts it to its declared widget type and stores it directly in the activity's fields. It can
 * later clear those same fields on request. The constructor does all the binding at once, so the
 * layout must already be in place when it runs. A lookup that finds no view, or a view of another
 * type, throws and leaves the fields assigned before it still set. The only state an instance
 * keeps is the activity itself, and unbind releases it, so the expected order is to construct once
 * and then unbind once.
 */
package in.teldarix.invoiceefilling.Activity.GSTR9.SummaryLevel;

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

/**
 * Implements Unbinder so the activity can hold this one object and drop every view reference with
 * a single call. The activity fields written here must be accessible from this class, or the
 * direct assignments below would not compile.
 */
public class GSTR9Turnover4ASummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared, which is how a repeated unbind call is detected.
   */
  private GSTR9Turnover4ASummaryActivity target;

  @UiThread
  public GSTR9Turnover4ASummaryActivity_ViewBinding(GSTR9Turnover4ASummaryActivity target) {
    // Uses the decor view, the root of the activity's whole window, as the search root. The
    // content view must therefore already be set before this constructor runs, or the very first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller choose the root to search; every lookup below is made under source rather than
   * under the activity.
   */
  @UiThread
  public GSTR9Turnover4ASummaryActivity_ViewBinding(GSTR9Turnover4ASummaryActivity target,
      View source) {
    // Stored before any lookup so that unbind can later reach the activity whose fields are filled
    // in below.
    this.target = target;

    // Each call finds the view with this id under source and casts it to the given class. The
    // quoted field name is used only in the exception message, so a missing company_name view
    // produces an error that names field 'company_name'.
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
    target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
    // rr_NoConnection, list, btnRetry and full_view are each checked against their own type. If
    // full_view were not a LinearLayout in the layout, the call would throw instead of binding the
    // wrong widget.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // From here the views come in blocks, each a RelativeLayout container followed by its value
    // TextViews. The b2cl, b2cla, cnur, dnur, cnura and dnura blocks bind eight TextViews each.
    target.rl_GSTR_b2cl = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_b2cl, "field 'rl_GSTR_b2cl'", RelativeLayout.class);
    target.b2cl_no_of_doc = Utils.findRequiredViewAsType(source, R.id.b2cl_no_of_doc, "field 'b2cl_no_of_doc'", TextView.class);
    target.b2cl_invoice_value = Utils.findRequiredViewAsType(source, R.id.b2cl_invoice_value, "field 'b2cl_invoice_value'", TextView.class);
    target.b2cl_taxable_Value = Utils.findRequiredViewAsType(source, R.id.b2cl_taxable_Value, "field 'b2cl_taxable_Value'", TextView.class);
    target.b2cl_tax_value = Utils.findRequiredViewAsType(source, R.id.b2cl_tax_value, "field 'b2cl_tax_value'", TextView.class);
    target.b2cl_cgst_Value = Utils.findRequiredViewAsType(source, R.id.b2cl_cgst_Value, "field 'b2cl_cgst_Value'", TextView.class);
    target.b2cl_sgst_value = Utils.findRequiredViewAsType(source, R.id.b2cl_sgst_value, "field 'b2cl_sgst_value'", TextView.class);
    target.b2cl_igst_Value = Utils.findRequiredViewAsType(source, R.id.b2cl_igst_Value, "field 'b2cl_igst_Value'", TextView.class);
    target.b2cl_cess_value = Utils.findRequiredViewAsType(source, R.id.b2cl_cess_value, "field 'b2cl_cess_value'", TextView.class);
    // Same eight-field shape as the b2cl block, under the b2cla prefix. If a field is renamed in
    // the activity, both the assignment and the quoted name must change, because the string is
    // never checked against the field.
    target.rl_GSTR_b2cla = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_b2cla, "field 'rl_GSTR_b2cla'", RelativeLayout.class);
    target.b2cla_no_of_doc = Utils.findRequiredViewAsType(source, R.id.b2cla_no_of_doc, "field 'b2cla_no_of_doc'", TextView.class);
    target.b2cla_invoice_value = Utils.findRequiredViewAsType(source, R.id.b2cla_invoice_value, "field 'b2cla_invoice_value'", TextView.class);
    target.b2cla_taxable_Value = Utils.findRequiredViewAsType(source, R.id.b2cla_taxable_Value, "field 'b2cla_taxable_Value'", TextView.class);
    target.b2cla_tax_value = Utils.findRequiredViewAsType(source, R.id.b2cla_tax_value, "field 'b2cla_tax_value'", TextView.class);
    target.b2cla_cgst_Value = Utils.findRequiredViewAsType(source, R.id.b2cla_cgst_Value, "field 'b2cla_cgst_Value'", TextView.class);
    target.b2cla_sgst_value = Utils.findRequiredViewAsType(source, R.id.b2cla_sgst_value, "field 'b2cla_sgst_value'", TextView.class);
    target.b2cla_igst_Value = Utils.findRequiredViewAsType(source, R.id.b2cla_igst_Value, "field 'b2cla_igst_Value'", TextView.class);
    target.b2cla_cess_value = Utils.findRequiredViewAsType(source, R.id.b2cla_cess_value, "field 'b2cla_cess_value'", TextView.class);
    // cnur block, following the eight-field pattern: the container first, then its values.
    target.rl_GSTR_cnur = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_cnur, "field 'rl_GSTR_cnur'", RelativeLayout.class);
    target.cnur_no_of_doc = Utils.findRequiredViewAsType(source, R.id.cnur_no_of_doc, "field 'cnur_no_of_doc'", TextView.class);
    target.cnur_invoice_value = Utils.findRequiredViewAsType(source, R.id.cnur_invoice_value, "field 'cnur_invoice_value'", TextView.class);
    target.cnur_taxable_Value = Utils.findRequiredViewAsType(source, R.id.cnur_taxable_Value, "field 'cnur_taxable_Value'", TextView.class);
    target.cnur_tax_value = Utils.findRequiredViewAsType(source, R.id.cnur_tax_value, "field 'cnur_tax_value'", TextView.class);
    target.cnur_cgst_Value = Utils.findRequiredViewAsType(source, R.id.cnur_cgst_Value, "field 'cnur_cgst_Value'", TextView.class);
    target.cnur_sgst_value = Utils.findRequiredViewAsType(source, R.id.cnur_sgst_value, "field 'cnur_sgst_value'", TextView.class);
    target.cnur_igst_Value = Utils.findRequiredViewAsType(source, R.id.cnur_igst_Value, "field 'cnur_igst_Value'", TextView.class);
    target.cnur_cess_value = Utils.findRequiredViewAsType(source, R.id.cnur_cess_value, "field 'cnur_cess_value'", TextView.class);
    // dnur block, with the same eight value fields as the blocks above.
    target.rl_GSTR_dnur = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_dnur, "field 'rl_GSTR_dnur'", RelativeLayout.class);
    target.dnur_no_of_doc = Utils.findRequiredViewAsType(source, R.id.dnur_no_of_doc, "field 'dnur_no_of_doc'", TextView.class);
    target.dnur_invoice_value = Utils.findRequiredViewAsType(source, R.id.dnur_invoice_value, "field 'dnur_invoice_value'", TextView.class);
    target.dnur_taxable_Value = Utils.findRequiredViewAsType(source, R.id.dnur_taxable_Value, "field 'dnur_taxable_Value'", TextView.class);
    target.dnur_tax_value = Utils.findRequiredViewAsType(source, R.id.dnur_tax_value, "field 'dnur_tax_value'", TextView.class);
    target.dnur_cgst_Value = Utils.findRequiredViewAsType(source, R.id.dnur_cgst_Value, "field 'dnur_cgst_Value'", TextView.class);
    target.dnur_sgst_value = Utils.findRequiredViewAsType(source, R.id.dnur_sgst_value, "field 'dnur_sgst_value'", TextView.class);
    target.dnur_igst_Value = Utils.findRequiredViewAsType(source, R.id.dnur_igst_Value, "field 'dnur_igst_Value'", TextView.class);
    target.dnur_cess_value = Utils.findRequiredViewAsType(source, R.id.dnur_cess_value, "field 'dnur_cess_value'", TextView.class);
    target.rl_GSTR_cnura = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_cnura, "field 'rl_GSTR_cnura'", RelativeLayout.class);
    target.cnura_no_of_doc = Utils.findRequiredViewAsType(source, R.id.cnura_no_of_doc, "field 'cnura_no_of_doc'", TextView.class);
    target.cnura_invoice_value = Utils.findRequiredViewAsType(source, R.id.cnura_invoice_value, "field 'cnura_invoice_value'", TextView.class);
    target.cnura_taxable_Value = Utils.findRequiredViewAsType(source, R.id.cnura_taxable_Value, "field 'cnura_taxable_Value'", TextView.class);
    target.cnura_tax_value = Utils.findRequiredViewAsType(source, R.id.cnura_tax_value, "field 'cnura_tax_value'", TextView.class);
    target.cnura_cgst_Value = Utils.findRequiredViewAsType(source, R.id.cnura_cgst_Value, "field 'cnura_cgst_Value'", TextView.class);
    target.cnura_sgst_value = Utils.findRequiredViewAsType(source, R.id.cnura_sgst_value, "field 'cnura_sgst_value'", TextView.class);
    target.cnura_igst_Value = Utils.findRequiredViewAsType(source, R.id.cnura_igst_Value, "field 'cnura_igst_Value'", TextView.class);
    target.cnura_cess_value = Utils.findRequiredViewAsType(source, R.id.cnura_cess_value, "field 'cnura_cess_value'", TextView.class);
    // dnura block, the last of the eight-field blocks.
    target.rl_GSTR_dnura = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_dnura, "field 'rl_GSTR_dnura'", RelativeLayout.class);
    target.dnura_no_of_doc = Utils.findRequiredViewAsType(source, R.id.dnura_no_of_doc, "field 'dnura_no_of_doc'", TextView.class);
    target.dnura_invoice_value = Utils.findRequiredViewAsType(source, R.id.dnura_invoice_value, "field 'dnura_invoice_value'", TextView.class);
    target.dnura_taxable_Value = Utils.findRequiredViewAsType(source, R.id.dnura_taxable_Value, "field 'dnura_taxable_Value'", TextView.class);
    target.dnura_tax_value = Utils.findRequiredViewAsType(source, R.id.dnura_tax_value, "field 'dnura_tax_value'", TextView.class);
    target.dnura_cgst_Value = Utils.findRequiredViewAsType(source, R.id.dnura_cgst_Value, "field 'dnura_cgst_Value'", TextView.class);
    target.dnura_sgst_value = Utils.findRequiredViewAsType(source, R.id.dnura_sgst_value, "field 'dnura_sgst_value'", TextView.class);
    target.dnura_igst_Value = Utils.findRequiredViewAsType(source, R.id.dnura_igst_Value, "field 'dnura_igst_Value'", TextView.class);
    target.dnura_cess_value = Utils.findRequiredViewAsType(source, R.id.dnura_cess_value, "field 'dnura_cess_value'", TextView.class);
    // The b2cs block binds only seven TextViews and has no no_of_doc view, so its layout needs no
    // such id. The b2csa block below follows the same seven-field shape.
    target.rl_GSTR_b2cs = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_b2cs, "field 'rl_GSTR_b2cs'", RelativeLayout.class);
    target.b2cs_invoice_value = Utils.findRequiredViewAsType(source, R.id.b2cs_invoice_value, "field 'b2cs_invoice_value'", TextView.class);
    target.b2cs_taxable_Value = Utils.findRequiredViewAsType(source, R.id.b2cs_taxable_Value, "field 'b2cs_taxable_Value'", TextView.class);
    target.b2cs_tax_value = Utils.findRequiredViewAsType(source, R.id.b2cs_tax_value, "field 'b2cs_tax_value'", TextView.class);
    target.b2cs_cgst_Value = Utils.findRequiredViewAsType(source, R.id.b2cs_cgst_Value, "field 'b2cs_cgst_Value'", TextView.class);
    target.b2cs_sgst_value = Utils.findRequiredViewAsType(source, R.id.b2cs_sgst_value, "field 'b2cs_sgst_value'", TextView.class);
    target.b2cs_igst_Value = Utils.findRequiredViewAsType(source, R.id.b2cs_igst_Value, "field 'b2cs_igst_Value'", TextView.class);
    target.b2cs_cess_value = Utils.findRequiredViewAsType(source, R.id.b2cs_cess_value, "field 'b2cs_cess_value'", TextView.class);
    target.rl_GSTR_b2csa = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_b2csa, "field 'rl_GSTR_b2csa'", RelativeLayout.class);
    target.b2csa_invoice_value = Utils.findRequiredViewAsType(source, R.id.b2csa_invoice_value, "field 'b2csa_invoice_value'", TextView.class);
    target.b2csa_taxable_Value = Utils.findRequiredViewAsType(source, R.id.b2csa_taxable_Value, "field 'b2csa_taxable_Value'", TextView.class);
    target.b2csa_tax_value = Utils.findRequiredViewAsType(source, R.id.b2csa_tax_value, "field 'b2csa_tax_value'", TextView.class);
    target.b2csa_cgst_Value = Utils.findRequiredViewAsType(source, R.id.b2csa_cgst_Value, "field 'b2csa_cgst_Value'", TextView.class);
    target.b2csa_sgst_value = Utils.findRequiredViewAsType(source, R.id.b2csa_sgst_value, "field 'b2csa_sgst_value'", TextView.class);
    target.b2csa_igst_Value = Utils.findRequiredViewAsType(source, R.id.b2csa_igst_Value, "field 'b2csa_igst_Value'", TextView.class);
    // After this last lookup succeeds, all 77 view fields written by this constructor are
    // non-null.
    target.b2csa_cess_value = Utils.findRequiredViewAsType(source, R.id.b2csa_cess_value, "field 'b2csa_cess_value'", TextView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method, so the fields assigned here
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the views can still be cleared after the field itself has
    // been nulled.
    GSTR9Turnover4ASummaryActivity target = this.target;
    // A second call ends here with an exception rather than doing nothing, which exposes a double
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later call is rejected by the check above.
    this.target = null;

    // Drops each view reference so the activity no longer holds its old views. After this, any use
    // of these fields in the activity that dereferences them throws NullPointerException.
    target.company_name = null;
    target.company_gstin = null;
    target.company_state = null;
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    // Fields are cleared in the same order and set as they were bound. A field added to the
    // constructor but not here would keep its view after unbind.
    target.rl_GSTR_b2cl = null;
    target.b2cl_no_of_doc = null;
    target.b2cl_invoice_value = null;
    target.b2cl_taxable_Value = null;
    target.b2cl_tax_value = null;
    target.b2cl_cgst_Value = null;
    target.b2cl_sgst_value = null;
    target.b2cl_igst_Value = null;
    target.b2cl_cess_value = null;
    target.rl_GSTR_b2cla = null;
    target.b2cla_no_of_doc = null;
    target.b2cla_invoice_value = null;
    target.b2cla_taxable_Value = null;
    target.b2cla_tax_value = null;
    target.b2cla_cgst_Value = null;
    target.b2cla_sgst_value = null;
    target.b2cla_igst_Value = null;
    target.b2cla_cess_value = null;
    target.rl_GSTR_cnur = null;
    target.cnur_no_of_doc = null;
    target.cnur_invoice_value = null;
    target.cnur_taxable_Value = null;
    target.cnur_tax_value = null;
    target.cnur_cgst_Value = null;
    target.cnur_sgst_value = null;
    target.cnur_igst_Value = null;
    target.cnur_cess_value = null;
    target.rl_GSTR_dnur = null;
    target.dnur_no_of_doc = null;
    target.dnur_invoice_value = null;
    target.dnur_taxable_Value = null;
    target.dnur_tax_value = null;
    target.dnur_cgst_Value = null;
    target.dnur_sgst_value = null;
    target.dnur_igst_Value = null;
    target.dnur_cess_value = null;
    target.rl_GSTR_cnura = null;
    target.cnura_no_of_doc = null;
    target.cnura_invoice_value = null;
    target.cnura_taxable_Value = null;
    target.cnura_tax_value = null;
    target.cnura_cgst_Value = null;
    target.cnura_sgst_value = null;
    target.cnura_igst_Value = null;
    target.cnura_cess_value = null;
    target.rl_GSTR_dnura = null;
    target.dnura_no_of_doc = null;
    target.dnura_invoice_value = null;
    target.dnura_taxable_Value = null;
    target.dnura_tax_value = null;
    target.dnura_cgst_Value = null;
    target.dnura_sgst_value = null;
    target.dnura_igst_Value = null;
    target.dnura_cess_value = null;
    // The b2cs and b2csa blocks clear seven TextViews each, matching the seven bound for each in
    // the constructor.
    target.rl_GSTR_b2cs = null;
    target.b2cs_invoice_value = null;
    target.b2cs_taxable_Value = null;
    target.b2cs_tax_value = null;
    target.b2cs_cgst_Value = null;
    target.b2cs_sgst_value = null;
    target.b2cs_igst_Value = null;
    target.b2cs_cess_value = null;
    target.rl_GSTR_b2csa = null;
    target.b2csa_invoice_value = null;
    target.b2csa_taxable_Value = null;
    target.b2csa_tax_value = null;
    target.b2csa_cgst_Value = null;
    target.b2csa_sgst_value = null;
    target.b2csa_igst_Value = null;
    // After this line, none of the 77 fields written by the constructor still refers to a view,
    // and this binder holds no reference to the activity.
    target.b2csa_cess_value = null;
  }
}
