/*
 * Binds a list of GSTR1Doc entries to cards by copying five getter values straight into text
 * views, with no null check, parsing or arithmetic.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.GSTR1Doc;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * One card per document series of the GSTR 1 documents-issued screen: the serial range and its
 * total, cancelled and net issued counts, shown as received.
 */
public class GSTR1DocDetailAdapter extends RecyclerView.Adapter<GSTR1DocDetailAdapter.ViewHolder> {

    /**
     * Supplies the layout inflater service when the first card is created.
     */
    private final Activity activity;
    /**
     * Held by reference, not copied; the adapter reads positions and size from the caller's list
     * directly.
     */
    private final ArrayList<GSTR1Doc> docList;
    /**
     * Filled on the first onCreateViewHolder and reused for every later card.
     */
    private LayoutInflater inflater;

    public GSTR1DocDetailAdapter(Activity activity, ArrayList<GSTR1Doc> docList) {
        this.activity = activity;
        this.docList = docList;
    }

    @Override
    public int getItemCount() {
        return docList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The series is looked up by adapter position in the caller's list.
        GSTR1Doc doc = docList.get(position);
        // TextView.setText shows a null value as empty text, so a missing field leaves its cell
        // blank.
        holder.from.setText(doc.getFrom());
        holder.to.setText(doc.getTo());
        holder.total.setText(doc.getTotalDoc());
        // Cancelled and net issued counts are shown as received; the net figure is not derived
        // from total minus cancelled here.
        holder.cancelled.setText(doc.getTotalCancelledDoc());
        holder.netIssued.setText(doc.getTotalNetIssue());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflated against the parent without attaching, so the card gets the RecyclerView's
        // layout params.
        View view = inflater.inflate(R.layout.adapter_gstr1_doc_detail, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The five views are found once per holder, so binds only set text.
         */
        final TextView from, to, total, cancelled, netIssued;

        ViewHolder(View itemView) {
            super(itemView);
            from = (TextView) itemView.findViewById(R.id.doc_from);
            to = (TextView) itemView.findViewById(R.id.doc_to);
            total = (TextView) itemView.findViewById(R.id.doc_total);
            cancelled = (TextView) itemView.findViewById(R.id.doc_cancelled);
            netIssued = (TextView) itemView.findViewById(R.id.doc_net_issued);
        }
    }
}
