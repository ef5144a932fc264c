/*
 * Shows a list of return-comparison records in a RecyclerView, one card per ComplianceData item.
 * The adapter is given the records, an array of row labels and a report type string when it is
 * built. type is final, so every card in one list takes the same branch in onBindViewHolder.
 * onCreateViewHolder inflates the row layout, and its ViewHolder binds the views through
 * ButterKnife. onBindViewHolder always fills the seller GSTIN and return month. For one of four
 * recognised types it also writes labels, two compared amounts and their difference into six or
 * ten rows, and setNegativeColor colours each difference.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.ComplianceData;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * The item count and the content come straight from companiesListItems. The list is stored by
 * reference, so a caller that changes it must itself notify the adapter before the RecyclerView
 * shows the change.
 */
public class ReportVsDataAdapter extends RecyclerView.Adapter<ReportVsDataAdapter.ViewHolder> {

    /**
     * Same object as context, cast to Activity; used only to read the currency string resource.
     */
    private final Activity activity;
    private final Context context;
    private final List<ComplianceData> companiesListItems;
    /**
     * Row labels in display order: keys[i] labels row i+1. The six-row types read keys[0] to
     * keys[5] and "GSTR-3B VS Purchase" reads keys[0] to keys[9]. A shorter array makes binding
     * throw ArrayIndexOutOfBoundsException.
     */
    private final String[] keys;
    /**
     * Compared case-insensitively against four fixed strings. Any other value leaves every row
     * except the heading and return month as inflated, or as a recycled holder last showed it.
     */
    private final String type;
    /**
     * Left null here. onCreateViewHolder fetches it on its first call and reuses it after that.
     */
    private LayoutInflater inflater;

