/*
 * Binds a list of Grid records to return-history rows, one Grid per row, by writing eight labelled
 * texts into text views found once per holder. Every field goes through Helper.nullcheckString
 * before it is upper-cased or formatted, and none is parsed, so values appear as the server sent
 * them.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Grid;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * One row per return of the GSTIN history: return type and month, status, value, ARN, date and
 * mode of filing, and when the data was last fetched.
 */
public class GSTINFilingAdapter extends RecyclerView.Adapter<GSTINFilingAdapter.MyViewHolder> {

    /**
     * Used only to obtain a LayoutInflater for new rows.
     */
    private final Activity activity;
    /**
     * Held by reference, not copied, so the row count and binds follow the caller's list; changes
     * need a notify call on the adapter.
     */
    private final ArrayList<Grid> filingList;

    public GSTINFilingAdapter(Activity activity, ArrayList<Grid> filingList) {
        this.activity = activity;
        this.filingList = filingList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the holder is created, so a bind only sets text and does no view
         * searching.
         */
        final TextView returnType, month, status, value, arn, filingDate, filingMode, lastCall;

        MyViewHolder(View view) {
            super(view);
            returnType = (TextView) view.findViewById(R.id.return_type);
            month = (TextView) view.findViewById(R.id.return_month);
            status = (TextView) view.findViewById(R.id.status);
            value = (TextView) view.findViewById(R.id.value);
            arn = (TextView) view.findViewById(R.id.arn);
            filingDate = (TextView) view.findViewById(R.id.filing_date);
            filingMode = (TextView) view.findViewById(R.id.filing_mode);
            lastCall = (TextView) view.findViewById(R.id.last_call);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new LayoutInflater is taken from the activity for each row created; passing the parent
        // without attaching gives the row the RecyclerView's layout params.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.adapter_gstin_filing, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Grid grid = filingList.get(position);
        // The type is upper-cased for display, so "gstr1" shows as "GSTR1".
        holder.returnType.setText(Helper.nullcheckString(grid.getType()).toUpperCase());
        // The first %s takes the checked month and the second the checked financial year, in that
        // order.
        holder.month.setText(String.format("Period %s (FY %s)", Helper.nullcheckString(grid.getMonth()), Helper.nullcheckString(grid.getFinancialYear())));
        holder.status.setText(Helper.nullcheckString(grid.getStatus()));
        // Value, ARN, date and mode are only prefixed with a label; none of them is parsed or
        // reformatted.
        holder.value.setText(String.format("Value: %s", Helper.nullcheckString(grid.getValue())));
        holder.arn.setText(String.format("ARN: %s", Helper.nullcheckString(grid.getArn())));
        holder.filingDate.setText(String.format("Filed on: %s", Helper.nullcheckString(grid.getFilingDate())));
        holder.filingMode.setText(String.format("Mode: %s", Helper.nullcheckString(grid.getFilingMode())));
        holder.lastCall.setText(String.format("Last fetched: %s", Helper.nullcheckString(grid.getLastCall())));
    }

    @Override
    public int getItemCount() {
        // Counted from the caller's live list on every call.
        return filingList.size();
    }
}
