/*
 * Looks up the report screen's views by resource id and stores them in the fields of one
 * ReportGSTR9CItcActivity, then clears those same fields again on unbind. A binding is built once
 * with the activity as target, and holds it until unbind() drops it. The views are looked up in
 * one fixed order, and unbind() nulls the same fields in the same order. Each lookup must succeed,
 * because Butter Knife's findRequiredViewAsType throws when the id is missing or the view has
 * another type.
 */
package in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class ReportGSTR9CItcActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private ReportGSTR9CItcActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole content layout is searched; the
   * layout must already be set, or the first lookup throws.
   */
  @UiThread
  public ReportGSTR9CItcActivity_ViewBinding(ReportGSTR9CItcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root view searched for every id, so any caller passing a narrower view must make
   * sure it holds all thirty-three ids.
   */
  @UiThread
  public ReportGSTR9CItcActivity_ViewBinding(ReportGSTR9CItcActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when the lookup fails, so it
    // must match the field it is assigned to.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // Rows a to f repeat one pattern of four text views, description, book, gstr9 and remark, and
    // all are typed as TextView.
    target.description_a = Utils.findRequiredViewAsType(source, R.id.description_a, "field 'description_a'", TextView.class);
    target.book_a = Utils.findRequiredViewAsType(source, R.id.book_a, "field 'book_a'", TextView.class);
    target.gstr9_a = Utils.findRequiredViewAsType(source, R.id.gstr9_a, "field 'gstr9_a'", TextView.class);
    target.remark_a = Utils.findRequiredViewAsType(source, R.id.remark_a, "field 'remark_a'", TextView.class);
    target.description_b = Utils.findRequiredViewAsType(source, R.id.description_b, "field 'description_b'", TextView.class);
    target.book_b = Utils.findRequiredViewAsType(source, R.id.book_b, "field 'book_b'", TextView.class);
    target.gstr9_b = Utils.findRequiredViewAsType(source, R.id.gstr9_b, "field 'gstr9_b'", TextView.class);
    target.remark_b = Utils.findRequiredViewAsType(source, R.id.remark_b, "field 'remark_b'", TextView.class);
    target.description_c = Utils.findRequiredViewAsType(source, R.id.description_c, "field 'description_c'", TextView.class);
    target.book_c = Utils.findRequiredViewAsType(source, R.id.book_c, "field 'book_c'", TextView.class);
    target.gstr9_c = Utils.findRequiredViewAsType(source, R.id.gstr9_c, "field 'gstr9_c'", TextView.class);
    target.remark_c = Utils.findRequiredViewAsType(source, R.id.remark_c, "field 'remark_c'", TextView.class);
    target.description_d = Utils.findRequiredViewAsType(source, R.id.description_d, "field 'description_d'", TextView.class);
    target.book_d = Utils.findRequiredViewAsType(source, R.id.book_d, "field 'book_d'", TextView.class);
    target.gstr9_d = Utils.findRequiredViewAsType(source, R.id.gstr9_d, "field 'gstr9_d'", TextView.class);
    target.remark_d = Utils.findRequiredViewAsType(source, R.id.remark_d, "field 'remark_d'", TextView.class);
    target.description_e = Utils.findRequiredViewAsType(source, R.id.description_e, "field 'description_e'", TextView.class);
    target.book_e = Utils.findRequiredViewAsType(source, R.id.book_e, "field 'book_e'", TextView.class);
    target.gstr9_e = Utils.findRequiredViewAsType(source, R.id.gstr9_e, "field 'gstr9_e'", TextView.class);
    target.remark_e = Utils.findRequiredViewAsType(source, R.id.remark_e, "field 'remark_e'", TextView.class);
    target.description_f = Utils.findRequiredViewAsType(source, R.id.description_f, "field 'description_f'", TextView.class);
    target.book_f = Utils.findRequiredViewAsType(source, R.id.book_f, "field 'book_f'", TextView.class);
    target.gstr9_f = Utils.findRequiredViewAsType(source, R.id.gstr9_f, "field 'gstr9_f'", TextView.class);
    target.remark_f = Utils.findRequiredViewAsType(source, R.id.remark_f, "field 'remark_f'", TextView.class);
    // Header text views follow the six rows; only rr_NoConnection, full_view, btnRetry and
    // simpleSpinner use a type other than TextView.
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.simpleSpinner = Utils.findRequiredViewAsType(source, R.id.simpleSpinner, "field 'simpleSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportGSTR9CItcActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even if a later line failed, the binding would still
    // count as unbound.
    this.target = null;

    // Nulling each view field stops the activity from keeping references to its views after
    // unbind.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.full_view = null;
    target.description_a = null;
    target.book_a = null;
    target.gstr9_a = null;
    target.remark_a = null;
    target.description_b = null;
    target.book_b = null;
    target.gstr9_b = null;
    target.remark_b = null;
    target.description_c = null;
    target.book_c = null;
    target.gstr9_c = null;
    target.remark_c = null;
    target.description_d = null;
    target.book_d = null;
    target.gstr9_d = null;
    target.remark_d = null;
    target.description_e = null;
    target.book_e = null;
    target.gstr9_e = null;
    target.remark_e = null;
    target.description_f = null;
    target.book_f = null;
    target.gstr9_f = null;
    target.remark_f = null;
    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
    target.simpleSpinner = null;
  }
}
