/*
 * Looks up the views of one fragment layout by id and stores them in fields of a
 * GSTR9PanOthers15Fragment, then clears those fields again on request. The constructor runs once
 * per view hierarchy and fills the target's fields: a no-connection panel, a retry button, a
 * progress wheel, a full-content container, and seven row blocks lettered A to G. The unbind
 * method is the only other entry point, and the two share the single target reference. Calling
 * unbind ends the binding, so a new instance is needed to bind a fresh view.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9PanWise.OthersPan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import in.teldarix.invoiceefilling.R;

/**
 * Implements the ButterKnife Unbinder contract, so the fragment can keep this object as an
 * Unbinder and call unbind when its view goes away, without knowing which fields were set.
 */
public class GSTR9PanOthers15Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is non-null from construction until the first
   * unbind, and unbind uses it as the marker for whether bindings are still live.
   */
  private GSTR9PanOthers15Fragment target;

  /**
   * Must run on the main thread. The source is searched for every id below, so it must be the
   * inflated root of the fragment's layout, not a child of it.
   */
  @UiThread
  public GSTR9PanOthers15Fragment_ViewBinding(GSTR9PanOthers15Fragment target, View source) {
    // Stored before any lookup. If a later lookup throws, the fields set so far stay on the
    // target, and this instance is not returned to the caller.
    this.target = target;

    // Each findRequiredViewAsType call fails with an exception naming the quoted field if the id
    // is missing from source or the view is not of the given class. A layout that renames or drops
    // any id below breaks construction, not a later access.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    // Bound as a TextView, so the layout view with id list must be a TextView or a subclass for
    // this cast to pass.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    // ProgressWheel comes from the materialishprogress library, so the layout must declare that
    // exact widget or a subclass under progress_wheel.
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // Blocks A through D each bind six views: a LinearLayout row, a heading, and cgst, sgst, igst
    // and cess value TextViews. Ids differ only by suffix, for example cgst_value_A versus
    // cgst_value_B.
    target.ll_15_a = Utils.findRequiredViewAsType(source, R.id.ll_15_a, "field 'll_15_a'", LinearLayout.class);
    target.heading_A = Utils.findRequiredViewAsType(source, R.id.heading_A, "field 'heading_A'", TextView.class);
    target.cgst_value_A = Utils.findRequiredViewAsType(source, R.id.cgst_value_A, "field 'cgst_value_A'", TextView.class);
    target.sgst_value_A = Utils.findRequiredViewAsType(source, R.id.sgst_value_A, "field 'sgst_value_A'", TextView.class);
    target.igst_value_A = Utils.findRequiredViewAsType(source, R.id.igst_value_A, "field 'igst_value_A'", TextView.class);
    target.cess_value_A = Utils.findRequiredViewAsType(source, R.id.cess_value_A, "field 'cess_value_A'", TextView.class);
    target.ll_15_b = Utils.findRequiredViewAsType(source, R.id.ll_15_b, "field 'll_15_b'", LinearLayout.class);
    target.heading_B = Utils.findRequiredViewAsType(source, R.id.heading_B, "field 'heading_B'", TextView.class);
    target.cgst_value_B = Utils.findRequiredViewAsType(source, R.id.cgst_value_B, "field 'cgst_value_B'", TextView.class);
    target.sgst_value_B = Utils.findRequiredViewAsType(source, R.id.sgst_value_B, "field 'sgst_value_B'", TextView.class);
    target.igst_value_B = Utils.findRequiredViewAsType(source, R.id.igst_value_B, "field 'igst_value_B'", TextView.class);
    target.cess_value_B = Utils.findRequiredViewAsType(source, R.id.cess_value_B, "field 'cess_value_B'", TextView.class);
    target.ll_15_c = Utils.findRequiredViewAsType(source, R.id.ll_15_c, "field 'll_15_c'", LinearLayout.class);
    target.heading_C = Utils.findRequiredViewAsType(source, R.id.heading_C, "field 'heading_C'", TextView.class);
    target.cgst_value_C = Utils.findRequiredViewAsType(source, R.id.cgst_value_C, "field 'cgst_value_C'", TextView.class);
    target.sgst_value_C = Utils.findRequiredViewAsType(source, R.id.sgst_value_C, "field 'sgst_value_C'", TextView.class);
    target.igst_value_C = Utils.findRequiredViewAsType(source, R.id.igst_value_C, "field 'igst_value_C'", TextView.class);
    target.cess_value_C = Utils.findRequiredViewAsType(source, R.id.cess_value_C, "field 'cess_value_C'", TextView.class);
    target.ll_15_d = Utils.findRequiredViewAsType(source, R.id.ll_15_d, "field 'll_15_d'", LinearLayout.class);
    target.heading_D = Utils.findRequiredViewAsType(source, R.id.heading_D, "field 'heading_D'", TextView.class);
    target.cgst_value_D = Utils.findRequiredViewAsType(source, R.id.cgst_value_D, "field 'cgst_value_D'", TextView.class);
    target.sgst_value_D = Utils.findRequiredViewAsType(source, R.id.sgst_value_D, "field 'sgst_value_D'", TextView.class);
    target.igst_value_D = Utils.findRequiredViewAsType(source, R.id.igst_value_D, "field 'igst_value_D'", TextView.class);
    target.cess_value_D = Utils.findRequiredViewAsType(source, R.id.cess_value_D, "field 'cess_value_D'", TextView.class);
    // From block E onward, a row binds nine views: the six of the earlier blocks plus interest,
    // penalty and fee value TextViews. Blocks E, F and G follow this larger shape.
    target.ll_15_e = Utils.findRequiredViewAsType(source, R.id.ll_15_e, "field 'll_15_e'", LinearLayout.class);
    target.heading_E = Utils.findRequiredViewAsType(source, R.id.heading_E, "field 'heading_E'", TextView.class);
    target.cgst_value_E = Utils.findRequiredViewAsType(source, R.id.cgst_value_E, "field 'cgst_value_E'", TextView.class);
    target.sgst_value_E = Utils.findRequiredViewAsType(source, R.id.sgst_value_E, "field 'sgst_value_E'", TextView.class);
    target.igst_value_E = Utils.findRequiredViewAsType(source, R.id.igst_value_E, "field 'igst_value_E'", TextView.class);
    target.cess_value_E = Utils.findRequiredViewAsType(source, R.id.cess_value_E, "field 'cess_value_E'", TextView.class);
    target.interest_value_E = Utils.findRequiredViewAsType(source, R.id.interest_value_E, "field 'interest_value_E'", TextView.class);
    target.penalty_value_E = Utils.findRequiredViewAsType(source, R.id.penalty_value_E, "field 'penalty_value_E'", TextView.class);
    target.fee_value_E = Utils.findRequiredViewAsType(source, R.id.fee_value_E, "field 'fee_value_E'", TextView.class);
    target.ll_15_f = Utils.findRequiredViewAsType(source, R.id.ll_15_f, "field 'll_15_f'", LinearLayout.class);
    target.heading_F = Utils.findRequiredViewAsType(source, R.id.heading_F, "field 'heading_F'", TextView.class);
    target.cgst_value_F = Utils.findRequiredViewAsType(source, R.id.cgst_value_F, "field 'cgst_value_F'", TextView.class);
    target.sgst_value_F = Utils.findRequiredViewAsType(source, R.id.sgst_value_F, "field 'sgst_value_F'", TextView.class);
    target.igst_value_F = Utils.findRequiredViewAsType(source, R.id.igst_value_F, "field 'igst_value_F'", TextView.class);
    target.cess_value_F = Utils.findRequiredViewAsType(source, R.id.cess_value_F, "field 'cess_value_F'", TextView.class);
    target.interest_value_F = Utils.findRequiredViewAsType(source, R.id.interest_value_F, "field 'interest_value_F'", TextView.class);
    target.penalty_value_F = Utils.findRequiredViewAsType(source, R.id.penalty_value_F, "field 'penalty_value_F'", TextView.class);
    target.fee_value_F = Utils.findRequiredViewAsType(source, R.id.fee_value_F, "field 'fee_value_F'", TextView.class);
    // Block G is the last one bound. Adding a block H would need a matching field on the fragment,
    // a lookup here and a null assignment in unbind.
    target.ll_15_g = Utils.findRequiredViewAsType(source, R.id.ll_15_g, "field 'll_15_g'", LinearLayout.class);
    target.heading_G = Utils.findRequiredViewAsType(source, R.id.heading_G, "field 'heading_G'", TextView.class);
    target.cgst_value_G = Utils.findRequiredViewAsType(source, R.id.cgst_value_G, "field 'cgst_value_G'", TextView.class);
    target.sgst_value_G = Utils.findRequiredViewAsType(source, R.id.sgst_value_G, "field 'sgst_value_G'", TextView.class);
    target.igst_value_G = Utils.findRequiredViewAsType(source, R.id.igst_value_G, "field 'igst_value_G'", TextView.class);
    target.cess_value_G = Utils.findRequiredViewAsType(source, R.id.cess_value_G, "field 'cess_value_G'", TextView.class);
    target.interest_value_G = Utils.findRequiredViewAsType(source, R.id.interest_value_G, "field 'interest_value_G'", TextView.class);
    target.penalty_value_G = Utils.findRequiredViewAsType(source, R.id.penalty_value_G, "field 'penalty_value_G'", TextView.class);
    target.fee_value_G = Utils.findRequiredViewAsType(source, R.id.fee_value_G, "field 'fee_value_G'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared right away while the fragment's
    // fields are still reachable through the local.
    GSTR9PanOthers15Fragment target = this.target;
    // A second call finds target null and throws, so unbind may run at most once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance holds no reference to the fragment once unbind
    // returns.
    this.target = null;

    // Nulls the same 56 fields the constructor set, in the same order. The fragment then does not
    // keep views from a destroyed hierarchy, and reading one of these fields afterwards yields
    // null. A field added to the constructor needs a line here too, or its view stays referenced.
    target.rr_NoConnection = null;
    target.list = null;
    target.btnRetry = null;
    target.progress_wheel = null;
    target.full_view = null;
    target.ll_15_a = null;
    target.heading_A = null;
    target.cgst_value_A = null;
    target.sgst_value_A = null;
    target.igst_value_A = null;
    target.cess_value_A = null;
    target.ll_15_b = null;
    target.heading_B = null;
    target.cgst_value_B = null;
    target.sgst_value_B = null;
    target.igst_value_B = null;
    target.cess_value_B = null;
    target.ll_15_c = null;
    target.heading_C = null;
    target.cgst_value_C = null;
    target.sgst_value_C = null;
    target.igst_value_C = null;
    target.cess_value_C = null;
    target.ll_15_d = null;
    target.heading_D = null;
    target.cgst_value_D = null;
    target.sgst_value_D = null;
    target.igst_value_D = null;
    target.cess_value_D = null;
    // The E block clears nine fields, matching the extra interest, penalty and fee lookups made
    // for it in the constructor.
    target.ll_15_e = null;
    target.heading_E = null;
    target.cgst_value_E = null;
    target.sgst_value_E = null;
    target.igst_value_E = null;
    target.cess_value_E = null;
    target.interest_value_E = null;
    target.penalty_value_E = null;
    target.fee_value_E = null;
    target.ll_15_f = null;
    target.heading_F = null;
    target.cgst_value_F = null;
    target.sgst_value_F = null;
    target.igst_value_F = null;
    target.cess_value_F = null;
    target.interest_value_F = null;
    target.penalty_value_F = null;
    target.fee_value_F = null;
    target.ll_15_g = null;
    target.heading_G = null;
    target.cgst_value_G = null;
    target.sgst_value_G = null;
    target.igst_value_G = null;
    target.cess_value_G = null;
    target.interest_value_G = null;
    target.penalty_value_G = null;
    // Last assignment. After this the fragment has no views from this binding, and this Unbinder
    // cannot be reused.
    target.fee_value_G = null;
  }
}
