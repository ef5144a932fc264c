/*
 * Shows people as rows of a name and a check box, and mirrors each click into the token view held
 * statically by ChipActivity. onBindViewHolder sets the name and checked state from each Person
 * and installs a click listener. The listener writes the new state into the Person, adds it to or
 * removes it from ChipActivity.completionView, and then calls
 * ChipActivity.updateTokenConfirmation. Rows are inflated from adapter_row_checkable with the
 * parent's context.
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

public class CustomCheckableAdapterNew extends RecyclerView.Adapter<CustomCheckableAdapterNew.MyViewHolder> {

    private final List<Person> gstrListItems;
    private final Context context;
    private final Activity activity;
    private final Helper gstrHelper;
    private LayoutInflater inflater;

    public CustomCheckableAdapterNew(Context context, List<Person> gstrListItems) {
        this.context = context;
        this.gstrListItems = gstrListItems;
        // The cast throws ClassCastException unless the context is an Activity.
        activity = (Activity) context;
        gstrHelper = new Helper(activity);
    }

    @Override
    public int getItemCount() {
        return gstrListItems.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.nameView.setText(gstrListItems.get(position).getName());
        holder.checkBox.setChecked(gstrListItems.get(position).isSelected());
        // The tag lets the listener take the Person from the clicked box itself.
        holder.checkBox.setTag(gstrListItems.get(position));

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Person person = (Person) cb.getTag();

                person.setSelected(cb.isChecked());
                // addObject on check and removeObject on uncheck keep the token view matching the
                // boxes the user has clicked.
                if (cb.isChecked()) {
                    ChipActivity.completionView.addObject(gstrListItems.get(position));
                } else {
                    ChipActivity.completionView.removeObject(gstrListItems.get(position));
                }

                gstrListItems.get(position).setSelected(cb.isChecked());
                // Runs after the Person's flag is updated, so ChipActivity works from the new
                // selection.
                ChipActivity.updateTokenConfirmation();
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_checkable, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final CheckBox checkBox;
        /**
         * Looks up the name and check box once per holder, so binding does not search the row
         * again.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.empName);
            checkBox = (CheckBox)itemView.findViewById(R.id.checkBox);
        }
    }
}
