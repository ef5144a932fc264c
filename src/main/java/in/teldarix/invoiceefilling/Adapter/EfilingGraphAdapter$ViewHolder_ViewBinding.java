/*
 * Connects the six views of an EfilingGraphAdapter row holder, three containers and three labels,
 * to its fields and clears them on unbind.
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

public class EfilingGraphAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EfilingGraphAdapter.ViewHolder target;

  @UiThread
  public EfilingGraphAdapter$ViewHolder_ViewBinding(EfilingGraphAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the stated class, failing with the quoted
    // field name if the layout lacks the view or it has another type.
    target.ll_efiling = Utils.findRequiredViewAsType(source, R.id.ll_efiling, "field 'll_efiling'", LinearLayout.class);
    target.ll_gstr1 = Utils.findRequiredViewAsType(source, R.id.ll_gstr1, "field 'll_gstr1'", LinearLayout.class);
    target.ll_gstr3b = Utils.findRequiredViewAsType(source, R.id.ll_gstr3b, "field 'll_gstr3b'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gstr1 = Utils.findRequiredViewAsType(source, R.id.gstr1, "field 'gstr1'", TextView.class);
    target.gstr3b = Utils.findRequiredViewAsType(source, R.id.gstr3b, "field 'gstr3b'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and nulled first, so a second unbind throws instead of clearing twice;
    // nulling every field lets the holder drop its views.
    EfilingGraphAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_efiling = null;
    target.ll_gstr1 = null;
    target.ll_gstr3b = null;
    target.name = null;
    target.gstr1 = null;
    target.gstr3b = null;
  }
}
