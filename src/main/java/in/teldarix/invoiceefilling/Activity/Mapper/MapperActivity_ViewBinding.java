/*
 * Connects MapperActivity's invoice_types field to its view and releases it again. The
 * constructors search the given source view, or the window's decor view by default. unbind()
 * clears the target before nulling the field, so a second call throws IllegalStateException.
 */
package in.teldarix.invoiceefilling.Activity.Mapper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

public class MapperActivity_ViewBinding implements Unbinder {
  private MapperActivity target;

  @UiThread
  public MapperActivity_ViewBinding(MapperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapperActivity_ViewBinding(MapperActivity target, View source) {
    this.target = target;

    target.invoice_types = Utils.findRequiredViewAsType(source, R.id.invoice_types, "field 'invoice_types'", MultiAutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoice_types = null;
  }
}
