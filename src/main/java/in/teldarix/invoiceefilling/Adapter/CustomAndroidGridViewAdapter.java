/*
 * Feeds a grid of products, with one cell per product inflated from adapter_category_grid and
 * showing the product's name. getCount follows the size of the product list. getView inflates a
 * cell only when no recycled view is passed in, then writes the name for that position. getItem
 * and getItemId return null and 0 for every position.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.Product;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

class CustomAndroidGridViewAdapter extends BaseAdapter {

    private final ArrayList<Product> mValues;
    private final Context mContext;

    public CustomAndroidGridViewAdapter(Context mContext, ArrayList<Product> mValues) {
        super();
        this.mValues = mValues;
        this.mContext = mContext;
    }

    /**
     * Applies proportion as the card's minimum height, in pixels.
     */
    private void setHeight(CardView layout, TextView subText, int proportion) {
        layout.setMinimumHeight(proportion);
    }

    @Override
    public int getCount() {
        return mValues.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The annotation tells lint that this method needs API level 23 (M) or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A cell is inflated only when the grid has no view to recycle. Passing null as the parent
        // means the layout root's own layout params are not applied.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_category_grid, null);
            TextView txt = (TextView) convertView
                    .findViewById(R.id.item_text);
            ImageView img = (ImageView) convertView
                    .findViewById(R.id.item_image);
            int screenSize = mContext.getResources().getConfiguration().screenLayout;
        }
        // The name is set for every position, on new and recycled views alike.
        TextView nameText = (TextView) convertView.findViewById(R.id.item_text);
        nameText.setText(mValues.get(position).getName());
        return convertView;
    }
}
