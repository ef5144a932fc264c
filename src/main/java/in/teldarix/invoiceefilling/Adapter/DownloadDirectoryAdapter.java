/*
 * Shows a list of download folder entries in a RecyclerView, one row per DownloadsFolder in the
 * list passed to the constructor. Each row is inflated from the home menu layout. The holder looks
 * up the text and icon views once, and each bind fills in the entry's name and its own icon.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.DownloadsFolder;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class DownloadDirectoryAdapter extends RecyclerView.Adapter<DownloadDirectoryAdapter.MyViewHolder> {

    /**
     * Kept as passed, not copied, so changes made elsewhere appear once the caller notifies the
     * adapter; its size is the row count.
     */
    private final ArrayList<DownloadsFolder> directoyFiles;
    private final Context mContext;

    public DownloadDirectoryAdapter(Context context, ArrayList<DownloadsFolder> downloadsFolders) {
        mContext = context;
        directoyFiles = downloadsFolders;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView itemText;
        final ImageView itemImage;
        final ImageView arrowImage;

        MyViewHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(R.id.item_text);
            itemImage = (ImageView) view.findViewById(R.id.item_image);
            arrowImage = (ImageView) view.findViewById(R.id.img_arrow);
        }
    }

    @Override
    public int getItemCount() {
        return directoyFiles.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Html.fromHtml renders markup in the name, and formatting the result with %s turns it
        // into a plain String, so the text is shown without styling spans.
        holder.itemText.setText(String.format("%s", Html.fromHtml(directoyFiles.get(position).getName())));

        // Types D and F both set the entry's image resource; any other type leaves the icon
        // untouched, so a recycled row keeps the drawable of the row it last showed.
        switch (directoyFiles.get(position).getType()) {
            case "D":
                holder.itemImage.setImageDrawable(mContext.getResources().getDrawable(
                        directoyFiles.get(position).getImage()));
                break;
            case "F":
                holder.itemImage.setImageDrawable(mContext.getResources().getDrawable(
                        directoyFiles.get(position).getImage()));
                break;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_menu, parent, false);
        return new MyViewHolder(itemView);
    }
}
