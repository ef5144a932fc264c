/*
 * Connects a GSTR2SummaryActivity to the views of its inflated layout. A constructor looks up 112
 * views by resource id and stores each one in a matching field of the activity, and unbind() later
 * sets every one of those fields back to null. The only state is the target reference. It is set
 * when binding and cleared on the first unbind, so a repeated call fails fast. Binding must happen
 * after the activity's layout is in place, because each lookup is required and throws when its id
 * is missing or its view has another type. Both steps are meant to run on the UI thread.
 */
package in.teldarix.invoiceefilling.Activity.GSTR2.Summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.teldarix.invoiceefilling.R;

/**
 * Implements the library's Unbinder contract: the activity can keep this object and call unbind()
 * once when it is done with its views. This class assigns the activity's fields directly, so those
 * fields cannot be private, and this class has to stay in the activity's package.
 */
public class GSTR2SummaryActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null from construction until the first
     * unbind(), which also uses it as the flag that the binding is still live.
     */
    private GSTR2SummaryActivity target;

    /**
     * Convenience form that searches the activity's whole window. The decor view is the root of
     * everything placed with setContentView, so calling this before the content view is set leaves
     * the ids unfound, and the first required lookup throws.
     */
    @UiThread
    public GSTR2SummaryActivity_ViewBinding(GSTR2SummaryActivity target) {
        // Delegates to the two-argument constructor, so all lookup logic lives in one place.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main form, where source is the root searched for every id. Passing a narrower view works
     * only if all 112 ids sit beneath it. Lookups run in field order and stop at the first
     * failure, and any activity fields assigned before that point stay set.
     */
    @UiThread
    public GSTR2SummaryActivity_ViewBinding(GSTR2SummaryActivity target, View source) {
        // Stored before any lookup. If a lookup below throws, the constructor never completes, so
        // the caller gets no Unbinder to call unbind() on.
        this.target = target;

        // Each call finds the view with the given id under source and casts it to the named class.
        // The quoted text names the field in the error raised when the id is absent or the view
        // has another type. For example, a layout without full_view stops binding here with an
        // error naming field 'full_view'.
        target.full_view = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'full_view'", RelativeLayout.class);
        target.rr_full_view = Utils.findRequiredViewAsType(source, R.id.rr_full_view, "field 'rr_full_view'", RelativeLayout.class);
        // Seven TextViews for the overall figures at the top: total invoice, total uploaded,
        // remaining, and the sales, taxable, tax and itc values.
        target.total_invoice = Utils.findRequiredViewAsType(source, R.id.total_invoice, "field 'total_invoice'", TextView.class);
        target.total_uploaded = Utils.findRequiredViewAsType(source, R.id.total_uploaded, "field 'total_uploaded'", TextView.class);
        target.remaining = Utils.findRequiredViewAsType(source, R.id.remaining, "field 'remaining'", TextView.class);
        target.sales_value = Utils.findRequiredViewAsType(source, R.id.sales_value, "field 'sales_value'", TextView.class);
        target.taxable_value = Utils.findRequiredViewAsType(source, R.id.taxable_value, "field 'taxable_value'", TextView.class);
        target.tax_value = Utils.findRequiredViewAsType(source, R.id.tax_value, "field 'tax_value'", TextView.class);
        target.itc_value = Utils.findRequiredViewAsType(source, R.id.itc_value, "field 'itc_value'", TextView.class);
        // Seventeen RelativeLayout rows, one per section from rl_GSTR_b2b down to rl_GSTR_Itc.
        // They are bound as containers only, and the figures inside each row are bound separately
        // below under the matching prefix.
        target.rl_GSTR_b2b = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_b2b, "field 'rl_GSTR_b2b'", RelativeLayout.class);
        target.rl_GSTR_b2bur = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_b2bur, "field 'rl_GSTR_b2bur'", RelativeLayout.class);
        target.rl_GSTR_cdr = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_cdr, "field 'rl_GSTR_cdr'", RelativeLayout.class);
        target.rl_GSTR_cdnur = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_cdnur, "field 'rl_GSTR_cdnur'", RelativeLayout.class);
        target.rl_GSTR_impg = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_impg, "field 'rl_GSTR_impg'", RelativeLayout.class);
        target.rl_GSTR_imps = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_imps, "field 'rl_GSTR_imps'", RelativeLayout.class);
        target.rl_GSTR_b2ba = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_b2ba, "field 'rl_GSTR_b2ba'", RelativeLayout.class);
        target.rl_GSTR_cdra = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_cdra, "field 'rl_GSTR_cdra'", RelativeLayout.class);
        target.rl_GSTR_isd = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_isd, "field 'rl_GSTR_isd'", RelativeLayout.class);
        target.rl_GSTR_isda = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_isda, "field 'rl_GSTR_isda'", RelativeLayout.class);
        target.rl_GSTR_isdcn = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_isdcn, "field 'rl_GSTR_isdcn'", RelativeLayout.class);
        target.rl_GSTR_isdcna = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_isdcna, "field 'rl_GSTR_isdcna'", RelativeLayout.class);
        target.rl_GSTR_at = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_at, "field 'rl_GSTR_at'", RelativeLayout.class);
        target.rl_GSTR_txpd = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_txpd, "field 'rl_GSTR_txpd'", RelativeLayout.class);
        target.rl_GSTR_Nil = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_Nil, "field 'rl_GSTR_Nil'", RelativeLayout.class);
        target.rl_GSTR_hsn = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_hsn, "field 'rl_GSTR_hsn'", RelativeLayout.class);
        target.rl_GSTR_Itc = Utils.findRequiredViewAsType(source, R.id.rl_GSTR_Itc, "field 'rl_GSTR_Itc'", RelativeLayout.class);
        // Twelve sections, b2b through isdcna, each bind the same five TextViews in the same
        // order: invoice count, sales price, taxable price, taxes price and itc available. Adding
        // such a section means five new layout ids, five lines here and five matching nulls in
        // unbind().
        target.b2b_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.b2b_total_invoice_count, "field 'b2b_total_invoice_count'", TextView.class);
        target.b2b_total_sales_price = Utils.findRequiredViewAsType(source, R.id.b2b_total_sales_price, "field 'b2b_total_sales_price'", TextView.class);
        target.b2b_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.b2b_total_taxable_price, "field 'b2b_total_taxable_price'", TextView.class);
        target.b2b_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.b2b_total_taxes_price, "field 'b2b_total_taxes_price'", TextView.class);
        target.b2b_total_itc_available = Utils.findRequiredViewAsType(source, R.id.b2b_total_itc_available, "field 'b2b_total_itc_available'", TextView.class);
        // The b2bur section repeats the five-field shape under its own prefix.
        target.b2bur_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.b2bur_total_invoice_count, "field 'b2bur_total_invoice_count'", TextView.class);
        target.b2bur_total_sales_price = Utils.findRequiredViewAsType(source, R.id.b2bur_total_sales_price, "field 'b2bur_total_sales_price'", TextView.class);
        target.b2bur_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.b2bur_total_taxable_price, "field 'b2bur_total_taxable_price'", TextView.class);
        target.b2bur_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.b2bur_total_taxes_price, "field 'b2bur_total_taxes_price'", TextView.class);
        target.b2bur_total_itc_available = Utils.findRequiredViewAsType(source, R.id.b2bur_total_itc_available, "field 'b2bur_total_itc_available'", TextView.class);
        // The cdr and cdnur sections follow, again five fields each.
        target.cdr_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.cdr_total_invoice_count, "field 'cdr_total_invoice_count'", TextView.class);
        target.cdr_total_sales_price = Utils.findRequiredViewAsType(source, R.id.cdr_total_sales_price, "field 'cdr_total_sales_price'", TextView.class);
        target.cdr_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.cdr_total_taxable_price, "field 'cdr_total_taxable_price'", TextView.class);
        target.cdr_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.cdr_total_taxes_price, "field 'cdr_total_taxes_price'", TextView.class);
        target.cdr_total_itc_available = Utils.findRequiredViewAsType(source, R.id.cdr_total_itc_available, "field 'cdr_total_itc_available'", TextView.class);
        target.cdnur_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.cdnur_total_invoice_count, "field 'cdnur_total_invoice_count'", TextView.class);
        target.cdnur_total_sales_price = Utils.findRequiredViewAsType(source, R.id.cdnur_total_sales_price, "field 'cdnur_total_sales_price'", TextView.class);
        target.cdnur_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.cdnur_total_taxable_price, "field 'cdnur_total_taxable_price'", TextView.class);
        target.cdnur_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.cdnur_total_taxes_price, "field 'cdnur_total_taxes_price'", TextView.class);
        target.cdnur_total_itc_available = Utils.findRequiredViewAsType(source, R.id.cdnur_total_itc_available, "field 'cdnur_total_itc_available'", TextView.class);
        // The impg and imps sections use the same five suffixes. A swapped id here would show one
        // section's figure under another's row with no error, because the type check only confirms
        // that the view is a TextView.
        target.impg_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.impg_total_invoice_count, "field 'impg_total_invoice_count'", TextView.class);
        target.impg_total_sales_price = Utils.findRequiredViewAsType(source, R.id.impg_total_sales_price, "field 'impg_total_sales_price'", TextView.class);
        target.impg_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.impg_total_taxable_price, "field 'impg_total_taxable_price'", TextView.class);
        target.impg_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.impg_total_taxes_price, "field 'impg_total_taxes_price'", TextView.class);
        target.impg_total_itc_available = Utils.findRequiredViewAsType(source, R.id.impg_total_itc_available, "field 'impg_total_itc_available'", TextView.class);
        target.imps_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.imps_total_invoice_count, "field 'imps_total_invoice_count'", TextView.class);
        target.imps_total_sales_price = Utils.findRequiredViewAsType(source, R.id.imps_total_sales_price, "field 'imps_total_sales_price'", TextView.class);
        target.imps_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.imps_total_taxable_price, "field 'imps_total_taxable_price'", TextView.class);
        target.imps_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.imps_total_taxes_price, "field 'imps_total_taxes_price'", TextView.class);
        target.imps_total_itc_available = Utils.findRequiredViewAsType(source, R.id.imps_total_itc_available, "field 'imps_total_itc_available'", TextView.class);
        // The b2ba and cdra sections have the identical five-field shape, kept apart only by their
        // prefixes.
        target.b2ba_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.b2ba_total_invoice_count, "field 'b2ba_total_invoice_count'", TextView.class);
        target.b2ba_total_sales_price = Utils.findRequiredViewAsType(source, R.id.b2ba_total_sales_price, "field 'b2ba_total_sales_price'", TextView.class);
        target.b2ba_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.b2ba_total_taxable_price, "field 'b2ba_total_taxable_price'", TextView.class);
        target.b2ba_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.b2ba_total_taxes_price, "field 'b2ba_total_taxes_price'", TextView.class);
        target.b2ba_total_itc_available = Utils.findRequiredViewAsType(source, R.id.b2ba_total_itc_available, "field 'b2ba_total_itc_available'", TextView.class);
        target.cdra_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.cdra_total_invoice_count, "field 'cdra_total_invoice_count'", TextView.class);
        target.cdra_total_sales_price = Utils.findRequiredViewAsType(source, R.id.cdra_total_sales_price, "field 'cdra_total_sales_price'", TextView.class);
        target.cdra_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.cdra_total_taxable_price, "field 'cdra_total_taxable_price'", TextView.class);
        target.cdra_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.cdra_total_taxes_price, "field 'cdra_total_taxes_price'", TextView.class);
        target.cdra_total_itc_available = Utils.findRequiredViewAsType(source, R.id.cdra_total_itc_available, "field 'cdra_total_itc_available'", TextView.class);
        // The four isd-prefixed sections (isd, isda, isdcn, isdcna) repeat the pattern. Each id
        // must be unique in the layout, since a lookup returns the first matching view under
        // source.
        target.isd_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.isd_total_invoice_count, "field 'isd_total_invoice_count'", TextView.class);
        target.isd_total_sales_price = Utils.findRequiredViewAsType(source, R.id.isd_total_sales_price, "field 'isd_total_sales_price'", TextView.class);
        target.isd_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.isd_total_taxable_price, "field 'isd_total_taxable_price'", TextView.class);
        target.isd_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.isd_total_taxes_price, "field 'isd_total_taxes_price'", TextView.class);
        target.isd_total_itc_available = Utils.findRequiredViewAsType(source, R.id.isd_total_itc_available, "field 'isd_total_itc_available'", TextView.class);
        target.isda_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.isda_total_invoice_count, "field 'isda_total_invoice_count'", TextView.class);
        target.isda_total_sales_price = Utils.findRequiredViewAsType(source, R.id.isda_total_sales_price, "field 'isda_total_sales_price'", TextView.class);
        target.isda_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.isda_total_taxable_price, "field 'isda_total_taxable_price'", TextView.class);
        target.isda_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.isda_total_taxes_price, "field 'isda_total_taxes_price'", TextView.class);
        target.isda_total_itc_available = Utils.findRequiredViewAsType(source, R.id.isda_total_itc_available, "field 'isda_total_itc_available'", TextView.class);
        target.isdcn_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.isdcn_total_invoice_count, "field 'isdcn_total_invoice_count'", TextView.class);
        target.isdcn_total_sales_price = Utils.findRequiredViewAsType(source, R.id.isdcn_total_sales_price, "field 'isdcn_total_sales_price'", TextView.class);
        target.isdcn_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.isdcn_total_taxable_price, "field 'isdcn_total_taxable_price'", TextView.class);
        target.isdcn_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.isdcn_total_taxes_price, "field 'isdcn_total_taxes_price'", TextView.class);
        target.isdcn_total_itc_available = Utils.findRequiredViewAsType(source, R.id.isdcn_total_itc_available, "field 'isdcn_total_itc_available'", TextView.class);
        target.isdcna_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.isdcna_total_invoice_count, "field 'isdcna_total_invoice_count'", TextView.class);
        target.isdcna_total_sales_price = Utils.findRequiredViewAsType(source, R.id.isdcna_total_sales_price, "field 'isdcna_total_sales_price'", TextView.class);
        target.isdcna_total_taxable_price = Utils.findRequiredViewAsType(source, R.id.isdcna_total_taxable_price, "field 'isdcna_total_taxable_price'", TextView.class);
        target.isdcna_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.isdcna_total_taxes_price, "field 'isdcna_total_taxes_price'", TextView.class);
        target.isdcna_total_itc_available = Utils.findRequiredViewAsType(source, R.id.isdcna_total_itc_available, "field 'isdcna_total_itc_available'", TextView.class);
        // The at and txpd sections bind only three TextViews each. They have a gross price in
        // place of the sales and taxable prices and no itc field, so their layout rows differ from
        // the five-field ones.
        target.at_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.at_total_invoice_count, "field 'at_total_invoice_count'", TextView.class);
        target.at_total_gross_price = Utils.findRequiredViewAsType(source, R.id.at_total_gross_price, "field 'at_total_gross_price'", TextView.class);
        target.at_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.at_total_taxes_price, "field 'at_total_taxes_price'", TextView.class);
        target.txpd_total_invoice_count = Utils.findRequiredViewAsType(source, R.id.txpd_total_invoice_count, "field 'txpd_total_invoice_count'", TextView.class);
        target.txpd_total_gross_price = Utils.findRequiredViewAsType(source, R.id.txpd_total_gross_price, "field 'txpd_total_gross_price'", TextView.class);
        target.txpd_total_taxes_price = Utils.findRequiredViewAsType(source, R.id.txpd_total_taxes_price, "field 'txpd_total_taxes_price'", TextView.class);
        // The hsn row binds four TextViews and stops at the taxes price, with no itc field. Its
        // names put total first, unlike the section-prefixed names above.
        target.total_hsn_invoice_count = Utils.findRequiredViewAsType(source, R.id.total_hsn_invoice_count, "field 'total_hsn_invoice_count'", TextView.class);
        target.total_hsn_sales_price = Utils.findRequiredViewAsType(source, R.id.total_hsn_sales_price, "field 'total_hsn_sales_price'", TextView.class);
        target.total_hsn_taxable_price = Utils.findRequiredViewAsType(source, R.id.total_hsn_taxable_price, "field 'total_hsn_taxable_price'", TextView.class);
        target.total_hsn_taxes_price = Utils.findRequiredViewAsType(source, R.id.total_hsn_taxes_price, "field 'total_hsn_taxes_price'", TextView.class);
        // Four TextViews for the Nil row, bound under individual names rather than a shared
        // prefix.
        target.composite_nil_supplies = Utils.findRequiredViewAsType(source, R.id.composite_nil_supplies, "field 'composite_nil_supplies'", TextView.class);
        target.total_nil_exempted = Utils.findRequiredViewAsType(source, R.id.total_nil_exempted, "field 'total_nil_exempted'", TextView.class);
        target.total_nil_value = Utils.findRequiredViewAsType(source, R.id.total_nil_value, "field 'total_nil_value'", TextView.class);
        target.total_nil_nonGST = Utils.findRequiredViewAsType(source, R.id.total_nil_nonGST, "field 'total_nil_nonGST'", TextView.class);
        // Four TextViews for the Itc row, one per component named igst, cgst, sugst and cess.
        target.itc_total_igst_price = Utils.findRequiredViewAsType(source, R.id.itc_total_igst_price, "field 'itc_total_igst_price'", TextView.class);
        target.itc_total_cgst_price = Utils.findRequiredViewAsType(source, R.id.itc_total_cgst_price, "field 'itc_total_cgst_price'", TextView.class);
        target.itc_total_sugst_price = Utils.findRequiredViewAsType(source, R.id.itc_total_sugst_price, "field 'itc_total_sugst_price'", TextView.class);
        target.itc_total_cess_price = Utils.findRequiredViewAsType(source, R.id.itc_total_cess_price, "field 'itc_total_cess_price'", TextView.class);
        // Five header TextViews: company, gstin, financial year, type and date.
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.gstin = Utils.findRequiredViewAsType(source, R.id.gstin, "field 'gstin'", TextView.class);
        target.financial_year = Utils.findRequiredViewAsType(source, R.id.financial_year, "field 'financial_year'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        // Views for the no-connection state: a RelativeLayout container, the field named list, and
        // the retry Button. The field list is cast to TextView, so the layout element with that id
        // must be a TextView or a subclass of one, or binding fails here.
        target.rr_NoConnection = Utils.findRequiredViewAsType(source, R.id.rr_NoConnection, "field 'rr_NoConnection'", RelativeLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
        // Last lookup. The constructor returns only after this succeeds, and at that point every
        // bound field is set.
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the field itself can be cleared before the per-view nulling.
        GSTR2SummaryActivity target = this.target;
        // A second call finds the target already null and throws, which makes double unbinding a
        // visible error rather than a silent no-op. A caller that is unsure of the state has to
        // track it itself.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so once this method returns the binding object itself no longer
        // references the activity.
        this.target = null;

        // Each of the 112 fields set in the constructor is nulled here, in the same order, so the
        // activity keeps no references to the old view tree. Activity code that reads one of these
        // fields after unbind() gets null.
        target.full_view = null;
        target.rr_full_view = null;
        target.total_invoice = null;
        target.total_uploaded = null;
        target.remaining = null;
        target.sales_value = null;
        target.taxable_value = null;
        target.tax_value = null;
        target.itc_value = null;
        // Section rows are released just as they were bound. A field added to the constructor
        // without a matching line here would keep its view reachable after unbind.
        target.rl_GSTR_b2b = null;
        target.rl_GSTR_b2bur = null;
        target.rl_GSTR_cdr = null;
        target.rl_GSTR_cdnur = null;
        target.rl_GSTR_impg = null;
        target.rl_GSTR_imps = null;
        target.rl_GSTR_b2ba = null;
        target.rl_GSTR_cdra = null;
        target.rl_GSTR_isd = null;
        target.rl_GSTR_isda = null;
        target.rl_GSTR_isdcn = null;
        target.rl_GSTR_isdcna = null;
        target.rl_GSTR_at = null;
        target.rl_GSTR_txpd = null;
        target.rl_GSTR_Nil = null;
        target.rl_GSTR_hsn = null;
        target.rl_GSTR_Itc = null;
        // The five-field section figures are dropped in the same prefix order used when binding
        // them.
        target.b2b_total_invoice_count = null;
        target.b2b_total_sales_price = null;
        target.b2b_total_taxable_price = null;
        target.b2b_total_taxes_price = null;
        target.b2b_total_itc_available = null;
        target.b2bur_total_invoice_count = null;
        target.b2bur_total_sales_price = null;
        target.b2bur_total_taxable_price = null;
        target.b2bur_total_taxes_price = null;
        target.b2bur_total_itc_available = null;
        target.cdr_total_invoice_count = null;
        target.cdr_total_sales_price = null;
        target.cdr_total_taxable_price = null;
        target.cdr_total_taxes_price = null;
        target.cdr_total_itc_available = null;
        target.cdnur_total_invoice_count = null;
        target.cdnur_total_sales_price = null;
        target.cdnur_total_taxable_price = null;
        target.cdnur_total_taxes_price = null;
        target.cdnur_total_itc_available = null;
        target.impg_total_invoice_count = null;
        target.impg_total_sales_price = null;
        target.impg_total_taxable_price = null;
        target.impg_total_taxes_price = null;
        target.impg_total_itc_available = null;
        target.imps_total_invoice_count = null;
        target.imps_total_sales_price = null;
        target.imps_total_taxable_price = null;
        target.imps_total_taxes_price = null;
        target.imps_total_itc_available = null;
        target.b2ba_total_invoice_count = null;
        target.b2ba_total_sales_price = null;
        target.b2ba_total_taxable_price = null;
        target.b2ba_total_taxes_price = null;
        target.b2ba_total_itc_available = null;
        target.cdra_total_invoice_count = null;
        target.cdra_total_sales_price = null;
        target.cdra_total_taxable_price = null;
        target.cdra_total_taxes_price = null;
        target.cdra_total_itc_available = null;
        target.isd_total_invoice_count = null;
        target.isd_total_sales_price = null;
        target.isd_total_taxable_price = null;
        target.isd_total_taxes_price = null;
        target.isd_total_itc_available = null;
        target.isda_total_invoice_count = null;
        target.isda_total_sales_price = null;
        target.isda_total_taxable_price = null;
        target.isda_total_taxes_price = null;
        target.isda_total_itc_available = null;
        target.isdcn_total_invoice_count = null;
        target.isdcn_total_sales_price = null;
        target.isdcn_total_taxable_price = null;
        target.isdcn_total_taxes_price = null;
        target.isdcn_total_itc_available = null;
        target.isdcna_total_invoice_count = null;
        target.isdcna_total_sales_price = null;
        target.isdcna_total_taxable_price = null;
        target.isdcna_total_taxes_price = null;
        target.isdcna_total_itc_available = null;
        // The at and txpd rows release three fields each, matching their shorter binding.
        target.at_total_invoice_count = null;
        target.at_total_gross_price = null;
        target.at_total_taxes_price = null;
        target.txpd_total_invoice_count = null;
        target.txpd_total_gross_price = null;
        target.txpd_total_taxes_price = null;
        // The hsn, Nil and Itc rows release four fields each.
        target.total_hsn_invoice_count = null;
        target.total_hsn_sales_price = null;
        target.total_hsn_taxable_price = null;
        target.total_hsn_taxes_price = null;
        target.composite_nil_supplies = null;
        target.total_nil_exempted = null;
        target.total_nil_value = null;
        target.total_nil_nonGST = null;
        target.itc_total_igst_price = null;
        target.itc_total_cgst_price = null;
        target.itc_total_sugst_price = null;
        target.itc_total_cess_price = null;
        // Header fields are released next.
        target.company = null;
        target.gstin = null;
        target.financial_year = null;
        target.type = null;
        target.date = null;
        // The no-connection views are the last references dropped. After this point the activity's
        // fields hold nothing from this binding.
        target.rr_NoConnection = null;
        target.list = null;
        target.btnRetry = null;
    }
}
