/*
 * Feeds a spinner with plain strings, showing each one in one of the two text views of
 * custom_spinner_items. The value passed to the constructor decides which view is used. An empty
 * value fills textView and hides textView1, and any other value does the reverse. getItem and
 * getItemId return null and 0 for every position.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter2 extends BaseAdapter {
    private final ArrayList<String> countryNames;
    private final Context context;
    private final LayoutInflater inflter;
    /**
     * Chooses which text view is shown; it must not be null, because getView calls
     * equalsIgnoreCase on it.
     */
    private final String value;

    public CustomSpinnerAdapter2(Context applicationContext, ArrayList<String> countryNames, String value) {
        this.context = applicationContext;
        this.value = value;
        this.countryNames = countryNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return countryNames.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(
            int i, View view, ViewGroup viewGroup) {
        // A row is inflated on every call and the passed-in view is ignored. A null root leaves
        // the layout root's own params unapplied.
        view = inflter.inflate(R.layout.custom_spinner_items, null);

        TextView textView = view.findViewById(R.id.textView);
        TextView textView1 = view.findViewById(R.id.textView1);
        if(value.equalsIgnoreCase(""))
        {
            textView.setText(countryNames.get(i));
            // GONE removes the unused text view from layout, so it takes up no space in the row.
            textView1.setVisibility(View.GONE);
        }
        else
        {
            textView.setVisibility(View.GONE);
            textView1.setText(countryNames.get(i));
        }

        return view;
    }
}
