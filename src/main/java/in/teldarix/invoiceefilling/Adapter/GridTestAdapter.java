package in.teldarix.invoiceefilling.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.Product;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * Home grid of products: each tile shows the product's name and an icon. Tapping a tile opens the
 * screen named by the product's landing page with the product id under "id", or shows a toast when
 * the product has no landing page (a web-only product).
 */
public class GridTestAdapter extends BaseAdapter {

    private static final String TAG = GridTestAdapter.class.getSimpleName();

    private final Context context;
    private final ArrayList<Product> productList;
    /**
     * The screen that shows the grid ("Home").
     */
    private final String screen;
    private LayoutInflater inflater;

    public GridTestAdapter(Context context, ArrayList<Product> productList, String screen) {
        this.context = context;
        this.productList = productList;
        this.screen = screen;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.adapter_category_grid, parent, false);

        TextView item_text = (TextView) convertView.findViewById(R.id.item_text);
        ImageView item_image = (ImageView) convertView.findViewById(R.id.item_image);

        final Product product = productList.get(position);
        item_text.setText(product.getName().trim());
        item_image.setImageResource(getIcon(product.getName()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty landing page means the product has no screen on mobile.
                if (product.getClassName() == null || product.getClassName().equalsIgnoreCase("")) {
                    Toast.makeText(context, product.getName().trim() + " " + context.getResources().getString(R.string.webProduct), Toast.LENGTH_LONG).show();
                } else {
                    String className = Helper.getClassName(context, product.getClassName());
                    Helper.log(TAG, screen + ": " + className);
                    try {
                        Intent intent = new Intent(context, Class.forName(className));
                        Bundle dataBundle = new Bundle();
                        dataBundle.putString("id", product.getId());
                        intent.putExtras(dataBundle);
                        context.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        Helper.log(TAG, "No screen " + className);
                        Toast.makeText(context, product.getName().trim() + " " + context.getResources().getString(R.string.webProduct), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * The icon CommonConstants pairs with the product's name (categoryName/categoryImages, in any
     * case), or menu_action for any other name.
     */
    private int getIcon(String name) {
        for (int i = 0; i < CommonConstants.categoryName.length; i++) {
            if (CommonConstants.categoryName[i].equalsIgnoreCase(name.trim()))
                return CommonConstants.categoryImages[i];
        }
        return R.drawable.menu_action;
    }
}
