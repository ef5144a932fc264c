/*
 * Looks up each view that the fragment's layout holds and stores it in the matching field of a
 * GSTR9TGOthers15Fragment, then clears those same fields on request. The constructor fills all
 * fields from one root view, and unbind sets every one back to null. A binding serves one fragment
 * once: it keeps the fragment only until unbind, and a second unbind throws. The fields fall into
 * a few general views (no-connection panel, retry button, progress wheel, whole-content layout)
 * followed by seven lettered sections, A to G.
 */
package in.teldarix.invoiceefilling.Fragment.GSTR9TG.OthersTG;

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
 * Implements ButterKnife's Unbinder, so the owner can keep it as that interface and call unbind
 * when the fragment's views go away, without knowing the concrete binding class.
 */
public class GSTR9TGOthers15Fragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled; it stays non-null from construction until the first
     * unbind and is the only state this class keeps, serving as the "already cleared" marker.
     */
    private GSTR9TGOthers15Fragment target;

    /**
     * Must run on the main thread, as the annotation states. The source must be the inflated root
     * that contains every id below, because each lookup is required and none is skipped.
     */
    @UiThread
    public GSTR9TGOthers15Fragment_ViewBinding(GSTR9TGOthers15Fragment target, View source) {
        // Stored before any lookup, so the reference is set even if a later lookup throws partway
        // through.
        this.target = target;

        // Each findRequiredViewAsType call searches source for the id and casts the result to the
        // given class. ButterKnife throws IllegalStateException naming the quoted field if the id
        // is absent or the view has a different type, so a layout change that drops or retypes any
        // of these ids fails here, not later with a null field.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        // The field named list is bound as a plain TextView, not a list widget, so the layout's
        // view with this id must be a TextView or the cast fails.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
        target.progress_wheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progress_wheel'", ProgressWheel.class);
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", LinearLayout.class);
        // Sections A to D each bind six views: a LinearLayout container, a heading, and the cgst,
        // sgst, igst and cess value texts, all suffixed with the section letter.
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
        // Sections E, F and G bind nine views each: the same six as A to D plus interest, penalty
        // and fee value texts. That makes 24 views for A to D, 27 for E to G, and 56 in all with
        // the five general views.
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
        // Read into a local first so the check and the clearing below act on one value.
        GSTR9TGOthers15Fragment target = this.target;
        // A second call on the same binding, or any call after the first, finds target null and
        // fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the view fields are cleared, so this binding no longer keeps the
        // fragment, and any later unbind call hits the check above.
        this.target = null;

        // Sets each field filled by the constructor back to null, in the same order, so the
        // fragment stops holding views after they are gone. Fragment code that uses these fields
        // after unbind will get a NullPointerException.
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
        // The G block ends the list. A field added in the constructor needs a matching line here,
        // or it will keep its old view after unbind.
        target.ll_15_g = null;
        target.heading_G = null;
        target.cgst_value_G = null;
        target.sgst_value_G = null;
        target.igst_value_G = null;
        target.cess_value_G = null;
        target.interest_value_G = null;
        target.penalty_value_G = null;
        target.fee_value_G = null;
    }
}
