/*
 * Lists download folder entries with multi-select, tinting a row when its model is marked colored.
 * Selection lives in two places that the methods keep in step: a SparseBooleanArray of selected
 * positions and the colored flag on each DownloadsFolder. toggleSelection, selectAll and
 * clearSelections change both, then notify the RecyclerView so onBindViewHolder repaints. Taps and
 * long presses go to the ClickAdapterListener, which decides what a click means.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.DownloadsFolder;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadDirectoryMenuAdapter extends RecyclerView.Adapter {

    private final List<DownloadsFolder> modelList;
    private final ClickAdapterListener listener;
    /**
     * Keys are the positions of selected rows, and a key is present only while its row is
     * selected, so size() is the selection count.
     */
    private final SparseBooleanArray selectedItems;
    /**
     * Static, so one value is shared by every instance of this adapter; toggleSelection sets it,
     * and -1 means no current row.
     */
    private static int currentSelectedIndex = -1;
    private final Context mContext;
    private final String path;

    public interface ClickAdapterListener {
        void onRowClicked(int position);
        void onRowLongClicked(int adapterPosition);
    }

    public DownloadDirectoryMenuAdapter(Context context, List<DownloadsFolder> modelList, ClickAdapterListener listener, String path) {
        this.mContext = context;
        this.modelList = modelList;
        this.listener = listener;
        this.path = path;
        selectedItems = new SparseBooleanArray();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        final RelativeLayout fullView;
        MyViewHolder(View view) {
            super(view);
            fullView = (RelativeLayout) view.findViewById(R.id.rr_full_view);
            // This listener is replaced each time the row is bound, because applyClickEvents sets
            // new click and long-click listeners on the same itemView.
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onRowLongClicked(getAdapterPosition());
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }


    /**
     * The listeners capture the position given at bind time, not getAdapterPosition(), so they
     * report the index the row had when it was last bound. Returning true from the long click
     * consumes the press, so no ordinary click follows it.
     */
    private void applyClickEvents(MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRowClicked(position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onRowLongClicked(position);
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                return true;
            }
        });
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    public void clearSelections() {
        selectedItems.clear();
        // Every model's colored flag is reset, not only those of selected rows, so the cleared
        // state does not depend on what the map held.
        for (int i=0; i<modelList.size(); i++) {
            modelList.get(i).setColored(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Returns the selected positions as Integers in ascending order, since SparseBooleanArray
     * keeps its keys sorted; the list is empty when nothing is selected.
     */
    public List getSelectedItems() {
        List items = new ArrayList(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Views are looked up on every bind instead of being cached in the holder.
        RelativeLayout fullView = (RelativeLayout) holder.itemView.findViewById(R.id.rr_full_view);
        TextView itemText = (TextView) holder.itemView.findViewById(R.id.item_text);
        ImageView itemImage = (ImageView) holder.itemView.findViewById(R.id.item_image);
        ImageView arrowImage = (ImageView) holder.itemView.findViewById(R.id.img_arrow);

        itemText.setText(String.format("%s", Html.fromHtml(modelList.get(position).getName())));

        switch (modelList.get(position).getType()) {
            case "D":
                itemImage.setImageDrawable(mContext.getResources().getDrawable(
                        modelList.get(position).getImage()));
                break;
            case "F":
                itemImage.setImageDrawable(mContext.getResources().getDrawable(
                        modelList.get(position).getImage()));
                break;
        }

        // The colored flag, not the selection map, drives the tint: grey background with white
        // text and icon when set, transparent with black otherwise. Both branches set every
        // property because recycled rows keep earlier values.
        if (modelList.get(position).isColored()) {
            fullView.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
            itemText.setTextColor(mContext.getResources().getColor(R.color.white));
            itemImage.setColorFilter(ContextCompat.getColor(mContext, R.color.white), PorterDuff.Mode.SRC_IN);
        } else {
            fullView.setBackgroundColor(Color.TRANSPARENT);
            itemText.setTextColor(mContext.getResources().getColor(R.color.black));
            itemImage.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
        }

        // Activated state mirrors the selection map, defaulting to false for positions not in it.
        holder.itemView.setActivated(selectedItems.get(position, false));
        applyClickEvents((MyViewHolder) holder, position);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_downloads, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Removes only the model; the RecyclerView is not notified here, so the caller must do it.
     */
    public void removeData(int position) {
        modelList.remove(position);
        resetCurrentIndex();
    }

    /**
     * Marks positions 0 to getItemCount()-1 as selected and colored, then refreshes all rows once;
     * with three rows the map ends holding keys 0, 1 and 2.
     */
    public void selectAll(){
        for (int i = 0; i < getItemCount() ; i++) {
            selectedItems.put(i, true);
            updateData(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one row: a selected position leaves the map and is uncolored, an unselected one is
     * added and colored through updateData, then only that row is redrawn. Because updateData
     * resets the index, currentSelectedIndex keeps the position only when the row was deselected.
     */
    public void toggleSelection(int position) {
        currentSelectedIndex = position;
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
            modelList.get(position).setColored(false);
        }
        else {
            selectedItems.put(position, true);
            updateData(position);
        }
        notifyItemChanged(position);
    }

    /**
     * Colors a row's model without touching the selection map or notifying the view, so callers
     * must refresh afterwards.
     */
    public void updateData(int position) {
        modelList.get(position).setColored(true);
        resetCurrentIndex();
    }
}
