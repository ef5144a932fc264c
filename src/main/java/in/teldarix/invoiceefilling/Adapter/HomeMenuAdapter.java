package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.R;

/**
 * One row per name, with an icon and an arrow. Taps are handled by the caller's
 * RecyclerItemClickListener.
 */
public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.MyViewHolder> {

    private final Activity activity;
    private final Integer[] images;
    private final String[] names;

    public HomeMenuAdapter(Activity activity, Integer[] images, String[] names) {
        this.activity = activity;
        this.images = images;
        this.names = names;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        final TextView itemText;
        final ImageView itemImage;

        MyViewHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(R.id.item_text);
            itemImage = (ImageView) view.findViewById(R.id.item_image);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.adapter_home_menu, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * The icons are not tied to the names: there may be fewer icons than rows, so they repeat.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemText.setText(names[position]);
        holder.itemImage.setImageResource(images[position % images.length]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
