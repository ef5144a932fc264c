/*
 * Binds a list of Compliance items to rows of one drill-down level and, on a tap, opens the next
 * level. Each bind first resets colours, text colour and the details line, because RecyclerView
 * reuses holders and a reused heading would otherwise keep its styling. The level then decides
 * which Compliance fields are read and whether a tap is handled at all. The click handler reads
 * the item captured at bind time and swaps the next level's fragment into the activity's
 * compliance container through the support fragment manager, so the activity must be a
 * FragmentActivity.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Compliance;
import in.teldarix.invoiceefilling.Fragment.Compliance.Compliance2Fragment;
import in.teldarix.invoiceefilling.Fragment.Compliance.Compliance3Fragment;
import in.teldarix.invoiceefilling.Fragment.Compliance.Compliance4Fragment;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * Rows of the compliance drill-down, one level per fragment:
 * 1 subsidiaries and 2 GSTINs (row 0 is a heading; the status cell takes the row's colour),
 * 3 checklist categories and 4 checklist questions (no heading). Tapping a row of levels 1 to 3
 * replaces the shown fragment with the next level and puts it on the back stack. Each tap begins
 * its own transaction, as one commits only once, so the one the fragment hands in is not used.
 */
public class ComplianceAdapter extends RecyclerView.Adapter<ComplianceAdapter.ViewHolder> {

    /**
     * Prefix for the log lines written on a row tap and when a status colour cannot be parsed.
     */
    private static final String TAG = ComplianceAdapter.class.getSimpleName();

    /**
     * Supplies the layout inflater, colour resources and, on a tap, the support fragment manager
     * through a cast to FragmentActivity, which throws ClassCastException for any other activity.
     */
    private final Activity activity;
    /**
     * Kept by reference, not copied, so the row count and each bind read the caller's live list;
     * changes to it need a notify call on the adapter to show.
     */
    private final ArrayList<Compliance> complianceList;
    /**
     * Levels 1 to 3 each have their own fields and their own next fragment; any other value is
     * bound like level 4, as a checklist question.
     */
    private final int level;
    /**
     * Created on the first onCreateViewHolder and reused for every later row.
     */
    private LayoutInflater inflater;

    public ComplianceAdapter(Activity activity, ArrayList<Compliance> complianceList, FragmentTransaction fm, int level) {
        this.activity = activity;
        this.complianceList = complianceList;
        this.level = level;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole row; it carries the click listener, not the text cells.
         */
        LinearLayout ll_compliance;
        TextView name;
        TextView status;
        TextView details;

        ViewHolder(View view) {
            super(view);
            ll_compliance = (LinearLayout) view.findViewById(R.id.ll_compliance);
            name = (TextView) view.findViewById(R.id.name);
            status = (TextView) view.findViewById(R.id.status);
            details = (TextView) view.findViewById(R.id.details);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attach set to false gives the row the RecyclerView's layout
        // params while leaving the attaching to the RecyclerView.
        View view = inflater.inflate(R.layout.adapter_compliance_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Compliance compliance = complianceList.get(position);
        // Only position 0 at level 1 or 2 is a heading; levels 3 and 4 have none.
        boolean heading = (level == 1 || level == 2) && position == 0;

        // These two colours are set on every bind, even for plain rows, so a reused heading view
        // goes back to white with black text.
        int background = activity.getResources().getColor(heading ? R.color.audit_colorPrimary : R.color.white);
        int textColor = activity.getResources().getColor(heading ? R.color.white : R.color.black);
        holder.name.setBackgroundColor(background);
        holder.name.setTextColor(textColor);
        holder.status.setBackgroundColor(background);
        holder.status.setTextColor(textColor);
        // Hidden by default; only levels 3 and 4 turn it back on below.
        holder.details.setVisibility(View.GONE);

        if (level == 1 || level == 2) {
            // Level 1 shows the subsidiary name, level 2 the state GSTIN.
            holder.name.setText(Helper.nullcheckString(level == 1 ? compliance.getName() : compliance.getStateGstin()));
            if (heading) {
                // The heading row shows its colour field as text in the status cell instead of
                // painting it.
                holder.status.setText(compliance.getColor());
            } else {
                holder.status.setText("");
                // Overrides the white background set above; a colour that cannot be parsed falls
                // back to white.
                holder.status.setBackgroundColor(statusColor(compliance.getColor()));
            }
        } else if (level == 3) {
            holder.name.setText(Helper.nullcheckString(compliance.getChecklist()));
            holder.status.setText(Helper.nullcheckString(compliance.getStatus()));
            holder.details.setVisibility(View.VISIBLE);
            holder.details.setText("Assessment Date: " + Helper.nullcheckString(compliance.getAssessmentDate()));
        } else {
            holder.name.setText(Helper.nullcheckString(compliance.getQuestion()));
            holder.status.setText(Helper.nullcheckString(compliance.getStatus()));
            holder.details.setVisibility(View.VISIBLE);
            // The description, then on a second line the applicability and compliance values on
            // one line separated by spaces.
            holder.details.setText(Helper.nullcheckString(compliance.getQuestionDescription())
                    + "\nApplicability: " + Helper.nullcheckString(compliance.getApplicability())
                    + "    Complied: " + Helper.nullcheckString(compliance.getCompiled()));
        }

        if (heading || level == 4) {
            // The listener is cleared and clickability turned off because a reused view may still
            // carry the listener from an earlier clickable row.
            holder.ll_compliance.setOnClickListener(null);
            holder.ll_compliance.setClickable(false);
        } else {
            // The anonymous listener keeps the final item from this bind, so a tap opens the item
            // this holder showed when it was bound.
            holder.ll_compliance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment next;
                    if (level == 1) {
                        // Level 1 passes only the subsidiary id.
                        next = Compliance2Fragment.newInstance(compliance.getId());
                    } else if (level == 2) {
                        // Level 2 passes the GSTIN's id together with the GSTIN text.
                        next = Compliance3Fragment.newInstance(compliance.getId(), compliance.getStateGstin());
                    } else {
                        // Level 3 rows keep the company id in stateId and the checklist id in id.
                        next = Compliance4Fragment.newInstance(compliance.getStateId(), compliance.getStateGstin(), compliance.getId());
                    }
                    // A tap on a level 2 row with id 7 logs "Level 3 for 7".
                    Helper.log(TAG, "Level " + (level + 1) + " for " + compliance.getId());
                    FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    // Replaces whatever fragment sits in the compliance container; adding to the
                    // back stack with no name makes Back return to the level that was tapped.
                    transaction.replace(R.id.compliance_container, next);
                    transaction.addToBackStack(null);
                    // The commit runs asynchronously; committing after the activity has saved its
                    // state throws IllegalStateException.
                    transaction.commit();
                }
            });
        }
    }

    /**
     * The server's colour ("red", "#4CAF50", ...); white when it cannot be read.
     */
    private int statusColor(String color) {
        try {
            // Trimming lets " red " parse; parseColor takes "#RRGGBB", "#AARRGGBB" or a known
            // colour name. A null colour throws on trim and any unknown text such as "xyz" throws
            // on parsing; the catch below turns both into white.
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            Helper.log(TAG, "Colour " + color + ": " + e.getMessage());
            return Color.WHITE;
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the caller's list on every call.
        return complianceList.size();
    }
}
