/*
 * Lists people as rows of a name and a check box, and keeps a shared collection of chosen people
 * in step with the boxes. onBindViewHolder shows each Person's name and selected flag and attaches
 * a click listener. A click copies the box's new state into that Person and adds the Person to, or
 * removes it from, the static ChipActivity.selectedPeople. The adapter works on the caller's list
 * directly, so flag changes are visible through that list.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.ChipActivity;
import in.teldarix.invoiceefilling.Constants.Person;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class CustomCheckableAdapter extends RecyclerView.Adapter<CustomCheckableAdapter.ViewHolder> {

    private final List<Person> gstrListItems;
    private final Context context;
    private final Activity activity;
    private final Helper gstrHelper;
    private LayoutInflater inflater;
    private String invtype;

    public CustomCheckableAdapter(Context context, List<Person> gstrListItems) {
        this.context = context;
        this.gstrListItems = gstrListItems;
        // The cast throws ClassCastException unless context is an Activity, and that Activity is
        // also passed to Helper.
        activity = (Activity) context;
        gstrHelper = new Helper(activity);
    }

    @Override
    public int getItemCount() {
        return gstrListItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Person p = gstrListItems.get(position);
        holder.nameView.setText(p.getName());
        holder.checkBox.setChecked(p.isSelected());
        // The tag carries the row's Person, so the listener can read the item from the clicked
        // view.
        holder.checkBox.setTag(gstrListItems.get(position));

        // Each bind installs a new listener in place of the old one, so a recycled row acts on its
        // current position.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Person person = (Person) cb.getTag();

                person.setSelected(cb.isChecked());
                // Checking adds the Person and unchecking removes it, so selectedPeople follows
                // the boxes the user clicks.
                if (cb.isChecked())
                    ChipActivity.selectedPeople.add(gstrListItems.get(position));
                else
                    ChipActivity.selectedPeople.remove(gstrListItems.get(position));

                // Sets the same flag on the item now at the bound position, which is the tagged
                // Person unless the list changed after binding.
                gstrListItems.get(position).setSelected(cb.isChecked());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is looked up once and reused for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_row_checkable, parent, false);
        }
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.empName);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
