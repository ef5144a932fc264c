package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.GraphDataDashboard;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Table of dashboard rows: a name column followed by one column per heading. Position 0 is the
 * heading row; data rows follow it. Each heading names the GraphDataDashboard field shown under
 * it (for example "CASH" shows getCash), so the caller's heading array decides the columns. The
 * row layout holds nine value cells, the most any heading array has; unused cells are hidden.
 */
public class GraphDataAdapter extends RecyclerView.Adapter<GraphDataAdapter.ViewHolder> {

    private final Activity activity;
    private final Context context;
    private final List<GraphDataDashboard> graphDataListItems;
    private final String[] headers;
    private final String type;
    private LayoutInflater inflater;

    public GraphDataAdapter(Context context, List<GraphDataDashboard> graphDataListItems, String[] headers, String type) {
        this.context = context;
        this.graphDataListItems = graphDataListItems;
        this.headers = headers;
        this.type = type;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView[] values;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            values = new TextView[]{
                    (TextView) view.findViewById(R.id.value_1),
                    (TextView) view.findViewById(R.id.value_2),
                    (TextView) view.findViewById(R.id.value_3),
                    (TextView) view.findViewById(R.id.value_4),
                    (TextView) view.findViewById(R.id.value_5),
                    (TextView) view.findViewById(R.id.value_6),
                    (TextView) view.findViewById(R.id.value_7),
                    (TextView) view.findViewById(R.id.value_8),
                    (TextView) view.findViewById(R.id.value_9)};
        }
    }

    @Override
    public int getItemCount() {
        // One heading row ahead of the data.
        return graphDataListItems.size() + 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set every colour, since holders are recycled between the two kinds of row.
        int background;
        int textColor;
        if (position == 0) {
            background = activity.getResources().getColor(R.color.audit_colorPrimary);
            textColor = activity.getResources().getColor(R.color.white);
            // Monthly tables list return months; the others list companies or GSTINs.
            holder.name.setText(type.contains("Monthly") ? "MONTH" : "NAME");
        } else {
            background = activity.getResources().getColor(R.color.white);
            textColor = activity.getResources().getColor(R.color.black);
            holder.name.setText(Helper.nullcheckString(graphDataListItems.get(position - 1).getName()));
        }
        holder.name.setBackgroundColor(background);
        holder.name.setTextColor(textColor);

        for (int i = 0; i < holder.values.length; i++) {
            TextView cell = holder.values[i];
            if (i < headers.length) {
                cell.setVisibility(View.VISIBLE);
                cell.setBackgroundColor(background);
                cell.setTextColor(textColor);
                if (position == 0) {
                    cell.setText(headers[i]);
                } else {
                    cell.setText(display(columnValue(graphDataListItems.get(position - 1), headers[i])));
                }
            } else {
                cell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The field shown under a heading. The GSTR2A vs GSTR3B screens keep the GSTR2A tax in the
     * GSTR1 field, so both tax headings read it. A heading not listed here shows "-".
     */
    private String columnValue(GraphDataDashboard row, String heading) {
        switch (heading) {
            case "TURNOVER":
                return row.getTurnover();
            case "TAXABLE VALUE":
                return row.getTaxableValue();
            case "TAX VALUE":
                return row.getTaxValue();
            case "RATIO (%)":
                return row.getRatio();
            case "SALES LIABILITY":
                return row.getSalesliabilities();
            case "RCM LIABILITY":
                return row.getRcmliabilities();
            case "INELIGIBLE ITC":
                return row.getInelgitc();
            case "GROSS ITC":
                return row.getGrossitc();
            case "REVERSE ITC":
                return row.getReverseitc();
            case "NET ITC":
                return row.getNetitc();
            case "PAID IN CASH":
                return row.getPaidincash();
            case "PAID ITC":
                return row.getPaiditc();
            case "INTREST & LATE FEES":
                return row.getInterestlatefee();
            case "GST PAYABLE":
            case "TAX LIABILITY":
                return row.getLiability();
            case "ITC":
                return row.getItc();
            case "CASH":
                return row.getCash();
            case "DIFF MORE THAN UPPER LIMIT":
                return row.getRed();
            case "DIFF BETWEEN UPPER LIMIT & ALLOWED LIMIT":
                return row.getYellow();
            case "BELOW ALLOWED LIMIT":
                return row.getGreen();
            case "GSTR-1 TAX":
            case "GSTR-2A TAX":
                return row.getGSTR1();
            case "GSTR-3B TAX":
                return row.getGSTR3B();
            case "DIFFERENCE":
                return row.getDiff() == null ? null : String.valueOf(row.getDiff());
            case "CUMULATIVE":
                return row.getCumulative();
            case "PERCENTAGE":
                return row.getPercent();
            case "STATUS":
                return row.getStatus();
            case "B2B":
                return row.getB2b();
            case "B2CL":
                return row.getB2cl();
            case "B2CS":
                return row.getB2cs();
            case "EXP":
                return row.getExp();
            case "CLAIM ITC":
                return row.getClaimItc();
            case "PURCHASE INELIGIBLE":
                return row.getIneligibleTax();
            case "PURCHASE UNCLAIMED":
                return row.getUnclaimed();
            case "GSTR2A INELIGIBLE":
                return row.getIneligibleTax2a();
            case "GSTR2A UNCLAIMED":
                return row.getUnclaimed2a();
            default:
                return null;
        }
    }

    /**
     * Numbers are shown with Indian grouping and two decimals, other text as it is, and a missing
     * value as "-".
     */
    private String display(String value) {
        if (Helper.isValidEmpty(Helper.nullcheckString(value))) {
            return "-";
        }
        try {
            return Helper.formatAmount(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_graph_data_item, parent, false);
        }
        return new ViewHolder(view);
    }
}
