package in.teldarix.invoiceefilling.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.GSTR3BDetails;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.HashMap;
import java.util.List;

/**
 * Groups of GSTR3BDetails rows for an ExpandableListView (GSTR 3B table 3.2). Each header is
 * "label $ count" and is also the key of its rows in the map. A row whose invTotal is "0" holds
 * amounts (place of supply, taxable value, integrated tax); any other row is a caption whose texts
 * are shown as they are, such as the "Place of Supply" row the screen puts first in every group.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> listDataHeader;
    private final HashMap<String, List<GSTR3BDetails>> listDataChild;
    private LayoutInflater inflater;

    public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<GSTR3BDetails>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_gstr3b_group, parent, false);
        }
        // "Supplies made to Unregistered Persons $ 2" shows the label and the count 2 apart.
        String header = (String) getGroup(groupPosition);
        String[] parts = header.split(" \\$ ");
        ((TextView) convertView.findViewById(R.id.groupName)).setText(parts[0]);
        ((TextView) convertView.findViewById(R.id.groupCount)).setText(parts.length > 1 ? parts[1] : "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_gstr3b_child, parent, false);
        }
        GSTR3BDetails details = (GSTR3BDetails) getChild(groupPosition, childPosition);
        TextView pos = convertView.findViewById(R.id.pos);
        TextView taxableValue = convertView.findViewById(R.id.taxableValue);
        TextView integratedTax = convertView.findViewById(R.id.integratedTax);

        pos.setText(details.getInvPos());
        if (details.getInvTotal().equals("0")) {
            // Amounts arrive as strings; a non-numeric one throws NumberFormatException.
            taxableValue.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(details.getInvTaxablevalue())));
            integratedTax.setText("\u20B9" + Helper.formatAmount(Double.parseDouble(details.getInvIntegratedTax())));
            pos.setTypeface(null, Typeface.NORMAL);
            taxableValue.setTypeface(null, Typeface.NORMAL);
            integratedTax.setTypeface(null, Typeface.NORMAL);
        } else {
            taxableValue.setText(details.getInvTaxablevalue());
            integratedTax.setText(details.getInvIntegratedTax());
            pos.setTypeface(null, Typeface.BOLD);
            taxableValue.setTypeface(null, Typeface.BOLD);
            integratedTax.setTypeface(null, Typeface.BOLD);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return inflater;
    }
}
