/*
 * Fills the four @BindView header fields of GSTR2ITCReversalActivity from a view tree, then sets
 * them back to null on unbind. findRequiredViewAsType throws at bind time if an id is missing from
 * the layout or its view is not a TextView.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Binds the four header TextViews of GSTR2ITCReversalActivity and clears them again on unbind.
 */
public class GSTR2ITCReversalActivity_ViewBinding implements Unbinder {
  private GSTR2ITCReversalActivity target;

  @UiThread
  public GSTR2ITCReversalActivity_ViewBinding(GSTR2ITCReversalActivity target) {
    // With only the activity given, the views are searched in the window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GSTR2ITCReversalActivity_ViewBinding(GSTR2ITCReversalActivity target, View source) {
    this.target = target;

    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
    target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GSTR2ITCReversalActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.gstin = null;
    target.financial_year = null;
    target.type = null;
  }
}
