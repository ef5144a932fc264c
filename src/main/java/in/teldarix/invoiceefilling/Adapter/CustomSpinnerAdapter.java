package in.teldarix.invoiceefilling.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.MismatchGSTR2Activity;
import in.teldarix.invoiceefilling.Activity.GstinHealthReportDetailsActivity;
import in.teldarix.invoiceefilling.Activity.Reports.ComplianceReport.ReportCDNAmmendmentActivity;
import in.teldarix.invoiceefilling.Activity.Settings.SettingsITCActivity;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * Feeds a Spinner with organisations, building a new TextView for the closed spinner and for every
 * drop-down row. The label depends on the Activity the adapter was created with.
 * MismatchGSTR2Activity, GstinHealthReportDetailsActivity and ReportCDNAmmendmentActivity show the
 * state followed by the GSTIN in brackets. Every other Activity, SettingsITCActivity included,
 * shows the GSTIN, two dashes and the name. Whenever the GSTIN is null, empty, or the text "null"
 * in any case, only the name is shown.
 */
public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Used both to create each TextView and, through its runtime class, to choose the label
     * format.
     */
    private final Context activity;
    private final ArrayList<OrgComp> orgCompList;

    public CustomSpinnerAdapter(Context context, ArrayList<OrgComp> asr) {
        this.orgCompList = asr;
        this.activity = context;
    }

    // This is for the "passive" state of the spinner
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new TextView is built on every call and the passed-in view is not reused. Padding is
        // 10 pixels on each side and the text size is 14sp.
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setPadding(10, 10, 10, 10);
        txt.setTextSize(14f);
        // The arrow goes in the right-hand drawable slot, so only the closed spinner shows it;
        // drop-down rows have none.
        txt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.arrow_down, 0);

        String strSpinnerText;
        if(activity instanceof SettingsITCActivity)
        {
            // The three tests run left to right, so the null check comes first and
            // equalsIgnoreCase is never called on null. Example: GSTIN X and name Y give "X -- Y",
            // while a GSTIN of "NULL" gives just Y.
            if((orgCompList.get(i).getGSTIN0() == null) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("null")) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("")))
                strSpinnerText = orgCompList.get(i).getName();
            else
                strSpinnerText = orgCompList.get(i).getGSTIN0() + " -- " + orgCompList.get(i).getName();
        }
        else if((activity instanceof MismatchGSTR2Activity) || (activity instanceof GstinHealthReportDetailsActivity) || (activity instanceof ReportCDNAmmendmentActivity)) {

            // Example: state S with GSTIN G gives "S [G]", and the name appears only when the
            // GSTIN is missing.
            if((orgCompList.get(i).getGSTIN0() == null) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("null")) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("")))
                strSpinnerText = orgCompList.get(i).getName();
            else
                strSpinnerText = orgCompList.get(i).getState() + " [" + orgCompList.get(i).getGSTIN0() + "]";
        }
        else {
            if((orgCompList.get(i).getGSTIN0() == null) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("null")) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("")))
                strSpinnerText = orgCompList.get(i).getName();
            else
                strSpinnerText = orgCompList.get(i).getGSTIN0() + " -- " + orgCompList.get(i).getName();
        }

        txt.setText(strSpinnerText);
        txt.setTextColor(Color.parseColor("#000000")); // you can set color of text in selected state
        return txt;
    }

    // This is for the "dropdown" state of the spinner
    @Override
    public View getDropDownView(int i, View view, ViewGroup viewgroup) {
        // Drop-down rows use 16sp text, larger than the 14sp of the closed view, and carry no
        // arrow.
        TextView txt = new TextView(activity);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setPadding(10, 10, 10, 10);
        txt.setTextSize(16f);

        String strSpinnerText;

        // These rules are the same as in getView, so an organisation is labelled identically in
        // the list and once selected.
        if(activity instanceof SettingsITCActivity)
        {
            if((orgCompList.get(i).getGSTIN0() == null) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("null")) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("")))
                strSpinnerText = orgCompList.get(i).getName();
            else
                strSpinnerText =orgCompList.get(i).getGSTIN0() + " -- " + orgCompList.get(i).getName();
        }
        else if((activity instanceof MismatchGSTR2Activity) || (activity instanceof GstinHealthReportDetailsActivity) || (activity instanceof ReportCDNAmmendmentActivity)) {

            if((orgCompList.get(i).getGSTIN0() == null) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("null")) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("")))
                strSpinnerText = orgCompList.get(i).getName();
            else
                strSpinnerText = orgCompList.get(i).getState() + " [" + orgCompList.get(i).getGSTIN0() + "]";
        }
        else {
            if((orgCompList.get(i).getGSTIN0() == null) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("null")) || (orgCompList.get(i).getGSTIN0().equalsIgnoreCase("")))
                strSpinnerText = orgCompList.get(i).getName();
            else
                strSpinnerText = orgCompList.get(i).getGSTIN0() + " -- " + orgCompList.get(i).getName();
        }

        txt.setText(strSpinnerText);
        txt.setTextColor(Color.parseColor("#000000")); // you can set color of text in dropdown state
        return txt;
    }

    @Override
    public int getCount() {
        return orgCompList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the OrgComp itself, so a caller can read the chosen organisation from the
        // spinner's selected item.
        return orgCompList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id stays tied to an organisation only while the
        // list order does not change.
        return i;
    }
}
