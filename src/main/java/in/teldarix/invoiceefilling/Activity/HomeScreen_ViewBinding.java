/*
 * Looks up each required view of the HomeScreen layout and stores it in the activity's
 * package-visible fields, and unbind() clears them again. The one-argument constructor searches
 * the activity's window decor view, so it must run after setContentView has inflated the layout;
 * the two-argument form accepts any root view. Construction and unbind() come in pairs: the
 * instance holds the activity only until unbind() runs, and a second unbind() is refused.
 */
package in.teldarix.invoiceefilling.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Binds HomeScreen's product grid, company bar, dashboard cards, bottom menu and no-connection panel
 * (layout activity_home_screen1). The toolbar and drawer are looked up with findViewById.
 */
public class HomeScreen_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind() has run, and that null is how a repeated
   * unbind is detected.
   */
  private HomeScreen target;

  @UiThread
  public HomeScreen_ViewBinding(HomeScreen target) {
    // Searches the whole window, so every id bound below must be present in the inflated content
    // or construction fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreen_ViewBinding(HomeScreen target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view is not of the given class. A layout change that drops or retypes one
    // of these views therefore fails here, at binding time, rather than later in the activity.
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'gridView1'", GridView.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    target.match = Utils.findRequiredViewAsType(source, R.id.match, "field 'match'", RelativeLayout.class);
    target.ll_bottom_menu_1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_1, "field 'll_bottom_menu_1'", LinearLayout.class);
    target.ll_bottom_menu_2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_2, "field 'll_bottom_menu_2'", LinearLayout.class);
    target.ll_bottom_menu_3 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_3, "field 'll_bottom_menu_3'", LinearLayout.class);
    target.ll_bottom_menu_4 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_4, "field 'll_bottom_menu_4'", LinearLayout.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_gstin = Utils.findRequiredViewAsType(source, R.id.company_gstin, "field 'company_gstin'", TextView.class);
    target.company_state = Utils.findRequiredViewAsType(source, R.id.company_state, "field 'company_state'", TextView.class);
    target.rr_company_selection = Utils.findRequiredViewAsType(source, R.id.rr_company_selection, "field 'rr_company_selection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    // The five numbered cards and cardViewHealth are separate fields. A new card needs its own
    // lookup here and a matching null in unbind().
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.cardView3, "field 'cardView3'", CardView.class);
    target.cardView4 = Utils.findRequiredViewAsType(source, R.id.cardView4, "field 'cardView4'", CardView.class);
    target.cardView5 = Utils.findRequiredViewAsType(source, R.id.cardView5, "field 'cardView5'", CardView.class);
    target.cardViewHealth = Utils.findRequiredViewAsType(source, R.id.cardViewHealth, "field 'cardViewHealth'", CardView.class);
    target.ll_cards = Utils.findRequiredViewAsType(source, R.id.ll_cards, "field 'll_cards'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreen target = this.target;
    // A second call finds target already null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects every later call.
    this.target = null;

    // Nulling each field releases the views from the activity; code that reads these fields after
    // unbind() gets null.
    target.gridView1 = null;
    target.full_view = null;
    target.match = null;
    target.ll_bottom_menu_1 = null;
    target.ll_bottom_menu_2 = null;
    target.ll_bottom_menu_3 = null;
    target.ll_bottom_menu_4 = null;
    target.company_name = null;
    target.company_gstin = null;
    target.company_state = null;
    target.rr_company_selection = null;
    target.list = null;
    target.rr_NoConnection = null;
    target.btnRetry = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.cardView3 = null;
    target.cardView4 = null;
    target.cardView5 = null;
    target.cardViewHealth = null;
    target.ll_cards = null;
  }
}
