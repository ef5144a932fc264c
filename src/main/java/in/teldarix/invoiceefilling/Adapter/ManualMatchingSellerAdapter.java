/*
 * Lists sellers for manual matching and sends a tapped seller to the matching screen. Each bind
 * copies four OrgComp fields into the card and attaches a click listener that captures that row's
 * seller. The info and mode values are set once in the constructor and apply to every row; only
 * the seller extras differ between rows. Each tap records an analytics event before the next
 * screen starts.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.GSTR2.Reconciliation.ReconGSTR2ManualMatchingActivity;
import in.teldarix.invoiceefilling.Activity.VendorWiseRecon.VendorWiseReconManualMatchActionActivity;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * One card per seller that has invoices on both sides, with its purchase-register and GSTR-2A
 * invoice counts. The seller's GSTIN is held in the row's buyerGstin field by both callers.
 * Tapping a card opens the manual match of that seller: in the default mode
 * ReconGSTR2ManualMatchingActivity with info as the "date" range, in "Vendor" mode
 * VendorWiseReconManualMatchActionActivity for result (request 4) with info split into
 * "sellerPan,sellerType,buyerType".
 */
public class ManualMatchingSellerAdapter extends RecyclerView.Adapter<ManualMatchingSellerAdapter.ViewHolder> {

    /**
     * Passed as the label of the analytics event sent on each tap.
     */
    private static final String TAG = ManualMatchingSellerAdapter.class.getSimpleName();
    private final Activity activity;
    private final ArrayList<OrgComp> sellerList;
    /**
     * Its meaning depends on mode: a comma-separated triple in Vendor mode, otherwise the date
     * range extra.
     */
    private final String info;
    /**
     * Compared case-insensitively against "Vendor" on every tap.
     */
    private final String mode;
    private LayoutInflater inflater;

    public ManualMatchingSellerAdapter(Activity activity, ArrayList<OrgComp> sellerList, String info, String mode) {
        this.activity = activity;
        this.sellerList = sellerList;
        this.info = info;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return sellerList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrgComp seller = sellerList.get(position);

        holder.sellerName.setText(seller.getName());
        holder.sellerGstin.setText(seller.getBuyerGstin());
        holder.prCount.setText(seller.getTotalGstr1Invoice());
        holder.gstr2aCount.setText(seller.getTotalGstr2Invoice());

        // A fresh listener replaces the old one at each bind, so a recycled card always opens the
        // seller now bound to it.
        holder.sellerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController.getInstance().trackEvent("Manual Matching Seller Button", activity.getResources().getString(R.string.BUTTON), TAG);

                // Any mode other than "Vendor" takes the default path.
                if (mode.equalsIgnoreCase("Vendor")) {
                    // info is "sellerPan,sellerType,buyerType", as VendorWiseReconManualMatchActivity
                    // builds it.
                    String[] vendorInfo = info.split(",");
                    Intent intent = new Intent(activity, VendorWiseReconManualMatchActionActivity.class);
                    intent.putExtra("sellerPan", vendorInfo[0]);
                    intent.putExtra("sellerType", vendorInfo[1]);
                    intent.putExtra("buyerType", vendorInfo[2]);
                    // The seller's GSTIN is read from getBuyerGstin, where both callers store it.
                    intent.putExtra("sellerGstin", seller.getBuyerGstin());
                    // The buyer's GSTIN comes from getGSTIN0.
                    intent.putExtra("buyerGstin", seller.getGSTIN0());
                    intent.putExtra("sellerName", seller.getName());
                    // Request code 4 lets the calling activity pick out this screen's return in
                    // onActivityResult.
                    activity.startActivityForResult(intent, 4);
                } else {
                    Intent intent = new Intent(activity, ReconGSTR2ManualMatchingActivity.class);
                    intent.putExtra("date", info);
                    intent.putExtra("sellerGstin", seller.getBuyerGstin());
                    intent.putExtra("sellerName", seller.getName());
                    // Unlike the Vendor path, this screen is started without waiting for a result.
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created on first use and reused for every later card.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = inflater.inflate(R.layout.adapter_manual_matching_seller, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final CardView sellerCard;
        final TextView sellerName;
        final TextView sellerGstin;
        final TextView prCount;
        final TextView gstr2aCount;

        ViewHolder(View view) {
            super(view);
            sellerCard = view.findViewById(R.id.cv_seller);
            sellerName = view.findViewById(R.id.seller_name);
            sellerGstin = view.findViewById(R.id.seller_gstin);
            prCount = view.findViewById(R.id.pr_count);
            gstr2aCount = view.findViewById(R.id.gstr2a_count);
        }
    }
}
