/*
 * Lists GST return summaries as cards, one per Returns item, showing its name, invoice count and
 * two rupee totals parsed from strings. Each bind colours the name strip by return name and
 * attaches a click handler that logs the tap and opens the screen for that return. Both steps read
 * the same list entry at the bound position. The adapter reads the caller's list object directly.
 * It must be built with an Activity context, because it both casts the context and starts
 * activities from it.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.teldarix.invoiceefilling.Activity.GSTR1.GSTR1Activity;
import in.teldarix.invoiceefilling.Activity.GSTR1.GSTR1InvoiceActivity;
import in.teldarix.invoiceefilling.Activity.GSTR2.Summary.GSTR2OldActivity;
import in.teldarix.invoiceefilling.Activity.GSTR3.GSTR3BActivity;
import in.teldarix.invoiceefilling.Constants.Returns;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.List;

public class ReturnInvoiceAdapter extends RecyclerView.Adapter<ReturnInvoiceAdapter.ViewHolder> {


    /**
     * Passed as the third argument of each trackEvent call in the click handler.
     */
    private static final String TAG = ReturnInvoiceAdapter.class.getSimpleName();
    private final Context context;
    private final List<Returns> returnsListItems;
    private final Activity activity;
    private final Helper returnsHelper;
    private LayoutInflater inflater;


    /**
     * Stores the given list reference, so later changes to that list are what getItemCount and
     * binding see. The cast below throws ClassCastException when the context is not an Activity,
     * such as an application context.
     */
    public ReturnInvoiceAdapter(Context context, List<Returns> returnsListItems) {
        this.context = context;
        this.returnsListItems = returnsListItems;
        activity = (Activity) context;
        returnsHelper = new Helper(activity);
    }

    @Override
    public int getItemCount() {
        return returnsListItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every bind overwrites the name and count text, so a recycled holder never keeps a
        // previous row's values.
        holder.returnTypeText.setText(returnsListItems.get(position).getName());
        holder.totalInvoiceCountText.setText(returnsListItems.get(position).getTotalCountInvoice());

        // Both totals arrive as strings. Double.parseDouble throws NumberFormatException on text
        // such as "12,000" and NullPointerException on null, which aborts the bind. For "1500.5"
        // the value 1500.5 goes to Helper.formatAmount, and its result is shown after a rupee
        // sign.
        double salesPrice = Double.parseDouble(returnsListItems.get(position).getTotalSalesInvoice());
        double taxableSalesPrice = Double.parseDouble(returnsListItems.get(position).getTotalTaxableInvoice());

        holder.totalSalesPriceText.setText(String.format("₹%s", Helper.formatAmount(salesPrice)));
        holder.totalTaxableSalesPriceText.setText(String.format("₹%s", Helper.formatAmount(taxableSalesPrice)));
        // This is an exact, case-sensitive match on the name, and a null name throws. A name
        // outside these three cases gets the row's original background and colours.
        switch (returnsListItems.get(position).getName()) {

            case "GSTR 1":
                // View.setBackground exists from API 16; older devices need the deprecated
                // setBackgroundDrawable, which sets the same background. The same split repeats in
                // every case below.
                if (Build.VERSION.SDK_INT>=16) {

                    holder.gstrNameLayout.setBackground(context.getResources().getDrawable(R.drawable.green_background_full));
                } else {

                    holder.gstrNameLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_background_full));
                }
                holder.returnTypeText.setTextColor(ContextCompat.getColor(context, R.color.greenDark));
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.greenDark));
                break;

            case "GSTR 3B":
                if (Build.VERSION.SDK_INT>=16) {

                    holder.gstrNameLayout.setBackground(context.getResources().getDrawable(R.drawable.yellow_background_full));
                } else {
                    holder.gstrNameLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_background_full));
                }
                holder.returnTypeText.setTextColor(ContextCompat.getColor(context, R.color.yellowDark));
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.yellowDark));
                break;

            case "GSTR 2":
                if (Build.VERSION.SDK_INT>=16) {

                    holder.gstrNameLayout.setBackground(context.getResources().getDrawable(R.drawable.blue_background_full));
                } else {
                    holder.gstrNameLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_background_full));
                }
                holder.returnTypeText.setTextColor(ContextCompat.getColor(context, R.color.blueDark));
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.blueDark));
                break;

            // RecyclerView reuses holders, so a row once bound as "GSTR 1" would keep its green
            // strip and icon tint. This branch puts back what the holder saved when it was created
            // and removes the tint.
            default:
                if (Build.VERSION.SDK_INT>=16) {

                    holder.gstrNameLayout.setBackground(holder.defaultBackground);
                } else {
                    holder.gstrNameLayout.setBackgroundDrawable(holder.defaultBackground);
                }
                holder.returnTypeText.setTextColor(holder.defaultTextColors);
                holder.nextIcon.clearColorFilter();
                break;
        }

        // A fresh listener replaces the previous one on each bind and uses the position captured
        // in this bind. Unlike the switch above, it compares names ignoring case, so "gstr 1"
        // keeps the default colours yet still opens the GSTR 1 screen.
        holder.gstrNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent nextActivity;

                // Each check calls getName again; a null name throws NullPointerException here,
                // before any screen opens.
                if (returnsListItems.get(position).getName().equalsIgnoreCase("GSTR 1")) {

                    // The tap is reported through AppController's trackEvent before the intent is
                    // built, with the BUTTON string resource as the second argument.
                    AppController.getInstance().trackEvent("GSTR1 Button",
                            context.getResources().getString(R.string.BUTTON),
                            TAG);
                    nextActivity = new Intent(activity, GSTR1Activity.class);

                } else if (returnsListItems.get(position).getName().equalsIgnoreCase("GSTR 2")) {

                    AppController.getInstance().trackEvent("GSTR2 Button",
                            context.getResources().getString(R.string.BUTTON),
                            TAG);
                    nextActivity = new Intent(activity, GSTR2OldActivity.class);
                    Bundle bundle = new Bundle();
                    // The GSTR 2 screen always receives a "position" extra of 0.
                    bundle.putInt("position", 0);
                    nextActivity.putExtras(bundle);
                }else if (returnsListItems.get(position).getName().equalsIgnoreCase("GSTR 3B"))
                {
                    AppController.getInstance().trackEvent("GSTR3B Button",
                            context.getResources().getString(R.string.BUTTON),
                            TAG);
                    nextActivity = new Intent(activity, GSTR3BActivity.class);
                }
                else if (returnsListItems.get(position).getName().equalsIgnoreCase("GSTR 4")) {
                    // "GSTR 4" only shows a short toast and returns before startActivity, so no
                    // screen opens.
                    Toast.makeText(context, "Comming Soon!!!", Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    // Any other name opens the invoice screen, passing the row's getInvType value
                    // under the "type" key; no event is tracked on this path.
                    nextActivity = new Intent(activity, GSTR1InvoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", returnsListItems.get(position).getInvType());
                    nextActivity.putExtras(bundle);
                }

                activity.startActivity(nextActivity);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is fetched once and cached for later holders. Passing false for
        // attachToRoot lets RecyclerView add the row to the parent itself.
        if (inflater == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View convertView = null;
        if (inflater != null) {
            convertView = inflater.inflate(R.layout.returns_adapter, parent, false);
        }

        return new ViewHolder(convertView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView returnTypeText, totalSalesText, totalTaxableSalesText, totalInvoiceCountText,
                totalSalesPriceText, totalTaxableSalesPriceText;
        final ImageView nextIcon;
        final RelativeLayout gstrNameLayout;
        final Drawable defaultBackground;
        final ColorStateList defaultTextColors;

        ViewHolder(View itemView) {
            super(itemView);

            gstrNameLayout = (RelativeLayout) itemView.findViewById(R.id.rl_GSTR_Name);
            returnTypeText = (TextView) itemView.findViewById(R.id.returnType);
            totalSalesText = (TextView) itemView.findViewById(R.id.total_sales);
            totalTaxableSalesText = (TextView) itemView.findViewById(R.id.total_taxable_sales);
            totalInvoiceCountText = (TextView) itemView.findViewById(R.id.total_invoice_count);
            totalSalesPriceText = (TextView) itemView.findViewById(R.id.total_sales_price);
            totalTaxableSalesPriceText = (TextView) itemView.findViewById(R.id.total_taxable_sales_price);
            nextIcon = (ImageView) itemView.findViewById(R.id.next);
            // Read right after lookup, before any bind changes them, so these hold the layout's
            // own background and text colours that the default branch restores.
            defaultBackground = gstrNameLayout.getBackground();
            defaultTextColors = returnTypeText.getTextColors();
        }
    }
}
