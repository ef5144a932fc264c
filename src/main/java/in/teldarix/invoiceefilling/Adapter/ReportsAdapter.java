/*
 * Shows the list of reports, one row per Grid, and starts the screen a tapped row names.
 * onBindViewHolder sets the trimmed name and attaches a click listener. The listener either toasts
 * the row's name with the webProduct string or resolves Helper.getClassName into a class and
 * starts it. The Grid list is held by reference, and getItemCount reads its current size.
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

import in.teldarix.invoiceefilling.Constants.Grid;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * Lists report menu rows by name. Each Grid holds the title as name, the report's short key as
 * value and the screen's class name (relative to the Activity package) as status. Tapping a row
 * opens that screen with the extras "Title" (name), "Screen" and "Type" (both the value), or shows
 * a toast when the row names no screen.
 */
public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {

    /**
     * Tag for Helper.log when a report names a class that cannot be found.
     */
    private static final String TAG = ReportsAdapter.class.getSimpleName();

    private final Activity activity;
    private final ArrayList<Grid> reportList;
    /**
     * Obtained from the activity on the first onCreateViewHolder call and reused afterwards.
     */
    private LayoutInflater inflater;

    public ReportsAdapter(Activity activity, ArrayList<Grid> reportList) {
        this.activity = activity;
        this.reportList = reportList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_report;
        TextView report_name;

        ViewHolder(View view) {
            super(view);
            rl_report = (RelativeLayout) view.findViewById(R.id.rl_report);
            report_name = (TextView) view.findViewById(R.id.report_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_reports, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Grid report = reportList.get(position);
        holder.report_name.setText(report.getName().trim());

        // A new listener replaces the old one on every bind and captures this position's Grid, so
        // a recycled row opens its current report.
        holder.rl_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same toast is shown here and in the catch below, so a blank status and a
                // status naming no class look alike to the user.
                if (Helper.isValidEmpty(report.getStatus())) {
                    Toast.makeText(activity, report.getName().trim() + " " + activity.getResources().getString(R.string.webProduct), Toast.LENGTH_LONG).show();
                } else {
                    String className = Helper.getClassName(activity, report.getStatus());
                    try {
                        // Class.forName throws ClassNotFoundException when no class has that name,
                        // and the catch turns that into a log line and the fallback toast.
                        Intent intent = new Intent(activity, Class.forName(className));
                        Bundle bundle = new Bundle();
                        // Title gets the untrimmed name, while the row text and the toasts use the
                        // trimmed one.
                        bundle.putString("Title", report.getName());
                        bundle.putString("Screen", report.getValue());
                        bundle.putString("Type", report.getValue());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        Helper.log(TAG, "No screen " + className);
                        Toast.makeText(activity, report.getName().trim() + " " + activity.getResources().getString(R.string.webProduct), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }
}
