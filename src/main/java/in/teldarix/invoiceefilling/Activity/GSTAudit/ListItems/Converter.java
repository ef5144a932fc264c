package in.teldarix.invoiceefilling.Activity.GSTAudit.ListItems;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.R;

/**
 * Draws a menu icon with a count badge into a Drawable, for MenuItem.setIcon.
 */
public class Converter {

    /**
     * Lays out filter_count_badge with the given icon and count and draws it into a bitmap. A
     * count of 0 shows the icon without a badge.
     */
    public static Drawable convertLayoutToImage(Context context, int count, int drawableId) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_count_badge, null);
        ((ImageView) view.findViewById(R.id.badge_icon)).setImageResource(drawableId);
        TextView badgeCount = (TextView) view.findViewById(R.id.badge_count);
        if (count == 0) {
            badgeCount.setVisibility(View.GONE);
        } else {
            badgeCount.setText(String.valueOf(count));
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
