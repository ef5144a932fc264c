/*
 * Connects a fragment's view fields to the views found under a given root view, then lets them be
 * released again. The constructor resolves every field once from the root, and unbind() later sets
 * all of them back to null. The shared state is the single target reference: it is set in the
 * constructor and nulled on the first unbind(). Call order matters. Construct the binding after
 * the layout exists, use the fields, and call unbind() exactly once.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9.Others;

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
 * Holds the one fragment whose fields it fills. Through Unbinder it offers a single release call,
 * so the fragment's owner can drop view references without knowing each field.
 */
public class GSTR9Others15Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() also uses it as the marker for
   * whether bindings are still live.
   */
  private GSTR9Others15Fragment target;

  /**
   * Must run on the UI thread with a source view that already contains every listed id. Each
   * lookup uses Utils.findRequiredViewAsType, which throws if an id is absent or its view is not
   * the requested class. The string argument only names the field in that error. A failure
   * part-way leaves earlier fields assigned and later ones untouched.
   */
  @UiThread
  public GSTR9Others15Fragment_ViewBinding(GSTR9Others15Fragment target, View source) {
    this.target = target;

    // These first five views are the connection-error panel, its list text and retry button, the
    // progress wheel and the full content container. They are outside the lettered groups.
    target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
    target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
    // Group A follows the layout shared by groups A to D: one container, one heading and four
    // value TextViews (cgst, sgst, igst, cess). Adding a group means adding its five or eight ids
    // here and matching nulls in unbind().
    target.ll_15_a = Utils.findRequiredViewAsType(source, R.id.ll_15_a, "field 'll_15_a'", LinearLayout.class);
    target.heading_A = Utils.findRequiredViewAsType(source, R.id.heading_A, "field 'heading_A'", TextView.class);
    target.cgst_value_A = Utils.findRequiredViewAsType(source, R.id.cgst_value_A, "field 'cgst_value_A'", TextView.class);
    target.sgst_value_A = Utils.findRequiredViewAsType(source, R.id.sgst_value_A, "field 'sgst_value_A'", TextView.class);
    target.igst_value_A = Utils.findRequiredViewAsType(source, R.id.igst_value_A, "field 'igst_value_A'", TextView.class);
    target.cess_value_A = Utils.findRequiredViewAsType(source, R.id.cess_value_A, "field 'cess_value_A'", TextView.class);
    // Group B has the same five-view shape as group A.
    target.ll_15_b = Utils.findRequiredViewAsType(source, R.id.ll_15_b, "field 'll_15_b'", LinearLayout.class);
    target.heading_B = Utils.findRequiredViewAsType(source, R.id.heading_B, "field 'heading_B'", TextView.class);
    target.cgst_value_B = Utils.findRequiredViewAsType(source, R.id.cgst_value_B, "field 'cgst_value_B'", TextView.class);
    target.sgst_value_B = Utils.findRequiredViewAsType(source, R.id.sgst_value_B, "field 'sgst_value_B'", TextView.class);
    target.igst_value_B = Utils.findRequiredViewAsType(source, R.id.igst_value_B, "field 'igst_value_B'", TextView.class);
    target.cess_value_B = Utils.findRequiredViewAsType(source, R.id.cess_value_B, "field 'cess_value_B'", TextView.class);
    // Group C has the same five-view shape as group A.
    target.ll_15_c = Utils.findRequiredViewAsType(source, R.id.ll_15_c, "field 'll_15_c'", LinearLayout.class);
    target.heading_C = Utils.findRequiredViewAsType(source, R.id.heading_C, "field 'heading_C'", TextView.class);
    target.cgst_value_C = Utils.findRequiredViewAsType(source, R.id.cgst_value_C, "field 'cgst_value_C'", TextView.class);
    target.sgst_value_C = Utils.findRequiredViewAsType(source, R.id.sgst_value_C, "field 'sgst_value_C'", TextView.class);
    target.igst_value_C = Utils.findRequiredViewAsType(source, R.id.igst_value_C, "field 'igst_value_C'", TextView.class);
    target.cess_value_C = Utils.findRequiredViewAsType(source, R.id.cess_value_C, "field 'cess_value_C'", TextView.class);
    // Group D is the last of the five-view groups.
    target.ll_15_d = Utils.findRequiredViewAsType(source, R.id.ll_15_d, "field 'll_15_d'", LinearLayout.class);
    target.heading_D = Utils.findRequiredViewAsType(source, R.id.heading_D, "field 'heading_D'", TextView.class);
    target.cgst_value_D = Utils.findRequiredViewAsType(source, R.id.cgst_value_D, "field 'cgst_value_D'", TextView.class);
    target.sgst_value_D = Utils.findRequiredViewAsType(source, R.id.sgst_value_D, "field 'sgst_value_D'", TextView.class);
    target.igst_value_D = Utils.findRequiredViewAsType(source, R.id.igst_value_D, "field 'igst_value_D'", TextView.class);
    target.cess_value_D = Utils.findRequiredViewAsType(source, R.id.cess_value_D, "field 'cess_value_D'", TextView.class);
    // Group E starts the larger shape used by E, F and G. It has the same container, heading and
    // four values, plus three more TextViews.
    target.ll_15_e = Utils.findRequiredViewAsType(source, R.id.ll_15_e, "field 'll_15_e'", LinearLayout.class);
    target.heading_E = Utils.findRequiredViewAsType(source, R.id.heading_E, "field 'heading_E'", TextView.class);
    target.cgst_value_E = Utils.findRequiredViewAsType(source, R.id.cgst_value_E, "field 'cgst_value_E'", TextView.class);
    target.sgst_value_E = Utils.findRequiredViewAsType(source, R.id.sgst_value_E, "field 'sgst_value_E'", TextView.class);
    target.igst_value_E = Utils.findRequiredViewAsType(source, R.id.igst_value_E, "field 'igst_value_E'", TextView.class);
    target.cess_value_E = Utils.findRequiredViewAsType(source, R.id.cess_value_E, "field 'cess_value_E'", TextView.class);
    // The interest, penalty and fee fields exist only for groups E, F and G, so code that loops
    // over all seven groups cannot assume these are present for A to D.
    target.interest_value_E = Utils.findRequiredViewAsType(source, R.id.interest_value_E, "field 'interest_value_E'", TextView.class);
    target.penalty_value_E = Utils.findRequiredViewAsType(source, R.id.penalty_value_E, "field 'penalty_value_E'", TextView.class);
    target.fee_value_E = Utils.findRequiredViewAsType(source, R.id.fee_value_E, "field 'fee_value_E'", TextView.class);
    // Group F has the same eight-view shape as group E.
    target.ll_15_f = Utils.findRequiredViewAsType(source, R.id.ll_15_f, "field 'll_15_f'", LinearLayout.class);
    target.heading_F = Utils.findRequiredViewAsType(source, R.id.heading_F, "field 'heading_F'", TextView.class);
    target.cgst_value_F = Utils.findRequiredViewAsType(source, R.id.cgst_value_F, "field 'cgst_value_F'", TextView.class);
    target.sgst_value_F = Utils.findRequiredViewAsType(source, R.id.sgst_value_F, "field 'sgst_value_F'", TextView.class);
    target.igst_value_F = Utils.findRequiredViewAsType(source, R.id.igst_value_F, "field 'igst_value_F'", TextView.class);
    target.cess_value_F = Utils.findRequiredViewAsType(source, R.id.cess_value_F, "field 'cess_value_F'", TextView.class);
    target.interest_value_F = Utils.findRequiredViewAsType(source, R.id.interest_value_F, "field 'interest_value_F'", TextView.class);
    target.penalty_value_F = Utils.findRequiredViewAsType(source, R.id.penalty_value_F, "field 'penalty_value_F'", TextView.class);
    target.fee_value_F = Utils.findRequiredViewAsType(source, R.id.fee_value_F, "field 'fee_value_F'", TextView.class);
    // Group G is the final group and also has the eight-view shape.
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

  /**
   * Releases every bound view so the fragment no longer holds views after they go away. It can
   * succeed only once per binding object.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local first so that the code below can still write through it after
    // this.target is cleared.
    GSTR9Others15Fragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, which
    // shows up a double unbind by the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so the binding stops referring to the fragment even
    // though the loop of assignments follows.
    this.target = null;

    // The fields are nulled in the same order they were assigned. Every field set in the
    // constructor must get a null here, or that view stays referenced after unbinding.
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
    // Group E clears eight fields, its five shared views plus interest, penalty and fee, matching
    // what the constructor assigned.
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
    // After this last assignment every field the constructor set is null. Code in the fragment
    // that touches these views after unbinding will hit a NullPointerException.
    target.fee_value_G = null;
  }
}
