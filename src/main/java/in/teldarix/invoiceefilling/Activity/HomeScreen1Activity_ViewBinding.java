/*
 * Wires a HomeScreen1Activity's view fields to views in its inflated layout, then releases them.
 * The binding constructor finds each view by id under a root view and assigns it to the activity's
 * field. unbind clears those same fields and the stored activity reference. Binding needs the
 * layout already set, and each binding object may be unbound once.
 */
package in.teldarix.invoiceefilling.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Binds HomeScreen1Activity's dashboard cards and bottom menu, from the layout it shares with
 * HomeScreen (activity_home_screen1).
 */
public class HomeScreen1Activity_ViewBinding implements Unbinder {
  /**
   * Set only from binding until unbind; null marks the binding as cleared.
   */
  private HomeScreen1Activity target;

  @UiThread
  public HomeScreen1Activity_ViewBinding(HomeScreen1Activity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreen1Activity_ViewBinding(HomeScreen1Activity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent under source or the view has the wrong type;
    // the quoted text names the field in that error.
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.cardView3, "field 'cardView3'", CardView.class);
    target.cardView4 = Utils.findRequiredViewAsType(source, R.id.cardView4, "field 'cardView4'", CardView.class);
    target.cardView5 = Utils.findRequiredViewAsType(source, R.id.cardView5, "field 'cardView5'", CardView.class);
    target.ll_bottom_menu_1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_1, "field 'll_bottom_menu_1'", LinearLayout.class);
    target.ll_bottom_menu_2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_2, "field 'll_bottom_menu_2'", LinearLayout.class);
    target.ll_bottom_menu_3 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_3, "field 'll_bottom_menu_3'", LinearLayout.class);
    target.ll_bottom_menu_4 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_4, "field 'll_bottom_menu_4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreen1Activity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after teardown.
    target.cardView1 = null;
    target.cardView2 = null;
    target.cardView3 = null;
    target.cardView4 = null;
    target.cardView5 = null;
    target.ll_bottom_menu_1 = null;
    target.ll_bottom_menu_2 = null;
    target.ll_bottom_menu_3 = null;
    target.ll_bottom_menu_4 = null;
  }
}