    /**
     * context must be an Activity: the cast below throws ClassCastException for any other Context,
     * such as an application context.
     */
    public ReportVsDataAdapter(Context context, List<ComplianceData> companiesListItems, String[] keys, String type) {
        this.context = context;
        this.companiesListItems = companiesListItems;
        this.keys = keys;
        this.type = type;
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return companiesListItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // These two texts are set for every type, including unrecognised ones.
        holder.heading.setText(companiesListItems.get(position).getSellerGSTIN());
        holder.returnPeriod.setText(companiesListItems.get(position).getReturnMonth());


        // These three types share a six-row layout (taxable, tax, IGST, CGST, SGST, CESS) and
        // differ only in their column titles.
        if (type.equalsIgnoreCase("GSTR-3B VS GSTR-1") || type.equalsIgnoreCase("GSTR-3B VS GSTR-2A") || type.equalsIgnoreCase("GSTR-2A VS Purchase")) {

            if (type.equalsIgnoreCase("GSTR-3B VS GSTR-1")) {
                holder.header1.setText("GSTR1");
                holder.header2.setText("GSTR3B");
            } else if (type.equalsIgnoreCase("GSTR-3B VS GSTR-2A")) {
                holder.header1.setText("GSTR2A");
                holder.header2.setText("GSTR3B");
            } else if (type.equalsIgnoreCase("GSTR-2A VS Purchase")) {
                holder.header1.setText("GSTR2A");
                holder.header2.setText("Purchase");
            }

            // Rows 7 to 10 are unused by these types. type cannot change, so every holder in this
            // adapter takes this branch and these rows stay hidden for the whole list.
            holder.ll_7.setVisibility(View.GONE);
            holder.ll_8.setVisibility(View.GONE);
            holder.ll_9.setVisibility(View.GONE);
            holder.ll_10.setVisibility(View.GONE);

            // keys supplies the six row labels in order, so keys.length must be at least 6.
            holder.value_1.setText(keys[0]);
            holder.value_2.setText(keys[1]);
            holder.value_3.setText(keys[2]);
            holder.value_4.setText(keys[3]);
            holder.value_5.setText(keys[4]);
            holder.value_6.setText(keys[5]);

            // Each amount cell is built the same way. The getter's string goes through
            // Double.parseDouble and then Helper.format2DecAmountDouble, and "%s%s" puts the
            // currency resource in front. For example, "1200" parses to 1200.0, and the cell
            // becomes the currency string followed by the formatted result. A null string throws
            // NullPointerException and a non-numeric one throws NumberFormatException, so each key
            // field must hold a number.
            holder.key1_1.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1Taxable()))));
            holder.key2_1.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2Taxable()))));
            // The difference getter already returns a number, so it is formatted without parsing.
            // The same value then picks the cell colour on the next line.
            holder.difference_1.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffTaxable())));
            setNegativeColor(companiesListItems.get(position).getDiffTaxable(), holder.difference_1);

            holder.key1_2.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1Tax()))));
            holder.key2_2.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2Tax()))));
            holder.difference_2.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffTax())));
            setNegativeColor(companiesListItems.get(position).getDiffTax(), holder.difference_2);

            holder.key1_3.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1IGST()))));
            holder.key2_3.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2IGST()))));
            holder.difference_3.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffIGST())));
            setNegativeColor(companiesListItems.get(position).getDiffIGST(), holder.difference_3);

            holder.key1_4.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1CGST()))));
            holder.key2_4.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2CGST()))));
            holder.difference_4.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffCGST())));
            setNegativeColor(companiesListItems.get(position).getDiffCGST(), holder.difference_4);

            holder.key1_5.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1SGST()))));
            holder.key2_5.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2SGST()))));
            holder.difference_5.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffSGST())));
            setNegativeColor(companiesListItems.get(position).getDiffSGST(), holder.difference_5);

            holder.key1_6.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1CESS()))));
            holder.key2_6.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2CESS()))));
            holder.difference_6.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffCESS())));
            setNegativeColor(companiesListItems.get(position).getDiffCESS(), holder.difference_6);

        } else if (type.equalsIgnoreCase("GSTR-3B VS Purchase")) {

            holder.header1.setText("Purchase");
            holder.header2.setText("GSTR3B");

            // All ten labels are read, so keys.length must be at least 10 for this type.
            holder.value_1.setText(keys[0]);
            holder.value_2.setText(keys[1]);
            holder.value_3.setText(keys[2]);
            holder.value_4.setText(keys[3]);
            holder.value_5.setText(keys[4]);
            holder.value_6.setText(keys[5]);
            holder.value_7.setText(keys[6]);
            holder.value_8.setText(keys[7]);
            holder.value_9.setText(keys[8]);
            holder.value_10.setText(keys[9]);

            // Row 1 holds the Rcm totals, with the same parse, format and currency steps as the
            // other rows.
            holder.key1_1.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey1Total()))));
            holder.key2_1.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey2Total()))));
            holder.difference_1.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getRcmDiffTotal())));
            setNegativeColor(companiesListItems.get(position).getRcmDiffTotal(), holder.difference_1);

            holder.key1_2.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey1IGST()))));
            holder.key2_2.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey2IGST()))));
            holder.difference_2.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getRcmDiffIGST())));
            setNegativeColor(companiesListItems.get(position).getRcmDiffIGST(), holder.difference_2);

            holder.key1_3.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey1CGST()))));
            holder.key2_3.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey2CGST()))));
            holder.difference_3.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getRcmDiffCGST())));
            setNegativeColor(companiesListItems.get(position).getRcmDiffCGST(), holder.difference_3);

            holder.key1_4.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey1SGST()))));
            holder.key2_4.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey2SGST()))));
            holder.difference_4.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getRcmDiffSGST())));
            setNegativeColor(companiesListItems.get(position).getRcmDiffSGST(), holder.difference_4);

            holder.key1_5.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey1CESS()))));
            holder.key2_5.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getRcmKey2CESS()))));
            holder.difference_5.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getRcmDiffCESS())));
            setNegativeColor(companiesListItems.get(position).getRcmDiffCESS(), holder.difference_5);

            // From row 6 on, the getters switch from the Rcm fields to the plain ones, starting
            // with the totals.
            holder.key1_6.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1Total()))));
            holder.key2_6.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2Total()))));
            holder.difference_6.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffTotal())));
            setNegativeColor(companiesListItems.get(position).getDiffTotal(), holder.difference_6);

            holder.key1_7.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1IGST()))));
            holder.key2_7.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2IGST()))));
            holder.difference_7.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffIGST())));
            setNegativeColor(companiesListItems.get(position).getDiffIGST(), holder.difference_7);

            holder.key1_8.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1CGST()))));
            holder.key2_8.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2CGST()))));
            holder.difference_8.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffCGST())));
            setNegativeColor(companiesListItems.get(position).getDiffCGST(), holder.difference_8);

            holder.key1_9.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1SGST()))));
            holder.key2_9.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2SGST()))));
            holder.difference_9.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffSGST())));
            setNegativeColor(companiesListItems.get(position).getDiffSGST(), holder.difference_9);

            holder.key1_10.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey1CESS()))));
            holder.key2_10.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(Double.parseDouble(companiesListItems.get(position).getKey2CESS()))));
            holder.difference_10.setText(String.format("%s%s", activity.getString(R.string.currency), Helper.format2DecAmountDouble(companiesListItems.get(position).getDiffCESS())));
            setNegativeColor(companiesListItems.get(position).getDiffCESS(), holder.difference_10);
        }
    }

    // Non-zero differences are shown in red
    private void setNegativeColor(Double value, TextView textView) {
        // value == 0 unboxes the Double and compares numerically. 0.0 and -0.0 both give black,
        // while 250.0 and -0.01 both give red. A null value throws NullPointerException while
        // unboxing, so every difference getter must return a value. The colours are read from the
        // context's resources on each call.
        if (value == 0) {
            textView.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.red));
        }
    }

    /**
     * Every item uses one layout, so viewType is ignored.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The inflater is fetched from the context's system services once and cached in the field
        // for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        // The parent is passed so the row gets the right layout params. attachToRoot is false
        // because RecyclerView adds the item view to the list itself.
        if (inflater != null)
            view = inflater.inflate(R.layout.adapter_report_vs_data_item, viewGroup, false);

        // Building the holder binds its views at once, so the inflated layout must contain every
        // id listed below.
        return new ViewHolder(view);
    }

    /**
     * Holds one card's views. The fields are package-private so the binding class in this package
     * can assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * heading shows the seller GSTIN and returnPeriod shows the return month for the bound
         * item.
         */
        @BindView(R.id.heading)
        TextView heading;
        @BindView(R.id.returnPeriod)
        TextView returnPeriod;

        @BindView(R.id.header1)
        TextView header1;
        @BindView(R.id.header2)
        TextView header2;

        /**
         * Row containers. onBindViewHolder hides only ll_7 to ll_10, and only for the six-row
         * types.
         */
        @BindView(R.id.ll_1)
        LinearLayout ll_1;
        @BindView(R.id.ll_2)
        LinearLayout ll_2;
        @BindView(R.id.ll_3)
        LinearLayout ll_3;
        @BindView(R.id.ll_4)
        LinearLayout ll_4;
        @BindView(R.id.ll_5)
        LinearLayout ll_5;
        @BindView(R.id.ll_6)
        LinearLayout ll_6;
        @BindView(R.id.ll_7)
        LinearLayout ll_7;
        @BindView(R.id.ll_8)
        LinearLayout ll_8;
        @BindView(R.id.ll_9)
        LinearLayout ll_9;
        @BindView(R.id.ll_10)
        LinearLayout ll_10;

        /**
         * Each of the ten rows has its label, first amount, second amount and difference here,
         * numbered 1 to 10 in display order.
         */
        @BindView(R.id.value_1)
        TextView value_1;
        @BindView(R.id.key1_1)
        TextView key1_1;
        @BindView(R.id.key2_1)
        TextView key2_1;
        @BindView(R.id.difference_1)
        TextView difference_1;

        @BindView(R.id.value_2)
        TextView value_2;
        @BindView(R.id.key1_2)
        TextView key1_2;
        @BindView(R.id.key2_2)
        TextView key2_2;
        @BindView(R.id.difference_2)
        TextView difference_2;

        @BindView(R.id.value_3)
        TextView value_3;
        @BindView(R.id.key1_3)
        TextView key1_3;
        @BindView(R.id.key2_3)
        TextView key2_3;
        @BindView(R.id.difference_3)
        TextView difference_3;

        @BindView(R.id.value_4)
        TextView value_4;
        @BindView(R.id.key1_4)
        TextView key1_4;
        @BindView(R.id.key2_4)
        TextView key2_4;
        @BindView(R.id.difference_4)
        TextView difference_4;

        @BindView(R.id.value_5)
        TextView value_5;
        @BindView(R.id.key1_5)
        TextView key1_5;
        @BindView(R.id.key2_5)
        TextView key2_5;
        @BindView(R.id.difference_5)
        TextView difference_5;

        @BindView(R.id.value_6)
        TextView value_6;
        @BindView(R.id.key1_6)
        TextView key1_6;
        @BindView(R.id.key2_6)
        TextView key2_6;
        @BindView(R.id.difference_6)
        TextView difference_6;

        @BindView(R.id.value_7)
        TextView value_7;
        @BindView(R.id.key1_7)
        TextView key1_7;
        @BindView(R.id.key2_7)
        TextView key2_7;
        @BindView(R.id.difference_7)
        TextView difference_7;

        @BindView(R.id.value_8)
        TextView value_8;
        @BindView(R.id.key1_8)
        TextView key1_8;
        @BindView(R.id.key2_8)
        TextView key2_8;
        @BindView(R.id.difference_8)
        TextView difference_8;

        @BindView(R.id.value_9)
        TextView value_9;
        @BindView(R.id.key1_9)
        TextView key1_9;
        @BindView(R.id.key2_9)
        TextView key2_9;
        @BindView(R.id.difference_9)
        TextView difference_9;

        @BindView(R.id.value_10)
        TextView value_10;
        @BindView(R.id.key1_10)
        TextView key1_10;
        @BindView(R.id.key2_10)
        TextView key2_10;
        @BindView(R.id.difference_10)
        TextView difference_10;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
