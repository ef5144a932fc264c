/*
 * Lists Product entries by name and, when a row is tapped, opens the screen that the product's
 * class name points to. onCreateViewHolder inflates the row layout using an inflater fetched once
 * and reused. onBindViewHolder sets the trimmed name and attaches a click listener to the whole
 * row. On a tap, the listener shows a toast when the product has no class name. Otherwise it
 * resolves the name through Helper.getClassName, loads that class by reflection and starts it with
 * the product's id in the "id" extra.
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

public class ReportOperationalAdapter extends RecyclerView.Adapter<ReportOperationalAdapter.ViewHolder>{
    private static final String TAG = "ReportOperationalAdapter";
    private final Context context;
    private final List<Product> crashReportListItems;
    private LayoutInflater inflater;
    private final Activity activity;

    /**
     * The context must be an Activity, because the cast fails otherwise.
     */
    public ReportOperationalAdapter(Context context, List<Product> crashReportListItems) {
        this.context = context;
        this.crashReportListItems = crashReportListItems;
        activity = (Activity) context;
    }

    @Override
    public ReportOperationalAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        if(inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if(inflater != null) {
            view = inflater.inflate(R.layout.adapter_report_operational, viewGroup, false);
        }

        ReportOperationalAdapter.ViewHolder rvh = new ReportOperationalAdapter.ViewHolder(view);

        return rvh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getName must be non-null; trim removes surrounding whitespace before display.
        holder.gstin.setText(crashReportListItems.get(position).getName().trim());
        // Each bind replaces the row's previous listener. The position is captured when the row is
        // bound, and the list is read again at that index when the row is tapped.
        holder.rl_crash_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolved before the emptiness check, so Helper.getClassName also receives null
                // or empty class names; its result is only used in the else branch.
                String productName = Helper.getClassName(context, crashReportListItems.get(position).getClassName());
                // Products without a screen in the app are only available on the web
                if (crashReportListItems.get(position).getClassName() == null || crashReportListItems.get(position).getClassName().equalsIgnoreCase("")) {
                    Toast.makeText(context, crashReportListItems.get(position).getName().trim() + " " + context.getResources().getString(R.string.webProduct), Toast.LENGTH_LONG).show();
                }else {
                    // The intent stays null when the class cannot be loaded; the stack trace is
                    // printed and nothing opens, with no message shown to the user.
                    Intent intent = null;
                    try {
                        // Class.forName needs a fully qualified class name, and startActivity
                        // additionally needs that class to be declared as an activity in the
                        // manifest.
                        intent = new Intent(context, Class.forName(productName));
                        Bundle bundle = new Bundle();
                        // The opened screen receives the product id under the key "id".
                        bundle.putString("id", crashReportListItems.get(position).getId());
                        intent.putExtras(bundle);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count is the current list size; an empty list shows no rows.
        return crashReportListItems.size();
    }

    /**
     * Fields are package-private so that the binding class in the same package can assign and
     * clear them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_crash_report)
        RelativeLayout rl_crash_report;
        @BindView(R.id.gstin)
        TextView gstin;

        ViewHolder(View view) {
            super(view);
            // Fills rl_crash_report and gstin from the inflated adapter_report_operational row.
            ButterKnife.bind(this,view);
        }
    }
}
