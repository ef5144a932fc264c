/*
 * Shows a list of Product entries as tappable rows labelled with the trimmed product name. Tapping
 * a row opens the Activity named by that product's class name and passes its id under the key
 * "id"; a product without a class name only shows a toast. The context must be an Activity,
 * because the constructor casts it.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.Product;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class DynamicMenuListAdapter extends RecyclerView.Adapter<DynamicMenuListAdapter.ViewHolder> {

    private static final String TAG = "DynamicMenuListAdapter";

    private final Activity activity;
    private final Context context;
    /**
     * Kept as passed; its size is the row count, and positions index it directly.
     */
    private final List<Product> crashReportListItems;
    private LayoutInflater inflater;

    public DynamicMenuListAdapter(Context context, List<Product> mismatchListItems) {
        this.context = context;
        this.crashReportListItems = mismatchListItems;
        this.activity = (Activity) context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gstin)
        TextView gstin;
        @BindView(R.id.rl_crash_report)
        RelativeLayout rl_crash_report;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return crashReportListItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.gstin.setText(crashReportListItems.get(position).getName().trim());

        holder.rl_crash_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resolved before the null or empty check below, so Helper.getClassName receives
                // the raw value even when it is null or empty.
                String className = Helper.getClassName(context, crashReportListItems.get(position).getClassName());

                // Null and empty class names are treated alike: the toast joins the trimmed
                // product name with the webProduct string resource.
                if(crashReportListItems.get(position).getClassName() == null || crashReportListItems.get(position).getClassName().equalsIgnoreCase("")) {
                    Toast.makeText(context, crashReportListItems.get(position).getName().trim() + " " + context.getResources().getString(R.string.webProduct), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = null;
                    try {
                        // Class.forName needs a fully qualified name; if the class cannot be
                        // loaded, the stack trace is printed and no screen is started.
                        intent = new Intent(context, Class.forName(className));
                        Bundle dataBundle = new Bundle();
                        dataBundle.putString("id", crashReportListItems.get(position).getId());
                        intent.putExtras(dataBundle);
                        context.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is fetched from the context on the first call and reused after that; every
        // row uses the same layout, so viewType is ignored.
        if (inflater==null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.adapter_dynamic_menu, parent, false);
        }
        return new ViewHolder(view);
    }
}
