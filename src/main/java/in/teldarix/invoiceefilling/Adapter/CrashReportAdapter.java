/*
 * Shows crash reports in a RecyclerView, one row per CrashReport, with company and user
 * identifiers, app and device details, and the error message and stack trace. onCreateViewHolder
 * inflates the adapter_crash_report row, and the ViewHolder constructor binds its fields through
 * ButterKnife. onBindViewHolder then copies fifteen values of the report at that position into the
 * row's text views. setFilter swaps the shown list for a copy of the given one and redraws every
 * row.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Constants.CrashReport;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;

public class CrashReportAdapter extends RecyclerView.Adapter<CrashReportAdapter.ViewHolder> {

    /**
     * Starts as the caller's own list, so changes the caller makes to it show up in getItemCount.
     * setFilter replaces it with a fresh copy.
     */
    private List<CrashReport> crashReportListItems;
    private final Activity activity;
    private final Context context;
    private LayoutInflater inflater;
    private String fullDate;
    private static final String TAG = "CrashReportAdapter";

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in its constructor. Every
     * listed id must exist in adapter_crash_report, or binding throws.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_crash_report)
        RelativeLayout rl_crash_report;
        @BindView(R.id.gstin)
        TextView gstin;
        @BindView(R.id.company_id)
        TextView company_id;
        @BindView(R.id.user_id)
        TextView user_id;
        @BindView(R.id.app_version_code)
        TextView app_version_code;
        @BindView(R.id.app_version_number)
        TextView app_version_number;
        @BindView(R.id.sdk)
        TextView sdk;
        @BindView(R.id.phone_os_version)
        TextView phone_os_version;
        @BindView(R.id.phone_brand)
        TextView phone_brand;
        @BindView(R.id.phone_manufacturer)
        TextView phone_manufacturer;
        @BindView(R.id.phone_model)
        TextView phone_model;
        @BindView(R.id.phone_device_id)
        TextView phone_device_id;
        @BindView(R.id.phone_telphony_device_id)
        TextView phone_telphony_device_id;
        @BindView(R.id.imei_no)
        TextView imei_no;
        @BindView(R.id.error_message)
        TextView error_message;
        @BindView(R.id.error_stack_trace)
        TextView error_stack_trace;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CrashReportAdapter(Context context, List<CrashReport> crashReportListItems) {
        this.context = context;
        this.crashReportListItems = crashReportListItems;
        // The cast throws ClassCastException unless the adapter is built with an Activity as its
        // context.
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return crashReportListItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Each line fetches the report at position again and writes one of its values to a
            // text view. The rl_crash_report container is bound but not changed here.
            holder.gstin.setText(crashReportListItems.get(position).getGSTIN0());
            holder.company_id.setText(crashReportListItems.get(position).getCompanyID());
            holder.user_id.setText(crashReportListItems.get(position).getUserID());
            holder.app_version_code.setText(crashReportListItems.get(position).getAppVersionCode());
            holder.app_version_number.setText(crashReportListItems.get(position).getAppVersionNumber());
            holder.sdk.setText(crashReportListItems.get(position).getSDK());
            holder.phone_os_version.setText(crashReportListItems.get(position).getOSVersion());
            holder.phone_brand.setText(crashReportListItems.get(position).getBrand());
            holder.phone_manufacturer.setText(crashReportListItems.get(position).getManufacturer());
            holder.phone_model.setText(crashReportListItems.get(position).getModel());
            holder.phone_device_id.setText(crashReportListItems.get(position).getAndroidDeviceId());
            holder.phone_telphony_device_id.setText(crashReportListItems.get(position).getTelephonyDeviceID());
            holder.imei_no.setText(crashReportListItems.get(position).getIMEINo());
            holder.error_message.setText(crashReportListItems.get(position).getErrorMessage());
            holder.error_stack_trace.setText(crashReportListItems.get(position).getErrorStackTrace());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is fetched from the context on the first call only and then reused for
        // every later row.
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = null;
        if (inflater != null) {
            // With attachToRoot false, RecyclerView attaches the row itself, while parent still
            // supplies the row's layout params.
            view = inflater.inflate(R.layout.adapter_crash_report, parent, false);
        }
        return new ViewHolder(view);
    }

    public void setFilter(List<CrashReport> filter){
        // Copying into a new list means later edits to the caller's filter list do not change what
        // is shown. notifyDataSetChanged then rebinds all rows; for example, a filter of 3 reports
        // makes getItemCount return 3.
        crashReportListItems = new ArrayList<>();
        crashReportListItems.addAll(filter);
        notifyDataSetChanged();
    }
}
